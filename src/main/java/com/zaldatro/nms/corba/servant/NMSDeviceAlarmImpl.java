/*
 * Describes one alarm setting for a device position, identified by agent, rack, slot, side, index
 * and model, along with its type, severity, enable flag and a text parameter. Static tables turn
 * type codes into display labels and severity ids into Language.LangObject entries, and
 * isThreshold picks out the types that take a numeric limit. The instance checks parse a measured
 * value and the parameter as floats and compare them. They return false whenever the alarm is
 * disabled or a string cannot be parsed. The shorter constructors start the alarm enabled, and the
 * shortest one also leaves the parameter empty.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;

/**
 * Instance state lives in fields inherited from NMSDeviceAlarm; this class adds the ALARM_ type
 * codes, default limit strings and the lookups and checks that read them. Type codes run from 1 to
 * 86 with no 48. Any new code needs its own case in getName, or its label comes back null.
 */
public class NMSDeviceAlarmImpl extends NMSDeviceAlarm {

	/** 斷電告警 */
	public static final int ALARM_POWER_OFF = 1;
	/** UTP 斷訊告警 */
	public static final int ALARM_UTP_LINK_DOWN = 2;
	/** Fiber 斷訊告警 */
	public static final int ALARM_FIBER_LINK_DOWN = 3;
	/** 故障告警 */
	public static final int ALARM_FAULT_ON = 4;
	/** PoE 預算超載告警 */
	public static final int ALARM_POEBUDGET_EXCEED = 5;
	/** PoE PD 超載告警 */
	public static final int ALARM_POEPD_OVERLOAD = 6;
	/** 環網斷訊告警 */
	public static final int ALARM_RING_FAULT = 7;
	/** 風扇故障告警 */
	public static final int ALARM_FAN_OFF = 8;
	/** 告警發生告警 */
	public static final int ALARM_ALARM_ON = 9;
	/** RRU 關閉告警 */
	public static final int ALARM_REMOTE_POWER_OFF = 10;
	/** 光纖 Loopback 狀態告警 */
	public static final int ALARM_FIBER_LOOPBACK_TEST = 11;
	/** 光纖 Rx Power Low 告警 */
	public static final int ALARM_FIBER_RX_POWER_LOW = 12;
	/** 光纖 Rx Power Error 告警 */
	public static final int ALARM_FIBER_RX_POWER_ERROR = 13;
	/** 光纖溫度異常告警 */
	public static final int ALARM_FIBER_TEMPERATURE_ABNORMAL = 14;
	/** 光纖 TxFail 告警 */
	public static final int ALARM_FIBER_TX_FAIL = 15;
	/** 光纖發送 BERT 測試狀態告警 */
	public static final int ALARM_FIBER_TX_BERT_TEST = 16;
	/** 光纖接收 BERT 測試狀態告警 */
	public static final int ALARM_FIBER_RX_BERT_TEST = 17;
	/** 卡片故障告警 */
	public static final int ALARM_CARD_ERROR = 18;
	/** 光纖波長異常告警 */
	public static final int ALARM_FIBER_WAVELENGTH_ABNORMAL = 19;
	/** 光纖遠端警示告警 */
	public static final int ALARM_FIBER_FEF_ON = 20;
	/** E1/T1 接收失效告警 */
	public static final int ALARM_E1T1_RX_LOSS = 21;
	/** E1/T1 AIS 狀態響應告警 */
	public static final int ALARM_E1T1_AIS_ON = 22;
	/** E1/T1 發送失效告警 */
	public static final int ALARM_E1T1_TX_FAIL = 23;
	/** E1/T1 Loopback 狀態告警 */
	public static final int ALARM_E1T1_LOOPBACK_TEST = 24;
	/** 光纖 Bit Error 告警 */
	public static final int ALARM_FIBER_BIT_ERROR = 25;
	/** 訊號中斷告警 */
	public static final int ALARM_SIGNAL_LOSS = 26;
	/** 告警發生告警 */
	public static final int ALARM_E1_ALARM_ON = 27;
	/** AIS 狀態響應 */
	public static final int ALARM_E1_AIS_ON = 28;
	/** E1 遠端警示訊號 */
	public static final int ALARM_E1_RAI_ON = 29;
	/** LOMF E1乘載碼框失蔽告警 */
	public static final int ALARM_E1_LOMF_ON = 30;
	/** Defected 告警 */
	public static final int ALARM_E1_DEFECTED = 31;
	/** 訊號中斷 告警 */
	public static final int ALARM_E1_SIGNAL_LOSS = 32;
	/** 同步遺失 告警 */
	public static final int ALARM_E1_SYNC_LOSS = 33;
	/** 測試模式 告警 */
	public static final int ALARM_E1_LOOPBACK_TEST = 34;
	/** BERT 測試模式 告警 */
	public static final int ALARM_E1_BERT_TEST = 35;
	/** BERT 測試結果 告警 */
	public static final int ALARM_E1_BERT_TEST_HAS_ERROR = 36;
	/** 訊號中斷 */
	public static final int ALARM_T1_SIGNAL_LOSS = 37;
	/** 同步遺失 */
	public static final int ALARM_T1_SYNC_LOSS = 38;
	/** 告警發生 */
	public static final int ALARM_T1_ALARM_ON = 39;
	/** AIS 狀態響應 */
	public static final int ALARM_T1_AIS_ON = 40;
	/** 測試模式 */
	public static final int ALARM_T1_LOOPBACK_TEST = 41;
	/** 前談迴路 */
	public static final int ALARM_FRONT_LOOPBACK_TEST = 42;
	/** 光纖CV異常 */
	public static final int ALARM_FIBER_CV_ABNORMAL = 43;
	/** 光纖ES異常 */
	public static final int ALARM_FIBER_ES_ABNORMAL = 44;
	/** 光纖SES異常 */
	public static final int ALARM_FIBER_SES_ABNORMAL = 45;
	/** 光纖UAS異常 */
	public static final int ALARM_FIBER_UAS_ABNORMAL = 46;
	/** RRU断线告警 */
	public static final int ALARM_ALL_SLOTS_LINK_DOWN = 47;
	/** Port链路状态改变 */
	public static final int ALARM_PORT_LINK_DOWN = 49;

	/** 100 msg : 工作件業務路徑訊號中斷(主通道) */
	public static final int ALARM_WORKPATH_PRI_SIGLOSS = 50;
	/** 101 msg : 工作件業務路徑訊號中斷(備通道) */
	public static final int ALARM_WORKPATH_SEC_SIGLOSS = 51;
	/** 102 msg : 主備通道訊號中斷 */
	public static final int ALARM_BOTH_CHAN_SIGLOSS = 52;

	/** 177 msg : 支路單元訊號中斷(工作路徑) */
	public static final int ALARM_WORKPATH_SIGLOSS = 53;
	/** 178 msg : 支路单元信号中断(主通道) */
	public static final int ALARM_PRI_CHAN_SIGLOSS = 54;
	/** 179 msg : 支路单元信号中断(备通道) */
	public static final int ALARM_SEC_CHAN_SIGLOSS = 55;

	/** 设备温度过高告警 */
	public static final int ALARM_CPU_TEMPERATURE_ABNORMAL = 56;
	/** 单板温度过高告警 */
	public static final int ALARM_BOARD_TEMPERATURE_ABNORMAL = 57;

	/** 41 msg : 設備端遠端迴路測試 */
	public static final int ALARM_LOOPBACK_TEST = 58;
	/** 42 msg : 設備端BERT測試 */
	public static final int ALARM_BERT_TEST = 59;
	/** 43 msg : 設備端BERT測試有誤碼 */
	public static final int ALARM_BERT_TEST_HAS_ERROR = 60;

	/** E1 CRC 告警*/
	public static final int ALARM_E1_CRC_ON = 61;
	
	/** E1 BPV 告警*/
	public static final int ALARM_E1_BPV_ON = 62;
	
	/** 189 msg : E1/T1 LOS */
	public static final int ALARM_E1_LOS = 63;
	
	/** 190 msg : E1/T1 LOF */
	public static final int ALARM_E1_LOF = 64;

	/** 板卡不在位 */
	public static final int ALARM_CARD_UNPLUG = 65;
	/** 泵浦盒在位告警 */
	public static final int ALARM_PUMP_INACTIVE = 66;

	/** 光纖訊號中斷告警 */
	public static final int ALARM_FIBER_SIGNAL_LOSS = 67;
	/** 光纖CDR Unlock告警 */
	public static final int ALARM_FIBER_CDR_UNLOCK = 68;
	
	/**
	 * SFP+ module alarm codes, each with its own label case in getName.
	 */
	public static final int ALARM_SFPP_TX_FAIL = 69;
	public static final int ALARM_SFPP_SIGNAL_LOSS = 70;
	public static final int ALARM_SFPP_CDR_UNLOCK = 71;
	
	/**
	 * QSFP+ counterparts of the three codes above, also labeled in getName.
	 */
	public static final int ALARM_QSFPP_TX_FAIL = 72;
	public static final int ALARM_QSFPP_SIGNAL_LOSS = 73;
	public static final int ALARM_QSFPP_CDR_UNLOCK = 74;

	/** SFP+ Rx Power Low 告警 */
	public static final int ALARM_SFPP_RX_POWER_LOW = 75;
	/** SFP+ Rx Power Error 告警 */
	public static final int ALARM_SFPP_RX_POWER_ERROR = 76;
	/** SFP+ 溫度異常告警 */
	public static final int ALARM_SFPP_TEMPERATURE_ABNORMAL = 77;
	/** QSFP+ 溫度異常告警 */
	public static final int ALARM_QSFPP_TEMPERATURE_ABNORMAL = 78;
	
	/** 光模块故障 告警 */
	public static final int ALARM_OPTICAL_FAULT = 79;
	/** 光通道断链 告警 */
	public static final int ALARM_OPTICAL_LINK_DOWN = 80;
	/** 光通道Bit Error 告警 */
	public static final int ALARM_OPTICAL_BIT_ERROR = 81;
	/** LAN链路中断 告警 */
	public static final int ALARM_LAN_LINK_DOWN = 82;
	/** 光模块Rx Power Low 告警 */
	public static final int ALARM_OPTICAL_RX_POWER_LOW = 83;
	/** 光模块温度异常 告警 */
	public static final int ALARM_OPTICAL_TEMPERATURE_ABNORMAL = 84;
	
	/** E1/T1 通道訊號中斷 */
	public static final int ALARM_E1T1_SIGNAL_LOSS = 85;
	/** E1/T1 通道同步遺失 */
	public static final int ALARM_E1T1_SYNC_LOSS = 86;

	/**
	 * Default limits are kept as text because param is a String that every check runs through
	 * Float.parseFloat. For example, with PARAM_RXPOWER_LOW as param, isFiberRxPowerLow fires for
	 * any value of -30 or below.
	 */
	public final static String PARAM_RXPOWER_LOW = "-30";
	public final static String PARAM_RXPOWER_ERROR = "-40";
	public final static String PARAM_TEMPERATURE_ABNORNAL = "80";
	/**
	 * CV and ES share the same limit text. Nothing in this class ties these strings to a type;
	 * whoever builds the alarm chooses which one goes into param.
	 */
	public final static String PARAM_CV_OVER_THRESHOLD = "72";
	public final static String PARAM_ES_OVER_THRESHOLD = "72";
	public final static String PARAM_SES_OVER_THRESHOLD = "2";
	public final static String PARAM_UAS_OVER_THRESHOLD = "10";

	/**
	 * Sets nothing itself; the other constructors call it through this() before assigning every
	 * field they take.
	 */
	public NMSDeviceAlarmImpl() {
	}

	/**
	 * Starts the alarm enabled with an empty param. With that param, isFiberRxPowerLow and
	 * isEnableAndValueEqualLargerThanParam both return false because "" does not parse, while
	 * isFiberRxPowerError switches to the receiver sensitivity.
	 */
	public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, int severity, int modelId) {
		this();
		this.agentId = agentId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = "";
		this.severity = severity;
		this.isEnable = true;
		this.modelId = modelId;
	}

	/**
	 * Same as the form above but with a caller-given param; the alarm is still enabled.
	 */
	public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, String param, int severity,
			int modelId) {
		this();
		this.agentId = agentId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = param;
		this.severity = severity;
		this.isEnable = true;
		this.modelId = modelId;
	}

	/**
	 * Full form that also takes the enable flag, so a disabled alarm can be built; all three
	 * checks then return false.
	 */
	public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, String param, int severity,
			boolean isEnable, int modelId) {
		this();
		this.agentId = agentId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = param;
		this.severity = severity;
		this.isEnable = isEnable;
		this.modelId = modelId;
	}

	@Override
	public String toString() {
		// Lists the fields comma-separated as
		// agentId,rack,slot,side,modelId,type,idx,severity,isEnable, for example
		// "3,1,2,0,7,12,1,2,true". param is left out of the text.
		return agentId + "," + rack + "," + slot + "," + side + "," + modelId + "," + type + "," + idx + ","
				+ severity + "," + isEnable;
	}

	/**
	 * Looks up the label for this alarm's own type through the static getName, so it also returns
	 * null for an unknown code.
	 */
	public String getName() {
		return getName(this.type);
	}

	/**
	 * Resolves this alarm's severity through the static lookup and returns null when the id
	 * matches no known level.
	 */
	public Language.LangObject getServerityObject() {
		return getServerityObject(this.severity);
	}

	/**
	 * Maps each ALARM_ code to its display text. Unlike the performance-parameter labels, an
	 * unknown code gives null rather than a fallback text, so callers must check for null.
	 */
	public static String getName(int type) {
		switch (type) {
		case NMSDeviceAlarmImpl.ALARM_ALARM_ON:
			return Language.AlarmOn;
		case NMSDeviceAlarmImpl.ALARM_CARD_ERROR:
			return Language.CardError;
		case NMSDeviceAlarmImpl.ALARM_E1T1_AIS_ON:
			return Language.E1T1AISOn;
		case NMSDeviceAlarmImpl.ALARM_E1T1_LOOPBACK_TEST:
			return Language.E1T1LoopbackTest;
		case NMSDeviceAlarmImpl.ALARM_E1T1_RX_LOSS:
			return Language.E1T1RxLoss;
		case NMSDeviceAlarmImpl.ALARM_FAN_OFF:
			return Language.FanOff;
		case NMSDeviceAlarmImpl.ALARM_FIBER_BIT_ERROR:
			return Language.FiberBitError;
		case NMSDeviceAlarmImpl.ALARM_FIBER_FEF_ON:
			return Language.FiberFEFOn;
		case NMSDeviceAlarmImpl.ALARM_FIBER_LINK_DOWN:
			return Language.FiberLinkDown;
		case NMSDeviceAlarmImpl.ALARM_FIBER_LOOPBACK_TEST:
			return Language.FiberLoopbackTest;
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_BERT_TEST:
			return Language.FiberRxBERTTest;
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_ERROR:
			// Three types, this one plus ALARM_FIBER_RX_POWER_LOW and ALARM_FIBER_SIGNAL_LOSS,
			// choose between two labels using Version.isCHT(), which is checked on every call.
			return Version.isCHT() ? Language.FiberRxPowerAlarm : Language.FiberRxPowerError;
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_LOW:
			return Version.isCHT() ? Language.FiberRxPowerWarning : Language.FiberRxPowerLow;
		case NMSDeviceAlarmImpl.ALARM_FIBER_TEMPERATURE_ABNORMAL:
			return Language.FiberTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_FIBER_TX_BERT_TEST:
			return Language.FiberTxBERTTest;
		case NMSDeviceAlarmImpl.ALARM_PORT_LINK_DOWN:
			return Language.PortLinkDown;
		case NMSDeviceAlarmImpl.ALARM_FIBER_TX_FAIL:
			return Language.FiberTxFail;
		case NMSDeviceAlarmImpl.ALARM_FIBER_WAVELENGTH_ABNORMAL:
			return Language.FiberWaveLengthAbnormal;
		case NMSDeviceAlarmImpl.ALARM_FAULT_ON:
			return Language.FaultOn;
		case NMSDeviceAlarmImpl.ALARM_POEBUDGET_EXCEED:
			return Language.PoEBugetExceed;
		case NMSDeviceAlarmImpl.ALARM_POEPD_OVERLOAD:
			return Language.PoEPDOverload;
		case NMSDeviceAlarmImpl.ALARM_POWER_OFF:
			return Language.PowerOff;
		case NMSDeviceAlarmImpl.ALARM_RING_FAULT:
			return Language.RingFault;
		case NMSDeviceAlarmImpl.ALARM_UTP_LINK_DOWN:
			return Language.UTPLinkDown;
		case NMSDeviceAlarmImpl.ALARM_E1T1_TX_FAIL:
			return Language.E1T1TxFail;
		case NMSDeviceAlarmImpl.ALARM_E1_AIS_ON:
			return Language.E1AISOn;
		case NMSDeviceAlarmImpl.ALARM_SIGNAL_LOSS:
			return Language.SignalLoss;
		case NMSDeviceAlarmImpl.ALARM_E1_ALARM_ON:
			return Language.E1AlarmOn;
		case NMSDeviceAlarmImpl.ALARM_E1_RAI_ON:
			return Language.E1RAIOn;
		case NMSDeviceAlarmImpl.ALARM_E1_LOMF_ON:
			return Language.E1LOMFOn;
		case NMSDeviceAlarmImpl.ALARM_E1_DEFECTED:
			return Language.E1Defected;
		case NMSDeviceAlarmImpl.ALARM_E1_SIGNAL_LOSS:
			return Language.E1SignalLoss;
		case NMSDeviceAlarmImpl.ALARM_E1_SYNC_LOSS:
			return Language.E1SyncLoss;
		case NMSDeviceAlarmImpl.ALARM_E1_LOOPBACK_TEST:
			return Language.E1LoopbackTest;
		case NMSDeviceAlarmImpl.ALARM_E1_BERT_TEST:
			return Language.E1BERTTest;
		case NMSDeviceAlarmImpl.ALARM_E1_BERT_TEST_HAS_ERROR:
			return Language.E1BERTTestHasError;
		case NMSDeviceAlarmImpl.ALARM_T1_SIGNAL_LOSS:
			return Language.T1SignalLoss;
		case NMSDeviceAlarmImpl.ALARM_T1_SYNC_LOSS:
			return Language.T1SyncLoss;
		case NMSDeviceAlarmImpl.ALARM_T1_ALARM_ON:
			return Language.T1AlarmOn;
		case NMSDeviceAlarmImpl.ALARM_T1_AIS_ON:
			return Language.T1AISOn;
		case NMSDeviceAlarmImpl.ALARM_T1_LOOPBACK_TEST:
			return Language.T1LoopbackTest;
		case NMSDeviceAlarmImpl.ALARM_FRONT_LOOPBACK_TEST:
			return Language.FrontLoopbackTest;
		case NMSDeviceAlarmImpl.ALARM_FIBER_CV_ABNORMAL:
			return Language.FiberCVAbnormal;
		case NMSDeviceAlarmImpl.ALARM_FIBER_ES_ABNORMAL:
			return Language.FiberESAbnormal;
		case NMSDeviceAlarmImpl.ALARM_FIBER_SES_ABNORMAL:
			return Language.FiberSESAbnormal;
		case NMSDeviceAlarmImpl.ALARM_FIBER_UAS_ABNORMAL:
			return Language.FiberUASAbnormal;
		case NMSDeviceAlarmImpl.ALARM_REMOTE_POWER_OFF:
			// Labels do not always mirror the constant names, as here and for
			// ALARM_ALL_SLOTS_LINK_DOWN, so look up the Language entry in its case line rather
			// than guessing from the code name.
			return Language.RemotePowerOff1;
		case NMSDeviceAlarmImpl.ALARM_ALL_SLOTS_LINK_DOWN:
			return Language.AllRemoteRRULOS;
		case NMSDeviceAlarmImpl.ALARM_WORKPATH_PRI_SIGLOSS:
			// The numbered message entries are Language.LangObject values, so the text is read
			// from their langName field instead of a plain string constant.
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
		case NMSDeviceAlarmImpl.ALARM_CPU_TEMPERATURE_ABNORMAL:
			return Language.CPUTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_BOARD_TEMPERATURE_ABNORMAL:
			return Language.BoardTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_LOOPBACK_TEST:
			return Language.AlarmMsg41.langName;
		case NMSDeviceAlarmImpl.ALARM_BERT_TEST:
			return Language.AlarmMsg42.langName;
		case NMSDeviceAlarmImpl.ALARM_BERT_TEST_HAS_ERROR:
			return Language.AlarmMsg43.langName;
		case NMSDeviceAlarmImpl.ALARM_E1_CRC_ON:
			return Language.E1CRCOn;
		case NMSDeviceAlarmImpl.ALARM_E1_BPV_ON:
			return Language.E1BPVOn;
		case NMSDeviceAlarmImpl.ALARM_E1_LOS:
			return Language.AlarmMsg189.langName;			
		case NMSDeviceAlarmImpl.ALARM_E1_LOF:
			return Language.AlarmMsg190.langName;	
		case NMSDeviceAlarmImpl.ALARM_CARD_UNPLUG:
			return Language.CardUnplug;
		case NMSDeviceAlarmImpl.ALARM_PUMP_INACTIVE:
			return Language.PumpInactive;
		case NMSDeviceAlarmImpl.ALARM_FIBER_SIGNAL_LOSS:
			return Version.isCHT() ? Language.OpticalLightLoss : Language.FiberSignalLoss;
		case NMSDeviceAlarmImpl.ALARM_FIBER_CDR_UNLOCK:
			return Language.FiberCDRUnlock;
		case NMSDeviceAlarmImpl.ALARM_SFPP_TX_FAIL:
			return Language.SFPPTxFail;
		case NMSDeviceAlarmImpl.ALARM_SFPP_SIGNAL_LOSS:
			return Language.SFPPSignalLoss;
		case NMSDeviceAlarmImpl.ALARM_SFPP_CDR_UNLOCK:
			return Language.SFPPCDRUnlock;
		case NMSDeviceAlarmImpl.ALARM_QSFPP_TX_FAIL:
			return Language.QSFPPTxFail;
		case NMSDeviceAlarmImpl.ALARM_QSFPP_SIGNAL_LOSS:
			return Language.QSFPPSignalLoss;
		case NMSDeviceAlarmImpl.ALARM_QSFPP_CDR_UNLOCK:
			return Language.QSFPPCDRUnlock;
		case NMSDeviceAlarmImpl.ALARM_SFPP_RX_POWER_LOW:
			return Language.SFPPRxPowerLow;
		case NMSDeviceAlarmImpl.ALARM_SFPP_RX_POWER_ERROR:
			return Language.SFPPRxPowerError;
		case NMSDeviceAlarmImpl.ALARM_SFPP_TEMPERATURE_ABNORMAL:
			return Language.SFPPTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_QSFPP_TEMPERATURE_ABNORMAL:
			return Language.QSFPPTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_FAULT:
			return Language.OpticalFault;
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_LINK_DOWN:
			return Language.OpticalLinkDown;
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_BIT_ERROR:
			return Language.OpticalBitError;
		case NMSDeviceAlarmImpl.ALARM_LAN_LINK_DOWN:
			return Language.LANLinkDown;
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_RX_POWER_LOW:
			return Language.OpticalRxPowerLow;
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_TEMPERATURE_ABNORMAL:
			return Language.OpticalTemperatureAbnormal;
		case NMSDeviceAlarmImpl.ALARM_E1T1_SIGNAL_LOSS:
			return Language.E1T1SignalLoss;
		case NMSDeviceAlarmImpl.ALARM_E1T1_SYNC_LOSS:
			return Language.E1T1SyncLoss;
		// Reached for 48, 0, negative codes and anything above 86.
		default:
			return null;
		}
	}

	/**
	 * Builds the five known levels, from critical down to testing, on every call. It returns the
	 * first level whose id equals severity, and null when none matches. The list order only
	 * matters if two levels were ever to share an id.
	 */
	public static Language.LangObject getServerityObject(int severity) {
		Language.LangObject severities[] = { NMSAlarmEventImpl.SEVERITY_CRITICAL, NMSAlarmEventImpl.SEVERITY_MAJOR,
				NMSAlarmEventImpl.SEVERITY_MINOR, NMSAlarmEventImpl.SEVERITY_WARNING,
				NMSAlarmEventImpl.SEVERITY_TESTING };
		for (Language.LangObject s : severities)
			if (severity == s.id)
				return s;
		return null;
	}

	/**
	 * True for thirteen types: seven fiber ones (Rx power low and error, temperature, CV, ES, SES,
	 * UAS), three SFP+, one QSFP+ and two optical. The checks below do not read type themselves.
	 */
	public static boolean isThreshold(int type) {
		switch (type) {
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_LOW:
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_ERROR:
		case NMSDeviceAlarmImpl.ALARM_FIBER_TEMPERATURE_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_CV_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_ES_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_SES_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_UAS_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_SFPP_RX_POWER_LOW:
		case NMSDeviceAlarmImpl.ALARM_SFPP_RX_POWER_ERROR:
		case NMSDeviceAlarmImpl.ALARM_SFPP_TEMPERATURE_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_QSFPP_TEMPERATURE_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_RX_POWER_LOW:
		case NMSDeviceAlarmImpl.ALARM_OPTICAL_TEMPERATURE_ABNORMAL:
			return true;
		}
		return false;
	}

	/**
	 * Fires at or below the limit: with param "-30", the values "-30" and "-31.5" give true and
	 * "-29" gives false. The && skips parsing when the alarm is disabled, and any parsing
	 * exception, such as on empty or non-numeric text, gives false.
	 */
	public boolean isFiberRxPowerLow(String value) {
		try {
			return isEnable && Float.parseFloat(value) <= Float.parseFloat(param);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The result comes from the stored limit when param holds text, and from rxSensitivity when
	 * param is empty.
	 */
	public boolean isFiberRxPowerError(String value, String rxSensitivity) {
		try {
			if (!isEnable)
				return false;
			// without a configured threshold, fall back to the receiver sensitivity
			if (param.length() == 0) {
				// A sensitivity of zero or more turns the check off. Otherwise the comparison is
				// strict, so with "-28" a value of "-28" gives false and "-28.1" gives true.
				float fiberRxSen = Float.parseFloat(rxSensitivity);
				if (fiberRxSen >= 0)
					return false;
				return Float.parseFloat(value) < fiberRxSen;
			}
			// With a limit set, the comparison includes equality, so param "-40" and value "-40"
			// give true.
			return Float.parseFloat(value) <= Float.parseFloat(param);
		} catch (Exception e) {
			// A null param fails at length() and, like any parse failure, ends here as false.
			return false;
		}

	}

	/**
	 * Mirrors the low check for upper limits: with param "80", the values "80" and "95" give true
	 * and "79.9" gives false. Disabled alarms and unparsable strings give false.
	 */
	public boolean isEnableAndValueEqualLargerThanParam(String value) {
		try {
			return isEnable && Float.parseFloat(value) >= Float.parseFloat(param);
		} catch (Exception e) {
			return false;
		}
	}


}
