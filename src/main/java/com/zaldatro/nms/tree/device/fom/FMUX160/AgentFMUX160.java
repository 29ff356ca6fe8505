/*
 * Tree node for an FMUX160 agent with two card sites, local (0) and remote (1). It creates,
 * replaces or removes the site child nodes as card types change, and maps location strings to
 * equipment. It also builds the agent's configuration and alarm panels. Card type, OID suffix and
 * active state come from the EmsAgentFMUX160 server agent. Names and aliases come from this class
 * and the agent node's MIB properties.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class AgentFMUX160 extends AgentNode {		
		
	public AgentFMUX160(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}
	
	@Override
	protected void createEquipChildren() {
		
		// Only the two-slot array is allocated here. checkEquipChildren fills the slots.
		equipChildren = new SiteFMUX160[2];		
	}
	
	@Override
	protected boolean checkEquipChildren() {
		
		boolean isStructureChanged = false;
		
		for(int siteId = 0; siteId < equipChildren.length; siteId++) {
			
			CardType cardType = getCardType(siteId);
			
			// A site whose card type has changed is removed so a node of the matching class can
			// take its place.
			if ((equipChildren[siteId] != null) && (cardType != ((SiteFMUX160)equipChildren[siteId]).getCardType())){				
				remove(equipChildren[siteId]);
				isStructureChanged = true;
			} 
			
			// In brief mode only non-empty slots get a node. In detail mode every slot gets one,
			// empty slots included.
			if (ClientFrame.getPropSettingBoolean("Tree.BriefMode")) {
				
				// Brief Mode
				if (cardType != CardType.Empty) {
					if (equipChildren[siteId] == null) {
				
						equipChildren[siteId] = createCardSite(this, siteId);			
						isStructureChanged = true;
					}
				} else {
					
					if (equipChildren[siteId] != null) {
						
						remove(equipChildren[siteId]);
						isStructureChanged = true;
					}
				}
			} else {
			
				// Detail Mode
				if (equipChildren[siteId] == null) {
			
					equipChildren[siteId] = createCardSite(this, siteId);			
					isStructureChanged = true;
				}
			}
		}
		// True if any site node was added or removed in this pass.
		return isStructureChanged;
	}
	
	@Override
	public DeviceNode getEquipByLocation(String location) {
		
		// Each space-separated token is compared by its part before ':'. Local selects 0 and a
		// Remote prefix selects 1, and a later match overrides an earlier one. With dbId 7,
		// "Remote:x" looks up "7:1". With no match the id is just "7", the agent itself.
		int siteId = -1;
		String[] equipments = location.split(" ");
		for (String equipment: equipments) {
			
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			
			if (equipName.equalsIgnoreCase(Language.Local))
				siteId = 0;
			else if (equipName.startsWith(Language.Remote))
				siteId = 1;
		}
		
		String equipStructureId = "" + serverAgent.dbId;
		equipStructureId += (siteId != -1) ? (":" + siteId) : "";
		
		return getEquipment(equipStructureId);
	}
	
	@Override
	public JPanel getConfigurationPanel() {
		
		// A disconnected agent has no configuration view.
		if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return null;
		
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();				
		
		String[][] title1 = new String[][] {
				{Language.Name3 + "", DeviceNode.getUIShortName(getMibPropertyValue("Name"))},
				{Language.IP, serverAgent.ipAddress},
				{Language.MACAddress, getMibPropertyValue("macAddress")},
				{Language.HWVersion, getMibPropertyValue("snmpHWVersion")},
				{Language.FWVersion, getMibPropertyValue("snmpFWVersion")}
		};
		vtTitleNames.add(title1);
		
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);
		
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels();
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty:vtPropertyPanels) {
			
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		
		// add listener
		tabPane.addChangeListener(new TabPaneChangeListener());				
		
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);						
		
		// set current active tab index
		if (tabIndex < tabPane.getComponentCount())
			tabPane.setSelectedIndex(tabIndex);
		
		JPanel panTool = new JPanel(new GridBagLayout());
		panTool.setBorder(null);
		
		GridBagConstraints cs = new GridBagConstraints();
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.weightx = 1;		
		cs.gridwidth = GridBagConstraints.REMAINDER;		
		panTool.add(panTitle, cs);		
		
		cs.gridwidth = GridBagConstraints.REMAINDER;			
		panTool.add(panFunction, cs);
		
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(tabPane, cs);
		
		// The whole tool panel scrolls as one, unlike the site panels, where only the tabs scroll.
		JPanel panCom = new JPanel(new BorderLayout());
		panCom.add(new JScrollPane(panTool), BorderLayout.CENTER);
		
		return panCom;
	}
	
	@Override		
	public JPanel getAlarmActivePanel() {
		
		return new AlarmActive_Device(this);
	}
	
	@Override	
	public JPanel getAlarmPanel() {
		
		return new AlarmHistory_Device(this);
	}
	
	protected MibFunctionPanel getFunctionPanel() {
		
		String functionSuffix = ".0";
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		// The only function is a reboot button, bound to the scalar ".0" instance.
		vtGlobalButtons.add(agentNode.getMibProperty("reboot", null, functionSuffix).getMibButton(true));
				
		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	public CardType getCardType(int siteId) {
		
		return ((EmsAgentFMUX160)serverAgent).getCardType(siteId, this);
	}
	
	public String getCardSuffix(int siteId) {
		
		return ((EmsAgentFMUX160)serverAgent).getCardOidSuffix(siteId, this);		
	}
	
	public boolean getCardActive(int siteId) {
	
		return ((EmsAgentFMUX160)serverAgent).getCardActive(siteId, this);
	}
	
	public int getCardLocalLinkNum(int rackId) {
		
		return ((EmsAgentFMUX160)serverAgent).getCardLocalLinkNum(this);		
	}
	
	public String getCardName(int siteId) {		
		
		CardType cardType = getCardType(siteId);
		if (cardType == CardType.Empty)
			return Language.Empty;
		else
			return cardType.name().replace("CARD_", "");
	}
	
	public String getCardSiteName(int siteId) {
		
		// Any site id other than 0 is named remote.
		return (siteId == 0) ? Language.Local : Language.Remote;
	}
	
	public String getCardAliasName(int siteId) {
		
		String propName = "";
		switch(siteId) {
		
			case 0:
				 propName = "aliasLocal";
				 break;
			case 1:
				 propName = "aliasRemote";
				 break;
		}
			
		// Site 0 reads "aliasLocal.0.1" and site 1 reads "aliasRemote.0.1".
		propName += ".0.1";
		
		String aliasName = agentNode.getMibPropertyValue(propName);
		// An empty alias becomes null, so callers skip the " [alias]" suffix.
		if (aliasName.equals(""))
			aliasName = null;
		return aliasName;
	}
	
	public SiteFMUX160 createCardSite(DeviceNode deviceNode, int siteId) {
		
		AgentFMUX160 agentNode = (AgentFMUX160)(this.agentNode);
		CardType cardType = agentNode.getCardType(siteId);
		
		// The four FMUX card types get CardFMUX160 nodes. Any other type, including empty or
		// unsupported, gets CardFMUX160_Other.
		switch(cardType) {
		
			case CARD_FMUX80:
			case CARD_FMUX160:
			case CARD_FMUX800:
			case CARD_FMUX1600:				
				return new CardFMUX160(deviceNode, siteId, cardType);
				
			default:
				return new CardFMUX160_Other(deviceNode, siteId, cardType);					
		}
	}
	
	/**
	 * Always yields two tabs, LED and SNMP. If building the SNMP page throws, an empty page with
	 * the same name takes its place.
	 */
	private Vector<MibConfigPanel> getPropertiesPanels() {		
		
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		
		// LED panel
		vtPanels.add(getPropPanelLed(Language.Panel));
		
		// Mib Property
		try {
			vtPanels.add(getPropPanelSNMP("SNMP"));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("SNMP"));
		}
		
		return vtPanels;
	}
	
	private MibConfigPanel getPropPanelLed(String panName) {
		
		MibConfigPanel panel = new MibConfigPanel(panName);			
		
		JPanel panLed = new LedPanelFMUX160(this);		
		
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panLed, consts);		
		
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;			
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	private MibConfigPanel getPropPanelSNMP(String panName) {		
		
		MibConfigPanel panel = new MibConfigPanel(panName);			
			
		String oidSuffix = ".0";		
		
		// GridLayout(0, 1) stacks any number of forms in a single column.
		JPanel panSetting = panel.new ConfigPanel(Language.DateTime, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("curDateTime", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeServerIP", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeZone", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("autoRecvTime", null, oidSuffix).getMibForm());
				
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		
		// sync button
		panConfig.add(agentNode.getMibProperty("syncTime", null, oidSuffix).getMibButton(), consts);	
		
		// Glue with weighty 1 absorbs the extra height and keeps the forms at the top.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;			
		panConfig.add(Box.createGlue(), consts);		
		
		return panel;
	}
}
