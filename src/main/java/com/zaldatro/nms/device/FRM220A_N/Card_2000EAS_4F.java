/*
 * Models one four-port card type of an FRM220A chassis. Its static helpers give the card's default
 * alarm templates, its alarm type codes and its interface layout, which is one interface type, 2,
 * with four ports. alarm() turns the agent's cached MIB values into alarm events. It picks one of
 * two check routines by comparing the agent firmware string with EmsAgent_FRM220A_N.VERSION_2011.
 * Both routines walk ports 1 to 4 for each alarm type, look up the configured alarm through
 * getAlarm and skip disabled ones. They then read MIB values under "0.slot.card.port" and append
 * events to the caller's vector through the base-class helpers.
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

public class Card_2000EAS_4F extends Card_FRM220A {

	public Card_2000EAS_4F(NMSAgentImpl agent, int slot, int side, CardType_FRM220A type,
			String firmware, String hardware, String cpld, String fpga, String alias) {
		super(agent, slot, side, type, firmware, hardware, cpld, fpga, alias);
	}

	/**
	 * Builds five templates for each of ports 1 to 4, then one card-level loopback template, so
	 * the list holds 21 entries. The checks below parse alarm.param with Integer.parseInt, so any
	 * threshold that reaches them must be integer text like "-30" or "80". A decimal there throws,
	 * and that check is skipped without notice.
	 */
	static public ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model,int side) {
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for(int i=1;i<=4;i++){	
			//掉电告警10：主要
			ls.add(new NMSTemplateAlarmImpl(model,side, 10, i,NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			//链路中断告警3：警告
			ls.add(new NMSTemplateAlarmImpl(model,side, 3, i,NMSAlarmEventImpl.SEVERITY_WARNING.id));
			//光功率过低告警12：次要
			ls.add(new NMSTemplateAlarmImpl(model,side, 12, i,"-30",NMSAlarmEventImpl.SEVERITY_MINOR.id));
			//接收光功率越限告警13：主要
			ls.add(new NMSTemplateAlarmImpl(model,side, 13, i,"-40",NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			//SFP模块温度过高（≥安全温度）告警14：次要
			ls.add(new NMSTemplateAlarmImpl(model,side, 14, i,"80",NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		//端口回环测试告警58：测试
		ls.add(new NMSTemplateAlarmImpl(model,side, 58, 1,NMSAlarmEventImpl.SEVERITY_TESTING.id));
		return ls;
	}
	
	/**
	 * Lists the same six type codes that getDefaultAlarms uses, each once and in the same order,
	 * so keep the two in step when adding a type.
	 */
	static public Integer[] getAlarmTypes() {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		ls.add(Integer.valueOf(10));//掉电告警
		ls.add(Integer.valueOf(3));//链路中断告警
		ls.add(Integer.valueOf(12));//光功率过低告警
		ls.add(Integer.valueOf(13));//接收光功率越限告警
		ls.add(Integer.valueOf(14));//SFP模块温度过高（≥安全温度）告警
		ls.add(Integer.valueOf(58));//端口回环测试告警
		return ls.toArray(new Integer[0]);
	}
	
	static public int[] getInterfaceType() {
		return new int[]{ 2 };
	}
	
	/**
	 * Only interface type 2 has ports, four of them, which matches the 1 to 4 port loops in the
	 * alarm checks; any other type gives 0.
	 */
	static public int getInterfaceNumber(int interfaceType) {
		switch (interfaceType) {
		case 2:
			return 4;
		default:
			return 0;
		}
	}
	
	/**
	 * A port id is the port index as plain decimal text, so portIndex 3 gives "3"; any other
	 * interface type yields Language.Unknown.
	 */
	static public String getInterfacePortId(int interfaceType, int portIndex) {
		if (interfaceType == 2) {
			return new StringBuilder().append(portIndex).toString();
		}
		return Language.Unknown;
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int rackId, int slotId,
			int cardId, String cardLocation) {
		String firmware = getDeviceFirmware();
		// String.compareTo orders versions character by character, not numerically, so "10.0"
		// sorts before "2.0". Firmware at or above VERSION_2011 in that order takes the path that
		// also checks remote power status. The firmware read here is the agent's, not this card's
		// own field.
		if (firmware.compareTo(EmsAgent_FRM220A_N.VERSION_2011) >= 0) {
			this.alarm_2_010(vtAlarms, rackId, slotId, cardId, cardLocation);
		}			
		else {
			this.alarm_0(vtAlarms, rackId, slotId, cardId, cardLocation);
		}
	}
	private void alarm_0(Vector<NMSAlarmEventImpl> vtAlarms, int rackId, int slotId,
			int cardId, String cardLocation) {
		String indexCard = "0." + slotId + "." + cardId;
		// getAlarm is given a zero-based card number, so card 1 is looked up as 0.
		int portIndex = cardId-1;
		// The link alarm, type 3, fires when the current speed reads "1" and the configured speed
		// mode is one of "2" to "7". A port whose mode is outside that set raises nothing, and the
		// current speed is read even when the alarm is disabled.
		for (int i = 1; i <= 4; i++) {
			//链路状态
			boolean linkstate = getMibParamBoolean( "i2000easPortSpeedCurrent", indexCard + "." + i, "1");
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,3, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable&&linkstate){
			    	addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg123, i);
			    }				
			}		
		}	
		for (int i = 1; i <= 4; i++) {
			//光功率过低告警
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,12, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramRXPower = getMibParameter("i2000easSfpRXPower", indexCard + "." + i);
						// A raw reading of "0" counts as no value and is skipped. Otherwise the
						// reading is compared with the threshold, inclusive: with param "-30",
						// readings of "-31.5" and "-30" raise AlarmMsg135 but "-29.9" does not.
						// Any exception is caught, so only that port's check is dropped.
						if(paramRXPower!=null&&!paramRXPower.value.equals("0")&&Float.parseFloat(paramRXPower.value)<=Integer.parseInt(alarm.param)){//光功能过低
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg135, i);
						}			
					} catch (Exception e) {
					}			
				}				
			}		
		}	
		for (int i = 1; i <= 4; i++) {
			//光功功能越限
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,13, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramRXPower = getMibParameter("i2000easSfpRXPower", indexCard + "." + i);
						MibParameter paramRXSensitivity = getMibParameter("i2000easSfpRXSensitivity", indexCard + "." + i);
						if(paramRXPower!=null&&!paramRXPower.value.equals("0")){
							// An empty threshold falls back to the module's own RX sensitivity,
							// which is used only when it exists and is not "0". For example,
							// sensitivity "-28" with power "-28.4" raises AlarmMsg134. A set
							// threshold is compared inclusively, as in the low-power check.
							if(alarm.param.length()==0){
								if(paramRXSensitivity!=null&&!paramRXSensitivity.value.equals("0")&&Float.parseFloat(paramRXPower.value)<=Float.parseFloat(paramRXSensitivity.value)){//光功能过低
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg134, i);
								}											
							}
							else {
								if(Float.parseFloat(paramRXPower.value)<=Integer.parseInt(alarm.param)){//光功能过低
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg134, i);
								}
							}
						}		
					} catch (Exception e) {
					}
				}				
			}
		}	
		for (int i = 1; i <= 4; i++) {
			//SFP模块温度过高
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,14, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramTemperature = getMibParameter("i2000easSfpTemperature", indexCard + "." + i);
						if(paramTemperature!=null&&!paramTemperature.value.equals("0")){
							// This is an inclusive upper bound: with param "80", readings of "80"
							// and "82.5" raise AlarmMsg118.
							if(Float.parseFloat(paramTemperature.value)>=Integer.parseInt(alarm.param)){//过热
								addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg118, i);
							}
						}
					} catch (Exception e) {
					}		
				}				
			}		
		}	
		//端口回环测试
		NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,58, 1);
		// Loopback is a single card-wide alarm. It uses index 1 and the bare card index with no
		// port suffix, and raises AlarmMsg41 when the test status reads "2".
		if(alarm.isEnable){
			boolean isCurrentEnable = getMibParamBoolean("i2000easPortsTestLedStatus", indexCard, "2");
			if(isCurrentEnable) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg41);
			}
		}						
	}
	/**
	 * Runs the same checks as alarm_0, preceded by a remote power check for each port, so keep
	 * both routines in step when changing a shared check.
	 */
	private void alarm_2_010(Vector<NMSAlarmEventImpl> vtAlarms, int rackId, int slotId,
			int cardId, String cardLocation) {
		String indexCard = "0." + slotId + "." + cardId;
		int portIndex = cardId-1;
		for (int i = 1; i <= 4; i++) {
			//掉电告警
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,10, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortRemotePowerStatus", indexCard + "." + i, "3");
				if(enable){
					// Status "3" raises AlarmMsg132, which names the port by letter: 65 is 'A', so
					// port 1 gives 'A' and port 4 gives 'D'.
					addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg132, Character.valueOf((char) (65 +(i-1))));
				}				
			}	
		}
		for (int i = 1; i <= 4; i++) {
			//链路状态
			boolean linkstate = getMibParamBoolean( "i2000easPortSpeedCurrent", indexCard + "." + i, "1");
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,3, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable&&linkstate){
			    	addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg123, i);
			    }				
			}		
		}
		for (int i = 1; i <= 4; i++) {
			//光功率过低告警
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,12, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramRXPower = getMibParameter("i2000easSfpRXPower", indexCard + "." + i);
						// This is the same inclusive threshold test as in alarm_0, and the
						// remaining ports still run if one port throws.
						if(paramRXPower!=null&&!paramRXPower.value.equals("0")&&Float.parseFloat(paramRXPower.value)<=Integer.parseInt(alarm.param)){//光功能过低
							addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg135, i);
						}			
					} catch (Exception e) {
					}			
				}				
			}		
		}	
		for (int i = 1; i <= 4; i++) {
			//光功功能越限
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,13, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramRXPower = getMibParameter("i2000easSfpRXPower", indexCard + "." + i);
						MibParameter paramRXSensitivity = getMibParameter("i2000easSfpRXSensitivity", indexCard + "." + i);
						if(paramRXPower!=null&&!paramRXPower.value.equals("0")){
							if(alarm.param.length()==0){
								if(paramRXSensitivity!=null&&!paramRXSensitivity.value.equals("0")&&Float.parseFloat(paramRXPower.value)<=Float.parseFloat(paramRXSensitivity.value)){//光功能过低
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg134, i);
								}											
							}
							else {
								if(Float.parseFloat(paramRXPower.value)<=Integer.parseInt(alarm.param)){//光功能过低
									addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg134, i);
								}
							}
						}		
					} catch (Exception e) {
					}
				}				
			}
		}	
		for (int i = 1; i <= 4; i++) {
			//SFP模块温度过高
			NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,14, i);
			if(alarm.isEnable){
				boolean enable = this.getMibParamBoolean("i2000easPortSpeedMode", indexCard + "." + i, new String[]{"2","3","4","5","6","7"});
				if(enable){
					try {
						MibParameter paramTemperature = getMibParameter("i2000easSfpTemperature", indexCard + "." + i);
						if(paramTemperature!=null&&!paramTemperature.value.equals("0")){
							if(Float.parseFloat(paramTemperature.value)>=Integer.parseInt(alarm.param)){//过热
								addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg118, i);
							}
						}
					} catch (Exception e) {
					}		
				}				
			}		
		}	
		//端口回环测试
		NMSDeviceAlarmImpl alarm=getAlarm(rackId,slotId,portIndex,58, 1);
		if(alarm.isEnable){
			boolean isCurrentEnable = getMibParamBoolean("i2000easPortsTestLedStatus", indexCard, "2");
			if(isCurrentEnable) {
				addAlarmEvent(vtAlarms, alarm.getServerityObject(),cardLocation, Language.AlarmMsg41);
			}
		}						
	}
	
}
