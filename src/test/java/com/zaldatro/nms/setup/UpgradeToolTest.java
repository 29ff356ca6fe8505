package com.zaldatro.nms.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The upgraders as a user runs them from the new kit's folder (stubs/bin on the PATH) against a folder SetupTool
 * installed, whose database is made older first (what upgrade.sql adds taken away): EMS home typed, Next (its fields show
 * what is typed), Upgrade, OK, until the success message. The database gets upgrade.sql's table, column and row, the kit's files are copied over,
 * system.conf keeps the evaluation period the installer seeded.
 */
public class UpgradeToolTest {

	/** What upgrade.sql adds: the table pmParameterLog, the column agent.pm_enable, the property enableOIDMonitor. */
	private static final String UPGRADED = "SELECT (SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE LOWER(TABLE_NAME)='pmparameterlog'), "
			+ "(SELECT COUNT(*) FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME)='agent' AND LOWER(COLUMN_NAME)='pm_enable'), "
			+ "(SELECT COUNT(*) FROM sysProperty WHERE name='enableOIDMonitor')";

	/**
	 * Static and shared: the folder is installed once and every test only copies it.
	 */
	@TempDir
	static Path installed;
	/**
	 * Per test, so each test's copies and kit start in an empty folder.
	 */
	@TempDir
	Path work;

	@BeforeAll
	static void install() throws Exception {
		// Installed and closed at once; nothing runs from this folder itself.
		new InstalledServer(installed).close();
	}

	/** The child: the upgrader's main, the old home typed, Next, Upgrade, OK; prints each dialog, ends at the success message. */
	public static void main(String[] args) throws Exception {
		// Any uncaught exception, on the EDT too, ends the child with 3 instead of leaving it
		// until the parent's timeout.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); System.exit(3); });
		boolean upgradeFrame = args[0].equals("UpgradeFrame");
		if (upgradeFrame) UpgradeFrame.main(new String[0]); else UpgradeTool.main(new String[0]);
		// The success message with its two versions. UpgradeFrame reports Version.VERSION_NUM as
		// the second, UpgradeTool v2.90_01 for both.
		String done = Language.getMessage(Language.Msg91, new String[] { "v2.90_01", upgradeFrame ? Version.VERSION_NUM : "v2.90_01" });
		SwingUtilities.invokeAndWait(() -> {
			// The tool's window is found by its simple class name, the name given as args[0].
			List<Component> cs = SetupToolInstallTest.all(Arrays.stream(Window.getWindows()).filter(w -> w.getClass().getSimpleName().equals(args[0])).findFirst().get());
			((JTextField) after(cs, Language.EMSInstallPath, JTextField.class)).setText(args[1]);
			((AbstractButton) after(cs, null, AbstractButton.class, Language.Next1 + " >")).doClick();
			// Collected again: Next changes what the window holds.
			cs = SetupToolInstallTest.all(cs.get(0));
			SetupToolInstallTest.fieldsShow(cs);
			// invokeLater, so a modal dialog opened by Upgrade cannot block this invokeAndWait.
			SwingUtilities.invokeLater(((AbstractButton) after(cs, null, AbstractButton.class, Language.Upgrade))::doClick);
		});
		for (int i = 0; i < 600; i++, Thread.sleep(100))
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						List<Component> cs = SetupToolInstallTest.all(w);
						JOptionPane pane = (JOptionPane) after(cs, null, JOptionPane.class);
						String msg = String.valueOf(pane.getMessage()).trim();
						System.out.println("DIALOG " + msg);
						// Msg99 is answered OK. The success message exits 0, any other dialog 1.
						if (!msg.equals(Language.Msg99.trim()))
							System.exit(msg.equals(done.trim()) ? 0 : 1);
						((AbstractButton) after(cs, null, AbstractButton.class, UIManager.getString("OptionPane.okButtonText", pane.getLocale()))).doClick();
					}
			});
		System.exit(2);
	}

	/** The first component of the type (with this text, if given) after the label with the text label (from the start if null). */
	private static Component after(List<Component> cs, String label, Class<?> type, String... text) {
		boolean seen = label == null;
		for (Component c : cs) {
			// Tested before seen is updated, so the label itself is never returned, only a
			// component after it.
			if (seen && type.isInstance(c) && (text.length == 0 || text[0].equals(((AbstractButton) c).getText())))
				return c;
			seen = seen || c instanceof JLabel && label.equals(((JLabel) c).getText());
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + Arrays.toString(text));
	}

	/** Copies the installed folder to old (its database made older), runs the upgrader from the kit folder new. */
	private Properties upgrade(String tool) throws Exception {
		Path old = work.resolve("old"), kit = work.resolve("new");
		// Files.copy fails on existing targets; work is new for each test.
		copy(installed, old);
		copy(Path.of("scripts"), kit.resolve("scripts")); // the new kit: its scripts (upgrade/database/upgrade.sql, tool/*.conf) and lib
		// Each ems.jar holds its own home's path. After the upgrade, old's jar reading the kit
		// path proves the kit's lib was copied over.
		for (Path home : new Path[] { old, kit })
			Files.write(Files.createDirectories(home.resolve("lib")).resolve("ems.jar"), home.toString().getBytes());
		// Takes away what upgrade.sql adds and checks that all three counts are 0 before
		// upgrading.
		assertEquals("[0, 0, 0]", upgraded(old, "DROP TABLE pmParameterLog; ALTER TABLE agent DROP COLUMN pm_enable; DELETE FROM sysProperty WHERE name='enableOIDMonitor'"));
		Properties before = conf(old);
		File out = work.resolve("upgrade.out").toFile();
		// nms.db.dir points the child's DbDriver at old's database. The child runs in the kit
		// folder with old's home as its argument.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Djava.util.prefs.systemRoot=" + work.resolve("prefs"), "-Djava.util.prefs.userRoot=" + work.resolve("prefs"),
				"-Dnms.db.dir=" + old.resolve("db"), "-cp", System.getProperty("java.class.path"), getClass().getName(), tool, old.toString())
				.directory(kit.toFile()).redirectErrorStream(true).redirectOutput(out);
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process p = pb.start();
		if (!p.waitFor(40, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		assertEquals(0, p.exitValue(), Files.readString(out.toPath()));

		// All three of upgrade.sql's additions are present afterwards.
		assertEquals("[1, 1, 1]", upgraded(old, null));
		assertEquals(kit.toString(), Files.readString(old.resolve("lib/ems.jar")));
		Properties after = conf(old);
		for (String key : new String[] { "sys1", "sys2", "dbPara", "serverORBInitialPort" })
			assertEquals(before.getProperty(key), after.getProperty(key), key);
		// installPath is the only setting rewritten to the upgraded home.
		assertEquals(old.toString(), after.getProperty("installPath"));
		return after;
	}

	/** The program's DbDriver on the database of home: runs sql if given, then counts what upgrade.sql adds. */
	private static String upgraded(Path home, String sql) {
		// Set for this DbDriver and cleared in finally so it does not carry into later calls or
		// tests.
		System.setProperty("nms.db.dir", home.resolve("db").toString());
		DbDriver db = new DbDriver(false);
		try {
			assertTrue(db.initConnection("127.0.0.1", "ems", "sa", "secret"));
			assertTrue(sql == null || db.dbExecute(sql));
			// The single row of three counts, e.g. "[1, 1, 1]".
			return Arrays.toString(db.dbQuery(UPGRADED, false)[0]);
		} finally {
			db.closeConnections();
			System.clearProperty("nms.db.dir");
		}
	}

	private static void copy(Path from, Path to) throws Exception {
		Files.createDirectories(to.getParent());
		// Files.walk gives from itself first and each folder before its contents, so every target
		// folder exists before a file is copied into it.
		try (Stream<Path> files = Files.walk(from)) {
			// The cast lets for-each use the stream's iterator, so IOException from Files.copy
			// propagates unwrapped.
			for (Path p : (Iterable<Path>) files::iterator)
				Files.copy(p, to.resolve(from.relativize(p).toString()));
		}
	}

	private static Properties conf(Path home) throws Exception {
		Properties conf = new Properties();
		try (FileReader r = new FileReader(home.resolve("scripts/config/system.conf").toFile())) { conf.load(r); }
		return conf;
	}

	@Test
	void upgradeToolUpgradesTheDatabaseAndCopiesTheKit() throws Exception {
		assertEquals("v2.90_01", upgrade("UpgradeTool").getProperty("version"));
	}

	@Test
	void upgradeFrameUpgradesTheDatabaseAndRecordsItsVersion() throws Exception {
		assertEquals(Version.VERSION_NUM, upgrade("UpgradeFrame").getProperty("version"));
	}
}
