/*
 * Shows one network tree in a Swing panel, with a toolbar on top and a split pane holding the tree
 * on the left and a tool view on the right. loadTree rebuilds everything: it keeps each polled
 * agent's alarm events, releases the old tree and listeners, creates agent nodes for the agents
 * the worker reports, re-posts their connection and saved alarm messages, and installs the root
 * the worker loads for the given tree id. Toolbar listeners change trees and nodes through the
 * worker's broker calls, then reload or update the model. setTreeSelectedNode and the three view
 * toggles call showToolView, which reads toolViewMode to choose what the right side shows.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeCellRenderer;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.NmsDBNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;
import com.zaldatro.nms.tree.device.cwdm.SML2000.AgentSML2000;
import com.zaldatro.nms.tree.device.cwdm.SML5000.AgentSML5000;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220100AS2.AgentFRM220100AS2;
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fom.FMUX01A.AgentFMUX01A;
import com.zaldatro.nms.tree.device.fom.FMUX01APlus.AgentFMUX01APlus;
import com.zaldatro.nms.tree.device.fom.FMUX04.AgentFMUX04;
import com.zaldatro.nms.tree.device.fom.FMUX04E.AgentFMUX04E;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A panel for managing the tree: add,remove or load a tree, etc.
 *
 */
public class NetworkPanel extends ClientPanel {
	/**
	 * Values of toolViewMode: DEVICE shows the selected node's panel, DEVICE_MULTI stacks panels
	 * of recent selections, and TOPOLOGY shows topologyPanel.
	 */
	public static final int TOOLVIEW_DEVICE = 0;
	public static final int TOOLVIEW_DEVICE_MULTI = 1;
	public static final int TOOLVIEW_TOPOLOGY = 2;
	
	/**
	 * Replaced by each loadTree and set to null by releaseResource; the listeners read it when an
	 * event fires, so they act on the tree loaded at that moment.
	 */
	private EmsTree tree;
	/**
	 * Right side of the split pane; setToolViewPanel swaps its single CENTER child.
	 */
	private JPanel toolViewPanel;
	private TopologyPanel topologyPanel;
	/**
	 * Node shown by the last newNodeTool call; its agent's MIB property listener is removed before
	 * the next view is built.
	 */
	private EmsTreeNode lastSelectedNode;
	/**
	 * Non-null only in multi-device mode; holds recent selections newest first, trimmed by
	 * newNodeTool to nodes still in the tree and to at most four shown panels.
	 */
	private Vector<EmsTreeNode> vtSelectedNodes;
	/**
	 * Frames in this map are disposed by releaseResource, which then clears the reference.
	 */
	private HashMap<String, JFrame> hmOpenNodeToolWindows;
	/**
	 * Starts as TOOLVIEW_DEVICE, matching the device toggle that getToolBar selects first.
	 */
	private int toolViewMode = 0;
	
	public NetworkPanel(String panelName) {
		// Order matters: the toolbar panel becomes child 0 and the split pane child 1, which
		// loadTree relies on, and getSlitPane creates toolViewPanel, which releaseResource inside
		// loadTree uses. topologyPanel is made only after the first loadTree; toolViewMode is
		// still TOOLVIEW_DEVICE then, so it is not needed yet.
		super(panelName);
		setLayout(new BorderLayout());
		add(getToolBarPanel(), BorderLayout.NORTH);
		add(getSlitPane());
		loadTree(0);
		topologyPanel = new TopologyPanel(this);
	}
	//UI**************************************************************************************************************
	private JPanel getToolBarPanel() {
		// Logo label that acts as a link through CommonListener.WebLinkListener; the hand cursor
		// and tooltip mark it as clickable.
		JLabel labLogo = new JLabel();
		labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo3));
		labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		labLogo.setToolTipText("http://www.nmsvendor.example");
		labLogo.addMouseListener(new CommonListener.WebLinkListener(getRootPane()));
		//-----------------------------------
		JPanel panel = new JPanel(new BorderLayout());
		// Toolbar sits on the left edge; the logo, when added, goes to the right edge.
		panel.add(getToolBar(), BorderLayout.WEST);
		// versions 2 and 3 show no logo
		if(MakeVersion.VERSION!=2 && MakeVersion.VERSION!=3) {
			panel.add(labLogo, BorderLayout.EAST);
		}
		return panel;
	}
	
	private JToolBar getToolBar() {
		JButton btTreeAdd = new JButton();
		btTreeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeAdd));
		btTreeAdd.setToolTipText(Language.AddTree);
		btTreeAdd.addActionListener(new TreeAddListener());

		JButton btTreeDel = new JButton();
		btTreeDel.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeDelete));
		btTreeDel.setToolTipText(Language.DeleteTree);
		btTreeDel.addActionListener(new TreeDelListener());

		JButton btTreeLoad = new JButton();
		btTreeLoad.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeLoad));
		btTreeLoad.setToolTipText(Language.LoadTree);
		btTreeLoad.addActionListener(new TreeLoadListener());
		//------------------------------
		JButton btNodeAdd = new JButton();
		btNodeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeAdd));
		btNodeAdd.addActionListener(new NodeAddListener());
		btNodeAdd.setToolTipText(Language.AddNode);

		JButton btNodeDel = new JButton();
		btNodeDel.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDelete));
		btNodeDel.addActionListener(new NodeDelListener());
		btNodeDel.setToolTipText(Language.DeleteNode);

		// The up and down buttons share one NodeMoveListener, which tells them apart only by these
		// tooltip texts.
		JButton btNodeUp = new JButton();
		btNodeUp.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeUp));
		btNodeUp.addActionListener(new NodeMoveListener());
		btNodeUp.setToolTipText(Language.MoveNodeUp);

		JButton btNodeDown = new JButton();
		btNodeDown.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDown));
		btNodeDown.addActionListener(new NodeMoveListener());
		btNodeDown.setToolTipText(Language.MoveNodeDown);

		JButton btNodeFind = new JButton();
		btNodeFind.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeFind));
		btNodeFind.addActionListener(new NodeFindListener());
		btNodeFind.setToolTipText(Language.FindNode);
		// ----------------------------
		JToggleButton btDeviceView = new JToggleButton();
		btDeviceView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewDevice));
		btDeviceView.setToolTipText(Language.DeviceView);
		btDeviceView.addItemListener(new DeviceViewListener());

		JToggleButton btDeviceMultiView = new JToggleButton();
		btDeviceMultiView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewMulti));
		btDeviceMultiView.setToolTipText(Language.MultiDeviceView);
		btDeviceMultiView.addItemListener(new MultiDeviceViewListener());

		JToggleButton btTopologyView = new JToggleButton();
		btTopologyView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewTopo));
		btTopologyView.setToolTipText(Language.TopologyView);
		btTopologyView.addItemListener(new TopologyViewListener());
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(btDeviceView);
		bg.add(btDeviceMultiView);
		bg.add(btTopologyView);
		// Selecting the device toggle fires DeviceViewListener at once; tree is still null during
		// construction, so newNodeTool returns at its first check.
		bg.setSelected(btDeviceView.getModel(), true);
		//------------------------------
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);

		toolBar.add(btTreeAdd);
		toolBar.add(btTreeDel);
		toolBar.add(btTreeLoad);
		toolBar.addSeparator();

		toolBar.add(btNodeAdd);
		toolBar.add(btNodeDel);
		toolBar.add(btNodeUp);
		toolBar.add(btNodeDown);
		toolBar.add(btNodeFind);
		toolBar.addSeparator();
		
		toolBar.add(btDeviceView);
		toolBar.add(btDeviceMultiView);
		toolBar.add(btTopologyView);
		toolBar.addSeparator();

		// Plain users lose every tree and node editing button; load, find and the view toggles
		// stay enabled.
		if (getWorker().getUserAcl() == NMSWorkerImpl.USERLEVEL_USER) {
			btTreeAdd.setEnabled(false);
			btTreeDel.setEnabled(false);
			btNodeAdd.setEnabled(false);
			btNodeDel.setEnabled(false);
			btNodeUp.setEnabled(false);
			btNodeDown.setEnabled(false);
		}
		return toolBar;
	}

	private JSplitPane getSlitPane() {
		// A 5-pixel gap between regions; setToolViewPanel only ever fills CENTER.
		toolViewPanel = new JPanel(new BorderLayout(5, 5));
		//--------------------------------
		JSplitPane splitPane = new JSplitPane();
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		// The divider starts 300 pixels from the left; the one-touch arrows let the user collapse
		// either side.
		splitPane.setDividerLocation(300);
		// The left side starts as an empty JScrollPane; loadTree later puts the tree into its
		// viewport.
		splitPane.add(new JScrollPane(), JSplitPane.LEFT);
		splitPane.add(toolViewPanel, JSplitPane.RIGHT);
		return splitPane;
	}
	
	public EmsTree getTree() {
		return tree;
	}
	
	/**
	 * Returns the panel built in the constructor, or null after releasePanelResource.
	 */
	public TopologyPanel getTopoloy() {
		return topologyPanel;
	}
	
	
    /**
	* Load a tree
	* @param treeDbId the Id of the tree in Database which need to be load
	*/  
	public void loadTree(int treeDbId) {
		//清除原来的tree
		HashMap<Integer, Vector<NMSAlarmEventImpl>> hmOldAlarmEvents = new HashMap<Integer, Vector<NMSAlarmEventImpl>>();
		// Alarm events are saved per agent dbId before the old agent nodes are cleared, so they
		// can be handed back to the rebuilt agents below. Example: agent dbId 7 holding two events
		// stores {7 → [e1, e2]}; if dbId 7 is polled again, both go out in one recover-ack
		// message.
		for(AgentNode agentNode : AgentNode.getPolledAgentNodes()){
			hmOldAlarmEvents.put(agentNode.serverAgent.dbId, agentNode.getAlarmEventFromEquips());
		}
		// Must run before the new EmsTree is made: it detaches the old tree from its viewport,
		// drops property listeners and resets the selection state.
		releaseResource();
		getWorker().clearMessage();
		AgentNode.clearAgentNode();
		//建立新的Tree
		tree = new EmsTree(new EmsTreeModel());
		//加载服务器连接的Agents
		NMSAgent[] serverAgents = getWorker().getServerPolledAgents();
		if (serverAgents != null) {
			for (int i=0; i<serverAgents.length; i++) {
				NMSAgentImpl serverAgent = (NMSAgentImpl) serverAgents[i];
				// Picks the agent node class from serverAgent.deviceType; codes 21 and 24 both
				// build AgentETU01A, and a code with no case builds nothing. The new object is not
				// kept here; it is found again below by dbId through AgentNode.getPolledAgentNode.
				switch (serverAgent.deviceType) {
				case 0: new AgentGeneric(serverAgent); break;
					//插卡式设备
				case 40: 
					new AgentFRM220(serverAgent);
	 				break;
				case 21: 
					new AgentETU01A(serverAgent);
					break;
				case 25: 
					new AgentERMMUXPLUS(serverAgent);
					break;
				case 41: 
					new AgentFRM220A(serverAgent);
					break;
				case 50: 
					new AgentSML2000(serverAgent);
					break;
				case 51: 
					new AgentSML5000(serverAgent);
					break;
				case 43: 
					new AgentFRM220100AS2(serverAgent);
					break;
				case 42: 
					new AgentFRM220A_1000EASX(serverAgent);
					break;
				case 24: 
					new AgentETU01A(serverAgent);
					break;
				case 30: 
					new AgentFMUX01A(serverAgent);
					break;
				case 31: 
					new AgentFMUX01APlus(serverAgent);
					break;
				case 32: 
					new AgentFMUX04(serverAgent);
					break;
				case 33: 
					new AgentFMUX04E(serverAgent);
					break;
				}
				//显示告警事件
	            AgentNode agentNode = AgentNode.getPolledAgentNode(serverAgent.dbId);
	            // A null result means no agent node is registered for this dbId, so neither the
	            // connected message nor the saved alarms are posted for it.
	            if(agentNode != null){
	            	//加入ServerMessage: Device Connected
					NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, serverAgent);
					getWorker().addMessage(message);
					//在模块中加入原有的未消除的告警事件
					Vector<NMSAlarmEventImpl> vtAlarmEvents = hmOldAlarmEvents.get(serverAgent.dbId);
					// Missing or empty saved lists are skipped, so no recover-ack message is sent
					// without events.
					if(vtAlarmEvents!=null && vtAlarmEvents.size()!=0){
						NMSAlarmEventImpl[] alarmEvents = new NMSAlarmEventImpl[vtAlarmEvents.size()];
						vtAlarmEvents.toArray(alarmEvents);
						getWorker().addMessage( new NMSMessageImpl(
								NMSMessageImpl.TYPE.CLIENT_ALARMEVENT_RECOVERACK, serverAgent, alarmEvents));
					}
	            }
			}
		}
		//显示加载的tree
		EmsTreeNode rootNode = getWorker().getTreeFirstNode(treeDbId);
		// A null root is still set on the model, giving an empty tree; only a real root gets its
		// tree icon.
		if(rootNode!=null){
			NmsDBNodeDescription description = (NmsDBNodeDescription)rootNode.getDescription();
			description.setIconTree();
		}
		// The next line reaches the left JScrollPane by index: child 1 of this panel is the split
		// pane, and the scroll pane is taken as child 1 of the split pane; the tree goes into its
		// viewport, which releaseResource emptied.
		tree.getModel().setRoot(rootNode);
		((JScrollPane)((JSplitPane) this.getComponent(1)).getComponent(1)).getViewport().add(tree);
	}
	
	
	//Tree******************************************************************************************
	public void setTreeSelectedNode(EmsTreeNode treeNode) {
		// Plain selection: no warning when the node is not in the tree and no tab switch.
		setTreeSelectedNode(treeNode, false, false);
	}
	
	public void setTreeSelectedNode(EmsTreeNode treeNode, boolean isWarnMessage, boolean isChangeTab) {
		// A null path means the node is not reachable from the current root; the selection is then
		// cleared and the warning shown only on request.
		Object[] path = ((EmsTreeModel)tree.getModel()).getPathToRoot(treeNode);
		if(path==null){
			if(isWarnMessage) UIMessage.showWarningMsg(getRootPane(), Language.MsgClient18);
			tree.setSelectionPath(null);
		}else{
			TreePath treePath = new TreePath(path);
			// Expand, select, then scroll, so the node is both highlighted and visible. The
			// horizontal reset after this uses tree.getParent().getParent(), the JScrollPane whose
			// viewport holds the tree.
			tree.expandPath(treePath);
			tree.setSelectionPath(treePath);
			tree.scrollPathToVisible(treePath);
		}
		//滚动条返回到最左边
		((JScrollPane) tree.getParent().getParent()).getHorizontalScrollBar().setValue(0);
		//显示
		showToolView();
		//切换到本Panel
		if(path!=null && isChangeTab){
			// Switches tab only when the node was found, so a failed search keeps the user on the
			// current panel.
			ClientFrame.setSelectedPanel(this);
		}
	}
	
	
	/**
	 * Both device modes go through newNodeTool, which checks toolViewMode itself; topology mode
	 * wraps the shared topologyPanel in a fresh JScrollPane on each call.
	 */
	public void showToolView() {
		switch (toolViewMode) {
		case TOOLVIEW_DEVICE:
		case TOOLVIEW_DEVICE_MULTI: newNodeTool(); break;
		case TOOLVIEW_TOPOLOGY: setToolViewPanel(new JScrollPane(topologyPanel)); break;
		}
	}
	
	/**
	 * Replace the content shown on the right panel of the tree
	 * @param newComponent
	 */
	private void setToolViewPanel(Component newComponent) {
		// Passing null just empties the panel; validate and repaint are needed because children
		// changed after layout.
		if(toolViewPanel!=null) toolViewPanel.removeAll();
		if(newComponent!=null) 	toolViewPanel.add(newComponent, BorderLayout.CENTER);
		toolViewPanel.validate();
		toolViewPanel.repaint();
	}
	
	/**
	 * Does nothing while no tree is loaded; with no selection the right side is emptied.
	 */
	private void newNodeTool() {
		if(tree==null) return;
		EmsTreeNode selectedNode = tree.getSelectedNode();
		if(selectedNode==null){
			setToolViewPanel(null);
			return;
		}
	    //释放此前的属性listener
		this.removeNodePropertyListener(lastSelectedNode);
		// Listeners from the previous single node and from the whole multi list are removed before
		// panels are requested again.
		this.removeNodePropertyListener(vtSelectedNodes);
		JPanel panStack, panNodeTool;
		// Multi mode: the selected node is removed if present and put at index 0, so the list is
		// ordered newest first without duplicates.
		if(toolViewMode == TOOLVIEW_DEVICE_MULTI) {
			if(vtSelectedNodes==null) vtSelectedNodes = new Vector<EmsTreeNode>();
			if(vtSelectedNodes.contains(selectedNode))vtSelectedNodes.remove(selectedNode);
	        vtSelectedNodes.add(0, selectedNode);
	        //------------------
	        panStack = new JPanel();
			panStack.setLayout(new BoxLayout(panStack, BoxLayout.X_AXIS));  //按序排列 
			int panelCount = 0;
			for(int i=0; i<vtSelectedNodes.size(); i++) {
				EmsTreeNode treeNode = vtSelectedNodes.get(i);
				// Nodes no longer reachable from the root, and every node once four panels are
				// shown, are removed; i-- keeps the loop on the element that shifted into slot i.
				// Example: six nodes that all have panels show the first four, and the fifth and
				// sixth leave the list. A node whose panel is null stays but does not count.
				if(((EmsTreeModel)tree.getModel()).getPathToRoot(treeNode)==null || panelCount>=4) {
					vtSelectedNodes.remove(i--);
				}else {
					panNodeTool = treeNode.getNodeToolPanel();
					if(panNodeTool!=null) {
						Dimension size = panNodeTool.getPreferredSize();
						// Width is capped at 500 pixels; height stays as the panel prefers.
						if(size.width>500) size.width=500; //装置配置单元限制在500像素以内
						panNodeTool.setPreferredSize(size);
						panStack.add(panNodeTool);
						panelCount++;
					}
				}
			}
			setToolViewPanel(new JScrollPane(panStack));
		}else {
			// Leaving multi mode forgets the recent list, so returning to it starts with just the
			// current node.
			if(vtSelectedNodes!=null){
				vtSelectedNodes.removeAllElements();
				vtSelectedNodes = null;
			}
			panNodeTool = selectedNode.getNodeToolPanel();
			// Nodes without a tool panel get a placeholder label instead of an empty view.
			if(panNodeTool==null){
				panNodeTool = new JPanel();
				panNodeTool.add(new JLabel(Language.MsgNoProperty));
			}
			setToolViewPanel(panNodeTool);
		}
		// Recorded after the view is built so the next call knows whose listener to remove.
		lastSelectedNode = selectedNode;
	}
	
	
	
	
	
	/**
	 * Dispatches on which field the argument equals: lastSelectedNode drops its agent's MIB
	 * property listener if it is a DeviceNode, vtSelectedNodes does the same for each DeviceNode
	 * it holds, and hmOpenNodeToolWindows disposes every frame. null or any other object does
	 * nothing.
	 */
	private void removeNodePropertyListener(Object object) {
		if(object==null) return;
		if(object.equals(lastSelectedNode)) {
		    if(lastSelectedNode instanceof DeviceNode) {
		    	((DeviceNode)lastSelectedNode).getAgentNode().removeMibPropertyListener();
		    }
		}else if(object.equals(vtSelectedNodes)) {
	        for(EmsTreeNode treeNode : vtSelectedNodes) {
	        	if(treeNode instanceof DeviceNode) {
	        		((DeviceNode)treeNode).getAgentNode().removeMibPropertyListener();
	        	}
	        }
		}else if(object.equals(hmOpenNodeToolWindows)) {
			for(JFrame frame : hmOpenNodeToolWindows.values()) {
				frame.dispose();
			}
		}
	}
	

	
	
	
	
	
	/**
	 * Used by loadTree and releasePanelResource. Detaches the model and removes the tree from its
	 * viewport, drops listeners and open tool windows, empties the right side, then nulls the
	 * selection state and the tree. System.gc only requests a collection.
	 */
	private void releaseResource() {
		if(tree!=null){
			tree.setModel(null);
			tree.getParent().removeAll();
		}
		this.removeNodePropertyListener(lastSelectedNode);
		this.removeNodePropertyListener(vtSelectedNodes);
		this.removeNodePropertyListener(hmOpenNodeToolWindows);
        if(vtSelectedNodes!=null) vtSelectedNodes.removeAllElements();
        //--------------------------
		setToolViewPanel(null);
        lastSelectedNode = null;
        vtSelectedNodes = null;
        hmOpenNodeToolWindows = null;
        tree = null;
		System.gc();
	}
	
	
	/**
	 * Beyond releaseResource, also drops topologyPanel, toolViewPanel and every child, leaving the
	 * panel empty.
	 */
	public void releasePanelResource() {
		releaseResource();
		topologyPanel = null;
		toolViewPanel = null;
		removeAll();
	}
	
	
	
	// ---------------------------------------------------------------------------------------------------
	private class TreeAddListener implements ActionListener {
		/**
		 * Repeats the plain-user rule that getToolBar applies by disabling the button.
		 */
		public void actionPerformed(ActionEvent e) {
			if(getWorker().getUserAcl()==NMSWorkerImpl.USERLEVEL_USER){
				UIMessage.showWarningMsg(getRootPane(), Language.Msg130);
				return;
			}
			JLabel labType = UIFormatter.getLabel(Language.Type, 1);
			JTextField txtName = new JTextField();
			JRadioButton rbtPrivate = new JRadioButton(Language.Private);
			JRadioButton rbtPublic = new JRadioButton(Language.Public, true);

			ButtonGroup groupType = new ButtonGroup();
			groupType.add(rbtPublic);
			groupType.add(rbtPrivate);

			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.weightx = 1;

			panel.add(UIFormatter.getLabel(Language.Name, 1), gc);//加入label到第一行
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			gc.gridwidth = 1;
			panel.add(labType, gc);
			panel.add(rbtPrivate, gc);
			panel.add(rbtPublic, gc);

			String treeName;
			// The same panel is shown again with the typed values kept until the name passes both
			// checks or the user cancels.
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), Language.AddTree, panel))
					return;
				treeName = txtName.getText();
				if ((InputChecker.checkEmptyInput(getRootPane(), Language.Name, treeName))
						&& InputChecker.checkNameFormat(getRootPane(), treeName))
					break;
			}
			// 0: private, 1: public
			int treeType = rbtPrivate.isSelected() ? 0 : 1;

			// After the broker call the panel reloads tree id 0, whatever id the new tree
			// received.
			getWorker().broker_addDBTree(treeName, treeType);

			loadTree(0);
		}
	}

	private class TreeDelListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A tree without a root has nothing to delete; the root is cast to AlarmNode for its
			// name and to DbNode for its tree id.
			EmsTreeNode rootNode = (EmsTreeNode) tree.getModel().getRoot();
			if (rootNode == null) {
				return;
			}

			String name = ((AlarmNode) rootNode).getIdentity().getName();
			if (!UIMessage.showWarningMsgYesNo(getRootPane(), Language.getMessage(Language.Msg132, name))) 
				return;

			int treeId = ((DbNode) rootNode).getTreeDbId();
			// Reloads only when the broker reports success; otherwise the current tree stays.
			if (getWorker().broker_removeDBTree(treeId))
				loadTree(0);
		}
	}

	private class TreeLoadListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			DbTable tbTree = new DbTable(new DbTableModel("UserAccessTree",
					DbSql.getTableUserTrees(getWorker().getUsername()),DbSql.UserTree_name,
					true, false, getWorker()) {
				// The type column shows Private for a stored "0" and Public for any other value;
				// every other column passes through unchanged.
				public Object getValueAt(int rowIndex, int columnIndex) {
					int indexType = getColumnIndex(DbSql.UserTree_type);
					if (columnIndex == indexType) {
						Object value = super.getValueAt(rowIndex, columnIndex);
						return (value.equals("0") ? Language.Private
								: Language.Public);
					} else
						return super.getValueAt(rowIndex, columnIndex);
				}
			});

			JPanel panel = new JPanel();
			panel.add(new JScrollPane(tbTree));

			// The id column is looked up among the DB columns, and the id is read from the raw DB
			// data rather than the displayed value.
			int indexTreeId = tbTree.getModel().getColumnIndexInDbColumn(DbSql.UserTree_id);

			// OK without a selected row warns and shows the dialog again; OK with a row parses the
			// id string and loads that tree; cancel ends the loop.
			while (UIMessage.showDialogOkCanel(
					ClientFrame.getFrame_2(),
					Language.LoadTree, panel)) {
				int selectedRow = tbTree.getSelectedRow();
				if (selectedRow != -1) {
					String treeId = (String) tbTree.getModel().getValueAtInDbData(selectedRow, indexTreeId);

					loadTree(Integer.parseInt(treeId));
					return;
				} else
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg131);
			}
		}
	}
	//---------------------------------------
	private class NodeAddListener implements ActionListener {
		/**
		 * Adding is refused with no selection or with a device node selected; otherwise the right
		 * side becomes a TreeNodeAddPanel, which reads the selection again when its button is
		 * pressed.
		 */
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode selectedNode = tree.getSelectedNode();
			
			if (selectedNode == null) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg137);
				return;
			} else if (selectedNode instanceof DeviceNode) {
				UIMessage.showWarningMsg(getRootPane(), Language.MsgClient6);
				return;
			}
			//在tool panel中打开加入Node的panel
			setToolViewPanel(new TreeNodeAddPanel());
		}

		
		/**
		 * Form with two modes: a named folder node, or a copy of a node picked from a second tree
		 * loaded from worker tree id 1; that tree stays disabled until agent mode is chosen.
		 */
		private class TreeNodeAddPanel extends JPanel{
			private JTree treeProduct;
			private JRadioButton rbtNode;
			private JTextField txtField = new JTextField();
			
			public TreeNodeAddPanel() {
				initPanel();
			}
			
			private void initPanel() {
				//Buttons---------------------------------------
				rbtNode	= new JRadioButton(Language.AddTreeNode,true);
				JRadioButton rbtAgent = new JRadioButton(Language.AddAgentNode);
				
				rbtNode.addActionListener(new ButtonListener());
				rbtAgent.addActionListener(new ButtonListener());
				ButtonGroup btGroup = new ButtonGroup();
				btGroup.add(rbtNode);
				btGroup.add(rbtAgent);
				
				JButton btAddNode = new JButton(Language.AddNode);
				btAddNode.addActionListener(new ButtonListener());
				
				JPanel panButton = new JPanel(new GridLayout(0,1));
				panButton.add(new JLabel());
				panButton.add(rbtNode);
				panButton.add(txtField);
				panButton.add(new JLabel());
				panButton.add(rbtAgent);
				panButton.add(new JLabel());
				panButton.add(btAddNode);
				//-----------------------------------------------
				JPanel panOptions = new JPanel(new BorderLayout(10, 10));
				panOptions.setBorder(UIFormatter.getTitleBorder(Language.NodeType, 2));
				panOptions.add(panButton, BorderLayout.NORTH);
				// 树型产品
				EmsTreeNode rootNode = getWorker().getTreeFirstNode(1);
				EmsTreeModel treeModel = new EmsTreeModel();
				treeModel.setRoot(rootNode);
				
				treeProduct = new JTree(treeModel);
				treeProduct.setBorder(BorderFactory.createEmptyBorder(
						10, 10, 10, 10));
				treeProduct.setCellRenderer(new EmsTreeCellRenderer());
				treeProduct.setEnabled(false);

				JScrollPane scpaneTree = new JScrollPane(treeProduct);
				scpaneTree.setBorder(UIFormatter.getTitleBorder(Language.DeviceList, 2));
				scpaneTree.setPreferredSize(new Dimension(250,380));

				this.setLayout(new BorderLayout(10, 10));
				this.add(scpaneTree, BorderLayout.CENTER);
				this.add(panOptions, BorderLayout.WEST);
			}
			
			
			/**
			 * The main tree's selection at click time is the parent. Returns false on refused
			 * input or a failed copy and true after an insert.
			 */
			public boolean addTreeNode() {
				EmsTreeModel treeModel = tree.getModel();
				EmsTreeNode seletedNode = tree.getSelectedNode();

				// Folder mode: an empty name is warned about and a bad format is rejected by
				// InputChecker; node type 1 is passed with the parent's tree id, and a non-null
				// result becomes the first child.
				if (rbtNode.isSelected()) {
					String childNodeName = txtField.getText();

					if (childNodeName.length() == 0) {
						UIMessage.showWarningMsg(getRootPane(),
								Language.MsgClient4);
						return false;
					}

					// Check and insert
					if (InputChecker.checkNameFormat(getRootPane(), childNodeName)) {
						int nodeTypeId = 1;
						int nodeTreeId = ((DbNode) seletedNode).getTreeDbId();
						DbNode childNode = (DbNode) getWorker().broker_addDBNode(childNodeName, nodeTypeId, nodeTreeId);
						
						if (childNode != null) {
							treeModel.insertChild(seletedNode, childNode, 0);
						}

					} else
						return false;
				} else {

					// Agent mode: the copy source is the last component of the product tree
					// selection; without one a warning is shown.
					EmsTreeNode copyNode = null;
					TreePath selectionPath = treeProduct.getSelectionPath();
					if(selectionPath!=null){
						copyNode = (EmsTreeNode)selectionPath.getLastPathComponent();
					}

					if (copyNode == null) {
						String msg = Language.NMSClient_NodeNoCopied + " !!";
						JOptionPane.showMessageDialog(getRootPane(), msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
						return false;
					}

					if (!(copyNode instanceof DbNodeable))
						return false;

					// Parent and source ids come through DbNodeable; the broker copies the source
					// node under the parent, with 0 as the last argument.
					int parentTreeId = ((DbNodeable) seletedNode).getTreeDbId();
					int parentNodeId = ((DbNodeable) seletedNode).getNodeDbId();
					int copyTreeId = ((DbNodeable) copyNode).getTreeDbId();
					int copyNodeId = ((DbNodeable) copyNode).getNodeDbId();

					int result = getWorker().broker_copyDBNode(copyTreeId, 
							parentTreeId,parentNodeId, copyNodeId, 0);
					
					// Any non-zero result counts as failure and is reported with the source node's
					// text.
					if (result != 0) // 拷贝不成
					{
						String copyNodeName = copyNode.getDescription().getNodeText();
						String msg = Language.NMSClient_Error_NodeNotInsert_1
								+ " \""
								+ copyNodeName
								+ "\" "
								+ Language.NMSClient_Error_NodeNotInsert_2;

						JOptionPane.showMessageDialog(getRootPane(), msg, Language.Error, JOptionPane.ERROR_MESSAGE);
						return false;
					}

					// After a successful copy the new subtree is fetched by parent tree id and
					// copied node id, then put first under the parent.
					EmsTreeNode connectNode = getWorker().broker_getDBSelectTreeNode(treeModel, parentTreeId, copyNodeId);
					seletedNode.insert(connectNode, 0);

					// A new int[1] holds index 0, matching the insert position, so the model
					// notification names the right child; the parent's alarm state is then
					// recomputed from its children.
					int[] childindices = new int[1];
					treeModel.nodesWereInserted(seletedNode, childindices);

					// 更新告警状态
					((AlarmNode) seletedNode).fireAlarmChangedFromChild();
				}
				
				// Expands the parent so the new child is visible.
				tree.expandPath(tree.getSelectionPath());
				return true;
			}
			

			/**
			 * Buttons are told apart by their text, so the three Language labels must differ;
			 * folder mode enables the name field, agent mode enables the product tree, and the add
			 * button runs addTreeNode.
			 */
			private class ButtonListener implements ActionListener {
				public void actionPerformed(ActionEvent e) {
					String btName = null;
					if( e.getSource() instanceof JButton) {
						btName = ((JButton)e.getSource()).getText();
					}else if( e.getSource() instanceof JRadioButton) {
						btName = ((JRadioButton)e.getSource()).getText();
					}
					if (btName.equals(Language.AddTreeNode)) {
						txtField.setEnabled(true);
						txtField.requestFocus();
						treeProduct.setEnabled(false);
					}else if (btName.equals(Language.AddAgentNode)) {
						txtField.setEnabled(false);
						treeProduct.setEnabled(true);
					}else if (btName.equals(Language.AddNode)) {
						addTreeNode();
					}
				}
			}

		}
		
	}
	//---------------------------------------
	private class NodeDelListener implements ActionListener {
		/**
		 * Plain device nodes are refused but agent nodes are allowed; nodes that are not
		 * DbNodeable are ignored without a message.
		 */
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode selectedNode = tree.getSelectedNode();
			
			if (selectedNode == null) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg137);
				return;
			} else if (selectedNode instanceof DeviceNode && !(selectedNode instanceof AgentNode)){
				UIMessage.showWarningMsg(getRootPane(), Language.Msg138);
				return;
			} else if (!(selectedNode instanceof DbNodeable))
				return;
			
			// With the root selected, the whole tree is deleted after confirmation and tree 0
			// reloaded on success; any other node is removed from the model and the right side
			// emptied.
			EmsTreeModel treeModel = tree.getModel();
			// 根长 只删除树
			if (selectedNode.equals(treeModel.getRoot())) {
				String name = ((AlarmNode) selectedNode).getIdentity().getName();
				if (!UIMessage.showWarningMsgYesNo(getRootPane(), Language.getMessage(Language.Msg132, name)))
					return;

				int treeId = ((DbNode) selectedNode).getTreeDbId();
				if (getWorker().broker_removeDBTree(treeId)) {
					loadTree(0);
				}
				return;
			} else {
				// 删除节点
				treeModel.removeChild(selectedNode);
				setToolViewPanel(null);
			}
		}
	}
	
	//---------------------------------------
	private class NodeMoveListener implements ActionListener {
		/**
		 * Same checks as deletion, plus the root cannot move; the tree model does the reordering.
		 */
		public void actionPerformed(ActionEvent e) {
			EmsTreeModel treeModel = tree.getModel();
			EmsTreeNode selectedNode = tree.getSelectedNode();

			if (selectedNode == null) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg137);
				return;
			} else if (selectedNode instanceof DeviceNode && !(selectedNode instanceof AgentNode)) {
				UIMessage.showWarningMsg(getRootPane(), Language.Msg139);
				return;
			}else if (!(selectedNode instanceof DbNodeable)) {
				UIMessage.showWarningMsg(getRootPane(), Language.MsgClient13);
				return;
			}
			// 根长 错误
			if (selectedNode.equals(treeModel.getRoot())) {
				UIMessage.showWarningMsg(getRootPane(), Language.MsgClient14);
				return;
			}

			// Direction comes from the source button's tooltip, so changing those texts in
			// getToolBar would make neither branch match.
			String tipText = ((JButton) e.getSource()).getToolTipText();
			if (tipText.equals(Language.MoveNodeUp))
				treeModel.moveChildIndexForward(selectedNode);
			else if (tipText.equals(Language.MoveNodeDown))
				treeModel.moveChildNodeBackward(selectedNode);
		}
	}
	
	
	//---------------------------------------
	private class NodeFindListener implements ActionListener{
		/**
		 * Values of searchType and lastSearchType.
		 */
		private final int SEARCHTTYPE_NODENAME = 0,
						SEARCHTTYPE_NODEIP = 1;
		
		public void actionPerformed(ActionEvent e) {
			JRadioButton rbtName = new JRadioButton(Language.NodeName+" : ", true);
			JRadioButton rbtIp = new JRadioButton(Language.NodeIP+" : ");
			JTextField txtName = new JTextField(15);
			JTextField txtIp = new JTextField(15);
			
			// Selecting one radio clears the other field; focusing a radio selects it and passes
			// focus to its field; focusing a field selects its radio.
			rbtName.addItemListener(new ButtonItemListener(txtIp));
			rbtIp.addItemListener(new ButtonItemListener(txtName));
			rbtName.addFocusListener(new ButtonFocusListener(txtName));
			rbtIp.addFocusListener(new ButtonFocusListener(txtIp));
			txtName.addFocusListener(new FieldFocusListener(rbtName));
			txtIp.addFocusListener(new FieldFocusListener(rbtIp));
			
			ButtonGroup group = new ButtonGroup();
			group.add(rbtName);
			group.add(rbtIp);
			
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints constrs = new GridBagConstraints();
			constrs.fill = GridBagConstraints.BOTH;
			constrs.insets = new Insets(1,1,1,1);
			panel.add(rbtName, constrs);
			constrs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, constrs);
			constrs.gridwidth = GridBagConstraints.RELATIVE;
			panel.add(rbtIp, constrs);
			panel.add(txtIp, constrs);
			
			Object options[] = {Language.Find, Language.Cancel};
			
			// Kept across dialog rounds for find-next: the same type and text step through
			// matches, anything else searches again.
			int lastSearchType = -1;
			String lastSearchName = "";
			EmsTreeNode[] searchedNodes = null;
			int searchIndex = 0;
			
			while(true) {
				int input = JOptionPane.showOptionDialog(getRootPane(),
						panel, Language.FindNode,
						JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null,
						options, Language.Find);
				// Only Find, option 0, continues; Cancel or closing the dialog returns. Empty
				// input for the chosen mode warns and reopens the dialog.
				if(input!=0) return;				
				int searchType = SEARCHTTYPE_NODENAME;
				String searchName = "";
				if(rbtName.isSelected()){
					searchType = SEARCHTTYPE_NODENAME;
					searchName = txtName.getText();
					if(searchName.length()==0){
						UIMessage.showWarningMsg(getRootPane(), Language.MsgClient4);
						continue;
					}
				}else if(rbtIp.isSelected()){
					searchType = SEARCHTTYPE_NODEIP;
					searchName = txtIp.getText();
					if(searchName.length()==0){
						UIMessage.showWarningMsg(getRootPane(), Language.MsgClient5);
						continue;
					}
				}
				//更新searchedNodes-----------------------
				if(searchType!=lastSearchType || !searchName.equals(lastSearchName)){
					// A new query starts at its first match; a repeat moves to the next and wraps.
					// Example: three matches and four presses with the same text select indexes 0,
					// 1, 2, 0.
					searchedNodes = searchTreeNodes(searchName, searchType);
					searchIndex = 0;
				}else{
					searchIndex++;
					if(searchIndex>=searchedNodes.length){
						searchIndex = 0;
					}
				}
				//------------------------------------------
				lastSearchType = searchType;
				lastSearchName = searchName;
				// With no match, null is passed with the warning flag set.
				if(searchedNodes.length==0) {
					setTreeSelectedNode(null, true, false);
				}else {
					setTreeSelectedNode(searchedNodes[searchIndex], true, false);
				}
			}
		}
		
		/**
		 * Walks the tree from ClientFrame.getNetworkTree() in preorder: each node's children are
		 * inserted right after it. Example: root R with children A and B, and A with child C,
		 * grows the list from R, A, B to R, A, C, B.
		 */
		private EmsTreeNode[] searchTreeNodes(String searchName, int searchType){
			Vector<EmsTreeNode> vtSeachTreeNodes = new Vector<EmsTreeNode>();
			EmsTreeModel treeModel = ((EmsTreeModel)ClientFrame.getNetworkTree().getModel());
			Vector<EmsTreeNode> vtTreeNodes = new Vector<EmsTreeNode>();
			vtTreeNodes.add((EmsTreeNode)treeModel.getRoot());
			for(int i=0; i<vtTreeNodes.size(); i++) {
				EmsTreeNode node = vtTreeNodes.get(i);
				String nodeText = node.getDescription().getNodeText();
				//判断节点
				String[] values = nodeText.split(",");
				// Node text is split on commas: field 0 is used as the name, field 1 as the IP.
				switch(searchType){
				case SEARCHTTYPE_NODENAME: 
					if(values.length>0) {
						String nodeName = values[0].trim();
						// Name match is a case-insensitive substring test on the trimmed first
						// field.
						if(nodeName.toLowerCase().contains(searchName.toLowerCase()) ) {
							vtSeachTreeNodes.add(node);
						}
					}
					break;
				case SEARCHTTYPE_NODEIP: 
					if(values.length>1) {
						String nodeIp = values[1].trim();
						// IP match needs the whole trimmed second field, ignoring case; text with
						// no comma never matches by IP.
						if(nodeIp.equalsIgnoreCase(searchName) ) {
							vtSeachTreeNodes.add(node);
						}
					}
					break;
				}
				//扩充树
				for(int j=0; j<node.getChildCount(); j++) {
					vtTreeNodes.add(i+1+j, (EmsTreeNode)node.getChildAt(j));
				}
			}
			EmsTreeNode[] searchedNodes = new EmsTreeNode[vtSeachTreeNodes.size()];
			vtSeachTreeNodes.toArray(searchedNodes);
			return searchedNodes;
		}
		
		/**
		 * Holds the other mode's field and clears it when its own radio becomes selected, so only
		 * the active mode keeps text.
		 */
		private class ButtonItemListener implements ItemListener{
			private JTextField txtField;
			
			public ButtonItemListener(JTextField txtField) {
				this.txtField = txtField;
			}
			
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange()==ItemEvent.SELECTED){
					txtField.setText("");
				}
			}
		}
		//----------------------------------------------------
		private class ButtonFocusListener implements FocusListener{
			private JTextField txtField;
			
			public ButtonFocusListener(JTextField txtField) {
				this.txtField = txtField;
			}
			
			/**
			 * Focus on a radio selects it and forwards focus to its field, so tabbing onto a mode
			 * lands in its input.
			 */
			public void focusGained(FocusEvent e) {
				((JRadioButton)e.getSource()).setSelected(true);
				txtField.grabFocus();
			}
			public void focusLost(FocusEvent e) {
			}
		}
		//----------------------------------------------------
		private class FieldFocusListener implements FocusListener{
			private AbstractButton  button;
			
			public FieldFocusListener(AbstractButton button) {
				this.button = button;
			}
			
			/**
			 * Focus entering a field selects its radio, so the mode follows where the user types.
			 */
			public void focusGained(FocusEvent e) {
				button.setSelected(true);
			}
			public void focusLost(FocusEvent e) {
			}
		}
	}
	//-----------------------------------------------------------
	private class DeviceViewListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Only SELECTED is handled because the ButtonGroup also sends DESELECTED to the button
			// being left; the mode is set before showToolView reads it.
			if(e.getStateChange()==ItemEvent.SELECTED){
				toolViewMode = TOOLVIEW_DEVICE;
				showToolView();
			}
		}
	}
	
	private class MultiDeviceViewListener implements ItemListener {
		/**
		 * On entry vtSelectedNodes is null, so newNodeTool starts the list with the current
		 * selection.
		 */
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange()==ItemEvent.SELECTED){
				toolViewMode = TOOLVIEW_DEVICE_MULTI;
				showToolView();
			}
		}
	}

	private class TopologyViewListener implements ItemListener {
		/**
		 * Each switch shows topologyPanel in a new scroll pane through showToolView.
		 */
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange()==ItemEvent.SELECTED){
				toolViewMode = TOOLVIEW_TOPOLOGY;
				showToolView();
			}
		}
	}

	
}
