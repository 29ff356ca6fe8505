/*
 * Device agent for another switch model built on the IGS803 agent, with its own static template
 * maps and alarm check. checkSeverityAlarmEvent appends events to the caller's vector for two
 * power supplies, a fan, link-down on each fiber port, and SFP receive-power and temperature
 * thresholds. Per-port locations are built once, adding the port alias when the device reports
 * one, and are shared by the port and SFP loops. Each event depends on the matching alarm entry
 * being enabled, and setInterface records every port's link state either way.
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

public class EmsAgent_MSW4424A extends EmsAgent_IGS803 {
	/**
	 * Shared by every instance of this class and read by the three template lookups.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	public EmsAgent_MSW4424A(DbData.DbDataAgent dataAgent) {
		// Hands the parent this class's template maps and the device type name looked up for 85.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, NMSAgentImpl.getDeviceTypeName(85));
	}

	/**
	 * Wraps an existing agent; the lookups still read this class's static maps.
	 */
	public EmsAgent_MSW4424A(NMSAgentImpl agent) {
		super(agent);
	}

	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(EmsAgent_MSW4424A.hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * Returns the alias MIB value for a one-based port, or null when it reads as an empty string,
	 * so callers can test for null.
	 */
	public String getPortAlias(int port)
	{
		String text=getMibPropertyValue("iPortAlias." + port);
		if(text.equals("")) return null;
		return text;
	}
	/**
	 * Reads MIB values and adds an event for each enabled alarm whose condition holds.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int fiberNum = getInterfaceNumFiber();

		int rack = 0, slot = 0, side = 0;
		String location = "["+Language.AlarmLocationDevice.id+"]";
		// Two power supplies are checked; supply 1 alarms when iPower1Status reads "off".
		for (int i = 1; i <= 2;i++) {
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

		// alarm location of each port, with the port alias if one is set
		String[] locations=new String[fiberNum];
		// Example: alias "uplink" on port 1 gives "[device id][alias id:uplink]"; without an alias
		// only the device part remains.
		for(int i=0;i<fiberNum;i++)
		{
			locations[i]="["+Language.AlarmLocationDevice.id+"]";
			String portAlias=this.getPortAlias(i+1);
			if(portAlias!=null)
				locations[i]+=String.format("[%s:%s]",Language.AlarmLocationAlias.id,portAlias);
		}
		
		for (int i = 0; i < fiberNum; i++) {
			// Arrays are zero-based while ports and MIB keys are one-based, so locations[i]
			// belongs to port i+1.
			int port=i+1;
			boolean isEnabled = isMibNotInCondition("iPortSpeedMode." + port, "disabled");
			// Down here means any reading other than linkUp, not only an explicit linkDown value.
			boolean isLinkDown = isMibNotInCondition("iPortLink." + port, "linkUp");
			if (isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, port);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), locations[i], Language.AlarmMsg123, port);
				}
			}
			setInterface(rack, slot, side, deviceType, 2, port, isLinkDown);
		}

		// SFP相关
		for (int i = 0; i < fiberNum; i++) {
			int port=i+1;
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, port);
			// A null alarm entry ends the loop; a disabled one skips only this port.
			if (alarm == null) {
				break;
			}
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int power = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."
								+ ( port))));
				// With no configured threshold, only a negative device sensitivity is used.
				// Example: sensitivity -24 and power -26 alarm; power -24 does not, as the test is
				// strict.
				if(alarm.param.length()==0){
					int param = Integer.parseInt(RrdOperator
							.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."
									+ ( port))));
					if (param < 0) {
						if ( power< param) {
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
									locations[i], Language.AlarmMsg134, port);
						}

					}
				}else{
					int param = Integer.parseInt(alarm.param);
					if (power < param) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
								locations[i], Language.AlarmMsg134, port);
					}
				}

			} catch (Exception e) {
			}
		}

		// A parse failure in any SFP loop is swallowed by the empty catch, skipping the port
		// silently.
		for (int i = 0; i < fiberNum; i++) {
			int port=i+1;
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, port);
			if (alarm == null) {
				break;
			}
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int power = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."
								+ ( port))));
				int param = Integer.parseInt(alarm.param);
				// Less-or-equal here: power -30 against threshold -30 raises an event.
				if (power <= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							locations[i], Language.AlarmMsg135, port);
				}
			} catch (Exception e) {
			}
		}

		for (int i = 0; i < fiberNum; i++) {
			int port=i+1;
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, port);
			if (!alarm.isEnable) {
				continue;
			}

			try {
				int temperature = Integer.parseInt(RrdOperator
						.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."
								+ ( port))));
				int param = Integer.parseInt(alarm.param);
				// Example: threshold 70 and a reading of 70 alarm, since the test includes
				// equality.
				if (temperature >= param) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							locations[i], Language.AlarmMsg118, port);
				}
			} catch (Exception e) {
			}
		}
	}
}
