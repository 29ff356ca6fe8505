package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.ServerInventoryInfo;
import java.util.Iterator;
import java.util.Vector;

public class EmsAgentFRM220 extends NMSAgentImpl {

	/** 接口列表发生改变，或者插入新接口时，处理之 */
	@Override
	protected boolean checkInterfaceChanged() {
		boolean isChanged = super.checkInterfaceChanged();
		// The base check runs first so its result is kept; stale interfaces are pruned only while
		// connected, since card types read offline cannot be compared.
		if (isConnected()) { // 查询到子卡后，看看是否改变了子槽
			Vector<DeviceInterface> vtInterfaces = getInterfaces();
			int rack;
			int slot;
			int side;
			int model;
			CardType cardType;
			DeviceInterface inf;
			// Removal happens while iterating, so this relies on getInterfaces returning a
			// collection that removeInterface does not alter under this iterator; otherwise the
			// loop may fail.
			for (Iterator<DeviceInterface> iter = vtInterfaces.iterator(); iter.hasNext();) {
				inf = iter.next();
				rack = inf.getRack();
				slot = inf.getSlot();
				side = inf.getSide();
				model = inf.getModel();
				// The last argument is passed as 0 for every interface, so the lookup ignores any
				// sub-position beyond rack, side and slot.
				cardType = getCardType(rack, side, slot, 0);
				// An interface is kept only when its slot still holds a card whose model id equals
				// the stored model. An empty slot or a swapped card model drops the interface and
				// marks the list changed.
				if (cardType != CardType.Empty && cardType.getModelId() == model) {
					continue;
				} else {
					removeInterface(inf.getId());
					isChanged = true;
				}
			}
		}
		return isChanged;
	}

	/**
	 * 获取设备在线卡信息
	 * 
	 * @return 卡信息
	 */
	@Override
	public Vector<ServerInventoryInfo> getOnLineCardInfo() {
		// Inventory is built by the FRM220-specific helper, passing this agent as the source.
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}

	/**
	 * NMC卡 -- 机箱电源、风扇及告警输入
	 * 
	 * @param propName 属性名
	 * @param chassisSlotNum 机箱槽位数
	 * @param rack 机架
	 * @param slot 子槽
	 * @param side 衬卡
	 * @param cardType 卡类型
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param vtAlarmEvents 告警列表
	 */
	private void cardNMC_alarm(String propName, int chassisSlotNum, int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String oidSuffixChassis = null;
		// Picks the chassis-specific property suffix: 8 slots prefix "CH08", a "CH04A" name
		// prefixes "CH04A", and every other chassis, including 20 slots, uses oidSuffix unchanged.
		if (chassisSlotNum == 8)
			oidSuffixChassis = "CH08" + oidSuffix;
		else {
			if (propName.contains("CH04A"))
				oidSuffixChassis = "CH04A" + oidSuffix;
			else
				oidSuffixChassis = oidSuffix;
		}
		NMSDeviceAlarmImpl alarm;

		String tmpPropName;
		switch (chassisSlotNum) {
		// A 4-slot chassis reports power alarms only when the property name contains "CH04A"; any
		// other 4-slot name, or a slot count other than 4, 8 or 20, adds no power alarm.
		case 4: {
			if (propName.contains("CH04A")) {
				// 2路 电源
				for (int i = 1; i <= 2; i++) {
					// Alarm group 1 holds the power alarms, indexed 1 and 2 by power supply; group
					// 8 holds the fans.
					alarm = getAlarm(rack, slot, side, 1, i);
					if (alarm.isEnable) {
						tmpPropName = "power" + i + "Status" + oidSuffixChassis;
						addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
								Language.AlarmMsg121, i);
					}
				}

			}
		}
			break;
		case 8:
		case 20:
			// 2路 电源
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 1, i);
				if (alarm.isEnable) {
					tmpPropName = "power" + i + "Status" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg121, i);
				}
			}

			break;
		}

		switch (chassisSlotNum) {
		// On an 8-slot chassis each fan alarm setting covers two modules, a and b, so one enabled
		// setting for fan 1 yields events for "fan1aStatus" and "fan1bStatus".
		case 8:
			// 2路 风扇模块
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 8, i);
				if (alarm.isEnable) {
					tmpPropName = "fan" + i + "aStatus" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i + "a");
					tmpPropName = "fan" + i + "bStatus" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i + "b");
				}
			}
			break;
		// A 20-slot chassis has one status per fan, named without the a/b letter.
		case 20:
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 8, i);
				if (alarm.isEnable) {
					tmpPropName = "fan" + i + "Status" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i);
				}
			}
			break;
		}
		// 机箱告警
		for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(rack, slot, side, 9, i);
			if (alarm.isEnable) {
				tmpPropName = "alarm" + i + "Status" + oidSuffixChassis;
				addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "active" } }, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
			}
		}
	}

	/**
	 * EOE1卡 -- 严重告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 信号丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Signal" + oidSuffix, "signal-loss" } }, severityObj, location, Language.AlarmMsg18);
		// 同步丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Sync" + oidSuffix, "sync-loss" } }, severityObj, location, Language.AlarmMsg19);
		// 连接故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Utp1Link" + oidSuffix, "down" } }, severityObj, location, Language.AlarmMsg30);
	}

	/**
	 * EOE1卡 -- 一般告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 告警状态
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "AlarmSTS" + oidSuffix, "have" } }, severityObj, location, Language.AlarmMsg16);
	}

	/**
	 * EOE1卡 -- 警告
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
	}

	/**
	 * EOE1卡 -- 测试
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// Any loopback setting other than "off" raises the test event by itself, with no property
		// match needed.
		boolean isLoopback = isMibPropNotInCondition(oidPrefix + "Lbsetting" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg41);
		}

		// 端口测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Lbsetting" + oidSuffix, "off" }, { oidPrefix + "Bert" + oidSuffix, "disable" },
				{ oidPrefix + "TestSTS" + oidSuffix, "in-test" } }, severityObj, location, Language.AlarmMsg41);
		// 误码测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" } }, severityObj, location, Language.AlarmMsg42);
		// Both conditions must match: BERT enabled and an error present. A running BERT with no
		// error yields only the BERT-test event above.
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" }, { oidPrefix + "BertErr" + oidSuffix, "have" } },
				severityObj, location, Language.AlarmMsg43);
	}

	/**
	 * EOE1G接口卡 -- 严重告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 信号丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "LOS" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg18);
		// 帧丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "LOF" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg19);
		// 连接故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "UtpActive" + oidSuffix, "enable" }, { oidPrefix + "UtpLink" + oidSuffix, "down" } },
				severityObj, location, Language.AlarmMsg54);
	}

	/**
	 * EOE1G接口卡 -- 一般告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 告警指示信号
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "AIS" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg94);
		// 远端告警指示
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "RAI" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg95);
		// 错码故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "BPV" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg96);
		// CRC故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "CRC" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg97);
	}

	/**
	 * EOE1G接口卡 -- 警告
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// UTP端口未启用
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "UtpActive" + oidSuffix, "disable" } }, severityObj, location, Language.AlarmMsg51);
	}

	/**
	 * EOE1G接口卡 -- 测试
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// Same loopback rule as the EOE1 card, using this card's "E1LoopBack" property.
		boolean isLoopback = isMibPropNotInCondition(oidPrefix + "E1LoopBack" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg41);
		}

		// 端口测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "E1LoopBack" + oidSuffix, "off" }, { oidPrefix + "BertFUN" + oidSuffix, "disable" },
				{ oidPrefix + "LoopStatus" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg41);
		// 误码测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "BertFUN" + oidSuffix, "enable" } }, severityObj, location, Language.AlarmMsg42);

		// The error alarm is evaluated only when BERT is not "disable". A non-zero error second
		// count raises it; a non-zero severe-error count is consulted only when the first is 0, so
		// at most one event is added.
		boolean isBertErr = isMibPropNotInCondition(oidPrefix + "BertFUN" + oidSuffix, "disable");
		if (isBertErr) {
			isBertErr = isMibPropNotInCondition(oidPrefix + "LSBToES" + oidSuffix, "0");
			if (isBertErr) {
				addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg43);
			} else {
				isBertErr = isMibPropNotInCondition(oidPrefix + "LSBToSES" + oidSuffix, "0");
				if (isBertErr) {
					addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg43);
				}
			}
		}
	}

}
