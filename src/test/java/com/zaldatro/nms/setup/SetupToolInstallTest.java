package com.zaldatro.nms.setup;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The installer SetupTool as a user runs it in its folder (stubs/bin on the PATH): server installation,
 * database on 127.0.0.1 with a login (its fields show what is typed), Install, Yes. It creates the database with its schema and data and
 * writes system.conf with the database settings and the evaluation period it seeds, and the start scripts.
 */
public class SetupToolInstallTest {

	@TempDir
	Path work;

	/**
	 * Installs the server into dir as a user does: the kit's scripts beside it, SetupTool started there (in a
	 * child JVM), the login and the ports typed into its fields, Install and Yes clicked, until its success message.
	 */
	public static void install(Path dir, String user, String password, int orbPort, int namePort) throws Exception {
		// Skipped, not failed, where there is no display.
		assumeTrue(System.getenv("DISPLAY") != null, "the installer opens Swing windows (CI starts Xvfb)");
		Files.createDirectories(dir.resolve("scripts/tool"));
		// Files.copy fails on an existing target, so dir must not hold these scripts yet.
		for (String s : new String[] { "initDb.sql", "initDbData.sql", "tool/jenv.conf", "tool/server.conf", "tool/ems_server.conf",
				"tool/corba.conf", "tool/admin.conf", "tool/client.conf" })
			Files.copy(Path.of("scripts", s), dir.resolve("scripts").resolve(s));
		File out = dir.resolve("setup.out").toFile();
		// Preferences kept under dir, so each install starts with none stored and the user's own
		// are untouched.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Djava.util.prefs.systemRoot=" + dir.resolve("prefs"), "-Djava.util.prefs.userRoot=" + dir.resolve("prefs"),
				"-cp", System.getProperty("java.class.path"), SetupToolInstallTest.class.getName(), user, password, "" + orbPort, "" + namePort)
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out);
		// stubs/bin comes first, so commands the installer runs resolve to the stubs.
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		Process p = pb.start();
		// waitFor after the kill, since exitValue throws while the process is still alive.
		if (!p.waitFor(90, TimeUnit.SECONDS))
			p.destroyForcibly().waitFor();
		// Nonzero also covers the child's own codes: 1 for an unexpected dialog, 2 for no success,
		// 4 for a narrow field.
		assertEquals(0, p.exitValue(), Files.readString(out.toPath()));
	}

	/** The child: SetupTool's main, then the user's input; prints each message dialog, ends at the success message. */
	public static void main(String[] args) throws Exception {
		SetupTool.main(new String[0]);
		SwingUtilities.invokeAndWait(() -> {
			List<Component> cs = all(Arrays.stream(Window.getWindows()).filter(w -> w instanceof SetupTool).findFirst().get());
			// Widths are checked before typing, while the window has its laid-out sizes.
			fieldsShow(cs);
			next(cs, at(cs, Language.Username, 0), JTextField.class).setText(args[0]);
			next(cs, at(cs, Language.Password, 0), JTextField.class).setText(args[1]);
			// The Static button is looked up after this label, since several buttons share that
			// text.
			int host = at(cs, Language.ServerIpAddress, 0);
			((AbstractButton) cs.get(at(cs, Language.Static, host))).doClick();
			next(cs, host, JComboBox.class).setSelectedItem("127.0.0.1");
			int port = at(cs, Language.ServerServicePort, 0);
			((AbstractButton) cs.get(at(cs, Language.Static, port))).doClick();
			next(cs, port, JTextField.class).setText(args[2]);
			next(cs, at(cs, Language.NameServicePort, 0), JTextField.class).setText(args[3]);
			// invokeLater so the click runs after this block returns: a modal dialog opened by it
			// would otherwise block invokeAndWait here for good.
			SwingUtilities.invokeLater(((AbstractButton) cs.get(at(cs, Language.Install, 0)))::doClick);
		});
		// Polls every 100 ms for at most 600 rounds (about 60 s) before exiting with 2.
		for (int i = 0; i < 600; i++, Thread.sleep(100))
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						List<Component> cs = all(w);
						// From -1 the search starts at index 0, the dialog itself.
						JOptionPane pane = next(cs, -1, JOptionPane.class);
						String msg = String.valueOf(pane.getMessage()).trim();
						System.out.println("DIALOG " + msg);
						// The confirmation Msg45 is answered Yes. Msg56 (success) exits 0, any
						// other dialog 1. Texts are compared trimmed.
						if (!msg.equals(Language.Msg45.trim()))
							System.exit(msg.equals(Language.Msg56.trim()) ? 0 : 1);
						((AbstractButton) cs.get(at(cs, UIManager.getString("OptionPane.yesButtonText", pane.getLocale()), 0))).doClick();
					}
			});
		System.exit(2);
	}

	/** Ends the child with 4 if a text field of the window is narrower than it asks (it would not show what is typed). */
	static void fieldsShow(List<Component> cs) {
		for (Component c : cs)
			if (c instanceof JTextField && c.getWidth() < c.getPreferredSize().width) {
				System.out.println("FIELD " + c.getWidth() + " px wide, asks " + c.getPreferredSize().width);
				System.exit(4);
			}
	}

	/** The component and everything inside it, in the order the window lays them out. */
	public static List<Component> all(Component c) {
		// Depth first, parent before its children.
		List<Component> found = new ArrayList<>(List.of(c));
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				found.addAll(all(child));
		return found;
	}

	/** The index of the label or button with this text, from the index on. */
	private static int at(List<Component> cs, String text, int from) {
		for (int i = from; i < cs.size(); i++)
			if (cs.get(i) instanceof JLabel && text.equals(((JLabel) cs.get(i)).getText())
					|| cs.get(i) instanceof AbstractButton && text.equals(((AbstractButton) cs.get(i)).getText()))
				return i;
		throw new AssertionError("no " + text);
	}

	/** The first component of the type after the index. */
	private static <T> T next(List<Component> cs, int after, Class<T> type) {
		// Starts strictly after the index.
		for (int i = after + 1; i < cs.size(); i++)
			if (type.isInstance(cs.get(i)))
				return type.cast(cs.get(i));
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	void serverInstallCreatesTheDatabaseAndWritesSystemConf() throws Exception {
		int[] ports = new int[2];
		// Free TCP ports from the OS, released before the installer gets them.
		for (int i = 0; i < 2; i++)
			try (ServerSocket s = new ServerSocket(0)) { ports[i] = s.getLocalPort(); }
		install(work, "sa", "secret", ports[0], ports[1]);

		Properties conf = new Properties();
		try (FileReader r = new FileReader(work.resolve("scripts/config/system.conf").toFile())) { conf.load(r); }
		assertEquals("127.0.0.1", conf.getProperty("dbServer"));
		// dbPara decodes to database name, user and password, in that order.
		assertArrayEquals(new String[] { "ems", "sa", "secret" }, Encoder.getSimpleDecode(conf.getProperty("dbPara")));
		assertEquals("" + ports[1], conf.getProperty("serverORBInitialPort"));
		assertFalse(conf.getProperty("sys1", "").isEmpty(), conf.toString());
		assertFalse(conf.getProperty("sys2", "").isEmpty(), conf.toString());

		// the start scripts call the jenv.bat the installer wrote; corba.bat starts the name service on its port
		for (String bat : new String[] { "admin.bat", "client.bat", "server.bat", "corba.bat" }) {
			// The second line of each script is "call <path>". Backslashes are turned to slashes
			// so the path resolves on any OS.
			String call = Files.readAllLines(work.resolve(bat)).get(1);
			assertTrue(Files.exists(work.resolve(call.substring("call ".length()).replace('\\', '/'))), bat + ": " + call);
		}
		assertTrue(Files.readString(work.resolve("corba.bat")).contains("tnameserv -ORBInitialPort " + ports[1]));

		// the server's way in: DbDriver on the settings of system.conf
		System.setProperty("nms.db.dir", work.resolve("db").toString());
		DbDriver db = new DbDriver(false);
		try {
			assertTrue(db.initConnection("127.0.0.1", "ems", "sa", "secret"));
			String[][] users = db.dbQuery("SELECT name FROM client", false);
			// A fresh install holds exactly one client, admin.
			assertTrue(users.length == 1 && "admin".equals(users[0][0]), Arrays.deepToString(users));
		} finally {
			db.closeConnections();
			System.clearProperty("nms.db.dir");
		}
	}
}
