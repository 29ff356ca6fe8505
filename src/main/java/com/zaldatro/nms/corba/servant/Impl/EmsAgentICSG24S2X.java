/*
 * Device agent that reuses the parent agent's behaviour and keeps its own MIB template maps, which
 * can be looked up by OID number or by name. checkSeverityAlarmEvent turns current MIB values into
 * alarm events in a fixed order: power, fault, ports 1 to 27, rings 1 to 13, then SFP receive
 * power, transmit power and temperature for indexes 1 to 26. Each check fetches the configured
 * alarm for rack, slot and side 0 by type code and index. It adds an event only when that alarm is
 * enabled and its condition holds. The port pass also records each port's link state through
 * setInterface.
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

public class EmsAgentICSG24S2X extends EmsAgentIGS803{
	
	/**
	 * Static, so every instance of this class shares these maps, while each device class declares
	 * its own pair. Both maps are handed to the parent constructor, and the three lookup overrides
	 * read only them.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgentICSG24S2X(DbData.DbDataAgent dataAgent) {
		// The non-logo build and the NJ build get the same literal name; any other build gets
		// NMSAgentImpl.DEVICENAME_ICSG24S2X.
		super(dataAgent, hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName, 
				(MakeVersion.isVersionNonLogo()?"i24+2x10G":(MakeVersion.isVersionNJ()?"i24+2x10G":NMSAgentImpl.DEVICENAME_ICSG24S2X)));
	}

	public EmsAgentICSG24S2X(NMSAgentImpl agent) {
		// Wraps an existing agent without passing any template maps, but the lookups below still
		// read this class's static maps.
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
		// Hands only the number-keyed map to the parent helper, so the name-keyed map plays no
		// part in the result.
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String location = "["+Language.AlarmLocationDevice.id+"]";
		//Power
		int rack = 0,slot = 0,side = 0;
		// The condition matches when iPower1Status or iPower2Status reads off, and each power
		// input gets its own event.
		for(int powerIndex = 1; powerIndex <= 2; powerIndex++) {      //replace 2 be your real power counter
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, powerIndex);
			if(alarm.isEnable) {
				String[][] condition = {{"iPower"+powerIndex+"Status", "off"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, powerIndex);
			}
		}
		//fault
		NMSDeviceAlarmImpl alarmFault = getAlarm(rack, slot, side, 9, 1);
		// A single fault alarm at index 1; the empty string takes the place of an index in the
		// message.
		if(alarmFault.isEnable) {
			String[][] condition = {{"iFaultAlarmStatus", "on"}};
			addAlarmEvent(vtAlarmEvents, condition, alarmFault.getServerityObject(), location, Language.AlarmMsg131, "");
		}
		//Interface
		for (int idx = 1; idx <= 27; idx++) {
			// Both tests must hold before the alarm is fetched, so a port whose speed mode is
			// disabled raises nothing even when its link is down.
			boolean isAutoSpeed = isMibNotInCondition("iPortSpeedMode."+idx, "disabled");
			boolean isLinkDown = isMibInCondition("iPortLink."+idx, "linkDown");
			if(isAutoSpeed && isLinkDown) {  //端口已启用但链路断开
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 49, idx);
				if(alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg164, idx);
				}
			}

			// Runs for every port whatever the alarm outcome, so the recorded interface state
			// follows isLinkDown even when the alarm is disabled.
			setInterface(rack, slot, side, deviceType, 5, idx, isLinkDown);
		}
		//Ring
		int ringNum = 13;
		String ringName = "u";
		// Under VERSION 2 or 5 the ring OIDs take prefix i, otherwise u; for example, ring 3 reads
		// iRingStatusHealthy.3 or uRingStatusHealthy.3.
		if (MakeVersion.VERSION == 2 || MakeVersion.VERSION == 5 )
			ringName = "i";
		for(int ringIndex = 1;ringIndex <= ringNum;ringIndex++){
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, ringIndex);
			if(alarm.isEnable){
				String[][] condition = {{ringName+"RingStatusHealthy."+ringIndex, "fault"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg129,ringIndex);
			}
		}
		//SFP RXPower
		for (int idx = 1; idx <= 26; idx++) {      //replace 26 be your real max SFP index
		  NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, idx);
		  // A null alarm ends the whole pass rather than skipping this one index.
		  if(alarm == null) //告警列表中已没有更多的sfp索引告警
			break;
		  if(alarm.isEnable) {
			// A value that fails to parse skips this index without an event, and the loop goes on.
			try{
				int rxPowver = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+idx)));
				// An empty param means the module's own sensitivity is the limit, and only when
				// that sensitivity is negative: with sensitivity -20 and power -25 an event is
				// added, while sensitivity 0 adds none. A non-empty param is a strict limit, so
				// param -18 with power -18 adds no event.
				if(alarm.param.length() == 0){ //sfp接收功率低于光模块接收灵敏度
					int rxSen = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."+idx)));
					if(rxSen < 0 && rxPowver < rxSen){
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, idx);
					}
				}else{
					int rxSen = Integer.parseInt(alarm.param);
					if(rxPowver < rxSen){
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, idx);
					}
				}				
			}catch(Exception e){

			}
		  }
		}
		//SFP TXPower。
		for (int idx = 1; idx <= 26; idx++) {      //replace 26 be your real max SFP index
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, idx);  
			if(alarm == null) //告警列表中已没有更多的sfp索引告警
			  break;
			if(alarm.isEnable) {                            
				try{
					int txPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+idx)));
					int thr = Integer.parseInt(alarm.param);
					// The threshold is inclusive: param -10 with a reading of -10 adds an event.
					if(txPower <= thr){
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, idx);
					}				
				}catch(Exception e){

				}
			}
		}
		//SFP Temperature
		for (int idx = 1; idx <= 26; idx++) {      //replace 26 be your real max SFP index
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, idx);					
			if(alarm.isEnable) {                            
				try{
					int realp = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."+idx)));
					int thr = Integer.parseInt(alarm.param);
					// Inclusive upper limit: param 70 with a reading of 70 adds an event, while 69
					// adds none.
					if(realp >= thr){
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, idx);
					}				
				}catch(Exception e){

				}
			}
		}		
	}

}
