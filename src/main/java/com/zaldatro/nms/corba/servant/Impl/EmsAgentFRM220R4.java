/*
 * Models a chassis agent whose cards are identified by reading MIB property values on the agent
 * itself or on a given AgentNode. Property names are built from a card's OID prefix, a column name
 * and a suffix of rack, slot and a column for the local site or a remote link.
 * checkSeverityAlarmEvent walks every rack, site, slot and remote link, resolves the card through
 * getCard, and hands supported cards to a per-type routine. Each routine appends events to the
 * shared vector and records link state through setInterface. checkInterfaces later drops stored
 * interfaces whose slot no longer matches the card type and model they were recorded with.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFRM220R4 extends NMSAgentImpl {
	/**
	 * Hands the class-wide static template maps to initMibTemplate, so every instance built this
	 * way shares one pair of maps.
	 */
	public EmsAgentFRM220R4(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		initMibTemplate(hmTemplateMibPropsByOidNumber , hmTemplateMibPropsByOidName);
	}

	/**
	 * Passes caller-supplied maps to initMibTemplate, but getMibTemplate, getMibTemplateByName and
	 * getMibTemplates still read the static maps.
	 */
	public EmsAgentFRM220R4(DbData.DbDataAgent dataAgent, HashMap<String, NMSMibPropImpl> hmByOidNum,
			HashMap<String, NMSMibPropImpl> hmByOidName) {
		super(dataAgent);
		initMibTemplate(hmByOidNum , hmByOidName);
	}

	/**
	 * Builds from an existing agent without calling initMibTemplate.
	 */
	public EmsAgentFRM220R4(NMSAgentImpl agent) {
		super(agent);
	}

	/**
	 * Static and shared by all instances. The three template getters below look up only these two
	 * maps.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();
	/**
	 * getCardActive treats a card whose active name is NonActive as active without reading any
	 * property.
	 */
	private static final String ACTIVE_NAME_NonActive = "NonActive";
	/**
	 * Appended to a card's OID prefix to form the column that getCardActive reads.
	 */
	private static final String ACTIVE_NAME_PortActive = "PortActive";
	/**
	 * getCardActive compares the read value to this one, ignoring case.
	 */
	private static final String ACTIVE_VALUE_Enable = "enable";

	@Override
	public NMSMibPropImpl getMibTemplate(String oidNumber) {
		return hmTemplateMibPropsByOidNumber.get(oidNumber);
	}

	@Override
	public NMSMibPropImpl getMibTemplateByName(String oidName) {
		return hmTemplateMibPropsByOidName.get(oidName);
	}

	@Override
	public NMSMibPropImpl[] getMibTemplates() {
		return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
	}

	@Override
	public int getChassisSlotNum() {
		return getChassisSlotNum(null);
	}
	
	/**
	 * Reads chassisType.0 from the given node, or from this agent when agent is null. The
	 * substrings are tested in the order ch08, ch20, ch04, so "ch20x" yields 20. A missing, empty
	 * or unmatched value yields 0, which makes the slot loops in checkSeverityAlarmEvent scan
	 * nothing.
	 */
	public int getChassisSlotNum(AgentNode agent) {
		String propName = "chassisType" + ".0";
		String cardType = (agent == null) ? getMibPropertyValue(propName) : agent.getMibPropertyValue(propName);
		if ((cardType == null) || (cardType.equals("")))
			return 0;

		cardType = cardType.trim();
		if (cardType.contains("ch08"))
			return 8;
		if (cardType.contains("ch20"))
			return 20;
		if (cardType.contains("ch04"))
			return 4;
		return 0;

	}

	/**
	 * Returns true only when chassisType.<chassis> has a non-empty value. The value itself is not
	 * inspected.
	 */
	public boolean hasChassis(int chassis) {
		String propName = "chassisType";
		String type = getMibPropertyValue(propName + "." + chassis);

		if ((type == null) || (type.equals("")))
			return false;
		return true;
	}

	/**
	 * Each card carries a model id, an OID prefix, and the name and expected value of its active
	 * column. Unsupported, Empty, Unknown and the cwdm cards all share model id 0.
	 */
	public enum CardType {
		Unsupported(0), Empty(0), Unknown(0),

		CARD_NMC_R4(1048), CARD_TP(1049, "fTP", ACTIVE_NAME_PortActive, ACTIVE_VALUE_Enable), CARD_EDGE_WDMM(0, "cwdm",
				ACTIVE_NAME_NonActive, null), CARD_ACSC16MS(0, "cwdm", ACTIVE_NAME_NonActive,
				null), CARD_ACSC16D(0, "cwdm", ACTIVE_NAME_NonActive, null), CARD_ACSC8MOES(0, "cwdm",
				ACTIVE_NAME_NonActive, null), CARD_ACSC8MS(0, "cwdm", ACTIVE_NAME_NonActive, null), CARD_PROTECTION(1050,
				"pro", ACTIVE_NAME_NonActive, null);

		private int modelId;
		private String oidPrefix;
		private String oidActiveName;
		private String oidActiveValue;

		/**
		 * Leaves the prefix and active fields null. getCardActive therefore reports these cards
		 * inactive, except CARD_NMC_R4, which it special-cases.
		 */
		private CardType(int modelId) {
			this.modelId = modelId;
		}

		private CardType(int modelId, String oidPrefix, String oidActive, String oidValue) {
			this.modelId = modelId;
			this.oidPrefix = oidPrefix;
			this.oidActiveName = oidActive;
			this.oidActiveValue = oidValue;
		}

		public int getModelId() {
			return modelId;
		}

		public String getOIDPrefix() {
			return oidPrefix;
		}

		/**
		 * Returns the first constant in declaration order with this id, so id 0 always resolves to
		 * Unsupported. An id no constant has yields null.
		 */
		public static CardType getCardType(int id) {
			for (CardType type : values())
				if (type.modelId == id)
					return type;
			return null;
		}

		/**
		 * card12G_3R_alarm uses this count as its number of fibres: 4 for CARD_TP, 2 for
		 * CARD_NMC_R4, 0 for the rest.
		 */
		public int getInterfaceNumFiber() {
			switch (this) {
			case CARD_NMC_R4:
				return 2;
			case CARD_TP:
				return 4;
			default:
				return 0;
			}
		}

		public int getInterfaceNumUTP() {
			switch (this) {
			case CARD_NMC_R4:
				return 2;
			default:
				return 0;
			}
		}

		public int getInterfaceNumE1() {
			return 0;
		}

		public String getInterfaceNameFiber(int index) {
			return null;
		}
	}

	/**
	 * Matches the trimmed card-name value ignoring case; "snmp" maps to the NMC card. Any name not
	 * listed maps to Unsupported. cardName is dereferenced, so it must not be null; getCard only
	 * passes non-empty values.
	 */
	public static CardType getCardType(String cardName) {
		if (cardName.equalsIgnoreCase("empty"))
			return CardType.Empty;
		if (cardName.equalsIgnoreCase("unknow"))
			return CardType.Unsupported;
		if (cardName.equalsIgnoreCase("snmp"))
			return CardType.CARD_NMC_R4;
		if (cardName.equalsIgnoreCase("nmc-TP"))
			return CardType.CARD_TP;
		if (cardName.equalsIgnoreCase("nmc-edgeWDMM"))
			return CardType.CARD_EDGE_WDMM;
		if (cardName.equalsIgnoreCase("nmc-ACSC16MS"))
			return CardType.CARD_ACSC16MS;
		if (cardName.equalsIgnoreCase("nmc-ACSC16DA"))
			return CardType.CARD_ACSC16D;
		if (cardName.equalsIgnoreCase("nmc-ACSC8MOES"))
			return CardType.CARD_ACSC8MOES;
		if (cardName.equalsIgnoreCase("nmc-ACSC8MS"))
			return CardType.CARD_ACSC8MS;
		if (cardName.equalsIgnoreCase("nmc-protection"))
			return CardType.CARD_PROTECTION;
		return CardType.Unsupported;
	}

	@Override
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCard(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Any nonzero siteId counts as remote. Local cards are read from column 1, and remote links
	 * -1/0, 1, 2 and 3 from columns 2 to 5; for example, rack 0, slot 3, site 1, link 2 reads
	 * cardType.0.3.4. Any other link, or an empty value, gives Empty.
	 */
	public CardType getCard(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		// Slot 1 always holds the local NMC card
		if (slotId == 1)
			return (siteId == 0) ? CardType.CARD_NMC_R4 : CardType.Empty;

		String propName = null;
		if (siteId == 0) {
			propName = "cardType." + rackId + "." + slotId + ".1";
		} else {
			switch (remoteLinkId) {
			case -1:
			case 0:
				propName = "cardType." + rackId + "." + slotId + ".2";
				break;
			case 1:
				propName = "cardType." + rackId + "." + slotId + ".3";
				break;
			case 2:
				propName = "cardType." + rackId + "." + slotId + ".4";
				break;
			case 3:
				propName = "cardType." + rackId + "." + slotId + ".5";
				break;
			default:
				return CardType.Empty;
			}
		}

		String cardType = null;
		cardType = (agent == null) ? getMibPropertyValue(propName) : agent.getMibPropertyValue(propName);
		if ((cardType == null) || (cardType.equals(""))) {
			return CardType.Empty;
		} else {
			cardType = cardType.trim();
			return getCardType(cardType);
		}
	}

	/**
	 * Reduces the resolved card to its model id, so Empty, Unsupported and the cwdm cards all
	 * report 0.
	 */
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		return getCard(rackId, siteId, slotId, remoteLinkId, agent).modelId;
	}

	/**
	 * Unlike getCard, sideId is already the column minus one (0 to 4 maps to columns 1 to 5).
	 * Out-of-range sides, empty values and the literal "empty" all return null.
	 */
	public String getCardName(int rackId, int slotId, int sideId) {
		String propName = null;

		switch (sideId) {
		case 0:
			propName = "cardName." + rackId + "." + slotId + ".1";
			break;
		case 1:
			propName = "cardName." + rackId + "." + slotId + ".2";
			break;
		case 2:
			propName = "cardName." + rackId + "." + slotId + ".3";
			break;
		case 3:
			propName = "cardName." + rackId + "." + slotId + ".4";
			break;
		case 4:
			propName = "cardName." + rackId + "." + slotId + ".5";
			break;
		default:
			return null;
		}

		String cardName = getMibPropertyValue(propName);
		if ((cardName == null) || (cardName.equals(""))) {
			return null;
		} else {
			cardName = cardName.trim();
			if (cardName.equalsIgnoreCase("empty"))
				return null;
			return cardName;
		}

	}

	@Override
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidPrefix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Returns null for cards built without a prefix, such as CARD_NMC_R4 and Empty.
	 */
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		return getCard(rackId, siteId, slotId, remoteLinkId, agent).oidPrefix;
	}

	@Override
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * Slot 1 gives ".<rack>" only. Other slots give ".<rack>.<slot>.<column>" with the columns of
	 * getCard, so rack 0, slot 3, site 1, remote link 0 gives ".0.3.2". agent is not used.
	 */
	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		// Math.max folds link -1 into link 0, matching getCard, so both produce column 2.
		if (slotId == 1)
			return "." + rackId;
		else
			return "." + rackId + "." + slotId + "." + (siteId == 0 ? 1 : Math.max(remoteLinkId, 0) + 2);
	}

	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId) {
		return getCardActive(rackId, siteId, slotId, remoteLinkId, null);
	}

	/**
	 * CARD_NMC_R4 is always active. A null active name (Empty, Unsupported, Unknown, NMC variants)
	 * gives false, and NonActive gives true. Otherwise the prefix, active name and suffix are
	 * concatenated: CARD_TP at rack 0, slot 3, local reads fTPPortActive.0.3.1 and is active only
	 * if it equals "enable" ignoring case. A missing value gives false.
	 */
	public boolean getCardActive(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		CardType cardType = getCard(rackId, siteId, slotId, remoteLinkId, agent);
		switch (cardType) {
		case CARD_NMC_R4:
			return true;
		default:
			if (cardType.oidActiveName == null)
				return false;
			if (cardType.oidActiveName.equals(ACTIVE_NAME_NonActive))
				return true;
			String oidSuffix = getCardOidSuffix(rackId, siteId, slotId, remoteLinkId, agent);
			String propName = cardType.oidPrefix + cardType.oidActiveName + oidSuffix;
			String portActive = (agent == null) ? getMibPropertyValue(propName) : agent.getMibPropertyValue(propName);
			return cardType.oidActiveValue.equalsIgnoreCase(portActive);
		}
	}

	@Override
	public int getCardLocalLinkNum(int rackId, int slotId) {
		return getCardLocalLinkNum(rackId, slotId, null);
	}

	/**
	 * Returns 1 for every rack and slot. In checkSeverityAlarmEvent this selects the single Remote
	 * location label for remote cards.
	 */
	public int getCardLocalLinkNum(int rackId, int slotId, AgentNode agent) {
		return 1;
	}

	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		int chassisSlotNum;
		for (int rackId = 0; rackId < 10; rackId++) {
			// The count always comes from chassisType.0, so every rack is scanned with the same
			// number of slots.
			chassisSlotNum = getChassisSlotNum();

			String propName = "chassisType";
			// In testing mode, rack presence is judged from fanRPM1.<rack> instead of
			// chassisType.<rack>. The same name is passed on to cardNMC_R4_alarm.
			if (MakeVersion.isTestingMode())
				propName = "fanRPM1";

			String snmpHWVer = getMibPropertyValue(propName + "." + rackId);
			if ((snmpHWVer == null) || (snmpHWVer.equals("")))
				continue;
			for (int siteId = 0; siteId < 2; siteId++) {
				for (int slotId = 0; slotId < chassisSlotNum; slotId++) {
					int localLinkNum = (siteId == 0) ? 1 : 4;
					for (int remoteLinkId = 0; remoteLinkId < localLinkNum; remoteLinkId++) {
						CardType cardType = getCard(rackId, siteId, slotId + 1, remoteLinkId);
						if (cardType == CardType.Empty)
							continue;

						// For rack 0, slot 2 on the local site, this builds [rack label id:0][slot
						// label id:2][local label id].
						String location = "[" + Language.AlarmLocationRack.id + ":" + rackId + "][" + Language.AlarmLocationSlot.id + ":" + (slotId + 1) + "]";
						if (siteId == 0)
							location = location + "[" + Language.AlarmLocationLocal.id + "]";
						else if (siteId == 1)
							if (getCardLocalLinkNum(rackId, slotId + 1) == 1) {
								location = location + "[" + Language.AlarmLocationRemote.id + "]";
							} else {
								switch (remoteLinkId) {
								case 0:
									location = location + "[" + Language.AlarmLocationRemoteA.id + "]";
									break;
								case 1:
									location = location + "[" + Language.AlarmLocationRemoteB.id + "]";
									break;
								case 2:
									location = location + "[" + Language.AlarmLocationRemoteC.id + "]";
									break;
								case 3:
									location = location + "[" + Language.AlarmLocationRemoteD.id + "]";
									break;
								}

							}
						if (cardType == CardType.Unsupported) {
							continue;
						}
						if (!getCardActive(rackId, siteId, slotId + 1, remoteLinkId)) {
							addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location, Language.AlarmMsg3);
							continue;
						}
						String oidPrefix = getCardOidPrefix(rackId, siteId, slotId + 1, remoteLinkId);
						String oidSuffix = getCardOidSuffix(rackId, siteId, slotId + 1, remoteLinkId);

						int alarmRackId = rackId;
						int alarmSlotId = slotId + 1;
						// The local site is side 0 and remote link n is side n+1, so remote sides
						// are 1 to 4; checkInterfaces reverses this mapping.
						int alarmSideId = ((siteId == 0) ? 0 : (siteId + remoteLinkId));
						int alarmCardType = cardType.modelId;
						if (!checkAlarmModel(alarmRackId, alarmSlotId, alarmSideId, alarmCardType))
							continue;

						switch (cardType) {
						case CARD_NMC_R4:
							cardNMC_R4_alarm(propName, chassisSlotNum, rackId, alarmSlotId, alarmSideId, cardType,
									oidPrefix, oidSuffix, location, vtAlarmEvents);
							break;
						case CARD_TP:
							card12G_3R_alarm(rackId, alarmSlotId, alarmSideId, cardType, oidPrefix, oidSuffix, location,
									vtAlarmEvents);
							break;
						case CARD_PROTECTION:
							cardProtection_alarm(rackId, alarmSlotId, alarmSideId, cardType, oidPrefix, oidSuffix,
									location, vtAlarmEvents);
							break;
						}
					}
				}
			}
		}
	}

	@Override
	protected boolean checkInterfaces() {
		// The change flag from the superclass is kept, and only ever turned on by removals here.
		boolean isChanged = super.checkInterfaces();

		// Interfaces are checked only while connected, since card types come from the agent's
		// current property values.
		if (isConnected()) {
			Vector<DeviceInterface> vtInterfaces = getInterfaces();
			for (DeviceInterface inf : vtInterfaces) {
				int rack = inf.getRack();
				int slot = inf.getSlot();
				int side = inf.getSide();
				int model = inf.getModel();

				// Each interface stores its side: side 0 is the local site and side n is remote
				// link n-1. An interface is removed when its slot now reads Empty or reports a
				// different model id than the one recorded for it.
				CardType cardType = getCard(rack, (side == 0) ? 0 : 1, slot, (side == 0) ? 0 : (side - 1));
				if ((cardType == CardType.Empty) || (cardType.getModelId() != model)) {
					removeInterface(inf.getId());
					isChanged = true;
				}
			}
		}
		return isChanged;
	}

	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		return ServerInventoryInfo.getOnLineCardInfo_FRM220(this);
	}

	/**
	 * Raises power, fan, alarm-input, all-RRU loss, port link and SFP events for the local NMC
	 * card, then records link state. Condition rows pair a property name with a value; for rack 0
	 * in slot 1 the suffix is ".0", so power 1 checks pwrSts1.0 against off.
	 */
	private void cardNMC_R4_alarm(String propName, int chassisSlotNum, int rack, int slot, int side, CardType cardType,
			String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 1, i);
			if (alarm.isEnable) {
				String[][] condition = { { ("pwrSts" + i + oidSuffix), "off" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location,
						Language.AlarmMsg121, i);
			}
		}

		int fanNum = 0;
		// Fan count follows chassisType.0: 2 for ch20, 4 for ch08, otherwise no fan checks. On
		// ch08 fans 1 to 4 are labelled 1a, 1b, 2a and 2b in the message, while the property stays
		// fanRPM<i>.
		String chassis = getMibPropertyValue("chassisType.0");
		if (chassis.startsWith("ch20"))
			fanNum = 2;
		else if (chassis.startsWith("ch08"))
			fanNum = 4;

		for (int i = 1; i <= fanNum; i++) {
			NMSDeviceAlarmImpl alarm;
			String fanName = ("" + i);
			if (chassis.startsWith("ch08")) {
				if (i == 1)
					fanName = "1a";
				else if (i == 2)
					fanName = "1b";
				else if (i == 3)
					fanName = "2a";
				else if (i == 4)
					fanName = "2b";
			}
			alarm = getAlarm(rack, slot, side, 8, i);
			if (alarm.isEnable) {
				String[][] conditionA = { { ("fanRPM" + i + oidSuffix), "0" } };
				addAlarmEvent(vtAlarmEvents, conditionA, alarm.getServerityObject(), location,
						Language.AlarmMsg130, fanName);
			}
		}

		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 9, i);
			if (alarm.isEnable) {
				// Unlike the power and fan checks, the input index comes after the suffix, e.g.
				// alarmSts.0.1.
				String[][] condition = { { ("alarmSts" + oidSuffix + "." + i), "active" } };
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(), location,
						Language.AlarmMsg131, i);
			}
		}

		NMSDeviceAlarmImpl alarmAllSlots = getAlarm(rack, slot, side, 47,
				1);
		if (alarmAllSlots.isEnable) {
			String[][] condition = { { ("allRRULos" + oidSuffix), "trigger" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmAllSlots.getServerityObject(), location,
					Language.AlarmMsg172);
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) {
				// The iPortLink and iSfp names carry no rack or slot suffix. A port counts as down
				// when its value is anything other than linkUp. Ports 1 and 2 use alarm type 3,
				// and ports 3 and 4 use type 2, numbered 3 and 4 in the message.
				boolean isLinkDown = isMibNotInCondition(("iPortLink." + i), "linkUp");
				if (isLinkDown) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
							Language.AlarmMsg123, i);
				}
			}
		}
		for (int i = 1; i <= 2; i++) {
			NMSDeviceAlarmImpl alarm = getAlarm(rack, slot, side, 2, i);
			if (alarm.isEnable) {
				boolean isLinkDown = isMibNotInCondition(("iPortLink." + (i + 2)), "linkUp");
				if (isLinkDown) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
							Language.AlarmMsg122, i + 2);
				}
			}
		}

		// Link state is recorded whether or not the alarms are enabled: ports 1 and 2 under
		// interface kind 2, ports 3 and 4 under kind 1.
		for (int i = 1; i <= 2; i++) {
			boolean isLinkDown = isMibNotInCondition(("iPortLink." + i), "linkUp");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}

		for (int i = 1; i <= 2; i++) {
			boolean isLinkDown = isMibNotInCondition(("iPortLink." + (i + 2)), "linkUp");
			setInterface(rack, slot, side, cardType.getModelId(), 1, i, isLinkDown);
		}
		for (int i = 1; i <= 2; i++) {
			// Units are stripped before the values go to the threshold checks. The power-error
			// check takes both received power and sensitivity, and temperature fires at or above
			// the configured parameter.
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXPower." + i));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side,
					12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower)) {
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location,
						Language.AlarmMsg135, i);
			}
			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpRXSensitivity." + i));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side,
					13, i);
			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location,
						Language.AlarmMsg134, i);

			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue("iSfpTemperature." + i));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location,
						Language.AlarmMsg118, i);
		}
	}

	/**
	 * Handles CARD_TP. The fibre count comes from the card type (4), or is 3 when
	 * <prefix>WorkMode<suffix> reads protection. With prefix fTP at rack 0, slot 3, local, that
	 * property is fTPWorkMode.0.3.1.
	 */
	private void card12G_3R_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix, String oidSuffix,
			String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		NMSDeviceAlarmImpl alarm;
		int fiberNum = cardType.getInterfaceNumFiber();
		String workMode = getMibPropertyValue((oidPrefix + "WorkMode" + oidSuffix));
		if ("protection".equals(workMode)){
			fiberNum = 3;
		}
		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 15, i);
			if (alarm.isEnable) {
				String[][] conditionTxFail = { { (oidPrefix + "FxTxFault" + oidSuffix + "." + i), "failure" } };
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(), location,
						Language.AlarmMsg70, i);
			}
		}

		// Link state is recorded for all four fibres regardless of the fibre count; loss marks a
		// fibre down.
		for (int i = 1; i <= 4; i++) {
			boolean isLinkDown = isMibInCondition((oidPrefix + "FxSignal" + oidSuffix + "." + i), "loss");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}

		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 26, i);
			if (alarm.isEnable) {
				// Two rows are given here: signal loss and the CDR not being locked. Alarm type 3
				// below checks the CDR lock on its own.
				String[][] conditionFiber1Link = {
						{ (oidPrefix + "FxSignal" + oidSuffix + "." + i), "loss" },
						{ (oidPrefix + "FxCDRLock" + oidSuffix + "." + i), "notLocked" } };
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), location,
						Language.AlarmMsg173, i);
			}
		}

		for (int i = 1; i <= fiberNum; i++) {
			alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) {
				String[][] conditionFiber1Link = { 
						{ (oidPrefix + "FxCDRLock" + oidSuffix + "." + i), "notLocked" }, 
						};
				addAlarmEvent(vtAlarmEvents, conditionFiber1Link, alarm.getServerityObject(), location,
						Language.AlarmMsg123, i);
			}
		}

		for (int i = 1; i <= fiberNum; i++) {
			NMSDeviceAlarmImpl almLoop = getAlarm(rack, slot, side, 11, i);
			if (almLoop.isEnable) {
				boolean isLB = isMibInCondition((oidPrefix + "LoopbackTest" + oidSuffix + "." + i), "enable");
				if (isLB)
					addAlarmEvent(vtAlarmEvents, almLoop.getServerityObject(), location,
							Language.AlarmMsg133, i);
			}
		}

		for (int i = 1; i <= fiberNum; i++) {
			String fiberRxPower = RrdOperator.removeOidValueUnit(getMibPropertyValue((oidPrefix + "DDRxPower" + oidSuffix + "." + i)));
			NMSDeviceAlarmImpl alarmFiberRxPowerLow = getAlarm(rack, slot, side, 12, i);
			if (alarmFiberRxPowerLow.isFiberRxPowerLow(fiberRxPower))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerLow.getServerityObject(), location, Language.AlarmMsg135, i);

			String fiberRxSens = RrdOperator.removeOidValueUnit(getMibPropertyValue((oidPrefix + "DDRxSensitivity" + oidSuffix + "." + i)));
			NMSDeviceAlarmImpl alarmFiberRxPowerError = getAlarm(rack, slot, side, 13, i);

			if (alarmFiberRxPowerError.isFiberRxPowerError(fiberRxPower, fiberRxSens))
				addAlarmEvent(vtAlarmEvents, alarmFiberRxPowerError.getServerityObject(), location, Language.AlarmMsg134, i);

			String fiberTemp = RrdOperator.removeOidValueUnit(getMibPropertyValue((oidPrefix + "DDTemperature" + oidSuffix + "." + i)));
			NMSDeviceAlarmImpl alarmFiberTemp = getAlarm(rack, slot, side, 14, i);
			if (alarmFiberTemp.isEnableAndValueEqualLargerThanParam(fiberTemp))
				addAlarmEvent(vtAlarmEvents, alarmFiberTemp.getServerityObject(), location, Language.AlarmMsg118, i);
		}

		// Alarm types 43 to 46 line up by index with the CV, ES, SES and UAS counters and messages
		// 167 to 170. Each fires when the counter is at or above its alarm's parameter.
		for (int i = 1; i <= fiberNum; i++) {
			int[] alarmTypes = { 43, 44, 45, 46 };
			String[] values = { getMibPropertyValue((oidPrefix + "CurrCV" + oidSuffix + "." + i)),
					getMibPropertyValue((oidPrefix + "CurrES" + oidSuffix + "." + i)),
					getMibPropertyValue((oidPrefix + "CurrSES" + oidSuffix + "." + i)),
					getMibPropertyValue((oidPrefix + "CurrUAS" + oidSuffix + "." + i)) };
			Language.LangObject[] msg = { Language.AlarmMsg167, Language.AlarmMsg168, Language.AlarmMsg169, Language.AlarmMsg170 };

			for (int typeIndex = 0; typeIndex < alarmTypes.length; typeIndex++) {
				alarm = getAlarm(rack, slot, side, alarmTypes[typeIndex], i);
				if (alarm.isEnableAndValueEqualLargerThanParam(values[typeIndex]))
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, msg[typeIndex], i);
			}
		}

	}

	/**
	 * Handles the protection card, prefix pro. The LED check uses SysLED<suffix> without the
	 * prefix. Primary and secondary signal loss are read once and shared by the later checks.
	 */
	private void cardProtection_alarm(int rack, int slot, int side, CardType cardType, String oidPrefix,
			String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		NMSDeviceAlarmImpl alarmCard = getAlarm(rack, slot, side, 18, 1);
		if (alarmCard.isEnable) {
			String[][] condition = { { ("SysLED" + oidSuffix + ""), "off" } };
			addAlarmEvent(vtAlarmEvents, condition, alarmCard.getServerityObject(), location, Language.AlarmMsg15);
		}

		boolean isPriLoss = isMibInCondition((oidPrefix + "PrimarySignal" + oidSuffix), "signalLoss");
		boolean isSecLoss = isMibInCondition((oidPrefix + "SecondarySignal" + oidSuffix), "signalLoss");

		NMSDeviceAlarmImpl alarmWorLoss = getAlarm(rack, slot, side, 53, 1);
		if (alarmWorLoss.isEnable) {
			// Alarm 53 fires only when the path in use (primary or secondary) has lost its signal.
			// Alarms 54 and 55 fire on either path's loss regardless of which one is working.
			boolean isPri = isMibInCondition((oidPrefix + "WorkingPath" + oidSuffix), "primary");
			boolean isSec = isMibInCondition((oidPrefix + "WorkingPath" + oidSuffix), "secondary");
			if ((isPri && isPriLoss) || (isSec && isSecLoss))
				addAlarmEvent(vtAlarmEvents, alarmWorLoss.getServerityObject(), location, Language.AlarmMsg177);
		}

		NMSDeviceAlarmImpl alarmPri = getAlarm(rack, slot, side, 54, 1);
		if (alarmPri.isEnable && isPriLoss)
			addAlarmEvent(vtAlarmEvents, alarmPri.getServerityObject(), location, Language.AlarmMsg178);

		NMSDeviceAlarmImpl alarmSec = getAlarm(rack, slot, side, 55, 1);
		if (alarmSec.isEnable && isSecLoss)
			addAlarmEvent(vtAlarmEvents, alarmSec.getServerityObject(), location, Language.AlarmMsg179);

		// Interface 1 tracks the primary signal and interface 2 the secondary; signalLoss marks it
		// down.
		for (int i = 1; i <= 2; i++) {
			String propName = ((i == 1) ? (oidPrefix + "PrimarySignal" + oidSuffix) : (oidPrefix + "SecondarySignal" + oidSuffix));
			boolean isLinkDown = isMibInCondition(propName, "signalLoss");
			setInterface(rack, slot, side, cardType.getModelId(), 2, i, isLinkDown);
		}

	}
}
