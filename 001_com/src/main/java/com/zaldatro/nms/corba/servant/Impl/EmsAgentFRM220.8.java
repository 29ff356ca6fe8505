package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

	/**
	 * Each check first looks up the alarm configuration for this rack, slot and side by alarm type
	 * and interface number, and adds an event only when that alarm is enabled. The Rx power and
	 * temperature checks are the exception and leave the enable test to the alarm object.
	 */
	private void cardGFOM04_alarm(int rackId, int alarmSlotId, int alarmSideId,
			CardType cardType, String oidPrefix, String oidSuffix, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// A count of zero skips every loop that uses it, so no per-interface events are produced
		// for that interface type.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		int e1ChNum = cardType.getInterfaceNumE1();
		
		// Check Remote Power Off
		NMSDeviceAlarmImpl alarmRemotePowerOff = 
			getAlarm(rackId, alarmSlotId, alarmSideId, 
					10, 1);
		if (alarmRemotePowerOff.isEnable) {
			String condition[][] = { {oidPrefix+"RemotePower"+oidSuffix, "abnormal"}	};
			addAlarmEvent(vtAlarmEvents, condition,
					alarmRemotePowerOff.getServerityObject(), 
					location,
					Language.AlarmMsg136);
		}
		
		// Check Fiber.FEF
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(rackId, alarmSlotId, alarmSideId,
				20, 1);
		if (alarmFiberFEFOn.isEnable) {
			String condition[][] = { {oidPrefix+"FEF"+oidSuffix, "detected"} };
			addAlarmEvent(vtAlarmEvents, condition, 
					alarmFiberFEFOn.getServerityObject(), 
					location,
					Language.AlarmMsg141);
		}
		
		// Check Fiber BitError
		NMSDeviceAlarmImpl alarmBit = getAlarm(rackId, alarmSlotId, alarmSideId,
				25, 1);
		if (alarmBit.isEnable) {
			// Any counter value other than "0" is treated as a bit error; the counter is read once
			// per card, not once per fiber.
			boolean isESError = isMibPropNotInCondition(
					oidPrefix+"FxBitErrorCounter"+oidSuffix,
					"0");
			if (isESError) {
				addAlarmEvent(vtAlarmEvents,
						alarmBit.getServerityObject(), 
						location,
						Language.AlarmMsg145);
			}
		}
		
		// Check Fiber.TxFault
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					15, i);
			if (alarm.isEnable) {
				String conditionFiber[][] = { {oidPrefix+"Fx"+i+"TxFault"+oidSuffix, "fault"} };
				addAlarmEvent(vtAlarmEvents, conditionFiber, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg70,
						i);
			}
		}		
		
		// Check Fiber.Link
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					3, i);
			if (alarm.isEnable) {
				String conditionFiber[][] = { {oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"} };
				addAlarmEvent(vtAlarmEvents, conditionFiber, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg123,
						i);
			}
		}
					
		// Check UTP.Link
		for(int i=1;i<=utpNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					2, i);
			if (alarm.isEnable) {
				// Both conditions must hold, so a disabled UTP port never raises a link alarm. The
				// property names carry no port index, so every port iteration checks the same
				// properties.
				String conditionUTP[][] = { 
						{oidPrefix+"UTPPortActive"+oidSuffix, "enable"},
						{oidPrefix+"UTPLinkStatus"+oidSuffix, "down"} };
				addAlarmEvent(vtAlarmEvents, conditionUTP, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg138);
			}
		}
							
		// Check Fiber Loopback 
		NMSDeviceAlarmImpl alarmFxLB = getAlarm(rackId, alarmSlotId, alarmSideId, 
				11, 1);
		if (alarmFxLB.isEnable) {
			// Any loopback mode other than "disable" counts as an active loopback.
			boolean isLoopback = isMibPropNotInCondition(
					oidPrefix+"FxLoopbackTest"+oidSuffix, 
					"disable");
			if (isLoopback) {
				addAlarmEvent(vtAlarmEvents, 
						alarmFxLB.getServerityObject(), 
						location,
						Language.AlarmMsg139);
			}
		}	
				
		// Check E1Channel Link
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					21, i);
			if (alarm.isEnable) {
				String condition[][] = { 
						{oidPrefix+"E1T1Channel"+i+"Active"+oidSuffix, "enable"},
						{oidPrefix+"E1T1Channel"+i+"LinkStatus"+oidSuffix, "Rx Loss of Signal"}};
				addAlarmEvent(vtAlarmEvents, condition,
						alarm.getServerityObject(), 
						location,
						Language.AlarmMsg146,
						i);
			}
		}					
		
		// Check E1Channel.AIS 
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId, 
					22, i);
			if (alarm.isEnable) {
				String condition[][] = { {oidPrefix+"E1T1Channel"+i+"AISStatus"+oidSuffix, "detected"} };
				addAlarmEvent(vtAlarmEvents, condition, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg147,
						i);
			}
		}					
				
		// Check E1Channel.Tx Driver Failure
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId, 
					23, i);
			if (alarm.isEnable) {
				String condition[][] = { 
						{oidPrefix+"E1T1Channel"+i+"Active"+oidSuffix, "enable"},
						{oidPrefix+"E1T1Channel"+i+"TxDriverFailure"+oidSuffix, "Tx Driver Failure"}};
				addAlarmEvent(vtAlarmEvents, condition, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg148,
						i );
			}
		}
				
		// Check E1Channel Loopback
		for(int i=1;i<=e1ChNum;i++) {	
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					24, i);
			if(alarm.isEnable) {
				boolean isLoopback = isMibPropNotInCondition(
						oidPrefix+"E1T1Channel"+i+"LoopBack"+oidSuffix,
						"disable");
				if (isLoopback) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), 
							location,
							Language.AlarmMsg149,
							i);
				}
				else {
					String nearEndName = "Remote";
					// Side 0 checks the "Remote" loopback property and any other side checks
					// "Local". The property ends in rackId and slot, not oidSuffix, so it is
					// addressed differently from the other channel properties.
					if (alarmSideId != 0) {
						nearEndName = "Local";
					}
					boolean isRLB = isMibPropInCondition(
							oidPrefix+"E1T1Channel"+i+"LoopBack"+nearEndName+"."+rackId+"."+alarmSlotId,
							"rrlb");
					if(isRLB) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), 
								location,
								Language.AlarmMsg149,
								i);
					}
				}
			}
		}	
				
		// Check FxRxPowerLow, FxRxPowerError and SFP.Temperature per fiber
		for(int i=1;i<=fiberNum;i++) {
			// The unit suffix is stripped so the threshold checks below receive a bare number.
			String currentFxRxPowerStr = RrdOperator.removeOidValueUnit(
					getMibPropValue(oidPrefix+"Fx"+i+"DDRxPwr"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rackId, alarmSlotId, alarmSideId, 
					12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(currentFxRxPowerStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberRxPowerLow.getServerityObject(),
						location,
						Language.AlarmMsg135,
						i);
			}
				
			String currentFxRxSensStr = RrdOperator.removeOidValueUnit(
					getMibPropValue(oidPrefix+"Fx"+i+"DDRxSens"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rackId, alarmSlotId, alarmSideId, 
					13, i);
			// The power error check compares the received power read above against the fiber's
			// receive sensitivity, so both values must be read first.
			if(alarmFiberRxPowerError.isFiberRxPowerError(currentFxRxPowerStr, currentFxRxSensStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberRxPowerError.getServerityObject(),
						location,
						Language.AlarmMsg134,
						i);
			}
				
			String currentSFPDDTempStr = RrdOperator.removeOidValueUnit(
					getMibPropValue(oidPrefix+"Fx"+i+"DDTemp"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rackId, alarmSlotId, alarmSideId, 
					14, i);
			// The temperature alarm is raised when the reading equals or exceeds the configured
			// parameter.
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(currentSFPDDTempStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberTemp.getServerityObject(), 
						location,
						Language.AlarmMsg118,
						i);
			}
		}
		
	}
	
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// The fiber link property carries no port index, so one event covers the card.
		String[][] conditionFiber = {{oidPrefix+"FxLink"+oidSuffix, "down"}};
		addAlarmEvent(vtAlarmEvents, conditionFiber, 
				severity, 
				location, 
				Language.AlarmMsg31);
		
		// "%s" is filled with each interface number from 1 to utpNum by
		// addAlarmEventMutiInterface.
		String[][] conditionUTP = {
				{oidPrefix+"Utp"+"%s"+"Active"+oidSuffix, "enable"},
				{oidPrefix+"Utp"+"%s"+"Link"+oidSuffix, "down"}};
		addAlarmEventMutiInterface(vtAlarmEvents, 
				conditionUTP, 
				severity, 
				location, 
				Language.AlarmMsg53,
				1,
				utpNum);
	}
	
	/**
	 * This card has no minor alarms; the method exists only so that each severity has a handler.
	 */
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		String[][] conditionUTP = {{oidPrefix+"Utp"+"%s"+"Active"+oidSuffix, "disable"}};
		addAlarmEventMutiInterface(vtAlarmEvents, 
				conditionUTP, 
				severity, 
				location, 
				Language.AlarmMsg39,
				1,
				utpNum);
	}

	/**
	 * This card has no testing alarms; the method exists only so that each severity has a handler.
	 */
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}
	
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// The fiber link-down alarm is raised as major only for site 0; card100A_alarmWarning
		// raises the same condition for site 1, so each site reports it at one severity.
		if(siteId == 0) {
			String conditionFxLink[][] = { 
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"} };
			addAlarmEventMutiInterface(vtAlarmEvents,
					conditionFxLink,
					severity,
					location,
					Language.AlarmMsg56,
					1,
					fiberNum);
		}
		
		for(int i=1; i<=utpNum; i++) {
			String conditionUTP[][] = {{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},
							{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}};
			addAlarmEvent(vtAlarmEvents,
					conditionUTP,
					severity,
					location, 
					Language.AlarmMsg53,
					i+fiberNum);
		}
	}
	
	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//check remote power
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"RemoPwrAb"+oidSuffix, "abnormal"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location, 
						Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location,
						Language.AlarmMsg23,
						(char)('A'+(i-1)));
			}
		}
		
		//check FEF
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents, 
						conditions,
						severity, 
						location, 
						Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location,
						Language.AlarmMsg71,
						i);
			}
		}
	}
	
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		
		// Site 1 reports fiber link down as a warning; site 0 reports it as major in
		// card100A_alarmMajor.
		if(siteId == 1) {
			String conditionFxLink[][] = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"} };
			addAlarmEventMutiInterface(vtAlarmEvents,
					conditionFxLink,
					severity,
					location,
					Language.AlarmMsg56,
					1,
					fiberNum);

		}
		
		for(int i=1; i<=fiberNum; i++) {
			String conditionFiber[][] = {{oidPrefix+"Fx"+i+"Active"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionFiber,
					severity, 
					location,
					Language.AlarmMsg52,
					i);
		}
		
		for(int i=1; i<=utpNum; i++) {
			String conditionUTP[][] = {{oidPrefix+"Utp"+i+"Active"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionUTP,
					severity,
					location,
					Language.AlarmMsg39,
					i+fiberNum);
		}
		
		for(int i=1; i<=fiberNum; i++) {
			// Channel letters are derived from the fiber index: i=1 gives 'A', i=3 gives 'C'. The
			// same mapping is used for the remote power messages in card100A_alarmMinor.
			char chanId = (char)('A'+(i-1));
			String conditionOAM[][] = {{oidPrefix+"OamCh"+chanId+"Mode"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionOAM,
					severity,
					location,
					Language.AlarmMsg66,
					i);
		}
	}
	
	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();

		for(int i=1; i<=fiberNum; i++) {
			boolean isOAMLBOk, isOAMLBFail, isOAMLoop;

			isOAMLBOk = (isMibPropInCondition(oidPrefix+"Fx"+i+"OAMRLBStatus"+oidSuffix, "ok"));
			isOAMLBFail = (isMibPropInCondition(oidPrefix+"Fx"+i+"OAMRLBStatus"+oidSuffix, "fail"));
			isOAMLoop = (isMibPropInCondition(oidPrefix+"Fx"+i+"OAMLooped"+oidSuffix, "on"));

			// A loopback that passed and a looped port both report the same testing message; a
			// failed loopback is reported separately, so both can be raised for one fiber only if
			// the status reads both "ok" and "fail".
			if(isOAMLBOk || isOAMLoop) {
				addAlarmEvent(vtAlarmEvents,
						severity, 
						location, 
						Language.AlarmMsg2,
						i);
			}
			
			if(isOAMLBFail) {
				addAlarmEvent(vtAlarmEvents,
						severity,
						location,
						Language.AlarmMsg65,
						i);
			}
		}

	}
	
	private void card1000EDS_alarmMajor(int rackId, int alarmSlotId, int alarmSideId,
			Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for (int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = { 
					{oidPrefix+"Fx"+i+"Active"+oidSuffix, "enable"},
					{oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"}};
			// A single-fiber card uses a message without an interface number; multi-fiber cards
			// pass the index so each port gets its own event.
			if(fiberNum == 1) {				
				addAlarmEvent(vtAlarmEvents, 
						conditionFiber, 
						severity, 
						location, 
						Language.AlarmMsg31);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditionFiber,
						severity, 
						location, 
						Language.AlarmMsg56,
						i);
			}
	
		}			

		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = { 
					{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},
					{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"} };
			// A single-UTP card uses a message without a port number; otherwise the index, shifted
			// by 2, is reported.
			if(utpNum == 1) {
				addAlarmEvent(vtAlarmEvents, 
						conditionUTP, 
						severity, 
						location, 
						Language.AlarmMsg54);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditionUTP,
						severity, 
						location, 
						Language.AlarmMsg53,
						i+2);
			}
		}

		// Only model 1051 mirrors its first fiber and first UTP link state into the interface
		// status; the value 2 is passed for the fiber and 1 for the UTP.
		if(cardType.modelId == 1051) {
			boolean isFiberDown = 
				isMibPropInCondition(oidPrefix+"Fx"+1+"Link"+oidSuffix, "down");
			boolean isUtpDown = 
				isMibPropInCondition(oidPrefix+"Utp"+1+"Link"+oidSuffix, "down");
			setInterfaceStatus(rackId, alarmSlotId, alarmSideId, 
					cardType.getModelId(), 2, 1, isFiberDown);
			setInterfaceStatus(rackId, alarmSlotId, alarmSideId, 
					cardType.getModelId(), 1, 1, isUtpDown);
		}
	}
	
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();

		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location, 
						Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location,
						Language.AlarmMsg71,
						i);
			}
		}
		
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"RemoPwrAb"+oidSuffix, "abnormal"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location, 
						Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location,
						Language.AlarmMsg23,
						(char)('A'+(i-1)));
			}
		}
	}
}
