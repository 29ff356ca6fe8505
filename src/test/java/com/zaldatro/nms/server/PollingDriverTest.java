/*
 * Sets up the parts a server start leaves in statics: it writes minimal MIB files into a mibs
 * folder of the process's working directory, builds the database from the scripts, loads Language,
 * and puts a DbDriver and a configured NMSBrokerImpl into the LoginFrame and ServerFrame statics.
 * Each test then stores a device row, enables it on the active broker's first polling driver,
 * rereads that driver, and builds a PollingDriver and agent from it. startServerParts must run
 * before any startPolling call. Per-test driver and device are stopped after each test; statics,
 * property and the MIB tree are cleared once at the end.
 */
package com.zaldatro.nms.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.LoginFrame;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

import stubs.device.SnmpDeviceAgent;

/**
 * The broker's polling path (NMSBrokerImpl.initPollingDriver): the admin adds a generic device (type 0) and
 * enables it on the active broker's polling driver; the agent is built from those rows, handed to a
 * PollingDriver and polled from the device stand-in on a loopback port. What the server start leaves in
 * statics (database driver, broker with its config) is set as ServerFrame.startService leaves it, and the
 * MIB texts the agent reads from the working folder's mibs/ are minimal ones written here (none ship).
 */
class PollingDriverTest {

	@TempDir
	static Path work;
	/**
	 * Relative to the JVM's working directory, not the temporary folder, so clear deletes a tree
	 * outside work.
	 */
	private static final File MIBS = new File("mibs");
	/**
	 * Set before any file is written, so clear removes even a partly written tree; stays false
	 * when the check at setup fails, which keeps a folder that was already there.
	 */
	private static boolean mibsWritten;
	private static DbDriver db;
	private SnmpDeviceAgent device;
	private PollingDriver driver;

	@BeforeAll
	static void startServerParts() throws Exception {
		assertFalse(MIBS.exists(), "the working folder has a mibs folder of its own");
		mibsWritten = true;
		// A parent with extra arcs nests under it: "mib-2 2 1" puts ifNumber at mib-2.2.1.
		mib("common/RFC1213-MIB", "system OBJECT IDENTIFIER ::= { mib-2 1 }\n" + leaf("sysDescr", "OCTET STRING", "system 1")
				+ leaf("sysObjectID", "OBJECT IDENTIFIER", "system 2") + leaf("sysUpTime", "TimeTicks", "system 3")
				+ leaf("sysName", "OCTET STRING", "system 5") + leaf("ifNumber", "INTEGER", "mib-2 2 1"));
		mib("IF-MIB", "ifEntry OBJECT IDENTIFIER ::= { mib-2 2 2 1 }\n" + leaf("ifIndex", "INTEGER", "ifEntry 1")
				+ leaf("ifPhysAddress", "OCTET STRING", "ifEntry 6") + leaf("ifOperStatus", "INTEGER { up(1), down(2) }", "ifEntry 8"));
		// Each of these modules gets a file with an empty body: it exists but defines nothing.
		for (String m : new String[] { "SNMPv2-MIB", "LLDP-MIB", "LLDP-EXT-MED-MIB", "BRIDGE-MIB", "RMON-MIB", "ENTITY-MIB", "FLOAT-TC-MIB" })
			mib(m, "");

		// The schema script runs before the data script, whose rows need the tables.
		sqlcmd("-Q", "CREATE DATABASE [ems]");
		sqlcmd("-d", "ems", "-i", "scripts/initDb.sql");
		sqlcmd("-d", "ems", "-i", "scripts/initDbData.sql");
		// clear takes this property as the sign that setup got this far and the database must be
		// shut down.
		System.setProperty("nms.db.dir", work.toString());
		new Language(new String[0]);
		db = new DbDriver(false);
		assertTrue(db.initConnection("127.0.0.1", "ems", "sa", "secret"));
		// The broker goes into the static before its private loadConfig is invoked by reflection.
		NMSBrokerImpl broker = new NMSBrokerImpl();
		setStatic(LoginFrame.class, "dbDriver", db);
		setStatic(ServerFrame.class, "broker", broker);
		Method loadConfig = NMSBrokerImpl.class.getDeclaredMethod("loadConfig"); // startBrokerService's
		loadConfig.setAccessible(true);
		loadConfig.invoke(broker);
	}

	@AfterEach
	void stopPolling() throws Exception {
		if (driver != null)
			driver.stop();
		if (device != null)
			device.stop();
	}

	@AfterAll
	static void clear() throws Exception {
		if (System.getProperty("nms.db.dir") != null)
			InstalledServer.shutDownDb();
		System.clearProperty("nms.db.dir");
		setStatic(LoginFrame.class, "dbDriver", null);
		setStatic(ServerFrame.class, "broker", null);
		if (mibsWritten)
			try (Stream<Path> s = Files.walk(MIBS.toPath())) {
				// Reverse order deletes each file before the folder holding it.
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	@Test
	void polledDeviceValuesReachTheAgent() throws Exception {
		NMSAgentImpl agent = startPolling("device-1");
		waitFor(() -> db.getInventory(agent.dbId).length > 0);
		assertTrue(agent.isConnected());
		assertEquals("device-1", agent.getMibPropertyValue("sysName.0"));
		assertEquals("2", agent.getMibPropertyValue("ifNumber.0"));
		assertEquals(NMSAgentImpl.ErrorType.NONE, agent.getError());
		assertTrue(agent.getAlarmEvents().isEmpty(), "the polling-timeout alarm of the new agent is cleared");
		assertEquals("Device stand-in", db.getInventory(agent.dbId)[0].getType()); // inventoryListByServer row of the device
	}

	@Test
	void deviceThatStopsAnsweringGoesOffline() throws Exception {
		DbData.DbDataAgentDriver row = db.getActiveBroker().agentsDrivers[0];
		// With interval and timeout at 1 s, going offline fits well inside waitFor's budget of
		// about 15 s.
		row.interval = 1;
		row.timeout = 1;
		assertTrue(db.editPollingDriver(row));
		NMSAgentImpl agent = startPolling("device-2");
		waitFor(agent::isConnected);
		device.stop();
		waitFor(() -> !agent.isConnected());
		assertEquals(NMSAgentImpl.ErrorType.POLLING_TIMEOUT, agent.getError());
		// Once offline, the agent gives an empty value for a property it had polled.
		assertEquals("", agent.getMibPropertyValue("sysName.0"));
	}

	/** Adds and enables the device as the admin does, then builds the driver and agent as initPollingDriver does. */
	private NMSAgentImpl startPolling(String name) throws Exception {
		// a device's MIB goes on past the interfaces group (here ipForwarding), which ends the walk of it
		SortedMap<OID, Variable> table = SnmpDeviceAgent.readTable("stubs/device/device.table");
		// ipForwarding, 1.3.6.1.2.1.4.1.0, lies past the interfaces group.
		table.put(new OID("1.3.6.1.2.1.4.1.0"), new Integer32(2));
		device = new SnmpDeviceAgent(table);
		DbData.DbDataAgent row = new DbData.DbDataAgent();
		row.agentName = name;
		row.deviceType = 0; // a generic SNMPv2c device
		row.ipAddress = "127.0.0.1";
		row.snmpPort = device.start(0);
		row.trapPort = 162;
		row.readCommunity = row.writeCommunity = row.trapCommunity = "public";
		row.mibName = "";
		row.opName = "admin";
		row.snmp = 2;
		row.repetition = 10;
		assertTrue(db.addAgent(row));
		DbData.DbDataAgentDriver dbDriver = db.getActiveBroker().agentsDrivers[0];
		assertTrue(db.enablePollingAgent(db.getAgentByName(name).dbId + "", dbDriver.dbId + ""));

		// Reread so that agents includes the row just enabled; the copy read before enabling does
		// not.
		dbDriver = db.getActiveBroker().agentsDrivers[0];
		driver = new PollingDriver(dbDriver.dbId, dbDriver.interval, dbDriver.timeout, dbDriver.thread);
		NMSAgentImpl agent = null;
		for (DbData.DbDataAgent dbAgent : dbDriver.agents)
			if (dbAgent.agentName.equals(name))
				agent = NMSAgentImpl.createAgent(dbAgent);
		// Null here means no row of the driver carries the name.
		assertNotNull(agent);
		driver.addAgent(agent);
		return agent;
	}

	/**
	 * Checks up to 150 times, 100 ms apart; on timeout it returns quietly and the caller's next
	 * assertion reports the failure.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
	}

	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static void sqlcmd(String... args) throws Exception {
		// Runs the Sqlcmd class in a child JVM with this classpath and the same nms.db.dir,
		// merging its error output into the output shown when it fails.
		List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Dnms.db.dir=" + work,
				"-cp", System.getProperty("java.class.path"), "com.microsoft.sqlserver.jdbc.Sqlcmd", "-U", "sa", "-P", "secret", "-S", "127.0.0.1"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		// The output is read to its end before waiting, so the child cannot block on a full pipe.
		assertEquals(0, p.waitFor(), out);
	}

	private static void mib(String path, String body) throws Exception {
		File f = new File(MIBS, path);
		f.getParentFile().mkdirs();
		// The module name is the file's last path part: "common/RFC1213-MIB" starts "RFC1213-MIB
		// DEFINITIONS".
		Files.writeString(f.toPath(), f.getName() + " DEFINITIONS ::= BEGIN\n" + body + "END\n");
	}

	private static String leaf(String name, String syntax, String parent) {
		// Every leaf is read-only, with its name as its description.
		return name + " OBJECT-TYPE SYNTAX " + syntax + " MAX-ACCESS read-only STATUS current DESCRIPTION \"" + name + "\" ::= { " + parent + " }\n";
	}
}
