/*
 * Defines an alarm setting for one device unit: numeric alarm codes, their localized names from
 * Language, a severity lookup, and three checks that compare a reading against the threshold held
 * in param. Readings and thresholds are decimal integer strings. Every check returns false when
 * isEnable is false or when a string it needs fails to parse. All constructors fill the ten
 * inherited fields; the shorter ones default isEnable to true, and the eight-argument form also
 * sets param to an empty string.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.language.Language;

public class NMSDeviceAlarmImpl extends NMSDeviceAlarm {

	/**
	 * Alarm type codes stored in type and mapped to names by getName; they run from 1 to 42 with
	 * no gaps.
	 */
	public final static int ALARM_POWER_OFF = 1; //电源故障 
	public final static int ALARM_UTPLINK_DOWN = 2; //UTP端口连接断开
	public final static int ALARM_FIBERLINK_DOWN = 3; //光纤端口连接断开
	public final static int ALARM_FAULT_ON = 4; //发出故障告警
	
	public final static int ALARM_POEBUDGET_EXCEED = 5;// PoEBugetExceed//PoE供电超标
	public final static int ALARM_POEPD_OVERLOAD = 6;//PoEPDOverload//PoE侦测负载过载
	public final static int ALARM_RING_FAULT = 7;//RingFault//环网故障
	public final static int ALARM_FAN_OFF = 8;//FanOff//风扇故障
	public final static int ALARM_ALARM_ON = 9;//AlarmOn//收到告警输入
	public final static int ALARM_REMOTE_POWER_OFF = 10;//RemotePowerOff//设备出现故障进入故障保护模式
	public final static int ALARM_FIBER_LOOPBACK_TEST = 11;//光纤环回测试
	public final static int ALARM_FIBER_RX_POWER_LOW = 12;//光接收功率低于设置的阀值
	public final static int ALARM_FIBER_RX_POWER_ERROR = 13;//Fiber Rx Power error//光接收功率必须正常
	public final static int ALARM_FIBER_TEMPERATURE_ABNORMAL = 14;//FiberTemperatureAbnormal//光模块温度超过设置的阀值
	public final static int ALARM_FIBER_TX_FAIL = 15;//FiberTxFail//光发送失败
	public final static int ALARM_FIBER_TX_BERT_TEST = 16;//FiberTxBERTTest//光发送误码测试
	public final static int ALARM_FIBER_RX_BERT_TEST = 17;//FiberRxBERTTest//光接收误码测试
	public final static int ALARM_CARD_ERROR = 18;//CardError//单板故障
	public final static int ALARM_FIBER_WAVELENGTH_ABNORMAL= 19;//FiberWaveLengthAbnormal//光模块波长异常
	public final static int ALARM_FIBER_FEF_ON = 20;//FiberFEFOn//光激励状态
	public final static int ALARM_E1T1_RX_LOSS = 21;//E1T1RxLoss//E1T1信号丢失告警
	public final static int ALARM_E1T1_AIS_ON = 22;//E1T1AISOn//E1T1全1告警
	public final static int ALARM_E1T1_TX_FAIL = 23;//E1T1TxFail//E1T1激励
	public final static int ALARM_E1T1_LOOPBACK_TEST = 24;//E1T1LoopbackTest//E1T1环回告警
	public final static int ALARM_FIBER_BIT_ERROR = 25;//FiberBitError//光口误码
	public final static int ALARM_FIBER_HAS_NO_OPTICAL_SIGNAL = 26;//FiberHasNoOpticalSignal//光模块无信号
	public final static int ALARM_E1_ALARM_ON = 27;//E1AlarmOn，//E1交叉告警
	public final static int ALARM_E1_AIS_ON = 28;//E1AISOn//E1全1
	public final static int ALARM_E1_RAI_ON = 29;//E1RAIOn//帧失步
	public final static int ALARM_E1_LOMF_ON = 30;//E1LOMFOn//复帧丢失
	public final static int ALARM_E1_DEFECTED = 31;//E1Defected//电口异常测试
	public final static int ALARM_E1_SIGNAL_LOSS = 32;//E1SignalLoss//E1输入信号丢失
	public final static int ALARM_E1_SYNC_LOSS = 33;//E1SyncLoss//同步丢失
	public final static int ALARM_E1_LOOPBACK_TEST = 34;//E1LoopbackTest//电口环回测试
	public final static int ALARM_E1_BERT_TEST = 35;//E1BERTTest//电口误码测试
	public final static int ALARM_E1_BERT_TEST_HAS_ERROR =36;//E1BERTTestHasError//误码存在
	public final static int ALARM_T1_SIGNAL_LOSS = 37;//T1SignalLoss//E1T1信号丢失告警
	public final static int ALARM_T1_SYNC_LOSS = 38;//T1SyncLoss//同步丢失
	public final static int ALARM_T1_ALARM_ON = 39;//T1AlarmOn
	public final static int ALARM_T1_AIS_ON = 40;//T1AISOn
	public final static int ALARM_T1_LOOPBACK_TEST = 41;//T1LoopbackTest//电口环回测试
	public final static int ALARM_FRONT_LOOPBACK_TEST = 42;//FrontLoopbackTest

	
	/**
	 * Threshold strings in the form the check methods parse from param, for receive power low,
	 * receive power error and module temperature.
	 */
	public final static String PARAM_RXPOWER_LOW = "-30";
	public final static String PARAM_RXPOWER_ERROR = "-40";
	public final static String PARAM_TEMPERATURE_ABNORNAL = "80";

	public NMSDeviceAlarmImpl () {

	}
	
	/**
	 * While param stays empty, isFiberRxPowerLow and isFiberTemperatureAbnormal return false for
	 * this alarm, and isFiberRxPowerError falls back to the receive sensitivity.
	 */
	public NMSDeviceAlarmImpl (int agentId, int rack, int slot, int side, int type, int idx, int severity, int modelid) {
		this.agentId = agentId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = "";
		this.severity = severity;
		this.isEnable = true;
		this.modelId = modelid;
	}
	
	public NMSDeviceAlarmImpl (int agentId, int rack, int slot, int side, int type, int idx, String param, int severity, int modelId) {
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
	 * The only constructor that lets the caller set isEnable; param is stored as given, including
	 * null.
	 */
	public NMSDeviceAlarmImpl (int agentId, int rack, int slot, int side, int type, int idx, String param, int severity, boolean isEnable, int modelId) {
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

	

	/**
	 * Comma-joined fields in the order agentId, rack, slot, side, modelId, type, idx, severity,
	 * isEnable, so modelId comes before type and param is left out; for example
	 * 3,0,2,1,7,12,4,2,true.
	 */
	public String toString() {
		return (((((((((((agentId)+",")+rack)+",")+slot)+",")+side)+",")+modelId)+",")+type)+","+idx+","+severity+","+isEnable;
	}
	
	/**
	 * Uses this alarm's own type, so it returns null when type is not one of the codes above.
	 */
	public String getName() {
		return getName(this.type);
	}
	
	public Language.LangObject getServerityObject() {
		return getServerityObject(this.severity);
	}
	
	/**
	 * Returns the Language text for one of the codes above, or null for any other value, including
	 * 0.
	 */
	public static String getName(int typ) {
		switch (typ) {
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
		case ALARM_FIBER_HAS_NO_OPTICAL_SIGNAL:
			return Language.FiberHasNoOpticalSignal;
		case ALARM_E1_ALARM_ON:
			return Language.E1AlarmOn;
		case ALARM_E1_AIS_ON:
			return Language.E1AISOn;
		case ALARM_E1_RAI_ON:
			return Language.E1RAIOn;
		case ALARM_E1_LOMF_ON:
			return Language.E1LOMFOn;
		case ALARM_E1_DEFECTED:
			return Language.E1Defected;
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
		}
		return null;
	}
	
	/**
	 * Scans four severity objects from NMSAlarmEventImpl and returns the first whose id equals
	 * sev, or null if none match; the array is rebuilt on every call.
	 */
	public static Language.LangObject getServerityObject(int sev) {
		final Language.LangObject[] objects = new Language.LangObject[] {NMSAlarmEventImpl.SEVERITY_MAJOR,NMSAlarmEventImpl.SEVERITY_MINOR, NMSAlarmEventImpl.SEVERITY_WARNING,NMSAlarmEventImpl.SEVERITY_TESTING} ;
		for(Language.LangObject obj : objects) {
			if(sev==obj.id) return obj;
		}
		return null;
	}
	
	/**
	 * Reports low receive power when rxPower is at or below the threshold in param; with param
	 * "-30", a reading of "-30" gives true and "-29" gives false.
	 */
	public boolean isFiberRxPowerLow(String rxPower) {
		if ( !isEnable )
			return false;
		try {
		
			// Strict greater-than means a reading equal to the threshold already counts as low.
			if(Integer.parseInt(rxPower)>Integer.parseInt(param)) {
				return false;
			}
			return true;
		
	
		}
		catch(Exception e){
			// A null or non-numeric reading or threshold ends here and is reported as no alarm.
			return false;
		}
	}
	
	/**
	 * Reports a receive power error when rxPower is strictly below a limit: the threshold in param
	 * or, when param is empty, the receive sensitivity.
	 */
	public boolean isFiberRxPowerError(String rxPower, String rxSensitivity) {
		if ( !isEnable )
			return false;
		try {
			// With no threshold, a sensitivity of 0 or above turns the check off; a sensitivity of
			// "-35" flags "-36" but not "-35".
			if(param.length()==0) {
				int rxSen = Integer.parseInt(rxSensitivity);
				if(rxSen>=0) return false;
				if(Integer.parseInt(rxPower)<rxSen) return true;
				else return false;
			}
			
	
			// Unlike isFiberRxPowerLow, equality is not an error: with param "-40", "-40" gives
			// false and "-41" gives true.
			if(Integer.parseInt(rxPower)>=Integer.parseInt(param)) {
				return false;
			}
			return true;
		
	
		}
		catch(Exception e){
			// Parse failures and a null param, which makes param.length() throw, both end here as
			// false.
			return false;
		}
		
	}
	
	/**
	 * Reports an abnormal temperature when the reading is at or above the threshold; with param
	 * "80", "80" gives true and "79" gives false.
	 */
	public boolean isFiberTemperatureAbnormal(String temperature) {
		if ( !isEnable )
			return false;
		try {
		
			if(Integer.parseInt(temperature)<Integer.parseInt(param)) {
				return false;
			}
			return true;
		
	
		}
		catch(Exception e){
			return false;
		}
		
	}


}
