/*
 * Maps one ERMMUXPLUS chassis onto the agent base. Slot numbers are turned into MIB property
 * names, card types, OID prefixes and suffixes, and display names, and these feed two scans over
 * slots 0 to 13. checkSeverityAlarmEvent reads each slot's card type and dispatches to per-type
 * handlers that append alarm events in major, minor, warning, testing order. getInventory builds
 * one record per active card, with firmware and alias. Both scans do nothing when deviceVersion is
 * empty, and the template MIB properties live in two static maps shared by every instance.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.language.Language.LangObject;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

/**
 * ERMMUXPLUS agent on this package's NMSAgentImpl (the older line has it as
 * servant.Impl.EmsAgentERMMUXPLUS). Agent for one chassis. Slots 0 and 1 hold the CPUs, 2 and 3
 * the E1 cards, and 4 upward the I/O cards. The alarm and inventory scans cover slots 0 to 13, so
 * I/O slots 1 to 10.
 */
public class EmsAgent_ERMMUXPLUS extends NMSAgentImpl {
	// ====================================================================
	public EmsAgent_ERMMUXPLUS(DbData.DbDataAgent dataAgent) {
		// Also fills the shared static template maps; every construction through this path calls
		// initMibTemplate on the same two maps.
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber,
				hmTemplateMibPropsByOidName);
	}

	public EmsAgent_ERMMUXPLUS(NMSAgentImpl agent) {
		// Copy path: builds from another agent and leaves the template maps as they are.
		super(agent);
	}

	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		// Both lookups return null when the OID number or name is not in the template maps.
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	/**
	 * Slot numbering used by every mapping method below: any slot not matched as CPU or E1 is
	 * treated as an I/O slot counted from 4.
	 */
	public static final int SLOTID_CPUA = 0;
	public static final int SLOTID_CPUB = 1;
	public static final int SLOTID_E1A = 2;
	public static final int SLOTID_E1B = 3;
	public static final int SLOTID_IOCARD = 4;

	/**
	 * Each overload without an AgentNode passes null, so values come from this agent's own
	 * properties.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId) {
		return this.getCardType(rackId, siteId, slotId, null);
	}

	/**
	 * Reads the slot's property from agentNode when one is given, otherwise from this agent. Null,
	 * empty or 'empty' gives Empty, unknown text gives Unsupported, and matching ignores case and
	 * surrounding spaces.
	 */
	public CardType getCardType(int rackId, int siteId, int slotId,
			AgentNode agentNode) {
		String propName = null;
		switch (slotId) {
		case SLOTID_CPUA:
		case SLOTID_CPUB:
			// Slot 0 gives cpu-a and slot 1 gives cpu-b.
			propName = "cpu-" + (char) ('a' + (slotId - SLOTID_CPUA));
			break;
		case SLOTID_E1A:
		case SLOTID_E1B:
			propName = "e1-slot" + (slotId - SLOTID_E1A + 1); // e1-slot1,
																// e1-slot2
			break;
		default:
			// For example, slot 4 gives io-slot1 and slot 13 gives io-slot10.
			propName = "io-slot" + (slotId - SLOTID_IOCARD + 1); // io-slot1,
																	// io-slot2
			break;
		}
		String cardType = (agentNode == null) ? getMibPropertyValue(propName)
				: agentNode.getMibPropertyValue(propName);
		if (cardType == null || cardType.equals(""))
			return CardType.Empty;
		// The trim runs only after the empty check, so a string of spaces is not Empty here and
		// ends up Unsupported.
		cardType = cardType.trim();

		if (cardType.equalsIgnoreCase("empty"))
			return CardType.Empty;
		// Both CPU states map to the same card type, so a standby CPU is also CARD_CPU.
		if (cardType.equalsIgnoreCase("working")
				|| cardType.equalsIgnoreCase("standby")) // CPU
			return CardType.CARD_CPU;
		if (cardType.equalsIgnoreCase("emp_2e1_v4"))
			return CardType.CARD_2E1;
		if (cardType.equalsIgnoreCase("emp_8e1"))
			return CardType.CARD_8E1;
		if (cardType.equalsIgnoreCase("emp_fxo"))
			return CardType.CARD_FXO;
		if (cardType.equalsIgnoreCase("emp_fxs"))
			return CardType.CARD_FXS;
		if (cardType.equalsIgnoreCase("emp_em"))
			return CardType.CARD_EM;
		if (cardType.equalsIgnoreCase("emp_async128k"))
			return CardType.CARD_ASYNC128;
		if (cardType.equalsIgnoreCase("emp_rs485"))
			return CardType.CARD_RS485;

		// Any other card string, including a module name not listed here, lands here and is
		// skipped by both scans.
		return CardType.Unsupported;
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId) {
		return this.getCardOidPrefix(rackId, siteId, slotId, null);
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId,
			AgentNode agentNode) {
		// Null for Empty, Unsupported and CARD_CPU, whose enum entries carry no prefix; for an
		// emp_fxo card it is empFxo.
		return this.getCardType(rackId, siteId, slotId, agentNode).oidPrefix;
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId) {
		return this.getCardOidSuffix(rackId, siteId, slotId, null);
	}

	/**
	 * E1 slots 2 and 3 give .1.0 and .2.0. I/O slots give their I/O number, so slot 4 gives .1.0
	 * and slot 9 gives .6.0. The CPU handlers do not use this suffix.
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId,
			AgentNode agentNode) {
		if (slotId == SLOTID_E1A)
			return ".1.0";
		if (slotId == SLOTID_E1B)
			return ".2.0";
		return ("." + (slotId - SLOTID_IOCARD + 1) + ".0");
	}

	public boolean getCardActive(int rackId, int siteId, int slotId) {
		return this.getCardActive(rackId, siteId, slotId, null);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId,
			AgentNode agentNode) {
		// Re-derives the card type from the property, so the answer is true for every type except
		// Empty and Unsupported.
		CardType cardType = this.getCardType(rackId, siteId, slotId, agentNode);

		if (cardType == CardType.Empty || cardType == CardType.Unsupported)
			return false;
		return true;
	}

	public String getSlotIdName(int rackId, int siteId, int slotId) {
		return this.getSlotIdName(rackId, siteId, slotId, null);
	}

	public String getSlotIdName(int rackId, int siteId, int slotId,
			AgentNode agentNode) {
		switch (slotId) {
		case SLOTID_CPUA:
			return "CPUA";
		case SLOTID_CPUB:
			return "CPUB";
		case SLOTID_E1A:
			return "E1A";
		case SLOTID_E1B:
			return "E1B";
		default:
			// I/O slots are named by their I/O number: slot 4 is "1" and slot 13 is "10".
			int ioSlotId = slotId - SLOTID_IOCARD + 1;
			return (new StringBuilder()).append(ioSlotId).toString();
		}
	}

	public int getSlotId(String slotIdName) {
		return this.getSlotId(slotIdName, null);
	}

	/**
	 * Inverse of getSlotIdName: "1" gives 4 and "10" gives 13. slotIdName must not be null, and a
	 * name that is neither a known label nor an integer throws NumberFormatException.
	 */
	public int getSlotId(String slotIdName, AgentNode agentNode) {
		if (slotIdName.equals("CPUA"))
			return SLOTID_CPUA;
		if (slotIdName.equals("CPUB"))
			return SLOTID_CPUB;
		if (slotIdName.equals("E1A"))
			return SLOTID_E1A;
		if (slotIdName.equals("E1B"))
			return SLOTID_E1B;
		return SLOTID_IOCARD + (Integer.parseInt(slotIdName) - 1);
	}

	// =====================================================================
	public enum CardType {
		/**
		 * Each entry pairs the OID prefix used to build per-card property names with the display
		 * name. Unsupported and Empty have no prefix and take their display names from Language.
		 */
		Unsupported((String) null, Language.Unsupport), Empty((String) null,
				Language.Empty),

		CARD_CPU(null, "CPU"), 
		CARD_2E1("emp2E1","2E1"), 
		CARD_8E1("emp8E1","8E1"), 
		CARD_FXO("empFxo","FXO"), 
		CARD_FXS("empFxs","FXS"), 
		CARD_EM("empEm" , "E&M"), 
		CARD_ASYNC128("empAsync128", "A/Sync-128K"), 
		CARD_RS485("empRs485", "RS485/422"), 
		;

		private String oidPrefix;
		private String cardName;

		CardType() {
		}

		/**
		 * Stored per constant; getCardOidPrefix reads oidPrefix directly.
		 */
		CardType(String oidPrefix, String cardName) {
			this.oidPrefix = oidPrefix;
			this.cardName = cardName;
		}

		public String getCardName() {
			return cardName;
		}

		/**
		 * No card type here reports UTP interfaces.
		 */
		public int getInterfaceNumUTP() {
			switch (this) {
			default:
				return 0;
			}
		}

		/**
		 * Number of E1 channels the E1 handlers iterate over: 2 or 8, and 0 for other types.
		 */
		public int getInterfaceNumE1() {
			switch (this) {
			case CARD_2E1:
				return 2;
			case CARD_8E1:
				return 8;
			default:
				return 0;
			}
		}

		/**
		 * Each voice and serial I/O card is treated as 6 data channels, and its handlers loop over
		 * channels 1 to 6.
		 */
		public int getInterfaceNumDataChannel() {
			switch (this) {
			case CARD_FXO:
			case CARD_FXS:
			case CARD_EM:
			case CARD_ASYNC128:
			case CARD_RS485:
				return 6;
			default:
				return 0;
			}
		}
	}

	// =====================================================================
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Walks every slot of the single rack and appends alarms to the caller's vector; events
		// are only ever appended, never removed.
		int rackId, slotId;
		String oidPrefix, oidSuffix;
		String location, slotName;
		CardType cardType;

		// Only rack 0 is scanned, and site is passed as 0 in every call below.
		for (rackId = 0; rackId < 1; ++rackId) {
			String propName = "deviceVersion";
			String deviceVer = getMibPropertyValue(propName);
			// Without a deviceVersion value, no slot is checked and no event is added.
			if (deviceVer == null || deviceVer.equals(""))
				continue;

			for (slotId = 0; slotId < 14; ++slotId) {
				cardType = getCardType(rackId, 0, slotId);
				// Empty slots are skipped before the location is built, so they produce nothing.
				if (cardType == CardType.Empty)
					continue;

				slotName = getSlotIdName(rackId, 0, slotId);
				// The location is the rack tag and then the slot tag, each written as [id:value]
				// using the ids from Language; rack 0 and slot 4 give 0 and 1 as the values.
				location = "["+Language.AlarmLocationRack.id+":" + rackId + "]"
						+ "["+Language.AlarmLocationSlot.id+":" + slotName + "]";

				// check
				if (cardType == CardType.Unsupported)
					continue;
				// getCardActive re-reads the property, so this warning fires only if it now reads
				// Empty or Unsupported.
				if (!getCardActive(rackId, 0, slotId)) {
					addAlarmEvent(vtAlarmEvents,
							NMSAlarmEventImpl.SEVERITY_WARNING, location,
							Language.AlarmMsg3);
					continue;
				}

				// card active
				oidPrefix = getCardOidPrefix(rackId, 0, slotId);
				oidSuffix = getCardOidSuffix(rackId, 0, slotId);
				// Handlers run in the order major, minor, warning, testing, so the events for one
				// slot are appended in that severity order.
				switch (cardType) {
				// The CPU handlers also receive the slot number, which they use to pick cpu-a or
				// cpu-b.
				case CARD_CPU:
					// major
					cardCPU_alarmMajor(vtAlarmEvents, slotId, cardType,
							oidPrefix, oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardCPU_alarmMinor(vtAlarmEvents, slotId, cardType,
							oidPrefix, oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardCPU_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardCPU_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				// 8E1 shares the 2E1 handlers. The E1 count from the card type, 8 or 2, sets how
				// many channels they check.
				case CARD_8E1:
				case CARD_2E1:
					// major
					card2E1_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					card2E1_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					card2E1_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					card2E1_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				case CARD_FXO:					
					// major
					cardFXO_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardFXO_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardFXO_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardFXO_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				case CARD_FXS:										
					// major
					cardFXS_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardFXS_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardFXS_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardFXS_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				case CARD_EM:
					// major
					cardEM_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardEM_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardEM_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardEM_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				case CARD_ASYNC128:
					// major
					cardASYNC128_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardASYNC128_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardASYNC128_alarmWarning(vtAlarmEvents, cardType,
							oidPrefix, oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardASYNC128_alarmTesting(vtAlarmEvents, cardType,
							oidPrefix, oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				case CARD_RS485:
					// major
					cardRS485_alarmMajor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MAJOR);
					// minor
					cardRS485_alarmMinor(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_MINOR);
					// warning
					cardRS485_alarmWarning(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_WARNING);
					// testing
					cardRS485_alarmTesting(vtAlarmEvents, cardType, oidPrefix,
							oidSuffix, location,
							NMSAlarmEventImpl.SEVERITY_TESTING);
					break;
				default:
					// Types without a handler here raise no alarms beyond the checks above.
					break;
				}
			}
		}
	}

	/**
	 * Builds the inventory list, with one record for each card that is neither Empty nor
	 * Unsupported.
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		int rackId;
		int slotId;
		
		String oidPrefix, oidSuffix;
		String location;
		String slotName;

		CardType cardType;
		ServerInventoryInfo serverInfo;
		Vector <ServerInventoryInfo> vtCardMIB = new Vector <ServerInventoryInfo>();

		// Applies the same rack, deviceVersion and slot filtering as the alarm scan.
		for (rackId = 0; rackId < 1; ++rackId) {
			String propName = "deviceVersion";
			String deviceVer = getMibPropertyValue(propName);
			if (deviceVer == null || deviceVer.equals(""))
				continue;

			for (slotId = 0; slotId < 14; ++slotId) {
				cardType = getCardType(rackId, 0, slotId);
				if (cardType == CardType.Empty)
					continue;

				slotName = getSlotIdName(rackId, 0, slotId);
				location = "["+Language.AlarmLocationRack.id+":" + rackId + "]"
						+ "["+Language.AlarmLocationSlot.id+":" + slotName + "]";

				// Unlike in the alarm scan, an inactive card is skipped here without any warning
				// event.
				if (cardType == CardType.Unsupported || !getCardActive(rackId, 0, slotId))
				 continue;

				oidPrefix = getCardOidPrefix(rackId, 0, slotId);
				oidSuffix = getCardOidSuffix(rackId, 0, slotId);
				serverInfo = new ServerInventoryInfo();
				// The type label is the enum name without CARD_; for example, CARD_ASYNC128 gives
				// ASYNC128 and CARD_8E1 gives 8E1.
				serverInfo.type = cardType.toString().replace("CARD_","");
				// Each record carries the agent's database id, name and IP as its identity fields.
				serverInfo.agentId = dbId;
				serverInfo.name = this.name;
				serverInfo.ip = this.ipAddress;
				serverInfo.location = location;
				// No serial number is read: every record gets None and an empty hardware field.
				serverInfo.sn = "None";
				serverInfo.hw = "";
				switch (cardType) {
				case CARD_CPU:
					// CPU firmware comes from the agent-wide snmpVersion.0 property, because CPU
					// cards have no OID prefix.
					serverInfo.fw = getMibPropertyValue("snmpVersion.0");
					break;
				default:
					// For example, an 8E1 card in slot 3 reads emp8E1CardVer.2.0.
					serverInfo.fw = getMibPropertyValue(oidPrefix + "CardVer" + oidSuffix);
					break;
				}
				serverInfo.alias ="";
				// Alias keys use the I/O number, so slot 4 looks up aliasLocal.0.1. Matching
				// ignores case, the first match wins, and no match leaves the alias empty.
				if (slotId > 3) {//for io 
					String locationForAlias = "aliasLocal." + rackId + "." + (slotId - 3);
					
					for (AliasForMIB aliasForMIB : getDBAlias(dbId)){
						if(aliasForMIB.key.equalsIgnoreCase(locationForAlias)) {
							serverInfo.alias=aliasForMIB.value;
							break;
						}
					}
				}
			// Added once per active card, inside the slot loop.
			vtCardMIB.add(serverInfo);
			}
		}
		return vtCardMIB;
	}

	/* Process Detail for CARD_CPU */
	// major
	private void cardCPU_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int slotId,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// Only a CPU whose own cpu-a or cpu-b property reads working raises these alarms.
		String oidNameCPU = "cpu-" + (slotId == SLOTID_CPUA ? "a" : "b");
		if (isMibNotInCondition(oidNameCPU, "working"))
			return;

		// major
		String[][] conditionAlarm = { { "major-alarm", "alarm" } };
		// The condition row pairs a property name with a value, here major-alarm with alarm.
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg79);
	}

	// minor
	private void cardCPU_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents, int slotId,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// The same working check as in the major handler; a CPU whose property is anything else
		// reports no minor or power alarms.
		String oidNameCPU = "cpu-" + (slotId == SLOTID_CPUA ? "a" : "b");
		if (isMibNotInCondition(oidNameCPU, "working"))
			return;

		// minor
		String[][] conditionAlarm = { { "minor-alarm", "alarm" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg80);

		// power
		for (int i = 0; i < 2; ++i) {
			// The power properties power-a and power-b have no slot in their names. Any value
			// other than normal raises AlarmMsg81.
			boolean isPowerFailed = isMibNotInCondition("power-"
					+ (i == 0 ? "a" : "b"), "normal");
			if (isPowerFailed) {
				// The letter passed, A or B, identifies which power input is not normal.
				addAlarmEvent(vtAlarmEvents, severity, location,
						Language.AlarmMsg81, (i == 0 ? "A" : "B")); // A, B
			}
		}
	}

	// warning
	private void cardCPU_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void cardCPU_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// ====================================================================
	/* Process Detail for CARD_2E1 */
	// major
	private void card2E1_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// 2 or 8, depending on whether the card is 2E1 or 8E1.
		int E1Num = cardType.getInterfaceNumE1();

		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		// Card-level alarm; for example, a 2E1 in slot 2 is checked through emp2E1CardAlarm.1.0.
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);

		// loss of signal
		String[][] conditionSignal = {
				{ oidPrefix + "CardWorkState" + oidSuffix, "working" },
				{ oidPrefix + "Ch%sSignal" + oidSuffix, "signal_loss" } };
		// The channel number takes the place of %s for channels 1 to E1Num, and the CardWorkState
		// row ties these alarms to a working card. For example, an 8E1 in slot 3 checks
		// emp8E1Ch1Signal.2.0 through emp8E1Ch8Signal.2.0.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSignal, severity,
				location, Language.AlarmMsg25, 1, E1Num);

		// loss of sync
		
		String[][] conditionSyncLoss = {
				{ oidPrefix + "CardWorkState" + oidSuffix, "working" },
				{ oidPrefix + "Ch%sLocalSync" + oidSuffix, "sync_loss" } };
		// Uses the same working-card row as the signal check, with each channel's local sync
		// state.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionSyncLoss, severity,
				location, Language.AlarmMsg26, 1, E1Num);
	}

	// minor
	private void card2E1_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int E1Num = cardType.getInterfaceNumE1();

		// loss of remote sync
		String[][] conditionRemoteSyncLoss = {
				{ oidPrefix + "CardWorkState" + oidSuffix, "working" },
				{ oidPrefix + "Ch%sRemoteSync" + oidSuffix, "sync_loss" } };
		// Remote sync loss is raised at minor, while local sync loss is raised at major.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionRemoteSyncLoss,
				severity, location, Language.AlarmMsg78, 1, E1Num);

		// remote ais
		String[][] conditionAIS = {
				{ oidPrefix + "CardWorkState" + oidSuffix, "working" },
				{ oidPrefix + "Ch%sAis" + oidSuffix, "alarm" } };
		addAlarmEventMutiInterface(vtAlarmEvents, conditionAIS, severity,
				location, Language.AlarmMsg27, 1, E1Num);
	}

	// warning
	private void card2E1_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void card2E1_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// Works on both E1 card types, checking 2 or 8 channels.
		int E1Num = cardType.getInterfaceNumE1();

		// loop
		boolean isActiveCard = isMibInCondition(oidPrefix
				+ "CardWorkState" + oidSuffix, "working");
		// Loopback is reported only on a working card; a card in any other state returns without
		// checking any channel.
		if (!isActiveCard)
			return;
		for (int i = 1; i <= E1Num; ++i) {
			// Any loop state other than no_loop counts; for example, channel 2 of a 2E1 in slot 2
			// reads emp2E1Ch2Loop.1.0.
			boolean isLoopback = isMibNotInCondition(oidPrefix + "Ch" + i
					+ "Loop" + oidSuffix, "no_loop");
			if (isLoopback) {
				// The channel number i is passed to the message, so each looped E1 gives its own
				// event.
				addAlarmEvent(vtAlarmEvents, severity, location,
						Language.AlarmMsg20, i); // E1 i;
			}
		}
	}

	// ==================================================================== //
	/* Process Detail for CARD_FXO */
	// major
	private void cardFXO_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		// Card-level alarm; for example, an FXO in slot 4 is checked through empFxoCardAlarm.1.0.
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);
		
		String[][] conditionCHAlarm = { { oidPrefix + "Ch%sInterfaceStatus" + oidSuffix,
			"alarm" } };
		// Checks interface status on channels 1 to 6 with no working-state row, unlike the E1
		// checks.
		addAlarmEventMutiInterface(vtAlarmEvents, conditionCHAlarm, severity, location,
			Language.AlarmMsg82, 1, dataChannel);
	}

	// minor
	private void cardFXO_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// warning
	private void cardFXO_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void cardFXO_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// ==================================================================== //
	/* Process Detail for CARD_FXS */
	// major
	private void cardFXS_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// Makes the same two checks as FXO: the card alarm, then interface status on channels 1 to
		// 6.
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);
		
		String[][] conditionCHAlarm = { { oidPrefix + "Ch%sInterfaceStatus" + oidSuffix,
				"alarm" } };
			addAlarmEventMutiInterface(vtAlarmEvents, conditionCHAlarm, severity, location,
				Language.AlarmMsg82, 1, dataChannel);

	}

	// minor
	private void cardFXS_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// warning
	private void cardFXS_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void cardFXS_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// ==================================================================== //
	/* Process Detail for CARD_EM */
	// major
	private void cardEM_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// Makes the same card and channel checks as FXO; E&M also reports loopback under testing.
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);
		
		String[][] conditionCHAlarm = { { oidPrefix + "Ch%sInterfaceStatus" + oidSuffix,
				"alarm" } };
			addAlarmEventMutiInterface(vtAlarmEvents, conditionCHAlarm, severity, location,
				Language.AlarmMsg82, 1, dataChannel);
	}

	// minor
	private void cardEM_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// warning
	private void cardEM_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void cardEM_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// loop
		for (int i = 1; i <= dataChannel; ++i) {
			// Loopback is checked on every channel without first requiring a working card, and
			// AlarmMsg83 receives the channel number.
			boolean isLoopback = isMibNotInCondition(oidPrefix + "Ch" + i
					+ "Loop" + oidSuffix, "no_loop");
			if (isLoopback) {
				addAlarmEvent(vtAlarmEvents, severity, location,
						Language.AlarmMsg83, i); // Data Channel i
			}
		}
	}

	// ==================================================================== //
	/* Process Detail for CARD_ASYNC128 */
	// major
	private void cardASYNC128_alarmMajor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		// Only the card-level alarm is raised at major; this card has no per-channel status check.
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);
	}

	// minor
	private void cardASYNC128_alarmMinor(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
	}

	// warning
	private void cardASYNC128_alarmWarning(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
	}

	// testing
	private void cardASYNC128_alarmTesting(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, CardType cardType,
			String oidPrefix, String oidSuffix, String location,
			LangObject severity) {
		// The same six-channel loopback scan as E&M.
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// loop
		for (int i = 1; i <= dataChannel; ++i) {
			boolean isLoopback = isMibNotInCondition(oidPrefix + "Ch" + i
					+ "Loop" + oidSuffix, "no_loop");
			if (isLoopback) {
				addAlarmEvent(vtAlarmEvents, severity, location,
						Language.AlarmMsg83, i); // Data Channel i
			}
		}
	}

	// ==================================================================== //
	/* Process Detail for CARD_RS485 */
	// major
	private void cardRS485_alarmMajor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		// card alarm
		String[][] conditionAlarm = { { oidPrefix + "CardAlarm" + oidSuffix,
				"alarm" } };
		// RS485 mirrors ASYNC128: the card alarm at major and channel loopback under testing.
		addAlarmEvent(vtAlarmEvents, conditionAlarm, severity, location,
				Language.AlarmMsg15);
	}

	// minor
	private void cardRS485_alarmMinor(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// warning
	private void cardRS485_alarmWarning(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
	}

	// testing
	private void cardRS485_alarmTesting(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			CardType cardType, String oidPrefix, String oidSuffix,
			String location, LangObject severity) {
		int dataChannel = cardType.getInterfaceNumDataChannel();

		// loop
		for (int i = 1; i <= dataChannel; ++i) {
			boolean isLoopback = isMibNotInCondition(oidPrefix + "Ch" + i
					+ "Loop" + oidSuffix, "no_loop");
			if (isLoopback) {
				addAlarmEvent(vtAlarmEvents, severity, location,
						Language.AlarmMsg83, i); // Data Channel i
			}
		}
	}

	// ====================================================================
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	/**
	 * Static, so every instance shares both template maps. One is keyed by OID number and one by
	 * OID name, and both are passed to initMibTemplate by the DbDataAgent constructor.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

}
