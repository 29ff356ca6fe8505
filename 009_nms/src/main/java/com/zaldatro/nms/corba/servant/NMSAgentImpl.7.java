/*
 * Keeps a network agent's configured device alarms and the alarm events currently raised for it,
 * and passes changes in those events to the database, the message broker and trap output. Edits to
 * alarm settings change the shared alarm list and then call checkAlarmEvent. That method asks
 * checkSeverityAlarmEvent which events should be active now, diffs them against the severity-keyed
 * map of held events, and announces what cleared and what was raised. getAlarmStatus reads the
 * same map to report the worst active severity. A separate path, updateInventoryInfo, caches the
 * agent's inventory rows, reloads them after InventoryModified queues a change, and broadcasts an
 * edit message when compareList reports a difference.
 */
package com.zaldatro.nms.corba.servant;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	/**
	 * Events currently raised for this agent, grouped by their severity string. checkAlarmEvent
	 * rebuilds it by diff, and getAlarmStatus and ackAlarmEvent read it. Multi-step work locks the
	 * map itself, because the synchronized wrapper guards only single calls.
	 */
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections
			.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	/**
	 * Configured alarm definitions, each addressed by rack, slot, side, type and idx. Lookups hold
	 * its lock while iterating. Callers get the same objects, so changing a returned alarm changes
	 * this list.
	 */
	private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector<NMSDeviceAlarmImpl>());

	/**
	 * Rack, slot and side counts of a device model. editAlarms adds a location part only for a
	 * dimension with more than one unit.
	 */
	public static class DeviceStructure {
		public int racks;
		public int slots;
		public int sides;
		
		public DeviceStructure(int rackNum, int slotNum, int sideNum) {
			racks = rackNum;
			slots = slotNum;
			sides = sideNum;
		}
	}

	/**
	 * Result of the last poll. checkSeverityAlarmEvent turns every value except NONE into one
	 * critical device-level event.
	 */
	public static enum ErrorType {
		NONE, POLLING_TIMEOUT, POLLING_ERROR, POLLING_WRONGTYPE, POLLING_NOPROTPERY
	};

	/**
	 * Collects every alarm at one position into a new array; an empty array means none match.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int rack, int slot, int side) {
		Vector<NMSDeviceAlarmImpl> vtTempAlarms = new Vector<NMSDeviceAlarmImpl>();

		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.rack == rack && alarm.slot == slot && alarm.side == side) {
					vtTempAlarms.add(alarm);
				}
			}
		}

		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}

	/**
	 * Returns the first alarm matching all five keys, or null, so a duplicate key hides later
	 * entries.
	 */
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int idx) {
		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.rack == rack && alarm.slot == slot && alarm.side == side && alarm.type == type && alarm.idx == idx) {
					return alarm;
				}
			}
			return null;
		}
	}

	/**
	 * Selects alarms by modelId; updateAlarms_Global uses this to reach every alarm of one model.
	 */
	public NMSDeviceAlarmImpl[] getAlarms(int tplId) {
		Vector<NMSDeviceAlarmImpl> vtTempAlarms = new Vector<NMSDeviceAlarmImpl>();

		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.modelId == tplId) {
					vtTempAlarms.add(alarm);
				}
			}
		}

		return vtTempAlarms.toArray(new NMSDeviceAlarmImpl[vtTempAlarms.size()]);
	}

	public Vector<NMSDeviceAlarmImpl> getDefaultAlarms(int rack, int slot, int side) {
		// side is passed on as siteId and side - 1 as remoteLinkId, so side 2 queries remote link
		// 1. For the listed types the model id comes from the card, and getCardTypeId returns 0 in
		// this class unless overridden. Other types use deviceType as the model.
		int int_side = side - 1;
		int modelId = 0;
		// for these device types the model is taken from the card type
		switch (deviceType) {
		case 34:
		case 35:
		case 36:
		case 37:
		case 40:
		case 41:
		case 42:
		case 45:
		case 47:
		case 80:
		case 81:
		case 83:
			modelId = getCardTypeId(rack, side, slot, int_side, null);
			break;
		default:
			modelId = deviceType;
			break;
		}

		return ServerFrame.getDbDriver().getDefaultAlarms(dbId, deviceType, rack, slot, side, modelId);
	}

	/**
	 * Applies only entries for this agent whose alarm exists and whose modelId equals the stored
	 * one or deviceType. Each changed entry is written to the database. checkAlarmEvent runs even
	 * when nothing changed, but the action log is written only if something did, and only for the
	 * last changed alarm.
	 */
	public void editAlarms(NMSDeviceAlarm[] alarms, String username) {
		DeviceStructure structure = getDeviceStructure(deviceType);
		
		int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
		NMSDeviceAlarm logAlarm = null;

		for (NMSDeviceAlarm newAlarm : alarms) {
			if (newAlarm.agentId != dbId) {
				continue;
			}
			NMSDeviceAlarmImpl alarm = getAlarm(newAlarm.rack, newAlarm.slot, newAlarm.side, newAlarm.type, newAlarm.idx);
			if (alarm == null || (newAlarm.modelId != alarm.modelId && newAlarm.modelId != deviceType)) {
				continue;
			}
			if (alarm.severity != newAlarm.severity || alarm.isEnable != newAlarm.isEnable
					|| !alarm.param.equals(newAlarm.param)) {

				alarm.severity = newAlarm.severity;
				alarm.isEnable = newAlarm.isEnable;
				alarm.param = newAlarm.param;

				ServerFrame.getDbDriver().editDeviceAlarm(alarm);

				logAlarm = newAlarm;
			}
		}

		checkAlarmEvent();

		if (logAlarm == null) {
			return;
		}

		// Builds the location from the device structure. For example, racks 1, slots 8, sides 2
		// with slot 3 and side 1 gives "[slot id:3][remote A id]". A side above 4 adds nothing,
		// and a device with one of each gets the plain device tag.
		String location = "";
		if (structure.racks > 1) {
			location += "[" + Language.AlarmLocationRack.id + ":" + logAlarm.rack + "]";
		}
		if (structure.slots > 1) {
			location += "[" + Language.AlarmLocationSlot.id + ":" + logAlarm.slot + "]";
		}
		if (structure.sides > 1) {
			if (logAlarm.side == 0) {
				location += "[" + Language.AlarmLocationLocal.id + "]";
			} else if (logAlarm.side == 1) {
				location += "[" + Language.AlarmLocationRemoteA.id + "]";
			} else if (logAlarm.side == 2) {
				location += "[" + Language.AlarmLocationRemoteB.id + "]";
			} else if (logAlarm.side == 3) {
				location += "[" + Language.AlarmLocationRemoteC.id + "]";
			} else if (logAlarm.side == 4) {
				location += "[" + Language.AlarmLocationRemoteD.id + "]";
			}
		}
		if (location.length() == 0) {
			location += "[" + Language.AlarmLocationDevice.id + "]";
		}
		String content = String.valueOf(Language.ClientActContentCodeNode.id) + ":" + dbId + ","
				+ Language.ClientActContentCodeLocation.id + ":" + location;

		ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}

	/**
	 * alarms must hold at least one entry, because its first modelId picks the target model. Each
	 * stored alarm of that model takes param, severity and enable state from the first entry with
	 * the same type and idx. The change stays in memory only, and checkAlarmEvent then recomputes
	 * events.
	 */
	public void updateAlarms_Global(NMSDeviceAlarm[] alarms) {
		NMSDeviceAlarmImpl[] alarmsByModel = getAlarms(alarms[0].modelId);
		if (alarmsByModel.length == 0) {
			return;
		}
		synchronized (alarmsByModel) {
			for (NMSDeviceAlarmImpl alarm : alarmsByModel) {
				for (NMSDeviceAlarm newAlarm : alarms) {
					if (alarm.type == newAlarm.type && alarm.idx == newAlarm.idx) {
						alarm.param = newAlarm.param;
						alarm.severity = newAlarm.severity;
						alarm.isEnable = newAlarm.isEnable;
						break;
					}
				}
			}
		}
		checkAlarmEvent();
	}

	/**
	 * Files the event under its severity and creates the list on first use. Duplicates are not
	 * filtered here; checkAlarmEvent passes only events not yet held.
	 */
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				vtAlarms = new Vector<NMSAlarmEventImpl>();
				hmMaintainedAlarmEvents.put(alarm.severity, vtAlarms);
			}

			vtAlarms.add(alarm);
		}
	}

	/**
	 * Removes by equality from the severity list. An emptied list stays in the map, which
	 * getAlarmStatus handles by checking size.
	 */
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				return;
			}

			vtAlarms.remove(alarm);
		}
	}

	/**
	 * Flattens all severity lists into a new Vector under the map lock, giving callers a snapshot;
	 * order across severities follows the HashMap.
	 */
	public Vector<NMSAlarmEventImpl> getAlarmEvents() {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();

			for (Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents : hmMaintainedAlarmEvents.values()) {
				for (NMSAlarmEventImpl alarmEvent : vtSeverityAlarmEvents) {
					vtAlarmEvents.add(alarmEvent);
				}
			}

			return vtAlarmEvents;
		}
	}

	/**
	 * Finds the first held event with the same dbId, copies its ack flag, and broadcasts an acked
	 * message tagged with the client's id. Returns false when no held event matches.
	 */
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent, ClientSession client) {
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				if (vtAlarmEvents == null) {
					continue;
				}

				for (NMSAlarmEventImpl maintainedEvent : vtAlarmEvents) {
					if (maintainedEvent.dbId != alarmEvent.dbId) {
						continue;
					}

					maintainedEvent.isAck = alarmEvent.isAck;

					NMSEvent[] events = new NMSEvent[] { maintainedEvent };
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED, this,
							events);
					message.announcer = client.id;

					ServerFrame.getBroker().newMessage(message);

					return true;
				}
			}

			return false;
		}
	}

	public void checkAlarmEvent() {
		// Devices of the listed types skip alarm tracking entirely.
		switch (deviceType) {
		case 21:
		case 22:
		case 23:
		case 24:
		case 30:
		case 31:
		case 32:
		case 43:
		case 50:
		case 51:
			return;
		default:
			break;
		}

		// The desired set is matched against held events with contains, so the diff relies on
		// NMSAlarmEventImpl equality. New events are those absent from their severity list;
		// cleared events are held ones missing from the desired set.
		Vector<NMSAlarmEventImpl> vtAlarms = checkSeverityAlarmEvent();

		ArrayList<NMSAlarmEventImpl> lsAddedAlarms = new ArrayList<NMSAlarmEventImpl>();
		ArrayList<NMSAlarmEventImpl> lsRemovedAlarms = new ArrayList<NMSAlarmEventImpl>();
		for (NMSAlarmEventImpl alarm : vtAlarms) {
			Vector<NMSAlarmEventImpl> vt = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vt == null || !vt.contains(alarm)) {
				lsAddedAlarms.add(alarm);
			}
		}

		synchronized (hmMaintainedAlarmEvents) {
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				for (NMSAlarmEventImpl alarm : vt) {
					if (!vtAlarms.contains(alarm)) {
						lsRemovedAlarms.add(alarm);
					}
				}
			}
		}

		// Clearing runs before raising. Cleared events share one current time for the trap and the
		// log update, while raised ones send a null time and are logged as new rows for dbId.
		if (lsRemovedAlarms.size() != 0) {
			for (NMSAlarmEventImpl alarm : lsRemovedAlarms) {
				removeMaintainedAlarmEvent(alarm);
			}

			NMSAlarmEventImpl[] alarms = lsRemovedAlarms.toArray(new NMSAlarmEventImpl[0]);
			String time = TimeFormatter.getCurrentTime();

			ServerFrame.getBroker().sendTrapEvent(this, alarms, time);
			ServerFrame.getDbDriver().editAlarmLog(alarms, time);
			ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_OFF, this, alarms));
		}

		if (lsAddedAlarms.size() != 0) {
			for (NMSAlarmEventImpl alarm : lsAddedAlarms) {
				addMaintainedAlarmEvent(alarm);
			}

			NMSAlarmEventImpl[] alarms = lsAddedAlarms.toArray(new NMSAlarmEventImpl[0]);

			ServerFrame.getBroker().sendTrapEvent(this, alarms, null);
			ServerFrame.getDbDriver().addAlarmLog(dbId, alarms);
			ServerFrame.getBroker().newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON, this, alarms));
		}

		synchronized (hmMaintainedAlarmEvents) {
			// Counts all held events for the debug trace.
			int size = 0;
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				size += vt.size();
			}

			Debug.print(false, "Check alarm, %s, alarms:%s", ipAddress, size);
		}

		// Interface changes are reported as a client event after the alarm pass, whether or not
		// any alarm changed.
		if (checkInterfaces()) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_INTERFACE_CHANGED, null, null);
		}
	}
	
	/**
	 * With a polling error set, returns just one critical event at the device location and skips
	 * the hook. Otherwise it calls the hook; a hook exception is caught and reported with address
	 * and name, and events added before the failure are kept.
	 */
	private Vector<NMSAlarmEventImpl> checkSeverityAlarmEvent(){
		Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
		
		if (error != ErrorType.NONE) {
			Language.LangObject msg = null;
			switch (error) {
			case POLLING_TIMEOUT:
				msg = Language.AlarmMsg1;
				break;
			case POLLING_ERROR:
				msg = Language.AlarmMsg174;
				break;
			case POLLING_WRONGTYPE:
				msg = Language.AlarmMsg175;
				break;
			case POLLING_NOPROTPERY:
				msg = Language.AlarmMsg176;
				break;
			default:
				break;
			}

			if (msg != null) {
				String location = "[" + Language.AlarmLocationDevice.id + "]";
				addAlarmEvent(vtAlarmEvents, NMSAlarmEventImpl.SEVERITY_CRITICAL, location, msg);

				return vtAlarmEvents;
			}
		}
		
		try{
			checkSeverityAlarmEvent(vtAlarmEvents);
		} catch (Exception e) {
			UIMessage.printServerErrorMsg(String.format("Check alarm event failed. %s, %s", ipAddress, name));
		}
		
		return vtAlarmEvents;
	}
	
	/**
	 * Hook that adds the currently active events to the vector. Here it adds none, so without an
	 * override a device with no polling error has no events.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) throws Exception {
		return ;
	}
	
	/**
	 * Reports the worst held severity, checking critical, then major, then minor, keyed by the
	 * severity id as a string. Returns null when all are absent or empty.
	 */
	public Language.LangObject getAlarmStatus(){
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.id + "");
			if(vtCriticalAlarms != null && vtCriticalAlarms.size() > 0){
				return NMSAlarmEventImpl.SEVERITY_CRITICAL;
			}
			
			Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.id + "");
			if(vtMajorAlarms != null && vtMajorAlarms.size() > 0){
				return NMSAlarmEventImpl.SEVERITY_MAJOR;
			}
			
			Vector<NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.id + "");
			if(vtMinorAlarms != null && vtMinorAlarms.size() > 0){
				return NMSAlarmEventImpl.SEVERITY_MINOR;
			}
			
			return null;
		}
	}
	
	/**
	 * Same order, but counts only events whose location equals the given string exactly. For
	 * example, a major event at this location and a critical one elsewhere give major.
	 */
	public Language.LangObject getAlarmStatus(String location){
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.id + "");
			if(vtCriticalAlarms != null && vtCriticalAlarms.size() > 0){
				for (NMSAlarmEventImpl alarmEvent : vtCriticalAlarms) {
					if(alarmEvent.location.equals(location)){
						return NMSAlarmEventImpl.SEVERITY_CRITICAL;
					}
				}
			}
			
			Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.id + "");
			if(vtMajorAlarms != null && vtMajorAlarms.size() > 0){
				for (NMSAlarmEventImpl alarmEvent : vtMajorAlarms) {
					if(alarmEvent.location.equals(location)){
						return NMSAlarmEventImpl.SEVERITY_MAJOR;
					}
				}
			}
			
			Vector<NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.id + "");
			if(vtMinorAlarms != null && vtMinorAlarms.size() > 0){
				for (NMSAlarmEventImpl alarmEvent : vtMinorAlarms) {
					if(alarmEvent.location.equals(location)){
						return NMSAlarmEventImpl.SEVERITY_MINOR;
					}
				}
			}
			
			return null;
		}
	}
	
	private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());
	/**
	 * True as soon as any interface reports a status change.
	 */
	protected boolean checkInterfaces(){
		for (DeviceInterface inf : hmInterfaces.values()) {
			if(inf.isStatusChanged()){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * With this starting value, a check yields one critical event at the device location.
	 */
	private ErrorType error = ErrorType.POLLING_TIMEOUT;
	/**
	 * Inventory information
	 */
	private String[][] inventoryDBRows = null;
	/**
	 * Agent ids queued by InventoryModified. Any entry forces a reload of the cache, and a -1
	 * entry drops it instead.
	 */
	private Vector<Integer> vtInventoryModified = new Vector<Integer>();
	
	public void updateInventoryInfo() {
        // Stops when no online card info is available, which is every time with getOnLineCardInfo
        // as defined in this class.
        Vector<ServerInventoryInfo> vtCardMIB = getOnLineCardInfo();
        if(vtCardMIB == null){
            return ;
        }

        // The size check outside the lock only decides whether to refresh. Inside the lock,
        // markers are read and cleared together, and InventoryModified takes the same lock, so no
        // marker is lost between the two steps.
        if (inventoryDBRows == null || vtInventoryModified.size() > 0) {
            synchronized (vtInventoryModified) {
                if (vtInventoryModified.contains(-1)) {
                    inventoryDBRows = null;
                } else {
                    inventoryDBRows = getAgentDBRows();
                }
                vtInventoryModified.removeAllElements();
            }
        }

        boolean booModified = false;
        // Comparison runs only with cached rows and when the broker lists this agent as polled. A
        // difference clears the cache so the next call reloads it, and an inventory-edited message
        // tagged server_edited is broadcast.
        if (inventoryDBRows != null && ServerFrame.getBroker().getPolledAgent(dbId) != null) {
            booModified = compareList(inventoryDBRows, vtCardMIB);
        }

        if (booModified) {
            clearAgentInventoryDBRows();
            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_EDITED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
            message.announcer = "server_edited";
            ServerFrame.getBroker().newMessage(message);
        }
	}
	
	public void clearAgentInventoryDBRows() {
        this.inventoryDBRows = null;
	}
	
	public void InventoryModified(int agentId) {
        synchronized (vtInventoryModified) {
            vtInventoryModified.add(agentId);
        }
	}
	
	public Vector<ServerInventoryInfo> getOnLineCardInfo() {
        return null;
    }

	public String[][] getAgentDBRows() {
		// A null query result becomes an empty array, so the cache counts as loaded and later
		// comparisons see no rows.
		String sqlInventoryListQuery = "SELECT * FROM inventoryListByServer WHERE agent_id='" + dbId + "'";
        String[][] result = ServerFrame.getDbDriver().dbQuery(sqlInventoryListQuery);
		return result == null ? new String[0][0] : result;
	}
	
	/**
	 * The chassis and card queries from here on return 0 or null in this class.
	 */
	public int getChassisSlotNum() {
		return 0;
	}
	
	public int getCardLocalLinkNum(int rackId, int slotId) {
        return 0;
    }
	
	public Object getCardType(int rackId, int siteId, int slotId, int remoteLinkId) {
        return null;
    }
	
	/**
	 * The 0 returned here becomes the model id in getDefaultAlarms for card-based device types.
	 */
	public int getCardTypeId(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent) {
		return 0;
	}
	
	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId) {
        return null;
    }
}
