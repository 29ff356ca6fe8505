/*
 * Derives alarm events for a rack-based chassis agent from its polled MIB property values.
 * checkSeverityAlarmEvent walks every rack that reports a hardware version and raises rack-level
 * power, fan and alarm-contact events. It then visits each slot at the local site and at up to
 * four remote links, classifies the card from its cardType property into the nested CardType enum,
 * and hands it to that card family's four severity checks. Every card property is addressed by a
 * prefix taken from CardType plus a rack/slot/site suffix built by getCardOidSuffix. Template MIB
 * properties live in two static maps shared by all instances.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.HashMap;
import java.util.Vector;

/**
 * Adds the card layout, OID naming and alarm rules of one chassis model to NMSAgentImpl. Property
 * reads and alarm-event helpers such as getMibPropValue and addAlarmEvent are inherited, since
 * this class does not define them.
 */
public class EmsAgentFRM220A extends NMSAgentImpl {
	/**
	 * Values of CardType.oidActiveName. With NonActive, getCardActive returns true without reading
	 * any property. PortActive and DeviceActive are appended to the card prefix to name the
	 * property that holds the card's active state.
	 */
	private static final String ACTIVE_NAME_NonActive          = "NonActive";
	private static final String ACTIVE_NAME_PortActive         = "PortActive";
	private static final String ACTIVE_NAME_DeviceActive       = "DeviceActive";
	
	private static final String ACTIVE_VALUE_Enable            = "enable";
	private static final String ACTIVE_VALUE_Active            = "active";
	
	/**
	 * Static, so one pair of template maps serves every instance of this class: one keyed by
	 * numeric OID and one keyed by OID name. The DbDataAgent constructor passes both maps to
	 * createTemplateMibProps.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName   = new HashMap<String, NMSMibPropImpl>();
	
	/**
	 * Builds the agent from its database record and hands both static template maps to
	 * createTemplateMibProps.
	 */
	public EmsAgentFRM220A(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		createTemplateMibProps(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	/**
	 * Builds from another agent without calling createTemplateMibProps, so template lookups see
	 * only what the static maps already hold from earlier constructions.
	 */
	public EmsAgentFRM220A(NMSAgentImpl agent) {
		super(agent);
	}
	
	/**
	 * Plain HashMap lookup, so an OID number with no template yields null.
	 */
	@Override
	protected NMSMibPropImpl getTemplateMibProp(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}
	/**
	 * Same lookup as getTemplateMibProp but keyed by OID name, with null when absent.
	 */
	@Override
	public NMSMibPropImpl getTemplateMibPropByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}
	/**
	 * Only the numeric-keyed map goes to the base class to build the array, so the by-name map
	 * plays no part in it.
	 */
	@Override
	public NMSMibPropImpl[] getTemplateMibProps() {
		return super.getTemplateMibProps(hmTemplateMibPropsByOidNumber);
	}
	
	/**
	 * Passes a null node, so the card type is read from this agent's own properties rather than
	 * from an AgentNode.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, null);
	}
	/**
	 * Builds the property name cardType plus the card suffix and maps its text to a CardType.
	 * Example: rack 0, site 0, slot 3 gives cardType.0.3.1, and a value of fa8E1Et100S in any
	 * letter case yields CARD_8E1ET100S. With a non-null agentNode, the node's value is used
	 * instead of this agent's.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		String propName = "cardType" + getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		String cardType = agentNode == null ? getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
		// A missing or empty value means no card in that position, and checkSeverityAlarmEvent
		// skips such positions before building a location.
		if (cardType == null || cardType.equals("")) return CardType.Empty;
		
		// strip surrounding whitespace; the comparison below ignores case
		cardType = cardType.trim();
		// check cardType
		if (cardType.equalsIgnoreCase("e1Et100T"))        	return CardType.CARD_EOE1;
		if (cardType.equalsIgnoreCase("fa5E1Et100T"))     	return CardType.CARD_5E1ET100T;
		if (cardType.equalsIgnoreCase("fa5E1Et100S"))     	return CardType.CARD_5E1ET100S;
		if (cardType.equalsIgnoreCase("fa8E1Et100T"))     	return CardType.CARD_8E1ET100T;
		if (cardType.equalsIgnoreCase("fa8E1Et100S"))     	return CardType.CARD_8E1ET100S;
		if (cardType.equalsIgnoreCase("fa16E1Et100T"))    	return CardType.CARD_16E1ET100T;
		if (cardType.equalsIgnoreCase("fa16E1Et100S"))    	return CardType.CARD_16E1ET100S;
		if (cardType.equalsIgnoreCase("fFSW103"))       	return CardType.CARD_FSW103;
		if (cardType.equalsIgnoreCase("f1000EasX"))       	return CardType.CARD_1000EASX;
		if (cardType.equalsIgnoreCase("f10Gsx"))         	return CardType.CARD_10G_SX;
		if (cardType.equalsIgnoreCase("f10Gxx"))        	return CardType.CARD_10G_XX;
		if (cardType.equalsIgnoreCase("f10Gsxx"))        	return CardType.CARD_10G_SXX;
		// Any non-empty text not listed above becomes Unsupported. checkSeverityAlarmEvent then
		// raises no events for that card.
		return CardType.Unsupported;
	}
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}
	/**
	 * Returns the prefix of the detected card. For Empty and Unsupported this is null, because
	 * those constants carry no prefix.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		return getCardType(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}
	/**
	 * Site 0 (local) maps to index 1, and site 1 (remote) maps to 2 plus the remote link id, so
	 * remote links 0 to 3 use indexes 2 to 5. Example: rack 0, site 1, slot 3, link 2 gives
	 * .0.3.4. A negative link id on site 1 leaves the index at 2. Site 0 ignores the link id.
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		int siteIndex = siteId + 1;
		if (siteId == 1 && remoteLinkId >= 0) {
			siteIndex += remoteLinkId;
		}
		return "." + rackId + "." + slotId + "." + siteIndex; 
	}
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}
	/**
	 * Looks up the card type, then reads the property built from its prefix, its active-name and
	 * the card suffix, and compares it with the type's expected value, ignoring case. Example: a
	 * CARD_EOE1 at suffix .0.3.1 reads faeoe1PortActive.0.3.1 and must equal enable, while a 10G
	 * card reads f10GDeviceActive with that suffix and must equal active.
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		CardType cardType = getCardType(rackId, siteId, slotId, remoteLinkId, agentNode);
		// Empty and Unsupported carry no active-name, so they never count as active.
		if (cardType.oidActiveName == null) return false;
		if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive)) return true;
		String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId);
		String propName  = cardType.oidPrefix + cardType.oidActiveName + oidSuffix;
		String portActive = agentNode == null ? getMibPropValue(propName) : agentNode.getMibPropertyValue(propName);
		return portActive.equalsIgnoreCase(cardType.oidActiveValue);
	}
	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId, slotId, null);
	}
	/**
	 * Reads the local card of the slot (site 0, link id -1, so suffix index 1) to tell how many
	 * links it serves: 2 for CARD_1000EASX, otherwise 1. checkSeverityAlarmEvent uses this count
	 * to decide whether a remote card is labelled per link A to D or just as remote.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
		CardType cardType = getCardType(rackId, 0, slotId, -1, agentNode);
		switch (cardType) {
		case     CARD_1000EASX:   return   2;
		default:                  return   1;
		}
	}
	
	/**
	 * Scans racks 0 to 9 and, within each rack, slots 1 to 20 at the local site and at the remote
	 * site, appending events to vtAlarmEvents. For each card position the order is: skip empty
	 * positions, build the location label, skip unsupported cards, and raise a single warning for
	 * an inactive card. Otherwise the card family's major, minor, warning and testing checks run,
	 * in that order.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		String   snmpHWVer,  oidSuffix,  location;
		CardType cardType;
		String   cardPrefix, cardSuffix;                 // Card oid prefix and suffix
		int      rackId,     siteId;                     // siteId: 0 ----> local     1 ----> remote
		int      slotId,     remoteLinkNum;              // remoteLinkNum: 1 on local site, 4 on remote site
		int      remoteLinkId;                           // 0 ----> remoteA   3 ----> remoteD
		
		// check Alarm event of rack
		for (rackId = 0; rackId < 10; rackId++) {
			// A rack with no hardware version is treated as absent, so none of its rack or card
			// checks run.
			snmpHWVer = getMibPropValue("snmpHWVer." + rackId);
			if (snmpHWVer == null || snmpHWVer.equals("")) continue;
			
			// check rack's power supplies
			oidSuffix = "." + rackId;
			location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "]";
			addAlarmEvent(vtAlarmEvents, "power1Type" + oidSuffix,
					"empty", 
					NMSAlarmEventImpl.SEVERITY_MINOR,
					location,
					Language.AlarmMsg9);
			addAlarmEvent(vtAlarmEvents, "power2Type" + oidSuffix,
					"empty",
					NMSAlarmEventImpl.SEVERITY_MINOR,
					location,
					Language.AlarmMsg10);

			// check rack's fans
			boolean isFan1Failed = addAlarmEvent(vtAlarmEvents, "fan1Status" + oidSuffix,
					"fail", 
					NMSAlarmEventImpl.SEVERITY_MINOR,
					location,
					Language.AlarmMsg11);
			boolean isFan2Failed = addAlarmEvent(vtAlarmEvents, "fan2Status" + oidSuffix,
					"fail", 
					NMSAlarmEventImpl.SEVERITY_MINOR,
					location,
					Language.AlarmMsg12);
			// When both fan checks return true, one extra major event is added on top of the two
			// minor fan events.
			if (isFan1Failed && isFan2Failed) {
				addAlarmEvent(vtAlarmEvents,
						NMSAlarmEventImpl.SEVERITY_MAJOR,
						location,
						Language.AlarmMsg8);
			}
			
			addAlarmEvent(vtAlarmEvents, "alarm1Status" + oidSuffix,
					"active", 
					NMSAlarmEventImpl.SEVERITY_MINOR, 
					location, 
					Language.AlarmMsg13);
			addAlarmEvent(vtAlarmEvents, "alarm2Status" + oidSuffix,
					"active", 
					NMSAlarmEventImpl.SEVERITY_MINOR, 
					location, 
					Language.AlarmMsg14);
			
			// check Alarm Event of all cards in rack
			for (siteId = 0; siteId < 2; siteId++) {
				for (slotId = 0; slotId < 20; slotId++) {
					// The local site has one position per slot. The remote site has four link
					// positions, each with its own suffix index.
					remoteLinkNum = siteId == 0 ? 1 : 4;
					for (remoteLinkId = 0; remoteLinkId < remoteLinkNum; remoteLinkId++) {
						// The loop counts slots from 0, but OIDs and labels use slotId + 1, so
						// slot positions 1 to 20 are addressed.
						cardType = getCardType(rackId, siteId, slotId + 1, remoteLinkId);
						if (cardType == CardType.Empty) continue;
						
						// get location
						location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "]"
								+  "[" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
						if (siteId == 0) 
							location += "[" + Language.AlarmLocationLocal.id + "]";
						else if (siteId == 1) {
							// For a remote card, the local card in the same slot decides the
							// label. A two-link local card gives each remote link its own letter A
							// to D; otherwise the plain remote tag is used.
							if (getCardLocalLinkNum(rackId, slotId + 1) == 1)
								location += "[" + Language.AlarmLocationRemote.id + "]";
							else {
								switch (remoteLinkId) {
								case 0: location += "[" + Language.AlarmLocationRemoteA.id + "]"; break;
								case 1: location += "[" + Language.AlarmLocationRemoteB.id + "]"; break;
								case 2: location += "[" + Language.AlarmLocationRemoteC.id + "]"; break;
								case 3: location += "[" + Language.AlarmLocationRemoteD.id + "]"; break;
								}
							}
						}
						
						// skip unsupported cards
						if (cardType == CardType.Unsupported) continue;
						
						// inactive card only raises a warning
						if (getCardActive(rackId, siteId, slotId + 1, remoteLinkId) == false) {
							// An inactive card gets only this warning, and the continue skips all
							// of its family checks.
							addAlarmEvent(vtAlarmEvents,
									NMSAlarmEventImpl.SEVERITY_WARNING,
									location,
									Language.AlarmMsg3);
							continue;
						}

						// get prefix and suffix of card
						cardSuffix = getCardOidSuffix(rackId, siteId, slotId + 1, remoteLinkId);
						cardPrefix = getCardOidPrefix(rackId, siteId, slotId + 1, remoteLinkId);
						
						// check Alarm Events
						switch (cardType) {
						case CARD_EOE1:    // check eoe1' alarm
							cardEoe1_alarmMajor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,        NMSAlarmEventImpl.SEVERITY_MAJOR);
							cardEoe1_alarmMinor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,        NMSAlarmEventImpl.SEVERITY_MINOR);
							cardEoe1_alarmWarning(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,      NMSAlarmEventImpl.SEVERITY_WARNING);
							cardEoe1_alarmTesting(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,      NMSAlarmEventImpl.SEVERITY_TESTING);
							break;
						case CARD_5E1ET100S:
						case CARD_5E1ET100T:
						case CARD_8E1ET100S:	// check 5E1ET100x, 8E1ET100x, 16E1ET100x alarm Event
						case CARD_8E1ET100T:
						case CARD_16E1ET100S:
						case CARD_16E1ET100T:
							card5_8_16E1ET100_alarmMajor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
							card5_8_16E1ET100_alarmMinor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
							card5_8_16E1ET100_alarmWarning(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
							card5_8_16E1ET100_alarmTesting(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
							break;
						case CARD_FSW103:  // check fa-FSW's alarm
							cardFSW_alarmMajor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,         NMSAlarmEventImpl.SEVERITY_MAJOR);
							cardFSW_alarmMinor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,         NMSAlarmEventImpl.SEVERITY_MINOR);
							cardFSW_alarmWarning(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,       NMSAlarmEventImpl.SEVERITY_WARNING);
							cardFSW_alarmTesting(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,       NMSAlarmEventImpl.SEVERITY_TESTING);
							break;
						case CARD_1000EASX: // check f1000EasX's Alarm Events
							card1000EASX_alarmMajor(vtAlarmEvents, siteId, cardType, cardPrefix, cardSuffix, location,       NMSAlarmEventImpl.SEVERITY_MAJOR);
							card1000EASX_alarmMinor(vtAlarmEvents, siteId, cardType, cardPrefix, cardSuffix, location,       NMSAlarmEventImpl.SEVERITY_MINOR);
							card1000EASX_alarmWarning(vtAlarmEvents, siteId, cardType, cardPrefix, cardSuffix, location,     NMSAlarmEventImpl.SEVERITY_WARNING);
							card1000EASX_alarmTesting(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,     NMSAlarmEventImpl.SEVERITY_TESTING);
							break;
						case CARD_10G_SX:	// check f10G series Alarm Events
						case CARD_10G_XX:
						case CARD_10G_SXX:
							card10G_alarmMajor(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,    NMSAlarmEventImpl.SEVERITY_MAJOR);
							card10G_alarmMinor(vtAlarmEvents, siteId, cardType, cardPrefix, cardSuffix, location,    NMSAlarmEventImpl.SEVERITY_MINOR);
							card10G_alarmWarning(vtAlarmEvents, siteId, cardType, cardPrefix, cardSuffix, location,    NMSAlarmEventImpl.SEVERITY_WARNING);
							card10G_alarmTesting(vtAlarmEvents, cardType, cardPrefix, cardSuffix, location,    NMSAlarmEventImpl.SEVERITY_TESTING);
							break;						
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds names from the literal faeoe1 rather than oidPrefix, which holds the same string for
	 * CARD_EOE1. Signal loss, sync loss and UTP link down each raise one event at the given
	 * severity.
	 */
	private void cardEoe1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		addAlarmEvent(vtAlarmEvents, "faeoe1Signal" + oidSuffix, "signal_loss", severity, location, Language.AlarmMsg18);
		addAlarmEvent(vtAlarmEvents, "faeoe1Sync" + oidSuffix, "sync_loss", severity, location, Language.AlarmMsg19);
		addAlarmEvent(vtAlarmEvents, "faeoe1Utp1Link" + oidSuffix, "down", severity, location, Language.AlarmMsg30);
	}
	private void cardEoe1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		addAlarmEvent(vtAlarmEvents, "faeoe1E1Alarm" + oidSuffix, "on", severity, location, Language.AlarmMsg16);
	}
	/**
	 * Has no checks, so this card's family checks never raise a warning.
	 */
	private void cardEoe1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	/**
	 * Loopback on either RLB or RRLB raises AlarmMsg41 once. The test-under-transmit condition
	 * requires both loopbacks off, so it cannot add a second AlarmMsg41 for the same card.
	 */
	private void cardEoe1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		// check local/remote loopback
		boolean isRLB = isMibPropInCondition("faeoe1RLB" + oidSuffix, "on");
		boolean isRRLB = isMibPropInCondition("faeoe1RRLB" + oidSuffix, "on");
		if (isRLB || isRRLB) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg41);
		}
		// check bert running
		addAlarmEvent(vtAlarmEvents, "faeoe1Bert" + oidSuffix, "enable", severity, location, Language.AlarmMsg42);
		// check bert error occur
		String[][] conditionBertErr = {
				{"faeoe1Bert"     + oidSuffix,  "enable"},
				{"faeoe1BertErr"  + oidSuffix,  "have"}
		};
		// Both pairs must hold, so bert errors are reported only while the bert is enabled.
		addAlarmEvent(vtAlarmEvents, conditionBertErr, severity, location, Language.AlarmMsg43);
		// check test under transmit
		String[][] conditionTest = {
				{"faeoe1RLB"    + oidSuffix,  "off"},
				{"faeoe1RRLB"   + oidSuffix,  "off"},
				{"faeoe1Bert"   + oidSuffix,  "disable"},
				{"faeoe1Test"   + oidSuffix,  "on"}
		};
		addAlarmEvent(vtAlarmEvents, conditionTest, severity, location, Language.AlarmMsg41);
	}

	/**
	 * Channel checks use names with %s where the channel number goes, over the range 1 to the
	 * type's E1 count (5, 8 or 16). A channel's signal or sync loss counts only while that channel
	 * reads active.
	 */
	private void card5_8_16E1ET100_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int channelNum = cardType.getInterfaceNumE1();
		// check system' alarm event
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SystemStatus" + oidSuffix, "alarm", severity, location, Language.AlarmMsg15);
		// check signal loss
		String[][] conditionSignalLoss = {
				{oidPrefix + "E1Ch%sActive" + oidSuffix,  "active"},
				{oidPrefix + "E1Ch%sSingal" + oidSuffix,  "singalLoss"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSignalLoss, severity, location, Language.AlarmMsg25, 1, channelNum);
		// check sync loss
		String[][] conditionSyncLoss = {
				{oidPrefix + "E1Ch%sActive"  + oidSuffix,  "active"},
				{oidPrefix + "E1Ch%sSync"    + oidSuffix,  "syncLoss"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSyncLoss, severity, location, Language.AlarmMsg26, 1, channelNum);
		
		// T variants have a UTP port and S variants a fiber port, so the link-down check follows
		// the port kind.
		switch (cardType) {
		case CARD_5E1ET100T:
		case CARD_8E1ET100T:	// UTP port -> UTP link-down
		case CARD_16E1ET100T:
			// any UTP mode other than disable counts as enabled
			boolean isUTPEnabled = isMibPropNotInCondition(oidPrefix + "UtpMode"  + oidSuffix, "disable"); 
			// When UtpMode is disable, no link alarm is raised here, and the warning check reports
			// the disabled mode instead.
			if (isUTPEnabled)
				addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpLink"  + oidSuffix,  "linkDown", severity, location, Language.AlarmMsg30);
			break;
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:	// Fiber port -> Fiber link-down
		case CARD_16E1ET100S:
			String[][] conditionFxLink = {
					{oidPrefix + "FxActive"  + oidSuffix,  "active"},
					{oidPrefix + "FxLink"    + oidSuffix,  "linkDown"}
			};
			// Fiber link down counts only while FxActive reads active. An inactive fiber is
			// reported by the warning check instead.
			addAlarmEvent(vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg31);
			break;
		}
	}
	/**
	 * The per-channel AIS, RAI, LOMF and channel-defect checks again require the channel to be
	 * active. LOM, SQM, CRC, LOA, LFD and DDTO are single card-wide properties that count whenever
	 * they read yes.
	 */
	private void card5_8_16E1ET100_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int channelNum = cardType.getInterfaceNumE1();
		// check AIS
		String[][] conditionAIS = {
				{oidPrefix + "E1Ch%sActive"   + oidSuffix,  "active"},
				{oidPrefix + "E1Ch%sRecvAIS"  + oidSuffix,  "yes"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionAIS, severity, location, Language.AlarmMsg27, 1, channelNum);
		// check RAI
		String[][] conditionRAI = {
				{oidPrefix + "E1Ch%sActive"  + oidSuffix,  "active"},
				{oidPrefix + "E1Ch%sRAI"     + oidSuffix,  "yes"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionRAI, severity, location, Language.AlarmMsg28, 1, channelNum);
		// check LOMF
		String[][] conditionLOMF = {
				{oidPrefix + "E1Ch%sActive"  + oidSuffix,  "active"},
				{oidPrefix + "E1Ch%sLOMF"    + oidSuffix,  "yes"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionLOMF, severity, location, Language.AlarmMsg29, 1, channelNum);
		// check LOM
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOM"   + oidSuffix,  "yes", severity, location, Language.AlarmMsg33);
		// check SQM
		addAlarmEvent(vtAlarmEvents, oidPrefix + "SQM"   + oidSuffix,  "yes", severity, location, Language.AlarmMsg34);
		// check CRC
		addAlarmEvent(vtAlarmEvents, oidPrefix + "CRC"   + oidSuffix,  "yes", severity, location, Language.AlarmMsg35);
		// check LOA
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LOA"   + oidSuffix,  "yes", severity, location, Language.AlarmMsg36);
		// check LFD
		addAlarmEvent(vtAlarmEvents, oidPrefix + "LFD"   + oidSuffix,  "yes", severity, location, Language.AlarmMsg37);
		// check DDTO
		addAlarmEvent(vtAlarmEvents, oidPrefix + "DDTO"  + oidSuffix,  "yes", severity, location, Language.AlarmMsg38);
		// check channel defect
		String[][] conditionChDefect = {
				{oidPrefix + "E1Ch%sActive"     + oidSuffix,  "active"},
				{oidPrefix + "E1ChDefectCh%s"   + oidSuffix,  "yes"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionChDefect, severity, location, Language.AlarmMsg40, 1, channelNum);
		
		String[][] conditionSensor = {
				{oidPrefix + "FxActive"    + oidSuffix,  "active"},
				{oidPrefix + "FxSignal"    + oidSuffix,  "unplugged"}
		};
		// Runs for T and S variants alike, since this method does not branch on cardType.
		addAlarmEvent(vtAlarmEvents, conditionSensor, severity, location, Language.AlarmMsg32);
	}
	private void card5_8_16E1ET100_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int channelNum = cardType.getInterfaceNumE1();
		// check channel must be active
		String[][] conditionChDisable = {
				{oidPrefix + "E1Ch%sActive"  + oidSuffix,  "inactive"}
		};
		// Inactive channels are reported here, and the major and minor channel checks require
		// active, so a channel never gets both kinds of event.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionChDisable, severity, location, Language.AlarmMsg7, 1, channelNum);
		
		switch (cardType) {
		case CARD_5E1ET100T:
		case CARD_8E1ET100T:
		case CARD_16E1ET100T:
			// check UTP mode
			addAlarmEvent(vtAlarmEvents, oidPrefix + "UtpMode" + oidSuffix,  "disable", severity, location, Language.AlarmMsg6);
			break;
		case CARD_5E1ET100S:
		case CARD_8E1ET100S:
		case CARD_16E1ET100S:
			// check FX active
			addAlarmEvent(vtAlarmEvents, oidPrefix + "FxActive" + oidSuffix,  "inactive", severity, location, Language.AlarmMsg4);
			// check laser output
			String[][] conditionLaserOutput = {
					{oidPrefix + "FxActive"       + oidSuffix,  "active"},
					{oidPrefix + "FxLaserOutput"  + oidSuffix,  "disable"}
			};
			addAlarmEvent(vtAlarmEvents, conditionLaserOutput, severity, location, Language.AlarmMsg5);
			break;
		}
		

	}
	private void card5_8_16E1ET100_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int channelNum = cardType.getInterfaceNumE1();
		// Channel i counts as looped when its LoopBack reads rlb or its LoopCh flag reads yes.
		// Either way it raises one event carrying i, e.g. channel 3 of an 8E1 card reads
		// fa8e1et100E1Ch3LoopBack.
		for (int i = 1; i <= channelNum; i++) {
			// check channel loopback
			boolean isE1Loopback = isMibPropInCondition(oidPrefix + "E1Ch" + i + "LoopBack" + oidSuffix,  "rlb");
			boolean isE1InLoop   = isMibPropInCondition(oidPrefix + "LoopCh" + i + oidSuffix,  "yes");
			if (isE1Loopback || isE1InLoop) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
			}
		}
		// check bert running and bert errors
		boolean isBert = isMibPropInCondition(oidPrefix + "BertFunction" + oidSuffix,  "enable");
		boolean isBertES  = isMibPropNotInCondition(oidPrefix + "ErrSec"    + oidSuffix,  "0");
		boolean isBertSES = isMibPropNotInCondition(oidPrefix + "ServErrSec" + oidSuffix,  "0");
		// Error seconds are tested with isMibPropNotInCondition against 0, and they only raise
		// AlarmMsg43 while BertFunction reads enable.
		if (isBert) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg42);
			if (isBertES || isBertSES) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg43);
			}
		}
	}
	
	/**
	 * Fiber link down always counts, while UTP ports 1 to 3 count only while enabled. The status
	 * spellings link-down and off differ from the E1 cards' linkDown, so expected values must be
	 * copied per card family.
	 */
	private void cardFSW_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		// check FX link
		String[][] conditionFiber = {
				{oidPrefix + "FxLink"  + oidSuffix,  "link-down"}
		};
		addAlarmEvent(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg31);
		// check UTP link
		String[][] conditionUTP = {
				{oidPrefix + "U%sActive"  + oidSuffix,  "enable"},
				{oidPrefix + "U%sLinkSts"   + oidSuffix,  "off"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 1, utpNum);
	}
	/**
	 * No minor conditions are defined for this card.
	 */
	private void cardFSW_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	/**
	 * Reports each UTP port whose Active reads disable, the same ports the major check leaves out.
	 */
	private void cardFSW_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int utpNum = cardType.getInterfaceNumUTP();
		String[][] conditionUTP = {
				{oidPrefix + "U%sActive"  + oidSuffix,  "disable"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, 1, utpNum);
	}
	/**
	 * No testing conditions are defined for this card.
	 */
	private void cardFSW_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	
	/**
	 * Fiber link down is major only at the local site. At the remote site the warning check
	 * handles it. The UTP range here starts at 3 rather than 1, with utpNum as the second bound.
	 */
	private void card1000EASX_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum   = cardType.getInterfaceNumUTP();
		// check fiber link-down on local site
		if (siteId == 0) {
			String[][] conditionFiber1Link = {
					{oidPrefix + "X%sActive"  + oidSuffix,  "enable"},
					{oidPrefix + "X%sLink"    + oidSuffix,  "down"}
			};
			addAlarmEventMutiInterface(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, 1, fiberNum);
		}
		// check UTP link
		String[][] conditionUTP = {
				{oidPrefix + "U%sActive"  + oidSuffix,  "enable"},
				{oidPrefix + "U%sLink"    + oidSuffix,  "down"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg53, 3, utpNum);
	}
	private void card1000EASX_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		// check optical Pwr
		for (int i = 1; i <= fiberNum; i++) {
			String[][] conditions = {
				{oidPrefix + "X" + i + "Pwr"  + oidSuffix,  "abnormal"}
			};
			// Fiber i is named by a letter in the event: 1 gives A and 2 gives B.
			addAlarmEvent(vtAlarmEvents, conditions, severity, location, Language.AlarmMsg23, (char)('A' + (i - 1)));
		}
	}
	/**
	 * At the remote site, per-fiber link down is a warning unless the multi-index check over
	 * fibers 1 to fiberNum is true, in which case no fiber link warning is raised. Disabled
	 * fibers, disabled UTP ports and disabled OAM channels each raise their own warning at either
	 * site.
	 */
	private void card1000EASX_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int utpNum = cardType.getInterfaceNumUTP();
		// check fiber link-down on remote site, unless all fibers are down
		if (siteId == 1) {
			boolean isAllFiberDown = isMibPropInConditionMultiIndex(oidPrefix + "X%sLink" + oidSuffix,  "down", 1, fiberNum);
			if (isAllFiberDown == false) {
				String[][] conditionFiber1Link = {
						{oidPrefix + "X%sActive"  + oidSuffix,  "enable"},
						{oidPrefix + "X%sLink"    + oidSuffix,  "down"}
				};
				addAlarmEventMutiInterface(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, 1, fiberNum);
			}
		}
		// check fiber must be enable
		String[][] conditionFiber = {
				{oidPrefix + "X%sActive"  + oidSuffix,  "disable"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionFiber, severity, location, Language.AlarmMsg52, 1, fiberNum);
		// check UTP must be enable
		String[][] conditionUTP = {
			{oidPrefix + "U%sActive"  + oidSuffix,  "disable"}
		};
		addAlarmEventMutiInterface(vtAlarmEvents, conditionUTP, severity, location, Language.AlarmMsg39, 3, utpNum);
		
		for (int i = 1; i <= fiberNum; i++) {
			// OAM properties are named by letter (OAMChA, OAMChB), while the event argument is the
			// fiber number i.
			char chanId = (char)('A' + (i - 1));
			// check OAM must be enable
			String[][] conditionOAMDisabled = {
					{oidPrefix + "OAMCh" + chanId + oidSuffix,  "disable"}
			};
			addAlarmEvent(vtAlarmEvents, conditionOAMDisabled, severity, location, Language.AlarmMsg66, i);
		}
	}
	/**
	 * For each fiber, a loopback test result of ok or a system loop of on raises AlarmMsg2, and a
	 * result of fail raises AlarmMsg65. Both events carry the fiber number.
	 */
	private void card1000EASX_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		for (int i = 1; i <= fiberNum; i++) {
			boolean isOAMLBOk = isMibPropInCondition(oidPrefix + "X" + i + "LBKTestResult" + oidSuffix,   "ok");
			boolean isOAMLBFail = isMibPropInCondition(oidPrefix + "X" + i + "LBKTestResult" + oidSuffix, "fail");
			boolean isOAMLoop = isMibPropInCondition(oidPrefix + "X" + i + "SysLoop" + oidSuffix, "on");
			if (isOAMLBOk || isOAMLoop) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, i);
			}
			if (isOAMLBFail) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg65, i);
			}
    	}
	}	

	/**
	 * For SX and XX, loop positions 0 and 1 map through getInterfaceIndexFiber to fiber indexes
	 * (SX: 1 and 3, XX: 2 and 3), and each event is labelled with the fiber's name. For example,
	 * XX position 1 reads f10GFx3Link plus the suffix and is labelled Client. SXX always checks
	 * Fx1 (Line) and then handles Pri and Sec by protection mode.
	 */
	private void card10G_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int index = 0;
		// check fiber link
		switch (cardType) {
		case CARD_10G_SX:
		case CARD_10G_XX:
			for (int i = 0; i < fiberNum; i++) {
				index = cardType.getInterfaceIndexFiber(i);
				String[][] conditionFiberLink = {
					{oidPrefix + "Fx" + index + "Link" + oidSuffix,  "link-down"}
				};
				addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(index));
			}
			break;
		case CARD_10G_SXX:
			// check fx1 link status
			String[][] conditionFiber1Link = {
				{oidPrefix + "Fx1Link" + oidSuffix,  "link-down"}
			};
			addAlarmEvent(vtAlarmEvents, conditionFiber1Link, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(1));
			// check opticFxPro
			String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			// In manual mode a down fiber is major only when it is on the active path: Fx2 while
			// ActivePath is primary, Fx3 while it is second. card10G_alarmWarning covers the
			// standby fiber.
			if (isManual) {
				String[][] conditionManulPri = {
					{oidPrefix + "Fx2Link" + oidSuffix,  "link-down"},
					{oidPrefix + "ActivePath" + oidSuffix,  "primary"}
				};
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));
				
				String[][] conditionManulSec = {
					{oidPrefix + "Fx3Link" + oidSuffix,  "link-down"},
					{oidPrefix + "ActivePath" + oidSuffix,  "second"}
				};
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
			} else if (isAuto) {
				// In auto or semi-auto mode, the Pri and Sec link-downs become major only when the
				// multi-index check starting at index 2 is true. Otherwise card10G_alarmWarning
				// reports them.
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix,  "link-down", 2, fiberNum-1);
				if (isFxAllDown) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = {
							{oidPrefix + "Fx" + i + "Link" + oidSuffix,  "link-down"}
						};
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}
			} else {
				// Any other protection mode reports a link down on Fx2 and on Fx3 as major, each
				// on its own.
				for (int i = 2; i <= fiberNum; i++) {
					String[][] conditionFiberLink = {
						{oidPrefix + "Fx" + i + "Link" + oidSuffix,  "link-down"}
					};
					addAlarmEvent(vtAlarmEvents, conditionFiberLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
				}
			}
			break;
		}
		// System failure is checked for all three 10G variants.
		String[][] conditionSystem = {
				{oidPrefix + "SystemOK" + oidSuffix,  "failure"}
		};
		addAlarmEvent(vtAlarmEvents, conditionSystem, severity, location, Language.AlarmMsg15);
	}
	/**
	 * No minor conditions are defined for the 10G cards.
	 */
	private void card10G_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
	}
	/**
	 * Only SXX has warning checks, mirroring its major rules. In manual mode the standby fiber's
	 * link down warns (Fx2 while second is active, Fx3 while primary is). In auto modes the Pri
	 * and Sec link-downs warn when the multi-index check is false.
	 */
	private void card10G_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents, int siteId, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		switch (cardType) {
		case  CARD_10G_SXX:
			//check opticFxPro
			String opMode = getMibPropValue(oidPrefix + "OpticFxPro" + oidSuffix);
			boolean isManual = opMode.equalsIgnoreCase("manual");
			boolean isAuto = opMode.equalsIgnoreCase("auto") || opMode.equalsIgnoreCase("semi-auto");
			if (isManual) {
				String[][] conditionManulPri = {
					{oidPrefix + "Fx2Link" + oidSuffix,  "link-down"},
					{oidPrefix + "ActivePath" + oidSuffix,  "second"}
				};
				addAlarmEvent(vtAlarmEvents, conditionManulPri, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(2));
				
				String[][] conditionManulSec = {
					{oidPrefix + "Fx3Link" + oidSuffix,  "link-down"},
					{oidPrefix + "ActivePath" + oidSuffix,  "primary"}
				};
				addAlarmEvent(vtAlarmEvents, conditionManulSec, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(3));
			} else if (isAuto) {
				boolean isFxAllDown = isMibPropInConditionMultiIndex(oidPrefix + "Fx%sLink" + oidSuffix,  "link-down", 2, fiberNum-1);
				if (isFxAllDown == false) {
					for (int i = 2; i <= fiberNum; i++) {
						String[][] conditionManulPriLink = {
							{oidPrefix + "Fx" + i + "Link" + oidSuffix,  "link-down"}
						};
						addAlarmEvent(vtAlarmEvents, conditionManulPriLink, severity, location, Language.AlarmMsg56, " " + cardType.getInterfaceNameFiber(i));
					}
				}
			}
			break;
		}
	}
	private void card10G_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Language.LangObject severity) {
		int fiberNum = cardType.getInterfaceNumFiber();
		int index = 0;
		// check fiber loopback
		boolean isLBAll = isMibPropInCondition(oidPrefix + "LbEnable" + oidSuffix, "enable");
		for (int i = 0; i < fiberNum; i++) {
			index = cardType.getInterfaceIndexFiber(i);
			boolean isLB = isMibPropInCondition(oidPrefix + "Fx" + index + "Lbsetting" + oidSuffix, "on");
			if (isLBAll || isLB) {
				addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg2, " " + cardType.getInterfaceNameFiber(index));
			}
    	}
	}
	
	
	
	// Card's Type
	public enum CardType {
		/**
		 * Unsupported and Empty use the no-argument constructor, so their prefix, active-name and
		 * active value stay null, which getCardActive and getCardOidPrefix depend on. Every other
		 * constant names its OID prefix, the suffix of the property holding its active state, and
		 * the value that means active.
		 */
		Unsupported,
		Empty,
		CARD_EOE1       ( "faeoe1",            ACTIVE_NAME_PortActive,        "enable"),
		/**
		 * T and S variants of one size share a prefix, so they differ only as enum constants. The
		 * alarm checks switch on the constant to pick UTP or fiber rules.
		 */
		CARD_5E1ET100T  ( "fa5e1et100",        ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_5E1ET100S  ( "fa5e1et100",        ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_8E1ET100T  ( "fa8e1et100",        ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_8E1ET100S  ( "fa8e1et100",        ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_16E1ET100T ( "fa16e1et100",       ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_16E1ET100S ( "fa16e1et100",       ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_FSW103     ( "fFSW",          ACTIVE_NAME_PortActive,        "enable"),
		CARD_1000EASX   ( "fa1000easx",        ACTIVE_NAME_DeviceActive,     "enable"),
		CARD_10G_SX     ( "f10G",          ACTIVE_NAME_DeviceActive,     "active"),
		CARD_10G_XX     ( "f10G",          ACTIVE_NAME_DeviceActive,     "active"),
		CARD_10G_SXX    ( "f10G",          ACTIVE_NAME_DeviceActive,     "active"),
		;
		
		private String               oidPrefix;
		private String               oidActiveName;
		private String               oidActiveValue;
		
		private CardType() {
		}
		private CardType(String oidPrefix, String oidActive, String oidValue) {
			this.oidPrefix      = oidPrefix;
			this.oidActiveName  = oidActive;
			this.oidActiveValue = oidValue;
		}
		
		/**
		 * Types without fiber ports return 0, so per-fiber loops in the alarm checks run zero
		 * times for them.
		 */
		public int getInterfaceNumFiber() {
			switch (this) {
			case CARD_10G_SX:
			case CARD_10G_XX:
				return 2;
			case CARD_10G_SXX:
				return 3;
			case CARD_1000EASX:
				return 2;
			default:
				return 0;
			}
		}
		/**
		 * Types without a case return 0 UTP ports, which makes the UTP range checks cover nothing
		 * for them.
		 */
		public int getInterfaceNumUTP() {
			switch (this) {
			case CARD_FSW103:		
				return 3;
			case CARD_1000EASX:		
				return 2;
			default:
				return 0;
			}
		}
		/**
		 * Only the six E1 card types have channels, and all others return 0.
		 */
		public int getInterfaceNumE1() {
			switch (this) {			
			case CARD_5E1ET100T:
			case CARD_5E1ET100S:
				return 5;
			case CARD_8E1ET100T:
			case CARD_8E1ET100S:
				return 8;
			case CARD_16E1ET100T:
			case CARD_16E1ET100S:
				return 16;
			default:
				return 0;
			}
		}
		/**
		 * Example: CARD_10G_SX with index 2 matches nothing in its own switch and falls into the
		 * XX switch, returning Line. An index matched by none of the later switches, such as 4,
		 * reaches the break and returns null.
		 */
		public String getInterfaceNameFiber(int index) {
			// unmatched indexes fall through to the next card's names
			switch (this) {
			case CARD_10G_SX:
				switch (index) {
				case 1:  return "Line";
				case 3:  return "Client";
				}
			case CARD_10G_XX:
				switch (index) {
				case 2:  return "Line";
				case 3:  return "Client";
				}
			case CARD_10G_SXX:
				switch (index) {
				case 1:  return "Line";
				case 2:  return "Pri";
				case 3:  return "Sec";
				}
				break;
			default:
				return null;
			}
			return null;
		}
		/**
		 * Maps a 0-based loop position to the fiber index used in OID names. SX gives 1, then 3,
		 * then number + 2. SXX gives number + 1, i.e. 1, 2, 3. XX gives number + 2, i.e. 2, 3.
		 * Types without a case get 0.
		 */
		public int getInterfaceIndexFiber(int number) {
			switch (this) {
			case CARD_10G_SX:
				switch (number) {
				case 0: return 1;
				case 1: return 3;
				default: return number + 2;
				}
			case CARD_10G_SXX:
				return number + 1;
			case CARD_10G_XX:
				return number + 2;
			}
			return 0;
		}
	}
}
