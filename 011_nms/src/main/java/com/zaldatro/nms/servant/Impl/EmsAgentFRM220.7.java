package com.zaldatro.nms.servant.Impl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

	private void card2R4G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// Only the 2S and 3S variants raise link alarms. Any other card type adds no events.
		switch (cardType) {
		case CARD_2R4G_2S:
			// 光纤通断
			for (int i = 1; i <= fiberNum; i++) {
				// Each port's OID is built as prefix + "Fx" + index + "Link" + suffix. For
				// example, index 2 gives prefix + "Fx2Link" + suffix. Indices start at 1, and
				// ports are named with the same index.
				String[][] conditionFiberLink = { { oidPrefix + "Fx" + i
						+ "Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(i));
			}
			break;
		case CARD_2R4G_3S:
			// 光纤通断
			String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity,
					location, Language.AlarmMsg56,
					" " + cardType.getInterfaceNameFiber(1));
			// 当前保护模式
			boolean isManual = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "manual");
			if (isManual) {
				// 手动保护
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			} else {
				// Protection is on here, so Fx2 and Fx3 are checked as a group. The arguments 2
				// and fiberNum - 1 cover the same ports as the loop below, which runs from 2 to
				// fiberNum. With 3 fibers that is Fx2Link and Fx3Link. Individual down alarms are
				// raised at Major only when this check is true.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			}
			break;
		default:
			break;
		}

	}

	private void card2R4G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		// One Tx-fail check is made per fiber, from 1 to fiberNum. If fiberNum is 0, nothing is
		// added.
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}

	}

	private void card2R4G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// Only the 3S variant has protection warnings. For other 2R4G types this method adds
		// nothing.
		if (cardType == CardType.CARD_2R4G_3S) {
			// 当前保护模式
			boolean isManual = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "manual");
			if (isManual) {
				// 手动保护
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			} else {
				// This is the complement of the Major check for the same card. When the group
				// check is false, the per-port down conditions for Fx2 and above are raised at
				// Warning severity instead. Changing one side without the other lets a down port
				// appear at both severities or at neither.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (!isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			}
		}
	}

	private void card2R4G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 若配置模式为all-enable则主、辅口均处于环测状态
		boolean isLBAll = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "all-enable");
		// The line-side mode, like all-enable, marks fiber 1 as in loopback.
		boolean isLBLine = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-side-enable");// 若配置模式为primary-secondary-enable客户侧处于环测状态
		boolean isLBClient = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "primary-secondary-enable");

		if (isLBAll || isLBLine) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
					" " + cardType.getInterfaceNameFiber(1));
		}
		// On 3S cards the client loopback is reported as a single message without a port name. On
		// 2S cards it names fiber 2. Other card types add nothing.
		if (isLBAll || isLBClient) {
			switch (cardType) {
			case CARD_2R4G_2S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
						" " + cardType.getInterfaceNameFiber(2));
				break;
			case CARD_2R4G_3S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg69);
				break;

			default:

				break;
			}
		}
	}

	private void card3R27G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		switch (cardType) {
		case CARD_3R27G_2S:
			// 光纤通断
			for (int i = 1; i <= fiberNum; i++) {
				String[][] conditionFiberLink = { { oidPrefix + "Fx" + i
						+ "Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(i));
			}
			break;
		case CARD_3R27G_3S:
			// 光纤通断
			String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity,
					location, Language.AlarmMsg56,
					" " + cardType.getInterfaceNameFiber(1));
			// 当前保护模式
			boolean isProtectOn = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "on");
			if (isProtectOn) {
				// 保护开启
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			} else {
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			}
			break;
		default:
			break;
		}

	}

	private void card3R27G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}

	}

	private void card3R27G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// Only the 3S variant has protection warnings.
		if (cardType == CardType.CARD_3R27G_3S) {
			// 当前保护模式
			boolean isProtectOn = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "on");
			if (isProtectOn) {
				// 保护开启
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (!isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			} else {
				// ActivePath values are swapped here compared with card3R27G_alarmMajor, in the
				// same way as the 2R4G Warning method.
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			}
		}
	}

	private void card3R27G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 若配置模式为line-client-enable则主、辅口均处于环测状态
		boolean isLBAll = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-client-enable");
		boolean isLBLine = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-side-enable");// 若配置模式为client-side-enable客户侧处于环测状态
		boolean isLBClient = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "client-side-enable");

		if (isLBAll || isLBLine) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
					" " + cardType.getInterfaceNameFiber(1));
		}
		// On 3S cards the client loopback is reported as a single message without a port name. On
		// 2S cards it names fiber 2.
		if (isLBAll || isLBClient) {

			switch (cardType) {
			case CARD_3R27G_2S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
						" " + cardType.getInterfaceNameFiber(2));
				break;
			case CARD_3R27G_3S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg69);
				break;
			default:
				break;
			}
		}
	}

	// 3R10G
	private void card3R10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤通断
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location,
					Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
		}
		// 板卡故障
		String[][] conditionSystem = { { oidPrefix + "SystemOK" + oidSuffix,
				"failure" } };
		addAlarmEvent(vtAlarmEvents, conditionSystem, severity, location,
				Language.AlarmMsg15);
	}

	private void card3R10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}
	}

	private void card3R10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {

	}

	private void card3R10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 环测，各光口处于环测状态
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			// A fiber is reported only when both rows are present: the card-wide LbEnable row and
			// that fiber's own Lbsetting row.
			String[][] conditionLB = {
					{ oidPrefix + "LbEnable" + oidSuffix, "enable" },
					{ oidPrefix + "Fx" + i + "Lbsetting" + oidSuffix, "on" } };
			addAlarmEvent(vtAlarmEvents, conditionLB, severity, location,
					Language.AlarmMsg2, " " + cardType.getInterfaceNameFiber(i));
		}
	}

}
