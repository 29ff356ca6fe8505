package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.RrdOperator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl{

	/**
	 * Raises fiber alarms for one card side. Fibers are numbered 1 to getInterfaceNumFiber()
	 * inclusive, and a count of zero skips every loop. Each alarm kind is looked up by its own
	 * type code from getAlarm: 10 remote power, 3 link down, 11 loopback, 12 Rx low, 13 Rx error
	 * and 14 temperature.
	 */
	private void card1000EASX_2F_alarm(final int rackId, final int slotId,
			int sideId, final CardType eleCardModel, final String oidHead,
			final String oidTail, final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Optic side remote power loss
		for (int i = 1; i < loopCnt + 1; i++) {
			// Remote power loss is the only alarm here whose argument is a letter rather than the
			// fiber number.
			NMSDeviceAlarmImpl alarmRormote = getAlarm(rackId, slotId, sideId,
					10, i);

			if (alarmRormote.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fiber" + i
						+ "RemoPwrAb" + oidTail, "abnormal" } };

				addAlarmEvent(vtAlarmEvents, condition, alarmRormote
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg132, (char) (65 + (i - 1)));
			}
		}

		// Link down; the active setting only applies to side 0
		for (int i = 1; i < loopCnt + 1; i++) {
			// Only side 0 reads the per-fiber Active setting. Every other side counts as active,
			// so its link down raises an alarm whenever the link is down.
			boolean configActive = false;
			if (sideId == 0) {
				configActive = isMibPropInCondition(oidHead + "Fiber" + i
						+ "Active" + oidTail, "enable");
			} else {
				configActive = true;
			}

			// Link state is read for every fiber, even when the alarm is off, because
			// setInterfaceStatus below needs it either way.
			boolean isDown = isMibPropInCondition(oidHead + "Fiber" + i
					+ "Link" + oidTail, "down");

			if (configActive && isDown) {

				// The alarm entry is fetched only after a down link is seen on an active fiber.
				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents,
							alarm.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, i);
				}
			}
			// Report interface status
			setInterfaceStatus(rackId, slotId, sideId, eleCardModel
					.getModelId(), 2, i,
					isDown);
		}

		// Loopback
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, i);

			// A disabled loopback alarm skips both MIB reads for that fiber.
			if (!alarm.isEnable) {
				continue;
			}

			boolean isLBTest = isMibPropInCondition(oidHead + "Fiber" + i
					+ "LBTest" + oidTail, "action");
			boolean isOAMLoop = isMibPropInCondition(oidHead + "Fiber" + i
					+ "OAMLooped" + oidTail, "on");

			// Either a loopback test in progress or an OAM loop raises the same loopback alarm.
			if (isLBTest || isOAMLoop) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, i);
			}
		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fiber" + i + "DDRxPWR" + oidTail));

			// The Rx low check has no isEnable guard in this method.
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12, i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, i);
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fiber" + i + "DDRxSens" + oidTail));
			// The Rx error check takes the power value read above together with the sensitivity,
			// so the power must be read first.
			NMSDeviceAlarmImpl alarm26 = getAlarm(rackId, slotId, sideId,
					13, i);

			if (alarm26.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm26
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, i);
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fiber" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14, i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, i);
			}

		}

	}

	/**
	 * Raises fiber alarms for the 2R-4G models. Unlike the method above, the message argument here
	 * is a space followed by the interface name, not the fiber number.
	 */
	private void card2R4G_alarm(final int rackId, final int slotId, int sideId,
			final CardType eleCardModel, String oidHead, String oidTail,
			final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Tx fail
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					15, i);
			if (alarm.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx" + i
						+ "TxFail" + oidTail, "fail" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg70, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

		// Link down
		switch (eleCardModel) {
		// On the 010 model every fiber gets an independent link down alarm.
		case FRM220_EXT2R4G_010: {
			for (int i = 1; i < loopCnt + 1; i++) {
				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					String[][] condition = new String[][] { { oidHead + "Fx"
							+ i + "Link" + oidTail, "down" } };

					addAlarmEvent(vtAlarmEvents, condition, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(i));
				}
			}

			break;
		}
		// The 030 model treats Fx1 separately. Fx2 and above are handled according to the
		// OpticFxPro protection mode.
		case FRM220_EXT2R4G_030: {
			// Fx1 link down
			NMSDeviceAlarmImpl alarm1 = getAlarm(rackId, slotId, sideId,
					3, 1);
			if (alarm1.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx1Link"
						+ oidTail, "down" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm1
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg123, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

			// On this card "manual" selects the path-specific checks. The 3R-27G card tests
			// OpticFxPro for "on" and runs its auto checks in that case, so the two cards read the
			// setting the opposite way round.
			boolean bOpFxPro = isMibPropInCondition(oidHead + "OpticFxPro"
					+ oidTail, "manual");

			// Manual: primary path link down
			if (bOpFxPro) {

				NMSDeviceAlarmImpl alarmPri = getAlarm(rackId, slotId, sideId,
						3, 2);
				if (alarmPri.isEnable) {
					// The link state is paired with ActivePath, so Fx2 is judged only while it is
					// the primary path.
					String[][] conditionManulPri = new String[][] {
							{ oidHead + "Fx2Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "primary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulPri,
							alarmPri.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(2));
				}

				// Manual: secondary path link down
				NMSDeviceAlarmImpl alarmSec = getAlarm(rackId, slotId, sideId,
						3, 3);
				if (alarmSec.isEnable) {
					// The same pairing judges Fx3 only while it is the secondary path.
					String[][] conditionManulSec = new String[][] {
							{ oidHead + "Fx3Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "secondary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulSec,
							alarmSec.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(3));
				}
			} else {
				// Auto: alarm Fx2..FxN only when all of them are down
				boolean isAutoDown = isMibPropInConditionMultiIndex(oidHead
						+ "Fx%sLink" + oidTail, "down", 2, loopCnt - 1);

				if (isAutoDown) {
					// Each link is still checked one by one through its own condition, so only the
					// links that are down get an alarm.
					for (int i = 2; i < loopCnt + 1; i++) {

						NMSDeviceAlarmImpl alarmAtuo = getAlarm(rackId,
								slotId, sideId,
								3, i);
						if (alarmAtuo.isEnable) {
							String[][] conditionManulPriLink = new String[][] {
									{ oidHead + "Fx" + i + "Link" + oidTail,
											"down" } };

							addAlarmEvent(
									vtAlarmEvents,
									conditionManulPriLink,
									alarmAtuo.getServerityObject(),
									alarmSrcObj,
									Language.AlarmMsg123,
									" "
											+ eleCardModel
													.getInterfaceNameFiber(i));
						}
					}
				}
			}

			break;
		}
		}

		// Loopback: line side on index 1, client side on index 2
		boolean isLBSettingAll = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "all-enable");
		boolean isLBSettingLine = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-side-enable");
		boolean isLBSettingCli = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "primary-secondary-enable");

		if (isLBSettingAll || isLBSettingLine) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 1);

			if (alarm.isEnable) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, " "
								+ eleCardModel
										.getInterfaceNameFiber(1));
			}

		}

		if (isLBSettingAll || isLBSettingCli) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 2);
			if (alarm.isEnable) {
				// There is no default branch, so models other than these two raise no client-side
				// loopback event.
				switch (eleCardModel) {
				case FRM220_EXT2R4G_010: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg133, " "
									+ eleCardModel
											.getInterfaceNameFiber(2));
					break;
				}
				// The 030 model reports client loopback with its own message and no interface
				// name.
				case FRM220_EXT2R4G_030: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg140);
					break;
				}
				}
			}

		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDRxPWR" + oidTail));

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12,i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDRxSens" + oidTail));
			NMSDeviceAlarmImpl alarm2 = getAlarm(rackId, slotId, sideId,
					13,i);

			if (alarm2.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm2
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14,i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

	}

	/**
	 * Raises fiber alarms for the 3R-27G models. It mirrors card2R4G_alarm, but interface status
	 * is reported here, and only for the 030 model.
	 */
	private void card3R27G_alarm(final int rackId, final int slotId, int sideId,
			final CardType eleCardModel, String oidHead, String oidTail,
			final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Tx fail
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					15, i);
			if (alarm.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx" + i
						+ "TxFail" + oidTail, "fail" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg70, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

		// Link down
		switch (eleCardModel) {
		// 3R-27G
		case FRM220_EXT3R27G_010: {

			for (int i = 1; i < loopCnt + 1; i++) {
				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					String[][] condition = new String[][] { { oidHead + "Fx"
							+ i + "Link" + oidTail, "down" } };

					addAlarmEvent(vtAlarmEvents, condition, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(i));
				}
			}
			break;
		}

		case FRM220_EXT3R27G_030: {
			// Fx1 link down
			NMSDeviceAlarmImpl alarm1 = getAlarm(rackId, slotId, sideId,
					3, 1);
			if (alarm1.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx1Link"
						+ oidTail, "down" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm1
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg123, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

			// Here "on" leads to the auto checks and any other value leads to the manual path
			// checks, the reverse of the 2R-4G card.
			boolean bOpFxPro = isMibPropInCondition(oidHead + "OpticFxPro"
					+ oidTail, "on");

			// Protection on
			if (bOpFxPro) {
				// Auto: alarm Fx2..FxN only when all of them are down
				boolean isAutoDown = isMibPropInConditionMultiIndex(oidHead
						+ "Fx%sLink" + oidTail, "down", 2, loopCnt - 1);
				// The alarms for Fx2 and above are raised only when the whole group reads down.
				// Each link is then checked again by its own condition.
				if (isAutoDown) {
					for (int i = 2; i < loopCnt + 1; i++) {
						NMSDeviceAlarmImpl alarmAtuo = getAlarm(rackId,
								slotId, sideId,
								3, i);

						if (alarmAtuo.isEnable) {
							String[][] conditionManulPriLink = new String[][] { { oidHead
									+ "Fx"
									+ i
									+ "Link"
									+ oidTail, "down" } };

							addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
							alarmAtuo.getServerityObject(), alarmSrcObj,
									Language.AlarmMsg123, " "
											+ eleCardModel
													.getInterfaceNameFiber(i));
						}
					}

				}
			} else {
				// Manual: primary path link down
				NMSDeviceAlarmImpl alarmPri = getAlarm(rackId, slotId, sideId,
						3, 2);

				if (alarmPri.isEnable) {
					String[][] conditionManulPri = new String[][] {
							{ oidHead + "Fx2Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "primary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulPri,
							alarmPri.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(2));
				}

				// Manual: secondary path link down
				NMSDeviceAlarmImpl alarmSec = getAlarm(rackId, slotId, sideId,
						3, 3);
				if (alarmSec.isEnable) {
					String[][] conditionManulSec = new String[][] {
							{ oidHead + "Fx3Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "secondary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulSec,
							alarmSec.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(3));
				}
			}

			// Report the link status of every fiber
			for (int i = 1; i < loopCnt + 1; i++) {
				boolean isDown = isMibPropInCondition(oidHead + "Fx" + i
						+ "Link" + oidTail, "down");
				setInterfaceStatus(rackId, slotId, sideId, eleCardModel
						.getModelId(), 2, i, isDown);
			}

			break;
		}
		}

		// Loopback: line side on index 1, client side on index 2
		boolean isLBSettingAll = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-client-enable");
		boolean isLBSettingLine = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-side-enable");
		boolean isLBSettingCli = isMibPropInCondition(oidHead + "Lbsetting"
				+ oidTail, "client-side-enable");

		if (isLBSettingAll || isLBSettingLine) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 1);
			if (alarm.isEnable) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

		}

		if (isLBSettingAll || isLBSettingCli) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 2);
			if (alarm.isEnable) {
				switch (eleCardModel) {
				// 3R-27G
				case FRM220_EXT3R27G_010: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg133, " "
									+ eleCardModel
											.getInterfaceNameFiber(2));
					break;
				}
				// 3R-27G
				case FRM220_EXT3R27G_030: {
					// Like the 2R-4G 030 model, the client side reports with AlarmMsg140 and no
					// interface name.
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg140);
					break;
				}
				}
			}

		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDRxPWR" + oidTail));

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12,i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDRxSens" + oidTail));
			NMSDeviceAlarmImpl alarm2 = getAlarm(rackId, slotId, sideId,
					13,i);
			if (alarm2.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm2
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropValue(oidHead
					+ "Fx" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14,i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

	}
}
