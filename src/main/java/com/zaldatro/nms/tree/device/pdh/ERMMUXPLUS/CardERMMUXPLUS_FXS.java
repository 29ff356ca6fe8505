/*
 * Builds the management view of an FXS card in an ERMMUXPLUS slot: one Channel property page, an
 * empty function panel and a set of front-panel LEDs. The property page has a status row and a
 * settings table with one entry per data channel, where the channel count comes from the card
 * type. MIB names are built from the given prefix and suffix around "Ch<n>…". LED colours are
 * worked out on each call from the same per-channel InterfaceStatus properties and a CardAlarm
 * property, read through agentNode.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_FXS extends SlotERMMUXPLUS {

	public CardERMMUXPLUS_FXS(DeviceNode parentNode, int slotId,
			EmsAgent_ERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// If building the channel page throws, an empty MIB page with the same title is added
		// instead, so the returned vector holds one panel either way.
		try {
			vtPanels.add(getPropPanelChannel(Language.Channel, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Channel));
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelChannel(String panName,
			String oidPrefix, String oidSuffix) {

		// This count drives both loops, and channels are numbered from 1. For example, 4 gives Ch1
		// to Ch4, while 0 leaves the status row and the table empty.
		int dataChannel = getCardType().getInterfaceNumDataChannel();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Setting: Interface status
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		for (int i = 1; i <= dataChannel; i++) {
			panStatus
					.add(agentNode.getMibProperty(
							oidPrefix + "Ch" + i + "InterfaceStatus" + oidSuffix,
							Language.CH + i).getMibForm());
		}

		// Setting: Interface setting
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= dataChannel; i++) {
			rowNameStatus.add(Language.CH + i);

			// Each row adds the same two columns in the same order, so the columns line up across
			// rows and each row matches its name in rowNameStatus.
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty(
					"Ch%sConnE1Ts",oidPrefix, oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtRowData.add(agentNode.getMibProperty(
					"Ch%sWorkMode",oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panSetting = panel
				.getMibHorizonTable(Language.Setting, rowNameStatus, vtDataStatus);

		// -- Add to panel
		JPanel panConfig = panel.getConfigurationPanel();
		// -- Set view for sub-panels
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER gives each sub-panel a full row, so the status row, the settings table and the
		// message label stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(UIFormatter.getLabel(Language.Msg29, 3), consts);

		consts.weighty = 1; // let the glue take the remaining vertical space
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;

	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		// No buttons are added, so the function panel has no global buttons.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LED_NAME[] getLedNames() {
		// There are always six channel LEDs, whatever the card type's channel count, and each one
		// reads its own Ch<n>InterfaceStatus property.
		LED_NAME[] ledNames = { LED_NAME.Power, LED_NAME.Alarm, LED_NAME.CH1,
				LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5,
				LED_NAME.CH6 };
		return ledNames;
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LED_NAME ledName, boolean isFlashLed) {
		// For Power, channels and Alarm
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case CH1:
		case CH2:
		case CH3:
		case CH4:
		case CH5:
		case CH6:
			// The channel number comes from the LED itself. For example, CH3 reads prefix +
			// "Ch3InterfaceStatus" + suffix.
			int chIndex = ledName.getInterfaceIndex();
			boolean isActive = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Ch" + chIndex + "InterfaceStatus" + oidSuffix, "active");
			boolean isAlarm = agentNode.isMibPropertyInCondition(oidPrefix + "Ch"
					+ chIndex + "InterfaceStatus" + oidSuffix, "alarm"); 
			// An active channel shows steady green. A channel in alarm shows green only when
			// isFlashLed is true and black otherwise, so it blinks green and black.
			if(isActive)
				return LedPanel.LED_GREEN;
			else if(isAlarm && isFlashLed)
				return LedPanel.LED_GREEN;
			break;
		// The Alarm LED is red only when CardAlarm is in the alarm condition. Otherwise it, like
		// any LED not matched by the switch, falls through to black.
		case Alarm:
			boolean isAlarmOn = agentNode.isMibPropertyInCondition(oidPrefix
					+ "CardAlarm" + oidSuffix, "alarm");
			if(isAlarmOn){
				return LedPanel.LED_RED;
			}
		}

		return LedPanel.LED_BLACK;

	}

}
