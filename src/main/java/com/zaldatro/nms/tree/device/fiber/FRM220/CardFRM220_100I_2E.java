/*
 * Builds the management views for a card in an FRM220 chassis slot: its property pages, its
 * function buttons and its front-panel LED colours. Every value is read through agentNode with a
 * key made of keyMIBPre, a property name and keyMIBPost. getPropertiesPanels builds a Fiber page
 * and a UTP page, and adds an SFP page when FxDD reads "yes". If a page builder throws, an empty
 * page takes its place. Several layouts branch on current values (link state, negotiation mode,
 * side 0), so a page shows the values read at the moment it is built.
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

/**
 * The base slot class supplies agentNode, getSide and getCardType, and calls the overridden hooks
 * below to fill in this card's pages, buttons and LEDs.
 */
public class CardFRM220_100I_2E extends SlotFRM220 {
	public CardFRM220_100I_2E(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the pages in the order Fiber, UTP, then SFP if present. The Fiber and UTP pages are
	 * always added, either built or empty.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String keyMIBPre, String keyMIBPost) {
		final EmsAgent_FRM220.Card cardType = getCardType();
		final Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each page has its own try, so one failing builder does not stop the others. For example,
		// a non-numeric rate multiplier makes Integer.parseInt throw while the Fiber page is
		// built, and only that page is swapped for an empty one.
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType, keyMIBPre, keyMIBPost));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, cardType, keyMIBPre, keyMIBPost));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		// The SFP page is added only when FxDD equals "yes", ignoring case. Any other value,
		// including an empty string, leaves the page out, and the list then holds two entries.
		if (agentNode.getMibPropertyValue(keyMIBPre + "FxDD" + keyMIBPost).equalsIgnoreCase("yes")) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, keyMIBPre, keyMIBPost));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		return vtPanels;
	}

	/**
	 * Builds three sections: link status, port settings, and one ingress/egress rate-limit block
	 * for each UTP port the card type reports.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, final EmsAgent_FRM220.Card cardType, String keyMIBPre,
			String keyMIBPost) {
		final int siteId = getSide();
		final int utpNum = cardType.getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", keyMIBPre, keyMIBPost).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxFEF", keyMIBPre, keyMIBPost).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxRemoPWRAb", keyMIBPre, keyMIBPost).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", keyMIBPre, keyMIBPost).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", keyMIBPre, keyMIBPost).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("PortActive", keyMIBPre, keyMIBPost).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("OpMode", keyMIBPre, keyMIBPost).getMibForm());
		panSetting.add(agentNode.getMibProperty("LfpMode", keyMIBPre, keyMIBPost).getMibForm());
		panSetting.add(agentNode.getMibProperty("AlsMode", keyMIBPre, keyMIBPost).getMibForm());
		// Side 0 gets the InBandManag setting. Any other side gets FhrMode in its place, and the
		// same side test decides whether SendFHR appears in getFunctionPanel.
		if (siteId == 0) {
			panSetting.add(agentNode.getMibProperty("InBandManag", keyMIBPre, keyMIBPost).getMibForm());
		} else {
			panSetting.add(agentNode.getMibProperty("FhrMode", keyMIBPre, keyMIBPost).getMibForm());
		}

		// Ports are numbered from 1, and the "%s" in each key template is replaced by the port
		// number. For port 2, "Irl%sMode" becomes "Irl2Mode", which is read as keyMIBPre +
		// "Irl2Mode" + keyMIBPost.
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridBagLayout());
		GridBagConstraints csRateLimit = new GridBagConstraints();
		csRateLimit.fill = GridBagConstraints.BOTH;
		for (int i = 1; i <= utpNum; i++) {
			String keyIrlMode = "Irl%sMode";
			String keyIrlMulti = "Irl%sMult";
			String keyErlMode = "Erl%sMode";
			String keyErlMulti = "Erl%sMult";
			String IRLMode = agentNode.getMibPropertyValue(keyMIBPre + keyIrlMode.replace("%s", i + "") + keyMIBPost);
			String IRLValue = agentNode
					.getMibPropertyValue(keyMIBPre + keyIrlMulti.replace("%s", i + "") + keyMIBPost);
			String ERLMode = agentNode.getMibPropertyValue(keyMIBPre + keyErlMode.replace("%s", i + "") + keyMIBPost);
			String ERLValue = agentNode
					.getMibPropertyValue(keyMIBPre + keyErlMulti.replace("%s", i + "") + keyMIBPost);

			// The label shows the effective limit. With mode n32k it is 32 times the multiplier in
			// Kb, so multiplier 5 gives "160 Kb". With n512k it is 500.0 times the multiplier
			// divided by 1000 in Mb, so 3 gives "1.5 Mb" and 2 gives "1.0 Mb" because the
			// arithmetic is in double. Any other mode keeps Language.NoLimit.
			String IRLRate = Language.NoLimit;
			if (IRLMode.equalsIgnoreCase("n32k")) {
				IRLRate = "<FONT color='red'>" + 32 * Integer.parseInt(IRLValue) + " Kb</FONT>";
			} else if (IRLMode.equalsIgnoreCase("n512k")) {
				IRLRate = "<FONT color='red'>" + 500.0 * Integer.parseInt(IRLValue) / 1000 + " Mb</FONT>";
			}
			String ERLRate = Language.NoLimit;
			if (ERLMode.equalsIgnoreCase("n32k")) {
				ERLRate = "<FONT color='red'>" + 32 * Integer.parseInt(ERLValue) + " Kb</FONT>";
			} else if (ERLMode.equalsIgnoreCase("n512k")) {
				ERLRate = "<FONT color='red'>" + 500.0 * Integer.parseInt(ERLValue) / 1000 + " Mb</FONT>";
			}
			Box boxRL = Box.createVerticalBox();
			boxRL.add(new JLabel("<HTML>&nbsp&nbsp IRL" + i + ":  " + IRLRate + "&nbsp&nbsp&nbsp&nbsp&nbsp"
					+ " ERL" + i + ":  " + ERLRate + "</HTML>"));
			// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the summary label fills its
			// own row. Each port then adds two rows: the ingress mode, a 10-pixel gap and the
			// multiplier, then the same three for egress.
			csRateLimit.gridwidth = 0;
			panRateLimit.add(boxRL, csRateLimit);

			csRateLimit.gridwidth = 1;
			// The template key and the port number are passed separately so the property can fill
			// in "%s" itself. The " *" suffix is passed to the multiplier forms only.
			panRateLimit.add(agentNode.getMibProperty(keyIrlMode, keyMIBPre, keyMIBPost, new Object[] { i }, null)
					.getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = 0;
			panRateLimit.add(agentNode.getMibProperty(keyIrlMulti, keyMIBPre, keyMIBPost, new Object[] { i }, " *")
					.getMibForm(false, false), csRateLimit);
			csRateLimit.gridwidth = 1;
			panRateLimit.add(agentNode.getMibProperty(keyErlMode, keyMIBPre, keyMIBPost, new Object[] { i }, null)
					.getMibForm(), csRateLimit);
			panRateLimit.add(Box.createHorizontalStrut(10), csRateLimit);
			csRateLimit.gridwidth = 0;
			panRateLimit.add(agentNode.getMibProperty(keyErlMulti, keyMIBPre, keyMIBPost, new Object[] { i }, " *")
					.getMibForm(false, false), csRateLimit);
			// gridwidth is still 0 here, so this gap takes a full row and separates one port's
			// block from the next.
			panRateLimit.add(Box.createVerticalStrut(10), csRateLimit);
		}
		// After at least one port, gridwidth is left at 0, so each note gets its own row. With no
		// ports, the constraints keep their default width of 1 and both notes share a row.
		panRateLimit.add(UIFormatter.getLabel(Language.Msg4, 10, 3), csRateLimit);
		panRateLimit.add(UIFormatter.getLabel(Language.Msg5, 10, 3), csRateLimit);

		// Status spans the whole first row, and settings and rate limits sit side by side below
		// it. The glue has weighty 1, so it takes up the extra height and keeps the content at the
		// top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds one titled box per UTP port ("LAN" + port number), each with a status row above a
	 * settings column. The port count comes from getCardType().
	 */
	private MibConfigPanel getPropPanelUTP(String panName, final EmsAgent_FRM220.Card cardType, String keyMIBPre,
			String keyMIBPost) {
		final int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panUTPs = new JPanel(new GridBagLayout());
		GridBagConstraints gcUTPs = new GridBagConstraints();
		gcUTPs.anchor = GridBagConstraints.NORTHWEST;

		for (int i = 1; i <= utpNum; i++) {
			String propLink = agentNode.getMibPropertyValue(keyMIBPre + "Utp" + i + "Link" + keyMIBPost);
			JPanel panStatus = panel.getMibHorizonPanel();
			panStatus.add(agentNode.getMibProperty("Utp%sLink", keyMIBPre, keyMIBPost, new Object[] { i }, null)
					.getMibForm());
			// Speed and duplex status are shown only while the port link reads "up".
			if (propLink.equalsIgnoreCase("up")) {
				panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", keyMIBPre, keyMIBPost, new Object[] { i },
						null).getMibForm());
				panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", keyMIBPre, keyMIBPost, new Object[] { i },
						null).getMibForm());
			}

			String propNego = agentNode.getMibPropertyValue(keyMIBPre + "Utp" + i + "Nego" + keyMIBPost);
			JPanel panSetting = panel.getMibVerticalPanel();
			panSetting.add(agentNode.getMibProperty("Utp%sVIDNumber", keyMIBPre, keyMIBPost, new Object[] { i }, null)
					.getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sNego", keyMIBPre, keyMIBPost, new Object[] { i }, null)
					.getMibForm());
			// Speed and duplex settings are editable only when negotiation is "manual". Under any
			// other mode the card chooses them, so the fields are hidden.
			if (propNego.equalsIgnoreCase("manual")) {
				panSetting.add(agentNode.getMibProperty("Utp%sSpeed", keyMIBPre, keyMIBPost, new Object[] { i }, null)
						.getMibForm());
				panSetting.add(agentNode.getMibProperty("Utp%sDuplex", keyMIBPre, keyMIBPost, new Object[] { i }, null)
						.getMibForm());
			}

			JPanel panUTP = new JPanel(new GridBagLayout());
			panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN + i, 2));
			GridBagConstraints gcUTP = new GridBagConstraints();
			gcUTP.gridwidth = GridBagConstraints.REMAINDER;
			gcUTP.anchor = GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus, gcUTP);
			panUTP.add(Box.createVerticalStrut(10), gcUTP);
			panUTP.add(panSetting, gcUTP);
			// gcUTPs keeps its default gridwidth of 1, so the port boxes are laid out side by side
			// in one row.
			panUTPs.add(panUTP, gcUTPs);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panUTPs, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Shows the FxDD and DDStatus flags. It adds module details only when FxDD is "yes", and
	 * diagnostic readings only when DDStatus is "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String keyMIBPre, String keyMIBPost) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", keyMIBPre, keyMIBPost).getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", keyMIBPre, keyMIBPost).getMibForm());

		// Each section stays null when its flag is not "yes", and null sections are skipped in the
		// layout below.
		JPanel panSFPInfo = null;
		if (agentNode.getMibPropertyValue(keyMIBPre + "FxDD" + keyMIBPost).equalsIgnoreCase("yes")) {
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", keyMIBPre, keyMIBPost).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", keyMIBPre, keyMIBPost).getMibForm(2));
		}

		JPanel panDDInfo = null;
		if (agentNode.getMibPropertyValue(keyMIBPre + "DDStatus" + keyMIBPost).equalsIgnoreCase("yes")) {
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", keyMIBPre, keyMIBPost).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", keyMIBPre, keyMIBPost).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", keyMIBPre, keyMIBPost).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", keyMIBPre, keyMIBPost).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRLoss", keyMIBPre, keyMIBPost).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", keyMIBPre, keyMIBPost).getMibForm(2));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// With gridwidth 1, the module-info and diagnostic sections share the row under the status
		// strip.
		consts.gridwidth = 1;
		if (panSFPInfo != null) {
			panConfig.add(panSFPInfo, consts);
		}
		if (panDDInfo != null) {
			panConfig.add(panDDInfo, consts);
		}
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * Builds the action buttons: PortReset, then SendFHR on side 0 only, then SettoDefault. Side 0
	 * therefore shows three buttons and any other side shows two.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String keyMIBPre, String keyMIBPost) {
		final int siteId = getSide();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", keyMIBPre, keyMIBPost).getMibButton(true));
		if (siteId == 0) {
			vtGlobalButtons.add(agentNode.getMibProperty("SendFHR", keyMIBPre, keyMIBPost).getMibButton(true));
		}
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", keyMIBPre, keyMIBPost).getMibButton(true));
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The array order sets the order in which the LEDs are shown. The TX entries cover UTP ports 1
	 * and 2.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		LedPanel.LED_NAME[] ledNames = { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.LFP, LedPanel.LED_NAME.VLAN,
				LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.TX1_Link, LedPanel.LED_NAME.TX1_100,
				LedPanel.LED_NAME.TX2_Link, LedPanel.LED_NAME.TX2_100 };
		return ledNames;
	}

	/**
	 * Power is always green. Every other LED is green only when its property matches the expected
	 * string, ignoring case, and black otherwise.
	 */
	@Override
	protected ImageIcon getLedIcon(String keyMIBPre, String keyMIBPost, LedPanel.LED_NAME ledName,
			boolean isFlashLed) {
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case LFP:
			String ledLFP = agentNode.getMibPropertyValue(keyMIBPre + "LfpMode" + keyMIBPost);
			if (ledLFP.equalsIgnoreCase("enable"))
				return LedPanel.LED_GREEN;
			break;
		case VLAN:
			String ledVlan = agentNode.getMibPropertyValue(keyMIBPre + "OpMode" + keyMIBPost);
			if (ledVlan.equalsIgnoreCase("tag-based-vlan"))
				return LedPanel.LED_GREEN;
			break;
		case FX_Link:
			String ledFxLink = agentNode.getMibPropertyValue(keyMIBPre + "FxLink" + keyMIBPost);
			if (ledFxLink.equalsIgnoreCase("up"))
				return LedPanel.LED_GREEN;
			break;
		case TX1_Link:
		case TX2_Link:
			// getInterfaceIndex picks the UTP port, so TX1_Link reads the key keyMIBPre +
			// "Utp1Link" + keyMIBPost.
			int indexUTP = ledName.getInterfaceIndex();
			String ledUTPLink = agentNode.getMibPropertyValue(keyMIBPre + "Utp" + indexUTP + "Link" + keyMIBPost);
			if (ledUTPLink.equalsIgnoreCase("up"))
				return LedPanel.LED_GREEN;
			break;
		case TX1_100:
		case TX2_100:
			int indexUTPSpeed = ledName.getInterfaceIndex();
			String ledUTPLinkUp = agentNode
					.getMibPropertyValue(keyMIBPre + "Utp" + indexUTPSpeed + "Link" + keyMIBPost);
			// The 100 LED needs both a link that is "up" and a speed of "speed100". A port that is
			// down stays black whatever its speed value reads.
			if (ledUTPLinkUp.equalsIgnoreCase("up")) {
				String ledSpeed = agentNode.getMibPropertyValue(keyMIBPre + "Utp" + indexUTPSpeed + "SpeedStatus"
						+ keyMIBPost);
				if (ledSpeed.equalsIgnoreCase("speed100"))
					return LedPanel.LED_GREEN;
			}
			break;
		default:
			break;
		}
		// Every break and the default case end here, so unknown LEDs and unmatched values all show
		// black.
		return LedPanel.LED_BLACK;
	}
}
