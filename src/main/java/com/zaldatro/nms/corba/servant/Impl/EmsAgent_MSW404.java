/*
 * Device agent for one switch model, built on the IGS803 agent with its own static MIB template
 * maps and its own alarm check. checkSeverityAlarmEvent reads current MIB values and appends
 * events to the caller's vector in a fixed order: link-down on fiber ports, then on UTP ports,
 * then four ring checks, then SFP receive-power and temperature thresholds on fiber ports. Every
 * event depends on the matching alarm entry from getAlarm being enabled. Both template maps are
 * static, so all instances of this class share them.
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

public class EmsAgent_MSW404 extends EmsAgent_IGS803 {
	/**
	 * Passed to the parent constructor and read by getMibTemplate and getMibTemplates; shared by
	 * every instance of this class.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Hands the parent this class's two template maps and the device type name looked up for 84.
	 */
	public EmsAgent_MSW404(DbData.DbDataAgent dataAgent) {
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(84));
	}

	/**
	 * Wraps an existing agent; no template maps are passed, but the lookups below still read this
	 * class's static maps.
	 */
	public EmsAgent_MSW404(NMSAgentImpl agent) {
		super(agent);
	}
	/**
	 * Reports parameter backup as not available for this model.
	 */
	public boolean isFunctionParameterBackup()
	{
		return false;
	}

	/**
	 * Returns null when no template has this OID number, as HashMap.get does for a missing key.
	 */
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	public NMSMibPropImpl[] getMibTemplates() {
		// Passes this class's own map so the array is built from these templates and not another
		// model's.
		return super.getMibTemplates(EmsAgent_MSW404.hmTemplateMibPropsByOidNumber);
	}
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utpNum = getInterfaceNumUTP();
		int fiberNum = getInterfaceNumFiber();

		String location = "["+Language.AlarmLocationDevice.id+"]";
		int rack = 0, slot = 0, side = 0;

		// Holds the MIB port number of the current UTP port.
		int index=0;
		for (int i = 1; i <= fiberNum; i++) {
			// A port counts as enabled unless its speed mode reads "disabled"; only ports that are
			// enabled and down raise an event.
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
			boolean isLinkDown = isMibInCondition("iPortSpeedCurrent." + i, "linkDown");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
			// The link state is recorded for every fiber port, even when no event is raised or the
			// alarm is disabled.
			setInterface(rack, slot, side, deviceType, 2, i, isLinkDown);
		}

		// UTP ports are numbered after the fiber ports
		for (int i = 1; i <= utpNum; i++) {
			// Example: with 2 fiber ports, UTP port 1 reads the MIB keys with index 3; the alarm
			// entry and setInterface use the UTP-local number i, while the event message gets
			// index.
			index=i+fiberNum;
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + index, "disabled");
			boolean isLinkDown = isMibInCondition("iPortSpeedCurrent." + index, "linkDown");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, index);
				}
			}
			setInterface(rack, slot, side, deviceType, 1, i, isLinkDown);
		}

		// Four rings are checked whatever the port counts.
		int ringNum = 4;
		// 获取RING状态
		String ringName = "u";
		// Versions 2 and 5 read ring 1 as iRingStatusHealthy.1; all other versions read
		// uRingStatusHealthy.1.
		if (Version.VERSION==2 ||
				Version.VERSION==5) {
			ringName = "i";
		}
		for (int i = 1; i <= ringNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, i);
			if (!alarm.isEnable) {
				continue;
			}

			String[][] condition = {
					{ ringName +"RingStatusHealthy." + i, "fault" }
			};
			addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, i);
		}
		// SFP相关
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			// A null alarm entry ends the loop for all remaining ports, while a disabled entry
			// only skips this one.
			if (alarm == null) {
				break;
			}
			if (!alarm.isEnable) {
				continue;
			}

			try {
				// The value goes through removeOidValueUnit before parseInt; if either read fails
				// to parse, the empty catch skips this port with no event.
				int power = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."
								+ (i))));
				// With no configured threshold, the device-reported sensitivity is used, but only
				// when negative. Example: sensitivity -24 and power -26 raise an event, power -24
				// does not.
				if(alarm.param.length()==0){
					int param = Integer.parseInt(RrdOperator
							.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."
									+ (i))));
					if (param < 0) {
						if ( power< param) {
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
									location, Language.AlarmMsg134, i);
						}

					}
				}else{
					// A configured threshold uses the same strict less-than test.
					int param = Integer.parseInt(alarm.param);
					if (power < param) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
								location, Language.AlarmMsg134, i);
					}
				}

			} catch (Exception e) {
			}
		}

		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm == null) {
				break;
			}
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int power = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."
								+ (i))));
				int param = Integer.parseInt(alarm.param);
				// This check uses less-or-equal, so power exactly at the threshold raises an
				// event: threshold -30 with power -30 alarms.
				if (power <= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg135, i);
				}
			} catch (Exception e) {
			}
		}

		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int temperature = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."
								+ ( i))));
				int param = Integer.parseInt(alarm.param);
				// Example: threshold 70 and a reading of 70 raise an event, since the test
				// includes equality.
				if (temperature >= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg118, i);
				}
			} catch (Exception e) {
			}
		}

	}
}
