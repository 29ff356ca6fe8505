/*
 * Device agent that turns polled MIB values into alarm events and inventory rows. Port counts come
 * from deviceType through getInterfaceNumUTP and getInterfaceNumFiber, and checkSeverityAlarmEvent
 * uses them to walk power, fault, port link, ring, PoE and SFP readings, giving fiber ports MIB
 * indices after the UTP ports. getCardOidPrefix supplies an OID prefix for some device types,
 * which getCardActive, getHWVer and getFWVer use to choose version OIDs. getInventory emits a row
 * only when getCardActive finds non-empty version text.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_IGS803 extends NMSAgentImpl {

  /**
   * Shared by every instance of this exact class; subclasses pass their own maps to the
   * four-argument constructor so their templates stay apart.
   */
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
  private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

  /**
   * MIB name is the name for device-type code 72 with any slash dropped, plus _NJ when
   * Version.isNJ() is true; this class's own static maps go to initMibTemplate.
   */
  public EmsAgent_IGS803(DbData.DbDataAgent dataAgent) {
    super(
        dataAgent,
        getDeviceTypeName(72).replace("/", "")
            + (Version.isNJ() ? "_NJ" : ""));
    initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
  }

  /**
   * For subclasses, which supply their own static maps and MIB name, so their overridden lookups
   * see only those maps.
   */
  public EmsAgent_IGS803(DbData.DbDataAgent dataAgent,
      HashMap<String, NMSMibPropImpl> hmByOidNum,
      HashMap<String, NMSMibPropImpl> hmByOidName, String mibFile) {
    super(dataAgent, mibFile);
    initMibTemplate(hmByOidNum, hmByOidName);
  }

  /**
   * Builds from an existing agent without calling initMibTemplate.
   */
  public EmsAgent_IGS803(NMSAgentImpl agent) {
    super(agent);
  }

  @Override
  public boolean isFunctionParameterBackup() {
    return true;
  }

  @Override
  public boolean isFunctionTopologyNetworkLink() {
    return true;
  }

  /**
   * Fiber port count per device-type code; unlisted codes give 0, so the fiber loops in
   * checkSeverityAlarmEvent do nothing for them.
   */
  public int getInterfaceNumFiber() {
    int rt = 0;
    switch (deviceType) {
    case 48:
    case 73:
    case 86:
    case 92:
      rt = 2;
      break;
    case 49:
    case 72:
    case 78:
      rt = 3;
      break;
    case 76:
    case 77:
      rt = 4;
      break;
    case 79:
    case 84:
      rt = 4;
      break;
    case 75:
      rt = 12;
      break;
    case 87:
      rt = 1;
      break;
    case 85:
      rt = 28;
      break;
    }
    return rt;
  }

  /**
   * UTP port count per device-type code, 0 when unlisted. UTP ports take MIB indices 1..n and
   * fiber ports follow: code 72 has 8 UTP and 3 fiber ports, so its first fiber port is index 9.
   */
  public int getInterfaceNumUTP() {
    int rt = 0;
    switch (deviceType) {
    case 48:
      rt = 3;
      break;
    case 49:
      rt = 2;
      break;
    case 73:
    case 77:
    case 84:
      rt = 4;
      break;
    case 87:
      rt = 5;
      break;
    case 72:
    case 75:
    case 78:
    case 79:
    case 86:
    case 90:
    case 92:
      rt = 8;
      break;
    case 76:
      rt = 16;
      break;
    case 91:
      rt = 10;
      break;
    }
    return rt;
  }

  @Override
  public NMSMibPropImpl getMibTemplate(String oidNumber) {
    return hmTemplateMibPropsByOidNumber.get(oidNumber);
  }

  @Override
  public NMSMibPropImpl getMibTemplateByName(String oidName) {
    return hmTemplateMibPropsByOidName.get(oidName);
  }

  @Override
  public NMSMibPropImpl[] getMibTemplates() {
    return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
  }

  /**
   * True only for codes 72, 73 and 77 whose iModelType.0 contains one of the listed substrings;
   * any other code returns false whatever the model text.
   */
  public boolean isPlus() {
    boolean rt = false;
    String model = getMibPropertyValue("iModelType.0");
    switch (deviceType) {
    case 72:
      if (model.contains("plus") || model.contains("8xFE") || model.contains("8xGbE")) {
        rt = true;
      }
      break;
    case 73:
    case 77:
      if (model.contains("plus") || model.contains("4xFE") || model.contains("4xGbE")) {
        rt = true;
      }
      break;
    }
    return rt;
  }

  public String getCardOidSuffix() {
    return getCardOidSuffix(null);
  }

  /**
   * Always empty, with or without a node.
   */
  public String getCardOidSuffix(AgentNode agentNode) {
    return "";
  }

  public String getCardOidPrefix() {
    return getCardOidPrefix(null);
  }

  /**
   * With a node, the node's server agent device type is used instead of this agent's. Codes 86 and
   * 87 get ctc when Version.isCTCU() or Version.isCHT() is true and cpe otherwise; all other codes
   * get an empty prefix, so their OIDs are used as written.
   */
  public String getCardOidPrefix(AgentNode agentNode) {
    String rt = "";
    int typeDvc;
    if (agentNode == null) {
      typeDvc = deviceType;
    } else {
      typeDvc = agentNode.serverAgent.deviceType;
    }

    switch (typeDvc) {
    case 86:
    case 87:
      rt = Version.isCTCU() || Version.isCHT() ? "ctc" : "cpe";
      break;
    }
    return rt;
  }

  public boolean getCardActive() {
    return getCardActive(null);
  }

  /**
   * A card counts as active when the chosen version OID reads non-null and non-empty. Codes 86 and
   * 87 read the prefixed SoftWareVersion.0 (e.g. cpeSoftWareVersion.0), 82 reads sysDescr.0 and
   * the rest read iHardWareVersion.0; the value comes from the node when one is given, else from
   * this agent.
   */
  public boolean getCardActive(AgentNode agentNode) {
    boolean rt = false;
    String txt = "";
    String hwOid;
    int typeDvc;
    if (agentNode == null) {
      typeDvc = deviceType;
    } else {
      typeDvc = agentNode.serverAgent.deviceType;
    }

    switch (typeDvc) {
    // use Software version
    case 86:
    case 87:
      hwOid = getCardOidPrefix(agentNode) + "SoftWareVersion.0";
      break;
    case 82:
      hwOid = "sysDescr.0";
      break;
    // use Hardware version
    default:
      hwOid = "iHardWareVersion.0";
      break;
    }

    txt = agentNode == null ? getMibPropertyValue(hwOid) : agentNode
        .getMibPropertyValue(hwOid);

    if (txt != null && !txt.equals("")) {
      rt = true;
    }

    return rt;
  }

  public int getCardLocalLinkNum() {
    return getCardLocalLinkNum(null);
  }

  public int getCardLocalLinkNum(AgentNode agentNode) {
    return 1;
  }

  @Override
  protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
    int utpNum = getInterfaceNumUTP();
    int fiberNum = getInterfaceNumFiber();
    // Power supply count is 3 for code 78 and 2 for all others.
    int powerNum = (deviceType == 78) ? 3 : 2;
    String location = "[" + Language.AlarmLocationDevice.id + "]";
    int rack = 0;
    int slot = 0;
    int side = 0;

    // power
    for (int idx = 1; idx <= powerNum; idx++) {
      NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, idx);
      if (alarm.isEnable) {
        // Pairs a MIB name such as iPower2Status with the value off for addAlarmEvent.
        String[][] condition = { { "iPower" + idx + "Status", "off" } };
        addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
            location, Language.AlarmMsg121, idx);
      }
    }

    // alarm fault
    NMSDeviceAlarmImpl alarmFault = getAlarm(rack, slot, side, 4,
        1);
    if (alarmFault.isEnable) {
      String[][] condition = { { "iFaultAlarmStatus", "on" } };
      addAlarmEvent(vtAlarmEvents, condition, alarmFault.getServerityObject(),
          location, Language.AlarmMsg126);
    }

    // utp interface
    for (int idx = 1; idx <= utpNum; idx++) {
      // A port raises a link alarm only if its speed mode is not disabled and its current speed
      // reads linkDown.
      boolean isEnabled = isMibNotInCondition(
          "iPortSpeedMode." + idx, "disabled");
      boolean isLinkDown = isMibInCondition(
          "iPortSpeedCurrent." + idx, "linkDown");
      if (isEnabled && isLinkDown) {
        NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side,
            2, idx);
        if (alarm.isEnable) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
              Language.AlarmMsg122, idx);
        }
      }
      // Interface state is recorded for every port, alarm or not, with 1 passed for UTP and 2 for
      // fiber.
      setInterface(rack, slot, side, deviceType, 1, idx, isLinkDown);
    }

    // fiber interface
    for (int idx = 1; idx <= fiberNum; idx++) {
      // Fiber MIB index follows the UTP ports: code 77 has 4 UTP ports, so fiber idx 1 reads
      // iPortSpeedMode.5.
      int index = idx + utpNum;
      boolean isEnabled = isMibNotInCondition(
          "iPortSpeedMode." + index, "disabled");
      boolean isLinkDown = isMibInCondition(
          "iPortSpeedCurrent." + index, "linkDown");
      if (isEnabled && isLinkDown) {
        NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side,
            3, idx);
        if (alarm.isEnable) {
          // The reported port number is the fiber-local idx only for code 72 without isPlus();
          // otherwise it is the MIB index, e.g. 9 instead of 1 for the first fiber port.
          boolean isIGS803 = (deviceType == 72 && !isPlus());
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
              Language.AlarmMsg123, isIGS803 ? idx : index);
        }
      }
      // Fiber state is stored under the fiber-local idx, not the MIB index.
      setInterface(rack, slot, side, deviceType, 2, idx, isLinkDown);
    }

    // alarm ring status
    String ringPrefix = "u";
    // Ring status OIDs start with u when Version.isCTCU() or Version.isCHT() is true, and with i
    // otherwise.
    if (!Version.isCTCU() && !Version.isCHT()) {
      ringPrefix = "i";
    }
    // One ring per two ports, capped at five: code 72 gives (8+3)/2 = 5, code 48 gives (3+2)/2 =
    // 2.
    int max = (utpNum + fiberNum) / 2;
    if (max > 5)
      max = 5;
    for (int idx = 1; idx <= max; idx++) {
      NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 7, idx);
      if (alarm.isEnable) {
        String[][] condition = { { ringPrefix + "RingStatusHealthy." + idx,
            "fault" } };
        addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
            location, Language.AlarmMsg129, idx);
      }
    }

    // poe
    boolean isPoE = isMibNotInCondition("iPowerManagerMode", "");
    // PoE alarms are checked only when isMibNotInCondition holds for iPowerManagerMode; both PoE
    // loops then look at each UTP port whose iPortPoEMode is not disabled.
    if (isPoE) {
      for (int idx = 1; idx <= utpNum; idx++) {
        NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side,
            5, idx);
        if (alarm.isEnable) {
          boolean isEnable = isMibNotInCondition("iPortPoEMode." + idx,
              "disabled");
          if (isEnable) {
            String propValue = getMibPropertyValue("iPoEpdPortStatus." + idx);
            // Substring match on the PD status text; the second loop does the same for PD
            // overload.
            if (propValue.contains("budget exceeded")) {
              addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                  location, Language.AlarmMsg127, idx);
            }
          }
        }
      }

      for (int idx = 1; idx <= utpNum; idx++) {
        NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side,
            6, idx);
        if (alarm.isEnable) {
          boolean isEnable = isMibNotInCondition("iPortPoEMode." + idx,
              "disabled");
          if (isEnable) {
            String propValue = getMibPropertyValue("iPoEpdPortStatus." + idx);
            if (propValue.contains("PD overload")) {
              addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                  location, Language.AlarmMsg128, idx);
            }
          }
        }
      }
    }

    //rx power lost
    for (int idx = 1; idx <= fiberNum; idx++) {
      NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, idx);
      // A missing setting for this group ends the loop at the first gap.
      if (alarm == null) {
        break;
      }
      if (alarm.isEnable) {
       try {
         // Here code 72 reports the fiber-local idx whether or not it is a plus model, unlike the
         // link-down check.
         boolean isIGS803 = deviceType == 72;
         int index = idx + utpNum;
         // Units are stripped before parsing; any parse or lookup failure skips this port through
         // the empty catch.
         int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+index)));
         // With no parameter, the port's own RX sensitivity is the limit, used only when negative:
         // power -30 against sensitivity -28 raises the event. Otherwise param is the limit, with
         // a strict less-than.
         if (alarm.param.length() == 0) {
           int rxSen = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity."+index)));
           if (rxSen < 0 && rxPower < rxSen) {
             addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                 location, Language.AlarmMsg134, isIGS803 ? idx : index);
           }
         } else {
           int threshold = Integer.parseInt(alarm.param);
           if (rxPower < threshold) {
             addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                 location, Language.AlarmMsg134, isIGS803 ? idx : index);
           }
         }
         
       } catch (Exception  e) {}
      }
    }

    //rx power LOS
    for (int idx = 1; idx <= fiberNum; idx++) {
      NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, idx);
      if (alarm == null) {
        break;
      }
      if (alarm.isEnable) {
        try {
          boolean isIGS803 = deviceType == 72;
          int index = idx + utpNum;
          int rxPower = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower."+index)));
          // Loss of signal fires at or below the configured param, e.g. a reading of -40 with
          // param -40 raises it.
          if (rxPower <= Integer.parseInt(alarm.param)) {
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                location, Language.AlarmMsg135, isIGS803 ? idx : index);
          }
          
        } catch (Exception  e) {}
         
      }
    }

    //temp high
    for (int idx = 1; idx <= fiberNum; idx++) {
      NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, idx);
      if (alarm.isEnable) {
        try {
          boolean isIGS803 = deviceType == 72;
          int index = idx + utpNum;
          int temp = Integer.parseInt(RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature."+index)));
          // Fires when the temperature is at or above param; non-numeric text in either is ignored
          // through the catch.
          if (temp >= Integer.parseInt(alarm.param)) {
            addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                location, Language.AlarmMsg118, isIGS803 ? idx : index);
          }
          
        } catch (Exception  e) {}
      }
    }

  }

  /**
   * Hardware version with surrounding quotes and a leading v or V removed, so "V1.2" becomes 1.2.
   * Codes 86 and 87 read the prefixed ChipRevision.0, and 82 returns None without reading
   * anything.
   */
  private String getHWVer() {
    String rt = "";

    String hwOid;
    switch (deviceType) {
    case 86:
    case 87:
      hwOid = getCardOidPrefix() + "ChipRevision.0";
      break;
    case 82:
      return "None";
    default:
      hwOid = "iHardWareVersion.0";
      break;
    }

    rt = getMibPropertyValue(hwOid);

    // Applies only when both ends are quotes; then every quote in the text is removed.
    if (rt.startsWith("\"") && rt.endsWith("\"")) {
      rt = rt.replace("\"", "");
    }
    if (rt.startsWith("v") || rt.startsWith("V")) {
      rt = rt.replaceFirst("[vV]", "");
    }
    return rt;
  }

  /**
   * Same cleanup as getHWVer, but codes 86 and 87 read the prefixed SoftWareVersion.0 and the
   * others read iSoftWareVersion.0.
   */
  private String getFWVer() {
    String rt = "";

    String fwOid;
    switch (deviceType) {
    case 86:
    case 87:
      fwOid = getCardOidPrefix() + "SoftWareVersion.0";
      break;
    case 82:
      return "None";
    default:
      fwOid = "iSoftWareVersion.0";
      break;
    }

    rt = getMibPropertyValue(fwOid);
    if (rt.startsWith("\"") && rt.endsWith("\"")) {
      rt = rt.replace("\"", "");
    }
    if (rt.startsWith("v") || rt.startsWith("V")) {
      rt = rt.replaceFirst("[vV]", "");
    }

    return rt;
  }

  /**
   * Codes 82, 85, 86 and 87 use the device-type name instead of iModelType.0.
   */
  private String getModelType() {
    String rt = "";

    switch (deviceType) {
    case 82:
    case 85:
    case 86:
    case 87:
      rt = getDeviceTypeName(deviceType);
      break;
    default:
      rt = getMibPropertyValue("iModelType.0");
      break;
    }
    return rt;
  }

  @Override
  public Vector<ServerInventoryInfo> getInventory() {
    Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
    if (getCardActive()) {
      String location = "[" + Language.AlarmLocationDevice.id + "]";
      ServerInventoryInfo info = new ServerInventoryInfo();
      // Model text is upper-cased.
      info.type = getModelType().toUpperCase();
      info.agentId = dbId;
      info.name = name;
      info.ip = ipAddress;
      info.location = location;
      info.hw = getHWVer();
      info.fw = getFWVer();
      info.sn = "";
      info.alias = "";
      vtCardMIB.add(info);
    }
    return vtCardMIB;
  }

}
