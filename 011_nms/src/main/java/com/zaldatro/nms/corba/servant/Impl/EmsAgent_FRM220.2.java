package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;

public class EmsAgent_FRM220 extends NMSAgentImpl{

	// The switch values below are 1-based positions of the Card constants.
	public String getCardOidSuffix(int rack, int shelf, int slot, int remoteLink, AgentNode agentNode){
		// Slot 1 returns before any card lookup, giving only the rack, as in ".3" for rack 3.
		if (slot==1)
			return new StringBuilder(".").append(rack).toString();
		String oidPrefix = null;
		Card card = getCard(rack, shelf, slot, remoteLink, agentNode);
		// The table maps each Card ordinal to its 1-based case number, so adding or reordering
		// Card constants shifts which cards fall in each group below.
		switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
			case 19:
			case 20:
			case 21:
			case 24:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 47:
			case 48:
			case 94:
			case 95:
				// Shelf 0 is the local side; on a remote shelf these cards take "RemoteB" on
				// remote link 1 and "RemoteA" on any other link.
				oidPrefix = (shelf == 0 ? "Local" : (remoteLink == 1 ? "RemoteB" : "RemoteA"));
				break;
			case 22:
			case 62:
				// Same as the first group except that a remote shelf off link 1 gets plain
				// "Remote" instead of "RemoteA".
				oidPrefix = (shelf == 0 ? "Local" : (remoteLink == 1 ? "RemoteB" : "Remote"));
				break;
			case 23:
			case 25:
			case 26:
			case 42:
			case 43:
			case 53:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 63:
			case 65:
			case 66:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 99:
				oidPrefix = (shelf == 0 ? "Local" : "Remote");
				break;
			default:
				// Cards in no group get an empty prefix, giving a suffix like ".2.5" for rack 2,
				// slot 5.
				oidPrefix = "";
				break;
		}

		// With Version 6, cases 94 and 95 drop the prefix chosen above, so only the rack and slot
		// remain.
		if (Version.VERSION == 6) {
			switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]){
				case 94:
				case 95:
					oidPrefix="";
					break;
				default:
					break;
			}
		}

		return (oidPrefix+"."+rack+"."+slot);
	}

	public boolean getCardActive(int rack, int shelf, int slot, int remoteLink){
		return getCardActive(rack, shelf, slot, remoteLink, null);
	}

	public boolean getCardActive(int rack, int shelf, int slot, int remoteLink, AgentNode agentNode){
		Card card = getCard(rack, shelf, slot, remoteLink, agentNode);
		switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]){
			case 5:
				return true;
			case 21:
			case 25:
			case 26:
			case 35:
			case 36:
			case 37:
			case 42:
			case 43:
			case 47:
			case 48:
			case 55:
			case 61:
			case 63:
			case 65:
			case 73:
			case 74:
			case 75:
			case 76:
			case 94:
			case 95:
				// These cards count as active on shelf 1 without a MIB read; on other shelves they
				// fall through to the OID check.
				if(shelf == 1){
					return true;
				}
				break;
			default:
				break;
		}
		// A card with no active OID name is reported inactive, while the name "NonActive" means
		// active with no query.
		if (card.oidActiveName == null)
			return false;
		if (card.oidActiveName.equals("NonActive"))
			return true;

		String oidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink, agentNode);
		String oid = card.oidPrefix + card.oidActiveName + oidSuffix;
		// With no agent node the value is read through this agent; otherwise the node's own MIB
		// value is used.
		String status = agentNode == null ? getMibPropertyValue(oid) : agentNode.getMibPropertyValue(oid);
		// The match ignores case, so the read value and oidActiveValue may differ in letter case.
		return status.equalsIgnoreCase(card.oidActiveValue);
	}

	@Override
	public int getCardLocalLinkNum(int rack, int slot){
		return getCardLocalLinkNum(rack, slot, null);
	}

	public int getCardLocalLinkNum(int rack, int slot, AgentNode agentNode){
		// The lookup always uses shelf 0 and remote link -1, so only the local card in that slot
		// is counted.
		Card card = getCard(rack, 0, slot, -1, agentNode);
		switch ($SWITCH_TABLE$com$ctcu$nms$corba$servant$Impl$EmsAgent_FRM220$Card()[card.ordinal()]) {
			case 20:
				// Cards listed here report two local links and every other card reports one.
				return 2;
			case 24:
				return 2;
			case 31:
			case 32:
			case 34:
			case 35:
			case 37:
			case 48:
				return 2;
			case 94:
			case 95:
				return 2;
			default:
				return 1;
		}
	}

	public String getCardVersionHW(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		// Null from either helper means no version OID could be built, and the caller gets null
		// rather than a lookup result.
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String HWVer = getMibPropertyValue(cardVerOidPrefix + "CardHWVer" + cardVerOidSuffix);
		// An empty MIB value is turned into null; any other value is returned trimmed.
		return HWVer.equals("")? null:HWVer.trim(); //If Card not found return null
	}
	public String getCardVersionFW(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String FWVer = getMibPropertyValue(cardVerOidPrefix + "CardFWVer" + cardVerOidSuffix);
		return FWVer.equals("")? null:FWVer.trim(); //If Card not found return null
	}
	public String getCardVersionCPLD(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String CPLDVer = getMibPropertyValue(cardVerOidPrefix + "CardCPLDVer" + cardVerOidSuffix);
		return CPLDVer.equals("")? null:CPLDVer.trim(); //If Card not found return null
	}
	public String getCardVersionFPGA(int rack, int shelf , int slot, int remoteLink ){
		//Get Prefixes Suffixes for the Card's Version OIDS
		String cardVerOidPrefix = getCardOidPrefix(rack, shelf, slot, remoteLink);
		String cardVerOidSuffix = getCardOidSuffix(rack, shelf, slot, remoteLink);
		if(cardVerOidPrefix == null || cardVerOidSuffix == null){
			return null;//Getting Card Version OIDs failed
		}
		String FPGAVer = getMibPropertyValue(cardVerOidPrefix + "CardFPGAVer" + cardVerOidSuffix);
		return FPGAVer.equals("")? null:FPGAVer.trim(); //If Card not found return null
	}
	//get the versions from element agent
	public String getCardVersionHW_NMC(int rack){
		String oid=null;
		// The chassis checks run in this order, so the first type that matches picks the OID; an
		// unknown chassis returns null.
		if(this.isCh02SMT()){
			oid = new StringBuilder("snmpHWVerCH02SMT.").append(rack).toString();
		}else if(this.isCh04A()){
			oid = "snmpHWVerCH04A.0";
		}else if(this.isCh08()){
			oid = "snmpHWVerCH08.0";
		}else if(this.isCh02()||this.isCh04()||this.isCh20()){
			oid = new StringBuilder("snmpHWVer.").append(rack).toString();
		}else {
			return null;
		}
		String HWVer = getMibPropertyValue(oid);
		return HWVer.equals("")? null:HWVer.trim();
	}
	//get the versions from element agent
	public String getCardVersionFW_NMC(int rack){
		String oid=null;
		if(this.isCh02SMT()){
			oid = "snmpHWVerCH02SMT.0";
		}else if(this.isCh04A()){
			oid = "snmpFWVerCH04A.0";
		}else if(this.isCh08()){
			oid = "snmpFWVerCH08.0";
		}else if(this.isCh02()||this.isCh04()||this.isCh20()){
			oid = new StringBuilder("snmpFWVer.").append(rack).toString();
		}else{
			return null;
		}
		String FWVer = getMibPropertyValue(oid);
		return FWVer.equals("")? null:FWVer.trim();
	}
}
