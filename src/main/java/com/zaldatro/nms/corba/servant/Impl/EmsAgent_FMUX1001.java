/*
 * Polls a two-sided device over SNMP, rebuilds a per-side card map from the results, and turns
 * that map into client events, alarms and inventory rows. Polling takes two walks: the first
 * fetches sideIndex and the four port status columns, and getMibWalkList2 then uses those results
 * to request detail objects only for sides that answered. checkCard compares hmCards, keyed by
 * side 0 or 1, with each side's "model" value and broadcasts remove, add and change events.
 * checkSeverityAlarmEvent and getInventory only read that map, so they reflect the last checkCard
 * run.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.device.FMUX1001.CardType_FMUX1001;
import com.zaldatro.nms.device.FMUX1001.Card_FMUX1001;
import com.zaldatro.nms.device.FMUX1001.Card_FMUX1001_1001;
import com.zaldatro.nms.device.FMUX1001.Card_FMUX1001_Unknown;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FMUX1001;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class EmsAgent_FMUX1001 extends NMSAgentImpl {

	/**
	 * Keys are zero-based sides (0 or 1), so the TreeMap yields cards in side order. Callers loop
	 * over array snapshots from toArray rather than the live views.
	 */
	private Map<Integer, Card_FMUX1001> hmCards = Collections.synchronizedMap(new TreeMap<Integer, Card_FMUX1001>());

	public EmsAgent_FMUX1001(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}

	public EmsAgent_FMUX1001(NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	public boolean isQuickPoll() {
		return true;
	}

	@Override
	public boolean isSnmpMultiVariableBinding() {
		return false;
	}

	@Override
	protected Mib.Module[] getMibModules() {
		return new Mib.Module[] { Mib.Module.FMUX1001 };
	}

	@Override
	public String[] getMibWalkList() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("sideIndex");
		for (int i = 1; i <= 4; i++)
			ls.add("port" + i + "Status");
		return ls.toArray(new String[0]);
	}

	@Override
	public String[] getMibWalkList2(MibParameter[] parameters) {
		// Indexes the first-walk results by full OID so the presence of each side's sideIndex
		// instance can be tested directly.
		HashMap<String, String> hm = new HashMap<String, String>();
		for (MibParameter param : parameters)
			hm.put(param.oid, param.value);
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 2; i++) {
			// MIB sides are one-based. If only the local unit answered, sideIndex.2 is absent and
			// only ".1" names are listed.
			if (hm.get(getMibOid("sideIndex") + "." + i) == null)
				continue;
			ls.add("model." + i);
			ls.add("hwVersion." + i);
			ls.add("fwVersion." + i);
			ls.add("cpldVersion." + i);
			ls.add("fpgaVersion." + i);
			for (int j = 1; j <= 2; j++) {
				ls.add("power" + j + "Type" + "." + i);
				ls.add("power" + j + "Status" + "." + i);
				ls.add("op" + j + "DDRxPower" + "." + i);
				ls.add("op" + j + "DDRxSens" + "." + i);
				ls.add("op" + j + "DDTemp" + "." + i);
			}
			for (int j = 1; j <= 2; j++) {
				ls.add("op" + j + "Preset" + "." + i);
				ls.add("op" + j + "Link" + "." + i);
				ls.add("op" + j + "TxFault" + "." + i);
			}
			ls.add("optiBitErrCount." + i);
			for (int j = 1; j <= 4; j++) {
				ls.add("utp" + j + "Link" + "." + i);
				ls.add("utp" + j + "Service" + "." + i);
			}

			for (int j = 1; j <= 4; j++) {
				// Channel objects are requested only for ports whose status is 2, 3 or 4. Each
				// such port adds 16 names (channels A to D, four objects each) to the 30 base
				// names per side.
				if (getMibParamBoolean("port" + j + "Status", i + "", new String[] { "2", "3", "4" })) {
					for (char ch = 'A'; ch <= 'D'; ch++) {
						ls.add("port" + j + "E1T1Ch" + ch + "Service" + "." + i);
						ls.add("port" + j + "E1T1Ch" + ch + "RxLoss" + "." + i);
						ls.add("port" + j + "E1T1Ch" + ch + "AIS" + "." + i);
						ls.add("port" + j + "E1T1Ch" + ch + "TxFail" + "." + i);
					}
				}
			}
		}
		return ls.toArray(new String[0]);
	}

	@Override
	protected String getMibVersion() {
		return Mib_FMUX1001.getMibVersion(firmware);
	}

	@Override
	public String getVersionOid() {
		return ".1.3.6.1.4.1.4756.142.20.1.1.3.1";
	}

	private CardType_FMUX1001 getMibCard(int side) {
		// Converts the zero-based side to the MIB index, so side 0 reads "model.1". Returns null
		// when the last poll has no value. A non-numeric value makes parseInt throw.
		MibParameter param = getMibParameter("model", (side + 1) + "");
		if (param == null)
			return null;
		return CardType_FMUX1001.toType(Integer.parseInt(param.value));
	}

	public Card_FMUX1001 getCard(int side) {
		return hmCards.get(side);
	}

	@Override
	public NMSCard[] getCards() {
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		for (Card_FMUX1001 card : hmCards.values().toArray(new Card_FMUX1001[0]))
			ls.add(new NMSCardImpl(card));
		return ls.toArray(new NMSCard[0]);
	}

	@Override
	public void checkCard() {
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsChanged = new ArrayList<NMSCard>();

		// Iterates a copy of the keys so entries can be removed inside the loop. A changed model
		// type removes the card here and the loop below re-creates it, so clients get a
		// CARD_REMOVE and a CARD_ADD for that side.
		for (Integer side : hmCards.keySet().toArray(new Integer[0])) {
			CardType_FMUX1001 type = getMibCard(side);
			Card_FMUX1001 card = getCard(side);
			if (type == null || type != card.type) {
				hmCards.remove(side);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}
		// Adds cards for sides that now report a model and refreshes existing ones. Serial and
		// alias are always null at this point.
		for (int i = 0; i < 2; i++) {
			CardType_FMUX1001 type = getMibCard(i);
			if (type == null)
				continue;
			String index = "" + (i + 1);
			String hardware = getMibParameterValue("hwVersion", index);
			// This local shadows the agent's firmware field used by getMibVersion; only the card
			// receives it.
			String firmware = getMibParameterValue("fwVersion", index);
			String cpld = getMibParameterValue("cpldVersion", index);
			String fpga = getMibParameterValue("fpgaVersion", index);
			String serial = null;
			String alias = null;

			Card_FMUX1001 card = getCard(i);
			if (card == null) {
				card = createCard(type, i, hardware, firmware, cpld, fpga, serial, alias);
				hmCards.put(i, card);
				lsAdded.add(new NMSCardImpl(card));

			} else if (card.update(hardware, firmware, cpld, fpga, serial, alias)) {
				// A change event is queued only when update reports true.
				lsChanged.add(new NMSCardImpl(card));
			}
		}

		// Events go out in the order remove, add, change, and an empty list sends nothing.
		if (lsRemoved.size() != 0)
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);

		if (lsAdded.size() != 0)
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[0])), null);

		if (lsChanged.size() != 0)
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, new NMSEventCardsImpl(dbId, lsChanged.toArray(new NMSCardImpl[0])), null);

	}

	private Card_FMUX1001 createCard(CardType_FMUX1001 type, int side, String hardware, String firmware, String cpld, String fpga, String serial, String alias) {
		// Only CARD_FMUX1001 gets the specific card class; every other type, UNKNOWN included,
		// falls back to the Unknown class.
		switch (type) {
		case CARD_FMUX1001:
			return new Card_FMUX1001_1001(this, side, type, hardware, firmware, cpld, fpga, serial, alias);
		default:
			return new Card_FMUX1001_Unknown(this, side, type, hardware, firmware, cpld, fpga, serial, alias);
		}
	}

	@Override
	protected void checkSeverityAlarmEvent(java.util.Vector<NMSAlarmEventImpl> vtAlarms) {
		// side 0 is the local unit, side 1 the remote one
		for (int i = 0; i < 2; i++) {
			Card_FMUX1001 card = getCard(i);
			// Absent or unsupported sides raise no alarms.
			if (card == null || card.isUnsupport())
				continue;
			String location = null;
			switch (i) {
			case 0:
				location = "[" + Language.AlarmLocationLocal.id + "]";
				break;
			case 1:
				location = "[" + Language.AlarmLocationRemote.id + "]";
				break;
			}
			// The card adds its alarms only if checkAlarmModel accepts the side and the card's
			// model. The location label tags those alarms as local or remote.
			if (checkAlarmModel(0, 0, i, card.getModel()))
				card.alarm(vtAlarms, i, location);
		}
	}

	/**
	 * Lists the same alarm type codes that getDefaultAlarms builds templates for.
	 */
	public static Integer[] getAlarmTypes() {
		ArrayList<Integer> ls = new ArrayList<Integer>();
		ls.add(1);
		ls.add(80);
		ls.add(79);
		ls.add(83);
		ls.add(84);
		ls.add(81);
		ls.add(21);
		ls.add(22);
		ls.add(23);
		ls.add(82);
		return ls.toArray(new Integer[0]);
	}

	/**
	 * Builds 18 templates for one type and side. Type 1 gets indexes 1 and 2. Types 80, 79, 83 and
	 * 84 also get indexes 1 and 2, with 83 and 84 carrying the values "-30" and "80". Types 81,
	 * 21, 22 and 23 get index 1 only, and type 82 gets indexes 1 to 4.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int type, int side) {
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for (int i = 1; i <= 2; i++)
			ls.add(new NMSTemplateAlarmImpl(type, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(type, side, 80, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 79, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 83, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(type, side, 84, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		ls.add(new NMSTemplateAlarmImpl(type, side, 81, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));

		ls.add(new NMSTemplateAlarmImpl(type, side, 21, 1, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		ls.add(new NMSTemplateAlarmImpl(type, side, 22, 1, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		ls.add(new NMSTemplateAlarmImpl(type, side, 23, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));

		for (int i = 1; i <= 4; i++)
			ls.add(new NMSTemplateAlarmImpl(type, side, 82, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));

		return ls;
	}

	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		// A disconnected agent reports no inventory, even if cards from an earlier poll remain in
		// the map.
		if (!isConnected())
			return vt;
		for (Card_FMUX1001 card : hmCards.values().toArray(new Card_FMUX1001[0])) {
			// Cards of UNKNOWN type are left out of the inventory.
			if (card.type == CardType_FMUX1001.UNKNOWN)
				continue;
			String location = String.format("[%s]", card.side == 0 ? Language.AlarmLocationLocal.id : Language.AlarmLocationRemote.id);
			ServerInventoryInfo info = new ServerInventoryInfo();
			info.type = card.type.getName();
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			// Null fields become empty strings. Serial and alias are never set by checkCard, so
			// they normally appear as "".
			info.hw = card.hardware == null ? "" : card.hardware;
			info.fw = card.firmware == null ? "" : card.firmware;
			info.sn = card.serial == null ? "" : card.serial;
			info.alias = card.alias == null ? "" : card.alias;
			vt.add(info);
		}
		return vt;
	}
}
