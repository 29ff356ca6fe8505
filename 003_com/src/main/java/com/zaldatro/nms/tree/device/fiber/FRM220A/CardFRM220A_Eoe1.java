/*
 * Builds the Swing views for one card in a slot: three property panels, a panel of two global
 * action buttons, and the front-panel LED states. Every widget and LED reads through agentNode,
 * keyed by a MIB property name plus the mibVal1 and mibVal2 suffixes the caller passes in, so one
 * card must get the same pair in every call. getPropertiesPanels fixes the order of the panels,
 * getLedNames fixes which LEDs exist and in what order, and getLedIcon maps each of those names to
 * a colour from the property's current value.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220A_Eoe1 extends SlotFRM220A {

	/**
	 * Passes every argument straight to SlotFRM220A and keeps no state of its own, so each view
	 * depends only on agentNode and the suffixes.
	 */
	public CardFRM220A_Eoe1(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgentFRM220A.CardType cardTypeId) {
		super(parentNode, slotId, remoteLinkId, cardTypeId);
	}
	
	/**
	 * Returns E1, UTP and RMON panels in that order, each built anew per call, so the framed check
	 * in the E1 panel reflects the value at call time.
	 */
	protected Vector<MibConfigPanel> getPropertiesPanels(String mibVal1, String mibVal2) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		vtPanels.add(getPropPanelE1(Language.E1, mibVal1, mibVal2));
		vtPanels.add(getPropPanelUTP(Language.UTP, mibVal1, mibVal2));
		vtPanels.add(getPropPanelRMON(Language.RMON1, mibVal1, mibVal2));

		return vtPanels;
	}

	/**
	 * Stacks status, settings, an optional testing panel and an optional timeslot grid in one
	 * GridBag column, choosing the optional parts from the site id and the current frame value.
	 */
	private MibConfigPanel getPropPanelE1(String panelTitle, String mibVal1, String mibVal2) {
		MibConfigPanel panel = new MibConfigPanel(panelTitle);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Signal", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sync", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("ReAis", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("LinecodeViolation", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("LOMF", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoPwAb", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("BertErr", mibVal1, mibVal2).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// Only site 0 gets PortActive and Frame at the top of the settings list; other sites see
		// the remaining six settings.
		if (getSiteId()==0) {
			panSetting.add(agentNode.getMibProperty("PortActive", mibVal1, mibVal2).getMibForm());
			panSetting.add(agentNode.getMibProperty("Frame", mibVal1, mibVal2).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Framer", mibVal1, mibVal2).getMibForm());
		panSetting.add(agentNode.getMibProperty("Linecode", mibVal1, mibVal2).getMibForm());
		panSetting.add(agentNode.getMibProperty("IdelCode", mibVal1, mibVal2).getMibForm());
		panSetting.add(agentNode.getMibProperty("LineImpedance", mibVal1, mibVal2).getMibForm());
		panSetting.add(agentNode.getMibProperty("TimeSource", mibVal1, mibVal2).getMibForm());
		panSetting.add(agentNode.getMibProperty("Ais", mibVal1, mibVal2).getMibForm());

		JPanel panTestSetting = null;
		// The testing panel exists only for site 0; otherwise it stays null, and that null picks
		// the layout branch below.
		if (getSiteId() == 0) {
			panTestSetting = panel.new ConfigPanel(Language.Testing, new GridLayout(0, 1));
			panTestSetting.add(agentNode.getMibProperty("RLB", mibVal1, mibVal2).getMibForm());
			panTestSetting.add(agentNode.getMibProperty("RRLB", mibVal1, mibVal2).getMibForm());
			panTestSetting.add(agentNode.getMibProperty("Bert", mibVal1, mibVal2).getMibForm());
		}

		// Timeslot selection is only shown in framed mode
		JPanel panTimeslot = null;
		// Here the full key is built by hand as the prefix "faeoe1Frame" plus mibVal2, unlike
		// getMibProperty, which takes the short name and both suffixes; the match ignores case.
		if (agentNode.getMibPropertyValue("faeoe1Frame" + mibVal2).equalsIgnoreCase("framed")) {
			panTimeslot = panel.new ConfigPanel(Language.Timeslot, new FlowLayout(FlowLayout.LEADING, 0, 0));
			// Builds 31 checkboxes for timeslots 1 to 31; i fills the %s in "TimeSlot%s" and is
			// also passed as the final argument, so i=5 yields the TimeSlot5 property.
			for (int i = 1; i <= 31; i++) {
				panTimeslot.add(agentNode.getMibProperty("TimeSlot%s", mibVal1, mibVal2, new Object[] {i}, i).getMibCheckBox(1));
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status panel always takes a full row of its own.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// consts is one shared object changed between adds, so gridwidth is set before each add.
		// Without a test panel the settings fill the row; otherwise settings take one cell and the
		// test panel ends the row beside it.
		if (panTestSetting == null) {
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panSetting, consts);
		} else {
			consts.gridwidth = 1;
			panConfig.add(panSetting, consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panTestSetting, consts);
		}
		if (panTimeslot != null) {
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panTimeslot, consts);
		}
		// Glue with weighty 1 takes all spare height so the rows above stay packed at the top; it
		// has to be the last component added.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Each property name has its %s filled with 1 and null as the last argument, so only the first
	 * UTP port's link, speed, duplex, mode and flow control appear.
	 */
	private MibConfigPanel getPropPanelUTP(String panelTitle, String mibVal1, String mibVal2) {
		MibConfigPanel panel = new MibConfigPanel(panelTitle);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Utp%sLink", mibVal1, mibVal2, new Object[]{1}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Utp%sSpeedSTS", mibVal1, mibVal2, new Object[]{1}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Utp%sDuplexSTS", mibVal1, mibVal2, new Object[]{1}, null).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sMode", mibVal1, mibVal2, new Object[]{1}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sFlowCrl", mibVal1, mibVal2, new Object[]{1}, null).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Lays out counters, the counter-control setting and a row of two buttons, with glue last to
	 * push them up.
	 */
	private MibConfigPanel getPropPanelRMON(String title, String mibVal1, String mibVal2) {
		MibConfigPanel panel = new MibConfigPanel(title);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("RmonIn", mibVal1, mibVal2).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonOut", mibVal1, mibVal2).getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("CounterCrl", mibVal1, mibVal2).getMibForm());
		
		// GridLayout(1, 0, 10, 0) puts every button in one row with a 10-pixel horizontal gap.
		JPanel panButton = panel.new ConfigPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("CrlRmonCntsRx", mibVal1, mibVal2).getMibButton());
		panButton.add(agentNode.getMibProperty("CrlRmonCntsTx", mibVal1, mibVal2).getMibButton());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// weighty is set to 0 here so the three rows take no extra height before the glue claims
		// it.
		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Collects the two card-wide action buttons, both made with getMibButton(true), into the
	 * function panel.
	 */
	protected MibFunctionPanel getFunctionPanel(String mibVal1, String mibVal2) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", mibVal1, mibVal2).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", mibVal1, mibVal2).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * getLedIcon has a case for each of these ten names; the array order is the order the LEDs are
	 * listed.
	 */
	protected LedPanel.LED_NAME[] getLedNames() {
		final LedPanel.LED_NAME ledNames[] = {
			LedPanel.LED_NAME.Power,
			LedPanel.LED_NAME.TD,
			LedPanel.LED_NAME.RD,
			LedPanel.LED_NAME.Test,
			LedPanel.LED_NAME.SigLoss,
			LedPanel.LED_NAME.SyncLoss,
			LedPanel.LED_NAME.ALM,
			LedPanel.LED_NAME.ERR,
			LedPanel.LED_NAME.LAN_Link,
			LedPanel.LED_NAME.LAN_100
		};

		return ledNames;
	}

	/**
	 * isFlashLed is the blink phase: TD and RD in state "flash" show green only when it is true,
	 * so a caller alternating it makes them blink. Every value not matched shows black.
	 */
	protected ImageIcon getLedIcon(String mibVal1, String mibVal2, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		String ledStatus;
		switch (ledName) {
		// Power is green whenever asked, without reading any property.
		case Power:
			return LedPanel.LED_GREEN;
		case TD:
			ledStatus = agentNode.getMibPropertyValue("faeoe1TdSTS" + mibVal2);
			if (ledStatus.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			} else if (ledStatus.equalsIgnoreCase("flash") && isFlashLed) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		case RD:
			ledStatus = agentNode.getMibPropertyValue("faeoe1RdSTS" + mibVal2);
			if (ledStatus.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			} else if (ledStatus.equalsIgnoreCase("flash") && isFlashLed) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		// Test has no flash state; only "on" lights it.
		case Test:
			ledStatus = agentNode.getMibPropertyValue("faeoe1Test" + mibVal2);
			if (ledStatus.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		// SigLoss and SyncLoss light red only on the exact loss value, ignoring case; any other
		// value, including a normal one, is black.
		case SigLoss:
			ledStatus = agentNode.getMibPropertyValue("faeoe1Signal" + mibVal2);
			if (ledStatus.equalsIgnoreCase("signal_loss")) {
				return LedPanel.LED_RED;
			} else {
				return LedPanel.LED_BLACK;
			}
		case SyncLoss:
			ledStatus = agentNode.getMibPropertyValue("faeoe1Sync" + mibVal2);
			if (ledStatus.equalsIgnoreCase("sync_loss")) {
				return LedPanel.LED_RED;
			} else {
				return LedPanel.LED_BLACK;
			}
		// ALM and ERR use orange: ALM on "on", ERR on "have".
		case ALM:
			ledStatus = agentNode.getMibPropertyValue("faeoe1E1Alarm" + mibVal2);
			if (ledStatus.equalsIgnoreCase("on")) {
				return LedPanel.LED_ORANGE;
			} else {
				return LedPanel.LED_BLACK;
			}
		case ERR:
			ledStatus = agentNode.getMibPropertyValue("faeoe1BertErr" + mibVal2);
			if (ledStatus.equalsIgnoreCase("have")) {
				return LedPanel.LED_ORANGE;
			} else {
				return LedPanel.LED_BLACK;
			}
		case LAN_Link:
			ledStatus = agentNode.getMibPropertyValue("faeoe1Utp1Link" + mibVal2);
			if (ledStatus.equalsIgnoreCase("up")) {
				return LedPanel.LED_GREEN;
			} else {
				return LedPanel.LED_BLACK;
			}
		// LAN_100 is green only when the link reads "up" and the speed reads "speed100"; a down
		// link gives black whatever the speed property holds.
		case LAN_100:
			ledStatus = agentNode.getMibPropertyValue("faeoe1Utp1Link" + mibVal2);
			if (ledStatus.equalsIgnoreCase("up")) {
				ledStatus = agentNode.getMibPropertyValue("faeoe1Utp1SpeedSTS" + mibVal2);
				if (ledStatus.equalsIgnoreCase("speed100")) {
					return LedPanel.LED_GREEN;
				}
				else {
					return LedPanel.LED_BLACK;
				}
			} else {
				return LedPanel.LED_BLACK;
			}
		// Any LED name without a case, such as one not in getLedNames, shows black.
		default:
			return LedPanel.LED_BLACK;
		}
	}

}
