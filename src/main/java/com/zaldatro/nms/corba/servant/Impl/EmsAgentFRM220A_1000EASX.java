/*
 * Adapts a generic network-management agent to a device with a local card and up to two remote
 * cards, held in bays 0, 1 and 2. Card model, firmware, alias and port status come from the
 * agent's MIB property values or, when an AgentNode is passed, from that node's values. Bay
 * numbers become property names through fixed prefixes and the suffixes Local, RemoteA and
 * RemoteB, and the model name read for a bay is resolved into a CardType. Alarm checking and
 * inventory both walk bays 0 to 2, skip empty or unsupported bays and build a bracketed location
 * label; alarm checking then hands each supported card to one routine that tests every fiber and
 * UTP port the CardType reports.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220A_1000EASX extends NMSAgentImpl {
	//< OID Number, MibPropertySet >
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	
	//< OID Name, MibPropertySet >
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	public enum CardType {
		/**
		 * Empty and Unsupported both carry model id 0, so a lookup by id cannot tell them apart.
		 */
		Unsupported(0), Empty(0), CARD_1000EASX(42), CARD_1000EASX1(45), CARD_1000EASX2F(81), CARD_100AS1(80);
		
		private int modelId;
		
		CardType(int modelId) {
			this.modelId = modelId;
		}
		
		public int getModelId() {
			return modelId;
		}
		
		/**
		 * Returns the first constant whose id matches, so 0 yields Unsupported (declared before
		 * Empty), and an id with no constant yields null.
		 */
		public static CardType getCardType(int id) {
			for (CardType type : CardType.values()) {
				if (type.modelId == id) {
					return type;
				}
			}
			
			return null;
		}
		
		/**
		 * Only the 1000EASX and 1000EASX2F models have two fiber ports; every other constant,
		 * Empty and Unsupported included, reports one.
		 */
		public int getInterfaceNumFiber() {
			switch(this) {
				case CARD_1000EASX:
				case CARD_1000EASX2F:
					return 2;
				default:
					return 1;
			}
		}
		
		/**
		 * Example: CARD_1000EASX reports 2 UTP ports, CARD_1000EASX1 and CARD_100AS1 report 1, and
		 * CARD_1000EASX2F, Empty and Unsupported report 0.
		 */
		public int getInterfaceNumUTP() {
			switch(this) {
				case CARD_1000EASX:
					return 2;
				case CARD_1000EASX1:
				case CARD_100AS1:
					return 1;
				default:
					return 0;
			}
		}
		
	}
	
	public EmsAgentFRM220A_1000EASX(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);	
	}
	
	/**
	 * Unlike the DbDataAgent constructor, this one does not call initMibTemplate, so template
	 * lookups see only what the static maps already hold.
	 */
	public EmsAgentFRM220A_1000EASX(NMSAgentImpl agent) {
		super(agent);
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
	
	public String getCardVersion(int bay, AgentNode agentNode) {
		// Example: bay 1 reads cardFWVerRemoteA; a bay outside 0 to 2 reads the bare cardFWVer.
		String oid = "cardFWVer" + getCardOidSuffix(bay);
		String version = null;
		
		version = agentNode == null ? getMibPropertyValue(oid) : agentNode.getMibPropertyValue(oid);
		
		// An empty or missing value is reported as null, meaning no version.
		return version == null || version.equals("") ? null : version;
	}
	
	@Override
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(siteId);
	}
	
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		// Empty and Unsupported bays both report model id 0.
		return getCardType(siteId, agentNode).modelId;
	}
	
	/**
	 * Matches the model names case-insensitively; any name not listed maps to Unsupported rather
	 * than null.
	 */
	public static CardType getCardType(String cardType) {
		if (cardType.equalsIgnoreCase("empty")) {
			return CardType.Empty;
		}
		
		if (cardType.equalsIgnoreCase("frm220Project1000EAS-X")) {
			return CardType.CARD_1000EASX;
		}
		
		if (cardType.equalsIgnoreCase("frm220Project1000EAS-X-1")) {
			return CardType.CARD_1000EASX1;
		}
				
		if (cardType.equalsIgnoreCase("frm220Project100AS-1")) {
			return CardType.CARD_100AS1;
		}
		
		if (cardType.equalsIgnoreCase("frm220Project1000EAS-X-2F")) {
			return CardType.CARD_1000EASX2F;
		}
		
		return CardType.Unsupported;
	}
	
	public CardType getCardType(int bay) {
		return getCardType(bay, null);
	}
	
	public CardType getCardType(int bay, AgentNode agentNode) {
		String cardMibProN = null;
		String cardTypeName = null;
		
		// Only bays 0, 1 and 2 map to a model property.
		switch(bay) {
			case 0:
				cardMibProN = "localModel";
				break;
			case 1:
				cardMibProN = "remoteAModel";
				break;
			case 2:
				cardMibProN = "remoteBModel";
				break;
		}
		
		// A null agentNode means the values come from this agent's own MIB properties; every
		// AgentNode-taking method here makes the same choice.
		cardTypeName = agentNode == null ? getMibPropertyValue(cardMibProN) : agentNode.getMibPropertyValue(cardMibProN);
		
		if (cardTypeName == null || cardTypeName.equals("")) {
			return CardType.Empty;
		}
		
		// Trimmed so padded model strings still match the exact names in getCardType(String); the
		// local model name read below is not trimmed.
		cardTypeName = cardTypeName.trim();
		
		String localCardTypeName = agentNode == null ? getMibPropertyValue("localModel") : agentNode.getMibPropertyValue("localModel");
		
		//Local firmware older than 1.033 only supports remote cards of the same model
		if (localCardTypeName.equalsIgnoreCase("frm220Project1000EAS-X")) {
			String cardFWVer = agentNode == null ? getMibPropertyValue("cardFWVerLocal") : agentNode.getMibPropertyValue("cardFWVerLocal");
			// compareTo is a lexicographic string comparison, and "> -1" means equal or greater:
			// "1.040" and "1.033" pass, "1.020" fails.
			boolean isLocalFW1033 = cardFWVer.compareTo("1.033") > -1;
			
			// Example: local firmware 1.020 with a remote reporting frm220Project1000EAS-X-1
			// yields Unsupported, while a remote also reporting frm220Project1000EAS-X, or empty,
			// falls through to the normal name lookup.
			if (cardMibProN.contains("remote") && !isLocalFW1033 && !cardTypeName.equalsIgnoreCase(localCardTypeName) && !cardTypeName.equalsIgnoreCase("empty")) {
				return CardType.Unsupported;
			}
		}
		
		return getCardType(cardTypeName);
	}
	
	public String getCardOidSuffix(int bay) {
		switch(bay) {
			case 0:
				return "Local";
			case 1:
				return "RemoteA";
			case 2:
				return "RemoteB";
		}
		
		// Unknown bays get no suffix, so callers build the bare base property name.
		return "";
	}
	
	public boolean getCardActive(int bay) {
		return getCardActive(bay, null);
	}
	
	/**
	 * Active means the bay resolved to one of the four real card models; Empty and Unsupported are
	 * inactive.
	 */
	public boolean getCardActive(int bay, AgentNode agentNode) {
		CardType card = getCardType(bay, agentNode);
		
		switch(card) {
		case CARD_1000EASX:
		case CARD_1000EASX1:
		case CARD_1000EASX2F:
		case CARD_100AS1:
			return true;
		default:
			return false;
		}
	}
	
	public int getCardLocalLinkNum() {
		return getCardLocalLinkNum(null);
	}
	
	/**
	 * Depends only on the local card in bay 0 and matches its fiber port count: two for 1000EASX
	 * and 1000EASX2F, otherwise one.
	 */
	public int getCardLocalLinkNum(AgentNode agentNode) {
		CardType card = getCardType(0, agentNode);
		
		switch(card) {
		case CARD_1000EASX:
		case CARD_1000EASX2F:
			return 2;
		default:
			return 1;
		}
	}
	
	/**
	 * When the local card is a 1000EASX the per-card alias properties are read; otherwise indexed
	 * alias properties such as aliasRemote.0.1 are used. Bays other than 0 to 2 return null.
	 */
	public String getCardAlias(int bay, AgentNode agentNode) {
		String oid = null;
		boolean hasAlias = (hasAlias(agentNode));
		
		switch(bay) {
			case 0:
				oid = hasAlias ? "localAlias" : "aliasLocal.0.1";
				break;
			case 1:
				oid = hasAlias ? "remoteAAlias" : "aliasRemote.0.1";
				break;
			case 2:
				oid = hasAlias ? "remoteBAlias" : "aliasRemoteB.0.1";
				break;
			default:
				return null;
		}
		
		String alias = agentNode == null ? getMibPropertyValue(oid) : agentNode.getMibPropertyValue(oid);
		
		// An empty alias is reported as null so callers can skip the alias label.
		return alias.equals("") ? null : alias;
	}
	
	/**
	 * Decided by the local card alone; remote card models do not affect the result.
	 */
	public boolean hasAlias(AgentNode agentNode) {
		CardType card = getCardType(0, agentNode);
		
		switch(card) {
		case CARD_1000EASX:
			return true;
		default:
			return false;
		}
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String location = null;
		
		// location is rebuilt for each bay before any alias is appended, so labels never carry
		// over from an earlier bay.
		for (int bay=0;bay<3;++bay) {
			CardType cardType = getCardType(bay);
			
			if (cardType == CardType.Empty) {
				continue;
			} else if (cardType == CardType.Unsupported) {
				continue;
			}		
			
			switch (bay) {
			case 0:
				location = "[" + Language.AlarmLocationLocal.id + "]";
				break;
			case 1:
				location = "[" + Language.AlarmLocationRemoteA.id + "]";
				break;
			case 2:
				location = "[" + Language.AlarmLocationRemoteB.id + "]";
				break;
			}
			
			String oidSuffix = getCardOidSuffix(bay);
							
			// Shelf and rack are 0 and the bay is used as the slot, the same coordinates later
			// passed to card1000EASX_alarm.
			if (!checkAlarmModel(0, 0, bay, cardType.modelId)) {
				continue;
			}
			
			//Card Alias
			if (hasAlias(null)) {				
				String cardAlias = getCardAlias(bay, null);
				if (cardAlias != null) {
					// Example: for a remote A card with alias core, the location becomes the
					// RemoteA label followed by a bracketed pair of the alias label id and core,
					// separated by a colon.
					location += String.format("[%s:%s]", Language.AlarmLocationAlias.id, cardAlias);
				}
			}
			
			switch(cardType) {
			case CARD_1000EASX:
			case CARD_1000EASX1:
			case CARD_1000EASX2F:
			case CARD_100AS1:
				card1000EASX_alarm(0, 0, bay, cardType, "", oidSuffix, location, vtAlarmEvents);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		
		String location = null;
		String locationForAlias = null;
		
		for (int bay=0;bay<3;++bay) {
			CardType cardType = getCardType(bay);
			
			if (cardType == CardType.Empty) {
				continue;
			} else if (cardType == CardType.Unsupported) {
				continue;
			}
			
			switch (bay) {
			case 0:
				location = "[" + Language.AlarmLocationLocal.id + "]";
				locationForAlias = "aliasLocal";
				break;
			case 1:				
				// When the local card is a 1000EASX1 or 100AS1, which have one fiber port, bay 1
				// is labelled plain Remote instead of Remote A.
				switch (getCardType(0)) {
				case CARD_1000EASX1:
				case CARD_100AS1:
					location = "[" + Language.AlarmLocationRemote.id + "]";
					break;
				default:
					location = "[" + Language.AlarmLocationRemoteA.id + "]";
				}
				// This key plus ".0.1" is matched against the database aliases when the local card
				// has no alias properties of its own.
				locationForAlias = "aliasRemote";	
				break;
			case 2:
				location = "[" + Language.AlarmLocationRemoteB.id + "]";
				locationForAlias = "aliasRemoteB";
				break;
			}
			
			String oidSuffix = getCardOidSuffix(bay);				
			ServerInventoryInfo card = new ServerInventoryInfo();
			
			switch(cardType) {
			case CARD_1000EASX:
				card.type = ("1000EAS/X");
				break;
			case CARD_1000EASX1:
				card.type = ("1000EAS/X-1");
				break;
			case CARD_1000EASX2F:
				card.type = ("1000EAS/X-2F");
				break;
			case CARD_100AS1:
				card.type = ("100AS-1");
				break;
			}
			
			// dbId, name and ipAddress are this agent's own fields, so every card row shares the
			// agent's identity and differs only by location, type, versions and alias.
			card.agentId=dbId;
			card.name = name;
			card.ip = ipAddress;
			card.location = location;			
			card.hw = getMibPropertyValue("cardHWVer" + oidSuffix);
			card.fw = getMibPropertyValue("cardFWVer" + oidSuffix);
			card.sn = getMibPropertyValue("serialNumber" + oidSuffix);
			
			//Card Alias
			String alias = null;
			if (!hasAlias(null)) {
				// The first database alias whose key matches case-insensitively wins; if none
				// matches, alias stays null and is stored as an empty string.
				for (AliasForMIB a : getDBAlias(card.agentId)) {
					if (a.key.equalsIgnoreCase(locationForAlias + ".0.1")) {
						alias = a.value;
						break;
					}
				}
			} else {			
				alias = getCardAlias(bay, null);
			}			
			card.alias = alias == null ?  "" : alias;
			
			vtCardMIB.add(card);
		}
		
		return vtCardMIB;
	}
		
	/**
	 * Each check loops over the port counts from cardType, so ports a model lacks are never read.
	 * Every alarm is looked up by shelf, rack, slot, alarm kind and port id, and is raised only
	 * when that alarm is enabled or its threshold test passes.
	 */
	private void card1000EASX_alarm(int shelf, int rack, int slot, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{	
		NMSDeviceAlarmImpl alarm = null;

		int utpNum = cardType.getInterfaceNumUTP();
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//Remote power abnormal & local fiber link-down
		for (int id=1;id<=fiberNum;++id) {	
			alarm = getAlarm(shelf, rack, slot, 10, id);
			if (alarm.isEnable) {	
				String[][] condition = new String[][]{{"x" + id + "RemoPWRAb" + oidSuffix, "abnormal"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location,
						Language.AlarmMsg132, fiberNum > 1 ? (char)(65+(id-1)): "");
			}
		}		
		for (int id=1;id<=fiberNum;++id) {
			// Link-down is raised only for ports configured as enabled, but the interface state
			// below is updated for every port either way.
			boolean enabled = isMibInCondition("x" + id + "Active" + oidSuffix, "enable");	
			boolean down = isMibInCondition("x" + id + "Link" + oidSuffix, "linkdown");	
			
			if (enabled && down) {
				alarm = getAlarm(shelf, rack, slot, 3, id);
				if (alarm.isEnable) {			
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
							Language.AlarmMsg123, fiberNum > 1 ? id : "");
				}	
			}	
			
			//Update interface link state
			setInterface(shelf, rack, slot, cardType.getModelId(), 2, id, down);
		}
		
		//OAM Fault (Fiber side)
		for (int id=1;id<=fiberNum;++id) {
			alarm = getAlarm(shelf, rack, slot, 20, id);
			if (alarm.isEnable) {				
				String[][] condition = new String[][]{{"x" + id + "Active" + oidSuffix, "enable"},
													  {"x" + id + "FEFStatus" + oidSuffix, "detected"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location,
						Language.AlarmMsg163, fiberNum > 1 ? id : "");
			}
		}
		
		//UTP link-down
		for (int id=1;id<=utpNum;++id) {
			boolean enabled = isMibInCondition("utp" + id + "Active" + oidSuffix, "enable");	
			boolean down = isMibInCondition("utp" + id + "Link" + oidSuffix, "linkdown");
			
			if (enabled && down) {
				alarm = getAlarm(shelf, rack, slot, 2, id);
				if (alarm.isEnable) {			
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
							Language.AlarmMsg122, utpNum > 1 ? id + 2 : "");
			
				}
			}
			
			//Update interface link state
			setInterface(shelf, rack, slot, cardType.getModelId(), 1, id, down);	
		}
		
		for (int id=1;id<=fiberNum;++id) {
			//OAM Loopback (Fiber side)
			alarm = getAlarm(shelf, rack, slot, 11, id);
			if (alarm.isEnable) {				
				boolean wereTesting = isMibInCondition("x" + id + "RemoteLBTest" + oidSuffix, "action");
				boolean wereLooping = isMibInCondition("x" + id + "Looped" + oidSuffix, "on");
				
				// Either a running remote loopback test or an active loop raises the same loopback
				// alarm.
				if (wereTesting || wereLooping) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
							Language.AlarmMsg133, fiberNum > 1 ? id : "");
				}
			}
		}
		
		for (int id=1;id<=fiberNum;++id) {
			//Fiber Alarm
			
			boolean ddStatus = isMibNotInCondition(oidPrefix + "x" + id + "ddStatus" + oidSuffix, "yes");
			
			if (!ddStatus) {
				// Units are stripped so the alarm threshold tests receive the bare numeric text.
				String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "x" + id + "ddRxPWR" + oidSuffix));

				NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(shelf, rack, slot, 12, id);				
				if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
					addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location,
							Language.AlarmMsg135, fiberNum > 1 ? id : "");
				}
				String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "x" + id + "ddRxSens" + oidSuffix));
				
				NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(shelf, rack, slot, 13, id);
				// This test uses both the received power and the receiver sensitivity read for the
				// same port.
				if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
					addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location,
							Language.AlarmMsg134, fiberNum > 1 ? id : "");
				}
				
				String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "x" + id + "ddTemp" + oidSuffix));
				NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(shelf, rack, slot, 14, id);
				if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
					addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location,
							Language.AlarmMsg118, fiberNum > 1 ? id : "");
				}
			}
		}
	}
}
