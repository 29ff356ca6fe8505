/*
 * Builds and drives an interactive topology map for the network tree: it loads locations, devices
 * and equipment from the worker's topology data, hangs them under their parent locations, and
 * shows one location at a time as a background image with child node components and link lines
 * painted over it. User actions such as drag, zoom, wheel, popup menus and dialogs write changes
 * through ClientFrame.getWorker() and then call reload(), which fetches the topology again and
 * merges it into the existing node objects. The outer panel owns the current location and the
 * shared selection list. The inner MapPanel and MapLabel read both and are rebuilt whenever
 * enterLocation runs. Node mouse listeners forward drag and release events to MapPanel, so moving
 * several nodes and scrolling at the edges are handled in one place.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyDeviceLink;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyEquipLink;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTopologyLocationImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyNode;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.util.FileOperator;
import com.zaldatro.nms.util.ImageSelector;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Holds the state shared by all inner classes. currentLocation is the location whose children are
 * on screen, and vtSelectedNodes with isMultiSelect form the selection that drag, icon edit,
 * delete and link actions act on.
 */
public class TopologyPanel extends JPanel
{
	/**
	 * Upper bound in pixels for a map image and for its scaled size. checkMapScale rejects any
	 * scale whose result exceeds it, and initImage drops an image larger than it and falls back to
	 * the default map.
	 */
	private final int MAP_MAXSIZE_WIDTH = 5000;
	private final int MAP_MAXSIZE_HEIGHT = 5000;
	private MapPanel panMap;
	/**
	 * Set to the root by loadTopology and replaced by MapPanel.enterLocation. The root is reached
	 * from it through getRootLocation, so it must be non-null once init succeeds.
	 */
	private TopologyLocation currentLocation;
	/**
	 * When false, addSelectedNodes clears the old selection before adding. It becomes true once
	 * more than one node is selected or through the popup's multi-select item, and a press on the
	 * empty map resets it.
	 */
	private boolean isMultiSelect;
	/**
	 * Synchronized list so that the compound steps in addSelectedNodes, removeSelectedNode and
	 * clearSelectedNodes can lock on it. Most readers iterate the array copy from
	 * getSelectedNodes, so removing nodes inside their loops does not disturb the iteration.
	 */
	private final List<TopologyNode> vtSelectedNodes = Collections.synchronizedList(new Vector<TopologyNode>());

	/**
	 * Runs init. On failure the panel switches to a BorderLayout holding only a centered message
	 * and never creates panMap, so callers should check hasRootLocation before using the map.
	 */
	public TopologyPanel()
	{
		boolean isSuccessInit = this.init();

		if (!isSuccessInit)
		{
			this.setLayout(new BorderLayout());
			this.add(new JLabel(Language.Msg209, JLabel.CENTER));
			return;
		}
	}

	/**
	 * Requires a network tree with a root node and a successfully loaded topology before it
	 * creates MapPanel. MapPanel's constructor reads currentLocation, so loadTopology must run
	 * first. Each failure path shows an error and returns false.
	 */
	private boolean init()
	{
		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree == null)
		{
			UIMessage.showErrorMsg(this.getRootPane(), Language.Msg207);
			return false;
		}

		EmsTreeNode rootNode = tree.getModel().getRoot();

		if (rootNode == null)
		{
			UIMessage.showErrorMsg(this.getRootPane(), Language.Msg207);
			return false;
		}

		if (!this.loadTopology(tree))
		{
			return false;
		}

		this.panMap = new MapPanel();

		this.setLayout(new BorderLayout());
		this.add(this.panMap);

		return true;
	}

	/**
	 * Builds the in-memory topology from scratch. Tree nodes are indexed by database id, and each
	 * location, device and equipment record whose tree node exists becomes a component. Parenting,
	 * links, listeners and scaling are then applied in that order. It fails when no location
	 * matches the tree's root node.
	 */
	private boolean loadTopology(EmsTree tree)
	{
		TopologyLocation rootLocation = null;

		int treeId = tree.getTreeId();
		// A null result means the worker could not supply topology data for this tree id.
		NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(treeId);

		if (topology == null)
		{
			UIMessage.showErrorMsg(this.getRootPane(), Language.Msg209);
			return false;
		}

		// Tree nodes that are not DbNodeable cannot be matched, so topology records pointing at
		// them are skipped below. If two nodes share an id, the one put last wins.
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();

		for (EmsTreeNode node : tree.getNodes())
		{
			if (node instanceof DbNodeable)
			{
				int dbId = ((DbNodeable) node).getNodeDbId();
				hmTreeNodes.put(dbId, node);
			}
		}

		// hmLocations lets the parenting pass find a location by id without searching. vtNodes
		// collects every created node for that pass.
		HashMap<Integer, TopologyLocation> hmLocations = new HashMap<Integer, TopologyLocation>();
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();

		for (NMSTopologyLocation data : topology.locations)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null)
			{
				TopologyLocation location = new TopologyLocation((NMSTopologyLocationImpl) data);
				location.setTreeNode(treeNode);

				// The location bound to the tree root is flagged as root, and every later lookup
				// starts from it.
				if (treeNode.equals(tree.getModel().getRoot()))
				{
					location.setRoot(true);
					rootLocation = location;
				}

				hmLocations.put(location.getNodeId(), location);

				vtNodes.add(location);
			}
		}

		if (rootLocation == null)
		{
			UIMessage.showErrorMsg(this.getRootPane(), Language.Msg209);
			return false;
		}

		// Device records are kept only when their tree node is an AgentNode. A record whose id
		// maps to any other kind of tree node is ignored.
		for (NMSTopologyDevice data : topology.devices)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null && treeNode instanceof AgentNode)
			{
				TopologyDevice device = new TopologyDevice((NMSTopologyDeviceImpl) data);
				device.setTreeNode(treeNode);

				vtNodes.add(device);
			}
		}

		for (NMSTopologyEquip data : topology.equips)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null)
			{
				TopologyEquip equip = new TopologyEquip((NMSTopologyEquipImpl) data);
				equip.setTreeNode(treeNode);

				vtNodes.add(equip);
			}
		}

		// Locations and devices hang under the location of their tree parent. Equipment records
		// carry the id of the location they were added to (see AddNodeActionListener), so their
		// own tree node is already the parent. A node whose parent is not a known location stays
		// unattached and is never reached by getDescendants.
		for (TopologyNode node : vtNodes)
		{
			EmsTreeNode parentTreeNode = null;

			if (node.isLocation() || node.isDevice())
			{
				parentTreeNode = node.getTreeNode().getParent();
			}
			else if (node.isEquipment())
			{
				parentTreeNode = node.getTreeNode();
			}

			if (parentTreeNode == null)
			{
				// 没有上级节点则跳过
				continue;
			}

			int parentNodeId = parentTreeNode.getNodeDbId();

			TopologyLocation parentNode = hmLocations.get(parentNodeId);

			if (parentNode != null)
			{
				parentNode.addChild(node);
			}
		}

		// Links are resolved against the root so both ends can be found anywhere below it. A link
		// whose first endpoint is not found is dropped; otherwise each endpoint device records the
		// link for painting.
		for (NMSTopologyDeviceLink data : topology.deviceLinks)
		{
			TopologyDeviceLink link = new TopologyDeviceLink(rootLocation, data);

			if (link.getNode1() != null)
			{
				for (TopologyDevice device : link.getNodes())
				{
					device.addLink(link);
				}
			}
		}

		// Equipment links can join devices and equipment, so each endpoint is cast by its kind
		// before addLink.
		for (NMSTopologyEquipLink data : topology.equipLinks)
		{
			TopologyEquipLink link = new TopologyEquipLink(rootLocation, data);

			if (link.getNode1() != null)
			{
				// 由Node设置link的相关信息，初始化一些数据
				for (TopologyNode node : link.getNodes())
				{
					if (node.isDevice())
					{
						((TopologyDevice) node).addLink(link);
					}
					else if (node.isEquipment())
					{
						((TopologyEquip) node).addLink(link);
					}
				}
			}
		}

		// Every attached node gets a click listener. The drag listener is added only when the
		// topology is not locked and the user has the network role, so other users can select
		// nodes but not move them.
		for (TopologyNode node : rootLocation.getDescendants())
		{
			node.addIconMouseListener(new NodeMouseListener());

			if (!topology.isLock && ClientFrame.getWorker().isUserNetworkRole())
			{
				node.addIconMouseMotionListener(new NodeMouseMotionListener());
			}

			node.showName(topology.isName);
		}

		// 统一下位置，大小，缩放
		rootLocation.setScale(rootLocation.getScale());

		// Scale is stored per location, so each descendant location re-applies its own stored
		// value in the same way as the root.
		for (TopologyLocation location : rootLocation.getDescendLocations())
		{
			location.setScale(location.getScale());
		}

		// The map always starts on the root location after a load.
		this.currentLocation = rootLocation;

		return true;
	}

	/**
	 * Merges fresh topology data into the existing node objects instead of replacing them, so
	 * listeners, selection and the current location survive. Records are matched by node id, plus
	 * name for equipment. Unmatched records become new nodes, and in-memory nodes absent from the
	 * data are removed. It is synchronized so that overlapping callers run one at a time.
	 */
	public synchronized void reload()
	{
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null)
		{
			return;
		}

		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree == null)
		{
			return;
		}

		// 需等待拖拽更新后再继续本处理
		// 防止内存数据错误的出现
		while (this.panMap.isNodeDragging)
		{
			try
			{
				// Polls every 100 ms until nodeMouseReleased clears the drag flag. Interrupts are
				// ignored, so the loop ends only when the flag turns false.
				Thread.sleep(100);
			}
			catch (Exception e)
			{
			}
		}

		// The image name is captured before the merge, so a background change can be detected at
		// the end and the view rebuilt.
		String oldMapName = this.currentLocation.getImageName();

		NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(tree.getTreeId());

		if (topology == null)
		{
			return;
		}

		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();

		for (EmsTreeNode node : tree.getNodes())
		{
			if (node instanceof DbNodeable)
			{
				int dbId = ((DbNodeable) node).getNodeDbId();
				hmTreeNodes.put(dbId, node);
			}
		}

		Vector<TopologyNode> vtNewNodes = new Vector<TopologyNode>();
		Vector<TopologyNode> vtRemovedNodes = new Vector<TopologyNode>();

		for (NMSTopologyLocation data : topology.locations)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null)
			{
				TopologyLocation location = null;
				// The root is matched directly, as getTopologyNode also does, before the
				// descendants are searched.
				if (data.nodeId == rootLocation.getNodeId())
				{
					location = rootLocation;
				}
				else
				{
					location = rootLocation.getDescendLocation(data.nodeId);
				}

				if (location == null)
				{
					location = new TopologyLocation((NMSTopologyLocationImpl) data);

					vtNewNodes.add(location);
				}
				else
				{
					// reloadData updates the existing object in place, so references held by the
					// map, the selection and the listeners stay valid.
					location.reloadData(data);
				}

				location.setTreeNode(treeNode);
			}
		}

		// Removal scan: a descendant location whose id no longer appears in the data is queued for
		// removal. Only descendants are scanned, so the root is never queued.
		for (TopologyLocation location : rootLocation.getDescendLocations())
		{
			boolean isExisted = false;
			for (NMSTopologyLocation data : topology.locations)
			{
				if (data.nodeId == location.getNodeId())
				{
					isExisted = true;
					break;
				}
			}

			if (!isExisted)
			{
				vtRemovedNodes.add(location);
			}
		}

		for (NMSTopologyDevice data : topology.devices)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null && treeNode instanceof AgentNode)
			{
				TopologyDevice device = rootLocation.getDescendDevice(data.nodeId);

				if (device == null)
				{
					device = new TopologyDevice((NMSTopologyDeviceImpl) data);

					vtNewNodes.add(device);
				}
				else
				{
					device.reloadData(data);
				}

				device.setTreeNode(treeNode);
				// Links on every surviving device are cleared because all links are rebuilt from
				// deviceLinks and equipLinks further down. Without this step each reload would add
				// them a second time.
				device.removeLinks();
			}
		}

		for (TopologyDevice device : rootLocation.getDescendDevices())
		{
			boolean isExisted = false;
			for (NMSTopologyDevice data : topology.devices)
			{
				if (data.nodeId == device.getNodeId())
				{
					isExisted = true;
					break;
				}
			}

			if (!isExisted)
			{
				vtRemovedNodes.add(device);
			}
		}

		for (NMSTopologyEquip data : topology.equips)
		{
			EmsTreeNode treeNode = hmTreeNodes.get(data.nodeId);
			if (treeNode != null)
			{
				// Equipment is identified by owning node id plus name, because several pieces of
				// equipment can share one location's id.
				TopologyEquip equip = rootLocation.getDescendEquipment(data.nodeId, data.name);

				if (equip == null)
				{
					equip = new TopologyEquip((NMSTopologyEquipImpl) data);

					vtNewNodes.add(equip);
				}
				else
				{
					equip.reloadData(data);
				}

				equip.setTreeNode(treeNode);
				equip.removeLinks();
			}
		}

		for (TopologyEquip equip : rootLocation.getDescendEquipments())
		{
			boolean isExisted = false;
			for (NMSTopologyEquip data : topology.equips)
			{
				if (data.nodeId == equip.getNodeId() && data.name.equals(equip.getName()))
				{
					isExisted = true;
					break;
				}
			}

			if (!isExisted)
			{
				vtRemovedNodes.add(equip);
			}
		}

		// Only newly created nodes need parenting; surviving nodes are already attached.
		for (TopologyNode node : vtNewNodes)
		{
			EmsTreeNode parentTreeNode = null;

			if (node.isLocation() || node.isDevice())
			{
				parentTreeNode = node.getTreeNode().getParent();
			}
			else if (node.isEquipment())
			{
				parentTreeNode = node.getTreeNode();
			}

			if (parentTreeNode == null)
			{
				// 没有上级节点则跳过
				continue;
			}

			int parentNodeId = parentTreeNode.getNodeDbId();

			TopologyLocation parentNode = null;
			
			// There is no id map here, unlike in loadTopology, so the parent is found through the
			// root.
			if(parentNodeId == rootLocation.getNodeId())
			{
				parentNode = rootLocation;
			}
			else
			{
				parentNode = rootLocation.getDescendLocation(parentNodeId);
			}

			if (parentNode != null)
			{
				parentNode.addChild(node);
			}
		}

		// Removed nodes are detached from their parent and dropped from the selection, so later
		// actions do not act on nodes that are no longer shown.
		for (TopologyNode node : vtRemovedNodes)
		{
			node.getParentLocation().removeChild(node);
			this.removeSelectedNode(node);
		}

		// Links are rebuilt in full from the data, which matches the removeLinks calls above.
		for (NMSTopologyDeviceLink data : topology.deviceLinks)
		{
			TopologyDeviceLink link = new TopologyDeviceLink(rootLocation, data);

			if (link.getNode1() != null)
			{
				for (TopologyDevice device : link.getNodes())
				{
					device.addLink(link);
				}
			}
		}

		for (NMSTopologyEquipLink data : topology.equipLinks)
		{
			TopologyEquipLink link = new TopologyEquipLink(rootLocation, data);

			if (link.getNode1() != null)
			{
				// 由Node设置link的相关信息，初始化一些数据
				for (TopologyNode node : link.getNodes())
				{
					if (node.isDevice())
					{
						((TopologyDevice) node).addLink(link);
					}
					else if (node.isEquipment())
					{
						((TopologyEquip) node).addLink(link);
					}
				}
			}
		}

		// Listeners are added only where missing, so repeated reloads do not stack duplicate
		// handlers. The motion listener is removed when the topology becomes locked or the user
		// lacks the network role, which turns dragging off without reopening the panel.
		for (TopologyNode node : rootLocation.getDescendants())
		{
			if (!node.hasIconMouseListener())
			{
				node.addIconMouseListener(new NodeMouseListener());
			}

			if (!topology.isLock && ClientFrame.getWorker().isUserNetworkRole())
			{
				if (!node.hasIconMouseMotionListener())
				{
					node.addIconMouseMotionListener(new NodeMouseMotionListener());
				}
			}
			else
			{
				if (node.hasIconMouseMotionListener())
				{
					node.removeIconMouseMotionListener();
				}
			}

			node.showName(topology.isName);
		}

		// 统一下位置，大小，缩放
		rootLocation.setScale(rootLocation.getScale());

		for (TopologyLocation location : rootLocation.getDescendLocations())
		{
			location.setScale(location.getScale());
		}

		// A changed background image needs a full enterLocation rebuild. With the same image, an
		// unchanged node set needs only a repaint for links and alarm colours, while added or
		// removed nodes need refreshNodes to sync the child components.
		if (!this.currentLocation.getImageName().equalsIgnoreCase(oldMapName))
		{
			this.panMap.enterLocation(this.currentLocation);
		}
		else
		{
			if (vtNewNodes.size() == 0 && vtRemovedNodes.size() == 0)
			{
				this.panMap.labMap.repaint();
			}
			else
			{
				this.panMap.refreshNodes();
			}
		}
	}

	/**
	 * Sends one node's edited data to the worker method matching its concrete type. On failure it
	 * shows a single error naming the node and returns false, so callers can stop a batch.
	 */
	private boolean editTopologyNode(NMSTopologyNode data, String name)
	{
		boolean isFailed = false;

		if (data instanceof NMSTopologyLocation)
		{
			if (!ClientFrame.getWorker().editTopologyLocation((NMSTopologyLocation) data))
			{
				isFailed = true;
			}
		}
		else if (data instanceof NMSTopologyDevice)
		{
			if (!ClientFrame.getWorker().editTopologyDevice((NMSTopologyDevice) data))
			{
				isFailed = true;
			}
		}
		else if (data instanceof NMSTopologyEquip)
		{
			if (!ClientFrame.getWorker().editTopologyEquip((NMSTopologyEquip) data))
			{
				isFailed = true;
			}
		}

		if (isFailed)
		{
			String msg = Language.getMessage(Language.Msg211, name);
			UIMessage.showErrorMsg(this.getRootPane(), msg);
			return false;
		}

		return true;
	}

	/**
	 * True once a topology has loaded. The constructor's failure path leaves currentLocation null.
	 */
	public boolean hasRootLocation()
	{
		if (this.getRootLocation() == null)
		{
			return false;
		}

		return true;
	}

	/**
	 * Walks up from the current location, so it works whichever location is displayed.
	 */
	private TopologyLocation getRootLocation()
	{
		if (this.currentLocation == null)
		{
			return null;
		}

		return this.currentLocation.getRootLocation();
	}

	/**
	 * Maps a tree node to its topology node. AgentNode ids are looked up among devices and all
	 * other ids among locations, so equipment is never returned.
	 */
	private TopologyNode getTopologyNode(EmsTreeNode treeNode)
	{
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null)
		{
			return null;
		}

		int nodeId = treeNode.getNodeDbId();

		if (rootLocation.getNodeId() == nodeId)
		{
			return rootLocation;
		}

		if (treeNode instanceof AgentNode)
		{
			return rootLocation.getDescendDevice(nodeId);
		}
		else
		{
			return rootLocation.getDescendLocation(nodeId);
		}
	}

	/**
	 * Keeps the map in step with tree selection. A location is entered; for a device, its parent
	 * location is entered, scrolled until the device is visible, and the device is selected.
	 * Unknown nodes are ignored.
	 */
	public void treeNodeSelected(EmsTreeNode treeNode)
	{
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null)
		{
			return;
		}

		TopologyNode node = null;
		if (rootLocation.getNodeId() == treeNode.getNodeDbId())
		{
			node = rootLocation;
		}
		else
		{
			node = this.getTopologyNode(treeNode);
		}

		if (node == null)
		{
			return;
		}

		if (node.isLocation())
		{
			this.panMap.enterLocation((TopologyLocation) node);
		}
		else if (node.isDevice())
		{
			this.panMap.goLocation(node);
		}
	}

	/**
	 * Recomputes the alarm state of every attached node when tree alarms change. Nodes left
	 * unattached by the parenting passes are not reached.
	 */
	public void treeNodeAlarmChanged()
	{
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null)
		{
			return;
		}

		for (TopologyNode node : rootLocation.getDescendants())
		{
			node.checkAlarm();
		}
	}

	private boolean isSelectedNode(TopologyNode node)
	{
		return this.vtSelectedNodes.contains(node);
	}

	/**
	 * Returns a snapshot array, so callers that change the selection inside their loops still
	 * iterate a fixed set.
	 */
	public TopologyNode[] getSelectedNodes()
	{
		return this.vtSelectedNodes.toArray(new TopologyNode[0]);
	}

	/**
	 * Wraps one node, so single and multiple selection share the clearing and tree-sync rules of
	 * addSelectedNodes.
	 */
	private void addSelectedNode(TopologyNode node)
	{
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		vtNodes.add(node);

		this.addSelectedNodes(vtNodes);
	}

	/**
	 * Empty input returns before anything changes, so an empty rubber band keeps the selection. In
	 * single-select mode the previous selection is cleared first, and duplicates are skipped.
	 * After the lock is released, the tree selection moves to the tree node of the last input
	 * node. Example: a rubber band over 3 nodes with isMultiSelect false clears, adds 3, and sets
	 * isMultiSelect because 3 > 1.
	 */
	private void addSelectedNodes(Vector<TopologyNode> vtNodes)
	{
		if (vtNodes.size() == 0)
		{
			return;
		}

		synchronized (this.vtSelectedNodes)
		{
			if (!this.isMultiSelect)
			{
				this.clearSelectedNodes();
			}

			for (TopologyNode node : vtNodes)
			{
				node.setSelected(true);

				if (!this.vtSelectedNodes.contains(node))
				{
					this.vtSelectedNodes.add(node);
				}
			}

			// 两个以上，设置为true
			if (this.vtSelectedNodes.size() > 1)
			{
				this.isMultiSelect = true;
			}
		}

		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree != null)
		{
			EmsTreeNode lastNode = vtNodes.lastElement().getTreeNode();
			tree.setSelectedNode(lastNode);
		}
	}

	/**
	 * Clears the node's highlight and removes it under the list lock. A node that is not in the
	 * list leaves the list unchanged.
	 */
	private void removeSelectedNode(TopologyNode node)
	{
		synchronized (this.vtSelectedNodes)
		{
			node.setSelected(false);
			this.vtSelectedNodes.remove(node);
		}
	}

	/**
	 * Iterating the list directly requires holding its lock, which Collections.synchronizedList
	 * demands for iteration.
	 */
	private void clearSelectedNodes()
	{
		synchronized (this.vtSelectedNodes)
		{
			for (TopologyNode selectedNode : this.vtSelectedNodes)
			{
				selectedNode.setSelected(false);
			}
			this.vtSelectedNodes.clear();
		}
	}

	/**
	 * Hosts the toolbar and a scroll pane around MapLabel for currentLocation. enterLocation
	 * discards and rebuilds both whenever the displayed location or scale changes. isNodeDragging
	 * is set by node drags and cleared on release, and reload waits on it.
	 */
	public class MapPanel extends JPanel
	{
		private MapLabel labMap;
		private Timer timerView;
		private boolean isNodeDragging;

		public MapPanel()
		{
			this.init();
		}

		private void init()
		{
			// 整体为mapPanel
			// mapPanel1：中为scrollPanel
			// scrollPanel：为mapLabel，其背景为图片，需设置mapLabel大小等于图片，但又不能全部显示该图片，所以需scrollPane
			// mapPanel北为工具面板
			this.labMap = new MapLabel();

			JScrollPane scrPane = new JScrollPane(labMap);
			scrPane.getViewport().addChangeListener(new ViewportChangeListener());
			// The scroll position saved per location by ViewportChangeListener is restored, so
			// returning to a location shows the same area.
			Point viewPosition = TopologyPanel.this.currentLocation.getViewPosition();

			if (viewPosition != null)
			{
				scrPane.getViewport().setViewPosition(viewPosition);
			}

			this.setLayout(new BorderLayout());
			this.setBorder(BorderFactory.createEtchedBorder());
			this.add(this.getToolPanel(), BorderLayout.NORTH);
			this.add(scrPane);
		}

		/**
		 * Builds the north bar from currentLocation: name, Setting, Refresh and Up buttons, and a
		 * zoom slider whose maximum comes from the loaded image. labMap must already exist, which
		 * init ensures by creating it first.
		 */
		private JPanel getToolPanel()
		{
			// When isVersionNJ() is true, fixed strings replace the Language labels for every
			// control built here.
			final boolean isVersionNJ = MakeVersion.isVersionNJ();

			JLabel labLocation = new JLabel((isVersionNJ ? "위치" : Language.Location) + ":");
			JLabel labName = new JLabel(TopologyPanel.this.currentLocation.getName());
			JButton btSetting = UIFormatter.getButtonWidth((isVersionNJ ? "환경" : Language.Setting), 80);
			JButton btRefresh = UIFormatter.getButtonWidth((isVersionNJ ? "새로 고침" : Language.Refresh), 80);
			JButton btUp = UIFormatter.getButtonWidth((isVersionNJ ? "상단" : Language.Up2), 80);
			// Shows the current scale, for example "150 %"; pressing it zooms back to 100.
			JButton btUnscale = new JButton(TopologyPanel.this.currentLocation.getScale() + " %");
			btUnscale.setToolTipText(MakeVersion.isVersionNJ() ? "확대 해제" : Language.Unzoom);
			btUnscale.setHorizontalAlignment(SwingConstants.TRAILING);
			btUnscale.setPreferredSize(new Dimension(50, 0));

			// Up is disabled at the root, which has no parent location.
			if (TopologyPanel.this.currentLocation.getParentLocation() == null)
			{
				btUp.setEnabled(false);
			}

			btSetting.addActionListener(new ButtonSettingActionListener());
			btRefresh.addActionListener(new ButtonRefreshActionListener());
			btUp.addActionListener(new ButtonUpActionListener());
			btUnscale.addActionListener(new ButtonUnscaleActionListener());

			// The range runs from 10 to the largest multiple of 10 that keeps the map within 5000
			// pixels and at most 300. Ticks every 10 with snapping mean zoom normally receives
			// multiples of 10.
			JSlider slider = new JSlider(10, this.labMap.getMapMaxScale());
			slider.setValue(TopologyPanel.this.currentLocation.getScale());
			slider.setToolTipText(MakeVersion.isVersionNJ() ? "줌" : Language.Zoom);
			slider.setMajorTickSpacing(10);
			slider.setSnapToTicks(true);
			slider.setPreferredSize(new Dimension(100, 0));
			slider.addChangeListener(new SliderZoomChangeListener());

			JToolBar toolBar = new JToolBar();
			toolBar.setFloatable(false);
			toolBar.add(Box.createHorizontalStrut(10));
			toolBar.add(slider);
			toolBar.add(btUnscale);
			toolBar.add(Box.createHorizontalStrut(5));

			if (!ClientFrame.getWorker().isUserNetworkRole())
			{
				btSetting.setEnabled(false);
			}

			// The glue with weightx 1 absorbs the extra width, pushing the location labels left
			// and the buttons and zoom bar right.
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labLocation, gc);
			panel.add(labName, gc);

			gc.weightx = 1;
			panel.add(Box.createGlue(), gc);

			gc.weightx = 0.0;
			panel.add(btSetting, gc);
			panel.add(btRefresh, gc);
			panel.add(btUp, gc);
			panel.add(toolBar, gc);

			return panel;
		}

		/**
		 * Syncs labMap's child components with currentLocation's children. getComponentZOrder
		 * returns -1 for non-children, so missing nodes are added, and components that are no
		 * longer children are removed. Every component of labMap is cast to TopologyNode.
		 */
		public void refreshNodes()
		{
			for (TopologyNode node : TopologyPanel.this.currentLocation.getChildren())
			{
				if (this.labMap.getComponentZOrder(node) == -1)
				{
					this.labMap.add(node);
				}
			}

			for (Component comp : labMap.getComponents())
			{
				if (!TopologyPanel.this.currentLocation.hasChild((TopologyNode) comp))
				{
					this.labMap.remove(comp);
				}
			}

			this.labMap.validate();
			this.labMap.repaint();
		}

		/**
		 * Stops and forgets the edge-scroll timer, so nodeMouseDragged can start a fresh one on
		 * the next drag.
		 */
		private void stopTimer()
		{
			if (this.timerView != null)
			{
				this.timerView.stop();
				this.timerView = null;
			}
		}

		/**
		 * Switches the displayed location and rebuilds the whole panel by calling init again,
		 * which creates a new MapLabel, loads its image and re-adds the children. The selection is
		 * cleared because selected nodes may belong to the old location. The saved view position
		 * is applied a second time after validate has laid out the new scroll pane.
		 */
		private synchronized void enterLocation(TopologyLocation location)
		{
			TopologyPanel.this.currentLocation = location;
			TopologyPanel.this.clearSelectedNodes();
			this.removeAll();
			this.init();
			this.validate();
			this.repaint();

			Point viewPosition = TopologyPanel.this.currentLocation.getViewPosition();

			if (viewPosition != null)
			{
				JViewport viewPort = (JViewport) this.labMap.getParent();
				viewPort.setViewPosition(viewPosition);
			}
		}

		/**
		 * Enters the node's parent location, scrolls the viewport only as far as needed to show
		 * the node with a 5 px margin, and then selects the node. The Up button passes
		 * currentLocation itself, which shows its parent. A node without a parent is ignored.
		 */
		public void goLocation(TopologyNode node)
		{
			TopologyLocation parentLocation = node.getParentLocation();
			if (parentLocation == null)
			{
				return;
			}

			this.enterLocation(parentLocation);

			int nodeLeft = node.getX();
			int nodeRight = node.getX() + node.getWidth();
			int nodeTop = node.getY();
			int nodeBottom = node.getY() + node.getHeight();

			JViewport viewport = (JViewport) this.labMap.getParent();

			int viewLeft = viewport.getViewPosition().x;
			int viewRight = viewport.getViewPosition().x + viewport.getSize().width;
			int viewTop = viewport.getViewPosition().y;
			int viewBottom = viewport.getViewPosition().y + viewport.getSize().height;

			int gap = 5;

			Point viewLocation = viewport.getViewPosition();

			// Example: a viewport at x 200 with width 400 shows 200 to 600. A node spanning 650 to
			// 690 has nodeRight 690 > 600, so x becomes 690 - 400 + 5 = 295 and the node sits 5 px
			// inside the right edge. For a node wider than the view, the right-edge rule wins
			// because it is checked second.
			if (nodeLeft < viewLeft)
			{
				viewLocation.x = nodeLeft - gap;
			}
			if (nodeRight > viewRight)
			{
				viewLocation.x = nodeRight - viewport.getSize().width + gap;
			}
			if (nodeTop < viewTop)
			{
				viewLocation.y = nodeTop - gap;
			}
			if (nodeBottom > viewBottom)
			{
				viewLocation.y = nodeBottom - viewport.getSize().height + gap;

			}


			viewport.setViewPosition(viewLocation);

			TopologyPanel.this.addSelectedNode(node);
		}

		/**
		 * Ignores an unchanged or invalid scale and stores a valid one on the location. With a
		 * selection it keeps the first selected node visible through goLocation; otherwise it
		 * re-enters the location. Both paths rebuild MapLabel at the new scale, and a user action
		 * log entry is written.
		 */
		private void zoom(int scale)
		{
			if (scale == TopologyPanel.this.currentLocation.getScale())
			{
				return;
			}

			if (!this.labMap.checkMapScale(scale))
			{
				return;
			}

			TopologyPanel.this.currentLocation.setScale(scale);

			// For a node on the map, goLocation enters its parent, which is currentLocation, so
			// both branches show the same location.
			if (TopologyPanel.this.vtSelectedNodes.size() == 0)
			{
				this.enterLocation(TopologyPanel.this.currentLocation);
			}
			else
			{
				TopologyNode node = TopologyPanel.this.vtSelectedNodes.get(0);
				this.goLocation(node);
			}

			// Log content is comma-separated code:value pairs: node id, new scale and tree id.
			int actionId = Language.ClientActCodeTopoMapScale.id;
			String content = Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + ","
					+ Language.ClientActContentCodeMapScale.id + ":" + scale + "," + Language.ClientActContentCodeTree.id
					+ ":" + currentLocation.getTreeId();
			ClientFrame.getWorker().addUserActionLog(actionId, content);
		}

		/**
		 * Edge auto-scroll step used while dragging. If the dragged node is within 20 px of a
		 * viewport edge or beyond it, the view moves 2 px that way, or 20 px when the node is more
		 * than 100 px outside. The step is clamped to the scrollable range, and every selected
		 * node moves by the actual step so it stays under the cursor. Returns false when nothing
		 * moved, which stops the timer.
		 */
		private boolean changeViewport(TopologyNode node)
		{
			int distance = 20;
			int farDistance = -100;
			int unit = 2;

			JViewport viewPort = (JViewport) this.labMap.getParent();
			Dimension viewSize = viewPort.getViewSize();
			Point viewPosition = viewPort.getViewPosition();

			int viewLeft = viewPosition.x + distance;
			int viewRight = (viewPosition.x + viewPort.getWidth()) - distance;
			int viewTop = viewPosition.y + distance;
			int viewBottom = (viewPosition.y + viewPort.getHeight()) - distance;

			int farViewLeft = viewPosition.x + farDistance;
			int farViewRight = (viewPosition.x + viewPort.getWidth()) - farDistance;
			int farViewTop = viewPosition.y + farDistance;
			int farViewBottom = (viewPosition.y + viewPort.getHeight()) - farDistance;

			int nodeLeft = node.getX();
			int nodeRight = node.getX() + node.getWidth();
			int nodeTop = node.getY();
			int nodeBottom = node.getY() + node.getHeight();

			int unitX = 0;
			int unitY = 0;

			// Example: view x 300, node left at 310. viewLeft is 320, so unitX = -2. If the node's
			// left were 150, below farViewLeft 200, unitX would be -20.
			if (nodeLeft < viewLeft)
			{
				unitX = -unit;

				if (nodeLeft < farViewLeft)
				{
					unitX *= 10;
				}
			}
			else if (nodeRight > viewRight)
			{
				unitX = unit;

				if (nodeRight > farViewRight)
				{
					unitX *= 10;
				}
			}

			if (nodeTop < viewTop)
			{
				unitY = -unit;

				if (nodeTop < farViewTop)
				{
					unitY *= 10;
				}
			}
			else if (nodeBottom > viewBottom)
			{
				unitY = unit;

				if (nodeBottom > farViewBottom)
				{
					unitY *= 10;
				}
			}

			int x = viewPosition.x + unitX;
			int y = viewPosition.y + unitY;

			// Clamping recomputes the step from the clamped position, so nodes move only as far as
			// the view did. At view x 10 with step -20, the view goes to 0 and the step becomes
			// -10.
			if (x < 0)
			{
				x = 0;
				unitX = x - viewPosition.x;
			}
			if (y < 0)
			{
				y = 0;
				unitY = y - viewPosition.y;
			}

			if (x > viewSize.width - viewPort.getWidth())
			{
				x = viewSize.width - viewPort.getWidth();
				unitX = x - viewPosition.x;
			}

			if (y > viewSize.height - viewPort.getHeight())
			{
				y = viewSize.height - viewPort.getHeight();
				unitY = y - viewPosition.y;
			}

			if (unitX == 0 && unitY == 0)
			{
				return false;
			}

			viewPort.setViewPosition(new Point(x, y));

			for (TopologyNode selectedNode : TopologyPanel.this.getSelectedNodes())
			{
				int locationX = selectedNode.getX() + unitX;
				int locationY = selectedNode.getY() + unitY;

				selectedNode.setNodeLocation(locationX, locationY);
			}

			return true;
		}

		/**
		 * Ends a drag: it stops auto-scroll and, if a drag happened, sends each selected node's
		 * position to the worker and logs it. checkLocation pulls icons that lie partly off the
		 * map back inside, and getInitIconLocationAt turns the result into unscaled map
		 * coordinates. The drag flag is cleared and reload is called only after the loop, because
		 * reload waits while the flag is set.
		 */
		private void nodeMouseReleased(final MouseEvent e)
		{
			this.stopTimer();

			if (!this.isNodeDragging)
			{
				return;
			}

			for (TopologyNode node : TopologyPanel.this.getSelectedNodes())
			{
				Point initIconLocation = null;
				Point newLocation = this.checkLocation(node);

				if (newLocation != null)
				{
					initIconLocation = node.getInitIconLocationAt(newLocation.x, newLocation.y);
				}

				int actionId = 0;
				String content = "";

				NMSTopologyNode data = null;
				if (node.isLocation())
				{
					data = new NMSTopologyLocationImpl((TopologyLocation) node);
					actionId = Language.ClientActCodeTopoDragLocNode.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
				}
				else if (node.isDevice())
				{
					data = new NMSTopologyDeviceImpl((TopologyDevice) node);
					actionId = Language.ClientActCodeTopoDragDvcNode.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
				}
				else if (node.isEquipment())
				{
					data = new NMSTopologyEquipImpl((TopologyEquip) node);
					actionId = Language.ClientActCodeTopoDragEqpNode.id;
					content = node.getName() + ",";
				}

				// Coordinates are overridden only when checkLocation had to move the node back
				// onto the map.
				if (initIconLocation != null)
				{
					data.locationX = initIconLocation.x;
					data.locationY = initIconLocation.y;
				}

				// A failed save stops the loop, so later selected nodes are neither saved nor
				// logged; editTopologyNode has already shown the error.
				if (!TopologyPanel.this.editTopologyNode(data, node.getName()))
				{
					break;
				}

				// 更新至数据库才记录日志
				content += Language.ClientActContentCodePosX.id + ":" + data.locationX + "," + Language.ClientActContentCodePosY.id + ":"
						+ data.locationY + "," + Language.ClientActContentCodeParent.id + ":" + currentLocation.getNodeId() + ","
						+ Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);
			}

			this.labMap.repaint();
			this.isNodeDragging = false;

			TopologyPanel.this.reload();
		}

		/**
		 * Makes sure the dragged node is selected, then moves every selected node by the mouse
		 * delta from the press point inside the dragged icon. Event coordinates are relative to
		 * the icon label, whose parent is the TopologyNode. If the node is near an edge and no
		 * timer runs, a repeating timer keeps scrolling until changeViewport reports no movement.
		 */
		private void nodeMouseDragged(MouseEvent e)
		{
			final TopologyNode node = (TopologyNode) ((JLabel) e.getSource()).getParent();

			if (node.getMousePressedPosition() == null)
			{
				return;
			}

			TopologyPanel.this.addSelectedNode(node);

			// Example: pressed at (12, 8) in the icon and now at (20, 5), so every selected node
			// moves by (8, -3). Because the node itself moves, the next event is again measured
			// from the same press point.
			int x = e.getX() - node.getMousePressedPosition().x;
			int y = e.getY() - node.getMousePressedPosition().y;

			for (TopologyNode selectedNode : TopologyPanel.this.getSelectedNodes())
			{
				int locationX = selectedNode.getX() + x;
				int locationY = selectedNode.getY() + y;

				selectedNode.setNodeLocation(locationX, locationY);
			}

			// The timer is created with 0 and then given setDelay(10), so its first tick is not
			// delayed and later ticks come every 10 ms.
			if (this.timerView == null && this.changeViewport(node))
			{
				this.timerView = new Timer(0, new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						if (!MapPanel.this.changeViewport(node))
						{
							MapPanel.this.stopTimer();
						}
					}
				});

				this.timerView.setDelay(10);
				this.timerView.start();
			}

			this.labMap.repaint();
			this.isNodeDragging = true;
		}

		/**
		 * Returns a corrected node location when the icon extends past the map edges, or null when
		 * it lies fully inside. The icon rectangle is clamped to the scaled map, and the offset
		 * between node x and icon x is added back. Example: map width 800, icon at x 790 with
		 * width 32 gives iconRight 822 > 800, so x = 768; with node x 780 the offset is -10,
		 * giving 758.
		 */
		private Point checkLocation(TopologyNode node)
		{
			Point iconLocation = node.getIconLocation();
			Dimension iconSize = node.getIconSize();

			int iconLeft = iconLocation.x;
			int iconRight = iconLocation.x + iconSize.width;
			int iconTop = iconLocation.y;
			int iconBottom = iconLocation.y + iconSize.height;

			Dimension mapSize = this.labMap.getMapSize();

			int mapLeft = 0;
			int mapRight = mapSize.width;
			int mapTop = 0;
			int mapBottom = mapSize.height;

			int x = iconLocation.x;
			int y = iconLocation.y;

			if (iconLeft < mapLeft)
			{
				x = mapLeft;
			}
			else if (iconRight > mapRight)
			{
				x = mapRight - iconSize.width;
			}

			if (iconTop < mapTop)
			{
				y = mapTop;
			}
			else if (iconBottom > mapBottom)
			{
				y = mapBottom - iconSize.height;
			}

			if (x == iconLocation.x && y == iconLocation.y)
			{
				return null;
			}

			int distance = node.getX() - node.getIconLocation().x;

			return new Point(x + distance, y);
		}

		/**
		 * Stores every scroll position change on the current location, so init and enterLocation
		 * can restore it.
		 */
		private class ViewportChangeListener implements ChangeListener
		{
			public void stateChanged(ChangeEvent e)
			{
				Point point = ((JViewport) e.getSource()).getViewPosition();

				TopologyPanel.this.currentLocation.setViewPosition(point);
			}
		}

		/**
		 * Edits the two topology-wide flags, show names and lock positions, starting from a fresh
		 * getTopology call. On OK a new NMSTopologyImpl carrying only the two flags is sent to
		 * editTopology. A successful save reloads, so the listeners and name labels follow the new
		 * flags.
		 */
		private class ButtonSettingActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				EmsTree tree = ClientFrame.getNetworkTree();
				if (tree == null)
				{
					return;
				}

				NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(tree.getTreeId());
				if (topology == null)
				{
					return;
				}

				JCheckBox ckboxName = new JCheckBox(Language.ShowName, topology.isName);
				JCheckBox ckboxLock = new JCheckBox(Language.LockPosition, topology.isLock);

				JPanel panel = new JPanel(new GridBagLayout());
				panel.setPreferredSize(new Dimension(300, 200));
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(ckboxName, gc);
				panel.add(ckboxLock, gc);
				gc.weighty = 1.0;
				panel.add(Box.createGlue(), gc);

				if (!UIMessage.showDialogOkCanel(MapPanel.this.getRootPane(), Language.Setting, panel))
				{
					return;
				}

				NMSTopology data = new NMSTopologyImpl();
				data.isName = ckboxName.isSelected();
				data.isLock = ckboxLock.isSelected();

				if (!ClientFrame.getWorker().editTopology(data))
				{
					return;
				}

				TopologyPanel.this.reload();
			}
		}

		/**
		 * Reloads the data and then forces enterLocation, rebuilding the map even when reload
		 * decided a repaint was enough.
		 */
		private class ButtonRefreshActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				TopologyPanel.this.reload();
				MapPanel.this.enterLocation(TopologyPanel.this.currentLocation);
			}
		}

		/**
		 * goLocation of the current location enters its parent and selects the location just left.
		 * The button is disabled at the root.
		 */
		private class ButtonUpActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				TopologyPanel.this.panMap.goLocation(TopologyPanel.this.currentLocation);
			}
		}

		/**
		 * Resets zoom to 100 percent; zoom ignores the request when already at 100.
		 */
		private class ButtonUnscaleActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				MapPanel.this.zoom(100);
			}
		}

		/**
		 * Zooms only after the user releases the slider and only on multiples of 10. Any other
		 * value returns without zooming.
		 */
		private class SliderZoomChangeListener implements ChangeListener
		{
			public void stateChanged(ChangeEvent e)
			{
				JSlider slider = (JSlider) e.getSource();

				if (slider.getValueIsAdjusting())
				{
					// 拖动中不执行该方法
					return;
				}

				int value = slider.getValue();

				if (value % 10 != 0)
				{
					return;
				}

				MapPanel.this.zoom(value);
			}
		}

		/**
		 * Label whose icon is the location's map image at the current scale, with TopologyNode
		 * children placed on it and link lines painted over it. It also handles input on the empty
		 * map: a press clears the selection, a drag draws a selection rectangle, the wheel zooms
		 * after a pause, and a popup trigger opens the map menu.
		 */
		private class MapLabel extends JLabel
		{
			/**
			 * Start point of a rubber-band drag on the map; null until the first press.
			 */
			private Point mousePressedPoint;
			/**
			 * True while dragging on the empty map; paintComponent then draws only the rectangle,
			 * not the links.
			 */
			private boolean isMouseDragging;
			private BufferedImage image;
			/**
			 * Created on the first wheel event and reused afterwards; it accumulates notches until
			 * it fires.
			 */
			private WheelTimer wheelTimer;

			public MapLabel()
			{
				this.init();
			}

			/**
			 * Loads the image first because getMapSize, used for the bounds check, reads the icon
			 * set by initImage. Each child is added, and one whose saved icon position lies past
			 * the map's width or height is moved to (0, 0) on the server and locally. A failed
			 * save stops the scan, and later children are not checked.
			 */
			private void init()
			{
				this.initImage();

				for (TopologyNode node : TopologyPanel.this.currentLocation.getChildren())
				{
					this.add(node);

					// 图标位置超出地图时，移到地图左上角
					Dimension mapSize = this.getMapSize();
					Point iconLocation = node.getIconLocation();

					// Only positions beyond the right or bottom edge are corrected here; negative
					// positions are kept.
					if (iconLocation.x > mapSize.width || iconLocation.y > mapSize.height)
					{
						// 显示在地图左上角
						Point newIconLocation = new Point(0, 0);

						NMSTopologyNode data = null;
						if (node.isLocation())
						{
							data = new NMSTopologyLocationImpl((TopologyLocation) node);
						}
						else if (node.isDevice())
						{
							data = new NMSTopologyDeviceImpl((TopologyDevice) node);
						}
						else if (node.isEquipment())
						{
							data = new NMSTopologyEquipImpl((TopologyEquip) node);
						}

						data.locationX = newIconLocation.x;
						data.locationY = newIconLocation.y;

						if (!TopologyPanel.this.editTopologyNode(data, node.getName()))
						{
							break;
						}

						node.setInitIconLocation(newIconLocation.x, newIconLocation.y);
						node.scaleLocation();
					}
				}

				this.setHorizontalAlignment(SwingConstants.LEADING);
				this.setVerticalAlignment(SwingConstants.TOP);
				this.setOpaque(true);

				this.addMouseListener(new MapLabelMouseListener());
				this.addMouseMotionListener(new MapLabelMouseMotionListener());
				this.addMouseWheelListener(new MapLabelMouseWheelListener());
			}

			/**
			 * Resolves the map image. A named image is synced into the local image directory and
			 * read from there. An unreadable image shows an error and falls back to the bundled
			 * default. An image over 5000 px shows an error, its name is cleared and the scale
			 * reset to 100 on server and in memory. An invalid stored scale is also reset to 100,
			 * and the icon is the image scaled to the current percentage.
			 */
			private void initImage()
			{
				String imageName = TopologyPanel.this.currentLocation.getImageName();
				BufferedImage image = null;

				if (!imageName.equals(""))
				{
					File file = new File("image" + File.separator + imageName);

					// 同步临时的图片
					this.syncImage(file);

					try
					{
						image = ImageIO.read(file);
					}
					catch (IOException e)
					{
					}

					// A missing or unreadable file leaves image null, and the error names the
					// file.
					if (image == null)
					{
						String msg = Language.getMessage(Language.Msg202, file.getName());
						UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
					}
					else if (image.getWidth() > MAP_MAXSIZE_WIDTH || image.getHeight() > MAP_MAXSIZE_HEIGHT)
					{
						String msg = Language.getMessage(Language.Msg206, MAP_MAXSIZE_WIDTH + " x " + MAP_MAXSIZE_HEIGHT);
						UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);

						// The oversize image is dropped and the location's image name cleared on
						// server and locally, so later loads use the default.
						image = null;
						imageName = "";
						int imageScale = 100;

						NMSTopologyLocation data = new NMSTopologyLocationImpl(TopologyPanel.this.currentLocation);
						data.imageName = imageName;
						data.scale = imageScale;

						TopologyPanel.this.editTopologyNode(data, TopologyPanel.this.currentLocation.getName());

						TopologyPanel.this.currentLocation.setImageName(imageName);
						TopologyPanel.this.currentLocation.setScale(imageScale);
					}
				}

				if (image == null)
				{
					try
					{
						// Bundled default map, used when no name is set or loading failed.
						image = ImageIO.read(UIFormatter.URL_ICON_Map);
					}
					catch (IOException e)
					{
					}
				}

				this.image = image;
				int imageScale = TopologyPanel.this.currentLocation.getScale();

				// A stored scale that does not fit this image, for example after switching to a
				// larger image, is reset to 100 on server and locally.
				if (!this.checkMapScale(imageScale))
				{
					imageScale = 100;

					NMSTopologyLocation data = new NMSTopologyLocationImpl(TopologyPanel.this.currentLocation);
					data.scale = imageScale;

					TopologyPanel.this.editTopologyNode(data, TopologyPanel.this.currentLocation.getName());

					TopologyPanel.this.currentLocation.setScale(imageScale);
				}

				if (imageScale == 100)
				{
					// At 100 percent the source image is used without copying.
					this.setIcon(new ImageIcon(image));
				}
				else
				{
					// Example: a 1200 x 800 image at scale 150 gives 1800 x 1200, and at 75 it
					// gives 900 x 600. Float division keeps fractions until the int cast truncates
					// them.
					int width = image.getWidth();
					int height = image.getHeight();

					// 更改scale
					width = (int) (width * imageScale / 100f);
					height = (int) (height * imageScale / 100f);

					BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
					newImage.getGraphics().drawImage(image, 0, 0, width, height, null);

					newImage.getGraphics().dispose();

					this.setIcon(new ImageIcon(newImage));
				}
			}

			/**
			 * Keeps the local image directory as a cache of server images. Files whose name the
			 * server does not know, or whose length or modification time differs from the server's
			 * size and date, are deleted. If the requested file is then missing, it is downloaded
			 * and written. Write errors are swallowed, leaving initImage to report the unreadable
			 * file.
			 */
			private void syncImage(File fileImage)
			{
				NMSImage[] imageInfos = ClientFrame.getWorker().getImageInfos();

				File dirImage = new File("image");

				if (!dirImage.exists())
				{
					dirImage.mkdirs();
				}

				// 清除不需要的文件
				for (File file : dirImage.listFiles())
				{
					NMSImage image = null;

					for (NMSImage imageInfo : imageInfos)
					{
						if (imageInfo.name.equals(file.getName()))
						{
							image = imageInfo;
							break;
						}
					}

					if (image == null)
					{
						file.delete();
					}
					else
					{
						int size = image.size;
						long time = TimeFormatter.getTime(image.date).getTime();

						// 数据不一致则删除
						if (file.length() != size || file.lastModified() != time)
						{
							file.delete();
						}
					}
				}

				// This branch also covers a file that the cleanup above just deleted as stale, so
				// it is downloaded again.
				if (!fileImage.exists())
				{
					// 需要保存临时图片
					NMSImage image = ClientFrame.getWorker().getImage(fileImage.getName());

					if (image != null)
					{
						try
						{
							FileOperator.createFile(fileImage);
							FileOutputStream fos = new FileOutputStream(fileImage);
							fos.write(image.data);
							fos.close();

							// 设置文件的修改时间
							long time = TimeFormatter.getTime(image.date).getTime();
							// Stamped with the server date, so the length and date comparison
							// matches on the next call and the file is kept.
							fileImage.setLastModified(time);
						}
						catch (Exception e)
						{
						}
					}
				}
			}

			/**
			 * A scale is valid when the scaled image is at least 1 px and at most 5000 px on each
			 * side, and the scale is between 1 and 300. Example: a 2000 px wide image allows up to
			 * 250, since 260 gives 5200. The image must already be set, as initImage ensures.
			 */
			private boolean checkMapScale(int scale)
			{
				int width = (int) (this.image.getWidth() * scale / 100f);
				int height = (int) (this.image.getHeight() * scale / 100f);

				if (width <= 0 || height <= 0)
				{
					return false;
				}
				else if (width > MAP_MAXSIZE_WIDTH || height > MAP_MAXSIZE_HEIGHT)
				{
					return false;
				}

				if (scale > 0 && scale <= 300)
				{
					return true;
				}

				return false;
			}

			/**
			 * Size of the displayed, already scaled icon, not of the source image.
			 */
			private Dimension getMapSize()
			{
				return new Dimension(this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
			}

			/**
			 * Steps up from 100 in tens while the next step passes checkMapScale, so the result is
			 * at least 100. Example: a 2000 px image stops at 250, and a 100 px image stops at
			 * 300.
			 */
			private int getMapMaxScale()
			{
				int scale = 100;

				while (this.checkMapScale(scale + 10))
				{
					scale += 10;
				}

				return scale;
			}

			/**
			 * Links are painted over the icon drawn by super. Each pair is drawn once: a node
			 * enters vtPaintedNodes after its neighbors are drawn, so the reverse direction is
			 * skipped later. While a rubber band is active, only the rectangle is drawn.
			 */
			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				if (!this.isMouseDragging)
				{
					Vector<TopologyNode> vtPaintedNodes = new Vector<TopologyNode>();

					for (TopologyNode node : TopologyPanel.this.currentLocation.getChildren())
					{
						HashMap<TopologyNode, Vector<TopologyLink>> hmLinks = node.getNeighborLinks();

						for (TopologyNode neighbor : hmLinks.keySet())
						{
							if (vtPaintedNodes.contains(neighbor))
							{
								// 邻居已绘制则跳过
								continue;
							}

							this.paintLink((Graphics2D) g, node, neighbor, hmLinks.get(neighbor));
						}

						vtPaintedNodes.add(node);
					}
				}
				else
				{
					this.paintMouseDragging((Graphics2D) g);
				}
			}

			/**
			 * getMousePosition(true) includes positions over child components and returns null
			 * when the pointer is outside, in which case nothing is drawn.
			 */
			private void paintMouseDragging(Graphics2D g)
			{
				Point point = this.getMousePosition(true);

				if (point == null || this.mousePressedPoint == null)
				{
					return;
				}

				int x = Math.min(point.x, this.mousePressedPoint.x);
				int y = Math.min(point.y, this.mousePressedPoint.y);
				int width = Math.abs(point.x - this.mousePressedPoint.x);
				int height = Math.abs(point.y - this.mousePressedPoint.y);

				g.setColor(Color.GREEN);
				g.setStroke(new BasicStroke(3));
				g.drawRect(x, y, width, height);
				g.setStroke(new BasicStroke());
			}

			/**
			 * Links touching a device are solid 2 px lines, one per link, each coloured by its own
			 * alarm. Links between non-devices are dashed 3 px lines merged into one, red if any
			 * of them is alarmed.
			 */
			private void paintLink(Graphics2D g, TopologyNode node1, TopologyNode node2, Vector<TopologyLink> vtLinks)
			{
				Point point1 = node1.getIconCenterLocation();
				Point point2 = node2.getIconCenterLocation();

				boolean hasDevice = node1.isDevice() || node2.isDevice();

				if (hasDevice)
				{
					g.setStroke(new BasicStroke(2));
				}
				else
				{
					g.setStroke(new BasicStroke(3, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1, new float[]
					{ 5 }, 1));
				}

				if (hasDevice)
				{
					// 检查是否需要将多条线分开显示
					int distance = 5;

					Vector<Point> vtP1Points = new Vector<Point>();
					Vector<Point> vtP2Points = new Vector<Point>();
					vtP1Points.add(new Point(point1.x, point1.y));
					vtP2Points.add(new Point(point2.x, point2.y));

					// Each round adds points d pixels to either side of both centres along the
					// perpendicular, at the front and the back of the lists, so the lists stay
					// ordered from one side to the other. Three links: one round with d = 5 gives
					// offsets -5, 0 and +5. Two links: the same round runs, and the links use -5
					// and 0.
					for (int i = 0; i < vtLinks.size() / 2; i++)
					{
						int d = (i + 1) * distance;

						int x1 = point1.x;
						int y1 = point1.y;
						int x2 = point2.x;
						int y2 = point2.y;

						if (x1 == x2)
						{
							vtP1Points.add(0, new Point(x1 - d, y1));
							vtP1Points.add(new Point(x1 + d, y1));
							vtP2Points.add(0, new Point(x2 - d, y2));
							vtP2Points.add(new Point(x2 + d, y2));
						}
						else
						{
							// With slope m, the perpendicular through the centre has direction
							// (-m, 1). The written y equals y1 minus d/sqrt(1+m²), and x follows
							// that perpendicular, which puts the point exactly d away. Example: a
							// horizontal line (m = 0) gives y1 - d with x unchanged.
							double m = (y2 - y1) / ((double) (x2 - x1));
							double m2 = Math.pow(m, 2);
							double y = (m2 * y1 + y1 - d * Math.sqrt(m2 + 1)) / (1 + m2);
							double x = -m * (y - y1) + x1;

							vtP1Points.add(0, new Point((int) x, (int) y));

							y = (m2 * y1 + y1 + d * Math.sqrt(m2 + 1)) / (1 + m2);
							x = -m * (y - y1) + x1;

							vtP1Points.add(new Point((int) x, (int) y));

							// The same offsets are computed around point2 with the same slope, so
							// each offset line is parallel to the centre line.
							x1 = point2.x;
							y1 = point2.y;
							x2 = point1.x;
							y2 = point1.y;

							y = (m2 * y1 + y1 - d * Math.sqrt(m2 + 1)) / (1 + m2);
							x = -m * (y - y1) + x1;

							vtP2Points.add(0, new Point((int) x, (int) y));

							y = (m2 * y1 + y1 + d * Math.sqrt(m2 + 1)) / (1 + m2);
							x = -m * (y - y1) + x1;

							vtP2Points.add(new Point((int) x, (int) y));
						}
					}

					// The i-th link joins the i-th points on both sides. The lists hold at least
					// vtLinks.size() points, since each round adds two to the starting one.
					for (int i = 0; i < vtLinks.size(); i++)
					{
						Point p1 = vtP1Points.get(i);
						Point p2 = vtP2Points.get(i);

						TopologyLink link = vtLinks.get(i);

						Color color = link.isAlarm() ? Color.RED : Color.GREEN;
						g.setColor(color);
						g.drawLine(p1.x, p1.y, p2.x, p2.y);
					}
				}
				else
				{
					boolean isAlarm = false;

					for (int i = 0; i < vtLinks.size(); i++)
					{
						TopologyLink link = vtLinks.get(i);
						if (link.isAlarm())
						{
							isAlarm = true;
							break;
						}
					}

					Color color = isAlarm ? Color.RED : Color.GREEN;
					g.setColor(color);
					g.drawLine(point1.x, point1.y, point2.x, point2.y);
				}

				g.setStroke(new BasicStroke());
			}

			private class MapLabelMouseListener implements MouseListener
			{
				/**
				 * A press on the empty map starts a possible rubber band, drops the whole
				 * selection including multi-select mode, and selects the current location in the
				 * tree.
				 */
				public void mousePressed(final MouseEvent e)
				{
					MapLabel.this.mousePressedPoint = new Point(e.getX(), e.getY());

					TopologyPanel.this.clearSelectedNodes();
					TopologyPanel.this.isMultiSelect = false;

					// 设置树中选择
					EmsTree tree = ClientFrame.getNetworkTree();
					if (tree != null)
					{
						tree.setSelectedNode(TopologyPanel.this.currentLocation.getTreeNode());
					}
				}

				/**
				 * Ending the rubber band here makes the next paint draw links again.
				 */
				public void mouseReleased(final MouseEvent e)
				{
					MapLabel.this.isMouseDragging = false;
					MapLabel.this.repaint();

					if (e.isPopupTrigger())
					{
						this.popupMenu(e);
					}
				}

				public void mouseClicked(final MouseEvent e)
				{
				}

				public void mouseEntered(final MouseEvent e)
				{
				}

				public void mouseExited(final MouseEvent e)
				{
				}

				/**
				 * The menu keeps the click point in label coordinates for the add-node action.
				 */
				private void popupMenu(MouseEvent e)
				{
					Component comp = (Component) e.getSource();

					MapLabelPopupMenu menu = new MapLabelPopupMenu(TopologyPanel.this.panMap, e.getX(), e.getY());
					menu.show(comp, e.getX(), e.getY());
				}
			}

			private class MapLabelMouseMotionListener implements MouseMotionListener
			{
				/**
				 * Each drag event repaints the rectangle and adds every child that
				 * isInSelectionWindow reports inside the box from the press point to the cursor.
				 * Once two nodes are selected, multi-select is on and later events only add nodes.
				 */
				public void mouseDragged(MouseEvent e)
				{
					MapLabel.this.isMouseDragging = true;
					MapLabel.this.repaint();

					if (MapLabel.this.mousePressedPoint == null)
					{
						return;
					}

					int minX = Math.min(e.getX(), MapLabel.this.mousePressedPoint.x);
					int maxX = Math.max(e.getX(), MapLabel.this.mousePressedPoint.x);
					int minY = Math.min(e.getY(), MapLabel.this.mousePressedPoint.y);
					int maxY = Math.max(e.getY(), MapLabel.this.mousePressedPoint.y);

					Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();

					for (TopologyNode node : TopologyPanel.this.currentLocation.getChildren())
					{
						if (node.isInSelectionWindow(minX, maxX, minY, maxY))
						{
							vtNodes.add(node);
						}
					}

					TopologyPanel.this.addSelectedNodes(vtNodes);
				}

				public void mouseMoved(MouseEvent e)
				{
				}
			}

			private class MapLabelMouseWheelListener implements MouseWheelListener
			{
				/**
				 * Notches are summed, +1 for up and -1 for down. The first notch creates a
				 * one-shot 100 ms timer, and each later notch restarts it through addCount, so
				 * zoom runs once, 100 ms after the last notch. The timer is kept after it fires
				 * and reused.
				 */
				public void mouseWheelMoved(MouseWheelEvent e)
				{
					if (MapLabel.this.wheelTimer == null)
					{
						MapLabel.this.wheelTimer = new WheelTimer(100, new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								// 滚动停止100毫秒(定时器间隔)后才执行缩放
								// 防止鼠标滚动时电脑卡顿
								MapLabel.this.wheelTimer.wheelZoom();
							}
						});

						MapLabel.this.wheelTimer.setRepeats(false);
						MapLabel.this.wheelTimer.start();
					}

					int count = (e.getWheelRotation() < 0) ? 1 : -1;
					MapLabel.this.wheelTimer.addCount(count);
				}
			}

			/**
			 * Map-area menu with multi-select, select all, background image, scale and
			 * add-equipment items; all of them are disabled for users without the network role.
			 */
			private class MapLabelPopupMenu extends JPopupMenu
			{
				/**
				 * Panel used as the parent of the dialogs this menu opens.
				 */
				private JPanel invokePanel;
				private Point mousePosition;

				public MapLabelPopupMenu(JPanel invoker, int x, int y)
				{
					this.invokePanel = invoker;
					this.mousePosition = new Point(x, y);
					this.init();
				}

				private void init()
				{
					final boolean isVersionNJ = MakeVersion.isVersionNJ();

					JMenuItem itemSelectMulti = new JMenuItem(isVersionNJ ? "선택 멀티" : Language.MultiSelect);
					JMenuItem itemSelectAll = new JMenuItem(isVersionNJ ? "모든 선택" : Language.SelectAll);
					JMenuItem itemMap = new JMenuItem(isVersionNJ ? "지도" : Language.Map);
					JMenuItem itemScale = new JMenuItem(isVersionNJ ? "규모" : Language.Scale);
					JMenuItem itemAddNode = new JMenuItem(isVersionNJ ? "노드추가" : Language.AddNode);

					itemSelectMulti.addActionListener(new MultiSelectActionListener());
					itemSelectAll.addActionListener(new SelectAllActionListener());
					itemMap.addActionListener(new MapActionListener());
					itemScale.addActionListener(new ScaleActionListener());
					itemAddNode.addActionListener(new AddNodeActionListener());

					this.add(itemSelectMulti);
					this.add(itemSelectAll);
					this.addSeparator();
					this.add(itemMap);
					this.add(itemScale);
					this.addSeparator();
					this.add(itemAddNode);

					if (!ClientFrame.getWorker().isUserNetworkRole())
					{
						itemSelectMulti.setEnabled(false);
						itemSelectAll.setEnabled(false);
						itemMap.setEnabled(false);
						itemScale.setEnabled(false);
						itemAddNode.setEnabled(false);
					}
				}

				/**
				 * Turns on multi-select, so later clicks add to the selection instead of replacing
				 * it, until a press on the empty map resets it.
				 */
				private class MultiSelectActionListener implements ActionListener
				{
					public void actionPerformed(ActionEvent e)
					{
						TopologyPanel.this.isMultiSelect = true;
					}
				}

				/**
				 * Selects every child of the current location; with more than one child this also
				 * switches on multi-select.
				 */
				private class SelectAllActionListener implements ActionListener
				{
					public void actionPerformed(ActionEvent e)
					{
						Vector<TopologyNode> vtNodes = new Vector<TopologyNode>(Arrays.asList(TopologyPanel.this.currentLocation
								.getChildren()));
						TopologyPanel.this.addSelectedNodes(vtNodes);
					}
				}

				/**
				 * Chooses the current location's background: default, stored as an empty name, or
				 * a user image picked through ImageSelector. The dialog repeats until it is
				 * cancelled or valid, and a user choice needs a non-empty name. An unchanged name
				 * does nothing; otherwise updateMap saves it and a log entry is written.
				 */
				private class MapActionListener implements ActionListener
				{
					/**
					 * Fields let the nested listeners reach dialog controls created in
					 * actionPerformed.
					 */
					private JRadioButton rbtUser;
					private JRadioButton rbtDefault;
					private JTextField txtMap;

					public void actionPerformed(ActionEvent e)
					{
						JLabel labName = new JLabel(Language.Name + ":");
						JLabel labMap = new JLabel(Language.Map + ":");
						JTextField txtName = new JTextField();
						txtMap = new JTextField(15);
						rbtDefault = new JRadioButton(Language.Default);
						rbtUser = new JRadioButton();
						rbtUser.addItemListener(new ButtonUserItemListner());
						ButtonGroup btGroup = new ButtonGroup();
						btGroup.add(rbtDefault);
						btGroup.add(rbtUser);
						JButton btSelect = UIFormatter.getButtonDotFileSelector(new SelectImageActionListener());

						txtName.setText(TopologyPanel.this.currentLocation.getName());
						txtName.setEnabled(false);

						String imageName = TopologyPanel.this.currentLocation.getImageName();
						if (imageName.equals(""))
						{
							rbtDefault.setSelected(true);
						}
						else
						{
							txtMap.setText(imageName);
							rbtUser.setSelected(true);
						}

						txtMap.setEditable(false);

						JPanel panel = new JPanel(new GridBagLayout());
						GridBagConstraints gc = new GridBagConstraints();
						gc.anchor = GridBagConstraints.WEST;
						gc.fill = GridBagConstraints.BOTH;
						gc.insets = new Insets(2, 2, 2, 2); // 向两边挤整体组件间距
						gc.gridwidth = 1;
						panel.add(labName, gc);
						gc.gridwidth = GridBagConstraints.RELATIVE;
						panel.add(txtName, gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(Box.createGlue(), gc);

						Box boxMap = new Box(BoxLayout.X_AXIS);
						boxMap.add(rbtDefault);
						boxMap.add(rbtUser);
						boxMap.add(txtMap);
						gc.gridwidth = 1;
						panel.add(labMap, gc);
						gc.gridwidth = GridBagConstraints.RELATIVE;
						panel.add(boxMap, gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(btSelect, gc);

						while (true)
						{
							if (!UIMessage.showDialogOkCanel(MapLabelPopupMenu.this.invokePanel.getRootPane(), Language.Map, panel))
							{
								return;
							}

							if (rbtUser.isSelected())
							{
								if (!InputChecker.checkEmptyInput(MapLabelPopupMenu.this.invokePanel.getRootPane(), labMap.getText(),
										txtMap.getText()))
								{
									continue;
								}
							}
							break;
						}

						// 相同处理
						String inputName = rbtDefault.isSelected() ? "" : txtMap.getText();
						if (inputName.equals(TopologyPanel.this.currentLocation.getImageName()))
						{
							return;
						}

						this.updateMap();

						// 记录日志
						if (inputName.length() == 0)
						{
							inputName = Language.Default;
						}

						int actionId = Language.ClientActCodeTopoImportImg.id;
						String content = Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + ","
								+ Language.ClientActContentCodeMapImage.id + ":" + inputName + "," + Language.ClientActContentCodeTree.id
								+ ":" + currentLocation.getTreeId();
						ClientFrame.getWorker().addUserActionLog(actionId, content);
					}

					/**
					 * Saves the image name with scale 100, since the previous scale may not fit
					 * the new image, then reloads. reload sees a different image name and calls
					 * enterLocation.
					 */
					private void updateMap()
					{
						String inputName = rbtDefault.isSelected() ? "" : txtMap.getText();
						int scale = 100; // 重置回默认值

						NMSTopologyLocation data = new NMSTopologyLocationImpl(TopologyPanel.this.currentLocation);
						data.imageName = inputName;
						data.scale = scale;

						if (!TopologyPanel.this.editTopologyNode(data, TopologyPanel.this.currentLocation.getName()))
						{
							return;
						}

						TopologyPanel.this.reload();
					}

					/**
					 * Opens ImageSelector with the current name; a chosen name fills the field and
					 * selects the user option. If the user option names an image the selector no
					 * longer has, the field is cleared, default is selected and updateMap saves it
					 * at once, while the dialog stays open.
					 */
					private class SelectImageActionListener implements ActionListener
					{
						public void actionPerformed(ActionEvent e)
						{
							ImageSelector selector = new ImageSelector(ClientFrame.getFrame_2(), txtMap.getText());
							String name = selector.getSelectedImageName();

							if (name != null)
							{
								txtMap.setText(name);
								rbtUser.setSelected(true);
							}

							if (rbtUser.isSelected())
							{
								String imageName = txtMap.getText();

								if (imageName.length() != 0 && !selector.hasImage(imageName))
								{
									// 数据库中图片不存在(手动删除数据库中的image)，则规定为默认图
									txtMap.setText(null);
									rbtDefault.setSelected(true);

									MapActionListener.this.updateMap();
								}
							}
						}
					}

					/**
					 * Selecting the user option with an empty name opens the selector at once.
					 * Leaving the option clears the name, so switching to default drops the chosen
					 * image.
					 */
					private class ButtonUserItemListner implements ItemListener
					{
						public void itemStateChanged(ItemEvent e)
						{
							if (e.getStateChange() == ItemEvent.SELECTED)
							{
								if (txtMap.getText().length() == 0)
								{
									// Null is passed as the event because actionPerformed does not
									// read it.
									new SelectImageActionListener().actionPerformed(null);
								}
							}
							else
							{
								txtMap.setText(null);
							}
						}
					}
				}

				/**
				 * Dialog for typing a scale. It starts from the server's stored scale, showing 0
				 * as 100, accepts 10 up to getMapMaxScale, and rounds down to a multiple of 10.
				 * The value is saved, logged, and the view rebuilt and reloaded. Example: input
				 * 137 with a maximum of 250 becomes 130.
				 */
				private class ScaleActionListener implements ActionListener
				{
					public void actionPerformed(ActionEvent e)
					{
						int treeId = TopologyPanel.this.currentLocation.getTreeId();
						int nodeId = TopologyPanel.this.currentLocation.getNodeId();

						NMSTopologyLocation data = ClientFrame.getWorker().getTopologyLocation(treeId, nodeId);
						if (data == null)
						{
							return;
						}

						JLabel labName = new JLabel(Language.Name + ":");
						JLabel labScale = new JLabel(Language.Scale + ":");
						JTextField txtName = new JTextField(TopologyPanel.this.currentLocation.getName(), 15);
						JTextField txtScale = new JTextField((data.scale == 0 ? 100 : data.scale) + "");
						txtName.setEnabled(false);

						JPanel panel = new JPanel(new GridBagLayout());
						GridBagConstraints gc = new GridBagConstraints();
						gc.anchor = GridBagConstraints.WEST;
						gc.fill = GridBagConstraints.BOTH;
						gc.insets = new Insets(2, 2, 2, 2);
						gc.gridwidth = 1;
						panel.add(labName, gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(txtName, gc);
						gc.gridwidth = 1;
						panel.add(labScale, gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(txtScale, gc);

						int scale;
						int maxScale;

						while (true)
						{
							if (!UIMessage.showDialogOkCanel(MapLabelPopupMenu.this.invokePanel.getRootPane(), Language.Scale, panel))
							{
								return;
							}

							// The maximum is recomputed each round from the loaded image.
							maxScale = MapLabel.this.getMapMaxScale();

							if (InputChecker.checkEmptyInput(MapLabelPopupMenu.this.invokePanel.getRootPane(), labScale.getText(),
									txtScale.getText())
									&& InputChecker.checkNumberRange(MapLabelPopupMenu.this.invokePanel.getRootPane(), labScale.getText(),
											txtScale.getText(), 10, maxScale))
							{
								break;
							}
						}

						scale = Integer.parseInt(txtScale.getText()) / 10 * 10;

						NMSTopologyLocation locationData = new NMSTopologyLocationImpl(TopologyPanel.this.currentLocation);
						locationData.scale = scale;

						if (!TopologyPanel.this.editTopologyNode(locationData, TopologyPanel.this.currentLocation.getName()))
						{
							return;
						}

						int actionId = Language.ClientActCodeTopoMapScale.id;
						String content = Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + ","
								+ Language.ClientActContentCodeMapScale.id + ":" + locationData.scale + ","
								+ Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
						ClientFrame.getWorker().addUserActionLog(actionId, content);

						// The in-memory scale is set before enterLocation, so the rebuilt MapLabel
						// scales the image with it.
						TopologyPanel.this.currentLocation.setScale(scale);

						// 这里强制enterLocation
						MapPanel.this.enterLocation(TopologyPanel.this.currentLocation);
						// 也需要更新系统中内存中的值
						TopologyPanel.this.reload();
					}
				}

				/**
				 * Adds a named equipment node at the right-click point of the current location.
				 * The name must be non-empty, pass the 32-length check, contain no character DbSql
				 * rejects, and be unique among equipment of this location; each failure reopens
				 * the dialog. A failed add shows an error and ends.
				 */
				private class AddNodeActionListener implements ActionListener
				{
					public void actionPerformed(ActionEvent e)
					{
						JLabel labName = new JLabel(Language.Name + ":");
						JTextField txtName = new JTextField(15);

						JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
						panel.add(labName);
						panel.add(txtName);

						while (true)
						{
							if (!UIMessage.showDialogOkCanel(MapLabelPopupMenu.this.invokePanel.getRootPane(), Language.AddNode, panel))
							{
								return;
							}

							String name = txtName.getText();

							if (!InputChecker.checkEmptyInput(MapLabelPopupMenu.this.invokePanel.getRootPane(), labName.getText(), name))
							{
								continue;
							}
							else if (!InputChecker.checkNameLength32(MapLabelPopupMenu.this.invokePanel.getRootPane(), labName.getText(),
									name))
							{
								continue;
							}

							if (DbSql.isHasIllegalChar(name))
							{
								UIMessage.showErrorMsg(MapLabelPopupMenu.this.getRootPane(), Language.Msg231);
								continue;
							}

							TopologyLocation rootLocation = TopologyPanel.this.currentLocation.getRootLocation();
							if (rootLocation == null)
							{
								return;
							}

							int nodeId = TopologyPanel.this.currentLocation.getNodeId();

							if (rootLocation.getDescendEquipment(nodeId, name) != null)
							{
								String msg = Language.getMessage(Language.Msg113, name);
								UIMessage.showErrorMsg(MapLabelPopupMenu.this.invokePanel.getRootPane(), msg);
								continue;
							}

							int x = MapLabelPopupMenu.this.mousePosition.x;
							int y = MapLabelPopupMenu.this.mousePosition.y;

							if (x > MapLabel.this.getMapSize().width || y > MapLabel.this.getMapSize().height)
							{
								// 为防止坐标超出当前地图,将其强制设置为0,0.
								x = 0;
								y = 0;
							}

							// The click point is in scaled pixels, so dividing by scale stores
							// unscaled map coordinates. Example: a click at (300, 150) at scale
							// 150 saves (200, 100).
							int scale = TopologyPanel.this.currentLocation.getScale();
							int locationX = (x * 100) / scale;
							int locationY = (y * 100) / scale;

							String equipName = txtName.getText();

							if (ClientFrame.getWorker().addTopologyEquip(TopologyPanel.this.currentLocation, equipName, locationX,
									locationY))
							{
								// 重新加载拓扑元素
								TopologyPanel.this.reload();
								break;
							}
							else
							{
								String msg = Language.getMessage(Language.Msg210, equipName);
								UIMessage.showErrorMsg(MapLabelPopupMenu.this.invokePanel.getRootPane(), msg);
								return;
							}
						}
					}
				}
			}

			/**
			 * One-shot timer that carries the accumulated notch count from the wheel events to the
			 * delayed zoom.
			 */
			private class WheelTimer extends Timer
			{
				private int count;

				public WheelTimer(int delay, ActionListener listener)
				{
					super(delay, listener);
				}

				/**
				 * Stopping and starting restarts the countdown, so zoom waits for 100 ms without
				 * wheel movement.
				 */
				private void addCount(int count)
				{
					this.count += count;
					this.stop();
					this.start();
				}

				/**
				 * Each notch is 10 percent. Example: scale 100 with three notches up gives 130,
				 * clamped to getMapMaxScale; a result at or below 0 becomes 10. The count is
				 * cleared after zooming, so the next burst starts from zero.
				 */
				private void wheelZoom()
				{
					int maxScale = MapLabel.this.getMapMaxScale();

					int scale = TopologyPanel.this.currentLocation.getScale() + (this.count * 10);

					if (scale <= 0)
					{
						// 最小值为10
						scale = 10;
					}
					else if (scale > maxScale)
					{
						// 最大值为压伸到地图为止
						scale = maxScale;
					}

					MapPanel.this.zoom(scale);
					this.count = 0;
				}
			}
		}
	}

	/**
	 * Menu for a node icon: Device for locations only, Link, Icon, Delete for equipment only, and
	 * Unselect. Icon and Delete are disabled without the network role. Actions use the whole
	 * selection, which NodeMouseListener makes include the clicked node before the menu shows.
	 */
	private class NodePopupMenu extends JPopupMenu
	{
		private TopologyNode invokeNode;

		public NodePopupMenu(TopologyNode node)
		{
			this.invokeNode = node;
			this.init();
		}

		private void init()
		{
			final boolean isVersionNJ = MakeVersion.isVersionNJ();

			JMenuItem itemDevice = new JMenuItem(isVersionNJ ? "장치" : Language.Device);
			JMenuItem itemLink = new JMenuItem(isVersionNJ ? "연결하기" : Language.Link1);
			JMenuItem itemIcon = new JMenuItem(isVersionNJ ? "아이콘" : Language.Icon);
			JMenuItem itemDelete = new JMenuItem(isVersionNJ ? "지우기" : Language.Delete);
			JMenuItem itemUnselect = new JMenuItem(isVersionNJ ? "선택 취소" : Language.Unselect);

			itemDevice.addActionListener(new DeviceActionListener());
			itemLink.addActionListener(new LinkActionListener());
			itemIcon.addActionListener(new IconActionListener());
			itemDelete.addActionListener(new DeleteActionListener());
			itemUnselect.addActionListener(new UnselectActionListener());

			// location有
			if (this.invokeNode.isLocation())
			{
				this.add(itemDevice);
			}

			// location有，device有，设备有
			this.add(itemLink);
			this.addSeparator();
			this.add(itemIcon);
			if (this.invokeNode.isEquipment())
			{
				this.add(itemDelete);
			}
			this.addSeparator();
			this.add(itemUnselect);

			if (!ClientFrame.getWorker().isUserNetworkRole())
			{
				itemIcon.setEnabled(false);
				itemDelete.setEnabled(false);
			}
		}

		/**
		 * Edits icon width and height: one selected node gets a detailed dialog, several nodes get
		 * a shared dialog applied to all of them.
		 */
		private class IconActionListener implements ActionListener
		{
			private JRadioButton rbtUser;

			public void actionPerformed(ActionEvent e)
			{
				if (TopologyPanel.this.vtSelectedNodes.isEmpty())
				{
					UIMessage.showWarningMsg(NodePopupMenu.this.invokeNode.getRootPane(), Language.Msg131);
					return;
				}

				if (TopologyPanel.this.vtSelectedNodes.size() > 1)
				{
					this.multiEdit();
				}
				else
				{
					this.edit();
				}
			}

			/**
			 * Single-node dialog with the name read-only, the address shown for devices, and width
			 * and height each limited to 10 through 100. The result is saved through the worker,
			 * logged, and reloaded.
			 */
			private void edit()
			{
				TopologyNode node = TopologyPanel.this.vtSelectedNodes.get(0);

				JLabel labName = new JLabel(Language.Name + ":");
				JLabel labIcon = new JLabel(Language.Icon + ":");
				JLabel labWidth = new JLabel(Language.Width + ":");
				JLabel labHeight = new JLabel(Language.Height + ":");
				JLabel labAddr = new JLabel(Language.Address1 + ":");
				JTextField txtName = new JTextField(node.getName());
				// Fields start from the node's unscaled icon size.
				JTextField txtWidth = new JTextField(node.getInitIconSize().width + "", 8);
				JTextField txtHeight = new JTextField(node.getInitIconSize().height + "", 8);
				JTextField txtAddr = new JTextField();
				JRadioButton rbtDefault = new JRadioButton(Language.Default);
				rbtUser = new JRadioButton();
				txtName.setEnabled(false);

				if (node.isDevice())
				{
					txtAddr.setText(((TopologyDevice) node).getIpAddress());
					txtAddr.setEnabled(false);
				}

				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
				panel.add(labName, gc);
				gc.gridwidth = GridBagConstraints.RELATIVE;
				panel.add(txtName, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);

				if (node.isLocation())
				{
					Box boxMap = new Box(BoxLayout.X_AXIS);
					boxMap.add(rbtDefault);
					boxMap.add(rbtUser);
				}
				else if (node.isDevice())
				{
					gc.gridwidth = 1;
					panel.add(labAddr, gc);
					gc.gridwidth = GridBagConstraints.RELATIVE;
					panel.add(txtAddr, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(Box.createGlue(), gc);
				}

				gc.gridwidth = 1;
				panel.add(labIcon, gc);
				panel.add(labWidth, gc);
				panel.add(txtWidth, gc);
				panel.add(Box.createHorizontalStrut(10), gc);
				panel.add(labHeight, gc);
				panel.add(txtHeight, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);

				while (true)
				{
					if (!UIMessage.showDialogOkCanel(NodePopupMenu.this.invokeNode.getRootPane(), Language.Icon, panel))
					{
						return;
					}

					if (InputChecker.checkEmptyInput(NodePopupMenu.this.invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText())
							&& InputChecker.checkEmptyInput(NodePopupMenu.this.invokeNode.getRootPane(), labHeight.getText(),
									txtHeight.getText())
							&& InputChecker.checkNumberRange(NodePopupMenu.this.invokeNode.getRootPane(), labWidth.getText(),
									txtWidth.getText(), 10, 100)
							&& InputChecker.checkNumberRange(NodePopupMenu.this.invokeNode.getRootPane(), labHeight.getText(),
									txtHeight.getText(), 10, 100))
					{
						break;
					}
				}

				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());

				int actionId = 0;
				String content = "";

				NMSTopologyNode data = null;

				if (node.isLocation())
				{
					data = new NMSTopologyLocationImpl((TopologyLocation) node);
					actionId = Language.ClientActCodeTopoLocNodeIcon.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
				}
				else if (node.isDevice())
				{
					data = new NMSTopologyDeviceImpl((TopologyDevice) node);
					actionId = Language.ClientActCodeTopoDvcNodeIcon.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
				}
				else if (node.isEquipment())
				{
					data = new NMSTopologyEquipImpl((TopologyEquip) node);
					actionId = Language.ClientActCodeTopoEqpNodeIcon.id;
					content = node.getName() + ",";
				}

				data.width = width;
				data.height = height;

				if (!TopologyPanel.this.editTopologyNode(data, node.getName()))
				{
					return;
				}

				content += Language.ClientActContentCodeWidth.id + ":" + width + "," + Language.ClientActContentCodeHeight.id + ":" + height
						+ "," + Language.ClientActContentCodeParent.id + ":" + currentLocation.getNodeId() + ","
						+ Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);

				// 如果节点更新成功则重载相关拓扑图
				TopologyPanel.this.reload();
			}

			/**
			 * Values start from the first selected node. After a confirmation naming the count,
			 * each selected node is saved with the same size. A failure stops the loop, and reload
			 * still runs so nodes saved so far show their new size.
			 */
			private void multiEdit()
			{
				TopologyNode node = TopologyPanel.this.vtSelectedNodes.get(0);

				JLabel labIcon = new JLabel(Language.Icon + ":");
				JLabel labWidth = new JLabel(Language.Width + ":");
				JLabel labHeight = new JLabel(Language.Height + ":");
				JTextField txtWidth = new JTextField(node.getInitIconSize().width + "", 5);
				JTextField txtHeight = new JTextField(node.getInitIconSize().height + "", 5);

				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
				panel.add(labIcon, gc);
				panel.add(labWidth, gc);
				panel.add(txtWidth, gc);
				panel.add(Box.createHorizontalStrut(10), gc);
				panel.add(labHeight, gc);
				panel.add(txtHeight, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createGlue(), gc);

				while (true)
				{
					if (!UIMessage.showDialogOkCanel(NodePopupMenu.this.invokeNode.getRootPane(), Language.Edit, panel))
					{
						return;
					}

					if (InputChecker.checkEmptyInput(NodePopupMenu.this.invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText())
							&& InputChecker.checkEmptyInput(NodePopupMenu.this.invokeNode.getRootPane(), labHeight.getText(),
									txtHeight.getText())
							&& InputChecker.checkNumberRange(NodePopupMenu.this.invokeNode.getRootPane(), labWidth.getText(),
									txtWidth.getText(), 10, 100)
							&& InputChecker.checkNumberRange(NodePopupMenu.this.invokeNode.getRootPane(), labHeight.getText(),
									txtHeight.getText(), 10, 100))
					{
						break;
					}
				}

				String msg = Language.getMessage(Language.Msg203, TopologyPanel.this.vtSelectedNodes.size() + "");

				if (!UIMessage.showMsgOkCance(NodePopupMenu.this.invokeNode.getRootPane(), msg))
				{
					return;
				}

				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());

				for (TopologyNode selectedNode : TopologyPanel.this.getSelectedNodes())
				{
					NMSTopologyNode data = null;

					if (selectedNode.isLocation())
					{
						data = new NMSTopologyLocationImpl((TopologyLocation) selectedNode);
					}
					else if (selectedNode.isDevice())
					{
						data = new NMSTopologyDeviceImpl((TopologyDevice) selectedNode);
					}
					else if (selectedNode.isEquipment())
					{
						data = new NMSTopologyEquipImpl((TopologyEquip) selectedNode);
					}

					data.width = width;
					data.height = height;

					// 如果节点出现错误，中断更新
					if (!TopologyPanel.this.editTopologyNode(data, selectedNode.getName()))
					{
						break;
					}
				}

				TopologyPanel.this.reload();
			}
		}

		/**
		 * Only equipment can be deleted: other selected nodes are deselected. The remaining
		 * equipment is confirmed, by name for one and by count otherwise, and deleted one at a
		 * time through the worker, logging each success. The first failure shows an error and
		 * returns.
		 */
		private class DeleteActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				Vector<TopologyEquip> vtEquips = new Vector<TopologyEquip>();

				for (TopologyNode selectedNode : TopologyPanel.this.getSelectedNodes())
				{
					// 只删除设备节点，其他节点取消选择
					if (selectedNode.isEquipment())
					{
						vtEquips.add((TopologyEquip) selectedNode);
					}
					else
					{
						TopologyPanel.this.removeSelectedNode(selectedNode);
					}
				}

				String msg = null;
				if (vtEquips.size() == 1)
				{
					String name = vtEquips.firstElement().getName();
					msg = Language.getMessage(Language.Msg186, name);
				}
				else
				{
					msg = Language.getMessage(Language.Msg187, vtEquips.size() + "");
				}

				if (!UIMessage.showMsgOkCance(NodePopupMenu.this.invokeNode.getRootPane(), msg))
				{
					return;
				}

				int actionId = Language.ClientActCodeTopoDelNode.id;

				for (TopologyEquip equip : vtEquips)
				{
					int treeId = equip.getTreeId();
					int nodeId = equip.getNodeId();
					String name = equip.getName();

					if (!ClientFrame.getWorker().deleteTopologyEquip(treeId, nodeId, name))
					{
						String failMsg = Language.getMessage(Language.Msg212, name);
						UIMessage.showErrorMsg(NodePopupMenu.this.invokeNode.getRootPane(), failMsg);
						return;
					}

					String content = name + "," + Language.ClientActContentCodeParent.id + ":" + nodeId + "," + Language.ClientActContentCodeTree.id + ":" + treeId;
					ClientFrame.getWorker().addUserActionLog(actionId, content);
				}

				TopologyPanel.this.reload();
			}
		}

		/**
		 * Lists every device below the clicked location with its address and alarm level in a
		 * sortable table, rows coloured by each device's alarm colour. The dialog reopens until a
		 * row is chosen or it is cancelled, and the map then goes to the chosen device.
		 */
		private class DeviceActionListener implements ActionListener
		{
			private TopologyDevice[] devices = null;

			public void actionPerformed(ActionEvent e)
			{
				final UserTableColumn COLUMN_DEVICE = new UserTableColumn(Language.Device);
				final UserTableColumn COLUMN_ADDRESS = new UserTableColumn(Language.Address1);
				final UserTableColumn COLUMN_ALARM = new UserTableColumn(Language.Alarm3);

				this.devices = ((TopologyLocation) NodePopupMenu.this.invokeNode).getDescendDevices();

				Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(COLUMN_DEVICE);
				vtColumns.add(COLUMN_ADDRESS);
				vtColumns.add(COLUMN_ALARM);

				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();

				for (TopologyDevice device : this.devices)
				{
					// Alarm text follows the first level that matches in the order critical,
					// urgent, alarm, test; a device with none shows as normal.
					String alarm = Language.Normal;

					if (device.getTreeNode().isCritical())
					{
						alarm = Language.AlarmSeverityCRITICAL.langName;
					}
					else if (device.getTreeNode().isUrgent())
					{
						alarm = Language.AlarmSeverityMajor.langName;
					}
					else if (device.getTreeNode().isAlarm())
					{
						alarm = Language.AlarmSeverityMinor.langName;
					}
					else if (device.getTreeNode().isTest())
					{
						alarm = Language.AlarmSeverityTesting.langName;
					}

					Vector<Object> vtRow = new Vector<Object>();

					vtRow.add(device.getTreeNode().serverAgent.name);
					vtRow.add(device.getTreeNode().serverAgent.ipAddress);
					vtRow.add(alarm);

					vtData.add(vtRow);
				}

				UserTable.TableConfig config = new UserTable.TableConfig();
				config.isRowNumber = true;
				config.isSortable = true;

				final UserTable table = new UserTable(vtColumns, vtData, config);
				table.setColumnPreferredWidth(COLUMN_DEVICE, 150);
				table.setColumnPreferredWidth(COLUMN_ADDRESS, 120);
				table.setSortKey(COLUMN_DEVICE);
				table.setDefaultRenderer(Object.class, new TableCellRenderer());

				JPanel panel = new JPanel(new BorderLayout());
				panel.setPreferredSize(new Dimension(620, ClientFrame.getFrame_2().getHeight() * 2 / 3));
				panel.add(new JScrollPane(table));

				Object item;

				while (true)
				{
					if (!UIMessage.showDialogOkCanel(NodePopupMenu.this.invokeNode.getRootPane(), Language.Device, panel))
					{
						return;
					}

					item = table.getSelectedItem(NodePopupMenu.this.invokeNode.getRootPane(), this.devices);

					if (item != null)
					{
						break;
					}
				}

				TopologyDevice item2 = (TopologyDevice) table.getSelectedItem(NodePopupMenu.this.invokeNode.getRootPane(), this.devices);
				TopologyPanel.this.panMap.goLocation(item2);
			}

			/**
			 * The table is sortable, so the view row is converted to a model index, whose order
			 * matches this.devices, before the device's alarm colour is read.
			 */
			private class TableCellRenderer extends DefaultTableCellRenderer
			{
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
						int column)
				{
					int indexModel = table.convertRowIndexToModel(row);

					Color color = DeviceActionListener.this.devices[indexModel].getTreeNode().getAlarmColor();
					this.setBackground(color);

					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
		}

		/**
		 * Opens LinkDialog with the map panel, the clicked node and the current selection.
		 */
		private class LinkActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				new LinkDialog(TopologyPanel.this.panMap, NodePopupMenu.this.invokeNode, TopologyPanel.this.getSelectedNodes());
			}
		}

		/**
		 * Deselects only the clicked node, leaving the rest of the selection in place.
		 */
		private class UnselectActionListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				TopologyPanel.this.removeSelectedNode(NodePopupMenu.this.invokeNode);
			}
		}
	}

	/**
	 * Attached to each node's icon label; the TopologyNode is the label's parent.
	 */
	public class NodeMouseListener implements MouseListener
	{
		/**
		 * The first click of a double-click has already toggled selection in mousePressed.
		 */
		public void mouseClicked(MouseEvent e)
		{
			TopologyNode node = (TopologyNode) ((JLabel) e.getSource()).getParent();

			// 双击进入location
			if (e.getClickCount() == 2 && node.isLocation())
			{
				TopologyPanel.this.panMap.enterLocation((TopologyLocation) node);
			}
		}

		/**
		 * Records the point inside the icon that serves as the drag origin, then toggles
		 * selection. In single-select mode, selecting a node replaces the selection.
		 */
		public void mousePressed(MouseEvent e)
		{
			TopologyNode node = (TopologyNode) ((JLabel) e.getSource()).getParent();
			node.setMousePressedPosition(e.getX(), e.getY());

			// 选择则取消，未选择则选择
			if (TopologyPanel.this.isSelectedNode(node))
			{
				TopologyPanel.this.removeSelectedNode(node);
			}
			else
			{
				TopologyPanel.this.addSelectedNode(node);
			}
		}

		/**
		 * Release always goes to nodeMouseReleased first, which saves positions if a drag
		 * happened. On a popup trigger the node is selected before the menu opens, so menu actions
		 * include it.
		 */
		public void mouseReleased(MouseEvent e)
		{
			TopologyNode node = (TopologyNode) ((JLabel) e.getSource()).getParent();
			TopologyPanel.this.panMap.nodeMouseReleased(e);

			if (e.isPopupTrigger())
			{
				TopologyPanel.this.addSelectedNode(node);
				this.popupMenu(e);
			}
		}

		/**
		 * Hover makes the label opaque to highlight it. Selected nodes are skipped so that
		 * hovering does not change their appearance.
		 */
		public void mouseEntered(MouseEvent e)
		{
			JLabel label = (JLabel) e.getSource();
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			TopologyNode node = (TopologyNode) label.getParent();

			if (!TopologyPanel.this.isSelectedNode(node))
			{
				label.setOpaque(true);
				label.repaint();
			}
		}

		public void mouseExited(MouseEvent e)
		{
			JLabel label = (JLabel) e.getSource();
			label.setCursor(Cursor.getDefaultCursor());

			TopologyNode node = (TopologyNode) label.getParent();

			if (!TopologyPanel.this.isSelectedNode(node))
			{
				label.setOpaque(false);
				label.repaint();
			}
		}

		private void popupMenu(MouseEvent e)
		{
			TopologyNode node = (TopologyNode) ((JLabel) e.getSource()).getParent();

			JPopupMenu menu = new NodePopupMenu(node);
			menu.show(node, e.getX(), e.getY());
		}
	}

	/**
	 * Added only when positions can be edited. It forwards drags to MapPanel, so all selected
	 * nodes move together.
	 */
	public class NodeMouseMotionListener implements MouseMotionListener
	{
		public void mouseDragged(MouseEvent e)
		{
			TopologyPanel.this.panMap.nodeMouseDragged(e);
		}

		public void mouseMoved(MouseEvent e)
		{
		}
	}
}
