package com.zaldatro.nms.corba.servant;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_N;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.device.Card1000EASX;
import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.CardIAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TimeHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {
	
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());
	private List<NMSDeviceAlarmImpl> vtAlarms = Collections.synchronizedList(new Vector<NMSDeviceAlarmImpl>());
	
	private int time = 0;
	
	private ErrorType error = ErrorType.POLLING_TIMEOUT;
	
	
	public static class DeviceStructure {
		public int racks;
		public int slots;
		public int sides;
		public DeviceStructure(int rackNum, int slotNum, int sideNum) {
			this.racks = rackNum;
			this.slots = slotNum;
			this.sides = sideNum;			
		}
	}
	
	
	
	
	public enum ErrorType {
		NONE,
		POLLING_TIMEOUT,
		POLLING_ERROR,
		POLLING_WRONGTYPE,
		POLLING_NOPROTPERY
	}
		
	
	
	
	
	
	//////////////////////////////////////////////////////////////////////////////
	// Alarm
	//////////////////////////////////////////////////////////////////////////////
	public boolean checkAlarmModel(int rack, int slot, int side, int tplId) {
		NMSAgentImpl agent = ServerFrame.getBroker().getPolledAgent(this.dbId);
		if (agent == null || !agent.equals(this)) {
			return true;
		}
		
		// Stored alarms for this position whose first entry already uses tplId are kept as they
		// are; otherwise they are dropped and defaults for the new model are added.
		NMSDeviceAlarmImpl[] alarms = this.getAlarms(rack, slot, side);
		if (alarms.length > 0 && alarms[0].modelId == tplId) {
			return true;
		} else if (alarms.length > 0) {
			boolean isRemoved = false;
			synchronized (vtAlarms) {
				for (int i = 0; i < vtAlarms.size(); i++) {
					NMSDeviceAlarm alarm = vtAlarms.get(i);
					boolean isExisted = false;
					// Side 0 removes every alarm in the slot, all sides included, while getAlarms
					// above matched side 0 only.
					if (side == 0) {
						if (alarm.rack == rack && alarm.slot == slot) {
							isExisted = true;
						}
					} else {
						if (alarm.rack == rack && alarm.slot == slot && alarm.side == side) {
							isExisted = true;
						}
					}
					if (isExisted) {
						vtAlarms.remove(i);
						isRemoved = true;
						// Step back so the element shifted into index i after removal is not
						// skipped.
						i--;
					}
				}
			}
			
			if (isRemoved) {
				if (!ServerFrame.getDbDriver().deleteAlarm(this.dbId, rack, slot, side)) {					
					return false;
				}
			}
		}
		
		// Only defaults not already present by rack, slot, side, type and idx are added, so
		// calling this twice adds no duplicates.
		Vector<NMSDeviceAlarmImpl> vtDefaultAlarms = this.getDefaultAlarms(rack, slot, side);
		for (NMSDeviceAlarmImpl alarm : vtDefaultAlarms) {
			if (this.getAlarm(alarm.rack, alarm.slot, alarm.side, alarm.type, alarm.idx) == null) {
				vtAlarms.add(alarm);
				// The alarm is in memory before the database insert, so a failed insert leaves it
				// in memory and returns false.
				if (!ServerFrame.getDbDriver().addDeviceAlarm(alarm)) {
					return false;
				}
			}
		}
		
		return true;
	}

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
	
	public NMSDeviceAlarmImpl getAlarm(int rack, int slot, int side, int type, int idx) {
		synchronized (vtAlarms) {
			for (NMSDeviceAlarmImpl alarm : vtAlarms) {
				if (alarm.rack == rack && alarm.slot == slot && alarm.side == side
					&& alarm.type == type && alarm.idx == idx) {
					return alarm;
				}
			}
		}
		return null;
	}
	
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
	
	/**
	 * Side 0 is the local unit, so remoteLinkId is -1 there; side n maps to card side n + 1 for
	 * the chassis types.
	 */
	public Vector<NMSDeviceAlarmImpl> getDefaultAlarms(int rack, int slot, int side) {
		int remoteLinkId = side - 1;
		int model = 0;
		switch (deviceType) {
			case 34:
			case 35:
			case 36:
			case 37:
			case 40:
			case 47:
			case 83:
				model = getCardType(rack, side, slot, remoteLinkId, null);
				break;
			case 41:
				// Slot 0 side 0 is the chassis itself, so its model is the device type.
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					// These casts assume each deviceType value is served by the matching subclass;
					// any other pairing throws ClassCastException.
					EmsAgent_FRM220A frmAgent = (EmsAgent_FRM220A)this;
					CardFrm220A card = frmAgent.getCard(slot, side + 1);
					if (card != null) {
						model = card.model;
					}
				}
				break;
			case 42:
				EmsAgent_FRM220A_1000EASX easx_frmAgent = (EmsAgent_FRM220A_1000EASX)this;
				Card1000EASX easx_card = easx_frmAgent.getCard(side + 1);
				if (easx_card != null) {
					model = easx_card.model;
				}
				break;
			case 103:
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					EmsAgent_FRM220A_N iumFrmAgent = (EmsAgent_FRM220A_N)this;
					CardFrm220A frm220aCard = iumFrmAgent.getCard(slot, side + 1);
					if (frm220aCard != null) {
						model = frm220aCard.model;
					}
				}
				break;
			case 102:
				if (slot == 0 && side == 0) {
					model = deviceType;
				} else {
					EmsAgent_IACCESS iaccessAgent = (EmsAgent_IACCESS)this;
					CardIAccess iaccess = iaccessAgent.getCard(slot, side + 1);
					if (iaccess != null) {
						model = iaccess.model;
					}
				}
				break;
			default:
				model = deviceType;
				break;
		}
		
		return ServerFrame.getDbDriver().getDefaultAlarms(this.dbId, this.deviceType, rack, slot, side, model);
	}
	
	/**
	 * Alarms for other agents or with no stored match are skipped; a change is accepted when the
	 * model matches the stored one or is the device type itself. Only the last changed alarm is
	 * written to the user action log.
	 */
	public void editAlarms(NMSDeviceAlarm[] alarms, String username) {
		DeviceStructure structure = getDeviceStructure(deviceType);
		int actionId = Language.ClientActCodeEdtDeviceAlarm.id;
		
		NMSDeviceAlarm logAlarm = null;
		for (NMSDeviceAlarm newAlarm : alarms) {
			if (newAlarm.agentId != this.dbId) {
				continue;
			}
			
			NMSDeviceAlarmImpl alarm = getAlarm(newAlarm.rack, newAlarm.slot, newAlarm.side, newAlarm.type, newAlarm.idx);
			if (alarm == null) {
				continue;
			}
			
			if (newAlarm.modelId == alarm.modelId || newAlarm.modelId == deviceType) {
				if (alarm.severity != newAlarm.severity
					|| alarm.isEnable != newAlarm.isEnable
					|| !alarm.param.equals(newAlarm.param)) {
					alarm.severity = newAlarm.severity;
					alarm.isEnable = newAlarm.isEnable;
					alarm.param = newAlarm.param;
					ServerFrame.getDbDriver().editDeviceAlarm(alarm);
					logAlarm = newAlarm;
				}
			}
		}
		this.checkAlarmEvent();
		
		if (logAlarm == null) {
			return;
		}
			
		String location = "";
		// Each part appears only when the device has more than one of it; a single-rack,
		// single-slot, single-side device is logged as the whole device.
		if (structure.racks > 1) {
			location += ("[" + Language.AlarmLocationRack.id + ":" + logAlarm.rack + "]");
		}
		if (structure.slots > 1) {
			location += ("[" + Language.AlarmLocationSlot.id + ":" + logAlarm.slot + "]");
		}
		if (structure.sides > 1) {
			if (logAlarm.side == 0) {
				location += ("[" + Language.AlarmLocationLocal.id + "]");
			} else if (logAlarm.side == 1) {
				location += ("[" + Language.AlarmLocationRemoteA.id + "]");
			} else if (logAlarm.side == 2) {
				location += ("[" + Language.AlarmLocationRemoteB.id + "]");
			} else if (logAlarm.side == 3) {
				location += ("[" + Language.AlarmLocationRemoteC.id + "]");
			} else if (logAlarm.side == 4) {
				location += ("[" + Language.AlarmLocationRemoteD.id + "]");
			}
		}
		if (location.length() == 0) {
			location += ("[" + Language.AlarmLocationDevice.id + "]");
		}
		String content = Language.ClientActContentCodeNode.id + ":" + this.dbId + ","
					   + Language.ClientActContentCodeLocation.id + ":" + location;
		
		ServerFrame.getDbDriver().addUserActionLog(username, actionId, content);
	}
	
	/**
	 * Expects a non-empty array whose first entry gives the model; an empty array throws. Updates
	 * memory only, matching on type and idx.
	 */
	public void updateAlarms_Global(NMSDeviceAlarm[] alarms) {
		NMSDeviceAlarmImpl[] alarmsByModel = getAlarms(alarms[0].modelId);
		if (alarmsByModel.length == 0) {
			return;
		}
		
		// Locks a fresh local array, so it does not guard vtAlarms against other threads.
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
		this.checkAlarmEvent();
	}
	
	private void addMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			// The map is keyed by the severity string, so the same string form is used to look it
			// up in getAlarmStatus.
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				vtAlarms = new Vector<NMSAlarmEventImpl>();
				hmMaintainedAlarmEvents.put(alarm.severity, vtAlarms);
			}
			vtAlarms.add(alarm);
		}
	}
	
	private void removeMaintainedAlarmEvent(NMSAlarmEventImpl alarm) {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = hmMaintainedAlarmEvents.get(alarm.severity);
			if (vtAlarms == null) {
				return;
			}
			vtAlarms.remove(alarm);
		}
	}
	
	public Vector<NMSAlarmEventImpl> getAlarmEvents() {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarmEvents = new Vector<NMSAlarmEventImpl>();
			
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtSeverityAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				for (NMSAlarmEventImpl alarmEvent : vtSeverityAlarmEvents) {
					vtAlarmEvents.add(alarmEvent);
				}
			}
			return vtAlarmEvents;
		}
	}
	
	public boolean ackAlarmEvent(NMSAlarmEventImpl alarmEvent,  ClientSession client) {
		synchronized (hmMaintainedAlarmEvents) {
			for (String severity : hmMaintainedAlarmEvents.keySet()) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = hmMaintainedAlarmEvents.get(severity);
				if (vtAlarmEvents == null) {
					continue;
				}
				
				for (NMSAlarmEventImpl maintainedEvent : vtAlarmEvents) {
					// Events are matched by dbId only; the first match is updated and announced,
					// and false means no maintained event had that id.
					if (maintainedEvent.dbId == alarmEvent.dbId) {
						maintainedEvent.isAck = alarmEvent.isAck;
						
						NMSEvent[] events = new NMSEvent[]{maintainedEvent};
						NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED, this, events);
						message.announcer = client.id;
						
						ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void checkCard() {
	}
	
	/**
	 * Recomputes the set of active alarm events, diffs it against the maintained map and announces
	 * only the differences; these device types never raise alarm events here.
	 */
	public void checkAlarmEvent() {		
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
		
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtAlarms = checkSeverityAlarmEvent();
			ArrayList<NMSAlarmEventImpl> lsAddedAlarms = new ArrayList<NMSAlarmEventImpl>();
			ArrayList<NMSAlarmEventImpl> lsRemovedAlarms = new ArrayList<NMSAlarmEventImpl>();
			
			// An event is added only when no maintained list under its severity holds an equal
			// event, so equality of NMSAlarmEventImpl decides what counts as the same alarm across
			// checks.
			for (NMSAlarmEventImpl alarm : vtAlarms) {
				Vector<NMSAlarmEventImpl> vt = hmMaintainedAlarmEvents.get(alarm.severity);
				if (vt == null || !vt.contains(alarm)) {
					lsAddedAlarms.add(alarm);
				}
			}	
			
			// Any maintained event absent from the fresh check is treated as cleared; both lists
			// are built before the map is changed, so removal and addition never see each other's
			// edits.
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				for (NMSAlarmEventImpl alarm : vt) {
					if (!vtAlarms.contains(alarm)) {
						lsRemovedAlarms.add(alarm);
					}
				}
			}
			
			// Cleared events go out before new ones, with the current time passed as the clear
			// time; new events go out with a null time.
			if (lsRemovedAlarms.size() != 0) {
				for (NMSAlarmEventImpl alarm : lsRemovedAlarms) {
					this.removeMaintainedAlarmEvent(alarm);
				}
				NMSAlarmEventImpl[] alarms = lsRemovedAlarms.toArray(new NMSAlarmEventImpl[0]);
				String time = TimeHelper.getCurrentTime();
				ServerFrame.getBroker().sendTrapEvent(this, alarms, time);
				ServerFrame.getDbDriver().editAlarmLog(alarms, time);
				
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_OFF, this, alarms);
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
			}
			
			if (lsAddedAlarms.size() != 0) {
				for (NMSAlarmEventImpl alarm : lsAddedAlarms) {
					this.addMaintainedAlarmEvent(alarm);
				}
				NMSAlarmEventImpl[] alarms = lsAddedAlarms.toArray(new NMSAlarmEventImpl[0]);
				ServerFrame.getBroker().sendTrapEvent(this, alarms, null);
				ServerFrame.getDbDriver().addAlarmLog(this.dbId, alarms);
				
				NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON, this, alarms);
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
			}
			
			int size = 0;
			for (Vector<NMSAlarmEventImpl> vt : hmMaintainedAlarmEvents.values()) {
				size += vt.size();
			}
			
			Debug.print(false, "Check alarm, %s, alarms:%s", new Object[]{this.ipAddress, Integer.valueOf(size)});
			
			// Runs on every check, even when no alarm changed.
			if (this.checkInterfaces()) {
				ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.DEVICE_INTERFACE_CHANGED, null, null);
			}
		}
	}
	
	/**
	 * A polling error short-circuits the device-specific check: the result is then exactly one
	 * critical device-level event, so per-card alarms all read as cleared while the device cannot
	 * be polled.
	 */
	private Vector<NMSAlarmEventImpl> checkSeverityAlarmEvent() {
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
		
		// A failure in the device-specific check is logged and whatever events were gathered
		// before the failure are still returned, so a partial list can clear maintained events.
		try {
			this.checkSeverityAlarmEvent(vtAlarmEvents);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.print(String.format("Check alarm event failed. %s, %s", this.ipAddress, this.name));
		}
		return vtAlarmEvents;
	}
	
	/**
	 * Subclasses fill the vector with the alarm events currently active; this base version adds
	 * none.
	 */
	protected void checkSeverityAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents) throws Exception {
		//do nothing
	}
	
	/**
	 * Reports the highest severity that has at least one maintained event, checking critical, then
	 * major, then minor; null when none.
	 */
	public Language.LangObject getAlarmStatus() {
		synchronized (hmMaintainedAlarmEvents) {
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_CRITICAL.id + "");
			if (vtCriticalAlarms != null && vtCriticalAlarms.size() > 0) {
				return NMSAlarmEventImpl.SEVERITY_CRITICAL;
			} else {
				Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MAJOR.id + "");
				if (vtMajorAlarms != null && vtMajorAlarms.size() > 0) {
					return NMSAlarmEventImpl.SEVERITY_MAJOR;
				} else {
					Vector<NMSAlarmEventImpl> vMinorAlarms = hmMaintainedAlarmEvents.get(NMSAlarmEventImpl.SEVERITY_MINOR.id + "");
					if (vMinorAlarms != null && vMinorAlarms.size() > 0) {
						return NMSAlarmEventImpl.SEVERITY_MINOR;
					}
				}
			}
		}
		return null;
	}
}
