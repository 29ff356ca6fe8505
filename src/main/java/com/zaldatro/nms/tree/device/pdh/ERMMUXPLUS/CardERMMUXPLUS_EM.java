/*
 * Builds the configuration view and the LED states for a card in a slot. It reads agent values by
 * names formed as oidPrefix + field + oidSuffix. getPropertiesPanels wraps getPropPanelChannel,
 * which stacks three parts: per-channel interface status, a per-channel settings table, and a
 * message block chosen by the card firmware version. getLedIcon maps each LED to an icon from
 * agent property conditions, and the function panel offers no buttons.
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

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_EM extends SlotERMMUXPLUS {

	public CardERMMUXPLUS_EM(DeviceNode parentNode, int slotId,
			EmsAgent_ERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels
					.add(getPropPanelChannel(Language.Channel, oidPrefix, oidSuffix));
		} catch (Exception e) {
			// If building the channel panel throws for any reason, an empty MIB page with the same
			// title takes its place, so the result still holds one panel.
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Channel));
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelChannel(String panName, String oidPrefix,
			String oidSuffix) {
		// dataChannel bounds both loops below; if it is zero, the status panel and the table get
		// no entries.
		int dataChannel = this.getCardType().getInterfaceNumDataChannel();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		for (int i = 1; i <= dataChannel; i++) {
			panStatus.add(agentNode.getMibProperty(
							oidPrefix + "Ch" + i + "InterfaceStatus" + oidSuffix,
							Language.CH + i).getMibForm());
		}

		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();

		for (int i = 1; i <= dataChannel; i++) {
			rowNameStatus.add(Language.CH + i);

			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Each row holds four columns in a fixed order: connected E1 timeslots, loop, Tx level
			// and Rx level. Each pattern gets the channel number i as its argument.
			vtRowData.add(agentNode.getMibProperty("Ch%sConnE1Ts", oidPrefix,
					oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Ch%sLoop", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Ch%sTxLevel", oidPrefix,
					oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Ch%sRxLevel", oidPrefix,
					oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtDataStatus.add(vtRowData);
		}

		JPanel panTable = panel.getMibHorizonTable(rowNameStatus, vtDataStatus);
		JPanel panSetting = panel
				.getMibVerticalPanel(Language.Setting, false);
		panSetting.add(Box.createVerticalStrut(10));
		panSetting.add(panTable);

		// strip any version prefix before comparing the firmware number
		String cardFW = agentNode.getMibPropertyValue(oidPrefix + "CardVer"
				+ oidSuffix);
		// Each case of the prefix is stripped, so "Ver5.10" and "v5.10" both become "5.10".
		cardFW = cardFW.replace("ver", "");
		cardFW = cardFW.replace("Ver", "");
		cardFW = cardFW.replace("v", "");
		cardFW = cardFW.replace("V", "");
		// String.compareTo is negative only when the text sorts before "5.00", so this is true for
		// zero or positive results. The comparison is by characters, not by number: "5.10" gives
		// true and "4.20" gives false.
		boolean isCard50 = (cardFW.compareTo("5.00") > -1);

		JPanel panMsg = panel.getMibVerticalPanel();
		panMsg.add(UIFormatter.getLabel(Language.Msg29, 3));
		if (isCard50) {
			panMsg.add(UIFormatter.getLabel(Language.Msg223, 3));
			panMsg.add(UIFormatter.getLabel(Language.Msg224, 3));
		} else {
			panMsg.add(UIFormatter.getLabel(Language.Msg30, 3));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// REMAINDER puts each of the three panels on its own row, in this order.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panMsg, consts);
		// fill the remaining space
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// The vector is left empty, so the function panel has no global buttons.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// The array order sets the LED order. There are always six channel LEDs, whatever the
		// card's data-channel count.
		LedPanel.LED_NAME[] ledNames = { LedPanel.LED_NAME.Power,
				LedPanel.LED_NAME.Alarm, LedPanel.LED_NAME.CH1,
				LedPanel.LED_NAME.CH2, LedPanel.LED_NAME.CH3,
				LedPanel.LED_NAME.CH4, LedPanel.LED_NAME.CH5,
				LedPanel.LED_NAME.CH6 };
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		// Power is always green. Alarm is red when CardAlarm is in "alarm". A channel LED is green
		// when its status is "active", or when it is "alarm" and isFlashLed is true, so an alarmed
		// channel is green only on flash calls. Every other case falls through to black.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Alarm:
			boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "CardAlarm" + oidSuffix, "alarm");
			if (isAlarmOn) {
				return LedPanel.LED_RED;
			}
			break;
		case CH1:
		case CH2:
		case CH3:
		case CH4:
		case CH5:
		case CH6:
			int chIndex = ledName.getInterfaceIndex();
			boolean isActive = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Ch" + chIndex + "InterfaceStatus" + oidSuffix, "active");
			boolean isAlarm = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Ch" + chIndex + "InterfaceStatus" + oidSuffix, "alarm");
			if(isActive || (isAlarm && isFlashLed))
				return LedPanel.LED_GREEN;
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
