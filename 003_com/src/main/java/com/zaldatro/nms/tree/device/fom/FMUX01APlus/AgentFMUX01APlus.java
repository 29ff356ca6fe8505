/*
 * Models an FMUX01APlus agent in the device tree with two sites, local and remote.
 * checkEquipChildren reads MIB values to record in hmPortTypes which card sits on each site and
 * port, then creates any missing SiteFMUX01APlus children and tells the tree model when it did;
 * ChanDescriptionFMUX01APlus reads that map back through getPortTypes. getEquipByLocation turns a
 * space-separated location string into a colon-joined structure id for getEquipment.
 * getNodeToolPanel builds the per-site info and LED panel shown while connected, and
 * checkAlarmTypeMsg turns bits of an alarm status value into warning events.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AgentFMUX01APlus extends AgentNode
{
	/**
	 * Children node indices
	 */
	static final int INDEX_AG		= 0;
	static final int INDEX_TRUNK		= 1;
	/**
	 * Tributary slots: port numbers 2 to 5 pair with MIB slots 1 to 4 in checkEquipChildren and
	 * with card slot portID - 1 in ChanDescriptionFMUX01APlus.
	 */
	static final int INDEX_TB1			= 2;
	static final int INDEX_TB2			= 3;
	static final int INDEX_TB3			= 4;
	static final int INDEX_TB4			= 5;
	
	/**
	 * Interface numbers; IF_TB1 and IF_REMOTE feed the FXO/FXS hook-status index computed in
	 * ChanDescriptionFMUX01APlus.
	 */
	public static final int IF_AG = 5;
	static final int IF_TRUNK = 6;
	static final int IF_OE1			= 11;
	public static final int IF_TB1			 = 13;
	
	public static final int IF_REMOTE		= 24;

	/**
	 * Saving the port after checking
	 */
	private HashMap <String, String> hmPortTypes = new HashMap <String, String>();
	
	/*----------------------------------------------
	 * AgentFMUX01APlus Methods
	 *----------------------------------------------*/

	public AgentFMUX01APlus(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}
	
	/**
	 * Returns the live map; keys are the site name alone ("local" or "remote", value "loss" or
	 * "ok") or the site name plus port digits: "local0" trunk, "local00" and "local01" OE,
	 * "local1" Ethernet, "local2" to "local5" tributary, with Language.Empty when no card is
	 * found.
	 */
	HashMap <String, String> getPortTypes()
	{
		return hmPortTypes;
	}

	/*----------------------------------------------
	 * DeviceNode Methods
	 *----------------------------------------------*/
	
	@Override
	protected void createEquipChildren()
	{
		// One slot per site, index 0 local and 1 remote; entries stay null until
		// checkEquipChildren fills them.
		equipChildren = new SiteFMUX01APlus[2];
	}
	
	@Override
	protected void checkEquipChildren(EmsTreeModel treeModel)
	{
		/*
		 * Check nodes, create missing ones
		 */
		
		for (int siteID = 0; siteID < 2; siteID++)		
		{
			String siteName = (siteID == 0) ? "local" : "remote";
			int mibSiteID = siteID + 1;
			
			/*Check boards*/
			String ledPower = agentNode.getMibPropertyValue(
					"entSystemStatusLedPower." + mibSiteID);
			// An empty power LED value marks the whole site as lost, which forces every port of
			// that site to Language.Empty below.
			boolean isSiteLoss = ledPower.equals("");
			String siteStatus = isSiteLoss ? "loss" : "ok";
			hmPortTypes.put (siteName, siteStatus);

			/*Check trunk*/
			String portName = siteName + 0;
			String cardName = isSiteLoss ? Language.Empty : "Optical";
			hmPortTypes.put (portName, cardName);
			
			/*Check OE*/
			for (int oeId = 0; oeId <= 1; oeId++)
			{
				int mibslotID = oeId + 1;
				// OE keys append the OE index after the trunk's 0, so the local site stores
				// "local00" and "local01" from entOeModuleLedWork.1.1 and .1.2.
				portName = siteName + 0 + oeId;
				String ledWork = agentNode.getMibPropertyValue(
						"entOeModuleLedWork." + mibSiteID + "." + mibslotID);
				cardName = (isSiteLoss || ledWork.equalsIgnoreCase("")) ? Language.Empty : "OE";
				hmPortTypes.put (portName, cardName);
			}
			
			/*Check ethernet*/
			portName = siteName + 1;
			cardName = isSiteLoss ? Language.Empty : "Ethernet";
			hmPortTypes.put (portName, cardName);
			
			/*Check tributary port*/
			for (int portID = 2, mibSlotId = 1; portID <= 5;portID++, mibSlotId++)
			{
				portName = siteName + portID;
				String cardType = agentNode.getMibPropertyValue(
						"entTributaryCardType." + mibSiteID + "." + mibSlotId);
				cardName = (isSiteLoss || cardType.equals("")) ? Language.Empty : cardType;
				hmPortTypes.put (portName, cardName);
			}		
		}

		// Only missing children are created and existing ones are kept; the tree is notified only
		// if at least one was added.
		boolean isStructureChanged = false;
		for (int i = 0; i < equipChildren.length; i++)
		{
			if (equipChildren[i] == null)
			{
				equipChildren[i] = new SiteFMUX01APlus(this, i);
				isStructureChanged = true;
			}
		}

		/*
		 * Notify treeModel
		 */
		if (isStructureChanged)
		{
			treeModel.nodeStructureChanged(this);
		}
	}
	
	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		String[] equipments, equipParts;
		String equipName, equipId;

		int siteId = -1;
		int portId = -1;
		int chanId = -1;
		int oeId = -1;
		int lanId = -1;
		
		// Each space-separated token is a name or name:id; Aggregate/Optical, Trunk/LanPort and
		// Channel ids are 1-based and shifted down by one.
		equipments = location.split(" ");

		for (String equipment : equipments)
		{

			equipParts = equipment.split(":");
			equipName = equipParts[0];
			equipId = equipParts.length >= 2 ? equipParts[1] : null;

			if (equipName.equalsIgnoreCase(Language.Local))
			{
				siteId = 0;
			}
			else if (equipName.equalsIgnoreCase(Language.Remote))
			{
				siteId = 1;
			}
			else if (equipName.equalsIgnoreCase(Language.Aggregate) || 
					 equipName.equalsIgnoreCase(Language.Optical))
			{
				portId = 0;
				if(equipId != null){
					oeId = Integer.parseInt(equipId) - 1;
				}
			}
			else if (equipName.equalsIgnoreCase(Language.Trunk) || 
					 equipName.equalsIgnoreCase(Language.LanPort))
			{
				portId = 1;
				if(equipId != null){
					lanId = Integer.parseInt(equipId) - 1;
				}
			}
			else if (equipName.equalsIgnoreCase(Language.Port))
			{
				// Port:1 becomes portId 2, the first tributary index; a Port or Channel token
				// without an id makes Integer.parseInt throw NumberFormatException, which is not
				// caught here.
				portId = Integer.parseInt(equipId) + 1;
			}
			else if (equipName.equalsIgnoreCase(Language.Channel))
			{
				chanId = Integer.parseInt(equipId) - 1;
			}
		}
		
		// Parts are appended in a fixed order whatever the token order; tokens for Remote, Port:2
		// and Channel:3 give dbId + ":1:3:2".
		String equipStructureId = "" + serverAgent.dbId;
		equipStructureId += (siteId != -1) ? (":" + siteId) : "";
		equipStructureId += (portId != -1) ? (":" + portId) : "";
		equipStructureId += (oeId != -1) ? (":" + oeId) : "";
		equipStructureId += (lanId != -1) ? (":" + lanId) : "";
		equipStructureId += (chanId != -1) ? (":" + chanId) : "";
				
		return getEquipment(equipStructureId);
	}

	/*----------------------------------------------
	 * TreeNodeDescription Methods
	 *----------------------------------------------*/

	public JPanel getNodeToolPanel(boolean isInWindow)
	{
		AgentNode agentNode = this.agentNode;

		// The panel is built only while the Connect value is non-empty and not "disconnected";
		// otherwise null is returned.
		String connectStatus = getMibPropertyValue("Connect");
		if (connectStatus != ""
				&& !connectStatus.equalsIgnoreCase("disconnected"))
		{
			
			// One column with 10-pixel vertical gaps, holding one bordered panel per site.
			JPanel panN = new JPanel(new GridLayout(0,1,0,10));		
			
			for (int siteID = 0;siteID < 2 ;siteID++)
			{
				int mibSiteID = siteID + 1;
				Vector<String[][]> vtTitleNames = new Vector<String[][]>();
	
				String[][] title1 = {
						{ Language.Name3, agentNode.getMibPropertyValue("Name") },
						{ Language.IP, agentNode.serverAgent.ipAddress }
						};
				vtTitleNames.add(title1);
				
				MibProperty PropSWVer = agentNode.getMibProperty("entSysInfoSoftwareVersion."+mibSiteID);
				MibProperty PropHWVer = agentNode.getMibProperty("entSystemStatusHwVersion."+mibSiteID);
				
				String [][] title2 = {
						
						{ Language.SWVersion, (PropSWVer == null ? "---"
								: PropSWVer.newValue) },
						{ Language.HWVersion, (PropHWVer == null ? "---"
								: PropHWVer.newValue) },
								{ Language.Site, siteID == 0  ? Language.Local : Language.Remote }
								};
				vtTitleNames.add(title2);
				
				JPanel panTitle = UIFormatter
						.getToolTitleForm(vtTitleNames);			
				String borderName = null;
				if ( siteID == 0)
				{
					borderName = Language.Local;
				}
				else 
				{
					borderName = Language.Remote;
				}
				 
				JPanel  panSite = new JPanel(new BorderLayout());
				panSite.setBorder(BorderFactory.createTitledBorder(borderName));
				panSite.add(panTitle,BorderLayout.NORTH);
				// Casts this site's child, so checkEquipChildren must have filled equipChildren
				// before this panel is requested.
				panSite.add(new LedPanelFMUX01APlus((SiteFMUX01APlus)getEquipChildren()[siteID]),BorderLayout.CENTER);
				
				panN.add(panSite);
			}
			JPanel panSiteAll = new JPanel(new BorderLayout());
			// Placing the stack in NORTH keeps each site at its preferred height inside the scroll
			// pane.
			panSiteAll.add(panN,BorderLayout.NORTH);
			
			JPanel panTool = new JPanel(new BorderLayout());
			panTool.add(new JScrollPane(panSiteAll));
			return panTool;
		}

		return null;
	}
	
	protected Vector<NMSAlarmEventImpl> checkAlarmTypeMsg(Vector<NMSAlarmEventImpl> vtAlarmEvents, AlarmNode deviceNode, int interfaceID,
			String location)
	{
		String alarmStatus = agentNode.getMibPropertyValue("entAlarmMonitoringStatus."
				+ interfaceID);
		// An empty status for the interface adds no events.
		if (!alarmStatus.equals(""))
		{
			try
			{
				int alarmNum = Integer.parseInt(alarmStatus);
				// Each of bits 0x02 to 0x40 adds one warning; a status of 6 sets 0x02 and 0x04 and
				// adds AlarmMsg21 and AlarmMsg22, while other bits are ignored.
				if((alarmNum &0x02)== 0x02){					
					String msg = Language.AlarmMsg21_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
				if((alarmNum &0x04)== 0x04){			
					String msg = Language.AlarmMsg22_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
				if((alarmNum &0x08)== 0x08){					
					String msg = Language.AlarmMsg23_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
				if((alarmNum &0x10)== 0x10){					
					String msg = Language.AlarmMsg24_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
				if((alarmNum &0x20)== 0x20){					
					String msg = Language.AlarmMsg25_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
				if((alarmNum &0x40)== 0x40){					
					String msg = Language.AlarmMsg26_FMUX01APlus +"." ;
					vtAlarmEvents.add(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_WARNING,msg,location, this));
				}
			}
			catch(Exception e)
			{
				// Parsing comes before any add, so a non-numeric status is printed and the vector
				// returns unchanged.
				Debugger.print(e);
			}
		}
	
		// Returns the vector it was given, with any new events appended.
		return vtAlarmEvents;
	}
}
