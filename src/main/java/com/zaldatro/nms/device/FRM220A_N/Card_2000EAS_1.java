/*
 * Models one card type in an FRM220A chassis. Static methods give its default alarm templates, its
 * alarm codes and its port layout. At poll time the instance turns cached MIB readings into alarm
 * events. alarm picks one of two routines by comparing the device firmware with
 * EmsAgent_FRM220A_N.VERSION_2011, and the newer routine adds a remote power check ahead of the
 * same port checks. Each check fetches its alarm setting through getAlarm, skips it unless
 * enabled, tests readings against a threshold and appends events to the caller's vector.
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

public class Card_2000EAS_1 extends Card_FRM220A{
    public Card_2000EAS_1(NMSAgentImpl agent, int chassis_id, int slot_id,
            CardType_FRM220A type, String name,
			String firmwareVersion, String cpldVersion, String fpgaVersion,
			String serialNumber) {
		super(agent, chassis_id, slot_id, type, name, 
				firmwareVersion, cpldVersion, fpgaVersion, serialNumber);
	}
	/**
	 * Builds seven templates whose codes are the type numbers later passed to getAlarm. Three of
	 * them carry threshold strings that the alarm routines parse with Integer.parseInt: -30 for
	 * the RX power check, -40 for the RX sensitivity check and 80 for the SFP temperature check.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int templateId, int type){
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x0a, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x03, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x0c, 1, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x0d, 1, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x0e, 1, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x02, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(templateId, type, 0x3a, 1, NMSAlarmEventImpl.SEVERITY_TESTING.id));
		return ls;
	}
	/**
	 * Returns the same seven codes as getDefaultAlarms, in a different order, so the two lists
	 * must be kept in step by hand.
	 */
	public static Integer[] getAlarmTypes(){
		ArrayList<Integer> ls = new ArrayList<Integer>();
		ls.add(0x0a);
		ls.add(0x03);
		ls.add(0x02);
		ls.add(0x0c);
		ls.add(0x0d);
		ls.add(0x0e);
		ls.add(0x3a);
		return ls.toArray(new Integer[0]);
	}
	/**
	 * Declares interface types 2 and 1, and getInterfaceNumber gives each of them exactly one
	 * interface.
	 */
	public static int[] getInterfaceType(){
		return new int[]{2, 1};
	}
	/**
	 * Any port type other than 1 or 2 reports zero interfaces.
	 */
	public static int getInterfaceNumber(int portType){
		switch(portType){
		case 1:
			return 1;
		case 2:
			return 1;
		};
		return 0;
	}
	/**
	 * Type 2 uses the index unchanged and type 1 adds one, so index 0 becomes "0" for type 2 and
	 * "1" for type 1. Other types yield Language.Unknown.
	 */
	public static String getInterfacePortId(int portType, int index){
		if(portType == 2){
			return ""+index;
		}else if(portType == 1){
			return ""+(index+1);
		}
		return Language.Unknown;
	}
	
	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String deviceName){
		// The test is >=, so firmware equal to the constant already takes the newer routine.
		if(getDeviceFirmware().compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0){
			alarm_2_010(vtAlarms, chassis, slot, side, deviceName);
		}else{
			alarm_0(vtAlarms, chassis, slot, side, deviceName);
		}
	}	

	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String deviceName){
		
		NMSDeviceAlarmImpl alarm;
		// The MIB index uses side before it is decremented, while getAlarm receives side minus
		// one. For example, slot 3 and side 1 read from "0.3.1.<port>" and look up alarm settings
		// for side 0.
		String index = "0."+slot+"."+side;
		side--;

		//Link Down on PortA
		int port = 1;
		// Speed value "1" counts as link down. It is read before the enable check, so the lookup
		// happens even when the alarm is disabled.
		boolean portADown = getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+port, "1");
		alarm = getAlarm(chassis, slot, side, 3, 1);
		if(alarm.isEnable){
			// Only configured speed modes 2 through 7 can raise the alarm, so a port whose mode
			// has any other value never reports link down, even when its current speed reads "1".
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig && portADown){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg123, port);
			}
		}
		//Link Down on PortB
		port = 2;
		boolean portBDown = getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+port, "1");
		// PortB uses alarm code 2 and message 122, whereas PortA uses code 3 and message 123.
		alarm = getAlarm(chassis, slot, side, 2, 1);
		if(alarm.isEnable){
			boolean portBConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portBConfig && portBDown){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg122, port);
			}
		}
		//RX Power Alarm
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0c, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpRXPower", index+"."+port);
					// A reading of "0" is treated as no data and skipped. Otherwise the alarm
					// fires at or below the threshold: with the default "-30", a reading of
					// "-31.5" alarms and "-29" does not. A threshold that is not an integer
					// throws, and the empty catch drops only this check.
					if(param!=null && !param.value.equals("0")){
						if(Float.parseFloat(param.value)<= Integer.parseInt(alarm.param)){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg135, port);
						}
					}
				}catch (Exception e) {
				}
			}		
		}

		
		//RX Sense Alarm on PortA
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0d, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpRXPower", index+"."+port);
					MibParameter param1 = getMibParameter("i2000easSfpRXSensitivity", index+"."+port);
					if(param!=null && !param.value.equals("0")){
						// An empty threshold switches to comparing power against the module's own
						// reported sensitivity, and both readings must be non-zero. Otherwise the
						// configured integer threshold is used, as in the RX power check.
						if(alarm.param.length()==0){
							if(param1!=null && !param1.value.equals("0")){
								if(Float.parseFloat(param.value)<= Float.parseFloat(param1.value)){
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg134, port);
								}
							}
						}else{
							if(Float.parseFloat(param.value)<= Integer.parseInt(alarm.param)){
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg134, port);
							}
						}
					}
				}catch (Exception e) {
				}
			}		
		}
		

		//Temperature Too High Alarm for SFP Module
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0e, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpTemperature", index+"."+port);
					if(param!=null && !param.value.equals("0")){
						// The comparison is inclusive, so with the default "80" a reading of
						// exactly 80 raises the alarm. A reading of "0" is skipped as no data.
						if(Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg118, port);
						}
					}
				}catch (Exception e) {
				}
			}		
		}
		//test model
		alarm = getAlarm(chassis, slot, side, 0x3a, 1);
		if(alarm.isEnable){
			// The test LED is read at the card index without a port suffix. Value "2" raises the
			// test mode event, which carries no port number.
			boolean portAConfig = getMibParamBoolean("i2000easPortsTestLedStatus", index, "2");
			if(portAConfig){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg41);
			}		
		}
	}
	
	/**
	 * Runs the same sequence of checks as alarm_0, first checking remote power under code 10,
	 * which appears in the default templates as 0x0a.
	 */
	private void alarm_2_010(Vector<NMSAlarmEventImpl> vtAlarms, int chassis, int slot, int side, String deviceName){
		
		NMSDeviceAlarmImpl alarm;
		String index = "0."+slot+"."+side;
		side--;
		
		//Remote Power Alarm
		alarm = getAlarm(chassis, slot, side, 10, 1);
		if(alarm.isEnable){
			// Only status value "3" on port 1 counts as a remote power failure. No threshold is
			// involved.
			boolean portAFail = getMibParamBoolean("i2000easPortRemotePowerStatus", index+".1", "3");
			if(portAFail){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg136);
			}
		}
		//Link Down on PortA
		int port = 1;
		// From here the checks match alarm_0 exactly, so a change to one routine's thresholds or
		// MIB names must be copied into the other.
		boolean portADown = getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+port, "1");
		alarm = getAlarm(chassis, slot, side, 3, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig && portADown){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg123, port);
			}
		}
		//Link Down on PortB
		port = 2;
		boolean portBDown = getMibParamBoolean("i2000easPortSpeedCurrent", index+"."+port, "1");
		alarm = getAlarm(chassis, slot, side, 2, 1);
		if(alarm.isEnable){
			boolean portBConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portBConfig && portBDown){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg122, port);
			}
		}
		//RX Power Alarm
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0c, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpRXPower", index+"."+port);
					if(param!=null && !param.value.equals("0")){
						// The threshold comes from the alarm settings, so replacing the default
						// "-30" with a decimal such as "-30.5" makes parseInt throw and silently
						// disables this check.
						if(Float.parseFloat(param.value)<= Integer.parseInt(alarm.param)){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg135, port);
						}
					}
				}catch (Exception e) {
				}
			}		
		}

		
		//RX Sense Alarm on PortA
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0d, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpRXPower", index+"."+port);
					MibParameter param1 = getMibParameter("i2000easSfpRXSensitivity", index+"."+port);
					if(param!=null && !param.value.equals("0")){
						// Uses the same fallback to module-reported sensitivity as the older
						// routine when no threshold is configured.
						if(alarm.param.length()==0){
							if(param1!=null && !param1.value.equals("0")){
								if(Float.parseFloat(param.value)<= Float.parseFloat(param1.value)){
									addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg134, port);
								}
							}
						}else{
							if(Float.parseFloat(param.value)<= Integer.parseInt(alarm.param)){
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg134, port);
							}
						}
					}
				}catch (Exception e) {
				}
			}		
		}
		

		//Temperature Too High Alarm for SFP Module
		port = 1;
		alarm = getAlarm(chassis, slot, side, 0x0e, 1);
		if(alarm.isEnable){
			boolean portAConfig = getMibParamBoolean("i2000easPortSpeedMode", index+"."+port, new String[]{"2",
				     "3",
				     "4",
				     "5",
				     "6",
				     "7"});
			if(portAConfig){
				try{
					MibParameter param = getMibParameter("i2000easSfpTemperature", index+"."+port);
					if(param!=null && !param.value.equals("0")){
						// A missing or non-numeric temperature reading, or an empty threshold,
						// ends in the empty catch, and no event is added.
						if(Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg118, port);
						}
					}
				}catch (Exception e) {
				}
			}		
		}
		//test model
		alarm = getAlarm(chassis, slot, side, 0x3a, 1);
		if(alarm.isEnable){
			// The test LED check needs no port configuration, so it runs whenever the alarm is
			// enabled.
			boolean portAConfig = getMibParamBoolean("i2000easPortsTestLedStatus", index, "2");
			if(portAConfig){
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), deviceName, Language.AlarmMsg41);
			}		
		}
	}
}
