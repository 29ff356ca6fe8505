/*
 * Specializes the IGS803 agent for another switch model that keeps its own pair of static MIB
 * template maps. Both maps are shared by every instance, passed to the parent constructor, and
 * read by the template lookups here. The alarm check walks the fiber ports, then the UTP ports
 * numbered after them, then two ring states, then per-fiber SFP receive power and temperature
 * thresholds, recording each port's link state along the way. Parameter backup is switched off for
 * this model.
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

public class EmsAgent_MSW202 extends EmsAgent_IGS803 {
	/**
	 * Static, so all instances of this class share one template set, kept apart from other models'
	 * maps. Both maps go to the parent constructor.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgent_MSW202(DbData.DbDataAgent dataAgent) {
		// The first matching Version check picks the device type name. Otherwise the name for
		// device type 48 is used.
		super(
				dataAgent,
				hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName,
				
				Version.isZelax() ? NMSAgentImpl.getDeviceTypeName(49) :
					Version.isNJ() ? "MSW202_NJ" :
						NMSAgentImpl.getDeviceTypeName(48)
			);
	}
	public EmsAgent_MSW202(NMSAgentImpl agent) {
		super(agent);
	}
	
	
	@Override
	public boolean isFunctionParameterBackup() {return false;}
	
	
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utpNum = getInterfaceNumUTP();
		int fiberNum = getInterfaceNumFiber();
		
		String location = "[" + Language.AlarmLocationDevice.id + "]";
		int rack = 0;
		int slot = 0;
		int side = 0;
		
		boolean isEnabled;
		boolean isLinkDown;
		
		for (int i = 1; i <= fiberNum; i++) {
			// An alarm needs the port not disabled and its current speed reporting linkDown. The
			// interface state is recorded either way.
			isEnabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
			isLinkDown = isMibInCondition("iPortSpeedCurrent." + i, "linkDown");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
			}
			setInterface(rack, slot, side, deviceType, 2, i, isLinkDown);
		}
		
		// UTP ports are numbered after the fiber ports on the device
		for (int i = 1; i <= utpNum; i++) {
			// For example, with 2 fiber ports, UTP port 1 reads iPortSpeedMode.3 and is reported
			// as port 3 in the message. Its alarm and interface still use index 1.
			int index = i + fiberNum;
			isEnabled = isMibNotInCondition("iPortSpeedMode." + index, "disabled");
			isLinkDown = isMibInCondition("iPortSpeedCurrent." + index, "linkDown");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, index);
			}
			setInterface(rack, slot, side, deviceType, 1, i, isLinkDown);
		}
		
		
		int ringNum = 2;
		String ringName = "u";
		// Ring objects use the prefix "i" when VERSION is 2 or 5, and "u" otherwise. Each
		// condition pairs a ring's healthy-status object with "fault", and addAlarmEvent evaluates
		// it.
		if (Version.VERSION == 2 || Version.VERSION == 5)
			ringName = "i";
		for (int i = 1; i <= ringNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, i);
			if (alarm.isEnable) {
				String[][] condition = new String[][] { {ringName + "RingStatusHealthy." + i, "fault"} };
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129, i);
			}
		}
		
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			// A null alarm ends the loop, so later fiber ports are not checked for this type.
			if (alarm == null) break;
			if (alarm.isEnable) {
				try {
					int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i)));
					// Readings have their unit stripped and are parsed as integers. With an empty
					// param, the sensitivity is used only if it is negative, and power must be
					// strictly below it, e.g. -25 against -24 alarms. Any parse failure skips that
					// port.
					if (alarm.param.length() == 0) {
						int rxSen = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + i)));
						if (rxSen < 0) {
							if (rxPower < rxSen)
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
						}
					} else {
						int threshold = Integer.parseInt(alarm.param);
						if (rxPower < threshold)
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
					}
				} catch (Exception e) {
				}
			}
		}
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm == null) break;
			if (alarm.isEnable) {
				try {
					int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i)));
					// Uses <=, unlike the strict < above, e.g. a power of -30 with param "-30"
					// alarms.
					if (rxPower <= Integer.parseInt(alarm.param))
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, i);
				} catch (Exception e) {
				}
			}
		}
		
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (alarm.isEnable) {
				try {
					// Alarms at or above the integer threshold. A value that fails to parse skips
					// that port.
					int temp = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + i)));
					if (temp >= Integer.parseInt(alarm.param))
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
				} catch (Exception e) {
				}
			}
		}
	}
}
