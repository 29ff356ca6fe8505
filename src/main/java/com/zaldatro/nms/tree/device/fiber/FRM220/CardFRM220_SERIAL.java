/*
 * Builds the management views for one serial card in an FRM220 chassis slot: property tabs, a
 * function button bar and LED icons. All values come through the inherited agentNode, using MIB
 * names joined with the caller's OID prefix and suffix. getPropertiesPanels always adds Fiber and
 * Serial tabs, and adds an SFP tab only when the FxDD value reads "yes". If building a tab throws,
 * an empty MIB page with the same name takes its place. getLedIcon turns live status values into
 * green or black icons, and the isFlashLed flag supplies the blink phase.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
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

public class CardFRM220_SERIAL extends SlotFRM220
{
	public CardFRM220_SERIAL(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix)
	{
		// Tabs appear in the order they are added: Fiber, Serial, then the optional SFP tab.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		try
		{
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		}
		catch (Exception e)
		{
			// A failure in one tab does not drop the others, because the empty page keeps a tab
			// under the same name.
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try
		{
			vtPanels.add(getPropPanelSerial(Language.Serial, oidPrefix, oidSuffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Serial));
		}

		// The match ignores case, so "YES" also adds the SFP tab; unlike the panel builders, this
		// lookup sits outside any try block.
		if ( agentNode.getMibPropertyValue(oidPrefix + "FxDD" + oidSuffix).equalsIgnoreCase("yes") )
		{
			try
			{
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			}
			catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		//Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// The leading FlowLayout with zero gaps places the status forms side by side in one packed
		// row.
		panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxSignal", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxFEF", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());

		//Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("AlsMode", oidPrefix, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// REMAINDER makes the status group end its grid row, so the setting group starts a new row
		// below it; resetting gridwidth to 1 lets later cells share a row. Reusing one constraints
		// object works because GridBagLayout copies the constraints on each add.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		// The glue takes all leftover vertical space (weighty 1.0), so the groups stay pinned to
		// the top of the panel.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelSerial(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		//Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// The serial status row shows the DI and DO states, which getLedIcon also reads to light
		// the DI and DO LEDs.
		panStatus.add(agentNode.getMibProperty("DiState", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DoState", oidPrefix, oidSuffix).getMibForm());

		//Setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("SerialMode", oidPrefix, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix)
	{
		MibConfigPanel panel = new MibConfigPanel(panName);

		//Status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm());

		//SFP Info
		JPanel panSFPInfo = null;

		// The SFP module details are built only when FxDD reads "yes", so this group can be
		// missing even though the tab exists.
		if ( agentNode.getMibPropertyValue(oidPrefix + "FxDD" + oidSuffix).equalsIgnoreCase("yes") )
		{
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", oidPrefix, oidSuffix).getMibForm(
					2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", oidPrefix, oidSuffix).getMibForm(
					2));
		}

		//Digital Diagnostic Info
		JPanel panDDInfo = null;

		// The diagnostic readings depend separately on DDStatus, so either group, both or neither
		// may appear under the status row.
		if ( agentNode.getMibPropertyValue(oidPrefix + "DDStatus" + oidSuffix).equalsIgnoreCase("yes") )
		{
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("DDTxPwr", oidPrefix, oidSuffix).getMibForm(
					2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPwr", oidPrefix, oidSuffix).getMibForm(
					2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(
					2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrMargin", oidPrefix, oidSuffix).getMibForm(
					2));
			panDDInfo.add(agentNode.getMibProperty("DDPwrLoss", oidPrefix, oidSuffix).getMibForm(
					2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(
					2));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		// Both optional groups take width 1 and so sit side by side on one row. If both are null,
		// the panel holds only the status row and the glue.
		consts.gridwidth = 1;
		if ( panSFPInfo != null )
			panConfig.add(panSFPInfo, consts);
		if ( panDDInfo != null )
			panConfig.add(panDDInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{
		// The buttons appear in the order added, reset first and then default settings.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// Each name in this array is matched by a case in getLedIcon, which decides that LED's
		// colour.
		LedPanel.LED_NAME[] ledNames =
			{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.DI, LedPanel.LED_NAME.DO, };
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed)
	{
		boolean isFxLink, isFlashDetected;
		boolean isDIon, isDIflash, isDOon, isDOflash;

		switch (ledName)
		{
			case Power:
				// The power LED is always green and reads no MIB value.
				return LedPanel.LED_GREEN;
			case FX_Link: // Links
				// The fiber LED is black whenever the link is not "up". When the link is up and
				// FxFEF reads "detected", it is green only on flash calls, so it blinks as callers
				// alternate isFlashLed; otherwise it stays steady green. For example, with link
				// up, FxFEF detected and isFlashLed false, control reaches break and the LED is
				// black.
				isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "FxLink" + oidSuffix, "up");
				if (isFxLink)
				{
					isFlashDetected = agentNode.isMibPropertyInCondition(oidPrefix + "FxFEF" + oidSuffix, "detected");
					if (isFlashDetected)
					{
						if (isFlashLed) return LedPanel.LED_GREEN;
					}
					else return LedPanel.LED_GREEN;
				}
				break;
			case DI: // DI
				isDIon = agentNode.isMibPropertyInCondition(oidPrefix + "DiState" + oidSuffix, "space");
				isDIflash = agentNode.isMibPropertyInCondition(oidPrefix + "DiState" + oidSuffix, "flash");
				// && binds tighter than ||, so the LED is lit when the state is "space", or when
				// it is "flash" and this is a flash call. For example, DiState "flash" with
				// isFlashLed false gives black.
				if (isDIon || isDIflash && isFlashLed)
				{
					return LedPanel.LED_GREEN;
				}
				break;
			case DO: // DO
				// The DO LED follows the same rule as DI: steady green on "space", and blinking
				// green on "flash".
				isDOon = agentNode.isMibPropertyInCondition(oidPrefix + "DoState" + oidSuffix, "space");
				isDOflash = agentNode.isMibPropertyInCondition(oidPrefix + "DoState" + oidSuffix, "flash");
				if (isDOon || isDOflash && isFlashLed)
				{
					return LedPanel.LED_GREEN;
				}
				break;
			default:
				break;
		}
		// Black is the result for every LED that no case above lit, including any name without its
		// own case.
		return LedPanel.LED_BLACK;
	}

}
