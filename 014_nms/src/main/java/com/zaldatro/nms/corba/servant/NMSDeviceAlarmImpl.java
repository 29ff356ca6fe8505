/*
 * Holds the alarm configuration for one agent position, described by rack, slot, side, an alarm
 * type code and a port index, plus an optional numeric threshold kept as text in param. Static
 * helpers turn a type code into its Language display name, turn a severity id into its
 * Language.LangObject, and group type codes into the DDM family and the G821 family. The instance
 * checks parse param and a reading as ints and compare them. They return false when the alarm is
 * disabled or when either string fails to parse. The PARAM_ strings are default thresholds in the
 * same string form, so they can be stored in param directly.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;

/**
 * Agent code such as EmsAgentIGS803 gets one instance per type and index through getAlarm, and
 * reads isEnable, param and getServerityObject() before adding an event.
 */
public class NMSDeviceAlarmImpl extends NMSDeviceAlarm {

    /**
     * Type codes are stored in the type field and matched by getName, isTypeDDM and isTypeG821.
     * Changing a value here changes how stored alarms are read.
     */
    public final static int ALARM_POWER_OFF = 1;
    public final static int ALARM_UTPLINK_DOWN = 2;
    public final static int ALARM_FIBERLINK_DOWN = 3;
    public final static int ALARM_FAULT_ON = 4;
    public final static int ALARM_POEBUDGET_EXCEED = 5;		
    public final static int ALARM_POEPD_OVERLOAD   = 6;		
    public final static int ALARM_RING_FAULT       = 7;		
    public final static int ALARM_FAN_OFF          = 8;		
    public final static int ALARM_ALARM_ON         = 9;		
    public final static int ALARM_REMOTE_POWER_OFF = 10;
    public final static int ALARM_FIBER_LOOPBACK_TEST       = 11;
    public final static int ALARM_FIBER_RX_POWER_LOW        = 12; 
    public final static int ALARM_FIBER_RX_POWER_ERROR      = 13;
    public final static int ALARM_FIBER_TEMPERATURE_ABNORMAL = 14; 
    public final static int ALARM_FIBER_TX_FAIL              = 15;
    public final static int ALARM_FIBER_TX_BERT_TEST         = 16;
    public final static int ALARM_FIBER_RX_BERT_TEST         = 17;
    public final static int ALARM_CARD_ERROR				 = 18;
    public final static int ALARM_FIBER_WAVELENGTH_ABNORMAL	 = 19;
	public final static int ALARM_FIBER_FEF_ON				 = 20;
	public final static int ALARM_E1T1_RX_LOSS               = 21;
	public final static int ALARM_E1T1_AIS_ON                = 22;
	public final static int ALARM_E1T1_TX_FAIL               = 23;
	public final static int ALARM_E1T1_LOOPBACK_TEST         = 24;
	public final static int ALARM_FIBER_BIT_ERROR            = 25;
	public final static int ALARM_SIGNAL_LOSS	      		 = 26;
	public final static int ALARM_E1_ALARM_ON                = 27;
	public final static int ALARM_E1_AIS_ON                  = 28;
	public final static int ALARM_E1_RAI_ON                  = 29;
	public final static int ALARM_E1_LOMF_ON                 = 30;
	public final static int ALARM_E1_DEFECTED                = 31;
	public final static int ALARM_E1_SIGNAL_LOSS             = 32;
	public final static int ALARM_E1_SYNC_LOSS               = 33;
	public final static int ALARM_E1_LOOPBACK_TEST           = 34;
	public final static int ALARM_E1_BERT_TEST               = 35;
	public final static int ALARM_E1_BERT_TEST_HAS_ERROR     = 36;
	public final static int ALARM_T1_SIGNAL_LOSS             = 37;
	public final static int ALARM_T1_SYNC_LOSS               = 38;
	public final static int ALARM_T1_ALARM_ON                = 39;
	public final static int ALARM_T1_AIS_ON                  = 40;
	public final static int ALARM_T1_LOOPBACK_TEST           = 41;
	public final static int ALARM_FRONT_LOOPBACK_TEST        = 42;
	public final static int ALARM_FIBER_CV_ABNORMAL			 = 43;
	public final static int ALARM_FIBER_ES_ABNORMAL			 = 44;
	public final static int ALARM_FIBER_SES_ABNORMAL		 = 45;
	public final static int ALARM_FIBER_UAS_ABNORMAL         = 46;
	
	public final static int ALARM_ALL_SLOTS_LINK_DOWN        = 47; 
	
	/**
	 * No constant uses code 48. getName returns null for it, as it does for any code it does not
	 * list.
	 */
	public final static int ALARM_PORT_LINK_DOWN			 = 49;
	public final static int ALARM_WORKPATH_PRI_SIGLOSS		 = 50;
	public final static int ALARM_WORKPATH_SEC_SIGLOSS		 = 51; 
	public final static int ALARM_BOTH_CHAN_SIGLOSS			 = 52; // 同時發生主或次光路Signal Loss
	public final static int ALARM_WORKPATH_SIGLOSS			 = 53;
	public final static int ALARM_PRI_CHAN_SIGLOSS			 = 54;
	public final static int ALARM_SEC_CHAN_SIGLOSS			 = 55;
	
	
	/**
	 * Defaults for param, kept as decimal strings because the check methods run them through
	 * Integer.parseInt. With "-30", isFiberRxPowerLow("-30") is true and isFiberRxPowerLow("-29")
	 * is false.
	 */
	public static final String PARAM_RXPOWER_LOW  = "-30";
	public static final String PARAM_RXPOWER_ERROR= "-40";
	public static final String PARAM_TEMPERATURE_ABNORNAL = "80";
	public static final String PARAM_CV_OVER_THRESHOLD = "72";
	public static final String PARAM_ES_OVER_THRESHOLD = "72";	
	public static final String PARAM_SES_OVER_THRESHOLD= "2";	
	public static final String PARAM_UAS_OVER_THRESHOLD= "10";
	

	public NMSDeviceAlarmImpl() {
		super();
	}

    /**
     * Sets param to the empty string and enables the alarm. An empty param makes the RX power
     * error check fall back to the device's sensitivity reading.
     */
    public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, int severity, int modelType) {
        this.agentId = agentId;
        this.rack = rack;
        this.slot = slot;
        this.side = side;
        this.type = type;
        this.idx = idx;
        this.param = "";
        this.severity = severity;
        this.isEnable = true;
        this.modelId = modelType;
    }

    /**
     * Same as the constructor above, but with an explicit threshold in param. The alarm starts
     * enabled.
     */
    public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, String param, int severity, int modelType) {
        this.agentId = agentId;
        this.rack = rack;
        this.slot = slot;
        this.side = side;
        this.type = type;
        this.idx = idx;
        this.param = param;
        this.severity = severity;
        this.isEnable = true;
        this.modelId = modelType;
    }

    /**
     * The only constructor that can create a disabled alarm. Every check method returns false
     * while isEnable is false.
     */
    public NMSDeviceAlarmImpl(int agentId, int rack, int slot, int side, int type, int idx, String param, int severity, boolean isEnable, int modelType) {
        this.agentId = agentId;
        this.rack = rack;
        this.slot = slot;
        this.side = side;
        this.type = type;
        this.idx = idx;
        this.param = param;
        this.severity = severity;
        this.isEnable = isEnable;
        this.modelId = modelType;
    }

    /**
     * Comma-separated, with modelId placed before type. param is not included, so two alarms that
     * differ only in threshold print the same. Example: "1,0,0,0,5,3,2,1,true".
     */
    public String toString() {
        return agentId + "," +
               rack    + "," +
               slot    + "," +
               side    + "," +
               modelId + "," +
               type    + "," +
               idx     + "," +
               severity + "," +
               isEnable ;
    }
	
    public String getName() {
		return getName(type);
    }

    public Language.LangObject getServerityObject() {
    	return getServerityObject(severity);
	}
    
    /**
     * Returns the display string for a type code, or null for any unknown code. Codes 50 to 55
     * take the langName of a Language message object, not a plain string.
     */
    public static String getName(int typ) {
        switch (typ) {
            case ALARM_POWER_OFF          	: return Language.PowerOff;
            case ALARM_UTPLINK_DOWN       	: return Language.UTPLinkDown;
            case ALARM_FIBERLINK_DOWN     	: return Language.FiberLinkDown;
            case ALARM_FAULT_ON           	: return Language.FaultOn;
            case ALARM_POEBUDGET_EXCEED   	: return Language.PoEBugetExceed;
            case ALARM_POEPD_OVERLOAD     	: return Language.PoEPDOverload;
            case ALARM_RING_FAULT         	: return Language.RingFault;
            case ALARM_FAN_OFF            	: return Language.FanOff;
            case ALARM_ALARM_ON           	: return Language.AlarmOn;
            case ALARM_REMOTE_POWER_OFF   	: return Language.RemotePowerOff1;
            case ALARM_FIBER_LOOPBACK_TEST 	: return Language.FiberLoopbackTest;
            case ALARM_FIBER_RX_POWER_LOW        : return Language.FiberRxPowerLow;        
            case ALARM_FIBER_RX_POWER_ERROR      : return Language.FiberRxPowerError;      
            case ALARM_FIBER_TEMPERATURE_ABNORMAL: return Language.FiberTemperatureAbnormal;
            case ALARM_FIBER_TX_FAIL             : return Language.FiberTxFail;
            case ALARM_FIBER_TX_BERT_TEST        : return Language.FiberTxBERTTest;
            case ALARM_FIBER_RX_BERT_TEST        : return Language.FiberRxBERTTest;
			case ALARM_CARD_ERROR                : return Language.CardError;
			case ALARM_FIBER_WAVELENGTH_ABNORMAL : return Language.FiberWaveLengthAbnormal;
			case ALARM_FIBER_FEF_ON              : return Language.FiberFEFOn;  
			case ALARM_E1T1_RX_LOSS              : return Language.E1T1RxLoss;
			case ALARM_E1T1_AIS_ON               : return Language.E1T1AISOn;   
			case ALARM_E1T1_TX_FAIL              : return Language.E1T1TxFail;  
			case ALARM_E1T1_LOOPBACK_TEST        : return Language.E1T1LoopbackTest;
			case ALARM_FIBER_BIT_ERROR           : return Language.FiberBitError;
			case ALARM_SIGNAL_LOSS               : return Language.SignalLoss;
			case ALARM_E1_ALARM_ON               : return Language.E1AlarmOn;
			case ALARM_E1_AIS_ON                 : return Language.E1AISOn;  
			case ALARM_E1_RAI_ON                 : return Language.E1RAIOn;  
			case ALARM_E1_LOMF_ON                : return Language.E1LOMFOn; 
			case ALARM_E1_DEFECTED               : return Language.E1Defected;
			case ALARM_E1_SIGNAL_LOSS            : return Language.E1SignalLoss; 
			case ALARM_E1_SYNC_LOSS              : return Language.E1SyncLoss;   
			case ALARM_E1_LOOPBACK_TEST          : return Language.E1LoopbackTest;  
			case ALARM_E1_BERT_TEST              : return Language.E1BERTTest;      
			case ALARM_E1_BERT_TEST_HAS_ERROR    : return Language.E1BERTTestHasError;      
			case ALARM_T1_SIGNAL_LOSS            : return Language.T1SignalLoss;   
			case ALARM_T1_SYNC_LOSS              : return Language.T1SyncLoss;     
			case ALARM_T1_ALARM_ON               : return Language.T1AlarmOn;      
			case ALARM_T1_AIS_ON                 : return Language.T1AISOn;        
			case ALARM_T1_LOOPBACK_TEST          : return Language.T1LoopbackTest; 
			case ALARM_FRONT_LOOPBACK_TEST       : return Language.FrontLoopbackTest;
			case ALARM_FIBER_CV_ABNORMAL		 : return Language.FiberCVAbnormal;
			case ALARM_FIBER_ES_ABNORMAL		 : return Language.FiberESAbnormal;
			case ALARM_FIBER_SES_ABNORMAL		 : return Language.FiberSESAbnormal;
			case ALARM_FIBER_UAS_ABNORMAL		 : return Language.FiberUASAbnormal;
			case ALARM_ALL_SLOTS_LINK_DOWN       : return Language.AllRemoteRRULOS;
			
			case ALARM_PORT_LINK_DOWN			 : return Language.PortLinkDown;
			case ALARM_WORKPATH_PRI_SIGLOSS		 : return Language.AlarmMsg100.langName;
			case ALARM_WORKPATH_SEC_SIGLOSS		 : return Language.AlarmMsg101.langName; 
			case ALARM_BOTH_CHAN_SIGLOSS		 : return Language.AlarmMsg102.langName;
			case ALARM_WORKPATH_SIGLOSS			 : return Language.AlarmMsg177.langName;
			case ALARM_PRI_CHAN_SIGLOSS			 : return Language.AlarmMsg178.langName;
			case ALARM_SEC_CHAN_SIGLOSS			 : return Language.AlarmMsg179.langName;
        }

        return null;
    }

    /**
     * Searches the five NMSAlarmEventImpl severity objects in order and returns the first whose id
     * equals sev. Returns null when none matches, so callers passing the result on get null for an
     * unmapped severity.
     */
    public static Language.LangObject getServerityObject(int sev) {
    	for (Language.LangObject obj :  new Language.LangObject[] {
    			NMSAlarmEventImpl.SEVERITY_CRITICAL, 
    			NMSAlarmEventImpl.SEVERITY_MAJOR, 
    			NMSAlarmEventImpl.SEVERITY_MINOR, 
    			NMSAlarmEventImpl.SEVERITY_WARNING, 
    			NMSAlarmEventImpl.SEVERITY_TESTING } ) {
    		if (sev == obj.id) {
    			return obj;
    		}
    	}
		return null;
    }

	/**
	 * True for the three fiber checks that EmsAgentIGS803 works out from iSfp readings and a
	 * numeric param: RX power low, RX power error and temperature.
	 */
	public static boolean isTypeDDM(int type) {
		switch (type) {
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_LOW:
		case NMSDeviceAlarmImpl.ALARM_FIBER_RX_POWER_ERROR:
		case NMSDeviceAlarmImpl.ALARM_FIBER_TEMPERATURE_ABNORMAL:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * True only for codes 43 to 46, the four fiber counters that have PARAM_*_OVER_THRESHOLD
	 * defaults.
	 */
	public static boolean isTypeG821(int type) {
		switch(type) {
		case NMSDeviceAlarmImpl.ALARM_FIBER_CV_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_ES_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_SES_ABNORMAL:
		case NMSDeviceAlarmImpl.ALARM_FIBER_UAS_ABNORMAL:
			return true;
		default:
			return false;
		}
	}
	
	/**
	 * True when the reading is at or below param, matching the inclusive test used inline by the
	 * agent. A disabled alarm, or a param or reading that cannot be parsed, gives false.
	 */
	public boolean isFiberRxPowerLow(String rxPower) {
		if(isEnable) {
			try {
				int lower = Integer.parseInt(param);
				int v = Integer.parseInt(rxPower);
				if(v > lower) {
					return false;
				}
				else {
					return true;
				}
			} catch (Exception e) { }			
		}
		return false;
	}
	
	/**
	 * Mirrors the agent's inline check. With an empty param, it alarms only if the sensitivity is
	 * negative and rxPower is strictly below it. Otherwise it alarms when rxPower is strictly
	 * below param. With param "-40", "-41" is true and "-40" is false.
	 */
	public boolean isFiberRxPowerError(String rxPower, String rxSensitivity) {
		if(isEnable) {
			try {
				if(param.length() == 0) {
					int sen = Integer.parseInt(rxSensitivity);
					if(sen < 0) {
						if(Integer.parseInt(rxPower) < sen)
							return true;
					}
				}
				else {
					if(Integer.parseInt(rxPower) < Integer.parseInt(param)) {
						return true;
					}					
				}
			} catch (Exception e) { }
		}
		return false;
	}
	
	/**
	 * True when the reading is at or above param. With PARAM_TEMPERATURE_ABNORNAL "80", "80" is
	 * true and "79" is false. Parse failure or a disabled alarm gives false.
	 */
	public boolean isEnableAndValueEqualLargerThanParam(String temperature) {
		if(isEnable) {
			try {
				int threshold = Integer.parseInt(param);
				int v = Integer.parseInt(temperature);
				if(v < threshold)
					return false;
				else
					return true;
			} catch (Exception e) { }
		}
		return false;
	}
	
}
