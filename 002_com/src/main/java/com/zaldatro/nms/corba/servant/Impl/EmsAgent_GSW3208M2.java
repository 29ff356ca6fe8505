/*
 * Raises alarm events and sets the device time for a switch agent, reusing EmsAgent_IGS803 with
 * its own static MIB template maps, which the DbDataAgent constructor passes in.
 * checkSeverityAlarmEvent runs four scans in order: one device-wide fiber link alarm, UTP port
 * status, fiber port status and SFP readings, each appending to the caller's vector. getTime and
 * setTimeNtp resolve OIDs through getMibTemplateByName with a "ctc" or "cpe" name prefix chosen by
 * Version.isCTCU(), so both depend on the template maps holding names with that prefix.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.util.RrdOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_GSW3208M2 extends EmsAgent_IGS803
{
	/**
	 * Static, so one pair of maps is shared by every instance of this class: this one is keyed by
	 * OID number, the next by OID name.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_GSW3208M2(DbData.DbDataAgent agent)
	{
		super(agent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_GSW3208M2);
	}

	public EmsAgent_GSW3208M2(NMSAgentImpl agent)
	{
		super(agent);
	}

	@Override
	public boolean isFunctionTimeNtp()
	{
		return true;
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
		String oidCard = getCardOidPrefix();
		int utpNum = getInterfaceNumUTP();
		int fibreNum = getInterfaceNumFiber();
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		int rack = 0, slot = 0, side = 0;
		
		// a single device link-down alarm is raised for the first alarm-enabled fiber port that is down
		for (int i = 1; i <= fibreNum; i++)
		{
			// A port counts here only if SystemPortAlarmEnabled reads "true" and PortLink is not
			// "linkUp". The alarm is always looked up as type 9, index 1, whichever port triggered
			// it.
			String oidPortLinkTrap = oidCard + "SystemPortAlarmEnabled." + (i + utpNum);
			boolean linkTrap = isMibInCondition(oidPortLinkTrap, "true");
			
			String oidPortLinkStatus = oidCard + "PortLink." + (i + utpNum);
			boolean linkDown = isMibNotInCondition(oidPortLinkStatus, "linkUp");
			
			if (linkTrap && linkDown)
			{
				NMSDeviceAlarmImpl alarmLinkTrap = getAlarm(rack, slot, side, 9, 1);
				if (alarmLinkTrap.isEnable)
				{
					addAlarmEvent(vtAlarmEvents, alarmLinkTrap.getServerityObject(), location, Language.AlarmMsg131, "");
					// Leaving the loop limits this scan to one event. If the alarm is disabled,
					// the loop goes on and finds the same disabled alarm for every later port.
					break;
				}
			}
		}
		
		for (int p = 1; p <= utpNum; p++)
		{
			String oidPortAdminStatus = oidCard + "PortSpeedMode." + p;
			// A port counts as up when PortSpeedMode is not "disabled", and as down when PortLink
			// is not "linkUp"; it is then recorded as interface type 1 whether or not an alarm
			// fires.
			boolean adminUp = isMibNotInCondition(oidPortAdminStatus, "disabled");
			
			String oidPortLinkStatus = oidCard + "PortLink." + p;
			boolean linkDown = isMibNotInCondition(oidPortLinkStatus, "linkUp");
			
			if (adminUp && linkDown)
			{
				NMSDeviceAlarmImpl alarmPortStatus = getAlarm(rack, slot, side, 2, p);
				if (alarmPortStatus.isEnable)
					addAlarmEvent(vtAlarmEvents, alarmPortStatus.getServerityObject(), location, Language.AlarmMsg122, p);
			}
			
			setInterface(rack, slot, side, deviceType, 1, p, linkDown);
		}
		
		for (int i = 1; i <= fibreNum; i++)
		{
			// The MIB index is offset by the UTP count while the alarm and interface index stay
			// local: with 8 UTP ports, fiber 2 reads PortLink.10, uses alarm (3, 2) and is
			// reported as port 10.
			String oidPortAdminStatus = oidCard + "PortSpeedMode." + (i + utpNum);
			boolean adminUp = isMibNotInCondition(oidPortAdminStatus, "disabled");
			
			String oidPortLinkStatus = oidCard + "PortLink." + (i + utpNum);
			boolean linkDown = isMibNotInCondition(oidPortLinkStatus, "linkUp");

			if (adminUp && linkDown)
			{
				NMSDeviceAlarmImpl alarmPortStatus = getAlarm(rack, slot, side, 3, i);
				if (alarmPortStatus.isEnable)
					addAlarmEvent(vtAlarmEvents, alarmPortStatus.getServerityObject(), location, Language.AlarmMsg123, i + utpNum);
			}
			
			setInterface(rack, slot, side, deviceType, 2, i, linkDown);
		}
		
		for (int i = 1; i <= fibreNum; i++)
		{
			// Each SFP reading has its unit stripped before the alarm's own check decides. Types
			// 12, 13 and 14 use the local fiber index, and the message carries the offset port
			// number.
			String modLevel = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpRxPower." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmRxLow = getAlarm(rack, slot, side, 12, i);
			if (alarmRxLow.isFiberRxPowerLow(modLevel))
				addAlarmEvent(vtAlarmEvents, alarmRxLow.getServerityObject(), location, Language.AlarmMsg135, i + utpNum);
			
			String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpRxSensitivity." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmRxError = getAlarm(rack, slot, side, 13, i);
			if (alarmRxError.isFiberRxPowerError(modLevel, rxSens))
				addAlarmEvent(vtAlarmEvents, alarmRxError.getServerityObject(), location, Language.AlarmMsg134, i + utpNum);

			String temperature = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpTemperature." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmTemp.isEnableAndValueEqualLargerThanParam(temperature))
				addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, i + utpNum);
		}
	}
	
	/**
	 * Reads the scalar instance (.0) of the system time OID in one SNMP get and returns its value
	 * string as received, or null when the get returns no results.
	 */
	public String getTime(SnmpHelper snmp)
	{
		String prefix = Version.isCTCU() ? "ctc" : "cpe";

		String[] oids = {
			getMibTemplateByName(prefix + "SystemTime").oid + ".0"
		};
		
		MibParameter[] results = snmp.getOids(oids);
		
		if (results == null)
			return null;
			
		return results[0].value;
	}
	
	/**
	 * Converts the requested UTC offset into the device's timezone value, then writes timezone,
	 * NTP mode 1 and the NTP server address in one SNMP set. It returns COMPLETED once that set
	 * has been issued.
	 */
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timezone, String ntp)
	{
		String prefix = Version.isCTCU() ? "ctc" : "cpe";
		
		HashMap<Integer, Integer> hmZones = new HashMap<Integer, Integer> ();	// key => 与UTC时间相比的时差(hhmm); value => 设备设定值
		hmZones.put(-1200, -7200);
		hmZones.put(-1100, -6600);
		hmZones.put(-1000, -6000);
		hmZones.put(-900, -5400);
		hmZones.put(-800, -4800);
		hmZones.put(-700, -4200);
		hmZones.put(-600, -3600);
		hmZones.put(-500, -3000);
		hmZones.put(-430, -2700);
		hmZones.put(-400, -2400);
		hmZones.put(-300, -1800);
		hmZones.put(-200, -1200);
		hmZones.put(-100, -600);
		hmZones.put(0, 1);
		hmZones.put(100, 600);
		hmZones.put(200, 1200);
		hmZones.put(300, 1800);
		hmZones.put(330, 2100);
		hmZones.put(400, 2400);
		hmZones.put(430, 2700);
		hmZones.put(500, 3000);
		hmZones.put(530, 3300);
		hmZones.put(545, 3455);
		hmZones.put(600, 3600);
		hmZones.put(630, 3900);
		hmZones.put(700, 4200);
		hmZones.put(800, 4800);
		hmZones.put(900, 5400);
		hmZones.put(930, 5700);
		hmZones.put(1000, 6000);
		hmZones.put(1100, 6600);
		hmZones.put(1200, 7200);
		hmZones.put(1300, 7800);
		
		// An offset missing from the table is treated as 0: 123 is not a key, so it becomes 0 and
		// the device receives 1, while a listed offset such as 530 sends 3300.
		if (!hmZones.containsKey(timezone))
			timezone = 0;
		
		int zone = hmZones.get(timezone).intValue();
		
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		lsOids.add(new MibParameter(getMibTemplateByName(prefix + "Timezone").oid + ".0", "" + zone, 2));	// TimeZone setup.
		lsOids.add(new MibParameter(getMibTemplateByName(prefix + "NtpMode").oid + ".0", "1", 2));			// NTP mode.
		// The server address goes to instance .1, whereas timezone and mode use the scalar
		// instance .0, and it carries a different value type code from those two.
		lsOids.add(new MibParameter(getMibTemplateByName(prefix + "NtpServerAddress").oid + ".1", "" + ntp, 4));	// NTP server.
		
		MibParameter[] oids = lsOids.toArray(new MibParameter[0]);
		
		snmp.setMibOids(oids);
		
		return TimeConfig.Status.COMPLETED;
	}
}
