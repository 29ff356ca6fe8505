/*
 * Builds the Swing views for one fiber multiplexer card node: the property tabs, the function
 * button bar, and the LED panel icons. Every value comes from agentNode, using a MIB property name
 * plus the oidPrefix and oidSuffix the caller passes; per-port values add "." and the port or
 * channel number to the suffix. getPropertiesPanels reads a few MIB values and the card type to
 * decide which tabs exist, then calls one private builder per tab. Each builder stacks its status
 * and setting sections into the configuration panel and ends with a glue filler. getLedNames fixes
 * the LED order for each card type, and getLedIcon maps each LED to a colour from its led* MIB
 * value; flashing states light only when the caller passes isFlashLed.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card-level node of the SiteFMUX160 hierarchy; it relies on the inherited agentNode, getSiteId
 * and getCardType for every MIB lookup and for interface counts.
 */
public class CardFMUX160 extends SiteFMUX160 {
	/**
	 * Construct
	 * 
	 * @param parentNode parent device node
	 * @param siteId site ID
	 * @param cardType card type
	 */
	public CardFMUX160(DeviceNode parentNode, int siteId, EmsAgentFMUX160.CardType cardType) {
		// Passes all three values to the superclass unchanged; this class adds no state of its
		// own.
		super(parentNode, siteId, cardType);
	}

	/**
	 * Tab order is Device, Optical, one or two E1/T1 tabs, LAN, OrderWire, then SFP. Each builder
	 * call sits in its own try block, so a builder that throws is replaced by an empty MIB page
	 * with the same title rather than dropping the tab or aborting the rest. For example, a
	 * 16-channel card with a module reported on fiber 2 gets 7 tabs, and an 8-channel card with no
	 * module gets 5.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// optional panels
		boolean isSFP1 = agentNode.isMibPropertyInCondition("optiPreset" + oidSuffix + ".1", "exist");
		boolean isSFP2 = agentNode.isMibPropertyInCondition("optiPreset" + oidSuffix + ".2", "exist");
		// The E1 versus T1 label comes from channel 1's mode alone and is applied to every E1/T1
		// tab of the card.
		boolean isE1 = agentNode.getMibPropertyValue("e1t1Mode" + oidSuffix + ".1").contains("E1");
		int e1Num = getCardType().getInterfaceNumE1();
		// add panels
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelOptical(Language.Optical, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Optical));
		}
		try {
			// The title text also drives getPropPanelE1T1, which looks for "1-8" in it to pick the
			// channel range, so these suffixes must stay as they are.
			vtPanels.add(getPropPanelE1T1(isE1 ? Language.E1 + " 1-8" : Language.T1 + " 1-8", oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(isE1 ? Language.E1 + " 1-8" : Language.T1 + " 1-8"));		
		}
		// The second channel tab appears only when the card type reports exactly 16 E1 interfaces;
		// any other count shows channels 1-8 only.
		if (e1Num == 16) {
			try {
				vtPanels.add(getPropPanelE1T1(isE1 ? Language.E1 + " 9-16" : Language.T1 + " 9-16", oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(isE1 ? Language.E1 + " 9-16" : Language.T1 + " 9-16"));		
			}
		}
		try {
			vtPanels.add(getPropPanelLAN(Language.LAN, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.LAN));
		}
		try {
			vtPanels.add(getPropPanelPhone(Language.OrderWire, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.OrderWire));
		}
		// The SFP tab is skipped entirely when neither probed fiber has a module, so no empty-page
		// fallback is added in that case.
		if (isSFP1 || isSFP2) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));				
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));	
			}
		}
		return vtPanels;
	}

	/**
	 * Device tab: three status rows, a power block per fitted supply, the general settings and
	 * alarm triggers, then the clearUptime button.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		JPanel panStatus1 = panel.getMibHorizonPanel();
		// Each getMibForm result becomes one labelled field; the three horizontal rows are later
		// stacked inside the Status section.
		panStatus1.add(agentNode.getMibProperty("uptime", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("snmpManagement", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("serialNo", oidPrefix, oidSuffix).getMibForm());
		JPanel panStatus2 = panel.getMibHorizonPanel();
		panStatus2.add(agentNode.getMibProperty("alarmStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus2.add(agentNode.getMibProperty("alarmRelayStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus2.add(agentNode.getMibProperty("alarmBuzzerStatus", oidPrefix, oidSuffix).getMibForm());
		panStatus2.add(agentNode.getMibProperty("rDI", oidPrefix, oidSuffix).getMibForm());
		JPanel panStatus3 = panel.getMibHorizonPanel();
		// Supplies 1 and 2 are checked separately; a supply whose type reads "empty" gets no label
		// and no table, so a single-supply unit shows one block.
		for (int i = 1; i <= 2; ++i) {
			if (!agentNode.isMibPropertyInCondition("power" + i + "Type" + oidSuffix, "empty")) {
				Vector<String> rowNamePower = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
				rowNamePower.add(Language.Power + " " + i);
				{
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					// The name is given as a pattern with i in the argument array, while the
					// emptiness check above concatenates the index directly into the name.
					vtRowData.add(agentNode.getMibProperty("power%sType", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
					vtRowData.add(agentNode.getMibProperty("power%sStatus", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
					vtDataPower.add(vtRowData);
				}
				// Each fitted supply gets a coloured label followed by a one-row table whose row
				// name is stored but not drawn by this table call.
				panStatus3.add(UIFormatter.getLabel(UserColor.LightBlue2, 60, rowNamePower.get(0), 0, 2));
				panStatus3.add(panel.getMibHorizonTable(false, 0, null, null, rowNamePower, null, vtDataPower));
				// The spacer follows supply 1 whenever that block is shown, even when supply 2 is
				// then skipped.
				if (i == 1)
					panStatus3.add(Box.createHorizontalStrut(10));
			}
		}
		JPanel panStatus = panel.getMibVerticalPanel(Language.Status4);
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus2);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus3);

		// settings
		boolean isLocal = getSiteId() == 0;
		// If channel 1's mode contains "BNC", the e1t1FuncMode setting is left out of the Settings
		// section.
		boolean isBNC = agentNode.getMibPropertyValue("e1t1Mode" + oidSuffix + ".1").contains("BNC");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The third flag given to getMibForm is false for site 0 and true for every other site;
		// the loopback setting on the Optical tab uses the same rule.
		panSetting.add(agentNode.getMibProperty("deviceActive", oidPrefix, oidSuffix).getMibForm(true, true, isLocal ? false : true));
		if (!isBNC)
			panSetting.add(agentNode.getMibProperty("e1t1FuncMode", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("alarmRelay", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("alarmBuzzer", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(Box.createVerticalStrut(10));
		boolean isPower1Empty = agentNode.isMibPropertyInCondition("power1Type" + oidSuffix, "empty");
		boolean isPower2Empty = agentNode.isMibPropertyInCondition("power2Type" + oidSuffix, "empty");
		{
			Vector<String> rowNameAlarm = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataAlarm = new Vector<Vector<MibPropertyForm>>();
			rowNameAlarm.add(Language.Trigger);
			{
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				// The power trigger checkbox needs both supplies fitted; with one or none, the row
				// holds only the optical, LAN and RDI checkboxes.
				if (!isPower1Empty && !isPower2Empty)
					vtRowData.add(agentNode.getMibProperty("alarmTrigPower", oidPrefix, oidSuffix).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("alarmTrigOptical", oidPrefix, oidSuffix).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("alarmTrigLan", oidPrefix, oidSuffix).getMibCheckBox());
				vtRowData.add(agentNode.getMibProperty("alarmTrigRDI", oidPrefix, oidSuffix).getMibCheckBox());
				vtDataAlarm.add(vtRowData);
			}
			panSetting.add(panel.getMibHorizonTable(true, 0, Language.Alarm, null, rowNameAlarm, null, vtDataAlarm));
		}

		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		// A gridwidth of REMAINDER ends the row after each component, so status, settings and
		// button stack vertically in one column.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(agentNode.getMibProperty("clearUptime", oidPrefix, oidSuffix).getMibButton(), consts);
		// Only the final glue gets vertical weight, so it takes all spare height and keeps the
		// sections pinned to the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * Optical tab: a per-fiber status table, path and error counters, protection, ALS and loopback
	 * settings, plus two bit-error buttons.
	 */
	private MibConfigPanel getPropPanelOptical(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		int fiberNum = getCardType().getInterfaceNumFiber();
		JPanel panFiber;
		{
			Vector<String> rowNameFiber = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= fiberNum; ++i) {
				rowNameFiber.add(Language.Optical + " " + i);
				// Rows are built per fiber, so rows can differ in width: a fiber of type typeSfp
				// gets 5 columns, and any other type gets 3.
				boolean isSFP = agentNode.isMibPropertyInCondition("optiType" + oidSuffix + "." + i, "typeSfp");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("optiType", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("optiLink", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("optiTxFault", oidPrefix, oidSuffix + "." + i).getMibColumn());
				if (isSFP)
					vtRowData.add(agentNode.getMibProperty("optiPreset", oidPrefix, oidSuffix + "." + i).getMibColumn());
				if (isSFP)
					vtRowData.add(agentNode.getMibProperty("optiDDStatus", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtDataFiber.add(vtRowData);
			}
			// This table overload takes no leading boolean; the Device tab uses the variant that
			// does.
			panFiber = panel.getMibHorizonTable(0, Language.Port2, null, rowNameFiber, null, vtDataFiber);
		}
		JPanel panStatus1 = panel.getMibHorizonPanel();
		panStatus1.add(agentNode.getMibProperty("optiWorkPath", oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("optiBitErrCount", oidPrefix, oidSuffix).getMibForm());

		// The Status section gets its own GridBagLayout with a north-west anchor and one component
		// per row, so the fiber table and counter row align left.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panFiber, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panStatus1, gcStatus);

		// settings
		boolean isLocal = getSiteId() == 0;
		// The settings array is passed whole to getMibParamPanel, which lays the forms out in that
		// order.
		MibPropertyForm[] mibFormSetting = new MibPropertyForm[] {
				agentNode.getMibProperty("optiProtect", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("optiAls", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("optiLoopback", oidPrefix, oidSuffix).getMibForm(true, true, isLocal ? false : true), };
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, mibFormSetting);

		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// Dropping gridwidth to 1 places the insert and clear buttons side by side on one row; the
		// glue then restores REMAINDER to close that row.
		consts.gridwidth = 1;
		panConfig.add(agentNode.getMibProperty("optiInsBertError", oidPrefix, oidSuffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("optiClrBitError", oidPrefix, oidSuffix).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * One E1/T1 tab covering 8 channels, with a status table and a settings table that use the
	 * same rows.
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);
		// The range comes from the title: a title containing "1-8" gives channels 1 to 8, and any
		// other title gives 9 to 16. For example, "E1 9-16" sets start 9 and end 16.
		int e1StartCh = panName.contains("1-8") ? 1 : 9;
		int e1EndCh = panName.contains("1-8") ? 8 : 16;

		// status
		JPanel panStatus;
		{
			Vector<String> rowNameStatus = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
			// Row labels and MIB suffixes use the absolute channel number, so channel 12's mode is
			// read with oidSuffix plus ".12".
			for (int i = e1StartCh; i <= e1EndCh; ++i) {
				rowNameStatus.add(Language.Chan + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("e1t1Mode", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1RxLoss", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1AIS", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1TxFail", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtDataStatus.add(vtRowData);
			}
			panStatus = panel.getMibHorizonTable(0, Language.Channel, Language.Status4, rowNameStatus, null, vtDataStatus);
		}

		// settings
		JPanel panSetting;
		{
			Vector<String> rowNameCH = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
			// The settings rows repeat the same channel range so each settings row lines up with
			// its status row.
			for (int i = e1StartCh; i <= e1EndCh; ++i) {
				rowNameCH.add(Language.Chan + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("e1t1Service", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1LineCode", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1AutoAIS", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("e1t1Loopback", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtDataCH.add(vtRowData);
			}
			panSetting = panel.getMibHorizonTable(0, Language.Channel, Language.Setting, rowNameCH, null, vtDataCH);
		}
		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * LAN tab: one status row and one settings row per UTP port, general switches, and a port VLAN
	 * group row.
	 */
	private MibConfigPanel getPropPanelLAN(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);
		int utpNum = getCardType().getInterfaceNumUTP();

		// status
		JPanel panStatus;
		{
			Vector<String> rowNameStatus = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= utpNum; ++i) {
				rowNameStatus.add(Language.Port2 + " " + i);
				// When a port's link reads "down", its speed and duplex status are drawn with
				// getMibFakeColumn instead of the live column.
				boolean isDown = agentNode.isMibPropertyInCondition("utpLink" + oidSuffix + "." + i, "down");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("utpLink", oidPrefix, oidSuffix + "." + i).getMibColumn());
				if (isDown) {
					vtRowData.add(agentNode.getMibProperty("utpSpeedStatus", oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
					vtRowData.add(agentNode.getMibProperty("utpDuplexStatus", oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
				} else {
					vtRowData.add(agentNode.getMibProperty("utpSpeedStatus", oidPrefix, oidSuffix + "." + i).getMibColumn());
					vtRowData.add(agentNode.getMibProperty("utpDuplexStatus", oidPrefix, oidSuffix + "." + i).getMibColumn());
				}
				vtDataStatus.add(vtRowData);
			}
			panStatus = panel.getMibHorizonTable(0, Language.Port2, Language.Status4, rowNameStatus, null, vtDataStatus);
		}

		// settings
		boolean is1000M = agentNode.isMibPropertyInCondition("model" + oidSuffix, "fmux1600")
				|| agentNode.isMibPropertyInCondition("model" + oidSuffix, "fmux800");
		// Only models fmux1600 and fmux800 show the jumbo frame setting and the full speed option
		// list.
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("utpVlan", oidPrefix, oidSuffix).getMibItem());
		panSetting.add(agentNode.getMibProperty("utpFlowControl", oidPrefix, oidSuffix).getMibItem());
		if (is1000M)
			panSetting.add(agentNode.getMibProperty("utpJumboFrame", oidPrefix, oidSuffix).getMibItem());
		panSetting.add(Box.createVerticalStrut(10));
		{
			Vector<String> rowNameCH = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= utpNum; ++i) {
				rowNameCH.add(Language.Port2 + " " + i);
				// With auto negotiation on, speed and duplex are drawn as fake columns because
				// manual values are not used; otherwise they are editable columns.
				boolean isAuto = agentNode.isMibPropertyInCondition("utpNegotiate" + oidSuffix + "." + i, "auto");
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("utpService", oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("utpNegotiate", oidPrefix, oidSuffix + "." + i).getMibColumn());
				if (isAuto) {
					vtRowData.add(agentNode.getMibProperty("utpSpeed", oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
					vtRowData.add(agentNode.getMibProperty("utpDuplex", oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
				} else {
					if (is1000M) {
						vtRowData.add(agentNode.getMibProperty("utpSpeed", oidPrefix, oidSuffix + "." + i).getMibColumn());
					} else {
						// On models other than fmux1600 and fmux800, the "speed1000m" option is
						// filtered out of the port speed choices.
						String[] filterOptions = new String[] { "speed1000m" };
						vtRowData.add(agentNode.getMibProperty("utpSpeed", oidPrefix, oidSuffix + "." + i).getMibColumn(filterOptions));
					}
					vtRowData.add(agentNode.getMibProperty("utpDuplex", oidPrefix, oidSuffix + "." + i).getMibColumn());
				}
				vtDataCH.add(vtRowData);
			}
			panSetting.add(panel.getMibHorizonTable(0, Language.Port2, null, rowNameCH, null, vtDataCH));
		}
		panSetting.add(Box.createVerticalStrut(10));
		{
			// The VLAN table has a single Group row with one column per port; each column gets " "
			// and the port number as its extra argument.
			Vector<String> rowNameVlan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
			rowNameVlan.add(Language.Group);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			for (int i = 1; i <= utpNum; ++i)
				vtRowData.add(agentNode.getMibProperty("utpPortVlan", oidPrefix, oidSuffix + "." + i, null, " " + i).getMibColumn());
			vtDataVlan.add(vtRowData);
			panSetting.add(panel.getMibHorizonTable(0, Language.PortVLAN, null, rowNameVlan, null, vtDataVlan));
		}
		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * OrderWire tab: one status row with ring and wire type, and no settings section.
	 */
	private MibConfigPanel getPropPanelPhone(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("phoneRing", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("wireType", oidPrefix, oidSuffix).getMibForm());

		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * SFP tab: one info box per fiber whose optiPreset reads "exist", ignoring case, so fibers
	 * without a module are skipped.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		// panel
		MibConfigPanel panel = new MibConfigPanel(panName);
		int fiberNum = getCardType().getInterfaceNumFiber();

		// status
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// The constraints keep the default relative gridx and gridwidth of 1, so the fiber boxes
		// are placed left to right on one row and stretched horizontally.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; ++i) {
			if (agentNode.getMibPropertyValue("optiPreset" + oidSuffix + "." + i).equalsIgnoreCase("exist")) {
				// GridLayout(0, 1) gives one column with as many rows as forms are added, so the
				// box grows by four rows when diagnostics are shown.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Optical + " " + i + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("optiDDVendor", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDPartNo", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDFiberType", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDWaveLen", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDWaveLen2", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDLinkLen", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDLinkLenUnit", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				// Digital diagnostic readings (power, sensitivity, temperature) are added under a
				// centred heading only when optiDDStatus reads "yes".
				if (agentNode.getMibPropertyValue("optiDDStatus" + oidSuffix + "." + i).equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("optiDDTxPower", oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("optiDDRxPower", oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("optiDDRxSens", oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("optiDDTemp", oidPrefix, oidSuffix + "." + i).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		// fill panels
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		// return
		return panel;
	}

	/**
	 * Function bar with reset, factory default and store buttons; the first two pass true to
	 * getMibButton and the store button uses the no-argument form.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("setDefault", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("storeParameter", prefix, suffix).getMibButton());
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The array order is the order the LED panel draws; the NEXT_GROUP entries mark breaks between
	 * groups.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		// Eight-channel types omit CH9 to CH16 and NEXT_GROUP2. FMUX800 and FMUX1600 use the _1000
		// LAN speed LEDs, while the other two use _100. Any other card type returns null.
		switch (getCardType()) {
		case CARD_FMUX80:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7, LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.LAN1_Link, LED_NAME.LAN1_100, LED_NAME.LAN2_Link, LED_NAME.LAN2_100, LED_NAME.LAN3_Link, LED_NAME.LAN3_100, LED_NAME.LAN4_Link, LED_NAME.LAN4_100, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode, LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP, LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		case CARD_FMUX160:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7, LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.CH9, LED_NAME.CH10, LED_NAME.CH11, LED_NAME.CH12, LED_NAME.CH13, LED_NAME.CH14, LED_NAME.CH15, LED_NAME.CH16, LED_NAME.NEXT_GROUP2, LED_NAME.LAN1_Link, LED_NAME.LAN1_100, LED_NAME.LAN2_Link, LED_NAME.LAN2_100, LED_NAME.LAN3_Link, LED_NAME.LAN3_100, LED_NAME.LAN4_Link, LED_NAME.LAN4_100, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode, LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP, LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		case CARD_FMUX800:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7, LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.LAN1_Link, LED_NAME.LAN1_1000, LED_NAME.LAN2_Link, LED_NAME.LAN2_1000, LED_NAME.LAN3_Link, LED_NAME.LAN3_1000, LED_NAME.LAN4_Link, LED_NAME.LAN4_1000, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode, LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP, LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		case CARD_FMUX1600:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7, LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.CH9, LED_NAME.CH10, LED_NAME.CH11, LED_NAME.CH12, LED_NAME.CH13, LED_NAME.CH14, LED_NAME.CH15, LED_NAME.CH16, LED_NAME.NEXT_GROUP2, LED_NAME.LAN1_Link, LED_NAME.LAN1_1000, LED_NAME.LAN2_Link, LED_NAME.LAN2_1000, LED_NAME.LAN3_Link, LED_NAME.LAN3_1000, LED_NAME.LAN4_Link, LED_NAME.LAN4_1000, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1, LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode, LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP, LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		default:
			return null;
		}
	}

	/**
	 * The property name is built inline as oidPrefix, the led* name and oidSuffix joined, rather
	 * than passing the prefix separately as the panel builders do. Any case that does not return
	 * falls out of the switch to black.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		// card LEDs
		case Alarm:
			boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledALM" + oidSuffix, "on");
			if (isAlarmOn) return LedPanel.LED_RED;
			break;
		case CH1:
		case CH2:
		case CH3:
		case CH4:
		case CH5:
		case CH6:
		case CH7:
		case CH8:
		case CH9:
		case CH10:
		case CH11:
		case CH12:
		case CH13:
		case CH14:
		case CH15:
		case CH16:
			// The channel number is the enum name with "CH" removed; for example, CH12 becomes 12
			// and reads ledE1T1 with ".12" after the suffix.
			int CHIndex = Integer.parseInt(ledName.name().replace("CH", ""));
			// Checks run in order greenOn, then yellowOn, then yellowFlash. A flashing channel
			// shows orange only in frames where isFlashLed is true, and black otherwise.
			boolean isChGreenOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledE1T1" + oidSuffix + "." + CHIndex, "greenOn");
			if (isChGreenOn)
				return LedPanel.LED_GREEN;
			boolean isChYellowOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledE1T1" + oidSuffix + "." + CHIndex, "yellowOn");
			if (isChYellowOn)
				return LedPanel.LED_ORANGE;
			boolean isChYellowFlash = agentNode.isMibPropertyInCondition(oidPrefix + "ledE1T1" + oidSuffix + "." + CHIndex, "yellowFlash");
			if (isChYellowFlash && isFlashLed)
				return LedPanel.LED_ORANGE; 
			break;
		case E1_Mode:
			// Steady "on" always shows green, while "flash" shows green only in flash frames,
			// giving the blink.
			boolean isE1On = agentNode.isMibPropertyInCondition(oidPrefix + "ledE1" + oidSuffix, "on");
			if (isE1On) return LedPanel.LED_GREEN;
			boolean isE1Flash = agentNode.isMibPropertyInCondition(oidPrefix + "ledE1" + oidSuffix, "flash");
			if (isE1Flash && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case LAN1_Link:
		case LAN2_Link:
		case LAN3_Link:
		case LAN4_Link:
			// Link LEDs use the index the enum constant reports and append it after the suffix
			// with a dot.
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix + "ledUtpLink" + oidSuffix + "." + utpIndex, "on");
			if (isUtpLink)
				return LedPanel.LED_GREEN;
			break;
		case LAN1_100:
		case LAN2_100:
		case LAN3_100:
		case LAN4_100:
		case LAN1_1000:
		case LAN2_1000:
		case LAN3_1000:
		case LAN4_1000:
			int speedUtpIndex = ledName.getInterfaceIndex();
			// The _100 and _1000 variants read the same ledUtpSpeed value: "yellowOn" is tested
			// first and shows orange, and "greenOn" shows green.
			boolean isSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix + "ledUtpSpeed" + oidSuffix + "." + speedUtpIndex, "yellowOn");
			if (isSpeed1000) return LedPanel.LED_ORANGE;
			boolean isSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "ledUtpSpeed" + oidSuffix + "." + speedUtpIndex, "greenOn");
			if (isSpeed100) return LedPanel.LED_GREEN;
			break;
		case OP1_Link:
		case OP2_Link:
			int OPIndex = ledName.getInterfaceIndex();
			// Unlike the channel and LAN LEDs, the optical and power indexes go inside the name
			// before the suffix, as ledOP1 or ledPWR2, with no dot.
			boolean isOpOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledOP" + OPIndex + oidSuffix, "on");
			if (isOpOn) return LedPanel.LED_GREEN;
			boolean isOpFlash = agentNode.isMibPropertyInCondition(oidPrefix + "ledOP" + OPIndex + oidSuffix, "flash");
			if (isOpFlash && isFlashLed) return LedPanel.LED_GREEN;
			break;
		case Phone:
			// The phone LED has no steady state here; it lights only for "flash" and only in flash
			// frames.
			boolean isPhoneFlash = agentNode.isMibPropertyInCondition(oidPrefix + "ledPhone" + oidSuffix, "flash");
			if (isPhoneFlash && isFlashLed) return LedPanel.LED_GREEN;
			break;
		case PWR1:
		case PWR2:
			int powerIndex = ledName.getInterfaceIndex();
			boolean isPower = agentNode.isMibPropertyInCondition(oidPrefix + "ledPWR" + powerIndex + oidSuffix, "on");
			if (isPower) return LedPanel.LED_GREEN;
			break;
		case RDI:
			// RDI is red and blinks only; a steady value other than "flash" leaves it black.
			boolean isRDI = agentNode.isMibPropertyInCondition(oidPrefix + "ledRDI" + oidSuffix, "flash");
			if (isRDI && isFlashLed) return LedPanel.LED_RED;
			break;
		case SNMP:
			// SNMP behaves like the E1 mode LED: green when "on", and blinking green when "flash".
			boolean isSNMPOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledSNMP" + oidSuffix, "on");
			if (isSNMPOn) return LedPanel.LED_GREEN;
			boolean isSNMPFlash = agentNode.isMibPropertyInCondition(oidPrefix + "ledSNMP" + oidSuffix, "flash");
			if (isSNMPFlash && isFlashLed) return LedPanel.LED_GREEN;
			break;
		case System:
			boolean isSystemOn = agentNode.isMibPropertyInCondition(oidPrefix + "ledSYS" + oidSuffix, "on");
			if (isSystemOn) return LedPanel.LED_GREEN;
			break;
		default: break;
		}
		// Black is returned for every LED whose value matched no lit state, for flash states in
		// non-flash frames, and for the group markers.
		return LedPanel.LED_BLACK;
	}
}
