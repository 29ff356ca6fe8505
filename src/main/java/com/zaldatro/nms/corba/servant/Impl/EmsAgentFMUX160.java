/*
 * Models a fiber multiplexer agent that has a local card (siteId 0) and a remote card (siteId 1).
 * Each card's model string is read from the MIB property "model.1" or "model.2" and mapped to a
 * CardType. The CardType sets how many fiber, UTP and E1 ports the per-port alarm pass in
 * cardFMUX160_alarm walks. checkSeverityAlarmEvent calls that pass only after a card is
 * recognised, active and accepted by checkAlarmModel, and getInventory builds one entry per
 * recognised card. MIB templates live in two static maps that every instance shares, filled when
 * the DbDataAgent constructor passes them to initMibTemplate.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFMUX160 extends NMSAgentImpl {
	/**
	 * Static and shared by all instances, keyed by OID number; a lookup with an unknown key
	 * returns null.
	 */
	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber =
		new HashMap<String, NMSMibPropImpl>();

	private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName =
		new HashMap<String, NMSMibPropImpl>();

	public EmsAgentFMUX160(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
		// The copy constructor below skips this call and relies on the static maps already holding
		// whatever earlier initMibTemplate calls put there.
		initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
	}
	public EmsAgentFMUX160(NMSAgentImpl agent) {
		super(agent);
	}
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
	/**
	 * @param siteId:
	 * 0：Local
	 * 1：Remote
	 * @return
	 */
	public CardType getCardType(int siteId) {
		// A null agentNode makes getCardType read this agent's own MIB values rather than a tree
		// node's.
		return getCardType(siteId, null);
	}
	@Override
	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agentNode) {
		// Only siteId is used; rack, slot and remoteLinkId are ignored. The result is the enum's
		// modelId, e.g. 34 for CARD_FMUX160 and 0 for Empty or Unsupported.
		return getCardType(siteId, agentNode).modelId;
	}
	public CardType getCardType(int siteId, AgentNode agentNode) {
		String propName = null;
		// Any siteId other than 0 or 1 leaves propName null, and that null is passed on to the
		// property lookup.
		switch (siteId)
		{
			case 0:
				//local card
				propName = "model.1";
				break;
			case 1:
				//remote card
				propName = "model.2";
				break;
		}

		String cardType = (agentNode == null ?
			getMibPropertyValue(propName) : agentNode.getMibPropertyValue(propName));

		// A missing or blank model gives Empty, which callers keep apart from Unsupported, the
		// result for text that is present but unknown.
		if (cardType == null || cardType.equals("")) {
			return CardType.Empty;
		}

		// Trimming plus case-insensitive matching means " FMUX160 " maps to CARD_FMUX160.
		cardType = cardType.trim();

		if (cardType.equalsIgnoreCase("fmux80")) {
			return CardType.CARD_FMUX80;
		}
		else if (cardType.equalsIgnoreCase("fmux160")) {
			return CardType.CARD_FMUX160;
		}
		else if (cardType.equalsIgnoreCase("fmux800")) {
			return CardType.CARD_FMUX800;
		}
		else if (cardType.equalsIgnoreCase("fmux1600")) {
			return CardType.CARD_FMUX1600;
		}
		else {
			return CardType.Unsupported;
		}
	}
	/**
	 * Get the suffix part of oid, the prefix part of oid may be different
	 * 此函数可能被重写，所以都需要调用它，而不是直接输入".x"
	 * @param siteId:
	 * 0：Local
	 * 1：Remote
	 * @return
	 */
	public String getCardOidSuffix(int siteId) {
		return getCardOidSuffix(siteId, null);
	}
	/**
	 * @param siteId
	 * @param agentNode
	 * @return
	 */
	public String getCardOidSuffix(int siteId, AgentNode agentNode) {
		// Suffixes are appended to base property names, e.g. "deviceActive" + ".2" gives
		// "deviceActive.2" for the remote card. agentNode is not used here, and an unknown siteId
		// yields an empty suffix.
		switch (siteId)
		{
			case 0:
				return ".1";
			case 1:
				return ".2";
		}
		return "";
	}
	public boolean getCardActive(int siteId) {
		return getCardActive(siteId, null);
	}
	public boolean getCardActive(int siteId, AgentNode agentNode) {
		CardType cardType = getCardType(siteId, agentNode);
		// Only the four recognised card types can count as active; Empty and Unsupported always
		// return false.
		switch (cardType) {
			case CARD_FMUX80:
			case CARD_FMUX160:
			case CARD_FMUX800:
			case CARD_FMUX1600:
				if(agentNode == null) {
					// The suffix comes from the one-argument overload even when an agentNode is
					// given; the card is active only when the property reads "enable".
					return isMibInCondition("deviceActive" + getCardOidSuffix(siteId),
						"enable");
				}
				else {
					return agentNode.isMibPropertyInCondition("deviceActive" +
						getCardOidSuffix(siteId), "enable");
				}
			default:
				return false;
		}
	}
	public int getCardLocalLinkNum() {
		return getCardLocalLinkNum(null);
	}
	/**
	 * For products that support more than one radio on a single
	 * card, override and return the correct number of local links.
	 * @return
	 */
	public int getCardLocalLinkNum(AgentNode agentNode) {
		// Returns 1 for every node.
		return 1;
	}
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Sites 0 and 1 are checked in turn, and empty or unsupported slots raise nothing.
		for (int siteId = 0; siteId < 2; siteId++) //check 2 cards first
		{
			CardType cardType = getCardType(siteId);
			if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
				continue;
			}

			//Alarm Location.
			String location = null;
			switch(siteId) {
				case 0:
					location = "[" + Language.AlarmLocationLocal.id + "]";
					break;
				case 1:
					location = "[" + Language.AlarmLocationRemote.id + "]";
					break;
			}

			// An inactive card yields a single warning and skips every per-port check.
			boolean cardActive = getCardActive(siteId);
			if(!cardActive) {
				addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_WARNING, location,
					Language.AlarmMsg3);
				continue;
			}
			else {
				//get Card OID suffix
				String oidSuffix = getCardOidSuffix(siteId);

				//check card model first.
				if (!checkAlarmModel(0, 0, siteId, cardType.modelId)) {
					// When checkAlarmModel rejects this modelId for rack 0, slot 0 and this site,
					// no port alarms are raised for the card.
					continue;
				}
				//check card type
				switch(cardType) {
					case CARD_FMUX80:
					case CARD_FMUX160:
					case CARD_FMUX800:
					case CARD_FMUX1600:
						// Rack and slot are fixed at 0, siteId is passed as the side and the OID
						// prefix is empty.
						cardFMUX160_alarm(0, 0, siteId, cardType, "", oidSuffix, location,
							vtAlarmEvents);
						break;
				}
			}
		}
	}
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		//cards info
		Vector<ServerInventoryInfo> vtCardMIB = new Vector<ServerInventoryInfo>();

		for (int siteId = 0; siteId < 2; siteId++) //check 2 cards
		{
			CardType cardType = getCardType(siteId);
			if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
				continue;
			}


			//Alarm Location.
			String location = null;
			String locationForAlias = null;
			switch(siteId) {
				case 0:
					location = "[" + Language.AlarmLocationLocal.id + "]";
					locationForAlias = "aliasLocal";
					break;
				case 1:
					// The remote location uses AlarmLocationRemoteA here, while the alarm path
					// uses AlarmLocationRemote.
					location = "[" + Language.AlarmLocationRemoteA.id + "]";
					locationForAlias = "aliasRemote";
					break;
			}

			//get Card OID suffix
			String oidSuffix = getCardOidSuffix(siteId);

			//Card Info
			ServerInventoryInfo info = new ServerInventoryInfo();
			// Strips the enum prefix, e.g. CARD_FMUX800 becomes "FMUX800". Empty and Unsupported
			// were already skipped above, so the next check compares against their plain names.
			info.type = getCardType(siteId).name().replace("CARD_", "");
			if(info.type.equals(CardType.Empty.toString()) ||
				info.type.equals(CardType.Unsupported.toString())) {
				continue;
			}
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			// Version and serial properties carry the site suffix, e.g. "hwVersion.1" for the
			// local card.
			info.hw = getMibPropertyValue("hwVersion" + oidSuffix);
			info.fw = getMibPropertyValue("fwVersion" + oidSuffix);
			info.sn = getMibPropertyValue("serialNo" + oidSuffix);

			//Alias
			for(AliasForMIB alias : getDBAlias(info.agentId)) {
				// Matches keys such as "aliasLocal.0.1" ignoring case. The first match wins, and
				// with no match the alias is left unset.
				if(alias.key.equalsIgnoreCase(locationForAlias + ".0.1")) {
					info.alias = alias.value;
					break;
				}
			}

			vtCardMIB.add(info);
		}
		return vtCardMIB;
	}
	private void cardFMUX160_alarm(int rack, int slot, int side, CardType cardType,
		String oidPrefix, String oidSuffix, String location, Vector<NMSAlarmEventImpl> vtAlarmEvents) {

		//get interface number
		int fiberNum = cardType.getInterfaceNumFiber();
		// The three counts bound the per-port loops below; all are 0 for non-card types, so those
		// loops then do nothing.
		int e1ChNum = cardType.getInterfaceNumE1();//fmux80: 8; fmux160: 16; fmux800: 8; fmux1600: 16
		int lanNum = cardType.getInterfaceNumUTP();

		NMSDeviceAlarmImpl alarm;

		//Power 1 / Power 2
		for (int i = 1; i <= 2; i ++) {
			// Each block looks up its alarm setting by rack, slot, side, its own numeric code and
			// the port index. Only enabled settings produce events.
			alarm = getAlarm(rack, slot, side, 1, i);
			if (alarm.isEnable) {
				// A power slot reported "empty" is not checked. Otherwise the condition pairs a
				// property with a value, e.g. "power2Status.1" with "down" for the local card's
				// second supply.
				boolean isEmpty = isMibInCondition("power"+ i + "Type" + oidSuffix, "empty");
				if (isEmpty == false) {
					String[][] condition = { {"power" + i + "Status" + oidSuffix, "down"} };
					addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
						location, Language.AlarmMsg121,  i);
				}
			}
		}

		//Optical bit error
		alarm = getAlarm(rack, slot, side, 25, 1);
		if (alarm.isEnable) {
			// Any error count other than the exact string "0" raises the alarm.
			boolean isESError = isMibNotInCondition("optiBitErrCount" + oidSuffix, "0");
			if (isESError) {
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
					location, Language.AlarmMsg145);
			}
		}

		//Optical TX Failure
		for (int i = 1; i <= fiberNum; i ++) {
			alarm = getAlarm(rack, slot, side, 15, i);
			if (alarm.isEnable) {
				// Property names end with site suffix then port, e.g. "optiTxFault.1.2" for local
				// fiber 2.
				String[][] conditionTxFail = {{"optiTxFault" + oidSuffix + "." + i, "fault"}};
				addAlarmEvent(vtAlarmEvents, conditionTxFail, alarm.getServerityObject(),
					location, Language.AlarmMsg70, i);
			}
		}

		//Optical Loss
		for (int i = 1; i <= fiberNum; i ++) {
			alarm = getAlarm(rack, slot, side, 3, i);
			if (alarm.isEnable) {
				String[][] conditionFiber = {{"optiLink" + oidSuffix + "." + i, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionFiber, alarm.getServerityObject(),
					location, Language.AlarmMsg123, i);
			}
		}

		//UTP&LINK LOSS
		for (int i = 1; i <= lanNum; i ++) {
			alarm = getAlarm(rack, slot, side, 2, i);
			if (alarm.isEnable) {
				// Two condition pairs are passed together: the UTP port's service set to "enable"
				// and its link reading "down".
				String[][] conditionUTP = {
					{"utpService" + oidSuffix + "." + i, "enable"},
					{"utpLink" + oidSuffix + "." + i, "down"}};
				addAlarmEvent(vtAlarmEvents, conditionUTP, alarm.getServerityObject(),
					location, Language.AlarmMsg122, i);
			}
		}

		//E1 Rx Loss
		for (int i = 1; i <= e1ChNum; i ++) {
			alarm = getAlarm(rack, slot, side, 21, i);
			if (alarm.isEnable) {
				String[][] condition = {
						{"e1t1Service" + oidSuffix + "." + i, "enable"},
						{"e1t1RxLoss" + oidSuffix + "." + i, "loss"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
					location, Language.AlarmMsg146, i);
			}
		}

		//E1 AIS
		for (int i = 1; i <= e1ChNum; i ++) {
			alarm = getAlarm(rack, slot, side, 22, i);
			if (alarm.isEnable) {
				String[][] condition = {{"e1t1AIS" + oidSuffix + "." + i, "detected"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
					location, Language.AlarmMsg147, i);
			}
		}

		//E1 Tx Fail
		for (int i = 1; i <= e1ChNum; i ++) {
			alarm = getAlarm(rack, slot, side, 23, i);
			if (alarm.isEnable) {
				String[][] condition = {
					{"e1t1Service" + oidSuffix + "." + i, "enable"},
					{"e1t1TxFail" + oidSuffix + "." + i, "fail"}};
				addAlarmEvent(vtAlarmEvents, condition, alarm.getServerityObject(),
					location, Language.AlarmMsg148, i);
			}
		}

		//E1 LoopBack
		for (int i = 1; i <= e1ChNum; i ++) {
			alarm = getAlarm(rack, slot, side, 24, i);
			if (alarm.isEnable) {
				// Any loopback value other than "disable" counts as looped back.
				boolean isLoopback = isMibNotInCondition("e1t1Loopback" + oidSuffix
					+ "." + i, "disable");
				if (isLoopback) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
						location, Language.AlarmMsg149, i);
				}
			}
		}

		//Optical Loopback
		for (int i = 1; i <= fiberNum; i ++) {
			alarm = getAlarm(rack, slot, side, 11, i);
			if (alarm.isEnable) {
				// This property has no port index, so the same value is tested once per fiber,
				// giving up to fiberNum identical events.
				boolean isFxLoopback = isMibNotInCondition("optiLoopback" + oidSuffix, "disable");
				if (isFxLoopback) {
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
						location, Language.AlarmMsg139);
				}
			}
		}

		//DDM related alarm
		for (int i = 1; i <= fiberNum; i ++) {
			//May be no ddm status
			if(isMibNotInCondition("optiDDStatus" + oidSuffix + "." + i,
				"yes")) {

				// Fibers whose optiDDStatus is anything but "yes" are skipped, so no DDM threshold
				// check runs for them.
				continue;
			}

			// Units are removed from the raw reading through RrdOperator before it is compared
			// with the alarm thresholds.
			String fiberRxPower = RrdOperator.removeOidValueUnit(
				getMibPropertyValue("optiDDRxPower" + oidSuffix + "." + i));
			alarm = getAlarm(rack, slot, side, 12, i);
			if (alarm.isFiberRxPowerLow(fiberRxPower) == true)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
					Language.AlarmMsg135, i);
			}
			String fiberRxSens = RrdOperator.removeOidValueUnit(
				getMibPropertyValue("optiDDRxSens" + oidSuffix + "." + i));
			alarm = getAlarm(rack, slot, side, 13, i);
			// Compares received power against the reported receiver sensitivity, both with units
			// removed.
			if (alarm.isFiberRxPowerError(fiberRxPower, fiberRxSens) == true)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location,
					Language.AlarmMsg134, i);
			}
			String fiberTemp = RrdOperator.removeOidValueUnit(
				getMibPropertyValue("optiDDTemp" + oidSuffix + "." + i));
			alarm = getAlarm(rack, slot, side, 14, i);
			// Temperature alarms when the setting is enabled and the value is equal to or above
			// its parameter.
			if (alarm.isEnableAndValueEqualLargerThanParam(fiberTemp) == true)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(),
					location, Language.AlarmMsg118, i);
			}
		}
	}

	/**
	 * Unsupported and Empty share modelId 0; the four card models carry distinct ids.
	 */
	public enum CardType {
		Unsupported(0), //not implement
		Empty(0),
		CARD_FMUX80(35),
		CARD_FMUX160(34),
		CARD_FMUX800(37),
		CARD_FMUX1600(36);

		/**
		 * The outer class reads this private field directly, as in getCardType's modelId return.
		 */
		private int modelId;

		private CardType(int modelId) {
			this.modelId = modelId;
		}

		/**
		 * get fiber interface number of one card type
		 * @return
		 */
		public int getInterfaceNumFiber() {
			// Every recognised model has 2 fiber ports, and getInterfaceNumUTP gives 4 UTP ports.
			switch (this) {
				case CARD_FMUX80:
				case CARD_FMUX160:
				case CARD_FMUX800:
				case CARD_FMUX1600:
					return 2;

				default:
					return 0;
			}
		}
		/**
		 * get UTP interface number of one card type
		 * @return
		 */
		public int getInterfaceNumUTP() {
			switch (this) {
				case CARD_FMUX80:
				case CARD_FMUX160:
				case CARD_FMUX800:
				case CARD_FMUX1600:
					return 4;

				default:
					return 0;
			}
		}
		/**
		 * get other interface number of one card type
		 * @return
		 */
		public int getInterfaceNumE1() {
			// FMUX80 and FMUX800 have 8 E1 channels and FMUX160 and FMUX1600 have 16, so an
			// FMUX160 card runs each E1 check for ports 1 to 16.
			switch (this) {
				case CARD_FMUX80:
				case CARD_FMUX800:
					return 8;

				case CARD_FMUX160:
				case CARD_FMUX1600:
					return 16;

				default:
					return 0;
			}
		}
	}
}
