/*
 * Models one FMUX01APlus agent as a tree node with a local and a remote site. checkEquipChildren
 * polls MIB values to fill a shared map of port and module types, keyed by site name plus port
 * digits. The channel description reads that map when labelling channels, so this poll must run
 * first; it also creates the two site nodes once. getEquipByLocation turns a space-separated
 * location string into a colon-joined structure id for lookup. checkAlarmTypeMsg turns bits of an
 * alarm status value into warning events.
 */
package com.zaldatro.nms.tree.device.fom.FMUX01APlus;

import com.zaldatro.nms.client.alarm.AlarmActive_Device;
import com.zaldatro.nms.client.alarm.AlarmHistory_Device;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

public class AgentFMUX01APlus extends AgentNode
{
	static final int INDEX_AG	= 0;

	// 聚合电接口序号
	static final int INDEX_TRUNK = 0+INDEX_AG+1;
	/**
	 * Tributary slots take indexes 2 through 5. These are the same port numbers checkEquipChildren
	 * uses for the 2M cards, and the ones getEquipByLocation produces for Port:1 to Port:4.
	 */
	static final int INDEX_TB1 	= 1+INDEX_TRUNK;
	static final int INDEX_TB2 	= 1+INDEX_TB1;
	static final int INDEX_TB3 	= 1+INDEX_TB2;
	static final int INDEX_TB4 	= 1+INDEX_TB3;
	
	/**
	 * Interface indexes resolve to IF_AG 5, IF_TRUNK 6, IF_OE1 11, IF_TB1 13 and IF_REMOTE 24.
	 * These match the base 13 and the +24 remote offset the channel description uses to find
	 * FXO/FXS hook status.
	 */
	public static final int IF_AG			        = INDEX_AG+5;
	static final int IF_TRUNK		= INDEX_TRUNK+5;
	static final int IF_OE1 		= IF_TRUNK+5;
	public static final int IF_TB1			= INDEX_TB1+11;
	public static final int IF_REMOTE = IF_TB1+11;	// 远端ifIndex +24

	
	/**
	 * Site keys are "local" and "remote", with value "ok" or "loss". Port keys are the site name
	 * plus digits: "local0" aggregate, "local00"/"local01" OE modules, "local1" Ethernet, and
	 * "local2" to "local5" tributary card types. Absent modules map to Language.Empty. Entries are
	 * overwritten on every checkEquipChildren call, and getPortTypes hands out this same map.
	 */
	private HashMap<String, String> hmPortTypes = new HashMap<String, String>();
	
	
	
	public AgentFMUX01APlus(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}
	
	HashMap<String, String> getPortTypes()
	{
		return this.hmPortTypes;
	}


	
	/**
	 * 创建设备下一层节点.
	 */
	@Override
	protected void createEquipChildren()
	{
		// Index 0 is the local site and 1 the remote; slots stay null until checkEquipChildren
		// fills them.
		equipChildren = new SiteFMUX01APlus[2];
	}
	
	/**
	 * 取出设备下一层的节点.
	 */
	@Override
	protected boolean checkEquipChildren()
	{
		for (int siteID=0; siteID<2; siteID++)
		{
			String siteName = (siteID==0)?"local":"remote";
			int mibSiteID = 1 + siteID;
			
			// 站点本地/远端
			String ledPower = agentNode.getMibPropertyValue(
					"entSystemStatusLedPower." + mibSiteID);
			// An empty power LED value marks the whole site as lost, which forces every port entry
			// of that site to Language.Empty below.
			boolean isSiteLoss = ledPower.equals("");
			String siteStatus = isSiteLoss ? "loss" : "ok";
			hmPortTypes.put(siteName, siteStatus);
			
			// 聚合电N端口类型
			String portName = siteName + 0;
			String cardName = isSiteLoss ? Language.Empty : "Optical";
			hmPortTypes.put(portName, cardName);
			
			// 光电转换模块
			for (int oeId=0; oeId<=1; oeId++)
			{
				int mibslotID = 1 + oeId;
				// This is string concatenation, not addition: site "local" with oeId 1 gives key
				// "local01".
				portName = siteName + 0 + oeId;
				// 检测模块是否存在
				String ledWork = agentNode.getMibPropertyValue(
						"entOeModuleLedWork." + mibSiteID +"."+ mibslotID);
				cardName = (isSiteLoss || ledWork.equalsIgnoreCase("")) ? Language.Empty : "OE";
				hmPortTypes.put(portName, cardName);
			}
			
			// 聚合电M端口类型
			portName = siteName + 1;
			cardName = isSiteLoss ? Language.Empty : "Ethernet";
			hmPortTypes.put(portName, cardName);

			// 2M接口N端口类型
			for (int portID=2, mibSlotId=1; portID<=5; portID++,mibSlotId++)
			{
				portName = siteName + portID;

				// 检测2M模块类型
				String cardType = agentNode.getMibPropertyValue(
						"entTributaryCardType." + mibSiteID +"."+ mibSlotId);
				cardName = (isSiteLoss || cardType.equals("")) ? Language.Empty : cardType;
				hmPortTypes.put(portName, cardName);
			}
		}

		boolean isStructureChanged = false;
		// Nodes are created only in empty slots, so existing sites persist across polls, and true
		// is returned only on the call that creates them.
		for (int i=0; i<equipChildren.length; i++)
		{
			if (equipChildren[i]==null)
			{
				equipChildren[i] = new SiteFMUX01APlus(this, i);
				isStructureChanged = true;
			}
		}

		return isStructureChanged;
	}


	@Override
	public DeviceNode getEquipByLocation(String location)
	{
		int siteId = -1;
		int portId = -1;
		int chanId = -1;	// TB下的channel序号
		int oeId = -1;
		int lanId = -1;

        // Each token is Name or Name:Id. Port and Channel need a numeric id, since
        // Integer.parseInt throws otherwise. Local/Remote pick the site, Aggregate/Optical select
        // port 0 with OE index id-1, and Trunk/LanPort select port 1 with LAN index id-1.
        for (String equipment : location.split(" "))
		{
            String[] equipParts = equipment.split(":");
            String equipName = equipParts[0];
            String equipId = (equipParts.length>=2) ? equipParts[1] : null;
            if (equipName.equalsIgnoreCase(Language.Local))
            {
            	siteId = 0;
            }
            else if (equipName.equalsIgnoreCase(Language.Remote))
            {
            	siteId = 1;
            }
            else if (equipName.equalsIgnoreCase(Language.Aggregate) ||
            		 equipName.equalsIgnoreCase(Language.Optical))	// 通配
            {
            	portId = 0;
            	if (equipId!=null)
            		oeId = Integer.parseInt(equipId)-1;
            }
            else if (equipName.equalsIgnoreCase(Language.Trunk) ||
            		 equipName.equalsIgnoreCase(Language.LanPort)) // 通配
            {
            	portId = 1;
            	if (equipId!=null)
            		lanId = Integer.parseInt(equipId)-1;
            }
            else if (equipName.equalsIgnoreCase(Language.Port))
            {
            	portId = Integer.parseInt(equipId)+1;	// TB位置＝ID+1
            }
            else if (equipName.equalsIgnoreCase(Language.Channel))
            {
            	chanId = Integer.parseInt(equipId)-1;
            }
		}

		// Parts left at -1 are omitted. "Remote Port:2 Channel:3" becomes dbId:1:3:2, and a bare
		// "Local" becomes dbId:0.
		String equipStructureId = serverAgent.dbId + "";	// 定位到Agent
		// 在Agent基础上继续定位
		equipStructureId += (siteId!=-1) ?	 (":"+siteId) : "";
		equipStructureId += (portId!=-1) ?	 (":"+portId) : "";
		equipStructureId += (oeId!=-1) ?	 (":"+oeId) : "";
		equipStructureId += (lanId!=-1) ?   (":"+lanId) : "";
		equipStructureId += (chanId!=-1) ?  (":"+chanId) : "";
		
		return getEquipment(equipStructureId);
	}
	


	@Override
	public JPanel getAlarmActivePanel() 
	{  
		// A new panel is built on every call.
		return new AlarmActive_Device(this); 
	}
	@Override
	public JPanel getAlarmPanel()
	{
		return new AlarmHistory_Device(this);
	}
	
	

	/**
	 * 检测设备alarmStatus警告信息，添加到设备报警事件向量vtAlarmEvents中
	 */
	protected Vector<NMSAlarmEventImpl> checkAlarmTypeMsg(Vector<NMSAlarmEventImpl> vtAlarmEvents, 
			AlarmNode deviceNode, int interfaceID, String location)
	{
		// 根据 entAlarmMonitoringStatus 来判断并获取报警信息
		String alarmStatus = agentNode.getMibPropertyValue(
				"entAlarmMonitoringStatus." + interfaceID);
		// An empty status adds no events.
		if (!alarmStatus.equals(""))
		{
			try
			{
				// A non-numeric status is caught and printed, leaving the vector as it was.
				int alarmNum = Integer.parseInt(alarmStatus);				
				// Bits 0x0002 through 0x0040 each add one warning, so a value of 6 adds messages
				// 21 and 22.
				if ((alarmNum&0x0002)==0x0002)
				{
					String msg = Language.AlarmMsg21_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
				if ((alarmNum&0x0004)==0x0004)
				{
					String msg = Language.AlarmMsg22_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
				if ((alarmNum&0x0008)==0x0008)
				{
					String msg = Language.AlarmMsg23_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
				if ((alarmNum&0x0010)==0x0010)
				{
					String msg = Language.AlarmMsg24_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
				if ((alarmNum&0x0020)==0x0020)
				{
					String msg = Language.AlarmMsg25_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
				if ((alarmNum&0x0040)==0x0040)
				{
					String msg = Language.AlarmMsg26_FMUX01APlus + ".";
					vtAlarmEvents.add(new NMSAlarmEventImpl(
							NMSAlarmEventImpl.SEVERITY_WARNING, msg, location, this));
				}
			}
			catch (Exception e) { Debug.print(e); }
		}
		
		// The caller's own vector is returned with the new events appended.
		return vtAlarmEvents;
	}
}
