/*
 * Models a switch family as a network-management agent that turns polled MIB values into alarm
 * events and inventory records. The constructors load a MIB template into two static maps, one
 * keyed by OID number and one by OID name, and the template getters read those maps.
 * checkSeverityAlarmEvent gets port counts from deviceType through getInterfaceNumUTP and
 * getInterfaceNumFiber. It then checks power, fault, port link, ring, PoE and SFP state, raising
 * each event only when getAlarm reports that alarm enabled. getInventory returns one record only
 * when getCardActive finds a non-empty hardware version.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_IGS803_NoPTP extends NMSAgentImpl 
{
	/**
	 * Static template maps shared by every instance of this class, filled through initMibTemplate
	 * by the one-argument constructor; subclasses pass their own maps to the four-argument
	 * constructor, so their templates do not land here.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_IGS803_NoPTP(DbData.DbDataAgent dataAgent)
	{
		// MIB file name is the name of device type 72 with slashes removed, plus "_NoPTP".
		super(dataAgent, NMSAgentImpl.getDeviceTypeName(72).replace("/","")+"_NoPTP");
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Used by subclasses: the caller supplies both the target maps and the MIB file name, so the
	 * loaded template goes into the caller's maps.
	 */
	public EmsAgent_IGS803_NoPTP(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum, HashMap<String, NMSMibPropImpl> hmByOidName, String mibFile)
	{
		super(dataAgent, mibFile);
		initMibTemplate(hmByOidNum, hmByOidName);
	}
	
	/**
	 * Builds from an existing agent and does not call initMibTemplate.
	 */
	public EmsAgent_IGS803_NoPTP(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public boolean isFunctionParameterBackup()
	{
		return true;
	}
	
	@Override
	public boolean isFunctionTopologyNetworkLink()
	{
		return true;
	}

	/**
	 * Fiber port count by deviceType; unknown types give 0, which makes every fiber loop in
	 * checkSeverityAlarmEvent run zero times. Fiber ports are indexed after the UTP ports.
	 */
	public int getInterfaceNumFiber()
	{
		switch(deviceType)
		{
			case 48  :
			case 73  :
				return 2;
			case 49  :
			case 72  :
			case 78  :
				return 3;
			case 75  :
				return 12;
			case 76  :
			case 77  :
			case 79  :
			case 84  :
				return 4;
			case 85  :
				return 28;
			default :
				return 0;
		}
	}

	/**
	 * UTP port count by deviceType; for type 72 this gives 8, so with its 3 fiber ports the fiber
	 * MIB indexes are 9 to 11.
	 */
	public int getInterfaceNumUTP()
	{
		switch(deviceType)
		{
			case 48  :
				return 3;
			case 49  :
				return 2;
			case 72  :
			case 75  :
			case 78  :
			case 79  :
				return 8;
			case 73  :
			case 77  :
			case 84  :
				return 4;
			case 76  :
				return 16;
			default :
				return 0;
		}
	}

	@Override
	public NMSMibPropImpl getMibTemplate(String name)
	{
		return hmTemplateMibPropsByOidNumber.get(name);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String name)
	{
		return hmTemplateMibPropsByOidName.get(name);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	public String getCardOidSuffix()
	{
		return getCardOidSuffix(null);
	}
	/**
	 * Empty suffix means OIDs such as "iHardWareVersion" are read with no index appended.
	 */
	public String getCardOidSuffix(AgentNode agentNode)
	{
		return "";
	}
	
	public boolean getCardActive()
	{
		return getCardActive(null);
	}
	/**
	 * Reads from the given node when one is passed, otherwise from this agent; a null or empty
	 * hardware version counts as inactive.
	 */
	public boolean getCardActive(AgentNode agentNode)
	{
		String propName = "iHardWareVersion.0";
		String hwVer = (agentNode == null)?getMibPropertyValue(propName):agentNode.getMibPropertyValue(propName);
		return ((hwVer == null || hwVer.equals(""))==false);
	}
	
	public int getCardLocalLinkNum()
	{
		return getCardLocalLinkNum(null);
	}
	/**
	 * Reports one local link whatever node is passed.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode)
	{
		return 1;
	}
		
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		int intPos;
		
		int intPortNumUtp    	= getInterfaceNumUTP();
		int intPortNumFiber  	= getInterfaceNumFiber();
		// Device type 78 checks three power supplies, every other type two.
		int intPsNum = (deviceType==78)?3:2;
		
		String strLocation = "["+Language.AlarmLocationDevice.id+"]";
		// Rack, card and shelf are fixed at 0; the fourth getAlarm argument selects the alarm
		// group used by each block below.
		int rack = 0, card = 0;
		int shelf = 0;
		
		for(intPos=1; intPos<=intPsNum; intPos++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack,card, shelf, 1, intPos);
			if(alarm.isEnable == false)
				continue;
			
			// Property name is built per supply, e.g. "iPower2Status" for intPos 2, paired with
			// the value "off".
			String[][] arrConditional = { 
				{"iPower"+intPos+"Status", "off"},
			};
			addAlarmEvent(vtAlarmEvents, arrConditional, alarm.getServerityObject(), strLocation, Language.AlarmMsg121, intPos);
		}
		
		NMSDeviceAlarmImpl alarm_fault = getAlarm(rack, card, shelf, 4, 1);
		if(alarm_fault.isEnable == true)
		{
			String[][] arrConditionalFault = { 
				{"iFaultAlarmStatus", "on"},
			};
			addAlarmEvent(vtAlarmEvents, arrConditionalFault, alarm_fault.getServerityObject(), strLocation, Language.AlarmMsg126);
		}
		
		for(intPos=1; intPos<=intPortNumUtp; intPos++)
		{
			// An event needs the port not disabled and the link down, but setInterface below runs
			// for every port so the interface state is updated even when the alarm is off.
			boolean isActive = isMibNotInCondition("iPortSpeedMode."+intPos, "disabled");
			boolean isDown = isMibInCondition("iPortSpeedCurrent."+intPos, "linkDown");
			if(isActive && isDown)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, card, shelf, 2, intPos);
				if(alarm.isEnable == true)
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg122, intPos);
				}
			}
			
			setInterface(rack, card, shelf, deviceType, 1, intPos, isDown);
		}
		
		for(intPos=1; intPos<=intPortNumFiber; intPos++)
		{
			// Fiber MIB index is offset by the UTP count: type 72, intPos 1 reads port 9.
			int intPort = intPos+intPortNumUtp;
			boolean isActive = isMibNotInCondition("iPortSpeedMode."+intPort, "disabled");
			boolean isDown = isMibInCondition("iPortSpeedCurrent."+intPort, "linkDown");
			if(isActive && isDown)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, card, shelf, 3, intPos);
				if(alarm.isEnable == true)
				{
					boolean isIGS803 = (deviceType==72);
					// Type 72 reports the fiber-relative number (1 in the example above); other
					// types report the absolute port (9).
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg123, (isIGS803?intPos:intPort));
				}
			}

			setInterface(rack, card, shelf, deviceType, 2, intPos, isDown);
		}
		
		// Ring property prefix is "u" by default and always for CTCU or CHT builds; only types 75
		// and 76 switch to "i" in other builds.
		String name = "u";
		
		if(Version.isCTCU() || Version.isCHT())	name= "u";
		else
			switch(deviceType)
			{
				case 75:
				case 76:
					name = "i";
					break;
			}
		
		// Ring count is half the total ports, capped at 5: type 73 gives (4+2)/2=3, type 72 gives
		// (8+3)/2=5, type 85 gives 28/2=14 cut to 5.
		int intRingNum = (intPortNumUtp + intPortNumFiber)/2;
		
		if(intRingNum>5)
			intRingNum=5;

		for(intPos=1; intPos<=intRingNum; intPos++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, card, shelf, 7, intPos);
			if(alarm.isEnable == true)
			{
				String[][] arrConditionalRingStatus = { {name+"RingStatusHealthy."+intPos, "fault"}};
				addAlarmEvent(vtAlarmEvents, arrConditionalRingStatus, alarm.getServerityObject(), strLocation, Language.AlarmMsg129, intPos);
			}
		}
		
		// PoE checks run only when iPowerManagerMode is not in the empty condition.
		boolean isConfigPoE = isMibNotInCondition("iPowerManagerMode", "");

		if(isConfigPoE)
		{
			for(intPos=1; intPos<=intPortNumUtp; intPos++)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack,  card, shelf, 5, intPos);
				if(alarm.isEnable)
				{
					boolean isEnablePort = isMibNotInCondition("iPortPoEMode."+intPos, "disabled");
					
					if(isEnablePort)
					{	
						String value = getMibPropertyValue("iPoEpdPortStatus."+intPos);
						// Matches by substring on the PD port status text; the next loop does the
						// same for "PD overload".
						if(value.contains("budget exceeded"))
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg127, intPos);
					}
				}
			}
			
			for(intPos=1; intPos<=intPortNumUtp; intPos++)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack,  card, shelf, 6, intPos);
				if(alarm.isEnable)
				{
					boolean isEnablePort = isMibNotInCondition("iPortPoEMode."+intPos, "disabled");
					if(isEnablePort)
					{
						String value = getMibPropertyValue("iPoEpdPortStatus."+intPos);
						if(value.contains("PD overload"))
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg128, intPos);
					}
				}
			}
		}
		
		for(intPos=1; intPos<=intPortNumFiber; intPos++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, card, shelf, 13, intPos);
			// A null alarm ends the loop, so later fiber ports are not checked either.
			if(alarm == null)
				break;
			
			if(alarm.isEnable)
			{
				try
				{
					boolean isIGS803 = (deviceType==72);
					int intPort = intPos+intPortNumUtp;
					// Units are stripped and the rest parsed as an int; a parse failure throws
					// into the empty catch, so that port silently gets no alarm.
					int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+intPort)));
					
					// With no configured threshold the device's own sensitivity is used, and only
					// if negative: sensitivity -20 and power -23 raise the alarm. Otherwise the
					// param is the threshold: power -25 against -24 raises it.
					if(alarm.param.length()==0)
					{
						int rxSh = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."+intPort)));//read rx sensitivity
						if(rxSh<0 && rxPower<rxSh)
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg134, (isIGS803?intPos:intPort));
					}
					else
					{
						int alarmValue = Integer.parseInt(alarm.param);
						if(rxPower<alarmValue)
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg134, (isIGS803?intPos:intPort));
					}
				}
				catch(Exception e)
				{
				}
			}
		}	

		for(intPos=1; intPos<=intPortNumFiber; intPos++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack,  card, shelf, 12, intPos);
			if(alarm == null)
				break;
			
			if(alarm.isEnable)
			{
				try
				{
					boolean isIGS803 = (deviceType==72);
					int intPort = intPos+intPortNumUtp;
					int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+intPort)));
					
					int alarmValue = Integer.parseInt(alarm.param);
					// Uses <= where the group-13 check uses <, so power exactly equal to the
					// threshold raises this alarm.
					if(rxPower<=alarmValue)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg135, (isIGS803?intPos:intPort));
				}
				catch(Exception e)
				{
				}
			}
		}

		for(intPos=1; intPos<=intPortNumFiber; intPos++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, card, shelf, 14, intPos);
			if(alarm.isEnable == true)
			{
				try
				{
					boolean isIGS803 = (deviceType==72);
					int intPort = intPos+intPortNumUtp;
					int temperature = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."+intPort)));
					int alarmValue = Integer.parseInt(alarm.param);
					
					// Raises at or above the configured temperature; a non-numeric param or
					// reading ends up in the empty catch.
					if(temperature>=alarmValue)
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocation, Language.AlarmMsg118, (isIGS803?intPos:intPort));
					}
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		// Stays empty when the card is not active.
		Vector<ServerInventoryInfo> vtCardMIB = new  Vector<ServerInventoryInfo>();
		
		if(getCardActive())
		{
			String oid;
			String location = "["+Language.AlarmLocationDevice.id+"]";
			String oidSuffix = getCardOidSuffix();
			
			ServerInventoryInfo info = new ServerInventoryInfo();
			//型號
			oid = "iModelType"+oidSuffix;
			// Calls toUpperCase on the result, so a null model value would throw here.
			info.type = getMibPropertyValue(oid).toUpperCase();
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location  = location;
			//Hardware  Firmware
			oid = "iHardWareVersion"+oidSuffix;
			info.hw = getMibPropertyValue(oid);
			
			oid = "iSoftWareVersion"+oidSuffix;
			// Double quotes are stripped from the firmware string.
			info.fw = getMibPropertyValue(oid).replace("\"","");
			
			info.sn = "";
			info.alias = "";
			
			vtCardMIB.add(info);
		}
		return vtCardMIB;
	}
}
