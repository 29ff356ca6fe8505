package com.zaldatro.nms.admin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A client logs in, adds a tree (NetworkPanel's add-tree action: worker.addTree(name, 1)) and logs out as
 * ClientFrame.doLogout does (worker.logoutServer with the logout code); the admin console's action log tab
 * (UserActionLogPanel, refreshed as AdminPanel does when the tab is chosen) then lists the three with the user's name.
 */
class UserLogTest {

	@TempDir
	static Path work;
	static InstalledServer server;
	static DbDriver admin;

	@BeforeAll
	static void startServer() throws Exception {
		// English, so the action names compared in shows() match the tab's words.
		new Language(new String[] {"-lang", "EN"});
		server = new InstalledServer(work).start();
		admin = server.db();
		InstalledServer.adminDb(admin);
	}

	@AfterAll
	static void stop() throws Exception {
		InstalledServer.adminDb(null);
		if (server != null)
			server.close();
		if (admin != null)
			admin.closeConnections();
	}

	/** The rows the action log tab shows, each as "user|action|content" in the tab's own words. */
	static List<String> actionLogRows() throws Exception {
		List<String> rows = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			UserActionLogPanel panel = new UserActionLogPanel(Language.ActionLog);
			panel.refreshTabPanel();
			// The first DbTable found depth-first is the log table.
			DbTableModel model = find(panel).getModel();
			for (int r = 0; r < model.getRowCount(); r++)
				rows.add(model.getValueAt(r, model.getColumnIndex(DbSql.ClientActionLog_join_client_name)) + "|"
						+ model.getValueAt(r, model.getColumnIndex(DbSql.ClientActionLog_action_id)) + "|"
						+ model.getValueAt(r, model.getColumnIndex(DbSql.ClientActionLog_content)));
		});
		return rows;
	}

	static DbTable find(Container c) {
		for (Component child : c.getComponents()) {
			// Depth-first: a DbTable nested in an earlier child is returned before a later
			// sibling's.
			DbTable t = child instanceof DbTable ? (DbTable) child : child instanceof Container ? find((Container) child) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	static boolean shows(List<String> rows, String user, int action) {
		String name = Language.getClientActCodeName(action);
		// Matches on the user and action prefix only, so the content column does not matter.
		return rows.stream().anyMatch(r -> r.startsWith(user + "|" + name + "|"));
	}

	@Test
	void loginActionAndLogoutAreInTheActionLog() throws Exception {
		NMSWorkerImpl worker = server.loggedIn("admin", "admin");
		assertTrue(worker.addTree("LogTestTree", 1));
		// The logout code is what gets logged as the action.
		worker.logoutServer(Language.ClientActCodeLogout.id);

		List<String> rows = actionLogRows();
		String msg = rows + "\n" + server.log();
		assertTrue(shows(rows, "admin", Language.ClientActCodeLogin.id), msg);
		assertTrue(shows(rows, "admin", Language.ClientActCodeAddTree.id), msg);
		assertTrue(shows(rows, "admin", Language.ClientActCodeLogout.id), msg);
	}

	/** IdleObj.checkIdle's logout (its limit is whole minutes, 1 at least, so it is called here as it calls it). */
	@Test
	void idleLogoutIsLoggedAsSuch() throws Exception {
		// The worker logs out at once with the idle code, as checkIdle would once the limit
		// passed.
		server.loggedIn("admin", "admin").logoutServer(Language.ClientActCodeLogoutIdle.id);
		assertTrue(shows(actionLogRows(), "admin", Language.ClientActCodeLogoutIdle.id));
	}
}
