package com.zaldatro.nms.corba.servant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * Through a running server (NMSServer in a folder SetupTool installed, evaluation mode): the admin adds
 * an ETU01A device (type 21) as the Devices screen does and polls it as the Polling screen does; the server polls the
 * device stand-in, a logged-in worker reads its MIB values as the device view gets them, and an Apply of a writable
 * value (worker.updateAgentConfig → broker → PollingDriver.setAgentConfig) sets it on the device. A device view's
 * column read (worker.getMibParameters) ends where a v2c device's MIB view ends.
 */
class DeviceConfigureTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static final OID NAME = new OID("1.3.6.1.4.1.4756.1.1.0"), LOCATION = new OID("1.3.6.1.4.1.4756.1.2.0");
	static final SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.1"), // sysObjectID
			NAME, new OctetString("etu-1"), LOCATION, new OctetString("room 1"), new OID("1.3.6.1.4.1.4756.2.0"), new Integer32(0))); // ends the walk
	static final SnmpDeviceAgent v2cDevice = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.100"),
			new OID("1.3.6.1.4.1.4756.100.40.97.1.3.1"), new Integer32(1), new OID("1.3.6.1.4.1.4756.100.40.97.1.3.2"), new Integer32(20)));
	static NMSWorkerImpl worker;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work);
		Files.createDirectories(work.resolve("mibs")); // type 21 loads mibs/ETU01A.MIB only
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\n"
				+ "etu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\n"
				+ "etuName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"Name.\" ::= { etu 1 }\n"
				+ "etuLocation OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-write STATUS mandatory DESCRIPTION \"Location.\" ::= { etu 2 }\nEND\n");
		server.start();
		worker = server.loggedIn("admin", "admin");
	}

	@AfterAll
	static void stopServer() throws Exception {
		device.stop();
		v2cDevice.stop();
		if (server != null)
			server.close();
	}

	/** DevicePanel's Add. */
	static void add(String name, String ip, int port) {
		worker.addDevice(InstalledServer.etu01a(name, ip, port), 10, 1);
	}

	@Test
	void addedDeviceIsPolledReadAndConfigured() throws Exception {
		add("etu-1", "127.0.0.1", device.start(0));
		NMSPollDevice polled = Arrays.stream(worker.getPollDevices()).filter(d -> d.name.equals("etu-1")).findFirst().orElseThrow();
		worker.pollDevices(new NMSPollDevice[] { polled }, worker.getPollers()[0].id); // PollingPanel's Poll

		Map<String, String> values = await(() -> props(polled.id), m -> m.containsKey("etuLocation.0"));
		assertEquals("etu-1", values.get("etuName.0"));
		assertEquals("room 1", values.get("etuLocation.0"));

		NMSMibPropImpl prop = new NMSMibPropImpl(); // the device view's Apply of one edited value
		prop.oid = "." + LOCATION;
		prop.oidName = "etuLocation.0";
		prop.newValue = "room 2";
		assertTrue(worker.updateAgentConfig(polled.id, new NMSMibProp[] { prop }));
		await(() -> device.get(LOCATION).toString(), "room 2"::equals);
		assertEquals("room 2", await(() -> props(polled.id).get("etuLocation.0"), "room 2"::equals));
	}

	/** The 1000EAS/X VLAN page's read of its VLAN id column (dot1QvlanIdLocal) on a device that serves the column last, over SNMP v2c. */
	@Test
	void vlanColumnThatEndsAV2cDevicesViewIsRead() throws Exception {
		NMSDevice d = InstalledServer.etu01a("easx-1", "127.0.0.4", v2cDevice.start("127.0.0.4", 0));
		d.type = NMSAgentImpl.getDeviceType(NMSAgentImpl.DEVICENAME_FRM220A_1000EASX);
		d.version = 2; // SNMP v2c picked on the Devices screen
		worker.addDevice(d, 10, 1);
		int id = InstalledServer.poll(worker, "easx-1").id;

		NMSMibParameter[] rows = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> worker.getMibParameters(id, new String[] { "dot1QvlanIdLocal" }));
		assertEquals(List.of("1=1", "2=20"), Arrays.stream(rows).map(p -> p.index + "=" + p.value).toList());
	}

	@Test
	void deviceWithAListedNameIsNotAdded() throws Exception {
		add("etu-2", "127.0.0.2", 161); // not polled
		add("ETU-2", "127.0.0.3", 161);
		assertEquals(1, Arrays.stream(worker.getDevices()).filter(d -> d.name.equalsIgnoreCase("etu-2")).count());
	}

	/** The device's values as the worker fetches them when the server reports it connected (NMSWorkerImpl.event_connect). */
	static Map<String, String> props(int id) {
		Map<String, String> m = new HashMap<>();
		for (NMSEvent e : worker.getBroker().getAgentMibProps(id))
			m.put(((NMSSystemEvent) e).key, ((NMSSystemEvent) e).value);
		return m;
	}

	static <T> T await(Supplier<T> value, Predicate<T> done) throws Exception {
		T v = value.get();
		for (int i = 0; i < 60 && !done.test(v); i++, v = value.get())
			Thread.sleep(500);
		assertTrue(done.test(v), v + "\n" + server.log());
		return v;
	}
}
