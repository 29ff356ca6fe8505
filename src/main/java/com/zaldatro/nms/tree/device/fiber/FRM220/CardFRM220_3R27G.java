/*
 * Builds the management views for the two variants of one FRM220 fiber card, CARD_3R27G_2S and
 * CARD_3R27G_3S. It produces property tabs for device settings, per-fiber status and settings, and
 * SFP details, plus a function panel with a reset button and the LED faceplate. Every value is
 * read through agentNode with a key made of objTreeName, a property name and strIndex. Per-fiber
 * names are templates filled with the fiber number, running from 1 to the card type's fiber count.
 * The card variant chooses which settings and which LEDs appear, and each LED's colour is derived
 * on demand from the same MIB values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RED;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220.Card;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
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
import javax.swing.SwingConstants;

/**
 * The variant is fixed by the Card given to the constructor and read back through getCardType() in
 * every builder below.
 */
public class CardFRM220_3R27G extends SlotFRM220 {

	public CardFRM220_3R27G(DeviceNode parentNode, int slotId,
			int remoteLinkId, Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String objTreeName,
			String strIndex) {
		// Fibers are numbered from 1 to fiberNum inclusive, and the same numbering is used for the
		// MIB keys here and in the page builders.
		int fiberNum = getCardType().getInterfaceNumFiber();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// device
		try {
			// Each page is built inside its own try, so an exception in one builder yields an
			// empty page with the same title instead of losing the other tabs.
			vtPanels.add(getPropPanelDevice(Language.Device, objTreeName,
					strIndex));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		// fiber
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, objTreeName,
					strIndex));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// sfp page, added once if any fiber reports an SFP
		for (int i = 1; i <= fiberNum; i++) {
			// For fiber 2 the key checked is objTreeName + "Fx2DD" + strIndex, and the SFP page is
			// added only if it equals "yes".
			boolean isFxDD = agentNode.isMibPropertyInCondition(objTreeName
					+ "Fx" + i + "DD" + strIndex, "yes");
			if (isFxDD) {
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, objTreeName,
							strIndex));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				// The break limits this to a single SFP page even when several fibers report an
				// SFP, because that page itself lists every fiber.
				break;
			}
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName,
			String objTreeName, String strIndex) {
		 Card cardType = getCardType();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// The protection value is read first because it decides whether ActivePath is shown below.
		boolean isProtectOff = agentNode.isMibPropertyInCondition(objTreeName
				+ "OpticFxPro" + strIndex, "off");

		// setting info
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("DeviceActive",
				objTreeName, strIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("LossPropagation",
				objTreeName, strIndex).getMibForm());
		// Only the 3S variant has the protection setting; ActivePath appears only when that
		// setting is "off".
		if (cardType == Card.CARD_3R27G_3S) {
			panSetting.add(agentNode.getMibProperty("OpticFxPro",
					objTreeName, strIndex).getMibForm());
			if (isProtectOff) {
				panSetting.add(agentNode.getMibProperty(
						"ActivePath", objTreeName, strIndex).getMibForm());
			}
		}
		panSetting.add(agentNode.getMibProperty("Lbsetting",
				objTreeName, strIndex).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate",
				objTreeName, strIndex).getMibForm());

		// general panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Gridwidth 1 keeps the settings block in the first column; the glue that follows has
		// weighty 1 and spans the rest of the row, so it takes the spare height and holds the
		// content at the top.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds two tables with one row per fiber: live status, then alarm settings.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String objTreeName,
			String strIndex) {
		Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// status info
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowName.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The %s in the property name is filled from the Object array, here the fiber number
			// i, so fiber 3 reads the Fx3Link column.
			vtRowData.add(agentNode.getMibProperty("Fx%sLink",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sTxFail",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtData.add(vtRowData);
		}
		// rowName and vtData grow together in the loop, so row k of the table pairs the k-th fiber
		// name with the k-th list of columns.
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowName,
				vtData);

		// setting info
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameSetting
					.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting,
				rowNameSetting, vtDataSetting);

		// general panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status table spans the whole first row, and the settings table then sits alone in
		// the first column of the next row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Shows a status table for all fibers, then a separate info block only for fibers whose DD
	 * value is "yes". A diagnostics section is added to a block only when that fiber's DDStatus is
	 * also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String objTreeName,
			String strIndex) {
		Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// status
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameStatus.add(Language.Fiber + " " + cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",
					objTreeName, strIndex, new Object[] { i }, null)
					.getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameStatus, vtDataStatus);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		// With the default relative gridx and gridy, each fiber's info block is placed to the
		// right of the previous one in a single row.
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;

		// info
		JPanel panSFPInfo;
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " "
					+ cardType.getInterfaceNameFiber(i);
			// This comparison ignores case. If this lookup throws, the exception reaches
			// getPropertiesPanels, which puts an empty SFP page in place of this one.
			if (agentNode.getMibPropertyValue(objTreeName + "Fx" + i + "DD"
					+ strIndex).equalsIgnoreCase("yes")) {
				panSFPInfo = panel.getMibVerticalPanel(fiberName + " "
						+ Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", objTreeName, strIndex, new Object[] { i }, null).getMibForm(2));
				// digital diagnostic
				if (agentNode.getMibPropertyValue(objTreeName + "Fx" + i
						+ "DDStatus" + strIndex).equalsIgnoreCase("yes")) {
					// The strut and the centred label set the diagnostic readings apart from the
					// static SFP data in the same block.
					panSFPInfo.add(Box.createVerticalStrut(10));
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
							SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR",
							objTreeName, strIndex, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR",
							objTreeName, strIndex, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens",
							objTreeName, strIndex, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin",
							objTreeName, strIndex, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp",
							objTreeName, strIndex, new Object[] { i }, null)
							.getMibForm(2));
				}
				// One constraints object is reused for every block; only the relative placement
				// moves each block to the next cell.
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Both components use REMAINDER, so the status table and the row of fiber blocks each take
		// a full row of their own.
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String objTreeName, String strIndex) {
		// The only global action offered is PortReset.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// reset function
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset",
				objTreeName, strIndex).getMibButton(true));

		// function panel
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);

		return panFunction;
	}

	@Override
	protected void paintLedIcon(Graphics g, int paddingLeft, int paddingTop,
			int gapX, int gapY, int baseY, boolean isFlashReversal) {
		// Draws the standard LEDs shifted 5 pixels left, with each horizontal gap 3 pixels smaller
		// and every other argument unchanged.
		super.paintLedIcon(g, paddingLeft-5, paddingTop, gapX-3, gapY, baseY,
				isFlashReversal);
	}

	@Override
	protected LED_NAME[] getLedNames() {
		// Stays null for any card type other than the two variants handled in the switch.
		LED_NAME[] ledNames = null;
		Card cardType = getCardType();
		switch (cardType) {
		case CARD_3R27G_2S:
			ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.ACT,
					LED_NAME.Line_Link, LED_NAME.Client_Link, LED_NAME.Line_LBT,
					LED_NAME.Client_LBT, LED_NAME.Line_Alarm,
					LED_NAME.Client_Alarm };
			break;
		case CARD_3R27G_3S:
			 ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.ACT,
			 LED_NAME.MGT, LED_NAME.LBT, LED_NAME.Line_Link,
			 LED_NAME.Pri_Link, LED_NAME.Sec_Link, LED_NAME.Line_Alarm,
			 LED_NAME.Pri_Alarm, LED_NAME.Sec_Alarm, LED_NAME.Online_Pri,
			 LED_NAME.Online_Sec };
			break;
		}
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String objTreeName, String strIndex,
			LED_NAME ledName, boolean isFlashReversal) {
		// Any case that does not return a colour falls out of the switch to LED_BLACK, the unlit
		// state.
		switch (ledName) {
		// power and act always on
		case Power:
		case ACT:
		case MGT:
			return LED_GREEN;
		case Client_Alarm:
		case Line_Alarm:
		case Sec_Alarm:
		case Pri_Alarm:
			// Maps each alarm LED to a fiber: Line is fiber 1, Client (2S) and Pri (3S) are fiber
			// 2, and Sec is fiber 3. For example, Pri_Alarm turns red when the Fx2TxFail value is
			// "fail".
			int fiberIndexAlarm = 0;
			switch (ledName) {
			case Line_Alarm:
				fiberIndexAlarm = 1;
				break;
			case Client_Alarm:
			case Pri_Alarm:
				fiberIndexAlarm = 2;
				break;
			case Sec_Alarm:
				fiberIndexAlarm = 3;
				break;
			}
			boolean isFxAlarm = agentNode.isMibPropertyInCondition(objTreeName
					+ "Fx" + fiberIndexAlarm + "TxFail" + strIndex, "fail");
			// Alarm LEDs have no green state; they are either red on a transmit failure or black.
			if (isFxAlarm) {
				return LED_RED;
			}
			break;
		case Client_LBT:
		case Line_LBT:
		case LBT:
			// Lbsetting holds one value, and "line-client-enable" lights both the Client and Line
			// loopback LEDs.
			boolean isLBAll = agentNode.isMibPropertyInCondition(objTreeName
					+ "Lbsetting" + strIndex, "line-client-enable");
			switch (ledName) {
			case Client_LBT:
				boolean isLBClient = agentNode.isMibPropertyInCondition(
						objTreeName + "Lbsetting" + strIndex, "client-side-enable");
				if (isLBClient || isLBAll) {
					return LED_GREEN;
				}
				break;
			case Line_LBT:
				boolean isLBLine = agentNode.isMibPropertyInCondition(
						objTreeName + "Lbsetting" + strIndex, "line-side-enable");
				if (isLBLine || isLBAll) {
					return LED_GREEN;
				}
				break;
			case LBT:
				// The single LBT LED of the 3S variant lights only when loopback is enabled on
				// both sides.
				if (isLBAll) {
					return LED_GREEN;
				}
			}
			break;
		case Client_Link:
		case Line_Link:
		case Pri_Link:
		case Sec_Link:
			// Uses the same fiber mapping as the alarm LEDs; the LED is green only when the link
			// value is "up".
			int fiberIndexLink = 0;
			switch (ledName) {
			case Line_Link:
				fiberIndexLink = 1;
				break;
			case Client_Link:
			case Pri_Link:
				fiberIndexLink = 2;
				break;
			case Sec_Link:
				fiberIndexLink = 3;
				break;
			}
			boolean isFxLink = agentNode.isMibPropertyInCondition(objTreeName
					+ "Fx" + fiberIndexLink + "Link" + strIndex, "up");
			if (isFxLink) {
				return LED_GREEN;
			}
			break;
		case Online_Pri:
			// Both online LEDs read the single ActivePath value, so at most one of them is lit:
			// "primary" lights Online_Pri and "secondary" lights Online_Sec.
			boolean isOnlinePri = agentNode.isMibPropertyInCondition(objTreeName
					+ "ActivePath" + strIndex, "primary");
			if (isOnlinePri) {
				return LED_GREEN;
			}
			break;
		case Online_Sec:
			boolean isOnlineSec = agentNode.isMibPropertyInCondition(objTreeName
					+ "ActivePath" + strIndex, "secondary");
			if (isOnlineSec) {
				return LED_GREEN;
			}
			break;
		}
		return LED_BLACK;
	}


}
