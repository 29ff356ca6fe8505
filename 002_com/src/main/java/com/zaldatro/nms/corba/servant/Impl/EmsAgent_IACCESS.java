/*
 * Models one SNMP-polled chassis with plug-in cards as an NMS agent. It lists the MIB objects to
 * poll and keeps a map of cards built from the polled cardType table. From those values it raises
 * chassis-level and card-level alarm events and updates interface up/down state. It also reports
 * inventory and turns SNMP traps and notifications into text. checkCard and setConnected write the
 * card map and the per-slot unplug flags. The alarm check, interface check, inventory and getCards
 * only read them, so they see only the cards that the last checkCard found.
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
import com.zaldatro.nms.device.CardIAccess;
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

public class EmsAgent_IACCESS extends NMSAgentImpl {

	/**
	 * Cards keyed "SS:SS" (slot and side, zero-padded to two digits), so the TreeMap orders them
	 * by slot and then by side; slot 3 side 2 is "03:02". Every reader iterates a toArray
	 * snapshot, so checkCard can add or remove entries while another thread walks the values.
	 */
	private Map<String, CardIAccess> hmCards = Collections.synchronizedMap(new TreeMap<String, CardIAccess>());	
	/**
	 * Set when a side-1 card of a slot disappears and cleared when a side-1 card appears again in
	 * that slot or when the connection drops.
	 */
	private boolean[] cardUnplug = new boolean[20];
	
	public EmsAgent_IACCESS(DbData.DbDataAgent dataAgent) {
		super(dataAgent);
	}
	
	public EmsAgent_IACCESS(NMSAgentImpl agent) {
		super(agent);
	}

	@Override
	public boolean isFunctionTimeNtp() {
		return true;
	}
	
	@Override
	public boolean isFunctionTimeEms() {
		return true;
	}	
	
	@Override
	public boolean isQuickPoll() {
		return true;
	}
	
	@Override
	protected Mib.Module[] getMibModules() {
		return new Mib.Module[] {Mib.Module.IACCESS, Mib.Module.MIB2};
	}

	@Override
	public String[] getMibWalkList() {
		// Chassis scalars carry a ".0" instance suffix. Ports 1 to 4 get link and speed entries,
		// and SFPs 1 and 2 get power, sensitivity and temperature. The card columns are listed
		// without an index suffix.
		ArrayList<String> ls = new ArrayList<String>();

		ls.add("iBaseMacAddress.0");
		ls.add("iHardWareVersion.0");
		ls.add("iSoftWareVersion.0");

		for (int i = 1; i <= 4; i++) {
			ls.add("iPortLink." + i);
			ls.add("iPortSpeedMode." + i);
		}

		for (int i = 1; i <= 2; i++) {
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
	protected String getMibVersion() {
		return Mib_IACCESS.getMibVersion(this.firmware);
	}
	
	@Override
	public String getVersionOid() {
		return ".1.3.6.1.4.1.4756.174.1.10.2.4.0";
	}
	
	@Override
	public NMSCard[] getCards() {
		// Each CardIAccess in the map snapshot is wrapped in a new NMSCardImpl, so callers get
		// objects separate from the live map.
		ArrayList<NMSCard> ls = new ArrayList<NMSCard>();
		for (CardIAccess card : hmCards.values().toArray(new CardIAccess[0])) {
			ls.add(new NMSCardImpl(card));
		}
		return ls.toArray(new NMSCard[0]);
	}
	
	private CardIAccess.Card getMibCard(int slot, int side) {
		// Card table rows are indexed "0.slot.side", so slot 3 side 2 reads cardType at "0.3.2".
		// Returns null when that row was not polled. A non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		MibParameter param = getMibParameter("cardType", "0." + slot + "." + side);
		if (param == null) {
			return null;
		}
		return CardIAccess.getCard(Integer.parseInt(param.value));
	}

	private String getMibCardName(int slot, int side) {
		MibParameter param = getMibParameter("cardName", "0." + slot + "." + side);
		if (param == null) {
			return null;
		}
		return param.value;
	}

	private String getMibCardHW(CardIAccess.Card card, int slot, int side) {
		// Only the two card types with a known version column yield a value. Every other type, and
		// an unpolled row, gives null, which getInventory later shows as an empty string.
		String name = null;
		switch (card) {
			case CARD_12G_TP: {
				name = "i12GTPHWVer";
			}
			break;
			case CARD_DMUX16SP: {
				name = "iDmux16SPHWVer";
			}
			break;
			default: {
				return null;
			}
		}

		MibParameter param = getMibParameter(name, "0." + slot + "." + side);
		if (param == null) {
			return null;
		}
		return param.value;
	}

	private String getMibCardFW(CardIAccess.Card card, int slot, int side) {
		// Same lookup as getMibCardHW but for the firmware column. The result goes into a new
		// CardIAccess or into update().
		String name = null;
		switch (card) {
			case CARD_12G_TP: {
				name = "i12GTPFWVer";
			}
			break;
			case CARD_DMUX16SP: {
				name = "iDmux16SPFWVer";
			}
			break;
			default: {
				return null;
			}
		}

		MibParameter param = getMibParameter(name, "0." + slot + "." + side);
		if (param == null) {
			return null;
		}
		return param.value;
	}

	private boolean isMibCardActive(CardIAccess card) {
		// Types without a port-active column count as inactive, which makes the card-alarm loop
		// and checkInterfaces skip them.
		String name = null;
		switch (card.type) {
			case CARD_12G_TP: {
				name = "i12GTPPortActive";
			}
			break;
			case CARD_DMUX16SP: {
				name = "iDmux16SPPortActive";
			}
			break;
			default: {
				return false;
			}
		}

		return getMibParamBoolean(name, "0." + card.slot + "." + card.side, "2");
	}

	private Language.LangObject getSideName(int side, boolean isMultiRemotes) {
		// Side 2 is "Remote", or "Remote A" when the card type has several remotes. Sides 3 to 5
		// map to remotes B to D, and side 1 or any other value is Local.
		switch (side) {
			case 2: {
				return isMultiRemotes ? Language.AlarmLocationRemoteA : Language.AlarmLocationRemote;
			}
			case 3: {
				return Language.AlarmLocationRemoteB;
			}
			case 4: {
				return Language.AlarmLocationRemoteC;
			}
			case 5: {
				return Language.AlarmLocationRemoteD;
			}
			default: {
				return Language.AlarmLocationLocal;
			}
		}
	}

	public CardIAccess getCard(int slot, int side) {
		// The key format here must match the one checkCard uses when inserting.
		return hmCards.get(String.format("%02d:%02d", slot, side));
	}

	@Override
	public void checkCard() {
		// The first pass drops known cards whose polled type vanished or changed. The second pass
		// scans slots 2 to 20 and sides 1 to 4 for new cards. A card whose type changed is removed
		// in the first pass and re-added with its new type in the second, so one call reports it
		// in both events.
		ArrayList<NMSCard> lsAdded = new ArrayList<NMSCard>();
		ArrayList<NMSCard> lsRemoved = new ArrayList<NMSCard>();

		for (String key : hmCards.keySet().toArray(new String[0])) {
			String[] es = key.split(":");
			int slot = Integer.parseInt(es[0]);
			int side = Integer.parseInt(es[1]);
			CardIAccess.Card mcard = getMibCard(slot, side);
			CardIAccess card = getCard(slot, side);
			// A null type means the row was missing from the last poll.
			if (mcard == null || mcard != card.type) {
				// The unplug flag is indexed by slot minus one, so slots 1 to 20 map onto the
				// 20-entry array. Only the first eight entries are read, by the type-65 card
				// alarms. Only side 1 disappearing sets it.
				if (side == 1) {
					cardUnplug[slot - 1] = true;
				}
				hmCards.remove(key);
				lsRemoved.add(new NMSCardImpl(card));
			}
		}

		for (int slot = 2; slot <= 20; slot++) {
			for (int side = 1; side <= 4; side++) {
				// Slot 1 is never scanned here, so no card is ever created for it.
				CardIAccess.Card mcard = getMibCard(slot, side);
				if (mcard == null) {
					continue;
				}
				String fw = getMibCardFW(mcard, slot, side);
				String hw = getMibCardHW(mcard, slot, side);
				String name = getMibCardName(slot, side);
				CardIAccess card = getCard(slot, side);
				// A new card clears the unplug flag for its slot when it sits on side 1. An
				// existing card only refreshes its firmware and hardware, so its name stays as
				// first read.
				if (card == null) {
					if (side == 1) {
						cardUnplug[slot - 1] = false;
					}
					CardIAccess card1 = new CardIAccess(slot, side, mcard, fw, hw, name);
					String id = String.format("%02d:%02d", slot, side);
					hmCards.put(id, card1);
					lsAdded.add(new NMSCardImpl(card1));
				}
				else {
					card.update(fw, hw);
				}
			}
		}

		// The removal event is queued before the addition event, so clients see a type change as
		// remove-then-add.
		if (lsRemoved.size() != 0) {
			ServerFrame.getBroker().addClientEvent(
				NMSClientEventImpl.TYPE.CARD_REMOVE, new NMSEventCardsImpl(dbId, lsRemoved.toArray(new NMSCardImpl[0])), null);
		}

		if (lsAdded.size() != 0) {
			ServerFrame.getBroker().addClientEvent(
				NMSClientEventImpl.TYPE.CARD_ADD, new NMSEventCardsImpl(dbId, lsAdded.toArray(new NMSCardImpl[0])), null);
		}
	}

	@Override
	public void setConnected(boolean connected) {
		// Clearing the map and every unplug flag on disconnect means that after reconnecting,
		// checkCard reports every card as added again. It also keeps stale unplug alarms from
		// being raised.
		if (!connected) {
			hmCards.clear();
			for (int i = 0; i < cardUnplug.length; i++) {
				cardUnplug[i] = false;
			}
		}
		super.setConnected(connected);
	}
	
	// Alarm
	/**
	 * [1,1] Power 电源 Minor
	 * [1,2] Power 电源 Minor
	 * [8,1] FAN 风扇 Minor
	 * [8,2] FAN 风扇 Minor
	 * [8,3] FAN 风扇 Minor
	 * [8,4] FAN 风扇 Minor
	 * [65,1..8] Card 卡 Warning
	 * [9,1] Virtual... 虚通道 Minor
	 * [9,2] Virtual... 虚通道 Minor
	 * [47,1] RRU All... RRU 丢失 Major
	 * [3,1] Port Linked Down 接口连接断开 Warning
	 * [3,2] Port Linked Down 接口连接断开 Warning
	 * [2,1] ... 接口连接断开 Warning
	 * [2,2] ... 接口连接断开 Warning
	 * [14,1] ... 温度太高 Minor
	 * [14,2] ... 温度太高 Minor
	 * [12,1] ... 光功率太小 Minor
	 * [12,2] ... 光功率太小 Minor
	 * [13,1] ... 光功率小于接收灵敏度 Major
	 * [13,2] ... 光功率小于接收灵敏度 Major
	 */
	public static ArrayList<NMSTemplateAlarmImpl> getDefaultAlarms(int model, int side) {
		// Each template is (model, side, alarm type, index, severity), with the indices matching
		// the loops in checkSeverityAlarmEvent. Type 12 carries a "-30" threshold and type 14
		// carries "80". Type 13 is built without a threshold string, which the check reads as
		// "compare against the reported sensitivity" when that string is empty.
		ArrayList<NMSTemplateAlarmImpl> ls = new ArrayList<NMSTemplateAlarmImpl>();
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 1, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for (int i = 1; i <= 4; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 8, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}
		for (int i = 1; i <= 8; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 65, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 9, i, NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}		
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 3, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 2, i, NMSAlarmEventImpl.SEVERITY_WARNING.id));
		}
		ls.add(new NMSTemplateAlarmImpl(model, side, 47, 1, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
		for (int i = 1; i <= 2; i++) {
			ls.add(new NMSTemplateAlarmImpl(model, side, 13, i, NMSAlarmEventImpl.SEVERITY_MAJOR.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 12, i, "-30", NMSAlarmEventImpl.SEVERITY_MINOR.id));
			ls.add(new NMSTemplateAlarmImpl(model, side, 14, i, "80", NMSAlarmEventImpl.SEVERITY_MINOR.id));
		}		
		return ls;
	}
	
	public static Integer[] getAlarmTypes() {
		// The ten chassis-level alarm types, the same set that getDefaultAlarms creates templates
		// for.
		ArrayList<Integer> ls = new ArrayList<Integer>();		
		ls.add(1);
		ls.add(8);
		ls.add(65);
		ls.add(9);
		ls.add(47);
		ls.add(3);
		ls.add(2);
		ls.add(14);
		ls.add(12);
		ls.add(13);
		return ls.toArray(new Integer[0]);
	}
	
	public static void getAlarmIndexId(int type, int index, JLabel label, JCheckBox checkbox) {
		// Index 1 of the card alarm is greyed out in the editor.
		if (type == 65 && index == 1) {
			label.setEnabled(false);
			checkbox.setEnabled(false);
		}
		// Type-2 alarms cover ports 3 and 4 (the check uses port = i + 2), so index 1 is labelled
		// "3".
		if (type == 2) {
			label.setText(new StringBuilder().append(index + 2).toString());
		}
	}
	
	public static int getInterfaceNumber(int type) {
		// Types 1 and 2 each have two interfaces. Any other type has none.
		switch (type) {
			case 2:
				return 2;
				
			case 1:
				return 2;
			
			default:
				return 0;
		}
	}
	
	public static String getInterfacePortId(int type, int index) {
		// This mirrors the setInterface calls: type 2 holds ports 1 and 2 directly, and type 1
		// holds ports 3 and 4. For example, type 1 with index 2 gives "4".
		if (type == 2) {
			return new StringBuilder().append(index).toString();
		}
		if (type == 1) {
			return new StringBuilder().append(index + 2).toString();
		}
		return Language.Unknown;
	}
	
	public static String getCardTpPortName(int port) {
		// Ports 1 to 4 alternate line and client for channels 1 and 2. Any other port gives null.
		switch (port) {
			case 1:
				return "Line 1";
				
			case 2:
				return "Client 1";
				
			case 3:
				return "Line 2";
			
			case 4:
				return "Client 2";
		}
		return null;
	}
	
	@Override
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) {
		// Every chassis-level alarm uses "[<rack id>:0]" as its location. The card loop later
		// reassigns this variable per card.
		String location = new StringBuilder().append("[").append(Language.AlarmLocationRack.id).append(":").append(0).append("]").toString();
		boolean enabled;
		NMSDeviceAlarmImpl alarm;
		MibParameter param;
		MibParameter paramPower;
		MibParameter paramSens;
		
		for (int i = 1; i <= 2; i++) {
			alarm = this.getAlarm(0, 0, 0, 1, i);
			// The power supply check passes "1" as the expected status.
			if (alarm.isEnable && getMibParamBoolean("pwrSts" + i, "0", "1")) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg121, i);
			}
		}
		
		for (int i = 1; i <= 4; i++) {
			String name = null;
			// Fans 1 to 4 are shown as 1a, 1b, 2a and 2b in the alarm text.
			if (i == 1) {
				name = "1a";
			}
			else if (i == 2) {
				name = "1b";
			}
			else if (i == 3) {
				name = "2a";
			}
			else if (i == 4) {
				name = "2b";
			}
			alarm = this.getAlarm(0, 0, 0, 8, i);
			// The fan alarm passes "0" as the expected RPM value.
			if (alarm.isEnable && getMibParamBoolean("fanRPM" + i, "0", "0")) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg130, name);
			}
		}
		
		for (int i = 1; i <= 8; i++) {
			alarm = this.getAlarm(0, 0, 0, 65, i);
			// Alarm index i reads the unplug flag of slot i, so only slots 1 to 8 can raise this
			// alarm.
			if (alarm.isEnable && this.cardUnplug[i - 1]) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg191, i);
			}
		}
		
		// Device alarms
		for (int i = 1; i <= 2; i++) {
			alarm = this.getAlarm(0, 0, 0, 9, i);
			// The instance suffix is "0.i", matching the alarmSts.0.1 and alarmSts.0.2 walk
			// entries.
			if (alarm.isEnable && getMibParamBoolean("alarmSts", "0." + i, "2")) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg131, i);
			}
		}
		
		for (int i = 1; i <= 2; i++) {
			// A port counts as down for any link value from 2 to 6.
			boolean down = getMibParamBoolean("iPortLink", "" + i, new String[] {"2", "3", "4", "5", "6"});
			
			alarm = this.getAlarm(0, 0, 0, 3, i);
			if (alarm.isEnable) {
				// The alarm fires only when the speed mode is one of 2 to 8 and the link is down.
				enabled = getMibParamBoolean("iPortSpeedMode", "" + i, new String[] {"2", "3", "4", "5", "6", "7", "8"});
				if (enabled && down) {
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg123, i);
				}
			}
			// Interface state is updated even when the alarm is disabled, so the interface view
			// stays current. Ports 1 and 2 are interface type 2.
			this.setInterface(0, 0, 0, this.deviceType, 2, i, down);
		}

		for (int i = 1; i <= 2; i++) {
			// Ports 3 and 4 are reported under alarm type 2 and interface type 1. Both use index i
			// (1 or 2), while the MIB instance and the message use the physical port.
			int port = i + 2;
			boolean down = getMibParamBoolean("iPortLink", "" + port, new String[] {"2", "3", "4", "5", "6"});
			
			alarm = this.getAlarm(0, 0, 0, 2, i);
			if (alarm.isEnable) {
				enabled = getMibParamBoolean("iPortSpeedMode", "" + port, new String[] {"2", "3", "4", "5", "6", "7", "8"});
				if (enabled && down) {
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg122, port);
				}
			}
			this.setInterface(0, 0, 0, this.deviceType, 1, i, down);
		}
		
		alarm = this.getAlarm(0, 0, 0, 47, 1);
		if (alarm.isEnable && getMibParamBoolean("allRRULos", "0", "1")) {
			this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg172);
		}
		
		for (int i = 1; i <= 2; i++) {
			alarm = this.getAlarm(0, 0, 0, 12, i);
			// Power is checked only for ports whose speed mode is one of 2 to 8.
			if (alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + i, new String[] {"2", "3", "4", "5", "6", "7", "8"})) {
				try {
					param = this.getMibParameter("iSfpRXPower", i + "");
					if (param != null && !param.value.equals("None")) {
						// The value carries a unit after a space, so only the first token is
						// parsed. With the default "-30", a reading of "-32.5 dBm" gives -32.5 ≤
						// -30 and fires. "None" means no reading and is skipped.
						String value = param.value.split(" ")[0];
						// The threshold must be an integer string. Any parse failure lands in the
						// catch and skips this port without an alarm.
						if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
							this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg195, i);
						}
					}
				} catch(Exception e) {
					// Ignore power format error
				}
			}
		}

		for (int i = 1; i <= 2; i++) {
			alarm = this.getAlarm(0, 0, 0, 13, i);
			if (alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + i, new String[] {"2", "3", "4", "5", "6", "7", "8"})) {
				try {
					paramPower = this.getMibParameter("iSfpRXPower", i + "");
					paramSens = this.getMibParameter("iSfpRXSensitivity", i + "");
					if (paramPower != null && !paramPower.value.equals("None")) {
						String power = paramPower.value.split(" ")[0];
						// An empty threshold compares power with the module's own reported
						// sensitivity. For example, power -28 and sensitivity -25 give -28 ≤ -25
						// and fire. Otherwise the integer threshold is used, as in the power
						// check.
						if (alarm.param.length() == 0) {
							if (paramSens != null && !paramSens.value.equals("None")) {
								String sens = paramSens.value.split(" ")[0];
								if (Float.parseFloat(power) <= Float.parseFloat(sens)) {
									this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg196, i);
								}
							}
						}
						else {
							if (Float.parseFloat(power) <= Integer.parseInt(alarm.param)) {
								this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg196, i);
							}
						}
					}
				} catch(Exception e) {
					// Ignore power format error
				}
			}
		}
		
		for (int i = 1; i <= 2; i++) {
			alarm = this.getAlarm(0, 0, 0, 14, i);
			if (alarm.isEnable && getMibParamBoolean("iPortSpeedMode", "" + i, new String[] {"2", "3", "4", "5", "6", "7", "8"})) {
				try {
					param = this.getMibParameter("iSfpTemperature", i + "");
					if (param != null && !param.value.equals("None")) {
						String value = param.value.split(" ")[0];
						// The comparison is strict: with the default "80", a reading of 80.0 does
						// not fire and 80.5 does.
						if (Float.parseFloat(value) > Integer.parseInt(alarm.param)) {
							this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg118, i);
						}
					}
				} catch(Exception e) {
					// Ignore temperature format error
				}
			}
		}
		
		// Card alarms
		for (CardIAccess card : this.hmCards.values().toArray(new CardIAccess[0])) {
			int slot = card.slot;
			int side = card.side;
			// Unknown cards and cards whose port-active value does not match are skipped before
			// any model or alarm lookup.
			if (card.type == CardIAccess.Card.UNKNOWN || !isMibCardActive(card)) {
				continue;
			}
			location = String.format("[%s:%s][%s:%s][%s]", Language.AlarmLocationRack.id, 0, Language.AlarmLocationSlot.id, slot, getSideName(card.side, CardIAccess.isMultiRemotes(card.type)).id);
			
			// Cards keep 1-based sides, while alarms, models and interfaces use 0-based sides,
			// hence side - 1 here. The MIB index below still uses the 1-based side.
			if (!this.checkAlarmModel(0, slot, side - 1, card.model)) {
				continue;
			}
			String index = "0." + slot + "." + side;
			
			// Check alarm
			switch (card.type) {
				case CARD_12G_TP: {
					this.alarm_12G_TP(vtAlarmEvents, 0, slot, side - 1, card.model, index, location);
				}
				break;
				
				case CARD_DMUX16SP: {
					this.alarm_DMUX16SP(vtAlarmEvents, 0, slot, side - 1, card.model, index, location);
				}
				break;
				
				default: {
				}
				break;
			}
		}
	}
	
	private void alarm_12G_TP(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side, int model, String index, String location) {
		NMSDeviceAlarmImpl alarm;
		boolean enabled;
		boolean occur;
		
		// Dual work mode changes how the even ports (clients) decide whether they are enabled.
		boolean dual = getMibParamBoolean("i12GTPWorkMode", index, "2");
		// Indexed by port minus one: ports 1 to 4 map to the line and client enable columns of
		// channels 1 and 2.
		String[] names = {"i12GTPCH1Line", "i12GTPCH1Client", "i12GTPCH2Line", "i12GTPCH2Client"};
		
		// Tx Fault
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 15, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			occur = getMibParamBoolean("i12GTPFxTxFault", index + "." + i, "2");
			enabled = false;
			// In dual mode, client port 2 needs both names[0] and names[1] enabled, and port 4
			// needs names[2] and names[3]. Odd (line) ports and single mode use only the port's
			// own column. Every per-port block below repeats this rule.
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			if (enabled && occur) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg182, getCardTpPortName(i));
			}
		}
		
		// LOS
		for (int i = 1; i <= 4; i++) {
			occur = getMibParamBoolean("i12GTPFxSignal", index + "." + i, "1");
			
			alarm = this.getAlarm(chassis, slot, side, 67, i);
			if (alarm.isEnable) {
				enabled = false;
				if (dual && (i % 2 == 0)) {
					enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
				}
				else {
					enabled = getMibParamBoolean(names[i - 1], index, "2");
				}
				
				if (enabled && occur) {
					this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg183, getCardTpPortName(i));
				}
			}
			
			// The interface is updated from the signal value even when the LOS alarm is disabled.
			setInterface(chassis, slot, side, model, 2, i, occur);
		}
		
		// CDR
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 68, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			occur = getMibParamBoolean("i12GTPFxCDRLock", index + "." + i, "1");
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			if (enabled && occur) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg184, getCardTpPortName(i));
			}
		}
		
		// Loopback
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 11, i);
			// Loopback values 2 and 3 both count as an active test.
			if (alarm.isEnable && getMibParamBoolean("i12GTPLoopbackTest", index + "." + i, new String[] {"2", "3"})) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg185, getCardTpPortName(i));
			}
		}
		
		// Rx power
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 12, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				// Unlike the chassis check, there is no "None" test here, so any non-numeric
				// reading fails in parseFloat and is swallowed by the catch.
				param = this.getMibParameter("i12GTPDDRxPower", index + "." + i);
				if (enabled && param != null) { 
					String value = param.value.split(" ")[0];
					if (Float.parseFloat(value) <= Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg186, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore power format error
			}
		}
		
		// Rx sensitivity
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 13, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				paramPower = this.getMibParameter("i12GTPDDRxPower", index + "." + i);
				paramSens = this.getMibParameter("i12GTPDDRxSensitivity", index + "." + i);
				if (enabled && paramPower != null) {
					String power = paramPower.value.split(" ")[0];
					if (alarm.param.length() == 0) {
						// "---- dBm" is treated as "no sensitivity reported", so with an empty
						// threshold no alarm can fire.
						if (paramSens != null && !paramSens.value.equals("---- dBm")) {
							String sens = paramSens.value.split(" ")[0];
							if (Float.parseFloat(power) <= Float.parseFloat(sens)) {
								this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg187, getCardTpPortName(i));
							}
						}
					}
					else {
						if (Float.parseFloat(power) <= Integer.parseInt(alarm.param)) {
							this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg187, getCardTpPortName(i));
						}
					}
				}
			} catch(Exception e) {
				// Ignore power format error
			}
		}
		
		// Temperature
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 14, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				param = this.getMibParameter("i12GTPDDTemperature", index + "." + i);
				if (enabled && param != null) {
					String value = param.value.split(" ")[0];
					// As on the chassis, the temperature alarm needs a reading strictly above the
					// integer threshold.
					if (Float.parseFloat(value) > Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg188, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore temperature format error
			}
		}
		
		// Statistics
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 43, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				param = this.getMibParameter("i12GTPCurrCV", index + "." + i);
				if (enabled && param != null) {
					// The counters carry no unit and are parsed whole. The alarm fires when a
					// counter reaches the threshold, since the test is >=.
					if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg167, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore error
			}
		}
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 44, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				param = this.getMibParameter("i12GTPCurrES", index + "." + i);
				if (enabled && param != null) {
					if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg168, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore error
			}
		}
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 45, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				param = this.getMibParameter("i12GTPCurrSES", index + "." + i);
				if (enabled && param != null) {
					if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg169, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore error
			}
		}
		for (int i = 1; i <= 4; i++) {
			alarm = this.getAlarm(chassis, slot, side, 46, i);
			if (!alarm.isEnable) {
				continue;
			}
			
			enabled = false;
			if (dual && (i % 2 == 0)) {
				enabled = getMibParamBoolean(names[i - 2], index, "2") && getMibParamBoolean(names[i - 1], index, "2");
			}
			else {
				enabled = getMibParamBoolean(names[i - 1], index, "2");
			}
			
			try {
				param = this.getMibParameter("i12GTPCurrUAS", index + "." + i);
				if (enabled && param != null) {
					if (Float.parseFloat(param.value) >= Integer.parseInt(alarm.param)) {
						this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg170, getCardTpPortName(i));
					}
				}
			} catch(Exception e) {
				// Ignore error
			}
		}
	}

	private void alarm_DMUX16SP(Vector<NMSAlarmEventImpl> vtAlarmEvents, int chassis, int slot, int side, int model, String index, String location) {
		NMSDeviceAlarmImpl alarm;
		
		// Server signal loss
		boolean priLoss = getMibParamBoolean("iDmux16SPPrimaryReceiveLight", index, "1");
		boolean secLoss = getMibParamBoolean("iDmux16SPSecondaryReceiveLight", index, "1");
		
		alarm = this.getAlarm(chassis, slot, side, 53, 1);
		// The server-loss alarm fires only when the currently working path is the one that lost
		// light. Losing light on the standby path alone does not raise it.
		if (alarm.isEnable) {
			boolean primary = getMibParamBoolean("iDmux16SPWorkingPath", index, "1");
			boolean secondary = getMibParamBoolean("iDmux16SPWorkingPath", index, "2");
			if ((primary && priLoss) || (secondary && secLoss)) {
				this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg177);
			}
		}
		
		// The per-path alarms ignore the working path. Interface 1 follows the primary path and
		// interface 2 the secondary path, whether or not the alarms are enabled.
		alarm = this.getAlarm(chassis, slot, side, 54, 1);
		if (alarm.isEnable && priLoss) {
			this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg178);
		}
		this.setInterface(chassis, slot, side, model, 2, 1, priLoss);
		
		alarm = this.getAlarm(chassis, slot, side, 55, 1);
		if (alarm.isEnable && secLoss) {
			this.addAlarmEvent(vtAlarmEvents, alarm.getServerityObject(), location, Language.AlarmMsg179);
		}
		this.setInterface(chassis, slot, side, model, 2, 2, secLoss);
	}
	
	@Override
	protected boolean checkInterfaces() {
		boolean changed = false;
		if (isConnected()) {
			Vector<DeviceInterface> vtInterfaces = this.getInterfaces();
			for (DeviceInterface inf : vtInterfaces) {
				int slot = inf.getSlot();
				int side = inf.getSide();
				int model = inf.getModel();
				
				// Card remove
				if (slot > 0) {
					// Interfaces store 0-based sides, so side + 1 is needed for the card key.
					// Chassis interfaces (slot 0) are left to the superclass.
					CardIAccess card = getCard(slot, side + 1);
					// The interface is dropped when its card is gone, its model differs, or its
					// ports are no longer active.
					if (card == null || card.model != model || !isMibCardActive(card)) {
						this.removeInterface(inf.getId());
						changed = true;
					}
				}
			}
		}
		
		// Because || short-circuits, super.checkInterfaces() is not called at all in a pass where
		// this method already removed an interface.
		if (changed || super.checkInterfaces()) {
			return true;
		}
		return false;
	}
	
	@Override
	public Vector<ServerInventoryInfo> getInventory() {
		Vector<ServerInventoryInfo> vt = new Vector<ServerInventoryInfo>();
		// A disconnected agent reports no inventory, not even the chassis row.
		if (!isConnected()) {
			return vt;
		}
		
		// The chassis row is always placed at slot 1, Local, with its versions read from the
		// chassis scalars.
		String location = String.format("[%s:%s][%s:%s][%s]", Language.AlarmLocationRack.id, 0, Language.AlarmLocationSlot.id, 1, Language.AlarmLocationLocal.id);
		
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
		
		for (CardIAccess card : this.hmCards.values().toArray(new CardIAccess[0])) {
			// Unknown cards are left out. Each other card uses its stored name as the type and an
			// empty string for any missing version.
			if (card.type == CardIAccess.Card.UNKNOWN) {
				continue;
			}
			
			location = String.format("[%s:%s][%s:%s][%s]", Language.AlarmLocationRack.id, 0, Language.AlarmLocationSlot.id, card.slot, getSideName(card.side, CardIAccess.isMultiRemotes(card.type)).id);
			
			info = new ServerInventoryInfo();
			info.type = card.name;
			info.agentId = dbId;
			info.name = name;
			info.ip = ipAddress;
			info.location = location;
			info.hw = card.hw == null ? "" : card.hw;
			info.fw = card.fw == null ? "" : card.fw;
			info.sn = "";
			info.alias = "";
			vt.add(info);
		}
		
		return vt;
	}
	
	@Override
	public String getSnmpTrap(SnmpPDU pdu) {
		// These are SNMPv1 generic trap numbers: 0 and 1 are cold and warm start, handled by
		// MibHelper, and 2 and 3 are link down and up, with the port in the first binding. Types 4
		// and 5 return null.
		int type = pdu.getTrapType();
		if (type <= 1) {
			return MibHelper.getTrapTypeString(type);
		}
		else if (type == 2) {
			return String.format("Port %s Link Down", pdu.getVariableBinding(0).getVariable().toString());
		}
		else if (type == 3) {
			return String.format("Port %s Link Up", pdu.getVariableBinding(0).getVariable().toString());
		}
		else if (type == 6) {
			// An enterprise-specific trap (type 6) is accepted only when its first binding is
			// snmpTrapOID.0. For the device's enterprise subtree, the text comes from the second
			// binding.
			if (!pdu.getVariableBinding(0).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) {
				return null;
			}
			String trap = pdu.getVariableBinding(0).getVariable().toString();
			if (trap.equals(".1.3.6.1.6.3.1.1.5.5")) {
				return "Authentication Failure";
			}
			else if (trap.startsWith(".1.3.6.1.4.1.4756.174")) {
				return pdu.getVariableBinding(1).getVariable().toString();
			}
		}
		return null;
	}
	
	@Override
	public String getSnmpNotification(SnmpPDU pdu) {
		// SNMPv2 notifications carry sysUpTime first and snmpTrapOID.0 second, so fewer than two
		// bindings, or any other second binding, gives null.
		if (pdu.getVariableBindings().size() < 2) {
			return null;
		}
		
		if (!pdu.getVariableBinding(1).getObjectID().toString().equals(".1.3.6.1.6.3.1.1.4.1.0")) {
			return null;
		}
		
		String trap = pdu.getVariableBinding(1).getVariable().toString();
		// Standard link and enterprise notifications take the port or message from the third
		// binding. Unrecognised trap OIDs return null.
		if (trap.equals(".1.3.6.1.6.3.1.1.5.1")) {
			return "Cold Start";
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.2")) {
			return "Warm Start";
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.3")) {
			return String.format("Port %s Link Down", pdu.getVariableBinding(2).getVariable().toString());
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.4")) {
			return String.format("Port %s Link Up", pdu.getVariableBinding(2).getVariable().toString());
		}
		else if (trap.equals(".1.3.6.1.6.3.1.1.5.5")) {
			return "Authentication Failure";
		}
		else if (trap.startsWith(".1.3.6.1.4.1.4756.174")) {
			return pdu.getVariableBinding(2).getVariable().toString();
		}
		return null;
	}
}
