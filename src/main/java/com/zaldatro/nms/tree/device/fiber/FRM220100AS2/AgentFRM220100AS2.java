/*
 * Agent node for FRM220 100A and 100AS2 units, whose children are SiteFRM220100AS2 sites.
 * checkEquipChildren reads the localModel MIB property and sizes the sites to match. A model
 * ending in 100AS2 gets three sites, and one ending in 100A gets two. On a resize, each old site's
 * static VLAN table thread is stopped before the array is replaced. The node also maps location
 * text to a site, reports per-site port activity from MIB values, and builds a configuration
 * panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220100AS2;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFRM220100AS2 extends AgentNode {


	public static final int DeviceType_Empty = 0;
	public static final int DeviceType_FRM220100AS2 = 1;
	public static final int DeviceType_FRM220100A   = 2;
	public static final int DeviceType_FRM220OFC100AS2 = 3;
	public static final int DeviceType_FRM220OFC100A   = 4;	
	
	/**
	 * Agent type ids handed to each new site through setAgentTypeID: 1 for a 100A unit and 2 for a
	 * 100AS2 unit.
	 */
	public static final int AgentType_10100A	= 1;
	public static final int AgentType_10100AS2 = 2;
	
	public AgentFRM220100AS2(NMSAgentImpl serverAgent) {
		super(serverAgent);
	}	
	
	/**
	 * Nothing is allocated here; the site array is resized in checkEquipChildren.
	 */
	protected void createEquipChildren() {
		return;
	}

	protected boolean checkEquipChildren() {
		boolean isStructureChanged = false;

		String equipmentName = this.agentNode.getMibPropertyValue("localModel").trim();
		
		// With no array present, nothing is built and false is returned.
		if( equipChildren == null )
			return isStructureChanged;
		
		// A 100AS2 model needs three sites: local plus two remotes.
		if( equipmentName.endsWith("100AS2")){
			if(equipChildren.length != 3){
				// Each old site's static VLAN table thread is stopped and the reference dropped
				// before the array is replaced.
				for(int i =0 ; i <equipChildren.length ; i++){
					((SiteFRM220100AS2)equipChildren[i]).stopThreadStaticVLANTable();
					equipChildren[i] = null;				
				}					
				equipChildren = new SiteFRM220100AS2[3];			
			}			
			// New sites are created only where an entry is null, so a same-sized array keeps its
			// existing sites.
			for(int i = 0; i < equipChildren.length; i++){
				if(equipChildren[i] == null){
					equipChildren[i] = new SiteFRM220100AS2(this, i);
					((SiteFRM220100AS2)equipChildren[i]).setAgentTypeID(AgentType_10100AS2);					
					isStructureChanged = true;
				}
			}
			return isStructureChanged;
		}else if (equipmentName.endsWith("100A")){
			// A 100A model needs two sites: local and one remote.
			if(equipChildren.length != 2){
				for(int i =0 ; i <equipChildren.length ; i++){
					((SiteFRM220100AS2)equipChildren[i]).stopThreadStaticVLANTable();										
					equipChildren[i] = null;				
				}					
				equipChildren = new SiteFRM220100AS2[2];			
			}			
			for(int i = 0; i < equipChildren.length; i++){
				if(equipChildren[i] == null){
					equipChildren[i] = new SiteFRM220100AS2(this, i);
					((SiteFRM220100AS2)equipChildren[i]).setAgentTypeID(AgentType_10100A);
					isStructureChanged = true;
				}
			}			
			return isStructureChanged;
		}
		
		// Any other model leaves the children unchanged and reports no change.
		return isStructureChanged;
	}
	
	/**
	 * The location is split on spaces, and the text before ':' in each token is compared
	 * case-insensitively. Local maps to 0, Remote or RemoteA to 1 and RemoteB to 2, and the last
	 * matching token wins.
	 */
	public DeviceNode getEquipByLocation(String location){
		int siteId = -1;
		for(String equipment : location.split(" ")){
			String[] equipParts = equipment.split(":");
			String equipName = equipParts[0];
			
			if(equipName.equalsIgnoreCase(Language.Local)){
				siteId = 0;
			}else if(equipName.equalsIgnoreCase(Language.Remote) ||
					equipName.equalsIgnoreCase(Language.RemoteA)){
				siteId = 1;
			}else if(equipName.equalsIgnoreCase(Language.RemoteB)){
				siteId = 2;
			}
		}
		
		// With dbId 7, a RemoteB token gives "7:2", and no match gives just "7".
		String equipStructureId = serverAgent.dbId + "";
		equipStructureId += siteId != -1 ? ":" + siteId : "";
		
		return getEquipment(equipStructureId);
	}
	
	/**
	 * Side 0 is always active. Sides 1 and 2 are active only when x1ActiveLocal or x2ActiveLocal
	 * equals "enable", ignoring case, and any other id gives false.
	 */
	public boolean getPortActive( int siteID){
		boolean isPortActive = false;
		
		if( siteID == 0 ){
			isPortActive = true; //local always active
		}else if( siteID == 1 ){ 
			isPortActive = agentNode.getMibPropertyValue("x1ActiveLocal").equalsIgnoreCase("enable");
		}else if( siteID == 2 ){	
			isPortActive = agentNode.getMibPropertyValue("x2ActiveLocal").equalsIgnoreCase("enable");
		}
		return isPortActive;
	}
	
	
	public JPanel getConfigurationPanel() {
		// The panel is null when the Connect property is missing or reads "disconnected".
		String connectStatus = getMibPropertyValue("Connect");
		if(connectStatus == null || connectStatus.equalsIgnoreCase("disconnected"))
			return null;
			
		JPanel	panLED = new LEDPanelFRM220100AS2(this);			
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();

		String[][] title1 = {
				{Language.Name3,getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.IP,agentNode.serverAgent.ipAddress},				
		};			
		vtTitleNames.add(title1);		

		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames); 		

		JPanel panSite = new JPanel(new BorderLayout());
		panSite.add(panTitle, BorderLayout.NORTH);
		panSite.add(panLED, BorderLayout.CENTER);			

		JScrollPane scrPaneSite = new JScrollPane(panSite);
		// The scroll pane is sized to the panel's preferred size plus 5 pixels each way, plus room
		// for a horizontal scroll bar.
		Dimension size = panSite.getPreferredSize();		
		size.width   += 5;
		size.height  += scrPaneSite.getHorizontalScrollBar().getPreferredSize().height + 5;
		scrPaneSite.setPreferredSize(size);

		JPanel panTool = new JPanel(new BorderLayout());
		panTool.add(scrPaneSite);

		return panTool;
	}
	
	public JPanel getAlarmActivePanel(){
		return new AlarmActive_Device(this);
	}

}
