/*
 * Builds the Swing views for one FRM220 slot card: property tabs, a row of function buttons and
 * LED icons, all filled from MIB values read through the inherited agentNode. getPropertiesPanels
 * assembles a Fiber tab, a UTP tab and, when FxDD is "yes", an SFP tab, each from its own private
 * builder. Every MIB key is formed as prefix + property name + suffix, and the same prefix and
 * suffix pair must be passed to every call. getSide() decides side-dependent controls: side 0 gets
 * InBandManag and a SendFHR button, any other side gets FhrMode. getLedIcon turns MIB string
 * values into green or black icons for the LEDs that getLedNames lists.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_100I extends SlotFRM220
{

	public CardFRM220_100I(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType)
	{
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix,
			String suffix)
	{

		// Each builder has its own try block, so an exception in one tab (for example a
		// non-numeric rate multiplier) replaces only that tab with an empty MIB page. The other
		// tabs are still built. Tab order follows insertion: Fiber, UTP, then SFP.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		try
		{
			vtPanels.add(getPropPanelFiber(Language.Fiber, prefix, suffix));
		} catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try
		{
			vtPanels.add(getPropPanelUTP(Language.UTP, prefix, suffix));
		} catch (Exception e)
		{
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		// The SFP tab exists only when FxDD equals "yes", compared case-insensitively. This check
		// itself sits outside the try blocks.
		if (agentNode.getMibPropertyValue(prefix + "FxDD" + suffix)
				.equalsIgnoreCase("yes"))
		{
			try
			{

				vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
			} catch (Exception e)
			{
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	private MibConfigPanel getPropPanelFiber(String panName, String prefix,
			String suffix)
	{
		// "black" is the closing font tag, not a colour. A limited rate therefore renders red
		// inside the tags, while Language.NoLimit keeps the default colour.
		String red = "<FONT color='red'>";
		String black = "</FONT>";

		// Side 0 adds InBandManag to the settings; any other value adds FhrMode instead.
		int frmSite = getSide();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Status panel
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

		panStatus.add(agentNode.getMibProperty("FxLink", prefix, suffix)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("FxRxAct", prefix,
				suffix).getMibForm());
		panStatus
				.add(agentNode.getMibProperty("FxFEF", prefix, suffix)
						.getMibForm());
		panStatus.add(agentNode.getMibProperty("FxRemoPWRAb", prefix,
				suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxLBStatus", prefix,
				suffix).getMibForm());
		panStatus.add(agentNode
				.getMibProperty("FxDD", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix,
				suffix).getMibForm());

		// Setting panel
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);

		panSetting.add(agentNode.getMibProperty("PortActive", prefix,
				suffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("OpMode", prefix, suffix)
				.getMibForm());
		panSetting.add(agentNode.getMibProperty("LfpMode", prefix, suffix)
				.getMibForm());
		panSetting.add(agentNode.getMibProperty("AlsMode", prefix, suffix)
				.getMibForm());
		panSetting.add(agentNode.getMibProperty("FxLBTest", prefix, suffix)
				.getMibForm());
		if (frmSite == 0)
			panSetting.add(agentNode
					.getMibProperty("InBandManag", prefix, suffix)
					.getMibForm());
		else
			panSetting.add(agentNode
					.getMibProperty("FhrMode", prefix, suffix).getMibForm());

		// RateLimit panel

		String IRLMode = agentNode
				.getMibPropertyValue(prefix + "IrlMode" + suffix);
		String IRLValue = agentNode
				.getMibPropertyValue(prefix + "IrlMult" + suffix);
		String ERLMode = agentNode
				.getMibPropertyValue(prefix + "ErlMode" + suffix);
		String ERLValue = agentNode
				.getMibPropertyValue(prefix + "ErlMult" + suffix);

		// Any mode other than n32k or n512k keeps NoLimit. For n32k the rate is 32 times the
		// multiplier in Kb, so a multiplier of "4" gives "128 Kb". For n512k, double arithmetic
		// gives Mb: "3" gives "1.5 Mb" and "4" gives "2.0 Mb". A non-numeric multiplier makes
		// parseInt throw, and the caller then shows an empty Fiber page.
		String IRLRate = Language.NoLimit;
		if (IRLMode.equalsIgnoreCase("n32k"))
			IRLRate = red
					+ (32 * Integer.parseInt(IRLValue))
					+ " Kb"
					+ black;
		else if (IRLMode.equalsIgnoreCase("n512k"))
			IRLRate = red
					+ (500.0 * Integer.parseInt(IRLValue) / 1000.0)
					+ " Mb"
					+ black;
		String ERLRate = Language.NoLimit;
		if (ERLMode.equalsIgnoreCase("n32k"))
			ERLRate = red
					+ (32 * Integer.parseInt(ERLValue))
					+ " Kb"
					+ black;
		else if (ERLMode.equalsIgnoreCase("n512k"))
			ERLRate = red
					+ (500.0 * Integer.parseInt(ERLValue) / 1000.0)
					+ " Mb"
					+ black;

		// The layout runs top to bottom: the IRL/ERL summary on its own row, a strut, then one row
		// for IRL (mode, gap, multiplier) and one for ERL, then the two message labels.
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridBagLayout());

		GridBagConstraints csRateLimit = new GridBagConstraints();
		csRateLimit.fill = GridBagConstraints.BOTH;
		Box boxRL = Box.createVerticalBox();
		boxRL.add(new JLabel("<HTML>&nbsp&nbsp IRL:  " + IRLRate
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp ERL:  " + ERLRate
				+ "</HTML>"));

		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(boxRL, csRateLimit);

		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(Box.createVerticalStrut(10), csRateLimit);

		// gridwidth 1 keeps the mode field and the strut on the current row; switching to
		// REMAINDER for the multiplier closes the row.
		csRateLimit.gridwidth = 1;
		panRateLimit.add(agentNode.getMibProperty("IrlMode", prefix, suffix)
				.getMibForm(), csRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(
				agentNode.getMibProperty("IrlMult", prefix, suffix, null, " *")
						.getMibForm(false, false), csRateLimit);

		csRateLimit.gridwidth = 1;
		panRateLimit.add(agentNode.getMibProperty("ErlMode", prefix, suffix)
				.getMibForm(), csRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
		csRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(
				agentNode.getMibProperty("ErlMult", prefix, suffix, null, " *")
						.getMibForm(false, false), csRateLimit);

		// gridwidth is still REMAINDER here, so the strut and each message label take a full row.
		panRateLimit.add(Box.createVerticalStrut(10), csRateLimit);

		panRateLimit.add(UIFormatter.getLabel(Language.Msg4, 10, 3),
				csRateLimit);

		panRateLimit.add(UIFormatter.getLabel(Language.Msg5, 10, 3),
				csRateLimit);

		// Add panels to view
		JPanel panConfig = panel.getConfigurationPanel();
		// Status spans the whole width, Setting and Rate Limit share the next row, and the final
		// glue with weighty 1.0 absorbs spare height so the panels stay at the top.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelUTP(String panName, String prefix,
			String suffix)
	{

		// TP Panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// Speed and duplex status are only meaningful with a link, so they are added only when
		// UtpLink equals "up".
		boolean isLink = agentNode.isMibPropertyInCondition(
				prefix + "UtpLink" + suffix, "up");
		// Panels
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode
				.getMibProperty("UtpLink", prefix, suffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("UtpRxAct", prefix,
				suffix).getMibForm());

		// Status Panel
		if (isLink)
		{
			panStatus.add(agentNode.getMibProperty("UtpSpeedStatus", prefix,
					suffix).getMibForm());
			panStatus.add(agentNode.getMibProperty("UtpDuplexStatus", prefix,
					suffix).getMibForm());
		}

		// Setting Panel
		boolean isNego = agentNode.isMibPropertyInCondition(
				prefix + "UtpNego" + suffix,
				"manual");
		// isNego is true when UtpNego equals "manual". Only then are the speed and duplex setting
		// fields added. GridLayout(0, 1) stacks any number of fields in a single column.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("UtpNego", prefix, suffix)
				.getMibForm());
		if (isNego)
		{
			panSetting.add(agentNode.getMibProperty("UtpSpeed", prefix,
					suffix).getMibForm());
			panSetting.add(agentNode.getMibProperty("UtpDuplex", prefix, suffix)
					.getMibForm());
		}

		// Add panels to view
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// gridwidth stays REMAINDER, so Status and Setting stack vertically, each on a full row.
		consts.gridwidth = GridBagConstraints.REMAINDER;

		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelSFP(String panName, String prefix,
			String suffix)
	{

		MibConfigPanel panel = new MibConfigPanel(panName);

		// FlowLayout with zero gaps places FxDD and DDStatus side by side, aligned to the leading
		// edge.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode
				.getMibProperty("FxDD", prefix, suffix)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", prefix,
				suffix).getMibForm());
		// panSFPInfo stays null unless FxDD reads "yes", and a null panel is skipped when the view
		// is assembled. getPropertiesPanels already requires that value before calling this
		// method.
		JPanel panSFPInfo = null;
		boolean isFxDD = agentNode.isMibPropertyInCondition(
				prefix + "FxDD" + suffix,
				"yes");
		if (isFxDD)
		{
			panSFPInfo = panel
					.getMibVerticalPanel(Language.SFPInfo);
			panSFPInfo.add(agentNode
					.getMibProperty("DDVendor", prefix, suffix)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", prefix,
					suffix).getMibForm(2));
			panSFPInfo
					.add(agentNode.getMibProperty("DDFiberType", prefix,
							suffix).getMibForm(2));
			panSFPInfo
					.add(agentNode.getMibProperty("DDWaveLen", prefix,
							suffix).getMibForm(2));
			panSFPInfo
					.add(agentNode.getMibProperty("DDWaveLen2", prefix,
							suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", prefix,
					suffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", prefix,
					suffix).getMibForm(2));

		}
		// The digital-diagnostic readings are shown only when DDStatus equals "yes"; otherwise
		// panDDInfo stays null and is not added.
		JPanel panDDInfo = null;
		boolean isFxDDStatus = agentNode.isMibPropertyInCondition(
				prefix + "DDStatus" + suffix,
				"yes");
		if (isFxDDStatus)
		{
			panDDInfo = panel
					.getMibVerticalPanel(Language.DigitalDiagnostic);
			panDDInfo.add(agentNode
					.getMibProperty("DDTxPWR", prefix, suffix)
					.getMibForm(2));
			panDDInfo.add(agentNode
					.getMibProperty("DDRxPWR", prefix, suffix)
					.getMibForm(2));
			panDDInfo.add(agentNode
					.getMibProperty("DDRxSens", prefix, suffix)
					.getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", prefix,
					suffix).getMibForm(2));
			panDDInfo
					.add(agentNode.getMibProperty("DDPWRLoss", prefix,
							suffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", prefix,
					suffix).getMibForm(2));
		}

		// Add panels to view
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// With gridwidth 1, SFP info and diagnostic info sit side by side in the row below the
		// status panel, and either one may be absent.
		consts.gridwidth = 1;
		if (panSFPInfo != null)
			panConfig.add(panSFPInfo, consts);
		if (panDDInfo != null)
			panConfig.add(panDDInfo, consts);

		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix)
	{

		// PortReset and SettoDefault buttons are always present. SendFHR is inserted between them
		// only on side 0, giving three buttons there and two otherwise.
		int frmSite = getSide();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix,
				suffix).getMibButton(true));
		if (frmSite == 0)
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHR", prefix,
					suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", prefix,
				suffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames()
	{

		// Fixed list of the six LEDs this card shows; getLedIcon has a case for each of them.
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[]
		{ LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link,
				LedPanel.LED_NAME.FX_FEF, LedPanel.LED_NAME.TX_Link,
				LedPanel.LED_NAME.TX_Full, LedPanel.LED_NAME.TX_100 };
		return ledNames;
	}

	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed)
	{

		// Each case reads one MIB value and returns green only on an exact case-insensitive match.
		// Every other value gives black.
		switch (ledName)
		{
		// The FEF LED is green when FxFEF reads "detected".
		case FX_FEF:

			String ledFxFEF = agentNode.getMibPropertyValue(
					prefix + "FxFEF" + suffix);

			if (ledFxFEF.equalsIgnoreCase("detected"))
			{
				return LedPanel.LED_GREEN;
			} else
			{
				return LedPanel.LED_BLACK;
			}

		case FX_Link:

			String ledFxLink = agentNode.getMibPropertyValue(
					prefix + "FxLink" + suffix);

			if (ledFxLink.equalsIgnoreCase("up"))
			{
				return LedPanel.LED_GREEN;
			} else
			{
				return LedPanel.LED_BLACK;
			}

		// Power is always green; no MIB value is read for it.
		case Power:

			return LedPanel.LED_GREEN;

		// The link is checked first, so a speed100 value left over while UtpLink is not "up" still
		// gives black.
		case TX_100:

			String ledUTPLink = agentNode.getMibPropertyValue(
					prefix + "UtpLink" + suffix);

			if (ledUTPLink.equalsIgnoreCase("up"))
			{
				String ledStatus = agentNode
						.getMibPropertyValue(prefix + "UtpSpeedStatus" + suffix);
				if (ledStatus.equalsIgnoreCase("speed100"))
					return LedPanel.LED_GREEN;
				else
					return LedPanel.LED_BLACK;

			} else
			{
				return LedPanel.LED_BLACK;
			}

		case TX_Full:

			// ledUTPLink is the variable declared in the TX_100 case. Switch cases share one
			// scope, so it is visible here, and it is reassigned before use.
			ledUTPLink = agentNode.getMibPropertyValue(prefix + "UtpLink" + suffix);

			if (ledUTPLink.equalsIgnoreCase("up"))
			{
				String ledStatus = agentNode
						.getMibPropertyValue(prefix + "UtpDuplexStatus" + suffix);
				if (ledStatus.equalsIgnoreCase("full"))
					return LedPanel.LED_GREEN;
				else
					return LedPanel.LED_BLACK;

			} else
			{
				return LedPanel.LED_BLACK;
			}

		case TX_Link:

			ledUTPLink = agentNode.getMibPropertyValue(prefix + "UtpLink" + suffix);

			if (ledUTPLink.equalsIgnoreCase("up"))
			{
				return LedPanel.LED_GREEN;
			} else
			{
				return LedPanel.LED_BLACK;
			}

		// Any LED name without a case falls through to the black return after the switch.
		default:
			break;
		}

		return LedPanel.LED_BLACK;
	}
}
