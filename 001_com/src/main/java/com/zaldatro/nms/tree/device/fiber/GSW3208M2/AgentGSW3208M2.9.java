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

public class AgentGSW3208M2 extends AgentNode {

	// MIB中功能前缀
	private String prefix;
	
	// '网络安全→IP安全→ARP安全(ARP检测)→ARP安全(ARP检测)→静态绑定配置'内容
	private void getPropPanelSecurity_Network_ARP_Static(JPanel panPage, MibConfigPanel panel) {

		// Add & Delete
		MibPropertyForm formAdd = agentNode.getMibProperty("AddStaticArpInspection", prefix, ".0").getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteStaticArpInspection", prefix, ".0").getMibItem(false);
		formAdd.setPreferredSize(new Dimension(280, 30));
		formDel.setPreferredSize(new Dimension(280, 30));
		JPanel panAddDel = panel.getMibHorizonPanel();
		panAddDel.add(formAdd);
		panAddDel.add(Box.createHorizontalStrut(10));
		panAddDel.add(formDel);

		// Static
		String px = prefix + "Static";
		// This is overwritten on every pass, so after the loop it holds the last index tried, not
		// ".0".
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Rows are read in index order from 1 and stop at the first index whose ArpInspectionIndex
		// matches the empty-string condition, so the table holds at most 256 rows and never shows
		// entries past a gap.
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if (agentNode.isMibPropertyInCondition(px + "ArpInspectionIndex" + suffix, "")) {
				break;
			}
			// The row label is the 1-based table index, so label "3" pairs with the properties
			// under suffix ".3".
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			// The column order (port, VLAN ID, IP, MAC) sets the table's column order; keep it the
			// same as the dynamic table.
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", px, suffix).getMibColumn());			
			vtDataVlan2.add(vtRowData);
		}

		JPanel panStatic = panel.getMibVerticalPanel();
		panStatic.add(panAddDel);
		panStatic.add(Box.createVerticalStrut(10));
		panStatic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
				
		// 合并
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panStatic, cs);
	}

	// '网络安全→IP安全→ARP安全(ARP检测)→ARP安全(ARP检测)→动态信息'内容
	private void getPropPanelSecurity_Network_ARP_Dynamic(JPanel panPage, MibConfigPanel panel) {
		// The Dynamic table uses the same column names as the static one, under prefix + "Dynamic"
		// instead of prefix + "Static".
		String px = prefix + "Dynamic";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Same scan as the static table but under the "Dynamic" prefix: it stops at the first
		// empty index and caps at 256 rows.
		for (int i = 1; i <= 256; i++) {
			suffix = "." + i;
			if (agentNode.isMibPropertyInCondition(px + "ArpInspectionIndex" + suffix, "")) {
				break;
			}
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();			
			vtRowData.add(agentNode.getMibProperty("ArpInspectionPort", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionVlanID", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionIP", px, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ArpInspectionMAC", px, suffix).getMibColumn());			
			vtDataVlan2.add(vtRowData);
		}
		
		JPanel panDynamic = panel.getMibVerticalPanel();
		panDynamic.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));
				
		// 合并
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// When the first index already matches the condition, no rows exist and a text label
		// replaces the empty table.
		if (rowNameVlan2.size() > 0) {
			panPage.add(panDynamic, cs);
		}
		else {
			// The trailing spaces make the label wider than its text alone.
			JLabel lab = new JLabel("No Entry               ");
			panPage.add(lab, cs);
		}
	}

	// '系统安全→AAA'内容
	private void getPropPanelSecurity_RADIUS(JLabel labUp, JPanel panSwitch, MibConfigPanel panel) {
		// The position of each option is the tab index handled by the switch below: 0 is
		// configuration, 1 is overview and 2 is detail.
		String[] options = new String[] {
				Language.Configuration, 
				Language.Overview, Language.Detail };
		int tab3rdIndex = getTabIndex(panSwitch.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(labUp, panSwitch.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage = null;
		// An index outside 0..2 leaves panPage null, so only the option strip is added.
		switch (tab3rdIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Config(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Overview(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelSecurity_RADIUS_Detail(panPage, panel);
			break;
		}
		
		panSwitch.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panSwitch.add(panOption, consts);
		if (panPage != null) {
			panPage.setBorder(null);
			panSwitch.add(panPage, consts);
		}
	}

	// '系统安全→AAA→配置'内容
	private void getPropPanelSecurity_RADIUS_Config(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		// All three server tables use this count, so each shows rows 1..5 with suffixes ".1" to
		// ".5".
		int numServer = 5;
		
		// General
		
		JPanel panCommon = panel.getMibVerticalPanel(Language.CommonServer);
		// These two scalars must be read before the loops below, because the loops overwrite
		// suffix with ".1" to ".5".
		panCommon.add(agentNode.getMibProperty(prefix + "AaaServerTimeout" + suffix, Language.Timeout).getMibItem());
		panCommon.add(agentNode.getMibProperty(prefix + "AaaServerDeadTime" + suffix, Language.DeadTime).getMibItem());
		
		// RADIUS Authentication Server
		
		Vector<String> rowNameVlan1 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan1 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan1.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each row has enable, address, port and secret, in that order, as a checkbox followed
			// by three columns; the RADIUS accounting and TACACS+ tables keep the same layout.
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthEnabled" + suffix,Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAuthSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan1.add(vtRowData);
		}
		JPanel panRADIUSAuth = panel.getMibHorizonTable(0, Language.Server1, "RADIUS " + Language.AuthenticationServer, rowNameVlan1, null, vtDataVlan1);
		
		// RADIUS Accounting Server
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan2.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "RadiusAccountingSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panRADIUSAcc = panel.getMibHorizonTable(0, Language.Server1, "RADIUS " + Language.AccountingServer, rowNameVlan2, null, vtDataVlan2);

		// TACACS+ Authentication Server

		Vector<String> rowNameVlan3 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan3 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= numServer; i++) {
			suffix = "." + i;
			rowNameVlan3.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthServerAddress" + suffix, Language.IPAddress + "/" + Language.HostName).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthServerPort" + suffix, Language.Port2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(prefix + "TacacsPlusAuthSecret" + suffix, Language.Secret).getMibColumn());
			vtDataVlan3.add(vtRowData);
		}
		JPanel panTACACS = panel.getMibHorizonTable(0, Language.Server1, "TACACS+ " + Language.AuthenticationServer, rowNameVlan3, null, vtDataVlan3);

		panPage.setLayout(new GridBagLayout());

		// Every child is given REMAINDER, so panels and spacer struts stack one per row from top
		// to bottom.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panCommon, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRADIUSAuth, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRADIUSAcc, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTACACS, cs);
	}

	// '系统安全→AAA→概述'内容
	private void getPropPanelSecurity_RADIUS_Overview(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";
		
		// RADIUS Authentication Server
		
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// The overview lists a fixed five servers per kind, labelled Server1 text plus the index
		// (for example index 2 gives Server1 followed by "2"), with no empty-row check.
		for (int i = 1; i <= 5; i++) {
			suffix = "." + i;
			rowNameVlan.add(Language.Server1 + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAuthIpAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAuthState", prefix, suffix).getMibColumn());
			vtDataVlan.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel("RADIUS " + Language.AuthenticationServer);
		panTable.add(panel.getMibHorizonTable(0, null, null, rowNameVlan, null, vtDataVlan));

		// RADIUS Accounting Server
		
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= 5; i++) {
			suffix = "." + i;
			rowNameVlan2.add(Language.Server1 + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingIpAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RadiusAccountingState", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable2 = panel.getMibVerticalPanel("RADIUS " + Language.AccountingServer);
		panTable2.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		// The first table is added with the gridwidth that getMibPanelCst_Leaf returns. Only the
		// second sets REMAINDER, which ends that grid row.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		
		panPage.add(panTable, cs);
		
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable2, cs);
	}
}
