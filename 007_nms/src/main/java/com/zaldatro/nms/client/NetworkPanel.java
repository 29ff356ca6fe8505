/*
 * Builds the network management view: a device tree on the left, a tool area on the right whose
 * content follows the selected toolbar mode, and, when the Tree.AlarmMode setting is on, an alarm
 * list under the tree. loadTree rebuilds the tree from the worker's polled agents. It creates one
 * agent node per agent through initAgent and re-sends each agent's saved alarm events so they
 * survive the reload. Each tree selection goes through setTreeSelectedNode, which rebuilds the
 * tool view with showToolView and the alarm rows with refreshAlarmEvent. refreshAlarmEvent fills
 * the vtLogColors and vtLogDeviceNode vectors that the alarm table renderer and mouse listener
 * read row by row. Four WebInfoPan panes collect progress and results of web upgrade, backup,
 * restore and copy jobs, which refreshWeb feeds, and the split divider positions are saved to and
 * restored from the client property settings.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.network.TFTPUpgradePanel;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSWebResponseImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeCellRenderer;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.Generic.AgentGeneric;
import com.zaldatro.nms.tree.device.cwdm.SML2000.AgentSML2000;
import com.zaldatro.nms.tree.device.cwdm.SML5000.AgentSML5000;
import com.zaldatro.nms.tree.device.fiber.CHTFRM2201000EAS.AgentCHTFRM220_1000EAS;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220100AS2.AgentFRM220100AS2;
import com.zaldatro.nms.tree.device.fiber.Frm220A.AgentFrm220A;
import com.zaldatro.nms.tree.device.fiber.Frm220A.SlotFrm220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1.AgentFRM220A_1000EASX_1;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.AgentFRM220A_N;
import com.zaldatro.nms.tree.device.fiber.Frm220A_N.SlotFrm220A_N;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.tree.device.fiber.GSW3208M2.AgentGSW3208M2;
import com.zaldatro.nms.tree.device.fiber.GSW3424FM.AgentGSW3424FM;
import com.zaldatro.nms.tree.device.fiber.IACCESS.AgentIAccess;
import com.zaldatro.nms.tree.device.fiber.IACCESS.SlotIAccess;
import com.zaldatro.nms.tree.device.fiber.IWA_AR114.AgentIWA_AR114;
import com.zaldatro.nms.tree.device.fiber.MSW202.AgentMSW202;
import com.zaldatro.nms.tree.device.fiber.MSW4428X.AgentMSW4428X;
import com.zaldatro.nms.tree.device.fiber.PHB200.AgentPHB200;
import com.zaldatro.nms.tree.device.fom.FMUX01A.AgentFMUX01A;
import com.zaldatro.nms.tree.device.fom.FMUX01APlus.AgentFMUX01APlus;
import com.zaldatro.nms.tree.device.fom.FMUX04.AgentFMUX04;
import com.zaldatro.nms.tree.device.fom.FMUX04E.AgentFMUX04E;
import com.zaldatro.nms.tree.device.fom.FMUX160.AgentFMUX160;
import com.zaldatro.nms.tree.device.industry.I1608.AgentI1608;
import com.zaldatro.nms.tree.device.industry.IGS803.AgentIGS803;
import com.zaldatro.nms.tree.device.industry.IMC1000M.AgentIMC1000M;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.IconHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Top-level panel; getWorker and the panel name come from ClientPanel, and every tree, alarm and
 * tool-view field below is rebuilt or cleared by loadTree and releaseResource.
 */
public class NetworkPanel extends ClientPanel {

	/**
	 * Tool view modes; toolViewMode holds one of them, each toolbar toggle listener sets it, and
	 * showToolView switches on it to decide what the right-hand area shows.
	 */
	private static final int TOOL_CONFIGURATION = 0;
	private static final int TOOL_MULTI_CONFIGURATION = 1;
	private static final int TOOL_TOPOLOGY = 2;
	private static final int TOOL_UPGRADE = 3;
	private static final int TOOL_PERFORMANCE = 4;
	private static final int TOOL_PERFORMANCE_PDH = 5;
	private static final int TOOL_NODE_ADD = 6;
	private static final int TOOL_PARAMETER = 7;
	private static final int TOOL_TIME = 8;

	/**
	 * Replaced by a new EmsTree on every loadTree and set to null by releaseResource, which is why
	 * several methods check it for null before use.
	 */
	private EmsTree tree;
	private TreeViewPanel panTreeView;
	/**
	 * Holds at most one child: setToolView always removes everything before adding, and
	 * getToolView reads only component 0.
	 */
	private JPanel panToolView;
	/**
	 * Row i of this table always pairs with vtLogColors.get(i) for its background and
	 * vtLogDeviceNode.get(i) for its device, all three rebuilt together by refreshAlarmEvent.
	 */
	private UserTable tbAlarm;
	/**
	 * Created inside TreeViewPanel.init, so getSlitPane must run before loadTree, which adds the
	 * tree to this scroll pane's viewport.
	 */
	private JScrollPane jspanTree;

	/**
	 * Order matters: the web info panes must exist before showToolView can reach them, the split
	 * pane must be built before loadTree uses jspanTree, and recoverDividerLocation needs
	 * panTreeView already placed inside its split pane.
	 */
	public NetworkPanel(String panelName) {
		super(panelName);
		// One pane per job type; getTitleName maps index 0 to upgrade, 1 to backup, 2 to restore
		// and 3 to copy, and showToolView hands index 0 to the web upgrade view and 1 to 3 to the
		// parameter view.
		for (int i = 0; i < 4; i++)
			vtWebInfoPan.add(new WebInfoPan(i));
		setLayout(new BorderLayout());
		add(getToolBarPanel(), BorderLayout.NORTH);
		add(getSlitPane());
		// Starts with tree id 0, the same id loadTree is called with after a tree is added or
		// deleted.
		loadTree(0);
		recoverDividerLocation();
	}

	/**
	 * Places the toolbar on the west side and, only when the vendor supplies a toolbar icon, an 80
	 * by 40 scaled logo on the east side whose tooltip is the vendor web address and whose click
	 * is handled by the web link listener.
	 */
	private JPanel getToolBarPanel() {
		JLabel labLogo = null;
		ImageIcon logo = Vendor.getToolBarIcon();
		if (logo != null) {
			ImageIcon logo1 = new ImageIcon(logo.getImage()
					.getScaledInstance(80, 40, Image.SCALE_SMOOTH));
			labLogo = new JLabel(logo1);
			labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
			labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			labLogo.setToolTipText(Vendor.getWeb());
			labLogo.addMouseListener(new CommonListener.WebLinkListener());
		}
		JPanel panToolBar = new JPanel(new BorderLayout());
		panToolBar.add(getToolBar(), BorderLayout.WEST);
		if (labLogo != null)
			panToolBar.add(labLogo, BorderLayout.EAST);
		return panToolBar;
	}

	/**
	 * Builds every toolbar button, then adds only those the worker's privileges and the vendor
	 * function flags allow; the tool mode toggles share one ButtonGroup so exactly one mode is
	 * active.
	 */
	private JToolBar getToolBar() {

		JButton btTreeLoad = new JButton();
		btTreeLoad.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/tree.gif"));
		btTreeLoad.setToolTipText(Language.LoadTree);
		btTreeLoad.addActionListener(new TreeLoadListener());

		JButton btTreeAdd = new JButton();
		btTreeAdd.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/tree1.gif"));
		btTreeAdd.setToolTipText(Language.AddTree);
		btTreeAdd.addActionListener(new TreeAddListener());

		JToggleButton btNodeAdd = new JToggleButton();
		btNodeAdd.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/node.gif"));
		btNodeAdd.setToolTipText(Language.AddNode);
		btNodeAdd.addItemListener(new AddNodeViewListener());

		JButton btNodeDel = new JButton();
		btNodeDel.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/node1.gif"));
		btNodeDel.addActionListener(new DeleteNodeListener());
		btNodeDel.setToolTipText(Language.DeleteNode);

		JButton btNodeUp = new JButton();
		btNodeUp.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/node2.png"));
		// Up and down share one NodeMoveListener, which tells them apart only by tooltip text, so
		// changing either tooltip without changing that listener stops the move from working.
		btNodeUp.addActionListener(new NodeMoveListener());
		btNodeUp.setToolTipText(Language.MoveNodeUp);

		JButton btNodeDown = new JButton();
		btNodeDown.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/node3.png"));
		btNodeDown.addActionListener(new NodeMoveListener());
		btNodeDown.setToolTipText(Language.MoveNodeDown);

		JButton btNodeFind = new JButton();
		btNodeFind.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/node4.png"));
		btNodeFind.addActionListener(new NodeFindListener());
		btNodeFind.setToolTipText(Language.FindNode);

		JToggleButton btConfig = new JToggleButton();
		btConfig.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/config.png"));
		btConfig.setToolTipText(Language.Configuration);
		btConfig.addItemListener(new ConfigListener());

		JToggleButton btMultiConfig = new JToggleButton();
		btMultiConfig.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/config1.png"));
		btMultiConfig.setToolTipText(Language.MultiConfigurations);
		btMultiConfig.addItemListener(new MultiConfigListener());

		JToggleButton btTopology = new JToggleButton();
		btTopology.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/topology.png"));
		btTopology.setToolTipText(Language.Topology);
		btTopology.addItemListener(new TopologyListener());

		JToggleButton btPerformance = new JToggleButton();
		btPerformance.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/performance.png"));
		btPerformance.setToolTipText(Language.Performance);
		btPerformance.addItemListener(new PerformanceListener());

		JToggleButton btPerformancePdh = new JToggleButton();
		btPerformancePdh.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/performance1.png"));
		btPerformancePdh.setToolTipText("PDH " + Language.Performance);
		btPerformancePdh.addItemListener(new PerformancePdhListener());

		JButton btAlarm = new JButton();
		btAlarm.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/alarm.png"));
		btAlarm.setToolTipText(Language.AlarmSelection);
		btAlarm.addActionListener(new ButtonAlarmListener());

		JButton btTemplate = new JButton();
		btTemplate.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/alarm1.png"));
		btTemplate.setToolTipText(Language.AlarmTemplate);
		btTemplate.addActionListener(new ButtonTemplateAlarmListener());

		JToggleButton btTime = new JToggleButton();
		btTime.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/time.png"));
		btTime.setToolTipText(Language.Time);
		btTime.addItemListener(new TimeListener());

		JToggleButton btUpgrade = new JToggleButton();
		btUpgrade.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/upgrade.png"));
		btUpgrade.setToolTipText(Language.FirmwareUpgrade);
		btUpgrade.addItemListener(new UpgradeListener());

		JToggleButton btParameter = new JToggleButton();
		btParameter.setIcon(IconHelper.getIcon("images/theme/default/ToolBar/parameter.png"));
		btParameter.setToolTipText(Language.ParameterManagement);
		btParameter.addItemListener(new SaveRestoreListener());

		// Grouping the toggles makes selecting one deselect the previous one; each item listener
		// reacts only to SELECTED, so one switch runs showToolView once.
		ButtonGroup bg = new ButtonGroup();
		bg.add(btNodeAdd);
		bg.add(btConfig);
		bg.add(btMultiConfig);
		bg.add(btTopology);
		bg.add(btPerformance);
		bg.add(btPerformancePdh);
		bg.add(btUpgrade);
		bg.add(btParameter);
		bg.add(btTime);
		// Selecting configuration here fires ConfigListener while tree and panToolView are still
		// null, so showToolView reaches newNodeTool, which returns at its null tree check.
		bg.setSelected(btConfig.getModel(), true);

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(btTreeLoad);
		// Tree and node editing buttons appear only for users with network privilege; load and
		// find are always available.
		if (getWorker().isPrivilegeNetwork())
			toolBar.add(btTreeAdd);
		if (getWorker().isPrivilegeNetwork()) {
			toolBar.add(btNodeAdd);
			toolBar.add(btNodeDel);
			toolBar.add(btNodeUp);
			toolBar.add(btNodeDown);
		}
		toolBar.add(btNodeFind);
		if (getWorker().isPrivilegeAlarm()) {
			toolBar.addSeparator();
			toolBar.add(btAlarm);
			toolBar.add(btTemplate);
		}
		toolBar.addSeparator();
		toolBar.add(btConfig);
		toolBar.add(btTopology);
		// Performance, time and upgrade tools depend on vendor function flags, and time and
		// upgrade also require device privilege.
		if (Vendor.isFunctionPerformance())
			toolBar.add(btPerformance);
		if (Vendor.isFunctionTimeSync() && getWorker().isPrivilegeDevice())
			toolBar.add(btTime);
		if (Vendor.isFunctionUpgrade() && getWorker().isPrivilegeDevice()) {
			toolBar.add(btUpgrade);
			toolBar.add(btParameter);
		}
		toolBar.addSeparator();

		if (!getWorker().isPrivilegeAlarm()) {
			toolBar.remove(btAlarm);
			toolBar.remove(btTemplate);
		}

		return toolBar;
	}

	/**
	 * Creates the tree-side panel, which also creates jspanTree and tbAlarm, and the tool view
	 * holder whose component listener saves the left-hand divider position whenever the holder
	 * moves.
	 */
	private JSplitPane getSlitPane() {
		panTreeView = new TreeViewPanel();
		panToolView = new JPanel(new BorderLayout(5, 5));
		panToolView.addComponentListener(new PanelToolViewComponentListener());
		JSplitPane splitPane = new JSplitPane();
		splitPane.setContinuousLayout(true);
		splitPane.setOneTouchExpandable(true);
		splitPane.add(panTreeView, JSplitPane.LEFT);
		splitPane.add(panToolView, JSplitPane.RIGHT);
		return splitPane;
	}

	public EmsTree getTree() {
		return tree;
	}

	/**
	 * Rebuilds the whole tree for the given tree id. Alarm events of every currently polled agent
	 * are saved by database id before the old agent nodes are cleared, so that after each agent is
	 * recreated the same events can be sent back to it as a recover-ack message.
	 */
	public void loadTree(int treeDbId) {
		// Drops the clicked alarm row so the renderer does not outline a device from the previous
		// tree.
		setLastSelectedCellNull();
		HashMap<Integer, Vector<NMSAlarmEventImpl>> hmOldAlarmEvents = new HashMap<Integer, Vector<NMSAlarmEventImpl>>();
		for (AgentNode agentNode : AgentNode.getPolledAgentNodes())
			hmOldAlarmEvents.put(agentNode.serverAgent.dbId,
					agentNode.getAlarmEventFromEquips());
		releaseResource();
		// Empties the agent registry so getPolledAgentNode below finds only the nodes created in
		// this pass.
		AgentNode.clearAgentNode();
		tree = new EmsTree(new EmsTreeModel());
		NMSAgent serverAgents[] = getWorker().getServerPolledAgents();
		if (serverAgents != null)
			for (int i = 0; i < serverAgents.length; i++) {
				NMSAgentImpl serverAgent = (NMSAgentImpl) serverAgents[i];
				initAgent(serverAgent);
				// Null when initAgent has no case for the agent's device type; such agents get
				// neither a connected message nor their saved alarms.
				AgentNode agentNode = AgentNode
						.getPolledAgentNode(serverAgent.dbId);

				if (agentNode != null) {
					getWorker().addEvent(
							new NMSMessageImpl(
									NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED,
									serverAgent));
					Vector<NMSAlarmEventImpl> vtAlarmEvents = hmOldAlarmEvents
							.get(serverAgent.dbId);
					// A recover-ack is sent only when the agent had at least one saved event.
					if (vtAlarmEvents != null && vtAlarmEvents.size() != 0) {
						NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents
								.size()];
						vtAlarmEvents.toArray(events);
						getWorker()
								.addEvent(
										new NMSMessageImpl(
												NMSMessageImpl.TYPE.CLIENT_ALARMEVENT_RECOVERACK,
												serverAgent, events));
					}
				}
			}

		// The root comes from the worker after all agent nodes are registered; adding the tree to
		// the viewport replaces whatever view it showed before.
		EmsTreeNode rootNode = getWorker().getTreeRoot(treeDbId);
		tree.getModel().setRoot(rootNode);
		jspanTree.getViewport().add(tree);
	}

	/**
	 * Creates the agent node class matching the agent's numeric device type; several codes share
	 * one class, and a type with no case creates nothing, so loadTree finds no polled node for it.
	 */
	public void initAgent(NMSAgentImpl serverAgent) {
		// the created agent node registers itself by the device type code
		switch (serverAgent.deviceType) {
		case 0:
			new AgentGeneric(serverAgent);
			break;
		case 21:
		case 24:
			new AgentETU01A(serverAgent);
			break;
		case 25:
			new AgentERMMUXPLUS(serverAgent);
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
		case 34:
		case 35:
		case 36:
		case 37:
			new AgentFMUX160(serverAgent);
			break;
		case 40:
			new AgentFRM220(serverAgent);
			break;
		case 41:
			new AgentFrm220A(serverAgent);
			break;
		case 42:
		case 80:
		case 81:
			new AgentFRM220A_1000EASX(serverAgent);
			break;
		case 43:
			new AgentFRM220100AS2(serverAgent);
			break;
		case 44:
			new AgentFRM220B(serverAgent);
			break;
		case 45:
			new AgentFRM220A_1000EASX_1(serverAgent);
			break;
		case 46:
			new AgentPHB200(serverAgent);
			break;
		case 47:
			new AgentCHTFRM220_1000EAS(serverAgent);
			break;
		case 48:
		case 49:
		case 84:
			new AgentMSW202(serverAgent);
			break;
		case 50:
			new AgentSML2000(serverAgent);
			break;
		case 51:
			new AgentSML5000(serverAgent);
			break;
		case 71:
		case 74:
			new AgentIMC1000M(serverAgent);
			break;
		case 72:
		case 73:
		case 75:
		case 76:
		case 77:
			// For this group the choice depends on the MIB name: a name containing "_NoPTP" gets
			// AgentIGS803, any other gets AgentIPS803.
			if (serverAgent.mibName.contains("_NoPTP"))
				new AgentIGS803(serverAgent);
			else
				new AgentIPS803(serverAgent);
			break;
		case 78:
		case 79:
		case 82:
		case 85:
		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
			new AgentIPS803(serverAgent);
			break;
		case 83:
			new AgentFRM220R4(serverAgent);
			break;
		case 86:
		case 87:
			new AgentGSW3208M2(serverAgent);
			break;
		case 96:
		case 97:
		case 98:
			new AgentI1608(serverAgent);
			break;
		case 99:
			new AgentGSW3424FM(serverAgent);
			break;
		case 100:
			new AgentMSW4428X(serverAgent);
			break;
		case 101:
			new AgentIWA_AR114(serverAgent);
			break;
		case 102:
			new AgentIAccess(serverAgent);
			break;
		case 103:
			new AgentFRM220A_N(serverAgent);
			break;
		}
	}

	/**
	 * Selects without a warning and without switching the client tab.
	 */
	public void setTreeSelectedNode(EmsTreeNode treeNode) {
		setTreeSelectedNode(treeNode, false, false);
	}

	/**
	 * Selects and reveals the node in the tree, then refreshes the tool view and the alarm table.
	 * When the node is null or not reachable from the current root, getPathToRoot yields null, the
	 * selection is cleared, a warning is shown only if requested, and the tab is never switched.
	 */
	public void setTreeSelectedNode(EmsTreeNode treeNode,
			boolean isWarnMessage, boolean isChangeTab) {
		Object[] path = tree.getModel().getPathToRoot(treeNode);

		if (path == null) {
			if (isWarnMessage)
				UIMessage
						.showWarningMsg(getRootPane(), Language.MsgClient18);
			tree.setSelectionPath(null);
		} else {
			TreePath treePath = new TreePath(path);
			tree.expandPath(treePath);
			tree.setSelectionPath(treePath);
			tree.scrollPathToVisible(treePath);
		}
		((JScrollPane) tree.getParent().getParent()).getHorizontalScrollBar()
				.setValue(0);
		// Runs after the horizontal scroll of jspanTree (the tree's viewport's parent) is reset to
		// 0, so long node labels do not leave the view shifted.
		showToolView();
		if (path != null && isChangeTab)
			ClientFrame.setSelectedPanel(this);
		refreshAlarmEvent();
	}

	/**
	 * Restores saved divider positions, clamped to keep at least 100 pixels free. Before first
	 * layout the split pane is 0 by 0, so the frame size less 200 in height is used: a 1000 by 800
	 * frame gives 1000 by 600, a saved left width of 950 becomes 900 and a saved tree height of
	 * 700 becomes 500.
	 */
	private void recoverDividerLocation() {
		JSplitPane splitPane = (JSplitPane) panTreeView.getParent();
		Dimension dimension = splitPane.getSize();
		if (dimension.width == 0 && dimension.height == 0) {
			dimension = ClientFrame.getFrame().getSize();
			dimension.height -= 200;
		}
		int locationWidth = ClientFrame
				.getPropSettingInt("NetworkPan.LeftWidth");
		int locationHeight = ClientFrame
				.getPropSettingInt("NetworkPan.TreePanHeight");

		if (locationWidth > (dimension.width - 100))
			locationWidth = dimension.width - 100;
		if (locationHeight > (dimension.height - 100))
			locationHeight = dimension.height - 100;

		splitPane.setDividerLocation(locationWidth);
		panTreeView.setDividerLocation(locationHeight);
	}

	/**
	 * The tree view rebuilds its components on refresh, creating a new vertical split pane in
	 * alarm mode, so the saved divider positions have to be applied again.
	 */
	public void refreshTreeView() {
		panTreeView.refresh();
		recoverDividerLocation();
	}

	public void updateMemoryStatus(long usage) {
		panTreeView.updateMemoryStatus(usage);
	}

	/**
	 * Fills the tool area for the current mode. Configuration modes delegate to newNodeTool; most
	 * other modes build a fresh panel on every call, and every tree selection calls this method.
	 */
	public void showToolView() {
		switch (toolViewMode) {
		case TOOL_CONFIGURATION:
		case TOOL_MULTI_CONFIGURATION:
			newNodeTool();
			break;
		case TOOL_TOPOLOGY:
			if (tree == null)
				return;
			TopologyPanel panTopology = getToolViewTopologyPanel();
			// getToolViewTopologyPanel returns null for a shown topology panel without a root
			// location, so such a panel is replaced by a new one, but only when the tree has a
			// root.
			if (panTopology == null && tree.getModel().getRoot() != null) {
				panTopology = new TopologyPanel();
				setToolView(panTopology);
			}
			// An existing topology panel with a root location is kept and only told which tree
			// node is now selected.
			if (panTopology != null && panTopology.hasRootLocation()) {
				EmsTreeNode selectedNode = tree.getSelectedNode();
				if (selectedNode != null)
					panTopology.treeNodeSelected(selectedNode);
			}
			break;
		case TOOL_UPGRADE:
			// The Version check chooses between the web upgrade view, which uses pane 0, and the
			// TFTP upgrade view.
			if (Version.isCHT()) {
				setToolView(new WebUpgradePanel(vtWebInfoPan.get(0)));
			} else {
				setToolView(new TFTPUpgradePanel());
			}
			break;
		case TOOL_PERFORMANCE:
			EmsTreeNode selectedNode = tree.getSelectedNode();
			setToolView(new PmParameterPanel(selectedNode));
			break;
		case TOOL_PERFORMANCE_PDH:
			PmPanel panPm = new PmPanel(Language.Performance);
			PMGraphPanel panGraph = new PMGraphPanel(
					Language.NMSClient_TableGraph);

			JTabbedPane tabPane = new JTabbedPane();
			tabPane.addTab(panPm.getName(), panPm);
			tabPane.addTab(panGraph.getName(), panGraph);

			setToolView(tabPane);
			break;
		case TOOL_NODE_ADD:
			// The add-node panel is reused while shown, so its radio choice and typed name survive
			// later tree selections.
			if (getToolViewTreeAddNodePanel() == null)
				setToolView(new TreeAddNodePanel());
			break;
		case TOOL_PARAMETER:
			setToolView(new ParamManagePanel(vtWebInfoPan.get(1), vtWebInfoPan
					.get(2), vtWebInfoPan.get(3)));
			break;
		case TOOL_TIME:
			setToolView(new TimePanel());
			break;
		}
	}

	/**
	 * Replaces the tool area content; a null component just empties it, and after
	 * releasePanelResource nulls panToolView the method does nothing.
	 */
	private void setToolView(Component component) {
		if (panToolView == null)
			return;
		panToolView.removeAll();
		if (component != null)
			panToolView.add(component);
		panToolView.validate();
		panToolView.repaint();
	}

	private Component getToolView() {
		if (panToolView == null)
			return null;
		if (panToolView.getComponentCount() == 0)
			return null;
		return panToolView.getComponent(0);
	}

	private TreeAddNodePanel getToolViewTreeAddNodePanel() {
		Component comp = getToolView();
		if (comp != null && comp instanceof TreeAddNodePanel)
			return (TreeAddNodePanel) comp;
		return null;
	}

	/**
	 * Returns the shown topology panel only if it has a root location, otherwise null;
	 * DeleteNodeListener and showToolView both rely on that null.
	 */
	public TopologyPanel getToolViewTopologyPanel() {
		Component comp = getToolView();
		if (comp != null && comp instanceof TopologyPanel) {
			TopologyPanel panel = (TopologyPanel) comp;
			if (panel.hasRootLocation() == false)
				return null;
			return panel;
		}
		return null;
	}

	/**
	 * Shows the property panel of the selected node, or in multi-configuration mode up to four
	 * panels side by side. Before new panels are built, the previous node's or nodes' agents have
	 * their MIB property listeners removed.
	 */
	private void newNodeTool() {
		if (tree == null)
			return;
		EmsTreeNode selectedNode = tree.getSelectedNode();
		if (selectedNode == null) {
			setToolView(null);
			return;
		}
		removeNodePropertyListener(lastSelectedNode);
		removeNodePropertyListener(vtSelectedNodes);
		// Multi mode moves the selection to the front of vtSelectedNodes. Nodes no longer in the
		// tree, and every node after four panels have been added, are removed. Selecting A, B, C,
		// D, E in turn gives E, D, C, B, A; if all have panels, E to B are shown and A is dropped.
		if (toolViewMode == TOOL_MULTI_CONFIGURATION) {
			if (vtSelectedNodes == null)
				vtSelectedNodes = new Vector<EmsTreeNode>();
			if (vtSelectedNodes.contains(selectedNode))
				vtSelectedNodes.remove(selectedNode);
			vtSelectedNodes.add(0, selectedNode);
			JPanel panStack = new JPanel();
			panStack.setLayout(new BoxLayout(panStack, BoxLayout.X_AXIS));
			int panelCount = 0;
			for (int i = 0; i < vtSelectedNodes.size(); i++) {
				EmsTreeNode treeNode = vtSelectedNodes.get(i);
				if (tree.getModel().getPathToRoot(treeNode) != null
						&& panelCount < 4) {
					JPanel panNodeTool = treeNode.getNodeToolPanel();
					if (panNodeTool != null) {
						Dimension size = panNodeTool.getPreferredSize();
						// Caps each panel's preferred width at 500 pixels so four panels fit side
						// by side in the horizontal stack.
						if (size.width > 500)
							size.width = 500;
						panNodeTool.setPreferredSize(size);
						panStack.add(panNodeTool);
						panelCount++;
					}
				} else {
					// Decrementing i after removal keeps the loop on the element that shifted into
					// this index.
					vtSelectedNodes.remove(i--);
				}
			}
			setToolView(new JScrollPane(panStack));
		} else {
			// Leaving multi mode discards the multi selection so its nodes are not detached again
			// later.
			if (vtSelectedNodes != null) {
				vtSelectedNodes.removeAllElements();
				vtSelectedNodes = null;
			}
			// Wait cursor while the selected node builds its panel; a node without a panel gets a
			// centered no-property label instead.
			panToolView.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			JPanel panNodeTool = selectedNode.getNodeToolPanel();
			if (panNodeTool == null) {
				panNodeTool = new JPanel(new BorderLayout());
				panNodeTool.add(new JLabel(Language.MsgNoProperty,
						JLabel.CENTER));
			}
			panToolView.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setToolView(panNodeTool);
		}
		// Remembered so the next call and releaseResource can detach this node's agent listener.
		lastSelectedNode = selectedNode;
	}


	/**
	 * Device of the last clicked alarm row; the renderer outlines every row of this device.
	 */
	private DeviceNode lastSelectedNode_Cell;
	/**
	 * Row the renderer closes with a bottom border, recomputed by updateClickedCellNum after each
	 * table rebuild.
	 */
	private int lastSelectedNode_CellRowNum;

	private EmsTreeNode lastSelectedNode;
	/**
	 * Non-null only while multi-configuration mode is in use; newNodeTool and releaseResource
	 * empty it and set it to null.
	 */
	private Vector<EmsTreeNode> vtSelectedNodes;
	/**
	 * Its frames are disposed by removeNodePropertyListener during releaseResource.
	 */
	private HashMap<String, JFrame> hmOpenNodeToolWindows;
	private int toolViewMode = NetworkPanel.TOOL_CONFIGURATION;
	/**
	 * Per-row background colors of the alarm table, kept in step with vtLogDeviceNode and the
	 * table rows.
	 */
	private Vector<Color> vtLogColors = new Vector<Color>();
	private Vector<DeviceNode> vtLogDeviceNode = new Vector<DeviceNode>();

	private Vector<WebInfoPan> vtWebInfoPan = new Vector<WebInfoPan>();

	/**
	 * Progress and result pane for one web job type. A caller sets the job agent ids with
	 * setJobIds and then setRunning(true), which starts a once-per-second progress thread.
	 * deviceDone marks each agent as finished and records its message. When all are done or the
	 * time budget runs out, setRunning(false) records a timeout for each unfinished agent.
	 */
	public class WebInfoPan extends JPanel {

		private JProgressBar psBar;
		private JPanel panText;
		private JButton btClear;
		/**
		 * Agent database ids of the current job, looked up through AgentNode.getPolledAgentNode;
		 * set by the caller, not copied.
		 */
		private Vector<Integer> vtJobIds;
		private Vector<Integer> vtDoneIds;
		/**
		 * TreeSets keep result lines sorted and drop exact duplicates; error lines are kept apart
		 * from success lines.
		 */
		private TreeSet<String> treesetOKMsg;
		private TreeSet<String> treesetErMsg;
		private boolean isRunning;
		/**
		 * Selects plain text output and the shorter time budget when true, and HTML output of
		 * success messages with the longer budget when false.
		 */
		private boolean isSwitchFW;
		private boolean isAtOnce;
		private String nameWebUser;
		private String pwdWebUser;
		private File dirBackup;
		private int typeJob;

		/**
		 * Time budgets in seconds: the progress thread takes one step per second and sleeps 1000
		 * ms between steps.
		 */
		private final int TIME_NMC_WEB_UPGRADE = 150;
		private final int TIME_TP_WEB_UPGRADE = 1200;

		public WebInfoPan(int type) {
			typeJob = type;
			init();
		}

		/**
		 * updateText must run after both message sets exist. The clear button starts enabled only
		 * when no job runs and the user has device privilege. In the layout the progress bar and
		 * clear button share the first row, the text panel takes a full row, and trailing glue
		 * absorbs extra height.
		 */
		private void init() {
			nameWebUser = "";
			pwdWebUser = "";

			panText = new JPanel();
			panText.setLayout(new BorderLayout());

			psBar = new JProgressBar();
			psBar.setPreferredSize(new Dimension(500, 20));

			btClear = UIFormatter.getButtonWidthDefault(Language.Clear);
			btClear.setEnabled(!getRunning()
					&& ClientFrame.getWorker().isPrivilegeDevice());
			btClear.addActionListener(new ButtonClearListener());

			vtDoneIds = new Vector<Integer>();
			treesetOKMsg = new TreeSet<String>(new Comparator());
			treesetErMsg = new TreeSet<String>(new Comparator());

			updateText(false);

			setBorder(null);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(5, 2, 5, 2);
			gc.anchor = GridBagConstraints.WEST;

			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = 1;
			add(psBar, gc);

			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.insets.left = 10;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btClear, gc);

			gc.insets.left = 2;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(panText, gc);

			gc.weighty = 1;
			add(Box.createGlue(), gc);
			gc.weighty = 0;
		}

		/**
		 * Enables Clear purely on running state, without the device privilege check done in init.
		 */
		public void refreshButton() {
			btClear.setEnabled(!isRunning);
		}

		private JProgressBar getPrgBar() {
			return psBar;
		}

		/**
		 * Stopping adds a timeout line for every job id without a done mark, redraws the text and
		 * refreshes the enclosing WebPanel, reached exactly five parents up, so this pane must
		 * stay nested at that depth. Starting only launches the progress thread. vtJobIds must
		 * already be set through setJobIds.
		 */
		public void setRunning(boolean running) {
			isRunning = running;
			if (!isRunning) {
				for (int jobId : vtJobIds)
					if (!vtDoneIds.contains(jobId)) {
						AgentNode node = AgentNode.getPolledAgentNode(jobId);
						if (node != null) {
							treesetErMsg
									.add(node.serverAgent.name + ", "
											+ Language.Timeout + "\n");
						}
					}

				updateText(!isSwitchFW);
				((WebPanel) (this.getParent().getParent().getParent()
						.getParent().getParent())).refreshButton();
				return;
			}

			ThreadProgressBar tBar = new ThreadProgressBar();
			tBar.start();
		}

		public boolean getRunning() {
			return isRunning;
		}

		public void setSwitchFW(boolean switchFW) {
			isSwitchFW = switchFW;
		}

		public void setAtOnce(boolean atOnce) {
			isAtOnce = atOnce;
		}

		public boolean getAtOnce() {
			return isAtOnce;
		}

		/**
		 * Starting a new job clears the done marks and both message sets, so results of earlier
		 * runs never mix in.
		 */
		public void setJobIds(Vector<Integer> jobIds) {
			vtJobIds = jobIds;
			vtDoneIds.clear();

			treesetOKMsg.clear();
			treesetErMsg.clear();
		}

		public void setWebAccount(String name, String pwd) {
			nameWebUser = name;
			pwdWebUser = pwd;
		}

		public String getWebUserName() {
			return nameWebUser;
		}

		public String getWebUserPwd() {
			return pwdWebUser;
		}

		public void setDirBackup(File file) {
			dirBackup = file;
		}

		public File getDirBackup() {
			return dirBackup;
		}

		public String getTitleName() {
			switch (typeJob) {
			case 0:
				return Language.Upgrade;
			case 1:
				return Language.Backup;
			case 2:
				return Language.Restore;
			case 3:
				return Language.Copy;
			default:
				return "";
			}
		}

		/**
		 * Handles one result event for an agent of the running job. Responses from agents no
		 * longer polled are ignored and not marked done, so the progress thread keeps waiting for
		 * them until timeout. Success, failure and backup events each add one line; any other type
		 * only marks the agent done.
		 */
		private void deviceDone(NMSClientEventImpl event) {
			NMSWebResponseImpl impl = (NMSWebResponseImpl) event.data;
			AgentNode node = AgentNode.getPolledAgentNode(impl.agentId);
			if (node == null)
				return;

			vtDoneIds.add(impl.agentId);

			switch (event.type) {
			case WEB_UPGRADE_SUCCEED:
			case WEB_RESTORE_SUCCEED:
			case WEB_COPY_SUCCEED:
				if (isSwitchFW)
					treesetOKMsg.add(node.serverAgent.name + ", "
							+ Language.Succeed + ". " + impl.message + "\n");
				else {
					// In the HTML form, angle brackets in the device name become underscores
					// before the name replaces the "Upgrade Result" text, so the name cannot open
					// or close HTML tags in the editor pane.
					String name = node.serverAgent.name.replace("<", "_")
							.replace(">", "_");
					treesetOKMsg.add(impl.message.replace("Upgrade Result",
							name));
				}
				break;

			case WEB_UPGRADE_FAILED:
			case WEB_BACKUP_FAILED:
			case WEB_RESTORE_FAILED:
			case WEB_COPY_FAILED:
				treesetErMsg.add(node.serverAgent.name + ", " + Language.Failed
						+ ". " + impl.message + "\n");
				break;

			case WEB_BACKUP_SUCCEED:
				try {
					// File name is device, underscore, config name, dash, yyMMddHHmmss time,
					// extension. Device "Rack/1" with type "startup.cfg" gives
					// "Rack1_startup-<time>.cfg"; type "running" gives "Rack1_running-<time>"; an
					// empty type becomes ".par", giving "Rack1_-<time>.par". Slashes are removed
					// so the name stays one entry inside the backup folder.
					String name = impl.switchConfigType.length() == 0 ? ".par"
							: impl.switchConfigType;
					String device = node.serverAgent.name.replace("/", "");
					String time = TimeHelper.getCurrentTime("yyMMddHHmmss");

					String file = null;
					int last = -1;
					if ((last = name.lastIndexOf(".")) == -1)
						file = String.format("%s_%s-%s", device, name, time);
					else
						file = String.format("%s_%s-%s%s", device, name
								.substring(0, last), time, name.substring(last));

					FileOutputStream stream = new FileOutputStream(
							getDirBackup().getAbsolutePath() + File.separator
									+ file);
					stream.write(impl.paramFile);
					stream.close();

					treesetOKMsg.add(node.serverAgent.name + ", "
							+ Language.Succeed + ".\n");

					// Both outcomes are written to the user action log with the node's database
					// id, followed by the file name on success or the exception message on
					// failure.
					String content = Language.ClientActContentCodeNode.id + ":"
							+ node.serverAgent.dbId + "," + file;
					ClientFrame.getWorker()
							.addUserActionLog(
									Language.ClientActCodeBackupParam.id,
									content);
				} catch (Exception e) {
					String content = Language.ClientActContentCodeNode.id + ":"
							+ node.serverAgent.dbId + "," + e.getMessage();
					ClientFrame.getWorker()
							.addUserActionLog(
									Language.ClientActCodeBackupParam.id,
									content);

					treesetOKMsg.add(node.serverAgent.name + ", "
							+ Language.Failed + ". " + e.getMessage() + "\n");
				}
				break;
			}

			updateText(!isSwitchFW);
		}

		/**
		 * Plain mode puts success lines, a blank line, then error lines into one text area. HTML
		 * mode renders only success entries, each followed by a rule, in an editor pane, which
		 * goes north when errors exist so the error text area can take the center; msg then holds
		 * only error lines.
		 */
		public void updateText(boolean isHtmlView) {
			panText.removeAll();
			String msg = "";

			if (!isHtmlView && treesetOKMsg.size() > 0) {
				for (String s : treesetOKMsg)
					msg += s;

				msg += "\n";
			}
			if (treesetErMsg.size() > 0)
				for (String s : treesetErMsg)
					msg += s;

			if (isHtmlView) {
				if (treesetOKMsg.size() > 0) {
					String html = "<html><body>";

					for (String str : treesetOKMsg) {
						html += str;
						html += "<hr width=100% size=5><br>";
					}
					html += "</body></html>";
					panText.add(new JEditorPane("text/html", html),
							treesetErMsg.size() > 0 ? BorderLayout.NORTH
									: BorderLayout.CENTER);
				}

				if (treesetErMsg.size() > 0)
					panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);
			} else
				panText.add(getMsgTxtArea(msg), BorderLayout.CENTER);

			panText.revalidate();
			panText.validate();
			panText.repaint();
		}

		/**
		 * Word-wrapped read-only text in a scroll pane with a fixed 500 pixel preferred height;
		 * the view position is set to the document length to start near the end of the text.
		 */
		private Component getMsgTxtArea(String msg) {
			JTextArea textArea = new JTextArea(msg);
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setEditable(false);

			JScrollPane scPan = new JScrollPane(textArea);
			scPan.setPreferredSize(new Dimension(100, 500));
			scPan.getHorizontalScrollBar().setUnitIncrement(30);
			scPan.getViewport().setViewPosition(
					new Point(0, textArea.getDocument().getLength()));

			return scPan;
		}

		/**
		 * Advances the bar once per second until every job id is done or the budget ends. The
		 * budget is the base time plus the per-job interval for each job after the first: for
		 * three staggered jobs in switch mode it is 150 + 2 * 5 = 160 seconds; with at-once mode
		 * it stays 150. The thread updates Swing components directly and calls setRunning(false)
		 * at the end.
		 */
		private class ThreadProgressBar extends Thread {

			@Override
			public void run() {
				int interval = isAtOnce ? 0 : 5;
				int numJobs = vtJobIds.size();
				int secTotal = (isSwitchFW ? TIME_NMC_WEB_UPGRADE
						: TIME_TP_WEB_UPGRADE)
						+ (numJobs - 1) * interval;
				int secProgress = 0;

				updateText(false);
				getPrgBar().setMinimum(secProgress);
				getPrgBar().setMaximum(secTotal);
				getPrgBar().setValue(secProgress);
				for (int i = secProgress; i <= secTotal; i++) {
					secProgress++;
					getPrgBar().setValue(secProgress);
					boolean isFinish = true;
					for (int jobId : vtJobIds) {
						if (!vtDoneIds.contains(jobId)) {
							isFinish = false;
							break;
						}
					}

					// All jobs finished early: the bar jumps to its maximum and the loop ends
					// without waiting out the budget.
					if (isFinish) {
						getPrgBar().setValue(secTotal);
						break;
					}

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}

				setRunning(false);
			}
		}

		/**
		 * Plain lexical order; since lines start with the agent name, results sort by agent name.
		 */
		private class Comparator implements java.util.Comparator<String> {

			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		}

		/**
		 * Resets the bar and both message sets; the job and done id lists are left as they are.
		 */
		private class ButtonClearListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				getPrgBar().setValue(0);
				treesetOKMsg.clear();
				treesetErMsg.clear();

				updateText(false);
			}
		}
	}

	/**
	 * Left side of the split: the tree scroll pane alone, or in alarm mode a vertical split of
	 * tree and alarm list, with a memory usage label along the bottom.
	 */
	private class TreeViewPanel extends JPanel {
		private JComponent compTree;
		private JLabel labStatus;

		public TreeViewPanel() {
			init();
		}

		/**
		 * Creates jspanTree and tbAlarm; the model column exists only when Version.VERSION is 4,
		 * giving four columns instead of three, which the cell renderer's border rules follow.
		 */
		private void init() {
			setLayout(new BorderLayout());
			jspanTree = new JScrollPane();
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.AlarmLog_time);
			if (Version.VERSION == 4)
				vtColumns.add(UserTableColumn.AlarmLog_Model);
			vtColumns.add(UserTableColumn.AlarmLog_message);
			vtColumns.add(UserTableColumn.AlarmLog_location);
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isColumnAutoResize = false;
			tbAlarm = new UserTable(vtColumns,
					new Vector<Vector<Object>>(), config);

			tbAlarm
					.setDefaultRenderer(Object.class,
							new AlarmTableCellRenderer());

			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
			if (Version.VERSION == 4)
				tbAlarm.setColumnPreferredWidth(
						UserTableColumn.AlarmLog_Model, 70);
			tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message,
					200);
			tbAlarm.setColumnPreferredWidth(
					UserTableColumn.AlarmLog_location, 350);

			tbAlarm.addMouseListener(new AlarmTableMouseListener());
			refresh();
		}

		/**
		 * Rebuilds this panel from the current Tree.AlarmMode setting, creating a new split pane
		 * in alarm mode, so callers must restore the divider afterwards. The alarm rows are
		 * emptied and refreshAlarmEvent refills them; while tree is still null it only clears the
		 * clicked row.
		 */
		private void refresh() {
			boolean isTreeAlarm = ClientFrame
					.getPropSettingBoolean("Tree.AlarmMode");

			if (isTreeAlarm) {
				tbAlarm.getModel().setRowData(new Vector<Vector<Object>>());
				JPanel panAlarm = new JPanel(new BorderLayout());
				panAlarm.setBorder(UIFormatter.getTitleBorder(
						Language.AlarmList, 3));
				panAlarm.add(new JScrollPane(tbAlarm));
				panAlarm.addComponentListener(new PanelAlarmComponentListener());

				JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
				splitPane.setContinuousLayout(true);
				splitPane.add(jspanTree, JSplitPane.TOP);
				splitPane.add(panAlarm, JSplitPane.BOTTOM);

				refreshAlarmEvent();

				compTree = splitPane;
			} else {
				compTree = jspanTree;
			}

			labStatus = new JLabel();
			labStatus.setHorizontalTextPosition(JLabel.LEADING);
			labStatus.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
			updateMemoryStatus(0);

			removeAll();
			add(compTree);
			add(labStatus, BorderLayout.SOUTH);
			revalidate();
			repaint();
		}

		/**
		 * Ignored when alarm mode is off, since then there is no vertical split.
		 */
		private void setDividerLocation(int location) {
			if (compTree instanceof JSplitPane)
				((JSplitPane) compTree).setDividerLocation(location);
		}

		/**
		 * Above 90 percent the label turns red and gets a warning icon: 91 warns, 90 does not; the
		 * initial call with 0 sets the normal text.
		 */
		private void updateMemoryStatus(long usage) {
			boolean isWarning = usage > 90;
			labStatus.setForeground(isWarning ? Color.RED : null);
			labStatus.setText(Language.MemoryUsage + ": " + usage + " %");
			labStatus.setIcon(isWarning ? UIFormatter
					.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
		}

		/**
		 * The alarm panel moves whenever the vertical divider moves, so each move saves the new
		 * tree height under NetworkPan.TreePanHeight and writes the settings at once.
		 */
		private class PanelAlarmComponentListener implements ComponentListener {

			@Override
			public void componentHidden(ComponentEvent arg0) {

			}

			@Override
			public void componentMoved(ComponentEvent e) {
				JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource())
						.getParent();
				int location = slitPane.getDividerLocation();
				ClientFrame.setPropSetting("NetworkPan.TreePanHeight", String
						.valueOf(location));
				ClientFrame.savePropSetting();
			}

			@Override
			public void componentResized(ComponentEvent arg0) {

			}

			@Override
			public void componentShown(ComponentEvent arg0) {

			}

		}

		/**
		 * Paints each row with its severity color from vtLogColors and draws a frame around every
		 * row of the clicked device. Those rows all get a 3 pixel top edge, and the one at
		 * lastSelectedNode_CellRowNum also gets a 3 pixel bottom edge. The first column gets a 2
		 * pixel left edge and the last column (3 with the model column, else 2) a 2 pixel right
		 * edge.
		 */
		private class AlarmTableCellRenderer extends DefaultTableCellRenderer {

			public AlarmTableCellRenderer() {
			}

			@Override
			public Component getTableCellRendererComponent(JTable tbAlarm,
					Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				setVerticalAlignment(SwingConstants.CENTER);
				// Table selection colors are never applied here; the background always comes from
				// vtLogColors. An index past the vectors' end during a rebuild is caught and the
				// cell keeps its previous look.
				try {
					setText((String) value);
					setBackground(vtLogColors.get(row));
					if (lastSelectedNode_Cell != null) {
						if (lastSelectedNode_Cell.equals(vtLogDeviceNode
								.get(row))) {
							Color colBrd = ClientFrame
									.getPropSettingColor("AlarmColor.Border");

							if (lastSelectedNode_CellRowNum == row) {
								if (Version.VERSION == 4)
								{
									if (column == 0) {
										setBorder(new MatteBorder(3, 2, 3, 1,
												colBrd));
									} else if (column == 1) {
										setBorder(new MatteBorder(3, 1, 3, 1,
												colBrd));
									} else if (column == 2) {
										setBorder(new MatteBorder(3, 1, 3, 1,
												colBrd));
									} else if (column == 3) {
										setBorder(new MatteBorder(3, 1, 3, 2,
												colBrd));
									}
								} else {
									if (column == 0) {
										setBorder(new MatteBorder(3, 2, 3, 1,
												colBrd));
									} else if (column == 1) {
										setBorder(new MatteBorder(3, 1, 3, 1,
												colBrd));
									} else if (column == 2) {
										setBorder(new MatteBorder(3, 1, 3, 2,
												colBrd));
									}
								}
							} else {
								if (Version.VERSION == 4)
								{
									if (column == 0) {
										setBorder(new MatteBorder(3, 2, 0, 1,
												colBrd));
									} else if (column == 1) {
										setBorder(new MatteBorder(3, 1, 0, 1,
												colBrd));
									} else if (column == 2) {
										setBorder(new MatteBorder(3, 1, 0, 1,
												colBrd));
									} else if (column == 3) {
										setBorder(new MatteBorder(3, 1, 0, 2,
												colBrd));
									}
								} else {
									if (column == 0) {
										setBorder(new MatteBorder(3, 2, 0, 1,
												colBrd));
									} else if (column == 1) {
										setBorder(new MatteBorder(3, 1, 0, 1,
												colBrd));
									} else if (column == 2) {
										setBorder(new MatteBorder(3, 1, 0, 2,
												colBrd));
									}
								}
							}
						} else
							setBorder(null);
					} else
						setBorder(null);
				}

				catch (ArrayIndexOutOfBoundsException e) {
				}
				return this;
			}
		}

		/**
		 * Any click records the row's device and repaints so the frame moves to it; a double click
		 * also selects that device in the tree, warning when it is not in the current tree and
		 * switching to this tab when it is. Rows beyond vtLogDeviceNode or with a null device are
		 * ignored.
		 */
		private class AlarmTableMouseListener extends MouseAdapter {
			public void mouseClicked(MouseEvent e) {
				int iClick = e.getClickCount();
				if (iClick < 1) {
					return;
				}
				JTable table = (JTable) e.getComponent();
				if (table.getRowCount() == 0)
					return;
				int rowIndex = table.getSelectedRow();

				if (rowIndex < 0)
					return;

				if (vtLogDeviceNode.size() <= rowIndex)
					return;

				if (vtLogDeviceNode.get(rowIndex) == null)
					return;
				lastSelectedNode_Cell = vtLogDeviceNode.get(rowIndex);
				updateClickedCellNum();
				lastSelectedNode_Cell.equals(tree.getSelectedNode());

				table.repaint();
				if (iClick > 1) {
					setTreeSelectedNode(vtLogDeviceNode.get(rowIndex), true,
							true);
				}

			}
		}


	}

	/**
	 * The tool view holder moves whenever the main divider moves, so each move saves the left
	 * width under NetworkPan.LeftWidth and writes the settings.
	 */
	private class PanelToolViewComponentListener implements ComponentListener {

		@Override
		public void componentHidden(ComponentEvent arg0) {

		}

		@Override
		public void componentMoved(ComponentEvent e) {
			JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource())
					.getParent();
			int location = slitPane.getDividerLocation();
			ClientFrame.setPropSetting("NetworkPan.LeftWidth", String
					.valueOf(location));
			ClientFrame.savePropSetting();
		}

		@Override
		public void componentResized(ComponentEvent arg0) {

		}

		@Override
		public void componentShown(ComponentEvent arg0) {

		}

	}

	/**
	 * This and the following toggle listeners each set their mode and refresh the tool view only
	 * on SELECTED; the DESELECTED event of the previously active toggle is ignored.
	 */
	private class AddNodeViewListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_NODE_ADD;
				showToolView();
			}
		}
	}

	private class ConfigListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_CONFIGURATION;
				showToolView();
			}
		}
	}

	private class MultiConfigListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_MULTI_CONFIGURATION;
				showToolView();
			}
		}
	}

	private class TopologyListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_TOPOLOGY;
				showToolView();
			}
		}
	}

	private class PerformanceListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_PERFORMANCE;
				showToolView();
			}
		}
	}

	private class PerformancePdhListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_PERFORMANCE_PDH;
				showToolView();
			}
		}
	}

	private class UpgradeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_UPGRADE;
				showToolView();
			}
		}
	}

	private class SaveRestoreListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_PARAMETER;
				showToolView();
			}
		}

	}

	private class TimeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				toolViewMode = TOOL_TIME;
				showToolView();
			}
		}
	}

	/**
	 * Opens the alarm template dialog for a model id derived from the selected device node. For
	 * the first group of types, an agent node uses its own device type and a slot uses the card
	 * type from the server agent. Types 41, 102 and 103 read the card model, 40 and 83 read the
	 * card type only for slots, and all other types use the device type. Any unmatched case leaves
	 * 0; with no device selected the dialog opens without a model.
	 */
	private class ButtonTemplateAlarmListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			EmsTreeNode selectedNode = null;
			if (tree != null)
				selectedNode = tree.getSelectedNode();
			if (selectedNode != null && selectedNode instanceof DeviceNode) {
				int rack = 0;
				int slot = 0;
				int side = 0;

				AgentNode agentNode = ((DeviceNode) selectedNode)
						.getAgentNode();
				rack = ((DeviceNode) selectedNode).getRack();
				slot = ((DeviceNode) selectedNode).getSlot();
				side = ((DeviceNode) selectedNode).getSide();

				int modelId = 0;
				int dvcType = ((DeviceNode) selectedNode).getAgentNode().serverAgent.deviceType;
				switch (dvcType) {
				case 34:
				case 35:
				case 36:
				case 37:
				case 42:
				case 45:
				case 47:
				case 80:
				case 81:
					// A selected slot whose card lookup returns null leaves modelId at 0, and the
					// dialog is still opened with 0.
					if (selectedNode instanceof AgentNode) {
						modelId = dvcType;
					} else {
						modelId = agentNode.serverAgent.getCardType(rack,
								side, slot, side - 1, agentNode);
					}
					break;

				case 41:
					if (selectedNode instanceof AgentNode) {
						modelId = dvcType;
					} else if (selectedNode instanceof SlotFrm220A) {
						SlotFrm220A node = ((AgentFrm220A) agentNode).getCard(
								slot, side);
						if (node != null)
							modelId = node.getModel();
					}
					break;
				case 40:
					if (selectedNode instanceof SlotFRM220) {
						int remoteLinkId = ((SlotFRM220) selectedNode)
								.getRemoteLinkId();
						EmsAgent_FRM220.Card cardType = ((AgentFRM220) agentNode).getCardType(
								rack, side, slot, remoteLinkId);
						modelId = cardType.getModelId();
					}
					break;
				case 83:
					if (selectedNode instanceof SlotFRM220R4) {
						int remoteLinkId = ((SlotFRM220R4) selectedNode)
								.getRemoteLinkId();
						EmsAgent_FRM220R4.Card cardType = ((AgentFRM220R4) agentNode)
								.getCardType(rack, side, slot, remoteLinkId);
						modelId = cardType.getModelId();
					}
					break;

				case 102:
					if (selectedNode instanceof AgentNode) {
						modelId = dvcType;
					} else if (selectedNode instanceof SlotIAccess) {
						SlotIAccess card = ((AgentIAccess) agentNode).getCard(
								slot, side);
						if (card != null)
							modelId = card.getModel();
					}
					break;
				case 103:
					if (selectedNode instanceof AgentNode) {
						modelId = dvcType;
					} else if (selectedNode instanceof SlotFrm220A_N) {
						SlotFrm220A_N node = ((AgentFRM220A_N) agentNode)
								.getCard(slot, side);
						if (node != null)
							modelId = node.getModel();
					}
					break;

				default:
					modelId = dvcType;
					break;
				}
				new AlarmTypeDialog(modelId);
			} else
				new AlarmTypeDialog();
		}
	}

	/**
	 * Refuses when no agent is polled; otherwise the dialog receives the selected node, which may
	 * be null.
	 */
	private class ButtonAlarmListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (AgentNode.getPolledAgentNodes().length == 0) {
				UIMessage.showWarningMsg(getRootPane(),
						Language.Msg176);
				return;
			}
			EmsTreeNode selectedNode = tree.getSelectedNode();
			new AlarmTypeDialog(selectedNode);
		}
	}

	/**
	 * Deletes the selected node after confirmation; nodes that are not dbable are refused.
	 * Deleting the root deletes the whole tree on the server and reloads tree 0. Any other node is
	 * deleted on the server, then removed locally with a model removal event, and the topology is
	 * reloaded or the tool view cleared.
	 */
	private class DeleteNodeListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			EmsTreeNode node = tree.getSelectedNode();
			if (node == null) {
				UIMessage.showErrorMsg(
						getRootPane(), Language.Msg131);
				return;
			}

			if (!node.isDbable()) {
				UIMessage.showWarningMsg(getRootPane(),
						Language.Msg138);
				return;
			}
			EmsTreeModel model = tree.getModel();
			if (node.equals(model.getRoot())) {
				// Both branches cast the node to AlarmNode to get the name shown in the
				// confirmation and error messages.
				String name = ((AlarmNode) node).getIdentity().getName();
				if (UIMessage
						.showMsgOkCance(
								getRootPane(),
								Language.getMessage(
										Language.Msg132,
										name))) {
					int treeId = node.getTreeId();

					if (getWorker().deleteTree(treeId)) {
						setTreeSelectedNode(null);
						loadTree(0);
					} else
						UIMessage
								.showErrorMsg(ClientFrame.getFrame(),
										Language.getMessage(
												Language.Msg212,
												name));
				}
			}
			else {
				String name = ((AlarmNode) node).getIdentity().getName();
				if (UIMessage.showMsgOkCance(getRootPane(),
						Language.getMessage(
								Language.Msg140,
								name))) {
					EmsTreeNode parent = node.getParent();
					int treeId = parent.getTreeId();
					int parentId = parent.getId();
					int id = node.getId();
					// The index is taken before removal because the node no longer has an index in
					// its parent afterwards, and nodesWereRemoved needs the old position.
					int index = parent.getIndex(node);

					if (ClientFrame.getWorker().deleteTreeNode(treeId,
							parentId, id)) {
						parent.remove(node);
						int[] childIndices = { index };
						Object[] removeChildren = { node };
						model.nodesWereRemoved(parent, childIndices,
								removeChildren);

						TopologyPanel panTopology = getToolViewTopologyPanel();
						if (panTopology != null) {
							panTopology.reload();
						} else
							setToolView(null);
						setTreeSelectedNode(null);
					} else
						UIMessage
								.showErrorMsg(
										getRootPane(),
										Language.getMessage(
												Language.Msg212,
												name));
				}
			}
		}
	}

	/**
	 * Moves the selected node one place among its siblings in the model only; the root is ignored
	 * and nodes that are not dbable are refused with a warning.
	 */
	private class NodeMoveListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			EmsTreeModel model = tree.getModel();
			EmsTreeNode node = tree.getSelectedNode();
			if (node == null) {
				UIMessage.showErrorMsg(
						getRootPane(), Language.Msg131);
				return;
			}

			if (node.equals(model.getRoot())) {
				return;
			}

			if (!node.isDbable()) {
				UIMessage.showWarningMsg(getRootPane(),
						Language.Msg139);
				return;
			}

			EmsTreeNode parent = node.getParent();
			if (parent != null) {
				String text = ((JButton) e.getSource()).getToolTipText();
				if (text.equals(Language.MoveNodeUp))
					model.moveChildBackward(parent, node);
				else if (text.equals(Language.MoveNodeDown))
					model.moveChildForward(parent, node);
			}
		}
	}

	/**
	 * Find dialog that loops until the user cancels. Pressing Find again with the same type and
	 * text steps to the next match and wraps: with three matches, four presses select matches 0,
	 * 1, 2, 0. Changing the text or type runs a new search from the first match. Empty input warns
	 * and shows the dialog again.
	 */
	private class NodeFindListener implements ActionListener {
		private final int SEARCHTTYPE_NODENAME = 0;
		private final int SEARCHTTYPE_NODEIP = 1;

		public void actionPerformed(ActionEvent e) {
			JRadioButton rbtName = new JRadioButton(Language.NodeName + " : ",
					true);
			JRadioButton rbtIp = new JRadioButton(Language.NodeIP + " : ");
			JTextField txtName = new JTextField(15);
			JTextField txtIp = new JTextField(15);

			// Choosing one radio button clears the other mode's field, so only the active field
			// keeps text.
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
			constrs.insets = new Insets(1, 1, 1, 1);

			panel.add(rbtName, constrs);
			constrs.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, constrs);
			constrs.gridwidth = GridBagConstraints.RELATIVE;
			panel.add(rbtIp, constrs);
			panel.add(txtIp, constrs);

			Object[] options = { Language.Find, Language.Cancel };
			int input;
			int lastSearchType = SEARCHTTYPE_NODENAME;
			String lastSearchName = "";
			EmsTreeNode[] searchedNodes = null;
			int searchIndex = 0;
			while (true) {
				input = JOptionPane.showOptionDialog(getRootPane(), panel,
						Language.FindNode,
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, options,
						Language.Find);
				if (input != 0)
					return;

				int searchType = SEARCHTTYPE_NODENAME;
				String searchName = "";
				if (rbtName.isSelected()) {
					searchType = SEARCHTTYPE_NODENAME;
					searchName = txtName.getText();
					if (!InputChecker.checkStringEmpty(
							getRootPane(), rbtName.getText(),
							searchName))
						continue;
				} else if (rbtIp.isSelected()) {
					searchType = SEARCHTTYPE_NODEIP;
					searchName = txtIp.getText();
					if (!InputChecker.checkStringEmpty(
							getRootPane(), rbtIp
									.getText(), searchName))
						continue;
				}

				if (searchType == lastSearchType
						&& searchName.equals(lastSearchName)) {
					if (++searchIndex >= searchedNodes.length)
						searchIndex = 0;
				} else {
					searchedNodes = searchTreeNodes(searchName, searchType);
					searchIndex = 0;
				}

				lastSearchType = searchType;
				lastSearchName = searchName;

				// No match clears the tree selection and shows the not-found warning through
				// setTreeSelectedNode.
				if (searchedNodes.length == 0) {
					setTreeSelectedNode(null, true, false);
				} else {
					setTreeSelectedNode(searchedNodes[searchIndex], true, false);
				}
			}
		}

		/**
		 * Walks the whole network tree in pre-order by inserting each node's children right after
		 * it: root R with children A and B, where A has A1, is visited as R, A, A1, B. Each
		 * description text is split on commas: name search matches a case-insensitive substring of
		 * the first field; address search needs the second field to equal the text ignoring case.
		 */
		private EmsTreeNode[] searchTreeNodes(String searchName, int searchType) {
			Vector<EmsTreeNode> vtSeachTreeNodes = new Vector<EmsTreeNode>();
			EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
			Vector<EmsTreeNode> vtTreeNodes = new Vector<EmsTreeNode>();
			vtTreeNodes.add(treeModel.getRoot());

			for (int i = 0; i < vtTreeNodes.size(); i++) {
				EmsTreeNode node = vtTreeNodes.get(i);
				String nodeText = node.getDescription().getText();
				String[] values = nodeText.split(",");

				switch (searchType) {
				case SEARCHTTYPE_NODENAME:
					if (values.length > 0) {
						String nodeName = values[0].trim();
						if (nodeName.toLowerCase().contains(
								searchName.toLowerCase()))
							vtSeachTreeNodes.add(node);
					}

					break;
				case SEARCHTTYPE_NODEIP:
					if (values.length > 1) {
						String nodeIp = values[1].trim();
						if (nodeIp.equalsIgnoreCase(searchName))
							vtSeachTreeNodes.add(node);
					}
					break;
				}

				for (int j = 0; j < node.getChildCount(); j++)
					vtTreeNodes.add(i + 1 + j, node.getChildAt(j));
			}

			EmsTreeNode[] searchedNodes = new EmsTreeNode[vtSeachTreeNodes
					.size()];
			vtSeachTreeNodes.toArray(searchedNodes);
			return searchedNodes;
		}

		private class ButtonItemListener implements ItemListener {
			private JTextField txtField;

			public ButtonItemListener(JTextField txtField) {
				this.txtField = txtField;
			}

			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					txtField.setText("");
			}
		}

		/**
		 * Focusing a radio button selects it and passes focus to its text field.
		 */
		private class ButtonFocusListener implements FocusListener {
			private JTextField txtField;

			public ButtonFocusListener(JTextField txtField) {
				this.txtField = txtField;
			}

			public void focusGained(FocusEvent e) {
				((JRadioButton) e.getSource()).setSelected(true);
				txtField.grabFocus();
			}

			public void focusLost(FocusEvent e) {
			}
		}

		/**
		 * Typing focus in a field selects its radio button, so the field in use always decides the
		 * search type.
		 */
		private class FieldFocusListener implements FocusListener {
			private AbstractButton button;

			public FieldFocusListener(AbstractButton button) {
				this.button = button;
			}

			public void focusGained(FocusEvent e) {
				button.setSelected(true);
			}

			public void focusLost(FocusEvent e) {
			}
		}
	}

	/**
	 * Lists the user's trees and repeats the dialog until a row is chosen or the user cancels; the
	 * chosen row's tree id is read from the database data column and loaded.
	 */
	private class TreeLoadListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			DbTable tbTree = new DbTable("UserAccessTree", DbSql
					.getTableUserTrees(getWorker().getUsername()),
					DbSql.UserTree_name, true, false, getWorker());
			JPanel panel = new JPanel();
			panel.add(new JScrollPane(tbTree));
			int indexTreeId = tbTree.getModel().getColumnIndexInDbColumn(
					DbSql.UserTree_id);
			while (UIMessage.showDialogOkCanel(ClientFrame.getFrame(),
					Language.LoadTree, panel)) {
				int selectedRow = tbTree.getSelectedRow();
				if (selectedRow != -1) {
					String treeId = tbTree.getModel()
							.getValueAtInDbData(selectedRow, indexTreeId);
					loadTree(Integer.parseInt(treeId));
					return;
				} else
					UIMessage.showWarningMsg(ClientFrame
							.getFrame(), Language.Msg131);
			}
		}

	}

	/**
	 * Asks for a tree name, re-showing the dialog until it passes the character check and the 128
	 * character limit, then creates the tree on the server and reloads tree 0.
	 */
	private class TreeAddListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			JTextField txtName = new JTextField(30);
			JPanel panel = new JPanel(new BorderLayout());
			panel.add(UIFormatter.getLabel(Language.Name, 1),
					BorderLayout.WEST);
			panel.add(txtName, BorderLayout.CENTER);
			while (UIMessage.showDialogOkCanel(
					getRootPane(), Language.AddTree,
					panel)) {
				if (!InputChecker.checkStringCharater(getRootPane(),
						Language.Name, txtName.getText()))
					continue;

				String treeName = txtName.getText();
				if (!InputChecker.checkStringMax(getRootPane(),
						Language.Name, treeName, 128))
					continue;

				getWorker().addTree(treeName, 1);
				loadTree(0);
				break;
			}
		}
	}

	/**
	 * Panel for adding under the selected tree node either a named location or a copy of a product
	 * subtree chosen from the product tree, which is enabled only while the device option is
	 * selected.
	 */
	private class TreeAddNodePanel extends JPanel {
		private JTree treeProduct;
		private JRadioButton rbtNode;
		private JTextField txtField;

		public TreeAddNodePanel() {
			initPanel();
		}

		private void initPanel() {
			rbtNode = new JRadioButton(Language.AddLocation, true);
			JRadioButton rbtAgent = new JRadioButton(Language.AddDevice);
			rbtNode.addActionListener(new ButtonNodeListener());
			rbtAgent.addActionListener(new ButtonAgentListener());
			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(rbtNode);
			btGroup.add(rbtAgent);

			JButton btAdd = new JButton(Language.Add);
			btAdd.addActionListener(new ButtonAddListener());
			txtField = new JTextField(12);

			JPanel panButton = new JPanel(new GridLayout(0, 1));
			panButton.add(new JLabel());
			panButton.add(rbtNode);
			panButton.add(txtField);
			panButton.add(new JLabel());
			panButton.add(rbtAgent);

			panButton.add(new JLabel());
			panButton.add(btAdd);

			JPanel panOptions = new JPanel(new BorderLayout(10, 10));
			panOptions.setBorder(UIFormatter.getTitleBorder(
					Language.NodeType, 2));

			panOptions.add(panButton, BorderLayout.NORTH);

			// Filters the product tree in place: series rejected by isRemoveSeries are removed,
			// and within kept series any product whose device type name is "Unknown" is removed;
			// each loop index is decremented after a removal so the next child is not skipped.
			EmsTreeModel treeModel = new EmsTreeModel();
			EmsTreeNode rootNode = getWorker().getProductRoot();
			for (int i = 0; i < rootNode.getChildCount(); i++) {
				EmsTreeNode seriesNode = rootNode.getChildAt(i);
				if (isRemoveSeries(seriesNode.getId())) {
					rootNode.remove(i);
					i--;
				} else {
					for (int j = 0; j < seriesNode.getChildCount(); j++) {
						EmsTreeNode prodNode = seriesNode.getChildAt(j);
						int deviceType = prodNode.getId();
						if (NMSAgentImpl.getDeviceTypeName(deviceType).equals(
								"Unknown")) {
							seriesNode.remove(j);
							j--;
						}
					}
				}
			}

			// move the matching series to the end of the product list
			if (!Version.isZelax()) {
				for (int i = 0; i < rootNode.getChildCount(); i++) {
					EmsTreeNode seriesNode = rootNode.getChildAt(i);
					if (seriesNode.getId() == 6) {
						// Each pass moves the series one place forward until the loop counter
						// passes the child count.
						while (i++ < rootNode.getChildCount())
							rootNode.moveChildForward(seriesNode);
						break;
					}
				}
			} else {
				for (int i = 0; i < rootNode.getChildCount(); i++) {
					EmsTreeNode seriesNode = rootNode.getChildAt(i);
					if (seriesNode.getId() == 7) {
						while (i++ < rootNode.getChildCount())
							rootNode.moveChildForward(seriesNode);
					}
				}
			}


			treeModel.setRoot(rootNode);
			treeProduct = new JTree(treeModel);
			treeProduct.setBorder(BorderFactory
					.createEmptyBorder(10, 10, 10, 10));
			EmsTreeCellRenderer treeRenderer = new EmsTreeCellRenderer();
			treeProduct.setCellRenderer(treeRenderer);
			treeProduct.setEnabled(false);

			JScrollPane scpaneTree = new JScrollPane(treeProduct);
			scpaneTree.setBorder(UIFormatter.getTitleBorder(
					Language.DeviceList, 2));
			scpaneTree.setPreferredSize(new Dimension(250, 380));

			setLayout(new BorderLayout(10, 10));
			add(scpaneTree, BorderLayout.CENTER);
			add(panOptions, BorderLayout.WEST);
		}

		private class ButtonNodeListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				txtField.setEnabled(true);
				txtField.requestFocus();
				treeProduct.setEnabled(false);
			}

		}

		private class ButtonAgentListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				txtField.setEnabled(false);
				treeProduct.setEnabled(true);
			}
		}

		/**
		 * Adds the chosen kind of node under the selected tree node, which must not be a device.
		 * After the server accepts it, the affected subtree (the whole tree for the root) is
		 * fetched again from the server, replaces the old node in the tree and is selected.
		 */
		private class ButtonAddListener implements ActionListener {

			public void actionPerformed(ActionEvent e) {
				EmsTreeNode selectedNode = tree.getSelectedNode();
				if (selectedNode == null) {
					UIMessage.showErrorMsg(getRootPane(),
							Language.Msg131);
					return;
				}

				// Only the empty branch continues: the target must be neither a device nor a
				// DeviceNode, otherwise an error is shown.
				if (!selectedNode.isDevice()
						&& !(selectedNode instanceof DeviceNode)) {

				} else {
					UIMessage.showErrorMsg(
							getRootPane(), Language.Msg217);
					return;
				}

				int treeId = selectedNode.getTreeId();
				int nodeId = selectedNode.getId();
				if (rbtNode.isSelected()) {
					String name = txtField.getText();
					// A location name must be non-empty, at most 16 characters, pass the character
					// check and differ, ignoring case, from every sibling's description text; the
					// server returning -1 counts as failure.
					if (!InputChecker.checkStringEmpty(
							getRootPane(), rbtNode.getText(), name)) {
						return;
					}
					if (!InputChecker.checkStringMax(
							getRootPane(), rbtNode.getText(), name, 16)) {
						return;
					}

					if (!InputChecker.checkStringCharater(getRootPane(),
							rbtNode.getText(), name)) {
						return;
					}

					for (EmsTreeNode node : selectedNode.getChildren()) {
						String nodeName = node.getDescription().getText();
						if (nodeName.equalsIgnoreCase(name)) {
							String msg = Language
									.getMessage(
											Language.Msg113,
											nodeName);

							UIMessage.showErrorMsg(getRootPane(), msg);
							return;
						}
					}
					if (getWorker().addTreeNode(treeId, nodeId, name) == -1) {
						String msg = Language.getMessage(
								Language.Msg210, name);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return;
					}
				} else {
					TreePath selectedPath = treeProduct.getSelectionPath();
					if (selectedPath == null) {
						UIMessage.showErrorMsg(
								getRootPane(), Language.Msg215);
						return;
					}

					EmsTreeNode fromNode = (EmsTreeNode) selectedPath
							.getLastPathComponent();
					int productTreeId = fromNode.getTreeId();
					int productNodeId = fromNode.getId();

					// The chosen product node and all its descendants are checked, and the copy is
					// refused if any of their ids is already in the current tree.
					Vector<EmsTreeNode> vtProductNodes = new Vector<EmsTreeNode>(
							Arrays.asList(fromNode.getDescendants()));
					vtProductNodes.add(fromNode);
					for (EmsTreeNode node : vtProductNodes) {
						int id = node.getId();
						if (tree.getNode(id) != null) {
							String name = node.getDescription().getText();
							String msg = Language.getMessage(
									Language.Msg216,
									name);

							UIMessage.showErrorMsg(getRootPane(), msg);
							return;
						}
					}

					if (!getWorker().addTreeNodeProduct(treeId, nodeId,
							productTreeId, productNodeId)) {
						String msg = Language.getMessage(
								Language.Msg210, fromNode
										.getDescription().getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
						return;
					}
				}

				EmsTreeNode newNode = null;
				if (selectedNode.equals(tree.getModel().getRoot()))
					newNode = getWorker().getTreeRoot(treeId);
				else
					newNode = getWorker().getTreeNode(treeId, nodeId);

				if (newNode == null) {
					String name = selectedNode.getDescription().getText();
					String msg = Language.getMessage(
							Language.Msg210,
							name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return;
				}

				tree.replaceNode(selectedNode, newNode);
				setTreeSelectedNode(newNode);
			}
		}

		/**
		 * Decides which product series to hide. When Version.isZelax() is true only series 4 and 7
		 * are kept. Otherwise series 2 to 5 need the worker's telecom flag, series 7 needs its
		 * industrial flag, and all other series are kept.
		 */
		private boolean isRemoveSeries(int seriesNodeDbId) {
			boolean isRemove = false;

			if (Version.isZelax()) {
				if (!(seriesNodeDbId == 4 || seriesNodeDbId == 7))
					isRemove = true;
			} else {
				boolean isTelecom = ClientFrame.getWorker().isTelecom();
				boolean isIndustrial = ClientFrame.getWorker().isIndustrial();

				if (seriesNodeDbId == 2
						|| seriesNodeDbId == 3
						|| seriesNodeDbId == 4
						|| seriesNodeDbId == 5)
					if (!isTelecom)
						isRemove = true;

				if (seriesNodeDbId == 7)
					if (!isIndustrial)
						isRemove = true;
			}

			return isRemove;
		}
	}

	/**
	 * Routes a web job result to the pane for that job type; page must be 0 to 3, the indexes of
	 * vtWebInfoPan.
	 */
	public void refreshWeb(int page, NMSClientEventImpl event) {
		vtWebInfoPan.get(page).deviceDone(event);
	}

	/**
	 * Decides what to release by comparing the argument with the fields: the last selected node
	 * detaches its agent's MIB property listener, the multi-selection detaches every device's
	 * agent listener, and the window map disposes every frame. Null is ignored.
	 */
	private void removeNodePropertyListener(Object object) {
		if (object == null) {
			return;
		}
		if (object.equals(lastSelectedNode)) {
			if (lastSelectedNode instanceof DeviceNode)
				((DeviceNode) lastSelectedNode).getAgentNode()
						.removeMibPropertyListener();
		} else if (object.equals(vtSelectedNodes)) {
			for (EmsTreeNode treeNode : vtSelectedNodes)
				if (treeNode instanceof DeviceNode)
					((DeviceNode) treeNode).getAgentNode()
							.removeMibPropertyListener();
		} else if (object.equals(hmOpenNodeToolWindows)) {
			for (JFrame frame : hmOpenNodeToolWindows.values())
				frame.dispose();
		}
	}

	/**
	 * Detaches the tree model and empties its viewport. Listeners and windows are released before
	 * the fields are cleared, because removeNodePropertyListener identifies its argument by
	 * comparing with those fields. The tool view is emptied and a garbage collection is requested.
	 */
	private void releaseResource() {
		if (tree != null) {
			tree.setModel(null);
			if (tree.getParent() != null)
				tree.getParent().removeAll();
		}
		removeNodePropertyListener(lastSelectedNode);
		removeNodePropertyListener(vtSelectedNodes);
		removeNodePropertyListener(hmOpenNodeToolWindows);
		if (vtSelectedNodes != null)
			vtSelectedNodes.removeAllElements();
		setToolView(null);
		lastSelectedNode = null;
		vtSelectedNodes = null;
		hmOpenNodeToolWindows = null;
		tree = null;
		System.gc();
	}

	/**
	 * Also drops the tool view holder, after which setToolView and getToolView do nothing.
	 */
	public void releasePanelResource() {
		releaseResource();
		panToolView = null;
		removeAll();
	}




	/**
	 * Compares the severity text with each severity's langName ignoring case; any text that
	 * matches none of the four gets the testing color.
	 */
	private Color getSeverityColor(NMSAlarmEventImpl alarmEvent) {
		String strSeverity = alarmEvent.severity;
		if (strSeverity
				.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName)) {
			return ClientFrame.getPropSettingColor("AlarmColor.Critical");
		}
		if (strSeverity
				.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
			return ClientFrame.getPropSettingColor("AlarmColor.Major");
		}
		if (strSeverity
				.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
			return ClientFrame.getPropSettingColor("AlarmColor.Minor");
		}
		if (strSeverity
				.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
			return ClientFrame.getPropSettingColor("AlarmColor.Warning");
		}
		return ClientFrame.getPropSettingColor("AlarmColor.Testing");
	}

	/**
	 * Takes the text after the first ": " in the node's string and cuts it one character before
	 * any "[": "Slot 3: ABC [x]" gives "ABC". Text without ": " gives an empty string.
	 */
	private String getModelName(DeviceNode deviceNode) {
		String strDevice[];
		String model = "";

		try {
			strDevice = deviceNode.toString().split(": ");
			model = strDevice[1];

			if (model.contains("["))
				model = model.substring(0, model.indexOf("[") - 1);
			return model;
		} catch (ArrayIndexOutOfBoundsException e) {
			return "";
		}
	}

	/**
	 * Rebuilds the alarm rows for the selected node and everything below it, breadth first, only
	 * in alarm mode. Under a DbNode selection, each agent gets at most one summary row. Under any
	 * other selection every current alarm of every node gets its own row. Colors and devices are
	 * collected in step with the rows.
	 */
	public synchronized void refreshAlarmEvent() {
		boolean isAlarm = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
		if (isAlarm == false)
			return;
		if (tree == null) {
			setLastSelectedCellNull();
			return;
		}
		UserTableModel tableModel = tbAlarm.getModel();
		Vector<Vector<Object>> vtRowData = new Vector<Vector<Object>>();
		vtLogColors.clear();
		vtLogDeviceNode.clear();

		EmsTreeNode selected = tree.getSelectedNode();
		if (selected == null) {
			tableModel.setRowData(vtRowData);
			tableModel.fireTableDataChanged();
			return;
		}

		Vector<EmsTreeNode> vtNodes = new Vector<EmsTreeNode>();
		vtNodes.add(selected);
		boolean isDbNode = selected instanceof DbNode;

		for (int i = 0; i < vtNodes.size(); i++) {
			EmsTreeNode node = vtNodes.get(i);
			int childCount = node.getChildCount();

			for (int k = 0; k < childCount; k++)
				vtNodes.add(node.getChildAt(k));

			// A childless agent's row uses its first alarm event; the message column shows
			// severity plus the alarm text while connected, otherwise the event's own message.
			if (isDbNode && childCount == 0 && node instanceof AgentNode) {
				AgentNode agtNode = (AgentNode) node;
				int dvcType = agtNode.serverAgent.deviceType;
				NMSAlarmEventImpl firstAlm = agtNode.getFirstAlarmEvent();
				if(firstAlm == null)
					continue ;
				Vector<Object> vtEvent = new Vector<Object>();
				vtEvent.add(firstAlm.time);

				if (Version.VERSION == 4)
					vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));

				vtEvent.add(agtNode.isConnected() ? firstAlm.severity
						+ Language.Alarm4 : firstAlm.message);
				vtEvent.add(agtNode.serverAgent.name + ", "
						+ agtNode.serverAgent.ipAddress + ".");
				vtRowData.add(vtEvent);

				vtLogColors.add(getSeverityColor(firstAlm));
				vtLogDeviceNode.add((DeviceNode) node);
			}

			// For an agent with children, the severity is inferred from its icon color. Its
			// descendants are then searched, leaves only, for the first current alarm of that
			// severity, which supplies the time, model and row color.
			if (isDbNode && childCount > 0 && node instanceof AgentNode) {
				String serverity = null;
				String strTime = "";
				String model = "";
				Color colorRow = null;
				Color color = node.getDescription().getIconColor();

				if (color.equals(ClientFrame
						.getPropSettingColor("AlarmColor.Critical"))) {
					serverity = NMSAlarmEventImpl.SEVERITY_CRITICAL.langName;
				} else if (color.equals(ClientFrame
						.getPropSettingColor("AlarmColor.Major"))) {
					serverity = NMSAlarmEventImpl.SEVERITY_MAJOR.langName;
				} else if (color.equals(UserColor.DefaultNormalAlmColor)) {
					serverity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				} else if (color.equals(ClientFrame
						.getPropSettingColor("AlarmColor.Minor"))) {
					serverity = NMSAlarmEventImpl.SEVERITY_MINOR.langName;
				} else if (color.equals(UserColor.DefaultNormalAlmColor)) {
					serverity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				} else if (color.equals(ClientFrame
						.getPropSettingColor("AlarmColor.Testing"))) {
					serverity = NMSAlarmEventImpl.SEVERITY_TESTING.langName;
				}

				Vector<EmsTreeNode> vtExpand = new Vector<EmsTreeNode>();
				vtExpand.add(node);
				for (int j = 0; j < vtExpand.size(); j++) {
					EmsTreeNode nodeExp = vtExpand.get(j);
					int iCount = nodeExp.getChildCount();
					for (int n = 0; n < iCount; n++)
						vtExpand.add(nodeExp.getChildAt(n));

					if (iCount == 0) {
						Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm((AlarmNode) nodeExp);
						for (NMSAlarmEventImpl almEvent : vtAlarmEvents) {
							AgentNode agentNode = almEvent.getAgentNode();
							if (agentNode == null)
								continue;
							DeviceNode deviceNode = agentNode
									.getEquipByLocation(almEvent.location);
							if (deviceNode == null)
								continue;
							if (almEvent.severity.equalsIgnoreCase(serverity)) {
								strTime = almEvent.time;
								model = getModelName(deviceNode);
								colorRow = getSeverityColor(almEvent);
								// Setting j to the list size ends the outer expansion loop as well
								// once the first matching alarm is found.
								j = vtExpand.size();
								break;
							}
						}
					}
				}
				// No alarm matched the inferred severity, so this agent gets no row.
				if (strTime.length() == 0)
					continue;
				Vector<Object> vtEvent = new Vector<Object>();
				vtEvent.add(strTime);

				if (Version.VERSION == 4)
					vtEvent.add(model);

				vtEvent.add(serverity + Language.Alarm4);
				vtEvent.add(node.toString() + ".");
				vtRowData.add(vtEvent);

				vtLogColors.add(colorRow);
				vtLogDeviceNode.add((DeviceNode) node);
			}

			if (isDbNode == false) {
				Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm((AlarmNode) node);
				for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
					AgentNode agentNode = alarmEvent.getAgentNode();
					if (agentNode == null)
						continue;
					DeviceNode deviceNode = agentNode
							.getEquipByLocation(alarmEvent.location);

					if (deviceNode == null)
						continue;

					Vector<Object> vtEvent = new Vector<Object>();
					vtEvent.add(alarmEvent.time);

					// With the model column, a connected agent of type 40 shows the model read
					// from the device name; any other agent shows its device type name.
					if (Version.VERSION == 4) {
						int dvcType = agentNode.serverAgent.deviceType;
						switch (dvcType) {
						case 40:
							if (agentNode.isConnected())
								vtEvent.add(getModelName(deviceNode));
							else
								vtEvent.add(NMSAgentImpl
										.getDeviceTypeName(dvcType));
							break;
						default:
							vtEvent.add(NMSAgentImpl
									.getDeviceTypeName(dvcType));
							break;
						}
					}

					vtEvent.add(alarmEvent.message);
					vtEvent.add("IP:" + agentNode.serverAgent.ipAddress + ", "
							+ alarmEvent.location + ".");
					vtRowData.add(vtEvent);

					vtLogColors.add(getSeverityColor(alarmEvent));
					vtLogDeviceNode.add(deviceNode);
				}
			}
		}
		// Run before the new data is shown, so the frame row refers to the rebuilt row order.
		updateClickedCellNum();
		tableModel.setRowData(vtRowData);
		tableModel.fireTableDataChanged();
	}

	public void setLastSelectedCellNull() {
		lastSelectedNode_Cell = null;
	}

	/**
	 * Stores the last row index whose device equals the clicked one; when no row matches, the
	 * previous row number stays unchanged.
	 */
	private void updateClickedCellNum() {
		if ((vtLogDeviceNode.size() > 0) && (lastSelectedNode_Cell != null)) {
			for (int i = 0; i < vtLogDeviceNode.size(); i++)
			{
				if (lastSelectedNode_Cell.equals(vtLogDeviceNode.get(i))) {
					lastSelectedNode_CellRowNum = i;
				}
			}
		}
	}

	/**
	 * Returns the node's alarm events with every testing event replaced by a clone labelled
	 * warning, so the stored event keeps its own severity; if cloning fails the original event is
	 * added unchanged.
	 */
	private Vector<NMSAlarmEventImpl> getCurrentAlarm(AlarmNode agentNode) {
		Vector<NMSAlarmEventImpl> vtNewAlarmEvents = new Vector<NMSAlarmEventImpl>();
		for (NMSAlarmEventImpl alarmEvent : agentNode.getAlarmEvent()) {
			if (alarmEvent.severity
					.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName)) {
				try {
					alarmEvent = alarmEvent.clone();
					alarmEvent.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
				} catch (CloneNotSupportedException e) {
					Debug.print(e);
				}
			}
			vtNewAlarmEvents.add(alarmEvent);
		}
		return vtNewAlarmEvents;
	}
}
