package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {
	private static int[] $SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType;

	/**
	 * Adds the chassis fan alarms for the given slot count. cardType and oidPrefix are not read
	 * here; keys come only from the fixed names plus the suffix.
	 */
	private void cardNMC_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// Only the 8-slot chassis puts "CH08" ahead of the suffix. With suffix ".1", slot count 8
		// gives "fan1aStatusCH08.1", while 20 gives "fan1Status.1".
		String oidSuffixChassis = chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix;
		String[][] conditions = null;
		// Slot counts 2 and 4 return before any fan check. Any other count leaves conditions null,
		// and that null is still passed to addAlarmEvent.
		switch (chassisSlotNum) {
		case 20: {
			conditions = new String[][] {
					{ "fan1Status" + oidSuffixChassis, "fail" },
					{ "fan2Status" + oidSuffixChassis, "fail" }, };
			break;
		}
		case 8: {
			// The 8-slot chassis has two fans with an a and b side each, so four status keys are
			// listed here against two on the 20-slot chassis.
			conditions = new String[][] {
					{ "fan1aStatus" + oidSuffixChassis, "fail" },
					{ "fan1bStatus" + oidSuffixChassis, "fail" },
					{ "fan2aStatus" + oidSuffixChassis, "fail" },
					{ "fan2bStatus" + oidSuffixChassis, "fail" }, };
			break;
		}
		// Chassis with 2 or 4 slots report no fan alarm at major severity.
		case 2:
		case 4: {
			return;
		}
		}
		// 风扇
		addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg8);
	}

	/**
	 * Adds power, fan and alarm-box alarms built from chassis-level keys; cardType and oidPrefix
	 * are unused.
	 */
	private void cardNMC_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String oidSuffixChassis = chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix;
		// Power-supply alarms exist only on 8- and 20-slot chassis; other sizes skip straight to
		// the fan check.
		switch (chassisSlotNum) {
		case 8:
		case 20: {
			// 电源
			addAlarmEvent(vtAlarmEvents,
					"power1Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg9);
			addAlarmEvent(vtAlarmEvents,
					"power2Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg10);
			break;
		}
		}
		switch (chassisSlotNum) {
		case 20: {
			// 风扇
			addAlarmEvent(vtAlarmEvents,
					"fan1Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg11);
			addAlarmEvent(vtAlarmEvents,
					"fan2Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg12);
			break;
		}
		case 8: {
			// 风扇
			for (int i = 1; i <= 2; i++) {
				addAlarmEvent(vtAlarmEvents,
						"fan" + i + "aStatus" + oidSuffixChassis,
						"fail", severity, location, Language.AlarmMsg72, i + "a");
				addAlarmEvent(vtAlarmEvents,
						"fan" + i + "bStatus" + oidSuffixChassis,
						"fail", severity, location, Language.AlarmMsg72, i + "b");
			}
			break;
		}
		}
		// 告警盒
		addAlarmEvent(vtAlarmEvents,
				"alarm1Status" + oidSuffixChassis,
				"active", severity, location, Language.AlarmMsg13);
		addAlarmEvent(vtAlarmEvents,
				"alarm2Status" + oidSuffixChassis,
				"active", severity, location, Language.AlarmMsg14);
	}

	/**
	 * There are no warning-level checks for this card type.
	 */
	private void cardNMC_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	/**
	 * There are no testing-level checks for this card type.
	 */
	private void cardNMC_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 信号丢失
		String[][] conditionSigLoss = new String[][] { { oidPrefix + "Signal" + oidSuffix, "signal-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, severity, location, Language.AlarmMsg18);
		// E1同步丢失
		String[][] conditionSyncLoss = new String[][] { { oidPrefix + "Sync" + oidSuffix, "sync-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, severity, location, Language.AlarmMsg19);
		// 双绞网口连接中断
		String[][] conditionUtpLink = new String[][] { { oidPrefix + "Utp1Link" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location, Language.AlarmMsg30);
	}

	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 外部告警
		String[][] conditionAlarm = new String[][] { { oidPrefix + "AlarmSTS" + oidSuffix, "have" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location, Language.AlarmMsg16);
	}

	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 环回检测
		boolean isLoopback;
		// Any Lbsetting value other than "off" counts as a loopback.
		isLoopback = isMibPropNotInCondition(oidPrefix + "Lbsetting" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg41);
		}
		// 测试状态
		String[][] conditionTest = new String[][] {
				{ oidPrefix + "Lbsetting" + oidSuffix, "off" },
				{ oidPrefix + "Bert" + oidSuffix, "disable" },
				{ oidPrefix + "TestSTS" + oidSuffix, "in-test" } };
		addAlarmEvent(vtAlarmEvents, conditionTest, severity, location, Language.AlarmMsg41);

		// 误码测试检测
		String[][] conditionBert = new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" } };
		addAlarmEvent(vtAlarmEvents, conditionBert, severity, location, Language.AlarmMsg42);

		// 误码错误后
		String[][] conditionBertErr = new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" },
				{ oidPrefix + "BertErr" + oidSuffix, "have" } };
		addAlarmEvent(vtAlarmEvents, conditionBertErr, severity, location, Language.AlarmMsg43);
	}

	// Main Alarm
	private void card5_8_16E1ET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String[][] conditionE1 = null;
		// channelNum is the last channel index; the multi-interface calls cover channels 1 through
		// channelNum.
		int channelNum = cardType.getInterfaceNumE1();
		// 系统状态
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SystemStatus" + oidSuffix, "alarm", severity,
				location, Language.AlarmMsg15);
		// 信号丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sSingal" + oidSuffix, "singalLoss" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg25, 1, channelNum);
		// E1同步丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sSync" + oidSuffix, "syncLoss" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg26, 1, channelNum);
		// Ordinals are remapped through the lookup table before the switch, so the case numbers
		// are table values rather than raw CardType ordinals. Card types whose entry matches none
		// of the cases add no port alarm here.
		switch ($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
		case 8:
		case 10:
		case 12: {
			// UTP端口 状态
			boolean isUTPEnabled;
			// The UTP link-down alarm is raised only when the port is not disabled, so a disabled
			// port does not look like a broken link.
			isUTPEnabled = isMibPropNotInCondition(oidPrefix + "UtpMode" + oidSuffix, "disable");
			if (isUTPEnabled) {
				addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpLink" + oidSuffix, "down", severity,
						location, Language.AlarmMsg30);
			}
			break;
		}
		case 9:
		case 11:
		case 13: {
			// FX端口链路
			String[][] conditionFxLink = new String[][] {
					{ oidPrefix + "FxActive" + oidSuffix,
							"active" },
					{ oidPrefix + "FxLink" + oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg31);
			break;
		}
		}
	}

	// Minor Alarm
	private void card5_8_16E1ET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// E1参数
		String[][] conditionE1 = null;
		int channelNum = cardType.getInterfaceNumE1();
		// AIS信号
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sRecvAIS" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg27, 1, channelNum);
		// 远端告警指示
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sRAI" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg28, 1, channelNum);
		// 信令复帧丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sLOMF" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg29, 1, channelNum);
		// 复帧搜索状态
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOM" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg33);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SQM" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg34);
		// 远端CRC指示
		addAlarmEvent(vtAlarmEvents, oidPrefix + "CRC" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg35);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOA" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg36);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LFD" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg37);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "DDTO" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg38);
		// 通道缺陷
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1ChDefectCh%s" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg40, 1, channelNum);

		// Fx口信号检测
		String[][] conditionSensor = new String[][] { { oidPrefix + "FxActive" + oidSuffix, "active" },
				{ oidPrefix + "FxSignal" + oidSuffix, "unplugged" } };
		addAlarmEvent(vtAlarmEvents, conditionSensor, severity, location, Language.AlarmMsg32);
	}

	// Warning Alarm
	private void card5_8_16E1ET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String[][] conditionE1 = null;
		int channelNum = cardType.getInterfaceNumE1();
		// 停用的E1端口
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "inactive" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg7, 1, channelNum);
		// The same remapped values split UTP-port cards (8, 10, 12) from FX-port cards (9, 11,
		// 13), as in the major handler.
		switch ($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
		case 8:
		case 10:
		case 12: {
			// UTP禁用
			addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpMode" + oidSuffix, "disable", severity,
					location, Language.AlarmMsg6);
			break;
		}
		case 9:
		case 11:
		case 13: {
			// 停用的FX端口
			addAlarmEvent(vtAlarmEvents, oidPrefix + "FxActive" + oidSuffix, "inactive", severity,
					location, Language.AlarmMsg4);
			// FX激光器关闭
			String[][] conditionLaserOutput = new String[][] {
					{ oidPrefix + "FxActive" + oidSuffix,
							"active" },
					{ oidPrefix + "FxLaserOutput" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionLaserOutput, severity, location, Language.AlarmMsg5);
			break;
		}
		}
	}

	// Test Alarm
	private void card5_8_16E1ET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// E1参数
		int channelNum = cardType.getInterfaceNumE1();
		// 环回检测
		boolean isE1Loopback;
		boolean isE1InLoop;
		// Each channel is reported once, whether it has a remote loopback, an in-loop flag, or
		// both.
		for (int i = 1; i <= channelNum; i++) {
			isE1Loopback = isMibPropInCondition(oidPrefix + "E1Ch" + i + "LoopBack" + oidSuffix,
					"rlb");
			isE1InLoop = isMibPropInCondition(oidPrefix + "LoopCh" + i + oidSuffix, "yes");
			if (isE1Loopback || isE1InLoop) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, Integer.valueOf(i));
			}
		}
		boolean isBert;
		boolean isBertES;
		boolean isBertSES;
		isBert = isMibPropInCondition(oidPrefix + "BertFunction" + oidSuffix, "enable");
		// Any value other than "0" counts as errored seconds, including an empty or missing
		// reading if the helper treats it that way.
		isBertES = isMibPropNotInCondition(oidPrefix + "ErrSec" + oidSuffix, "0");
		isBertSES = isMibPropNotInCondition(oidPrefix + "ServErrSec" + oidSuffix, "0");
		
		if (isBert) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg42);
			// Error alarms are raised only while BERT is enabled, so stale error counts from an
			// earlier test are ignored.
			if (isBertES || isBertSES) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg43);
			}
		}
	}
	
	// Major Alarm
	private void card100I_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// FX端口链路
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLink" + oidSuffix, "down", severity, location,
				Language.AlarmMsg31);
		// UTP端口链路
		addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpLink" + oidSuffix, "down", severity, location,
				Language.AlarmMsg30);
	}

	// Minor Alarm
	private void card100I_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// 远端错误指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxFEF" + oidSuffix, "detected", severity, location,
				Language.AlarmMsg45);
		// 远端模块电源不正常
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal",
				severity, location, Language.AlarmMsg49);
	}

	// Warning Alarm
	private void card100I_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// 带内管理
		addAlarmEvent(vtAlarmEvents, oidPrefix + "InBandManag" + oidSuffix, "disable",
				severity, location, Language.AlarmMsg48);
	}

	// Test Alarm
	private void card100I_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// FX端口环回测试
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLBStatus" + oidSuffix, "ok", severity,
				location, Language.AlarmMsg41);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLBStatus" + oidSuffix, "fail", severity,
				location, Language.AlarmMsg47);
	}

}
