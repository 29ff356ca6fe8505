/*
 * Describes one configurable alarm rule for a device position (agent, rack, slot, side, index) of
 * a given alarm type, with a severity, an enable flag and an optional text threshold in param.
 * getName maps integer type codes to localized display names, and getServerityObject resolves
 * severity codes to severity language objects. The three comparison methods parse an incoming
 * reading and param as floats and compare them. Each returns false when the rule is disabled or a
 * string fails to parse, so a bad value never raises an alarm.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;

public class NMSDeviceAlarmImpl extends NMSDeviceAlarm
{
	/**
	 * Alarm type codes stored in type, each mapped to a label by getName. Code 48 has no constant,
	 * so getName(48) returns null.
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
	public static final int ALARM_PORT_LINK_DOWN = 49;
	
	public static final int ALARM_WORKPATH_PRI_SIGLOSS = 50;
	public static final int ALARM_WORKPATH_SEC_SIGLOSS = 51;
	public static final int ALARM_BOTH_CHAN_SIGLOSS = 52;
	public static final int ALARM_WORKPATH_SIGLOSS = 53;
	public static final int ALARM_PRI_CHAN_SIGLOSS = 54;
	public static final int ALARM_SEC_CHAN_SIGLOSS = 55;
	
	public static final int ALARM_CPU_TEMPERATURE_ABNORMAL = 56;
	public static final int ALARM_BOARD_TEMPERATURE_ABNORMAL = 57;
	public static final int ALARM_LOOPBACK_TEST = 58;
	public static final int ALARM_BERT_TEST = 59;
	public static final int ALARM_BERT_TEST_HAS_ERROR = 60;
	
	public static final int ALARM_E1_CRC_ON = 61;
	public static final int ALARM_E1_BPV_ON = 62;
	
	public static final int ALARM_E1_LOS = 63;
	public static final int ALARM_E1_LOF = 64;
	
	public static final int ALARM_CARD_UNPLUG = 65;
	
	public static final int ALARM_PUMP_INACTIVE = 66;
	
	public static final int ALARM_FIBER_SIGNAL_LOSS = 67;
	public static final int ALARM_FIBER_CDR_UNLOCK = 68;
	
	/**
	 * One past the highest defined code, 68, so getName returns null for it.
	 */
	public static final int ALARM_LAST = 69;
	
	/**
	 * RX Power at or below -30 will cause an alarm
	 */
	public static final String PARAM_RXPOWER_LOW = "-30";
	
	/**
	 * RX Power less than -40 will cause an alarm
	 */
	public static final String PARAM_RXPOWER_ERROR = "-40";
	
	/**
	 * temperature of 80 or more will cause an alarm
	 */
	public static final String PARAM_TEMPERATURE_ABNORNAL = "80";
	
	/**
	 * CV of 72 or more will cause an alarm
	 */
	public static final String PARAM_CV_OVER_THRESHOLD = "72";
	
	/**
	 * ES of 72 or more will cause an alarm
	 */
	public static final String PARAM_ES_OVER_THRESHOLD = "72";
	
	/**
	 * SES of 2 or more will cause an alarm
	 */
	public static final String PARAM_SES_OVER_THRESHOLD = "2";
	
	/**
	 * UAS of 10 or more will cause an alarm
	 */
	public static final String PARAM_UAS_OVER_THRESHOLD = "10";

	public NMSDeviceAlarmImpl()
    {
	} // ctor

	/**
	 * Creates an enabled rule with an empty param. With an empty param, isFiberRxPowerError falls
	 * back to the receiver sensitivity. The other two checks return false, because an empty string
	 * does not parse as a float.
	 */
	public NMSDeviceAlarmImpl(int dbId, int rack, int slot, int side, int tp, int index, int sever, int tplId)
    {
		this.agentId = dbId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = tp;
		this.idx = index;
		this.param = "";
		this.severity = sever;
		this.isEnable = true;
		this.modelId = tplId;
    }

	/**
	 * Same as the form above, but with an explicit threshold string such as PARAM_RXPOWER_LOW; the
	 * rule starts enabled.
	 */
	public NMSDeviceAlarmImpl(int dbId, int rack, int slot, int side, int tp, int index, String parameter, int sever, int tplId)
	{
		this.agentId = dbId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = tp;
		this.idx = index;
		this.param = parameter;
		this.severity = sever;
		this.isEnable = true;
		this.modelId = tplId;
	}
	
	/**
	 * Full form that also sets the enable flag, so a stored disabled rule can be rebuilt. A false
	 * flag makes every comparison method return false.
	 */
	public NMSDeviceAlarmImpl(int dbId, int rack, int slot, int side, int tp, int index, String parameter, int sever, boolean ena, int tplId)
	{
		this.agentId = dbId;
		this.rack = rack;
		this.slot = slot;
		this.side = side;
		this.type = tp;
		this.idx = index;
		this.param = parameter;
		this.severity = sever;
		this.isEnable = ena;
		this.modelId = tplId;
	}

	/**
	 * Joins the fields with commas in a fixed order, with modelId placed before type and param
	 * left out. For example, agent 5, rack 1, slot 2, side 0, model 7, type 12, index 3, severity
	 * 2, enabled gives "5,1,2,0,7,12,3,2,true".
	 */
	public String toString()
	{
		return "" + agentId 
		+ "," + rack
		+ "," + slot
		+ "," + side
		+ "," + modelId
		+ "," + type
		+ "," + idx
		+ "," + severity
		+ "," + isEnable;
	}
	
	/**
	 * Instance shortcut to the static lookup, using this rule's type.
	 */
	public String getName()
	{
		return getName(type);
	}
	
	/**
	 * Returns null when this rule's severity matches none of the five known severity ids.
	 */
	public Language.LangObject getServerityObject()
	{
		return getServerityObject(severity);
	}
	
	/**
	 * Maps a type code to its display string, read from Language at call time. Three fiber types
	 * pick an alternate label when Version.isCHT() is true. Several types return the langName of a
	 * numbered LangObject instead of a plain string field.
	 */
	public static String getName(int typ)
	{
		switch (typ)
		{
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
			return Version.isCHT()?Language.FiberRxPowerWarning:Language.FiberRxPowerLow;
		case ALARM_FIBER_RX_POWER_ERROR:
			return Version.isCHT()?Language.FiberRxPowerAlarm:Language.FiberRxPowerError;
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
		case ALARM_PORT_LINK_DOWN:
			return Language.PortLinkDown;
		case ALARM_WORKPATH_PRI_SIGLOSS:
			return Language.AlarmMsg100.langName;
		case ALARM_WORKPATH_SEC_SIGLOSS:
			return Language.AlarmMsg101.langName;
		case ALARM_BOTH_CHAN_SIGLOSS:
			return Language.AlarmMsg102.langName;
		case ALARM_WORKPATH_SIGLOSS:
			return Language.AlarmMsg177.langName;
		case ALARM_PRI_CHAN_SIGLOSS:
			return Language.AlarmMsg178.langName;
		case ALARM_SEC_CHAN_SIGLOSS:
			return Language.AlarmMsg179.langName;
		case ALARM_CPU_TEMPERATURE_ABNORMAL:
			return Language.CPUTemperatureAbnormal;
		case ALARM_BOARD_TEMPERATURE_ABNORMAL:
			return Language.BoardTemperatureAbnormal;
		case ALARM_LOOPBACK_TEST:
			return Language.AlarmMsg41.langName;
		case ALARM_BERT_TEST:
			return Language.AlarmMsg42.langName;
		case ALARM_BERT_TEST_HAS_ERROR:
			return Language.AlarmMsg43.langName;
		case ALARM_E1_CRC_ON:
			return Language.E1CRCOn;
		case ALARM_E1_BPV_ON:
			return Language.E1BPVOn;
		case ALARM_E1_LOS:
			return Language.AlarmMsg189.langName;
		case ALARM_E1_LOF:
			return Language.AlarmMsg190.langName;
		case ALARM_CARD_UNPLUG:
			return Language.CardUnplug;
		case ALARM_PUMP_INACTIVE:
			return Language.PumpInactive;
		case ALARM_FIBER_SIGNAL_LOSS:
			return Version.isCHT()?Language.OpticalLightLoss:Language.FiberSignalLoss;
		case ALARM_FIBER_CDR_UNLOCK:
			return Language.FiberCDRUnlock;
		// Unknown codes, including 0, 48 and ALARM_LAST, yield null, so callers must handle a
		// missing name.
		default:
			return null;
		}
	}
	
	/**
	 * Linear search over the five severities; the first whose id equals sev is returned, otherwise
	 * null.
	 */
	public static Language.LangObject getServerityObject(int sev)
	{
		// The array is built fresh on each call from the NMSAlarmEventImpl constants.
		Language.LangObject[] objects = new Language.LangObject[]
		{
			NMSAlarmEventImpl.SEVERITY_CRITICAL,
			NMSAlarmEventImpl.SEVERITY_MAJOR,
			NMSAlarmEventImpl.SEVERITY_MINOR,
			NMSAlarmEventImpl.SEVERITY_WARNING,
			NMSAlarmEventImpl.SEVERITY_TESTING,
		};
		
		for(Language.LangObject item : objects)
		{
			if(sev == item.id)
				return item;
		}
		
		return null;
	}
	
	/**
	 * True only for the seven fiber types that have a matching PARAM_ default constant: RX power
	 * low and error, temperature, CV, ES, SES and UAS.
	 */
	public static boolean isThreshold(int type)
	{
		switch (type)
		{
		case ALARM_FIBER_RX_POWER_LOW:
		case ALARM_FIBER_RX_POWER_ERROR:
		case ALARM_FIBER_TEMPERATURE_ABNORMAL:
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
	 * Inclusive check: a reading at or below param raises the alarm. For example, "-30.0" with
	 * param "-30" gives true, and "-29.5" gives false. A null or non-numeric reading or param is
	 * caught and gives false.
	 */
	public boolean isFiberRxPowerLow(String rxPower)
    {
		if(!isEnable)
			return false;
		
		try
		{
			return Float.parseFloat(rxPower) <= Float.parseFloat(param);
		}
		catch(Exception e)
		{
			return false;
		}
    }
	
	/**
	 * Strict check: the reading must be below the threshold. So "-40" against param "-40" gives
	 * false, and "-40.5" gives true.
	 */
	public boolean isFiberRxPowerError(String rxPower, String rxSensitivity)
    {
		if(!isEnable)
			return false;
		
		// A null param makes the length call throw, and the catch turns that into false.
		try
		{
			// without a configured threshold, fall back to the receiver sensitivity
			if (param.length() == 0)
			{
				// A non-negative sensitivity never alarms. Otherwise a reading below it alarms;
				// for example, sensitivity "-34" with reading "-35" gives true.
				float rxSen = Float.parseFloat(rxSensitivity);
				if (rxSen >= 0)
					return false;
				return Float.parseFloat(rxPower) < rxSen;
			}
			return Float.parseFloat(rxPower) < Float.parseFloat(param);
		}
		catch(Exception e)
		{
			return false;
		}
    }
	
	/**
	 * Inclusive check that alarms at or above param. For example, "80" against
	 * PARAM_TEMPERATURE_ABNORNAL gives true and "79.9" gives false. Disabled rules and unparsable
	 * strings give false.
	 */
	public boolean isEnableAndValueEqualLargerThanParam(String temperature)
    {
		if(!isEnable)
			return false;
		
		try
		{
			return Float.parseFloat(temperature) >= Float.parseFloat(param);
		}
		catch(Exception e)
		{
			return false;
		}
    }
} // class NMSDeviceAlarmImpl
