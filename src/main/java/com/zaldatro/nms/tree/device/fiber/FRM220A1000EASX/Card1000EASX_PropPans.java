/*
 * Builds the Swing property pages, the global function buttons and the front-panel LED icons for a
 * fiber converter card whose settings and counters are read through an AgentNode's MIB properties.
 * getPropertiesPanels is the entry point: it reads the card version, then calls one private
 * builder per page. Each builder call is guarded so that an exception yields an empty page with
 * the same title. Port counts taken from the card type at construction drive every per-port loop.
 * OID names are formed as prefix + property name + suffix, with per-port indexes appended to the
 * suffix. The RMON port selector and the RMON page share the portRMON field.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX;

import static com.zaldatro.nms.tree.device.LedPanel.LED_BLACK;
import static com.zaldatro.nms.tree.device.LedPanel.LED_GREEN;
import static com.zaldatro.nms.tree.device.LedPanel.LED_ORANGE;
import static com.zaldatro.nms.tree.device.LedPanel.LED_RED;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Holds one card's context; every panel builder reads agentNode, cardType, siteId and the port
 * counts from these fields instead of taking them as parameters. A new instance starts with the
 * RMON selection at 0, the All Ports view.
 */
public class Card1000EASX_PropPans {
	AgentNode agentNode;
	EmsAgentFRM220A_1000EASX.CardType cardType;
	/**
	 * siteId is compared against 0 in several places. 0 adds the remote hardware reset buttons and
	 * picks the "qinqvlan" option value. A positive value adds the IP, netmask and gateway fields
	 * to the Device page.
	 */
	int siteId, fiberNum, utpNum;
	
	public Card1000EASX_PropPans(AgentNode agentNode, EmsAgentFRM220A_1000EASX.CardType cardType, int siteId) {
		this.agentNode = agentNode;
		this.cardType = cardType;
		this.siteId = siteId;
		// Port counts come from the card type and bound every loop over fiber and UTP ports. Fiber
		// ports are numbered first, so UTP port i is overall port i + fiberNum wherever a combined
		// index is needed.
		fiberNum = cardType.getInterfaceNumFiber();
		utpNum = cardType.getInterfaceNumUTP();
		portRMON = 0;
	}
	
	/**
	 * Index chosen in the RMON selector: 0 means All Ports, and 1..fiberNum+utpNum means a single
	 * port, matching the combo box item order. It is kept on this object, so its value outlasts
	 * any single RMON page built from it.
	 */
	protected int portRMON;
	private void setPortRMON(int i) {
		portRMON = i;
	}
	private int getPortRMON() {
		return portRMON;
	}
	
	/**
	 * Returns the pages in display order: one per fiber, one per UTP port, Device, STP, 1Q VLAN,
	 * the version-gated Storm Control and Loop Protection pages, Counters, RMON Counters and SFP.
	 * Each builder call is wrapped so that any exception adds agentNode's empty MIB page under the
	 * same title, and later pages are still built. If the card version cannot be read, an empty
	 * vector is returned and no page is built.
	 */
	public Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// The version gates below compare strings lexicographically with String.compareTo. For
		// example, "1.050" sorts after "1.044", so it passes the 1.044 gate, while "1.043" passes
		// only the Storm Control gate.
		String version = ((EmsAgentFRM220A_1000EASX) agentNode.serverAgent).getCardVersion(siteId, agentNode);
		if (version == null)
			return vtPanels; // card version unknown
		
		// ---------------------------- Fiber A/B ----------------------------
		boolean isFxDD1 = agentNode.isMibPropertyInCondition(oidPrefix + "x1DD" + oidSuffix, "yes"); 
		// Together with the flag above, this decides whether the SFP page is added at the end. One
		// fiber reporting "yes" for its DD property is enough.
		boolean isFxDD2 = agentNode.isMibPropertyInCondition(oidPrefix + "x2DD" + oidSuffix, "yes"); 
		
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = "";
			// Only CARD_1000EASX and CARD_1000EASX2F append the port index to the tab title,
			// giving Fiber 1 and Fiber 2. Other types get a bare Fiber title.
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F))
				idxName += " " + i;
			
			try {
				// The loop index is passed as infIndex, which selects the x1 or x2 OID names
				// inside the builder.
				vtPanels.add(getPropPanelFiber(Language.Fiber + idxName, oidPrefix, oidSuffix, i));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + idxName));
			}
		}
		
		// ---------------------------- UTP ----------------------------
		for (int i = 1; i <= utpNum; i ++) {
			String idxName = "";
			// UTP ports of 1000EAS are numbered after the fiber ports
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
				idxName += " " + (i + fiberNum);
			
			try {
				// Only CARD_1000EASX shows the offset number. With two fibers, its first UTP tab
				// is titled UTP 3 while infIndex stays 1, so the OID names still use utp1.
				vtPanels.add(getPropPanelUTP(Language.UTP + idxName, oidPrefix, oidSuffix, i));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + idxName));
			}
		}
		
		// ---------------------------- Setting ----------------------------
		boolean is1000EAS1044 = cardType == EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX && version.compareTo("1.044") >= 0;
		
		try {
			// The Device, STP and 1Q VLAN pages are attempted for every card type; only their
			// contents vary with cardType.
			vtPanels.add(getPropPanelDevice(Language.Device, oidPrefix, oidSuffix));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		
		// ---------------------------- Spanning Tree ----------------------------
		try {
			vtPanels.add(getPropPanelSTP("STP", oidPrefix, oidSuffix));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}
		
		try {
			vtPanels.add(getPropPanelVlan("1Q VLAN", oidPrefix, oidSuffix));
		} catch (Exception ex) {
			vtPanels.add(agentNode.getEmptyMIBPage("1Q VLAN"));
		}
		
		/**
		 * Storm Control available for 1000EAS with version >= 1.043
		 */
		if (cardType == EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX && version.compareTo("1.043") >= 0) {
			try {
				vtPanels.add(getPropPanelStorm(Language.StormControl, oidPrefix, oidSuffix));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage("Storm Control"));
			}
		}
		
		if (is1000EAS1044) {
			try {
				vtPanels.add(getPropPanelLoop(Language.LoopProtection, oidPrefix, oidSuffix));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.LoopProtection));
			}
		}
		
		// ---------------------------- Counters ----------------------------
		if (is1000EAS1044) {
			try {
				// When the split is active, the counters tab is titled OAM Counters and the
				// builder leaves out the RMON totals, which then get their own page below.
				vtPanels.add(getPropPanelCounter("OAM " + Language.Counters, oidPrefix, oidSuffix, is1000EAS1044));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage("OAM " + Language.Counters));
			}
		} else {
			try {
				vtPanels.add(getPropPanelCounter(Language.Counters, oidPrefix, oidSuffix, is1000EAS1044));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
			}
		}
		
		/**
		 * Panel "RMON Counters" separated from "Counters" Panel for 1000EAS with version >= 1.044
		 */
		if (is1000EAS1044) {
			try {
				// This page is built from the current portRMON value, so the table it shows
				// depends on the last choice made in its selector.
				vtPanels.add(getPropPanelRMONDetail("RMON " + Language.Counters, oidPrefix, oidSuffix));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage("RMON " + Language.Counters));
			}
		}
		
		// ---------------------------- SFP ----------------------------
		if (isFxDD1 || isFxDD2) {
			try {
				vtPanels.add(getPropPanelSFP(Language.SFP, oidPrefix, oidSuffix));
			} catch (Exception ex) {
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}
		}
		
		return vtPanels;
	}
	
	/**
	 * Builds the Device page from stacked sections: general settings with the advanced-function
	 * choices, class of service and, for CARD_1000EASX only, port-based VLAN groups. Which fields
	 * appear depends on the card type, on siteId and on the advanceFunctions value read once at
	 * the start.
	 */
	private MibConfigPanel getPropPanelDevice(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// Should this lookup return null, contains throws and getPropertiesPanels falls back to an
		// empty Device page.
		String advancedFunctionValue = agentNode.getMibPropertyValue(oidPrefix + "advanceFunctions" + oidSuffix);
		/**
		 * only if a "Redundancy" function is selected  
		 */
		boolean isRedundancyMode = advancedFunctionValue.contains("Redundancy");
		
		// ConfigPanel is an inner class of MibConfigPanel, so each section is created through the
		// owning panel instance with panel.new.
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0, 0, 0, 10);
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;
		
		Vector<Component> vtMibForms = new Vector<Component>();
		// The IP, netmask and gateway fields are shown only for a positive siteId. With siteId 0,
		// the form list starts at macLearning.
		if (siteId > 0) {
			vtMibForms.add(agentNode.getMibProperty("deviceIP", oidPrefix, oidSuffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceNetmask", oidPrefix, oidSuffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceGateway", oidPrefix, oidSuffix).getMibForm());
		}
		vtMibForms.add(agentNode.getMibProperty("macLearning", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("pauseFrame", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("fhrMode", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("upnp", oidPrefix, oidSuffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("oamMaxSize", oidPrefix, oidSuffix, null, " *").getMibForm());
		
		// Forms are laid out two per row: even indexes take one cell, and odd indexes end the row
		// with REMAINDER. With siteId > 0 there are eight forms, giving four full rows. With
		// siteId 0 there are five, so oamMaxSize sits alone and the glue added after the loop ends
		// its row.
		for (int i = 0; i < vtMibForms.size(); i++) {
			Component mibForm = vtMibForms.get(i);
			// A form may be null here. It is replaced by glue so that the cell still counts and
			// the two-column pairing of the following forms is kept.
			if (mibForm == null)
				mibForm = Box.createGlue();
			
			gcSetting.gridwidth = (i % 2 == 0) ? 1 : GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);
		
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		
		JPanel panAdvTLPT = panel.getMibVerticalPanel();
		// CARD_1000EASX shows the full advanceFunctions selector plus remoteTLPT. The other types
		// call the overload that takes a filter, here listing the trunking and redundancy option
		// values, the same mechanism the fiber page uses for its speed selector.
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX)) {
			panAdvTLPT.add(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix).getMibForm());
			panAdvTLPT.add(agentNode.getMibProperty("remoteTLPT", oidPrefix, oidSuffix).getMibForm());
		} else {
			String[] filter = new String[]{"portTrunking2G", "portTrunkingMirror", "portRedundancy",
					"dot1QvlanAndPortRedundancy", "q-in-qVlanAndPortRedundancy"};
			panAdvTLPT.add(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix).getMibForm(filter));
		}
		// redundancyMode appears only when the advanceFunctions value read at the top contains
		// "Redundancy", so the field reflects the value read when the page was built.
		if (isRedundancyMode)
			panAdvTLPT.add(agentNode.getMibProperty("redundancyMode", oidPrefix, oidSuffix).getMibForm());
		// fill is switched to NONE so that the advanced-function column keeps its preferred size
		// instead of stretching over the cell.
		gcSetting.fill = GridBagConstraints.NONE;
		panSetting.add(panAdvTLPT, gcSetting);
		
		JPanel panQos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());
		GridBagConstraints gcQos = new GridBagConstraints();
		gcQos.anchor = GridBagConstraints.NORTHWEST;
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		JPanel panMode = panel.getMibVerticalPanel();
		panMode.add(agentNode.getMibProperty("qosPriorityMode", oidPrefix, oidSuffix).getMibForm());
		// On CARD_1000EASX, defaultPortCos entry 5 is added to the mode column. That is one past
		// the per-port entries the fiber and UTP pages use on this model, which index by overall
		// port number.
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
			panMode.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, oidSuffix + ".5").getMibForm(), gcQos);
		panQos.add(panMode, gcQos);
		
		panQos.add(Box.createVerticalStrut(10), gcQos);
		
		gcQos.fill = GridBagConstraints.BOTH;
		gcQos.gridwidth = 1;
		panQos.add(UIFormatter.getLabel(Language.Class, JLabel.LEFT), gcQos);
		// Eight class forms, with suffixes .0 to .7, share one row after the Class label. The glue
		// added afterwards with REMAINDER closes that row.
		for (int i = 0; i < 8; i++)
			panQos.add(agentNode.getMibProperty("class", oidPrefix, oidSuffix + "." + i, null, 
					" " + i).getMibForm(1), gcQos);
		
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(Box.createGlue(), gcQos);
		panQos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg14 + "</HTML>"), gcQos);
		
		JPanel panVlan = null;
		// Port-based VLAN grouping is built only for CARD_1000EASX. For other types, panVlan stays
		// null and is skipped when the page is assembled.
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX)) {
			panVlan = panel.new ConfigPanel(Language.PortVLAN, new GridBagLayout());
			GridBagConstraints gcVlan = new GridBagConstraints();
			gcVlan.anchor = GridBagConstraints.NORTHWEST;
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;
			panVlan.add(agentNode.getMibProperty("portVLAN", oidPrefix, oidSuffix).getMibForm(), gcVlan);
			
			panVlan.add(Box.createVerticalStrut(10), gcVlan);
			
			gcVlan.fill = GridBagConstraints.VERTICAL;
			gcVlan.gridwidth = 1;
			panVlan.add(UIFormatter.getLabel(Language.Group, JLabel.LEFT), gcVlan);
			// Group forms are looked up by full OID and labelled Port 1 to Port 5 in this order:
			// x1, x2, utp1, utp2 and backpanel.
			panVlan.add(agentNode.getMibProperty(oidPrefix + "x1vlangroup" + oidSuffix, 
					Language.Port2 + " 1").getMibForm(1), gcVlan);
			panVlan.add(agentNode.getMibProperty(oidPrefix + "x2vlangroup" + oidSuffix, 
					Language.Port2 + " 2").getMibForm(1), gcVlan);
			panVlan.add(agentNode.getMibProperty(oidPrefix + "utp1vlangroup" + oidSuffix, 
					Language.Port2 + " 3").getMibForm(1), gcVlan);
			panVlan.add(agentNode.getMibProperty(oidPrefix + "utp2vlangroup" + oidSuffix, 
					Language.Port2 + " 4").getMibForm(1), gcVlan);
			panVlan.add(agentNode.getMibProperty(oidPrefix + "backpanelvlangroup" + oidSuffix, 
					Language.Port2 + " 5").getMibForm(1), gcVlan);
			
			gcVlan.gridwidth = GridBagConstraints.REMAINDER;
			// managementportgroup ends the row with REMAINDER, so the six group selectors sit on
			// one line after the Group label.
			panVlan.add(agentNode.getMibProperty("managementportgroup", oidPrefix, oidSuffix).getMibForm(1), gcVlan);
			
			panVlan.add(Box.createVerticalStrut(10), gcVlan);
			panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg10 + "</HTML>"), gcVlan);
		}
		
		// Sections are stacked one per row. The final glue takes weighty 1, so extra vertical
		// space collects below them instead of spreading the sections apart.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panQos, consts);
		if (panVlan != null)
			panConfig.add(panVlan, consts);
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds one fiber port's page from four sections: status, settings, rate limits and link-loss
	 * forwarding. infIndex fills the %s in the x%s property templates, so the x1 names belong to
	 * the first fiber and the x2 names to the second. The channel letter A or B and the x2 prefix
	 * for sensitivity and threshold follow the same index.
	 */
	private MibConfigPanel getPropPanelFiber(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		/**
		 * FEF status is available for 1000EAS firmware from 1.033 on
		 */
		boolean isAddFEF = true;
		// Only CARD_1000EASX checks its firmware; other types always add the FEF status. For
		// example, "1.040" passes the test and "1.032" does not, since "> -1" on compareTo's
		// result is the same as ">= 0".
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX)) {
			String fwVer = agentNode.getMibPropertyValue(oidPrefix + "cardFWVer" + oidSuffix);
			isAddFEF = (fwVer.compareTo("1.033") > -1);
		}
		
		MibConfigPanel panel = new MibConfigPanel(panName);

		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("x%sLink", oidPrefix, oidSuffix, new Object[]{infIndex}, 
				null).getMibForm());
		if (isAddFEF)
			panStatus.add(agentNode.getMibProperty("x%sFEFStatus", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());
		/**
		 * Remote PWR Abnormal, named after the fiber channel when there is more than one fiber
		 */
		panStatus.add(agentNode.getMibProperty("x%sRemoPWRAb", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, fiberNum < 2 ? " " : (infIndex == 1) ? " A" : " B").getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sLBStatus", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sLooped", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		
		// The DD and ddStatus forms are shown here as well as in the SFP page's status table.
		panStatus.add(agentNode.getMibProperty("x%sDD", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sddStatus", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		
		// Channel letter for the OAM mode property: infIndex 1 gives oamChAMode, and any other
		// index gives oamChBMode.
		String chanName = (infIndex == 1) ? "A" : "B";
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("x%sActive", oidPrefix, oidSuffix, new Object[]{infIndex}, 
				null).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("oamCh" + chanName + "Mode", oidPrefix, oidSuffix).getMibForm());
		
		panSetting.add(agentNode.getMibProperty("x%sALS", oidPrefix, oidSuffix, new Object[]{infIndex}, 
				null).getMibForm());
		
		panSetting.add(agentNode.getMibProperty("x%sRemoteLBTest", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());

		// CARD_100AS1 gets the speed selector through the overload that takes a filter containing
		// "speed1000". The other types use the two-boolean overload, as the Active field above
		// does.
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_100AS1)) { // remove "speed 1000M" from option list
			String[] filter = new String[]{"speed1000"};
			panSetting.add(agentNode.getMibProperty("x%sSpeed", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm(filter, true));
		} else
			panSetting.add(agentNode.getMibProperty("x%sSpeed", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm(true, true));
		
		// COS
		panSetting.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, 
				oidSuffix + "." + infIndex).getMibForm());
		/**
		 * the second fiber uses the "x2"-prefixed sensitivity and threshold properties
		 */
		String ifName = (infIndex == 1) ? "" : "x2";
		// Sensitivity and threshold are looked up by full OID and may come back null. A null
		// property simply leaves its row out of the settings section.
		MibProperty propSen = agentNode.getMibProperty(oidPrefix + ifName + "sensitivity" + oidSuffix, 
				Language.Sensitivity + " (-60 ~ 0)");
		MibProperty propThr = agentNode.getMibProperty(oidPrefix + ifName + "threshold" + oidSuffix, 
				Language.Threshold + " (0 ~ 60)");
		
		if (propSen != null)
			panSetting.add(propSen.getMibForm());
		if (propThr != null)
			panSetting.add(propThr.getMibForm());
		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("x%sIngressRateLimit", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("x%sEgressRateLimit", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		// The rate-limit footnote depends on the card type: Msg201 for CARD_100AS1 and Msg11 for
		// the others.
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_100AS1))
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg201 + "</HTML>"));
		else
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));
		
		// Total port count on the card. The LLF logic selector needs more than two ports, and
		// there is one link-loss checkbox for each other port, portNum - 1 of them.
		int portNum = fiberNum + utpNum;
		
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		if (portNum > 2)
			panLLF.add(agentNode.getMibProperty("x%sLLFLogic", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());

		// Maps loop step i to the other port's LLF property number and label. On CARD_1000EASX
		// with two fibers and two UTP ports (portNum 4), i = 1 is the other fiber, i = 2 and 3 are
		// UTP 3 and UTP 4, and modeNum stays i. On CARD_1000EASX1 and CARD_100AS1, modeNum is
		// shifted by fiberNum, so i = 1 with one fiber gives LLFMode2. On CARD_1000EASX2F every
		// step names the other fiber.
		for (int i = 1; i <= portNum - 1; i ++) { // portNum - 1 details in total
			int modeNum = i;
			String idxName = "";
			// A card type not listed here leaves idxName empty and modeNum equal to i.
			switch (cardType) {
			case CARD_1000EASX:
				if (i < 2) {
					// the other fiber
					idxName = Language.Fiber + " " + (infIndex == 1 ? 2 : 1) + " ";
				} else {
					idxName = Language.UTP + " " + (i + 1) + " ";
				}
				break;
			case CARD_1000EASX1:
				idxName = Language.UTP + " ";
				modeNum += fiberNum;
				break;
			case CARD_1000EASX2F:
				// the other fiber
				idxName = Language.Fiber + " " + (infIndex == 1 ? 2 : 1) + " ";
				break;
			case CARD_100AS1:
				idxName = Language.UTP + " ";
				modeNum += fiberNum;
				break;
			}
			
			// The property is built from the raw OID, e.g. prefix + "x2LLFMode1" + suffix for the
			// second fiber's first entry. Its display name is then overwritten with the port
			// label.
			MibProperty propLLF = agentNode.getMibProperty(oidPrefix + "x" + infIndex + "LLFMode" + 
					modeNum + oidSuffix);
			propLLF.displayedName = idxName + Language.LinkLoss;
			panLLF.add(propLLF.getMibCheckBoxColor());
		}
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8 + "</HTML>"));

		// Grid layout: status spans the first row. Settings sit at row 1, column 0, with LLF
		// beside them spanning rows 1 and 2. Rate limits fill row 2, column 0. gridheight is reset
		// to 1 before the rate-limit panel; otherwise it would also span two rows.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy ++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx += 1;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		consts.gridx = 0;
		consts.gridy ++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds one UTP port's page with the same four-section grid as the fiber page. infIndex
	 * counts UTP ports from 1 and fills the utp%s templates, while the class-of-service entry uses
	 * the overall port number infIndex + fiberNum. The status and setting fields shown depend on
	 * the link and negotiation values read when the page is built.
	 */
	private MibConfigPanel getPropPanelUTP(String panName, String oidPrefix, String oidSuffix, int infIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// Link state is read as text. Speed and duplex status are added only when it equals
		// "linkup" ignoring case, so "LinkUp" also matches. A null value would throw here, and the
		// caller would substitute an empty UTP page.
		String propLink = agentNode.getMibPropertyValue(oidPrefix + "utp" + infIndex + "Link" + oidSuffix);
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("utp%sLink", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		// whenever link up, show both (speed status & duplex status)
		if (propLink.equalsIgnoreCase("linkup")) {
			panStatus.add(agentNode.getMibProperty("utp%sSpeedStatus", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("utp%sDuplexStatus", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());
		}
		
		// Negotiation mode is read once. "manual", in any case, adds the speed and duplex
		// selectors below.
		String propNego = agentNode.getMibPropertyValue(oidPrefix + "utp" + infIndex + "Nego" + oidSuffix);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("utp%sActive", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("utp%sNego", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		/**
		 * "Speed" & "Duplex" are shown only when negotiation is manual
		 */
		if (propNego.equalsIgnoreCase("manual")) { 
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_100AS1)) { // remove "speed 1000M" from option list
				String[] filter = new String[]{"speed1000"};
				panSetting.add(agentNode.getMibProperty("utp%sSpeed", oidPrefix, oidSuffix, 
						new Object[]{infIndex}, null).getMibForm(filter, true));
			} else
				panSetting.add(agentNode.getMibProperty("utp%sSpeed", oidPrefix, oidSuffix, 
						new Object[]{infIndex}, null).getMibForm(true, true));
			panSetting.add(agentNode.getMibProperty("utp%sDuplex", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());
		}
		// COS
		panSetting.add(agentNode.getMibProperty("defaultPortCos", oidPrefix, 
				oidSuffix + "." + (infIndex + fiberNum)).getMibForm());
		
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("utp%sIngressRateLimit", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("utp%sEgressRateLimit", oidPrefix, oidSuffix, 
				new Object[]{infIndex}, null).getMibForm());
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_100AS1))
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg201 + "</HTML>"));
		else
			panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11 + "</HTML>"));
		
		int portNum = fiberNum + utpNum; 
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		// As on the fiber page, the LLF logic selector appears only on cards with more than two
		// ports.
		if (portNum > 2)
			panLLF.add(agentNode.getMibProperty("utp%sLLFLogic", oidPrefix, oidSuffix, 
					new Object[]{infIndex}, null).getMibForm());
		// A UTP port gets one link-loss checkbox per fiber, using the two-slot template
		// utp%sLLFMode%s with {infIndex, i}; e.g. utp1LLFMode2 is UTP 1 against fiber 2. Fiber
		// numbers appear in the label only on CARD_1000EASX.
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = Language.Fiber + " ";
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
				idxName += i + " ";
			panLLF.add(agentNode.getMibProperty("utp%sLLFMode%s", oidPrefix, oidSuffix, 
					new Object[]{infIndex, i}, idxName + Language.LinkLoss).getMibCheckBoxColor());
		}
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg9 + "</HTML>"));

		// Same grid as the fiber page: status on top, settings and rate limits stacked in column
		// 0, and LLF spanning both rows in column 1.
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridx = 0;
		consts.gridy = 0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		consts.fill = GridBagConstraints.HORIZONTAL;
		consts.gridx = 0;
		consts.gridy ++;
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		consts.gridx += 1;
		consts.gridheight = 2;
		panConfig.add(panLLF, consts);

		consts.gridx = 0;
		consts.gridy ++;
		consts.gridwidth = 1;
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the spanning-tree page: a status block with bridge values and one table row per port,
	 * above a settings block with bridge settings, per-port settings, notes and a reset button.
	 * Rows cover ports 1 to fiberNum + utpNum, each addressed by appending .port to the suffix.
	 */
	private MibConfigPanel getPropPanelSTP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// The bridge values sit on one row: the label and seven forms all keep the default
		// gridwidth, so nothing ends the row.
		JPanel panBridge = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge = new GridBagConstraints();
		gcBridge.fill = GridBagConstraints.BOTH;
		
		panBridge.add(UIFormatter.getLabel(Language.Bridge, JLabel.LEFT), gcBridge);
		
		panBridge.add(agentNode.getMibProperty("bridgeID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("designatedRootID", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPort", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPathCost", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		
		panBridge.add(agentNode.getMibProperty("maxAge", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("helloTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("forwardDelayTime", oidPrefix, oidSuffix).getMibForm(), gcBridge);
		
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// rowNamePort and vtDataPort are filled in the same loop, so index k of each refers to
		// port k + 1. Each row holds five columns in a fixed order.
		for (int i = 1; i <= fiberNum + utpNum; i ++) {
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("portID", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portState", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("pathCost", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedBridge", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedPort", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panBridge, gcStatus);
		
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		
		panStatus.add(panPort, gcStatus);
		
		// bridge
		JPanel panBridge2 = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge2 = new GridBagConstraints();
		gcBridge2.fill = GridBagConstraints.BOTH;
		panBridge2.add(UIFormatter.getLabel(Language.Bridge, JLabel.LEFT), gcBridge2);
		
		panBridge2.add(agentNode.getMibProperty("bridgePrioritySetting", oidPrefix, oidSuffix).getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeMaxAgeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeHelloTimeSetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeForwardDelaySetting", oidPrefix, oidSuffix, null, " *").getMibForm(1), gcBridge2);
		
		// port
		Vector<String> rowNamePort2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		// The per-port settings table follows the same pairing of row names and row vectors, with
		// three columns per port.
		for (int i = 1; i <= fiberNum + utpNum; i ++) {
			rowNamePort2.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("isBridgePort", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPrioritySetting", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPathCostSetting", oidPrefix, oidSuffix + "." + i, null, " *").getMibColumn());
			vtDataPort2.add(vtRowData);
		}
		JPanel panPort2 = panel.getMibHorizonTable(rowNamePort2, vtDataPort2);
		
		// comment
		JPanel panComment = new JPanel(new GridBagLayout());
		GridBagConstraints gcComment = new GridBagConstraints();
		gcComment.insets = new Insets(0, 10, 0, 10);
		gcComment.anchor = GridBagConstraints.NORTHWEST;
		gcComment.gridwidth = GridBagConstraints.REMAINDER;
		panComment.add(UIFormatter.getLabel(Language.Msg7, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg15, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg16, 3), gcComment);
		panComment.add(UIFormatter.getLabel(Language.Msg17, 3), gcComment);
		
		panComment.add(Box.createVerticalStrut(10), gcComment);
		
		panComment.add(agentNode.getMibProperty("resetSTPParamter", oidPrefix, oidSuffix).getMibButton(), gcComment);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panBridge2, gcSetting);
		
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		
		// gridwidth drops to 1 so that the per-port settings table and the notes panel sit side by
		// side on the row below the bridge settings.
		gcSetting.gridwidth = 1;
		panSetting.add(panPort2, gcSetting);
		
		panSetting.add(panComment, gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		
		// Because panSetting uses gridwidth 1, the REMAINDER glue added next lands beside it on
		// the same row, and its weighty 1 gives that row the extra height.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the 802.1Q VLAN page from four parts: the VLAN mode radio buttons with management VID
	 * and tag type, the reset and clear buttons, a per-port VID table, and the VLAN table with
	 * membership columns. The port count here includes one extra port on CARD_1000EASX, so its
	 * tables get one more row and one more membership column.
	 */
	private MibConfigPanel getPropPanelVlan(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panVlanConfig1 = panel.getMibHorizonPanel();
		panVlanConfig1.add(agentNode.getMibProperty("managementVid", oidPrefix, oidSuffix).getMibForm(false, false));
		panVlanConfig1.add(Box.createHorizontalStrut(10));
		panVlanConfig1.add(agentNode.getMibProperty("tagType", oidPrefix, oidSuffix).getMibForm(false, false));
		
		JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);
		// The VLAN mode is edited through VlanConfigMibPropertyForm, which shows advanceFunctions
		// as radio buttons instead of the property's own form.
		panVlanConfig.add(new VlanConfigMibPropertyForm(agentNode.getMibProperty("advanceFunctions", oidPrefix, oidSuffix)));
		panVlanConfig.add(Box.createVerticalStrut(10));
		panVlanConfig.add(panVlanConfig1);
		
		/////////////////////////////////////////////////////////////////////// Port VID ///////////////////////////////////////////////////////////////////////
		int portNum = fiberNum + utpNum;
		// 1000EAS has one more port
		if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
			portNum += 1;
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= portNum; i ++) {
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("portVid", oidPrefix, oidSuffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPriorityForTag", oidPrefix, oidSuffix + "." + i)
					.getMibColumn());
			
			vtRowData.add(agentNode.getMibProperty("portQinQ", oidPrefix, oidSuffix + "." + i)
					.getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPortVid = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		
		JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
		panPortConfig.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg161));
		panPortConfig.add(Box.createVerticalStrut(5));
		panPortConfig.add(panPortVid);
		
		/////////////////////////////////////////////////////////////////////// VLAN Table ///////////////////////////////////////////////////////////////////////
		JPanel panVlan1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemCreate", oidPrefix, oidSuffix).getMibForm(false, false));
		panVlan1.add(Box.createHorizontalStrut(10));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemDelete", oidPrefix, oidSuffix).getMibForm(false, false));
		
		panVlan1.add(Box.createVerticalStrut(10));
		panVlan1.add(UIFormatter.getLabel(Language.Msg18, 3));
		
		JPanel panVlan2 = null;
		// The VLAN table is built only if entry 1 exists. Entries are then probed upward from
		// .1.1, and the scan stops at the first missing one or after 64. For example, entries 1, 2
		// and 4 give two rows.
		if (agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix + ".1.1") != null) {
			Vector<String> rowNameVlan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
			for (int i = 1; i <= 64; i ++) {
				if (agentNode.getMibProperty(oidPrefix + "dot1QvlanId" + oidSuffix + "." + i + ".1") != null) {
					rowNameVlan.add(i + "");
					
					Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
					vtRowData.add(agentNode.getMibProperty("dot1QvlanId", oidPrefix, oidSuffix + "." + i + ".1").getMibColumn());

					// Each row has the VLAN id column followed by one membership column per port.
					// Each column is addressed as suffix.vlan.port and labelled with the port
					// number.
					for (int p = 1; p <= portNum; p ++)
						vtRowData.add(agentNode.getMibProperty("portMembership", oidPrefix, oidSuffix + "." + i + "." + p, null, 
								" " + p).getMibColumn());
					vtDataVlan.add(vtRowData);
				} else
					break;
			}
			panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
		}
		
		JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTableOperation);
		panVlan.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg162));
		panVlan.add(Box.createVerticalStrut(5));
		panVlan.add(panVlan1);
		// Without an existing VLAN entry, only the message and the create/delete controls are
		// shown.
		if (panVlan2 != null) {
			panVlan.add(Box.createVerticalStrut(10));
			panVlan.add(panVlan2);
		}
		
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panButton.add(agentNode.getMibProperty("reset1qvlan", oidPrefix, oidSuffix).getMibButton());
		panButton.add(Box.createHorizontalStrut(10));
		panButton.add(agentNode.getMibProperty("clear1qvlan", oidPrefix, oidSuffix).getMibButton());
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panVlanConfig, consts);
		panConfig.add(panButton, consts);
		panConfig.add(panPortConfig, consts);
		panConfig.add(panVlan, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the loop-protection page: three global scalars addressed with a .0 suffix, then a
	 * per-port table with an enable checkbox, action and status for rows 1 to fiberNum + utpNum.
	 * Labels are given directly, with the accepted ranges written into the text.
	 */
	private MibConfigPanel getPropPanelLoop(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panVer = panel.getMibVerticalPanel();
		panVer.add(agentNode.getMibProperty(oidPrefix + "globalLoopProtectionMode" + oidSuffix + ".0", 
				"Global Loop Protection Mode").getMibForm());
		panVer.add(agentNode.getMibProperty(oidPrefix + "transmissionTime" + oidSuffix + ".0", 
				"Transmission Time (1 ~ 10 seconds)").getMibForm());
		panVer.add(agentNode.getMibProperty(oidPrefix + "shutdownTime" + oidSuffix + ".0", 
				"Shutdown Time (0 ~ 604800 seconds)").getMibForm());
		
		/////////////////////////////////////////////////////////////////////// Port ///////////////////////////////////////////////////////////////////////
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum + utpNum; i ++) {
			rowNamePort.add(Language.Port2 + " " + i);
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty(oidPrefix + "loopProtectionPortMode" + oidSuffix + "." + i, 
					Language.Enable).getMibCheckBox());
			vtRowData.add(agentNode.getMibProperty(oidPrefix + "loopProtectionPortAction" + oidSuffix + "." + i, 
					Language.Action2).getMibColumn());
			vtRowData.add(agentNode.getMibProperty(oidPrefix + "loopProtectionPortStatus" + oidSuffix + "." + i, 
					Language.Status4).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panVer, gcSetting);
		
		panSetting.add(Box.createVerticalStrut(15), gcSetting);
		
		panSetting.add(panPort, gcSetting);
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The default constraints are used unchanged for the single settings block, and the glue
		// after it takes the remaining height.
		panConfig.add(panSetting, consts);
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the storm-control page: broadcast, multicast and unicast limit forms plus a note, in
	 * one vertical settings block.
	 */
	private MibConfigPanel getPropPanelStorm(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		panSetting.add(agentNode.getMibProperty("broadcastLimit", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("multicastLimit", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("unicastLimit", oidPrefix, oidSuffix).getMibForm());
		panSetting.add(UIFormatter.getLabel(Language.Msg236, 3));
			
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		panConfig.add(panSetting, consts);

		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * OAM counters per fiber channel; RMON totals and the "Clear RMON" button are included
	 * only when RMON counters don't have a panel of their own.
	 */
	private MibConfigPanel getPropPanelCounter(String panName, String oidPrefix, String oidSuffix, boolean is1000EAS1044) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// One OAM block per fiber. The blocks are placed side by side because gcCounter keeps the
		// default gridwidth of 1.
		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = "";
			
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F)) {
				// The channel label is shown only on CARD_1000EASX and CARD_1000EASX2F. chanName
				// below picks A for fiber 1 and B for any other index, and fills the oamCh%s
				// templates, e.g. oamChATx.
				idxName = " " + Language.Channel + " ";
				idxName += (i == 1) ? "A" : "B";
			}
			String chanName = (i == 1) ? "A" : "B";
			
			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(Language.OAMCounters + idxName, new GridLayout(0, 1));
			panChannel.add(agentNode.getMibProperty("oamCh%sTx", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRx", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxInfo", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxInfo", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxEvent", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxUniEvent", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxDupEvent", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxLbCtrl", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxLbCtrl", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarReq", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarReq", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarRsp", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarRsp", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxOUI", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxOUI", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sUnknown", oidPrefix, oidSuffix, 
					new Object[]{chanName}, null).getMibForm(2));
			
			panOAMCounter.add(panChannel, gcCounter);
		}
		
		// OAM and RMON counters are separated for 1000EAS with version >= 1.044,
		// "Clear OAM" stays available in both cases
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// The OAM block spans three rows when the RMON totals, Clear OAM and Clear RMON go beside
		// it. It spans two rows when only a spacer label and Clear OAM do.
		consts.gridheight = is1000EAS1044 ? 2 : 3;
		panConfig.add(panOAMCounter, consts);
		
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		if (!is1000EAS1044) {
			panConfig.add(getRMONTotal(panel, oidPrefix, oidSuffix), consts);
			panConfig.add(agentNode.getMibProperty("clrOAM", oidPrefix, oidSuffix).getMibButton(), consts);
			panConfig.add(agentNode.getMibProperty("clrRMON", oidPrefix, oidSuffix).getMibButton(), consts);
		} else {
			// An empty label takes the row the RMON table would otherwise use, so Clear OAM stays
			// second in the column.
			panConfig.add(new JLabel(" "), consts);
			panConfig.add(agentNode.getMibProperty("clrOAM", oidPrefix, oidSuffix).getMibButton(), consts);
		}
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * RMON counters, either summed up for all ports or in detail for the selected port.
	 */
	private MibConfigPanel getPropPanelRMONDetail(String panName, String oidPrefix, String oidSuffix) {
		// The selector and the table below both use portRMON. The combo box starts on that index,
		// and the table is chosen from it once, when this page is built.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		// filter: All Ports; Port 1; Port 2; ...
		JPanel panSelect = new JPanel();
		panSelect.add(new JLabel(Language.Select + ":"));
		panSelect.add(new JBoxPortNumRMON());
		panSelect.add(Box.createHorizontalStrut(15));
		// Clear RMON sits next to the selector here, since the counters page leaves it out
		// whenever this page exists.
		panSelect.add(agentNode.getMibProperty("clrRMON", oidPrefix, oidSuffix).getMibButton());
		
		int selectPort = getPortRMON();
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSelect, consts);
		
		// 0 is the All Ports item. Any other value is a 1-based port number, passed on as
		// selectPort.
		if (selectPort == 0) { // All Ports: summary table
			panConfig.add(getRMONTotal(panel, oidPrefix, oidSuffix), consts);
		} else { // Port X: small detailed tables
			panConfig.add(getRMONPortDetail(panel, oidPrefix, oidSuffix, selectPort), consts);
		} 
		
		consts.weighty = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the RMON in/out table with fiber rows first, then UTP rows. Fiber rows use the x%s
	 * templates and UTP rows the utp%s templates, each indexed from 1. Only CARD_1000EASX and
	 * CARD_1000EASX2F number the row names, with UTP offset by fiberNum, e.g. UTP 3 for utp1 with
	 * two fibers. Used by the counters page and by the RMON page's All Ports view.
	 */
	private JPanel getRMONTotal(MibConfigPanel panel, String oidPrefix, String oidSuffix) {
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = Language.Fiber;
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F))
				idxName += " " + i;
			rowNameRmon.add(idxName);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("x%sRmonIn", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sRmonOut", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		for (int i = 1; i <= utpNum; i ++) {
			String idxName = Language.UTP; 
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F))
				idxName += " " + (i + fiberNum);
			rowNameRmon.add(idxName);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("utp%sRmonIn", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("utp%sRmonOut", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}

		return panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
	}
	
	/**
	 * Shows Rx, Tx and frame-size counters for one port by appending .selectPort to the suffix
	 * once, so every property below reads that port's entry. For example, port 3 gives prefix +
	 * "rxOctets" + suffix + ".3". The three blocks sit in one row, and the last one ends it with
	 * REMAINDER.
	 */
	private JPanel getRMONPortDetail(MibConfigPanel panel, String oidPrefix, String oidSuffix, final int selectPort) {
		oidSuffix += "." + selectPort;
		
		JPanel panRx = panel.new ConfigPanel(Language.Port2 + " " + selectPort + " Rx " + Language.Counters, new GridLayout(0, 1));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxOctets" + oidSuffix, 
				"Octets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxPackets" + oidSuffix, 
				Language.Packets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxBroadcastPackets" + oidSuffix, 
				Language.BroadcastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxMulticastPackets" + oidSuffix, 
				Language.MulticastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxUnicastPackets" + oidSuffix, 
				Language.UnicastPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxPausePackets" + oidSuffix, 
				Language.PausePackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxFCSErrorPackets" + oidSuffix, 
				"FCS " + Language.ErrorPackets).getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxUnderSizePackets" + oidSuffix, 
				"Under Size Packets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxOverSizePackets" + oidSuffix, 
				"Over Size Packets").getMibForm(2));
		panRx.add(agentNode.getMibProperty(oidPrefix + "rxJabberPackets" + oidSuffix, 
				"Jabber Packets").getMibForm(2));
		
		JPanel panTx = panel.new ConfigPanel(Language.Port2 + " " + selectPort + " Tx " + Language.Counters, new GridLayout(0, 1));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txOctets" + oidSuffix, 
				"Octets").getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txPackets" + oidSuffix, 
				Language.Packets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txBroadcastPackets" + oidSuffix, 
				Language.BroadcastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txMulticastPackets" + oidSuffix, 
				Language.MulticastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txUnicastPackets" + oidSuffix, 
				Language.UnicastPackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txPausePackets" + oidSuffix, 
				Language.PausePackets).getMibForm(2));
		panTx.add(agentNode.getMibProperty(oidPrefix + "txCollisionPackets" + oidSuffix, 
				Language.CollisionPackets).getMibForm(2));
		
		JPanel panFrame = panel.new ConfigPanel(Language.Port2 + " " + selectPort + " Rx/Tx " + Language.FrameSize, new GridLayout(0, 1));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx64Octets" + oidSuffix, 
				"64 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx65to127Octets" + oidSuffix, 
				"65-127 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx128to255Octets" + oidSuffix, 
				"128-255 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx256to511Octets" + oidSuffix, 
				"256-511 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx512to1023Octets" + oidSuffix, 
				"512-1023 Octets").getMibForm(2));
		panFrame.add(agentNode.getMibProperty(oidPrefix + "rxAndtx1024toMaxOctets" + oidSuffix, 
				"1024-" + "Max Octets").getMibForm(2));
		
		JPanel panDetail = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		
		panDetail.add(panRx, gc);
		panDetail.add(panTx, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panDetail.add(panFrame, gc);
		
		return panDetail;
	}
	
	/**
	 * Builds the SFP page: a status table with DD and ddStatus for each fiber, then an information
	 * block for each fiber whose DD value is "yes". Within a block, the diagnostic readings are
	 * added only when that fiber's ddStatus is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName, String oidPrefix, String oidSuffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = Language.Fiber;
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F))
				idxName += " " + i;
			rowNameStatus.add(idxName);
			
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();

			vtRowData.add(agentNode.getMibProperty("x%sDD", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sddStatus", oidPrefix, oidSuffix, 
					new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		JPanel panFiberInfo = new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		// Info blocks are added side by side in one row. A fiber whose DD value is not "yes" adds
		// nothing, so when only fiber 2 qualifies, its block is the only one shown.
		for (int i = 1; i <= fiberNum; i ++) {
			String idxName = Language.Fiber;
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX) ||
					cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX2F))
				idxName += " " + i;
			
			// The value is compared ignoring case. A null value would throw here, and the caller
			// would put an empty SFP page in its place.
			boolean isFiberDD = agentNode.getMibPropertyValue(oidPrefix + "x" + i + "DD" + oidSuffix
					).equalsIgnoreCase("yes");
			
			if (isFiberDD) {
				JPanel panSFPInfo = panel.new ConfigPanel(idxName + " " + Language.SFPInfo, new GridLayout(0, 1));
				panSFPInfo.add(agentNode.getMibProperty("x%sddVendor", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddPartNo", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddFiberType", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen2", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddLinkLen", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("x%sddLenUnit", oidPrefix, oidSuffix, 
						new Object[]{i}, null).getMibForm(2));
				
				boolean isDD = agentNode.getMibPropertyValue(oidPrefix + "x" + i + "ddStatus" + oidSuffix
						).equalsIgnoreCase("yes");
				if (isDD) {
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic, JLabel.CENTER));
					
					panSFPInfo.add(agentNode.getMibProperty("x%sddTxPWR", oidPrefix, oidSuffix, 
							new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddRxPWR", oidPrefix, oidSuffix, 
							new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddRxSens", oidPrefix, oidSuffix, 
							new Object[]{i}, null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("x%sddTemp", oidPrefix, oidSuffix, 
							new Object[]{i}, null).getMibForm(2));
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
	 * Collects the global buttons. Device reset and set-to-default are always added. With siteId
	 * 0, a remote hardware reset for fiber 1 is added, plus one for fiber 2 when fiberNum is above
	 * 1.
	 */
	public MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("set2default", prefix, suffix).getMibButton(true));
		if (siteId == 0) {
			// Looked up by full OID with an explicit label chosen by fiber count, unlike the fiber
			// 2 button, which is looked up by property name.
			vtGlobalButtons.add(agentNode.getMibProperty(prefix + "x1SendFHR" + suffix, 
					fiberNum > 1 ? Language.RemoteAHWReset : Language.RemoteHWReset).getMibButton(true));
			/**
			 * Fiber 2 HW reset
			 */
			if (fiberNum > 1)
				vtGlobalButtons.add(agentNode.getMibProperty("x2SendFHR", prefix, suffix).getMibButton(true));
		}
		
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	/*------------------------------ LED Panel ------------------------------*/
	
	protected LED_NAME[] getLedNames() {
		// Picks the LED order for each card type. getLedIcon turns each name returned here into an
		// icon, and an unlisted card type returns null.
		switch (cardType) {
		case CARD_1000EASX: // 1000EAS
			return new LED_NAME[] {
					LED_NAME.Power, LED_NAME.Fiber1_Link, LED_NAME.Fiber2_Link,
					LED_NAME.UTP3_Link, LED_NAME.UTP3_Speed, LED_NAME.UTP4_Link, 
					LED_NAME.UTP4_Speed, LED_NAME.Test};
		case CARD_1000EASX1: // 1000EAS-1
			return new LED_NAME[] {
					LED_NAME.Power, LED_NAME.Fiber_Link, 
					LED_NAME.UTP_10, LED_NAME.UTP_100, LED_NAME.UTP_1000, LED_NAME.UTP_FDX,
					LED_NAME.FEF, LED_NAME.Test};
		case CARD_1000EASX2F:
			return new LED_NAME[] {
					LED_NAME.Power, LED_NAME.Fiber1_Link, 
					LED_NAME.Fiber2_Link, LED_NAME.Test};
		case CARD_100AS1:
			return new LED_NAME[] {
					LED_NAME.Power, LED_NAME.Fiber_Link, 
					LED_NAME.UTP_Link, LED_NAME.UTP_Speed, LED_NAME.FEF, LED_NAME.Test};
		default:
			return null;
		}
	}
	
	/**
	 * Maps one LED to an icon from current MIB values. Each lit case returns green, orange or red,
	 * and every case whose condition is not met falls through to black. Power is always green.
	 */
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LED_NAME ledName, boolean isFlashLed) {
		int fiberIndex, utpIndex;
		String uppercaseName;
		
		switch (ledName) {
		case Power:
			return LED_GREEN;
		case FEF:
			// FEF reads only the first fiber's status and lights green when it is "detected".
			boolean isFEF = agentNode.isMibPropertyInCondition(oidPrefix + "x1FEFStatus" + oidSuffix, "detected");
			if (isFEF)
				return LED_GREEN;
			break;
		case Test:
			// Test turns red when any fiber has a loopback status other than "off" or a Looped
			// value of "on". The first such fiber ends the scan.
			for (int i = 1; i <= fiberNum; i ++) {
				boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(
						oidPrefix + "x" + i + "LBStatus" + oidSuffix, "off");
				boolean isOAMLoop = agentNode.isMibPropertyInCondition(
						oidPrefix + "x" + i + "Looped" + oidSuffix, "on");
				if (isOAMLBStatus || isOAMLoop)
					return LED_RED;
			}
			break;
		case Fiber_Link: // 1000EAS-1, 100AS-1
			// Fiber_Link reads only x1Link and accepts just "linkup", while Fiber1_Link and
			// Fiber2_Link below also accept "redundant".
			boolean isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "x1Link" + oidSuffix, "linkup");
			if (isFxLinkUp)
				return LED_GREEN;
			break;
		case Fiber1_Link:
		case Fiber2_Link:
			// The LED's interface index selects the xNLink property that is tested.
			fiberIndex = ledName.getInterfaceIndex();
			isFxLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + 
					"x" + fiberIndex + "Link" + oidSuffix, "linkup");
			boolean redundant = agentNode.isMibPropertyInCondition(oidPrefix + 
					"x" + fiberIndex + "Link" + oidSuffix, "redundant");
			if (isFxLinkUp || redundant)
				return LED_GREEN;
			break;
		case UTP3_Link: // 1000EAS
		case UTP4_Link:
			// Subtracting the two fiber ports turns the LED's overall port index into the utp
			// property number.
			utpIndex = ledName.getInterfaceIndex() - 2;
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp" + utpIndex + "Link" + oidSuffix, "linkup");
			if (isUtpLinkUp)
				return LED_GREEN;
			break;
		case UTP3_Speed: // UTP 3/4 map to utp1/utp2
		case UTP4_Speed:
			int speedUtpIndex = ledName.getInterfaceIndex() - 2;
			boolean isUtpLinkUp3 = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp" + speedUtpIndex + "Link" + oidSuffix, "linkup");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp" + speedUtpIndex + "SpeedStatus" + oidSuffix, "speed1000");
			boolean isUtpSpeed100 = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp" + speedUtpIndex + "SpeedStatus" + oidSuffix, "speed100");
			// Orange for speed1000 and green for speed100. Any other speed, or a link that is not
			// "linkup", leaves the LED black.
			if (isUtpLinkUp3 && isUtpSpeed1000)
				return LED_ORANGE;
			if (isUtpLinkUp3 && isUtpSpeed100)
				return LED_GREEN;
			break;
		case UTP_Link: // 100AS-1
			isUtpLinkUp = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link" + oidSuffix, "linkup");
			if (isUtpLinkUp)
				return LED_GREEN;
			break;
		case UTP_10: // 1000EAS-1
		case UTP_100:
		case UTP_1000:
			// UTP_10, UTP_100 and UTP_1000 appear only in the CARD_1000EASX1 list and all read
			// utp1.
			boolean isUtpLinkUp2 = agentNode.isMibPropertyInCondition(oidPrefix + "utp1Link" + oidSuffix, 
					"linkUp");
			if (isUtpLinkUp2) {
				// UTP_10 -> speed10, UTP_100 -> speed100, UTP_1000 -> speed1000
				uppercaseName = ledName.name().replace("UTP_", "speed");
				boolean isUtpSpeed = agentNode.isMibPropertyInCondition(oidPrefix + 
						"utp1SpeedStatus" + oidSuffix, uppercaseName);
				if (isUtpSpeed)
					return LED_GREEN;
			}
			break;
		case UTP_FDX:
			isUtpLinkUp3 = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp1Link" + oidSuffix, "linkUp");
			if (isUtpLinkUp3) {
				// Full duplex lights green only while the link check above passes.
				boolean isFDX = agentNode.isMibPropertyInCondition(oidPrefix + 
						"utp1DuplexStatus" + oidSuffix, "full");
				if (isFDX)
					return LED_GREEN;
			}
			break;
		case UTP_Speed: // 100AS-1
			boolean isUtpLinkUp4 = agentNode.isMibPropertyInCondition(oidPrefix + 
					"utp1Link" + oidSuffix, "linkup");
			if (isUtpLinkUp4) {
				// UTP_Speed lights green only at speed100. Any other speed, including speed1000,
				// leaves it black.
				boolean isUtp100 = agentNode.isMibPropertyInCondition(oidPrefix + 
						"utp1SpeedStatus" + oidSuffix, "speed100");
				if (isUtp100)
					return LED_GREEN;
			}
			break;
		default:
			break;
		}
		
		// Reached by every case that did not return, so an unmet condition or an unhandled LED
		// shows black.
		return LED_BLACK;
	}
	
	/**
	 * Port selector of the "RMON Counters" panel; a new selection rebuilds the view.
	 */
	private class JBoxPortNumRMON extends JComboBox {
		/**
		 * Item 0 is All Ports and item k is port k, so the selected index maps directly onto
		 * portRMON and the page's selectPort. The initial selection is set before the listener is
		 * attached, so restoring it calls neither setPortRMON nor showToolView.
		 */
		public JBoxPortNumRMON() {
			addItem(Language.AllPorts);
			for (int i = 1; i <= fiberNum + utpNum; i ++)
				addItem(Language.Port2 + " " + i);
			
			setSelectedIndex(getPortRMON());
			
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The selection is stored on the outer object first, so a page built after
					// this call reads the new port.
					setPortRMON(getSelectedIndex());
					
					ClientFrame.getNetworkPanel().showToolView();
				}
			});
		}
	}
	
//////////////////////////////////////////////////////////////////   VLAN   ////////////////////////////////////////////////////////////////////
	
	private class VlanConfigMibPropertyForm extends MibPropertyForm {
		
		/**
		 * init runs after super(property), so the buttons it creates can be compared against
		 * getProperty's current value.
		 */
		public VlanConfigMibPropertyForm(MibProperty property) {
			super(property);
			init();
		}

		private void init() {
			setLayout(new GridLayout(0, 1));

			// Each radio option maps a label to an advanceFunctions value. The two redundancy
			// options are added only for CARD_1000EASX. The Q-in-Q value is "qinqvlan" when siteId
			// is 0 and "qinQvlan" otherwise.
			Vector<JRadioButton> vtButtons = new Vector<JRadioButton>();
			vtButtons.add(new OptionButton("Disable VLAN", "normal", true));
			vtButtons.add(new OptionButton("Static 802.1Q VLAN", "dot1Qvlan"));
			vtButtons.add(new OptionButton("Q-in-Q VLAN", (siteId == 0) ? "qinqvlan" : "qinQvlan"));
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
				vtButtons.add(new OptionButton("Static 802.1Q VLAN & Port 1/2 Redundancy", 
						"dot1QvlanAndPortRedundancy"));
			vtButtons.add(new OptionButton("802.1Q VLAN Trunk", "dot1QvlanTrunk"));
			if (cardType.equals(EmsAgentFRM220A_1000EASX.CardType.CARD_1000EASX))
				vtButtons.add(new OptionButton("Q-in-Q VLAN + Port 1/2 Redundancy", "q-in-qVlanAndPortRedundancy"));
			vtButtons.add(new OptionButton("STP & Static 802.1Q VLAN", "spanningTreeProtocolAnddot1Qvlan"));
			
			ButtonGroup group = new ButtonGroup();
			for (JRadioButton button : vtButtons) {
				group.add(button);
				// A button is selected when its value equals the property's new value. If none
				// matches, the pre-selected Disable VLAN button stays on. The ButtonGroup keeps at
				// most one button selected, so a match replaces that default. Selecting a match
				// fires its listener, which writes the same value back into userConfigValue.
				if (getProperty().getNewValue().equals(((OptionButton) button).mibOptionValue))
					button.setSelected(true);
				add(button);

				// Without device privilege, every option is disabled, so the current mode stays
				// visible but cannot be changed.
				if (!ClientFrame.getWorker().isPrivilegeDevice())
					button.setEnabled(false);
			}
		}

		/**
		 * Radio button carrying the advanceFunctions value it stands for. On selection it writes
		 * that value to the property's userConfigValue. Deselection is ignored, since the newly
		 * selected button in the group writes its own value.
		 */
		private class OptionButton extends JRadioButton implements ItemListener {
			private String mibOptionValue;

			public OptionButton(String text, String mibOptionValue) {
				this(text, mibOptionValue, false);
			}

			public OptionButton(String text, String mibOptionValue, boolean selected) {
				super(text, selected);
				this.mibOptionValue = mibOptionValue;
				// The listener is attached after super(text, selected), so a button created as
				// selected does not write its value during construction.
				addItemListener(this);
			}

			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					getProperty().userConfigValue = mibOptionValue;
			}
		}
	}
	
}
