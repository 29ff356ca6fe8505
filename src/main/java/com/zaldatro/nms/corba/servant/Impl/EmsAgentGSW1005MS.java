/*
 * Turns port link and optical-module readings for one switch model into alarm events, reusing the
 * parent agent's handling with its own static template maps. checkSeverityAlarmEvent walks the
 * copper ports first, then the fiber ports, whose MIB indexes follow the copper ones, and records
 * every port's link state through setInterface. A last pass over the fiber ports tests receive
 * power, receive sensitivity and module temperature.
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

public class EmsAgentGSW1005MS extends EmsAgentIGS803
{
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String,NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String,NMSMibPropImpl>();
	
	public EmsAgentGSW1005MS(DbData.DbDataAgent dbDataAgent )
	{
		// Passes this class's own template maps and device name up, so the parent fills and uses
		// these tables rather than its own.
		super( dbDataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, DEVICENAME_GSW1005MS);
	}
	public EmsAgentGSW1005MS( NMSAgentImpl NMSAgent )
	{
		// Builds from an existing agent and passes no template maps or device name, unlike the
		// constructor above.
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
		//UTP Port
		int racknumber = 0;
		int slotnumber = 0;
		int port = 0;
		
		String Location = "[" + Language.AlarmLocationDevice.id + "]";
		NMSDeviceAlarmImpl alarm = null;	
		// Rack, slot and port stay 0 for the whole method; ports are told apart only by the last
		// getAlarm and setInterface argument.
		for( int i = 1; i <= interfaceNumUTP; i++ )
		{			
			isEnabled = isMibNotInCondition(Device_MIB_PREFIX + "PortSpeedMode." + i, "disabled"); // enabled (recv and xmit)
			isLinkDown = isMibNotInCondition(Device_MIB_PREFIX + "PortLink." + i , "linkUp"); // linkUp
			if (isEnabled && isLinkDown)
			{
				// The fourth getAlarm argument is 2 for copper link-down here, 3 for fiber
				// link-down, and 12, 13 and 14 for the optical checks. An alarm is added only when
				// that alarm is enabled.
				alarm = getAlarm( racknumber, slotnumber, port, 2,i );
				if ( alarm.isEnable )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location , Language.AlarmMsg122, i);
			}
			// Called for every port, alarmed or not, with interface kind 1 for copper and 2 for
			// fiber and i counted within its kind.
			this.setInterface(racknumber, slotnumber, port, this.deviceType,1,i, isLinkDown);
		}
		//FIBER Port
		for( int i = 1; i <= interfaceNumFiber; i++ )
		{			
			// Fiber ports follow the copper ports in the MIB index. With 8 copper ports, fiber
			// port 1 reads PortSpeedMode.9 and PortLink.9 and the message reports 9, while
			// getAlarm and setInterface still get 1.
			isEnabled = isMibNotInCondition(Device_MIB_PREFIX + "PortSpeedMode." + ( i + interfaceNumUTP ), "disabled"); // enabled (recv and xmit)
			isLinkDown = isMibNotInCondition(Device_MIB_PREFIX + "PortLink." + ( i + interfaceNumUTP ), "linkUp"); // linkUp
			Location = "[" + Language.AlarmLocationDevice.id + "]";
			if (isEnabled && isLinkDown)
			{
				alarm = getAlarm( racknumber, slotnumber, port, 3,i );
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg123, i + interfaceNumUTP);
			}
			this.setInterface(racknumber, slotnumber, port, this.deviceType,2,i,isLinkDown);
		}
		
		//Fiber optical power alarm
		String SfpRxPower, SfpRxSensitivity,SfpTemperature;
		for( int i = 1; i <= interfaceNumFiber; i++ )
		{
			// The unit text is stripped from the reading so the alarm's threshold tests get a bare
			// value.
			SfpRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpRxPower" + "." + (i+interfaceNumUTP)));
	   		alarm = getAlarm( racknumber, slotnumber, port,12,i);
	   		if ( alarm.isFiberRxPowerLow(SfpRxPower) )
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg135, i+interfaceNumUTP);
	   		}
	   		// The stripped power from the step above is reused here, since isFiberRxPowerError
	   		// weighs power against sensitivity.
	   		SfpRxSensitivity = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpRxSensitivity" + "." + (i+interfaceNumUTP)));
	   		alarm = getAlarm( racknumber, slotnumber, port, 13,i );
	   		if ( alarm.isFiberRxPowerError(SfpRxPower,SfpRxSensitivity ) )
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg134,i+interfaceNumUTP);
	   		}
	 		SfpTemperature = RrdOperator.removeOidValueUnit(getMibPropertyValue(Device_MIB_PREFIX + "SfpTemperature" + "." + (i+interfaceNumUTP)));
	 		alarm = getAlarm(racknumber, slotnumber, port, 14,i );
	   		// Kind 14 compares the stripped SFP temperature through
	   		// isEnableAndValueEqualLargerThanParam.
	   		if( alarm.isEnableAndValueEqualLargerThanParam (SfpTemperature))
	   		{
	   			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), Location, Language.AlarmMsg118,i+interfaceNumUTP);
	   		}
		}
	}
}
