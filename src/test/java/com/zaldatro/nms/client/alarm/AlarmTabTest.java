package com.zaldatro.nms.client.alarm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSEventItem;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSTrapLog;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.util.MibHelper;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * Through a running server (NMSServer in a folder SetupTool installed, evaluation mode) and two logged-in
 * client workers. A device that does not answer raises the polling-timeout alarm: it reaches the second worker as
 * the broker's SERVER_ALARMEVENT_ON event and in the Alarm tab's history table (DbTable on DbSql.getTableAlarmLog,
 * filtered as AlarmPanel.refreshTableHistory filters it); the first worker's ack (worker.editAlarmLog, as the tab's
 * ack cell does) reaches the second as SERVER_ALARMEVENT_ACKED, in the broker's current alarm list and in its table.
 * A trap of the device stand-in reaches the second worker as a TRAP event and in the device's trap history as the
 * Network tab's Trap view reads it (worker.getTrapHistory: all, the last hour, page 1); its ack (worker.editTrapLog, as
 * the view's ack cell does) shows in the second worker's history with the user who acked, as the alarm's does in the
 * device's alarm history.
 */
class AlarmTabTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static int trapPort;
	static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");
	static final SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(SYS_NAME, new OctetString("device-1")));
	static NMSWorkerImpl acker, viewer;

	@BeforeAll
	static void startServer() throws Exception {
		new Language(new String[0]); // as NMSClient starts
		server = new InstalledServer(work); // the trap device polled as TrapReceiverTest polls it
		int snmpPort;
		try (DatagramSocket s = new DatagramSocket(0); DatagramSocket t = new DatagramSocket(0)) {
			snmpPort = s.getLocalPort();
			trapPort = t.getLocalPort();
		}
		int agent = server.db().addDevice("device-1", 21, "127.0.0.1", 1, snmpPort, trapPort, "public", "private", "public", 10);
		assertTrue(server.db().enablePollingAgent("" + agent, "1"));
		Files.createDirectories(work.resolve("mibs")); // type 21 loads mibs/ETU01A.MIB only
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\n"
				+ "device OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 9999 }\n"
				+ "devName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"Name.\" ::= { device 1 }\nEND\n");
		Map<String, String> mibs = new HashMap<>(Map.of("RFC1213-MIB", "system OBJECT IDENTIFIER ::= { mib-2 1 }\n" + leaf("sysObjectID", "OBJECT IDENTIFIER", "system 2")
				+ leaf("sysName", "OCTET STRING", "system 5"), "IF-MIB", "ifEntry OBJECT IDENTIFIER ::= { mib-2 2 2 1 }\n" + leaf("ifPhysAddress", "OCTET STRING", "ifEntry 6")));
		for (String m : new String[] { "SNMPv2-MIB", "LLDP-MIB", "LLDP-EXT-MED-MIB", "BRIDGE-MIB", "RMON-MIB", "ENTITY-MIB", "FLOAT-TC-MIB" })
			mibs.put(m, "");
		for (Map.Entry<String, String> m : mibs.entrySet()) // a generic device's MIBs, minimal ones as PollingDriverTest writes
			Files.writeString(Files.createDirectories(work.resolve("mibs/common")).resolve(m.getKey()), m.getKey() + " DEFINITIONS ::= BEGIN\n" + m.getValue() + "END\n");
		server.start();
		acker = server.loggedIn("admin", "admin");
		viewer = server.loggedIn("admin", "admin");
	}

	@AfterAll
	static void stopServer() throws Exception {
		InstalledServer.setClientWorker(null);
		device.stop();
		server.close();
	}

	@Test
	void alarmOfADeviceThatDoesNotAnswerIsSeenAndAckedAcrossClients() throws Exception {
		NMSDevice d = new NMSDevice(); // DevicePanel's Add of a generic device on a port nothing answers
		d.name = "silent-1";
		d.ip = "127.0.0.2"; // one device per address
		try (DatagramSocket s = new DatagramSocket(0)) {
			d.snmpPort = s.getLocalPort();
		}
		d.trapPort = 162;
		d.version = NMSAgentImpl.getSnmpVersion(0);
		d.readComm = d.writeComm = d.trapComm = "public";
		d.repetition = 10;
		acker.addDevice(d, 10, 1);
		NMSPollDevice polled = Arrays.stream(acker.getPollDevices()).filter(p -> p.name.equals("silent-1")).findFirst().orElseThrow();
		acker.pollDevices(new NMSPollDevice[] { polled }, acker.getPollers()[0].id); // PollingPanel's Poll

		List<NMSMessageImpl> seen = new ArrayList<>();
		await(() -> messages(viewer, seen), m -> m.stream().anyMatch(x -> x.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ON && x.agentDbId == polled.id));
		String[] row = await(() -> row(viewer, "alarmLog", DbSql.getTableAlarmLog(), DbSql.AlarmLog_time_begin, DbSql.AlarmLog_agent_id, polled.id), r -> r != null);
		int ack = col(DbSql.AlarmLog_ack), id = Integer.parseInt(row[col(DbSql.AlarmLog_id)]);
		assertEquals("0", row[ack]);
		assertEquals(id, viewer.getBroker().getAgentAlarmEvents(polled.id)[0].dbId); // the current alarm the tab shows

		assertTrue(acker.editAlarmLog(id, true)); // the ack cell ticked
		await(() -> messages(viewer, seen), m -> m.stream().anyMatch(x -> x.type == NMSMessageImpl.TYPE.SERVER_ALARMEVENT_ACKED && x.agentDbId == polled.id));
		assertTrue(viewer.getBroker().getAgentAlarmEvents(polled.id)[0].isAck);
		assertEquals("1", row(viewer, "alarmLog", DbSql.getTableAlarmLog(), DbSql.AlarmLog_time_begin, DbSql.AlarmLog_agent_id, polled.id)[ack]);
		assertEquals("admin", viewer.getAlarmHistory(polled.id, -1, -1, -1, -1, -1, 101, 1).alarms[0].user); // the device's alarm history of the day
	}

	@Test
	void trapOfThePolledDeviceIsSeenAndAckedAcrossClients() throws Exception {
		int agent = Arrays.stream(acker.getPollDevices()).filter(p -> p.name.equals("device-1")).findFirst().orElseThrow().id;
		NMSTrapLog trap = await(() -> {
			device.sendTrap("127.0.0.1", trapPort, "public", ".1.3.6.1.4.1.9999", 3, 0, 100, SYS_NAME);
			NMSTrapLog[] traps = viewer.getTrapHistory(agent, -1, 1, 1).traps;
			return traps.length == 0 ? null : traps[0];
		}, t -> t != null);
		assertEquals(MibHelper.getTrapTypeString(3) + ",device-1", trap.message);
		assertTrue(Arrays.stream(events(viewer)).anyMatch(e -> ((NMSClientEventImpl) e).type == NMSClientEventImpl.TYPE.TRAP
				&& ((NMSEventItem) e.data).value.equals("" + agent)));
		assertEquals(0, trap.ack);
		assertTrue(acker.editTrapLog(trap.id, true));
		NMSTrapLog acked = Arrays.stream(viewer.getTrapHistory(agent, -1, 1, 1).traps).filter(t -> t.id == trap.id).findFirst().orElseThrow();
		assertEquals(1, acked.ack);
		assertEquals("admin", acked.user);
	}

	/** A device's active-alarm view: a testing alarm (SiteETU01A's test LED), shown as Warning, stays when Warning is picked. */
	@Test
	void testingAlarmShownAsWarningStaysUnderTheWarningFilter() throws Exception {
		InstalledServer.setClientWorker(viewer);
		int agent = Arrays.stream(viewer.getPollDevices()).filter(p -> p.name.equals("device-1")).findFirst().orElseThrow().id;
		AgentNode node = new AgentETU01A((NMSAgentImpl) Arrays.stream(viewer.getServerPolledAgents()).filter(a -> a.dbId == agent).findFirst().orElseThrow());
		node.addAlarmEvent(new NMSAlarmEventImpl(NMSAlarmEventImpl.SEVERITY_TESTING, Language.AlarmMsg5_ETU01A + ".", Language.Local, node));
		AlarmActive_Device view = new AlarmActive_Device(node);
		JTable table = InstalledServer.all(view, JTable.class).get(0);
		JComboBox<?> severity = InstalledServer.all(view, JComboBox.class).get(0);
		SwingUtilities.invokeAndWait(() -> assertEquals(NMSAlarmEventImpl.SEVERITY_WARNING.langName, table.getModel().getValueAt(0, 5))); // the first fill, under All; 5: after the row number
		SwingUtilities.invokeAndWait(() -> severity.setSelectedIndex(3)); // Warning
		SwingUtilities.invokeAndWait(() -> assertEquals(1, table.getModel().getRowCount()));
	}

	static DbTableModel model;

	/** The tab's history table of the worker, on its first page, filtered to one device; that device's first row. */
	static String[] row(NMSWorkerImpl w, String table, String sql, DbTableColumn order, DbTableColumn agentColumn, int agent) throws Exception {
		InstalledServer.setClientWorker(w); // the client whose tab it is (its columns ask ClientFrame.getWorker() for the alarm role)
		model = new DbTable(table, sql, order, true, true, w, false).getModel();
		model.refreshPage(null, "WHERE " + agentColumn + "='" + agent + "' AND " + agentColumn
				+ " IN (SELECT id FROM [dbo].[fn_getAllowedNodesByUserName]('" + w.getUsername() + "')) ", new JLabel(), DbTableModel.PAGE_TOP);
		if (model.getRowCountInBkGroundTable() == 0)
			return null;
		String[] r = new String[model.getColumnCountInBkGroundTable()];
		for (int i = 0; i < r.length; i++)
			r[i] = model.getValueAtInDbData(0, i);
		return r;
	}

	static String leaf(String name, String syntax, String parent) {
		return name + " OBJECT-TYPE SYNTAX " + syntax + " MAX-ACCESS read-only STATUS current DESCRIPTION \"" + name + "\" ::= { " + parent + " }\n";
	}

	static int col(DbTableColumn c) {
		return model.getColumnIndexInDbColumn(c);
	}

	/** What the worker's ThreadGetEvent fetches from the broker for its session. */
	static NMSClientEvent[] events(NMSWorkerImpl w) throws Exception {
		Field id = NMSWorkerImpl.class.getDeclaredField("id");
		id.setAccessible(true);
		NMSClientEvent[] events = w.getBroker().getClientEvent((String) id.get(w));
		for (NMSClientEvent e : events)
			((NMSClientEventImpl) e).toEventType();
		return events;
	}

	static List<NMSMessageImpl> messages(NMSWorkerImpl w, List<NMSMessageImpl> seen) throws Exception {
		for (NMSClientEvent e : events(w))
			if (((NMSClientEventImpl) e).type == NMSClientEventImpl.TYPE.LEGACY_MESSAGE) {
				((NMSMessageImpl) e.data).toMessageType();
				seen.add((NMSMessageImpl) e.data);
			}
		return seen;
	}

	interface Source<T> { T get() throws Exception; }

	static <T> T await(Source<T> value, Predicate<T> done) throws Exception {
		T v = value.get();
		for (int i = 0; i < 60 && !done.test(v); i++, v = value.get())
			Thread.sleep(500);
		assertTrue(done.test(v), v + "\n" + server.log());
		return v;
	}
}
