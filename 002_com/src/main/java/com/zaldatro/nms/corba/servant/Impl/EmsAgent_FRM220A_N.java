/*
 * Monitors one chassis over SNMP: a switch base system plus up to 20 slots of cards with up to 4
 * sides each, all read from the values named in getMibWalkList. checkCard compares the polled
 * cardType table against hmCards, updates the map and broadcasts removed, added and changed cards
 * to clients. checkSeverityAlarmEvent checks the polled values against the enabled alarm templates
 * for the base and for each card in hmCards. getInventory reports the base and the cards from that
 * same map, so cards appear in alarms and inventory only after checkCard has filled it. The last
 * two methods turn received traps and notifications into display text.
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
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FRM220A_GSW_N;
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

public class EmsAgent_FRM220A_N extends NMSAgentImpl {
	
	/**
	 * Cards keyed by zero-padded "slot:side", e.g. slot 3 side 2 gives "03:02", so the TreeMap's
	 * string order matches slot-then-side order for these ranges. Callers copy keys or values to
	 * an array before looping, because the map is shared and synchronized.
	 */
	private Map<String, CardFrm220A> hmCards = Collections.synchronizedMap(new TreeMap<String, CardFrm220A>());
	
	public EmsAgent_FRM220A_N(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}
	
	public EmsAgent_FRM220A_N(NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	protected Mib.Module[] getMibModules() {
		return new Mib.Module[] {
			Mib.Module.FRM220A_GSW_N,
			Mib.Module.MIB2,
		};
	}

	@Override
	public boolean isQuickPoll() {
		return true;
	}
	
	/**
	 * Every value the alarm, card and inventory code later reads through getMibParameter must be
	 * listed here. Base ports 21–28 get link and speed mode, and only ports 25–28 get SFP
	 * readings.
	 */
	@Override
	public String[] getMibWalkList() {
		ArrayList<String> ls = new ArrayList<String>();
		//base system
		ls.add("iBaseMacAddress.0");
		ls.add("iHardWareVersion.0");
		ls.add("iSoftWareVersion.0");
		for( int i = 21; i <= 28; i++ ) {
			ls.add("iPortLink." + i);
			ls.add("iPortSpeedMode." + i);
		}
		for( int i = 25; i <= 28; i++ ) {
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
		//cards
		ls.add("cardType");
		ls.add("cardName");
		// One alias entry per slot 1–20, the same slot range checkCard scans, each written with a
		// trailing "*" as given.
		for( int i = 1; i <= 20; i++ ) {
			ls.add("cardAlias.0." + i + "*");
		}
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
	
	@Override
	protected String getMibVersion() {
		return Mib_FRM220A_GSW_N.getMibVersion(firmware);
	}

	@Override
	public String getVersionOid() {
		// Lies under the same .1.3.6.1.4.1.4756.176 subtree that getSnmpTrap and
		// getSnmpNotification match for device-specific traps.
		return ".1.3.6.1.4.1.4756.176.1.10.2.4.0";
	}
	
	/**
	 * Card type sits at index "0.slot.side", e.g. slot 5 side 2 reads "0.5.2". It returns null
	 * when nothing was polled there, and a non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private CardFrm220A.Card getMibCard(int slot, int side) {
		MibParameter param = getMibParameter("cardType", "0." + slot + "." + side);
		if( param == null )
			return null;
		return CardFrm220A.getCard(Integer.parseInt(param.value));
	}
	
	private String getMibCardName(int slot, int side) {
		MibParameter param = getMibParameter("cardName", "0." + slot + "." + side);
		if( param == null )
			return null;
		return param.value;
	}
	
	private String getMibCardAlias(int slot, int side) {
		MibParameter param = getMibParameter("cardAlias", "0." + slot + "." + side);
		// An empty alias is treated as absent, so location strings and card.update see null rather
		// than "".
		if( param == null || param.value.length() == 0)
			return null;
		return param.value;
	}
	
	private String getMibCardHardware(CardFrm220A.Card card, int slot, int side) {
		String name = null;
		// Only CARD_1000EASX and CARD_TT_GSA_M1 have a hardware version here, and both read the
		// same fa1000easx object. Every other type yields null.
		switch( card ) {
			case CARD_1000EASX:
			case CARD_TT_GSA_M1:
				name = "fa1000easxCardHWVer";
				MibParameter param = getMibParameter(name, "0." + slot + "." + side);
				if( param == null )
					return null;
				return param.value;
			default:
				return null;
		}
	}
	
	private String getMibCardFirmware(CardFrm220A.Card card, int slot, int side) {
		String name = null;
		// Same type split as getMibCardHardware, reading the firmware object instead.
		switch( card ) {
			case CARD_1000EASX:
			case CARD_TT_GSA_M1:
				name = "fa1000easxCardFWVer";
				MibParameter param = getMibParameter(name, "0." + slot + "." + side);
				if( param == null )
					return null;
				return param.value;
			default:
				return null;
		}
	}
	
	private boolean isMibCardActive(CardFrm220A card) {
		String name = null;
		// Both supported card types share one activity object checked against "2". UNKNOWN cards
		// count as inactive without any MIB read.
		switch( card.type ) {
			case CARD_1000EASX:
			case CARD_TT_GSA_M1:
				name = "fa1000easxDeviceActive";
				break;
			case UNKNOWN:
				return false;
		}
		return getMibParamBoolean(name, "0." + card.slot + "." + card.side, "2");
	}
	
	@Override
	public NMSCard[] getCards() {
		// Returns a snapshot that wraps each stored card in a new NMSCardImpl. Later changes to
		// hmCards do not alter the returned array.
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		for( CardFrm220A card: hmCards.values().toArray(new CardFrm220A[0]) )
			ls.add(new NMSCardImpl(card));
		return ls.toArray(new NMSCard[0]);
	}
	
	public CardFrm220A getCard(int slot, int side) {
		// The key format must stay identical to the one checkCard uses when it stores cards.
		return hmCards.get(String.format("%02d:%02d", slot, side));
	}
	
	@Override
	public void checkCard(){
		// Runs in two passes. Removal comes first, then adding or updating. A card whose type
		// changed is dropped in pass one and re-created in pass two, so clients get a CARD_REMOVE
		// and a CARD_ADD for the same slot and side in one call.
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsChanged = new ArrayList<NMSCard>();
		//remove
		for( String key: hmCards.keySet().toArray(new String[0]) ) {
			String[] s = key.split(":");
			int slot = Integer.parseInt(s[0]);
			int side = Integer.parseInt(s[1]);
			CardFrm220A.Card mcard = getMibCard(slot, side);
			CardFrm220A card = getCard(slot, side);
			// A slot that is now empty (no cardType) or holds a different type counts as a
			// removal.
			if( mcard == null || mcard != card.type ) {
				hmCards.remove(key);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}
		//add or update
		for( int slot = 1; slot <= 20; slot++ ) {
			// Sides 1–4 are scanned, although getSideName also names side 5.
			for( int side = 1; side <= 4; side++ ) {
				CardFrm220A.Card mcard = getMibCard(slot, side);
				if( mcard == null )
					continue;
				String name = getMibCardName(slot, side);
				String firmware = getMibCardFirmware(mcard, slot, side);
				String hardware = getMibCardHardware(mcard, slot, side);
				String alias = getMibCardAlias(slot, side);
				CardFrm220A card = getCard(slot, side);
				// A new card takes its name from the MIB once. Existing cards are only updated
				// with firmware, hardware and alias, and a true result from update marks them as
				// changed.
				if( card == null ) {
					card = new CardFrm220A(slot, side, mcard, name, firmware, hardware, alias);
					String id = String.format("%02d:%02d", slot, side);
					hmCards.put(id, card);
					lsAdded.add(new NMSCardImpl(card));
				} else if( card.update(firmware, hardware, alias) )
					lsChanged.add(new NMSCardImpl(card));
			}
		}
		
		// Events go out in the order remove, add, change, so a replaced card's removal reaches
		// clients before its re-addition.
		if( lsRemoved.size() != 0 )
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);
		if( lsAdded.size() != 0 )
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[0])), null);
		if( lsChanged.size() != 0 )
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, new NMSEventCardsImpl(dbId, lsChanged.toArray(new NMSCardImpl[0])), null);
	}

	/**
	 * Side 1 is local. Side 2 becomes "Remote A" only for multi-remote card types and plain
	 * "Remote" otherwise. Callers read .id from the result, so a side outside 1–5 gives null and
	 * fails there.
	 */
	private Language.LangObject getSideName(int side, boolean isMultiRemotes){
		switch (side) {
		case 1:	return Language.AlarmLocationLocal;
		case 2:	return isMultiRemotes ? Language.AlarmLocationRemoteA : Language.AlarmLocationRemote;
		case 3:	return Language.AlarmLocationRemoteB;
		case 4:	return Language.AlarmLocationRemoteC;
		case 5:	return Language.AlarmLocationRemoteD;
		default: return null;
		}
	}
	
	/**
	 * The type numbers and index counts mirror what checkSeverityAlarmEvent reads: 1 power (2), 8
	 * fan (2), 9 alarm input (2), 2 ports 21–24 (4), 3 ports 25–28 (4), and for each of ports
	 * 25–28 also 12, 13 and 14 with default thresholds "-30", "-40" and "80", plus 56 and 57. That
	 * is 28 templates. Threshold strings are later read with Integer.parseInt, so they must stay
	 * whole numbers.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side) {
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for( int i = 1; i <= 2; i++ ) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for( int i = 1; i <= 2; i++ )
			ls.add(new NMSTemplateAlarmImpl(model, side, 8, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		for( int i = 1; i <= 2; i++ )
			ls.add(new NMSTemplateAlarmImpl(model, side, 9, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		for( int i = 1; i <= 4; i++ )
			ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		for( int i = 1; i <= 4; i++ ) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, "-40", NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		ls.add(new NMSTemplateAlarmImpl(model, side, 56, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		ls.add(new NMSTemplateAlarmImpl(model, side, 57, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		return ls;
	}
	
	public static Integer[] getAlarmTypes() {
		// Gives the order in which the alarm types are listed, with 13 deliberately placed before
		// 12.
		ArrayList<Integer> ls = new ArrayList<Integer>();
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
	
	public static void getAlarmIndexId(int type, int index, JLabel label, JCheckBox checkbox) {
		// Converts an alarm index to its physical port number, e.g. type 2 index 1 shows 21 and
		// type 12 index 3 shows 27. Other types leave the label text unchanged.
		switch( type ) {
			case 2:
				label.setText(String.valueOf(21 + (index - 1)));
				break;
			case 3:
			case 12:
			case 13:
			case 14:
				label.setText(String.valueOf(25 + (index - 1)));
				break;
		}
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Base-system alarms all use chassis, slot and side 0 and share the location "[rackId:0]".
		String location = new StringBuilder().append("[").append(Language.AlarmLocationRack.id).append(":0]").toString();
		//base system
		//power supply
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 1, i);
			if( alarm.isEnable && getMibParamBoolean("pwrSts" + i, "0", "1") )
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
		}
		//fan state
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 8, i);
			if( alarm.isEnable && getMibParamBoolean("fanRPM" + i, "0", "0") )
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg130, i);
		}
		//alarm slot
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 9, i);
			if( alarm.isEnable && getMibParamBoolean("alarmSts", "0." + i, "2") )
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
		}
		//port 21 - 24: link down
		for( int i = 1; i <= 4; i++ ) {
			int port = 21 + (i - 1);
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 2, i);
			if( alarm.isEnable ) {
				// A link-down alarm needs both conditions: speed mode in "2"–"7" and link state
				// "2" or "3". A port whose mode is outside that set is never reported.
				boolean enable = getMibParamBoolean("iPortSpeedMode", "" + port, new String[]{"2", "3", "4", "5", "6", "7"});
				boolean down = getMibParamBoolean("iPortLink", "" + port, new String[]{"2", "3"});
				if( enable && down )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
			}
		}
		//port 25 - 28: link down
		for( int i = 1; i <= 4; i++ ) {
			int port = 25 + (i - 1);
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 3, i);
			if( alarm.isEnable ) {
				boolean enable = getMibParamBoolean("iPortSpeedMode", "" + port, new String[]{"2", "3", "4", "5", "6", "7"});
				boolean down = getMibParamBoolean("iPortLink", "" + port, new String[]{"2", "3"});
				if( enable && down )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, port);
			}
		}
		//port 25 - 28: sfp: Power Low
		for( int i = 1; i <= 4; i++ ) {
			int port = 25 + (i - 1);
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 12, i);
			// The reading's first space-separated token is compared with the template threshold. A
			// first token of -32.5 against the default -30 raises the alarm because -32.5 <= -30.
			// "None" readings are skipped. Any parse failure is swallowed, so that port stays
			// silent while the other ports are still checked.
			if( alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + port, new String[]{"2", "3", "4", "5", "6", "7"}) ) {
				try {
					MibParameter param = getMibParameter("iSfpRXPower", "" + port);
					if( param != null && !param.value.equals("None")) {
						String value = param.value.split(" ")[0];
						if( Float.parseFloat(value) <= Integer.parseInt(alarm.param) )
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg135, port);
					}
				} catch( Exception e ) {}
			}
		}
		//port 25 - 28: sfp: Power Loss
		for( int i = 1; i <= 4; i++ ) {
			int port = 25 + (i - 1);
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 13, i);
			if( alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + port, new String[]{"2", "3", "4", "5", "6", "7"}) ) {
				try {
					MibParameter paramPower = getMibParameter("iSfpRXPower", "" + port);
					MibParameter paramSens = getMibParameter("iSfpRXSensitivity", "" + port);
					if( paramPower != null && !paramPower.value.equals("None")) {
						String power = paramPower.value.split(" ")[0];
						// An empty threshold means the port's own sensitivity reading is the
						// limit. Otherwise the template value is used, e.g. power -41 against
						// default -40 triggers.
						if( alarm.param.length() == 0 ) {
							if( paramSens != null && !paramSens.value.equals("None")) {
								String sens = paramSens.value.split(" ")[0];
								if( Float.parseFloat(power) <= Float.parseFloat(sens) )
									addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, port);
							}
						} else {
							if( Float.parseFloat(power) <= Integer.parseInt(alarm.param) )
								addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg134, port);
						}
					}
				} catch( Exception e ) {}
			}
		}
		//port 25 - 28: sfp: temperature warning
		for( int i = 1; i <= 4; i++ ) {
			int port = 25 + (i - 1);
			NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 14, i);
			if( alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + port, new String[]{"2", "3", "4", "5", "6", "7"}) ) {
				try {
					MibParameter param = getMibParameter("iSfpTemperature", "" + port);
					if( param != null && !param.value.equals("None")) {
						String value = param.value.split(" ")[0];
						// The comparison is strict, so a reading of exactly 80 does not trigger
						// the default 80 threshold.
						if( Float.parseFloat(value) > Integer.parseInt(alarm.param) )
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, port);
					}
				} catch( Exception e ) {}
			}
		}
		//cpu temperature
		NMSDeviceAlarmImpl alarm = getAlarm(0, 0, 0, 56, 1);
		// CPU and board use fixed limits of 85 and 65 rather than alarm.param. The whole value
		// must parse as a float because it is not split.
		if( alarm.isEnable ) {
			try {
				MibParameter param = getMibParameter("cpuTemperature", "0");
				if( param != null && Float.parseFloat(param.value) > 85 )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg180);
			} catch( Exception e ) {}
		}
		//board temperature
		NMSDeviceAlarmImpl alarm1 = getAlarm(0, 0, 0, 57, 1);
		if( alarm1.isEnable ) {
			try {
				MibParameter param = getMibParameter("boardTemperature", "0");
				if( param != null && Float.parseFloat(param.value) > 65 )
					addAlarmEvent(vtAlarmEvents, alarm1.getServerityObject(), location, Language.AlarmMsg181);
			} catch( Exception e ) {}
		}
		
		//cards
		for( CardFrm220A card: hmCards.values().toArray(new CardFrm220A[0]) ) {
			int slot = card.slot;
			int side = card.side;
			String alias = card.alias;
			if( card.type == CardFrm220A.Card.UNKNOWN )
				continue;
			if( !isMibCardActive(card) )
				continue;
			
			location = String.format("[%s:%s][%s:%s][%s]",
					Language.AlarmLocationRack.id, 0,
					Language.AlarmLocationSlot.id, slot,
					getSideName(card.side, CardFrm220A.isMultiRemotes(card.type)).id);
			if( alias != null )
				location +=  String.format("[%s:%s]", Language.AlarmLocationAlias.id, alias);
			
			// Alarm lookups use a zero-based side (side - 1), while the MIB index keeps the
			// one-based side. Slot 5 side 2 therefore checks alarms at side 1 against index
			// "0.5.2".
			if( !checkAlarmModel(0, slot, side - 1, card.model) )
				continue;
			String index = "0." + slot + "." + side;
			switch( card.type ) {
				case CARD_1000EASX:
				case CARD_TT_GSA_M1:
					alarm_1000EASX(vtAlarmEvents, 0, slot, side - 1, index, location);
					break;
			}
		}
	}
	
	/**
	 * Card alarm types: 10 is power, reported as supply 'A' or 'B' from 'A' + (i - 1). 3 is X1/X2
	 * link down. 2 is U3/U4 link down, stored at alarm index 1–2 but reported as port 3–4.
	 */
	private void alarm_1000EASX(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side, String index, String location) {
		//power supply: 1000EASX
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(chassis, slot, side, 10, i);
			if( alarm.isEnable && getMibParamBoolean("fa1000easxX" + i + "Pwr", index, "1") )
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg132, (char)('A' + (i - 1)));
		}
		//port 1-2: link down
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(chassis, slot, side, 3, i);
			if( alarm.isEnable ) {
				boolean enable = getMibParamBoolean("fa1000easxX" + i + "Active", index, "2");
				boolean down = getMibParamBoolean("fa1000easxX" + i + "Link", index, "1");
				if( enable && down )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
			}
		}
		//port 3-4: link down
		for( int i = 1; i <= 2; i++ ) {
			int port = i + 2;
			NMSDeviceAlarmImpl alarm = getAlarm(chassis, slot, side, 2, i);
			if( alarm.isEnable ) {
				boolean enable = getMibParamBoolean("fa1000easxU" + port + "Active", index, "2");
				boolean down = getMibParamBoolean("fa1000easxU" + port + "Link", index, "1");
				if( enable && down )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
			}
		}
		//Loop Back
		for( int i = 1; i <= 2; i++ ) {
			NMSDeviceAlarmImpl alarm = getAlarm(chassis, slot, side, 11, i);
			if( alarm.isEnable ) {
				boolean enable = getMibParamBoolean("fa1000easxX" + i + "LBKTest", index, "2");
				boolean on = getMibParamBoolean("fa1000easxX" + i + "SysLoop", index, "2");
				// Unlike link-down checks, the loopback alarm fires when either the test or the
				// system loop is set.
				if( enable || on )
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
			}
		}
	}

	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		// Returns an empty list when disconnected, so callers can't tell a disconnected agent from
		// one with nothing to report.
		if( !isConnected() )
			return vt;
		String location = String.format("[%s:%s]", Language.AlarmLocationRack.id, 0);
		MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
		MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");
		//base system
		ServerInventoryInfo info;
		info = new ServerInventoryInfo();
		info.type = getDeviceTypeName(deviceType);
		info.agentId = dbId;
		info.name = name;
		info.ip = ipAddress;
		info.location = location;
		// Missing version values become "" rather than null. The base entry has no serial number
		// or alias.
		info.hw = paramHw == null ? "" : paramHw.value;
		info.fw = paramFw == null ? "" : paramFw.value;
		info.sn = "";
		info.alias = "";
		vt.add(info);
		//cards
		for( CardFrm220A card: hmCards.values().toArray(new CardFrm220A[0]) ) {
			if( card.type == CardFrm220A.Card.UNKNOWN )
				continue;
			location = String.format("[%s:%s][%s:%s][%s]",
					Language.AlarmLocationRack.id, 0,
					Language.AlarmLocationSlot.id, card.slot,
					getSideName(card.side, CardFrm220A.isMultiRemotes(card.type)).id);
			info = new ServerInventoryInfo();
			info.type = card.name == null ? "" : CardFrm220A.getSimpleName(card.name);
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			info.hw = card.hardware == null ? "" : card.hardware;
			info.fw = card.firmware == null ? "" : card.firmware;
			info.sn = "";
			info.alias = card.alias == null ? "" : card.alias;
			vt.add(info);
		}
		return vt;
	}
	
	@Override
	public String getSnmpTrap(SnmpPDU pdu) {
		// Generic trap types 0 and 1 get MibHelper's text. For 2 and 3 the first binding's integer
		// is reduced modulo 100 to a port number, e.g. 1025 gives "Port 25". Other generic types
		// return null.
		int type = pdu.getTrapType();
		if( type <= 1 )
			return MibHelper.getTrapTypeString(type);
		if( type == 2 ) {
			return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
		} else if( type == 3 ) {
			return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString()) % 100);
		} else if( type == 6 ) {
			// For enterprise traps (type 6) the first binding must be snmpTrapOID.0. Device traps
			// under the enterprise subtree return the second binding's text as the message.
			if( !pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0") )
				return null;
			String trap = pdu.getVariableBinding(0).getVariable().toString();
			if( trap.equals(".1.3.6.1.6.3.1.1.5.5") )				//authentication failure
				return "Authentication Failure";
			else if( trap.startsWith(".1.3.6.1.4.1.4756.176") )
				return pdu.getVariableBinding(1).getVariable().toString();
		}
		return null;
	}
	
	@Override
	public String getSnmpNotification(SnmpPDU pdu) {
		// For notifications the trap OID is expected in binding 1, after sysUpTime. Port numbers
		// and device messages come from binding 2, with the same modulo 100 reduction.
		if( pdu.getVariableBindings().size() < 2 )
			return null;
		if( !pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0") )
			return null;
		String trap = pdu.getVariableBinding(1).getVariable().toString();
		if( trap.equals(".1.3.6.1.6.3.1.1.5.1") )					//coldStart
			return "Cold Start";
		else if( trap.equals(".1.3.6.1.6.3.1.1.5.2") )				//warmStart
			return "Warm Start";
		else if( trap.equals(".1.3.6.1.6.3.1.1.5.3") )				//linkDown
			return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
		else if( trap.equals(".1.3.6.1.6.3.1.1.5.4") )				//linkUp
			return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString()) % 100);
		else if( trap.equals(".1.3.6.1.6.3.1.1.5.5") )				//authenticationFailure
			return "Authentication Failure";
		else if( trap.startsWith(".1.3.6.1.4.1.4756.176") )
			return pdu.getVariableBinding(2).getVariable().toString();
		// Any trap OID not matched above yields null.
		return null;
	}
}
