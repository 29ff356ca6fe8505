/*
 * Builds the management view of a CPU card: a device properties page, a function panel with one
 * default-reset button, and the LED colours for the card picture. Every value is read from the
 * agent node's MIB properties each time a panel or icon is built. Slot 0 maps to CPU "a" and any
 * other slot to CPU "b". When that CPU is on standby, its setting fields are built with the
 * standby flag and a message label is added.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentERMMUXPLUS;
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

public class CardERMMUXPLUS_CPU extends SlotERMMUXPLUS {

	public CardERMMUXPLUS_CPU(DeviceNode parentNode, int slotId, EmsAgentERMMUXPLUS.CardType cardType) {
		super(parentNode, slotId, cardType);

	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefixName,String suffixName) {

		EmsAgentERMMUXPLUS.CardType mibCardType = getCardType();

		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		try {

			// If building the device page throws, an empty MIB page with the same title takes its
			// place, so the vector always holds exactly one panel.
			vtPanels.add(getPropPanelDevice(Language.Device, mibCardType, prefixName, suffixName));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));

		}
		return vtPanels;
	}

	/**
	 * 设备页
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			EmsAgentERMMUXPLUS.CardType mibCardType, String prefixName, String suffixName) {
		
		int slotId = getSlotId();
		// Slot 0 gives "cpu-a"; any other slot, for example 1, gives "cpu-b".
		String oidNameCPU = new StringBuilder("cpu-").append(slotId == 0 ? "a" : "b").toString();
		boolean isStandby = agentNode.isMibPropertyInCondition(oidNameCPU,"standby");

		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The "power-%s" pattern is filled with the argument, so these two rows read "power-a" and
		// "power-b", labelled A and B.
		panStatus.add(agentNode.getMibProperty("power-%s", null, null, new Object[]{"a"},"A").getMibForm());
		panStatus.add(agentNode.getMibProperty("power-%s", null, null,new Object[]{"b"},"B").getMibForm());

		// The clock mode is read once, and the slot or interface field below is added only for its
		// matching mode, so a mode change shows only after the page is rebuilt.
		boolean isClockIOExternal = agentNode.isMibPropertyInCondition("clock-mode", "io_external_clock");
		boolean isClockG703External = agentNode.isMibPropertyInCondition("clock-mode", "g703_external_clock");
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("clock-mode", null, null).getMibForm(true, false,isStandby));
		
		if (isClockIOExternal)
			panSetting.add(agentNode.getMibProperty("io_clock_slot", null, null).getMibForm(true, false,isStandby));
		
		if (isClockG703External)
			panSetting.add(agentNode.getMibProperty("g703_clock_interface", null, null).getMibForm(true, false,isStandby));
		
		panSetting.add(agentNode.getMibProperty("e1_backup", null, null).getMibForm(true, false,isStandby));
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		
		if (isStandby)
			panConfig.add(UIFormatter.getLabel(Language.Msg27,3),consts);
		
		// The glue takes the leftover vertical space, keeping the rows above at the top of the
		// panel.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefixName,
			String suffixName) {

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("set_default",null,null).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {

		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Major, LedPanel.LED_NAME.Minor,
				LedPanel.LED_NAME.Failure, LedPanel.LED_NAME.Active, LedPanel.LED_NAME.Link

		};
	}

	@Override
	protected ImageIcon getLedIcon(String prefixName, String suffixName,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {

		int slotId = getSlotId();
		
		String cpuName = slotId == 0 ? "cpu-a" : "cpu-b";
		
		// The working check uses the same slot-to-CPU mapping as the device page.
		boolean isActive = agentNode.isMibPropertyInCondition(cpuName, "working");

		// A CPU that is not working only shows its power LED
		if (!isActive) {
		
			if (ledName == LedPanel.LED_NAME.Power)
				return LedPanel.LED_GREEN;
			
			return LedPanel.LED_BLACK;
		}
		
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Major:

			// The alarm properties are not tied to a slot, so the working CPU shows the same alarm
			// state whichever slot it is in.
			boolean isMajor = agentNode.isMibPropertyInCondition("major-alarm","alarm");
			
			if(isMajor)
				return LedPanel.LED_RED;
			break;

		case Minor:
			
			boolean isMinor = agentNode.isMibPropertyInCondition("minor-alarm","alarm");
			
			if(isMinor)
				return LedPanel.LED_RED;
			break;
			
		case Link:
		
			// Link is orange only when isFlashLed is set and black otherwise.
			if(isFlashLed)
				return LedPanel.LED_ORANGE;
			break;
	
		case Active:
			
			// The non-working case has already returned, so isActive is true here and Active is
			// green.
			if(isActive)
				return LedPanel.LED_GREEN;
			break;

		// Failure, like any other unlisted LED, falls through to black.
		default:
			break;
		}

		return LedPanel.LED_BLACK;
	}

}
