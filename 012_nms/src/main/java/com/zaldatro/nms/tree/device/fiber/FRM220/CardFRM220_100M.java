/*
 * Builds the management view of one fiber converter card in an FRM220 chassis slot, covering the
 * 100M and 1000M types and their IMC variants. getPropertiesPanels assembles an ordered list of
 * tabs, each made by a private builder that asks the inherited agentNode for MIB properties named
 * by a base name with oidPrefix and oidSuffix, then stacks the resulting forms in GridBag rows
 * that end in glue. Which tabs and fields appear depends on the card type, the site id, rack-stack
 * membership and MIB values read when the tab is built. The function panel supplies action
 * buttons, and the LED methods pick which lamps a card type shows and color each from current MIB
 * values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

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

/**
 * Card view for one slot. agentNode, the site id, the card type and the rack-stack checks are
 * inherited rather than declared here; the constructor only passes its arguments to SlotFRM220.
 */
public class CardFRM220_100M extends SlotFRM220 {

	public CardFRM220_100M(DeviceNode parentNode, int slotId,
			int remoteLinkId, EmsAgentFRM220.CardType cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	/**
	 * Returns the property tabs in a fixed order: Device, Fiber, UTP, QinQ, IP, VLAN, Alarm, SFP,
	 * where QinQ, VLAN, Alarm and SFP are conditional. Example: a site 1 CARD_IMC_100M outside a
	 * rack stack, with FxDD not yes, gets Device, Fiber, UTP, IP, VLAN and Alarm, six tabs. A site
	 * 0 CARD_100M that is a stack member but not the master, with FxDD yes, gets Device, Fiber,
	 * UTP, IP and SFP.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,
			String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// -------------------------------
		// check sfp exists
		// -------------------------------
		boolean isFxDD = agentNode.isMibPropertyInCondition(oidPrefix + "FxDD"
				+ oidSuffix, "yes");
		
		// -------------------------------
		// check imc card on site 1
		// -------------------------------
		boolean isRemoteIMC = false;
		// Only site 1 combined with one of the four IMC types counts as a remote IMC; a site 0 IMC
		// card or a site 1 non-IMC card leaves the flag false. The flag hides the QinQ tab and is
		// the sole condition for the Alarm tab.
		if (getSiteId() == 1) {
			switch (getCardType()) {
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				isRemoteIMC = true;
				break;
			default:
				break;
			}
		}

		// -------------------------------
		// device
		// -------------------------------
		try {
			// Each builder sits in its own try, so any exception while building one tab costs only
			// that tab: an empty MIB page with the same title takes its place, and the order of
			// the remaining tabs is unchanged.
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}

		// -------------------------------
		// fiber
		// -------------------------------
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}

		// -------------------------------
		// utp
		// -------------------------------
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}

		// -------------------------------
		// qinq
		// -------------------------------
		if (!isRemoteIMC && (!isRackStack() || isRackStackMaster())) {
			// QinQ needs both conditions: the card is not a remote IMC, and it is either outside a
			// rack stack or the stack master.
			try {
				vtPanels.add(getPropPanelQinQ(Language.DoubleVLAN,
						oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.DoubleVLAN));
			}
		}

		// -------------------------------
		// ip
		// -------------------------------
		try {
			vtPanels.add(getPropPanelIP(Language.IPAddress, oidPrefix,
					oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));
		}

		// -------------------------------
		// vlan
		// -------------------------------
		if (!isRackStack() || isRackStackMaster()) {
			// Unlike QinQ, the remote IMC flag plays no part here, so a remote IMC card outside a
			// stack or on the master keeps its VLAN tab.
			try {
				vtPanels.add(getPropPanelVlan(Language.VLANTag,
						oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.VLANTag));
			}
		}

		// -------------------------------
		// alarm
		// -------------------------------
		if (isRemoteIMC) {
			// The Alarm tab uses the Alarm3 title and is added only for remote IMC cards.
			try {
				vtPanels.add(getPropPanelAlarm(Language.Alarm3,
						oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm3));
			}
		}

		// -------------------------------
		// sfp
		// -------------------------------
		if (isFxDD) {
			// isFxDD was read once at the top of this method; getPropPanelSFP reads FxDD again to
			// decide whether its SFP information box appears.
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix,
						oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}

		return vtPanels;
	}

	/**
	 * Builds the Device tab from up to three sections stacked vertically: an LBStartStatus row,
	 * general settings and converter options. PortActive is placed in the settings array only for
	 * site 0, with a null entry in its slot otherwise. In the converter section the CRC, pause and
	 * QoS entries depend on MakeVersion.VERSION: when it is 4 they use Crc, PauseFrame and Qos
	 * with oidPrefix; for any other value they use f100mCrc, f100mPauseFrame and f100mQos with a
	 * null prefix.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,
			String oidPrefix, String oidSuffix) {
		int siteId = getSiteId();

		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// -------------------------
		// lb status
		// -------------------------
		JPanel panStatus = null;
		// panStatus stays null for every site other than 0, and the layout step below checks for
		// null before adding it.
		if (siteId == 0) {
			panStatus = panel.getMibHorizonPanel(Language.Status4);
			panStatus.add(agentNode.getMibProperty("LBStartStatus",
					oidPrefix, oidSuffix).getMibForm());
		}

		// -------------------------
		// setting
		// -------------------------
		JPanel panSetting = panel
				.getMibParamPanel(Language.Setting, new MibPropertyForm[] {

				// port active (site 0 only)
						(siteId == 0) ? agentNode
								.getMibProperty("PortActive", oidPrefix,
										oidSuffix).getMibForm(true, true)
								: null,

						// lfp mode
						agentNode.getMibProperty("LfpMode", oidPrefix,
								oidSuffix).getMibForm(),

						// als mode
						agentNode.getMibProperty("AlsMode", oidPrefix,
								oidSuffix).getMibForm(),

						// dhcp
						agentNode.getMibProperty("DHCP", oidPrefix,
								oidSuffix).getMibForm(), });

		// -------------------------
		// converter config
		// -------------------------
		JPanel panConverter = panel.getMibParamPanel(Language.Converter,
				new MibPropertyForm[] {

				// jumbo
						agentNode.getMibProperty("JumboFrame", oidPrefix,
								oidSuffix).getMibForm(),

						// crc
						agentNode.getMibProperty(
								(MakeVersion.VERSION == 4) ? "Crc"
										: "f100mCrc",

								(MakeVersion.VERSION == 4) ? oidPrefix
										: null, oidSuffix)
								.getMibForm(),

						// pause
						agentNode.getMibProperty(
								(MakeVersion.VERSION == 4) ? "PauseFrame"
										: "f100mPauseFrame",

								(MakeVersion.VERSION == 4) ? oidPrefix
										: null, oidSuffix)
								.getMibForm(),

						// qos
						agentNode.getMibProperty(
								(MakeVersion.VERSION == 4) ? "Qos"
										: "f100mQos",

								(MakeVersion.VERSION == 4) ? oidPrefix
										: null, oidSuffix)
								.getMibForm(),

						// bsfilter
						agentNode.getMibProperty("BsFilter", oidPrefix,
								oidSuffix).getMibForm(),

						// msfilter
						agentNode.getMibProperty("MsFilter", oidPrefix,
								oidSuffix).getMibForm(),

						// undafilter
						agentNode.getMibProperty("UnDaFilter", oidPrefix,
								oidSuffix).getMibForm() }, 2);

		// ------
		// config
		// ------
		JPanel panConfig = panel.getConfigurationPanel();
		// Each section is added with gridwidth REMAINDER so it takes a full row of the GridBag.
		// The final glue carries weighty 1 and is given spare vertical space; it has to be added
		// last so it sits below every section.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (panStatus != null)
			panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panConverter, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the Fiber tab: a status row with FxLink, RemotePWR, FxSpeedSTS, FxDD and DDStatus, a
	 * settings section whose fields depend on site and card type, and a rate limit section with
	 * ingress and egress rows. Example: a site 0 CARD_1000M gets FxActive, FxManagement, FxNego,
	 * FxSpeed and FxFlowCnlS, five settings; a site 1 CARD_100M gets only FxManagement and
	 * FxFlowCnlS.
	 */
	private MibConfigPanel getPropPanelFiber(String panName,
			String oidPrefix, String oidSuffix) {
		int siteId = getSiteId();

		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// --------------
		// status
		// --------------
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

		// fiber link
		panStatus
				.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix)
						.getMibForm());

		// remote power
		panStatus.add(agentNode.getMibProperty("RemotePWR", oidPrefix,
				oidSuffix).getMibForm());

		// fiber link speed
		panStatus.add(agentNode.getMibProperty("FxSpeedSTS", oidPrefix,
				oidSuffix).getMibForm());

		// fx dd
		panStatus
				.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix)
						.getMibForm());

		// dd status
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix,
				oidSuffix).getMibForm());

		// ------------------
		// setting
		// ------------------
		Vector<MibPropertyForm> vtMibForms = new Vector<MibPropertyForm>();

		// fiber active (site 0 only)
		if (siteId == 0)
			vtMibForms.add(agentNode.getMibProperty("FxActive", oidPrefix,
					oidSuffix).getMibForm());

		// management
		vtMibForms.add(agentNode.getMibProperty("FxManagement", oidPrefix,
				oidSuffix).getMibForm());

		// ---------------------
		// specified for gigabit
		// ---------------------
		switch (getCardType()) {
		// Negotiation and speed settings are added only for the four gigabit types, IMC ones
		// included; every other type goes straight to flow control.
		case CARD_1000M:
		case CARD_1000MS:
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:

			// negotiation
			vtMibForms.add(agentNode.getMibProperty("FxNego", oidPrefix,
					oidSuffix).getMibForm());

			// speed
			vtMibForms.add(agentNode.getMibProperty("FxSpeed", oidPrefix,
					oidSuffix).getMibForm());
			break;
		default:
			break;
		}

		// flow control
		vtMibForms.add(agentNode.getMibProperty("FxFlowCnlS", oidPrefix,
				oidSuffix).getMibForm());

		// Passes the list built above, whose length varies from two to five entries with site and
		// card type.
		JPanel panSetting = panel.getMibParamPanel(Language.Setting,
				vtMibForms);

		// ------------------
		// rate limit
		// ------------------
		// config flat panel
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridBagLayout());

		// config constraints
		GridBagConstraints gcRateLimit = new GridBagConstraints();
		// The rate limit box is a two-row GridBag. Each row holds an enable form, a 10-wide
		// horizontal strut and a level form, and setting gridwidth to REMAINDER on the level form
		// ends the row. fill BOTH lets each form fill its cell.
		gcRateLimit.fill = GridBagConstraints.BOTH;

		// ---------------------
		// ingress rate limiting
		// ---------------------
		panRateLimit.add(agentNode.getMibProperty("FxIRLimite", oidPrefix,
				oidSuffix).getMibForm(), gcRateLimit);

		// space
		panRateLimit.add(Box.createHorizontalStrut(10));

		// ingress rate limiting level
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		// The level field is given " *" as its final argument. That asterisk pairs it with the red
		// asterisk footnote that is added below for some card types.
		panRateLimit.add(agentNode.getMibProperty("FxIRL", oidPrefix,
				oidSuffix, null, " *").getMibForm(false, false),
				gcRateLimit);

		// ----------------------
		// egress rate limiting
		// ----------------------
		gcRateLimit.gridwidth = 1;
		// gridwidth goes back to a single cell here so that the egress enable form starts the
		// second row and does not span it.
		panRateLimit.add(agentNode.getMibProperty("FxERLimite", oidPrefix,
				oidSuffix).getMibForm(), gcRateLimit);

		// space
		panRateLimit.add(Box.createHorizontalStrut(10));

		// egress rate limiting level
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("FxERL", oidPrefix,
				oidSuffix, null, " *").getMibForm(false, false),
				gcRateLimit);

		// label
		switch (getCardType()) {
		// Only the non-IMC types get a footnote: Msg23 for 100M and 100MS, Msg24 for 1000M and
		// 1000MS. IMC cards still show the starred level fields but no footnote text.
		case CARD_100M:
		case CARD_100MS:
			panRateLimit
					.add(new JLabel(
							"<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
									+ Language.Msg23 + "</HTML>"));
			break;
		case CARD_1000M:
		case CARD_1000MS:
			panRateLimit
					.add(new JLabel(
							"<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
									+ Language.Msg24 + "</HTML>"));
			break;
		default:
			break;
		}

		// ------
		// config
		// ------
		JPanel panConfig = panel.getConfigurationPanel();
		// Uses the same stacking as the Device tab: status, settings and rate limit each take a
		// full row, with the glue added last.
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the UTP tab. Unlike the fiber tab, its fields depend on current MIB values: a link
	 * value of up adds speed and duplex status, and negotiation set to manual adds speed and
	 * duplex settings. Both values are read once here, so the set of fields is fixed when this
	 * method runs.
	 */
	private MibConfigPanel getPropPanelUTP(String panName,
			String oidPrefix, String oidSuffix) {
		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// link status
		String propLink = agentNode.getMibPropertyValue(oidPrefix + "UtpLink"
				+ oidSuffix);

		// --------------
		// status
		// --------------
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);

		// link
		panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix,
				oidSuffix, null, null).getMibForm());

		// The match ignores case, so up in any letter case counts. Any other value leaves only the
		// link form in the status row.
		if (propLink.equalsIgnoreCase("up")) {
			// speed
			panStatus.add(agentNode.getMibProperty("UtpSpeedSTS", oidPrefix,
					oidSuffix, null, null).getMibForm());

			// duplex status
			panStatus.add(agentNode.getMibProperty("UtpDuplexSTS", oidPrefix,
					oidSuffix, null, null).getMibForm());
		}

		// ------------------------
		// setting
		// ------------------------
		// negotiation
		String propNego = agentNode.getMibPropertyValue(oidPrefix + "UtpNego"
				+ oidSuffix);

		// The list always holds UtpActive, UtpNego and UtpFlowCnl; in manual mode, speed and
		// duplex are placed between negotiation and flow control. Example: a CARD_1000M in manual
		// mode with speed1000 gets five fields, with the duplex form filtered by half. In any
		// other negotiation mode it gets three.
		Vector<MibPropertyForm> vtMibFormsSetting = new Vector<MibPropertyForm>();

		// utp active
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpActive",
				oidPrefix, oidSuffix).getMibForm());

		// utp negotiation
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpNego", oidPrefix,
				oidSuffix).getMibForm());

		// speed
		if (propNego.equalsIgnoreCase("manual")) {
			// For the 100M family, the speed form is given a filter array holding speed1000; the
			// gigabit family passes no filter. Card types outside both groups get no speed field,
			// but the duplex field below is still added.
			switch (getCardType()) {
			case CARD_100M:
			case CARD_100MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:

				// utp speed
				String[] filter = new String[] { "speed1000" };
				vtMibFormsSetting.add(agentNode.getMibProperty(
						"UtpSpeed", oidPrefix, oidSuffix)
						.getMibForm(filter));
				break;

			case CARD_1000M:
			case CARD_1000MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:

				// utp speed
				vtMibFormsSetting.add(agentNode.getMibProperty(
						"UtpSpeed", oidPrefix, oidSuffix)
						.getMibForm());
				break;
			default:
				break;
			}

			// duplex
			if (agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeed"
					+ oidSuffix, "speed1000")) {
				// The duplex choice follows the speed value currently on the device, not the
				// filter above. When UtpSpeed is speed1000 the duplex form receives a filter
				// holding half; otherwise it is unfiltered.
				String[] filterHalf = new String[] { "half" };
				vtMibFormsSetting.add(agentNode.getMibProperty(
						"UtpDuplex", oidPrefix, oidSuffix).getMibForm(
						filterHalf));
			} else {
				vtMibFormsSetting.add( // utp duplex
						agentNode.getMibProperty("UtpDuplex",
								oidPrefix, oidSuffix).getMibForm());
			}
		}

		// flow control
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpFlowCnl",
				oidPrefix, oidSuffix).getMibForm());

		JPanel panSetting = panel.getMibParamPanel(Language.Setting,
				vtMibFormsSetting);

		// ------------------
		// rate limit
		// ------------------
		// config flat panel
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit,
				new GridBagLayout());

		// config constraints
		GridBagConstraints gcRateLimit = new GridBagConstraints();
		// Mirrors the fiber rate limit box with the Utp property names: two GridBag rows of enable
		// form, strut and starred level form, with gridwidth switched between 1 and REMAINDER to
		// break the rows.
		gcRateLimit.fill = GridBagConstraints.BOTH;

		// ---------------------
		// ingress rate limiting
		// ---------------------
		panRateLimit.add(agentNode.getMibProperty("UtpIRLimite", oidPrefix,
				oidSuffix).getMibForm(), gcRateLimit);

		// space
		panRateLimit.add(Box.createHorizontalStrut(10));

		// ingress rate limiting level
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("UtpIRL", oidPrefix,
				oidSuffix, null, " *").getMibForm(false, false),
				gcRateLimit);

		// ----------------------
		// egress rate limiting
		// ----------------------
		gcRateLimit.gridwidth = 1;
		panRateLimit.add(agentNode.getMibProperty("UtpERLimite", oidPrefix,
				oidSuffix).getMibForm(), gcRateLimit);

		// space
		panRateLimit.add(Box.createHorizontalStrut(10));

		// egress rate limiting level
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("UtpERL", oidPrefix,
				oidSuffix, null, " *").getMibForm(false, false),
				gcRateLimit);

		// label
		switch (getCardType()) {
		// As in the fiber tab, IMC types get no footnote under the starred fields.
		case CARD_100M:
		case CARD_100MS:
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
					+ Language.Msg23 + "</HTML>"));
			break;
		case CARD_1000M:
		case CARD_1000MS:
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "
					+ Language.Msg24 + "</HTML>"));
			break;
		default:
			break;
		}

		// -------
		// config
		// -------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panRateLimit, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the QinQ tab as a single GridLayout column with zero rows and one column, so each
	 * added component takes its own row. The first four items use the overload that takes a
	 * complete OID string, assembled here as prefix plus name plus suffix, together with a display
	 * label, and render through getMibItem. The VID item uses the name, prefix and suffix form
	 * with a starred VLANTag label. The Msg25 label is appended last.
	 */
	private MibConfigPanel getPropPanelQinQ(String panName,
			String oidPrefix, String oidSuffix) {
		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// --------------
		// setting
		// --------------
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// double vlan
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLAN"
				+ oidSuffix, Language.DoubleVLAN).getMibItem());

		// tag priority
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANTagPriority"
				+ oidSuffix, Language.TagPriority).getMibItem());

		// direction
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANDirection"
				+ oidSuffix, Language.Direction).getMibItem());

		// tag type
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANTagType"
				+ oidSuffix, Language.TagType1).getMibItem());

		// double vlan vid
		panSetting.add(agentNode.getMibProperty("DoubleVLANVID",oidPrefix,
				oidSuffix, null, Language.VLANTag + " *").getMibItem());

		// message
		JLabel msgTip = UIFormatter.getLabel(Language.Msg25, 3);
		panSetting.add(msgTip);

		// -------
		// config
		// -------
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
	 * Builds the VLAN tab from two sections. The Setting box holds the VLANGp form, a vertical gap
	 * of 10, a three-row table for TP, FX and CPU1 with FrameGress and VLANNB columns, and the
	 * Msg26 note. The group box holds a sixteen-row table with PVID, TpMember, FxMember and
	 * CpuMember columns for each index, and the Msg25 note.
	 */
	private MibConfigPanel getPropPanelVlan(String panName,
			String oidPrefix, String oidSuffix) {
		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// ----------
		// Setting
		// ----------
		// row name
		Vector<String> rowNameSetting = new Vector<String>();
		// Row names and row data are built in step: the i-th name goes with the i-th inner vector.
		// Keep the three names in the same order as the three row vectors added below.
		rowNameSetting.add(Language.TP);
		rowNameSetting.add(Language.FX);
		rowNameSetting.add(Language.CPU1);

		// row data
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();

		// tp
		Vector<MibPropertyForm> vtRowDataSetting1 = new Vector<MibPropertyForm>();
		vtRowDataSetting1.add(agentNode.getMibProperty("TpFrameGress",
				oidPrefix, oidSuffix).getMibColumn());
		// Only the TP row's VLANNB entry carries the " *" suffix; the FX and CPU rows use the
		// three-argument overload without it.
		vtRowDataSetting1.add(agentNode.getMibProperty("TpVLANNB", oidPrefix,
				oidSuffix, null, " *").getMibColumn());
		vtDataSetting.add(vtRowDataSetting1);

		// fx
		Vector<MibPropertyForm> vtRowDataSetting2 = new Vector<MibPropertyForm>();
		vtRowDataSetting2.add(agentNode.getMibProperty("FxFrameGress",
				oidPrefix, oidSuffix).getMibColumn());
		vtRowDataSetting2.add(agentNode.getMibProperty("FxVLANNB", oidPrefix,
				oidSuffix).getMibColumn());
		vtDataSetting.add(vtRowDataSetting2);

		// cpu1
		Vector<MibPropertyForm> vtRowDataSetting3 = new Vector<MibPropertyForm>();
		vtRowDataSetting3.add(agentNode.getMibProperty("CpuFrameGress",
				oidPrefix, oidSuffix).getMibColumn());
		vtRowDataSetting3.add(agentNode.getMibProperty("CpuVLANNB", oidPrefix,
				oidSuffix).getMibColumn());
		vtDataSetting.add(vtRowDataSetting3);

		// get horizontal table
		JPanel panTable = panel
				.getMibHorizonTable(rowNameSetting, vtDataSetting);

		// config flat panel
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridBagLayout());

		// config constraints
		GridBagConstraints gcSetting = new GridBagConstraints();
		// With NORTHWEST anchoring and gridwidth REMAINDER, each component sits on its own row and
		// is pinned to the top-left of its cell instead of the GridBag default of centred.
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;

		// vlan group
		panSetting.add(agentNode.getMibProperty("VLANGp", oidPrefix, oidSuffix)
				.getMibForm(false, false), gcSetting);

		// space
		panSetting.add(Box.createVerticalStrut(10), gcSetting);

		// table
		panSetting.add(panTable, gcSetting);

		// msg
		JLabel msgTip = UIFormatter.getLabel(Language.Msg26, 3);
		panSetting.add(msgTip, gcSetting);

		// ----------
		// Vlan Group
		// ----------
		// row name
		Vector<String> rowNameVlan = new Vector<String>();

		// row data
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();

		// iterator vlan
		for (int i = 0; i <= 15; i++) {
			// row name vlan
			rowNameVlan.add(i + "");

			// row data vlan
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			// ------
			// pvid
			// ------
			vtRowData.add(agentNode.getMibProperty("PVID%s", oidPrefix,
					oidSuffix, new Object[] { i }, " *").getMibColumn());

			// ---------------
			// tp_memeber
			// ---------------
			vtRowData.add(agentNode.getMibProperty("TpMember%s", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());

			// ---------------
			// fx_memeber
			// ---------------
			vtRowData.add(agentNode.getMibProperty("FxMember%s", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());

			// ---------------
			// cpu1_memeber
			// ---------------
			vtRowData.add(agentNode.getMibProperty("CpuMember%s", oidPrefix,
					oidSuffix, new Object[] { i }, null).getMibColumn());

			// add to vetor
			vtDataVlan.add(vtRowData);
		}

		// config group panel
		JPanel panVlan = panel.new ConfigPanel(Language.VLANGroupTable,
				new GridBagLayout());

		// config constraints
		GridBagConstraints gcVlan = new GridBagConstraints();
		// The group table rows come from the loop above. Index i, running from 0 to 15, becomes
		// both the row name, as a decimal string, and a one-element Object array passed with each
		// %s name pattern; only the PVID column is starred. The anchor and width settings match
		// the Setting box, so the table and its note stack at the top-left.
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;

		// add table
		panVlan.add(panel.getMibHorizonTable(rowNameVlan, vtDataVlan),
				gcVlan);

		// add message
		JLabel lbMsgVlan = UIFormatter.getLabel(Language.Msg25, 3);
		panVlan.add(lbMsgVlan, gcVlan);

		// -------
		// config
		// -------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the IP tab as one GridLayout column holding the IpAddr, Netmask and Gateway forms.
	 * The settings box is added with the panel's default constraints, then the glue with weighty 1
	 * and REMAINDER.
	 */
	private MibConfigPanel getPropPanelIP(String panName, String oidPrefix,
			String oidSuffix) {
		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// --------------
		// setting
		// --------------
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// ip
		panSetting.add(agentNode.getMibProperty("IpAddr", oidPrefix, oidSuffix)
				.getMibForm());

		// netmask
		panSetting.add(agentNode.getMibProperty("Netmask", oidPrefix, oidSuffix)
				.getMibForm());

		// gateway
		panSetting.add(agentNode.getMibProperty("Gateway", oidPrefix, oidSuffix)
				.getMibForm());

		// -------
		// config
		// -------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the alarm tab, which is shown only for remote IMC cards: PowerLoss, TPLoss and FXLoss
	 * forms stacked one per row. Each is looked up by a full OID string assembled from prefix,
	 * name and suffix, and given its own label.
	 */
	private MibConfigPanel getPropPanelAlarm(String panName,
			String oidPrefix, String oidSuffix) {

		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// --------------
		// setting
		// --------------
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,
				new GridLayout(0, 1));

		// power loss
		panSetting.add(agentNode.getMibProperty(oidPrefix + "PowerLoss"
				+ oidSuffix, Language.PowerLossAlarm).getMibForm());

		// utp
		panSetting.add(agentNode.getMibProperty(oidPrefix + "TPLoss"
				+ oidSuffix, Language.UTPLinkLossAlarm).getMibForm());

		// fiber
		panSetting.add(agentNode.getMibProperty(oidPrefix + "FXLoss"
				+ oidSuffix, Language.FiberLinkLossAlarm).getMibForm());

		// -------
		// config
		// -------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * Builds the SFP tab. The status row always shows FxDD and DDStatus. The SFP information box,
	 * DDVendor through DDLenUnit with seven forms, appears only when FxDD is yes. The digital
	 * diagnostic box, DDTxPWR through DDTemp with five forms, appears only when DDStatus is yes.
	 * Both values are compared ignoring case.
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix,
			String oidSuffix) {
		// main panel
		MibConfigPanel panel = new MibConfigPanel(panName);

		// --------------
		// status
		// --------------
		JPanel panStatus = panel.new ConfigPanel(Language.Status4,
				new FlowLayout(FlowLayout.LEADING, 0, 0));

		// fx dd
		panStatus
				.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix)
						.getMibForm());

		// dd status
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix,
				oidSuffix).getMibForm());

		// Each optional box stays null unless its condition holds, and the layout step at the end
		// adds only the boxes that are not null.
		JPanel panSFPInfo = null;
		if (agentNode.getMibPropertyValue(oidPrefix + "FxDD" + oidSuffix)
				.equalsIgnoreCase("yes")) {
			// --------------
			// sfp info
			// --------------
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo,
					new GridLayout(0, 1));

			// ----- vendor -----
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- part no -----
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- fiber type -----
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- wave length -----
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", oidPrefix,
					oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- link length -----
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", oidPrefix,
					oidSuffix).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", oidPrefix,
					oidSuffix).getMibForm(2));
		}

		JPanel panDDInfo = null;
		if (agentNode.getMibPropertyValue(oidPrefix + "DDStatus" + oidSuffix)
				.equalsIgnoreCase("yes")) {
			// --------------
			// digital diagnostic
			// --------------
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic,
					new GridLayout(0, 1));

			// ---- Tx.Pwr -----
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- Rx.Pwr -----
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- Rx.Sens -----
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- power margin -----
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", oidPrefix,
					oidSuffix).getMibForm(2));

			// ----- temperature -----
			panDDInfo.add(agentNode.getMibProperty("DDTemp", oidPrefix,
					oidSuffix).getMibForm(2));
		}

		// -------
		// config
		// -------
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// After the full-width status row, gridwidth drops to 1 so that the SFP information and
		// diagnostic boxes share the next row when both exist. The glue, added with REMAINDER,
		// closes that row.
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

	/**
	 * Builds the action buttons. PortReset and SettoDefault are added for every site, both through
	 * getMibButton(true), and LBStart is added through the no-argument getMibButton for site 0
	 * only. A site 0 card therefore has three buttons and any other site two, in the order added
	 * here.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix,
			String oidSuffix) {
		int siteId = getSiteId();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", oidPrefix,
				oidSuffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault",
				oidPrefix, oidSuffix).getMibButton(true));
		if (siteId == 0)
			vtGlobalButtons.add(agentNode.getMibProperty("LBStart", oidPrefix,
					oidSuffix).getMibButton());
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Lists the LEDs for the card type. Non-IMC cards start with a single Power lamp and IMC cards
	 * with POWER1, POWER2 and Fault; the gigabit variants add FX_Speed after FX_Link. This gives 4
	 * LEDs for 100M and 100MS, 5 for 1000M and 1000MS, 6 for the IMC 100M types and 7 for the IMC
	 * 1000M types. Any other type gets an empty array.
	 */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// led
		switch (getCardType()) {
		case CARD_100M:
		case CARD_100MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link,
					LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, };
		case CARD_1000M:
		case CARD_1000MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link,
					LedPanel.LED_NAME.FX_Speed, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, };
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2,
					LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.UTP_Link,
					LedPanel.LED_NAME.UTP_Speed, };
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2,
					LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.FX_Speed,
					LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed, };
		default:
			return new LedPanel.LED_NAME[] {};
		}
	}

	/**
	 * Adjusts the inherited LED drawing for this card: axisX moves 5 to the left and gapX shrinks
	 * by 3 before the parent paints. Example: an axisX of 40 and a gapX of 12 arrive at the parent
	 * as 35 and 9.
	 */
	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {

		// shift left and narrow the gap
		axisX -= 5;
		gapX -= 3;

		// paint icon
		super.paintLedIcon(g, axisX, axisY, gapX, gapY, tuneY, isFlashLed);
	}

	/**
	 * Maps each LED to a color from MIB values under this card's prefix and suffix. Power is green
	 * with no MIB check. POWER1 and POWER2 are green when their status is on, Fault is red when
	 * its status is on, and UTP_Link and FX_Link are green when their link is up.
	 */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix,
			LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		case Power:
			return LedPanel.LED_GREEN;
		case POWER1:
			boolean isPow1 = agentNode.isMibPropertyInCondition(oidPrefix + "Power1Status" + oidSuffix, "on");
			if (isPow1) return LedPanel.LED_GREEN;
			break;
		case POWER2:
			boolean isPow2 = agentNode.isMibPropertyInCondition(oidPrefix + "Power2Status" + oidSuffix, "on");
			if (isPow2) return LedPanel.LED_GREEN;
			break;
		case Fault:
			boolean isFault = agentNode.isMibPropertyInCondition(oidPrefix + "FaultStatus" + oidSuffix, "on");
			if (isFault) return LedPanel.LED_RED;
			break;
		case UTP_Link:
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix
					+ "UtpLink" + oidSuffix, "up");
			if (isUtpLink)
				return LedPanel.LED_GREEN;
			break;
		// UTP speed lights only while the link is up: green at speed100, orange at speed1000, and
		// black for any other speed value.
		case UTP_Speed:
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix
					+ "UtpLink" + oidSuffix, "up");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "UtpSpeedSTS" + oidSuffix, "speed100");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "UtpSpeedSTS" + oidSuffix, "speed1000");
			if (isUtpLinkUp && isUtpSpeed100)
				return LedPanel.LED_GREEN;
			else if (isUtpLinkUp && isUtpSpeed1000)
				return LedPanel.LED_ORANGE;
			break;
		case FX_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix
					+ "FxLink" + oidSuffix, "up");
			if (isFxLink)
				return LedPanel.LED_GREEN;
			break;
		// The fiber speed values carry an m suffix, speed1000m and speed100m, unlike the UTP ones.
		// Gigabit lights orange and 100M lights green, and either one needs FxLink to be up.
		case FX_Speed:
			boolean isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix
					+ "FxLink" + oidSuffix, "up");
			boolean isFxSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "FxSpeedSTS" + oidSuffix, "speed1000m");
			boolean isFxSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix
					+ "FxSpeedSTS" + oidSuffix, "speed100m");
			if (isFxLinkUp && isFxSpeed1000)
				return LedPanel.LED_ORANGE;
			else if (isFxLinkUp && isFxSpeed100)
				return LedPanel.LED_GREEN;
			break;
		default:
			break;
		}
		// Every case that breaks instead of returning ends here, as does any LED with no case
		// above, so a lamp whose condition is false is drawn black.
		return LedPanel.LED_BLACK;
	}
}
