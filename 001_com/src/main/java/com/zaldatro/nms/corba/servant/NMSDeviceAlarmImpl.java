/*
 * Describes one configured device alarm through the fields it inherits: agent, rack, slot, side,
 * model, alarm type code, index, severity, enable flag and a threshold string in param. Alarm
 * types are plain int codes declared here. Static helpers test whether a code belongs to the
 * isTypeDDM or isTypeG821 groups, map a code to a Language name, and map a severity id to one of
 * the NMSAlarmEventImpl severity objects. The instance checks parse a measured value and the
 * stored param as floats and compare them. Each check answers false when the alarm is disabled or
 * when parsing throws.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;

public class NMSDeviceAlarmImpl extends NMSDeviceAlarm {
	/**
	 * Codes stored in type. getName has a case for every code declared here. No constant uses 48,
	 * so getName returns null for 48, as it does for any other code without a case.
	 */
	public static final int ALARM_POWER_OFF = 1;
	public static final int ALARM_UTPLINK_DOWN = 2;
	public static final int ALARM_FIBERLINK_DOWN = 3;
	public static final int ALARM_FAULT_ON = 4;
	public static final int ALARM_POEBUDGET_EXCEED = 5;
	public static final int ALARM_POEPD_OVERLOAD = 6;
	public static final int ALARM_RING_FAULT = 7;
	public static final int ALARM_FAN_OFF = 8;
	public static final int ALARM_ALARM_ON = 9;
	public static final int ALARM_REMOTE_POWER_OFF = 10;
	public static final int ALARM_FIBER_LOOPBACK_TEST = 11;
	public static final int ALARM_FIBER_RX_POWER_LOW = 12;
	public static final int ALARM_FIBER_RX_POWER_ERROR = 13;
	public static final int ALARM_FIBER_TEMPERATURE_ABNORMAL = 14;
	public static final int ALARM_FIBER_TX_FAIL = 15;
	public static final int ALARM_FIBER_TX_BERT_TEST = 16;
	public static final int ALARM_FIBER_RX_BERT_TEST = 17;
	public static final int ALARM_CARD_ERROR = 18;
	public static final int ALARM_FIBER_WAVELENGTH_ABNORMAL = 19;
	public static final int ALARM_FIBER_FEF_ON = 20;
	public static final int ALARM_E1T1_RX_LOSS = 21;
	public static final int ALARM_E1T1_AIS_ON = 22;
	public static final int ALARM_E1T1_TX_FAIL = 23;
	public static final int ALARM_E1T1_LOOPBACK_TEST = 24;
	public static final int ALARM_FIBER_BIT_ERROR = 25;
	public static final int ALARM_SIGNAL_LOSS = 26;
	
	public static final int ALARM_E1_ALARM_ON = 27;
	public static final int ALARM_E1_AIS_ON = 28;
	public static final int ALARM_E1_RAI_ON = 29;
	public static final int ALARM_E1_LOMF_ON = 30;
	public static final int ALARM_E1_DEFECTED = 31;
	public static final int ALARM_E1_SIGNAL_LOSS = 32;
	public static final int ALARM_E1_SYNC_LOSS = 33;
	public static final int ALARM_E1_LOOPBACK_TEST = 34;
	public static final int ALARM_E1_BERT_TEST = 35;
	public static final int ALARM_E1_BERT_TEST_HAS_ERROR = 36;
	
	public static final int ALARM_T1_SIGNAL_LOSS = 37;
	public static final int ALARM_T1_SYNC_LOSS = 38;
	public static final int ALARM_T1_ALARM_ON = 39;
	public static final int ALARM_T1_AIS_ON = 40;
	public static final int ALARM_T1_LOOPBACK_TEST = 41;
	
	public static final int ALARM_FRONT_LOOPBACK_TEST = 42;
	
	public static final int ALARM_FIBER_CV_ABNORMAL = 43;
	public static final int ALARM_FIBER_ES_ABNORMAL = 44;
	public static final int ALARM_FIBER_SES_ABNORMAL = 45;
	public static final int ALARM_FIBER_UAS_ABNORMAL = 46;
	
	public static final int ALARM_ALL_SLOTS_LINK_DOWN = 47;
	
	// 端口通信告警
	public static final int ALARM_PORT_LINK_DOWN = 49;
	
	// 工作通道业务光路中断
	public static final int ALARM_WORKPATH_PRI_SIGLOSS = 50;
	// 保护通道业务光路中断
	public static final int ALARM_WORKPATH_SEC_SIGLOSS = 51;
	// 主备通道业务光路均中断
	public static final int ALARM_BOTH_CHAN_SIGLOSS = 52;
	public static final int ALARM_WORKPATH_SIGLOSS = 53;
	// PRI支路光路输入中断
	public static final int ALARM_PRI_CHAN_SIGLOSS = 54;
	// SEC支路光路输入中断
	public static final int ALARM_SEC_CHAN_SIGLOSS = 55;

	// CPU工作温度异常
	public static final int ALARM_CPU_TEMPERATURE_ABNORMAL = 56;
	// 单板工作温度异常
	public static final int ALARM_BOARD_TEMPERATURE_ABNORMAL = 57;

	/**
	 * These limits are strings, the same form as param, and the comparison methods parse param
	 * with Float.parseFloat.
	 */
	public static final String PARAM_RXPOWER_LOW = "-30";
	public static final String PARAM_RXPOWER_ERROR = "-40";
	public static final String PARAM_TEMPERATURE_ABNORNAL = "80";

	public static final String PARAM_CV_OVER_THRESHOLD = "72";
	public static final String PARAM_ES_OVER_THRESHOLD = "72";
	public static final String PARAM_SES_OVER_THRESHOLD = "2";
	public static final String PARAM_UAS_OVER_THRESHOLD = "10";

	public NMSDeviceAlarmImpl() {
		
	}

	/**
	 * The rack field takes _index and side takes _port. param starts empty and the alarm starts
	 * enabled. With an empty param, isFiberRxPowerError switches to its param2 comparison, while
	 * the other two checks fail to parse and answer false.
	 */
	public NMSDeviceAlarmImpl(int _agentId, int _index, int _slot, int _port, int _type,
			int _idx, int _severity, int _modelId) {
		agentId = _agentId;
		rack = _index;
		slot = _slot;
		side = _port;
		type = _type;
		idx = _idx;
		param = "";
		severity = _severity;
		isEnable = true;
		modelId = _modelId;
	}

	/**
	 * A null _param makes every check answer false: both length() and Float.parseFloat throw on
	 * null, and the exception is swallowed.
	 */
	public NMSDeviceAlarmImpl(int _agentId, int _index, int _slot, int _port, int _type,
			int _idx, String _param, int _severity, int _modelId) {
		agentId = _agentId;
		rack = _index;
		slot = _slot;
		side = _port;
		type = _type;
		idx = _idx;
		param = _param;
		severity =  _severity;
		isEnable = true;
		modelId = _modelId;
	}

	/**
	 * Passing false for _isEnable makes all three checks return false before anything is parsed.
	 */
	public NMSDeviceAlarmImpl(int _agentId, int _index, int _slot, int _port, int _type,
			int _idx, String _param, int _severity, boolean _isEnable, int _modelId) {
		agentId = _agentId;
		rack = _index;
		slot = _slot;
		side = _port;
		type = _type;
		idx = _idx;
		param = _param;
		severity =  _severity;
		isEnable = _isEnable;
		modelId = _modelId;
	}

	/**
	 * Fields are joined by commas in this order: agent, rack, slot, side, model, type, idx,
	 * severity, enable flag. param is left out.
	 */
	public String toString() {
		String str = "" + agentId + "," + rack + "," + slot + "," + side + ","
				+ modelId + "," + type + "," + idx + ","
				+ severity + "," + isEnable;
		return str;
	}

	/**
	 * Returns null when type has no case in the static getName.
	 */
	public String getName() {
		return NMSDeviceAlarmImpl.getName(type);
	}

	/**
	 * Returns null when severity matches none of the five severity ids.
	 */
	public Language.LangObject getServerityObject() {
		return NMSDeviceAlarmImpl.getServerityObject(severity);
	}

	/**
	 * True only for codes 12, 13 and 14.
	 */
	public static boolean isTypeDDM(int type) {
		switch (type) {
		case ALARM_FIBER_RX_POWER_LOW:
		case ALARM_FIBER_RX_POWER_ERROR:
		case ALARM_FIBER_TEMPERATURE_ABNORMAL:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * True only for codes 43 to 46.
	 */
	public static boolean isTypeG821(int type) {
		switch(type) {
		case ALARM_FIBER_CV_ABNORMAL:
		case ALARM_FIBER_ES_ABNORMAL:
		case ALARM_FIBER_SES_ABNORMAL:
		case ALARM_FIBER_UAS_ABNORMAL:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * Most codes return a Language string. Codes 50 to 55 return the langName of a
	 * Language.AlarmMsg object instead. Unlisted codes such as 0 or 48 break out of the default
	 * and return null, so callers must allow for a null name.
	 */
	public static String getName(int alarmType) {
		switch (alarmType) {
		case ALARM_POWER_OFF:
			return Language.PowerOff;
		case ALARM_UTPLINK_DOWN:
			return Language.UTPLinkDown;
		case ALARM_FIBERLINK_DOWN:
			return Language.FiberLinkDown;
		case ALARM_FAULT_ON:
			return Language.FaultOn;
		case ALARM_POEBUDGET_EXCEED:
			return Language.PoEBugetExceed;
		case ALARM_POEPD_OVERLOAD:
			return Language.PoEPDOverload;
		case ALARM_RING_FAULT:
			return Language.RingFault;
		case ALARM_FAN_OFF:
			return Language.FanOff;
		case ALARM_ALARM_ON:
			return Language.AlarmOn;
		case ALARM_REMOTE_POWER_OFF:
			return Language.RemotePowerOff1;
		case ALARM_FIBER_LOOPBACK_TEST:
			return Language.FiberLoopbackTest;
		case ALARM_FIBER_RX_POWER_LOW:
			return Language.FiberRxPowerLow;
		case ALARM_FIBER_RX_POWER_ERROR:
			return Language.FiberRxPowerError;
		case ALARM_FIBER_TEMPERATURE_ABNORMAL:
			return Language.FiberTemperatureAbnormal;
		case ALARM_FIBER_TX_FAIL:
			return Language.FiberTxFail;
		case ALARM_FIBER_TX_BERT_TEST:
			return Language.FiberTxBERTTest;
		case ALARM_FIBER_RX_BERT_TEST:
			return Language.FiberRxBERTTest;
		case ALARM_CARD_ERROR:
			return Language.CardError;
		case ALARM_FIBER_WAVELENGTH_ABNORMAL:
			return Language.FiberWaveLengthAbnormal;
		case ALARM_FIBER_FEF_ON:
			return Language.FiberFEFOn;
		case ALARM_E1T1_RX_LOSS:
			return Language.E1T1RxLoss;
		case ALARM_E1T1_AIS_ON:
			return Language.E1T1AISOn;
		case ALARM_E1T1_TX_FAIL:
			return Language.E1T1TxFail;
		case ALARM_E1T1_LOOPBACK_TEST:
			return Language.E1T1LoopbackTest;
		case ALARM_FIBER_BIT_ERROR:
			return Language.FiberBitError;
		case ALARM_SIGNAL_LOSS:
			return Language.SignalLoss;
		case ALARM_E1_ALARM_ON:
			return Language.E1AlarmOn;
		case ALARM_E1_AIS_ON:
			return Language.E1AISOn;
		case ALARM_E1_RAI_ON:
			return Language.E1RAIOn;
		case ALARM_E1_DEFECTED:
			return Language.E1Defected;
		case ALARM_E1_LOMF_ON:
			return Language.E1LOMFOn;
		case ALARM_E1_SIGNAL_LOSS:
			return Language.E1SignalLoss;
		case ALARM_E1_SYNC_LOSS:
			return Language.E1SyncLoss;
		case ALARM_E1_LOOPBACK_TEST:
			return Language.E1LoopbackTest;
		case ALARM_E1_BERT_TEST:
			return Language.E1BERTTest;
		case ALARM_E1_BERT_TEST_HAS_ERROR:
			return Language.E1BERTTestHasError;
		case ALARM_T1_SIGNAL_LOSS:
			return Language.T1SignalLoss;
		case ALARM_T1_SYNC_LOSS:
			return Language.T1SyncLoss;
		case ALARM_T1_ALARM_ON:
			return Language.T1AlarmOn;
		case ALARM_T1_AIS_ON:
			return Language.T1AISOn;
		case ALARM_T1_LOOPBACK_TEST:
			return Language.T1LoopbackTest;
		case ALARM_FRONT_LOOPBACK_TEST:
			return Language.FrontLoopbackTest;
		case ALARM_FIBER_CV_ABNORMAL:
			return Language.FiberCVAbnormal;
		case ALARM_FIBER_ES_ABNORMAL:
			return Language.FiberESAbnormal;
		case ALARM_FIBER_SES_ABNORMAL:
			return Language.FiberSESAbnormal;
		case ALARM_FIBER_UAS_ABNORMAL:
			return Language.FiberUASAbnormal;
		case ALARM_ALL_SLOTS_LINK_DOWN:
			return Language.AllRemoteRRULOS;
		case NMSDeviceAlarmImpl.ALARM_PORT_LINK_DOWN:
			return Language.PortLinkDown;
		case NMSDeviceAlarmImpl.ALARM_WORKPATH_PRI_SIGLOSS:
			return Language.AlarmMsg100.langName;
		case NMSDeviceAlarmImpl.ALARM_WORKPATH_SEC_SIGLOSS:
			return Language.AlarmMsg101.langName;
		case NMSDeviceAlarmImpl.ALARM_BOTH_CHAN_SIGLOSS:
			return Language.AlarmMsg102.langName;
		case NMSDeviceAlarmImpl.ALARM_WORKPATH_SIGLOSS:
			return Language.AlarmMsg177.langName;
		case NMSDeviceAlarmImpl.ALARM_PRI_CHAN_SIGLOSS:
			return Language.AlarmMsg178.langName;
		case NMSDeviceAlarmImpl.ALARM_SEC_CHAN_SIGLOSS:
			return Language.AlarmMsg179.langName;
		// 温度
		case NMSDeviceAlarmImpl.ALARM_CPU_TEMPERATURE_ABNORMAL:
			return Language.CPUTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_BOARD_TEMPERATURE_ABNORMAL:
			return Language.BoardTemperatureAbnormal;
		default:
			break;
		}
		return null;
	}
	
	/**
	 * Builds a new array of the five severity objects on each call and returns the first whose id
	 * equals severity. If no id matches, it returns null.
	 */
	public static Language.LangObject getServerityObject(int severity) {
		for (Language.LangObject obj : new Language.LangObject[] {
				NMSAlarmEventImpl.SEVERITY_CRITICAL,
				NMSAlarmEventImpl.SEVERITY_MAJOR,
				NMSAlarmEventImpl.SEVERITY_MINOR,
				NMSAlarmEventImpl.SEVERITY_WARNING,
				NMSAlarmEventImpl.SEVERITY_TESTING }) {
			if (severity == obj.id) {
				return obj;
			}
		}
		return null;
	}

	/**
	 * The param argument is the measured value and this.param is the threshold. The test includes
	 * the threshold itself: with a threshold of "-30", readings "-30" and "-35.5" give true and
	 * "-29" gives false. An empty or non-numeric string on either side throws
	 * NumberFormatException, which is swallowed, giving false.
	 */
	public boolean isFiberRxPowerLow(String param) {
		if (!isEnable) {
			return false;
		}
		try {
			if (Float.parseFloat(param) <= Float.parseFloat(this.param)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Unlike isFiberRxPowerLow, this test is strict: with a threshold of "-40", "-40" gives false
	 * and "-41" gives true.
	 */
	public boolean isFiberRxPowerError(String param, String param2) {
		if (!isEnable) {
			return false;
		}
		try {
			// without a configured threshold, compare against the receiver sensitivity
			if (this.param.length() == 0) {
				float param2Float = Float.parseFloat(param2);
				// A param2 of zero or more disables the fallback. With param2 "-35", a reading of
				// "-36" gives true, but with param2 "0" every reading gives false.
				if (param2Float >= 0) {
					return false;
				}
				if (Float.parseFloat(param) < param2Float) {
					return true;
				}
				return false;
			}
			if (Float.parseFloat(param) < Float.parseFloat(this.param)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * The test includes the threshold: with param "80", readings "80" and "85" give true and
	 * "79.9" gives false. Unlike isFiberRxPowerError, an empty param has no fallback here, so the
	 * check fails to parse and returns false.
	 */
	public boolean isEnableAndValueEqualLargerThanParam(String param) {
		if (!isEnable) {
			return false;
		}
		try {
			if (Float.parseFloat(param) >= Float.parseFloat(this.param)) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
}
