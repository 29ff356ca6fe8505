/*
 * Acts as the device agent for one switch model, reusing the parent agent's behaviour but
 * supplying its own class-wide MIB template tables keyed by OID number and by OID name. The lookup
 * methods read those shared tables directly. checkSeverityAlarmEvent walks fiber ports from 1 up
 * to the fiber interface count and builds alarm events for link down, low SFP receive power (two
 * alarm kinds) and high SFP temperature. It also records each port's up/down state along the way.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.util.RrdOperator;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentMSW4424A extends EmsAgentIGS803{
	
    /**
     * Static, so every instance of this class shares these two tables; both are handed to the
     * superclass constructor and read by the lookup methods below.
     */
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public EmsAgentMSW4424A(DbData.DbDataAgent dba) { 
		
		super(dba,hmTemplateMibPropsByOidNumber,hmTemplateMibPropsByOidName,NMSAgentImpl.DEVICENAME_MSW4424A);	
		
	}
	
	/**
	 * Builds from an existing agent without passing the template tables, yet the lookups here
	 * still read the shared static maps.
	 */
	public EmsAgentMSW4424A(final NMSAgentImpl agent){
		super(agent);
	}
	
	public NMSMibPropImpl getTemplateMibProp(final String oid){
		return hmTemplateMibPropsByOidNumber.get(oid);
	}
	
	public NMSMibPropImpl getTemplateMibPropByName(final String name){
		return hmTemplateMibPropsByOidName.get(name);
	}
	
	public NMSMibPropImpl[] getTemplateMibProps(){
		
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}
	
	protected void checkSeverityAlarmEvent(final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// All three stay zero, so every alarm lookup below is addressed at device level and varies
		// only by alarm kind and port number.
		int rack = 0, slot = 0, subslot = 0;
		
		int fiberNum = getInterfaceNumFiber();
		String location = "["+Language.AlarmLocationDevice.id+"]";
		
		//enableLinkDownAlarm
		for(int i=1;i<=fiberNum;++i){
			// A port counts as enabled unless its speed mode reads "disabled", and as down unless
			// its link reads "linkUp"; the down flag also drives the interface status update after
			// the alarm check.
			boolean enable = isMibPropNotInCondition("iPortSpeedMode."+i, "disabled");
			boolean linkDown = isMibPropNotInCondition("iPortLink."+i, "linkUp");
			if(enable && linkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,subslot,3,i);
				if(alarm != null && alarm.isEnable)
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),location,Language.AlarmMsg123,i);
			}
			
			//set interface up/down(Fiber and UTP)
			setInterfaceStatus(rack, slot, subslot,deviceType, 2, i, linkDown);
		}
		
		for(int i=1;i<=fiberNum;++i){
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,subslot,13,i);
			// Stops the whole loop at the first port lacking this alarm, so higher ports go
			// unchecked too, unlike the temperature loop below.
			if(alarm == null)
				break;
			if(alarm.isEnable){
				// Any unparseable reading or threshold throws here and that port is silently
				// skipped.
				try{
					int postValue = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXPower."+i)));
					// With an empty threshold, the SFP's own sensitivity is used, and only when it
					// is negative: power -25 against sensitivity -23 raises the event, while a
					// sensitivity of 0 never does.
					if(alarm.param.length()==0){
						int presetValue = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXSensitivity."+i)));
						if(presetValue<0 && postValue < presetValue)
							addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),location,Language.AlarmMsg134,i);
					}
					else{
						int presetValue = Integer.parseInt(alarm.param);
						if(postValue < presetValue)
							addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),location,Language.AlarmMsg134,i);
					}
				}catch(final Exception e){ }
			}
		}
		
		for(int i=1;i<=fiberNum;++i){
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,subslot,12,i);
			if(alarm == null)
				break;
			if(alarm.isEnable){
				try{
					int postValue = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropValue("iSfpRXPower."+i)));
					int presetValue = Integer.parseInt(alarm.param);
					// Inclusive compare: with threshold "-20", a power reading of exactly -20
					// already raises this event, whereas the check above uses a strict less-than.
					if(postValue <= presetValue)
						addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),location,Language.AlarmMsg135,i);
				}catch(final Exception e){ }
			}
		}
		
		for(int i=1;i<=fiberNum;++i){
			// A missing temperature alarm for a port skips only that port.
			NMSDeviceAlarmImpl alarm = getAlarm(rack,slot,subslot,14,i);
			if(alarm != null && alarm.isEnable){
				try{
					int postValue = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropValue("iSfpTemperature."+i)));
					int presetValue = Integer.parseInt(alarm.param);
					// Reading at or above the threshold alarms, e.g. threshold 70 and reading 70.
					if(postValue >= presetValue)
						addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),location,Language.AlarmMsg118,i);
				}catch(final Exception e){ }
			}
		}
	}
	
	
	
	
}
