/*
 * Alarm polling and port layout for a four-port variant of the EmsAgent_FRM220A_2000EAS agent. The
 * static helpers describe its default alarm templates, its alarm type codes and one interface type
 * with four ports. alarm() picks one of two polling routines by comparing firmware against
 * VERSION_1004. Each routine reads per-port MIB values through the inherited getMibParamBoolean
 * and getMibParameter, tests each enabled alarm from getAlarm, and appends events to the shared
 * vector. Both routines also push each port's link state through setInterface, and the newer
 * routine adds a remote power check for type 10 before the same checks.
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

public class EmsAgent_FRM220A_2000EAS_4F extends EmsAgent_FRM220A_2000EAS{
	public EmsAgent_FRM220A_2000EAS_4F(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}

	public EmsAgent_FRM220A_2000EAS_4F(NMSAgentImpl agent) {
		super(agent);
	}
	
	/**
	 * Builds five templates for each port 1 to 4 plus one unit-wide type 58 template at index 1,
	 * so 21 entries in all; the strings "-30", "-40" and "80" are the thresholds for types 12, 13
	 * and 14.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int type,int side)
	{
		ArrayList<NMSTemplateAlarmImpl> ls =new ArrayList<NMSTemplateAlarmImpl>();
		for (int i=1;i<=4;i++)
		{
			ls.add(new NMSTemplateAlarmImpl(type, side, 10, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 12, i,"-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 13, i,"-40",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 14, i,"80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		ls.add(new NMSTemplateAlarmImpl(type, side, 58, 1, NMSAlarmEventImpl.SEVERITY_TESTING.id));
		return ls;
	}
	
	
	/**
	 * Lists the same six type codes that getDefaultAlarms uses, in the order 10, 3, 12, 13, 14,
	 * 58.
	 */
	public static Integer[] getAlarmTypes()
	{
		ArrayList<Integer> ls=new ArrayList<Integer>();
		ls.add(10);
		ls.add(3);
		ls.add(12);
		ls.add(13);
		ls.add(14);
		ls.add(58);
		return ls.toArray(new Integer[0]);
	}
	
	public static int[] getInterfaceType()
	{
		return new int[]{2};
	}
	
	/**
	 * Only interface type 2 has ports, four of them; any other type yields 0.
	 */
	public static int getInterfaceNumber(int type)
	{
		switch(type)
		{
			case 2:
				return 4;
			default:
				return 0;
		}
	}
	/**
	 * For type 2 the port id is the index as a decimal string, so index 3 gives "3"; other types
	 * get Language.Unknown.
	 */
	public static String getInterfacePortId(int type,int index)
	{
		if (type==2)
		{
			return String.valueOf(index);
		}
		return Language.Unknown;
	}
	@Override
	protected void alarm(Vector<NMSAlarmEventImpl> vtAlarms, String location) {
		// Firmware at or above VERSION_1004 takes the routine with the extra remote power check;
		// older firmware takes alarm_0.
		if (firmware.compareTo(VERSION_1004)>=0)
		{
			alarm_1_004(vtAlarms, location);
		}
		else 
		{
			alarm_0(vtAlarms, location);
		}
	}
	
	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, String location)
	{
		for (int i=1;i<=4;i++)
		{
			// The link state is read before the enable test so that setInterface below records it
			// even when the link-down alarm is disabled.
			boolean down = getMibParamBoolean("iPortSpeedCurrent", i+"", "1");
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 3,i);
			if (alarm.isEnable)
			{
				// A down link raises an alarm only when the port's speed mode is one of the values
				// 2 to 7; any other mode suppresses it.
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable&&down)
				{
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123,i);
				}
			}
			setInterface(0, 0, 0, deviceType, 2, i, down);
		}
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 12,i);
			if (alarm.isEnable)
			{
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter param = getMibParameter("iSfpRXPower", i+"");
						// A "None" reading is skipped, and only the first space-separated token is
						// kept, so a reading starting "-32.5 " compares -32.5 with a threshold of
						// -30 and, being lower or equal, raises the alarm.
						if (param!=null&&!param.value.equals("None"))
						{
							String value=param.value.split(" ")[0];
							// The threshold is parsed with parseInt, so an empty or non-integer
							// param throws, and the catch below leaves the port without an alarm.
							if (Float.parseFloat(value)<=Integer.parseInt(alarm.param))
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135,i);
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
					
				}
			}
		}
		
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 13,i);
			if (alarm.isEnable)
			{
				
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter paramPower = getMibParameter("iSfpRXPower", i+"");
						// The sensitivity is fetched up front but is used only when the alarm has
						// no threshold of its own.
						MibParameter paramSens = getMibParameter("iSfpRXSensitivity", i+"");
						
						if (paramPower!=null&&!paramPower.value.equals("None"))
						{
							String power=paramPower.value.split(" ")[0];
							// An empty param switches to the device-reported sensitivity as the
							// limit; for example, power -41 against sensitivity -40 gives -41 <=
							// -40, so the alarm is raised.
							if (alarm.param.length()==0)
							{
								if (paramSens!=null&&!paramSens.value.equals("None"))
								{
									String sens=paramSens.value.split(" ")[0];
									if (Float.parseFloat(power)<= Float.parseFloat(sens))
									{
										addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
									}
								}
							}
							else
							{
								// With a param set, the fixed integer threshold is used and the
								// sensitivity reading is ignored.
								if (Float.parseFloat(power)<= Integer.parseInt(alarm.param))
								{
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
								}
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
				}
			}
		}
		
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 14,i);
			if (alarm.isEnable)
			{
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter param = getMibParameter("iSfpTemperature", i+"");
						if (param!=null&&!param.value.equals("None"))
						{
							String value=param.value.split(" ")[0];
							// Temperature alarms fire at or above the threshold, so 82 against
							// "80" raises one while 79.9 does not.
							if (Float.parseFloat(value)>=Integer.parseInt(alarm.param))
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118,i);
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
					
				}
			}
		}
		
		// The test alarm is unit-wide: it uses index 1 for the template and reads
		// iPortsTestLedStatus at index "0", alarming when the value is "2".
		NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 58,1);
		if (alarm.isEnable)
		{
			boolean test = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
			if (test)
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
			}
		}
	}
	
	/**
	 * Same checks as alarm_0, preceded by a remote power check for type 10 on each port.
	 */
	private void alarm_1_004(Vector<NMSAlarmEventImpl> vtAlarms, String location)
	{
		
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 10,i);
			if (alarm.isEnable)
			{
				// The alarm is raised only when the port's remote power status equals "3".
				boolean fail = getMibParamBoolean("iPortRemotePowerStatus", i+"", "3");
				if (fail)
				{
					// ports are reported as letters A..D
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg132,(char)(65+(i-1)));
				}
			}
		}
		for (int i=1;i<=4;i++)
		{
			// As in alarm_0, the link state is read whatever the alarm setting so that
			// setInterface always receives it.
			boolean down = getMibParamBoolean("iPortSpeedCurrent", i+"", "1");
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 3,i);
			if (alarm.isEnable)
			{
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable&&down)
				{
					addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg123,i);
				}
			}
			setInterface(0, 0, 0, deviceType, 2, i, down);
		}
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 12,i);
			if (alarm.isEnable)
			{
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter param = getMibParameter("iSfpRXPower", i+"");
						if (param!=null&&!param.value.equals("None"))
						{
							String value=param.value.split(" ")[0];
							// The threshold comparison and the parse failure handling match the
							// older routine.
							if (Float.parseFloat(value)<=Integer.parseInt(alarm.param))
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg135,i);
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
					
				}
			}
		}
		
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 13,i);
			if (alarm.isEnable)
			{
				
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter paramPower = getMibParameter("iSfpRXPower", i+"");
						MibParameter paramSens = getMibParameter("iSfpRXSensitivity", i+"");
						
						if (paramPower!=null&&!paramPower.value.equals("None"))
						{
							String power=paramPower.value.split(" ")[0];
							// An empty param again means the sensitivity reading is the limit.
							if (alarm.param.length()==0)
							{
								if (paramSens!=null&&!paramSens.value.equals("None"))
								{
									String sens=paramSens.value.split(" ")[0];
									if (Float.parseFloat(power)<= Float.parseFloat(sens))
									{
										addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
									}
								}
							}
							else
							{
								if (Float.parseFloat(power)<= Integer.parseInt(alarm.param))
								{
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg134,i);
								}
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
				}
			}
		}
		
		for (int i=1;i<=4;i++)
		{
			NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 14,i);
			if (alarm.isEnable)
			{
				boolean enable = getMibParamBoolean("iPortSpeedMode", i+"", new String[]{"2","3","4","5","6","7"});
				if (enable)
				{
					try {
						MibParameter param = getMibParameter("iSfpTemperature", i+"");
						if (param!=null&&!param.value.equals("None"))
						{
							String value=param.value.split(" ")[0];
							// Same at-or-above temperature rule as in alarm_0.
							if (Float.parseFloat(value)>=Integer.parseInt(alarm.param))
							{
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg118,i);
							}
						}
					} catch (Exception e) {
						// unparsable readings raise no alarm
					}
					
				}
			}
		}
		
		// Same unit-wide test LED check as in alarm_0.
		NMSDeviceAlarmImpl alarm= getAlarm(0, 0, 0, 58,1);
		if (alarm.isEnable)
		{
			boolean test = getMibParamBoolean("iPortsTestLedStatus", "0", "2");
			if (test)
			{
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), location, Language.AlarmMsg41);
			}
		}
	}

}
