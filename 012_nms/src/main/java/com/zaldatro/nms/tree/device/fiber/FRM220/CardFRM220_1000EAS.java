/*
 * Builds the management views for one family of fiber Ethernet cards in an FRM220 chassis: the
 * property tabs, the function buttons and the front-panel LED icons, each shaped by the card's
 * CardType variant. getPropertiesPanels decides which tabs exist and hands each to a private
 * builder that lays out MIB-backed forms from agentNode. Every MIB key is the shared prefix, a
 * port-specific name and the shared suffix. Several choices, such as whether the SFP tab exists
 * and which status rows show, read current MIB values once when a panel is built. The LED methods
 * map each LED name to a MIB condition and pick a coloured icon.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Card view for the 1000EAS family. The constructor only forwards to SlotFRM220, and the overrides
 * below supply this family's tabs, buttons and LEDs.
 */
public class CardFRM220_1000EAS extends SlotFRM220 {

	public CardFRM220_1000EAS(DeviceNode parentNode, int slotId, int remoteLinkId,
			CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the ordered tab list for this card's variant. Each tab is built inside its own try
	 * block, so a builder that throws is replaced by an empty MIB page with the same title, and
	 * the tab count and order stay the same. The DD reads come before any try block, so an
	 * exception there leaves this method. A card type not named in the switch produces an empty
	 * vector.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String commomOidPrefix,
			String commomOidSuffix) {
		CardType cardType = getCardType();
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		boolean isFxDD1, isFxDD2; // whether the fiber port reports an SFP with DD

		switch (cardType) {
		// Four-port variant: two fiber ports, two UTP ports, counters, and an SFP tab when a
		// module is present.
		case CARD_1000EAS:
			// Reads the key prefix + "Fx1DD" + suffix. With prefix "P" and suffix "S" the key is
			// "PFx1DDS". Only a case-insensitive "yes" counts as present.
			isFxDD1 = agentNode.getMibPropertyValue(commomOidPrefix + "Fx1DD"
					+ commomOidSuffix).equalsIgnoreCase("yes");
			isFxDD2 = agentNode.getMibPropertyValue(commomOidPrefix + "Fx2DD"
					+ commomOidSuffix).equalsIgnoreCase("yes");

			try {
				vtPanels.add(getPropPanelDevice(Language.Device, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			} 
			
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", commomOidPrefix, commomOidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
			} 
			
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", commomOidPrefix, commomOidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
			} 
			
			// The UTP tabs are labelled 3 and 4 to match the panel numbering, but they pass port
			// index 1 and 2, so they read the Utp1 and Utp2 keys.
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP + " 3", commomOidPrefix, commomOidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP +" 3"));
			} 
			
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP + " 4", commomOidPrefix, commomOidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
			} 
			
			try {
				vtPanels.add(getPropPanelCounter(Language.Counters, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}
			
			// One SFP tab covers both fibers, so it is added when either port reports a module.
			// getPropPanelSFP then skips the fiber that has none.
			if (isFxDD1 || isFxDD2)
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, commomOidPrefix, commomOidSuffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			break;

		// Single-fiber variants: one fiber and one UTP port. The titles carry no number, and both
		// builders get index 1.
		case CARD_1000EAS_1:
		case CARD_1000EA_1:
			isFxDD1 = agentNode.getMibPropertyValue(commomOidPrefix + "Fx1DD"
					+ commomOidSuffix).equalsIgnoreCase("yes");

			try {
					vtPanels.add(getPropPanelDevice(Language.Device, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			} 
			try {
					vtPanels.add(getPropPanelFiber(Language.Fiber, commomOidPrefix, commomOidSuffix, 1));
			} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
			} 
			try {
					vtPanels.add(getPropPanelUTP(Language.UTP, commomOidPrefix, commomOidSuffix, 1));
			} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
			} 
			try {
					vtPanels.add(getPropPanelCounter(Language.Counters, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			} 
			
			// Only Fx1DD decides the SFP tab here, because these variants have one fiber port.
			if (isFxDD1)
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, commomOidPrefix, commomOidSuffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			break;

		// Dual-fiber variants have no UTP tab, so their tabs are Device, Fiber 1, Fiber 2,
		// Counters and an optional SFP.
		case CARD_1000EAS_2F:
		case CARD_1000EA_2F:

			isFxDD1 = agentNode.getMibPropertyValue(commomOidPrefix + "Fx1DD"
					+ commomOidSuffix).equalsIgnoreCase("yes");
			isFxDD2 = agentNode.getMibPropertyValue(commomOidPrefix + "Fx2DD"
					+ commomOidSuffix).equalsIgnoreCase("yes");

			try {
				vtPanels.add(getPropPanelDevice(Language.Device, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
			} 
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", commomOidPrefix, commomOidSuffix, 1));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
			} 
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", commomOidPrefix, commomOidSuffix, 2));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
			} 
			
			try {
				vtPanels.add(getPropPanelCounter(Language.Counters, commomOidPrefix, commomOidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			} 
			
			if (isFxDD1 || isFxDD2)
				try {
					vtPanels.add(getPropPanelSFP(Language.SFP, commomOidPrefix, commomOidSuffix));
				} catch (Exception e) {
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
			break;
		}
		return vtPanels;
	}

	/**
	 * Builds the Device tab: a settings column for every variant, plus a Port VLAN block on the
	 * four-port card. Both go into the shared configuration panel, one per row.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			String commomOidPrefix, String commomOidSuffix) {
		int siteId = getSiteId();
		CardType cardType = getCardType();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("DeviceActive",
				commomOidPrefix, commomOidSuffix).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("PauseFrame", commomOidPrefix,
				commomOidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("AdvanceFuns",
				commomOidPrefix, commomOidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("IpMode", commomOidPrefix,
				commomOidSuffix).getMibForm());
		// FhrMode is shown only when getSiteId() returns 1, so any other site id omits this row.
		if (siteId == 1)
			panSetting.add(agentNode.getMibProperty("FhrMode",
					commomOidPrefix, commomOidSuffix).getMibForm());
		// The " *" label marks OamMaxPDUs as the setting the red asterisk note below (Msg6) refers
		// to.
		panSetting.add(agentNode.getMibProperty("OamMaxPDUs",
				commomOidPrefix, commomOidSuffix, null, " *").getMibForm());
		panSetting.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg6 + "</HTML>"));

		// Port VLAN settings exist only on the 4-port card
		JPanel panVlan = null;
		// The VLAN grid starts with a full-width PortVLAN row, then a spacer, then the four port
		// forms on one row, and Management closes that row.
		if (cardType == CardType.CARD_1000EAS) {
			panVlan = panel.new ConfigPanel(Language.PortVLAN,
					new GridBagLayout());
			GridBagConstraints gcVlan = new GridBagConstraints();
			gcVlan.anchor = GridBagConstraints.NORTHWEST;
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;
			panVlan.add(agentNode.getMibProperty("PortVLAN", commomOidPrefix,
					commomOidSuffix).getMibForm(), gcVlan);
			panVlan.add(Box.createVerticalStrut(10), gcVlan);
			// A gridwidth of 1 keeps the next four forms side by side on one grid row rather than
			// stacking them.
			gcVlan.gridwidth = 1;
			panVlan.add(agentNode.getMibProperty("Fx%sVLAN", commomOidPrefix,
					commomOidSuffix, new Object[] { 1 }, " 1").getMibForm(1),
					gcVlan);
			panVlan.add(agentNode.getMibProperty("Fx%sVLAN", commomOidPrefix,
					commomOidSuffix, new Object[] { 2 }, " 2").getMibForm(1),
					gcVlan);
			panVlan.add(agentNode.getMibProperty("Utp%sVLAN", commomOidPrefix,
					commomOidSuffix, new Object[] { 3 }, " 3").getMibForm(1),
					gcVlan);
			panVlan.add(agentNode.getMibProperty("Utp%sVLAN", commomOidPrefix,
					commomOidSuffix, new Object[] { 4 }, " 4").getMibForm(1),
					gcVlan);
			// REMAINDER makes Management the last cell of the port row, so the spacer and note
			// that follow start new rows.
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;
			panVlan.add(agentNode.getMibProperty("Management", commomOidPrefix,
					commomOidSuffix).getMibForm(1), gcVlan);
			panVlan.add(Box.createVerticalStrut(10), gcVlan);
			panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
					+ Language.Msg10 + "</HTML>"), gcVlan);
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		if (panVlan != null)
			panConfig.add(panVlan, consts);
		// The glue takes all spare vertical space, so the panels above stay at the top instead of
		// spreading out.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds one fiber port's tab. It has a status strip, Setting and Rate limit columns, and a
	 * Link Loss Forwarding block whose checkboxes depend on the variant. portIndex 1 is
	 * channel/remote "A" and any other index is "B".
	 */
	private MibConfigPanel getPropPanelFiber(String panName,
			String commomOidPrefix, String commomOidSuffix, int portIndex) {
		int siteId = getSiteId();
		CardType cardType = getCardType();
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Fx%sLink", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		// This key is built by hand from prefix, port number and suffix, with an explicit label,
		// rather than from a %s template. Port 1 gets the label Remote A and port 2 gets Remote B.
		panStatus.add(agentNode.getMibProperty(commomOidPrefix + "Fx"
				+ portIndex + "RemoPwrAb" + commomOidSuffix, Language.Remote
				+ " " + (portIndex == 1 ? "A" : "B")).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sOAMRLBStatus",
				commomOidPrefix, commomOidSuffix, new Object[] { portIndex },
				null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sOAMLooped", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDD", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null)
				.getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null)
				.getMibForm());

		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));
		// Only the Fx%sActive form uses getMibForm(true, true), like DeviceActive on the Device
		// tab.
		panSetting.add(agentNode.getMibProperty("Fx%sActive", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm(true,true));
		// the OAM channel mode property is spelled differently on local and remote sites
		if(siteId == 0){
			String channel = portIndex == 1 ? "A" : "B";
			panSetting.add(agentNode.getMibProperty("OamCh"+channel+"Mode", commomOidPrefix, commomOidSuffix).getMibForm());
		}else{
				String channel = portIndex == 1 ? "A" : "B";
				panSetting.add(agentNode.getMibProperty("OAMCh" + channel + "Mode", commomOidPrefix, commomOidSuffix).getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Fx%sAls", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		// The loopback test key is built by hand like the remote power key and labelled with
		// Language.RemoteLoopbackTest.
		panSetting.add(agentNode.getMibProperty(commomOidPrefix + "Fx"
				+ portIndex + "LBTest" + commomOidSuffix,
				Language.RemoteLoopbackTest).getMibForm());

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("Fx%sIrlIndex",
				commomOidPrefix, commomOidSuffix, new Object[] { portIndex },
				null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sErlIndex",
				commomOidPrefix, commomOidSuffix, new Object[] { portIndex },
				null).getMibForm());

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding,
				new GridLayout(0, 1));
		// Link Loss Forwarding lists the other ports whose loss can affect this fiber. On
		// CARD_1000EAS, fiber 2 gets a logic selector and checkboxes for ports 1, 3 and 4.
		// Single-fiber variants list only UTP port 3, and dual-fiber variants list only the other
		// fiber. Any other type gets just the footnote.
		switch (cardType) {
		case CARD_1000EAS:
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepLogi",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
			// The two-element argument array fills both %s slots: this port, then the port it
			// depends on.
			if (portIndex == 1)
				panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
						commomOidPrefix, commomOidSuffix, new Object[] {
								portIndex, 2 },
						Language.Fiber + " 2 " + Language.RxLoss)
						.getMibCheckBoxColor());
			else if (portIndex == 2)
				panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
						commomOidPrefix, commomOidSuffix, new Object[] {
								portIndex, 1 },
						Language.Fiber + " 1 " + Language.RxLoss)
						.getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex, 3 },
					Language.UTP + " 3 " + Language.LinkLoss)
					.getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex, 4 },
					Language.UTP + " 4 " + Language.LinkLoss)
					.getMibCheckBoxColor());
			break;
		case CARD_1000EAS_1:
		case CARD_1000EA_1:
			// Single-fiber variants use the combined UTPLinkLoss label, because there is only one
			// UTP port.
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex, 3 }, Language.UTPLinkLoss)
					.getMibCheckBoxColor());
			break;
		case CARD_1000EAS_2F:
		case CARD_1000EA_2F:
			if (portIndex == 1)
				panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
						commomOidPrefix, commomOidSuffix, new Object[] {
								portIndex, 2 },
						Language.Fiber + " 2 " + Language.RxLoss)
						.getMibCheckBoxColor());
			else if (portIndex == 2)
				panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s",
						commomOidPrefix, commomOidSuffix, new Object[] {
								portIndex, 1 },
						Language.Fiber + " 1 " + Language.RxLoss)
						.getMibCheckBoxColor());
			break;
		}
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg8 + "</HTML>"));

		// Grid plan: status spans row 0. Setting is at column 0, row 1, and Rate limit at column
		// 0, row 2. Link Loss Forwarding sits in column 1 with gridheight 2, so it stands beside
		// both.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Fill is set after the status strip is added, so only the three lower panels stretch
		// horizontally.
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		// gridheight goes back to 1 so the rate-limit panel does not inherit the two-row span
		// given to Link Loss Forwarding.
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds one UTP port's tab, using the same grid plan as the fiber tab. The port index here is
	 * the UTP key number (1 or 2), not the panel number 3 or 4.
	 */
	private MibConfigPanel getPropPanelUTP(String panName,
			String commomOidPrefix, String commomOidSuffix, int portIndex) {
		CardType cardType = getCardType();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// The link value is read once when the panel is built. Speed and duplex status rows are
		// added only if it equals "up", ignoring case.
		String propLink = agentNode.getMibPropertyValue(commomOidPrefix + "Utp"
				+ portIndex + "Link" + commomOidSuffix);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("Utp%sLink", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		if (propLink.equalsIgnoreCase("up")) {
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
		}

		// Only a negotiation value of "manual" adds the Speed and Duplex settings. Any other value
		// shows just Active and Nego.
		String propNego = agentNode.getMibPropertyValue(commomOidPrefix + "Utp"
				+ portIndex + "Nego" + commomOidSuffix);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("Utp%sActive", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", commomOidPrefix,
				commomOidSuffix, new Object[] { portIndex }, null).getMibForm());
		if (propNego.equalsIgnoreCase("manual")) {
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
		}

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("Utp%sIrlIndex",
				commomOidPrefix, commomOidSuffix, new Object[] { portIndex },
				null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sErlIndex",
				commomOidPrefix, commomOidSuffix, new Object[] { portIndex },
				null).getMibForm());

		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding,
				new GridLayout(0, 1));
		// On the four-port card, each UTP port can depend on fiber 1 and fiber 2 Rx loss.
		// Single-fiber variants offer one Fiber Rx loss checkbox. The 2F variants add nothing but
		// the footnote, and getPropertiesPanels never asks those variants for a UTP tab.
		switch (cardType) {
		case CARD_1000EAS:
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepLogi",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex }, null).getMibForm());
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix, new Object[] { portIndex,
							1 }, Language.Fiber + " 1 " + Language.RxLoss)
					.getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix, new Object[] { portIndex,
							2 }, Language.Fiber + " 2 " + Language.RxLoss)
					.getMibCheckBoxColor());
			break;
		case CARD_1000EAS_1:
		case CARD_1000EA_1:
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s",
					commomOidPrefix, commomOidSuffix,
					new Object[] { portIndex, 1 }, Language.FiberRxLoss)
					.getMibCheckBoxColor());
			break;
		case CARD_1000EAS_2F:
			break;
		}
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
				+ Language.Msg9 + "</HTML>"));

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx++;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);
		consts.gridx = 0;
		consts.gridy++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Counters tab from the variant's fiber and UTP port counts. It makes one OAM
	 * counter column per fiber, one RMON table with a row per port, and buttons that clear each
	 * counter group.
	 */
	private MibConfigPanel getPropPanelCounter(String panName,
			String commomOidPrefix, String commomOidSuffix) {
		CardType cardType = getCardType();
		int optFxNum = cardType.getInterfaceNumFiber();
		int optUtpNum = cardType.getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);

		// OAM Counters
		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		for (int i = 1; i <= optFxNum; i++) {
			// The OAM keys take the channel letter, not a number. Fiber 1 reads OamChA… and fiber
			// 2 reads OamChB….
			String chanName = (i == 1 ? "A" : "B");
			// With one fiber the title is just OAMCounters. With two it gets the Channel suffix,
			// e.g. "… Channel B" for i = 2.
			String oamName = (optFxNum == 1 ? Language.OAMCounters : (Language.OAMCounters
					+ " " + Language.Channel + " " + chanName));
			JPanel panChannel = null;

			panChannel = panel.new ConfigPanel(oamName, new GridLayout(0, 1));
			panChannel
					.add(agentNode.getMibProperty("OamCh%sTx",
							commomOidPrefix, commomOidSuffix,
							new Object[] { chanName }, null).getMibForm(2));
			panChannel
					.add(agentNode.getMibProperty("OamCh%sRx",
							commomOidPrefix, commomOidSuffix,
							new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx",
					commomOidPrefix, commomOidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel
					.add(agentNode.getMibProperty("OamOuiCh%sTx",
							commomOidPrefix, commomOidSuffix,
							new Object[] { chanName }, null).getMibForm(2));
			panChannel
					.add(agentNode.getMibProperty("OamOuiCh%sRx",
							commomOidPrefix, commomOidSuffix,
							new Object[] { chanName }, null).getMibForm(2));
			panChannel
					.add(agentNode.getMibProperty("OamUnknowCh%sRx",
							commomOidPrefix, commomOidSuffix,
							new Object[] { chanName }, null).getMibForm(2));
			panOAMCounter.add(panChannel, gcCounter);
		}

		// RMON Counters
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= optFxNum; i++) {
			rowNameRmon.add(Language.Fiber
					+ (optFxNum == 1 ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONIn",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONOut",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= optUtpNum; i++) {
			// The label adds 2 to match the panel numbering, while the key keeps i. With two UTP
			// ports, the rows read "UTP 3" and "UTP 4" but use Utp1 and Utp2. With one UTP port
			// the label is plain UTP.
			rowNameRmon.add(Language.UTP
					+ (optUtpNum == 1 ? "" : (" " + (i + 2))));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRmon = panel.getMibHorizonTable(Language.RMONCounters,
				rowNameRmon, vtDataRmon);

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The OAM block spans three rows so the RMON table and the two clear buttons can stack
		// beside it. Each of those ends its row through REMAINDER.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmon, consts);
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts",
				commomOidPrefix, commomOidSuffix).getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts",
				commomOidPrefix, commomOidSuffix).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the SFP tab. It has a table of DD presence and status for every fiber, then an info
	 * panel only for fibers that report a module. Diagnostic readings appear in a panel only when
	 * that fiber's DDStatus is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName,
			String commomOidPrefix, String commomOidSuffix) {
		CardType cardType = getCardType();
		int optFxNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= optFxNum; i++) {
			rowNameFiber.add(Language.Fiber
					+ (optFxNum == 1 ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", commomOidPrefix,
					commomOidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		// The status table lists every fiber, including one without a module, so both ports stay
		// visible even when only one has an SFP.
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameFiber, vtDataFiber);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		for (int i = 1; i <= optFxNum; i++) {
			String fiberName = (optFxNum == 1 ? Language.Fiber : Language.Fiber
					+ " " + i);
			boolean isDD = agentNode.getMibPropertyValue(
					commomOidPrefix + "Fx" + i + "DD" + commomOidSuffix)
					.equalsIgnoreCase("yes");
			// A fiber whose Fx<i>DD value is not "yes" gets no info panel. panFiberInfo can end up
			// empty if the values change after getPropertiesPanels checked them.
			if (!isDD)
				continue;

			JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " "
					+ Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit",
					commomOidPrefix, commomOidSuffix, new Object[] { i }, null)
					.getMibForm(2));
			// DDStatus is a separate key from DD. A module can be present and listed without the
			// TX/RX power, sensitivity, margin, temperature and loss rows.
			boolean isSupportDD = agentNode.getMibPropertyValue(
					commomOidPrefix + "Fx" + i + "DDStatus" + commomOidSuffix)
					.equalsIgnoreCase("yes");
			if (isSupportDD) {
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
						SwingConstants.CENTER));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRLoss",
						commomOidPrefix, commomOidSuffix, new Object[] { i },
						null).getMibForm(2));
			}
			// Like the OAM counters, the info panels share one set of constraints, so fiber 1 and
			// fiber 2 appear side by side.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}

		// result
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the function buttons. Reset and Set Default are always present. Buttons that send FHR
	 * toward the remote side appear only when the site id is 0: one for single-fiber variants and
	 * two (A and B) for the four-port and dual-fiber variants.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String commomOidPrefix,
			String commomOidSuffix) {
		int siteId = getSiteId();
		CardType cardType = getCardType();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset",
				commomOidPrefix, commomOidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault",
				commomOidPrefix, commomOidSuffix).getMibButton(true));
		if (siteId == 0)
			switch (cardType) {
			case CARD_1000EAS_1:
			case CARD_1000EA_1:
				// The single-fiber case forms its key from the SendFHRto%s template with "A". The
				// dual case below names SendFHRtoA and SendFHRtoB directly.
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRto%s",
						commomOidPrefix, commomOidSuffix, new Object[] { "A" }, null).getMibButton(true));
				break;
			case CARD_1000EAS:
			case CARD_1000EAS_2F:
			case CARD_1000EA_2F:
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA",
								commomOidPrefix, commomOidSuffix).getMibButton(true));
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB",
								commomOidPrefix, commomOidSuffix).getMibButton(true));
				break;
			}
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Lists the LEDs to draw for the variant, in order. Each name is later passed to getLedIcon.
	 * The four-port card has per-port link and 1000 LEDs for UTP 3 and 4. An unknown type gets an
	 * empty array, so no LEDs are drawn.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		CardType cardType = getCardType();
		switch (cardType) {
		case CARD_1000EAS:
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber1_Link,
					LED_NAME.Fiber2_Link, LED_NAME.UTP3_Link,
					LED_NAME.UTP3_1000, LED_NAME.UTP4_Link, LED_NAME.UTP4_1000,
					LED_NAME.LB_Test };
		case CARD_1000EAS_1:
		case CARD_1000EA_1:
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber_Link,
					LED_NAME.UTP_Link, LED_NAME.UTP_1000, LED_NAME.LB_Test, };
		case CARD_1000EAS_2F:
		case CARD_1000EA_2F:
			return new LED_NAME[] { LED_NAME.Power, LED_NAME.Fiber1_Link,
					LED_NAME.Fiber2_Link, LED_NAME.LB_Test, };
		default:
			return new LED_NAME[] {};
		}
	}

	/**
	 * Draws the LEDs through the parent with a start 5 pixels further left and a horizontal gap 3
	 * pixels narrower. For example, axisX 40 and gapX 12 become 35 and 9. All other arguments pass
	 * through unchanged.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY,
			int gapX, int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY,
				tuneY, isFlashLed);
	}

	/**
	 * Picks an icon for one LED from current MIB conditions. Power is always green, and link LEDs
	 * are green when their port is "up". A UTP 1000 LED is orange at 1000 and green at 100.
	 * LB_Test is red during any fiber loopback. Every case that does not return falls through to
	 * black.
	 */
	@Override
	protected ImageIcon getLedIcon(String commomOidPrefix,
			String commomOidSuffix, LED_NAME name, boolean isFlashLed) {
		CardType cardType = getCardType();
		switch (name) {
		case Power:
			return LedPanel.LED_GREEN;
		case Fiber_Link:
		case Fiber1_Link:
		case Fiber2_Link: {
			// Fiber_Link belongs to single-fiber variants and always reads Fx1. The numbered names
			// use the LED's interface index as the fiber number.
			int fiberIndex = name == LED_NAME.Fiber_Link ? 1 : name
					.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(
					commomOidPrefix + "Fx" + fiberIndex + "Link" + commomOidSuffix,
					"up");
			if (isFxLink)
				return LedPanel.LED_GREEN;
		}
			break;
		case UTP_Link:
		case UTP3_Link:
		case UTP4_Link: {
			// Subtracting 2 turns a panel port number into the UTP key number. An interface index
			// of 3 reads Utp1 and 4 reads Utp2, and UTP_Link always reads Utp1.
			int utpIndex = (name == LED_NAME.UTP_Link ? 1 : (name
					.getInterfaceIndex() - 2));
			boolean isUtp1Link = agentNode.isMibPropertyInCondition(
					commomOidPrefix + "Utp" + utpIndex + "Link" + commomOidSuffix,
					"up");
			if (isUtp1Link)
				return LedPanel.LED_GREEN;
		}
			break;
		case UTP_1000:
		case UTP3_1000:
		case UTP4_1000: {
			int speedUtpIndex = (name == LED_NAME.UTP_1000 ? 1 : (name
					.getInterfaceIndex() - 2));
			boolean isUtp1LinkUp = agentNode.isMibPropertyInCondition(
					commomOidPrefix + "Utp" + speedUtpIndex + "Link" + commomOidSuffix,
					"up");
			// Both speed conditions are checked against the same key. A link that is up at any
			// other speed, or a link that is down, leaves the LED black.
			boolean isUtp1Speed1000 = agentNode.isMibPropertyInCondition(
					commomOidPrefix + "Utp" + speedUtpIndex + "SpeedStatus"
							+ commomOidSuffix, "speed1000");
			boolean isUtp1Speed100 = agentNode.isMibPropertyInCondition(
					commomOidPrefix + "Utp" + speedUtpIndex + "SpeedStatus"
							+ commomOidSuffix, "speed100");
			if (isUtp1LinkUp && isUtp1Speed1000)
				return LedPanel.LED_ORANGE;
			if (isUtp1LinkUp && isUtp1Speed100)
				return LedPanel.LED_GREEN;
		}
			break;
		case LB_Test:
			// Fibers are checked in order and the first match returns red. The remote loopback
			// status counts when it is anything but "off", and the looped flag counts only when
			// "on". For example, fiber 2 looped "on" turns the LED red even if fiber 1 is idle.
			int fiberNum = cardType.getInterfaceNumFiber();
			for(int i = 1; i <= fiberNum; i++){
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(commomOidPrefix + "Fx" + i + "OAMRLBStatus" + commomOidSuffix, "off");
				boolean isOAMLoop = agentNode.isMibPropertyInCondition(commomOidPrefix + "Fx" + i + "OAMLooped" + commomOidSuffix, "on");
				if ( isOAMLBStatus || isOAMLoop)
					return LedPanel.LED_RED;
			}
			break;
		}
		// Reached by every case that broke out without a match, and by any LED name with no case
		// here.
		return LedPanel.LED_BLACK;
	}

}
