package com.zaldatro.nms.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbDriver;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The admin console's user screen (admin.UserPanel, also the client's administration tab) adds a user with a
 * role and deletes it through its DbDriver (AdminFrame.getDbDriver(), a DbDriver on the installed database); the
 * running server's broker then lets that user log in with the role's rights, and refuses it once deleted.
 */
class UserAdminTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static DbDriver admin;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work).start();
		// The admin's DbDriver. stop() closes it after the server, and the folder is deleted after
		// that.
		admin = server.db();
	}

	@AfterAll
	static void stop() throws Exception {
		if (server != null)
			server.close();
		if (admin != null)
			admin.closeConnections(); // the test's own database connection, so that the folder can go
	}

	/** What UserTableDialogInfo.doDialog(Add) passes on: the typed fields and the picked role ids, each with a ",". */
	static DbData.DbDataClient addUser(String name, String password, int role) {
		DbData.DbDataClient user = new DbData.DbDataClient();
		user.name = name;
		user.password = password;
		user.description = "test user";
		// Role ids are passed as a list with a trailing comma: role 2 becomes "2,".
		assertTrue(admin.addUser(user, role + ","));
		return admin.getUserByName(name);
	}

	@Test
	void addedOperatorLogsInWithItsRoleUntilDeleted() throws Exception {
		DbData.DbDataClient user = addUser("oper1", "pw-oper1", 2); // role 2: Operator, functions 0111
		assertNotNull(user);

		NMSWorkerImpl worker = server.loggedIn("oper1", "pw-oper1");
		assertEquals("oper1", worker.getUsername());
		assertFalse(worker.isAdministrator());
		assertFalse(worker.isPrivilegeAdministration());
		assertTrue(worker.isPrivilegeNetwork() && worker.isPrivilegeDevice() && worker.isPrivilegeAlarm());
		// A second worker, logged in as admin, sees oper1 in the broker's user list.
		assertTrue(Arrays.stream(server.loggedIn("admin", "admin").getUserList()).anyMatch(u -> u.name.equals("oper1")));

		// The id is passed as a string, as the table row gives it.
		assertTrue(admin.deleteUser("" + user.dbId)); // DeleteActionListener: the selected row's id
		assertNull(admin.getUserByName("oper1"));
		// A fresh worker, so the refusal comes from the broker and not from the session that is
		// still logged in.
		assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "oper1", "pw-oper1"));
	}

	@Test
	void addedUserWithWrongPasswordIsRefused() throws Exception {
		addUser("guest1", "pw-guest1", 3); // role 3: Guest, the role a new user starts with
		assertEquals("SERVER_LOGIN_FAILED", server.login(InstalledServer.worker(), "guest1", "wrong"));
	}
}
