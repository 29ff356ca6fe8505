/*
 * Interprets an FRM220 chassis agent's MIB values. For a rack, site (0 local, else remote), slot
 * and remote link it reads a card-type property and maps it to a CardType. It then joins that
 * type's OID prefix, a site suffix and names like PortActive into the property names the alarm
 * checks read. checkSeverityAlarmEvent walks racks 0–9, both sites, slots 1–20 and the remote
 * links, skips empty, unsupported and inactive cards, and runs four per-type checks that append
 * major, minor, warning and testing events to one vector. Reads use the agent's own values unless
 * an AgentNode is passed, and switches use case numbers equal to the CardType ordinal plus one.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import java.util.HashMap;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import java.util.Vector;
import static com.zaldatro.nms.language.Language.*;
import com.zaldatro.nms.language.Language.LangObject;
/**
 * Public helpers below can read an AgentNode's properties instead of the agent's own. The
 * overloads without that argument pass null, which selects this agent's getMibPropValue.
 */
public class EmsAgentFRM220 extends NMSAgentImpl {

    // alarm and active state
    private static final String ACTIVE_NAME_NonActive = "NonActive";
	/**
	 * Same text as the active-state names passed to the CardType constructors below. getCardActive
	 * places the card's name between its OID prefix and its site suffix.
	 */
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	private static final String ACTIVE_NAME_DeviceActive = "DeviceActive";
	
	/**
	 * Same text as the active-state values the constants expect. getCardActive compares the value
	 * read from the device with the expected one case-insensitively, so "Enable" also counts.
	 */
	private static final String ACTIVE_VALUE_Enable = "enable";
	private static final String ACTIVE_VALUE_Active = "active";
    
	/**
	 * Static, so one pair of maps serves every EmsAgentFRM220 instance. createTemplateMibProps
	 * fills them from the DbDataAgent constructor, and the agent-copy constructor relies on what
	 * an earlier construction put there.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Holds the same template properties keyed by OID name. A name that is absent gives null from
	 * getTemplateMibPropByName, because HashMap.get returns null for a missing key.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	// maps each CardType ordinal to the case number used in the switches below
	private static int[] cardTypeSwitchTable;
	/**
	 * Returns the array the case labels in this class are written against. Entry i holds i + 1, so
	 * case n means the constant with ordinal n - 1: CARD_NMC (ordinal 4) is case 5 and
	 * CARD_1000EASX (ordinal 61) is case 62. Inserting, removing or reordering CardType constants
	 * shifts these numbers and changes which branch every switch takes.
	 */
	private static int[] cardTypeSwitchTable() {
		// The table is built on first use only; later calls reuse the same array.
		if (cardTypeSwitchTable == null) {
			int[] table = new int[EmsAgentFRM220.CardType.values().length];
			for (EmsAgentFRM220.CardType t : EmsAgentFRM220.CardType.values())
				table[t.ordinal()] = t.ordinal() + 1;
			cardTypeSwitchTable = table;
		}
		return cardTypeSwitchTable;
	}

	/**
	 * Runs createTemplateMibProps on the two static maps each time an agent is created from
	 * database data. Every such construction therefore writes into the maps that all instances
	 * read.
	 */
	public EmsAgentFRM220(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Copies from an existing agent and leaves the static template maps as they are. Lookups on
	 * the copy see whatever a DbDataAgent construction stored.
	 */
	public EmsAgentFRM220(NMSAgentImpl agent) {
		super(agent);
	}

	/**
	 * Looks up a numeric OID string in the shared map and returns null when that OID was never
	 * added.
	 */
	@Override
	public NMSMibPropImpl getTemplateMibProp(String sOidNumber) {
		return hmTemplateMibPropsByOidNumber.get(sOidNumber);
	}

	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String sOidName) {
		return hmTemplateMibPropsByOidName.get(sOidName);
	}

	/**
	 * Hands the number-keyed map to the base-class helper, so the array is built from the entries
	 * keyed by OID number rather than from the name-keyed map.
	 */
	@Override
	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Reads chassisType from this agent's own values by passing a null node.
	 */
	public int getChassisSlotNum() {
		return getChassisSlotNum(null);
    }
	
	/**
	 * Turns the chassisType text into the chassis slot count by deleting every "ch" and parsing
	 * the rest: "ch20" gives 20 and "ch08" gives 8. checkSeverityAlarmEvent and the NMC checks use
	 * the result to choose between the 20-slot, 8-slot and 2- or 4-slot property sets.
	 */
	public int getChassisSlotNum(AgentNode agentNode) {
		final String propName = "chassisType";
		String chssisType = null;
		// A null node means the value comes from this agent; otherwise it comes from that node's
		// MIB properties.
		if (agentNode == null) {
			chssisType = this.getMibPropValue(propName);
		} else {
			chssisType = agentNode.getMibPropertyValue(propName);
		}
		
		// A missing or empty value yields 0, which none of the chassis switches treat as a known
		// size.
		if ((chssisType != null) && !chssisType.equals("")) {
			try {
				return Integer.parseInt(chssisType.replace("ch", ""));
			} catch (Exception e) {
				return 0;
			}
		} else {
			return 0;
		}
    }
	
	/**
	 * Reads from this agent's own values; the five-argument form shows how the property name is
	 * chosen.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, null);
	}
	
	/**
	 * Finds which card sits at a position by reading a per-position card-type property and mapping
	 * its text to a constant. siteId 0 reads localCardType.<rack>.<slot>. Any other siteId reads
	 * remoteCardType for remoteLinkId -1 or 0, and remoteBCardType for 1. For rack 0, slot 3,
	 * remote link 1 the name is remoteBCardType.0.3. Callers get Empty for a free slot and
	 * Unsupported for unlisted text, so they can skip both.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		String propName = null;
		// Slot 1 is never read from the device. Locally it is always the NMC card, and on the
		// remote side it is treated as empty.
		if (slotId == 1) {
			return (siteId == 0) ? EmsAgentFRM220.CardType.CARD_NMC : EmsAgentFRM220.CardType.Empty; 
		} else if (siteId == 0/* local */) {
			propName = new StringBuilder("localCardType.").append(rackId).append(".").append(slotId).toString();
		} else {
			// remoteLinkId -1 and 0 both select the first remote side. getCardLocalLinkNum passes
			// -1, and checkSeverityAlarmEvent passes 0 to 3.
			switch (remoteLinkId) {
			case -1:
			case 0:
				propName = new StringBuilder("remoteCardType.").append(rackId).append(".").append(slotId).toString();
				break;
			case 1:
				propName = new StringBuilder("remoteBCardType.").append(rackId).append(".").append(slotId).toString();
				break;
			default:
				// Links 2 and 3 from the alarm scan, and any other id, count as no card without
				// reading anything.
				return EmsAgentFRM220.CardType.Empty;
			}
		}
		
		String cardType = null;
		// Same source rule as getChassisSlotNum: the node's value when a node is given, otherwise
		// this agent's value.
		cardType = (agentNode == null) ? this.getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
		
		// Missing or empty text means a free slot.
		if ((cardType == null) || cardType.equals("")) {
			return EmsAgentFRM220.CardType.Empty;
		} else {
			// Whitespace is trimmed and every comparison ignores case, so " FRM220ET100 " still
			// maps to CARD_ET100.
			cardType = cardType.trim();
			if (cardType.equalsIgnoreCase("empty")) {
				return EmsAgentFRM220.CardType.Empty;
			} else if (cardType.equalsIgnoreCase("unknown") || cardType.equalsIgnoreCase("snmp")) {
				return EmsAgentFRM220.CardType.Unsupported;
			} else if (cardType.equalsIgnoreCase("frm220Eoe1")) {
				return EmsAgentFRM220.CardType.CARD_EOE1;
			} else if (cardType.equalsIgnoreCase("frm220100I")) {
				return EmsAgentFRM220.CardType.CARD_100I;
			} else if (cardType.equalsIgnoreCase("fmc100I")) {
				return EmsAgentFRM220.CardType.CARD_FMC_100I;
			} else if (cardType.equalsIgnoreCase("frm220100IS2")) {
				return EmsAgentFRM220.CardType.CARD_100IS_2;
			} else if (cardType.equalsIgnoreCase("frm220E1T1")) {
				return EmsAgentFRM220.CardType.CARD_E1T1;
			} else if (cardType.equalsIgnoreCase("frm220ET100")) {
				return EmsAgentFRM220.CardType.CARD_ET100;
			} else if (cardType.equalsIgnoreCase("frm220Dataport")) {
				return EmsAgentFRM220.CardType.CARD_DATA;
			} else if (cardType.equalsIgnoreCase("frm220Serial")) {
				return EmsAgentFRM220.CardType.CARD_SERIAL;
			} else if (cardType.equalsIgnoreCase("frm220Fxofxs")) {
				return EmsAgentFRM220.CardType.CARD_FXOFXS;
			} else if (cardType.equalsIgnoreCase("frm220fom04")) {
				return EmsAgentFRM220.CardType.CARD_FOM04;
			} else if (cardType.equalsIgnoreCase("frm220Fom01")) {
				return EmsAgentFRM220.CardType.CARD_FOM01;
			} else if (cardType.equalsIgnoreCase("frm220Md40-5157")) {
				return EmsAgentFRM220.CardType.CARD_MD40_5157;
			} else if (cardType.equalsIgnoreCase("frm220Md40-5561")) {
				return EmsAgentFRM220.CardType.CARD_MD40_5561;
			} else if (cardType.equalsIgnoreCase("frm220Md40-WA")) {
				return EmsAgentFRM220.CardType.CARD_MD40_WA;
			} else if (cardType.equalsIgnoreCase("frm220Md40-WB")) {
				return EmsAgentFRM220.CardType.CARD_MD40_WB;
			} else if (cardType.equalsIgnoreCase("frm220Md40up02")) {
				return EmsAgentFRM220.CardType.CARD_MD40_UP02;
			} else if (cardType.equalsIgnoreCase("frm220Md80")) {
				return EmsAgentFRM220.CardType.CARD_MD80;
			} else if (cardType.equalsIgnoreCase("frm220Md80up01")) {
				return EmsAgentFRM220.CardType.CARD_MD80_UP01;
			} else if (cardType.equalsIgnoreCase("frm2202r4g2s")) {
				return EmsAgentFRM220.CardType.CARD_2R4G_2S;
			} else if (cardType.equalsIgnoreCase("frm2202r4g3s")) {
				return EmsAgentFRM220.CardType.CARD_2R4G_3S;
			} else if (cardType.equalsIgnoreCase("frm2203R27g2s")) {
				return EmsAgentFRM220.CardType.CARD_3R27G_2S;
			} else if (cardType.equalsIgnoreCase("frm2203R27g3s")) {
				return EmsAgentFRM220.CardType.CARD_3R27G_3S;
			} else if (cardType.equalsIgnoreCase("frm2203R10gss")) {
				return EmsAgentFRM220.CardType.CARD_3R10G_SS;
			} else if (cardType.equalsIgnoreCase("frm22010G-SX")) {
				return EmsAgentFRM220.CardType.CARD_10G_SX;
			} else if (cardType.equalsIgnoreCase("frm22010G-XX")) {
				return EmsAgentFRM220.CardType.CARD_10G_XX;
			} else if (cardType.equalsIgnoreCase("frm22010G-SXX")) {
				return EmsAgentFRM220.CardType.CARD_10G_SXX;
			} else if (cardType.equalsIgnoreCase("frm220Fsw103")) {
				return EmsAgentFRM220.CardType.CARD_FSW103;
			} else if (cardType.equalsIgnoreCase("frm2201000EDS")) {
				return EmsAgentFRM220.CardType.CARD_1000EDS;
			} else if (cardType.equalsIgnoreCase("frm2201000ES2F")) {
				return EmsAgentFRM220.CardType.CARD_1000ES_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000ES1")) {
				return EmsAgentFRM220.CardType.CARD_1000ES_1;
			} else if (cardType.equalsIgnoreCase("frm2201000E2F")) {
				return EmsAgentFRM220.CardType.CARD_1000E_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000E1")) {
				return EmsAgentFRM220.CardType.CARD_1000E_1;
			} else if (cardType.equalsIgnoreCase("frm2201000E1")) {
				return EmsAgentFRM220.CardType.CARD_1000E_1;
			} else if (cardType.equalsIgnoreCase("frm220f1002ES")) {
				return EmsAgentFRM220.CardType.CARD_1002ES;
			} else if (cardType.equalsIgnoreCase("frm220100I2E")) {
				return EmsAgentFRM220.CardType.CARD_100I_2E;
			} else if (cardType.equalsIgnoreCase("frm220f100M") 
					|| cardType.equalsIgnoreCase("frm220fmc100M") 
					|| cardType.equalsIgnoreCase("frm220fth4100M")) {
				// The f, fmc and fth4 spellings collapse onto one constant. The same holds for the
				// three groups that follow, and all four resulting constants share the f100m OID
				// prefix.
				return EmsAgentFRM220.CardType.CARD_100M;
			} else if (cardType.equalsIgnoreCase("frm220f100MS") 
					|| cardType.equalsIgnoreCase("frm220fmc100MS") 
					|| cardType.equalsIgnoreCase("frm220fth4100MS")) {
				return EmsAgentFRM220.CardType.CARD_100MS;
			} else if (cardType.equalsIgnoreCase("frm220f1000M") 
					|| cardType.equalsIgnoreCase("frm220fmc1000M") 
					|| cardType.equalsIgnoreCase("frm220fth41000M")) {
				return EmsAgentFRM220.CardType.CARD_1000M;
			} else if (cardType.equalsIgnoreCase("frm220f1000MS") 
					|| cardType.equalsIgnoreCase("frm220fmc1000MS") 
					|| cardType.equalsIgnoreCase("frm220fth41000MS")) {
				return EmsAgentFRM220.CardType.CARD_1000MS;
			} else if (cardType.equalsIgnoreCase("frm220100A")) {
				return EmsAgentFRM220.CardType.CARD_100A;
			} else if (cardType.equalsIgnoreCase("frm220100AS")) {
				return EmsAgentFRM220.CardType.CARD_100AS;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS")) {
				return EmsAgentFRM220.CardType.CARD_1000EAS;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS2F")) {
				return EmsAgentFRM220.CardType.CARD_1000EAS_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS1")) {
				return EmsAgentFRM220.CardType.CARD_1000EAS_1;
			} else if (cardType.equalsIgnoreCase("frm2201000EA2F")) {
				return EmsAgentFRM220.CardType.CARD_1000EA_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000EA1")) {
				return EmsAgentFRM220.CardType.CARD_1000EA_1;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS-X")) {
				return EmsAgentFRM220.CardType.CARD_1000EASX;
			} else {
				// Any text not listed above becomes Unsupported. A new card model therefore
				// produces no alarms until a branch is added here and the dispatcher handles its
				// case number.
				return EmsAgentFRM220.CardType.Unsupported;
			}
		}
	}
	

	/**
	 * Reads a card's configured name. Here sideId is 0 for local, 1 for remote and 2 for the
	 * remote B side, unlike the siteId/remoteLinkId pair used elsewhere. It always reads this
	 * agent's own values. It returns null for an unknown side, a missing or empty value, or the
	 * text "empty" in any case.
	 */
	public String getCardName(int rackId, int slotId, int sideId)
	{
		String nameMibName = null;
		switch(sideId)
		{
			case 0:
			{
				nameMibName = "localCardName." + rackId + "." + slotId;
				break;
			}
			case 1:
			{
				nameMibName = "remoteCardName." + rackId + "." + slotId;
				break;
			}
			case 2:
			{
				nameMibName = "remoteBCardName." + rackId + "." + slotId;
				break;
			}
			default:
			{
				return null;
			}
		}
		String name = getMibPropValue(nameMibName);
		if(name == null || name.equals(""))
		{
			return null;
		}
		else
		{
			// The name is trimmed before the comparison, so " Empty " also counts as no name, and
			// the trimmed name is what gets returned.
			name = name.trim();
			if(name.equalsIgnoreCase("empty"))
			{
				return null;
			}
		}
		
		return name;
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Returns the OID prefix stored on the card's type, e.g. "f100AS" for CARD_100A. The constants
	 * without constructor arguments (Unsupported, Empty, Unknown, Snmp, CARD_NMC) give null.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}
	
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Builds the index part that follows the field name in a card's property names, in the form
	 * <site>.<rack>.<slot>. The site word depends on the card type and side. For a CARD_100A on
	 * rack 0, slot 3, remote link 1 the result is "RemoteB.0.3"; for the same card locally it is
	 * "Local.0.3".
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		// The NMC slot is indexed by rack alone, e.g. ".2" for rack 2, with no site or slot part.
		if (slotId == 1) {
			return new StringBuilder(".").append(rackId).toString();
		} else {
			String siteName = null;
			CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
			// Case numbers are ordinal plus one (see cardTypeSwitchTable). This first group uses
			// only Local or Remote. It covers CARD_E1DATA through CARD_FXOFXS (6–18), CARD_FOM01
			// and CARD_FOM04 (22, 23), CARD_100I_2E (50) and the four f100m types (53–56).
			switch (cardTypeSwitchTable()[cardType.ordinal()]) {
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 22:
			case 23:
			case 50:
			case 53:
			case 54:
			case 55:
			case 56:
				siteName = (siteId == 0) ? "Local" : "Remote";
				break;
				
			case 19:
			case 20:
				// CARD_100I and CARD_FMC_100I name their second remote side RemoteB and their
				// first one plain Remote.
				siteName = (siteId == 0) ? "Local" : ((remoteLinkId == 1) ? "RemoteB" : "Remote");
				break;
				
			case 21:
			case 51:
			case 52:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
				// These types call the first remote side RemoteA and the second RemoteB:
				// CARD_100IS_2 (21), CARD_100A and CARD_100AS (51, 52), and the CARD_1000EAS
				// family with CARD_1000EASX (57–62).
				siteName = (siteId == 0) ? "Local" : ((remoteLinkId == 1) ? "RemoteB" : "RemoteA");
				break;
			
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
		    	// These types (25–49) have no site word, giving e.g. ".0.3": the MD40/MD80, 155MS,
		    	// 2R4G, 3R27G, 3R10G, 10G, FSW103, 1000EDS, 1002ES and 1000TS/1000T types.
		    	siteName = "";
		    	break;

		    default:
		    	break;
			}
			
			// Joins the parts with dots: site "Remote", rack 1, slot 4 gives "Remote.1.4".
			return new StringBuilder().append(siteName).append(".").append(rackId).append(".").append(slotId).toString();
		}
	}
	
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Decides whether a card counts as in service. A few types are forced active, types without an
	 * active-state name are never active, and NonActive types always are. The rest compare the
	 * property <prefix><activeName><suffix> with the type's expected value. When this returns
	 * false, checkSeverityAlarmEvent raises a single warning and skips all other checks for the
	 * card.
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
		switch (cardTypeSwitchTable()[cardType.ordinal()]) {
		// Case 5 is CARD_NMC, which is always active.
		case 5:
			return true;

		// On the remote side these types count as active without reading anything: CARD_ET100
		// (16), CARD_FOM01 (22), the f100m types (53–56) and CARD_1000EASX (62). Locally they fall
		// through to the property check.
		case 16:
		case 22:
		case 53:
		case 54:
		case 55:
		case 56:
		case 62:
			if (siteId == 1) {
				return true;
			}
			break;

		default:
			break;
		}
		
		// Only the argument-less constants lack an active-state name. CARD_NMC already returned
		// above, so this covers Unsupported, Empty, Unknown and Snmp.
		if (cardType.oidActiveName == null) {
			return false;
		} else if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) {
			return true;
		} else {
			String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agentNode);
			// Example: CARD_100A on rack 0, slot 3, local gives "f100AS" + "DeviceActive" +
			// "Local.0.3" = "f100ASDeviceActiveLocal.0.3", which must read "enable".
			String propName = new StringBuilder(String.valueOf(cardType.oidPrefix)).append(cardType.oidActiveName).append(oidSuffix).toString();
			
			String portActive = null;
			portActive = (agentNode == null) ? this.getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
			
			// A missing value counts as inactive; otherwise the comparison ignores case.
			return portActive != null && portActive.equalsIgnoreCase(cardType.oidActiveValue);
		}	
	}
	
	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId, slotId, null);
	}
	
	/**
	 * Returns how many remote links the local card in a slot serves. The result is 2 for
	 * CARD_100IS_2, CARD_100AS, CARD_1000EAS, CARD_1000EAS_2F, CARD_1000EA_2F and CARD_1000EASX,
	 * and 1 for every other type including Empty. The alarm scan uses it to choose between a plain
	 * Remote label and RemoteA/RemoteB labels.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
		// Always reads the local side; with siteId 0, the remoteLinkId of -1 is never looked at.
		CardType cardType = getCardType(rackId, 0, slotId, -1, agentNode);
		// Cases follow ordinal plus one: 21, 52, 57, 59, 61 and 62 are the two-link types.
		switch (cardTypeSwitchTable()[cardType.ordinal()]) {
		case 21:
			return 2;
			
		case 52:
			return 2;
		
		case 57:
		case 59:
		case 61:
		case 62:
			return 2;
			
		default:
			return 1;
		}		
	}

	/**
	 * Builds the alarm list for the whole agent by visiting every possible card position and
	 * labelling it. It then runs the four severity checks of the card's type in the order major,
	 * minor, warning, testing, all appending to the vector passed in.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Racks 0 to 9 are probed. A rack counts as present only when its hardware-version
		// property has a value.
		for (int rackId = 0; rackId < 10; ++rackId) {
			// The slot count is read again on each rack iteration. It decides both the
			// hardware-version property name and the NMC chassis checks.
			int chassisSlotNum = getChassisSlotNum();
			String snmpHWVer = "snmpHWVer";
			// An 8-slot chassis publishes its hardware version under a CH08 name, e.g.
			// snmpHWVerCH08.0 instead of snmpHWVer.0.
			if(chassisSlotNum == 8)
				snmpHWVer = "snmpHWVerCH08";
			String hwver = getMibPropValue(snmpHWVer+"." + rackId);
			if (hwver != null && !hwver.equals("")) {
				for (int siteId = 0; siteId < 2; ++siteId) {
					for (int slotId = 0; slotId < 20; ++slotId) {
						// A local position has one link, and a remote one is tried with link ids 0
						// to 3. getCardType returns Empty for 2 and 3, so only the first and B
						// remote sides are examined.
						int clnum = ((siteId == 0) ? 1 : 4);
						for (int lnid = 0; lnid < clnum; ++lnid) {
							// slotId + 1 turns the 0–19 loop index into slot numbers 1–20; slot 1
							// is the NMC position.
							CardType cardType = getCardType(rackId, siteId, slotId + 1, lnid);
							// Free positions are skipped before any label is built or property
							// read.
							if(cardType == EmsAgentFRM220.CardType.Empty) continue;
							// Label ids come from the Language constants. For rack 0, slot 3 the
							// text starts "[" + rack id + ":0][" + slot id + ":3]", and a side tag
							// is appended next.
							String location = "["+Language.AlarmLocationRack.id+":" + rackId + "]" + "[" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
							if (siteId == 0)
								location += "["+Language.AlarmLocationLocal.id+"]";
							else if (siteId == 1) {
								// The label depends on the local card in the same slot. A one-link
								// local card gives a plain Remote tag; a two-link one tags lnid 0
								// as RemoteA and lnid 1 as RemoteB.
								if (this.getCardLocalLinkNum(rackId, slotId+1) == 1)
									location += "["+Language.AlarmLocationRemote.id+"]";
								else {
									switch (lnid) {
									case 0:
										location += "["+Language.AlarmLocationRemoteA.id+"]";
										break;
									case 1:
										location += "["+Language.AlarmLocationRemoteB.id+"]";
										break;
									case 2:
										location += "["+Language.AlarmLocationRemoteC.id+"]";
										break;
									case 3:
										location += "["+Language.AlarmLocationRemoteD.id+"]";
										break;
									}
								}
							}

							// Unsupported cards are dropped only after the label is built, so they
							// produce no event at all.
							if(cardType == EmsAgentFRM220.CardType.Unsupported){
								continue;
							}
							// An inactive card yields exactly one warning with AlarmMsg3, and none
							// of its type-specific checks run.
							if(!getCardActive(rackId, siteId, slotId + 1, lnid)){
								addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
								continue;
							}
							// Both helpers read the card type again. The prefix and suffix
							// therefore match the type found above as long as the property has not
							// changed in between.
							String oidPrefix=this.getCardOidPrefix(rackId, siteId, slotId+1, lnid);
							String oidSuffix=this.getCardOidSuffix(rackId, siteId, slotId+1, lnid);
							// Dispatch by ordinal plus one: 5 NMC, 7 EOE1, 8–13 the E1ET100
							// variants, 14 E1T1, 15 DATA, 16 ET100, 17 SERIAL, 18 FXOFXS, 19–20
							// 100I, 21 100IS_2, 22 FOM01, 23 FOM04, 33–34 2R4G, 35–36 3R27G, 37
							// 3R10G, 38–40 10G, 41 FSW103, 42–46 1000EDS family, 47 1002ES, 50
							// 100I_2E, 51–52 100A/100AS, 53–56 f100m types, 57–61 1000EAS family,
							// 62 1000EASX. Other numbers raise nothing here.
							switch(cardTypeSwitchTable()[cardType.ordinal()]){
							case 5:
								// Only the NMC checks receive the chassis slot count, because
								// their fan and power property names depend on chassis size.
								cardNMC_alarmMajor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardNMC_alarmMinor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardNMC_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardNMC_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 7:
								cardEoe1_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardEoe1_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardEoe1_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardEoe1_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
								card5_8_16E1ET100_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card5_8_16E1ET100_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card5_8_16E1ET100_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card5_8_16E1ET100_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 14:
								cardE1T1_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardE1T1_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardE1T1_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardE1T1_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								// falls through: these cards also get the data card alarms
							case 15:
								cardDATA_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardDATA_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardDATA_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardDATA_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 16:
								cardET100_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardET100_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardET100_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardET100_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 17:
								cardSERIAL_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardSERIAL_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardSERIAL_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardSERIAL_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 18:
								cardFXOFXS_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFXOFXS_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFXOFXS_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFXOFXS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 19:
							case 20:
								card100I_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							// From here on several checks receive siteId, because local and remote
							// sides expose different property names or are given different
							// severities.
							case 21:
								card100IS2_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100IS2_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100IS2_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100IS2_alarmTesting(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 22:
								cardFOM01_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM01_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM01_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM01_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 23:
								cardFOM04_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFOM04_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFOM04_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFOM04_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 33:
							case 34:
								card2R4G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card2R4G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card2R4G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card2R4G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 35:
							case 36:
								card3R27G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card3R27G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card3R27G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card3R27G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 37:
								card3R10G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card3R10G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card3R10G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card3R10G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 38:
							case 39:
							case 40:
								card10G_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card10G_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card10G_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card10G_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 41:
								cardFSW_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardFSW_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								cardFSW_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								cardFSW_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 42:
							case 43:
							case 44:
							case 45:
							case 46:
								card1000EDS_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EDS_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EDS_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EDS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 47:
								card1002ES_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1002ES_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1002ES_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1002ES_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 50:
								card100I2E_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100I2E_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100I2E_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100I2E_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 51:
							case 52:
								card100A_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100A_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100A_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100A_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 53:
							case 54:
							case 55:
							case 56:
								card100M_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card100M_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card100M_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card100M_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 57:
							case 58:
							case 59:
							case 60:
							case 61:
								card1000EAS_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EAS_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EAS_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EAS_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case 62:
								card1000EASX_alarmMajor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
								card1000EASX_alarmMinor(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
								card1000EASX_alarmWarning(vtAlarmEvents, siteId, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
								card1000EASX_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Raises the major fan alarm for the chassis. A 20-slot chassis checks fan1Status and
	 * fan2Status, and an 8-slot one checks fan1a, fan1b, fan2a and fan2b with the CH08 suffix. 2-
	 * and 4-slot chassis return without a check. All pairs go to one addAlarmEvent call as a
	 * single condition set carrying AlarmMsg8.
	 */
	private void cardNMC_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// On an 8-slot chassis "CH08" goes before the rack suffix, so rack 0 gives names like
		// "fan1aStatusCH08.0"; other sizes keep ".0".
		String oidSuffixChassis = chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix;
		String[][] conditions = null;
		switch (chassisSlotNum) {
		case 20: {
			conditions = new String[][] {
					{ "fan1Status" + oidSuffixChassis, "fail" },
					{ "fan2Status" + oidSuffixChassis, "fail" }, };
			break;
		}
		case 8: {
			conditions = new String[][] {
					{ "fan1aStatus" + oidSuffixChassis, "fail" },
					{ "fan1bStatus" + oidSuffixChassis, "fail" },
					{ "fan2aStatus" + oidSuffixChassis, "fail" },
					{ "fan2bStatus" + oidSuffixChassis, "fail" }, };
			break;
		}
		case 2:
		case 4: {
			return;
		}
		}
		// 风扇
		addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg8);
	}

	/**
	 * Adds per-unit minor alarms. Each power supply and each fan that reads fail gets its own
	 * message. The two alarm-box inputs that read active are reported on every chassis size,
	 * including 2 and 4 slots.
	 */
	private void cardNMC_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String oidSuffixChassis = chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix;
		switch (chassisSlotNum) {
		case 8:
		case 20: {
			// 电源
			addAlarmEvent(vtAlarmEvents,
					"power1Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg9);
			addAlarmEvent(vtAlarmEvents,
					"power2Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg10);
			break;
		}
		}
		switch (chassisSlotNum) {
		case 20: {
			// 风扇
			addAlarmEvent(vtAlarmEvents,
					"fan1Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg11);
			addAlarmEvent(vtAlarmEvents,
					"fan2Status" + oidSuffixChassis, "fail",
					severity, location, Language.AlarmMsg12);
			break;
		}
		case 8: {
			// 风扇
			for (int i = 1; i <= 2; i++) {
				addAlarmEvent(vtAlarmEvents,
						"fan" + i + "aStatus" + oidSuffixChassis,
						"fail", severity, location, Language.AlarmMsg72, i + "a");
				addAlarmEvent(vtAlarmEvents,
						"fan" + i + "bStatus" + oidSuffixChassis,
						"fail", severity, location, Language.AlarmMsg72, i + "b");
			}
			break;
		}
		}
		// 告警盒
		addAlarmEvent(vtAlarmEvents,
				"alarm1Status" + oidSuffixChassis,
				"active", severity, location, Language.AlarmMsg13);
		addAlarmEvent(vtAlarmEvents,
				"alarm2Status" + oidSuffixChassis,
				"active", severity, location, Language.AlarmMsg14);
	}

	/**
	 * Checks nothing; NMC raises no warning-level events.
	 */
	private void cardNMC_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	/**
	 * Checks nothing; NMC raises no testing-level events.
	 */
	private void cardNMC_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	/**
	 * Names use the fE1 prefix, e.g. fE1SignalLocal.0.3 for a local card in rack 0, slot 3. Each
	 * condition is one property/value pair with its own message.
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 信号丢失
		String[][] conditionSigLoss = new String[][] { { oidPrefix + "Signal" + oidSuffix, "signal-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, severity, location, Language.AlarmMsg18);
		// E1同步丢失
		String[][] conditionSyncLoss = new String[][] { { oidPrefix + "Sync" + oidSuffix, "sync-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, severity, location, Language.AlarmMsg19);
		// 双绞网口连接中断
		String[][] conditionUtpLink = new String[][] { { oidPrefix + "Utp1Link" + oidSuffix, "down" } };
		addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location, Language.AlarmMsg30);
	}

	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 外部告警
		String[][] conditionAlarm = new String[][] { { oidPrefix + "AlarmSTS" + oidSuffix, "have" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location, Language.AlarmMsg16);
	}

	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
	}

	/**
	 * AlarmMsg41 can be raised twice. The first time is when Lbsetting reads anything other than
	 * off. The second is the combined condition of loopback off, BERT disabled and TestSTS
	 * in-test. BERT enabled adds AlarmMsg42, and BERT enabled together with BertErr reading have
	 * adds AlarmMsg43.
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Language.LangObject severity) {
		// 环回检测
		boolean isLoopback;
		// isMibPropNotInCondition is true for any value other than off, so every other loopback
		// setting raises the event.
		isLoopback = isMibPropNotInCondition(oidPrefix + "Lbsetting" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg41);
		}
		// 测试状态
		String[][] conditionTest = new String[][] {
				{ oidPrefix + "Lbsetting" + oidSuffix, "off" },
				{ oidPrefix + "Bert" + oidSuffix, "disable" },
				{ oidPrefix + "TestSTS" + oidSuffix, "in-test" } };
		addAlarmEvent(vtAlarmEvents, conditionTest, severity, location, Language.AlarmMsg41);

		// 误码测试检测
		String[][] conditionBert = new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" } };
		addAlarmEvent(vtAlarmEvents, conditionBert, severity, location, Language.AlarmMsg42);

		// 误码错误后
		String[][] conditionBertErr = new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" },
				{ oidPrefix + "BertErr" + oidSuffix, "have" } };
		addAlarmEvent(vtAlarmEvents, conditionBertErr, severity, location, Language.AlarmMsg43);
	}

	// Main Alarm
	private void card5_8_16E1ET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String[][] conditionE1 = null;
		// The channel count comes from the type: 5, 8 or 16 for the E1ET100 variants. It bounds
		// every per-channel check below.
		int channelNum = cardType.getInterfaceNumE1();
		// 系统状态
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SystemStatus" + oidSuffix, "alarm", severity,
				location, Language.AlarmMsg15);
		// 信号丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sSingal" + oidSuffix, "singalLoss" } };
		// The %s in each property name is the channel slot that addAlarmEventMutiInterface fills
		// for channels 1 to channelNum. Each channel must also have its E1ChActive reading active.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg25, 1, channelNum);
		// E1同步丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sSync" + oidSuffix, "syncLoss" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg26, 1, channelNum);
		// Cases 8, 10 and 12 are the T variants, checked on the UTP port; 9, 11 and 13 are the S
		// variants, checked on the FX port.
		switch (cardTypeSwitchTable()[cardType.ordinal()]) {
		case 8:
		case 10:
		case 12: {
			// UTP端口 状态
			boolean isUTPEnabled;
			// UTP link loss is reported only while UtpMode reads something other than disable, so
			// a disabled port does not also show as down.
			isUTPEnabled = isMibPropNotInCondition(oidPrefix + "UtpMode" + oidSuffix, "disable");
			if (isUTPEnabled) {
				addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpLink" + oidSuffix, "down", severity,
						location, Language.AlarmMsg30);
			}
			break;
		}
		case 9:
		case 11:
		case 13: {
			// FX端口链路
			String[][] conditionFxLink = new String[][] {
					{ oidPrefix + "FxActive" + oidSuffix,
							"active" },
					{ oidPrefix + "FxLink" + oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg31);
			break;
		}
		}
	}

	// Minor Alarm
	private void card5_8_16E1ET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// E1参数
		String[][] conditionE1 = null;
		// Per-channel checks again require the channel to be active. The LOM, SQM, CRC, LOA, LFD
		// and DDTO flags are card-wide and raise an event when they read yes.
		int channelNum = cardType.getInterfaceNumE1();
		// AIS信号
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sRecvAIS" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg27, 1, channelNum);
		// 远端告警指示
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sRAI" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg28, 1, channelNum);
		// 信令复帧丢失
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1Ch%sLOMF" + oidSuffix, "yes" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg29, 1, channelNum);
		// 复帧搜索状态
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOM" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg33);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SQM" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg34);
		// 远端CRC指示
		addAlarmEvent(vtAlarmEvents, oidPrefix + "CRC" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg35);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOA" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg36);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LFD" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg37);
		addAlarmEvent(vtAlarmEvents, oidPrefix + "DDTO" + oidSuffix, "yes", severity, location,
				Language.AlarmMsg38);
		// 通道缺陷
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "active" },
				{ oidPrefix + "E1ChDefectCh%s" + oidSuffix, "yes" } };
		// Here the channel number ends the field name, as E1ChDefectCh<n>, unlike the E1Ch<n>...
		// pattern above.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg40, 1, channelNum);

		// Fx口信号检测
		String[][] conditionSensor = new String[][] { { oidPrefix + "FxActive" + oidSuffix, "active" },
				{ oidPrefix + "FxSignal" + oidSuffix, "unplugged" } };
		// Signal loss on the FX port is reported only while the FX port is active.
		addAlarmEvent(vtAlarmEvents, conditionSensor, severity, location, Language.AlarmMsg32);
	}

	// Warning Alarm
	private void card5_8_16E1ET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		String[][] conditionE1 = null;
		int channelNum = cardType.getInterfaceNumE1();
		// 停用的E1端口
		conditionE1 = new String[][] { { oidPrefix + "E1Ch%sActive" + oidSuffix, "inactive" } };
		// Warning side of the active flag: every channel reading inactive gets AlarmMsg7 with its
		// number.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionE1, severity, location, Language.AlarmMsg7, 1, channelNum);
		// Same T/S split as the major check. T variants warn on a disabled UTP mode. S variants
		// warn on an inactive FX port and, while the port is active, on disabled laser output.
		switch (cardTypeSwitchTable()[cardType.ordinal()]) {
		case 8:
		case 10:
		case 12: {
			// UTP禁用
			addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpMode" + oidSuffix, "disable", severity,
					location, Language.AlarmMsg6);
			break;
		}
		case 9:
		case 11:
		case 13: {
			// 停用的FX端口
			addAlarmEvent(vtAlarmEvents, oidPrefix + "FxActive" + oidSuffix, "inactive", severity,
					location, Language.AlarmMsg4);
			// FX激光器关闭
			String[][] conditionLaserOutput = new String[][] {
					{ oidPrefix + "FxActive" + oidSuffix,
							"active" },
					{ oidPrefix + "FxLaserOutput" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, conditionLaserOutput, severity, location, Language.AlarmMsg5);
			break;
		}
		}
	}

	// Test Alarm
	private void card5_8_16E1ET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// E1参数
		int channelNum = cardType.getInterfaceNumE1();
		// 环回检测
		boolean isE1Loopback;
		boolean isE1InLoop;
		// A channel is reported once with AlarmMsg20 when it is set to remote loopback (rlb) or
		// its LoopCh flag reads yes.
		for (int i = 1; i <= channelNum; i++) {
			isE1Loopback = isMibPropInCondition(oidPrefix + "E1Ch" + i + "LoopBack" + oidSuffix,
					"rlb");
			isE1InLoop = isMibPropInCondition(oidPrefix + "LoopCh" + i + oidSuffix, "yes");
			if (isE1Loopback || isE1InLoop) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, Integer.valueOf(i));
			}
		}
		boolean isBert;
		boolean isBertES;
		boolean isBertSES;
		// The error-second counters count as errors whenever they read anything other than 0.
		isBert = isMibPropInCondition(oidPrefix + "BertFunction" + oidSuffix, "enable");
		isBertES = isMibPropNotInCondition(oidPrefix + "ErrSec" + oidSuffix, "0");
		isBertSES = isMibPropNotInCondition(oidPrefix + "ServErrSec" + oidSuffix, "0");
		
		if (isBert) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg42);
			// AlarmMsg43 is only considered while BERT is enabled. BertFunction enable with ErrSec
			// 5 raises AlarmMsg42 and AlarmMsg43; ErrSec 5 with BERT disabled raises nothing.
			if (isBertES || isBertSES) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg43);
			}
		}
	}
	
	// Major Alarm
	private void card100I_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// FX端口链路
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLink" + oidSuffix, "down", severity, location,
				Language.AlarmMsg31);
		// UTP端口链路
		addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpLink" + oidSuffix, "down", severity, location,
				Language.AlarmMsg30);
	}

	// Minor Alarm
	private void card100I_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// 远端错误指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxFEF" + oidSuffix, "detected", severity, location,
				Language.AlarmMsg45);
		// 远端模块电源不正常
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal",
				severity, location, Language.AlarmMsg49);
	}

	// Warning Alarm
	private void card100I_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// 带内管理
		addAlarmEvent(vtAlarmEvents, oidPrefix + "InBandManag" + oidSuffix, "disable",
				severity, location, Language.AlarmMsg48);
	}

	// Test Alarm
	private void card100I_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// FX端口环回测试
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLBStatus" + oidSuffix, "ok", severity,
				location, Language.AlarmMsg41);
		// Both outcomes read the same FxLBStatus field: ok reports AlarmMsg41, fail reports
		// AlarmMsg47, and any other value reports neither.
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLBStatus" + oidSuffix, "fail", severity,
				location, Language.AlarmMsg47);
	}

	/**
	 * 检查100IS2交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// CARD_100IS_2 has 2 fiber and 2 UTP ports. Locally each port has its own properties, with
		// the port number inside the name. Remotely a single FxLink and a single UtpLink are
		// checked.
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		if(siteId == 0){
		//光端口接收光信号丢失
		for(int i=1; i<=fiberNum; i++){
			String[][] condition ={
					{oidPrefix+"Fx"+i+"PortActive"+oidSuffix, "active"},
					{oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"},
			};
			
			// Local fiber port i is reported with AlarmMsg56 and i only while Fx<i>PortActive
			// reads active.
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg56, i);
			}
		}else{
			
		
		//光端口LINK丢失
		String[][] condition ={
				{oidPrefix+"FxLink"+oidSuffix, "down"},
		};
		
		addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg31);
		
		}
		
		if(siteId == 0){
			//双绞线端口LINK丢失
			for(int i=fiberNum+1; i<=fiberNum+utpNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+(i-fiberNum)+"PortActive"+oidSuffix, "active"},
						{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}
				};
				
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg76, i);
			}
			
		}else{
			
			String[][] condition1 ={
    				{oidPrefix+"UtpLink"+oidSuffix, "down"}
    		};
    		
    		addAlarmEvent(vtAlarmEvents, condition1, severity, location, Language.AlarmMsg30);
    		
			
		}
	}
    
	/**
	 * 检查100IS2交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Locally each fiber's FEF and remote-power flags are checked per port; remotely single
		// FxFEF and RemoPWRAb fields are read.
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光端口收到远端发送的故障指示FEF
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}
				};
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg71, i);
			}
		}else{
			
			String[][] condition ={
					{oidPrefix+"FxFEF"+oidSuffix, "detected"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg45);
			
		}
		
		//供电电源A/B故障
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"RemoPWRAb"+oidSuffix, "abnormal"}
				};
				// Power sources are lettered from the fiber index: 1 gives 'A' and 2 gives 'B'.
				char sourceA = (char) ('A' + (i - 1));   
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg23, sourceA);
			}
		}else{
			
			String[][] condition ={
					{oidPrefix+"RemoPWRAb"+oidSuffix, "abnormal"}
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg49);
			
		}
	    
	}
	
	/**
	 * 检查100IS2交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//光端口没有激活		
		for(int i=1; i<=fiberNum; i++){
			// Runs for both sides with the same per-port names; only the in-band management check
			// below is local.
			String[][] condition ={
					{oidPrefix+"Fx"+i+"PortActive"+oidSuffix, "inactive"},
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg52, i);
		}
		
		//光端口带内管理不能使用		
		if(siteId == 0){
			for(int i=1; i<=fiberNum; i++){
				String[][] condition ={
						{oidPrefix+"Fx"+i+"InBandManag"+oidSuffix, "disable"}
				};
				addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg88, i);
			}
		}
	}
	
	/**
	 * 检查100IS2交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId,  CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//Loopback状态
		if(siteId == 0){
			// Local loopback status is per fiber: ok raises AlarmMsg2 and fail raises AlarmMsg65,
			// each with the port number. The remote side uses one FxLBStatus field.
			for(int i=1; i<=fiberNum; i++){
				String[][] conditionOk = {
						{oidPrefix+"Fx"+i+"LBStatus"+oidSuffix, "ok"}
				};
				addAlarmEvent(vtAlarmEvents, conditionOk, severity, location, Language.AlarmMsg2, i);
				
				String[][] conditionFail = {
						{oidPrefix+"Fx"+i+"LBStatus"+oidSuffix, "fail"}
				};
				addAlarmEvent(vtAlarmEvents, conditionFail, severity, location, Language.AlarmMsg65, i);
			}
		}else{
			String[][] conditionOk = {{oidPrefix+"FxLBStatus"+oidSuffix, "ok"}
			};
			addAlarmEvent(vtAlarmEvents, conditionOk, severity, location, Language.AlarmMsg41);
			
			String[][] conditionFail = {{oidPrefix+"FxLBStatus"+oidSuffix, "fail"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFail, severity, location, Language.AlarmMsg47);
			
		}
	}

	/**
	 * 检查E1/T1交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
		
		//E1/T1接口信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"Signal"+oidSuffix, "signal-loss",severity, location, Language.AlarmMsg50);
		
		//板卡工作在非全帧况,E1/T1板卡同步丢失
		String[][] conditions = {
				{oidPrefix+"FullFractional"+oidSuffix, "fraction-e1t1"},
				{oidPrefix+"Sync"+oidSuffix, "sync-loss"}
			};
		// The sync-loss condition is paired with FullFractional reading fraction-e1t1, and both
		// pairs go into one condition set.
		addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg46);
				
	}
    
	/**
	 * 检查E1/T1交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){	
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
				
		//远端设备收到AIS码流
		addAlarmEvent(vtAlarmEvents, oidPrefix+"ReAIS"+oidSuffix, "yes",severity, location, Language.AlarmMsg22);
	}
	
	/**
	 * 检查E1/T1交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		
	}

	/**
	 * 检查E1/T1交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardE1T1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"Teststate"+oidSuffix, "at-test-mode",severity, location, Language.AlarmMsg41);
	}
	
	
	/**
	 * 检查DATA交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
	}
    
	/**
	 * 检查DATA交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	
	/**
	 * 检查DATA交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			
	}
	
	/**
	 * 检查DATA交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardDATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"TmState"+oidSuffix, "on",severity, location, Language.AlarmMsg41);
	}
	
	/**
	 * 检查ET100产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//SYS灯灭
		addAlarmEvent(vtAlarmEvents, oidPrefix+"SYSLed"+oidSuffix, "off",severity, location, Language.AlarmMsg15);
		
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
		
		//RJ45接口LINK丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"UtpLink"+oidSuffix, "down",severity, location, Language.AlarmMsg54);
	}
    
	/**
	 * 检查ET100板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//告警灯亮
		addAlarmEvent(vtAlarmEvents, oidPrefix+"AlarmLed"+oidSuffix, "on",severity, location, Language.AlarmMsg84);
		
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	/**
	 * 检查ET100产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
	
	}
	/**
	 * 检查ET100产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//处于测试状态
		addAlarmEvent(vtAlarmEvents,  oidPrefix+"TestLed"+oidSuffix, "on",severity, location, Language.AlarmMsg41);
	}
	
	
	/**
	 * 检查SERIAL交换板产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){		
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
		
		//光链路路灯信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxSignal"+oidSuffix, "no",severity, location, Language.AlarmMsg32);
	}
    
	/**
	 * 检查SERIAL交换板产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
	}
	/**
	 * 检查SERIAL交换板产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,  
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		
	}
	/**
	 * 检查SERIAL交换板产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardSERIAL_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){

	}
	
	/**
	 * 检查FXO/FXS板卡产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//接收光信号丢失
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxLink"+oidSuffix, "down",severity, location, Language.AlarmMsg31);
	}
    
	/**
	 * 检查FXO/FXS板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光端口收到远端传送的故障指示FEF
		addAlarmEvent(vtAlarmEvents, oidPrefix+"FxFEF"+oidSuffix, "detected",severity, location, Language.AlarmMsg45);
			
	}
	/**
	 * 检查FXO/FXS板卡产生WARNING告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
	
	}
	/**
	 * 检查FXO/FXS板卡产生TESTING告警条件，并生成告警MSG.
	 */
	private void cardFXOFXS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){

	}
	
	/**
	 * 检查FOM04板卡产生MAJOR告警条件，并生成告警MSG.
	 */
	private void cardFOM04_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			// The CardType methods give FOM04 2 fibers, 4 E1/T1 channels and 1 UTP port.
			int fiberNum = cardType.getInterfaceNumFiber();
			int e1Num = cardType.getInterfaceNumE1();
			int utpNum = cardType.getInterfaceNumUTP();
			
			// One multi-index test over fibers 1 to fiberNum decides a single card-level
			// AlarmMsg68. The per-port Fx<n>RxLink events are raised at warning level instead.
			if(isMibPropInConditionMultiIndex(oidPrefix+"Fx%sRxLink"+oidSuffix, "down", 1, fiberNum)){ 
				//光路RX方向故障
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);
			}
		
			//E1/T1通道已启用且LINK丢失
			String[][] ConditionE1CH = {
					{oidPrefix+"E1T1CH%sActive"+oidSuffix, "enable"},
					{oidPrefix+"E1T1CH%sLink"+oidSuffix, "down"},
				};
        	// Each of E1/T1 channels 1–4 is checked separately, and a channel must be enabled for
        	// its link loss to count.
        	addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg58, 1, e1Num);
				
			//RS232信号丢失
			String[][] conditionRS232 = {
					{oidPrefix+"RS232Active"+oidSuffix, "enable"},
					{oidPrefix+"RS232DataActive"+oidSuffix, "off"},
				};
			addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg60);  	
			
			//RJ45接口LINK丢失
			String[][] conditionLan = {
					{oidPrefix+"Utp%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Utp%sLink"+oidSuffix, "down"},
				};
			// The message depends on the UTP count. A single port, as on FOM04, uses AlarmMsg30;
			// more ports use AlarmMsg76 with the port number.
			Language.LangObject msgUTP = (utpNum ==  1 ? Language.AlarmMsg30 : Language.AlarmMsg76);
        	addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity, location, msgUTP, 1, utpNum);
			
	}
    
	/**
	 * 检查FOM04板卡产生MINOR告警条件，并生成告警MSG.
	 */
	private void cardFOM04_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
			int e1Num = cardType.getInterfaceNumE1();
						
				//板卡电源故障
				String[][] conditionPower = {
						{oidPrefix+"PWR%s"+oidSuffix, "fail"}
					};
					// The two power inputs, PWR1 and PWR2, are fixed at 2 rather than taken from
					// the card type.
					addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg75, 1, 2);
				
				//远端电源异常
				addAlarmEvent(vtAlarmEvents, oidPrefix+"RemotePWR"+oidSuffix, "abnormal", severity, location, Language.AlarmMsg49);
				
				//支路收到AIS
				String[][] conditionE1ChAIS = {
					{oidPrefix+"E1T1CH%sRevAIS"+oidSuffix, "on"},
				};
				addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity, location, Language.AlarmMsg27, 1, e1Num);
			
			//支路BV错误
			String[][] conditionE1ChBVP = {
					{oidPrefix+"E1T1CH%sBVPError"+oidSuffix, "error"},
			};
			addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity, location, Language.AlarmMsg55, 1, e1Num);

			//ES计数器性能恶化
			boolean isESError = isMibPropNotInCondition(oidPrefix+"ESCounter"+oidSuffix,"0");
			if(isESError){
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);

			}
			
		}
	
	/**
	 * Parameters follow the same order as the other checks: AliasName is the OID prefix, IndexName
	 * the suffix, fullLocation the location and alarmLevel the severity. Every check here tests a
	 * single disabled or down flag.
	 */
	private void cardFOM04_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Reports each fiber whose RxLink reads down; the major check raised only a single
		// card-level event for the same field.
		conditions = new String[][] { { AliasName + "Fx%sRxLink" + IndexName, "down" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		
		conditions = new String[][] { { AliasName + "E1T1CH%sActive" + IndexName, "disable" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg7, 1, e1Num);
		conditions = new String[][] { { AliasName + "RS232Active" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg61);
		
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "disable" }, };
		Language.LangObject msgLan = (1 == utpNum ? Language.AlarmMsg6 : Language.AlarmMsg77);
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, msgLan, 1, utpNum);
		conditions = new String[][] { { AliasName + "PhoneActive" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg73);
	}
	
	/**
	 * A loopback setting counts as active for any value other than disable. The fiber loopback
	 * gives AlarmMsg21, each E1/T1 channel's ELB gives AlarmMsg20 with the channel number, and the
	 * RS232 loopback gives AlarmMsg17.
	 */
	private void cardFOM04_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		boolean haveAlarm;
		
		int e1Num = cardType.getInterfaceNumE1();
		
		// check 1，2：FxLBSetting、E1T1CHxELB
		haveAlarm = isMibPropNotInCondition(AliasName + "FxLBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg21);
		}
		for( int i = 1; i <= e1Num; i++ ) {
			haveAlarm = isMibPropNotInCondition(AliasName + "E1T1CH" + i + "ELB" + IndexName, "disable");
			if( haveAlarm ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg20, i);
			}
		}
		
		// check 3：RS232LBSetting
		haveAlarm = isMibPropNotInCondition(AliasName + "RS232LBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg17);
		}
	}
	
	/**
	 * FOM01 has one port of each kind, so no loop or %s is needed. E1/T1 and UTP losses count only
	 * while the matching Active flag reads enable.
	 */
	private void cardFOM01_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "FxLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
		conditions = new String[][] { { AliasName + "E1T1Active" + IndexName, "enable" }, { AliasName + "E1T1Link" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg50);
		conditions = new String[][] { { AliasName + "UtpActive" + IndexName, "enable" }, { AliasName + "UtpLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg30);
	}
	
	/**
	 * Minor level reads RemotePWR abnormal and E1T1BVPError error, one message each.
	 */
	private void cardFOM01_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "RemotePWR" + IndexName, "abnormal" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
		conditions = new String[][] { { AliasName + "E1T1BVPError" + IndexName, "error" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg85);
	}
	
	/**
	 * Warns about a disabled E1/T1 port and about a disabled UTP port.
	 */
	private void cardFOM01_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		
		conditions = new String[][] { { AliasName + "E1T1Active" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg86);
		conditions = new String[][] { { AliasName + "UtpActive" + IndexName, "disable" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg6);
	}
	
	/**
	 * Any loopback setting other than disable on the fiber or E1/T1 side raises a testing event:
	 * AlarmMsg21 for the fiber and AlarmMsg87 for E1/T1.
	 */
	private void cardFOM01_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		boolean haveAlarm;
		haveAlarm = isMibPropNotInCondition(AliasName + "FxLBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg21);
		}
		haveAlarm = isMibPropNotInCondition(AliasName + "E1T1LBSetting" + IndexName, "disable");
		if( haveAlarm ) {
			addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg87);
		}
	}
	
	/**
	 * FSW103 has one fiber link and three UTP ports. UTP port i (1–3) must have Utp<i>Active
	 * reading enable for its link loss to raise AlarmMsg53.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int utpNum = cardType.getInterfaceNumUTP();
		
		conditions = new String[][] { { AliasName + "FxLink" + IndexName, "down" }, };
		addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
		
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "enable" }, { AliasName + "Utp%sLink" + IndexName, "down" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, 1, utpNum);
	}
	
	/**
	 * Checks nothing at minor level.
	 */
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}
	
	/**
	 * Each disabled UTP port among 1–3 raises AlarmMsg39 with its number.
	 */
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int utpNum = cardType.getInterfaceNumUTP();
		
		conditions = new String[][] { { AliasName + "Utp%sActive" + IndexName, "disable" }, };
		addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, 1, utpNum);
	}
	
	/**
	 * Checks nothing at testing level.
	 */
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}
	
	/**
	 * NET_OR_USER receives siteId. Fiber loss is major only on the local side (0). The remote side
	 * raises the same condition at warning level in card100A_alarmWarning.
	 */
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		if( NET_OR_USER == 0 ) {
			//网侧
			conditions = new String[][] { { AliasName + "Fx%sActive" + IndexName, "enable" }, { AliasName + "Fx%sLink" + IndexName, "down" }, };
			addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "enable" }, { AliasName + "Utp" + i + "Link" + IndexName, "down" }, };
			// UTP ports are numbered after the fibers: CARD_100A (1 fiber) reports its UTP ports
			// as 2 and 3, and CARD_100AS (2 fibers) as 3 and 4.
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, i+fiberNum);
		}
	}
	
	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "RemoPwrAb" + IndexName, "abnormal" }, };
			// A single-fiber card uses the unnumbered messages. With two fibers, the power source
			// is named by letter and the FEF message takes the port number.
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
			}else{
				// ports are named by letter: A, B, ...
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg23, (char)('A'+(i-1)));
			}
			
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "FEF" + IndexName, "detected" }, };
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg45);
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg71, i);
			}
			
		}
	}
	
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Remote (1) fiber loss is reported here at warning level; the local side was already
		// handled as major.
		if( NET_OR_USER == 1 ) {
			//用户侧
			conditions = new String[][] { { AliasName + "Fx%sActive" + IndexName, "enable" }, { AliasName + "Fx%sLink" + IndexName, "down" }, };
			addAlarmEventMutiInterface(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, 1, fiberNum);
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "disable" }, };
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg52, i);
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "disable" }, };
			// UTP ports are numbered after the fibers, as in the major check.
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, i+fiberNum);
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			// OAM channels are lettered from the fiber index: fiber 1 reads OamChAMode and fiber 2
			// reads OamChBMode.
			conditions = new String[][] { { AliasName + "OamCh" + (char)('A'+(i-1)) + "Mode" + IndexName, "disable" }, };
			addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg66, i);
		}
	}
	
	/**
	 * Per fiber, a remote-loopback status of ok or a looped flag of on gives AlarmMsg2, and a
	 * status of fail gives AlarmMsg65, each with the port number.
	 */
	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		int fiberNum = cardType.getInterfaceNumFiber();
		boolean haveAlarm_1;
		boolean haveAlarm_2;
		boolean haveAlarm_3;
		
		for( int i = 1; i <= fiberNum; i++ ) {
			haveAlarm_1 = isMibPropInCondition(AliasName + "Fx" + i + "OAMRLBStatus" + IndexName, "ok");
			haveAlarm_2 = isMibPropInCondition(AliasName + "Fx" + i + "OAMRLBStatus" + IndexName, "fail");
			haveAlarm_3 = isMibPropInCondition(AliasName + "Fx" + i + "OAMLooped" + IndexName, "on");
			
			if( haveAlarm_1 || haveAlarm_3 ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg2, i);
			}
			if( haveAlarm_2 ) {
				addAlarmEvent(vtAlarmEvents, alarmLevel, fullLocation, Language.AlarmMsg65, i);
			}
		}
	}
	
	/**
	 * Covers the five 1000EDS-family types, and messages switch on port counts. One fiber uses
	 * AlarmMsg31; more fibers use AlarmMsg56 with the number. One UTP port uses AlarmMsg54; more
	 * use AlarmMsg53 with i + 2.
	 */
	private void card1000EDS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "enable" }, { AliasName + "Fx" + i + "Link" + IndexName, "down" }, };
			if(fiberNum==1){
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg31);
			}else{
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg56, i);
			}
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "enable" }, { AliasName + "Utp" + i + "Link" + IndexName, "down" }, };
			// UTP numbers are offset by a fixed 2, not by fiberNum, so CARD_1000EDS (2 fibers, 2
			// UTP) reports ports 3 and 4. The 2F types have no UTP ports, so this loop does not
			// run for them.
			if( utpNum == 1 )
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg54);
			else
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg53, i + 2);
		}
	}
	
	/**
	 * Applies the same single-versus-many message choice as the major check to FEF and remote
	 * power; NET_OR_USER is not read.
	 */
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) { 
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "FEF" + IndexName, "detected" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg71, i);
			}
		}
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "RemoPwrAb" + IndexName, "abnormal" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg23, (char)('A'+(i-1)));
			}
		}
	}
	
	/**
	 * Disabled ports get AlarmMsg4 or AlarmMsg52 for fibers, and AlarmMsg51 or AlarmMsg39 with i +
	 * 2 for UTP. The choice depends on whether the card has one port of that kind or more.
	 */
	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int NET_OR_USER, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
		String conditions[][];
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for( int i = 1; i <= fiberNum; i++ ) {
			conditions = new String[][] { { AliasName + "Fx" + i + "Active" + IndexName, "disable" }, };
			if ( fiberNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg4);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg52, i);
			}
		}
		for( int i = 1; i <= utpNum; i++ ) {
			conditions = new String[][] { { AliasName + "Utp" + i + "Active" + IndexName, "disable" }, };
			if ( utpNum == 1 ) {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg51);
			} else {
				addAlarmEvent(vtAlarmEvents, conditions, alarmLevel, fullLocation, Language.AlarmMsg39, i + 2);
			}
		}
	}
	
	/**
	 * Checks nothing at testing level.
	 */
	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String AliasName, String IndexName, String fullLocation, Language.LangObject alarmLevel) {
	}

	/**
	 * CARD_1002ES uses Fiber rather than Fx in its names. Fibers are 1 and 2, and UTP indices
	 * continue after them. The names therefore read Utp3... and Utp4..., and those same numbers go
	 * into AlarmMsg53.
	 */
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i );
		}
	}

	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		// undefined alarm
	}

	/**
	 * Each disabled fiber gives AlarmMsg52 and each disabled UTP port (3 and 4) gives AlarmMsg39,
	 * numbered as in the major check.
	 */
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i );
		}

	}

	/**
	 * An LBTest value of action marks a port under loopback test: AlarmMsg2 for fibers and
	 * AlarmMsg89 for UTP ports 3 and 4.
	 */
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		for(int i = 1; i <= fiberNum; i++){
			String[][] condition = {
					{ oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action" }
			};
			addAlarmEvent( vtAlarmEvents, condition, severity, location, AlarmMsg2, i );
		}

		for(int i = fiberNum + 1; i <= fiberNum + utpNum; i++){
			String[][] condition = {
					{ oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action" }
			};
			addAlarmEvent( vtAlarmEvents, condition, severity, location, AlarmMsg89, i );
		}

	}

	/**
	 * Covers the five 1000EAS-family types. Fiber loss is always major on the local side. On the
	 * remote side it is major only when the multi-index check finds the UTP links down. Otherwise
	 * card1000EAS_alarmWarning reports remote fiber loss as a warning, using the same test with
	 * the opposite outcome.
	 */
	private void card1000EAS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// Evaluated once per call over UTP ports 1 to utpNum; the 2F types have no UTP ports.
		boolean isUTPAllDown = isMibPropInConditionMultiIndex( oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum );
		for(int i = 1; i <= fiberNum; i++){
			if(siteId == 0 || isUTPAllDown){
				String[][] conditionFiber = {
						{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable" },
						{ oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" }
				};
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg31 );
				}else{
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg56, i );
				}
			}
		}

		// A single UTP port reads Utp1 and reports AlarmMsg54. With two ports, each is reported
		// with AlarmMsg53 as port i + 2, e.g. Utp2 as port 4.
		if(utpNum == 1){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + 1 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + 1 + "Link" + oidSuffix, "down" }

			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg54 );
		}else{
			for(int i = 1; i <= utpNum; i++){
				String[][] conditionUTP = {
						{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
						{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
				};
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i + 2 );
			}
		}
	}

	/**
	 * One fiber gives AlarmMsg49; two fibers give AlarmMsg23 with the letter A or B.
	 */
	private void card1000EAS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditions = {
					{ oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal" }
			};
			if(fiberNum == 1){
				addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg49 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg23, ((char) ('A' + (i - 1))) );
			}
		}
	}

	private void card1000EAS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		// Remote side only: fiber loss becomes a warning when the UTP test used by the major check
		// comes out false.
		if(siteId == 1){
			boolean isUTPAllDown = isMibPropInConditionMultiIndex( oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum );
			if(!isUTPAllDown){
				for(int i = 1; i <= fiberNum; i++){
					String[][] conditionFiber = {
							{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable" },
							{ oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" }
					};
					addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg56, i );
				}
			}
		}

		//Normal warning
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fx" + i + "Active" + oidSuffix, "disable" }
			};
			if(fiberNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg4 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
			}
		}

		for(int i = 1; i <= utpNum; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			if(utpNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg51 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i + 2 );
			}
		}

		for(int i = 1; i <= fiberNum; i++){
			char chanId = (char) ('A' + (i - 1));
			String[][] conditionOAMDisabled = {
					{ oidPrefix + "OamCh" + chanId + "Mode" + oidSuffix, "disable" }
			};
			// The message choice keys on the UTP count, not the fiber count. CARD_1000EAS_1 (one
			// UTP) uses AlarmMsg67, while CARD_1000EAS (two UTP) and the 2F types (none) use
			// AlarmMsg66 with the fiber number.
			if(utpNum == 1){
				addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg67 );
			}else{
				addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg66, i );
			}
		}

	}

	/**
	 * Per fiber, loopback ok or looped on gives AlarmMsg21 on a single-fiber card, or AlarmMsg2
	 * with the number otherwise. Loopback fail gives AlarmMsg47 or AlarmMsg65 with the same split.
	 */
	private void card1000EAS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			boolean isOAMLBOk = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMRLBStatus" + oidSuffix, "ok" );
			boolean isOAMLBFail = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMRLBStatus" + oidSuffix, "fail" );
			boolean isOAMLoop = isMibPropInCondition( oidPrefix + "Fx" + i + "OAMLooped" + oidSuffix, "on" );

			if(isOAMLBOk || isOAMLoop){
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg21 );
				}else{
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg2, i );
				}
			}
			if(isOAMLBFail){
				if(fiberNum == 1){
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg47 );
				}else{
					addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg65, i );
				}
			}
		}
	}

	/**
	 * Covers the four f100m types, which have one fiber field and one UTP field without a number.
	 * Each loss counts only while its Active flag reads enable; siteId is not read.
	 */
	private void card100M_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

		String[][] conditionFiber = {
				{ oidPrefix + "FxActive" + oidSuffix, "enable" },
				{ oidPrefix + "FxLink" + oidSuffix, "down" }
		};
		addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg31 );

		String[][] conditionUTP = {
				{ oidPrefix + "UtpActive" + oidSuffix, "enable" },
				{ oidPrefix + "UtpLink" + oidSuffix, "down" }
		};
		addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg54 );
	}

	/**
	 * Minor level has one check: RemotePWR reading abnormal.
	 */
	private void card100M_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		String[][] conditions = {
				{ oidPrefix + "RemotePWR" + oidSuffix, "abnormal" }
		};
		addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg49 );
	}

	/**
	 * Warns on a disabled fiber port, a disabled UTP port and disabled FxManagement, with one
	 * message each.
	 */
	private void card100M_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		String[][] conditionFiber = {
				{ oidPrefix + "FxActive" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg4 );

		String[][] conditionUTP = {
				{ oidPrefix + "UtpActive" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg51 );

		String[][] conditionManagement = {
				{ oidPrefix + "FxManagement" + oidSuffix, "disable" }
		};
		addAlarmEvent( vtAlarmEvents, conditionManagement, severity, location, AlarmMsg74 );
	}

	/**
	 * Checks nothing at testing level.
	 */
	private void card100M_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {

	}

	/**
	 * CARD_1000EASX uses Fiber names. The two fiber links are major only locally; the remote side
	 * reports them as warnings in card1000EASX_alarmWarning without an Active condition. UTP ports
	 * are named Utp3 and Utp4.
	 */
	private void card1000EASX_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		if(siteId == 0){
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber" + 1 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + 1 + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, 1 );

			String[][] conditionFiber2Link = {
					{ oidPrefix + "Fiber" + 2 + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Fiber" + 2 + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber2Link, severity, location, AlarmMsg56, 2 );
		}

		// Runs i from 3 to utpNum + 2, i.e. 3 and 4 for the two UTP ports, and the same number
		// goes into AlarmMsg53.
		for(int i = 3; i <= utpNum + 2; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable" },
					{ oidPrefix + "Utp" + i + "Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg53, i );
		}
	}

	/**
	 * Each fiber's remote power fault is named by letter: A for Fiber1 and B for Fiber2.
	 */
	private void card1000EASX_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			String[][] conditions = {
					{ oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal" }
			};
			addAlarmEvent( vtAlarmEvents, conditions, severity, location, AlarmMsg23, ((char) ('A' + (i - 1))) );
		}
	}

	private void card1000EASX_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// Remote side: link loss on Fiber1 or Fiber2 is a warning with the port number. Unlike the
		// local major check, it does not look at the Active flag.
		if(siteId == 1){
			String[][] conditionFiber1Link = {
					{ oidPrefix + "Fiber1Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber1Link, severity, location, AlarmMsg56, 1 );

			String[][] conditionFiber2Link = {
					{ oidPrefix + "Fiber2Link" + oidSuffix, "down" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber2Link, severity, location, AlarmMsg56, 2 );
		}

		for(int i = 1; i <= fiberNum; i++){
			String[][] conditionFiber = {
					{ oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionFiber, severity, location, AlarmMsg52, i );
		}

		for(int i = 3; i <= utpNum + 2; i++){
			String[][] conditionUTP = {
					{ oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionUTP, severity, location, AlarmMsg39, i );
		}

		for(int i = 1; i <= fiberNum; i++){
			char chanId = (char) ('A' + (i - 1));
			String[][] conditionOAMDisabled = {
					{ oidPrefix + "OamCh" + chanId + "Mode" + oidSuffix, "disable" }
			};
			addAlarmEvent( vtAlarmEvents, conditionOAMDisabled, severity, location, AlarmMsg66, i );
		}
	}

	/**
	 * Same loopback rules as card1000EAS_alarmTesting, but always with the numbered messages
	 * AlarmMsg2 and AlarmMsg65.
	 */
	private void card1000EASX_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for(int i = 1; i <= fiberNum; i++){
			boolean isOAMLBOk = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMRLBStatus" + oidSuffix, "ok" );
			boolean isOAMLBFail = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMRLBStatus" + oidSuffix, "fail" );
			boolean isOAMLoop = isMibPropInCondition( oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on" );

			if(isOAMLBOk || isOAMLoop){
				addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg2, i );
			}
			if(isOAMLBFail){
				addAlarmEvent( vtAlarmEvents, severity, location, AlarmMsg65, i );
			}
		}
	}

	/**
	 * Link checks for the two 2R4G types. Ports are named through getInterfaceNameFiber and passed
	 * with a leading space, e.g. " Line". The 2S type reports each of its two fibers. The 3S type
	 * reports the line fiber, then uses the protection mode to decide which of Pri and Sec count
	 * as major.
	 */
	private void card2R4G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// A switch on the enum itself, so no ordinal table is involved here.
		switch (cardType) {
		case CARD_2R4G_2S:
			// 光纤通断
			for (int i = 1; i <= fiberNum; i++) {
				String[][] conditionFiberLink = { { oidPrefix + "Fx" + i
						+ "Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(i));
			}
			break;
		case CARD_2R4G_3S:
			// 光纤通断
			String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity,
					location, Language.AlarmMsg56,
					" " + cardType.getInterfaceNameFiber(1));
			// 当前保护模式
			boolean isManual = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "manual");
			// In manual mode only the port carrying traffic counts as major: Pri down while
			// ActivePath is primary, or Sec down while ActivePath is secondary. Loss on the idle
			// port is a warning in card2R4G_alarmWarning.
			if (isManual) {
				// 手动保护
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			} else {
				// In any other mode, the Pri and Sec ports (starting at index 2) are tested
				// together. When the test holds, each of them that reads down is reported as
				// major; otherwise card2R4G_alarmWarning reports them as warnings.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Each fiber whose TxFail reads fail raises AlarmMsg70 with the port name.
	 */
	private void card2R4G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}

	}

	/**
	 * Mirror of the major check for CARD_2R4G_3S. In manual mode, a down port that is not on the
	 * active path is a warning. In other modes, the Pri and Sec losses are warnings when the joint
	 * test from the major check fails.
	 */
	private void card2R4G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		if (cardType == EmsAgentFRM220.CardType.CARD_2R4G_3S) {
			// 当前保护模式
			boolean isManual = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "manual");
			if (isManual) {
				// 手动保护
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			} else {
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (!isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			}
		}
	}

	/**
	 * The Lbsetting value decides which ports are looped. all-enable marks the line port and the
	 * client side, line-side-enable only the line port, and primary-secondary-enable only the
	 * client side. On a 2S card the client side is the Client port; on a 3S card it is reported
	 * with AlarmMsg69 and no port name.
	 */
	private void card2R4G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 若配置模式为all-enable则主、辅口均处于环测状态
		boolean isLBAll = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "all-enable");
		boolean isLBLine = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-side-enable");// 若配置模式为primary-secondary-enable客户侧处于环测状态
		boolean isLBClient = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "primary-secondary-enable");

		if (isLBAll || isLBLine) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
					" " + cardType.getInterfaceNameFiber(1));
		}
		if (isLBAll || isLBClient) {
			switch (cardType) {
			case CARD_2R4G_2S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
						" " + cardType.getInterfaceNameFiber(2));
				break;
			case CARD_2R4G_3S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg69);
				break;

			default:

				break;
			}
		}
	}

	/**
	 * Same layout as card2R4G_alarmMajor, but the 3S mode is read from OpticFxPro reading on. With
	 * protection on, Pri and Sec follow the joint test. With any other value, each counts as major
	 * only while ActivePath shows it carrying traffic.
	 */
	private void card3R27G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		switch (cardType) {
		case CARD_3R27G_2S:
			// 光纤通断
			for (int i = 1; i <= fiberNum; i++) {
				String[][] conditionFiberLink = { { oidPrefix + "Fx" + i
						+ "Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(i));
			}
			break;
		case CARD_3R27G_3S:
			// 光纤通断
			String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity,
					location, Language.AlarmMsg56,
					" " + cardType.getInterfaceNameFiber(1));
			// 当前保护模式
			boolean isProtectOn = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "on");
			if (isProtectOn) {
				// 保护开启
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			} else {
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Same TxFail check as for the 2R4G types, with one event per failing port.
	 */
	private void card3R27G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}

	}

	/**
	 * Warning counterpart for CARD_3R27G_3S. With protection on, Pri/Sec losses are warnings when
	 * the joint test fails. Otherwise, a down port that is not on the active path is a warning.
	 */
	private void card3R27G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		if (cardType == EmsAgentFRM220.CardType.CARD_3R27G_3S) {
			// 当前保护模式
			boolean isProtectOn = isMibPropInCondition(oidPrefix + "OpticFxPro"
					+ oidSuffix, "on");
			if (isProtectOn) {
				// 保护开启
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix
						+ "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				if (!isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = { { oidPrefix + "Fx"
								+ i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
								severity, location, Language.AlarmMsg56,
								" " + cardType.getInterfaceNameFiber(i));
					}
				}
			} else {
				String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "secondary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(2));
				String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity,
						location, Language.AlarmMsg56,
						" " + cardType.getInterfaceNameFiber(3));
			}
		}
	}

	/**
	 * Loopback values differ from the 2R4G names. line-client-enable marks both sides,
	 * line-side-enable the line port, and client-side-enable the client side, which a 3S card
	 * reports with AlarmMsg69.
	 */
	private void card3R27G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 若配置模式为line-client-enable则主、辅口均处于环测状态
		boolean isLBAll = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-client-enable");
		boolean isLBLine = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "line-side-enable");// 若配置模式为client-side-enable客户侧处于环测状态
		boolean isLBClient = isMibPropInCondition(oidPrefix + "Lbsetting"
				+ oidSuffix, "client-side-enable");

		if (isLBAll || isLBLine) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
					" " + cardType.getInterfaceNameFiber(1));
		}
		if (isLBAll || isLBClient) {

			switch (cardType) {
			case CARD_3R27G_2S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2,
						" " + cardType.getInterfaceNameFiber(2));
				break;
			case CARD_3R27G_3S:
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg69);
				break;
			default:
				break;
			}
		}
	}

	// 3R10G
	private void card3R10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤通断
		int fiberNum = cardType.getInterfaceNumFiber();
		// CARD_3R10G_SS has two fibers, Line and Client, each checked on its own.
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link"
					+ oidSuffix, "down" } };
			addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location,
					Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
		}
		// 板卡故障
		String[][] conditionSystem = { { oidPrefix + "SystemOK" + oidSuffix,
				"failure" } };
		// SystemOK reading failure raises the card-wide AlarmMsg15.
		addAlarmEvent(vtAlarmEvents, conditionSystem, severity, location,
				Language.AlarmMsg15);
	}

	private void card3R10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 光纤超时
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionTxFail = { { oidPrefix + "Fx" + i + "TxFail"
					+ oidSuffix, "fail" } };
			addAlarmEvent(vtAlarmEvents, conditionTxFail, severity, location,
					Language.AlarmMsg70, " " + cardType.getInterfaceNameFiber(i));
		}
	}

	/**
	 * Checks nothing at warning level.
	 */
	private void card3R10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {

	}

	private void card3R10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, Language.LangObject severity) {
		// 环测，各光口处于环测状态
		int fiberNum = cardType.getInterfaceNumFiber();
		// A port is reported as looped only when the card-wide LbEnable reads enable and that
		// port's Lbsetting reads on.
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditionLB = {
					{ oidPrefix + "LbEnable" + oidSuffix, "enable" },
					{ oidPrefix + "Fx" + i + "Lbsetting" + oidSuffix, "on" } };
			addAlarmEvent(vtAlarmEvents, conditionLB, severity, location,
					Language.AlarmMsg2, " " + cardType.getInterfaceNameFiber(i));
		}
	}
	/**
	 * SX and XX cards report each of their two fibers. SXX reports the line port alone and treats
	 * Pri and Sec by protection mode. Every 10G type also checks SystemOK.
	 */
	private void card10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		switch (cardType) 
		{
			case CARD_10G_SX: 
			case CARD_10G_XX: 
			{
				for (int i = 1; i <= fiberNum; i++) 
				{
					String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
				}
				break;
			}
			case CARD_10G_SXX: 
			{
				// 1口单独告警，2口和3口按OpticFxPro保护模式告警
				String[][] conditionFiber1Link = { { oidPrefix + "Fx1Link" + oidSuffix, "down" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(1));

				// The mode is read directly as text. Manual ties each port's severity to
				// ActivePath, and auto or semi-auto use the joint down test. Any other value
				// reports every down Pri or Sec port as major.
				String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
				boolean isManual = opMode.equalsIgnoreCase("manual");
				boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");

				if (isManual) 
				{
					String[][] conditionManulPri = {
						{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
					addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));

					String[][] conditionManulSec = {
						{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
						{ oidPrefix + "ActivePath" + oidSuffix, "second" } };
					addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
				} 
				else if (isAuto) 
				{
					// When the joint test holds, each down Pri/Sec port is major; otherwise
					// card10G_alarmWarning reports them at warning level.
					boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
					
					if (isFxAllDown)
					{
						for (int i = 2; i <= fiberNum; i++) 
						{
							String[][] conditionManulPriLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
							addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
						}
					}
				} 
				else 
				{
					for (int i = 2; i <= fiberNum; i++) 
					{
						String[][] conditionFiberLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}

				break;
			}
			default:
				break;
		}

		// Runs for every 10G type, after the switch.
		String[][] conditionSystem = { { oidPrefix + "SystemOK" + oidSuffix, "failure" } };
		addAlarmEvent(vtAlarmEvents, conditionSystem, severity, location, Language.AlarmMsg15);

		return;
	}

	/**
	 * Checks nothing at minor level.
	 */
	private void card10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
	}

	/**
	 * Only CARD_10G_SXX has warnings. In manual mode a down port that is not on the active path is
	 * a warning. In auto or semi-auto mode each down Pri/Sec port is a warning when the joint test
	 * fails. Other modes raise no warning, because the major check already reported those ports.
	 */
	private void card10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		if (cardType == EmsAgentFRM220.CardType.CARD_10G_SXX) 
		{
			String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");

			if (isManual) 
			{
				// 手动模式下非当前工作路径的光口Down
				String[][] conditionManulPri = {
					{ oidPrefix + "Fx2Link" + oidSuffix, "down" },
					{ oidPrefix + "ActivePath" + oidSuffix, "second" } };
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));

				String[][] conditionManulSec = {
					{ oidPrefix + "Fx3Link" + oidSuffix, "down" },
					{ oidPrefix + "ActivePath" + oidSuffix, "primary" } };
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
			} 
			else if (isAuto) 
			{
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix, "down", 2, fiberNum - 1);
				
				if (!isFxAllDown)
				{
					for (int i = 2; i <= fiberNum; i++) 
					{
						String[][] conditionManulPriLink = { { oidPrefix + "Fx" + i + "Link" + oidSuffix, "down" } };
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}
			} 			
		}

		return;
	}

	private void card10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int fiberNum = cardType.getInterfaceNumFiber();

		// LbEnable reading enable marks every fiber as looped; otherwise each port needs its own
		// Lbsetting reading on. For SXX with LbEnable enable, Line, Pri and Sec each get
		// AlarmMsg2.
		boolean isLBAll = isMibPropInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");

		for (int i = 1; i <= fiberNum; i++) 
		{
			boolean isLB = isMibPropInCondition(oidPrefix + "Fx" + i + "Lbsetting" + oidSuffix, "on");
			if (isLBAll || isLB)
			{
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, " " + cardType.getInterfaceNameFiber(i));
			}
		}

		return;
	}
	
	/**
	 * CARD_100I_2E has one fiber link and two UTP ports. FxLink down is always major. The UTP
	 * losses are major when the joint test over Utp1 and Utp2 holds, and warnings otherwise.
	 */
	private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int utpNum = cardType.getInterfaceNumUTP();
		
		addAlarmEvent(vtAlarmEvents, oidPrefix + "FxLink" + oidSuffix, "down", severity, location, Language.AlarmMsg31);
		
		boolean isUTPAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum);
		
		if (isUTPAllDown)
		{
			String[][] conditionUTP = { 
					{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
			addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);		
		}
	}
		
	/**
	 * Raises one message for FEF detected and one for remote power abnormal.
	 */
	private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		String[][] conditionFEF = { { oidPrefix + "FxFEF" + oidSuffix, "detected" } };
		addAlarmEvent(vtAlarmEvents, conditionFEF, severity, location, Language.AlarmMsg45);
		
		String[][] conditionPower = { { oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal" } };
		addAlarmEvent(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg49);
	}
		
	private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
		int utpNum = cardType.getInterfaceNumUTP();
	
		boolean isUTPAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Utp%sLink" + oidSuffix, "down", 1, utpNum);
		
		if (!isUTPAllDown)
		{
			String[][] conditionUTP = { 
					{ oidPrefix + "Utp%sLink" + oidSuffix, "down" } };
			addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);
		}
		
		// In-band management is only checked on the local side.
		if (siteId == 0)
		{
			String[][] condition = { 
					{ oidPrefix + "InBandManag" + oidSuffix, "disable" } };
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg48);	
		}
	}
		
	/**
	 * Checks nothing at testing level.
	 */
	private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severity) 
	{
	}

    /**
     * Card models carrying the data the alarm checks need: an OID prefix, the name of the
     * active-state field and the value that means active, plus per-type port counts and fiber port
     * names. The declaration order fixes the ordinals that cardTypeSwitchTable turns into case
     * numbers.
     */
    public enum CardType {
        /**
         * The first five constants take no arguments and keep all three fields null. getCardActive
         * treats a null active name as inactive, and handles CARD_NMC before that check.
         */
        Unsupported, //不支持的板卡
        Empty, //空卡
        Unknown, //没有判断出的
        Snmp, //网管卡
        CARD_NMC, //主控单元

        /**
         * Arguments are oidPrefix, oidActiveName and oidActiveValue. Several types share one
         * prefix, such as the T and S forms of each E1ET100 card, so their property names are the
         * same.
         */
        CARD_E1DATA("fE1DATA", "PortActive", "enable"),
        CARD_EOE1("fE1", "PortActive", "enable"),
        CARD_5E1ET100T("fa5e1et100", "DeviceActive", "enable"),
        CARD_5E1ET100S("fa5e1et100", "DeviceActive", "enable"),
        CARD_8E1ET100T("fa8e1et100", "DeviceActive", "enable"),
        CARD_8E1ET100S("fa8e1et100", "DeviceActive", "enable"),
        CARD_16E1ET100T("fa16e1et100", "DeviceActive", "enable"),
        CARD_16E1ET100S("fa16e1et100", "DeviceActive", "enable"),
        CARD_E1T1("fE1T1", "PortActive", "active"), //CES电路板卡
        CARD_DATA("fDATA", "PortActive", "active"), //广域网板卡
        CARD_ET100("fet100", "PortActive", "enable"),
        CARD_SERIAL("fSERIAL", "PortActive", "active"), //64K收发单元

        CARD_FXOFXS("fxoFXS", "PortActive", "active"), //4FXS_4FXO
        CARD_100I("f100I", "PortActive", "active"), //10/100M以太网单板
        CARD_FMC_100I("f100I", "PortActive", "active"), //10/100M以太网单板
        /**
         * NonActive with a null expected value marks a card that getCardActive treats as always
         * active, without reading the device.
         */
        CARD_100IS_2("f100IS", "NonActive", null), //100M以太网光板

        CARD_FOM01("fom01", "PortActive", "enable"),
        CARD_FOM04("fom04", "PortActive", "enable"),
        CARD_FMUX04E("fom04", "PortActive", "enable"),

        CARD_MD40_5157("fMD", "NonActive", null),
        CARD_MD40_5561("fMD", "NonActive", null),
        CARD_MD40_UP02("fMD", "NonActive", null),
        CARD_MD40_WA("fMD", "NonActive", null),
        CARD_MD40_WB("fMD", "NonActive", null),
        CARD_MD80("fMD", "NonActive", null),
        CARD_MD80_UP01("fMD", "NonActive", null),

        CARD_155MS("f155MS","PortActive","active"), //155M

        CARD_2R4G_2S("f2R4G", "DeviceActive", "active"),
        CARD_2R4G_3S("f2R4G", "DeviceActive", "active"),
        CARD_3R27G_2S("f3R27G", "DeviceActive", "active"),
        CARD_3R27G_3S("f3R27G", "DeviceActive", "active"),
        CARD_3R10G_SS("f3R10G", "DeviceActive", "active"),
        CARD_10G_SX("f10G", "DeviceActive", "active"),
        CARD_10G_XX("f10G", "DeviceActive", "active"),
        CARD_10G_SXX("f10G", "DeviceActive", "active"),
        CARD_FSW103("fsw", "DeviceActive", "enable"),
        CARD_1000EDS("f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_2F("f1000EDS", "DeviceActive", "enable"),
        CARD_1000ES_1("f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_2F("f1000EDS", "DeviceActive", "enable"),
        CARD_1000E_1("f1000EDS", "DeviceActive", "enable"),
        CARD_1002ES("f1002ES", "DeviceActive", "enable"),
        CARD_1000TS("f1000TS", "PortActive", "active"),
        CARD_1000T("f1000TS", "PortActive", "active"), // 1000BASE-T协议板卡
        CARD_100I_2E("f100I2E", "PortActive", "active"),
        CARD_100A("f100AS", "DeviceActive", "enable"),
        CARD_100AS("f100AS", "DeviceActive", "enable"),
        CARD_100M("f100m", "PortActive", "enable"), //10/100M以太网单板
        CARD_100MS("f100m", "PortActive", "enable"), //10/100M以太网电板
        CARD_1000M("f100m", "PortActive", "enable"), //Gigabit Ethernet单板
        CARD_1000MS("f100m", "PortActive", "enable"), //Gigabit Ethernet电板

        CARD_1000EAS("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_1("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EAS_2F("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_1("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EA_2F("f1000EAS", "DeviceActive", "enable"),
        CARD_1000EASX("f1000EASX", "DeviceActive", "enable");

        /**
         * OID名称前缀
         */
        private String oidPrefix;

        /**
         * 激活状态对应的OID名称
         */
        private String oidActiveName;

        /**
         * 激活状态对应的值
         */
        private String oidActiveValue;

        /**
         * Leaves the prefix, active name and active value null.
         */
        CardType() {
        }

        CardType(String oidPrefix, String oidActive, String oidValue) {
            this.oidPrefix = oidPrefix;
            this.oidActiveName = oidActive;
            this.oidActiveValue = oidValue;
        }

        /**
         * getInterfaceNumFiber:(使用enum表示板卡属性，光端口数量). <br/>
         */
        public int getInterfaceNumFiber() {
            // Counts ports whose properties use the Fx or Fiber stem. Any type not listed returns
            // 0, so per-fiber loops do not run for it.
            switch (this) {
                case CARD_100IS_2:
                    return 2;
                case CARD_FOM01:
                    return 1;
                case CARD_FOM04:
                    return 2;
                case CARD_2R4G_2S:
                    return 2;
                case CARD_2R4G_3S:
                    return 3;
                case CARD_3R27G_2S:
                    return 2;
                case CARD_3R27G_3S:
                    return 3;
                // 3R10G两光口板卡
                case CARD_3R10G_SS:
                    return 2;
                case CARD_10G_SX:
                case CARD_10G_XX:
                    return 2;
                case CARD_10G_SXX:
                    return 3;
                case CARD_1000EDS:
                case CARD_1000ES_2F:
                case CARD_1000E_2F:
                    return 2;
                case CARD_1000ES_1:
                case CARD_1000E_1:
                    return 1;
                case CARD_1002ES:
                    return 2;
                case CARD_100A:
                    return 1;
                case CARD_100AS:
                    return 2;
                // EAS版本GE板卡
                case CARD_1000EAS:
                case CARD_1000EAS_2F:
                case CARD_1000EA_2F:
                    return 2;
                case CARD_1000EAS_1:
                case CARD_1000EA_1:
                    return 1;
                case CARD_1000EASX:
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNumUTP:(使用enum 表示板卡属性，电端口数量). <br/>
         */
        public int getInterfaceNumUTP() {
            // Counts UTP ports; unlisted types, including the 2F variants, return 0.
            switch (this) {
                case CARD_100IS_2:
                    return 2;
                case CARD_FOM01:
                    return 1;
                // FOM04，电口是1个
                case CARD_FOM04:
                    return 1;
                // FSW103，电口是3个
                case CARD_FSW103:
                    return 3;
                // 1000EDS 电口是2个
                case CARD_1000EDS:
                    return 2;
                case CARD_1000ES_1:
                case CARD_1000E_1:
                    return 1;
                // 1002ES的电口数量
                case CARD_1002ES:
                    return 2;
                case CARD_100I_2E:
                    return 2;
                case CARD_100A:
                    return 2;
                case CARD_100AS:
                    return 2;
                // EAS版本GE板卡
                case CARD_1000EAS:
                    return 2;
                case CARD_1000EAS_1:
                case CARD_1000EA_1:
                    return 1;
                case CARD_1000EASX:
                    return 2;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNumE1:(使用enum表示板卡属性，E1端口数量). <br/>
         */
        public int getInterfaceNumE1() {
            // Counts E1/T1 channels: 5, 8 or 16 for the E1ET100 forms, 1 for FOM01, 4 for FOM04,
            // and 0 for everything else.
            switch (this) {
                case CARD_5E1ET100T:
                    return 5;
                case CARD_5E1ET100S:
                    return 5;
                case CARD_8E1ET100T:
                    return 8;
                case CARD_8E1ET100S:
                    return 8;
                case CARD_16E1ET100T:
                    return 16;
                case CARD_16E1ET100S:
                    return 16;
                case CARD_FOM01:
                    return 1;
                case CARD_FOM04:
                    return 4;
                default:
                    return 0;
            }
        }

        /**
         * getInterfaceNameFiber:(使用enum表示板卡属性光端口的名字). <br/>
         *
         * @param idx 光端口序号，从1开始
         * @return 光端口名字，无对应时为null
         */
        public String getInterfaceNameFiber(int idx) {
            // Two-port types name index 1 Line and any other index Client. Three-port types use
            // Line, Pri and Sec for indices 1 to 3. Every other case ends at the null return,
            // including an index outside 1–3 on a three-port type.
            switch (this) {
                case CARD_2R4G_2S:
                case CARD_3R27G_2S:
                    // 3R10G两光口板卡与2R4G和3R27G同理
                case CARD_3R10G_SS:
                case CARD_10G_SX:
                case CARD_10G_XX:
                    return (idx == 1) ? "Line" : "Client";
                case CARD_2R4G_3S:
                case CARD_3R27G_3S:
                case CARD_10G_SXX:
                    switch (idx) {
                        case 1:
                            return "Line";//$NON-NLS-1$
                        case 2:
                            return "Pri";//$NON-NLS-1$
                        case 3:
                            return "Sec";//$NON-NLS-1$
                    }
            }
            return null;
        }
    }
 ;
}
