package com.zaldatro.nms.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings a client stores on the running server: an alarm template (AlarmSelection's Load Default, Apply, read back).
 */
class ClientSettingsTest {

	/**
	 * The server is shared by the class's tests, so the folder is static and lives for the whole
	 * class.
	 */
	@TempDir
	static Path work;
	static InstalledServer server;
	static NMSWorkerImpl worker;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work).start();
		worker = server.loggedIn("admin", "admin");
	}

	@AfterAll
	static void stop() throws Exception {
		server.close();
	}

	/** The template of the FMUX160 (device type 34): Load Default, two alarms unticked, Apply; the dialog reads it back. */
	@Test
	void anAlarmTemplateIsStoredAndReadBack() throws Exception {
		NMSTemplateAlarm[] alarms = worker.getTempleateDefaultAlarms(34, 0);
		assertTrue(alarms.length > 2);
		// No template rows are stored for type 34 before the first Apply. The default list comes
		// only from the default call above.
		assertEquals(0, worker.getTemplateAlarms(34, 0).length);
		alarms[0].isEnable = false;
		alarms[2].isEnable = false;
		assertTrue(worker.editTemplateAlarms(alarms));
		NMSTemplateAlarm[] stored = worker.getTemplateAlarms(34, 0);
		// Apply stores every row, ticked or not, so only isEnable tells the unticked ones apart.
		assertEquals(alarms.length, stored.length);
		assertEquals(2, Arrays.stream(stored).filter(a -> !a.isEnable).count());

		alarms[2].isEnable = true; // a second Apply changes the stored rows
		assertTrue(worker.editTemplateAlarms(alarms));
		// The second Apply replaces the stored rows, leaving one unticked instead of two.
		assertEquals(1, Arrays.stream(worker.getTemplateAlarms(34, 0)).filter(a -> !a.isEnable).count());
	}
}
