/*
 * Polls a chassis and its plug-in cards over SNMP and turns the polled values into card records,
 * alarm events, inventory rows and notification text. getMibWalkList names the objects to poll.
 * checkCard rebuilds the card map from the polled cardType column and raises client events for
 * removed, added and changed cards. checkSeverityAlarmEvent and getInventory read that same map,
 * so cards appear in alarms and inventory only after checkCard has run. The map is synchronized,
 * and every reader iterates over an array snapshot so it does not need to hold the map's lock
 * while it works.
 */
package com.zaldatro.nms.corba.servant.Impl;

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
import com.zaldatro.nms.device.FRM220A_N.Card_FRM220A;
import com.zaldatro.nms.device.FRM220A_N.Card_Unknown;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FRM220A_GSW;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * EMS_FRM220A Agent Class
 */
public class EmsAgent_FRM220A extends NMSAgentImpl
{
	/**
	 * hashMap of Cards
	 */
	private Map<String, Card_FRM220A> hmCards = Collections.synchronizedMap(new TreeMap<String, Card_FRM220A>());
	
	/**
	 * Agent constructor
	 */
	public EmsAgent_FRM220A(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
	}
	
	/**
	 * Copy constructor
	 */
	public EmsAgent_FRM220A(NMSAgentImpl agent)
	{
		super(agent);
	}
	
	/**
	 * Is function parameter backup?
	 */
	@Override
	public boolean isFunctionParameterBackup()
	{
		return true;
	}
	
	/**
	 * Returns the mib modules
	 */
	@Override
	protected Mib.Module[] getMibModules()
	{
		return new Mib.Module[] { Mib.Module.FRM220A_GSW };
	}
	
	@Override
	public boolean isQuickPoll()
	{
		return true;
	}
	
	/**
	 * Returns the mib walk list
	 */
	@Override
	public String[] getMibWalkList()
	{
		// Entries ending in an instance suffix such as ".0" are single objects. Bare names such as
		// cardType, cardAlias and the fa1000easx columns carry no suffix, and their rows are later
		// read per card with index "0.slot.side".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("power1Status.0");
		ls.add("power2Status.0");
		ls.add("fan1Status.0");
		ls.add("fan2Status.0");
		ls.add("cpuTempStatus.0");
		ls.add("boardTempStatus.0");
		ls.add("alarm1Status.0");
		ls.add("alarm2Status.0");
		ls.add("snmpHWVer.0");
		ls.add("snmpFWVer.0");
		ls.add("macAddress.0");
		
		// chassis cards
		ls.add("cardType");
		ls.add("cardName");
		// These port rows are read back in checkSeverityAlarmEvent as "0.21" to "0.28". Changing
		// this range means the chassis port alarms must be changed to match.
		for (int i = 21; i <= 28; i++) {
			ls.add("portsSpeedConf.0." + i);
			ls.add("portsSpeedStatus.0." + i);
		}
		
		// all cards
		ls.add("cardAlias");
		
		// card 1000e/as/x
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
		
		return ls.toArray(new String[0]);
	}
	
	/**
	 * Returns the model mib version
	 */
	@Override
	protected String getMibVersion()
	{
		// The version is chosen from the firmware field inherited from the base agent.
		return Mib_FRM220A_GSW.getMibVersion(firmware);
	}
	
	/**
	 * Returns the OID of the device version
	 */
	@Override
	public String getVersionOid()
	{
		return ".1.3.6.1.4.1.4756.42.1.1.30.1.3.0";
	}
	
	private CardType_FRM220A getMibCard(int slot, int side)
	{
		// The index is "0.slot.side", so slot 3 side 2 reads row "0.3.2". A missing row means no
		// card is present, and the caller skips that position. A non-numeric value would make
		// parseInt throw.
		MibParameter param = getMibParameter("cardType", "0." + slot + "." + side);
		if (param == null) {
			return null;
		}
		
		return CardType_FRM220A.getCard(Integer.parseInt(param.value));
	}
	
	private String getMibCardAlias(int slot, int side)
	{
		MibParameter param = getMibParameter("cardAlias", "0." + slot + "." + side);
		// An empty alias is reported as null, so callers get either null or a non-empty string.
		if (param == null || param.value.length() == 0) {
			return null;
		}
		return param.value;
	}
	
	private String getMibCardHardware(CardType_FRM220A card, int slot, int side)
	{
		MibParameter param;
		String key = null;
		
		// Only CARD_1000EASX has a hardware version object; every other type yields null, which is
		// then stored on the card as is.
		switch (card) {
		case CARD_1000EASX: // 1000e/as/x
			key = "fa1000easxCardHWVer";
			param = getMibParameter(key, "0." + slot + "." + side);
			if (param == null) {
				return null;
			}
			return param.value;
			
		default:
			return null;
		}
	}
	
	private String getMibCardFirmware(CardType_FRM220A card, int slot, int side)
	{
		MibParameter param;
		String key = null;
		
		// This mirrors getMibCardHardware: only CARD_1000EASX reports a firmware version here.
		switch (card) {
		case CARD_1000EASX: // 1000e/as/x
			key = "fa1000easxCardFWVer";
			param = getMibParameter(key, "0." + slot + "." + side);
			if (param == null) {
				return null;
			}
			return param.value;
			
		default:
			return null;
		}
	}
	
	private boolean isMibCardActive(Card_FRM220A card)
	{
		String key = null;
		
		// CARD_2000EAS_4F and UNKNOWN are treated as inactive without a read, and
		// checkSeverityAlarmEvent skips inactive cards.
		switch (card.type) {
		case CARD_1000EASX: // 1000e/as/x
			key = "fa1000easxDeviceActive";
			break;
			
		case CARD_2000EAS_4F:
			return false;
			
		case UNKNOWN:
			return false;
			
		default:
			break;
		}
		
		// "2" is passed as the value that counts as active, and the row is addressed with the
		// card's own slot and side.
		return getMibParamBoolean(key, "0." + card.slot + "." + card.side, "2");
	}
	
	@Override
	public NMSCard[] getCards()
	{
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		// toArray copies the values under the map's own lock, so building the result cannot clash
		// with checkCard changing the map.
		for (Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])) {
			ls.add(new NMSCardImpl(card));
		}
		return ls.toArray(new NMSCard[0]);
	}
	
	public Card_FRM220A getCard(int slot, int side)
	{
		// Keys are zero-padded, so slot 3 side 2 gives "03:02". The padding makes the TreeMap sort
		// by slot and then by side, and checkCard builds its ids in the same format.
		return hmCards.get(String.format("%02d:%02d", slot, side));
	}
	
	@Override
	public void checkCard()
	{
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsChanged = new ArrayList<NMSCard>();
		
		// remove
		for (String key : hmCards.keySet().toArray(new String[0])) {
			
			int slot, side;
			// Parsing reverses the key format, so "03:02" becomes slot 3 and side 2.
			String[] es = key.split(":");
			slot = Integer.parseInt(es[0]);
			side = Integer.parseInt(es[1]);
			
			CardType_FRM220A mcard = getMibCard(slot, side);
			Card_FRM220A card = getCard(slot, side);
			
			if (mcard == null || mcard != card.type) {
				hmCards.remove(key);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}
		
		// add / change
		for (int slot = 1; slot <= 20; slot++) {
			for (int side = 1; side <= 4; side++) {
				CardType_FRM220A type = getMibCard(slot, side);
				if (type == null) {
					continue;
				}
				
				String firmware = getMibCardFirmware(type, slot, side);
				String hardware = getMibCardHardware(type, slot, side);
				String alias = getMibCardAlias(slot, side);
				
				Card_FRM220A card = getCard(slot, side);
				if (card == null) {
					Card_FRM220A newCard = createCard(slot, side, type, firmware, hardware, alias);
					String id = String.format("%02d:%02d", slot, side);
					hmCards.put(id, newCard);
					lsAdded.add(new NMSCardImpl(newCard));
					
				} else {
					
					// update
					if (card.update(firmware, hardware, null, null, alias)) {
						lsChanged.add(new NMSCardImpl(card));
					}
				}
			}
		}
		
		// add rack events
		if (lsRemoved.size() != 0) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);
		}
		
		if (lsAdded.size() != 0) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[0])), null);
		}
		
		if (lsChanged.size() != 0) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, new NMSEventCardsImpl(dbId, lsChanged.toArray(new NMSCardImpl[0])), null);
		}
	}
	
	private Card_FRM220A createCard(int slot, int side, CardType_FRM220A type, String firmware, String hardware, String alias)
	{
		// Any type other than CARD_1000EASX, including CARD_2000EAS_4F, is stored as a
		// Card_Unknown while keeping its real type value.
		switch (type) {
		case CARD_1000EASX: // 1000e/as/x
			return new Card_1000EASX(
					this, slot, side, type, firmware, hardware, null, null, alias);
			
		default:
			return new Card_Unknown(
					this, slot, side, type, firmware, hardware, null, null, alias);
		}
	}
	
	private Language.LangObject getSideName(int side, boolean isMultiRemotes)
	{
		// Side 1 is local. Side 2 is named "remote A" only when the card type has several remotes,
		// and plain "remote" otherwise. Any side outside 1 to 5 gives null.
		switch (side) {
		case 1:
			return Language.AlarmLocationLocal;
		case 2:
			return isMultiRemotes ?
					Language.AlarmLocationRemoteA : Language.AlarmLocationRemote;
		case 3:
			return Language.AlarmLocationRemoteB;
		case 4:
			return Language.AlarmLocationRemoteC;
		case 5:
			return Language.AlarmLocationRemoteD;
		}
		return null;
	}
	
	/**
	 * The template groups used here must match the getAlarm calls in checkSeverityAlarmEvent: 1 is
	 * power, 8 is fan, 56 is CPU temperature, 57 is board temperature, 9 is external alarms, and 2
	 * and 3 are the chassis ports. That makes 16 templates in all, with the ports at warning
	 * severity and the rest at minor.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side)
	{
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		
		// power supply
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(
					model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		// fan
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(
					model, side, 8, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		
		// cpu temperature
		ls.add(new NMSTemplateAlarmImpl(
				model, side, 56, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		
		// board temperature
		ls.add(new NMSTemplateAlarmImpl(
				model, side, 57, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		
		// external alarm
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(
					model, side, 9, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		
		// ports on chassis
		for (int i = 1; i <= 4; i++) { // 21-24 on chassis
			ls.add(new NMSTemplateAlarmImpl(
					model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		for (int i = 1; i <= 4; i++) { // 25-28 on chassis
			ls.add(new NMSTemplateAlarmImpl(
					model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		
		return ls;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String location;
		NMSDeviceAlarmImpl alarm;
		boolean on, disable, down;
		
		// chassis
		{
			// All chassis alarms share the location of rack 0.
			location = "[" + Language.AlarmLocationRack.id + ":0]";
			
			// power supply status
			for (int i = 1; i <= 2; i++) {
				// Chassis alarms use chassis, slot and side 0, with the group and index taken from
				// getDefaultAlarms.
				alarm = getAlarm(0, 0, 0, 1, i);
				// Either "2" or "3" counts as a power fault here, whereas the other chassis checks
				// use only "2".
				on = getMibParamBoolean("power" + i + "Status", "0", new String[] {"2", "3"});
				if (alarm.isEnable && on) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
				}
			}
			
			// fan status
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(0, 0, 0, 8, i);
				on = getMibParamBoolean("fan" + i + "Status", "0", "2");
				if (alarm.isEnable && on) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg130, i);
				}
			}
			
			// cpu temperature
			alarm = getAlarm(0, 0, 0, 56, 1);
			on = getMibParamBoolean("cpuTempStatus", "0", "2");
			if (alarm.isEnable && on) {
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg180);
			}
			
			// board temperature
			alarm = getAlarm(0, 0, 0, 57, 1);
			on = getMibParamBoolean("boardTempStatus", "0", "2");
			if (alarm.isEnable && on) {
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg181);
			}
			
			// external alarm status
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(0, 0, 0, 9, i);
				on = getMibParamBoolean("alarm" + i + "Status", "0", "2");
				if (alarm.isEnable && on) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
				}
			}
			
			// ports 21-24 on the chassis
			for (int i = 1; i <= 4; i++) {
				// Template index i maps to a physical port, so i=1 gives port 21 and i=4 gives
				// port 24.
				int port = 21 + (i - 1);
				alarm = getAlarm(0, 0, 0, 2, i);
				if (alarm.isEnable) {
					// The port's own status is read only when its alarm is enabled.
					disable = getMibParamBoolean("portsSpeedConf", "0." + port, "1");
					down = getMibParamBoolean("portsSpeedStatus", "0." + port, "1");
					// An alarm is raised only when the configured speed is not "1" and the status
					// is "1". A port whose configuration reads "1" never raises this alarm.
					if (!disable && down) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
					}
				}
			}
			
			// ports 25-28 on the chassis
			for (int i = 1; i <= 4; i++) {
				// Here i=1 gives port 25 and i=4 gives port 28, in template group 3.
				int port = 25 + (i - 1);
				alarm = getAlarm(0, 0, 0, 3, i);
				if (alarm.isEnable) {
					disable = getMibParamBoolean("portsSpeedConf", "0." + port, "1");
					down = getMibParamBoolean("portsSpeedStatus", "0." + port, "1");
					if (!disable && down) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, port);
					}
				}
			}
		}
		
		// cards
		for (Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])) {
			
			int slot = card.slot;
			int side = card.side;
			String alias = card.alias;
			
			// skip unknown or inactive cards
			if (card.type == CardType_FRM220A.UNKNOWN ||
					!isMibCardActive(card)) {
				continue;
			}
			
			// location
			location = String.format("[%s:%s][%s:%s][%s]",
					Language.AlarmLocationRack.id, 0,
					Language.AlarmLocationSlot.id, slot,
					getSideName(card.side, card.type.isMultiRemotes()).id);
			
			if (alias != null) {
				location += String.format("[%s:%s]", Language.AlarmLocationAlias.id, alias);
			}
			
			// check alarm model
			if (!checkAlarmModel(0, slot, side - 1, card.model)) {
				continue;
			}
			
			// add alarm by card's type
			String index = "0." + slot + "." + side;
			switch(card.type) {
			case CARD_1000EASX: // fa1000easx
				alarm_1000EASX(vtAlarmEvents, 0, slot, side - 1, index, location);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * This checks one fa1000easx card in four groups: 10 for power, 3 for the X ports, 2 for the U
	 * ports and 11 for loopback. Each group has indexes 1 and 2, and the index argument is the row
	 * "0.slot.side".
	 */
	private void alarm_1000EASX(
			Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int chassis, int slot, int side, String index, String location)
	{
		NMSDeviceAlarmImpl alarm;
		boolean on, enable, down;
		
		// GE X1-X2 Power Supply Status
		for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(chassis, slot, side, 10, i);
			on = getMibParamBoolean("fa1000easxX" + i + "Pwr", index, "1");
			if (alarm.isEnable && on) {
				// The power number is passed as a letter, so i=1 gives 'A' and i=2 gives 'B'.
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg132, (char) ('A' + (i - 1)));
			}
		}
		
		// GE X1-X2
		for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(chassis, slot, side, 3, i);
			if (alarm.isEnable) {
				// A port alarm needs the port active (value "2") and its link down (value "1").
				enable = getMibParamBoolean("fa1000easxX" + i + "Active", index, "2");
				down = getMibParamBoolean("fa1000easxX" + i + "Link", index, "1");
				if (enable && down) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
		}
		
		// GE U3-U4
		for (int i = 1; i <= 2; i++) {
			// U ports are numbered from 3, so template index 1 is U3 and index 2 is U4.
			int port = i + 2;
			alarm = getAlarm(chassis, slot, side, 2, i);
			if (alarm.isEnable) {
				enable = getMibParamBoolean("fa1000easxU" + port + "Active", index, "2");
				down = getMibParamBoolean("fa1000easxU" + port + "Link", index, "1");
				if (enable && down) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
				}
			}
		}
		
		// LoopBack
		for (int i = 1; i <= 2; i++) {
			alarm = getAlarm(chassis, slot, side, 11, i);
			if (alarm.isEnable) {
				enable = getMibParamBoolean("fa1000easxX" + i + "LBKTest", index, "2");
				on = getMibParamBoolean("fa1000easxX" + i + "SysLoop", index, "2");
				// Either an active loopback test or a system loop raises the alarm on its own.
				if (enable || on) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
				}
			}
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		
		// A disconnected agent yields an empty list rather than rows built from stale values.
		if (!isConnected()) {
			return vt;
		}
		
		// rack
		String location = String.format("[%s:%s]", Language.AlarmLocationRack.id, 0);
		
		MibParameter paramHw = getMibParameter("snmpHWVer", "0");
		MibParameter paramFw = getMibParameter("snmpFWVer", "0");
		
		ServerInventoryInfo info = new ServerInventoryInfo();
		info.type = getDeviceTypeName(deviceType);
		info.agentId = dbId;
		info.name = name;
		info.ip = ipAddress;
		info.location = location;
		// Missing version objects become empty strings, and the serial number and alias for the
		// chassis are always empty.
		info.hw = paramHw == null ? "" : paramHw.value;
		info.fw = paramFw == null ? "" : paramFw.value;
		info.sn = "";
		info.alias = "";
		vt.add(info);
		
		// cards
		for (Card_FRM220A card : hmCards.values().toArray(new Card_FRM220A[0])) {
			// type
			if (card.type == CardType_FRM220A.UNKNOWN) {
				continue;
			}
			
			location = String.format("[%s:%s][%s:%s][%s]",
					Language.AlarmLocationRack.id, 0,
					Language.AlarmLocationSlot.id, card.slot,
					getSideName(card.side, card.type.isMultiRemotes()).id);
			
			info = new ServerInventoryInfo();
			info.type = card.type.getName();
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			// Null card fields become empty strings, so every inventory field is non-null.
			info.hw = card.hardware == null ? "" : card.hardware;
			info.fw = card.firmware == null ? "" : card.firmware;
			info.sn = "";
			info.alias = card.alias == null ? "" : card.alias;
			vt.add(info);
		}
		
		return vt;
	}
	
	/**
	 * Returns the SNMP notification
	 */
	@Override
	public String getSnmpNotification(SnmpPDU pdu)
	{
		// Only PDUs with exactly three bindings are accepted, and the first must be sysUpTime.0.
		// The text returned is the value of the third binding, which follows the trap OID in the
		// second.
		if (pdu.getVariableBindings().size() != 3) {
			return null; // not notification
		}
		
		if (!pdu.getVariableBinding(0).getObjectID().toString().equals(
				".1.3.6.1.2.1.1.3.0")) {
			return null; // first binding is not sysUpTime.0
		}
		
		return pdu.getVariable(2).toString();
	}
}
