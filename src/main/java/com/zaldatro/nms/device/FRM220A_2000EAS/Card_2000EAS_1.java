/*
 * Builds the alarm events for a single-fiber card by reading per-port MIB values through the base
 * class and comparing them with the alarm settings fetched for this side. alarm picks one of two
 * routines by comparing the agent's firmware string with a version constant. The newer routine
 * adds a remote-power check first and otherwise repeats the same sequence: link checks for ports 1
 * and 2, received-power threshold, received power against sensitivity, SFP temperature, then test
 * mode. Each check runs only when its alarm setting is enabled, and events are appended to the
 * caller's vector in that order.
 */
package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public class Card_2000EAS_1 extends Card_2000EAS {

	public Card_2000EAS_1(NMSAgentImpl agent, int side, CardType_2000EAS type,
			String hardware, String firmware, String serial, String alias) {
		super(agent, side, type, hardware, firmware, serial, alias);
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int side, String location) {
		// String.compareTo orders lexicographically, so a firmware string equal to the constant,
		// or any string that sorts after it, takes the newer routine.
		if (getDeviceFirmware().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1004) >= 0) {
			alarm_1_004(vtAlarms, side, location);
		} else {
			alarm_0(vtAlarms, side, location);
		}
	}

	/**
	 * Routine for firmware strings that sort before the version constant; unlike the newer routine
	 * it is public.
	 */
	public void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int side, String location) {
		// 检查端口连接告警
		int port = 1;
		// MIB indexes are built as "side.port"; for example, side 2 and port 1 give "2.1". The
		// flag is true when the current-speed value equals "1", and it is read even if the alarm
		// below is disabled.
		boolean linkDown = getMibParamBoolean("i2000easPortSpeedCurrent",
				new StringBuilder(String.valueOf(side)).append(".").append(port)
						.toString(), "1");
		// Alarm settings are addressed by rack 0, slot 0, this side, an alarm type number and
		// sub-index 1; port 1 uses type 3 with AlarmMsg123, and port 2 below uses type 2 with
		// AlarmMsg122.
		NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 3, 1);
		if (alarm.isEnable) {
			// The allowed speed-mode set is rebuilt for each check; a mode outside "2" to "7"
			// suppresses that port's alarm even when the current-speed value is "1".
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			// An event needs both a matching speed mode and the current-speed flag; the port
			// number fills the message pattern.
			if (portSpeedMode && linkDown) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg123, port);
			}
		}

		port = 2;
		linkDown = getMibParamBoolean("i2000easPortSpeedCurrent",
				new StringBuilder(String.valueOf(side)).append(".").append(port)
						.toString(), "1");
		alarm = getAlarm(0, 0, side, 2, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode && linkDown) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg122, port);
			}
		}

		// SFP接口RXPower
		port = 1;
		alarm = getAlarm(0, 0, side, 12, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			// Unlike the link checks, this branch depends on speed mode alone.
			if (portSpeedMode) {
				try {
					MibParameter valueRXPower = getMibParameter(
							"i2000easSfpRXPower", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// A reading of exactly "0" is treated as no data and raises nothing. Any other
					// reading alarms at or below the threshold; for example, a reading of -25.3
					// with param "-24" fires.
					if (valueRXPower != null && !valueRXPower.value.equals("0")) {
						float rxpower = Float.parseFloat(valueRXPower.value);
						// The threshold must be an integer string; a value like "-24.5" throws,
						// the catch below swallows it, and this check is skipped for the poll.
						float setValue = Integer.parseInt(alarm.param);
						if (rxpower <= setValue) {
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),
									location, Language.AlarmMsg135, port);
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// SFP接口RXPower与Senitives比较
		port = 1;
		alarm = getAlarm(0, 0, side, 13, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode) {
				try {
					MibParameter valueRXPower = getMibParameter(
							"i2000easSfpRXPower", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// Sensitivity is fetched even when a configured threshold will be used
					// instead.
					MibParameter valueSenitives = getMibParameter(
							"i2000easSfpRXSensitivity", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					if (valueRXPower != null && !valueRXPower.value.equals("0")) {
						// An empty param means compare against the card's own sensitivity reading,
						// skipped when that reading is null or "0". A non-empty param is parsed as
						// an integer threshold instead, and either path reports AlarmMsg134.
						if(alarm.param.length()==0) {
							if(valueSenitives != null && !valueSenitives.value.equals("0")) {
								float rxpower = Float.parseFloat(valueRXPower.value);
								float sentive = Float.parseFloat(valueSenitives.value);
								// For example, power -30.1 against sensitivity -28 fires, since
								// the check is at or below.
								if (rxpower <= sentive) {
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),
											location, Language.AlarmMsg134, port);
								}
							}
							
						} else {
							float rxpower = Float.parseFloat(valueRXPower.value);
							float setValue = Integer.parseInt(alarm.param);
							if (rxpower <= setValue) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(),
										location, Language.AlarmMsg134, port);
							}
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// SFP接口温度告警
		port = 1;
		alarm = getAlarm(0, 0, side, 14, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode) {
				try {
					MibParameter valueTemperature = getMibParameter(
							"i2000easSfpTemperature", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// Temperature alarms at or above the integer param, the opposite direction
					// from the power checks; a reading of exactly "0" never alarms.
					if (valueTemperature != null && !valueTemperature.value.equals("0")) {
						float temperature = Float.parseFloat(valueTemperature.value);
						float highTemp = Integer.parseInt(alarm.param);
						if (temperature >= highTemp) {
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),
									location, Language.AlarmMsg118, port);
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// 测试模式告警
		alarm = getAlarm(0, 0, side, 58, 1);
		// Test mode is read with the side alone as index, not side.port, and alarms when the value
		// is "2"; no port is passed to the message.
		if(alarm.isEnable) {
			boolean inTest = getMibParamBoolean("i2000easPortsTestLedStatus", new StringBuilder().append(side).toString(),"2");
			if(inTest)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(),location,Language.AlarmMsg41);
		}
	}

	/**
	 * Newer-firmware routine; apart from the leading remote-power check it runs the same checks as
	 * alarm_0, in the same order and with the same alarm types.
	 */
	private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, int side,
			String location) {
		// 远程供电告警
		NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 10, 1);
		if (alarm.isEnable) {
			// Remote power is read at index "side.1" and alarms when its status equals "3"; no
			// port number is passed to the message.
			boolean powerFail = getMibParamBoolean(
					"i2000easPortRemotePowerStatus", new StringBuilder()
							.append(side).append(".1").toString(), "3");
			if (powerFail) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg136);
			}
		}

		// 检查端口连接告警
		int port = 1;
		// Same link checks as in alarm_0: port 1 with type 3 and AlarmMsg123, then port 2 with
		// type 2 and AlarmMsg122.
		boolean linkDown = getMibParamBoolean("i2000easPortSpeedCurrent",
				new StringBuilder(String.valueOf(side)).append(".").append(port)
						.toString(), "1");
		alarm = getAlarm(0, 0, side, 3, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode && linkDown) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg123, port);
			}
		}

		port = 2;
		linkDown = getMibParamBoolean("i2000easPortSpeedCurrent",
				new StringBuilder(String.valueOf(side)).append(".").append(port)
						.toString(), "1");
		alarm = getAlarm(0, 0, side, 2, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode && linkDown) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg122, port);
			}
		}

		// SFP接口RXPower
		port = 1;
		alarm = getAlarm(0, 0, side, 12, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			// The power, sensitivity and temperature checks look only at port 1, and only when its
			// speed mode is one of "2" to "7".
			if (portSpeedMode) {
				try {
					MibParameter valueRXPower = getMibParameter(
							"i2000easSfpRXPower", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// Any exception from parsing skips just this check; the later checks still
					// run.
					if (valueRXPower != null && !valueRXPower.value.equals("0")) {
						float rxpower = Float.parseFloat(valueRXPower.value);
						float setValue = Integer.parseInt(alarm.param);
						if (rxpower <= setValue) {
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),
									location, Language.AlarmMsg135, port);
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// SFP接口RXPower与Senitives比较
		port = 1;
		alarm = getAlarm(0, 0, side, 13, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode) {
				try {
					MibParameter valueRXPower = getMibParameter(
							"i2000easSfpRXPower", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					MibParameter valueSenitives = getMibParameter(
							"i2000easSfpRXSensitivity", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// An empty param selects the sensitivity reading as the threshold; otherwise
					// the param must parse as an integer.
					if (valueRXPower != null && !valueRXPower.value.equals("0")) {
						if(alarm.param.length()==0) {
							if(valueSenitives != null && !valueSenitives.value.equals("0")) {
								float rxpower = Float.parseFloat(valueRXPower.value);
								float sentive = Float.parseFloat(valueSenitives.value);
								if (rxpower <= sentive) {
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),
											location, Language.AlarmMsg134, port);
								}
							}
							
						} else {
							float rxpower = Float.parseFloat(valueRXPower.value);
							float setValue = Integer.parseInt(alarm.param);
							if (rxpower <= setValue) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(),
										location, Language.AlarmMsg134, port);
							}
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// SFP接口温度告警
		port = 1;
		alarm = getAlarm(0, 0, side, 14, 1);
		if (alarm.isEnable) {
			String[] portSpeedModeCMPValues = new String[] { "2", "3", "4", "5", "6", "7" };
			boolean portSpeedMode = getMibParamBoolean("i2000easPortSpeedMode",
					new StringBuilder().append(side).append(".").append(port)
							.toString(), portSpeedModeCMPValues);
			if (portSpeedMode) {
				try {
					MibParameter valueTemperature = getMibParameter(
							"i2000easSfpTemperature", new StringBuilder()
									.append(side).append(".").append(port)
									.toString());
					// Temperature uses >= against the integer param; for example, 71.5 with param
					// "70" fires.
					if (valueTemperature != null && !valueTemperature.value.equals("0")) {
						float temperature = Float.parseFloat(valueTemperature.value);
						float highTemp = Integer.parseInt(alarm.param);
						if (temperature >= highTemp) {
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),
									location, Language.AlarmMsg118, port);
						}
					}
				} catch (Exception ex) {
				}
			}
		}

		// 测试模式告警
		alarm = getAlarm(0, 0, side, 58,
				1);
		// Test mode is checked per side with index "side" only, alarming on value "2".
		if (alarm.isEnable) {
			boolean inTest = getMibParamBoolean("i2000easPortsTestLedStatus",
					new StringBuilder().append(side).toString(), "2");
			if (inTest)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location,
						Language.AlarmMsg41);
		}
	}
}
