/*
 * Represents one FRM220 chassis card of the 2R4G family in the device tree: it builds the card's
 * MIB property pages, its function buttons and its front-panel LEDs, with the 2S and 3S card types
 * differing in which settings and LEDs appear. Each page and LED reads MIB values through the
 * inherited agentNode, naming a property by joining oidPrefix, a property name and oidSuffix, so
 * every call must get the prefix and suffix that identify this card. Fiber counts and names come
 * from the card type, and per-fiber properties are numbered from 1 up to that count.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_2R4G extends SlotFRM220 {

	public CardFRM220_2R4G(DeviceNode parentNode, int slotId, int remoteLinkId, CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Builds the pages in the fixed order Device, Fiber, then at most one SFP page; a page whose
	 * building throws is replaced by an empty MIB page with the same title, so one failing page
	 * does not drop the others.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		int fiberNum = getCardType().getInterfaceNumFiber();

		// create configuration pages
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Device page
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		// Fiber page
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// SFP page
		for (int i = 1; i <= fiberNum; i++) {
			// The SFP page is added only when at least one fiber reports its DD property as yes,
			// compared case-insensitively; the break keeps it to a single page, e.g. with fibers 1
			// and 2 both yes the page is added at i=1 and the loop stops.
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}

		return vtPanels;
	}

	/**
	 * Device page with a single Setting column of forms, followed by glue.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		CardType cardType = getCardType();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LossPropagation", oidPrefix, oidSuffix).getMibForm());
		// The 3S card type also shows OpticFxPro and ActivePath between LossPropagation and
		// Lbsetting; these are the values getLedIcon reads for its Auto, Semi and Online LEDs.
		if (cardType == CardType.CARD_2R4G_3S) {
			panSetting.add(agentNode.getMibProperty("OpticFxPro", oidPrefix, oidSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath", oidPrefix, oidSuffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Lbsetting", oidPrefix, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// The glue row with weighty 1.0 and REMAINDER width takes the spare vertical space,
		// keeping the settings packed at the top of the page.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Fiber page: a status table with one row per fiber and the columns Link, TxFail, DD and
	 * DDStatus, then a setting table with the single column AlsMode; row labels combine the Fiber
	 * text with the card type's interface name for that index.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Fiber Status table
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each column is requested with a %s pattern plus the fiber index i in the argument
			// array, so row i holds the properties of fiber i.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName, vtData);

		// Fiber setting table
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status table ends its row, so the setting table is placed below it.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * SFP page: a status table with the DD and DDStatus columns for every fiber, then one info
	 * panel for each fiber whose DD is yes.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// SFP Status table
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

		// SFP Info
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// With the default RELATIVE gridx and gridy and a gridwidth of 1, the per-fiber info
		// panels are laid side by side in one row, each filling its cell horizontally and anchored
		// to the top-left.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + cardType.getInterfaceNameFiber(i);
			// Fibers whose DD is not yes get no info panel, e.g. if only fiber 2 qualifies,
			// panFiberInfo holds one panel labelled with fiber 2's name.
			if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DD" + oidSuffix).equalsIgnoreCase("yes")) {

				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " " + Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix, oidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix, oidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix, oidSuffix, new Object[] { i }, null)
						.getMibForm(2));

				// The diagnostic readings for transmit power, receive power, sensitivity, margin
				// and temperature appear only when DDStatus is also yes; a 10-pixel strut and a
				// centered heading set them apart from the identity fields.
				if (agentNode.getMibPropertyValue(oidPrefix + "Fx" + i + "DDStatus" + oidSuffix).equalsIgnoreCase(
						"yes")) {
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix, oidSuffix, new Object[] { i },
							null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix, oidSuffix, new Object[] { i },
							null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix, oidSuffix, new Object[] { i },
							null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin", oidPrefix, oidSuffix, new Object[] { i },
							null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix, oidSuffix, new Object[] { i }, null)
							.getMibForm(2));
				}

				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The status table and the info row each take a full row; the info row would be empty with
		// no qualifying fiber, but getPropertiesPanels only builds this page when at least one
		// fiber qualifies.
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		// Draws the LEDs with the parent's spacing and flash handling, but shifted 5 pixels to the
		// left.
		super.paintLedIcon(g, axisX - 5, axisY, gapX, gapY, tuneY, isFlashLed);
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// The function panel holds two buttons, PortReset and SetToDefault, whose properties are
		// named with the prefix and suffix passed in.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetToDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LED_NAME[] getLedNames() {
		// The 2S type gets 8 LEDs, with loopback indicators for the line and client sides; the 3S
		// type gets 12, adding primary and secondary link and alarm, online path and protection
		// mode. Any other card type leaves the result null.
		LED_NAME[] ledNames = null;
		CardType cardType = getCardType();

		switch (cardType) {
		case CARD_2R4G_2S:
			ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.System, LED_NAME.Line_Link, LED_NAME.Line_LBT,
					LED_NAME.Line_Alarm, LED_NAME.Client_Link, LED_NAME.Client_LBT, LED_NAME.Client_Alarm };
			break;
		case CARD_2R4G_3S:
			ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.System, LED_NAME.Line_Link, LED_NAME.Line_Alarm,
					LED_NAME.Pri_Link, LED_NAME.Pri_Alarm, LED_NAME.Sec_Link, LED_NAME.Sec_Alarm, LED_NAME.Online_Pri,
					LED_NAME.Online_Sec, LED_NAME.Auto, LED_NAME.Semi };
			break;
		}

		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		// Picks each LED's colour from current MIB values: Power and System are always green, and
		// each state LED is green when its property matches the tested value and black otherwise.
		switch (ledName) {
		case Power: {
			return LedPanel.LED_GREEN;
		}
		case System: {
			return LedPanel.LED_GREEN;
		}
		case Online_Pri: {
			boolean isOnlinePri = false;
			// ActivePath drives the two Online LEDs: primary lights Online_Pri, secondary lights
			// Online_Sec, and any other value leaves both black.
			isOnlinePri = agentNode.isMibPropertyInCondition(oidPrefix + "ActivePath" + oidSuffix, "primary");
			if (isOnlinePri) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		}
		case Online_Sec: {
			boolean isOnlineSec = false;
			isOnlineSec = agentNode.isMibPropertyInCondition(oidPrefix + "ActivePath" + oidSuffix, "secondary");
			if (isOnlineSec) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		}
		case Auto: {
			boolean isAuto = false;
			// OpticFxPro drives the mode LEDs: auto lights Auto, semi-auto lights Semi, and any
			// other value leaves both black.
			isAuto = agentNode.isMibPropertyInCondition(oidPrefix + "OpticFxPro" + oidSuffix, "auto");
			if (isAuto) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		}
		case Semi: {
			boolean isSemi = false;
			isSemi = agentNode.isMibPropertyInCondition(oidPrefix + "OpticFxPro" + oidSuffix, "semi-auto");
			if (isSemi) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		}
		case Line_LBT:
		case Client_LBT: {
			boolean isLBAll = false;
			// With Lbsetting at all-enable both loopback LEDs are green; line-side-enable lights
			// only Line_LBT and primary-secondary-enable lights only Client_LBT.
			isLBAll = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix, "all-enable");

			switch (ledName) {
			case Line_LBT: {
				boolean isLBLine = false;
				isLBLine = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix, "line-side-enable");
				if (isLBLine || isLBAll) {
					return LedPanel.LED_GREEN;
				} else {
					return LedPanel.LED_BLACK;
				}
			}
			case Client_LBT: {
				boolean isLBClient = false;
				isLBClient = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix, "primary-secondary-enable");
				if (isLBClient || isLBAll) {
					return LedPanel.LED_GREEN;
				} else {
					return LedPanel.LED_BLACK;
				}
			}
			}
			return LedPanel.LED_BLACK;
		}
		case Line_Link:
		case Line_Alarm:
		case Pri_Link:
		case Pri_Alarm:
		case Sec_Link:
		case Sec_Alarm:
		case Client_Link:
		case Client_Alarm: {

			// Maps the LED to a fiber pair: Line uses fiber 1, Pri and Client share fiber 2, and
			// Sec uses fiber 3. The link index is zero-based and the alarm index one-based, so the
			// alarm index is always one more than the link index.
			int fiberIndexLink = 0;
			int fiberIndexAlarm = 0;
			switch (ledName) {
			case Line_Link:
			case Line_Alarm:
				fiberIndexLink = 0;
				fiberIndexAlarm = 1;
				break;
			case Pri_Link:
			case Pri_Alarm:
			case Client_Link:
			case Client_Alarm:
				fiberIndexLink = 1;
				fiberIndexAlarm = 2;
				break;
			case Sec_Link:
			case Sec_Alarm:
				fiberIndexLink = 2;
				fiberIndexAlarm = 3;
				break;
			}

			// Adding 1 to the link index makes both lookups name the same fiber, e.g. for Sec_Link
			// fiberIndexLink 2 gives Fx3Link and fiberIndexAlarm 3 gives Fx3TxFail; the link LED
			// is green only when Link is up.
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + (fiberIndexLink + 1) + "Link"
					+ oidSuffix, "up");
			boolean isFxAlarm = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndexAlarm
					+ "TxFail" + oidSuffix, "fail");

			switch (ledName) {
			case Line_Link:
			case Pri_Link:
			case Client_Link:
			case Sec_Link:
				if (isFxLink) {
					return LedPanel.LED_GREEN;
				} else {
					return LedPanel.LED_BLACK;
				}
			case Line_Alarm:
			case Pri_Alarm:
			case Sec_Alarm:
			case Client_Alarm:
				// If LB, LED blink
				// LED_Red
				if (getCardType() == CardType.CARD_2R4G_3S) {
					boolean isLBFxAll = false;
					boolean isLBLine = false;
					boolean isLBPriSec = false;

					isLBFxAll = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix, "all-enable");
					isLBLine = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix,
							"line-side-enable");
					isLBPriSec = agentNode.isMibPropertyInCondition(oidPrefix + "Lbsetting" + oidSuffix,
							"primary-secondary-enable");

					switch (ledName) {
					case Line_Alarm:
						if ((isLBLine || isLBFxAll) && isFlashLed) {
							return LedPanel.LED_RED;
						}
						break;
					case Pri_Alarm:
					case Sec_Alarm:
						if ((isLBPriSec || isLBFxAll) && isFlashLed) {
							return LedPanel.LED_RED;
						}
						break;
					case Client_Alarm:
						// None LED_RED for Client_Alarm
					}
					
				}

				// If Fiber Alarm, LED_Red
				if (isFxAlarm) {
					// A TxFail value of fail makes the alarm LED red whatever the flash phase;
					// without it the LED is black.
					return LedPanel.LED_RED;
				}

				// Other conditions, LED_BLACK
				return LedPanel.LED_BLACK;
			}
			return LedPanel.LED_BLACK;
		}
		}

		// LED names that no case above handles are drawn black.
		return LedPanel.LED_BLACK;
	}
}
