package com.zaldatro.nms.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;

import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;

import stubs.device.SnmpDeviceAgent;

/**
 * Tabs of the admin console (as AdminPanel opens them on the admin's DbDriver, evaluation licence) on a database
 * SetupTool installed; the user's answers to their dialogs are queued before each click.
 * On the device tab (AgentPanel) a device added with SNMP v2c is stored as version 2 and its Edit form shows it.
 * The role tab (RolePanel, refreshed as AdminPanel does when the tab is chosen) lists the roles with their user
 * counts, and its Add puts a new role into the list.
 * The user tab's Delete with no row selected deletes every listed user but the built-in administrator.
 * The action log tab's Export (CSV, into a folder picked in its file chooser) writes the logged rows; its Clear
 * drops an action chosen in the action box.
 * The discovery tab's Search finds a device stand-in; its Manage box, ticked after the column was dragged to the
 * front, adds the device; its scan changes the Discovered table on the event thread.
 */
class AdminTabsTest {

	@TempDir
	static Path dir;
	static InstalledServer installed;
	static DbDriver db;
	static JFrame frame;
	static AgentPanel panel;
	static final Deque<Consumer<JDialog>> answers = new ArrayDeque<>();
	static Timer user;
	static Field license;

	@BeforeAll
	static void openAgentTab() throws Exception {
		installed = new InstalledServer(dir);
		new Language(new String[] {"-lang", "EN"});
		InstalledServer.adminDb(db = installed.db());
		license = LoginFrame.class.getDeclaredField("license");
		license.setAccessible(true);
		license.set(null, new License(null, License.MODE_EVALUATION));
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.add(panel = new AgentPanel(Language.Agent1));
			frame.pack();
			frame.setVisible(true);
			panel.refreshPanel();
		});
		user = InstalledServer.answer(answers);
	}

	@AfterAll
	static void close() throws Exception {
		user.stop();
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		license.set(null, null);
		InstalledServer.adminDb(null);
		db.closeConnections();
		installed.close();
	}

	static void click(Container tab, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> StorageTest.find(tab, text).findFirst().orElseThrow().doClick());
	}

	@SuppressWarnings("rawtypes")
	static JComboBox version(JDialog d) {
		return InstalledServer.all(d, JComboBox.class).get(1); // after the device type
	}

	@Test
	void snmpVersionChosenOnAddIsStoredAndShownOnEdit() throws Exception {
		answers.add(d -> {
			JTextField name = InstalledServer.all(d, JTextField.class).get(0), address = InstalledServer.all(d, JTextField.class).get(1);
			name.setText("etu-v2");
			address.setText("127.0.0.1");
			version(d).setSelectedIndex(1); // SNMP v2c
			InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION);
		});
		click(panel, Language.Add);
		assertEquals("2", db.dbQuery("SELECT a.version FROM agent a JOIN nodes n ON n.id=a.id WHERE n.name='etu-v2'", false)[0][0]);

		int[] shown = { -1 };
		answers.add(d -> {
			shown[0] = version(d).getSelectedIndex();
			InstalledServer.pane(d).setValue(JOptionPane.CANCEL_OPTION);
		});
		SwingUtilities.invokeAndWait(() -> UserLogTest.find(panel).setRowSelectionInterval(0, 0));
		click(panel, Language.Edit);
		assertEquals(1, shown[0]);
	}

	/** Each row of the role tab's table as "name|user count". */
	static List<String> roles(RolePanel tab) {
		JTable table = InstalledServer.all(tab, JTable.class).get(0);
		List<String> rows = new ArrayList<>();
		for (int r = 0; r < table.getRowCount(); r++)
			rows.add(table.getValueAt(r, 0) + "|" + table.getValueAt(r, 6));
		return rows;
	}

	@Test
	void roleTabListsTheRolesAndAddsOne() throws Exception {
		RolePanel[] tab = new RolePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(tab[0] = new RolePanel(Language.Role));
			tab[0].refresh();
		});
		List<String> before = roles(tab[0]);
		assertTrue(before.contains("Administrator|1") && before.contains("Operator|0"), before.toString());

		answers.add(d -> { // name "Ops", network rights, OK
			InstalledServer.all(d, JTextField.class).get(0).setText("Ops");
			InstalledServer.all(d, JCheckBox.class).get(1).setSelected(true);
			InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION);
		});
		click(tab[0], Language.Add);
		assertTrue(roles(tab[0]).contains("Ops|0"), roles(tab[0]).toString());
	}

	@Test
	void actionLogExportWritesTheRows() throws Exception {
		assertTrue(db.addUserActionLog("admin", Language.ClientActCodeLogin.id, "row to export"));
		UserActionLogPanel[] tab = new UserActionLogPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(tab[0] = new UserActionLogPanel(Language.ActionLog));
			tab[0].refreshTabPanel();
		});
		Path out = Files.createDirectories(dir.resolve("export"));
		boolean reportDir = Files.exists(Path.of("report")); // the panel's default folder in the working folder
		answers.add(d -> { // the formats: CSV only
			InstalledServer.all(d, JCheckBox.class).forEach(c -> c.setSelected(c.getText().equals("CSV")));
			InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION);
		});
		answers.add(d -> { // the folder
			JFileChooser chooser = InstalledServer.all(d, JFileChooser.class).get(0);
			chooser.setSelectedFile(out.toFile());
			chooser.approveSelection();
		});
		answers.add(d -> InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION)); // "exported"
		click(tab[0], Language.Export1);
		if (!reportDir)
			FileUtils.deleteDirectory(new File("report"));

		try (Stream<Path> files = Files.list(out)) {
			List<String> lines = Files.readAllLines(files.filter(f -> f.toString().endsWith(".csv")).findFirst().orElseThrow());
			assertTrue(lines.stream().anyMatch(l -> l.contains("row to export")), lines.toString());
		}
	}

	/** The action names of the action log tab's rows. */
	static List<Object> actions(UserActionLogPanel tab) {
		DbTableModel model = UserLogTest.find(tab).getModel();
		List<Object> names = new ArrayList<>();
		for (int r = 0; r < model.getRowCount(); r++)
			names.add(model.getValueAt(r, model.getColumnIndex(DbSql.ClientActionLog_action_id)));
		return names;
	}

	@Test
	void actionLogClearDropsTheChosenAction() throws Exception {
		String login = Language.getClientActCodeName(Language.ClientActCodeLogin.id);
		String logout = Language.getClientActCodeName(Language.ClientActCodeLogout.id);
		assertTrue(db.addUserActionLog("admin", Language.ClientActCodeLogin.id, "clear a"));
		assertTrue(db.addUserActionLog("admin", Language.ClientActCodeLogout.id, "clear b"));
		UserActionLogPanel[] tab = new UserActionLogPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(tab[0] = new UserActionLogPanel(Language.ActionLog));
			tab[0].refreshTabPanel();
			for (JComboBox<?> box : InstalledServer.all(tab[0], JComboBox.class)) // the action box (class: All)
				for (int i = 0; i < box.getItemCount(); i++)
					if (login.equals(String.valueOf(box.getItemAt(i))))
						box.setSelectedIndex(i);
		});
		click(tab[0], Language.Search);
		assertTrue(actions(tab[0]).contains(login) && !actions(tab[0]).contains(logout), actions(tab[0]).toString());
		click(tab[0], Language.Clear);
		assertTrue(actions(tab[0]).contains(logout), actions(tab[0]).toString());
	}

	@Test
	void deleteWithNoRowSelectedKeepsTheBuiltInAdministrator() throws Exception {
		DbData.DbDataClient user = new DbData.DbDataClient();
		user.name = "guest9";
		user.password = "pw-guest9";
		user.description = "test user";
		assertTrue(db.addUser(user, "3,"));
		UserPanel[] tab = new UserPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			frame.add(tab[0] = new UserPanel(Language.User));
			tab[0].refreshPanel();
		});
		answers.add(d -> InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION)); // delete every listed user
		click(tab[0], Language.Delete);
		assertNull(db.getUserByName("guest9"));
		assertNotNull(db.getUserByName("admin"));
	}

	@Test
	void discoveredDeviceTickedInAMovedManageColumnIsAdded() throws Exception {
		SnmpDeviceAgent device = new SnmpDeviceAgent(Map.of(new OID("1.3.6.1.2.1.1.1.0"), new OctetString("ETU-01A"),
				new OID("1.3.6.1.2.1.1.2.0"), new OID("1.3.6.1.4.1.4756.1"), new OID("1.3.6.1.2.1.1.5.0"), new OctetString("etu-d"),
				new OID("1.3.6.1.2.1.1.6.0"), new OctetString("lab")));
		int port = device.start("127.0.0.4", 0);
		try {
			AutoDiscovery[] tab = new AutoDiscovery[1];
			List<Boolean> onEventThread = new java.util.concurrent.CopyOnWriteArrayList<>();
			SwingUtilities.invokeAndWait(() -> {
				frame.add(tab[0] = new AutoDiscovery(Language.Discovery, panel));
				List<JTextField> fields = InstalledServer.all(tab[0], JTextField.class); // from, to, community, port, timeout
				fields.get(0).setText("127.0.0.4");
				fields.get(1).setText("127.0.0.4");
				fields.get(3).setText(String.valueOf(port));
				InstalledServer.all(tab[0], JTable.class).get(1).getModel()
						.addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
			});
			click(tab[0], Language.StartSearch);
			JTable found = InstalledServer.all(tab[0], JTable.class).get(1); // Discovered
			for (int i = 0; i < 40 && found.getRowCount() == 0; i++)
				Thread.sleep(250);
			assertTrue(!onEventThread.isEmpty() && !onEventThread.contains(false), onEventThread.toString());
			answers.add(d -> InstalledServer.pane(d).setValue(JOptionPane.OK_OPTION)); // the preset add form
			SwingUtilities.invokeAndWait(() -> {
				found.moveColumn(found.getColumnCount() - 1, 0); // Manage dragged to the front
				found.setValueAt(true, 0, 0);
			});
			assertEquals(1, db.dbQuery("SELECT id FROM agent WHERE ip_address='127.0.0.4'", false).length);
		} finally {
			device.stop();
		}
	}
}
