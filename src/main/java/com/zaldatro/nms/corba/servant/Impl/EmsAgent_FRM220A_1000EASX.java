/*
 * Represents one managed device whose three card positions (local, remote A and remote B, numbered
 * 1 to 3) are read over SNMP and turned into card records, alarms, inventory rows and
 * firmware-upgrade commands. getMibWalkList names every scalar that is read, and each per-side
 * value name ends in that side's suffix. checkCard compares the model values with the hmCards map,
 * updates the map and broadcasts add, remove and change events. checkSeverityAlarmEvent and
 * getInventory later read that map, so they only see sides found by the most recent checkCard.
 * Trap decoding and the upgrade methods work straight on SNMP PDUs and a caller-supplied
 * SnmpTarget.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSUpgradeImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FRM220A_1000EASX;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class EmsAgent_FRM220A_1000EASX extends NMSAgentImpl
{
  /**
   * Card records keyed by side 1..3. The TreeMap keeps values in side order, and the synchronized
   * wrapper makes each toArray copy atomic, which is why callers iterate over copies rather than
   * over the live map.
   */
  private Map<Integer, Card_1000EASX> hmCards = Collections.synchronizedMap(new TreeMap());
  
  public EmsAgent_FRM220A_1000EASX(DbData.DbDataAgent agent)
  {
    super(agent);
  }
  
  public EmsAgent_FRM220A_1000EASX(NMSAgentImpl agent)
  {
    super(agent);
  }
  
  public boolean isFunctionParameterBackup()
  {
    return true;
  }
  
  public boolean isFunctionPerformance()
  {
    return true;
  }
  
  public boolean isFunctionTopologyNetworkLink()
  {
    return true;
  }
  
  protected Mib.Module[] getMibModules()
  {
    return new Mib.Module[] { Mib.Module.FRM220A_1000EASX };
  }
  
  public boolean isQuickPoll()
  {
    return true;
  }
  
  /**
   * Builds 93 names: the six model and alias scalars, then for each of the three sides 5 version
   * and serial names plus 12 names for each of ports 1 and 2. For example, x=1 and side "RemoteA"
   * yields "x1ActiveRemoteA.0".
   */
  public String[] getMibWalkList()
  {
    ArrayList<String> ls = new ArrayList();
    ls.add("localModel.0");
    ls.add("remoteAModel.0");
    ls.add("remoteBModel.0");
    ls.add("localAlias.0");
    ls.add("remoteAAlias.0");
    ls.add("remoteBAlias.0");
    String[] suffixes = { "Local", "RemoteA", "RemoteB" };
    for (int i = 1; i <= 3; i++)
    {
      String suffix = suffixes[(i - 1)];
      ls.add("cardFWVer" + suffix + ".0");
      ls.add("cardHWVer" + suffix + ".0");
      ls.add("cardCPLDVer" + suffix + ".0");
      ls.add("cardFPGAVer" + suffix + ".0");
      ls.add("serialNumber" + suffix + ".0");
      for (int x = 1; x <= 2; x++)
      {
        ls.add(String.format("x%sRemoPWRAb", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sActive", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sLink", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sFEFStatus", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sRemoteLBTest", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sLooped", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sddStatus", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sddRxPWR", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sddRxSens", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("x%sddTemp", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("utp%sActive", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
        ls.add(String.format("utp%sLink", new Object[] { Integer.valueOf(x) }) + suffix + ".0");
      }
    }
    return ls.toArray(new String[0]);
  }
  
  protected String getMibVersion()
  {
    // The MIB version is derived from the agent's firmware string, so it depends on firmware
    // already having been read.
    return Mib_FRM220A_1000EASX.getMibVersion(this.firmware);
  }
  
  public String getVersionOid()
  {
    return Mib_FRM220A_1000EASX.OID_VERSION;
  }
  
  /**
   * Maps side 1, 2 or 3 to the suffix used in per-side MIB names. Callers in this class pass only
   * those three values.
   */
  private static String getMibSuffix(int side)
  {
    switch (side)
    {
    case 1: 
      return "Local";
    case 2: 
      return "RemoteA";
    case 3: 
      return "RemoteB";
    }
    return null;
  }
  
  /**
   * Reads the side's model scalar. A missing value or "0" means no card and yields null. Any other
   * value is parsed as an integer and mapped to a card type, so a non-numeric value throws
   * NumberFormatException.
   */
  private Card_1000EASX.Card getMibCard(int side)
  {
    String name = null;
    switch (side)
    {
    case 1: 
      name = "localModel";
      break;
    case 2: 
      name = "remoteAModel";
      break;
    case 3: 
      name = "remoteBModel";
    }
    MibParameter param = getMibParameter(name, "0");
    if (param == null) {
      return null;
    }
    if (param.value.equals("0")) {
      return null;
    }
    return Card_1000EASX.getCard(Integer.parseInt(param.value));
  }
  
  private String getMibCardAlias(int side)
  {
    String name = null;
    switch (side)
    {
    case 1: 
      name = "localAlias";
      break;
    case 2: 
      name = "remoteAAlias";
      break;
    case 3: 
      name = "remoteBAlias";
    }
    // Returns the raw alias text, which may be empty. Later steps treat an empty alias the same as
    // none.
    MibParameter param = getMibParameter(name, "0");
    if (param == null) {
      return null;
    }
    return param.value;
  }
  
  private String getMibCardHardware(int side)
  {
    MibParameter param = getMibParameter("cardHWVer" + getMibSuffix(side), "0");
    if (param == null) {
      return null;
    }
    return param.value;
  }
  
  private String getMibCardFirmware(int side)
  {
    MibParameter param = getMibParameter("cardFWVer" + getMibSuffix(side), "0");
    if (param == null) {
      return null;
    }
    return param.value;
  }
  
  private String getMibCardSerial(int side)
  {
    MibParameter param = getMibParameter("serialNumber" + getMibSuffix(side), "0");
    if (param == null) {
      return null;
    }
    return param.value;
  }
  
  public Card_1000EASX getCard(int side)
  {
    return this.hmCards.get(Integer.valueOf(side));
  }
  
  /**
   * Wraps a snapshot of the current cards in NMSCardImpl objects, in side order.
   */
  public NMSCard[] getCards()
  {
    ArrayList<NMSCard> ls = new ArrayList();
    Card_1000EASX[] cards;
    int length = (cards = this.hmCards.values().toArray(new Card_1000EASX[0])).length;
    for (int i = 0; i < length; i++)
    {
      Card_1000EASX card = cards[i];
      ls.add(new NMSCardImpl(card));
    }
    return ls.toArray(new NMSCard[0]);
  }
  
  /**
   * The first pass drops cards whose position now reports no model or a different model. The
   * second pass then adds or refreshes every position that reports a model. As a result, a model
   * swap on one side appears in both the removed and the added lists of the same call.
   */
  public void checkCard()
  {
    ArrayList<NMSCard> lsAdded = new ArrayList();
    ArrayList<NMSCard> lsRemoved = new ArrayList();
    ArrayList<NMSCard> lsChanged = new ArrayList();
    Integer[] sides;
    // Iterates over a copy of the keys, because entries are removed from hmCards inside the loop.
    int length = (sides = this.hmCards.keySet().toArray(new Integer[0])).length;
    for (int i = 0; i < length; i++)
    {
      Integer side = sides[i];
      Card_1000EASX.Card mcard = getMibCard(side.intValue());
      Card_1000EASX card = getCard(side.intValue());
      // Compares the Card type of the polled model with the stored one by reference; any mismatch
      // counts as removal.
      if ((mcard == null) || (mcard != card.type))
      {
        this.hmCards.remove(side);
        lsRemoved.add(new NMSCardImpl(card));
      }
    }
    int side;
    for (side = 1; side <= 3; side++)
    {
      Card_1000EASX.Card mcard = getMibCard(side);
      if (mcard != null)
      {
        String hardware = getMibCardHardware(side);
        String firmware = getMibCardFirmware(side);
        String serial = getMibCardSerial(side);
        String alias = getMibCardAlias(side);
        Card_1000EASX card = getCard(side);
        if (card == null)
        {
          Card_1000EASX card1 = new Card_1000EASX(side, mcard, hardware, firmware, serial, alias);
          this.hmCards.put(Integer.valueOf(side), card1);
          lsAdded.add(new NMSCardImpl(card1));
        }
        else if (card.update(hardware, firmware, serial, alias))
        {
          lsChanged.add(new NMSCardImpl(card));
        }
      }
    }
    // Events are sent as one batch per kind, in remove, add, change order, and only for non-empty
    // lists.
    if (lsRemoved.size() != 0) {
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(this.dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);
    }
    if (lsAdded.size() != 0) {
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(this.dbId, lsAdded.toArray(new NMSCardImpl[0])), null);
    }
    if (lsChanged.size() != 0) {
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, new NMSEventCardsImpl(this.dbId, lsChanged.toArray(new NMSCardImpl[0])), null);
    }
  }
  
  /**
   * Gives the language entry whose id is embedded in alarm and inventory location strings; any
   * side outside 1..3 gives null.
   */
  private Language.LangObject getSideName(int side)
  {
    switch (side)
    {
    case 1: 
      return Language.AlarmLocationLocal;
    case 2: 
      return Language.AlarmLocationRemoteA;
    case 3: 
      return Language.AlarmLocationRemoteB;
    }
    return null;
  }
  
  /**
   * Builds 16 default templates: for fiber ports 1 and 2, one each of alarm types 3, 10, 20, 11,
   * 13, 12 and 14, then type 2 for UTP indexes 1 and 2. Type 12 starts with threshold "-30" and
   * type 14 with "80". Those parameters are the limits that alarm_1000EASX compares against.
   */
  public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side)
  {
    ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList();
    for (int i = 1; i <= 2; i++)
    {
      ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 10, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 20, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 11, i, NMSAlarmEventImpl.SEVERITY_TESTING.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
    }
    for (int i = 1; i <= 2; i++) {
      ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
    }
    return ls;
  }
  
  public static Integer[] getAlarmTypes()
  {
    ArrayList<Integer> ls = new ArrayList();
    ls.add(Integer.valueOf(10));
    ls.add(Integer.valueOf(3));
    ls.add(Integer.valueOf(2));
    ls.add(Integer.valueOf(20));
    ls.add(Integer.valueOf(11));
    ls.add(Integer.valueOf(12));
    ls.add(Integer.valueOf(13));
    ls.add(Integer.valueOf(14));
    return ls.toArray(new Integer[0]);
  }
  
  /**
   * Only type 2 (UTP) relabels its index: index 1 is shown as 3 and index 2 as 4, matching the
   * port number used in the UTP link-down message.
   */
  public static void getAlarmIndexId(int type, int index, JLabel label, JCheckBox checkbox)
  {
    if (type == 2) {
      label.setText(String.valueOf(index + 2));
    }
  }
  
  /**
   * Only sides with a known card type are checked. The location string is "[sideId]", with
   * "[aliasId:alias]" appended when an alias is set. Alarm configuration is indexed from zero, so
   * side 1 becomes 0, and alarms run only when checkAlarmModel accepts the card's model.
   */
  protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
  {
    Card_1000EASX[] cards;
    int length = (cards = this.hmCards.values().toArray(new Card_1000EASX[0])).length;
    for (int i = 0; i < length; i++)
    {
      Card_1000EASX card = cards[i];
      int side = card.side;
      String alias = card.alias;
      if (card.type != Card_1000EASX.Card.UNKNOWN)
      {
        String location = String.format("[%s]", new Object[] { Integer.valueOf(getSideName(card.side).id) });
        if ((alias != null) && (alias.length() != 0)) {
          location = location + String.format("[%s:%s]", new Object[] { Integer.valueOf(Language.AlarmLocationAlias.id), alias });
        }
        if (checkAlarmModel(0, 0, side - 1, card.model))
        {
          String suffix = getMibSuffix(side);
          switch (card.type)
          {
          case CARD_1000EASX: 
            alarm_1000EASX(vtAlarmEvents, side - 1, suffix, location);
            break;
          default: 
            break;
          }
        }
      }
    }
  }
  
  /**
   * Runs one loop per alarm type over ports 1 and 2, reading each port's values by the names
   * listed in getMibWalkList. Most checks fire only while the port's Active flag tests true, and
   * each one fires only when its alarm is enabled.
   */
  private void alarm_1000EASX(Vector<NMSAlarmEventImpl> vtAlarmEvents, int side, String suffix, String location)
  {
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 10, i);
      if (alarm.isEnable)
      {
        // Power alarm: the port is active and its RemoPWRAb value tests against "2". The message
        // argument is a letter, computed as 65 + (i - 1), so port 1 gives 'A' and port 2 gives
        // 'B'.
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        boolean fail = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sRemoPWRAb", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "2");
        if ((enable) && (fail)) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg132, new Object[] { Character.valueOf((char)(65 + (i - 1))) });
        }
      }
    }
    for (int i = 1; i <= 2; i++)
    {
      // The link state is read before the enable check so that setInterface below records the
      // fiber port state (interface kind 2) even when the alarm is disabled.
      boolean down = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sLink", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "0");
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 3, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (down)) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, new Object[] { Integer.valueOf(i) });
        }
      }
      setInterface(0, 0, side, this.deviceType, 2, i, down);
    }
    for (int i = 1; i <= 2; i++)
    {
      // Same scheme for the UTP ports: kind 1 in setInterface, and the message shows i + 2, so UTP
      // 1 is reported as port 3.
      boolean down = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("utp%sLink", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "0");
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 2, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("utp%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (down)) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, new Object[] { Integer.valueOf(i + 2) });
        }
      }
      setInterface(0, 0, side, this.deviceType, 1, i, down);
    }
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 20, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        // Far-end fault alarm: the port is active and its FEFStatus tests against "1".
        boolean fef = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sFEFStatus", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (fef)) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg163, new Object[] { Integer.valueOf(i) });
        }
      }
    }
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 11, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sRemoteLBTest", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        boolean on = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sLooped", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        // Loopback uses OR rather than AND: either a running remote loopback test or a looped flag
        // raises it, and the Active flag is not consulted.
        if ((enable) || (on)) {
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, new Object[] { Integer.valueOf(i) });
        }
      }
    }
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 12, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        boolean dd = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sddStatus", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (dd)) {
          try
          {
            MibParameter param = getMibParameter(new StringBuilder(String.valueOf(String.format("x%sddRxPWR", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0");
            // Received power at or below the integer threshold raises the alarm. For example, with
            // the default "-30", a reading of "-31.5" fires and "-29.9" does not. A blank or
            // non-integer parameter throws, the exception is swallowed, and no alarm is raised.
            if ((param != null) && (Float.parseFloat(param.value) <= Integer.parseInt(alarm.param))) {
              addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, new Object[] { Integer.valueOf(i) });
            }
          }
          catch (Exception e) {}
        }
      }
    }
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 13, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        boolean dd = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sddStatus", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (dd)) {
          try
          {
            MibParameter paramPower = getMibParameter(new StringBuilder(String.valueOf(String.format("x%sddRxPWR", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0");
            MibParameter paramSens = getMibParameter(new StringBuilder(String.valueOf(String.format("x%sddRxSens", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0");
            if (paramPower != null) {
              // An empty threshold switches to comparing received power with the module's reported
              // sensitivity. For example, a power of -28 against a sensitivity of -25 fires. A
              // non-empty threshold is compared like the type 12 threshold.
              if (alarm.param.length() == 0)
              {
                if ((paramSens != null) && (Float.parseFloat(paramPower.value) <= Float.parseFloat(paramSens.value))) {
                  addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, new Object[] { Integer.valueOf(i) });
                }
              }
              else if (Float.parseFloat(paramPower.value) <= Integer.parseInt(alarm.param)) {
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, new Object[] { Integer.valueOf(i) });
              }
            }
          }
          catch (Exception e) {}
        }
      }
    }
    for (int i = 1; i <= 2; i++)
    {
      NMSDeviceAlarmImpl alarm = getAlarm(0, 0, side, 14, i);
      if (alarm.isEnable)
      {
        boolean enable = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sActive", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        boolean dd = getMibParamBoolean(new StringBuilder(String.valueOf(String.format("x%sddStatus", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0", "1");
        if ((enable) && (dd)) {
          try
          {
            MibParameter param = getMibParameter(new StringBuilder(String.valueOf(String.format("x%sddTemp", new Object[] { Integer.valueOf(i) }))).append(suffix).toString(), "0");
            // The temperature alarm uses a strict greater-than: with the default "80", a reading
            // of 80.0 does not fire and 80.5 does.
            if ((param != null) && (Float.parseFloat(param.value) > Integer.parseInt(alarm.param))) {
              addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, new Object[] { Integer.valueOf(i) });
            }
          }
          catch (Exception e) {}
        }
      }
    }
  }
  
  /**
   * Returns an empty vector when the agent is disconnected. Otherwise it returns one row per known
   * card, with null hardware, firmware, serial and alias turned into empty strings.
   */
  public Vector<ServerInventoryInfo> getInventory()
  {
    Vector<ServerInventoryInfo> vt = new Vector();
    if (!isConnected()) {
      return vt;
    }
    Card_1000EASX[] cards;
    int length = (cards = this.hmCards.values().toArray(new Card_1000EASX[0])).length;
    for (int i = 0; i < length; i++)
    {
      Card_1000EASX card = cards[i];
      if (card.type != Card_1000EASX.Card.UNKNOWN)
      {
        String location = String.format("[%s]", new Object[] { Integer.valueOf(getSideName(card.side).id) });
        ServerInventoryInfo info = new ServerInventoryInfo();
        info.type = Card_1000EASX.getName(card.type);
        info.agentId = this.dbId;
        info.name = this.name;
        info.ip = this.ipAddress;
        info.location = location;
        info.hw = (card.hardware == null ? "" : card.hardware);
        info.fw = (card.firmware == null ? "" : card.firmware);
        info.sn = (card.serial == null ? "" : card.serial);
        info.alias = (card.alias == null ? "" : card.alias);
        vt.add(info);
      }
    }
    return vt;
  }
  
  public String getSnmpTrap(SnmpPDU pdu)
  {
    // SNMPv1 generic trap types 0 to 5 get standard names. Type 6 (enterprise-specific) returns
    // the text of the first variable binding. Other values return null.
    int type = pdu.getTrapType();
    if (type <= 5) {
      return MibHelper.getTrapTypeString(type);
    }
    if (type == 6) {
      return pdu.getVariableBinding(0).getVariable().toString();
    }
    return null;
  }
  
  public String getSnmpNotification(SnmpPDU pdu)
  {
    // Expects the SNMPv2 layout: binding 0 is sysUpTime and binding 1 is snmpTrapOID.0. At least
    // three bindings are required so that binding 2 can be read for product traps.
    if (pdu.getVariableBindings().size() < 3) {
      return null;
    }
    if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) {
      return null;
    }
    String trap = pdu.getVariableBinding(1).getVariable().toString();
    // These are the standard coldStart and warmStart notification OIDs.
    if (trap.equals(".1.3.6.1.6.3.1.1.5.1")) {
      return "Cold Start";
    }
    if (trap.equals(".1.3.6.1.6.3.1.1.5.2")) {
      return "Warm Start";
    }
    // Any notification under the product OID is described by the text of its third binding.
    if (trap.startsWith(Mib_FRM220A_1000EASX.OID_PRODUCT)) {
      return pdu.getVariableBinding(2).getVariable().toString();
    }
    return null;
  }
  
  public void getUpgradeInfo(SnmpTarget snmp, NMSUpgradeImpl upgrade)
    throws Exception
  {
    // Fetches the local firmware version and the upgrade status in one GET. Reply values follow
    // request order, so index 0 is the version and index 1 is the status.
    String[] oids = { new StringBuilder(String.valueOf(getMibOid("cardFWVerLocal"))).append(".0").toString(), new StringBuilder(String.valueOf(getMibOid("upgradeStatus"))).append(".0").toString() };
    snmp.setObjectIDList(oids);
    String[] values = snmp.snmpGetList();
    if (values == null) {
      throw new Exception();
    }
    upgrade.version = values[0];
    upgrade.status = values[1];
  }
  
  public void setUpgradeCommand(SnmpTarget snmp, NMSUpgradeImpl upgrade, String tftpIp, String tftpFile)
    throws Exception
  {
    // Refreshes the version first so that, after a successful set, previousVersion holds the
    // firmware that was running before the flash command.
    getUpgradeInfo(snmp, upgrade);
    String[] oids = { new StringBuilder(String.valueOf(getMibOid("tftpServerIP"))).append(".0").toString(), new StringBuilder(String.valueOf(getMibOid("tftpFilename"))).append(".0").toString(), new StringBuilder(String.valueOf(getMibOid("flashFirmware"))).append(".0").toString() };
    // The type bytes are the ASN.1 tags IpAddress (0x40), OCTET STRING (4) and INTEGER (2),
    // matching the server IP, file name and trigger value "1".
    SnmpVar[] values = { SnmpVar.createVariable(tftpIp, (byte)64), SnmpVar.createVariable(tftpFile, (byte)4), SnmpVar.createVariable("1", (byte)2) };
    snmp.setObjectIDList(oids);
    // A null reply, an error or no answer, means the command was not taken and throws.
    if (snmp.snmpSetVariables(values) == null) {
      throw new Exception();
    }
    upgrade.previousVersion = upgrade.version;
  }
}
