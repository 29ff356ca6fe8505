/*
 * Two tests of the northbound CORBA server. The first starts a transient name service in this JVM
 * on a free loopback port, starts NorthBoundServer against it, and reads EMS data through a
 * session from the published factory. The second installs a full server beside a simulated SNMP
 * device and runs NorthBoundServer as a separate process in the install folder. It then checks the
 * element list, an alarm raised by a trap, current PM paging and a history CSV. Both tests get
 * their session from login(), which first checks that a wrong password is refused with
 * EXCPT_ACCESS_DENIED.
 */
package com.zaldatro.nms.tmf.broker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.tmf.implclient.NmsSession_I_TieImpl;

import common.Common_IHolder;
import emsMgr.EMS_THolder;
import emsMgr.EMSMgr_IHelper;
import emsSession.EmsSession_I;
import emsSession.EmsSession_IHolder;
import emsSessionFactory.EmsSessionFactory_I;
import emsSessionFactory.EmsSessionFactory_IHelper;
import globaldefs.ExceptionType_T;
import globaldefs.NameAndStringValue_T;
import globaldefs.NamingAttributesIterator_IHolder;
import globaldefs.NamingAttributesList_THolder;
import globaldefs.ProcessingFailureException;
import managedElementManager.ManagedElementMgr_I;
import managedElementManager.ManagedElementMgr_IHelper;
import notifications.EventIterator_IHolder;
import notifications.EventList_THolder;
import notifications.PerceivedSeverity_T;
import performance.PMTPSelect_T;
import performance.PerformanceManagementMgr_I;
import performance.PerformanceManagementMgr_IHelper;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import CosNotification.Property;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextHelper;
import CosNotification.StructuredEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

import stubs.device.SnmpDeviceAgent;

/** The northbound server publishes its session factory in a loopback name service; a client logs in over CORBA. */
class NorthBoundServerTest {

	@TempDir
	Path work;

	@Test
	void clientGetsSessionAndEmsInfoFromPublishedFactory() throws Exception {
		System.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		String port;
		// A free port is found by binding port 0 and closing the socket straight away; the name
		// service then binds that number.
		try (ServerSocket s = new ServerSocket(0)) { port = String.valueOf(s.getLocalPort()); }
		Properties ns = new Properties();
		// The same port serves as the initial port that clients resolve NameService through and as
		// the persistent port the server ORB listens on, so the two meet.
		ns.put("org.omg.CORBA.ORBInitialPort", port);
		ns.put("com.sun.corba.ee.POA.ORBPersistentServerPort", port);
		ns.put("org.omg.CORBA.ORBServerId", "1000000");
		// Publishes a transient naming context on that ORB; nothing else refers to the instance.
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) ORB.init(new String[0], ns));

		String[] args = { "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", port };
		// startServer must return true before the factory can be resolved from the name service.
		assertTrue(new NorthBoundServer().startServer(args, null));

		EmsSession_I session = login(args);
		Common_IHolder manager = new Common_IHolder();
		// The holder is reused: each getManager call overwrites manager.value.
		session.getManager("EMS", manager);
		EMS_THolder ems = new EMS_THolder();
		EMSMgr_IHelper.narrow(manager.value).getEMS(ems);
		assertEquals("v1.20", ems.value.emsVersion);
		session.getManager("ManagedElement", manager); // no server running: no elements
		NamingAttributesList_THolder names = new NamingAttributesList_THolder();
		ManagedElementMgr_IHelper.narrow(manager.value).getAllManagedElementNames(100, names, new NamingAttributesIterator_IHolder());
		// With no NMS server running, the element list is empty.
		assertEquals(0, names.value.length);
		session.endSession();
	}

	/** NorthBoundClient's Connect: the factory from the name service, a refused and a granted login. */
	static EmsSession_I login(String[] args) throws Exception {
		// Passing -ORBInitialHost and -ORBInitialPort makes
		// resolve_initial_references("NameService") go to that host and port.
		ORB orb = ORB.init(args, null);
		// The factory is bound under the single name component EMSSessionFactory, with an empty
		// kind.
		EmsSessionFactory_I factory = EmsSessionFactory_IHelper.narrow(NamingContextHelper.narrow(
				orb.resolve_initial_references("NameService")).resolve(new NameComponent[] { new NameComponent("EMSSessionFactory", "") }));
		assertEquals("2.0", factory.getVersion());

		// One callback object serves both the refused and the granted login.
		NmsSession_I_TieImpl callback = new NmsSession_I_TieImpl(new NorthBoundClient());
		ProcessingFailureException denied = assertThrows(ProcessingFailureException.class,
				() -> factory.getEmsSession("ems", "wrong", callback, new EmsSession_IHolder()));
		assertEquals(ExceptionType_T.EXCPT_ACCESS_DENIED, denied.exceptionType);

		EmsSession_IHolder session = new EmsSession_IHolder();
		// The granted call returns its session through the holder, not as a return value.
		factory.getEmsSession("ems", "0000", callback, session);
		return session.value;
	}

	/**
	 * Beside a running server (NMSServer in a folder SetupTool installed, evaluation mode) with two FMUX01A
	 * devices, one answering and sending a trap, one not: the northbound server started as its main starts it takes
	 * the server's broker from the name service; NorthBoundClient's Elements lists both devices, Alarm the first one's
	 * trap, and PMCurrent of the other answers with the code's message; the first one's current PM (the code polls port
	 * 161) paged by one client keeps its rest while another client asks for it. PMHistory of the first (the northbound server
	 * run as README runs it, in the server's folder) writes the CSV with its PM history rows of the server's PM log, the
	 * rows of the objects it did not answer giving no error.
	 */
	@Test
	void clientSeesTheRunningServersElementsAlarmsAndPm() throws Exception {
		System.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
		// try-with-resources closes the installed server even when an assertion fails.
		try (InstalledServer server = new InstalledServer(work)) {
			Files.createDirectories(work.resolve("mibs")); // type 30 loads mibs/FMUX01A.MIB
			// Traced through the module: fmux is 1.3.6.1.4.1.4756.10, fmuxSystem appends .1, and
			// fmuxUnit appends another .1. So cardType is 1.3.6.1.4.1.4756.10.1.1.8, and the
			// history object is ...1.1.9.
			Files.writeString(work.resolve("mibs/FMUX01A.MIB"), "FMUX01A-MIB DEFINITIONS ::= BEGIN\n"
					+ "fmux OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 10 }\nfmuxSystem OBJECT IDENTIFIER ::= { fmux 1 }\n"
					+ "fmuxUnit OBJECT IDENTIFIER ::= { fmuxSystem 1 }\n"
					+ "cardType OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"x\" ::= { fmuxUnit 8 }\n"
					+ "local_performance_history_P1-ChA OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"x\" ::= { fmuxUnit 9 }\nEND\n");
			// This is the scalar instance (.0) of cardType from the MIB above.
			OID cards = new OID("1.3.6.1.4.1.4756.10.1.1.8.0");
			// The agent answers from this map. sysObjectID.0 (1.3.6.1.2.1.1.2.0) points at the
			// fmux root, the card string lists five slots, ...10.1.9.0 holds the alarm text also
			// sent as the trap's variable, and ...10.1.1.9.0 holds the history counters.
			Map<OID, Variable> table = new HashMap<>(Map.of(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.10"),
					cards, new OctetString("[Opti:Optical 1 + 1][Port 1:E1][Port 2:T1][Port 3:LAN][Port 4:E1]"),
					new OID("1.3.6.1.4.1.4756.10.1.9.0"), new OctetString("Port 1: E1 signal loss (on )"),
					new OID("1.3.6.1.4.1.4756.10.1.1.9.0"), new OctetString("Line-[CV:1][ES:2] Path-[CV:3][ES:4][SES:5][UAS:6][EFS:7]"),
					new OID("1.3.6.1.4.1.4756.11.0"), new OctetString("end"))); // ends the walk
			for (int i = 1; i <= 17; i++) // current PM of Optical and P1-ChA, no card at the other ports
				table.put(new OID("1.3.6.1.4.1.4756.10.1.8." + i), new OctetString(i <= 2 ? "Line-[CV:1][ES:2] Path-[CV:3][ES:4][SES:5][UAS:6][EFS:7]" : "Nocard"));
			SnmpDeviceAgent device = new SnmpDeviceAgent(table);
			int trapPort;
			// A free UDP port is reserved for traps the same way, and stored as each device's trap
			// port.
			try (DatagramSocket t = new DatagramSocket(0)) { trapPort = t.getLocalPort(); }
			DbDriver db = server.db();
			// The first polling driver's interval is cut to 1 s and saved, so the server polls the
			// devices soon after it starts.
			DbData.DbDataAgentDriver poller = db.getActiveBroker().agentsDrivers[0];
			poller.interval = 1; // the Polling screen's interval (s)
			assertTrue(db.editPollingDriver(poller));
			for (String name : new String[] { "fmux-1", "fmux-2" }) // DevicePanel's Add of an FMUX01A, then PollingPanel's Poll
				assertTrue(db.enablePollingAgent("" + db.addDevice(name, 30, name.equals("fmux-1") ? "127.0.0.1" : "127.0.0.2", 1,
						name.equals("fmux-1") ? device.start(161) : 1, trapPort, "public", "public", "public", 10), "1"));
			// The server starts only after the devices and the polling change are in the database.
			server.start();
			server.loggedIn("admin", "admin"); // the server is up

			String[] args = { "-ORBInitialHost", "127.0.0.1", "-ORBInitialPort", "" + server.namePort };
			// The northbound server runs with its working directory set to the install folder, so
			// the Reports folder read below is created under work. Its output goes to
			// northbound.log.
			Process northbound = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true",
					"-Dcom.sun.corba.ee.ORBServerHost=127.0.0.1", "-cp", System.getProperty("java.class.path"), NorthBoundServer.class.getName(), args[0], args[1], args[2], args[3])
					.directory(work.toFile()).redirectErrorStream(true).redirectOutput(work.resolve("northbound.log").toFile()).start();
			// The hook kills the child process if the JVM exits before the destroy call at the end
			// of the test.
			Runtime.getRuntime().addShutdownHook(new Thread(northbound::destroyForcibly));
			// Waits up to 60 × 500 ms = 30 s for "is running"; if that never appears, the loop
			// just ends and login() fails instead.
			for (int i = 0; i < 60 && !Files.readString(work.resolve("northbound.log")).contains("is running"); i++)
				Thread.sleep(500);
			EmsSession_I session = login(args);
			Common_IHolder manager = new Common_IHolder();
			session.getManager("ManagedElement", manager);
			ManagedElementMgr_I elements = ManagedElementMgr_IHelper.narrow(manager.value);
			session.getManager("PerformanceManagement", manager);
			PerformanceManagementMgr_I pm = PerformanceManagementMgr_IHelper.narrow(manager.value);

			NamingAttributesList_THolder names = new NamingAttributesList_THolder();
			elements.getAllManagedElementNames(100, names, new NamingAttributesIterator_IHolder());
			// n[1] is the ManagedElement component of each name; the names are sorted because
			// their order is not fixed.
			assertEquals("[fmux-1, fmux-2]", Arrays.toString(Arrays.stream(names.value).map(n -> n[1].value).sorted().toArray()));

			NameAndStringValue_T[] me1 = { new NameAndStringValue_T("EMS", "CTCU/EMS"), new NameAndStringValue_T("ManagedElement", "fmux-1") };
			EventList_THolder alarms = new EventList_THolder();
			// The trap is resent every 500 ms, up to 60 times, until trapLog holds at least one
			// row.
			for (int i = 0; i < 60 && trapLogged() == 0; i++, Thread.sleep(500))
				device.sendTrap("127.0.0.1", trapPort, "public", ".1.3.6.1.4.1.4756.10", 6, 1, 100, new OID("1.3.6.1.4.1.4756.10.1.9.0"));
			// Polls for up to 30 s. A ProcessingFailureException resets the value, so the loop
			// keeps going instead of stopping on a stale result.
			for (int i = 0; i < 60 && (alarms.value == null || alarms.value.length == 0); i++, Thread.sleep(500))
				try {
					elements.getAllActiveAlarms(me1, new String[0], new PerceivedSeverity_T[0], 100, alarms, new EventIterator_IHolder());
				} catch (ProcessingFailureException e) { // until the server has polled the device's cards
					alarms.value = null;
				}
			// server.log() becomes the failure message, so a miss shows what the server did.
			assertEquals(1, alarms.value.length, server.log());
			StructuredEvent alarm = alarms.value[0];
			assertEquals("LOS", property(alarm, "probableCause").extract_string());
			assertEquals(PerceivedSeverity_T.PS_MAJOR, property(alarm, "perceivedSeverity").extract_Value());

			NameAndStringValue_T[] me2 = { me1[0], new NameAndStringValue_T("ManagedElement", "fmux-2") };
			// Asking for current PM of fmux-2, which never answers, must fail with this error
			// reason.
			ProcessingFailureException lost = assertThrows(ProcessingFailureException.class, () -> pm.getAllCurrentPMData(
					new PMTPSelect_T[] { select(me2) }, new String[0], 100, new performance.PMDataList_THolder(), new performance.PMDataIterator_IHolder()));
			assertEquals("managed element communication loss.", lost.errorReason);

			performance.PMDataList_THolder rest = new performance.PMDataList_THolder();
			performance.PMDataIterator_IHolder paged = new performance.PMDataIterator_IHolder();
			// Only ...8.1 and ...8.2 carry counters, so fmux-1 has two PM points. The first client
			// asks for 1 and keeps the other in its iterator. A second request for 2 runs in
			// between, and the first iterator must still return exactly the remaining point,
			// P1-ChA.
			pm.getAllCurrentPMData(new PMTPSelect_T[] { select(me1) }, new String[0], 1, new performance.PMDataList_THolder(), paged);
			pm.getAllCurrentPMData(new PMTPSelect_T[] { select(me1) }, new String[0], 2, new performance.PMDataList_THolder(), new performance.PMDataIterator_IHolder());
			paged.value.next_n(10, rest);
			assertEquals("[P1-ChA]", Arrays.toString(Arrays.stream(rest.value).map(d -> d.tpName[2].value).toArray()));

			// The window runs from now minus 86400000 ms (24 h) to now, formatted as 14-digit
			// timestamps.
			SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss"); // NorthBoundClient's PMHistory of 1 Day
			long now = System.currentTimeMillis();
			pm.getHistoryPMData("", "", "", new PMTPSelect_T[] { select(me1) }, new String[0], time.format(new Date(now - 86400000)), time.format(new Date(now)), false);
			// The CSV is written by the northbound process in its own working directory; the first
			// file found is read.
			List<String> csv = Files.readAllLines(Files.list(work.resolve("Reports/PMHistory")).findFirst().orElseThrow());
			assertEquals(8, csv.size(), csv.toString());
			// The 7.0 seconds of PMP_EFS_Path matches the EFS:7 in the counter strings served by
			// the device.
			assertTrue(csv.get(7).matches("EMS,EXAMPLE/EMS,EMS,fmux-1,ManagedElement,P1-ChA,PTP,,,LR_T1_and_DS1_1_5M,15min,\\d{14},,PMP_EFS_Path,PML_NEAR_END_Rx,7.0,seconds,Valid,"), csv.get(7));
			// The session ends before the northbound process is destroyed and the agent is
			// stopped.
			session.endSession();
			northbound.destroy();
			device.stop();
		}
	}

	static org.omg.CORBA.Any property(StructuredEvent event, String name) {
		// Returns the first filterable_data entry with that name; orElseThrow raises
		// NoSuchElementException if none is present.
		return Arrays.stream(event.filterable_data).filter(p -> p.name.equals(name)).findFirst().map((Property p) -> p.value).orElseThrow();
	}

	/** NorthBoundClient's PM selection of a whole managed element. */
	static PMTPSelect_T select(NameAndStringValue_T[] me) {
		PMTPSelect_T select = new PMTPSelect_T();
		select.name = me;
		// CORBA cannot marshal a null sequence, so each list is set empty rather than left null.
		select.layerRateList = new short[0];
		select.pMLocationList = new String[0];
		select.granularityList = new String[0];
		return select;
	}

	static int trapLogged() throws Exception {
		// Counts the rows straight from the database through the SQL Server JDBC URL, bypassing
		// the server.
		try (Connection c = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1;databaseName=ems", "sa", "secret");
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM trapLog")) {
			// COUNT(*) always yields one row, but next() must still move onto it before getInt.
			rs.next();
			return rs.getInt(1);
		}
	}
}
