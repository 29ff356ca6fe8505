package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.HashMap;

public class EmsAgentFRM220 extends NMSAgentImpl {

    // alarm and active state
    private static final String ACTIVE_NAME_NonActive = "NonActive";
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	private static final String ACTIVE_NAME_DeviceActive = "DeviceActive";
	
	private static final String ACTIVE_VALUE_Enable = "enable";
	private static final String ACTIVE_VALUE_Active = "active";
    
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	// maps each CardType ordinal to the case number used in the switches below
	private static int[] $SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType;

	public EmsAgentFRM220(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		
		// The template maps are static, so every new agent built from database data fills the same
		// shared maps again.
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * A copy built from another agent does not fill the template maps; it relies on them already
	 * holding data.
	 */
	public EmsAgentFRM220(NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	public NMSMibPropImpl getTemplateMibProp(String sOidNumber) {
		// Returns null for an OID with no template.
		return hmTemplateMibPropsByOidNumber.get(sOidNumber);
	}

	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String sOidName) {
		return hmTemplateMibPropsByOidName.get(sOidName);
	}

	@Override
	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}

	public int getChassisSlotNum() {
		return getChassisSlotNum(null);
    }
	
	public int getChassisSlotNum(AgentNode agentNode) {
		// chassisType is expected in the form "ch" followed by a number, e.g. "ch16" gives 16.
		final String propName = "chassisType";
		String chssisType = null;
		if (agentNode == null) {
			chssisType = this.getMibPropValue(propName);
		} else {
			chssisType = agentNode.getMibPropertyValue(propName);
		}
		
		// A missing, empty or non-numeric value gives 0 slots.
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
	
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, null);
	}
	
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		String propName = null;
		// Slot 1 is the NMC at the local site only; slot 1 at a remote site is always treated as
		// empty.
		if (slotId == 1) {
			return (siteId == 0) ? CardType.CARD_NMC : CardType.Empty; 
		} else if (siteId == 0/* local */) {
			propName = new StringBuilder("localCardType.").append(rackId).append(".").append(slotId).toString();
		} else {
			// Links -1 and 0 both read the remote A property, link 1 reads the remote B property,
			// and any other link gives Empty with no lookup.
			switch (remoteLinkId) {
			case -1:
			case 0:
				propName = new StringBuilder("remoteCardType.").append(rackId).append(".").append(slotId).toString();
				break;
			case 1:
				propName = new StringBuilder("remoteBCardType.").append(rackId).append(".").append(slotId).toString();
				break;
			default:
				return CardType.Empty;
			}
		}
		
		String cardType = null;
		// With no agent node the value comes from this agent's own MIB properties.
		cardType = (agentNode == null) ? this.getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
		
		// A null or empty value means the slot is empty; unrecognised names fall to Unsupported at
		// the end.
		if ((cardType == null) || cardType.equals("")) {
			return CardType.Empty;
		} else {
			cardType = cardType.trim();
			// Names are trimmed and then matched ignoring case.
			if (cardType.equalsIgnoreCase("empty")) {
				return CardType.Empty;
			} else if (cardType.equalsIgnoreCase("unknown") || cardType.equalsIgnoreCase("snmp")) {
				return CardType.Unsupported;
			} else if (cardType.equalsIgnoreCase("frm220Eoe1")) {
				return CardType.CARD_EOE1;
			} else if (cardType.equalsIgnoreCase("frm220100I")) {
				return CardType.CARD_100I;
			} else if (cardType.equalsIgnoreCase("fmc100I")) {
				return CardType.CARD_FMC_100I;
			} else if (cardType.equalsIgnoreCase("frm220100IS2")) {
				return CardType.CARD_100IS_2;
			} else if (cardType.equalsIgnoreCase("frm220E1T1")) {
				return CardType.CARD_E1T1;
			} else if (cardType.equalsIgnoreCase("frm220ET100")) {
				return CardType.CARD_ET100;
			} else if (cardType.equalsIgnoreCase("frm220Dataport")) {
				return CardType.CARD_DATA;
			} else if (cardType.equalsIgnoreCase("frm220Serial")) {
				return CardType.CARD_SERIAL;
			} else if (cardType.equalsIgnoreCase("frm220Fxofxs")) {
				return CardType.CARD_FXOFXS;
			} else if (cardType.equalsIgnoreCase("frm220fom04")) {
				return CardType.CARD_FOM04;
			} else if (cardType.equalsIgnoreCase("frm220Fom01")) {
				return CardType.CARD_FOM01;
			} else if (cardType.equalsIgnoreCase("frm220Md40-5157")) {
				return CardType.CARD_MD40_5157;
			} else if (cardType.equalsIgnoreCase("frm220Md40-5561")) {
				return CardType.CARD_MD40_5561;
			} else if (cardType.equalsIgnoreCase("frm220Md40-WA")) {
				return CardType.CARD_MD40_WA;
			} else if (cardType.equalsIgnoreCase("frm220Md40-WB")) {
				return CardType.CARD_MD40_WB;
			} else if (cardType.equalsIgnoreCase("frm220Md40up02")) {
				return CardType.CARD_MD40_UP02;
			} else if (cardType.equalsIgnoreCase("frm220Md80")) {
				return CardType.CARD_MD80;
			} else if (cardType.equalsIgnoreCase("frm220Md80up01")) {
				return CardType.CARD_MD80_UP01;
			} else if (cardType.equalsIgnoreCase("frm2202r4g2s")) {
				return CardType.CARD_2R4G_2S;
			} else if (cardType.equalsIgnoreCase("frm2202r4g3s")) {
				return CardType.CARD_2R4G_3S;
			} else if (cardType.equalsIgnoreCase("frm2203R27g2s")) {
				return CardType.CARD_3R27G_2S;
			} else if (cardType.equalsIgnoreCase("frm2203R27g3s")) {
				return CardType.CARD_3R27G_3S;
			} else if (cardType.equalsIgnoreCase("frm2203R10gss")) {
				return CardType.CARD_3R10G_SS;
			} else if (cardType.equalsIgnoreCase("frm22010G-SX")) {
				return CardType.CARD_10G_SX;
			} else if (cardType.equalsIgnoreCase("frm22010G-XX")) {
				return CardType.CARD_10G_XX;
			} else if (cardType.equalsIgnoreCase("frm22010G-SXX")) {
				return CardType.CARD_10G_SXX;
			} else if (cardType.equalsIgnoreCase("frm220Fsw103")) {
				return CardType.CARD_FSW103;
			} else if (cardType.equalsIgnoreCase("frm2201000EDS")) {
				return CardType.CARD_1000EDS;
			} else if (cardType.equalsIgnoreCase("frm2201000ES2F")) {
				return CardType.CARD_1000ES_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000ES1")) {
				return CardType.CARD_1000ES_1;
			} else if (cardType.equalsIgnoreCase("frm2201000E2F")) {
				return CardType.CARD_1000E_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000E1")) {
				return CardType.CARD_1000E_1;
			} else if (cardType.equalsIgnoreCase("frm2201000E1")) {
				return CardType.CARD_1000E_1;
			} else if (cardType.equalsIgnoreCase("frm220f1002ES")) {
				return CardType.CARD_1002ES;
			} else if (cardType.equalsIgnoreCase("frm220100I2E")) {
				// Each group of several names below maps different product names onto one shared
				// card type.
				return CardType.CARD_100I_2E;
			} else if (cardType.equalsIgnoreCase("frm220f100M") 
					|| cardType.equalsIgnoreCase("frm220fmc100M") 
					|| cardType.equalsIgnoreCase("frm220fth4100M")) {
				return CardType.CARD_100M;
			} else if (cardType.equalsIgnoreCase("frm220f100MS") 
					|| cardType.equalsIgnoreCase("frm220fmc100MS") 
					|| cardType.equalsIgnoreCase("frm220fth4100MS")) {
				return CardType.CARD_100MS;
			} else if (cardType.equalsIgnoreCase("frm220f1000M") 
					|| cardType.equalsIgnoreCase("frm220fmc1000M") 
					|| cardType.equalsIgnoreCase("frm220fth41000M")) {
				return CardType.CARD_1000M;
			} else if (cardType.equalsIgnoreCase("frm220f1000MS") 
					|| cardType.equalsIgnoreCase("frm220fmc1000MS") 
					|| cardType.equalsIgnoreCase("frm220fth41000MS")) {
				return CardType.CARD_1000MS;
			} else if (cardType.equalsIgnoreCase("frm220100A")) {
				return CardType.CARD_100A;
			} else if (cardType.equalsIgnoreCase("frm220100AS")) {
				return CardType.CARD_100AS;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS")) {
				return CardType.CARD_1000EAS;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS2F")) {
				return CardType.CARD_1000EAS_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS1")) {
				return CardType.CARD_1000EAS_1;
			} else if (cardType.equalsIgnoreCase("frm2201000EA2F")) {
				return CardType.CARD_1000EA_2F;
			} else if (cardType.equalsIgnoreCase("frm2201000EA1")) {
				return CardType.CARD_1000EA_1;
			} else if (cardType.equalsIgnoreCase("frm2201000EAS-X")) {
				return CardType.CARD_1000EASX;
			} else {
				return CardType.Unsupported;
			}
		}
	}
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}
	
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		if (slotId == 1) {
			// Slot 1 holds the NMC, so its suffix is the rack alone, e.g. rack 2 gives ".2".
			return new StringBuilder(".").append(rackId).toString();
		} else {
			String siteName = null;
			CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
			// Case numbers come from the switch table, not from CardType ordinals directly; adding
			// or reordering CardType constants without updating that table changes which cards
			// fall into each group below.
			switch ($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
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
				// For these cards a local card is addressed with "Local" and a card at any remote
				// site with "Remote", whatever the link.
				siteName = (siteId == 0) ? "Local" : "Remote";
				break;
				
			case 19:
			case 20:
				// Remote link 1 is addressed as "RemoteB"; any other remote link, including -1 and
				// 0, is addressed as "Remote".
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
				// Remote link 1 is addressed as "RemoteB"; any other remote link, including -1 and
				// 0, is addressed as "RemoteA".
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
		    	// For these cards the suffix carries no site name, e.g. rack 1, slot 5 gives
		    	// ".1.5".
		    	siteName = "";
		    	break;

		    // Any other card leaves siteName null, and StringBuilder appends that as the text
		    // "null", e.g. "null.1.5".
		    default:
		    	break;
			}
			
			// Example: a local card in rack 1, slot 3 of the first group gives "Local.1.3".
			return new StringBuilder().append(siteName).append(".").append(rackId).append(".").append(slotId).toString();
		}
	}
	
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
		switch ($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
		// This case always counts as active, with no property lookup.
		case 5:
			return true;

		case 16:
		case 22:
		case 53:
		case 54:
		case 55:
		case 56:
		case 62:
			// These cards count as active at site 1 without a lookup; at other sites they fall
			// through to the active-property check below.
			if (siteId == 1) {
				return true;
			}
			break;

		default:
			break;
		}
		
		// A card type with no active property name is treated as never active.
		if (cardType.oidActiveName == null) {
			return false;
		} else if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) {
			// NonActive marks a card type that has no active property to read, so it counts as
			// always active.
			return true;
		} else {
			String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agentNode);
			// The property name is prefix + active name + suffix, for example prefix "p", name
			// "PortActive" and suffix "Local.1.3" give "pPortActiveLocal.1.3".
			String propName = new StringBuilder(String.valueOf(cardType.oidPrefix)).append(cardType.oidActiveName).append(oidSuffix).toString();
			
			String portActive = null;
			portActive = (agentNode == null) ? this.getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
			
			// A missing value counts as inactive; otherwise the match ignores case.
			return portActive != null && portActive.equalsIgnoreCase(cardType.oidActiveValue);
		}	
	}
	
	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId, slotId, null);
	}
	
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
		// Always reads the local card, site 0, through the default remote link -1.
		CardType cardType = getCardType(rackId, 0, slotId, -1, agentNode);
		switch ($SWITCH_TABLE$com$ctcu$nms$servant$Impl$EmsAgentFRM220$CardType()[cardType.ordinal()]) {
		// These card types report two local links; every other type, including Empty and
		// Unsupported, reports one.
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
}
