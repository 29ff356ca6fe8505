package com.zaldatro.nms.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings a client stores on the running server: C3 Tool > Options' duplicate-SN check (OptionPanel's Apply sends it
 * to the broker, which writes system.conf) and C9 an alarm template (AlarmSelection's Load Default, Apply, read back).
 */
class ClientSettingsTest {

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

	/** OptionPanel's Apply with Check Duplicated SN ticked, then unticked. */
	@Test
	void theDuplicateSnCheckIsWrittenToTheServersSettings() throws Exception {
		Path conf = work.resolve("scripts/config/system.conf");
		for (boolean on : new boolean[] { true, false }) {
			NMSMessageImpl msg = new NMSMessageImpl(on ? NMSMessageImpl.TYPE.CLIENT_INVENTORY_ENABLE_CHECK_SN : NMSMessageImpl.TYPE.CLIENT_INVENTORY_DISABLE_CHECK_SN);
			msg.announcer = worker.getUsername();
			worker.sendMessage(msg);
			for (int i = 0; i < 40 && !Files.readString(conf).contains("checkDuplicatedSN=" + on); i++)
				Thread.sleep(250);
			assertTrue(Files.readString(conf).contains("checkDuplicatedSN=" + on), Files.readString(conf));
		}
	}

	/** The template of the FMUX160 (device type 34): Load Default, two alarms unticked, Apply; the dialog reads it back. */
	@Test
	void anAlarmTemplateIsStoredAndReadBack() throws Exception {
		NMSTemplateAlarm[] alarms = worker.getTempleateDefaultAlarms(34, 0);
		assertTrue(alarms.length > 2);
		assertEquals(0, worker.getTemplateAlarms(34, 0).length);
		alarms[0].isEnable = false;
		alarms[2].isEnable = false;
		assertTrue(worker.editTemplateAlarms(alarms));
		NMSTemplateAlarm[] stored = worker.getTemplateAlarms(34, 0);
		assertEquals(alarms.length, stored.length);
		assertEquals(2, Arrays.stream(stored).filter(a -> !a.isEnable).count());

		alarms[2].isEnable = true; // a second Apply changes the stored rows
		assertTrue(worker.editTemplateAlarms(alarms));
		assertEquals(1, Arrays.stream(worker.getTemplateAlarms(34, 0)).filter(a -> !a.isEnable).count());
	}
}
