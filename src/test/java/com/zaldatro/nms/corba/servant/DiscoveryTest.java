package com.zaldatro.nms.corba.servant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * Through a running server (evaluation mode): the admin's Discovery screen searches 127.0.0.1 on the device
 * stand-in's port (worker.setDiscovery → broker → server Discovery, SNMP get of sysDescr/sysObjectID/sysName), shows
 * the ETU01A it found, and Add puts it (worker.addDiscoveryDevices) into the Devices list with its type, polled.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DiscoveryTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static final SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("ETU-01A"),
			new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.1"), new OID("1.3.6.1.2.1.1.5.0"), new OctetString("etu-1")));
	static NMSWorkerImpl worker;
	static int port;

	@BeforeAll
	static void startServer() throws Exception {
		port = device.start(0);
		server = new InstalledServer(work);
		Files.createDirectories(work.resolve("mibs")); // the ETU01A agent the broker creates loads mibs/ETU01A.MIB
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\n"
				+ "etu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\n"
				+ "etuName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"Name.\" ::= { etu 1 }\nEND\n");
		server.start();
		worker = server.loggedIn("admin", "admin");
	}

	@AfterAll
	static void stopServer() throws Exception {
		device.stop();
		if (server != null)
			server.close();
	}

	/** DiscoveryPanel's Search with the range and SNMP fields filled in, then its refresh until the search ends. */
	static NMSDiscovery search() throws Exception {
		NMSDiscovery d = new NMSDiscovery();
		d.firstIp = d.lastIp = "127.0.0.1";
		d.port = port;
		d.community = "public";
		d.timeout = 2;
		d.devices = new NMSDiscoveryDevice[0];
		// Setting discovering to true starts the search. The worker clears it once the search has
		// ended.
		d.discovering = true;
		worker.setDiscovery(d);
		// Polls 40 times, 250 ms apart, for about 10 s.
		for (int i = 0; i < 40 && (d = worker.getDiscovery()).discovering; i++)
			Thread.sleep(250);
		assertEquals(false, d.discovering, server.log());
		return d;
	}

	static NMSDevice[] atLoopback() {
		return Arrays.stream(worker.getDevices()).filter(x -> x.ip.equals("127.0.0.1")).toArray(NMSDevice[]::new);
	}

	@Test
	@Order(1)
	void foundDeviceIsAddedWithItsType() throws Exception {
		NMSDiscovery found = search();
		assertEquals(1, found.devices.length, server.log());
		assertEquals(21, found.devices[0].type); // ETU01A by its sysObjectID
		// An empty device name means no listed device matched the one found.
		assertEquals("", found.devices[0].device); // not yet in the Devices list
		worker.addDiscoveryDevices(found.devices, worker.getPollers()[0].id); // Add, first poller chosen

		NMSDevice[] added = atLoopback();
		assertEquals(1, added.length, server.log());
		assertEquals(21, added[0].type);
		assertEquals(port, added[0].snmpPort);
		// The added device is polled by the poller chosen on Add.
		assertTrue(Arrays.stream(worker.getPollDevices()).anyMatch(p -> p.name.equals(added[0].name) && p.pid == worker.getPollers()[0].id));
	}

	@Test
	@Order(2)
	void deviceAlreadyListedIsNotAddedAgain() throws Exception {
		NMSDiscovery found = search();
		// Index 0 exists only because test 1 added the device first.
		String name = atLoopback()[0].name;
		// A device already listed comes back with its stored name, so Add skips it.
		assertEquals(name, found.devices[0].device); // shown under its stored name
		worker.addDiscoveryDevices(found.devices, worker.getPollers()[0].id);
		assertEquals(1, atLoopback().length);
	}
}
