package com.zaldatro.nms.tree.device.fiber.GSW3208M2;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.SystemOperator;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AgentGSW3208M2 extends AgentNode {
	private String prefix;

	private void getPropPanelSystem_Log(JPanel panPage, MibConfigPanel panel) {

		String suffix = ".0";

		// Table mode turns on when the mode value of server 1 is anything but the empty string;
		// the rest of this method follows that choice.
		boolean isMultiServer = agentNode.isMibPropertyNotInCondition(prefix + "SystemLogServerMode.1", "");
		// log server configurations
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		// Multi-server mode builds rows for instances 1 to 3; otherwise a single row with instance
		// 0 is built, so the suffix becomes ".0".
		for (int i = isMultiServer ? 1 : 0; i <= (isMultiServer ? 3 : 0); i++) {
			suffix = "." + i;
			rowName.add("" + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("SystemLogServerMode", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("SystemLogServerAddress", prefix, suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("SystemLogLevel", prefix, suffix).getMibColumn());
			vtData.add(vtRowData);
		}
		// The first argument follows the server mode, so the header layout changes along with the
		// row count.
		JPanel panConfig = panel.getMibHorizonTable(isMultiServer, 0, Language.Server1, Language.Configuration, rowName, null, vtData);

		// The collected OID indexes set both the record count and the suffixes used for each log
		// row below.
		Vector<String> vtIndex = agentNode.getMibOIDIndex(prefix + "SystemLogMessageID", false, true);

		int pageRow = 10; // page situation
		int record = vtIndex.size();
		int totalPage = SystemOperator.getTotalPage(record, pageRow);
		int pageNum = 1;
		// Property slot 0 holds the current page as text, shared with the page buttons and the
		// page text field (all built with 0). A value that is not a number makes parseInt throw.
		if (getProperty(0) != null) {
			pageNum = Integer.parseInt(getProperty(0));
			// An out-of-range page falls back to 1. With no records, totalPage is whatever
			// getTotalPage returns for 0, so page 1 may be greater than it and is reset to 1
			// again.
			if (pageNum < 1 || pageNum > totalPage) {
				pageNum = 1;
			}
		}
		// Writes back the checked page so the listeners start from a valid value.
		setProperty(0, "" + pageNum);

		// Indexes are 1-based and inclusive. For example, page 3 with 10 rows gives indexes 21 to
		// 30.
		int startIndex = (pageNum - 1) * pageRow + 1;
		int endIndex = pageNum * pageRow;

		JLabel counter = new JLabel(Language.Counters + ": " + record);
		JLabel labPage = new JLabel(Language.Page + ": " + pageNum + " / " + totalPage);

		// button panel
		JButton btTop = new JButton("|<");
		JButton btPrevious = new JButton("<");
		JButton btNext = new JButton(">");
		JButton btBottom = new JButton(">|");
		// The first argument chooses the action: 0 first, 2 previous, 3 next, 1 last. All four act
		// on property slot 0, bounded by totalPage.
		btTop.addActionListener(new DeviceNode.PageButtonListener(0, 0, totalPage));
		btPrevious.addActionListener(new DeviceNode.PageButtonListener(2, 0, totalPage));
		btNext.addActionListener(new DeviceNode.PageButtonListener(3, 0, totalPage));
		btBottom.addActionListener(new DeviceNode.PageButtonListener(1, 0, totalPage));

		JLabel labTo = new JLabel(Language.Page + ":"); // setting page
		JTextField txtTo = new JTextField(5);
		txtTo.setText("" + pageNum);
		// Edits made here write to the same property slot 0 that the page buttons use.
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
		panButton.add(agentNode.getMibProperty(prefix + "SystemLogClear.0", Language.Clear).getMibButton());

		// log information table panel
		Vector<String> rowNameMacTable = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataMacTable = new Vector<Vector<MibPropertyForm>>();
		// The loop stops at the end of the list, so the last page can hold fewer than pageRow
		// rows.
		for (int i = startIndex; i <= endIndex && i <= vtIndex.size(); i++) {
			// The list is 0-based, while the display index i is 1-based.
			suffix = vtIndex.get(i - 1);
			MibProperty prop2 = agentNode.getMibProperty(prefix + "SystemLogMessageLevel" + suffix, Language.Level);
			MibProperty prop3 = agentNode.getMibProperty(prefix + "SystemLogMessageTime" + suffix, Language.Time2);
			MibProperty prop4 = agentNode.getMibProperty(prefix + "SystemLogMessage" + suffix, Language.Message);
			// A missing column ends the table at this row, so any later rows on the page are not
			// shown.
			if (prop2 == null || prop3 == null || prop4 == null) {
				break;
			}
			// The row label is the running record number, not the OID suffix.
			rowNameMacTable.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(prop2.getMibColumn(10));
			vtRowData.add(prop3.getMibColumn(10));
			vtRowData.add(prop4.getMibColumn(10));
			vtDataMacTable.add(vtRowData);
		}

		JPanel panLogTable = panel.getMibHorizonTable(rowNameMacTable, vtDataMacTable);
		JPanel panButTable = panel.getMibVerticalPanel(Language.Information);
		panButTable.add(panButton);
		panButTable.add(panLogTable);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panButTable, cs);
	}

	private void getPropPanelSystem_Alarm(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		// alarm settings for the fiber ports only
		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		// Only ports after the UTP range are listed. Fiber ports come after the UTP ports,
		// numbered UTP+1 to UTP+fiber.
		for (int i = this.getInterfaceNumUTP() + 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			suffix = "." + i;
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix + "SystemPortAlarmEnabled" + suffix, Language.LinkDown).getMibCheckBox());
			vtData1.add(vtRowData1);
		}
		JPanel pan2 = panel.getMibHorizonTable(true, 0, Language.Port2, null, rowName1, null, vtData1);

		panPage.add(pan2);
	}

	private MibConfigPanel getPropPanelGreen(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { "LED", "EEE" };

		// The selected tab is restored for this panel name, so the option panel reopens on the
		// last choice.
		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// Case numbers must stay in step with the order of the options array; any other index
		// leaves panPage null, and no subpage is added.
		switch (optionIndex) {
		case 0: // LED
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelGreen_Led(panPage, panel);
			break;
		case 1: // EEE
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelGreen_Config(panPage, panel);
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

		// Trailing glue takes up the extra vertical space so the content stays packed at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panGreen.add(Box.createGlue(), consts);

		return panel;
	}

	private void getPropPanelGreen_Led(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		// This getMibProperty form takes a name, prefix and suffix separately, while other calls
		// pass one full OID string.
		MibPropertyForm formAdd = agentNode.getMibProperty("CreateLedTimer", prefix, suffix).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteLedTimer", prefix, suffix).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		// LED intensity timers
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// At most 24 timer slots are checked. Only indexes whose timer index is not the empty
		// string get a row, so the row labels can have gaps.
		for (int i = 1; i <= 24; i++) {
			if (!agentNode.isMibPropertyInCondition(prefix + "LedTimerIndex." + i, "")) {
				rowNameVlan2.add(i + "");
				suffix = "." + i;
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("LedPowerTime", prefix, suffix).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("LedIntensity", prefix, suffix).getMibColumn());
				vtDataVlan2.add(vtRowData);
			}
		}

		JPanel panTimer = panel.getMibVerticalPanel(Language.LEDIntensityTimers);
		panTimer.add(panButton);
		panTimer.add(Box.createVerticalStrut(10));
		panTimer.add(panel.getMibHorizonTable(false, 0, null, null, rowNameVlan2, null, vtDataVlan2));

		JPanel panMaintain = panel.getMibVerticalPanel(Language.Maintenance);
		panMaintain.add(agentNode.getMibProperty(prefix + "LedOnTime.0", "On time (Sec.)").getMibItem());
		panMaintain.add(agentNode.getMibProperty(prefix + "LedOnAtError.0", "On at errors").getMibItem());

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTimer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panMaintain, cs);
	}

	private void getPropPanelGreen_Config(JPanel panPage, MibConfigPanel panel) {
		String suffix = ".0";

		// EEE port configurations
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// One row for each UTP port, 1 to getInterfaceNumUTP(); fiber ports have no EEE row.
		for (int i = 1; i <= getInterfaceNumUTP(); i++) {
			rowNameVlan2.add(i + "");
			suffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "EeePortEnabled" + suffix, "EEE").getMibCheckBox());
			// The row is added to the table before its second column is filled. The same Vector
			// object is stored, so the added column still appears.
			vtDataVlan2.add(vtRowData);
			// The group shows queues 1 to 8. The last flag is true for ports 1, 9, 17 and so on (i
			// % 8 == 1), which is every eighth row starting from the first.
			vtRowData.add(agentNode.getMibProperty("EeeUrgentQueues", prefix, suffix).getMibCheckBoxGroup(1, 8, 0, "none", null, i % 8 == 1));
		}

		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
	}

	private MibConfigPanel getPropPanelThermal(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { Language.Configuration, Language.Status4 };

		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		switch (optionIndex) {
		case 0: // Configuration
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelThermal_Config(panPage, panel);
			break;
		case 1: // Status
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			this.getPropPanelThermal_Status(panPage, panel);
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

	private void getPropPanelThermal_Config(JPanel panPage, MibConfigPanel panel) {
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		// There are four fixed priority levels, 0 to 3, each with its own temperature value.
		for (int p = 0; p <= 3; p++) {
			rowName.add(p + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix + "ThermalTemperature" + "." + p, Language.Temperature3).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel pan1 = panel.getMibHorizonTable(true, 0, Language.Priority, null, rowName, null, vtData);

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			// Priority settings cover every port, both UTP and fiber, 1 to portNum.
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortPriorityConfig" + "." + i, Language.Priority).getMibColumn());
			vtData1.add(vtRowData1);
		}
		JPanel pan2 = panel.getMibHorizonTable(true, 0, Language.Ports, null, rowName1, null, vtData1);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		// Both tables are anchored at the top. pan1 and the strut share a grid row, and pan2 ends
		// that row because of REMAINDER.
		cs.anchor = GridBagConstraints.NORTH;
		panPage.add(pan1, cs);
		panPage.add(Box.createHorizontalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(pan2, cs);
	}

	private void getPropPanelThermal_Status(JPanel panPage, MibConfigPanel panel) {
		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();

		int portNum = this.getInterfaceNumUTP() + this.getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortTemperature" + "." + i, Language.Temperature3).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix + "ThermalPortStatus" + "." + i, Language.Status4).getMibColumn());
			vtData1.add(vtRowData1);
		}
		JPanel pan1 = panel.getMibHorizonTable(true, 0, Language.Ports, null, rowName1, null, vtData1);

		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(pan1, cs);
	}

	private MibConfigPanel getPropPanelPort(String panName) {

		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = new String[] { Language.Configuration, "ALS", "SFP", Language.Traffic, "QoS", "QCL" };

		int optionIndex = this.getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		JPanel panPage = null;
		// Case numbers match the positions in the options array. Each subpage is named from the
		// option panel name plus the option label.
		switch (optionIndex) {
		case 0: // Interface > Configuration
			panPage = getPropPanelPort_Config(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 1: // Interface > ALS
			panPage = getPropPanelPort_ALS(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 2: // Interface > SFP
			// Only the SFP subpage also receives its option label.
			panPage = getPropPanelPort_SFP(panel, options[optionIndex]);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 3: // Interface > Traffic
			panPage = getPropPanelPort_Traffic(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 4: // Interface > QoS
			panPage = getPropPanelPort_QoS(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 5: // Interface > QCL
			panPage = getPropPanelPort_QCL(panel);
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;

		default:
			break;
		}

		JPanel panConfig = panel.getConfigurationPanel();

		GridBagConstraints consts = getMibPanelCst_NotLeaf(panel, 1);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);

		if (panPage != null) {
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
}
