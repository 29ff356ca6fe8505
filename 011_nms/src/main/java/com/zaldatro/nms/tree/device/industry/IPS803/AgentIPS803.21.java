package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

public class AgentIPS803 extends AgentNode {

	private boolean is10gCore;

	private void getPropPanelQoS_Storm(JPanel panPage, MibConfigPanel panel) {
		// 10G核心设备使用不同的风暴控制表格
		if (is10gCore) {
			// The 10G core table is per port with nine columns, so it replaces the three-row
			// layout entirely; the return keeps both tables from being added to the same page.
			getPropPanelQoS_Storm_ICS(panPage, panel);
			return;
		}
		// 名称
		String prefix = "i"; // Name
		String suffix = ".0";

		// 表格部分
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// Non-10G devices always get exactly three storm-control rows, indexed .1 to .3,
		// regardless of port count; the row title is just the index.
		for (int i = 1; i <= 3; i++) {
			// MIB instance suffix for this row, e.g. i = 2 gives ".2", so the rate OID becomes
			// "iStormControlRate.2".
			suffix = "." + i;
			// 行标题
			rowNameList.add(i + "");
			// 表格一行
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlFrameType" + suffix, Language.FrameType).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlEnabled" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlRate" + suffix, Language.Rate + " (pps)").getMibColumn());
			vtDataList.add(vtRowData2);
		}
		JPanel panTable = panel.getMibHorizonTable(false, 0, "", null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private void getPropPanelQoS_Storm_ICS(JPanel panPage, MibConfigPanel panel) {
		String prefix = "i"; // Name
		String suffix = ".0";
		// 表格部分
		Vector<String> rowNameList = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataList = new Vector<Vector<MibPropertyForm>>();
		// One row per interface, indexed .1 to getInterfaceNum(); if the count is zero the table
		// has no rows.
		for (int i = 1; i <= getInterfaceNum(); i++) {
			suffix = "." + i;
			// 行标题
			rowNameList.add(i + "");
			// 表格一行（9列）
			Vector<MibPropertyForm> vtRowData2 = new Vector<MibPropertyForm>();
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastEnable" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUuicastUnit" + suffix, Language.Unit2).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastEnable" + suffix, Language.Enable)
					.getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlBroadcastUnit" + suffix, Language.Unit2).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownEnable" + suffix, Language.Enable).getMibCheckBox());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownRate" + suffix, Language.Rate).getMibColumn());
			vtRowData2.add(agentNode.getMibProperty(prefix + "StormControlUnknownUnit" + suffix, Language.Unit2).getMibColumn());
			vtDataList.add(vtRowData2);
		}
		String[] nameMrg = { Language.Unicast, Language.Broadcast, Language.Unknown };
		// Each entry groups three adjacent columns under one heading from nameMrg, in order:
		// unicast, broadcast, unknown. The nine columns per row must stay in that order, with
		// enable, rate and unit in each group, or headers will sit over the wrong columns.
		int[][] numMrg = new int[][] { { 0, 3, 0 }, { 0, 3, 0 }, { 0, 3, 0 } };

		JPanel panTable = panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowNameList, null, vtDataList);
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = this.getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTable, cs);
	}

	private MibConfigPanel getPropPanelMirror(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String prefix = "i";
		String suffix = ".0";
		JPanel panPage = panel.getMibVerticalPanel(panName);
		panPage.add(agentNode.getMibProperty("PortToMirrorOn", prefix, suffix).getMibItem());
		panPage.add(Box.createVerticalStrut(10));
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();
		for (int i = 1; i <= portNum; i++) {
			suffix = "." + i;
			rowNameVlan2.add(this.getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// One column per port; the row title comes from getPortRowName rather than the bare
			// index.
			vtRowData.add(agentNode.getMibProperty("PortMirrorMode", prefix, suffix).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}
		// CPU
		suffix = ".0";
		MibProperty prop = agentNode.getMibProperty("PortMirrorCpuPortMode", prefix, suffix);
		// The CPU row is added only when the agent defines this property; without it the table
		// holds just the front-panel ports.
		if (prop != null) {
			rowNameVlan2.add("CPU");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop.getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, Language.MirrorPortConfiguration, rowNameVlan2, null, vtDataVlan2);

		panPage.add(panTable);
		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage != null) {
			panGreen.add(panPage, consts);
		}
		// Glue with weighty 1.0 takes up the leftover vertical space so the panels above stay at
		// the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelUPnP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String prefix = "i";
		String suffix = ".0";
		JPanel panPage = panel.getMibVerticalPanel(panName);
		panPage.add(agentNode.getMibProperty("UpnpMode", prefix, suffix).getMibItem());
		panPage.add(agentNode.getMibProperty("UpnpTTL", prefix, suffix).getMibItem());
		panPage.add(agentNode.getMibProperty("UpnpAdvertisingDuration", prefix, suffix).getMibItem());

		JPanel panGreen = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panPage != null) {
			panGreen.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelPTP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String[] options = {
				Language.Configuration,
				Language.Status4 };

		// The selected tab index chooses which sub-page is built; only the visible option's page
		// is created.
		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		// The listener reacts to tab changes, so switching between configuration and status
		// rebuilds through this method with the new index.
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// Any index other than 0 or 1 leaves panPage null, and only the option bar and glue are
		// added.
		switch (optionIndex) {
			case 0:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelPTP_Config(panPage, panel);
				break;
			case 1:
				panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
				getPropPanelPTP_Status(panPage, panel);
				break;
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = this.getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);
		if (panPage != null) {
			// Borders are cleared so the page sits flush under the option bar, matching the option
			// panel itself.
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

}
