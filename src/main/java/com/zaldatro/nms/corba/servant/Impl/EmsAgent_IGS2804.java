/*
 * Evaluates one device's polled MIB values against its alarm switches and adds the resulting
 * events to the vector passed in, inheriting the rest of its behaviour from EmsAgent_IGS803. Its
 * own static template maps are shared by all instances, supplied to the base constructor and read
 * by the template getters. checkSeverityAlarmEvent runs fixed groups in order: two power supplies,
 * the fault flag, 29 ports, 14 rings, then three checks over 28 SFP entries, every event placed at
 * rack, slot and side 0.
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

public class EmsAgent_IGS2804 extends EmsAgent_IGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_IGS2804(DbData.DbDataAgent dataAgent)
	{
		// Both branding flags select the same fixed name; only the default case looks up the name
		// registered for code 95.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, Version.isNonLogo() ? "I28G4Combo" : Version.isNJ() ? "I28G4Combo" : NMSAgentImpl.getDeviceTypeName(95));
	}
	
	/**
	 * Wraps an existing agent; this constructor does not supply the template maps.
	 */
	public EmsAgent_IGS2804(NMSAgentImpl agent)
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
		// Computed once and shared as the location of every event in this method.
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
			
			// Called for all 29 ports regardless of the disabled setting or alarm switch, so
			// interface state reflects link-down even without an event.
			setInterface(rack, slot, side, deviceType, 5, i, isLinkDown);
		}
		
		//检查ring状态不正常告警
		int ringNum = 14;
		String ringName = "u";
		// VERSION 2 or 5 reads iRingStatusHealthy.N; any other build reads uRingStatusHealthy.N.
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
			// The first missing alarm entry stops the loop, leaving the remaining modules
			// unchecked.
			if (alarm == null)
				break;
			if (alarm.isEnable)
			{
				// If a reading or threshold does not parse, this module is skipped silently.
				try
				{
					int iRX = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i)));
					// An empty threshold falls back to the module's sensitivity, which must be
					// negative: sensitivity -28 and power -30 alarm, sensitivity 0 never alarms. A
					// set threshold needs power strictly lower, so -25 against -25 is quiet.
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
					// This comparison includes equality: threshold -20 and reading -20 alarm.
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
					// Equality alarms here too: threshold 70 and reading 70 raise an event.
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
