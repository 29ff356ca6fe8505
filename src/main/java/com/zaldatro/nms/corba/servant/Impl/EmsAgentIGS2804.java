/*
 * Device agent that extends the parent agent with its own static template maps, which can be
 * looked up by OID number or by name. checkSeverityAlarmEvent checks, in order, power, fault,
 * ports 1 to 29, rings 1 to 14, and SFP receive power, transmit power and temperature for indexes
 * 1 to 28. Every check fetches the alarm for rack, slot and side 0 by type code and index, and
 * appends an event only when that alarm is enabled and its condition is met. Each port's link
 * state is also passed to setInterface.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.util.RrdOperator;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentIGS2804 extends EmsAgentIGS803{
	
	/**
	 * Class-level maps shared by all instances of this device class; the parent constructor
	 * receives them, and the lookup overrides read nothing else.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgentIGS2804(DbData.DbDataAgent dataAgent) {
		// The non-logo and NJ builds both take the same literal name, and the remaining builds
		// take NMSAgentImpl.DEVICENAME_IGS2804.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName,
			(MakeVersion.isVersionNonLogo()?"I28G4Combo":(MakeVersion.isVersionNJ()?"I28G4Combo":NMSAgentImpl.DEVICENAME_IGS2804)));
	}

	public EmsAgentIGS2804(NMSAgentImpl agent) {
		// Wraps an existing agent and passes no maps, yet the lookups still answer from this
		// class's static maps.
		super(agent);
	}

	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	
	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		// Only the number-keyed map reaches the parent helper.
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String location = "["+Language.AlarmLocationDevice.id+"]";
		//Power
		int rack = 0,slot = 0,side = 0;
		// The OID is built from the index, iPower1Status or iPower2Status, and the condition
		// matches when it reads off.
		for(int powerIndex = 1;powerIndex <= 2;powerIndex++){      //replace 2 be your real power counter
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, powerIndex);
			if(alarm.isEnable) {
				String [][] condition = {{"iPower"+powerIndex+"Status", "off"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, powerIndex);
			}
		}
		//fault
		NMSDeviceAlarmImpl alarmFault = getAlarm(rack, slot, side, 9, 1);
		// A single alarm at index 1 covers the fault, with an empty string passed where other
		// checks pass an index.
		if(alarmFault.isEnable) {
			String [][] condition = {{"iFaultAlarmStatus", "on"}};
			addAlarmEvent(vtAlarmEvents, condition, alarmFault.getServerityObject(), location, Language.AlarmMsg131, "");
		}

		//Interface
		for (int idx = 1; idx <= 29; idx++) {      //replace 29 be your real port counter
			// An event is possible only when the speed mode is not disabled and the link reads
			// linkDown, so an administratively disabled port stays silent.
			boolean isAutoSpeed = isMibNotInCondition("iPortSpeedMode."+idx, "disabled");
			boolean isLinkDown = isMibInCondition("iPortLink."+idx, "linkDown");
			if(isAutoSpeed && isLinkDown) {  //端口已启用但链路断开
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 49, idx);  
				if(alarm.isEnable) {                            
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg164, idx);
				}
			}                        

			// Runs on every index regardless of alarm state, so setInterface always sees the
			// current link reading.
			setInterface(rack, slot, side, deviceType, 5, idx, isLinkDown);
		}

		//Ring
		int ringNum = 14;
		String ringName = "u";
		// VERSION 2 or 5 gives prefix i, others give u; for example, ring 14 reads
		// iRingStatusHealthy.14 or uRingStatusHealthy.14.
		if (MakeVersion.VERSION == 2 || MakeVersion.VERSION == 5 )
			ringName = "i";
		for(int ringIndex = 1;ringIndex <= ringNum;ringIndex++){
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, ringIndex);
			if(alarm.isEnable){ 
			  String [][] condition = {{ringName+"RingStatusHealthy."+ringIndex, "fault"}};
			  addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129,ringIndex);
			}
		}	 

		//SFP RXPower
		for (int idx = 1; idx <= 28; idx++) {      //replace 28 be your real max SFP index
		  NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, idx);
		  // A null alarm breaks out of the loop, ending the pass at the first missing index.
		  if(alarm == null) //告警列表中已没有更多的sfp索引告警
			break;
		  if(alarm.isEnable) {
			// Any parse exception is swallowed, so that index produces no event.
			try{
				int rxPowver = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+idx)));
				// Without a param, the reported sensitivity is the limit, and only if it is
				// negative: -22 with power -27 adds an event, and 0 never does. With a param,
				// power must be strictly below it, so param -19 with power -19 adds nothing.
				if(alarm.param.length() == 0){ //sfp接收功率低于光模块接收灵敏度
					int rxSen = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."+idx)));
					if(rxSen < 0 && rxPowver < rxSen)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, idx);
				}else{
					int rxSen = Integer.parseInt(alarm.param);
					if(rxPowver < rxSen)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, idx);
				}				
			}catch(Exception e){

			}
		  }
		}  

		//SFP TXPower。
		for (int idx = 1; idx <= 28; idx++) {      //replace 28 be your real max SFP index
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, idx);  
			if(alarm == null) //告警列表中已没有更多的sfp索引告警
			  break;
			if(alarm.isEnable) {                            
			  try{
				  int txPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+idx)));
				  int thr = Integer.parseInt(alarm.param);
				  // At or below the threshold: param -12 with a reading of -12 adds an event.
				  if(txPower <= thr)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, idx);			  
			  }catch(Exception e){
	  
			  }
			}
		}  
	
		//SFP Temperature
		for (int idx = 1; idx <= 28; idx++) {      //replace 28 be your real max SFP index
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, idx);					
			if(alarm.isEnable) {                            
			  try{
				  int realp = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."+idx)));
				  int thr = Integer.parseInt(alarm.param);
				  // At or above the threshold: param 80 with a reading of 80 adds an event, and 79
				  // adds none.
				  if(realp >= thr)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, idx);			  
			  }catch(Exception e){
	  
			  }
			}
		}	
	}

}
