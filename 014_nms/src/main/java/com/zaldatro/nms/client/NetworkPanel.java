/*
 * Builds the network management screen: a toolbar across the top and a horizontal split pane with
 * a device tree on the left and a swappable tool view on the right. When alarm mode is on, an
 * alarm list sits under the tree. loadTree rebuilds the tree from the worker's polled server
 * agents and re-sends their earlier alarm events as messages. Selecting a node through
 * setTreeSelectedNode redraws the tool view for the current toolViewMode and refills the alarm
 * table. refreshAlarmEvent fills the table rows, vtLogColors and vtLogDeviceNode in step, index
 * for index, and the cell renderer and the mouse listener read them back by row number. Both
 * divider positions are saved as property settings whenever a divider moves and are restored by
 * recoverDividerLocation.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.DbNodeable;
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
import com.zaldatro.nms.tree.device.fiber.FRM220A.AgentFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.RackFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX.AgentFRM220A_1000EASX;
import com.zaldatro.nms.tree.device.fiber.FRM220A1000EASX_1.AgentFRM220A_1000EASX_1;
import com.zaldatro.nms.tree.device.fiber.FRM220B.AgentFRM220B;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.tree.device.fiber.MSW202.AgentMSW202;
import com.zaldatro.nms.tree.device.fiber.PHB200.AgentPHB200;
import com.zaldatro.nms.tree.device.fom.FMUX01A.AgentFMUX01A;
import com.zaldatro.nms.tree.device.fom.FMUX01APlus.AgentFMUX01APlus;
import com.zaldatro.nms.tree.device.fom.FMUX04.AgentFMUX04;
import com.zaldatro.nms.tree.device.fom.FMUX04E.AgentFMUX04E;
import com.zaldatro.nms.tree.device.fom.FMUX160.AgentFMUX160;
import com.zaldatro.nms.tree.device.industry.IGS803.AgentIGS803;
import com.zaldatro.nms.tree.device.industry.IMC1000M.AgentIMC1000M;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;
import com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS.AgentERMMUXPLUS;
import com.zaldatro.nms.tree.device.pdh.ETU01A.AgentETU01A;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.InputChecker;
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
import java.awt.Insets;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Panel that owns the device tree, the alarm table and the right-hand tool view, and wires every
 * toolbar button and dialog to them. Most state is shared mutable fields read by the inner
 * listener classes, so all of it is used from Swing event handling.
 */
@SuppressWarnings("serial")
public class NetworkPanel extends ClientPanel {
    /**
     * Values for toolViewMode. Each toggle button's item listener sets one of these, and
     * showToolView switches on it to decide what fills panToolView.
     */
    private static final int TOOLVIEW_DEVICE = 0; // 單台裝置頁面

    private static final int TOOLVIEW_DEVICE_MULTI = 1; // 多台裝置頁面

    private static final int TOOLVIEW_TOPOLOGY = 2;// 設備拓樸頁面

    private static final int TOOLVIEW_UPGRADE = 3;// 韌體下載頁面

    private static final int TOOLVIEW_PERFORMANCE = 4;// 效能管理頁面

    private static final int TOOLVIEW_PERFORMANCE_PDH = 5; // 效能管理圖形化頁面

    private static final int TOOLVIEW_ADDNODE = 6; // 新增拓樸圖/Node/NE頁面

    private static final int TOOLVIEW_PARAM_MANAGE = 7; // 設備參數管理頁面(參數儲存/
                                                        // 参数导出/导入/恢復設定)

    private EmsTree tree;

    /**
     * Left side of the split pane. TreeViewPanel.refresh rebuilds its contents, so it can hold
     * either the bare tree scroll pane or a vertical split of tree and alarm list.
     */
    private TreeViewPanel panTreeView;

    /**
     * Right side of the split pane. It holds at most one component, at index 0, which setToolView
     * replaces. After releasePanelResource it is null, and setToolView and getToolView then do
     * nothing.
     */
    private JPanel panToolView;

    /**
     * Alarm list table, created once in TreeViewPanel.init. Its rows are rebuilt by
     * refreshAlarmEvent.
     */
    private UserTable tbAlarm;

    /**
     * Scroll pane whose viewport holds the tree. It is created by TreeViewPanel.init, so the tree
     * view panel must exist before loadTree adds a tree to it.
     */
    private JScrollPane jspanTree;

    /**
     * Background color for each alarm table row, stored at the same index as the row. The renderer
     * looks a row up by index, so this vector must be filled in the same order as the row data.
     */
    private Vector<Color> vtLogColors = new Vector<Color>();

    /**
     * Device node behind each alarm table row, stored at the same index as the row. The mouse
     * listener uses it to jump to the node, and the renderer uses it to highlight every row of the
     * clicked node.
     */
    private Vector<DeviceNode> vtLogDeviceNode = new Vector<DeviceNode>();

    /**
     * Device node of the alarm row the user last clicked. The renderer draws a border around every
     * row that belongs to this node. setLastSelectedCellNull clears it whenever the table contents
     * no longer refer to the old tree.
     */
    private DeviceNode lastSelectedNode_Cell;

    /**
     * Row index of the clicked alarm row. When the node appears in several rows, the renderer
     * gives this row a closed box and gives the other rows of that node only a top border.
     */
    private int lastSelectedNode_CellRowNum;

    /**
     * Node whose tool panel is currently shown. It is kept so the MIB property listener of its
     * agent can be removed before another panel replaces it.
     */
    private EmsTreeNode lastSelectedNode;

    /**
     * Nodes shown side by side in multi-device view, most recently selected first. It is null
     * outside that mode.
     */
    private Vector<EmsTreeNode> vtSelectedNodes;

    /**
     * Frames disposed through removeNodePropertyListener when resources are released.
     */
    private HashMap<String, JFrame> hmOpenNodeToolWindows;

    /**
     * Current tool view mode. It starts at the single-device view, which matches the toggle that
     * getToolBar preselects.
     */
    private int toolViewMode = TOOLVIEW_DEVICE;

    /**
     * WebLogin holder created once per panel and handed out by getWebLogin.
     */
    private WebLogin webLogin;

    /**
     * The call order matters. getSlitPane builds TreeViewPanel, which creates jspanTree and
     * tbAlarm, and loadTree needs both. recoverDividerLocation then reads panTreeView's parent
     * split pane, which exists only after getSlitPane has run.
     */
    public NetworkPanel(String panelName) {
        super(panelName);

        setLayout(new BorderLayout());
        add(getToolBarPanel(), BorderLayout.NORTH);
        add(getSlitPane());

        loadTree(0);

        webLogin = new WebLogin();
        recoverDividerLocation();
    }

    /**
     * Puts the toolbar on the left and an optional logo on the right, depending on
     * MakeVersion.VERSION. Versions 1 and 6 get a clickable logo with a hand cursor and a web link
     * listener. Version 4 gets a different, non-clickable logo. For any other version labLogo
     * stays null and nothing is added to the east side.
     */
    private JPanel getToolBarPanel() {
        JLabel labLogo = null;
        switch (MakeVersion.VERSION) {
        case 1:
        case 6:
            labLogo = new JLabel();
            labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo3));
            labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
            labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            labLogo.setToolTipText("http://www.vendor.example");
            labLogo.addMouseListener(new CommonListener.WebLinkListener(getRootPane()));
            break;
        case 4:
            labLogo = new JLabel();
            labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo_Zelax2));
            labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
            break;
        default:
            break;
        }

        JPanel panToolBar = new JPanel(new BorderLayout());
        panToolBar.add(getToolBar(), BorderLayout.WEST);
        if (labLogo != null) {
            panToolBar.add(labLogo, BorderLayout.EAST);
        }

        return panToolBar;
    }

    /**
     * Creates every toolbar button and attaches its listener, adds only the buttons this build
     * variant shows, then disables buttons by user role. The view toggles share one ButtonGroup,
     * and each toggle's item listener reacts only to SELECTED, so switching view fires exactly one
     * mode change.
     */
    private JToolBar getToolBar() {
        JButton btTreeAdd = new JButton();
        btTreeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeAdd));
        btTreeAdd.setToolTipText(Language.AddTree);
        btTreeAdd.addActionListener(new TreeAddListener());
        JButton btTreeLoad = new JButton();
        btTreeLoad.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Tree));
        btTreeLoad.setToolTipText(Language.LoadTree);
        btTreeLoad.addActionListener(new TreeLoadListener());

        JToggleButton btNodeAdd = new JToggleButton();
        btNodeAdd.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeAdd));
        btNodeAdd.setToolTipText(Language.AddNode);
        btNodeAdd.addItemListener(new AddNodeViewListener());

        JButton btNodeDel = new JButton();
        btNodeDel.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDelete));
        btNodeDel.addActionListener(new DeleteNodeListener());
        btNodeDel.setToolTipText(Language.DeleteNode);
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

        JButton btTemplate = new JButton(" T ");
        btTemplate.setFont(UIFormatter.FONT_Bold18);
        btTemplate.setVerticalAlignment(SwingConstants.BOTTOM);
        btTemplate.setToolTipText(Language.AlarmTemplate);
        btTemplate.addActionListener(new ButtonTemplateAlarmListener());
        JButton btAlarm = new JButton();
        btAlarm.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Alarm));
        btAlarm.setToolTipText(Language.AlarmSelection);
        btAlarm.addActionListener(new ButtonAlarmListener());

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

        JToggleButton btUpgradeView = new JToggleButton();
        btUpgradeView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewUpgrade));
        btUpgradeView.setToolTipText(MakeVersion.isVersionCHT() ?
                Language.FirmwareUpgrade
                                : Language.UpgradeView);
        btUpgradeView.addItemListener(new UpgradeViewListener());

        JToggleButton btSaveRestore = new JToggleButton();
        btSaveRestore.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ArrowUpDown));
        btSaveRestore.setToolTipText(Language.ParameterManagement);
        btSaveRestore.addItemListener(new SaveRestoreListener());

        JToggleButton btPmView = new JToggleButton();
        btPmView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewPerform));
        btPmView.setToolTipText(Language.PerformanceView);
        btPmView.addItemListener(new PerformanceViewListener());
        JToggleButton btPmPDHView = new JToggleButton();
        btPmPDHView.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewPerformPDH));
        btPmPDHView.setToolTipText("PDH " + Language.PerformanceView);
        btPmPDHView.addItemListener(new PerformancePDHViewListener());

        JToggleButton btNTP = new JToggleButton();
        btNTP.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NTP));
        btNTP.setToolTipText(Language.NTPSync);
        btNTP.addItemListener(new NTPListener());

        // The group lets only one view toggle be on at a time. btNTP is deliberately left out of
        // it; NTPListener resets it by hand so it behaves like a push button. Toggles that this
        // variant does not add to the toolbar are still grouped, but they can never be clicked.
        ButtonGroup bg = new ButtonGroup();
        bg.add(btNodeAdd);
        bg.add(btDeviceView);
        bg.add(btDeviceMultiView);
        bg.add(btTopologyView);
        bg.add(btPmView);
        bg.add(btPmPDHView);
        bg.add(btUpgradeView);
        bg.add(btSaveRestore);
        // Listeners are already attached at this point, so this selection fires DeviceViewListener
        // and then showToolView. During construction the tree is still null, so newNodeTool
        // returns at once without touching panToolView.
        bg.setSelected(btDeviceView.getModel(), true);

        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);

        toolBar.add(btTreeAdd);
        toolBar.add(btTreeLoad);
        toolBar.addSeparator();
        toolBar.add(btNodeAdd);
        toolBar.add(btNodeDel);
        toolBar.add(btNodeUp);
        toolBar.add(btNodeDown);
        toolBar.add(btNodeFind);
        toolBar.addSeparator();

        toolBar.add(btTemplate);
        toolBar.add(btAlarm);
        toolBar.addSeparator();

        toolBar.add(btDeviceView);
        toolBar.add(btDeviceMultiView);
        toolBar.add(btTopologyView);
        // The performance view toggle appears only in the build variants named in this condition.
        if (MakeVersion.isVersionCTCU() || MakeVersion.isVersionNonLogo() || MakeVersion.isVersionCHT()) {
            toolBar.add(btPmView);
        }
        // Version 4 shows neither the PDH performance, upgrade nor parameter management toggles.
        // In the other versions the PDH toggle also needs the worker's telecom flag to be set.
        if (MakeVersion.VERSION != 4) {
            if (getWorker().isTelecom()) {
                toolBar.add(btPmPDHView);
            }
            toolBar.add(btUpgradeView);
            toolBar.add(btSaveRestore);
        }
        toolBar.add(btNTP);
        toolBar.addSeparator();

        // 依照User 權限區分開放功能
        if (!getWorker().isUserNetworkRole()) {
            // Buttons without the matching role stay visible but disabled. TreeAddListener repeats
            // the network role check as well.
            btTreeAdd.setEnabled(false);
            btNodeAdd.setEnabled(false);
            btNodeDel.setEnabled(false);
            btNodeUp.setEnabled(false);
            btNodeDown.setEnabled(false);
        }
        if (!getWorker().isUserAlarmRole()) {
            btTemplate.setEnabled(false);
            btAlarm.setEnabled(false);
        }
        if (!getWorker().isUserDeviceRole()) {
            btUpgradeView.setEnabled(false);
            btSaveRestore.setEnabled(false);
            btNTP.setEnabled(false);
        }

        return toolBar;
    }

    /**
     * Builds the horizontal split with the tree view on the left and an empty tool view on the
     * right. The component listener on panToolView records the divider position whenever the right
     * panel moves, that is whenever the divider is dragged.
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
     * Rebuilds the whole tree for a tree id. It saves the current alarm events per agent, releases
     * the old tree and its listeners, recreates one agent node per polled server agent by device
     * type, queues a connected message plus the saved alarms for each agent that got a node, and
     * finally installs the root for treeDbId in the scroll pane.
     */
    public void loadTree(int treeDbId) {
        // The clicked alarm row refers to a node of the old tree, which is about to be discarded,
        // so the highlight is dropped.
        setLastSelectedCellNull();

        // 先記住舊的Alarm event
        HashMap<Integer, Vector<NMSAlarmEventImpl>> hmOldAlarmEvents = new HashMap<>();
        // Alarms are collected before AgentNode.clearAgentNode discards the old agent nodes. They
        // are keyed by the server agent dbId so each can be matched to its new node below.
        for (AgentNode agentNode : AgentNode.getPolledAgentNodes()) {
            hmOldAlarmEvents.put(agentNode.serverAgent.dbId, agentNode.getAlarmEventFromEquips());
        }

        // 先release old resources
        releaseResource();
        // Pending worker messages are cleared before the new connected and alarm-recovery messages
        // for this reload are added.
        getWorker().clearMessage();
        AgentNode.clearAgentNode();

        tree = new EmsTree(new EmsTreeModel());

        // If the worker returns null, no agent nodes are created, but the tree root is still
        // loaded below.
        NMSAgent[] serverAgents = getWorker().getServerPolledAgents();
        if (serverAgents != null) {
            for (int i = 0; i < serverAgents.length; i++) {
                NMSAgentImpl serverAgent = (NMSAgentImpl) serverAgents[i];

                // The created agent object is not kept in a variable here. The lookup by dbId
                // after the switch is how the new node is found. A device type that falls to
                // default creates no node.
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
                    new AgentFRM220A(serverAgent);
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
                    // Types 72, 73 and 75 to 77 choose their node class from the MIB name. A name
                    // containing "_NoPTP" gives AgentIGS803, and any other name gives AgentIPS803.
                    if (serverAgent.mibName.contains("_NoPTP")) {
                        new AgentIGS803(serverAgent);
                    } else {
                        new AgentIPS803(serverAgent);
                    }
                    break;
                case 78:
                case 79:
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
                default:
                    break;
                }

                // add message if connected
                AgentNode agentNode = AgentNode.getPolledAgentNode(serverAgent.dbId);
                // Messages are queued only for agents that ended up with a node, so agents of
                // unhandled device types get neither a connected message nor restored alarms.
                if (agentNode != null) {
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, serverAgent);
                    getWorker().addMessage(message);

                    // 加入原本有的Alarm
                    Vector<NMSAlarmEventImpl> vtAlarmEvents = hmOldAlarmEvents.get(serverAgent.dbId);
                    // An empty or missing alarm list sends no recovery message. Otherwise every
                    // saved event for this dbId is re-sent as one CLIENT_ALARMEVENT_RECOVERACK
                    // message.
                    if (vtAlarmEvents != null && vtAlarmEvents.size() != 0) {
                        NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
                        vtAlarmEvents.toArray(events);

                        getWorker().addMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.CLIENT_ALARMEVENT_RECOVERACK, serverAgent,
                                        events));
                    }
                }
            }
        }
        // loadTree(0) is used at construction and after a tree is added or deleted.
        // TreeLoadListener passes the id the user picked from the table.
        EmsTreeNode rootNode = getWorker().getTreeRootNode(treeDbId);
        tree.getModel().setRoot(rootNode);
        // releaseResource removed the previous tree from this viewport earlier in this method, so
        // the viewport holds only the new tree.
        jspanTree.getViewport().add(tree);
    }

    /**
     * Selects a node without a warning and without switching the client tab.
     */
    public void setTreeSelectedNode(EmsTreeNode treeNode) {
        setTreeSelectedNode(treeNode, false, false);
    }

    /**
     * Selects treeNode, expands it and scrolls to it, then refreshes the tool view and the alarm
     * list. A node that cannot be reached from the current root, including after a reload, gives a
     * null path. The selection is then cleared and, if isWarnMessage is set, a warning is shown.
     * isChangeTab brings this panel to the front only when the node was found.
     */
    public void setTreeSelectedNode(EmsTreeNode treeNode, boolean isWarnMessage, boolean isChangeTab) {
        Object[] path = tree.getModel().getPathToRoot(treeNode);
        if (path == null) {
            if (isWarnMessage) {
                UIMessage.showWarningMsg(getRootPane(), Language.MsgClient18);
            }
            tree.setSelectionPath(null);
        } else {
            TreePath treePath = new TreePath(path);
            tree.expandPath(treePath);
            tree.setSelectionPath(treePath);
            tree.scrollPathToVisible(treePath);
        }
        ((JScrollPane) tree.getParent().getParent()).getHorizontalScrollBar().setValue(0);
        // Runs even when the selection was cleared, so the single-device view is emptied by
        // newNodeTool when nothing is selected.
        showToolView();

        if ((path != null) && (isChangeTab)) {
            ClientFrame.setSelectedPanel(this);
        }
        // The alarm list follows the tree selection, so it is rebuilt after every selection change
        // made through this method.
        refreshAlarmEvent();
    }

    /**
     * Restores both divider positions from saved properties and caps them so each side keeps at
     * least 100 pixels. Before the first layout the split pane size is 0 by 0, so the frame size
     * minus 200 in height is used instead. For example, a saved left width of 900 in an
     * 800-pixel-wide pane becomes 700.
     */
    private void recoverDividerLocation() {
        JSplitPane splitPane = (JSplitPane) panTreeView.getParent();
        Dimension dimension = splitPane.getSize();
        if (dimension.width == 0 && dimension.height == 0) {
            dimension = ClientFrame.getFrame_2().getSize();
            dimension.height -= 200;
        }

        int locationWidth = ClientFrame.getPropSettingInt("NetworkPan.LeftWidth");
        int locationHeight = ClientFrame.getPropSettingInt("NetworkPan.TreePanHeight");
        if (locationWidth > dimension.width - 100) {
            locationWidth = dimension.width - 100;
        }
        if (locationHeight > dimension.height - 100) {
            locationHeight = dimension.height - 100;
        }
        splitPane.setDividerLocation(locationWidth);
        panTreeView.setDividerLocation(locationHeight);
    }

    /**
     * refresh rebuilds the left panel, possibly creating a new vertical split pane, so the saved
     * divider positions are applied again afterwards.
     */
    public void refreshTreeView() {
        panTreeView.refresh();
        recoverDividerLocation();
    }

    public void updateMemoryStatus(long usage) {
        panTreeView.updateMemoryStatus(usage);
    }

    /**
     * Fills panToolView for the current toolViewMode from the tree's current selection. Some modes
     * reuse the panel that is already shown, and others always build a new one.
     */
    public void showToolView() {
        switch (toolViewMode) {
        case TOOLVIEW_DEVICE:
        case TOOLVIEW_DEVICE_MULTI:
            newNodeTool();
            break;
        case TOOLVIEW_TOPOLOGY:
            // The topology view cannot be built before a tree exists, for example while toggles
            // are set up during construction.
            if (tree == null) {
                return;
            }
            // getToolViewTopologyPanel also returns null for a topology panel that has no root
            // location, so such a panel is replaced by a new one here.
            TopologyPanel panTopology = getToolViewTopologyPanel();
            if (panTopology == null) {
                // A new topology panel is created only when the tree has a root. Otherwise the
                // current tool view is left as it is.
                if (tree.getModel().getRoot() != null) {
                    panTopology = new TopologyPanel();
                    setToolView(panTopology);
                }
            }
            // Only a topology panel with a root location is told which tree node is selected.
            if ((panTopology != null) && (panTopology.hasRootLocation())) {
                EmsTreeNode selectedNode = tree.getSelectedNode();
                if (selectedNode != null) {
                    panTopology.treeNodeSelected(selectedNode);
                }
            }
            break;
        case TOOLVIEW_UPGRADE:
            // The upgrade panel is created fresh each time this mode is shown. The build variant
            // chooses between the web and the TFTP upgrade panel.
            setToolView(MakeVersion.isVersionCHT() ? new WebUpgradePanel() : new TFTPUpgradePanel());
            break;
        case TOOLVIEW_PERFORMANCE:
            // The selected node may be null. It is passed as is to the performance parameter
            // panel.
            EmsTreeNode selectedNode = tree.getSelectedNode();
            setToolView(new PmParameterPanel(selectedNode));// 参数设定
            break;
        // Both PDH tabs are created fresh on each call, so reselecting a tree node resets them.
        case TOOLVIEW_PERFORMANCE_PDH:
            PmPanel panPm = new PmPanel(Language.Performance);
            PMGraphPanel panGraph = new PMGraphPanel(Language.NMSClient_TableGraph);
            JTabbedPane tabPane = new JTabbedPane();
            tabPane.addTab(panPm.getName(), panPm);
            tabPane.addTab(panGraph.getName(), panGraph);
            setToolView(tabPane);
            break;
        case TOOLVIEW_ADDNODE:
            // An add-node panel that is already shown is kept, so its text and radio choice
            // survive a change of tree selection.
            if (getToolViewTreeAddNodePanel() == null) {
                setToolView(new TreeAddNodePanel());
            }
            break;
        case TOOLVIEW_PARAM_MANAGE:
            setToolView(new ParamManagePanel());
            break;
        default:
            break;
        }
    }

    /**
     * Replaces the single tool view component; null just empties the panel. validate and repaint
     * are needed because the panel may already be on screen when its children change.
     */
    private void setToolView(Component component) {
        if (panToolView == null) {
            return;
        }
        panToolView.removeAll();
        if (component != null) {
            panToolView.add(component);
        }
        panToolView.validate();
        panToolView.repaint();
    }

    /**
     * Returns the component currently in the tool view, or null when the panel was released or is
     * empty.
     */
    private Component getToolView() {
        if (panToolView == null) {
            return null;
        }
        if (panToolView.getComponentCount() == 0) {
            return null;
        }
        return panToolView.getComponent(0);
    }

    private TreeAddNodePanel getToolViewTreeAddNodePanel() {
        Component comp = getToolView();
        if ((comp != null)
                        && (comp instanceof TreeAddNodePanel)) {
            return (TreeAddNodePanel) comp;
        }
        return null;
    }

    /**
     * Returns the shown topology panel only if it has a root location. Callers such as
     * DeleteNodeListener treat null as "no usable topology shown".
     */
    public TopologyPanel getToolViewTopologyPanel() {
        Component comp = getToolView();
        if ((comp != null)
                        && (comp instanceof TopologyPanel)) {
            TopologyPanel panel = (TopologyPanel) comp;
            if (!panel.hasRootLocation()) {
                return null;
            }
            return panel;
        }
        return null;
    }

    /**
     * Builds the device tool panel or panels for the tree selection. In single-device mode it
     * shows the selected node's panel, or a "no property" label when the node has none. In
     * multi-device mode it stacks up to four panels of recently selected nodes from left to right.
     * It records lastSelectedNode so the next call can remove the old property listeners.
     */
    private void newNodeTool() {
        if (tree == null) {
            return;
        }
        EmsTreeNode selectedNode = tree.getSelectedNode();
        if (selectedNode == null) {
            setToolView(null);
            return;
        }
        // Property listeners of the agents whose panels are about to be replaced are removed
        // first, so old panels stop receiving MIB updates.
        removeNodePropertyListener(lastSelectedNode);
        removeNodePropertyListener(vtSelectedNodes);
        // Multi-device mode keeps selections across calls, newest first.
        if (toolViewMode == TOOLVIEW_DEVICE_MULTI) {
            if (vtSelectedNodes == null) {
                vtSelectedNodes = new Vector<>();
            }
            // 按照點選順序呈現在多視窗模式
            if (vtSelectedNodes.contains(selectedNode)) {
                vtSelectedNodes.remove(selectedNode);
            }
            vtSelectedNodes.add(0, selectedNode);

            JPanel panStack = new JPanel();
            panStack.setLayout(new BoxLayout(panStack, BoxLayout.X_AXIS));
            EmsTreeNode treeNode;
            int panelCount = 0;

            for (int i = 0; i < vtSelectedNodes.size(); i++) {
                treeNode = vtSelectedNodes.get(i);
                // Nodes no longer reachable from the root, such as after deletion, are dropped
                // from the list. Once four panels have been added, the remaining nodes also fall
                // into the else branch and are dropped. A node with a null panel is kept but takes
                // no slot.
                if ((tree.getModel().getPathToRoot(treeNode) != null)
                                && (panelCount < 4)) {
                    JPanel panNodeTool = treeNode.getNodeToolPanel();
                    if (panNodeTool != null) {
                        Dimension size = panNodeTool.getPreferredSize();
                        // Each stacked panel is capped at 500 pixels wide so several fit side by
                        // side. The horizontal box is wrapped in a scroll pane below.
                        if (size.width > 500) {
                            size.width = 500;
                        }
                        panNodeTool.setPreferredSize(size);
                        panStack.add(panNodeTool);
                        panelCount++;
                    }
                } else {
                    // Decrementing i after remove makes the next pass read the element that
                    // shifted into index i.
                    vtSelectedNodes.remove(i--);
                }
            }
            setToolView(new JScrollPane(panStack));
        } else {
            // Leaving multi-device mode forgets the previous multi-selection, so returning to that
            // mode starts from the current node alone.
            if (vtSelectedNodes != null) {
                vtSelectedNodes.removeAllElements();
                vtSelectedNodes = null;
            }
            JPanel panNodeTool = selectedNode.getNodeToolPanel();
            if (panNodeTool == null) {
                panNodeTool = new JPanel(new BorderLayout());
                panNodeTool.add(new JLabel(Language.MsgNoProperty, SwingConstants.CENTER));
            }
            setToolView(panNodeTool);
        }
        lastSelectedNode = selectedNode;
    }

    /**
     * Rebuilds the alarm table from the tree selection. Table rows, vtLogColors and
     * vtLogDeviceNode are appended together so that index i matches in all three. Selecting a
     * DbNode gives one summary row per agent below it. Selecting a RackFRM220A lists its own
     * events. Any other node lists every current event of itself and its descendants. It is
     * synchronized because it clears and refills shared vectors that the renderer reads.
     */
    public synchronized void refreshAlarmEvent() {
        // With alarm mode off the alarm table is not part of the layout, so nothing is rebuilt.
        if (!ClientFrame.getPropSettingBoolean("Tree.AlarmMode")) {
            return;
        }
        // Before a tree exists there is nothing to list, and any remembered clicked row is
        // dropped.
        if (tree == null) {
            setLastSelectedCellNull();
            return;
        }

        UserTableModel tableModel = tbAlarm.getModel();
        Vector<Vector<Object>> vtRowData = new Vector<>();

        // The parallel vectors are cleared here and refilled below, while the new rows go into a
        // fresh Vector that replaces the model data at the end. This keeps the three structures
        // aligned.
        vtLogColors.clear();
        vtLogDeviceNode.clear();

        EmsTreeNode selected = tree.getSelectedNode();
        if (selected == null) {
            tableModel.setRowData(vtRowData);
            tableModel.fireTableDataChanged();
            return;
        } else if (selected instanceof RackFRM220A) {
            Vector<NMSAlarmEventImpl> vtAlarmEvents = ((AlarmNode) selected).getAlarmEvent();
            for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
                AgentNode agentNode = alarmEvent.getAgentNode();
                if (agentNode == null) {
                    continue;
                }
                DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
                if (deviceNode == null) {
                    continue;
                }

                Vector<Object> vtEvent = new Vector<>();

                vtEvent.add(alarmEvent.time);

                // The extra model column exists only in version 4, matching the column list built
                // in TreeViewPanel.init. Rows must have the same number of cells as that list.
                if (MakeVersion.VERSION == 4) {
                    vtEvent.add(getModelName(deviceNode));
                }
                vtEvent.add(alarmEvent.message);
                vtEvent.add("IP:" + agentNode.serverAgent.ipAddress + ", " + alarmEvent.location + ".");
                vtRowData.add(vtEvent);

                vtLogColors.add(getSeverityColor(alarmEvent));
                vtLogDeviceNode.add(deviceNode);
            }
            // The clicked row number is recomputed against the new vtLogDeviceNode before the
            // model fires, so the renderer highlights the right row after the rows move.
            updateClickedCellNum();
            tableModel.setRowData(vtRowData);
            tableModel.fireTableDataChanged();
            return;
        }
        // Breadth-first walk. Children are appended to vtNodes while it is being iterated, so the
        // loop covers the whole subtree of the selection.
        Vector<EmsTreeNode> vtNodes = new Vector<>();
        vtNodes.add(selected);

        // A DbNode is a tree or location node. Under one, agents are summarised as one row each
        // instead of one row per event.
        boolean isDbNode = false;
        if (selected instanceof DbNode) {
            isDbNode = true;
        }

        EmsTreeNode node;
        EmsTreeNode nodeExp;
        for (int i = 0; i < vtNodes.size(); i++) {
            node = vtNodes.get(i);

            int childCount = node.getChildCount();
            for (int k = 0; k < childCount; k++) {
                vtNodes.add(node.getChildAt(k));
            }
            // A leaf agent under a location gives a single row from its first alarm event. A
            // connected agent shows the severity followed by the Alarm4 text, while a disconnected
            // one shows the event message. Agents without an alarm are skipped.
            if ((childCount == 0) && isDbNode && (node instanceof AgentNode)) {
                AgentNode agtNode = (AgentNode) node;
                int dvcType = agtNode.serverAgent.deviceType;
                NMSAlarmEventImpl firstAlm = agtNode.getFirstAlarmEvent();
                if (firstAlm == null) {
                    continue;
                }

                Vector<Object> vtEvent = new Vector<>();

                vtEvent.add(firstAlm.time);

                if (MakeVersion.VERSION == 4) {
                    vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
                }
                vtEvent.add(agtNode.isConnected() ? (firstAlm.severity + Language.Alarm4) : firstAlm.message);
                vtEvent.add(agtNode.serverAgent.name + ", " + agtNode.serverAgent.ipAddress + ".");
                vtRowData.add(vtEvent);

                vtLogColors.add(getSeverityColor(firstAlm));
                vtLogDeviceNode.add((DeviceNode) node);
            }

            // for Branch Alarm
            if ((childCount > 0) && isDbNode && (node instanceof AgentNode)) {
                Color colIcon = node.getDescription().getIconColor();
                // Major is the fallback when the icon color matches none of the checks below, for
                // example the critical or major color.
                String strMsg = Language.Major;// 一开始树中当有Alarm时,默认为majir alarm

                if (colIcon == null) {
                    strMsg = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
                } else if (colIcon.equals(ClientFrame.getPropSettingColor("AlarmColor.Minor"))) {
                    strMsg = NMSAlarmEventImpl.SEVERITY_MINOR.langName;
                } else if (colIcon.equals(Color.WHITE)) {
                    strMsg = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
                } else if (colIcon.equals(ClientFrame.getPropSettingColor("AlarmColor.Testing"))) {
                    strMsg = NMSAlarmEventImpl.SEVERITY_TESTING.langName;
                }

                String strTime = "";
                String model = "";
                Color colorRow = null;
                Vector<EmsTreeNode> vtExpand = new Vector<>();
                vtExpand.add(node);
                for (int j = 0; j < vtExpand.size(); j++) {
                    nodeExp = vtExpand.get(j);
                    int iCount = nodeExp.getChildCount();
                    for (int n = 0; n < iCount; n++) {
                        vtExpand.add(nodeExp.getChildAt(n));
                    }
                    // Events are read from leaves and from RackFRM220A nodes, which hold
                    // rack-level alarms even though they have children.
                    if ((iCount == 0) || (nodeExp instanceof RackFRM220A)) {
                        for (NMSAlarmEventImpl almEvent : getCurrentAlarm((AlarmNode) nodeExp)) {
                            AgentNode agentNode = almEvent.getAgentNode();
                            if (agentNode == null) {
                                continue;
                            }
                            DeviceNode deviceNode = agentNode.getEquipByLocation(almEvent.location);
                            if ((deviceNode != null) && (almEvent.severity.equalsIgnoreCase(strMsg))) {
                                strTime = almEvent.time;
                                model = getModelName(deviceNode);
                                colorRow = getSeverityColor(almEvent);
                                // Setting j to the size ends the outer search loop after break
                                // leaves the inner one, so the first matching event wins.
                                j = vtExpand.size();
                                break;
                            }
                        }
                    }
                }
                // No matching event in the subtree means no row for this agent. strTime stays
                // empty only in that case.
                if (strTime.length() == 0) {
                    continue;
                }

                Vector<Object> vtEvent = new Vector<>();
                vtEvent.add(strTime);

                if (MakeVersion.VERSION == 4) {
                    vtEvent.add(model);
                }
                vtEvent.add(strMsg + Language.Alarm4);
                vtEvent.add(node.toString() + ".");
                vtRowData.add(vtEvent);

                vtLogColors.add(colorRow);
                vtLogDeviceNode.add((DeviceNode) node);
            }

            // Outside a location, every node of the walked subtree contributes one row per current
            // alarm event. getCurrentAlarm shows Testing events as Warning.
            if (!isDbNode) {
                Vector<NMSAlarmEventImpl> vtAlarmEvents = getCurrentAlarm((AlarmNode) node);
                for (NMSAlarmEventImpl alarmEvent : vtAlarmEvents) {
                    AgentNode agentNode = alarmEvent.getAgentNode();
                    if (agentNode == null) {
                        continue;
                    }
                    DeviceNode deviceNode = agentNode.getEquipByLocation(alarmEvent.location);
                    if (deviceNode == null) {
                        continue;
                    }

                    Vector<Object> vtEvent = new Vector<>();

                    vtEvent.add(alarmEvent.time);

                    if (MakeVersion.VERSION == 4) {
                        int dvcType = agentNode.serverAgent.deviceType;
                        // Version 4 fills the model column. A connected agent of type 40 uses the
                        // model parsed from the device node text, and any other type, or a
                        // disconnected type 40 agent, uses the device type name.
                        switch (dvcType) {
                        case 40:
                            if (agentNode.isConnected()) {
                                vtEvent.add(getModelName(deviceNode));
                            } else {
                                vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
                            }
                            break;
                        default:
                            vtEvent.add(NMSAgentImpl.getDeviceTypeName(dvcType));
                            break;
                        }
                    }
                    vtEvent.add(alarmEvent.message);
                    vtEvent.add("IP:" + agentNode.serverAgent.ipAddress + ", " + alarmEvent.location + ".");
                    vtRowData.add(vtEvent);

                    vtLogColors.add(getSeverityColor(alarmEvent));
                    vtLogDeviceNode.add(deviceNode);
                }
            }
        }
        updateClickedCellNum();
        tableModel.setRowData(vtRowData);
        tableModel.fireTableDataChanged();
    }

    /**
     * Maps a severity string to its configured row color by comparing it, ignoring case, with each
     * severity's language name. Any severity that matches none of critical, major, minor or
     * warning gets the Testing color.
     */
    private Color getSeverityColor(NMSAlarmEventImpl alarmEvent) {
        String strSeverity = alarmEvent.severity;
        if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName)) {
            return ClientFrame.getPropSettingColor("AlarmColor.Critical");
        }
        if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName)) {
            return ClientFrame.getPropSettingColor("AlarmColor.Major");
        }
        if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName)) {
            return ClientFrame.getPropSettingColor("AlarmColor.Minor");
        }
        if (strSeverity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName)) {
            return ClientFrame.getPropSettingColor("AlarmColor.Warning");
        }
        return ClientFrame.getPropSettingColor("AlarmColor.Testing");
    }

    /**
     * Takes the part of the node text after the first ": " and cuts it just before " [". For
     * example, "Slot 3: ABC-100 [up]" gives "ABC-100". Text without ": " gives an empty string
     * through the caught exception.
     */
    private String getModelName(DeviceNode deviceNode) {
        String model = "";
        try {
            String[] strDevice = deviceNode.toString().split(": ");
            model = strDevice[1];
            if (model.contains("[")) {
                model = model.substring(0, model.indexOf("[") - 1);
            }
            return model;

        } catch (ArrayIndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * Clears the clicked-alarm highlight. Called when the tree is reloaded or missing, because the
     * remembered node would no longer match any row.
     */
    public void setLastSelectedCellNull() {
        lastSelectedNode_Cell = null;
    }

    /**
     * Finds the row of lastSelectedNode_Cell in the freshly built vtLogDeviceNode. If the node
     * appears in several rows, the last one wins; for example, rows 1 and 4 give 4. If it no
     * longer appears, the old row number is left as is.
     */
    private void updateClickedCellNum() {
        if ((vtLogDeviceNode.size() > 0) && (lastSelectedNode_Cell != null)) {
            for (int i = 0; i < vtLogDeviceNode.size(); i++) {
                if (lastSelectedNode_Cell.equals(vtLogDeviceNode.get(i))) {
                    lastSelectedNode_CellRowNum = i;
                }
            }
        }
    }

    /**
     * Returns the node's alarm events with Testing severity shown as Warning. Such events are
     * cloned before their severity changes, so the events stored in the node keep Testing. If
     * cloning fails, the original Testing event is added unchanged. The match here is
     * case-sensitive, unlike in getSeverityColor.
     */
    private Vector<NMSAlarmEventImpl> getCurrentAlarm(AlarmNode agentNode) {
        Vector<NMSAlarmEventImpl> vtNewAlarmEvents = new Vector<>();
        for (NMSAlarmEventImpl alarmEvent : agentNode.getAlarmEvent()) {
            if (alarmEvent.severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName)) {
                // 改變alarm event 物件內容
                try {
                    alarmEvent = alarmEvent.clone();
                    alarmEvent.severity = NMSAlarmEventImpl.SEVERITY_WARNING.langName;
                } catch (CloneNotSupportedException e) {
                    Debugger.print(e);
                }
            }
            vtNewAlarmEvents.add(alarmEvent);
        }
        return vtNewAlarmEvents;
    }

    public WebLogin getWebLogin() {
        return webLogin;
    }

    /**
     * Dispatches on which field was passed in. For lastSelectedNode or each node in
     * vtSelectedNodes, the MIB property listener of the owning agent is removed when the node is a
     * DeviceNode. For hmOpenNodeToolWindows, every frame is disposed. A null argument does
     * nothing.
     */
    private void removeNodePropertyListener(Object object) {
        if (object == null) {
            return;
        }

        if (object.equals(lastSelectedNode)) {
            if (lastSelectedNode instanceof DeviceNode) {
                ((DeviceNode) lastSelectedNode).getAgentNode().removeMibPropertyListener();
            }
        } else if (object.equals(vtSelectedNodes)) {
            for (EmsTreeNode treeNode : vtSelectedNodes) {
                if (treeNode instanceof DeviceNode) {
                    ((DeviceNode) treeNode).getAgentNode().removeMibPropertyListener();
                }
            }
        } else if (object.equals(hmOpenNodeToolWindows)) {
            for (JFrame frame : hmOpenNodeToolWindows.values()) {
                // 释放由Frame所使用的所有资源, 包括所有显示的子(容见)器和可被中止的所有拥有线程.
                frame.dispose();
            }
        }
    }

    /**
     * Detaches the current tree and drops everything tied to it, so loadTree can build a new one.
     * The tree's model is cleared and the tree is removed from its viewport. Listeners and open
     * frames are released while the fields still point at them, the tool view is emptied, and only
     * then are the fields nulled. System.gc only asks the JVM to collect.
     */
    private void releaseResource() {
        if (tree != null) {
            tree.setModel(null);
            if (tree.getParent() != null) {
                tree.getParent().removeAll();
            }
        }

        removeNodePropertyListener(lastSelectedNode);
        removeNodePropertyListener(vtSelectedNodes);
        removeNodePropertyListener(hmOpenNodeToolWindows);

        if (vtSelectedNodes != null) {
            vtSelectedNodes.removeAllElements();
        }
        setToolView(null);

        lastSelectedNode = null;
        vtSelectedNodes = null;
        hmOpenNodeToolWindows = null;
        tree = null;

        System.gc();
    }

    /**
     * Final teardown. After panToolView is nulled, setToolView and getToolView become no-ops.
     * removeAll takes the toolbar and split pane out of this panel.
     */
    public void releasePanelResource() {
        releaseResource();
        panToolView = null;
        removeAll();
    }

    /**
     * Plain holder of eight string fields, each starting empty. One instance is created in the
     * panel constructor and shared through getWebLogin.
     */
    class WebLogin {
        String svName = "";

        String svPwd = "";

        String rsName = "";

        String rsPwd = "";

        String cpName = "";

        String cpPwd = "";

        String upgName = "";

        String upgPwd = "";
    }

    /**
     * Tool view for adding to the tree. The user either types a location name, or picks a product
     * from a read-only product tree; the chosen entry is added under the node selected in the main
     * tree.
     */
    private class TreeAddNodePanel extends JPanel {
        private JTree treeProduct;

        private JRadioButton rbtNode;

        private JTextField txtField;

        public TreeAddNodePanel() {
            initPanel();
        }

        /**
         * Builds the radio buttons, the name field and the Add button on the left, and the product
         * tree on the right. The location radio starts selected, so the product tree starts
         * disabled.
         */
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
            // A one-column grid in which empty labels act as spacers between the two radio options
            // and the Add button.
            JPanel panButton = new JPanel(new GridLayout(0, 1));
            panButton.add(new JLabel());
            panButton.add(rbtNode);
            panButton.add(txtField);
            panButton.add(new JLabel());
            panButton.add(rbtAgent);
            panButton.add(new JLabel());
            panButton.add(btAdd);

            JPanel panOptions = new JPanel(new BorderLayout(10, 10));
            panOptions.setBorder(UIFormatter.getTitleBorder(Language.NodeType, TitledBorder.TOP));
            panOptions.add(panButton, BorderLayout.NORTH);

            EmsTreeModel treeModel = new EmsTreeModel();
            // The product list is loaded as the tree with id 1 from the worker and then filtered
            // before display.
            EmsTreeNode rootNode = getWorker().getTreeRootNode(1);

            // 判斷Series 顯示方式 一般類 隱藏不開放選擇產品設備
            for (int i = 0; i < rootNode.getChildCount(); i++) {
                EmsTreeNode seriesNode = rootNode.getChildAt(i);
                if (isRemoveSeries(seriesNode.getNodeDbId())) {
                    rootNode.remove(i--);
                } else {
                    for (int j = 0; j < seriesNode.getChildCount(); j++) {
                        EmsTreeNode prodNode = seriesNode.getChildAt(j);
                        if (NMSAgentImpl.getDeviceTypeName(prodNode.getNodeDbId()).equals("Unknown")) {
                            seriesNode.remove(j--);
                        }
                    }
                }
            }

            // 將指定的Series 移到最後
            if (!MakeVersion.isVersionZelax()) {
                for (int i = 0; i < rootNode.getChildCount(); i++) {
                    EmsTreeNode seriesNode = rootNode.getChildAt(i);
                    if (seriesNode.getNodeDbId() == 6) {
                        while (i++ < rootNode.getChildCount()) {
                            rootNode.moveIndexBackWard(seriesNode);
                        }
                        break;
                    }
                }
            } else {
                // There is no break here, but the while loop leaves i past the child count, so the
                // for loop ends anyway after the move.
                for (int i = 0; i < rootNode.getChildCount(); i++) {
                    EmsTreeNode seriesNode = rootNode.getChildAt(i);
                    if (seriesNode.getNodeDbId() == 7) {
                        while (i++ < rootNode.getChildCount()) {
                            rootNode.moveIndexBackWard(seriesNode);
                        }
                    }
                }
            }

            treeModel.setRoot(rootNode);
            treeProduct = new JTree(treeModel);
            treeProduct.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            treeProduct.setCellRenderer(new EmsTreeCellRenderer());
            // Products can be picked only after the device radio enables the tree.
            treeProduct.setEnabled(false);
            JScrollPane scpaneTree = new JScrollPane(treeProduct);
            scpaneTree.setBorder(UIFormatter.getTitleBorder(Language.DeviceList, TitledBorder.TOP));
            scpaneTree.setPreferredSize(new Dimension(250, 380));

            setLayout(new BorderLayout(10, 10));
            add(scpaneTree, BorderLayout.CENTER);
            add(panOptions, BorderLayout.WEST);
        }

        /**
         * Decides which product series the add panel hides. In the variant checked first, only
         * series 4 and 7 are kept. Otherwise series 2 to 5 need the worker's telecom flag and
         * series 7 needs the industrial flag, and all other series are kept. For example, series 3
         * is hidden when the telecom flag is off.
         */
        private boolean isRemoveSeries(int seriesNodeDbId) {
            boolean isRemove = false;
            if (MakeVersion.isVersionZelax()) {
                if ((seriesNodeDbId != 4)
                                && (seriesNodeDbId != 7)) {
                    isRemove = true;
                }
            } else {
                boolean isTelecom = ClientFrame.getWorker().isTelecom();
                boolean isIndustrial = ClientFrame.getWorker().isIndustrial();
                if ((seriesNodeDbId == 2)
                                || (seriesNodeDbId == 3)
                                || (seriesNodeDbId == 4)
                                || (seriesNodeDbId == 5)) {
                    if (!isTelecom) {
                        isRemove = true;
                    }
                } else if ((seriesNodeDbId == 7) && (!isIndustrial)) {
                    isRemove = true;
                }
            }
            return isRemove;
        }

        /**
         * Location mode: the name field is enabled and focused, and the product tree is disabled.
         */
        private class ButtonNodeListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtField.setEnabled(true);
                txtField.requestFocus();
                treeProduct.setEnabled(false);
            }
        }

        /**
         * Device mode: the name field is disabled and the product tree is enabled for picking.
         */
        private class ButtonAgentListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtField.setEnabled(false);
                treeProduct.setEnabled(true);
            }
        }

        /**
         * Adds the new entry under the node selected in the main tree, then reloads that part of
         * the tree from the worker and swaps it in. Device nodes cannot take children, and every
         * other selected node is treated as a DbNode.
         */
        private class ButtonAddListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {
                EmsTreeNode selectedNode = tree.getSelectedNode();
                if (selectedNode == null) {
                    UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
                    return;
                } else if (selectedNode instanceof DeviceNode) {
                    UIMessage.showErrorMsg(getRootPane(), Language.Msg217);
                    return;
                }
                int treeId = ((DbNode) selectedNode).getTreeDbId();
                int nodeId = ((DbNode) selectedNode).getNodeDbId();
                if (rbtNode.isSelected()) {
                    String name = txtField.getText();
                    // The name must be non-empty and pass the name format check with 16 as the
                    // length argument, and it must contain no character that DbSql flags as
                    // illegal. Each failure shows a message and stops.
                    if (!InputChecker.checkEmptyInput(getRootPane(), rbtNode.getText(), name)) {
                        return;
                    } else if (!InputChecker.checkNameFormat(getRootPane(), name, 16)) {
                        return;
                    }
                    if (DbSql.isHasIllegalChar(name)) {
                        UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
                        return;
                    }

                    // 查詢是否有相同名稱的節點，若沒有才繼續執行新增node動作。
                    // 僅驗證selectedNode第一階的child node name.
                    for (EmsTreeNode node : selectedNode.getChildren()) {
                        String nodeName = node.getDescription().getNodeText();
                        if (nodeName.equalsIgnoreCase(name)) {
                            String msg = Language.getMessage(Language.Msg113, nodeName);
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return;
                        }
                    }

                    // 新增treenode
                    if (!getWorker().addTreeNode(treeId, nodeId, name)) {
                        String msg = Language.getMessage(Language.Msg210, name);
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        return;
                    }
                } else {
                    // Device mode needs a product picked in the product tree.
                    TreePath selectedPath = treeProduct.getSelectionPath();
                    if (selectedPath == null) {
                        UIMessage.showErrorMsg(getRootPane(), Language.Msg215);
                        return;
                    }
                    EmsTreeNode fromNode = (EmsTreeNode) selectedPath.getLastPathComponent();
                    int productTreeId = ((DbNodeable) fromNode).getTreeDbId();
                    int productNodeId = ((DbNodeable) fromNode).getNodeDbId();
                    // 因為用產品當根節點，因此子節點裡面不能重複加入
                    Vector<EmsTreeNode> vtProductNodes = new Vector<EmsTreeNode>(
                            Arrays.asList(fromNode.getDescendants()));
                    vtProductNodes.add(fromNode);
                    for (EmsTreeNode node : vtProductNodes) {
                        int id = ((DbNodeable) node).getNodeDbId();
                        if (tree.getNode(id) != null) {
                            String name = node.getDescription().getNodeText();
                            String msg = Language.getMessage(Language.Msg216, name);
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return;
                        }
                    }
                    if (!getWorker().addTreeNodeFromProduct(
                                    treeId, nodeId, productTreeId, productNodeId)) {
                        String msg = Language.getMessage(Language.Msg210, fromNode.getDescription().getNodeText());
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        return;
                    }
                }

                // 讀取新的Nodes ，只對目前的Nodes修改
                EmsTreeNode newNode = null;
                if (selectedNode.equals(tree.getModel().getRoot())) {
                    newNode = getWorker().getTreeRootNode(treeId);
                } else {
                    newNode = getWorker().getTreeNode(treeId, nodeId);
                }

                if (newNode == null) {
                    String name = selectedNode.getDescription().getNodeText();
                    String msg = Language.getMessage(Language.Msg210, name);
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return;
                }

                // The fresh subtree replaces the old node, and selecting it refreshes the tool
                // view and the alarm list.
                tree.replaceNode(selectedNode, newNode);
                setTreeSelectedNode(newNode);

            }
        }
    }

    /**
     * Asks for a new tree name and creates the tree through the worker. An illegal character or
     * Cancel ends the dialog. A name that fails the format check, with 128 as the length argument,
     * shows the dialog again with the same field. After the add succeeds the tree is reloaded with
     * id 0.
     */
    private class TreeAddListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (!getWorker().isUserNetworkRole()) {
                UIMessage.showWarningMsg(getRootPane(), Language.Msg130);
                return;
            }

            JTextField txtName = new JTextField(15);
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(UIFormatter.getLabel(Language.Name, 1), BorderLayout.WEST);
            panel.add(txtName, BorderLayout.CENTER);

            while (true) {
                if (!UIMessage.showDialogOkCanel(getRootPane(), Language.AddTree, panel)) {
                    return;
                } else if (DbSql.isHasIllegalChar(txtName.getText())) {
                    UIMessage.showErrorMsg(getRootPane(), Language.Msg231);
                    return;
                }
                String treeName = txtName.getText();
                if (InputChecker.checkNameFormat(getRootPane(), treeName, 128)) {
                    getWorker().addTree(treeName, 1);
                    loadTree(0);
                    break;
                }
            }
        }
    }

    /**
     * Lists the trees the current user can access in a DbTable and loads the chosen one. OK with
     * no row selected warns and shows the dialog again, and Cancel ends. The tree id is read from
     * the table as text and parsed to an int.
     */
    private class TreeLoadListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            DbTable tbTree = new DbTable("UserAccessTree",
                    DbSql.getTableUserTrees(getWorker().getUsername()),
                    DbSql.UserTree_name, true, false, getWorker());
            JPanel panel = new JPanel();
            panel.add(new JScrollPane(tbTree));
            int indexTreeId = tbTree.getModel().getColumnIndexInDbColumn(DbSql.UserTree_id);

            while (UIMessage.showDialogOkCanel(ClientFrame.getFrame_2(), Language.LoadTree, panel)) {
                int selectedRow = tbTree.getSelectedRow();
                if (selectedRow != -1) {
                    // loadTree
                    String treeId = tbTree.getModel().getValueAtInDbData(selectedRow, indexTreeId);
                    loadTree(Integer.parseInt(treeId));
                    return;
                } else {
                    UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg131);
                }
            }
        }
    }

    /**
     * Deletes the selected node after confirmation. Among device nodes only agent nodes can be
     * deleted. The root deletes the whole tree on the worker and reloads tree 0. Any other node is
     * deleted on the worker first, and removed from the model only if that succeeds.
     */
    private class DeleteNodeListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            EmsTreeNode selectedNode = tree.getSelectedNode();
            if (selectedNode == null) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
                return;
            } else if (selectedNode instanceof DeviceNode) {
                if (!(selectedNode instanceof AgentNode)) {
                    UIMessage.showWarningMsg(getRootPane(), Language.Msg138);
                    return;
                }
            }
            EmsTreeModel treeModel = tree.getModel();
            if (selectedNode.equals(treeModel.getRoot())) {
                String name = ((AlarmNode) selectedNode).getIdentity().getName();
                if (!UIMessage.showWarningMsgYesNo(getRootPane(),
                                Language.getMessage(Language.Msg132, name))) {
                    return;
                }

                int treeId = ((DbNode) selectedNode).getTreeDbId();
                if (!getWorker().deleteTree(treeId)) {
                    String msg = Language.getMessage(Language.Msg212, name);
                    UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
                    return;
                }

                setTreeSelectedNode(null);
                loadTree(0);
            } else {
                String name = ((AlarmNode) selectedNode).getIdentity().getName();
                String msg = Language.getMessage(Language.Msg140, name);
                if (!UIMessage.showWarningMsgYesNo(getRootPane(), msg)) {
                    return;
                }

                EmsTreeNode parentNode = selectedNode.getParent();
                int treeId = ((DbNode) parentNode).getTreeDbId();
                int nodeId = ((DbNode) parentNode).getNodeDbId();
                // The child's index is captured before removal because nodesWereRemoved needs the
                // position it had.
                int index = parentNode.getIndex(selectedNode);

                // 刪除treeNode
                if (!ClientFrame.getWorker().deleteTreeNode(
                                treeId, nodeId, selectedNode.getNodeDbId())) {
                    String msg1 = Language.getMessage(Language.Msg212, name);
                    UIMessage.showErrorMsg(getRootPane(), msg1);
                    return;
                }

                parentNode.remove(selectedNode);
                int[] childIndices = { index };
                Object[] removeChildren = { selectedNode };
                // The removal is reported to the model with the old index so views attached to the
                // tree update.
                treeModel.nodesWereRemoved(parentNode, childIndices, removeChildren);

                // A topology view with a root location is reloaded to drop the deleted node. Any
                // other tool view is cleared because it may show the deleted node.
                TopologyPanel panTopology = getToolViewTopologyPanel();
                if (panTopology != null) {
                    panTopology.reload();
                } else {
                    setToolView(null);
                }
                setTreeSelectedNode(null);
            }
        }
    }

    /**
     * Shared by the up and down buttons. It tells them apart by tooltip text, so the two tooltips
     * must stay different. Only DbNodeable, non-root nodes can move, and among device nodes only
     * agents.
     */
    private class NodeMoveListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            EmsTreeModel treeModel = tree.getModel();
            EmsTreeNode selectedNode = tree.getSelectedNode();
            if (selectedNode == null) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg131);
                return;
            } else if (selectedNode instanceof DeviceNode) {
                if (!(selectedNode instanceof AgentNode)) {
                    UIMessage.showWarningMsg(getRootPane(), Language.Msg139);
                    return;
                }
            }
            if (!(selectedNode instanceof DbNodeable)) {
                UIMessage.showWarningMsg(getRootPane(), Language.MsgClient13);
                return;
            }

            if (selectedNode.equals(treeModel.getRoot())) {
                UIMessage.showWarningMsg(getRootPane(), Language.MsgClient14);
                return;
            }

            String tipText = ((JButton) e.getSource()).getToolTipText();
            if (tipText.equals(Language.MoveNodeUp)) {
                treeModel.moveChildIndexForward(selectedNode);
            } else if (tipText.equals(Language.MoveNodeDown)) {
                treeModel.moveChildNodeBackward(selectedNode);
            }
        }
    }

    /**
     * Find dialog that searches the main tree by name or by IP. It stays open across searches, and
     * pressing Find again with the same query steps to the next match.
     */
    private class NodeFindListener implements ActionListener {
        private final int SEARCHTTYPE_NODENAME = 0;

        private final int SEARCHTTYPE_NODEIP = 1;

        @Override
        public void actionPerformed(ActionEvent e) {
            JRadioButton rbtName = new JRadioButton(Language.NodeName + " : ", true);
            JRadioButton rbtIp = new JRadioButton(Language.NodeIP + " : ");
            JTextField txtName = new JTextField(15);
            JTextField txtIp = new JTextField(15);
            // Selecting one radio button clears the other field. The focus listeners tie each
            // field to its radio button, so focusing a field selects its mode and focusing a radio
            // button moves the caret to its field.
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

            // 第一次進行搜尋
            int lastSearchType = SEARCHTTYPE_NODENAME;
            String lastSearchName = "";
            EmsTreeNode[] searchedNodes = null;
            int searchIndex = 0;

            // showOptionDialog returns the index of the chosen option, so OK_OPTION, which is 0,
            // means the first option, Find. Closing the dialog or pressing Cancel gives another
            // value and ends the search.
            while (true) {
                int input = JOptionPane.showOptionDialog(getRootPane(),
                                panel, Language.FindNode, JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.PLAIN_MESSAGE, null, options, Language.Find);
                if (input != JOptionPane.OK_OPTION) {
                    return;
                }

                int searchType = SEARCHTTYPE_NODENAME;
                String searchName = "";
                if (rbtName.isSelected()) {
                    searchType = SEARCHTTYPE_NODENAME;
                    searchName = txtName.getText();
                    if (!InputChecker.checkEmptyInput(getRootPane(), rbtName.getText(), searchName)) {
                        // An empty entry shows the dialog again instead of searching.
                        continue;
                    }
                } else if (rbtIp.isSelected()) {
                    searchType = SEARCHTTYPE_NODEIP;
                    searchName = txtIp.getText();
                    if (!InputChecker.checkEmptyInput(getRootPane(), rbtIp.getText(), searchName)) {
                        continue;
                    }
                }

                // 判斷設定重新搜尋或自動切換下一個
                if ((searchType == lastSearchType)
                                && (searchName.equals(lastSearchName))) {
                    searchIndex++;
                    if (searchIndex >= searchedNodes.length) {
                        searchIndex = 0;
                    }
                } else {
                    searchedNodes = searchTreeNodes(searchName, searchType);
                    searchIndex = 0;
                }
                lastSearchType = searchType;
                lastSearchName = searchName;

                // No match clears the tree selection and shows the "not found" warning through
                // setTreeSelectedNode.
                if (searchedNodes.length == 0) {
                    setTreeSelectedNode(null, true, false);
                } else {
                    setTreeSelectedNode(searchedNodes[searchIndex], true, false);
                }
            }
        }

        private EmsTreeNode[] searchTreeNodes(String searchName, int searchType) {
            Vector<EmsTreeNode> vtSeachTreeNodes = new Vector<>();

            EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
            EmsTreeNode node;
            Vector<EmsTreeNode> vtTreeNodes = new Vector<>();
            vtTreeNodes.add(treeModel.getRoot());

            for (int i = 0; i < vtTreeNodes.size(); i++) {
                node = vtTreeNodes.get(i);
                String nodeText = node.getDescription().getNodeText();
                String[] values = nodeText.split(",");

                switch (searchType) {
                case SEARCHTTYPE_NODENAME:
                    if (values.length > 0) {
                        String nodeName = values[0].trim();
                        if (nodeName.toLowerCase().contains(searchName.toLowerCase())) {
                            vtSeachTreeNodes.add(node);
                        }
                    }
                    break;
                case SEARCHTTYPE_NODEIP:
                    if (values.length > 1) {
                        String nodeIp = values[1].trim();
                        if (nodeIp.equalsIgnoreCase(searchName)) {
                            vtSeachTreeNodes.add(node);
                        }
                    }
                    break;
                default:
                    break;
                }

                for (int j = 0; j < node.getChildCount(); j++) {
                    vtTreeNodes.add(i + 1 + j, node.getChildAt(j));
                }
            }

            EmsTreeNode[] searchedNodes = new EmsTreeNode[vtSeachTreeNodes.size()];
            vtSeachTreeNodes.toArray(searchedNodes);
            return searchedNodes;
        }

        /**
         * When its radio button becomes selected, clears the field of the other mode, so only one
         * search text is filled.
         */
        private class ButtonItemListener implements ItemListener {
            private JTextField txtField;

            public ButtonItemListener(JTextField txtField) {
                this.txtField = txtField;
            }

            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    txtField.setText("");
                }
            }
        }

        /**
         * Selects the focused radio button and moves focus on to its text field.
         */
        private class ButtonFocusListener implements FocusListener {
            private JTextField txtField;

            public ButtonFocusListener(JTextField txtField) {
                this.txtField = txtField;
            }

            @Override
            public void focusGained(FocusEvent e) {
                ((JRadioButton) e.getSource()).setSelected(true);
                txtField.grabFocus();
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        }

        /**
         * Selects the radio button of the text field that gained focus.
         */
        private class FieldFocusListener implements FocusListener {
            private AbstractButton button;

            public FieldFocusListener(AbstractButton button) {
                this.button = button;
            }

            @Override
            public void focusGained(FocusEvent e) {
                button.setSelected(true);
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        }
    }

    /**
     * Each view listener below sets its mode and redraws the tool view. They act only on SELECTED,
     * because the ButtonGroup also sends DESELECTED to the toggle being switched off.
     */
    private class AddNodeViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_ADDNODE;
                showToolView();
            }
        }
    }

    private class DeviceViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_DEVICE;
                showToolView();
            }
        }
    }

    private class MultiDeviceViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_DEVICE_MULTI;
                showToolView();
            }
        }
    }

    private class TopologyViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_TOPOLOGY;
                showToolView();
            }
        }
    }

    private class PerformanceViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_PERFORMANCE;
                showToolView();
            }
        }
    }

    private class PerformancePDHViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_PERFORMANCE_PDH;
                showToolView();
            }
        }
    }

    private class UpgradeViewListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_UPGRADE;
                showToolView();
            }
        }
    }

    private class SaveRestoreListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                toolViewMode = TOOLVIEW_PARAM_MANAGE;
                showToolView();
            }
        }
    }

    /**
     * Opens the alarm template dialog for the model of the selected device node, or the plain
     * dialog when no device node is selected. For the device types listed in the switch the model
     * id is resolved from the card in the node's rack, slot and side. For any other type the
     * device type itself is used. A case that finds no matching slot class leaves modelId at 0.
     */
    private class ButtonTemplateAlarmListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            EmsTreeNode selectedNode = null;
            if (tree != null) {
                selectedNode = tree.getSelectedNode();
            }
            if ((selectedNode != null) && (selectedNode instanceof DeviceNode)) {

                int rack = 0;
                int slot = 0;
                int side = 0;
                AgentNode agentNode = ((DeviceNode) selectedNode).getAgentNode();
                rack = ((DeviceNode) selectedNode).getRackId();
                slot = ((DeviceNode) selectedNode).getSlotId();
                side = ((DeviceNode) selectedNode).getSiteId();
                int modelId = 0;

                int dvcType = ((DeviceNode) selectedNode).getAgentNode().serverAgent.deviceType;
                switch (dvcType) {
                // 送到Server Agent去取得 slot's Card modelId
                case 34:
                case 35:
                case 36:
                case 37:
                case 42:
                case 45:
                case 47:
                case 80:
                case 81:
                    // 取得實體 Modual Id
                    if (!(selectedNode instanceof AgentNode)) {
                        // For non-agent nodes of these types the card model is fetched through the
                        // server agent. side is passed both as it is and minus one. An agent node
                        // uses its own device type.
                        modelId = agentNode.serverAgent.getCardTypeId(rack, side, slot, side - 1, agentNode);
                    } else {
                        modelId = dvcType;
                    }
                    break;
                case 40:
                    if (selectedNode instanceof SlotFRM220) {
                        int remoteLinkId = ((SlotFRM220) selectedNode).getRemoteLinkId();
                        EmsAgentFRM220.CardType cardType = ((AgentFRM220) agentNode).getCardType(rack, side, slot,
                                        remoteLinkId);
                        modelId = cardType.getModelId();
                    }
                    break;
                case 41:
                    // Modual Id
                    if ((selectedNode instanceof AgentNode)
                                    || (selectedNode instanceof RackFRM220A)) {
                        // The agent and its rack both use 41 as the model id. Slots use their
                        // card's model id.
                        modelId = 41;
                    } else {
                        if (selectedNode instanceof SlotFRM220A) {
                            int remoteLinkId = ((SlotFRM220A) selectedNode).getRemoteLinkId();
                            EmsAgentFRM220A.CardType cardType = ((AgentFRM220A) agentNode).getCardType(
                                            rack, side, slot, remoteLinkId);
                            modelId = cardType.getModelId();
                        }
                    }
                    break;
                case 83:
                    if (selectedNode instanceof SlotFRM220R4) {
                        int remoteLinkId = ((SlotFRM220R4) selectedNode).getRemoteLinkId();
                        EmsAgentFRM220R4.CardType cardType = ((AgentFRM220R4) agentNode).getCardType(rack, side, slot,
                                        remoteLinkId);
                        modelId = cardType.getModelId();
                    }
                    break;
                default:
                    modelId = dvcType;
                    break;
                }

                new AlarmTypeDialog(modelId);
            } else {
                new AlarmTypeDialog();
            }
        }
    }

    /**
     * Alarm selection needs at least one polled agent. The selected node is passed as is and may
     * be null.
     */
    private class ButtonAlarmListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (AgentNode.getPolledAgentNodes().length == 0) {
                UIMessage.showWarningMsg(getRootPane(), Language.Msg176);
                return;
            }

            EmsTreeNode selectedNode = tree.getSelectedNode();
            new AlarmTypeDialog(selectedNode);
        }
    }

    /**
     * NTP time sync. The dialog is opened while the toggle is selected, and afterwards the toggle
     * is turned off again. That fires a DESELECTED event, which this listener ignores.
     */
    private class NTPListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                UIMessage.showDialogOkCanel(getRootPane(), Language.SyncTime, new SyncTimePanel());
                ((JToggleButton) e.getSource()).setSelected(false);
            }
        }
    }

    /**
     * The right panel's position changes when the horizontal divider moves. Its location is saved
     * as NetworkPan.LeftWidth and written out on every move, and recoverDividerLocation reads it
     * back.
     */
    private class PanelToolViewComponentListener implements ComponentListener {
        @Override
        public void componentMoved(ComponentEvent e) {
            JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource()).getParent();
            int location = slitPane.getDividerLocation();
            ClientFrame.setPropSetting("NetworkPan.LeftWidth", location + "");
            ClientFrame.savePropSetting();
        }

        @Override
        public void componentHidden(ComponentEvent e) {
        }

        @Override
        public void componentResized(ComponentEvent e) {
        }

        @Override
        public void componentShown(ComponentEvent e) {
        }
    }

    /**
     * Left side of the main split: the tree scroll pane, optionally stacked over the alarm list in
     * a vertical split, with a memory status label underneath.
     */
    private class TreeViewPanel extends JPanel {
        private JComponent compTree;

        private JLabel labStatus;

        public TreeViewPanel() {

            init();
        }

        /**
         * Creates the tree scroll pane and the alarm table. The column list gains a model column
         * only in version 4, and refreshAlarmEvent adds the same extra cell to each row in that
         * version.
         */
        private void init() {
            setLayout(new BorderLayout());

            jspanTree = new JScrollPane();
            Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
            vtColumns.add(UserTableColumn.AlarmLog_time);
            if (MakeVersion.VERSION == 4) {
                vtColumns.add(UserTableColumn.AlarmLog_Model);
            }
            vtColumns.add(UserTableColumn.AlarmLog_message);
            vtColumns.add(UserTableColumn.AlarmLog_location);
            tbAlarm = new UserTable(vtColumns, new Vector<Vector<Object>>());
            tbAlarm.setDefaultRenderer(Object.class, new AlarmTableCellRenderer());
            tbAlarm.setRowHeight(20);
            tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 130);
            if (MakeVersion.VERSION == 4) {
                tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_Model, 70);
            }
            tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 255);
            tbAlarm.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 255);
            tbAlarm.addMouseListener(new AlarmTableMouseListener());
            refresh();
        }

        /**
         * Rebuilds the panel from the Tree.AlarmMode setting. With alarm mode on, jspanTree is
         * placed in a new vertical split over a fresh alarm panel. With it off, jspanTree is shown
         * alone. A new status label is created each time.
         */
        private void refresh() {
            // 判斷Tree Alaram Mode 是否開啟
            boolean isTreeAlarm = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
            if (isTreeAlarm) {
                tbAlarm.getModel().setRowData(new Vector<Vector<Object>>());
                JPanel panAlarm = new JPanel(new BorderLayout());
                panAlarm.setBorder(UIFormatter.getTitleBorder(Language.AlarmList, TitledBorder.BOTTOM));
                panAlarm.add(new JScrollPane(tbAlarm));
                panAlarm.addComponentListener(new PanelAlarmComponentListener());
                JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
                splitPane.setContinuousLayout(true);
                splitPane.add(jspanTree, JSplitPane.TOP);
                splitPane.add(panAlarm, JSplitPane.BOTTOM);
                // Called from the constructor too. There the tree is still null, so
                // refreshAlarmEvent only clears the highlight and returns.
                refreshAlarmEvent();
                compTree = splitPane;
            } else {
                compTree = jspanTree;
            }
            labStatus = new JLabel();
            labStatus.setHorizontalTextPosition(SwingConstants.LEADING);
            labStatus.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
            // The status label shows 0 % until updateMemoryStatus is called with a real value.
            updateMemoryStatus(0);

            removeAll();
            add(compTree);
            add(labStatus, BorderLayout.SOUTH);
            revalidate();
            repaint();
        }

        /**
         * Applies the saved tree height only when the alarm split exists. Otherwise there is no
         * divider to set.
         */
        private void setDividerLocation(int location) {
            if (compTree instanceof JSplitPane) {
                ((JSplitPane) compTree).setDividerLocation(location);
            }
        }

        /**
         * Usage above 90 is shown in red with a warning icon. For example, 91 turns it red and 90
         * does not.
         */
        private void updateMemoryStatus(long usage) {
            boolean isWarning = (usage > 90);
            labStatus.setForeground(isWarning ? Color.RED : null);
            labStatus.setText(Language.MemoryUsage + ": " + usage + " %");
            labStatus.setIcon(isWarning ?
                            UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ItemWarn) : null);
        }

        /**
         * Paints each alarm cell with the background stored for its row. Every row of the clicked
         * node gets a top border, and the clicked row itself also gets a bottom border, forming a
         * closed box. The first column adds a left edge and the last column a right edge. The last
         * column is 3 in version 4 because of its extra model column, and 2 otherwise.
         */
        private class AlarmTableCellRenderer extends DefaultTableCellRenderer {
            public AlarmTableCellRenderer() {
            }

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                setVerticalAlignment(SwingConstants.CENTER);
                setFont(UIFormatter.FONT_Plain12);
                try {
                    setText((String) value);
                    setBackground(vtLogColors.get(row));

                    if (lastSelectedNode_Cell != null) {
                        if (lastSelectedNode_Cell.equals(vtLogDeviceNode.get(row))) {
                            Color colBrd = ClientFrame.getPropSettingColor("AlarmColor.Border");

                            if (lastSelectedNode_CellRowNum == row) {
                                if (MakeVersion.VERSION == 4) {
                                    if (column == 0) {
                                        setBorder(new MatteBorder(3, 2, 3, 1, colBrd));
                                    } else if (column == 1) {
                                        setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
                                    } else if (column == 2) {
                                        setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
                                    } else if (column == 3) {
                                        setBorder(new MatteBorder(3, 1, 3, 2, colBrd));
                                    }
                                } else {
                                    if (column == 0) {
                                        setBorder(new MatteBorder(3, 2, 3, 1, colBrd));
                                    } else if (column == 1) {
                                        setBorder(new MatteBorder(3, 1, 3, 1, colBrd));
                                    } else if (column == 2) {
                                        setBorder(new MatteBorder(3, 1, 3, 2, colBrd));
                                    }
                                }
                            } else {
                                if (MakeVersion.VERSION == 4) {
                                    if (column == 0) {
                                        setBorder(new MatteBorder(3, 2, 0, 1, colBrd));
                                    } else if (column == 1) {
                                        setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
                                    } else if (column == 2) {
                                        setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
                                    } else if (column == 3) {
                                        setBorder(new MatteBorder(3, 1, 0, 2, colBrd));
                                    }
                                } else {
                                    if (column == 0) {
                                        setBorder(new MatteBorder(3, 2, 0, 1, colBrd));
                                    } else if (column == 1) {
                                        setBorder(new MatteBorder(3, 1, 0, 1, colBrd));
                                    } else if (column == 2) {
                                        setBorder(new MatteBorder(3, 1, 0, 2, colBrd));
                                    }
                                }
                            }
                        } else {
                            setBorder(null);
                        }
                    } else {
                        setBorder(null);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // 列表新增時，有時會 IndexOutOfBounds
                }
                return this;
            }
        }

        /**
         * A click on an alarm row remembers its device node and repaints the highlight. A double
         * click also selects that node in the tree, warns if it is gone, and switches to this
         * panel.
         */
        private class AlarmTableMouseListener extends MouseAdapter {
            @Override
            public void mouseClicked(MouseEvent e) {

                int iClick = e.getClickCount();
                if (iClick < 1) {
                    return;
                }

                JTable table = (JTable) e.getComponent();
                if (table.getRowCount() == 0) {
                    return;
                }

                int rowIndex = table.getSelectedRow();
                if (rowIndex < 0) {
                    return;
                }
                // A row without a matching entry in vtLogDeviceNode is ignored, so clicks during a
                // rebuild do nothing.
                if (vtLogDeviceNode.size() <= rowIndex) {
                    return;
                }
                if (vtLogDeviceNode.get(rowIndex) == null) {
                    return; // 沒有值找不到select position
                }

                lastSelectedNode_Cell = vtLogDeviceNode.get(rowIndex); // 主要Cell選定
                updateClickedCellNum();
                lastSelectedNode_Cell.equals(tree.getSelectedNode());
                table.repaint();

                if (iClick > 1) {
                    setTreeSelectedNode(vtLogDeviceNode.get(rowIndex), true, true);
                }
            }
        }

        /**
         * The alarm panel is the bottom of the vertical split, so it moves when that divider is
         * dragged. Its location is saved as NetworkPan.TreePanHeight and written out on every
         * move.
         */
        private class PanelAlarmComponentListener implements ComponentListener {
            @Override
            public void componentMoved(ComponentEvent e) {
                JSplitPane slitPane = (JSplitPane) ((JPanel) e.getSource()).getParent();
                int location = slitPane.getDividerLocation();
                ClientFrame.setPropSetting("NetworkPan.TreePanHeight", location + "");
                ClientFrame.savePropSetting();
            }

            @Override
            public void componentHidden(ComponentEvent e) {
            }

            @Override
            public void componentResized(ComponentEvent e) {
            }

            @Override
            public void componentShown(ComponentEvent e) {
            }
        }
    }
}
