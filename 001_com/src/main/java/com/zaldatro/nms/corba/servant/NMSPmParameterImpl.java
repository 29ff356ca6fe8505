/*
 * Describes performance-monitoring records. It defines numeric codes for the measurement types
 * (RMON and OAM counters, optical power, temperature, bias current, fan speed, and G.821-style
 * 15-minute and 24-hour error counts). It maps a device type and model id to the types and
 * interface labels a card offers, and formats one record's location, type name and value for
 * display. The static classifiers (15-minute, 24-hour, non-G.821, DDM) feed isAddEmptyData, which
 * decides whether an errored stored record should appear as a "No Data" row. Instance methods read
 * fields inherited from NMSPmParameter, such as agentDbId, rack, slot, side, modelId, type, index,
 * value and time.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Extends the base record with type tables and display helpers. getValue rewrites the inherited
 * value field, so the value seen later by getTableValue and toString depends on whether getValue
 * ran first.
 */
public class NMSPmParameterImpl extends NMSPmParameter
{
	// Type
	public final static int TYPE_FIBER_RMON_IN = 1;
	public final static int TYPE_FIBER_RMON_OUT = 2;
	public final static int TYPE_UTP_RMON_IN = 3;
	public final static int TYPE_UTP_RMON_OUT = 4;
	public final static int TYPE_FIBER_OAM_TX = 5;
	public final static int TYPE_FIBER_OAM_RX = 6;
	public final static int TYPE_FIBER_POWER_TX = 7;
	public final static int TYPE_FIBER_POWER_RX = 8;
	public final static int TYPE_FIBER_TEMPERATURE = 9;
	public final static int TYPE_FAN_RPM = 10;
	/**
	 * Bias current is 21, which sits between the telecom codes 20 and 22, so no classifier can
	 * test a numeric range; each one lists its codes in a switch instead.
	 */
	public final static int TYPE_FIBER_BIAS_CURRENT = 21;
	
	// Telecom Type
	public final static int TYPE_PM15MIN_ES		= 11;
	public final static int TYPE_PM24HR_ES		= 12;
	public final static int TYPE_PM15MIN_SES		= 13;
	public final static int TYPE_PM24HR_SES		= 14;
	public final static int TYPE_PM15MIN_CV		= 15;
	public final static int TYPE_PM24HR_CV		= 16;
	public final static int TYPE_PM15MIN_UAS		= 17;
	public final static int TYPE_PM24HR_UAS		= 18;
	public final static int TYPE_PM15MIN_SN		= 19;
	public final static int TYPE_PM24HR_SN		= 20;
	/**
	 * TYPE_PM15MIN_TIME and both SN codes count as G.821 in isTypeG821_15Min and isTypeG821_24Hr,
	 * but getTypes never offers them and getTypeName returns Language.Unknown for them.
	 */
	public final static int TYPE_PM15MIN_TIME	= 22;
	public final static int TYPE_PM15MIN_EFS	= 23;
	public final static int TYPE_PM24HR_EFS		= 24;
	
	/**
	 * Stored into value by getValue and matched by getTableValue, which swaps it for localized
	 * text.
	 */
	public final static String DATA_EMPTY = "No Data";
	
	/**
	 * Starting the strings at "" lets toString, the startsWith calls in getValue and the equals
	 * call in getTableValue run on a fresh object without a NullPointerException.
	 */
	public NMSPmParameterImpl()
	{
		super();
		time = "";
		value = "";
		timeStamp = "";
	}
	
	@Override
	public String toString()
	{
		// Commas separate the database id and the time, and colons separate the rest; for example
		// agentDbId 5, empty time, rack 1, slot 3, side 0, model 42, type 7, index 2, value "-3.5"
		// gives "5,,1:3:0:42:" + the power-Tx name + ":2:-3.5".
		return agentDbId + "," + time + "," + rack + ":" + slot + ":" + side + ":" + modelId + ":"
			+ getTypeName(type) + ":" + index + ":" + value;
	}

	/**
	 * These codes are read from DbDataPmParameter.errCode; ERR_NOERROR makes isAddEmptyData return
	 * false at once.
	 */
	public final static int ERR_NOERROR = 0;
	public final static int ERR_DISCONNECT = 1; // 设备连接断开
	public final static int ERR_TIMEOUT = 2; // 设备无应答
	public final static int ERR_OVERTIME = 3; // 网管超时
	public final static int ERR_INVALID_OID = 4; // OID无效
	public final static int ERR_UNKNOWN = 5;
	
	/**
	 * Any code outside 1 to 5, for example -1 or 9, reports "No Error", the same as ERR_NOERROR.
	 */
	public static String getErrMsg(int errCode)
	{
		switch (errCode)
		{
		case ERR_DISCONNECT: return "Disconnect";
		case ERR_TIMEOUT: return "Timeout";
		case ERR_OVERTIME: return "Over time";
		case ERR_INVALID_OID: return "Invalid OID";
		case ERR_UNKNOWN: return "Error";
		case ERR_NOERROR: default: return "No Error";
		}
	}
	
	/**
	 * Returns null when the device type, the model or the card type matches no case, so callers
	 * must check for null. Device types 40 and 83 go through an enum lookup. The others switch on
	 * modelID directly, so device type 45 with model 81 gets the seven-type list without the UTP
	 * counters.
	 */
	public static int[] getTypes(int deviceType, int modelID)
	{
		int[] types = null;
		
		switch (deviceType)
		{
		case 40: // FRM220
			EmsAgentFRM220.CardType cardType = EmsAgentFRM220.CardType.getCardType(modelID);
			// An unrecognized FRM220 model gives a null card type; switching on a null enum would
			// throw, so this leaves types as null instead.
			if (cardType == null) break;
			switch (cardType)
			{
			case CARD_NMC:
				types = new int[] { TYPE_FAN_RPM };
				break;

			case CARD_FXOFXS:
			case CARD_FXOFXS4:
			case CARD_GFOM04:
			case CARD_2R4G_2S:
			case CARD_2R4G_3S:
			case CARD_3R27G_2S:
			case CARD_3R27G_3S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
			case CARD_10G_SXX:
			case CARD_16G_3R:
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
				types = new int[] { TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;

			case CARD_100I:
				types = new int[] { TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;

			case CARD_1000EAS:
			case CARD_1000EAS_1:
			case CARD_1000EASX:
			case CARD_1000EASX_1:
			case CARD_100AS_1:			
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			
			case CARD_1000EAS_2F:
			case CARD_1000EASX_2F:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;

			case CARD_1000EA_1:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
				break;

			case CARD_1000EA_2F:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
				break;

			default:
				break;
			}
			break;
		
		case 42:
		case 45:
		case 80:
		case 81:
			switch (modelID)
			{
			case 42:
			case 45:
			case 80:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
				
			case 81:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			}
			break;

		case 47:
			switch (modelID)
			{
			case 47:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			}
			break;

		case 83: // FRM220R4
			EmsAgentFRM220R4.CardType cardTypeR4 = EmsAgentFRM220R4.CardType.getCardType(modelID);
			if (cardTypeR4 == null) break;
			switch (cardTypeR4)
			{
			case CARD_NMC_R4:
				types = new int[] { TYPE_FAN_RPM, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE,
						TYPE_FIBER_BIAS_CURRENT };
				break;

			case CARD_TP:
				// The 15-minute counters come first, then the 24-hour ones, then the four DDM
				// readings; neither SN code nor the TIME code is offered.
				types = new int[] { TYPE_PM15MIN_ES, TYPE_PM15MIN_SES, TYPE_PM15MIN_CV, TYPE_PM15MIN_UAS, TYPE_PM15MIN_EFS,
						TYPE_PM24HR_ES, TYPE_PM24HR_SES, TYPE_PM24HR_CV, TYPE_PM24HR_UAS, TYPE_PM24HR_EFS,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE, TYPE_FIBER_BIAS_CURRENT };
				break;

			default:
				break;
			}
			break;
		}
		
		return types;
	}
	
	/**
	 * RMON, OAM, DDM and fan types take localized names from Language. The G.821 counters use
	 * fixed abbreviations, with a "Day-" prefix for the 24-hour variant, and every other code
	 * falls to Language.Unknown.
	 */
	public static String getTypeName(int type)
	{
		switch (type)
		{
		case TYPE_FIBER_RMON_IN: return Language.FiberRMONIn;
		case TYPE_FIBER_RMON_OUT: return Language.FiberRMONOut;
			
		case TYPE_UTP_RMON_IN: return Language.UTPRMONIn;
		case TYPE_UTP_RMON_OUT: return Language.UTPRMONOut;
			
		case TYPE_FIBER_OAM_TX: return Language.FiberOAMTx;
		case TYPE_FIBER_OAM_RX: return Language.FiberOAMRx;
			
		case TYPE_FIBER_POWER_TX: return Language.FiberPowerTx;
		case TYPE_FIBER_POWER_RX: return Language.FiberPowerRx;
		case TYPE_FIBER_TEMPERATURE: return Language.FiberTemperature;
		case TYPE_FIBER_BIAS_CURRENT: return Language.FiberBiasCurrent;
			
		case TYPE_FAN_RPM: return Language.FanRPM;

		case TYPE_PM15MIN_ES:
			return "ES";
		case TYPE_PM24HR_ES:
			return "Day-ES";
		case TYPE_PM15MIN_SES:
			return "SES";
		case TYPE_PM24HR_SES:
			return "Day-SES";
		case TYPE_PM15MIN_CV:
			return "CV";
		case TYPE_PM24HR_CV:
			return "Day-CV";
		case TYPE_PM15MIN_UAS:
			return "UAS";
		case TYPE_PM24HR_UAS:
			return "Day-UAS";

		case TYPE_PM15MIN_EFS:
			return "EFS";
		case TYPE_PM24HR_EFS:
			return "Day-EFS";

		default: return Language.Unknown;
		}
	}
	
	public String getTypeName()
	{
		return getTypeName(type);
	}

	/** The names the newer callers use for getErrMsg, getTypeName and isTypeG821*. */
	public static String getErrorName(int errCode)
	{
		return getErrMsg(errCode);
	}

	public static String getName(int type)
	{
		return getTypeName(type);
	}

	public static boolean isG821(int type)
	{
		return isTypeG821(type);
	}

	public static boolean isG821_15Min(int type)
	{
		return isTypeG821_15Min(type);
	}

	public static boolean isG821_24Hr(int type)
	{
		return isTypeG821_24Hr(type);
	}
	
	/**
	 * Groups types by medium for display: the OAM, DDM and G.821 counter codes all report as
	 * Fiber, only the two UTP RMON codes report as UTP, and the fan alone reports as Fan.
	 */
	public static String getTypePrefixName(int type)
	{
		switch (type)
		{
		case TYPE_FIBER_RMON_IN:
		case TYPE_FIBER_RMON_OUT:
		case TYPE_FIBER_OAM_TX:
		case TYPE_FIBER_OAM_RX:
		case TYPE_FIBER_POWER_TX:
		case TYPE_FIBER_POWER_RX:
		case TYPE_FIBER_TEMPERATURE:
		case TYPE_FIBER_BIAS_CURRENT:
		case TYPE_PM15MIN_ES:
		case TYPE_PM24HR_ES:
		case TYPE_PM15MIN_SES:
		case TYPE_PM24HR_SES:
		case TYPE_PM15MIN_CV:
		case TYPE_PM24HR_CV:
		case TYPE_PM15MIN_UAS:
		case TYPE_PM24HR_UAS:
		case TYPE_PM15MIN_EFS:
		case TYPE_PM24HR_EFS:
			return Language.Fiber;

		case TYPE_UTP_RMON_IN:
		case TYPE_UTP_RMON_OUT:
			return Language.UTP;

		case TYPE_FAN_RPM:
			return Language.Fan;

		default: return Language.Unknown;
		}
	}

	/**
	 * Any code outside the two G.821 sets counts as non-G.821, unknown ones such as 0 or 99
	 * included.
	 */
	public static boolean isTypeNonG821(int type)
	{
		return !isTypeG821(type);
	}
	
	public static boolean isTypeG821(int type)
	{
		if (isTypeG821_15Min(type) || isTypeG821_24Hr(type))
			return true;
		return false;
	}
	
	public static boolean isTypeG821_15Min(int type)
	{
		switch (type)
		{
		case TYPE_PM15MIN_ES: case TYPE_PM15MIN_SES: case NMSPmParameterImpl.TYPE_PM15MIN_SN:
		case TYPE_PM15MIN_CV: case TYPE_PM15MIN_UAS: case TYPE_PM15MIN_TIME:
		case NMSPmParameterImpl.TYPE_PM15MIN_EFS:
			return true;
		default: return false;
		}
	}

	public static boolean isTypeG821_24Hr(int type)
	{
		switch (type)
		{
		case TYPE_PM24HR_ES: case TYPE_PM24HR_SES: case NMSPmParameterImpl.TYPE_PM24HR_SN:
		case TYPE_PM24HR_CV: case TYPE_PM24HR_UAS: case NMSPmParameterImpl.TYPE_PM24HR_EFS:
			return true;
		default: return false;
		}
	}

	/**
	 * Builds a three-character mask ordered 24-hour, 15-minute, non-G.821; for example 12 gives
	 * "100", 15 gives "010" and 7 gives "001". Exactly one position is set because the two G.821
	 * sets share no code and the third position is their complement.
	 */
	private static String getTypeBinaryString(int type)
	{
		String dbType = isTypeG821_24Hr(type) ? "1" : "0";
		dbType += isTypeG821_15Min(type) ? "1" : "0";
		dbType += isTypeNonG821(type) ? "1" : "0";
		return dbType;
	}

	/**
	 * DDM here means the optical power Tx/Rx, temperature and bias current readings;
	 * getInterfaceNames uses this test for the FRM220R4 NMC card.
	 */
	public static boolean isTypeDDM(int type)
	{
		switch (type)
		{
		case TYPE_FIBER_POWER_TX: case TYPE_FIBER_POWER_RX: case TYPE_FIBER_TEMPERATURE:
		case NMSPmParameterImpl.TYPE_FIBER_BIAS_CURRENT:
			return true;
		}
		return false;
	}

	// 自动补成二进制位数，前面填0
	private static String getIntBinaryString(int i, int digitNum)
	{
		// The loop only pads on the left, so a value wider than digitNum stays longer: (2, 3)
		// gives "010" but (9, 3) gives "1001", and a negative i gives 32 characters.
		String dbType = Integer.toBinaryString(i);
		while (dbType.length() < digitNum)
		{
			dbType = "0" + dbType;
		}
		return dbType;
	}

	/**
	 * Reads dbData.type as a three-bit mask in the same order as getTypeBinaryString and returns
	 * true when the stored mask and the requested type share a set bit. Example: errCode 1, stored
	 * type 6 ("110") and requested TYPE_PM15MIN_ES ("010") match at the middle position and return
	 * true; requested TYPE_FIBER_TEMPERATURE ("001") matches nowhere and returns false.
	 */
	public static boolean isAddEmptyData(DbDataPmParameter dbData, int type, String nowTime)
	{
		// 只有错误时，才添加No Data
		if (dbData.errCode == ERR_NOERROR) return false;
		else
		{
			// 24小时数据的添加No Data由特殊算法判断
			if (isTypeG821_24Hr(type))
			{
				// For 24-hour types the time test acts as a gate: when it fails, the result is
				// false whatever the masks hold.
				if (!isAddEmptyData_24Hr(dbData.time, nowTime))
				{
					return false;
				}
			}

			// The three-bit strings line up position by position: 24-hour, 15-minute, non-G.821.
			// Starting at index 0 covers the 24-hour bit whether or not split("") yields a leading
			// empty element.
			String[] dbTypeSp = getIntBinaryString(dbData.type, 3).split("");
			String[] uiTypeSp = getTypeBinaryString(type).split("");

			for (int i = 0; i < uiTypeSp.length; i++)
			{
				if (dbTypeSp[i].equals("1") && uiTypeSp[i].equals("1"))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true when nowTime is null or either string fails to parse. Otherwise the result
	 * depends only on how far the stored time lies after the marker.
	 */
	private static boolean isAddEmptyData_24Hr(String timeDb, String nowTime)
	{
		// 未传入时间标记时直接添加
		if (nowTime == null) return true;

		// 数据库时间比时间标记晚24小时及以上时添加No Data，时间无法解析时也添加
		SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// A new SimpleDateFormat is built on each call; it parses in the default time zone.
		Date dateDb, dateNow;
		try
		{
			dateDb = dateFormate.parse(timeDb);
			dateNow = dateFormate.parse(nowTime);
		}
		catch (ParseException e)
		{
			return true;
		}

		// The span is 86,400,000 ms, which fits in an int. A stored time exactly 24 hours after
		// the marker returns true; a stored time earlier than the marker gives a negative
		// difference and returns false.
		if (dateDb.getTime() - dateNow.getTime() >= 3600 * 24 * 1000) return true;

		return false;
	}

	/**
	 * Only device type 83 with model 1049 yields 4; every other pair yields 0.
	 */
	public static int getInterfaceNumFiber(int deviceType, int modelId)
	{
		int iNumArray = 0;
		
		switch (deviceType)
		{
		case 83: // FRM220R4
			switch (modelId)
			{
			case 1049:
				iNumArray = 4;
				break;
			}
			break;
		}
		
		return iNumArray;
	}
	
	/**
	 * Returns null rather than an empty vector when no label was added, so callers must test for
	 * null. agentNode and its serverAgent must not be null. The literal 10 equals TYPE_FAN_RPM,
	 * and 3 and 4 equal the UTP RMON in and out codes.
	 */
	public static Vector<String> getInterfaceNames(AgentNode agentNode, int modelId, int type)
	{
		Vector<String> vtInterface = new Vector<String>();
		
		switch (agentNode.serverAgent.deviceType)
		{
		case 40: // FRM220
			EmsAgentFRM220.CardType cardType = EmsAgentFRM220.CardType.getCardType(modelId);
			// An unknown FRM220 model gives a null card type and no interfaces.
			if (cardType == null) break;
			switch (cardType)
			{
			case CARD_NMC:
				// On the FRM220 NMC only the fan type gets labels; any other type leaves the
				// vector empty, so the method returns null.
				if (type == 10)
				{
					// The cast assumes a device-type-40 node is an AgentFRM220. A 4-slot chassis
					// yields "1a", "1b", "2a", "2b", a 20-slot chassis yields "1", "2", and any
					// other slot count yields nothing.
					int slotNum = ((AgentFRM220)agentNode).getChassisSlotNum();
					if (slotNum == 4)
					{
						vtInterface.add("1a");
						vtInterface.add("1b");
						vtInterface.add("2a");
						vtInterface.add("2b");
					}
					else if (slotNum == 20)
					{
						for (int i = 1; i <= 2; i++)
						{
							vtInterface.add(String.valueOf(i));
						}
					}
				}
				break;
				
			case CARD_1000EAS_2F:
			case CARD_1000EA_2F:
			case CARD_1000EASX_2F:
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(String.valueOf(i));
				}
				break;
				
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
			case CARD_2R4G_2S:
			case CARD_3R27G_2S:
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(i == 1 ? "Line" : "Client");
				}
				break;
			
			case CARD_2R4G_3S:
			case CARD_3R27G_3S:
			case CARD_10G_SXX:
				for (int i = 1; i <= 3; i++)
				{
					vtInterface.add(i == 1 ? "Line" : i == 2 ? "Pri" : "Sec");
				}
				break;

			case CARD_16G_3R:
				for (int i = 1; i <= 4; i++)
				{
					vtInterface.add(String.valueOf(i));
				}
				break;

			case CARD_1000EAS:
			case CARD_1000EASX:
				int addIndex = 0;
				// UTP RMON types shift the port numbers by two, so type 3 gives "3", "4" while a
				// fiber type gives "1", "2"; the same rule repeats for models 42, 81 and 47 below.
				if (type == 3 || type == 4) addIndex = 2;
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(String.valueOf(i + addIndex));
				}
				break;
				
			case CARD_GFOM04:
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(String.valueOf(i));
				}
				break;
			
			// Card types with no case of their own still get a single port "1", so they never
			// produce null.
			default: vtInterface.add("1"); break;
			}
			break;
			
		case 42:
		case 45:
		case 80:
		case 81:
			// Only models 42 and 81 get two numbered ports; any other model in this group gets the
			// single label "1".
			switch (modelId)
			{
			case 42:
			case 81:
				int addIndex = 0;
				if (type == 3 || type == 4) addIndex = 2;
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(String.valueOf(i + addIndex));
				}
				break;
				
			default: vtInterface.add("1"); break;
			}
			break;
			
		// Device type 47 with any model other than 47 adds nothing, so the method returns null.
		case 47:
			switch (modelId)
			{
			case 47:
				int addIndex = 0;
				if (type == 3 || type == 4) addIndex = 2;
				for (int i = 1; i <= 2; i++)
				{
					vtInterface.add(String.valueOf(i + addIndex));
				}
				break;
			}
			break;

		case 83: // FRM220R4
			EmsAgentFRM220R4.CardType cardTypeR4 = EmsAgentFRM220R4.CardType.getCardType(modelId);
			// As above, an unknown FRM220R4 model gives no interfaces.
			if (cardTypeR4 == null) break;
			switch (cardTypeR4)
			{
			case CARD_NMC_R4: // NMC
				// The fan type gives four labels and DDM types give two; any other type adds
				// nothing and ends in null.
				if (type == 10)
				{
					for (int i = 1; i <= 4; i++)
					{
						vtInterface.add(String.valueOf(i));
					}
				}
				else if (isTypeDDM(type))
				{
					for (int i = 1; i <= 2; i++)
						vtInterface.add(String.valueOf(i));
				}
				break;
				
			case CARD_TP:
				for (int i = 1; i <= 4; i++)
				{
					vtInterface.add(String.valueOf(i));
				}
				break;

			default: vtInterface.add("1"); break;
			}
			break;
		}
		
		if (vtInterface.size() == 0) return null;
		else return vtInterface;
	}
	
	/**
	 * Returns "" when no polled agent has this agentDbId. Rack and slot are padded to two digits,
	 * so rack 1, slot 3, side 0 gives the Rack label + ":01 " + the Slot label + ":03 " +
	 * Language.Local. A side outside 0 to 2 leaves sideName null, which string concatenation
	 * prints as "null".
	 */
	public String getLocationName()
	{
		AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
		if (agentNode == null) return "";
		
		boolean isRemoteA = false;
		switch (agentNode.serverAgent.deviceType)
		{
		case 40: // FRM220
			EmsAgentFRM220.CardType.getCardType(modelId);
			break;
		}

		String sideName = null;
		switch (side)
		{
		case 0: sideName = Language.Local; break;
		case 1: sideName = isRemoteA ? Language.RemoteA : Language.Remote; break;
		case 2: sideName = Language.RemoteB; break;
		}
		return Language.Rack + ":" + String.format("%02d", rack)
				+ " " + Language.Slot + ":" + String.format("%02d", slot)
				+ " " + sideName;
	}
	
	/**
	 * Only the four DDM types are touched, and the field itself is rewritten. A reading that
	 * begins with "--" or "None" becomes DATA_EMPTY, and every "+" is stripped, so "+25.3" becomes
	 * "25.3". A second call returns the same string.
	 */
	public String getValue()
	{
		switch (type)
		{
		case TYPE_FIBER_POWER_TX:
		case TYPE_FIBER_POWER_RX:
		case TYPE_FIBER_TEMPERATURE:
		case TYPE_FIBER_BIAS_CURRENT:
			// 以"--"或"None"开头的读数视为无数据
			if (value.startsWith("--") || value.startsWith("None"))
				value = DATA_EMPTY;
			value = value.replace("+", "");
			break;
			
		default: break;
		}
		
		return value;
	}

	/**
	 * Does no normalizing of its own: the localized text replaces only a value that already equals
	 * DATA_EMPTY, for example after getValue has rewritten it; anything else is returned
	 * unchanged.
	 */
	public String getTableValue()
	{
		if (value.equals(DATA_EMPTY))
			return Language.NoData1;

		return value;
	}
}
