/*
 * Device agent for a third switch model built on the IGS803 agent, with its own static template
 * maps and alarm check. Unlike the other models it uses fixed counts instead of reading interface
 * numbers: 29 ports for link state and 28 for SFP checks. checkSeverityAlarmEvent appends events
 * to the caller's vector for two power supplies, a fan, per-port link-down, and SFP receive-power
 * and temperature thresholds, all reported at the device location. Each event depends on the
 * matching alarm entry being enabled.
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

public class EmsAgent_MSW4424C extends EmsAgent_IGS803 {
	/**
	 * Shared by every instance of this class and read by the three template lookups.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	public EmsAgent_MSW4424C(DbData.DbDataAgent dataAgent) {
		// Hands the parent this class's template maps and the device type name looked up for 82.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(82));
	}

	/**
	 * Wraps an existing agent; the lookups still read this class's static maps.
	 */
	public EmsAgent_MSW4424C(NMSAgentImpl agent) {
		super(agent);
	}
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(EmsAgent_MSW4424C.hmTemplateMibPropsByOidNumber);
	}

	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		String location = "["+Language.AlarmLocationDevice.id+"]";
		int rack = 0, slot = 0, side = 0;

		// Two power supplies; supply 2 alarms when iPower2Status reads "off".
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, i);
			if (!alarm.isEnable) {
				continue;
			}

			String[][] condition = {
					{ "iPower" + i + "Status", "off" }
			};
			addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
		}

		// A single fan alarm entry, index 1, checked against iFanAlarm reading "on".
		NMSDeviceAlarmImpl alarmFault = getAlarm(rack, slot, side, 8, 1);
		if (alarmFault.isEnable) {
			String[][] condition = {
					{ "iFanAlarm", "on" }
			};
			addAlarmEvent(vtAlarmEvents, condition, alarmFault.getServerityObject(), location, Language.AlarmMsg130, "");
		}
		
		// fixed port count
		for (int i = 1; i <= 29; i++) {
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
			// Down is an explicit linkDown reading here; other values leave the port up.
			boolean isLinkDown = isMibInCondition("iPortLink." + i, "linkDown");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 49, i);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg164, i);
				}
			}
			// The link state is recorded for all 29 ports, whether or not an event is raised.
			setInterface(rack, slot, side, deviceType, 5, i, isLinkDown);
		}

		// SFP相关
		for (int i = 1; i <= 28;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			if (alarm == null) {
				// A null alarm entry ends the loop; a disabled one skips only this port.
				break;
			}
			if (!alarm.isEnable) {
				continue;
			}

			try {
				// If either read fails to parse, the empty catch skips the port with no event.
				int power = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."
								+ (i))));

				if(alarm.param.length()==0){//在当前阀值为空时使用厂家阀值
					int param = Integer.parseInt(RrdOperator
							.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."
									+ (i))));
					if (param < 0) {//小于0为正常
						// Example: sensitivity -24 with power -26 raises an event; power -24 does
						// not.
						if ( power< param) {
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
									location, Language.AlarmMsg134, i);
						}

					}
				}else{
					int param = Integer.parseInt(alarm.param);
					if (power < param) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
								location, Language.AlarmMsg134, i);
					}
				}

			} catch (Exception e) {
			}
		}

		for (int i = 1; i <= 28; i++) {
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
				// Less-or-equal: power -30 against threshold -30 raises an event, unlike the
				// strict test above.
				if (power <= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg135, i);
				}
			} catch (Exception e) {
			}
		}

		for (int i = 1; i <= 28; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int temperature = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."
								+ (i))));
				int param = Integer.parseInt(alarm.param);
				// Example: threshold 70 and a reading of 70 alarm, since the test includes
				// equality.
				if (temperature >= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg118, i);
				}
			} catch (Exception e) {
			}
		}
	}
}
