package com.zaldatro.nms.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

import stubs.device.SnmpDeviceAgent;

/**
 * Through a running server (NMSServer in a folder SetupTool installed, evaluation mode): the admin adds an
 * ETU01A (type 21) E1 device and polls it as the Devices and Polling screens do; the polling driver takes the device's
 * first-period PDH counters (ES, UAS, local and remote) into the PM log, and the client's PM view (PmPanel's table
 * over worker.dbQuery(DbSql.getTablePmLog)) shows them for that device. A lost remote signal logs the remote ones as
 * RemoteLoss. PmPoller's pmParameterLog, which the per-device view reads through worker.getPmPeriod, is first
 * written a whole PM round, 5 minutes, after the server starts: its write (DbDriver.addPmParameterLog) is called
 * here as the PM poller calls it.
 */
class PmCollectTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static NMSWorkerImpl worker;
	static SnmpDeviceAgent device1, device2;

	@BeforeAll
	static void startServer() throws Exception {
		// The PM view's table reads its labels from Language's statics, so they are filled as the
		// client fills them.
		new Language(new String[0]); // as NMSClient starts
		server = new InstalledServer(work);
		Files.createDirectories(work.resolve("mibs")); // type 21 loads mibs/ETU01A.MIB only
		// Leaf i + 1 under etu, which is 1.3.6.1.4.1.4756.1. For example perFirstHistory-ES is {
		// etu 2 }, so 1.3.6.1.4.1.4756.1.2, and the device serves it at .2.0.
		StringBuilder mib = new StringBuilder("ETU01A-MIB DEFINITIONS ::= BEGIN\netu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\n");
		String[] names = { "etuName", "perFirstHistory-ES", "perFirstHistory-UAS", "remote-perFirstHistory-ES", "remote-perFirstHistory-UAS", "signalLossStatus" };
		for (int i = 0; i < names.length; i++)
			mib.append(names[i]).append(" OBJECT-TYPE SYNTAX ").append(i == 0 || i == 5 ? "OCTET STRING" : "INTEGER")
					.append(" ACCESS read-only STATUS mandatory DESCRIPTION \"x\" ::= { etu ").append(i + 1).append(" }\n");
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), mib + "END\n");
		DbDriver db = server.db();
		DbData.DbDataAgentDriver poller = db.getActiveBroker().agentsDrivers[0];
		// The first polling driver is the active broker's. Its interval is written before the
		// server starts, so it is in force from the start.
		poller.interval = 1; // the Polling screen's interval (s), so that a device added later is polled at once
		assertTrue(db.editPollingDriver(poller));
		server.start();
		worker = server.loggedIn("admin", "admin");
	}

	@AfterAll
	static void stopServer() throws Exception {
		for (SnmpDeviceAgent d : new SnmpDeviceAgent[] { device1, device2 })
			if (d != null)
				d.stop();
		if (server != null)
			server.close();
	}

	/** An ETU01A with the values of the MIB's objects (name, ES, UAS, remote ES, remote UAS, remote signal loss). */
	static SnmpDeviceAgent device(Object... values) {
		Map<OID, Variable> t = new TreeMap<>();
		t.put(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.1")); // sysObjectID
		for (int i = 0; i < values.length; i++)
			t.put(new OID("1.3.6.1.4.1.4756.1." + (i + 1) + ".0"), values[i] instanceof Integer n ? new Integer32(n) : new OctetString("" + values[i]));
		t.put(new OID("1.3.6.1.4.1.4756.2.0"), new Integer32(0)); // ends the walk
		return new SnmpDeviceAgent(t);
	}

	/** DevicePanel's Add, then PollingPanel's Poll; the PM log lines the client's PM view then shows for the device. */
	static String pmLog(String name, SnmpDeviceAgent device) throws Exception {
		// Every device is deleted first, so each test's device is the only one polled.
		worker.deleteDevices(Arrays.stream(worker.getDevices()).mapToInt(x -> x.id).toArray()); // one device per address
		// start(0) binds a free port and returns it, so the device row points at that port.
		worker.addDevice(InstalledServer.etu01a(name, "127.0.0.1", device.start(0)), 10, 1);
		InstalledServer.poll(worker, name);

		TreeSet<String> lines = new TreeSet<>();
		// Polls every 500 ms for up to about 30 s until four distinct lines are seen. The TreeSet
		// drops repeats of later polls and sorts the lines, which is why the expected strings are
		// in alphabetical order.
		for (int i = 0; i < 60 && lines.size() < 4; i++, Thread.sleep(500)) {
			// The table is built anew each round so that it queries the log again.
			DbTableModel m = new DbTable("pmLog", DbSql.getTablePmLog(), DbSql.PmLog_time, true, true, worker, false).getModel(); // PmPanel's
			for (int r = 0; r < m.getRowCount(); r++)
				if (name.equals(m.getValueAt(r, m.getColumnIndex(DbSql.PmLog_join_device))))
					lines.add("" + m.getValueAt(r, m.getColumnIndex(DbSql.PmLog_message)));
		}
		assertEquals(4, lines.size(), lines + "\n" + server.log());
		return String.join("\n", lines);
	}

	@Test
	void deviceCountersReachTheClientsPmLog() throws Exception {
		// Signal loss "off": the remote counters are logged with their numbers.
		device1 = device("etu-1", 17, 4, 23, 9, "off");
		assertEquals("perFirstHistory-ES:17\nperFirstHistory-UAS:4\nremote-perFirstHistory-ES:23\nremote-perFirstHistory-UAS:9",
				pmLog("etu-1", device1));
	}

	@Test
	void remoteCountersOfALostSignalAreLoggedAsRemoteLoss() throws Exception {
		// Signal loss "on": the remote counters are logged as RemoteLoss whatever their values.
		device2 = device("etu-2", 5, 2, 23, 9, "on");
		assertEquals("perFirstHistory-ES:5\nperFirstHistory-UAS:2\nremote-perFirstHistory-ES:RemoteLoss\nremote-perFirstHistory-UAS:RemoteLoss",
				pmLog("etu-2", device2));
	}

	/** A PM round's G821 values and an error round, as PmPoller writes them, are the device's PM period the client reads. */
	@Test
	void pmRoundsReachTheDevicesPmPeriod() throws Exception {
		int agent = 4711; // the PM period is read by device id alone
		DbDataPmParameter.PmParameter es = new DbDataPmParameter.PmParameter(0, 3, 1, 0, NMSPmParameterImpl.TYPE_PM15MIN_ES, 2, "17");
		es.sn = "5";
		es.timeStamp = "2026-12-12 10:15:00";
		// Second precision; the value read back carries ".0", which is stripped before the
		// comparison.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		DbDriver db = server.db();
		db.addPmParameterLog(agent, time, new Vector<>(java.util.List.of(es)), 0, 3);
		// Only the answered round yields a parameter, so the period holds exactly one.
		db.addPmParameterLog(agent, time, null, 2, 3); // a round the device did not answer: no values

		NMSPmParameter[] params = worker.getDevicePmPeriod(agent, 1).pmParameters;
		assertEquals(1, params.length);
		// The fields are slot 3, side 1, index 2, value 17, sn 5, the device's time stamp, then
		// the write time.
		assertEquals("3:1:2:17:5:2026-12-12 10:15:00:" + time, params[0].slot + ":" + params[0].side + ":" + params[0].index + ":"
				+ params[0].value + ":" + params[0].sn + ":" + params[0].timeStamp + ":" + params[0].time.replace(".0", ""));
	}
}
