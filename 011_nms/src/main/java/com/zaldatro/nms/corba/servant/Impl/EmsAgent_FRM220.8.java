package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgent_FRM220 extends NMSAgentImpl {

	/**
	 * FOM04告警分类
	 */
	private void cardFOM04_alarmMajor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		// AlarmMsg68 is raised only when every fiber port from 1 to fiberNum reads "down"; a
		// single port that is up suppresses it. Per-port fiber-down warnings come from
		// cardFOM04_alarmWarning.
		boolean isFxAllDown = isMibInConditionMultiIndex(oidPrefix
				+ "Fx%sRxLink" + oidSuffix, "down", 1, fiberNum);
		if (isFxAllDown)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);

		// Each row is an {OID, value} pair and %s is filled with the interface index; an alarm is
		// added for an index only when all rows match. For example, E1 channel 2 alarms when CH2
		// is "enable" and its link is "down".
		String[][] ConditionE1CH = new String[][] {
				{ oidPrefix + "E1T1CH%sActive" + oidSuffix, "enable" },
				{ oidPrefix + "E1T1CH%sLink" + oidSuffix, "down" } };
		addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity,
				location, Language.AlarmMsg58, 1, e1Num);

		String[][] conditionRS232 = {
				{ oidPrefix + "RS232Active" + oidSuffix, "enable" },
				{ oidPrefix + "RS232DataActive" + oidSuffix, "off" } };
		addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location,
				Language.AlarmMsg60);

		String[][] conditionLan = {
				{ oidPrefix + "Utp%sActive" + oidSuffix, "enable" },
				{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
		// A card with a single UTP port uses the single-port message and any other count uses the
		// multi-port one. The same split is applied to the warning message in
		// cardFOM04_alarmWarning.
		Language.LangObject msgUTP = (utpNum == 1 ? Language.AlarmMsg30 : Language.AlarmMsg76);
		addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity,
				location, msgUTP, 1, utpNum);

	}

	private void cardFOM04_alarmMinor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		int e1Num = cardType.getInterfaceNumE1();
		String[][] conditionPower = { { oidPrefix + "PWR%s" + oidSuffix,
				"fail" } };
		// The power OIDs are indexed 1 to 2 by a fixed range, not by a count from the card type,
		// so exactly two power entries are checked.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity,
				location, Language.AlarmMsg75, 1, 2);

		addAlarmEvent(vtAlarmEvents, oidPrefix + "RemotePWR" + oidSuffix,
				"abnormal", severity, location, Language.AlarmMsg49);

		String[][] conditionE1ChAIS = { { oidPrefix + "E1T1CH%sRevAIS"
				+ oidSuffix, "on" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity,
				location, Language.AlarmMsg27, 1, e1Num);

		String[][] conditionE1ChBVP = { { oidPrefix + "E1T1CH%sBVPError"
				+ oidSuffix, "error" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity,
				location, Language.AlarmMsg55, 1, e1Num);

		// Any error-second counter value other than "0" raises the alarm, including a non-numeric
		// reading.
		boolean isESError = isMibNotInCondition(oidPrefix + "ESCounter"
				+ oidSuffix, "0");
		if (isESError)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);

	}

	private void cardFOM04_alarmWarning(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();

		String[][] conditionFxLink = { { oidPrefix + "Fx%sRxLink" + oidSuffix,
				"down" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity,
				location, Language.AlarmMsg56, 1, fiberNum);

		String[][] conditionE1Ch = { { oidPrefix + "E1T1CH%sActive"
				+ oidSuffix, "disable" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1Ch, severity,
				location, Language.AlarmMsg7, 1, e1Num);

		String[][] conditionRS232 = { { oidPrefix + "RS232Active" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location,
				Language.AlarmMsg61);

		String[][] conditionUTP = { { oidPrefix + "Utp%sActive" + oidSuffix,
				"disable" } };
		Language.LangObject msgLan = (utpNum == 1 ? Language.AlarmMsg6 : Language.AlarmMsg77);
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity,
				location, msgLan, 1, utpNum);

		String[][] conditionPhone = { { oidPrefix + "PhoneActive" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionPhone, severity, location,
				Language.AlarmMsg73);

	}

	private void cardFOM04_alarmTesting(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {

		int e1Num = cardType.getInterfaceNumE1();

		// Any loop-back setting other than "disable" counts as a loop-back test in progress.
		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting"
				+ oidSuffix, "disable");
		if (isFxLB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);

		// The channel number is placed directly in the OID here instead of through %s, and it is
		// passed as i so the event names the channel. With e1Num of 0 no channel is checked.
		for (int i = 1; i <= e1Num; i++) {
			boolean isE1ChLB = isMibNotInCondition(oidPrefix + "E1T1CH" + i
					+ "ELB" + oidSuffix, "disable");
			if (isE1ChLB)
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
		}

		boolean isRS232Lb = isMibNotInCondition(oidPrefix + "RS232LBSetting"
				+ oidSuffix, "disable");
		if (isRS232Lb)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg17);

	}

	/**
	 * FOM01告警分类
	 */
	private void cardFOM01_alarmMajor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		// An FOM01 card has a single interface of each type, so its OIDs carry no index.
		String[][] conditionFxLink = { { oidPrefix + "FxLink" + oidSuffix,
				"down" } };
		addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location,
				Language.AlarmMsg31);

		String[][] conditionE1Link = { { oidPrefix + "E1T1Active" + oidSuffix,
				"enable" }, { oidPrefix + "E1T1Link" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionE1Link, severity, location,
				Language.AlarmMsg50);

		String[][] conditionUtpLink = {
				{ oidPrefix + "UtpActive" + oidSuffix, "enable" },
				{ oidPrefix + "UtpLink" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location,
				Language.AlarmMsg30);
	}

	private void cardFOM01_alarmMinor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		String[][] conditionRemotePWR = { { oidPrefix + "RemotePWR"
				+ oidSuffix, "abnormal" } };
		addAlarmEvent(vtAlarmEvents, conditionRemotePWR, severity, location,
				Language.AlarmMsg49);

		String[][] conditionE1T1BVP = { { oidPrefix + "E1T1BVPError"
				+ oidSuffix, "error" } };
		addAlarmEvent(vtAlarmEvents, conditionE1T1BVP, severity, location,
				Language.AlarmMsg85);
	}

	private void cardFOM01_alarmWarning(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		String[][] conditionE1Ch = { { oidPrefix + "E1T1Active" + oidSuffix,
				"disable" } };
		addAlarmEvent(vtAlarmEvents, conditionE1Ch, severity, location,
				Language.AlarmMsg86);
		String[][] conditionUTPActive = { { oidPrefix + "UtpActive"
				+ oidSuffix, "disable" } };
		addAlarmEvent(vtAlarmEvents, conditionUTPActive, severity, location,
				Language.AlarmMsg6);
	}

	private void cardFOM01_alarmTesting(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) {
		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting"
				+ oidSuffix, "disable");
		if (isFxLB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		boolean isE1LB = isMibNotInCondition(oidPrefix + "E1T1LBSetting"
				+ oidSuffix, "disable");
		if (isE1LB)
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg87);
	}

	/**
	 * GFOM04 告警
	 */
	private void cardGFOM04_alarm(int rack, int slot, int side, Card cardType,
			String oidPrefix, String oidSuffix, String location,
			Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		int e1ChNum = cardType.getInterfaceNumE1();
		// 10 RemotePowerOff 远程供电异常或无供电
		NMSDeviceAlarmImpl alarmRemotePowerOff = this.getAlarm(rack, slot, side,
				10, 1);
		// Alarm types with no per-port form use index 1.
		if (alarmRemotePowerOff.isEnable) {
			String[][] condition = { { oidPrefix + "RemotePower" + oidSuffix,
					"abnormal" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmRemotePowerOff
					.getServerityObject(), location, Language.AlarmMsg136);
		}
		// 20 FiberFEFOn 连接远端为FEF,FEF为光纤远程故障指示
		NMSDeviceAlarmImpl alarmFiberFEFOn = this.getAlarm(rack, slot, side,
				20, 1);
		if (alarmFiberFEFOn.isEnable) {
			String[][] condition = { { oidPrefix + "FEF" + oidSuffix,
					"detected" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn
					.getServerityObject(), location, Language.AlarmMsg141);
		}
		// 25 BitError 光纤误码计数不为0
		NMSDeviceAlarmImpl alarmBit = this.getAlarm(rack, slot, side, 25, 1);
		if (alarmBit.isEnable) {
			// Any bit error counter value other than "0" raises the alarm.
			boolean isESError = isMibNotInCondition(oidPrefix
					+ "FxBitErrorCounter" + oidSuffix, "0");
			if (isESError)
				addAlarmEvent(vtAlarmEvents, alarmBit.getServerityObject(),
						location, Language.AlarmMsg145);
		}

		// 15 FiberTxFault 光模块发送故障
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 15, i);
			if (alarm.isEnable) {
				String[][] conditionFiber = {
						{ oidPrefix + "Fx" + i + "TxFault" + oidSuffix,
								"fault" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm
						.getServerityObject(), location, Language.AlarmMsg70, i);
			}
		}

		// 3 FiberLink 光口LINK状态
		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) {
				String[][] conditionFiber = { { oidPrefix + "Fx" + i + "Link"
						+ oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm
						.getServerityObject(), location, Language.AlarmMsg123, i);
			}
		}

		// 2 EthernetLink UTP口LINK状态
		for (int i = 1; i <= utpNum; i++) {
			// The lookup is per UTP port, but the condition OIDs carry no port index. Every
			// enabled port therefore tests the same status, and the event has no port number.
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 2, i);
			if (alarm.isEnable) {
				String[][] conditionUTP = {
						{ oidPrefix + "UTPPortActive" + oidSuffix, "enable" },
						{ oidPrefix + "UTPLinkStatus" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionUTP, alarm
						.getServerityObject(), location, Language.AlarmMsg138);
			}

		}

		// 11 FiberLoopBack 光模块进入环回测试告警
		NMSDeviceAlarmImpl alarmFxLB = this.getAlarm(rack, slot, side, 11, 1);
		if (alarmFxLB.isEnable) {
			boolean isLoopback = isMibNotInCondition(oidPrefix
					+ "FxLoopbackTest" + oidSuffix, "disable");
			if (isLoopback)
				addAlarmEvent(vtAlarmEvents, alarmFxLB.getServerityObject(),
						location, Language.AlarmMsg139);
		}
		// 21 E1Link E1链路状态
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 21, i);
			if (alarm.isEnable) {
				// The link-status value must match the string "Rx Loss of Signal" exactly, and the
				// alarm needs the channel to be active first.
				String[][] condition = {
						{
								oidPrefix + "E1T1Channel" + i + "Active"
										+ oidSuffix, "enable" },
						{
								oidPrefix + "E1T1Channel" + i + "LinkStatus"
										+ oidSuffix, "Rx Loss of Signal" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg146, i);
			}
		}

		// 22 E1AISStatus E1信号通道的AIS信号
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 22, i);
			if (alarm.isEnable) {
				String[][] condition = { { oidPrefix + "E1T1Channel" + i
						+ "AISStatus" + oidSuffix, "AIS Detected" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg147, i);
			}
		}

		// 23 E1TxDriverFailure E1发送通道驱动失败
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 23, i);
			if (alarm.isEnable) {
				String[][] condition = {
						{
								oidPrefix + "E1T1Channel" + i + "Active"
										+ oidSuffix, "enable" },
						{
								oidPrefix + "E1T1Channel" + i
										+ "TxDriverFailure" + oidSuffix,
								"Tx Driver Failure" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), location, Language.AlarmMsg148, i);
			}
		}

		// 24 E1LoopBack E1光模块进入环回测试告警
		for (int i = 1; i <= e1ChNum; i++) {
			NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, side, 24, i);
			if (alarm.isEnable) {
				boolean isLoopback = isMibNotInCondition(oidPrefix
						+ "E1T1Channel" + i + "LoopBack" + oidSuffix, "disable");
				// Any loop-back value other than "disable" raises the alarm directly; only when it
				// is "disable" does the code go on to check for "rrlb" on the opposite side, so
				// one channel never gets two AlarmMsg149 events.
				if (isLoopback)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
							location, Language.AlarmMsg149, i);
				else { // remote loopback (rrlb) is set on the opposite side
					// The loop-back state for remote loop-back is read from the opposite side's
					// node: side 0 reads the "Remote" entry, any other side reads "Local", and the
					// OID ends in ".rack.slot" instead of oidSuffix.
					String siteName = (side == 0 ? "Remote" : "Local");
					boolean isRLB = isMibInCondition(oidPrefix
							+ "E1T1Channel" + i + "LoopBack" + siteName + "."
							+ rack + "." + slot, "rrlb");
					if (isRLB)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
								location, Language.AlarmMsg149, i);
				}
			}
		}

		// 12 FiberRxPowerLow 收发功率阈
		// 13 FiberRxPowerError 光模块收发功率预警
		// 14 FiberTempAlarm 光模块温度告警
		for (int i = 1; i <= fiberNum; i++) {
			// Units are removed from the readings before the numbers are compared against the
			// thresholds. Received power is read once and reused for both the low-power check and
			// the sensitivity check.
			String fiberRxPower = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDRxPwr" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot,
					side, 12, i);
			// These three checks call no isEnable test here; the enabled check and the threshold
			// comparison are done inside the alarm object's own methods.
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
						.getServerityObject(), location, Language.AlarmMsg135, i);
			}
			String fiberRxSens = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack,
					slot, side, 13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
					fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
						.getServerityObject(), location, Language.AlarmMsg134, i);
			}
			String fiberTemp = RrdOperator
					.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx"
							+ i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, side,
					14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp
						.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}

	}

}
