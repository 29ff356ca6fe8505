/*
 * Builds the Swing tabs, function buttons and LED images for one site of a card whose tabs are
 * titled Fiber 1, Fiber 2, UTP 3 and UTP 4. Every value comes from MIB properties looked up
 * through agentNode, using the prefix and suffix passed in. getPropertiesPanels calls one private
 * builder per tab. Each builder creates a MibConfigPanel, fills titled ConfigPanels with forms,
 * tables and buttons, and stacks them in the panel's configuration panel above a weighted glue.
 * Several builders first read current property values to decide which forms appear, so a tab
 * reflects the values as they stand when it is built. getLedIcon maps each name from getLedNames
 * to a colour, and a nested radio-button form writes the chosen VLAN mode into a property's
 * userConfigValue.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Supplies only the card-specific tabs, function buttons and LEDs. The constructor hands all of
 * its arguments to the superclass unchanged.
 */
public class Card1000EASX extends SiteFRM220A_1000EASX_1{

	
	public Card1000EASX(DeviceNode parentNode, int siteId,
					EmsAgentFRM220A_1000EASX_1.CardType cardType) { 
		super(parentNode, siteId, cardType);
	}
	
	/**
	 * Returns the tabs in a fixed order: Fiber 1, Fiber 2, UTP 3, UTP 4, device, STP, 1Q VLAN,
	 * counters, and SFP last. Each builder runs in its own try, so an exception while building one
	 * tab replaces only that tab with an empty page of the same title. The remaining tabs are
	 * still built.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String prefix, String suffix) {	
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();	
		// The SFP tab is added only when x1DD or x2DD, with this prefix and suffix, holds "yes".
		// getPropPanelSFP then gives an info box only to the fibers that do.
		boolean isFxDD1 = agentNode.isMibPropertyInCondition(prefix + "x1DD" + suffix, "yes");
		boolean isFxDD2 = agentNode.isMibPropertyInCondition(prefix + "x2DD" + suffix, "yes");
		try{
			vtPanels.add(getPropPanelFiber(Language.Fiber + " 1", prefix, suffix, 1));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 1"));
		}
		try{
			vtPanels.add(getPropPanelFiber(Language.Fiber + " 2", prefix, suffix, 2));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber + " 2"));
		}
		try{
			// The last argument is the UTP index used in property keys, so the tab titled UTP 3
			// reads utp1 properties and UTP 4 reads utp2.
			vtPanels.add(getPropPanelUTP(Language.UTP + " 3", prefix, suffix, 1));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 3"));
		}
		try{
			vtPanels.add(getPropPanelUTP(Language.UTP + " 4", prefix, suffix, 2));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.UTP + " 4"));
		}		
		try{
			vtPanels.add(getPropPanelDevice(Language.Device, prefix, suffix));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		try{
			vtPanels.add(getPropPanelSTP("STP", prefix, suffix));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage("STP"));
		}
		try{
			vtPanels.add(getPropPanelVlan("1Q VLAN", prefix, suffix));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage("1Q VLAN"));
		}
		try{
			vtPanels.add(getPropPanelCounter(Language.Counters, prefix, suffix));
		}catch (Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Counters));
		}
		if(isFxDD1 || isFxDD2)
		{
			try{
				vtPanels.add(getPropPanelSFP(Language.SFP, prefix, suffix));
			}catch (Exception e){
				vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
			}			
		}
		
		return vtPanels;
	}
	
	private MibConfigPanel getPropPanelDevice(String panName, String prefix, String suffix)
	{
		// siteId decides some of the forms: IP, netmask and gateway are added only for a site
		// above 0. getFunctionPanel, in contrast, adds the FHR send buttons only for site 0.
		int siteId = getSiteId();
		MibConfigPanel panel = new MibConfigPanel(panName);		
		// True when the advanceFunctions value contains "Redundancy" anywhere, for example
		// dot1QvlanAndPortRedundancy or q-in-qVlanAndPortRedundancy from the VLAN radio buttons. A
		// null value throws here, and getPropertiesPanels then shows an empty device tab.
		boolean isRedundancyMode = agentNode.getMibPropertyValue(prefix+"advanceFunctions"+suffix).contains("Redundancy");
		//setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.insets = new Insets(0, 0, 0, 10);
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.fill = GridBagConstraints.BOTH;
		Vector<Component> vtMibForms = new Vector<Component>();
		if(siteId > 0) {
			vtMibForms.add(agentNode.getMibProperty("deviceIP", prefix, suffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceNetmask", prefix, suffix).getMibForm());
			vtMibForms.add(agentNode.getMibProperty("deviceGateway", prefix, suffix).getMibForm());
		}
		
		vtMibForms.add(agentNode.getMibProperty("macLearning", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("pauseFrame", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("fhrMode", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("upnp", prefix, suffix).getMibForm());
		vtMibForms.add(agentNode.getMibProperty("oamMaxSize", prefix, suffix, null, " *").getMibForm());
		
	
		// Lays the forms out two per row: even indexes take one column and odd indexes end the
		// row. With siteId above 0 there are eight forms, giving four full rows. With site 0 there
		// are five, so the fifth stands alone until the glue below closes its row.
		for(int i=0; i<vtMibForms.size(); i++) {
			Component mibForm = vtMibForms.get(i);
			// A null form becomes glue, so the following forms keep their position in the
			// two-per-row pairing.
			if(mibForm == null)
				mibForm = Box.createGlue();
			gcSetting.gridwidth = (i % 2 == 0) ? 1 : GridBagConstraints.REMAINDER;
			panSetting.add(mibForm, gcSetting);
		}
		// This glue closes any half-filled row left by the loop; every item added after it takes a
		// full row.
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(Box.createGlue(), gcSetting);		
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(UIFormatter.getLabel(Language.Msg6, 3), gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);	
		// The redundancy row is always built, but it and its two notes are attached only when
		// isRedundancyMode is true.
		JPanel panRedundancy = panel.getMibHorizonPanel();
		panRedundancy.add(agentNode.getMibProperty("redundancyMode", prefix, suffix).getMibForm());
		panRedundancy.add(Box.createHorizontalStrut(10));	
		panRedundancy.add(agentNode.getMibProperty("threshold", prefix, suffix).getMibForm(false, false));
		panRedundancy.add(Box.createHorizontalStrut(10));	
		panRedundancy.add(agentNode.getMibProperty("sensitivity", prefix, suffix).getMibForm(false, false));
		// From here on, the settings rows keep their preferred width instead of stretching across
		// the column.
		gcSetting.fill = GridBagConstraints.NONE;
		panSetting.add(agentNode.getMibProperty("advanceFunctions", prefix, suffix).getMibForm(), gcSetting);
		panSetting.add(agentNode.getMibProperty("remoteTLPT", prefix, suffix).getMibForm(), gcSetting);
		if(isRedundancyMode)
		{
			panSetting.add(panRedundancy, gcSetting);	
			panSetting.add(UIFormatter.getLabel(Language.Msg12, 3), gcSetting);
			panSetting.add(UIFormatter.getLabel(Language.Msg13, 3), gcSetting);
		}
		
		//class of service
		JPanel panQos = panel.new ConfigPanel(Language.ClassOfService, new GridBagLayout());		
		GridBagConstraints gcQos = new GridBagConstraints();
		gcQos.anchor = GridBagConstraints.NORTHWEST;
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(agentNode.getMibProperty("qosPriorityMode", prefix, suffix).getMibForm(), gcQos);
		// The suffix .5 selects the fifth defaultPortCos entry. The fiber tabs use .1 and .2, and
		// the UTP tabs use .3 and .4.
		panQos.add(agentNode.getMibProperty("defaultPortCos", prefix, suffix + ".5").getMibForm());
		panQos.add(Box.createVerticalStrut(10), gcQos);
		gcQos.fill = GridBagConstraints.BOTH;
		
		//cos
		gcQos.gridwidth = 1;
		panQos.add(UIFormatter.getLabel(Language.Class, 2), gcQos);		
		// Forms one row: the label, then eight class forms with suffixes .0 to .7 and captions 0
		// to 7, then glue with REMAINDER to end the row.
		for(int i=0; i<8; i++) {
			//each class index gets its own property through the suffix
			panQos.add(agentNode.getMibProperty("class", prefix, suffix + "." + i, null, " " + i).getMibForm(1), gcQos);		
		}
		gcQos.gridwidth = GridBagConstraints.REMAINDER;
		panQos.add(Box.createGlue(), gcQos);
		panQos.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg14 + "</HTML>"), gcQos);
				
		//vlan
		JPanel panVlan = panel.new ConfigPanel(Language.PortVLAN, new GridBagLayout());		
		GridBagConstraints gcVlan = new GridBagConstraints();
		gcVlan.anchor = GridBagConstraints.NORTHWEST;
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(agentNode.getMibProperty("portVLAN", prefix, suffix).getMibForm(), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		gcVlan.fill = GridBagConstraints.VERTICAL;
		//port
		gcVlan.gridwidth = 1;
		panVlan.add(UIFormatter.getLabel(Language.Group, 2), gcVlan);		
		// Five group forms come from port%svlangroup with i from 1 to 5. The management port group
		// that follows ends the row.
		for(int i=1; i<=5; i++) {
			panVlan.add(agentNode.getMibProperty("port%svlangroup", prefix, suffix, new Object[]{i}, " " + i).getMibForm(1), gcVlan);		
		}
		gcVlan.gridwidth = GridBagConstraints.REMAINDER;
		panVlan.add(agentNode.getMibProperty("managementportgroup", prefix, suffix).getMibForm(1), gcVlan);
		panVlan.add(Box.createVerticalStrut(10), gcVlan);
		panVlan.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg10+"</HTML>"), gcVlan);
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		panConfig.add(panQos, consts);
		panConfig.add(panVlan, consts);
		// The closing glue gets weighty 1.0 so it takes all spare height, which keeps the
		// full-width sections packed at the top.
		consts.weighty = 1.0;	
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	

	private MibConfigPanel getPropPanelFiber(String panName, String prefix, String suffix, int infIndex) {
		// Index 1 maps to channel A and any other index to B. The letter builds the oamChAMode or
		// oamChBMode key and the caption of the remote power form.
		String chanName = (infIndex == 1) ? "A" : "B";
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		// Keys such as x%sLink are formatted with infIndex, so Fiber 2 reads x2Link.
		panStatus.add(agentNode.getMibProperty("x%sLink", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sRemoPWRAb", prefix, suffix, new Object[]{infIndex}, " " + chanName).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sLBStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sLooped", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panStatus.add(agentNode.getMibProperty("x%sDD", prefix, suffix, new Object[]{infIndex}, null).getMibForm());	
		panStatus.add(agentNode.getMibProperty("x%sddStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		
		//setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("x%sActive", prefix, suffix, new Object[]{infIndex}, null).getMibForm(true, true));	
		panSetting.add(agentNode.getMibProperty("oamCh" + chanName + "Mode", prefix, suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("x%sALS", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("x%sRemoteLBTest", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("x%sSpeed", prefix, suffix, new Object[]{infIndex}, null).getMibForm(true, true));
		// Fiber ports use defaultPortCos entries .1 and .2, taken directly from infIndex.
		panSetting.add(agentNode.getMibProperty("defaultPortCos", prefix, suffix + "." + infIndex).getMibForm());

		//ratelimit
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("x%sIngressRateLimit", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("x%sEgressRateLimit", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11+"</HTML>"));
			
		//llf
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		panLLF.add(agentNode.getMibProperty("x%sLLFLogic", prefix, suffix, new Object[]{infIndex}, null).getMibForm());	
		// LLF mode 1 refers to the other fiber: for infIndex 1 the caption names Fiber 2, and for
		// infIndex 2 it names Fiber 1. Modes 2 and 3 are captioned UTP 3 and UTP 4.
		panLLF.add(agentNode.getMibProperty("x%sLLFMode%s", prefix, suffix, new Object[]{infIndex, 1}, Language.Fiber + 
				" " + ( (infIndex == 1) ? 2 : 1) + " " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("x%sLLFMode%s", prefix, suffix, new Object[]{infIndex, 2}, Language.UTP +
				" 3 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("x%sLLFMode%s", prefix, suffix, new Object[]{infIndex, 3}, Language.UTP +
				" 4 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg8+"</HTML>"));
		
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Explicit grid positions are needed because the LLF section spans two rows. Status fills
		// row 0, settings sit at column 0 row 1, LLF at column 1 over rows 1 and 2, and rate limit
		// at column 0 row 2 under the settings.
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
		// gridheight is set back to 1 so the rate limit section does not inherit LLF's two-row
		// span.
		consts.gridheight = 1;
		panConfig.add(panRateLimit, consts);
		
		consts.weighty = 1.0;	
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}

	private MibConfigPanel getPropPanelUTP(String panName, String prefix, String suffix, int infIndex) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		// The link and negotiation values are read once, when the tab is built, and they decide
		// which forms appear. A null value throws, and getPropertiesPanels then leaves an empty
		// UTP tab.
		String propLink = agentNode.getMibPropertyValue(prefix + "utp"+infIndex+"Link" + suffix);
		
		//status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new FlowLayout(FlowLayout.LEADING, 0, 0));
		panStatus.add(agentNode.getMibProperty("utp%sLink", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		// Speed and duplex status appear only when the link value equals linkup, ignoring case.
		if(propLink.equalsIgnoreCase("linkup")) {
			panStatus.add(agentNode.getMibProperty("utp%sSpeedStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panStatus.add(agentNode.getMibProperty("utp%sDuplexStatus", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}

		//setting
		String propNego = agentNode.getMibPropertyValue(prefix + "utp"+infIndex+"Nego" + suffix);
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("utp%sActive", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panSetting.add(agentNode.getMibProperty("utp%sNego", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		// The manual speed and duplex settings appear only when negotiation equals manual,
		// ignoring case.
		if(propNego.equalsIgnoreCase("manual"))
		{
			panSetting.add(agentNode.getMibProperty("utp%sSpeed", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
			panSetting.add(agentNode.getMibProperty("utp%sDuplex", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		}
		// infIndex plus 2 gives entries .3 and .4, matching the UTP 3 and UTP 4 tab titles.
		panSetting.add(agentNode.getMibProperty("defaultPortCos", prefix, suffix + "." + (infIndex+2)).getMibForm());

		//ratelimit
		JPanel panRateLimit = panel.new ConfigPanel(Language.RateLimit, new GridLayout(0, 1));
		panRateLimit.add(agentNode.getMibProperty("utp%sIngressRateLimit", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(agentNode.getMibProperty("utp%sEgressRateLimit", prefix, suffix, new Object[]{infIndex}, null).getMibForm());
		panRateLimit.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg11+"</HTML>"));
				
		//llf
		JPanel panLLF = panel.new ConfigPanel(Language.LinkLossForwarding, new GridLayout(0, 1));
		panLLF.add(agentNode.getMibProperty("utp%sLLFLogic", prefix, suffix, new Object[]{infIndex}, null).getMibForm());	
		// On a UTP tab only the two fiber ports are offered as LLF triggers, as modes 1 and 2.
		panLLF.add(agentNode.getMibProperty("utp%sLLFMode%s", prefix, suffix, new Object[]{infIndex, 1}, Language.Fiber + 
				" 1 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(agentNode.getMibProperty("utp%sLLFMode%s", prefix, suffix, new Object[]{infIndex, 2}, Language.Fiber + 
				" 2 " + Language.LinkLoss).getMibCheckBoxColor());
		panLLF.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> " + Language.Msg9+"</HTML>"));
		
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		// Uses the same grid as the fiber tab, with LLF spanning rows 1 and 2 beside the settings
		// and rate limit sections.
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
	
	private MibConfigPanel getPropPanelSTP(String panName, String prefix, String suffix)
	{
		// Port counts come from the card type, and the STP tables have one row per fiber and UTP
		// interface, numbered 1 to fiberNum+utpNum.
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//status
		//bridge status
		JPanel panBridge = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge = new GridBagConstraints();
		gcBridge.fill = GridBagConstraints.BOTH;
		panBridge.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge);
		panBridge.add(agentNode.getMibProperty("bridgeID", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("designatedRootID", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPort", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("rootPathCost", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("maxAge", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("helloTime", prefix, suffix).getMibForm(), gcBridge);
		panBridge.add(agentNode.getMibProperty("forwardDelayTime", prefix, suffix).getMibForm(), gcBridge);
		//port status
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		// Each port row reads five columns by appending .i to the suffix; for example, port 3
		// reads portID with the suffix plus .3.
		for(int i=1; i<=(fiberNum+utpNum); i++) {	
			rowNamePort.add(Language.Port2 + " " + i);		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portID", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portState", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("pathCost", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedBridge", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("designatedPort", prefix, suffix + "." + i).getMibColumn());
			vtDataPort.add(vtRowData);
		}	
		JPanel panPort = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		//tab set status
		JPanel panStatus = panel.new ConfigPanel(Language.Status4, new GridBagLayout());
		GridBagConstraints gcStatus = new GridBagConstraints();
		gcStatus.anchor = GridBagConstraints.NORTHWEST;
		gcStatus.gridwidth = GridBagConstraints.REMAINDER;
		panStatus.add(panBridge, gcStatus);
		panStatus.add(Box.createVerticalStrut(10), gcStatus);
		panStatus.add(panPort, gcStatus);		

		//setting
		//bridge setting
		JPanel panBridge2 = panel.new ConfigPanel(new GridBagLayout());
		GridBagConstraints gcBridge2 = new GridBagConstraints();
		gcBridge2.fill = GridBagConstraints.BOTH;
		panBridge2.add(UIFormatter.getLabel(Language.Bridge, 2), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgePrioritySetting", prefix, suffix).getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeMaxAgeSetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeHelloTimeSetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);
		panBridge2.add(agentNode.getMibProperty("bridgeForwardDelaySetting", prefix, suffix, null, " *").getMibForm(1), gcBridge2);
		//port setting
		Vector<String> rowNamePort2 = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort2 = new Vector<Vector<MibPropertyForm>>();
		// The setting rows use the same port numbering as the status table above, with three
		// columns per port.
		for(int i=1; i<=(fiberNum+utpNum); i++) {	
			rowNamePort2.add(Language.Port2 + " " + i);		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("isBridgePort", prefix, suffix + "." + i).getMibColumn());			
			vtRowData.add(agentNode.getMibProperty("portPrioritySetting", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPathCostSetting", prefix, suffix + "." + i, null, " *").getMibColumn());
			vtDataPort2.add(vtRowData);
		}	
		JPanel panPort2 = panel.getMibHorizonTable(rowNamePort2, vtDataPort2);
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
		// The reset button sits below the notes, in the panel placed to the right of the port
		// setting table.
		panComment.add(agentNode.getMibProperty("resetSTPParamter", prefix, suffix).getMibButton(), gcComment);
		//tab set setting
		JPanel panSetting = panel.new ConfigPanel(Language.Setting, new GridBagLayout());
		GridBagConstraints gcSetting = new GridBagConstraints();
		gcSetting.anchor = GridBagConstraints.NORTHWEST;
		gcSetting.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panBridge2, gcSetting);
		panSetting.add(Box.createVerticalStrut(10), gcSetting);
		// gridwidth 1 puts the port setting table and the notes panel side by side on one row.
		gcSetting.gridwidth = 1;
		panSetting.add(panPort2, gcSetting);
		panSetting.add(panComment, gcSetting);
		
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panStatus, consts);
		// Status spans the full width, while settings takes one column, followed by the weighted
		// glue.
		consts.gridwidth = 1;
		panConfig.add(panSetting, consts);	
		consts.weighty = 1.0;	
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	
	private MibConfigPanel getPropPanelVlan(String panName, String prefix, String suffix)
	{
		int fiberNum = getCardType().getInterfaceNumFiber();
		int utpNum = getCardType().getInterfaceNumUTP();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//config
		JPanel panVlanConfig1 = panel.getMibHorizonPanel();
		panVlanConfig1.add(agentNode.getMibProperty("managementVid", prefix, suffix).getMibForm(false, false));
		panVlanConfig1.add(Box.createHorizontalStrut(10));
		panVlanConfig1.add(agentNode.getMibProperty("tagType", prefix, suffix).getMibForm(false, false));	
		JPanel panVlanConfig = panel.getMibVerticalPanel(Language.VLANConfiguration);
		// Shows advanceFunctions as radio buttons. getPropPanelDevice reads the same property to
		// decide whether to show the redundancy row.
		panVlanConfig.add(new VlanConfigMibPropertyForm(agentNode.getMibProperty("advanceFunctions", prefix, suffix)));
		panVlanConfig.add(Box.createVerticalStrut(10));
		panVlanConfig.add(panVlanConfig1);		
		
		//port vid		
		Vector<String> rowNamePort = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataPort = new Vector<Vector<MibPropertyForm>>();
		
		// Loops to one past the fiber plus UTP count. With two of each that gives five rows,
		// matching the five portMembership columns in the VLAN table below.
		for(int i=1; i<=(fiberNum+utpNum+1); i++) {	
			rowNamePort.add(Language.Port2 + " " + i);		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("portVid", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portPriorityForTag", prefix, suffix + "." + i).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("portQinQ", prefix, suffix + "." + i).getMibColumn());
			vtDataPort.add(vtRowData);
		}
		
		JPanel panPortVid = panel.getMibHorizonTable(rowNamePort, vtDataPort);
		
		JPanel panPortConfig = panel.getMibVerticalPanel(Language.PortConfiguration);
		panPortConfig.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg161));		
		panPortConfig.add(Box.createVerticalStrut(5));		
		panPortConfig.add(panPortVid);
		
		//vlan 
		JPanel panVlan1 = panel.new ConfigPanel(new FlowLayout(FlowLayout.LEADING, 0 ,0));
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemCreate", prefix, suffix).getMibForm(false, false));
		panVlan1.add(Box.createHorizontalStrut(10));	
		panVlan1.add(agentNode.getMibProperty("static1QvlanItemDelete", prefix, suffix).getMibForm(false, false));
		panVlan1.add(Box.createVerticalStrut(10));	
		panVlan1.add(UIFormatter.getLabel(Language.Msg18, 3));	
		
		// Stays null when no VLAN table row exists, in which case only the create and delete
		// controls are shown.
		JPanel panVlan2 = null;
		// The 802.1Q table is built only if row 1 exists. Each following row i is probed with the
		// key <prefix>dot1QvlanId<suffix>.i.1, and the loop stops at the first missing row or after 64
		// rows. Rows after a gap are never shown.
		if(agentNode.getMibProperty(prefix + "dot1QvlanId" + suffix + ".1.1") != null) {
			Vector<String> rowNameVlan = new Vector<String>();
			Vector<Vector<MibPropertyForm>> vtDataVlan = new Vector<Vector<MibPropertyForm>>();
			for(int i=1; i<=64; i++) {
				if(agentNode.getMibProperty(prefix + "dot1QvlanId" + suffix + "." + i + ".1") == null)
					break;
				rowNameVlan.add(i + "");		
				Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();		
				// Each table row shows the VLAN id from key .i.1, and the membership of ports 1 to
				// 5 from keys .i.1 to .i.5.
				vtRowData.add(agentNode.getMibProperty("dot1QvlanId", prefix, suffix + "." + i + ".1").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".1", null, " 1").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".2", null, " 2").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".3", null, " 3").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".4", null, " 4").getMibColumn());
				vtRowData.add(agentNode.getMibProperty("portMembership", prefix, suffix + "." + i + ".5", null, " 5").getMibColumn());
				vtDataVlan.add(vtRowData);
			}
			panVlan2 = panel.getMibHorizonTable(rowNameVlan, vtDataVlan);
		}
		JPanel panVlan = panel.getMibVerticalPanel(Language.VLANTableOperation);
		panVlan.add(new JLabel("<HTML><FONT color='red'>" + Language.Msg162));		
		panVlan.add(Box.createVerticalStrut(5));		
		panVlan.add(panVlan1);		
		if(panVlan2 != null)
		{
			panVlan.add(Box.createVerticalStrut(10));	
			panVlan.add(panVlan2);
		}
		
		//Buttons
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		panButton.add(agentNode.getMibProperty("reset1qvlan", prefix, suffix).getMibButton());
		panButton.add(Box.createHorizontalStrut(10));		
		panButton.add(agentNode.getMibProperty("clear1qvlan", prefix, suffix).getMibButton());
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		// The sections stack one per full row, in this order: mode choice, reset and clear
		// buttons, port table, then the VLAN table operations.
		panConfig.add(panVlanConfig, consts);	
		panConfig.add(panButton, consts);	
		panConfig.add(panPortConfig, consts);	
		panConfig.add(panVlan, consts);	
		consts.weighty = 1.0;	
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	
	
	private MibConfigPanel getPropPanelCounter(String panName, String prefix, String suffix)
	{
		EmsAgentFRM220A_1000EASX_1.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//OAM counter
		JPanel panOAMCounter = new JPanel(new GridBagLayout());
		GridBagConstraints gcCounter = new GridBagConstraints();
		// Builds one OAM counter box per fiber. Index 1 is channel A and any later index is
		// channel B, and the letter is formatted into keys such as oamChATx.
		for(int i=1; i<=fiberNum; i++) {
			String chanName = (i==1) ? "A" : "B";
			JPanel panChannel = null;
			panChannel = panel.new ConfigPanel(Language.OAMCounters + " " + Language.Channel + " " + chanName, new GridLayout(0, 1));
			panChannel.add(agentNode.getMibProperty("oamCh%sTx", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRx", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxInfo", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxInfo", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxEvent", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxUniEvent", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxDupEvent", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxLbCtrl", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxLbCtrl", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarReq", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarReq", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxVarRsp", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxVarRsp", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sTxOUI", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sRxOUI", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			panChannel.add(agentNode.getMibProperty("oamCh%sUnknown", prefix, suffix, new Object[]{chanName}, null).getMibForm(2));
			// gcCounter is never changed after creation, so the channel boxes are placed next to
			// each other in a single row.
			panOAMCounter.add(panChannel, gcCounter);
		}
			
		//RMON counter
		Vector<String> rowNameRmon = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataRmon = new Vector<Vector<MibPropertyForm>>();
		for(int i=1; i<=fiberNum; i++) {	
			rowNameRmon.add(Language.Fiber + " " + i);		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("x%sRmonIn", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sRmonOut", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}
		// UTP rows are captioned with i+2 (UTP 3, UTP 4), while their keys use i, so the UTP 3 row
		// reads utp1RmonIn.
		for(int i=1; i<=utpNum; i++) {	 
			rowNameRmon.add(Language.UTP + " " + (i+2));		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("utp%sRmonIn", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("utp%sRmonOut", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtDataRmon.add(vtRowData);
		}	
		JPanel panRmonCounter = panel.getMibHorizonTable(Language.RMONCounters, rowNameRmon, vtDataRmon);
		
		
		
		//tabset panel		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		// The OAM block spans three rows on the left. The RMON table and the two clear buttons
		// each end their row and stack beside it.
		consts.gridheight = 3;
		panConfig.add(panOAMCounter, consts);
		consts.gridheight = 1;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panRmonCounter, consts);
		panConfig.add(agentNode.getMibProperty("clrOAM", prefix, suffix).getMibButton(), consts);		
		panConfig.add(agentNode.getMibProperty("clrRMON", prefix, suffix).getMibButton(), consts);
		consts.weighty = 1.0;	
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);		
		return panel;
	}
	

	private MibConfigPanel getPropPanelSFP(String panName, String prefix, String suffix)
	{
		EmsAgentFRM220A_1000EASX_1.CardType cardType = getCardType();
		int fiberNum = cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//STATUS
		Vector<String> rowNameStatus = new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
		// The status table lists every fiber, whatever its DD value.
		for(int i=1; i<=fiberNum; i++) {	
			rowNameStatus.add(Language.Fiber + " " + i);		
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("x%sDD", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("x%sddStatus", prefix, suffix, new Object[]{i}, null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);
		
		
		//FIBER INFO
		JPanel panFiberInfo = new JPanel(new GridBagLayout());		
		GridBagConstraints gcFiberInfo = new GridBagConstraints();
		gcFiberInfo.fill = GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor = GridBagConstraints.NORTHWEST;
		
		for(int i=1; i<=fiberNum; i++) 
		{ 
			String fiberName = Language.Fiber + " " + i;
			// A fiber whose DD value is not yes, ignoring case, gets no info box. A null value
			// throws, and getPropertiesPanels then shows an empty SFP tab.
			if(!agentNode.getMibPropertyValue(prefix + "x" + i + "DD" + suffix).equalsIgnoreCase("yes"))
				continue;
				
			JPanel panSFPInfo = panel.new ConfigPanel(fiberName + " " + Language.SFPInfo, new GridLayout(0, 1));
			panSFPInfo.add(agentNode.getMibProperty("x%sddVendor", prefix, suffix, new Object[]{i}, null).getMibForm(2));				
			panSFPInfo.add(agentNode.getMibProperty("x%sddPartNo", prefix, suffix, new Object[]{i}, null).getMibForm(2));				
			panSFPInfo.add(agentNode.getMibProperty("x%sddFiberType", prefix, suffix, new Object[]{i}, null).getMibForm(2));		
			panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("x%sddWaveLen2", prefix, suffix, new Object[]{i}, null).getMibForm(2));
			panSFPInfo.add(agentNode.getMibProperty("x%sddLinkLen", prefix, suffix, new Object[]{i}, null).getMibForm(2));	
			panSFPInfo.add(agentNode.getMibProperty("x%sddLenUnit", prefix, suffix, new Object[]{i}, null).getMibForm(2));	
			// The digital diagnostic heading and the four forms below it are added only when the
			// fiber's ddStatus value is yes.
			if(agentNode.getMibPropertyValue(prefix + "x" + i + "ddStatus" + suffix).equalsIgnoreCase("yes"))
			{
				panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,  JLabel.CENTER));	
				panSFPInfo.add(agentNode.getMibProperty("x%sddTxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));				
				panSFPInfo.add(agentNode.getMibProperty("x%sddRxPWR", prefix, suffix, new Object[]{i}, null).getMibForm(2));				
				panSFPInfo.add(agentNode.getMibProperty("x%sddRxSens", prefix, suffix, new Object[]{i}, null).getMibForm(2));		
				panSFPInfo.add(agentNode.getMibProperty("x%sddTemp", prefix, suffix, new Object[]{i}, null).getMibForm(2));			
			}
			// gcFiberInfo keeps its default placement, so the info boxes of several fibers sit
			// side by side.
			panFiberInfo.add(panSFPInfo, gcFiberInfo);
		}
		
		//tabset panel		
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

	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		int siteId = getSiteId();
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		vtGlobalButtons.add(agentNode.getMibProperty("deviceReset", prefix, suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("set2default", prefix, suffix).getMibButton(true));
		// The reset and set-to-default buttons are always present. The x1SendFHR and x2SendFHR
		// buttons are added only for site 0, the site that has no IP forms in the device tab.
		if(siteId == 0)	{		
			vtGlobalButtons.add(agentNode.getMibProperty("x1SendFHR", prefix, suffix).getMibButton(true));
			vtGlobalButtons.add(agentNode.getMibProperty("x2SendFHR", prefix, suffix).getMibButton(true));				
		}

		return new MibFunctionPanel(vtGlobalButtons);
	}
	

	@Override
	protected LedPanel.LED_NAME[] getLedNames() {
		// Lists the eight LEDs this card draws. A name with no case in getLedIcon's switch would
		// always be drawn black.
		return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power, LedPanel.LED_NAME.Fiber1_Link, LedPanel.LED_NAME.Fiber2_Link, 
				LedPanel.LED_NAME.UTP3_Link, LedPanel.LED_NAME.UTP3_1000, LedPanel.LED_NAME.UTP4_Link, LedPanel.LED_NAME.UTP4_1000, LedPanel.LED_NAME.Test};
	}

	@Override
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX,
			int gapY, int tuneY, boolean isFlashLed) {
		// Shifts every LED 5 units left and narrows the horizontal gap by 3 before the superclass
		// draws them; all other arguments pass through unchanged.
		super.paintLedIcon(g, axisX-5, axisY, gapX-3, gapY, tuneY, isFlashLed);
	}


	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix, LedPanel.LED_NAME ledName, boolean isFlashLed) {
		EmsAgentFRM220A_1000EASX_1.CardType cardType = getCardType();
		int fiberIndex;
		int utpIndex;
		int speedUtpIndex;
		int fiberNum;
		// Every case that does not return breaks to LED_BLACK, so black is shown whenever no lit
		// condition holds.
		switch (ledName) {
			case Power:
				return LedPanel.LED_GREEN;
			case Fiber1_Link:
			case Fiber2_Link:
				fiberIndex =  ledName.getInterfaceIndex();
				boolean isFxLink = agentNode.isMibPropertyInCondition(prefix + "x" + fiberIndex + "Link" + suffix, "linkup");
				if(isFxLink)
					return LedPanel.LED_GREEN;
				break;
			case UTP3_Link:
			case UTP4_Link:
				// Subtracting 2 turns the LED's interface index into the utp key index; for
				// example, an index of 3 reads utp1Link.
				utpIndex =  ledName.getInterfaceIndex() - 2;
				boolean isUtpLink = agentNode.isMibPropertyInCondition(prefix + "utp" + utpIndex + "Link" + suffix, "linkup");
				if(isUtpLink)
					return LedPanel.LED_GREEN;
				break;
																							
			case UTP3_1000:
			case UTP4_1000:
				speedUtpIndex = ledName.getInterfaceIndex() - 2;
				boolean isUtpLinkUp = agentNode.isMibPropertyInCondition(prefix + "utp" + speedUtpIndex + "Link" + suffix, "linkup");
				boolean isUtpSpeed1000 = agentNode.isMibPropertyInCondition(prefix + "utp" + speedUtpIndex + "SpeedStatus" + suffix, "speed1000");
				boolean isUtpSpeed100= agentNode.isMibPropertyInCondition(prefix + "utp" + speedUtpIndex + "SpeedStatus" + suffix, "speed100");
				// Link up at speed1000 shows orange, and link up at speed100 shows green. Any
				// other speed, or a link that is not up, leaves the LED black.
				if(isUtpLinkUp && isUtpSpeed1000)
					return LedPanel.LED_ORANGE;
				else if(isUtpLinkUp && isUtpSpeed100)
					return LedPanel.LED_GREEN;
				break;
			
			case Test:
				fiberNum = cardType.getInterfaceNumFiber();
				// Shows red as soon as any fiber has an LBStatus other than off, or a Looped value
				// of on. It returns at the first such fiber.
				for(int i=1; i<=fiberNum; i++) {
					boolean isOAMLBStatus = agentNode.isMibPropertyNotInCondition(prefix +"x" + i + "LBStatus" + suffix, "off"); 
					boolean isOAMLoop = agentNode.isMibPropertyInCondition(prefix + "x" + i + "Looped" + suffix, "on");
					if(isOAMLBStatus || isOAMLoop)
						return LedPanel.LED_RED;
				}				
				break;
		}
		return LedPanel.LED_BLACK;
	}

	
	/**
	 * Radio-button form for one property, with one button per option value and the property's
	 * current new value preselected. Selecting a button stores its option value in
	 * userConfigValue.
	 */
	private class VlanConfigMibPropertyForm extends MibPropertyForm {

		public VlanConfigMibPropertyForm(MibProperty property) {
			super(property);
			// init must run after super(property) because it reads getProperty().
			init();
		}

	
		private void init() {
			setLayout(new GridLayout(0, 1));
			Vector<JRadioButton> vtButtons = new Vector<JRadioButton>();
			// Disable VLAN is constructed already selected, before its listener is attached, so
			// this initial selection does not write userConfigValue.
			vtButtons.add(new OptionButton("Disable VLAN", "normal", true));
			vtButtons.add(new OptionButton("Static 802.1Q VLAN", "dot1Qvlan"));
			vtButtons.add(new OptionButton("802.1Q VLAN Trunk", "dot1QvlanTrunk"));
			vtButtons.add(new OptionButton("Static 802.1Q VLAN & Port 1/2 Redundancy", "dot1QvlanAndPortRedundancy"));
			//the Q-in-Q option value differs between the local site and remote sites
			vtButtons.add(new OptionButton("Q-in-Q VLAN", (Card1000EASX.this.getSiteId()==0) ? "qinqvlan" : "qinQvlan"));				
			vtButtons.add(new OptionButton("Q-in-Q VLAN + Port 1/2 Redundancy", "q-in-qVlanAndPortRedundancy"));
			vtButtons.add(new OptionButton("STP & Static 802.1Q VLAN", "spanningTreeProtocolAnddot1Qvlan"));			
						
			ButtonGroup group = new ButtonGroup();
			// Each button joins the group before it can be selected, so the group keeps a single
			// selection. If a later button matches getNewValue, selecting it clears Disable VLAN
			// and fires its listener, which sets userConfigValue to that same value.
			for(JRadioButton button : vtButtons) {
				group.add(button);	
				if(getProperty().getNewValue().equals(((OptionButton)button).mibOptionValue))
					button.setSelected(true);				
				add(button);
				// The buttons are disabled unless ClientFrame's worker reports isUserDeviceRole,
				// so other users can see the mode but cannot change it.
				if(!ClientFrame.getWorker().isUserDeviceRole())
					button.setEnabled(false);
			}	
		}
				
		
		/**
		 * Radio button that carries the option value it writes and listens to its own item events.
		 */
		private class OptionButton extends JRadioButton implements ItemListener {
			private String mibOptionValue;
			public OptionButton(String text, String mibOptionValue) {
				this(text, mibOptionValue, false);
			}
			
			public OptionButton(String text, String mibOptionValue, boolean selected) {
				super(text, selected);
				this.mibOptionValue = mibOptionValue;
				addItemListener(this);
			}
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events write the value. The DESELECTED event of the previous
				// button is ignored, so userConfigValue ends up holding the newly chosen option.
				if(e.getStateChange() == ItemEvent.SELECTED)
					VlanConfigMibPropertyForm.this.getProperty().userConfigValue = mibOptionValue;
			}
		}
	}
}
