package com.zaldatro.nms.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.util.MibHelper;

import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * The server (NMSServer, in the evaluation period the installer seeds) in a folder SetupTool installed opens the
 * trap port of its polled device; a trap from the device stand-in ends up as a row of the trap log, a trap with a
 * wrong community does not.
 */
class TrapReceiverTest {

	/**
	 * Shared by all tests of the class, so the server is installed and started once for both
	 * tests.
	 */
	@TempDir
	static Path work;
	static InstalledServer server;
	static int trapPort;
	static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");
	static final SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(SYS_NAME, new OctetString("device-1")));

	@BeforeAll
	static void startServer() throws Exception {
		// installed as a user installs it: SetupTool with the ORB and name-service ports typed in
		server = new InstalledServer(work);
		int snmpPort;
		// Both ports are taken from the OS as free ports, then released on leaving the block so
		// the server can bind them.
		try (DatagramSocket s = new DatagramSocket(0); DatagramSocket t = new DatagramSocket(0)) {
			snmpPort = s.getLocalPort();
			trapPort = t.getLocalPort();
		}
		DbDriver db = server.db();
		int agent = db.addDevice("device-1", 21, "127.0.0.1", 1, snmpPort, trapPort, "public", "private", "public", 10);
		// Polling must be enabled: the server opens the trap port only for a polled device.
		assertTrue(db.enablePollingAgent("" + agent, "1"));

		new File(work.toFile(), "mibs").mkdirs();
		// the device's MIB (type 21 loads mibs/ETU01A.MIB only): one object under a test enterprise
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\n"
				+ "device OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 9999 }\n"
				+ "devName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"Name.\" ::= { device 1 }\nEND\n");

		// Started only after the device row and its MIB are in place.
		server.start();
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.close();
	}

	/** Sends the trap until the server has logged a trap of this generic type; returns its log message. */
	static String awaitLogged(int generic) throws Exception {
		// Traps are UDP and the server may not listen yet, so the trap is sent again each round:
		// 60 rounds of 500 ms give about 30 s.
		for (int i = 0; i < 60; i++) {
			device.sendTrap("127.0.0.1", trapPort, "public", ".1.3.6.1.4.1.9999", generic, 0, 100, SYS_NAME);
			Thread.sleep(500);
			for (String m : trapLog())
				if (m.startsWith(MibHelper.getTrapTypeString(generic) + ","))
					return m;
		}
		throw new AssertionError("no trap logged; server output: " + server.log());
	}

	static List<String> trapLog() throws Exception {
		List<String> ls = new ArrayList<>();
		try (Connection c = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1;databaseName=ems", "sa", "secret");
				ResultSet rs = c.createStatement().executeQuery("SELECT message FROM trapLog")) {
			while (rs.next())
				ls.add(rs.getString(1));
		}
		return ls;
	}

	@Test
	void trapOfPolledDeviceIsLogged() throws Exception {
		assertEquals("Link up,device-1", awaitLogged(3));
	}

	@Test
	void trapWithWrongCommunityIsDropped() throws Exception {
		// Proves the receiver is up before the wrong-community trap is sent.
		awaitLogged(0);
		device.sendTrap("127.0.0.1", trapPort, "wrong", ".1.3.6.1.4.1.9999", 2, 0, 100, SYS_NAME);
		// Logged after the wrong-community trap was sent, so that trap has had its chance to be
		// logged before the check below.
		awaitLogged(1);
		assertFalse(trapLog().stream().anyMatch(m -> m.startsWith("Link down")), trapLog().toString());
	}
}
