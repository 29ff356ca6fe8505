/*
 * Builds the management view for one FRM220 card type that carries both E1 and T1 lines. It
 * provides Device, E1 and T1 property tabs, a function panel with two buttons, an ordered LED
 * list, and the colour of each LED. Every field and LED value is looked up through agentNode. Each
 * OID is formed from the caller's mibOIDPrefix, a property name, and mibOIDEnd. The Device tab's
 * layout depends on two property values read while it is being built.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_FTEC extends SlotFRM220 {

	/**
	 * Hands all arguments to SlotFRM220 unchanged; this class adds no fields of its own.
	 */
	public CardFRM220_FTEC(DeviceNode parentNode, int cardID,
			int remoteYxPosition, EmsAgentFRM220.CardType cardType) {
		super(parentNode, cardID, remoteYxPosition, cardType);
	}

	/**
	 * Always returns three tabs in the order Device, E1, T1. Each builder sits in its own try
	 * block, so an exception in one is replaced by an empty page with the same title. The other
	 * tabs are still built, and the tab count and order never change.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibOIDPrefix,
			String mibOIDEnd) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, mibOIDPrefix,
					mibOIDEnd));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelE1(Language.E1, mibOIDPrefix, mibOIDEnd));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		try {
			vtPanels.add(getPropPanelT1(Language.T1, mibOIDPrefix, mibOIDEnd));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.T1));
		}

		return vtPanels;
	}

	/**
	 * The layout reflects the Signalingmode and E1Frame values as they stand when this runs.
	 * Nothing here re-reads them later, so a changed value shows only when the panel is built
	 * again.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			String mibOIDPrefix, String mibOIDEnd) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus
				.add(agentNode.getMibProperty("SystemOKSTS", mibOIDPrefix,
						mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("TestSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		// When the signalling mode is "according-abcd", four extra bit fields are shown: A and C
		// in the left column, B and D in the right.
		boolean isABCD = agentNode.isMibPropertyInCondition(mibOIDPrefix
				+ "Signalingmode" + mibOIDEnd, "according-abcd");
		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("PortActive", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting1
				.add(agentNode.getMibProperty("FrontpanelLoopback",
						mibOIDPrefix, mibOIDEnd).getMibForm());
		if (isABCD) {
			// These four calls differ only in the letter filled into the "SignalingBit%s" template
			// and the trailing text argument.
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s",
					mibOIDPrefix, mibOIDEnd, new Object[] { "A" }, " A")
					.getMibForm());
			panSetting1.add(agentNode.getMibProperty("SignalingBit%s",
					mibOIDPrefix, mibOIDEnd, new Object[] { "C" }, " C")
					.getMibForm());
		}
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("Timesource", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting2.add(agentNode.getMibProperty("Signalingmode", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		if (isABCD) {
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s",
					mibOIDPrefix, mibOIDEnd, new Object[] { "B" }, " B")
					.getMibForm());
			panSetting2.add(agentNode.getMibProperty("SignalingBit%s",
					mibOIDPrefix, mibOIDEnd, new Object[] { "D" }, " D")
					.getMibForm());
		}
		// Both setting columns sit side by side, with a 20-pixel strut between them.
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);

		// Under "cas" framing, timeslot 16 gets no checkbox. A 15-pixel strut takes its place, so
		// slots 17 to 31 keep the same columns as in other framings.
		boolean isE1CAS = agentNode.isMibPropertyInCondition(mibOIDPrefix
				+ "E1Frame" + mibOIDEnd, "cas");
		JPanel panTimeSlot = panel.getMibHorizonPanel(Language.SourceE1TimeSlot);
		// Runs i from 1 to 31 inclusive. That gives 31 checkboxes, or 30 plus one gap under CAS.
		// For example, with CAS on, i=16 adds the strut, and i=17 adds the checkbox filled with
		// 17.
		for (int i = 1; i <= 31; i++) {
			// timeslot 16 carries signaling in CAS framing
			if (i == 16 && isE1CAS) {
				panTimeSlot.add(Box.createHorizontalStrut(15));
			} else {
				panTimeSlot.add(agentNode.getMibProperty("E1Timeslot%s",
						mibOIDPrefix, mibOIDEnd, new Object[] { i }, i)
						.getMibCheckBox(1));
			}
		}

		// Only column 1 receives rowName, so the Data and Voice row labels appear once, at the
		// left edge. Columns 2 to 24 get null. Unlike the other fields, each OID here is built in
		// full inline. For example, i=5 gives mibOIDPrefix + "DataVoice5" + mibOIDEnd, with the
		// label "5".
		String[] rowName = new String[] { Language.Data, Language.Voice };
		JPanel panData = panel.getMibHorizonPanel(Language.DataOrVoice);
		for (int i = 1; i <= 24; i++) {
			panData.add(agentNode
					.getMibProperty(mibOIDPrefix + "DataVoice" + i + mibOIDEnd, i + "")
					.getMibRadioBtGroup((i == 1) ? rowName : null, i + ""));
		}

		// REMAINDER gives each section a full row of its own, stacked top to bottom: status,
		// settings, timeslots, data/voice.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panTimeSlot, consts);
		panConfig.add(panData, consts);
		// The trailing glue has weighty 1, so it takes up any spare height and keeps the sections
		// packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * E1 tab. The four status fields share one flow row with zero gaps, and the six settings are
	 * split three and three across two columns.
	 */
	private MibConfigPanel getPropPanelE1(String panName, String mibOIDPrefix,
			String mibOIDEnd) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("E1SignalSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1SyncSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AisSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("E1AlarmSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());

		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("E1Frame", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting1.add(agentNode.getMibProperty("E1Crc4", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting1.add(agentNode.getMibProperty("UnUsedTimeslot", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("E1LineCode", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1LineImpedance",
				mibOIDPrefix, mibOIDEnd).getMibForm());
		panSetting2.add(agentNode.getMibProperty("E1Loopback", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);

		// Uses the same stacking as the Device tab: status, then settings, then weighted glue at
		// the bottom.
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
	 * T1 tab. It has the same shape as the E1 tab, but with only four settings, two per column. A
	 * line-build field replaces impedance, and there is no unused-timeslot field.
	 */
	private MibConfigPanel getPropPanelT1(String panName, String mibOIDPrefix,
			String mibOIDEnd) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("T1SignalSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1SyncSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AisSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panStatus.add(agentNode.getMibProperty("T1AlarmSTS", mibOIDPrefix,
				mibOIDEnd).getMibForm());

		JPanel panSetting1 = panel.getMibVerticalPanel();
		panSetting1.add(agentNode.getMibProperty("T1Frame", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting1.add(agentNode.getMibProperty("T1LineCode", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		JPanel panSetting2 = panel.getMibVerticalPanel();
		panSetting2.add(agentNode.getMibProperty("T1LineBuild", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		panSetting2.add(agentNode.getMibProperty("T1Loopback", mibOIDPrefix,
				mibOIDEnd).getMibForm());
		JPanel panSetting = panel.getMibHorizonPanel(Language.Setting);
		panSetting.add(panSetting1);
		panSetting.add(Box.createHorizontalStrut(20));
		panSetting.add(panSetting2);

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
	 * Builds two global buttons, port reset first and set-to-default second; both pass true to
	 * getMibButton.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String mibOIDPrefix,
			String mibOIDEnd) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", mibOIDPrefix,
				mibOIDEnd).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault",
				mibOIDPrefix, mibOIDEnd).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Lists eleven LEDs: power, system and test, then the four T1 indicators, then the four E1
	 * indicators. getLedIcon has a case for each of them.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] {
				LedPanel.LED_NAME.Power, LedPanel.LED_NAME.SYS,
				LedPanel.LED_NAME.Test, LedPanel.LED_NAME.T1_Signal,
				LedPanel.LED_NAME.T1_Sync, LedPanel.LED_NAME.T1_AIS,
				LedPanel.LED_NAME.T1_Alarm, LedPanel.LED_NAME.E1_Signal,
				LedPanel.LED_NAME.E1_Sync, LedPanel.LED_NAME.E1_AIS,
				LedPanel.LED_NAME.E1_Alarm };
		return ledNames;
	}

	/**
	 * Pulls the LED row 3 pixels to the left and shrinks each horizontal gap by 3. For example,
	 * startX 10 and gapX 12 become 7 and 9. The vertical values and the thread flag pass through
	 * unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int startX, int startY, int gapX,
			int gapY, int paintLedY, boolean isThread) {
		super.paintLedIcon(g, startX - 3, startY, gapX - 3, gapY, paintLedY,
				isThread);
	}

	/**
	 * Reads one property per LED and maps it to a colour with a case-insensitive comparison. Power
	 * is always green. SYS turns green when SystemOKSTS is "have". Test, AIS and Alarm turn red on
	 * "have", while Signal and Sync turn red on "loss".
	 */
	@Override
	protected ImageIcon getLedIcon(String mibOIDPrefix, String mibOIDEnd,
			LedPanel.LED_NAME ledName, boolean isThread) {

		switch (ledName) {
		case E1_Signal:
			String e1Sig = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "E1SignalSTS" + mibOIDEnd);
			// The comparison ignores case, so "LOSS" and "Loss" also light red.
			if (e1Sig.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			break;
		case E1_Sync:
			String e1Sync = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "E1SyncSTS" + mibOIDEnd);
			if (e1Sync.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			break;
		case E1_AIS:
			String e1AIS = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "E1AisSTS" + mibOIDEnd);
			if (e1AIS.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			break;
		case E1_Alarm:
			String e1Alarm = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "E1AlarmSTS" + mibOIDEnd);
			if (e1Alarm.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			break;
		case Power:
			return LedPanel.LED_GREEN;
		case SYS:
			String ledSys = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "SystemOKSTS" + mibOIDEnd);
			// SYS is the only LED besides Power that can be green, and it never turns red.
			if (ledSys.equalsIgnoreCase("have"))
				return LedPanel.LED_GREEN;
			break;
		case T1_Signal:
			String t1Sig = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "T1SignalSTS" + mibOIDEnd);
			if (t1Sig.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			break;
		case T1_Sync:
			String t1Sync = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "T1SyncSTS" + mibOIDEnd);
			if (t1Sync.equalsIgnoreCase("loss"))
				return LedPanel.LED_RED;
			break;
		case T1_AIS:
			String t1AIS = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "T1AisSTS" + mibOIDEnd);
			if (t1AIS.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			break;
		case T1_Alarm:
			String t1Alarm = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "T1AlarmSTS" + mibOIDEnd);
			if (t1Alarm.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			break;
		case Test:
			String ledTest = agentNode.getMibPropertyValue(mibOIDPrefix
					+ "TestSTS" + mibOIDEnd);
			if (ledTest.equalsIgnoreCase("have"))
				return LedPanel.LED_RED;
			break;
		// An LED name without a case here still ends up black below.
		default:
			break;
		}
		// Reached by every case that did not return early, meaning any value other than the one
		// tested, and by the default branch. The LED is then shown black.
		return LedPanel.LED_BLACK;
	}

}
