package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.Inventory;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.ServerInventoryInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

public class NMSAgentImpl
	extends NMSAgent
{
	private Map<String, Vector<NMSAlarmEventImpl>> hmMaintainedAlarmEvents = Collections.synchronizedMap(new HashMap<String, Vector<NMSAlarmEventImpl>>());

	private Map<String, DeviceInterface> hmInterfaces = Collections.synchronizedMap(new HashMap<String, DeviceInterface>());


	/**
	 * Returns the worst severity held for this location, checked critical, then major, then minor;
	 * null when no maintained alarm matches. The whole scan holds the map lock so the per-severity
	 * vectors are not swapped mid-search.
	 */
	public Language.LangObject getAlarmStatus(String location)
	{
		synchronized (hmMaintainedAlarmEvents) {
			// Severity buckets are keyed by the severity id turned into a string, so lookups must
			// build the same string form.
			Vector<NMSAlarmEventImpl> vtCriticalAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_CRITICAL.id);
			if ((vtCriticalAlarms != null) && (vtCriticalAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtCriticalAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_CRITICAL;

			Vector<NMSAlarmEventImpl> vtMajorAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_MAJOR.id);
			if ((vtMajorAlarms != null) && (vtMajorAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtMajorAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MAJOR;

			Vector<NMSAlarmEventImpl> vtMinorAlarms = hmMaintainedAlarmEvents.get("" + NMSAlarmEventImpl.SEVERITY_MINOR.id);
			if ((vtMinorAlarms != null) && (vtMinorAlarms.size() > 0))
				for (NMSAlarmEventImpl alarmEvent : vtMinorAlarms)
					if (alarmEvent.location.equals(location))
						return NMSAlarmEventImpl.SEVERITY_MINOR;

			return null;
		}
	}

	/**
	 * True as soon as any interface reports a status change; the values view is iterated without
	 * holding the map lock.
	 */
	protected boolean checkInterfaces()
	{
		for (DeviceInterface inf : hmInterfaces.values())
			if (inf.isStatusChanged())
				return true;

		return false;
	}

	private Map<String, Inventory> hmInventories = Collections.synchronizedMap(new HashMap<String, Inventory>());

	/**
	 * Seeds the cache from the database keyed by location; a null result leaves the cache empty,
	 * and a later duplicate location overwrites an earlier one.
	 */
	private void initInventory()
	{
		Inventory[] ivs = ServerFrame.getDbDriver().getInventory(dbId);
		if (ivs == null)
			return;
		for (Inventory iv : ivs)
			hmInventories.put(iv.getLocation(), iv);
	}

	/**
	 * Reconciles the cached inventory with what the device reports now: marks entries online or
	 * offline, adds new locations, stores changed fields, and sends one client event if anything
	 * changed. A null report means nothing to reconcile, not that everything went offline.
	 */
	public void checkInventory()
	{
		Vector<ServerInventoryInfo> infos = getInventory();
		if (infos == null)
			return;
		HashSet<String> hsInfos = new HashSet<String>();
		for (ServerInventoryInfo info : infos)
			hsInfos.add(info.location);
		boolean changed = false;
		// Both passes run under the map lock so removeInventory cannot drop an entry between the
		// online pass and the add pass.
		synchronized (hmInventories) {
			for (Inventory iv : hmInventories.values()) {
				// Presence of the location in the current report is the only online test; each
				// flip is written back to the database at once.
				if (hsInfos.contains(iv.getLocation())) {
					if (!iv.isOnLine()) {
						iv.setOnLine(true);
						ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getStatus());
						changed = true;
					}
				} else {
					if (iv.isOnLine()) {
						iv.setOnLine(false);
						ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getStatus());
						changed = true;
					}
				}
			}
			for (ServerInventoryInfo info : infos) {
				Inventory iv = hmInventories.get(info.location);
				if (iv == null) {
					// New entries are stored with status 1. If the database returns -1 no cache
					// entry is made, so the next check tries to add it again, yet changed is still
					// set and clients are still told.
					int id = ServerFrame.getDbDriver().addInventory(dbId, info.location, info.type, info.hw, info.fw, info.sn, info.alias, 1);
					if (id != -1) {
						Inventory iv1 = new Inventory(id, info.location, info.type, info.hw, info.fw, info.sn, info.alias, 1);
						hmInventories.put(info.location, iv1);
					}
					changed = true;
				} else if (iv.update(info.type, info.hw, info.fw, info.sn, info.alias)) {
					ServerFrame.getDbDriver().setInventory(iv.getId(), iv.getType(), iv.getHw(), iv.getFw(), iv.getSn(), iv.getAlias(), iv.getStatus());
					changed = true;
				}
			}
		}
		if (changed) {
			NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED, new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
		}
	}

	public void removeInventory(String location)
	{
		hmInventories.remove(location);
	}

	private String lldpId;

	/**
	 * Rebuilds LLDP links for this agent from the remote chassis table. Stops early when the local
	 * chassis id is empty, leaving lldpId as it was, so other agents cannot match this one until
	 * it has reported an id.
	 */
	public void checkTopology()
	{
		String chassis = getMibPropertyValue("lldpLocChassisId.0");
		if (chassis.equals(""))
			return;
		lldpId = chassis;

		ArrayList<DeviceInterface> lsInterfaces = new ArrayList<DeviceInterface>();
		boolean changed = false;
		for (String index : getMibPropertyIndex("lldpRemChassisId")) {
			// lldpRemChassisId.0.64.2
			String remoteChassis = getMibPropertyValue("lldpRemChassisId." + index);
			String remotePort = getMibPropertyValue("lldpRemPortId." + index);
			// The index is split on dots and its second field is the local port, e.g. index
			// "0.64.2" gives port 64. The remote port id must be numeric or parseInt throws and
			// ends the scan.
			int port = Integer.parseInt(index.split("\\.")[1]);
			int type = getInterfacePortType(deviceType, port);
			int idx = getInterfacePortIndex(deviceType, port);
			DeviceInterface inf = getInterface(type, idx);
			if (inf == null)
				continue;
			NMSAgentImpl remoteAgent = getLldpAgent(remoteChassis);
			// An unknown remote chassis or a missing remote interface clears this side's link;
			// such interfaces are also not added to lsInterfaces, so the final sweep clears them
			// too.
			if (remoteAgent == null) {
				inf.resetRemote();
				continue;
			}
			int remoteType = getInterfacePortType(remoteAgent.deviceType, Integer.parseInt(remotePort));
			int remoteIndex = getInterfacePortIndex(remoteAgent.deviceType, Integer.parseInt(remotePort));
			DeviceInterface remoteInf = remoteAgent.getInterface(remoteType, remoteIndex);
			if (remoteInf == null) {
				inf.resetRemote();
				continue;
			}
			// Only a new or changed peer is written; both ends are updated together under the db
			// driver lock so two agents polling each other do not interleave half-written links.
			if ((inf.remoteDevice != remoteAgent.dbId) || (!remoteInf.id.equals(inf.remoteInterface))) {
				synchronized (ServerFrame.getDbDriver()) {
					inf.remoteDevice = remoteAgent.dbId;
					inf.remoteInterface = remoteInf.id;
					remoteInf.remoteDevice = dbId;
					remoteInf.remoteInterface = inf.id;
					ServerFrame.getDbDriver().addTopologyDeviceLink(dbId, inf.id, remoteAgent.dbId, remoteInf.id);
					Debug.printThread(String.format("Topology link changed, %s port %s to %s port %s", name, port, remoteAgent.name, remotePort));
					changed = true;
				}
			}
			lsInterfaces.add(inf);
		}
		if (changed) {
			ServerFrame.getBroker().addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_CHANGED, null, null);
		}
		// Any interface not confirmed in this pass loses its link in memory only; nothing is
		// written to the database and no client event is sent for it.
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (!lsInterfaces.contains(inf)) {
				inf.remoteDevice = 0;
				inf.remoteInterface = null;
			}
		}
	}

	/**
	 * Matches by the chassis id each polled agent last saw; the first match wins, so duplicate
	 * chassis ids resolve to whichever agent comes first.
	 */
	private NMSAgentImpl getLldpAgent(String lldp)
	{
		for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents())
			if (lldp.equals(agent.lldpId))
				return agent;
		return null;
	}

	/**
	 * Base version returns null, which checkInventory treats as nothing to reconcile.
	 */
	public Vector<ServerInventoryInfo> getInventory()
	{
		return null;
	}

	public int getChassisSlotNum()
	{
		return 0;
	}

	public int getCardLocalLinkNum(int rackId, int slotId)
	{
		return 0;
	}

	public Object getCard(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	public int getCardType(int rackId, int siteId, int slotId, int remoteLinkId, AgentNode agent)
	{
		return 0;
	}

	public String getCardOidPrefix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	public String getCardOidSuffix(int rackId, int siteId, int slotId, int remoteLinkId)
	{
		return null;
	}

	private static final HashMap<Integer, String> hmDeviceType_Telecom;

	private static final HashMap<Integer, String> hmDeviceType_Industrial;

	private static final HashMap<Integer, String> hmTemplateCardType;

	/**
	 * Keys from the telecom and industrial tables, plus 0 for the generic type except on Zelax
	 * builds. No duplicates are removed if a key is in both tables.
	 */
	public static Integer[] getDeviceTypes(boolean telecom, boolean industrial)
	{
		ArrayList<Integer> lsTypes = new ArrayList<Integer>();
		if (telecom)
			lsTypes.addAll(hmDeviceType_Telecom.keySet());
		if (industrial)
			lsTypes.addAll(hmDeviceType_Industrial.keySet());
		if (!Version.isZelax())
				lsTypes.add(0);

		return lsTypes.toArray(new Integer[0]);
	}

	/**
	 * Name match ignores case for table entries, but "Generic" must match exactly. Telecom names
	 * take precedence over industrial ones, and -2 means not found.
	 */
	public static int getDeviceType(String name)
	{
		for (int type : hmDeviceType_Telecom.keySet())
			if (hmDeviceType_Telecom.get(type).equalsIgnoreCase(name))
				return type;

		for (int type : hmDeviceType_Industrial.keySet())
			if (hmDeviceType_Industrial.get(type).equalsIgnoreCase(name))
				return type;

		if (name.equals("Generic"))
			return 0;

		return -2;
	}

	/**
	 * Table names come out sorted and without duplicates; "Generic" is appended after the sort, so
	 * it is always last.
	 */
	public static String[] getDeviceTypeNames(boolean telecom, boolean industrial)
	{
		TreeSet<String> ts = new TreeSet<String>();
		if (telecom)
			ts.addAll(hmDeviceType_Telecom.values());
		if (industrial)
			ts.addAll(hmDeviceType_Industrial.values());

		ArrayList<String> lsNames = new ArrayList<String>(ts);
		if (!Version.isZelax())
				lsNames.add("Generic");

		return lsNames.toArray(new String[0]);
	}

	/**
	 * Telecom table is checked first; 0 with no table entry gives "Generic", and any other
	 * unlisted type gives "Unknown".
	 */
	public static String getDeviceTypeName(int type)
	{
		String name = null;

		if ((name = hmDeviceType_Telecom.get(type)) != null)
			return name;
		else if ((name = hmDeviceType_Industrial.get(type)) != null)
			return name;

		if (type == 0)
			return "Generic";
		return "Unknown";
	}

	public static boolean hasAlarmTemplate(int type)
	{
		return (type == 34) || (type == 35) || (type == 36) || (type == 37) || (type == 41) || (type == 42) ||
			(type == 48) || (type == 49) || (type == 72) || (type == 73) || (type == 75) || (type == 76) || (type == 77) ||
			(type == 78) || (type == 79) || (type == 82) || (type == 84) || (type == 85) || (type == 86) || (type == 87) ||
			(type == 93) || (type == 94) || (type == 95) || (type == 96) || (type == 97) || (type == 98) || (type == 99) ||
			(type == 100) || (type == 101) || (type == 102) || (type == 103);
	}

	public static Vector<Integer> getTemplateCardTypes()
	{
		Vector<Integer> vtTypes = new Vector<Integer>();
		for (int type : hmTemplateCardType.keySet())
			vtTypes.add(type);

		return vtTypes;
	}

	public static String getTemplateCardTypeName(int type)
	{
		// Null for any type not in the template table.
		return hmTemplateCardType.get(type);
	}


	/**
	 * Listed types use SNMP version 2; every other type, including unknown ones, falls back to 1.
	 */
	public static int getSnmpVersion(int type)
	{
		return (type == 41) || (type == 48) || (type == 49) || (type == 72) || (type == 73) || (type == 75) || (type == 76) || (type == 77) ||
			(type == 78) || (type == 79) || (type == 82) || (type == 83) || (type == 84) || (type == 85) || (type == 86) || (type == 87) ||
			(type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) || (type == 95) || (type == 96) || (type == 97) ||
			(type == 98) || (type == 99) || (type == 100) || (type == 102) || (type == 103) ? 2 : 1;
	}

	public static String getReadCommunity(int type)
	{
		return (type == 83) || (type == 102) ? "cwdm" : "public";
	}

	public static String getWriteCommunity(int type)
	{
		return (type == 41) || (type == 48) || (type == 49) || (type == 71) || (type == 72) || (type == 73) || (type == 74) || (type == 75) ||
			(type == 76) || (type == 77) || (type == 78) || (type == 79) || (type == 82) || (type == 84) || (type == 85) || (type == 86) ||
			(type == 87) || (type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) || (type == 95) || (type == 96) ||
			(type == 97) || (type == 98) || (type == 99) || (type == 100) || (type == 101) || (type == 103) ? "private" :
				type == 83 ? "cwdm" : type == 102 ? "cwdm" : "public";
	}

	public static String getTrapCommunity(int type)
	{
		// The first group uses a capitalized "Public", unlike the lowercase default, so case
		// matters for these types.
		return (type == 48) || (type == 49) || (type == 82) || (type == 84) || (type == 85) || (type == 90) || (type == 91) || (type == 92) || (type == 93) || (type == 94) ||
			(type == 95) || (type == 99) ? "Public" :
				type == 83 ? "cwdm" : type == 102 ? "cwdm" : "public";
	}

	public static boolean isPoe(int model)
	{
		if (getPoeNumber(model) != 0)
			return true;
		return false;
	}

	public boolean isPoE()
	{
		return isPoe(deviceType);
	}

	/**
	 * Only models 96 and 97 report PoE ports, 8 each; isPoe depends on this being non-zero.
	 */
	public static int getPoeNumber(int model)
	{
		switch (model)
		{
			case 96:
				return 8;
			case 97:
				return 8;
			default:
				return 0;
		}
	}

	public int getPoeNumber()
	{
		return getPoeNumber(deviceType);
	}

	public boolean isSyncE()
	{
		switch (deviceType)
		{
			case 98:
				return true;
			default:
				return false;
		}
	}

	public static int getRingNumber(int model)
	{
		switch (model)
		{
			case 96:
				return 5;
			case 97:
				return 5;
			case 98:
				return 5;
			default:
				return 0;
		}
	}

	public int getRingNumber()
	{
		return getRingNumber(deviceType);
	}

	public boolean isUtpGiga()
	{
		switch (deviceType)
		{
			case 96:
			case 98:
				return true;
			default:
				return false;
		}
	}

	public boolean isFunctionTimeNtp()
	{
		return false;
	}

	public boolean isFunctionTimeEms()
	{
		return false;
	}

	public boolean isFunctionParameterBackup()
	{
		return false;
	}

	public boolean isFunctionPerformance()
	{
		return false;
	}

	public boolean isFunctionParameterCopy()
	{
		return false;
	}

	public boolean isFunctionTopologyNetworkLink()
	{
		return false;
	}

	/**
	 * Count of interfaces of the given kind on a model; unknown models and kinds give 0. Models
	 * 100, 102 and 101 hand this off to their own agent classes.
	 */
	public static int getInterfaceNumber(int model, int type)
	{
		switch (model)
		{
			case 42:
			case 47:
			case 1002:
			case 1003:
				return (type == 1) ? 2 :
					(type == 2) ? 2 : 0;
			case 1017:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1028:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1045:
				return (type == 1) ? 1 : (type == 2) ? 1 : 0;
			case 1011:
				return (type == 1) ? 0 :
					(type == 2) ? 3 : 0;
			case 1030:
				return (type == 1) ? 1 :
					(type == 3) ? 4 : 0;
			case 1031:
				return (type == 2) ? 1 :
					(type == 3) ? 4 : 0;
			case 1032:
				return (type == 1) ? 1 :
					(type == 3) ? 5 : 0;
			case 1033:
				return (type == 2) ? 1 :
					(type == 3) ? 5 : 0;
			case 1034:
				return (type == 1) ? 1 :
					(type == 3) ? 8 : 0;
			case 1035:
				return (type == 2) ? 1 :
					(type == 3) ? 8 : 0;
			case 1036:
				return (type == 1) ? 1 :
					(type == 3) ? 16 : 0;
			case 1037:
				return (type == 2) ? 1 :
					(type == 3) ? 16 : 0;
			case 48:
				return (type == 1) ? 3 :
					(type == 2) ? 2 : 0;
			case 73:
				return (type == 1) ? 4 :
					(type == 2) ? 2 : 0;
			case 99:
				return (type == 1) ? 5 :
					(type == 2) ? 28 : 0;
			case 79:
				return (type == 1) ? 8 :
					(type == 2) ? 4 : 0;
			case 96:
			case 97:
			case 98:
				return (type == 1) ? 16 :
					(type == 2) ? 8 : 0;
			case 93:
			case 95:
			case 82:
				return (type == 5) ? 29 : 0;
			case 94:
				return (type == 5) ? 27 : 0;
			case 78:
			case 72:
				return (type == 1) ? 8 :
					(type == 2) ? 3 : 0;
			case 75:
				return (type == 1) ? 8 :
					(type == 2) ? 12 : 0;
			case 76:
				return (type == 1) ? 16 :
					(type == 2) ? 4 : 0;
			case 77:
				return (type == 1) ? 4 :
					(type == 2) ? 4 : 0;
			case 85:
				return (type == 2) ? 28 : 0;
			case 86:
				return (type == 1) ? 8 :
					(type == 2) ? 2 : 0;
			case 84:
				return (type == 1) ? 4 :
					(type == 2) ? 4 : 0;
			case 87:
				return (type == 1) ? 5 :
					(type == 2) ? 1 : 0;
			case 90:
				return (type == 1) ? 8 :
					(type == 2) ? 0 : 0;
			case 91:
				return (type == 1) ? 10 :
					(type == 2) ? 0 : 0;
			case 92:
				return (type == 1) ? 8 :
					(type == 2) ? 2 : 0;
			case 1027:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1046:
				return (type == 1) ? 0 :
					(type == 2) ? 2 : 0;
			case 1050:
			case 1053:
				return (type == 1) ? 0 :
					(type == 2) ? 2 : 0;
			case 1048:
				return (type == 1) ? 2 :
					(type == 2) ? 2 : 0;
			case 1052:
				return (type == 2) ? 1 :
					(type == 3) ? 1 : 0;
			case 100:
				return EmsAgent_MSW4428X.getInterfaceNumber(type);
			case 102:
				return EmsAgent_IACCESS.getInterfaceNumber(type);
			case 101:
				return EmsAgent_IWA_AR114.getInterfaceNumber(type);
			case 1018:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1019:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1020:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1049:
				return (type == 1) ? 0 :
					(type == 2) ? 4 : 0;
			case 1054:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1051:
				return (type == 1) ? 1 :
					(type == 2) ? 1 : 0;
			case 1057:
				return (type == 2) ? 4 : 0;
			case 1058:
				return (type == 2) ? 2 :
					(type == 3) ? 1 : 0;

			default:
				return 0;
		}
	}
}
