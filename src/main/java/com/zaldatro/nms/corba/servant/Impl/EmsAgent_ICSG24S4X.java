/*
 * Checks one device's polled MIB values against its configured alarm switches and appends alarm
 * events to a caller-supplied vector, reusing the EmsAgent_IGS803 base for everything else. Static
 * template maps, shared by every instance of this class, are handed to the base constructor and
 * read back by the template getters. checkSeverityAlarmEvent walks fixed groups in order: two
 * power supplies, the device fault flag, 29 ports, 14 rings and three checks over 28 SFP entries,
 * all at rack, slot and side 0.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.RrdOperator;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_ICSG24S4X extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_ICSG24S4X(DbData.DbDataAgent dataAgent)
	{
		// The type name is chosen in order: one fixed string when Version.isNonLogo(), another
		// when Version.isNJ(), otherwise the name registered for code 93.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, 
			  Version.isNonLogo() ? "i24+4x10G" : Version.isNJ() ? "i24+4x10G_NJ" : NMSAgentImpl.getDeviceTypeName(93));
	}
	
	/**
	 * Builds from an existing agent; the template maps are not passed along on this path.
	 */
	public EmsAgent_ICSG24S4X(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	@Override
	public boolean isFunctionParameterBackup()
	{
		return false;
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
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		// Built once and used as the location text of every event raised below.
		String location = new StringBuilder("[").append(Language.AlarmLocationDevice.id).append("]").toString();
		int rack = 0;
		int slot = 0;
		int side = 0;
		
		//检查电源告警
		for (int i = 1; i <= 2; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, i);
			if (alarm.isEnable)
			{
				String[][] condition = {{new StringBuilder("iPower").append(i).append("Status").toString(), "off"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}
		
		//检查设备上报告警
		NMSDeviceAlarmImpl alarmFault = getAlarm(rack, slot, side, 9, 1);
		if (alarmFault.isEnable)
		{
			String[][] condition = {{"iFaultAlarmStatus", "on"}};
			addAlarmEvent(vtAlarmEvents, condition, alarmFault.getServerityObject(), location, Language.AlarmMsg131, "");
		}
		
		//检查端口状态告警, 端口状态为linkdown时告警
		int maxPort = 29;
		for (int i = 1; i <= maxPort; i++)
		{
			//屏蔽端口不告警
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
			boolean isLinkDown = isMibInCondition("iPortLink." + i, "linkDown");
			
			if (isEnabled && isLinkDown)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 49, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg164, i);
			}
			
			// Runs for every port whether it is disabled or its alarm is switched off, so the
			// interface state follows link-down even when no event is raised.
			setInterface(rack, slot, side, deviceType, 5, i, isLinkDown);
		}
		
		//检查ring状态不正常告警
		int ringNum = 14;
		String ringName = "u";
		// The ring OID prefix depends on the build: VERSION 2 or 5 reads iRingStatusHealthy.N, any
		// other value reads uRingStatusHealthy.N.
		if (Version.VERSION == 2 || Version.VERSION == 5)
			ringName = "i";
		for (int i = 1; i <= ringNum; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, i);
			if (alarm.isEnable)
			{
				String[][] condition = {{ringName + "RingStatusHealthy." + i, "fault"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, i);
			}
		}
		
		//检查光模块上行电平告警, 当告警参数为空时，需比较接收电平及灵敏度
		for (int i = 1; i <= 28; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			// A missing alarm entry ends the loop, so no later module is checked either.
			if (alarm == null)
				break;
			if (alarm.isEnable)
			{
				// A parse failure, such as a non-numeric reading or threshold, skips just this
				// module without raising an event.
				try
				{
					int iRX = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i)));
					// With an empty threshold the module's own sensitivity is used and only a
					// negative one counts: sensitivity -28 with power -30 alarms, sensitivity 0
					// never does. Otherwise power must be strictly below the threshold, so
					// threshold -25 with power -25 does not alarm.
					if (alarm.param.length() == 0)
					{
						int iSen = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + i)));
						if (iSen < 0 && iRX < iSen)
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
					}
					else
					{
						int iSen = Integer.parseInt(alarm.param);
						if (iRX < iSen)
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
					}
				}
				catch (Exception ex)
				{
				}
			}
		}
		
		//检查光模块下行电平告警
		for (int i = 1; i <= 28; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm == null)
				break;
			if (alarm.isEnable)
			{
				try
				{
					int iTX = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i)));
					// Unlike the check above this comparison is inclusive: threshold -20 and
					// reading -20 raise an event.
					if (iTX <= Integer.parseInt(alarm.param))
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, i);
				}
				catch (Exception ex)
				{
				}
			}
		}
		
		//检查温度告警
		for (int i = 1; i <= 28; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (alarm.isEnable)
			{
				try
				{
					int iTemperature = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + i)));
					// Also inclusive: a threshold of 70 with a reading of 70 raises an event.
					if (iTemperature >= Integer.parseInt(alarm.param))
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
				}
				catch (Exception ex)
				{
				}
			}
		}
	}
}
