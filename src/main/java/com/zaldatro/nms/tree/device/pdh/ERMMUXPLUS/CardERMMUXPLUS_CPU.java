/*
 * Renders the CPU card of an ERMMUXPLUS shelf from the agent node's MIB properties. It builds a
 * properties panel with power status and clock settings, a function panel with a set_default
 * button, and LED icons. Slot 0 is the node "cpu-a" and any other slot is "cpu-b". That node's
 * standby and working conditions decide whether settings are shown for a standby card and whether
 * the alarm and activity LEDs are lit.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_CPU  extends SlotERMMUXPLUS {
	public CardERMMUXPLUS_CPU(DeviceNode parentNode, int slotIdx, EmsAgent_ERMMUXPLUS.CardType acc) {
		super(parentNode, slotIdx, acc);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String dmbNE, String dmbShelf) {

		EmsAgent_ERMMUXPLUS.CardType objFR = this.getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
			// If building the device panel throws, an empty MIB page with the same title takes its
			// place, so the returned list always holds exactly one panel.
			try {
				vtPanels.add(this.getPropPanelDevice(Language.Device, objFR, dmbNE, dmbShelf));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelDevice(String panName, EmsAgent_ERMMUXPLUS.CardType objFR, String dmbNE, String dmbShelf) {
		int slot = getSlot();
		// Slot 0 gives "cpu-a"; any other slot, for example 1, gives "cpu-b".
		String strNode = "cpu-" + (slot == 0 ? "a" : "b");
		boolean isStandby = agentNode.isMibPropertyInCondition(strNode, "standby");

		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The same "power-%s" property is requested twice, with the argument "a" labelled A and
		// with "b" labelled B.
		panStatus.add(agentNode.getMibProperty("power-%s", null, null, new Object[] { "a" }, "A").getMibForm());
		panStatus.add(agentNode.getMibProperty("power-%s", null, null, new Object[] { "b" }, "B").getMibForm());
		
        // Clock mode is checked once here, so each clock sub-setting appears only for its own
        // mode: io_clock_slot for io_external_clock and g703_clock_interface for
        // g703_external_clock. Other modes show neither.
        boolean isClockIOExternal = this.agentNode.isMibPropertyInCondition("clock-mode", "io_external_clock");
        boolean isClockG703External = this.agentNode.isMibPropertyInCondition("clock-mode", "g703_external_clock");
        
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The standby flag goes to every settings form. When it is set, a message label is also
		// added below the panels.
		panSetting.add(agentNode.getMibProperty("clock-mode", null, null).getMibForm(true, false, isStandby));
    	if (isClockIOExternal) {
    		panSetting.add(agentNode.getMibProperty("io_clock_slot", null, null).getMibForm(true, false, isStandby));
    	}
    	if (isClockG703External) {
    		panSetting.add(agentNode.getMibProperty("g703_clock_interface", null, null).getMibForm(true, false, isStandby));
    	}
		panSetting.add(agentNode.getMibProperty("e1_backup", null, null).getMibForm(true, false, isStandby));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes each added component end its row, so the status panel, the settings
		// panel and the label stack vertically.
		consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus, consts);
        panConfig.add(panSetting, consts);
		if ( isStandby )
			panConfig.add(UIFormatter.getLabel(Language.Msg27, 3), consts);		
		// The glue takes all spare vertical weight, which keeps the panels pinned to the top.
		consts.weighty = 1.0d;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String ne, String shelf) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("set_default", null, null).getMibButton(true));	
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Failure has no case in getLedIcon, so it always shows black.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Major, LedPanel.LED_NAME.Minor, LedPanel.LED_NAME.Failure, LedPanel.LED_NAME.Active, LedPanel.LED_NAME.Link };
	}

	@Override
	protected ImageIcon getLedIcon(String dmbNE, String dmbShelf, LedPanel.LED_NAME ledName, boolean blink) {
		int slot = this.getSlot();
		String card = (slot == 0 ? "cpu-a" : "cpu-b");
		// A CPU that is not working shows only a green Power LED, and every other LED is black. A
		// working CPU always shows green for both Power and Active.
		boolean isActive = agentNode.isMibPropertyInCondition(card, "working");
    	if (! isActive) {
    		return ledName == LedPanel.LED_NAME.Power ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
    	}
    	
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Major: {
			// Major and Minor turn red only while their alarm property is in the "alarm"
			// condition. Otherwise they fall through to black.
			boolean isAlarm = agentNode.isMibPropertyInCondition("major-alarm", "alarm");
			if (isAlarm)
				return LedPanel.LED_RED;
			}
			break;
		case Minor: {
			boolean isAlarm = agentNode.isMibPropertyInCondition("minor-alarm", "alarm");
			if (isAlarm)
				return LedPanel.LED_RED;
			}
			break;
		case Active:
			if (isActive)
				return LedPanel.LED_GREEN;
			break;
		case Link:
			// Link depends only on the blink phase: it is orange while blink is true and black
			// otherwise.
			if (blink)
				return LedPanel.LED_ORANGE;
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

}
