/*
 * Describes one performance-monitoring sample and classifies its integer type codes. getName and
 * getErrorName turn type and error codes into display labels, and the isG821 family sorts types
 * into a 15-minute group, a 24-hour group and all other types. isAddEmptyData builds on that
 * grouping. It turns a parameter type into a three-flag string and lines it up with the binary
 * digits of a stored record's type. For 24-hour types it first requires the stored time to be at
 * least a day past a time mark. Every method except the constructor and toString is static, so the
 * classification keeps no state between calls.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.language.Language;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds code tables and helpers on top of the fields inherited from NMSPmParameter. The TYPE_ codes
 * are grouped by topic rather than listed in numeric order (21 sits after 10), so scan the whole
 * list before choosing a new number.
 */
public class NMSPmParameterImpl extends NMSPmParameter {

	/** Fiber RMON In */
	public static final int TYPE_FIBER_RMON_IN = 1;
	/** Fiber RMON Out */
	public static final int TYPE_FIBER_RMON_OUT = 2;
	/** UTP RMON In */
	public static final int TYPE_UTP_RMON_IN = 3;
	/** UTP RMON Out */
	public static final int TYPE_UTP_RMON_OUT = 4;
	/** Fiber OAM Tx */
	public static final int TYPE_FIBER_OAM_TX = 5;
	/** Fiber OAM Rx */
	public static final int TYPE_FIBER_OAM_RX = 6;
	/** Fiber Power Tx */
	public static final int TYPE_FIBER_POWER_TX = 7;
	/** Fiber Power Rx */
	public static final int TYPE_FIBER_POWER_RX = 8;
	/** Fiber Temperature */
	public static final int TYPE_FIBER_TEMPERATURE = 9;
	/** FAN RPM */
	public static final int TYPE_FAN_RPM = 10;
	/** Fiber Bias Current */
	public static final int TYPE_FIBER_BIAS_CURRENT = 21;
	/** 15分钟 ES */
	public static final int TYPE_PM15MIN_ES = 11;
	/** 24小时ES */
	public static final int TYPE_PM24HR_ES = 12;
	/** 15分钟SES */
	public static final int TYPE_PM15MIN_SES = 13;
	/** 24小时SES */
	public static final int TYPE_PM24HR_SES = 14;
	/** 15分钟CV */
	public static final int TYPE_PM15MIN_CV = 15;
	/** 24小时CV */
	public static final int TYPE_PM24HR_CV = 16;
	/** 15分钟UAS */
	public static final int TYPE_PM15MIN_UAS = 17;
	/** 24小时UAS */
	public static final int TYPE_PM24HR_UAS = 18;
	/** 15分钟SN */
	public static final int TYPE_PM15MIN_SN = 19;
	/** 24小时SN */
	public static final int TYPE_PM24HR_SN = 20;
	/** 15分钟TIME */
	public static final int TYPE_PM15MIN_TIME = 22;
	/** 15分钟EFS */
	public static final int TYPE_PM15MIN_EFS = 23;
	/** 24小时EFS */
	public static final int TYPE_PM24HR_EFS = 24;
	
	
	/** SFP+ Power Tx */
	public static final int TYPE_SFPP_POWER_TX = 25;
	/** SFP+ Power Rx */
	public static final int TYPE_SFPP_POWER_RX = 26;
	/** SFP+ Temperature */
	public static final int TYPE_SFPP_TEMPERATURE = 27;
	
	/** QSFP+ Power Tx */
	public static final int TYPE_QSFPP_POWER_TX = 28;
	/** QSFP+ Power Rx */
	public static final int TYPE_QSFPP_POWER_RX = 29;
	/** QSFP+ Temperature */
	public static final int TYPE_QSFPP_TEMPERATURE = 30;
	

	/** No Error */
	public static final int ERR_NOERROR = 0;
	/** Device Disconnected */
	public static final int ERR_DISCONNECT = 1;
	/** SNMP Timeout */
	public static final int ERR_TIMEOUT = 2;
	/** SNMP Discarded */
	public static final int ERR_DISCARD = 3;
	/** OID Invalid */
	public static final int ERR_INVALID_OID = 4;
	/** Other Error */
	public static final int ERR_ERROR = 5;
	/** Data is Empty */
	public static final int ERR_EMPTY_DATA = 6;

	/**
	 * Starts the three text fields as empty strings, so toString prints nothing for them rather
	 * than "null" until real values are set.
	 */
	public NMSPmParameterImpl() {
		this.time = "";
		this.value = "";
		this.timeStamp = "";
	}

	@Override
	public String toString() {
		// Joins the fields as agentDbId,time,rack:slot:side:modelId:label:index:value. For
		// example, agent 3, rack 1, slot 2, side 0, model 7, type TYPE_FAN_RPM, index 1, value
		// 3200 and an empty time give "3,,1:2:0:7:" + Language.FanRPM + ":1:3200".
		return agentDbId + "," + time + "," + rack + ":" + slot + ":" + side + ":" + modelId + ":" + NMSPmParameterImpl.getName(type)
				+ ":" + index + ":" + value;
	}

	/**
	 * Code 0 and any code outside 1 to 6 both fall to the default and read "No Error".
	 */
	public static String getErrorName(int error) {
		switch (error) {
		case ERR_DISCONNECT:
			return "Disconnect";
		case ERR_TIMEOUT:
			return "Timeout";
		case ERR_DISCARD:
			return "Discard";
		case ERR_INVALID_OID:
			return "OID Invalid";
		case ERR_ERROR:
			return "Error";
		case ERR_EMPTY_DATA:
			return "Empty Data";
		default:
			return "No Error";
		}
	}

	/**
	 * The G821 types use fixed English abbreviations, with a "Day-" prefix for the 24-hour ones,
	 * while the other types take their text from Language. Codes with no case, including the SN
	 * and TIME types, return Language.Unknown.
	 */
	public static String getName(int parameter) {
		switch (parameter) {
		case TYPE_FAN_RPM:
			return Language.FanRPM;
		case TYPE_FIBER_BIAS_CURRENT:
			return Language.FiberBiasCurrent;
		case TYPE_FIBER_OAM_RX:
			return Language.FiberOAMRx;
		case TYPE_FIBER_OAM_TX:
			return Language.FiberOAMTx;
		case TYPE_FIBER_POWER_RX:
			return Language.FiberPowerRx;
		case TYPE_FIBER_POWER_TX:
			return Language.FiberPowerTx;
		case TYPE_FIBER_RMON_IN:
			return Language.FiberRMONIn;
		case TYPE_FIBER_RMON_OUT:
			return Language.FiberRMONOut;
		case TYPE_FIBER_TEMPERATURE:
			return Language.FiberTemperature;
		case TYPE_PM15MIN_CV:
			return "CV";
		case TYPE_PM24HR_CV:
			return "Day-CV";
		case TYPE_PM15MIN_EFS:
			return "EFS";
		case TYPE_PM24HR_EFS:
			return "Day-EFS";
		case TYPE_PM15MIN_ES:
			return "ES";
		case TYPE_PM24HR_ES:
			return "Day-ES";
		case TYPE_PM15MIN_SES:
			return "SES";
		case TYPE_PM24HR_SES:
			return "Day-SES";
		case TYPE_PM15MIN_UAS:
			return "UAS";
		case TYPE_PM24HR_UAS:
			return "Day-UAS";
		case TYPE_UTP_RMON_IN:
			return Language.UTPRMONIn;
		case TYPE_UTP_RMON_OUT:
			return Language.UTPRMONOut;
		case TYPE_SFPP_POWER_TX:
			return Language.SFPPPowerTx;
		case TYPE_SFPP_POWER_RX:
			return Language.SFPPPowerRx;
		case TYPE_SFPP_TEMPERATURE:
			return Language.SFPPTemperature;
		case TYPE_QSFPP_POWER_TX:
			return Language.QSFPPPowerTx;
		case TYPE_QSFPP_POWER_RX:
			return Language.QSFPPPowerRx;
		case TYPE_QSFPP_TEMPERATURE:
			return Language.QSFPPTemperature;
		}
		return Language.Unknown;
	}

	/**
	 * True for any of the thirteen codes listed in the two helpers below, since the 15-minute set
	 * has seven and the 24-hour set has six.
	 */
	public static boolean isG821(int parameter){
		return isG821_15Min(parameter) || isG821_24Hr(parameter);
	}
	
	/**
	 * The seven 15-minute codes are 11, 13, 15, 17, 19, 22 and 23; TIME has no 24-hour
	 * counterpart.
	 */
	public static boolean isG821_15Min(int parameter){
		switch(parameter){
		case TYPE_PM15MIN_CV:
		case TYPE_PM15MIN_EFS:
		case TYPE_PM15MIN_ES:
		case TYPE_PM15MIN_SES:
		case TYPE_PM15MIN_SN:
		case TYPE_PM15MIN_TIME:
		case TYPE_PM15MIN_UAS:
			return true;
		}
		return false;
	}
	
	/**
	 * The six 24-hour codes are 12, 14, 16, 18, 20 and 24; none of them is also in the 15-minute
	 * set.
	 */
	public static boolean isG821_24Hr(int parameter){
		switch(parameter){
		case TYPE_PM24HR_CV:
		case TYPE_PM24HR_EFS:
		case TYPE_PM24HR_ES:
		case TYPE_PM24HR_SES:
		case TYPE_PM24HR_SN:
		case TYPE_PM24HR_UAS:
			return true;
		}
		return false;
	}
	
	// three flags: 24-hour, 15-minute, non-G.821
	private static String getBinaryString(int type){
		// Builds the flags left to right, so TYPE_PM24HR_ES gives "100", TYPE_PM15MIN_CV gives
		// "010" and TYPE_FAN_RPM gives "001". Exactly one flag is 1 for every code, because the
		// two G821 sets do not overlap.
		String result = NMSPmParameterImpl.isG821_24Hr(type) ? "1" : "0";
		result += NMSPmParameterImpl.isG821_15Min(type) ? "1" : "0";
		result += NMSPmParameterImpl.isG821(type) ? "0" : "1";
		return result;
	}

	
	/**
	 * Left-pads the binary form with zeros up to length but never shortens it. So 1 with length 3
	 * gives "001", 5 gives "101" and 9 gives "1001".
	 */
	private static String getBinaryString(int data, int length){
		String s = Integer.toBinaryString(data);
		while(s.length() < length)
			s = "0" + s;
		return s;
	}
	
	/**
	 * Reads dbData.type as a bit set, where 4 means 24-hour, 2 means 15-minute and 1 means other
	 * types. It returns true when one of those set bits is also the parameter's own group flag.
	 */
	public static boolean isAddEmptyData(DbDataPmParameter dbData, int parameter, String timeMark) {
		
		// For 24-hour types, the stored time must also be a full day past timeMark; if that check
		// fails, the method returns false before any flags are compared.
		if(NMSPmParameterImpl.isG821_24Hr(parameter) && !isAddEmptyData_24Hr(dbData.time, timeMark))
			return false;
		
		// Compares the two strings character by character. For example, stored type 6 ("110")
		// matches TYPE_PM15MIN_SES ("010") at the middle position and gives true, while stored
		// type 1 ("001") matches that parameter nowhere and gives false.
		String[] dbTypeSp = getBinaryString(dbData.type, 3).split("");
		String[] uiTypeSp = getBinaryString(parameter).split("");		
		for(int i = 0; i < uiTypeSp.length; i++)
			if(dbTypeSp[i].equals("1") && uiTypeSp[i].equals("1"))
				return true;
		return false;
	}
		
	/**
	 * Returns true when there is no mark, when either string fails to parse as yyyy-MM-dd
	 * HH:mm:ss, or when timeDb is at least 86,400,000 ms (24*60*60*1000) after timeMark. A stored
	 * time of 23:59:59 after a mark of 00:00:00 the same day gives 86,399,000 and therefore false.
	 * A new formatter is made on each call, so no formatter instance is shared between calls.
	 */
	private static boolean isAddEmptyData_24Hr(String timeDb, String timeMark){
		if(timeMark == null)
			return true;
		
		SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dateDb;
		Date dateMark;
		try {
			dateDb = dateFormate.parse(timeDb);
			dateMark = dateFormate.parse(timeMark);			
		} catch (ParseException e) {
			return true;
		}
		return dateDb.getTime() - dateMark.getTime() >= 24 * 60 * 60 * 1000;		
	}
}
