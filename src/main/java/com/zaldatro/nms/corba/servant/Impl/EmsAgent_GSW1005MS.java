/*
 * Adapts the EmsAgent_IGS803 parent to a switch model: it answers MIB template lookups from its
 * own class-wide maps and turns polled MIB values into alarm events. The constructor that takes a
 * database record hands both static maps to the parent, together with a device type name.
 * getMibTemplate, getMibTemplateByName and getMibTemplates then read those same maps, so all
 * instances of this class share one template set. checkSeverityAlarmEvent walks the copper ports,
 * then the fiber ports, then their SFP readings, adding events to the caller's vector and updating
 * each port's interface state as it goes.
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
	 * Static, so every instance of this class shares these maps; a lookup with an unknown key
	 * returns null.
	 */
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidNumber	= new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidName		= new HashMap<String, NMSMibPropImpl>();

	// //////////////////////////////////////////////////////////////
	public EmsAgent_GSW1005MS(DbData.DbDataAgent dbAgent)
	{
		super(dbAgent, EmsAgent_GSW1005MS.hmTemplateMibPropsByOidNumber, EmsAgent_GSW1005MS.hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(87));

	}

	/**
	 * Unlike the other constructor, this one passes no template maps or type name to the parent.
	 */
	public EmsAgent_GSW1005MS(NMSAgentImpl device)
	{
		super(device);
	}

	// //////////////////////////////////////////////////////////////
	@Override
	public boolean isFunctionTimeNtp()
	{
		// Reports NTP time setting as supported and parameter backup as unsupported, overriding
		// the parent's answers.
		return true;
	}

	@Override
	public boolean isFunctionParameterBackup()
	{
		return false;
	}

	// //////////////////////////////////////////////////////////////
	/*
	 * Return MIB template by MIB oid (number and name). MIB name and number
	 * must be unique.
	 */
	@Override
	public NMSMibPropImpl getMibTemplate(String mibOidNumber)
	{
		return EmsAgent_GSW1005MS.hmTemplateMibPropsByOidNumber.get(mibOidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String mibOidName)
	{
		return EmsAgent_GSW1005MS.hmTemplateMibPropsByOidName.get(mibOidName);
	}

	/*
	 * Return all mib templates defined by this agent
	 */
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(EmsAgent_GSW1005MS.hmTemplateMibPropsByOidNumber);
	}

	// //////////////////////////////////////////////////////////////
	/*
	 * Check alarm events of this device, based on its MIB property values.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String cardPrefix = getCardOidPrefix();
		int numUTP = getInterfaceNumUTP();
		int numFiber = getInterfaceNumFiber();
		String strLocDevice = "[" + Language.AlarmLocationDevice.id + "]";

		// rack, slot and cardType stay 0 throughout, so every alarm and interface on this device
		// is addressed at device level.
		int rack = 0, slot = 0, cardType = 0;

		// Ethernet alarms:
		// * Fault
		// * Disconnect
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= numUTP; i++)
		{
			// A port counts as enabled unless its speed mode reads disabled, and as disconnected
			// whenever its link reads anything but linkUp; an alarm needs both.
			boolean isPortEnable = isMibNotInCondition(cardPrefix + "PortSpeedMode." + i, "disabled");
			boolean isDisconnect = isMibNotInCondition(cardPrefix + "PortLink." + i, "linkUp");
			if (isPortEnable && isDisconnect)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 2, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg122, i);
			}
			// The interface state is updated on every pass, even for disabled ports or disabled
			// alarms, so the disconnect flag follows the link alone.
			setInterface(rack, slot, cardType, deviceType, 1, i, isDisconnect);

		}

		// Fiber alarms:
		// * Fault 
		// //////////////////////////////////////////////////////////////
		for (int i = 1; i <= numFiber; i++)
		{
			// Fiber ports come after the copper ports in the MIB index. With 8 UTP ports, fiber
			// port 1 is read at index .9 and reported as port 9, while getAlarm and setInterface
			// still use the fiber-local index 1.
			boolean isPortEnable = isMibNotInCondition(cardPrefix + "PortSpeedMode." + (i + numUTP), "disabled");
			boolean isDisconnect = isMibNotInCondition(cardPrefix + "PortLink." + (i + numUTP), "linkUp");
			if (isPortEnable && isDisconnect)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 3, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg123, i + numUTP);
			}
			setInterface(rack, slot, cardType, deviceType, 2, i, isDisconnect);

		}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// SFP alarms:
		// * RXPower
		// * RXSensitivity
		// * Temperature
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= numFiber; i++)
		{
			String valueRXPower = (getMibPropertyValue(cardPrefix + "SfpRxPower" + "." + (i + numUTP)));
			// Strips the unit suffix so the alarm helpers get the bare number.
			valueRXPower = RrdOperator.removeOidValueUnit(valueRXPower);
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 12, i);
			if (alarm.isFiberRxPowerLow(valueRXPower))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg135, i + numUTP);
			}

			String valueRXSensitivity = (getMibPropertyValue(cardPrefix + "SfpRxSensitivity" + "." + (i + numUTP)));
			valueRXSensitivity = RrdOperator.removeOidValueUnit(valueRXSensitivity);
			alarm = getAlarm(rack, slot, cardType, 13, i);
			// The Rx power reading from above is reused, so the error check weighs that same
			// reading against the module's sensitivity.
			if (alarm.isFiberRxPowerError(valueRXPower, valueRXSensitivity))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg134, i + numUTP);
			}

			String value = (getMibPropertyValue(cardPrefix + "SfpTemperature" + "." + (i + numUTP)));
			value = RrdOperator.removeOidValueUnit(value);
			alarm = getAlarm(rack, slot, cardType, 14, i);
			// Unlike the port loops, the SFP checks make no isEnable test here before calling the
			// alarm helpers.
			if (alarm.isEnableAndValueEqualLargerThanParam(value))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg118, i + numUTP);
			}
		}
	}

}
