/*
 * Builds the property pages, function buttons and front-panel LED states shown for one card node,
 * reading every value through the agentNode inherited from SiteFMUX160. getPropertiesPanels is the
 * entry point for the pages: it calls the private page builders in a fixed order and wraps each
 * one so that a failure is replaced by an empty page with the same title. Every MIB lookup is
 * formed from the same oidPrefix and oidSuffix, and per-interface values add "." plus a 1-based
 * index. getLedNames gives the LED order for the card type, and getLedIcon maps each LED to a
 * colour. Blinking states light only while isFlashLed is true, so a caller that toggles that flag
 * makes them blink.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.language.Language;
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
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Class CardFMUX160.
 */
public class CardFMUX160 extends SiteFMUX160 {

	/**
	 * Instantiates a new card fmu x160.
	 * 
	 * @param parentNode
	 *            the parent node
	 * @param siteId
	 *            the site id
	 * @param cardType
	 *            the card type
	 */
	public CardFMUX160(DeviceNode parentNode, int siteId, CardType cardType) {
		// All state, including the card type consulted by every builder below, is handed to
		// SiteFMUX160.
		super(parentNode, siteId, cardType);
	}

	/**
	 * Gets the properties panels.
	 * 
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the properties panels
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		// Pages are appended in display order: Device, Optical, channels 1-8, optionally channels
		// 9-16, LAN, order wire, then optionally SFP.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// These two probes check whether fibers 1 and 2 have optiPreset in the "exist" condition.
		// They are built from oidSuffix alone, without oidPrefix, and decide only whether the SFP
		// page is added at all.
		boolean isSFP1 = agentNode.isMibPropertyInCondition("optiPreset"
				+ oidSuffix + ".1", "exist");
		boolean isSFP2 = agentNode.isMibPropertyInCondition("optiPreset"
				+ oidSuffix + ".2", "exist");
		// Channel 1's e1t1Mode text picks the label for both channel pages: "E1" anywhere in the
		// value gives E1, anything else gives T1. The same value is read again in
		// getPropPanelDevice to test for "BNC".
		boolean isE1 = agentNode
				.getMibPropertyValue("e1t1Mode" + oidSuffix + ".1").contains(
						"E1");
		// The E1 interface count comes from the card type and only gates the second channel page.
		// A count of 16 adds the "9-16" page, while 8 or any other value leaves just "1-8".
		int e1Num = getCardType().getInterfaceNumE1();
		// Each builder sits in its own try block so an exception in one page cannot drop the pages
		// after it. The catch adds an empty MIB page under the same title, so the set of tabs
		// keeps its shape.
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try {
			vtPanels.add(getPropPanelOptical(Language.Optical, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Optical));
		}
		try {
			// The "1-8" or "9-16" suffix in the title is also read by getPropPanelE1T1 to choose
			// its channel range. The title and the range must stay in step: with "E1 1-8" that
			// method builds channels 1 to 8.
			vtPanels.add(getPropPanelE1T1((isE1 ? Language.E1 + " " : Language.T1
					+ " ") + "1-8", oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage((isE1 ? Language.E1 + " "
					: Language.T1 + " ")
					+ "1-8"));
		}
		// Only a 16-channel card gets this second page, so the 9-16 channel rows never appear for
		// other cards.
		if (e1Num == 16) {
			try {
				vtPanels.add(getPropPanelE1T1((isE1 ? Language.E1 + " "
						: Language.T1 + " ") + "9-16", oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage((isE1 ? Language.E1 + " "
						: Language.T1 + " ")
						+ "9-16"));
			}
		}
		try {
			vtPanels.add(getPropPanelLAN(Language.LAN, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.LAN));
		}
		try {
			vtPanels.add(getPropPanelPhone(Language.OrderWire, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.OrderWire));
		}
		// The SFP page is added when at least one of the first two fibers reports an SFP present,
		// and getPropPanelSFP then shows only the fibers that do.
		if (isSFP1 || isSFP2) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		// The returned Vector is never empty: it holds at least five pages, each either built or
		// replaced by an empty page.
		return vtPanels;
	}

	/**
	 * Gets the prop panel device.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel device
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix,
			String oidSuffix) {
		// Lays out three stacked status rows, a settings block with an alarm-trigger grid, and a
		// clear-uptime button. Sections appear or vanish according to live MIB values.
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus1 = panel.getMibHorizonPanel();
		// The SNMP management field is shown only while the SNMP LED value is "on" or "flash".
		// This is the same pair of conditions getLedIcon uses to light that LED.
		panStatus1.add(agentNode.getMibProperty("uptime", oidPrefix, oidSuffix)
				.getMibForm());
		if (agentNode.isMibPropertyInCondition(oidPrefix + "ledSNMP"
				+ oidSuffix, "on")
				|| agentNode.isMibPropertyInCondition(oidPrefix + "ledSNMP"
						+ oidSuffix, "flash"))
			panStatus1.add(agentNode.getMibProperty("snmpManagement",
					oidPrefix, oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("serialNo", oidPrefix,
				oidSuffix).getMibForm());

		JPanel panStatus2 = panel.getMibHorizonPanel();
		panStatus2.add(agentNode.getMibProperty("alarmStatus", oidPrefix,
				oidSuffix).getMibForm());
		panStatus2.add(agentNode
				.getMibProperty("rDI", oidPrefix, oidSuffix).getMibForm());
		// Dying-gasp status is shown only for side 0 and only on the two card types named here. It
		// uses the overload that takes a full OID plus a display label instead of a prefix and
		// suffix.
		if (this.getSide() == 0
				&& (getCardType() == CardType.CARD_FMUX800 || getCardType() == CardType.CARD_FMUX1600)) {
			panStatus2.add(agentNode
					.getMibProperty(oidPrefix + "dyingGasp" + oidSuffix,
							Language.DyingGasp1).getMibForm());
		}

		panStatus2.add(agentNode.getMibProperty("alarmRelayStatus", oidPrefix,
				oidSuffix).getMibForm());
		panStatus2.add(agentNode.getMibProperty("alarmBuzzerStatus", oidPrefix,
				oidSuffix).getMibForm());

		JPanel panStatus3 = panel.getMibHorizonPanel();
		// Power slots 1 and 2 are each skipped when their type reads "empty". A present slot gets
		// a colour label plus a one-row table of type and status, built through the format
		// overload that fills "%s" with i.
		for (int i = 1; i <= 2; i++) {
			if (!agentNode.isMibPropertyInCondition("power" + i + "Type"
					+ oidSuffix, "empty")) {
				Vector<String> rowNamePower = new Vector<String>();
				Vector<Vector<MibPropertyForm>> vtDataPower = new Vector<Vector<MibPropertyForm>>();
				rowNamePower.add(Language.Power + " " + i);
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
				vtRowData.add(agentNode.getMibProperty("power%sType", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("power%sStatus",
						oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibColumn());
				vtDataPower.add(vtRowData);

				panStatus3.add(UIFormatter.getLabel(UserColor.LightBlue2, 60,
						rowNamePower.get(0), 0, 2));
				panStatus3.add(panel.getMibHorizonTable(false, 0, null, null,
						rowNamePower, null, vtDataPower));
				// The 10-pixel gap follows slot 1 only. If slot 1 is empty the gap is skipped, and
				// slot 2's label starts the row.
				if (i == 1)
					panStatus3.add(Box.createHorizontalStrut(10));
			}
		}

		// The three status rows are stacked with 10-pixel gaps in between, and empty rows still
		// take their place.
		JPanel panStatus = panel.getMibVerticalPanel(Language.Status4);
		panStatus.add(panStatus1);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus2);
		panStatus.add(Box.createVerticalStrut(10));
		panStatus.add(panStatus3);

		// Side 0 is treated as local. The deviceActive form receives the negation, so its third
		// flag is true for any other side.
		boolean isLocal = (this.getSide() == 0);
		// The functional-mode form is hidden when channel 1's mode text contains "BNC".
		boolean isBNC = agentNode.getMibPropertyValue(
				"e1t1Mode" + oidSuffix + ".1").contains("BNC");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("deviceActive", oidPrefix,
				oidSuffix).getMibForm(true, true, !isLocal));
		if (!isBNC)
			panSetting.add(agentNode.getMibProperty("e1t1FuncMode", oidPrefix,
					oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("alarmRelay", oidPrefix,
				oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("alarmBuzzer", oidPrefix,
				oidSuffix).getMibForm());
		panSetting.add(Box.createVerticalStrut(10));

		// Power alarm triggers are offered only when both supply slots are occupied. In every
		// other case glue holds each row's last cell, so the grid keeps the same number of
		// columns.
		boolean power1 = !agentNode.isMibPropertyInCondition("power1Type"
				+ oidSuffix, "empty");
		boolean power2 = !agentNode.isMibPropertyInCondition("power2Type"
				+ oidSuffix, "empty");
		// The trigger grid spans two rows. The label takes both rows (gridheight 2), the first row
		// holds Optical 1, LAN 1, LAN 3, RDI and Power 1, and the second holds Optical 2, LAN 2,
		// LAN 4, a filler and Power 2.
		JPanel panTrigger = panel.new ConfigPanel(new GridBagLayout());
		panTrigger.setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridheight = 2;
		panTrigger.add(UIFormatter.getLabel(Language.AlarmTrigger, 0, 2), gc);
		gc.gridheight = 1;
		gc.insets = new Insets(2, 5, 2, 5);
		gc.gridwidth = 1;
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigOptical1" + oidSuffix, Language.Optical
						+ " 1").getMibCheckBox(4), gc);
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigLan1" + oidSuffix, Language.LAN + " 1")
				.getMibCheckBox(4), gc);
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigLan3" + oidSuffix, Language.LAN + " 3")
				.getMibCheckBox(4), gc);
		panTrigger.add(agentNode
				.getMibProperty(oidPrefix + "alarmTrigRDI" + oidSuffix, "RDI")
				.getMibCheckBox(4), gc);
		// Setting gridwidth to REMAINDER ends the first row after this cell, whether it holds
		// Power 1 or glue. The gridwidth must then go back to 1 before the second row starts.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		if (power1 && power2)
			panTrigger.add(agentNode
					.getMibProperty(
							oidPrefix + "alarmTrigPower1" + oidSuffix,
							Language.Power + " 1").getMibCheckBox(4), gc);
		else
			panTrigger.add(Box.createGlue(), gc);
		gc.gridwidth = 1;
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigOptical2" + oidSuffix, Language.Optical
						+ " 2").getMibCheckBox(4), gc);
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigLan2" + oidSuffix, Language.LAN + " 2")
				.getMibCheckBox(4), gc);
		panTrigger.add(agentNode.getMibProperty(
				oidPrefix + "alarmTrigLan4" + oidSuffix, Language.LAN + " 4")
				.getMibCheckBox(4), gc);
		// This glue is added without gc, so it takes the layout's default constraints. It fills
		// the column beneath RDI, so Power 2 ends up under Power 1.
		panTrigger.add(Box.createGlue());
		gc.gridwidth = GridBagConstraints.REMAINDER;
		if (power1 && power2)
			panTrigger.add(agentNode
					.getMibProperty(
							oidPrefix + "alarmTrigPower2" + oidSuffix,
							Language.Power + " 2").getMibCheckBox(4), gc);
		else
			panTrigger.add(Box.createGlue(), gc);
		panSetting.add(panTrigger);

		// Each section is added with REMAINDER so it sits on its own row. The final glue with
		// weighty 1 absorbs the spare height and keeps the content pinned to the top. The same
		// pattern ends every page builder here.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(agentNode.getMibProperty("clearUptime", oidPrefix,
				oidSuffix).getMibButton(), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the prop panel optical.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel optical
	 */
	private MibConfigPanel getPropPanelOptical(String panName,
			String oidPrefix, String oidSuffix) {
		// The fiber status table has one row per fiber port of the card type, followed by
		// work-path and bit-error fields, protection, ALS and loopback settings, and two bit-error
		// buttons.
		MibConfigPanel panel = new MibConfigPanel(panName);

		int fiberNum = getCardType().getInterfaceNumFiber();
		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameFiber.add(Language.Optical + " " + i);
			// SFP ports get two extra columns, preset and digital-diagnostic status, so rows can
			// be three or five columns wide. For example, a plain fiber 1 and an SFP fiber 2 give
			// rows of 3 and 5 entries.
			boolean isSFP = agentNode.isMibPropertyInCondition("optiType"
					+ oidSuffix + "." + i, "typeSfp");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("optiType", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("optiLink", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("optiTxFault", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			if (isSFP)
				vtRowData.add(agentNode.getMibProperty("optiPreset", oidPrefix,
						oidSuffix + "." + i).getMibColumn());
			if (isSFP)
				vtRowData.add(agentNode.getMibProperty("optiDDStatus",
						oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panFiber = panel.getMibHorizonTable(0, Language.Port2, null,
				rowNameFiber, null, vtDataFiber);

		JPanel panStatus1 = panel.getMibHorizonPanel();
		panStatus1.add(agentNode.getMibProperty("optiWorkPath", oidPrefix,
				oidSuffix).getMibForm());
		panStatus1.add(agentNode.getMibProperty("optiBitErrCount", oidPrefix,
				oidSuffix).getMibForm());

		// A dedicated GridBag panel with NORTHWEST anchor and REMAINDER width stacks the table, a
		// gap and the path/error row, each flush left.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panFiber, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panStatus1, gcStatus);

		// As on the Device page, loopback receives the negated side-0 test as its third flag.
		boolean isLocal = (this.getSide() == 0);
		MibPropertyForm[] mibFormSetting = new MibPropertyForm[] {
				agentNode.getMibProperty("optiProtect", oidPrefix, oidSuffix)
						.getMibForm(),
				agentNode.getMibProperty("optiAls", oidPrefix, oidSuffix)
						.getMibForm(),
				agentNode.getMibProperty("optiLoopback", oidPrefix, oidSuffix)
						.getMibForm(true, true, !isLocal) };
		JPanel panSetting = panel.getMibParamPanel(Language.Setting,
				mibFormSetting);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		// A gridwidth of 1 places the insert-error and clear-error buttons side by side on one
		// row. The glue that follows restores REMAINDER so it takes a full row.
		consts.gridwidth = 1;
		panConfig.add(agentNode.getMibProperty("optiInsBertError", oidPrefix,
				oidSuffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("optiClrBitError", oidPrefix,
				oidSuffix).getMibButton(), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the prop panel e1 t1.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel e1 t1
	 */
	private MibConfigPanel getPropPanelE1T1(String panName, String oidPrefix,
			String oidSuffix) {
		// Builds an eight-channel block of status and setting tables for the range encoded in the
		// page title.
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The range comes from the title alone. A title containing "1-8" gives channels 1 to 8,
		// and any other title gives 9 to 16. For example, "T1 9-16" yields eight rows, Chan 9
		// through Chan 16, with OIDs ending ".9" to ".16".
		int e1StartCh = (panName.contains("1-8") ? 1 : 9);
		int e1EndCh = (panName.contains("1-8") ? 8 : 16);
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = e1StartCh; i <= e1EndCh; i++) {
			rowNameStatus.add(Language.Chan + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("e1t1Mode", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1RxLoss", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1AIS", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1TxFail", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(0, Language.Channel,
				Language.Status4, rowNameStatus, null, vtDataStatus);

		// The setting table repeats the same channel rows with service, line code, auto-AIS and
		// loopback columns. Both loops must use the same bounds so the two tables line up.
		Vector<String> rowNameCH = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		for (int i = e1StartCh; i <= e1EndCh; i++) {
			rowNameCH.add(Language.Chan + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("e1t1Service", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1LineCode", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1AutoAIS", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("e1t1Loopback", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtDataCH.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(0, Language.Channel,
				Language.Setting, rowNameCH, null, vtDataCH);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the prop panel lan.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel lan
	 */
	private MibConfigPanel getPropPanelLAN(String panName, String oidPrefix,
			String oidSuffix) {
		// The port rows come from the card type's UTP count. The page carries a status table,
		// global VLAN, flow-control and jumbo-frame items, a per-port setting table and a
		// port-VLAN row.
		MibConfigPanel panel = new MibConfigPanel(panName);

		int utpNum = getCardType().getInterfaceNumUTP();
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= utpNum; i++) {
			rowNameStatus.add(Language.Port2 + " " + i);
			// When a port's link is "down", speed and duplex status use getMibFakeColumn instead
			// of the live column. The column count therefore stays at three for every port.
			boolean isDown = agentNode.isMibPropertyInCondition("utpLink"
					+ oidSuffix + "." + i, "down");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("utpLink", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			if (isDown) {
				vtRowData.add(agentNode.getMibProperty("utpSpeedStatus",
						oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
				vtRowData.add(agentNode.getMibProperty("utpDuplexStatus",
						oidPrefix, oidSuffix + "." + i).getMibFakeColumn());
			} else {
				vtRowData.add(agentNode.getMibProperty("utpSpeedStatus",
						oidPrefix, oidSuffix + "." + i).getMibColumn());
				vtRowData.add(agentNode.getMibProperty("utpDuplexStatus",
						oidPrefix, oidSuffix + "." + i).getMibColumn());
			}
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(0, Language.Port2,
				Language.Status4, rowNameStatus, null, vtDataStatus);

		// Gigabit capability is inferred from the model value, which must be "fmux1600" or
		// "fmux800". It gates the jumbo-frame item and whether the 1000M speed option is offered.
		boolean is1000M = agentNode.isMibPropertyInCondition("model" + oidSuffix,
				"fmux1600")
				|| agentNode.isMibPropertyInCondition("model" + oidSuffix,
						"fmux800");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("utpVlan", oidPrefix, oidSuffix)
				.getMibItem());
		panSetting.add(agentNode.getMibProperty("utpFlowControl", oidPrefix,
				oidSuffix).getMibItem());
		if (is1000M)
			panSetting.add(agentNode.getMibProperty("utpJumboFrame", oidPrefix,
					oidSuffix).getMibItem());
		panSetting.add(Box.createVerticalStrut(10));

		Vector<String> rowNameCH = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataCH = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= utpNum; i++) {
			rowNameCH.add(Language.Port2 + " " + i);
			// Ports set to "auto" negotiation show speed and duplex through getMibFakeColumn. Only
			// manually negotiated ports get editable columns.
			boolean isAuto = agentNode.isMibPropertyInCondition(
					"utpNegotiate" + oidSuffix + "." + i, "auto");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("utpService", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("utpNegotiate", oidPrefix,
					oidSuffix + "." + i).getMibColumn());
			if (isAuto) {
				vtRowData.add(agentNode.getMibProperty("utpSpeed", oidPrefix,
						oidSuffix + "." + i).getMibFakeColumn());
				vtRowData.add(agentNode.getMibProperty("utpDuplex", oidPrefix,
						oidSuffix + "." + i).getMibFakeColumn());
			} else {
				if (is1000M)
					vtRowData.add(agentNode.getMibProperty("utpSpeed",
							oidPrefix, oidSuffix + "." + i).getMibColumn());
				else {
					// On models without gigabit support, the "speed1000m" option is filtered out
					// of the manual speed choices.
					String[] filterOptions = new String[] { "speed1000m" };
					vtRowData.add(agentNode.getMibProperty("utpSpeed",
							oidPrefix, oidSuffix + "." + i).getMibColumn(
							filterOptions));
				}

				vtRowData.add(agentNode.getMibProperty("utpDuplex", oidPrefix,
						oidSuffix + "." + i).getMibColumn());
			}
			vtDataCH.add(vtRowData);
		}
		panSetting.add(panel.getMibHorizonTable(0, Language.Port2, null,
				rowNameCH, null, vtDataCH));
		panSetting.add(Box.createVerticalStrut(10));

		// The port-VLAN table is a single "Group" row with one column per port. Each column is
		// labelled " i" through the overload whose format arguments are null and whose last
		// argument is the label.
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		rowNameVlan.add(Language.Group);
		Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
		for (int i = 1; i <= utpNum; i++) {
			vtRowData.add(agentNode.getMibProperty("utpPortVlan", oidPrefix,
					oidSuffix + "." + i, null, " " + i).getMibColumn());
		}
		vtDataVlan.add(vtRowData);
		panSetting.add(panel.getMibHorizonTable(0, Language.PortVLAN, null,
				rowNameVlan, null, vtDataVlan));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the prop panel phone.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel phone
	 */
	private MibConfigPanel getPropPanelPhone(String panName, String oidPrefix,
			String oidSuffix) {
		// The order-wire page shows only two status fields, ring and wire type, with no settings.
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("phoneRing", oidPrefix,
				oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("wireType", oidPrefix,
				oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the prop panel sfp.
	 * 
	 * @param panName
	 *            the pan name
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @return the prop panel sfp
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix,
			String oidSuffix) {
		// One info panel is built for each fiber whose optiPreset reads "exist", compared
		// case-insensitively. Fibers without a module are skipped, so the page can end up with no
		// panels.
		MibConfigPanel panel = new MibConfigPanel(panName);

		int fiberNum = getCardType().getInterfaceNumFiber();
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= fiberNum; i++) {
			if (agentNode.getMibPropertyValue(
					"optiPreset" + oidSuffix + "." + i).equalsIgnoreCase(
					"exist")) {
				// GridLayout(0, 1) gives a single column with as many rows as fields added. The
				// row count grows from seven to twelve when diagnostics are present.
				JPanel panSFPInfo = panel.new ConfigPanel(Language.Optical
						+ " " + i + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo
						.add(agentNode.getMibProperty("optiDDVendor",
								oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDPartNo",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDFiberType",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDWaveLen",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDWaveLen2",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDLinkLen",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("optiDDLinkLenUnit",
						oidPrefix, oidSuffix + "." + i).getMibForm(2));
				// The diagnostic heading and the power, sensitivity and temperature fields are
				// added only when optiDDStatus reads "yes".
				if (agentNode
						.getMibPropertyValue(
								"optiDDStatus" + oidSuffix + "." + i)
						.equalsIgnoreCase("yes")) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
							JLabel.CENTER));
					panSFPInfo
							.add(agentNode.getMibProperty("optiDDTxPower",
									oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo
							.add(agentNode.getMibProperty("optiDDRxPower",
									oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo
							.add(agentNode.getMibProperty("optiDDRxSens",
									oidPrefix, oidSuffix + "." + i).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("optiDDTemp",
							oidPrefix, oidSuffix + "." + i).getMibForm(2));
				}
				// Every fiber panel reuses the same constraints, whose gridx and gridy stay
				// RELATIVE. Each panel is therefore placed to the right of the previous one in a
				// single row.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Gets the function panel.
	 * 
	 * @param prefix
	 *            the prefix
	 * @param suffix
	 *            the suffix
	 * @return the function panel
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// The first two buttons are built with getMibButton(true), and storeParameter uses the
		// no-argument form. All three are handed to MibFunctionPanel in this order.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix,
				suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("setDefault", prefix,
				suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("storeParameter", prefix,
				suffix).getMibButton());
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Gets the led names.
	 * 
	 * @return the led names
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		// The LED order is the on-screen order. NEXT_GROUP entries separate the channel, LAN and
		// system groups. The 16-channel cards add CH9 to CH16 and NEXT_GROUP2, and the cards
		// differ otherwise only in whether the LAN speed LEDs are the _100 or the _1000 set.
		switch (getCardType()) {
		case CARD_FMUX160:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3,
					LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7,
					LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.CH9,
					LED_NAME.CH10, LED_NAME.CH11, LED_NAME.CH12,
					LED_NAME.CH13, LED_NAME.CH14, LED_NAME.CH15,
					LED_NAME.CH16, LED_NAME.NEXT_GROUP2, LED_NAME.LAN1_Link,
					LED_NAME.LAN1_100, LED_NAME.LAN2_Link,
					LED_NAME.LAN2_100, LED_NAME.LAN3_Link,
					LED_NAME.LAN3_100, LED_NAME.LAN4_Link,
					LED_NAME.LAN4_100, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1,
					LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode,
					LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP,
					LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };

		// Same as CARD_FMUX160 except the LAN speed LEDs are the _1000 variants. getLedIcon reads
		// both variants from the same ledUtpSpeed value.
		case CARD_FMUX1600:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3,
					LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7,
					LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.CH9,
					LED_NAME.CH10, LED_NAME.CH11, LED_NAME.CH12,
					LED_NAME.CH13, LED_NAME.CH14, LED_NAME.CH15,
					LED_NAME.CH16, LED_NAME.NEXT_GROUP2, LED_NAME.LAN1_Link,
					LED_NAME.LAN1_1000, LED_NAME.LAN2_Link,
					LED_NAME.LAN2_1000, LED_NAME.LAN3_Link,
					LED_NAME.LAN3_1000, LED_NAME.LAN4_Link,
					LED_NAME.LAN4_1000, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1,
					LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode,
					LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP,
					LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		// This is the eight-channel list with _1000 speed LEDs. It skips straight from NEXT_GROUP1
		// to the LAN group and also has no NEXT_GROUP2.
		case CARD_FMUX800:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3,
					LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7,
					LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.LAN1_Link,
					LED_NAME.LAN1_1000, LED_NAME.LAN2_Link,
					LED_NAME.LAN2_1000, LED_NAME.LAN3_Link,
					LED_NAME.LAN3_1000, LED_NAME.LAN4_Link,
					LED_NAME.LAN4_1000, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1,
					LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode,
					LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP,
					LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		// This is the eight-channel list with _100 speed LEDs.
		case CARD_FMUX80:
			return new LED_NAME[] { LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3,
					LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6, LED_NAME.CH7,
					LED_NAME.CH8, LED_NAME.NEXT_GROUP1, LED_NAME.LAN1_Link,
					LED_NAME.LAN1_100, LED_NAME.LAN2_Link, LED_NAME.LAN2_100,
					LED_NAME.LAN3_Link, LED_NAME.LAN3_100, LED_NAME.LAN4_Link,
					LED_NAME.LAN4_100, LED_NAME.NEXT_GROUP3, LED_NAME.PWR1,
					LED_NAME.PWR2, LED_NAME.System, LED_NAME.E1_Mode,
					LED_NAME.OP1_Link, LED_NAME.OP2_Link, LED_NAME.SNMP,
					LED_NAME.Phone, LED_NAME.Alarm, LED_NAME.RDI };
		}
		// Card types without a case here get null instead of an LED list.
		return null;
	}

	/**
	 * Gets the led icon.
	 * 
	 * @param oidPrefix
	 *            the oid prefix
	 * @param oidSuffix
	 *            the oid suffix
	 * @param ledName
	 *            the led name
	 * @param isFlashLed
	 *            the is flash led
	 * @return the led icon
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LED_NAME ledName, boolean isFlashLed) {
		// Each case returns a lit colour as soon as one condition matches. A case that finds
		// nothing lit falls through to break, and then to the black icon at the end.
		switch (ledName) {
		case Alarm:
			boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledALM" + oidSuffix, "on");
			if (isAlarmOn)
				return LedPanel.LED_RED;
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
			// The channel number is parsed from the enum name. CH12 becomes "12", then 12, and the
			// lookup reads ledE1T1 plus the suffix plus ".12".
			int CHIndex = Integer.parseInt(ledName.name().replace("CH", ""));
			boolean isChGreenOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledE1T1" + oidSuffix + "." + CHIndex, "greenOn");
			// The checks run in priority order: steady green, then steady yellow, then yellow
			// flash. Flash shows orange only when isFlashLed is true, which makes it blink as the
			// flag alternates.
			if (isChGreenOn)
				return LedPanel.LED_GREEN;
			boolean isChYellowOn = agentNode.isMibPropertyInCondition(
					oidPrefix + "ledE1T1" + oidSuffix + "." + CHIndex,
					"yellowOn");
			if (isChYellowOn)
				return LedPanel.LED_ORANGE;
			boolean isChYellowFlash = agentNode.isMibPropertyInCondition(
					oidPrefix + "ledE1T1" + oidSuffix + "." + CHIndex,
					"yellowFlash");
			if (isChYellowFlash && isFlashLed)
				return LedPanel.LED_ORANGE;
			break;
		case E1_Mode:
			boolean isE1On = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledE1" + oidSuffix, "on");
			if (isE1On)
				return LedPanel.LED_GREEN;
			boolean isE1Flash = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledE1" + oidSuffix, "flash");
			if (isE1Flash && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case LAN1_Link:
		case LAN2_Link:
		case LAN3_Link:
		case LAN4_Link:
			// LAN LEDs take their port from getInterfaceIndex on the enum and read a per-port
			// value with a "." separator.
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledUtpLink" + oidSuffix + "." + utpIndex, "on");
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

			// The _100 and _1000 LEDs share one mapping. "yellowOn" shows orange and "greenOn"
			// shows green, whatever the card's nominal speed set.
			boolean isSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledUtpSpeed" + oidSuffix + "." + speedUtpIndex,
					"yellowOn");
			if (isSpeed1000)
				return LedPanel.LED_ORANGE;
			boolean isSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledUtpSpeed" + oidSuffix + "." + speedUtpIndex,
					"greenOn");
			if (isSpeed100)
				return LedPanel.LED_GREEN;
			break;
		case OP1_Link:
		case OP2_Link:
			// For the optical and power LEDs the index is part of the object name itself: "ledOP1"
			// plus suffix, not ".1" after it.
			int OPIndex = ledName.getInterfaceIndex();
			boolean isOpOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledOP" + OPIndex + oidSuffix, "on");
			if (isOpOn)
				return LedPanel.LED_GREEN;
			boolean isOpFlash = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledOP" + OPIndex + oidSuffix, "flash");
			if (isOpFlash && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case Phone:
			boolean isPhoneFlash = agentNode.isMibPropertyInCondition(
					oidPrefix + "ledPhone" + oidSuffix, "flash");
			if (isPhoneFlash && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case PWR1:
		case PWR2:
			int powerIndex = ledName.getInterfaceIndex();
			boolean isPower = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledPWR" + powerIndex + oidSuffix, "on");
			if (isPower)
				return LedPanel.LED_GREEN;
			break;
		case RDI:
			// RDI has no steady state here. It lights red only for "flash", and only on the flash
			// phase.
			boolean isRDI = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledRDI" + oidSuffix, "flash");
			if (isRDI && isFlashLed)
				return LedPanel.LED_RED;
			break;
		case SNMP:
			boolean isSNMPOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledSNMP" + oidSuffix, "on");
			if (isSNMPOn)
				return LedPanel.LED_GREEN;
			boolean isSNMPFlash = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledSNMP" + oidSuffix, "flash");
			if (isSNMPFlash && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		case System:
			boolean isSystemOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "ledSYS" + oidSuffix, "on");
			if (isSystemOn)
				return LedPanel.LED_GREEN;
			break;
		}
		// This is reached for every LED that is not lit, including NEXT_GROUP markers and any
		// value that matched no condition.
		return LedPanel.LED_BLACK;
	}
}
