/*
 * Models a chassis-based device agent for the NMS. It maps rack, site, slot and remote-link
 * positions to MIB property names, classifies the card in each slot from its reported type string,
 * and turns property values into alarm events. checkSeverityAlarmEvent drives the work: it walks
 * the positions, calls getCardType, builds a location tag, checks getCardActive, then hands off to
 * per-card Major/Minor/Warning/Testing helpers that pass property-name/value conditions to the
 * inherited addAlarmEvent overloads. Every position lookup has an overload taking an AgentNode:
 * null reads this agent's own values through getMibPropValue, otherwise the node's values are
 * read. Template MIB properties live in two static maps shared by all instances.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220B extends NMSAgentImpl
{
	/**
	 * Names compared against CardType.oidActiveName in getCardActive; a card whose active name is
	 * NonActive counts as active without reading any property.
	 */
	private final static String ACTIVE_NAME_NonActive = "NonActive";
	private final static String ACTIVE_NAME_PortActive = "PortActive";
	/**
	 * Value the card's active property must equal, ignoring case, for the card to count as active.
	 */
	private final static String ACTIVE_VALUE_Enable = "enable";

	/**
	 * Only CARD_E1DATA carries an OID prefix and active-property data; every other constant uses
	 * the empty constructor and leaves the three fields null.
	 */
	public static enum CardType
	{
		Unsupported,
		Empty,
		Unknown,
		Snmp,
		CARD_NMC,
		CARD_E1DATA(
			"fE1DATA",
			ACTIVE_NAME_PortActive,
			ACTIVE_VALUE_Enable
		);

		/**
		 * Prepended to per-card property names, e.g. "fE1DATA" + "Signal" + "Local.0.3".
		 */
		private String oidPrefix;
		private String oidActiveName;
		private String oidActiveValue;

		private CardType()
		{
		}

		private CardType(String _oidPrefix, String _oidActive, String _oidValue)
		{
			oidPrefix = _oidPrefix;
			oidActiveName = _oidActive;
			oidActiveValue = _oidValue;
		}

		/**
		 * Every constant reports zero interfaces of each kind and a null fiber interface name.
		 */
		public int getInterfaceNumFiber() { return 0;	}
		public int getInterfaceNumUTP()   { return 0;	}
		public int getInterfaceNumE1()    { return 0;	}

		public String getInterfaceNameFiber(int portId) { return null; }
	}

	/**
	 * Static, so all agents of this class share one pair of maps; one is keyed by OID number and
	 * the other by OID name.
	 */
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber 
		= new HashMap<String, NMSMibPropImpl>();
	private final static HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName    
		= new HashMap<String, NMSMibPropImpl>();

	public EmsAgentFRM220B(DbData.DbDataAgent _dataAgent)
	{
		super(_dataAgent);
		// Passes both shared maps to the inherited createTemplateMibProps each time an agent is
		// built from database data; the copy constructor does not make this call.
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}

	public EmsAgentFRM220B(NMSAgentImpl _agentOrg) 
	{
		super(_agentOrg);
	}

	@Override	
	public NMSMibPropImpl getTemplateMibProp(String mpKey)
	{
		// Returns null for a key that is not in the map, as HashMap.get does.
		return hmTemplateMibPropsByOidNumber.get(mpKey);
	}

	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String mpName)
	{
		return hmTemplateMibPropsByOidName.get(mpName);
	}

	@Override
	public NMSMibPropImpl[] getTemplateMibProps()
	{
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}

	@Override
	public int getChassisSlotNum() 
	{
		return getChassisSlotNum(null);
	}

	/**
	 * Derives the slot count from the chassisType value: "frm220b" in any case gives 20, otherwise
	 * "ch" is removed and the rest parsed, so "ch08" becomes "08" and then 8; null, empty or
	 * unparsable values give 0.
	 */
	public int getChassisSlotNum(AgentNode _agentN)
	{
		String propName = "chassisType";
		String chssisType = (_agentN == null ? getMibPropValue(propName) : 
											   _agentN.getMibPropertyValue(propName));

		if (chssisType == null || chssisType.equals("")) return 0;

		try
		{
			if (chssisType.equalsIgnoreCase("frm220b")) return 20;
			else return Integer.parseInt(chssisType.replace("ch", ""));
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	@Override
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardType(rackId, siteId, slotId, remoteLinkId, null);
	}

	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode _agentN)
	{
		// Slot 1 holds the NMC on the local site; on a remote site slot 1 reports Empty, so no
		// alarms are checked there.
		if (slotId == 1) return (siteId == 0 ? CardType.CARD_NMC : CardType.Empty);

		String propName = null; 
		// For example, rack 2 slot 5 on the local site reads "localCardType.2.5". On a remote
		// site, link 0 or -1 reads remoteCardType and link 1 reads remoteBCardType; any other link
		// returns Empty, so remote links 2 and 3 are skipped by checkSeverityAlarmEvent.
		if (siteId == 0) propName = "localCardType." + rackId + "." + slotId;
		else
			switch(remoteLinkId)
			{
			case 0:
			case -1:
				propName = "remoteCardType." + rackId + "." + slotId;
				break;
			case 1:
				propName = "remoteBCardType." + rackId + "." + slotId;
				break;
			default:    return CardType.Empty;
			}

		String cardType = (_agentN == null ? getMibPropValue(propName) : 
											   _agentN.getMibPropertyValue(propName));

		if (cardType == null || cardType.equals("")) return CardType.Empty;

		// Trimmed so that padded values still match the names below.
		cardType = cardType.trim();

		if (cardType.equalsIgnoreCase("empty")) return CardType.Empty;
		// "unknown" and "snmp" both map to Unsupported rather than to the Unknown or Snmp
		// constants, as does any unrecognised string; only "frm220e1data" yields a card with its
		// own alarm checks.
		if (cardType.equalsIgnoreCase("unknown")) return CardType.Unsupported;
		if (cardType.equalsIgnoreCase("snmp")) return CardType.Unsupported;
		if (cardType.equalsIgnoreCase("frm220e1data")) return CardType.CARD_E1DATA;

		return CardType.Unsupported;
	}

	@Override
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode _agentN)
	{
		// Null for every card type except CARD_E1DATA.
		return getCardType(rackId, siteId, slotId, remoteLinkId, _agentN).oidPrefix;
	}

	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode _agentN)
	{
		// The NMC suffix is the rack alone, e.g. rack 3 gives ".3", which is appended to chassis
		// property names such as "f220bfan1aStatus".
		if (slotId == 1) return "." + rackId;

		String siteName = null; 
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, _agentN);
		switch (cardType)
		{
		// For E1DATA at rack 2 slot 5 on the remote site the suffix is "Remote.2.5"; with the
		// prefix and active name this becomes "fE1DATAPortActiveRemote.2.5".
		case CARD_E1DATA:    siteName = (siteId == 0 ? "Local" : "Remote");    break;
		}
		return siteName + "." + rackId + "." + slotId;
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode _agentN)
	{
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, _agentN);

		switch (cardType)
		{
		// The NMC is always active and a remote-site E1DATA card is always active; a local E1DATA
		// card falls through and reads its PortActive property.
		case CARD_NMC:        return(true);
		case CARD_E1DATA:      if (siteId == 1)     return(true);    break;
		}

		// Types without an active-property name count as inactive.
		if (cardType.oidActiveName == null) return(false);

		if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) return(true);

		String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, _agentN); 
		// Local E1DATA at rack 0 slot 3 reads "fE1DATAPortActiveLocal.0.3"; the card is active
		// when that value equals "enable", ignoring case.
		String propName = cardType.oidPrefix + cardType.oidActiveName + oidSuffix;

		String portActive = (_agentN == null ? getMibPropValue(propName) : 
											   _agentN.getMibPropertyValue(propName));

		return portActive.equalsIgnoreCase(cardType.oidActiveValue);
	}

	@Override
	public int getCardLocalLinkNum(int rackId, int slotId)
	{
		return getCardLocalLinkNum(rackId, slotId, null);
	}

	/**
	 * The card type is looked up, but every type returns 1. As a result, checkSeverityAlarmEvent
	 * always uses the plain Remote location tag instead of the A–D tags.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode _agentN)
	{
		CardType ct = getCardType(rackId, 0, slotId, -1, _agentN);
		switch (ct)
		{
		default:    return 1;
		}
	}

	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		// (rackId) Rack 번호
		for (int rackId = 0; rackId < 10; rackId++)
		{
			// Read again for each rack; a value of 8 selects the "CH08" variants of the chassis
			// property names.
			int chassisSlotNum = getChassisSlotNum();

			// 장비 HW Version Check
			String propName = (chassisSlotNum == 8 ? "f220bsnmpHWVerCH08" : "f220bsnmpHWVer");
			// For example, rack 1 on an 8-slot chassis reads "f220bsnmpHWVerCH08.1"; a rack with
			// no HW version value is skipped entirely.
			String snmpHWVer = getMibPropValue(propName + "." + rackId);
			if (snmpHWVer == null || snmpHWVer.equals("")) continue;

			// (siteId) Local 일 경우 Local 0, Remote 일 경우 Remote 1
			for (int siteId = 0; siteId < 2; siteId++)
			{
				// (slotId) NMC 및 Card 의 위치를 가리키는 Slot 번호 (최대 20 개)
				for (int slotId = 0; slotId < 20; slotId++)
				{
					// (remoteLinkId) siteId = 0 일 때 remoteLinkId = 0,
					//                siteId = 1 일 때 remoteLinkId = 0, 1, 2, 3 값을 가지게 된다. 
					int remoteLinkNum = (siteId == 0 ? 1 : 4);
					// slotId runs from 0 to 19 and every call passes slotId + 1, so slots 1 to 20
					// are checked.
					for (int remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++)
					{
						// 카드 타입에 따른 Alarm 을 구분하기 위해 CardType 을 가져온다. 
						CardType cardType = getCardType(rackId, siteId, slotId + 1, remoteLinkId);
						// Empty positions get no location and raise no alarm.
						if (cardType == CardType.Empty) continue;

						// 위치정보가 필요한 Alarm Message 를 위해 Location 값을 만들어 낸다.
						String location = "[" + Language.AlarmLocationRack.id    + ":" + rackId      + "]" +
						                  "["   + Language.AlarmLocationSlot.id    + ":" + (slotId + 1) + "]";
						// The location joins bracketed Language ids with the rack and the 1-based
						// slot, then appends a Local tag for site 0 or a Remote tag for site 1.
						if (siteId == 0) location += "[" + Language.AlarmLocationLocal.id  + "]";
						else
						if (siteId == 1)
						{
							// Local Slot 의 링크가 하나이면 Remote 위치만 표시한다. 
							if (getCardLocalLinkNum(rackId, slotId + 1) == 1) location += "["   + Language.AlarmLocationRemote.id  + "]";
							else
								switch (remoteLinkId)
								{
								default: break;
								case 0:     location += "["   + Language.AlarmLocationRemoteA.id  + "]"; break;
								case 1:     location += "["   + Language.AlarmLocationRemoteB.id  + "]"; break;
								case 2:     location += "["   + Language.AlarmLocationRemoteC.id  + "]"; break;
								case 3:     location += "["   + Language.AlarmLocationRemoteD.id  + "]"; break;
							}
						}

						// Unsupported Card Type 이면 카드 정보가 없으므로 의미 있는 정보가 없다. 
						if (cardType == CardType.Unsupported) continue;

						// Card Active 체크 (카드가 존재하는 경우임)
						if (!getCardActive(rackId, siteId, slotId + 1, remoteLinkId))
						{
							// An inactive card raises a single warning with AlarmMsg3, and its
							// detailed checks are skipped.
							addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
						}
						else    // 카드가 활성화 되었을 경우에만 하부 카드 정보를 알람정보에 입력 
						{
							// OidPrefix 값을 가져온다. cardType 에 의해 구성되어 있음... 
							String oidPrefix = getCardOidPrefix(rackId, siteId, slotId + 1, remoteLinkId);
							// For the NMC the prefix is null and the suffix is ".rack"; the NMC
							// helpers build their property names from the suffix only.
							String oidSuffix = getCardOidSuffix(rackId, siteId, slotId + 1, remoteLinkId);

							// CardType 에 따른 알람 및 무결성 정보 출력
							switch (cardType)
							{
							case CARD_NMC:  

								// ------------- Major 알람 -------------------------------------------- //
								cardNMC_alarmMajor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                                
								// ------------- Minor 알람(포트제외) ---------------------------------- // 
								cardNMC_alarmMinor(vtAlarmEvents, chassisSlotNum, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);

								// ------------- Warning 정보 ------------------------------------------ //
								cardNMC_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                
								// ------------- Testing 정보 ------------------------------------------ //
								cardNMC_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;

							case CARD_E1DATA:

								// ------------- Major 알람  -------------------------------------------- //
								cardE1DATA_alarmMajor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);

								// ------------- Minor 알람(포트제외) ---------------------------------- // 
								cardE1DATA_alarmMinor(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);

								// ------------- Warning 정보 ------------------------------------------ //
								cardE1DATA_alarmWarning(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                                
								// ------------- Testing 정보 ------------------------------------------ //
								cardE1DATA_alarmTesting(vtAlarmEvents, cardType, oidPrefix, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public Vector<ServerInventoryInfo> getOnLineCardInfo()
	{
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}

	// ----------------------------------------------- //
	// ---------- 개별 알람 및 무결성 정보 처리 ---------- //
	// ----------------------------------------------- //
	// ------------- NMC Major 알람   ------------------------------------- //
	private void cardNMC_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
		// On an 8-slot chassis "CH08" goes before the suffix, so suffix ".0" gives "CH08.0" and
		// names such as "f220bfan1aStatusCH08.0".
		String oidSuffixChassis = (chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix);

		String[][] conditions = null;
		switch(chassisSlotNum)
		{
		// A 2- or 4-slot chassis raises no major fan alarm.
		case 2:    return;
		case 4:    return;

		case 8:   
		case 20:
			// On an 8- or 20-slot chassis all four fan "fail" conditions are passed together with
			// AlarmMsg8 in one call.
			conditions = new String[][] {{"f220bfan1aStatus" + oidSuffixChassis, "fail"},
										 {"f220bfan1bStatus" + oidSuffixChassis, "fail"},
										 {"f220bfan2aStatus" + oidSuffixChassis, "fail"},
										 {"f220bfan2bStatus" + oidSuffixChassis, "fail"}};
			break;

		default:   break;
		}
		addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg8);
	}

	// ------------- NMC Minor 알람(포트제외)   ---------------------------------- // 
	private void cardNMC_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassisSlotNum, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
		String oidSuffixChassis = (chassisSlotNum == 8 ? "CH08" + oidSuffix : oidSuffix);

		// 파워 알람 체크
		switch(chassisSlotNum)
		{
		default:   break;

		case 8:   
		case 20:
			// Each power supply is checked separately and raises its own message when its status
			// is "fail".
			addAlarmEvent(vtAlarmEvents, "f220bpower1Status" + oidSuffixChassis, "fail", severity, location, Language.AlarmMsg9);
			addAlarmEvent(vtAlarmEvents, "f220bpower2Status" + oidSuffixChassis, "fail", severity, location, Language.AlarmMsg10);
		}
		
		// f220bfan 1~2번 회전체 체크
		switch(chassisSlotNum)
		{
		default:   break;

		case 8:   
		case 20:
			for (int i=1; i<=2; i++)
			{
				// Reads the same fan properties as the major check, but raises one minor event per
				// failed fan with AlarmMsg72 and a label such as "1a" or "2b".
				addAlarmEvent(vtAlarmEvents, "f220bfan" + i + "aStatus" + oidSuffixChassis, "fail", severity, location, Language.AlarmMsg72, i + "a");
				addAlarmEvent(vtAlarmEvents, "f220bfan" + i + "bStatus" + oidSuffixChassis, "fail", severity, location, Language.AlarmMsg72, i + "b");
			}
			break;
		}		
		// chassis 개수 상관없이 체크
		addAlarmEvent(vtAlarmEvents, "f220balarm1Status" + oidSuffixChassis    , "active", severity, location, Language.AlarmMsg13);
		addAlarmEvent(vtAlarmEvents, "f220balarm2Status" + oidSuffixChassis    , "active", severity, location, Language.AlarmMsg14);
	}

	// ------------- NMC Warning 정보 ------------------------------------------ //
	private void cardNMC_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
	}

	// ------------- NMC Testing 정보 ------------------------------------------ //
	private void cardNMC_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
	}

	// ------------- E1DATA Major 알람   ---------------------------------------- //
	private void cardE1DATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
		// Signal loss and sync loss are separate major events, read from names such as
		// "fE1DATASignalLocal.0.3" and "fE1DATASyncLocal.0.3".
		String[][] conditionSigLoss = new String[][] {{oidPrefix + "Signal" + oidSuffix, "signal-loss"}};
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, severity, location, Language.AlarmMsg18);

		String[][] conditionSyncLoss = new String[][] {{oidPrefix + "Sync" + oidSuffix, "sync-loss"}};
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, severity, location, Language.AlarmMsg19);
	}

	// ------------- E1DATA Minor 알람(포트제외)   ---------------------------------- // 
	private void cardE1DATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
		// A minor event with AlarmMsg103 when the card's E1Alarm property equals "have".
		String[][] conditionAlarm = new String[][] {{oidPrefix + "E1Alarm" + oidSuffix, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location, Language.AlarmMsg103);
	}

	// ------------- E1DATA Warning 정보 ------------------------------------------ //
	private void cardE1DATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
	}

	// ------------- E1DATA Testing 정보 ------------------------------------------ //
	private void cardE1DATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType, String oidPrefix, String oidSuffix, String location, Language.LangObject severity)
	{
		// True when Lbsetting is anything other than "off", i.e. a loopback is set, which raises
		// AlarmMsg41.
		boolean isLoopback = isMibPropNotInCondition(oidPrefix + "Lbsetting" + oidSuffix, "off");
		if (isLoopback) addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg41);

		String[][] conditionTest = new String[][] {
			{oidPrefix + "Lbsetting" + oidSuffix, "off"},
			{oidPrefix + "Bert"      + oidSuffix, "disable"},
			{oidPrefix + "TestSTS"   + oidSuffix, "in-test"}
		};
		// Passes three conditions together (loopback "off", BERT "disable" and test status
		// "in-test") to raise the same AlarmMsg41 testing message.
		addAlarmEvent(vtAlarmEvents, conditionTest, severity, location, Language.AlarmMsg41);

		String[][] conditionBert = new String[][] {{oidPrefix + "Bert" + oidSuffix, "enable"}};
		// An enabled BERT gives AlarmMsg42; if BertErr is also "have", a further AlarmMsg43 event
		// is checked through both conditions.
		addAlarmEvent(vtAlarmEvents, conditionBert, severity, location, Language.AlarmMsg42);

		String[][] conditionBertErr = new String[][] {{oidPrefix + "Bert" + oidSuffix, "enable"},
													 {oidPrefix + "BertErr" + oidSuffix, "have"}};
		addAlarmEvent(vtAlarmEvents, conditionBertErr, severity, location, Language.AlarmMsg43);
	}
}
