/*
 * Builds the tree-node view of a CPU card: a properties panel with power status and clock
 * settings, a function panel with a single button, and the colour of each front-panel LED. Every
 * value comes from MIB properties read through agentNode. Slot 0 maps to the "cpu-a" property and
 * any other slot to "cpu-b". That CPU's standby state is passed into each setting form and adds a
 * message label, while its working state decides which LEDs light.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentERMMUXPLUS;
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

/**
 * ERMMUXPLUS CPU Card tree node
 */
public class CardERMMUXPLUS_CPU extends SlotERMMUXPLUS {
	/**
	 * constructor
	 * 
	 * @param parentNode the parent node
	 * @param slotId the slot id
	 * @param cardType the card type
	 */
	public CardERMMUXPLUS_CPU(DeviceNode parentNode, int slotId, EmsAgentERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId, cardType);
	}

	/**
	 * get mib config panel for CPU
	 * 
	 * @param prefixOid the prefix oid
	 * @param suffixOid the suffix oid
	 * @return vector of MibConfigPanel
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefixOid, String suffixOid) {
		EmsAgentERMMUXPLUS.CardType cardType = getCardType();
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		vtPanels.add(getPropPanelDevice(Language.Device, cardType, prefixOid, suffixOid));
		
		return vtPanels;
	}

	/**
	 * get mib config panel
	 * 
	 * @param panName the panel name
	 * @param cardType the card type
	 * @param prefixOid the prefix oid
	 * @param suffixOid the suffix oid
	 * @return MibConfigPanel for this CPU
	 */
	private MibConfigPanel getPropPanelDevice(String panName, EmsAgentERMMUXPLUS.CardType cardType, String prefixOid, String suffixOid) {
		int slotId = getSlotId();
		
		// Slot 0 gives "cpu-a"; any other slot, for example 1, gives "cpu-b".
		String oidNameCPU = new StringBuilder("cpu-").append(slotId == 0 ? "a" : "b").toString();
		boolean isStandby = agentNode.isMibPropertyInCondition(oidNameCPU, "standby");
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The "power-%s" template is filled with "a" or "b" and labelled "A" or "B", so both
		// supplies are shown whatever slot this card sits in.
		panStatus.add(agentNode.getMibProperty("power-%s", null, null, new Object[] { "a" }, "A").getMibForm());
		panStatus.add(agentNode.getMibProperty("power-%s", null, null, new Object[] { "b" }, "B").getMibForm());
		
		// clock source selects which extra clock setting is shown
		boolean isClockIOExternal = agentNode.isMibPropertyInCondition("clock-mode", "io_external_clock");
		// Each true condition adds its own row under the clock mode; in any other mode only clock
		// mode and E1 backup are listed.
		boolean isClockG703External = agentNode.isMibPropertyInCondition("clock-mode", "g703_external_clock");
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("clock-mode", null, null).getMibForm(true, false, isStandby));
		if ( isClockIOExternal)
			panSetting.add(agentNode.getMibProperty("io_clock_slot", null, null).getMibForm(true, false, isStandby));
		if ( isClockG703External)
			panSetting.add(agentNode.getMibProperty("g703_clock_interface", null, null).getMibForm(true, false, isStandby));	
		panSetting.add(agentNode.getMibProperty("e1_backup", null, null).getMibForm(true, false, isStandby));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER ends the row, so each panel added below gets a full row of its own.
		consts.gridwidth = GridBagConstraints.REMAINDER; // end row
		
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		if ( isStandby)
			panConfig.add(UIFormatter.getLabel(Language.Msg27, 3), consts);
		
		// The glue takes all spare vertical space, which keeps the panels above packed at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;		
	}
	
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefixOid, String suffixOid) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		// The only global action offered is the "set_default" property's button.
		vtGlobalButtons.add(agentNode.getMibProperty("set_default", null, null).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// The LEDs appear in this order; getLedIcon is asked for each one by name.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power,
				                LedPanel.LED_NAME.Major,
				        		LedPanel.LED_NAME.Minor,
				        		LedPanel.LED_NAME.Failure,
				                LedPanel.LED_NAME.Active, 
				                LedPanel.LED_NAME.Link };
	}
	
	@Override
	protected ImageIcon getLedIcon(String prefixOid, String suffixOid, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		int slotId = getSlotId();
		String cpuName = slotId == 0 ? "cpu-a" : "cpu-b";
		// The LEDs follow the "working" state, which is read separately from the "standby"
		// condition used by the properties panel.
		boolean isActive = agentNode.isMibPropertyInCondition(cpuName, "working");
		
		if ( !isActive)
		{
			// for inactive CPU, only show power LED
			if ( ledName == LedPanel.LED_NAME.Power)
				return LedPanel.LED_GREEN;
				
			// On a CPU that is not working, every LED except Power stays black, even when alarms
			// are set.
			return LedPanel.LED_BLACK;
		}
		
		// active CPU, show normal LED
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		// Major turns red only while "major-alarm" reports an alarm; otherwise it breaks out to
		// black.
		case Major:
			{
				boolean isMajor = agentNode.isMibPropertyInCondition("major-alarm", "alarm");
				if ( isMajor)
					return LedPanel.LED_RED;
			}
			break;
		case Minor:
			{
				boolean isMinor = agentNode.isMibPropertyInCondition("minor-alarm", "alarm");
				if ( isMinor)
					return LedPanel.LED_RED;
			}
			break;
		case Active:
			if ( isActive)
				return LedPanel.LED_GREEN;
			break;
		// Link turns orange only when the caller's flash flag is set, so it blinks as the flag
		// alternates.
		case Link:
			if ( isFlashLed)
				return LedPanel.LED_ORANGE;
			break;
		default:
			break;
		}
		
		// Any LED whose case did not return, such as an idle alarm LED, is drawn black.
		return LedPanel.LED_BLACK;
	}

}
