package com.zaldatro.nms.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.client.parameter.ParameterPanel;
import com.zaldatro.nms.client.performance.PerformancePanel;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SetupToolInstallTest;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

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
 * NMSClient as a user starts it in a folder SetupTool installed, against NMSServer running there (evaluation mode),
 * driven through its own windows in a child JVM (the client reads scripts/config/system.conf from its working
 * folder); the child prints what the screens show.
 * A wrong password is refused, admin/admin logs in; a user who must change the password at next login gets the
 * change dialog, the new password is set, and the user logs in with it.
 * An ETU01A polled before the login shows as a device node; its site's Configuration view opens and a Set of a
 * value reaches the device stand-in. A generic device (MIB-II, every interface present) lists its interfaces.
 * An IWA-AR114 polled before the login, with PM rounds in its log: its Performance view shows the period's values,
 * the Setting dialog enables PM for it and sets the interval, Export writes the report.
 * Tool > Options sets the records per page and the audio alarm, saved in client.properties; the alarm sound's thread
 * stops at System > Logout.
 * The Parameter view of the IWA-AR114 backs the device's configuration up into the file it names (through the server,
 * from the device stand-in's web side), and restores that file, changed, to the device.
 * The IWA-AR114's polled LED values say LAN port 2 and the SFP link are down: the two alarms show on the Alarm tab, the
 * row's Ack cell acks one, the Ack filter (Non-acked) shows the other, the Ack button acks all, Export writes the report.
 * On the Inventory tab the admin edits a row's Identity and Remark (Edit) and deletes another row (Delete).
 * On the Administration tab's User page the admin deletes a user, who then cannot log in, and adds a user
 * with the Operator role, who then logs in (no Administration tab).
 * The Upgrade tool's status tab refreshes its table on the event thread.
 */
public class ClientTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static final OID IDLE_CODE = new OID("1.3.6.1.4.1.4756.1.7.0");
	/** The site view's E1 line page: it shows all of these, or none. */
	static final String[] E1 = { "masterTiming", "frame", "lineCode", "crc-4", "cascade", "idleCode", "rai", "ebit", "impedance" };
	static final SnmpDeviceAgent device = new SnmpDeviceAgent(etu01a());
	/** An IWA-AR114 (type 101): its firmware, its SFP's TX power, RX power and temperature (the values its PM rounds take). */
	static final SnmpDeviceAgent iwa = new SnmpDeviceAgent(iwaAr114());
	static int iwaId;
	static SnmpDeviceAgent generic;

	static Map<OID, Variable> iwaAr114() {
		Map<OID, Variable> values = new TreeMap<>(Map.of(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.170"), // sysObjectID
				new OID("1.3.6.1.4.1.4756.170.6.4.2.1.4.0"), new OctetString("2.93"), new OID("1.3.6.1.4.1.4756.170.6.4.2.1.9.0"),
				new OctetString("1.0"), new OID("1.3.6.1.4.1.4756.170.1.4.1.6.10.0"), new OctetString("-5.20"),
				new OID("1.3.6.1.4.1.4756.170.1.4.1.6.11.0"), new OctetString("-7.10"), new OID("1.3.6.1.4.1.4756.170.1.4.1.6.12.0"),
				new OctetString("-30"), new OID("1.3.6.1.4.1.4756.170.1.4.1.6.15.0"), new OctetString("41"),
				new OID("1.3.6.1.4.1.4756.170.1.4.1.3.5.0"), new OctetString("00:11:22:33:44:55"), new OID("1.3.6.1.4.1.4756.171.0"), new Integer32(0)));
		for (String led : new String[] { "3.1", "3.2", "3.3", "3.4", "4.1" }) // the panel's LEDs: LAN port 2 and the SFP link down
			values.put(new OID("1.3.6.1.4.1.4756.170.1.16." + led + ".0"), new Integer32(led.equals("3.2") || led.equals("4.1") ? 0 : 1));
		return values;
	}

	static Map<OID, Variable> etu01a() {
		Map<OID, Variable> values = new TreeMap<>(Map.of(new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.1"), // sysObjectID
				new OID("1.3.6.1.4.1.4756.1.1.0"), new OctetString("etu-1"), new OID("1.3.6.1.4.1.4756.2.0"), new Integer32(0))); // ends the walk
		for (int i = 0; i < E1.length; i++)
			values.put(new OID("1.3.6.1.4.1.4756.1." + (i + 2) + ".0"), new Integer32(1));
		return values;
	}

	@BeforeAll
	static void startServer() throws Exception {
		new Language(new String[0]); // as NMSClient starts
		server = new InstalledServer(work);
		DbDriver db = server.db(); // what the admin added before: a user who must change the password, a polled ETU01A
		assertTrue(db.addUser("shift", "old", "", "", "", "", TimeHelper.getCurrentTime(), 1));
		assertTrue(db.addUser("tmpusr", "tmp", "", "", "", "", TimeHelper.getCurrentTime(), 0));
		int agent = db.addDevice("etu-1", 21, "127.0.0.1", 1, device.start(0), 162, "public", "public", "public", 10);
		assertTrue(db.enablePollingAgent("" + agent, "1"));
		iwaId = db.addDevice("iwa-1", 101, "127.0.0.2", 1, iwa.start("127.0.0.2", 0), 162, "public", "public", "public", 10);
		assertTrue(db.enablePollingAgent("" + iwaId, "1"));
		Files.createDirectories(work.resolve("iwa-web")); // the device's web side: user admin, password admin, its configuration
		Files.writeString(work.resolve("iwa-web/config.bin"), "config of iwa-1\n");
		iwa.startWeb("admin", "admin", work.resolve("iwa-web").toFile());
		Files.createDirectories(work.resolve("mibs")); // type 21 loads mibs/ETU01A.MIB: the site view's E1 line page
		StringBuilder mib = new StringBuilder("ETU01A-MIB DEFINITIONS ::= BEGIN\netu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\n"
				+ "etuName OBJECT-TYPE SYNTAX OCTET STRING ACCESS read-only STATUS mandatory DESCRIPTION \"Name.\" ::= { etu 1 }\n");
		for (int i = 0; i < E1.length; i++)
			mib.append(E1[i] + " OBJECT-TYPE SYNTAX INTEGER ACCESS read-write STATUS mandatory DESCRIPTION \"" + E1[i] + "\" ::= { etu "
					+ (i + 2) + " }\n");
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), mib + "END\n");
		// a generic device (type 0) with two interfaces, which the admin put under the tree's root, and the MIBs it loads
		SortedMap<OID, Variable> mib2 = SnmpDeviceAgent.readTable("stubs/device/device.table");
		for (int port = 1; port <= 2; port++)
			for (int column : new int[] { 4, 5, 7, 9 }) // ifMtu, ifSpeed, ifAdminStatus, ifLastChange
				mib2.put(new OID("1.3.6.1.2.1.2.2.1." + column + "." + port), new Integer32(column == 4 ? 1500 : 1));
		mib2.put(new OID("1.3.6.1.2.1.4.1.0"), new Integer32(2)); // past the interfaces: ends the walk
		generic = new SnmpDeviceAgent(mib2);
		int gen = db.addDevice("gen-1", 0, "127.0.0.3", 1, generic.start("127.0.0.3", 0), 162, "public", "public", "public", 10);
		assertTrue(db.enablePollingAgent("" + gen, "1"));
		assertTrue(db.dbExecute("INSERT INTO treelinks (tree_id, parent_id, child_id, idx, level) VALUES (1, 1, " + gen + ", 5, 1)"));
		mib("common/RFC1213-MIB", "system OBJECT IDENTIFIER ::= { mib-2 1 }", "sysDescr", "OCTET STRING", "system 1", "sysObjectID", "OBJECT IDENTIFIER",
				"system 2", "sysUpTime", "TimeTicks", "system 3", "sysName", "OCTET STRING", "system 5", "ifNumber", "INTEGER", "mib-2 2 1");
		mib("IF-MIB", "ifEntry OBJECT IDENTIFIER ::= { mib-2 2 2 1 }", "ifIndex", "INTEGER", "ifEntry 1", "ifType", "INTEGER", "ifEntry 3", "ifMtu",
				"INTEGER", "ifEntry 4", "ifSpeed", "INTEGER", "ifEntry 5", "ifPhysAddress", "OCTET STRING", "ifEntry 6", "ifAdminStatus", "INTEGER",
				"ifEntry 7", "ifOperStatus", "INTEGER", "ifEntry 8", "ifLastChange", "INTEGER", "ifEntry 9");
		for (String m : new String[] { "SNMPv2-MIB", "LLDP-MIB", "LLDP-EXT-MED-MIB", "BRIDGE-MIB", "RMON-MIB", "ENTITY-MIB", "FLOAT-TC-MIB" })
			mib(m, "");
		server.start();
		server.loggedIn("admin", "admin"); // the server answers
	}

	/** A minimal MIB module in the working folder's mibs/: its first line, then OBJECT-TYPEs as name, syntax, parent. */
	static void mib(String path, String first, String... leaves) throws Exception {
		StringBuilder body = new StringBuilder(first + "\n");
		for (int i = 0; i < leaves.length; i += 3)
			body.append(leaves[i] + " OBJECT-TYPE SYNTAX " + leaves[i + 1] + " MAX-ACCESS read-only STATUS current DESCRIPTION \"" + leaves[i]
					+ "\" ::= { " + leaves[i + 2] + " }\n");
		Path file = work.resolve("mibs/" + path);
		Files.createDirectories(file.getParent());
		Files.writeString(file, file.getFileName() + " DEFINITIONS ::= BEGIN\n" + body + "END\n");
	}

	@AfterAll
	static void stopServer() throws Exception {
		device.stop();
		iwa.stop();
		generic.stop();
		server.close();
	}

	/** NMSClient run in the installed folder through the scenario; its output. */
	static String client(String... scenario) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp", System.getProperty("java.class.path"),
				ClientTest.class.getName()));
		cmd.addAll(List.of(scenario));
		File out = work.resolve("client-" + scenario[0] + ".out").toFile();
		Process p = new ProcessBuilder(cmd).directory(work.toFile()).redirectErrorStream(true).redirectOutput(out).start();
		if (!p.waitFor(150, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		String printed = Files.readString(out.toPath());
		assertEquals(0, p.exitValue(), printed + "\n" + server.log());
		return printed;
	}

	@Test
	void wrongPasswordIsRefusedAndAdminLogsIn() throws Exception {
		String out = client("login");
		assertTrue(out.contains("ERROR " + Language.Msg124), out);
		assertTrue(out.contains("TABS [" + Language.Network + ", " + Language.Alarm2 + ", " + Language.Inventory + ", " + Language.Administration + "]"), out);
	}

	@Test
	void userWhoMustChangeThePasswordSetsANewOneAndLogsIn() throws Exception {
		String out = client("change");
		assertTrue(out.contains("CHANGE " + Language.Msg295), out);
		assertTrue(out.contains("USER shift"), out);
	}

	@Test
	void polledDeviceShowsAsDeviceNodeAndItsViewSetsTheDevice() throws Exception {
		String out = client("device");
		assertTrue(out.contains("NODE AgentETU01A"), out);
		assertEquals(new Integer32(5), device.get(IDLE_CODE), out);
	}

	@Test
	void genericDeviceViewListsEveryInterface() throws Exception {
		String out = client("generic");
		assertTrue(out.contains("MTU 2"), out);
	}

	@Test
	void performanceViewShowsThePeriodSetsTheIntervalAndExports() throws Exception {
		DbDriver db = server.db(); // two PM rounds of the device, as PmPoller writes them (its first is 5 minutes after the start)
		for (int m : new int[] { 10, 5 })
			db.addPmParameterLog(iwaId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - m * 60000)), new Vector<>(List.of(new DbDataPmParameter.PmParameter(7, 1, "-5.20"))), 0, 1);
		String out = client("performance");
		assertTrue(out.contains("VALUES [-5.20, -5.20]"), out);
		assertEquals("5", db.getSysProperty().getProperty("pmInterval"), out);
		assertTrue(db.getAgentById("" + iwaId).isPmEnabled, out);
		assertTrue(out.contains("REPORT performance_127.0.0.2_"), out);
	}

	@Test
	void parameterViewBacksTheDeviceUpAndRestoresTheFile() throws Exception {
		String out = client("parameter");
		assertTrue(out.contains("BACKUP config_127.0.0.2_") && out.contains(".bin config of iwa-1\n"), out);
		assertEquals("config of iwa-1\nchanged\n", Files.readString(work.resolve("iwa-web/config.bin")), out);
	}

	@Test
	void userPageDeletesAUserAndAddsOneWithARoleWhoLogsIn() throws Exception {
		String out = client("user");
		assertTrue(out.contains("USERS [admin, oper, shift]"), out);
		assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "tmpusr", "tmp"));
		assertTrue(out.contains("USER oper TABS [" + Language.Network + ", " + Language.Alarm2 + ", " + Language.Inventory + "]"), out);
	}

	@Test
	void inventoryTabEditsAndDeletesARow() throws Exception {
		DbDriver db = server.db(); // two modules of the IWA-AR114 in its inventory, as the server lists them
		int edit = db.addInventory(iwaId, "[3:1]", "SFP", "1.0", "2.93", "SN-EDIT", "", 1);
		int delete = db.addInventory(iwaId, "[3:2]", "SFP", "1.0", "2.93", "SN-DEL", "", 1);
		String out = client("inventory");
		String[][] row = db.dbQuery("SELECT userId, remark1 FROM inventoryListByServer WHERE id=" + edit);
		assertEquals("ASSET-0031 rack-A2-top", row[1][0] + " " + row[1][1], out);
		assertEquals(1, db.dbQuery("SELECT id FROM inventoryListByServer WHERE id=" + delete).length, out);
	}

	@Test
	void alarmsOfThePolledValuesAreAckedFilteredAndExported() throws Exception {
		String out = client("alarm");
		String alarms = out.substring(out.indexOf("ALARMS "), out.indexOf("NONACKED "));
		assertTrue(alarms.contains("" + Language.AlarmMsg137) && alarms.contains("" + Language.AlarmMsg122), out);
		assertEquals(2, server.db().dbQuery("SELECT id FROM alarmLog WHERE ack=1 AND agent_id=" + iwaId).length - 1, out);
		assertTrue(out.contains("REPORT ") && out.contains("iwa-1"), out);
	}

	@Test
	void optionsAreSavedAndTheAudioThreadStopsAtLogout() throws Exception {
		Path settings = work.resolve("scripts/config/client.properties");
		byte[] before = Files.exists(settings) ? Files.readAllBytes(settings) : null;
		String out = client("options");
		String saved = Files.readString(settings);
		if (before == null) // the other scenarios without the alarm sound
			Files.delete(settings);
		else
			Files.write(settings, before);
		assertTrue(saved.contains("Log.RecordsPerPage=25") && saved.contains("AlarmMonitor.EnableAudio=true"), saved);
		assertTrue(out.contains("AUDIO STOPPED"), out);
	}

	@Test
	void upgradeStatusRefreshesOnTheEventThread() throws Exception {
		String out = client("upgrade");
		assertTrue(out.contains("UPGRADE [true, true") && !out.contains("false"), out);
	}

	// ---- the child: NMSClient and the user's steps ----

	public static void main(String[] args) throws Exception {
		try {
			new Language(new String[0]); // the texts the steps look for, as NMSClient.main sets them
			Thread start = new Thread(() -> {
				try { // NMSClient, in the default package
					Class.forName("NMSClient").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				} catch (ReflectiveOperationException e) {
					e.printStackTrace(System.out);
				}
			});
			start.setDaemon(true);
			start.start();
			switch (args[0]) {
			case "login":
				login("admin", "wrong");
				JDialog error = dialog(Language.Error);
				System.out.println("ERROR " + SwingHelper.labels(error));
				click(error, ok());
				login("admin", "admin");
				System.out.println("TABS " + await(() -> tabs(), t -> !t.isEmpty()));
				break;
			case "change":
				login("shift", "old");
				JDialog change = dialog(Language.Change);
				System.out.println("CHANGE " + SwingHelper.labels(change));
				type(change, Language.NewPassword + ":", "new");
				type(change, Language.ConfirmPassword + ":", "new");
				click(change, ok());
				login("shift", "new"); // the login dialog again, for the new password
				System.out.println("USER " + await(() -> ClientFrame.getWorker().getUsername(), u -> tabs().size() > 0));
				break;
			case "device":
				login("admin", "admin");
				AgentNode agent = (AgentNode) await(() -> node(ClientFrame.getTreePanel().getTree().getModel().getRoot(), "etu-1"),
						n -> n instanceof AgentNode && n.getChildCount() > 0);
				System.out.println("NODE " + agent.getClass().getSimpleName());
				SwingUtilities.invokeAndWait(() -> ClientFrame.getTreePanel().setSelectedNode(agent.getChildAt(0)));
				// the view, opened again until the device's values are in (the poll that follows the login)
				List<Component> cs = await(() -> {
					SwingHelper.find(ClientFrame.getFrame(), AbstractButton.class, b -> Language.Configuration.equals(b.getToolTipText())).doClick();
					JTabbedPane view = SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.E1Line) >= 0);
					view.setSelectedIndex(view.indexOfTab(Language.E1Line));
					return SetupToolInstallTest.all(view.getSelectedComponent());
				}, l -> l.stream().anyMatch(SwingHelper::idleCode));
				int row = SwingHelper.indexOf(cs, SwingHelper::idleCode);
				AbstractButton set = SwingHelper.next(cs, row, AbstractButton.class);
				SwingUtilities.invokeLater(set::doClick);
				JDialog value = dialog(set.getText());
				SwingUtilities.invokeAndWait(() -> SwingHelper.find(value, JTextField.class, JTextField::isEditable).setText("5"));
				click(value, ok());
				Thread.sleep(3000);
				break;
			case "generic":
				login("admin", "admin");
				AgentNode gen = (AgentNode) await(() -> node(ClientFrame.getTreePanel().getTree().getModel().getRoot(), "gen-1"),
						n -> n instanceof AgentNode && ((AgentNode) n).isConnected());
				SwingUtilities.invokeAndWait(() -> ClientFrame.getTreePanel().setSelectedNode(gen));
				JTabbedPane ports = await(() -> {
					SwingHelper.find(ClientFrame.getFrame(), AbstractButton.class, b -> Language.Configuration.equals(b.getToolTipText())).doClick();
					return SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.Ports) >= 0);
				}, t -> true);
				System.out.println("MTU " + await(() -> SetupToolInstallTest.all(ports.getComponentAt(ports.indexOfTab(Language.Ports))).stream()
						.filter(c -> c instanceof JTextField && "1500".equals(((JTextField) c).getText())).count(), n -> n > 0));
				break;
			case "performance":
				login("admin", "admin");
				AgentNode iwa = (AgentNode) await(() -> node(ClientFrame.getTreePanel().getTree().getModel().getRoot(), "iwa-1"),
						n -> n instanceof AgentNode && ((AgentNode) n).isConnected());
				SwingUtilities.invokeAndWait(() -> ClientFrame.getTreePanel().setSelectedNode(iwa));
				click(ClientFrame.getFrame(), b -> Language.Performance.equals(b.getToolTipText()));
				PerformancePanel pm = await(() -> SwingHelper.find(ClientFrame.getFrame(), PerformancePanel.class, p -> true), p -> p != null);
				click(pm, Language.Record);
				JTable values = await(() -> SwingHelper.find(pm, JTable.class, t -> true), t -> t != null);
				System.out.println("VALUES " + await(() -> column(values, ((UserTable) values).getModel().getColumnIndex(UserTableColumn.PmParam_value)), l -> true));
				click(pm, Language.Setting);
				JDialog setting = dialog(Language.Setting);
				SwingUtilities.invokeAndWait(() -> {
					UserTableModel devices = SwingHelper.find(setting, UserTable.class, t -> true).getModel();
					devices.setValueAt(true, 0, devices.getColumnIndex(UserTableColumn.COLUMN_selectItem)); // the device's tick
					JComboBox<?> interval = SwingHelper.find(setting, JComboBox.class, c -> true);
					interval.setSelectedIndex(0); // 5 minutes (15 before)
				});
				click(setting, ok());
				click(pm, Language.Export1);
				click(dialog(Language.Export1), ok());
				approve(chooser(), null); // in the folder it opens: report/performance
				System.out.println("REPORT " + await(() -> String.join(" ", new File("report/performance").list()), l -> !l.isEmpty()));
				break;
			case "parameter":
				login("admin", "admin");
				AgentNode device = (AgentNode) await(() -> node(ClientFrame.getTreePanel().getTree().getModel().getRoot(), "iwa-1"),
						n -> n instanceof AgentNode && ((AgentNode) n).isConnected());
				SwingUtilities.invokeAndWait(() -> ClientFrame.getTreePanel().setSelectedNode(device));
				click(ClientFrame.getFrame(), b -> Language.Parameter.equals(b.getToolTipText()));
				ParameterPanel param = await(() -> SwingHelper.find(ClientFrame.getFrame(), ParameterPanel.class, p -> true), p -> p != null);
				type(param, "HTTP " + Language.Username + ":", "admin");
				type(param, Language.Password + ":", "admin");
				click(param, Language.Apply1);
				approve(chooser(), null); // Backup, into the folder it opens: backup/parameter
				File saved = await(() -> new File("backup/parameter").listFiles()[0], f -> f.length() > 0);
				System.out.println("BACKUP " + saved.getName() + " " + Files.readString(saved.toPath()));
				Files.writeString(saved.toPath(), "changed\n", java.nio.file.StandardOpenOption.APPEND);
				SwingUtilities.invokeAndWait(() -> SwingHelper.find(param, JComboBox.class, c -> true).setSelectedIndex(1)); // Restore
				click(param, Language.Apply1);
				approve(chooser(), saved);
				click(dialog(Language.Warning), ok()); // Restore?
				JTable status = SwingHelper.find(param, JTable.class, t -> true);
				System.out.println("RESTORE " + await(() -> column(status, 5), l -> l.contains(Language.Completed1) && column(status, 3).contains(Language.Restore)));
				break;
			case "inventory":
				login("admin", "admin");
				await(() -> tabs(), t -> t.contains(Language.Inventory));
				JTabbedPane main = SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.Inventory) >= 0);
				SwingUtilities.invokeAndWait(() -> main.setSelectedIndex(main.indexOfTab(Language.Inventory)));
				InventoryPanel inventory = ClientFrame.getInventoryPanel();
				JTable items = inventory.getInventoryTable();
				int sn = inventory.getInventoryTable().getModel().getColumnIndex(DbSql.Inventory_SN);
				for (String[] step : new String[][] { { "SN-EDIT", Language.Edit }, { "SN-DEL", Language.Delete } }) {
					int r = await(() -> column(items, sn).indexOf(step[0]), i -> i >= 0);
					SwingUtilities.invokeAndWait(() -> items.setRowSelectionInterval(r, r));
					click(inventory, step[1]);
					if (step[0].equals("SN-EDIT")) {
						JDialog edit = dialog(Language.Edit);
						type(edit, Language.Identity, "ASSET-0031");
						type(edit, Language.Remark, "rack-A2-top");
						click(edit, ok());
					} else
						click(dialog(Language.Warning), UIManager.getString("OptionPane.yesButtonText"));
				}
				System.out.println("ROWS " + await(() -> column(items, sn), l -> !l.contains("SN-DEL")));
				break;
			case "alarm":
				login("admin", "admin");
				await(() -> tabs(), t -> t.contains(Language.Alarm2));
				JTabbedPane at = SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.Alarm2) >= 0);
				SwingUtilities.invokeAndWait(() -> at.setSelectedIndex(at.indexOfTab(Language.Alarm2)));
				Container alarmTab = (Container) at.getSelectedComponent();
				UserTable current = SwingHelper.find(alarmTab, UserTable.class, t -> true);
				int msg = current.getModel().getColumnIndex(UserTableColumn.AlarmLog_message), acked = current.getColumnModel().getColumnIndex(Language.Ack);
				System.out.println("ALARMS " + await(() -> column(current, msg), l -> l.size() == 2));
				SwingUtilities.invokeAndWait(() -> current.setValueAt(true, 0, acked)); // row 1's Ack cell ticked
				JComboBox<?> ack = SwingHelper.find(alarmTab, JComboBox.class, c -> c.getItemCount() == 3 && Language.NonAcked.equals(c.getItemAt(2).toString()));
				SwingUtilities.invokeAndWait(() -> ack.setSelectedIndex(2));
				System.out.println("NONACKED " + await(() -> column(current, msg), l -> l.size() == 1));
				SwingUtilities.invokeAndWait(() -> ack.setSelectedIndex(0));
				click(alarmTab, Language.Ack);
				click(dialog(Language.Question), ok());
				await(() -> column(current, acked), l -> !l.contains(false));
				click(alarmTab, Language.Export1);
				click(dialog(Language.Export1), ok());
				approve(chooser(), null); // in the folder it opens: report/alarmLog
				System.out.println("REPORT " + await(() -> Files.readString(new File("report/alarmLog").listFiles()[0].toPath()), r -> true));
				break;
			case "options":
				login("admin", "admin");
				await(() -> tabs(), t -> !t.isEmpty());
				for (Component m : ClientFrame.getFrame().getJMenuBar().getMenu(1).getMenuComponents()) // Tool > Options
					if (m instanceof JMenuItem && Language.Options.equals(((JMenuItem) m).getText()))
						SwingUtilities.invokeLater(((JMenuItem) m)::doClick);
				JDialog options = dialog(Language.Options);
				type(options, Language.ShowRecordsPerPage + ":", "25");
				SwingUtilities.invokeAndWait(() -> InstalledServer.all(options, JCheckBox.class).stream()
						.filter(c -> Language.AudioAlarm.equals(c.getText())).forEach(c -> c.setSelected(true)));
				click(options, ok());
				await(() -> audio(), a -> a);
				menu(Language.Logout);
				await(() -> audio(), a -> !a);
				System.out.println("AUDIO STOPPED");
				break;
			case "user":
				login("admin", "admin");
				await(() -> tabs(), t -> t.contains(Language.Administration));
				JTabbedPane tabs = SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.Administration) >= 0);
				SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(tabs.indexOfTab(Language.Administration)));
				JLabel userPage = SwingHelper.find((Container) tabs.getSelectedComponent(), JLabel.class, l -> Language.User.equals(l.getText()));
				SwingUtilities.invokeAndWait(() -> {
					for (MouseListener l : userPage.getMouseListeners())
						l.mousePressed(new MouseEvent(userPage, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
				});
				JTable users = SwingHelper.find((Container) tabs.getSelectedComponent(), JTable.class, t -> true);
				int tmp = await(() -> column(users).indexOf("tmpusr"), i -> i >= 0);
				SwingUtilities.invokeAndWait(() -> users.setRowSelectionInterval(tmp, tmp));
				click((Container) tabs.getSelectedComponent(), Language.Delete);
				click(dialog(Language.Question), ok());
				click((Container) tabs.getSelectedComponent(), Language.Add);
				JDialog add = dialog(Language.Add + " " + Language.User);
				type(add, Language.Username + ":", "oper");
				type(add, Language.Password + ":", "oper1");
				type(add, Language.ConfirmPassword + ":", "oper1");
				SwingUtilities.invokeAndWait(() -> {
					SwingHelper.find(add, JCheckBox.class, c -> c.getText().equals("Guest")).setSelected(false);
					SwingHelper.find(add, JCheckBox.class, c -> c.getText().equals("Operator")).setSelected(true);
				});
				click(add, ok());
				System.out.println("USERS " + await(() -> column(users), l -> l.contains("oper")));
				menu(Language.Logout);
				menu(Language.Login);
				login("oper", "oper1");
				System.out.println("USER " + await(() -> ClientFrame.getWorker().getUsername(), u -> tabs().size() > 0) + " TABS " + tabs());
				break;
			case "upgrade": // whether the upgrade status table changes on the event thread
				login("admin", "admin");
				await(() -> tabs(), t -> !t.isEmpty());
				click(ClientFrame.getFrame(), b -> Language.Upgrade.equals(b.getToolTipText()));
				JTabbedPane upgrade = await(() -> SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, t -> t.indexOfTab(Language.Setting) == 0
						&& t.indexOfTab(Language.Upgrade) == 1), t -> t != null);
				SwingUtilities.invokeAndWait(() -> upgrade.setSelectedIndex(1));
				List<Boolean> upgradeEdt = onEventThread(await(() -> SwingHelper.find((Container) upgrade.getComponentAt(1), UserTable.class, t -> true), t -> t != null));
				System.out.println("UPGRADE " + await(() -> new ArrayList<>(upgradeEdt), l -> l.size() > 1));
				break;
			}
			System.exit(0);
		} catch (Throwable e) {
			e.printStackTrace(System.out);
			System.exit(1);
		}
	}

	static void login(String user, String password) throws Exception {
		JDialog login = dialog(Language.Login);
		type(login, Language.Username + ":", user);
		type(login, Language.Password + ":", password);
		click(login, ok());
	}

	static String ok() {
		return UIManager.getString("OptionPane.okButtonText");
	}

	/** The showing dialog with this title, once it opens. */
	static JDialog dialog(String title) throws Exception {
		return await(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
					return (JDialog) w;
			return null;
		}, d -> d != null);
	}

	static void type(Container c, String label, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			List<Component> cs = SetupToolInstallTest.all(c);
			SwingHelper.next(cs, SwingHelper.indexOf(cs, x -> x instanceof JLabel && label.equals(((JLabel) x).getText())), JTextField.class).setText(text);
		});
	}

	/** The button's click, as the user's, not waiting for the dialog it may open. */
	static void click(Container c, String text) throws Exception {
		click(c, b -> text.equals(b.getText()));
	}

	static void click(Container c, Predicate<AbstractButton> which) throws Exception {
		AbstractButton b = await(() -> SwingHelper.find(c, AbstractButton.class, which), x -> x != null);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The file chooser that opens next. */
	static JFileChooser chooser() throws Exception {
		return await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && SwingHelper.find((Container) w, JFileChooser.class, c -> true) != null)
					return SwingHelper.find((Container) w, JFileChooser.class, c -> true);
			return null;
		}, c -> c != null);
	}

	/** The chooser's approve button, after the file is picked (null: the folder it opens). */
	static void approve(JFileChooser chooser, File file) throws Exception {
		if (file != null)
			SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(file.getAbsoluteFile()));
		click(chooser, b -> b.getText() != null && b.getText().equals(chooser.getUI().getApproveButtonText(chooser)));
	}

	static void menu(String item) throws Exception {
		for (Component m : ClientFrame.getFrame().getJMenuBar().getMenu(0).getMenuComponents())
			if (m instanceof JMenuItem && item.equals(((JMenuItem) m).getText()))
				SwingUtilities.invokeLater(((JMenuItem) m)::doClick);
	}

	/** For each change of the table's model from now on: whether it came on the event thread. */
	static List<Boolean> onEventThread(JTable t) throws Exception {
		List<Boolean> l = new java.util.concurrent.CopyOnWriteArrayList<>();
		SwingUtilities.invokeAndWait(() -> t.getModel().addTableModelListener(e -> l.add(SwingUtilities.isEventDispatchThread())));
		return l;
	}

	/** Whether the alarm sound's thread (ThreadAudioMaker) runs. */
	static boolean audio() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("THREAD_AudioMaker"));
	}

	/** The titles of the client's tabs (none while logged out). */
	static List<String> tabs() {
		JTabbedPane t = SwingHelper.find(ClientFrame.getFrame(), JTabbedPane.class, x -> x.indexOfTab(Language.Network) >= 0);
		List<String> titles = new ArrayList<>();
		for (int i = 0; t != null && i < t.getTabCount(); i++)
			titles.add(t.getTitleAt(i));
		return titles;
	}

	static List<Object> column(JTable t) {
		return column(t, 0);
	}

	static List<Object> column(JTable t, int c) {
		List<Object> l = new ArrayList<>();
		for (int r = 0; r < t.getRowCount(); r++)
			l.add(t.getValueAt(r, c));
		return l;
	}

	static EmsTreeNode node(Object root, String name) {
		EmsTreeNode n = (EmsTreeNode) root;
		if (n.getDescription().getText().startsWith(name))
			return n;
		for (int i = 0; i < n.getChildCount(); i++) {
			EmsTreeNode found = node(n.getChildAt(i), name);
			if (found != null)
				return found;
		}
		return null;
	}

	static <T> T await(Callable<T> value, Predicate<T> done) throws Exception {
		for (int i = 0; i < 120; i++, Thread.sleep(500)) {
			T[] v = newArray(1);
			SwingUtilities.invokeAndWait(() -> {
				try {
					v[0] = value.call();
				} catch (Exception e) {
					v[0] = null;
				}
			});
			if (v[0] != null && done.test(v[0]))
				return v[0];
		}
		throw new AssertionError("not shown");
	}

	@SuppressWarnings("unchecked")
	static <T> T[] newArray(int n) {
		return (T[]) new Object[n];
	}

	/** Finding what the screens show. */
	static class SwingHelper {
		static <T> T find(Container c, Class<T> type, Predicate<T> which) {
			for (Component x : SetupToolInstallTest.all(c))
				if (type.isInstance(x) && which.test(type.cast(x)))
					return type.cast(x);
			return null;
		}

		static int indexOf(List<Component> cs, Predicate<Component> which) {
			for (int i = 0; i < cs.size(); i++)
				if (which.test(cs.get(i)))
					return i;
			throw new AssertionError("not on the screen: " + cs.stream().map(SwingHelper::text).filter(t -> !t.isEmpty()).collect(Collectors.toList()));
		}

		static <T> T next(List<Component> cs, int after, Class<T> type) {
			for (int i = after + 1; i < cs.size(); i++)
				if (type.isInstance(cs.get(i)))
					return type.cast(cs.get(i));
			throw new AssertionError("no " + type.getSimpleName());
		}

		static boolean idleCode(Component c) {
			return text(c).replace(" ", "").equalsIgnoreCase("idleCode");
		}

		static String text(Component c) {
			String t = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
			return t == null ? "" : t;
		}

		/** The texts of the dialog's labels (a message dialog's message). */
		static String labels(Container c) {
			return SetupToolInstallTest.all(c).stream().filter(x -> x instanceof JLabel && ((JLabel) x).getText() != null)
					.map(x -> ((JLabel) x).getText()).filter(s -> !s.isEmpty()).collect(Collectors.joining(" "));
		}
	}
}
