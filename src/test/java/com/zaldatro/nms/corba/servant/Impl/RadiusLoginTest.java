package com.zaldatro.nms.corba.servant.Impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.db.DbDriver;

import java.net.DatagramSocket;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.radius.RadiusUserServer;

/**
 * With the admin console's RADIUS Authentication on, the server's broker asks the RADIUS server (tinyradius's
 * RadiusServer, stubs.radius.RadiusUserServer) for every user but admin: the Access-Accept's CTCU-User-Privilege
 * (src/main/resources/tinyradius_dictionary) is the id of the role the user logs in with, a reply without it gives the
 * Guest role, and a refused password is a failed login.
 */
class RadiusLoginTest {

	@TempDir
	Path work;

	@Test
	void radiusUsersLogInWithTheRoleTheRadiusServerSends() throws Exception {
		// Binds port 0 to get a free UDP port and frees it again so the RADIUS server can bind it.
		int port;
		try (DatagramSocket s = new DatagramSocket(0)) {
			port = s.getLocalPort();
		}
		// plain1 has no third field, so its Access-Accept carries no privilege and it logs in as
		// Guest.
		RadiusUserServer radius = new RadiusUserServer(port, "s3cret", "oper1:pw-oper1:2", "plain1:pw-plain1"); // 2: Operator
		radius.start(true, false);
		try (InstalledServer server = new InstalledServer(work)) {
			DbDriver admin = server.db();
			Properties props = new Properties(); // what the User tab's RADIUS Authentication Apply stores
			props.setProperty("radiusEnable", "1");
			props.setProperty("radiusAddress", "127.0.0.1");
			props.setProperty("radiusPort", "" + port);
			props.setProperty("radiusSecret", "s3cret");
			assertTrue(admin.updateSysProperty(props));
			// The server is started only after the RADIUS settings are in sysProperty, so the
			// broker has them from its start.
			admin.closeConnections();
			server.start();

			NMSWorkerImpl oper = server.loggedIn("oper1", "pw-oper1");
			assertTrue(oper.isPrivilegeNetwork() && oper.isPrivilegeDevice() && oper.isPrivilegeAlarm());
			assertFalse(oper.isPrivilegeAdministration());
			NMSWorkerImpl plain = server.loggedIn("plain1", "pw-plain1");
			assertFalse(plain.isPrivilegeNetwork() || plain.isPrivilegeAdministration());
			// A password the RADIUS server refuses fails the login like a wrong local password.
			assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "oper1", "wrong"));
		} finally {
			radius.stop();
		}
	}
}
