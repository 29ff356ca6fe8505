/*
 * Builds the network management panel: a toolbar on top and a split pane whose left side holds the
 * device tree and whose right side shows a tool view for the current selection. loadTree rebuilds
 * everything from the worker on ClientFrame. It saves the alarm events of the currently polled
 * agents, tears down the old tree, creates an agent object for each polled server agent by device
 * type, and queues messages for each agent, re-queueing its saved alarms. It then installs the
 * tree root for the requested tree id. Selection changes go through setTreeSelectedNode and
 * showToolView, which reads toolViewMode, set by the three view toggle buttons. The inner
 * listeners edit trees and nodes through the worker's broker calls, then reload or update the tree
 * model. The constructor must add the toolbar and split pane before calling loadTree, because
 * loadTree finds the tree's scroll pane by child position.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSEvent;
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
import com.zaldatro.nms.util.InputRuleChecker;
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
import javax.swing.border.Border;
import javax.swing.tree.TreePath;

public class NetworkPanel extends ClientPanel
{
  //**********************************************************************************************
  public static final int TOOLVIEW_DEVICE       = 0;
  /**
   * Together with TOOLVIEW_DEVICE these are the only values showToolView dispatches on; any other
   * toolViewMode value would leave the right pane unchanged.
   */
  public static final int TOOLVIEW_DEVICE_MULTI = 1;
  public static final int TOOLVIEW_TOPOLOGY     = 2;
  //**********************************************************************************************
  private EmsTree                 tree;
  /**
   * Right-hand container of the split pane, created in getSlitPane; its single CENTER child is
   * swapped by setToolViewPanel, and it is set to null only by releasePanelResource.
   */
  private JPanel                  toolViewPanel;
  /**
   * Created after the first loadTree and shown inside a new scroll pane whenever the topology view
   * is active.
   */
  private TopologyPanel           topologyPanel;
  //**********************************************************************************************
  private EmsTreeNode             lastSelectedNode;
  /**
   * Selection history for the multi-device view, most recent node first; it is null whenever the
   * single-device view was last built or resources were released.
   */
  private Vector<EmsTreeNode>     vtSelectedNodes;
  /**
   * Its frames are disposed when releaseResource runs, after which the reference is set to null.
   */
  private HashMap<String, JFrame> hmOpenNodeToolWindows;
  /**
   * Starts in the single-device view, which matches the toggle button selected in getToolBar.
   */
  private int                     toolViewMode   = TOOLVIEW_DEVICE;
  //**********************************************************************************************
  public NetworkPanel(String panelName)
  {
    super(panelName);
    setLayout(new BorderLayout());
    // The toolbar panel is added first and the split pane second, so the split pane sits at child
    // index 1, the index loadTree reads.
    add(getToolBarPanel(), BorderLayout.NORTH);
    add(getSlitPane());
    // At this point tree is still null, so releaseResource inside loadTree skips tree teardown and
    // only clears listeners, state and the right pane.
    loadTree(0);
    // Built only after the tree exists, and handed this panel as its owner.
    topologyPanel = new TopologyPanel(this);
  }
  
  //**********************************************************************************************
  private JPanel getToolBarPanel()
  {
    //生成logo图标
    JLabel labLogo = new JLabel();
    labLogo.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_Logo3));
    labLogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    labLogo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    labLogo.setToolTipText("http://www.nms-vendor.example");
    // Clicking the logo is handled by the shared web-link listener, which is given the owning
    // frame.
    labLogo.addMouseListener( new CommonListener.WebLinkListener(parentFrame) );
    
    JPanel panel = new JPanel(new BorderLayout());
    // The toolbar sits at the west edge, and the optional logo at the east edge.
    panel.add( getToolBar(), BorderLayout.WEST );
    //某些版本不显示logo图标
    if (MakeVersion.VERSION != 2 && MakeVersion.VERSION != 3){panel.add( labLogo, BorderLayout.EAST );}
    return panel;
  }
  //**********************************************************************************************
  private JToolBar getToolBar()
  {
    final JButton btTreeAdd = new JButton();
    btTreeAdd.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeAdd) );
    btTreeAdd.setToolTipText(Language.AddTree);
    btTreeAdd.addActionListener( new TreeAddListener() );
    
    JButton btTreeDel = new JButton();
    btTreeDel.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeDelete) );
    btTreeDel.setToolTipText( Language.DeleteTree );
    btTreeDel.addActionListener( new TreeDelListener() );
    
    JButton btTreeLoad = new JButton();
    btTreeLoad.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_TreeLoad) );
    btTreeLoad.setToolTipText( Language.LoadTree );
    btTreeLoad.addActionListener( new TreeLoadListener() );
    
    JButton btNodeAdd = new JButton();
    btNodeAdd.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeAdd) );
    btNodeAdd.addActionListener( new NodeAddListener() );
    btNodeAdd.setToolTipText( Language.AddNode );
    
    JButton btNodeDel = new JButton();
    btNodeDel.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDelete) );
    btNodeDel.addActionListener( new NodeDelListener() );
    btNodeDel.setToolTipText( Language.DeleteNode );
    
    JButton btNodeUp = new JButton();
    btNodeUp.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeUp) );
    // The up and down buttons get separate instances of the same listener class, which tells them
    // apart only by tooltip text, so these tooltips must stay equal to Language.MoveNodeUp and
    // Language.MoveNodeDown.
    btNodeUp.addActionListener( new NodeMoveListener() );
    btNodeUp.setToolTipText( Language.MoveNodeUp );
    
    JButton btNodeDown = new JButton();
    btNodeDown.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeDown) );
    btNodeDown.addActionListener( new NodeMoveListener() );
    btNodeDown.setToolTipText( Language.MoveNodeDown );
    
    JButton btNodeFind = new JButton();
    btNodeFind.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_NodeFind) );
    btNodeFind.addActionListener( new NodeFindListener() );
    btNodeFind.setToolTipText( Language.FindNode );
    
    JToggleButton btDeviceView = new JToggleButton();
    btDeviceView.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewDevice) );
    btDeviceView.setToolTipText( Language.DeviceView );
    // Each view listener acts only on the SELECTED state change, so the deselection fired for the
    // previously active view button is ignored.
    btDeviceView.addItemListener( new DeviceViewListener() );
    
    JToggleButton btDeviceMultiView = new JToggleButton();
    btDeviceMultiView.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewMulti) );
    btDeviceMultiView.setToolTipText( Language.MultiDeviceView );
    btDeviceMultiView.addItemListener( new MultiDeviceViewListener() );
    
    JToggleButton btTopologyView = new JToggleButton();
    btTopologyView.setIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewTopo) );
    btTopologyView.setToolTipText( Language.TopologyView );
    btTopologyView.addItemListener( new TopologyViewListener() );
    
    ButtonGroup bg = new ButtonGroup();
    bg.add(btDeviceView);
    bg.add(btDeviceMultiView);
    bg.add(btTopologyView);
    // Selecting the device view here fires DeviceViewListener during construction; tree is still
    // null then, so newNodeTool returns at once without touching the right pane.
    bg.setSelected(btDeviceView.getModel(), true);
    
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
    
    // Plain users keep tree loading, node finding and the view toggles, but every button that
    // changes trees or nodes is disabled.
    if(ClientFrame.worker.userAcl == NMSWorkerImpl.USERLEVEL_USER)
    {
      btTreeAdd.setEnabled(false);
      btTreeDel.setEnabled(false);
      btNodeAdd.setEnabled(false);
      btNodeDel.setEnabled(false);
      btNodeUp.setEnabled(false);
      btNodeDown.setEnabled(false);
      btNodeDown.setDisabledSelectedIcon( UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ViewMulti) );
    }
    
    return toolBar;
  }
  //**********************************************************************************************
  private JSplitPane getSlitPane()
  {
    toolViewPanel = new JPanel(new BorderLayout(5, 5));
    
    JSplitPane splitPane = new JSplitPane();
    splitPane.setContinuousLayout(true);
    splitPane.setOneTouchExpandable(true);
    // The divider starts 300 pixels from the left, giving the tree that width initially.
    splitPane.setDividerLocation(300);
    // The left side starts with an empty scroll pane; loadTree later puts the tree into its
    // viewport, finding it by child position, so changing the add order here or in the constructor
    // would break that cast.
    splitPane.add(new JScrollPane(), JSplitPane.LEFT);
    splitPane.add(toolViewPanel, JSplitPane.RIGHT);
    return splitPane;
  }
  //**********************************************************************************************
  public EmsTree     getTree(){return tree;}
  public TopologyPanel getTopoloy(){return topologyPanel;}
  //**********************************************************************************************
  public void loadTree(final int treeDbId)
  {
    //获得原有的告警、事件信息
    HashMap<Integer, Vector<NMSAlarmEventImpl>> hmOldAlarmEvents = new HashMap<Integer, Vector<NMSAlarmEventImpl>>();
    // Alarm events are gathered per agent database id before teardown, because clearAgentNode
    // below discards the agent nodes that hold them.
    for( AgentNode agentNode : AgentNode.getPolledAgentNodes() )
    {
      hmOldAlarmEvents.put( agentNode.serverAgent.dbId, agentNode.getAlarmEventFromEquips() );
    }
    
    // Teardown order: old tree and listeners first, then pending worker messages, then the agent
    // node registry, so nothing from the previous tree survives into the new one.
    releaseResource();
    ClientFrame.worker.clearMessage();
    AgentNode.clearAgentNode();
    
    tree = new EmsTree( new EmsTreeModel() );
    // A null result means no agents are processed, but the tree root is still loaded below.
    NMSAgent[] serverAgents = ClientFrame.worker.getServerPolledAgents();
    
    if( serverAgents != null )
    {
      for(int i = 0; i < serverAgents.length; i++)
      {
        NMSAgentImpl serverAgent = (NMSAgentImpl)serverAgents[i];
        
        // The created agent object is not assigned here; a device type with no case creates
        // nothing, but that agent still gets its message below.
        switch(serverAgent.deviceType)
        {
          case 0: new AgentGeneric( serverAgent );break;
          
          // Device types 21 and 24 both build an AgentETU01A.
          case 21:  new AgentETU01A(serverAgent);
                                                   break;
          case 24:  new AgentETU01A(serverAgent);
                                                   break;
          case 25: new AgentERMMUXPLUS(serverAgent);break;
          
          case 40:  new AgentFRM220(serverAgent);break;
          case 43:  new AgentFRM220100AS2(serverAgent);break;
          
          case 41: new AgentFRM220A(serverAgent);break;
          case 42: new AgentFRM220A_1000EASX(serverAgent);break;
          
          case 30: new AgentFMUX01A(serverAgent);break;
          case 31: new AgentFMUX01APlus(serverAgent);break;
          
          case 32:  new AgentFMUX04(serverAgent);break;
          case 33:  new AgentFMUX04E(serverAgent);break;

          case 50: new AgentSML2000(serverAgent);break;
          case 51: new AgentSML5000(serverAgent);break;
        }
        
        // Every polled agent gets this message with an empty event array, whether or not it had
        // saved alarms.
        NMSMessageImpl message = new NMSMessageImpl( 1130, new NMSEvent[0], serverAgent );
        ClientFrame.worker.addMessage( message );
        
        // Saved alarms are matched by agent database id; an agent with no saved events, or one
        // that was not polled before, skips the re-queue.
        Vector<NMSAlarmEventImpl> vtAlarmEvents = hmOldAlarmEvents.get( serverAgent.dbId );
        if( vtAlarmEvents == null || vtAlarmEvents.size() == 0 ) continue;
        
        NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[ vtAlarmEvents.size() ];
        vtAlarmEvents.toArray(events);
        // Saved alarms are copied into an array and queued again as a second message for the same
        // agent.
        message = new NMSMessageImpl( 5020, events, serverAgent );
        ClientFrame.worker.addMessage( message );
      }
    }
    // A null root leaves the new tree empty, and the icon setup is skipped.
    EmsTreeNode rootNode = ClientFrame.worker.getTreeFirstNode(treeDbId);
    if( rootNode != null )
    {
      NmsDBNodeDescription description = (NmsDBNodeDescription)rootNode.getDescription();
      description.setIconTree();
    }
    tree.getModel().setRoot(rootNode);
    
    // Child 1 of this panel is the split pane (child 0 is the toolbar panel), and its child 1 is
    // taken as the left scroll pane.
    JScrollPane scrollPane = (JScrollPane)((JSplitPane)getComponent(1)).getComponent(1);
    // Adding the tree to the viewport makes it the scroll pane's view, in place of the previous
    // one.
    scrollPane.getViewport().add(tree);
  }
  
  //**********************************************************************************************
  public void setTreeSelectedNode(EmsTreeNode treeNode)
  {
    // Selects quietly: no warning when the node is not in the tree and no switch of the visible
    // client tab.
    setTreeSelectedNode(treeNode, false, false);
  }
  
  //**********************************************************************************************
  public void setTreeSelectedNode(EmsTreeNode treeNode, boolean isWarnMessage, boolean isChangeTab)
  {
    // A null path means the node is not reachable from the root; the find dialog passes null on
    // purpose when nothing matched so that this branch warns and clears the selection.
    Object[] path = tree.getModel().getPathToRoot(treeNode);
    if( path == null )
    {
      if(isWarnMessage) UIMessage.showWarningMsg(parentFrame, Language.MsgClient18);
      
      tree.setSelectionPath(null);
    }
    else
    {
      TreePath treePath = new TreePath(path);
      // The path is expanded before it is selected and scrolled to, so a node inside a collapsed
      // branch becomes visible.
      tree.expandPath(treePath);
      tree.setSelectionPath(treePath);
      tree.scrollPathToVisible(treePath);
    }
    
    // The tree's parent is the viewport and its parent is the scroll pane; resetting the
    // horizontal bar to 0 shows the start of deep node labels.
    JScrollPane scrollPane = (JScrollPane)tree.getParent().getParent();
    scrollPane.getHorizontalScrollBar().setValue(0);
    
    // The tool view is rebuilt even when nothing is selected, which empties the right pane.
    showToolView();
    // The panel becomes the visible tab only when the node was found and the caller asked for it.
    if( path != null && isChangeTab ) ClientFrame.setSelectedPanel(this);
  }
  //**********************************************************************************************
  public void showToolView()
  {
    switch( toolViewMode )
    {
      case TOOLVIEW_DEVICE      : newNodeTool(false); break;
      case TOOLVIEW_DEVICE_MULTI: newNodeTool(true); break;
      // The topology view ignores the tree selection and shows the shared topologyPanel in a fresh
      // scroll pane each time.
      case TOOLVIEW_TOPOLOGY    : setToolViewPanel( new JScrollPane(topologyPanel) ); break;
    }
  }
  //**********************************************************************************************
  private void setToolViewPanel(Component newComponent)
  {
    if( toolViewPanel != null )
    {
      toolViewPanel.removeAll();      
    }
    
    // A null component leaves the right pane empty.
    if( newComponent != null ) toolViewPanel.add(newComponent, BorderLayout.CENTER);
    
    // Children change after the pane is already shown, so validate and repaint are needed for the
    // new layout to appear.
    toolViewPanel.validate();
    toolViewPanel.repaint();
  }
  //**********************************************************************************************
  private void newNodeTool(boolean isMultiNodeTools)
  {
    //tree为空，说明可能已被releaseResource()释放，不需要新建工具栏,直接退出
    if( tree == null ) return;
    
    // No selection empties the right pane and leaves lastSelectedNode and the multi-view history
    // unchanged.
    EmsTreeNode selectedNode = tree.getSelectedNode();
    if( selectedNode == null )
    {
      setToolViewPanel(null);
      return;
    }
    
    // MIB property listeners of the nodes shown before are removed before any new tool panels are
    // built.
    removeNodePropertyListener(lastSelectedNode);
    removeNodePropertyListener(vtSelectedNodes);
    
    if(isMultiNodeTools)
    {
      if( vtSelectedNodes == null ) vtSelectedNodes = new Vector<EmsTreeNode>();
      // The current selection is moved to the front without duplicates: with history [B, C, A],
      // selecting A gives [A, B, C].
      if( vtSelectedNodes.contains(selectedNode) ) vtSelectedNodes.remove(selectedNode);
      
      vtSelectedNodes.add(0, selectedNode);
      
      JPanel panStack = new JPanel();
      panStack.setLayout( new BoxLayout(panStack, BoxLayout.X_AXIS) );
      
      int panelCount = 0;
      for( int i=0; i<vtSelectedNodes.size(); i++ )
      {
        EmsTreeNode treeNode = vtSelectedNodes.get(i);
        
        Object[] path = tree.getModel().getPathToRoot(treeNode);
        // Nodes no longer in the tree, and every node after four panels have been stacked, are
        // removed from the history; i-- keeps the loop on the element that slid into the removed
        // slot.
        if( path == null || panelCount >= 4)
        {
          vtSelectedNodes.remove(i--);
          continue;
        }
        
        // A node without a tool panel stays in the history but does not count toward the
        // four-panel limit.
        JPanel panNodeTool = treeNode.getNodeToolPanel();
        if( panNodeTool != null )
        {
          Dimension size = panNodeTool.getPreferredSize();
          // Only the width is capped, at 500 pixels, so several panels fit side by side; the
          // preferred height is kept.
          if( size.width > 500 ) size.width = 500;
          panNodeTool.setPreferredSize(size);
          
          panStack.add(panNodeTool);
          panelCount++;
        }
      }
      setToolViewPanel( new JScrollPane(panStack) );
    }
    else
    {
      // Switching to the single view drops the multi-view history, so returning to the multi view
      // starts over from one node.
      if( vtSelectedNodes != null )
      {
        vtSelectedNodes.removeAllElements();
        vtSelectedNodes = null;
      }
      
      JPanel panNodeTool = selectedNode.getNodeToolPanel();
      if( panNodeTool == null )
      {
        // Nodes without a tool panel get a placeholder message instead of an empty pane.
        panNodeTool = new JPanel();
        panNodeTool.add( new JLabel(Language.MsgNoProperty) );
      }
      setToolViewPanel(panNodeTool);
    }
    
    // Recorded so that the next call, or releaseResource, can detach this node's listeners.
    lastSelectedNode = selectedNode;
  }
  //**********************************************************************************************
  private void removeNodePropertyListener(Object object)
  {
    // The argument is matched against the fields with equals, in the order last node, selection
    // history, open windows, and only the first match is cleaned up.
    if( object == null ) return;
    
    if( object.equals(lastSelectedNode) )
    {
      // Only device nodes have an agent node with MIB property listeners to detach.
      if( lastSelectedNode instanceof DeviceNode )
      {
        ((DeviceNode)lastSelectedNode).getAgentNode().removeMibPropertyListener();
      }
    }
    else if( object.equals(vtSelectedNodes) )
    {
      for( EmsTreeNode treeNode : vtSelectedNodes )
      {
        if( treeNode instanceof DeviceNode )
        {
          ((DeviceNode)treeNode).getAgentNode().removeMibPropertyListener();
        }
      }
    }
    else if( object.equals(hmOpenNodeToolWindows) )
    {
      // Every tool window in the map is disposed; the map itself is left for the caller to drop.
      for( JFrame frame : hmOpenNodeToolWindows.values() )
      {
        frame.dispose();
      }
    }
  }
  //**********************************************************************************************
  private void releaseResource()
  {
    if( tree != null )
    {
      // The model is detached and the tree is taken out of its viewport so the old tree is no
      // longer shown.
      tree.setModel(null);
      tree.getParent().removeAll();
    }
    
    // Listener removal must run before the fields are nulled below, because
    // removeNodePropertyListener compares against and iterates those same fields.
    removeNodePropertyListener(lastSelectedNode);
    removeNodePropertyListener(vtSelectedNodes);
    removeNodePropertyListener(hmOpenNodeToolWindows);
    
    if( vtSelectedNodes != null ) vtSelectedNodes.removeAllElements();
    
    // The right pane is emptied; this requires toolViewPanel to exist, which holds for every call
    // made before releasePanelResource.
    setToolViewPanel(null);
    
    lastSelectedNode      = null;
    vtSelectedNodes       = null;
    hmOpenNodeToolWindows = null;
    tree                  = null;
    
    // Requests a collection after dropping the old tree, its listeners and its windows.
    System.gc();
  }
  
  //**********************************************************************************************
  public void releasePanelResource()
  {
    // Final teardown: the tree state goes first, then the topology and right-pane references and
    // every child component of this panel.
    releaseResource();
    topologyPanel = null;
    toolViewPanel = null;
    removeAll();
  }
 
  //**********************************************************************************************
  private class TreeAddListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
        // The current user's privilege name is read from the database before any dialog is shown.
        String workerName = ClientFrame.worker.getUsername();
        //转义单引号，防止SQL注入
        if( workerName != null ) workerName = workerName.replace("'", "''");
        String sqlstr = "select p.name from client c, privilege p where c.name='" + workerName + "' and c.acl=p.id";
        String[][] result = ClientFrame.worker.dBQuery( sqlstr );
      
        // A privilege named User, in any letter case, blocks tree creation with a warning.
        if(result[1][0].equalsIgnoreCase("User"))
        {
          String msg = Language.NMSClient_NodeDelNoPrivilege + " !!";
          JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
          return;
         }
      
      
      JLabel labName = new JLabel( Language.TreeName );
      labName.setPreferredSize(new Dimension(80, 20));
      JTextField txtName = new JTextField();
      JPanel panName = new JPanel(new BorderLayout());
      panName.add(labName, BorderLayout.WEST);
      panName.add(txtName);
      
      JLabel labType = new JLabel( Language.TreeType );
      labType.setPreferredSize(new Dimension(80, 20));
      JRadioButton rbtPublic  = new JRadioButton( Language.Public, true );
      JRadioButton rbtPrivate = new JRadioButton( Language.Private );
      
      ButtonGroup groupType = new ButtonGroup();
      groupType.add(rbtPublic);
      groupType.add(rbtPrivate);
      
      JPanel panOption = new JPanel( new GridLayout() );
      panOption.add(rbtPublic);
      panOption.add(rbtPrivate);
      
      JPanel panType = new JPanel(new BorderLayout());
      panType.add(labType, BorderLayout.WEST);
      panType.add(panOption);
      
      JPanel panAdd = new JPanel(new GridLayout(0, 1));
      Border b1 = BorderFactory.createTitledBorder("");
      Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
      panAdd.setBorder( BorderFactory.createCompoundBorder(b1, b2) );
      panAdd.add(panName,   BorderLayout.NORTH);
      panAdd.add(panType, BorderLayout.SOUTH);
      
      String treeName = null;
      // The same panel is reused on every pass, so typed text and the type choice survive a
      // rejected attempt; only a non-OK answer leaves without adding.
      while( true )
      {
        String title = Language.AddTree;
        int input = JOptionPane.showConfirmDialog(parentFrame, panAdd, title, JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        
        if( input != JOptionPane.OK_OPTION ) return;
        
        treeName = txtName.getText();
        // Empty names re-show the dialog without a message, while format errors are reported by
        // checkNameFormat before re-showing.
        if( treeName.length() == 0 ) continue;
        if( !InputRuleChecker.checkNameFormat(parentFrame, treeName) ) continue;
        break;
      }
      // Private trees are sent with type 0 and public trees with type 1.
      int treeType = rbtPrivate.isSelected() ? 0 : 1;
      ClientFrame.worker.broker_addDBTree(treeName, treeType);
      // After adding, tree 0 is reloaded, not the newly created tree.
      loadTree( 0 );
    }
  }
  //**********************************************************************************************
  private class TreeDelListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      int treeId  = -1;
      int input   = -1;
      
      // A -1 from the tree chooser cancels; answering No to the confirmation returns to the
      // chooser instead of ending.
      while(true)
      {
        String title = Language.DeleteTree;
        treeId = ClientFrame.worker.getSelectedTreeId(title);
        if( treeId == -1 ) return;
        
        String msg = Language.DeleteTree + " ?";
        input = JOptionPane.showConfirmDialog(parentFrame, msg, Language.Warning, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if( input == JOptionPane.YES_OPTION ) break;
      }
      
      // The tree view is reloaded only when the broker reports the removal succeeded.
      if( ClientFrame.worker.broker_removeDBTree(treeId) ) loadTree( 0 );
    }
  }
  //**********************************************************************************************
  private class TreeLoadListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      int treeId = ClientFrame.worker.getSelectedTreeId(Language.LoadTree);
      // A -1 means the chooser was cancelled, and the current tree stays loaded.
      if( treeId == -1 ) return;
      
      loadTree(treeId);
    }
  }
  //**********************************************************************************************
  private class NodeAddListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      EmsTreeNode selectedNode = tree.getSelectedNode();
      
      // Nodes can be added only under a selected node that is not a device node.
      if( selectedNode == null )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient3);
        return;
      }
      
      if( selectedNode instanceof DeviceNode )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient6);
        return;
      }
      
      // The add form replaces whatever tool view is shown on the right.
      setToolViewPanel( new TreeNodeAddPanel() );
    }
    
    //**********************************************************************************************
    private class TreeNodeAddPanel extends JPanel
    {
      /**
       * Source tree for copying device nodes, disabled unless the agent option is chosen.
       */
      private JTree        treeProduct;
      private JRadioButton rbtNode;
      /**
       * Name of a new plain child node, used only when the tree-node option is selected.
       */
      private JTextField   txtField = new JTextField();;
      //**********************************************************************************************
      public TreeNodeAddPanel()
      {
        initPanel();
      }
      //**********************************************************************************************
      private void initPanel()
      {
        rbtNode               = new JRadioButton( Language.AddTreeNode, true );
        JRadioButton rbtAgent = new JRadioButton( Language.AddAgentNode );
        
        // Both radio buttons and the add button share one listener class that dispatches on the
        // button's text.
        rbtNode.addActionListener(  new ButtonListener() );
        rbtAgent.addActionListener( new ButtonListener() );
        
        ButtonGroup btGroup = new ButtonGroup();
        btGroup.add(rbtNode);
        btGroup.add(rbtAgent);
        
        JButton btAddNode = new JButton( Language.AddNode );
        btAddNode.addActionListener( new ButtonListener() );
        
        JPanel panButton = new JPanel( new GridLayout(0, 1) );
        panButton.add(new JLabel());
        panButton.add(rbtNode);
        panButton.add(txtField);
        panButton.add(new JLabel());
        panButton.add(rbtAgent);
        panButton.add(new JLabel());
        panButton.add(btAddNode);
        
        JPanel panOptions = new JPanel( new BorderLayout(10, 10) );
        panOptions.setBorder( UIFormatter.getTitleBorder(Language.NodeType, 2) );
        panOptions.add(panButton, BorderLayout.NORTH);
        
        // The source tree is always loaded from tree id 1 into its own model, separate from the
        // tree shown on the left.
        EmsTreeNode rootNode = ClientFrame.worker.getTreeFirstNode(1);
        EmsTreeModel treeModel = new EmsTreeModel();
        treeModel.setRoot(rootNode);
        
        treeProduct = new JTree(treeModel);
        treeProduct.setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10) );
        treeProduct.setCellRenderer( new EmsTreeCellRenderer() );
        // Disabled at start because the tree-node option is selected by default.
        treeProduct.setEnabled(false);
        
        JScrollPane scpaneTree = new JScrollPane(treeProduct);
        scpaneTree.setBorder( UIFormatter.getTitleBorder(Language.DeviceList, 2) );
        scpaneTree.setPreferredSize( new Dimension(250, 380) );
        
        setLayout( new BorderLayout(10, 10) );
        add(scpaneTree, BorderLayout.CENTER);
        add(panOptions, BorderLayout.WEST);
      }
      //**********************************************************************************************
      public boolean addTreeNode()
      {
        EmsTreeModel treeModel = tree.getModel();
        EmsTreeNode seletedNode = tree.getSelectedNode();
        
        if( rbtNode.isSelected() ) //如果是添加树子节点
        {
          String childNodeName = txtField.getText();
          
          if( childNodeName.length() == 0 )
          {
            UIMessage.showWarningMsg(parentFrame, Language.MsgClient4);
            return false;
          }
          
          if( !InputRuleChecker.checkNameFormat(parentFrame, childNodeName) ) return false;
          
          int nodeTypeId = 1;
          // The selected node is cast to DbNode; NodeAddListener has already refused device nodes.
          int nodeTreeId = ((DbNode)seletedNode).getTreeDbId();
          
          DbNode childNode = ClientFrame.worker.broker_addDBNode(childNodeName, nodeTypeId, nodeTreeId);
          // The new node is inserted as the first child, and only when the broker returned one.
          if(childNode != null ) treeModel.insertChild(seletedNode, childNode, 0);
        }
        else //如果是添加设备子节点
        {
          EmsTreeNode copyNode = null;
          
          TreePath selectedPath = treeProduct.getSelectionPath();
          // The copy source is the last component of the source tree's selection path, or null
          // when nothing is selected there.
          if(selectedPath != null) copyNode = (EmsTreeNode)( selectedPath.getLastPathComponent() );
          
          if(copyNode == null)
          {
            String msg = Language.NMSClient_NodeNoCopied + " !!";
            JOptionPane.showMessageDialog(parentFrame, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
            return false;
          }
          else
          {
            // Source nodes that are not DbNodeable are refused without a message.
            if( !(copyNode instanceof DbNodeable) ) return false;
          }

          int parentTreeId = ((DbNodeable)seletedNode).getTreeDbId();
          int parentNodeId = ((DbNodeable)seletedNode).getNodeDbId();
          int copyTreeId   = ((DbNodeable)copyNode).getTreeDbId();
          int copyNodeId   = ((DbNodeable)copyNode).getNodeDbId();
          //复制树节点到所选父节点下
          int success = ClientFrame.worker.broker_copyDBNode(copyTreeId, parentTreeId, parentNodeId, copyNodeId, 0);
          // Any non-zero result from the copy call is treated as failure and reported with the
          // source node's text.
          if(success != 0)
          {
            String copyNodeName = copyNode.getDescription().getNodeText();
            
            String msg = Language.NMSClient_Error_NodeNotInsert_1 + " \"" + copyNodeName + "\" " + Language.NMSClient_Error_NodeNotInsert_2;
            JOptionPane.showMessageDialog(parentFrame, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
            return false;
          }
          //提取复制后的树节点并插入
          EmsTreeNode connectNode = ClientFrame.worker.broker_getDBSelectTreeNode(treeModel, parentTreeId, copyNodeId);
          // The copied subtree goes in as the first child, so the index array below, whose single
          // entry defaults to 0, matches that position.
          seletedNode.insert( connectNode, 0 );
          int[] childindices = new int[1];
          treeModel.nodesWereInserted(seletedNode, childindices);
          ((AlarmNode)seletedNode).fireAlarmChangedFromChild();
        }
        
        // The selected parent is expanded so the new child is visible.
        tree.expandPath( tree.getSelectionPath() );
        return true;
      }
      
      //**********************************************************************************************
      private class ButtonListener implements ActionListener
      {
        public void actionPerformed(ActionEvent e)
        {
          String btName = null;
          
          if( e.getSource() instanceof JButton )
          {
            btName = ((JButton)e.getSource()).getText();
          }
          else if( e.getSource() instanceof JRadioButton )
          {
            btName = ((JRadioButton)e.getSource()).getText();
          }
          
          // Dispatch is by button text, so the three labels must stay distinct from each other.
          if( btName.equals(Language.AddTreeNode) )
          {
            // Name mode enables the text field and disables the source tree; agent mode does the
            // opposite.
            txtField.setEnabled(true);
            txtField.requestFocus();
            treeProduct.setEnabled(false);
          }
          else if( btName.equals(Language.AddAgentNode) )
          {
            txtField.setEnabled(false);
            treeProduct.setEnabled(true);
          }
          else if( btName.equals(Language.AddNode) )
          {
            addTreeNode();
          }
        }
      }
    }
  }
  //**********************************************************************************************
  private class NodeDelListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      EmsTreeModel treeModel = tree.getModel();
      EmsTreeNode selectedNode = tree.getSelectedNode();
      
      if( selectedNode == null )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient3);
        return;
      }
      
      // Inside a device, only the agent node itself may be deleted; its device children are
      // refused.
      if( selectedNode instanceof DeviceNode )
      {
        if( !(selectedNode instanceof AgentNode) )
        {
          UIMessage.showWarningMsg(parentFrame, Language.MsgClient10);
          return;
        }
      }
      if( !(selectedNode instanceof DbNodeable) )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient8);
        return;
      }
      
      // The root can never be deleted.
      if( selectedNode.equals( treeModel.getRoot() ) )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient9);
        return;
      }
      
      treeModel.removeChild(selectedNode);
      // The right pane is emptied because it may still show the removed node's tools.
      setToolViewPanel(null);
    }
  }
  //**********************************************************************************************
  private class NodeMoveListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      EmsTreeModel treeModel = tree.getModel();
      EmsTreeNode selectedNode = tree.getSelectedNode();
      
      if( selectedNode == null )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient3);
        return;
      }
      
      if(selectedNode instanceof DeviceNode)
      {
        if( !(selectedNode instanceof AgentNode) )
        {
          UIMessage.showWarningMsg(parentFrame, Language.MsgClient15);
          return;
        }
      }
      // As with deletion, only database-backed nodes other than the root can move, and within a
      // device only its agent node.
      if(!(selectedNode instanceof DbNodeable))
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient13);
        return;
      }
      
      if( selectedNode.equals( treeModel.getRoot() ) )
      {
        UIMessage.showWarningMsg(parentFrame, Language.MsgClient14);
        return;
      }
      
      // The direction comes from the clicked button's tooltip; any other text leaves the node
      // where it is.
      String tipText = ((JButton)e.getSource()).getToolTipText();
      if( tipText.equals( Language.MoveNodeUp ) )
      {
        treeModel.moveChildIndexForward(selectedNode);
      }
      else if( tipText.equals( Language.MoveNodeDown ) )
      {
        treeModel.moveChildNodeBackward(selectedNode);
      }
    }
  }
  //**********************************************************************************************
  private class NodeFindListener implements ActionListener
  {
    /**
     * Search modes: node name and node IP address.
     */
    private final int SEARCHTTYPE_NODENAME = 0;
    private final int SEARCHTTYPE_NODEIP   = 1;
    
    public void actionPerformed(ActionEvent e)
    {
      JRadioButton rbtName = new JRadioButton(Language.NodeName + " : ", true);
      JRadioButton rbtIp   = new JRadioButton(Language.NodeIP + " : ");
      JTextField txtName   = new JTextField(15);
      JTextField txtIp     = new JTextField(15);
      
      // Selecting one radio button clears the other button's text field.
      rbtName.addItemListener( new ButtonItemListener(txtIp) );
      rbtIp.addItemListener( new ButtonItemListener(txtName) );
      
      // Focusing a radio button selects it and hands focus to its own text field.
      rbtName.addFocusListener( new ButtonFocusListener(txtName) );
      rbtIp.addFocusListener( new ButtonFocusListener(txtIp) );
      
      // Clicking into a text field selects its radio button, so the active search mode always
      // follows the field being edited.
      txtName.addFocusListener( new FieldFocusListener(rbtName) );
      txtIp.addFocusListener( new FieldFocusListener(rbtIp) );
      
      ButtonGroup group = new ButtonGroup();
      group.add(rbtName);
      group.add(rbtIp);
      
      JPanel panel = new JPanel( new GridBagLayout() );
      
      GridBagConstraints constrs = new GridBagConstraints();
      constrs.fill = GridBagConstraints.BOTH;
      constrs.insets = new Insets(1, 1, 1, 1);;
      panel.add(rbtName, constrs);
      
      // Name button and field fill the first row; the IP button and field go on the second row.
      constrs.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(txtName, constrs);
      
      constrs.gridwidth = GridBagConstraints.RELATIVE;
      panel.add(rbtIp, constrs);
      panel.add(txtIp, constrs);
      
      Object[] options = { Language.Find, Language.Cancel };
      
      // These persist across dialog rounds so that pressing Find again with the same query steps
      // to the next match instead of searching again.
      int lastSearchType                = SEARCHTTYPE_NODENAME;
      String lastSearchName             = "";
      EmsTreeNode[] searchedNodes       = null;
      int searchIndex                   = 0;
      
      while(true)
      {
        int input = JOptionPane.showOptionDialog(parentFrame, panel, Language.FindNode, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, Language.Find);
        if ( input != JOptionPane.OK_OPTION ) return;
        
        int searchType = SEARCHTTYPE_NODENAME;
        String searchName = "";
        if(rbtName.isSelected())
        {
          searchType = SEARCHTTYPE_NODENAME;
          searchName = txtName.getText();
          if(searchName.length() == 0)
          {
            UIMessage.showWarningMsg(parentFrame, Language.MsgClient4);
            continue;
          }
        }
        else if(rbtIp.isSelected())
        {
          searchType = SEARCHTTYPE_NODEIP;
          searchName = txtIp.getText();
          if(searchName.length() == 0)
          {
            UIMessage.showWarningMsg(parentFrame, Language.MsgClient5);
            continue;
          }
        }
        
        // lastSearchName starts empty and empty queries are rejected above, so the first round
        // always searches. Repeats step and wrap: with 3 matches the index goes 0, 1, 2, 0.
        if( (searchType == lastSearchType) && searchName.equals(lastSearchName) )
        {
          searchIndex ++;
          if( searchIndex >= searchedNodes.length ) searchIndex = 0;
        }
        else
        {
          searchedNodes = searchTreeNodes(searchName, searchType);
          searchIndex   = 0;
        }
        lastSearchType = searchType;
        lastSearchName = searchName;
        
        // No match passes null to setTreeSelectedNode, which warns and clears the selection, then
        // the dialog opens again.
        if( searchedNodes.length == 0 )
        {
          setTreeSelectedNode(null, true, false);
          continue;
        }
        
        setTreeSelectedNode( searchedNodes[searchIndex], true, false );
      }
    }
    
    //**********************************************************************************************
    private EmsTreeNode[] searchTreeNodes(String searchName, int searchType)
    {
      Vector<EmsTreeNode> vtSeachTreeNodes = new Vector<EmsTreeNode>();
      // The search runs over the model of the network tree that ClientFrame exposes.
      EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
      
      Vector<EmsTreeNode> vtTreeNodes = new Vector<EmsTreeNode>();
      vtTreeNodes.add( (EmsTreeNode)treeModel.getRoot() );
      // Preorder walk done in place: each node's children are inserted right after it, so for root
      // R with children A, B and A's child A1 the visit order is R, A, A1, B.
      for(int i=0; i<vtTreeNodes.size(); i++)
      {
        EmsTreeNode node = vtTreeNodes.get(i);
        String nodeText  = node.getDescription().getNodeText();
        // Node text is split on commas; field 0 is taken as the name and field 1 as the IP
        // address.
        String[] values  = nodeText.split(",");
        
        switch(searchType)
        {
          case SEARCHTTYPE_NODENAME:
          {
            if(values.length > 0)
            {
              String nodeName = values[0].trim();
              // Name search is a case-insensitive substring match against the trimmed first field.
              if( nodeName.toLowerCase().contains( searchName.toLowerCase() ) )
              {
                vtSeachTreeNodes.add(node);
              }
            }
          }break;
          case SEARCHTTYPE_NODEIP:
          {
            if(values.length > 1)
            {
              String nodeIp = values[1].trim();
              // IP search needs an exact match, ignoring case, against the trimmed second field;
              // nodes with fewer than two fields never match.
              if( nodeIp.equalsIgnoreCase(searchName) )
              {
                vtSeachTreeNodes.add(node);
              }
            }
          }break;
        }
        for(int j=0; j<node.getChildCount(); j++)
        {
          vtTreeNodes.add(i + 1 + j, (EmsTreeNode)node.getChildAt(j) );
        }
      }
      
      EmsTreeNode[] searchedNodes = new EmsTreeNode[ vtSeachTreeNodes.size() ];
      vtSeachTreeNodes.toArray(searchedNodes);
      return searchedNodes;
    }
    //**********************************************************************************************
    private class ButtonItemListener implements ItemListener
    {
      private JTextField txtField;
      
      public ButtonItemListener(JTextField txtField)
      {
        this.txtField = txtField;
      }
      
      public void itemStateChanged(ItemEvent e)
      {
        // Only the SELECTED transition clears the field, so a deselection does not wipe the text.
        if(e.getStateChange() == ItemEvent.SELECTED)
        {
          txtField.setText("");
        }
      }
    }
    //**********************************************************************************************
    private class ButtonFocusListener implements FocusListener
    {
      private JTextField txtField;
      
      public ButtonFocusListener(JTextField txtField)
      {
        this.txtField = txtField;
      }
      
      public void focusGained(FocusEvent e)
      {
        ((JRadioButton)e.getSource()).setSelected(true);
        // grabFocus moves keyboard focus straight into the field paired with this button.
        txtField.grabFocus();
      }
      public void focusLost(FocusEvent e){}
    }
    //**********************************************************************************************
    private class FieldFocusListener implements FocusListener
    {
      private AbstractButton button;
      
      public FieldFocusListener(AbstractButton button)
      {
        this.button = button;
      }
      
      public void focusGained(FocusEvent e)
      {
        // Selecting the paired button through the group deselects the other one, whose item
        // listener then clears the opposite field.
        button.setSelected(true);
      }
      
      public void focusLost(FocusEvent e){}
    }
  }
  
  //**********************************************************************************************
  private class DeviceViewListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      // The deselection event of the previous view button is ignored; only the newly selected view
      // sets the mode and rebuilds the right pane.
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
        toolViewMode = NetworkPanel.TOOLVIEW_DEVICE;
        showToolView();
      }
    }
  }
  //**********************************************************************************************
  private class MultiDeviceViewListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
        toolViewMode = NetworkPanel.TOOLVIEW_DEVICE_MULTI;
        showToolView();
      }
    }
  }
  //**********************************************************************************************
  private class TopologyViewListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
        toolViewMode = NetworkPanel.TOOLVIEW_TOPOLOGY;
        showToolView();
      }
    }
  }
}
