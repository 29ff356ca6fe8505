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
 * Builds the security and network property panels (ACL, DHCP, IP guard and ARP) for this agent.
 */
public class AgentGSW3208M2 extends AgentNode {
	
	private String prefix;
	
	/**
	 * Builds the ACL status table, one row per ACL index with eleven columns in the fixed order
	 * added below.
	 */
	private void getPropPanelSecurity_Network_ACL_Status(JPanel panPage, MibConfigPanel panel){
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for( int i=1; i<=256; i++ ){
			// Rows are read in index order and the scan stops at the first index whose
			// AclStatusIndex is in the empty-string condition, so entries after a gap are never
			// shown; at most 256 rows are built.
			if(agentNode.isMibPropertyInCondition(prefix+"AclStatusIndex."+i, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("AclUser", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclIngressPort", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclFrameType", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclAction", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclRateLimiter", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclPortRedirect", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclMirror", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclToCPU", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclToCpuOnce", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclCounter", prefix, "."+i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("AclConflict", prefix, "."+i).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// An empty table is replaced by a label so the page never shows a header-only grid when
		// the first index is already empty.
		if(rowNameVlan2.size()>0)
			panPage.add(panTable, cs);
		else{
			JLabel lab = new JLabel("No Entry         ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * Builds the DHCP page: an option bar plus the sub-page picked by the current third-level tab.
	 */
	private void getPropPanelSecurity_Network_DHCP(JLabel labUp, JPanel panPage, MibConfigPanel panel){
		String[] options = {
				Language.SnoopingConfiguration,
				Language.RelayConfiguration,
				Language.RelayStatistics,
			};
		// The selected third-level tab comes from the page name; indexes 0 to 2 map to the options
		// array below, and any other value leaves panPage3 null so only the option bar is shown.
		int tab3rdIndex = getTabIndex(panPage.getName());
		// Unlike the IP guard and ARP pages, this option panel is also given the upper label.
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_SnoopConfig(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_RelayConfig(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_DHCP_RelayStatistics(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		// The non-leaf constraints take the panel and a value of 2 and are reused for both the
		// option bar and the sub-page.
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		// Only add the sub-page when a valid option index produced one; its border is cleared so
		// it sits flush under the option bar.
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	/**
	 * Global snooping mode uses the scalar instance ".0"; per-port modes use the port number as
	 * instance, from 1 up to the interface count.
	 */
	private void getPropPanelSecurity_Network_DHCP_SnoopConfig(JPanel panPage, MibConfigPanel panel){
		JPanel panIPConf = panel.getMibVerticalPanel();
		panIPConf.add(agentNode.getMibProperty("SnoopingMode", prefix+"Dhcp", ".0").getMibItem(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// A port count of zero or less yields an empty table with only the header.
		int portNum = getInterfaceNum();
		for( int i=1; i<=portNum; i++ ){
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("SnoopingPortMode", prefix+"Dhcp", "."+i).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	/**
	 * All relay settings are scalars under the Dhcp prefix and share the ".0" instance.
	 */
	private void getPropPanelSecurity_Network_DHCP_RelayConfig(JPanel panPage, MibConfigPanel panel){
		String px = prefix+"Dhcp";
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel();
		panConf.add(agentNode.getMibProperty("RelayMode", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayServerIP", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayInformationMode", px, suffix).getMibItem());
		panConf.add(agentNode.getMibProperty("RelayInformationPolicy", px, suffix).getMibItem());
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
	}
	
	/**
	 * Server and client counters are each shown as a one-row table with a blank row name, all read
	 * from the ".0" instance.
	 */
	private void getPropPanelSecurity_Network_DHCP_RelayStatistics(JPanel panPage, MibConfigPanel panel){
		String px = prefix+"Dhcp";
		String suffix = ".0";
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		rowNameVlan.add("");
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		vtRowData.add(agentNode.getMibProperty("RelayServerTxToServer", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerTxError", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxFromServer", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingAgentOption", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingCircuitID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxMissingRemoteID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxBadCircuitID", px, suffix).getMibColumn());
		vtRowData.add(agentNode.getMibProperty("RelayServerRxBadRemoteID", px, suffix).getMibColumn());
		vtDataVlan.add(vtRowData);
		JPanel panTableServer = panel.getMibVerticalPanel(Language.Server1);
		panTableServer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan, null, vtDataVlan));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		rowNameVlan2.add("");
		Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
		vtRowData2.add(agentNode.getMibProperty("RelayClientTxToClient", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientTxError", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientRxFromClient", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientRxAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientReplaceAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientKeepAgentOption", px, suffix).getMibColumn());
		vtRowData2.add(agentNode.getMibProperty("RelayClientDropAgentOption", px, suffix).getMibColumn());
		vtDataVlan2.add(vtRowData2);
		JPanel panTableClient = panel.getMibVerticalPanel(Language.Client);
		panTableClient.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableServer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableClient, cs);
	}
	
	/**
	 * Builds the IP source guard page: an option bar plus the sub-page picked by the current
	 * third-level tab.
	 */
	private void getPropPanelSecurity_Network_IPGuard(JLabel labUp, JPanel panPage, MibConfigPanel panel){
		String[] options = {
				Language.IPSourceGuard,
				Language.StaticTable,
				Language.DynamicTable,
			};
		// Option index 0 is the guard config, 1 the static table, 2 the dynamic table; other
		// indexes render only the option bar.
		int tab3rdIndex = getTabIndex(panPage.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Config(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Static(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_IPGuard_Dynamic(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	/**
	 * Global settings use ".0"; the suffix is then reused for each port instance ".1" to
	 * ".portNum", so it must not be read as ".0" after the loop.
	 */
	private void getPropPanelSecurity_Network_IPGuard_Config(JPanel panPage, MibConfigPanel panel){
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.IPSourceGuardConfig);
		panConf.add(agentNode.getMibProperty("IpSourceGuardMode", prefix, suffix).getMibItem(false));
		panConf.add(Box.createVerticalStrut(10));
		panConf.add(agentNode.getMibProperty("IpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Each port row holds mode then max dynamic clients, in that column order.
		for( int i=1; i<=portNum; i++ ){
			suffix = "."+i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPortMode", prefix, suffix).getMibColumn(false));
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMaxDynamicClients", prefix, suffix).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
	/**
	 * The add and delete forms are scalar ".0" items placed side by side above the static table.
	 */
	private void getPropPanelSecurity_Network_IPGuard_Static(JPanel panPage, MibConfigPanel panel){
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticIpSourceGuard", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticIpSourceGuard", prefix, ".0").getMibItem(false);
		// Both forms get the same fixed size of 280 by 30 so the horizontal pair lines up.
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		
		// Static entries use prefix + "Static", so column names resolve under a separate table
		// from the dynamic ones.
		String px = prefix+"Static";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// The static table holds at most 112 rows and ends at the first index whose
		// StaticIpSourceGuardIndex is in the empty-string condition; later entries after a gap are
		// skipped.
		for( int i=1; i<=112; i++ ){
			suffix = "."+i;
			// The index property name is built as prefix + "Static" + "IpSourceGuardIndex" + ".i",
			// matching the px used for the column lookups below.
			if(agentNode.isMibPropertyInCondition(px+"IpSourceGuardIndex"+suffix, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", px, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panStatic = panel.getMibVerticalPanel();
		panStatic.add(panAddDel);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, cs);
	}
	
	private void getPropPanelSecurity_Network_IPGuard_Dynamic(JPanel panPage, MibConfigPanel panel){
		// Dynamic entries use prefix + "Dynamic" with the same four columns as the static table.
		String px = prefix+"Dynamic";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Same 112-row cap and first-gap stop as the static table, but keyed on the Dynamic
		// prefix, so the two tables are scanned independently.
		for( int i=1; i<=112; i++ ){
			suffix = "."+i;
			if(agentNode.isMibPropertyInCondition(px+"IpSourceGuardIndex"+suffix, "")) break;
			rowNameVlan2.add(""+i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("IpSourceGuardMAC", px, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// With no dynamic entries a label is added in place of the table; the table panel is still
		// built but left unused.
		if(rowNameVlan2.size()>0)
			panPage.add(panDynamic, cs);
		else{
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * Builds the ARP inspection page: an option bar plus the sub-page picked by the current
	 * third-level tab.
	 */
	private void getPropPanelSecurity_Network_ARP(JLabel labUp, JPanel panPage, MibConfigPanel panel) {
		String[] options = {
				Language.PortConfiguration,
				Language.StaticTable,
				Language.DynamicTable,
			};
		// Option index 0 is port config, 1 the static table, 2 the dynamic table; other indexes
		// render only the option bar.
		int tab3rdIndex = getTabIndex(panPage.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panPage.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage3 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_PortConfig(panPage3, panel);
			break;
		case 1:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_Static(panPage3, panel);
			break;
		case 2:
			panPage3 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_Network_ARP_Dynamic(panPage3, panel);
			break;
		default:
			break;
		}
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panOption, consts);
		if(panPage3 != null) {
			panPage3.setBorder(null);
			panPage.add(panPage3, consts);
		}
	}
	
	/**
	 * Global inspection mode and the translate button use ".0"; the suffix is then overwritten
	 * with each port instance in the loop.
	 */
	private void getPropPanelSecurity_Network_ARP_PortConfig(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		JPanel panConf = panel.getMibVerticalPanel(Language.ARPInspectionConfig);
		panConf.add(agentNode.getMibProperty("ArpInspectionMode", prefix, suffix).getMibItem(false));
		panConf.add(Box.createVerticalStrut(10));
		panConf.add(agentNode.getMibProperty("ArpTranslateDynamicToStatic", prefix, suffix).getMibButton(false));
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// One column per port row, the port inspection mode, for ports 1 to the interface count.
		for( int i=1; i<=portNum; i++ ){
			suffix = "."+i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPortMode", prefix, suffix).getMibColumn(false));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}
	
}
