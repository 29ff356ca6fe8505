package com.zaldatro.nms.tree.device.industry.IPS803;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode {

	/**
	 * Builds the static aggregation page: scalar hash settings on top, then one member-port row
	 * per aggregation group.
	 */
	private void getPropPanelAggr_Static(JPanel panPage, MibConfigPanel panel) {
		// Scalar objects use suffix ".0"; the table loop below overwrites suffix with ".<group>"
		// for each row.
		String prefix = "i";
		String suffix = ".0";
		//Hash code
		JPanel panConfig1 = panel.getMibVerticalPanel(Language.HashCodeContributors);
		panConfig1.add(agentNode.getMibProperty("AggrHashSA", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashDA", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashIP", prefix, suffix).getMibItem());
		panConfig1.add(agentNode.getMibProperty("AggrHashPortNumber", prefix, suffix).getMibItem());
		//Aggr Member Port
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// one group per two ports
		int groupNum = (portNum / 2);
		for (int i = 1; i <= groupNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each checkbox group spans ports 1..portNum. The last flag is true only for groups 1,
			// 6, 11, and so on, because (i % 5) == 1 holds there.
			vtRowData.add(agentNode.getMibProperty("AggrMemberPort", prefix, suffix).getMibCheckBoxGroup(1, portNum, 0,
					"None", null, (i%5)==1));
			vtDataVlan2.add(vtRowData);
		}
		JPanel panConfig2 = panel.getMibVerticalPanel(Language.GroupConfiguration);
		panConfig2.add(panel.getMibHorizonTable(0, Language.GroupID, null, rowNameVlan2, null, vtDataVlan2));
		// gridwidth is set to REMAINDER before each add, so every component takes a full row and
		// they stack vertically in the order added.
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig1, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig2, cs);
	}

	/**
	 * Third-level LACP tabs. Each index in options must match its case in the switch below;
	 * reordering one without the other shows the wrong page under a tab.
	 */
	private void getPropPanelAggr_LACP(JPanel panLACP, MibConfigPanel panel) {
		//Option面板
		String[] options = { Language.PortConfiguration, Language.SystemStatus, Language.PortStatus,
				Language.PortStatistics };
		// 第三级选项卡索引号
		int tab3rdIndex = getTabIndex(panLACP.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLACP.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage2 = null;
		// An index outside 0..3 leaves panPage2 null, so only the option bar is shown.
		switch (tab3rdIndex) {
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortConfig(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_System(panPage2, panel);
			break;
		case 2:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatus(panPage2, panel);
			break;
		case 3:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelAggr_LACP_PortStatistics(panPage2, panel);
			break;
		default:
			break;
		}
		panLACP.setLayout(new GridBagLayout());
		// The 2 here matches the third-level tab depth; the second-level builders pass 1.
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLACP.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLACP.add(panPage2, consts);
		}
	}

	/**
	 * One editable row per port, from 1 to getInterfaceNum(); with zero ports the table is built
	 * with no rows.
	 */
	private void getPropPanelAggr_LACP_PortConfig(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Configuration
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("LacpKey", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpRole", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpTimeout", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPriority", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
	}

	private void getPropPanelAggr_LACP_System(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// System Status
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// skip ports without an aggregation ID
			if (!agentNode.isMibPropertyInCondition(prefix + "LacpAggrID" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LacpAggrID", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerSystemID", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerKey", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpPartnerSystemPrio", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpLastChangedTime", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LacpLocalPorts", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// If every port was skipped, a message label replaces the table rather than showing an
		// empty one.
		if (rowNameVlan2.size() != 0) {
			panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
		} else {
			panPage2.add(new JLabel(Language.Msg159), cs);
		}
	}

	/**
	 * Read-only status columns; unlike the system page, every port gets a row here whether or not
	 * it has data.
	 */
	private void getPropPanelAggr_LACP_PortStatus(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Status
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortEnabledState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortKeyState", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortAggrID", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerSystemID", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerPort", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortPartnerPriority", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
	}

	private void getPropPanelAggr_LACP_PortStatistics(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = "";
		// Port Statistics
		int portNum = getInterfaceNum();
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LacpPortReceived", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortTransmitted", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortUnknownDiscarded", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LacpPortIllegalDiscarded", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		// suffix still holds ".<portNum>" from the loop. It must be reset to ".0" so the clear
		// button targets the scalar object and not the last port's row.
		suffix = ".0";
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button sits below the table and spacer, after all per-port rows.
		panPage2.add(agentNode.getMibProperty("LacpPortStatisticsClear", prefix, suffix).getMibButton(), cs);
	}

	/**
	 * Second-level redundancy tabs. The ring tab title varies by Version.VERSION, but the ring
	 * page is always at index 0.
	 */
	private MibConfigPanel getPropPanelRedundency(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Option面板
		String ringTitle = null;
		// ring title depends on the OEM version
		switch (Version.VERSION) {
		// Versions 1 and 6 share one title; any version not listed falls back to the localized
		// ring label.
		case 1:
		case 6:
			ringTitle = "u-Ring";
			break;
		case 4:
			ringTitle = "Z-Ring";
			break;
		default:
			ringTitle = Language.Ring2;
			break;
		}
		// The position of each entry fixes which builder the switch below calls. Keep this array
		// and the cases in the same order.
		String[] options = { ringTitle, Language.LoopProtection, Language.SPanningTree, "MEP(Y.1731)", "ERPS(G.8032)" };
		// 第二级选项卡索引号
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage = null;
		// If getTabIndex returns an index with no case, panPage stays null and only the option bar
		// plus glue is added.
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Ring(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Loop(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_STP(panPage, panel);
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_MEP(panPage, panel);
			break;
		case 4:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_ERPS(panPage, panel);
			break;
		default:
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
		// weighty is set only after the option bar and page are added. GridBagLayout copies the
		// constraints on each add, so only the trailing glue takes the spare vertical space, which
		// keeps the content pinned to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Same layout as getPropPanelRedundency but without the ring tab, so every index is one lower:
	 * 0 is loop protection, and 3 is ERPS.
	 */
	private MibConfigPanel getPropPanelRedundency_MSW4424A(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		//Option面板
		String[] options = { Language.LoopProtection, Language.SPanningTree, "MEP(Y.1731)", "ERPS(G.8032)" };
		// 第二级选项卡索引号
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage = null;
		// These case numbers are shifted relative to getPropPanelRedundency. Copying a case
		// between the two methods without adjusting it opens the wrong page.
		switch (optionIndex) {
		case 0:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_Loop(panPage, panel);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_STP(panPage, panel);
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_MEP(panPage, panel);
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelRedundency_ERPS(panPage, panel);
			break;
		default:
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
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Third-level loop-protection tabs: 0 is configuration, 1 is status. Any other index leaves
	 * only the option bar.
	 */
	private void getPropPanelRedundency_Loop(JPanel panLoop, MibConfigPanel panel) {
		//Option面板
		String[] options = { Language.Configuration, Language.Status4 };
		// 第三级选项卡索引号
		int tab3rdIndex = getTabIndex(panLoop.getName());
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panLoop.getName(), options, tab3rdIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		//Page面板
		JPanel panPage2 = null;
		switch (tab3rdIndex) {
		case 0:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_Loop_Config(panPage2, panel);
			break;
		case 1:
			panPage2 = panel.getMibVerticalPanel(panOption.getName(), options[tab3rdIndex]);
			getPropPanelRedundency_Loop_Status(panPage2, panel);
			break;
		default:
			break;
		}
		panLoop.setLayout(new GridBagLayout());
		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 2);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panLoop.add(panOption, consts);
		if (panPage2 != null) {
			panPage2.setBorder(null);
			panLoop.add(panPage2, consts);
		}
	}

	/**
	 * Global scalars use ".0"; after they are added, suffix is reused as ".<port>" inside the
	 * loop.
	 */
	private void getPropPanelRedundency_Loop_Config(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0";
		JPanel panIPConf = panel.getMibVerticalPanel(Language.GlobalConfiguration);
		panIPConf.add(agentNode.getMibProperty("LoopProtectionEnable", prefix, suffix).getMibItem());
		// The overload with a trailing string appends the localized seconds unit to the label; the
		// null argument is passed through unchanged.
		panIPConf.add(agentNode
				.getMibProperty("LoopProtectionTxTime", prefix, suffix, null, " (" + Language.Seconds + ")")
				.getMibItem());
		panIPConf.add(agentNode.getMibProperty("LoopProtectionShutdownTime", prefix, suffix, null,
				" (" + Language.Seconds + ")").getMibItem());
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		// Port rows are built after the scalar items, because suffix no longer ends in ".0" once
		// the loop starts.
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortEnabled", prefix, suffix).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortAction", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LoopProtectionPortTxMode", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		JPanel panTable = panel.getMibVerticalPanel(Language.PortConfiguration);
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panIPConf, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage2.add(panTable, cs);
	}

	/**
	 * The initial ".0" is never used; every lookup here takes a per-port suffix.
	 */
	private void getPropPanelRedundency_Loop_Status(JPanel panPage2, MibConfigPanel panel) {
		String prefix = "i";
		String suffix = ".0";
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			// skip ports without loop data
			if (!agentNode.isMibPropertyInCondition(prefix + "LoopProtectionPortLoops" + suffix, "")) {
				rowNameVlan2.add(getPortRowName(i));
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoops", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortStatus", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLoop", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LoopProtectionPortLastLoop", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}
		// The table is always built, but it is added only when at least one row survived the
		// filter.
		JPanel panTable = panel.getMibVerticalPanel();
		panTable.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));
		panPage2.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		if (rowNameVlan2.size() > 0) {
			panPage2.add(panTable, cs);
		} else {
			// The trailing spaces in the label text are part of the string that is displayed.
			JLabel lab = new JLabel("No Entry        ");
			panPage2.add(lab, cs);
		}
	}

}
