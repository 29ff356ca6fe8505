/*
 * Describes one performance-monitoring sample (agent, rack, slot, side, card model, parameter
 * type, interface index, value) and supplies static tables that map agent device types and card
 * models to the parameter types and interface labels they report. getTypes and getInterfaceNames
 * pick the type list and port names for a card. getTypeName, getTypePrefixName and the G.821
 * predicates classify a type code. isAddEmptyData compares a stored row's 3-bit type mask and
 * error code with a requested type to decide whether an empty-data placeholder should be shown.
 * The instance getters format location and value text for display, and getValue rewrites the
 * stored value.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NMSPmParameterImpl extends NMSPmParameter {

	/**
	 * RMON traffic counters, split by direction and by fiber or UTP port.
	 */
	public static final int TYPE_FIBER_RMON_IN = 1;
	public static final int TYPE_FIBER_RMON_OUT = 2;
	public static final int TYPE_UTP_RMON_IN = 3;
	public static final int TYPE_UTP_RMON_OUT = 4;
	
	public static final int TYPE_FIBER_OAM_TX = 5;
	public static final int TYPE_FIBER_OAM_RX = 6;
	
	public static final int TYPE_FIBER_POWER_TX = 7;
	public static final int TYPE_FIBER_POWER_RX = 8;
	public static final int TYPE_FIBER_TEMPERATURE = 9;
	public static final int TYPE_FAN_RPM = 10;
	/**
	 * Type codes are not contiguous: 21 and 22 sit apart from their groups, so code must not test
	 * types by numeric range.
	 */
	public static final int TYPE_FIBER_BIAS_CURRENT = 21;
	
	/**
	 * G.821-style error counters, each in a 15-minute and a 24-hour variant; the isTypeG821
	 * predicates below decide membership case by case.
	 */
	public static final int TYPE_PM15MIN_ES = 11;
	public static final int TYPE_PM24HR_ES = 12;
	public static final int TYPE_PM15MIN_SES = 13;
	public static final int TYPE_PM24HR_SES = 14;
	public static final int TYPE_PM15MIN_CV = 15;
	public static final int TYPE_PM24HR_CV = 16;
	public static final int TYPE_PM15MIN_UAS = 17;
	public static final int TYPE_PM24HR_UAS = 18;

	public static final int TYPE_PM15MIN_SN = 19;
	public static final int TYPE_PM24HR_SN = 20;
	public static final int TYPE_PM15MIN_TIME = 22;
	public static final int TYPE_PM15MIN_EFS = 23;
	public static final int TYPE_PM24HR_EFS = 24;
	
	/**
	 * getValue writes this marker into value for DDM readings that report no data, and
	 * getTableValue turns it into localized text.
	 */
	public static final String DATA_EMPTY = "No Data";

	/**
	 * Codes carried in DbDataPmParameter.errCode; isAddEmptyData treats any code other than
	 * ERR_NOERROR as a failed read.
	 */
	public static final int ERR_NOERROR = 0;
	public static final int ERR_DISCONNECT = 1;
	public static final int ERR_TIMEOUT = 2;
	public static final int ERR_DISCARD = 3;
	public static final int ERR_INVALID_OID = 4;
	public static final int ERR_ERROR = 5;
	public static final int ERR_EMPTY_DATA = 6;

	/**
	 * Starts the string fields as empty so getValue, getTableValue and toString can use them
	 * before a value is assigned.
	 */
	public NMSPmParameterImpl() {
		super();
		
		time = "";
		value = "";
		timeStamp = "";
	}

	@Override
	public String toString() {
		// Produces "agentDbId,time,rack:slot:side:modelId:typeName:index:value" with the type
		// shown by its localized name.
		return agentDbId + "," + time + "," + rack + ":" + slot + ":" + side + ":" + modelId + ":" + getTypeName(type)
				+ ":" + index + ":" + value;
	}

	public static String getErrMsg(int errCode) {
		switch (errCode) {
		case ERR_DISCONNECT:
			return "Disconnect";
		case ERR_TIMEOUT:
			return "Timeout";
		case ERR_DISCARD:
			return "Discard";
		case ERR_INVALID_OID:
			return "Invalid OID";
		case ERR_ERROR:
			return "Error";
		case ERR_EMPTY_DATA:
			return "Empty Data";
		// An unknown code falls through to the ERR_NOERROR case, so it reads as "No Error".
		default:
		case ERR_NOERROR:
			return "No Error";
		}
	}

	/**
	 * Returns the parameter types a card reports, chosen first by agent device type and then by
	 * card model; null means the card or agent is not supported. Agent types 100 and 101 delegate
	 * to their agent classes.
	 */
	public static int[] getTypes(int agentType, int mId) {
		switch (agentType) {
		case 40: // FRM220
			// An mId that maps to no card gives null, which is returned before the switch on the
			// enum can run.
			EmsAgent_FRM220.Card cardType = EmsAgent_FRM220.Card.getCardType(mId);
			if (cardType == null) {
				return null;
			}
			switch (cardType) {
			case CARD_NMC://机框
				return new int[] { TYPE_FAN_RPM };
			case CARD_1000EA_1:
				return new int[] {TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
			case CARD_1000EA_2F:
				return new int[] {TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
			case CARD_100AS_1:
			case CARD_1000EAS:
			case CARD_1000EAS_1:
			case CARD_1000EASX:
			case CARD_1000EASX_1:
				return new int[] {TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
			case CARD_1000EAS_2F:
			case CARD_1000EASX_2F:
				return new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE};
			case CARD_100I:
				return new int[] {TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
			case CARD_2R4G_2S:
			case CARD_2R4G_3S:
			case CARD_3R27G_2S:
			case CARD_3R27G_3S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_SXX:
			case CARD_10G_XX:
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
			case CARD_FMC1000MS:
			case CARD_GFOM04:
			case CARD_FXOFXS:
			case CARD_FXOFXS4:
			case CARD_16G_3R:
				return new int[] {TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE};
			default:
				return null;
			}
		case 42:
		case 45:
		case 80:
		case 81:
			// For these agent types the model id alone selects the list: 81 lacks the UTP RMON
			// types that 42, 45 and 80 report.
			switch (mId) {
			case 42:
			case 45:
			case 80:
				return new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX,
						TYPE_FIBER_TEMPERATURE };
			case 81:
				return new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
			default:
				return null;
			}
		case 47:
			switch (mId) {
			case 47:
				return new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX,
						TYPE_FIBER_TEMPERATURE };
			default:
				return null;
			}
		case 83: // FRM220R4
			EmsAgent_FRM220R4.Card cardTypeR4 = EmsAgent_FRM220R4.Card.getCardType(mId);
			if (cardTypeR4 == null) {
				return null;
			}
			switch (cardTypeR4) {
			case CARD_NMC_R4:
				return new int[] { TYPE_FAN_RPM, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE, TYPE_FIBER_BIAS_CURRENT };
			case CARD_TP:
				return new int[] {TYPE_PM15MIN_ES, TYPE_PM15MIN_SES, TYPE_PM15MIN_CV, TYPE_PM15MIN_UAS, TYPE_PM15MIN_EFS,
						TYPE_PM24HR_ES, TYPE_PM24HR_SES, TYPE_PM24HR_CV, TYPE_PM24HR_UAS, TYPE_PM24HR_EFS,
						TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE, TYPE_FIBER_BIAS_CURRENT };
			default:
				return null;
			}
		case 100: // MSW4428X
			return EmsAgent_MSW4428X.getPmTypes();
		case 101: // AR114
			return EmsAgent_IWA_AR114.getPmTypes();
		default:
			return null;
		}
	}

	/**
	 * Types 19, 20 and 22 (SN and TIME) have no case here and come back as Language.Unknown.
	 */
	public static String getTypeName(int type) {
		switch (type) {
		case TYPE_FIBER_RMON_IN:
			return Language.FiberRMONIn;
		case TYPE_FIBER_RMON_OUT:
			return Language.FiberRMONOut;
		case TYPE_UTP_RMON_IN:
			return Language.UTPRMONIn;
		case TYPE_UTP_RMON_OUT:
			return Language.UTPRMONOut;
		case TYPE_FIBER_OAM_TX:
			return Language.FiberOAMTx;
		case TYPE_FIBER_OAM_RX:
			return Language.FiberOAMRx;
		case TYPE_FIBER_POWER_TX:
			return Language.FiberPowerTx;
		case TYPE_FIBER_POWER_RX:
			return Language.FiberPowerRx;
		case TYPE_FIBER_TEMPERATURE:
			return Language.FiberTemperature;
		case TYPE_FIBER_BIAS_CURRENT:
			return Language.FiberBiasCurrent;
		case TYPE_FAN_RPM:
			return Language.FanRPM;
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
		default:
			return Language.Unknown;
		}
	}
	
	public String getTypeName() {
		return getTypeName(type);
	}
	
	/**
	 * Groups a type under a port kind for display; the G.821 counters and DDM readings are all
	 * filed under Fiber.
	 */
	public static String getTypePrefixName(int paramType) {
		switch (paramType) {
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
			default:
				return Language.Unknown;
		}
	}
	
	/**
	 * True for every code outside the two G.821 lists, including unknown codes.
	 */
	public static boolean isTypeNonG821(int paramType) {
		return !isTypeG821(paramType);
	}
	
	public static boolean isTypeG821(int paramType) {
		if (isTypeG821_15Min(paramType) || isTypeG821_24Hr(paramType)) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Unlike getTypeName, this set includes the SN and TIME codes.
	 */
	public static boolean isTypeG821_15Min(int paramType) {
		switch (paramType) {
			case TYPE_PM15MIN_ES:
			case TYPE_PM15MIN_SES: 
			case TYPE_PM15MIN_CV:
			case TYPE_PM15MIN_UAS:
			case TYPE_PM15MIN_SN:
			case TYPE_PM15MIN_TIME:
			case TYPE_PM15MIN_EFS:
				return true;
		}
		return false;
	}
	
	public static boolean isTypeG821_24Hr(int paramType) {
		switch (paramType) {
			case TYPE_PM24HR_ES:
			case TYPE_PM24HR_SES: 
			case TYPE_PM24HR_CV:
			case TYPE_PM24HR_UAS:	
			case TYPE_PM24HR_SN:
			case TYPE_PM24HR_EFS:
				return true;
		}
		return false;
	}

	// 第一位表示24Hr，第二位表示15Min，第三位表示非G.821
	private static String getTypeBinaryString(int paramType) {
		// For TYPE_PM24HR_ES this builds "100"; for TYPE_FIBER_POWER_TX it builds "001". Exactly
		// one bit is set for any code, since the three tests are mutually exclusive.
		String binaryString = isTypeG821_24Hr(paramType) ? "1" : "0";
		binaryString += isTypeG821_15Min(paramType) ? "1" : "0";
		binaryString += isTypeNonG821(paramType) ? "1" : "0";
		return binaryString;
	}
	
	/**
	 * DDM here means optical diagnostics readings: power, temperature and bias current. getValue
	 * cleans values of these types, and getInterfaceNames uses the test for NMC_R4 cards.
	 */
	public static boolean isTypeDDM(int paramType) {
		switch (paramType) {
			case TYPE_FIBER_POWER_TX:
			case TYPE_FIBER_POWER_RX:
			case TYPE_FIBER_TEMPERATURE:
			case TYPE_FIBER_BIAS_CURRENT:
				return true;
			default:
		}
		return false;
	}
	
	// 加前置0，补成digitNum位二进制
	private static String getIntBinaryString(int typeDb, int digitNum) {
		// Pads with leading zeros up to digitNum; a longer result is left as is. For example, 2
		// gives "10" and becomes "010".
		String binaryString = Integer.toBinaryString(typeDb);
		for (;binaryString.length() < digitNum;) {
			binaryString = "0" + binaryString;
		}
		return binaryString;
	}
	
	/**
	 * Returns true only when the stored row failed, the 24-hour gap check allows it, and the row's
	 * type mask shares a set bit with the requested type's mask. Example: dbData.type 3 ("011")
	 * and TYPE_FIBER_POWER_TX ("001") match at position 2, giving true.
	 */
	public static boolean isAddEmptyData(DbDataPmParameter dbData, int paramType, String timeMark) {
		// A successful read never needs a placeholder.
		if (dbData.errCode == ERR_NOERROR) {
			return false;
		}
		
		// For 24-hour types, a placeholder is skipped when the last one shown is less than a day
		// older than this row.
		if (isTypeG821_24Hr(paramType) && !isAddEmptyData_24Hr(dbData.time, timeMark)) {
			return false;
		}
		
		// split("") on a 3-digit string yields 3 elements on Java 8 and later, so the loop starts
		// at 0 and the first bit (24Hr) is compared too.
		String[] dbTypeSp = getIntBinaryString(dbData.type, 3).split("");	// 为与UI类型对比, 得到长度4的数组, 第一位为空
		String[] uiTypeSp = getTypeBinaryString(paramType).split("");
		// Positions are compared pairwise, so the first position where both masks hold "1" decides
		// the result.
		for (int i = 0; i < uiTypeSp.length; ++i) {
			if (dbTypeSp[i].equals("1") && uiTypeSp[i].equals("1")) {
				return true;
			}
		}
		return false;
	}
	
	// 24Hr类型数据, 与上次给用户显示这种类型的时间间隔小于1D的, 则不添加空数据
	private static boolean isAddEmptyData_24Hr(String timeDb, String timeMark) {
		// With no earlier mark there is nothing to compare against, so a placeholder is allowed.
		if (timeMark == null) {
			return true;
		}
		// A new formatter is made on each call; both strings must match this pattern or the method
		// falls back to true.
		SimpleDateFormat dateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dateDb, dateMark;
		try {
			dateDb = dateFormate.parse(timeDb);
			dateMark = dateFormate.parse(timeMark);
		} catch (ParseException e) {
			return true;
		}
		
		// The gap must be at least 86,400,000 ms. A row exactly one day after the mark gives true,
		// and one 23 hours after it gives false.
		if ((dateDb.getTime() - dateMark.getTime()) >= 24 * 60 * 60 * 1000) {
			return true;
		}
		return false;
	}
	
	/**
	 * Only agent type 83 with model 1049 reports fiber interfaces here (4); every other
	 * combination gives 0.
	 */
	public static int getInterfaceNumFiber(int agentType, int mId) {
		switch (agentType) {
		case 83:
			switch (mId) {
			case 1049:
				return 4;
			default:
				return 0;
			}
		default:
			return 0;
		}
	}

	/**
	 * Builds the interface labels for a card and type, in display order. An empty list is returned
	 * as null, while agent type 100 returns its agent's list directly.
	 */
	public static Vector<String> getInterfaceNames(AgentNode agentNode, int mId, int type) {
		Vector<String> vtInterface = new Vector<String>();

		switch (agentNode.serverAgent.deviceType) {
		case 40: // FRM220
			EmsAgent_FRM220.Card card = EmsAgent_FRM220.Card.getCardType(mId);
			// As in getTypes, an unknown mId gives a null card and no interfaces.
			if (card == null) {
				break;
			}
			switch (card) {
			case CARD_NMC:
				if (type == TYPE_FAN_RPM) {
					// The cast assumes agent type 40 nodes are AgentFRM220. An 8-slot chassis
					// lists four fans (1a to 2b), a 20-slot chassis lists two, and any other size
					// lists one.
					int chassisSlotNum = ((AgentFRM220)agentNode).getChassisSlotNum();
					if (chassisSlotNum == 8) {
						vtInterface.add("1a");
						vtInterface.add("1b");
						vtInterface.add("2a");
						vtInterface.add("2b");
					} else if (chassisSlotNum == 20) {
						for (int i = 1; i <= 2; ++i) {
							vtInterface.add(i + "");
						}
					} else {
						vtInterface.add("1");
					}
				}
				break;
			case CARD_2R4G_2S:
			case CARD_3R27G_2S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
				// i is 1 or 2 here, so this yields exactly "Line" and "Client".
				for (int i = 1; i <= 2; ++i) {
					vtInterface.add(i == 1 ? "Line" : "Client");
				}
				break;
			case CARD_2R4G_3S:
			case CARD_3R27G_3S:
			case CARD_10G_SXX:
				for (int i = 1; i <= 3; ++i) {
					vtInterface.add(i == 1 ? "Line" : (i == 2 ? "Pri" : "Sec"));
				}
				break;
			case CARD_16G_3R:
				for (int i = 1; i <= 4; ++i) {
					vtInterface.add(i + "");
				}
				break;
			case CARD_1000EA_2F:
			case CARD_1000EAS_2F:
			case CARD_1000EASX_2F:
			case CARD_GFOM04:
				for (int i = 1; i <= 2; ++i) {
					vtInterface.add(i + "");
				}
				break;
			case CARD_1000EASX:
			case CARD_1000EAS:
				int addIndex = 0;
				// UTP ports are numbered after the two fiber ports, so UTP types get "3","4" and
				// other types get "1","2".
				if (type == TYPE_UTP_RMON_IN || type == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				
				for (int i = 1; i <= 2; ++i) {
					vtInterface.add((i + addIndex) + "");
				}		
				break;
			default:
				vtInterface.add("1");
				break;
			}
			break;
		case 42:
		case 45:
		case 80:
		case 81:
			switch (mId) {
			case 42:
			case 81:
				int addIndex = 0;
				if (type == TYPE_UTP_RMON_IN || type == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				
				for (int i = 1; i <= 2; ++i) {
					vtInterface.add((i + addIndex) + "");
				}
				break;
			default:
				vtInterface.add("1");
				break;
			}
			break;
		case 47:
			// A model id other than 47 adds nothing, so the method returns null.
			switch (mId) {
			case 47:
				int addIndex = 0;
				if (type == TYPE_UTP_RMON_IN || type == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				
				for (int i = 1; i <= 2; ++i) {
					vtInterface.add((i + addIndex) + "");
				}
				break;
			}
			break;
		case 83: // FRM220R4
			EmsAgent_FRM220R4.Card cardR4 = EmsAgent_FRM220R4.Card.getCardType(mId);
			// Unlike the FRM220 branch, there is no null check before this switch.
			switch (cardR4) {
			case CARD_NMC_R4:
				// 风扇
				if (type == TYPE_FAN_RPM) {
					for (int i = 1; i <= 4; ++i) {
						vtInterface.add(i + "");
					}
					// DDM
				} else if (isTypeDDM(type)) {
					for (int i = 1; i <= 2; ++i) {
						vtInterface.add(i + "");
					}
				}
				break;
			case CARD_TP:
				for (int i = 1; i <= 4; ++i) {
					// Labels for indexes 1 to 4 come from the agent class rather than being
					// written here.
					vtInterface.add(EmsAgent_FRM220R4.getLineClientName(i));
				}
				break;
			default:
				vtInterface.add("1");
				break;
			}
			break;
		case 100: // MSW4428X
			return EmsAgent_MSW4428X.getPmInterfaceNames(type);
		default:
			break;
		}

		return vtInterface.size() == 0 ? null : vtInterface;
	}

	/**
	 * Returns an empty string when the agent is not currently polled. Otherwise rack and slot are
	 * zero-padded to two digits (rack 3 gives "03") and a side label is added.
	 */
	public String getLocationName() {
		AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
		if (agentNode == null) {
			return "";
		}
		
		// isRemoteA is never set to true in this method, so side 1 always shows Language.Remote.
		boolean isRemoteA = false;
		switch (agentNode.serverAgent.deviceType) {
		case 40:	
			EmsAgent_FRM220.Card.getCardType(modelId);
			break;
		default:
		}
		
		String sideName = null;
		// A side outside 0 to 2 leaves sideName null, and string concatenation then prints it as
		// "null".
		switch (side) {
		case 0:
			sideName = Language.Local;
			break;
		case 1:
			sideName = isRemoteA ? Language.RemoteA : Language.Remote;
			break;
		case 2:
			sideName = Language.RemoteB;
			break;
		default:
			break;
		}
		return Language.Rack + ":" + String.format("%02d", rack) + " " + Language.Slot + ":"
				+ String.format("%02d", slot) + " " + sideName;
	}
	
	/**
	 * For DDM types this rewrites the value field as well as returning it: values starting with
	 * "--" or "None" become DATA_EMPTY, and otherwise plus signs are removed, so "+23.5" becomes
	 * "23.5". Other types are returned unchanged.
	 */
	public String getValue() {
		switch (type) {
		case TYPE_FIBER_POWER_TX:
		case TYPE_FIBER_POWER_RX:
		case TYPE_FIBER_TEMPERATURE:
		case TYPE_FIBER_BIAS_CURRENT:
			if (value.startsWith("--") || value.startsWith("None")) {
				value = DATA_EMPTY;
			} else {
				value = value.replace("+", "");
			}
			break;
		default:
		}
		return value;
	}

	public String getTableValue() {
		// Only matches once getValue, or whatever sets value, has stored the DATA_EMPTY marker.
		if (value.equals(DATA_EMPTY)) {
			return Language.NoData1;
		}
		return value;
	}
}
