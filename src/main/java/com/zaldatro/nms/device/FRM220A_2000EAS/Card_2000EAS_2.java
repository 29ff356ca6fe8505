package com.zaldatro.nms.device.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

/**
 * Alarm checks for the two-port card: ports 1-2 are treated as uplinks and ports 3-4 as downlinks,
 * all read from MIB tables indexed as "side.port".
 */
public class Card_2000EAS_2 extends Card_2000EAS {

	public Card_2000EAS_2(NMSAgentImpl agent, int side, CardType_2000EAS cardType, String version_H, String version_S, String serial, String alias) {
		super(agent, side, cardType, version_H, version_S, serial, alias);
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		// Firmware at or above VERSION_1004 gets the set that also checks remote power; older
		// firmware skips that check. The comparison is a string compareTo, so it orders the
		// version strings lexically, not numerically.
		if (getDeviceFirmware().compareTo(EmsAgent_FRM220A_2000EAS.VERSION_1004) >= 0) {
			alarm_1_004(vtAlarms, side, loc);
		} else {
			alarm_0(vtAlarms, side, loc);
		}
	}
	
	/**
	 * Alarm set for firmware older than VERSION_1004: link down, SFP receive power, SFP
	 * temperature and the link test LED.
	 */
	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		String oid;
		String value;
		
		// alarm_3: uplink interface link down (alarm)
		for(int i = 1; i <= 2; i++) {
			oid = "i2000easPortSpeedCurrent";
			value = "1"; // link down
			
			String index = side + "." + i;
			// The link state is read before the enable check so it is fetched whether or not the
			// alarm is enabled; only the combination with the speed mode below raises anything.
			boolean b = getMibParamBoolean(oid, index, value);
			
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 3, i);
	    	if (alarmParam.isEnable) {
	    		// alarm only when the port speed mode is enabled
	    		oid = "i2000easPortSpeedMode";
	    		// Speed modes 2 through 7 count as enabled; any other mode, or a missing value,
	    		// suppresses the link-down alarm so that ports that are switched off do not report
	    		// as down.
	    		String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oid, index, values);
	    		if (ret && b) {
	    			addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg123, i);
	    		}
	    	}
		}
		
		// downlink alarm
		for(int i = 1; i <= 2; i++) {
			oid = "i2000easPortSpeedCurrent";
			value = "1"; // link down
			
			// Downlink ports sit after the two uplinks in the MIB index, so loop step 1 reads port
			// 3 and step 2 reads port 4. The alarm table still uses 1-2, while the message reports
			// 3-4.
			int port = i + 2;
			String index = side + "." + port;
			boolean b = getMibParamBoolean(oid, index, value);
			
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 2, i);
	    	if (alarmParam.isEnable) {
	    		// alarm only when the port speed mode is enabled
	    		oid = "i2000easPortSpeedMode";
	    		String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oid, index, values);
	    		if (ret && b) {
	    			addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg122, port);
	    		}
	    	}
		}
		
		// alarm_12: received power of SFP module is below configured threshold
		for(int i = 1; i <= 2; i++) {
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
					// A reading of exactly "0" is treated as no SFP data and never alarms. The
					// threshold param must parse as an integer; an empty or non-numeric param
					// throws, the catch below swallows it, and this port is silently skipped. For
					// example, power "-28.5" with param "-25" alarms, since -28.5 <= -25.
					if (mibParam != null && !mibParam.value.equals("0") && (Float.parseFloat(mibParam.value) <= Integer.parseInt(alarmParam.param))) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg135, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_13: received power of SFP module is below sensitivity, or below configured threshold if one is set
		for(int i = 1; i <= 2; i++) {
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
						// With no threshold configured, the port's own reported sensitivity is the
						// limit, and both readings must be non-zero. With a threshold set, the
						// sensitivity reading is ignored.
						if (alarmParam.param.length() == 0) {
							if (mibParam2 != null && !mibParam2.value.equals("0")
									&& (Float.parseFloat(mibParam1.value) <= Float.parseFloat(mibParam2.value))) {
								addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg134, i);
							}
						} else {
							// A non-empty but non-integer param such as "-25.5" throws here and is
							// swallowed, so no alarm is raised for this port.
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
		for(int i = 1; i <= 2; i++) {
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
					// This is an upper limit: a temperature equal to the param alarms, e.g. 70.0
					// with param "70". A reading of "0" is treated as absent.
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
	 * Alarm set for firmware VERSION_1004 and later: the same checks as alarm_0, preceded by the
	 * remote power failure check.
	 */
	private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, int side, String loc) {
		String oid;
		String value;
		
		// alarm_10: remote power status failure
		for (int port = 1; port <= 2; port++) {
			// The alarm configuration and the status are both looked up per side and port.
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 10, port);
			if (alarmParam.isEnable) {
				oid = "i2000easPortRemotePowerStatus";
				value = "3"; // Failure
				
				boolean ret = getMibParamBoolean(oid, side + "." + port, value);
				if (ret) {
					// The port is reported as a letter: port 1 becomes 'A' and port 2 becomes 'B'.
					addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg132, (char)('A' + port - 1));
				}
			}
		}
		
		// alarm_3: uplink interface link down (alarm)
		for(int i = 1; i <= 2; i++) {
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
		
		// downlink alarm
		for(int i = 1; i <= 2; i++) {
			oid = "i2000easPortSpeedCurrent";
			value = "1"; // link down
			
			// Downlinks occupy MIB ports 3-4, while their alarm table entries are 1-2.
			int port = i + 2;
			String index = side + "." + port;
			boolean b = getMibParamBoolean(oid, index, value);
			
			NMSDeviceAlarmImpl alarmParam = getAlarm(0, 0, side, 2, i);
	    	if (alarmParam.isEnable) {
	    		// alarm only when the port speed mode is enabled
	    		oid = "i2000easPortSpeedMode";
	    		String[] values = new String[] {"2", "3", "4", "5", "6", "7"};
	    		boolean ret = getMibParamBoolean(oid, index, values);
	    		if (ret && b) {
	    			addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg122, port);
	    		}
	    	}
		}
		
		// alarm_12: received power of SFP module is below configured threshold
		for(int i = 1; i <= 2; i++) {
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
					// A param that is empty or not an integer throws, and the port is skipped
					// without an alarm; readings of "0" mean no data.
					if (mibParam != null && !mibParam.value.equals("0") && (Float.parseFloat(mibParam.value) <= Integer.parseInt(alarmParam.param))) {
						addAlarmEvent(vtAlarms, alarmParam.getServerityObject(), loc, Language.AlarmMsg135, i);
					}
				} catch (Exception e) {
				}
			}
		}
		
		// alarm_13: received power of SFP module is below sensitivity, or below configured threshold if one is set
		for(int i = 1; i <= 2; i++) {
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
						// An empty param falls back to the SFP's reported sensitivity as the
						// limit; otherwise the configured integer threshold applies.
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
		for(int i = 1; i <= 2; i++) {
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
					// The alarm fires at or above the integer param, and a "0" reading never
					// alarms.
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
