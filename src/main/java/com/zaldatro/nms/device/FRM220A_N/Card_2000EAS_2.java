/*
 * Describes one card model to the management system. Static helpers supply its default alarm
 * templates and the alarm types it supports, and map alarm and interface indices to displayed port
 * numbers; the instance evaluates live alarms. alarm chooses between two evaluation routines by
 * comparing the device firmware with VERSION_2011. Both routines build an SNMP index from slot and
 * side, read MIB values through the inherited getters, check the configured alarm for each type
 * and index, and append events to the caller's vector. Alarm type 2 and interface type 1 both
 * refer to ports 3 and 4, while alarm types 3, 12, 13 and 14 use ports 1 and 2.
 */
package com.zaldatro.nms.device.FRM220A_N;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;

public class Card_2000EAS_2 extends Card_FRM220A {
	//-----------------------------------------------------------------------------
	public Card_2000EAS_2(
			NMSAgentImpl agent,
			int slot,
			int side,
			CardType_FRM220A type,
			String firmware,
			String hardware,
			String cpld,
			String fpga,
			String alias) {
		super(agent, slot, side, type, firmware, hardware, cpld, fpga, alias);
	}

	//-----------------------------------------------------------------------------
	// Alarm: 卡槽告警输出
	//-----------------------------------------------------------------------------
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side) {
		// Builds 13 templates: for each of indices 1 and 2, one each of types 10, 3, 12, 13 and
		// 14, then two type 2 entries and one type 58 entry at index 1. The alarm checks parse
		// these threshold strings with Integer.parseInt, so any replacement default must be an
		// integer string.
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 10, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
			// Type 12 fires when receive power is at or below this value; for example a reading of
			// -31.5 against "-30" raises it.
			ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			// If a type 13 alarm's configured threshold is empty, the alarm checks compare with
			// the module's reported sensitivity instead of this number.
			ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			// Type 14 compares upward: the SFP temperature must reach or exceed this value.
			ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		ls.add(new NMSTemplateAlarmImpl(model, side, 58, 1, NMSAlarmEventImpl.SEVERITY_TESTING.id));
		return ls;
	}

	//-----------------------------------------------------------------------------
	// Alarm: 卡槽告警类型
	//-----------------------------------------------------------------------------
	public static Integer[] getAlarmTypes() {
		// Lists the same seven types that getDefaultAlarms creates, though in a different order;
		// keep the two in step when adding a type.
		ArrayList<Integer> ls = new ArrayList<Integer>();
		ls.add(10);
		ls.add(3);
		ls.add(2);
		ls.add(12);
		ls.add(13);
		ls.add(14);
		ls.add(58);
		return ls.toArray(new Integer[0]);
	}

	//-----------------------------------------------------------------------------
	// Alarm: 卡槽告警端口ID
	//-----------------------------------------------------------------------------
	public static void getAlarmIndexId(int type, int index, JLabel label) {
		// Only type 2 is relabelled, so index 1 shows "3" and index 2 shows "4", matching the
		// ports its check reads; for any other type the label is left unchanged.
		if (type == 2) {
			label.setText(new StringBuilder().append(index + 2).toString());
		}
	}

	//-----------------------------------------------------------------------------
	// Interface: 业务端口
	//-----------------------------------------------------------------------------
	public static int[] getInterfaceType() {
		// Type 2 is listed before type 1.
		return new int[] {
				2,
				1};
	}

	//-----------------------------------------------------------------------------
	// Interface:获取端口个数
	//-----------------------------------------------------------------------------
	public static int getInterfaceNumber(int type) {
		// Any type other than 1 or 2 yields 0 ports.
		switch (type) {
			case 1:
				return 2;
			case 2:
				return 2;
		}
		return 0;
	}

	//-----------------------------------------------------------------------------
	// Interface:端口指示信息
	//-----------------------------------------------------------------------------
	public static String getInterfacePortId(int type, int index) {
		// Type 2 index 1 gives "1" and type 1 index 1 gives "3", so the two types together cover
		// ports 1 to 4.
		if (type == 2) {
			return new StringBuilder().append(index).toString();
		} else if (type == 1) {
			return new StringBuilder().append(index + 2).toString();
		} else {
			return Language.Unknown;
		}
	}

	// Firmware from VERSION_2011 on also reports remote power status
	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String location) {
		// Firmware at or above VERSION_2011 goes to alarm_2_010; earlier firmware goes to alarm_0,
		// which has no remote power check.
		if (this.getDeviceFirmware().compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0) {
			alarm_2_010(vtAlarms, chassis, slot, side, location);
		} else {
			alarm_0(vtAlarms, chassis, slot, side, location);
		}
	}

	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String location) {
		// The MIB index is built before side is decremented, so slot 3 side 1 reads entries under
		// "0.3.1" while getAlarm is asked for side 0.
		String index = new StringBuilder().append("0.").append(slot).append(".").append(side).toString();
		side--;
		for (int i = 1; i <= 2; i++) {
			// The down flag is read before the enable check, so this MIB lookup happens even when
			// the alarm is disabled; it is true only when the current speed entry equals "1".
			boolean down = this.getMibParamBoolean("i2000easPortSpeedCurrent", new StringBuilder().append(index).append(".").append(i).toString(), "1");
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 3, i);
			if (alarm.isEnable) {
				// A port alarms only when its speed mode is one of "2" to "7"; any other mode
				// suppresses the event even if the down flag is set.
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable && down) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			// Port numbers 3 and 4 address the MIB and appear in the message, while the alarm
			// configuration stays at indices 1 and 2.
			int port = i + 2;
			boolean down = this.getMibParamBoolean("i2000easPortSpeedCurrent", new StringBuilder().append(index).append(".").append(port).toString(), "1");
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 2, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(port).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable && down) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 12, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter param = this.getMibParameter("i2000easSfpRXPower", new StringBuilder().append(index).append(".").append(i).toString());
						// A reading of exactly "0" counts as no value and is skipped.
						if ((param != null) && (!param.value.equals("0"))) {
							// The float reading is compared with an integer threshold; a blank or
							// non-integer alarm.param throws here, and the catch below then
							// produces no event for that port.
							if (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param)) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135, i);
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 13, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter paramPower = this.getMibParameter("i2000easSfpRXPower", new StringBuilder().append(index).append(".").append(i).toString());
						MibParameter paramSens = this.getMibParameter("i2000easSfpRXSensitivity", new StringBuilder().append(index).append(".").append(i).toString());
						if ((paramPower != null) && (!paramPower.value.equals("0"))) {
							// With no threshold configured, power is compared with the module's
							// own sensitivity; for example power -35 against sensitivity -34
							// raises the alarm, while a missing or "0" sensitivity skips it.
							if (alarm.param.length() == 0) {
								if ((paramSens != null) && (!paramSens.value.equals("0"))) {
									if (Float.parseFloat(paramPower.value) <= Float.parseFloat(paramSens.value)) {
										addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
									}
								}
							} else {
								// When a threshold is configured, the sensitivity reading is
								// ignored.
								if (Float.parseFloat(paramPower.value) <= Integer.parseInt(alarm.param)) {
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
								}
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 14, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter param = this.getMibParameter("i2000easSfpTemperature", new StringBuilder().append(index).append(".").append(i).toString());
						if ((param != null) && (!param.value.equals("0"))) {
							// For example 81.5 against the default "80" raises the alarm, and a
							// reading of exactly 80 does too.
							if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		{
			// The test alarm is slot-level: a single entry at index 1.
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 58, 1);
			if (alarm.isEnable) {
				// The test LED entry is read on the slot index with no port suffix; it is true
				// when the entry equals "2".
				boolean test = this.getMibParamBoolean("i2000easPortsTestLedStatus", index, "2");
				if (test) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
				}
			}
		}
	}

	/**
	 * Runs the remote power check first, then the same checks as alarm_0 in the same order.
	 */
	private void alarm_2_010(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String location) {
		// As in alarm_0, the MIB index uses the side passed in, while the alarm lookups use the
		// decremented value.
		String index = new StringBuilder().append("0.").append(slot).append(".").append(side).toString();
		side--;
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 10, i);
			if (alarm.isEnable) {
				// True when the remote power status for this port equals "3".
				boolean fail = this.getMibParamBoolean("i2000easPortRemotePowerStatus", new StringBuilder().append(index).append(".").append(i).toString(), "3");
				if (fail) {
					// Ports are named by letter here: index 1 becomes 'A' and index 2 becomes 'B'.
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg132, (char)((int)'A' + (i - 1)));
				}
			}
		}
		// From here on the code matches alarm_0 line for line; editing one routine without the
		// other makes the two firmware paths report differently.
		for (int i = 1; i <= 2; i++) {
			boolean down = this.getMibParamBoolean("i2000easPortSpeedCurrent", new StringBuilder().append(index).append(".").append(i).toString(), "1");
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 3, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable && down) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			int port = i + 2;
			boolean down = this.getMibParamBoolean("i2000easPortSpeedCurrent", new StringBuilder().append(index).append(".").append(port).toString(), "1");
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 2, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(port).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable && down) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 12, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter param = this.getMibParameter("i2000easSfpRXPower", new StringBuilder().append(index).append(".").append(i).toString());
						if ((param != null) && (!param.value.equals("0"))) {
							// A blank or non-integer threshold throws here and the catch
							// suppresses the event, as in alarm_0.
							if (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param)) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135, i);
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 13, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter paramPower = this.getMibParameter("i2000easSfpRXPower", new StringBuilder().append(index).append(".").append(i).toString());
						MibParameter paramSens = this.getMibParameter("i2000easSfpRXSensitivity", new StringBuilder().append(index).append(".").append(i).toString());
						if ((paramPower != null) && (!paramPower.value.equals("0"))) {
							// An empty threshold falls back to the sensitivity reading, which must
							// itself be present and not "0".
							if (alarm.param.length() == 0) {
								if ((paramSens != null) && (!paramSens.value.equals("0"))) {
									if (Float.parseFloat(paramPower.value) <= Float.parseFloat(paramSens.value)) {
										addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
									}
								}
							} else {
								if (Float.parseFloat(paramPower.value) <= Integer.parseInt(alarm.param)) {
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, i);
								}
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 14, i);
			if (alarm.isEnable) {
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", new StringBuilder().append(index).append(".").append(i).toString(), new String[] { "2", "3", "4", "5", "6", "7" });
				if (enable) {
					try {
						MibParameter param = this.getMibParameter("i2000easSfpTemperature", new StringBuilder().append(index).append(".").append(i).toString());
						if ((param != null) && (!param.value.equals("0"))) {
							// The temperature check fires at or above the threshold, unlike the
							// power checks, which fire at or below.
							if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
							}
						}
					} catch (Exception e) {}
				}
			}
		}
		{
			NMSDeviceAlarmImpl alarm = this.getAlarm(chassis, slot, side, 58, 1);
			if (alarm.isEnable) {
				// Read once per card on the slot index, not per port.
				boolean test = this.getMibParamBoolean("i2000easPortsTestLedStatus", index, "2");
				if (test) {
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
				}
			}
		}
	}
}
