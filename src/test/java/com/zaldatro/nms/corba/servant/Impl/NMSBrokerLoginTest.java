package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.NMSUser1;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server console (NMSServer in a folder SetupTool installed, in its evaluation mode) publishes its broker in the
 * name service it starts; a client worker logs in to it over CORBA the way the client's login panel does.
 */
class NMSBrokerLoginTest {

	@TempDir
	static Path work;
	/**
	 * One server for both tests, started once in startServer, so the TempDir it lives in is static
	 * as well.
	 */
	static InstalledServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work).start();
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
		// A fresh worker that is not logged in; login answers with the result's name instead of
		// throwing, so a refused password is checked by that string.
		assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "admin", "wrong"));
	}
}
