/*
 * Adapts the EmsAgent_IGS803 parent to another switch model: it serves MIB templates from
 * class-wide maps, turns polled port and SFP values into alarm events, and reads or sets the
 * device clock over SNMP. checkSeverityAlarmEvent first raises at most one fiber-port alarm for
 * the whole device, then checks copper ports, fiber ports and SFP readings, updating each port's
 * interface state. getTime and setTimeNtp both resolve OIDs through getMibTemplateByName. They
 * therefore rely on the template maps already holding entries under names with the ctc or cpe
 * prefix, chosen by Version.isCTCU().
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
	 * Shared by every instance of this class and handed to the parent constructor; a lookup with
	 * an unknown key returns null.
	 */
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidNumber	= new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidName		= new HashMap<String, NMSMibPropImpl>();

	// //////////////////////////////////////////////////////////////
	public EmsAgent_GSW3208M2(DbData.DbDataAgent dbAgent)
	{
		super(dbAgent, EmsAgent_GSW3208M2.hmTemplateMibPropsByOidNumber, EmsAgent_GSW3208M2.hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(86));
	}

	public EmsAgent_GSW3208M2(NMSAgentImpl device)
	{
		super(device);
	}

	// //////////////////////////////////////////////////////////////
	@Override
	public boolean isFunctionTimeNtp()
	{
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
		return EmsAgent_GSW3208M2.hmTemplateMibPropsByOidNumber.get(mibOidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String mibOidName)
	{
		return EmsAgent_GSW3208M2.hmTemplateMibPropsByOidName.get(mibOidName);
	}

	/*
	 * Return all mib templates defined by this agent
	 */
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(EmsAgent_GSW3208M2.hmTemplateMibPropsByOidNumber);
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

		// All alarms and interfaces here are device-level, so rack, slot and cardType stay 0.
		int rack = 0, slot = 0, cardType = 0;

		// Fiber port alarm (reported once):
		// * port alarm enabled and port linkdown
		// //////////////////////////////////////////////////////////////
		for (int i = 1; i <= numFiber; i++)
		{
			// Fiber ports sit after the copper ports in the MIB index, so with 8 UTP ports fiber 1
			// is checked at index .9. A port alarms when its alarm flag reads true and its link
			// reads anything but linkUp.
			boolean isPortAlarmEnable = isMibInCondition(cardPrefix + "SystemPortAlarmEnabled." + (i + numUTP), "true");
			boolean isPortLinkDown = isMibNotInCondition(cardPrefix + "PortLink." + (i + numUTP), "linkUp");
			if (isPortAlarmEnable && isPortLinkDown)
			{
				// Every fiber port maps to the same alarm entry, index 1. The break below stops at
				// the first enabled hit, giving one device-level event however many ports are
				// down. If that entry is disabled, the loop runs on but can never add an event.
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 9, 1);
				if (alarm.isEnable)
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg131, "");
					break;
				}
			}
		}
		
		// UTP alarms:
		// * Fault
		// * Disconnect
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= numUTP; i++)
		{
			// Enabled means the speed mode is not disabled; disconnected means the link is not
			// linkUp. Both must hold for the alarm.
			boolean isPortEnable = isMibNotInCondition(cardPrefix + "PortSpeedMode." + i, "disabled");
			boolean isDisconnect = isMibNotInCondition(cardPrefix + "PortLink." + i, "linkUp");
			if (isPortEnable && isDisconnect)
			{
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 2, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg122, i);
			}
			// Runs on every pass, so the interface state is updated even for disabled ports or
			// disabled alarms.
			setInterface(rack, slot, cardType, deviceType, 1, i, isDisconnect);

		}

		// Fiber alarms:
		// * Fault
		// //////////////////////////////////////////////////////////////
		for (int i = 1; i <= numFiber; i++)
		{
			boolean isPortEnable = isMibNotInCondition(cardPrefix + "PortSpeedMode." + (i + numUTP), "disabled");
			boolean isDisconnect = isMibNotInCondition(cardPrefix + "PortLink." + (i + numUTP), "linkUp");
			if (isPortEnable && isDisconnect)
			{
				// The alarm entry is keyed by the fiber-local index i, while the message shows the
				// device-wide port number i + numUTP.
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 3, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg123, i + numUTP);
			}
			setInterface(rack, slot, cardType, deviceType, 2, i, isDisconnect);

		}

		// SFP alarms:
		// * RXPower
		// * RXSensitivity
		// * Temperature
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= numFiber; i++)
		{
			String valueRXPower = (getMibPropertyValue(cardPrefix + "SfpRxPower" + "." + (i + numUTP)));
			// Strips the unit suffix so the alarm helpers receive the bare number.
			valueRXPower = RrdOperator.removeOidValueUnit(valueRXPower);
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, cardType, 12, i);
			if (alarm.isFiberRxPowerLow(valueRXPower))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg135, i + numUTP);
			}

			String valueRXSensitivity = (getMibPropertyValue(cardPrefix + "SfpRxSensitivity" + "." + (i + numUTP)));
			valueRXSensitivity = RrdOperator.removeOidValueUnit(valueRXSensitivity);
			alarm = getAlarm(rack, slot, cardType, 13, i);
			// Reuses the Rx power reading from above to compare it with this module's sensitivity.
			if (alarm.isFiberRxPowerError(valueRXPower, valueRXSensitivity))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg134, i + numUTP);
			}

			String value = (getMibPropertyValue(cardPrefix + "SfpTemperature" + "." + (i + numUTP)));
			value = RrdOperator.removeOidValueUnit(value);
			alarm = getAlarm(rack, slot, cardType, 14, i);
			// The SFP checks make no isEnable test here before calling the alarm helpers, unlike
			// the port loops.
			if (alarm.isEnableAndValueEqualLargerThanParam(value))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg118, i + numUTP);
			}
		}
	}

	/**
	 * Reads the device clock with a single GET of the system time scalar (instance .0). It returns
	 * null when getOids yields null; otherwise it returns the text value of the first parameter
	 * returned.
	 */
	public String getTime(SnmpHelper snmp)
	{
		// MIB names for this model carry a ctc or cpe prefix depending on the build, so template
		// lookups must use the same prefix.
		String ctc = Version.isCTCU() ? "ctc" : "cpe";
		String[] oids = new String[] { getMibTemplateByName(ctc + "SystemTime").oid + ".0" };
		MibParameter[] outParams = snmp.getOids(oids);

		if (outParams == null)
			return null;
		else
		{
			return outParams[0].value;
		}
	}

	/**
	 * Sets the time zone, NTP mode and NTP server address in one SNMP SET and returns COMPLETED or
	 * FAILED from the boolean that setMibOids returns. timeZone uses the signed hhmm form of the
	 * map keys, e.g. -430 or 530.
	 */
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timeZone, String ntpServer)
	{
		String ctc = Version.isCTCU() ? "ctc" : "cpe";
		
		// Maps the signed hhmm zone to the value the device's time zone object takes. For whole
		// hours the value is hours times 600, e.g. 800 gives 4800 and -500 gives -3000; half hours
		// follow the same rule, e.g. 330 gives 2100. The map is rebuilt on every call.
		HashMap<Integer, Integer> hmZones = new HashMap<Integer, Integer>();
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
		
		// unknown time zones fall back to zone 0
		int time = hmZones.containsKey(timeZone) ? timeZone : 0;
		// time is always a key in the map, so get returns a value and the unboxing to int never
		// meets a null.
		int timeZoneValue = hmZones.get(time);

		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		// Time zone and NTP mode are sent with type code 2 and the server address with type code
		// 4. The address goes to instance .1 rather than a .0 scalar.
		lsOids.add(new MibParameter(getMibTemplateByName(ctc + "Timezone").oid + ".0", timeZoneValue + "",
				2));

		// NtpMode is set to 1 on every call, so this method always puts the device into NTP mode
		// along with the zone.
		lsOids.add(new MibParameter(getMibTemplateByName(ctc + "NtpMode").oid + ".0", "1",
		// ntp
				2));

		// Concatenation turns a null ntpServer into the text null instead of throwing.
		lsOids.add(new MibParameter(getMibTemplateByName(ctc + "NtpServerAddress").oid + ".1", ntpServer + "",
				4));

		// All three values are sent in one set request; one the device does not answer or refuses
		// is reported as FAILED.
		if (!snmp.setMibOids(lsOids.toArray(new MibParameter[] {})))
			return TimeConfig.Status.FAILED;

		return TimeConfig.Status.COMPLETED;
	}

}
