package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

/**
 * Agent that builds alarm events for FRM220 cards. Each card method reads MIB values under
 * strSnmpPrefix and strRackShelfSlotId, then appends matching events to vtAlarmEvents.
 */
public class EmsAgent_FRM220 extends NMSAgentImpl {

	
	
	//EAS Card alarms
	private void card1000EAS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = card.getInterfaceNumFiber();
		int utpNum = card.getInterfaceNumUTP();
		
		// Remote Power Fail (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, i);
			if (nmsDeviceAlarm_remotePowerFail.isEnable) {
				// The OID and expected value are passed as a pair. addAlarmEvent receives them
				// with the alarm rather than this method testing the value first.
				String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "Fx" + i + "RemoPwrAb" + strRackShelfSlotId, "abnormal"};
				String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
				
				if (fiberNum == 1) {
					// A card with a single fiber gets the message that has no port label, so the
					// label is only added when it distinguishes ports.
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);
				} else {
					// Fiber ports are labelled by letter. Port i maps to 'A'+(i-1), so i=1 gives A
					// and i=3 gives C.
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg132, (char)('A'+(i-1)));
				}
			}
		}
		
		// Fiber Link Down (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			String strPortStatus_fiber_oidSuffix = strSnmpPrefix + "Fx" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_fiber_oidSuffix = strSnmpPrefix + "Fx" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_fiber = isMibInCondition(strPortStatus_fiber_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_fiber_oidSuffix, "down");
			
			// An alarm is raised only when the port is administratively enabled and its link is
			// down. A disabled port with no link does not alarm.
			if (portStatus_fiber && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 3 /*fiber interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg123, i);
					}
				}
			}
			//registration network topology (2 = fiber interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 2, i, isLinkDown);
		}
		
		// UTP Link Down (UTP a)
		for (int i=1; i<=utpNum; i++) {
			String strPortStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_UTP = isMibInCondition(strPortStatus_UTP_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_UTP_oidSuffix, "down");
			if (portStatus_UTP && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 2 /*UTP interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
					} else {
						// Multi-UTP cards number their copper ports after the two fiber ports, so
						// UTP port i is reported as port i+2 in the message. UTP 1 shows as port
						// 3.
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg122, (i+2)); //fiber i=1,2 for utp i=3,4
					}
				}
			}
			
			//registration network topology (1 = UTP interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 1, i, isLinkDown);
		}
		
		//Loopback (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {

			NMSDeviceAlarmImpl nmsDeviceAlarm_loopback = getAlarm(rackId, shelfId, slotId, 11 /*Loopback*/, i);
			if (nmsDeviceAlarm_loopback.isEnable) {
				String strFxXLBTest_oidSuffix = strSnmpPrefix + "Fx" + i + "LBTest" + strRackShelfSlotId;
				String strFxXOAMLooped_oidSuffix = strSnmpPrefix + "Fx" + i + "OAMLooped" + strRackShelfSlotId;
				boolean fxXLBTest = isMibInCondition(strFxXLBTest_oidSuffix, "action");
				boolean fxXOAMLooped = isMibInCondition(strFxXOAMLooped_oidSuffix, "on");
				// Either an active loopback test or an OAM remote loop puts the port into
				// loopback. One alarm covers both causes.
				if (fxXLBTest || fxXOAMLooped) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_loopback.getServerityObject(), strAlarmLocation, Language.AlarmMsg139);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_loopback.getServerityObject(), strAlarmLocation, Language.AlarmMsg133, i);
					}
				}
			}			
		}//end of Loopback
		for (int i=1; i<=fiberNum; i++) {

			// Rx Power Low (fiber a,b,c,d)
			String strFxXDDRxPWR_oidSuffix = strSnmpPrefix + "Fx" + i + "DDRxPWR" + strRackShelfSlotId;
			// The unit suffix is stripped so the alarm object gets only the numeric text to
			// compare against its threshold.
			String fiberXDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, i);
			
			
			// The alarm object judges the reading itself, so this branch has no separate isEnable
			// check as the loops above do.
			if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberXDDRxPWR)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg135, i);
			}
			
			// Rx Power below sensitivity
			String strFxXDDRxSens_oidSuffix = strSnmpPrefix + "Fx" + i + "DDRxSens" + strRackShelfSlotId;
			String fiberXDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, i);
			
			// The sensitivity check reuses the Rx power read for the low-power alarm in this same
			// iteration, so both alarms judge the same reading against different references.
			if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberXDDRxPWR, fiberXDDRxSens)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg134, i);
			}
			
			// Temperature too high (fiber a,b,c,d)
			String strFxXDDTemp_oidSuffix = strSnmpPrefix + "Fx" + i + "DDTemp" + strRackShelfSlotId;
			String fiberXDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFxXDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
			NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, i);
			
			// The alarm fires when the temperature is equal to or above the configured parameter,
			// not only strictly above it.
			if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberXDDTemp)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg118, i);
			}
		}//end of parameter check
	}




	//CHT 1000EAS Card alarms
	private void cardCHT1000EAS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = card.getInterfaceNumFiber();
		int utpNum = card.getInterfaceNumUTP();
		
		// Remote Power Fail (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, i);
			if (nmsDeviceAlarm_remotePowerFail.isEnable) {
				String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "Fiber" + i + "RemoPwrAb" + strRackShelfSlotId, "abnormal"};
				String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
				
				if (fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);
				} else {
					// Same letter labelling as the EAS card: port i becomes 'A'+(i-1), so i=2
					// gives B.
					addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg132, (char)('A'+(i-1)));
				}
			}
		}
		
		// Fiber Link Down (fiber a,b,c,d)
		for (int i=1; i<=fiberNum; i++) {
			// This card names its fiber MIB entries with "Fiber" where the EAS card uses "Fx". The
			// two methods are otherwise parallel, so edits to one usually belong in the other too.
			String strPortStatus_fiber_oidSuffix = strSnmpPrefix + "Fiber" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_fiber_oidSuffix = strSnmpPrefix + "Fiber" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_fiber = isMibInCondition(strPortStatus_fiber_oidSuffix, "enable");
			// This card reports link state as "link-down", not "down" as on the EAS card. Matching
			// the wrong text would leave isLinkDown always false and hide the alarm.
			boolean isLinkDown = isMibInCondition(strLinkStatus_fiber_oidSuffix, "link-down");
			
			if (portStatus_fiber && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 3 /*fiber interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg123, i);
					}
				}
			}
			//registration network topology (2 = fiber interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 2, i, isLinkDown);
		}
		
		// UTP Link Down (UTP a)
		for (int i=1; i<=utpNum; i++) {
			String strPortStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Active" + strRackShelfSlotId;
			String strLinkStatus_UTP_oidSuffix = strSnmpPrefix + "Utp" + i + "Link" + strRackShelfSlotId;
			boolean portStatus_UTP = isMibInCondition(strPortStatus_UTP_oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(strLinkStatus_UTP_oidSuffix, "link-down");
			if (portStatus_UTP && isLinkDown) {
				NMSDeviceAlarmImpl nmsDeviceAlarm_linkDown = getAlarm(rackId, shelfId, slotId, 2 /*UTP interface link down*/, i);
				if (nmsDeviceAlarm_linkDown.isEnable) {
					if (utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_linkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg122, (i+2)); //fiber i=1,2 for utp i=3,4
					}
				}
			}
			
			//registration network topology (1 = UTP interface)
			setInterface(rackId, shelfId, slotId, card.getModelId(), 1, i, isLinkDown);
		}
		
		//OAM LB
		for (int i=1; i<=fiberNum; i++) {
			NMSDeviceAlarmImpl nmsDeviceAlarm_oamlb = getAlarm(rackId, shelfId, slotId, 11 /*OAM LB*/, i);
			if (nmsDeviceAlarm_oamlb.isEnable) {
				String strFiberXOutSrvLB_oidSuffix = strSnmpPrefix + "Fiber" + i + "OutSrvLB" + strRackShelfSlotId;
				String strFiberXOAMLooped_oidSuffix = strSnmpPrefix + "Fiber" + i + "OAMLooped" + strRackShelfSlotId;
				boolean isOutSrvLB = isMibInCondition(strFiberXOutSrvLB_oidSuffix, "action");
				boolean isOAMLooped = isMibInCondition(strFiberXOAMLooped_oidSuffix, "on");
				// An out-of-service loopback or an OAM loop each raises the same alarm on the
				// port.
				if (isOutSrvLB || isOAMLooped) {
					if (fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_oamlb.getServerityObject(), strAlarmLocation, Language.AlarmMsg139);
					} else {
						addAlarmEvent(vtAlarmEvents, nmsDeviceAlarm_oamlb.getServerityObject(), strAlarmLocation, Language.AlarmMsg133, i);
					}
				}
			}	
		}//end of OAM LB
		for (int i=1; i<=fiberNum; i++) {

			// Rx Power Low (fiber a,b,c,d)
			String strFiberXDDRxPWR_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDRxPWR" + strRackShelfSlotId;
			String fiberXDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, i);
			
			if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberXDDRxPWR)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg135, i);
			}
			
			// Rx Power below sensitivity
			String strFiberXDDRxSens_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDRxSens" + strRackShelfSlotId;
			String fiberXDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
			NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, i);
			
			if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberXDDRxPWR, fiberXDDRxSens)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg134, i);
			}
			
			// Temperature too high (fiber a,b,c,d)
			String strFiberXDDTemp_oidSuffix = strSnmpPrefix + "Fiber" + i + "DDTemp" + strRackShelfSlotId;
			String fiberXDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberXDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
			NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, i);
			
			// The threshold test is inclusive: a reading equal to the parameter raises the alarm.
			if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberXDDTemp)) {
				addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg118, i);
			}
		}//end of parameter check
	}
	
	
	
	/**
	 * Builds alarms for single-port 1000TS-family cards, always using alarm index 1. The fiber
	 * diagnostic checks are skipped for 1000T.
	 */
	private void card1000TS_alarm(int rackId, int shelfId, int slotId, Card card, String strSnmpPrefix, String strRackShelfSlotId, String strAlarmLocation, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		// Remote Power Fail
		NMSDeviceAlarmImpl nmsDeviceAlarm_remotePowerFail = getAlarm(rackId, shelfId, slotId, 10 /*remote power fail*/, 1);
		if (nmsDeviceAlarm_remotePowerFail.isEnable) {
			// This card has a single fiber, so the alarm index is fixed at 1 and the MIB names
			// carry no port number.
			String strRemotePowerState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "FxRemoPWRAb" + strRackShelfSlotId, "abnormal"};
			String conditions[][] = new String[][]{strRemotePowerState_oidSuffixAndValue};
			
			addAlarmEvent(vtAlarmEvents, conditions, nmsDeviceAlarm_remotePowerFail.getServerityObject(), strAlarmLocation, Language.AlarmMsg136);

		}
		
		// Fiber Link Down
		NMSDeviceAlarmImpl nmsDeviceAlarm_fxlinkDown = getAlarm(rackId, shelfId, slotId, 3 /*link down*/, 1);
		if (nmsDeviceAlarm_fxlinkDown.isEnable) {
			// Both pairs must describe the current state: the port is active and the fiber link is
			// down. They are passed together as one condition set.
			String strFxLinkState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "PortActive" + strRackShelfSlotId, "active"};
			String strFxLink_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "FxLink" + strRackShelfSlotId, "down"};
			String conditionFiber[][] = new String[][]{strFxLinkState_oidSuffixAndValue, strFxLink_oidSuffixAndValue};

			addAlarmEvent(vtAlarmEvents, conditionFiber, nmsDeviceAlarm_fxlinkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg137);

		}
		
		// UTP Link Down
		NMSDeviceAlarmImpl nmsDeviceAlarm_utplinkDown = getAlarm(rackId, shelfId, slotId, 2 /*link down*/, 1);
		if (nmsDeviceAlarm_utplinkDown.isEnable) {
			// The UTP check uses the same PortActive entry as the fiber check. Both links depend
			// on a single port-activity flag.
			String strUTPLinkState_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "PortActive" + strRackShelfSlotId, "active"};
			String strUTPLink_oidSuffixAndValue[] = new String[] {strSnmpPrefix + "UtpLink" + strRackShelfSlotId, "down"};
			String conditionUTP[][] = new String[][]{strUTPLinkState_oidSuffixAndValue, strUTPLink_oidSuffixAndValue};

			addAlarmEvent(vtAlarmEvents, conditionUTP, nmsDeviceAlarm_utplinkDown.getServerityObject(), strAlarmLocation, Language.AlarmMsg138);
		}
		
		// 1000T cards have no fiber diagnostics
		if (card == Card.CARD_1000T) return;
		// Fiber Rx Power Low
		String strFiberDDRxPWR_oidSuffix = strSnmpPrefix + "DDRxPWR" + strRackShelfSlotId;
		String fiberDDRxPWR = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDRxPWR_oidSuffix)); // "-29.349 dBm" --> "-29.349"
		NMSDeviceAlarmImpl nmsAlarmFiberRxPowerLow = getAlarm(rackId, shelfId, slotId, 12 /*Rx power low*/, 1);
		
		if (nmsAlarmFiberRxPowerLow.isFiberRxPowerLow(fiberDDRxPWR)) {
			// Single-port cards use their own message set (142 to 144), which carries no port
			// index, in place of the indexed fiber messages.
			addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerLow.getServerityObject(), strAlarmLocation, Language.AlarmMsg142);

		}
		
		// Rx Power below sensitivity
		String strFiberDDRxSens_oidSuffix = strSnmpPrefix + "DDRxSens" + strRackShelfSlotId;
		String fiberDDRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDRxSens_oidSuffix)); // "-29.349 dBm" --> "-29.349"
		NMSDeviceAlarmImpl nmsAlarmFiberRxPowerError = getAlarm(rackId, shelfId, slotId, 13 /*Rx power too low (below sensitivity)*/, 1);
		
		if (nmsAlarmFiberRxPowerError.isFiberRxPowerError(fiberDDRxPWR, fiberDDRxSens)) {
			addAlarmEvent(vtAlarmEvents, nmsAlarmFiberRxPowerError.getServerityObject(), strAlarmLocation, Language.AlarmMsg143);
		}
		
		// Temperature too high
		String strFiberDDTemp_oidSuffix = strSnmpPrefix + "DDTemp" + strRackShelfSlotId;
		String fiberDDTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(strFiberDDTemp_oidSuffix)); // "xxx ℃" --> "xxx"
		NMSDeviceAlarmImpl nmsAlarmTemperatureHigh = getAlarm(rackId, shelfId, slotId, 14 /*temperature too high*/, 1);
		if (nmsAlarmTemperatureHigh.isEnableAndValueEqualLargerThanParam(fiberDDTemp)) {
			addAlarmEvent(vtAlarmEvents, nmsAlarmTemperatureHigh.getServerityObject(), strAlarmLocation, Language.AlarmMsg144);
		}
	}
}
