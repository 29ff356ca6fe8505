package com.zaldatro.nms;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ClientProperties;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.setup.SetupToolInstallTest;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.IpHelper;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Test helper: a folder SetupTool installed (evaluation mode, no SN.txt), the server console NMSServer started there
 * with the stand-in programs on the PATH, and client workers logging in to its broker as ClientFrame.doLogin does.
 */
public class InstalledServer implements AutoCloseable {

	public final Path dir;
	public final int namePort;
	private Process server;
	private boolean dbOpened;

	public InstalledServer(Path dir) throws Exception {
		this.dir = dir;
		int orbPort;
		try (ServerSocket s = new ServerSocket(0); ServerSocket n = new ServerSocket(0)) {
			orbPort = s.getLocalPort();
			namePort = n.getLocalPort();
		}
		SetupToolInstallTest.install(dir, "sa", "secret", orbPort, namePort);
		System.setProperty("nms.db.dir", dir.resolve("db").toString());
	}

	/** The program's DbDriver on the installed database (e.g. to add what a user adds before starting). */
	public DbDriver db() {
		dbOpened = true;
		DbDriver db = new DbDriver(false);
		assertTrue(db.initConnection("127.0.0.1", "ems", "sa", "secret"));
		return db;
	}

	public InstalledServer start() throws Exception {
		return start("NMSServer");
	}

	/** The server started by main, a class whose main runs NMSServer's. */
	public InstalledServer start(String main) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp", System.getProperty("java.class.path"), main)
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("server.log").toFile());
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		server = pb.start();
		return this;
	}

	public String log() throws Exception {
		return Files.readString(dir.resolve("server.log"));
	}

	/**
	 * ClientFrame.doLogin's first steps without its dialog: the client settings and a worker. Login.LocalIP is the address
	 * the worker takes, so that it does not save client.properties into the working folder.
	 */
	public static NMSWorkerImpl worker() throws Exception {
		Field f = ClientFrame.class.getDeclaredField("propSetting");
		f.setAccessible(true);
		f.set(null, new ClientProperties(null));
		String[] addrs = IpHelper.getHostAddresses();
		ClientFrame.setPropSetting("Login.LocalIP", addrs == null || addrs.length == 0 ? "127.0.0.1" : addrs[0]);
		return new NMSWorkerImpl();
	}

	/** The broker's answer to a login, retried while the server is still starting. */
	public String login(NMSWorkerImpl worker, String user, String password) throws Exception {
		String message = null;
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(500)) {
			message = worker.loginServer("127.0.0.1", "" + namePort, user, password);
			if (message != null && message.startsWith("SERVER_"))
				break;
		}
		return message;
	}

	/** A worker logged in as user. */
	public NMSWorkerImpl loggedIn(String user, String password) throws Exception {
		NMSWorkerImpl worker = worker();
		String message = login(worker, user, password);
		assertTrue("SERVER_LOGIN_SUCCEED".equals(message), message + "\n" + log());
		return worker;
	}

	/** The worker of the client whose screens run (ClientFrame.getWorker()). */
	public static void setClientWorker(NMSWorkerImpl w) throws Exception {
		Field f = ClientFrame.class.getDeclaredField("worker");
		f.setAccessible(true);
		f.set(null, w);
	}

	/** What AdminFrame.doLogin connects and AdminPanel.getDbDriver gives the admin console's screens. */
	public static void adminDb(DbDriver driver) throws Exception {
		Field f = LoginFrame.class.getDeclaredField("dbDriver");
		f.setAccessible(true);
		f.set(null, driver);
	}

	/** DevicePanel's Add of an ETU01A: the form's values with the type's default version and communities. */
	public static NMSDevice etu01a(String name, String ip, int port) {
		NMSDevice d = new NMSDevice();
		d.name = name;
		d.ip = ip;
		d.type = NMSAgentImpl.getDeviceType("ETU01A");
		d.version = NMSAgentImpl.getSnmpVersion(d.type);
		d.snmpPort = port;
		d.trapPort = 162;
		d.readComm = NMSAgentImpl.getReadCommunity(d.type);
		d.writeComm = NMSAgentImpl.getWriteCommunity(d.type);
		d.trapComm = NMSAgentImpl.getTrapCommunity(d.type);
		d.repetition = 10;
		return d;
	}

	/** PollingPanel's Poll of the named device on the first poller. */
	public static NMSPollDevice poll(NMSWorkerImpl worker, String name) {
		NMSPollDevice polled = Arrays.stream(worker.getPollDevices()).filter(p -> p.name.equals(name)).findFirst().orElseThrow();
		worker.pollDevices(new NMSPollDevice[] { polled }, worker.getPollers()[0].id);
		return polled;
	}

	/**
	 * The user at the console's dialogs: each modal dialog that opens next (while a click waits in it) gets the next of
	 * these answers, in turn.
	 */
	public static Timer answer(Deque<Consumer<JDialog>> answers) {
		Set<Window> answered = Collections.newSetFromMap(new WeakHashMap<>());
		Timer timer = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !answers.isEmpty() && answered.add(w))
					answers.poll().accept((JDialog) w);
		});
		timer.start();
		return timer;
	}

	/** The message dialog's option pane, e.g. to set its value as the user's button. */
	public static JOptionPane pane(JDialog dialog) {
		return (JOptionPane) dialog.getContentPane().getComponent(0);
	}

	/** The components of this type in c, in the order the screen lays them out. */
	public static <T> List<T> all(Container c, Class<T> type) {
		return SetupToolInstallTest.all(c).stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	public void close() throws Exception {
		CorbaOperator.destoryOrb();
		Field f = ClientFrame.class.getDeclaredField("propSetting");
		f.setAccessible(true);
		f.set(null, null);
		if (server != null) { // the server and the name service it started
			server.descendants().forEach(ProcessHandle::destroyForcibly);
			server.destroyForcibly().waitFor();
		}
		if (dbOpened) // db() opened it in this JVM (its host when db() came before start())
			shutDownDb();
		System.clearProperty("nms.db.dir");
	}

	/**
	 * Shuts the database ems that this JVM opened in the folder of nms.db.dir, so H2 writes nothing there while JUnit
	 * deletes it; first it waits (at most 10 s) until H2 has closed the sessions of other processes (the ended server's),
	 * which would otherwise close the database a second time while SHUTDOWN does.
	 */
	public static void shutDownDb() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlserver://127.0.0.1;databaseName=ems", "sa", "secret");
				Statement s = c.createStatement()) {
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100))
				try (ResultSet others = s.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS WHERE CLIENT_ADDR IS NOT NULL")) {
					if (others.next() && others.getInt(1) == 0)
						break;
				}
			s.execute("SHUTDOWN");
		}
	}
}
