/*
 * Agent tree node for an FMUX160 device with two card sites, local (0) and remote (1), held by
 * site id in equipChildren. checkEquipChildren keeps those site nodes in step with the card types
 * the server agent reports, and createCardSite picks the node class for each type.
 * getEquipByLocation maps a location string back to an equipment id. The card helpers forward to
 * the EmsAgentFMUX160 server agent. getNodeToolPanel combines a title form, a reboot function
 * panel, and LED and SNMP property tabs.
 */
package com.zaldatro.nms.tree.device.fom.FMUX160;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFMUX160.CardType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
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
	
	/**
	 * Two slots, one per site; the array index is the site id used throughout this class.
	 */
	@Override
	protected void createEquipChildren() {
		// No rack, only use cards.
		equipChildren = new SiteFMUX160[2];
	}
	
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel) {
		boolean isStructureChanged = false;
		// Each pass checks both sites against their current card type. A node whose stored type no
		// longer matches is removed. In brief mode only non-empty sites get a node, and nodes for
		// empty sites are removed. Otherwise every slot gets a node, even when its card is Empty.
		for (int siteId = 0; siteId < equipChildren.length; siteId++) {
			CardType cardType = getCardType(siteId);
			// Site Card Type Changed
			if (equipChildren[siteId] != null && cardType != ((SiteFMUX160) equipChildren[siteId]).getCardType()) {
				remove(equipChildren[siteId]);
				isStructureChanged = true;
			}
			if ( ClientFrame.getPropSettingBoolean("Tree.BriefMode") ) {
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
				if (equipChildren[siteId] == null) {
					equipChildren[siteId] = createCardSite(this, siteId);
					isStructureChanged = true;
				}
			}
		}
		// A single structure-change event after the loop covers changes at both sites.
		if (isStructureChanged) treeModel.nodeStructureChanged(this);
	}
	
	/* 根据locName找到对应的板卡*/
	@Override
	public DeviceNode getEquipByLocation(String locName) {
		// Each space-separated token is split at ':' and only its first part is checked. A later
		// match overrides an earlier one, and -1 means no site was named.
		int siteId = -1;
		for (String nodeName : locName.split(" ")) {
			String[] treeNodeObj = nodeName.split(":");
			String siteName = treeNodeObj[0];
			if (siteName.equalsIgnoreCase(Language.Local)) {
				siteId = 0;
			} else if (siteName.startsWith(Language.Remote)) {
				siteId = 1;
			}
		}
		//equipStructureId  = dbId:siteId
		String equipStructureId = "" + serverAgent.dbId;
		// With dbId 7, a Local token gives 7:0, a Remote token gives 7:1, and a string with
		// neither gives just 7.
		equipStructureId += (siteId != -1 ? ":" + siteId : "");
		return getEquipment(equipStructureId);
	}
	
	
	@Override
	public JPanel getNodeToolPanel() {
		// Returns null while the Connect property reads disconnected in any letter case, so a
		// disconnected device shows no tool panel.
		if (getMibPropertyValue("Connect").equalsIgnoreCase("disconnected")) return null;

		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String title1[][] = {
				{ Language.Name3 + "", getMibPropertyValue("Name") },
				{ Language.IP, serverAgent.ipAddress }, 
				{ Language.MACAddress, getMibPropertyValue("macAddress") },
				{ Language.HWVersion, getMibPropertyValue("snmpHWVersion") },
				{ Language.FWVersion, getMibPropertyValue("snmpFWVersion") },
		};
		vtTitleNames.add(title1);

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// Properties Form
		Vector<MibConfigPanel> vtPropertyPanels = getPropertiesPanels();
		JTabbedPane tabPane = new JTabbedPane();
		for (JPanel panProperty : vtPropertyPanels) {
			tabPane.add(panProperty.getName(), new JScrollPane(panProperty));
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// Function Panel
		MibFunctionPanel panFunction = getFunctionPanel();
		panFunction.setTabPane(tabPane);

		// The saved tab index is applied only when it is within this pane's tab count.
		if (tabIndex < tabPane.getComponentCount()) tabPane.setSelectedIndex(tabIndex);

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
		
		// The tab pane alone takes extra height. The whole form is wrapped in a scroll pane so it
		// can still be reached when the view is small.
		cs.weighty = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(tabPane, cs);

		JPanel panCom = new JPanel(new BorderLayout());
		panCom.add(new JScrollPane(panTool), "Center");
		return panCom;
	}
	
	protected MibFunctionPanel getFunctionPanel() {
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();

		// The only global action is reboot, on the scalar instance suffix .0.
		vtGlobalButtons.add(agentNode.getMibProperty("reboot", null, ".0").getMibButton(true));

		return new MibFunctionPanel(vtGlobalButtons);
	}
	
	// method for Client
	public CardType getCardType(int siteId) {
		return ((EmsAgentFMUX160) serverAgent).getCardType(siteId, this); 
	}
	
	public String getCardSuffix(int siteId) {
		return ((EmsAgentFMUX160) serverAgent).getCardOidSuffix(siteId, this);
	}
	
	public boolean getCardActive(int siteId) {
		return ((EmsAgentFMUX160) serverAgent).getCardActive(siteId, this);
	}
	
	public int getCardLocalLinkNum(int rackId) {
		return ((EmsAgentFMUX160) serverAgent).getCardLocalLinkNum(this);
	}
	
	public String getCardName(int siteId) {
		CardType cardType = getCardType(siteId);
		// Empty shows the localized text; any other type drops its CARD_ prefix, so CARD_FMUX800
		// shows as FMUX800.
		if (cardType == CardType.Empty) return Language.Empty;
		return cardType.name().replace("CARD_", "");
	}

	public String getCardSiteName(int siteId) {
		// Site 0 is local, and any other id is treated as remote.
		return siteId == 0 ? Language.Local : Language.Remote;
	}
	
	public String getCardAliasName(int siteId) {
		// Site 0 reads aliasLocal.0.1 and site 1 reads aliasRemote.0.1.
		String propName = "";
		switch (siteId) {
		case 0: propName = "aliasLocal"; break;
		case 1: propName = "aliasRemote"; break;
		default: break;
		}
		propName += ".0.1";
		String aliasName = agentNode.getMibPropertyValue(propName);
		// An empty alias becomes null, so callers append " [alias]" only when one is set.
		return aliasName.equals("") ? null : aliasName;
	}
	
	public SiteFMUX160 createCardSite(DeviceNode deviceNode, int siteId) {
		// The type is read through this node's agent. deviceNode is only passed to the new node's
		// constructor.
		AgentFMUX160 agentNode = (AgentFMUX160) this.agentNode;
		CardType cardType = agentNode.getCardType(siteId);
		// The four listed FMUX models get CardFMUX160. Every other type, Empty and Unsupported
		// included, gets CardFMUX160_Other.
		switch ( cardType ) {
		case CARD_FMUX80: 
		case CARD_FMUX160: 
		case CARD_FMUX800: 
		case CARD_FMUX1600: 
			return new CardFMUX160(deviceNode, siteId, cardType);
		default: return new CardFMUX160_Other(deviceNode, siteId, cardType);
		}
	}
	
	// ============================== MibConfigPanel ==============================
	private Vector<MibConfigPanel> getPropertiesPanels() {
		// The LED tab always comes first.
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();

		// Panel: Led
		vtPanels.add(getPropPanelLed(Language.Panel));
		// If building the SNMP tab throws, an empty page with the same name takes its place, so
		// the pane still has two tabs.
		try {
			// Panel: SNMP
			vtPanels.add(getPropPanelSNMP("SNMP"));
		} catch (Exception e) {
			vtPanels.add(agentNode.getEmptyMIBPage("SNMP"));
		}
		return vtPanels;
	}

	private MibConfigPanel getPropPanelLed(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		JPanel panLed = new LedPanelFMUX160(this);
		// Configuration Panel
		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panLed, consts);
		// Glue with weighty 1 below the LED panel pushes it to the top of the tab.
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}

	private MibConfigPanel getPropPanelSNMP(String panName) {
		MibConfigPanel panel = new MibConfigPanel(panName);
		String oidSuffix = ".0";

		// The date and time properties stack in one column, with one row per item added.
		JPanel panSetting = panel.new ConfigPanel(Language.DateTime, new GridLayout(0, 1));
		panSetting.add(agentNode.getMibProperty("curDateTime", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeServerIP", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("timeZone", null, oidSuffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("autoRecvTime", null, oidSuffix).getMibForm());

		JPanel panConfig = panel.getConfigurationPanel();
		GridBagConstraints consts = panel.getDefaultGridBagConstraints();
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(panSetting, consts);
		// The sync button sits under the date and time group and uses the same .0 suffix.
		panConfig.add(agentNode.getMibProperty("syncTime", null, oidSuffix).getMibButton(), consts);
		consts.weighty = 1.0;
		consts.gridwidth = GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		return panel;
	}
	
}
