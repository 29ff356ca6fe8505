/*
 * Stands in for the stored procedures and the table function fn_getAllowedNodesByUserName of the EMS
 * database on SQL Server (Transact-SQL bodies that H2 cannot run). scripts/initDb.sql declares each one
 * as an H2 alias of the method of the same name, so "EXEC name 'a', 'b'" (CALL name('a', 'b') through
 * the SQL Server stand-in) runs it. Arguments come as text, as the callers send them; the lists
 * (get...s) take the paging and ordering arguments that db/DbTableModel appends:
 * [mode, pageRows, dataRows, fromSql,] orderColumn, orderDir. Values go in as parameters; fromSql and
 * orderColumn are SQL text by design of the callers.
 */
package sqlserver.ems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Procedures {

	private static final String AGENT = "SELECT a.id, n.name, a.type_id, a.ip_address, a.version, a.port, a.port_trap, a.read_community,"
			+ " a.write_community, a.trap_community, a.repetition, a.mib, a.pm_enable, a.syncTime FROM agent a JOIN nodes n ON n.id=a.id";
	private static final String DEVICE = " LEFT JOIN nodes n ON n.id=l.agent_id LEFT JOIN agent a ON a.id=l.agent_id";

	private static PreparedStatement prepare(Connection c, String sql, Object... values) throws SQLException {
		PreparedStatement st = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < values.length; i++)
			st.setObject(i + 1, values[i]);
		return st;
	}

	private static ResultSet query(Connection c, String sql, Object... values) throws SQLException {
		return prepare(c, sql, values).executeQuery();
	}

	/**
	 * H2 first calls a procedure that gives rows on a connection with this URL, only to learn its
	 * columns: then nothing is written.
	 */
	private static boolean columnsOnly(Connection c) throws SQLException {
		return c.getMetaData().getURL().equals("jdbc:columnlist:connection");
	}

	private static int update(Connection c, String sql, Object... values) throws SQLException {
		if (columnsOnly(c))
			return 0;
		try (PreparedStatement st = prepare(c, sql, values)) {
			return st.executeUpdate();
		}
	}

	/** Inserts a row and gives its new identity value. */
	private static int insert(Connection c, String sql, Object... values) throws SQLException {
		// On H2's column-list pass this writes nothing and gives -1, so a caller such as addAgent
		// goes on with id -1 and only its queries run. A SQL Server procedure runs once and always
		// writes.
		if (columnsOnly(c))
			return -1;
		try (PreparedStatement st = prepare(c, sql, values)) {
			st.executeUpdate();
			ResultSet keys = st.getGeneratedKeys();
			return keys.next() ? keys.getInt(1) : -1;
		}
	}

	private static ResultSet id(Connection c, Object id) throws SQLException {
		return query(c, "SELECT CAST(? AS INT) id", id);
	}

	/**
	 * A list: select reads its rows "FROM {from} l", {from} being the table, or what fromSql names when
	 * the arguments from index k on carry paging; then ordered and cut to the page (the last pageRows of
	 * the first dataRows rows); mode '2' (DbTableModel.getReportSql, the export) gives the whole result.
	 */
	private static ResultSet list(Connection c, String select, String table, String[] a, int k, Object... values) throws SQLException {
		// On H2's column-list pass n is 0, so no ORDER BY is added and no COUNT query runs; only
		// the result's columns are needed then.
		int n = columnsOnly(c) ? 0 : a.length - k;
		String from = n >= 6 ? a[k + 3] : table;
		String sql = "SELECT * FROM (" + select.replace("{from}", "(SELECT * FROM " + from + ")") + ") r";
		if (n >= 2) {
			if (!a[a.length - 2].matches("[\\w.\\[\\]]+") || !a[a.length - 1].matches("(?i)ASC|DESC"))
				throw new SQLException("Invalid order " + a[a.length - 2] + " " + a[a.length - 1]);
			String column = a[a.length - 2];
			sql += " ORDER BY " + (column.matches("\\w+") ? "[" + column + "]" : column) + " " + a[a.length - 1];
		}
		if (n >= 6 && !a[k].equals("2")) {
			int pageRows = Integer.parseInt(a[k + 1]), dataRows = Integer.parseInt(a[k + 2]), count;
			try (ResultSet rs = query(c, "SELECT COUNT(*) FROM " + from)) {
				rs.next();
				count = rs.getInt(1);
			}
			sql += " OFFSET " + Math.max(0, Math.min(dataRows, count) - pageRows) + " ROWS FETCH NEXT " + pageRows + " ROWS ONLY";
		}
		return query(c, sql, values);
	}

	// agents and polling

	public static ResultSet addAgent(Connection c, String name, String type, String ip, String port, String trapPort, String mib,
			String read, String write, String trap, String actor, String version, String repetition) throws SQLException {
		int id = insert(c, "INSERT INTO nodes(name, type_id) VALUES(?, ?)", name, type);
		update(c, "INSERT INTO agent(id, type_id, ip_address, port, port_trap, mib, read_community, write_community, trap_community, version, repetition)"
				+ " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", id, type, ip, port, trapPort, mib, read, write, trap, version, repetition);
		// the device goes under its product (the node whose id is the type) in the product tree 1
		try (ResultSet rs = query(c, "SELECT 1 FROM treelinks WHERE tree_id=1 AND child_id=?", type)) {
			if (rs.next())
				treeLinkInsert(c, actor, "1", type, String.valueOf(id), last(c, "1", type));
		}
		// its alias rows (racks x sides x channels as the tree's Edit Alias dialog gives them), which editAlias updates
		int[] grid = ALIASES.getOrDefault(Integer.valueOf(type), new int[3]);
		for (int rack = 0; rack < grid[0]; rack++)
			for (int side = 0; side < grid[1]; side++)
				for (int idx = 1; idx <= grid[2]; idx++)
					update(c, "INSERT INTO alias(node_id, rack_id, site_id, idx, name) VALUES(?, ?, ?, ?, '')", id, rack, side, idx);
		return id(c, id);
	}

	/** Device type: racks, sides, channels of its aliases. */
	private static final java.util.Map<Integer, int[]> ALIASES = new java.util.HashMap<>();
	static {
		for (int type : new int[] { 21, 24, 33, 34, 35, 36, 37, 71, 74 })
			ALIASES.put(type, new int[] { 1, 2, 1 });
		ALIASES.put(25, new int[] { 1, 1, 10 });
		ALIASES.put(30, new int[] { 1, 2, 20 });
		ALIASES.put(31, new int[] { 1, 2, 20 });
		ALIASES.put(32, new int[] { 1, 2, 5 });
		ALIASES.put(40, new int[] { 10, 3, 20 });
		ALIASES.put(44, new int[] { 10, 3, 20 });
		ALIASES.put(47, new int[] { 1, 3, 1 });
		ALIASES.put(83, new int[] { 10, 5, 20 });
	}

	/** As the older server calls it: SNMP version 1, 10 repetitions. */
	public static ResultSet addAgent(Connection c, String name, String type, String ip, String port, String trapPort, String mib,
			String read, String write, String trap, String actor) throws SQLException {
		return addAgent(c, name, type, ip, port, trapPort, mib, read, write, trap, actor, "1", "10");
	}

	public static ResultSet editAgent(Connection c, String id, String name, String type, String ip, String port, String trapPort,
			String mib, String read, String write, String trap, String actor) throws SQLException {
		return editAgent(c, id, name, type, ip, port, trapPort, mib, read, write, trap, actor, "1", "10");
	}

	/** Gives 1 when the device type changed (the caller then renews the device's alarms), else 0. */
	public static ResultSet editAgent(Connection c, String id, String name, String type, String ip, String port, String trapPort, String mib,
			String read, String write, String trap, String actor, String version, String repetition) throws SQLException {
		int changed = 0;
		try (ResultSet rs = query(c, "SELECT 1 FROM agent WHERE id=? AND type_id<>?", id, type)) {
			if (rs.next())
				changed = 1;
		}
		update(c, "UPDATE nodes SET name=?, type_id=? WHERE id=?", name, type, id);
		update(c, "UPDATE agent SET type_id=?, ip_address=?, port=?, port_trap=?, mib=?, read_community=?, write_community=?, trap_community=?,"
				+ " version=?, repetition=? WHERE id=?", type, ip, port, trapPort, mib, read, write, trap, version, repetition, id);
		return id(c, changed);
	}

	public static void editAgentPmEnable(Connection c, String id, String enable) throws SQLException {
		update(c, "UPDATE agent SET pm_enable=? WHERE id=?", enable, id);
	}

	public static void editAgentTimeSyncer(Connection c, String id, String type) throws SQLException {
		update(c, "UPDATE agent SET syncTime=? WHERE id=?", type, id);
	}

	public static void deleteAgent(Connection c, String id) throws SQLException {
		for (String sql : new String[] { "DELETE FROM adlinks WHERE agent_id=?", "DELETE FROM alarm WHERE agent_id=?", "DELETE FROM alias WHERE node_id=?",
				"DELETE FROM treelinks WHERE child_id=?", "DELETE FROM roleAccess WHERE node_id=?", "DELETE FROM messengerAgent WHERE agent_id=?",
				"DELETE FROM agent WHERE id=?", "DELETE FROM nodes WHERE id=?" })
			update(c, sql, id);
	}

	public static ResultSet getAgentById(Connection c, String id) throws SQLException {
		return query(c, AGENT + " WHERE a.id=?", id);
	}

	public static ResultSet getAgentByName(Connection c, String name) throws SQLException {
		return query(c, AGENT + " WHERE n.name=?", name);
	}

	public static ResultSet getAgents(Connection c, String... a) throws SQLException {
		return list(c, "SELECT * FROM (" + AGENT + ") l WHERE l.id IN (SELECT id FROM {from} x)", "agent", a, 0);
	}

	public static ResultSet getAgentsDriverAgents(Connection c, String driver) throws SQLException {
		return query(c, AGENT + " WHERE a.id IN (SELECT agent_id FROM adlinks WHERE agentsdriver_id=?)", driver);
	}

	public static ResultSet getFirstAgentDeviceType(Connection c) throws SQLException {
		return query(c, "SELECT TOP 1 type_id FROM agent ORDER BY id");
	}

	public static ResultSet getAgentIds(Connection c, String user) throws SQLException {
		return query(c, "SELECT a.id FROM agent a WHERE a.id IN (SELECT id FROM fn_getAllowedNodesByUserName(?)) ORDER BY a.id", user);
	}

	public static ResultSet getAgentTimeSyncer(Connection c, String user) throws SQLException {
		return query(c, "SELECT a.id, n.name, a.type_id, a.ip_address, a.syncTime FROM agent a JOIN nodes n ON n.id=a.id"
				+ " WHERE a.id IN (SELECT id FROM fn_getAllowedNodesByUserName(?)) ORDER BY n.name", user);
	}

	public static void addBroker(Connection c, String name, String ip, String scanPeriod, String servicePort) throws SQLException {
		update(c, "INSERT INTO broker(name, ip_address, scan_period, service_port) VALUES(?, ?, ?, ?)", name, ip, scanPeriod, servicePort);
	}

	public static void editBroker(Connection c, String id, String name, String ip, String scanPeriod, String servicePort) throws SQLException {
		update(c, "UPDATE broker SET name=?, ip_address=?, scan_period=?, service_port=? WHERE id=?", name, ip, scanPeriod, servicePort, id);
	}

	public static void deleteBroker(Connection c, String id) throws SQLException {
		update(c, "DELETE FROM adlinks WHERE agentsdriver_id IN (SELECT id FROM agentsdriver WHERE broker_id=?)", id);
		update(c, "DELETE FROM agentsdriver WHERE broker_id=?", id);
		update(c, "DELETE FROM broker WHERE id=?", id);
	}

	/** Every broker but the first, which stays. */
	public static void deleteBrokers(Connection c) throws SQLException {
		update(c, "DELETE FROM adlinks WHERE agentsdriver_id IN (SELECT id FROM agentsdriver WHERE broker_id<>1)");
		update(c, "DELETE FROM agentsdriver WHERE broker_id<>1");
		update(c, "DELETE FROM broker WHERE id<>1");
	}

	public static void setActiveBroker(Connection c, String id) throws SQLException {
		update(c, "UPDATE broker SET enable=CASE WHEN id=? THEN 1 ELSE 0 END", id);
	}

	public static void addAgentsDriver(Connection c, String broker, String name, String delayRead, String interval, String timeout,
			String type, String thread) throws SQLException {
		update(c, "INSERT INTO agentsdriver(broker_id, name, delayread, interval, timeout, type, thread, poll_interval, poll_timeout)"
				+ " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)", broker, name, delayRead, interval, timeout, type, thread, interval, timeout);
	}

	public static void editAgentsDriver(Connection c, String id, String name, String delayRead, String interval, String timeout,
			String type, String thread) throws SQLException {
		update(c, "UPDATE agentsdriver SET name=?, delayread=?, interval=?, timeout=?, type=?, thread=?, poll_interval=?, poll_timeout=? WHERE id=?",
				name, delayRead, interval, timeout, type, thread, interval, timeout, id);
	}

	/** As the older server calls them: one thread. */
	public static void addAgentsDriver(Connection c, String broker, String name, String delayRead, String interval, String timeout,
			String type) throws SQLException {
		addAgentsDriver(c, broker, name, delayRead, interval, timeout, type, "1");
	}

	public static void editAgentsDriver(Connection c, String id, String name, String delayRead, String interval, String timeout,
			String type) throws SQLException {
		editAgentsDriver(c, id, name, delayRead, interval, timeout, type, "1");
	}

	public static void addAdlink(Connection c, String agent, String driver) throws SQLException {
		update(c, "INSERT INTO adlinks(agentsdriver_id, agent_id) VALUES(?, ?)", driver, agent);
	}

	public static void deleteAdlink(Connection c, String agent, String driver) throws SQLException {
		update(c, "DELETE FROM adlinks WHERE agentsdriver_id=? AND agent_id=?", driver, agent);
	}

	public static void deleteAdlinks(Connection c, String broker) throws SQLException {
		update(c, "DELETE FROM adlinks WHERE agentsdriver_id IN (SELECT id FROM agentsdriver WHERE broker_id=?)", broker);
	}

	/** Every device, with the polling driver of this broker that polls it (polling_status 1) if any. */
	public static ResultSet getPollingAgents(Connection c, String broker, String... a) throws SQLException {
		return list(c, "SELECT a.id, n.name, a.ip_address, d.id driver_id, d.name driver_name,"
				+ " CASE WHEN d.id IS NULL THEN 0 ELSE 1 END polling_status FROM agent a JOIN nodes n ON n.id=a.id"
				+ " LEFT JOIN adlinks k ON k.agent_id=a.id AND k.agentsdriver_id IN (SELECT id FROM agentsdriver WHERE broker_id="
				+ Integer.parseInt(broker) + ") LEFT JOIN agentsdriver d ON d.id=k.agentsdriver_id", "agent", a, 0);
	}

	// alarms

	public static ResultSet getAlarms(Connection c, String agent) throws SQLException {
		return query(c, "SELECT * FROM alarm WHERE agent_id=? ORDER BY rack, slot, side, type, idx", agent);
	}

	public static ResultSet getTemplateAlarms(Connection c, String template, String side) throws SQLException {
		return query(c, "SELECT * FROM alarmTemplate WHERE id=? AND side=? ORDER BY type, idx", template, side);
	}

	public static void addAlarm(Connection c, String agent, String rack, String slot, String side, String type, String idx, String param,
			String severity, String enable, String model) throws SQLException {
		update(c, "INSERT INTO alarm(agent_id, rack, slot, side, type, idx, param, severity, enable, model_id) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				agent, rack, slot, side, type, idx, param, severity, enable, model);
	}

	public static void editAlarm(Connection c, String agent, String rack, String slot, String side, String type, String idx, String param,
			String severity, String enable) throws SQLException {
		update(c, "UPDATE alarm SET param=?, severity=?, enable=? WHERE agent_id=? AND rack=? AND slot=? AND side=? AND type=? AND idx=?",
				param, severity, enable, agent, rack, slot, side, type, idx);
	}

	/** Stores an alarm of a template (a model), its row added the first time. */
	public static void editTemplateAlarm(Connection c, String id, String side, String type, String idx, String param, String severity,
			String enable) throws SQLException {
		update(c, "MERGE INTO alarmTemplate (id, side, type, idx, param, severity, enable) KEY (id, side, type, idx) VALUES (?, ?, ?, ?, ?, ?, ?)",
				id, side, type, idx, param, severity, enable);
	}

	/** The same alarm on every card or device of one model of the device. */
	public static void globalEditAlarm(Connection c, String agent, String model, String type, String idx, String param, String severity,
			String enable) throws SQLException {
		update(c, "UPDATE alarm SET param=?, severity=?, enable=? WHERE agent_id=? AND model_id=? AND type=? AND idx=?",
				param, severity, enable, agent, model, type, idx);
	}

	/** The alarms of a device: all, of one card side (rack, slot, side), or one (plus type, idx). */
	public static void deleteAlarm(Connection c, String... a) throws SQLException {
		String[] columns = { "agent_id", "rack", "slot", "side", "type", "idx" };
		StringBuilder sql = new StringBuilder("DELETE FROM alarm WHERE 1=1");
		for (int i = 0; i < a.length && i < columns.length; i++)
			sql.append(" AND ").append(columns[i]).append("=?");
		update(c, sql.toString(), (Object[]) a);
	}

	public static void deleteAlarm2(Connection c, String agent, String rack, String slot, String side) throws SQLException {
		deleteAlarm(c, agent, rack, slot, side);
	}

	public static ResultSet addAlarmLog(Connection c, String agent, String time, String location, String severity, String message)
			throws SQLException {
		return id(c, insert(c, "INSERT INTO alarmLog(agent_id, time_begin, location, severity, message) VALUES(?, ?, ?, ?, ?)",
				agent, time, location, severity, message));
	}

	public static void editAlarmLogEndTime(Connection c, String id, String time) throws SQLException {
		update(c, "UPDATE alarmLog SET time_end=? WHERE id=?", time, id);
	}

	/** Gives the acked row back: DbDriver.editAlarmLog reads its id, agent_id and ack to tell the agent's clients. */
	public static ResultSet editAlarmLogAck(Connection c, String user, String id, String ack, String time) throws SQLException {
		update(c, "UPDATE alarmLog SET ack=?, time_ack=?, client_id=(SELECT id FROM client WHERE name=?) WHERE id=?", ack, time, user, id);
		return query(c, "SELECT id, agent_id, ack FROM alarmLog WHERE id=?", id);
	}

	public static void editAlarmLog(Connection c, String user, String id, String ack, String time) throws SQLException {
		editAlarmLogAck(c, user, id, ack, time);
	}

	public static ResultSet getAlarmLogs(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.agent_id, l.time_begin, l.time_end, n.name device, a.ip_address, l.location, l.message, l.severity,"
				+ " l.ack, u.name actor, l.time_ack FROM {from} l" + DEVICE + " LEFT JOIN client u ON u.id=l.client_id", "alarmLog", a, 0);
	}

	// traps, performance, inventory, OID monitor

	public static ResultSet addTrapLog(Connection c, String agent, String time, String timestamp, String specificType, String message)
			throws SQLException {
		return id(c, insert(c, "INSERT INTO trapLog(agent_id, time, timestamp, specific_type, message) VALUES(?, ?, ?, ?, ?)",
				agent, time, timestamp, specificType, message));
	}

	public static void editTrapLog(Connection c, String user, String id, String ack, String time) throws SQLException {
		update(c, "UPDATE trapLog SET ack=?, time_ack=?, client_id=(SELECT id FROM client WHERE name=?) WHERE id=?", ack, time, user, id);
	}

	public static ResultSet getTrapLogs(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.agent_id, l.time, l.time_ack, l.ack, n.name device, a.ip_address, l.message, u.name actor FROM {from} l"
				+ DEVICE + " LEFT JOIN client u ON u.id=l.client_id", "trapLog", a, 0);
	}

	public static void traplistclear(Connection c) throws SQLException {
		update(c, "DELETE FROM trapLog"); // traplist is the view of trapLog
	}

	public static void thresholdclear(Connection c) throws SQLException {
		update(c, "DELETE FROM alarmLog");
	}

	public static void addPmLog(Connection c, String agent, String time, String body) throws SQLException {
		update(c, "INSERT INTO pmLog(agent_id, time, body) VALUES(?, ?, ?)", agent, time, body);
	}

	public static void addPMList(Connection c, String agent, String time, String body) throws SQLException {
		update(c, "INSERT INTO pmList(agent_id, timestamp_system, body) VALUES(?, ?, ?)", agent, time, body);
	}

	public static ResultSet getPmLogs(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.agent_id, l.time, n.name device, a.ip_address, l.body FROM {from} l" + DEVICE, "pmLog", a, 0);
	}

	public static void addPmParameterLog(Connection c, String agent, String time, byte[] value, String errCode, String type) throws SQLException {
		update(c, "INSERT INTO pmParameterLog(agent_id, time, value, errCode, type) VALUES(?, ?, ?, ?, ?)", agent, time, value, errCode, type);
	}

	public static void editPmParameterLog(Connection c, String id, String value) throws SQLException {
		update(c, "UPDATE pmParameterLog SET value=? WHERE id=?", value, id);
	}

	public static ResultSet getPmParameterLog(Connection c, String agent, String begin, String end) throws SQLException {
		return query(c, "SELECT id, time, value, type, errCode FROM pmParameterLog WHERE agent_id=? AND time BETWEEN ? AND ? ORDER BY time", agent, begin, end);
	}

	public static void deletePmParameterLog(Connection c, String agent) throws SQLException {
		update(c, "DELETE FROM pmParameterLog WHERE agent_id=?", agent);
	}

	public static void deletePmParameterLogByTime(Connection c, String time) throws SQLException {
		update(c, "DELETE FROM pmParameterLog WHERE time<?", time);
	}

	public static ResultSet getInventoryList(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.agent_id, n.name device, a.ip_address ip, l.location, l.type, l.hw, l.fw, l.sn, l.alias, l.status,"
				+ " l.date, l.userId, l.remark1 FROM {from} l" + DEVICE, "inventoryListByServer", a, 0);
	}

	public static void editInventoryList(Connection c, String id, String identity, String remark) throws SQLException {
		update(c, "UPDATE inventoryListByServer SET userId=?, remark1=? WHERE id=?", identity, remark, id);
	}

	public static void deleteInventoryList(Connection c, String id) throws SQLException {
		update(c, "DELETE FROM inventoryListByServer WHERE id=?", id);
	}

	public static ResultSet addOIDMonitoredList(Connection c, String profile, String profileName, String interval, String agent,
			String oidNum, String oidName, String remark) throws SQLException {
		return id(c, insert(c, "INSERT INTO oidMonitor(profile_id, profile_name, interval, agent_id, oidNum, oidName, remark)"
				+ " VALUES(?, ?, ?, ?, ?, ?, ?)", profile, profileName, interval, agent, oidNum, oidName, remark));
	}

	public static ResultSet editOIDMonitoredList(Connection c, String id, String profile, String profileName, String interval, String agent,
			String oidNum, String oidName, String remark) throws SQLException {
		return id(c, update(c, "UPDATE oidMonitor SET profile_id=?, profile_name=?, interval=?, agent_id=?, oidNum=?, oidName=?, remark=? WHERE id=?",
				profile, profileName, interval, agent, oidNum, oidName, remark, id));
	}

	public static void deleteOIDMonitoredList(Connection c, String id) throws SQLException {
		update(c, "DELETE FROM oidMonitor WHERE id=?", id);
	}

	public static ResultSet getOIDMonitoredList(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.profile_id, l.profile_name, l.interval, l.agent_id, n.name device, a.ip_address ip, l.oidNum,"
				+ " l.oidName, l.remark FROM {from} l" + DEVICE, "oidMonitor", a, 0);
	}

	// users

	private static void setRoles(Connection c, int client, String roleIds) throws SQLException {
		update(c, "DELETE FROM clientRole WHERE client_id=?", client);
		for (String role : roleIds == null ? new String[0] : roleIds.split("[,;\\s]+"))
			if (!role.isEmpty())
				update(c, "INSERT INTO clientRole(client_id, role_id) VALUES(?, ?)", client, role);
	}

	public static void addClient(Connection c, String name, String password, String roleIds, String phone, String division,
			String address, String description) throws SQLException {
		int id = insert(c, "INSERT INTO client(name, password, phone, division, address, description, modify) VALUES(?, ?, ?, ?, ?, ?, NOW())",
				name, password, phone, division, address, description);
		setRoles(c, id, roleIds);
		update(c, "INSERT INTO clientACL(client_id, ip, mac) VALUES(?, '', '')", id); // an empty ACL row (any address), as DbDriver.addUser gives
	}

	public static void editClient(Connection c, String id, String name, String password, String roleIds, String phone, String division,
			String address, String description) throws SQLException {
		update(c, "UPDATE client SET name=?, password=?, phone=?, division=?, address=?, description=? WHERE id=?",
				name, password, phone, division, address, description, id);
		setRoles(c, Integer.parseInt(id), roleIds);
	}

	public static void deleteClient(Connection c, String id) throws SQLException {
		for (String sql : new String[] { "DELETE FROM clientRole WHERE client_id=?", "DELETE FROM clientACL WHERE client_id=?",
				"DELETE FROM client WHERE id=?" })
			update(c, sql, id);
	}

	/** Users with their role names (column role). */
	public static ResultSet getClients(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.name, l.password, (SELECT GROUP_CONCAT(r.name SEPARATOR ', ') FROM clientRole cr JOIN userRole r"
				+ " ON r.id=cr.role_id WHERE cr.client_id=l.id) role, l.phone, l.division, l.address, l.description, l.default_tree,"
				+ " l.modify, l.next, l.first, l.attempt, l.lock, l.acl FROM {from} l", "client", a, 0);
	}

	public static void addClientACL(Connection c, String name, String ip, String mac) throws SQLException {
		update(c, "INSERT INTO clientACL(client_id, ip, mac) SELECT id, ?, ? FROM client WHERE name=?", ip, mac, name);
	}

	public static void editClientACL(Connection c, String name, String ip, String mac, String newIp, String newMac) throws SQLException {
		update(c, "UPDATE clientACL SET ip=?, mac=? WHERE client_id=(SELECT id FROM client WHERE name=?) AND ip=? AND mac=?",
				newIp, newMac, name, ip, mac);
	}

	public static void deleteClientACL(Connection c, String name, String ip, String mac) throws SQLException {
		update(c, "DELETE FROM clientACL WHERE client_id=(SELECT id FROM client WHERE name=?) AND ip=? AND mac=?", name, ip, mac);
	}

	public static void deleteAllClientACL(Connection c) throws SQLException {
		update(c, "DELETE FROM clientACL");
	}

	public static ResultSet getClientACL(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.client_id, u.name, l.ip, l.mac FROM {from} l JOIN client u ON u.id=l.client_id", "clientACL", a, 0);
	}

	public static void addClientActionLog(Connection c, String time, String user, String classify, String action, String content)
			throws SQLException {
		update(c, "INSERT INTO clientActionLog(time, client_id, classify_id, action_id, content) SELECT ?, id, ?, ?, ? FROM client WHERE name=?",
				time, classify, action, content, user);
	}

	public static ResultSet getClientActionLog(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.time, l.client_id, u.name client_name, l.classify_id, l.action_id, l.content FROM {from} l"
				+ " LEFT JOIN client u ON u.id=l.client_id", "clientActionLog", a, 0);
	}

	public static void addClientLog(Connection c, String time, String user, String action, String ip) throws SQLException {
		update(c, "INSERT INTO clientLog(client_id, client_ip, timestamp, action) SELECT id, ?, ?, ? FROM client WHERE name=?", ip, time, action, user);
	}

	public static ResultSet getClientLogs(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.client_id, u.name, l.client_ip, l.timestamp, l.action FROM {from} l LEFT JOIN client u ON u.id=l.client_id",
				"clientLog", a, 0);
	}

	public static void clientlogclear(Connection c) throws SQLException {
		update(c, "DELETE FROM clientLog");
	}

	public static void addClientAction(Connection c, String time, String user, String agent, String action) throws SQLException {
		update(c, "INSERT INTO clientAction(client_id, agent_id, action, timestamp) SELECT id, ?, ?, ? FROM client WHERE name=?",
				agent, action, time, user);
	}

	public static ResultSet getClientActions(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.client_id, u.name, l.agent_id, l.action, l.timestamp FROM {from} l LEFT JOIN client u ON u.id=l.client_id",
				"clientAction", a, 0);
	}

	public static void clientactionclear(Connection c) throws SQLException {
		update(c, "DELETE FROM clientAction");
	}

	/** Roles with their function bits and their users (column user). */
	public static ResultSet getUserRoles(Connection c, String... a) throws SQLException {
		return list(c, "SELECT l.id, l.name, l.description, l.function, (SELECT GROUP_CONCAT(u.name SEPARATOR ', ') FROM clientRole cr"
				+ " JOIN client u ON u.id=cr.client_id WHERE cr.role_id=l.id) user FROM {from} l", "userRole", a, 0);
	}

	public static void addUserRole(Connection c, String name, String description, String function) throws SQLException {
		update(c, "INSERT INTO userRole(name, description, function) VALUES(?, ?, ?)", name, description, function);
	}

	public static void editUserRole(Connection c, String id, String name, String description, String function) throws SQLException {
		update(c, "UPDATE userRole SET name=?, description=?, function=? WHERE id=?", name, description, function, id);
	}

	public static void deleteUserRole(Connection c, String id) throws SQLException {
		for (String sql : new String[] { "DELETE FROM clientRole WHERE role_id=?", "DELETE FROM roleAccess WHERE role_id=?",
				"DELETE FROM userRole WHERE id=?" })
			update(c, sql, id);
	}

	// trees

	/**
	 * The nodes a user's roles give access to (roleAccess), with all the nodes below them; the Administrator role (id 1;
	 * NMSBrokerImpl.addDevice gives the built-in roles no roleAccess row for a new device) reaches every node.
	 */
	public static ResultSet fn_getAllowedNodesByUserName(Connection c, String user) throws SQLException {
		return query(c, "WITH RECURSIVE allowed(id) AS (SELECT ra.node_id FROM roleAccess ra JOIN clientRole cr ON cr.role_id=ra.role_id"
				+ " JOIN client u ON u.id=cr.client_id WHERE u.name=? UNION SELECT l.child_id FROM treelinks l JOIN allowed p ON p.id=l.parent_id)"
				+ " SELECT id FROM allowed UNION SELECT n.id FROM nodes n WHERE EXISTS (SELECT 1 FROM clientRole cr JOIN client u"
				+ " ON u.id=cr.client_id WHERE u.name=? AND cr.role_id=1)", user, user);
	}

	/** The trees a user may open: id, name and the user who made it. */
	public static ResultSet getUserTrees(Connection c, String user, String... a) throws SQLException {
		return list(c, "SELECT l.id, n.name, u.name username FROM {from} l JOIN nodes n ON n.id=l.node_id LEFT JOIN client u ON u.id=l.client_id"
				+ " WHERE l.node_id IN (SELECT id FROM fn_getAllowedNodesByUserName(?))", "trees", a, 0, user);
	}

	public static ResultSet loadUserTree(Connection c, String user) throws SQLException {
		return getUserTrees(c, user);
	}

	public static ResultSet treeList(Connection c, String user) throws SQLException {
		return getUserTrees(c, user);
	}

	public static ResultSet getTreeCreator(Connection c, String root) throws SQLException {
		return query(c, "SELECT u.name FROM trees t LEFT JOIN client u ON u.id=t.client_id WHERE t.node_id=?", root);
	}

	/** id, name, type_id of the nodes of a tree that the user may see (without a user: all). */
	public static ResultSet getTreeNodes(Connection c, String tree, String... user) throws SQLException {
		String sql = "SELECT n.id, n.name, n.type_id FROM nodes n WHERE n.id IN (SELECT node_id FROM trees WHERE id=?"
				+ " UNION SELECT child_id FROM treelinks WHERE tree_id=?)";
		if (user.length == 0)
			return query(c, sql + " ORDER BY n.id", tree, tree);
		return query(c, sql + " AND n.id IN (SELECT id FROM fn_getAllowedNodesByUserName(?)) ORDER BY n.id", tree, tree, user[0]);
	}

	/** parent_id, child_id, level, idx of the links of a tree. */
	public static ResultSet getTreeLinks(Connection c, String tree, String... user) throws SQLException {
		return query(c, "SELECT parent_id, child_id, level, idx FROM treelinks WHERE tree_id=? ORDER BY level, parent_id, idx", tree);
	}

	/** A node of a tree and all the nodes below it (the worker builds the branch from these and getNodeLinks). */
	private static final String BRANCH = "WITH RECURSIVE sub(id) AS (SELECT child_id FROM treelinks WHERE tree_id=? AND child_id=?"
			+ " UNION SELECT l.child_id FROM treelinks l JOIN sub s ON s.id=l.parent_id WHERE l.tree_id=?) ";

	/** The nodes of the branch of a tree under (and with) one node: id, name, type_id. */
	public static ResultSet getNodeNodes(Connection c, String tree, String node, String user) throws SQLException {
		return query(c, BRANCH + "SELECT n.id, n.name, n.type_id FROM nodes n WHERE n.id IN (SELECT id FROM sub) ORDER BY n.id", tree, node, tree);
	}

	public static ResultSet getNodeLinks(Connection c, String tree, String node, String user) throws SQLException {
		return query(c, BRANCH + "SELECT parent_id, child_id, level, idx FROM treelinks WHERE tree_id=? AND parent_id IN (SELECT id FROM sub)"
				+ " ORDER BY level, parent_id, idx", tree, node, tree, tree);
	}

	public static ResultSet selectNodeLinks(Connection c, String tree, String node, String... user) throws SQLException {
		return getNodeLinks(c, tree, node, null);
	}

	/** A new node, under nothing yet: DBId and name. */
	public static ResultSet nodeInsert(Connection c, String user, String name, String type, String parent) throws SQLException {
		int id = insert(c, "INSERT INTO nodes(name, type_id) VALUES(?, ?)", name, type);
		return query(c, "SELECT id DBId, name FROM nodes WHERE id=?", id);
	}

	public static void nodeUpdate(Connection c, String user, String id, String name) throws SQLException {
		update(c, "UPDATE nodes SET name=? WHERE id=?", name, id);
	}

	/** A new tree with a new root node: DBId (the node), treeId and name. */
	public static ResultSet treeInsert(Connection c, String user, String name, String type) throws SQLException {
		int node = insert(c, "INSERT INTO nodes(name, type_id) VALUES(?, ?)", name, type);
		int tree = insert(c, "INSERT INTO trees(node_id, name, client_id) SELECT ?, ?, (SELECT id FROM client WHERE name=?)", node, name, user);
		return query(c, "SELECT CAST(? AS INT) DBId, CAST(? AS INT) treeId, CAST(? AS VARCHAR) name", node, tree, name);
	}

	public static ResultSet treeLinkInsert(Connection c, String user, String tree, String parent, String child, String index)
			throws SQLException {
		update(c, "INSERT INTO treelinks(tree_id, parent_id, child_id, idx, level) VALUES(?, ?, ?, ?,"
				+ " COALESCE((SELECT MAX(level) + 1 FROM treelinks WHERE tree_id=? AND child_id=?), 1))", tree, parent, child, index, tree, parent);
		return id(c, child);
	}

	public static void deleteNode(Connection c, String user, String tree, String parent, String node) throws SQLException {
		update(c, "DELETE FROM treelinks WHERE tree_id=? AND parent_id=? AND child_id=?", tree, parent, node);
	}

	public static void admin_messengerAgentAdd(Connection c, String messenger) throws SQLException {
		update(c, "INSERT INTO messengerAgent(messenger_id, agent_id) SELECT m.id, a.id FROM messenger m, agent a WHERE m.name=?"
				+ " AND a.id NOT IN (SELECT agent_id FROM messengerAgent WHERE messenger_id=m.id)", messenger);
	}

	// topology maps of the trees, and their images

	public static ResultSet getTopologyLocation(Connection c, String tree, String node) throws SQLException {
		return query(c, "SELECT * FROM topologyLocation WHERE tree_id=? AND node_id=? UNION ALL SELECT CAST(? AS INT), CAST(? AS INT), NULL, 100,"
				+ " 0, 0, 0, 0 WHERE NOT EXISTS (SELECT 1 FROM topologyLocation WHERE tree_id=? AND node_id=?)", tree, node, tree, node, tree, node);
	}

	/** The locations (root and nodes that are no device) of a tree, as stored or as getTopologyLocation gives them unstored. */
	public static ResultSet getTopologyLocations(Connection c, String tree) throws SQLException {
		return query(c, "SELECT CAST(? AS INT) tree_id, n.id node_id, t.image_name, COALESCE(t.scale, 100) scale, COALESCE(t.location_x, 0) location_x,"
				+ " COALESCE(t.location_y, 0) location_y, COALESCE(t.width, 0) width, COALESCE(t.height, 0) height FROM (SELECT node_id id FROM trees"
				+ " WHERE id=? UNION SELECT child_id FROM treelinks WHERE tree_id=? AND child_id NOT IN (SELECT id FROM agent)) n"
				+ " LEFT JOIN topologyLocation t ON t.tree_id=? AND t.node_id=n.id", tree, tree, tree, tree);
	}

	public static void editTopologyLocation(Connection c, String tree, String node, String image, String scale, String x, String y,
			String width, String height) throws SQLException {
		update(c, "MERGE INTO topologyLocation (tree_id, node_id, image_name, scale, location_x, location_y, width, height) KEY (tree_id, node_id)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", tree, node, image, scale, x, y, width, height);
	}

	/** The devices of a tree, where they stand on its map (0, 0 until placed). */
	public static ResultSet getTopologyDevices(Connection c, String tree) throws SQLException {
		return query(c, "SELECT l.tree_id, l.child_id node_id, COALESCE(d.location_x, 0) location_x, COALESCE(d.location_y, 0) location_y,"
				+ " COALESCE(d.width, 0) width, COALESCE(d.height, 0) height FROM treelinks l JOIN agent a ON a.id=l.child_id"
				+ " LEFT JOIN topologyDevice d ON d.tree_id=l.tree_id AND d.node_id=l.child_id WHERE l.tree_id=?", tree);
	}

	public static void editTopologyDevice(Connection c, String tree, String node, String x, String y, String width, String height)
			throws SQLException {
		update(c, "MERGE INTO topologyDevice (tree_id, node_id, location_x, location_y, width, height) KEY (tree_id, node_id)"
				+ " VALUES (?, ?, ?, ?, ?, ?)", tree, node, x, y, width, height);
	}

	public static ResultSet getTopologyEquips(Connection c, String tree) throws SQLException {
		return query(c, "SELECT tree_id, name, node_id, location_x, location_y, width, height FROM topologyEquip WHERE tree_id=?", tree);
	}

	public static void addTopologyEquip(Connection c, String tree, String node, String name, String x, String y, String time, String user)
			throws SQLException {
		update(c, "INSERT INTO topologyEquip (tree_id, node_id, name, location_x, location_y, time, username) VALUES (?, ?, ?, ?, ?, ?, ?)",
				tree, node, name, x, y, time, user);
	}

	public static void editTopologyEquip(Connection c, String tree, String node, String name, String x, String y, String width,
			String height) throws SQLException {
		update(c, "UPDATE topologyEquip SET location_x=?, location_y=?, width=?, height=? WHERE tree_id=? AND node_id=? AND name=?",
				x, y, width, height, tree, node, name);
	}

	public static void deleteTopologyEquip(Connection c, String tree, String node, String name) throws SQLException {
		update(c, "DELETE FROM topologyEquipLink WHERE tree_id=? AND node_id2=? AND name2=?", tree, node, name);
		update(c, "DELETE FROM topologyEquip WHERE tree_id=? AND node_id=? AND name=?", tree, node, name);
	}

	public static ResultSet getTopologyDeviceLinks(Connection c, String tree) throws SQLException {
		return query(c, "SELECT * FROM topologyDeviceLink WHERE tree_id=?", tree);
	}

	public static void addTopologyDeviceLink(Connection c, String tree, String node1, String interface1, String node2, String interface2)
			throws SQLException {
		update(c, "INSERT INTO topologyDeviceLink (tree_id, node_id1, interface1, node_id2, interface2) VALUES (?, ?, ?, ?, ?)",
				tree, node1, interface1, node2, interface2);
	}

	/** The links at one interface of a device, or (NULL interface) at all of them; NULL tree: in every tree. */
	public static void deleteTopologyDeviceLink(Connection c, String tree, String node, String iface) throws SQLException {
		update(c, "DELETE FROM topologyDeviceLink WHERE (? IS NULL OR tree_id=?) AND ((node_id1=? AND (? IS NULL OR interface1=?))"
				+ " OR (node_id2=? AND (? IS NULL OR interface2=?)))", tree, tree, node, iface, iface, node, iface, iface);
	}

	public static ResultSet getTopologyEquipLinks(Connection c, String tree) throws SQLException {
		return query(c, "SELECT * FROM topologyEquipLink WHERE tree_id=?", tree);
	}

	public static void addTopologyEquipLink(Connection c, String tree, String node1, String interface1, String node2, String name2)
			throws SQLException {
		update(c, "INSERT INTO topologyEquipLink (tree_id, node_id1, interface1, node_id2, name2) VALUES (?, ?, ?, ?, ?)",
				tree, node1, interface1, node2, name2);
	}

	public static void deleteTopologyEquipLink(Connection c, String tree, String node, String iface) throws SQLException {
		update(c, "DELETE FROM topologyEquipLink WHERE (? IS NULL OR tree_id=?) AND node_id1=? AND (? IS NULL OR interface1=?)",
				tree, tree, node, iface, iface);
	}

	public static ResultSet getImage(Connection c, String name) throws SQLException {
		return query(c, "SELECT name, size, date, data FROM image WHERE name=?", name);
	}

	public static ResultSet getImageInfos(Connection c) throws SQLException {
		return query(c, "SELECT name, size, date FROM image ORDER BY name");
	}

	public static void addImage(Connection c, String name, String size, String date, byte[] data) throws SQLException {
		update(c, "MERGE INTO image (name, size, date, data) KEY (name) VALUES (?, ?, ?, ?)", name, size, date, data);
	}

	public static void deleteImage(Connection c, String name) throws SQLException {
		update(c, "DELETE FROM image WHERE name=?", name);
	}

	// trees, as the tree editor of the client changes them

	/** A new tree with a new root node (its link under 0, level 0, is the tree's first link): dBId, treeId, name, typeId. */
	public static ResultSet addTree(Connection c, String user, String name, String type) throws SQLException {
		int node = insert(c, "INSERT INTO nodes(name, type_id) VALUES(?, ?)", name, type);
		int tree = insert(c, "INSERT INTO trees(node_id, name, client_id) SELECT ?, ?, (SELECT id FROM client WHERE name=?)", node, name, user);
		update(c, "INSERT INTO treelinks(tree_id, parent_id, child_id, idx, level) VALUES(?, 0, ?, 0, 0)", tree, node);
		update(c, "INSERT INTO roleAccess(role_id, node_id) SELECT 1, ?", node);
		return query(c, "SELECT CAST(? AS INT) dBId, CAST(? AS INT) treeId, CAST(? AS VARCHAR) name, CAST(? AS INT) typeId", node, tree, name, type);
	}

	/** Gives 0 when the tree is gone. */
	public static ResultSet deleteTree(Connection c, String user, String tree, String time) throws SQLException {
		for (String sql : new String[] { "DELETE FROM treelinks WHERE tree_id=?", "DELETE FROM topologyLocation WHERE tree_id=?",
				"DELETE FROM topologyDevice WHERE tree_id=?", "DELETE FROM topologyEquip WHERE tree_id=?",
				"DELETE FROM topologyDeviceLink WHERE tree_id=?", "DELETE FROM topologyEquipLink WHERE tree_id=?",
				"DELETE FROM roleAccess WHERE node_id=(SELECT node_id FROM trees WHERE id=?)",
				"DELETE FROM nodes WHERE id=(SELECT node_id FROM trees WHERE id=?)", "DELETE FROM trees WHERE id=?" })
			update(c, sql, tree);
		return id(c, 0);
	}

	public static ResultSet getUserTree(Connection c, String user) throws SQLException {
		return query(c, "SELECT default_tree FROM client WHERE name=?", user);
	}

	/** The index of a new last child of a node of a tree. */
	private static String last(Connection c, String tree, String parent) throws SQLException {
		try (ResultSet rs = query(c, "SELECT COUNT(*) FROM treelinks WHERE tree_id=? AND parent_id=?", tree, parent)) {
			return rs.next() ? rs.getString(1) : "0";
		}
	}

	/** A new group node, the last under a node of a tree: its id. */
	public static ResultSet addTreeNode(Connection c, String user, String tree, String parent, String name) throws SQLException {
		int node = insert(c, "INSERT INTO nodes(name, type_id) VALUES(?, 0)", name);
		treeLinkInsert(c, user, tree, parent, String.valueOf(node), last(c, tree, parent));
		return id(c, node);
	}

	/** A node of another tree (a product) put under a node: 0, or -1 when it is there already. */
	public static ResultSet addTreeNodeFromProduct(Connection c, String user, String tree, String node, String productTree,
			String productNode) throws SQLException {
		try (ResultSet rs = query(c, "SELECT 1 FROM treelinks WHERE tree_id=? AND parent_id=? AND child_id=?", tree, node, productNode)) {
			if (rs.next())
				return id(c, -1);
		}
		treeLinkInsert(c, user, tree, node, productNode, last(c, tree, node));
		// and the product's own branch below it
		update(c, "INSERT INTO treelinks(tree_id, parent_id, child_id, idx, level) " + BRANCH + "SELECT ?, l.parent_id, l.child_id, l.idx,"
				+ " l.level - (SELECT MIN(level) FROM treelinks WHERE tree_id=? AND child_id=?) + (SELECT MAX(level) FROM treelinks"
				+ " WHERE tree_id=? AND child_id=?) FROM treelinks l WHERE l.tree_id=? AND l.parent_id IN (SELECT id FROM sub)",
				productTree, productNode, productTree, tree, productTree, productNode, tree, productNode, productTree);
		return id(c, 0);
	}

	/** 0, or -1 when the node is not in the tree. */
	public static ResultSet editTreeNode(Connection c, String user, String tree, String node, String name) throws SQLException {
		try (ResultSet rs = query(c, "SELECT 1 FROM treelinks WHERE tree_id=? AND child_id=? UNION SELECT 1 FROM trees WHERE id=? AND node_id=?",
				tree, node, tree, node)) {
			if (!rs.next())
				return id(c, -1);
		}
		update(c, "UPDATE nodes SET name=? WHERE id=?", name, node);
		return id(c, 0);
	}

	/** Gives 0, the row DbDriver reads; the node's later siblings move up one place. */
	public static ResultSet deleteTreeNode(Connection c, String user, String tree, String parent, String node, String time) throws SQLException {
		update(c, "UPDATE treelinks SET idx=idx-1 WHERE tree_id=? AND parent_id=? AND idx>(SELECT MAX(idx) FROM treelinks WHERE tree_id=? AND"
				+ " parent_id=? AND child_id=?)", tree, parent, tree, parent, node);
		update(c, "DELETE FROM treelinks WHERE tree_id=? AND parent_id=? AND child_id=?", tree, parent, node);
		return id(c, 0);
	}

	/** The roles (comma-separated ids) that reach a node. */
	public static void editRoleAccess(Connection c, String node, String roleIds) throws SQLException {
		update(c, "DELETE FROM roleAccess WHERE node_id=?", node);
		for (String role : roleIds == null ? new String[0] : roleIds.split("[,;\\s]+"))
			if (!role.isEmpty())
				update(c, "INSERT INTO roleAccess(role_id, node_id) VALUES(?, ?)", role, node);
	}

	public static ResultSet getTreeNode(Connection c, String tree, String node) throws SQLException {
		return query(c, "SELECT l.tree_id, l.parent_id, l.child_id, l.idx, n.name, n.type_id FROM treelinks l JOIN nodes n ON n.id=l.child_id"
				+ " WHERE l.tree_id=? AND l.child_id=? UNION ALL SELECT t.id, 0, n.id, 0, n.name, n.type_id FROM trees t JOIN nodes n"
				+ " ON n.id=t.node_id WHERE t.id=? AND t.node_id=?", tree, node, tree, node);
	}

	public static void setWorkerProperties(Connection c, String name, String delayRead, String interval) throws SQLException {
		update(c, "UPDATE agentsdriver SET delayread=?, interval=?, poll_interval=? WHERE name=?", delayRead, interval, interval, name);
	}

	// batches and templates of settings (agent, property, row, value) and the objects of tree nodes

	private static final String AGENT_OF = "(SELECT MIN(a.id) FROM agent a JOIN nodes n ON n.id=a.id WHERE CAST(a.id AS VARCHAR)=? OR n.name=?"
			+ " OR a.ip_address=?)";

	public static ResultSet createBatch(Connection c, String worker, String name, String ppp, String prm) throws SQLException {
		return id(c, insert(c, "INSERT INTO batch(worker_name, name, ppp, prm) VALUES(?, ?, ?, ?)", worker, name, ppp, prm));
	}

	public static ResultSet insertToBatch(Connection c, String worker, String batch, String agent, String prop, String row, String val)
			throws SQLException {
		return id(c, insert(c, "INSERT INTO batchLine(batch_id, ag_id, agent_id, prop, row, val) VALUES(?, " + AGENT_OF + ", ?, ?, ?, ?)",
				batch, agent, agent, agent, agent, prop, row, val));
	}

	/** Marks the batch to be run (doit). */
	public static ResultSet runBatch(Connection c, String batch) throws SQLException {
		update(c, "UPDATE batch SET doit=1 WHERE id=?", batch);
		return id(c, batch);
	}

	/** ([worker,] batch id): one batch, or with -1 all of them. */
	public static ResultSet getBatches(Connection c, String... a) throws SQLException {
		String id = a.length == 0 ? null : a[a.length - 1];
		return query(c, "SELECT * FROM batch WHERE ? IS NULL OR ?=-1 OR id=? ORDER BY id", id, id, id);
	}

	public static ResultSet getBatchLines(Connection c, String batch) throws SQLException {
		return query(c, "SELECT * FROM batchLine WHERE batch_id=? ORDER BY id", batch);
	}

	public static ResultSet createTemplate(Connection c, String worker, String name, String ppp, String prm) throws SQLException {
		return id(c, insert(c, "INSERT INTO template(worker_name, name, ppp, prm) VALUES(?, ?, ?, ?)", worker, name, ppp, prm));
	}

	public static ResultSet removeTemplate(Connection c, String worker, String template) throws SQLException {
		update(c, "DELETE FROM templateLine WHERE template_id=?", template);
		update(c, "DELETE FROM template WHERE id=?", template);
		return id(c, template);
	}

	public static ResultSet insertToTemplate(Connection c, String worker, String template, String agent, String prop, String row,
			String val) throws SQLException {
		return id(c, insert(c, "INSERT INTO templateLine(template_id, ag_id, agent_id, prop, row, val) VALUES(?, " + AGENT_OF
				+ ", ?, ?, ?, ?)", template, agent, agent, agent, agent, prop, row, val));
	}

	public static ResultSet removeFromTemplate(Connection c, String worker, String line) throws SQLException {
		update(c, "DELETE FROM templateLine WHERE id=?", line);
		return id(c, line);
	}

	public static ResultSet getTemplateLines(Connection c, String template) throws SQLException {
		return query(c, "SELECT * FROM templateLine WHERE template_id=? ORDER BY id", template);
	}

	/** (worker, template id): one template, or with -1 all of them. */
	public static ResultSet getTemplates(Connection c, String worker, String id) throws SQLException {
		return query(c, "SELECT * FROM template WHERE ? IS NULL OR ?=-1 OR id=? ORDER BY id", id, id, id);
	}

	public static ResultSet obj_get(Connection c, String tree, String node) throws SQLException {
		return query(c, "SELECT obj FROM nodeObject WHERE tree_id=? AND node_id=?", tree, node);
	}

	public static void obj_put(Connection c, String tree, String node, byte[] obj) throws SQLException {
		update(c, "MERGE INTO nodeObject (tree_id, node_id, obj) KEY (tree_id, node_id) VALUES (?, ?, ?)", tree, node, obj);
	}

	public static void obj_clr(Connection c, String tree, String node) throws SQLException {
		update(c, "DELETE FROM nodeObject WHERE tree_id=? AND node_id=?", tree, node);
	}

	/** The nodes right under a node of a tree: dBId, name, typeId. */
	public static ResultSet selectNodes(Connection c, String tree, String node) throws SQLException {
		return query(c, "SELECT n.id dBId, n.name, n.type_id typeId FROM treelinks l JOIN nodes n ON n.id=l.child_id WHERE l.tree_id=?"
				+ " AND l.parent_id=? ORDER BY l.idx", tree, node);
	}
}
