package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {
	
	/**
	 * Raises a disabled-port event for each fiber and UTP port whose Active property reads
	 * "disable", at the given severity.
	 */
	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber = { 
					{oidPrefix + "Fx" + i + "Active" + oidSuffix, "disable"} 
			};
			// A card with a single fiber port gets a message without a port number; with more
			// ports the index is passed so each port is told apart.
			if(fiberNum==1) {
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg4);
			}else {
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
			}
		}
		
		for(int i=1;i<=utpNum;i++) {
			String[][] conditionUTP = { 
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			 };
			 if(utpNum ==1) {
				 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg51);
			 }else {
				 // The UTP message index is offset by two, so with two UTP ports they are reported
				 // as 3 and 4, while fiber ports on this card keep their own number.
				 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i + 2);
			 }
		}
	}

	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
	}

	/**
	 * Raises a link-down event for each port that is enabled but has its link down; both
	 * conditions must hold for the event.
	 */
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber1Link = {
				{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable"},
				{oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, i);
		}
		
		// Fiber and UTP ports share one numbering here: UTP ports continue after the fiber ports,
		// so with 2 fiber and 2 UTP ports the UTP OIDs are Utp3 and Utp4 and the same number goes
		// into the message.
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] conditionUTP = {
				{oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable"},
				{oidPrefix + "Utp" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i);
		}
	}
	
	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
	}
	
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber = { 
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable"} 
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
		}
		
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] conditionUTP = { 
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			 };
			 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i);
		}
	}
	
	/**
	 * Raises a testing event for each port whose loopback test property reads "action".
	 */
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] condition = { 
					{oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action"} 
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg2, i);
		}
		
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] condition = { 
					{oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action"}
			 };
			 addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg89, i);
		}
	}

	/**
	 * Builds the alarm events for this card from its MIB properties, checking each alarm's enable
	 * flag from getAlarm by rack, slot, side, alarm type and port, and updates interface status
	 * for link state.
	 */
	private void card1000EAS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();	
		
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] condition = { 
						{oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal"} 
				};
				if(fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg136);
				}else {
					// With more than one fiber port the message names the port by letter, so port
					// 1 is 'A' and port 2 is 'B'.
					char c = (char)(0x41 + (i - 1));//port letter, starting at 'A'
					addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg132, c);
				}
			}
		}
		
		for(int i=1;i<=fiberNum;i++) {
			// Both properties are read before the alarm is looked up so the link state can be
			// stored below even when no event is raised.
			boolean isEnabled = isMibPropInCondition(oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibPropInCondition(oidPrefix + "Fx" + i + "Link" + oidSuffix, "down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
					}
				}
			}
			// Interface status is recorded for every fiber port whether or not the alarm is
			// enabled or raised; only the link-down state is passed, so an administratively
			// disabled port with its link down is still marked down here.
			setInterfaceStatus(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}
		
		for(int i=1;i<=utpNum;i++) {
			boolean isEnabled = isMibPropInCondition(oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibPropInCondition( oidPrefix + "Utp" + i + "Link" + oidSuffix, "down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) {
					if(utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
					}else {
						// UTP port numbers in the message are shifted by two, so Utp1 is reported
						// as port 3; the OID itself still uses the unshifted index.
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i + 2);
					}
				}
			}
			setInterfaceStatus(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		// Loopback alarms are raised when either a local loopback test is running or the port is
		// looped by the remote end.
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable) {
				boolean isLoopback = isMibPropInCondition(oidPrefix + "Fx" + i + "LBTest" + oidSuffix, "action");
				boolean isInLoop = isMibPropInCondition(oidPrefix + "Fx" + i + "OAMLooped" + oidSuffix, "on");
				if(isLoopback || isInLoop) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg139);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
					}
				}
			}
		}
		
		for(int i=1;i<=fiberNum;i++) {
			// The unit is stripped from the raw MIB value before it reaches the threshold checks,
			// which compare plain numbers as strings.
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "Fx" + i + "DDRxPWR" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			
			String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "Fx" + i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			// The error check compares received power against the receiver sensitivity of the same
			// port, so both values must come from the same index i.
			if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			
			String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "Fx" + i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
		}
	}
	
	/**
	 * Same checks as the 1000EAS card, but with this card's property names and values.
	 */
	private void cardCHT1000EAS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();	
		
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] conditions = { 
						{oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal"} 
				};
				if(fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg136);
				}else {
					char c = (char)(0x41 + (i - 1));//port letter, starting at 'A'
					addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg132, c);
				}
			}
		}
		
		
		for(int i=1;i<=fiberNum;i++) {
			boolean isEnabled = isMibPropInCondition(oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable");
			// This card family reports a down link as "link-down" rather than "down", and uses
			// "Fiber" rather than "Fx" in its property names; the checks must match these exactly
			// or the alarm never fires.
			boolean isLinkDown = isMibPropInCondition(oidPrefix + "Fiber" + i + "Link" + oidSuffix, "link-down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
					}
				}
			}
			setInterfaceStatus(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}
		
		for(int i=1;i<=utpNum;i++) {
			boolean isEnabled = isMibPropInCondition(oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibPropInCondition( oidPrefix + "Utp" + i + "Link" + oidSuffix, "link-down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) {
					if(utpNum  == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i + 2);
					}
				}
			}
			setInterfaceStatus(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable) {
				// Loopback on this card is read from OutSrvLB instead of LBTest; either that or an
				// OAM remote loop raises the same alarm.
				boolean isOAMLB = isMibPropInCondition(oidPrefix + "Fiber" + i + "OutSrvLB" + oidSuffix, "action");
				boolean isOAMLoop = isMibPropInCondition(oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on");
				if(isOAMLB || isOAMLoop) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg139);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
					}
				}
			}
		}
		
		for(int i=1;i<=fiberNum;i++) {
			String fiberRxPower =  RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix+"Fiber" +i+"DDRxPWR"+ oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			
			String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "Fiber" + i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			
			String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "Fiber" + i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
		}
	}
	
	/**
	 * Single-port card: every alarm uses interface index 1, and the port-active condition is
	 * shared by both the fiber and UTP link alarms.
	 */
	private void card1000TS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		NMSDeviceAlarmImpl alarmRemotePwr = getAlarm(rack, slot, side, 10, 1);
		if(alarmRemotePwr.isEnable) {
			String[][] conditions = { 
						{oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal"} 
			};
			addAlarmEvent(vtAlarmEvents, conditions, alarmRemotePwr.getServerityObject(), location, Language.AlarmMsg136);
		}
		
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(rack, slot, side, 3, 1);
		if(alarmFxLink.isEnable) {
				String[][] conditionFiber = { 
						{oidPrefix + "PortActive" + oidSuffix, "active"} ,
						{oidPrefix + "FxLink" + oidSuffix, "down"} 
				};
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		NMSDeviceAlarmImpl alarmUtpLink = getAlarm(rack, slot, side, 2, 1);
		if(alarmUtpLink.isEnable) {
				String[][] conditionUTP = { 
						{oidPrefix + "PortActive" + oidSuffix, "active"},
						{oidPrefix + "UtpLink" + oidSuffix, "down"}
				 };
				 addAlarmEvent(vtAlarmEvents, conditionUTP, alarmUtpLink.getServerityObject(), location, Language.AlarmMsg138);
		}
		
		// A CARD_1000T has no digital diagnostics, so the receive power, sensitivity and
		// temperature checks below are skipped for it.
		if(cardType == CardType.CARD_1000T) return;
		
		String fiberRxPower =  RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxPWR" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, 1);
		if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		
		String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDRxSens" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, 1);
		if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		
		String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropValue(oidPrefix + "DDTemp" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, 1);
		if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
	}

}
