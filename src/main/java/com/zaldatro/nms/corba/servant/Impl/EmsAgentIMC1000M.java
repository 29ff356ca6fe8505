/*
 * Models an agent that carries up to two media-converter cards: a local one at site 0 and a remote
 * one at site 1. The card type at each site is read from the MIB property value "cardIDLocal" or
 * "cardIDRemote". Both the alarm check and the inventory loop over the two sites, skip Empty or
 * Unsupported cards, and build property keys by appending the "Local" or "Remote" suffix. Each
 * alarm condition is a set of property key and expected value pairs, handed to the inherited
 * addAlarmEvent with a severity, a bracketed location and a message. MIB templates live in static
 * maps shared by every instance, and subclasses can pass their own maps instead.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentIMC1000M extends NMSAgentImpl {

	/**
	 * Static, so one template set is shared by every instance of this class: one map is keyed by
	 * OID number and the other by OID name.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	/**
	 * Hands this class's own static maps to initMibTemplate, and does so on every construction.
	 */
	public EmsAgentIMC1000M(final DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * Lets a subclass supply its own static maps, so its templates go through initMibTemplate
	 * without mixing with this class's maps.
	 */
	public EmsAgentIMC1000M(final DbData.DbDataAgent dataAgent, final HashMap<String, NMSMibPropImpl> hmByOidNum, final HashMap<String, NMSMibPropImpl> hmByOidName) {
		super(dataAgent);
		initMibTemplate(hmByOidNum, hmByOidName);
	}

	/**
	 * Builds from an existing agent and does not call initMibTemplate.
	 */
	public EmsAgentIMC1000M(final NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	public NMSMibPropImpl getMibTemplate(final String oidNumber) {
		// HashMap.get returns null when no template exists for the key.
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(final String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Unsupported covers an unrecognised card ID, and Empty covers a missing, blank or
	 * "non-remote" slot.
	 */
	public static enum CardType {
		Unsupported,
		Empty,
		CARD_IMC_1000M,
		CARD_IMC_1000MS,
		CARD_IMC_100M,
		CARD_IMC_100MS,
		CARD_FRM220_1000M,
		CARD_FRM220_1000MS,
		CARD_FRM220_100M,
		CARD_FRM220_100MS,
		;
		/**
		 * Each of the eight card types reports one fiber interface; Empty and Unsupported report
		 * none.
		 */
		public int getInterfaceNumFiber() {
			switch (this) {
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_FRM220_1000M:
			case CARD_FRM220_1000MS:
			case CARD_FRM220_100M:
			case CARD_FRM220_100MS:
				return 1;
			default:
				return 0;
			}
		}
		/**
		 * Mirrors the fiber count: 1 for every card type and 0 for Empty and Unsupported.
		 */
		public int getInterfaceNumUTP() {
			switch (this) {
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_FRM220_1000M:
			case CARD_FRM220_1000MS:
			case CARD_FRM220_100M:
			case CARD_FRM220_100MS:
				return 1;
			default:
				return 0;
			}
		}
	}

	/**
	 * sites: 0-local, 1-remote...
	 */
	public CardType getCardType(final int site) {
		// Passing a null node makes the lookup read this agent's own properties.
		return getCardType(site, null);
	}
	/**
	 * sites: 0-local, 1-remote...
	 */
	public CardType getCardType(final int site, final AgentNode agentNode) {
		String propName = null;
		// Only sites 0 and 1 map to a property name.
		switch (site) {
		case 0: propName = "cardIDLocal"; break;
		case 1: propName = "cardIDRemote"; break;
		}

		// When a tree node is given, its property value is used instead of this agent's.
		final String cardType = (agentNode != null) ? agentNode.getMibPropertyValue(propName) : getMibPropertyValue(propName);
		// These checks run on the untrimmed value, so any value containing "non-remote" counts as
		// an empty slot.
		if ((cardType == null) || cardType.equals("") || (cardType.contains("non-remote"))) {
			return CardType.Empty;
		}
		else {
			// Matching is case-insensitive on the trimmed value; for example, " IMC-100m " gives
			// CARD_IMC_100M.
			String trimCardType = cardType.trim();
			if (trimCardType.equalsIgnoreCase("empty")) {
				return CardType.Empty;
			}
			else if (trimCardType.equalsIgnoreCase("imc-1000M")) {
				return CardType.CARD_IMC_1000M;
			}
			else if (trimCardType.equalsIgnoreCase("imc-1000MS")) {
				return CardType.CARD_IMC_1000MS;
			}
			else if (trimCardType.equalsIgnoreCase("imc-100M")) {
				return CardType.CARD_IMC_100M;
			}
			else if (trimCardType.equalsIgnoreCase("imc-100MS")) {
				return CardType.CARD_IMC_100MS;
			}
			else if (trimCardType.equalsIgnoreCase("frm220-1000M") && propName.contains("Remote")) {
				return CardType.CARD_FRM220_1000M;
			}
			else if (trimCardType.equalsIgnoreCase("frm220-1000MS") && propName.contains("Remote")) {
				return CardType.CARD_FRM220_1000MS;
			}
			else if (trimCardType.equalsIgnoreCase("frm220-100M") && propName.contains("Remote")) {
				return CardType.CARD_FRM220_100M;
			}
			else if (trimCardType.equalsIgnoreCase("frm220-100MS") && propName.contains("Remote")) {
				return CardType.CARD_FRM220_100MS;
			}
			else {
				return CardType.Unsupported;
			}
		}
	}

	/**
	 * determine the oid number suffix by the site number, sites: 0-local, 1-remote...
	 */
	public String getCardOidSuffix(final int site) {
		return getCardOidSuffix(site, null);
	}

	/**
	 * determine the oid number suffix by the site number, sites: 0-local, 1-remote...
	 */
	public String getCardOidSuffix(final int site, final AgentNode agentNode) {
		// The suffix forms keys such as "active" + "Local" + ".2". Any other site gives "", and
		// the node argument plays no part.
		if (site == 0) {
			return "Local";
		}
		else if (site == 1) {
			return "Remote";
		}
		else {
			return "";
		}
	}

	public boolean getCardActive(final int site) {
		return getCardActive(site, null);
	}
	public boolean getCardActive(final int site, final AgentNode agentNode) {
		// IMC cards count as active at either site.
		final CardType cardType = getCardType(site, agentNode);
		switch (cardType) {
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
			return true;
		case CARD_FRM220_1000M:
		case CARD_FRM220_1000MS:
		case CARD_FRM220_100M:
		case CARD_FRM220_100MS:
			// FRM220 cards count as active only at site 1, the only site where getCardType yields
			// them.
			if (site == 1) {
				return true;
			}
			break;
		}
		return false;
	}

	public int getCardLocalLinkNum() {
		return getCardLocalLinkNum(null);
	}
	public int getCardLocalLinkNum(final AgentNode agentNode) {
		// Every path returns 1, whatever card type site 0 holds.
		final CardType cardType = getCardType(0, agentNode);
		switch (cardType) {
		case CARD_IMC_1000M:
		case CARD_IMC_1000MS:
		case CARD_IMC_100M:
		case CARD_IMC_100MS:
			return 1;
		}
		return 1;
	}

	@Override
	protected void checkSeverityAlarmEvent(final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Reads only this agent's own properties for sites 0 and 1.
		for (int site = 0; site < 2; ++site) {
			final CardType cardType = getCardType(site);
			if ((cardType == CardType.Empty) || (cardType == CardType.Unsupported)) {
				continue;
			}
			// Alarm location of card
			String location = null;
			switch (site) {
			// The location is the language id wrapped in brackets, for example "[" + id + "]".
			case 0: location = new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]").toString(); break;
			case 1: location = new StringBuilder("[").append(Language.AlarmLocationRemote.id).append("]").toString(); break;
			}

			final String oidSuffix = getCardOidSuffix(site);
			Language.LangObject severity;
			switch (cardType) {
			case CARD_IMC_1000M:
			case CARD_IMC_1000MS:
			case CARD_IMC_100M:
			case CARD_IMC_100MS:
			case CARD_FRM220_1000M:
			case CARD_FRM220_1000MS:
			case CARD_FRM220_100M:
			case CARD_FRM220_100MS:
				// The four categories append to the same vector in order: major, minor, warning,
				// then testing.
				severity = NMSAlarmEventImpl.SEVERITY_MAJOR; card1000M_alarmMajor(vtAlarmEvents, site, cardType, oidSuffix, location, severity);
				severity = NMSAlarmEventImpl.SEVERITY_MINOR; card1000M_alarmMinor(site, vtAlarmEvents, cardType, oidSuffix, location, severity);
				severity = NMSAlarmEventImpl.SEVERITY_WARNING; card1000M_alarmWarning(site, vtAlarmEvents, cardType, oidSuffix, location, severity);
				severity = NMSAlarmEventImpl.SEVERITY_TESTING; card1000M_alarmTesting(vtAlarmEvents, cardType, oidSuffix, location, severity);
				break;
			}
		}
	}

	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		// Holds at most one entry per site that has a supported card, so at most two.
		final Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();
		for (int site = 0; site < 2; ++site) {
			final CardType cardType = getCardType(site);
			if ((cardType == CardType.Empty) || (cardType == CardType.Unsupported)) {
				continue;
			}

			String location = null;
			String locationForAlias = null;

			switch (site) {
			case 0:
				location = new StringBuilder("[").append(Language.AlarmLocationLocal.id).append("]").toString();
				locationForAlias = "aliasLocal";
				break;
			case 1:
				location = new StringBuilder("[").append(Language.AlarmLocationRemote.id).append("]").toString();
				locationForAlias = "aliasRemote";
				break;
			}

			final String oidSuffix = getCardOidSuffix(site);
			final ServerInventoryInfo cardInfo = new ServerInventoryInfo();
			cardInfo.type = getCardType(site).toString();
			cardInfo.type.trim();
			if (cardInfo.type.equals(CardType.Empty.toString()) || cardInfo.type.equals(CardType.Unsupported.toString())) {
				continue;
			}

			// Derives the display type from the enum name: "CARD_IMC_1000MS" becomes "IMC_1000MS",
			// then "IMC-1000MS", and under VERSION 2 it becomes "1000MS".
			cardInfo.type = cardInfo.type.substring(cardInfo.type.indexOf("_") + 1);
			cardInfo.type = cardInfo.type.replace("_", "-");

			// Under version 2 the model-family prefix is dropped from the displayed type.
			if (MakeVersion.VERSION == 2) {
				cardInfo.type = cardInfo.type.replace("IMC-", "");
				cardInfo.type = cardInfo.type.replace("FRM220-", "");
			}

			cardInfo.agentId = this.dbId;
			cardInfo.name = this.name;
			cardInfo.ip = this.ipAddress;
			cardInfo.location = location;
			cardInfo.hw = "None";
			// Firmware is read from "fwVerLocal" or "fwVerRemote"; hardware and serial number are
			// fixed to "None".
			String newKey = new StringBuilder("fwVer").append(oidSuffix).toString();
			cardInfo.fw = getMibPropertyValue(newKey);
			cardInfo.sn = "None";
			// The alias stays empty when no database alias matches.
			cardInfo.alias = new String("");

			final Vector<AliasForMIB> vtAlias = getDBAlias(cardInfo.agentId);
			for (final AliasForMIB dbAlias : vtAlias) {
				// Matches "aliasLocal.0.1" or "aliasRemote.0.1" case-insensitively, and the first
				// match wins.
				if (dbAlias.key.equalsIgnoreCase(new StringBuilder(locationForAlias).append(".0.1").toString())) {
					cardInfo.alias = dbAlias.value;
					break;
				}
			}
			vtCardMIB.add(cardInfo);
		}
		return vtCardMIB;
	}


	/**
	 * Port index .2 is the SFP link and .1 is the UTP link; each condition pairs "active" set to
	 * enable with "linkState" set to down.
	 */
	private void card1000M_alarmMajor(final Vector<NMSAlarmEventImpl> vtAlarmEvents, final int site, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
		String[][] condition = {
			{new StringBuilder("active").append(oidSuffix).append(".2").toString(), "enable"},		// Link SFP
			{new StringBuilder("linkState").append(oidSuffix).append(".2").toString(), "down"}
		};
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg31);

		condition = new String[][] {
			{new StringBuilder("active").append(oidSuffix).append(".1").toString(), "enable"},		// Link UTP
			{new StringBuilder("linkState").append(oidSuffix).append(".1").toString(), "down"}
		};
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg54);

		// FRM220 cards skip the fault-LED check, so only IMC cards can raise AlarmMsg126.
		switch (cardType) {
		case CARD_FRM220_1000M:
		case CARD_FRM220_1000MS:
		case CARD_FRM220_100M:
		case CARD_FRM220_100MS:
			break;
		default:
			condition =  new String[][] {
				{new StringBuilder("faultLED").append(oidSuffix).toString(), "on"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg126);
			break;
		}
	}

	private void card1000M_alarmMinor(final int site, final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
		String[][] condition;
		// Only IMC cards report power1 and power2 failures; FRM220 cards raise no minor alarms.
		switch (cardType) {
		case CARD_FRM220_1000M:
		case CARD_FRM220_1000MS:
		case CARD_FRM220_100M:
		case CARD_FRM220_100MS:
			break;
		default:
			condition =  new String[][] {
				{new StringBuilder("power1").append(oidSuffix).toString(), "fail"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg9);
			condition =  new String[][] {
				{new StringBuilder("power2").append(oidSuffix).toString(), "fail"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg10);
			break;
		}
	}

	private void card1000M_alarmWarning(final int site, final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
		// A port whose "active" value is "disable" raises a warning: AlarmMsg4 for the SFP port
		// (.2) and AlarmMsg6 for the UTP port (.1).
		String[][] condition = new String[][] {
			{new StringBuilder("active").append(oidSuffix).append(".2").toString(), "disable"}		// down Link SFP
		};
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg4);

		condition = new String[][] {
			{new StringBuilder("active").append(oidSuffix).append(".1").toString(), "disable"}		// down Link UTP
		};
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg6);
	}

	private void card1000M_alarmTesting(final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
		// no testing alarms are raised for these cards
	}

}
