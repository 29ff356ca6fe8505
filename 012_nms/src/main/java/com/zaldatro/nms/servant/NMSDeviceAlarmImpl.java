/*
 * Describes one alarm setting for a device position (agent, rack, slot, port side, entity index
 * and model) and turns its numeric codes into display text. getName maps an alarm type code to a
 * Language string, and getServerityObject maps a severity id to one of four severity objects from
 * NMSAlarmEventImpl; both return null for an unknown code. The three fiber checks compare a
 * reading with the integer threshold in param, or, for the RX error check with an empty param,
 * with the receiver sensitivity. They work only while isEnable is set, and a disabled alarm or any
 * parse failure makes a check return false instead of throwing.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.language.Language;

public class NMSDeviceAlarmImpl extends NMSDeviceAlarm{
	/**
	 * Alarm type codes stored in type and matched by getName. The numbering jumps from 42 to 49,
	 * 56 and 57, and getName has a name only for these values.
	 */
	public final static int ALARM_POWER_OFF = 1;
	public final static int ALARM_UTPLINK_DOWN = 2;
	public final static int ALARM_FIBERLINK_DOWN = 3;
	public final static int ALARM_FAULT_ON = 4;
	public final static int ALARM_POEBUDGET_EXCEED = 5;
	public final static int ALARM_POEPD_OVERLOAD = 6;
	public final static int ALARM_RING_FAULT = 7;
	public final static int ALARM_FAN_OFF = 8;
	public final static int ALARM_ALARM_ON = 9;
	public final static int ALARM_REMOTE_POWER_OFF = 10;
	public final static int ALARM_FIBER_LOOPBACK_TEST = 11;
	public final static int ALARM_FIBER_RX_POWER_LOW = 12;
	public final static int ALARM_FIBER_RX_POWER_ERROR = 13;
	public final static int ALARM_FIBER_TEMPERATURE_ABNORMAL = 14;
	public final static int ALARM_FIBER_TX_FAIL = 15;
	public final static int ALARM_FIBER_TX_BERT_TEST = 16;
	public final static int ALARM_FIBER_RX_BERT_TEST = 17;
	public final static int ALARM_CARD_ERROR = 18;
	public final static int ALARM_FIBER_WAVELENGTH_ABNORMAL = 19;
	public final static int ALARM_FIBER_FEF_ON = 20;
	public final static int ALARM_E1T1_RX_LOSS = 21;
	public final static int ALARM_E1T1_AIS_ON = 22;
	public final static int ALARM_E1T1_TX_FAIL = 23;
	public final static int ALARM_E1T1_LOOPBACK_TEST = 24;
	public final static int ALARM_FIBER_BIT_ERROR = 25;
	public final static int ALARM_FIBER_HAS_NO_OPTICAL_SIGNAL = 26;
	public final static int ALARM_E1_ALARM_ON = 27;
	public final static int ALARM_E1_AIS_ON = 28;
	public final static int ALARM_E1_RAI_ON = 29;
	public final static int ALARM_E1_LOMF_ON = 30;
	public final static int ALARM_E1_DEFECTED = 31;
	public final static int ALARM_E1_SIGNAL_LOSS = 32;
	public final static int ALARM_E1_SYNC_LOSS = 33;
	public final static int ALARM_E1_LOOPBACK_TEST = 34;
	public final static int ALARM_E1_BERT_TEST = 35;
	public final static int ALARM_E1_BERT_TEST_HAS_ERROR = 36;
	public final static int ALARM_T1_SIGNAL_LOSS = 37;
	public final static int ALARM_T1_SYNC_LOSS = 38;
	public final static int ALARM_T1_ALARM_ON = 39;
	public final static int ALARM_T1_AIS_ON = 40;
	public final static int ALARM_T1_LOOPBACK_TEST = 41;
	public final static int ALARM_FRONT_LOOPBACK_TEST = 42;

	public final static int ALARM_PORT_LINK_DOWN = 49;
	public final static int ALARM_CPU_TEMPERATURE_ABNORMAL = 56;
	public final static int ALARM_BOARD_TEMPERATURE_ABNORMAL = 57;
	
	/**
	 * Thresholds written as integer text, the form param must have: each check parses param with
	 * Integer.parseInt and returns false when that fails.
	 */
	public final static String PARAM_RXPOWER_LOW = "-30";
	public final static String PARAM_RXPOWER_ERROR = "-40";
	public final static String PARAM_TEMPERATURE_ABNORNAL = "80";
	
	public NMSDeviceAlarmImpl(){
		
	}
	/**
	 * portType is stored as side and portType2 as type, so portType2 is the alarm code that
	 * getName and the ALARM_ constants refer to. param starts empty, so isFiberRxPowerLow and
	 * isFiberTemperatureAbnormal return false for such an alarm, and isFiberRxPowerError falls
	 * back to the receiver sensitivity.
	 */
	public NMSDeviceAlarmImpl(int id,int rack,int slot,int portType,int portType2,int entIndex, int severity, int modelId){
		agentId = id;
		this.rack = rack;
		this.slot = slot;
		side = portType;
		type = portType2;
		this.idx = entIndex;
		param = "";
		this.severity = severity;
		isEnable = true;
		this.modelId = modelId;
	}
	public NMSDeviceAlarmImpl(int id,int rack,int slot,int portType,int portType2,int entIndex, String param,int severity, int modelId){
		agentId = id;
		this.rack = rack;
		this.slot = slot;
		side = portType;
		type = portType2;
		this.idx = entIndex;
		this.param = param;
		this.severity = severity;
		isEnable = true;
		this.modelId = modelId;
	}
	/**
	 * The only constructor that can create a disabled alarm; with enable false, all three fiber
	 * checks return false whatever the readings.
	 */
	public NMSDeviceAlarmImpl(int id,int rack,int slot,int portType,int portType2,int entIndex, String param,int severity, boolean enable, int modelId){
		agentId = id;
		this.rack = rack;
		this.slot = slot;
		side = portType;
		type = portType2;
		this.idx = entIndex;
		this.param = param;
		this.severity = severity;
		this.isEnable = enable;
		this.modelId = modelId;
	}
	
	public String toString(){
		// Comma-joined fields. modelId comes between side and type here, not last as in the
		// constructors, so anything reading this text must follow this order.
		return agentId+","+rack+","+slot+","+side+","+modelId+","+type+","+idx+","+severity+","+isEnable;
	}
	
	public String getName(){
		return getName(type);
	}
	
	public Language.LangObject getServerityObject(){
		return getServerityObject(severity); 
	}
	
	/**
	 * A linear chain of equality tests over the ALARM_ codes. Any other value, including 43 to 48,
	 * falls through to null, so a caller that shows the name must handle null.
	 */
	public static String getName(int typ){
		if(typ== ALARM_POWER_OFF) return Language.PowerOff;
		if(typ== ALARM_UTPLINK_DOWN) return Language.UTPLinkDown;
		if(typ== ALARM_FIBERLINK_DOWN) return Language.FiberLinkDown;
		if(typ== ALARM_FAULT_ON) return Language.FaultOn;
		if(typ== ALARM_POEBUDGET_EXCEED) return Language.PoEBugetExceed;
		if(typ== ALARM_POEPD_OVERLOAD) return Language.PoEPDOverload;
		if(typ== ALARM_RING_FAULT) return Language.RingFault;
		if(typ== ALARM_FAN_OFF) return Language.FanOff;
		if(typ== ALARM_ALARM_ON) return Language.AlarmOn;
		if(typ== ALARM_REMOTE_POWER_OFF) return Language.RemotePowerOff1;
		if(typ== ALARM_FIBER_LOOPBACK_TEST) return Language.FiberLoopbackTest;
		if(typ== ALARM_FIBER_RX_POWER_LOW) return Language.FiberRxPowerLow;
		if(typ== ALARM_FIBER_RX_POWER_ERROR) return Language.FiberRxPowerError;
		if(typ== ALARM_FIBER_TEMPERATURE_ABNORMAL) return Language.FiberTemperatureAbnormal;
		if(typ== ALARM_FIBER_TX_FAIL) return Language.FiberTxFail;
		
		if(typ== ALARM_FIBER_TX_BERT_TEST) return Language.FiberTxBERTTest;
		if(typ== ALARM_FIBER_RX_BERT_TEST) return Language.FiberRxBERTTest;
		
		if(typ== ALARM_CARD_ERROR) return Language.CardError;
		if(typ== ALARM_FIBER_WAVELENGTH_ABNORMAL) return Language.FiberWaveLengthAbnormal;
		if(typ== ALARM_FIBER_FEF_ON) return Language.FiberFEFOn;
		if(typ== ALARM_E1T1_RX_LOSS) return Language.E1T1RxLoss;
		if(typ== ALARM_E1T1_AIS_ON) return Language.E1T1AISOn;
		if(typ== ALARM_E1T1_TX_FAIL) return Language.E1T1TxFail;
		if(typ== ALARM_E1T1_LOOPBACK_TEST) return Language.E1T1LoopbackTest;
		if(typ== ALARM_FIBER_BIT_ERROR) return Language.FiberBitError;
		if(typ== ALARM_FIBER_HAS_NO_OPTICAL_SIGNAL) return Language.FiberHasNoOpticalSignal;
		if(typ== ALARM_E1_ALARM_ON) return Language.E1AlarmOn;
		if(typ== ALARM_E1_AIS_ON) return Language.E1AISOn;
		if(typ== ALARM_E1_RAI_ON) return Language.E1RAIOn;
		if(typ== ALARM_E1_LOMF_ON) return Language.E1LOMFOn;
		if(typ== ALARM_E1_DEFECTED) return Language.E1Defected;
		if(typ== ALARM_E1_SIGNAL_LOSS) return Language.E1SignalLoss;
		if(typ== ALARM_E1_SYNC_LOSS) return Language.E1SyncLoss;
		if(typ== ALARM_E1_LOOPBACK_TEST) return Language.E1LoopbackTest;
		if(typ== ALARM_E1_BERT_TEST) return Language.E1BERTTest;
		if(typ== ALARM_E1_BERT_TEST_HAS_ERROR) return Language.E1BERTTestHasError;
		if(typ== ALARM_T1_SIGNAL_LOSS) return Language.T1SignalLoss;
		if(typ== ALARM_T1_SYNC_LOSS) return Language.T1SyncLoss;
		if(typ== ALARM_T1_ALARM_ON) return Language.T1AlarmOn;
		if(typ== ALARM_T1_AIS_ON) return Language.T1AISOn;
		if(typ== ALARM_T1_LOOPBACK_TEST) return Language.T1LoopbackTest;
		if(typ== ALARM_FRONT_LOOPBACK_TEST) return Language.FrontLoopbackTest;
		
		if(typ== ALARM_PORT_LINK_DOWN) return Language.PortLinkDown;
		if(typ== ALARM_CPU_TEMPERATURE_ABNORMAL) return Language.CPUTemperatureAbnormal;
		if(typ== ALARM_BOARD_TEMPERATURE_ABNORMAL) return Language.BoardTemperatureAbnormal;
		
		return null;
	}
	
	public static Language.LangObject getServerityObject(int sev){
		// The array is rebuilt on every call and searched in order, and the first object whose id
		// equals sev is returned.
		Language.LangObject[] arrays = new Language.LangObject[]{
			NMSAlarmEventImpl.SEVERITY_MAJOR,
			NMSAlarmEventImpl.SEVERITY_MINOR,
			NMSAlarmEventImpl.SEVERITY_WARNING,
			NMSAlarmEventImpl.SEVERITY_TESTING
		};
		for(Language.LangObject i : arrays){
			if(sev == i.id){
				return i;
			}
		}
		return null;
	}
	
	/**
	 * True when the reading is at or below the threshold: with param "-30", a reading of "-31" or
	 * "-30" gives true and "-29" gives false. Both values must be whole numbers, since any parse
	 * failure, an empty param included, lands in the catch and gives false.
	 */
	public boolean isFiberRxPowerLow(String rxPower){
		if(!isEnable) return false;
		int v,vv;
		try{
			v = Integer.parseInt(rxPower);
			vv = Integer.parseInt(param);
			if(v>vv) return false;
			else return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Unlike isFiberRxPowerLow, a reading equal to the threshold is not reported. A null param
	 * throws on length() inside the try, so it also returns false.
	 */
	public boolean isFiberRxPowerError(String rxPower,String rxSensitivity){
		if(!isEnable) return false;
		int v,vv;
		try{
			// without a threshold, fall back to the receiver sensitivity
			if(param.length()==0){
				vv = Integer.parseInt(rxSensitivity);
				// A sensitivity of zero or above turns the fallback off. Only a negative one is
				// tested: with sensitivity "-35", power "-36" gives true and power "-35" gives
				// false.
				if(vv>=0) return false;
				else{
					v = Integer.parseInt(rxPower);
					if(v<vv) return true;
					else return false;
				}
			}else{
				// With param "-40", a reading of "-41" gives true and "-40" gives false.
				v = Integer.parseInt(rxPower);
				vv = Integer.parseInt(param);
				if(v>=vv) return false;
				else return true;
			}
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * True once the temperature reaches the threshold: with param "80", readings "80" and "81"
	 * give true and "79" gives false.
	 */
	public boolean isFiberTemperatureAbnormal(String temperature){
		if(!isEnable) return false;
		int v,vv;
		try{
			v = Integer.parseInt(temperature);
			vv = Integer.parseInt(param);
			if(v<vv) return false;
			else return true;
		}catch(Exception e){
			return false;
		}
	}
	

}
