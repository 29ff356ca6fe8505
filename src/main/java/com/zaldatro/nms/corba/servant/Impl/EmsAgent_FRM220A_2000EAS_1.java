/*
 * Supplies the alarm templates, alarm type codes and interface layout for this device variant, and
 * scans its MIB parameters to raise alarm events. The static methods describe the device: seven
 * default alarm templates, the matching type codes, two interface types with one port each, and
 * the label for each port. The alarm override picks a routine by firmware version. Each routine
 * looks up an alarm setting with getAlarm and runs that check only when the setting is enabled,
 * appending events to the caller's vector and reporting each port's link state to setInterface.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.ArrayList;
import java.util.Vector;

public class EmsAgent_FRM220A_2000EAS_1 extends EmsAgent_FRM220A_2000EAS 
{
	
	public EmsAgent_FRM220A_2000EAS_1(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}

	public EmsAgent_FRM220A_2000EAS_1(NMSAgentImpl agent) {
		super(agent);
	}

	/**
	 * A new list is built on every call, so callers may change it freely. Types 12, 13 and 14
	 * carry a default threshold string, which the alarm routines later parse from alarm.param. The
	 * other types use the constructor without a threshold.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int deviceType , int deviceId)
	{
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 10, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id)); // 远供断电
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 3, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 12, 1, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // 光模块接收光功率低于阈值
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 13, 1, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id)); // 光模块接收光功率丢失
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 14, 1, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // 光/电模块工作温度高于阈值
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 2, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(deviceType , deviceId , 58, 1, NMSAlarmEventImpl.SEVERITY_TESTING.id)); // 端口测试灯亮
		return ls;
	}
	
	/**
	 * Holds the same seven codes as getDefaultAlarms, in a different order.
	 */
	public static Integer[] getAlarmTypes()
	{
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
	
	/**
	 * Interface type 2 is listed first, and getInterfaceNumber gives each of the two types one
	 * port.
	 */
	public static int[] getInterfaceType() {
		return new int[]{2,1};
	}

	public static int getInterfaceNumber(int interfaceType) {
		// Any type other than 1 or 2 falls through the switch and yields 0 ports.
		int num = 0;
		switch (interfaceType) {
		
		case 1:
			num = 1;
			break;
		case 2:
			num = 1;
			break;
		}
		return num;
	}

	/**
	 * Type 2 labels use the index as it is, while type 1 labels are one-based. For example, index
	 * 0 gives "0" for type 2 but "1" for type 1. Any other type keeps Language.Unknown.
	 */
	public static String getInterfacePortId(int interfaceType, int i) {
		String name = Language.Unknown;
		if (interfaceType == 2) {
			name = i + "";
		} else if (interfaceType == 1)
		{
			name = (i + 1) +"";
		}
		return name;
	}

	@Override
	protected void alarm(Vector<NMSAlarmEventImpl> vtAlarms, String location) {
		// Firmware at or above VERSION_1004 runs alarm_1_004, which differs only by the extra
		// remote-power check for type 10. Older firmware never raises type 10.
		if (firmware.compareTo(VERSION_1004) >= 0) 
		{
			alarm_1_004(vtAlarms, location);
		}
		else alarm_0(vtAlarms, location);
	}
	
	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, String location) {
		boolean ningyong;
		boolean b;
		int i;
		NMSDeviceAlarmImpl alarm;
		
		//端口1 断线
		ningyong = getMibParamBoolean("iPortSpeedCurrent", "1", "1");
		// ningyong is read before the enable check because setInterface below needs it even when
		// alarm type 3 is disabled. The alarm fires only when both the current-speed test and the
		// speed-mode test hold.
		alarm = getAlarm(0, 0, 0, 3, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b && ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123, 1);
			}
		}
		// Port 1 is reported under interface type 2 and port 2 under type 1, matching the order of
		// getInterfaceType.
		setInterface(0, 0, 0, deviceType, 2, 1, ningyong);
		
		//端口2 断线
		i = 2;
		ningyong = getMibParamBoolean("iPortSpeedCurrent", ""+i, "1");
		// Port 2 uses alarm type 2, not 3, and passes i as the port argument of its message.
		alarm = getAlarm(0, 0, 0, 2, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", ""+i, new String[] {"2","3","4","5","6","7"});
			if (b && ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg122,i);
			}
		}
		setInterface(0, 0, 0, deviceType, 1, 1, ningyong);
		
		//端口1 光模块接收光功率低于阈值
		alarm = getAlarm(0, 0, 0, 12, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				// Any exception is swallowed, so that check simply raises nothing. This covers a
				// non-numeric reading, and also a threshold that is not a whole number, such as
				// "-30.5", which makes Integer.parseInt throw.
				try 
				{
					MibParameter pa = getMibParameter("iSfpRXPower", "1");
					if (pa!=null && !pa.value.equals("None"))
					{
						// Only the first space-separated token is parsed. A reading whose first
						// token is -32.5 is at or below the default threshold of -30, so the alarm
						// is raised.
						String s = pa.value.split(" ")[0];
						if (Float.parseFloat(s) <= Integer.parseInt(alarm.param)) 
						{
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135, 1);
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口1 光模块接收光功率丢失
		alarm = getAlarm(0, 0, 0, 13, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				try 
				{
					MibParameter pa1 = getMibParameter("iSfpRXPower", "1");
					MibParameter pa2 = getMibParameter("iSfpRXSensitivity", "1");
					if (pa1!=null && !pa1.value.equals("None"))
					{
						String s1 = pa1.value.split(" ")[0];
						// An empty threshold switches the test to the module's own
						// iSfpRXSensitivity reading. If that reading is missing or "None", nothing
						// is raised.
						if (alarm.param.length() == 0)
						{
							if (pa2!=null && !pa2.value.equals("None"))
							{
								String s2 = pa2.value.split(" ")[0];
								if (Float.parseFloat(s1) <= Float.parseFloat(s2)) 
								{
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, 1);
								}
							}
						}
						else 
						{
							// With the default of "-40", a power of -41.0 raises the loss alarm,
							// while -35.0 does not.
							if (Float.parseFloat(s1) <= Integer.parseInt(alarm.param)) 
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, 1);
							}
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口1 光模块工作温度高于阈值
		alarm = getAlarm(0, 0, 0, 14, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				try 
				{
					MibParameter pa = getMibParameter("iSfpTemperature", "1");
					if (pa!=null && !pa.value.equals("None"))
					{
						String s = pa.value.split(" ")[0];
						// Unlike the power checks, temperature alarms at or above the threshold,
						// so a reading of 80.0 against the default "80" already fires.
						if (Float.parseFloat(s) >= Integer.parseInt(alarm.param)) 
						{
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118,1);
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口测试灯亮
		alarm = getAlarm(0, 0, 0, 58, 1);
		if (alarm.isEnable) 
		{
			// This is the only check that reads index "0", and its message takes no port argument.
			ningyong = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
			if (ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
			}
		}
	}
	
	
/**
 * Runs the same checks in the same order as alarm_0, preceded by the remote-power check. A change
 * to any shared check has to be made in both routines to keep old and new firmware consistent.
 */
private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, String location) {
		boolean ningyong;
		boolean b;
		int i;
		NMSDeviceAlarmImpl alarm;
		
		//远供故障告警
		alarm = getAlarm(0, 0, 0, 10, 1);
		if (alarm.isEnable) 
		{
			// Type 10 fires when iPortRemotePowerStatus on index 1 tests true against "3". Like
			// the test-LED alarm, its message carries no port.
			ningyong = getMibParamBoolean("iPortRemotePowerStatus", "1", "3");
			if (ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg136);
			}
		}

		
		
		//端口1 断线
		ningyong = getMibParamBoolean("iPortSpeedCurrent", "1", "1");
		alarm = getAlarm(0, 0, 0, 3, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b && ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123, 1);
			}
		}
		// setInterface is still called when alarm type 3 is disabled, so link state stays current
		// regardless of alarm settings.
		setInterface(0, 0, 0, deviceType, 2, 1, ningyong);
		
		//端口2 断线
		i = 2;
		ningyong = getMibParamBoolean("iPortSpeedCurrent", ""+i, "1");
		alarm = getAlarm(0, 0, 0, 2, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", ""+i, new String[] {"2","3","4","5","6","7"});
			if (b && ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg122,i);
			}
		}
		setInterface(0, 0, 0, deviceType, 1, 1, ningyong);
		
		//端口1 光模块接收光功率低于阈值
		alarm = getAlarm(0, 0, 0, 12, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				try 
				{
					MibParameter pa = getMibParameter("iSfpRXPower", "1");
					if (pa!=null && !pa.value.equals("None"))
					{
						String s = pa.value.split(" ")[0];
						if (Float.parseFloat(s) <= Integer.parseInt(alarm.param)) 
						{
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135, 1);
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口1 光模块接收光功率丢失
		alarm = getAlarm(0, 0, 0, 13, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				try 
				{
					MibParameter pa1 = getMibParameter("iSfpRXPower", "1");
					MibParameter pa2 = getMibParameter("iSfpRXSensitivity", "1");
					if (pa1!=null && !pa1.value.equals("None"))
					{
						String s1 = pa1.value.split(" ")[0];
						// The empty-threshold fallback to the sensitivity reading works the same
						// as in alarm_0.
						if (alarm.param.length() == 0)
						{
							if (pa2!=null && !pa2.value.equals("None"))
							{
								String s2 = pa2.value.split(" ")[0];
								if (Float.parseFloat(s1) <= Float.parseFloat(s2)) 
								{
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, 1);
								}
							}
						}
						else 
						{
							if (Float.parseFloat(s1) <= Integer.parseInt(alarm.param)) 
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134, 1);
							}
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口1 光模块工作温度高于阈值
		alarm = getAlarm(0, 0, 0, 14, 1);
		if (alarm.isEnable) 
		{
			b = getMibParamBoolean("iPortSpeedMode", "1", new String[] {"2","3","4","5","6","7"});
			if (b) 
			{
				try 
				{
					MibParameter pa = getMibParameter("iSfpTemperature", "1");
					if (pa!=null && !pa.value.equals("None"))
					{
						String s = pa.value.split(" ")[0];
						// A failed parse leaves the vector unchanged rather than ending the scan,
						// so the test-LED check that follows still runs.
						if (Float.parseFloat(s) >= Integer.parseInt(alarm.param)) 
						{
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118,1);
						}
					}
				} catch (Exception e) {}
			}
		}
		
		//端口测试灯亮
		alarm = getAlarm(0, 0, 0, 58, 1);
		if (alarm.isEnable) 
		{
			ningyong = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
			if (ningyong) 
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
			}
		}
	}
}
