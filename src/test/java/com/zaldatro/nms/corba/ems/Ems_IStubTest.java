package com.zaldatro.nms.corba.ems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.util.Encoder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * A call through the client proxy reaches the servant, and a refused login comes back to the
 * caller as the FailureException the servant threw.
 */
class Ems_IStubTest {

	@Test
	void callsAndExceptionsCrossTheOrb() throws Exception {
		ORB orb = ORB.init(new String[0], null);
		try {
			POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
			poa.the_POAManager().activate();
			Ems_IPOA servant = new Ems_IPOA() {
				public EmsManager_I getEmsManager(String username, String password) throws FailureException {
					throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, username + ": wrong password " + password);
				}
			};
			// The reference goes out to a string and back, so the call passes through the Helper's
			// stub and the ORB rather than calling the servant directly.
			Ems_I ems = Ems_IHelper.narrow(orb.string_to_object(orb.object_to_string(poa.servant_to_reference(servant))));

			// The servant's exception comes back over the ORB as a FailureException with its type
			// and message kept.
			FailureException e = assertThrows(FailureException.class, () -> ems.getEmsManager("nbi", "guest"));

			assertEquals(Exception_T.EXCEPTION_ACCESS_DEINED, e.type);
			assertEquals("nbi: wrong password guest", e.message);
		} finally {
			// Destroyed in finally, so a failed assertion does not leave the ORB running.
			orb.destroy();
		}
	}

	@TempDir
	Path work;

	/**
	 * Through a running server (NMSServer in a folder SetupTool installed, evaluation mode) with a device of the
	 * MIB ETU01A: a northbound caller logged in at the EMS interface the server binds as "EMS" reads a MIB object by
	 * its numeric OID and sets it on the device.
	 */
	@Test
	void mibParametersAreReadAndSetByNumericOid() throws Exception {
		// try-with-resources closes the server even when an assertion fails. The ORB and the
		// device are only stopped when the test passes.
		try (InstalledServer server = new InstalledServer(work)) {
			Files.createDirectories(work.resolve("mibs")); // type 21 loads mibs/ETU01A.MIB only
			Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\n"
					+ "etu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\n"
					+ "etuName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-write STATUS mandatory DESCRIPTION \"x\" ::= { etu 1 }\nEND\n");
			SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.4.1.4756.1.1.0"), new OctetString("etu-1")));
			server.start();
			NMSWorkerImpl worker = server.loggedIn("admin", "admin");
			worker.addDevice(InstalledServer.etu01a("etu-1", "127.0.0.1", device.start(0)), 10, 1); // DevicePanel's Add
			InstalledServer.poll(worker, "etu-1");

			// The ORB finds the naming service at the server's name port on the loopback address.
			ORB orb = ORB.init(new String[] { "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", "" + server.namePort }, null);
			Ems_I ems = Ems_IHelper.narrow(NamingContextHelper.narrow(orb.resolve_initial_references("NameService"))
					.resolve(new NameComponent[] { new NameComponent("EMS", "") }));
			// The password is sent as its MD5, as Encoder.encodeMD5 gives it, not in plain text.
			EmsManager_I manager = ems.getEmsManager("admin", Encoder.encodeMD5("admin"));
			// The object is named without its ".0" instance. The answer carries the instance OID,
			// as the assertion shows.
			String[] name = { "1.3.6.1.4.1.4756.1.1" };
			assertEquals("[127.0.0.1 1.3.6.1.4.1.4756.1.1.0 etu-1]", values(manager.getMibParameters("127.0.0.1", name)));

			manager.setMibParameters("127.0.0.1", new NameValue_T[] { new NameValue_T("1.3.6.1.4.1.4756.1.1.0", "etu-9") }, 0);
			assertEquals("[127.0.0.1 1.3.6.1.4.1.4756.1.1.0 etu-9]", values(manager.getMibParameters("127.0.0.1", name)));
			manager.logout();
			orb.destroy();
			device.stop();
		}
	}

	static String values(MibParameter_T[] params) {
		return Arrays.toString(Arrays.stream(params).map(p -> p.ip + " " + p.oid + " " + p.value).toArray());
	}
}
