package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {

	private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card;
	
	private void card2R4G_alarm(int shelf,int frame,int slot,Card card,String head,String tail,String deviceName,Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Fiber ports are numbered from 1 to frameNum inclusive. When the card reports zero ports,
		// every per-port loop is skipped.
		int frameNum = card.getInterfaceNumFiber();
		for(int i=1;i<=frameNum;i++) {
			// Alarm type 0x0F, keyed by port, controls the transmit-fail alarm for that port.
			NMSDeviceAlarmImpl disableAlarm = getAlarm(shelf, frame, slot, 0x0F, i);
			if(disableAlarm.isEnable) {
				String [][] condition= {
						{head+"Fx"+i+"TxFail"+tail,"fail"}
				};
				addAlarmEvent(vtAlarmEvents,condition,disableAlarm.getServerityObject(),deviceName, Language.AlarmMsg70,
						" "+card.getInterfaceNameFiber(i));
			}
		}
		
		// case values are the card's entries in the Card switch table
		switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
		// Case 7 reports a link-down alarm on every fiber port, each with its own enable flag
		// under alarm type 0x03.
		case 7:{
			for(int i=1;i<=frameNum;i++) {
				NMSDeviceAlarmImpl alarmLink = getAlarm(shelf, frame, slot, 0x03, i);
				if(alarmLink.isEnable) {
					String [][] condition= {
							{head+"Fx"+i+"Link"+tail,"down"}
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLink.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		// Case 8 has no break, so it falls into the loopback block after the switch just as case 7
		// does after its break.
		case 8:{
			NMSDeviceAlarmImpl alarmLink1 = getAlarm(shelf, frame, slot, 0x03, 1);
			if(alarmLink1.isEnable) {
				String [][] condition= {
						{head+"Fx1Link"+tail,"down"}
				};
				addAlarmEvent(vtAlarmEvents,condition,alarmLink1.getServerityObject(),deviceName, Language.AlarmMsg123,
						" "+card.getInterfaceNameFiber(1));
			}
			// Only the "manual" protection value reports ports 2 and 3 separately. Any other value
			// goes to the all-down branch, which is the reverse of the "on" test in
			// card3R27G_alarm.
			boolean isOpticProOn = isMibInCondition(head+"OpticFxPro"+tail, "manual");
			if(isOpticProOn) {
				//primary
				NMSDeviceAlarmImpl alarmLinkPri = getAlarm(shelf, frame, slot, 0x03, 2);
				if(alarmLinkPri.isEnable) {
					// Each alarm row fires only when that port is down and the active path is the
					// one it serves, so a down standby port raises nothing.
					String [][] condition= {
							{head+"Fx2Link"+tail,"down"},
							{head+"ActivePath"+tail,"primary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkPri.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(2));
				}
				//secondary
				NMSDeviceAlarmImpl alarmLinkSec = getAlarm(shelf, frame, slot, 0x03, 3);
				if(alarmLinkSec.isEnable) {
					String [][] condition= {
							{head+"Fx3Link"+tail,"down"},
							{head+"ActivePath"+tail,"secondary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkSec.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(3));
				}
			}else {
				// Ports 2 through frameNum must all be down before any of them is reported. The
				// count passed is frameNum-1, so with frameNum 3 it checks indexes 2 and 3.
				boolean isAllDown=isMibInConditionMultiIndex(head+"Fx%sLink"+tail,"down",2,frameNum-1);
				if(isAllDown) {
					for(int i=2;i<=frameNum;i++) {
						NMSDeviceAlarmImpl alarmLinkAll = getAlarm(shelf, frame, slot, 0x03, i);
						if(alarmLinkAll.isEnable) {
							String [][] condition= {
									{head+"Fx"+i+"Link"+tail,"down"}
							};
							addAlarmEvent(vtAlarmEvents,condition,alarmLinkAll.getServerityObject(),deviceName, Language.AlarmMsg123,
									" "+card.getInterfaceNameFiber(i));
						}
					}
				}
			}
		}
		}
		{
			// The three loopback states are read from one property, so at most one of them is true
			// at a time.
			boolean isAllLBEnable = isMibInCondition(head+"Lbsetting"+tail, "all-enable");
			boolean isLineLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-side-enable");
			boolean isClientLBEnable = isMibInCondition(head+"Lbsetting"+tail, "primary-secondary-enable");
			//line
			if(isAllLBEnable ||isLineLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 1);
				if(alarmLB.isEnable) {
					addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
							" "+card.getInterfaceNameFiber(1));
				}
			}	
			
			//client LB
			if(isAllLBEnable ||isClientLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 2);
				if(alarmLB.isEnable) {
					// Card 8 reports client loopback with a message that has no port name, while
					// card 7 names fiber port 2. Other cards add nothing here.
					switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
					case 8:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg140);
						break;
					}
					case 7:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
								" "+card.getInterfaceNameFiber(2));
						break;
					}
					}
				}
			}
		}
		//光功率告警
		for(int i=1;i<=frameNum;i++) {
			// The unit is stripped so the threshold checks get a bare number. The same rxPowStr is
			// used again for the sensitivity check below.
			String rxPowStr =RrdOperator.removeOidValueUnit( getMibPropertyValue(head+"Fx"+i+"DDRxPWR"+tail)); 
			NMSDeviceAlarmImpl alarmLow = getAlarm(shelf, frame, slot, 0x0c, i);
			// The power checks are not guarded by isEnable here, so any enable rule lives inside
			// the threshold methods.
			if(alarmLow.isFiberRxPowerLow(rxPowStr)) {
				addAlarmEvent(vtAlarmEvents,alarmLow.getServerityObject(),deviceName, Language.AlarmMsg135,
						" "+card.getInterfaceNameFiber(i));
			}
			String rxSensStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDRxSens"+tail));
			NMSDeviceAlarmImpl alarmError = getAlarm(shelf, frame, slot, 0x0d, i);
			if(alarmError.isFiberRxPowerError(rxPowStr, rxSensStr)) {
				addAlarmEvent(vtAlarmEvents,alarmError.getServerityObject(),deviceName, Language.AlarmMsg134,
						" "+card.getInterfaceNameFiber(i));
			}
			// Temperature uses alarm type 0x0e with a greater-or-equal test, so a reading equal to
			// the threshold already alarms.
			String tmpStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDTemp"+tail));
			NMSDeviceAlarmImpl alarmtmp = getAlarm(shelf, frame, slot, 0x0e, i);
			if(alarmtmp.isEnableAndValueEqualLargerThanParam(tmpStr)) {
				addAlarmEvent(vtAlarmEvents,alarmtmp.getServerityObject(),deviceName, Language.AlarmMsg118,
						" "+card.getInterfaceNameFiber(i));
			}
		}
	}
	/**
	 * This follows the same steps as card2R4G_alarm, but with cases 9 and 10, different protection
	 * and loopback values, and an extra pass that updates interface link state.
	 */
	private void card3R27G_alarm(int shelf,int frame,int slot,Card card,String head,String tail,String deviceName,Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int frameNum = card.getInterfaceNumFiber();
		for(int i=1;i<=frameNum;i++) {
			NMSDeviceAlarmImpl disableAlarm = getAlarm(shelf, frame, slot, 0x0F, i);
			if(disableAlarm.isEnable) {
				String [][] condition= {
						{head+"Fx"+i+"TxFail"+tail,"fail"}
				};
				addAlarmEvent(vtAlarmEvents,condition,disableAlarm.getServerityObject(),deviceName, Language.AlarmMsg70,
						" "+card.getInterfaceNameFiber(i));
			}
		}
		
		// case values are the card's entries in the Card switch table
		switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
		case 9:{
			for(int i=1;i<=frameNum;i++) {
				NMSDeviceAlarmImpl alarmLink = getAlarm(shelf, frame, slot, 0x03, i);
				if(alarmLink.isEnable) {
					String [][] condition= {
							{head+"Fx"+i+"Link"+tail,"down"}
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLink.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		case 10:{
			NMSDeviceAlarmImpl alarmLink1 = getAlarm(shelf, frame, slot, 0x03, 1);
			if(alarmLink1.isEnable) {
				String [][] condition= {
						{head+"Fx1Link"+tail,"down"}
				};
				addAlarmEvent(vtAlarmEvents,condition,alarmLink1.getServerityObject(),deviceName, Language.AlarmMsg123,
						" "+card.getInterfaceNameFiber(1));
			}
			// Here the value "on" selects the all-ports-down rule, and every other value reports
			// the primary and secondary ports separately.
			boolean isOpticProOn = isMibInCondition(head+"OpticFxPro"+tail, "on");
			if(isOpticProOn) {
				// With frameNum 3 this checks ports 2 and 3; if either one is still up, no link
				// alarm is added for either.
				boolean isAllDown=isMibInConditionMultiIndex(head+"Fx%sLink"+tail,"down",2,frameNum-1);
				if(isAllDown) {
					for(int i=2;i<=frameNum;i++) {
						NMSDeviceAlarmImpl alarmLinkAll = getAlarm(shelf, frame, slot, 0x03, i);
						if(alarmLinkAll.isEnable) {
							String [][] condition= {
									{head+"Fx"+i+"Link"+tail,"down"}
							};
							addAlarmEvent(vtAlarmEvents,condition,alarmLinkAll.getServerityObject(),deviceName, Language.AlarmMsg123,
									" "+card.getInterfaceNameFiber(i));
						}
					}
				}
			}else{
				//primary
				NMSDeviceAlarmImpl alarmLinkPri = getAlarm(shelf, frame, slot, 0x03, 2);
				if(alarmLinkPri.isEnable) {
					String [][] condition= {
							{head+"Fx2Link"+tail,"down"},
							{head+"ActivePath"+tail,"primary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkPri.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(2));
				}
				//secondary
				NMSDeviceAlarmImpl alarmLinkSec = getAlarm(shelf, frame, slot, 0x03, 3);
				if(alarmLinkSec.isEnable) {
					String [][] condition= {
							{head+"Fx3Link"+tail,"down"},
							{head+"ActivePath"+tail,"secondary"},
					};
					addAlarmEvent(vtAlarmEvents,condition,alarmLinkSec.getServerityObject(),deviceName, Language.AlarmMsg123,
							" "+card.getInterfaceNameFiber(3));
				}
			}
			// interface link state
			for(int i=1;i<=frameNum;i++) {
				boolean isInterfaceLinkDown=isMibInCondition(head+"Fx"+i+"Link"+tail, "down");
				setInterface(shelf,frame,slot, card.getModelId(), 2, i, isInterfaceLinkDown);
			}
		}
		}
		{
			// The value for both sides is spelled "line-client-enable" here, unlike "all-enable"
			// in card2R4G_alarm.
			boolean isAllLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-client-enable");
			boolean isLineLBEnable = isMibInCondition(head+"Lbsetting"+tail, "line-side-enable");
			boolean isClientLBEnable = isMibInCondition(head+"Lbsetting"+tail, "client-side-enable");
			//line
			if(isAllLBEnable ||isLineLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 1);
				if(alarmLB.isEnable) {
					addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
							" "+card.getInterfaceNameFiber(1));
				}
			}	
			
			//client LB
			if(isAllLBEnable ||isClientLBEnable) {
				NMSDeviceAlarmImpl alarmLB = getAlarm(shelf, frame, slot, 0x0b, 2);
				if(alarmLB.isEnable) {
					// The cases mirror the card2R4G_alarm switch: the protected card (10) uses the
					// portless message, and card 9 names fiber port 2.
					switch($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
					case 10:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg140);
						break;
					}
					case 9:{
						addAlarmEvent(vtAlarmEvents,alarmLB.getServerityObject(),deviceName, Language.AlarmMsg133,
								" "+card.getInterfaceNameFiber(2));
						break;
					}
					}
				}
			}
		}
		//光功率告警
		for(int i=1;i<=frameNum;i++) {
			String rxPowStr =RrdOperator.removeOidValueUnit( getMibPropertyValue(head+"Fx"+i+"DDRxPWR"+tail)); 
			NMSDeviceAlarmImpl alarmLow = getAlarm(shelf, frame, slot, 0x0c, i);
			if(alarmLow.isFiberRxPowerLow(rxPowStr)) {
				addAlarmEvent(vtAlarmEvents,alarmLow.getServerityObject(),deviceName, Language.AlarmMsg135,
						" "+card.getInterfaceNameFiber(i));
			}
			String rxSensStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDRxSens"+tail));
			NMSDeviceAlarmImpl alarmError = getAlarm(shelf, frame, slot, 0x0d, i);
			if(alarmError.isFiberRxPowerError(rxPowStr, rxSensStr)) {
				addAlarmEvent(vtAlarmEvents,alarmError.getServerityObject(),deviceName, Language.AlarmMsg134,
						" "+card.getInterfaceNameFiber(i));
			}
			String tmpStr= RrdOperator.removeOidValueUnit(getMibPropertyValue(head+"Fx"+i+"DDTemp"+tail));
			NMSDeviceAlarmImpl alarmtmp = getAlarm(shelf, frame, slot, 0x0e, i);
			if(alarmtmp.isEnableAndValueEqualLargerThanParam(tmpStr)) {
				addAlarmEvent(vtAlarmEvents,alarmtmp.getServerityObject(),deviceName, Language.AlarmMsg118,
						" "+card.getInterfaceNameFiber(i));
			}
		}
	}
}
