/*
 * Builds the property pages, function buttons and front-panel LED states for one FRM220A chassis
 * card with a fiber port and a number of copper ports. getPropertiesPanels assembles the pages
 * from the private builders, and each builder reads MIB properties through agentNode using the
 * card prefix and suffix. Several builders choose which fields to show from property values read
 * while they run, so a page reflects the card's state at build time. getLedIcon turns each name
 * listed by getLedNames into a green or black icon from the same properties.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Card model whose pages, buttons and LEDs are filled in by overriding the SlotFRM220A hooks.
 */
public class CardFRM220A_FSW103 extends SlotFRM220A {

	// =======================================
	// 构造函数
	// =======================================
	public CardFRM220A_FSW103(DeviceNode parentNode, int slotId, int remoteLinkId,
			EmsAgentFRM220A.CardType cardType) {

		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String cardPrefix,
			String cardSuffix) {

		EmsAgentFRM220A.CardType cardType = getCardType();
		// Pages are added in a fixed order (Device, Fiber, UTP, then optionally SFP), and that
		// order is the order returned to the caller.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Each builder runs in its own try so that one failing page becomes an empty page under
		// the same title and the other pages are still built.
		try {// PROPERTY
			vtPanels.add(getPropPanelDevice(Language.Device, cardType,
					cardPrefix, cardSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		try {// PROPERTY
			vtPanels.add(getPropPanelFiber(Language.Fiber, cardType,
					cardPrefix, cardSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		try {// PROPERTY
			vtPanels.add(getPropPanelUTP(Language.UTP, cardType, cardPrefix,
					cardSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		// The SFP page is added only when the FxDD property matches "yes"; otherwise the vector
		// holds three pages.
		if (agentNode.isMibPropertyInCondition(cardPrefix + "FxDD"
				+ cardSuffix, "yes")) {// Check Show SFP?
			try {// PROPERTY
				vtPanels.add(getPropPanelSFP(Language.SFP, cardType,
						cardPrefix, cardSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	// DEVICE
	private MibConfigPanel getPropPanelDevice(String panName,
			EmsAgentFRM220A.CardType cardType, String cardPrefix, String cardSuffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);

		panSetting
				.add(agentNode.getMibProperty("PortActive", cardPrefix,
						cardSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// REMAINDER ends the row, so the settings block sits alone on the first row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The glue row takes all extra vertical space, which keeps the real content pushed to the
		// top of the page.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// FIBER
	private MibConfigPanel getPropPanelFiber(String panName,
			EmsAgentFRM220A.CardType cardType, String cardPrefix, String cardSuffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);
		// Link, loss and diagnostic-availability states are grouped in one horizontal status strip
		// above the single setting.
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

		panStatus.add(agentNode
				.getMibProperty("FxLink", cardPrefix, cardSuffix).getMibForm());
		panStatus.add(agentNode
				.getMibProperty("RxLoss", cardPrefix, cardSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", cardPrefix, cardSuffix)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", cardPrefix,
				cardSuffix).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting
				.add(agentNode.getMibProperty("Als", cardPrefix, cardSuffix)
						.getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// Both status and setting use REMAINDER, so each gets its own row, status first.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	// LAN/COPPER
	private MibConfigPanel getPropPanelUTP(String panName, EmsAgentFRM220A.CardType cardType,
			String cardPrefix, String cardSuffix) {

		// The port count comes from the card type; with a count of zero the loop is skipped and
		// the page shows only the glue.
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panUTPs = new JPanel(new GridBagLayout());
		GridBagConstraints gcUTPs = new GridBagConstraints();
		gcUTPs.anchor = GridBagConstraints.NORTHWEST;

		// Ports are numbered from 1, so k matches the digit used in property names such as
		// U1LinkSts.
		for (int k = 1; k <= utpNum; k++) {

			// The raw value is read up front to decide which status fields to show; an exception
			// thrown while reading it is caught by getPropertiesPanels, which then shows an empty
			// UTP page.
			String propLink = agentNode.getMibPropertyValue(cardPrefix + "U"
					+ k + "LinkSts" + cardSuffix);
			JPanel panStatus = panel.getMibHorizonPanel();
			// The name template receives k as its argument, naming the same per-port property that
			// was built by concatenation just above.
			panStatus.add(agentNode.getMibProperty("U%sLinkSts", cardPrefix,
					cardSuffix, new Object[] { k }, null).getMibForm());
			// Speed and duplex status are shown only when the link value is "on" in any letter
			// case.
			if (propLink.equalsIgnoreCase("on")) {
				panStatus.add(agentNode.getMibProperty("U%sSpeedSts",
						cardPrefix, cardSuffix, new Object[] { k }, null).getMibForm());
				panStatus.add(agentNode.getMibProperty("U%sDuplexSts",
						cardPrefix, cardSuffix, new Object[] { k }, null).getMibForm());
			}

			String propNego = agentNode.getMibPropertyValue(cardPrefix + "U"
					+ k + "Nego" + cardSuffix);
			JPanel panSetting = panel.getMibVerticalPanel();
			panSetting.add(agentNode.getMibProperty("U%sActive", cardPrefix,
					cardSuffix, new Object[] { k }, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("U%sNego", cardPrefix,
					cardSuffix, new Object[] { k }, null).getMibForm());
			// Speed and duplex settings are shown only when negotiation is "manual"; any other
			// value leaves just the active and negotiation fields.
			if (propNego.equalsIgnoreCase("manual")) {
				panSetting.add(agentNode.getMibProperty("U%sSpeed", cardPrefix,
						cardSuffix, new Object[] { k }, null).getMibForm());
				panSetting.add(agentNode.getMibProperty("U%sDuplex",
						cardPrefix, cardSuffix, new Object[] { k }, null).getMibForm());
			}

			JPanel panUTP = new JPanel(new GridBagLayout());
			// Each port gets its own titled box, for example the LAN label followed by "2" for the
			// second port.
			panUTP.setBorder(UIFormatter.getTitleBorder(Language.LAN
					+ Integer.toString(k), 2));
			GridBagConstraints gcUTP = new GridBagConstraints();
			gcUTP.gridwidth = GridBagConstraints.REMAINDER;
			gcUTP.anchor = GridBagConstraints.NORTHWEST;
			panUTP.add(panStatus, gcUTP);
			// A 10-pixel strut separates the status strip from the settings within a port box.
			panUTP.add(Box.createVerticalStrut(10), gcUTP);
			panUTP.add(panSetting, gcUTP);

			// gcUTPs keeps the default relative position and width of 1, so the port boxes are
			// laid out side by side in one row.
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

	// SFP
	private MibConfigPanel getPropPanelSFP(String panName, EmsAgentFRM220A.CardType cardType,
			String cardPrefix, String cardSuffix) {

		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxDD", cardPrefix, cardSuffix)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("DDStatus", cardPrefix,
				cardSuffix).getMibForm());

		// The SFP information block stays null and is left off the page unless FxDD reads "yes".
		JPanel panSFPInfo = null;
		if (agentNode.getMibPropertyValue(cardPrefix + "FxDD" + cardSuffix)
				.equalsIgnoreCase("yes")) {
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo,
					new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", cardPrefix,
					cardSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", cardPrefix,
					cardSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", cardPrefix,
					cardSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", cardPrefix,
					cardSuffix).getMibForm(2));
			panSFPInfo
					.add(agentNode.getMibProperty("DDWaveLen2", cardPrefix,
							cardSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", cardPrefix,
					cardSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", cardPrefix,
					cardSuffix).getMibForm(2));
		}

		// The diagnostic block likewise exists only when DDStatus reads "yes".
		JPanel panDDInfo = null;
		if (agentNode.getMibPropertyValue(cardPrefix + "DDStatus" + cardSuffix)
				.equalsIgnoreCase("yes")) {
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic,
					new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", cardPrefix,
					cardSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", cardPrefix,
					cardSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", cardPrefix,
					cardSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", cardPrefix,
					cardSuffix).getMibForm(2));
			panDDInfo.add(agentNode.getMibProperty("DDTemp", cardPrefix,
					cardSuffix).getMibForm(2));
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();

		// The status strip spans the whole first row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Width 1 places the information and diagnostic blocks next to each other on the following
		// row; if only one exists it sits there alone.
		consts.gridwidth = 1;

		if (panSFPInfo != null)
			panConfig.add(panSFPInfo, consts);
		if (panDDInfo != null)
			panConfig.add(panDDInfo, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;

		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	@Override
	protected MibFunctionPanel getFunctionPanel(String cardPrefix,
			String cardSuffix) {

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// The function panel always offers exactly two card-wide actions, a port reset and a
		// return to defaults.
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", cardPrefix,
				cardSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault",
				cardPrefix, cardSuffix).getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {

		// The order of this array sets the LED order; getLedIcon is asked about each of these
		// names.
		return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link,
				LedPanel.LED_NAME.UTP1_Link, LedPanel.LED_NAME.UTP1_100, LedPanel.LED_NAME.UTP2_Link,
				LedPanel.LED_NAME.UTP2_100, LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_100 };
	}

	@Override
	protected ImageIcon getLedIcon(String slotPrefix, String slotSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {

		boolean isFxLink;
		switch (ledName) {
		// Power is always green, with no property read.
		case Power:
			return LedPanel.LED_GREEN;
		case UTP1_Link:
		case UTP2_Link:
		case UTP3_Link:
			// The enum's interface index selects which port's U<n>LinkSts property is checked.
			int utpIndex = ledName.getInterfaceIndex();
			boolean isUtpLink = agentNode.isMibPropertyInCondition(slotPrefix
					+ "U" + utpIndex + "LinkSts" + slotSuffix, "on");
			return isUtpLink ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
		case UTP1_100:
		case UTP2_100:
		case UTP3_100:
			int speedUtpIndex = ledName.getInterfaceIndex();
			// The 100 LED is green only when the port is linked and its speed status is "f100m"; a
			// port linked at another speed stays black.
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(slotPrefix
					+ "U" + speedUtpIndex + "LinkSts" + slotSuffix, "on");
			boolean isUtpSpeed100 = agentNode
					.isMibPropertyInCondition(slotPrefix + "U" + speedUtpIndex
							+ "SpeedSts" + slotSuffix, "f100m");
			return (isUtpLinkUp && isUtpSpeed100) ? LedPanel.LED_GREEN
					: LedPanel.LED_BLACK;
		case FX_Link:
			// The fiber LED is green only when FxLink matches "link-up".
			isFxLink = agentNode.isMibPropertyInCondition(slotPrefix
					+ "FxLink" + slotSuffix, "link-up");
			return isFxLink ? LedPanel.LED_GREEN : LedPanel.LED_BLACK;
		default:
			// Any LED name not handled above is shown black.
			return LedPanel.LED_BLACK;
		}
	}
}
