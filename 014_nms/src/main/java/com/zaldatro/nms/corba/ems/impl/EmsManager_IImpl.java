/*
 * Serves a CORBA management interface by answering queries about polled devices from the server's
 * live agent objects, from SNMP, and from the alarm and trap log database. Every per-device call
 * first looks up the agent by IP among the broker's polled agents and throws an entity-not-found
 * failure if it is absent. MIB reads and writes go through one shared SNMP helper, which each such
 * call re-initializes for its agent before resolving OIDs. The alarm and trap history calls build
 * a WHERE clause from filters, count the matching rows, then fetch one page through a stored
 * procedure. Active alarms come instead from the agent's in-memory alarm events.
 */
package com.zaldatro.nms.corba.ems.impl;

import com.adventnet.snmp.mibs.MibNode;
import com.zaldatro.nms.corba.ems.ActiveAlarm_T;
import com.zaldatro.nms.corba.ems.Alarm_T;
import com.zaldatro.nms.corba.ems.Card_T;
import com.zaldatro.nms.corba.ems.Device_T;
import com.zaldatro.nms.corba.ems.EmsManager_IPOA;
import com.zaldatro.nms.corba.ems.Ems_T;
import com.zaldatro.nms.corba.ems.Exception_T;
import com.zaldatro.nms.corba.ems.FailureException;
import com.zaldatro.nms.corba.ems.NameValue_T;
import com.zaldatro.nms.corba.ems.Trap_T;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.SnmpHelper;
import com.zaldatro.nms.util.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

public class EmsManager_IImpl extends EmsManager_IPOA
{
	// -------------------------------------------------------------------------
	private final SnmpHelper snmpHelper = new SnmpHelper();

	// -------------------------------------------------------------------------
	private Device_T toDevice_T(NMSAgentImpl agent)
	{
		// Builds the summary for one agent. Which MIB properties hold model, version and MAC
		// depends on the numeric device type, and any field a type does not supply is reported as
		// an empty string.
		String mac = null;
		String model = null;
		String version = null;
		switch (agent.deviceType)
		{
			case 72:
			{
				mac = agent.getMibPropValue("iBaseMacAddress");
				model = agent.getMibPropValue("iModelType");
				// Quotes are stripped from the reported software version, so a value of "1.0" in
				// quotes becomes 1.0 without them.
				version = agent.getMibPropValue("iSoftWareVersion").replace("\"", "");
			}
			break;
			case 40:
			{
				model = agent.getMibPropValue("chassisType");
				// Version comes from the management card firmware of the chassis named by
				// thisChassisID. A non-numeric ID or any failure in the lookup is swallowed and
				// leaves version null, which is reported as empty.
				try
				{
					int rack = Integer.parseInt(agent.getMibPropValue("thisChassisID"));
					version = ((EmsAgentFRM220) agent).getCardVersionNmcFW(rack);
				}
				catch (Exception ex)
				{
				}
			}
			break;
			case 83:
			{
				model = agent.getMibPropValue("chassisType");
				mac = agent.getMibPropValue("iBaseMacAddress");
				String sw = agent.getMibPropValue("iSoftWareVersion");
				// Every "V" is removed when the value starts with one, so "V1.20" becomes "1.20".
				version = sw.startsWith("V") ? sw.replace("V", "") : sw;
			}
			break;
		}
		String alarm = null;
		Language.LangObject severity = agent.getAlarmStatus();
		// Maps the agent's overall alarm state to an English word; no alarm state gives an empty
		// string.
		if (severity == null)
		{
			alarm = "";
		}
		else if (severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL))
		{
			alarm = "Critical";
		}
		else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR))
		{
			alarm = "Major";
		}
		else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR))
		{
			alarm = "Minor";
		}
		Device_T device = new Device_T();
		device.name = agent.name;
		device.ip = agent.ipAddress;
		device.type = NMSAgentImpl.getDeviceTypeName(agent.deviceType);
		device.model = model == null ? "" : model;
		device.version = version == null ? "" : version;
		device.mac = mac == null ? "" : mac;
		device.connected = agent.isConnected();
		device.alarm = alarm;
		return device;
	}

	// -------------------------------------------------------------------------
	private NMSAgentImpl[] getAgents()
	{
		// The broker's list of polled agents is read fresh on each call rather than kept in this
		// object.
		NMSAgentImpl[] agents = ServerFrame.getBorker().getPolledAgents();
		return agents;
	}

	/**
	 * Linear search by exact IP string match. Returns the first agent found, or null, which every
	 * caller turns into an entity-not-found failure.
	 */
	private NMSAgentImpl getAgent(String ipAddress)
	{
		for (NMSAgentImpl agent : getAgents())
		{
			if (agent.ipAddress.equals(ipAddress))
			{
				return agent;
			}
		}
		return null;
	}

	@Override
	public Ems_T getEms()
	{
		Ems_T ems = new Ems_T();
		// Reports the server version with the "v" removed, so the value sent is "2.90_01".
		ems.version = "v2.90_01".replace("v", "");
		return ems;
	}

	@Override
	public Device_T[] getDevices()
	{
		// One entry per polled agent, in the order the broker returns them. Device types with no
		// case in toDevice_T still appear, with empty model, version and MAC.
		Vector<Device_T> vtDevices = new Vector<Device_T>();
		for (NMSAgentImpl agent : getAgents())
		{
			Device_T device = toDevice_T(agent);
			vtDevices.add(device);
		}
		return vtDevices.toArray(new Device_T[0]);
	}

	@Override
	public Card_T[] getCards(String ip) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		// Card enumeration depends on the device type. Type 72 has no cards, types 40 and 83 are
		// cast to their own agent classes, and any other type yields an empty array rather than an
		// error.
		switch (agent.deviceType)
		{
			case 72:
			{
				return new Card_T[0];
			}
			case 40:
			{
				return getFRM220Cards((EmsAgentFRM220) agent);
			}
			case 83:
			{
				return getFRM220R4Cards((EmsAgentFRM220R4) agent);
			}
		}
		return new Card_T[0];
	}

	/**
	 * Walks every rack, slot and side position of the device structure and returns one card for
	 * each populated position whose version data is complete. Racks without a chassis are skipped,
	 * and slot numbering starts at 1, so slot 0 is never visited. The local side of slot 1 is
	 * always treated as the management card, whose name is fixed rather than read. A position is
	 * dropped silently when its name, OID parts or any version piece is missing.
	 */
	private Card_T[] getFRM220Cards(EmsAgentFRM220 agent)
	{
		ArrayList<Card_T> lsCards = new ArrayList<Card_T>();
		NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);
		for (int rack = 0; rack < structure.racks; rack++)
		{
			if (!agent.hasChassis(rack))
			{
				continue;
			}
			for (int slot = 1; slot < structure.slots; slot++)
			{
				for (int side = 0; side < structure.sides; side++)
				{
					boolean isNMC = (slot == 1) && (side == 0/* local */);
					String cardName = null;
					if (isNMC)
					{
						cardName = "FRM220-NMC";
					}
					else
					{
						cardName = agent.getCardName(rack, slot, side);
					}
					if (cardName == null)
					{
						continue;
					}
					// The number of local links decides the name of side 1: "Remote" for one link
					// or none, "RemoteA" for two or more. Side 2 is always "RemoteB".
					int remotes = agent.getCardLocalLinkNum(rack, slot);
					String sideName = "";
					switch (side)
					{
						case 0:
							sideName = "Local";
							break;
						case 1:
							sideName = (remotes <= 1) ? "Remote" : "RemoteA";
							break;
						case 2:
							sideName = "RemoteB";
							break;
					}
					String version = "";
					if (isNMC)
					{
						// The management card version is "hw:fw" from the chassis-level getters.
						// For example, hardware A1 and firmware 2.0 give "A1:2.0". If either part
						// is null, the card is skipped.
						String hw = agent.getCardVersionNmcHW(rack);
						String fw = agent.getCardVersionNmcFW(rack);
						if (fw == null || hw == null)
						{
							continue;
						}
						version = hw + ":" + fw;
					}
					else
					{
						// The card's MIB property names are built as prefix + field + suffix.
						// Prefix and suffix are looked up with both the side and side - 1, and a
						// null from either means there is no card at this position.
						String oidPrefix = agent.getCardOidPrefix(rack, side, slot, side - 1);
						String oidSuffix = agent.getCardOidSuffix(rack, side, slot, side - 1);
						if (oidPrefix == null || oidSuffix == null)
						{
							continue;
						}
						String versionHW = agent.getMibPropValue(oidPrefix + "CardHWVer" + oidSuffix);
						String versionFW = agent.getMibPropValue(oidPrefix + "CardFWVer" + oidSuffix);
						String versionCPLD = agent.getMibPropValue(oidPrefix + "CardCPLDVer" + oidSuffix);
						String versionFPGA = agent.getMibPropValue(oidPrefix + "CardFPGAVer" + oidSuffix);
						// All four parts must be non-empty, and the version is joined in the order
						// HW:FW:CPLD:FPGA.
						if (versionHW.equals("") || versionFW.equals("") || versionCPLD.equals("") || versionFPGA.equals(""))
						{
							continue;
						}
						version = versionHW + ":" + versionFW + ":" + versionCPLD + ":" + versionFPGA;
					}
					Card_T card = new Card_T();
					// The rack index starts at 0, so rack 0, slot 3, side 1 with two local links
					// gives "0:3:RemoteA".
					card.id = rack + ":" + slot + ":" + sideName;	// e.g. "1:1:Local"
					card.type = cardName;
					card.version = version;
					lsCards.add(card);
				}
			}
		}
		return lsCards.toArray(new Card_T[0]);
	}

	/**
	 * Uses the same traversal as the type-40 variant, with three differences. The management
	 * card's name is read like any other card's. Its version comes from the device-wide hardware
	 * and software version properties. Sides 1 to 4 are always named RemoteA to RemoteD, whatever
	 * the link count. Per-card property fields use the shorter names HWVer, FWVer, CPLDVer and
	 * FPGAVer.
	 */
	private Card_T[] getFRM220R4Cards(EmsAgentFRM220R4 agent)
	{
		ArrayList<Card_T> lsCards = new ArrayList<Card_T>();
		NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agent.deviceType);
		for (int rack = 0; rack < structure.racks; rack++)
		{
			if (!agent.hasChassis(rack))
			{
				continue;
			}
			for (int slot = 1; slot < structure.slots; slot++)
			{
				for (int side = 0; side < structure.sides; side++)
				{
					boolean isNMC = (slot == 1) && (side == 0/* local */);
					String cardName = agent.getCardName(rack, slot, side);
					if (cardName == null)
					{
						continue;
					}
					String sideName = "";
					switch (side)
					{
						case 0:
							sideName = "Local";
							break;
						case 1:
							sideName = "RemoteA";
							break;
						case 2:
							sideName = "RemoteB";
							break;
						case 3:
							sideName = "RemoteC";
							break;
						case 4:
							sideName = "RemoteD";
							break;
					}
					String version = "";
					if (isNMC)
					{
						String versionHW = agent.getMibPropValue("iHardWareVersion");
						String versionSW = agent.getMibPropValue("iSoftWareVersion");
						// An empty device-level hardware or software version skips the management
						// card entirely.
						if (versionHW.equals("") || versionSW.equals(""))
						{
							continue;
						}
						version = versionHW + ":" + versionSW;
					}
					else
					{
						String oidPrefix = agent.getCardOidPrefix(rack, side, slot, side - 1);
						String oidSuffix = agent.getCardOidSuffix(rack, side, slot, side - 1);
						if (oidPrefix == null || oidSuffix == null)
						{
							continue;
						}
						String versionHW = agent.getMibPropValue(oidPrefix + "HWVer" + oidSuffix);
						String versionFW = agent.getMibPropValue(oidPrefix + "FWVer" + oidSuffix);
						String versionCPLD = agent.getMibPropValue(oidPrefix + "CPLDVer" + oidSuffix);
						String versionFPGA = agent.getMibPropValue(oidPrefix + "FPGAVer" + oidSuffix);
						if (versionHW.equals("") || versionFW.equals("") || versionCPLD.equals("") || versionFPGA.equals(""))
						{
							continue;
						}
						version = versionHW + ":" + versionFW + ":" + versionCPLD + ":" + versionFPGA;
					}
					Card_T card = new Card_T();
					card.id = rack + ":" + slot + ":" + sideName;	// e.g. "1:1:Local"
					card.type = cardName;
					card.version = version;
					lsCards.add(card);
				}
			}
		}
		return lsCards.toArray(new Card_T[0]);
	}

	/**
	 * Reads any mix of scalar and tabular MIB objects. Each requested OID is resolved against the
	 * loaded MIB, and if any one fails to resolve, the call aborts before any SNMP traffic.
	 * Scalars are gathered into one get request, and each table or subtree is walked separately.
	 * Results therefore come back with all get values first, then each walk in request order, not
	 * in the order the caller asked.
	 */
	@Override
	public NameValue_T[] getMibParameters(String ip, String[] parameters) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		// init binds the shared helper to this agent. A failure here is reported as
		// entity-not-found, the same as a missing agent.
		if (!snmpHelper.init(agent))
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}

		Vector<String> vtGetOids = new Vector<String>();
		Vector<MibNode> vtWalkNodes = new Vector<MibNode>();
		for (String oid : parameters)
		{
			if (!oid.startsWith("."))
			{
				oid = "." + oid;
			}
			MibNode node = snmpHelper.getMibNode(oid);
			if (node == null)
			{
				throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, oid);
			}
			String nodeOid = node.getNumberedOIDString();
			// Equal lengths mean the input names the resolved node itself. A longer input names
			// something beneath that node, such as a specific instance, and is fetched exactly as
			// given.
			if (oid.length() == nodeOid.length())// fully matched oid
			{
				// A scalar leaf is read by appending the instance ".0". A table column or any
				// non-leaf node is walked to collect all of its instances.
				if (node.isLeaf() && !node.isTableColumn())
				{
					// get
					vtGetOids.add(nodeOid + ".0");
				}
				else
				{
					// walk
					vtWalkNodes.add(node);
				}
			}
			else
			// partially matched oid
			{
				// get directly
				vtGetOids.add(oid);
			}
		}
		Vector<NameValue_T> vtParameters = new Vector<NameValue_T>();
		if (vtGetOids.size() != 0)
		{
			// All plain gets share one request, and a null result from the helper fails the whole
			// call.
			SnmpHelper.MibParameter[] params = snmpHelper.getMibValues(vtGetOids.toArray(new String[0]));
			if (params == null)
			{
				throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
			}
			for (SnmpHelper.MibParameter param : params)
			{
				vtParameters.add(param.toNameValue_T());
			}
		}
		// Each walk is its own request. One failed walk throws, dropping the results already
		// gathered from the get and from earlier walks.
		for (MibNode node : vtWalkNodes)
		{
			SnmpHelper.MibParameter[] params = snmpHelper.getMibWalkValues(node);
			if (params == null)
			{
				throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
			}
			for (SnmpHelper.MibParameter param : params)
			{
				vtParameters.add(param.toNameValue_T());
			}
		}
		return vtParameters.toArray(new NameValue_T[0]);
	}

	/**
	 * Reads up to rows rows of one MIB table, optionally starting from a given row index. The
	 * parameter must resolve to a table node. The index, if not empty, must be dot-separated
	 * non-negative integers.
	 */
	@Override
	public NameValue_T[] getMibTableParameters(String ip, String parameter, String index, int rows) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		if (!snmpHelper.init(agent))
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}

		if (!parameter.startsWith("."))
		{
			parameter = "." + parameter;
		}
		MibNode node = snmpHelper.getMibNode(parameter);
		if (node == null || !node.isTable())
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, parameter);
		}
		// The index is only validated here and is passed on as text. "2.1" passes, while "2.-1",
		// "2.a" or "2..1" fail as invalid input. An empty index becomes null for the helper.
		if (index.length() != 0)
		{
			for (String element : index.split("\\."))
			{
				try
				{
					int id = Integer.parseInt(element);
					if (id < 0)
					{
						throw new Exception();
					}
				}
				catch (Exception ex)
				{
					throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, index);
				}
			}
		}
		else
		{
			index = null;
		}
		// The row count is checked after the index, so a bad index is reported first. Zero or
		// negative counts are rejected.
		if (rows <= 0)
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + rows);
		}
		SnmpHelper.MibParameter[] parameters = snmpHelper.getMibTableValues(node, index, rows);
		if (parameters == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP get failed.");
		}
		Vector<NameValue_T> vtParameters = new Vector<NameValue_T>();
		for (SnmpHelper.MibParameter param : parameters)
		{
			vtParameters.add(param.toNameValue_T());
		}
		return vtParameters.toArray(new NameValue_T[0]);
	}

	/**
	 * Writes MIB values to a device, then propagates the changes inside the server. A missing
	 * agent, a missing polling driver and a failed helper init are all reported as
	 * entity-not-found, and a disconnected agent as operation-failed. Every name is then resolved
	 * before the timeout is validated, and nothing is sent until all of these checks pass.
	 */
	@Override
	public void setMibParameters(String ip, NameValue_T[] parameters, int timeout) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);
		if (driver == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		if (!snmpHelper.init(agent))
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		if (!agent.isConnected())
		{
			throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, ip + " disconnected.");
		}
		Vector<SnmpHelper.MibParameter> vtParameters = new Vector<SnmpHelper.MibParameter>();
		for (NameValue_T param : parameters)
		{
			// The leading dot is added in place, so the entries of the passed array are modified
			// as well.
			if (!param.name.startsWith("."))
			{
				param.name = "." + param.name;
			}
			MibNode node = snmpHelper.getMibNode(param.name);
			if (node == null)
			{
				throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, param.name);
			}
			// Only the name is checked against the MIB; the value text is handed to the helper
			// unchanged.
			vtParameters.add(new SnmpHelper.MibParameter(param.name, param.value));
		}
		if (timeout < 0)
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "timeout");
		}
		// Type 40 gets one request per value, so a failure partway through leaves the earlier
		// values already written on the device. Other types send all values in one request.
		if (agent.deviceType == 40)	// multiple sets
		{
			for (SnmpHelper.MibParameter param : vtParameters)
			{
				if (!snmpHelper.setMibValues(new SnmpHelper.MibParameter[] { param }, timeout))
				{
					throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP set failed.");
				}
			}
		}
		else	// multiple values in one set
		{
			if (!snmpHelper.setMibValues(vtParameters.toArray(new SnmpHelper.MibParameter[0]), timeout))
			{
				throw new FailureException(Exception_T.EXCEPTION_OPERATION_FAILED, "SNMP set failed.");
			}
		}
		// After a successful write, each value is applied to the agent's cached property. A
		// property that is not cached, or for which setNewValue reports no change, produces no
		// event and no log entry.
		Vector<NMSSystemEventImpl> vtChangedEvents = new Vector<NMSSystemEventImpl>();
		for (SnmpHelper.MibParameter param : vtParameters)
		{
			NMSMibPropImpl prop = agent.getMibProp(param.oid);
			if (prop == null)
			{
				continue;
			}
			if (!prop.setNewValue(param.value, 2))
			{
				continue;
			}
			vtChangedEvents.add(new NMSSystemEventImpl(0, prop.oidName, prop.newValue));
			// To syslog and DB log
			String username = "admin";
			String msg = "[ " + prop.oidName + " ]: " + prop.oldValue + " --> " + prop.newValue;
			String syslogMsg = agent.name + ", User " + username + " configure " + msg;
			// Syslog gets the message with the agent name prefixed, for example "Node1, User admin
			// configure [ x ]: 1 --> 2". The database log keeps only the bracketed message, keyed
			// by the agent's DB id.
			ServerFrame.getBorker().sendSyslogEvent(syslogMsg, 5);
			ServerFrame.getDbDriver().addLog_ConfigParam(username, agent.dbId, msg);
		}
		// When anything changed, one message carries all change events to the broker. The agent
		// then re-evaluates its alarms against the new values and is queued as urgent on its
		// polling driver.
		if (vtChangedEvents.size() != 0)
		{
			NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, agent, vtChangedEvents
					.toArray(new NMSSystemEventImpl[0]));
			ServerFrame.getBorker().newMessage(msg);
			agent.checkAlarmEvent();
			driver.addUrgentAgent(agent);
		}
	}

	/**
	 * Filters the agent's in-memory alarm events and returns them sorted. Filter names are
	 * case-insensitive, and an unknown name is invalid input. An unrecognized value for
	 * acknowleged or severity applies no filter. When a filter name repeats, a later valid value
	 * replaces the earlier one.
	 */
	@Override
	public ActiveAlarm_T[] getActiveAlarms(String ip, NameValue_T[] filters) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		Vector<String> fLocations = null;
		Boolean fAck = null;
		Integer fSeverity = null;
		for (NameValue_T filter : filters)
		{
			String name = filter.name;
			String value = filter.value;
			if (name.equalsIgnoreCase("location")) // e.g. "chassis1 slot1 local"
			{
				// Each space-separated word becomes a bracketed token in the form event locations
				// use. For example, "chassis1 slot3" gives "[r:1]" and "[s:3]", where r and s are
				// the rack and slot location ids. Unknown words are ignored.
				Vector<String> vtLocations = new Vector<String>();
				try
				{
					for (String element : value.split(" "))
					{
						if (element.equalsIgnoreCase("device"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationDevice.id));
						}
						else if (element.toLowerCase().startsWith("chassis"))
						{
							int chassis = Integer.parseInt(element.toLowerCase().replace("chassis", ""));
							vtLocations.add(String.format("[%d:%d]", Language.AlarmLocationRack.id, chassis));
						}
						else if (element.toLowerCase().startsWith("slot"))
						{
							int slot = Integer.parseInt(element.toLowerCase().replace("slot", ""));
							vtLocations.add(String.format("[%d:%d]", Language.AlarmLocationSlot.id, slot));
						}
						else if (element.equalsIgnoreCase("local"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationLocal.id));
						}
						else if (element.equalsIgnoreCase("remote"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationRemote.id));
						}
						else if (element.equalsIgnoreCase("remoteA"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationRemoteA.id));
						}
						else if (element.equalsIgnoreCase("remoteB"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationRemoteB.id));
						}
						else if (element.equalsIgnoreCase("remoteC"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationRemoteC.id));
						}
						else if (element.equalsIgnoreCase("remoteD"))
						{
							vtLocations.add(String.format("[%d]", Language.AlarmLocationRemoteD.id));
						}
					}
					// A location with no recognized word leaves the filter unset. A bad number
					// such as "chassisX" drops the whole location filter through the catch.
					if (vtLocations.size() != 0)
					{
						fLocations = vtLocations;
					}
				}
				catch (Exception ex)
				{
					continue;
				}
			}
			else if (name.equalsIgnoreCase("acknowleged"))
			{
				if (value.equalsIgnoreCase("true"))
				{
					fAck = true;
				}
				else if (value.equalsIgnoreCase("false"))
				{
					fAck = false;
				}
			}
			else if (name.equalsIgnoreCase("severity"))
			{
				if (value.equalsIgnoreCase("Critical"))
				{
					fSeverity = NMSAlarmEventImpl.SEVERITY_CRITICAL.id;
				}
				else if (value.equalsIgnoreCase("Major"))
				{
					fSeverity = NMSAlarmEventImpl.SEVERITY_MAJOR.id;
				}
				else if (value.equalsIgnoreCase("Minor"))
				{
					fSeverity = NMSAlarmEventImpl.SEVERITY_MINOR.id;
				}
				else if (value.equalsIgnoreCase("Warning"))
				{
					fSeverity = NMSAlarmEventImpl.SEVERITY_WARNING.id;
				}
			}
			else
			{
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
		}

		/**
		 * Collect.
		 */
		TreeSet<ActiveAlarm_T> tsAlarms = new TreeSet<ActiveAlarm_T>(new Comparator<ActiveAlarm_T>()
		{
			// Orders alarms by parsed time, then location, then description. Because TreeSet
			// treats a compare result of 0 as a duplicate, two alarms equal in all three keys are
			// returned only once.
			public int compare(ActiveAlarm_T o1, ActiveAlarm_T o2)
			{
				int compare = 0;
				Date date1 = TimeFormatter.getTime(o1.time);
				Date date2 = TimeFormatter.getTime(o2.time);
				if (date1 == null || date2 == null)
				{
					return compare;
				}
				compare = date1.compareTo(date2);
				if (compare == 0)
				{
					compare = o1.location.compareTo(o2.location);
					if (compare == 0)
					{
						compare = o1.description.compareTo(o2.description);
					}
				}
				return compare;
			}
		});
		for (NMSAlarmEventImpl event : agent.getAlarmEvents())
		{
			if (fLocations != null) // by location
			{
				boolean matched = true;
				// Every token must appear in the event location, so the words of one location
				// filter are combined with AND.
				for (String location : fLocations)
				{
					if (!event.location.contains(location))
					{
						matched = false;
						break;
					}
				}
				if (!matched)
				{
					continue;
				}
			}
			if (fAck != null) // by ack
			{
				if (event.isAck != fAck)
				{
					continue;
				}
			}
			if (fSeverity != null) // by severity
			{
				// Severity is stored as numeric text and is parsed before being compared with the
				// filter's id.
				if (Integer.parseInt(event.severity) != fSeverity)
				{
					continue;
				}
			}
			String severity = null;
			try
			{
				// The numeric severity is mapped through Language to a name, which is compared
				// with each severity's langName. Testing severity is reported as "Warning". A
				// non-numeric severity skips the event.
				String alarmSeverity = Language.getAlarmSeverity(Integer.parseInt(event.severity));
				if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
				{
					severity = "Critical";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
				{
					severity = "Major";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
				{
					severity = "Minor";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)
						|| alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName))
				{
					severity = "Warning";
				}
			}
			catch (Exception ex)
			{
				continue;
			}
			// The rack part of the readable location is relabelled "Chassis", matching the word
			// used in location filters.
			String location = NMSAlarmEventImpl.getLocationDescription(event.location);
			location = location.replace(Language.AlarmLocationRack.langName, "Chassis");
			String message = NMSAlarmEventImpl.getMessageDescription(event.message);
			ActiveAlarm_T alarm = new ActiveAlarm_T();
			alarm.time = event.time;
			alarm.location = location;
			alarm.description = message;
			alarm.severity = severity;
			alarm.acknowleged = event.isAck;
			tsAlarms.add(alarm);
		}
		return tsAlarms.toArray(new ActiveAlarm_T[0]);
	}

	/**
	 * Pages through logged alarms for one agent. row is 1-based, and rows must be between 1 and
	 * 1000. Filters are deduplicated by exact name, keeping the first. When no time filter is
	 * given, "time days" = 1 limits results to today. The WHERE clause is then built, matching
	 * rows are counted, and one page is fetched from a stored procedure.
	 */
	@Override
	public Alarm_T[] getAlarms(String ip, NameValue_T[] filters, int row, int rows) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		if (row <= 0)
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + row);
		}
		if (rows <= 0 || rows > 1000)	// fetch size limit
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + rows);
		}
		boolean hasTime = false;
		Vector<NameValue_T> vtFilters = new Vector<NameValue_T>();
		// The duplicate check is case-sensitive while the matching below is not, so "Severity" and
		// "severity" both survive and each adds its own clause.
		for (NameValue_T filter : filters)
		{
			String name = filter.name;
			for (NameValue_T f : vtFilters)
			{
				if (f.name.equals(name))
				{
					filter = null;
					break;
				}
			}
			if (filter != null)
			{
				if (name.equals("time days") || name.equals("time date") || name.equals("time latest") || name.equals("time all"))
				{
					hasTime = true;
				}
				vtFilters.add(filter);
			}
		}
		if (!hasTime)
		{
			vtFilters.add(new NameValue_T("time days", "1"));	// default
		}
		boolean latest = false;
		String fromSql_WHERE = "alarmLog";
		fromSql_WHERE += (" WHERE " + DbSql.AlarmLog_agent_id + "='" + agent.dbId + "'");
		for (NameValue_T filter : vtFilters)
		{
			String name = filter.name;
			String value = filter.value;
			if (name.equalsIgnoreCase("time days")) // last ... days
			{
				try
				{
					Calendar cal = Calendar.getInstance();
					// Days count today as day 1: a value of 3 moves the calendar back 2 days, and
					// the clause starts at 00:00:00 of that day. A non-numeric value adds no
					// clause.
					cal.add(Calendar.DAY_OF_MONTH, -(Integer.parseInt(value) - 1));	// TODAY as dayOffset1
					String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
					date = date + " " + "00:00:00";
					fromSql_WHERE += String.format(" AND %s>='%s'", DbSql.AlarmLog_time_begin, date);
				}
				catch (Exception ex)
				{
					continue;
				}
			}
			else if (name.equalsIgnoreCase("time date")) // from ... (date)
			{
				// Only values accepted by TimeFormatter.checkTime are used as a start time; any
				// other value adds no clause.
				if (TimeFormatter.checkTime(value))
				{
					fromSql_WHERE += String.format(" AND %s>='%s'", DbSql.AlarmLog_time_begin, value);
				}
			}
			else if (name.equalsIgnoreCase("time latest"))
			{
				// time latest adds no condition; it only flips the sort to newest first. Because
				// it counts as a time filter, the one-day default is not added, so the whole log
				// is searched.
				latest = true;
			}
			else if (name.equalsIgnoreCase("time all"))
			{
				// time all adds nothing; its only effect is to suppress the one-day default.
				;
			}
			else if (name.equalsIgnoreCase("location")) // e.g. "chassis1 slot1 local" by sql LIKE
			{
				// Each word adds its own LIKE condition, and "!" escapes the brackets so they
				// match literally. For example, chassis2 yields LIKE '%![r:2!]%', with r the rack
				// location id. A bad number stops processing at that word but keeps the clauses
				// already added for earlier words.
				try
				{
					for (String element : value.split(" "))
					{
						if (element.equalsIgnoreCase("device"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationDevice.id);
						}
						else if (element.toLowerCase().startsWith("chassis"))
						{
							int chassis = Integer.parseInt(element.toLowerCase().replace("chassis", ""));
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d:%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRack.id, chassis);
						}
						else if (element.toLowerCase().startsWith("slot"))
						{
							int slot = Integer.parseInt(element.toLowerCase().replace("slot", ""));
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d:%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationSlot.id, slot);
						}
						else if (element.equalsIgnoreCase("local"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationLocal.id);
						}
						else if (element.equalsIgnoreCase("remote"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRemote.id);
						}
						else if (element.equalsIgnoreCase("remoteA"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRemoteA.id);
						}
						else if (element.equalsIgnoreCase("remoteB"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRemoteB.id);
						}
						else if (element.equalsIgnoreCase("remoteC"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRemoteC.id);
						}
						else if (element.equalsIgnoreCase("remoteD"))
						{
							fromSql_WHERE += String.format(" AND %s LIKE '%%![%d!]%%' ESCAPE '!'", DbSql.AlarmLog_location,
									Language.AlarmLocationRemoteD.id);
						}
					}
				}
				catch (Exception ex)
				{
					continue;
				}
			}
			else if (name.equalsIgnoreCase("acknowleged"))
			{
				// Acknowledgement is stored as 1 or 0; any value other than true or false adds no
				// clause.
				Integer ack = null;
				if (value.equalsIgnoreCase("true"))
				{
					ack = 1;
				}
				else if (value.equalsIgnoreCase("false"))
				{
					ack = 0;
				}
				if (ack != null)
				{
					fromSql_WHERE += String.format(" AND %s='%d'", DbSql.AlarmLog_ack, ack);
				}
			}
			else if (name.equalsIgnoreCase("severity"))
			{
				Integer severity = null;
				if (value.equalsIgnoreCase("Critical"))
				{
					severity = NMSAlarmEventImpl.SEVERITY_CRITICAL.id;
				}
				else if (value.equalsIgnoreCase("Major"))
				{
					severity = NMSAlarmEventImpl.SEVERITY_MAJOR.id;
				}
				else if (value.equalsIgnoreCase("Minor"))
				{
					severity = NMSAlarmEventImpl.SEVERITY_MINOR.id;
				}
				else if (value.equalsIgnoreCase("Warning"))
				{
					severity = NMSAlarmEventImpl.SEVERITY_WARNING.id;
				}
				if (severity != null)
				{
					fromSql_WHERE += String.format(" AND %s='%d'", DbSql.AlarmLog_severity, severity);
				}
			}
			else
			{
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
		}

		/**
		 * Query.
		 */
		int rowCount = ServerFrame.getDbDriver().dbQueryRowCount(fromSql_WHERE);
		// A count of -1 means the count query failed. That case and a start row past the end both
		// return an empty array rather than an error.
		if (rowCount == -1)
		{
			return new Alarm_T[0]; // Failure.
		}
		if (row > rowCount)
		{
			return new Alarm_T[0]; // Out of range.
		}
		// Worked example: rowCount 25, row 21 and rows 10 give last 30, which is clipped to 25
		// with n = 5. The procedure receives mode 1, the row count n and the last row number.
		int m = 1; // Mode.
		int n = rows; // Rows.
		int last = row + rows - 1;
		if (last > rowCount)
		{
			last = rowCount;
			n = rowCount - row + 1;
		}
		String colName = DbSql.AlarmLog_time_begin.dbName;
		String colOrder = (latest) ? "DESC" : "ASC";
		// The WHERE text is passed as one quoted argument, so its single quotes are doubled: ='7'
		// becomes =''7''.
		String sql = String.format("EXEC %s '%d', '%d', '%s', '%s', '%s', '%s'", "getAlarmLogs", m, n, last,
				fromSql_WHERE.replace("'", "''"), colName, colOrder);
		Vector<Alarm_T> vtAlarms = new Vector<Alarm_T>();
		String[][] result = ServerFrame.getDbDriver().dbQuery(sql);
		if (result == null)
		{
			return new Alarm_T[0]; // No result.
		}
		// Row 0 of the result holds the column names. Each field's index is found by name, so the
		// column order from the procedure does not matter.
		List<String> listColumns = Arrays.asList(result[0]);
		int indexAck = listColumns.indexOf(DbSql.AlarmLog_ack.dbName);
		int indexTimeBegin = listColumns.indexOf(DbSql.AlarmLog_time_begin.dbName);
		int indexTimeEnd = listColumns.indexOf(DbSql.AlarmLog_time_end.dbName);
		int indexLocation = listColumns.indexOf(DbSql.AlarmLog_location.dbName);
		int indexMessage = listColumns.indexOf(DbSql.AlarmLog_message.dbName);
		int indexSeverity = listColumns.indexOf(DbSql.AlarmLog_severity.dbName);
		int indexActor = listColumns.indexOf(DbSql.AlarmLog_join_actor.dbName);
		int indexTimeAck = listColumns.indexOf(DbSql.AlarmLog_time_ack.dbName);
		for (int r = 1; r < result.length; r++)
		{
			String severity = null;
			try
			{
				String alarmSeverity = Language.getAlarmSeverity(Integer.parseInt(result[r][indexSeverity]));
				if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
				{
					severity = "Critical";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
				{
					severity = "Major";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
				{
					severity = "Minor";
				}
				else if (alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName)
						|| alarmSeverity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName))
				{
					severity = "Warning";
				}
			}
			catch (Exception ex)
			{
				continue;
			}
			String location = NMSAlarmEventImpl.getLocationDescription(result[r][indexLocation]);
			// Unlike in getActiveAlarms, colons are removed from the readable location before the
			// rack label becomes "Chassis".
			location = location.replace(":", "");
			location = location.replace(Language.AlarmLocationRack.langName, "Chassis");
			String message = NMSAlarmEventImpl.getMessageDescription(result[r][indexMessage]);
			String startTime = result[r][indexTimeBegin];
			// Fractional seconds are cut at the first ".", and the fixed placeholder timestamp
			// compared below is sent as an empty string. End and acknowledgement times are treated
			// the same way.
			if (startTime.contains("."))
			{
				startTime = startTime.substring(0, startTime.indexOf("."));
			}
			if (startTime.equals("1900-01-01 00:00:00"))
			{
				startTime = "";
			}
			String endTime = result[r][indexTimeEnd];
			if (endTime.contains("."))
			{
				endTime = endTime.substring(0, endTime.indexOf("."));
			}
			if (endTime.equals("1900-01-01 00:00:00"))
			{
				endTime = "";
			}
			String ackTime = result[r][indexTimeAck];
			if (ackTime.contains("."))
			{
				ackTime = ackTime.substring(0, ackTime.indexOf("."));
			}
			if (ackTime.equals("1900-01-01 00:00:00"))
			{
				ackTime = "";
			}
			Alarm_T alarm = new Alarm_T();
			alarm.starTime = startTime;
			alarm.endTime = endTime;
			alarm.location = location;
			alarm.description = message;
			alarm.severity = severity;
			// An alarm counts as acknowledged only when the column text is exactly "1".
			alarm.acknowleged = result[r][indexAck].equals("1");
			alarm.ackTime = ackTime;
			alarm.actor = result[r][indexActor];
			vtAlarms.add(alarm);
		}
		return vtAlarms.toArray(new Alarm_T[0]);
	}

	/**
	 * Pages through trap logs the same way getAlarms does, with the same row limits, time default
	 * and first-wins deduplication. Only the time filters and acknowleged are accepted; location
	 * or severity is invalid input here. Trap descriptions are returned as stored, without
	 * location or severity mapping.
	 */
	@Override
	public Trap_T[] getTraps(String ip, NameValue_T[] filters, int startRow, int rows) throws FailureException
	{
		NMSAgentImpl agent = getAgent(ip);
		if (agent == null)
		{
			throw new FailureException(Exception_T.EXCEPTION_ENTITY_NOT_FOUND, ip);
		}
		if (startRow <= 0)
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + startRow);
		}
		if (rows <= 0 || rows > 1000)	// fetch size limit
		{
			throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, "" + rows);
		}
		boolean hasTime = false;
		Vector<NameValue_T> vtFilters = new Vector<NameValue_T>();
		for (NameValue_T filter : filters)
		{
			String name = filter.name;
			for (NameValue_T f : vtFilters)
			{
				if (f.name.equals(name))
				{
					filter = null;
					break;
				}
			}
			if (filter != null)
			{
				if (name.equals("time days") || name.equals("time date") || name.equals("time latest") || name.equals("time all"))
				{
					hasTime = true;
				}
				vtFilters.add(filter);
			}
		}
		if (!hasTime)
		{
			vtFilters.add(new NameValue_T("time days", "1"));	// default
		}
		boolean latest = false;
		String fromSql_WHERE = "trapLog";
		fromSql_WHERE += (" WHERE " + DbSql.TrapLog_agent_id + "='" + agent.dbId + "'");
		for (NameValue_T filter : vtFilters)
		{
			String name = filter.name;
			String value = filter.value;
			if (name.equalsIgnoreCase("time days")) // last ... days
			{
				try
				{
					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.DAY_OF_MONTH, -(Integer.parseInt(value) - 1));	// TODAY as dayOffset1
					String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
					date = date + " " + "00:00:00";
					fromSql_WHERE += String.format(" AND %s>='%s'", DbSql.TrapLog_time, date);
				}
				catch (Exception ex)
				{
					continue;
				}
			}
			else if (name.equalsIgnoreCase("time date")) // from ... (date)
			{
				if (TimeFormatter.checkTime(value))
				{
					fromSql_WHERE += String.format(" AND %s>='%s'", DbSql.TrapLog_time, value);
				}
			}
			else if (name.equalsIgnoreCase("time latest"))
			{
				latest = true;
			}
			else if (name.equalsIgnoreCase("time all"))
			{
				;
			}
			else if (name.equalsIgnoreCase("acknowleged"))
			{
				Integer ack = null;
				if (value.equalsIgnoreCase("true"))
				{
					ack = 1;
				}
				else if (value.equalsIgnoreCase("false"))
				{
					ack = 0;
				}
				if (ack != null)
				{
					fromSql_WHERE += String.format(" AND %s='%d'", DbSql.TrapLog_ack, ack);
				}
			}
			else
			{
				throw new FailureException(Exception_T.EXCEPTION_INVALID_INPUT, name);
			}
		}

		/**
		 * Query.
		 */
		int rowCount = ServerFrame.getDbDriver().dbQueryRowCount(fromSql_WHERE);
		if (rowCount == -1)
		{
			return new Trap_T[0]; // Failure.
		}
		if (startRow > rowCount)
		{
			return new Trap_T[0]; // Out of range.
		}
		int m = 1; // Mode.
		int n = rows; // Rows.
		// Same clipping as for alarms: startRow 1 and rows 50 with 30 matches give last 30 and n
		// 30.
		int last = startRow + rows - 1;
		if (last > rowCount)
		{
			last = rowCount;
			n = rowCount - startRow + 1;
		}
		String colName = DbSql.TrapLog_time.dbName;
		String colOrder = (latest) ? "DESC" : "ASC";
		// getTrapLogs receives the same argument layout as getAlarmLogs, with the trap time column
		// used for ordering.
		String sql = String.format("EXEC %s '%d', '%d', '%s', '%s', '%s', '%s'", "getTrapLogs", m, n, last,
				fromSql_WHERE.replace("'", "''"), colName, colOrder);
		Vector<Trap_T> vtAlarms = new Vector<Trap_T>();
		String[][] result = ServerFrame.getDbDriver().dbQuery(sql);
		if (result == null)
		{
			return new Trap_T[0]; // No result.
		}
		List<String> listColumns = Arrays.asList(result[0]);
		int indexAck = listColumns.indexOf(DbSql.TrapLog_ack.dbName);
		int indexTime = listColumns.indexOf(DbSql.TrapLog_time.dbName);
		int indexMessage = listColumns.indexOf(DbSql.TrapLog_message.dbName);
		int indexTimeAck = listColumns.indexOf(DbSql.TrapLog_time_ack.dbName);
		int indexActor = listColumns.indexOf(DbSql.TrapLog_join_actor.dbName);
		for (int r = 1; r < result.length; r++)
		{
			String time = result[r][indexTime];
			if (time.contains("."))
			{
				time = time.substring(0, time.indexOf("."));
			}
			if (time.equals("1900-01-01 00:00:00"))
			{
				time = "";
			}
			String ackTime = result[r][indexTimeAck];
			if (ackTime.contains("."))
			{
				ackTime = ackTime.substring(0, ackTime.indexOf("."));
			}
			if (ackTime.equals("1900-01-01 00:00:00"))
			{
				ackTime = "";
			}
			Trap_T alarm = new Trap_T();
			alarm.time = time;
			alarm.description = result[r][indexMessage];
			// A trap counts as acknowledged only when the column text is exactly "1"; the
			// acknowledgement time and actor are copied after the same timestamp trimming.
			alarm.acknowleged = result[r][indexAck].equals("1");
			alarm.ackTime = ackTime;
			alarm.actor = result[r][indexActor];
			vtAlarms.add(alarm);
		}
		return vtAlarms.toArray(new Trap_T[0]);
	}
}
