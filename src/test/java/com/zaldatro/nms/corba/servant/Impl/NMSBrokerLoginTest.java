package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server console (NMSServer in a folder SetupTool installed, in its evaluation mode) publishes its broker in the
 * name service it starts; a client worker logs in to it over CORBA the way the client's login panel does. The
 * console's Stop, pressed last, reaches a logged-in client as the service-stop message and ends (its button turns off).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NMSBrokerLoginTest {

	@TempDir
	static Path work;
	static InstalledServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work).start(StopPressed.class.getName());
	}

	@AfterAll
	static void stop() throws Exception {
		server.close();
	}

	@Test
	void adminLogsInAndHasASession() throws Exception {
		NMSWorkerImpl worker = server.loggedIn("admin", "admin");
		assertTrue(worker.isEvaluation());
		assertTrue(worker.isAdministrator());
		NMSUser1[] users = worker.getUserList(); // the broker answers only for a listed session
		assertTrue(Arrays.stream(users).anyMatch(u -> u.name.equals("admin")));
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "admin", "wrong"));
	}

	@Test
	@Order(Integer.MAX_VALUE) // the service is down after it
	void stopReachesALoggedInClient() throws Exception {
		NMSWorkerImpl worker = server.loggedIn("admin", "admin");
		Field id = NMSWorkerImpl.class.getDeclaredField("id");
		id.setAccessible(true);
		Files.createFile(work.resolve("stop"));
		boolean told = false;
		for (int i = 0; i < 20 && !told; i++, Thread.sleep(2000)) // the worker's ThreadGetEvent pulls
			for (NMSClientEvent e : worker.getBroker().getClientEvent((String) id.get(worker))) {
				NMSClientEventImpl event = (NMSClientEventImpl) e;
				event.toEventType();
				assertNotEquals(NMSClientEventImpl.TYPE.CLIENT_LOST, event.type, server.log());
				if (event.type == NMSClientEventImpl.TYPE.LEGACY_MESSAGE) {
					((NMSMessageImpl) e.data).toMessageType();
					told |= ((NMSMessageImpl) e.data).type == NMSMessageImpl.TYPE.SERVER_SERVICE_STOP;
				}
			}
		assertTrue(told, server.log());
		for (int i = 0; i < 20 && !Files.exists(work.resolve("stopped")); i++)
			Thread.sleep(500);
		assertTrue(Files.exists(work.resolve("stopped")), server.log());
	}

	/** NMSServer, whose console's Stop the user presses once the file "stop" is in its folder. */
	public static class StopPressed {
		public static void main(String[] args) throws Exception {
			Class.forName("NMSServer").getMethod("main", String[].class).invoke(null, (Object) args);
			while (!new File("stop").exists())
				Thread.sleep(200);
			JButton stop = InstalledServer.all(ServerFrame.getFrame(), JButton.class).stream().filter(b -> Language.Stop.equals(b.getText())).findFirst().orElseThrow();
			SwingUtilities.invokeLater(stop::doClick);
			do
				Thread.sleep(200);
			while (stop.isEnabled());
			new File("stopped").createNewFile();
		}
	}
}
