/*
 * Derives alarms and card layout for an FRM220B-family chassis agent from the MIB property values
 * held by the base agent (or by a given tree node). getCard maps a rack, site, slot and remote
 * link to a Card constant from a card-type property. The OID prefix, suffix and activity helpers
 * build further property names from that Card. checkSeverityAlarmEvent walks every rack, site,
 * slot and link, builds a location tag and adds warning, major, minor or testing events through
 * per-card helpers. The two template maps are static, so every instance shares them.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgent_FRM220B extends NMSAgentImpl {
	private static final String ACTIVE_NAME_NonActive = "NonActive";
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	private static final String ACTIVE_VALUE_Enable = "enable";
	/**
	 * Both template maps are static and shared by every instance; only the DbDataAgent constructor
	 * fills them, by OID number and by OID name.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

	/**
	 * Calls initMibTemplate on each construction, so the shared maps are filled again for every
	 * agent built this way.
	 */
	public EmsAgent_FRM220B(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber,hmTemplateMibPropsByOidName);
	}

	/**
	 * Leaves the shared template maps untouched, so lookups see whatever an earlier DbDataAgent
	 * construction put there.
	 */
	public EmsAgent_FRM220B(NMSAgentImpl agent) {
		super(agent);
	}

	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	/**
	 * Hands the number-keyed map to the base class to produce the array.
	 */
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Passing null makes getChassisSlotNum read this agent's own property values rather than a
	 * node's.
	 */
	public int getChassisSlot() {
		return getChassisSlotNum(null);
	}

	/**
	 * Returns the chassis slot count taken from the "chassisType" property, or 0 when it is
	 * missing or cannot be read.
	 */
	public int getChassisSlotNum(AgentNode agentNode) {
		String propName = "chassisType";
		String chssisType = agentNode == null ? getMibPropertyValue(propName)
				: agentNode.getMibPropertyValue(propName);
		if (chssisType == null || chssisType.equals(""))
			return 0;
		// "frm220b" is the 20-slot chassis, otherwise the type reads "chNN"
		try {
			if (chssisType.equalsIgnoreCase("frm220b"))
				return 20;
			// Removes "ch" and parses the rest, so "ch08" yields 8; text that still is not a
			// number throws and ends at the return of 0 below.
			return Integer.parseInt(chssisType.replace("ch", ""));
		} catch (Exception e) {
		}
		return 0;
	}

	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCard(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Resolves the card in a slot from a card-type property, read from agentNode when given and
	 * from this agent otherwise.
	 */
	public Card getCard(int rackId, int siteId, int slotId, int remoteLinkId,
			AgentNode agentNode) {
		// Slot 1 is answered without any property: the NMC card on the local site (siteId 0) and
		// Empty on any other site.
		if (slotId == 1) {
			return siteId == 0 ? Card.CARD_NMC : Card.Empty;
		}
		String propName = null;
		// Example: rack 0, local site, slot 3 reads "localCardType.0.3".
		if (siteId == 0) {
			propName = new StringBuilder("localCardType.").append(rackId)
					.append(".").append(slotId).toString();
		} else {
			// On a remote site, link -1 or 0 reads "remoteCardType.r.s" and link 1 reads
			// "remoteBCardType.r.s".
			switch (remoteLinkId) {
			case -1:
			case 0:
				propName = new StringBuilder("remoteCardType.").append(rackId)
						.append(".").append(slotId).toString();
				break;
			case 1:
				propName = new StringBuilder("remoteBCardType.")
						.append(rackId).append(".").append(slotId).toString();
				break;
			// Any other link, such as 2 or 3 from the alarm loop, counts as Empty without reading
			// a property.
			default:
				return Card.Empty;
			}
		}
		String cardType = agentNode == null ? getMibPropertyValue(propName)
				: agentNode.getMibPropertyValue(propName);
		if (cardType == null || cardType.equals(""))
			return Card.Empty;
		// Trimming happens after the empty check, so a value of only spaces becomes "" and ends as
		// Unsupported at the final return.
		cardType = cardType.trim();
		if (cardType.equalsIgnoreCase("empty"))
			return Card.Empty;
		// "unknown" and "snmp" map to Unsupported, not to the Unknown or Snmp constants.
		if ((cardType.equalsIgnoreCase("unknown")
				|| (cardType.equalsIgnoreCase("snmp"))))
			return Card.Unsupported;
		if (cardType.equalsIgnoreCase("frm220e1data")) {
			return Card.CARD_E1DATA;
		}

		// Any type text not matched above, including unrecognised card names, is treated as
		// Unsupported.
		return Card.Unsupported;
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId,
			int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Only CARD_E1DATA carries a prefix ("fE1DATA"); for every other constant the field is null.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId,
			int remoteLinkId, AgentNode agentNode) {
		return getCard(rackId, siteId, slotId, remoteLinkId, agentNode).oidPrefix;
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId,
			int remoteLinkId) {
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Builds the "Site.rack.slot" tail appended to property names, e.g. E1DATA at rack 0, remote
	 * site, slot 3 gives "Remote.0.3".
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId,
			int remoteLinkId, AgentNode agentNode) {
		// The NMC slot uses only the rack, e.g. ".2"; the NMC alarm helpers append this to their
		// property names.
		if (slotId == 1)
			return new StringBuilder(".").append(rackId).toString();
		String siteName = null;
		Card cardType = getCard(rackId, siteId, slotId, remoteLinkId, agentNode);
		// Only CARD_E1DATA sets a site name; other cards leave siteName null.
		switch (cardType) {
		default:
			break;
		case CARD_E1DATA:
			siteName = siteId == 0 ? "Local" : "Remote";
			break;
		}
		return new StringBuilder(String.valueOf(siteName)).append(".").append(rackId)
				.append(".").append(slotId).toString();
	}

	public boolean getCardActive(int rackId, int siteId, int slotId,
			int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Decides whether a card counts as active, which checkSeverityAlarmEvent uses to choose
	 * between a single inactive warning and the full alarm checks.
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId,
			int remoteLinkId, AgentNode agentNode) {
		Card cardType = getCard(rackId, siteId, slotId, remoteLinkId, agentNode);
		switch (cardType) {
		// NMC cards always count as active, and so do E1DATA cards on site 1.
		case CARD_NMC:
			return true;
		case CARD_E1DATA:
			if (siteId == 1) {
				return true;
			}
			break;
		default:
			break;
		}
		// Constants without an activity property name (all but CARD_E1DATA) count as inactive.
		if (cardType.oidActiveName == null)
			return false;
		// A name of "NonActive" means the card has no activity property and is always active.
		if (cardType.oidActiveName.equals("NonActive"))
			return true;
		String oidSuffix = getCardOidSuffix(rackId, siteId, slotId,
				remoteLinkId, agentNode);
		// Example: local E1DATA at rack 0 slot 3 reads "fE1DATAPortActiveLocal.0.3" and is active
		// when the value equals "enable" ignoring case.
		String propName = new StringBuilder(String.valueOf(cardType.oidPrefix)).append(
				cardType.oidActiveName).append(oidSuffix).toString();
		String portActive = agentNode == null ? getMibPropertyValue(propName)
				: agentNode.getMibPropertyValue(propName);
		if (portActive.equalsIgnoreCase(cardType.oidActiveValue))
			return true;
		return false;
	}

	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId, slotId, null);
	}

	/**
	 * Returns 1 for every card, since the switch has no cases.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agentNode) {
		Card cardType = getCard(rackId, 0, slotId, -1, agentNode);
		switch (cardType) {
		}
		return 1;
	}

	/**
	 * Racks 0 to 9, sites 0 and 1, and slots 1 to 20 are scanned; site 0 has one link and site 1
	 * has four (0 to 3).
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		for (int rackId = 0; rackId < 10; rackId++) {
			// Read inside the rack loop, so the chassisType property is read once per rack.
			int chassisSlotNum = getChassisSlot();
			// An 8-slot chassis uses the CH08 variant of the hardware-version property, e.g.
			// "f220bsnmpHWVerCH08.3" for rack 3.
			String snmpHWVer = getMibPropertyValue((chassisSlotNum == 8 ? "f220bsnmpHWVerCH08"
					: "f220bsnmpHWVer")
					+ "." + rackId);
			// A rack with no hardware version is skipped, with no events for any of its slots.
			if (snmpHWVer == null || snmpHWVer.equals(""))
				continue;
			for (int siteId = 0; siteId < 2; siteId++)
				for (int slotId = 0; slotId < 20; slotId++) {
					// getCard answers Empty for remote links 2 and 3, so only links 0 and 1 reach
					// the checks below.
					for (int remoteLinkId = 0,
							remoteLinkNum = siteId == 0 ? 1 : 4; remoteLinkId < remoteLinkNum; remoteLinkId++) {
						Card cardType = getCard(rackId, siteId, slotId + 1,
								remoteLinkId);
						// Empty slots are skipped before a location is built.
						if (cardType == Card.Empty)
							continue;
						// Location starts as "[rack-id:rack][slot-id:slot]" from the Language ids,
						// with the slot counted from 1.
						String location = new StringBuilder("[")
								.append(Language.AlarmLocationRack.id).append(":")
								.append(rackId).append("][")
								.append(Language.AlarmLocationSlot.id).append(":")
								.append(slotId + 1).append("]").toString();
						if (siteId == 0) {
							location = new StringBuilder(location).append("[")
									.append(Language.AlarmLocationLocal.id)
									.append("]").toString();
						} else if (siteId == 1) {
							// With getCardLocalLinkNum returning 1, remote cards get the plain
							// Remote tag.
							if (getCardLocalLinkNum(rackId, slotId + 1) == 1) {
								location = new StringBuilder(location)
										.append("[")
										.append(Language.AlarmLocationRemote.id)
										.append("]").toString();
							} else {
								switch (remoteLinkId) {
								case 0:
									location = new StringBuilder(location)
											.append("[")
											.append(Language.AlarmLocationRemoteA.id)
											.append("]").toString();
									break;
								case 1:
									location = new StringBuilder(location)
											.append("[")
											.append(Language.AlarmLocationRemoteB.id)
											.append("]").toString();
									break;
								case 2:
									location = new StringBuilder(location)
											.append("[")
											.append(Language.AlarmLocationRemoteC.id)
											.append("]").toString();
									break;
								case 3:
									location = new StringBuilder(location)
											.append("[")
											.append(Language.AlarmLocationRemoteD.id)
											.append("]").toString();
									break;
								}
							}
						}
						// Unsupported cards are skipped only after their location is built, so
						// they raise nothing.
						if (cardType == Card.Unsupported)
							continue;
						// An inactive card gets one warning (AlarmMsg3) and none of the per-card
						// checks.
						if (!(getCardActive(rackId, siteId, slotId + 1,
								remoteLinkId))) {
							addAlarmEvent(vtAlarmEvents,
									NMSAlarmEventImpl.SEVERITY_WARNING, location,
									Language.AlarmMsg3);
						} else {
							// Prefix and suffix are worked out again here through getCard so each
							// helper can build property names from them.
							String oidPrefix = getCardOidPrefix(rackId, siteId,
									slotId + 1, remoteLinkId);
							String oidSuffix = getCardOidSuffix(rackId, siteId,
									slotId + 1, remoteLinkId);
							switch (cardType) {
							case CARD_NMC:
								cardNMC_alarmMajor(vtAlarmEvents, chassisSlotNum,
										cardType, oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardNMC_alarmMinor(vtAlarmEvents, chassisSlotNum,
										cardType, oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardNMC_alarmWarning(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardNMC_alarmTesting(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_TESTING);
								break;
							case CARD_E1DATA:
								cardE1DATA_alarmMajor(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_MAJOR);
								cardE1DATA_alarmMinor(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_MINOR);
								cardE1DATA_alarmWarning(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_WARNING);
								cardE1DATA_alarmTesting(vtAlarmEvents, cardType,
										oidPrefix, oidSuffix, location,
										NMSAlarmEventImpl.SEVERITY_TESTING);
							}
						}
					}
				}
		}
	}

	public Vector<ServerInventoryInfo> getInventory() {
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}

	/**
	 * Adds one major event (AlarmMsg8) for the four fan status properties reading "fail", only on
	 * 8- or 20-slot chassis.
	 */
	private void cardNMC_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int chassisSlotNum, Card cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		// Example: an 8-slot chassis at rack 2 with suffix ".2" gives "f220bfan1aStatusCH08.2"; a
		// 20-slot chassis gives "f220bfan1aStatus.2".
		String oidSuffixChassis = (chassisSlotNum == 8 ? new StringBuilder(
				"CH08").append(oidSuffix).toString() : oidSuffix);
		String[][] conditions = null;
		// 2- and 4-slot chassis return with no event; any other count leaves conditions null for
		// the call below.
		switch (chassisSlotNum) {
		case 2:
		case 4:
			return;
		case 8:
		case 20:
			conditions = new String[][] {
					{
							new StringBuilder("f220bfan1aStatus").append(
									oidSuffixChassis).toString(), "fail" },
					{
							new StringBuilder("f220bfan1bStatus").append(
									oidSuffixChassis).toString(), "fail" },
					{
							new StringBuilder("f220bfan2aStatus").append(
									oidSuffixChassis).toString(), "fail" },
					{
							new StringBuilder("f220bfan2bStatus").append(
									oidSuffixChassis).toString(), "fail" } };
			break;
		default:
			break;
		}
		addAlarmEvent(vtAlarmEvents, conditions, severity, location,
				Language.AlarmMsg8);
	}

	/**
	 * Adds minor events for power and individual fan failures on 8- or 20-slot chassis, and for
	 * the two alarm inputs on any chassis.
	 */
	private void cardNMC_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			int chassisSlotNum, Card cardType, String oidPrefix,
			String oidSuffix, String location, LangObject severity) {
		String oidSuffixChassis = (chassisSlotNum == 8 ? new StringBuilder(
				"CH08").append(oidSuffix).toString() : oidSuffix);
		switch (chassisSlotNum) {
		case 8:
		case 20:
			addAlarmEvent(vtAlarmEvents, new StringBuilder("f220bpower1Status")
					.append(oidSuffixChassis).toString(), "fail", severity,
					location, Language.AlarmMsg9);

			addAlarmEvent(vtAlarmEvents, new StringBuilder("f220bpower2Status")
					.append(oidSuffixChassis).toString(), "fail", severity,
					location, Language.AlarmMsg10);
			break;
		default:
			break;
		}

		// Each fan gets its own AlarmMsg72 event with "1a", "1b", "2a" or "2b" as the message
		// argument.
		switch (chassisSlotNum) {
		case 8:
		case 20:
			for (int i = 1; i <= 2; i++) {
				addAlarmEvent(vtAlarmEvents,
						new StringBuilder("f220bfan").append(i).append("aStatus")
								.append(oidSuffixChassis).toString(), "fail",
						severity, location, Language.AlarmMsg72,
						new StringBuilder().append(i).append("a").toString());

				addAlarmEvent(vtAlarmEvents,
						new StringBuilder("f220bfan").append(i).append("bStatus")
								.append(oidSuffixChassis).toString(), "fail",
						severity, location, Language.AlarmMsg72,
						new StringBuilder().append(i).append("b").toString());
			}
			break;
		default:
			break;
		}

		// Alarm inputs 1 and 2 raise AlarmMsg13 and AlarmMsg14 when their status reads "active",
		// whatever the chassis size.
		addAlarmEvent(vtAlarmEvents, new StringBuilder("f220balarm1Status")
				.append(oidSuffixChassis).toString(), "active", severity,
				location, Language.AlarmMsg13);
		addAlarmEvent(vtAlarmEvents, new StringBuilder("f220balarm2Status")
				.append(oidSuffixChassis).toString(), "active", severity,
				location, Language.AlarmMsg14);
	}

	private void cardNMC_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
	}

	private void cardNMC_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
	}

	/**
	 * Adds major events for "signal-loss" on the Signal property (AlarmMsg18) and "sync-loss" on
	 * the Sync property (AlarmMsg19), e.g. "fE1DATASignalLocal.0.3".
	 */
	private void cardE1DATA_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
		String[][] conditionSigLoss = { {
				new StringBuilder(oidPrefix).append("Signal").append(oidSuffix)
						.toString(), "signal-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSigLoss, severity, location,
				Language.AlarmMsg18);
		String[][] conditionSyncLoss = { {
				new StringBuilder(oidPrefix).append("Sync").append(oidSuffix)
						.toString(), "sync-loss" } };
		addAlarmEvent(vtAlarmEvents, conditionSyncLoss, severity, location,
				Language.AlarmMsg19);
	}

	/**
	 * Adds a minor event (AlarmMsg103) when the E1Alarm property reads "have".
	 */
	private void cardE1DATA_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
		String[][] conditionAlarm = { {
				new StringBuilder(oidPrefix).append("E1Alarm")
						.append(oidSuffix).toString(), "have" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg103);
	}

	private void cardE1DATA_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
	}

	/**
	 * Adds testing events for loopback, test status and BERT, using the Lbsetting, Bert, TestSTS
	 * and BertErr properties.
	 */
	private void cardE1DATA_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Card cardType, String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
		// A loopback setting other than "off" adds AlarmMsg41 at once, without a condition set.
		boolean isLoopback = isMibNotInCondition(new StringBuilder(
				oidPrefix).append("Lbsetting").append(oidSuffix).toString(),
				"off");
		if (isLoopback) {
			addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg41);
		}
		// A second AlarmMsg41 check uses the pairs Lbsetting "off", Bert "disable" and TestSTS
		// "in-test" as one condition set.
		String[][] conditionTest = {
				{
						new StringBuilder(oidPrefix).append("Lbsetting")
								.append(oidSuffix).toString(), "off" },
				{
						new StringBuilder(oidPrefix).append("Bert").append(
								oidSuffix).toString(), "disable" },
				{
						new StringBuilder(oidPrefix).append("TestSTS").append(
								oidSuffix).toString(), "in-test" } };
		addAlarmEvent(vtAlarmEvents, conditionTest, severity, location,
				Language.AlarmMsg41);

		// Bert reading "enable" adds AlarmMsg42.
		String[][] conditionBert = { {
				new StringBuilder(oidPrefix).append("Bert").append(oidSuffix)
						.toString(), "enable" } };
		addAlarmEvent(vtAlarmEvents, conditionBert, severity, location,
				Language.AlarmMsg42);

		// The pairs Bert "enable" and BertErr "have" go together as one condition set for
		// AlarmMsg43.
		String[][] conditionBertErr = {
				{
						new StringBuilder(oidPrefix).append("Bert").append(
								oidSuffix).toString(), "enable" },
				{
						new StringBuilder(oidPrefix).append("BertErr").append(
								oidSuffix).toString(), "have" } };
		addAlarmEvent(vtAlarmEvents, conditionBertErr, severity, location,
				Language.AlarmMsg43);
	}

	/**
	 * Card kinds returned by getCard; only CARD_E1DATA sets the OID prefix, activity property name
	 * and active value, so the other constants keep all three null.
	 */
	public enum Card {
		Unsupported, Empty, Unknown, Snmp, CARD_NMC, CARD_E1DATA("fE1DATA",
				"PortActive", "enable");

		private String oidPrefix;
		private String oidActiveName;
		private String oidActiveValue;

		private Card() {
		}

		private Card(String oidPrefix, String oidActive, String oidValue) {
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}

		/**
		 * Every constant returns 0 here, since the switch has no cases; the other interface counts
		 * and the fiber name (null) behave the same way.
		 */
		public int getInterfaceNumFiber() {
			switch (this) {
			}
			return 0;
		}

		public int getInterfaceNumUTP() {
			switch (this) {
			}
			return 0;
		}

		public int getInterfaceNumE1() {
			switch (this) {
			}
			return 0;
		}

		public String getInterfaceNameFiber(int index) {
			switch (this) {
			}
			return null;
		}
	}
}
