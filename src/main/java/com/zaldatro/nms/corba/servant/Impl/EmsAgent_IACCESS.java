/*
 * Monitors one SNMP-managed chassis agent. It lists the MIB objects to walk and keeps a slot/side
 * map of plug-in cards in step with the walked cardType rows. It then turns the walked values into
 * alarm events and interface states. checkCard compares the card map against the MIB and
 * broadcasts CARD_REMOVE and then CARD_ADD events; checkSeverityAlarmEvent raises rack-level
 * alarms first (power, fans, unplugged slots, alarm inputs, port links, SFP readings) and then
 * hands each active card to a per-type routine. The card map and the per-slot unplug flags are
 * shared by card detection, alarm checking, interface pruning and inventory, and
 * setConnected(false) resets both. Static helpers describe the default alarm templates, alarm
 * types and interface numbering, and two methods render incoming SNMP traps and notifications as
 * text.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSCardImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSEventCardsImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_IACCESS;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.MibHelper;
import com.zaldatro.nms.util.ServerInventoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

@SuppressWarnings("serial")
public class EmsAgent_IACCESS extends NMSAgentImpl
{
	/**
	 * Cards keyed by a zero-padded "slot:side" string, so slot 3, side 1 gives "03:01" and the
	 * TreeMap hands out cards ordered by slot, then side. Every reader in this class iterates a
	 * toArray snapshot of it rather than the live view.
	 */
	private Map<String, Card_IAccess> hmCards = Collections.synchronizedMap(new TreeMap<String, Card_IAccess>());
	/**
	 * Indexed slot - 1, so slots 1-20 use all twenty entries. checkCard writes it and
	 * setConnected(false) resets it. Only entries 0-7 are ever read, by the type-65 alarm for
	 * slots 1-8.
	 */
	private boolean[] cardUnplug = new boolean[20];

	public EmsAgent_IACCESS(DbData.DbDataAgent dataAgent)
	{
		super(dataAgent);
	}

	public EmsAgent_IACCESS(NMSAgentImpl agent)
	{
		super(agent);
	}

	@Override
	public boolean isFunctionTimeNtp()
	{
		return true;
	}

	@Override
	public boolean isFunctionTimeEms()
	{
		return true;
	}

	@Override
	public boolean isQuickPoll()
	{
		return true;
	}

	@Override
	protected Mib.Module[] getMibModules()
	{
		return new Mib.Module[] { Mib.Module.IACCESS, Mib.Module.MIB2 };
	}

	/**
	 * Scalars carry an explicit instance (.0, a port number, or 0.n for the two alarm inputs). The
	 * card-table columns from cardType onward are listed by bare name. The card methods read their
	 * rows with index 0.slot.side, and per-port columns with 0.slot.side.port.
	 */
	@Override
	public String[] getMibWalkList()
	{
		ArrayList<String> ls = new ArrayList<>();

		ls.add("iBaseMacAddress.0");
		ls.add("iHardWareVersion.0");
		ls.add("iSoftWareVersion.0");
		// Link and speed are walked for ports 1-4, which the two link-alarm loops use; SFP
		// readings exist only for ports 1 and 2.
		for (int i = 1; i <= 4; i++)
		{
			ls.add("iPortLink." + i);
			ls.add("iPortSpeedMode." + i);
		}
		for (int i = 1; i <= 2; i++)
		{
			ls.add("iSfpRXPower." + i);
			ls.add("iSfpRXSensitivity." + i);
			ls.add("iSfpTemperature." + i);
		}
		ls.add("alarmSts.0.1");
		ls.add("alarmSts.0.2");

		ls.add("pwrSts1.0");
		ls.add("pwrSts2.0");
		ls.add("fanRPM1.0");
		ls.add("fanRPM2.0");
		ls.add("fanRPM3.0");
		ls.add("fanRPM4.0");

		ls.add("allRRULos.0");

		ls.add("cardType");
		ls.add("cardName");
		ls.add("i12GTPHWVer");
		ls.add("i12GTPFWVer");
		ls.add("i12GTPCPLDVer");
		ls.add("i12GTPFPGAVer");
		ls.add("i12GTPPortActive");
		ls.add("i12GTPWorkMode");
		ls.add("i12GTPCH1Line");
		ls.add("i12GTPCH1Client");
		ls.add("i12GTPCH2Line");
		ls.add("i12GTPCH2Client");
		ls.add("i12GTPFxSignal");
		ls.add("i12GTPFxTxFault");
		ls.add("i12GTPFxCDRLock");
		ls.add("i12GTPLoopbackTest");
		ls.add("i12GTPDDRxPower");
		ls.add("i12GTPDDRxSensitivity");
		ls.add("i12GTPDDTemperature");
		ls.add("i12GTPCurrCV");
		ls.add("i12GTPCurrES");
		ls.add("i12GTPCurrUAS");
		ls.add("i12GTPCurrSES");

		ls.add("iDmux16SPHWVer");
		ls.add("iDmux16SPFWVer");
		ls.add("iDmux16SPCPLDVer");
		ls.add("iDmux16SPFPGAVer");
		ls.add("iDmux16SPPortActive");
		ls.add("iDmux16SPWorkingPath");
		ls.add("iDmux16SPPrimaryReceiveLight");
		ls.add("iDmux16SPSecondaryReceiveLight");

		return ls.toArray(new String[0]);
	}

	@Override
	protected String getMibVersion()
	{
		return Mib_IACCESS.getMibVersion(firmware);
	}

	@Override
	public String getVersionOid()
	{
		return ".1.3.6.1.4.1.4756.174.1.10.2.4.0";
	}

	/**
	 * Wraps each tracked card in a new NMSCardImpl, in key order. The result is an empty array
	 * before the first detection or after a disconnect has cleared the map.
	 */
	@Override
	public NMSCard[] getCards()
	{
		ArrayList<NMSCard> ls = new ArrayList<>();

		for (Card_IAccess card : hmCards.values().toArray(new Card_IAccess[] {}))
		{
			ls.add(new NMSCardImpl(card));
		}

		return ls.toArray(new NMSCard[] {});
	}

	/**
	 * Get card type from MIB
	 * Example: Card_IAccess.Card.CARD_12G_TP
	 */
	private Card_IAccess.Card getMibCard(int slot, int side)
	{
		// Reads the cardType row at 0.slot.side, and a null result is what checkCard treats as an
		// empty position. A non-numeric value makes parseInt throw NumberFormatException, which is
		// not caught here or in checkCard.
		String oid = "cardType";
		String index = "0." + slot + "." + side;
		MibParameter param = getMibParameter(oid, index);
		if (param == null)
		{
			return null;
		}
		return Card_IAccess.getCard(Integer.parseInt(param.value));
	}

	/**
	 * Get card name from MIB
	 */
	private String getMibCardName(int slot, int side)
	{
		// Same 0.slot.side lookup as getMibCard, returning the raw cardName text, or null when the
		// row is absent.
		String oid = "cardName";
		String index = "0." + slot + "." + side;
		MibParameter param = getMibParameter(oid, index);
		if (param == null)
		{
			return null;
		}
		return param.value;
	}

	/**
	 * Get card version (H/W) from MIB
	 */
	private String getMibCardHW(Card_IAccess.Card card, int slot, int side)
	{
		// Only the two card types with version columns are mapped. Any other type yields null, so
		// such cards are built with a null hw, which getInventory reports as an empty string.
		String oid = null;

		switch (card)
		{
			case CARD_12G_TP:
				oid = "i12GTPHWVer";
				break;
			case CARD_DMUX16SP:
				oid = "iDmux16SPHWVer";
				break;
			default:
				return null;
		}

		String index = "0." + slot + "." + side;
		MibParameter param = getMibParameter(oid, index);
		if (param == null)
		{
			return null;
		}
		return param.value;
	}

	/**
	 * Get card version (F/W) from MIB
	 */
	private String getMibCardFW(Card_IAccess.Card card, int slot, int side)
	{
		// Mirrors getMibCardHW with the firmware columns, with the same null result for other card
		// types.
		String oid = null;

		switch (card)
		{
			case CARD_12G_TP:
				oid = "i12GTPFWVer";
				break;
			case CARD_DMUX16SP:
				oid = "iDmux16SPFWVer";
				break;
			default:
				return null;
		}

		String index = "0." + slot + "." + side;
		MibParameter param = getMibParameter(oid, index);
		if (param == null)
		{
			return null;
		}
		return param.value;
	}

	/**
	 * Check card active
	 */
	private boolean isMibCardActive(Card_IAccess card)
	{
		// A card of any other type counts as inactive. checkSeverityAlarmEvent then skips its
		// alarms, and checkInterfaces removes its interfaces.
		String oid = null;

		switch (card.type)
		{
			case CARD_12G_TP:
				oid = "i12GTPPortActive";
				break;
			case CARD_DMUX16SP:
				oid = "iDmux16SPPortActive";
				break;
			default:
				return false;
		}

		// Uses the card's stored 1-based side, not the zero-based side that the alarm routines
		// pass to getAlarm; the active column is checked against "2".
		String index = "0." + card.slot + "." + card.side;
		return getMibParamBoolean(oid, index, "2");
	}

	private Language.LangObject getSideName(int side, boolean isMultiRemotes)
	{
		// Side 1 and any value outside 2-5 map to the local label. Side 2 reads as plain remote
		// unless the card type has several remotes, in which case it becomes remote A, alongside
		// B, C and D for sides 3, 4 and 5.
		switch (side)
		{
			case 2:
				return isMultiRemotes ? Language.AlarmLocationRemoteA : Language.AlarmLocationRemote;
			case 3:
				return Language.AlarmLocationRemoteB;
			case 4:
				return Language.AlarmLocationRemoteC;
			case 5:
				return Language.AlarmLocationRemoteD;
			default:
				return Language.AlarmLocationLocal;
		}
	}

	/**
	 * Get card information.
	 */
	public Card_IAccess getCard(int slot, int side)
	{
		// Builds the same zero-padded key as checkCard, so getCard(3, 1) looks up "03:01". It
		// returns null when no card is tracked there.
		return hmCards.get(String.format("%02d:%02d", slot, side));
	}

	/**
	 * Runs two passes. The first drops every tracked card whose cardType row vanished or now
	 * reports a different type. The second scans slots 2-20, sides 1-4, adding untracked cards and
	 * refreshing versions of known ones. A swapped card is removed in the first pass and re-added
	 * in the second, so one call emits both events: a type change at slot 5, side 1 sets
	 * cardUnplug[4], clears it again and lists the card in both the removed and the added lists.
	 */
	@Override
	public void checkCard()
	{
		ArrayList<NMSCard> lsAdded = new ArrayList<>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<>();

		// Iterates a key snapshot because entries are removed inside the loop. Removing while
		// walking the live keySet iterator would make the next step throw
		// ConcurrentModificationException.
		for (String key : hmCards.keySet().toArray(new String[] {}))
		{
			// Keys have the form "ss:dd", and parseInt accepts the leading zero, so "05:01" gives
			// slot 5, side 1.
			String[] parts = key.split(":");
			int slot = Integer.parseInt(parts[0]);
			int side = Integer.parseInt(parts[1]);

			Card_IAccess.Card mcard = getMibCard(slot, side);
			Card_IAccess card = getCard(slot, side);

			// A null mcard means the cardType row is gone; a non-null but different type means the
			// card was replaced by another kind.
			if (mcard == null || mcard != card.type)
			{
				// The unplug flag is set per slot when side 1 disappears. It feeds the
				// slot-removed alarm until side 1 of that slot is detected again.
				if (side == 1)
				{
					cardUnplug[slot - 1] = true;
				}
				hmCards.remove(key);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}

		// Slot 1 is never scanned, and this is the only place cards are added, so no card is ever
		// tracked in slot 1 and cardUnplug[0] never becomes true.
		for (int slot = 2; slot <= 20; slot++)
		{
			for (int side = 1; side <= 4; side++)
			{
				Card_IAccess.Card mcard = getMibCard(slot, side);
				if (mcard == null)
				{
					continue;
				}

				String fw = getMibCardFW(mcard, slot, side);
				String hw = getMibCardHW(mcard, slot, side);
				String name = getMibCardName(slot, side);
				Card_IAccess card = getCard(slot, side);

				if (card == null)
				{
					if (side == 1)
					{
						cardUnplug[slot - 1] = false;
					}

					Card_IAccess newCard = new Card_IAccess(slot, side, mcard, fw, hw, name);
					String id = String.format("%02d:%02d", slot, side);
					hmCards.put(id, newCard);
					lsAdded.add(new NMSCardImpl(newCard));
				}
				else
				{
					// A known card keeps its object and only receives fresh versions. Name and
					// type are not refreshed here; a type change has already been handled by the
					// first pass.
					card.update(fw, hw);
				}
			}
		}

		// Event Card Remove
		if (lsRemoved.size() != 0)
		{
			// Removals are broadcast before additions, each tagged with this agent's dbId. An
			// event is sent only when its list is non-empty, so a poll with no change sends
			// nothing.
			ServerFrame.getBroker().addClientEvent(
				NMSClientEventImpl.TYPE.CARD_REMOVE,
				new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[] {})),
				null);
		}

		// Event Card Add
		if (lsAdded.size() != 0)
		{
			ServerFrame.getBroker().addClientEvent(
				NMSClientEventImpl.TYPE.CARD_ADD,
				new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[] {})),
				null);
		}
	}

	/**
	 * On disconnect, the card map and the unplug flags are both reset before the superclass sees
	 * the change. After reconnecting, the next checkCard therefore reports every card as newly
	 * added, and no slot-removed alarm carries over. Clearing here broadcasts no CARD_REMOVE
	 * event.
	 */
	@Override
	public void setConnected(boolean connected)
	{
		if (connected == false)
		{
			hmCards.clear();
			for (int i = 0; i < cardUnplug.length; i++)
			{
				cardUnplug[i] = false;
			}
		}
		super.setConnected(connected);
	}

	/**
	 * Builds the rack-level alarm templates for a model and side: 27 entries covering the ten
	 * types returned by getAlarmTypes. The index counts match the loops in
	 * checkSeverityAlarmEvent: 2 power supplies, 4 fans, 8 slots, 2 alarm inputs, 2 ports per link
	 * type, one all-RRU loss and 2 SFPs. Only the SFP power and temperature templates are given a
	 * threshold string here, and the alarm code parses such strings with Integer.parseInt.
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(final int model, final int side)
	{
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<>();

		for (int i = 1; i <= 2; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for (int i = 1; i <= 4; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 8, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for (int i = 1; i <= 8; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 65, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}

		for (int i = 1; i <= 2; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 9, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}

		for (int i = 1; i <= 2; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}

		for (int i = 1; i <= 2; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}

		ls.add(new NMSTemplateAlarmImpl(model, side, 47, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));

		for (int i = 1; i <= 2; i++)
		{
			ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			// The check is power <= threshold, so a reading of exactly -30.0 already raises this
			// alarm.
			ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // -30 dBm
			// Temperature must exceed the threshold strictly, so 80.0 stays quiet and 80.5 alarms.
			ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id)); // 80 Celsius
		}

		return ls;
	}

	/**
	 * The same ten rack-level types that getDefaultAlarms creates templates for, in a different
	 * order.
	 */
	public static Integer[] getAlarmTypes()
	{
		ArrayList<Integer> ls = new ArrayList<>();

		ls.add(new Integer(1));
		ls.add(new Integer(8));
		ls.add(new Integer(65));
		ls.add(new Integer(9));
		ls.add(new Integer(47));
		ls.add(new Integer(3));
		ls.add(new Integer(2));
		ls.add(new Integer(14));
		ls.add(new Integer(12));
		ls.add(new Integer(13));

		return ls.toArray(new Integer[] {});
	}

	/**
	 * Adjusts one row of an alarm-settings form. Index 1 of the slot-removed type 65 is greyed
	 * out, matching checkCard never scanning slot 1. Type 2 rows are relabelled with the physical
	 * port, so index 1 shows "3" and index 2 shows "4".
	 */
	public static void getAlarmIndexId(int type, int index/*base 1*/, JLabel label, JCheckBox checkbox)
	{
		if (type == 65 && index == 1)
		{
			label.setEnabled(false);
			checkbox.setEnabled(false);
		}

		if (type == 2)
		{
			label.setText("" + (index + 2));
		}
	}

	/**
	 * For the chassis ports, interface type 2 holds ports 1-2 and type 1 holds ports 3-4, as
	 * written by setInterface in checkSeverityAlarmEvent; getInterfaceNumber gives two of each.
	 */
	public static int[] getInterfaceType()
	{
		return new int[] { 2, 1 };
	}

	public static int getInterfaceNumber(int type)
	{
		switch (type)
		{
			case 1:
				return 2;

			case 2:
				return 2;

			default:
				return 0;
		}
	}

	/**
	 * Maps a (type, index) pair back to the physical port: type 2, index 1 is port 1, and type 1,
	 * index 2 is port 4. Any other type gives the Unknown label.
	 */
	public static String getInterfacePortId(int type, int index)
	{
		if (type == 2)
		{
			return "" + index;
		}

		if (type == 1)
		{
			return "" + (index + 2);
		}

		return Language.Unknown;
	}

	/**
	 * Port order 1-4 matches the names array in alarm_12G_TP: odd ports are line channels and even
	 * ports are client channels.
	 */
	public static String getCardTpPortName(int port)
	{
		switch (port)
		{
			case 1:
				return "Line 1";
			case 2:
				return "Client 1";
			case 3:
				return "Line 2";
			case 4:
				return "Client 2";
			default:
				return null;
		}
	}

	/**
	 * Rack-level alarms come first, all at location rack 0, via getAlarm(0, 0, 0, type, index).
	 * Then come per-card alarms for each tracked, active card whose model passes checkAlarmModel.
	 * Card alarms pass the slot and a zero-based side (side - 1), the same convention that
	 * checkInterfaces reverses with side + 1.
	 */
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents)
	{
		String location = "[" + Language.AlarmLocationRack.id + ":0]";
		NMSDeviceAlarmImpl alarm;

		for (int i = 1; i <= 2; i++) // 1=Power Supply 1, 2=Power Supply 2
		{
			alarm = getAlarm(0, 0, 0, 1, i);
			
			// pwrSts checked against "1" raises the supply alarm, and the index i names the supply
			// in the message.
			if (alarm.isEnable && getMibParamBoolean("pwrSts" + i, "0", "1"))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}

		for (int i = 1; i <= 4; i++) // 1=Fan 1a, 2=Fan 1b, 3=Fan 2a, 4=Fan 2b
		{
			String name = null;
			if (i == 1)
			{
				name = "1a";
			}
			else if (i == 2)
			{
				name = "1b";
			}
			else if (i == 3)
			{
				name = "2a";
			}
			else if (i == 4)
			{
				name = "2b";
			}
			alarm = getAlarm(0, 0, 0, 8, i);
			// fanRPM is checked against "0", so a stopped fan raises the alarm. The message shows
			// the 1a/1b/2a/2b label rather than the index.
			if (alarm.isEnable && getMibParamBoolean("fanRPM" + i, "0", "0"))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg130, name);
			}
		}

		// Reads cardUnplug[0] to [7] for slots 1-8 only. Flags kept for slots 9-20 never raise
		// this alarm.
		for (int i = 1; i <= 8; i++) // 1-8 slot
		{
			alarm = getAlarm(0, 0, 0, 65, i);
			if (alarm.isEnable && cardUnplug[i - 1] == true)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg191, i);
			}
		}

		String oid = null;
		for (int i = 1; i <= 2; i++)
		{
			alarm = getAlarm(0, 0, 0, 9, i);
			
			// The two alarm inputs are read with index 0.1 and 0.2, the same instances as
			// alarmSts.0.1 and .0.2 in the walk list.
			if (alarm.isEnable && getMibParamBoolean("alarmSts", "0." + i, "2"))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
			}
		}

		// Link values 2-6 count as down. The alarm also needs the port's speed mode to be one of
		// 2-8. The interface state is written whether or not the alarm is enabled.
		String[] stsLinkCheck = new String[] { "2", "3", "4", "5", "6" };
		boolean linkDown;
		for (int i = 1; i <= 2; i++) // ports 1 and 2
		{
			oid = "iPortLink";
			linkDown = getMibParamBoolean(oid, "" + i, stsLinkCheck);

			alarm = getAlarm(0, 0, 0, 3, i);
			if (alarm.isEnable)
			{
				oid = "iPortSpeedMode";
				boolean enable = getMibParamBoolean(oid, "" + i, new String[] { "2", "3", "4", "5", "6", "7", "8" });
				if (enable && linkDown)
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
			// Ports 1-2 become interface type 2, with interface index equal to the port number.
			setInterface(0, 0, 0, deviceType, 2, i, linkDown);
		}

		for (int i = 1; i <= 2; i++) // ports 3 and 4
		{
			// Alarm index and interface index stay 1-2 while the MIB index and the message use the
			// physical port, so i = 1 reads iPortLink.3 and reports port 3.
			int port = i + 2;
			oid = "iPortLink";
			linkDown = getMibParamBoolean(oid, "" + port, stsLinkCheck);

			alarm = getAlarm(0, 0, 0, 2, i);
			if (alarm.isEnable)
			{
				oid = "iPortSpeedMode";
				boolean enable = getMibParamBoolean(oid, "" + port, new String[] { "2", "3", "4", "5", "6", "7", "8" });
				if (enable && linkDown)
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
				}
			}
			setInterface(0, 0, 0, deviceType, 1, i, linkDown);
		}

		oid = "allRRULos";
		alarm = getAlarm(0, 0, 0, 47, 1); // 1 is index
		// A single aggregate flag checked against "1"; index 1 is the only type-47 template.
		if (alarm.isEnable && getMibParamBoolean(oid, "0", "1"))
		{
			addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg172);
		}

		// The three SFP loops share the same gating. Each skips the SFP when the alarm is disabled
		// or when the same-numbered port's speed mode is outside 2-8. It also skips when the
		// reading is missing or "None", and on any parse failure via the catch.
		for (int i = 1; i <= 2; i++) // 1=SFP 1, 2=SFP 2
		{
			alarm = getAlarm(0, 0, 0, 12, i); //12=SFP line Rx power low

			if (!alarm.isEnable)
			{
				continue;
			}

			oid = "iPortSpeedMode";
			if (getMibParamBoolean(oid, "" + i, new String[] { "2", "3", "4", "5", "6", "7", "8" }) == false)
			{
				continue;
			}

			try
			{
				oid = "iSfpRXPower";
				MibParameter paramPower = getMibParameter(oid, "" + i);
				if (paramPower == null || paramPower.value.equals("None"))
				{
					continue;
				}

				// Only the text before the first space is parsed, so "-31.5 dBm" gives -31.5. With
				// the default threshold of -30 that satisfies power <= -30 and raises the alarm.
				String valuePower = paramPower.value.split(" ")[0];
				float power = Float.parseFloat(valuePower);

				// The threshold is parsed as an integer, so a decimal threshold such as "-30.5"
				// throws and this SFP is skipped with no alarm.
				if (power <= Integer.parseInt(alarm.param))
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg195, i);
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 2; i++) // 1=SFP 1, 2=SFP 2
		{
			alarm = getAlarm(0, 0, 0, 13, i); //13=SFP line Rx low

			if (!alarm.isEnable)
			{
				continue;
			}

			oid = "iPortSpeedMode";
			if (getMibParamBoolean(oid, "" + i, new String[] { "2", "3", "4", "5", "6", "7", "8" }) == false)
			{
				continue;
			}

			try
			{
				oid = "iSfpRXPower";
				MibParameter paramPower = getMibParameter(oid, "" + i);

				oid = "iSfpRXSensitivity";
				MibParameter paramSens = getMibParameter(oid, "" + i);

				if (paramPower == null || paramPower.value.equals("None"))
				{
					continue;
				}

				String valuePower = paramPower.value.split(" ")[0];
				float power = Float.parseFloat(valuePower);

				// An empty threshold switches the check to the module's reported sensitivity;
				// otherwise the configured integer threshold is used, as for type 12.
				if (alarm.param.length() == 0)
				{
					if (paramSens == null || paramSens.value.equals("None"))
					{
						continue;
					}

					String valueSens = paramSens.value.split(" ")[0];
					float sens = Float.parseFloat(valueSens);
					if (power <= sens)
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg196, i);
					}
				}
				else
				{
					if (power <= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg196, i);
					}
				}
			}
			catch (Exception e)
			{
				continue;
			}
		}

		for (int i = 1; i <= 2; i++) // 1=SFP 1, 2=SFP 2
		{
			alarm = getAlarm(0, 0, 0, 14, i); //14=SFP line high temperature

			if (!alarm.isEnable)
			{
				continue;
			}

			oid = "iPortSpeedMode";
			if (getMibParamBoolean(oid, "" + i, new String[] { "2", "3", "4", "5", "6", "7", "8" }) == false)
			{
				continue;
			}

			try
			{
				oid = "iSfpTemperature";
				MibParameter param = getMibParameter(oid, "" + i);
				if (param == null || param.value.equals("None"))
				{
					continue;
				}

				String value = param.value.split(" ")[0];
				float temperature = Float.parseFloat(value);

				// Strictly greater than: with threshold 80, a reading of 80.0 stays quiet and 80.5
				// alarms.
				if (temperature > Integer.parseInt(alarm.param))
				{
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
				}
			}
			catch (Exception e)
			{
				continue;
			}
		}

		// Iterates a snapshot of the card map. UNKNOWN and inactive cards are skipped before any
		// of their alarm columns are read.
		for (Card_IAccess card : hmCards.values().toArray(new Card_IAccess[] {}))
		{
			int slot = card.slot;
			int side = card.side;

			if (card.type == Card_IAccess.Card.UNKNOWN)
			{
				continue;
			}

			if (!isMibCardActive(card))
			{
				continue;
			}

			// Card alarm location: rack 0, the card's slot, and the side label chosen by
			// getSideName for the card's type.
			location = String.format(
				"[%s:%s][%s:%s][%s]",
				Language.AlarmLocationRack.id, 0,
				Language.AlarmLocationSlot.id, slot,
				getSideName(card.side, Card_IAccess.isMultiRemotes(card.type)).id);

			// checkAlarmModel receives the zero-based side, and a false result skips every alarm
			// of this card.
			if (!checkAlarmModel(0, slot, side - 1, card.model))
			{
				continue;
			}

			// index keeps the 1-based side because the MIB rows are 0.slot.side. The routines
			// below get side - 1 for getAlarm and setInterface.
			String index = "0." + slot + "." + side;
			switch (card.type)
			{
				case CARD_12G_TP:
				{
					alarm_12G_TP(vtAlarmEvents, 0, slot, side - 1, card.model, index, location);
					break;
				}
				case CARD_DMUX16SP:
				{
					alarm_DMUX16SP(vtAlarmEvents, 0, slot, side - 1, card.model, index, location);
					break;
				}
				default:
				{
				}
			}
		}
	}

	private void alarm_12G_TP(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side,
			int model, String index, String location)
	{
		NMSDeviceAlarmImpl alarm;
		final boolean dual = getMibParamBoolean("i12GTPWorkMode", index, "2");
		final String[] names = new String[] { "i12GTPCH1Line", "i12GTPCH1Client", "i12GTPCH2Line", "i12GTPCH2Client" };

		for (int i = 1; i <= 4; i++)
		{
			String oid = "i12GTPFxTxFault";
			alarm = getAlarm(chassis, slot, side, 15, i);

			if (alarm.isEnable == false)
			{
				continue;
			}

			// The Tx-fault column for port i is read at index 0.slot.side.i and checked against
			// "2".
			boolean power = getMibParamBoolean(oid, index + "." + i, "2");

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			if (toCheck && power)
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg182, getCardTpPortName(i));
		}

		for (int i = 1; i <= 4; i++)
		{
			String oid = "i12GTPFxSignal";//1 is Loss; 2 is Normal
			NMSDeviceAlarmImpl alarm_sfp = getAlarm(chassis, slot, side, 67, i);
			// Read even when the alarm is disabled, because setInterface below records every
			// port's state as interface type 2, index i.
			boolean linkDown = getMibParamBoolean(oid, index + "." + i, "1");

			if (alarm_sfp.isEnable)
			{
				boolean toCheck;
				if (dual && i % 2 == 0)
					toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
				else
					toCheck = getMibParamBoolean(names[i - 1], index, "2");

				if (toCheck && linkDown)
					addAlarmEvent(vtAlarmEvents, alarm_sfp.getServerityObject(), location, Language.AlarmMsg183, getCardTpPortName(i));
			}
			setInterface(chassis, slot, side, model, 2, i, linkDown);
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 68, i); //68=CDR Lock Detect Status Changed from Lock to Unlock
			if (alarm.isEnable)
			{
				String oid = "i12GTPFxCDRLock";
				boolean unlock = getMibParamBoolean(oid, index + "." + i, "1");

				boolean toCheck;
				if (dual && i % 2 == 0)
					toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
				else
					toCheck = getMibParamBoolean(names[i - 1], index, "2");

				if (toCheck && unlock)
					addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg184, getCardTpPortName(i));
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 11, i); //11=Loopback test active on port

			if (!alarm.isEnable)
			{
				continue;
			}

			String oid = "i12GTPLoopbackTest";
			// Loopback values 2 or 3 raise the alarm whatever the channel columns say; this loop
			// has no toCheck gate.
			if (getMibParamBoolean(oid, index + "." + i, new String[] { "2", "3" }))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg185, getCardTpPortName(i));
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 12, i); //12=SFP line Rx power low
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				// Unlike the rack SFP checks, there is no "None" test here. An unparsable reading
				// throws, and the catch skips the port.
				MibParameter paramPower = getMibParameter("i12GTPDDRxPower", index + "." + i);

				if (toCheck && paramPower != null)
				{
					String valuePower = paramPower.value.split(" ")[0];
					float power = Float.parseFloat(valuePower);

					if (power <= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg186, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 13, i); //13=SFP line Rx low
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter paramPower = getMibParameter("i12GTPDDRxPower", index + "." + i);
				MibParameter paramSens = getMibParameter("i12GTPDDRxSensitivity", index + "." + i);

				if (toCheck && paramPower != null)
				{
					String valuePower = paramPower.value.split(" ")[0];
					float power = Float.parseFloat(valuePower);

					if (alarm.param.length() == 0)
					{
						// Here a missing sensitivity appears as "---- dBm" rather than "None";
						// with no threshold configured, the port is then skipped.
						if (paramSens == null || paramSens.value.equals("---- dBm"))
						{
							continue;
						}

						String valueSens = paramSens.value.split(" ")[0];
						float sens = Float.parseFloat(valueSens);
						if (power <= sens)
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg187, getCardTpPortName(i));
						}
					}
					else
					{
						if (power <= Integer.parseInt(alarm.param))
						{
							addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg187, getCardTpPortName(i));
						}
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 14, i); //14=SFP line high temperature
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter param = getMibParameter("i12GTPDDTemperature", index + "." + i);

				if (toCheck && param != null)
				{
					String value = param.value.split(" ")[0];
					float temperature = Float.parseFloat(value);

					if (temperature > Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg188, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 43, i); //43=CV counter reaches threshold
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter param = getMibParameter("i12GTPCurrCV", index + "." + i);

				if (toCheck && param != null)
				{
					// Counter values are parsed whole, with no unit split off, and alarm at or
					// above the threshold: a CV count of 10 with threshold 10 raises the alarm.
					float value = Float.parseFloat(param.value);
					if (value >= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg167, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 44, i); //44=ES counter reaches threshold
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter param = getMibParameter("i12GTPCurrES", index + "." + i);

				if (toCheck && param != null)
				{
					float value = Float.parseFloat(param.value);
					if (value >= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg168, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 45, i); //45=SES counter reaches threshold
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter param = getMibParameter("i12GTPCurrSES", index + "." + i);

				if (toCheck && param != null)
				{
					float value = Float.parseFloat(param.value);
					if (value >= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg169, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}

		for (int i = 1; i <= 4; i++)
		{
			alarm = getAlarm(chassis, slot, side, 46, i); //46=UAS counter reaches threshold
			if (alarm.isEnable == false)
			{
				continue;
			}

			boolean toCheck;
			if (dual && i % 2 == 0)
				toCheck = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			else
				toCheck = getMibParamBoolean(names[i - 1], index, "2");

			try
			{
				MibParameter param = getMibParameter("i12GTPCurrUAS", index + "." + i);

				if (toCheck && param != null)
				{
					float value = Float.parseFloat(param.value);
					if (value >= Integer.parseInt(alarm.param))
					{
						addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg170, getCardTpPortName(i));
					}
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Evaluates one protection pair from the two receive-light readings, both taken once up front.
	 * The path-change alarm fires only when the active path's own light is lost: working path 1
	 * with primary loss, or path 2 with secondary loss. For example, path 2 with only primary loss
	 * raises nothing here, but still raises the primary-fiber alarm below.
	 */
	private void alarm_DMUX16SP(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side,
			int model, String index, String location)
	{
		NMSDeviceAlarmImpl alarm;

		boolean lostPri = getMibParamBoolean("iDmux16SPPrimaryReceiveLight", index, "1"); //1=Loss
		boolean lostSec = getMibParamBoolean("iDmux16SPSecondaryReceiveLight", index, "1"); //1=Loss

		//
		// W/P Path Change to Primary and Loss Light of Primary Port
		// W/P Path Change to Secondary and Loss Light of Secondary Port
		//

		alarm = getAlarm(chassis, slot, side, 53, 1); // 53=W/P Path Change, 1=all
		if (alarm.isEnable)
		{
			boolean pri = getMibParamBoolean("iDmux16SPWorkingPath", index, "1"); //1=Primary
			boolean sec = getMibParamBoolean("iDmux16SPWorkingPath", index, "2"); //2=Secondary
			if ((pri && lostPri) || (sec && lostSec))
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg177);
			}
		}

		//
		// Primary Fiber
		//

		alarm = getAlarm(chassis, slot, side, 54, 1); // 54=Primary Fiber
		if (alarm.isEnable)
		{
			if (lostPri)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg178);
			}
		}

		// Interface state is recorded whether or not the alarms are enabled: index 1 is the
		// primary fiber and index 2 the secondary.
		setInterface(chassis, slot, side, model, 2, 1, lostPri);

		//
		// Secondary Fiber
		//
		alarm = getAlarm(chassis, slot, side, 55, 1); //55=Secondary Fiber
		if (alarm.isEnable)
		{
			if (lostSec)
			{
				addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg179);
			}
		}

		setInterface(chassis, slot, side, model, 2, 2, lostSec);

	}

	/**
	 * Removes card interfaces (slot > 0) whose card is no longer tracked, has a different model,
	 * or is inactive. Interfaces with slot 0 or below are left to the superclass. The interface's
	 * zero-based side is turned back into the map's 1-based side with side + 1. Because ||
	 * short-circuits, super.checkInterfaces() is not called in a pass that removed an interface
	 * here.
	 */
	@Override
	protected boolean checkInterfaces()
	{
		boolean changed = false;

		if (isConnected())
		{
			Vector<DeviceInterface> vtInterfaces = getInterfaces();
			for (DeviceInterface inf : vtInterfaces)
			{
				int slot = inf.getSlot();
				int side = inf.getSide();
				int model = inf.getModel();

				if (slot <= 0)
				{
					continue;
				}

				Card_IAccess card = getCard(slot, side + 1);
				if (card == null || card.model != model || !isMibCardActive(card))
				{
					removeInterface(inf.getId());
					changed = true;
					continue;
				}
			}
		}

		if (changed || super.checkInterfaces())
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns an empty vector while disconnected. Otherwise the chassis entry comes first, at slot
	 * 1 on the local side, with versions from the walked scalars or empty strings. One entry
	 * follows per tracked card except UNKNOWN ones, in slot/side key order. Serial number and
	 * alias are set to empty strings, and each card entry carries the agent's name and IP.
	 */
	@Override
	public Vector<ServerInventoryInfo> getInventory()
	{
		Vector<ServerInventoryInfo> vt = new Vector<>();

		if (!isConnected())
		{
			return vt;
		}

		String location = String.format(
			"[%s:%s][%s:%s][%s]",
			Language.AlarmLocationRack.id, 0,
			Language.AlarmLocationSlot.id, 1,
			Language.AlarmLocationLocal.id);

		MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
		MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");

		ServerInventoryInfo info = new ServerInventoryInfo();
		info.type = "NMC-R4";
		info.agentId = dbId;
		info.name = name;
		info.ip = ipAddress;
		info.location = location;
		info.hw = paramHw == null ? "" : paramHw.value;
		info.fw = paramFw == null ? "" : paramFw.value;
		info.sn = "";
		info.alias = "";

		vt.add(info);

		// Cards -----
		for (Card_IAccess card : hmCards.values().toArray(new Card_IAccess[] {}))
		{
			if (card.type == Card_IAccess.Card.UNKNOWN)
			{
				continue;
			}

			String cardLocation = String.format(
				"[%s:%s][%s:%s][%s]",
				Language.AlarmLocationRack.id, 0,
				Language.AlarmLocationSlot.id, card.slot,
				getSideName(card.side, Card_IAccess.isMultiRemotes(card.type)).id);

			ServerInventoryInfo cardInfo = new ServerInventoryInfo();
			cardInfo.type = card.name;
			cardInfo.agentId = dbId;
			cardInfo.name = name;
			cardInfo.ip = ipAddress;
			cardInfo.location = cardLocation;
			cardInfo.hw = card.hw == null ? "" : card.hw;
			cardInfo.fw = card.fw == null ? "" : card.fw;
			cardInfo.sn = "";
			cardInfo.alias = "";

			vt.add(cardInfo);
		}

		return vt;
	}

	/**
	 * Renders an SNMPv1 trap as text. Generic types 0 and 1 go to MibHelper. Types 2 and 3 become
	 * link down or up, with the first binding as the port. Enterprise-specific type 6 is handled
	 * only when its first binding is snmpTrapOID.0. Types 4, 5 and above 6 return null, as does a
	 * type 6 trap carrying any other OID.
	 */
	@Override
	public String getSnmpTrap(SnmpPDU pdu)
	{
		int type = pdu.getTrapType();

		if (type <= 1)
		{
			return MibHelper.getTrapTypeString(type);
		}
		else if (type == 2)
		{
			return String.format("Port %s Link Down", pdu.getVariableBinding(0).getVariable().toString());
		}
		else if (type == 3)
		{
			return String.format("Port %s Link Up", pdu.getVariableBinding(0).getVariable().toString());
		}
		else if (type == 6)
		{
			if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0"))
			{
				return null;
			}

			String trap = pdu.getVariableBinding(0).getVariable().toString();
			if (trap.equals(".1.3.6.1.6.3.1.1.5.5"))
			{
				return "Authentication Failure";
			}
			else if (trap.startsWith(".1.3.6.1.4.1.4756.174"))
			{
				// For this enterprise subtree the message text is taken from the second binding.
				return pdu.getVariableBinding(1).getVariable().toString();
			}
		}

		return null;
	}

	/**
	 * Handles notifications whose trap OID sits in the second binding; the first binding is not
	 * inspected. Fewer than two bindings, or a different second OID, returns null. The link cases
	 * and the enterprise subtree read the third binding for the port or the message text.
	 */
	@Override
	public String getSnmpNotification(SnmpPDU pdu)
	{
		if (pdu.getVariableBindings().size() < 2)
		{
			return null;
		}

		if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0"))
		{
			return null;
		}

		String trap = pdu.getVariableBinding(1).getVariable().toString();
		if (trap.equals(".1.3.6.1.6.3.1.1.5.1"))
		{
			return "Cold Start";
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.2"))
		{
			return "Warm Start";
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.3"))
		{
			return String.format("Port %s Link Down", pdu.getVariableBinding(2).getVariable().toString());
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.4"))
		{
			return String.format("Port %s Link Up", pdu.getVariableBinding(2).getVariable().toString());
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.5"))
		{
			return "Authentication Failure";
		}
		else if (trap.startsWith(".1.3.6.1.4.1.4756.174"))
		{
			return pdu.getVariableBinding(2).getVariable().toString();
		}

		return null;
	}
}
