package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

// Alarm checks for the 16G_3R, 10GE, 100I2E, protection and EDD cards.
public class EmsAgentFRM220 extends NMSAgentImpl {

	
	// 16G_3R 光口信息value条件定义
		private void card16G_3R_alarm(int rack, int slot, int card, CardType cardType, String oidFormatJ, String oidFormatK,
				String desc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
			
			int nPortNum = cardType.getInterfaceNumFiber();

			// In protection mode the port count is forced to 3, no matter how many fiber
			// interfaces the card type reports. Every per-port loop below then runs over ports 1
			// to 3.
			String workMode = this.getMibPropValue(String.format("%sWorkMode%s", oidFormatJ, oidFormatK));
			// 保护模式下固定检查三个光口
			if(workMode.equals("protection")){
				nPortNum = 3;
			}
			// 光接口发射故障告警
			for (int port = 1; port <= nPortNum; port++) {
				// Alarm type 15 holds the transmit-fault alarm for each port. It is checked in
				// every work mode over nPortNum ports.
				NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, card, 15, port);

				if (alarm.isEnable) {// 是否使能

					String[][] conditionTxFail = { { String.format("%sFx%dTxFault%s", oidFormatJ,port, oidFormatK), "failure" }, };

					this.addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(), desc, Language.AlarmMsg70, port);

				} // if enable
			}
			
			// 0X03 光接口电层信号丢失告警 
			if(!workMode.equals("protection")){			
				for (int port = 1; port <= nPortNum; port++) {
					NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, card, 3, port);
	
					if (alarm.isEnable) {// 是否使能
	
						String[][] conditionFiber1Link = { { String.format("%sFx%dLink%s", oidFormatJ,port,oidFormatK), "down" }, };
	
						this.addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), desc, Language.AlarmMsg123, port);
	
					} // if enable
				}
			}else{
				// In protection mode each port has its own link-down rule and they are not
				// symmetric. A port 1 link down always raises the alarm. Port 2 raises it only
				// while the working path is primary, and port 3 only while it is secondary. All
				// conditions in one array must match together.
				NMSDeviceAlarmImpl alarm;	//0x03 告警
				
				alarm = this.getAlarm(rack, slot, card, 3, 1);
				if (alarm.isEnable) {
					String[][] conditionLine = { { String.format("%sFx1Link%s", oidFormatJ, oidFormatK), "down" }, };
					this.addAlarmEvent(vtAlarmEvents, conditionLine, alarm.getServerityObject(), desc, Language.AlarmMsg123, 1);
				}
				
				alarm = this.getAlarm(rack, slot, card, 3, 2);
				if (alarm.isEnable) {
					String[][] conditionManulPri = {
							{ String.format("%sFx2Link%s", oidFormatJ, oidFormatK), "down" },
							{ String.format("%sWorkingPathStatus%s", oidFormatJ, oidFormatK), "primary" } };
					this.addAlarmEvent(vtAlarmEvents, conditionManulPri, alarm.getServerityObject(), desc, Language.AlarmMsg123, 2);
				}
				
				alarm = this.getAlarm(rack, slot, card, 3, 3);
				if (alarm.isEnable) {
					String[][] conditionManulSec = {
							{String.format("%sFx3Link%s", oidFormatJ, oidFormatK), "down" },
							{ String.format("%sWorkingPathStatus%s", oidFormatJ, oidFormatK), "secondary" } };
					this.addAlarmEvent(vtAlarmEvents, conditionManulSec, alarm.getServerityObject(), desc, Language.AlarmMsg123, 3);
				}
			}
					
			
			// 0X0B 光接口环回告警 
			for (int port = 1; port <= nPortNum; port++) {
				NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, card, 11, port);

				if (almLoop.isEnable) {// 是否使能
					
					// A loopback alarm is raised only when the port's loopback setting reads
					// "enable". It uses the overload that takes no condition array.
					boolean isLB = this.isMibPropInCondition(String.format("%sFx%dLbsetting%s", oidFormatJ, port, oidFormatK), "enable");
					if (isLB)
						this.addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), desc, Language.AlarmMsg133, port);					
				} // if enable
			}
			
			// 0X0C 光接口光功率过低告警 
			for (int port = 1; port <= nPortNum; port++) {
				String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDRxPWR%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot, card, 12, port);
				// Unlike the enable-gated checks above, this one does not test isEnable here. The
				// decision is left entirely to the alarm object's method, which gets the value
				// with its unit stripped.
				if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), desc, Language.AlarmMsg135, port);
				}
				// 0X0D 光接口光功率异常告警 
				String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDRxSens%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack, slot, card, 13, port);
				// The same received power read for the low-power check is reused here together
				// with the sensitivity value. Both strings have their units removed first.
				if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), desc, Language.AlarmMsg134, port);
				}
				
				// 0X0E 光接口光温度异常告警 
				String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDTemp%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, card, 14, port);
				// The temperature alarm relies on the alarm object to check its own enable flag
				// and compare the value against its threshold.
				if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), desc, Language.AlarmMsg118, port);
				}
			}
		}
		
		// 10GE
		private void card10GE_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			 //光接口电层信号丢失告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxLink%s", oidFormatJ, oidFormatK), "down", severity, desc, Language.AlarmMsg31);
			//网口电层信号丢失告警
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpLink%s", oidFormatJ,oidFormatK), "down", severity, desc, Language.AlarmMsg54);
			//板卡温度异常告警
			addAlarmEvent(vtAlarmEvents, String.format("%sTempSTS%s", oidFormatJ,oidFormatK), "over", severity, desc, Language.AlarmMsg92);
		}
		/**
		 * Each 10GE severity method checks a fixed set of card-level OIDs, with no per-port loop.
		 * The severity comes from the caller.
		 */
		private void card10GE_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口发射故障告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxTxFail%s", oidFormatJ, oidFormatK), "detect", severity, desc, Language.AlarmMsg91);
		}
		private void card10GE_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口端口失效
			addAlarmEvent(vtAlarmEvents, String.format("%sFxActive%s", oidFormatJ, oidFormatK), "disable", severity, desc, Language.AlarmMsg4);
			//网口端口失效
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpActive%s", oidFormatJ,oidFormatK), "disable", severity, desc, Language.AlarmMsg51);
		}
		private void card10GE_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口环回告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxLoopback%s", oidFormatJ, oidFormatK), "enable", severity, desc, Language.AlarmMsg21);
			//网口环回告警
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpLoopback%s", oidFormatJ,oidFormatK), "enable", severity, desc, Language.AlarmMsg93);
		}
		
		
		// 100I2E
		private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			
			 int nUTPPortNum = cardType.getInterfaceNumUTP() ;
			 //光接口电层信号丢失告警
				addAlarmEvent(vtAlarmEvents, String.format("%sFxLink%s", oidFormatJ, oidFormatK), "down", severity, desc, Language.AlarmMsg31);
				//网口电层信号丢失告警（全部网口断开时）
				boolean isUTPAllDown = this.isMibPropInConditionMultiIndex(String.format("%sUtp%%sLink%s", oidFormatJ,oidFormatK), "down", 1, nUTPPortNum);

				// This major alarm fires only when every UTP port is down. The warning method
				// raises the same message when not all are down. Together they report each
				// link-down state under exactly one severity, so the two conditions must stay
				// complementary.
				if (isUTPAllDown) {
					String[][] conditionUTP = {{String.format("%sUtp%%sLink%s", oidFormatJ, oidFormatK), "down" },};
					this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, desc, Language.AlarmMsg53, 1, nUTPPortNum);
				}
		}
		private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			//光接口远端故障告警
			String[][] conditionFEF = { { String.format("%sFxFEF%s", oidFormatJ, oidFormatK), "detected" }, };
			addAlarmEvent(vtAlarmEvents, conditionFEF, severity, desc, Language.AlarmMsg45);
			//光接口远端电源异常告警
			String[][] conditionPower = { { String.format("%sFxRemoPWRAb%s", oidFormatJ, oidFormatK), "abnormal" }, };
			addAlarmEvent(vtAlarmEvents, conditionPower, severity, desc, Language.AlarmMsg49);
		}
		private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidFormatJ, String oidFormatK, String desc, Language.LangObject severity) {
			
				// 网口电层信号丢失告警（部分网口断开时）
				 int nUTPPortNum = cardType.getInterfaceNumUTP() ;
				 boolean isUTPAllDown = this.isMibPropInConditionMultiIndex(String.format("%sUtp%%sLink%s", oidFormatJ,oidFormatK), "down", 1, nUTPPortNum);
				 
					// This is the complement of the all-down check in the major method. Partial
					// UTP loss is reported here as a warning.
					if (!isUTPAllDown) {
						String[][] conditionUTP = {{String.format("%sUtp%%sLink%s", oidFormatJ, oidFormatK), "down" },};
						this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, desc, Language.AlarmMsg53, 1, nUTPPortNum);
					}
			
			
			//带内管理端口失效告警
			if (siteId == 0) {
				String[][] condition = { { String.format("%sInBandManag%s", oidFormatJ, oidFormatK), "disable" }, };
				addAlarmEvent(vtAlarmEvents, condition, severity, desc, Language.AlarmMsg48);
			}

		}

		/**
		 * This severity level adds no events for the 100I2E card. The method keeps the same
		 * parameter list as the other levels.
		 */
		private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		
		
		// Protection
		private void cardProtection_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			//子架系统板不工作告警
			addAlarmEvent(vtAlarmEvents, String.format("%sSystemOkLED%s", oidFormatJ, oidFormatK), "off", severity, desc, Language.AlarmMsg15);
			
			//主、备光端口接收信号丢失告警
			String[][] conditionPriLoss = { { String.format("%sWorkingPath%s", oidFormatJ, oidFormatK), "primary" },
							  { String.format("%sPrimarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			// The primary-loss alarm requires both conditions together: the working path is
			// primary and the primary signal is lost.
			addAlarmEvent(vtAlarmEvents, conditionPriLoss, severity, desc, Language.AlarmMsg100);

			String[][] conditionSecLoss = { { String.format("%sWorkingPath%s", oidFormatJ, oidFormatK), "secondary" },
							  { String.format("%sSecondarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			// This is the mirror of the primary case, for the secondary path.
			addAlarmEvent(vtAlarmEvents, conditionSecLoss, severity, desc, Language.AlarmMsg101);

			String[][] conditionBothLoss = { { String.format("%sPrimarySignal%s", oidFormatJ, oidFormatK), "signalLoss" },
							 { String.format("%sSecondarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			// This check ignores the working path. When both signals are lost, this alarm can be
			// raised together with one of the two above.
			addAlarmEvent(vtAlarmEvents, conditionBothLoss, severity, desc, Language.AlarmMsg102);
		}
		/**
		 * The Protection card adds events only at major severity. These three methods add nothing.
		 */
		private void cardProtection_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		private void cardProtection_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		private void cardProtection_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		
		
		
		// EDD
		private void cardEDD_alarm(int rack, int slot, int card, CardType cardType, String oidFormatJ, String oidFormatK, String desc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
			
			NMSDeviceAlarmImpl alarm;
			String[][] condition;

			//获得光接口和网口的数目
			int nFiberPortNum = cardType.getInterfaceNumFiber() ;
			int nUTPPortNum = cardType.getInterfaceNumUTP() ;

			//0X03 光接口电层信号丢失告警
			for (int port = 1; port <= nFiberPortNum; port++) {
				alarm = this.getAlarm(rack, slot, card, 3, port);
				if (alarm.isEnable) {
					// A port whose speed configuration is "disable" raises no link-down alarm,
					// even when its link status is down.
					boolean isDisabled = this.isMibPropInCondition(String.format("%sPort%dSpeedConf%s", oidFormatJ, port, oidFormatK), "disable");
					if (!isDisabled){
						condition = new String[][] { { String.format("%sPort%dLinksts%s", oidFormatJ, port, oidFormatK), "down" }, };
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg123, port);						
					}
				}
			}
			//网口电层信号丢失告警（网口端口号接在光口之后）
			for (int port = nFiberPortNum + 1; port <= nFiberPortNum + nUTPPortNum; port++) {				
				// The alarm table is indexed from 1 within the UTP ports, but the MIB names and
				// the message use the absolute port number. Example: with 2 fiber and 4 UTP ports,
				// ports 3 to 6 map to alarm indexes 1 to 4. Changing either side alone breaks that
				// mapping.
				alarm = this.getAlarm(rack, slot, card, 2, port - nFiberPortNum);
				if (alarm.isEnable) {
					// Same suppression as for fiber ports, using the absolute port number in the
					// OID.
					boolean isDisabled = this.isMibPropInCondition(String.format("%sPort%dSpeedConf%s", oidFormatJ, port, oidFormatK), "disable");
					if (!isDisabled){
						condition = new String[][] { { String.format("%sPort%dLinksts%s", oidFormatJ, port, oidFormatK), "down" }, };
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg122, port);		
					}
				}
			}
			

			//环网故障告警
			int nPortNum = 2 ;
			// Ring instances 1 and 2 are always checked, independent of the card type's interface
			// counts.
			for (int port = 1; port <= nPortNum; port++) {
				alarm = this.getAlarm(rack, slot, card, 7, port);
				if (alarm.isEnable) {
					// A ring instance whose ID reads "----" is skipped. The event carries the
					// instance ID read from the MIB rather than the loop's port number.
					boolean isRing = this.isMibPropNotInCondition(String.format("%suRingInst%dIDsts%s", oidFormatJ, port, oidFormatK), "----");
					if (isRing) {
						condition = new String[][] { { String.format("%suRingInst%dhealthysts%s", oidFormatJ, port, oidFormatK), "Fault" }, };
						String instID = this.getMibPropValue(String.format("%suRingInst%dIDsts%s", oidFormatJ, port, oidFormatK)) ;
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg129, instID);		
					}
				}
			}
			// 0X0C 光接口光功率过低告警 
			for (int port = 1; port <= nFiberPortNum; port++) {
				String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDRxPWR%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot, card, 12, port);
				// Same power, sensitivity and temperature checks as the 16G_3R card, but only over
				// the fiber ports.
				if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), desc, Language.AlarmMsg135, port);
				}
				// 0X0D 光接口光功率异常告警 
				String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDRxSens%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack, slot, card, 13, port);
				if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), desc, Language.AlarmMsg134, port);
				}
				
				// 0X0E 光接口光温度异常告警 
				String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(String.format("%sFx%dDDTemp%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, card, 14, port);
				if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), desc, Language.AlarmMsg118, port);
				}
			}
		}
}
