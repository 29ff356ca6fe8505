/*
 * Builds the property pages, the LED list and the LED colours for one card of the IMC1000M agent.
 * It reads every value through the inherited agentNode, by MIB property names that end in the
 * card's suffix. getPropertiesPanels is the entry point for the pages: it calls one private
 * builder per page, and each builder fills a MibConfigPanel and finishes with a stretching glue
 * row. Any exception from a builder becomes an empty page with the same title. The 802.3ah page
 * shows one of three sub-pages chosen by the stored tab index, and its status sub-page decodes bit
 * strings from numeric MIB values, while getLedNames and getLedIcon choose LEDs by card type and
 * colour them from current MIB values.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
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
import javax.swing.JPanel;

/**
 * Inherits agentNode, the tab index fields and the card type from its superclasses, and overrides
 * only the page, function panel, LED list and LED drawing hooks.
 */
public class Card1000M extends SiteIMC1000M {

	/**
	 * Passes the parent node, site id and card type straight to the superclass; the card type
	 * later chooses the LED set and the port 2 negotiation column.
	 */
	public Card1000M(DeviceNode parentNode, int siteId, EmsAgentIMC1000M.CardType cardType) {
		super(parentNode, siteId, cardType);
	}
	
	/**
	 * Set the tab index of the option panel.
	 * @param index Tab index.
	 */
	public void setTabIndex(int index) {
		// Writes the inherited tabIndex field only; no page is rebuilt by this call.
		this.tabIndex = index;
	}
	
	/**
	 * Set the sub tab index of the option panel.
	 * @param index Sub tab index.
	 */
	public void setSubTabIndex(int index) {
		// Writes the inherited tabSubIndex field only; no page is rebuilt by this call.
		this.tabSubIndex = index;
	}
		
	/**
	 * Return the configuration property panels of the device.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix, String oidSuffix) {
		// Tab order follows the add order: IP, converter, port, VLAN and management VLAN, then
		// alarm and 802.3ah when their conditions hold. Each builder sits in its own try, so an
		// exception from one page yields an empty page with the same title while the other pages
		// still build.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// The IP title is padded with a space on each side, and the fallback page uses the same
		// padded title so the tab text is identical whether or not the build fails.
		try { vtPanels.add(getPropPanelIP(" " + Language.IP + " ", oidSuffix)); } 
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(" " + Language.IP + " ")); }
		
		try { vtPanels.add(getPropPanelConverter(Language.Converter, oidSuffix)); }  
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Converter)); }
	
		try { vtPanels.add(getPropPanelPort(Language.Port2, oidSuffix)); }  
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Port2)); }
		
		try { vtPanels.add(getPropPanelVlan(Language.VLAN, oidSuffix)); }  
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.VLAN)); }
		
		try { vtPanels.add(getPropPanelManagementVLAN(Language.ManagementVLAN, oidSuffix)); }  
		catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.ManagementVLAN)); }
		
		// The alarm page is added only when the cardID value for this suffix does not contain the
		// lower-case text frm; contains is case sensitive, so a value holding FRM would still get
		// the page.
		String cardIDCondition = agentNode.getMibPropertyValue("cardID" + oidSuffix);		
		if (!cardIDCondition.contains("frm")) {
			try { vtPanels.add(getPropPanelAlarm(Language.Alarm3, oidSuffix)); }  
			catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage(Language.Alarm3)); }
		}
		
		// Only the Local suffix gets the 802.3ah page, compared ignoring case, and its builder
		// takes no suffix because its MIB names are fixed. Exceptions from the status sub-page,
		// such as a NumberFormatException when a value is not numeric, land in this catch and give
		// an empty page.
		if (oidSuffix.equalsIgnoreCase("Local")) {
			try { vtPanels.add(getPropPanelOAM("802.3ah " + Language.Function)); }
			catch (Exception e) { vtPanels.add(agentNode.getEmptyMIBPage("802.3ah " + Language.Function)); }
		}
				
		return vtPanels;
	}
	
	/**
	  * Return panel of ip settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelIP(String panName, String suffix) {
		// Four settings stacked in a vertical panel, each MIB name being the base name plus the
		// suffix, for example ipAddr with suffix Local gives ipAddrLocal.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		/* Setting. */
		JPanel panSetting = panel.getMibVerticalPanel();
		panSetting.add(agentNode.getMibProperty("enDHCP" + suffix, Language.DHCPClient).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("ipAddr" + suffix, Language.IPAddress).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("mask" + suffix, Language.IPNetworkMask).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("gateway" + suffix, Language.IPGateway).getMibForm(true, true));

		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// weighty is set only after the content row is added, so just the glue row takes the spare
		// height and the content stays at the top; setting it earlier would let the content row
		// stretch too.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	  * Return panel of port settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelPort(String panName, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* Port. */
		Vector<String> rowName = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();		
		// Builds two rows, i = 1 for TP and i = 2 for FX, and each MIB name ends in the suffix, a
		// dot and the port number, for example linkStateLocal.2 for the fiber row. Both rows add
		// seven columns in the same order: link state, speed, active, negotiation, flow control
		// and the two rate limits.
		for (int i = 1; i <= 2; i++) {
			rowName.add(i == 1 ? "TP" : "FX");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("linkState" + suffix + "." + (i), Language.LinkStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("linkSpeed" + suffix + "." + (i), Language.SpeedStatus).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("active" + suffix + "." + (i), Language.PortActive).getMibColumn()); 
			if (i == 1) { /* port 1. */ 
				// Port 1's negotiation column is built with the true flag for every card type.
				vtRowData.add(agentNode.getMibProperty("speed" + suffix + "." + (i), Language.Negotiation).getMibColumn(true));	
			}
			else if (i == 2) { /* port 2. */
				// For the four 100M card types the port 2 negotiation column is built with false
				// and the two values speed1000MFull and speedAuto as a filter list; every other
				// card type gets the plain column like the other settings.
				switch (this.getCardType()) {
				case CARD_IMC_100M:
				case CARD_IMC_100MS:
				case CARD_FRM220_100M:
				case CARD_FRM220_100MS:
					String[] filterCollision = new String[] {"speed1000MFull", "speedAuto"};
					vtRowData.add(agentNode.getMibProperty("speed" + suffix + "." + (i), Language.Negotiation).getMibColumn(false, filterCollision));
					break;
				default:
					vtRowData.add(agentNode.getMibProperty("speed" + suffix + "." + (i), Language.Negotiation).getMibColumn());
					break;
				}
			}
			vtRowData.add(agentNode.getMibProperty("flowControl" + suffix + "." + (i), Language.FlowControl).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("ingressRateLimit" + suffix + "." + (i), Language.IngressRateLimit2).getMibColumn());		
			vtRowData.add(agentNode.getMibProperty("egressRateLimit" + suffix + "." + (i), Language.EgressRateLimit2).getMibColumn());												
			vtData.add(vtRowData);	
		}
		
		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// Row names come from rowName in step with vtData, so table row 0 is TP and row 1 is FX.
		panConfig.add(panel.getMibHorizonTable(0, Language.Port2, null, rowName, null, vtData), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	  * Return panel of converter settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelConverter(String panName, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* Setting. */
		JPanel panSetting = panel.getMibVerticalPanel();
		// Ten settings, each a plain MIB name plus the suffix; the jumbo label has a fixed (9K)
		// text appended to the translated name.
		panSetting.add(agentNode.getMibProperty("management"+ suffix, Language.Management1).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("jumbo" + suffix, (Language.JumboFrame + " (9K)")).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("lfp" + suffix, Language.LinkLossForwarding).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("als" + suffix, Language.AutoLaserShutdown).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("crcErr" + suffix, Language.ForwardCRCFrame).getMibForm(true, true));		
		panSetting.add(agentNode.getMibProperty("pause" + suffix, Language.ForwardPauseFrame).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("qos" + suffix, Language.QoS).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("broadcastFilter" + suffix, Language.BroadcastStormFilter).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("multicastFilter" + suffix, Language.MulticastStormFilter).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("undaFilter" + suffix, Language.UnknownDAStormFilter).getMibForm(true, true));

		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	  * Return panel of VLAN settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelVlan(String panName, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* VLAN Port Setting. */
		Vector<String> rowNameSetting = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting = new Vector<Vector<MibPropertyForm>>();
		// Three port rows, TP, FX and CPU, are built by hand with MIB index .1, .2 and .3; only
		// the first row's group number label carries an asterisk.
		rowNameSetting.add(Language.TP);
		rowNameSetting.add(Language.FX);
		rowNameSetting.add(Language.CPU1);
		Vector<MibPropertyForm> vtRowDataSetting1 = new Vector<MibPropertyForm>();
		vtRowDataSetting1.add(agentNode.getMibProperty("egressLinkType" + suffix + ".1", Language.FrameEgressType).getMibColumn());
		vtRowDataSetting1.add(agentNode.getMibProperty("portVLANEntry" + suffix + ".1", Language.VLANGroupNumber + " *").getMibColumn());
		vtDataSetting.add(vtRowDataSetting1);
		Vector<MibPropertyForm> vtRowDataSetting2 = new Vector<MibPropertyForm>();
		vtRowDataSetting2.add(agentNode.getMibProperty("egressLinkType" + suffix + ".2", Language.FrameEgressType).getMibColumn());
		vtRowDataSetting2.add(agentNode.getMibProperty("portVLANEntry" + suffix + ".2", Language.VLANGroupNumber).getMibColumn());				
		vtDataSetting.add(vtRowDataSetting2);
		Vector<MibPropertyForm> vtRowDataSetting3 = new Vector<MibPropertyForm>();
		vtRowDataSetting3.add(agentNode.getMibProperty("egressLinkType" + suffix + ".3", Language.FrameEgressType).getMibColumn());
		vtRowDataSetting3.add(agentNode.getMibProperty("portVLANEntry" + suffix + ".3", Language.VLANGroupNumber).getMibColumn());				
		vtDataSetting.add(vtRowDataSetting3);		
		JPanel panTable = panel.getMibHorizonTable(0, Language.Port2, null, rowNameSetting, null, vtDataSetting);								
		// ConfigPanel is an inner class of MibConfigPanel, so it is created through the panel
		// instance. The VLAN mode form goes first, then a 10 pixel gap, the port table and the
		// Msg26 label, each on its own row.
		JPanel panSetting = panel.new ConfigPanel("VLAN " + Language.PortSetting, new java.awt.GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(agentNode.getMibProperty("vlanMode" + suffix, "VLAN " + Language.Mode).getMibForm(false, false), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		panSetting.add(panTable, gcSetting);
		panSetting.add(UIFormatter.getLabel(Language.Msg26, 3), gcSetting);
		
		/* VLAN Table. */
		Vector<String> rowNameVlan = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
		// Builds 16 group rows numbered 0 to 15. The pattern uses group0 for i below 10, so once i
		// and the suffix fill the two %s slots the index is two digits wide, for example i = 3
		// gives group03 and i = 12 gives group12. The last number selects the column: .1 is the
		// VID text column, and .2 to .4 are check boxes for TP, FX and CPU.
		for (int i = 0; i <= 15; i++) {		
			rowNameVlan.add(i + "");
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty((i < 10 ? "group0%s%s.1" : "group%s%s.1"), "", "", new Object[] { i, suffix }, "VID *").getMibColumn());			
			vtRowData.add(agentNode.getMibProperty((i < 10 ? "group0%s%s.2" : "group%s%s.2"), "", "", new Object[] { i, suffix }, "TP").getMibCheckBoxNoValueList());
			vtRowData.add(agentNode.getMibProperty((i < 10 ? "group0%s%s.3" : "group%s%s.3"), "", "", new Object[] { i, suffix }, "FX").getMibCheckBoxNoValueList());
			vtRowData.add(agentNode.getMibProperty((i < 10 ? "group0%s%s.4" : "group%s%s.4"), "", "", new Object[] { i, suffix }, "CPU").getMibCheckBoxNoValueList());
			vtDataVlan.add(vtRowData);	
		}
		JPanel panVlan = panel.new ConfigPanel(Language.VLANGroupTable, new java.awt.GridBagLayout());
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;		
		panVlan.add(panel.getMibHorizonTable(0, Language.VLANGroup, null, rowNameVlan, null, vtDataVlan), gcVlan);
		panVlan.add(UIFormatter.getLabel(Language.Msg25, 3), gcVlan);
				
		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The port setting box and the group table stack as two full-width rows above the glue.
		panConfig.add(panSetting, consts);
		panConfig.add(panVlan, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	  * Return panel of management VLAN settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelManagementVLAN(String panName, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* Setting. */		
		JPanel panSetting = panel.getMibVerticalPanel();
		// These three forms use getMibForm with no flags, unlike the IP, converter and alarm pages
		// which pass true, true; the Msg25 label is placed under them as on the VLAN group table.
		panSetting.add(agentNode.getMibProperty("utpAccessControl" + suffix, Language.UTPAccessControl).getMibForm());
		panSetting.add(agentNode.getMibProperty("fxAccessControl" + suffix, Language.FiberAccessControl).getMibForm());
		panSetting.add(agentNode.getMibProperty("managementVid" + suffix, Language.ManagementVID + " *").getMibForm());
	
		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(UIFormatter.getLabel(Language.Msg25, 3), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	  * Return panel of alarm settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelAlarm(String panName, String suffix) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		/* Setting. */
		JPanel panSetting = panel.getMibVerticalPanel();
		// Three alarm switches with the suffix appended, stacked in one vertical panel.
		panSetting.add(agentNode.getMibProperty("powerLosAlarm" + suffix, Language.PowerLossAlarm).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("tpLinkLossAlarm" + suffix, Language.UTPLinkLossAlarm).getMibForm(true, true));
		panSetting.add(agentNode.getMibProperty("fxLinkLossAlarm" + suffix, Language.FiberLinkLossAlarm).getMibForm(true, true));
		
		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	  * Return panel of 802.3ah OAM settings.
	  *
	  * @param panName The page name.
	  * @return The MibConfigPanel.
	  */
	private MibConfigPanel getPropPanelOAM(String panName) {
		// Only the sub-page chosen by the stored tab index is built, while the option bar lists
		// all three and has a DeviceNode.OptionPanelListenter registered for index changes. An
		// index outside 0 to 2 leaves panPage null, so only the option bar and the glue are shown.
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		String[] options = new String[] {Language.Configuration, Language.LoopbackTest, Language.Status4};
		// The index is looked up by the page name, so it is tied to the title made of 802.3ah and
		// the translated Function text.
		int optionIndex = getTabIndex(panName);
		
		MibConfigPanel.OptionPanel panOption = panel.getOptionPanel(panName, options, optionIndex);
		panOption.addIndexChangeListener(new DeviceNode.OptionPanelListenter());
		panOption.setBorder(null);
		
		JPanel panPage = null;	
		switch (optionIndex) {
		case 0: /* Configuration.*/
			// Each case creates the page panel from the option bar's name and the option label,
			// then fills it in place through one of the three helpers below.
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelOAM_Config(panPage, panel);
			break;
		case 1: /* Loopback Test.*/
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelOAM_LoopBack(panPage, panel);
			break;
		case 2: /* Status.*/
			panPage = panel.getMibVerticalPanel(panOption.getName(), options[optionIndex]);
			getPropPanelOAM_Status(panPage, panel);
			break;
		default:
			break;
		}
			
		/* Configuration. */
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panOption, consts);
		if (panPage != null) {
			// Both the option bar and the page have their borders removed so they sit flush inside
			// the configuration panel.
			panPage.setBorder(null);
			panConfig.add(panPage, consts);
		}
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	  * Fill the page of 802.3ah OAM settings: configuration.
	  *
	  * @param panPage The target page.
	  * @param panel The owning config panel.
	  */
	private void getPropPanelOAM_Config(JPanel panPage, MibConfigPanel panel) {		 
		JPanel panSetting = panel.getMibVerticalPanel(Language.Configuration);
		// OAM names take no suffix: the %s slot is filled with .0 and the labels are null, so the
		// label text comes from getMibProperty itself.
		panSetting.add(agentNode.getMibProperty("enableOAMFunction%s", null, null, new Object[] {".0"}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("setOAMMode%s", null, null, new Object[] {".0"}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("linkEvents%s", null, null, new Object[] {".0"}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("remoteLoopback%s", null, null, new Object[] {".0"}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("unidirectionSupport%s", null, null, new Object[] {".0"}, null).getMibForm());
		
		JPanel panStatus = panel.getMibVerticalPanel(Language.Status4);
				
		// Status values use getMibForm(2, true, false), the same form used for the other read-out
		// values on the status and loopback pages.
		panStatus.add(agentNode.getMibProperty("discoveryStatus%s", null, null, new Object[] {".0"}, null).getMibForm(2, true, false));
		panStatus.add(agentNode.getMibProperty("fxPortStatus%s", null, null, new Object[] {".0"}, null).getMibForm(2, true, false));
		
		// The page's layout is replaced with a new GridBagLayout before anything is added, so the
		// setting and status boxes stack as a west-anchored column with their natural sizes.
		panPage.setLayout(new GridBagLayout());	
		GridBagConstraints consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.WEST;
		consts.fill = GridBagConstraints.NONE;
		consts.gridwidth = GridBagConstraints.REMAINDER;	
		panPage.add(panSetting, consts);		
		consts.gridwidth = GridBagConstraints.REMAINDER;	
		panPage.add(panStatus, consts);		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createGlue(), consts);
	}
	
	/**
	  * Fill the page of 802.3ah OAM settings: loopback test.
	  *
	  * @param panPage The target page.
	  * @param panel The owning config panel.
	  */
	private void getPropPanelOAM_LoopBack(JPanel panPage, MibConfigPanel panel) {
		// The range texts are appended to the labels as plain text, and the start button is
		// separated from the two inputs by a 15 pixel gap.
		JPanel panLoopBack = panel.getMibVerticalPanel(Language.SendPacket);
		panLoopBack.add(agentNode.getMibProperty("sendPacketNum", Language.PacketNumber + " (1~255)").getMibForm(true, false));
		panLoopBack.add(agentNode.getMibProperty("packetLength", Language.PacketLength + " (60~1514)").getMibForm(true, false));
		panLoopBack.add(Box.createVerticalStrut(15));
		panLoopBack.add(agentNode.getMibProperty("loopbackTestStart", Language.Start2).getMibButton());
		
		JPanel panResult = panel.getMibVerticalPanel(Language.TestResult);
		panResult.add(agentNode.getMibProperty("loopbackResult%s", null, null, new Object[] {".0"}, null).getMibForm(2, true, false));
		
		// Same column layout as the configuration page, with a 10 pixel gap between the send box
		// and the result box.
		panPage.setLayout(new GridBagLayout());	
		GridBagConstraints consts = new GridBagConstraints();
		consts.anchor = GridBagConstraints.WEST;
		consts.fill = GridBagConstraints.NONE;
		consts.gridwidth = GridBagConstraints.REMAINDER;	
		panPage.add(panLoopBack, consts);		
		consts.gridwidth = GridBagConstraints.REMAINDER;	
		panPage.add(Box.createVerticalStrut(10), consts);
		consts.gridwidth = GridBagConstraints.REMAINDER;	
		panPage.add(panResult, consts);		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createGlue(), consts);
	}
	
	/**
	  * Fill the page of 802.3ah OAM status.
	  *
	  * @param panPage The target page.
	  * @param panel The owning config panel.
	  */
	private void getPropPanelOAM_Status(JPanel panPage, MibConfigPanel panel) {
		// isTimerDone starts true and isRemoteValid false. The discovery loop overwrites both from
		// digits 2 and 1, and they then decide whether remote columns appear in the flags and TLV
		// tables.
		boolean isTimerDone = true;
		boolean isRemoteValid = false;
		
		/* DiscoveryInformation. */
		String[] discoveryName = new String[] {"Local Satisfied",
				"Remote State Valid",
				"Local Lost Link Timer Done",
				"Local Link Status"};
		// The decimal value becomes a binary string left-padded with zeros to four digits, so the
		// leftmost digit maps to discoveryName[0]. For example 5 gives 101, padded to 0101: Local
		// Satisfied false, Remote State Valid true, timer done false, Local Link Status true. A
		// value above 15 has more than four digits, so miss is negative, no padding occurs and the
		// loop reads the leading four digits.
		int disInfoValue = Integer.parseInt(agentNode.getMibPropertyValue("discoveryinfo"));
		String disInfo = Integer.toBinaryString(disInfoValue);
		int miss = discoveryName.length - disInfo.length();
		for (int i = 0; i < miss; i++) {
			disInfo = "0" + disInfo;
		}
		
		JPanel panDiscovery = panel.getMibVerticalPanel(Language.DiscoveryInformation);
		
		panDiscovery.add(agentNode.getMibProperty("discoveryState", "Discovery State").getMibForm(2, true, false));
		panDiscovery.add(agentNode.getMibProperty("localPDU", "Local PDU").getMibForm(2, true, false));
		
		boolean isTF;		
		for (int i = 0; i < 4; i++) {
			isTF = "1".equals(disInfo.substring(i, i+1));
			
			// Every row reuses the discoveryinfo property and passes the row name and true or
			// false as the shown text, so the four rows differ only in those two arguments.
			panDiscovery.add(agentNode.getMibProperty("discoveryinfo", Language.Local).getMibForm(discoveryName[i], Boolean.toString(isTF), 2, true, false, false, null));
			// Index 1 is Remote State Valid and index 2 is Local Lost Link Timer Done; both are
			// kept for the tables below.
			if (i == 1) isRemoteValid = isTF;
			if (i == 2) isTimerDone = isTF;
		}
		
		/* FlagsField. */
		String[] flagRowName = new String[] {"Remote Stable",
				"Remote Evaluating",
				"Local Stable",
				"Local Evaluating",
				"Critical Event",
				"Dying Gasp",
				"Link Fault"};
		// Both flag values are padded to seven binary digits the same way, leftmost digit first,
		// so 3 becomes 0000011 and sets only Dying Gasp and Link Fault.
		int localValue = Integer.parseInt(agentNode.getMibPropertyValue("flagsfieldLocal"));
		int remoteValue = Integer.parseInt(agentNode.getMibPropertyValue("flagsfieldRemote"));
		String localFlag = Integer.toBinaryString(localValue);
		String remoteFlag = Integer.toBinaryString(remoteValue);
		miss = flagRowName.length - localFlag.length();
		for (int i = 0; i < miss; i++) {
			localFlag = "0" + localFlag;
		}
		miss = flagRowName.length - remoteFlag.length();
		for (int i = 0; i < miss; i++) {
			remoteFlag = "0" + remoteFlag;
		}
		
		Vector<String> rowNameFlagsField = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataFlagsField = new Vector<Vector<MibPropertyForm>>();
		for (int i = 0; i < 7; i++) {
			rowNameFlagsField.add(flagRowName[i]);
			Vector<MibPropertyForm> vtRowDataFlagsField = new Vector<MibPropertyForm>();
			
			isTF ="1".equals(localFlag.substring(i, i+1));
			vtRowDataFlagsField.add(agentNode.getMibProperty("flagsfieldLocal", Language.Local).getMibFakeTextField(true, false, Boolean.toString(isTF)));	
			// The remote column is added only while the lost link timer digit was 0; when it was
			// 1, each row has a single local cell.
			if (isTimerDone == false) {
				isTF ="1".equals(remoteFlag.substring(i, i+1));
				vtRowDataFlagsField.add(agentNode.getMibProperty("flagsfieldRemote", Language.Remote).getMibFakeTextField(true, false, Boolean.toString(isTF)));			
			}
			vtDataFlagsField.add(vtRowDataFlagsField);
		}		
		JPanel panFlagsField = panel.getMibHorizonTable("Flags Field", rowNameFlagsField, vtDataFlagsField);
	
		/* TLV Field. */
		String[] TLVName = new String[] {"State Mux",
				"State Par",
				"State Par",
				"Variable",
				"Link Events",
				"Loopback",
				"Unidir",
				"Mode"};
		// TLV values are padded to eight digits. For example 65 gives 1000001, padded to 01000001:
		// State Mux digit 0 shows FWD, digits 1 and 2 read together as 10 give 2 and show DISCARD,
		// and the last digit 1 shows ACTIVE.
		localValue = Integer.parseInt(agentNode.getMibPropertyValue("informationTLVLocal"));
		remoteValue = Integer.parseInt(agentNode.getMibPropertyValue("informationTLVRemote"));		
		String localTLV = Integer.toBinaryString(localValue);
		String remoteTLV = Integer.toBinaryString(remoteValue);
		miss = TLVName.length - localTLV.length();	
		for (int i = 0; i < miss; i++) {
			localTLV = "0" + localTLV;
		}
		miss = TLVName.length - remoteTLV.length();	
		for (int i = 0; i < miss; i++) {
			remoteTLV = "0" + remoteTLV;
		}
		
		int localPar, remotePar;
		String localSub, remoteSub, localVision, remoteVision;
		
		Vector<String> rowNameTLV = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataTLV = new Vector<Vector<MibPropertyForm>>();
		// Rows come out as State Mux, State Par, Revision, Variable, Link Events, Loopback, Unidir
		// and Mode, because index 2 is skipped and the Revision row is inserted right after index
		// 1.
		for (int i = 0; i < 8; i++) {
			/* The parser state spans two bits, handled at index 1. */
			if (i == 2) continue;
			rowNameTLV.add(TLVName[i]);
			Vector<MibPropertyForm> vtRowDataFlagsField = new Vector<MibPropertyForm>();		
			
			// The remote digits are read even when the remote column is hidden, so both TLV values
			// must parse for the page to build.
			localSub = localTLV.substring(i, i+1);
			remoteSub = remoteTLV.substring(i, i+1);
			
			if (i == 0) {
				// Digit 0 maps 1 to DISCARD and 0 to FWD; every remote cell in this loop is added
				// only when Remote State Valid was set.
				vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVLocal", Language.Local).getMibFakeTextField(true, false, "1".equals(localSub) ? "DISCARD" : "FWD"));		
				if (isRemoteValid == true) {
					vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVRemote", Language.Remote).getMibFakeTextField(true, false, "1".equals(remoteSub) ? "DISCARD" : "FWD"));				
				}			
			}
			else if (i == 1) {
				// Reads two characters starting at index 1 and parses them as a binary number.
				// For example, "01" gives 1 and shows LB, and "00" gives 0 and shows FWD.
				localSub = localTLV.substring(i, i+2);
				remoteSub = remoteTLV.substring(i, i+2);
				localPar = Integer.parseInt(localSub, 2);
				remotePar = Integer.parseInt(remoteSub, 2);
					
				// A parsed value of 3 matches neither test and shows FWD, the same as 0.
				vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVLocal", Language.Local).getMibFakeTextField(true, false, 2 == localPar ? "DISCARD" : (1 == localPar ? "LB" : "FWD")));		
				if (isRemoteValid == true) {
					vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVRemote", Language.Remote).getMibFakeTextField(true, false, 2 == remotePar ? "DISCARD" : (1 == remotePar ? "LB" : "FWD")));				
				}			
			}
			else if (i == 7) {
				// The last digit gives the mode: 1 is ACTIVE and 0 is PASSIVE.
				vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVLocal", Language.Local).getMibFakeTextField(true, false, "1".equals(localSub) ? "ACTIVE" : "PASSIVE"));	
				if (isRemoteValid == true) {
					vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVRemote", Language.Remote).getMibFakeTextField(true, false, "1".equals(remoteSub) ? "ACTIVE" : "PASSIVE"));			
				}	
			}
			else {
				// Variable, Link Events, Loopback and Unidir show their single digit as true or
				// false.
				isTF = "1".equals(localSub);
				vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVLocal", Language.Local).getMibFakeTextField(true, false, Boolean.toString(isTF)));	
				if (isRemoteValid == true) {
					isTF ="1".equals(remoteSub);
					vtRowDataFlagsField.add(agentNode.getMibProperty("informationTLVRemote", Language.Remote).getMibFakeTextField(true, false, Boolean.toString(isTF)));			
				}		
			}
									
			vtDataTLV.add(vtRowDataFlagsField);
			
			if (i == 1) {
				rowNameTLV.add("Revision");
			
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();	
				// The revision is shown as read, with 0x put in front of the text and no number
				// conversion.
				localVision = "0x" + agentNode.getMibPropertyValue("informationTLVRevisionLocal");
				vtRowData.add(agentNode.getMibProperty("informationTLVRevisionLocal", Language.Local).getMibFakeTextField(true, false, localVision));	
				if (isRemoteValid == true) {
					remoteVision = "0x" + agentNode.getMibPropertyValue("informationTLVRevisionRemote");
					vtRowData.add(agentNode.getMibProperty("informationTLVRevisionRemote", Language.Remote).getMibFakeTextField(true, false, remoteVision));			
				}			
				vtDataTLV.add(vtRowData);
			}	
		}		
		JPanel panTLV = panel.getMibHorizonTable(Language.InformationTLV, rowNameTLV, vtDataTLV);
				
		/* Remote Dying Gasp. */
		JPanel panDying = panel.getMibHorizonPanel(Language.RemoteDyingGasp); 					
		// The dying gasp count is a single read-out in a horizontal panel.
		panDying.add(agentNode.getMibProperty("remoteDyingGaspCnt%s", null, null, new Object[] {".0"}, null).getMibForm(2, true, false));		
		
		/* Layout row 1. */
		panPage.setLayout(new GridBagLayout());
		GridBagConstraints consts = new GridBagConstraints();
		// Row 1 places flags, TLV and discovery side by side: the first two are added with the
		// default gridwidth, and REMAINDER on the discovery panel ends the row.
		consts.anchor = GridBagConstraints.NORTHWEST;
		consts.fill = GridBagConstraints.NONE;
		panPage.add(panFlagsField, consts);				
		panPage.add(panTLV, consts);					
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panDiscovery, consts);
				
		/* Layout row 2. */
		JPanel panRow2 = panel.getMibVerticalPanel();
		panRow2.setLayout(new GridBagLayout());
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.NORTHWEST;
		cs.fill = GridBagConstraints.NONE;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panRow2.add(panDying, cs);
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(panRow2, consts);
			
		/* Layout Row 3. */		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panPage.add(Box.createGlue(), consts);				
	}
	
	/**
	  * Return function panel of current device.
	  */
	@Override
	protected MibFunctionPanel getFunctionPanel(String oidPrefix, String oidSuffix) {
		// The function panel is built from an empty button list, so this card adds no global
		// buttons.
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		
		MibFunctionPanel panFunction = new MibFunctionPanel(vtGlobalButtons);
		return panFunction;	
	}	
	
	/**
	  * Return a list of LED names used for current device.
	  */
	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// IMC 1000M types get two power LEDs, fault, fiber link and speed, and UTP link and speed;
		// IMC 100M types drop fiber speed. FRM220 types use one Power LED and no fault LED, and
		// their 100M types also drop fiber speed. Any other card type returns null.
		switch (this.getCardType()) {
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:	
			return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2, LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.Fiber_Speed, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed};
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
			return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.POWER1, LedPanel.LED_NAME.POWER2, LedPanel.LED_NAME.Fault, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed};
		case CARD_FRM220_1000M:
		case CARD_FRM220_1000MS:
			return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.Fiber_Speed, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed};
		case CARD_FRM220_100M:
		case CARD_FRM220_100MS:
			return new LedPanel.LED_NAME[] {LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber_Link, LedPanel.LED_NAME.UTP_Link, LedPanel.LED_NAME.UTP_Speed};
		}		
		
		return null;
	}
	
	/**
	  * Paint the LED icons at a shifted position and narrower horizontal gap.
	  */
	@Override	
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed) {		
		// Shifts the start 7 pixels left and narrows each horizontal step by 3, for example axisX
		// 40 and gapX 20 reach the superclass as 33 and 17; the other values pass unchanged.
		super.paintLedIcon(g, axisX - 7, axisY, gapX - 3, gapY, tuneY, isFlashLed);
	}

	/**
	  * Return the current image of an LED according to the LED's name.
	  * 
	  * @param oidPrefix Prefix of the MIB.
	  * @param oidSuffix Suffix of the MIB.
	  * @param ledName Name of the LED.
	  * @param isFlashLed If the LED is flashing.
	  * @returns Current LED image.
	  */
	@Override
	protected ImageIcon getLedIcon(String oidPrefix, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {		
		// Each case returns a colour only when its conditions hold and otherwise breaks to the
		// black default, so any case that does not return shows black.
		switch (ledName) {
		case Fault:
			boolean isFault = agentNode.isMibPropertyInCondition("faultLED" + oidSuffix, "on");
			if (isFault) {
				return LedPanel.LED_RED;
			}
			break;
		case Fiber_Link:
			// Port 2 is the fiber port, as in the port table; the link LED needs both the port
			// enabled and the link up.
			boolean isFxEnable = agentNode.isMibPropertyInCondition("active" + oidSuffix + ".2", "enable");
			boolean isFxLink = agentNode.isMibPropertyInCondition("linkState" + oidSuffix + ".2", "up");
			if (isFxEnable && isFxLink) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Fiber_Speed:
			boolean isFxEnable2 = agentNode.isMibPropertyInCondition("active" + oidSuffix + ".2", "enable");
			boolean isFxLinkUp = agentNode.isMibPropertyInCondition("linkState" + oidSuffix + ".2", "up");
			boolean isFxSpeed1000 = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".2", "speed1000MFull");
			boolean isFxSpeed100Half = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".2", "speed100MHalf");
			boolean isFxSpeed100Full = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".2", "speed100MFull");
			// 1000M full shows orange and 100M half or full shows green; any other speed, a
			// disabled port or a down link shows black.
			if (isFxEnable2 && isFxLinkUp && isFxSpeed1000) {
				return LedPanel.LED_ORANGE;
			}
			else if (isFxEnable2 && isFxLinkUp && (isFxSpeed100Half || isFxSpeed100Full)) {
				return LedPanel.LED_GREEN;
			}
			break;
		case Power:
			// Power, used by the FRM220 types, is green without reading any MIB value.
			return LedPanel.LED_GREEN;
		case POWER1:
			boolean isPower1OK = agentNode.isMibPropertyInCondition("power1" + oidSuffix, "ok");
			if (isPower1OK) {
				return LedPanel.LED_GREEN;
			}
			break;				
		case POWER2:
			boolean isPower2OK = agentNode.isMibPropertyInCondition("power2" + oidSuffix, "ok");
			if (isPower2OK) {
				return LedPanel.LED_GREEN;
			}
			break;
		case UTP_Link:
			boolean isUTPLink = agentNode.isMibPropertyInCondition("linkState" + oidSuffix + ".1", "up");
			if (isUTPLink) {
				return LedPanel.LED_GREEN;
			}
			break;	
		case UTP_Speed:
			// Port 1 is the UTP port; unlike the fiber LEDs these two do not read the active
			// setting, so a link reported up lights them whatever the enable state.
			boolean isUtpLinkUp = agentNode.isMibPropertyInCondition("linkState" + oidSuffix + ".1", "up");
			boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".1", "speed1000MFull");
			boolean isUtpSpeed100Half = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".1", "speed100MHalf");
			boolean isUtpSpeed100Full = agentNode.isMibPropertyInCondition("linkSpeed" + oidSuffix + ".1", "speed100MFull");
			if (isUtpLinkUp && isUtpSpeed1000) {
				return LedPanel.LED_ORANGE;
			}
			else if (isUtpLinkUp && (isUtpSpeed100Half || isUtpSpeed100Full)) {
				return LedPanel.LED_GREEN;
			}
			break;
		}
				
		return LedPanel.LED_BLACK;
	}
}
