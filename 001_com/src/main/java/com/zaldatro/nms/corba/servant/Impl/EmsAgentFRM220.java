package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.HashMap;

public class EmsAgentFRM220 extends NMSAgentImpl {
	private final static String ACTIVE_NAME_NonActive = "NonActive";
	private final static String ACTIVE_NAME_PortActive = "PortActive";
	private final static String ACTIVE_NAME_FxPortActive = "FxPortActive";
	private final static String ACTIVE_NAME_DeviceActive = "DeviceActive";

	private final static String ACTIVE_VALUE_Enable = "enable";
	private final static String ACTIVE_VALUE_Active = "active";

	// 模版对象属性，所有对象共享一份
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	/**
	 * Constructor
	 * @param agtDbData Agent对象的基本数据库数据
	 */
	public EmsAgentFRM220(DbData.DbDataAgent agtDbData) {
		super(agtDbData);
		// Both constructors fill template maps; this one fills the static maps shared by every
		// instance, so each construction calls createTemplateMibProps on the same shared maps.
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * 模版对象初始化到指定的HashMap
	 */
	public EmsAgentFRM220(DbData.DbDataAgent agtDbData, HashMap<String, NMSMibPropImpl> hmByOidNum,
			HashMap<String, NMSMibPropImpl> hmByOidName) {
		super(agtDbData);
		createTemplateMibProps(hmByOidNum, hmByOidName);
	}

	/**
	 * Constructor for copy
	 * @param agtCopyFrm Agent Object
	 */
	public EmsAgentFRM220(NMSAgentImpl agtCopyFrm) {
		// The copy constructor does not touch the template maps, and the getters still read the
		// shared static maps.
		super(agtCopyFrm);
	}

	/**
	 * 根据OID编码获取Agent的属性模板
	 * @param oidNumber OID编码
	 * @return Agent对象的属性模版
	 */
	@Override
	public NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	/**
	 * 根据OID名称获取Agent的属性模板
	 * @param oidName OID名称
	 * @return Agent对象的属性模版
	 */
	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	/**
	 * 获取MibProperty in type of Array
	 * @return MibPropery Array
	 */
	@Override
	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * 判断设备机箱是CH02
	 */
	public boolean isCh02() {
		// Throws NullPointerException if chassisType.0 has no value, because equals is called on
		// the returned string.
		return getMibPropValue("chassisType.0").equals("ch02");
	}
		
	/**
	 * 判断设备机箱是CH04
	 */
	public boolean isCh04() {
		return getMibPropValue("chassisType.0").equals("ch04");
	}
	
	/**
	 * 判断设备机箱是CH04A
	 */
	public boolean isCh04A() {
		return getMibPropValue("chassisType.0").equals("ch04A");
	}
	
	/**
	 * 判断设备机箱是CH08
	 */
	public boolean isCh08() {
		return getMibPropValue("chassisType.0").equals("ch08");
	}
	
	/**
	 * 判断设备机箱是CH20
	 */
	public boolean isCh20() {
		return getMibPropValue("chassisType.0").equals("ch20");
	}

	/**
	 * 获取设备机箱槽位数
	 */
	@Override
	public int getChassisSlotNum() {
		return getChassisSlotNum(null);
	}

	/**
	 * 获取设备机箱槽位数
	 */
	public int getChassisSlotNum(AgentNode agentNode) {
		String propName = "chassisType";
		String chssisType = null;
		if(agentNode==null)
			chssisType = getMibPropValue(propName);
		else
			chssisType = agentNode.getMibPropertyValue(propName);
		// Null or empty chassis type means no slot count is known, reported as 0.
		if (chssisType != null && !chssisType.equals("")) {
			try {
				// Strips "ch" and "A" from the chassis type, so "ch04A" gives 4 and "ch20" gives
				// 20; any value that still isn't numeric yields 0.
				return Integer.parseInt(chssisType.replace("ch", "").replace("A", ""));
			} catch (Exception ex) {
				return 0;
			}
		} else {
			return 0;
		}
	}
	
	/**
	 * 判断Agent是否有某机框
	 * @param chassis
	 * @return
	 */
	public boolean hasChassis(int chassis){
		String propName = null;
		// Only one of the chassis checks should match; if none does, propName stays null and the
		// lookup name starts with "null.".
		if(isCh02()||isCh04()||isCh20())
			propName = "snmpHWVer";
		else if(isCh04A())
			propName = "snmpHWVerCH04A";
		else if(isCh08())
			propName = "snmpHWVerCH08";
		
		String snmpHWVer = getMibPropValue(propName+"."+chassis);
		// A chassis counts as present only when its hardware-version property has a non-empty
		// value.
		if(snmpHWVer!=null&&!snmpHWVer.equals(""))
			return true;
		return false;
	}

	/**
	 * Get Card Type Material 
	 */
	public static CardType getCardType(String cardName) {
		// Checks are case-insensitive and first match wins, so a new name must not duplicate one
		// listed earlier.
		if (cardName.equalsIgnoreCase("empty"))
			return CardType.Empty;
		if (cardName.equalsIgnoreCase("unknown") ||
			cardName.equalsIgnoreCase("snmp"))
			return CardType.Unsupported;
		if (cardName.equalsIgnoreCase("frm220A-Eoe1"))
			return CardType.CARD_EOE1;
		if (cardName.equalsIgnoreCase("frm220A-Eoe1G"))
			return CardType.CARD_EOE1G;
		if (cardName.equalsIgnoreCase("frm220A-iMux4T"))
			return CardType.CARD_IMUX4T;
		if (cardName.equalsIgnoreCase("frm220A-iMux4S"))
			return CardType.CARD_IMUX4S;
		if (cardName.equalsIgnoreCase("frm220A-iMux5T"))
			return CardType.CARD_IMUX5T;
		if (cardName.equalsIgnoreCase("frm220A-iMux5S"))
			return CardType.CARD_IMUX5S;
		if (cardName.equalsIgnoreCase("frm220A-iMux8T"))
			return CardType.CARD_IMUX8T;
		if (cardName.equalsIgnoreCase("frm220A-iMux8S"))
			return CardType.CARD_IMUX8S;
		if (cardName.equalsIgnoreCase("frm220A-iMux16T"))
			return CardType.CARD_IMUX16T;
		if (cardName.equalsIgnoreCase("frm220A-iMux16S"))
			return CardType.CARD_IMUX16S;
		if (cardName.equalsIgnoreCase("frm220-ftec"))
			return CardType.CARD_FTEC;
		if (cardName.equalsIgnoreCase("frm220-100I"))
			return CardType.CARD_100I;
		if (cardName.equalsIgnoreCase("fmc-100I"))
			return CardType.CARD_FMC_100I;
		if (cardName.equalsIgnoreCase("frm220-100iS2"))
			return CardType.CARD_100IS_2;
		if (cardName.equalsIgnoreCase("frm220-E1T1"))
			return CardType.CARD_E1T1;
		if (cardName.equalsIgnoreCase("frm220-ET100"))
			return CardType.CARD_ET100;
		if (cardName.equalsIgnoreCase("frm220-Data"))
			return CardType.CARD_DATA;
		if (cardName.equalsIgnoreCase("frm220-DS3-E3"))
			return CardType.CARD_DS3E3;
		if (cardName.equalsIgnoreCase("frm220-Serial"))
			return CardType.CARD_SERIAL;
		if (cardName.equalsIgnoreCase("frm220-Fxofxs"))
			return CardType.CARD_FXOFXS;
		if (cardName.equalsIgnoreCase("frm220-FXO-4"))
			return CardType.CARD_FXOFXS4;
		if (cardName.equalsIgnoreCase("frm220-FXS-4"))
			return CardType.CARD_FXOFXS4;
		if (cardName.equalsIgnoreCase("frm220-10GETS"))
			return CardType.CARD_10GE_TS;
		if (cardName.equalsIgnoreCase("frm220-10GETX"))
			return CardType.CARD_10GE_TX;
		if (cardName.equalsIgnoreCase("frm220-1000TS"))
			return CardType.CARD_1000TS;
		if (cardName.equalsIgnoreCase("frm220-1000T"))
			return CardType.CARD_1000T;
		if (cardName.equalsIgnoreCase("frm220-fom04"))
			return CardType.CARD_FOM04;
		if (cardName.equalsIgnoreCase("frm220-GFOM04"))
			return CardType.CARD_GFOM04;
		if (cardName.equalsIgnoreCase("frm220-GFOM08"))
			return CardType.CARD_GFOM08;
		if (cardName.equalsIgnoreCase("frm220-Fom01"))
			return CardType.CARD_FOM01;
		if (cardName.equalsIgnoreCase("frm220-Md40-5157"))
			return CardType.CARD_MD40_5157;
		if (cardName.equalsIgnoreCase("frm220-Md40-5561"))
			return CardType.CARD_MD40_5561;
		if (cardName.equalsIgnoreCase("frm220-Md40-WA"))
			return CardType.CARD_MD40_WA;
		if (cardName.equalsIgnoreCase("frm220-Md40-WB"))
			return CardType.CARD_MD40_WB;
		if (cardName.equalsIgnoreCase("frm220-Md41-WA"))
			return CardType.CARD_MD41_WA;
		if (cardName.equalsIgnoreCase("frm220-Md41-WB"))
			return CardType.CARD_MD41_WB;
		if (cardName.equalsIgnoreCase("frm220-Md40up02"))
			return CardType.CARD_MD40_UP02;
		if (cardName.equalsIgnoreCase("frm220-Md80"))
			return CardType.CARD_MD80;
		if (cardName.equalsIgnoreCase("frm220-Md80up01"))
			return CardType.CARD_MD80_UP01;
		if (cardName.equalsIgnoreCase("frm220-2-Edge-WDM"))
			return CardType.CARD_2CH_Edge_WDMM;
		if (cardName.equalsIgnoreCase("frm220-CWDM8-MUX"))
			return CardType.CARD_CWDM8_MUX;
		if (cardName.equalsIgnoreCase("frm220-CWDM8-MUXOE"))
			return CardType.CARD_CWDM8_MUXOE;
		if (cardName.equalsIgnoreCase("frm220-CWDM16-MUX"))
			return CardType.CARD_CWDM16_MUX;
		if (cardName.equalsIgnoreCase("frm220-CWDM16-DMUX"))
			return CardType.CARD_CWDM16_DMUX;
		if (cardName.equalsIgnoreCase("frm220-Protection"))
			return CardType.CARD_Protection;
		// With MakeVersion.VERSION 4 the card names differ, so each ternary picks the name set for
		// the build; the mapped CardType is the same either way.
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr4g" : "frm220-4g2s"))
			return CardType.CARD_2R4G_2S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr4g-r" : "frm220-4g3s"))
			return CardType.CARD_2R4G_3S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr2g" : "frm220-27g2s"))
			return CardType.CARD_3R27G_2S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr2g-r" : "frm220-27g3s"))
			return CardType.CARD_3R27G_3S;
		// Under VERSION 4 all three ternaries compare against the same "tr10g", while
		// "frm220-10g-SS" matches in every build.
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-SS") ||
			cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-SX") ||
			cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-XX") ||
			cardName.equalsIgnoreCase("frm220-10g-SS"))
			return CardType.CARD_3R10G_SS;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr1g" : "frm220-1000DS"))
			return CardType.CARD_1000DS;
		if (cardName.equalsIgnoreCase("frm220-10G-SX"))
			return CardType.CARD_10G_SX;
		if (cardName.equalsIgnoreCase("frm220-10G-XX"))
			return CardType.CARD_10G_XX;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g-r" : "frm220-10G-SXX"))
			return CardType.CARD_10G_SXX;
		if (cardName.equalsIgnoreCase("frm220-16G-3R"))
			return CardType.CARD_16G_3R;
		if (cardName.equalsIgnoreCase("frm220A-Fsw103"))
			return CardType.CARD_FSW103;
		if (cardName.equalsIgnoreCase("frm220-1000EDS"))
			return CardType.CARD_1000EDS;
		if (cardName.equalsIgnoreCase("frm220-1000ES2F"))
			return CardType.CARD_1000ES_2F;
		if (cardName.equalsIgnoreCase("frm220-1000ES1"))
			return CardType.CARD_1000ES_1;
		if (cardName.equalsIgnoreCase("frm220-1000E2F"))
			return CardType.CARD_1000E_2F;
		if (cardName.equalsIgnoreCase("frm220-1000E1"))
			return CardType.CARD_1000E_1;
		if (cardName.equalsIgnoreCase("frm220A-1002ES"))
			return CardType.CARD_1002ES;
		if (cardName.equalsIgnoreCase("frm220-100i2E"))
			return CardType.CARD_100I_2E;
		if (cardName.equalsIgnoreCase("frm220-100M"))
			return CardType.CARD_100M;
		if (cardName.equalsIgnoreCase("frm220-100MS"))
			return CardType.CARD_100MS;
		if (cardName.equalsIgnoreCase("frm220-1000M"))
			return CardType.CARD_1000M;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "mc-1gm" : "frm220-1000MS"))
			return CardType.CARD_1000MS;
		if (cardName.equalsIgnoreCase("imc-100M"))
			return CardType.CARD_IMC_100M;
		if (cardName.equalsIgnoreCase("imc-100MS"))
			return CardType.CARD_IMC_100MS;
		if (cardName.equalsIgnoreCase("imc-1000M"))
			return CardType.CARD_IMC_1000M;
		if (cardName.equalsIgnoreCase("imc-1000MS"))
			return CardType.CARD_IMC_1000MS;
		if (cardName.equalsIgnoreCase("frm220-100A"))
			return CardType.CARD_100A;
		if (cardName.equalsIgnoreCase("frm220-100AS"))
			return CardType.CARD_100AS;
		if (cardName.equalsIgnoreCase("frm220-1000EAS"))
			return CardType.CARD_1000EAS;
		if (cardName.equalsIgnoreCase("frm220-1000EAS2F"))
			return CardType.CARD_1000EAS_2F;
		if (cardName.equalsIgnoreCase("frm220-1000EAS1"))
			return CardType.CARD_1000EAS_1;
		if (cardName.equalsIgnoreCase("frm220-1000EA2F"))
			return CardType.CARD_1000EA_2F;
		if (cardName.equalsIgnoreCase("frm220-1000EA1"))
			return CardType.CARD_1000EA_1;
		if (cardName.equalsIgnoreCase("frm220A-1000EAS-X"))
			return CardType.CARD_1000EASX;
		if (cardName.equalsIgnoreCase("frm220-1000EAS-X-1"))
			return CardType.CARD_1000EASX_1;
		if (cardName.equalsIgnoreCase("frm220-100AS-1"))
			return CardType.CARD_100AS_1;
		if (cardName.equalsIgnoreCase("frm220-1000EAS-X-2F"))
			return CardType.CARD_1000EASX_2F;
		if (cardName.equalsIgnoreCase("frm220-MSW202"))
			return CardType.CARD_MSW202;
		// The MX210 card is never recognised in VERSION 6 and falls through to Unsupported.
		if ((cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "mux-2g" : "frm220-MX210")) &&
		     MakeVersion.VERSION != 6)
			return CardType.CARD_MX210;

		// Any name not matched above, including an empty string, is reported as Unsupported rather
		// than Empty.
		return CardType.Unsupported;
	}

	/**
	 * Get Card Type Material 
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @param remoteLinkId 远端链路, -1/0 Remote A 1 Remote B
	 * @return Card Type Material
	 */
	@Override
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Get Card Type Material
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @param remoteLinkId 远端链路, -1/0 Remote A 1 Remote B
	 * @return Card Type Material
	 */
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		// Slot 1 is handled without reading any property: locally it is the NMC card, and on a
		// remote site it is reported as Empty.
		if (slotId == 1) {
			if(siteId==0)
			  return CardType.CARD_NMC;
			else
				return CardType.Empty;
		} else {
			String propName = null;
			if (siteId == 0) { // Local
				propName = "localCardType." + rackId + "." + slotId;
			} else { //Remote
				// remoteLinkId 0 and -1 both mean Remote A; any value other than -1, 0 or 1 gives
				// Empty without a property lookup.
				switch (remoteLinkId) {
					case 0:
					case -1: // Remote A
						propName = "remoteCardType." + rackId + "." + slotId;
						break;
					case 1: // Remote B
						propName = "remoteBCardType." + rackId + "." + slotId;
						break;
					default:
						return CardType.Empty;
				}
			}
			String cardType = null;
			if(agentNode==null)
				cardType = getMibPropValue(propName);
			else
				cardType = agentNode.getMibPropertyValue(propName);
			// The value is trimmed before matching, so padded names still resolve; null or empty
			// means no card.
			if (cardType != null && !cardType.equals("")) {
				cardType = cardType.trim();
				return getCardType(cardType);
			} else {
				return CardType.Empty;
			}
		}
	}

	/**
	 * 获取卡类型ID
	 * @param rackId 机框号
	 * @param siteId 站点ID，0-local 其他-remote
	 * @return 卡类型ID
	 */
	@Override
	public int getCardTypeId(int rackId, int siteId, int slotId, int remoteLinkId,AgentNode agent) {
		return getCardType(rackId, siteId, slotId, remoteLinkId,agent).modelId;
	}

	/**
	 * 获取卡名称
	 * @param rackId 机框号
	 * @param slotId 槽位ID
	 * @param sideId 站点ID，0-local 1-remoteA 2-remoteB
	 * @return 卡名称，空卡时为null
	 */
	public String getCardName(int rackId, int slotId, int sideId) {
		String propName = null;
		// Here the side index is 0 local, 1 remote A, 2 remote B, unlike getCardType where siteId
		// and remoteLinkId are separate.
		switch (sideId) {
			case 0: // local
				propName = "localCardName." + rackId + "." + slotId;
				break;
			case 1: // remote
				propName = "remoteCardName." + rackId + "." + slotId;
				break;
			case 2: // remote B
				propName = "remoteBCardName." + rackId + "." + slotId;
				break;
			default:
				return null;
		}
		String cardName = getMibPropValue(propName);
		if (cardName != null && !cardName.equals("")) {
			cardName = cardName.trim();
			// A card reported as "empty" is returned as null, the same as a missing name.
			if (cardName.equalsIgnoreCase("empty")) {
				return null;
			} else {
				return cardName;
			}
		} else {
			return null;
		}
	}

	/**
	 * 获取卡的OID属性名称前缀
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return String
	 */
	@Override
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * 获取卡的OID属性名称前缀
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return String
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}

	/**
	 * 获取卡的OID属性名称后缀
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return String
	 */
	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * 获取卡的OID属性名称后缀
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return String
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		if (slotId == 1) {
			return "." + rackId;
		} else {
			String siteName = null;
			CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
			// case labels are the 1-based declaration positions of the CardType constants
			switch (cardType.ordinal() + 1) {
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
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 32:
				case 33:
				case 35:
				case 36:
				case 70:
				case 73:
				case 74:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 80:
					// Cards in this group use a plain "Local"/"Remote" suffix; any non-zero siteId
					// maps to "Remote" and remoteLinkId is ignored.
					siteName = (siteId == 0) ? "Local" : "Remote";
					break;
				case 17:
				case 28:
				case 29:
				case 30:
				case 31:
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
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 55:
				case 56:
				case 57:
				case 58:
				case 59:
				case 60:
				case 61:
				case 62:
				case 63:
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
					// An empty site name gives a suffix of the form ".rack.slot", so these cards
					// use one OID name regardless of site or remote link.
					siteName = "";
					break;
				case 25:
				case 26:
					// Only remoteLinkId 1 selects "RemoteB"; 0 and -1 fall through to "Remote",
					// matching the Remote A property lookup in getCardType.
					siteName = (siteId == 0) ? "Local" : remoteLinkId==1 ? "RemoteB" : "Remote";
					break;
				case 27:
				case 71:
				case 72:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 86:
				case 87:
				case 88:
				case 89:
				case 90:
				case 91:
					// Same as above but the Remote A side is named "RemoteA" rather than "Remote",
					// so the two groups must not be merged.
					siteName = (siteId == 0) ? "Local" : remoteLinkId==1 ? "RemoteB" : "RemoteA";
					break;
				// Unlisted types, including Empty and Unsupported, leave siteName null, and the
				// concatenation below then yields "null.rack.slot".
				default:
					break;
			}
			// This override runs after the first switch, so for VERSION 6 the last two ordinals
			// always get an empty site name whatever siteId is.
			if(MakeVersion.VERSION == 6){
				switch (cardType.ordinal() + 1) {
					case 90:
					case 91:
						siteName = "";
						break;
					default:
						break;
				}
			}
			return siteName + "." + rackId + "." + slotId;
		}
	}

	/**
	 * 获取卡是否激活
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return boolean
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * 获取卡是否激活
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @return boolean
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
		// case labels are the 1-based declaration positions of the CardType constants
		switch (cardType.ordinal() + 1) {
			case 5:
				return true;
			case 20:
			case 21:
			case 32:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
				// For these types only siteId exactly 1 short-circuits to active; other remote
				// site ids still go through the OID check below.
				if (siteId == 1) {
					return true;
				}
				break;
			default:
				break;
		}
		// A type with no active-OID name is treated as inactive, while one marked NonActive has no
		// active flag and counts as always active.
		if (cardType.oidActiveName == null) {
			return false;
	    } else if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) {
			return true;
		} else {
			String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agentNode);
			// The property name is prefix + active name + suffix, e.g. prefix "p", name
			// "PortActive" and suffix "Local.1.3" give "pPortActiveLocal.1.3".
			String propName = (cardType.oidPrefix + cardType.oidActiveName + oidSuffix);
			String portActive;
			if(agentNode==null)
				portActive = getMibPropValue(propName);
			else
				portActive = agentNode.getMibPropertyValue(propName);
			// Comparison is case-insensitive against the type's expected value, such as "enable"
			// or "active".
			return portActive.equalsIgnoreCase(cardType.oidActiveValue);
		}
	}

	/** 
	 * 获取卡的本地链路数量
	 * @param rackId 机框号
	 * @param slotId 槽位ID
	 * @return int
	 */
	@Override
	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId,slotId,null);
	}
}
