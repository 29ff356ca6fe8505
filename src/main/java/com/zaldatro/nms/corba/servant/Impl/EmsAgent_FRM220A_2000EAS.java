/*
 * Manages one FRM220A 2000EAS unit over SNMP. It picks the MIB objects to poll from the device
 * type and firmware, keeps a side-keyed table of remote cards built from the polled values, and
 * raises alarms for the local unit and for each card. It also lists inventory and turns SNMP v1
 * traps and v2 notifications into readable text. checkCard reads polled values through
 * getMibParameter and fills the card table, which the alarm, inventory and card-list methods then
 * read. The subclass supplies local alarm rules through alarm, and the static methods route
 * per-type queries to the _4F, _2 and _1 subclasses for device types 104, 105 and 106.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.device.FRM220A_2000EAS.CardType_2000EAS;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_2000EAS_4F;
import com.zaldatro.nms.device.FRM220A_2000EAS.Card_Unknown;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_FRM220A_2000EAS;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JLabel;

public abstract class EmsAgent_FRM220A_2000EAS extends NMSAgentImpl
{
	/**
	 * Firmware strings are compared with String.compareTo, which is lexicographic, so "1.003"
	 * sorts below VERSION_1004 and "1.007a" sorts above it.
	 */
	public static String VERSION_1004 = "1.004";
	public static String VERSION_1007 = "1.007";
	public static String VERSION_1007a = "1.007a";

	/**
	 * Remote cards keyed by side 1 to 4. The TreeMap keeps iteration in ascending side order.
	 * Readers copy values() or keySet() into an array first, so they can loop without holding the
	 * map's lock while checkCard adds or removes entries.
	 */
	private Map<Integer, Card_2000EAS> hmCards = Collections.synchronizedMap(new TreeMap<Integer, Card_2000EAS>());

	public EmsAgent_FRM220A_2000EAS(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
	}

	public EmsAgent_FRM220A_2000EAS(NMSAgentImpl agent)
	{
		super(agent);
	}

	/**
	 * All four capability flags return true for every device type handled here.
	 */
	@Override
	public boolean isQuickPoll()
	{
		return true;
	}

	@Override
	public boolean isFunctionParameterBackup()
	{
		return true;
	}

	@Override
	public boolean isFunctionPerformance()
	{
		return true;
	}

	@Override
	public boolean isFunctionTopologyNetworkLink()
	{
		return true;
	}

	/**
	 * Port counts per device type; every other type gives 0. The walk lists loop to ports-1, so
	 * type 104 polls port indexes 1 to 4 and type 106 polls 1 to 2.
	 */
	private int getPorts()
	{
		switch(this.deviceType)
		{
		case 104:
			return 5;
		case 105:
			return 5;
		case 106:
			return 3;
		}
		return 0;
	}

	public int getFibers()
	{
		return getFibers(this.deviceType);
	}
	
	/**
	 * Fiber count per device type, which is also the number of remote sides polled: 104 gives 4,
	 * 105 gives 2, 106 gives 1, and anything else gives 0.
	 */
	public static int getFibers(int type)
	{
		switch(type)
		{
		case 104:
			return 4;
		case 105:
			return 2;
		case 106:
			return 1;
		}
		return 0;
	}

	/**
	 * Side 1 is labelled plain "Remote" only when the unit has a single fiber, and "Remote A"
	 * otherwise. Sides outside 1 to 4 return null, so callers rely on cards only ever holding
	 * sides 1 to 4, which checkCard's loop ensures.
	 */
	private Language.LangObject getSideName(int side)
	{
		switch(side)
		{
		case 1:
			return getFibers()==1 ? Language.AlarmLocationRemote : Language.AlarmLocationRemoteA;
		case 2:
			return Language.AlarmLocationRemoteB;
		case 3:
			return Language.AlarmLocationRemoteC;
		case 4:
			return Language.AlarmLocationRemoteD;
		}
		return null;
	}

	@Override
	protected Mib.Module[] getMibModules()
	{
		return new Mib.Module[]{Mib.Module.FRM220A_2000EAS, Mib.Module.MIB2};
	}

	/**
	 * Firmware at or above 1.004 adds the remote power status objects to the walk. For example,
	 * "1.003" compares below "1.004" and gets the legacy list.
	 */
	@Override
	public String[] getMibWalkList()
	{
		if (this.firmware.compareTo(VERSION_1004)>=0)
		{
			return getMibWalkList_1_004();
		}
		else
		{
			return getMibWalkList_0();
		}
	}
	
	/**
	 * Builds the walk for firmware below 1.004. Local objects carry an explicit instance index.
	 * The i2000eas objects for the remote sides are listed without an instance suffix, while card
	 * types are listed per side from 1 to the fiber count.
	 */
	private String[] getMibWalkList_0()
	{
		int ports = getPorts();
		int fibers = getFibers();
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iHardWareVersion.0");
		ls.add("iSoftWareVersion.0");
		ls.add("iLocalAlias.0");

		for(int i=1; i<=ports-1; i++)
		{
			ls.add("iPortSpeedCurrent." + i);
			ls.add("iPortSpeedMode." + i);
		}

		for(int i=1; i<=fibers; i++)
		{
			ls.add("iSfpRXPower." + i);
			ls.add("iSfpRXSensitivity." + i);
			ls.add("iSfpTemperature." + i);
		}

		ls.add("iPortsTestLedStatus." + 0);

		for(int i=1; i<=fibers; i++)
		{
			ls.add("i2000easCardType." + i);
		}

		ls.add("i2000easHardWareVersion");
		ls.add("i2000easSoftWareVersion");
		ls.add("i2000easRemoteAlias");
		ls.add("i2000easPortSpeedCurrent");
		ls.add("i2000easPortSpeedMode");
		ls.add("i2000easPortsTestLedStatus");
		ls.add("i2000easSfpRXPower");
		ls.add("i2000easSfpRXSensitivity");
		ls.add("i2000easSfpTemperature");

		return ls.toArray(new String[0]);
	}

	/**
	 * Same layout as the legacy list, plus iPortRemotePowerStatus for each port and the matching
	 * i2000eas column.
	 */
	private String[] getMibWalkList_1_004()
	{
		int ports = getPorts();
		int fibers = getFibers();
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iHardWareVersion.0");
		ls.add("iSoftWareVersion.0");
		ls.add("iLocalAlias.0");

		for(int i=1; i<=ports-1; i++)
		{
			ls.add("iPortSpeedCurrent." + i);
			ls.add("iPortSpeedMode." + i);
			ls.add("iPortRemotePowerStatus." + i);
		}

		for(int i=1; i<=fibers; i++)
		{
			ls.add("iSfpRXPower." + i);
			ls.add("iSfpRXSensitivity." + i);
			ls.add("iSfpTemperature." + i);
		}

		ls.add("iPortsTestLedStatus." + 0);

		for(int i=1; i<=fibers; i++)
		{
			ls.add("i2000easCardType." + i);
		}

		ls.add("i2000easHardWareVersion");
		ls.add("i2000easSoftWareVersion");
		ls.add("i2000easRemoteAlias");
		ls.add("i2000easPortSpeedCurrent");
		ls.add("i2000easPortSpeedMode");
		ls.add("i2000easPortRemotePowerStatus");
		ls.add("i2000easPortsTestLedStatus");
		ls.add("i2000easSfpRXPower");
		ls.add("i2000easSfpRXSensitivity");
		ls.add("i2000easSfpTemperature");

		return ls.toArray(new String[0]);
	}

	@Override
	protected String getMibVersion()
	{
		return Mib_FRM220A_2000EAS.getMibVersion(this.firmware);
	}

	@Override
	public String getVersionOid()
	{
		return Mib_FRM220A_2000EAS.OID_VERSION;
	}

	/**
	 * Reads the card type polled for one side. A missing parameter or the value "1" both mean no
	 * card, so null is returned. Any other value goes through Integer.parseInt, which throws on
	 * non-numeric text, and is then mapped by CardType_2000EAS.getType.
	 */
	private CardType_2000EAS getMibCard(int side)
	{
		MibParameter param = getMibParameter("i2000easCardType", side + "");
		if (param==null) return null;

		String value = param.value;

		if (value.equals("1")) return null;

		return CardType_2000EAS.getType(Integer.parseInt(value));
	}

	private String getMibCardHardware(int side)
	{
		MibParameter param = getMibParameter("i2000easHardWareVersion", side + "");
		if (param==null) return null;

		return param.value;
	}

	private String getMibCardFirmware(int side)
	{
		MibParameter param = getMibParameter("i2000easSoftWareVersion", side + "");
		if (param==null) return null;

		return param.value;
	}

	private String getMibCardAlias(int side)
	{
		MibParameter param = getMibParameter("i2000easRemoteAlias", side + "");
		if (param==null) return null;

		return param.value;
	}

	public Card_2000EAS getCard(int side)
	{
		return hmCards.get(side);
	}

	/**
	 * Wraps each stored card in a new NMSCardImpl, in ascending side order, working from a
	 * snapshot of the map.
	 */
	@Override
	public NMSCard[] getCards()
	{
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		Card_2000EAS[] cards = hmCards.values().toArray(new Card_2000EAS[0]);
		for(Card_2000EAS card : cards)
		{
			ls.add(new NMSCardImpl(card));
		}
		return ls.toArray(new NMSCard[0]);
	}

	/**
	 * Syncs the card table with the latest polled card types and then broadcasts at most three
	 * client events: removals, then additions, then changes.
	 */
	@Override
	public void checkCard()
	{
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsChanged = new ArrayList<NMSCard>();

		// First pass: drop any stored card whose side now reports no card, or a different type.
		// Iterating a copied key array lets entries be removed inside the loop.
		Integer[] keys = hmCards.keySet().toArray(new Integer[0]);
		for(Integer side : keys)
		{
			CardType_2000EAS type = getMibCard(side);
			Card_2000EAS card = getCard(side);
			if (type==null || type!=card.type)
			{
				hmCards.remove(side);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}

		// Second pass over the fixed sides 1 to 4, whatever the fiber count. A side emptied by a
		// type change in the first pass is re-created here with its new type, so that change is
		// reported as one removal plus one addition rather than as a change.
		for(int side=1; side<=4; side++)
		{
			CardType_2000EAS type = getMibCard(side);
			if (type==null) continue;

			String hardware = getMibCardHardware(side);
			String firmware = getMibCardFirmware(side);
			// The polled objects include no serial number, so cards are always created and updated
			// with a null serial.
			String serial = null;
			String alias = getMibCardAlias(side);
			
			Card_2000EAS card = getCard(side);
			if (card==null)
			{
				Card_2000EAS card1 = createCard(type,side,hardware,firmware,serial,alias);
				hmCards.put(side, card1);

				lsAdded.add(new NMSCardImpl(card1));
			}
			else
			{
				// An existing card with the same type is refreshed in place, and it is reported
				// only when update returns true.
				if (card.update(hardware,firmware,serial,alias))
				{
					lsChanged.add(new NMSCardImpl(card));
				}
			}
		}

		if (lsRemoved.size()!=0)
		{
			NMSEventCardsImpl data = new NMSEventCardsImpl(this.dbId, lsRemoved.toArray(new NMSCardImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_REMOVE, data, null);
		}

		if (lsAdded.size()!=0)
		{
			NMSEventCardsImpl data = new NMSEventCardsImpl(this.dbId, lsAdded.toArray(new NMSCardImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_ADD, data, null);
		}

		if (lsChanged.size()!=0)
		{
			NMSEventCardsImpl data = new NMSEventCardsImpl(this.dbId, lsChanged.toArray(new NMSCardImpl[0]));
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.CARD_CHANGE, data, null);
		}
	}

	/**
	 * Maps the card type to its card class. Every other type, including UNKNOWN, becomes a
	 * Card_Unknown, so this method never returns null.
	 */
	private Card_2000EAS createCard(CardType_2000EAS type, int side, String hardware, String firmware, String serial, String alias)
	{
		switch(type)
		{
		case CARD_2000EAS_1:
			return new Card_2000EAS_1(this, side, type, hardware,firmware,serial,alias);
		case CARD_2000EAS_2:
			return new Card_2000EAS_2(this, side, type, hardware,firmware,serial,alias);
		case CARD_2000EAS_4F:
			return new Card_2000EAS_4F(this, side, type, hardware,firmware,serial,alias);
		default:
			return new Card_Unknown(this, side, type, hardware,firmware,serial,alias);
		}
	}

	/**
	 * Builds a location tag from the local alias, for example "[local][alias:Core1]" using the
	 * language ids, and passes it to the subclass's own alarm rules. Each supported card then gets
	 * a side tag and its own alias tag, and it raises alarms only when checkAlarmModel accepts its
	 * side and model.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarms)
	{
		MibParameter alias = getMibParameter("iLocalAlias", "0");
		String location = String.format("[%s]", Language.AlarmLocationLocal.id);
		// An empty or missing local alias leaves only the local tag.
		if (alias!=null && alias.value.length()!=0) location += String.format("[%s:%s]", Language.AlarmLocationAlias.id, alias.value);

		alarm(vtAlarms, location);

		Card_2000EAS[] cards = hmCards.values().toArray(new Card_2000EAS[0]);
		for(Card_2000EAS card : cards)
		{
			if (card.isUnsupport()) continue;

			int side = card.side;
			String alias1 = card.alias;
			String location1 = String.format("[%s]", getSideName(card.side).id);
			if (alias1!=null && alias1.length()!=0) location1 += String.format("[%s:%s]", Language.AlarmLocationAlias.id, alias1);

			if (checkAlarmModel(0,0,side,card.getModel())) card.alarm(vtAlarms, side, location1);
		}
	}
	
	/**
	 * Implemented per device type to add alarms for the local unit. It receives the location tag
	 * already built.
	 */
	protected abstract void alarm(Vector<NMSAlarmEventImpl> vtAlarms, String location);

	/**
	 * Static routing by device type to the subclass tables. An unrecognised type yields an empty
	 * array.
	 */
	public static Integer[] getAlarmTypes(int type)
	{
		switch(type)
		{
		case 104:
			return EmsAgent_FRM220A_2000EAS_4F.getAlarmTypes();
		case 105:
			return EmsAgent_FRM220A_2000EAS_2.getAlarmTypes();
		case 106:
			return EmsAgent_FRM220A_2000EAS_1.getAlarmTypes();
		}
		return new Integer[0];
	}

	/**
	 * Same routing as getAlarmTypes, and side is passed through unchanged. An unrecognised type
	 * yields a new empty list.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int type,int side)
	{
		switch(type)
		{
		case 104:
			return EmsAgent_FRM220A_2000EAS_4F.getDefaultAlarms(type,side);
		case 105:
			return EmsAgent_FRM220A_2000EAS_2.getDefaultAlarms(type,side);
		case 106:
			return EmsAgent_FRM220A_2000EAS_1.getDefaultAlarms(type,side);
		}
		return new ArrayList<NMSTemplateAlarmImpl>();
	}

	/**
	 * Only device type 105 sets an alarm index label. For every other type the label is left as it
	 * was.
	 */
	public static void getAlarmIndexId(int type,int atype,int index,JLabel label)
	{
		switch(type)
		{
		case 105:
			EmsAgent_FRM220A_2000EAS_2.getAlarmIndexId(atype,index, label);
			break;
		}
	}

	/**
	 * Routes by device type. Unrecognised types get an empty array, so callers see no interfaces.
	 */
	public static int[] getInterfaceType(int type)
	{
		switch(type)
		{
		case 104:
			return EmsAgent_FRM220A_2000EAS_4F.getInterfaceType();
		case 105:
			return EmsAgent_FRM220A_2000EAS_2.getInterfaceType();
		case 106:
			return EmsAgent_FRM220A_2000EAS_1.getInterfaceType();
		}
		return new int[0];
	}

	/**
	 * Routes by device type. Unrecognised types report 0 interfaces of the given kind.
	 */
	public static int getInterfaceNumber(int type,int itype)
	{
		switch(type)
		{
		case 104:
			return EmsAgent_FRM220A_2000EAS_4F.getInterfaceNumber(itype);
		case 105:
			return EmsAgent_FRM220A_2000EAS_2.getInterfaceNumber(itype);
		case 106:
			return EmsAgent_FRM220A_2000EAS_1.getInterfaceNumber(itype);
		}
		return 0;
	}

	/**
	 * Routes by device type. Unrecognised types return Language.Unknown instead of a port id.
	 */
	public static String getInterfacePortId(int type,int itype,int index)
	{
		switch(type)
		{
		case 104:
			return EmsAgent_FRM220A_2000EAS_4F.getInterfacePortId(itype,index);
		case 105:
			return EmsAgent_FRM220A_2000EAS_2.getInterfacePortId(itype,index);
		case 106:
			return EmsAgent_FRM220A_2000EAS_1.getInterfacePortId(itype,index);
		}
		return Language.Unknown;
	}

	/**
	 * Returns an empty list while disconnected. Otherwise the first entry always describes the
	 * local unit, and one entry follows for each known card.
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		if (!isConnected()) return vt;

		// The local unit's location is fixed to slot 0, for example "[local:0]" using the language
		// id.
		final String location = String.format("[%s:%s]", Language.AlarmLocationLocal.id, 0);

		MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
		MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");
		MibParameter paramAlias = getMibParameter("iLocalAlias", "0");

		ServerInventoryInfo info;

		info = new ServerInventoryInfo();
		info.type = NMSAgentImpl.getDeviceTypeName(this.deviceType);
		info.agentId = this.dbId;
		info.name = this.name;
		info.ip = this.ipAddress;
		info.location = location;
		// Missing MIB values become empty strings, so inventory fields are never null.
		info.hw = paramHw==null ? "" : paramHw.value;
		info.fw = paramFw==null ? "" : paramFw.value;
		info.sn = "";
		info.alias = paramAlias==null ? "" : paramAlias.value;
		vt.add(info);

		Card_2000EAS[] cards = hmCards.values().toArray(new Card_2000EAS[0]);
		for(Card_2000EAS card : cards)
		{
			// Cards of UNKNOWN type are left out of inventory, although checkCard still stores
			// them.
			if (card.type==CardType_2000EAS.UNKNOWN) continue;

			final String location1 = String.format("[%s]", getSideName(card.side).id);

			info = new ServerInventoryInfo();
			info.type = card.type.getName();
			info.agentId = this.dbId;
			info.name = this.name;
			info.ip = this.ipAddress;
			info.location = location1;
			info.hw = card.hardware==null ? "" : card.hardware;
			info.fw = card.firmware==null ? "" : card.firmware;
			info.sn = card.serial==null ? "" : card.serial;
			info.alias = card.alias==null ? "" : card.alias;
			vt.add(info);
		}

		return vt;
	}

	/**
	 * Handles SNMPv1 traps by their generic trap number. Numbers 0 and 1 are passed to MibHelper.
	 * Numbers 2 and 3 report the port from the first varbind value modulo 100, so 103 gives "Port
	 * 3 Link Down". Number 6 is accepted only when the first varbind is the standard
	 * snmpTrapOID.0, and any other number returns null.
	 */
	@Override
	public String getSnmpTrap(SnmpPDU pdu)
	{
		int type = pdu.getTrapType();
		if (type<=1)
		{
			return MibHelper.getTrapTypeString(type);
		}
		else if (type==2)
		{
			return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString())%100);
		}
		else if (type==3)
		{
			return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(0).getVariable().toString())%100);
		}
		else if (type==6)
		{
			if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) return null;
			return getSnmpTrapMessage(pdu);
		}
		
		return null;
	}

	/**
	 * Handles SNMPv2 notifications, where varbind 1 must be snmpTrapOID.0 and its value names the
	 * notification. The four standard start and link notifications are answered here, with the
	 * link port taken from varbind 2 modulo 100.
	 */
	@Override
	public String getSnmpNotification(SnmpPDU pdu)
	{
		if (pdu.getVariableBindings().size() < 2) return null;
		if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) return null;

		String trap = pdu.getVariableBinding(1).getVariable().toString();
		if (trap.equals(".1.3.6.1.6.3.1.1.5.1")) return "Cold Start";
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.2")) return "Warm Start";
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.3")) return String.format("Port %s Link Down", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString())%100);
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.4")) return String.format("Port %s Link Up", Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString())%100);

		// Removing varbind 0 shifts the trap OID to index 0 and its payload to index 1 onward.
		// This matches the v1 layout that getSnmpTrapMessage expects. The caller's PDU is changed
		// by this call.
		pdu.removeVariableBinding(0);

		return getSnmpTrapMessage(pdu);
	}

	/**
	 * Picks the trap text table by firmware, using the same lexicographic 1.004 threshold as
	 * getMibWalkList.
	 */
	private String getSnmpTrapMessage(SnmpPDU pdu)
	{
		if (this.firmware.compareTo(VERSION_1004)>=0)
		{
			return getSnmpTrapMessage_1_004(pdu);
		}
		else
		{
			return getSnmpTrapMessage_0(pdu);
		}
	}

	/**
	 * Decodes device-specific traps for firmware below 1.004. Varbind 0 holds the trap OID.
	 * Side-based traps carry the side number in varbind 1, and sides[side-1] means only sides 1 to
	 * 4 are valid. Unmatched OIDs return null.
	 */
	private String getSnmpTrapMessage_0(SnmpPDU pdu)
	{
		// Side labels match getSideName: side 1 reads "Remote" on single-fiber units and "RemoteA"
		// otherwise.
		String[] sides = new String[]{getFibers()==1 ? "Remote" : "RemoteA", "RemoteB", "RemoteC", "RemoteD"};

		String trap = pdu.getVariableBinding(0).getVariable().toString();
		if (trap.equals(".1.3.6.1.6.3.1.1.5.5")) return "Authentication Failure";
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1000")) return "Dying Gasp";
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1100"))
		{
			int port = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			return String.format("Port %s Loop Detected", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1200"))
		{
			int port = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			return String.format("Port %s Loop Removed ", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.2000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			// The alias appears in parentheses only when it is non-empty. For example, side 2 with
			// alias "B1" gives "RemoteB(B1) Power Fail".
			return String.format("%s%s Power Fail", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")");
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			String name = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s %s Card Up", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", name);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3100"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			String name = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s %s Card Down", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", name);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3200"))
		{
			// Port traps order their varbinds as side, port, alias. Card traps use side, alias,
			// card name.
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Up", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3300"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Down", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.4000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Loop Detected", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.4100"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Loop Removed", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}

		return null;
	}

	/**
	 * Same decoding as the legacy table, except that .1000.2000 reads "Remote Power Off" and the
	 * extra .1000.2100 reads "Remote Power On".
	 */
	private String getSnmpTrapMessage_1_004(SnmpPDU pdu)
	{
		String[] sides = new String[]{getFibers()==1 ? "Remote" : "RemoteA", "RemoteB", "RemoteC", "RemoteD"};

		String trap = pdu.getVariableBinding(0).getVariable().toString();
		if (trap.equals(".1.3.6.1.6.3.1.1.5.5")) return "Authentication Failure";
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1000")) return "Dying Gasp";
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1100"))
		{
			int port = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			return String.format("Port %s Loop Detected", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.1200"))
		{
			int port = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			return String.format("Port %s Loop Removed ", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.2000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			// For example, side 1 on a single-fiber unit with an empty alias gives "Remote Remote
			// Power Off".
			return String.format("%s%s Remote Power Off", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")");
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.2100"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			return String.format("%s%s Remote Power On", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")");
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			String name = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s %s Card Up", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", name);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3100"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			String alias = pdu.getVariableBinding(2).getVariable().toString();
			String name = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s %s Card Down", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", name);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3200"))
		{
			// For example, side 3 with port 2 and alias "X" gives "RemoteC(X) Port 2 Up".
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Up", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.3300"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Down", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.4000"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Loop Detected", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}
		else if (trap.equals(Mib_FRM220A_2000EAS.OID_PRODUCT + ".1000.4100"))
		{
			int side = Integer.parseInt(pdu.getVariableBinding(1).getVariable().toString());
			int port = Integer.parseInt(pdu.getVariableBinding(2).getVariable().toString());
			String alias = pdu.getVariableBinding(3).getVariable().toString();
			return String.format("%s%s Port %s Loop Removed", sides[side-1], alias.length()==0 ? "" : "(" + alias + ")", port);
		}

		return null;
	}

}
