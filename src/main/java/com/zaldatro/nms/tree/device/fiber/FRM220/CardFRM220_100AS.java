/*
 * Builds the Swing property pages, function buttons and front-panel LEDs for an FRM220 slot card
 * whose fiber and UTP counts come from its card type. getPropertiesPanels assembles a Device page,
 * one page per fiber and per UTP interface, a Counters page and, only when some fiber's DD value
 * reads "yes", an SFP page. Each MIB value is read through the inherited agentNode, keyed by
 * oidPrefix, a property name and oidSuffix. getLedNames picks the LED set by card type, and
 * getLedIcon colours each LED from the current link, speed and loopback values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Card view whose layout adapts to the fiber and UTP counts of its card type, with extra
 * differences for CARD_100A.
 */
public class CardFRM220_100AS extends SlotFRM220 {

	/**
	 * Passes the parent node, slot, remote link id and card type unchanged to SlotFRM220.
	 */
	public CardFRM220_100AS(DeviceNode parentNode, int slotId,
			int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the tabs in a fixed order: Device, fibers, UTPs, Counters, then SFP if it applies.
	 * The tab count varies with the card type and the live DD values.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// The SFP tab is added only if at least one fiber reports DD as "yes". The loop stops at
		// the first such fiber, so later fibers are not queried once one matches.
		boolean isFxDD = false;
		for (int i = 1; i <= fiberNum; i++) {
			isFxDD = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + i
					+ "DD" + oidSuffix, "yes");
			if (isFxDD)
				break;
		}
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Each page is built in its own try block, so a page that throws while reading MIB values
		// becomes an empty page with the same title. The remaining tabs are still built.
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		for (int i = 1; i <= fiberNum; i++) {
			try {
				vtPanels.add(getPropPanelFiber(Language.Fiber + " " + i,
						oidPrefix, oidSuffix, i));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " "
						+ i));
			}
		}
		// UTP tabs are labelled after the fibers, while getPropPanelUTP receives the local index
		// i. On a one-fiber card, Utp1 is shown as "UTP 2"; on a two-fiber card it is "UTP 3".
		for (int i = 1; i <= utpNum; i++) {
			try {
				vtPanels.add(getPropPanelUTP(Language.UTP + " "
						+ (i + fiberNum), oidPrefix, oidSuffix, i));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " "
						+ (i + fiberNum)));
			}
		}
		try {
			vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		if (isFxDD) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		return vtPanels;
	}
	/**
	 * Builds the Device tab: general settings, then the advanced-function selector, stacked in one
	 * full-width column.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix,
			String oidSuffix) {
		int siteId = getSide();
		EmsAgent_FRM220.Card cardType = getCardType();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// For CARD_100A, these four options are passed as the filter for the AdvanceFuns form.
		// Every other card type passes null instead.
		String[] filterAdvance = null;
		if (cardType == EmsAgent_FRM220.Card.CARD_100A) {
			filterAdvance = new String[] { "port1-2Mirror", "port-VLAN",
					"port1-2Redundancy", "dot1QVLANandPortRedundancy" };
		}

		JPanel panSetting1 = panel.getMibVerticalPanel(null, 2);
		panSetting1.add(agentNode
				.getMibProperty("DeviceActive", oidPrefix, oidSuffix)
				.getMibForm(true, true));
		panSetting1.add(agentNode
				.getMibProperty("PauseFrame", oidPrefix, oidSuffix)
				.getMibForm());
		panSetting1.add(agentNode.getMibProperty("IpMode", oidPrefix, oidSuffix)
				.getMibForm());
		// FhrMode is shown only when getSide() returns 1. getFunctionPanel offers the matching
		// remote reset buttons only on side 0.
		if (siteId == 1) {
			panSetting1.add(agentNode
					.getMibProperty("FhrMode", oidPrefix, oidSuffix).getMibForm());
		}
		// This overload passes null and " *" as the last two arguments. The Msg6 label added next
		// follows this row.
		panSetting1.add(agentNode.getMibProperty("OamMaxPDUs", oidPrefix, oidSuffix, null, " *").getMibForm());
		panSetting1.add(UIFormatter.getLabel(Language.Msg6, 3));
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting, false);
		panSetting.add(panSetting1);
		panSetting.add(Box.createVerticalStrut(10));
		panSetting.add(agentNode
				.getMibProperty("AdvanceFuns", oidPrefix, oidSuffix)
				.getMibForm(filterAdvance));

		// The settings column spans the whole row. The glue below it gets weighty 1, so it absorbs
		// spare height and keeps the settings at the top.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds one fiber tab: status row, settings, rate limit summary and forms, and dependency
	 * checkboxes. The layout changes with the fiber count and card type.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix,
			String oidSuffix, int infIndex) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		// Fiber 1 maps to channel "A"; any other index maps to "B". Keys such as OamChAMode and
		// SendFHRtoB use these letters rather than numbers.
		String chanName = (infIndex == 1) ? "A" : "B";

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		// The "%s" in each name is filled from the Object array, so infIndex 2 reads the Fx2Link
		// property.
		panStatus.add(agentNode.getMibProperty("Fx%sLink", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sFEF", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		// On a single-fiber card, RemoPwrAb uses its default label. With two fibers, the full key
		// is built directly and labelled "Remote A" or "Remote B" so the channels can be told
		// apart.
		if (fiberNum == 1) {
			panStatus.add(agentNode.getMibProperty("Fx%sRemoPwrAb", oidPrefix, oidSuffix,
					new Object[] { infIndex }, null).getMibForm());
		}else{
			panStatus.add(agentNode.getMibProperty(oidPrefix + "Fx" + infIndex + "RemoPwrAb" + oidSuffix,
					Language.Remote + " " + chanName ).getMibForm());
		}
		panStatus.add(agentNode.getMibProperty("Fx%sOAMRLBStatus", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sOAMLooped", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());

		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Fx%sActive", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm(true, true));
		// The OAM channel mode is labelled explicitly with OAMChannelMode on single-fiber cards.
		// Otherwise it is looked up by name like the other settings.
		if (fiberNum == 1) {
			panSetting.add(agentNode.getMibProperty(oidPrefix + "OamCh" + chanName
					+ "Mode" + oidSuffix, Language.OAMChannelMode).getMibForm());
		} else  {
			panSetting.add(agentNode.getMibProperty("OamCh" + chanName + "Mode", oidPrefix, oidSuffix)
					.getMibForm());
		}
		panSetting.add(agentNode.getMibProperty("Fx%sAls", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty(oidPrefix + "Fx" + infIndex + "LBTest"
				+ oidSuffix, Language.RemoteLoopbackTest).getMibForm());

		// The raw index, priority and QoS values below feed only the IRL and ERL summary label.
		// The editable forms for the same properties are added further down.
		String irlIndex = agentNode.getMibPropertyValue(oidPrefix + "Fx"
				+ infIndex + "IrlIndex" + oidSuffix);
		String erlIndex = agentNode.getMibPropertyValue(oidPrefix + "Fx"
				+ infIndex + "ErlIndex" + oidSuffix);
		String priority = agentNode.getMibPropertyValue(oidPrefix + "Fx"
				+ infIndex + "QosPortPriority" + oidSuffix);
		boolean isQosPriority = agentNode.isMibPropertyInCondition(oidPrefix
				+ "Fx" + infIndex + "QosPriorityRate" + oidSuffix, "enable");

		String irlRate = Language.NoLimit;
		// "Unlimited" is matched ignoring case and shows NoLimit. Any other value must have a "-"
		// followed by a number and a one-letter unit. Only a lowercase "m" unit scales by 1000, so
		// the working unit is K.
		if (!irlIndex.equalsIgnoreCase("Unlimited")) {
			try {
				String rate = irlIndex.split("-")[1];
				int irlNum = Integer.parseInt(rate.substring(0,
						rate.length() - 1));
				if (rate.endsWith("m")) {
					irlNum *= 1000;
				}
				// When QoS priority rate is "enable", the rate is doubled once per priority level,
				// read from the last character of the priority value. For example, "x-512k" at a
				// priority ending in "2" gives 512 × 4 = 2048.
				if (isQosPriority) {
					int priorityNum = Integer.parseInt(priority
							.substring(priority.length() - 1));
					irlNum = (int) (irlNum * Math.pow(2, priorityNum));
				}
				// The value is shown in M when it reaches 1000 and in K otherwise, with the
				// remainder dropped. 2048 shows as "2M", 512 as "512K", and 1500 as "1M".
				int mega = irlNum / 1000;
				int kilo = irlNum % 1000;
				irlRate = "<FONT color='red'>"
						+ ((mega == 0) ? (kilo + "K") : (mega + "M"))
						+ "</FONT>";
			} catch (Exception e) {
				irlRate = Language.Unknown;
			}
		}

		String erlRate = Language.NoLimit;
		// ERL is not recomputed. The text after the first "-" is upper-cased and shown as is, so
		// "x-2m" shows "2M".
		if (!erlIndex.equalsIgnoreCase("Unlimited")) {
			try {
				String rate = erlIndex.split("-")[1].toUpperCase();
				erlRate = "<FONT color='red'>" + rate + "</FONT>";
			} catch (Exception e) {
				erlRate = Language.Unknown;
			}
		}
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(new JLabel("<HTML>&nbsp&nbsp" + " IRL: " + irlRate
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp" + " ERL: " + erlRate
				+ "</HTML>"));
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(agentNode.getMibProperty("Fx%sIrlIndex", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sErlIndex", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sQosPriorityRate", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Fx%sQosPortPriority", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());

		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		panLLF.add(agentNode.getMibProperty("Fx%sLLFDepLogi", oidPrefix, oidSuffix, 
				new Object[] { infIndex }, null).getMibForm());	
		// For CARD_100A, dependency ports 3 and 4 are labelled UTP 2 and UTP 3. Other cards label
		// them UTP 3 and UTP 4 and also offer the other fiber's receive loss.
		if (cardType == EmsAgent_FRM220.Card.CARD_100A) {
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 3 }, Language.UTP + " 2 "
							+ Language.LinkLoss).getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 4 }, Language.UTP + " 3 "
							+ Language.LinkLoss).getMibCheckBoxColor());
		} else {
			// Each fiber watches its partner: fiber 1 gets a checkbox for port 2, and fiber 2 gets
			// one for port 1.
			int monitorIndex = infIndex == 1 ? 2 : 1;
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, monitorIndex }, Language.Fiber + " "
							+ monitorIndex + " " + Language.RxLoss)
					.getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 3 }, Language.UTP + " 3 "
							+ Language.LinkLoss).getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Fx%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 4 }, Language.UTP + " 4 "
							+ Language.LinkLoss).getMibCheckBoxColor());
		}
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg8, 3));

		// Grid: the status row spans all columns. Settings go at column 0, row 1. The link loss
		// panel sits beside it at column 1 and spans two rows. Rate limit goes under settings at
		// row 2, and glue with weighty 1 absorbs the remaining height.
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
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds one UTP tab. It has the same layout and rate-limit summary as the fiber tab, but its
	 * status and settings rows depend on the live link and negotiation values.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix,
			String oidSuffix, int infIndex) {
		EmsAgent_FRM220.Card cardType = getCardType();

		MibConfigPanel panel = new MibConfigPanel(panName);

		// Speed and duplex status are shown only while the link reads "up". Their values are read
		// once when the page is built, so the extra rows appear or disappear only when the page is
		// rebuilt.
		boolean isLink = agentNode.isMibPropertyInCondition(oidPrefix + "Utp"
				+ infIndex + "Link" + oidSuffix, "up");
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("Utp%sLink", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		if (isLink) {
			panStatus.add(agentNode.getMibProperty("Utp%sSpeedStatus", oidPrefix,
					oidSuffix, new Object[] { infIndex }, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("Utp%sDuplexStatus", oidPrefix,
					oidSuffix, new Object[] { infIndex }, null).getMibForm());
		}
		// The manual speed and duplex settings appear only when Nego reads "manual", because they
		// apply only then.
		boolean isNego = agentNode.isMibPropertyInCondition(oidPrefix + "Utp"
				+ infIndex + "Nego" + oidSuffix, "manual");
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("Utp%sActive", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("Utp%sNego", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		if (isNego) {
			panSetting.add(agentNode.getMibProperty("Utp%sSpeed", oidPrefix,
					oidSuffix, new Object[] { infIndex }, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("Utp%sDuplex", oidPrefix,
					oidSuffix, new Object[] { infIndex }, null).getMibForm());
		}
		String irlIndex = agentNode.getMibPropertyValue(oidPrefix + "Utp"
				+ infIndex + "IrlIndex" + oidSuffix);
		String erlIndex = agentNode.getMibPropertyValue(oidPrefix + "Utp"
				+ infIndex + "ErlIndex" + oidSuffix);
		String priority = agentNode.getMibPropertyValue(oidPrefix + "Utp"
				+ infIndex + "QosPortPriority" + oidSuffix);
		boolean isQosPriority = agentNode.isMibPropertyInCondition(oidPrefix
				+ "Utp" + infIndex + "QosPriorityRate" + oidSuffix, "enable");

		// Uses the same IRL rules as the fiber tab. The scaling of a lowercase "m" unit, the
		// doubling per priority level and the M/K display are unchanged. For example, "x-1m" at
		// priority 0 gives 1000 and shows "1M".
		String irlRate = Language.NoLimit;
		if (!irlIndex.equalsIgnoreCase("Unlimited")) {
			try {
				String rate = irlIndex.split("-")[1];
				int irlNum = Integer.parseInt(rate.substring(0,
						rate.length() - 1));
				if (rate.endsWith("m")) {
					irlNum *= 1000;
				}
				if (isQosPriority) {
					int priorityNum = Integer.parseInt(priority
							.substring(priority.length() - 1));
					irlNum = (int) (irlNum * Math.pow(2, priorityNum));
				}
				int mega = irlNum / 1000;
				int kilo = irlNum % 1000;
				irlRate = "<FONT color='red'>"
						+ ((mega == 0) ? (kilo + "K") : (mega + "M"))
						+ "</FONT>";
			} catch (Exception e) {
				irlRate = Language.Unknown;
			}
		}

		String erlRate = Language.NoLimit;
		// ERL shows the upper-cased text after the first "-", or Unknown if there is no "-".
		if (!erlIndex.equalsIgnoreCase("Unlimited")) {
			try {
				String rate = erlIndex.split("-")[1].toUpperCase();
				erlRate = "<FONT color='red'>" + rate + "</FONT>";
			} catch (Exception e) {
				erlRate = Language.Unknown;
			}
		}
		JPanel panRateLimit = panel.getMibVerticalPanel(Language.RateLimit);
		panRateLimit.add(new JLabel("<HTML>&nbsp&nbsp" + " IRL: " + irlRate
				+ "&nbsp&nbsp&nbsp&nbsp&nbsp" + " ERL: " + erlRate
				+ "</HTML>"));
		panRateLimit.add(Box.createVerticalStrut(10));
		panRateLimit.add(agentNode.getMibProperty("Utp%sIrlIndex", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sErlIndex", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sQosPriorityRate", oidPrefix, oidSuffix,
				new Object[] { infIndex }, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("Utp%sQosPortPriority", oidPrefix, oidSuffix, 
				new Object[] { infIndex }, null).getMibForm());

		JPanel panLLF = panel.getMibVerticalPanel(Language.LinkLossForwarding);
		// On CARD_100A, only fiber 1 receive loss is offered and LLFDepLogi is not shown. Other
		// cards show LLFDepLogi plus checkboxes for fiber ports 1 and 2.
		if (cardType == EmsAgent_FRM220.Card.CARD_100A) {
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 1 }, Language.Fiber + " 1 "
							+ Language.RxLoss).getMibCheckBoxColor());
		} else {
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepLogi", oidPrefix, oidSuffix, 
					new Object[] { infIndex }, null).getMibForm());	
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 1 }, Language.Fiber + " 1 "
							+ Language.RxLoss).getMibCheckBoxColor());
			panLLF.add(agentNode.getMibProperty("Utp%sLLFDepPort%s", oidPrefix, oidSuffix,
					new Object[] { infIndex, 2 }, Language.Fiber + " 2 "
							+ Language.RxLoss).getMibCheckBoxColor());
		}
		panLLF.add(Box.createVerticalStrut(10));
		panLLF.add(UIFormatter.getLabel(Language.Msg9, 3));

		// Uses the same grid as the fiber tab, with the link loss panel beside settings over two
		// rows.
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
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Counters tab: an OAM counter panel per fiber channel, an RMON table covering
	 * every interface, and clear buttons for both counter groups.
	 */
	private MibConfigPanel getPropPanelCounter(String panName,
			String oidPrefix, String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		// One OAM panel per fiber, keyed by channel letter A or B rather than number. Because the
		// constraints are left at their defaults, each panel is placed to the right of the
		// previous one.
		for (int i = 1; i <= fiberNum; i++) {
			String chanName = i == 1 ? "A" : "B";
			// A single-fiber card omits the channel suffix from the title, so its panel is titled
			// OAMCounters alone.
			String fiberName = (fiberNum == 1) ? "" : (" " + Language.Channel + " " + chanName);
			JPanel panChannel = panel.getMibVerticalPanel(Language.OAMCounters
					+ fiberName);
			panChannel.add(agentNode.getMibProperty("OamCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamInfoCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamEventCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUniEvtCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamDupEvtCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamLbCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarReqCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamVarRspCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sTx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamOuiCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("OamUnknowCh%sRx", oidPrefix, oidSuffix,
					new Object[] { chanName }, null).getMibForm(2));
			panOAMCounter.add(panChannel, gcCounter);
		}

		// The RMON rows list the fibers first, then the UTPs, each row holding its In and Out
		// columns. UTP rows use the same offset numbering as the tabs, so on a two-fiber card Utp1
		// is the "UTP 3" row.
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameRmon.add(Language.Fiber + ((fiberNum == 1) ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONIn", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sRMONOut", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= utpNum; i++) {
			rowNameRmon.add(Language.UTP + " " + (i + fiberNum));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONIn", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Utp%sRMONOut", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		JPanel panRMONCounter = panel.getMibHorizonTable(
				Language.RMONCounters, rowNameRmon, vtDataRmon);

		// The OAM block spans three rows. The RMON table and the two clear buttons each take the
		// rest of a row.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRMONCounter, consts);
		panConfig.add(agentNode.getMibProperty("ClrOAMCnts", oidPrefix, oidSuffix)
				.getMibButton(), consts);
		panConfig.add(agentNode.getMibProperty("ClrRMONCnts", oidPrefix, oidSuffix)
				.getMibButton(), consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the SFP tab: a status table for every fiber and an info panel only for fibers whose
	 * DD reads "yes". getPropertiesPanels adds this tab only when at least one fiber qualifies.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix,
			String oidSuffix) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		MibConfigPanel panel = new MibConfigPanel(panName);

		Vector<String> rowNameFiber = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFiber = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i++) {
			rowNameFiber
					.add(Language.Fiber + ((fiberNum == 1) ? "" : (" " + i)));
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus", oidPrefix, oidSuffix,
					new Object[] { i }, null).getMibColumn());
			vtDataFiber.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4,
				rowNameFiber, vtDataFiber);

		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// DD is re-read for each fiber, so on a two-fiber card only the fibers reporting "yes" get
		// an info panel. The panels sit side by side.
		for (int i = 1; i <= fiberNum; i++) {
			String fiberName = Language.Fiber + " " + i;
			boolean isFxDD = agentNode.isMibPropertyInCondition(oidPrefix
					+ "Fx" + i + "DD" + oidSuffix, "yes");
			if (isFxDD) {
				JPanel panSFPInfo = panel.getMibVerticalPanel(fiberName + " "
						+ Language.SFPInfo);
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit", oidPrefix,
						oidSuffix, new Object[] { i }, null).getMibForm(2));
				// The diagnostic readings are added only when DDStatus also reads "yes". Otherwise
				// the panel shows only the module description fields.
				boolean isDDStatus = agentNode.isMibPropertyInCondition(
						oidPrefix + "Fx" + i + "DDStatus" + oidSuffix, "yes");
				if (isDDStatus) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,
							JLabel.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR", oidPrefix,
							oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR", oidPrefix,
							oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens", oidPrefix,
							oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin",
							oidPrefix, oidSuffix, new Object[] { i }, null)
							.getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp", oidPrefix,
							oidSuffix, new Object[] { i }, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRLoss", oidPrefix,
							oidSuffix, new Object[] { i }, null).getMibForm(2));
				}
				panFiberInfo.add(panSFPInfo, gcFiberInfo);
			}
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panFiberInfo, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the function buttons. Device reset and set-default are always present, and the remote
	 * reset buttons are added only on side 0.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		int siteId = getSide();
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();

		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("DeviceReset", prefix,
				suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault", prefix,
				suffix).getMibButton(true));
		if (siteId == 0) {
			// A single-fiber card gets one SendFHRtoA button labelled RemoteHWReset. Two-fiber
			// cards get one button per channel, labelled from the property names.
			if (fiberNum == 1) {
				vtGlobalButtons.add(agentNode.getMibProperty(prefix + "SendFHRtoA"
						+ suffix, Language.RemoteHWReset).getMibButton(
						true));
			}else{
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoA",
						prefix, suffix).getMibButton(true));
				vtGlobalButtons.add(agentNode.getMibProperty("SendFHRtoB",
						prefix, suffix).getMibButton(true));
			}
		}

		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * The LED list is fixed per card type. CARD_100A has one fiber and UTP ports 2 and 3; other
	 * types have two fibers and UTP ports 3 and 4. The order here is the order passed to
	 * getLedIcon.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		EmsAgent_FRM220.Card cardType = getCardType();

		if (cardType == EmsAgent_FRM220.Card.CARD_100A) {
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link,
					LedPanel.LED_NAME.UTP2_Link, LedPanel.LED_NAME.UTP2_100, LedPanel.LED_NAME.UTP3_Link,
					LedPanel.LED_NAME.UTP3_100, LedPanel.LED_NAME.LB_Test };
		} else {
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link,
				LedPanel.LED_NAME.Fiber2_Link, LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_100,
				LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_100, LedPanel.LED_NAME.LB_Test };
		}
	}

	/**
	 * Moves the LED row 5 pixels left and narrows the horizontal gap by 3 before the superclass
	 * paints it.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY,
				isFlashLed);
	}

	/**
	 * Maps an LED to a colour from current MIB values, with black as the fallback. isFlashLed lets
	 * a detected FEF make the fiber LED blink.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		EmsAgent_FRM220.Card cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case Fiber1_Link:
		// The fiber LED is green while the link is up. If the link is down but FEF is "detected",
		// it is green only when isFlashLed is true, so it alternates with black.
		case Fiber2_Link:
			int fiberIndex = ledName.getInterfaceIndex();
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndex + "Link" + oidSuffix, "up");
			boolean isFxFEF = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + fiberIndex + "FEF" + oidSuffix, "detected");
			if (isFxLink || (isFxFEF && isFlashLed))
				return LedPanel.LED_GREEN;
			break;
		case UTP2_Link:
		case UTP3_Link:
		case UTP4_Link:
			// The LED's interface index is reduced by fiberNum to get the UTP key index used in
			// the tabs. For example, UTP3_Link on a two-fiber card reads Utp1Link.
			int utpIndex = ledName.getInterfaceIndex() - fiberNum;
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix + "Utp" + utpIndex + "Link" + oidSuffix, "up");
			if (isUtpLink)
				return LedPanel.LED_GREEN;
			break;
		case UTP2_100:
		case UTP3_100:
		case UTP4_100:
			int speedUtpIndex = ledName.getInterfaceIndex() - fiberNum;
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "Utp" + speedUtpIndex + "Link" + oidSuffix, "up");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "Utp" + speedUtpIndex + "SpeedStatus" + oidSuffix, "speed100");
			// Orange needs both link "up" and speed "speed100", so a down link stays black even if
			// the speed value is left over.
			if (isUtpLinkUp && isUtpSpeed100)
				return LedPanel.LED_ORANGE;
			break;
		case LB_Test:
			// The loopback LED turns red as soon as any fiber's RLB status is anything but "off"
			// or its looped value is "on". Later fibers are not checked once one matches.
			for (int i = 1; i <= fiberNum; i++) {
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(oidPrefix + "Fx" + i + "OAMRLBStatus" + oidSuffix, "off");
				boolean isOAMLoop = agentNode.isMibPropertyInCondition(oidPrefix + "Fx" + i + "OAMLooped" + oidSuffix, "on");
				if (isOAMLBStatus || isOAMLoop)
					return LedPanel.LED_RED;
			}
			break;
		default:
			break;
		}
		return LedPanel.LED_BLACK;
	}

}
