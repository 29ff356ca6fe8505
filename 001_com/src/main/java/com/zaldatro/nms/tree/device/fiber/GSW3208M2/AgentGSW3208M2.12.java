package com.zaldatro.nms.tree.device.fiber.GSW3208M2;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the VLAN configuration panels (private VLAN, VLAN classification by
 * MAC, protocol and IP subnet) and their MIB-backed tables.
 */
public class AgentGSW3208M2 extends AgentNode {
	/**
	 * Passed unchanged to every getMibProperty and isMibPropertyInCondition call, and put in front
	 * of each MIB name when a condition key is built. Its value must be set before any of these
	 * panels is built.
	 */
	private String prefix;

	// ---------------------------------------------------------------------
	// private vlan
	// ---------------------------------------------------------------------
	private MibConfigPanel getPropPanelPrvVLAN(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {"PVLAN " + Language.Membership, Language.PortIsolation};
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;

		// A tab index outside 0..1 leaves panPage null. The null check below then adds only the
		// option bar and the glue.
		switch(optionIndex) {
		case 0: // private vlan membership
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelPrvVLAN_PVLAN(panPage, panel);
			break;
		case 1: // port isolation
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelPrvVLAN_Iso(panPage, panel);
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if(panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		// Glue goes last with weighty 1.0, so it takes the spare vertical space and keeps the
		// option bar and page at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	private void getPropPanelPrvVLAN_PVLAN(JPanel panPage, MibConfigPanel panel) {
		// ".0" is the scalar instance suffix used for the add and delete items. Inside the loop,
		// suffix is reused for each row index.
		String suffix = ".0";

		MibPropertyForm formAdd = agentNode.getMibProperty("AddPrivateVlanID", prefix, suffix)
			.getMibItem(false);//add
		MibPropertyForm formDel = agentNode.getMibProperty("DeletePrivateVlanID", prefix, suffix)
			.getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(200,30));
		formDel.setPreferredSize(new Dimension(200,30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		int j = 1;
		int portNum = getInterfaceNum();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Scans every possible VLAN ID, 1 through 4095, and keeps going past gaps. Rows are only
		// added where PrivateVlanID at that index does not meet the empty condition, so the table
		// lists existing entries only, however far apart their IDs are.
		for(int i = 1; i <= 4095; i++) {
			suffix = "." + i;
			if(!agentNode.isMibPropertyInCondition(prefix + "PrivateVlanID" + suffix, "")) {
				// The row label comes from j, a running count of the rows shown, and not from i.
				// For example, if entries exist at IDs 5 and 300, the rows are labelled 1 and 2.
				rowNameVlan2.add("" + j);
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty("PrivateVlanID", prefix, suffix)
					.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty("PrivateVlanPortMembers", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, j % 10 == 1));
				vtDataVlan2.add(vtRowData2);

				j++;
			}
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelPrvVLAN_Iso(JPanel panPage, MibConfigPanel panel) {
		// Port isolation is a single scalar, IsolationPorts.0. The table therefore has one row
		// with an empty label, and the checkbox group for the ports always gets true.
		String suffix = ".0";
		int portNum = getInterfaceNum();

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();

		rowNameVlan2.add("");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		vtRowData2.add(agentNode.getMibProperty("IsolationPorts", prefix, suffix)
			.getMibCheckBoxGroup(1, portNum, 0, "None", null, true));
		vtDataVlan2.add(vtRowData2);

		JPanel panTable = panel.getMibVerticalPanel();
		// This is the only call here that uses the overload with a leading boolean false; every
		// other table call leaves it out.
		panTable.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	// ---------------------------------------------------------------------
	// vlan classification
	// ---------------------------------------------------------------------
	private MibConfigPanel getPropPanelVCL(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options =
				{Language.MACbased, Language.ProtocolBasedVLAN, Language.IPSubnetBasedVLAN};
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;

		switch(optionIndex) {
		case 0: // vlan based on mac address
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Mac(panPage, panel);
			break;
		case 1: // protocol based vlan
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Protocol(panPage, panel);
			break;
		case 2: // ip subnet based vlan
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVCL_Subnet(panPage, panel);
			break;
		}

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if(panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}
	
	/**
	 * Adds a third-level option bar under the MAC-based page. Its tab index is looked up by the
	 * sub-page name, so it is remembered separately from the second-level choice. The glue is left
	 * to the calling panel.
	 */
	private void getPropPanelVCL_Mac(JPanel panVCL, MibConfigPanel panel) {
		String[] options = {Language.MembershipConfig, Language.MembershipStatus};
		int tab3rdIndex = getTabIndex(panVCL.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch(tab3rdIndex) {
		case 0: // mac address configuration
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Mac_Config(panPage2, panel);
			break;
		case 1: // mac address status
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Mac_Status(panPage2, panel);
			break;
		}

		panVCL.setLayout(new GridBagLayout());
		// Passes level 2 to getMibPanelCst_NotLeaf, where the top-level pages pass 1, matching how
		// deep this option panel sits.
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption, consts);
		if(panPage2 != null) {
			panPage2.setBorder(null);
			panVCL.add(panPage2, consts);
		}
	}
	
	private void getPropPanelVCL_Mac_Config(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddMacBasedVLAN", prefix, suffix)
				.getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteMacBasedVLAN", prefix, suffix)
				.getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Unlike the private VLAN and IP subnet scans, this loop stops at the first index whose
		// MacBasedVlanConfigIndex meets the empty condition. Entries are expected at indexes 1, 2,
		// 3 and so on with no gap; any entry after a gap is not shown. At most 256 rows are read.
		for(int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if(agentNode.isMibPropertyInCondition(prefix + "MacBasedVlanConfigIndex" + suffix, ""))
				break;

			// With a contiguous scan the row label can be i itself, because every index before it
			// produced a row.
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressConfig", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDConfig", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersConfig", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
	
	private void getPropPanelVCL_Mac_Status(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			// This is the same stop-at-first-empty scan as the configuration table, but it is
			// keyed on MacBasedVlanStatusIndex. The status table and the configuration table can
			// therefore hold different numbers of rows.
			if(agentNode.isMibPropertyInCondition(prefix + "MacBasedVlanStatusIndex" + suffix, ""))
				break;

			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanUserType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressStatus", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDStatus", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersStatus", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null,
				vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;

		// When the first index is already empty, this page shows a plain "No Entry" label instead
		// of an empty table. The other pages in this class always add their table, even when it
		// has no rows.
		if (rowNameVlan2.size() > 0)
			panPage2.add(panTable, cs);
		else
			panPage2.add(new JLabel("No Entry                    "), cs);
	}
	
	/**
	 * Third-level chooser for the protocol-based VLAN page: protocol to group, or group to VLAN.
	 * It uses the same per-name tab index scheme as the MAC page.
	 */
	private void getPropPanelVCL_Protocol(JPanel panVCL, MibConfigPanel panel) {
		String[] options = {Language.ProtocoltoGroup, Language.GrouptoVLAN};
		int tab3rdIndex = getTabIndex(panVCL.getName());

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage2 = null;
		switch(tab3rdIndex) {
		case 0: // protocol to group mapping
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Protocol_Group(panPage2, panel);
			break;
		case 1: // group to vlan mapping
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelVCL_Protocol_VLAN(panPage2, panel);
			break;
		}

		panVCL.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption, consts);
		if(panPage2 != null) {
			panPage2.setBorder(null);
			panVCL.add(panPage2, consts);
		}
	}
	
	/**
	 * Three add and delete pairs, for Ethernet, SNAP and LLC protocol types, sit above one shared
	 * mapping table. They are stacked in that order with 10 px gaps between them.
	 */
	private void getPropPanelVCL_Protocol_Group(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
			
		MibPropertyForm formAdd1 = agentNode.getMibProperty("AddProtocolEthernetToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel1 = agentNode.getMibProperty("DeleteProtocolEthernetToGroup", prefix, suffix).getMibItem(false);
		formAdd1.setPreferredSize(new Dimension(250, 30));
		formDel1.setPreferredSize(new Dimension(250, 30));
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAdd1);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDel1);
		
		MibPropertyForm formAdd2 = agentNode.getMibProperty("AddProtocolSnapToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel2 = agentNode.getMibProperty("DeleteProtocolSnapToGroup", prefix, suffix).getMibItem(false);
		formAdd2.setPreferredSize(new Dimension(250, 30));
		formDel2.setPreferredSize(new Dimension(250, 30));
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAdd2);
		panButton2.add(Box.createHorizontalStrut(10));
		panButton2.add(formDel2);
		
		MibPropertyForm formAdd3 = agentNode.getMibProperty("AddProtocolLlcToGroup", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel3 = agentNode.getMibProperty("DeleteProtocolLlcToGroup", prefix, suffix).getMibItem(false);
		formAdd3.setPreferredSize(new Dimension(250, 30));
		formDel3.setPreferredSize(new Dimension(250, 30));
		JPanel panButton3 = panel.getMibHorizonPanel();
		panButton3.add(formAdd3);
		panButton3.add(Box.createHorizontalStrut(10));
		panButton3.add(formDel3);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for(int i = 1; i <= 64; i++) {
			suffix = "." + i;
			// Stops at the first empty ProtocolToGroupMappingIndex, so at most 64 contiguous rows
			// are read. This table has no port-member column, so it never calls getInterfaceNum.
			if(agentNode.isMibPropertyInCondition(prefix + "ProtocolToGroupMappingIndex" + suffix, ""))
				break;

			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupFrameType", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupValue", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupName", prefix, suffix).getMibColumn());
			
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton1);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton2);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton3);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
	
	
	private void getPropPanelVCL_Protocol_VLAN(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddProtocolGroupToVLAN", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteProtocolGroupToVLAN", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for(int i = 1; i <= 128; i++) {
			suffix = "." + i;
			// Stops at the first empty GroupToVlanMappingIndex. At most 128 contiguous rows are
			// read.
			if(agentNode.isMibPropertyInCondition(prefix + "GroupToVlanMappingIndex" + suffix, ""))
				break;


			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingGroupName", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingVlanID", prefix, suffix)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingPortMembers", prefix, suffix)
					.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % 10 == 1));

			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	private void getPropPanelVCL_Subnet(JPanel panPage2, MibConfigPanel panel) {
		String suffix = ".0";
		
		MibPropertyForm formAdd = agentNode.getMibProperty("AddIpSubnetBasedVce", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteIpSubnetBasedVce", prefix, suffix).getMibItem(false);//delete
		formAdd.setPreferredSize(new Dimension(230, 30));
		formDel.setPreferredSize(new Dimension(230, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int j = 1;
		int portNum = getInterfaceNum();
		// Like the private VLAN scan, this loop skips gaps instead of stopping at them. It checks
		// each index from 1 to 128 and labels rows with the running count j, so sparse IDs still
		// get labels 1, 2, 3 and so on.
		for(int i = 1; i <= 128; i++) {
			suffix = "." + i;
			// The same MIB name, IpSubnetBasedVceId, is used both to test whether the row exists
			// and as the first visible column.
			if(!agentNode.isMibPropertyInCondition(prefix + "IpSubnetBasedVceId" + suffix, "")) {
				rowNameVlan2.add("" + j);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceId", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceIpAddress", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceMaskLength", prefix, suffix)
						.getMibColumn());

				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceVlanId", prefix, suffix)
						.getMibColumn());
				vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVcePortMembers", prefix, suffix)
						.getMibCheckBoxGroup(1, portNum, 0, "None", null, j % 10 == 1));

				vtDataVlan2.add(vtRowData);
				j++;
			}
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}
}
