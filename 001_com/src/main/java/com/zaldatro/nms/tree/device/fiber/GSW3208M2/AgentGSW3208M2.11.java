package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import com.zaldatro.nms.util.UIFormatter;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Builds the Swing pages for this agent's MAC table, VLAN and VLAN-translation settings. Every MIB
 * name is built as prefix plus a column name plus an index suffix, so prefix must be set before
 * any page is built.
 */
public class AgentGSW3208M2 extends AgentNode {
	private String prefix;

	private void getPropPanelMACTable_Addr(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		// The rows present in the MacAddressVlanID column decide which MAC entries exist. Each
		// index string taken from them is used as a suffix on all four columns of that row.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "MacAddressVlanID");
		int pageRow = 10;
		int record = vtIndex.size();
		int totalPage = SystemOperator.getTotalPage(record, pageRow);
		int pageNum = 1;
		// Property 0 holds the current page number between rebuilds. A stored value outside
		// 1..totalPage falls back to page 1. A value that is not a number makes parseInt throw.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		setProperty(0, pageNum + "");
		// These are 1-based, inclusive record positions. With pageRow 10, page 3 covers records 21
		// through 30. The loop below also stops at the record count, so a short last page just
		// shows fewer rows.
		int startIndex = (pageNum - 1) * pageRow + 1, endIndex = pageNum * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(0));

		JPanel panButton = new JPanel();
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labTo);
		panButton.add(txtTo);

		panButton.add(Box.createHorizontalStrut(50));
		panButton.add(agentNode.getMibProperty(prefix + "FlushDynamicMacEntries.0", Language.Flush).getMibButton());

		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		MibProperty prop1, prop2, prop3, prop4;
		// The index is 1-based, so element i - 1 is read. If any of the four properties is
		// missing, the loop stops there instead of skipping, so later rows on the page are not
		// shown.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			suffix = vtIndex.get(i - 1);
			prop1 = agentNode.getMibProperty(prefix + "MacAddressType" + suffix, Language.Type);
			prop2 = agentNode.getMibProperty(prefix + "MacAddressVlanID" + suffix, Language.VLANID);
			prop3 = agentNode.getMibProperty(prefix + "MacAddress" + suffix, Language.MACAddress);
			prop4 = agentNode.getMibProperty(prefix + "MacAddressPortMembers" + suffix, Language.PortMember);
			if (prop1 == null || prop2 == null || prop3 == null || prop4 == null)
				break;
			// The row label is the absolute record number, not the position within the page.
			rowNameMacTable.add(i + "");
			int portNum = getInterfaceNum();
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop1.getMibColumn());
			vtRowData.add(prop2.getMibColumn());
			vtRowData.add(prop3.getMibColumn());
			// The last flag is true only for the first record of each page of ten (records 1, 11,
			// 21 and so on). This ties it to pageRow being 10.
			vtRowData.add(prop4.getMibCheckBoxGroup(true, 1, portNum, 0, "None", null, (i % 10) == 1));
			vtDataMacTable.add(vtRowData);
		}
		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);

		JPanel panButTable = panel.getMibVerticalPanel();
		panButTable.add(panButton);
		panButTable.add(panLogTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}

	/**
	 * The option index from getTabIndex picks which sub-page is built. An index other than 0 or 1
	 * leaves panPage null, and only the option bar and the glue are added.
	 */
	private MibConfigPanel getPropPanelVLANTr(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.PortToGroupMapping, Language.VIDTranslationMapping };
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_Group(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANTr_VLAN(panPage, panel);
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		// The trailing glue takes all leftover vertical space, so the content stays pinned to the
		// top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelVLANTr_Group(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransPortToGroup", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);

		int i, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// A group row is shown only for ports whose VlanTransGroupID is not in the empty-value
			// condition. The port number itself therefore serves as the group index here.
			if (!agentNode.isMibPropertyInCondition(prefix + "VlanTransGroupID" + suffix, "")) {
				rowNameVlan2.add("");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty("VlanTransGroupID", prefix, suffix).getMibColumn());
				vtRowData2.add(agentNode.getMibProperty("VlanTransPortToGroupPortMembers", prefix, suffix)
						.getMibCheckBoxGroup(1, portNum, 0, "None", null, i % portNum == 1));
				vtDataVlan2.add(vtRowData2);
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelVLANTr_VLAN(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddVlanTransMapping", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteVlanTransMapping", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(200, 30));
		formDel.setPreferredSize(new Dimension(200, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);

		int i, j, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// This probes every port against every VLAN ID from 1 to 4095, so the number of lookups is
		// portNum × 4095. Rows are added only where a mapped VID is present.
		for (i = 1; i <= portNum; i++) {
			for (j = 1; j <= 4095; j++) {
				suffix = "." + i + "." + j;
				if (!agentNode.isMibPropertyInCondition(prefix + "VlanTransMappedVID" + suffix, "")) {
					// The row label is the port/group number i. Several rows can share a label
					// when one group maps many VIDs.
					rowNameVlan2.add(i + "");
					Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
					vtRowData2.add(agentNode.getMibProperty("VlanTransMappedVID", prefix, suffix).getMibColumn());
					vtRowData2.add(agentNode.getMibProperty("VlanTranslatedToVID", prefix, suffix).getMibColumn());
					vtDataVlan2.add(vtRowData2);
				}
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, Language.GroupID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private MibConfigPanel getPropPanelVLANS(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = { Language.MembershipConfig, Language.PortConfiguration, Language.MembershipStatus };
		int optionIndex = getTabIndex(panName);

		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemConfig(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_PortConfig(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelVLANS_MemStatus(panPage, panel);
			break;
		}
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private void getPropPanelVLANS_MemConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibPropertyForm formAdd = agentNode
				.getMibProperty(prefix + "AddVlanID" + suffix, Language.AddVLANID).getMibItem(false);
		MibPropertyForm formDel = agentNode
				.getMibProperty(prefix + "DeleteVlanByID" + suffix, Language.DeleteVlanId)
				.getMibItem(false);
		formAdd.setPreferredSize(new Dimension(180, 30));
		formDel.setPreferredSize(new Dimension(190, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);

		int i;
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// This scans the whole VLAN ID range from 1 to 4095. A VLAN gets a row only when its
		// VlanID value is not in the empty-value condition.
		for (i = 1; i <= 4095; i++) {
			suffix = "." + i;
			if (!agentNode.isMibPropertyInCondition(prefix + "VlanID" + suffix, "")) {
				rowNameVlan2.add(i + "");
				Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanName" + suffix, "VLAN " + Language.Name)
						.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanMembershipPorts" + suffix, "Allowed VLANs")
						.getMibColumn());
				vtRowData2.add(agentNode.getMibProperty(prefix + "VlanForbiddenPorts" + suffix, "Forbidden VLANs")
						.getMibColumn());
				vtDataVlan2.add(vtRowData2);
			}
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.VLANID, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panAddDel, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelVLANS_PortConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		int i, portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// Every port from 1 to portNum gets a row unconditionally. This differs from the other
			// tables, which filter on whether a value is present.
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty("VlanPortType", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortRxFiltering", prefix, suffix).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty("VlanPortFrameType", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortVlanID", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortTxTag", prefix, suffix).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty("VlanPortConflicts", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData2);
		}
		// The reset is not read again in this method.
		suffix = ".0";
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelVLANS_MemStatus(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		MibProperty propID, propMem[];

		Vector<Integer> vtVID = new Vector<Integer>();
		// This builds the list of VLAN IDs that have a membership value for port 1. Paging then
		// works over this list rather than over the raw range of 1 to 4095.
		for (int i = 1; i <= 4095; i++) {
			if (agentNode.isMibPropertyNotInCondition(prefix + "VlanMembershipStatus." + i + ".1", ""))
				vtVID.add(i);
		}
		int pageRow = 10;
		int totalPage = SystemOperator.getTotalPage(vtVID.size(), pageRow);
		int pageNum = 1;
		// This is the same page bookkeeping as the MAC table, also stored in property 0. Both
		// pages therefore share one remembered page number.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			if (pageNum < 1 || pageNum > totalPage)
				pageNum = 1;
		}
		setProperty(0, pageNum + "");
		int startIndex = (pageNum - 1) * pageRow + 1, endIndex = pageNum * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + vtVID.size());
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));
		JLabel labTo = new JLabel(Language.Page + ":");
		JTextField txtTo = new JTextField(5);
		txtTo.setText(pageNum + "");
		txtTo.getDocument().addDocumentListener(new DeviceNode.PageToListener(0));
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panButton.add(counter);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(labPage);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(btTop);
		panButton.add(btPrevious);
		panButton.add(btNext);
		panButton.add(btBottom);
		panButton.add(Box.createHorizontalStrut(30));
		panButton.add(labTo);
		panButton.add(txtTo);

		// The order of memberValue must match urlIcon index by index. The checkbox icon for each
		// state is chosen by position.
		String[] memberValue = { "nonMember", "member", "forbidden" };
		URL[] urlIcon = { UIFormatter.URL_ICON_GSW3208M2VLANs_NonMem,
				UIFormatter.URL_ICON_GSW3208M2VLANs_Mem,
				UIFormatter.URL_ICON_GSW3208M2VLANs_Forbid };
		int i, p, portNum = getInterfaceNum();
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (i = startIndex; i <= endIndex && i <= vtVID.size(); i++) {
			suffix = "." + vtVID.get(i - 1);
			boolean isNull = false;
			// The ".1" port entry acts as the row's presence check, matching the filter used to
			// build vtVID.
			propID = agentNode.getMibProperty(prefix + "VlanMembershipStatus" + suffix + ".1");
			propMem = new MibProperty[portNum];
			for (p = 1; p <= portNum; p++) {
				propMem[p - 1] = agentNode.getMibProperty(prefix + "VlanMembershipStatus" + suffix + "." + p,
						p + "");
				// One missing port entry drops the whole VLAN row. Without this, propMem would
				// hold a null that fails later in getMibCheckBoxIcon.
				if (propMem[p - 1] == null) {
					isNull = true;
					break;
				}
			}
			if (propID != null && !isNull) {
				// The row label is the VLAN ID itself, not the record position as in the MAC
				// table.
				rowName.add(vtVID.get(i - 1) + "");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty(prefix + "VlanName" + suffix, "VLAN " + Language.Name)
						.getMibColumn(false, true));
				for (p = 1; p <= portNum; p++)
					vtRowData.add(propMem[p - 1].getMibCheckBoxIcon(memberValue, urlIcon));
				vtData.add(vtRowData);
			}
		}

		// the port columns 1..portNum share one merged header
		String[] nameMrg = { Language.PortMember };
		// The merged header spans the port columns starting at column 1, after the name column at
		// 0, and runs through portNum. It must stay in step with the column order used in
		// vtRowData.
		int[][] numMrg = { { 1, portNum, 0 } };
		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.VLANID, null, rowName,
				null, vtData);

		JPanel panButTable = panel.getMibVerticalPanel();
		panButTable.add(panButton);
		panButTable.add(panTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}
}
