/*
 * Builds the management views for one FRM220A card slot: three property tabs (the E1 port, the
 * first UTP Ethernet port and RMON counters), a function panel with two global action buttons, and
 * the icon for each front-panel LED. Each overridden hook gives the inherited SlotFRM220A widgets
 * or values taken from agentNode, keyed by the indexPrefix and indexSuffix it passes in. Tab
 * builders assemble grouped sub-panels into a GridBag configuration panel. LED colours come from
 * comparing string MIB values, named "faeoe1" plus a field name plus indexSuffix, against fixed
 * keywords.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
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
	 * All state is held by the superclass; this constructor only forwards the slot identity and
	 * card type.
	 */
	public CardFRM220A_Eoe1(DeviceNode pNode, int slot, int remoteLinkId, EmsAgentFRM220A.CardType cardTypeID) {
		super(pNode, slot, remoteLinkId, cardTypeID);
	}
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String indexPrefix, String indexSuffix) {
		// Each tab is built in its own try block, so an exception in one builder yields an empty
		// page with the same title instead of dropping the tab. The result always holds three
		// entries, in the order E1, UTP, RMON.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try {
			vtPanels.add(getPropPanelE1(Language.E1, indexPrefix, indexSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.E1));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, indexPrefix, indexSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		try {
			vtPanels.add(getPropPanelRMON(Language.RMON1, indexPrefix, indexSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.RMON1));
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelE1(String panName, String indexPrefix, String indexSuffix) {
		// Groups are built first and placed afterwards, because whether the testing and timeslot
		// groups exist decides how the settings group is laid out.
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Signal", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("Sync", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("ReAis", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("LinecodeViolation", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("LOMF", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemoPwAb", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("BertErr", indexPrefix, indexSuffix).getMibForm());
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		// PortActive and Frame, and the whole testing group below, are added only when getSiteId()
		// is 0; any other site id gets only the shared settings.
		if (getSiteId() == 0) {
			panSetting.add(agentNode.getMibProperty("PortActive", indexPrefix, indexSuffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("Frame", indexPrefix, indexSuffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Framer", indexPrefix, indexSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Linecode", indexPrefix, indexSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("IdelCode", indexPrefix, indexSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("LineImpedance", indexPrefix, indexSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("TimeSource", indexPrefix, indexSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Ais", indexPrefix, indexSuffix).getMibForm());
		JPanel panTestSetting = null;
		if (getSiteId() == 0) {
			panTestSetting = panel.new ConfigPanel(Language.Testing, new GridLayout(0, 1));
			panTestSetting.add(agentNode.getMibProperty("RLB", indexPrefix, indexSuffix).getMibForm());
			panTestSetting.add(agentNode.getMibProperty("RRLB", indexPrefix, indexSuffix).getMibForm());
			panTestSetting.add(agentNode.getMibProperty("Bert", indexPrefix, indexSuffix).getMibForm());
		}
		JPanel panTimeslot = null;
		// The timeslot group exists only when this slot's frame value equals "framed", ignoring
		// case. If the lookup throws, or returns null so that equalsIgnoreCase throws, the
		// exception reaches getPropertiesPanels, which shows an empty E1 page instead.
		if (agentNode.getMibPropertyValue("faeoe1Frame" + indexSuffix).equalsIgnoreCase("framed")) {
			panTimeslot = panel.new ConfigPanel(Language.Timeslot, new FlowLayout(FlowLayout.LEADING, 0, 0));
			// Creates one checkbox per timeslot, 1 to 31; the pattern "TimeSlot%s" with argument i
			// gives names such as "TimeSlot5" when i is 5.
			for (int i = 1; i <= 31; i++) {
				panTimeslot.add(agentNode.getMibProperty("TimeSlot%s", indexPrefix, indexSuffix, new Object[] { i }, i).getMibCheckBoxColor(1));
			}
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Status always takes a full row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		if (panTestSetting == null) {
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panSetting, consts);
		} else {
			// With a testing group, settings get a width of 1 and testing takes the rest of the
			// same row, so the two sit side by side. Without it, settings span the whole row.
			consts.gridwidth = 1;
			panConfig.add(panSetting, consts);
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panTestSetting, consts);
		}
		if (panTimeslot != null) {
			consts.gridwidth = GridBagConstraints.REMAINDER;
			panConfig.add(panTimeslot, consts);
		}
		// weighty is raised only after the real groups are added, so only the trailing glue takes
		// the extra vertical space and the groups stay packed at the top. This relies on
		// GridBagLayout copying the constraints on each add, which lets one constraints object be
		// reused and changed.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelUTP(String panName, String indexPrefix, String indexSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Every UTP name is formatted with the single argument 1, so this tab covers only the
		// first UTP port (for example "Utp1Link").
		panStatus.add(agentNode.getMibProperty("Utp%sLink", indexPrefix, indexSuffix, new Object[] { 1 }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Utp%sSpeedSTS", indexPrefix, indexSuffix, new Object[] { 1 }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Utp%sDuplexSTS", indexPrefix, indexSuffix, new Object[] { 1 }, null).getMibForm());
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sMode", indexPrefix, indexSuffix, new Object[] { 1 }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sFlowCrl", indexPrefix, indexSuffix, new Object[] { 1 }, null).getMibForm());
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelRMON(String panName, String indexPrefix, String indexSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("RmonIn", indexPrefix, indexSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RmonOut", indexPrefix, indexSuffix).getMibForm());
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("CounterCrl", indexPrefix, indexSuffix).getMibForm());
		// The two counter-clear buttons share one row, 10 pixels apart.
		JPanel panButton = panel.new ConfigPanel(new GridLayout(1, 0, 10, 0));
		panButton.add(agentNode.getMibProperty("CrlRmonCntsRx", indexPrefix, indexSuffix).getMibButton());
		panButton.add(agentNode.getMibProperty("CrlRmonCntsTx", indexPrefix, indexSuffix).getMibButton());
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// weighty is set to 0 explicitly so that status, settings and buttons each take a full row
		// with no stretch. Only the glue added afterwards gets a weight of 1.
		consts.weighty = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panButton, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String indexPrefix, String indexSuffix) {
		// The function panel carries only two slot-wide buttons, PortReset and SettoDefault.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", indexPrefix, indexSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", indexPrefix, indexSuffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LED_NAME[] getLedNames() {
		// Ten LEDs, in this order; getLedIcon handles each of them.
		LED_NAME[] ledNames = new LED_NAME[] { LED_NAME.Power, LED_NAME.TD, LED_NAME.RD, LED_NAME.Test, LED_NAME.SigLoss, LED_NAME.SyncLoss, LED_NAME.ALM, LED_NAME.ERR, LED_NAME.LAN_Link, LED_NAME.LAN_100 };
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String indexPrefix, String indexSuffix, LED_NAME ledName, boolean isFlashLed) {
		// Each case returns a lit colour only when its MIB value matches the expected keyword.
		// Every other value, and any LED not listed, breaks out to the black icon at the end.
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		// TD shows green for "on". For "flash" it shows green only when isFlashLed is true, so the
		// LED blinks between green and black.
		case TD:
			String ledStatus_td = agentNode.getMibPropertyValue("faeoe1TdSTS" + indexSuffix);
			if (ledStatus_td.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			}
			if (ledStatus_td.equalsIgnoreCase("flash") && isFlashLed) {
				return LedPanel.LED_GREEN;
			}
			break;
		case RD:
			String ledStatus_rd = agentNode.getMibPropertyValue("faeoe1RdSTS" + indexSuffix);
			if (ledStatus_rd.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			}
			if (ledStatus_rd.equalsIgnoreCase("flash") && isFlashLed) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Test:
			String ledStatus_test = agentNode.getMibPropertyValue("faeoe1Test" + indexSuffix);
			if (ledStatus_test.equalsIgnoreCase("on")) {
				return LedPanel.LED_GREEN;
			}
			break;
		// Signal loss and sync loss are shown in red, while alarm and BERT error below are shown
		// in orange.
		case SigLoss:
			String ledStatus_sigloss = agentNode.getMibPropertyValue("faeoe1Signal" + indexSuffix);
			if (ledStatus_sigloss.equalsIgnoreCase("signal-loss")) {
				return LedPanel.LED_RED;
			}
			break;
		case SyncLoss:
			String ledStatus_syncloss = agentNode.getMibPropertyValue("faeoe1Sync" + indexSuffix);
			if (ledStatus_syncloss.equalsIgnoreCase("sync-loss")) {
				return LedPanel.LED_RED;
			}
			break;
		case ALM:
			String ledStatus_alm = agentNode.getMibPropertyValue("faeoe1E1Alarm" + indexSuffix);
			if (ledStatus_alm.equalsIgnoreCase("on")) {
				return LedPanel.LED_ORANGE;
			}
			break;
		case ERR:
			String ledStatusErr = agentNode.getMibPropertyValue("faeoe1BertErr" + indexSuffix);
			// The ERR LED lights orange when the BERT error value reads "have".
			if (ledStatusErr.equalsIgnoreCase("have")) {
				return LedPanel.LED_ORANGE;
			}
			break;
		case LAN_Link:
			// LAN_Link and LAN_100 both read the first UTP port's link state.
			String ledStatus_lanLink = agentNode.getMibPropertyValue("faeoe1Utp1Link" + indexSuffix);
			if (ledStatus_lanLink.equalsIgnoreCase("up")) {
				return LedPanel.LED_GREEN;
			}
			break;
		case LAN_100:
			String ledStatus_lan100 = agentNode.getMibPropertyValue("faeoe1Utp1Link" + indexSuffix);
			// The speed is read only once the link is "up". For example, link "up" with speed
			// "speed10" gives black, and link down gives black without reading the speed at all.
			if (ledStatus_lan100.equalsIgnoreCase("up")) {
				ledStatus_lan100 = agentNode.getMibPropertyValue("faeoe1Utp1SpeedSTS" + indexSuffix);
				if (ledStatus_lan100.equalsIgnoreCase("speed100")) {
					return LedPanel.LED_GREEN;
				}
			}
			break;
		default:
			break;
		}
		// Black is the off state, returned for every value that matched no case above.
		return LedPanel.LED_BLACK;
	}
}
