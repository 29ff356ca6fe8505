package com.zaldatro.nms.client.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaldatro.nms.InstalledServer;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.topology.TopologyDevice;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.util.TimeHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Network tab's tree actions (NetworkPanel add tree / load tree / move / delete, AddNodePanel's add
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
		Files.createDirectories(work.resolve("mibs")); // the MIB an ETU01A device loads
		Files.writeString(work.resolve("mibs/ETU01A.MIB"), "ETU01A-MIB DEFINITIONS ::= BEGIN\netu OBJECT IDENTIFIER ::= { iso 3 6 1 4 1 4756 1 }\nEND\n");
		server.start();
		new Language(new String[0]); // as NMSClient starts
	}

	@AfterAll
	static void stop() throws Exception {
		InstalledServer.setClientWorker(null);
		server.close();
	}

	/** NetworkPanel.addTree, then the Load Tree dialog's table (DbSql.getTableUserTrees) gives the new tree's id. */
	static int addTree(NMSWorkerImpl worker, String name) {
		// The second argument's meaning is not checked here; only the returned true is.
		assertTrue(worker.addTree(name, 1));
		String[][] rows = worker.dbQuery(DbSql.getTableUserTrees(worker.getUsername()));
		// rows[0] is the header row of column names. The tree is found by name, so each test uses
		// a name of its own.
		int id = Arrays.asList(rows[0]).indexOf("id"), col = Arrays.asList(rows[0]).indexOf("name");
		return Integer.parseInt(Arrays.stream(rows).filter(r -> r[col].equals(name)).findFirst().orElseThrow()[id]);
	}

	/** The tree as the tab shows it: name[children...]. */
	static String shape(EmsTreeNode node) {
		// Each child list is in brackets and comma-separated, and a leaf has no brackets. For
		// example, the root Plant with children Room2 and Hall, where Hall holds Rack, gives
		// "Plant[Room2,Hall[Rack]]".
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
		// This moves Room2 ahead of room1, which is why Room2 reads first below.
		assertTrue(editor.moveTreeNodeBackward(tree, root.getId(), room2, 1, room1)); // NetworkPanel.moveNodeBackward
		assertEquals("Plant[Room2,Hall[Rack]]", shape(viewer.getTreeRoot(tree)));
		// The subtree is read by the node id, and it carries the new name.
		assertEquals("Hall[Rack]", shape(viewer.getTreeNode(tree, room1)));

		assertTrue(editor.deleteTreeNode(tree, root.getId(), room2)); // NetworkPanel.deleteNode
		assertEquals("Plant[Hall[Rack]]", shape(viewer.getTreeRoot(tree)));
		// The parent passed is room1, not the root.
		assertTrue(editor.deleteTreeNode(tree, room1, rack));
		assertEquals("Plant[Hall]", shape(viewer.getTreeRoot(tree)));

		assertTrue(editor.deleteTree(tree)); // deleting the root deletes the tree
		// Once the tree is deleted, another client gets null for it.
		assertNull(viewer.getTreeRoot(tree));
	}

	/** Add Node (device), Edit Alias and a new tree's map: an added device stands under its product in the product tree. */
	@Test
	void anAddedDeviceIsAddedToATreeFromTheProductTreeAndGetsItsAlias() throws Exception {
		NMSWorkerImpl admin = server.loggedIn("admin", "admin");
		admin.addDevice(InstalledServer.etu01a("etu-a", "127.0.0.1", 1), 10, 1); // the admin console's Devices: Add
		InstalledServer.poll(admin, "etu-a");
		EmsTreeNode etu01a = find(admin.getProductRoot(), "ETU01A"), device = find(etu01a, "etu-a"); // AddNodePanel's product list
		// The product node's id is the device type.
		assertEquals(21, etu01a.getId());
		assertEquals("PDH Series", etu01a.getParent().getDescription().getText());

		int tree = addTree(admin, "Site");
		int rootId = admin.getTreeRoot(tree).getId();
		NMSTopologyImpl map = admin.getTopology(tree); // TopologyPanel.loadTopology: the root's location before it is stored
		// The map already holds a location at scale 100 for the root before any device is placed.
		assertTrue(Arrays.stream(map.locations).anyMatch(l -> l.nodeId == rootId && l.scale == 100), server.log());
		assertTrue(admin.addTreeNodeProduct(tree, rootId, 1, device.getId())); // AddNodePanel.addNodeDevice
		assertEquals("Site[etu-a]", shape(admin.getTreeRoot(tree)));
		assertEquals(1, admin.getTopology(tree).devices.length);

		// PopupMenu: Edit alias on the device's node (the client's node of the polled agent), "Core-ETU-A" on the local side
		InstalledServer.setClientWorker(admin);
		AgentNode agent = new AgentETU01A((NMSAgentImpl) Arrays.stream(admin.getServerPolledAgents()).filter(a -> a.dbId == device.getId())
				.findFirst().orElseThrow());
		TopologyDevice onMap = new TopologyDevice(admin.getTopology(tree).devices[0]); // the map's node of the device
		onMap.setTreeNode(agent);
		assertEquals(device.getId(), new NMSTopologyDeviceImpl(onMap).nodeId); // MapPanel.nodeMouseReleased: what a drag saves
		// This alias array holds one entry with two sides: the local side "Core-ETU-A" and an
		// empty remote side.
		admin.editAlias(tree, agent, new String[][][] { { { "Core-ETU-A" }, { "" } } });
		String[][] rows = admin.dbQuery("SELECT site_id, name FROM alias WHERE node_id=" + device.getId() + " AND rack_id=0 AND idx=1 ORDER BY site_id");
		// rows[0] is the header, so rows[1] is the lowest site_id.
		assertEquals("Core-ETU-A", rows[1][1]);
		assertEquals("", rows[2][1]);
	}

	/**
	 * Searches depth first, through a child's subtree before the next sibling. Returns the first
	 * node whose text matches, or null.
	 */
	static EmsTreeNode find(EmsTreeNode node, String name) {
		for (int i = 0; i < node.getChildCount(); i++) {
			EmsTreeNode n = node.getChildAt(i).getDescription().getText().equals(name) ? node.getChildAt(i) : find(node.getChildAt(i), name);
			if (n != null)
				return n;
		}
		return null;
	}

	@Test
	void aTreeReachesOnlyTheRolesGivenAccessToIt() throws Exception {
		NMSWorkerImpl admin = server.loggedIn("admin", "admin"), guest = server.loggedIn("guest", "guest");
		assertFalse(guest.isUserNetworkRole()); // NetworkPanel shows no tree or node editing buttons
		int tree = addTree(admin, "Lab");
		int rootId = admin.getTreeRoot(tree).getId();
		// A new tree is reachable by the administrator role alone until access is given.
		assertNull(guest.getTreeRoot(tree)); // a new tree is the administrator role's only
		admin.editTreeNodeRole(tree, rootId, "1,3"); // PopupMenu: Role access, Guest ticked
		assertEquals("Lab", shape(guest.getTreeRoot(tree)));
	}
}
