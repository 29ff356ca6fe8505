/*
 * Builds the Swing management pages, function buttons and front-panel LEDs for one fiber
 * media-converter card in an FRM220 chassis. Every field is bound to a MIB property that the
 * inherited agentNode looks up from a name, oidPrefix and oidSuffix. getPropertiesPanels produces
 * the ordered list of pages, each built by a private helper from titled sub-panels stacked in a
 * GridBagLayout. Which pages and fields appear depends on the side from getSide(), the card type,
 * rack-stack state and current values such as FxDD, UtpLink and UtpNego. getLedNames chooses which
 * LEDs a card type shows, and getLedIcon colours each one from current MIB values, with black as
 * the fallback.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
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
 * Variant behaviour comes from switches on getCardType() covering the 100M, 100MS, 1000M, 1000MS,
 * FMC1000MS and IMC types. A type not listed in a switch gets that switch's default path: no extra
 * fields, no footnote, or an empty LED list.
 */
public class CardFRM220_100M extends SlotFRM220 {

	/**
	 * All state is held by the superclass; this constructor only forwards its arguments.
	 */
	public CardFRM220_100M(DeviceNode parentNode, int slotId, int remoteLinkId, EmsAgent_FRM220.Card cardType) {
		super(parentNode, slotId, remoteLinkId, cardType);
	}

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		// Read once, before any page is built; it alone decides whether the SFP page is appended
		// at the end.
		boolean isFxDD = agentNode.isMibPropertyInCondition(oidPrefix + "FxDD" + oidSuffix, "yes");

		// Remote side of an IMC 100M/100MS/1000M/1000MS card
		boolean isRemoteIMC = false;
		// Side 0 never sets the flag. The switch has no default, so on side 1 any type other than
		// the four IMC ones also leaves it false.
		if (getSide() == 1) {
			switch (getCardType()) {
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				isRemoteIMC = true;
				break;
			}
		}

		// If getPropPanelDevice throws, for example because a property lookup fails, the empty
		// Device page keeps the list position.
		try {
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try {
			vtPanels.add(getPropPanelFiber(Language.Fiber, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		try {
			vtPanels.add(getPropPanelUTP(Language.UTP, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP));
		}
		
		// Not a remote IMC card, and either not in rack-stack mode or the rack-stack master
		if (!isRemoteIMC && (!isRackStack() || isRackStackMaster())) {
			try {
				vtPanels.add(getPropPanelQinQ(Language.DoubleVLAN, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.DoubleVLAN));
			}
		}

		try {
			vtPanels.add(getPropPanelIP(Language.IPAddress, oidPrefix, oidSuffix));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.IPAddress));
		}

		// Not in rack-stack mode, or the rack-stack master
		if (!isRackStack() || isRackStackMaster()) {
			try {
				vtPanels.add(getPropPanelVlan(Language.VLANTag, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.VLANTag));
			}
		}

		// Remote IMC card only
		if (isRemoteIMC) {
			try {
				vtPanels.add(getPropPanelAlarm(Language.Alarm3, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm3));
			}
		}

		// SFP page only when the fiber port supports digital diagnostics
		if (isFxDD) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception e) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}

		}
		// Never null and never shorter than four entries, because Device, Fiber, UTP and IP are
		// always added, either as real pages or as empty ones.
		return vtPanels;
	}
	
	/**
	 * Side 0 gets a status row with LBStartStatus and a PortActive setting. On any other side the
	 * status panel stays null and the first slot of the settings array is null instead of a
	 * PortActive form.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix){
		int siteId = getSide();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panStatus = null;
		if (siteId == 0) {
			panStatus = panel.getMibHorizonPanel(Language.Status4);
			panStatus.add(agentNode.getMibProperty("LBStartStatus", oidPrefix, oidSuffix).getMibForm());
		}

		JPanel panSetting = panel.getMibParamPanel(Language.Setting, new MibPropertyForm[] {
				(siteId == 0) ? agentNode.getMibProperty("PortActive", oidPrefix, oidSuffix).getMibForm(true, true) : null,
				agentNode.getMibProperty("LfpMode", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("AlsMode", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("DHCP", oidPrefix, oidSuffix).getMibForm(), });

		// When Version.VERSION is 4, Crc, PauseFrame and Qos are looked up with the normal
		// oidPrefix. Otherwise the f100m-prefixed names are used and null is passed as the prefix.
		// The other four converter fields are always looked up with oidPrefix.
		JPanel panConverter = panel.getMibParamPanel(Language.Converter, new MibPropertyForm[] {
				agentNode.getMibProperty("JumboFrame", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty((Version.VERSION == 4) ? "Crc" : "f100mCrc", (Version.VERSION == 4) ? oidPrefix : null, oidSuffix).getMibForm(),
				agentNode.getMibProperty((Version.VERSION == 4) ? "PauseFrame" : "f100mPauseFrame", (Version.VERSION == 4) ? oidPrefix : null, oidSuffix).getMibForm(),
				agentNode.getMibProperty((Version.VERSION == 4) ? "Qos" : "f100mQos", (Version.VERSION == 4) ? oidPrefix : null, oidSuffix).getMibForm(),
				agentNode.getMibProperty("BsFilter", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("MsFilter", oidPrefix, oidSuffix).getMibForm(),
				agentNode.getMibProperty("UnDaFilter", oidPrefix, oidSuffix).getMibForm(), }, 2);

		// Every section uses gridwidth REMAINDER, so each one fills a row of its own, one below
		// another.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Skipped on sides other than 0, where no status panel was created.
		if(panStatus != null) panConfig.add(panStatus, consts);
		panConfig.add(panSetting, consts);
		panConfig.add(panConverter, consts);
		// GridBagLayout copies the constraints when a component is added, so raising weighty here
		// changes only the glue. The glue then takes the leftover height and keeps the sections
		// packed at the top.
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	/**
	 * The status row always shows the same five fields. The settings list grows by side and card
	 * type. A side-1 CARD_100M gets FxManagement and FxFlowCnlS. A side-0 CARD_IMC_1000M gets
	 * FxActive, FxManagement, FxNego, FxSpeed and FxFlowCnlS.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix) {
		int siteId = getSide();
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("FxLink", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("RemotePWR", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxSpeedSTS", oidPrefix, oidSuffix).getMibForm());
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm()); 
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm()); 

		Vector<MibPropertyForm> vtMibForms = new Vector<MibPropertyForm>();
		if (siteId == 0) {
			vtMibForms.add(agentNode.getMibProperty("FxActive", oidPrefix, oidSuffix).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("FxManagement", oidPrefix, oidSuffix).getMibForm());
		// CARD_FMC1000MS is not listed here, so it gets no FxNego or FxSpeed field even though it
		// is grouped with the 1000M types elsewhere.
		switch (getCardType()) {
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				vtMibForms.add(agentNode.getMibProperty("FxNego", oidPrefix, oidSuffix).getMibForm());
				vtMibForms.add(agentNode.getMibProperty("FxSpeed", oidPrefix, oidSuffix).getMibForm());
				break;
		}
		vtMibForms.add(agentNode.getMibProperty("FxFlowCnlS", oidPrefix, oidSuffix).getMibForm());
		JPanel panSetting = panel.getMibParamPanel(Language.Setting, vtMibForms);

		// Each rate-limit row holds the limit form, a 10-pixel strut and the value form. The strut
		// is added without constraints, so it takes default GridBagConstraints. The value form
		// ends the row with REMAINDER.
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridBagLayout());
		GridBagConstraints gcRateLimit = new GridBagConstraints();
		gcRateLimit.fill = GridBagConstraints.BOTH;
		panRateLimit.add(agentNode.getMibProperty("FxIRLimite", oidPrefix, oidSuffix).getMibForm(), gcRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10));
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("FxIRL", oidPrefix, oidSuffix,
			null, " *").getMibForm(false, false), gcRateLimit);
		// Reset to 1 so that the egress row starts with a single-cell component, just as the
		// ingress row did.
		gcRateLimit.gridwidth = 1;
		panRateLimit.add(agentNode.getMibProperty("FxERLimite", oidPrefix, oidSuffix).getMibForm(), gcRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10));
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("FxERL", oidPrefix, oidSuffix,
			null, " *").getMibForm(false, false), gcRateLimit);
		// The " *" suffix on FxIRL and FxERL points to this footnote, which starts a new row
		// because the previous component ended its row. 100M types show Msg23, and 1000M, 1000MS
		// and FMC1000MS show Msg24. IMC types get no footnote.
		switch (getCardType()) {
		case CARD_100M:
		case CARD_100MS:
			panRateLimit.add(new JLabel(new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ").append(Language.Msg23).append("</HTML>").toString()));
			break;
		case CARD_1000M:
		case CARD_1000MS:
		case CARD_FMC1000MS:
			panRateLimit.add(new JLabel(new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ").append(Language.Msg24).append("</HTML>").toString()));
			break;
		}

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

	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// If this returns null, equalsIgnoreCase throws below and getPropertiesPanels substitutes
		// an empty UTP page.
		String propLink = agentNode.getMibPropertyValue(oidPrefix + "UtpLink" + oidSuffix);

		JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
		panStatus.add(agentNode.getMibProperty("UtpLink", oidPrefix, oidSuffix, null, null).getMibForm());
		// Speed and duplex status are shown only while the link reads "up", compared without
		// regard to case.
		if (propLink.equalsIgnoreCase("up")) {
			panStatus.add(agentNode.getMibProperty("UtpSpeedSTS", oidPrefix, oidSuffix, null, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("UtpDuplexSTS", oidPrefix, oidSuffix, null, null).getMibForm());
		}

		String propNego = agentNode.getMibPropertyValue(oidPrefix + "UtpNego" + oidSuffix);
		Vector<MibPropertyForm> vtMibFormsSetting = new Vector<MibPropertyForm>();
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpActive", oidPrefix, oidSuffix).getMibForm());
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpNego", oidPrefix, oidSuffix).getMibForm());
		// Speed and duplex settings appear only in manual negotiation. Example: a manual 1000M
		// card whose stored UtpSpeed is speed1000 gets UtpActive, UtpNego, UtpSpeed, UtpDuplex
		// with the filter {"half"}, and UtpFlowCnl. With any other UtpNego value the list is just
		// UtpActive, UtpNego and UtpFlowCnl.
		if (propNego.equalsIgnoreCase("manual")) {
			switch (getCardType()) {
			case CARD_100M:
			case CARD_100MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
				// For the 100M and IMC 100M types, the speed form is built with the filter
				// {"speed1000"}. The 1000M types build it without a filter.
				String[] filter = { "speed1000" };
				vtMibFormsSetting.add(agentNode.getMibProperty("UtpSpeed", oidPrefix, oidSuffix).getMibForm(filter));
				break;
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
				vtMibFormsSetting.add(agentNode.getMibProperty("UtpSpeed", oidPrefix, oidSuffix).getMibForm());
				break;
			}
			// The duplex choice depends on the UtpSpeed value already stored on the agent, not on
			// an unsaved edit in the speed form above.
			if (agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeed" + oidSuffix, "speed1000")) {
				String[] filterHalf = { "half" };
				vtMibFormsSetting.add(agentNode.getMibProperty("UtpDuplex", oidPrefix, oidSuffix).getMibForm(filterHalf));
			} else {
				vtMibFormsSetting.add(agentNode.getMibProperty("UtpDuplex", oidPrefix, oidSuffix).getMibForm());
			}
		}
		vtMibFormsSetting.add(agentNode.getMibProperty("UtpFlowCnl", oidPrefix, oidSuffix).getMibForm());

		JPanel panSetting = panel.getMibParamPanel(Language.Setting, vtMibFormsSetting);

		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridBagLayout());
		GridBagConstraints gcRateLimit = new GridBagConstraints();
		gcRateLimit.fill = GridBagConstraints.BOTH;
		panRateLimit.add(agentNode.getMibProperty("UtpIRLimite", oidPrefix, oidSuffix).getMibForm(), gcRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10));
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("UtpIRL", oidPrefix, oidSuffix, null, " *").getMibForm(false, false), gcRateLimit);
		gcRateLimit.gridwidth = 1;
		panRateLimit.add(agentNode.getMibProperty("UtpERLimite", oidPrefix, oidSuffix).getMibForm(), gcRateLimit);
		panRateLimit.add(Box.createHorizontalStrut(10));
		gcRateLimit.gridwidth = GridBagConstraints.REMAINDER;
		panRateLimit.add(agentNode.getMibProperty("UtpERL", oidPrefix, oidSuffix, null, " *").getMibForm(false, false), gcRateLimit);
		// Unlike the fiber page, FMC1000MS and the IMC types get no UTP footnote here. Only 100M,
		// 100MS, 1000M and 1000MS add one.
		switch (getCardType()) { 
		case CARD_100M:
		case CARD_100MS:
			panRateLimit.add(new JLabel(new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ").append(Language.Msg23).append("</HTML>").toString()));
			break;
		case CARD_1000M:
		case CARD_1000MS:
			panRateLimit.add(new JLabel(new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ").append(Language.Msg24).append("</HTML>").toString()));
			break;
		}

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
	 * The first four items use the lookup that takes a full OID and a display label. The VID item
	 * uses the name, prefix and suffix lookup with the label "VLANTag *", which ties it to the
	 * Msg25 footnote below. GridLayout(0, 1) gives one column with as many rows as there are
	 * items.
	 */
	private MibConfigPanel getPropPanelQinQ(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLAN" + oidSuffix, Language.DoubleVLAN).getMibItem());
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANTagPriority" + oidSuffix, Language.TagPriority).getMibItem());
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANDirection" + oidSuffix, Language.Direction).getMibItem());
		panSetting.add(agentNode.getMibProperty(oidPrefix + "DoubleVLANTagType" + oidSuffix, Language.TagType1).getMibItem());
		panSetting.add(agentNode.getMibProperty("DoubleVLANVID", oidPrefix, oidSuffix, null, new StringBuilder(String.valueOf(Language.VLANTag)).append(" *").toString()).getMibItem());
		panSetting.add(UIFormatter.getLabel(Language.Msg25, 3));		

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}
	
	private MibConfigPanel getPropPanelVlan(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// This settings table has three rows, TP, FX and CPU, each with a FrameGress column and a
		// VLANNB column. Only the TP VLANNB cell carries the " *" marker.
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		rowNameSetting.add(Language.TP);
		rowNameSetting.add(Language.FX);
		rowNameSetting.add(Language.CPU1);

		Vector<MibPropertyForm> vtRowDataSetting = new Vector<MibPropertyForm>();
		vtRowDataSetting.add(agentNode.getMibProperty("TpFrameGress", oidPrefix, oidSuffix).getMibColumn());
		vtRowDataSetting.add(agentNode.getMibProperty("TpVLANNB", oidPrefix, oidSuffix, null, " *").getMibColumn());
		vtDataSetting.add(vtRowDataSetting);

		vtRowDataSetting = new Vector<MibPropertyForm>();
		vtRowDataSetting.add(agentNode.getMibProperty("FxFrameGress", oidPrefix, oidSuffix).getMibColumn());
		vtRowDataSetting.add(agentNode.getMibProperty("FxVLANNB", oidPrefix, oidSuffix).getMibColumn());
		vtDataSetting.add(vtRowDataSetting);

		vtRowDataSetting = new Vector<MibPropertyForm>();
		vtRowDataSetting.add(agentNode.getMibProperty("CpuFrameGress", oidPrefix, oidSuffix).getMibColumn());
		vtRowDataSetting.add(agentNode.getMibProperty("CpuVLANNB", oidPrefix, oidSuffix).getMibColumn());
		vtDataSetting.add(vtRowDataSetting);
		// The VLANGp form, a 10-pixel gap, the table and the Msg26 note are stacked top to bottom.
		// Each is anchored NORTHWEST and uses gridwidth REMAINDER.
		JPanel panTable = panel.getMibHorizonTable(rowNameSetting, vtDataSetting);

		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("VLANGp", oidPrefix, oidSuffix).getMibForm(false, false), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panTable, gcSetting);
		panSetting.add(UIFormatter.getLabel(Language.Msg26, 3), gcSetting);

		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// The bound is inclusive, so the group table has 16 rows labelled "0" through "15". Each
		// row passes the index as the argument for the %s in the PVID, TpMember, FxMember and
		// CpuMember name templates.
		for (int i = 0; i <= 15; i++) {
			rowNameVlan.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// Only the PVID column carries the " *" marker, and the Msg25 note under the group
			// table explains it.
			vtRowData.add(agentNode.getMibProperty("PVID%s", oidPrefix, oidSuffix, new Object[] { i }, " *").getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TpMember%s", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("FxMember%s", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("CpuMember%s", oidPrefix, oidSuffix, new Object[] { i }, null).getMibColumn());
			vtDataVlan.add(vtRowData);
		}

		JPanel panVlan = panel.new ConfigPanel(Language.VLANGroupTable, new GridBagLayout());
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(panel.getMibHorizonTable(rowNameVlan, vtDataVlan), gcVlan);
		panVlan.add(UIFormatter.getLabel(Language.Msg25, 3), gcVlan);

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

	private MibConfigPanel getPropPanelIP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("IpAddr", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Netmask", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("Gateway", oidPrefix, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The settings panel is added with the default constraints unchanged. Only the glue that
		// follows gets weighty 1 and gridwidth REMAINDER.
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	/**
	 * getPropertiesPanels asks for this page only for a remote IMC card. The three alarm switches
	 * are looked up by full OID with explicit labels, as the QinQ items are.
	 */
	private MibConfigPanel getPropPanelAlarm(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));

		panSetting.add(agentNode.getMibProperty(oidPrefix + "PowerLoss" + oidSuffix,
						Language.PowerLossAlarm).getMibForm());

		panSetting.add(agentNode.getMibProperty(oidPrefix + "TPLoss" + oidSuffix, Language.UTPLinkLossAlarm).getMibForm());
		panSetting.add(agentNode.getMibProperty(oidPrefix + "FXLoss" + oidSuffix, Language.FiberLinkLossAlarm).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);

		return panel;
	}

	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);

		// FlowLayout LEADING with zero gaps packs FxDD and DDStatus at the left edge with no
		// spacing.
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("FxDD", oidPrefix, oidSuffix).getMibForm()); 
		panStatus.add(agentNode.getMibProperty("DDStatus", oidPrefix, oidSuffix).getMibForm()); 

		JPanel panSFPInfo = null;
		// FxDD is read again here rather than passed in. The SFP info section is built only when
		// FxDD reads "yes", compared without regard to case.
		if (agentNode.getMibPropertyValue(oidPrefix + "FxDD" + oidSuffix).equalsIgnoreCase("yes")) {
			panSFPInfo = panel.new ConfigPanel(Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("DDVendor", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDPartNo", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDFiberType", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDWaveLen2", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDLinkLen", oidPrefix, oidSuffix).getMibForm(2)); 
			panSFPInfo.add(agentNode.getMibProperty("DDLenUnit", oidPrefix, oidSuffix).getMibForm(2)); 
		}

		JPanel panDDInfo = null;
		// The digital-diagnostic readings are built only when DDStatus reads "yes", independently
		// of the SFP info section.
		if (agentNode.getMibPropertyValue(oidPrefix + "DDStatus" + oidSuffix).equalsIgnoreCase("yes")) { 
			panDDInfo = panel.new ConfigPanel(Language.DigitalDiagnostic, new GridLayout(0, 1));
			panDDInfo.add(agentNode.getMibProperty("DDTxPWR", oidPrefix, oidSuffix).getMibForm(2)); 
			panDDInfo.add(agentNode.getMibProperty("DDRxPWR", oidPrefix, oidSuffix).getMibForm(2)); 
			panDDInfo.add(agentNode.getMibProperty("DDRxSens", oidPrefix, oidSuffix).getMibForm(2)); 
			panDDInfo.add(agentNode.getMibProperty("DDPWRMargin", oidPrefix, oidSuffix).getMibForm(2)); 
			panDDInfo.add(agentNode.getMibProperty("DDTemp", oidPrefix, oidSuffix).getMibForm(2)); 
		}

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The status row spans the full width. Both info panels are then added with gridwidth 1,
		// so when both exist they sit side by side on the next row.
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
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
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		int siteId = getSide();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SettoDefault", prefix, suffix).getMibButton(true));
		if (siteId == 0) {
			vtGlobalButtons.add(agentNode.getMibProperty("LBStart", prefix, suffix).getMibButton());
		}
		return new MibFunctionPanel(vtGlobalButtons);
	}

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		switch (getCardType()) {
		case CARD_100M:
		case CARD_100MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed };
		case CARD_1000M:
		case CARD_1000MS:
		case CARD_FMC1000MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.Power, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.FX_Speed, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed };
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
			return new LedPanel.LED_NAME[] { LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2, LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed };
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:
			return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2, LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.FX_Link, LedPanel.LED_NAME.FX_Speed, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed };
		default:
			return new LedPanel.LED_NAME[0];
		}
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {
		super.paintLedIcon(g, axisX - 5, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		switch (ledName) {
		case Fault:
			boolean isFault = agentNode.isMibPropertyInCondition(oidPrefix + "FaultStatus" + oidSuffix, "on");
			if (isFault) {
				return LedPanel.LED_RED;
			}
			break;
		case FX_Link:
			boolean isFxLink = agentNode.isMibPropertyInCondition(oidPrefix + "FxLink" + oidSuffix, "up"); 
			if (isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		// Orange means the fiber link is up at speed1000m, and green means it is up at speed100m.
		// A down link or any other speed value gives black.
		case FX_Speed:
			boolean isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "FxLink" + oidSuffix, "up");
			boolean isFxSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix + "FxSpeedSTS" + oidSuffix, "speed1000m");
			boolean isFxSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "FxSpeedSTS" + oidSuffix, "speed100m");
			if (isFxLinkUp && isFxSpeed1000)
				return LedPanel.LED_ORANGE;
			else if (isFxLinkUp && isFxSpeed100)
				return LedPanel.LED_GREEN;
			break;
		// Always green with no MIB read, unlike POWER1 and POWER2, which check their status values
		// for "on".
		case Power:
			return LedPanel.LED_GREEN;
		case POWER1:
			boolean isPow1 = agentNode.isMibPropertyInCondition(oidPrefix + "Power1Status" + oidSuffix, "on");
			if (isPow1) {
				return LedPanel.LED_GREEN;
			}
			break;
		case POWER2:
			boolean isPow2 = agentNode.isMibPropertyInCondition(oidPrefix + "Power2Status" + oidSuffix, "on");
			if (isPow2) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP_Link:
			boolean isUtpLink = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			if (isUtpLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		// The UTP speed strings are "speed100" and "speed1000", without the trailing "m" used for
		// FxSpeedSTS. An up link at 100 shows green, an up link at 1000 shows orange, and anything
		// else shows black.
		case UTP_Speed:
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "UtpLink" + oidSuffix, "up");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeedSTS" + oidSuffix, "speed100");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix + "UtpSpeedSTS" + oidSuffix, "speed1000");
			if (isUtpLinkUp) {
				if (isUtpSpeed100) {
					return LedPanel.LED_GREEN;
				} else if (isUtpSpeed1000) {
					return LedPanel.LED_ORANGE;
				}
			}
			break;
		}
		return LedPanel.LED_BLACK;
	}
}
