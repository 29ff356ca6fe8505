/*
 * Models a two-site multiplexer agent in the device tree: sites 0 and 1 stand for the local and
 * remote ends and share one set of MIB properties read through the agent. checkEquipChildren fills
 * the two-slot child array that createEquipChildren allocates and records a port type per site in
 * a shared map. getEquipByLocation turns a location text into a colon-joined structure id for
 * getEquipment. getNodeToolPanel builds a per-site summary with an LED panel for each site child,
 * so it relies on those children already existing.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;

public class AgentFMUX04 extends AgentNode {
	/**
	 * Keys are the site name joined directly to the port label, e.g. "localOptical 1" or
	 * "remotePort 1"; values are "Opti", "E1/T1" or "NoCard".
	 */
	private HashMap<String, String> hmPortTypes;
	
	public AgentFMUX04(NMSAgentImpl _serverAgent) {
		super(_serverAgent);
		hmPortTypes = new HashMap<String, String>();
	}
	
	public HashMap<String, String> getPortTypes() {
		return hmPortTypes;
	}

	protected void createEquipChildren() {
		equipChildren = new SiteFMUX04[2];
	}

	protected void checkEquipChildren(EmsTreeModel treeModel) {
		//获取卡类型和端口类型
		String siteName, cardType;
		// The site's LedPower value decides whether a card is present; a missing value,
		// "error_unlink" or "off" marks both of that site's ports as "NoCard".
		for(int siteID = 0; siteID < 2; siteID++){
			siteName = (siteID == 0) ? "local" : "remote";
			cardType = agentNode.getMibPropertyValue(siteName + "LedPower"); 
			if(cardType != null && 
					!cardType.equalsIgnoreCase("error_unlink") &&
					!cardType.equalsIgnoreCase("off")){
				hmPortTypes.put(siteName + "Optical 1", "Opti");
				hmPortTypes.put(siteName + "Port 1", "E1/T1");
			}else{
				cardType = "NoCard";
				hmPortTypes.put(siteName + "Optical 1", cardType);
				hmPortTypes.put(siteName + "Port 1", cardType);
			}
		}
		
		//更新树
		boolean isStructureChanged = false;
		// Only empty slots get a new site node, so repeated calls keep the existing children and
		// fire nodeStructureChanged only when something was added.
		for(int i = 0; i < equipChildren.length; i++){
			if(equipChildren[i] == null){
				equipChildren[i] = new SiteFMUX04(this, i);
				isStructureChanged = true;
			}
		}
		if(isStructureChanged){
			treeModel.nodeStructureChanged(this);
		}
	}

	public DeviceNode getEquipByLocation(String obj) {
		String parts[], pairs[], name, value;
		int siteId = -1, portId = -1, chanId = -1;
		
		// Tokens are space-separated "name" or "name:value" pairs matched against the localized
		// labels. For example, "Local Port Channel:2" gives siteId 0, portId 1 and chanId 1, so
		// the id becomes dbId + ":0:1:1". A Channel token with no value makes parseInt throw.
		parts = obj.split(" ");
		for(String part : parts){
			pairs = part.split(":");
			name = pairs[0];
			value = pairs.length >= 2 ? pairs[1] : null;
			if(name.equalsIgnoreCase(Language.Local)){
				siteId = 0;
			}else if(name.equalsIgnoreCase(Language.Remote)){
				siteId = 1;
			}else if(name.equalsIgnoreCase(Language.Optical)){
				portId = 0;
			}else if(name.equalsIgnoreCase(Language.Port)){
				portId = 1;
			}else if(name.equalsIgnoreCase(Language.Channel)){
				chanId = Integer.parseInt(value) - 1;
			}
		}
		
		// Each level that was not found is left out, so a text naming only a site resolves to
		// "dbId:siteId".
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId = equipStructureId + ((siteId == -1) ? "" : (":" + siteId));
		equipStructureId = equipStructureId + ((portId == -1) ? "" : (":" + portId));
		equipStructureId = equipStructureId + ((chanId == -1) ? "" : (":" + chanId));
		
		return getEquipment(equipStructureId);
	}

	public JPanel getNodeToolPanel() {
        // No panel is offered while the Connect property is absent or reads "disconnected".
        String connectStatus = getMibPropertyValue("Connect");
        if(connectStatus == null || 
        		connectStatus.equalsIgnoreCase("disconnected")){
        	return null;
        }
        
		JPanel panN = new JPanel(new GridLayout(0, 1, 0, 10));

		//Local Remote
		for(int siteID = 0; siteID < 2; siteID++){
			String siteName = (siteID == 0) ? "local" : "remote";
			
			Vector<String[][]> vtTitleName = new Vector<String[][]>();
			String title1[][] = {
				{Language.Name3 + "",	agentNode.getMibPropertyValue("Name")},
				{Language.IP + "",		agentNode.serverAgent.ipAddress}
			};
			vtTitleName.add(title1);
			String oidFWVersion = siteName + "MainVersion";
			String oidSNMPVersion = siteName + "SnmpVersion";
			String oidFPGAVersion = siteName + "FpgaVersion";
			String title2[][] = {
					{
						agentNode.getMibProperty(oidFWVersion).displayedName, 
						agentNode.getMibPropertyValue(oidFWVersion)
					},
					{
						agentNode.getMibProperty(oidSNMPVersion).displayedName,
						agentNode.getMibPropertyValue(oidSNMPVersion)
					},
					{
						agentNode.getMibProperty(oidFPGAVersion).displayedName,
						agentNode.getMibPropertyValue(oidFPGAVersion)
					},
					{
						Language.Site + "",
						(siteID == 0) ? (Language.Local + "") : (Language.Remote + "")
					}
				};
			vtTitleName.add(title2);
			// 标题格式化
			JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 0));
			for (String titles[][] : vtTitleName) {
				// Labels are laid out in two rows, with one column per entry.
				JPanel pan = new JPanel(new GridLayout(2, titles.length, 0, 0));
				for (int i = 0; i < titles.length; i++) {
					JLabel lbN = new JLabel(titles[i][0], JLabel.CENTER);
					lbN.setOpaque(true);
					lbN.setBackground(UserColor.LightBlue);
					lbN.setForeground(Color.WHITE);
					lbN.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
					JLabel lbV = new JLabel(titles[i][1], JLabel.CENTER);
					lbV.setForeground(Color.BLUE);
					lbV.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					// Inserting each name at index i keeps the names ahead of all values. For two
					// entries the order grows from [N0, V0] to [N0, N1, V0, V1], so names fill the
					// top row and their values sit beneath them.
					pan.add(lbN, i);
					pan.add(lbV);
				}
				panTitle.add(pan);
			}
	
			String borderName = null;
			if (siteID == 0) {
				borderName = Language.Local;
			} else {
				borderName = Language.Remote;
			}
	
			JPanel panSite = new JPanel(new BorderLayout());
			panSite.setBorder(BorderFactory.createTitledBorder(borderName));
			
			panSite.add(panTitle, "North");
			// Indexes the children array by site, so checkEquipChildren must have created both
			// site nodes first.
			panSite.add(new LEDPanelFMUX04(getEquipChildren()[siteID]), "Center");
			
			panN.add(panSite);
		}

		JPanel panSiteAll = new JPanel(new BorderLayout());
		panSiteAll.add(panN, "North");

		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(new JScrollPane(panSiteAll));

		return panTool;
	}
}
