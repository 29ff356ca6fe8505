package com.zaldatro.nms.tree.device.industry.IPS803;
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
 * Builds the VLAN-classification and QoS property pages for this agent. Each page reads table rows
 * by suffixing MIB names with "." and the entry index.
 */
public class AgentIPS803 extends AgentNode
{
	/**
	 * Lays out the add and delete forms above a table of MAC-based VLAN entries. Each row has
	 * three columns: MAC address, VLAN ID and port members.
	 */
	private void getPropPanelVCL_Mac_Config(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		
		// The add and delete forms use the scalar ".0" suffix. Only the table rows use the
		// per-entry ".i" suffix, which is set inside the loop.
		MibPropertyForm formAdd = agentNode.getMibProperty("AddMacBasedVLAN",preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteMacBasedVLAN",preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		// The interface count is read once, before the loop. It sets the upper bound of every
		// row's port checkbox group, so each row offers ports 1 through portNum.
		int portNum = getInterfaceNum();
		
		int i = 1;
		// The scan is capped at 256 entries and stops early at the first empty index. Any entries
		// after a gap are not shown.
		for(i=1;i<=256;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// the table ends at the first row whose index is empty
			if(agentNode.isMibPropertyInCondition(preFix+"MacBasedVlanConfigIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressConfig",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDConfig",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersConfig",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * This is the read-only counterpart of the MAC configuration page. It adds a user-type column
	 * and has no add or delete forms.
	 */
	private void getPropPanelVCL_Mac_Status(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int portNum = getInterfaceNum();
		
		int i = 1;
		for(i=1;i<=256;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// As in the configuration table, the first empty status index ends the scan. Entries
			// after a gap are never listed.
			if(agentNode.isMibPropertyInCondition(preFix+"MacBasedVlanStatusIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanUserType",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanMacAddressStatus",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanIDStatus",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("MacBasedVlanPortMembersStatus",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		
		// With no rows, a plain label replaces the empty table. The configuration pages add their
		// table whether or not it has rows.
		if(rowNameVlan2.size()>0)
			panPage2.add(panTable,cs);
		else
			panPage2.add(new JLabel("No Entry                    "),cs);
	}
	
	/**
	 * Shows the option selector plus the page picked by the stored tab index for this panel's
	 * name. An index outside 0 to 1 leaves only the selector.
	 */
	private void getPropPanelVCL_Protocol(JPanel panVCL,MibConfigPanel panel){
		String[] options = {Language.ProtocoltoGroup,Language.GrouptoVLAN};
		
		int tab3rdIndex = this.getTabIndex(panVCL.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panVCL.getName(),options,tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2=null;
        		// Only indices 0 and 1 create a page. Any other index leaves panPage2 null, and
        		// the null check below then skips adding it.
        		switch(tab3rdIndex){
			case 0:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelVCL_Protocol_Group(panPage2,panel);
				break;
			case 1:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelVCL_Protocol_VLAN(panPage2,panel);
				break;
			default:
			}
		
		panVCL.setLayout(new GridBagLayout());
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panVCL.add(panOption,consts);
		
		if(panPage2!=null){
			panPage2.setBorder(null);
			panVCL.add(panPage2,consts);
		}
	}
	
	/**
	 * Adds three add and delete form pairs, for Ethernet, SNAP and LLC protocols, above one shared
	 * mapping table. All three pairs write to the same table.
	 */
	private void getPropPanelVCL_Protocol_Group(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd1 = agentNode.getMibProperty("AddProtocolEthernetToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel1 = agentNode.getMibProperty("DeleteProtocolEthernetToGroup",
				preFix,postFix).getMibItem(false);
		formAdd1.setPreferredSize(new Dimension(250,30));
		formDel1.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton1 = panel.getMibHorizonPanel();
		panButton1.add(formAdd1);
		panButton1.add(Box.createHorizontalStrut(10));
		panButton1.add(formDel1);
		
		MibPropertyForm formAdd2 = agentNode.getMibProperty("AddProtocolSnapToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel2 = agentNode.getMibProperty("DeleteProtocolSnapToGroup",
				preFix,postFix).getMibItem(false);
		formAdd2.setPreferredSize(new Dimension(250,30));
		formDel2.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton2 = panel.getMibHorizonPanel();
		panButton2.add(formAdd2);
		panButton2.add(Box.createHorizontalStrut(10));
		panButton2.add(formDel2);
		
		MibPropertyForm formAdd3 = agentNode.getMibProperty("AddProtocolLlcToGroup",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel3 = agentNode.getMibProperty("DeleteProtocolLlcToGroup",
				preFix,postFix).getMibItem(false);
		formAdd3.setPreferredSize(new Dimension(250,30));
		formDel3.setPreferredSize(new Dimension(250,30));
		
		JPanel panButton3 = panel.getMibHorizonPanel();
		panButton3.add(formAdd3);
		panButton3.add(Box.createHorizontalStrut(10));
		panButton3.add(formDel3);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int i = 1;
		// The protocol-to-group table is scanned up to index 64. It ends at the first empty
		// mapping index.
		for(i=1;i<=64;i++){
			postFix = new StringBuilder(".").append(i).toString();
			if(agentNode.isMibPropertyInCondition(preFix+"ProtocolToGroupMappingIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupFrameType",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupValue",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ProtocolToGroupName",preFix,postFix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton1);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton2);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panButton3);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * Maps protocol groups to VLANs. Each row holds a group name, a VLAN ID and port members.
	 */
	private void getPropPanelVCL_Protocol_VLAN(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddProtocolGroupToVLAN",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteProtocolGroupToVLAN",
				preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int portNum = getInterfaceNum();
		
		int i = 1;
		// The group-to-VLAN table is scanned up to index 128. It ends at the first empty mapping
		// index.
		for(i=1;i<=128;i++){
			postFix = new StringBuilder(".").append(i).toString();
			if(agentNode.isMibPropertyInCondition(preFix+"GroupToVlanMappingIndex"+postFix,""))
				break;
			
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingGroupName",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingVlanID",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("GroupToVlanMappingPortMembers",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,i==1||i%10==1));
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}
	
	/**
	 * Lists IP-subnet-based VLAN entries. Unlike the other tables, it keeps scanning past empty
	 * entries.
	 */
	private void getPropPanelVCL_Subnet(JPanel panPage2,MibConfigPanel panel){
		String preFix = "i";
		String postFix = ".0";
		MibPropertyForm formAdd = agentNode.getMibProperty("AddIpSubnetBasedVce",
				preFix,postFix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteIpSubnetBasedVce",
				preFix,postFix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(230,30));
		formDel.setPreferredSize(new Dimension(230,30));
		
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector();
		Vector<Vector<MibPropertyForm>>  vtDataVlan2 = new Vector();
		
		int i=1;
		int j=1;
		int portNum = getInterfaceNum();
		// Entries are scanned up to index 128, and an empty entry is skipped rather than ending
		// the scan. A gap therefore never hides later entries, and the table can show fewer than
		// 128 rows.
		for(i=1;i<=128;i++){
			postFix = new StringBuilder(".").append(i).toString();
			// empty entries are skipped, rows are numbered by j
			if(agentNode.isMibPropertyInCondition(preFix+"IpSubnetBasedVceId"+postFix,""))
				continue;
			
			rowNameVlan2.add(""+j);
			Vector<MibPropertyForm> vtRowData = new Vector();
			
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceId",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceIpAddress",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceMaskLength",preFix,postFix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVceVlanId",preFix,postFix).getMibColumn());
			// The flag uses the shown row number j, not the raw index i. It is true for rows 1,
			// 11, 21 and so on even when empty entries in between were skipped. For example, if
			// indices 1 and 2 are empty, index 3 becomes row 1 and gets the flag.
			vtRowData.add(agentNode.getMibProperty("IpSubnetBasedVcePortMembers",preFix,postFix).
					getMibCheckBoxGroup(1,portNum,0,"None",null,j==1||j%10==1));
			
			vtDataVlan2.add(vtRowData);
			j++;
		}

		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0,
				null,null,rowNameVlan2,null,vtDataVlan2));
		
		panPage2.setLayout(new GridBagLayout());
    	GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth=GridBagConstraints.REMAINDER;
		panPage2.add(panTable,cs);
	}

	/**
	 * Builds the top-level QoS panel. It has six option pages, indexed 0 to 5 in the same order as
	 * the options array.
	 */
	private MibConfigPanel getPropPanelQoS(String panName){
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {Language.Port2,Language.DSCPbasedQoS,
				"DSCP "+Language.Translation,"DSCP "+Language.Classification,
				"QoS "+Language.ControlList,Language.StormControl};
		
		int optionIndex = getTabIndex(panName);
		
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName,options,optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage=null;
        		// The case numbers must stay in step with the options array order, since
        		// options[optionIndex] names the page. Reordering one without the other mislabels
        		// pages.
        		switch(optionIndex){
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_Port(panPage,panel);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPQoS(panPage,panel);
				break;
			case 2:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPTrans(panPage,panel);
				break;
			case 3:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_DSCPClassify(panPage,panel);
				break;
			case 4:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_QCL(panPage,panel);
				break;
			case 5:
				panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
				getPropPanelQoS_Storm(panPage,panel);
				break;
			default:
		}
		
		JPanel panGreen = panel.getConfigurationPanel();
		// A depth of 1 is used here, while the nested selectors use 2. This presumably picks
		// constraints for the first sub-level.
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption,consts);
		
		if(panPage!=null){
			panPage.setBorder(null);
			panGreen.add(panPage,consts);
		}
		
		// The glue takes all extra vertical space, with weighty 1, so the selector and page stay
		// pinned to the top. It is added last so it sits below both.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(),consts);
		
		return panel;
	}
	
	/**
	 * This is the second-level QoS port selector. Its six options must stay in the same order as
	 * the switch cases below.
	 */
	private void getPropPanelQoS_Port(JPanel panPort,MibConfigPanel panel){
		String[] options = {
				Language.PortClassification,Language.PortPolicing,
				Language.PortScheduler,Language.PortShaping,
				Language.PortTagRemarking,Language.Port2+" DSCP"
			};
		
		int tab3rdIndex = this.getTabIndex(panPort.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPort.getName(),options,tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage2=null;
        		switch(tab3rdIndex){
			case 0:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Classify(panPage2,panel);
				break;
			case 1:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_PortPolicy(panPage2,panel);
				break;
			case 2:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Schedule(panPage2,panel);
				break;
			case 3:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Shap(panPage2,panel);
				break;
			case 4:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_Remark(panPage2,panel);
				break;
			case 5:
				panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
				getPropPanelQoS_Port_DSCP(panPage2,panel);
				break;
			default:
		}
		
		panPort.setLayout(new GridBagLayout());
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel,2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPort.add(panOption,consts);
		
		if(panPage2!=null){
			panPage2.setBorder(null);
			panPort.add(panPage2,consts);
		}
	}
}
