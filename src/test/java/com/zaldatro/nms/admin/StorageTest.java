package com.zaldatro.nms.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;

import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The admin console's storage tab (StoragePanel on the admin's own DbDriver, as AdminFrame.doLogin connects
 * it) on a database SetupTool installed, NMSServer running there; its buttons are clicked and each question it asks is
 * answered Yes.
 */
class StorageTest {

	@TempDir
	static Path dir;
	static InstalledServer installed;
	static DbDriver db;
	static JFrame frame;
	static StoragePanel panel;
	static Timer sayYes;

	@BeforeAll
	static void openStorageTab() throws Exception {
		// Started and logged in before this JVM opens the database, so the server holds sessions
		// on it; shutDownDb waits for those sessions to end.
		installed = new InstalledServer(dir).start();
		installed.loggedIn("admin", "admin"); // the server is up and holds its sessions on the database
		new Language(new String[] {"-lang", "EN"});
		db = installed.db();
		InstalledServer.adminDb(db);
		SwingUtilities.invokeAndWait(() -> {
			frame = new JFrame();
			frame.add(panel = new StoragePanel(Language.Storage));
			frame.pack();
			frame.setVisible(true);
		});
		// Unlike InstalledServer.answer, this answers every option-pane dialog, any number of
		// times, with Yes.
		sayYes = new Timer(200, e -> { // the user's Yes to each confirmation dialog
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
		});
		sayYes.start();
	}

	@AfterAll
	static void close() throws Exception {
		sayYes.stop();
		SwingUtilities.invokeAndWait(() -> frame.dispose());
		InstalledServer.adminDb(null);
		installed.close();
	}

	/** Clicks the tab's button of that text; returns when its action (and the dialogs it opens) ended. */
	static void click(String text) throws Exception {
		// doClick runs on the event thread. Modal dialogs are answered by sayYes from their own
		// loop, so invokeAndWait returns once they have closed.
		SwingUtilities.invokeAndWait(() -> find(panel, text).findFirst().orElseThrow().doClick());
	}

	static Stream<JButton> find(Container c, String text) {
		// Depth-first, in component order, through nested containers.
		return Arrays.stream(c.getComponents()).flatMap(child -> child instanceof JButton && text.equals(((JButton) child).getText())
				? Stream.of((JButton) child) : child instanceof Container ? find((Container) child, text) : Stream.empty());
	}

	static void addActionLog(String content, int monthsAgo) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -monthsAgo);
		// The time is calendar months before now, in the table's text format.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
		// content is pasted into the SQL, so it must not contain a quote.
		assertTrue(db.dbExecute("INSERT INTO clientActionLog (time, client_id, classify_id, action_id, content) VALUES ('" + time
				+ "', 1, 0, 0, '" + content + "')"));
	}

	static int rows(String content) {
		return installed.db().dbQuery("SELECT id FROM clientActionLog WHERE content='" + content + "'", false).length;
	}

	@Test
	void backupThenRestoreBringsBackARowDeletedAfterTheBackup() throws Exception {
		for (int i = 0; i < 100; i++) // a session that has run for a while: its pool gives back the connection it lent
			db.getSysProperty("radiusEnable");
		Field pool = DbDriver.class.getDeclaredField("vtConnections");
		pool.setAccessible(true);
		// After 100 calls, the pool must have taken its connections back and hold two at most.
		assertTrue(((List<?>) pool.get(db)).size() <= 2);
		addActionLog("kept by backup", 0);
		click(Language.Backup);
		assertTrue(Files.isRegularFile(dir.resolve("db/Backup/ems.emsbak")));
		assertTrue(db.dbExecute("DELETE FROM clientActionLog WHERE content='kept by backup'"));
		assertEquals(0, rows("kept by backup"));

		click(Language.Restore);
		assertEquals(1, rows("kept by backup"));
	}

	/** A backup that stops halfway leaves the database as it was. */
	@Test
	void restoreOfABrokenBackupLeavesTheDatabaseAsItWas() throws Exception {
		click(Language.Backup);
		Path backup = dir.resolve("db/Backup/ems.emsbak");
		// A statement that fails is appended. The restore must stop and undo, so the row added
		// after the backup stays.
		Files.writeString(backup, Files.readString(backup) + "\nINSERT INTO no_such_table VALUES (1);\n");
		addActionLog("after the backup", 0);
		click(Language.Restore);
		assertEquals(1, rows("after the backup"));
	}

	@Test
	void deleteKeepsTheLastMonthOfLogs() throws Exception {
		addActionLog("two months old", 2);
		addActionLog("new", 0);
		click(Language.Delete); // "1 month" is the panel's preset choice, all log tables ticked
		// Two months is older than the preset one month, so this row goes.
		assertEquals(0, rows("two months old"));
		assertEquals(1, rows("new"));
	}
}
