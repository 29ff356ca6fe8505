package com.zaldatro.nms.corba.servant;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.IpHelper;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent
{
  private static String oidNumFmux01APlusEntSysInfoSystemDateAndTime;
  private static String oidNumPHB200MacAddress;
  private static String oidNumFMUX160MacAddress;

  private static String oidNumIMC1000MMacAddressLocal;
  private static String oidNumIMC1000MMacAddressRemote;
  private static String oidNumIMC100MMacAddressLocal;
  private static String oidNumIMC100MMacAddressRemote;

  private static String oidNumMIB2ifPhysAddress;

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
  private static final HashMap<Integer, HashMap<TranslateType, ArrayList<String>>> hmTranslateOids;

  private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections.synchronizedMap(new HashMap());
  private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector());

  private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap());
  private Map<String, NMSMibPropImpl> hmMibPropsByOidNumber = Collections.synchronizedMap(new HashMap());
  private Map<String, MibParameter> hmMibParameters = Collections.synchronizedMap(new HashMap());

  public String translateSnmpValue(SnmpVarBind varBinds)
  {
    String oid = varBinds.getObjectID().toString();
    String txt = varBinds.getVariable().toString();

    Vector<String> vtMACOIDNum = new Vector<String>();
    Vector<String> vtFloatOIDNum = new Vector<String>();
    Vector<String> vtCount64OIDNum = new Vector<String>();
    Vector<String> vtAddDelOIDNum = new Vector<String>();

    switch (this.deviceType)
    {
    case 0:
      vtMACOIDNum.add(oidNumMIB2ifPhysAddress);
      break;
    case 34:
    case 35:
    case 36:
    case 37:
      vtMACOIDNum.add(oidNumFMUX160MacAddress);
      break;
    case 46:
      vtMACOIDNum.add(oidNumPHB200MacAddress);
      break;
    case 31:
      if (oid.startsWith(oidNumFmux01APlusEntSysInfoSystemDateAndTime))
        txt = toDateAndTime(varBinds.getVariable()); 
      break;
    case 48:
    case 49:
      vtMACOIDNum = vtOidNumMSW202MAC;
      break;
    case 71:
      vtMACOIDNum.add(oidNumIMC1000MMacAddressLocal);
      vtMACOIDNum.add(oidNumIMC1000MMacAddressRemote);
      break;
    case 72:
      vtMACOIDNum = vtOidNumIGS803MAC;
      break;
    case 73:
      vtMACOIDNum = vtOidNumIGS402MAC;
      break;
    case 74:
      vtMACOIDNum.add(oidNumIMC100MMacAddressLocal);
      vtMACOIDNum.add(oidNumIMC100MMacAddressRemote);
      break;
    case 75:
    case 76:
      vtMACOIDNum = vtOidNumIGS812MAC;
      break;
    case 77:
      vtMACOIDNum = vtOidNumIGS404MAC;
      break;
    case 78:
      vtMACOIDNum = vtOidNumIPS803MAC;
      break;
    case 79:
      vtMACOIDNum = vtOidNumIGS804MAC;
      break;
    case 82:
      vtMACOIDNum = vtOidNumMSW4424CMAC;
      break;
    case 84:
      vtMACOIDNum = vtOidNumMSW404MAC;
      break;
    case 85:
      vtMACOIDNum = vtOidNumMSW4424AMAC;
      break;
    case 86:
      vtMACOIDNum = vtOidNumGSW3208M2MAC;
      vtFloatOIDNum = vtOidNumGSW3208M2Float;
      vtCount64OIDNum = vtOidNumGSW3208M2Count64;
      vtAddDelOIDNum = vtOidNumGSW3208M2AddDel;
      break;
    case 87:
      vtMACOIDNum = vtOidNumGSW1005MSMAC;
      vtFloatOIDNum = vtOidNumGSW1005MSFloat;
      vtCount64OIDNum = vtOidNumGSW1005MSCount64;
      vtAddDelOIDNum = vtOidNumGSW1005MSAddDel;
      break;
    case 90:
      vtMACOIDNum = vtOidNumITP800MAC;
      break;
    case 91:
    case 92:
      vtMACOIDNum = vtOidNumITP802MAC;
      break;
    case 93:
      vtMACOIDNum = vtOidNumICSG24S4XMAC;
      break;
    case 94:
      vtMACOIDNum = vtOidNumICSG24S2XMAC;
      break;
    case 95:
      vtMACOIDNum = vtOidNumIGS2804MAC;
      break;
    case 96:
    case 97:
    case 98:
      vtMACOIDNum = vtOidNumI1608MAC;
      break;
    default:
      break;
    }

    // The converters below run in order and each later match overwrites txt, so an OID listed in
    // several groups ends with the last one's result.
    for (String macNum : vtMACOIDNum)
    {
      // The trailing "." makes the match stop at an arc boundary, so a prefix ending in 1 does not
      // also match OIDs under 10 or 11.
      if (oid.startsWith(macNum + "."))
      {
        txt = toMacAddressString(varBinds.getVariable());

        break;
      }
    }

    for (String floatNum : vtFloatOIDNum)
    {
      if (oid.startsWith(floatNum + "."))
      {
        txt = toFloatString(varBinds.getVariable());

        break;
      }
    }

    for (String cnt64Num : vtCount64OIDNum)
    {
      if (oid.startsWith(cnt64Num + "."))
      {
        txt = toCounter64String(varBinds.getVariable());

        break;
      }
    }

    for (String addDelNum : vtAddDelOIDNum)
    {
      if (oid.startsWith(addDelNum + "."))
      {
        // OIDs in the add/delete group are always shown as an empty string.
        txt = "";

        break;
      }
    }

    // Per-type translations come last and override any result from the vectors above.
    if (hmTranslateOids.containsKey(Integer.valueOf(this.deviceType)))
    {
      NMSAgentImpl.TranslateType type = null;
      HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(Integer.valueOf(this.deviceType));

      for (TranslateType key : hmOids.keySet()) {
        for (String oid2 : hmOids.get(key)) {
          if (oid.startsWith(oid2 + "."))
          {
            type = key;

            break;
          }

        }

        if (type != null) {
          break;
        }
      }
      if (type != null) {
        switch (type)
        {
        case ETHERTYPE:
          // Assumes txt is a decimal integer; example 2048 becomes "800". Non-numeric text throws
          // NumberFormatException.
          txt = String.format("%X", new Object[] { Integer.valueOf(Integer.parseInt(txt)) });

          break;
        case MACADDRESS:
          txt = toMacAddress(varBinds.getVariable());

          break;
        case PORTLIST:
          txt = toPortList(varBinds.getVariable());

          break;
        case VLANLIST:
          txt = toVlanList(varBinds.getVariable());

          break;
        case COUNTER64:
          // Reads the text as hex with or without a 0x prefix; example "0x0100" gives "256".
          // BigInteger keeps values above Long.MAX_VALUE.
          txt = new BigInteger(txt.replace("0x", ""), 16) + "";

          break;
        case DATEANDTIME:
          txt = toDateAndTime(varBinds.getVariable());

          break;
        case DATEUNSIGNED64:
          txt = toDateUnsigned64(varBinds.getVariable());

          break;
        case INETADDRESSIPV6:
          txt = toIp6Address(varBinds.getVariable());

          break;
        case STPBRIDGE:
          txt = toStpBridge(varBinds.getVariable());

          break;
        case OCTER:
          break;
        }
       }
    }

    return txt;
  }

  /**
   * Reverse of translateSnmpValue for a set request; when no rule matches the value is returned
   * unchanged.
   */
  public String translateSnmpSetValue(String oid, String value)
  {
    String val = null;
    if (hmTranslateOids.containsKey(Integer.valueOf(this.deviceType))) {
      NMSAgentImpl.TranslateType type = null;
      HashMap<TranslateType, ArrayList<String>> hmOids = hmTranslateOids.get(Integer.valueOf(this.deviceType));

      for (TranslateType key : hmOids.keySet()) {
        for (String oid2 : hmOids.get(key)) {
          if (oid.startsWith(oid2 + "."))
          {
            type = key;

            break;
          }

        }

        if (type != null) {
          break;
        }
      }
      if (type != null) {
        switch (type)
        {
        case ETHERTYPE:
          // Example "800" becomes "2048", the reverse of the ETHERTYPE display.
          val = Integer.parseInt(value, 16) + "";

          break;
        case MACADDRESS:
          val = toMacAddressValue(value);

          break;
        case PORTLIST:
          val = toPortListValue(value);

          break;
        case VLANLIST:
          val = toVlanListValue(value);

          break;
        case OCTER:
          val = toOcterValue(value);

          break;
        default:
          break;
        }
      }
    }

    return val == null ? value : val;
  }

  private String toStpBridge(SnmpVar snmpVar)
  {
    byte[] bytes = snmpVar.toBytes();

    int priority = 0;
    // The first two bytes are the big-endian bridge priority; bytes 2..7 are the MAC. Example 80
    // 00 then six MAC bytes gives "32768.xx-xx-xx-xx-xx-xx". Needs at least 8 bytes.
    priority = (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF;

    String mac = "";
    for (int i = 2; i <= 7; i++) {
      mac = mac + (i == 2 ? "" : "-") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    return priority + "." + mac;
  }

  private String toDateAndTime(SnmpVar snmpVar)
  {
    String dateTime = null;
    byte[] bytes = snmpVar.toBytes();
    // Takes 7 or 8 octets with a two-byte big-endian year; with 7 octets the last field is shown
    // as 0. Any other length falls back to the raw string.
    if ((bytes.length == 7) || (bytes.length == 8)) {
      int year = ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
      dateTime = String.format(getMibDateAndTimeFormat(), new Object[] { Integer.valueOf(year), Byte.valueOf(bytes[2]), Byte.valueOf(bytes[3]), Byte.valueOf(bytes[4]), Byte.valueOf(bytes[5]), Byte.valueOf(bytes[6]), Byte.valueOf(bytes.length == 7 ? 0 : bytes[7]) });
    }
    else {
      dateTime = snmpVar.toString();
    }
    return dateTime;
  }

  // Seconds value whose two 4-byte halves are each little-endian, shifted by the
  // device's time zone offset in minutes and shown in UTC.
  private String toDateUnsigned64(SnmpVar snmpVar) {
    byte[] b = snmpVar.toBytes();
    long value = 0L;

    for (int i = 0; i < 4; i++) {
      // Builds the seconds value: bytes 0..3 are read least significant first and become the high
      // 32 bits, then bytes 4..7 fill the low 32 bits the same way. Needs at least 8 bytes,
      // otherwise this throws an index exception.
      value |= (b[i] & 0xFFL) << 8 * i;
    }

    value <<= 32;

    for (int i = 4; i < 8; i++) {
      value |= (b[i] & 0xFFL) << 8 * (i - 4);
    }
    int offset = 0;
    try {
      // Offset is in minutes; when the property is missing or not an integer the parse throws and
      // the offset stays 0, so the time is shown unshifted.
      offset = Integer.parseInt(getMibPropertyValue(getMibOidPrefix() + "DaylightSavingConfigGlobalsTimeZoneOffset.0"));
    }
    catch (Exception e) {  }
    Calendar cal = Calendar.getInstance();
    // Example: value 3600 with offset 480 gives (3600 + 28800) * 1000 ms, formatted in UTC as
    // 1970-01-01 09:00:00.
    cal.setTimeInMillis((value + offset * 60) * 1000L);

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    df.setTimeZone(TimeZone.getTimeZone("UTC"));

    return df.format(cal.getTime());
  }

  private String toMacAddressString(SnmpVar snmpVar)
  {
    if (snmpVar == null)
      return null;
    String macAddr = "";
    byte[] bytes = snmpVar.toBytes();
    for (int i = 0; i < bytes.length; i++) {
      int hex = bytes[i] & 0xFF;
      if (i == 0)
        macAddr = macAddr + String.format("%02x", new Object[] { Integer.valueOf(hex) });
      else {
        macAddr = macAddr + String.format(":%02x", new Object[] { Integer.valueOf(hex) });
      }
    }
    return macAddr;
  }

  private String toMacAddress(SnmpVar snmpVar)
  {
    byte[] bytes = snmpVar.toBytes();
    String addr = "";
    for (int i = 0; i < bytes.length; i++) {
      addr = addr + (i == 0 ? "" : "-") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    return addr;
  }

  private String toMacAddressValue(String value) {
    return value.replace("-", ":");
  }

  private String toIp6Address(SnmpVar snmpVar) {
    return IpHelper.toAddress(snmpVar.toBytes());
  }

  private String toPortList(SnmpVar snmpVar) {
    return BitHelper.toBitList(snmpVar.toBytes());
  }

  private String toPortListValue(String value) {
    byte[] bytes = BitHelper.bitBytes(value);
    String txt = "";
    for (int i = 0; i < bytes.length; i++) {
      txt = txt + (i == 0 ? "" : ":") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }
    // A single byte is padded with a zero byte, so the result always has at least two bytes, for
    // example "'80:00'".
    if (txt.length() <= 2) {
      txt = txt + ":00";
    }
    return "'" + txt + "'";
  }

  private String toVlanList(SnmpVar snmpVar) {
    return BitHelper.toBitList(snmpVar.toBytes());
  }

  private String toVlanListValue(String value) {
    byte[] bytes = BitHelper.bitBytes(value);
    String txt = "";
    for (int i = 0; i < bytes.length; i++) {
      txt = txt + (i == 0 ? "" : ":") + String.format("%02x", new Object[] { Byte.valueOf(bytes[i]) });
    }

    // pad to 128 bytes
    for (int i = 0; i < 128 - bytes.length; i++)
      txt = txt + (txt.length() == 0 ? "" : ":") + "00";
    return "'" + txt + "'";
  }

  private String toOcterValue(String value) {
    return "'" + value + "'";
  }

  private String toFloatString(SnmpVar snmpVar)
  {
    String hexString = getSnmpHexString(snmpVar);
    if (hexString == null) return null;

    // The hex text is taken as the raw IEEE 754 bits of a 32-bit float; example "3f800000" gives
    // "1.0". Only the low 32 bits are used.
    Long i = Long.valueOf(Long.parseLong(hexString, 16));
    Float f = Float.valueOf(Float.intBitsToFloat(i.intValue()));
    return f + "";
  }

  private String toCounter64String(SnmpVar snmpVar)
  {
    String hexString = getSnmpHexString(snmpVar);
    if (hexString == null) return null;

    // Longer than 16 hex digits or a value above Long.MAX_VALUE throws NumberFormatException.
    Long i = Long.valueOf(Long.parseLong(hexString, 16));
    return i + "";
  }

  private String getSnmpHexString(SnmpVar snmpVar)
  {
    if (snmpVar == null) return null;
    String hexString = "";
    byte[] bytes = snmpVar.toBytes();
    for (int i = 0; i < bytes.length; i++) {
      int hex = bytes[i] & 0xFF;
      hexString = hexString + String.format("%02x", new Object[] { Integer.valueOf(hex) });
    }
    return hexString;
  }

  /**
   * Connected exactly when rackSlots is non-zero.
   */
  public boolean isConnected()
  {
    if (this.rackSlots != 0) {
      return true;
    }
    return false;
  }

  // rackSlots doubles as the connection flag
  public void setConnected(boolean connected)
  {
    if (connected) {
      this.rackSlots = 1;
    }
    else {
      // On disconnect the cached MIB properties, parameters, interfaces and held alarm events are
      // all dropped, so they must be loaded again after a reconnect.
      this.rackSlots = 0;
      this.hmMibPropsByOidNumber.clear();
      this.hmMibParameters.clear();
      this.hmInterfaces.clear();
      this.hmMaintainedAlarmEvents.clear();
    }
  }

  private void initAlarm()
  {
    DbDriver dbDriver = ServerFrame.getDbDriver();

    Vector<NMSDeviceAlarmImpl> vtDbAlarms = dbDriver.getAlarms(this.dbId);
    // A null result means the alarm read failed, so nothing is merged or loaded.
    if (vtDbAlarms == null) {
      return;
    }
    // A device with no stored alarms gets every default alarm for its type inserted.
    if (vtDbAlarms.size() == 0) {
      Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = dbDriver.getDefaultAlarms(this.dbId, this.deviceType);
      for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
        if (!dbDriver.addDeviceAlarm(alarm))
          return;
      }
    }
    else {
      int rack = -1;
      int slot = -1;
      int side = -1;

      Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = null;
      for (NMSDeviceAlarmImpl dbAlarm : vtDbAlarms) {
        // Rows are grouped by rack, slot and side; the defaults for a group are fetched and merged
        // only when the key changes. This relies on getAlarms returning rows of one group next to
        // each other, or the same group is fetched again.
        if ((dbAlarm.rack != rack) || (dbAlarm.slot != slot) || (dbAlarm.side != side)) {
          vtDefaultAlarms = null;
          int modelId = 0;
          switch (this.deviceType)
          {
          case 34:
          case 35:
          case 36:
          case 37:
          case 40:
          case 41:
          case 42:
          case 47:
          case 83:
          case 103:
            // These device types carry a per-slot model, so defaults come from the stored row's
            // model; all others use the device type as the model.
            modelId = dbAlarm.modelId;

            break;
          default:
            modelId = this.deviceType;
            break;
          }

          vtDefaultAlarms = dbDriver.getDefaultAlarms(this.dbId, this.deviceType, dbAlarm.rack, dbAlarm.slot, dbAlarm.side, modelId);

          for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
            boolean isExisted = false;

            for (NMSDeviceAlarmImpl alarm : vtDbAlarms) {
              if ((dfAlarm.rack == alarm.rack) && (dfAlarm.slot == alarm.slot) && (dfAlarm.side == alarm.side) && (dfAlarm.type == alarm.type) && (dfAlarm.idx == alarm.idx)) {
                isExisted = true;

                break;
              }
            }

            // A default alarm missing from the stored rows is inserted. Any failed insert aborts
            // the whole init before vtAlarms is filled.
            if ((!isExisted) && 
              (!dbDriver.addDeviceAlarm(dfAlarm))) {
              return;
            }
          }

          rack = dbAlarm.rack;
          slot = dbAlarm.slot;
          side = dbAlarm.side;
        }

        boolean isExisted = false;

        for (NMSDeviceAlarmImpl dfAlarm : vtDefaultAlarms) {
          if ((dbAlarm.rack == dfAlarm.rack) && (dbAlarm.slot == dfAlarm.slot) && (dbAlarm.side == dfAlarm.side) && (dbAlarm.type == dfAlarm.type) && (dbAlarm.idx == dfAlarm.idx)) {
            isExisted = true;

            break;
          }
        }

        // A stored alarm with no matching default in its group is deleted; identity is rack, slot,
        // side, type and idx.
        if ((!isExisted) && 
          (!dbDriver.deleteAlarm(dbAlarm.agentId, dbAlarm.rack, dbAlarm.slot, dbAlarm.side, dbAlarm.type, dbAlarm.idx))) {
          return;
        }
      }
    }

    // Reloaded after inserts and deletes so the in-memory list matches the database; getAlarm
    // skips entries already held, so a repeated init adds no duplicates.
    vtDbAlarms = dbDriver.getAlarms(this.dbId);
    for (NMSDeviceAlarmImpl dbAlarm : vtDbAlarms) {
      if (getAlarm(dbAlarm.rack, dbAlarm.slot, dbAlarm.side, dbAlarm.type, dbAlarm.idx) == null)
        this.vtAlarms.add(dbAlarm);
    }
  }

  private static enum TranslateType
  {
    COUNTER64, 
    DATEUNSIGNED64, 
    DATEANDTIME, 
    ETHERTYPE, 
    INETADDRESSIPV6, 
    MACADDRESS, 
    OCTER, 
    PORTLIST, 
    STPBRIDGE, 
    VLANLIST;
  }
}
