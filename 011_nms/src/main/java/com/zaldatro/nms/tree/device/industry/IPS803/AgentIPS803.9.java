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

public class AgentIPS803 extends AgentNode {

	/**
	 * Builds the static ARP inspection page: add/delete controls above a table of existing
	 * entries. The page is given a GridBagLayout here, replacing whatever layout it had.
	 */
	private void getPropPanelSecurity_Network_ARP_Static(JPanel panPage, MibConfigPanel panel){

		//Static ARP
		String prefixArp="iStatic", surfix=".0";
		// Add and delete forms use the scalar ".0" instance, unlike table rows, which use ".1" to
		// ".256".
		MibPropertyForm formAdd = (MibPropertyForm) agentNode.getMibProperty("AddStaticArpInspection", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = (MibPropertyForm) agentNode.getMibProperty("DeleteStaticArpInspection", "i", ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 256; i++) {
			surfix = "." + i;
			// stop at the first entry without an index
			if (agentNode.isMibPropertyInCondition(prefixArp+"ArpInspectionIndex" + surfix, ""))
				break;
			// The row label is the loop counter, so row names match the table index used in the
			// property suffix.
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Column order here (port, VLAN ID, IP, MAC) must match the column order the table
			// expects; every row adds exactly four columns.
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", prefixArp, surfix).getMibColumn());//Port
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", prefixArp, surfix).getMibColumn());//VlanID
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", prefixArp, surfix).getMibColumn());//IP
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", prefixArp, surfix).getMibColumn());//MAC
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
	/**
	 * Builds the dynamic ARP inspection table, read-only, with no add or delete controls. When the
	 * first index is already empty no table is added, and a "No Entry" label takes its place.
	 */
	private void getPropPanelSecurity_Network_ARP_Dynamic(JPanel panPage, MibConfigPanel panel){

		//Dynamic ARP
		String prefixArp="iDynamic", surfix=".0";
				
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 256; i++) {
			surfix = "." + i;
			// stop at the first entry without an index
			if (agentNode.isMibPropertyInCondition(prefixArp+"ArpInspectionIndex" + surfix, ""))
				break;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", prefixArp, surfix).getMibColumn());//Port
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", prefixArp, surfix).getMibColumn());//VlanID
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", prefixArp, surfix).getMibColumn());//IP
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", prefixArp, surfix).getMibColumn());//MAC
			vtDataVlan2.add(vtRowData);
		}
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// An empty row list would produce a table with no rows, so a label is shown instead.
		if(rowNameVlan2.size()>0){
			panPage.add(panDynamic, cs);
		}else{
			// The trailing spaces widen the label.
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}
	
	/**
	 * Builds the RADIUS page with three option tabs; the selected tab index comes from the switch
	 * panel's name. An index outside 0 to 2 leaves panPage2 null, so only the option bar is shown.
	 */
	private void getPropPanelSecurity_RADIUS(JLabel labUp, JPanel panSwitch, MibConfigPanel panel){
		
		String[] options = {Language.Configuration,Language.Overview,Language.Detail};
		// The same index is passed to the option panel and used in the switch, so the highlighted
		// option and the built page always agree.
		int tab3rdIndex = getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage2 = null;
		
		switch (tab3rdIndex) {
		case 0://Configuration
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Config(panPage2, panel);
			break;
		case 1://Overview
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Overview(panPage2, panel);
			break;
		case 2://Detail
			panPage2 = panel.getMibVerticalPanel(panOption.getName(),options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Detail(panPage2, panel);
			break;
		}
		
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panSwitch.add(panPage2, consts);
		}
	
	}
		
	/**
	 * Builds RADIUS configuration: global scalar settings, then the server table with add/delete
	 * controls. Unit suffixes are appended to the labels of the first three global items.
	 */
	private void getPropPanelSecurity_RADIUS_Config(JPanel panPage, MibConfigPanel panel){
		String prefix="i", surfix=".0";
		JPanel panGlobal=panel.getMibVerticalPanel(Language.GlobalConfiguration);
		panGlobal.add(agentNode.getMibProperty("ServerTimeout",prefix,surfix,null," ("+Language.Seconds+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerRetransmit",prefix,surfix,null," ("+Language.Times+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerDeadTime",prefix,surfix,null," ("+Language.Minutes+")").getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerKey",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIpAddress",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIPv6Address",prefix,surfix).getMibItem());
		panGlobal.add(agentNode.getMibProperty("ServerNasIdentifier",prefix,surfix).getMibItem());
		
		//add remove radiusServer
		MibPropertyForm formAdd = (MibPropertyForm) agentNode.getMibProperty("AddRadiusServer", "i", ".0").getMibItem(false);
		MibPropertyForm formDel = (MibPropertyForm) agentNode.getMibProperty("DeleteRadiusServer", "i", ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(300, 30));
		formDel.setPreferredSize(new Dimension(300, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Up to five servers; listing stops at the first index whose server index is empty, so
		// rows are always contiguous from 1.
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			// The name is built directly from the loop counter, which gives the same value as
			// prefix + name + surfix, e.g. "iRadiusServerIndex.3" for i = 3.
			if (agentNode.isMibPropertyInCondition("iRadiusServerIndex." + i, ""))
				break;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Six columns per row, in the order the table header expects.
			vtRowData.add(agentNode.getMibProperty("RadiusServerHostname", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthServerPort", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingServerPort", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusServerTimeout", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusServerRetransmit", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthkey", prefix, surfix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.ServerConfig);
		panTable.add(panButton);
		panTable.add(Box.createVerticalStrut(10));
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panGlobal, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	
	}
	
	//overview
	private void getPropPanelSecurity_RADIUS_Overview(JPanel panPage, MibConfigPanel panel){
		String prefix="i", surfix=".0";
		
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			// The label is the Server1 text with the index appended directly, e.g. index 2 gives
			// Server1's text followed by "2".
			rowNameVlan.add(Language.Server1+ i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAuthIpAddress", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthState", prefix, surfix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.AuthenticationServerStatus);
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan, null, vtDataVlan));
		
		
		//accounting
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			surfix = "." + i;
			rowNameVlan2.add(Language.Server1+ i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingIpAddress", prefix, surfix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingState", prefix, surfix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel(Language.AccountingServerStatus);
		panTable2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// The first table is added without REMAINDER, so whether the two tables share a row
		// depends on the constraints returned by getMibPanelCst_Leaf; only the second ends the
		// row.
		panPage.add(panTable, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable2, cs);
	
	}
	
	//Detail
	private void getPropPanelSecurity_RADIUS_Detail(JPanel panPage, MibConfigPanel panel){
		String prefix="i";
		
		// One column-name list is shared by all four tables, so it is filled only in the first
		// loop; each later loop must still run exactly five times to match it.
		Vector<String> vtColumnNameStatistics = new Vector<String>();
		//Authentication Server- Transmit Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics1 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			// A space separates the server text from the index here, unlike the clear-button
			// labels below.
			vtColumnNameStatistics.add(Language.Server1+" "+i);
				
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			// This overload takes the full name including prefix and index suffix, and a display
			// label as its second argument.
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxAccessRequests"+oidPortSuffix, "Access Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxAccessRetransmissions"+oidPortSuffix, "Access Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxPendingRequests"+oidPortSuffix, "Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthTxTimeouts"+oidPortSuffix, "Timeouts").getMibColumn());
			vtDataStatistics1.add(vtColumnData);
		}
		JPanel panTableStatistics1 = panel.getMibVerticalTable(Language.AuthenticationServer+" "+Language.TransmitPackets, vtColumnNameStatistics, vtDataStatistics1);
		
		//Authentication Server- Receive Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics2 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessAccepts"+oidPortSuffix, "Access Accepts").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessRejects"+oidPortSuffix, "Access Rejects").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxAccessChallenges"+oidPortSuffix, "Access Challenges").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxMalformedAccessRespones"+oidPortSuffix, "Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxBadAuthentications"+oidPortSuffix, "Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxUnknowTypes"+oidPortSuffix, "Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAuthRxDroppeds"+oidPortSuffix, "Packets Dropped").getMibColumn());
			vtDataStatistics2.add(vtColumnData);
		}
		JPanel panTableStatistics2 = panel.getMibVerticalTable(Language.AuthenticationServer+" "+Language.ReceivePackets,vtColumnNameStatistics,vtDataStatistics2);						
		
		
		//Accounting Server- Transmit Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics3 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxRequests"+oidPortSuffix, "Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxRetransmissions"+oidPortSuffix, "Retransmissions").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxPendingRequests"+oidPortSuffix, "Pending Requests").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingTxTimeouts"+oidPortSuffix, "Timeouts").getMibColumn());
			vtDataStatistics3.add(vtColumnData);
		}
		JPanel panTableStatistics3 = panel.getMibVerticalTable(Language.AccountingServer+" "+Language.TransmitPackets, vtColumnNameStatistics, vtDataStatistics3);
		
		
		//Accounting Server- Receive Packets
		Vector<Vector<MibPropertyForm>> vtDataStatistics4 = new Vector<Vector<MibPropertyForm>>();		
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtColumnData = new Vector<MibPropertyForm>();
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxResponses"+oidPortSuffix, "Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxMalformedResponses"+oidPortSuffix, "Malformed Responses").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxBadAuthentications"+oidPortSuffix, "Bad Authenticators").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxUnknowTypes"+oidPortSuffix, "Unknown Types").getMibColumn());
			vtColumnData.add(agentNode.getMibProperty(prefix+"RadiusAccountingRxDroppeds"+oidPortSuffix, "Packets Dropped").getMibColumn());
			vtDataStatistics4.add(vtColumnData);
		}
		JPanel panTableStatistics4 = panel.getMibVerticalTable(Language.AccountingServer+" "+Language.ReceivePackets,vtColumnNameStatistics,vtDataStatistics4);						
		
		//Clear Button
		JPanel panClear = panel.getMibHorizonPanel(Language.ClearCounters);
		for(int i=1;i<=5;i++){
			String oidPortSuffix = "."+ i;
			// Each server gets its own clear button bound to its own index, e.g.
			// "iRadiusStatisticsClear.4" for server 4.
			panClear.add(agentNode.getMibProperty(prefix+"RadiusStatisticsClear"+oidPortSuffix, Language.Server1+i).getMibButton());
			panClear.add(Box.createHorizontalStrut(5));
		}

		
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// Receive tables come before transmit tables, and authentication comes before accounting,
		// regardless of the order they were built in.
		panPage.add(panTableStatistics2, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics4, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTableStatistics3, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panClear, cs);
	
	}
	
	/**
	 * Builds the aggregation page with Static and LACP options; the option index comes from the
	 * panel name. Any other index adds only the option bar and the glue.
	 */
	private MibConfigPanel getPropPanelAggregation(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		
		String[] options = {Language.Static,"LACP"};		
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		JPanel panPage = null;
		
		switch (optionIndex) {
		case 0://Aggregation-Static
			panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelAggr_Static(panPage, panel);
			break;
		case 1://Aggregation-LACP
			panPage = panel.getMibVerticalPanel(panOption.getName(),options[optionIndex]);
			getPropPanelAggr_LACP(panPage, panel);
			break;
		}
		
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints cs = getMibPanelCst_NotLeaf(panel, 1);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(panOption, cs);
		if (panPage != null) {
			panPage.setBorder(null);
			panGreen.add(panPage, cs);
		}
		// The final glue takes all extra vertical space, keeping the content pinned to the top.
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), cs);
		
		return panel;
	
	}
	
}
