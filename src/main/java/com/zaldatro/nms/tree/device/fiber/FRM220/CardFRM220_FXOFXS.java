/*
 * Builds the management view of an FXO/FXS card in an FRM220 slot: its property tabs, its function
 * buttons and its front-panel LED states, all driven by MIB values read through the inherited
 * agentNode. Each builder reads values keyed by prefix, property name and suffix, and tests them
 * with isMibPropertyInCondition. Those tests run while the panels are built, so which widgets
 * appear depends on the card state at that moment. getPropertiesPanels chains the tab builders,
 * and getLedIcon is asked once per LED name from getLedNames.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_FXOFXS extends SlotFRM220
{

	/**
	 * Passes all arguments straight to SlotFRM220 with no card-specific setup.
	 */
	public CardFRM220_FXOFXS(DeviceNode parentNode, int iCardId, int remoteLinkId, EmsAgent_FRM220.Card card)
	{
		super(parentNode, iCardId, remoteLinkId, card);
	}

	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix)
	{
		// The SFP tab is added only when FxDD reads "yes"; any other value, or a missing value
		// that fails the test, leaves just the Fiber and FXO/FXS tabs.
		boolean isFxDD = agentNode.isMibPropertyInCondition(prefix + "FxDD" + suffix, "yes");
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each tab is built in its own try, so an exception in one builder yields an empty page
		// with the same title while the other tabs are still built.
		try{vtPanels.add(this.getPropPanelFiber(Language.Fiber, prefix, suffix));}
		catch(Exception ex){vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));}
		try{vtPanels.add(this.getPropPanelFXOFXS("FXO/FXS", prefix, suffix));}
		catch(Exception ex){vtPanels.add(agentNode.getEmptyMIBPage("FXO/FXS"));}
		if(isFxDD)
		{
			try{vtPanels.add(this.getPropPanelSFP(Language.SFP, prefix, suffix));}
			catch(Exception ex){vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));}
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxSignal", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxFEF", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix).getMibForm());
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// PortActive gets the two-flag form variant, while AlsMode and the status fields use the
		// default one.
		panSetting.add(agentNode.getMibProperty("PortActive", prefix, suffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("AlsMode", prefix, suffix).getMibForm());
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status row spans the full width, so the settings panel that follows with gridwidth 1
		// starts a new row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		// The glue takes the remaining vertical space with weighty 1, keeping the status and
		// settings panels at the top of the tab.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelFXOFXS(String panName, String prefix, String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("ActiveSts", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RingSts", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FXSHook", prefix, suffix).getMibForm());
		// The four OpMode tests are exclusive on a single value, so at most one flag is true.
		boolean isFxsFxo = agentNode.isMibPropertyInCondition(prefix + "OpMode" + suffix, "fxo");
		boolean isFxs20Hz = agentNode.isMibPropertyInCondition(prefix + "OpMode" + suffix, "fxs-20-35hz");
		boolean isFxs40Hz = agentNode.isMibPropertyInCondition(prefix + "OpMode" + suffix, "fxs-40-55hz");
		boolean isFxsLeased = agentNode.isMibPropertyInCondition(prefix + "OpMode" + suffix, "fxs-leased-mode");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("OpMode", prefix, suffix).getMibForm());
		// In leased-line mode the timing and leased-line settings are shown in place of the ring
		// frequency.
		if(isFxsLeased)
		{
			panSetting.add(agentNode.getMibProperty("TimingSelect", prefix, suffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("LeasedLine", prefix, suffix).getMibForm());
		}
		else
		{
			// Each of the three ring modes passes its own list of RingFreq option names to
			// getMibForm; when OpMode matches none of fxo, fxs-20-35hz or fxs-40-55hz, filter
			// stays null.
			String[] filter=null;
			if(isFxsFxo)filter = new String[]{"with-55Hz", "with-50Hz", "with-45Hz", "with-40Hz", "with-35Hz", "with-30Hz", "with-25Hz", "with-20Hz"};
			else if(isFxs20Hz)filter = new String[]{"with-50-55Hz", "with-40-45Hz", "with-30-35Hz", "with-20-25Hz", "with-55Hz", "with-50Hz", "with-45Hz", "with-40Hz"};
			else if(isFxs40Hz)filter = new String[]{"with-50-55Hz", "with-40-45Hz", "with-30-35Hz", "with-20-25Hz", "with-35Hz", "with-30Hz", "with-25Hz", "with-20Hz"};
			panSetting.add(agentNode.getMibProperty("RingFreq", prefix, suffix).getMibForm(filter));
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);
		// The status area is built directly as a ConfigPanel with a leading-aligned FlowLayout and
		// zero gaps, unlike the horizontal panel used on the other tabs.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix, suffix).getMibForm());
		// FxDD controls the SFP information block and DDStatus controls the live diagnostic block.
		// Either, both or neither may appear, and a block stays null when its test fails.
		boolean isFxDD = agentNode.isMibPropertyInCondition(prefix + "FxDD" + suffix, "yes");
		boolean isDDStatus = agentNode.isMibPropertyInCondition(prefix + "DDStatus" + suffix, "yes");
		JPanel panSFPInfo = null;
		if(isFxDD)
		{
			panSFPInfo = panel.getMibVerticalPanel(Language.SFPInfo);
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", prefix, suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", prefix, suffix).getMibForm(2));
		}
		JPanel panDDInfo = null;
		if(isDDStatus)
		{
			panDDInfo = panel.getMibVerticalPanel(Language.DigitalDiagnostic);
			panDDInfo.add(agentNode.getMibProperty("DDTxPwr", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPwr", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrMargin", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrLoss", prefix, suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", prefix, suffix).getMibForm(2));
		}
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		// Null blocks are skipped, so with FxDD "yes" and DDStatus not "yes" only the SFP info
		// panel sits under the status row.
		if(panSFPInfo != null)panConfig.add(panSFPInfo, consts);
		if(panDDInfo != null)panConfig.add(panDDInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// Reset and restore-default are both exposed as buttons built with the true flag.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	protected LED_NAME[] getLedNames()
	{
		// This order sets the order of the LEDs on the panel: Power, then FX_Link, then ACT.
		LED_NAME[] ledNames = new LED_NAME[]{LED_NAME.Power, LED_NAME.FX_Link, LED_NAME.ACT};
		return ledNames;
	}

	/**
	 * Returns either green or black. isFlashLed selects the blink phase, so a state that returns
	 * green only in one phase blinks across successive calls.
	 */
	protected ImageIcon getLedIcon(String prefix, String suffix, LED_NAME ledName, boolean isFlashLed)
	{
		switch(ledName)
		{
		case ACT:
			// For example, ActiveSts "active" gives steady green. RingSts "ringing" with ActiveSts
			// not active gives green when isFlashLed is true and black otherwise. Neither
			// condition gives black.
			boolean isPhoneActive = this.agentNode.isMibPropertyInCondition(prefix + "ActiveSts" + suffix, "active");
			boolean isPhoneRing = this.agentNode.isMibPropertyInCondition(prefix + "RingSts" + suffix, "ringing");
			if(isPhoneActive)return LedPanel.LED_GREEN;
			else if(isPhoneRing)
			{
				if(isFlashLed)return LedPanel.LED_GREEN;
			}
			// Breaking out falls through to the black icon returned at the end.
			break;
		case FX_Link:
			// A link that reads "up" gives steady green. A far-end fault reading "detected"
			// without link up blinks green. Neither gives black.
			boolean isFxLink = this.agentNode.isMibPropertyInCondition(prefix + "FxLink" + suffix, "up");
			boolean isFxFEF = this.agentNode.isMibPropertyInCondition(prefix + "FxFEF" + suffix, "detected");
			if(isFxLink)return LedPanel.LED_GREEN;
			else if(isFxFEF)
			{
				if(isFlashLed)return LedPanel.LED_GREEN;
			}
			break;
		case Power:
			// Power is always shown green and does not read any MIB value.
			return LedPanel.LED_GREEN;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
