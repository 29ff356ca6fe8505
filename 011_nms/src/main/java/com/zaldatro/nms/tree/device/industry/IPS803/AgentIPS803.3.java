package com.zaldatro.nms.tree.device.industry.IPS803;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Property panels for IPS803-family agents: LED timers, green Ethernet and per-port tabs. The
 * is10gCore and isMSW4424C flags choose model-specific port layouts.
 */
public class AgentIPS803 extends AgentNode {

	private boolean is10gCore;

	private boolean isMSW4424C;

	/**
	 * Builds the LED page: create/delete timer buttons, a table for timers 1–24 (start, end,
	 * intensity) and the maintenance settings.
	 */
	private void getPropPanelGreen_Led(JPanel panPage, MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// -------------------------------------------------------------------------------------
		// LED Timer
		// -------------------------------------------------------------------------------------
		MibPropertyForm formAdd = agentNode.getMibProperty("CreateLedTimer", prefix1, suffix1).getMibItem(false);
		MibPropertyForm formDel = agentNode.getMibProperty("DeleteLedTimer", prefix1, suffix1).getMibItem(false);
		formAdd.setPreferredSize(new Dimension(250, 30));
		formDel.setPreferredSize(new Dimension(250, 30));
		JPanel panButton = panel.getMibHorizonPanel();
		panButton.add(formAdd);
		panButton.add(Box.createHorizontalStrut(20));
		panButton.add(formDel);

		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		// Timer rows are fixed at indices 1–24 and do not depend on the device's port count.
		for (int i = 1; i <= 24; i++) {
			// The condition check comes before the row name and data are added. This keeps
			// rowNameVlan2 and vtDataVlan2 the same length and in step, with index i shown as the
			// row label.
			if (agentNode.isMibPropertyInCondition("iLedTimerIndex." + i, ""))
				continue;

			rowNameVlan2.add("" + i);
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("LedStartTime", prefix1, suffix1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LedEndTime", prefix1, suffix1).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("LedIntensity", prefix1, suffix1).getMibColumn());
			vtDataVlan2.add(vtRowData);
		}

		JPanel panTimer = panel.getMibVerticalPanel(Language.LEDIntensityTimers);
		panTimer.add(panButton);
		panTimer.add(Box.createVerticalStrut(10));
		panTimer.add(panel.getMibHorizonTable(0, null, null, rowNameVlan2, null, vtDataVlan2));

		// -------------------------------------------------------------------------------------
		// Maintenance
		// -------------------------------------------------------------------------------------
		JPanel panMaintain = panel.getMibVerticalPanel(Language.Maintenance);
		panMaintain.add(agentNode.getMibProperty("iLedOnTime.0", "On time at link change (Sec.)").getMibItem());
		panMaintain.add(agentNode.getMibProperty("iLedOnAtError.0", "On at errors").getMibItem());

		// -------------------------------------------------------------------------------------
		// Property Panel
		// -------------------------------------------------------------------------------------
		panPage.setLayout(new GridBagLayout());
		// All sections share one constraints object. REMAINDER is set again before each add so
		// that each section starts a new row.
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panTimer, cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panMaintain, cs);
	}

	/**
	 * Builds one row per UTP port, each with an EEE checkbox and an urgent-queue checkbox group
	 * for queues 1–8.
	 */
	private void getPropPanelGreen_Config(JPanel panPage, MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// -------------------------------------------------------------------------------------
		// Green Ethernet Power Saving
		// -------------------------------------------------------------------------------------
		Vector<String> rowNameVlan2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan2 = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= getInterfaceNumUTP(); i++) {
			rowNameVlan2.add(i + "");
			suffix1 = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix1 + "EeePortEnabled" + suffix1, "EEE").getMibCheckBox());
			// The row is added before its second cell. Because the vector is shared, the checkbox
			// group added next still appears in this row.
			vtDataVlan2.add(vtRowData);
			// The last argument is true only for ports 1, 9, 17, … (i % 8 == 1). In other words,
			// it is true for the first port of each group of eight.
			vtRowData.add(agentNode.getMibProperty("EeeUrgentQueues", prefix1, suffix1).getMibCheckBoxGroup(1, 8, 0, "none", null, i % 8 == 1));
		}
		JPanel panConfig = panel.getMibVerticalPanel();
		panConfig.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameVlan2, null, vtDataVlan2));

		// -------------------------------------------------------------------------------------
		// Property Panel
		// -------------------------------------------------------------------------------------
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panConfig, cs);
	}

	private MibConfigPanel getPropPanelPort(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		String[] options = { Language.Configuration, Language.State, Language.Traffic, "QoS " + Language.QueuingCounter, "QCL", "SFP" };
		// The selected tab is looked up by panel name. Only the selected page is built on each
		// call.
		int optionIndex = getTabIndex(panName);
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);

		// An option index outside 0–5 leaves panPage null. The null check below then adds only the
		// option bar.
		JPanel panPage = null;
		switch (optionIndex) {
		case 0:
			panPage = getPropPanelPort_Config(panel);
			// Pages built by helper methods are named from the option panel's name plus the tab
			// label. This matches the naming that getMibVerticalPanel gets from its arguments.
			panPage.setName(panOption.getName() + options[optionIndex]);
			break;
		case 1:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_State());
			break;
		case 2:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_Traffic(panel));
			break;
		case 3:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_QoS(panel));
			break;
		case 4:
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			panPage.add(getPropPanelPort_QCL(panel));
			break;
		case 5:
			panPage = getPropPanelPort_SFP(panel, options[optionIndex]);
			panPage.setName(panOption.getName() + options[optionIndex]);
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

		// weighty is set only after the real content is added. This way the glue alone takes up
		// extra vertical space and keeps the content at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private JPanel getPropPanelPort_Config(MibConfigPanel panel) {

		// 10G core devices use their own port table layouts. The generic table below is built only
		// when is10gCore is false.
		if (is10gCore) {
			// A deviceType of 85 selects the MSW4424A layout. Every other 10G core device uses the
			// ICS layout.
			if (agentNode.serverAgent.deviceType == 85) {
				return getPropPanelPort_Config_MSW4424A(panel);
			}

			return getPropPanelPort_Config_ICS(panel);
		}

		String prefix1 = "i";
		String suffix1 = ".0";

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();
		// Only port 1 is checked for a PortName property. The result decides the Name column for
		// every row and the merge offset below.
		boolean isPortName = agentNode.getMibProperty(prefix1 + "PortName.1") != null;
		int portNum = getInterfaceNumUTP() + getInterfaceNumFiber();
		for (int i = 1; i <= portNum; i++) {
			rowName1.add(getPortRowName(i));
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			if (isPortName)
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortName" + suffix1, Language.Name).getMibColumn(11, 100));
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn());
			if (i <= getInterfaceNumUTP()) {
				// The model string is read again on each UTP port. Its value decides whether
				// "speed1Gfdx" is filtered out of the mode list.
				String model = agentNode.getMibPropertyValue("iModelType.0");
				if (model.startsWith("ifs") || model.contains("100Base") || model.contains("803gsm") || model.contains("X-FE") || model.contains("zes")) {
					String[] filterOptions = { "speed1Gfdx" };
					vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
				}
				else
					vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn());
			}
			else {
				// Fiber ports hide the 10M and 100M half-duplex modes.
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlCurrentRx" + suffix1, Language.Rx).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlCurrentTx" + suffix1, Language.Tx).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortFlowCtrlEnabled" + suffix1, Language.Enable).getMibCheckBox());
			vtRowData1.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn());
			// Ports up to the UTP count are copper. Ports after that, up to UTP+fiber, are treated
			// as fiber.
			if (i <= getInterfaceNumUTP())
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn());
			else
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, "." + getInterfaceNumUTP()).getMibFakeColumn());

			vtData1.add(vtRowData1);
		}

		String[] nameMrg = { Language.FlowControl };
		// The first number is the column where the Flow Control header starts: Rx sits at column 4
		// when the Name column is shown (Name, Link, Speed, Mode, Rx) and at column 3 without it.
		// The group covers 3 columns: Rx, Tx and Enable. If columns are added before Rx, this
		// index must move with them.
		int[][] numMrg = { { isPortName ? 4 : 3, 3, 2 } };

		return panel.getMibHorizonTable_MergeColumn(nameMrg, numMrg, true, 0, Language.Port2, null, rowName1, null, vtData1);
	}

	private JPanel getPropPanelPort_Config_ICS(MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		// Either model string enables the extended mode list, which includes "speed10G", for ports
		// above 24.
		boolean isIGS2804 = agentNode.isMibPropertyInCondition("iModelType.0", "IGS-S2804TM") || agentNode.isMibPropertyInCondition("iModelType.0", "28G-4Combo");

		Vector<Vector<MibPropertyForm>> vtData1 = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName1 = new Vector<String>();
		for (int i = 1; i <= getInterfaceNum(); i++) {
			rowName1.add(getPortRowName(i));
			suffix1 = "." + i;

			Vector<MibPropertyForm> vtRowData1 = new Vector<MibPropertyForm>();
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn());
			vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn());

			// The last port is tested first, so it gets the fiber/10G list even if its number is
			// 20 or below or falls in 21–24. Moving this branch lower would change which speed
			// options it is offered.
			if (i == getInterfaceNum()) {
				String[] filterOptions = { "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (i <= 20) {
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (21 <= i && i <= 24) {
				String[] filterOptions = { "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else if (isIGS2804) {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X" };
				vtRowData1.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}

			vtRowData1.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn());

			// Only the last port and ports 21–24 get a real excess-collision column. On isMSW4424C
			// the "none" choice is filtered out.
			if (i == getInterfaceNum() || (21 <= i && i <= 24)) {
				String[] filterOptions = { "none" };
				if (this.isMSW4424C)
					vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn(filterOptions));
				else
					vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, suffix1).getMibColumn());
			}
			else
				vtRowData1.add(agentNode.getMibProperty("PortExcCollMode", prefix1, ".21").getMibFakeColumn());

			vtData1.add(vtRowData1);
		}

		return panel.getMibHorizonTable(0, Language.Port2, null, rowName1, null, vtData1);
	}

	private JPanel getPropPanelPort_Config_MSW4424A(MibConfigPanel panel) {
		String prefix1 = "i";
		String suffix1 = ".0";

		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		Vector<String> rowName = new Vector<String>();
		for (int i = 1; i <= getInterfaceNum(); i++) {
			suffix1 = "." + i;
			MibProperty alias = agentNode.getMibProperty("iPortAlias" + suffix1, Language.Alias);

			rowName.add(getPortRowName(i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(prefix1 + "PortLink" + suffix1, Language.Link1).getMibColumn(10));
			vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedCurrent" + suffix1, Language.Speed).getMibColumn(10));
			// Ports 1–24 cannot choose "auto" or 100M full duplex. Ports above 24 cannot choose
			// "speed10G".
			if (i <= 24) {
				String[] filterOptions = { "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X", "speed10G" };
				vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			} else {
				String[] filterOptions = { "auto", "speed10Mhdx", "speed10Mfdx", "speed100Mhdx", "speed100Mfdx", "speedSFPAutoAMS", "speed100FXAMS", "speed1000XAMS", "speed100FX", "speed1000X" };
				vtRowData.add(agentNode.getMibProperty(prefix1 + "PortSpeedMode" + suffix1, Language.Mode).getMibColumn(filterOptions));
			}

			vtRowData.add(agentNode.getMibProperty("PortMaxFrameSize", prefix1, suffix1).getMibColumn(11));

			// The alias column is added only when the device has an alias property for this port.
			if (alias != null)
				vtRowData.add(alias.getMibColumn(11, 150));
			vtData.add(vtRowData);
		}

		return panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData);
	}

	private JPanel getPropPanelPort_State() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The LED panel is placed on the west side so it keeps its preferred width instead of
		// stretching.
		panel.add(new LedPanelIPS803(this, 1), BorderLayout.WEST);
		return panel;
	}

	private JPanel getPropPanelPort_Traffic(MibConfigPanel panel) {
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();

		for (int i = 1; i <= portNum; i++) {
			rowName.add(getPortRowName(i));

			// Each counter is indexed by port number alone. Row i shows port i.
			String oidPortSuffix = "." + i;
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("iReceivedPackets" + oidPortSuffix, Language.RxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedPackets" + oidPortSuffix, Language.TxPackets).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedBytes" + oidPortSuffix, Language.RxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedBytes" + oidPortSuffix, Language.TxBytes).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedErrors" + oidPortSuffix, Language.RxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedErrors" + oidPortSuffix, Language.TxErrors).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedDrops" + oidPortSuffix, Language.RxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iTransmittedDrops" + oidPortSuffix, Language.TxDrops).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("iReceivedFiltered" + oidPortSuffix, Language.RxFilters).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		// The clear button is added under the table, separated by a 10-pixel gap.
		panCom.add(agentNode.getMibProperty("iPortsTrafficClear.0", Language.Clear).getMibButton(), cs);
		return panCom;
	}

	private JPanel getPropPanelPort_QoS(MibConfigPanel panel) {
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		int portNum = getInterfaceNum();

		for (int i = 1; i <= portNum; i++) {
			rowName.add(getPortRowName(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			for (int q = 0; q < 8; q++) {
				// The suffix is port then queue. For example, port 3 queue 5 gives ".3.5". Each
				// row has 16 cells, in the order Q0 Rx, Q0 Tx, … Q7 Tx.
				String oidPortSuffix = "." + i + "." + q;
				vtRowData.add(agentNode.getMibProperty("iQueueRxPackets" + oidPortSuffix, "Q" + q + " Rx").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("iQueueTxPackets" + oidPortSuffix, "Q" + q + " Tx").getMibColumn());
			}
			vtData.add(vtRowData);
		}

		JPanel panCom = panel.getMibVerticalPanel();
		panCom.setLayout(new GridBagLayout());
		GridBagConstraints cs = getMibPanelCst_Leaf();
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(Box.createVerticalStrut(10), cs);
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panCom.add(agentNode.getMibProperty("iPortsQosStatisticsClear.0", Language.Clear).getMibButton(), cs);
		return panCom;
	}

}
