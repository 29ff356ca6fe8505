/*
 * Adapts the EmsAgent_IGS803 parent to a switch model whose alarms are read from fixed MIB names
 * without a card prefix. Template lookups go to this class's static maps, which the constructor
 * that takes a database record hands to the parent together with a device type name chosen by
 * build flags. checkSeverityAlarmEvent checks, in order, two power inputs, a fault flag, 27 ports,
 * 13 rings and up to 26 SFP modules, adding events to the caller's vector. The SFP loops parse the
 * numbers themselves and skip any port whose value or threshold fails to parse.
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

public class EmsAgent_ICSG24S2X extends EmsAgent_IGS803
{

	/**
	 * Static, so every instance of this class shares one template set; a lookup with an unknown
	 * key returns null.
	 */
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidNumber	= new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl>	hmTemplateMibPropsByOidName		= new HashMap<String, NMSMibPropImpl>();

	// //////////////////////////////////////////////////////////////
	public EmsAgent_ICSG24S2X(DbData.DbDataAgent dbAgent)
	{
		// Build flags choose the type name: a non-logo build and an NJ build each use a fixed
		// name, and any other build uses the name looked up for type 94. The non-logo check wins
		// when both flags are set.
		super(dbAgent, EmsAgent_ICSG24S2X.hmTemplateMibPropsByOidNumber, EmsAgent_ICSG24S2X.hmTemplateMibPropsByOidName,
				Version.isNonLogo() ? "i24+2x10G"
						: (Version.isNJ() ? "i24+2x10G_NJ"
								: NMSAgentImpl.getDeviceTypeName(94)));
	}

	public EmsAgent_ICSG24S2X(NMSAgentImpl device)
	{
		super(device);
	}

	// //////////////////////////////////////////////////////////////
	@Override
	public boolean isFunctionParameterBackup()
	{
		// Parameter backup is reported as unsupported; NTP support is left to the parent, since
		// isFunctionTimeNtp is not overridden here.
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
		return EmsAgent_ICSG24S2X.hmTemplateMibPropsByOidNumber.get(mibOidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String mibOidName)
	{
		return EmsAgent_ICSG24S2X.hmTemplateMibPropsByOidName.get(mibOidName);
	}

	/*
	 * Return all mib templates defined by this agent
	 */
	@Override
	public NMSMibPropImpl[] getMibTemplates()
	{
		return super.getMibTemplates(EmsAgent_ICSG24S2X.hmTemplateMibPropsByOidNumber);
	}

	// //////////////////////////////////////////////////////////////
	/*
	 * Check alarm events of this device, based on its MIB property values.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String strLocDevice = "[" + Language.AlarmLocationDevice.id + "]";

		NMSDeviceAlarmImpl alarm;
		// All alarms here are device-level, so rack, slot and cardType stay 0.
		int rack = 0, slot = 0, cardType = 0;
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// System Alarm:
		// * Power Alarm: iPower1Status or iPower2Status is off
		// * Fault Alarm: iFaultAlarmStatus is on
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= 2; i++) // only check 2 power
		{

			alarm = getAlarm(rack, slot, cardType, 1, i);
			if (alarm.isEnable)
			{
				// Power and fault alarms pass a pair of MIB name and alarm value to addAlarmEvent
				// instead of testing the value here; e.g. power input 2 is paired with
				// iPower2Status and off.
				String[][] condition = new String[][] { { "iPower" + i + "Status", "off" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg121, i);
			}
		}

		alarm = getAlarm(rack, slot, cardType, 9, 1);
		if (alarm.isEnable)
		{

			String[][] condition = new String[][] { { "iFaultAlarmStatus", "on" } };
			addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg131, "");

		}

		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// Port alarm:
		// * Disconnect : iPortLink.1 is Linkdown
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= 27; i++)
		{
			// The port MIB index equals i. Disconnect here requires the link to match linkDown,
			// unlike the other agents, which treat any value other than linkUp as a disconnect.
			boolean isPortEnable = isMibNotInCondition("iPortSpeedMode." + (i), "disabled");

			boolean isDisconnect = isMibInCondition("iPortLink." + i, "linkDown");
			if (isPortEnable && isDisconnect)
			{
				alarm = getAlarm(rack, slot, cardType, 49, i);
				if (alarm.isEnable)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg164, i);
			}

			// Runs for all 27 ports on every pass, under interface kind 5, so the interface state
			// follows the link even when the alarm is disabled.
			setInterface(rack, slot, cardType, deviceType, 5, i, isDisconnect);
		}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// Ring alarm:
		// * Fault: uRingStatusHealthy.1 (or iRingStatusHealthy.1) is fault
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		int ringNum = 13;
		String ringName = "u";
		// Builds with Version.VERSION 2 or 5 read ring status under the i prefix and all others
		// under u; e.g. ring 3 becomes iRingStatusHealthy.3 or uRingStatusHealthy.3.
		if (Version.VERSION == 2 || Version.VERSION == 5)
		{
			ringName = "i";
		}
		for (int i = 1; i <= ringNum; i++)
		{
			alarm = getAlarm(rack, slot, cardType, 7, i);
			if (alarm.isEnable)
			{
				String[][] condition = new String[][] { { ringName + "RingStatusHealthy." + i, "fault" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg129, i);

			}
		}
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// Fiber alarm:
		// * Rx Power Error: iSfpRXPower.1 < alarm param, or, if the param is
		// empty, iSfpRXPower.1 < iSfpRXSensitivity.1 (rx sen is negative)
		// * Rx Power Low: iSfpRXPower.1 <= alarm param
		// * Temperature alarm: iSfpTemperature.1 >= alarm param
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		for (int i = 1; i <= 26; i++)
		{
			alarm = getAlarm(rack, slot, cardType, 13, i);
			// The scan ends at the first index with no alarm entry, so entries after a gap are
			// never checked.
			if (alarm == null)
			{
				break;
			}
			if (alarm.isEnable)
			{
				try
				{
					// SFP MIB indexes equal the alarm index i, with no copper-port offset. A
					// failed parse of the reading, the sensitivity or the parameter lands in the
					// empty catch, and the port is skipped without an event.
					int rxPowerInt = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + (i + 0))));

					// With no threshold configured, the module's own sensitivity is the limit, but
					// only when it is negative: e.g. sensitivity -20 with power -23 alarms, while
					// sensitivity 0 never does.
					if (alarm.param.length() == 0)
					{ // param is empty
						int rxSenInt = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + (i + 0))));
						if (rxSenInt < 0 && rxPowerInt < rxSenInt)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg134, i);
						}
					}
					else
					{
						int param = Integer.parseInt(alarm.param);
						// The comparison is strict, so a threshold of -18 with a reading of -18
						// raises no error alarm.
						if (rxPowerInt < param)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg134, i);
						}
					}
				}
				catch (Exception e)
				{
				}
			}
		}

		for (int i = 1; i <= 26; i++)
		{
			alarm = getAlarm(rack, slot, cardType, 12, i);
			if (alarm == null)
			{
				break;
			}
			if (alarm.isEnable)
			{
				int rxPowerInt = 0;
				try
				{
					rxPowerInt = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + (i + 0))));
					// Low power uses <=, so a reading of -18 against a threshold of -18 alarms. An
					// empty parameter fails to parse, and the port is skipped.
					if (rxPowerInt <= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg135, i);
					}
				}
				catch (Exception e)
				{
					continue;
				}
			}
		}

		for (int i = 1; i <= 26; i++)
		{
			// As in the two loops above, a null alarm means no more configured SFP entries, so
			// the scan stops at the first gap.
			alarm = getAlarm(rack, slot, cardType, 14, i);
			if (alarm == null)
			{
				break;
			}
			
			if (alarm.isEnable)
			{
				int temp = 0;
				try
				{
					temp = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + (i + 0))));
					// A temperature equal to the threshold alarms, e.g. a reading of 70 with a
					// parameter of 70.
					if (temp >= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), strLocDevice, Language.AlarmMsg118, i);
					}
				}
				catch (Exception e)
				{
					continue;
				}

			}
		}
	}
}
