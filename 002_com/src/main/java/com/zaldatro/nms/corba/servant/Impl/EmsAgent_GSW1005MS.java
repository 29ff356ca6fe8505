/*
 * Raises alarm events for a switch agent by reading per-port MIB values under the card OID prefix,
 * and passes each port's link state to setInterface. It reuses the EmsAgent_IGS803 behaviour but
 * keeps its own static MIB template maps. The DbDataAgent constructor hands those maps to the
 * superclass, and the template lookups here read them. checkSeverityAlarmEvent scans UTP ports,
 * then fiber ports, then the SFP readings of the fiber ports, and appends any events to the
 * caller's vector.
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

public class EmsAgent_GSW1005MS extends EmsAgent_IGS803
{
	/**
	 * Static, so one pair of maps is shared by every instance of this class: this one is keyed by
	 * OID number, the next by OID name.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgent_GSW1005MS(DbData.DbDataAgent agent)
	{
		super(agent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.DEVICENAME_GSW1005MS);
	}

	/**
	 * Takes an existing NMSAgentImpl and, unlike the constructor above, passes no template maps or
	 * device name to the superclass.
	 */
	public EmsAgent_GSW1005MS(NMSAgentImpl agent)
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

		for (int p = 1; p <= utpNum; p++)
		{
			String oidPortAdminStatus = oidCard + "PortSpeedMode." + p;
			// A port counts as administratively up when PortSpeedMode is not "disabled", and as
			// down when PortLink is not "linkUp". An alarm needs both, so a disabled port never
			// raises one.
			boolean adminUp = isMibNotInCondition(oidPortAdminStatus, "disabled");
			
			String oidPortLinkStatus = oidCard + "PortLink." + p;
			boolean linkDown = isMibNotInCondition(oidPortLinkStatus, "linkUp");
			
			if (adminUp && linkDown)
			{
				NMSDeviceAlarmImpl alarmPortStatus = getAlarm(rack, slot, side, 2, p);
				if (alarmPortStatus.isEnable)
					addAlarmEvent(vtAlarmEvents, alarmPortStatus.getServerityObject(), location, Language.AlarmMsg122, p);
			}
			
			// Link state is recorded for every UTP port as interface type 1 with its local index,
			// whether or not an alarm was raised.
			setInterface(rack, slot, side, deviceType, 1, p, linkDown);
		}
		
		// fiber ports follow the UTP ports in the device's port numbering
		for (int i = 1; i <= fibreNum; i++)
		{
			// The MIB index is offset by the UTP count while the alarm and interface index stay
			// local: with 8 UTP ports, fiber 1 reads PortLink.9, uses alarm (3, 1) and is reported
			// as port 9.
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
			// Each SFP reading has its unit stripped by RrdOperator before the alarm's own check
			// decides. Unlike the port alarms above, no isEnable test is made here.
			String modLevel = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpRxPower." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmRxLow = getAlarm(rack, slot, side, 12, i);
			if (alarmRxLow.isFiberRxPowerLow(modLevel))
				addAlarmEvent(vtAlarmEvents, alarmRxLow.getServerityObject(), location, Language.AlarmMsg135, i + utpNum);
			
			String rxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpRxSensitivity." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmRxError = getAlarm(rack, slot, side, 13, i);
			// Reuses the receive power read above and pairs it with the SFP sensitivity reading
			// for the same port.
			if (alarmRxError.isFiberRxPowerError(modLevel, rxSens))
				addAlarmEvent(vtAlarmEvents, alarmRxError.getServerityObject(), location, Language.AlarmMsg134, i + utpNum);

			String temperature = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidCard + "SfpTemperature." + (i + utpNum)));
			
			NMSDeviceAlarmImpl alarmTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmTemp.isEnableAndValueEqualLargerThanParam(temperature))
				addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, i + utpNum);
		}
	}
}
