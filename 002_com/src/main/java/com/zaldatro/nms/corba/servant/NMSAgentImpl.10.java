package com.zaldatro.nms.corba.servant;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.AliasForMIB;
import com.zaldatro.nms.util.CompareHelper;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NMSAgentImpl extends NMSAgent {

	public int getInterfaceNumber() {
		int number = 0;
		// Only models 96 to 99 report a total; every other device type gives 0 even when it has
		// ports.
		switch (deviceType) {
		case 96:
		case 97:
		case 98:
		case 99:
			number = getInterfaceUtpNumber() + getInterfaceFiberNumber();
			break;
		}
		return number;
	}

	public int getInterfaceUtpNumber() {
		return getInterfaceNumber(deviceType, 1);
	}

	public int getInterfaceFiberNumber() {
		return getInterfaceNumber(deviceType, 2);
	}

	/**
	 * Builds the displayed port number for an interface of the given model from its type (1 UTP, 2
	 * fiber, 3 E1, 4 plain index) and index; any model and type pair not handled here yields
	 * Language.Unknown.
	 */
	public static String getInterfacePortId(int deviceType, int typ, int index) {
		int fiberNumber = getInterfaceNumber(deviceType, 2);
		int utpNumber = getInterfaceNumber(deviceType, 1);

		switch (deviceType) {
		case 0:
			switch (typ) {
			case 4:
				return index + "";
			}
			break;
		case 42:
		case 47:
		case 48:
		case 84:
		case 1002:
		case 1003:
		case 1046:
		case 1048:
			switch (typ) {
			// For these models fiber ports are numbered first, so a UTP index is shifted past all
			// fiber ports; e.g. with 4 fiber ports UTP index 3 becomes port "7".
			case 1:
				return (index + fiberNumber) + "";
			case 2:
				return index + "";
			}
			break;
		case 72:
		case 82:
		case 85:
		case 93:
		case 94:
		case 95:
			return index + "";
		case 73:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 86:
		case 87:
		case 90:
		case 91:
		case 92:
		case 96:
		case 97:
		case 98:
			// For these models UTP ports come first and a fiber index is shifted past them; e.g.
			// with 24 UTP ports fiber index 2 becomes port "26".
			switch (typ) {
			case 1:
				return index + "";
			case 2:
				return (index + utpNumber) + "";
			}
			break;
		// Model 99 has a fixed layout: fiber 1..24 keep their number and fiber 25 and up skip four
		// numbers (25 becomes "29"); UTP index 5 is pinned to "33" and other UTP indexes add 24 (1
		// becomes "25").
		case 99:
			if (typ == 2) {
				if (index <= 24) {
					return index + "";
				}
				return (index + 4) + "";
			} else if (typ == 1) {
				if (index == 5) {
					return "33";
				}
				return (index + 24) + "";
			}
			break;
		case 100:
			return EmsAgent_MSW4428X.getInterfacePortId(typ,index);
		case 101:
			return EmsAgent_IWA_AR114.getInterfacePortId(typ, index);
		case 102:
			return EmsAgent_IACCESS.getInterfacePortId(typ, index);
		case 1011:
		case 1049:
			switch (typ) {
			case 2:
				return index + "";
			}
			break;
		case 1017:
		case 1018:
		case 1019:
		case 1020:
		case 1027:
		case 1028:
		case 1045:
		case 1051:
		case 1052:
		case 1054:
			// These models show no port number, so the name is the type name alone.
			return "";
		case 1030:
		case 1031:
		case 1032:
		case 1033:
		case 1034:
		case 1035:
		case 1036:
		case 1037:
			switch (typ) {
			case 1:
				return "";
			case 2:
				return "";
			case 3:
				return index + "";
			}
			break;
		case 1050:
		case 1053:
		case 1058:
			if (typ == 2) {
				if (index == 1) {
					return "Primary";
				} else if (index == 2) {
					return "Secondary";
				}
			}
			break;
		case 1057:
			if (typ == 2) {
				return EmsAgent_IACCESS.getCardTpPortName(index);
			}
			break;
		}
		return Language.Unknown;

	}

	private int getInterfacePortType(int model, int port) {
		switch (model) {
		case 72:
		case 75:
			return port <= 8 ? 1 : 2;
		default:
			return -1;
		}
	}

	private int getInterfacePortIndex(int model, int port) {
		switch (model) {
		case 72:
		case 75:
			return port <= 8 ? port : port - 8;
		default:
			return -1;
		}
	}

	public static String getInterfaceTypeName(int type) {
		switch (type) {
		case 1:
			return Language.UTP;
		case 2:
			return Language.Fiber;
		case 3:
			return Language.E1;
		case 4:
			return "Index";
		case 5:
			return Language.Port2;
		}
		return Language.Unknown;
	}

	public static String getInterfaceStatusName(int status) {
		switch (status) {
		case 1:
			return Language.Down1;
		case 2:
			return Language.Up1;
		}
		return Language.Unknown;
	}

	public static class DeviceInterface {
		private int deviceType;
		private String id;
		private int rack;
		private int slot;
		private int side;
		private int model;
		private int type;
		private int index;
		private int status;
		private int oldStatus;
		private int remoteDevice;
		private String remoteInterface;

		public DeviceInterface(int deviceType, String id) {
			this.deviceType = deviceType;
			this.id = id;

			// id has the form rack:slot:side:model:type:index
			String ss[] = id.split(":");
			if (ss.length == 6) {
				this.rack = Integer.parseInt(ss[0]);
				this.slot = Integer.parseInt(ss[1]);
				this.side = Integer.parseInt(ss[2]);
				this.model = Integer.parseInt(ss[3]);
				this.type = Integer.parseInt(ss[4]);
				this.index = Integer.parseInt(ss[5]);
			}
			this.status = 0;
			this.oldStatus = 0;
		}

		public DeviceInterface(int deviceType, String id, int status) {
			this(deviceType, id);
			this.status = status;
		}

		@Override
		public String toString() {
			String s = "Rack:" + this.rack + " slot:" + this.slot
					+ " side:" + this.side + " model:" + this.model + " "
					+ getName();
			return s;
		}

		public String getId() {
			return id;
		}

		public int getRack() {
			return rack;
		}

		public int getSlot() {
			return slot;
		}

		public int getSide() {
			return side;
		}

		public int getModel() {
			return model;
		}

		public int getType() {
			return type;
		}

		public int getIndex() {
			return index;
		}

		public String getName() {
			String rackSlot = Language.Rack + ":" + this.rack + " "
					+ Language.Slot + ":" + this.slot;
			String interfaceName = getInterfaceTypeName(this.type);
			// The port id is looked up by the card model parsed from the id, not by this device's
			// type.
			String interfaceId = getInterfacePortId(this.model, this.type, this.index);
			switch (this.deviceType) {
			case 40:
			case 83:
				switch (this.model) {
				case 1030:
				case 1031:
				case 1032:
				case 1033:
				case 1034:
				case 1035:
				case 1036:
				case 1037:
				case 1048:
				// Without a return for non-E1 types this case falls through to the default name on
				// purpose.
				case 1049:
					if (this.type == 3) {
						return rackSlot + " E1 " + Language.CH
								+ interfaceId;
					}
				default:
					return rackSlot + " " + interfaceName + interfaceId;
				}

			case 102:
				if (this.slot > 0 ) {
					return rackSlot + " " + interfaceId;
				}
				break;
			}

			// Device types other than 40, 83 and 102, and 102 with slot 0, get a name without rack
			// and slot.
			return interfaceName + interfaceId;
		}

		/**
		 * True only after the latest setInterface call changed the link state; a new interface
		 * starts with oldStatus 0, so its first update always counts as a change.
		 */
		public boolean isStatusChanged() {
			if (this.status != this.oldStatus) {
				return true;
			} else {
				return false;
			}
		}

		public int getStatus() {
			return this.status;
		}

		public String getStatusName() {
			return getInterfaceStatusName(this.status);
		}

		public void resetRemote() {
			this.remoteDevice = 0;
			this.remoteInterface = null;
		}
	}

	private Map<String, DeviceInterface> hmInterfaces = Collections
			.synchronizedMap(new HashMap<String, DeviceInterface>());

	public Vector<DeviceInterface> getInterfaces() {
		return new Vector<DeviceInterface>(hmInterfaces.values());
	}

	/**
	 * Scans all values instead of a keyed lookup, so the cost grows with the number of interfaces;
	 * returns null when none matches.
	 */
	public DeviceInterface getInterface(String id) {
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (inf.id.equals(id)) {
				return inf;
			}
		}
		return null;
	}

	private DeviceInterface getInterface(int type, int index) {
		// Returns the first match in map iteration order, which is not fixed, if several racks or
		// slots share the same type and index.
		for (DeviceInterface inf : hmInterfaces.values()) {
			if (inf.type == type && inf.index == index) {
				return inf;
			}
		}
		return null;
	}

	/**
	 * Reports 1 (down) when the agent is disconnected or the interface is unknown, so callers
	 * never see a stale up state.
	 */
	public int getInterfaceStatus(String id) {
		if (!this.isConnected()) {
			return 1;
		}
		DeviceInterface inf = hmInterfaces.get(id);
		if (inf == null) {
			return 1;
		}
		return inf.status;
	}

	public void setInterface(int rack, int slot, int side, int model, int type,
			int index, boolean isLinkDown) {
		// Only side 0 is tracked; updates for any other side are dropped.
		if (side > 0) {
			return;
		}
		// The key uses the same rack:slot:side:model:type:index layout the DeviceInterface
		// constructor parses.
		String id = rack + ":" + slot + ":" + side + ":" + model + ":" + type + ":" + index;
		DeviceInterface inf = hmInterfaces.get(id);
		if (inf == null) {
			inf = new DeviceInterface(deviceType, id);
			hmInterfaces.put(id, inf);
		}
		// The previous status is saved before the new one is written so isStatusChanged can
		// compare the two; 1 means down, 2 means up.
		inf.oldStatus = inf.status;
		inf.status = isLinkDown ? 1 : 2;

	}

	public void removeInterface(String interfaceId) {
		hmInterfaces.remove(interfaceId);
	}


	public static class DeviceStructure {
		public int racks;
		public int slots;
		public int sides;

		public DeviceStructure(int rack, int slot, int side) {
			this.racks = rack;
			this.slots = slot;
			this.sides = side;
		}
	}

	public Vector<AliasForMIB> getDBAlias(int agentId) {
		Vector<AliasForMIB> vtAlias = new Vector<AliasForMIB>();
		String sqlAlias = "select rack_id, site_id, idx, name from alias where node_id="
				+ agentId;
		String[][] querySql = ServerFrame.getDbDriver().dbQuery(sqlAlias);

		if (querySql == null) {
			return vtAlias;
		}

		// Row 0 of the query result is skipped, so the result is expected to hold a header row
		// first.
		for (int i = 1; i < querySql.length; i++) {

			AliasForMIB alias = new AliasForMIB();
			int alais_rack_id = Integer.parseInt(querySql[i][0]);
			int alias_site_id = Integer.parseInt(querySql[i][1]);
			int alias_idx = Integer.parseInt(querySql[i][2]);
			String alais_name = querySql[i][3];
			
			String mibProperty = "";
			// A site id outside 0..4 leaves the prefix empty and produces a key starting with ".".
			switch (alias_site_id) {
			case 0:
				mibProperty = "aliasLocal";
				break;
			case 1:
				mibProperty = "aliasRemote";
				break;
			case 2:
				mibProperty = "aliasRemoteB";
				break;
			case 3:
				mibProperty = "aliasRemoteC";
				break;
			case 4:
				mibProperty = "aliasRemoteD";
				break;
			}
			// Key example: site 1, rack 2, idx 5 gives "aliasRemote.2.5".
			mibProperty += "." + alais_rack_id + "." + alias_idx;
			alias.key = mibProperty;
			alias.value = alais_name;
			vtAlias.add(alias);
		}

		return vtAlias;
	}

	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String objLocation, Language.LangObject message) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, objLocation,
				message, null));
	}

	protected void addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			Language.LangObject severity, String objLocation,
			Language.LangObject formattedMessage, Object formatPatten) {
		vtAlarmEvents.add(new NMSAlarmEventImpl(dbId, severity, objLocation,
				formattedMessage, formatPatten));
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String mibName, String operator, Language.LangObject severity,
			String objLocation, Language.LangObject message) {
		if (isMibInCondition(mibName, operator)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation, message);
			return true;
		}
		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String[][] conditions, Language.LangObject severity, String objLocation,
			Language.LangObject message) {
		if (isMibInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation, message);
			return true;
		}
		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String mibName, String operator, Language.LangObject severity,
			String objLocation, Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibInCondition(mibName, operator)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation,
					formattedMessage, formatPattern);
			return true;
		}

		return false;
	}

	protected boolean addAlarmEvent(Vector<NMSAlarmEventImpl> vtAlarmEvents,
			String[][] conditions, Language.LangObject severity, String objLocation,
			Language.LangObject formattedMessage, Object formatPattern) {
		if (isMibInCondition(conditions)) {
			addAlarmEvent(vtAlarmEvents, severity, objLocation,
					formattedMessage, formatPattern);
			return true;
		}
		return false;
	}

	/**
	 * Checks one interface at a time from beginInfIndex over infNum interfaces, filling the
	 * interface number into each condition's MIB name pattern; the interface number is passed as
	 * the format argument of the alarm.
	 */
	protected void addAlarmEventMutiInterface(
			Vector<NMSAlarmEventImpl> vtAlarmEvents, String[][] formattedConditions,
			Language.LangObject severity, String objLocation, Language.LangObject message,
			int beginInfIndex, int infNum) {
		for (int i = beginInfIndex; i < beginInfIndex + infNum; i++) {
			// Every condition row is assumed to have at least two columns: the MIB name pattern
			// and the operator.
			String[][] conditions = new String[formattedConditions.length][formattedConditions[0].length];
			for (int j = 0; j < formattedConditions.length; j++) {
				conditions[j][0] = String.format(formattedConditions[j][0], i);
				conditions[j][1] = formattedConditions[j][1];
			}
			if (isMibInCondition(conditions)) {
				addAlarmEvent(vtAlarmEvents, severity, objLocation, message, i);
			}
		}
	}

	private class G821PM {
		public final int INDEX_15MIN = 0;
		public final int INDEX_24HR = 1;
		public final String INIT_SN = "-1";
		public final int INIT_ROUND_DIF = -1;
		/**
		 * Indexed by period (0 for 15 minutes, 1 for 24 hours), then 10 by 20 entries; every entry
		 * starts at the unset markers "-1" and -1.
		 */
		private String[][][] sn = new String[2][10][20];
		private int[][][] roundDifSN = new int[2][10][20];

		public G821PM() {
			for (int i = 0; i < 2; i++) {
				for (int r = 0; r < 10; r++) {
					for (int s = 0; s < 20; s++) {
						sn[i][r][s] = INIT_SN;
						roundDifSN[i][r][s] = INIT_ROUND_DIF;
					}
				}
			}
		}
	}

	private enum TranslateType {
		COUNTER64, DATEUNSIGNED64, DATEANDTIME, ETHERTYPE, INETADDRESSIPV6,
		MACADDRESS, OCTER, PORTLIST, STPBRIDGE, VLANLIST
	}


	private long pmTimestamp;

	public long getPMTimestamp() {
		return this.pmTimestamp;
	}

	public void setPMTimestamp(long pmTimestamp) {
		this.pmTimestamp = pmTimestamp;
	}

	private boolean isPmEnabled = false;

	public boolean isPmEnabled() {
		return isPmEnabled;
	}

	public void setPmEnabled(boolean isPmEnabled) {
		this.isPmEnabled = isPmEnabled;
	}

	public String getSnmpTrap(SnmpPDU trap) {
		return null;
	}

	public String getSnmpNotification(SnmpPDU note) {
		return null;
	}



	private int time;

	public int getTimeMode() {
		return this.time;
	}

	public void setTimeMode(int time) {
		this.time = time;
	}

	/**
	 * Starts as POLLING_TIMEOUT, so an agent counts as failing until something sets another error.
	 */
	private ErrorType error = NMSAgentImpl.ErrorType.POLLING_TIMEOUT;

	public ErrorType getError() {
		return this.error;
	}

	public void setError(ErrorType error) {
		this.error = error;
	}

	public enum ErrorType {
		NONE, POLLING_TIMEOUT, POLLING_ERROR, POLLING_WRONGTYPE, POLLING_NOPROTPERY
	}

	public static class Comparator implements java.util.Comparator<NMSAgentImpl> {
		public static final int ORDER_NAME = 0;
		public static final int ORDER_IPADDRESS = 1;

		private int order = ORDER_NAME;

		@Override
		public int compare(NMSAgentImpl o1, NMSAgentImpl o2) {
			return compareObject(o1, o2, this.order);
		}

		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2) {
			return compareObject(o1, o2, ORDER_NAME);
		}

		public static int compareObject(NMSAgentImpl o1, NMSAgentImpl o2,
				int order) {
			// A null on either side compares as equal, so nulls do not throw but also do not sort
			// to a fixed end.
			if (o1 == null || o2 == null) {
				return 0;
			}
			int compare = 0;
			// Each order breaks ties with the other key; an unknown order value compares
			// everything as equal.
			switch (order) {
			case ORDER_NAME:
				compare = o1.name.compareTo(o2.name);
				if (compare == 0) {
					compare = CompareHelper.compareIpAddress(o1.ipAddress,
							o2.ipAddress);
				}
				break;
			case ORDER_IPADDRESS:
				compare = CompareHelper.compareIpAddress(o1.ipAddress,
						o2.ipAddress);
				if (compare == 0) {
					compare = o1.name.compareTo(o2.name);
				}
				break;
			}
			return compare;
		}
	}

}
