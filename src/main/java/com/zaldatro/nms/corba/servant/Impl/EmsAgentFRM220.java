/*
 * Reads the MIB property values of one chassis agent and uses them to find which card sits in each
 * rack, site and slot, then raises alarm events and port states for those cards. A card-type
 * string is mapped to a CardType constant. That constant supplies the OID prefix, the site suffix
 * and the property and value that mark the card as active. checkSeverityAlarmEvent visits racks
 * 0-9, the local and remote sites and slots 1-20, and sends each present, active card to the alarm
 * routine for its family. Many of those routines also call setInterface, and checkInterfaces later
 * drops interfaces whose slot no longer holds a card of the recorded model. Several switches pick
 * branches by CardType ordinal() + 1, so the declaration order of the constants is part of the
 * behaviour.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import java.util.HashMap;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import java.util.Vector;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.util.ServerInventoryInfo;
import java.util.Iterator;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.language.Language.LangObject;
public class EmsAgentFRM220 extends NMSAgentImpl {
	/**
	 * When a constant's oidActiveName equals this text, getCardActive treats the card as active
	 * without reading any property. The CardType constants spell their activity names as literals
	 * rather than through these fields, so the literal "NonActive" in the enum and this constant
	 * must stay identical for that shortcut to work.
	 */
	private final static String ACTIVE_NAME_NonActive = "NonActive";
	private final static String ACTIVE_NAME_PortActive = "PortActive";
	private final static String ACTIVE_NAME_FxPortActive = "FxPortActive";
	private final static String ACTIVE_NAME_DeviceActive = "DeviceActive";

	private final static String ACTIVE_VALUE_Enable = "enable";
	private final static String ACTIVE_VALUE_Active = "active";

	// 模版对象属性，所有对象共享一份
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Both template maps are static, so every agent of this type reads the same pair. They are
	 * handed to initMibTemplate by the one-argument constructor, and the getMibTemplate lookups
	 * below read only these static maps, never the maps given to the two-argument constructor.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	/**
	 * Constructor
	 * @param agtDbData Agent对象的基本数据库数据
	 */
	public EmsAgentFRM220(DbData.DbDataAgent agtDbData) {
		// Each new agent passes the shared static maps to initMibTemplate again. How repeated
		// calls on maps that are already filled behave is decided by initMibTemplate in
		// NMSAgentImpl.
		super(agtDbData);
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	/**
	 * 模版对象初始化到指定的HashMap
	 */
	public EmsAgentFRM220(DbData.DbDataAgent agtDbData, HashMap<String, NMSMibPropImpl> hmByOidNum,
			HashMap<String, NMSMibPropImpl> hmByOidName) {
		// The caller supplies its own maps to collect the templates. The static maps used by
		// getMibTemplate, getMibTemplateByName and getMibTemplates are not touched here, so those
		// lookups only see templates that another construction has put into the static maps.
		super(agtDbData);
		initMibTemplate(hmByOidNum, hmByOidName);
	}

	/**
	 * Constructor for copy
	 * @param agtCopyFrm Agent Object
	 */
	public EmsAgentFRM220(NMSAgentImpl agtCopyFrm) {
		// No initMibTemplate call is made here. The copy relies on the static template maps
		// already filled by an earlier construction, because every template lookup in this class
		// reads those maps.
		super(agtCopyFrm);
	}

	/**
	 * 根据OID编码获取Agent的属性模板
	 * @param oidNumber OID编码
	 * @return Agent对象的属性模版
	 */
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		// This is a plain HashMap lookup, so an OID number with no registered template yields null
		// rather than an exception. Callers must handle that null.
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	/**
	 * 根据OID名称获取Agent的属性模板
	 * @param oidName OID名称
	 * @return Agent对象的属性模版
	 */
	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		// This lookup is keyed by OID name. It likewise returns null for a name that was never
		// registered.
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	/**
	 * 获取MibProperty in type of Array
	 * @return MibPropery Array
	 */
	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		// The base-class helper is given the static by-number map, so the array reflects the
		// shared templates and never the maps passed to the two-argument constructor.
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * 判断设备机箱是CH02
	 */
	public boolean isCh02() {
		// The isCh* tests compare chassisType.0 exactly and case-sensitively. The value must be
		// present, because equals is called on whatever getMibPropertyValue returns.
		return getMibPropertyValue("chassisType.0").equals("ch02");
	}
		
	/**
	 * 判断设备机箱是CH04
	 */
	public boolean isCh04() {
		return getMibPropertyValue("chassisType.0").equals("ch04");
	}
	
	/**
	 * 判断设备机箱是CH04A
	 */
	public boolean isCh04A() {
		// The text "ch04A" differs from "ch04" only in its case-sensitive suffix. A ch04A chassis
		// is therefore false for isCh04 and true only here, and the version and alarm code keeps
		// the two apart.
		return getMibPropertyValue("chassisType.0").equals("ch04A");
	}
	
	/**
	 * 判断设备机箱是CH08
	 */
	public boolean isCh08() {
		return getMibPropertyValue("chassisType.0").equals("ch08");
	}
	
	/**
	 * 判断设备机箱是CH20
	 */
	public boolean isCh20() {
		return getMibPropertyValue("chassisType.0").equals("ch20");
	}

	/**
	 * 获取设备机箱槽位数
	 */
	@Override
	public int getChassisSlotNum() {
		// Passing a null node makes the overload read this agent's own properties. That is the
		// form checkSeverityAlarmEvent uses.
		return getChassisSlotNum(null);
	}

	/**
	 * 获取设备机箱槽位数
	 */
	public int getChassisSlotNum(AgentNode agentNode) {
		// The chassis type is read either from the given AgentNode's properties or, when the node
		// is null, from this agent. The lookup uses the name chassisType, without the ".0" that
		// the isCh* tests append.
		String propName = "chassisType";
		String chssisType = null;
		if(agentNode==null)
			chssisType = getMibPropertyValue(propName);
		else
			chssisType = agentNode.getMibPropertyValue(propName);
		// A null or empty chassis type gives 0 slots rather than an error. Callers such as
		// cardNMC_alarm then match none of their chassis-size cases.
		if (chssisType != null && !chssisType.equals("")) {
			try {
				// The count is derived from the text: "ch" is removed, then every "A", and the
				// remainder is parsed as an integer. For example "ch08" gives 8, "ch20" gives 20,
				// and "ch04A" becomes "04A", then "04", then 4.
				return Integer.parseInt(chssisType.replace("ch", "").replace("A", ""));
			} catch (Exception ex) {
				// Any text that still fails to parse after the replacements, such as a chassis
				// name with other letters, falls back to 0 instead of propagating the
				// NumberFormatException.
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
		// The hardware-version property family depends on the chassis type. It is snmpHWVer for
		// ch02, ch04 and ch20, snmpHWVerCH04A for ch04A and snmpHWVerCH08 for ch08.
		String propName = null;
		if(isCh02()||isCh04()||isCh20())
			propName = "snmpHWVer";
		else if(isCh04A())
			propName = "snmpHWVerCH04A";
		else if(isCh08())
			propName = "snmpHWVerCH08";
		
		// A rack counts as present when <family>.<chassis> has a non-empty value, for example
		// snmpHWVerCH08.1 for rack 1 on a ch08 chassis. This is the same test
		// checkSeverityAlarmEvent uses to skip absent racks.
		String snmpHWVer = getMibPropertyValue(propName+"."+chassis);
		if(snmpHWVer!=null&&!snmpHWVer.equals(""))
			return true;
		return false;
	}

	/**
	 * Get Card Type Material 
	 */
	public static CardType getCardType(String cardName) {
		// Maps a reported card name to a constant by case-insensitive whole-string equality, tried
		// from top to bottom, with the first match returning. cardName must not be null. getCard
		// passes only trimmed, non-empty text.
		if (cardName.equalsIgnoreCase("empty"))
			return CardType.Empty;
		// "unknown" and "snmp" deliberately map to Unsupported, as does any name not listed below.
		// The alarm scan records no card alarms for Unsupported.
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
		// "frm220-FXO-4" above and "frm220-FXS-4" here both map to CARD_FXOFXS4. One activity test
		// and one alarm routine therefore serve both variants.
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
		// These names depend on MakeVersion.VERSION. A version 4 build matches the short tr*, mc-*
		// and mux-* names and no longer accepts the frm220 spelling for the same card. For
		// example, CARD_2R4G_2S matches "tr4g" there and "frm220-4g2s" in every other build.
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr4g" : "frm220-4g2s"))
			return CardType.CARD_2R4G_2S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr4g-r" : "frm220-4g3s"))
			return CardType.CARD_2R4G_3S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr2g" : "frm220-27g2s"))
			return CardType.CARD_3R27G_2S;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr2g-r" : "frm220-27g3s"))
			return CardType.CARD_3R27G_3S;
		// Four spellings lead to CARD_3R10G_SS. Under version 4 the first three conditions all
		// test "tr10g", while "frm220-10g-SS" is accepted in every build.
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-SS") ||
			cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-SX") ||
			cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr10g" : "frm220-3R10g-XX") ||
			cardName.equalsIgnoreCase("frm220-10g-SS"))
			return CardType.CARD_3R10G_SS;
		if (cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "tr1g" : "frm220-1000DS"))
			return CardType.CARD_1000DS;
		// "frm220-10G-SX" is a different name from "frm220-3R10g-SX" above. Only this one maps to
		// CARD_10G_SX; the 3R spelling was already taken by CARD_3R10G_SS.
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
		// Under version 4 only "mc-1gm" selects CARD_1000MS. CARD_1000MS also switches its OID
		// prefix to mc1Gm in that build.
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
		// This mapping needs both the name match and a build other than version 6. In version 6
		// this name falls through to Unsupported, and the alarm scan then skips the card.
		if ((cardName.equalsIgnoreCase(MakeVersion.VERSION == 4 ? "mux-2g" : "frm220-MX210")) &&
		     MakeVersion.VERSION != 6)
			return CardType.CARD_MX210;

		// Unsupported is also the answer for an empty-looking but non-matching name such as "Empty
		// " with inner spaces. Only the exact word "empty" in any case gives Empty.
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
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		// Delegates with a null node, so the card type comes from this agent's own properties.
		return getCard(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Get Card Type Material
	 * @param rackId 机框号
	 * @param siteId 站点ID, 为整数，0 Local，其他 Remote
	 * @param slotId 槽位ID
	 * @param remoteLinkId 远端链路, -1/0 Remote A 1 Remote B
	 * @return Card Type Material
	 */
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		// Slot 1 is fixed and never read from the MIB. The local site always holds CARD_NMC there,
		// and every remote site reports Empty for slot 1.
		if (slotId == 1) {
			if(siteId==0)
			  return CardType.CARD_NMC;
			else
				return CardType.Empty;
		} else {
			String propName = null;
			if (siteId == 0) { // Local
				// Local card types are keyed as localCardType.<rack>.<slot>, for example
				// localCardType.0.3 for rack 0, slot 3.
				propName = "localCardType." + rackId + "." + slotId;
			} else { //Remote
				// remoteLinkId -1 and 0 both select Remote A (remoteCardType.*), and 1 selects
				// Remote B (remoteBCardType.*). Any other link id returns Empty without reading a
				// property.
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
			// The value comes from the AgentNode when one is given, so the same slot can be
			// resolved against a tree node instead of this agent.
			String cardType = null;
			if(agentNode==null)
				cardType = getMibPropertyValue(propName);
			else
				cardType = agentNode.getMibPropertyValue(propName);
			// A missing or empty value means Empty. Otherwise the text is trimmed before matching,
			// so " frm220-100I " still resolves to CARD_100I.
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
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId,AgentNode agent) {
		// Returns the model id of the resolved constant. Empty, Unsupported, Unknown, Snmp and
		// many real cards all carry 0, so 0 by itself does not distinguish an empty slot from a
		// card without an assigned model id.
		return getCard(rackId, siteId, slotId, remoteLinkId,agent).modelId;
	}

	/**
	 * 获取卡名称
	 * @param rackId 机框号
	 * @param slotId 槽位ID
	 * @param sideId 站点ID，0-local 1-remoteA 2-remoteB
	 * @return 卡名称，空卡时为null
	 */
	public String getCardName(int rackId, int slotId, int sideId) {
		// Unlike getCard, sideId here folds site and link into one number: 0 local, 1 remote, 2
		// remote B. Any other side returns null, and only this agent's properties are read.
		String propName = null;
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
		String cardName = getMibPropertyValue(propName);
		if (cardName != null && !cardName.equals("")) {
			cardName = cardName.trim();
			// "empty" in any letter case, an absent value and an empty string all return null.
			// Callers therefore need to test only for null, and real names come back trimmed.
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
		// Delegates with a null node, so the prefix is taken from the card this agent reports for
		// the slot.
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
		// Returns the prefix stored on the constant. Constants built with the one-argument
		// constructor (Unsupported, Empty, Unknown, Snmp, CARD_NMC) have none and return null.
		// That includes every slot-1 query on the local site.
		return getCard(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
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
		// Delegates with a null node, so the suffix is derived from the card this agent reports
		// for the slot.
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
		// Slot 1 gets only ".<rack>", for example ".0". cardNMC_alarm appends this to names such
		// as power1Status, optionally with a chassis tag first, giving power1StatusCH08.0.
		if (slotId == 1) {
			return "." + rackId;
		} else {
			String siteName = null;
			// Other slots get <site>.<rack>.<slot>, with the site text chosen by card position.
			// E1DATA through IMUX16S, E1T1 through FXOFXS4, FOM01, FOM04, GFOM04/08, 100I_2E and
			// the 100M/IMC group use Local/Remote. FTEC, 10GE, 1000TS/T and MD40 through 1002ES
			// use no site. 100I and FMC_100I use Local/Remote/RemoteB. 100IS_2, 100A, 100AS and
			// 1000EAS through MX210 use Local/RemoteA/RemoteB.
			CardType cardType = getCard(rackId, siteId, slotId, remoteLinkId, agentNode);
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
					// This group ignores remoteLinkId. CARD_IMUX4T at rack 0, slot 3 gives
					// "Local.0.3" locally and "Remote.0.3" on either remote link.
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
					// With an empty site name the suffix starts with a dot, for example ".0.5" for
					// an MD card in rack 0, slot 5. The same property names are built whichever
					// site is asked, such as f2R4GDeviceActive.0.5.
					siteName = "";
					break;
				case 25:
				case 26:
					// For 100I and FMC_100I, link 1 gives "RemoteB" and link 0 or -1 gives plain
					// "Remote". For example, remote B at rack 1, slot 4 gives "RemoteB.1.4".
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
					// This group names link 0 or -1 "RemoteA" instead of "Remote". For example,
					// CARD_1000EAS on remote A at rack 0, slot 5 gives "RemoteA.0.5".
					siteName = (siteId == 0) ? "Local" : remoteLinkId==1 ? "RemoteB" : "RemoteA";
					break;
				default:
					break;
			}
			// Version 6 builds drop the site name for positions 90 and 91 (MSW202 and MX210). This
			// overrides the RemoteA/RemoteB choice made above, so both use ".<rack>.<slot>" on
			// every site.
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
			// The alarm routines append this whole suffix directly after their property base name.
			// CARD_100I, local, rack 0, slot 5 therefore reads properties such as
			// f100IFxLinkLocal.0.5.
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
		// Delegates with a null node, so the activity test reads this agent's properties.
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
		// A card counts as active in one of three ways: its ordinal position, the NonActive
		// marker, or its activity property matching the expected value. By position, 5 (NMC) is
		// always active. ET100, DS3E3, FOM01, the 100M/IMC group and 1000EASX through MX210 are
		// active whenever siteId is exactly 1.
		CardType cardType = getCard(rackId, siteId, slotId, remoteLinkId, agentNode);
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
				// Only siteId 1 takes this shortcut. A local card of these types, or any other
				// non-zero site id, falls through to the property test below.
				if (siteId == 1) {
					return true;
				}
				break;
			default:
				break;
		}
		// Constants without an activity name are inactive. These are Unsupported, Empty, Unknown
		// and Snmp. NMC has no name either but never reaches this line, because case 5 returned
		// already.
		if (cardType.oidActiveName == null) {
			return false;
	    } else if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) {
			// NonActive cards have no on/off property and are always active. These are EOE1G,
			// 100IS_2 and the MD and CWDM family.
			return true;
		} else {
			// Builds <prefix><activeName><suffix> and compares it case-insensitively with
			// oidActiveValue. CARD_IMUX4T, local, rack 0, slot 3 reads
			// fa4e1et100DeviceActiveLocal.0.3 and is active only if that reads enable. CARD_100I
			// expects active from f100IPortActive<suffix>.
			String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agentNode);
			String propName = (cardType.oidPrefix + cardType.oidActiveName + oidSuffix);
			String portActive;
			if(agentNode==null)
				portActive = getMibPropertyValue(propName);
			else
				portActive = agentNode.getMibPropertyValue(propName);
			// A missing property counts as inactive. The scan reports that as the AlarmMsg3
			// warning and raises no other alarm for the card.
			return portActive != null && portActive.equalsIgnoreCase(cardType.oidActiveValue);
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
		// Delegates with a null node, so the local card type comes from this agent.
		return getCardLocalLinkNum(rackId,slotId,null);
	}

    public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
        // Always asks about the local site (siteId 0, link -1). The answer therefore describes the
        // card in the local slot, even when the scan is labelling a remote site of that slot.
        CardType cardType = this.getCard(rackId, 0, slotId, -1, agentNode);
        switch (cardType) {
            case CARD_100IS_2:
                return 2;
            case CARD_100AS:
                return 2;
            case CARD_1000EAS:
            case CARD_1000EAS_2F:
            case CARD_1000EA_2F:
            case CARD_1000EASX:
            case CARD_1000EASX_2F:
                return 2;
            case CARD_MSW202:
            case CARD_MX210:
                return 2;
            default:
                // Every other type, including Empty and Unsupported, reports one link. A value of
                // 2 makes the scan label remote alarms by link (Remote A, Remote B, and so on)
                // instead of plain Remote.
                return 1;
        }
    }


    /**
     * ch02, ch04 and ch20 keep one hardware version per rack (snmpHWVer.<rack>). ch04A and ch08
     * read a single ".0" entry whatever rack is asked. Any other chassis type returns null at
     * once.
     */
    public String getCardVersionNmcHW(int rack) {
        String result = null;
        String key = null;
        if (this.isCh02() || this.isCh04() || this.isCh20()) {
            key = "snmpHWVer." + rack;
        } else if (this.isCh04A()) {
            // For ch04A and ch08 the rack argument is ignored, so rack 3 and rack 0 give the same
            // answer.
            key = "snmpHWVerCH04A.0";
        } else if (this.isCh08()) {
            key = "snmpHWVerCH08.0";
        } else {
            return null;
        }
        result = this.getMibPropertyValue(key);
        if (result.equals("")) {
            result = null;
        } else {
            result = result.trim();
        }
        return result;
    }


    /**
     * Uses the same chassis selection as getCardVersionNmcHW over the snmpFWVer family. An empty
     * value becomes null, and any other value is trimmed.
     */
    public String getCardVersionNmcFW(int rack) {
        String result = null;
        String key = null;
        if (this.isCh02() || this.isCh04() || this.isCh20()) {
            key = "snmpFWVer." + rack;
        } else if (this.isCh04A()) {
            key = "snmpFWVerCH04A.0";
        } else if (this.isCh08()) {
            key = "snmpFWVerCH08.0";
        } else {
            return null;
        }
        result = this.getMibPropertyValue(key);
        if (result.equals("")) {
            result = null;
        } else {
            result = result.trim();
        }
        return result;
    }

    /**
     * Scans up to 10 racks, 2 sites and 20 slots and appends events to vtAlarmEvents. Each
     * position is resolved to a card and labelled with a location text. It is then tested for
     * activity and for an enabled alarm model, and finally passed to the routine for its family,
     * chosen by CardType position.
     */
    @Override
    protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // Racks 0-9 are probed. A rack whose hardware-version property is absent or empty is
        // skipped entirely, using the same presence test as hasChassis.
        for (int i = 0; i < 10; i++) {
            // The slot count and version property family depend only on the chassis type but are
            // recomputed for each rack. Both are handed to cardNMC_alarm to choose the power and
            // fan property names.
            int chassisSlotNum = getChassisSlotNum();
            // The family is chosen by chassis: ch08 gives snmpHWVerCH08, ch04A gives
            // snmpHWVerCH04A, and anything else gives snmpHWVer. For example, rack 2 on a ch20
            // chassis reads snmpHWVer.2.
            String snmpHWVer = isCh08() ? "snmpHWVerCH08" : (isCh04A() ? "snmpHWVerCH04A" : "snmpHWVer");
            String hwver = getMibPropertyValue(snmpHWVer + "." + i);
            if (hwver == null || hwver.equals(""))
                continue;

            // k is the site, 0 local and 1 remote. It becomes getCard's siteId and is passed on as
            // the site argument to the routines that split local from remote conditions.
            for (int k = 0; k < 2; k++) {
                for (int j = 0; j < 20; j++) {
                    // The local site is asked once per slot (m = 0). The remote site is asked with
                    // link ids 0 to 3, which getCard maps to Remote A, Remote B or Empty.
                    int siteMax = (k == 0) ? 1 : 4;
                    for (int m = 0; m < siteMax; m++) {
                        // Slots are 1-based: j runs 0-19 and j + 1 is the slot number. Slot 1 on
                        // the local site therefore always yields CARD_NMC.
                        CardType cardType = getCard(i, k, j + 1, m);
                        if (cardType == CardType.Empty)
                            continue;

                        // For rack 0, slot 5, local, this builds [<rack id>:0][<slot id>:5][<local
                        // id>], where each id is the id of a Language entry.
                        String location = "["+ Language.AlarmLocationRack.id + ":" + i + "][" + Language.AlarmLocationSlot.id + ":" + (j + 1) + "]";
                        if (k == 0)
                            location += "[" + Language.AlarmLocationLocal.id + "]";
                        else if (k == 1) {
                            // Single-link cards get one Remote tag whatever m is. Two-link cards,
                            // per getCardLocalLinkNum, get a Remote A to D tag chosen by m.
                            if (getCardLocalLinkNum(i, j + 1) == 1)
                                location += "[" + Language.AlarmLocationRemote.id + "]";
                            else
                                switch (m) {
                                    case 0:
                                        location += "[" + Language.AlarmLocationRemoteA.id + "]";
                                        break;
                                    case 1:
                                        location += "[" + Language.AlarmLocationRemoteB.id + "]";
                                        break;
                                    case 2:
                                        location += "[" + Language.AlarmLocationRemoteC.id + "]";
                                        break;
                                    case 3:
                                        location += "[" + Language.AlarmLocationRemoteD.id + "]";
                                        break;
                                }
                        }

                        // Unsupported cards stop here without any event, not even the inactive
                        // warning, because the activity test comes after this line.
                        if (cardType == CardType.Unsupported)
                            continue;

                        //板卡不在位时告警
                        if (!getCardActive(i, k, j + 1, m)) {
                            // An inactive card produces this single warning and nothing else for
                            // that position; the family routine is not called.
                            addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
                            continue;
                        }

                        // Prefix and suffix are resolved again from the same position. For
                        // example, CARD_100I on remote B, rack 0, slot 5 gives prefix f100I and
                        // suffix RemoteB.0.5.
                        String cardOidPrefix = getCardOidPrefix(i, k, j + 1, m);
                        String cardOidSuffix = getCardOidSuffix(i, k, j + 1, m);
                        int slot = j + 1;
                        // side folds site and link into one number for getAlarm and setInterface:
                        // local is 0, remote link 0 is 1 and remote link 1 is 2. checkInterfaces
                        // reverses this mapping.
                        int side = (k == 0) ? 0 : k + m;

                        // checkAlarmModel from the base class can suppress every card-specific
                        // alarm for this rack, slot, side and model id, once the card has passed
                        // the activity test.
                        if (!checkAlarmModel(i, slot, side, cardType.modelId))
                            continue;

                        //case 值为 CardType 声明顺序（从1开始）
                        switch (cardType.ordinal() + 1) {
                            // Position 5 is CARD_NMC, reached only on slot 1 of the local site.
                            // Its routine receives the version property family so that it can tell
                            // a ch04A chassis from a plain ch04.
                            case 5:
                                cardNMC_alarm(snmpHWVer, chassisSlotNum, i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 7 is CARD_EOE1 and 8 is CARD_EOE1G. Like every four-part
                            // family here, their routines take fixed severities instead of the
                            // per-alarm enable flags and severities that getAlarm supplies.
                            case 7:
                                cardEoe1_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardEoe1_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardEoe1_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardEoe1_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 8:
                                cardEoe1G_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardEoe1G_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardEoe1G_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardEoe1G_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 9-16 are the IMUX 4, 5, 8 and 16 T and S variants. They
                            // share one routine, which reads the E1 channel count and the T or S
                            // handling from the constant.
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                                card4_5_8_16E1ET100_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 17 is CARD_FTEC, whose routine checks one E1 and one T1
                            // port, each with its own getAlarm entry.
                            case 17:
                                cardFTEC_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 18 is CARD_E1T1 and 19 is CARD_DATA. Both use the
                            // single-property overload of addAlarmEvent for most checks.
                            case 18:
                                cardE1T1_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardE1T1_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardE1T1_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardE1T1_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 19:
                                cardDATA_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardDATA_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardDATA_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardDATA_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 20 is CARD_ET100. Its warning routine is empty, so only the
                            // other three severities can add events.
                            case 20:
                                cardET100_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardET100_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardET100_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardET100_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 21 is CARD_DS3E3. Its major, warning and testing routines
                            // take k to decide which conditions apply to the local and remote
                            // sites.
                            case 21:
                                cardDS3E3_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardDS3E3_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardDS3E3_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardDS3E3_alarmTesting(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 22 is CARD_SERIAL. Its warning and testing routines add
                            // nothing.
                            case 22:
                                cardSERIAL_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardSERIAL_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardSERIAL_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardSERIAL_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 23 is CARD_FXOFXS and 24 is CARD_FXOFXS4. Their routines
                            // differ mainly in the activity property that gates the fiber link
                            // alarm.
                            case 23:
                                cardFXOFXS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 24:
                                cardFXOFXS4_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Positions 25 and 26 are CARD_100I and CARD_FMC_100I, sharing one
                            // routine and one OID prefix.
                            case 25:
                            case 26:
                                card100I_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 27 is CARD_100IS_2. It reads indexed per-fiber properties
                            // on the local site and unindexed ones on the remote site, so every
                            // routine receives k.
                            case 27:
                                card100IS2_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100IS2_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card100IS2_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100IS2_alarmTesting(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 28 and 29 are CARD_10GE_TX and CARD_10GE_TS. Both use
                            // single unindexed properties under the f10GE prefix.
                            case 28:
                            case 29:
                                card10GE_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card10GE_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card10GE_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card10GE_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 30 and 31 are CARD_1000TS and CARD_1000T. Their shared
                            // routine stops after the link checks for 1000T.
                            case 30:
                            case 31:
                                card1000TS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 32 is CARD_FOM01 and 33 is CARD_FOM04. Position 34,
                            // CARD_FMUX04E, has no case, so it produces no card-specific events.
                            case 32:
                                cardFOM01_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFOM01_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFOM01_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFOM01_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            case 33:
                                cardFOM04_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFOM04_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFOM04_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFOM04_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 35 and 36 are CARD_GFOM04 and CARD_GFOM08. They share one
                            // routine and differ only in E1 channel count.
                            case 35:
                            case 36:
                                cardGFOM04_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 51 is CARD_Protection. The MD and CWDM cards at 37-50 and
                            // CARD_155MS at 52 have no case, so they add nothing once past the
                            // activity check.
                            case 51:
                                cardProtection_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardProtection_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardProtection_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardProtection_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 53 and 54 are the 2R-4G two- and three-fiber cards. Their
                            // routine switches link handling by constant.
                            case 53:
                            case 54:
                                card2R4G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Positions 55 and 56 are the 3R-27G two- and three-fiber cards,
                            // handled like the 2R-4G pair but with different protection values.
                            case 55:
                            case 56:
                                card3R27G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 57 is CARD_3R10G_SS, whose fiber loopback alarm needs both
                            // the card-wide and the per-fiber loopback setting.
                            case 57:
                                card3R10G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 58:
                                card1000DS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Positions 59-61 are CARD_10G_SX, CARD_10G_XX and CARD_10G_SXX. Only
                            // SXX takes the protection-mode link branches in card10G_alarm.
                            case 59:
                            case 60:
                            case 61:
                                card10G_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 62 is CARD_16G_3R. Its routine narrows the port count to 3
                            // when the card reports protection work mode.
                            case 62:
                                card16G_3R_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Position 63 is CARD_FSW103. It has three UTP ports and empty minor
                            // and testing routines.
                            case 63:
                                cardFSW_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                cardFSW_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                cardFSW_alarmWarning(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                cardFSW_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 64-68 are 1000EDS, 1000ES_2F, 1000ES_1, 1000E_2F and
                            // 1000E_1. The major routine also receives rack, slot and side because
                            // it reports interface state for model 1051.
                            case 64:
                            case 65:
                            case 66:
                            case 67:
                            case 68:
                                card1000EDS_alarmMajor(i, slot, side, vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card1000EDS_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card1000EDS_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card1000EDS_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 69 is CARD_1002ES, whose UTP property indices continue
                            // after the fiber indices.
                            case 69:
                                card1002ES_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card1002ES_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card1002ES_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card1002ES_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Position 70 is CARD_100I_2E. Its major and warning routines split
                            // UTP link-down reporting by whether all ports are down.
                            case 70:
                                card100I2E_alarmMajor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100I2E_alarmMinor(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card100I2E_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100I2E_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 71 and 72 are CARD_100A and CARD_100AS. Fiber link-down is
                            // a major alarm locally and a warning on the remote site.
                            case 71:
                            case 72:
                                card100A_alarmMajor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                card100A_alarmMinor(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                                card100A_alarmWarning(vtAlarmEvents, k, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                card100A_alarmTesting(vtAlarmEvents, cardType, cardOidPrefix, cardOidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                                break;
                            // Positions 73-80 are 100M, 100MS, 1000M, 1000MS and the four IMC
                            // models. Each has one fiber and one UTP port.
                            case 73:
                            case 74:
                            case 75:
                            case 76:
                            case 77:
                            case 78:
                            case 79:
                            case 80:
                                card100M_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Positions 81-85 are the 1000EAS family, whose property naming
                            // depends on the build.
                            case 81:
                            case 82:
                            case 83:
                            case 84:
                            case 85:
                                // Version 6 builds use the routine that reads Fiber<i> names and
                                // link-down values. Every other build reads Fx<i> names and down.
                                switch (MakeVersion.VERSION) {
                                    case 6:
                                        cardCHT1000EAS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                        break;
                                    default:
                                        card1000EAS_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                }
                                break;
                            // Positions 86-89 are 1000EASX, 1000EASX_1, 100AS_1 and 1000EASX_2F,
                            // each with its own routine.
                            case 86:
                                card1000EASX_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 87:
                                card1000EASX_1_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 88:
                                card100AS_1_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            case 89:
                                card1000EASX_2F_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            // Positions 90 and 91, CARD_MSW202 and CARD_MX210, share
                            // cardEDD_alarm.
                            case 90:
                            case 91:
                                cardEDD_alarm(i, slot, side, cardType, cardOidPrefix, cardOidSuffix, location, vtAlarmEvents);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

	/** 接口列表发生改变，或者插入新接口时，处理之 */
	@Override
	protected boolean checkInterfaces() {
		// The base class sets the initial change flag. Only while connected does this override
		// remove each interface whose slot now resolves to Empty, or to a card whose model id
		// differs from the model stored with the interface.
		boolean isChanged = super.checkInterfaces();
		if (isConnected()) { // 查询到子卡后，看看是否改变了子槽
			Vector<DeviceInterface> vtInterfaces = getInterfaces();
			int rack;
			int slot;
			int side;
			int model;
			CardType cardType;
			DeviceInterface inf;
			for (Iterator<DeviceInterface> iter = vtInterfaces.iterator(); iter.hasNext();) {
				inf = iter.next();
				rack = inf.getRack();
				slot = inf.getSlot();
				side = inf.getSide();
				model = inf.getModel();
				// Side 0 is the local site and side n is remote link n-1, as the alarm scan
				// stores it.
				cardType = getCard(rack, (side == 0) ? 0 : 1, slot, (side == 0) ? 0 : (side - 1));
				// For example, an interface with side 2 at rack 0, slot 6 is checked with
				// getCard(0, 1, 6, 1), which is Remote B. If that slot now reports another model,
				// the interface is removed and true is returned.
				if (cardType != CardType.Empty && cardType.getModelId() == model) {
					continue;
				} else {
					// Removal is by interface id. Any single removal is enough to report a change,
					// even if the base class reported none.
					removeInterface(inf.getId());
					isChanged = true;
				}
			}
		}
		return isChanged;
	}

	/**
	 * 获取设备在线卡信息
	 * 
	 * @return 卡信息
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		// Inventory is assembled by ServerInventoryInfo from this agent, so what the inventory
		// shows as online depends on that helper.
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}

	/**
	 * NMC卡 -- 机箱电源、风扇及告警输入
	 * 
	 * @param propName 属性名
	 * @param chassisSlotNum 机箱槽位数
	 * @param rack 机架
	 * @param slot 子槽
	 * @param side 衬卡
	 * @param cardType 卡类型
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param vtAlarmEvents 告警列表
	 */
	private void cardNMC_alarm(String propName, int chassisSlotNum, int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// A chassis tag is inserted before the suffix. An 8-slot chassis gives "CH08.0" (rack 0),
		// a ch04A gives "CH04A.0", and any other chassis gives only ".0". propName must not be
		// null because contains is called on it.
		String oidSuffixChassis = null;
		if (chassisSlotNum == 8)
			oidSuffixChassis = "CH08" + oidSuffix;
		else {
			// Both ch04 and ch04A give a slot count of 4. Only the version property name, which
			// contains "CH04A" for ch04A, separates them here.
			if (propName.contains("CH04A"))
				oidSuffixChassis = "CH04A" + oidSuffix;
			else
				oidSuffixChassis = oidSuffix;
		}
		NMSDeviceAlarmImpl alarm;

		String tmpPropName;
		// Power supplies: two entries are checked on ch04A, ch08 and ch20 chassis. A plain ch04 or
		// ch02 chassis gets no power alarms. Entry i tests power<i>Status<tag> against fail, for
		// example power2StatusCH08.0.
		switch (chassisSlotNum) {
		case 4: {
			// Within case 4 only a ch04A chassis is checked. A ch04 chassis falls out of the block
			// and the break below ends the switch.
			if (propName.contains("CH04A")) {
				// 2路 电源
				for (int i = 1; i <= 2; i++) {
					alarm = getAlarm(rack, slot, side, 1, i);
					if (alarm.isEnable) {
						tmpPropName = "power" + i + "Status" + oidSuffixChassis;
						addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
								Language.AlarmMsg121, i);
					}
				}

			}
		}
			break;
		// Cases 8 and 20 share the same two-supply loop. The tag still differs, for example
		// power1StatusCH08.0 against power1Status.0.
		case 8:
		case 20:
			// 2路 电源
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 1, i);
				if (alarm.isEnable) {
					tmpPropName = "power" + i + "Status" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg121, i);
				}
			}

			break;
		}

		// Fans: a ch08 chassis has two modules with halves a and b, so one getAlarm entry per
		// module can raise two events. ch20 checks fan1Status and fan2Status. Other chassis have
		// no fan checks.
		switch (chassisSlotNum) {
		case 8:
			// 2路 风扇模块
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 8, i);
				if (alarm.isEnable) {
					// The a and b halves share the module's enable flag and severity, and the
					// message argument is "1a", "1b", "2a" or "2b".
					tmpPropName = "fan" + i + "aStatus" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i + "a");
					tmpPropName = "fan" + i + "bStatus" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i + "b");
				}
			}
			break;
		case 20:
			for (int i = 1; i <= 2; i++) {
				alarm = getAlarm(rack, slot, side, 8, i);
				if (alarm.isEnable) {
					tmpPropName = "fan" + i + "Status" + oidSuffixChassis;
					addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "fail" } }, alarm.getServerityObject(), location,
							Language.AlarmMsg130, i);
				}
			}
			break;
		}
		// 机箱告警
		for (int i = 1; i <= 2; i++) {
			// Both alarm inputs are checked on every chassis type, and the match value is active
			// rather than fail. For example, a ch04A chassis reads alarm1StatusCH04A.0.
			alarm = getAlarm(rack, slot, side, 9, i);
			if (alarm.isEnable) {
				tmpPropName = "alarm" + i + "Status" + oidSuffixChassis;
				addAlarmEvent(vtAlarmEvents, new String[][] { { tmpPropName, "active" } }, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
			}
		}
	}

	/**
	 * EOE1卡 -- 严重告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 信号丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Signal" + oidSuffix, "signal-loss" } }, severityObj, location, Language.AlarmMsg18);
		// 同步丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Sync" + oidSuffix, "sync-loss" } }, severityObj, location, Language.AlarmMsg19);
		// 连接故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Utp1Link" + oidSuffix, "down" } }, severityObj, location, Language.AlarmMsg30);
	}

	/**
	 * EOE1卡 -- 一般告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 告警状态
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "AlarmSTS" + oidSuffix, "have" } }, severityObj, location, Language.AlarmMsg16);
	}

	/**
	 * EOE1卡 -- 警告
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
	}

	/**
	 * EOE1卡 -- 测试
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// Any Lbsetting other than off raises AlarmMsg41 on its own. The three-pair call below
		// requests AlarmMsg41 again for Lbsetting off, Bert disable and TestSTS in-test, so the
		// same message can come from either condition set.
		boolean isLoopback = isMibNotInCondition(oidPrefix + "Lbsetting" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg41);
		}

		// 端口测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Lbsetting" + oidSuffix, "off" }, { oidPrefix + "Bert" + oidSuffix, "disable" },
				{ oidPrefix + "TestSTS" + oidSuffix, "in-test" } }, severityObj, location, Language.AlarmMsg41);
		// 误码测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" } }, severityObj, location, Language.AlarmMsg42);
		// The bit-error request adds BertErr have to the Bert enable pair of the preceding call. A
		// running BERT with errors can therefore request both AlarmMsg42 and AlarmMsg43.
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "Bert" + oidSuffix, "enable" }, { oidPrefix + "BertErr" + oidSuffix, "have" } },
				severityObj, location, Language.AlarmMsg43);
	}

	/**
	 * EOE1G接口卡 -- 严重告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 信号丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "LOS" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg18);
		// 帧丢失
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "LOF" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg19);
		// 连接故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "UtpActive" + oidSuffix, "enable" }, { oidPrefix + "UtpLink" + oidSuffix, "down" } },
				severityObj, location, Language.AlarmMsg54);
	}

	/**
	 * EOE1G接口卡 -- 一般告警
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// 告警指示信号
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "AIS" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg94);
		// 远端告警指示
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "RAI" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg95);
		// 错码故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "BPV" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg96);
		// CRC故障
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "CRC" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg97);
	}

	/**
	 * EOE1G接口卡 -- 警告
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// UTP端口未启用
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "UtpActive" + oidSuffix, "disable" } }, severityObj, location, Language.AlarmMsg51);
	}

	/**
	 * EOE1G接口卡 -- 测试
	 * 
	 * @param vtAlarmEvents 告警列表
	 * @param oidPrefix OID匹配前缀
	 * @param oidSuffix OID匹配尾部
	 * @param location 定位
	 * @param severityObj 严重等级
	 */
	private void cardEoe1G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location,
			Language.LangObject severityObj) {
		// E1LoopBack set to anything but off raises AlarmMsg41 directly. The port-test request
		// below covers loopback off, BERT disabled and LoopStatus yes.
		boolean isLoopback = isMibNotInCondition(oidPrefix + "E1LoopBack" + oidSuffix, "off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg41);
		}

		// 端口测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "E1LoopBack" + oidSuffix, "off" }, { oidPrefix + "BertFUN" + oidSuffix, "disable" },
				{ oidPrefix + "LoopStatus" + oidSuffix, "yes" } }, severityObj, location, Language.AlarmMsg41);
		// 误码测试
		addAlarmEvent(vtAlarmEvents, new String[][] { { oidPrefix + "BertFUN" + oidSuffix, "enable" } }, severityObj, location, Language.AlarmMsg42);

		// The bit-error test runs only while BertFUN is not disable. A non-zero LSBToES raises
		// AlarmMsg43, and only when ES reads 0 is LSBToSES consulted. At most one event results;
		// for example, ES 0 and SES 3 still raise it.
		boolean isBertErr = isMibNotInCondition(oidPrefix + "BertFUN" + oidSuffix, "disable");
		if (isBertErr) {
			isBertErr = isMibNotInCondition(oidPrefix + "LSBToES" + oidSuffix, "0");
			if (isBertErr) {
				addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg43);
			} else {
				isBertErr = isMibNotInCondition(oidPrefix + "LSBToSES" + oidSuffix, "0");
				if (isBertErr) {
					addAlarmEvent(vtAlarmEvents, severityObj, location, Language.AlarmMsg43);
				}
			}
		}
	}

    /**
     * Covers the IMUX cards in order: remote power, then UTP or fiber checks by variant, then
     * per-channel loopback, BERT, signal, sync, AIS, RAI, LOMF and defect checks over channels 1
     * to n. n is 4, 5, 8 or 16 from getInterfaceNumE1. Port states are reported as kind 1 (UTP),
     * kind 2 (fiber) and kind 3 (E1 channel).
     */
    private void card4_5_8_16E1ET100_alarm(int shelfId, int slotId,
            int cardId, CardType cardType, String cardPrefix,
            String cardSuffix, String alarmSrc,
            Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        int channelNum = cardType.getInterfaceNumE1();

        // 远供电检测
        NMSDeviceAlarmImpl alarmRemotePwr = getAlarm(shelfId, slotId, cardId,
                10, 1);
        // Remote power uses one entry at index 1 for the whole card and matches RemotePower off.
        if (alarmRemotePwr.isEnable) {
            String[][] condition = { { cardPrefix + "RemotePower" + cardSuffix,
                    "off" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmRemotePwr
                    .getServerityObject(), alarmSrc, Language.AlarmMsg136);
        }

        // 按板卡类型检测UTP口或光口
        switch (cardType) {
        // T variants: a UTP link-down alarm needs UtpMode not in the disable condition. The
        // interface state is nevertheless set from link status alone.
        case CARD_IMUX4T:
        case CARD_IMUX5T:
        case CARD_IMUX8T:
        case CARD_IMUX16T:
            // UTP检测
            boolean isUtpEnabled = isMibNotInCondition(cardPrefix
                    + "UtpMode" + cardSuffix, "disable");
            boolean isUtpLinkDown = isMibInCondition(cardPrefix + "UtpLink"
                    + cardSuffix, "down");
            if (isUtpEnabled && isUtpLinkDown) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        2, 1);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg138);
                }
            }
            // The UTP port is reported as kind 1, index 1, down whenever UtpLink reads down, even
            // if UTP is disabled.
            setInterface(shelfId, slotId, cardId, cardType.getModelId(),
                    1, 1, isUtpLinkDown);
            break;
            
        // S variants: FxActive must read active before a fiber link-down alarm is raised. The
        // fiber interface state again follows FxLink only.
        case CARD_IMUX4S:
        case CARD_IMUX5S:
        case CARD_IMUX8S:
        case CARD_IMUX16S:
            // Fiber检测
            boolean isFiberEnabled = isMibInCondition(cardPrefix
                            + "FxActive" + cardSuffix, "active");
            boolean isFiberLinkDown = isMibInCondition(cardPrefix
                    + "FxLink" + cardSuffix, "down");
            if (isFiberEnabled && isFiberLinkDown) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        3, 1);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg137);
                }
            }
            // The single fiber is reported as kind 2, index 1, so S cards register a fiber port
            // where T cards register a UTP port.
            setInterface(shelfId, slotId, cardId, cardType.getModelId(),
                    2, 1, isFiberLinkDown);

            // 光信号检测
            NMSDeviceAlarmImpl alarmFiberSig = getAlarm(shelfId, slotId, cardId,
                    26, 1);
            // The signal check requests its event under the pair FxActive active and FxSignal
            // unplugged, so an inactive fiber raises no unplugged alarm.
            if (alarmFiberSig.isEnable) {
                String[][] conditionSensor = {
                        { cardPrefix + "FxActive" + cardSuffix, "active" },
                        { cardPrefix + "FxSignal" + cardSuffix, "unplugged" } };
                addAlarmEvent(vtAlarmEvents, conditionSensor, alarmFiberSig
                        .getServerityObject(), alarmSrc, Language.AlarmMsg32);
            }

            // Fiber接受功率小于敏感度
            String fiberRxPower = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(cardPrefix + "DDRxPower" + cardSuffix));
            // The power reading is judged by the getAlarm entry itself, which decides both whether
            // the check is enabled and whether the value counts as low.
            NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(shelfId, slotId,
                    cardId, 12, 1);
            if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
                        .getServerityObject(), alarmSrc, Language.AlarmMsg142);
            }

            // Fiber接受功率小于误码敏感度
            String fiberRxSens = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(cardPrefix + "DDRxSens" + cardSuffix));
            // fiberRxPower read above is reused here with DDRxSens. The error check therefore sees
            // the power and sensitivity values taken from the same pass.
            NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(shelfId,
                    slotId, cardId, 13, 1);
            if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
                    fiberRxSens)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
                        .getServerityObject(), alarmSrc, Language.AlarmMsg143);
            }

            // Fiber温度告警
            String fiberTemp = RrdOperator.removeOidValueUnit(
                    getMibPropertyValue(cardPrefix + "DDTemp" + cardSuffix));
            NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(shelfId, slotId, cardId,
                    14, 1);
            // The temperature entry both gates and evaluates. Per its name, it fires when enabled
            // and the reading is at or above its configured threshold.
            if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
                addAlarmEvent(vtAlarmEvents, alarmFiberTemp
                        .getServerityObject(), alarmSrc, Language.AlarmMsg144);
            }
            break;
        default:
            break;
        }

        // 环路测试(包括此板卡参与的全部环路)
        for (int i = 1; i <= channelNum; i++) {
            // Each channel i has its own entry (34, i). Loopback counts when E1Ch<i>LoopBack reads
            // rlb or LoopCh<i> reads yes; channel 3, for example, reads
            // fa4e1et100E1Ch3LoopBack<suffix>.
            NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                    34, i);
            if (alarm.isEnable) {
                boolean isE1Loopback = isMibInCondition(cardPrefix + "E1Ch"
                        + i + "LoopBack" + cardSuffix, "rlb");
                boolean isE1InLoop = isMibInCondition(cardPrefix + "LoopCh"
                        + i + cardSuffix, "yes");
                if (isE1Loopback || isE1InLoop) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg20, i);
                }
            }
        }

        // BERT测试
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alarmBERTTest = getAlarm(shelfId, slotId,
                    cardId, 35, i);
            if (alarmBERTTest.isEnable) {
                // BERT runs on one channel at a time. BertFunction must read enable and
                // BertE1Channel must name this channel as e1Channel<i>, so at most one channel
                // reports it.
                boolean isBert = isMibInCondition(cardPrefix + "BertFunction"
                        + cardSuffix, "enable")
                        && isMibInCondition(cardPrefix + "BertE1Channel"
                                + cardSuffix, "e1Channel" + i);
                if (isBert) {
                    addAlarmEvent(vtAlarmEvents, alarmBERTTest
                            .getServerityObject(), alarmSrc, Language.AlarmMsg150, i);

                    // BERT测试误码
                    NMSDeviceAlarmImpl alarmBERTError = getAlarm(shelfId,
                            slotId, cardId, 36, i);
                    // The ES and SES error counters are card-wide. They are consulted only for the
                    // channel that is currently under BERT and only when its error entry is
                    // enabled.
                    if (alarmBERTError.isEnable) {
                        boolean isBertES = isMibNotInCondition(cardPrefix
                                + "ErrSec" + cardSuffix, "0");
                        boolean isBertSES = isMibNotInCondition(cardPrefix
                                + "ServErrSec" + cardSuffix, "0");
                        if (isBertES || isBertSES) {
                            addAlarmEvent(vtAlarmEvents, alarmBERTError
                                    .getServerityObject(), alarmSrc, Language.AlarmMsg151, i);
                        }
                    }
                }
            }
        }

        // E1信号丢失
        for (int i = 1; i <= channelNum; i++) {
            boolean isEnabled = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Active" + cardSuffix, "active");
            boolean isLoss = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Singal" + cardSuffix, "singalLoss");
            // Signal and sync losses raise alarms only for channels whose Active reads active. The
            // per-channel entry is fetched only after both conditions hold.
            if (isEnabled && isLoss) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        32, i);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg25, i);
                }
            }
        }

        // 同步信号丢失
        for (int i = 1; i <= channelNum; i++) {
            boolean isEnabled = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Active" + cardSuffix, "active");
            boolean isLoss = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Sync" + cardSuffix, "syncLoss");
            if (isEnabled && isLoss) {
                NMSDeviceAlarmImpl alarm = getAlarm(shelfId, slotId, cardId,
                        33, i);
                if (alarm.isEnable) {
                    addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
                            alarmSrc, Language.AlarmMsg26, i);
                }
            }
        }
        
        // E1接口UP/DOWN状态
        for (int i = 1; i <= channelNum; i++) {
            // The channel's port state (kind 3, index i) goes down on either signal or sync loss,
            // regardless of the channel's Active setting, unlike the alarms above.
            boolean isSignalLoss = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Singal" + cardSuffix, "singalLoss");
            boolean isSyncLoss = isMibInCondition(cardPrefix + "E1Ch" + i
                    + "Sync" + cardSuffix, "syncLoss");
            boolean isLoss = isSignalLoss || isSyncLoss;
            setInterface(shelfId, slotId, cardId, cardType.getModelId(),
                    3, i, isLoss);
        }

        // 接收端AIS告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    28, i);
            if (alm.isEnable) {
                // AIS, RAI, LOMF and channel defect each pass two pairs, the channel's Active
                // active plus its own status yes. Each uses its own entry 28-31 at index i.
                String[][] conditionAIS = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "RecvAIS" + cardSuffix,
                                "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionAIS, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg27, i);
            }
        }

        // RAI告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    29, i);
            if (alm.isEnable) {
                String[][] conditionRAI = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "RAI" + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionRAI, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg28, i);
            }
        }

        // 多帧失步告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    30, i);
            if (alm.isEnable) {
                String[][] conditionLOMF = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1Ch" + i + "LOMF" + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionLOMF, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg29, i);
            }
        }

        // 通道缺陷告警
        for (int i = 1; i <= channelNum; i++) {
            NMSDeviceAlarmImpl alm = getAlarm(shelfId, slotId, cardId,
                    31, i);
            if (alm.isEnable) {
                String[][] conditionChDefect = {
                        { cardPrefix + "E1Ch" + i + "Active" + cardSuffix,
                                "active" },
                        { cardPrefix + "E1ChDefectCh" + i + cardSuffix, "yes" } };
                addAlarmEvent(vtAlarmEvents, conditionChDefect, alm
                        .getServerityObject(), alarmSrc, Language.AlarmMsg40, i);
            }
        }
    }

    /**
     * FTEC板卡E1/T1告警
     */
    private void cardFTEC_alarm(int shelfId, int slotId, int cardId,
                                CardType cardType, String cardPrefix, String cardSuffix, String alarmSrc,
                                Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // E1 Signal Loss
        NMSDeviceAlarmImpl almE1Sig = getAlarm(shelfId, slotId, cardId,
                32, 1);
        // FTEC has one E1 and one T1 port, so every entry uses index 1. The status values are loss
        // or have depending on the property.
        if (almE1Sig.isEnable) {
            String condition[][] = { { cardPrefix + "E1SignalSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Sig
                .getServerityObject(), alarmSrc, Language.AlarmMsg152);
        }

        // E1 External Sync Loss
        NMSDeviceAlarmImpl almE1Sync = getAlarm(shelfId, slotId, cardId,
                                                33, 1);
        if (almE1Sync.isEnable) {
            String condition[][] = { { cardPrefix + "E1SyncSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Sync
                .getServerityObject(), alarmSrc, Language.AlarmMsg153);
        }

        // E1 Alarm
        NMSDeviceAlarmImpl almE1Alarm = getAlarm(shelfId, slotId, cardId,
                                                 27, 1);
        if (almE1Alarm.isEnable) {
            String condition[][] = { { cardPrefix + "E1AlarmSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1Alarm
                .getServerityObject(), alarmSrc, Language.AlarmMsg154);
        }

        // E1 AIS
        NMSDeviceAlarmImpl almE1AIS = getAlarm(shelfId, slotId, cardId,
                                               28, 1);
        if (almE1AIS.isEnable) {
            String condition[][] = { { cardPrefix + "E1AisSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almE1AIS
                .getServerityObject(), alarmSrc, Language.AlarmMsg155);
        }

        // E1 Loop Back
        NMSDeviceAlarmImpl almE1Loop = getAlarm(shelfId, slotId, cardId,
                                                34, 1);
        if (almE1Loop.isEnable) {
            // E1 and T1 loopback count when their setting is anything but off. Front-panel
            // loopback below instead needs exactly enable.
            boolean isE1Loopback = isMibNotInCondition(cardPrefix + "E1Loopback"
                    + cardSuffix, "off");
            if (isE1Loopback) {
                addAlarmEvent(vtAlarmEvents, almE1Loop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg156);
            }
        }

        // T1 Signal Loss
        NMSDeviceAlarmImpl almT1Sig = getAlarm(shelfId, slotId, cardId,
                                               37, 1);
        if (almT1Sig.isEnable) {
            String condition[][] = { { cardPrefix + "T1SignalSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Sig
                .getServerityObject(), alarmSrc, Language.AlarmMsg157);
        }

        // T1 External Sync Loss
        NMSDeviceAlarmImpl almT1Sync = getAlarm(shelfId, slotId, cardId,
                                                38, 1);
        if (almT1Sync.isEnable) {
            String condition[][] = { { cardPrefix + "T1SyncSTS" + cardSuffix , "loss"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Sync
                .getServerityObject(), alarmSrc, Language.AlarmMsg158);
        }

        // T1 Alarm
        NMSDeviceAlarmImpl almT1Alarm = getAlarm(shelfId, slotId, cardId,
                                                 39, 1);
        if (almT1Alarm.isEnable) {
            String condition[][] = { { cardPrefix + "T1AlarmSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1Alarm
                .getServerityObject(), alarmSrc, Language.AlarmMsg159);
        }

        // T1 AIS
        NMSDeviceAlarmImpl almT1AIS = getAlarm(shelfId, slotId, cardId,
                                               40, 1);
        if (almT1AIS.isEnable) {
            String condition[][] = { { cardPrefix + "T1AisSTS" + cardSuffix , "have"} };
            addAlarmEvent(vtAlarmEvents, condition, almT1AIS
                .getServerityObject(), alarmSrc, Language.AlarmMsg160);
        }

        // T1 Loop Back
        NMSDeviceAlarmImpl almT1Loop = getAlarm(shelfId, slotId, cardId,
                                                41, 1);
        if (almT1Loop.isEnable) {
            boolean isT1Loopback = isMibNotInCondition(cardPrefix + "T1Loopback"
                    + cardSuffix, "off");
            if (isT1Loopback) {
                addAlarmEvent(vtAlarmEvents, almT1Loop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg161);
            }
        }


        // Frontpanel Loopback
        NMSDeviceAlarmImpl almFrontLoop = getAlarm(shelfId, slotId, cardId,
                                                   42, 1);
        if (almFrontLoop.isEnable) {
            // Front-panel loopback has its own entry (42, 1) and message, separate from the E1 and
            // T1 loopbacks.
            boolean isFrontLoopback = isMibInCondition(cardPrefix + "FrontpanelLoopback"
                    + cardSuffix, "enable");
            if (isFrontLoopback) {
                addAlarmEvent(vtAlarmEvents, almFrontLoop
                    .getServerityObject(), alarmSrc, Language.AlarmMsg162);
            }
        }
    }

    /**
     * 100I告警检测
     */
    private void card100I_alarm(int shelfId, int slotId, int cardId,
            CardType cardType, String cardPrefix, String cardSuffix,
            String alarmSrc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // 远供电检测
        NMSDeviceAlarmImpl alarmPwrOff = getAlarm(shelfId, slotId, cardId,
                10, 1);
        // 100I remote power reads FxRemoPWRAb abnormal, not the RemotePower off pair used by the
        // IMUX cards.
        if (alarmPwrOff.isEnable) {
            String[][] condition = { { cardPrefix + "FxRemoPWRAb" + cardSuffix,
                    "abnormal" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmPwrOff
                    .getServerityObject(), alarmSrc, Language.AlarmMsg136);
        }

        // 光模块的连接/断开状态
        boolean isFiberLinkDown = isMibInCondition(cardPrefix + "FxLink"
                + cardSuffix, "down");
        // No activity setting is consulted here. FxLink down alone raises the fiber alarm and
        // marks the fiber port (kind 2) down.
        if (isFiberLinkDown) {
            NMSDeviceAlarmImpl alarmFiberDown = getAlarm(shelfId, slotId,
                    cardId, 3, 1);
            if (alarmFiberDown.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarmFiberDown
                        .getServerityObject(), alarmSrc, Language.AlarmMsg137);
            }
        }
        setInterface(shelfId, slotId, cardId, cardType.getModelId(),
                2, 1, isFiberLinkDown);

        // UTP状态检测
        boolean isUTPLinkDown = isMibInCondition(cardPrefix + "UtpLink"
                + cardSuffix, "down");
        if (isUTPLinkDown) {
            NMSDeviceAlarmImpl alarmUtpDown = getAlarm(shelfId, slotId, cardId,
                    2, 1);
            if (alarmUtpDown.isEnable) {
                addAlarmEvent(vtAlarmEvents, alarmUtpDown.getServerityObject(),
                        alarmSrc, Language.AlarmMsg138);
            }
        }
        setInterface(shelfId, slotId, cardId, cardType.getModelId(),
                1, 1, isUTPLinkDown);

        // Fiber FEF(对端连接断开)
        NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(shelfId, slotId, cardId,
                20, 1);
        // FEF and loopback have no interface effect. Each only requests an event when its entry is
        // enabled.
        if (alarmFiberFEFOn.isEnable) {
            String[][] condition = { { cardPrefix + "FxFEF" + cardSuffix,
                    "detected" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn
                    .getServerityObject(), alarmSrc, Language.AlarmMsg141);
        }

        // 环路测试
        NMSDeviceAlarmImpl alarmLoopTest = getAlarm(shelfId, slotId, cardId,
                11, 1);
        if (alarmLoopTest.isEnable) {
            String[][] condition = { { cardPrefix + "FxLBTest" + cardSuffix,
                    "action" } };
            addAlarmEvent(vtAlarmEvents, condition, alarmLoopTest
                    .getServerityObject(), alarmSrc, Language.AlarmMsg139);
        }

        // Fiber接受功率小于敏感度
        String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue
                (cardPrefix + "DDRxPWR" + cardSuffix));
        // The 100I power property is spelled DDRxPWR. It is compared through entries 12-14 at
        // index 1 like the other single-fiber cards.
        NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(shelfId, slotId,
                cardId, 12, 1);
        if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow
                    .getServerityObject(), alarmSrc, Language.AlarmMsg142);
        }

        // Fiber接受功率小于误码敏感度
        String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(
                cardPrefix + "DDRxSens" + cardSuffix));
        NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(shelfId, slotId,
                cardId, 13, 1);
        if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower,
                fiberRxSens)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError
                    .getServerityObject(), alarmSrc, Language.AlarmMsg143);
        }

        // Fiber温度告警
        String fiberTemp = RrdOperator.removeOidValueUnit
                (getMibPropertyValue(cardPrefix + "DDTemp" + cardSuffix));
        NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(shelfId, slotId, cardId,
                14, 1);
        if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
            addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(),
                    alarmSrc, Language.AlarmMsg144);
        }
    }
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * ---------------------------------------------------------------------------------------------*/	
    private void card100IS2_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// The local site reads per-port properties, Fx<i>... and Utp<n>.... The remote site reads
		// single unindexed FxLink and UtpLink. Severity is fixed by the caller instead of by
		// getAlarm.
		int fiberPortNum = type.getInterfaceNumFiber();
		int utpNum = type.getInterfaceNumUTP();
		
		int iFiber = 0;
		int iUTP = 0;
		
		//Alarm #31, #56
		if (siteId == 0)
		{
			for(int i=1; i<= fiberPortNum; i++)
			{	
				iFiber ++;
				
				String[][] conditionsFiberLinkDown = {
					{(oidPrefix + "Fx" + i + "PortActive" + oidSuffix), "active"},
					{(oidPrefix + "Fx" + i + "Link" + oidSuffix), "down"}};
				
				addAlarmEvent(vtAlarmEvents, conditionsFiberLinkDown, alarmLvl, location, Language.AlarmMsg56, iFiber);
			}
		}
		else
		{
			// A remote 100IS_2 reports one fiber without an index, using the single-port message
			// AlarmMsg31.
			String[][] conditionsFiberLinkDown = {{(oidPrefix + "FxLink" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsFiberLinkDown, alarmLvl, location, Language.AlarmMsg31);
		}
		
		//Alarm #30, 76 
		if (siteId == 0)
		{
			// UTP ports are numbered after the fibers. With 2 fibers and 2 UTP ports, i runs 3..4
			// while iUTP runs 1..2, so Utp3Link is gated by Fx1PortActive and reported as port 3.
			for(int i=fiberPortNum+1; i<= fiberPortNum+utpNum; i++)
			{
				iUTP ++;
				
				String[][] conditionsUTPLinkDown = {
					{(oidPrefix + "Fx" + iUTP + "PortActive" + oidSuffix), "active"},
					{(oidPrefix + "Utp" + i + "Link" + oidSuffix), "down"}};
				
				addAlarmEvent(vtAlarmEvents, conditionsUTPLinkDown, alarmLvl, location, Language.AlarmMsg76, i);
			}
		}
		else
		{
			String[][] conditionsUTPLinkDown = {{(oidPrefix + "UtpLink" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsUTPLinkDown, alarmLvl, location, Language.AlarmMsg30);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Locally each fiber's FEF and remote power are checked by index. The remote site reads
		// the unindexed FxFEF and RemoPWRAb.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #71, #45
		if (siteNo == 0)
		{
			for(int i=1; i<= fiberNum; i++)
			{
				String[][] conditionsFiberFEF = {{oidPrefix + "Fx" + i + "FEF" + oidSuffix, "detected"}};
				addAlarmEvent(vtAlarmEvents, conditionsFiberFEF, alarmLvl, location, Language.AlarmMsg71, i);
			}
		}
		else
		{
			String[][] conditionsLocalFiberFEF = {{oidPrefix + "FxFEF" + oidSuffix, "detected"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalFiberFEF, alarmLvl, location, Language.AlarmMsg45);
		}
		
		// Alarm #23, #49
		if (siteNo == 0)
		{
			for(int i=1; i<=fiberNum; i++)
			{
				// Ports are labelled A, B, C, ...
				char L = (char)(0x41 + (i-1));
				String[][] conditionsFarEndPWStatus = {{oidPrefix + "Fx" + i + "RemoPWRAb" + oidSuffix, "abnormal"}};
				// Locally the port letter is the message argument, so Fx2RemoPWRAb is reported as
				// "B". The remote site uses AlarmMsg49 with no argument.
				addAlarmEvent(vtAlarmEvents, conditionsFarEndPWStatus, alarmLvl, location, Language.AlarmMsg23, L);
			}
		}
		else
		{
			String[][] conditionsFarEndPWStatus = {{oidPrefix + "RemoPWRAb" + oidSuffix, "abnormal"}};
			addAlarmEvent(vtAlarmEvents, conditionsFarEndPWStatus, alarmLvl, location, Language.AlarmMsg49);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Inactive-port warnings use indexed Fx<i>PortActive names on both sites. In-band
		// management disabled is checked only locally.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #52
		for(int i=1; i<= fiberNum; i++)
		{
			String[][] conditionsFiberInactive = {{oidPrefix + "Fx" + i + "PortActive" + oidSuffix, "inactive"}};
			addAlarmEvent(vtAlarmEvents, conditionsFiberInactive, alarmLvl, location, Language.AlarmMsg52, i);
		}

        //Alarm #88
        if (siteNo == 0)
        {
            // Fx<i>InBandManag disable is raised per local fiber with the fiber number as
            // argument.
            for(int i=1; i<= fiberNum; i++)
            {
            	String[][] conditionsFiberBandDisabled = {{oidPrefix + "Fx" + i + "InBandManag" + oidSuffix, "disable"}};
            	addAlarmEvent(vtAlarmEvents, conditionsFiberBandDisabled, alarmLvl, location, Language.AlarmMsg88, i);
            }
        }
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void card100IS2_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Locally each fiber's LBStatus ok or fail gives AlarmMsg2 or AlarmMsg65 with the port
		// number. Remotely the unindexed FxLBStatus gives AlarmMsg41 or AlarmMsg47.
		int fiberNum = type.getInterfaceNumFiber();
		
		// Alarm #2, #65, #41, #47
		if (siteNo == 0)
		{
			for(int i=1; i<=fiberNum; i++)
			{
				String[][] conditionsLBTestOK = {{oidPrefix + "Fx" + i + "LBStatus" + oidSuffix, "ok"}};
				addAlarmEvent(vtAlarmEvents, conditionsLBTestOK, alarmLvl, location, Language.AlarmMsg2, i);
				
				String[][] conditionsLBTestFail = {{oidPrefix + "Fx" + i + "LBStatus" + oidSuffix, "fail"}};
				addAlarmEvent(vtAlarmEvents, conditionsLBTestFail, alarmLvl, location, Language.AlarmMsg65, i);
			}
		}
		else
		{
			String[][] conditionsLocalLBTestOK = {{oidPrefix + "FxLBStatus" + oidSuffix, "ok"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalLBTestOK, alarmLvl, location, Language.AlarmMsg41);
			
			String[][] conditionsLocalLBTestFail = {{oidPrefix + "FxLBStatus" + oidSuffix, "fail"}};
			addAlarmEvent(vtAlarmEvents, conditionsLocalLBTestFail, alarmLvl, location, Language.AlarmMsg47);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/	
	private void cardE1T1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
		
		//Alarm #50
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Signal" + oidSuffix), "signal-loss", alarmLvl, location, Language.AlarmMsg50);
		
		//Alarm #46
		String[][] conditionsE1T1Sync = {
				{oidPrefix + "FullFractional" + oidSuffix, "fraction-e1t1"},
				{oidPrefix + "Sync" + oidSuffix, "sync-loss"}};
		// Sync loss counts only in fraction-e1t1 mode. The three checks above each pass a single
		// property and value.
		addAlarmEvent(vtAlarmEvents, conditionsE1T1Sync, alarmLvl, location, Language.AlarmMsg46);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
		
		//Alarm #22
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "ReAIS" + oidSuffix), "yes", alarmLvl, location, Language.AlarmMsg22);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: E1/T1
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void cardE1T1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Teststate" + oidSuffix), "at-test-mode", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/	
	private void cardDATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: DATA
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "TmState" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #15
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "SYSLed" + oidSuffix), "off", alarmLvl, location, Language.AlarmMsg15);
		
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
		
		//Alarm #54
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "UtpLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg54);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #84
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "AlarmLed" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg84);
		
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: ET100
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * ---------------------------------------------------------------------------------------------*/
	private void cardET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #41
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "TestLed" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg41);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// Locally, optical and coax link losses are major only while DeviceActive reads enable.
		// cardDS3E3_alarmWarning requests the same two for the remote site without that pair.
		if (siteNo == 0)
		{
			//Alarm #31
			String[][] conditionsOpticalLOS = {
					{(oidPrefix + "DeviceActive" + oidSuffix), "enable"},
					{(oidPrefix + "Fx1Link" + oidSuffix), "down"}
				};
			addAlarmEvent(vtAlarmEvents, conditionsOpticalLOS, alarmLvl, location, Language.AlarmMsg31);
			
			//Alarm #107
			String[][] conditionsCoaxLOS = {
					{(oidPrefix + "DeviceActive" + oidSuffix), "enable"},
					{(oidPrefix + "CoaxLink" + oidSuffix), "off"}
				};
			addAlarmEvent(vtAlarmEvents, conditionsCoaxLOS, alarmLvl, location, Language.AlarmMsg107);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "Fx1FEF" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg45);
		
		//Alarm #104
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "CoaxRxAIS" + oidSuffix), "on", alarmLvl, location, Language.AlarmMsg104);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		// siteNo is k from the scan, so 1 is the remote site. A remote DS3E3 link loss therefore
		// appears at warning severity.
		if (siteNo == 1)
		{
			//Alarm #31
			String[][] conditionsOpticalLOS = {{(oidPrefix + "Fx1Link" + oidSuffix), "down"}};
			addAlarmEvent(vtAlarmEvents, conditionsOpticalLOS, alarmLvl, location, Language.AlarmMsg31);
			
			//Alarm #107
			String[][] conditionsCoaxLOS = {{(oidPrefix + "CoaxLink" + oidSuffix), "off"}};
			addAlarmEvent(vtAlarmEvents, conditionsCoaxLOS, alarmLvl, location, Language.AlarmMsg107);
		}
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: DS3/E3
	 * ---------------------------------------------------------------------------------------------*/
	private void cardDS3E3_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteNo, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #21, #105
		boolean isOn = isMibNotInCondition((oidPrefix + "LoopBackFun" + oidSuffix), "off");
		// With LoopBackFun not off, the local site tells fiber from coax loopback by
		// LoopBackSelect. The remote site always reports AlarmMsg105 without reading the
		// selection.
		if (isOn == true)
		{
			if (siteNo == 0)
			{
				addAlarmEvent(vtAlarmEvents, (oidPrefix + "LoopBackSelect" + oidSuffix), "fiber", alarmLvl, location, Language.AlarmMsg21);
				addAlarmEvent(vtAlarmEvents, (oidPrefix + "LoopBackSelect" + oidSuffix), "coax", alarmLvl, location, Language.AlarmMsg105);
			}
			else
			{
				// This overload takes no condition pairs, because the decision was already made
				// from LoopBackFun here.
				addAlarmEvent(vtAlarmEvents, alarmLvl, location, Language.AlarmMsg105);
			}
		}
		
		//Alarm #106
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "PRBS" + oidSuffix), "enable", alarmLvl, location, Language.AlarmMsg106);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Major
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #31
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxLink" + oidSuffix), "down", alarmLvl, location, Language.AlarmMsg31);
		
		//Alarm #32
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxSignal" + oidSuffix), "no", alarmLvl, location, Language.AlarmMsg32);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Minor
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//Alarm #45
		addAlarmEvent(vtAlarmEvents, (oidPrefix + "FxFEF" + oidSuffix), "detected", alarmLvl, location, Language.AlarmMsg45);
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Warning
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//none
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm Testing
	 * Module: SERIAL
	 * ---------------------------------------------------------------------------------------------*/
	private void cardSERIAL_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType type,
			String oidPrefix, String oidSuffix, String location, Language.LangObject alarmLvl)
	{
		//none
	}
	
	/*---------------------------------------------------------------------------------------------
	 * Card Alarm
	 * Module: FXO/FXS
	 * ---------------------------------------------------------------------------------------------*/
	private void cardFXOFXS_alarm(int moduleNo, int cardNo, int portNo, CardType type, 
			String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		//Fiber Link Down Alarm #137
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(moduleNo, cardNo, portNo, 3, 1);
		// The single fiber port uses index 1 for every entry. Link down requires PortActive active
		// in the same request.
		if(alarmFxLink.isEnable)
		{
			String[][] conditionFiber = { 
				{ (oidPrefix + "PortActive" + oidSuffix), "active" },
				{ (oidPrefix + "FxLink" + oidSuffix), "down" } 
			};
			
			addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		//Fiber FEF On Alarm #141
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(moduleNo, cardNo, portNo, 20, 1);
		if(alarmFiberFEFOn.isEnable)
		{
			String[][] condition = { {(oidPrefix + "FxFEF" + oidSuffix), "detected" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn.getServerityObject(), location, Language.AlarmMsg141);
		}
		
		//Fiber Rx Power Low Alarm #142
		String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPwr" + oidSuffix));
		// This card spells the power property DDRxPwr. The value is stripped of its unit text by
		// RrdOperator before the entry evaluates it.
		NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(moduleNo, cardNo, portNo, 12, 1);
		if( alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		}
		
		//Fiber Rx Power Error Alarm #143
		String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSens" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(moduleNo, cardNo, portNo, 13, 1);
		if( alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		}
		
		//Fiber Temperature Alarm #144
		String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemp" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(moduleNo, cardNo, portNo, 14, 1);
		if ( alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp) )
		{
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
		}
	}

	//FXO/FXS4接口告警
	private void cardFXOFXS4_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents){
		//fiber链路status
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(rack, slot, side, 3, 1);
		if(alarmFxLink.isEnable) {
			// The activity gate here is FxPortActive enable, the same name and value that
			// CARD_FXOFXS4 carries for getCardActive.
			String[][] conditionFiber = new String[][] {
				{oidPrefix + "FxPortActive" + oidSuffix, "enable"},
				{oidPrefix + "FxLink" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		//fiber通道遥表信号FEF开
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(rack, slot, side, 20, 1); 
		if(alarmFiberFEFOn.isEnable) {
			String[][] condition = new String[][] {
				{oidPrefix + "FxFEF" + oidSuffix, "detected"}
			};
			addAlarmEvent(vtAlarmEvents, condition, alarmFiberFEFOn.getServerityObject(), location, Language.AlarmMsg141);
		}
		
		//fiber接收功率低于告警门限
		String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPwr" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerLow  = getAlarm(rack, slot, side, 12, 1); 
		if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		}
		
		//fiber接收功率超过允许范围（接收功率-接收灵敏度）
		String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSens" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, 1);
		if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		}
		
		//fiber温度超过门限值
		String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemp" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, 1); 
		if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
		}
	}
	
	/**
	 * 对FOM04卡主要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// For CARD_FOM04 the counts are 2 fibers, 4 E1 channels and 1 UTP port. Multi-port checks
		// use templates with %s and a 1-to-n range.
		int fiberNum = cardType.getInterfaceNumFiber();
		
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		//fiber链路
		boolean isFxAllDown = this.isMibInConditionMultiIndex(oidPrefix + "Fx%sRxLink" + oidSuffix, "down", 1, fiberNum);
		if(isFxAllDown) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);
		}
		
		//E1支路状态
		String[][] ConditionE1CH = new String[][] {
			{oidPrefix + "E1T1CH%sActive" + oidSuffix, "enable"},
			{oidPrefix + "E1T1CH%sLink" + oidSuffix, "down"}
		};
		// The E1 template pairs E1T1CH%sActive enable with E1T1CH%sLink down and is passed with
		// the range 1 to e1Num.
		this.addAlarmEventMutiInterface(vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg58, 1, e1Num);
		
		//串口连接异常
		String[][] conditionRS232 = new String[][] {
			{oidPrefix + "RS232Active" + oidSuffix, "enable"},
			{oidPrefix + "RS232DataActive" + oidSuffix, "off"},
		};
		this.addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg60);
		
		//检测UTP连接异常
		String[][] conditionLan = new String[][] {
			{oidPrefix + "Utp%sActive" + oidSuffix, "enable"},
			{oidPrefix + "Utp%sLink" + oidSuffix, "down"}
		};
		// With one UTP port, as FOM04 has, the single-port message AlarmMsg30 is chosen.
		// AlarmMsg76 is kept for multi-port counts.
		Language.LangObject msgUTP = utpNum == 1 ? Language.AlarmMsg30 : Language.AlarmMsg76;
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionLan, severity, location, msgUTP, 1, utpNum);

	}
	
	/**
	 * 对FOM04卡次要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Only the E1 count is needed for minor alarms. Power supplies use a fixed range instead.
		int e1Num = cardType.getInterfaceNumE1();
		
		//板卡工作电源异常
		String[][] conditionPower = new String[][] {
			{oidPrefix + "PWR%s" + oidSuffix, "fail"}
		};
		// PWR1 and PWR2 are fixed at two, independent of the card's port counts.
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionPower, severity, location, Language.AlarmMsg75, 1, 2);
		
		//远端供电异常
		this.addAlarmEvent(vtAlarmEvents, oidPrefix + "RemotePWR" + oidSuffix, "abnormal", severity, location, Language.AlarmMsg49);
		
		//E1 AIS告警
		String[][] conditionE1ChAIS = new String[][] {
			{oidPrefix + "E1T1CH%sRevAIS" + oidSuffix, "on"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChAIS, severity, location, Language.AlarmMsg27, 1, e1Num);
		
		//E1 BVP告警
		String[][] conditionE1ChBVP = new String[][] {
			{oidPrefix + "E1T1CH%sBVPError" + oidSuffix, "error"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1ChBVP, severity, location, Language.AlarmMsg55, 1, e1Num);
		
		//出现误码
		boolean isESError =  isMibNotInCondition(oidPrefix + "ESCounter" + oidSuffix, "0");
		// Any ESCounter value other than 0 raises AlarmMsg64, with no index.
		if(isESError) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);
		}
		
	}
	
	/**
	 * 对FOM04卡预警告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Warning checks cover deactivated fibers, E1 channels, RS232, UTP ports and the phone
		// branch.
		int fiberNum = cardType.getInterfaceNumFiber();
		int e1Num = cardType.getInterfaceNumE1();
		int utpNum = cardType.getInterfaceNumUTP();
		
		//Fx接收光端中断
		String[][] conditionFxLink = new String[][] {
			{oidPrefix + "Fx%sRxLink" + oidSuffix, "down"}
		};
		// Per-fiber RxLink down is requested at warning level here, while the all-down case is
		// major in cardFOM04_alarmMajor.
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);
		
		//E1通道去活
		String[][] conditionE1Ch = new String[][] {
			{oidPrefix + "E1T1CH%sActive" + oidSuffix, "disable"}
		};
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionE1Ch, severity, location, Language.AlarmMsg7, 1, e1Num);
		
		//串口通道去活
		String[][] conditionRS232 = new String[][] {
			{oidPrefix + "RS232Active" + oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg61);
		
		//UTP通道去活
		String[][] conditionUTP = new String[][] {
			{ oidPrefix + "Utp%sActive" + oidSuffix, "disable"}
		};
		Language.LangObject msgLan = utpNum == 1 ? Language.AlarmMsg6 : Language.AlarmMsg77;
		this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, msgLan, 1, utpNum);
		
		//音频支路去活
		String[][] conditionPhone = new String[][] {
			{oidPrefix + "PhoneActive" + oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionPhone, severity, location, Language.AlarmMsg73);
	}
	
	/**
	 * 对FOM04卡测试告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM04_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		// Each loopback setting counts when it reads anything but disable. E1 channel loopbacks
		// are checked one by one over channels 1 to 4.
		int e1Num = cardType.getInterfaceNumE1();
		//光口自环
		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting" + oidSuffix, "disable");
		if(isFxLB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		}
		//E1环回
		for(int i = 1; i <= e1Num; i++) {
			// Channel names follow E1T1CH<i>ELB, so channel 2 reads fom04E1T1CH2ELB<suffix>.
			boolean isE1ChLB = isMibNotInCondition(oidPrefix + "E1T1CH" + i + "ELB" + oidSuffix, "disable");
			if(isE1ChLB) {
				this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
			}
		}
		//串口自环
		boolean isRS232Lb = isMibNotInCondition(oidPrefix + "RS232LBSetting" + oidSuffix, "disable");
		if(isRS232Lb) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg17);
		}
	}
	
	/**
	 * 对FOM01卡主要告警产生事件进行判断并加入到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//FiberLink断开
		String[][] conditionFxLink = new String[][] {
			{oidPrefix + "FxLink" + oidSuffix, "down"}
		};
		// FOM01 has one port of each kind, so all FOM01 checks use unindexed names.
		this.addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg31);
		
		//E1链路异常
		String[][] conditionE1Link = new String[][] {
			{oidPrefix + "E1T1Active" + oidSuffix, "enable"},
			{oidPrefix + "E1T1Link" + oidSuffix, "down"}
		};
		// E1 link down needs E1T1Active enable in the same request, and UTP link down below needs
		// UtpActive enable.
		this.addAlarmEvent(vtAlarmEvents, conditionE1Link, severity, location, Language.AlarmMsg50);
		
		//UTP链路异常
		String[][] conditionUtpLink = new String[][] {
			{oidPrefix + "UtpActive" + oidSuffix, "enable"},
			{oidPrefix + "UtpLink" + oidSuffix, "down"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionUtpLink, severity, location, Language.AlarmMsg30);
	}
	
	/**
	 * 判断FOM01卡的次要告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//fiber远程供电异常
		String[][] conditionRemotePWR = new String[][] {
			{oidPrefix + "RemotePWR" + oidSuffix, "abnormal"}
		};
		// Remote power abnormal and E1T1 BPV error are the only minor checks for FOM01.
		this.addAlarmEvent(vtAlarmEvents, conditionRemotePWR, severity, location, Language.AlarmMsg49);
		
		//E1Bvp告警
		String[][] conditionE1T1BVP = new String[][] {
			{oidPrefix + "E1T1BVPError" + oidSuffix, "error"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionE1T1BVP, severity, location, Language.AlarmMsg85);
	}
	
	/**
	 * 判断FOM01卡的预警告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//E1去活告警
		String[][] conditionE1Ch = new String[][] {
			{oidPrefix + "E1T1Active" + oidSuffix, "disable"}
		};
		// Deactivated E1 and UTP ports are warnings, using AlarmMsg86 and AlarmMsg6.
		this.addAlarmEvent(vtAlarmEvents, conditionE1Ch, severity, location, Language.AlarmMsg86);
		
		//UTP去活告警
		String[][] conditionUTPActive = new String[][] {
			{oidPrefix + "UtpActive" +  oidSuffix, "disable"}
		};
		this.addAlarmEvent(vtAlarmEvents, conditionUTPActive, severity, location, Language.AlarmMsg6);
	}

	/**
	 * 判断FOM01卡的测试告警产生告警信息并添加到告警事件中
	 * @param vtAlarmEvents
	 * @param cardType
	 * @param oidPrefix
	 * @param oidSuffix
	 * @param location
	 * @param severity
	 */
	private void cardFOM01_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity){
		//光口自环
		boolean isFxLB = isMibNotInCondition(oidPrefix + "FxLBSetting" + oidSuffix, "disable");
		// Fiber and E1 loopbacks count when their setting is anything but disable. FOM01 has no
		// RS232 loopback check.
		if(isFxLB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
		}
		//E1环回
		boolean isE1LB = isMibNotInCondition(oidPrefix + "E1T1LBSetting" + oidSuffix, "disable");
		if(isE1LB) {
			this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg87);
		}
	}

	/**
	 * Handles GFOM04 and GFOM08, which have two fibers, one UTP port and 4 or 8 E1 channels.
	 * Enable flags and severities come from getAlarm. This routine never calls setInterface, so
	 * these cards report no port states.
	 */
	private void cardGFOM04_alarm(int rackId, int alarmSlotId, int alarmSideId,
			CardType cardType, String oidPrefix, String oidSuffix, 
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		int e1ChNum = cardType.getInterfaceNumE1();
		
		// Check Remote Power Off
		NMSDeviceAlarmImpl alarmRemotePowerOff = 
			getAlarm(rackId, alarmSlotId, alarmSideId, 
					10, 1);
		if (alarmRemotePowerOff.isEnable) {
			String condition[][] = { {oidPrefix+"RemotePower"+oidSuffix, "abnormal"}	};
			addAlarmEvent(vtAlarmEvents, condition,
					alarmRemotePowerOff.getServerityObject(), 
					location,
					Language.AlarmMsg136);
		}
		
		// Check Fiber.FEF
		NMSDeviceAlarmImpl alarmFiberFEFOn = getAlarm(rackId, alarmSlotId, alarmSideId,
				20, 1);
		if (alarmFiberFEFOn.isEnable) {
			String condition[][] = { {oidPrefix+"FEF"+oidSuffix, "detected"} };
			addAlarmEvent(vtAlarmEvents, condition, 
					alarmFiberFEFOn.getServerityObject(), 
					location,
					Language.AlarmMsg141);
		}
		
		// Check Fiber BitError
		NMSDeviceAlarmImpl alarmBit = getAlarm(rackId, alarmSlotId, alarmSideId,
				25, 1);
		// Any FxBitErrorCounter value other than 0 raises AlarmMsg145, gated by entry (25, 1).
		if (alarmBit.isEnable) {
			boolean isESError = isMibNotInCondition(
					oidPrefix+"FxBitErrorCounter"+oidSuffix,
					"0");
			if (isESError) {
				addAlarmEvent(vtAlarmEvents,
						alarmBit.getServerityObject(), 
						location,
						Language.AlarmMsg145);
			}
		}
		
		// Check Fiber.TxFault
		for(int i=1;i<=fiberNum;i++) {
			// Per-fiber checks use entry index i and put the fiber number in the message, for
			// example Fx2TxFault fault with argument 2.
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					15, i);
			if (alarm.isEnable) {
				String conditionFiber[][] = { {oidPrefix+"Fx"+i+"TxFault"+oidSuffix, "fault"} };
				addAlarmEvent(vtAlarmEvents, conditionFiber, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg70,
						i);
			}
		}		
		
		// Check Fiber.Link
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					3, i);
			if (alarm.isEnable) {
				String conditionFiber[][] = { {oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"} };
				addAlarmEvent(vtAlarmEvents, conditionFiber, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg123,
						i);
			}
		}
					
		// Check UTP.Link
		for(int i=1;i<=utpNum;i++) {
			// utpNum is 1 for both GFOM types, so the unindexed UTPPortActive and UTPLinkStatus
			// names cover the only port.
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					2, i);
			if (alarm.isEnable) {
				String conditionUTP[][] = { 
						{oidPrefix+"UTPPortActive"+oidSuffix, "enable"},
						{oidPrefix+"UTPLinkStatus"+oidSuffix, "down"} };
				addAlarmEvent(vtAlarmEvents, conditionUTP, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg138);
			}
		}
							
		// Check Fiber Loopback 
		NMSDeviceAlarmImpl alarmFxLB = getAlarm(rackId, alarmSlotId, alarmSideId, 
				11, 1);
		if (alarmFxLB.isEnable) {
			boolean isLoopback = isMibNotInCondition(
					oidPrefix+"FxLoopbackTest"+oidSuffix, 
					"disable");
			if (isLoopback) {
				addAlarmEvent(vtAlarmEvents, 
						alarmFxLB.getServerityObject(), 
						location,
						Language.AlarmMsg139);
			}
		}	
				
		// Check E1Channel Link
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					21, i);
			if (alarm.isEnable) {
				// E1 link loss and Tx driver failure match whole status texts such as "Rx Loss of
				// Signal", so the device wording must match exactly.
				String condition[][] = { 
						{oidPrefix+"E1T1Channel"+i+"Active"+oidSuffix, "enable"},
						{oidPrefix+"E1T1Channel"+i+"LinkStatus"+oidSuffix, "Rx Loss of Signal"}};
				addAlarmEvent(vtAlarmEvents, condition,
						alarm.getServerityObject(), 
						location,
						Language.AlarmMsg146,
						i);
			}
		}					
		
		// Check E1Channel.AIS 
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId, 
					22, i);
			if (alarm.isEnable) {
				String condition[][] = { {oidPrefix+"E1T1Channel"+i+"AISStatus"+oidSuffix, "detected"} };
				addAlarmEvent(vtAlarmEvents, condition, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg147,
						i);
			}
		}					
				
		// Check E1Channel.Tx Driver Failure
		for(int i=1;i<=e1ChNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId, 
					23, i);
			if (alarm.isEnable) {
				String condition[][] = { 
						{oidPrefix+"E1T1Channel"+i+"Active"+oidSuffix, "enable"},
						{oidPrefix+"E1T1Channel"+i+"TxDriverFailure"+oidSuffix, "Tx Driver Failure"}};
				addAlarmEvent(vtAlarmEvents, condition, 
						alarm.getServerityObject(),
						location,
						Language.AlarmMsg148,
						i );
			}
		}
				
		// Check E1Channel Loopback
		for(int i=1;i<=e1ChNum;i++) {	
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, alarmSlotId, alarmSideId,
					24, i);
			if(alarm.isEnable) {
				// A setting other than disable on this side raises the alarm. Otherwise the
				// opposite side's setting is read and compared with rrlb.
				boolean isLoopback = isMibNotInCondition(
						oidPrefix+"E1T1Channel"+i+"LoopBack"+oidSuffix,
						"disable");
				if (isLoopback) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), 
							location,
							Language.AlarmMsg149,
							i);
				}
				else {
					// The name is Remote for a local card (side 0) and Local for any remote side,
					// and it is built without the oidSuffix. Local rack 0, slot 4, channel 2 reads
					// gfomE1T1Channel2LoopBackRemote.0.4.
					String nearEndName = "Remote";
					if (alarmSideId != 0) {
						nearEndName = "Local";
					}
					boolean isRLB = isMibInCondition(
							oidPrefix+"E1T1Channel"+i+"LoopBack"+nearEndName+"."+rackId+"."+alarmSlotId,
							"rrlb");
					if(isRLB) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), 
								location,
								Language.AlarmMsg149,
								i);
					}
				}
			}
		}	
				
		// Check FxRxPowerLow, FxRxPowerError and SFP.Temperature per fiber
		for(int i=1;i<=fiberNum;i++) {
			// Power, sensitivity and temperature are read per fiber (Fx<i>DD...) and judged by
			// entries 12-14 at index i, with the fiber number as argument.
			String currentFxRxPowerStr = RrdOperator.removeOidValueUnit(
					getMibPropertyValue(oidPrefix+"Fx"+i+"DDRxPwr"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rackId, alarmSlotId, alarmSideId, 
					12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(currentFxRxPowerStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberRxPowerLow.getServerityObject(),
						location,
						Language.AlarmMsg135,
						i);
			}
				
			String currentFxRxSensStr = RrdOperator.removeOidValueUnit(
					getMibPropertyValue(oidPrefix+"Fx"+i+"DDRxSens"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rackId, alarmSlotId, alarmSideId, 
					13, i);
			if(alarmFiberRxPowerError.isFiberRxPowerError(currentFxRxPowerStr, currentFxRxSensStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberRxPowerError.getServerityObject(),
						location,
						Language.AlarmMsg134,
						i);
			}
				
			String currentSFPDDTempStr = RrdOperator.removeOidValueUnit(
					getMibPropertyValue(oidPrefix+"Fx"+i+"DDTemp"+oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rackId, alarmSlotId, alarmSideId, 
					14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(currentSFPDDTempStr)) {
				addAlarmEvent(vtAlarmEvents,
						alarmFiberTemp.getServerityObject(), 
						location,
						Language.AlarmMsg118,
						i);
			}
		}
		
	}
	
	/**
	 * FSW103 checks a single fiber link and three UTP ports.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		// The fiber link uses the unindexed FxLink down pair at the fixed severity.
		String[][] conditionFiber = {{oidPrefix+"FxLink"+oidSuffix, "down"}};
		addAlarmEvent(vtAlarmEvents, conditionFiber, 
				severity, 
				location, 
				Language.AlarmMsg31);
		
		String[][] conditionUTP = {
				{oidPrefix+"Utp"+"%s"+"Active"+oidSuffix, "enable"},
				{oidPrefix+"Utp"+"%s"+"Link"+oidSuffix, "down"}};
		addAlarmEventMutiInterface(vtAlarmEvents, 
				conditionUTP, 
				severity, 
				location, 
				Language.AlarmMsg53,
				1,
				utpNum);
	}
	
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	/**
	 * The UTP deactivation template keeps %s and is passed with the range 1 to utpNum, which is 3
	 * for CARD_FSW103.
	 */
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		
		String[][] conditionUTP = {{oidPrefix+"Utp"+"%s"+"Active"+oidSuffix, "disable"}};
		addAlarmEventMutiInterface(vtAlarmEvents, 
				conditionUTP, 
				severity, 
				location, 
				Language.AlarmMsg39,
				1,
				utpNum);
	}

	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}
	
	/**
	 * CARD_100A has 1 fiber and 2 UTP ports, and CARD_100AS has 2 of each.
	 */
	private void card100A_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		// Fiber link-down is major only locally. cardAlarmWarning requests the same template for
		// siteId 1.
		if(siteId == 0) {
			String conditionFxLink[][] = { 
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"} };
			addAlarmEventMutiInterface(vtAlarmEvents,
					conditionFxLink,
					severity,
					location,
					Language.AlarmMsg56,
					1,
					fiberNum);
		}
		
		// UTP ports are reported after the fibers. On CARD_100AS, Utp1 is reported as port 3.
		for(int i=1; i<=utpNum; i++) {
			String conditionUTP[][] = {{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},
							{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"}};
			addAlarmEvent(vtAlarmEvents,
					conditionUTP,
					severity,
					location, 
					Language.AlarmMsg53,
					i+fiberNum);
		}
	}
	
	/**
	 * Minor alarms read per-fiber remote power and FEF, with letters or numbers depending on the
	 * fiber count.
	 */
	private void card100A_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		
		//check remote power
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"RemoPwrAb"+oidSuffix, "abnormal"}};
			// A single-fiber card uses the unnumbered messages. Multi-fiber cards label remote
			// power by letter (Fx2 gives "B") and FEF by number.
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location, 
						Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location,
						Language.AlarmMsg23,
						(char)('A'+(i-1)));
			}
		}
		
		//check FEF
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents, 
						conditions,
						severity, 
						location, 
						Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location,
						Language.AlarmMsg71,
						i);
			}
		}
	}
	
	/**
	 * Warning checks cover remote link down, deactivated fibers and UTP ports, and OAM channels
	 * with mode disabled.
	 */
	private void card100A_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();

		
		// Only siteId 1 requests the fiber link-down template at warning severity. The local case
		// is handled as major.
		if(siteId == 1) {
			String conditionFxLink[][] = {
					{oidPrefix+"Fx%sActive"+oidSuffix, "enable"},
					{oidPrefix+"Fx%sLink"+oidSuffix, "down"} };
			addAlarmEventMutiInterface(vtAlarmEvents,
					conditionFxLink,
					severity,
					location,
					Language.AlarmMsg56,
					1,
					fiberNum);

		}
		
		for(int i=1; i<=fiberNum; i++) {
			String conditionFiber[][] = {{oidPrefix+"Fx"+i+"Active"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionFiber,
					severity, 
					location,
					Language.AlarmMsg52,
					i);
		}
		
		for(int i=1; i<=utpNum; i++) {
			String conditionUTP[][] = {{oidPrefix+"Utp"+i+"Active"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionUTP,
					severity,
					location,
					Language.AlarmMsg39,
					i+fiberNum);
		}
		
		for(int i=1; i<=fiberNum; i++) {
			// OAM channels are addressed by letter, so fiber 1 reads OamChAMode and fiber 2 reads
			// OamChBMode.
			char chanId = (char)('A'+(i-1));
			String conditionOAM[][] = {{oidPrefix+"OamCh"+chanId+"Mode"+oidSuffix, "disable"}};
			addAlarmEvent(vtAlarmEvents,
					conditionOAM,
					severity,
					location,
					Language.AlarmMsg66,
					i);
		}
	}
	
	/**
	 * Testing receives no site and reads per-fiber OAM loopback status and looped state.
	 */
	private void card100A_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();

		for(int i=1; i<=fiberNum; i++) {
			boolean isOAMLBOk, isOAMLBFail, isOAMLoop;

			isOAMLBOk = (isMibInCondition(oidPrefix+"Fx"+i+"OAMRLBStatus"+oidSuffix, "ok"));
			isOAMLBFail = (isMibInCondition(oidPrefix+"Fx"+i+"OAMRLBStatus"+oidSuffix, "fail"));
			isOAMLoop = (isMibInCondition(oidPrefix+"Fx"+i+"OAMLooped"+oidSuffix, "on"));

			// A remote loopback that is OK, or a port in OAM loop, raises AlarmMsg2. A failed
			// loopback raises AlarmMsg65. Both carry the fiber index, so one fiber can produce
			// both events in one pass.
			if(isOAMLBOk || isOAMLoop) {
				addAlarmEvent(vtAlarmEvents,
						severity, 
						location, 
						Language.AlarmMsg2,
						i);
			}
			
			if(isOAMLBFail) {
				addAlarmEvent(vtAlarmEvents,
						severity,
						location,
						Language.AlarmMsg65,
						i);
			}
		}

	}
	
	/**
	 * Covers the EDS family. 1000EDS has 2 fibers and 2 UTP ports, ES_2F and E_2F have 2 fibers
	 * and no UTP, and ES_1 and E_1 have one port of each kind.
	 */
	private void card1000EDS_alarmMajor(int rackId, int alarmSlotId, int alarmSideId,
			Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for (int i=1; i<=fiberNum; i++) {
			String[][] conditionFiber = { 
					{oidPrefix+"Fx"+i+"Active"+oidSuffix, "enable"},
					{oidPrefix+"Fx"+i+"Link"+oidSuffix, "down"}};
			// A single-fiber card uses AlarmMsg31 without an index. Multi-fiber cards use
			// AlarmMsg56 with the fiber number.
			if(fiberNum == 1) {				
				addAlarmEvent(vtAlarmEvents, 
						conditionFiber, 
						severity, 
						location, 
						Language.AlarmMsg31);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditionFiber,
						severity, 
						location, 
						Language.AlarmMsg56,
						i);
			}
	
		}			

		for(int i=1; i<=utpNum; i++) {
			String[][] conditionUTP = { 
					{oidPrefix+"Utp"+i+"Active"+oidSuffix, "enable"},
					{oidPrefix+"Utp"+i+"Link"+oidSuffix, "down"} };
			if(utpNum == 1) {
				addAlarmEvent(vtAlarmEvents, 
						conditionUTP, 
						severity, 
						location, 
						Language.AlarmMsg54);
			} else {
				// Multi-port UTP alarms number the port as i + 2, counting two fibers ahead. Utp1
				// on 1000EDS is therefore reported as port 3.
				addAlarmEvent(vtAlarmEvents,
						conditionUTP,
						severity, 
						location, 
						Language.AlarmMsg53,
						i+2);
			}
		}

		// Only model 1051 (CARD_1000ES_1) reports port states, for its single fiber (kind 2) and
		// UTP (kind 1) port. The other constants in this family carry model id 0.
		if(cardType.modelId == 1051) {
			boolean isFiberDown = 
				isMibInCondition(oidPrefix+"Fx"+1+"Link"+oidSuffix, "down");
			boolean isUtpDown = 
				isMibInCondition(oidPrefix+"Utp"+1+"Link"+oidSuffix, "down");
			setInterface(rackId, alarmSlotId, alarmSideId, 
					cardType.getModelId(), 2, 1, isFiberDown);
			setInterface(rackId, alarmSlotId, alarmSideId, 
					cardType.getModelId(), 1, 1, isUtpDown);
		}
	}
	
	/**
	 * FEF and remote power are checked per fiber, with single-fiber cards using the unnumbered
	 * messages AlarmMsg45 and AlarmMsg49.
	 */
	private void card1000EDS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int siteId, CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();

		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"FEF"+oidSuffix, "detected"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location, 
						Language.AlarmMsg45);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location,
						Language.AlarmMsg71,
						i);
			}
		}
		
		for(int i=1; i<=fiberNum; i++) {
			String conditions[][] = {{oidPrefix+"Fx"+i+"RemoPwrAb"+oidSuffix, "abnormal"}};
			if(fiberNum == 1) {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity,
						location, 
						Language.AlarmMsg49);
			} else {
				addAlarmEvent(vtAlarmEvents,
						conditions,
						severity, 
						location,
						Language.AlarmMsg23,
						(char)('A'+(i-1)));
			}
		}
	}
	
	/**
	 * Single-port cards use AlarmMsg4 and AlarmMsg51. Multi-port cards number fibers 1 to n and
	 * UTP ports as i + 2.
	 */
	private void card1000EDS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber = { 
					{oidPrefix + "Fx" + i + "Active" + oidSuffix, "disable"} 
			};
			if(fiberNum==1) {
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg4);
			}else {
				addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
			}
		}
		
		for(int i=1;i<=utpNum;i++) {
			String[][] conditionUTP = { 
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			 };
			 if(utpNum ==1) {
				 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg51);
			 }else {
				 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i + 2);
			 }
		}
	}

	private void card1000EDS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
	}

	/**
	 * 1002ES reads Fiber<i> rather than Fx<i> names and has 2 fibers and 2 UTP ports.
	 */
	private void card1002ES_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber1Link = {
				{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable"},
				{oidPrefix + "Fiber" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, i);
		}
		
		// UTP properties continue the fiber numbering, so the loop reads Utp3 and Utp4 and reports
		// them as ports 3 and 4.
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] conditionUTP = {
				{oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable"},
				{oidPrefix + "Utp" + i + "Link" + oidSuffix, "down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, i);
		}
	}
	
	private void card1002ES_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
	}
	
	/**
	 * Warnings mirror the major loop with disable values and the same 1-2 fiber and 3-4 UTP
	 * numbering.
	 */
	private void card1002ES_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, final int siteId, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] conditionFiber = { 
					{oidPrefix + "Fiber" + i + "Active" + oidSuffix, "disable"} 
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, i);
		}
		
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] conditionUTP = { 
					{oidPrefix + "Utp" + i + "Active" + oidSuffix, "disable"}
			 };
			 addAlarmEvent(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, i);
		}
	}
	
	/**
	 * Testing uses the same numbering. Fiber LBTest action gives AlarmMsg2 and UTP LBTest action
	 * gives AlarmMsg89.
	 */
	private void card1002ES_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Language.LangObject severity) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		
		for(int i=1;i<=fiberNum;i++) {
			String[][] condition = { 
					{oidPrefix + "Fiber" + i + "LBTest" + oidSuffix, "action"} 
			};
			addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg2, i);
		}
		
		// UTP loopback reads Utp<i>LBTest with i starting after the fibers, for example Utp3LBTest
		// on a two-fiber card.
		for(int i=fiberNum+1;i<=(fiberNum+utpNum);i++) {
			String[][] condition = { 
					{oidPrefix + "Utp" + i + "LBTest" + oidSuffix, "action"}
			 };
			 addAlarmEvent(vtAlarmEvents, condition, severity, location, Language.AlarmMsg89, i);
		}
	}

	/**
	 * Used for positions 81-85 outside version 6. Each check uses its getAlarm entry for enable
	 * and severity, and single-port cards get unnumbered messages. Fiber and UTP port states are
	 * reported whether or not an alarm is raised.
	 */
	private void card1000EAS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();	
		
		// Remote power entry (10, i) reads Fx<i>RemoPwrAb abnormal. Multi-fiber cards name the
		// port by letter.
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] condition = { 
						{oidPrefix + "Fx" + i + "RemoPwrAb" + oidSuffix, "abnormal"} 
				};
				if(fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg136);
				}else {
					char c = (char)(0x41 + (i - 1));//port letter, starting at 'A'
					addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg132, c);
				}
			}
		}
		
		// A fiber alarm needs Fx<i>Active enable and Fx<i>Link down. Only then is entry (3, i)
		// consulted.
		for(int i=1;i<=fiberNum;i++) {
			boolean isEnabled = isMibInCondition(oidPrefix + "Fx" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition(oidPrefix + "Fx" + i + "Link" + oidSuffix, "down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
					}
				}
			}
			// The port state follows link status only, so a disabled port whose link is down is
			// still reported down.
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}
		
		for(int i=1;i<=utpNum;i++) {
			boolean isEnabled = isMibInCondition(oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition( oidPrefix + "Utp" + i + "Link" + oidSuffix, "down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) {
					if(utpNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
					}else {
						// Port numbering counts two fibers ahead of the UTP ports (i + 2). Utp1 on
						// CARD_1000EAS appears as port 3, while single-UTP cards use AlarmMsg138
						// without a number.
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i + 2);
					}
				}
			}
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		// Loopback counts when LBTest reads action or OAMLooped reads on, checked per fiber under
		// entry (11, i).
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable) {
				boolean isLoopback = isMibInCondition(oidPrefix + "Fx" + i + "LBTest" + oidSuffix, "action");
				boolean isInLoop = isMibInCondition(oidPrefix + "Fx" + i + "OAMLooped" + oidSuffix, "on");
				if(isLoopback || isInLoop) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg139);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
					}
				}
			}
		}
		
		// Each fiber's power, sensitivity and temperature use entries 12-14 at index i, with
		// per-fiber messages.
		for(int i=1;i<=fiberNum;i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxPWR" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			
			String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			
			String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fx" + i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
		}
	}
	
	/**
	 * Version 6 counterpart of card1000EAS_alarm. Properties are named Fiber<i> instead of Fx<i>,
	 * links are matched against link-down, and loopback reads OutSrvLB instead of LBTest.
	 */
	private void cardCHT1000EAS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int fiberNum= cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();	
		
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 10, i);
			if(alarm.isEnable) {
				String[][] conditions = { 
						{oidPrefix + "Fiber" + i + "RemoPwrAb" + oidSuffix, "abnormal"} 
				};
				if(fiberNum == 1) {
					addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg136);
				}else {
					char c = (char)(0x41 + (i - 1));//port letter, starting at 'A'
					addAlarmEvent(vtAlarmEvents, conditions, alarm.getServerityObject(), location, Language.AlarmMsg132, c);
				}
			}
		}
		
		
		for(int i=1;i<=fiberNum;i++) {
			boolean isEnabled = isMibInCondition(oidPrefix + "Fiber" + i + "Active" + oidSuffix, "enable");
			// The link value here is link-down, not down. The port state is still set for every
			// fiber, whatever Active reads.
			boolean isLinkDown = isMibInCondition(oidPrefix + "Fiber" + i + "Link" + oidSuffix, "link-down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
				if (alarm.isEnable) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg137);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
					}
				}
			}
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}
		
		for(int i=1;i<=utpNum;i++) {
			boolean isEnabled = isMibInCondition(oidPrefix + "Utp" + i + "Active" + oidSuffix, "enable");
			boolean isLinkDown = isMibInCondition( oidPrefix + "Utp" + i + "Link" + oidSuffix, "link-down");
			if(isEnabled && isLinkDown) {
				NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
				if (alarm.isEnable) {
					if(utpNum  == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg138);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i + 2);
					}
				}
			}
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		
		for(int i=1;i<=fiberNum;i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable) {
				// OutSrvLB action or OAMLooped on counts as loopback for this build.
				boolean isOAMLB = isMibInCondition(oidPrefix + "Fiber" + i + "OutSrvLB" + oidSuffix, "action");
				boolean isOAMLoop = isMibInCondition(oidPrefix + "Fiber" + i + "OAMLooped" + oidSuffix, "on");
				if(isOAMLB || isOAMLoop) {
					if(fiberNum == 1) {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg139);
					}else {
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg133, i);
					}
				}
			}
		}
		
		for(int i=1;i<=fiberNum;i++) {
			String fiberRxPower =  RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"Fiber" +i+"DDRxPWR"+ oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);
			
			String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDRxSens" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);
			if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);
			
			String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "Fiber" + i + "DDTemp" + oidSuffix));
			NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, i);
			if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
		}
	}
	
	/**
	 * Handles 1000TS and 1000T. Both gate their link alarms on the shared PortActive active pair
	 * and report no port states.
	 */
	private void card1000TS_alarm(final int rack, final int slot, final int side, final CardType cardType, final String oidPrefix, final String oidSuffix, final String location, final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		NMSDeviceAlarmImpl alarmRemotePwr = getAlarm(rack, slot, side, 10, 1);
		if(alarmRemotePwr.isEnable) {
			String[][] conditions = { 
						{oidPrefix + "FxRemoPWRAb" + oidSuffix, "abnormal"} 
			};
			addAlarmEvent(vtAlarmEvents, conditions, alarmRemotePwr.getServerityObject(), location, Language.AlarmMsg136);
		}
		
		NMSDeviceAlarmImpl alarmFxLink = getAlarm(rack, slot, side, 3, 1);
		// Fiber and UTP link alarms each pass PortActive active with their own link property down.
		if(alarmFxLink.isEnable) {
				String[][] conditionFiber = { 
						{oidPrefix + "PortActive" + oidSuffix, "active"} ,
						{oidPrefix + "FxLink" + oidSuffix, "down"} 
				};
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarmFxLink.getServerityObject(), location, Language.AlarmMsg137);
		}
		
		NMSDeviceAlarmImpl alarmUtpLink = getAlarm(rack, slot, side, 2, 1);
		if(alarmUtpLink.isEnable) {
				String[][] conditionUTP = { 
						{oidPrefix + "PortActive" + oidSuffix, "active"},
						{oidPrefix + "UtpLink" + oidSuffix, "down"}
				 };
				 addAlarmEvent(vtAlarmEvents, conditionUTP, alarmUtpLink.getServerityObject(), location, Language.AlarmMsg138);
		}
		
		// CARD_1000T stops after the link checks, so only CARD_1000TS gets the power and
		// temperature checks.
		if(cardType == CardType.CARD_1000T) return;
		
		String fiberRxPower =  RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPWR" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, 1);
		if(alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) 
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg142);
		
		String fiberRxSens  = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSens" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, 1);
		if(alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
			addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg143);
		
		String fiberTemp= RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemp" + oidSuffix));
		NMSDeviceAlarmImpl alarmFiberTemp= getAlarm(rack, slot, side, 14, 1);
		if(alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
			addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg144);
	}

	/**
	 * Covers positions 73-80, each with one fiber and one UTP port. card_type is the folded side
	 * number from the scan and is passed to getAlarm and setInterface.
	 */
	private void card100M_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		int interfaceNumFiber=card.getInterfaceNumFiber();
		int interfaceNumUTP=card.getInterfaceNumUTP();
		
		//部分卡型需要检测电源及故障状态
		// CardType has no constants for these models, so they are matched by name.
		switch(card.name()){
			case "AM120M":
			case "AM120P":
			case "AM12OMI":
			case "CM520":
				for(int portId=1;portId<=2;portId++){
					NMSDeviceAlarmImpl power=getAlarm(rack,slot,card_type,1,portId);
					if(power.isEnable){
						String values[][]={ {oidPrefix+"Power"+portId+"Status"+oidPostfix,"off"} };
						addAlarmEvent(vtAlarmEvents,values,power.getServerityObject(),deviceClusterId,Language.AlarmMsg121,portId);
					}
				}	
				NMSDeviceAlarmImpl failure=getAlarm(rack,slot,card_type,4,1);
				if(failure.isEnable){
					String values[][]={ {oidPrefix+"FaultStatus"+oidPostfix,"on"} };
					addAlarmEvent(vtAlarmEvents,values,failure.getServerityObject(),deviceClusterId,Language.AlarmMsg126);
				}
				break;
			default:
				break;
		}	
		// Remote power is checked once per fiber port with entry (10, portId) but reads the
		// unindexed RemotePWR property. With one fiber, one check runs.
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			//远端电源异常
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,portId);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"RemotePWR"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		}	
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,portId);
			if(alarm.isEnable){
				String values[][]={ {oidPrefix+"FxActive"+oidPostfix,"enable"},{oidPrefix+"FxLink"+oidPostfix,"down"} };
				addAlarmEvent(vtAlarmEvents,values,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
			}	
			// The fiber port state follows FxLink regardless of FxActive, while the alarm above
			// also requires FxActive enable.
			boolean isFiberInterfaceDown=isMibInCondition(oidPrefix+"FxLink"+oidPostfix,"down");
			this.setInterface(rack,slot,card_type,card.getModelId(),2,portId,isFiberInterfaceDown);
		}
		
		for(int portId=1;portId<=interfaceNumUTP;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,portId);
			if(alarm.isEnable){
				String values[][]={ {oidPrefix+"UtpActive"+oidPostfix,"enable"},{oidPrefix+"UtpLink"+oidPostfix,"down"} };
				addAlarmEvent(vtAlarmEvents,values,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
			}	
			boolean isUTPInterfaceDown=isMibInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			this.setInterface(rack,slot,card_type,card.getModelId(),1,portId,isUTPInterfaceDown);
		}		
		
		//光口光功率

		String value=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"DDRxPWR"+oidPostfix));
		// Power and temperature use entry index 1 and the unindexed DD names.
		NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
		if(rxLowalarm.isFiberRxPowerLow(value)){		
			addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
		}	
		
		String rxSens=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"DDRxSens"+oidPostfix));	
		NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
		if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
			addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
		}
		
		String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"DDTemp"+oidPostfix));
		NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
		if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
			addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
		}		
	}
	
	/**
	 * Position 86. CARD_1000EASX has 2 fibers and 2 UTP ports, and its properties use Fiber<i> and
	 * Utp<n> names.
	 */
	private void card1000EASX_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		int interfaceNumFiber=card.getInterfaceNumFiber();
		int interfaceNumUTP=card.getInterfaceNumUTP();

		for(int portId=1;portId<=interfaceNumFiber;portId++){
			//远端电源异常
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,portId);
			if(remotePowerAlarm.isEnable){
				// The message argument is the port letter, 'A' + portId - 1, so fiber 2 is "B".
				String values[][]={ {oidPrefix+"Fiber"+portId+"RemoPwrAb"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg132,(char)('A'+portId-1));
			}
		}	
		
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			boolean isEnable=true;
			// card_type is the folded side, so only side 0 lets the Active setting hold back a
			// fiber alarm. Remote sides alarm on link down alone.
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibInCondition(oidPrefix+"Fiber"+portId+"Active"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibInCondition(oidPrefix+"Fiber"+portId+"Link"+oidPostfix,"down");
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,portId);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg123,portId);
				}	
			}	
			this.setInterface(rack,slot,card_type,card.getModelId(),2,portId,isFiberInterfaceDown);
		}
		
		for(int portId=1;portId<=interfaceNumUTP;portId++){
			// UTP properties continue the fiber numbering. With 2 fibers, UTP port 1 reads
			// Utp3Active and Utp3Link and is reported as port 3, while getAlarm and setInterface
			// use index 1.
			int rackportId=portId+interfaceNumFiber;
			boolean isEnable=isMibInCondition(oidPrefix+"Utp"+rackportId+"Active"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibInCondition(oidPrefix+"Utp"+rackportId+"Link"+oidPostfix,"down");
			if(isEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,portId);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg122,rackportId);
				}	
			}
			this.setInterface(rack,slot,card_type,card.getModelId(),1,portId,isUTPInterfaceDown);
		}		
		
		
		
		// Loopback counts when LBTest reads action or OAMLooped reads on, per fiber under entry
		// (11, portId).
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,11,portId);
			if(alarm.isEnable){
				boolean isLoopBackTesting=isMibInCondition(oidPrefix+"Fiber"+portId+"LBTest"+oidPostfix,"action");
				boolean isLooped=isMibInCondition(oidPrefix+"Fiber"+portId+"OAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg133,portId);
				}	
			}
		}		

		// Power, sensitivity and temperature are read per fiber under entries 12-14 and reported
		// with the fiber number.
		for(int portId=1;portId<=interfaceNumFiber;portId++){
			String value=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"Fiber"+portId+"DDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,portId);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg135,portId);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"Fiber"+portId+"DDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,portId);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg134,portId);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"Fiber"+portId+"DDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,portId);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg118,portId);
			}				
		}
	}
	
	/**
	 * Single-port variant using the unindexed FiberRemoPwrAb, FiberActive, FiberLink, UtpActive
	 * and UtpLink names, with index 1 everywhere.
	 */
	private void card1000EASX_1_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,1);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"FiberRemoPwrAb"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		
			boolean isEnable=true;
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibInCondition(oidPrefix+"FiberActive"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibInCondition(oidPrefix+"FiberLink"+oidPostfix,"down");
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
				}	
			}	
			// Fiber and UTP port states follow the link values only, like the multi-port routine.
			this.setInterface(rack,slot,card_type,card.getModelId(),2,1,isFiberInterfaceDown);
		
			boolean isUtpEnable=isMibInCondition(oidPrefix+"UtpActive"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			if(isUtpEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
				}	
			}
			this.setInterface(rack,slot,card_type,card.getModelId(),1,1,isUTPInterfaceDown);
		
		
			NMSDeviceAlarmImpl loopBackAlarm=getAlarm(rack,slot,card_type,11,1);
			if(loopBackAlarm.isEnable){
				boolean isLoopBackTesting=isMibInCondition(oidPrefix+"FiberLBTest"+oidPostfix,"action");
				boolean isLooped=isMibInCondition(oidPrefix+"FiberOAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,loopBackAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg139);
				}	
			}

			String value=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
			}	
	}
	
	
	/**
	 * Same checks and property names as card1000EASX_1_alarm, so both single-port cards report
	 * identically. Only the dispatch position, 88, differs.
	 */
	private void card100AS_1_alarm(int rack,int slot,int card_type,CardType card,String oidPrefix,String oidPostfix,
			String deviceClusterId,Vector<NMSAlarmEventImpl> vtAlarmEvents){
		
			NMSDeviceAlarmImpl remotePowerAlarm=getAlarm(rack,slot,card_type,10,1);
			if(remotePowerAlarm.isEnable){
				String values[][]={ {oidPrefix+"FiberRemoPwrAb"+oidPostfix,"abnormal"} };
				addAlarmEvent(vtAlarmEvents,values,remotePowerAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg136);
			}
		
			boolean isEnable=true;
			if(card_type==0){//仅在card_type为0时检查光口是否启用
				isEnable=isMibInCondition(oidPrefix+"FiberActive"+oidPostfix,"enable");
			}
			boolean isFiberInterfaceDown=isMibInCondition(oidPrefix+"FiberLink"+oidPostfix,"down");
			if(isEnable && isFiberInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,3,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg137);
				}	
			}	
			this.setInterface(rack,slot,card_type,card.getModelId(),2,1,isFiberInterfaceDown);
		
			boolean isUtpEnable=isMibInCondition(oidPrefix+"UtpActive"+oidPostfix,"enable");
			boolean isUTPInterfaceDown=isMibInCondition(oidPrefix+"UtpLink"+oidPostfix,"down");
			if(isUtpEnable && isUTPInterfaceDown){
				NMSDeviceAlarmImpl alarm=getAlarm(rack,slot,card_type,2,1);
				if(alarm.isEnable){
					addAlarmEvent(vtAlarmEvents,alarm.getServerityObject(),deviceClusterId,Language.AlarmMsg138);
				}	
			}
			this.setInterface(rack,slot,card_type,card.getModelId(),1,1,isUTPInterfaceDown);
		
		
			NMSDeviceAlarmImpl loopBackAlarm=getAlarm(rack,slot,card_type,11,1);
			if(loopBackAlarm.isEnable){
				boolean isLoopBackTesting=isMibInCondition(oidPrefix+"FiberLBTest"+oidPostfix,"action");
				boolean isLooped=isMibInCondition(oidPrefix+"FiberOAMLooped"+oidPostfix,"on");
				if(isLoopBackTesting || isLooped){
					addAlarmEvent(vtAlarmEvents,loopBackAlarm.getServerityObject(),deviceClusterId,Language.AlarmMsg139);
				}	
			}

			String value=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDRxPWR"+oidPostfix));
			NMSDeviceAlarmImpl rxLowalarm=getAlarm(rack,slot,card_type,12,1);
			if(rxLowalarm.isFiberRxPowerLow(value)){		
				addAlarmEvent(vtAlarmEvents,rxLowalarm.getServerityObject(),deviceClusterId,Language.AlarmMsg142);
			}	
			
			String rxSens=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDRxSens"+oidPostfix));	
			NMSDeviceAlarmImpl rxErroralarm=getAlarm(rack,slot,card_type,13,1);
			if(rxErroralarm.isFiberRxPowerError(value,rxSens)){		
				addAlarmEvent(vtAlarmEvents,rxErroralarm.getServerityObject(),deviceClusterId,Language.AlarmMsg143);
			}

			String temperatureValue=RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix+"FiberDDTemp"+oidPostfix));
			NMSDeviceAlarmImpl temperatureOverValue=getAlarm(rack,slot,card_type,14,1);
			if(temperatureOverValue.isEnableAndValueEqualLargerThanParam(temperatureValue)){		
				addAlarmEvent(vtAlarmEvents,temperatureOverValue.getServerityObject(),deviceClusterId,Language.AlarmMsg144);
			}				
	}

	/**
	 * Handles CARD_1000EASX_2F, which has two fibers and no UTP. Link down follows the same rule
	 * as card1000EASX_alarm, where only side 0 reads the Active setting.
	 */
	private void card1000EASX_2F_alarm(final int rackId, final int slotId,
			int sideId, final CardType eleCardModel, final String oidHead,
			final String oidTail, final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// loopCnt is 2 for this card, so every loop runs for fibers 1 and 2.
		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Optic side remote power loss
		for (int i = 1; i < loopCnt + 1; i++) {
			NMSDeviceAlarmImpl alarmRormote = getAlarm(rackId, slotId, sideId,
					10, i);

			if (alarmRormote.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fiber" + i
						+ "RemoPwrAb" + oidTail, "abnormal" } };

				// 65 is the character code of 'A', so fiber 1 reports "A" and fiber 2 reports "B".
				addAlarmEvent(vtAlarmEvents, condition, alarmRormote
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg132, (char) (65 + (i - 1)));
			}
		}

		// Link down; the active setting only applies to side 0
		for (int i = 1; i < loopCnt + 1; i++) {
			boolean configActive = false;
			if (sideId == 0) {
				configActive = isMibInCondition(oidHead + "Fiber" + i
						+ "Active" + oidTail, "enable");
			} else {
				configActive = true;
			}

			// The port state (kind 2, index i) is reported from this value even when configActive
			// is false.
			boolean isDown = isMibInCondition(oidHead + "Fiber" + i
					+ "Link" + oidTail, "down");

			if (configActive && isDown) {

				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					addAlarmEvent(vtAlarmEvents,
							alarm.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, i);
				}
			}
			// Report interface status
			setInterface(rackId, slotId, sideId, eleCardModel
					.getModelId(), 2, i,
					isDown);
		}

		// Loopback
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, i);

			// A disabled loopback entry skips the property reads for that fiber.
			if (!alarm.isEnable) {
				continue;
			}

			boolean isLBTest = isMibInCondition(oidHead + "Fiber" + i
					+ "LBTest" + oidTail, "action");
			boolean isOAMLoop = isMibInCondition(oidHead + "Fiber" + i
					+ "OAMLooped" + oidTail, "on");

			if (isLBTest || isOAMLoop) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, i);
			}
		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fiber" + i + "DDRxPWR" + oidTail));

			// Entries 12, 13 and 14 at index i judge power, the power/sensitivity pair and
			// temperature for each fiber.
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12, i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, i);
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fiber" + i + "DDRxSens" + oidTail));
			NMSDeviceAlarmImpl alarm26 = getAlarm(rackId, slotId, sideId,
					13, i);

			if (alarm26.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm26
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, i);
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fiber" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14, i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, i);
			}

		}

	}

	/**
	 * Handles the 2R-4G two- and three-fiber cards. Messages carry a leading space and the
	 * interface name, such as " Line", " Pri" or " Sec". No port states are reported here.
	 */
	private void card2R4G_alarm(final int rackId, final int slotId, int sideId,
			final CardType eleCardModel, String oidHead, String oidTail,
			final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// loopCnt is 2 for CARD_2R4G_2S and 3 for CARD_2R4G_3S.
		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Tx fail
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					15, i);
			if (alarm.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx" + i
						+ "TxFail" + oidTail, "fail" } };

				// Tx fail uses Fx<i>TxFail fail under entry (15, i) for every fiber, whichever
				// variant.
				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg70, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

		// Link down
		switch (eleCardModel) {
		// On the two-fiber card (2S) every fiber gets an independent link down alarm.
		case CARD_2R4G_2S: {
			for (int i = 1; i < loopCnt + 1; i++) {
				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					String[][] condition = new String[][] { { oidHead + "Fx"
							+ i + "Link" + oidTail, "down" } };

					addAlarmEvent(vtAlarmEvents, condition, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(i));
				}
			}

			break;
		}
		// The three-fiber card (3S) treats Fx1 separately. Fx2 and above are handled according to the
		// OpticFxPro protection mode.
		case CARD_2R4G_3S: {
			// Fx1 link down
			NMSDeviceAlarmImpl alarm1 = getAlarm(rackId, slotId, sideId,
					3, 1);
			if (alarm1.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx1Link"
						+ oidTail, "down" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm1
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg123, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

			// OpticFxPro manual selects per-path alarms gated by ActivePath. Every other value is
			// handled as automatic.
			boolean bOpFxPro = isMibInCondition(oidHead + "OpticFxPro"
					+ oidTail, "manual");

			// Manual: primary path link down
			if (bOpFxPro) {

				NMSDeviceAlarmImpl alarmPri = getAlarm(rackId, slotId, sideId,
						3, 2);
				// Path 2 (" Pri") alarms only while it is the active path. Path 3 (" Sec") alarms
				// only while ActivePath reads secondary.
				if (alarmPri.isEnable) {
					String[][] conditionManulPri = new String[][] {
							{ oidHead + "Fx2Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "primary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulPri,
							alarmPri.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(2));
				}

				// Manual: secondary path link down
				NMSDeviceAlarmImpl alarmSec = getAlarm(rackId, slotId, sideId,
						3, 3);
				if (alarmSec.isEnable) {
					String[][] conditionManulSec = new String[][] {
							{ oidHead + "Fx3Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "secondary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulSec,
							alarmSec.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(3));
				}
			} else {
				// Auto: alarm Fx2..FxN only when all of them are down
				boolean isAutoDown = isMibInConditionMultiIndex(oidHead
						+ "Fx%sLink" + oidTail, "down", 2, loopCnt - 1);

				// The multi-index test starts at index 2 with loopCnt - 1 as its bound, which is 2
				// and 2 for a three-fiber card. Events follow only when that group test passes.
				if (isAutoDown) {
					for (int i = 2; i < loopCnt + 1; i++) {

						NMSDeviceAlarmImpl alarmAtuo = getAlarm(rackId,
								slotId, sideId,
								3, i);
						if (alarmAtuo.isEnable) {
							String[][] conditionManulPriLink = new String[][] {
									{ oidHead + "Fx" + i + "Link" + oidTail,
											"down" } };

							addAlarmEvent(
									vtAlarmEvents,
									conditionManulPriLink,
									alarmAtuo.getServerityObject(),
									alarmSrcObj,
									Language.AlarmMsg123,
									" "
											+ eleCardModel
													.getInterfaceNameFiber(i));
						}
					}
				}
			}

			break;
		}
		}

		// Loopback: line side on index 1, client side on index 2
		boolean isLBSettingAll = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "all-enable");
		// all-enable turns on both the line alarm (entry 11, index 1) and the client alarm (index
		// 2). line-side-enable and primary-secondary-enable each turn on one of them.
		boolean isLBSettingLine = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-side-enable");
		boolean isLBSettingCli = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "primary-secondary-enable");

		// The line-side loopback message names fiber 1, which is " Line" for both variants.
		if (isLBSettingAll || isLBSettingLine) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 1);

			if (alarm.isEnable) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, " "
								+ eleCardModel
										.getInterfaceNameFiber(1));
			}

		}

		// The client loopback is reported by variant: 2S names fiber 2 (" Client"), and 3S uses
		// AlarmMsg140 without a name.
		if (isLBSettingAll || isLBSettingCli) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 2);
			if (alarm.isEnable) {
				switch (eleCardModel) {
				case CARD_2R4G_2S: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg133, " "
									+ eleCardModel
											.getInterfaceNameFiber(2));
					break;
				}
				// The 3S card reports client loopback with its own message and no interface
				// name.
				case CARD_2R4G_3S: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg140);
					break;
				}
				}
			}

		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDRxPWR" + oidTail));

			// The power, sensitivity and temperature entries use index i, with the interface name
			// in the message.
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12,i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDRxSens" + oidTail));
			NMSDeviceAlarmImpl alarm2 = getAlarm(rackId, slotId, sideId,
					13,i);

			if (alarm2.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm2
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14,i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

	}

	/**
	 * Raises fiber alarms for the 3R-27G models. It mirrors card2R4G_alarm, but interface status
	 * is reported here, and only for the 3S card.
	 */
	private void card3R27G_alarm(final int rackId, final int slotId, int sideId,
			final CardType eleCardModel, String oidHead, String oidTail,
			final String alarmSrcObj,
			final Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		// loopCnt is 2 for CARD_3R27G_2S and 3 for CARD_3R27G_3S.
		int loopCnt = eleCardModel.getInterfaceNumFiber();

		// Tx fail
		for (int i = 1; i < loopCnt + 1; i++) {

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					15, i);
			if (alarm.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx" + i
						+ "TxFail" + oidTail, "fail" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg70, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

		// Link down
		switch (eleCardModel) {
		// 3R-27G
		case CARD_3R27G_2S: {

			for (int i = 1; i < loopCnt + 1; i++) {
				NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
						3, i);
				if (alarm.isEnable) {
					String[][] condition = new String[][] { { oidHead + "Fx"
							+ i + "Link" + oidTail, "down" } };

					addAlarmEvent(vtAlarmEvents, condition, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(i));
				}
			}
			break;
		}

		case CARD_3R27G_3S: {
			// Fx1 link down
			NMSDeviceAlarmImpl alarm1 = getAlarm(rackId, slotId, sideId,
					3, 1);
			if (alarm1.isEnable) {
				String[][] condition = new String[][] { { oidHead + "Fx1Link"
						+ oidTail, "down" } };

				addAlarmEvent(vtAlarmEvents, condition, alarm1
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg123, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

			// OpticFxPro on selects the automatic grouping and any other value selects the manual
			// per-path checks. This is the reverse of the 2R-4G card, where manual is the value
			// tested.
			boolean bOpFxPro = isMibInCondition(oidHead + "OpticFxPro"
					+ oidTail, "on");

			// Protection on
			if (bOpFxPro) {
				// Auto: alarm Fx2..FxN only when all of them are down
				boolean isAutoDown = isMibInConditionMultiIndex(oidHead
						+ "Fx%sLink" + oidTail, "down", 2, loopCnt - 1);
				// With protection on, Fx2 to FxN are alarmed only after the grouped down test,
				// starting at index 2 with bound loopCnt - 1.
				if (isAutoDown) {
					for (int i = 2; i < loopCnt + 1; i++) {
						NMSDeviceAlarmImpl alarmAtuo = getAlarm(rackId,
								slotId, sideId,
								3, i);

						if (alarmAtuo.isEnable) {
							String[][] conditionManulPriLink = new String[][] { { oidHead
									+ "Fx"
									+ i
									+ "Link"
									+ oidTail, "down" } };

							addAlarmEvent(vtAlarmEvents, conditionManulPriLink,
							alarmAtuo.getServerityObject(), alarmSrcObj,
									Language.AlarmMsg123, " "
											+ eleCardModel
													.getInterfaceNameFiber(i));
						}
					}

				}
			} else {
				// Manual: primary path link down
				NMSDeviceAlarmImpl alarmPri = getAlarm(rackId, slotId, sideId,
						3, 2);

				if (alarmPri.isEnable) {
					String[][] conditionManulPri = new String[][] {
							{ oidHead + "Fx2Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "primary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulPri,
							alarmPri.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(2));
				}

				// Manual: secondary path link down
				NMSDeviceAlarmImpl alarmSec = getAlarm(rackId, slotId, sideId,
						3, 3);
				if (alarmSec.isEnable) {
					String[][] conditionManulSec = new String[][] {
							{ oidHead + "Fx3Link" + oidTail, "down" },
							{ oidHead + "ActivePath" + oidTail, "secondary" } };

					addAlarmEvent(vtAlarmEvents, conditionManulSec,
							alarmSec.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg123, " "
									+ eleCardModel.getInterfaceNameFiber(3));
				}
			}

			// Report the link status of every fiber
			for (int i = 1; i < loopCnt + 1; i++) {
				// Port states are reported only for the 3S variant, one per fiber, from the Link
				// value alone.
				boolean isDown = isMibInCondition(oidHead + "Fx" + i
						+ "Link" + oidTail, "down");
				setInterface(rackId, slotId, sideId, eleCardModel
						.getModelId(), 2, i, isDown);
			}

			break;
		}
		}

		// Loopback: line side on index 1, client side on index 2
		boolean isLBSettingAll = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-client-enable");
		// The loopback values differ from 2R-4G: line-client-enable sets both, line-side-enable
		// sets the line alarm and client-side-enable sets the client alarm.
		boolean isLBSettingLine = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "line-side-enable");
		boolean isLBSettingCli = isMibInCondition(oidHead + "Lbsetting"
				+ oidTail, "client-side-enable");

		if (isLBSettingAll || isLBSettingLine) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 1);
			if (alarm.isEnable) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg133, " "
								+ eleCardModel.getInterfaceNameFiber(1));
			}

		}

		// Client loopback on 2S names fiber 2. On 3S it uses AlarmMsg140 with no interface name.
		if (isLBSettingAll || isLBSettingCli) {
			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					11, 2);
			if (alarm.isEnable) {
				switch (eleCardModel) {
				// 3R-27G
				case CARD_3R27G_2S: {
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg133, " "
									+ eleCardModel
											.getInterfaceNameFiber(2));
					break;
				}
				// 3R-27G
				case CARD_3R27G_3S: {
					// Like the 2R-4G 3S card, the client side reports with AlarmMsg140 and no
					// interface name.
					addAlarmEvent(vtAlarmEvents, alarm
							.getServerityObject(), alarmSrcObj,
							Language.AlarmMsg140);
					break;
				}
				}
			}

		}

		// Fiber Rx power low, Rx power error and temperature over limit
		for (int i = 1; i < loopCnt + 1; i++) {
			// Fiber Rx power low
			String sFiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDRxPWR" + oidTail));

			NMSDeviceAlarmImpl alarm = getAlarm(rackId, slotId, sideId,
					12,i);

			if (alarm.isFiberRxPowerLow(sFiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarm
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg135, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber Rx power error
			String sFiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDRxSens" + oidTail));
			NMSDeviceAlarmImpl alarm2 = getAlarm(rackId, slotId, sideId,
					13,i);
			if (alarm2.isFiberRxPowerError(sFiberRxPower, sFiberRxSens)) {
				addAlarmEvent(vtAlarmEvents, alarm2
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg134, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
			// Fiber temperature over limit
			String sFiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidHead
					+ "Fx" + i + "DDTemp" + oidTail));
			NMSDeviceAlarmImpl alarm35 = getAlarm(rackId, slotId, sideId,
					14,i);

			if (alarm35.isEnableAndValueEqualLargerThanParam(sFiberTemp)) {
				addAlarmEvent(vtAlarmEvents, alarm35
						.getServerityObject(), alarmSrcObj,
						Language.AlarmMsg118, " "
								+ eleCardModel.getInterfaceNameFiber(i));
			}
		}

	}

    /**
     * Handles CARD_3R10G_SS, with two fibers named Line and Client. It checks system state, Tx
     * fail, link, loopback and DD values, and reports no port states.
     */
    private void card3R10G_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                              String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int iFiber = ct.getInterfaceNumFiber();

        //系统状态
        NMSDeviceAlarmImpl alm = this.getAlarm(rack, slot, subslot, 18, 1);
        if (alm.isEnable)
        {
            // SystemOK failure is a card-level check under entry (18, 1).
            String[][] condition = {{parentPath + "SystemOK" + subOid, "failure"}};
            this.addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(), location, Language.AlarmMsg15);
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //发送失败
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 15, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "TxFail" + subOid, "fail"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg70, " " + ct.getInterfaceNameFiber(i));
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光链路故障
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
            }
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //回环
            NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, subslot, 11, i);
            if (almLoop.isEnable)
            {
                // A fiber loopback alarm needs both the card-wide LbEnable enable and the fiber's
                // own Lbsetting on. card10G_alarm treats either one as enough.
                String[][] condition =
                    {
                        {parentPath + "LbEnable" + subOid, "enable"},
                        {parentPath + "Fx" + i + "Lbsetting" + subOid, "on"}
                    };
                this.addAlarmEvent(vtAlarmEvents, condition, almLoop.getServerityObject(), location, Language.AlarmMsg133, " " + ct.getInterfaceNameFiber(i));
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxPWR" + subOid));
            // Power readings use DDRxPWR, and messages carry the interface name.
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

    /**
     * Handles CARD_1000DS with two fibers. Its power property is spelled DDRxPwr, and it checks no
     * loopback.
     */
    private void card1000DS_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                                  String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        int iFiber = ct.getInterfaceNumFiber();

        for (int i = 1; i <= iFiber; i++)
        {
            //发送失败
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 15, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "TxFail" + subOid, "fail"}};
                // Tx fail and link down pass the bare fiber number as the message argument.
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg70, i);
            }
        }
        for (int i = 1; i <= iFiber; i++)
        {
            //光链路故障
            NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
            if (alarm.isEnable)
            {
                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
            }
        }

        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxPwr" + subOid));
            // The power, sensitivity and temperature messages take " " plus the interface name
            // instead of the number used just above.
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

    /**
     * 10Gbps主板层告警
     */
    private void card10G_alarm(int rack, int slot, int subslot, CardType ct, String parentPath,
                               String subOid, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents)
    {
        // SX and XX alarm each fiber's link. SXX always alarms Fx1 and handles Fx2 and Fx3 by
        // protection mode.
        int iFiber = ct.getInterfaceNumFiber();

        //系统状态
        NMSDeviceAlarmImpl alm = this.getAlarm(rack, slot, subslot, 18, 1);
        if (alm.isEnable)
        {
            String[][] condition =
                {
                    {parentPath + "SystemOK" + subOid, "failure"},
                };
            this.addAlarmEvent(vtAlarmEvents, condition, alm.getServerityObject(), location, Language.AlarmMsg15);
        }
        //光链路故障
        switch (ct)
        {
            // The two-fiber variants alarm Fx1 and Fx2 independently with the names " Line" and "
            // Client".
            case CARD_10G_SX:
            case CARD_10G_XX:
                for (int i = 1; i <= iFiber; i++)
                {
                    NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, i);
                    if (alarm.isEnable)
                    {
                        String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                        this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                    }
                }
                break;
            // SXX has three fibers named Line, Pri and Sec. Fx1 is always checked on its own.
            case CARD_10G_SXX:
                NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, subslot, 3, 1);
                if (alarm.isEnable)
                {
                    String[][] condition = {{parentPath + "Fx1Link" + subOid, "down"}};
                    this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(1));
                }
                // OpticFxPro must be present, because equalsIgnoreCase is called on the returned
                // value.
                String opticalFxPro = this.getMibPropertyValue(parentPath + "OpticFxPro" + subOid);
                boolean opticalFxProIsManul = opticalFxPro.equalsIgnoreCase("manual");
                boolean opticalFxProIsAuto = opticalFxPro.equalsIgnoreCase("auto") || opticalFxPro.equalsIgnoreCase("semi-auto");
                // manual gates Fx2 on ActivePath primary and Fx3 on ActivePath second. auto or
                // semi-auto alarm Fx2 and Fx3 only after the grouped down test. Any other value
                // alarms each of Fx2 and Fx3 on link down alone.
                if (opticalFxProIsManul)
                {
                    NMSDeviceAlarmImpl alarmPri = this.getAlarm(rack, slot, subslot, 3, 2);
                    if (alarmPri.isEnable)
                    {
                        String[][] condition =
                            {
                                {parentPath + "Fx2Link" + subOid, "down"},
                                {parentPath + "ActivePath" + subOid, "primary"},
                            };
                        this.addAlarmEvent(vtAlarmEvents, condition, alarmPri.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(2));
                    }
                    // The secondary path is matched with the value second here, while the 2R-4G
                    // and 3R-27G cards test secondary.
                    NMSDeviceAlarmImpl alarmSec = this.getAlarm(rack, slot, subslot, 3, 3);
                    if (alarmSec.isEnable)
                    {
                        String[][] condition =
                            {
                                {parentPath + "Fx3Link" + subOid, "down"},
                                {parentPath + "ActivePath" + subOid, "second"},
                            };
                        this.addAlarmEvent(vtAlarmEvents, condition, alarmSec.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(3));
                    }
                }
                else if (opticalFxProIsAuto)
                {
                    //当Fx2Link,Fx3Link,...,FxiLink都为down的时候report各个FxxLink的状态
                    boolean autoAlarmIsOn = this.isMibInConditionMultiIndex(parentPath + "Fx%sLink" + subOid, "down", 2, iFiber - 1);
                    // The group test starts at index 2 with bound iFiber - 1. Events for Fx2 to
                    // Fx3 are requested only if it passes.
                    if (autoAlarmIsOn)
                    {
                        for (int i = 2; i <= iFiber; i++)
                        {
                            NMSDeviceAlarmImpl alarmAuto = this.getAlarm(rack, slot, subslot, 3, i);
                            if (alarmAuto.isEnable)
                            {
                                String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                                this.addAlarmEvent(vtAlarmEvents, condition, alarmAuto.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                            }
                        }
                    }
                }
                else
                {
                    // With no recognised mode, each protected fiber is alarmed on its own link
                    // down.
                    for (int i = 2; i <= iFiber; i++)
                    {
                        NMSDeviceAlarmImpl almElse = this.getAlarm(rack, slot, subslot, 3, i);
                        if (almElse.isEnable)
                        {
                            String[][] condition = {{parentPath + "Fx" + i + "Link" + subOid, "down"}};
                            this.addAlarmEvent(vtAlarmEvents, condition, almElse.getServerityObject(), location, Language.AlarmMsg123, " " + ct.getInterfaceNameFiber(i));
                        }
                    }
                }
                break;
            default:
                break;
        }

        // The card-wide LbEnable is read once. A fiber's loopback alarm fires when LbEnable or the
        // fiber's own Lbsetting is on, so LbEnable enable flags every fiber whose entry is
        // enabled.
        boolean globleEnable = this.isMibInCondition(parentPath + "LbEnable" + subOid, "enable");
        for (int i = 1; i <= iFiber; i++) //回环 
        {
            NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, subslot, 11, i);
            if (almLoop.isEnable)
            {
                boolean local = this.isMibInCondition(parentPath + "Fx" + i + "Lbsetting" + subOid, "on");
                if (globleEnable || local)
                {
                    this.addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), location, Language.AlarmMsg133, " " + ct.getInterfaceNameFiber(i));
                }
            }
        }

        // BERT checks exist only in version 6 builds. Entries 16 and 17 at index 1 are the Line
        // direction and index 2 the Client direction.
        if (MakeVersion.VERSION == 6)
        {
            for (int i = 1; i <= 2; i++) //BERT  Tx
            {
                NMSDeviceAlarmImpl almTx = this.getAlarm(rack, slot, subslot, 16, i);
                if (almTx.isEnable)
                {
                    // The direction text is part of the property name, for example
                    // BertClientTxMode<suffix> for i = 2.
                    String LineClient = i == 1 ? "Line" : "Client";
                    boolean isTxBERT = this.isMibInCondition(parentPath + "Bert" + LineClient + "TxMode" + subOid, "enable");
                    if (isTxBERT)
                    {
                        this.addAlarmEvent(vtAlarmEvents, almTx.getServerityObject(), location, Language.AlarmMsg119, " " + LineClient);
                    }
                }
            }
            for (int i = 1; i <= 2; i++) //BERT Rx
            {
                NMSDeviceAlarmImpl almRx = this.getAlarm(rack, slot, subslot, 17, i);
                if (almRx.isEnable)
                {
                    String LineClient = i == 1 ? "Line" : "Client";
                    boolean isRxBERT = this.isMibInCondition(parentPath + "Bert" + LineClient + "RxMode" + subOid, "enable");
                    if (isRxBERT)
                    {
                        this.addAlarmEvent(vtAlarmEvents, almRx.getServerityObject(), location, Language.AlarmMsg120, " " + LineClient);
                    }
                }
            }
        }

        // Wavelength alarms are also limited to version 6 and start at fiber 2.
        if (MakeVersion.VERSION == 6)
        {
            for (int i = 2; i <= iFiber; i++) //波长
            {
                NMSDeviceAlarmImpl almWave = this.getAlarm(rack, slot, subslot, 19, i);
                if (almWave.isEnable)
                {
                    boolean isSFP = this.isMibInCondition(parentPath + "Fx" + i + "DD" + subOid, "yes");
                    boolean isDD = this.isMibInCondition(parentPath + "Fx" + i + "DDStatus" + subOid, "yes");
                    boolean isTunable = this.isMibInCondition(parentPath + "TunableXFP" + i + subOid, "yes");

                    // DD, DDStatus and TunableXFP<i> must all read yes before
                    // XFP<i>WaveLengthStatus abnormal is requested.
                    if (isSFP && isDD && isTunable)
                    {
                        String[][] condition = {{parentPath + "XFP" + i + "WaveLengthStatus" + subOid, "abnormal"}};
                        this.addAlarmEvent(vtAlarmEvents, condition, almWave.getServerityObject(), location, Language.AlarmMsg117, " " + ct.getInterfaceNameFiber(i));
                    }
                }
            }
        }

        // The DD checks run for every fiber, starting at 1, with the interface name in the
        // message.
        for (int i = 1; i <= iFiber; i++)
        {
            //光功率
            String rxLevel = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxPWR" + subOid));
            NMSDeviceAlarmImpl alarmRL = this.getAlarm(rack, slot, subslot, 12, i);
            if (alarmRL.isFiberRxPowerLow(rxLevel))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRL.getServerityObject(), location, Language.AlarmMsg135, " " + ct.getInterfaceNameFiber(i));
            }
            //光功率过载
            String rxSens = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDRxSens" + subOid));
            NMSDeviceAlarmImpl alarmRE = this.getAlarm(rack, slot, subslot, 13, i);
            if (alarmRE.isFiberRxPowerError(rxLevel, rxSens))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmRE.getServerityObject(), location, Language.AlarmMsg134, " " + ct.getInterfaceNameFiber(i));
            }
            //温度
            String temp = RrdOperator.removeOidValueUnit(this.getMibPropertyValue(parentPath + "Fx" + i + "DDTemp" + subOid));
            NMSDeviceAlarmImpl alarmTemp = this.getAlarm(rack, slot, subslot, 14, i);
            if (alarmTemp.isEnableAndValueEqualLargerThanParam(temp))
            {
                this.addAlarmEvent(vtAlarmEvents, alarmTemp.getServerityObject(), location, Language.AlarmMsg118, " " + ct.getInterfaceNameFiber(i));
            }
        }
    }

	
	// 16G_3R 光口信息value条件定义
		private void card16G_3R_alarm(int rack, int slot, int card, CardType cardType, String oidFormatJ, String oidFormatK,
				String desc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
			
			// nPortNum starts at 4 from getInterfaceNumFiber. Property names are built with
			// String.format, for example "%sFx%dLink%s" with port 2.
			int nPortNum = cardType.getInterfaceNumFiber();

			// WorkMode must be present, because equals is called on the value.
			String workMode = this.getMibPropertyValue(String.format("%sWorkMode%s", oidFormatJ, oidFormatK));
			// 保护模式下固定检查三个光口
			if(workMode.equals("protection")){
				nPortNum = 3;
			}
			// 光接口发射故障告警
			for (int port = 1; port <= nPortNum; port++) {
				NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, card, 15, port);

				if (alarm.isEnable) {// 是否使能

					// Tx fault matches failure, not the fail used by the other fiber cards.
					String[][] conditionTxFail = { { String.format("%sFx%dTxFault%s", oidFormatJ,port, oidFormatK), "failure" }, };

					this.addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(), desc, Language.AlarmMsg70, port);

				} // if enable
			}
			
			// 0X03 光接口电层信号丢失告警 
			if(!workMode.equals("protection")){			
				// Outside protection mode each port's link-down is alarmed on its own. In
				// protection mode Fx1 is always checked, Fx2 only while WorkingPathStatus is
				// primary and Fx3 only while it is secondary.
				for (int port = 1; port <= nPortNum; port++) {
					NMSDeviceAlarmImpl alarm = this.getAlarm(rack, slot, card, 3, port);
	
					if (alarm.isEnable) {// 是否使能
	
						String[][] conditionFiber1Link = { { String.format("%sFx%dLink%s", oidFormatJ,port,oidFormatK), "down" }, };
	
						this.addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), desc, Language.AlarmMsg123, port);
	
					} // if enable
				}
			}else{
				// Protection mode reuses one variable for the three fixed entries (3, 1), (3, 2)
				// and (3, 3).
				NMSDeviceAlarmImpl alarm;	//0x03 告警
				
				alarm = this.getAlarm(rack, slot, card, 3, 1);
				if (alarm.isEnable) {
					String[][] conditionLine = { { String.format("%sFx1Link%s", oidFormatJ, oidFormatK), "down" }, };
					this.addAlarmEvent(vtAlarmEvents, conditionLine, alarm.getServerityObject(), desc, Language.AlarmMsg123, 1);
				}
				
				alarm = this.getAlarm(rack, slot, card, 3, 2);
				if (alarm.isEnable) {
					String[][] conditionManulPri = {
							{ String.format("%sFx2Link%s", oidFormatJ, oidFormatK), "down" },
							{ String.format("%sWorkingPathStatus%s", oidFormatJ, oidFormatK), "primary" } };
					this.addAlarmEvent(vtAlarmEvents, conditionManulPri, alarm.getServerityObject(), desc, Language.AlarmMsg123, 2);
				}
				
				alarm = this.getAlarm(rack, slot, card, 3, 3);
				if (alarm.isEnable) {
					String[][] conditionManulSec = {
							{String.format("%sFx3Link%s", oidFormatJ, oidFormatK), "down" },
							{ String.format("%sWorkingPathStatus%s", oidFormatJ, oidFormatK), "secondary" } };
					this.addAlarmEvent(vtAlarmEvents, conditionManulSec, alarm.getServerityObject(), desc, Language.AlarmMsg123, 3);
				}
			}
					
			
			// 0X0B 光接口环回告警 
			for (int port = 1; port <= nPortNum; port++) {
				NMSDeviceAlarmImpl almLoop = this.getAlarm(rack, slot, card, 11, port);

				if (almLoop.isEnable) {// 是否使能
					
					// Loopback here matches enable rather than the on value used by the 10G cards.
					boolean isLB = this.isMibInCondition(String.format("%sFx%dLbsetting%s", oidFormatJ, port, oidFormatK), "enable");
					if (isLB)
						this.addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), desc, Language.AlarmMsg133, port);					
				} // if enable
			}
			
			// 0X0C 光接口光功率过低告警 
			for (int port = 1; port <= nPortNum; port++) {
				// Power, sensitivity and temperature cover ports 1 to nPortNum, which is 3 in
				// protection mode.
				String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDRxPWR%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot, card, 12, port);
				if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), desc, Language.AlarmMsg135, port);
				}
				// 0X0D 光接口光功率异常告警 
				String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDRxSens%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack, slot, card, 13, port);
				if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), desc, Language.AlarmMsg134, port);
				}
				
				// 0X0E 光接口光温度异常告警 
				String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDTemp%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, card, 14, port);
				if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), desc, Language.AlarmMsg118, port);
				}
			}
		}
		
		// 10GE
		private void card10GE_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			 //光接口电层信号丢失告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxLink%s", oidFormatJ, oidFormatK), "down", severity, desc, Language.AlarmMsg31);
			//网口电层信号丢失告警
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpLink%s", oidFormatJ,oidFormatK), "down", severity, desc, Language.AlarmMsg54);
			//板卡温度异常告警
			addAlarmEvent(vtAlarmEvents, String.format("%sTempSTS%s", oidFormatJ,oidFormatK), "over", severity, desc, Language.AlarmMsg92);
		}
		/**
		 * 10GE cards use the single-property overload throughout, with names such as
		 * <prefix>FxTxFail<suffix>. Minor severity covers only Tx fail, with value detect.
		 */
		private void card10GE_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口发射故障告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxTxFail%s", oidFormatJ, oidFormatK), "detect", severity, desc, Language.AlarmMsg91);
		}
		/**
		 * Deactivated fiber and UTP ports are warnings, using AlarmMsg4 and AlarmMsg51.
		 */
		private void card10GE_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口端口失效
			addAlarmEvent(vtAlarmEvents, String.format("%sFxActive%s", oidFormatJ, oidFormatK), "disable", severity, desc, Language.AlarmMsg4);
			//网口端口失效
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpActive%s", oidFormatJ,oidFormatK), "disable", severity, desc, Language.AlarmMsg51);
		}
		/**
		 * Fiber and UTP loopback enable raise AlarmMsg21 and AlarmMsg93 at testing severity.
		 */
		private void card10GE_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity){
			//光接口环回告警
			addAlarmEvent(vtAlarmEvents, String.format("%sFxLoopback%s", oidFormatJ, oidFormatK), "enable", severity, desc, Language.AlarmMsg21);
			//网口环回告警
			addAlarmEvent(vtAlarmEvents, String.format("%sUtpLoopback%s", oidFormatJ,oidFormatK), "enable", severity, desc, Language.AlarmMsg93);
		}
		
		
		// 100I2E
		private void card100I2E_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			
			 // nUTPPortNum is 2 for CARD_100I_2E. "%%s" survives String.format as a literal %s, so
			 // prefix f100I2E and suffix Local.0.7 give "f100I2EUtp%sLinkLocal.0.7", the per-port
			 // template.
			 int nUTPPortNum = cardType.getInterfaceNumUTP() ;
			 //光接口电层信号丢失告警
				addAlarmEvent(vtAlarmEvents, String.format("%sFxLink%s", oidFormatJ, oidFormatK), "down", severity, desc, Language.AlarmMsg31);
				//网口电层信号丢失告警（全部网口断开时）
				boolean isUTPAllDown = this.isMibInConditionMultiIndex(String.format("%sUtp%%sLink%s", oidFormatJ,oidFormatK), "down", 1, nUTPPortNum);

				// Major severity applies only when the UTP ports pass the grouped down test. The
				// warning routine handles the opposite outcome, so one UTP state is requested at
				// one severity.
				if (isUTPAllDown) {
					String[][] conditionUTP = {{String.format("%sUtp%%sLink%s", oidFormatJ, oidFormatK), "down" },};
					this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, desc, Language.AlarmMsg53, 1, nUTPPortNum);
				}
		}
		/**
		 * FEF detected and remote power abnormal are the minor checks, both on unindexed fiber
		 * names.
		 */
		private void card100I2E_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			//光接口远端故障告警
			String[][] conditionFEF = { { String.format("%sFxFEF%s", oidFormatJ, oidFormatK), "detected" }, };
			addAlarmEvent(vtAlarmEvents, conditionFEF, severity, desc, Language.AlarmMsg45);
			//光接口远端电源异常告警
			String[][] conditionPower = { { String.format("%sFxRemoPWRAb%s", oidFormatJ, oidFormatK), "abnormal" }, };
			addAlarmEvent(vtAlarmEvents, conditionPower, severity, desc, Language.AlarmMsg49);
		}
		/**
		 * siteId is k from the scan. It gates only the in-band management check.
		 */
		private void card100I2E_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType, String oidFormatJ, String oidFormatK, String desc, Language.LangObject severity) {
			
				// 网口电层信号丢失告警（部分网口断开时）
				 int nUTPPortNum = cardType.getInterfaceNumUTP() ;
				 boolean isUTPAllDown = this.isMibInConditionMultiIndex(String.format("%sUtp%%sLink%s", oidFormatJ,oidFormatK), "down", 1, nUTPPortNum);
				 
					// When not all UTP ports are down, the per-port template is requested at
					// warning severity over ports 1 to 2.
					if (!isUTPAllDown) {
						String[][] conditionUTP = {{String.format("%sUtp%%sLink%s", oidFormatJ, oidFormatK), "down" },};
						this.addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, desc, Language.AlarmMsg53, 1, nUTPPortNum);
					}
			
			
			//带内管理端口失效告警
			if (siteId == 0) {
				// In-band management disabled is checked only on the local site.
				String[][] condition = { { String.format("%sInBandManag%s", oidFormatJ, oidFormatK), "disable" }, };
				addAlarmEvent(vtAlarmEvents, condition, severity, desc, Language.AlarmMsg48);
			}

		}

		private void card100I2E_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		
		
		// Protection
		private void cardProtection_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {
			//子架系统板不工作告警
			addAlarmEvent(vtAlarmEvents, String.format("%sSystemOkLED%s", oidFormatJ, oidFormatK), "off", severity, desc, Language.AlarmMsg15);
			
			//主、备光端口接收信号丢失告警
			String[][] conditionPriLoss = { { String.format("%sWorkingPath%s", oidFormatJ, oidFormatK), "primary" },
							  { String.format("%sPrimarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			// Primary signal loss counts only while primary is the working path, and secondary
			// loss likewise.
			addAlarmEvent(vtAlarmEvents, conditionPriLoss, severity, desc, Language.AlarmMsg100);

			String[][] conditionSecLoss = { { String.format("%sWorkingPath%s", oidFormatJ, oidFormatK), "secondary" },
							  { String.format("%sSecondarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			addAlarmEvent(vtAlarmEvents, conditionSecLoss, severity, desc, Language.AlarmMsg101);

			String[][] conditionBothLoss = { { String.format("%sPrimarySignal%s", oidFormatJ, oidFormatK), "signalLoss" },
							 { String.format("%sSecondarySignal%s", oidFormatJ, oidFormatK), "signalLoss" } };
			// AlarmMsg102 covers both signals lost, whatever the working path, so it can appear
			// together with one of the two messages above.
			addAlarmEvent(vtAlarmEvents, conditionBothLoss, severity, desc, Language.AlarmMsg102);
		}
		private void cardProtection_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		private void cardProtection_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		private void cardProtection_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidFormatJ, String oidFormatK, String desc,Language.LangObject severity) {}
		
		
		
		// EDD
		private void cardEDD_alarm(int rack, int slot, int card, CardType cardType, String oidFormatJ, String oidFormatK, String desc, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
			
			NMSDeviceAlarmImpl alarm;
			String[][] condition;

			//获得光接口和网口的数目
			int nFiberPortNum = cardType.getInterfaceNumFiber() ;
			// MSW202 has 2 fibers and 2 UTP ports, and MX210 has 3 fibers and 1 UTP port.
			int nUTPPortNum = cardType.getInterfaceNumUTP() ;

			//0X03 光接口电层信号丢失告警
			for (int port = 1; port <= nFiberPortNum; port++) {
				alarm = this.getAlarm(rack, slot, card, 3, port);
				if (alarm.isEnable) {
					// Fiber and UTP ports share one Port<n> numbering. A port whose SpeedConf
					// reads disable is skipped; otherwise Linksts down requests the alarm.
					boolean isDisabled = this.isMibInCondition(String.format("%sPort%dSpeedConf%s", oidFormatJ, port, oidFormatK), "disable");
					if (!isDisabled){
						condition = new String[][] { { String.format("%sPort%dLinksts%s", oidFormatJ, port, oidFormatK), "down" }, };
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg123, port);						
					}
				}
			}
			//网口电层信号丢失告警（网口端口号接在光口之后）
			for (int port = nFiberPortNum + 1; port <= nFiberPortNum + nUTPPortNum; port++) {				
				// UTP port n uses entry index n - nFiberPortNum but the overall port number in the
				// property and message. On MSW202, UTP 1 reads Port3Linksts under entry (2, 1) and
				// is reported as port 3.
				alarm = this.getAlarm(rack, slot, card, 2, port - nFiberPortNum);
				if (alarm.isEnable) {
					boolean isDisabled = this.isMibInCondition(String.format("%sPort%dSpeedConf%s", oidFormatJ, port, oidFormatK), "disable");
					if (!isDisabled){
						condition = new String[][] { { String.format("%sPort%dLinksts%s", oidFormatJ, port, oidFormatK), "down" }, };
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg122, port);		
					}
				}
			}
			

			//环网故障告警
			int nPortNum = 2 ;
			// Two ring instances are checked. An instance whose ID reads "----" is skipped.
			for (int port = 1; port <= nPortNum; port++) {
				alarm = this.getAlarm(rack, slot, card, 7, port);
				if (alarm.isEnable) {
					// The health condition is Fault on uRingInst<n>healthysts, requested only for
					// instances with an ID.
					boolean isRing = this.isMibNotInCondition(String.format("%suRingInst%dIDsts%s", oidFormatJ, port, oidFormatK), "----");
					if (isRing) {
						condition = new String[][] { { String.format("%suRingInst%dhealthysts%s", oidFormatJ, port, oidFormatK), "Fault" }, };
						// The instance ID text itself, not the loop index, is the message
						// argument.
						String instID = this.getMibPropertyValue(String.format("%suRingInst%dIDsts%s", oidFormatJ, port, oidFormatK)) ;
						this.addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), desc, Language.AlarmMsg129, instID);		
					}
				}
			}
			// 0X0C 光接口光功率过低告警 
			for (int port = 1; port <= nFiberPortNum; port++) {
				// DD checks cover fibers 1 to nFiberPortNum only, using the Fx<n> names rather
				// than Port<n>.
				String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDRxPWR%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerLow = this.getAlarm(rack, slot, card, 12, port);
				if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), desc, Language.AlarmMsg135, port);
				}
				// 0X0D 光接口光功率异常告警 
				String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDRxSens%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberRxPowerError = this.getAlarm(rack, slot, card, 13, port);
				if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), desc, Language.AlarmMsg134, port);
				}
				
				// 0X0E 光接口光温度异常告警 
				String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue(String.format("%sFx%dDDTemp%s", oidFormatJ, port, oidFormatK)));
				NMSDeviceAlarmImpl alarmFiberTemp = this.getAlarm(rack, slot, card, 14, port);
				if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp)) {
					this.addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), desc, Language.AlarmMsg118, port);
				}
			}
		}

	/**
	 * Each constant carries a model id, an OID prefix, the base name of its activity property and
	 * the value meaning active. The scan and suffix switches use ordinal() + 1, so inserting,
	 * removing or reordering constants changes which alarm routine and site naming apply.
	 */
	public enum CardType {
		/**
		 * These four constants and CARD_NMC have no prefix or activity name. getCardActive treats
		 * the four as inactive, and NMC is made active by position.
		 */
		Unsupported(0), Empty(0), Unknown(0), Snmp(0),
		/**
		 * Many constants share model id 0, so getCardType(int) cannot tell them apart.
		 */
		CARD_NMC(1001), CARD_E1DATA(0, "fE1DATA", "PortActive", "enable"), CARD_EOE1(0, "fE1", "PortActive", "enable"), CARD_EOE1G(
				0, "eoe1G", "NonActive", null),

		/**
		 * The IMUX T and S variants share a prefix for each channel count. Code separates them by
		 * constant, for example UTP checks for T and fiber checks for S.
		 */
		CARD_IMUX4T(1030, "fa4e1et100", "DeviceActive", "enable"), CARD_IMUX4S(1031, "fa4e1et100", "DeviceActive",
				"enable"), CARD_IMUX5T(1032, "fa5e1et100", "DeviceActive", "enable"), CARD_IMUX5S(1033, "fa5e1et100",
				"DeviceActive", "enable"), CARD_IMUX8T(1034, "fa8e1et100", "DeviceActive", "enable"), CARD_IMUX8S(1035,
				"fa8e1et100", "DeviceActive", "enable"), CARD_IMUX16T(1036, "fa16e1et100", "DeviceActive", "enable"), CARD_IMUX16S(
				1037, "fa16e1et100", "DeviceActive", "enable"), CARD_FTEC(1040, "fTEC", "PortActive", "enable"), CARD_E1T1(
				0, "fE1T1", "PortActive", "active"), CARD_DATA(0, "fDATA", "PortActive", "active"), CARD_ET100(0,
				"fet100", "PortActive", "enable"), CARD_DS3E3(0, "fDS3E3", "DeviceActive", "enable"), CARD_SERIAL(0,
				"fSERIAL", "PortActive", "active"), CARD_FXOFXS(1041, "fxoFXS", "PortActive", "active"), CARD_FXOFXS4(
				1042, "fxofxs4", "FxPortActive", "enable"),

		/**
		 * 100I and FMC_100I share prefix f100I, and 1000TS and 1000T share f1000TS, so each pair
		 * reads identical property names.
		 */
		CARD_100I(1028, "f100I", "PortActive", "active"), CARD_FMC_100I(1029, "f100I", "PortActive", "active"), CARD_100IS_2(
				0, "f100IS", "NonActive", null), CARD_10GE_TX(0, "f10GE", "PortActive", "active"), CARD_10GE_TS(0,
				"f10GE", "PortActive", "active"), CARD_1000TS(1039, "f1000TS", "PortActive", "active"), CARD_1000T(
				1038, "f1000TS", "PortActive", "active"),

		/**
		 * FOM04 and FMUX04E share the fom04 prefix, but only FOM04 has port counts and an alarm
		 * case.
		 */
		CARD_FOM01(0, "fom01", "PortActive", "enable"), CARD_FOM04(0, "fom04", "PortActive", "enable"), CARD_FMUX04E(0,
				"fom04", "PortActive", "enable"), CARD_GFOM04(1043, "gfom", "DeviceActive", "enable"), CARD_GFOM08(1044,
				"gfom", "DeviceActive", "enable"),

		/**
		 * The MD and CWDM cards are NonActive with a null value, so getCardActive reports them
		 * active without reading a property.
		 */
		CARD_MD40_5157(0, "fMD", "NonActive", null), CARD_MD40_5561(0, "fMD", "NonActive", null), CARD_MD40_UP02(0,
				"fMD", "NonActive", null), CARD_MD40_WA(0, "fMD", "NonActive", null), CARD_MD40_WB(0, "fMD",
				"NonActive", null), CARD_MD41_WA(0, "fMD", "NonActive", null), CARD_MD41_WB(0, "fMD", "NonActive",
				null), CARD_MD80(0, "fMD", "NonActive", null), CARD_MD80_UP01(0, "fMD", "NonActive", null), CARD_2CH_Edge_WDMM(
				0, "fMD", "NonActive", null), CARD_CWDM8_MUX(0, "fMD", "NonActive", null), CARD_CWDM8_MUXOE(0, "fMD",
				"NonActive", null), CARD_CWDM16_MUX(0, "fMD", "NonActive", null), CARD_CWDM16_DMUX(0, "fMD",
				"NonActive", null),

		/**
		 * Protection and 155MS have the prefixes protection and f155MS. Only Protection has an
		 * alarm case.
		 */
		CARD_Protection(0, "protection", "PortActive", "enable"), CARD_155MS(0, "f155MS", "PortActive", "active"),

		/**
		 * Version 4 builds switch these prefixes to tr* names. That changes every property name
		 * built for these cards, for example tr4GDeviceActive.0.5 instead of
		 * f2R4GDeviceActive.0.5.
		 */
		CARD_2R4G_2S(1008, MakeVersion.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"), CARD_2R4G_3S(1009,
				MakeVersion.VERSION == 4 ? "tr4G" : "f2R4G", "DeviceActive", "active"), CARD_3R27G_2S(1010,
				MakeVersion.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"), CARD_3R27G_3S(1011,
				MakeVersion.VERSION == 4 ? "tr2G" : "f3R27G", "DeviceActive", "active"), CARD_3R10G_SS(1012,
				MakeVersion.VERSION == 4 ? "tr10G" : "f3R10G", "DeviceActive", "active"), CARD_1000DS(1016,
				MakeVersion.VERSION == 4 ? "tr1g" : "f1000DS", "PortActive", "enable"), CARD_10G_SX(1013, "f10G",
				"DeviceActive", "active"), CARD_10G_XX(1014, "f10G", "DeviceActive", "active"), CARD_10G_SXX(1015,
				MakeVersion.VERSION == 4 ? "tr10Gr" : "f10G", "DeviceActive", "active"), CARD_16G_3R(1047, "f16G3R",
				"DeviceActive", "active"),

		/**
		 * FSW103 has model id 0 and reports no port states.
		 */
		CARD_FSW103(0, "fsw", "DeviceActive", "enable"),

		/**
		 * Only CARD_1000ES_1 has a non-zero model id (1051), which card1000EDS_alarmMajor tests
		 * before reporting port states.
		 */
		CARD_1000EDS(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000ES_2F(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000ES_1(
				1051, "f1000EDS", "DeviceActive", "enable"), CARD_1000E_2F(0, "f1000EDS", "DeviceActive", "enable"), CARD_1000E_1(
				0, "f1000EDS", "DeviceActive", "enable"), CARD_1002ES(0, "f1002ES", "DeviceActive", "enable"),

		CARD_100I_2E(0, "f100I2E", "PortActive", "active"),

		/**
		 * 100A and 100AS share f100AS. The 100M group shares f100m, apart from 1000MS under
		 * version 4.
		 */
		CARD_100A(0, "f100AS", "DeviceActive", "enable"), CARD_100AS(0, "f100AS", "DeviceActive", "enable"), CARD_100M(
				1017, "f100m", "PortActive", "enable"), CARD_100MS(1018, "f100m", "PortActive", "enable"), CARD_1000M(
				1019, "f100m", "PortActive", "enable"), CARD_1000MS(1020,
				MakeVersion.VERSION == 4 ? "mc1Gm" : "f100m", "PortActive", "enable"),

		CARD_IMC_100M(1021, "f100m", "PortActive", "enable"), CARD_IMC_100MS(1022, "f100m", "PortActive", "enable"), CARD_IMC_1000M(
				1023, "f100m", "PortActive", "enable"), CARD_IMC_1000MS(1024, "f100m", "PortActive", "enable"),

		/**
		 * The 1000EAS family shares one prefix, and the constants differ only in model id and port
		 * counts.
		 */
		CARD_1000EAS(1003, "f1000EAS", "DeviceActive", "enable"), CARD_1000EAS_1(1006, "f1000EAS", "DeviceActive",
				"enable"), CARD_1000EAS_2F(1004, "f1000EAS", "DeviceActive", "enable"), CARD_1000EA_1(1007,
				"f1000EAS", "DeviceActive", "enable"), CARD_1000EA_2F(1005, "f1000EAS", "DeviceActive", "enable"),

		/**
		 * Each EASX variant has its own prefix, so single- and multi-port variants read different
		 * property names.
		 */
		CARD_1000EASX(1002, "f1000EASX", "DeviceActive", "enable"),
		CARD_1000EASX_1(1027, "f1000EASX1", "DeviceActive", "enable"),
		CARD_100AS_1(1045, "f100AS1", "DeviceActive", "enable"),
		CARD_1000EASX_2F(1046, "f1000EASX2F", "DeviceActive", "enable"),

		/**
		 * MSW202 shares the edd prefix with MX210 outside version 4.
		 */
		CARD_MSW202(1025, "edd", "DeviceActive", "enable"),
		CARD_MX210(1026, MakeVersion.VERSION == 4 ? "mux2g" : "edd", "DeviceActive", "enable");

		/**
		 * The model id is the value checkInterfaces compares with each stored interface's model,
		 * and getCardType(int) searches by it.
		 */
		private int modelId;
		// 指示板卡的OID前缀
		private String oidPrefix;
		// 指示板卡激活指令的basename
		private String oidActiveName;
		// 指示板卡激活指令的值
		private String oidActiveValue;

		/**
		 * The one-argument form leaves prefix, activity name and value null. getCardActive and
		 * getCardOidPrefix rely on those nulls.
		 */
		private CardType(int modelId) {
			this.modelId = modelId;
		}

		/**
		 * The activity name and value form the property test <prefix><name><suffix> equals value
		 * used by getCardActive.
		 */
		private CardType(int modelId, String oidPrefix, String oidActive, String oidValue) {
			this.modelId = modelId;
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}

		public int getModelId() {
			return modelId;
		}

		/**
		 * 获取板卡的OID前缀
		 */
		public String getOIDPrefix() {
			return oidPrefix;
		}

		/**
		 * Searches in declaration order and returns the first match, or null when nothing matches.
		 * Id 0 returns Unsupported, the first constant with id 0, never CARD_EOE1 or another 0-id
		 * card.
		 */
		public static CardType getCardType(int id) {
			for (CardType type : CardType.values()) {
				if (type.modelId == id)
					return type;
			}
			return null;
		}
		
		/**
		 * 获取板卡上的光接口端口数
		 */
		 public int getInterfaceNumFiber(){
		 	// These counts drive every per-fiber loop. Constants not listed report 0, so those
		 	// loops run zero times.
		 	switch(this){
		 		case CARD_DS3E3:
		 			return 1;
		 		case CARD_100IS_2:
		 			return 2;
		 		case CARD_FOM01:
		 			return 1;
		 		case CARD_FOM04:
				case CARD_GFOM04:
				case CARD_GFOM08:
				    return 2;
		 		case CARD_2R4G_2S:
		 			return 2;
		 		case CARD_2R4G_3S:
		 			return 3;
				case CARD_3R27G_2S:
		 			return 2;
		 		case CARD_3R27G_3S:
		 			return 3;
		 		case CARD_3R10G_SS:
		 			return 2;
		 		case CARD_1000DS:
		 			return 2;
		 		case CARD_10G_SX:
		 		case CARD_10G_XX:
		 			return 2;
		 		case CARD_10G_SXX:
		 			return 3;
				// 16G_3R reports 4. card16G_3R_alarm lowers this to 3 in protection work mode.
				case CARD_16G_3R:
		 			return 4;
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
		 		case CARD_100M:
		 		case CARD_100MS:
		 		case CARD_1000M:
		 		case CARD_1000MS:
		 			return 1;
		 		case CARD_IMC_100M:
		 		case CARD_IMC_100MS:
		 		case CARD_IMC_1000M:
		 		case CARD_IMC_1000MS:
		 			return 1;
		 		case CARD_1000EAS:
		 		case CARD_1000EAS_2F:
		 		case CARD_1000EA_2F:
		 			return 2;
		 		case CARD_1000EAS_1:
		 		case CARD_1000EA_1:
		 			return 1;
				case CARD_1000EASX:
		 		case CARD_1000EASX_2F:
		 			return 2;
				case CARD_1000EASX_1:
		 		case CARD_100AS_1:
		 			return 1;
		 		case CARD_MSW202:
		 			return 2;
		 		// MX210 has three fibers, one more than MSW202, although both use cardEDD_alarm.
		 		case CARD_MX210:
		 			return 3;
		 		default:
		 			return 0;
		 	}
		 }
        
        // 快以太电接口个数
        public int getInterfaceNumUTP() {
            // UTP counts, with MX210 at 1. The switch has no default label, so unlisted constants
            // reach the return 0 after it.
            switch (this) {
            case CARD_100IS_2:
                return 2;
            case  CARD_FOM01:
                return 1;
            case  CARD_FOM04:
                return 1;
            case CARD_GFOM04:
                return 1;
            case CARD_GFOM08:
                return 1;
            case CARD_FSW103:
                return 3;   
            case CARD_1000EDS:
                return 2;
            case CARD_1000ES_1:
                return 1;
            case CARD_1000E_1:
                return 1;
            case CARD_1002ES:
                return 2;
            case  CARD_100I_2E:
                return 2;
            case  CARD_100A:
                return 2;
            case  CARD_100AS:
                return 2; 
            case  CARD_100M:
                return 1;
            case  CARD_100MS:
                return 1;
            case CARD_1000M:
                return 1;
            case CARD_1000MS:
                return 1;
            case CARD_IMC_100M:
                return 1;
            case   CARD_IMC_100MS:
                return 1;
            case    CARD_IMC_1000M:
                return 1;
            case     CARD_IMC_1000MS:
                return 1;
            case     CARD_1000EAS:
                return 2;
            case     CARD_1000EAS_1:
                return 1;
            case     CARD_1000EASX:
                return 2;
            case     CARD_1000EASX_1:
                return 1;
            case     CARD_1000EA_1:
                return 1;
            case     CARD_100AS_1:
                return 1;
            case     CARD_MSW202:
                return 2;
            case     CARD_MX210:
            	return 1;
            }
            return 0;
        }
        
        // E1 接口个数
        public int getInterfaceNumE1() {
            // E1 counts, which also feed FOM04 (4), GFOM04 (4), GFOM08 (8) and FOM01 (1). Unlisted
            // constants get 0 after the switch.
            switch (this) {
            case CARD_IMUX4T:
            case CARD_IMUX4S:
            case CARD_FOM04:
            case CARD_GFOM04:
            	return 4;
            case CARD_IMUX5T:
            case CARD_IMUX5S:
                return 5;
            case CARD_IMUX8T:
            case CARD_IMUX8S:
            case CARD_GFOM08:
            	return 8;
            case CARD_IMUX16T:
            case CARD_IMUX16S:
                return 16;
            case CARD_FOM01:
                return 1;
            }
            return 0;
        }
        
        /**
         * Names used in alarm text. Two-port cards call port 1 Line and any other index Client.
         * Three-port cards call 1 Line, 2 Pri and 3 Sec. Other indices and all other constants
         * give null.
         */
        public String getInterfaceNameFiber(int interfaceNum) {
            switch (this) {
            case CARD_2R4G_2S:
            case CARD_3R27G_2S:
            case CARD_3R10G_SS:
            case CARD_10G_SX:
            case CARD_10G_XX:
                return (interfaceNum == 1) ? "Line" :"Client";
            case CARD_2R4G_3S:
            case CARD_3R27G_3S:
            case CARD_10G_SXX:
                // Index 4 or more on a three-port card gives null, as does index 0.
                return  (interfaceNum == 1) ? "Line" 
                      : (interfaceNum == 2) ? "Pri"
                      : (interfaceNum == 3) ? "Sec"
                      : null;
            }
            return null;
        }
}
}
