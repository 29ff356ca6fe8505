/*
 * Turns raw SNMP variable bindings into display strings chosen by the inherited deviceType, turns
 * user-entered set values back into wire form, tracks connection state and keeps the agent's alarm
 * list in step with the database. translateSnmpValue first applies hard-coded per-device OID
 * prefix lists in a fixed order, MAC then float then Counter64 then blanking, and then the table
 * in hmTranslateOids, with each later match overwriting the value. translateSnmpSetValue reads the
 * same table to reverse the ether-type and port-list formats. rackSlots doubles as the connection
 * flag, and going offline clears the cached interfaces and MIB properties. initAlarm reconciles
 * stored alarms with the default set before filling vtAlarms, and checkAlarmModel later replaces a
 * location's alarms when its model differs.
 */
package com.zaldatro.nms.corba.servant;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.IpHelper;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	/**
	 * Kinds of conversion a table entry in hmTranslateOids can ask for; get and set translation
	 * each act on only some of them.
	 */
	private enum TranslateType {
		COUNTER64, DATEUNSIGNED64, DATEANDTIME, ETHERTYPE, INETADDRESSIPV6, MACADDRESS, PORTLIST
	}
	private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
	private static String oidNumFrm220AMacAddress;
	private static String oidNumFrm220AMacStaticMacAddress;
	private static String oidNumFrm220AMacDynamicMacAddress;
	private static String oidNumPHB200MacAddress;
	private static String oidNumFMUX160MacAddress;
	private static String oidNumIMC1000MMacAddressLocal;
	private static String oidNumIMC1000MMacAddressRemote;
	private static String oidNumIMC100MMacAddressLocal;
	private static String oidNumIMC100MMacAddressRemote;
	private static String oidNumMIB2ifPhysAddress;
	/**
	 * Per-device OID prefixes are stored without a trailing dot, because the matching loops append
	 * "." before calling startsWith.
	 */
	private static Vector<String> vtOidNumI1608MAC;
	private static Vector<String> vtOidNumIGS803MAC;
	private static Vector<String> vtOidNumIPS803MAC;
	private static Vector<String> vtOidNumIGS804MAC;
	private static Vector<String> vtOidNumIGS402MAC;
	private static Vector<String> vtOidNumIGS404MAC;
	private static Vector<String> vtOidNumIGS812MAC;
	private static Vector<String> vtOidNumMSW202MAC;
	private static Vector<String> vtOidNumMSW404MAC;
	private static Vector<String> vtOidNumMSW4424AMAC;
	private static Vector<String> vtOidNumMSW4424CMAC;
	private static Vector<String> vtOidNumITP800MAC;
	private static Vector<String> vtOidNumITP802MAC;
	private static Vector<String> vtOidNumICSG24S4XMAC;
	private static Vector<String> vtOidNumICSG24S2XMAC;
	private static Vector<String> vtOidNumIGS2804MAC;
	private static Vector<String> vtOidNumGSW1005MSMAC;
	private static Vector<String> vtOidNumGSW1005MSFloat;
	private static Vector<String> vtOidNumGSW1005MSCount64;
	private static Vector<String> vtOidNumGSW1005MSAddDel;
	private static Vector<String> vtOidNumGSW3208M2MAC;
	private static Vector<String> vtOidNumGSW3208M2Float;
	private static Vector<String> vtOidNumGSW3208M2Count64;
	private static Vector<String> vtOidNumGSW3208M2AddDel;

	// device type -> kind of translation -> OID prefixes to translate
	private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids;

	/**
	 * Synchronized so callers on different threads can share it; setConnected(false) empties it.
	 */
	private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());
	private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap<String, NMSMibPropImpl>());

	/**
	 * Every matching step reads the raw variable again rather than the current string, so when an
	 * OID matches more than one rule, the last rule applied decides the result.
	 */
	public String translateSnmpValue(SnmpVarBind varBinds) {
		String oid = varBinds.getObjectID().toString();
		String value = varBinds.getVariable().toString();
		// The lists start empty, so for device types the switch does not list, only the
		// hmTranslateOids step can change the value.
		Vector<String> vtMACOIDNum = new Vector<String>();
		Vector<String> vtFloatOIDNum = new Vector<String>();
		Vector<String> vtCount64OIDNum = new Vector<String>();
		Vector<String> vtAddDelOIDNum = new Vector<String>();
		switch (deviceType) {
			case 0:
				vtMACOIDNum.add(NMSAgentImpl.oidNumMIB2ifPhysAddress);
				break;
			case 31:
				// Unlike the other rules, this prefix is matched without an appended ".", and the
				// date conversion happens inside the switch.
				if (oid.startsWith(NMSAgentImpl.oidNumFmux01APlusEntSysInfoSystemDateAndTime)) {
					value = toDateAndTimeString(varBinds.getVariable());
				}
				break;
			case 34:
			case 35:
			case 36:
			case 37:
				vtMACOIDNum.add(NMSAgentImpl.oidNumFMUX160MacAddress);
				break;
			case 41:
				vtMACOIDNum.add(NMSAgentImpl.oidNumFrm220AMacAddress);
				vtMACOIDNum.add(NMSAgentImpl.oidNumFrm220AMacStaticMacAddress);
				vtMACOIDNum.add(NMSAgentImpl.oidNumFrm220AMacDynamicMacAddress);
				break;
			case 46:
				vtMACOIDNum.add(NMSAgentImpl.oidNumPHB200MacAddress);
				break;
			case 48:
			case 49:
				// The shared static vector is used as is rather than copied; the loops below only
				// read it.
				vtMACOIDNum=NMSAgentImpl.vtOidNumMSW202MAC;
				break;
			case 71:
				vtMACOIDNum.add(NMSAgentImpl.oidNumIMC1000MMacAddressLocal);
				vtMACOIDNum.add(NMSAgentImpl.oidNumIMC1000MMacAddressRemote);
				break;
			case 72:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS803MAC;
				break;
			case 73:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS402MAC;
				break;
			case 74:
				vtMACOIDNum.add(NMSAgentImpl.oidNumIMC100MMacAddressLocal);
				vtMACOIDNum.add(NMSAgentImpl.oidNumIMC100MMacAddressRemote);
				break;
			case 75:
			case 76:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS812MAC;
				break;
			case 77:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS404MAC;
				break;
			case 78:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIPS803MAC;
				break;
			case 79:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS804MAC;
				break;
			case 82:
				vtMACOIDNum=NMSAgentImpl.vtOidNumMSW4424CMAC;
				break;
			case 84:
				vtMACOIDNum=NMSAgentImpl.vtOidNumMSW404MAC;
				break;
			case 85:
				vtMACOIDNum=NMSAgentImpl.vtOidNumMSW4424AMAC;
				break;
			case 86:
				vtMACOIDNum=NMSAgentImpl.vtOidNumGSW3208M2MAC;
				vtFloatOIDNum=NMSAgentImpl.vtOidNumGSW3208M2Float;
				vtCount64OIDNum=NMSAgentImpl.vtOidNumGSW3208M2Count64;
				vtAddDelOIDNum=NMSAgentImpl.vtOidNumGSW3208M2AddDel;
				break;
			case 87:
				vtMACOIDNum=NMSAgentImpl.vtOidNumGSW1005MSMAC;
				vtFloatOIDNum=NMSAgentImpl.vtOidNumGSW1005MSFloat;
				vtCount64OIDNum=NMSAgentImpl.vtOidNumGSW1005MSCount64;
				vtAddDelOIDNum=NMSAgentImpl.vtOidNumGSW1005MSAddDel;
				break;
			case 90:
				vtMACOIDNum=NMSAgentImpl.vtOidNumITP800MAC;
				break;
			case 91:
			case 92:
				vtMACOIDNum=NMSAgentImpl.vtOidNumITP802MAC;
				break;
			case 93:
				vtMACOIDNum=NMSAgentImpl.vtOidNumICSG24S4XMAC;
				break;
			case 94:
				vtMACOIDNum=NMSAgentImpl.vtOidNumICSG24S2XMAC;
				break;
			case 95:
				vtMACOIDNum=NMSAgentImpl.vtOidNumIGS2804MAC;
				break;
			case 96:
			case 97:
			case 98:
				vtMACOIDNum=NMSAgentImpl.vtOidNumI1608MAC;
				break;
		}
		for(String macNum:vtMACOIDNum){
			if (oid.startsWith(macNum+".")) {
				value = toMacAddressString(varBinds.getVariable());
				break;
			}
		}
		for(String floatNum:vtFloatOIDNum){
			if(oid.startsWith(floatNum+".")){
				value=toFloatString(varBinds.getVariable());
				break;
			}
		}
		for(String cnt64Num:vtCount64OIDNum){
			if(oid.startsWith(cnt64Num+".")){
				value=toCounter64String(varBinds.getVariable());
				break;
			}
		}
		// An OID in the add/delete list is blanked to an empty string, overriding any earlier MAC,
		// float or Counter64 result.
		for(String addDelNum:vtAddDelOIDNum){
			if(oid.startsWith(addDelNum+".")){
				value="";
				break;
			}
		}
		if (NMSAgentImpl.hmTranslateOids.containsKey(deviceType)) {
			TranslateType type = null;
			HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(deviceType);
			// HashMap key order is unspecified, so if an OID matched prefixes under two types,
			// which type wins would not be fixed.
			for (TranslateType type1 : hmOids.keySet()) {
				for (String oid2 : hmOids.get(type1)) {
					if (oid.startsWith(oid2 + ".")) {
						type = type1;
						break;
					}
				}
				if (type != null)
					break;
			}
			if (type != null) {
				switch (type) {
				case COUNTER64:
					// This parses the current string, not the raw bytes: every "0x" is removed and
					// the rest is read as hex, so "0x1F4" becomes "500". A value that is not hex
					// throws NumberFormatException.
					value = new BigInteger(value.replace("0x", ""), 16) + "";
					break;
				case DATEUNSIGNED64:
					value = toDateUnsigned64String(varBinds.getVariable());
					break;
				case DATEANDTIME:
					value = toDateAndTimeString(varBinds.getVariable());
					break;
				case ETHERTYPE:
					// Decimal to uppercase hex, e.g. "2048" becomes "800"; a value that is not a
					// decimal integer throws.
					value = String.format("%X", Integer.parseInt(value));
					break;
				case INETADDRESSIPV6:
					value = toIp6AddressString(varBinds.getVariable());
					break;
				case MACADDRESS:
					value = toMacAddressString(varBinds.getVariable());
					break;
				case PORTLIST:
					value = toPortListString(varBinds.getVariable());
					break;
				default:
					break;
				}
			}
		}
		return value;
	}

	/**
	 * Returns the input unchanged unless a table entry for this device maps the OID to ETHERTYPE
	 * or PORTLIST.
	 */
	public String translateSnmpSetValue(String oid, String value) {
		String value1 = null;

		if (NMSAgentImpl.hmTranslateOids.containsKey(deviceType)) {
			TranslateType type = null;
			HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(deviceType);
			for (TranslateType type1 : hmOids.keySet()) {
				for (String oid2 : hmOids.get(type1)) {
					if (oid.startsWith(oid2 + ".")) {
						type = type1;
						break;
					}
				}
				if (type != null)
					break;
			}
			if (type != null) {
				switch (type) {
				case ETHERTYPE:
					// Reverses the display form: "800" read as hex gives "2048".
					value1 = Integer.parseInt(value, 16) + "";
					break;
				case PORTLIST:
					value1 = toPortListValue(value);
					break;
				default:
					break;
				}
			}
		}
		return value1 == null ? value : value1;
	}

	/**
	 * The year is the first two bytes big-endian, high byte times 256 plus low byte. The next five
	 * or six bytes are passed as they are to the format from getMibDateAndTimeFormat, with 0
	 * standing in for the eighth field when only seven bytes arrive.
	 */
	private String toDateAndTimeString(SnmpVar snmpVar) {
		int year = 0;
		String dateTime = null;
		byte bytes[] = snmpVar.toBytes();
		// Any length other than 7 or 8 bytes falls back to the library's own string form.
		if (bytes.length != 7 && bytes.length != 8)
			dateTime = snmpVar.toString();
		else {
			year = (((bytes[0] & 0xff) << 8) + (bytes[1] & 0xff));
			dateTime = String.format(getMibDateAndTimeFormat(), year, bytes[2], bytes[3], bytes[4],
					bytes[5], bytes[6], bytes.length == 7 ? 0 : bytes[7]);
		}
		return dateTime;

	}

	private String toDateUnsigned64String(SnmpVar snmpVar) {
		long value = 0;
		byte bytes[] = snmpVar.toBytes();

		for (int i = 0; i < bytes.length; i++) {
			// Little-endian: byte i is worth 256 to the power i, so bytes {0x10, 0x0E} give 0x0E10
			// = 3600 seconds.
			value += ((long) (bytes[i] & 0xff)) << (8 * i);
		}

		// The value is taken as seconds since the epoch and printed in UTC, so 3600 prints as one
		// hour past midnight on the epoch day.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("UTC"));

		return df.format(new Date(value * 1000L));
	}

	/**
	 * Gives lowercase hex pairs joined by colons, e.g. bytes {0x00, 0x1A, 0xFF} become "00:1a:ff".
	 * Empty bytes give "" and a null variable gives null.
	 */
	private String toMacAddressString(SnmpVar snmpVar) {
		if (snmpVar == null)
			return null;
		String macAddr = "";
		byte bytes[] = snmpVar.toBytes();
		for (int i = 0; i < bytes.length; i++) {
			int hex = (bytes[i] & 0xff);
			if (i == 0)
				macAddr += String.format("%02x", hex);
			else
				macAddr += String.format(":%02x", hex);
		}
		return macAddr;
	}

	private String toIp6AddressString(SnmpVar snmpVar) {
		return IpHelper.toAddress(snmpVar.toBytes());
	}

	private String toPortListString(SnmpVar snmpVar) {
		byte[] bytes = snmpVar.toBytes();
		long port = 0;
		// At most eight bytes are used, byte 0 holding ports 0-7 with bit i of the long standing
		// for port i.
		for (int i = 0; i < bytes.length && i < 8; i++) {
			port |= (((long) (bytes[i] & 0xff)) << (i * 8));
		}

		String txt = "";
		boolean bit = false;
		int start = -1, end = -1;
		for (int i = 0; i < 64; i++) {
			// The assignment records whether port i is set; a clear bit or the last bit ends the
			// current run.
			if (bit = (((port >> i) & 1) == 1)) {
				if (start == -1)
					start = i;
				end = i;
			}
			// The i == 63 check closes a run that reaches the top bit, since no later clear bit
			// would end it.
			if (!bit || i == 63) {
				if (start != -1) {
					txt += (txt.length() == 0) ? "" : ",";
					// A single port prints alone, two ports print with a comma, and longer runs
					// print as a range, so bits 1,2,3,5,7,8 give "1-3,5,7,8".
					if (start == end)
						txt += start;
					else if (end == start + 1)
						txt += start + "," + end;
					else
						txt += start + "-" + end;

					start = -1;
					end = -1;
				}
			}
		}

		return txt;
	}

	/**
	 * Inverse of toPortListString: "1-3,5" sets bits 1,2,3,5, so l = 0x2E and the result is
	 * "'2e:0:0:0:0:0:0:0'". Byte 0 comes first, and hex digits are not padded.
	 */
	private String toPortListValue(String value) {
		ArrayList<Integer> lsPorts = new ArrayList<Integer>();
		// An empty input splits to one empty element and parseInt throws. An element with more
		// than one "-" is skipped.
		String[] elements = value.split(",");
		for (String elm : elements) {

			String[] ranges = elm.split("-");
			if (ranges.length == 1)
				lsPorts.add(Integer.parseInt(elm));
			else if (ranges.length == 2) {
				int begin = Integer.parseInt(ranges[0]);
				int end = Integer.parseInt(ranges[1]);
				for (int i = begin; i <= end; i++) {
					lsPorts.add(i);
				}
			}
		}

		long l = 0;
		for (int i : lsPorts) {
			// Java uses only the low six bits of a long shift count, so port 64 would set bit 0.
			l |= (1L << i);
		}

		String txt = "";
		for (int i = 0; i < 8; i++) {
			txt += (i == 0 ? "" : ":") + Long.toHexString((l >> (8 * i)) & 255);
		}
		txt = "'" + txt + "'";

		return txt;
	}

	/**
	 * get Float value from Float Data
	 */
	private String toFloatString(SnmpVar snmpVar){
		// The bytes read as one hex number supply the low 32 bits as IEEE float bits, so 3F 80 00
		// 00 gives "1.0". Empty bytes or more than eight bytes make parseLong throw.
		String hexString=getSnmpHexString(snmpVar);
		if(hexString==null)
			return null;
		Long i = Long.parseLong(hexString, 16);
		Float f = Float.intBitsToFloat(i.intValue());
		return f+"";
	}
	/**
	 * get Counter64 value from Counter64 Data
	 */
	private String toCounter64String(SnmpVar snmpVar){
		String hexString=getSnmpHexString(snmpVar);
		if(hexString==null)
			return null;
		// Eight bytes with the top bit set exceed Long.MAX_VALUE, so parseLong throws
		// NumberFormatException.
		Long i = Long.parseLong(hexString, 16);
		return i+"";
	}
	/**
	 * Concatenates two lowercase hex digits per byte with no separator; a null variable gives
	 * null.
	 */
	private String getSnmpHexString(SnmpVar snmpVar){
		if(snmpVar==null)
			return null;
		String hexString = "";
		byte bytes[] = snmpVar.toBytes();
		for (int i = 0; i < bytes.length; i++) {
			int hex = (bytes[i] & 0xff);
			hexString += String.format("%02x", hex);
		}
		return hexString;
	}
	
	/**
	 * Any nonzero rackSlots counts as connected.
	 */
	public boolean isConnected() {
		if (rackSlots != 0)
			return true;

		return false;
	}

	public void setConnected(boolean connected) {
		if (connected)
			rackSlots = 1;
		else {
			rackSlots = 0;
			// Both caches are emptied so the next connection starts without earlier interface or
			// MIB data.
			hmMibPropsByOidNumber.clear();
			hmInterfaces.clear();
		}
	}

	// alarms part
	// =======================================================================
	private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector<NMSDeviceAlarmImpl>());

	/**
	 * Fills vtAlarms from the database after reconciling it with the defaults. Any failed database
	 * write returns at once, leaving vtAlarms untouched.
	 */
	public void initAlarm() {
		DbDriver dbDriver = ServerFrame.getDbDriver();

		// Check for missing and upadted alarms.
		Vector<NMSDeviceAlarmImpl> vtDbAlarms = dbDriver.getAlarms(dbId);
		if (vtDbAlarms == null)
			return;

		// With no stored alarms, the device-wide defaults are written and then loaded below.
		if (vtDbAlarms.size() == 0) {
			Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = dbDriver.getDefaultAlarms(dbId, deviceType);
			for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
				if (!dbDriver.addDeviceAlarm(alarm))
					return;
			}
		} else {
			// The -1 starting values make the first stored alarm trigger a fetch of defaults; a
			// new fetch happens whenever rack, slot or side differs from the previous alarm.
			int rack = -1, slot = -1, side = -1;
			Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = null;

			for (NMSDeviceAlarm alarm : vtDbAlarms) {
				if(alarm.rack!=rack||alarm.slot!=slot||alarm.side!=side){
					vtDefaultAlarms = null;
					// these device types take the alarm model from the stored alarm
					int modelId=0;
					switch (deviceType) {
						case 34:
						case 35:
						case 36:
						case 37:
						case 40:
						case 41:
						case 42:
						case 45:
						case 47:
						case 80:
						case 81:
						case 83:
							modelId=alarm.modelId;
							break;
						default:
							modelId=deviceType;
							break;
					}
					// Defaults missing from the stored snapshot are added, matching on rack, slot,
					// side, type and idx.
					vtDefaultAlarms = dbDriver.getDefaultAlarms(dbId, deviceType,
							alarm.rack, alarm.slot, alarm.side, modelId);
					for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
						boolean isExisted = false;
						for (NMSDeviceAlarmImpl dbAlarm : vtDbAlarms) {
							if (dfAlarm.rack == dbAlarm.rack && dfAlarm.slot == dbAlarm.slot
									&& dfAlarm.side == dbAlarm.side && dfAlarm.type == dbAlarm.type
									&& dfAlarm.idx == dbAlarm.idx) {
								isExisted = true;
								break;
							}
						}
						if (!isExisted)
							if (!dbDriver.addDeviceAlarm(dfAlarm))
								return;
					}
					rack = alarm.rack;
					slot = alarm.slot;
					side = alarm.side;
				}

				// A stored alarm that has no match among its location's defaults is deleted from
				// the database.
				boolean isExisted = false;
				for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
					if (alarm.rack == dfAlarm.rack && alarm.slot == dfAlarm.slot
							&& alarm.side == dfAlarm.side && alarm.type == dfAlarm.type
							&& alarm.idx == dfAlarm.idx) {
						isExisted = true;
						break;
					}
				}
				if (!isExisted)
					if (!dbDriver.deleteAlarm(alarm.agentId, alarm.rack, alarm.slot, alarm.side,
							alarm.type, alarm.idx))
						return;
			}
		}

		// Reloads after the additions and deletions; getAlarm keeps an alarm already in vtAlarms
		// from being added twice.
		vtDbAlarms = dbDriver.getAlarms(dbId);
		for (NMSDeviceAlarmImpl alarm : vtDbAlarms) {

			if (getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null) {
				vtAlarms.add(alarm);
			}
		}
	}

	/**
	 * Acts only when this instance is the broker's polled agent for dbId; otherwise it returns
	 * true without changes. If the location's first alarm already has model tplId, nothing
	 * changes.
	 */
	public boolean checkAlarmModel(int rack, int slot, int side, int tplId) {
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(dbId);
		if (agent != null && agent.equals(this)) {
			NMSDeviceAlarmImpl[] alarms = getAlarms(rack, slot, side);
			if (alarms.length > 0 && alarms[0].modelId == tplId)
				return true;

			if (alarms.length > 0) {
				boolean isRemoved = false;

				// The lock is held across index-based iteration, which a synchronized list does
				// not guard on its own; i-- keeps the loop on the element shifted into the removed
				// slot.
				synchronized (vtAlarms) {
					for (int i = 0; i < vtAlarms.size(); i++) {
						NMSDeviceAlarm alarm = vtAlarms.get(i);

						boolean isExisted = false;
						// Side 0 removes alarms on every side of the rack and slot.
						if (side == 0) {
							if (alarm.rack == rack && alarm.slot == slot) {
								isExisted = true;
							}
						} else {
							if (alarm.rack == rack && alarm.slot == slot && alarm.side == side)
								isExisted = true;
						}
						if (isExisted) {
							vtAlarms.remove(i);
							isRemoved = true;
							i--;
						}
					}
				}
				if (isRemoved)
					if (!ServerFrame.getDbDriver().deleteAlarm(dbId, rack, slot, side))
						return false;
			}

			// Defaults are added to memory before each database write, so a failed write returns
			// false with that alarm already in vtAlarms.
			Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = getDefaultAlarms(rack, slot, side);
			for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
				if (getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null) {
					vtAlarms.add(alarm);

					if (!ServerFrame.getDbDriver().addDeviceAlarm(alarm))
						return false;
				}
			}
		}

		return true;
	}
}
