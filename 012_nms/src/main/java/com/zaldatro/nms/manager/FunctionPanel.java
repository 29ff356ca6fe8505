/*
 * Shows the cards of the device selected elsewhere as a three-level tree of chassis, card name and
 * single card, each row marked with an LED icon for its alarm status. refresh clears the tree and,
 * when given a DevicePanel.DeviceTreeNode, calls checkCard. checkCard fetches that device's cards
 * from its ServerWorker and merges them into the tree on the Swing event thread: it adds missing
 * nodes, updates alarm status and prunes nodes no longer reported. Pressing the mouse forwards the
 * selected node to ManagerPanel.refreshToolPanel, and removing the selected node sends null there
 * instead. UserTreeNode gives every level sorted insertion and an alarm status rolled up from its
 * children.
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

public class FunctionPanel extends JPanel {	
	
	/**
	 * Leaf node that reads everything live from its Card_T, so setAlarmStatus writes into that
	 * same Card_T object; toolTabIndex is only stored here for callers.
	 */
	public class CardTreeNode extends UserTreeNode {
		private Card_T card;	
		private int toolTabIndex;
		public CardTreeNode(Card_T card) {
			this.card = card;
		}		
		@Override
		public String toString() {
			// Zero padding keeps the string sort in UserTreeNode.add numeric for slots up to 99;
			// slot 3 on side 0 gives "Slot 03 Local", which sorts before "Slot 12 Local".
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
				case 0: return "Local";
				// Side 1 is plain "Remote" unless the card reports more than one remote, in which
				// case it pairs with side 2 as "RemoteA"/"RemoteB".
				case 1: return card.remoteNumber <= 1 ? "Remote" : "RemoteA";
				case 2: return "RemoteB";
				default: return "Unknown";
			}
		}
		public String getName() {
			return card.name;
		}		
		/**
		 * Overrides the aggregating version, so the roll-up in UserTreeNode.getAlarmStatus ends at
		 * the cards themselves.
		 */
		public Integer getAlarmStatus() {
			return card.alarmStaus;
		}
		public void setAlarmStatus(int status) {
			card.alarmStaus = status;
		}
		public int getToolTabIndex() {
			return toolTabIndex;
		}
		public void setToolTabIndex(int tabIndex) {
			this.toolTabIndex = tabIndex;
		}			
	}		
	
	public class CardTypeTreeNode extends UserTreeNode {
		private String name;
		public CardTypeTreeNode(String name) {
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
		 * Matches by location only; the name is already fixed by this parent, which groups cards
		 * by name.
		 */
		public CardTreeNode getChild(int chassis, int slot, int side) {			
			for (CardTreeNode child : getChildren()) {				
				if (child.getChassis() == chassis && child.getSlot() == slot && child.getSide() == side) return child;
			}
			return null;
		}
		@Override
		public CardTreeNode getChildAt(int index) {
			return (CardTreeNode)super.getChildAt(index);
		}
		@Override
		public CardTreeNode[] getChildren() {
			Vector<CardTreeNode> vtChildren = new Vector<CardTreeNode>();
			for (int i = 0; i < getChildCount(); i++) {
				vtChildren.add(getChildAt(i));
			}
			CardTreeNode[] children = vtChildren.toArray(new CardTreeNode[0]);
			return children;
		}
	}
	
	public class ChassisTreeNode extends UserTreeNode {
		private int chassis;
		public ChassisTreeNode(int chassis) {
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
		 * Exact, case-sensitive match on the card name; returns null when no group exists yet so
		 * checkCard creates one.
		 */
		public CardTypeTreeNode getChild(String name) {
			for (CardTypeTreeNode child : getChildren()) {
				if (child.getName().equals(name)) return child;
			}
			return null;
		}
		@Override
		public CardTypeTreeNode getChildAt(int index) {
			return (CardTypeTreeNode)super.getChildAt(index);
		}
		@Override
		public CardTypeTreeNode[] getChildren() {
			Vector<CardTypeTreeNode> vtChildren = new Vector<CardTypeTreeNode>();
			for (int i = 0; i < getChildCount(); i++) {
				vtChildren.add(getChildAt(i));
			}
			CardTypeTreeNode[] children = vtChildren.toArray(new CardTypeTreeNode[0]);
			return children;
		}
	}	
	
	private class RootTreeNode extends UserTreeNode {		
		@Override
		public String toString() {
			return "root";
		}	
		/**
		 * Returns the first chassis node with this number; add refuses duplicate labels, so there
		 * is at most one.
		 */
		private ChassisTreeNode getChild(int chassis) {
			for (ChassisTreeNode child : getChildren()) {
				if (child.getChassis() == chassis) return child;
			}
			return null;
		}
		@Override
		public ChassisTreeNode getChildAt(int index) {
			return (ChassisTreeNode)super.getChildAt(index);
		}
		@Override
		public ChassisTreeNode[] getChildren() {
			Vector<ChassisTreeNode> vtChildren = new Vector<ChassisTreeNode>();
			for (int i = 0; i < getChildCount(); i++) {
				vtChildren.add(getChildAt(i));
			}
			ChassisTreeNode[] children = vtChildren.toArray(new ChassisTreeNode[0]);
			return children;
		}
	}
	
	/**
	 * Common base for every level; the renderer and mouse listener cast all tree values to it.
	 */
	private class UserTreeNode extends DefaultMutableTreeNode {			
		// Inserts children sorted by their label, ignoring duplicates
		public void add(MutableTreeNode newChild) {
			int index = getChildCount();
			for (UserTreeNode child : getChildren()) {
				// Labels compare as strings, so "Chassis 10" lands before "Chassis 2". Example:
				// children "Chassis 1" and "Chassis 3", adding "Chassis 2" stops at "Chassis 3"
				// and inserts at index 1. An equal label returns without attaching the node at
				// all.
				int cmp = child.toString().compareTo(newChild.toString());
				if (cmp == 0) return;
				if (cmp > 0) {
					index = getIndex(child);
					break;
				}
			}
			insert(newChild, index);
		}	
		public UserTreeNode[] getChildren() {
			Vector<UserTreeNode> vtTreeNodes = new Vector<UserTreeNode>();
			for (int i = 0; i < getChildCount(); i++) {
				vtTreeNodes.add((UserTreeNode)getChildAt(i));
			}
			UserTreeNode[] treeNodes = vtTreeNodes.toArray(new UserTreeNode[0]);
			return treeNodes;
		}
		/**
		 * Worst status wins, with 0 the most severe: children reporting 2 and 1 give 1, and any 0
		 * gives 0. Children with null or a value outside 0 to 2 are skipped, and a node with no
		 * such children returns null, which draws as a black LED.
		 */
		public Integer getAlarmStatus() {
			boolean isMajor = false;
			boolean isMinor = false;
			boolean isNormal = false;
			for (UserTreeNode child : getChildren()) {
				Integer status = child.getAlarmStatus();
				if (status == null) continue;
				switch (status) {
					case 0: isMajor = true; break;
					case 1: isMinor = true; break;
					case 2: isNormal = true; break;
				}
			}
			if (isMajor) return 0;
			if (isMinor) return 1;
			if (isNormal) return 2;
			return null;
		}				
	}
	
	private class UserTreeCellRenderer extends DefaultTreeCellRenderer {	
		/**
		 * The same renderer serves every row, so the icons are reset on each call before super
		 * reads them. A status outside 0 to 2 leaves the icon null.
		 */
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			UserTreeNode treeNode = (UserTreeNode)value;
			Integer alarmStatus = treeNode.getAlarmStatus();
			ImageIcon icon = null;
			if (alarmStatus == null) {
				icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlack);
			} else {
				switch (alarmStatus) {
					case 0: icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed);break;
					case 1: icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrange);break;
					case 2: icon = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreen);break;
				}
			}
			setClosedIcon(icon);
			setOpenIcon(icon);
			setLeafIcon(icon);
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			return this;
		}
	}
	
	private class UserTreeMouseListener implements MouseListener {
		@Override
		public void mousePressed(MouseEvent e) {			
			// Acts on whatever is selected at press time; a press that leaves nothing selected is
			// ignored.
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
			if (selectedNode == null) return;
			managerPanel.refreshToolPanel(selectedNode);
		}	
		@Override
		public void mouseReleased(MouseEvent e) {
		}	
		@Override
		public void mouseClicked(MouseEvent e) {
		}		
		@Override
		public void mouseEntered(MouseEvent e) {
		}	
		@Override
		public void mouseExited(MouseEvent e) {
		}
	}
	
	private ManagerPanel managerPanel;
	private DevicePanel.DeviceTreeNode deviceNode;
	private JTree tree;
	public FunctionPanel(ManagerPanel managerPanel) {
		this.managerPanel = managerPanel;		
		init();
	}
	private void init() {
		// The root is hidden and root handles are shown, so chassis nodes appear as top-level
		// expandable rows.
		tree = new JTree(new RootTreeNode());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new UserTreeCellRenderer());
		tree.addMouseListener(new UserTreeMouseListener());
		setLayout(new BorderLayout());
		add(tree);
	}	
	private DefaultTreeModel getTreeModel() {		
		return (DefaultTreeModel)tree.getModel();
	}
	private RootTreeNode getRootTreeNode() {	
		return (RootTreeNode)tree.getModel().getRoot();
	}
	private DefaultMutableTreeNode getSelectedTreeNode() {	
		return (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
	}	
	/**
	 * Always empties the tree and forgets the device first, so selecting anything other than a
	 * device leaves the panel blank.
	 */
	public void refresh(DefaultMutableTreeNode selectedNode) {		
		deviceNode = null;
		RootTreeNode rootNode = getRootTreeNode();
		rootNode.removeAllChildren();
		getTreeModel().nodeStructureChanged(rootNode);
		if (!(selectedNode instanceof DevicePanel.DeviceTreeNode)) return;
		deviceNode = (DevicePanel.DeviceTreeNode)selectedNode;
		checkCard();
		// With a single chassis, the first leaf is normally a card whose parent is the first name
		// group; the loop then expands that group and every sibling group after it. This only sees
		// nodes when checkCard ran synchronously on the event thread; a queued merge leaves the
		// root empty at this point.
		if (rootNode.getChildCount() == 1) {
			DefaultMutableTreeNode firstLeafNode = rootNode.getFirstLeaf();
			// getFirstLeaf returns the root itself when it has no children, and the root has no
			// parent to walk from.
			if (firstLeafNode.equals(rootNode)) return;
			DefaultMutableTreeNode siblingNode = (DefaultMutableTreeNode)firstLeafNode.getParent();
			while (siblingNode != null) {
				TreePath path = new TreePath(siblingNode.getPath());
				tree.expandPath(path);				
				siblingNode = siblingNode.getNextSibling();
			}
		}
	}
	
	/**
	 * Public so it can be called again for the same device to re-sync; the fetch runs on the
	 * caller's thread and only the tree edits run on the event thread.
	 */
	public void checkCard() {
		final RootTreeNode rootNode = getRootTreeNode();
		if (deviceNode == null) return;
		ServerWorker server = deviceNode.getServer();
		if (server == null) return;
		final Card_T[] cards = server.getCards(deviceNode.getIpAddress());
		Runnable runTask = new Runnable() {
			public void run() {
				// An empty fetch clears the whole tree, first resetting the tool panel if
				// something was selected.
				if (cards.length == 0) {
					if (getSelectedTreeNode() != null) {
						managerPanel.refreshToolPanel(null);
					}
					rootNode.removeAllChildren();
					getTreeModel().nodeStructureChanged(rootNode);
					return;
				}
				for (Card_T card : cards) {	
					// Stops at the first card whose IP differs from the selected device, or once
					// the selection is cleared; then the rest is not merged and nothing is removed.
					if (deviceNode == null || !card.index.ipAddress.equals(deviceNode.getIpAddress())) return; 
					ChassisTreeNode chassisNode = rootNode.getChild(card.index.chassis);
					if (chassisNode == null) {
						chassisNode = new ChassisTreeNode(card.index.chassis);						
						rootNode.add(chassisNode);
						getTreeModel().nodeStructureChanged(rootNode);
					}
					CardTypeTreeNode cardTypeNode = chassisNode.getChild(card.name);
					if (cardTypeNode == null) {
						cardTypeNode = new CardTypeTreeNode(card.name);
						chassisNode.add(cardTypeNode);
						getTreeModel().nodeStructureChanged(chassisNode);
					}
					CardTreeNode cardNode = cardTypeNode.getChild(card.index.chassis, card.index.slot, card.index.side);					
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
						// For the same card, only the alarm status changes and the node is kept,
						// so an existing selection survives the refresh.
						cardNode.setAlarmStatus(card.alarmStaus);
					}
				}
				// Pruning pass: a card node stays only if some fetched card matches its chassis,
				// slot, side and name, and emptied name groups and chassis are removed after it.
				// Removing inside these loops is fine because each getChildren call returns an
				// array snapshot.
				for (ChassisTreeNode chassisNode : rootNode.getChildren()) {
					for (CardTypeTreeNode cardTypeNode : chassisNode.getChildren()) {
						for (CardTreeNode cardNode : cardTypeNode.getChildren()) {	
							boolean isExisted = false;
							for (Card_T card : cards) {
								int chassis = cardNode.getChassis();
								int slot = cardNode.getSlot();
								int side = cardNode.getSide();
								String name = cardNode.getName();
								if (chassis == card.index.chassis
									&& slot == card.index.slot
									&& side == card.index.side
									&& name.equals(card.name)) {	
									isExisted = true;
									break;
								}
							}
							if (!isExisted) {
								// The tool panel is cleared before the selected node leaves the
								// tree, so it never shows a card that is gone.
								if (cardNode.equals(getSelectedTreeNode())) {
									managerPanel.refreshToolPanel(null);
								}
								cardTypeNode.remove(cardNode);
								getTreeModel().nodeStructureChanged(cardTypeNode);
							} 
						}
						if (cardTypeNode.getChildCount() == 0) {
							if (cardTypeNode.equals(getSelectedTreeNode())) {
								managerPanel.refreshToolPanel(null);
							}
							chassisNode.remove(cardTypeNode);
							getTreeModel().nodeStructureChanged(chassisNode);
						}
					}
					if (chassisNode.getChildCount() == 0) {
						if (chassisNode.equals(getSelectedTreeNode())) {
							managerPanel.refreshToolPanel(null);
						}
						rootNode.remove(chassisNode);
						getTreeModel().nodeStructureChanged(rootNode);
					} 
				}
				// Alarm-only updates fire no model event, so a repaint is needed to redraw the
				// LEDs.
				tree.repaint();
			}
		};
		// Runs at once when already on the event thread; otherwise it is queued, so the tree is
		// only touched from that thread.
		if (SwingUtilities.isEventDispatchThread()) {
			runTask.run();
		} else {
			SwingUtilities.invokeLater(runTask);
		}		
	}
	
}
