package com.zaldatro.nms.client.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.util.TimeHelper;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * C4/C5: the Network tab's tree actions (NetworkPanel add tree / load tree / move / delete, AddNodePanel's add
 * location, the tree popup's rename and role access) go through one client's worker to the broker; a second
 * logged-in client reads back the tree the way the tab loads it (worker.getTreeRoot: the tree's nodes and links).
 */
class TreeManageTest {

	@TempDir
	static Path work;
	static InstalledServer server;

	@BeforeAll
	static void startServer() throws Exception {
		server = new InstalledServer(work);
		// a user as the administrator adds one: the Guest role (no network function, not given new trees)
		assertTrue(server.db().addUser("guest", "guest", "", "", "", "", TimeHelper.getCurrentTime(), 0));
		server.start();
	}

	@AfterAll
	static void stop() throws Exception {
		server.close();
	}

	/** NetworkPanel.addTree, then the Load Tree dialog's table (DbSql.getTableUserTrees) gives the new tree's id. */
	static int addTree(NMSWorkerImpl worker, String name) {
		assertTrue(worker.addTree(name, 1));
		String[][] rows = worker.dbQuery(DbSql.getTableUserTrees(worker.getUsername()));
		int id = Arrays.asList(rows[0]).indexOf("id"), col = Arrays.asList(rows[0]).indexOf("name");
		return Integer.parseInt(Arrays.stream(rows).filter(r -> r[col].equals(name)).findFirst().orElseThrow()[id]);
	}

	/** The tree as the tab shows it: name[children...]. */
	static String shape(EmsTreeNode node) {
		StringBuilder s = new StringBuilder(node.getDescription().getText());
		for (int i = 0; i < node.getChildCount(); i++)
			s.append(i == 0 ? "[" : ",").append(shape(node.getChildAt(i))).append(i == node.getChildCount() - 1 ? "]" : "");
		return s.toString();
	}

	@Test
	void treeEditsOfOneClientAreWhatAnotherClientLoads() throws Exception {
		NMSWorkerImpl editor = server.loggedIn("admin", "admin"), viewer = server.loggedIn("admin", "admin");
		int tree = addTree(editor, "Plant");
		EmsTreeNode root = editor.getTreeRoot(tree); // LoadTreeListener -> TreePanel.refresh
		assertNotNull(root, server.log());
		int room1 = editor.addTreeNode(tree, root.getId(), "Room1"); // AddNodePanel.addNodeLocation
		assertNotNull(editor.getTreeNode(tree, room1)); // ... which reads the new node back to show it
		int room2 = editor.addTreeNode(tree, root.getId(), "Room2");
		int rack = editor.addTreeNode(tree, room1, "Rack");
		assertTrue(editor.editTreeNode(tree, room1, "Hall")); // PopupMenu: Edit name
		assertTrue(editor.moveTreeNodeBackward(tree, root.getId(), room2, 1, room1)); // NetworkPanel.moveNodeBackward
		assertEquals("Plant[Room2,Hall[Rack]]", shape(viewer.getTreeRoot(tree)));
		assertEquals("Hall[Rack]", shape(viewer.getTreeNode(tree, room1)));

		assertTrue(editor.deleteTreeNode(tree, root.getId(), room2)); // NetworkPanel.deleteNode
		assertEquals("Plant[Hall[Rack]]", shape(viewer.getTreeRoot(tree)));
		assertTrue(editor.deleteTreeNode(tree, room1, rack));
		assertEquals("Plant[Hall]", shape(viewer.getTreeRoot(tree)));

		assertTrue(editor.deleteTree(tree)); // deleting the root deletes the tree
		assertNull(viewer.getTreeRoot(tree));
	}

	@Test
	void aTreeReachesOnlyTheRolesGivenAccessToIt() throws Exception {
		NMSWorkerImpl admin = server.loggedIn("admin", "admin"), guest = server.loggedIn("guest", "guest");
		assertFalse(guest.isUserNetworkRole()); // NetworkPanel shows no tree or node editing buttons
		int tree = addTree(admin, "Lab");
		int rootId = admin.getTreeRoot(tree).getId();
		assertNull(guest.getTreeRoot(tree)); // a new tree is the administrator role's only
		admin.editTreeNodeRole(tree, rootId, "1,3"); // PopupMenu: Role access, Guest ticked
		assertEquals("Lab", shape(guest.getTreeRoot(tree)));
	}
}
