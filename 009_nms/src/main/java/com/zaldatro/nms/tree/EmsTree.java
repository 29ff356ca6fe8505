/*
 * Shows the network-management hierarchy of EmsTreeNode objects held by an EmsTreeModel, and runs
 * the context actions for each node. The constructor installs the model, renderer, single
 * selection and a mouse listener. setModel drops the old model's listeners and empties its root
 * before it attaches a listener that expands parents on structure changes. The lookups walk the
 * tree breadth first, using a growing Vector as the queue. A right click builds a popup whose
 * items depend on the agent's deviceType and on the user's roles from ClientFrame.getWorker(). The
 * item listeners edit names, role access or aliases through the worker, log the action, and then
 * update the local tree and the topology panel, or they launch HTTP, Telnet or Ping through the
 * Windows command shell.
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
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220B.RackFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SiteFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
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

public class EmsTree extends JTree {
	/**
	 * Calls the overridden setModel, so the model gets a TreeModelChangedListener here, the same
	 * as with any later model change.
	 */
	public EmsTree(EmsTreeModel treeModel) {
		setModel(treeModel);
		setCellRenderer(new EmsTreeCellRenderer());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addMouseListener(new TreeMouseListener());
	}

	/**
	 * Narrows the return type with a cast, so every model set on this tree is assumed to be an
	 * EmsTreeModel.
	 */
	@Override
	public EmsTreeModel getModel() {
		return (EmsTreeModel)super.getModel();
	}
	
	@Override
	public void setModel(TreeModel newModel) {
		// treeModel is JTree's field for the current model. Only a previous EmsTreeModel is
		// detached and emptied; any other kind of model is just replaced.
		if (treeModel != null && treeModel instanceof EmsTreeModel) {
			((EmsTreeModel)treeModel).removeAllTreeModelListener();
			EmsTreeNode rootNode = (EmsTreeNode)treeModel.getRoot();
			if (rootNode != null) {
				// Index 0 is removed until no children remain, because each removal shifts the
				// rest down. This detaches the whole old subtree from its root.
				while(rootNode.getChildCount() > 0) 
					rootNode.remove(rootNode.getChildAt(0)); 
			}
		}
		
		// A null model gets no listener but is still passed to JTree.
		if (newModel != null)
			newModel.addTreeModelListener(new TreeModelChangedListener());
		super.setModel(newModel);
	}
	
	public int getTreeId() {
		EmsTreeNode root = getModel().getRoot();
		// Returns -1 when the model has no root; otherwise the id comes from the root node.
		if (root == null) return -1;
		return root.getTreeId();
	}
	
	public EmsTreeNode getSelectedNode() {
		return (EmsTreeNode) getLastSelectedPathComponent();
	}
	
	/**
	 * Breadth-first walk that stops at each AgentNode, so agents nested inside another agent are
	 * never collected. The TreeSet sorts the result by AgentNode.Comparator and drops any node
	 * that the comparator ranks equal to one already added.
	 */
	public AgentNode[] getAgentNodes() {
    	TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new AgentNode.Comparator());
    	
    	EmsTreeNode root = getModel().getRoot();
    	// An empty model yields an empty array, not null.
    	if (root == null) return new AgentNode[0];
    	
    	Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
    	vtNodes.add(root);
    	// vtNodes acts as a queue. Children are appended while i moves forward, so the loop ends
    	// once no new children are added.
    	for(int i = 0; i < vtNodes.size(); i++) {
    		EmsTreeNode node = vtNodes.get(i);
    		if (!(node instanceof AgentNode)) {
    			for(EmsTreeNode child : node.getChildren())
    				vtNodes.add(child);
    		} else {
				tsNodes.add((AgentNode)node);
			}
    	}
    	return tsNodes.toArray(new AgentNode[0]);
    }
    
    /**
     * Returns every node in breadth-first order, root first, then each level left to right.
     */
    public EmsTreeNode[] getNodes() {
    	EmsTreeNode rootNode = getModel().getRoot();
    	Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
    	vtNodes.add(rootNode);
    	for(int i = 0; i < vtNodes.size(); i++) {
    		EmsTreeNode node = vtNodes.get(i);
    		for(EmsTreeNode child : node.getChildren())
    			vtNodes.add(child);
    	}
    	return vtNodes.toArray(new EmsTreeNode[0]);
    }
	
    /**
     * Returns the first node in breadth-first order whose id matches, or null. Children are queued
     * only when their parent isDbable, so a node under a non-dbable parent is never found, even
     * when its id matches.
     */
    public EmsTreeNode getNode(int id) {
        Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
        vtNodes.add(getModel().getRoot());
        for(int i = 0; i < vtNodes.size(); i++) {
        	EmsTreeNode node = vtNodes.get(i);
        	if (id == node.getId()) return node;
        	for(EmsTreeNode child : node.getChildren())
	        	if (node.isDbable())
	        		vtNodes.add(child);
        }
        return null;
    }
    
    /**
     * With isForce false, asking to select the node that is already selected does nothing.
     */
    public void setSelectedNode(EmsTreeNode node) {
    	setSelectedNode(node, false);
    }
    
    private static boolean isHostAddress(String address) {
    	return address != null && address.matches("[A-Za-z0-9.:\\-]+");
    }
    
    public void setSelectedNode(int nodeId, boolean isForce) {
    	// getNode may return null, and that clears the selection at the null-path check below.
    	setSelectedNode(getNode(nodeId), isForce);
    }
    
    /**
     * Selects the node, scrolls its row to the middle of the enclosing viewport, and refreshes the
     * alarm view. The two early returns (no path, row not visible) skip the alarm refresh.
     */
    public void setSelectedNode(EmsTreeNode node, boolean isForce) {
    	EmsTreeNode selectedNode = getSelectedNode();
    	// isForce lets callers reselect the current node to rerun the scroll and the alarm
    	// refresh.
    	if (!isForce && selectedNode != null && selectedNode.equals(node)) return;
    	
    	Object[] path = getModel().getPathToRoot(node);
    	// A null path means the node is not in this model, so the selection is cleared instead.
    	if (path == null) {
    		setSelectionPath(null);
    		return;
    	}
    	
		final TreePath treePath = new TreePath(path);
		setSelectionPath(treePath);
		
		// 滚动到所选节点
		Container parent = getParent();
		if (parent != null && parent instanceof JViewport) {
			int   selectedRow = getRowForPath(treePath);
			int   rowHeight   = getRowHeight();
			// Row -1 means the path is not shown (for example, a collapsed ancestor), so no scroll
			// position can be computed.
			if (selectedRow == -1) return;
			JViewport viewport = (JViewport)parent;
			final int viewHeight  = viewport.getViewRect().height;
			final int sourceHeight = viewport.getViewSize().height;
			// Scrolls only when the content is taller than the visible area.
			if (sourceHeight > viewHeight) {
				// Puts the row at the middle of the view, clamped to the content. Example: row 48,
				// rowHeight 20, view 300, content 1000 gives 960 - 150 = 810. Since 810 + 300 >
				// 1000, y becomes 700.
				int y = selectedRow*rowHeight - viewHeight/2;
				if (y < 0) y = 0;
				else if (y + viewHeight > sourceHeight) 
					y = sourceHeight - viewHeight; 
				final int locationY = y;
				// A zero-delay, one-shot Timer sets the position on a later event-dispatch cycle,
				// after the selection change has been processed.
				Timer timer = new Timer(0,new ActionListener() {public void actionPerformed(ActionEvent e) {viewport.setViewPosition(new Point(0,locationY));}});
				timer.setRepeats(false);
				timer.start();
			}
		}
		
		NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
		if (panNetwork != null) panNetwork.refreshAlarmEvent();
    }
    
	/**
	 * Applies a name change that has already been accepted to the local objects only. An AgentNode
	 * also gets its serverAgent name and its "Name" MIB property updated. Every node passed here
	 * must be an AlarmNode, because of the casts that follow.
	 */
	public void editNodeName(EmsTreeNode node, String name) {
		if (node instanceof AgentNode) {
			((AgentNode)node).serverAgent.name = name;
			((AgentNode)node).setMibPropertyValue("Name", name);
		}
		
		NmsIdentity identity = ((AlarmNode)node).getIdentity();
		identity.setName(name);

		// 更新树描述
		TreeNodeDescription description = ((AlarmNode)node).getDescription();
		description.updateAlarmStatus((AlarmNode)node);
		
		// 更新拓扑图
		TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
		if (panTopology != null) panTopology.reload();
	}
    
	/**
	 * Swaps node for newNode at the same place. The root is swapped through setRoot; any other
	 * node is swapped at the same child index, so sibling order is kept. The old expanded state is
	 * read first, because the old path no longer exists after the swap.
	 */
	public void replaceNode(EmsTreeNode node, EmsTreeNode newNode) {
		TreePath path = new TreePath(getModel().getPathToRoot(node));
		boolean extended = isExpanded(path);
		if (node.equals(getModel().getRoot())) getModel().setRoot(newNode); 
		else {
			EmsTreeNode parent = node.getParent();
			int index = parent.getIndex(node);
			parent.remove(index);
			parent.insert(newNode, index);
			// Tells the model that the parent's children changed, so the JTree rebuilds that
			// branch.
			getModel().nodeStructureChanged(parent);			
		}
		if (extended) {
			TreePath newPath = new TreePath(getModel().getPathToRoot(newNode));
			expandPath(newPath);
		}
		
		((AlarmNode)newNode).fireAlarmChangedFromChild();
		
		// 更新拓扑图
		TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
		if (panTopology != null) panTopology.reload();
	}
    
    private class TreeModelChangedListener implements TreeModelListener {
    	public void treeNodesChanged(TreeModelEvent e) {}
		public void treeNodesInserted(TreeModelEvent e) {}
		public void treeNodesRemoved(TreeModelEvent e) {}

		/**
		 * When the changed subtree is an AgentNode, its parent is expanded so the agent stays
		 * visible.
		 */
		public void treeStructureChanged(TreeModelEvent e) {
			TreePath path = e.getTreePath();
			if (path.getLastPathComponent() instanceof AgentNode) {
				TreePath pathParent = path.getParentPath();
				boolean isExpended = isExpanded(pathParent);
				if (!isExpended) expandPath(pathParent);
			}
		}
    }
	
	private class TreeMouseListener implements MouseListener {
		public void mouseClicked(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}
		
		/**
		 * The popup trigger is tested on both press and release, because Swing platforms differ in
		 * which event reports it.
		 */
		public void mousePressed(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopupMenu(e);
			}
		}
		
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				showPopupMenu(e);
			} else {
				NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
				if (panNetwork != null) {
					panNetwork.refreshAlarmEvent();
					// 如果现有面板，则显示表格
		        	panNetwork.showToolView();
				}
			}
		}
		
		private void showPopupMenu(MouseEvent e) {
            JTree tree = (JTree)e.getSource();
            // Picks the nearest row even when the click lands below the last row. The result is -1
            // only when no rows are shown.
            int row = tree.getClosestRowForLocation(e.getX(), e.getY());	// 返回节点行
            if (row == -1) return;
            // Selects the row first, because the item listeners act on getSelectedNode() and not
            // on the click position.
            tree.setSelectionRow(row);
            TreePath treePath = tree.getPathForRow(row);
            EmsTreeNode selectedNode = (EmsTreeNode)treePath.getLastPathComponent();
            
            String ipAddress = null;
            // For device nodes the agent's address is captured now and copied into each listener.
            // A device with no agent gets no menu at all.
            if (selectedNode instanceof DeviceNode) {
        		AgentNode agentNode = ((DeviceNode)selectedNode).getAgentNode();
        		if (agentNode == null) return;
        		ipAddress = agentNode.serverAgent.ipAddress;
            }
            
			JMenuItem itemEdit = new JMenuItem(Language.EditName);
			itemEdit.addActionListener(new EditNodeNameListener());
			
			JMenuItem itemAlias = new JMenuItem(Language.EditAlias);
			itemAlias.addActionListener(new EditNodeAliasListener());
			
			JMenuItem itemRole = new JMenuItem(Language.EditRoleAccess);
			itemRole.addActionListener(new EditNodeRoleListener());
			
			JMenuItem itemHttp = new JMenuItem("HTTP");
			itemHttp.addActionListener(new HTTPActionListener(ipAddress));
			
			JMenuItem itemTelnet = new JMenuItem("Telnet");
			itemTelnet.addActionListener(new TelentActionListener(ipAddress));
			
			JMenuItem itemPing = new JMenuItem("Ping");
			itemPing.addActionListener(new PingActionListener(ipAddress));
			
            JPopupMenu popupMenu = new JPopupMenu();

            // 设置编辑按钮
            if (selectedNode.getId() != -1) {
            	popupMenu.add(itemEdit); 
            	popupMenu.add(itemRole);
            }
            
            if (selectedNode instanceof DeviceNode){
            	AgentNode agentNode = ((DeviceNode)selectedNode).getAgentNode();
	            // Which items are added depends only on the agent's deviceType. Types not listed
	            // fall to default and add nothing, so the menu may hold only the edit and role
	            // items, or nothing.
	            switch(agentNode.serverAgent.deviceType) {
	            case 0:
	    			popupMenu.addSeparator(); 
	            	popupMenu.add(itemHttp);
	            	popupMenu.add(itemTelnet);
	            	popupMenu.add(itemPing);
	            	break;
	            case 21:
	            case 24:
	            case 30:
	            case 31:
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
	            case 83:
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
	    			popupMenu.addSeparator(); 
	            	popupMenu.add(itemHttp);
	            	popupMenu.add(itemTelnet);
	            	popupMenu.add(itemPing);
	            	break;
		    default:
                          }
            }
            
            // The menu is shown before the enable states are set below. Those changes apply to
            // items already on screen.
            popupMenu.show(tree,e.getX(),e.getY());
            
            if (selectedNode instanceof DeviceNode) {
            	AgentNode agentNode = ((DeviceNode)selectedNode).getAgentNode();
        		// Alias editing is disabled unless the agent's "Connect" property equals
        		// "connected", ignoring case.
        		boolean isConnected = agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("connected");
        		if (!isConnected)	itemAlias.setEnabled(false);	// 断链，disable

            }
            
            // Users without the network role cannot rename nodes or edit aliases.
            if (!ClientFrame.getWorker().isUserNetworkRole()) {
            	itemEdit.setEnabled(false);
            	itemAlias.setEnabled(false);
            }
            
            int rootDbId = ((EmsTreeNode)tree.getModel().getRoot()).getId();
            // The role item is enabled only for admins or for the creator of the tree whose root
            // has id rootDbId.
            boolean isEditRole = ClientFrame.getWorker().isUserHasAdminRole() || ClientFrame.getWorker().isTreeCreator(rootDbId);
            itemRole.setEnabled(isEditRole);
		}
		
		private class EditNodeNameListener implements ActionListener {

			/**
			 * Shows the name dialog again after each validation error, until the user cancels or
			 * enters a valid name. The order is: server edit, then action log, then local update,
			 * so a failed server edit changes nothing locally.
			 */
			public void actionPerformed(ActionEvent e) {
	    		EmsTreeNode node = getSelectedNode();
	    		if (node == null) return;
	    		
	        	String oldName = ((AlarmNode)node).getIdentity().getName();
	    		JLabel labName = new JLabel(Language.Name + ":");
	    		JTextField txtName = new JTextField(oldName, 30);
	    		JPanel panName = new JPanel(new BorderLayout(2,2));
	    		panName.add(labName, BorderLayout.WEST);
	    		panName.add(txtName);
	    		
	            String name = null;
	    		while (UIMessage.showDialogOkCanel(getRootPane(), Language.Edit, panName)) {
	            	if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())) continue;
	            	if (!InputChecker.checkStringLength(getRootPane(), labName.getText(), txtName.getText(), 128)) continue;
	            	if (DbSql.isHasIllegalChar(txtName.getText())) {
	            		UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
	            		continue;
	            	}
	            	
	            	name = txtName.getText();
	            	// An unchanged name closes the dialog without a server call or a log entry.
	            	if (name.equals(oldName)) return;
	            	
	    			if (!ClientFrame.getWorker().editTreeNode(node, name)) return;

	    			int actionId = Language.ClientActCodeEdtName.id;
	    			// Builds the log text from code ids. Example: node 12 renamed from "A" to "B"
	    			// in tree 3 gives "<nodeCode>:12,A --> B,<treeCode>:3".
	    			String content = Language.ClientActContentCodeNode.id + ":" + node.getId() + ","
	    				+ oldName + " --> " + name + "," + Language.ClientActContentCodeTree.id + ":" + getTreeId();
	    			ClientFrame.getWorker().addUserActionLog(actionId, content);
	    			
	    			editNodeName(node, name);
	    			return;
	    		}
			}
	    }
		
	    private class EditNodeRoleListener implements ActionListener {
			/**
			 * Loads every role and the roles already allowed for the selected node, and lets
			 * EditRoleAccess pick a new set. A null result means the dialog was cancelled, and
			 * nothing is saved or logged.
			 */
			public void actionPerformed(ActionEvent e) {
	    		EmsTreeNode selectedNode = getSelectedNode();
	    		if (selectedNode == null) return;
	    		
	    		String sql = "SELECT "+ DbSql.UserRole_id+ ", "+ DbSql.UserRole_name+ " FROM "+ "userRole";
	    		String[][] rsTotal = ClientFrame.getWorker().dbQuery(sql);
	    		int selectedNodeDbId = selectedNode.getId();
	    		sql = "SELECT "+ DbSql.RoleAccess_roleId+ " FROM "+ "roleAccess"
	    			+ " WHERE "+ DbSql.RoleAccess_nodeId+ "="+ selectedNodeDbId;
	    		String[][] rsAllow = ClientFrame.getWorker().dbQuery(sql);
	            String frameTitle = ((AlarmNode)selectedNode).identity.getName() + " " + Language.RoleAccess;
	    		EditRoleAccess roleAccess = new EditRoleAccess(selectedNodeDbId, rsTotal, rsAllow, frameTitle);
	    		String roleIds = roleAccess.getAllowRoldIds(null);
	    		if (roleIds == null) return;
	    		
    			ClientFrame.getWorker().editTreeNodeRole(getTreeId(), selectedNode.getId(), roleIds);
    			
    			int actionId = Language.ClientActCodeEdtRoleAcc.id;
    			String content = Language.ClientActContentCodeNode.id + ":" + selectedNode.getId() + ","
    				+ Language.ClientActContentCodeTree.id + ":" + getTreeId();
    			ClientFrame.getWorker().addUserActionLog(actionId, content);
			}
	    }
	    
		/**
		 * Builds a racks × sites × slots grid of alias text fields for the selected device, checks
		 * the input, and sends all cells to the worker. The agentNode field is set at the start of
		 * actionPerformed, and checkInput and getAliasPanel depend on it.
		 */
		private class EditNodeAliasListener implements ActionListener {
			private AgentNode agentNode;
			public void actionPerformed(ActionEvent e) {
	    		AlarmNode selectedNode = (AlarmNode)getSelectedNode();
	    		if (selectedNode == null || !(selectedNode instanceof DeviceNode)) return;
	    		agentNode = ((DeviceNode)selectedNode).getAgentNode();
	    		
	    		// The three alias counts are upper bounds of the loops and the array. rackId and
	    		// siteId are the lower bounds, which start at 0 and are narrowed below for
	    		// non-agent nodes.
	    		int aliasRacks = 0, aliasSites = 0, aliasIndexes = 0;
	    		int rackId     = 0, siteId     = 0;
	    		switch(agentNode.serverAgent.deviceType) {
	            case 21:
	            case 24:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 1;
	    			break;
	            case 25:
	    			aliasRacks = 1; aliasSites = 1; aliasIndexes = 10;
	    			break;
	            case 30:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 20;
	    			break;
	            case 31:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 20;
	    			break;
	            case 32:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 5;
	    			break;
	            case 33:
	            case 34:
	            case 35:
	            case 36:
	            case 37:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 1;
	    			break;
	    		case 40:
	    		case 44: {
	    			//  获得插卡个数
	    			int chassisSlotNum = agentNode instanceof AgentFRM220 ? 
	    					((AgentFRM220)agentNode).getChassisSlotNum() :
	    					((AgentFRM220B)agentNode).getChassisSlotNum();
	    			int maxLinkNum = 0;
	    			for(int slotId = 1; slotId <= chassisSlotNum; slotId++) {
	    				int linkNum = agentNode instanceof AgentFRM220 ? 
        		    			((AgentFRM220)agentNode).getCardLocalLinkNum(rackId, slotId) :
        		    			((AgentFRM220B)agentNode).getCardLocalLinkNum(rackId, slotId);
	    				if (linkNum > maxLinkNum) maxLinkNum = linkNum;
	    			}
	    			aliasRacks = 10; aliasSites = maxLinkNum + 1;aliasIndexes = chassisSlotNum;
	    			break;
	    		}
	    		case 41:
	    			aliasRacks = 10; aliasSites = 5; aliasIndexes = 20;
	    			break;
	            case 42:
	            case 81:
	    			aliasRacks = 1; aliasSites = 3; aliasIndexes = 1;
	    			break;
	            case 45:
	            case 80:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 1;
	    			break;
	            case 47:
	    			aliasRacks = 1; aliasSites = 3; aliasIndexes = 1;
	    			break;
	            case 71:
	            case 74:
	    			aliasRacks = 1; aliasSites = 2; aliasIndexes = 1;
	    			break;
	    		case 83:
	    			aliasRacks = 10; aliasSites = 5; aliasIndexes = 20;
	    			break;
	    		default:
    		}
	    		
	    		// For a rack, site or slot node, the ranges shrink to the selected part. The bound
	    		// becomes id + 1, so only that rack or site is built.
	    		if (!(selectedNode instanceof AgentNode)) {
					switch(agentNode.serverAgent.deviceType) {
	    				// For type 25, a non-agent node edits only the local site.
	    				case 25: siteId = 0; aliasSites = siteId + 1; break;
	    				
	                	case 40:
	    				case 44:
							rackId = ((DeviceNode)selectedNode).getRackId();
							aliasRacks = rackId + 1;
							// A rack node keeps every site of its rack. Otherwise a site id of 0
							// limits the range to the local site, and a non-zero site id keeps the
							// sites from that id upward.
							if (selectedNode instanceof RackFRM220 || selectedNode instanceof RackFRM220B) break;
							
							siteId = ((DeviceNode)selectedNode).getSiteId();
							if (siteId == 0) aliasSites = siteId + 1;
	                		break;
	    				
	                	case 41:  {
							// A non-zero site covers its four remote links. Example: siteId 1
							// gives sites 1 to 4 (aliasSites 5), which matches the 5 sites set for
							// type 41.
							int maxRemoteLinkNum = 4;
			    			    
							rackId = ((DeviceNode)selectedNode).getRackId();
							aliasRacks = rackId + 1;
							if (selectedNode instanceof SiteFRM220A) {
								siteId = ((DeviceNode)selectedNode).getSiteId();
								if (siteId == 0) aliasSites = siteId + 1;
								else aliasSites = siteId + maxRemoteLinkNum;
								
							} else if (selectedNode instanceof SlotFRM220A) {
								siteId = ((DeviceNode)selectedNode).getSiteId();
								if (siteId == 0) aliasSites = siteId + 1;
								else {
									if (((SlotFRM220A)selectedNode).hasChildRemoteLinkSlots())	// 有远端
										aliasSites = siteId + maxRemoteLinkNum;
									else if (((SlotFRM220A)selectedNode).isRemoteLinkSlot()) {	// 单个远端
										// A single remote-link slot maps to one site. Example:
										// siteId 1 with remoteLinkId 2 becomes siteId 3 and
										// aliasSites 4, so only site 3 is built.
										siteId += ((SlotFRM220A)selectedNode).getRemoteLinkId();
										aliasSites = siteId + 1;
									} else aliasSites = siteId + 1;
								}
							}
	                		break;
	                	}
	                	case 83: {
	                		int maxRemoteLinkNum = 4;
	    			    
	                		rackId = ((DeviceNode)selectedNode).getRackId();
	                		aliasRacks = rackId + 1;
	                		if (selectedNode instanceof SiteFRM220R4) {
	                			siteId = ((DeviceNode)selectedNode).getSiteId();
	                			if (siteId == 0) aliasSites = siteId + 1;
	                			else aliasSites = siteId + maxRemoteLinkNum;
							
	                		} else if (selectedNode instanceof SlotFRM220R4) {
	                			siteId = ((DeviceNode)selectedNode).getSiteId();
	                			if (siteId == 0) aliasSites = siteId + 1;
	                			else {
	                				if (((SlotFRM220R4)selectedNode).hasChildRemoteLinkSlots())	// 有远端
	                					aliasSites = siteId + maxRemoteLinkNum;
	                				else if (((SlotFRM220R4)selectedNode).isRemoteLinkSlot()) {	// 单个远端
	                					siteId += ((SlotFRM220R4)selectedNode).getRemoteLinkId();
	                					aliasSites = siteId + 1;
	                				} else aliasSites = siteId + 1;
	                			}
	                		}
	                		break;
	                	}
	                	default: 
							// Other types edit exactly the one site of the selected node.
							siteId = ((DeviceNode)selectedNode).getSiteId();
							aliasSites = siteId + 1;
					}
				} 
	    		
				// When hasAlias is true, aliases come from the agent classes. Otherwise they come
				// from MIB properties named side.rack.slot, for example side "x", rack 0 and index
				// 2 give "x.0.3".
				boolean hasAlias = false;
				switch(agentNode.serverAgent.deviceType) {
				case 41:
					hasAlias = true;
					break;
				case 42:
					hasAlias = ((AgentFRM220A_1000EASX)agentNode).hasAlias();
					break;
				default:		
				}
				
	    		// Allocated at the full bounds. Cells outside the chosen range, and racks skipped
	    		// for having no card, stay null.
	    		JTextField[][][] txtAlias = new JTextField[aliasRacks][aliasSites][aliasIndexes];
	    		JTabbedPane panAlias = new JTabbedPane();
	    		// siteId is reused as the site loop variable, so each rack restarts from the saved
	    		// first site.
	    		int firstSiteId = siteId;	// 每个支架都从起始站点开始
	    		for(; rackId < aliasRacks; rackId++) {
					switch(agentNode.serverAgent.deviceType) {
					case 40:
					case 44:	
						// Racks whose card property is missing or empty are skipped, and they get
						// no tab.
						String cardName = agentNode.getMibPropertyValue("localCardName." + rackId + ".2"); //查看是否该支架上有卡
				
						if (cardName==null || cardName.equals("")) continue;	// 若为该支架上无卡，跳过
						break;
					case 41:
						String snmpHWVer = agentNode.getMibPropertyValue("snmpHWVer." + rackId);		//查看是否该支架上有卡
				
						if (snmpHWVer==null || snmpHWVer.equals("")) continue;	// 若为该支架上无卡，跳过
						break;	
					case 83:
						String modelType = agentNode.getMibPropertyValue("iModelType." + rackId);		//查看是否该支架上有卡
				
						if (modelType==null || modelType.equals("")) continue;	// 若为该支架上无卡，跳过
						break;	
					}
					
		    		JTabbedPane tabRack = new JTabbedPane();
		    		for(siteId = firstSiteId; siteId < aliasSites; siteId++) {
		        		for(int index = 0; index < aliasIndexes; index++) {
		        			String alias = null;
		        			if (hasAlias) {
		        				switch(agentNode.serverAgent.deviceType) {
		            			case 41:
		            				// Site 0 is local (site 0, link 0). Any later site s maps to
		            				// remote site 1 with link s - 1, so siteId 3 reads site 1,
		            				// link 2, slot index + 1.
		            				int site = siteId == 0 ? 0 : 1;
		            				int remoteLink = siteId == 0 ? 0 : siteId - 1;
		            				alias = ((AgentFRM220A)agentNode).getCardAlias(rackId, site, index + 1, remoteLink);
		            				break;
		            			case 42:
		            				alias = ((AgentFRM220A_1000EASX)agentNode).getCardAlias(siteId);
		            				break;
		        				}
		        			} else {
			            		String aliasSide = agentNode.serverAgent.getAliasSide(siteId);
								if (aliasSide != null) {
				        			String name = aliasSide + "." + rackId + "." + (index + 1);
				        			alias = agentNode.getMibPropertyValue(name);
								}
		        			}	        				
		        			txtAlias[rackId][siteId][index] = new JTextField(alias, 30);
		        		}
		        		
		    			String tabName = "";
		    			// Sites 0 to 4 get named tabs. A higher site id starts from an empty name.
		    			switch(siteId) {
		    			case 0:  tabName = Language.Local;  break;
		    			case 1:  tabName = Language.Remote; break;
		    			case 2:  tabName = Language.RemoteB; break;
		    			case 3:  tabName = Language.RemoteC; break;
		    			case 4:  tabName = Language.RemoteD; break;
		    			}
		    			switch(agentNode.serverAgent.deviceType) {
		    			case 25:
		    			case 40:
	                	case 41:
		    			case 44:	
	                	case 83:
		    				tabName += " " + Language.Slot; 
		    				break;
		    			case 30:
		    			case 31:
		    			case 32:
		    				tabName += " " + Language.Port; break;
		    			}
		        		JPanel panAliasEdit = getAliasPanel(txtAlias[rackId][siteId]);
			    		tabRack.addTab(tabName, panAliasEdit);
		    		}
		    		
					String tabName = Language.Rack + " " + rackId;
					panAlias.addTab(tabName, tabRack);
				}
	    		// With only one rack tab, its inner site tabs are shown directly, without the rack
	    		// layer.
	    		if (panAlias.getTabCount() == 1) 
	    			panAlias = (JTabbedPane)panAlias.getComponentAt(0);
	    		int input = JOptionPane.YES_OPTION;
	    		// The same fields are reused each time, so the user's edits stay in place after a
	    		// failed check. YES_OPTION and OK_OPTION are the same value.
	    		do {
					String title = Language.EditAlias;
				    input = JOptionPane.showConfirmDialog(ClientFrame.getSelectedPanel(), 
				            panAlias, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE); 
	    		} while(input == JOptionPane.YES_OPTION && !checkInput(txtAlias));	// 检测输入是否合格

	    		if (input != JOptionPane.YES_OPTION) return;
	    		// Every cell is sent. Null cells (not shown) become "\0" and the others send the
	    		// field's text.
	    		String[][][] aliases = new String[txtAlias.length][txtAlias[0].length][txtAlias[0][0].length];
	    		for(int i = 0; i < aliases.length; i++) {
	    			for(int j = 0; j < aliases[0].length; j++) {
	    				for(int k = 0; k < aliases[0][0].length; k++)
	    					aliases[i][j][k] = txtAlias[i][j][k] == null ? "\0" : txtAlias[i][j][k].getText();
	    			}
	    		}
	    			
    			ClientFrame.getWorker().editAlias(EmsTree.this.getTreeId(), agentNode, aliases);
			}

			/**
			 * Allows 32 characters for types 41 and 42 and 128 for all others, and also rejects
			 * illegal characters. It stops at the first bad cell. For a length error it reports
			 * the rack, slot (index + 1) and side.
			 */
			private boolean checkInput(JTextField[][][] txtAlias) {
				int length = 0;
				switch (agentNode.serverAgent.deviceType) {
            	case 41:
              	case 42:
              		length = 32;
              		break;
              	default:
              		length = 128;
              		break;
				}
	    		for(int rack = 0; rack < txtAlias.length; rack++) {
	    			for(int side = 0; side < txtAlias[0].length; side++) {
	    				for(int slot = 0; slot < txtAlias[0][0].length; slot++) {	    				
	    					if (txtAlias[rack][side][slot] != null) {
	    						String alias = txtAlias[rack][side][slot].getText();
	    						if (alias.length() > length) {
	    			    			String sideName = "";
	    			    			switch(side) {
	    			    			case 0:  sideName = Language.Local;  break;
	    			    			case 1:  sideName = Language.Remote; break;
	    			    			case 2:  sideName = Language.RemoteB; break;
	    			    			case 3:  sideName = Language.RemoteC; break;
	    			    			case 4:  sideName = Language.RemoteD; break;
	    			    			}
	    							
	    							String msg = String.format("%s\n%s %s, %s %s, %s", Language.getMessage(Language.Msg230, length + ""), Language.Rack, rack, Language.Slot, slot + 1, sideName);
	    							UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), msg);
	    							return false;
	    						}
	    						
	    						if (DbSql.isHasIllegalChar(alias)) {
	    							UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
	    							return false;
	    						}
	    					}
	    				}
	    			}
	    		}
	    		return true;
			}
			
			/**
			 * Lays out one site's fields. Fields 0 to 9 go in the left column and any further
			 * fields in a right column, which is added only when it is not empty.
			 */
			private JPanel getAliasPanel(JTextField[] txtField) {
	    		JPanel panAlias1 = new JPanel(new GridLayout(0,1));
	    		JPanel panAlias2 = new JPanel(new GridLayout(0,1));
	    		
	    		Border b1 = BorderFactory.createTitledBorder("");
	    		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	    		panAlias1.setBorder(BorderFactory.createCompoundBorder(b1, b2));
	    		panAlias2.setBorder(BorderFactory.createCompoundBorder(b1, b2));
	    		
	    		int portID, chanID;
	    		for(int indexId = 0; indexId < txtField.length; indexId++) {
	    			JPanel panName = new JPanel(new BorderLayout());
	    			JLabel labName = new JLabel();
	    			JTextField txtAlias = txtField[indexId];
	    			labName.setPreferredSize(new Dimension(50, 20));
	    			txtAlias.setPreferredSize(new Dimension(200, 20));
	    			switch(agentNode.serverAgent.deviceType) {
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
	    			case 41:
	    			case 44:	
	    			case 83:
	    				labName.setText(Language.Slot + " " + (indexId + 1));
	    				break;
	    			case 30:
	    			case 31:
	    			case 32: {
	    				// Each port uses 5 fields: the first labels the port and the next four
	    				// label channels. Example: indexId 7 gives port 2, channel 2.
	    				portID = indexId / 5 + 1; chanID = indexId % 5;
	    				if (chanID == 0) labName.setText(Language.Port + " " + portID);
	    				else 			labName.setText("  " + Language.Channel + " " + chanID);
	    				labName.setPreferredSize(new Dimension(70, 20));
	    				break;
	    			}
	    			}
	    			panName.add(labName, BorderLayout.WEST);
	    			panName.add(txtAlias, BorderLayout.CENTER);
	    			if (indexId < 10) panAlias1.add(panName);
	    			else panAlias2.add(panName);
	    		}
	    		
	    		JPanel panAlias = new JPanel(new GridLayout(1,0,10,0));
	    		panAlias.add(panAlias1);
	    		if (panAlias2.getComponentCount() != 0) panAlias.add(panAlias2);
	    		return panAlias;
			}
	    }
	    
	    private class HTTPActionListener implements ActionListener {
	    	private String ipAddress;
	    	public HTTPActionListener(String ipAddress) {
	    		this.ipAddress = ipAddress;
	    	}
	    	
			public void actionPerformed(ActionEvent e) {
				// ipAddress is null for non-device nodes, and it fails this check.
				if (!isHostAddress(ipAddress)) {
		            UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
		            return;
				}
				// Opens the device's web page through Windows explorer. A launch failure only
				// shows an error message.
				String runCommand = "cmd /c explorer http://" + ipAddress;
				try {
					Runtime.getRuntime().exec(runCommand);
				} catch (IOException e1) {
		            UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
				}
			}
	    }
	    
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
				// START opens telnet in its own console window, so this call does not wait for the
				// session.
				String cmd = "CMD /C START telnet.exe " + ipAddress;
				try {
					Runtime.getRuntime().exec(cmd);
				} catch (IOException e1) {
		            UIMessage.showErrorMsg(getRootPane(), Language.MsgSystem_RunExec);
				}
			}
	    }
	    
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
				// Opens a titled console that pings the device until the window is closed, because
				// of -t.
				String runCommand = "cmd /c start \"Ping " + ipAddress + "\" ping -t " + ipAddress;
				try {
					Runtime.getRuntime().exec(runCommand);
				} catch (IOException e1) {
		            UIMessage.showErrorMsg(ClientFrame.getSelectedPanel(), Language.MsgSystem_RunExec);
				}
			}
	    }
	}
}
