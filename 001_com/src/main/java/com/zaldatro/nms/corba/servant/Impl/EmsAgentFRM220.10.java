package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl{

	/**
	 * Builds alarms for this card family from properties named oidPrefix + name + oidPostfix and
	 * appends them to vtAlarmEvents. The fiber and UTP loops run zero times when the card reports
	 * no interfaces of that kind. In setInterfaceStatus, kind 2 is fiber and kind 1 is UTP.
	 */
	private void card100M_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		int interfaceNumFiber=card.getInterfaceNumFiber();
		int interfaceNumUTP=card.getInterfaceNumUTP();
		
		//部分卡型需要检测电源及故障状态
		switch(card){
			case AM120M:
			case AM120P:
			case AM12OMI:
			case CM520:
				// Power inputs 1 and 2 are checked on a fixed loop, not on the number of
				// interfaces; the portId selects both the alarm entry and the PowerNStatus
				// property.
				for(int portId=1;portId<=2;portId++){
					NMSDeviceAlarmImpl power=getAlarm(rack,slot,card_type,1,portId);
					if(power.isEnable){
						String values[][]={ {oidPrefix+"Power"+portId+"Status"+oidPostfix,"off"} };
						addAlarmEvent(vtAlarmEvents,values,power.getServerityObject(),deviceClusterId,Language.AlarmMsg121,portId);
					}
				}	
				NMSDeviceAlarmImpl failure=getAlarm(rack,slot,card_type,4,1);
				if(failure.isEnable){
					String values[][]={ {oidPrefix+"FaultStatus"+oidPostfix,"on"} };
					addAlarmEvent(vtAlarmEvents,values,failure.getServerityObject(),deviceClusterId,Language.AlarmMsg126);
				}
				break;
			default:
				break;
		}	
		// The property name does not contain portId, so every loop pass builds the same condition,
		// and with several fiber ports the remote-power event can be added more than once.
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			//远端电源异常
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,portId);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"RemotePWR"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		}	
		// The FxActive and FxLink names do not contain portId either, so every fiber port is given
		// the link state of one shared property.
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,portId);
			if(alarm.isEnable){
				String values[][]={ {oidPrefix+"FxActive"+oidPostfix,"enable"},{oidPrefix+"FxLink"+oidPostfix,"down"} };
				addAlarmEvent(vtAlarmEvents,values,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
			}	
			// Interface status is always updated, even when the alarm is disabled, so the port
			// state stays current whether or not an event is raised.
			boolean isFiberInterfaceDown=isMibPropInCondition(oidPrefix+"FxLink"+oidPostfix,"down");
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),2,portId,isFiberInterfaceDown);
		}
		
		for(int portId=1;portId<=interfaceNumUTP;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,portId);
			if(alarm.isEnable){
				String values[][]={ {oidPrefix+"UtpActive"+oidPostfix,"enable"},{oidPrefix+"UtpLink"+oidPostfix,"down"} };
				addAlarmEvent(vtAlarmEvents,values,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
			}	
			boolean isUTPInterfaceDown=isMibPropInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),1,portId,isUTPInterfaceDown);
		}		
		
		//光口光功率

		String value=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"DDRxPWR"+oidPostfix));
		NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
		if(rxLowalarm.isFiberRxPowerLow(value)){		
			addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
		}	
		
		String rxSens=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"DDRxSens"+oidPostfix));	
		NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
		// The error check compares the received power with the receiver sensitivity, so both
		// values are read before it is called.
		if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
			addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
		}
		
		String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"DDTemp"+oidPostfix));
		NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
		if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
			addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
		}		
	}
	
	/**
	 * Handles cards with several fiber ports, where property names carry the port number
	 * (FiberN..., UtpN...). Link-down alarms are raised here only when the port is enabled and its
	 * link is down, both checked in this method, not handed over as a condition list.
	 */
	private void card1000EASX_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		int interfaceNumFiber=card.getInterfaceNumFiber();
		int interfaceNumUTP=card.getInterfaceNumUTP();

		for(int portId=1;portId<=interfaceNumFiber;portId++){
			//远端电源异常
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,portId);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"Fiber"+portId+"RemoPwrAb"+oidPostfix,"abnormal"} };
				// Fiber ports are labelled with letters in this message: portId 1 gives 'A' and
				// portId 2 gives 'B'.
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg132,(char)('A'+portId-1));
			}
		}	
		
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			boolean isEnable=true;
			// Only a card_type of 0 reads the per-fiber Active flag; any other card_type treats
			// every fiber port as enabled, so a link-down alarm for those cards depends only on
			// the Link value.
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibPropInCondition(oidPrefix+"Fiber"+portId+"Active"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibPropInCondition(oidPrefix+"Fiber"+portId+"Link"+oidPostfix,"down");
			// The alarm config is fetched only once the port is known to be enabled and down;
			// interface status below is still set from the link state alone.
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,portId);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg123,portId);
				}	
			}	
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),2,portId,isFiberInterfaceDown);
		}
		
		for(int portId=1;portId<=interfaceNumUTP;portId++){
			// Utp MIB properties are numbered after the fiber ports, so with 2 fiber ports, UTP
			// port 1 reads Utp3Active and Utp3Link, while getAlarm and setInterfaceStatus still
			// take the local portId of 1.
			int rackportId=portId+interfaceNumFiber;
			boolean isEnable=isMibPropInCondition(oidPrefix+"Utp"+rackportId+"Active"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibPropInCondition(oidPrefix+"Utp"+rackportId+"Link"+oidPostfix,"down");
			if(isEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,portId);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg122,rackportId);
				}	
			}
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),1,portId,isUTPInterfaceDown);
		}		
		
		
		
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,11,portId);
			if(alarm.isEnable){
				// The loopback state is read only when the alarm is enabled; either a running
				// loopback test or an OAM loop is enough to raise it.
				boolean isLoopBackTesting=isMibPropInCondition(oidPrefix+"Fiber"+portId+"LBTest"+oidPostfix,"action");
				boolean isLooped=isMibPropInCondition(oidPrefix+"Fiber"+portId+"OAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg133,portId);
				}	
			}
		}		

		// Each fiber port has its own power, sensitivity and temperature readings, and port N uses
		// alarm entry N for each check.
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			String value=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"Fiber"+portId+"DDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,portId);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg135,portId);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"Fiber"+portId+"DDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,portId);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg134,portId);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"Fiber"+portId+"DDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,portId);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg118,portId);
			}				
		}
	}
	
	/**
	 * Handles the single-fiber, single-UTP variant: property names have no port number, and every
	 * alarm and interface status uses port 1.
	 */
	private void card1000EASX_1_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,1);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"FiberRemoPwrAb"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		
			boolean isEnable=true;
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibPropInCondition(oidPrefix+"FiberActive"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibPropInCondition(oidPrefix+"FiberLink"+oidPostfix,"down");
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
				}	
			}	
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),2,1,isFiberInterfaceDown);
		
			// UTP enable is always read, for any card_type, unlike the fiber enable check above.
			boolean isUtpEnable=isMibPropInCondition(oidPrefix+"UtpActive"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibPropInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			if(isUtpEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
				}	
			}
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),1,1,isUTPInterfaceDown);
		
		
			NMSDeviceAlarmImpl loopBackAlarm=getAlarm(rack,slot,card_type,11,1);
			if(loopBackAlarm.isEnable){
				boolean isLoopBackTesting=isMibPropInCondition(oidPrefix+"FiberLBTest"+oidPostfix,"action");
				boolean isLooped=isMibPropInCondition(oidPrefix+"FiberOAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,loopBackAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg139);
				}	
			}

			String value=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
			}	
	}	
	
	/**
	 * Same checks, properties and messages as card1000EASX_1_alarm; any change to one should
	 * usually be made to the other as well.
	 */
	private void card100AS_1_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,1);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"FiberRemoPwrAb"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		
			boolean isEnable=true;
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibPropInCondition(oidPrefix+"FiberActive"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibPropInCondition(oidPrefix+"FiberLink"+oidPostfix,"down");
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
				}	
			}	
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),2,1,isFiberInterfaceDown);
		
			boolean isUtpEnable=isMibPropInCondition(oidPrefix+"UtpActive"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibPropInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			if(isUtpEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
				}	
			}
			this.setInterfaceStatus(rack,slot,card_type,card.getModelId(),1,1,isUTPInterfaceDown);
		
		
			NMSDeviceAlarmImpl loopBackAlarm=getAlarm(rack,slot,card_type,11,1);
			if(loopBackAlarm.isEnable){
				boolean isLoopBackTesting=isMibPropInCondition(oidPrefix+"FiberLBTest"+oidPostfix,"action");
				boolean isLooped=isMibPropInCondition(oidPrefix+"FiberOAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,loopBackAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg139);
				}	
			}

			String value=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"FiberDDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
			}				
	}
	

}
