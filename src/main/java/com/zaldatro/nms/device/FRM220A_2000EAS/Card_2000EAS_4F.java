package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

/**
 * Alarm checks for the four-port card: all four ports are checked as uplinks, and there is no
 * downlink loop, unlike the two-port card.
 */
public class Card_2000EAS_4F extends Card_2000EAS {
	
	public Card_2000EAS_4F(NMSAgentImpl agent, int side, CardType_2000EAS cardType, String version_H, String version_S, String serial, String alias) {
		super(agent, side, cardType, version_H, version_S, serial, alias);
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		// Chooses the alarm set by firmware string comparison against VERSION_1004.
		if (getDeviceFirmware().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1004) >= 0) {
			alarm_1_004(vtAlarms, side, loc);
		} else {
			alarm_0(vtAlarms, side, loc);
		}
	}

	/**
	 * Alarm set for firmware older than VERSION_1004; there is no remote power check.
	 */
	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		String oid;
		String value;
		
		// alarm_3: uplink interface link down (alarm)
		for(int i = 1; i <= 4; i++) {
			oid = "i2000easPortSpeedCurrent";
			value = "1"; // link down
			
			String index = side + "." + i;
			boolean b = getMibParamBoolean(oid, index, value);
			
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 3, i);
	    	if (alarmParam.isEnable) {
	    		// alarm only when the port speed mode is enabled
	    		oid = "i2000easPortSpeedMode";
	    		String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		// The link-down alarm needs both a current speed of "1" and a speed mode in 2-7,
	    		// so ports that are disabled stay quiet.
	    		boolean ret = getMibParamBoolean(oid, index, values);
	    		if (ret && b) {
	    			addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg123, i);
	    		}
	    	}
		}
		
		
		// alarm_12: received power of SFP module is below configured threshold
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 12, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
	    		
				try {
					String oid1 = "i2000easSfpRXPower";
					MibParameter mibParam = getMibParameter(oid1, side + "." + i);
					// Throws on an empty or non-integer param and is swallowed, so the port is
					// skipped. A value of "0" means the SFP reports nothing.
					if (mibParam != null && !mibParam.value.equals("0") && (Float.parseFloat(mibParam.value) <= Integer.parseInt(alarmParam.param))) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg135, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_13: received power of SFP module is below sensitivity, or below configured threshold if one is set
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 13, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
				
	    		try {
					String oid1 = "i2000easSfpRXPower";
					MibParameter mibParam1 = getMibParameter(oid1, side + "." + i);
					String oid2 = "i2000easSfpRXSensitivity";
					MibParameter mibParam2 = getMibParameter(oid2, side + "." + i);
					if (mibParam1 != null && !mibParam1.value.equals("0")) {
						// An empty param means the port's own sensitivity reading is compared
						// instead of a fixed threshold.
						if (alarmParam.param.length() == 0) {
							if (mibParam2 != null && !mibParam2.value.equals("0")
									&& (Float.parseFloat(mibParam1.value) <= Float.parseFloat(mibParam2.value))) {
								addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg134, i);
							}
						} else {
							if (Float.parseFloat(mibParam1.value) <= Integer.parseInt(alarmParam.param)) {
								addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg134, i);
							}
						}
					}
				} catch (Exception e) {
				}
				
			}
		}
		
		// alarm_14: alarm of SFP module temperature is too high
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 14, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
	    		
				try {
					String oid1 = "i2000easSfpTemperature";
					MibParameter mibParam = getMibParameter(oid1, side + "." + i);
					// The temperature alarm fires when the reading is at or above the param, for
					// example 75.5 against param "75".
					if (mibParam != null && !mibParam.value.equals("0") && Float.parseFloat(mibParam.value) >= Integer.parseInt(alarmParam.param)) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg118, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_58: link test LED status (ALARM)
		NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 58, 1);
		if (alarmParam.isEnable) {
			oid = "i2000easPortsTestLedStatus";
			value = "2";
			boolean ret = getMibParamBoolean(oid, side + "", value);
			if (ret) {
				addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg41);
			}
		}
	}

	/**
	 * Alarm set for firmware VERSION_1004 and later; it adds the per-port remote power failure
	 * check for ports A-D.
	 */
	private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		String oid;
		String value;
		
		// alarm_10: remote power status failure
		for (int port = 1; port <= 4; port++) {
			// The configuration and the status are both looked up per side and port.
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 10, port);
			if (alarmParam.isEnable) {
				oid = "i2000easPortRemotePowerStatus";
				value = "3"; // Failure
				
				boolean ret = getMibParamBoolean(oid, side + "." + port, value);
				if (ret) {
					// Ports 1-4 are shown as 'A'-'D'.
					addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg132, (char)('A' + port - 1));
				}
			}
		}
		
		// alarm_3: uplink interface link down (alarm)
		for(int i = 1; i <= 4; i++) {
			oid = "i2000easPortSpeedCurrent";
			value = "1"; // link down
			
			String index = side + "." + i;
			boolean b = getMibParamBoolean(oid, index, value);
			
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 3, i);
	    	if (alarmParam.isEnable) {
	    		// alarm only when the port speed mode is enabled
	    		oid = "i2000easPortSpeedMode";
	    		String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oid, index, values);
	    		if (ret && b) {
	    			addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg123, i);
	    		}
	    	}
		}
		
		// alarm_12: received power of SFP module is below configured threshold
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 12, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
	    		
				try {
					String oid1 = "i2000easSfpRXPower";
					MibParameter mibParam = getMibParameter(oid1, side + "." + i);
					// A param that does not parse as an integer skips the port silently through
					// the catch.
					if (mibParam != null && !mibParam.value.equals("0") && (Float.parseFloat(mibParam.value) <= Integer.parseInt(alarmParam.param))) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg135, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_13: received power of SFP module is below sensitivity, or below configured threshold if one is set
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 13, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
				
	    		try {
					String oid1 = "i2000easSfpRXPower";
					MibParameter mibParam1 = getMibParameter(oid1, side + "." + i);
					String oid2 = "i2000easSfpRXSensitivity";
					MibParameter mibParam2 = getMibParameter(oid2, side + "." + i);
					if (mibParam1 != null && !mibParam1.value.equals("0")) {
						// With no threshold set, the comparison uses the SFP-reported sensitivity,
						// and both values must be non-zero.
						if (alarmParam.param.length() == 0) {
							if (mibParam2 != null && !mibParam2.value.equals("0")
									&& (Float.parseFloat(mibParam1.value) <= Float.parseFloat(mibParam2.value))) {
								addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg134, i);
							}
						} else {
							if (Float.parseFloat(mibParam1.value) <= Integer.parseInt(alarmParam.param)) {
								addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg134, i);
							}
						}
					}
				} catch (Exception e) {
				}
				
			}
		}
		
		// alarm_14: alarm of SFP module temperature is too high
		for(int i = 1; i <= 4; i++) {
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 14, i);
			if (alarmParam.isEnable) {
				// only for ports with an enabled speed mode
				String oidMode = "i2000easPortSpeedMode";
				String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oidMode, side + "." + i, values);
	    		if (!ret) continue;
	    		
				try {
					String oid1 = "i2000easSfpTemperature";
					MibParameter mibParam = getMibParameter(oid1, side + "." + i);
					if (mibParam != null && !mibParam.value.equals("0") && Float.parseFloat(mibParam.value) >= Integer.parseInt(alarmParam.param)) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg118, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_58: link test LED status (ALARM)
		NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 58, 1);
		if (alarmParam.isEnable) {
			oid = "i2000easPortsTestLedStatus";
			value = "2";
			boolean ret = getMibParamBoolean(oid, side + "", value);
			if (ret) {
				addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg41);
			}
		}
	}
}
