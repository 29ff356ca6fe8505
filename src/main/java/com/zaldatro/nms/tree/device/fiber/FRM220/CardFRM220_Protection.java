/*
 * Represents a protection card in an FRM220 chassis slot, drawing all of its data from MIB
 * properties addressed by an OID prefix and suffix. It builds two property pages, a device page
 * and a work-mode page, plus a function panel with reset and set-default buttons. It also maps
 * per-LED MIB values onto green or black icons for a six-LED front panel. The constructor only
 * passes its arguments to SlotFRM220, and the overridden hooks are called from there.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_Protection extends SlotFRM220
{

	public CardFRM220_Protection(final DeviceNode parentNode, final int slotId, final int remoteLinkId, final EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(final String oidPrefix, final String oidSuffix)
	{
		final Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each page is built in its own try block, so a failure on one page puts an empty MIB page
		// with the same title in its place and the other page is still built.
		try
		{
			vtPanels.add(this.getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try
		{
			// The list order, device page first and work-mode page second, is the order of pages
			// the caller receives.
			vtPanels.add(this.getPropPanelFiber(Language.WorkMode, oidPrefix, oidSuffix));
		}
		catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode));
		}

		return vtPanels;
	}

	/**
	 * get device panel.
	 */
	private MibConfigPanel getPropPanelDevice(final String panName, final String oidPrefix, final String oidSuffix)
	{
		final MibConfigPanel panel = new MibConfigPanel(panName);

		// slot setting.
		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The device page holds only the PortActive setting.
		panSetting.add(agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm(true, true));

		// add all panel components on config panel;
		final JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The glue gets all the extra vertical weight, so the settings panel stays at the top
		// instead of being stretched.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelFiber(final String panName, final String oidPrefix, final String oidSuffix)
	{
		final MibConfigPanel panel = new MibConfigPanel(panName);

		// property status panel.
		final JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// These five status items are read-only views, unlike the forms in the settings panel
		// below.
		panStatus.add(agentNode.getMibProperty("WorkingPath", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("PrimarySignal", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("PrimaryPower", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("SecondarySignal", oidPrefix, oidSuffix).getMibItemStatus());
		panStatus.add(agentNode.getMibProperty("SecondaryPower", oidPrefix, oidSuffix).getMibItemStatus());

		// property setting panel.
		final JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// Only CARD_OPS51 builds its WorkingMode form with a filter list holding "revertive";
		// every other card type gets the unfiltered form.
		if (this.getCardType().equals(EmsAgent_FRM220.Card.CARD_OPS51))
		{
			final String[] filterOptions = { "revertive" };
			panSetting.add(agentNode.getMibProperty("WorkingMode", oidPrefix, oidSuffix).getMibForm(true, filterOptions, true));
		}
		else
		{
			panSetting.add(agentNode.getMibProperty("WorkingMode", oidPrefix, oidSuffix).getMibForm(true, true));
		}
		panSetting.add(agentNode.getMibProperty("PrimaryDetectLevel", oidPrefix, oidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("SecondaryDetectLevel", oidPrefix, oidSuffix).getMibForm(true, true));

		// add all panel components on config panel;
		final JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// REMAINDER makes the status panel fill a whole row, so the settings panel starts on the
		// next row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// With a width of one cell, the settings panel shares its row with the glue that follows,
		// and that glue takes the rest of the row and the extra height.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// -------------------------------------------------------
	// global function
	// -------------------------------------------------------
	@Override
	protected MibFunctionPanel getFunctionPanel(final String prefix, final String suffix)
	{
		// The buttons are added in order, so PortReset comes before SetDefault in the function
		// panel.
		final Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// reset button.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));

		// set default button.
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix, suffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	// -------------------------------------------------------
	// Paint with LED
	// -------------------------------------------------------
	@Override
	protected void paintLedIcon(final Graphics g, final int axisX, final int axisY, final int gapX, final int gapY, final int tuneY, final boolean isFlashLed)
	{
		// Drawing is the same as in the superclass except that every LED is shifted 5 pixels to
		// the left.
		super.paintLedIcon(g, axisX - 5, axisY, gapX, gapY, tuneY, isFlashLed);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{
		// These six names are the LEDs this card shows, and getLedIcon resolves each one in this
		// order.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.System, LedPanel.LED_NAME.Pri_Link, LedPanel.LED_NAME.Pri_WKG, LedPanel.LED_NAME.Sec_Link, LedPanel.LED_NAME.Sec_WKG };
	}

	@Override
	protected ImageIcon getLedIcon(final String oidPrefix, final String oidSuffix, final LedPanel.LED_NAME ledName, final boolean isFlashLed)
	{
		// Power is always green. The other named LEDs are green only when their MIB value equals
		// "on" in any letter case, so "ON" gives green while "off" gives black.
		switch (ledName)
		{
			case Power:
				return LedPanel.LED_GREEN;

			case Pri_Link:
				// The property key is one string built as prefix, name and suffix joined together,
				// not passed as separate parts the way getMibProperty takes them.
				if (agentNode.getMibPropertyValue(oidPrefix + "PrimaryPathSignalLED" + oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;

			case Pri_WKG:
				if (agentNode.getMibPropertyValue(oidPrefix + "WorkingOnPrimaryPathLED" + oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;

			case Sec_Link:
				if (agentNode.getMibPropertyValue(oidPrefix + "SecondaryPathSignalLED" + oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;

			case Sec_WKG:
				if (agentNode.getMibPropertyValue(oidPrefix + "WorkingOnSecondaryPathLED" + oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;

			case System:
				if (agentNode.getMibPropertyValue(oidPrefix + "SystemOkLED" + oidSuffix).equalsIgnoreCase("on"))
					return LedPanel.LED_GREEN;
				break;

			default:
				break;

		}

		// Any LED that is not "on", and any name without a case above, ends here as black.
		return LedPanel.LED_BLACK;
	}

}
