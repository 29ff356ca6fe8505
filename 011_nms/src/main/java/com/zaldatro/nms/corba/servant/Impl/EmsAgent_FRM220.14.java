package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {
	
	/**
	 * This holds the ordinal-to-case table that the switch in card10G_alarm reads. A card type
	 * missing from it lands in default and gets no link-down check at all.
	 */
	private static int[] $SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card;
	
	/**
	 * Adds this card's enabled alarms to vtAlarmEvents, one pass per check type over fiber ports 1
	 * through fiberNum. If the card reports no fiber ports, only the system status check runs.
	 */
	private void card3R10G_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alm;
		
		// 系统状态
		alm = getAlarm(rack, slot, side, 18, 1);
		if (alm.isEnable) {
			String[][] conditionSystem = {{baseOid+"SystemOK"+suffixOid, "failure"}};
			addAlarmEvent(vtAlarmEvents, conditionSystem, alm.getServerityObject(), location, Language.AlarmMsg15);
		}
		
		// 发送失效
		for (int i = 1; i <= fiberNum; i++) {
			alm = getAlarm(rack, slot, side, 15, i);

			if (alm.isEnable) {
				String[][] conditionTxFail = {{baseOid+"Fx"+i+"TxFail"+suffixOid, "fail"}};
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alm.getServerityObject(), location, Language.AlarmMsg70, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 线路失效
		for (int i = 1; i <= fiberNum; i++) {
			alm = getAlarm(rack, slot, side, 3, i);

			if (alm.isEnable) {
				String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, alm.getServerityObject(), location, Language.AlarmMsg123, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 环回模式激活
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
			if (almLoop.isEnable) {
				// Both conditions are passed together, so the alarm needs the global loopback
				// enable and this port's setting on at the same time. The 10G method below raises
				// on either one.
				String[][] conditionLB = {
						{baseOid+"LbEnable"+suffixOid, "enable"},
						{baseOid+"Fx"+i+"Lbsetting"+suffixOid, "on"}
				};
				addAlarmEvent(vtAlarmEvents, conditionLB, almLoop.getServerityObject(), location, Language.AlarmMsg133, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			// The unit is stripped so the threshold checks get a bare number. The same power value
			// feeds both the low-power check and the power-versus-sensitivity check.
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPWR"+suffixOid));
			
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}
	
	/***
	 * 1000DS 告警
	 */
	private void card1000DS_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alarm;
		
		// 发送失效
		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 15, i);

			if (alarm.isEnable) {
				String[][] conditionTxFail = {{baseOid+"Fx"+i+"TxFail"+suffixOid, "fail"}};
				// On this card the transmit and link alarms are labelled with the numeric port
				// index, while the receive alarms below use the interface name.
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(), location, Language.AlarmMsg70, Integer.valueOf(i));
			}
		}
		
		// 线路失效
		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 3, i);

			if (alarm.isEnable) {
				String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, alarm.getServerityObject(), location, Language.AlarmMsg123, Integer.valueOf(i));
			}
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			// This card's key is spelled DDRxPwr, while the other cards use DDRxPWR; the key must
			// match exactly.
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPwr"+suffixOid));

			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}
	
	/**
	 * The link-down handling depends on the card type. Type 13 has port 1 unprotected and ports 2
	 * and up under the optical protection mode.
	 */
	private void card10G_alarm(int rack, int slot, int side, Card cardType, 
			String baseOid, String suffixOid, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		NMSDeviceAlarmImpl alm;
		// 系统状态
		alm = getAlarm(rack, slot, side, 18, 1);
		if (alm.isEnable) {
			String[][] conditionSystem = {{baseOid+"SystemOK"+suffixOid, "failure"}};
			addAlarmEvent(vtAlarmEvents, conditionSystem, alm.getServerityObject(), location, Language.AlarmMsg15);
		}
		
		// 线路失效
		switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[cardType.ordinal()]) {
		case 12:
		case 14:
			for (int i = 1; i <= fiberNum; i++) {
				alm = getAlarm(rack, slot, side, 3, i);

				if (alm.isEnable) {
					String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, alm.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		// Port 1 is checked on its own, outside protection, before the mode decides how ports 2
		// and up are handled.
		case 13: {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, 1);
			if (alarm.isEnable) {
				String[][] conditionFiber1Link = {{baseOid+"Fx1Link"+suffixOid, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), location, Language.AlarmMsg123, 
						" "+cardType.getInterfaceNameFiber(1));
			}
			
			// 光口保护模式: 手动时只对当前工作路径告警, 自动时所有备份光口都断开才告警
			String opMode = getMibPropertyValue(baseOid+"OpticFxPro"+suffixOid);
			// The mode match ignores case. A mode that is neither manual, auto nor semi-auto falls
			// through to the plain per-port link check below.
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			// In manual mode a port's link-down counts only while that port is the active path
			// (Fx2 as primary, Fx3 as second), so a standby port going down raises nothing.
			if (isManual) {
				NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 3, 2);
				if (alarmPri.isEnable) {
					String[][] conditionManulPri = {
							{baseOid+"Fx2Link"+suffixOid, "down"},
							{baseOid+"ActivePath"+suffixOid, "primary"}
					};
					addAlarmEvent(vtAlarmEvents, conditionManulPri, alarmPri.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(2));
				}
				NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 3, 3);
				if (alarmSec.isEnable) {
					String[][] conditionManulSec = {
							{baseOid+"Fx3Link"+suffixOid, "down"},
							{baseOid+"ActivePath"+suffixOid, "second"}
					};
					addAlarmEvent(vtAlarmEvents, conditionManulSec, alarmSec.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(3));
				}
				// This break leaves the switch, which skips the auto and fallback checks below;
				// removing it would let manual mode also raise alarms for standby ports.
				break;
			}
			if (isAuto) {
				// Checks FxNLink for the backup ports only, starting at index 2 and covering
				// fiberNum - 1 ports, so with four fiber ports it tests Fx2 through Fx4; port 1
				// was already handled above.
				boolean isFxAllDown = isMibInConditionMultiIndex(baseOid+"Fx%sLink"+suffixOid, "down", 2, fiberNum - 1);
				// In auto or semi-auto protection one surviving backup path still carries traffic,
				// so link-down is raised for every backup port only when all of them are down, and
				// nothing is raised while any one is up.
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						NMSDeviceAlarmImpl alarmAuto = getAlarm(rack, slot, side, 3, i);
						if (alarmAuto.isEnable) {
							String[][] conditionManulPriLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
							addAlarmEvent(vtAlarmEvents, conditionManulPriLink, alarmAuto.getServerityObject(), location, Language.AlarmMsg123, 
									" "+cardType.getInterfaceNameFiber(i));
						}
					}
				}
				break;
			}
			for (int i = 2; i <= fiberNum; i++) {
				NMSDeviceAlarmImpl almElse = getAlarm(rack, slot, side, 3, i);
				if (almElse.isEnable) {
					String[][] conditionFiberLink = {{baseOid+"Fx"+i+"Link"+suffixOid, "down"}};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, almElse.getServerityObject(), location, Language.AlarmMsg123, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		default:
			break;
		}
		
		// The global loopback flag is read once, outside the loop. When it is on, every enabled
		// port raises the loopback alarm whatever its own Lbsetting is.
		boolean isLBAll = isMibInCondition(baseOid+"LbEnable"+suffixOid, "enable");
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
			if (almLoop.isEnable) {
				boolean isLB = isMibInCondition(baseOid+"Fx"+i+"Lbsetting"+suffixOid, "on");
				if (isLBAll || isLB) {
					addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), location, Language.AlarmMsg133, 
							" "+cardType.getInterfaceNameFiber(i));
				}
			}
		}
		
		// 发送误码状态
		if (Version.VERSION == 6) {
			// Index 1 maps to the Line key and index 2 to Client, so alarm index and MIB name stay
			// paired; these BERT checks run only when Version.VERSION is 6.
			for (int i = 1; i <= 2; i++) {
				NMSDeviceAlarmImpl almTx = getAlarm(rack, slot, side, 16, i);
				
				if (almTx.isEnable) {
					String LineClient = i==1?"Line":"Client";
					boolean isTxBERT = isMibInCondition(baseOid+"Bert"+LineClient+"TxMode"+suffixOid, "enable");
					if (isTxBERT) {
						addAlarmEvent(vtAlarmEvents, almTx.getServerityObject(), location, Language.AlarmMsg119, 
	    						" "+LineClient);
					}
				}
			}
		}
		
		// 接收误码状态
		if (Version.VERSION == 6) {
			for (int i = 1; i <= 2; i++) {
				NMSDeviceAlarmImpl almRx = getAlarm(rack, slot, side, 17, i);
				
				if (almRx.isEnable) {
					String LineClient = i==1?"Line":"Client";
					boolean isRxBERT = isMibInCondition(baseOid+"Bert"+LineClient+"RxMode"+suffixOid, "enable");
					if (isRxBERT) {
						addAlarmEvent(vtAlarmEvents, almRx.getServerityObject(), location, Language.AlarmMsg120, 
	    						" "+LineClient);
					}
				}
			}
		}
		
		// 波长不一致(从第二路光口开始检查)
		if (Version.VERSION == 6) {
			for (int i = 2; i <= fiberNum; i++) {
				NMSDeviceAlarmImpl almWave = getAlarm(rack, slot, side, 19, i);
				
				if (almWave.isEnable) {
					boolean isSFP = isMibInCondition(baseOid+"Fx"+i+"DD"+suffixOid, "yes");
					boolean isDD = isMibInCondition(baseOid+"Fx"+i+"DDStatus"+suffixOid, "yes");
					boolean isTunable = isMibInCondition(baseOid+"TunableXFP"+i+suffixOid, "yes");
					// The wavelength-status alarm is raised only when the port reports DD,
					// DDStatus and a tunable XFP all as yes. Without these checks an empty or
					// absent module could report an abnormal status.
					if (isSFP && isDD && isTunable) {
						String[][] conditionWaveAb = {{baseOid+"XFP"+i+"WaveLengthStatus"+suffixOid, "abnormal"}};
						addAlarmEvent(vtAlarmEvents, conditionWaveAb, almWave.getServerityObject(), location, Language.AlarmMsg117, 
	    						" "+cardType.getInterfaceNameFiber(i));
					}
				}
			}		
		}
		
		// 接收光功率门限
		for (int i = 1; i <= fiberNum; i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxPWR"+suffixOid));
			
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDRxSens"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, 
						" "+cardType.getInterfaceNameFiber(i));
			}
			
			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(baseOid+"Fx"+i+"DDTemp"+suffixOid));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, 
						" "+cardType.getInterfaceNameFiber(i));
			}
		}

	}
	

}
