/*
 * Models an FMUX04 agent as a tree node with two site children, where index 0 is local and index 1
 * is remote. checkEquipChildren reads each site's power LED value to refresh a per-site port-type
 * map, then creates any missing SiteFMUX04 children and reports whether the tree grew.
 * getEquipByLocation turns location text made of space-separated Name:id tokens into a
 * colon-joined structure id and looks it up through getEquipment. getConfigurationPanel only
 * builds a panel while the agent is connected. It stacks one titled block per site, each with
 * agent and version rows above an LED panel for the child that checkEquipChildren created.
 */
package com.zaldatro.nms.tree.device.fom.FMUX04;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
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
	 * Keys are the site name joined to "Optical 1" or "Port 1", for example "localPort 1". Values
	 * are "NoCard", "Opti" or "E1/T1". getPortTypes returns this same map, so callers see later
	 * refreshes.
	 */
	private HashMap<String, String> hmPortTypes = new HashMap<String, String>();
	
	public AgentFMUX04(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}

	public HashMap<String, String> getPortTypes() {
		return hmPortTypes;
	}
	
	@Override
	protected void createEquipChildren() {
		// Two slots, local then remote, left null until checkEquipChildren fills them.
		equipChildren = new SiteFMUX04[2];
	}
	
	@Override
	protected boolean checkEquipChildren() {
		for (int siteID = 0; siteID < 2; siteID++) {
			String siteName = (siteID == 0) ? "local" : "remote";
			String cardType = agentNode.getMibPropertyValue(siteName + "LedPower");
			// A missing, unlinked or off power LED marks both ports of that site as NoCard, and
			// any other value counts as a card present. Entries are overwritten on every call, so
			// the map follows the latest values.
			if (cardType == null || cardType.equalsIgnoreCase("error_unlink") || cardType.equalsIgnoreCase("off")) {
				String cardName = "NoCard";
				hmPortTypes.put(siteName + "Optical 1", cardName);
				hmPortTypes.put(siteName + "Port 1", cardName);
				
			}else {
				hmPortTypes.put(siteName + "Optical 1", "Opti");
				hmPortTypes.put(siteName + "Port 1", "E1/T1");
			}
		}
		
		boolean isStructureChanged = false;
		// Only empty slots get a new site node and existing nodes are kept, so a repeat call
		// returns false.
		for (int i = 0; i < equipChildren.length; i++) {
			if (equipChildren[i] == null) {
				equipChildren[i] = new SiteFMUX04(this, i);
				isStructureChanged = true;
			}
		}
		
		return isStructureChanged;
	}
	
	@Override
	public DeviceNode getEquipByLocation(String location) {
		int siteId = -1;
		int portId = -1;
		int chanId = -1;
		// Names are matched case-insensitively against the Language strings, unknown tokens are
		// ignored, and a later token of the same kind overrides an earlier one. Example: "Local
		// Port Channel:3" gives site 0, port 1 and channel 2, so the id is dbId + ":0:1:2".
		for (String equipment : location.split(" ")) {
		    String[] equipParts = equipment.split(":");
		    String equipName = equipParts[0];
		    String equipId = (equipParts.length >= 2) ? equipParts[1] : null;
		    if (equipName.equalsIgnoreCase(Language.Local)) siteId = 0;
		    else if (equipName.equalsIgnoreCase(Language.Remote)) siteId = 1;
		    else if (equipName.equalsIgnoreCase(Language.Optical)) portId = 0;
		    else if (equipName.equalsIgnoreCase(Language.Port)) portId = 1;
		    else if (equipName.equalsIgnoreCase(Language.Channel)) chanId = Integer.parseInt(equipId) - 1;
		}
		
		// Parts still at -1 are left out, so "Remote" alone yields dbId + ":1", which addresses
		// the site node itself.
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += (siteId != -1) ? (":" + siteId) : "";
		equipStructureId += (portId != -1) ? (":" + portId) : "";
		equipStructureId += (chanId != -1) ? (":" + chanId) : "";

		return getEquipment(equipStructureId);
	}
	
	@Override
	public JPanel getConfigurationPanel() {
		String connectStatus = getMibPropertyValue("Connect");
		// Returning null means no configuration panel while the connection state is unknown or
		// disconnected.
		if (connectStatus == null || connectStatus.equalsIgnoreCase("disconnected")) return null;
		
		JPanel panN = new JPanel(new GridLayout(0, 1, 0, 10)); {
		for (int siteID = 0; siteID < 2; siteID++) {
			String siteName = (siteID == 0) ? "local" : "remote";
			Vector<String[][]> vtTitleName = new Vector<String[][]>(); {
				// Agent
				String[][] title1 = {
						{
							Language.Name3,
							DeviceNode.getUIShortName(agentNode.getMibPropertyValue("Name"))
						},
						{
							Language.IP,
							agentNode.serverAgent.ipAddress
						},					
				};
				vtTitleName.add(title1);
				
				// Site
				String oidFWVersion = siteName + "MainVersion";
				String oidSNMPVersion = siteName + "SnmpVersion";
				String oidFPGAVersion = siteName + "FpgaVersion";
				String[][] title2 = {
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
							Language.Site,
							(siteID == 0) ? Language.Local : Language.Remote
						},
				};
				vtTitleName.add(title2);
			}
			
			JPanel panTitle = new JPanel(new GridLayout(vtTitleName.size(), 1, 0, 0));
			for (String[][] title : vtTitleName) {
				// Names are inserted at index i and values are appended, so all names stay ahead
				// of all values. With two entries the order becomes n0, n1, v0, v1, which puts
				// names in the first grid row and values in the second.
				JPanel panel = new JPanel(new GridLayout(2, title.length, 0, 0));
				for (int i = 0; i < title.length; i++) {
					JLabel name = new JLabel(title[i][0], JLabel.CENTER);
					name.setOpaque(true);  
					name.setBackground(UserColor.LightBlue); 
					name.setForeground(Color.WHITE);  
					name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
					JLabel value = new JLabel(title[i][1], JLabel.CENTER);
					value.setForeground(Color.BLUE);
					value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
					panel.add(name, i);
					panel.add(value);
				}
				
				panTitle.add(panel);
			}
			
			String borderName = null;
			if (siteID == 0)
				borderName = Language.Local;
			else
				borderName = Language.Remote;
			
			JPanel panSite = new JPanel(new BorderLayout());
			panSite.setBorder(BorderFactory.createTitledBorder(borderName));
			panSite.add(panTitle, BorderLayout.NORTH);
			// Binds the LED panel to this site's child node, so the children must already exist.
			panSite.add(new LEDPanelFMUX04(getEquipChildren()[siteID]), BorderLayout.CENTER);
			panN.add(panSite);
		}
		}
		
		JPanel panSiteAll = new JPanel(new BorderLayout()); {
			panSiteAll.add(panN, BorderLayout.NORTH);
		}
		
		JPanel panTool = new JPanel(new BorderLayout()); {
			panTool.add(new JScrollPane(panSiteAll));
		}
		return panTool;
	}
	
	
	@Override
	public JPanel getAlarmActivePanel() {
		// Each call builds a new panel bound to this agent.
		return new AlarmActive_Device(this);
	}
	
	@Override
	public JPanel getAlarmPanel() {
		return new AlarmHistory_Device(this);
	}
	
	
}
