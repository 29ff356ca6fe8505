/*
 * Shows a network management tree in Swing with single selection, and adds a right-click menu for
 * renaming nodes, editing role access and card aliases, and opening HTTP, Telnet or Ping sessions
 * to a device's agent address. When a model is set, the old model loses its listeners and its root
 * is emptied, and the new model gets a listener that expands an agent's parent when that agent's
 * structure changes. Lookups walk the tree breadth first, using a Vector that grows while it is
 * being iterated. Edits go through ClientFrame.getWorker() to the server and are logged as user
 * actions. They are then applied to the local nodes, and the topology panel is reloaded.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.RackFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220B.RackFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SiteFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.EditRoleAccess;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * JTree bound to an EmsTreeModel; each model passed to setModel gets a TreeModelChangedListener,
 * and TreeMouseListener drives the popup menu and the alarm refresh.
 */
@SuppressWarnings("serial")
public class EmsTree extends JTree {
	
	/**
	 * Goes through the overridden setModel, so the structure-change listener is attached; single
	 * selection lets getSelectedNode stand for the whole selection.
	 */
	public EmsTree(EmsTreeModel treeModel) {
		setModel(treeModel);
		setCellRenderer(new EmsTreeCellRenderer());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addMouseListener(new TreeMouseListener());
	}

	/**
	 * Narrowing cast; a model that is not an EmsTreeModel makes this throw ClassCastException.
	 */
	public EmsTreeModel getModel() {
		return (EmsTreeModel) super.getModel();
	}
	
	/**
	 * Old EmsTreeModel listeners are dropped and its root children detached before the new model
	 * is installed, so the discarded tree no longer reacts to events or holds its nodes; the
	 * listener goes on the new model before super.setModel.
	 */
	public void setModel(TreeModel newModel) {
		if (treeModel != null) {
			if (treeModel instanceof EmsTreeModel) {
				((EmsTreeModel) treeModel).removeAllTreeModelListener();
				
				EmsTreeNode rootNode = ((EmsTreeModel) treeModel).getRoot();
				if (rootNode != null) {
					// Always removes index 0 until the count reaches zero, which avoids the index
					// shifting that a forward loop over the children would hit.
					while (rootNode.getChildCount() > 0) {
						rootNode.remove(rootNode.getChildAt(0));
					}
				}
			}
		}
		
		if (newModel != null) {
			// Each call adds a fresh listener, so a model set twice collects two listeners.
			newModel.addTreeModelListener(new TreeModelChangedListener());
		}
		
		super.setModel(newModel);
	}
	
	/**
	 * Only whole-structure changes are acted on; insert, remove and change events are ignored.
	 */
	private class TreeModelChangedListener implements TreeModelListener {
		public void treeNodesChanged(TreeModelEvent e) { }
		public void treeNodesInserted(TreeModelEvent e) { }
		public void treeNodesRemoved(TreeModelEvent e) { }

		public void treeStructureChanged(TreeModelEvent e) {
			TreePath path = e.getTreePath();
			// An agent node whose subtree was rebuilt gets its parent expanded, so the refreshed
			// agent stays visible.
			if (path.getLastPathComponent() instanceof AgentNode) {
				TreePath pathParent = path.getParentPath();
				if (!isExpanded(pathParent)) {
					expandPath(pathParent);
				}
			}
		}
	}
	
	/**
	 * Returns -1 when there is no root; otherwise returns the root's tree id, which the worker
	 * calls and action logs below send to identify this tree.
	 */
	public int getTreeId() {
		EmsTreeNode root = getModel().getRoot();
		if (root == null) {
			return -1;
		}
		return root.getTree();
	}

	public EmsTreeNode getSelectedNode() {
		return (EmsTreeNode) getLastSelectedPathComponent();
	}

	/**
	 * Breadth-first walk that stops descending at each agent node, so agents below another agent
	 * are not collected; the TreeSet orders results by AgentNodeComparator and drops nodes the
	 * comparator treats as equal.
	 */
	public AgentNode[] getAgentNodes() {
		TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new ComparatorHelper.AgentNodeComparator());
		EmsTreeNode root = getModel().getRoot();
		if (root == null) {
			return new AgentNode[0];
		}
		
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(root);
		
		// vtNodes.size() is re-read each pass, so children appended during the loop are visited
		// too, giving breadth-first order without recursion.
		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = vtNodes.get(i);
			if (node instanceof AgentNode) {
				tsNodes.add((AgentNode)node);
			} else {
				for (EmsTreeNode child : node.getChildren()) {
					vtNodes.add(child);
				}
			}
		}
		
		return tsNodes.toArray(new AgentNode[0]);
	}
	
	/**
	 * Collects every node breadth first, with the root at index 0 and each level following the one
	 * above it.
	 */
	public EmsTreeNode[] getNodes() {
		EmsTreeNode rootNode = getModel().getRoot();
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(rootNode);
		
		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = vtNodes.get(i);
			for (EmsTreeNode child : node.getChildren()) {
				vtNodes.add(child);
			}
		}
		
		return vtNodes.toArray(new EmsTreeNode[0]);
	}

	/**
	 * Breadth-first search by id that returns null when nothing matches; the root is always
	 * checked, but children are queued only under nodes whose isDbable() is true, so anything
	 * below a non-dbable node cannot be found.
	 */
	public EmsTreeNode getNode(int id) {
		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(getModel().getRoot());
		
		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = vtNodes.get(i);
			if (id == node.getId()) {
				return node;
			}
			
			for (EmsTreeNode child : node.getChildren()) {
				// The test is on the parent, so a non-dbable node queues none of its children.
				if (node.isDbable()) {
					vtNodes.add(child);
				}
			}
		}
		
		return null;
	}
	
	public void setSelectedNode(EmsTreeNode node) {
		setSelectedNode(node, false);
	}
	
	/**
	 * Resolves the id through getNode; an id that is not found passes null on and ends in a
	 * cleared selection.
	 */
	public void setSelectedNode(int nodeId, boolean isForce) {
		setSelectedNode(getNode(nodeId), isForce);
	}
	
	/**
	 * Unless forced, selecting the node already selected does nothing: no scroll and no alarm
	 * refresh. A node with no path to the root clears the selection. Otherwise the row is
	 * selected, scrolled to the middle of the viewport, and the network panel's alarm events are
	 * refreshed.
	 */
	public void setSelectedNode(EmsTreeNode node, boolean isForce) {
		EmsTreeNode selectedNode = getSelectedNode();
		if (!isForce && selectedNode != null && selectedNode.equals(node)) {
			return;
		}
		
		Object[] path = getModel().getPathToRoot(node);
		if (path == null) {
			setSelectionPath(null);
			return;
		}

		TreePath treePath = new TreePath(path);
		setSelectionPath(treePath);
		
		
		Container parent = getParent();
		if (parent != null && parent instanceof JViewport) {
			// Is -1 when the row is not shown, for example under a collapsed ancestor; returning
			// here also skips the alarm refresh at the end.
			int selectedRow = getRowForPath(treePath);
			int rowHeight = getRowHeight();
			if (selectedRow == -1) {
				return;
			}

			final JViewport viewport = (JViewport) parent;
			int viewHeight = viewport.getViewRect().height;
			int sourceHeight = viewport.getViewSize().height;
			
			// Scrolls only when the content is taller than the visible area.
			if (sourceHeight > viewHeight) {
				// Centres the row and then clamps. Example: row 40, height 16, view 200 gives 640
				// - 100 = 540; with content 600, 540 + 200 > 600, so y becomes 400.
				int y = selectedRow * rowHeight - viewHeight / 2;
				if (y < 0) {
					y = 0;
				} else if (y + viewHeight > sourceHeight) {
					y = sourceHeight - viewHeight;
				}
				final int locationY = y;

				// A non-repeating timer with zero delay moves the view position on a later event
				// of the event dispatch thread, after the selection change has been handled.
				Timer timer = new Timer(0, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						viewport.setViewPosition(new Point(0, locationY));
					}
				});

				timer.setRepeats(false);
				timer.start();
			}
		}

		// Refreshes the alarm list for the newly selected node.
		NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
		if (panNetwork != null) {
			panNetwork.refreshAlarmEvent();
		}
	}
	
	/**
	 * Applies a name that has already been accepted by the server to the local node. Agents also
	 * update their server agent name and their "Name" MIB property. The node's identity and alarm
	 * description are then updated, so the node must be an AlarmNode, and the topology is
	 * reloaded.
	 */
	public void editNodeName(EmsTreeNode node, String name) {
		if (node instanceof AgentNode) {
			((AgentNode)node).serverAgent.name = name;
			((AgentNode) node).setMibPropertyValue("Name", name);
		}
		
		NmsIdentity identity = ((AlarmNode) node).getIdentity();
		identity.setName(name);
		TreeNodeDescription description = ((AlarmNode) node).getDescription();
		description.updateAlarmStatus(((AlarmNode) node));
		
		TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
		if (panTopology != null) {
			panTopology.reload();
		}
	}
	
	/**
	 * Swaps node for newNode at the same place, or only removes node when newNode is null; the old
	 * expansion state is carried over and alarm state is re-raised from the new node or, after a
	 * plain removal, from the parent.
	 */
	public void replaceNode(EmsTreeNode node, EmsTreeNode newNode) {
		boolean extended =  false;
		
		Object[] path = getModel().getPathToRoot(node);
		if (path != null) {
			extended = isExpanded(new TreePath(path));
		}
		
		// The root has no parent, so it is replaced through the model itself.
		if (node.equals(getModel().getRoot())) {
			getModel().setRoot(newNode);
			((AlarmNode) newNode).fireAlarmChangedFromChild();
		} else {
			EmsTreeNode parent = node.getParent();
			// Reusing the old index keeps the sibling order.
			int index = parent.getIndex(node);
			parent.remove(index);
			if (newNode != null) {
				parent.insert(newNode, index);
			}
			// Tells the tree that the parent's children changed, so it rebuilds the rows below it.
			getModel().nodeStructureChanged(parent);
			((AlarmNode) (newNode == null ? parent : newNode)).fireAlarmChangedFromChild();
		}
		
		// Re-expands only when the old node was expanded and a replacement exists.
		if (extended && newNode != null) {
			TreePath newPath = new TreePath(getModel().getPathToRoot(newNode));
			expandPath(newPath);
		}

		TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
		if (panTopology != null) {
			panTopology.reload();
		}
	}

	/****************************************** TreeMouseListener ******************************************/
	private class TreeMouseListener implements MouseListener {
		public void mouseClicked(MouseEvent e) { }
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }
		/**
		 * Popup triggers are checked on both press and release because platforms differ on which
		 * mouse event carries the trigger.
		 */
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopupMenu(e);
			}
		}

		/**
		 * A normal click refreshes alarm events and shows the tool view for whatever the tree now
		 * has selected.
		 */
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopupMenu(e);
			} else {
				NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
				if (panNetwork != null) {
					panNetwork.refreshAlarmEvent();
					panNetwork.showToolView();
				}
			}
		}

		/**
		 * Selects the row nearest the click and builds a menu for it. A device node's agent
		 * supplies the address for HTTP, Telnet and Ping. A device node without an agent gets no
		 * menu, and other nodes keep a null address.
		 */
		private void showPopupMenu(MouseEvent e) {
			JTree tree = (JTree) e.getSource();
			// Gives the nearest row even for a click below the last row; -1 only when the tree
			// shows no rows.
			int row = tree.getClosestRowForLocation(e.getX(), e.getY());
			if (row == -1) {
				return;
			}

			tree.setSelectionRow(row);
			TreePath treePath = tree.getPathForRow(row);

			EmsTreeNode selectedNode = (EmsTreeNode)treePath.getLastPathComponent();

			String ipAddress = null;
			if (selectedNode instanceof DeviceNode) {
				AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
				if (agentNode == null) {
					return;
				}

				ipAddress = agentNode.serverAgent.ipAddress;
			}


			JMenuItem itemEdit = new JMenuItem(Language.EditName);
			itemEdit.addActionListener(new EditNodeNameListener());

			JMenuItem itemAlias = new JMenuItem(Language.EditAlias);
			itemAlias.addActionListener(new EditNodeAliasListener());

			JMenuItem itemRole = new JMenuItem(Language.RoleAccess);
			itemRole.addActionListener(new EditNodeRoleListener());

			JMenuItem itemHttp = new JMenuItem("HTTP");
			itemHttp.addActionListener(new HTTPActionListener(ipAddress));

			JMenuItem itemTelnet = new JMenuItem("Telnet");
			itemTelnet.addActionListener(new TelentActionListener(ipAddress));

			JMenuItem itemPing = new JMenuItem("Ping");
			itemPing.addActionListener(new PingActionListener(ipAddress));


			JPopupMenu popupMenu = new JPopupMenu();
			// Rename and role access need a node with a database id (not -1) and network
			// privilege.
			if (selectedNode.getId() != -1 && ClientFrame.getWorker().isPrivilegeNetwork()) {
				popupMenu.add(itemEdit);
				popupMenu.add(itemRole);
			}

			// Only agent nodes get alias and connection items, chosen by device type; a separator
			// is added only when items already sit above it.
			if (selectedNode instanceof AgentNode) {
				switch (((DeviceNode)selectedNode).getAgentNode().serverAgent.deviceType) {
				case 0:
				case 41:
				case 43:
				case 46:
				case 48:
				case 49:
				case 50:
				case 51:
				case 72:
				case 73:
				case 75:
				case 76:
				case 77:
				case 78:
				case 79:
				case 82:
				case 84:
				case 85:
				case 86:
				case 87:
				case 90:
				case 91:
				case 92:
				case 93:
				case 94:
				case 95:
				case 96:
				case 97:
				case 98:
				case 99:
				case 100:
				case 101:
				case 102:
				case 103:
					if (popupMenu.getComponentCount() != 0) {
						popupMenu.addSeparator();
					}
					popupMenu.add(itemHttp);
					popupMenu.add(itemTelnet);
					popupMenu.add(itemPing);
					break;

				// These types offer alias editing, with privilege, plus Telnet and Ping but no
				// HTTP.
				case 21:
				case 24:
				case 30:
				case 31:
					if (ClientFrame.getWorker().isPrivilegeNetwork()) {
						popupMenu.add(itemAlias);
					}
					if (popupMenu.getComponentCount() != 0) {
						popupMenu.addSeparator();
					}
					popupMenu.add(itemTelnet);
					popupMenu.add(itemPing);
					break;

				// This type offers alias editing, with privilege, and Ping only.
				case 25:
					if (ClientFrame.getWorker().isPrivilegeNetwork()) {
						popupMenu.add(itemAlias);
					}
					if (popupMenu.getComponentCount() != 0) {
						popupMenu.addSeparator();
					}
					popupMenu.add(itemPing);
					break;

				// These types offer alias editing, with privilege, plus HTTP, Telnet and Ping.
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 40:
				case 42:
				case 44:
				case 45:
				case 47:
				case 71:
				case 74:
				case 80:
				case 81:
				case 83:
					if (ClientFrame.getWorker().isPrivilegeNetwork()) {
						popupMenu.add(itemAlias);
					}
					if (popupMenu.getComponentCount() != 0) {
						popupMenu.addSeparator();
					}
					popupMenu.add(itemHttp);
					popupMenu.add(itemTelnet);
					popupMenu.add(itemPing);
					break;

				// Other types add nothing here; with no edit rights either, the menu stays empty
				// and is not shown.
				default:
					break;
				}
			}

			if (popupMenu.getComponentCount() == 0) {
				return;
			}

			popupMenu.show(tree, e.getX(), e.getY());
			// Alias editing is not offered while the agent is disconnected
			if (selectedNode instanceof DeviceNode && !((DeviceNode)selectedNode).getAgentNode().isConnected()) {
				itemAlias.setEnabled(false);
			}
		}

		/**
		 * Prompts for a new name, re-showing the same panel until the text passes the empty,
		 * 128-character and character checks or the user cancels. An unchanged name stops here.
		 * Only after editTreeNode succeeds on the server is the action logged and the local node
		 * renamed.
		 */
		private class EditNodeNameListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				EmsTreeNode node = getSelectedNode();
				if (node == null) {
					return;
				}
				
				String oldName = ((AlarmNode) node).getIdentity().getName();
				String name = null;
				
				JLabel labName = new JLabel(Language.Name + ":");
				JTextField txtName = new JTextField(oldName, 30);
				JPanel panName = new JPanel(new BorderLayout(2, 2));
				panName.add(labName, BorderLayout.WEST);
				panName.add(txtName);

				// The same panel is shown each round, so the user's text survives a failed check.
				while(true) {
					if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Edit, panName)) {
						return;
					}
					if (InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())
							&& InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128)
							&& InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText())) {
						break;
					}
				}
				name = txtName.getText();
				if (name.equals(oldName)) {
					return;
				}
				
				// A server failure leaves the local tree unchanged and writes no log entry.
				if (!ClientFrame.getWorker().editTreeNode(getTreeId(), node.getId(), name)) {
					return;
				}
				
				int actionId = Language.ClientActCodeEdtName.id;
				// For node 12 renamed from A to B in tree 3, the content is "<node code>:12,A -->
				// B,<tree code>:3".
				String content = Language.ClientActContentCodeNode.id + ":" + node.getId() + "," + oldName + " --> " + name + ",";
				content += Language.ClientActContentCodeTree.id + ":" + getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);
				editNodeName(node, name);
			}
		}
		
		/**
		 * Reads all roles and the roles already allowed for the node, and lets EditRoleAccess pick
		 * the allowed set. Only a non-null result is sent to the server and logged.
		 */
		private class EditNodeRoleListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				EmsTreeNode selectedNode = getSelectedNode();
				if (selectedNode == null) {
					return;
				}
				
				String sql = "SELECT " + DbSql.UserRole_id;
				sql += ", " + DbSql.UserRole_name;
				sql += " FROM " + "userRole";
				String[][] rsTotal = ClientFrame.getWorker().dbQuery(sql);
				
				int selectedNodeDbId = selectedNode.getId();
				sql = "SELECT " + DbSql.RoleAccess_roleId;
				sql += " FROM " + "roleAccess";
				// The node id is an int, so it is appended to the query as a plain number.
				sql += " WHERE " + DbSql.RoleAccess_nodeId + "=" + selectedNodeDbId;
				String[][] rsAllow = ClientFrame.getWorker().dbQuery(sql);
				
				String roleIds = new EditRoleAccess(selectedNodeDbId, rsTotal, rsAllow, Language.RoleAccess).getAllowRoldIds(null);
				if (roleIds != null) {
					ClientFrame.getWorker().editTreeNodeRole(getTreeId(), selectedNode.getId(), roleIds);
					
					int actionId = Language.ClientActCodeEdtRoleAcc.id;
					String content = Language.ClientActContentCodeNode.id + ":" + selectedNode.getId() + ",";
					content += Language.ClientActContentCodeTree.id + ":" + getTreeId();
					ClientFrame.getWorker().addUserActionLog(actionId, content);
				}
			}
		}
		
		/**
		 * Builds a [rack][site][index] grid of text fields whose bounds depend on device type and
		 * on where the selected node sits. It shows one tab per rack holding one tab per site,
		 * re-prompts until checkInput passes, then sends every position to the server.
		 */
		private class EditNodeAliasListener implements ActionListener {
			/**
			 * Set at the start of actionPerformed and read by checkInput and getAliasPanel, which
			 * therefore only work after it is set.
			 */
			private AgentNode agentNode;

			public void actionPerformed(ActionEvent e) {
				AlarmNode selectedNode = (AlarmNode) getSelectedNode();
				if (selectedNode == null || !(selectedNode instanceof DeviceNode)) {
					return;
				}

				agentNode = ((DeviceNode) selectedNode).getAgentNode();

				// The three alias counts are exclusive upper bounds of the grid; rackId and siteId
				// are the starting positions and stay 0 for agent nodes.
				int aliasRacks = 0;
				int aliasSites = 0;
				int aliasIndexes = 0;
				int rackId = 0;
				int siteId = 0;
				switch (agentNode.serverAgent.deviceType) {
				case 21:
				case 24:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 1;
					break;
					
				case 25:
					aliasRacks = 1;
					aliasSites = 1;
					aliasIndexes = 10;
					break;
					
				case 30:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 20;
					break;
					
				case 31:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 20;
					break;
					
				case 32:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 5;
					break;
					
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 1;
					break;
					
				case 40:
				case 44:
					// Uses the largest local link count over the chassis slots of rack 0 (rackId
					// is still 0). Example: 3 slots with 1, 2 and 0 links give 3 sites (local plus
					// two links) and 3 indexes, over 10 racks.
					int chassisSlotNum = 0;
					chassisSlotNum = (agentNode instanceof AgentFRM220) 
						? ((AgentFRM220)agentNode).getChassisSlot() 
						: ((AgentFRM220B)agentNode).getChassisSlotNum();
					
					int maxLinkNum = 0;
					for (int slotId=1; slotId<=chassisSlotNum; slotId++) {
						int linkNum = (agentNode instanceof AgentFRM220) 
							? ((AgentFRM220)agentNode).getCardLocalLinkNum(rackId, slotId)
							: ((AgentFRM220B)agentNode).getCardLocalLinkNum(rackId, slotId);
							
						if (linkNum > maxLinkNum) {
							maxLinkNum = linkNum;
						}
					}
					
					aliasRacks = 10;
					aliasSites = maxLinkNum + 1;
					aliasIndexes = chassisSlotNum;
					break;
					
				case 42:
				case 81:
					aliasRacks = 1;
					aliasSites = 3;
					aliasIndexes = 1;
					break;
					
				case 45:
				case 80:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 1;
					break;
					
				case 47:
					aliasRacks = 1;
					aliasSites = 3;
					aliasIndexes = 1;
					break;
					
				case 71:
				case 74:
					aliasRacks = 1;
					aliasSites = 2;
					aliasIndexes = 1;
					break;
					
				case 83:
					aliasRacks = 10;
					aliasSites = 5;
					aliasIndexes = 20;
					break;

				default:
					break;
				}

				// For nodes below an agent, narrows the grid to the selected rack and site. The
				// node's rack or site becomes the start, and the bound is set just past it where
				// only that one is shown.
				if (!(selectedNode instanceof AgentNode)) {
					switch (agentNode.serverAgent.deviceType) {
					case 40:
					case 44:
						// Only this rack is shown. A node on site 0 limits the grid to the local
						// site, a node on another site keeps the range from its site up to the
						// link count, and the rack node types keep every site.
						rackId = ((DeviceNode) selectedNode).getRack();

						aliasRacks = rackId + 1;
						if (!(selectedNode instanceof RackFRM220) && !(selectedNode instanceof RackFRM220B)) {
							siteId = ((DeviceNode) selectedNode).getSide();
							if (siteId == 0) {
								aliasSites = siteId + 1;
							}
						}
						break;
						
					case 25:
						siteId = 0;
						
						aliasSites = siteId + 1;
						break;

					// Example: a site node on side 2 gets bound 2 + 4 = 6, covering sites 2 to 5.
					// A remote-link slot on side 1 with remote link 2 starts at site 3 and shows
					// only that site.
					case 83:
						rackId = ((DeviceNode) selectedNode).getRack();
						aliasRacks = rackId + 1;

						int remoteLinkNumR4 = 4;
						if (selectedNode instanceof SiteFRM220R4) {
							siteId = ((DeviceNode) selectedNode).getSide();
							if (siteId == 0) {
								aliasSites = siteId + 1;
							}else
							{
								aliasSites = siteId + remoteLinkNumR4;
							}
					
						}else if (selectedNode instanceof SlotFRM220R4) {

							siteId = ((DeviceNode) selectedNode).getSide();
							if (siteId == 0) {
								aliasSites = siteId + 1;
							}else if(((SlotFRM220R4) selectedNode).hasChildRemoteLinkSlots()){
								aliasSites = siteId + remoteLinkNumR4;
							}else if(((SlotFRM220R4) selectedNode).isRemoteLinkSlot()){
								siteId = siteId + ((SlotFRM220R4) selectedNode).getRemoteLink();
								aliasSites = siteId + 1;
							}else{
								aliasSites = siteId + 1;
							}
						}	
				
						break;
						
					default:
						// Shows only the site of the selected node.
						siteId = ((DeviceNode) selectedNode).getSide();
						aliasSites = siteId + 1;
						break;
					}
				}
				
				// Some agents keep card aliases themselves instead of in MIB properties
				boolean hasAlias = false;
				// For type 42 the agent may report that it keeps card aliases itself; every other
				// type reads them from MIB properties.
				switch(agentNode.serverAgent.deviceType){
				case 42:
					hasAlias = ((AgentFRM220A_1000EASX)agentNode).hasAlias();
					break;
				default:
					break;
				}

				// Sized by the upper bounds, so positions before the start rack or site, and racks
				// skipped below, keep null fields; checkInput skips those, and they are sent as
				// "\0".
				JTextField[][][] txtAlias = new JTextField[aliasRacks][aliasSites][aliasIndexes];

				JTabbedPane panAlias = new JTabbedPane();
				// Kept because the inner loop changes siteId, and each rack must restart from the
				// same site.
				int firstSiteId = siteId;

				for (; rackId < aliasRacks; rackId++) {
					

					// Skip racks that are not present
					switch (agentNode.serverAgent.deviceType) {
					case 83:
						// A rack whose "iModelType.<rack>" property is missing or empty gets no
						// tab.
						String fan1 = agentNode.getMibPropertyValue("iModelType." + rackId);
						if (fan1 == null || fan1.equals("")) {
							continue;
						}
						break;
						
					case 40:
					case 44:
						// A rack whose "localCardName.<rack>.2" property is missing or empty gets
						// no tab.
						String cardName = agentNode.getMibPropertyValue ("localCardName." + rackId + ".2");
						if (cardName == null || cardName.equals("")) { continue; }
						break;

					default:
						break;
					}

					JTabbedPane tabRack = new JTabbedPane();

					for (siteId = firstSiteId; siteId < aliasSites; siteId++) {
						
						
						for (int index = 0; index < aliasIndexes; index++) {
							String alias = null;

							// Agent-kept aliases are looked up by site only, so each index of a
							// site shows the same text.
							if (hasAlias) {
								switch(agentNode.serverAgent.deviceType){
								case 42:
									alias = ((AgentFRM220A_1000EASX) agentNode).getCardAliasName(siteId);
									break;
								}

							} else {

							// The MIB name is "<alias side>.<rack>.<index + 1>"; for example rack
							// 0, index 2 reads "<alias side>.0.3", and a null alias side leaves
							// the field empty.
							String aliasSide = agentNode.serverAgent.getAliasSide(siteId);
							if (aliasSide != null) {
								String name = aliasSide + "." + rackId + "." + (index + 1);
								alias = agentNode.getMibPropertyValue(name);
							}
							}

							txtAlias[rackId][siteId][index] = new JTextField(alias, 30);
						}

						String tabName = "";
						// Sites 0 to 4 get a base name; higher site numbers get only the suffix
						// added below.
						switch (siteId) {
						case 0: 
							tabName = Language.Local; 
							break;
							
						case 1: 
							tabName = Language.Remote; 
							break;
							
						case 2: 
						tabName = Language.RemoteB; 
						break;
						
						case 3: 
							tabName = Language.RemoteC; 
							break;
							
						case 4: 
							tabName = Language.RemoteD; 
							break;
						}
						switch (agentNode.serverAgent.deviceType) {
						case 25:
						case 40:
						case 44:
						case 83:
							tabName += " " + Language.Slot;
							break;

						case 30:
						case 31:
						case 32:
							tabName += " " + Language.Port;
							break;
						}

						// Each site tab holds that site's row of index fields.
						JPanel panAliasEdit = getAliasPanel(txtAlias[rackId][siteId]);
						tabRack.addTab(tabName, panAliasEdit);
					}

					String tabName = Language.Rack + " " + rackId;
					panAlias.addTab(tabName, tabRack);
				}

				// With a single rack tab, its inner site tabs are shown directly, without a
				// one-tab wrapper.
				if (panAlias.getTabCount() == 1) {
					panAlias = (JTabbedPane) panAlias.getComponentAt(0);
				}

				// The same pane is re-shown after a failed check, so edits are kept until OK
				// passes or the user cancels.
				while (true) {
					String title = Language.EditAlias;
					int input = JOptionPane.showConfirmDialog(ClientFrame.getSelectedPanel(), panAlias, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
					if (input != JOptionPane.OK_OPTION) {
						return;
					}

					if (checkInput(txtAlias)) {
						break;
					}
				}

				// Positions without a text field are sent as "\0"
				String[][][] aliases = new String[txtAlias.length][txtAlias[0].length][txtAlias[0][0].length];
				// All three dimensions come from the first row because the array is rectangular;
				// every position is filled, so the server receives the full grid.
				for (int i = 0; i < aliases.length; i++) {
					for (int j = 0; j < aliases[0].length; j++) {
						for (int k = 0; k < aliases[0][0].length; k++) {
							aliases[i][j][k] = (txtAlias[i][j][k] == null) ? "\0" : txtAlias[i][j][k].getText();
						}
					}
				}

				// Sends the whole grid, including untouched and placeholder positions, for this
				// agent and tree.
				ClientFrame.getWorker().editAlias(getTreeId(), agentNode, aliases);
			}

			/**
			 * Allows 32 characters for type 42 and 128 for other types. The first field that is
			 * too long or has bad characters shows an error naming its rack, slot and side, and
			 * makes the method return false.
			 */
			private boolean checkInput(JTextField[][][] txtAlias) {
				int length  = 0;
				switch (agentNode.serverAgent.deviceType) {
				case 42:
					length = 32;
					break;
				default:
					length = 128;
					break;
				}
				
				for (int rack = 0; rack < txtAlias.length; rack++) {
					for (int side = 0; side < txtAlias[0].length; side++) {
						for (int slot = 0; slot < txtAlias[0][0].length; slot++) {
							if (txtAlias[rack][side][slot] == null) {
								continue;
							}

							String sideName = "";
							switch (side) {
							case 0: sideName = Language.Local; break;
							case 1: sideName = Language.Remote; break;
							case 2: sideName = Language.RemoteB; break;
							case 3: sideName = Language.RemoteC; break;
							case 4: sideName = Language.RemoteD; break;
							}

							// Example: rack 0, side 1, index 2 reads "<Rack> 0, <Slot> 3,
							// <Remote>", with the slot counted from 1.
							String slotName = String.format("%s %s, %s %s, %s", Language.Rack, rack, Language.Slot, slot + 1, sideName);
							String alias = txtAlias[rack][side][slot].getText();
							if (alias.length() > length) {
								String msg = String.format("%s\n%s",Language.getMessage(Language.Msg230, length+""), slotName);
								UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), msg);
								return false;
							}
							
							if (!InputChecker.checkStringCharater(getRootPane(), slotName, alias)) {
								return false;
							}
						}
					}
				}

				return true;
			}

			/**
			 * Labels each field by device type and lays out indexes 0 to 9 in a left column and
			 * the rest in a right column; the right column is added only when it has fields, so 20
			 * indexes give two columns of 10.
			 */
			private JPanel getAliasPanel(JTextField[] txtField) {
				JPanel panAlias1 = new JPanel(new GridLayout(0, 1));
				JPanel panAlias2 = new JPanel(new GridLayout(0, 1));
				// The same border objects are shared by both column panels.
				Border b1 = BorderFactory.createTitledBorder("");
				Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
				panAlias1.setBorder(BorderFactory.createCompoundBorder(b1, b2));
				panAlias2.setBorder(BorderFactory.createCompoundBorder(b1, b2));

				for (int indexId = 0; indexId < txtField.length; indexId++) {
					JPanel panName = new JPanel(new BorderLayout());
					JLabel labName = new JLabel();
					JTextField txtAlias = txtField[indexId];

					labName.setPreferredSize(new Dimension(50, 20));
					txtAlias.setPreferredSize(new Dimension(200, 20));

					switch (agentNode.serverAgent.deviceType) {
					case 21:
					case 24:
					case 33:
					case 34:
					case 35:
					case 36:
					case 37:
					case 42:
					case 45:
					case 47:
					case 71:
					case 74:
					case 80:
					case 81:
						labName.setText(Language.Name);
						break;

					case 25:
					case 40:
					case 44:
					case 83:
						labName.setText(Language.Slot + " " + (indexId + 1));
						break;

					case 30:
					case 31:
					case 32:
						// Five fields per port: the port itself followed by four channels
						int portID = indexId / 5 + 1;
						// Example: indexId 7 gives port 2, channel 2, while indexId 10 gives port
						// 3's own field; 20 indexes cover four ports.
						int chanID = indexId % 5;
						if (chanID == 0) {
							labName.setText(Language.Port + " " + portID);
						} else {
							labName.setText("  " + Language.Channel + " " + chanID);
						}
						labName.setPreferredSize(new Dimension(70, 20));
						break;

					default:
						break;
					}

					panName.add(labName, BorderLayout.WEST);
					panName.add(txtAlias, BorderLayout.CENTER);

					if (indexId < 10) {
						panAlias1.add(panName);
					} else {
						panAlias2.add(panName);
					}
				}

				JPanel panAlias = new JPanel(new GridLayout(1, 0, 10, 0));
				panAlias.add(panAlias1);
				if (panAlias2.getComponentCount() != 0) {
					panAlias.add(panAlias2);
				}

				return panAlias;
			}
		}	
		
		/**
		 * Accepts only non-empty strings of letters, digits, dots, colons and hyphens; null or
		 * anything with a space or other character fails, so only such strings reach the command
		 * lines below.
		 */
		private boolean isHostAddress(String address) {
			return address != null && address.matches("[0-9A-Za-z.:\\-]+");
		}

		/**
		 * Opens the address in a browser via cmd and explorer; a rejected address or a failed
		 * launch shows the same error.
		 */
		private class HTTPActionListener implements ActionListener {

			private String ipAddress;

			public HTTPActionListener(String ipAddress) {
				this.ipAddress = ipAddress;
			}

			public void actionPerformed(ActionEvent e) {
				if (!isHostAddress(ipAddress)) {
					UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
					return;
				}
				// Runtime.exec(String) splits on whitespace, and the address check leaves none
				// inside the address.
				String runCommand = "cmd /c explorer http://" + ipAddress;

				try {
					Runtime.getRuntime().exec(runCommand);
				} catch (IOException ex) {
					UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
				}
			}
		}

		/**
		 * Opens telnet.exe to the address in a new console window; unlike the other two listeners,
		 * errors are shown on this tree's root pane.
		 */
		private class TelentActionListener implements ActionListener {

			private String ipAddress;

			public TelentActionListener(String ipAddress) {
				this.ipAddress = ipAddress;
			}

			public void actionPerformed(ActionEvent e) {
				if (!isHostAddress(ipAddress)) {
					UIMessage.showErrorMsg(getRootPane(), Language.MsgSystem_RunExec);
					return;
				}
				String cmd = "CMD /C START telnet.exe " + ipAddress;

				try {
					Runtime.getRuntime().exec(cmd);
				} catch (IOException ex) {
					UIMessage.showErrorMsg(getRootPane(), Language.MsgSystem_RunExec);
				}
			}
		}

		/**
		 * Starts a continuous ping (-t) in its own console window titled "Ping <address>".
		 */
		private class PingActionListener implements ActionListener {

			private String ipAddress;

			public PingActionListener(String ipAddress) {
				this.ipAddress = ipAddress;
			}

			public void actionPerformed(ActionEvent e) {
				if (!isHostAddress(ipAddress)) {
					UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
					return;
				}
				// START takes the first quoted argument as the window title, so the title is
				// placed before the ping command.
				String runCommand = "cmd /c start \"Ping " + ipAddress + "\"" + " ping -t " + ipAddress;

				try {
					Runtime.getRuntime().exec(runCommand);
				} catch (IOException ex) {
					UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
				}
			}
		}
	}
}
