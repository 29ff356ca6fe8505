/*
 * Polls an FRM220A chassis over SNMP and turns the readings into card records, alarm events,
 * inventory rows and readable trap text for the NMS server. getMibWalkList names the objects to
 * poll, and the other methods read the results through getMibParameter and getMibParamBoolean.
 * checkCard keeps hmCards, a slot:side map of card objects, in step with the cardType readings and
 * broadcasts add, remove and change events. checkSeverityAlarmEvent, getCards and getInventory
 * only see cards that checkCard has already stored. The firmware string chooses between two walk
 * lists and two trap decoders at VERSION_2011.
 */
package com.zaldatro.nms.corba.servant.Impl;

import static com.zaldatro.nms.corba.servant.NMSAlarmEventImpl.SEVERITY_MAJOR;
import static com.zaldatro.nms.corba.servant.NMSAlarmEventImpl.SEVERITY_MINOR;
import static com.zaldatro.nms.corba.servant.NMSAlarmEventImpl.SEVERITY_WARNING;
import static com.zaldatro.nms.language.Language.AlarmLocationAlias;
import static com.zaldatro.nms.language.Language.AlarmLocationLocal;
import static com.zaldatro.nms.language.Language.AlarmLocationRack;
import static com.zaldatro.nms.language.Language.AlarmLocationRemote;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteA;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteB;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteC;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteD;
import static com.zaldatro.nms.language.Language.AlarmLocationSlot;
import static com.zaldatro.nms.language.Language.AlarmMsg118;
import static com.zaldatro.nms.language.Language.AlarmMsg121;
import static com.zaldatro.nms.language.Language.AlarmMsg122;
import static com.zaldatro.nms.language.Language.AlarmMsg123;
import static com.zaldatro.nms.language.Language.AlarmMsg130;
import static com.zaldatro.nms.language.Language.AlarmMsg131;
import static com.zaldatro.nms.language.Language.AlarmMsg134;
import static com.zaldatro.nms.language.Language.AlarmMsg135;
import static com.zaldatro.nms.language.Language.AlarmMsg180;
import static com.zaldatro.nms.language.Language.AlarmMsg181;
import static com.zaldatro.nms.mib.Mib_FRM220A_GSW_N.OID_PRODUCT;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.device.FRM220A_N.Card_1000EASX;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_4F;
import com.zaldatro.nms.device.FRM220A_N.Card_FRM220A;
import com.zaldatro.nms.device.FRM220A_N.Card_Unknown;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FRM220A_GSW_N;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Version;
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

/**
 * Each instance serves one chassis at rack 0. Card objects live in hmCards, and both
 * firmware-dependent branches compare the inherited firmware string with VERSION_2011.
 */
public class EmsAgent_FRM220A_N extends NMSAgentImpl {

  /**
   * getVendorVersion remaps only "2.011a", and only when Version.isTeletechno() holds, so
   * VERSION_2011 is "2.011" in every case.
   */
  public static final String VERSION_2011 = getVendorVersion("2.011");
  public static final String VERSION_2011a = getVendorVersion("2.011a");

  /**
   * Keys are zero-padded "slot:side", for example slot 3 side 2 gives "03:02". The padding makes
   * the TreeMap order slot first, then side. Loops take a toArray snapshot so they do not walk the
   * live view while checkCard edits the map.
   */
  private Map<String, Card_FRM220A> hmCards = Collections.synchronizedMap(new TreeMap<>());

  public EmsAgent_FRM220A_N(DbData.DbDataAgent dataAgent){
    super(dataAgent);
  }

  public EmsAgent_FRM220A_N(NMSAgentImpl agent){
    super(agent);
  }

  /**
   * Returns the input unchanged except for "2.011a" under Version.isTeletechno(), which becomes
   * "2.0061".
   */
  private static String getVendorVersion(String version){
    if (version.equals("2.011a") && Version.isTeletechno()){
      return "2.0061";
    }
    return version;
  }
  
  @Override
  public boolean isFunctionParameterBackup() {
    return true;
  }

  @Override
  public boolean isQuickPoll() {
    return true;
  }

  @Override
  protected Mib.Module[] getMibModules(){
    return new Mib.Module[]{Mib.Module.FRM220A_GSW_N,
                            Mib.Module.MIB2
                            };
  }

  @Override
  public String[] getMibWalkList(){
    // Firmware is compared as a plain string. "2.011a" and "2.02" are at or above "2.011" and get
    // the newer list, while "2.010" and "2.0061" fall below it.
    if (firmware.compareTo(VERSION_2011) >= 0){
      return getMibWalkList_2_010();
    }else{
      return getMibWalkList_0();
    }
  }

  /**
   * Lists the chassis identity, port and SFP readings, power, fan, alarm and temperature values,
   * then the card-level columns for 1000EASX and 2000EAS cards. The port ranges here, 21 to 28 and
   * 25 to 28, are the same ports the rack alarm checks read.
   */
  private String[] getMibWalkList_0(){
    ArrayList<String> ls = new ArrayList<>();

    //device
    ls.add("iBaseMacAddress.0");
    ls.add("iHardWareVersion.0");
    ls.add("iSoftWareVersion.0");

    // Link state and speed mode for ports 21 to 28. The type 2 and type 3 alarms combine these two
    // values.
    for (int i = 21; i <= 28; i++){
      ls.add("iPortLink." + i);
      ls.add("iPortSpeedMode." + i);
    }

    // SFP receive power, sensitivity and temperature exist only for ports 25 to 28. These feed
    // alarm types 12, 13 and 14.
    for (int i = 25; i <= 28; i++){
      ls.add("iSfpRXPower." + i);
      ls.add("iSfpRXSensitivity." + i);
      ls.add("iSfpTemperature." + i);
    }

    ls.add("alarmSts.0.1");
    ls.add("alarmSts.0.2");

    ls.add("pwrSts1.0");
    ls.add("pwrSts2.0");
    ls.add("fanRPM1.0");
    ls.add("fanRPM2.0");

    ls.add("cpuTemperature.0");
    ls.add("boardTemperature.0");

    ls.add("cardType");
    ls.add("cardName");
    // One alias entry per slot from 1 to 20, matching the slot range that checkCard scans.
    for(int i = 1; i <= 20; i++){
      ls.add("cardAlias.0." + i + "*");
    }

    //1000easx
    ls.add("fa1000easxCardHWVer");
    ls.add("fa1000easxCardFWVer");
    ls.add("fa1000easxCardCPLDVer");
    ls.add("fa1000easxCardFPGAVer");
    ls.add("fa1000easxDeviceActive");

    ls.add("fa1000easxX1Pwr");
    ls.add("fa1000easxX2Pwr");
    ls.add("fa1000easxX1Active");
    ls.add("fa1000easxX2Active");
    ls.add("fa1000easxU3Active");
    ls.add("fa1000easxU4Active");
    ls.add("fa1000easxX1Link");
    ls.add("fa1000easxX2Link");
    ls.add("fa1000easxU3Link");
    ls.add("fa1000easxU4Link");
    ls.add("fa1000easxX1LBKTest");
    ls.add("fa1000easxX2LBKTest");
    ls.add("fa1000easxX1SysLoop");
    ls.add("fa1000easxX2SysLoop");

    ls.add("fa1000easxX1DDStatus");
    ls.add("fa1000easxX2DDStatus");

    ls.add("fa1000easxX1RxPwr");
    ls.add("fa1000easxX2RxPwr");
    ls.add("fa1000easxX1RxSens");
    ls.add("fa1000easxX2RxSens");
    ls.add("fa1000easxX1Temp");
    ls.add("fa1000easxX2Temp");

    //2000eas
    ls.add("i2000easHardWareVersion");
    ls.add("i2000easSoftWareVersion");
    ls.add("i2000easDeviceActive");

    ls.add("i2000easPortSpeedCurrent");
    ls.add("i2000easPortSpeedMode");
    ls.add("i2000easPortsTestLedStatus");
    ls.add("i2000easSfpRXPower");
    ls.add("i2000easSfpRXSensitivity");
    ls.add("i2000easSfpTemperature");

    return ls.toArray(new String[0]);
  }

  /**
   * Identical to getMibWalkList_0 except that it adds i2000easPortRemotePowerStatus. It is used
   * when firmware is at or above VERSION_2011.
   */
  private String[] getMibWalkList_2_010(){
    ArrayList<String> ls = new ArrayList<>();

    //device
    ls.add("iBaseMacAddress.0");
    ls.add("iHardWareVersion.0");
    ls.add("iSoftWareVersion.0");

    for (int i = 21; i <= 28; i++){
      ls.add("iPortLink." + i);
      ls.add("iPortSpeedMode." + i);
    }

    for (int i = 25; i <= 28; i++){
      ls.add("iSfpRXPower." + i);
      ls.add("iSfpRXSensitivity." + i);
      ls.add("iSfpTemperature." + i);
    }

    ls.add("alarmSts.0.1");
    ls.add("alarmSts.0.2");

    ls.add("pwrSts1.0");
    ls.add("pwrSts2.0");
    ls.add("fanRPM1.0");
    ls.add("fanRPM2.0");

    ls.add("cpuTemperature.0");
    ls.add("boardTemperature.0");

    ls.add("cardType");
    ls.add("cardName");
    for(int i = 1; i <= 20; i++){
      ls.add("cardAlias.0." + i + "*");
    }

    //1000easx
    ls.add("fa1000easxCardHWVer");
    ls.add("fa1000easxCardFWVer");
    ls.add("fa1000easxCardCPLDVer");
    ls.add("fa1000easxCardFPGAVer");
    ls.add("fa1000easxDeviceActive");

    ls.add("fa1000easxX1Pwr");
    ls.add("fa1000easxX2Pwr");
    ls.add("fa1000easxX1Active");
    ls.add("fa1000easxX2Active");
    ls.add("fa1000easxU3Active");
    ls.add("fa1000easxU4Active");
    ls.add("fa1000easxX1Link");
    ls.add("fa1000easxX2Link");
    ls.add("fa1000easxU3Link");
    ls.add("fa1000easxU4Link");
    ls.add("fa1000easxX1LBKTest");
    ls.add("fa1000easxX2LBKTest");
    ls.add("fa1000easxX1SysLoop");
    ls.add("fa1000easxX2SysLoop");

    ls.add("fa1000easxX1DDStatus");
    ls.add("fa1000easxX2DDStatus");

    ls.add("fa1000easxX1RxPwr");
    ls.add("fa1000easxX2RxPwr");
    ls.add("fa1000easxX1RxSens");
    ls.add("fa1000easxX2RxSens");
    ls.add("fa1000easxX1Temp");
    ls.add("fa1000easxX2Temp");

    //2000eas
    ls.add("i2000easHardWareVersion");
    ls.add("i2000easSoftWareVersion");
    ls.add("i2000easDeviceActive");

    ls.add("i2000easPortSpeedCurrent");
    ls.add("i2000easPortSpeedMode");
    ls.add("i2000easPortRemotePowerStatus");
    ls.add("i2000easPortsTestLedStatus");
    ls.add("i2000easSfpRXPower");
    ls.add("i2000easSfpRXSensitivity");
    ls.add("i2000easSfpTemperature");

    return ls.toArray(new String[0]);
  }

  @Override
  protected String getMibVersion(){
    return Mib_FRM220A_GSW_N.getMibVersion(firmware);
  }

  @Override
  public String getVersionOid(){
    return Mib_FRM220A_GSW_N.OID_VERSION;
  }

  /**
   * Reads cardType at index "0.slot.side" and maps the number through CardType_FRM220A.getCard. A
   * missing parameter returns null, which checkCard treats as an empty position. A non-numeric
   * value makes parseInt throw out of checkCard.
   */
  private CardType_FRM220A getMibCard(int slot, int side){
    MibParameter param = getMibParameter("cardType", "0." + slot + "." + side);
    if (param == null) {							
      return null;
    }
    return CardType_FRM220A.getCard(Integer.parseInt(param.value));
  }

  /**
   * An empty alias is turned into null, so later code only tests for null. Alarm locations then
   * omit the alias tag, and inventory shows an empty string.
   */
  private String getMibCardAlias(int slot, int side){
    MibParameter param = getMibParameter("cardAlias", "0." + slot + "." + side);
    if (param == null || param.value.length() == 0){
      return null;
    }
    return param.value;
  }

  /**
   * Chooses the hardware-version column by card type: one for 1000EASX and a shared one for the
   * three 2000EAS types. Every other type, UNKNOWN included, gets null without a lookup.
   */
  private String getMibCardHardware(CardType_FRM220A card, int slot, int side){
    String name = null;
    switch (card) {   
    case CARD_1000EASX:
      name = "fa1000easxCardHWVer";
      break;

    case CARD_2000EAS_4F:
    case CARD_2000EAS_2:
    case CARD_2000EAS_1:
      name = "i2000easHardWareVersion";
      break; 
     
    default:
      return null;
    }
    MibParameter param = getMibParameter(name, "0." + slot + "." + side);
    if (param == null) {							
      return null;
    }
    return param.value;
  }

  /**
   * Same type-to-column choice as getMibCardHardware, but for the firmware column. The result is
   * passed to createCard or update as is, so null is a normal value.
   */
  private String getMibCardFirmware(CardType_FRM220A card, int slot, int side){
    String name = null;
    switch (card) {   
    case CARD_1000EASX:
      name = "fa1000easxCardFWVer";
      break;

    case CARD_2000EAS_4F:
    case CARD_2000EAS_2:
    case CARD_2000EAS_1:
      name = "i2000easSoftWareVersion";
      break; 
     
    default:
      return null;
    }
    MibParameter param = getMibParameter(name, "0." + slot + "." + side);
    if (param == null) {							
      return null;
    }
    return param.value;
  }

  /**
   * Only 1000EASX cards have a CPLD column here, so every other type yields null.
   */
  private String getMibCardCPLD(CardType_FRM220A card, int slot, int side){
    String name = null;
    switch (card) {   
    case CARD_1000EASX:
      name = "fa1000easxCardCPLDVer";
      break;

    default:
      return null;
    }
    MibParameter param = getMibParameter(name, "0." + slot + "." + side);
    if (param == null) {							
      return null;
    }
    return param.value;
  }

  /**
   * Like getMibCardCPLD: only 1000EASX has an FPGA column, and other types yield null.
   */
  private String getMibCardFPGA(CardType_FRM220A card, int slot, int side){
    String name = null;
    switch (card) {   
    case CARD_1000EASX:
      name = "fa1000easxCardFPGAVer";
      break;

    default:
      return null;
    }
    MibParameter param = getMibParameter(name, "0." + slot + "." + side);
    if (param == null) {							
      return null;
    }
    return param.value;
  }

  /**
   * Checks the device-active column that belongs to the card's own type, at "0.slot.side", against
   * "2". Types without such a column count as inactive, so checkSeverityAlarmEvent skips their
   * alarms.
   */
  private boolean isMibCardActive(Card_FRM220A card){
    switch (card.type) {   
    case CARD_1000EASX:
      return getMibParamBoolean("fa1000easxDeviceActive", "0." + card.slot + "." + card.side, "2");

    case CARD_2000EAS_4F:
    case CARD_2000EAS_2:
    case CARD_2000EAS_1:
      return getMibParamBoolean("i2000easDeviceActive", "0." + card.slot + "." + card.side, "2");
     
    default:
      return false;
    }
  }

  /**
   * Wraps each cached card in a new NMSCardImpl in key order. The result reflects the last
   * checkCard pass, not a fresh poll.
   */
  @Override
  public NMSCard[] getCards(){
    ArrayList<NMSCard> ls = new ArrayList<>();
    for(Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])){
      ls.add(new NMSCardImpl(card));
    }
    return ls.toArray(new NMSCard[0]);
  }

  /**
   * Returns null when no card is cached at that position. The key format must match the one
   * checkCard writes.
   */
  public Card_FRM220A getCard(int slot, int side){
    return hmCards.get(String.format("%02d:%02d", slot, side));
  }

  /**
   * Reconciles hmCards with the latest cardType readings in two passes, then publishes up to three
   * client events. A card whose type changed is removed in the first pass and recreated in the
   * second, so it appears in both the remove and the add event. Events go out in the order remove,
   * add, change, each only when its list is non-empty.
   */
  @Override
  public void checkCard(){
    ArrayList<NMSCard> lsAdded = new ArrayList<>();
    ArrayList<NMSCard> lsRemoved = new ArrayList<>();
    ArrayList<NMSCard> lsChanged = new ArrayList<>();

    // Iterating a key snapshot lets entries be removed from the map inside the loop.
    for(String key : hmCards.keySet().toArray(new String[0])){
      // Turns the key back into numbers, for example "03:02" gives slot 3 and side 2.
      String sp[] = key.split(":");
      int slot = Integer.parseInt(sp[0]);
      int side = Integer.parseInt(sp[1]);

      CardType_FRM220A type = getMibCard(slot, side);
      Card_FRM220A card = getCard(slot, side);
      // A position that now reads no type, or a different type, counts as a removal. The old card
      // object is what gets reported.
      if (type == null || type != card.type){
        hmCards.remove(key);
        lsRemoved.add(new NMSCardImpl(card));
      }
    }

    // Scans 20 slots by 5 sides. This keeps every stored side within 1 to 5, so getSideName never
    // returns null for a cached card.
    for(int slot = 1; slot <= 20; slot++){
      for(int side = 1; side <= 5; side++){
        CardType_FRM220A type = getMibCard(slot, side);
        if (type == null) {
          continue;
        }
        
        // Versions and alias are read for every occupied position, so new cards start with current
        // values and existing ones can be refreshed through update.
        String firmware = getMibCardFirmware(type, slot, side);
        String hardware = getMibCardHardware(type, slot, side);
        String cpld = getMibCardCPLD(type, slot, side);
        String fpga = getMibCardFPGA(type, slot, side);
        String alias = getMibCardAlias(slot, side);
        
        Card_FRM220A card = getCard(slot, side);
        if (card == null){
          Card_FRM220A card1 = createCard(slot, side, type, firmware, hardware, cpld, fpga, alias);
          // The key must use the same "%02d:%02d" format as getCard, or later lookups would miss
          // this card.
          String id = String.format("%02d:%02d", slot, side);
          hmCards.put(id, card1);
          lsAdded.add(new NMSCardImpl(card1));
        }else{
          // Only cards whose update call returns true are reported as changed.
          if (card.update(firmware, hardware, cpld, fpga, alias)){
            lsChanged.add(new NMSCardImpl(card));
          }
        }
      }
    }
    
    if (lsRemoved.size() != 0){
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);
    }

    if (lsAdded.size() != 0){
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[0])), null);
    }

    if (lsChanged.size() != 0){
      ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, new NMSEventCardsImpl(dbId, lsChanged.toArray(new NMSCardImpl[0])), null);
    }
  }

  /**
   * UNKNOWN and any type without its own class become Card_Unknown. getCards still lists such
   * cards, but alarms and inventory skip them by their UNKNOWN type.
   */
  private Card_FRM220A createCard(int slot, int side, CardType_FRM220A type, String firmware, String hardware, String cpld, String fpga, String alias){
    switch(type){
    case CARD_1000EASX:
      return new Card_1000EASX(this, slot, side, type, firmware, hardware, cpld, fpga, alias);
    case CARD_2000EAS_4F:
      return new Card_2000EAS_4F(this, slot, side, type, firmware, hardware, cpld, fpga, alias);
    case CARD_2000EAS_2:
      return new Card_2000EAS_2(this, slot, side, type, firmware, hardware, cpld, fpga, alias);
    case CARD_2000EAS_1:
      return new Card_2000EAS_1(this, slot, side, type, firmware, hardware, cpld, fpga, alias);
    default:
      break;
    }

    return new Card_Unknown(this, slot, side, type, firmware, hardware, cpld, fpga, alias);
  }

  //----------------------------------------------------------
  // alarm
  //----------------------------------------------------------
  private Language.LangObject getSideName(int side, boolean isMultiRemotes){
    // Side 1 is named as local and sides 2 to 5 as remotes. Side 2 is RemoteA only when the card
    // type reports several remotes, otherwise it is plain Remote. Any other side returns null.
    switch(side){
    case 1: return AlarmLocationLocal;
    case 2: return isMultiRemotes ? AlarmLocationRemoteA : AlarmLocationRemote;
    case 3: return AlarmLocationRemoteB;
    case 4: return AlarmLocationRemoteC;
    case 5: return AlarmLocationRemoteD;
    }

    return null;
  }

  /**
   * Builds 28 templates: two each of types 1, 8 and 9, four of type 2, and for each of four
   * indexes one type 3 plus thresholds 12 (-30), 13 (-40) and 14 (80), then one each of types 56
   * and 57. These type and index pairs are exactly what checkSeverityAlarmEvent fetches through
   * getAlarm.
   */
  public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side){
    ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<>();

    for(int i = 1; i <= 2; i++){
      ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, SEVERITY_MINOR.id));
    }

    for(int i = 1; i <= 2; i++){
      ls.add(new NMSTemplateAlarmImpl(model, side, 8, i, SEVERITY_MINOR.id));
    }

    for(int i = 1; i <= 2; i++){
      ls.add(new NMSTemplateAlarmImpl(model, side, 9, i, SEVERITY_MINOR.id));
    }

    for(int i = 1; i <= 4; i++){
      ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, SEVERITY_WARNING.id));
    }

    for(int i = 1; i <= 4; i++){
      ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, SEVERITY_WARNING.id));

      // The string becomes alarm.param, which the checks parse with Integer.parseInt. A threshold
      // therefore needs to be a whole number, otherwise that port's check throws inside its try
      // and raises nothing.
      ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", SEVERITY_MINOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, "-40", SEVERITY_MAJOR.id));
      ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", SEVERITY_MINOR.id));
    }

    ls.add(new NMSTemplateAlarmImpl(model, side, 56, 1, SEVERITY_MINOR.id));
    ls.add(new NMSTemplateAlarmImpl(model, side, 57, 1, SEVERITY_MINOR.id));
    
    return ls;
  }

  /**
   * Returns the ten alarm types created by getDefaultAlarms, in the order listed here, with 13
   * before 12.
   */
  public static Integer[] getAlarmTypes(){
    ArrayList<Integer> ls = new ArrayList<>();
    ls.add(1);
    ls.add(8);
    ls.add(9);
    ls.add(2);
    ls.add(3);
    ls.add(13);
    ls.add(12);
    ls.add(14);
    ls.add(56);
    ls.add(57);

    return ls.toArray(new Integer[0]);
  }

  /**
   * Shows the port for an alarm index. Type 2 shows 20 + index (index 1 gives 21), and types 3,
   * 12, 13 and 14 show 24 + index (index 4 gives 28). Other types leave the label as it was.
   */
  public static void getAlarmIndexId(int type, int index, JLabel label, JCheckBox checkbox){
    switch (type) {
    case 2:
      label.setText(String.valueOf(21 + (index - 1)));
      break;
    case 3:
    case 12:
    case 13:
    case 14:
      label.setText(String.valueOf(25 + (index - 1)));
      break;

    default:
      break;
    }
  }

  /**
   * Adds an event to vtAlarmEvents for each enabled rack alarm whose reading meets its condition.
   * It then lets every cached card that is known, active and accepted by checkAlarmModel add its
   * own events. The card loop overwrites location, so the rack checks must stay ahead of it.
   */
  @Override
  protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents){
    NMSDeviceAlarmImpl alarm;
    String location = "[" + AlarmLocationRack.id + ":0]";
    
    // Power supplies 1 and 2: pwrSts1 and pwrSts2 at index 0 are checked against "1".
    for(int i = 1; i <= 2; i++){
      alarm = getAlarm(0, 0, 0, 1 , i);
      if (alarm.isEnable && getMibParamBoolean("pwrSts" + i, "0", "1")){
        addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location
                      , AlarmMsg121, i);
      }
    }

    // Fans 1 and 2: fanRPM1 and fanRPM2 are checked against "0". The index i goes into the
    // message.
    for(int i = 1; i <= 2; i++){
      alarm = getAlarm(0, 0, 0, 8 , i);
      if (alarm.isEnable && getMibParamBoolean("fanRPM" + i, "0", "0")){
        addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location
                      , AlarmMsg130, i);
      }
    }

    // alarmSts is read at "0.1" and "0.2" and checked against "2".
    for(int i = 1; i <= 2; i++){
      alarm = getAlarm(0, 0, 0, 9 , i);
      if (alarm.isEnable && getMibParamBoolean("alarmSts", "0." + i, "2")){
        addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location
                      , AlarmMsg131, i);
      }
    }

    // Type 2 covers ports 21 to 24 (index 1 gives port 21). An event needs a speed mode of 2 to 8
    // and a link value of 2 or 3 together. The message carries the port number, not the index.
    for(int i = 1; i <= 4; i++){
      int port = 21 + (i - 1);

      alarm = getAlarm(0, 0, 0, 2 , i);
      if (alarm.isEnable){
        boolean enable = getMibParamBoolean("iPortSpeedMode", port + "", new String[]{"2", "3", "4", "5", "6", "7", "8"});
        boolean down = getMibParamBoolean("iPortLink", port + "", new String[]{"2", "3"});

        if (enable && down){
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location
                        , AlarmMsg122, port);
        }
      }
    }

    // Type 3 applies the same two-value test to ports 25 to 28.
    for(int i = 1; i <= 4; i++){
      int port = 25 + (i - 1);

      alarm = getAlarm(0, 0, 0, 3 , i);
      if (alarm.isEnable){
        boolean enable = getMibParamBoolean("iPortSpeedMode", port + "", new String[]{"2", "3", "4", "5", "6", "7", "8"});
        boolean down = getMibParamBoolean("iPortLink", port + "", new String[]{"2", "3"});

        if (enable && down){
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location
                        , AlarmMsg123, port);
        }
      }
    }

    //12
    for(int i = 1; i <= 4; i++){
      int port = 25 + (i - 1);
      
      alarm = getAlarm(0, 0, 0, 12 , i);
      if (alarm.isEnable){
        if (getMibParamBoolean("iPortSpeedMode", port+"", new String[]{"2", "3", "4", "5", "6", "7", "8"})){
          // Any exception, from the reading or from the threshold, is swallowed, so one bad value
          // skips only this port.
          try{
            MibParameter param = getMibParameter("iSfpRXPower", port+"");
            // A reading of "None" is skipped without an event.
            if (param != null && !param.value.equals("None")){
              // Only the text before the first space is parsed. "-31.5" followed by a unit gives
              // -31.5, which is at or below the default -30 and raises the event, while -29.8
              // would not.
              String value = param.value.split(" ")[0];
              if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)){
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg135, port);
              }
            }
          }catch (Exception e){}
        }
      }
    }

    //13
    for(int i = 1; i <= 4; i++){
      int port = 25 + (i - 1);
      
      alarm = getAlarm(0, 0, 0, 13 , i);
      if (alarm.isEnable){
        if (getMibParamBoolean("iPortSpeedMode", port+"", new String[]{"2", "3", "4", "5", "6", "7", "8"})){
          try{
            MibParameter paramPower = getMibParameter("iSfpRXPower", port+"");
            MibParameter paramSens = getMibParameter("iSfpRXSensitivity", port+"");
            if (paramPower != null && !paramPower.value.equals("None")){
              String power = paramPower.value.split(" ")[0];

              // An empty threshold makes type 13 compare receive power with the port's own
              // sensitivity reading, so power -36.0 against sensitivity -35.0 raises the event.
              // Otherwise the configured number, default -40, is the limit.
              if (alarm.param.length() == 0){
                if (paramSens != null && !paramSens.value.equals("None")){
                  String sens = paramSens.value.split(" ")[0];
                  if (Float.parseFloat(power) <= Float.parseFloat(sens)){
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg134, port);
                  }
                }
              }else{
                if (Float.parseFloat(power) <= Integer.parseInt(alarm.param)){
                  addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg134, port);
                }
              }
            }
          }catch (Exception e){}
        }
      }
    }

    //14
    for(int i = 1; i <= 4; i++){
      int port = 25 + (i - 1);
    
      alarm = getAlarm(0, 0, 0, 14 , i);
      if (alarm.isEnable){
        if (getMibParamBoolean("iPortSpeedMode", port+"", new String[]{"2", "3", "4", "5", "6", "7", "8"})){
          try{
            MibParameter param = getMibParameter("iSfpTemperature", port+"");
            if (param != null && !param.value.equals("None")){
              String value = param.value.split(" ")[0];
              // The test is strictly greater: with the default 80, a reading of exactly 80 stays
              // quiet and 80.5 raises the event.
              if (Float.parseFloat(value) > Integer.parseInt(alarm.param)){
                addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg118, port);
              }
            }
          }catch (Exception e){}
        }
      }
    }

    // Types 56 and 57 ignore alarm.param and use fixed limits: above 85 for cpuTemperature and
    // above 65 for boardTemperature. They parse the whole value without cutting at a space.
    alarm = getAlarm(0, 0, 0, 56 , 1);
    if (alarm.isEnable){
      try{
        MibParameter param = getMibParameter("cpuTemperature", "0");
        if (param != null && Float.parseFloat(param.value) > 85.0f){
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg180);
        }
      }catch (Exception e){}
    }

    alarm = getAlarm(0, 0, 0, 57 , 1);
    if (alarm.isEnable){
      try{
        MibParameter param = getMibParameter("boardTemperature", "0");
        if (param != null && Float.parseFloat(param.value) > 65.0f){
          addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg181);
        }
      }catch (Exception e){}
    }

    // Cards of UNKNOWN type, or whose device-active check fails, add nothing.
    for (Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])){
      int slot = card.slot;
      int side = card.side;
      String alias = card.alias;
      if (card.type != CardType_FRM220A.UNKNOWN && isMibCardActive(card)){
        // The card location is the rack id with 0, the slot id with the slot number, and the side
        // name id. The alias tag follows only when the card has a non-null alias.
        location = String.format("[%s:%s][%s:%s][%s]", AlarmLocationRack.id, 0
                                 , AlarmLocationSlot.id, slot
                                 , getSideName(card.side, card.type.isMultiRemotes()).id);
        if (alias != null){
          location += String.format("[%s:%s]", AlarmLocationAlias.id, alias);
        }

        // checkAlarmModel gets the side zero-based (side 1 becomes 0), while card.alarm gets the
        // one-based side.
        if (checkAlarmModel(0, slot, side - 1, card.model)){
          card.alarm(vtAlarmEvents, 0, slot, side, location);
        }
      }
    }
  }
  
  /**
   * Returns an empty vector while disconnected. Otherwise it returns one chassis row from
   * iHardWareVersion and iSoftWareVersion, then one row per known card using the values stored at
   * the last checkCard pass. Missing values become empty strings, and every serial number is
   * empty.
   */
  @Override
  public Vector<ServerInventoryInfo> getInventory(){
    Vector<ServerInventoryInfo> vt = new Vector<>();
    if (!isConnected()){
      return vt;
    }

    String location = String.format("[%s:%s]", AlarmLocationRack.id, 0);

    MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
    MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");

    ServerInventoryInfo info = new ServerInventoryInfo();
    info.type = getDeviceTypeName(deviceType);
    info.agentId = dbId;
    info.name = name;
    info.ip = ipAddress;
    info.location = location;
    info.hw = paramHw == null ? "" : paramHw.value;
    info.fw = paramFw == null ? "" : paramFw.value;
    info.sn = "";
    info.alias = "";

    vt.add(info);

    // Card rows use the same rack, slot and side location format as card alarms, but the alias
    // goes into its own field instead of the location.
    for (Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])){
      if (card.type != CardType_FRM220A.UNKNOWN){
        String location1 = String.format("[%s:%s][%s:%s][%s]", AlarmLocationRack.id, 0
                                         , AlarmLocationSlot.id, card.slot
                                         , getSideName(card.side, card.type.isMultiRemotes()).id);
        
        ServerInventoryInfo info1 = new ServerInventoryInfo();
        info1.type = card.type.getName();
        info1.agentId = dbId;
        info1.name = name;
        info1.ip = ipAddress;
        info1.location = location1;
        info1.hw = card.hardware == null ? "" : card.hardware;
        info1.fw = card.firmware == null ? "" : card.firmware;
        info1.sn = "";
        info1.alias = card.alias == null ? "" : card.alias;

        vt.add(info1);
      }
    }

    return vt;
  }
  
  //----------------------------------------------------------
  // trap
  //----------------------------------------------------------
  @Override
  public String getSnmpTrap(SnmpPDU pdu){
    // SNMPv1 handling: generic types 0 and 1 (cold and warm start) get the helper's text.
    // Enterprise type 6 is decoded only when its first binding is snmpTrapOID.0. Every other type
    // returns null.
    int type = pdu.getTrapType();

    if (type <= 1){
      return MibHelper.getTrapTypeString(type);
    }else if (type == 6){
      if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")){
        return null;
      }
      return getSnmpTrapMessage(pdu);
    }else{
      return null;
    }
  }

  @Override
  public String getSnmpNotification(SnmpPDU pdu){
    // SNMPv2 notifications put the trap OID in binding 1 after a leading binding, so fewer than
    // two bindings cannot be decoded.
    if (pdu.getVariableBindings().size() < 2){
      return null;
    }

    if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")){
      return null;
    }

    // Cold and warm start are answered here, before the PDU is changed.
    String trap = pdu.getVariableBinding(1).getVariable().toString();
    if (trap.equals(".1.3.6.1.6.3.1.1.5.1")){
      return "Cold Start";
    }else if (trap.equals(".1.3.6.1.6.3.1.1.5.2")){
      return "Warm Start";
    }
    
    // Dropping binding 0 moves snmpTrapOID.0 to index 0, which is where both decoders look. The
    // caller's PDU is modified by this call.
    pdu.removeVariableBinding(0);
    return getSnmpTrapMessage(pdu);
  }

  private String getSnmpTrapMessage(SnmpPDU pdu){
    // Same string comparison as getMibWalkList, so traps are decoded with the layout that matches
    // the polled objects.
    if (firmware.compareTo(VERSION_2011) >= 0){
      return getSnmpTrapMessage_2_010(pdu);
    }else{
      return getSnmpTrapMessage_0(pdu);
    }
  }

  /**
   * Maps the trap OID in binding 0 to text. Standard link traps print the number in binding 1
   * modulo 100, so 1025 gives "Port 25 Link Down". Power and fan traps print binding 1 as is. Slot
   * traps read slot, side, a port or name, and an alias from bindings 2 to 5. Unmatched OIDs
   * return null.
   */
  private String getSnmpTrapMessage_0(SnmpPDU pdu){
    if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")){
      return null;
    }

    // Indexed by side - 1, so side 1 gives "Local" and 5 gives "RemoteD". A side outside 1 to 5,
    // or a non-numeric binding, throws out of this method.
    String sides[] = {"Local", "RemoteA", "RemoteB", "RemoteC", "RemoteD"};
    String trap;
    
    trap = pdu.getVariableBinding(0).getVariable().toString();

    if (trap.equals(".1.3.6.1.6.3.1.1.5.3")){
      return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString()) % 100);
    }else if (trap.equals(".1.3.6.1.6.3.1.1.5.4")){
      return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString()) % 100);
    }else if (trap.equals(".1.3.6.1.6.3.1.1.5.5")){
      return "Authentication Failure";
    }else if (trap.equals(OID_PRODUCT + ".3.2100")){
      return String.format("Power %s On", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2200")){
      return String.format("Power %s Off", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2300")){
      return String.format("Fan %s On", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2400")){
      return String.format("Fan %s Off", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2500")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      // For slot 3, side 2, alias "A1" and port 2 this gives "Slot 3 RemoteA(A1), UTP 2 Link Up".
      // An empty alias drops the parentheses, and there is no space before them.
      return String.format("Slot %s %s%s, UTP %s Link Up", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2600")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, UTP %s Link Down", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2700")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Fiber %s Link Up", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2800")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Fiber %s Link Down", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.3000")){
      // In this decoder the .3.3000 trap carries a port in binding 4 and the alias in binding 5.
      // getSnmpTrapMessage_2_010 reads the same OID with a different layout.
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Remote Power Abnormal on Port %s", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.3500")){
      // Plug and unplug traps take the card name text from binding 4 instead of a port number.
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String name = pdu.getVariableBinding(4).getVariable().toString();
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, %s Card Plug", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , name);
    }else if (trap.equals(OID_PRODUCT + ".3.3600")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String name = pdu.getVariableBinding(4).getVariable().toString();
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, %s Card Unplug", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , name);
    }else if (trap.equals(OID_PRODUCT + ".3.4300")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Loop Detected on Port %s", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.4400")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Loop Removed on Port %s", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }

    return null;
  }

  /**
   * Decodes the same OIDs as getSnmpTrapMessage_0 except for remote power. Here .3.3000 reports
   * "Remote Power Off" and .3.3100 adds "Remote Power On". Unmatched OIDs return null.
   */
  private String getSnmpTrapMessage_2_010(SnmpPDU pdu){
    if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")){
      return null;
    }

    String sides[] = {"Local", "RemoteA", "RemoteB", "RemoteC", "RemoteD"};
    String trap;
    
    trap = pdu.getVariableBinding(0).getVariable().toString();

    if (trap.equals(".1.3.6.1.6.3.1.1.5.3")){
      // Binding 1 is taken modulo 100 here too, so 1026 gives "Port 26 Link Down".
      return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString()) % 100);
    }else if (trap.equals(".1.3.6.1.6.3.1.1.5.4")){
      return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString()) % 100);
    }else if (trap.equals(".1.3.6.1.6.3.1.1.5.5")){
      return "Authentication Failure";
    }else if (trap.equals(OID_PRODUCT + ".3.2100")){
      return String.format("Power %s On", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2200")){
      return String.format("Power %s Off", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2300")){
      return String.format("Fan %s On", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2400")){
      return String.format("Fan %s Off", pdu.getVariableBinding(1).getVariable().toString());
    }else if (trap.equals(OID_PRODUCT + ".3.2500")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, UTP %s Link Up", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2600")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, UTP %s Link Down", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2700")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Fiber %s Link Up", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.2800")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Fiber %s Link Down", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.3000")){
      // Both remote power traps read only slot, side and alias, with the alias in binding 4 and no
      // port.
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String alias = pdu.getVariableBinding(4).getVariable().toString();

      return String.format("Slot %s %s%s, Remote Power Off", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")");
    }else if (trap.equals(OID_PRODUCT + ".3.3100")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String alias = pdu.getVariableBinding(4).getVariable().toString();

      return String.format("Slot %s %s%s, Remote Power On", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")");
    }else if (trap.equals(OID_PRODUCT + ".3.3500")){
      // Plug and unplug keep the same layout as in getSnmpTrapMessage_0: name in binding 4, alias
      // in binding 5.
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String name = pdu.getVariableBinding(4).getVariable().toString();
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, %s Card Plug", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , name);
    }else if (trap.equals(OID_PRODUCT + ".3.3600")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      String name = pdu.getVariableBinding(4).getVariable().toString();
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, %s Card Unplug", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , name);
    }else if (trap.equals(OID_PRODUCT + ".3.4300")){
      // Loop traps read the port from binding 4. A side outside 1 to 5 still throws on the sides
      // lookup.
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Loop Detected on Port %s", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }else if (trap.equals(OID_PRODUCT + ".3.4400")){
      int slot = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
      int side = Integer.parseInt(pdu.getVariableBinding(3).getVariable().toString());
      int port = Integer.parseInt(pdu.getVariableBinding(4).getVariable().toString());
      String alias = pdu.getVariableBinding(5).getVariable().toString();

      return String.format("Slot %s %s%s, Loop Removed on Port %s", slot
                           , sides[side - 1]
                           , alias.length() == 0 ? "" : "(" + alias + ")"
                           , port);
    }

    return null;
  }

}
