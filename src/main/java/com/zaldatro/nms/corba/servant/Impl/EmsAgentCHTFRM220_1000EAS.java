/*
 * Agent for a device with up to three sites (local, remote A, remote B), each resolved to a card
 * type from a model property read from this agent or from a given AgentNode. Only the 1000EAS type
 * is handled; empty or unrecognised sites are skipped. checkSeverityAlarmEvent walks the sites
 * and, for supported cards that pass checkAlarmModel, runs cardCHT1000EAS_alarm, which reads
 * per-port properties named from port index and site suffix, appends events to the caller's vector
 * and records each port's link state via setInterface. getInventory builds one record per
 * supported site from suffixed version properties and a database alias.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentCHTFRM220_1000EAS extends NMSAgentImpl {

	/**
	 * Static maps shared by every instance; the DbDataAgent constructor passes them to
	 * initMibTemplate, while the copy constructor does not.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	public EmsAgentCHTFRM220_1000EAS(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	public EmsAgentCHTFRM220_1000EAS(NMSAgentImpl agent) {
		super(agent);
	}
    
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * Empty and Unsupported share model id 0, while CARDCHT_1000EAS is 47, the same number
	 * getInventory passes to getDeviceTypeName.
	 */
	public enum CardType {
		Unsupported(0),
		Empty(0),
		CARDCHT_1000EAS(47);
		
		private int modelId = 0;
		
		private CardType(int modelId) {
			this.modelId = modelId;
		}

		public int getModelId() {
			return modelId;
		}
		
		/**
		 * Linear search in declaration order returning the first match, so id 0 yields Unsupported
		 * rather than Empty, and an id with no match yields null.
		 */
		public static CardType getCardType(int id) {
			CardType[] types = CardType.values();
			for (CardType type : types) {
				if (type.modelId == id)
					return type;
			}
			return null;
		}
		
		/**
		 * Both interface counts are 2 for CARDCHT_1000EAS and 0 otherwise; cardCHT1000EAS_alarm
		 * uses them as inclusive loop bounds starting at 1.
		 */
		public int getInterfaceNumFiber() {
			switch (this) {
			case CARDCHT_1000EAS:
				return 2;
			default:
				return 0;
			}
		}

		public int getInterfaceNumUTP() {
			switch (this) {
			case CARDCHT_1000EAS:
				return 2;
			default:
				return 0;
			}
		}
	}	
	
	/**
	 * Case-insensitive match of an already trimmed model string; any text other than the two known
	 * names maps to Unsupported. The only shown caller rules out null and blank input first.
	 */
	public static CardType getCardType(String cardType) {
		if (cardType.equalsIgnoreCase("empty"))
			return CardType.Empty;
		else if (cardType.equalsIgnoreCase("frm220Project1000eas"))
			return CardType.CARDCHT_1000EAS;
		else
			return CardType.Unsupported;
	}

	/**
	 * Rack, slot and remote link ids are ignored; the card is chosen by site alone.
	 */
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(siteId);
	}

	/**
	 * Returns the numeric model id, e.g. 47 for a 1000EAS site and 0 for an empty or unsupported
	 * one.
	 */
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(siteId, agentNode).getModelId();
	}

	public CardType getCardType(int siteId) {
		return getCardType(siteId, null);
	}
	
	public CardType getCardType(int siteId, AgentNode agentNode) {
		String propName = "";
		// Sites 0, 1 and 2 select the local, remote A and remote B model properties; any other
		// site keeps propName empty.
		switch (siteId){
			case 0:
				propName = "localModel";
				break;
			case 1:
				propName = "remoteAModel";
				break;
			case 2:
				propName = "remoteBModel";
				break;
		}
		
		String cardType = "";
        // With no AgentNode the property is read from this agent's own MIB values, otherwise from
        // the node's.
        if (agentNode == null) {
            cardType = getMibPropertyValue(propName);
        }
        else {
        	cardType = agentNode.getMibPropertyValue((propName));
        }

		// A missing or blank model value means no card, reported as Empty rather than Unsupported.
		if(cardType==null || cardType.equals(""))
			return CardType.Empty;
		
		// Trimming first lets padded values such as " empty " still match in getCardType(String).
		cardType = cardType.trim();
		return getCardType(cardType);
	}


	public String getCardOidSuffix(int siteId){
		return getCardOidSuffix(siteId, null);
	}
		
	/**
	 * The suffix is appended to property names, e.g. "cardHWVer" + "RemoteA" gives
	 * "cardHWVerRemoteA"; sites outside 0 to 2 get an empty suffix. agentNode is not used.
	 */
	public String getCardOidSuffix(int siteId, AgentNode agentNode) {
		switch (siteId){
			case 0:
				return "Local";
			case 1:
				return "RemoteA";
			case 2:
				return "RemoteB";
		}
		return "";
	}
	
	public boolean getCardActive(int siteId){
		return getCardActive(siteId, null);
	}
	
	/**
	 * Active only when the site holds a CARDCHT_1000EAS card; Empty and Unsupported are inactive.
	 */
	public boolean getCardActive(int siteId, AgentNode agentNode){
		CardType cardType = getCardType(siteId, agentNode);
		
		switch(cardType){
		case CARDCHT_1000EAS:
			return true;

		default:
			return false;
		}
	}
	
	public int getCardLocalLinkNum(){
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Looks only at the local site (0): 2 links for a 1000EAS card, otherwise 1, including when
	 * the site is empty.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode){
    	CardType cardType = getCardType(0, agentNode);
		
		switch(cardType){
			case CARDCHT_1000EAS:
				return 2;
	        default:
	        	return 1;
		}
	}
	
	/**
	 * Sites 0 to 2 are checked with rack and slot fixed at 0; card type comes from this agent's
	 * own properties.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		for (int i=0;i<3; i++) {
			CardType cardType = getCardType(i);
			
			if (cardType == CardType.Empty || cardType == CardType.Unsupported)
				continue;
			
			// Location is the language id wrapped in brackets, attached to every event raised for
			// this site.
			String location = null;
			switch(i){
			case 0:
				location = new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]").toString();
				break;
			case 1:
				location = new StringBuilder("[").append(Language.AlarmLocationRemoteA.id).append("]").toString();
				break;
			case 2:
				location = new StringBuilder("[").append(Language.AlarmLocationRemoteB.id).append("]").toString();
				break;
			}
			
			String oidSuffix = getCardOidSuffix(i);
			
			// A site whose model fails checkAlarmModel for this position is skipped before any
			// port checks run.
			if (!checkAlarmModel(0, 0, i, cardType.getModelId()))
				continue;
			
			switch (cardType) {
			case CARDCHT_1000EAS: {
				cardCHT1000EAS_alarm(0, 0, i, cardType, "", oidSuffix, location, vtAlarmEvents);
				break;
			}
			default:
			}
		}
	}
	
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		// Same three-site walk as the alarm scan; each supported site adds one entry, so the
		// vector holds zero to three records.
		for (int i=0;i<3; i++){
			CardType cardType = getCardType(i);
			
			if (cardType == CardType.Empty || cardType == CardType.Unsupported)
				continue;
	
			String location = null;
			String locationForAlias = null;
			switch(i){
			case 0:
				location = new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]").toString();
				locationForAlias = "aliasLocal";
				break;
			case 1:
				location = new StringBuilder("[").append(Language.AlarmLocationRemoteA.id).append("]").toString();
				locationForAlias = "aliasRemote";
				break;
			case 2:
				location = new StringBuilder("[").append(Language.AlarmLocationRemoteB.id).append("]").toString();
				locationForAlias = "aliasRemoteB";
				break;
			}
			
			String oidSuffix = getCardOidSuffix(i); 
			
			ServerInventoryInfo cardMIB = new ServerInventoryInfo();
			cardMIB.type = getCardType(i).toString();
			if (cardMIB.type.equals(CardType.Empty.toString()) || cardMIB.type.equals(CardType.Unsupported.toString()))
				continue;
			// The UI name is derived from model id 47, which equals CARDCHT_1000EAS.getModelId(),
			// the only type that gets past the checks above.
			cardMIB.type = AgentFRM220.getCardName_GetUIName(getDeviceTypeName(47));
			cardMIB.agentId = dbId;
			cardMIB.name = name; 
			cardMIB.ip = ipAddress;
			cardMIB.location = location;
			// Versions come from site-suffixed properties, e.g. "cardFWVerLocal" for site 0.
			cardMIB.hw = getMibPropertyValue("cardHWVer"+oidSuffix);
			cardMIB.fw = getMibPropertyValue("cardFWVer"+oidSuffix);
			cardMIB.sn = "None";
			// read from DB alias
			for(AliasForMIB mapTmp:getDBAlias(cardMIB.agentId))
			{  
			    // Keys are compared case-insensitively, e.g. "aliasRemote.0.1" for site 1; the
			    // first match wins, and with no match alias is not assigned here.
			    if(mapTmp.key.equalsIgnoreCase(locationForAlias+".0.1"))
			    {
			    	cardMIB.alias = mapTmp.value;
			    	break;
			    }
			}
			vtCardMIB.add(cardMIB);
		}	
		return vtCardMIB;
	}
	
	/**
	 * rack, slot and side, together with an alarm id and port number, pick the configured alarm
	 * that getAlarm returns; oidPrefix is prepended only to the fiber module property names.
	 */
	private void cardCHT1000EAS_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int utpNum = cardType.getInterfaceNumUTP();
		int fiberNum = cardType.getInterfaceNumFiber();
	
		//
		//check remote power lost alarm
		//
		for (int i = 1; i <= fiberNum; i++) {
			// alarm id: 10
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			
			// One event per enabled port whose remote power flag reads abnormal; the extra
			// argument names the port by letter, i=1 giving 'A' and i=2 giving 'B'.
			if (alarm.isEnable) {
				String[][] conditions = {{"x" + i + "RemoPWRAb" + oidSuffix, "abnormal"}};
				addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg132,  (char)('A'+(i-1)));
			}
		}
		
		
		// check enabled and linkdown alarm 
		for (int i = 1; i <= fiberNum; i++) {
			// A link-down alarm needs the port both enabled and down, so a disabled port that is
			// down raises nothing.
			boolean isEnabled = isMibInCondition("x" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition("x" + i + "Link" + oidSuffix, "linkDown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
			
			// Link state is recorded for every port whether or not an alarm was raised; interface
			// kind 2 is used for fiber ports here and 1 for UTP below.
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}
		
		// check enabled and linkdown alarm 
		for (int i = 1; i <= utpNum; i++) {
			boolean isEnabled = isMibInCondition("utp" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition("utp" + i + "Link" + oidSuffix, "linkDown");
			
			if(isEnabled && isLinkDown){
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				
				if (alarm.isEnable) {
					// The message receives i+2, so UTP 1 and 2 are reported as 3 and 4.
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i+2);
				}
			}
			
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		//OAM loopback alarm
		for (int i = 1; i <= fiberNum; i++) {
			//alarm id: 11
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			
			if (alarm.isEnable) {
				// The alarm fires if either a remote loopback test is in action or the port
				// reports it is looped.
				boolean isOAMLB = isMibInCondition("x" + i + "RemoteLBTest" + oidSuffix, "action");
				boolean isOAMLoop = isMibInCondition("x" + i + "Looped" + oidSuffix, "on");
				
				if (isOAMLB || isOAMLoop) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
				}
			}				
		}
		
		//Fiber RxPower and Temperature and RxSensitivity Alarm [only when a fiber module is installed]
		for (int i = 1; i <= fiberNum; i++) {
			//check there is a fiber module installed.
			if(isMibNotInCondition(oidPrefix+"x" + i + "ddStatus" + oidSuffix, "yes"))
				continue;
			
			// Ports whose ddStatus is not yes were skipped above; each value has its unit stripped
			// before the alarm objects compare it with thresholds.
			String fiberRxPower = getMibPropertyValue(oidPrefix+"x" + i + "ddRxPWR" + oidSuffix);
			fiberRxPower = RrdOperator.removeOidValueUnit(fiberRxPower);
		
			//alarm id: 12
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			}
				
			String fiberRxSens = getMibPropertyValue(oidPrefix+"x" + i + "ddRxSens" + oidSuffix);
			fiberRxSens = RrdOperator.removeOidValueUnit(fiberRxSens);
			//alarm id: 13
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			
			// The error check uses both the received power and the receive sensitivity read for
			// this port.
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			}
			
			String fiberTemp = getMibPropertyValue(oidPrefix+"x" + i + "ddTemp" + oidSuffix);
			fiberTemp = RrdOperator.removeOidValueUnit(fiberTemp);
			//alarm id: 14
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			
			// Temperature alarm when the value is equal to or above the configured parameter.
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}
	}
}
