/*
 * A Swing tree shows a network-management hierarchy held in an EmsTreeModel, and each node can be
 * found, selected, renamed or replaced. Lookups walk the nodes breadth-first from the model root
 * through getChildren. Selecting a node scrolls the enclosing viewport and refreshes the network
 * panel's alarms, and name changes and replacements reload the topology panel through ClientFrame.
 * A right-click menu is built from the serverAgent deviceType of the node's agent, with its items
 * enabled from the connection state and the worker's roles. The menu edits names, role access and
 * per-slot aliases, or launches HTTP, telnet and ping for the agent's address.
 */
package com.zaldatro.nms.tree;

import com.ctc.nms.core.NmsIdentity;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.RackFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SiteFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220B.RackFRM220B;
import com.zaldatro.nms.util.EditNodeRole;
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
 * Single-selection tree whose model must be an EmsTreeModel, because getModel casts to it on every
 * call.
 */
public class EmsTree extends JTree {

    /**
     * Installing the model through the overridden setModel attaches the TreeModelChangedListener,
     * and SINGLE_TREE_SELECTION means getLastSelectedPathComponent is the one selected node.
     */
    public EmsTree(final EmsTreeModel treeModel) {
        super();
        setModel(treeModel);
        setCellRenderer(new EmsTreeCellRenderer());
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        addMouseListener(new TreeMouseListener());
    }

    /**
     * The cast throws ClassCastException if a model of another type was installed, so every method
     * here that calls getModel depends on setModel having been given an EmsTreeModel.
     */
    @Override
    public EmsTreeModel getModel() {
        return (EmsTreeModel) super.getModel();
    }

    /**
     * Before a new model is installed, the outgoing EmsTreeModel is stripped of all its listeners
     * and its root is emptied, so the old hierarchy stops notifying anyone and drops its subtrees.
     */
    @Override
    public void setModel(final TreeModel treeModel) {
        if (this.treeModel != null && this.treeModel instanceof EmsTreeModel) {
            ((EmsTreeModel) this.treeModel).removeAllTreeModelListener();
            EmsTreeNode rootNode = (EmsTreeNode) this.treeModel.getRoot();
            if (rootNode != null) {
                // Always removing child 0 avoids index shifting, and the loop ends once the child
                // count reaches zero.
                while (rootNode.getChildCount() > 0) {
                    rootNode.remove(rootNode.getChildAt(0));
                }
            }
        }
        // A null model gets no listener, but it is still handed to JTree.
        if (treeModel != null) {
            treeModel.addTreeModelListener(new TreeModelChangedListener());
        }
        super.setModel(treeModel);
    }

    /**
     * The tree's database id comes from the root, which must be a DbNode; -1 means the model
     * currently has no root.
     */
    public int getTreeId() {
        final EmsTreeNode rootNode = getModel().getRoot();
        if (rootNode == null) {
            return -1;
        } else {
            return ((DbNode) rootNode).getTreeDbId();
        }
    }

    /**
     * Returns null when nothing is selected.
     */
    public EmsTreeNode getSelectedNode() {
        return (EmsTreeNode) getLastSelectedPathComponent();
    }

    /**
     * Breadth-first walk in which vtNodes is both the visited list and the queue: it grows while
     * index i scans it. Descent stops at an AgentNode, so its children are never queued and agents
     * below another agent are not collected. The TreeSet sorts the result by AgentNode.Comparator
     * and keeps a single entry for nodes the comparator reports as equal. A tree without a root
     * yields an empty array.
     */
    public AgentNode[] getAgentNodes() {
        final TreeSet<AgentNode> tsNodes = new TreeSet<>(new AgentNode.Comparator());
        final EmsTreeNode root = getModel().getRoot();
        if (root == null) {
            return new AgentNode[0];
        }
        final Vector<EmsTreeNode> vtNodes = new Vector<>();
        vtNodes.add(root);
        for (int i = 0; i < vtNodes.size(); ++i) {
            final EmsTreeNode node = vtNodes.get(i);
            if (node instanceof AgentNode) {
                tsNodes.add((AgentNode) node);
            } else {
                EmsTreeNode[] children;
                // The child array is fetched once with its length cached, and each child is
                // appended to the end of the queue so that it is visited on a later pass of the
                // outer loop.
                for (int length = (children = node.getChildren()).length, j = 0; j < length; ++j) {
                    final EmsTreeNode child = children[j];
                    vtNodes.add(child);
                }
            }
        }
        return tsNodes.toArray(new AgentNode[0]);
    }

    /**
     * Same breadth-first walk, but every node is collected, root first and then level by level;
     * unlike getAgentNodes there is no guard for a missing root.
     */
    public EmsTreeNode[] getNodes() {
        final EmsTreeNode rootNode = getModel().getRoot();
        final Vector<EmsTreeNode> vtNodes = new Vector<>();
        vtNodes.add(rootNode);
        for (int i = 0; i < vtNodes.size(); ++i) {
            final EmsTreeNode node = vtNodes.get(i);
            EmsTreeNode[] children;
            for (int length = (children = node.getChildren()).length, j = 0; j < length; ++j) {
                final EmsTreeNode child = children[j];
                vtNodes.add(child);
            }
        }
        return vtNodes.toArray(new EmsTreeNode[0]);
    }

    /**
     * Breadth-first search for the first node whose database id equals nodeId, with the root
     * tested first. Only DbNodeable children are queued, so a child that is not DbNodeable, and
     * its whole subtree, can never match. Returns null when no node matches.
     */
    public EmsTreeNode getNode(final int nodeId) {
        final Vector<EmsTreeNode> vtNodes = new Vector<>();
        vtNodes.add(getModel().getRoot());
        for (int i = 0; i < vtNodes.size(); ++i) {
            final EmsTreeNode node = vtNodes.get(i);
            if (nodeId == node.getNodeDbId()) {
                return node;
            }
            EmsTreeNode[] children;
            for (int length = (children = node.getChildren()).length, j = 0; j < length; ++j) {
                final EmsTreeNode child = children[j];
                if (child instanceof DbNodeable) {
                    vtNodes.add(child);
                }
            }
        }
        return null;
    }

    /**
     * Skips the work when the node is already selected; see the three-argument overload.
     */
    public void setSelectedNode(final EmsTreeNode node) {
        setSelectedNode(node, false);
    }

    /**
     * An id that matches no node gives null from getNode, and the overload then clears the
     * selection because no path to the root exists.
     */
    public void setSelectedNode(final int nodeId, final boolean isForce) {
        setSelectedNode(getNode(nodeId), isForce);
    }

    /**
     * Unless isForce is set, choosing the node that is already selected returns at once, with no
     * scrolling and no alarm refresh. A node that is not in the model clears the selection.
     * Otherwise the path is selected, centred in an enclosing viewport when the content is taller
     * than the view, and then the network panel refreshes its alarm events.
     */
    public void setSelectedNode(final EmsTreeNode node, final boolean isForce) {
        final EmsTreeNode selectedNode = getSelectedNode();
        if (!isForce && selectedNode != null && selectedNode.equals(node)) {
            return;
        }
        final Object[] path = getModel().getPathToRoot(node);
        if (path == null) {
            setSelectionPath(null);
            return;
        }
        final TreePath treePath = new TreePath(path);
        setSelectionPath(treePath);
        final Container parent = getParent();
        // instanceof already excludes null, and the scrolling only happens when the tree is the
        // direct view of a JViewport, as it is inside a JScrollPane.
        if (parent != null && parent instanceof JViewport) {
            final int selectedRow = getRowForPath(treePath);
            final int rowHeight = getRowHeight();
            // getRowForPath gives -1 when the path is not visible, for example under a collapsed
            // ancestor, and returning here also skips the alarm refresh at the end of the method.
            if (selectedRow == -1) {
                return;
            }
            final JViewport viewport = (JViewport) parent;
            final int viewHeight = viewport.getViewRect().height;
            final int sourceHeight = viewport.getViewSize().height;
            if (sourceHeight > viewHeight) {
                // scroll so that the selected row sits in the middle of the view
                int y = selectedRow * rowHeight - viewHeight / 2;
                // Keeps y inside the scrollable range. With a rowHeight of 20, a viewHeight of 200
                // and a sourceHeight of 700, row 3 gives 60-100=-40, which is clamped to 0. Row 33
                // gives 660-100=560, and since 560+200 exceeds 700 it becomes 500, the bottom of
                // the content. A rowHeight of zero or less, which JTree uses for variable-height
                // rows, makes y negative, so it becomes 0.
                if (y < 0) {
                    y = 0;
                } else if (y + viewHeight > sourceHeight) {
                    y = sourceHeight - viewHeight;
                }
                // y is reassigned above, so the anonymous listener needs this effectively final
                // copy.
                final int locationY = y;
                // A zero-delay, non-repeating Swing Timer applies the view position on a later
                // pass of the event-dispatch thread, after the events already queued by the
                // selection change.
                final Timer timer = new Timer(0, new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        viewport.setViewPosition(new Point(0, locationY));
                    }
                });
                timer.setRepeats(false);
                timer.start();
            }
        }
        // Runs after every selection change that reaches this point, including selections that
        // were cleared because the path was not found.
        final NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
        if (panNetwork != null) {
            panNetwork.refreshAlarmEvent();
        }
    }

    /**
     * Updates the node locally without saving anything. For an AgentNode, the serverAgent name and
     * its "Name" MIB property change as well. Every node is then treated as an AlarmNode: its
     * identity name is set, its description recomputes the alarm status, and the topology panel
     * reloads. EditNodeNameListener calls this only after the worker has accepted the new name.
     */
    public void editNodeName(final EmsTreeNode node, final String name) {
        if (node instanceof AgentNode) {
            ((AgentNode) node).serverAgent.name = name;
            ((AgentNode) node).setMibPropertyValue("Name", name);
        }

        // Throws ClassCastException when node is not an AlarmNode.
        final NmsIdentity identity = ((AlarmNode) node).getIdentity();
        identity.setName(name);

        final TreeNodeDescription description = ((AlarmNode) node).getDescription();
        description.updateAlarmStatus((AlarmNode) node);

        final TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
        if (panTopology != null) {
            panTopology.reload();
        }
    }

    /**
     * Swaps node for newNode in the same position. The root is replaced through setRoot, and a
     * child is replaced at the same index of its parent, followed by nodeStructureChanged on that
     * parent. The old node's expansion state is carried over to the new one. The node must be in
     * the model: TreePath rejects the null path that getPathToRoot gives otherwise.
     */
    public void replaceNode(final EmsTreeNode node, final EmsTreeNode newNode) {
        final Object[] path = getModel().getPathToRoot(node);
        final TreePath treePath = new TreePath(path);
        // The expansion state is read before the swap, because once the old node is removed its
        // path no longer exists in the model.
        final boolean isExtended = isExpanded(treePath);
        if (node.equals(getModel().getRoot())) {
            getModel().setRoot(newNode);
        } else {
            final EmsTreeNode parentNode = node.getParent();
            // Removing and then inserting at the same index keeps the sibling order: a node at
            // index 2 of 5 children is replaced at index 2.
            final int index = parentNode.getIndex(node);
            parentNode.remove(index);
            parentNode.insert(newNode, index);
            getModel().nodeStructureChanged(parentNode);
        }
        if (isExtended) {
            final TreePath newPath = new TreePath(getModel().getPathToRoot(newNode));
            expandPath(newPath);
        }

        ((AlarmNode) newNode).fireAlarmChangedFromChild(); // for update alarm info

        // The topology view is rebuilt after the alarm state has been propagated from newNode.
        final TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
        if (panTopology != null) {
            panTopology.reload();
        }
    }


    /**
     * Attached to every model that setModel installs, and it only reacts to structure changes.
     * When the changed subtree is an AgentNode, the agent's parent is expanded so that the agent's
     * row becomes visible. Insertions, removals and node changes are ignored.
     */
    private class TreeModelChangedListener implements TreeModelListener {
        @Override
        public void treeStructureChanged(final TreeModelEvent e) {
            final TreePath path = e.getTreePath();
            if (path.getLastPathComponent() instanceof AgentNode) {
                final TreePath pathParent = path.getParentPath();
                if (!isExpanded(pathParent)) {
                    expandPath(pathParent);
                }
            }
        }

        @Override
        public void treeNodesRemoved(final TreeModelEvent e) {

        }

        @Override
        public void treeNodesInserted(final TreeModelEvent e) {

        }

        @Override
        public void treeNodesChanged(final TreeModelEvent e) {

        }
    }

    /**
     * Opens the popup on press as well as on release because Swing reports isPopupTrigger on
     * either event depending on the platform; an ordinary click refreshes the network panel on
     * release.
     */
    private class TreeMouseListener implements MouseListener {
        @Override
        public void mouseClicked(final MouseEvent e) {

        }

        @Override
        public void mousePressed(final MouseEvent e) {
            if (e.isPopupTrigger()) {
                showPopupMenu(e);
            }
        }

        /**
         * The return after the popup keeps a right-click release from also refreshing alarms and
         * switching to the tool view.
         */
        @Override
        public void mouseReleased(final MouseEvent e) {
            if (e.isPopupTrigger()) {
                showPopupMenu(e);
                return;
            }
            final NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
            if (panNetwork != null) {
                panNetwork.refreshAlarmEvent();
                panNetwork.showToolView();
            }
        }

        @Override
        public void mouseEntered(final MouseEvent e) {

        }

        @Override
        public void mouseExited(final MouseEvent e) {

        }

        private boolean isHostAddress(final String address) {
            if (address == null || address.isEmpty()) {
                return false;
            }
            for (int i = 0; i < address.length(); ++i) {
                final char c = address.charAt(i);
                final boolean isAlnum = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
                if (!isAlnum && c != '.' && c != '-' && c != ':') {
                    return false;
                }
            }
            return true;
        }

        /**
         * Targets the row closest to the click, so clicking below the last row still picks the
         * last row. That row is selected first because the menu actions read getSelectedNode. For
         * a DeviceNode, the address is taken from its agent's serverAgent, and a device without an
         * agent gets no menu. Other nodes keep a null address, but they never receive the network
         * items.
         */
        private void showPopupMenu(final MouseEvent e) {
            String ipAddress = null;
            final JTree tree = (JTree) e.getSource();
            final int row = tree.getClosestRowForLocation(e.getX(), e.getY());
            // getClosestRowForLocation gives -1 only when the tree shows no rows.
            if (row == -1) {
                return;
            }
            tree.setSelectionRow(row);
            final TreePath treePath = tree.getPathForRow(row);
            final EmsTreeNode selectedNode = (EmsTreeNode) treePath.getLastPathComponent();
            if (selectedNode instanceof DeviceNode) {
                final AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
                if (agentNode == null) {
                    return;
                }
                ipAddress = agentNode.serverAgent.ipAddress;
            }
            // New item and listener objects are created for each popup, and the HTTP, telnet and
            // ping listeners capture the address as it is now.
            final JMenuItem itemEdit = new JMenuItem(Language.EditName);
            itemEdit.addActionListener(new EditNodeNameListener());
            final JMenuItem itemAlias = new JMenuItem(Language.EditAlias);
            itemAlias.addActionListener(new EditNodeAliasListener());
            final JMenuItem itemRole = new JMenuItem(Language.EditRoleAccess);
            itemRole.addActionListener(new EditNodeRoleListener());
            final JMenuItem itemHttp = new JMenuItem(Language.ConnectHTTP);
            itemHttp.addActionListener(new HTTPActionListener(ipAddress));
            final JMenuItem itemTelnet = new JMenuItem(Language.ConnectTelnet);
            itemTelnet.addActionListener(new TelentActionListener(ipAddress));
            final JMenuItem itemPing = new JMenuItem(Language.TestPing);
            itemPing.addActionListener(new PingActionListener(ipAddress));
            final JPopupMenu popupMenu = new JPopupMenu();
            // Name editing and role access are offered only for nodes that implement DbNodeable.
            if (selectedNode instanceof DbNodeable) {
                popupMenu.add(itemEdit);
                popupMenu.add(itemRole);
            }
            // agentNode cannot be null here, because a device without an agent returned earlier.
            // Device types missing from the switch get no alias or network items.
            if (selectedNode instanceof DeviceNode) {
                final AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
                // Type 0 gets HTTP, telnet and ping without alias editing. Types 21, 24, 30 and 31
                // get alias, telnet and ping. Type 25 gets alias and ping. The 32–81 group gets
                // alias plus all three network items, and the last group gets the three network
                // items without alias editing.
                switch (agentNode.serverAgent.deviceType) {
                    case 0:
                        popupMenu.addSeparator();
                        popupMenu.add(itemHttp);
                        popupMenu.add(itemTelnet);
                        popupMenu.add(itemPing);
                        break;
                    case 21:
                    case 24:
                        popupMenu.add(itemAlias);
                        popupMenu.addSeparator();
                        popupMenu.add(itemTelnet);
                        popupMenu.add(itemPing);
                        break;
                    case 25:
                        popupMenu.add(itemAlias);
                        popupMenu.addSeparator();
                        popupMenu.add(itemPing);
                        break;
                    case 30:
                    case 31:
                        popupMenu.add(itemAlias);
                        popupMenu.addSeparator();
                        popupMenu.add(itemTelnet);
                        popupMenu.add(itemPing);
                        break;
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 40:
                    case 41:
                    case 42:
                    case 44:
                    case 45:
                    case 47:
                    case 71:
                    case 74:
                    case 80:
                    case 81:
                        popupMenu.add(itemAlias);
                        popupMenu.addSeparator();
                        popupMenu.add(itemHttp);
                        popupMenu.add(itemTelnet);
                        popupMenu.add(itemPing);
                        break;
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
                    case 84:
                    case 85:
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    	popupMenu.addSeparator();
                    	popupMenu.add(itemHttp);
                    	popupMenu.add(itemTelnet);
                    	popupMenu.add(itemPing);
                    	break;
                }
            }
            // The items are enabled or disabled after the menu is shown; setEnabled still updates
            // the visible menu.
            popupMenu.show(tree, e.getX(), e.getY());
            if (selectedNode instanceof DeviceNode) {
                final AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
                // Alias editing stays enabled only when the agent's "Connect" property equals
                // "connected", ignoring case.
                final boolean isConnected = agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("connected");
                if (!isConnected) {
                    itemAlias.setEnabled(false);
                }
            }
            // Without the network role, a user cannot rename nodes or edit aliases.
            if (!ClientFrame.getWorker().isUserNetworkRole()) {
                itemEdit.setEnabled(false);
                itemAlias.setEnabled(false);
            }
            // Role access can only be edited by an administrator or by the creator of this tree,
            // identified by the root's node database id.
            final int rootDbId = ((EmsTreeNode) tree.getModel().getRoot()).getNodeDbId();
            final boolean isEditRole = ClientFrame.getWorker().isUserHasAdminRole()
                    || ClientFrame.getWorker().isTreeCreator(rootDbId);
            itemRole.setEnabled(isEditRole);
        }


        /**
         * Asks for a new name until the user cancels, re-enters the unchanged name, or gives a
         * non-empty name that InputChecker accepts with a limit of 128. The worker must accept the
         * edit before editNodeName changes the tree, so a rejected edit leaves the displayed name
         * as it was.
         */
        private class EditNodeNameListener implements ActionListener {
            @Override
            public void actionPerformed(final ActionEvent e) {
                final AlarmNode selectedNode = (AlarmNode) getSelectedNode();
                if (selectedNode == null) {
                    return;
                }
                final String oldName = selectedNode.getIdentity().getName();
                String inputName = null;
                do {
                    inputName = JOptionPane.showInputDialog(Language.NodeNewName, oldName);
                    if (inputName == null) {
                        return;
                    }
                    // Because this is checked before the format check, submitting the old name
                    // closes the prompt without any request.
                    if (inputName.equals(oldName)) {
                        return;
                    }
                } while (inputName.length() == 0
                        || !InputChecker.checkNameFormat(ClientFrame.getSelectedPanel(), inputName, 128));
                if (!ClientFrame.getWorker().editTreeNode((DbNodeable) selectedNode, inputName)) {
                    return;
                }
                editNodeName(selectedNode, inputName);
            }
        }

        /**
         * Loads every role's id and name, plus the role ids already granted to the selected node's
         * database id. It then opens an EditNodeRole dialog titled with the node's name followed
         * by RoleAccess. A non-null result is saved for this tree and node; a null result saves
         * nothing.
         */
        private class EditNodeRoleListener implements ActionListener {
            @Override
            public void actionPerformed(final ActionEvent e) {
                final EmsTreeNode selectedNode = getSelectedNode();
                if (selectedNode == null) {
                    return;
                }
                String sql = new StringBuilder("SELECT ").append(DbSql.UserRole_id).append(", ")
                        .append(DbSql.UserRole_name).append(" FROM ").append("userRole").toString();
                final String[][] rsTotal = ClientFrame.getWorker().dbQuery(sql);
                final int selectedNodeDbId = selectedNode.getNodeDbId();
                // The node id is an int appended directly into the WHERE clause.
                sql = new StringBuilder("SELECT ").append(DbSql.RoleAccess_roleId).append(" FROM ").append("roleAccess")
                        .append(" WHERE ").append(DbSql.RoleAccess_nodeId).append("=").append(selectedNodeDbId)
                        .toString();
                final String[][] rsAllow = ClientFrame.getWorker().dbQuery(sql);
                final String frameTitle = new StringBuilder(
                        String.valueOf(((AlarmNode) selectedNode).identity.getName())).append(" ")
                                .append(Language.RoleAccess).toString();
                final String roldIds = new EditNodeRole(selectedNodeDbId, rsTotal, rsAllow, frameTitle)
                        .getAllowRoldIds(null);
                if (roldIds != null) {
                    ClientFrame.getWorker().editTreeNodeRole(getTreeId(), selectedNode.getNodeDbId(), roldIds);
                }
            }
        }

        /**
         * agentNode is assigned at the start of actionPerformed, and checkInput and getAliasPanel
         * read it, so both helpers are only called from within that method. The aliases live in a
         * rack × site × index grid of text fields.
         */
        private class EditNodeAliasListener implements ActionListener {
            private AgentNode agentNode;

            /**
             * The length limit is 32 characters for device type 41 and 128 for every other type.
             * Null cells, which belong to ranges that were skipped, are ignored. The first alias
             * that is too long stops the scan with an error giving the rack, a 1-based slot and
             * the side. For example, 40 characters on type 41 at rack 2, side 1, index 4 reports
             * Rack 2, Slot 5, Remote.
             */
            private boolean checkInput(final JTextField[][][] txtAlias) {
                int length = 0;
                switch (agentNode.serverAgent.deviceType) {
                    case 41:
                        length = 32;
                        break;
                    default:
                        length = 128;
                        break;
                }
                for (int rack = 0; rack < txtAlias.length; ++rack) {
                    // The grid was allocated as a rectangular array, so the sizes of txtAlias[0]
                    // and txtAlias[0][0] hold for every rack and side.
                    for (int side = 0; side < txtAlias[0].length; ++side) {
                        for (int slot = 0; slot < txtAlias[0][0].length; ++slot) {
                            if (txtAlias[rack][side][slot] != null) {
                                final String alias = txtAlias[rack][side][slot].getText();
                                if (alias.length() > length) {
                                    String sideName = "";
                                    // Sides above 4 leave sideName empty.
                                    switch (side) {
                                        case 0:
                                            sideName = Language.Local;
                                            break;
                                        case 1:
                                            sideName = Language.Remote;
                                            break;
                                        case 2:
                                            sideName = Language.RemoteB;
                                            break;
                                        case 3:
                                            sideName = Language.RemoteC;
                                            break;
                                        case 4:
                                            sideName = Language.RemoteD;
                                            break;
                                    }
                                    final String msg = String.format("%s\n%s %s, %s %s, %s",
                                            new Object[] {
                                                    Language.getMessage(Language.Msg194,
                                                            new StringBuilder(String.valueOf(length)).toString()),
                                                    Language.Rack, rack, Language.Slot, slot + 1, sideName
                                            });
                                    UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), msg);
                                    return false;
                                }
                            }
                        }
                    }
                }
                return true;
            }

            /**
             * Lays out one row per field, with the label to the west and the text field in the
             * centre. Fields 0–9 go in the left column and the rest in a right column, which is
             * added only when it is not empty; 20 fields give two columns of ten. Device types
             * that no case lists keep a blank label.
             */
            private JPanel getAliasPanel(final JTextField[] txtField) {
                final JPanel panAlias1 = new JPanel(new GridLayout(0, 1));
                final JPanel panAlias2 = new JPanel(new GridLayout(0, 1));
                final Border b1 = BorderFactory.createTitledBorder("");
                final Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
                panAlias1.setBorder(BorderFactory.createCompoundBorder(b1, b2));
                panAlias2.setBorder(BorderFactory.createCompoundBorder(b1, b2));
                for (int indexId = 0; indexId < txtField.length; ++indexId) {
                    final JPanel panName = new JPanel(new BorderLayout());
                    final JLabel labName = new JLabel();
                    final JTextField txtAlias = txtField[indexId];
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
                        case 46:
                        case 47:
                        case 48:
                        case 49:
                        case 71:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                        case 76:
                        case 77:
                        case 78:
                        case 79:
                        case 80:
                        case 81:
                        case 84:
                        case 85:
                        case 90:
                        case 91:
                        case 92:
                        case 93:
                        case 94:
                        case 95:
                            // Device types with one alias per site are labelled just Name.
                            labName.setText(Language.Name);
                            break;
                        case 25:
                        case 40:
                        case 41:
                        case 44:
                            // For slot-based types, index 0 is labelled Slot 1.
                            labName.setText(new StringBuilder(String.valueOf(Language.Slot)).append(" ")
                                    .append(indexId + 1).toString());
                            break;
                        case 30:
                        case 31:
                        case 32:
                            // Types 30–32 group indexes in fives: one port followed by four
                            // channels. Index 0 gives Port 1, indexes 1–4 give Channel 1–4, and
                            // index 7 gives Port 2, Channel 2. The wider label leaves room for the
                            // indented channel text.
                            final int portID = indexId / 5 + 1;
                            final int chanID = indexId % 5;
                            if (chanID == 0) {
                                labName.setText(new StringBuilder(String.valueOf(Language.Port)).append(" ").append(portID).toString());
                            } else {
                                labName.setText("  " + Language.Channel + " " + chanID);
                            }
                            labName.setPreferredSize(new Dimension(70, 20));
                            break;
                    }
                    panName.add(labName, "West");
                    panName.add(txtAlias, "Center");
                    // Only the first ten entries go into the left column.
                    if (indexId < 10) {
                        panAlias1.add(panName);
                    } else {
                        panAlias2.add(panName);
                    }
                }
                final JPanel panAlias = new JPanel(new GridLayout(1, 0, 10, 0));
                panAlias.add(panAlias1);
                if (panAlias2.getComponentCount() != 0) {
                    panAlias.add(panAlias2);
                }
                return panAlias;
            }

            /**
             * Only DeviceNodes can have aliases edited. The grid size for the agent's device type
             * is chosen first; types that no case lists leave zero dimensions. For a node below
             * the agent, the rack and site ranges are then narrowed. Text fields and nested tabs
             * are built next, and finally a dialog loop validates the input and sends the
             * collected aliases to the worker.
             */
            @Override
            public void actionPerformed(final ActionEvent e) {
                final AlarmNode selectedNode = (AlarmNode) getSelectedNode();
                if (selectedNode == null || !(selectedNode instanceof DeviceNode)) {
                    return;
                }
                agentNode = ((DeviceNode) selectedNode).getAgentNode();
                int aliasRacks = 0;
                int aliasSites = 0;
                int aliasIndexes = 0;
                boolean hasAlias = false;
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
                        // Only AgentFRM220 and AgentFRM220B agents are handled, and any other
                        // agent class makes the cast throw.
                        final int chassisSlotNum = (agentNode instanceof AgentFRM220)
                                ? ((AgentFRM220) agentNode).getChassisSlotNum()
                                : ((AgentFRM220B) agentNode).getChassisSlotNum();
                        int maxLinkNum = 0;
                        // rackId is still 0, so the link counts come from rack 0's slots
                        // 1..chassisSlotNum. There is one site for the local side plus one per
                        // link: 16 slots with at most 2 links give 10 racks, 3 sites and 16
                        // indexes.
                        for (int slotId = 1; slotId <= chassisSlotNum; ++slotId) {
                            final int linkNum = (agentNode instanceof AgentFRM220)
                                    ? ((AgentFRM220) agentNode).getCardLocalLinkNum(rackId, slotId)
                                    : ((AgentFRM220B) agentNode).getCardLocalLinkNum(rackId, slotId);
                            if (linkNum > maxLinkNum) {
                                maxLinkNum = linkNum;
                            }
                        }
                        aliasRacks = 10;
                        aliasSites = maxLinkNum + 1;
                        aliasIndexes = chassisSlotNum;
                        break;
                    case 41:
                        aliasRacks = 10;
                        aliasSites = 5;
                        aliasIndexes = 20;
                        // For type 41 the aliases are read through getCardAlias instead of MIB
                        // property names.
                        hasAlias = true;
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
                }
                // For a node below the agent, rackId and siteId become the start of the ranges and
                // aliasRacks and aliasSites the exclusive ends. Only the node's own rack is shown,
                // and the sites are limited to the node's part of the hierarchy.
                if (!(selectedNode instanceof AgentNode)) {
                    switch (agentNode.serverAgent.deviceType) {
                        case 41:
                            // A remote site spans four link sites. A SiteFRM220A with siteId 1
                            // gets sites 1 to 4, while site 0 shows only the local side. A
                            // remote-link slot with siteId 1 and link id 2 moves to site 3 and
                            // shows just that site.
                            final int remoteLinkNum = 4;
                            rackId = ((DeviceNode) selectedNode).getRackId();
                            aliasRacks = rackId + 1;
                            if (selectedNode instanceof SiteFRM220A) {
                                siteId = ((DeviceNode) selectedNode).getSiteId();
                                if (siteId == 0) {
                                    aliasSites = siteId + 1;
                                } else {
                                    aliasSites = siteId + remoteLinkNum;
                                }
                            } else if (selectedNode instanceof SlotFRM220A) {
                                siteId = ((DeviceNode) selectedNode).getSiteId();
                                if (siteId == 0) {
                                    aliasSites = siteId + 1;
                                } else if (((SlotFRM220A) selectedNode).hasChildRemoteLinkSlots()) {
                                    aliasSites = siteId + remoteLinkNum;
                                } else if (((SlotFRM220A) selectedNode).isRemoteLinkSlot()) {
                                    siteId += ((SlotFRM220A) selectedNode).getRemoteLinkId();
                                    aliasSites = siteId + 1;
                                } else {
                                    aliasSites = siteId + 1;
                                }
                            }
                            break;
                        case 40:
                        case 44:
                            // A rack node keeps every site. A node below it at site 0 is limited
                            // to the local site, and a nonzero siteId shows the sites from siteId
                            // up to the last link.
                            rackId = ((DeviceNode) selectedNode).getRackId();
                            aliasRacks = rackId + 1;
                            if ((selectedNode instanceof RackFRM220) || (selectedNode instanceof RackFRM220B)) {
                                break;
                            }
                            siteId = ((DeviceNode) selectedNode).getSiteId();
                            if (siteId != 0) {
                                break;
                            }
                            aliasSites = siteId + 1;
                            break;
                        case 25:
                            // Type 25 always shows only site 0; by default only the node's own
                            // site is shown.
                            siteId = 0;
                            aliasSites = siteId + 1;
                            break;
                        default:
                            siteId = ((DeviceNode) selectedNode).getSiteId();
                            aliasSites = siteId + 1;
                            break;
                    }
                }
                // The full grid is allocated, but only cells inside the chosen rack and site
                // ranges get text fields. The other cells stay null and are sent as empty strings,
                // so the worker always receives the complete grid.
                final JTextField[][][] txtAlias = new JTextField[aliasRacks][aliasSites][aliasIndexes];
                JTabbedPane panAlias = new JTabbedPane();
                // The start site is kept because the inner loop reuses siteId as its counter.
                final int firstSiteId = siteId;
                // rackId serves as the loop counter, starting at the chosen rack. For types 40, 44
                // and 41, a rack whose card-name or hardware-version MIB property is null or empty
                // is skipped: continue inside the switch moves on to the next rack. A skipped rack
                // gets no tab and keeps null fields. The break in case 40/44 only leaves the
                // switch.
                for (; rackId < aliasRacks; ++rackId) {
                    switch (agentNode.serverAgent.deviceType) {
                        case 40:
                        case 44:
                            final String cardName = agentNode.getMibPropertyValue("localCardName." + rackId + ".2");
                            if (cardName == null || cardName.equals("")) {
                                continue;
                            } else {
                                break;
                            }
                        case 41:
                            final String snmpHWVer = agentNode.getMibPropertyValue("snmpHWVer." + rackId);
                            if (snmpHWVer == null || snmpHWVer.equals("")) {
                                continue;
                            }
                            break;
                    }
                    final JTabbedPane tabRack = new JTabbedPane();
                    for (siteId = firstSiteId; siteId < aliasSites; ++siteId) {
                        for (int index = 0; index < aliasIndexes; ++index) {
                            String alias = null;
                            if (hasAlias) {
                                // Site 0 is the local card. Site s≥1 becomes site 1 with remote
                                // link s-1, and slots are 1-based: siteId 3 with index 4 reads
                                // getCardAlias(rack, 1, 5, 2).
                                final int site = (siteId == 0) ? 0 : 1;
                                final int remoteLink = (siteId == 0) ? 0 : (siteId - 1);
                                switch (agentNode.serverAgent.deviceType) {
                                    case 41:
                                        alias = ((AgentFRM220A) agentNode).getCardAlias(rackId, site, index + 1,
                                                remoteLink);
                                        break;
                                }
                            } else {
                                // Otherwise the MIB property name is the side prefix for this
                                // site, then the rack, then the 1-based index, separated by dots.
                                // When no prefix exists, the field starts empty.
                                final String aliasSide = agentNode.serverAgent.getAliasSide(siteId);
                                if (aliasSide != null) {
                                    final String name = new StringBuilder(String.valueOf(aliasSide)).append(".")
                                            .append(rackId).append(".").append(index + 1).toString();
                                    alias = agentNode.getMibPropertyValue(name);
                                }
                            }
                            txtAlias[rackId][siteId][index] = new JTextField(alias);
                        }
                        String tabName = "";
                        // Sites above 4 get an empty tab name; slot-based and port-based types
                        // then have Slot or Port appended.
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
                            case 41:
                            case 44:
                                tabName = new StringBuilder(String.valueOf(tabName)).append(" ").append(Language.Slot)
                                        .toString();
                                break;
                            case 30:
                            case 31:
                            case 32:
                                tabName = new StringBuilder(String.valueOf(tabName)).append(" ").append(Language.Port)
                                        .toString();
                                break;
                        }
                        final JPanel panAliasEdit = getAliasPanel(txtAlias[rackId][siteId]);
                        tabRack.addTab(tabName, panAliasEdit);
                    }
                    // Rack tabs carry the 0-based rack number.
                    String tabName = String.valueOf(Language.Rack) + " " + rackId;
                    panAlias.addTab(tabName, tabRack);
                }
                // With exactly one rack, its site tabs are shown directly instead of inside a
                // single Rack tab.
                if (panAlias.getTabCount() == 1) {
                    panAlias = (JTabbedPane) panAlias.getComponentAt(0);
                }
                while (true) {
                    final String title = Language.EditAlias;
                    // The option type is OK_CANCEL_OPTION and the message type PLAIN_MESSAGE. Any
                    // result other than OK_OPTION, including closing the window, leaves the loop
                    // without saving.
                    final int input = JOptionPane.showConfirmDialog(ClientFrame.getSelectedPanel(), panAlias, title, 2,
                            -1);
                    if (input != 0) {
                        break;
                    }
                    // When validation fails, the same panel is shown again, so the user's text is
                    // kept for correction.
                    if (checkInput(txtAlias)) {
                        // Copies every cell, turning null fields into empty strings, then makes
                        // one editAlias call and closes the dialog.
                        final String[][][] aliases = new String[txtAlias.length][txtAlias[0].length][txtAlias[0][0].length];
                        for (int i = 0; i < aliases.length; ++i) {
                            for (int j = 0; j < aliases[0].length; ++j) {
                                for (int k = 0; k < aliases[0][0].length; ++k) {
                                    aliases[i][j][k] = (txtAlias[i][j][k] == null) ? ""
                                            : txtAlias[i][j][k].getText();
                                }
                            }
                        }
                        ClientFrame.getWorker().editAlias(agentNode, aliases);
                        break;
                    }
                }
            }
        }

        /**
         * The address is the one captured when the popup was built. If isHostAddress rejects it,
         * the error message is shown and nothing runs. Otherwise the Windows command interpreter
         * asks explorer to open the address as an http URL. exec does not wait for the process,
         * and an IOException from starting it shows the same error message.
         */
        private class HTTPActionListener implements ActionListener {
            private String ipAddress;

            public HTTPActionListener(final String ipAddress) {
                this.ipAddress = ipAddress;
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
                if (!isHostAddress(ipAddress)) {
                    UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
                    return;
                }
                final String runCommand = "cmd /c explorer http://" + ipAddress;
                try {
                    Runtime.getRuntime().exec(runCommand);
                } catch (IOException e1) {
                    UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
                }
            }
        }

        /**
         * Starts scripts\telnet.exe, a path relative to the client's working directory, in its own
         * console window through cmd's start. Unlike the other two launchers, errors are shown
         * against this tree's root pane.
         */
        private class TelentActionListener implements ActionListener {
            private String ipAddress;

            public TelentActionListener(final String ipAddress) {
                this.ipAddress = ipAddress;
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
                if (!isHostAddress(ipAddress)) {
                    UIMessage.showErrorMsg(getRootPane(), Language.MsgSystem_RunExec);
                    return;
                }
                final String cmd = "cmd /c start scripts\\telnet.exe " + ipAddress;
                try {
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException e1) {
                    UIMessage.showErrorMsg(getRootPane(), Language.MsgSystem_RunExec);
                }
            }
        }

        /**
         * cmd's start takes the first quoted argument as the window title, so the window is titled
         * "Ping <address>". ping -t keeps pinging until that window is stopped or closed.
         */
        private class PingActionListener implements ActionListener {
            private String ipAddress;

            public PingActionListener(final String ipAddress) {
                this.ipAddress = ipAddress;
            }

            @Override
            public void actionPerformed(final ActionEvent e) {
                if (!isHostAddress(ipAddress)) {
                    UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
                    return;
                }
                final String runCommand = "cmd /c start \"Ping " + ipAddress + "\" ping -t " + ipAddress;
                try {
                    Runtime.getRuntime().exec(runCommand);
                } catch (IOException e1) {
                    UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
                }
            }
        }
    }
}
