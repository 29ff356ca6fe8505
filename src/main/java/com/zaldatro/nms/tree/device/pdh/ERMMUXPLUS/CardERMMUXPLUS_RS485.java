/*
 * Builds the management view of an RS485 data card in an ERMMUXPLUS slot: a single Channel
 * configuration page, an empty function panel, and a painted front panel of LEDs. The per-channel
 * tables read MIB properties whose names come from templates such as "Ch%sRdStatus", filled with
 * the channel number and wrapped in the card's OID prefix and suffix. One channel count, taken
 * from the card type's data channel interface number, sets both the number of table rows and the
 * number of LED rows. LED colours come from testing MIB values against conditions such as "alarm",
 * "space" and "alt"; the flash flag decides whether an "alt" state lights.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_RS485 extends SlotERMMUXPLUS {

	public CardERMMUXPLUS_RS485(DeviceNode parentNode, int slotId,
			EmsAgent_ERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		EmsAgent_ERMMUXPLUS.CardType cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Any exception while building the channel page is replaced by an empty MIB page with the
		// same title, so the returned list always holds exactly one panel.
		try {
			vtPanels.add(getPropPanelChannel(Language.Channel, cardType,
					oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Channel));
		}
		return vtPanels;
	}
	
	private MibConfigPanel getPropPanelChannel(String panName,
			EmsAgent_ERMMUXPLUS.CardType cardType, String oidPrefix, String oidSuffix) {
		// The channel count bounds both loops below; if it is zero or negative, both tables get no
		// rows.
		int dataChannel = getCardType().getInterfaceNumDataChannel();
		MibConfigPanel panel = new MibConfigPanel(panName);
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= dataChannel; i++) {
			rowNameStatus.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each status row has two columns, the Rd and Td status of channel i; for example, i =
			// 3 reads "Ch3RdStatus" and "Ch3TdStatus".
			vtRowData.add(agentNode.getMibProperty("Ch%sRdStatus", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Ch%sTdStatus", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameStatus, vtDataStatus);

		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= dataChannel; i++) {
			rowNameSetting.add(Language.CH + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// This is the only property built here with " *" as its last argument; the other three
			// pass null.
			vtRowData.add(agentNode.getMibProperty("Ch%sConnE1Ts", oidPrefix,
					oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Ch%sLoop", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataSetting.add(vtRowData);

		}
		JPanel panSetting = panel.getMibHorizonTable(Language.Setting,
				rowNameSetting, vtDataSetting);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// REMAINDER makes every component added below fill a whole grid row, so status, setting,
		// message label and glue stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);

		panConfig.add(
				UIFormatter.getLabel(Language.Msg29,
						3), consts);
		// The glue takes all extra vertical weight and pushes the content to the top of the page.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix,
			String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		MibFunctionPanel panel = new MibFunctionPanel(vtGlobalButtons);
		return panel;
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// This returns an empty array, because paintLedIcon lays out this card's LEDs itself.
		return new LedPanel.LED_NAME[] {};
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		int rackId = getRack();
		int slotId = getSlot();
		int dataChannelNum = getCardType().getInterfaceNumDataChannel();
		// The prefix and suffix are looked up with rack, 0 and slot, and are shared by every LED
		// query below.
		String oidPrefix = ((AgentERMMUXPLUS) agentNode).getCardOidPrefix(
				rackId, 0, slotId);
		String oidSuffix = ((AgentERMMUXPLUS) agentNode).getCardOidSuffix(
				rackId, 0, slotId);
		// draw power and alarm leds
		Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();
		vtLedNames.add(LedPanel.LED_NAME.Power);
		vtLedNames.add(LedPanel.LED_NAME.Alarm);
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
		vtLedNames.toArray(ledNames);
		for (int i = 0; i < ledNames.length; i++) {
			LedPanel.LED_NAME ledName = ledNames[i];
			ImageIcon icon = getLedIcon(oidPrefix, oidSuffix, ledName,
					isFlashLed);
			// axisY grows by gapY only after the first LED, so Power is drawn at the starting y
			// and Alarm at y + gapY; the label sits gapX to the right, shifted down by tuneY.
			g.drawImage(icon.getImage(), axisX, axisY += (i == 0 ? 0 : gapY),
					icon.getImageObserver());
			g.drawString(ledName.toString(), axisX + gapX, axisY + tuneY);
		}
		// draw text
		axisY += 5;
		// This 20-pixel offset separates the RX column from the TX column in both the header and
		// the channel rows.
		int ledGapX = 20;
		g.drawString("RX", axisX, (axisY += gapY) + tuneY);
		g.drawString("TX", axisX + ledGapX, axisY + tuneY);
		// draw led icon
		axisY += 2;
		for (int i = 1; i <= dataChannelNum; i++) {
			ImageIcon icon = getLedIconCH(oidPrefix, oidSuffix, 1, i,
					isFlashLed);
			// Each channel row sits one gapY lower than the last; for example, with gapY = 12,
			// channel 1 is 14 pixels below the RX/TX header (2 plus 12) and channel 2 is 26 below.
			g.drawImage(icon.getImage(), axisX, axisY += gapY,
					icon.getImageObserver());
			icon = getLedIconCH(oidPrefix, oidSuffix, 2, i, isFlashLed);
			g.drawImage(icon.getImage(), axisX + ledGapX, axisY,
					icon.getImageObserver());
			g.drawString("CH" + i, axisX + ledGapX + gapX, axisY + tuneY);
		}

	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Power is always green; Alarm is red only when CardAlarm meets the "alarm" condition;
		// every other case falls through to black.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Alarm: {
			boolean isAlarmOn = agentNode
					.isMibPropertyInCondition(oidPrefix + "CardAlarm"
							+ oidSuffix, "alarm");
			if (isAlarmOn) {
				return LedPanel.LED_RED;
			}
			break;
		}
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

	protected ImageIcon getLedIconCH(String oidPrefix, String oidSuffix,
			int ledType, int channelId, boolean isFlashLed) {
		boolean isRDSpace;
		boolean isTDSpace;
		boolean isRDAlt;
		boolean isTDAlt;
		// ledType 1 reads the channel's RdStatus and 2 its TdStatus; the LED is green on "space",
		// or on "alt" only while isFlashLed is true, and any other type is black.
		switch (ledType) {
		case 1:
			isRDSpace = agentNode.isMibPropertyInCondition(oidPrefix + "Ch"
					+ channelId + "RdStatus" + oidSuffix, "space");
			isRDAlt = agentNode.isMibPropertyInCondition(oidPrefix + "Ch"
					+ channelId + "RdStatus" + oidSuffix, "alt");
			if (isRDSpace || (isRDAlt && isFlashLed)) {
				return LedPanel.LED_GREEN;
			}
			break;
		case 2:
			isTDSpace = agentNode.isMibPropertyInCondition(oidPrefix + "Ch"
					+ channelId + "TdStatus" + oidSuffix, "space");
			isTDAlt = agentNode.isMibPropertyInCondition(oidPrefix + "Ch"
					+ channelId + "TdStatus" + oidSuffix, "alt");
			if (isTDSpace || (isTDAlt && isFlashLed)) {
				return LedPanel.LED_GREEN;
			}
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
