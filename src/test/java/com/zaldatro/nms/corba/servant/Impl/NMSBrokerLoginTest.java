package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ClientProperties;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.setup.SetupToolInstallTest;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.IpHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server console (NMSServer, run as the README runs it in a folder SetupTool installed, in its evaluation mode) publishes its broker in the name
 * service it starts; a client worker logs in to it over CORBA the way the client's login panel does.
 */
class NMSBrokerLoginTest {

	@TempDir
	static Path work;
	static Process server;
	static String port;
	static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

	/** A program of the build run in the work folder, with the stand-in programs (sqlcmd, tnameserv) on the PATH. */
	static ProcessBuilder builder(String... args) {
		ProcessBuilder pb = new ProcessBuilder(JAVA, "-Dorg.glassfish.gmbal.no.multipleUpperBoundsException=true", "-cp",
				System.getProperty("java.class.path")).directory(work.toFile()).redirectErrorStream(true);
		pb.command().addAll(Arrays.asList(args));
		pb.environment().put("PATH", new File("stubs/bin").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		return pb;
	}

	@BeforeAll
	static void startServer() throws Exception {
		int orbPort;
		try (ServerSocket s = new ServerSocket(0); ServerSocket n = new ServerSocket(0)) {
			orbPort = s.getLocalPort();
			port = String.valueOf(n.getLocalPort());
		}
		SetupToolInstallTest.install(work, "sa", "secret", orbPort, Integer.parseInt(port));
		server = builder("NMSServer").redirectOutput(work.resolve("server.log").toFile()).start();
	}

	@AfterAll
	static void stop() throws Exception {
		CorbaOperator.destoryOrb();
		Field f = ClientFrame.class.getDeclaredField("propSetting");
		f.setAccessible(true);
		f.set(null, null);
		if (server != null) { // the server and the name service it started
			for (ProcessHandle p : server.descendants().toArray(ProcessHandle[]::new)) {
				p.destroy();
				p.onExit().get();
			}
			server.destroy();
			server.waitFor();
		}
	}

	/**
	 * ClientFrame.doLogin's first steps without its dialog: the client settings and a worker. Login.LocalIP is the address
	 * the worker takes, so that it does not save client.properties into the working folder.
	 */
	static NMSWorkerImpl worker() throws Exception {
		Field f = ClientFrame.class.getDeclaredField("propSetting");
		f.setAccessible(true);
		f.set(null, new ClientProperties(null));
		String[] addrs = IpHelper.getHostAddresses();
		ClientFrame.setPropSetting("Login.LocalIP", addrs == null || addrs.length == 0 ? "127.0.0.1" : addrs[0]);
		return new NMSWorkerImpl();
	}

	static String login(NMSWorkerImpl worker, String password) throws Exception {
		String message = null;
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(500)) {
			message = worker.loginServer("127.0.0.1", port, "admin", password);
			if (message != null && message.startsWith("SERVER_"))
				break;
		}
		return message;
	}

	@Test
	void adminLogsInAndHasASession() throws Exception {
		NMSWorkerImpl worker = worker();
		assertEquals("SERVER_LOGIN_SUCCEED", login(worker, "admin"));
		assertTrue(worker.isEvaluation());
		assertTrue(worker.isAdministrator());
		NMSUser1[] users = worker.getUserList(); // the broker answers only for a listed session
		assertTrue(Arrays.stream(users).anyMatch(u -> u.name.equals("admin")));
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		assertEquals("SERVER_LOGIN_FAILED", login(worker(), "wrong"));
	}
}
