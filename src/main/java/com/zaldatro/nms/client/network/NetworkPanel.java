/*
 * Builds the client's network tab: a toolbar on top and, below it, a horizontal split with the
 * tree, alarm table and memory line on the left and one swappable tool view on the right. Toolbar
 * buttons manage trees and nodes through the worker and choose the tool id; ToolPanel rebuilds its
 * view from that id and from panTree's current selection whenever the selection or tool changes.
 * The event_* methods apply changes pushed for the loaded tree on the Swing thread through
 * invokeAndWait, so they must not be called on the event dispatch thread. Divider positions are
 * saved to property settings once dragging pauses.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.alarm.AlarmPanel;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSCard;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.ComparatorHelper;
import com.zaldatro.nms.util.IconHelper;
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
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;

public class NetworkPanel extends JPanel
{
	/**
	 * Tool ids looked up by ToolPanel.getTool; only their distinctness matters, and an id with no
	 * case there (such as 1 or 5) leaves a blank view.
	 */
	private static final int TOOL_CONFIGURATION = 0;
	private static final int TOOL_TOPOLOGY = 2;
	private static final int TOOL_UPGRADE = 3;
	private static final int TOOL_PERFORMANCE = 4;
	private static final int TOOL_NODE_ADD = 6;
	private static final int TOOL_PARAMETER = 7;
	private static final int TOOL_TIME = 8;
	private static final int TOOL_ALARM = 9;
	private static final int TOOL_TRAP = 10;
	private static final int TOOL_LIST = 11;

	/**
	 * Each panel is built once and kept; the nested classes read panTree's selection instead of
	 * storing their own, so panTree is the single source of the current node.
	 */
	private TreePanel panTree;
	private AlarmInfoPanel panAlarm;
	private MemoryPanel panMemory;
	private LeftPanel panLeft;
	private ToolPanel panTool;

	/**
	 * Four web panes indexed 0 to 3 by page number; refreshWeb needs a page in that range, and the
	 * upgrade tool always uses pane 0.
	 */
	private Vector<WebInfoPan> vtWebInfoPan = new Vector<WebInfoPan>();
	/**
	 * One shared credential holder for this panel, handed out by getWebLogin.
	 */
	private WebLogin webLogin = new WebLogin();

	public NetworkPanel()
	{
		for (int i = 0; i < 4; i++)
			vtWebInfoPan.add(new WebInfoPan(i));

		JPanel panToolBar = new ToolBarPanel();

		// panTree, panAlarm and panMemory must exist before LeftPanel, whose constructor places
		// them at once; the toolbar built above only reads them when a button is clicked.
		panTree = new TreePanel();
		panAlarm = new AlarmInfoPanel();
		panMemory = new MemoryPanel();
		panLeft = new LeftPanel();
		panTool = new ToolPanel();

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, panLeft, panTool);
		// The divider is positioned before the listener is attached, so this initial placement is
		// not written back to the settings.
		split.setDividerLocation(getDivideWidth());
		split.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new SplitListener(JSplitPane.HORIZONTAL_SPLIT));

		setLayout(new BorderLayout());
		add(panToolBar, BorderLayout.NORTH);
		add(split);

		// Startup uses the same id 0 that is used after a tree is added or deleted.
		loadTree(0);
	}

	/** The name is the tab title the client panel finds this panel by. */
	public NetworkPanel(String panelName)
	{
		this();
		setName(panelName);
	}

	/**
	 * Rebuilds the left column with or without the alarm table; panAlarm.refresh reads the
	 * Tree.AlarmMode setting on its own, so the table only fills when that setting is on as well.
	 */
	public void setAlarmable(boolean alarmable)
	{
		panLeft.refresh(alarmable);
	}

	public void refreshAlarm()
	{
		// The alarm tool on the right is refreshed only when it is the view being shown; getTool
		// returns null for any other view.
		panAlarm.refresh();

		AlarmPanel alarm = (AlarmPanel) panTool.getTool(AlarmPanel.class);
		if (alarm != null)
			alarm.refreshAlarm();
	}

	public void refreshTrap()
	{
		TrapPanel trap = (TrapPanel) panTool.getTool(TrapPanel.class);
		if (trap != null)
			trap.refreshTrap();
	}

	public void refreshTool()
	{
		panTool.refresh();
	}

	/**
	 * Passes a finished device event to the web pane for that page; a page outside 0 to 3 makes
	 * Vector.get throw.
	 */
	public void refreshWeb(int page, NMSClientEventImpl event)
	{
		vtWebInfoPan.get(page).deviceDone(event);
	}

	/**
	 * Clamps the saved left width so at least 100 pixels remain for the tool side; with a saved
	 * 1200 and a frame 1000 wide, the divider is placed at 900.
	 */
	private int getDivideWidth()
	{
		int width = ClientFrame.getPropSettingInt("NetworkPan.LeftWidth");
		Dimension size = ClientFrame.getFrame().getSize();
		if (width > size.width - 100)
			return size.width - 100;
		else
			return width;
	}

	public void setMemory(long usage)
	{
		panMemory.setMemory(usage);
	}

	public TreePanel getTreePanel()
	{
		return panTree;
	}

	public TopologyPanel getTopologyPanel()
	{
		return (TopologyPanel) panTool.getTool(TopologyPanel.class);
	}

	/**
	 * Lists the user's trees in a dialog and loops until a row is picked or the dialog is
	 * cancelled; OK with no row selected warns and reopens the dialog. The tree id column is read
	 * as text and parsed to an int.
	 */
	private void loadTree()
	{
		DbTable table = new DbTable("UserAccessTree", DbSql.getTableUserTrees(ClientFrame.getWorker()
				.getUsername()), DbSql.UserTree_name, true, false, ClientFrame.getWorker());
		JPanel panel = new JPanel();
		panel.add(new JScrollPane(table));

		int indexTreeId = table.getModel().getColumnIndexInDbColumn(DbSql.UserTree_id);

		while (UIMessage.showDialogOkCanel(ClientFrame.getFrame(), Language.LoadTree, panel))
		{
			int selectedRow = table.getSelectedRow();
			if (selectedRow != -1)
			{
				String treeId = table.getModel().getValueAtInDbData(selectedRow, indexTreeId);
				loadTree(Integer.parseInt(treeId));
				return;
			}
			else
				UIMessage.showWarningMsg(ClientFrame.getFrame(), Language.Msg131);
		}
	}

	/**
	 * Order matters: the tree is loaded first because the alarm table and the configuration tool
	 * both read its selection.
	 */
	public void loadTree(int treeId)
	{
		panTree.refresh(treeId);
		panAlarm.refresh();
		panTool.setTool(TOOL_CONFIGURATION);
	}

	/**
	 * Asks for a tree name, reopening the dialog until the name passes all three checks (not
	 * empty, allowed characters, at most 128 characters); the same panel is reused, so the typed
	 * text stays between attempts. Cancel leaves without any change.
	 */
	private void addTree()
	{
		JLabel labName = new JLabel(Language.Name + ": ");
		JTextField txtName = new JTextField(30);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(labName, BorderLayout.WEST);
		panel.add(txtName, BorderLayout.CENTER);

		while (true)
		{
			if (!UIMessage.showDialogOkCanel(getRootPane(), Language.AddTree, panel))
				return;

			if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText()))
				continue;

			if (!InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText()))
				continue;

			if (!InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 128))
				continue;

			break;
		}

		// The 1 is passed through to the worker unchanged.
		ClientFrame.getWorker().addTree(txtName.getText(), 1);

		loadTree(0);
	}

	/**
	 * Asks for confirmation with the tree's name; if the worker reports failure an error is shown
	 * and the current tree stays loaded, otherwise the view reloads with id 0.
	 */
	private void deleteTree()
	{
		String name = panTree.getTreeName();
		if (!UIMessage.showMsgOkCance(getRootPane(), Language.getMessage(Language.Msg132, name)))
			return;

		if (!ClientFrame.getWorker().deleteTree(panTree.getTreeId()))
		{
			UIMessage.showErrorMsg(ClientFrame.getFrame(), Language.getMessage(Language.Msg212, name));
			return;
		}

		loadTree(0);
	}

	/**
	 * Reacts only when the deleted tree is the one loaded here; then the view falls back to tree
	 * id 0 on the Swing thread.
	 */
	public void event_deleteTree(final int tree)
	{
		if (panTree.getTreeId() != tree)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					loadTree(0);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Selection first, then the alarm table and tool view, which both rebuild from the selection
	 * just set; passing null clears the views.
	 */
	public void setSelectedNode(EmsTreeNode node)
	{
		panTree.setSelectedNode(node);
		panAlarm.refresh();
		panTool.refresh();
	}

	/** Selects a node of the loaded tree; one not in it clears the selection (with a warning if asked). */
	public void setTreeSelectedNode(EmsTreeNode node, boolean isWarnMessage, boolean isChangeTab)
	{
		// The node must be the very object the loaded tree holds for its id; a node with the same
		// id taken from another tree fails this identity test and the selection is cleared
		// instead.
		if (node != null && panTree.getNode(node.getId()) != node)
		{
			if (isWarnMessage)
				UIMessage.showWarningMsg(getRootPane(), Language.MsgClient18);
			node = null;
		}
		setSelectedNode(node);
		// The client switches to this tab only when a node was actually selected and the caller
		// asked for it.
		if (node != null && isChangeTab)
			ClientFrame.setSelectedPanel(this);
	}

	/**
	 * Same effect as refreshTool: the tool view is rebuilt for the current selection and tool id.
	 */
	public void showToolView()
	{
		panTool.refresh();
	}

	public void refreshAlarmEvent()
	{
		panAlarm.refresh();
	}

	public WebLogin getWebLogin()
	{
		return webLogin;
	}

	/** Final teardown at logout. */
	public void releasePanelResource()
	{
		// Only detaches the child components; the fields still refer to the inner panels.
		removeAll();
	}

	/** User names and passwords last typed for the devices' web pages, kept for this login. */
	public class WebLogin
	{
		/**
		 * Name and password pairs per purpose, all starting empty and overwritten by whatever code
		 * uses them.
		 */
		public String svName = "", svPwd = "", rsName = "", rsPwd = "", cpName = "", cpPwd = "", upgName = "", upgPwd = "";
	}

	/**
	 * Like setSelectedNode but leaves the tool view as it is; AddNodeListener relies on this to
	 * restore the selection without rebuilding the add-node form.
	 */
	public void setSelectedTreeNode(EmsTreeNode node)
	{
		panTree.setSelectedNode(node);
		panAlarm.refresh();
	}

	/**
	 * Checks run in order: no selection does nothing, a node that is not stored in the database
	 * only warns, and the root deletes the whole tree. Otherwise, after confirmation, the server
	 * delete gets the tree id taken from the parent, the parent id and the node id; the node
	 * leaves the local tree only after the server reports success, and the views are then cleared.
	 */
	private void deleteNode()
	{
		final EmsTreeNode node = panTree.getSelectedNode();
		if (node == null)
			return;

		if (!node.isDbable())
		{
			UIMessage.showWarningMsg(getRootPane(), Language.Msg138);
			return;
		}

		if (panTree.isRoot(node))
		{
			deleteTree();
			return;
		}

		// Stored non-root nodes must be AlarmNode here; the cast throws ClassCastException
		// otherwise.
		String name = ((AlarmNode) node).getIdentity().getName();
		if (!UIMessage.showMsgOkCance(getRootPane(), Language.getMessage(Language.Msg140, name)))
			return;

		EmsTreeNode parent = node.getParent();

		int treeId = parent.getTree();
		int parentId = parent.getId();
		int id = node.getId();
		if (!ClientFrame.getWorker().deleteTreeNode(treeId, parentId, id))
		{
			UIMessage.showErrorMsg(getRootPane(), Language.getMessage(Language.Msg212, name));
			return;
		}

		panTree.removeNode(node);
		setSelectedNode(null);
	}

	/**
	 * Ignores other trees and node ids not present; the lookup happens on the calling thread and
	 * the removal on the Swing thread. Views are cleared only when the removal left nothing
	 * selected.
	 */
	public void event_deleteNode(final int tree, final int node)
	{
		if (panTree.getTreeId() != tree)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					panTree.removeNode(aNode);

					if (panTree.getSelectedNode() == null)
						setSelectedNode(null);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Applies a remote insert only when the node is not already shown and the index equals the
	 * parent's current child count, so only appends are taken: a parent with 3 children accepts
	 * index 3 and ignores any other. The node is fetched from the worker before switching threads.
	 */
	public void event_addNode(final int tree, final int parent, final int node, final int index)
	{
		if (panTree.getTreeId() != tree)
			return;

		if (panTree.getNode(node) != null)
			return;

		final EmsTreeNode aParent = panTree.getNode(parent);
		if (aParent == null || aParent.getChildCount() != index)
			return;

		final EmsTreeNode aNode = ClientFrame.getWorker().getTreeNode(tree, node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					panTree.addNode(aParent, aNode, index);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces a node with a fresh copy from the worker: the root through setRoot, any other node
	 * through setNode. After the swap the new node pushes its alarm state up to its ancestors; if
	 * the worker returns null nothing changes.
	 */
	public void event_changeNode(final int tree, final int node)
	{
		if (panTree.getTreeId() != tree)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		if (panTree.isRoot(aNode))
		{
			final EmsTreeNode newNode = ClientFrame.getWorker().getTreeRoot(panTree.getTreeId());
			if (newNode == null)
				return;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						panTree.setRoot(newNode);
						((AlarmNode) newNode).fireAlarmChangedFromChild();
					}
				});
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			final EmsTreeNode newNode = ClientFrame.getWorker().getTreeNode(panTree.getTreeId(), node);
			if (newNode == null)
				return;
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					@Override
					public void run()
					{
						panTree.setNode(aNode, newNode);
						((AlarmNode) newNode).fireAlarmChangedFromChild();
					}
				});
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Direction comes from the clicked button's tooltip, since both move buttons share one
	 * listener class; text that matches neither Language string does nothing. The root and nodes
	 * not stored in the database cannot move.
	 */
	private void moveNode(String name)
	{
		EmsTreeNode node = panTree.getSelectedNode();
		if (node == null || panTree.isRoot(node))
			return;

		if (!node.isDbable())
		{
			UIMessage.showWarningMsg(getRootPane(), Language.Msg139);
			return;
		}

		if (name.equals(Language.MoveNodeUp))
			moveNodeBackward(node);
		else if (name.equals(Language.MoveNodeDown))
			moveNodeForward(node);
	}

	/**
	 * The first child cannot move back. The server gets the tree, parent, node, current index and
	 * previous sibling id, and the local tree changes only if it reports success; a node at index
	 * 2 trades places with the child at index 1. The parent then refreshes its alarm state.
	 */
	public void moveNodeBackward(EmsTreeNode node)
	{
		EmsTreeNode parent = node.getParent();

		int index = parent.getIndex(node);
		if (index == 0)
			return;

		EmsTreeNode previous = parent.getChildAt(index - 1);

		int treeId = parent.getTree();
		int parentId = parent.getId();
		int id = node.getId();
		int previousId = previous.getId();

		if (!ClientFrame.getWorker().moveTreeNodeBackward(treeId, parentId, id, index, previousId))
			return;

		panTree.moveNodeBackward(node);
		((AlarmNode) node.getParent()).fireAlarmChangedFromChild();
	}

	/**
	 * Applies a move already made elsewhere, so no server call is made here.
	 */
	public void event_moveNodeBackward(int tree, final int node)
	{
		if (panTree.getTreeId() != tree)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					panTree.moveNodeBackward(aNode);
					((AlarmNode) aNode.getParent()).fireAlarmChangedFromChild();
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The last child cannot move on: with 4 children, index 3 returns at once. The server gets the
	 * tree, parent, node, current index and next sibling id; the local move and alarm update
	 * happen only after it reports success.
	 */
	public void moveNodeForward(EmsTreeNode node)
	{
		EmsTreeNode parent = node.getParent();

		int index = parent.getIndex(node);
		if (index == parent.getChildCount() - 1)
			return;

		EmsTreeNode next = parent.getChildAt(index + 1);

		int treeId = parent.getTree();
		int parentId = parent.getId();
		int id = node.getId();
		int nextId = next.getId();

		if (!ClientFrame.getWorker().moveTreeNodeForward(treeId, parentId, id, index, nextId))
			return;

		panTree.moveNodeForward(node);
		((AlarmNode) node.getParent()).fireAlarmChangedFromChild();
	}

	/**
	 * Mirror of event_moveNodeBackward for the other direction; the local tree changes without a
	 * server call.
	 */
	public void event_moveNodeForward(int tree, final int node)
	{
		if (panTree.getTreeId() != tree)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					panTree.moveNodeForward(aNode);
					((AlarmNode) aNode.getParent()).fireAlarmChangedFromChild();
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Renames the node shown for this id; unknown ids and other trees are ignored.
	 */
	public void event_editNode(int tree, final int node, final String name)
	{
		if (panTree.getTreeId() != tree)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					panTree.editNode(aNode, name);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Registers the agents, then refreshes the tree node with each agent's id; the loaded tree id
	 * is passed, so only the getNode check in event_changeNode can skip one.
	 */
	public void event_addAgent(Integer[] agents)
	{
		AgentNode.addAgentNode(ArrayHelper.toIntegerArray(agents));

		for (int id : agents)
			event_changeNode(panTree.getTreeId(), id);
	}

	/**
	 * Each agent is unregistered before its node is refreshed from the worker.
	 */
	public void event_removeAgent(Integer[] agents)
	{
		for (int id : agents)
		{
			AgentNode.removePolledAgentNode(id);
			event_changeNode(panTree.getTreeId(), id);
		}
	}

	/**
	 * Each agent is unregistered and then its node is removed through event_deleteNode.
	 */
	public void event_deleteAgent(Integer[] agents)
	{
		for (int id : agents)
		{
			AgentNode.removePolledAgentNode(id);
			event_deleteNode(panTree.getTreeId(), id);
		}
	}

	/**
	 * Looks the agent up among the registered agents; an unknown device or an empty card array is
	 * ignored. The cards are added, the node display updated, then the agent pushes its alarm
	 * state upward.
	 */
	public void event_addCard(int device, final NMSCard[] cards)
	{
		final AgentNode agent = AgentNode.getPolledAgentNode(device);
		if (agent == null || cards.length == 0)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					agent.addCard(cards);
					panTree.changeNode(agent);
					agent.fireAlarmChangedFromChild();
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same guards as event_addCard; the cards are removed and the node display updated, with no
	 * alarm update.
	 */
	public void event_removeCard(int device, final NMSCard[] cards)
	{
		final AgentNode agent = AgentNode.getPolledAgentNode(device);
		if (agent == null || cards.length == 0)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					agent.removeCard(cards);
					panTree.changeNode(agent);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same guards as event_addCard; the cards are updated and the alarm state pushed upward,
	 * without a display refresh.
	 */
	public void event_updateCard(int device, final NMSCard[] cards)
	{
		final AgentNode agent = AgentNode.getPolledAgentNode(device);
		if (agent == null || cards.length == 0)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					agent.updateCard(cards);
					agent.fireAlarmChangedFromChild();
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void event_changeRole(int tree, final int node, int type)
	{
		// Only type 1 uses the tree given; any other type uses the loaded tree id, so the check
		// below passes for any type but 1.
		final int treeId = (type == 1) ? tree : panTree.getTreeId();
		if (panTree.getTreeId() != treeId)
			return;

		final EmsTreeNode aNode = panTree.getNode(node);
		if (aNode == null)
			return;

		try
		{
			SwingUtilities.invokeAndWait(new Runnable()
			{
				@Override
				public void run()
				{
					// The whole tree is reloaded, which also resets the tool view to
					// configuration.
					ClientFrame.getNetworkPanel().loadTree(treeId);
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Toolbar at the left and the vendor logo at the right; clicking the logo is handled by the
	 * web link listener.
	 */
	private class ToolBarPanel extends JPanel
	{
		public ToolBarPanel()
		{
			JLabel labLogo = getLogoLabel();
			JToolBar tool = getToolBar();

			labLogo.addMouseListener(new CommonListener.WebLinkListener(this));

			setLayout(new BorderLayout(10, 10));
			setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			add(tool, BorderLayout.WEST);
			add(labLogo, BorderLayout.EAST);
		}

		private JLabel getLogoLabel()
		{
			ImageIcon logo = Vendor.getToolBarIcon();
			// The logo is scaled to 80 by 40 pixels; with no vendor icon the label has no image
			// but still shows the hand cursor and tooltip.
			JLabel label = new JLabel(logo == null ? null : new ImageIcon(logo.getImage().getScaledInstance(80, 40,
					Image.SCALE_SMOOTH)));
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			label.setToolTipText(Vendor.getWeb());
			return label;
		}

		private JToolBar getToolBar()
		{
			JButton btLoadTree = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/tree.png"));
			btLoadTree.setToolTipText(Language.LoadTree);

			JButton btAddTree = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/tree1.png"));
			btAddTree.setToolTipText(Language.AddTree);

			JButton btAddNode = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/node.gif"));
			btAddNode.setToolTipText(Language.AddNode);

			JButton btDeleteNode = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/node1.gif"));
			btDeleteNode.setToolTipText(Language.DeleteNode);

			JButton btNodeUp = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/node2.png"));
			btNodeUp.setToolTipText(Language.MoveNodeUp);

			JButton btNodeDown = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/node3.png"));
			btNodeDown.setToolTipText(Language.MoveNodeDown);

			JButton btFindNode = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/node4.png"));
			btFindNode.setToolTipText(Language.FindNode);

			JButton btList = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/list.png"));
			btList.setToolTipText(Language.List);

			JButton btConfig = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/config.png"));
			btConfig.setToolTipText(Language.Configuration);

			JButton btAlarm = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/alarm.png"));
			btAlarm.setToolTipText(Language.Alarm3);

			JButton btTrap = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/trap.png"));
			btTrap.setToolTipText(Language.Trap);

			JButton btTopology = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/topology.png"));
			btTopology.setToolTipText(Language.Topology);

			JButton btPerformance = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/performance.png"));
			btPerformance.setToolTipText(Language.Performance);

			JButton btTime = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/time.png"));
			btTime.setToolTipText(Language.Time);

			JButton btUpgrade = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/upgrade.png"));
			btUpgrade.setToolTipText(Language.Upgrade);

			JButton btParameter = new JButton(IconHelper.getIcon("images/theme/default/ToolBar/parameter.png"));
			btParameter.setToolTipText(Language.Parameter);

			// Listeners are attached to all buttons, while the checks below decide which buttons
			// are added to the bar.
			btLoadTree.addActionListener(new LoadTreeListener());
			btAddTree.addActionListener(new AddTreeListener());
			btAddNode.addActionListener(new AddNodeListener());
			btDeleteNode.addActionListener(new DeleteNodeListener());
			btNodeUp.addActionListener(new MoveNodeListener());
			btNodeDown.addActionListener(new MoveNodeListener());
			btFindNode.addActionListener(new FindNodeListener());
			btList.addActionListener(new ToolListener(TOOL_LIST));
			btConfig.addActionListener(new ToolListener(TOOL_CONFIGURATION));
			btAlarm.addActionListener(new ToolListener(TOOL_ALARM));
			btTrap.addActionListener(new ToolListener(TOOL_TRAP));
			btTopology.addActionListener(new ToolListener(TOOL_TOPOLOGY));
			btPerformance.addActionListener(new ToolListener(TOOL_PERFORMANCE));
			btTime.addActionListener(new ToolListener(TOOL_TIME));
			btUpgrade.addActionListener(new ToolListener(TOOL_UPGRADE));
			btParameter.addActionListener(new ToolListener(TOOL_PARAMETER));

			JToolBar tool = new JToolBar();
			tool.setFloatable(false);

			tool.add(btLoadTree);

			// Adding trees and editing nodes need network privilege; loading, finding, list,
			// configuration, alarm, trap and topology are always on the bar.
			if (ClientFrame.getWorker().isPrivilegeNetwork())
				tool.add(btAddTree);

			if (ClientFrame.getWorker().isPrivilegeNetwork())
			{
				tool.add(btAddNode);
				tool.add(btDeleteNode);
				tool.add(btNodeUp);
				tool.add(btNodeDown);
			}

			tool.add(btFindNode);

			tool.add(btList);
			tool.add(btConfig);
			tool.add(btAlarm);
			tool.add(btTrap);
			tool.add(btTopology);

			if (Vendor.isFunctionPerformance())
				tool.add(btPerformance);

			// Time sync, parameter and upgrade buttons need both the vendor function and device
			// privilege; parameter and upgrade share the upgrade flag.
			if (Vendor.isFunctionTimeSync() && ClientFrame.getWorker().isPrivilegeDevice())
				tool.add(btTime);

			if (Vendor.isFunctionUpgrade() && ClientFrame.getWorker().isPrivilegeDevice())
			{
				tool.add(btParameter);
				tool.add(btUpgrade);
			}

			return tool;
		}
	}

	/**
	 * Left column; its content depends on the alarm flag, with the memory line at the bottom
	 * either way.
	 */
	private class LeftPanel extends JPanel
	{
		public LeftPanel()
		{
			boolean alarm = ClientFrame.getPropSettingBoolean("Tree.AlarmMode");
			refresh(alarm);
		}

		/**
		 * Each call builds a new vertical split and listener; adding panTree to it moves panTree
		 * out of its old parent, as Swing allows one parent per component.
		 */
		private void refresh(boolean alarm)
		{
			removeAll();

			JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, panTree, panAlarm);
			// The height is set before the listener is attached, so the rebuild does not save it
			// again.
			split.setDividerLocation(ClientFrame.getPropSettingInt("NetworkPan.TreePanHeight"));
			split.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new SplitListener(
					JSplitPane.VERTICAL_SPLIT));

			setLayout(new BorderLayout());
			add(alarm ? split : panTree);
			add(panMemory, BorderLayout.SOUTH);

			validate();
			repaint();
		}
	}

	/**
	 * Alarm table for the selected device, filled only when the Tree.AlarmMode setting is on.
	 */
	private class AlarmInfoPanel extends JPanel
	{
		/**
		 * Built once, before the constructor body runs; getTable does not touch panTree, so this
		 * early call works.
		 */
		private UserTable table = getTable();

		public AlarmInfoPanel()
		{
		}

		private void refresh()
		{
			if (!ClientFrame.getPropSettingBoolean("Tree.AlarmMode"))
				return;

			// Any selection that is not a DeviceNode leaves the panel empty.
			removeAll();

			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof DeviceNode)
			{
				setLayout(new BorderLayout());
				setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
				add(new JScrollPane(table));

				table.getModel().setRowData(getTableData());
			}

			validate();
			repaint();
		}

		/**
		 * Columns are time, model (only when isZelax), message and location; each row carries one
		 * extra severity value after the shown columns, which AlarmRenderer reads for the color.
		 */
		private UserTable getTable()
		{
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.AlarmLog_time);
			if (Version.isZelax())
				vtColumns.add(UserTableColumn.AlarmLog_Model);
			vtColumns.add(UserTableColumn.AlarmLog_message);
			vtColumns.add(UserTableColumn.AlarmLog_location);

			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isColumnAutoResize = false;

			UserTable table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			table.setDefaultRenderer(Object.class, new AlarmRenderer());
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_time, 150);
			if (Version.isZelax())
				table.setColumnPreferredWidth(UserTableColumn.AlarmLog_Model, 70);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_message, 200);
			table.setColumnPreferredWidth(UserTableColumn.AlarmLog_location, 350);
			return table;
		}

		/**
		 * The TreeSet sorts alarms by the comparator and drops any it ranks equal. An AgentNode
		 * contributes its equipment alarms, any other device its own; callers only reach this with
		 * a DeviceNode selected.
		 */
		private Vector<Vector<Object>> getTableData()
		{
			EmsTreeNode node = panTree.getSelectedNode();

			TreeSet<NMSAlarmEventImpl> tsAlarms = new TreeSet<NMSAlarmEventImpl>(new ComparatorHelper.AlarmEventComparator());
			tsAlarms.addAll(node instanceof AgentNode ? ((AgentNode) node).getAlarmEventFromEquips()
					: ((DeviceNode) node).getAlarmEvent());

			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();

			for (NMSAlarmEventImpl alarm : tsAlarms)
			{
				// Severity is compared by reference to the testing name; a match is shown and
				// colored as warning.
				String severity = (alarm.severity == NMSAlarmEventImpl.SEVERITY_TESTING.langName) ? NMSAlarmEventImpl.SEVERITY_WARNING.langName
						: alarm.severity;

				Vector<Object> vtRow = new Vector<Object>();
				vtRow.add(alarm.time);
				if (Version.isZelax())
					vtRow.add(getModelName((DeviceNode) node));
				vtRow.add(alarm.message);
				vtRow.add(alarm.location);
				// Severity sits at index 3 without the model column and 4 with it, equal to the
				// shown column count in both cases.
				vtRow.add(severity);
				vtData.add(vtRow);
			}

			return vtData;
		}

		/**
		 * For agent type 40 while connected, the model comes from the node's text; any other type,
		 * or type 40 while disconnected, uses the device type name.
		 */
		private String getModelName(DeviceNode node)
		{
			AgentNode agentNode = node.getAgentNode();
			int type = agentNode.getType();
			switch (type)
			{
			case 40:
				if (agentNode.isConnected())
					return getRackModelName(node);
				break;
			}

			return NMSAgentImpl.getDeviceTypeName(type);
		}

		/**
		 * Takes the part after the first ": " and cuts it before " [": "Rack: M1 [2]" gives "M1".
		 * The text must contain ": ".
		 */
		private String getRackModelName(DeviceNode node)
		{
			final String splitter = ": ";

			String[] elements = node.toString().split(splitter);
			String model = elements[1];
			if (model.contains("["))
				return model.substring(0, model.indexOf("[") - 1);

			return model;
		}
	}

	/**
	 * Colors rows by the severity held past the last shown column, matched without regard to case;
	 * an unknown severity gives no color.
	 */
	private class AlarmRenderer extends DefaultTableCellRenderer
	{
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column)
		{
			Color color = null;

			String severity = (String) table.getModel().getValueAt(row, table.getColumnCount());
			if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Critical");
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Major");
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
			else if (severity.equalsIgnoreCase(NMSAlarmEventImpl.SEVERITY_WARNING.langName))
				color = ClientFrame.getPropSettingColor("AlarmColor.Warning");

			// DefaultTableCellRenderer keeps this as its unselected background, so selected rows
			// still use the selection color and null falls back to the table's background.
			setBackground(color);

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	private class MemoryPanel extends JPanel
	{
		private JLabel labMemory = new JLabel(Language.Memory + ": ");
		private JLabel labUsage = new JLabel();

		public MemoryPanel()
		{
			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);

			// Only the left inset differs between label and value; weightx 1 gives the value label
			// the spare width.
			gc.insets.left = 5;
			add(labMemory, gc);

			gc.insets.left = 2;
			gc.weightx = 1;
			add(labUsage, gc);
		}

		private void setMemory(long usage)
		{
			// Usage is a percentage: 91 and above show red, 90 and below revert to the default
			// foreground.
			boolean alarm = usage > 90;

			labUsage.setText(usage + "%");
			labUsage.setForeground(alarm ? Color.RED : null);
		}
	}

	/**
	 * Shows exactly one view at index 0, rebuilt by refresh from the stored tool id and the
	 * current selection.
	 */
	private class ToolPanel extends JPanel
	{
		private int tool;

		private void refresh()
		{
			// Before a new view is built, MIB property listeners are removed from the agent of the
			// device selected at this moment.
			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof DeviceNode)
				((DeviceNode) node).getAgentNode().removeMibPropertyListener();

			// The view is built before removeAll, so getTool_AddNode can still find and reuse the
			// component currently shown.
			JPanel panel = getTool();

			removeAll();
			setLayout(new BorderLayout());
			add(panel == null ? new JPanel() : panel);

			validate();
			repaint();
		}

		private void setTool(int tool)
		{
			this.tool = tool;
			refresh();
		}

		/**
		 * Returns the shown view only if it matches one of the four listed types; for any other
		 * type argument the shown view is returned unchecked.
		 */
		private Component getTool(Class<?> type)
		{
			if (getComponentCount() == 0)
				return null;

			Component comp = getComponent(0);

			if (type == AlarmPanel.class && !(comp instanceof AlarmPanel))
				return null;

			if (type == AddNodePanel.class && !(comp instanceof AddNodePanel))
				return null;

			if (type == TopologyPanel.class && !(comp instanceof TopologyPanel))
				return null;

			if (type == TrapPanel.class && !(comp instanceof TrapPanel))
				return null;

			return comp;
		}

		private JPanel getTool()
		{
			switch (tool)
			{
			case TOOL_CONFIGURATION:
				return getTool_Configuration();

			case TOOL_TOPOLOGY:
				return getTool_Topology();

			case TOOL_UPGRADE:
				return getTool_Upgrade();

			case TOOL_PERFORMANCE:
				return getTool_Performance();

			case TOOL_NODE_ADD:
				return getTool_AddNode();

			case TOOL_PARAMETER:
				return getTool_Parameter();

			case TOOL_TIME:
				return getTool_Time();

			case TOOL_ALARM:
				return getTool_Alarm();

			case TOOL_TRAP:
				return getTool_Trap();

			case TOOL_LIST:
				return getTool_List();
			}

			return null;
		}

		/**
		 * Reuses the form shown when a node is selected. AddNodeListener clears the selection
		 * before choosing this tool, so the button always gets a new form; later selection changes
		 * keep it.
		 */
		private JPanel getTool_AddNode()
		{
			if (panTree.getSelectedNode() != null)
			{
				AddNodePanel panel = (AddNodePanel) getTool(AddNodePanel.class);
				if (panel != null)
					return panel;
			}

			return new AddNodePanel();
		}

		/**
		 * A new alarm view for the selected node; with no selection or no alarms the area stays
		 * blank.
		 */
		private JPanel getTool_Alarm()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node == null)
				return null;

			AlarmPanel panel = new AlarmPanel(node);

			if (panel.isEmpty())
				return null;

			return panel;
		}

		/**
		 * Only devices get a view: a disconnected agent shows an error, otherwise the wait cursor
		 * covers building the node's panel, and a null panel shows a no-property message.
		 */
		private JPanel getTool_Configuration()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof DeviceNode)
			{
				AgentNode agent = ((DeviceNode) node).getAgentNode();
				if (!agent.isConnected())
					return new ErrorPanel(Language.Msg321);

				UIFormatter.setGlassCursorWait(getRootPane());
				JPanel panel = node.getConfigurationPanel();
				if (panel == null)
					panel = new ErrorPanel(Language.MsgNoProperty);
				UIFormatter.setGlassCursorClose(getRootPane());

				return panel;
			}

			return null;
		}

		private JPanel getTool_List()
		{
			return new ListPanel();
		}

		/**
		 * Only agent nodes; they must be connected and support parameter backup.
		 */
		private JPanel getTool_Parameter()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof AgentNode)
			{
				AgentNode agent = (AgentNode) node;
				if (!agent.isConnected())
					return new ErrorPanel(Language.Msg321);
				if (!agent.serverAgent.isFunctionParameterBackup())
					return new ErrorPanel(Language.Msg175);

				return node.getParameterPanel();
			}

			return null;
		}

		/**
		 * Device nodes need their agent to support performance; connection state is not checked
		 * here.
		 */
		private JPanel getTool_Performance()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof DeviceNode)
			{
				AgentNode agent = ((DeviceNode) node).getAgentNode();
				if (!agent.serverAgent.isFunctionPerformance())
					return new ErrorPanel(Language.Msg175);

				return node.getPerformancePanel();
			}

			return null;
		}

		/**
		 * Agent nodes must be connected and support EMS or NTP time; either one is enough.
		 */
		private JPanel getTool_Time()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null && node instanceof AgentNode)
			{
				AgentNode agent = (AgentNode) node;
				if (!agent.isConnected())
					return new ErrorPanel(Language.Msg321);
				if (!agent.serverAgent.isFunctionTimeEms() && !agent.serverAgent.isFunctionTimeNtp())
					return new ErrorPanel(Language.Msg175);

				return new TimePanel();
			}

			return null;
		}

		/**
		 * Always a new topology view, shown even with nothing selected; a selected node is passed
		 * on.
		 */
		private JPanel getTool_Topology()
		{
			TopologyPanel panel = new TopologyPanel();

			EmsTreeNode node = panTree.getSelectedNode();
			if (node != null)
				panel.treeNodeSelected(node);

			return panel;
		}

		private JPanel getTool_Trap()
		{
			EmsTreeNode node = panTree.getSelectedNode();
			if (node == null)
				return null;

			return node.getTrapPanel();
		}

		/**
		 * Does not depend on the selection: isCHT picks the web upgrade on pane 0, otherwise TFTP.
		 */
		private JPanel getTool_Upgrade()
		{
			if (Version.isCHT())
				return new WebUpgradePanel(vtWebInfoPan.get(0));
			else
				return new TFTPUpgradePanel();
		}
	}

	private class ErrorPanel extends JPanel
	{
		public ErrorPanel(String error)
		{
			setLayout(new BorderLayout());
			add(new JLabel(error, JLabel.CENTER));
		}
	}

	/**
	 * Saves a divider position only after dragging pauses, so not every step writes the settings
	 * file.
	 */
	private class SplitListener implements PropertyChangeListener
	{
		private Timer timer;

		private long time;
		private int location;

		public SplitListener(final int orientation)
		{
			// The timer ticks every second and saves once more than 500 ms have passed since the
			// last change: a drag that ends 300 ms after the timer started is saved at the next
			// tick, 700 ms later; changes that keep coming make each tick wait another second.
			timer = new Timer(1000, new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					if (System.currentTimeMillis() - time > 500)
					{
						timer.stop();

						if (orientation == JSplitPane.HORIZONTAL_SPLIT)
							ClientFrame.setPropSetting("NetworkPan.LeftWidth", location + "");
						else
							ClientFrame.setPropSetting("NetworkPan.TreePanHeight", location + "");

						ClientFrame.savePropSetting();
					}
				}
			});

			timer.setRepeats(true);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Each change records its time and position; the timer is started only if it is idle,
			// so a burst of changes shares one timer.
			time = System.currentTimeMillis();
			location = (Integer) evt.getNewValue();

			if (!timer.isRunning())
				timer.start();
		}
	}

	/**
	 * Loading and adding a tree work without a valid tree; the remaining tree and tool actions
	 * check isValidTree first.
	 */
	private class LoadTreeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			loadTree();
		}
	}

	private class AddTreeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			addTree();
		}
	}

	/**
	 * Clears the selection so the add-node tool starts with a new form, then restores the
	 * selection without rebuilding the tool view.
	 */
	private class AddNodeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (panTree.isValidTree())
			{
				EmsTreeNode select = panTree.getSelectedNode();
				setSelectedTreeNode(null);
				panTool.setTool(TOOL_NODE_ADD);
				setSelectedTreeNode(select);
			}
		}
	}

	/**
	 * Holds the tool id passed to ToolPanel when its button is clicked.
	 */
	private class ToolListener implements ActionListener
	{
		private int tool;

		public ToolListener(int tool)
		{
			this.tool = tool;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (panTree.isValidTree())
				panTool.setTool(tool);
		}
	}

	private class DeleteNodeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (panTree.isValidTree())
				deleteNode();
		}
	}

	/**
	 * The button's tooltip is the direction key compared in moveNode.
	 */
	private class MoveNodeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (panTree.isValidTree())
				moveNode(((JButton) e.getSource()).getToolTipText());
		}
	}

	/**
	 * Creates a FindNode without keeping a reference to it.
	 */
	private class FindNodeListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (panTree.isValidTree())
				new FindNode();
		}
	}
}
