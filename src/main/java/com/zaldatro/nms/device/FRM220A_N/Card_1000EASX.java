/*
 * Checks one FRM220A 1000EASX card for alarms and appends an event to the caller's vector for each
 * enabled alarm whose condition holds. For each alarm type and port, the code first fetches the
 * alarm setting with getAlarm and skips the port if it is disabled. It then reads MIB values for
 * this card's index and compares them with fixed status codes or with the setting's param
 * threshold. For the optical power and temperature checks, any failure to parse a value or
 * threshold is swallowed, so that port raises no alarm.
 */
package com.zaldatro.nms.device.FRM220A_N;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.snmp.MibParameter;

import java.util.Vector;

public class Card_1000EASX extends Card_FRM220A {

	public Card_1000EASX(NMSAgentImpl agent, int parent, int position, CardType_FRM220A cardType, 
			String firmVer, String hardVer, String cpldVer, String fpgaVer, String serial) {
		super(agent, parent, position, cardType, firmVer, hardVer, cpldVer, fpgaVer, serial);
	}

	@Override
	public void alarm(Vector<NMSAlarmEventImpl> vtAlarms, int chassis_index, int chassis_pos, int card_index, String slotDesc) {
		boolean flag;
		NMSDeviceAlarmImpl alarm;
		// The index is built before card_index is decremented. The MIB index keeps the caller's
		// value while getAlarm gets one less: chassis_pos 2 and card_index 3 give "0.2.3", and
		// getAlarm receives 2.
		String index = new StringBuilder("0.").append(chassis_pos).append(".").append(card_index).toString();
		card_index--;
		// 供电不良 (10)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 10, port);
			if(!alarm.isEnable) continue;
			// A value of "1" raises the alarm. The port is shown as a letter: port 1 gives 'A' and
			// port 2 gives 'B'.
			flag = getMibParamBoolean("fa1000easxX"+ port +"Pwr", index, "1");
			if(flag)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg132,(char)('A'+port-1));
		}
		
		// 光口远端 FE模块失锁  (3)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 3, port);
			if(!alarm.isEnable) continue;
			boolean active = getMibParamBoolean("fa1000easxX"+ port +"Active", index, "2");	//on
			boolean link = getMibParamBoolean("fa1000easxX"+ port +"Link", index, "1");		//down
			// The alarm is raised only when the port is active ("2") and its link reads "1".
			if(active && link)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg123, port);
		}
		
		// 电口远端 FE模块失锁  (2)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 2, port);
			if(!alarm.isEnable) continue;
			// The electrical ports are 3 and 4 in the MIB names and in the message, so loop port 1
			// reads fa1000easxU3.
			boolean active = getMibParamBoolean("fa1000easxU"+ (port+2) +"Active", index, "2");	//on
			boolean link = getMibParamBoolean("fa1000easxU"+ (port+2) +"Link", index, "1");		//down
			if(active && link)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg122, (port+2));
		}
		// 设备背靠背  (11)
		for(int i = 1; i <= 2; i++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 11, i);
			if(!alarm.isEnable) continue;
			boolean lbktest = getMibParamBoolean("fa1000easxX"+ i+"LBKTest", index, "2");	// enabled
			boolean sysloop = getMibParamBoolean("fa1000easxX"+ i +"SysLoop", index, "2");	// on
			// Either the loopback test or the system loop being on is enough.
			if(lbktest || sysloop)
				addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg133, i);
		}
		
		// 单模块接收光功率过低 (12)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 12, port);
			if(!alarm.isEnable) continue;
			boolean portact = getMibParamBoolean("fa1000easxX"+ port +"Active", index, "2");	// on
			boolean ddstatus = getMibParamBoolean("fa1000easxX"+ port +"DDStatus", index, "2");	// supported
			// Power and temperature are read only when the port is active and its DD status is
			// "2".
			if(portact && ddstatus){
				try{
					MibParameter rxpwr =getMibParameter("fa1000easxX"+ port +"RxPwr", index);
					if(rxpwr!=null){
						// The threshold must be an integer string. An empty or non-integer param
						// makes parseInt throw, the catch ignores it, and no alarm is raised.
						if(Float.parseFloat(rxpwr.value) <= (Integer.parseInt(alarm.param))){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg135, port);
						}
					}
				}catch(Exception ee){}
			}
		}
		
		// 单模块接收光功率低 (13)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 13, port);
			if(!alarm.isEnable) continue;
			boolean portact = getMibParamBoolean("fa1000easxX"+ port +"Active", index, "2");	// on
			boolean ddstatus = getMibParamBoolean("fa1000easxX"+ port +"DDStatus", index, "2");	// supported
			if(portact && ddstatus){
				try{
					MibParameter rxpwr =getMibParameter("fa1000easxX"+ port +"RxPwr", index);
					MibParameter rxsens =getMibParameter("fa1000easxX"+ port +"RxSens", index);
					if(rxpwr!=null){
						// An empty param means the module's own RxSens is the limit. That check is
						// skipped when RxSens is missing or "0". For example, RxPwr -20.5 against
						// RxSens -20 raises the alarm, since -20.5 <= -20.
						if(alarm.param.length() == 0){	// use the module's RxSens
							if(rxsens!=null && !rxsens.value.equals("0") && Float.parseFloat(rxpwr.value) <= (Float.parseFloat(rxsens.value))){
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg134, port);
							}
						}else{		// use custom RxSens
							// A non-empty param replaces RxSens, with the same "at or below" test
							// as the very-low alarm.
							if(Float.parseFloat(rxpwr.value) <= (Integer.parseInt(alarm.param))){
								addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg134, port);
							}
						}
					}
				}catch(Exception ee){}
			}
		}
		
		// 单模块温度过高 (14)
		for(int port = 1; port <= 2; port++){
			alarm = getAlarm(chassis_index, chassis_pos, card_index, 14, port);
			if(!alarm.isEnable) continue;
			boolean portact = getMibParamBoolean("fa1000easxX"+ port +"Active", index, "2");	// on
			boolean ddstatus = getMibParamBoolean("fa1000easxX"+ port +"DDStatus", index, "2");	// supported
			if(portact && ddstatus){
				try{
					MibParameter temp =getMibParameter("fa1000easxX"+ port +"Temp", index);
					if(temp!=null){
						// The test is strictly above the limit: with param "70", a reading of 70.0
						// raises nothing and 70.5 raises the alarm.
						if(Float.parseFloat(temp.value) > Integer.parseInt(alarm.param)){
							addAlarmEvent(vtAlarms, alarm.getServerityObject(), slotDesc, Language.AlarmMsg118, port);
						}
					}
				}catch(Exception ee){}
			}
		}
	}

}
