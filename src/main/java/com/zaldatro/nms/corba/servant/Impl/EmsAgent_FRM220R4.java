/*
 * Watches a chassis-based device over its MIB property values. It works out which card sits in
 * each rack, slot and site, checks whether that card is active, and turns the card's MIB values
 * into alarm events and interface link states. checkSeverityAlarmEvent walks racks 0 to 9 that
 * report a chassis type, resolves each card with getCard, builds a location label, and hands off
 * to cardNMC_R4_alarm, cardTP_alarm or cardProtection_alarm. Property names join the card's OID
 * prefix, a leaf name and the suffix from getCardOidSuffix, so getCard, getCardOidSuffix and
 * getCardName must agree on how site and remote link become instances 1 to 5. The other methods
 * report feature flags, versions and inventory, and read or set the device clock through
 * SnmpHelper.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.TimeConfig;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.snmp.SnmpHelper;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Agent for one device. The only per-instance state declared here is hmCards; the MIB templates
 * are static and shared by every instance.
 */
public class EmsAgent_FRM220R4 extends NMSAgentImpl
{
    /**
     * Card kinds the agent can recognise. The model id is what interfaces and alarm models are
     * matched on. The prefix, active-leaf name and active value tell getCardActive and the version
     * getters which properties to read.
     */
    public enum Card
    {
    	/**
    	 * Unsupported, Empty and Unknown use the one-argument constructor, so their prefix and
    	 * active name stay null.
    	 */
    	Unsupported(0),
    	Empty(0),
    	Unknown(0),
    	
    	/**
    	 * The NMC card has a model id but no prefix or active leaf. getCardActive treats it as
    	 * active through its own case.
    	 */
    	CARD_NMC_R4(1048),
    	CARD_TP(1049, "fTP", "PortActive", "enable"),
    	/**
    	 * Cards built with NonActive are always reported active, and none of them gets a per-card
    	 * alarm handler in checkSeverityAlarmEvent.
    	 */
    	CARD_EDGE_WDMM(0, "cwdm", "NonActive", null),
    	CARD_ACSC16MS(0, "cwdm", "NonActive", null),
    	CARD_ACSC16D(0, "cwdm", "NonActive", null),
    	CARD_ACSC8MOES(0, "cwdm", "NonActive", null),
    	CARD_ACSC8MS(0, "cwdm", "NonActive", null),
    	CARD_PROTECTION(1050, "pro", "PortActive", "enable");
    	
    	private int modelId;
    	/**
    	 * Prepended to leaf names such as "HWVer" or "WorkMode". For example, CARD_TP gives
    	 * "fTPHWVer.0.3.1" for rack 0, slot 3, local site.
    	 */
    	private String oidPrefix;
    	private String oidActiveName;//NonActive表示没有此项
    	private String oidActiveValue;//如果oidActiveName为NonActive，将忽略其值
    	
    	Card(int modelId)
    	{
    		this.modelId = modelId;
    	}
    	
    	Card(int modelId, String oidPrefix, String oidActive, String oidValue)
    	{
    		this.modelId = modelId;
    		this.oidPrefix = oidPrefix;
    		this.oidActiveName = oidActive;
    		this.oidActiveValue = oidValue;
    	}
    	
    	public int getModelId() { return modelId; }
    	public String getOIDPrefix() { return oidPrefix; }

    	/**
    	 * Scans the constants in declaration order and returns the first whose model id matches.
    	 * Id 0 therefore always yields Unsupported, because it is declared first, and an id that
    	 * no constant has yields null.
    	 */
    	public static Card getCardType(int id)
    	{
    		for (Card type : Card.values())
    		{
    			if (type.modelId == id)
    			   return type;
    		}
    		return null;
    	}
    	
    	/**
    	 * In cardTP_alarm this count sets how many ports are checked when the card is not in
    	 * protection mode: 4 for CARD_TP. The NMC card reports 2. Every other kind reports 0.
    	 */
    	public int getInterfaceNumFiber()
    	{
    		switch (this)
    		{
    		case CARD_NMC_R4: return 2;
    		case CARD_TP: return 4;
    		default: return 0;
    		}
    	}
    	
    	/**
    	 * Only the NMC card reports copper ports, 2 of them; every other kind reports 0.
    	 */
    	public int getInterfaceNumUTP()
    	{
    		switch (this)
    		{
    		case CARD_NMC_R4: return 2;
    		default: return 0;
    		}
    	}
    	
    	public int getInterfaceNumE1() { return 0; }
    	
    	public String getInterfaceNameFiber(int index) { return null; }
    	
    }
    
    /**
     * getCardActive compares a card's oidActiveName with this value, and a match means the card
     * needs no activity check.
     */
    private static final String ACTIVE_NAME_NonActive = "NonActive";
    private static final String ACTIVE_NAME_PortActive = "PortActive";
    /**
     * The value an active-port or port-enable leaf must hold, compared case-insensitively in
     * getCardActive and through the condition checks in cardTP_alarm.
     */
    private static final String ACTIVE_VALUE_Enable = "enable";
    
    /**
     * This map is keyed by rack and slot and holds the last non-empty card seen in each slot. It
     * lets a card that disappears raise a "card removed" alarm until that alarm is disabled.
     */
    private final Map<Integer, Card> hmCards = Collections.synchronizedMap(new HashMap<Integer, Card>());//机框槽对应卡型号
    
	/**
	 * Template maps, keyed by numeric OID and by OID name. They are static, so every instance
	 * built with the one-argument constructor passes the same two maps to initMibTemplate.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
    /**
     * getMibTemplateByName reads this map to turn leaf names such as "iSystemDate" or "iTimezone"
     * into numeric OIDs for the SNMP calls at the end of the class.
     */
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	
	/**
	 * Passes the shared static maps to initMibTemplate after the base constructor has run.
	 */
	public EmsAgent_FRM220R4(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
		
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	
	/**
	 * Passes caller-supplied maps to initMibTemplate instead of the static ones. getMibTemplate,
	 * getMibTemplateByName and getMibTemplates still read the static maps.
	 */
	public EmsAgent_FRM220R4(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum, HashMap<String, NMSMibPropImpl> hmByOidName)
	{
		super(dataAgent);
		
		initMibTemplate(hmByOidNum, hmByOidName);
	}
	
	/**
	 * Builds from an existing agent through the base constructor and does not call
	 * initMibTemplate.
	 */
	public EmsAgent_FRM220R4(NMSAgentImpl agent)
	{
		super(agent);
	}

	/**
	 * Capability flags: NTP time, EMS time, parameter backup and copy, and performance data are
	 * all reported as supported.
	 */
	@Override
	public boolean isFunctionTimeNtp() { return true; }

	@Override
	public boolean isFunctionTimeEms() { return true; }

	@Override
	public boolean isFunctionParameterBackup() { return true; }

	@Override
	public boolean isFunctionParameterCopy() { return true; }

	@Override
	public boolean isFunctionPerformance()
	{
		return true;
	}
	
	/**
	 * Template lookups always go to the static maps, whichever constructor built the agent.
	 */
	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) { return hmTemplateMibPropsByOidNumber.get(oidNumber);}
    @Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) { return hmTemplateMibPropsByOidName.get(oidName);}
	@Override
	public NMSMibPropImpl[] getMibTemplates() { return super.getMibTemplates(hmTemplateMibPropsByOidNumber); }
	
	/**
	 * getChassisSlot passes a null node, so it reads the agent's own properties.
	 */
	@Override
	public int getChassisSlot() { return getChassisSlotNum(null); }
	/**
	 * Reads "chassisType.0" from the given node, or from this agent when the node is null, and
	 * turns its text into a slot count by substring. For example "ch08x" gives 8 and "ch20" gives
	 * 20. The checks run in the order ch08, ch20, ch04. A missing, empty or unmatched value gives
	 * 0, which makes checkSeverityAlarmEvent's slot loop do nothing.
	 */
	public int getChassisSlotNum(AgentNode agentNode)
	{
		final String propName = "chassisType.0";
		String cardType = agentNode == null ? getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName);
		if (cardType == null || cardType.equals("")) return 0;
		cardType = cardType.trim();
		if (cardType.contains("ch08")) return 8;
		if (cardType.contains("ch20")) return 20;
		if (cardType.contains("ch04")) return 4;
		return 0;
	}
	
	/**
	 * Reports a rack as present when "chassisType.<rack>" has any non-empty value. The value
	 * itself is not read.
	 */
	public boolean hasChassis(int chassis)
	{
		final String propName = "chassisType";
		String type = getMibPropertyValue(propName + "." + chassis);
		if (type == null || type.equals("")) return false;
		return true;
	}
	
	/*
	 *  卡侧: 0-4, local, remote A, remote B, remote C, remote D
	 */
	public String getSideName(int side)
	{
		// Side 0 is local and sides 1 to 4 are remote links A to D; any other side gives null.
		switch (side)
		{
		case 0: return "Local";
		case 1: return "RemoteA";
		case 2: return "RemoteB";
		case 3: return "RemoteC";
		case 4: return "RemoteD";
		default: return null;
		}
	}
	
	/**
	 * Maps the trimmed cardType text to a Card by case-insensitive exact match. "snmp" stands for
	 * the NMC card, and any name not listed, including "unknow", gives Unsupported. Empty is
	 * returned only for the text "empty"; getCard handles missing values itself.
	 */
	public static Card getCardType(String cardName)
	{
		if (cardName.equalsIgnoreCase("empty")) return Card.Empty;
		if (cardName.equalsIgnoreCase("unknow")) return Card.Unsupported;
		
		if (cardName.equalsIgnoreCase("snmp")) return Card.CARD_NMC_R4;
		if (cardName.equalsIgnoreCase("nmc-TP")) return Card.CARD_TP;
		if (cardName.equalsIgnoreCase("nmc-edgeWDMM")) return Card.CARD_EDGE_WDMM;
		if (cardName.equalsIgnoreCase("nmc-ACSC16MS")) return Card.CARD_ACSC16MS;
		if (cardName.equalsIgnoreCase("nmc-ACSC16DA")) return Card.CARD_ACSC16D;
		if (cardName.equalsIgnoreCase("nmc-ACSC8MOES")) return Card.CARD_ACSC8MOES;
		if (cardName.equalsIgnoreCase("nmc-ACSC8MS")) return Card.CARD_ACSC8MS;
		
		if (cardName.equalsIgnoreCase("nmc-protection")) return Card.CARD_PROTECTION;
		
		return Card.Unsupported;
	}
	
	/*
	 * 卡侧: 0-4, local, remote A, remote B, remote C, remote D
	 */
	@Override
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId) { return getCard(rackId, siteId, slotId, remoteLinkId, null); }
	/**
	 * Slot 1 holds the NMC card at the local site and counts as empty at a remote site. Elsewhere
	 * the local site reads instance 1 and remote links 0 to 3 read instances 2 to 5, with link -1
	 * treated as 0. Any other link gives Empty. For example, rack 0, slot 3, site 1, link 2 reads
	 * "cardType.0.3.4".
	 */
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		// nmc卡
		if (slotId == 1) return siteId == 0 ? Card.CARD_NMC_R4 : Card.Empty;
		
		String propName = null;
		if (siteId == 0)
		{
			propName = "cardType." + rackId + "." + slotId + "." + 1;
		}
		else
		{
			switch (remoteLinkId)
			{
			case -1:
			case 0:
				propName = "cardType." + rackId + "." + slotId + "." +2; break;
			case 1:
				propName = "cardType." + rackId + "." + slotId + "." +3; break;
			case 2:
				propName = "cardType." + rackId + "." + slotId + "." +4; break;
			case 3:
				propName = "cardType." + rackId + "." + slotId + "." +5; break;
			default: return Card.Empty;
			}
		}
			
		// The node overload lets callers such as checkInterfaces resolve cards against another
		// node's properties; with null it reads this agent's values.
		String cardType = agentNode == null ? getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName);
		// A missing or empty value means no card, which checkSeverityAlarmEvent skips without
		// building a location.
		if (cardType == null || cardType.equals("")) return Card.Empty;
		cardType = cardType.trim();
		return getCardType(cardType);
	}
	
	/**
	 * Returns only the model id, so the cwdm cards, Empty and Unsupported all report 0 here.
	 */
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) { return getCard(rackId, siteId, slotId, remoteLinkId, agent).getModelId(); }
	/*
	 * 卡名称：empty表示为空卡
	 */
	public String getCardName(int rackId, int slotId, int sideId)
	{
		// Sides 0 to 4 map to instances 1 to 5, the same numbering getCard uses, so side 2 of rack
		// 0, slot 4 reads "cardName.0.4.3". An unknown side, a missing value or the text "empty"
		// gives null.
		String propName = null;
		switch (sideId)
		{
		case 0: propName = "cardName." + rackId + "." + slotId + "." + 1;break;
		case 1: propName = "cardName." + rackId + "." + slotId + "." + 2;break;
		case 2: propName = "cardName." + rackId + "." + slotId + "." + 3;break;
		case 3: propName = "cardName." + rackId + "." + slotId + "." + 4;break;
		case 4: propName = "cardName." + rackId + "." + slotId + "." + 5;break;
		default: return null;
		}
		String cardName = getMibPropertyValue(propName);
		if (cardName == null || cardName.equals("")) return null;
		cardName = cardName.trim();
		if (cardName.equalsIgnoreCase("empty")) return null;
		return cardName;
	}
	
	@Override
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) { return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null); }
	/**
	 * Null for Empty, Unsupported, Unknown and the NMC card, since they carry no prefix. The
	 * version getters rely on that null to return null.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		return getCard(rackId, siteId, slotId, remoteLinkId, agentNode).getOIDPrefix();
	}
	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{ 
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		// For example, rack 2 gives ".2", which the NMC alarm leaves such as "pwrSts1.2" and
		// "allRRULos.2" are built on.
		if (slotId == 1) return "." + rackId;//NMC_R4卡
		// For a remote site, links 0..3 (with -1 treated like 0) give instances 2..5, as in getCard.
		// For example, rack 0, slot 3, site 1, link 0 gives ".0.3.2".
		return "." + rackId + "." + slotId + "." + (siteId == 0 ? 1 : Math.max(remoteLinkId, 0) + 2);
	}
	
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) { return getCardActive(rackId, siteId, slotId, remoteLinkId, null); }
	/**
	 * Active when the card is the NMC card or carries NonActive. False when it has no active leaf
	 * at all, which covers Empty and Unsupported. Otherwise the prefix, active-leaf name and
	 * suffix are read and compared case-insensitively with the card's active value. For example,
	 * CARD_TP at rack 0, slot 3, local reads "fTPPortActive.0.3.1" and needs "enable".
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode)
	{
		Card cardType = getCard(rackId, siteId, slotId, remoteLinkId, agentNode);
		switch (cardType)
		{
		case CARD_NMC_R4: return true;
		}
		
		if (cardType.oidActiveName == null) return false;
		if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) return true;
		
		String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agentNode);
		String propName = cardType.oidPrefix + cardType.oidActiveName + oidSuffix;
		final String portActive = agentNode == null ? getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName);
		return portActive.equalsIgnoreCase(cardType.oidActiveValue);
	}
	
	@Override
	public int getCardLocalLinkNum(int rackId, int slotId) { return getCardLocalLinkNum(rackId, slotId, null); }
	/**
	 * Every slot reports one local link, so checkSeverityAlarmEvent labels every remote card with
	 * the single Remote location and never with RemoteA to RemoteD.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) { return 1; }

	/**
	 * Hardware version of a card: prefix + "HWVer" + suffix. It gives null when the card has no
	 * prefix, as with the NMC card, which has its own getters below.
	 */
	public String getCardVersionHW(int chassis, int side, int slot, int remoteLinkId)
	{
		String prefix = getCardOidPrefix(chassis, side, slot, remoteLinkId);
		String suffix = getCardOidSuffix(chassis, side, slot, remoteLinkId);
		if (prefix == null || suffix == null) return null;
		String version = getMibPropertyValue(prefix + "HWVer" + suffix);
		// An empty or missing version becomes null.
		return version == null || version.equals("") ? null : version.trim();
	}
	/**
	 * Same pattern as the hardware version, reading the "FWVer" leaf.
	 */
	public String getCardVersionFW(int chassis, int side, int slot, int remoteLinkId)
	{
		String prefix = getCardOidPrefix(chassis, side, slot, remoteLinkId);
		String suffix = getCardOidSuffix(chassis, side, slot, remoteLinkId);
		if (prefix == null || suffix == null) return null;
		String version = getMibPropertyValue(prefix + "FWVer" + suffix);
		return version == null || version.equals("") ? null : version.trim();
	}
	/**
	 * Same pattern, reading the "CPLDVer" leaf.
	 */
	public String getCardVersionCPLD(int chassis, int side, int slot, int remoteLinkId)
	{
		String prefix = getCardOidPrefix(chassis, side, slot, remoteLinkId);
		String suffix = getCardOidSuffix(chassis, side, slot, remoteLinkId);
		if (prefix == null || suffix == null) return null;
		String version = getMibPropertyValue(prefix + "CPLDVer" + suffix);
		return version == null || version.equals("") ? null : version.trim();
	}
	/**
	 * Same pattern, reading the "FPGAVer" leaf.
	 */
	public String getCardVersionFPGA(int chassis, int side, int slot, int remoteLinkId)
	{
		String prefix = getCardOidPrefix(chassis, side, slot, remoteLinkId);
		String suffix = getCardOidSuffix(chassis, side, slot, remoteLinkId);
		if (prefix == null || suffix == null) return null;
		String version = getMibPropertyValue(prefix + "FPGAVer" + suffix);
		return version == null || version.equals("") ? null : version.trim();
	}
	
	/**
	 * The NMC versions come from scalar leaves without a suffix, because getCardOidPrefix gives no
	 * prefix for that card.
	 */
	public String getCardVersionHW_NMC()
	{
		String version = getMibPropertyValue("iHardWareVersion");
		return version == null || version.equals("") ? null : version.trim();
	}
	public String getCardVersionFW_NMC()
	{
		String version = getMibPropertyValue("iSoftWareVersion");
		return version == null || version.equals("") ? null : version.trim();
	}

	/**
	 * Builds the alarm list for one polling pass. The nested loops run over rack, site, slot and
	 * remote link, so a remote slot is visited four times, once per link. Each present card first
	 * gets a location label. Unsupported cards get nothing more, inactive cards get only a
	 * warning, and active cards go to the handler for their kind if checkAlarmModel accepts the
	 * model.
	 */
	@Override
    protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		for (int rackId = 0; rackId < 10; rackId ++)
		{
			// The slot count always comes from rack 0's chassis type, and it is read again for
			// each rack.
			int chassisSlotNum = getChassisSlot();
			String propName = "chassisType";
			// Under Version.TEST a rack counts as present when fanRPM1 for that rack has a value,
			// instead of chassisType. The chosen name is also passed to cardNMC_R4_alarm.
			if (Version.TEST) propName = "fanRPM1";
			String snmpHWVer = getMibPropertyValue(propName + "." + rackId);
			// Racks without a value are skipped whole, so unpopulated racks add no alarms.
			if (snmpHWVer == null || snmpHWVer.equals("")) continue;
			
			for (int siteId = 0; siteId < 2; siteId ++)
			{
				for (int slotId = 0; slotId < chassisSlotNum; slotId ++)
				{
					// The local site has one link and the remote site four, matching the link
					// range getCard accepts.
					int remoteLinkNum = siteId == 0 ? 1 : 4;
					for (int remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId ++)
					{
						// Slot ids are 1-based for getCard and every alarm, so slot 1, the NMC
						// card, is visited when slotId is 0.
						Card cardType = getCard(rackId, siteId, slotId + 1, remoteLinkId);
						if (cardType == Card.Empty) continue;//不存在卡
						
						// The location is a chain of bracketed language ids with values, for
						// example rack 0, slot 3, then the Local or Remote tag.
						String location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "]" + 
							"[" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
						if (siteId == 0) location += "[" + Language.AlarmLocationLocal.id + "]";
						else if (siteId == 1)
						{
							if (getCardLocalLinkNum(rackId, slotId + 1) == 1) location += "[" + Language.AlarmLocationRemote.id + "]";
							else
							{
								switch (remoteLinkId)
								{
								case 0: location += "[" + Language.AlarmLocationRemoteA.id + "]"; break;
								case 1: location += "[" + Language.AlarmLocationRemoteB.id + "]"; break;
								case 2: location += "[" + Language.AlarmLocationRemoteC.id + "]"; break;
								case 3: location += "[" + Language.AlarmLocationRemoteD.id + "]"; break;
								}
						    }
					     }	                                                                
						
						// Empty cards were skipped above; an Unsupported card still gets a
						// location but raises no alarm.
						if (cardType != Card.Unsupported)
						{
							if (!getCardActive(rackId, siteId, slotId + 1, remoteLinkId))//卡没有激活，只报卡未激活警告
							     addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
							else
							{
								String oidPrefix = getCardOidPrefix(rackId, siteId, slotId + 1, remoteLinkId);
								String oidSuffix = getCardOidSuffix(rackId, siteId, slotId + 1, remoteLinkId);
								int alarmSlotId = slotId + 1;
								// The alarm side is 0 locally and 1 + link remotely, so remote
								// links 0 to 3 become sides 1 to 4, the numbering getSideName
								// uses.
								int alarmSideId = siteId == 0 ? 0 : (siteId + remoteLinkId);
								if (checkAlarmModel(rackId, alarmSlotId, alarmSideId, cardType.getModelId()))
								{
									// Only these three kinds have handlers; other active cards,
									// such as the cwdm ones, raise no per-card alarms here.
									switch (cardType)
									{
									// The NMC handler also gets the slot count, because it scans
									// every slot of the rack for removed cards.
									case CARD_NMC_R4: cardNMC_R4_alarm(propName, chassisSlotNum, rackId, alarmSlotId, alarmSideId, cardType, oidPrefix, oidSuffix, location, vtAlarmEvents); break;
									case CARD_TP: cardTP_alarm(rackId, alarmSlotId, alarmSideId, cardType, oidPrefix, oidSuffix, location, vtAlarmEvents); break;
									case CARD_PROTECTION: cardProtection_alarm(rackId, alarmSlotId, alarmSideId, cardType, oidPrefix, oidSuffix, location, vtAlarmEvents); break;
									}
								}
						    }
				         }	                                                                
					 }	                                                                
				 }	                                                                
			 }	                                                                
		 }
	}

	@Override
	protected boolean checkInterfaces()
	{
		// Drops recorded interfaces whose card has gone, become inactive or changed model, then
		// lets the base class run its own check.
		boolean changed = false;
		// Interfaces are kept unchanged while the agent is disconnected, because card values
		// cannot be trusted then.
		if (isConnected())
		{
			Vector<DeviceInterface> vtInterfaces = getInterfaces();
			for (DeviceInterface inf : vtInterfaces)
			{
				int rack = inf.getRack();
				int slot = inf.getSlot();
				int side = inf.getSide();
				int model = inf.getModel();
				Card cardType = getCard(rack, side == 0 ? 0 : 1, slot, side == 0 ? 0 : side - 1);
				// Side 0 is the local site and side n is remote link n-1. An interface is removed when its
				// slot is empty, its card is inactive, or the card's model id no longer matches
				// the one recorded on the interface.
				if (cardType == Card.Empty || !getCardActive(rack, side == 0 ? 0 : 1, slot, side == 0 ? 0 : side - 1) || cardType.getModelId() != model)
				{
					removeInterface(inf.getId());
					changed = true;
				}
			}
		}
		
		// Because of short-circuit evaluation, the base class check runs only when nothing was
		// removed above.
		if (changed || super.checkInterfaces()) return true;
		return false;
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory() { return ServerInventoryInfo.getOnLineCardInfo_FRM220(this); }
	
	public static String getLineClientName(int index)
	{
		switch (index)
		{
		case 1: return "Line 1";
		case 2: return "Client 1";
		case 3: return "Line 2";
		case 4: return "Client 2";
		default: return "";
		}
	}

	/**
	 * Alarms for the NMC card. It covers power supplies, fans, card removal across the rack,
	 * external alarm inputs, port links, SFP receive power, sensitivity and temperature, and
	 * finally records the link state of its four ports. Each getAlarm call names the alarm type
	 * and index, and each check runs only when that alarm is enabled.
	 */
	private void cardNMC_R4_alarm(String propName, int chassisSlotNum, int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location,
			Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		for (int i = 1; i <= 2; i ++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, i);
			if (alarm.isEnable)
			{
				// The condition row names the property, such as "pwrSts1.0", and the value it is
				// checked against.
				String[][] condition = {{"pwrSts" + i + oidSuffix, "off"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}
		
		int fanNum = 0;
		// Fan count comes from the start of rack 0's chassis type: 2 for ch20, 4 for ch08, and no
		// fan checks otherwise.
		String chassis = getMibPropertyValue("chassisType.0");
		if (chassis.startsWith("ch20")) fanNum = 2;
		else if (chassis.startsWith("ch08")) fanNum = 4;
		for (int i = 1; i <= fanNum; i ++)
		{
			String fanName = i + "";
			// On ch08 chassis the fans are labelled 1a, 1b, 2a, 2b in the message, while the
			// property read is still fanRPM1 to fanRPM4.
			if (chassis.startsWith("ch08"))
			{
				if (i == 1) fanName = "1a";
				else if (i == 2) fanName = "1b";
				else if (i == 3) fanName = "2a";
				else if (i == 4) fanName = "2b";
			}
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 8, i);
			if (alarm.isEnable)
			{
				String[][] condition = {{"fanRPM" + i + oidSuffix, "0"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg130, fanName);
			}
		}

		// Compares each local slot with hmCards. Key = rack * (slots + 1) + slot; for example rack
		// 1 of an 8-slot chassis, slot 3, gives 12. A slot that is now empty but was seen with a
		// card raises the removal alarm for as long as that alarm stays enabled. Once the alarm is
		// disabled the entry is dropped, so the slot counts as never filled.
		for (int slotId = 1; slotId <= chassisSlotNum; slotId ++)
		{
			Card card = getCard(rack, 0, slotId, -1);
			Integer key = rack * (chassisSlotNum + 1) + slotId;
			if (card == Card.Empty)
			{
				if (hmCards.get(key) != null)
				{
					NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 65, slotId);
					if (alarm.isEnable)
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg191, slotId);
					else
						hmCards.remove(key);
				}
			}
			else
			{
				// Enum constants are singletons, so reference comparison is enough to detect a
				// changed card.
				if (card != hmCards.get(key))
					hmCards.put(key, card);
			}
		}

		// Here the suffix comes before the input index, for example "alarmSts.0.2".
		for (int i = 1; i <= 2; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 9, i);
			if (alarm.isEnable)
			{
				String[][] condition = {{"alarmSts" + oidSuffix + "." + i, "active"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
			}
		}

		// Ports 1 and 2 use alarm type 3. The alarm needs both checks: the port's speed mode is
		// not disabled and its link is not up.
		for (int i = 1; i <= 2; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable)
			{
				boolean enabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
				boolean LinkDown = isMibNotInCondition("iPortLink." + i, "linkUp");
				if (enabled && LinkDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
			}
		}

		// Ports 3 and 4 use alarm type 2 with alarm indexes 1 and 2, while the message and
		// properties use port numbers 3 and 4.
		for (int i = 1; i <= 2; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
			if (alarm.isEnable)
			{
				boolean enabled = isMibNotInCondition("iPortSpeedMode." + (i + 2), "disabled");
				boolean LinkDown = isMibNotInCondition("iPortLink." + (i + 2), "linkUp");
				if (enabled && LinkDown)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, i + 2);
			}
		}

		// One alarm covers all slots, so it is fetched with index 1 only.
		NMSDeviceAlarmImpl alarmAllSlots = getAlarm(rack, slot, side, 47, 1);
		if (alarmAllSlots.isEnable)
		{
			String[][] condition = {{"allRRULos" + oidSuffix, "trigger"}};
			addAlarmEvent(vtAlarmEvents, condition, alarmAllSlots.getServerityObject(), location, Language.AlarmMsg172);
		}

		// The unit is stripped from the received power before the alarm's own low-power check
		// compares it.
		for (int i = 1; i <= 2; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm.isEnable)
			{
				boolean enabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
				String power = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i));
				if (enabled && alarm.isFiberRxPowerLow(power))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg195, i);
			}
		}

		// The alarm compares received power with the port's reported sensitivity, both stripped of
		// units.
		for (int i = 1; i <= 2; i++) 
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			if (alarm.isEnable)
			{
				boolean enabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
				String power = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i));
				String sens = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + i));
				if (enabled && alarm.isFiberRxPowerError(power, sens))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg196, i);
			}
		}

		// Temperature alarms fire when the alarm's check of the stripped value against its
		// parameter holds and the port is not disabled.
		for (int i = 1; i <= 2; i++)
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (alarm.isEnable)
			{
				boolean enabled = isMibNotInCondition("iPortSpeedMode." + i, "disabled");
				String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + i));
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(temp))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
			}
		}
		
		// Ports 1 and 2 are recorded as interface kind 2 and ports 3 and 4 as kind 1, renumbered 1
		// and 2. checkInterfaces later compares these entries' model ids with the card in the
		// slot.
		for (int i = 1; i <= 2; i ++)
		{
			boolean linkdown = isMibNotInCondition("iPortLink." + i, "linkUp");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, linkdown);
		}
		for (int i = 1; i <= 2; i ++)
		{
			boolean linkdown = isMibNotInCondition("iPortLink." + (i + 2), "linkUp");
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, linkdown);
		}
	}
	
	/**
	 * Alarms for the TP card. Protection mode, read from the WorkMode leaf, limits the checks to
	 * ports 1 to 3; otherwise all 4 ports are checked. Each port check is gated on the port being
	 * enabled. Port names come from getLineClientName.
	 */
	private void cardTP_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location,
			Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		boolean protectMode = isMibInCondition(oidPrefix + "WorkMode" + oidSuffix, "protection");
		int fiberNum = protectMode ? 3 : cardType.getInterfaceNumFiber();
		
		// Entry i-1 is port i's own enable leaf. A client port, 2 or 4, also needs entry i-2, the
		// line of the same channel: port 4 needs CH2Line and CH2Client.
		final String[] portEnables = new String[]{"CH1Line", "CH1Client", "CH2Line", "CH2Client"};
		
		for (int i = 1; i <= fiberNum; i ++) //FxTxFault
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 15, i);
			if (alarm.isEnable)
			{
    		    // In protection mode every port depends only on its own enable leaf, so port 2
    		    // then needs only CH1Client.
    		    boolean clientPort = !protectMode && (i == 2 || i == 4);
    		    ArrayList<String[]> lsCondition = new ArrayList<String[]>();
    		    if (clientPort) lsCondition.add(new String[]{oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable});
    		    lsCondition.add(new String[]{oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable});
    			lsCondition.add(new String[]{oidPrefix + "FxTxFault" + oidSuffix + "." + i, "failure"});
				// The enable rows and the fault row go into one condition array, so the event
				// depends on all of them.
				addAlarmEvent(vtAlarmEvents, lsCondition.toArray(new String[0][]), alarm.getServerityObject(), location, Language.AlarmMsg182, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //FxSignal
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 26, i);
			if (alarm.isEnable)
			{
    		    boolean clientPort = !protectMode && (i == 2 || i == 4);
    		    ArrayList<String[]> lsCondition = new ArrayList<String[]>();
    		    if (clientPort) lsCondition.add(new String[]{oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable});
    		    lsCondition.add(new String[]{oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable});
    			lsCondition.add(new String[]{oidPrefix + "FxSignal" + oidSuffix + "." + i, "loss"});
				addAlarmEvent(vtAlarmEvents, lsCondition.toArray(new String[0][]), alarm.getServerityObject(), location, Language.AlarmMsg183, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //FxCDRLock
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable)
			{
    		    boolean clientPort = !protectMode && (i == 2 || i == 4);
    		    ArrayList<String[]> lsCondition = new ArrayList<String[]>();
    		    if (clientPort) lsCondition.add(new String[]{oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable});
    		    lsCondition.add(new String[]{oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable});
    			lsCondition.add(new String[]{oidPrefix + "FxCDRLock" + oidSuffix + "." + i, "notLocked"});
				addAlarmEvent(vtAlarmEvents, lsCondition.toArray(new String[0][]), alarm.getServerityObject(), location, Language.AlarmMsg184, getLineClientName(i));
			}
		}
		
		// The loopback alarm has no enable gate; it fires whenever the loopback leaf is not
		// "release".
		for (int i = 1; i <= fiberNum; i ++) //LoopbackTest
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable)
    		{
    			if (isMibNotInCondition(oidPrefix + "LoopbackTest" + oidSuffix + "." + i, "release"))
    				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg185, getLineClientName(i));
    		}
		}

		for (int i = 1; i <= fiberNum; i++) //DDRxPower
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm.isEnable)
			{
			    // Here the enable rule is worked out in code instead of as conditions, because the
			    // power value must go through the alarm's threshold check.
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			String power = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPower" + oidSuffix + "." + i));
				if (enabled && alarm.isFiberRxPowerLow(power))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg186, getLineClientName(i));
			}
		}

		for (int i = 1; i <= fiberNum; i ++) //DDRxSensitivity
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 13, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			// Both values come from the same port instance and are stripped of units before
    			// comparison.
    			String power = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxPower" + oidSuffix + "." + i));
    			String sens = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDRxSensitivity" + oidSuffix + "." + i));
				if (enabled && alarm.isFiberRxPowerError(power, sens))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg187, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //DDTemperature
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 14, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			String temp = RrdOperator.removeOidValueUnit(getMibPropertyValue(oidPrefix + "DDTemperature" + oidSuffix + "." + i));
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(temp))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg188, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //CurrCV
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 43, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			// The counter values CV, ES, SES and UAS are passed on as read, without unit
    			// stripping.
    			String cv = getMibPropertyValue(oidPrefix + "CurrCV" + oidSuffix  + "." + i);
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(cv))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg167, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //CurrES
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 44, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			String es = getMibPropertyValue(oidPrefix + "CurrES" + oidSuffix + "." + i);
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(es))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg168, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //CurrSES
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 45, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			String ses = getMibPropertyValue(oidPrefix + "CurrSES" + oidSuffix + "." + i);
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(ses))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg169, getLineClientName(i));
			}
		}
		
		for (int i = 1; i <= fiberNum; i ++) //CurrUAS
		{
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 46, i);
			if (alarm.isEnable)
			{
			    boolean enabled = false;
    		    if (!protectMode && (i == 2 || i == 4))
    		    	enabled = isMibInCondition(oidPrefix + portEnables[i - 2] + oidSuffix, ACTIVE_VALUE_Enable) &&
    		    	                 isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    		    else enabled = isMibInCondition(oidPrefix + portEnables[i - 1] + oidSuffix, ACTIVE_VALUE_Enable);
    			String uas = getMibPropertyValue(oidPrefix + "CurrUAS" + oidSuffix + "." + i);
				if (enabled && alarm.isEnableAndValueEqualLargerThanParam(uas))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg170, getLineClientName(i));
			}
		}

		// Every checked port is recorded as interface kind 2, with link down meaning signal loss.
		for (int i = 1; i <= fiberNum; i ++) //FxSignal
		{
			boolean linkdown = isMibInCondition(oidPrefix + "FxSignal" + oidSuffix + "." + i, "loss");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, linkdown);
		}
	}
	
	/**
	 * Alarms for the protection card: system LED off, loss of light on the working path, and loss
	 * on the primary or secondary path. It ends by recording the two paths as interfaces.
	 */
	private void cardProtection_alarm(int rack, int slot, int side, Card cardType, String oidPrefix, String oidSuffix, String location,
			Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		NMSDeviceAlarmImpl alarmCard = getAlarm(rack, slot, side, 18, 1);
		if (alarmCard.isEnable)
		{
			String[][] condition = {{"SysLED" + oidSuffix, "off"}};
			addAlarmEvent(vtAlarmEvents, condition, alarmCard.getServerityObject(), location, Language.AlarmMsg15);
		}
		
		// Both loss flags are read once and shared by the working-path alarm, the two path alarms
		// and the interface loop.
		boolean isPriLoss = isMibInCondition(oidPrefix + "PrimaryReceiveLight" + oidSuffix, "loss");
		boolean isSecLoss = isMibInCondition(oidPrefix + "SecondaryReceiveLight" + oidSuffix, "loss");
		NMSDeviceAlarmImpl alarmWorLoss = getAlarm(rack, slot, side, 53, 1);
		if (alarmWorLoss.isEnable)
		{
			boolean isPri = isMibInCondition(oidPrefix + "WorkingPath" + oidSuffix, "primary");
			boolean isSec = isMibInCondition(oidPrefix + "WorkingPath" + oidSuffix, "secondary");
			// For example, working path "primary" with primary light "loss" raises the alarm,
			// while loss only on the unused path does not.
			if ((isPri && isPriLoss) || (isSec && isSecLoss))
				addAlarmEvent(vtAlarmEvents, alarmWorLoss.getServerityObject(), location, Language.AlarmMsg177);
		}
		
		NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 54, 1);
		if (alarmPri.isEnable && isPriLoss) addAlarmEvent(vtAlarmEvents, alarmPri.getServerityObject(), location, Language.AlarmMsg178);
		NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 55, 1);
		if (alarmSec.isEnable && isSecLoss) addAlarmEvent(vtAlarmEvents, alarmSec.getServerityObject(), location, Language.AlarmMsg179);
		
		// Interface 1 is the primary path and interface 2 the secondary path.
		for (int i = 1; i <= 2; i ++)
		{
			final String name = i == 1 ? oidPrefix + "PrimaryReceiveLight" + oidSuffix : oidPrefix + "SecondaryReceiveLight" + oidSuffix; 
			boolean linkdown = isMibInCondition(name, "loss");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, linkdown);
		}
	}

	/**
	 * Reads instance .0 of the iSystemDate template in one SNMP get. It returns null when the
	 * request gives no result, and otherwise the first value as the device reports it.
	 */
	public String getTime(SnmpHelper snmp)
	{
		String[] oids = new String[]{getMibTemplateByName("iSystemDate").oid + ".0"};
		MibParameter[] params = snmp.getOids(oids);
		if (params == null) return null;
		return params[0].value;
	}
	
	/**
	 * Sets the timezone and turns on NTP with the given server in one SNMP set. The timezone
	 * argument is looked up in the table below, and the mapped value is written to iTimezone.
	 */
	public TimeConfig.Status setTimeNtp(SnmpHelper snmp, int timezone, String ntp)
	{
		HashMap<Integer, Integer> hmZones = new HashMap<Integer, Integer>();
		hmZones.put(-1200, -7200);
		hmZones.put(-1100, -6600);
		hmZones.put(-1000, -6000);
		hmZones.put(-900, -5400);
		hmZones.put(-800, -4800);
		hmZones.put(-700, -4200);
		hmZones.put(-600, -3600);
		hmZones.put(-500, -3000);
		hmZones.put(-430, -2700);
		hmZones.put(-400, -2400);
		hmZones.put(-330, -2100);
		hmZones.put(-300, -1800);
		hmZones.put(-200, -1200);
		hmZones.put(-100, -600);
		hmZones.put(0, 1);
		hmZones.put(100, 600);
		hmZones.put(200, 1200);
		hmZones.put(300, 1800);
		hmZones.put(330,  2100);
		hmZones.put(400,  2400);
		hmZones.put(430,  2700);
		hmZones.put(500,  3000);
		hmZones.put(530,  3300);
		hmZones.put(545,  3455);
		hmZones.put(600,  3600);
		hmZones.put(630,  3900);
		hmZones.put(700,  4200);
		hmZones.put(800,  4800);
		hmZones.put(900,  5400);
		hmZones.put(930,  5700);
		hmZones.put(1000, 6000);
		hmZones.put(1100, 6600);
		hmZones.put(1200, 7200);
		
		// An unlisted timezone falls back to the entry for 0, which is 1. For example 330 writes
		// 2100 and 545 writes 3455.
		int zone = hmZones.get(hmZones.containsKey(timezone) ? timezone : 0);
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		lsOids.add(new MibParameter(getMibTemplateByName("iTimezone").oid + ".0", zone + "", 2));
		lsOids.add(new MibParameter(getMibTemplateByName("iNtpMode").oid + ".0", "1", 2));
		// The server address goes to instance .1, while the other three leaves use .0.
		lsOids.add(new MibParameter(getMibTemplateByName("iNtpServerAddress").oid + ".1", ntp + "", 4));
		lsOids.add(new MibParameter(getMibTemplateByName("iNtpSyncWithServer").oid + ".0", "1", 2));
		// All four values go in one setMibOids call, and a false result reports FAILED.
		if (!snmp.setMibOids(lsOids.toArray(new MibParameter[0])))
			return TimeConfig.Status.FAILED;
		return TimeConfig.Status.COMPLETED;
	}

	/**
	 * Pushes the server's current clock to the device, formatted with the JVM default time zone as
	 * year-month-day, a slash, then hour:minute:second. The timezone and ntp arguments are not
	 * used.
	 */
	public TimeConfig.Status setTimeEms(SnmpHelper snmp, int timezone, String ntp)
	{
		String time = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss").format(new Date());
		ArrayList<MibParameter> lsOids = new ArrayList<MibParameter>();
		lsOids.add(new MibParameter(getMibTemplateByName("iSetTime").oid + ".0", time, 4));
		if (!snmp.setMibOids(lsOids.toArray(new MibParameter[0])))
			return TimeConfig.Status.FAILED;
		return TimeConfig.Status.COMPLETED;
	}
}
