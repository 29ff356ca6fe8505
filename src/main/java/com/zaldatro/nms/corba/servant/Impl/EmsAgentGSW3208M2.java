/*
 * Turns port link and optical-module readings for another switch model into alarm events, with its
 * own static template maps passed to the parent agent. checkSeverityAlarmEvent runs four passes in
 * order. The first is a single system-level fiber link alarm, then per-port copper and fiber
 * link-down alarms that also record each port's state through setInterface. The last pass runs
 * receive power, sensitivity and temperature checks on each fiber port.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentGSW3208M2 extends EmsAgentIGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String,NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String,NMSMibPropImpl>();
	
	public EmsAgentGSW3208M2(DbData.DbDataAgent dbDataAgent )
	{
		// Hands the class's own maps and device name to the parent, so templates land in these
		// tables.
		super( dbDataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, DEVICENAME_GSW3208M2);
	}


	/**
	 * Builds from an existing agent without passing maps or a device name.
	 */
	public EmsAgentGSW3208M2( NMSAgentImpl NMSAgent )
	{
		super( NMSAgent );
	}
	
	public NMSMibPropImpl getMibTemplate(String oidNumber)
	{
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName)
	{
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	public NMSMibPropImpl[] getMibTemplates()
	{		
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		boolean isEnabled, isLinkDown;
		String Device_MIB_PREFIX = getCardOidPrefix();
		int interfaceNumUTP = getInterfaceNumUTP();
		int interfaceNumFiber = getInterfaceNumFiber();

		int racknumber = 0;
		int slotnumber = 0;
		int port = 0;
		
		String Location = "[" + Language.AlarmLocationDevice.id + "]";
		NMSDeviceAlarmImpl alarm = null;
		// system fiber link alarm: raised once for the first alarmed fiber port that is down
		for( int i = 1; i <= interfaceNumFiber; i++ )
		{
			// Unlike the per-port passes, this one tests SystemPortAlarmEnabled for true instead
			// of PortSpeedMode, and still uses the shifted fiber index.
			isEnabled = isMibInCondition(Device_MIB_PREFIX + "SystemPortAlarmEnabled." + ( i + interfaceNumUTP ), "true"); // port alarm enabled
			isLinkDown = isMibNotInCondition(Device_MIB_PREFIX + "PortLink." + ( i + interfaceNumUTP ), "linkUp"); // linkUp		
			if (isEnabled && isLinkDown)
			{
				// Always asks for kind 9 at index 1, whichever fiber port is down. The break sits
				// inside the enable test, so when that alarm is disabled every fiber port is
				// checked and nothing is added.
				alarm = getAlarm( racknumber, slotnumber, port, 9, 1);
				if (alarm.isEnable)
				{
					// The port argument is an empty string because this alarm stands for the whole
					// system, not one port.
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg131, "");
					break;
				}
			}
		}
		//UTP Port
		for( int i = 1; i <= interfaceNumUTP; i++ )
		{			
			isEnabled = isMibNotInCondition(Device_MIB_PREFIX + "PortSpeedMode." + i, "disabled"); // enabled (recv and xmit)
			isLinkDown = isMibNotInCondition(Device_MIB_PREFIX + "PortLink." + i , "linkUp"); // linkUp
			Location = "[" + Language.AlarmLocationDevice.id + "]";
			if (isEnabled && isLinkDown)
			{	
				// Kind 2 with the copper port number; rack, slot and port stay 0 throughout.
				alarm = getAlarm(racknumber, slotnumber, port, 2,i );
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location , Language.AlarmMsg122, i);
			}
			// Records every copper port as interface kind 1, whether or not an alarm was raised.
			this.setInterface(racknumber, slotnumber, port, this.deviceType,1,i, isLinkDown);
		}
		//FIBER Port
		for( int i = 1; i <= interfaceNumFiber; i++ )
		{			
			// Fiber MIB indexes start after the copper ports. With 8 copper ports, fiber port 2
			// reads index 10 and is reported as 10, yet getAlarm and setInterface get 2.
			isEnabled = isMibNotInCondition(Device_MIB_PREFIX + "PortSpeedMode." + ( i + interfaceNumUTP ), "disabled"); // enabled (recv and xmit)
			isLinkDown = isMibNotInCondition(Device_MIB_PREFIX + "PortLink." + ( i + interfaceNumUTP ), "linkUp"); // linkUp
			Location = "[" + Language.AlarmLocationDevice.id + "]";
			if (isEnabled && isLinkDown)
			{
				alarm = getAlarm( racknumber, slotnumber, port, 3,i );
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg123, i + interfaceNumUTP);
			}
			// Fiber ports are recorded as interface kind 2, numbered within the fiber ports.
			this.setInterface(racknumber, slotnumber, port, this.deviceType,2,i,isLinkDown);
			
		}
		
		//Fiber optical power alarm
		String SfpRxPower, SfpRxSensitivity,SfpTemperature;
		
		for( int i = 1; i <= interfaceNumFiber; i++ )
		{
			// Units are stripped before the threshold tests.
			SfpRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpRxPower" + "." + (i+interfaceNumUTP)));
	   		alarm = getAlarm( racknumber, slotnumber, port, 12,i );
	   		if (alarm.isFiberRxPowerLow(SfpRxPower))
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg135, i+interfaceNumUTP);
	   		}
	   		// Sensitivity is read after power, and isFiberRxPowerError gets both stripped values.
	   		SfpRxSensitivity = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpRxSensitivity" + "." + (i+interfaceNumUTP)));
	   		alarm = getAlarm( racknumber, slotnumber, port, 13, i );
	   		if (alarm.isFiberRxPowerError(SfpRxPower,SfpRxSensitivity))
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg134, i+interfaceNumUTP);
	   		}
	 		SfpTemperature = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpTemperature" + "." + (i+interfaceNumUTP)));
	 		// Kind 14 is the temperature alarm, tested on the stripped value through
	 		// isEnableAndValueEqualLargerThanParam.
	 		alarm = getAlarm(racknumber, slotnumber, port, 14, i );
	   		if ( alarm.isEnableAndValueEqualLargerThanParam (SfpTemperature))
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg118, i+interfaceNumUTP);
	   		}
		}
	}
}
