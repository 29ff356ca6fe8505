/*
 * Implements the IGS803 switch agent, whose behaviour is chosen by the numeric deviceType.
 * Construction passes a MIB file name and a pair of template maps to initMibTemplate, and the
 * getters read the same static maps. Per-type port counts drive checkSeverityAlarmEvent, which
 * compares polled MIB values with the enabled alarm entries, adds events and updates interface
 * link state. The card helpers decide which OID names are read for activity, versions and model.
 * getInventory uses them to report the device as a single entry.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

/**
 *
 * EmsAgentIGS803
 * 
 */
public class EmsAgentIGS803 extends NMSAgentImpl
{
	// ---------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Static, so all IGS803 agents share one template set; subclasses use the four-argument
	 * constructor to supply their own maps instead.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	// ---------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------
	public EmsAgentIGS803(DbData.DbDataAgent dataAgent)
	{
		// The MIB file name is the IGS803 device name without slashes, with "_NJ" appended in NJ
		// builds.
		super(dataAgent, NMSAgentImpl.DEVICENAME_IGS803.replace("/", "") + (MakeVersion.isVersionNJ() ? "_NJ" : ""));
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Lets a subclass supply its own map pair and file name, so its templates do not mix with the
	 * IGS803 ones.
	 */
	public EmsAgentIGS803(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum,
			HashMap<String, NMSMibPropImpl> hmByOidName, String mibFileName)
	{
		super(dataAgent, mibFileName);
		initMibTemplate(hmByOidNum, hmByOidName);
	}
	
	public EmsAgentIGS803(NMSAgentImpl nmsAgentImpl)
	{
		super(nmsAgentImpl);
	}
	
	// ---------------------------------------------------------------------------
	// Special Methods
	// ---------------------------------------------------------------------------
	public int getInterfaceNumFiber()
	{
		// Counts fiber ports per device type; unlisted types have none, so every fiber loop in
		// checkSeverityAlarmEvent is skipped for them.
		switch(deviceType)
		{
		case 48:
		case 73:
		case 86:
		case 92:
			return 2;
		case 49:
		case 72:
		case 78:
			return 3;
		case 75:
			return 12;
		case 76:
		case 77:
		case 79:
		case 84:
			return 4;
		case 85:
			return 28;
		case 87:
			return 1;
		default:
			return 0;
		}
	}
	
	public int getInterfaceNumUTP()
	{
		// Counts copper ports per device type. Fiber ports follow them in the MIB index, so with 8
		// UTP ports the first fiber port is index 9.
		switch(deviceType)
		{
		case 48:
			return 3;
		case 49:
			return 2;
		case 72:
		case 75:
		case 78:
		case 79:
		case 86:
		case 90:
		case 92:
			return 8;
		case 73:
		case 77:
		case 84:
			return 4;
		case 76:
			return 16;
		case 87:
			return 5;
		case 91:
			return 10;
		default:
			return 0;
		}
	}

	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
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
	
	public String getCardOidSuffix(AgentNode agentNode)
	{
		return "";
	}
		
	public String getCardOidPrefix()
	{
		return getCardOidPrefix(null);
	}

	/**
	 * A null node means this agent's own deviceType; otherwise the node's server agent type
	 * decides. Only types 86 and 87 get a prefix, "ctc" in CTCU or CHT builds and "cpe" in all
	 * others.
	 */
	public String getCardOidPrefix(AgentNode agentNode)
	{
		int typeDvc;
		
		if(agentNode==null)
		{
			typeDvc = deviceType;
		}
		else
		{
			typeDvc = agentNode.serverAgent.deviceType;
		}
		
		switch(typeDvc)
		{
		case 86:
		case 87:
			return (MakeVersion.isVersionCTCU() || MakeVersion.isVersionCHT() ? "ctc" : "cpe");
		default:
			return "";
		}
	}
	
	public boolean getCardActive()
	{
		return getCardActive(null);
	}
	
	/**
	 * The card counts as active when the chosen version property is non-null and non-empty. Types
	 * 86 and 87 read the prefixed SoftWareVersion.0, and all other types read iHardWareVersion.0.
	 */
	public boolean getCardActive(AgentNode agentNode)
	{
		String propName;
		int typeDvc;
		
		if(agentNode==null)
		{
			typeDvc = deviceType;
		}
		else
		{
			typeDvc = agentNode.serverAgent.deviceType;
		}

		switch(typeDvc)
		{
		case 86:
		case 87:
			propName = getCardOidPrefix(agentNode) + "SoftWareVersion.0";
			break;
		default:
			propName = "iHardWareVersion.0";
		}
		
		// Reads from the node's own properties when a node is given, so the answer reflects that
		// card rather than this agent.
		String hwVer = agentNode==null ? getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName);

		if(hwVer==null || hwVer.equals("")) return false;

		return true;
	}

	public int getCardLocalLinkNum()
	{
		return getCardLocalLinkNum(null);
	}
	
	public int getCardLocalLinkNum(AgentNode agentNode)
	{
		return 1;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		// For example, type 78 has 8 UTP ports, 3 fiber ports and 3 power inputs, so the fiber
		// ports are MIB indexes 9 to 11.
		int interfaceNumUTP = getInterfaceNumUTP();
		int interfaceNumFiber = getInterfaceNumFiber();
		int interfaceNumPower = 2;
		String strLocation = "[" + Language.AlarmLocationDevice.id + "]";		
		int slotNo = 0, cardNo = 0, oidIndex = 0;
		NMSDeviceAlarmImpl agentAlarm;
		
		// device type 78 has a third power input
		if(deviceType==78) interfaceNumPower = 3;
		
		// Each power input i maps to alarm type 1, subtype i, and raises an event when
		// iPower<i>Status is "off".
		for(int i=1; i<=interfaceNumPower; i++)
		{
			// Alarm Type = 1 and Alarm Subtype = i
			agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 1, i);
			
			if(agentAlarm.isEnable)
			{
				String[][] condition1 = { { ("iPower" + i + "Status"), "off" } };
				addAlarmEvent(vtAlarmEvents, condition1, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg121, i);
			}
		}
		
		// Alarm Type = 4
		agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 4, 1);
		
		if(agentAlarm.isEnable)
		{
			String[][] condition2 = { { "iFaultAlarmStatus", "on" } };
			addAlarmEvent(vtAlarmEvents, condition2, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg126);
		}
		
		for(int i=1; i<=interfaceNumUTP; i++)
		{
			String speedMode = "iPortSpeedMode." + i;
			String speedCurrent = "iPortSpeedCurrent." + i;
			// A port alarms only when it is not administratively disabled and currently reports
			// linkDown.
			boolean isEnabled = isMibNotInCondition(speedMode, "disabled");
			boolean isLinkDown = isMibInCondition(speedCurrent, "linkDown");
			
			// Alarm Type = 2
			if(isEnabled && isLinkDown)
			{
				agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 2, i);	
				
				if(agentAlarm.isEnable)
				{
					addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg122, i);
				}
			}
			
			// Link state is recorded for every port, whether or not the alarm is enabled; copper
			// ports use kind 1.
			setInterface(slotNo, cardNo, oidIndex, deviceType, 1, i, isLinkDown);
		}
		
		for(int i=1; i<=interfaceNumFiber; i++)
		{
			// j is the MIB index, offset past the copper ports, while i stays the fiber-local
			// alarm subtype.
			int j = interfaceNumUTP + i;
			String speedMode = "iPortSpeedMode." + j;
			String speedCurrent = "iPortSpeedCurrent." + j;
			boolean isEnabled = isMibNotInCondition(speedMode, "disabled");
			boolean isLinkDown = isMibInCondition(speedCurrent, "linkDown");
			
			// Alarm Type = 3
			if(isEnabled && isLinkDown)
			{
				agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 3, i);	
				
				if(agentAlarm.isEnable)
				{
					// device type 72 numbers its fiber ports from 1
					boolean isCIS5312 = deviceType==72;
					// Reported port number: type 72 has 8 UTP ports, so its fiber port 2 is
					// reported as 2, while other types report MIB index 10.
					addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg123, (isCIS5312 ? i : j));
				}
			}
			
			// Fiber ports use kind 2 and the fiber-local index i, not the MIB index j.
			setInterface(slotNo, cardNo, oidIndex, deviceType, 2, i, isLinkDown);
		}
		
		// Ring status OIDs start with "u" in CTCU or CHT builds and with "i" otherwise.
		String iRingStatusKey = "u";
		if(!MakeVersion.isVersionCTCU() && !MakeVersion.isVersionCHT()) iRingStatusKey = "i";
		
		// One ring per two ports, capped at 5. For example, type 76 has 16+4=20 ports, giving 10,
		// which is cut to 5; type 48 has 3+2=5 ports, giving 2.
		int maxRingNum = (interfaceNumUTP + interfaceNumFiber) / 2;
		if(maxRingNum > 5) maxRingNum = 5;
		
		for(int i=1; i<=maxRingNum; i++)
		{	
			// Alarm Type = 7
			agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 7, i);
			
			if(agentAlarm.isEnable)
			{
				String[][] condition7 = { { (iRingStatusKey+"RingStatusHealthy." + i), "fault" } };					
				addAlarmEvent(vtAlarmEvents, condition7, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg129, i);
			}			
		}
		
		// PoE checks run only when iPowerManagerMode has a non-empty value.
		boolean isPoE = isMibNotInCondition("iPowerManagerMode", "");
		
		if(isPoE)
		{
			// Alarm Type = 5
			for(int i=1; i<=interfaceNumUTP; i++)
			{
				agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 5, i);	
				
				if(agentAlarm.isEnable)
				{
					boolean isEnable = isMibNotInCondition("iPortPoEMode." + i, "disabled");
					
					if(isEnable)
					{
						String propValue = getMibPropertyValue("iPoEpdPortStatus." + i);
						// A substring match on the PD port status is used, so extra text around
						// "budget exceeded" still triggers the alarm.
						if(propValue.contains("budget exceeded"))
							addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg127, i);
					}
				}				
			}
			
			// Alarm Type = 6
			for(int i=1; i<=interfaceNumUTP; i++)
			{
				agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 6, i);	
				
				if(agentAlarm.isEnable)
				{
					boolean isEnable = isMibNotInCondition("iPortPoEMode." + i, "disabled");	
					
					if(isEnable)
					{
						String propValue = getMibPropertyValue("iPoEpdPortStatus." + i);
						if(propValue.contains("PD overload"))
							addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg128, i);
					}
				}
			}
		}
		
		// Alarm Type = 13
		for(int i=1; i<=interfaceNumFiber; i++)
		{
			// A null alarm entry stops checking the remaining fiber ports for this type.
			agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 13, i);	
			
			if(agentAlarm==null)
			{
				break;
			}
			
			if(agentAlarm.isEnable)
			{
				try
				{	
					boolean isCIS5312 = deviceType==72;
					int j = i + interfaceNumUTP;
					String iSfpRXPowerKey = "iSfpRXPower." + j;					
					// The unit is stripped before parsing. A non-integer value throws, and the
					// empty catch then skips this port only.
					String iSfpRXPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(iSfpRXPowerKey));				
					int rxPower = Integer.parseInt(iSfpRXPower);
					
					// With no configured threshold, the SFP's own RX sensitivity is used, and only
					// when it is negative. For example, a sensitivity of -20 and a power of -25
					// raise the alarm.
					if(agentAlarm.param.length()==0)
					{
						String iSfpRXSensitivityKey = "iSfpRXSensitivity." + j;
						String iSfpRXSensitivity = RrdOperator.removeOidValueUnit(getMibPropertyValue(iSfpRXSensitivityKey));					
						int rxSensitivity = Integer.parseInt(iSfpRXSensitivity);
											
						if(rxSensitivity < 0 && rxPower < rxSensitivity)
						{
							addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg134, (isCIS5312 ? i : j));
						}
					}
					else
					{					
						// A configured threshold uses a strict comparison: a power of -25 against
						// a threshold of -25 does not alarm here.
						int rxPowerTH = Integer.parseInt(agentAlarm.param);
						
						if(rxPower < rxPowerTH)
						{
							addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg134, (isCIS5312 ? i : j));
						}
					}
				}
				catch(Exception ex)
				{
				}
			}
		}
		
		// Alarm Type = 12
		for(int i=1; i<=interfaceNumFiber; i++)
		{
			agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 12, i);	
			
			if(agentAlarm==null)
			{
				break;
			}
			
			if(agentAlarm.isEnable)
			{
				try
				{	
					boolean isCIS5312 = deviceType==72;
					int j = i + interfaceNumUTP;
					String iSfpRXPowerKey = "iSfpRXPower." + j;					
					String iSfpRXPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(iSfpRXPowerKey));				
					int rxPower = Integer.parseInt(iSfpRXPower);					
					int rxPowerTH = Integer.parseInt(agentAlarm.param);
					
					// Unlike type 13, this check includes equality and always needs a numeric
					// param; an empty param fails parsing, so nothing is raised.
					if(rxPower <= rxPowerTH)
					{
						addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg135, (isCIS5312 ? i : j));
					}					
				}
				catch(Exception ex)
				{
				}
			}
		}
		
		// Alarm Type = 14
		for(int i=1; i<=interfaceNumFiber; i++)
		{
			agentAlarm = getAlarm(slotNo, cardNo, oidIndex, 14, i);	
			
			if(agentAlarm.isEnable)
			{
				try
				{
					boolean isCIS5312 = deviceType==72;
					int j = i + interfaceNumUTP;
					String iSfpTemperatureKey = "iSfpTemperature." + j;					
					String iSfpTemperature = RrdOperator.removeOidValueUnit(getMibPropertyValue(iSfpTemperatureKey));
					int temperature = Integer.parseInt(iSfpTemperature);					
					int temperatureTH = Integer.parseInt(agentAlarm.param);
					
					// Temperature alarms when it reaches or exceeds the param, so a reading of 70
					// against a threshold of 70 raises the event.
					if(temperature >= temperatureTH)
					{
						addAlarmEvent(vtAlarmEvents, agentAlarm.getServerityObject(), strLocation, Language.AlarmMsg118, (isCIS5312 ? i : j));
					}
				}
				catch(Exception ex)
				{
				}
			}
		}		
	}
	
	/**
	 * Types 86 and 87 read the prefixed ChipRevision.0 instead of iHardWareVersion.0.
	 */
	private String getHWVer()
	{
		String hwVer = "";
		
		switch(deviceType)
		{
		case 86:
		case 87:
			hwVer = getCardOidPrefix() + "ChipRevision.0";
			break;			
		default:
			hwVer = "iHardWareVersion.0";
		}
		
		return getMibPropertyValue(hwVer);		
	}
	
	private String getFWVer()
	{
		String fwVer = "";
		
		switch(deviceType)
		{
		case 86:
		case 87:
			fwVer = getCardOidPrefix() + "SoftWareVersion.0";
			break;
		default:
			fwVer = "iSoftWareVersion.0";
		}
		
		return getMibPropertyValue(fwVer);
	}
	
	/**
	 * Types 86 and 87 report fixed model names; all others read iModelType.0 from the device.
	 */
	private String getModelType()
	{
		switch(deviceType)
		{
		case 86:
			return DEVICENAME_GSW3208M2;
		case 87:
			return DEVICENAME_GSW1005MS;
		default:
			return getMibPropertyValue("iModelType.0");
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		String strLocation = "[" + Language.AlarmLocationDevice.id + "]";
		
		// An inactive card yields an empty vector; otherwise exactly one entry describes the whole
		// device.
		if(this.getCardActive()) // Server alive or not
		{
			ServerInventoryInfo serverItem = new ServerInventoryInfo();
			serverItem.type = this.getModelType().toUpperCase();
			serverItem.agentId = this.dbId;
			serverItem.name = this.name;
			serverItem.ip = this.ipAddress;
			serverItem.location = strLocation;
			serverItem.hw = this.getHWVer();
			// Double quotes are stripped from the firmware string before it is stored.
			serverItem.fw = this.getFWVer().replace("\"", "");
			serverItem.sn = "None";
			serverItem.alias = "";
			vtCardMIB.add(serverItem);
		}
		
		return vtCardMIB;
	}
	
}
