/*
 * Describes one performance-monitoring sample (agent, time, rack, slot, side, model, parameter
 * type, index, value) and maps device types and card models to the parameter types and interface
 * labels they report. getTypes and getInterfaceNames both branch first on the device type. For
 * type 40 they then branch on the card type that EmsAgentFRM220.CardType.getCardType resolves from
 * modelId, and for the other types on modelId itself. Type codes feed getTypeName and
 * getTypePrefixName for localized labels. getValue rewrites the stored value in place, and
 * getTableValue only recognises the EMPTY_DATA marker after getValue has run.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;

import java.util.Vector;

public class NMSPmParameterImpl extends NMSPmParameter {

	/**
	 * Parameter type codes 1 to 10 are used in the getTypes arrays and in the label lookups, and
	 * any other code maps to Language.Unknown.
	 */
	public static final int TYPE_FIBER_RMON_IN 			= 1;
	public static final int TYPE_FIBER_RMON_OUT 		= 2;
	public static final int TYPE_UTP_RMON_IN 			= 3;
	public static final int TYPE_UTP_RMON_OUT 			= 4;
	
	public static final int TYPE_FIBER_OAM_TX 			= 5;
	public static final int TYPE_FIBER_OAM_RX 			= 6;
	public static final int TYPE_FIBER_POWER_TX 			= 7;
	public static final int TYPE_FIBER_POWER_RX 			= 8;
	public static final int TYPE_FIBER_TEMPERATURE 		= 9;
	public static final int TYPE_FAN_RPM	 				= 10;
	
	/**
	 * getValue writes this marker into value for a power or temperature reading that starts with
	 * "--", and getTableValue compares against it.
	 */
	public static final String EMPTY_DATA 	= "No Data";
	
	/**
	 * Starting time and value as empty strings lets getValue and getTableValue call methods on
	 * value for a fresh instance without a null check.
	 */
	public NMSPmParameterImpl() {
		time = "";
		value = "";
	}
	
	/**
	 * Produces agentDbId,time,rack:slot:side:modelId:label:index:value, where the label comes from
	 * getTypeName, so type 7 shows Language.FiberPowerTx rather than 7.
	 */
	public String toString() {
		return new StringBuilder().append(agentDbId)
											.append(",").append(time)
											.append(",").append(rack)
											.append(":").append(slot)
											.append(":").append(side)
											.append(":").append(modelId)
											.append(":").append(getTypeName(type))
											.append(":").append(index)
											.append(":").append(value)
											.toString();
	}

	/**
	 * Returns null rather than an empty array when the device type is unlisted, getCardType
	 * returns null, or the card or model has no case, so callers must check for null.
	 */
	public static int[] getTypes(int deviceType, int modelId) {
		int[] types = null;
		switch (deviceType) {
		case 40:
			EmsAgentFRM220.CardType cardType = EmsAgentFRM220.CardType.getCardType(modelId);
			if (cardType == null) {
				break;
			}
			switch (cardType) {
			case CARD_NMC:
				types = new int[] { TYPE_FAN_RPM };
				break;
			case CARD_16G_3R:
			case CARD_2R4G_2S:
			case CARD_2R4G_3S:
			case CARD_3R27G_2S:
			case CARD_3R27G_3S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
			case CARD_10G_SXX:
				types = new int[] { TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case CARD_1000EAS:
			case CARD_1000EAS_1:
			case CARD_1000EASX:
			case CARD_1000EASX_1:
			case CARD_100AS_1:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT, 
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case CARD_1000EA_1:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT, 
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
				break;
			case CARD_1000EA_2F:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX };
				break;
			case CARD_1000EAS_2F:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case CARD_1000EASX_2F:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT,
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case CARD_100I:
				types = new int[] { TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case CARD_FXOFXS:
			case CARD_FXOFXS4:
			case CARD_GFOM04:
			case CARD_100M:
			case CARD_100MS:
			case CARD_1000M:
			case CARD_1000MS:
				types = new int[] { TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			default:
				break;
			}
			break;
		case 42:
		case 45:
		case 80:
		case 81:
			// Device types 42, 45, 80 and 81 are matched against the same numbers as model ids, so
			// device 45 with model 81 yields the seven-type list without UTP, while model 45 under
			// device 42 yields all nine.
			switch (modelId) {
			case 42:
			case 45:
			case 80:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT, 
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			case 81:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, 
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			default:
				break;
			}
			break;
		case 47:
			switch (modelId) {
			case 47:
				types = new int[] { TYPE_FIBER_RMON_IN, TYPE_FIBER_RMON_OUT, TYPE_UTP_RMON_IN, TYPE_UTP_RMON_OUT, 
						TYPE_FIBER_OAM_TX, TYPE_FIBER_OAM_RX, TYPE_FIBER_POWER_TX, TYPE_FIBER_POWER_RX, TYPE_FIBER_TEMPERATURE };
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		
		return types;
	}
	
	/**
	 * Gives the localized label for a type code, falling back to Language.Unknown for codes
	 * outside 1 to 10.
	 */
	public static String getTypeName(int parameter) {
		switch (parameter) {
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
			
		case TYPE_FAN_RPM:
			return Language.FanRPM;

		default:
			break;
		}
		
		return Language.Unknown;
	}
	
	public String getTypeName() {
		return NMSPmParameterImpl.getTypeName(type);
	}
	
	/**
	 * Groups codes by medium: 1, 2 and 5 to 9 are fiber, 3 and 4 are UTP, 10 is fan, and the rest
	 * are unknown.
	 */
	public static String getTypePrefixName(int parameter) {
		switch (parameter) {
		case TYPE_FIBER_RMON_IN:
		case TYPE_FIBER_RMON_OUT:
		case TYPE_FIBER_OAM_TX:
		case TYPE_FIBER_OAM_RX:
		case TYPE_FIBER_POWER_TX:
		case TYPE_FIBER_POWER_RX:
		case TYPE_FIBER_TEMPERATURE:
			return Language.Fiber;

		case TYPE_UTP_RMON_IN:
		case TYPE_UTP_RMON_OUT:
			return Language.UTP;

		case TYPE_FAN_RPM:
			return Language.Fan;
			
		default:
			break;
		}
		
		return Language.Unknown;
	}
	
	/**
	 * agentNode is dereferenced without a check, so it must be non-null, and for an NMC card it
	 * must be an AgentFRM220 because of the cast below.
	 */
	public static Vector<String> getInterfaceNames(AgentNode agentNode, int modelId, int parameter) {
		Vector<String> vtInterface = new Vector<String>();
		
		int deviceType = agentNode.serverAgent.deviceType;
		switch (deviceType) {
		case 40:
			EmsAgentFRM220.CardType cardType = EmsAgentFRM220.CardType.getCardType(modelId);
			// As in getTypes, a modelId that getCardType does not recognise gives no interfaces.
			if (cardType == null) {
				break;
			}
			switch (cardType) {
			case CARD_NMC:
				// An NMC card only reports fan interfaces, so any other parameter, or a chassis
				// slot count other than 4 or 20, leaves the vector empty and the method returns
				// null.
				if (parameter == TYPE_FAN_RPM) {
					int slotNum = ((AgentFRM220)agentNode).getChassisSlot();
					if (slotNum == 4) {
						vtInterface.add("1a");
						vtInterface.add("1b");
						vtInterface.add("2a");
						vtInterface.add("2b");
					}
					else if (slotNum == 20) {
						for (int i = 1; i <= 2; i++) {
							vtInterface.add(new StringBuilder().append(i).toString());
						}
					}
				}
				break;
			case CARD_1000EA_2F:
			case CARD_1000EAS_2F:
			case CARD_1000EASX_2F:
			case CARD_GFOM04:
				for (int i = 1; i <= 2; i++) {
					vtInterface.add(new StringBuilder().append(i).toString());
				}
				break;
			case CARD_1000EAS:
			case CARD_1000EASX:
				// UTP ports are numbered after the two fiber ports: UTP RMON gets addIndex 2 and
				// yields "3" and "4", and every other parameter yields "1" and "2".
				int addIndex = 0;
				if (parameter == TYPE_UTP_RMON_IN
						|| parameter == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				for (int i = 1; i <= 2; i++) {
					vtInterface.add(new StringBuilder().append(i + addIndex).toString());
				}
				break;
			case CARD_16G_3R:
				for (int i = 1; i <= 4; i++) {
					vtInterface.add(new StringBuilder().append(i).toString());
				}
				break;
			case CARD_2R4G_2S:
			case CARD_3R27G_2S:
			case CARD_3R10G_SS:
			case CARD_10G_SX:
			case CARD_10G_XX:
				for (int i = 1; i <= 2; i++) {
					// Cards with two optical sides label the first interface "Line" and the second
					// "Client".
					vtInterface.add(i == 1 ? "Line" : "Client");
				}
				break;
			case CARD_2R4G_3S:
			case CARD_3R27G_3S:
			case CARD_10G_SXX:
				for (int i = 1; i <= 3; i++) {
					// Three-sided cards yield "Line", "Pri" and "Sec" in that order.
					vtInterface.add(i == 1 ? "Line" : (i == 2 ? "Pri" : "Sec"));
				}
				break;
			default:
				// Every other recognised card, such as CARD_100I or CARD_100M, gets the single
				// interface "1" whatever the parameter.
				vtInterface.add("1");
				break;
			}
			break;
		case 42:
		case 45:
		case 80:
		case 81:
			switch (modelId) {
			case 42:
			case 81:
				int addIndex = 0;
				if (parameter == TYPE_UTP_RMON_IN
						|| parameter == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				for (int i = 1; i <= 2; i++) {
					vtInterface.add(new StringBuilder().append(i + addIndex).toString());
				}
				break;
			default:
				// Models 45 and 80, and any other model under these device types, get the single
				// interface "1".
				vtInterface.add("1");
				break;
			}
			break;
		case 47:
			switch (modelId) {
			case 47:
				int addIndex = 0;
				if (parameter == TYPE_UTP_RMON_IN
						|| parameter == TYPE_UTP_RMON_OUT) {
					addIndex = 2;
				}
				for (int i = 1; i <= 2; i++) {
					vtInterface.add(new StringBuilder().append(i + addIndex).toString());
				}
				break;
			default:
				// Device type 47 with any model other than 47 adds nothing, so the method returns
				// null.
				break;
			}
			break;
		default:
			break;
		}

		// An empty result becomes null, so callers treat null as "no interfaces" just as with
		// getTypes.
		return vtInterface.size() == 0 ? null : vtInterface;
	}
	
	/**
	 * Returns an empty string when no polled agent matches agentDbId. Otherwise rack 1, slot 3,
	 * side 0 gives the Rack label, ":01 ", the Slot label, ":03 ", then the Local label.
	 */
	public String getLocationName() {
		AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
		if (agentNode == null) {
			return "";
		}

		boolean isRemoteA = false;
		
		int deviceType = agentNode.serverAgent.deviceType;
		switch (deviceType) {
		case 40:
			EmsAgentFRM220.CardType cardType = EmsAgentFRM220.CardType.getCardType(modelId);
			break;
		default:
			break;
		}
		
		String sideName = null;
		// Sides 0, 1 and 2 map to local, remote and remote B. Any other side leaves sideName null,
		// and StringBuilder appends it as "null".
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
		
		return new StringBuilder().append(Language.Rack)
				.append(":").append(String.format("%02d", rack)).append(" ")
				.append(Language.Slot)
				.append(":").append(String.format("%02d", slot)).append(" ")
				.append(sideName)
				.toString();
	}
	
	/**
	 * Power and temperature values are rewritten in place: a leading "--" becomes EMPTY_DATA, and
	 * otherwise every "+" is removed, so "+23.5" becomes "23.5". Calling it again leaves the
	 * result unchanged because EMPTY_DATA has neither prefix nor "+".
	 */
	public String getValue() {
		switch (type) {
		case TYPE_FIBER_POWER_TX:
		case TYPE_FIBER_POWER_RX:
		case TYPE_FIBER_TEMPERATURE:
			if (value.startsWith("--")) {
				value = EMPTY_DATA;
			}
			else {
				value = value.replace("+", "");
			}
			break;
		default:
			break;
		}
		return value;
	}
	
	/**
	 * value equals EMPTY_DATA only after getValue has replaced a "--" reading, so calling this
	 * first returns the raw "--" text instead of Language.NoData1.
	 */
	public String getTableValue() {
		if (value.equals(EMPTY_DATA)) {
			return Language.NoData1;
		}
		else {
			return value;
		}
	}
}
