/*
 * Monitors an FRM220A-family chassis over SNMP: it names the MIB objects to walk, keeps a map of
 * the cards found in those values, and turns chassis and per-card values into alarm events and
 * inventory rows. checkCard reconciles the map with the MIB. It drops entries whose cardType is
 * gone or has changed, then scans slots 1..20 and sides 1..4 to add or update cards, and reports
 * removals, additions and changes to clients through the broker. checkSeverityAlarmEvent checks
 * the chassis power, fans, temperatures, alarm inputs and ports, then hands each active card of a
 * 1000EASX-type kind to alarm_1000EASX. getCards and getInventory read the same map.
 */
package com.zaldatro.nms.corba.servant.Impl;

import static com.zaldatro.nms.language.Language.AlarmLocationAlias;
import static com.zaldatro.nms.language.Language.AlarmLocationLocal;
import static com.zaldatro.nms.language.Language.AlarmLocationRack;
import static com.zaldatro.nms.language.Language.AlarmLocationRemote;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteA;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteB;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteC;
import static com.zaldatro.nms.language.Language.AlarmLocationRemoteD;
import static com.zaldatro.nms.language.Language.AlarmLocationSlot;
import static com.zaldatro.nms.language.Language.AlarmMsg121;
import static com.zaldatro.nms.language.Language.AlarmMsg122;
import static com.zaldatro.nms.language.Language.AlarmMsg123;
import static com.zaldatro.nms.language.Language.AlarmMsg130;
import static com.zaldatro.nms.language.Language.AlarmMsg131;
import static com.zaldatro.nms.language.Language.AlarmMsg132;
import static com.zaldatro.nms.language.Language.AlarmMsg133;
import static com.zaldatro.nms.language.Language.AlarmMsg180;
import static com.zaldatro.nms.language.Language.AlarmMsg181;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl.TYPE;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.db.DbData.DbDataAgent;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.CardFrm220A.Card;
import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class EmsAgentFRM220A extends NMSAgentImpl {

	/**
	 * Keys are "%02d:%02d" of slot and side, so the TreeMap orders cards by slot, then side. Every
	 * loop over it first copies keys or values to an array, so checkCard can remove entries while
	 * it loops.
	 */
	private Map<String, CardFrm220A> hmCards = Collections.synchronizedMap( new TreeMap<String,CardFrm220A>());

	public EmsAgentFRM220A(DbDataAgent dataAgent) {
		super(dataAgent);
		// Only this constructor calls initMibModule; the one taking another agent passes that
		// agent to super and does nothing more.
		initMibModule();
	}
	
	public EmsAgentFRM220A(NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	protected Mib.Module[] getMibModules() {
		return new Mib.Module[] { Mib.Module.FRM220A_GSW };
	} 
	
	public boolean isMibMonitor() {
		return true;
	}
	
	@Override
	public String[] getMibWalkList() {
		// Every object name that this class reads through getMibParameter or getMibParamBoolean is
		// in this list. An object read by a new check must be named here as well.
		String[] oids = new String[]{
				getMibOid("power1Type"),
				getMibOid("power2Type"),
				getMibOid("fan1Status"),
				getMibOid("fan2Status"),
				getMibOid("cpuTempStatus"),
				getMibOid("boardTempStatus"),
				getMibOid("alarm1Status"),
				getMibOid("alarm2Status"),
				getMibOid("snmpFWVer"),
				getMibOid("macAddress"),
				getMibOid("cardType"),
				getMibOid("cardName"),
				getMibOid("cardAlias"),
				getMibOid("portsSpeedConf"),
				getMibOid("portsSpeedStatus"),
				getMibOid("fa1000easxCardHWVer"),
				getMibOid("fa1000easxCardFWVer"),
				getMibOid("fa1000easxCardCPLDVer"),
				getMibOid("fa1000easxCardFPGAVer"),
				getMibOid("fa1000easxDeviceActive"),
				getMibOid("fa1000easxX1Pwr"),
				getMibOid("fa1000easxX2Pwr"),
				getMibOid("fa1000easxX1Active"),
				getMibOid("fa1000easxX2Active"),
				getMibOid("fa1000easxU3Active"),
				getMibOid("fa1000easxU4Active"),
				getMibOid("fa1000easxX1Link"),
				getMibOid("fa1000easxX2Link"),
				getMibOid("fa1000easxU3Link"),
				getMibOid("fa1000easxU4Link"),
				getMibOid("fa1000easxX1LBKTest"),
				getMibOid("fa1000easxX2LBKTest"),
				getMibOid("fa1000easxX1SysLoop"),
				getMibOid("fa1000easxX2SysLoop") };
		return oids;
	}

	@Override
	public NMSCard[] getCards() {
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		// Each card is wrapped in a new NMSCardImpl, so callers get a fresh array of wrappers on
		// every call.
		for ( CardFrm220A card : hmCards.values().toArray( new CardFrm220A[0] )) {
			ls.add( new NMSCardImpl(card));
		}
		return ls.toArray( new NMSCard[0] );
	}
	
	private Card getMibCard( int slot, int side ){
		// The index is "0.slot.side", e.g. slot 3, side 2 gives "0.3.2". A missing value gives
		// null, meaning no card there; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		MibParameter param = getMibParameter("cardType", "0."+slot +"."+side );
		if( param == null ) return null;
		return CardFrm220A.getCard(Integer.parseInt(param.value));
	}
	
	private String getMibCardName( int slot, int side ){
		MibParameter param = getMibParameter("cardName", "0."+slot +"."+side );
		if( param == null ) return null;
		return param.value;
	}
	
	private String getMibCardAlias( int slot, int side ){
		MibParameter param = getMibParameter("cardAlias", "0."+slot +"."+side );
		// An empty alias counts as no alias, so the alarm location leaves out the alias segment
		// and inventory shows "".
		if( param == null || param.value.length() == 0) return null;
		return param.value;
	}
	
	private String getMibCardHW( Card card, int slot, int side ){
		String name = null;
		// Only CARD_1000EASX and CARD_TT_GSA_M1 have a hardware version object; every other kind
		// gives null.
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			name = "fa1000easxCardHWVer";
			MibParameter param = getMibParameter(name, "0."+slot +"."+side );
			if( param == null ) return null;
			return param.value;	
		}
		return null;
	}
	
	private String getMibCardFW( Card card, int slot, int side ){
		String name = null;
		// Same kinds as getMibCardHW; any other card has no firmware version and gives null.
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			name = "fa1000easxCardFWVer";
			MibParameter param = getMibParameter(name, "0."+slot +"."+side );
			if( param == null ) return null;
			return param.value;	
		}
		return null;
	}
	
	private boolean isMibCardActive( CardFrm220A card ){
		String active = null;
		// UNKNOWN cards are never active. For the two 1000EASX kinds, "2" is passed as the value
		// of fa1000easxDeviceActive that counts as active.
		switch (card.type) {
		case UNKNOWN:
			return false;
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			active = "fa1000easxDeviceActive";
			break; 
		}
		return getMibParamBoolean(active, "0."+card.slot +"."+card.side, "2" );
	}
	
	
	private LangObject getLocationRemote(CardFrm220A card) {
		// Side 2 is remote A only when the card reports several remotes, and plain remote
		// otherwise. Sides 3, 4 and 5 map to remotes B, C and D; any other side, such as 1, is
		// local.
		switch (card.side) {
		case 2:
			return card.isMultiRemotes() ? AlarmLocationRemoteA : AlarmLocationRemote;
		case 3:
			return AlarmLocationRemoteB;
		case 4:
			return AlarmLocationRemoteC;
		case 5:
			return AlarmLocationRemoteD;
		}
		return AlarmLocationLocal;
	}
	
	public CardFrm220A getCard(int slot, int side) {
		// Builds the same key format used when storing cards, e.g. slot 3, side 2 gives "03:02".
		return hmCards.get(String.format("%02d:%02d", slot, side));
	}
	
	@Override
	public void checkCard() {
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsChanged = new ArrayList<NMSCard>();

		// remove old
		for( String key: hmCards.keySet().toArray( new String[0])) {
			// Parses the "03:02"-style key back into slot and side numbers so the MIB can be
			// queried again.
			String[] parts = key.split(":");
			int slot = Integer.parseInt(parts[0]);
			int side = Integer.parseInt(parts[1]);
			
			Card mcard = getMibCard(slot, side);
			CardFrm220A card = getCard(slot, side);
			// A card whose type changed is removed here and then added again as new by the scan
			// below. Clients therefore see a remove event and an add event for it, not a change
			// event.
			if( mcard == null || mcard != card.type ) {
				hmCards.remove(key);
				lsRemoved.add( new NMSCardImpl(card));
			}
		}
		
		// The scan covers 20 slots and sides 1..4; a missing cardType skips that position.
		for (int slot = 1; slot <= 20; slot++) {
			for (int side = 1; side <= 4; side++) {
				Card mcard = getMibCard(slot, side);
				if (mcard == null )	continue;

				String fw = getMibCardFW(mcard, slot, side);
				String hw = getMibCardHW(mcard, slot, side);
				String name = getMibCardName(slot, side);
				String alias = getMibCardAlias(slot, side);
				
				CardFrm220A card = getCard(slot, side);
				if( card == null ) {
					card = new CardFrm220A( slot, side, mcard, fw, hw, name, alias );
					String id = String.format("%02d:%02d", slot, side);
					hmCards.put(id, card);
					lsAdded.add( new NMSCardImpl(card));
				} else if (card.update(fw, hw, alias)) {
					lsChanged.add(new NMSCardImpl(card));
				}
			}
		}

		// Each event is sent only when its list is non-empty, always in the order remove, add,
		// change, all tagged with this agent's dbId.
		if (lsRemoved.size() != 0)
			ServerFrame.getBroker().addClientEvent( TYPE.CARD_REMOVE, new NMSEventCardsImpl( dbId, lsRemoved.toArray( new NMSCardImpl[0])), null);
		if (lsAdded.size() != 0)
			ServerFrame.getBroker().addClientEvent( TYPE.CARD_ADD, new NMSEventCardsImpl( dbId, lsAdded.toArray( new NMSCardImpl[0])), null);
		if (lsChanged.size() != 0)
			ServerFrame.getBroker().addClientEvent(TYPE.CARD_CHANGE, new NMSEventCardsImpl( dbId, lsChanged.toArray( new NMSCardImpl[0])), null);
	}

	@Override
	protected void checkSeverityAlarmEvent( Vector<NMSAlarmEventImpl> vtAlarmEvents ) {
		// Chassis-level alarms share the rack-only location "[rack id:0]". The per-card loop below
		// replaces it with a longer location.
		String location = "[" + AlarmLocationRack.id + ":0]";
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm( 0, 0, 0,1, i );
			// A disabled alarm entry is skipped without reading the MIB object it guards.
			if (alarm.isEnable == false)
				continue;

			// Power input i raises AlarmMsg121 when its powerNType value matches "1".
			if ( getMibParamBoolean("power"+i+"Type", "0", "1" )) {
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg121, i);
			}
		}

	    for ( int i= 1; i<= 2; i++ ){
	      NMSDeviceAlarmImpl alarm = getAlarm( 0, 0, 0,8, i );
	      if ( alarm.isEnable == false ) continue;
	      
	      if ( getMibParamBoolean("fan"+i+"Status", "0", "2" )) {
	        addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg130, i);
	      }
	    }
	    
	    NMSDeviceAlarmImpl alarmCpuTemp = getAlarm( 0, 0, 0,56, 1 );
	    if ( alarmCpuTemp.isEnable ){
	      if ( getMibParamBoolean("cpuTempStatus", "0", "2" )){
	        addAlarmEvent( vtAlarmEvents, alarmCpuTemp.getServerityObject(), location, AlarmMsg180);
	      }
	    }   
	    
	    NMSDeviceAlarmImpl alarmBoardTemp = getAlarm( 0, 0, 0, 57, 1 );
	    if ( alarmBoardTemp.isEnable ){
	      if ( getMibParamBoolean("boardTempStatus", "0", "2" )){
	        addAlarmEvent( vtAlarmEvents, alarmBoardTemp.getServerityObject(), location, AlarmMsg181);
	      }
	    }
	    
	    for ( int i= 1; i<= 2; i++ ){
	      NMSDeviceAlarmImpl alarm = getAlarm( 0, 0, 0,9, i );
	      if ( alarm.isEnable == false ) continue;
	      
	      if ( getMibParamBoolean("alarm"+i+"Status", "0", "2" )) {
	        addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg131, i);
	      }
	    }    
	    
	    for ( int i= 1; i<= 4; i++ ){
	    	// i = 1..4 maps to ports 21..24, with index "0.21" to "0.24". The alarm is raised only
	    	// when the port's speed config does not match "1" and its status matches "1".
	    	int port = 21 + ( i - 1 );
	    	NMSDeviceAlarmImpl alarm = getAlarm( 0, 0, 0,2, i );
	    	if ( alarm.isEnable == false ) continue;
	      
	    	boolean disable = getMibParamBoolean("portsSpeedConf", "0." + port, "1" );
	    	boolean down = getMibParamBoolean("portsSpeedStatus", "0." + port, "1" );
	    	if ( !disable && down ) {
	    		addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg122, port);
	    	}
	    }
	    
	    for ( int i= 1; i<= 4; i++ ){
	    	// Same rule for ports 25..28, e.g. i = 2 gives port 26 and index "0.26", reported with
	    	// AlarmMsg123.
	    	int port = 25 + ( i - 1 );
	    	NMSDeviceAlarmImpl alarm = getAlarm( 0, 0, 0,3, i );
	    	if ( alarm.isEnable == false ) continue;
	      
	    	boolean disable = getMibParamBoolean("portsSpeedConf", "0." + port, "1" );
	    	boolean down = getMibParamBoolean("portsSpeedStatus", "0." + port, "1" );
	    	if ( !disable && down ) {
	    		addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg123, port);
	    	}
	    }
		
		for (CardFrm220A card : hmCards.values().toArray(new CardFrm220A[0])) {
			int slot = card.slot;
			int side =  card.side;
			String alias = card.alias;
			
			if ( card.type == Card.UNKNOWN) continue;
			// Unknown and inactive cards raise no card alarms, so an idle card does not report
			// link-down faults.
			if (!isMibCardActive(card)) continue;

			// Example: slot 3, side 1, no alias gives the rack segment with 0, the slot segment
			// with 3, and the local label. A non-empty alias appends one more segment.
			location = String.format("[%s:%s][%s:%s][%s]",
					AlarmLocationRack.id, 0,
					AlarmLocationSlot.id, slot,
					getLocationRemote(card).id);
			
			if( alias != null) {					
				location += String.format("[%s:%s]", AlarmLocationAlias.id, alias );
			}

			// The model check receives side - 1 (MIB side 1 becomes 0), while the MIB index on the
			// next line keeps the unshifted side.
			if( checkAlarmModel( 0 , slot, side-1, card.model ) == false ) continue;
			
			String index = "0." + slot +"." + side;
			switch (card.type) {
			case CARD_1000EASX:
			case CARD_TT_GSA_M1:
				alarm_1000EASX(vtAlarmEvents, 0, slot, side-1, index, location );
				break;
			}
		}
	}

	private void alarm_1000EASX(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side ,String index , String location ){
	      
	    // Power feeds X1 and X2 are labelled by letter: 'A' + i - 1 gives 'A' for i = 1 and 'B'
	    // for i = 2.
	    for ( int i= 1; i<= 2; i++ ){
	      NMSDeviceAlarmImpl alarm = getAlarm( chassis, slot, side,10, i );
	      if ( alarm.isEnable == false ) continue;
	      
	      boolean power = getMibParamBoolean("fa1000easxX"+i+"Pwr", index, "1" );
	      if ( power ) {
	        addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg132, (char)('A' + i-1 ));
	      }
	    }
	     
	    for ( int i= 1; i<= 2; i++ ){
	      NMSDeviceAlarmImpl alarm = getAlarm( chassis, slot, side,3, i );
	      if ( alarm.isEnable == false ) continue;
	      
	      // A fiber port's link-down alarm needs the port active ("2") and the link matching "1",
	      // so an unused port stays quiet.
	      boolean active = getMibParamBoolean("fa1000easxX"+i+"Active", index, "2" );
	      boolean down = getMibParamBoolean("fa1000easxX"+i+"Link", index, "1" );
	      if (active && down ) {
	        addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg123, i);
	      }
	    }
	    
	    for ( int i= 1; i<= 2; i++ ){
	    	// i = 1..2 maps to ports 3 and 4, which reads the fa1000easxU3 and fa1000easxU4
	    	// objects and reports port 3 or 4.
	    	int port = i + 2;
	    	NMSDeviceAlarmImpl alarm = getAlarm( chassis, slot, side,2, i );
	    	if ( alarm.isEnable == false ) continue;
	      
	    	boolean active = getMibParamBoolean("fa1000easxU"+port+"Active", index, "2" );
	    	boolean down = getMibParamBoolean("fa1000easxU"+port+"Link", index, "1" );
	    	if ( active && down) {
	    		addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg122, port);
	    	}
	    }
	    
	    for ( int i= 1; i<= 2; i++ ){
	      NMSDeviceAlarmImpl alarm = getAlarm( chassis, slot, side,11, i );
	      if ( alarm.isEnable == false ) continue;
	      
	      boolean lbk = getMibParamBoolean("fa1000easxX"+i+"LBKTest", index, "2" );
	      boolean sysloop = getMibParamBoolean("fa1000easxX"+i+"SysLoop", index, "2" );
	      // Either a loopback test or a system loop matching "2" raises the same loopback alarm
	      // for that port.
	      if (lbk||sysloop) {
	        addAlarmEvent( vtAlarmEvents, alarm.getServerityObject(), location, AlarmMsg133, i);
	      }
	    }
	}

	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		// While disconnected the inventory is an empty vector, not stale map contents.
		if( isConnected() == false )	return vt;

		for (CardFrm220A card : hmCards.values().toArray(new CardFrm220A[0])) {
			if ( card.type == Card.UNKNOWN)	 continue;

			String location = String.format("[%s:%s][%s:%s][%s]",
					AlarmLocationRack.id, 0, 
					AlarmLocationSlot.id, card.slot,
					getLocationRemote(card).id);

			ServerInventoryInfo info = new ServerInventoryInfo();
			info.type = card.getSimpleName();
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			// Null hardware, firmware and alias become "" and the serial number is always "", so
			// each inventory text field is non-null.
			info.hw = (card.hw == null ? "" : card.hw);
			info.fw = (card.fw == null ? "" : card.fw);
			info.sn = "";
			info.alias = (card.alias == null ? "" : card.alias);
			vt.add(info);			
		}
		return vt;
	}

	public String getNotification(SnmpPDU pdu) {
		// Only traps with exactly three bindings whose first is sysUpTime.0 are accepted. The
		// third binding's value is returned as text, and anything else gives null.
		if (pdu.getVariableBindings().size() != 3)
			return null;
		if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.2.1.1.3.0"))
			return null;
		return pdu.getVariable(2).toString();		
	}

	/**
	 * Card kinds as the rack views name them; only the 1000EASX card has a model (PM/alarm model id)
	 * of its own, every other kind reports model 0.
	 */
	public static enum CardType {
		Unsupported(0),
		Empty(0),
		CARD_EOE1(0),
		CARD_EOE1G(0),
		CARD_4E1ET100T(0),
		CARD_4E1ET100S(0),
		CARD_5E1ET100T(0),
		CARD_5E1ET100S(0),
		CARD_8E1ET100T(0),
		CARD_8E1ET100S(0),
		CARD_16E1ET100T(0),
		CARD_16E1ET100S(0),
		CARD_FSW103(0),
		CARD_1002ES(0),
		CARD_1000EASX(1002),
		CARD_10G_SX(0),
		CARD_10G_XX(0),
		CARD_10G_SXX(0);

		private int modelId;

		private CardType(int modelId) {
			this.modelId = modelId;
		}

		public int getModelId() {
			return modelId;
		}
	}
}
