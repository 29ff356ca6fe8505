/*
 * Shows the cards of the device picked in the device tree as a sorted tree of chassis, card type
 * and card nodes, each drawn with an LED icon for its alarm status. refresh clears the tree and
 * records the chosen device, then checkCard asks that device's server for its cards and merges
 * them into the tree on the Swing event thread. The merge adds missing nodes, refreshes alarm
 * status on existing ones and prunes nodes whose card is no longer reported. Whenever a node that
 * may be selected goes away, the manager panel's tool panel is reset with null, and a mouse press
 * passes the current selection to the same tool panel.
 */
package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.Card_T;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

@SuppressWarnings("serial")
public class FunctionPanel extends JPanel {
    /**
     * Receives the selected tree node on a mouse press and a null whenever the shown node
     * disappears.
     */
    private ManagerPanel managerPanel;
    /**
     * Device whose cards are shown; null when no device is chosen, which makes checkCard and any
     * pending update stop early.
     */
    private DevicePanel.DeviceTreeNode deviceNode;
    private JTree tree;

    /**
     * Base of every node in this tree; the cell renderer casts each node to this type, so any node
     * added must extend it.
     */
    private class UserTreeNode extends DefaultMutableTreeNode {
        // Keeps children sorted by label and ignores a child whose label already exists
        @Override
        public void add(final MutableTreeNode newChild) {
            // Appends at the end unless an existing child sorts after the new one.
            int index = getChildCount();

            for (final DefaultMutableTreeNode child : getChildren()) {
                // Compares labels as plain strings, so "Chassis 10" sorts before "Chassis 2",
                // while slot labels padded by %02d sort in number order up to 99.
                final int compare = child.toString().compareTo(newChild.toString());
                // A child with an equal label already exists, so the new child is dropped rather
                // than added twice.
                if (compare == 0) {
                    return;
                } else if (compare > 0) {
                    // Example: with children "Chassis 1" and "Chassis 3", adding "Chassis 2" gives
                    // a negative result then a positive one, so it is inserted at index 1.
                    index = getIndex(child);
                    break;
                }
            }

            insert(newChild, index);
        }

        /**
         * Returns a new array rather than a live view, so callers can remove children while
         * looping over the result.
         */
        public UserTreeNode[] getChildren() {
            final Vector<UserTreeNode> vtTreeNodes = new Vector<UserTreeNode>();
            for (int i = 0; i < getChildCount(); i++) {
                vtTreeNodes.add((UserTreeNode) getChildAt(i));
            }

            return vtTreeNodes.toArray(new UserTreeNode[0]);
        }

        /**
         * Rolls the children up into the most severe status found: 0 wins over 1, which wins over
         * 2; null children and codes outside 0 to 2 are skipped, and a node with no such child
         * reports null.
         */
        public Integer getAlarmStatus() {
            boolean isMajor = false;
            boolean isMinor = false;
            boolean isNormal = false;

            for (final UserTreeNode child : getChildren()) {
                final Integer alarmStatus = child.getAlarmStatus();
                if (alarmStatus == null) {
                    continue;
                }

                switch (alarmStatus) {
                case 0:
                    isMajor = true;
                    break;
                case 1:
                    isMinor = true;
                    break;
                case 2:
                    isNormal = true;
                    break;
                default:
                    break;
                }
            }

            if (isMajor) {
                return 0;
            } else if (isMinor) {
                return 1;
            } else if (isNormal) {
                return 2;
            } else {
                return null;
            }
        }
    }

    /**
     * Hidden root of the tree; its children are all chassis nodes, which the typed getters cast
     * to.
     */
    private class RootTreeNode extends UserTreeNode {
        @Override
        public String toString() {
            return "root";
        }

        /**
         * Linear search by chassis number; null when that chassis has no node yet.
         */
        private ChassisTreeNode getChild(final int chassis) {
            for (final ChassisTreeNode child : getChildren()) {
                if (child.getChassis() == chassis) {
                    return child;
                }
            }
            return null;
        }

        @Override
        public ChassisTreeNode getChildAt(final int index) {
            return (ChassisTreeNode) super.getChildAt(index);
        }

        @Override
        public ChassisTreeNode[] getChildren() {
            final Vector<ChassisTreeNode> vtChildren = new Vector<ChassisTreeNode>();
            for (int i = 0; i < getChildCount(); i++) {
                vtChildren.add(getChildAt(i));
            }
            return vtChildren.toArray(new ChassisTreeNode[0]);
        }
    }

    public class ChassisTreeNode extends UserTreeNode {
        private int chassis;

        public ChassisTreeNode(final int chassis) {
            this.chassis = chassis;
        }

        @Override
        public String toString() {
            return "Chassis " + chassis;
        }

        public int getChassis() {
            return chassis;
        }

        /**
         * Matches the card-type label exactly, case included; null when absent.
         */
        public CardTypeTreeNode getChild(final String name) {
            for (final CardTypeTreeNode child : getChildren()) {
                if (child.getName().equals(name)) {
                    return child;
                }
            }
            return null;
        }

        @Override
        public CardTypeTreeNode getChildAt(final int index) {
            return (CardTypeTreeNode) super.getChildAt(index);
        }

        @Override
        public CardTypeTreeNode[] getChildren() {
            final Vector<CardTypeTreeNode> vtChildren = new Vector<CardTypeTreeNode>();
            for (int i = 0; i < getChildCount(); i++) {
                vtChildren.add(getChildAt(i));
            }
            return vtChildren.toArray(new CardTypeTreeNode[0]);
        }
    }

    public class CardTypeTreeNode extends UserTreeNode {
        private String name;

        public CardTypeTreeNode(final String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        public String getName() {
            return name;
        }

        /**
         * A card is identified by chassis, slot and side together; null when no child matches all
         * three.
         */
        public CardTreeNode getChild(final int chassis, final int slot, final int side) {
            for (final CardTreeNode child : getChildren()) {
                if (child.getChassis() == chassis && child.getSlot() == slot && child.getSide() == side) {
                    return child;
                }
            }
            return null;
        }

        @Override
        public CardTreeNode getChildAt(final int index) {
            return (CardTreeNode) super.getChildAt(index);
        }

        @Override
        public CardTreeNode[] getChildren() {
            final Vector<CardTreeNode> vtChildren = new Vector<CardTreeNode>();
            for (int i = 0; i < getChildCount(); i++) {
                vtChildren.add(getChildAt(i));
            }
            return vtChildren.toArray(new CardTreeNode[0]);
        }
    }

    public class CardTreeNode extends UserTreeNode {
        /**
         * Shares the card record supplied by the server; setAlarmStatus writes into that record.
         */
        private Card_T card;
        /**
         * Only read and written through its getter and setter here; it starts at 0 until a caller
         * sets it.
         */
        private int toolTabIndex;

        public CardTreeNode(final Card_T card) {
            this.card = card;
        }

        @Override
        public String toString() {
            // Example: slot 3 on side 0 gives "Slot 03 Local".
            return "Slot " + String.format("%02d", card.index.slot) + " " + getSideName();
        }

        public String getIpAddress() {
            return card.index.ipAddress;
        }

        public int getChassis() {
            return card.index.chassis;
        }

        public int getSlot() {
            return card.index.slot;
        }

        public int getSide() {
            return card.index.side;
        }

        public String getSideName() {
            switch (card.index.side) {
            case 0:
                return "Local";
            case 1:
                // Side 1 reads "Remote" when the card reports at most one remote, and "RemoteA"
                // when it reports more, pairing with "RemoteB" for side 2.
                return card.remoteNumber <= 1 ? "Remote" : "RemoteA";
            case 2:
                return "RemoteB";
            default:
                return "Unknown";
            }
        }

        public String getName() {
            return card.name;
        }

        @Override
        public Integer getAlarmStatus() {
            return card.alarmStaus;
        }

        public void setAlarmStatus(final int status) {
            card.alarmStaus = status;
        }

        public int getToolTabIndex() {
            return toolTabIndex;
        }

        public void setToolTabIndex(final int tabIndex) {
            toolTabIndex = tabIndex;
        }
    }

    public FunctionPanel(final ManagerPanel managerPanel) {
        this.managerPanel = managerPanel;
        init();
    }

    private void init() {
        tree = new JTree(new RootTreeNode());
        // One node at a time, so the mouse listener and the pruning checks deal with a single
        // selected node.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        // The "root" node is hidden and its chassis children show with expand handles as the top
        // level.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new UserTreeCellRenderer());
        tree.addMouseListener(new UserTreeMouseListener());

        setLayout(new BorderLayout());
        add(tree);
    }

    private DefaultTreeModel getTreeModel() {
        return (DefaultTreeModel) tree.getModel();
    }

    private RootTreeNode getRootTreeNode() {
        return (RootTreeNode) tree.getModel().getRoot();
    }

    private DefaultMutableTreeNode getSelectedTreeNode() {
        return (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    }

    /**
     * Empties the tree before anything else so a non-device selection leaves it blank; the passed
     * node only becomes the device when it is a DeviceTreeNode.
     */
    public void refresh(final DefaultMutableTreeNode selectedNode) {
        deviceNode = null;
        final RootTreeNode rootNode = getRootTreeNode();
        rootNode.removeAllChildren();
        getTreeModel().nodeStructureChanged(rootNode);

        if (!(selectedNode instanceof DevicePanel.DeviceTreeNode)) {
            return;
        }
        deviceNode = (DevicePanel.DeviceTreeNode) selectedNode;

        checkCard();

        // When called off the event thread, checkCard only queues its update, so the tree may
        // still be empty here and no expansion happens; expansion also needs exactly one chassis.
        if (rootNode.getChildCount() != 1) {
            return;
        }

        final DefaultMutableTreeNode firstLeafNode = rootNode.getFirstLeaf();
        // getFirstLeaf returns the root itself when it has no children.
        if (firstLeafNode.equals(rootNode)) {
            return;
        }

        // Starting from the first leaf's parent, normally a card-type node, and walking its later
        // siblings expands every card type of that chassis so its cards show.
        for (DefaultMutableTreeNode siblingNode = (DefaultMutableTreeNode) firstLeafNode.getParent(); siblingNode != null; siblingNode = siblingNode
            .getNextSibling()) {
            final TreePath path = new TreePath(siblingNode.getPath());
            tree.expandPath(path);
        }
    }

    /**
     * Fetches the card list on the calling thread, then does every tree change in a Runnable on
     * the event thread, since Swing tree models must be changed there.
     */
    public void checkCard() {
        final RootTreeNode rootNode = getRootTreeNode();
        if (deviceNode == null) {
            return;
        }

        final ServerWorker server = deviceNode.getServer();
        if (server == null) {
            return;
        }

        final Card_T[] cards = server.getCards(deviceNode.getIpAddress());
        final Runnable runTask = new Runnable() {
            public void run() {
                // An empty card list clears the tree and resets the tool panel if anything was
                // selected.
                if (cards.length == 0) {
                    if (getSelectedTreeNode() != null) {
                        managerPanel.refreshToolPanel(null);
                    }
                    rootNode.removeAllChildren();
                    getTreeModel().nodeStructureChanged(rootNode);
                } else {
                    for (final Card_T card : cards) {
                        // Stops the whole merge once the device is cleared or the cards belong to
                        // another address, so a late update for a previous device is not merged
                        // into the tree of the current one.
                        if (deviceNode == null) {
                            return;
                        } else if (!card.index.ipAddress.equals(deviceNode.getIpAddress())) {
                            return;
                        }

                        final int chassis = card.index.chassis;
                        ChassisTreeNode chassisNode = rootNode.getChild(chassis);
                        if (chassisNode == null) {
                            chassisNode = new ChassisTreeNode(chassis);
                            rootNode.add(chassisNode);
                            // Each structural change is reported on the parent that changed, so
                            // the JTree redraws that branch.
                            getTreeModel().nodeStructureChanged(rootNode);
                        }

                        final String name = card.name;
                        CardTypeTreeNode cardTypeNode = chassisNode.getChild(name);
                        if (cardTypeNode == null) {
                            cardTypeNode = new CardTypeTreeNode(name);
                            chassisNode.add(cardTypeNode);
                            getTreeModel().nodeStructureChanged(chassisNode);
                        }

                        final int slot = card.index.slot;
                        final int side = card.index.side;
                        CardTreeNode cardNode = cardTypeNode.getChild(chassis, slot, side);
                        if (cardNode == null) {
                            cardNode = new CardTreeNode(card);
                            cardTypeNode.add(cardNode);
                            getTreeModel().nodeStructureChanged(cardTypeNode);
                        } else if (!cardNode.getName().equals(card.name)) {
                            cardTypeNode.remove(cardNode);
                            cardNode = new CardTreeNode(card);
                            cardTypeNode.add(cardNode);
                            getTreeModel().nodeStructureChanged(cardTypeNode);
                        } else {
                            // Same card still present: only its alarm status is copied over,
                            // keeping the node and its selection.
                            cardNode.setAlarmStatus(card.alarmStaus);
                        }
                    }

                    // Pruning pass: the arrays from getChildren are snapshots, so removing nodes
                    // inside these loops does not disturb the iteration.
                    for (final ChassisTreeNode chassisNode : rootNode.getChildren()) {

                        for (final CardTypeTreeNode cardTypeNode : chassisNode.getChildren()) {

                            for (final CardTreeNode cardNode : cardTypeNode.getChildren()) {
                                boolean isExisted = false;
                                for (final Card_T card : cards) {
                                    final int chassis = cardNode.getChassis();
                                    final int slot = cardNode.getSlot();
                                    final int side = cardNode.getSide();
                                    final String name = cardNode.getName();

                                    // A node survives only if some reported card matches it on
                                    // chassis, slot, side and name; otherwise it is removed.
                                    if (chassis == card.index.chassis && slot == card.index.slot
                                        && side == card.index.side && name.equals(card.name)) {
                                        isExisted = true;
                                        break;
                                    }
                                }
                                if (!isExisted) {
                                    if (cardNode.equals(getSelectedTreeNode())) {
                                        managerPanel.refreshToolPanel(null);
                                    }
                                    cardTypeNode.remove(cardNode);
                                    getTreeModel().nodeStructureChanged(cardTypeNode);
                                }
                            }
                            // Card types and then chassis left with no children are removed too,
                            // each clearing the tool panel first if it was the selected node.
                            if (cardTypeNode.getChildCount() == 0) {
                                if (cardTypeNode.equals(getSelectedTreeNode())) {
                                    managerPanel.refreshToolPanel(null);
                                }
                                chassisNode.remove(cardTypeNode);
                                getTreeModel().nodeStructureChanged(chassisNode);
                            }
                        }
                        if (chassisNode.getChildCount() == 0) {
                            if (chassisNode.equals(getSelectedTreeNode()) == true) {
                                managerPanel.refreshToolPanel(null);
                            }
                            rootNode.remove(chassisNode);
                            getTreeModel().nodeStructureChanged(rootNode);
                        }
                    }
                    // Repaints so parent LEDs, which are computed from children while drawing,
                    // reflect alarm changes that caused no structural event.
                    tree.repaint();
                }
            }
        };

        if (SwingUtilities.isEventDispatchThread()) {
            runTask.run();
        } else {
            SwingUtilities.invokeLater(runTask);
        }
    }

    private class UserTreeMouseListener implements MouseListener {

        public void mousePressed(final MouseEvent e) {
            // Does nothing when the press leaves no node selected.
            final Object lastPathComponent = tree.getLastSelectedPathComponent();
            if (lastPathComponent == null) {
                return;
            }
            managerPanel.refreshToolPanel((DefaultMutableTreeNode)lastPathComponent);
        }

        public void mouseReleased(final MouseEvent e) {

        }

        public void mouseClicked(final MouseEvent e) {
        }

        public void mouseEntered(final MouseEvent e) {
        }

        public void mouseExited(final MouseEvent e) {
        }

    }

    private class UserTreeCellRenderer extends DefaultTreeCellRenderer {
        @Override
        public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
            final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {

            // The icon is picked per row from the node's status: null black, 0 red, 1 orange, 2
            // green, and any other code gives no icon.
            final UserTreeNode treeNode = (UserTreeNode) value;
            final Integer alarmStatus = treeNode.getAlarmStatus();
            ImageIcon icon = null;

            if (alarmStatus == null) {
                icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlack);
            } else {
                switch (alarmStatus) {
                case 0:
                    icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed);
                    break;
                case 1:
                    icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrange);
                    break;
                case 2:
                    icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreen);
                    break;
                default:
                    break;
                }
            }

            // All three icon fields are set before calling the parent renderer, which reads them
            // to choose the icon for leaf, collapsed or expanded rows.
            leafIcon = icon;
            closedIcon = icon;
            openIcon = icon;

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            return this;
        }
    }
}
