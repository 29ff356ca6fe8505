package com.zaldatro.nms.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.userUI.LoginFrame;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * D3: the admin console's device tab (AgentPanel, as AdminPanel opens it on the admin's DbDriver, evaluation licence)
 * on a database SetupTool installed: a device added with SNMP v2c is stored as version 2 and its Edit form shows it.
 */
class AgentPanelTest {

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

	static void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> StorageTest.find(panel, text).findFirst().orElseThrow().doClick());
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
		click(Language.Add);
		assertEquals("2", db.dbQuery("SELECT a.version FROM agent a JOIN nodes n ON n.id=a.id WHERE n.name='etu-v2'", false)[0][0]);

		int[] shown = { -1 };
		answers.add(d -> {
			shown[0] = version(d).getSelectedIndex();
			InstalledServer.pane(d).setValue(JOptionPane.CANCEL_OPTION);
		});
		SwingUtilities.invokeAndWait(() -> UserLogTest.find(panel).setRowSelectionInterval(0, 0));
		click(Language.Edit);
		assertEquals(1, shown[0]);
	}
}
