/*
 * Shows a network topology as a zoomable, scrollable map of locations, devices and equipment. The
 * model is built from a topology record fetched through ClientFrame's worker and matched against
 * the EMS tree, and user edits are sent back through the same worker. The outer panel loads the
 * model, reloads it later, and holds the current location and the shared selection list. The inner
 * MapPanel rebuilds its toolbar and MapLabel each time a location is entered. MapLabel paints the
 * map image, the child node components and their links, and turns presses, drags, wheel turns and
 * popup choices into selection, zoom and edit calls. Most edits end in reload() so the view
 * follows the stored state.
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
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.util.FileHelper;
import com.zaldatro.nms.util.ImageSelector;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;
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
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;

public class TopologyPanel extends JPanel {
	/**
	 * Upper bound in pixels on each side, used both for the source image in initImage and for the
	 * scaled map in checkMapScale.
	 */
	private final int MAP_MAXSIZE_WIDTH = 5000;
	private final int MAP_MAXSIZE_HEIGHT = 5000;

	private MapPanel panMap;
	/**
	 * Location whose children are shown on the map. It stays null only when loadTopology failed;
	 * then panMap is never created either, so getRootLocation returns null and hasRootLocation
	 * reports false.
	 */
	private TopologyLocation currentLocation;
	/**
	 * When false, addSelectedNodes replaces the old selection instead of adding to it. It turns
	 * true once more than one node is selected or through the popup's multi-select item, and only
	 * a press on the empty map turns it false again.
	 */
	private boolean isMultiSelect;
	/**
	 * Shared by mouse handlers, timers and popup actions. Compound updates run inside synchronized
	 * blocks on this list itself. getSelectedNodes returns an array copy, so loops over that copy
	 * can change the selection safely.
	 */
	private final List<TopologyNode> vtSelectedNodes = Collections.synchronizedList(new Vector<TopologyNode>());

	public TopologyPanel() {
		// If loading fails the constructor returns before panMap exists and before a layout is
		// set, which leaves an empty panel.
		if (!this.loadTopology()) return;

		this.panMap = new MapPanel();

		this.setLayout(new BorderLayout());
		this.add(panMap);
	}

	// 토폴로지 데이터를 읽어들인다.
	private boolean loadTopology() {
		// Builds the model in passes: locations, devices, equipment, then parent/child wiring,
		// then links, then listeners and scale. Links are resolved by searching below
		// rootLocation, so they must come after the wiring pass. Returns false after an error
		// message when no topology arrives or no location maps to the tree root.
		TopologyLocation rootLocation = null;
		NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(ClientFrame.getTreePanel().getTreeId());
		if (topology == null) {
			UIMessage.showErrorMsg(getRootPane(), Language.Msg209);
			return false;
		}

		// hmLocations indexes locations by tree node id so the wiring pass can find a parent
		// directly. vtNodes holds every created node, including the root.
		HashMap<Integer,TopologyLocation> hmLocations = new HashMap<Integer,TopologyLocation>();
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();

		// 위치 로딩
		for(NMSTopologyLocation data: topology.locations) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			// Records whose tree node the tree panel does not know are skipped, so only nodes
			// present in the current tree reach the map.
			if (treeNode == null) continue;

			TopologyLocation location = new TopologyLocation((NMSTopologyLocationImpl)data);
			location.setTreeNode(treeNode);
			// The location whose tree node is the tree root becomes rootLocation. If several
			// match, the last one read is kept.
			if (ClientFrame.getTreePanel().isRoot(treeNode)) {
				location.setRoot(true);
				rootLocation = location;
			}
			hmLocations.put(location.getNodeId(), location);
			vtNodes.add(location);
		}
		if (rootLocation == null) {
			UIMessage.showErrorMsg(this.getRootPane(), Language.Msg209);
			return false;
		}

		// 장치 로딩
		for(NMSTopologyDevice data: topology.devices) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			// A device record is kept only when its tree node is an AgentNode; records for other
			// node kinds are dropped.
			if (treeNode == null || !(treeNode instanceof AgentNode)) continue;

			TopologyDevice device = new TopologyDevice((NMSTopologyDeviceImpl)data);
			device.setTreeNode(treeNode);
			vtNodes.add(device);
		}

		// 장비,회선 로딩
		for(NMSTopologyEquip data: topology.equips) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			if (treeNode == null) continue;

			TopologyEquip equip = new TopologyEquip((NMSTopologyEquipImpl)data);
			equip.setTreeNode(treeNode);
			vtNodes.add(equip);
		}

		// 토폴로지 구조생성
		for(TopologyNode node: vtNodes) {
			// Locations and devices hang under the location of their tree parent. Equipment hangs
			// under the location of its own tree node id, because an equipment record carries the
			// id of the node it sits in and is told apart from others by its name. A node whose
			// parent resolves to no location stays unattached and is never shown; the root takes
			// this path.
			EmsTreeNode parentTreeNode = null;
			if (node.isLocation() || node.isDevice())
				parentTreeNode = node.getTreeNode().getParent();
			else if (node.isEquipment())
				parentTreeNode = node.getTreeNode();
			if (parentTreeNode == null) continue;

			int parentNodeId = parentTreeNode.getId();
			TopologyLocation parentNode = hmLocations.get(parentNodeId);
			if (parentNode != null) parentNode.addChild(node);
		}

		// 장치연결선 로딩
		for(NMSTopologyDeviceLink data: topology.deviceLinks) {
			TopologyDeviceLink link = new TopologyDeviceLink(rootLocation, data);
			// A link whose first endpoint cannot be found below rootLocation is dropped. Otherwise
			// it is registered on each endpoint, and each node later paints from its own link set.
			if (link.getNode1() == null) continue;

			for(TopologyDevice device: link.getNodes())
				device.addLink(link);
		}

		// 장비연결선 로딩
		for(NMSTopologyEquipLink data: topology.equipLinks) {
			TopologyEquipLink link = new TopologyEquipLink(rootLocation, data);
			if (link.getNode1() == null) continue;

			for(TopologyNode node: link.getNodes()) {
				// Equipment links can join both devices and equipment, so the endpoint type
				// decides which addLink overload is used.
				if (node.isDevice()) {
					TopologyDevice device = (TopologyDevice)node;
					device.addLink(link);
				}
				else if (node.isEquipment()) {
					TopologyEquip equip = (TopologyEquip)node;
					equip.addLink(link);
				}
			}
		}

		// 토폴로지 노드에 리스너/위치 관련 정보 설정
		for(TopologyNode node: rootLocation.getDescendants()) {
			// Every node gets the click listener. The drag listener, which is what makes icons
			// movable, is added only when the topology is not locked and the user has network
			// privilege.
			node.addIconMouseListener(new NodeMouseListener());
			if (!topology.isLock && ClientFrame.getWorker().isPrivilegeNetwork())
				node.addIconMouseMotionListener(new NodeMouseMotionListener());
			node.showName(topology.isName);
		}

		// 루트 위치 설정
		rootLocation.setScale(rootLocation.getScale());

		// 하위 위치 설정
		for(TopologyLocation location: rootLocation.getDescendLocations()) {
			// Each location, and the root just above, is handed its own current scale. The value
			// does not change, but whatever setScale derives from it is run again for the nodes
			// just attached.
			location.setScale(location.getScale());
		}

		// The view starts at the root location.
		currentLocation = rootLocation;

		return true;
	}

	// 토폴로지를 다시 로딩한다.
	public synchronized void reload () {
		// 루트 위치 구함
		TopologyLocation rootLocation = this.getRootLocation();
		// Reconciles the existing model with a fresh topology instead of rebuilding it, so node
		// components, their listeners, the selection and saved view positions survive. New nodes
		// are attached, vanished ones detached, and all links rebuilt. Returns at once when
		// nothing was ever loaded.
		if (rootLocation == null) return;

		// 토폴로지 뷰 컴포넌트의 동작 종료 대기
		while(this.panMap.isNodeDragging) {
			// Polls in 100 ms steps while a node drag is in progress so the model is not rewritten
			// under it. nodeMouseReleased clears the flag before calling reload, so that path
			// never waits here.
			try {
				Thread.sleep(100);
			} catch (Exception e) {}
		}

		// Kept so the end of reload can tell whether the current location's map image changed,
		// which needs a full re-entry.
		String oldMapName = currentLocation.getImageName();

		NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(ClientFrame.getTreePanel().getTreeId());
		if (topology == null) return;

		// New nodes are attached only after all records are read, because a new node's parent
		// location may itself be new in the same pass.
		Vector<TopologyNode> vtNewNodes = new Vector<TopologyNode>();
		Vector<TopologyNode> vtRemovedNodes = new Vector<TopologyNode>();

		// 신규/변경된 위치 확인 및 갱신
		for(NMSTopologyLocation data: topology.locations) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			if (treeNode == null) continue;

			// An existing location is matched by node id, the root on its own since
			// getDescendLocation searches below it. A match is updated in place with reloadData; a
			// miss becomes a new node.
			TopologyLocation location = null;
			if (data.nodeId == rootLocation.getNodeId())
				location = rootLocation;
			else
				location = rootLocation.getDescendLocation(data.nodeId);
			if (location == null) {
				location = new TopologyLocation((NMSTopologyLocationImpl)data);
				vtNewNodes.add(location);
			}
			else {
				location.reloadData(data);
			}
			location.setTreeNode(treeNode);
		}
		// 삭제된 위치 확인 및 갱신
		for(TopologyLocation location: rootLocation.getDescendLocations()) {
			// A location counts as deleted when no record carries its node id. The root is not in
			// getDescendLocations, so it is never removed.
			boolean isExisted = false;
			for(NMSTopologyLocation data: topology.locations) {
				if (data.nodeId == location.getNodeId()) {
					isExisted = true;
					break;
				}
			}
			if (!isExisted) vtRemovedNodes.add(location);
		}

		// 신규/변경된 장치 확인 및 갱신
		for(NMSTopologyDevice data: topology.devices) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			if (treeNode == null || !(treeNode instanceof AgentNode)) continue;

			// Devices are matched by node id across the whole tree, not only in the current
			// location.
			TopologyDevice device = rootLocation.getDescendDevice(data.nodeId);
			if (device == null) {
				device = new TopologyDevice((NMSTopologyDeviceImpl)data);
				vtNewNodes.add(device);
			}
			else {
				device.reloadData(data);
			}
			device.setTreeNode(treeNode);
			// Links on every surviving device are cleared because the link passes below recreate
			// all links from the topology. Without this, old and new link objects would both be
			// registered.
			device.removeLinks();
		}
		// 삭제된 장치 확인
		for(TopologyDevice device: rootLocation.getDescendDevices()) {
			boolean isExisted = false;
			for(NMSTopologyDevice data: topology.devices) {
				if (data.nodeId == device.getNodeId()) {
					EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
					// A device stays only if its record exists and its tree node is still an
					// AgentNode, the same test used while loading.
					isExisted = (treeNode != null && treeNode instanceof AgentNode);
					break;
				}
			}
			if (!isExisted) vtRemovedNodes.add(device);
		}

		// 신규/변경된 장비 확인 및 갱신
		for(NMSTopologyEquip data: topology.equips) {
			EmsTreeNode treeNode = ClientFrame.getTreePanel().getNode(data.nodeId);
			if (treeNode == null) continue;

			// Equipment is matched by containing node id plus name, so several pieces of equipment
			// can share one node as long as their names differ.
			TopologyEquip equip = rootLocation.getDescendEquipment(data.nodeId, data.name);
			if (equip == null) {
				equip = new TopologyEquip((NMSTopologyEquipImpl)data);
				vtNewNodes.add(equip);
			}
			else {
				equip.reloadData(data);
			}
			equip.setTreeNode(treeNode);
			// Cleared for the same reason as device links above.
			equip.removeLinks();
		}
		// 삭제된 장비 확인
		for(TopologyEquip equip: rootLocation.getDescendEquipments()) {
			boolean isExisted = false;
			for(NMSTopologyEquip data: topology.equips) {
				// The same id-plus-name key as above decides whether equipment survives.
				if (data.nodeId == equip.getNodeId() && data.name.equals(equip.getName())) {
					isExisted = true;
					break;
				}
			}
			if (!isExisted) vtRemovedNodes.add(equip);
		}

		// 신규 노드에 대한 토폴로지 구조 생성
		for(TopologyNode node: vtNewNodes) {
			EmsTreeNode parentTreeNode = null;
			if (node.isLocation() || node.isDevice())
				parentTreeNode = node.getTreeNode().getParent();
			else if (node.isEquipment())
				parentTreeNode = node.getTreeNode();
			if (parentTreeNode == null) continue;

			int parentNodeId = parentTreeNode.getId();
			TopologyLocation parentNode = null;
			// Parents are found as in loadTopology, with the root checked separately since it is
			// not its own descendant.
			if (parentNodeId == rootLocation.getNodeId())
				parentNode = rootLocation;
			else
				parentNode = rootLocation.getDescendLocation(parentNodeId);

			if (parentNode != null) parentNode.addChild(node);
		}

		// 삭제된 노드 제거
		for(TopologyNode node: vtRemovedNodes) {
			// A removed node is detached from its parent and dropped from the selection, so later
			// selection-based actions do not touch it.
			TopologyLocation parent = node.getParentLocation();
			parent.removeChild(node);
			this.removeSelectedNode(node);
		}

		// 장치연결선 로딩
		for(NMSTopologyDeviceLink data: topology.deviceLinks) {
			TopologyDeviceLink link = new TopologyDeviceLink(rootLocation, data);
			if (link.getNode1() == null) continue;

			for(TopologyDevice device: link.getNodes()) {
				device.addLink(link);
			}
		}

		// 장비연결선 로딩
		for(NMSTopologyEquipLink data: topology.equipLinks) {
			TopologyEquipLink link = new TopologyEquipLink(rootLocation, data);
			if (link.getNode1() == null) continue;

			for(TopologyNode node: link.getNodes()) {
				if (node.isDevice()) {
					TopologyDevice device = (TopologyDevice)node;
					device.addLink(link);
				}
				else if (node.isEquipment()) {
					TopologyEquip equip = (TopologyEquip)node;
					equip.addLink(link);
				}
			}
		}

		// 토폴로지 노드에 리스너/위치 관련 정보 설정
		for(TopologyNode node: rootLocation.getDescendants()) {
			// The has-listener checks keep reused nodes from collecting duplicate listeners across
			// reloads. The motion listener is added or removed so it follows the current lock flag
			// and privilege.
			if (!node.hasIconMouseListener()) node.addIconMouseListener(new NodeMouseListener());
			if (!topology.isLock && ClientFrame.getWorker().isPrivilegeNetwork()) {
				if (!node.hasIconMouseMotionListener()) node.addIconMouseMotionListener(new NodeMouseMotionListener());
			}
			else {
				if (node.hasIconMouseMotionListener()) node.removeIconMouseMotionListener();
			}
			node.showName(topology.isName);
		}

		// 루트 위치 설정
		rootLocation.setScale(rootLocation.getScale());

		// 하위 위치 설정
		for(TopologyLocation location: rootLocation.getDescendLocations()) {
			// Scale is re-applied as in loadTopology. Afterwards the view is refreshed only as far
			// as needed: a changed image for the current location forces enterLocation to rebuild
			// the map, an unchanged node set only repaints, and otherwise refreshNodes syncs the
			// label's components.
			location.setScale(location.getScale());
		}

		// 현재 위치를 다시 활성화
		if (!this.currentLocation.getImageName().equalsIgnoreCase(oldMapName))
			this.panMap.enterLocation(this.currentLocation);
		else if (vtNewNodes.size() == 0 && vtRemovedNodes.size() == 0)
			this.panMap.labMap.repaint();
		else
			this.panMap.refreshNodes();
	}

	/**
	 * Sends one node record to the worker call that matches its runtime type. On failure it shows
	 * an error naming the node and returns false, and callers use that to stop their loops.
	 */
	private boolean editTopologyNode(NMSTopologyNode data, String name) {
		boolean isFailed = false;
		if (data instanceof NMSTopologyLocation) {
			if (!ClientFrame.getWorker().editTopologyLocation((NMSTopologyLocation)data))
				isFailed = true;
		}
		else if (data instanceof NMSTopologyDevice) {
			if (!ClientFrame.getWorker().editTopologyDevice((NMSTopologyDevice)data))
				isFailed = true;
		}
		else if (data instanceof NMSTopologyEquip) {
			if (!ClientFrame.getWorker().editTopologyEquip((NMSTopologyEquip)data))
				isFailed = true;
		}
		if (isFailed) {
			String msg = Language.getMessage(Language.Msg211, name);
			UIMessage.showErrorMsg(this.getRootPane(), msg);
			return false;
		}

		return true;
	}

	// EMS 트리 구조에 토폴로지 위치 정보가 있는지 리턴
	public boolean hasRootLocation () {
		if (this.getRootLocation() == null) return false;
		return true;
	}

	// 루트 위치 리턴
	private TopologyLocation getRootLocation() {
		// The root is reached through the current location, so it is null exactly when loading
		// failed.
		if (this.currentLocation == null) return null;
		return this.currentLocation.getRootLocation();
	}

	// EMS 트리 노드에 해당하는 토폴로지 위치/장치를 리턴하는 메소드
	private TopologyNode getTopologyNode(EmsTreeNode treeNode) {
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null) return null;

		// Only locations and devices are resolved here. An AgentNode id is looked up among devices
		// and any other id among locations, so equipment never matches.
		int nodeId = treeNode.getId();

		if (rootLocation.getNodeId() == nodeId)
			return rootLocation;
		else if (treeNode instanceof AgentNode) {
			return rootLocation.getDescendDevice(nodeId);
		}
		else {
			return rootLocation.getDescendLocation(nodeId);
		}
	}

	/**
	 * Follows a selection in the EMS tree. A location is entered; a device is shown inside its
	 * parent location and selected; unknown nodes do nothing.
	 */
	public void treeNodeSelected(EmsTreeNode treeNode) {
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null) return;

		TopologyNode node = null;
		if (rootLocation.getNodeId() == treeNode.getId())
			node = rootLocation;
		else
			node = this.getTopologyNode(treeNode);
		if (node == null) return;

		if (node.isLocation()) {
			this.panMap.enterLocation((TopologyLocation)node);
		}
		else if (node.isDevice()) {
			this.panMap.goLocation(node);
		}
	}

	// 알람 조회 후 토폴로지 노드 색상 갱신
	public void treeNodeAlarmChanged() {
		// Walks every descendant rather than only the current location, so alarm colours are
		// already current when another location is entered.
		TopologyLocation rootLocation = this.getRootLocation();
		if (rootLocation == null) return;

		// 하위 노드 알람 확인
		for(TopologyNode node: rootLocation.getDescendants()) {
			node.checkAlarm();
		}
	}

	private boolean isSelectedNode(TopologyNode node) {
		return this.vtSelectedNodes.contains(node);
	}

	public TopologyNode[] getSelectedNodes() {
		// Returns a copy, so callers can loop over it while the selection changes.
		return this.vtSelectedNodes.toArray(new TopologyNode[0]);
	}

	/**
	 * Wraps one node so single and group selection share the same replacement and multi-select
	 * rules.
	 */
	private void addSelectedNode(TopologyNode node) {
		Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
		vtNodes.add(node);
		this.addSelectedNodes(vtNodes);
	}

	private void addSelectedNodes(Vector<TopologyNode> vtNodes) {
		// An empty list returns before anything is cleared, so a rubber band that catches nothing
		// leaves the current selection as it is.
		if (vtNodes.size() == 0) return;

		synchronized(this.vtSelectedNodes) {
			// In single-select mode the old selection is replaced. As soon as the list holds two
			// or more nodes the mode switches to multi-select, and later additions keep what is
			// already there.
			if (!this.isMultiSelect) {
				this.clearSelectedNodes();
			}
			for(TopologyNode node: vtNodes) {
				node.setSelected(true);
				if (!vtSelectedNodes.contains(node)) this.vtSelectedNodes.add(node);
			}
			if (vtSelectedNodes.size() > 1) {
				this.isMultiSelect = true;
			}
		}
		// The network panel is pointed at the last node of the given list, whichever mode was
		// active.
		ClientFrame.getNetworkPanel().setSelectedTreeNode(vtNodes.lastElement().getTreeNode());
	}

	private void removeSelectedNode(TopologyNode node) {
		synchronized(this.vtSelectedNodes) {
			node.setSelected(false);
			this.vtSelectedNodes.remove(node);
		}
	}

	/**
	 * Nodes are flagged unselected before the list is emptied so their icons stop drawing as
	 * selected.
	 */
	private void clearSelectedNodes() {
		synchronized(this.vtSelectedNodes) {
			for(TopologyNode selectedNode: this.vtSelectedNodes) {
				selectedNode.setSelected(false);
			}
			this.vtSelectedNodes.clear();
		}
	}

	// 토폴로지 뷰 컴포넌트
	public class MapPanel extends JPanel {
		/**
		 * Recreated each time init runs, so references to it go stale after enterLocation.
		 */
		private MapLabel labMap;					// 지도 레이블
		/**
		 * Non-null only while a drag autoscroll is running; stopTimer stops it and resets it to
		 * null.
		 */
		private Timer timerView;					// 지도 자동 스크롤용 타이머
		/**
		 * Set by each node drag event and cleared on release. reload polls it before touching the
		 * model.
		 */
		private boolean isNodeDragging;				// 토폴로지 노드 드래깅 시작 여부

		public MapPanel() {
			this.init();
		}

		/**
		 * Builds the label, scroll pane and toolbar from currentLocation. enterLocation calls it
		 * again after removeAll, so every widget and the MapLabel are recreated per location.
		 */
		private void init() {
			// 지도 레이블 생성
			this.labMap = new MapLabel();

			// 스크롤팬
			JScrollPane scrPane = new JScrollPane(this.labMap);
			// Every scroll is written back into the current location, which is how init and
			// enterLocation restore the last view later.
			scrPane.getViewport().addChangeListener(new ViewportChangeListener());

			// 마지막으로 봤던 지도 위치로 이동
			Point viewPosition = currentLocation.getViewPosition();
			// A location with no saved position opens at the top-left.
			if(viewPosition != null) scrPane.getViewport().setViewPosition(viewPosition);

			this.setLayout(new BorderLayout());
			this.setBorder(BorderFactory.createEtchedBorder());
			this.add(this.getToolPanel(), BorderLayout.NORTH);
			this.add(scrPane);
		}

		// 툴팬
		private JPanel getToolPanel() {
			// Button and label text comes from fixed strings when Version.isNJ() is true and from
			// Language otherwise.
			boolean isVersionNJ = Version.isNJ();
			JLabel labLocation = new JLabel((isVersionNJ ? "위치" : Language.Location) + ":");
			JLabel labName = new JLabel(currentLocation.getName());
			JButton btSetting = UIFormatter.getButtonWidth((isVersionNJ ? "환경" : Language.Setting), 80);
			JButton btRefresh = UIFormatter.getButtonWidth((isVersionNJ ? "새로 고침" : Language.Refresh), 80);
			JButton btUp = UIFormatter.getButtonWidth((isVersionNJ ? "상단" : Language.Up2), 80);
			// Shows the current scale, for example "150 %"; pressing it zooms back to 100.
			JButton btUnscale = new JButton(currentLocation.getScale() + " %");
			btUnscale.setToolTipText(Version.isNJ() ? "확대 해제" : Language.Unzoom);
			btUnscale.setHorizontalAlignment(SwingConstants.TRAILING);
			btUnscale.setPreferredSize(new Dimension(50, 0));
			// The root has no parent location, so moving up is disabled there.
			if (currentLocation.getParentLocation() == null)
				btUp.setEnabled(false);
			btSetting.addActionListener(new ButtonSettingActionListener());
			btRefresh.addActionListener(new ButtonRefreshActionListener());
			btUp.addActionListener(new ButtonUpActionListener());
			btUnscale.addActionListener(new ButtonUnscaleActionListener());
			// 지도 확대/축소 슬라이더 (10 마다 눈금)
			JSlider slider = new JSlider(10, labMap.getMapMaxScale());
			slider.setValue(currentLocation.getScale());
			slider.setToolTipText(Version.isNJ() ? "줌" : Language.Zoom);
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
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			panel.add(labLocation, gc);
			panel.add(labName, gc);
			gc.weightx = 1.0;
			panel.add(Box.createGlue(), gc);
			gc.weightx = 0.0;
			// Settings are offered only to users with network privilege; Refresh, Up and zoom are
			// always there.
			if(ClientFrame.getWorker().isPrivilegeNetwork()) panel.add(btSetting, gc);
			panel.add(btRefresh, gc);
			panel.add(btUp, gc);
			panel.add(toolBar, gc);

			return panel;
		}

		// 컴포넌트에 토폴로지를 갱신한다.
		public void refreshNodes() {
			// Adds children of the current location that the label does not hold yet;
			// getComponentZOrder returns -1 for components that are not its children.
			for(TopologyNode node: currentLocation.getChildren()) {
				if (labMap.getComponentZOrder(node) == -1 ) labMap.add(node);
			}
			// Removes components that are no longer children. Every component is cast to
			// TopologyNode, so the label must hold nothing else.
			for(Component comp: labMap.getComponents()) {
				if (!currentLocation.hasChild((TopologyNode)comp))
					labMap.remove(comp);
			}

			labMap.validate();
			labMap.repaint();
		}

		// 타이머를 중지
		private void stopTimer() {
			if (this.timerView != null) {
				this.timerView.stop();
				this.timerView = null;
			}
		}

		// 해당 위치로 진입
		private synchronized void enterLocation(TopologyLocation location) {
			// Switching location clears the selection and rebuilds the whole panel. The saved view
			// position is applied again after validation, once the new scroll pane has been laid
			// out.
			currentLocation = location;
			clearSelectedNodes();
			removeAll();
			init();
			validate();
			repaint();

			Point viewPosition = currentLocation.getViewPosition();
			if(viewPosition != null) {
				JViewport viewPort = (JViewport)labMap.getParent();
				viewPort.setViewPosition(viewPosition);
			}
		}

		// 해당 장치 위치로 이동
		public void goLocation(TopologyNode node) {
			// Enters the node's parent location, scrolls just enough to show the node with a 5 px
			// margin, and selects it. For the root there is no parent and nothing happens; the Up
			// button relies on this by passing the current location.
			TopologyLocation parentLocation = node.getParentLocation();
			if (parentLocation == null) return;

			this.enterLocation(parentLocation);

			// 뷰포트에서 입력된 장치/위치가 보이는지 확인
			int nodeLeft = node.getX();
			int nodeRight = node.getX() + node.getWidth();
			int nodeTop = node.getY();
			int nodeBottom = node.getY() + node.getHeight();

			JViewport viewport = (JViewport)labMap.getParent();
			int viewLeft = viewport.getViewPosition().x;
			int viewRight = viewport.getViewPosition().x + viewport.getSize().width;
			int viewTop = viewport.getViewPosition().y;
			int viewBottom = viewport.getViewPosition().y + viewport.getSize().height;

			// 보이지 않는 경우 화면에 표시되도록 이동
			// 경계선을 기준으로 조금더 여유를 둔다.
			int gap = 5;
			Point viewLocation = viewport.getViewPosition();
			// Example: the view spans x 100 to 500 (width 400) and the node spans 520 to 560. Its
			// right edge is past 500, so the view x becomes 560 - 400 + 5 = 165, and the view now
			// spans 165 to 565.
			if (nodeLeft < viewLeft)
				viewLocation.x = nodeLeft - gap;
			if (nodeRight > viewRight)
				viewLocation.x = nodeRight - viewport.getSize().width + gap;
			if (nodeTop < viewTop)
				viewLocation.y = nodeTop - gap;
			if (nodeBottom > viewBottom)
				viewLocation.y = nodeBottom - viewport.getSize().height + gap;

			viewport.setViewPosition(viewLocation);

			addSelectedNode(node);
		}

		// 확대/축소
		private void zoom(int scale) {
			// Unchanged or invalid scales are ignored. After the new scale is stored, the location
			// is re-entered, or, if anything is selected, goLocation moves to the first selected
			// node. Both paths clear the selection, and goLocation then reselects only that first
			// node.
			if (scale == currentLocation.getScale()) return;

			// 확대/축소 유효성 점검
			if (!labMap.checkMapScale(scale)) return;

			// 지도 설정 및 화면에 다시 그리기
			currentLocation.setScale(scale);
			if (vtSelectedNodes.size() == 0)
				enterLocation(currentLocation);
			else {
				TopologyNode node = vtSelectedNodes.get(0);
				goLocation(node);
			}

			// 사용자 액션 로그 등록
			int actionId = Language.ClientActCodeTopoMapScale.id;
			// The log content is comma-separated id:value pairs for the node, the scale and the
			// tree.
			String content =
				Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + "," +
				Language.ClientActContentCodeMapScale.id + ":" + scale + "," +
				Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
			ClientFrame.getWorker().addUserActionLog(actionId, content);
		}

		// 노드 드래깅할 때 지도 뷰 이동
		private boolean changeViewport(TopologyNode node) {
			// One autoscroll step. A node within 20 px inside a viewport edge scrolls by 2 px; a
			// node more than 100 px past the edge (nearRange2 is negative, so those thresholds lie
			// outside) scrolls by 20. Example: view at x 0 with width 400 gives viewRight 380 and
			// viewRight2 500; a node right edge at 390 gives +2, at 520 gives +20.
			int nearRange = 20;			// 근접 거리
			int nearRange2 = -100;
			int unit = 2;						// 지도 이동 단위

			// 지도와 뷰포트의 경계를 가져옴
			JViewport viewPort = (JViewport)labMap.getParent();
			Dimension viewSize = viewPort.getViewSize();
			Point viewPosition = viewPort.getViewPosition();
			int viewLeft = viewPosition.x + nearRange;
			int viewRight = viewPosition.x + viewPort.getWidth() - nearRange;
			int viewTop = viewPosition.y + nearRange;
			int viewBottom = viewPosition.y + viewPort.getHeight() - nearRange;
			int viewLeft2 = viewPosition.x + nearRange2;
			int viewRight2 = viewPosition.x + viewPort.getWidth() - nearRange2;
			int viewTop2 = viewPosition.y + nearRange2;
			int viewBottom2 = viewPosition.y + viewPort.getHeight() - nearRange2;

			// 노드가 뷰포트 경계에 근접했는지 확인
			int nodeLeft = node.getX();
			int nodeRight = node.getX() + node.getWidth();
			int nodeTop = node.getY();
			int nodeBottom = node.getY() + node.getHeight();

			int unitX = 0;
			int unitY = 0;
			if (nodeLeft < viewLeft) {
				unitX = -unit;
				// 주어진 임계치를 넘어서는 경우 이동 단위를 크게한다
				if (nodeLeft < viewLeft2) unitX *= 10;
			}
			else if (nodeRight > viewRight) {
				unitX = unit;
				if (nodeRight > viewRight2) unitX *= 10;
			}
			if (nodeTop < viewTop) {
				unitY = -unit;
				if (nodeTop < viewTop2) unitY *= 10;
			}
			else if (nodeBottom > viewBottom) {
				unitY = unit;
				if (nodeBottom > viewBottom2) unitY *= 10;
			}
			int x = viewPosition.x + unitX;
			int y = viewPosition.y + unitY;

			// 이동 범위 체크 ( 0,0 ~ 지도크기 )
			if (x < 0) {
				x = 0;
				unitX = x - viewPosition.x;
			}
			if (y < 0) {
				y = 0;
				unitY = y - viewPosition.y;
			}
			if (x > viewSize.width - viewPort.getWidth()) {
				x = viewSize.width - viewPort.getWidth();
				unitX = x - viewPosition.x;
			}
			if (y > viewSize.height - viewPort.getHeight()) {
				y = viewSize.height - viewPort.getHeight();
				unitY = y - viewPosition.y;
			}

			// Returns false when no scroll is possible; the drag timer uses that to stop itself.
			if (unitX == 0 && unitY == 0) return false;
			else {
				// 스크롤 이동
				viewPort.setViewPosition(new Point(x,y));

				// 선택된 장치들도 스크롤한 만큼 함께 이동
				for(TopologyNode selectedNode: getSelectedNodes()) {
					int locationX = selectedNode.getX() + unitX;
					int locationY = selectedNode.getY() + unitY;
					selectedNode.setNodeLocation(locationX, locationY);
				}

				return true;
			}
		}

		// 지도 노드 선택/해제 및 이동 변경
		private void nodeMouseReleased(MouseEvent e) {
			// The timer is always stopped, but positions are saved only after a real drag. Each
			// selected node is sent with its current state, with a clamped position when its icon
			// left the map. The first failed save ends the loop.
			this.stopTimer();
			if (this.isNodeDragging == false) return;

	        for(TopologyNode node: getSelectedNodes()) {
	        	Point initIconLocation = null;
	        	Point newLocation = this.checkLocation(node);
	        	if (newLocation != null) // 지도 영역을 벗어나는 경우는 스케일이 적용된 상태 기준으로 다시 초기 위치를 계산한다.
	        		initIconLocation = node.getInitIconLocationAt(newLocation.x, newLocation.y);

				// Equipment is logged by name because its node id is the containing location's id.
				int actionId = 0;
				String content = "";
				NMSTopologyNode data = null;
	        	if (node.isLocation()) {
	        		data = new NMSTopologyLocationImpl((TopologyLocation)node);
	        		actionId = Language.ClientActCodeTopoDragLocNode.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
	        	}
	        	else if (node.isDevice()) {
	        		data = new NMSTopologyDeviceImpl((TopologyDevice)node);
					actionId = Language.ClientActCodeTopoDragDvcNode.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
	        	}
	        	else if (node.isEquipment()) {
	        		data = new NMSTopologyEquipImpl((TopologyEquip)node);
					actionId = Language.ClientActCodeTopoDragEqpNode.id;
					content = node.getName() + ",";
				}
	        	if (initIconLocation != null) {
	        		data.locationX = initIconLocation.x;
	        		data.locationY = initIconLocation.y;
	        	}
				if (!editTopologyNode(data, node.getName())) break;

				content +=
					Language.ClientActContentCodePosX.id + ":" + data.locationX + "," +
					Language.ClientActContentCodePosY.id + ":" + data.locationY + "," +
					Language.ClientActContentCodeParent.id + ":" + currentLocation.getNodeId() + "," +
					Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);
			}

			this.labMap.repaint();
			// The flag is cleared before reload, so reload's wait loop does not wait on this drag.
			this.isNodeDragging = false;

			// 변경된 토폴로지 다시 고침
			reload();
		}

		// 지도 노드 드래깅
		private void nodeMouseDragged(MouseEvent e) {
			// The event source is the icon label inside a TopologyNode. No recorded press point
			// means the press did not start on this node, so the drag is ignored.
			TopologyNode node = (TopologyNode)((JLabel)e.getSource()).getParent();
			if (node.getMousePressedPosition() == null) return;

			// Dragging an unselected node selects it, replacing the others in single-select mode.
			addSelectedNode(node);

			// Event coordinates are relative to the icon label, which moves with the node, so each
			// event's offset from the press point is the distance still to move. Every selected
			// node moves by that same offset.
			int x = e.getX() - node.getMousePressedPosition().x;
			int y = e.getY() - node.getMousePressedPosition().y;
			for(TopologyNode selectedNode: getSelectedNodes()) {
				int locationX = selectedNode.getX() + x;
				int locationY = selectedNode.getY() + y;
				selectedNode.setNodeLocation(locationX, locationY);
			}

			// The timer starts only when the first step actually scrolls. Built with delay 0, it
			// fires at once and then every 10 ms until changeViewport returns false or the release
			// stops it. It keeps the node from the drag that started it.
			if (this.timerView == null && this.changeViewport(node)) {
				timerView = new Timer(0, new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!changeViewport(node)) MapPanel.this.stopTimer();
					}
				});
				timerView.setDelay(10);
				timerView.start();
			}

			this.labMap.repaint();
			this.isNodeDragging = true;
		}

		// 아이콘 위치 체크 : 아이콘이 지도 영역을 벗어나면 영역 안쪽 위치를 리턴
		private Point checkLocation (TopologyNode node) {
			// 아이콘 위치 및 크기 for Check
			Point iconLocation = node.getIconLocation();
			Dimension iconSize = node.getIconSize();
			int iconLeft = iconLocation.x;
			int iconRight = iconLocation.x + iconSize.width;
			int iconTop = iconLocation.y;
			int iconBottom = iconLocation.y + iconSize.height;

			// 지도 영역 for Compare
			Dimension mapSize = labMap.getMapSize();
			int mapLeft = 0;
			int mapRight = mapSize.width;
			int mapTop = 0;
			int mapBottom = mapSize.height;

			// 이동할 위치 계산
			int x = iconLocation.x;
			int y = iconLocation.y;
			if ( iconLeft < mapLeft )
				x = mapLeft;
			else if ( iconRight > mapRight )
				x = mapRight - iconSize.width;
			if ( iconTop < mapTop )
				y = mapTop;
			else if ( iconBottom > mapBottom )
				y = mapBottom - iconSize.height;

			// 영역을 벗어난 경우 노드 기준 위치 리턴
			if(x != iconLocation.x || y != iconLocation.y) {
				int distance = node.getX() - node.getIconLocation().x;	// 아이콘 크기를 늘림에 따라 아이콘 위치와 라벨 위치 사이에 차이가 생기므로
				return new Point(x + distance, y);
			}

			return null;
		}

		// 지도 레이블
		private class MapLabel extends JLabel {
			/**
			 * Label-space point of the last press on the empty map; the rubber band is drawn from
			 * here.
			 */
			private Point mousePressedPoint;			// 마우스 눌린 위치
			/**
			 * True while a rubber band is being drawn; paintComponent then draws the band in place
			 * of links.
			 */
			private boolean isMouseDragging;			// 마우스 드래깅 시작 여부
			/**
			 * Unscaled source image; checkMapScale and getMapMaxScale measure it, and the
			 * displayed icon is a scaled copy.
			 */
			private BufferedImage image;							// 지도 이미지
			/**
			 * Created on the first wheel event and reused afterwards.
			 */
			private WheelTimer wheelTimer;

			public MapLabel() {
				this.init();
			}

			// 토폴로지 이미지 설정
			private void init() {
				////////////////////////////
				// 토폴로지 이미지 초기화 //
				////////////////////////////
				this.initImage();

				// 컴포넌트 추가
				for(TopologyNode node: currentLocation.getChildren()) {
					// Each child is added, then checked: an icon stored beyond the current map's
					// right or bottom edge is moved to (0,0), saved and rescaled. A failed save
					// stops the loop, and the remaining children are not added.
					this.add(node);

					// 지도단위 별 아이콘 좌표가 맞지않을 경우 해당 컴포넌트를 0,0 위치로 이동
					Dimension mapSize = this.getMapSize();
					Point iconLocation = node.getIconLocation();
					if(iconLocation.x > mapSize.width || iconLocation.y > mapSize.height) {
						Point newIconLocation = new Point(0, 0);
						NMSTopologyNode data = null;
						if (node.isLocation())
							data = new NMSTopologyLocationImpl((TopologyLocation)node);
						else if (node.isDevice())
							data = new NMSTopologyDeviceImpl((TopologyDevice)node);
						else if (node.isEquipment())
							data = new NMSTopologyEquipImpl((TopologyEquip)node);
						data.locationX = newIconLocation.x;
						data.locationY = newIconLocation.y;
						if (!editTopologyNode(data, node.getName())) break;

						node.setInitIconLocation(newIconLocation.x, newIconLocation.y);
						node.scaleLocation();
					}
				}

				// Drawing the image from the top-left makes label coordinates match map pixels,
				// which node positions and checkLocation rely on.
				this.setHorizontalAlignment(SwingConstants.LEADING);
				this.setVerticalAlignment(SwingConstants.TOP);
				this.setOpaque(true);

				// 리스너
				this.addMouseListener(new MapLabelMouseListener());
				this.addMouseMotionListener(new MapLabelMouseMotionListener());
				this.addMouseWheelListener(new MapLabelMouseWheelListener());
			}

			// 토폴로지 이미지 설정
			private void initImage() {
				// An empty name means the default map. A named image is first synced from the
				// server into the local "image" directory and then read. An unreadable image gets
				// an error message; one over 5000x5000 is rejected, and the location is reset on
				// the server to the default image at 100%.
				String imageName = currentLocation.getImageName();
				BufferedImage image = null;
				if (!imageName.equals("")) {
					File file = new File("image" + File.separator + imageName);

					this.syncImage(file);

					try {
						image = ImageIO.read(file);
					}
					catch (IOException e) {}

					if (image == null) {
						String msg = Language.getMessage(Language.Msg202, file.getName());
						UIMessage.showErrorMsg(ClientFrame.getFrame(), msg);
					}
					else if (image.getWidth() > MAP_MAXSIZE_WIDTH || image.getHeight() > MAP_MAXSIZE_HEIGHT) {
						String msg = Language.getMessage(Language.Msg206, MAP_MAXSIZE_WIDTH + " x " + MAP_MAXSIZE_HEIGHT);
						UIMessage.showErrorMsg(ClientFrame.getFrame(), msg);
						image = null;
						imageName = "";
						int imageScale = 100;
						NMSTopologyLocation data = new NMSTopologyLocationImpl(currentLocation);
						data.imageName = imageName;
						data.scale = imageScale;
						editTopologyNode(data, currentLocation.getName());
						currentLocation.setImageName(imageName);
						currentLocation.setScale(imageScale);
					}
				}

				// Any missing image falls back to the built-in default map resource.
				if (image == null) {
					try {
						image = ImageIO.read(UIFormatter.URL_ICON_Map);
					}
					catch (IOException e) {}
				}
				this.image = image;

				int imageScale = currentLocation.getScale();
				// A stored scale that is invalid for this image is reset to 100 and saved, so the
				// map always opens at a usable size.
				if (!this.checkMapScale(imageScale)) {
					imageScale = 100;
					NMSTopologyLocation data = new NMSTopologyLocationImpl(currentLocation);
					data.scale = imageScale;
					editTopologyNode(data, currentLocation.getName());
					currentLocation.setScale(imageScale);
				}

				if(imageScale == 100) {
					this.setIcon(new ImageIcon(image));
				}
				else {
					// Example: a 1200x800 image at 150% becomes a 1800x1200 icon. At exactly 100
					// the original image is used without a copy.
					int width = image.getWidth();
					int height = image.getHeight();
					width = (int)((float)width * imageScale / 100);
					height = (int)((float)height * imageScale / 100);
					BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
					newImage.getGraphics().drawImage(image, 0, 0, width, height, null);
					newImage.getGraphics().dispose();
					this.setIcon(new ImageIcon(newImage));
				}
			}

			// 지도 파일을 서버와 동기화하고 지도 설정
			private void syncImage(File fileImage) {
				// The first pass deletes each local file in the image directory that has no server
				// entry or whose size or modification time differs from the server. That clears
				// out stale copies of every image, not only the one requested.
				NMSImage[] imageInfos = ClientFrame.getWorker().getImageInfos();

				// 로컬의 지도 파일과 서버 지도정보를 비교하여 변경된 파일 삭제
				File dirImage = new File("image");
				if (!dirImage.exists()) dirImage.mkdirs();
				for(File file: dirImage.listFiles()) {
		    		NMSImage image = null;
			    	for(NMSImage imageInfo: imageInfos) {
			    		if (imageInfo.name.equals(file.getName())) {
			    			image = imageInfo;
			    			break;
			    		}
			    	}
			    	if (image == null) {
			    		file.delete();
			    		continue;
			    	}
			    	int size = image.size;
			    	// The server date is turned into milliseconds and must equal the file's
			    	// modification time exactly, which is why a download stamps the same value.
			    	long time = TimeHelper.toDate(image.date).getTime();
			    	if (file.length() != size || file.lastModified() != time)
			    		file.delete();
				}

				// 지도 파일이 없으면 서버에서 받아 저장
				if (!fileImage.exists()) {
					NMSImage image = ClientFrame.getWorker().getImage(fileImage.getName());
					if (image != null) {
						try {
							FileHelper.createFile(fileImage);

							FileOutputStream fos = new FileOutputStream(fileImage);
							fos.write(image.data);
							fos.close();
					    	long time = TimeHelper.toDate(image.date).getTime();
					    	fileImage.setLastModified(time);
						} catch (Exception e) {}
					}
				}
			}

			// 이미지 크기가 화면 표시 가능한 크기인지 리턴
			private boolean checkMapScale(int scale) {
				// Valid when the scale is from 1 to 300 and the scaled image measures from 1 to
				// 5000 px on each side. Example: 2000x1500 at 250% gives 5000x3750, accepted; at
				// 260% the width is 5200, rejected.
				int width = (int)(image.getWidth() * scale / 100F);
				int height = (int)(image.getHeight() * scale / 100F);
				if (width <= 0 || height <= 0 || width > MAP_MAXSIZE_WIDTH || height > MAP_MAXSIZE_HEIGHT || scale <= 0 || scale > 300)
					return false;
				return true;
			}

			private Dimension getMapSize() {
				// The icon is the scaled map, so this is the map size in label pixels.
				return new Dimension(this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
			}

			// 이미지 확대할 수 있는 최대 배율 리턴
			private int getMapMaxScale() {
				// Counts up from 100 in steps of 10 while checkMapScale accepts the next step; 100
				// itself is not tested. With a 2000x1500 image, 110 to 250 pass and 260 fails,
				// giving 250.
				int scale = 100;
				while(true) {
					if (this.checkMapScale(scale + 10)) scale += 10;
					else break;
				}
				return scale;
			}

			/*------------*/
			/*- 그리기   -*/
			/*------------*/
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);

				// 안티앨리어스 설정
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				// 링크 그림
				if (!this.isMouseDragging) {
					// Each pair is painted once: a neighbour already handled as a node is skipped.
					// With A linked to B, A paints the pair, and B later finds A in the painted
					// list.
					Vector<TopologyNode> vtPaintedNodes = new Vector<TopologyNode>();
					for (TopologyNode node: currentLocation.getChildren()) {
						HashMap<TopologyNode,Vector<TopologyLink>> hmLinks = node.getNeighborLinks();
						for(TopologyNode neighbor: hmLinks.keySet()) {
							if (vtPaintedNodes.contains(neighbor)) continue;
							this.paintLink((Graphics2D)g, node, neighbor, hmLinks.get(neighbor));
						}
						vtPaintedNodes.add(node);
					}
				}
				// 드래그 사각형 그림
				else {
					this.paintMouseDragging((Graphics2D)g);
				}
			}

			// 마우스 드래그 사각형 그림
			private void paintMouseDragging(Graphics2D g) {
				// Uses the live pointer position rather than a drag event. When the pointer is
				// outside the label it is null and no band is drawn. Min and abs make the
				// rectangle valid whichever way the drag goes.
				Point point = getMousePosition(true);
				if(point != null && mousePressedPoint != null) {
					int x = Math.min(point.x, mousePressedPoint.x);
					int y = Math.min(point.y, mousePressedPoint.y);
					int width = Math.abs(point.x - mousePressedPoint.x);
					int height = Math.abs(point.y - mousePressedPoint.y);

					g.setColor(Color.GREEN);
					g.setStroke(new BasicStroke(3f));
					g.drawRect(x, y, width, height);
					g.setStroke(new BasicStroke());
				}
			}

			// 지도 링크선 그림
			private void paintLink(Graphics2D g, TopologyNode node1, TopologyNode node2, Vector<TopologyLink> vtLinks) {
				// Lines join icon centres. A pair that includes a device is drawn solid at 2 px
				// with one line per link; other pairs are drawn dashed at 3 px.
				Point point1 = node1.getIconCenterLocation();
				Point point2 = node2.getIconCenterLocation();
				boolean hasDevice = (node1.isDevice() || node2.isDevice());

				if (hasDevice)
					g.setStroke(new BasicStroke(2f));
				else
					g.setStroke(new BasicStroke(3f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_MITER,1, new float[] { 5f },	1f));

				// 장치들간의 연결선은 간격을 두고 그린다
				if (hasDevice) {
					// The point lists start with the centre line. Each step i adds two points
					// offset by d = 5*(i+1) px across the line, one in front and one at the back.
					// Example with three links: offsets -5, 0 and +5. With two links there are
					// three points, and only -5 and 0 are used.
					int distance = 5;
					Vector<Point> vtP1Points = new Vector<Point>();
					Vector<Point> vtP2Points = new Vector<Point>();

					vtP1Points.add(new Point(point1.x,point1.y));
					vtP2Points.add(new Point(point2.x,point2.y));

					// 중심 연결선을 기준으로 연결선을 그린다.
					for(int i=0; i<vtLinks.size()/2; i++) {
						int d = distance*(i+1);
						int x1 = point1.x;
						int y1 = point1.y;
						int x2 = point2.x;
						int y2 = point2.y;
						// For a vertical line the offset is purely horizontal.
						if (x1 == x2) {
							vtP1Points.add(0, new Point(x1 - d, y1));
							vtP1Points.add(new Point(x1 + d, y1));
							vtP2Points.add(0, new Point(x2 - d, y2));
							vtP2Points.add(new Point(x2 + d, y2));
						}
						else {
							// Solves for points at distance d on the perpendicular through
							// (x1,y1), where y = y1 ± d/sqrt(1+m²) and x = x1 - m(y - y1).
							// Example: a horizontal line (m = 0) with d = 5 gives (x1, y1-5) and
							// (x1, y1+5).
							double m = (double)(y2-y1)/(x2-x1);
							double m2 = Math.pow(m, 2);
							double y = (m2*y1+y1-d*Math.sqrt(m2+1))/(1+m2);
							double x = -m*(y-y1)+x1;
							vtP1Points.add(0, new Point((int)x,(int)y));
							y = (m2*y1+y1+d*Math.sqrt(m2+1))/(1+m2);
							x = -m*(y-y1)+x1;
							vtP1Points.add(new Point((int)x,(int)y));

							// The same offsets at the other end, in the same order, so the ith
							// points at both ends form parallel lines.
							x1 = point2.x;
							y1 = point2.y;
							x2 = point1.x;
							y2 = point1.y;
							y = (m2*y1+y1-d*Math.sqrt(m2+1))/(1+m2);
							x = -m*(y-y1)+x1;
							vtP2Points.add(0, new Point((int)x,(int)y));
							y = (m2*y1+y1+d*Math.sqrt(m2+1))/(1+m2);
							x = -m*(y-y1)+x1;
							vtP2Points.add(new Point((int)x,(int)y));
						}
					}

					for(int i=0; i<vtLinks.size(); i++) {
						Point p1 = vtP1Points.get(i);
						Point p2 = vtP2Points.get(i);
						TopologyLink link = vtLinks.get(i);
						// Each device link is coloured by its own alarm state.
						Color color = link.isAlarm() ? Color.RED: Color.GREEN;
						g.setColor(color);
						g.drawLine(p1.x, p1.y, p2.x, p2.y);
					}
				}
				// 시설들간의 연결선은 간격을 두지않고 한 줄로 그린다
				else {
					// A non-device pair draws one line, red if any of its links is alarmed.
					boolean isAlarm = false;
					for(int i=0; i<vtLinks.size(); i++) {
						TopologyLink link = vtLinks.get(i);
						if (link.isAlarm()) {
							isAlarm = true;
							break;
						}
					}
					Color color = isAlarm ? Color.RED: Color.GREEN;
					g.setColor(color);
					g.drawLine(point1.x, point1.y, point2.x, point2.y);
				}

				g.setStroke(new BasicStroke());
			}

			/*----------------*/
			/*-- 레이블 리스너 -*/
			/*----------------*/
			private class MapLabelMouseListener implements MouseListener {
				/**
				 * A press on the empty map starts a rubber band, clears the selection, leaves
				 * multi-select mode and points the tree at the current location.
				 */
				public void mousePressed(MouseEvent e) {
					mousePressedPoint = new Point(e.getX(), e.getY());
					clearSelectedNodes();
					isMultiSelect = false;
					ClientFrame.getNetworkPanel().setSelectedTreeNode(currentLocation.getTreeNode());
				}

				public void mouseReleased(MouseEvent e) {

					isMouseDragging = false;
					repaint();

					// The map menu opens only for users with network privilege, on the platform
					// popup trigger or the right button.
					if((e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) && ClientFrame.getWorker().isPrivilegeNetwork())
						this.popupMenu(e);
				}

				public void mouseClicked(MouseEvent e) {}

				public void mouseEntered(MouseEvent e) {}

				public void mouseExited(MouseEvent e) {}

				private void popupMenu(MouseEvent e) {
					Component comp = (Component)e.getSource();
					// The press coordinates are stored in label space so Add Node can place
					// equipment where the user clicked.
					MapLabelPopupMenu menu = new MapLabelPopupMenu(panMap, e.getX(), e.getY());
			        menu.show(comp, e.getX(), e.getY());
			    }
			}
			/*----------------*/
			/*-- 레이블 리스너 -*/
			/*----------------*/
			private class MapLabelMouseMotionListener implements MouseMotionListener {
				public void mouseDragged(MouseEvent e) {
					isMouseDragging = true;
					repaint();

					// A drag that began outside this label has no press point and selects nothing.
					if(mousePressedPoint == null) return;


					// 선택된 장치 설정
					int minX = Math.min(e.getX(), mousePressedPoint.x);
					int maxX = Math.max(e.getX(), mousePressedPoint.x);
					int minY = Math.min(e.getY(), mousePressedPoint.y);
					int maxY = Math.max(e.getY(), mousePressedPoint.y);
					Vector<TopologyNode> vtNodes = new Vector<TopologyNode>();
					for(TopologyNode node: currentLocation.getChildren()) {
						if (!node.isInSelectionWindow(minX, maxX, minY, maxY))
							continue;

						vtNodes.add(node);
					}
					addSelectedNodes(vtNodes);
				}

				public void mouseMoved(MouseEvent e) {}
			}

			private class MapLabelMouseWheelListener implements MouseWheelListener {
				public void mouseWheelMoved(MouseWheelEvent e) {

					// The first event creates a one-shot 100 ms timer. Each notch adds +1 when
					// rolled up or -1 when rolled down and restarts the timer, so a burst of
					// notches zooms once by their sum. Example: three quick notches up give +30%.
					if (wheelTimer == null) {
						// 자제발동 방지 위해 값을 누적한다.
						wheelTimer = new WheelTimer(100, new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								wheelTimer.wheelZoom();
							}
						});
						wheelTimer.setRepeats(false);
						wheelTimer.start();
					}

					// 휠 업은 확대, 휠 다운은 축소
					int count = e.getWheelRotation() < 0 ? 1 : -1;
					wheelTimer.addCount(count);
				}
			}

			// 마우스 휠로 좀인 하기 위해 타이머 이용위한 커스텀 클래스.
			private class WheelTimer extends Timer {
				private int count;
				public WheelTimer(int delay, ActionListener listener) {
					super(delay, listener);
				}

				private void addCount(int count) {
					this.count += count;
					this.stop();
					this.start();
				}

				/**
				 * Example: scale 100 with count -12 gives -20, raised to 10; scale 240 with count
				 * 5 and max 250 gives 290, cut to 250. zoom still ignores unchanged or invalid
				 * values, and the count is reset for the next burst.
				 */
				private void wheelZoom() {
					int maxScale = MapLabel.this.getMapMaxScale();

					// 휠의 카운트에 따라서 10크기로 확대 or 축소
					int scale = currentLocation.getScale() + count * 10;
					if (scale <= 0)
						scale = 10;
					else if (scale > maxScale)
						scale = maxScale;
					zoom(scale);

					count = 0;
				}
			}

			/*------------------------*/
			/*- 지도 레이블 팝업메뉴   -*/
			/*------------------------*/
			private class MapLabelPopupMenu extends JPopupMenu {
				private JPanel invokePanel;
				private Point mousePosition;

				public MapLabelPopupMenu(JPanel invoker, int x, int y) {
					this.invokePanel = invoker;
					this.mousePosition = new Point(x, y);
					this.init();
				}

				private void init() {
					boolean isVersionNJ = Version.isNJ();
					////////////////////
					// 메뉴 아이템 생성 //
					////////////////////
					JMenuItem itemSelectMulti = new JMenuItem((isVersionNJ ? "선택 멀티" : Language.MultiSelect));
					JMenuItem itemSelectAll = new JMenuItem((isVersionNJ ? "모든 선택" : Language.SelectAll));
					JMenuItem itemMap = new JMenuItem(isVersionNJ ? "지도" : Language.Map);
					JMenuItem itemScale = new JMenuItem(isVersionNJ ? "규모" : Language.Scale);
					JMenuItem itemAddNode = new JMenuItem(isVersionNJ ? "노드추가" : Language.AddNode);

					//////////
					// 액션 //
					//////////
					itemSelectMulti.addActionListener(new MultiSelectActionListener());
					itemSelectAll.addActionListener(new SelectAllActionListener());
					itemMap.addActionListener(new MapActionListener());
					itemScale.addActionListener(new ScaleActionListener());
					itemAddNode.addActionListener(new AddNodeActionListener());

					///////////////////
					// 메뉴 구성요소 //
					///////////////////
					this.add(itemSelectMulti);
					this.add(itemSelectAll);
					this.addSeparator();
					this.add(itemMap);
					this.add(itemScale);
					this.addSeparator();
					this.add(itemAddNode);
				}

				// 토폴로지 노드 다중 선택
				private class MultiSelectActionListener implements ActionListener {
					public void actionPerformed(ActionEvent e) {
						// Stays on until the next press on the empty map.
						isMultiSelect = true;
					}
				}

				// 토폴로지 노드 전체 선택
				private class SelectAllActionListener implements ActionListener {
					public void actionPerformed(ActionEvent e) {
						// Selects every child of the current location, which also turns on
						// multi-select when there are two or more.
						Vector<TopologyNode> vtNodes = new Vector<TopologyNode>(Arrays.asList(currentLocation.getChildren()));
						addSelectedNodes(vtNodes);
					}
				}

				// 지도 변경
				private class MapActionListener implements ActionListener {
					private JRadioButton rbtUser;
					private JRadioButton rbtDefault;
					private JTextField txtMap;

					/**
					 * The dialog chooses between the default map and a named image. It repeats
					 * while the named option has an empty name and does nothing when the name
					 * equals the current one. Otherwise the location is saved with the new image
					 * and reloaded, and the action is logged with Language.Default for the default
					 * map.
					 */
					public void actionPerformed(ActionEvent e) {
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
						txtName.setText(currentLocation.getName());
						txtName.setEnabled(false);
						String imageName = currentLocation.getImageName();
						if (imageName.equals(""))
							rbtDefault.setSelected(true);
						else {
							txtMap.setText(imageName);
							rbtUser.setSelected(true);
						}
						txtMap.setEditable(false);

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

						do {
							if (!UIMessage.showDialogOkCanel(invokePanel.getRootPane(), Language.Map, panel)) return;
						} while(rbtUser.isSelected() && !InputChecker.checkStringEmpty(invokePanel.getRootPane(), labMap.getText(), txtMap.getText()));

						String inputName = rbtDefault.isSelected() ? "" : txtMap.getText();

						if (inputName.equals(currentLocation.getImageName())) return;

						this.updateMap();

						if(inputName.length() == 0) inputName = Language.Default;

						int actionId = Language.ClientActCodeTopoImportImg.id;
						String content =
							Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + "," +
							Language.ClientActContentCodeMapImage.id + ":" + inputName + "," +
							Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
						ClientFrame.getWorker().addUserActionLog(actionId, content);
					}

					private void updateMap() {
						// The scale goes back to 100 along with the new image, and checkMapScale
						// accepts 100 for any image up to 5000x5000.
						String inputName = rbtDefault.isSelected() ? "" : txtMap.getText();

						int scale = 100;
						NMSTopologyLocation data = new NMSTopologyLocationImpl(currentLocation);
						data.imageName = inputName;
						data.scale = scale;
						if (!editTopologyNode(data, currentLocation.getName())) return;

						reload();
					}

					// 지도명 버튼 액션 리스너
					private class SelectImageActionListener implements ActionListener {
						/**
						 * The picker opens with the current name, and a chosen name switches to
						 * the named option. If that option is left with a name the picker does not
						 * have, the field is cleared and the default map is saved at once through
						 * updateMap, before the dialog is confirmed.
						 */
						public void actionPerformed (ActionEvent e) {
							ImageSelector selector = new ImageSelector(ClientFrame.getFrame(), txtMap.getText());
							String name = selector.getSelectedImageName();
							if(name != null) {
								txtMap.setText(name);
								rbtUser.setSelected(true);
							}

							// 지도명 입력시 유효한지 검토 후 적용
							if(rbtUser.isSelected()) {
								String imageName = txtMap.getText();
								if (imageName.length() != 0 && !selector.hasImage(imageName)) {
									txtMap.setText(null);
									rbtDefault.setSelected(true);
									updateMap();
								}
							}
						}
					}

					// 기본값/지도명 라디오 버튼 아이템 리스너
					private class ButtonUserItemListner implements ItemListener {
						/**
						 * Choosing the named option with an empty field opens the picker straight
						 * away (the null event is never read). Leaving that option clears the
						 * field.
						 */
						public void itemStateChanged(ItemEvent e) {
							if(e.getStateChange() == ItemEvent.SELECTED) {
								if (txtMap.getText().length() == 0) {
									new SelectImageActionListener().actionPerformed(null);
								}
							}
							else
								txtMap.setText(null);
						}
					}
				}

				// 규모 변경
				private class ScaleActionListener implements ActionListener {
					/**
					 * Reads the stored location from the server and shows a stored 0 as 100. The
					 * dialog repeats until the value is a number from 10 to the map's maximum. The
					 * value is rounded down to a multiple of 10 (157 becomes 150), then saved,
					 * logged, applied, re-entered and reloaded.
					 */
					public void actionPerformed(ActionEvent e) {
						int treeId = currentLocation.getTreeId();
						int nodeId = currentLocation.getNodeId();

						NMSTopologyLocation data = ClientFrame.getWorker().getTopologyLocation(treeId, nodeId);
						if (data == null) return;

						JLabel labName = new JLabel(Language.Name + ":");
						JLabel labScale = new JLabel(Language.Scale + ":");
						JTextField txtName = new JTextField(currentLocation.getName(), 15);
						JTextField txtScale = new JTextField(((data.scale == 0) ? 100 : data.scale) + "");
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

						int maxScale;
						do {
							if (!UIMessage.showDialogOkCanel(invokePanel.getRootPane(), Language.Scale, panel)) return;
							maxScale = MapLabel.this.getMapMaxScale();
						} while(!InputChecker.checkStringEmpty(invokePanel.getRootPane(), labScale.getText(), txtScale.getText()) ||
								!InputChecker.checkNumberRange(invokePanel.getRootPane(), labScale.getText(), txtScale.getText(), 10, maxScale));

						// 10단위로 조정
						int scale = Integer.parseInt(txtScale.getText())/10*10;

						NMSTopologyLocation data2 = new NMSTopologyLocationImpl(currentLocation);
						data2.scale = scale;
						if (!editTopologyNode(data2, currentLocation.getName())) return;

						// 사용자 액션 로그 등록
						int actionId = Language.ClientActCodeTopoMapScale.id;
						String content =
							Language.ClientActContentCodeNode.id + ":" + currentLocation.getNodeId() + "," +
							Language.ClientActContentCodeMapScale.id + ":" + data2.scale + "," +
							Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
						ClientFrame.getWorker().addUserActionLog(actionId, content);

						///////////////////////////////
						// 설정된 기존 장비 위치 재설정  //
						//////////////////////////////
						currentLocation.setScale(scale);
						enterLocation(currentLocation);

						//////////////////////////////
						// 변경된 토폴로지 다시 고침  //
						//////////////////////////////
						reload();
					}
				}

				// 장비 추가
				private class AddNodeActionListener implements ActionListener {
					/**
					 * The dialog repeats until the name is non-empty, at most 32 characters, made
					 * only of allowed characters, and not already used by equipment of this
					 * location. Only a server failure or Cancel ends it without adding.
					 */
					public void actionPerformed(ActionEvent e) {
						JLabel labName = new JLabel(Language.Name + ":");
						JTextField txtName = new JTextField(15);
						JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
						panel.add(labName);
						panel.add(txtName);

						while(true) {
							if (!UIMessage.showDialogOkCanel(invokePanel.getRootPane(), Language.AddNode, panel)) return;
							String name = txtName.getText();
							if(!InputChecker.checkStringEmpty(invokePanel.getRootPane(), labName.getText(), name)
									|| !InputChecker.checkStringMax(invokePanel.getRootPane(), labName.getText(), name, 32)
									|| !InputChecker.checkStringCharater(getRootPane(), labName.getText(), name))
							continue;

							TopologyLocation rootLocation = currentLocation.getRootLocation();
							if (rootLocation == null) return;

							// 동일 이름의 장비가 있는지 확인
							int nodeId = currentLocation.getNodeId();
							if (rootLocation.getDescendEquipment(nodeId, name) != null) {
								String msg = Language.getMessage(Language.Msg113, name);
								UIMessage.showErrorMsg(invokePanel.getRootPane(), msg);
								continue;
							}

							// 마우스 클릭한 위치가 지도 범위를 넘어가면 (0,0)으로 이동시킴
							int x = mousePosition.x;
							int y = mousePosition.y;
							// Only the right and bottom edges are checked, the same as for stored
							// icons in MapLabel.init.
							if ( x > MapLabel.this.getMapSize().width || y > MapLabel.this.getMapSize().height ) {
								x = 0;
								y = 0;
							}

							// 해당 위치의 좌표를 현재 지도 단위에 맞게 계산
							int scale = currentLocation.getScale();
							// Converts the click from scaled map pixels to stored 100%
							// coordinates. Example: a click at (300,150) at 150% is stored as
							// (200,100).
							int locationX = x * 100 / scale;
							int locationY = y * 100 / scale;

							String name1 = txtName.getText();
							if (!ClientFrame.getWorker().addTopologyEquip(currentLocation, name1, locationX, locationY)) {
								String msg = Language.getMessage(Language.Msg210, name1);
								UIMessage.showErrorMsg(invokePanel.getRootPane(), msg);
								return;
							}

							// 변경된 토폴로지 다시 고침
							reload();

							return;
						}
					}
				}
			}
		}

		/*---------------*/
		/*- 뷰포트 리스너 -*/
		/*---------------*/
		private class ViewportChangeListener implements ChangeListener {
			/**
			 * Saves every scroll so the location reopens where it was left.
			 */
			public void stateChanged(ChangeEvent e) {
				JViewport port = (JViewport)e.getSource();
				Point point = port.getViewPosition();
				currentLocation.setViewPosition(point);
			}
		}

		/*-----------------*/
		/*- 버튼 액션 리스너 -*/
		/*-----------------*/
		// 환경 설정
		private class ButtonSettingActionListener implements ActionListener {
			/**
			 * Edits the tree-wide flags for showing names, locking positions and discovering
			 * links. reload then applies the name display and adds or removes drag listeners to
			 * match the lock.
			 */
			public void actionPerformed(ActionEvent e) {
				NMSTopologyImpl topology = ClientFrame.getWorker().getTopology(ClientFrame.getTreePanel().getTreeId());
				if (topology == null) return;

				JCheckBox ckName = new JCheckBox(Language.ShowName, topology.isName);
				JCheckBox ckLock = new JCheckBox(Language.LockPosition, topology.isLock);
				JCheckBox ckLink = new JCheckBox(Language.DiscoverNetworkLink, topology.isLink);

				JPanel panel = new JPanel(new GridBagLayout());
				panel.setPreferredSize(new Dimension(300, 200));
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(ckName, gc);
				panel.add(ckLock, gc);
				panel.add(ckLink, gc);
				gc.weighty = 1.0;
				panel.add(Box.createGlue(), gc);

				if(!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Setting)) return;

				NMSTopology data = new NMSTopologyImpl();
				data.isName = ckName.isSelected();
				data.isLock = ckLock.isSelected();
				data.isLink = ckLink.isSelected();
				if(!ClientFrame.getWorker().editTopology(data)) return;

				// 변경된 토폴로지 다시 고침
				reload();
			}
		}

		// 새로 고침
		private class ButtonRefreshActionListener implements ActionListener {
			/**
			 * reload alone may only repaint; entering the location again rebuilds the image and
			 * the toolbar as well.
			 */
			public void actionPerformed(ActionEvent e) {
				reload();
				enterLocation(currentLocation);
			}
		}

		// 상위로 이동
		private class ButtonUpActionListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// goLocation enters the parent of the current location and selects the location
				// just left.
				panMap.goLocation(currentLocation);
			}
		}

		// 확대 해제
		private class ButtonUnscaleActionListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				zoom(100);
			}
		}

		// 슬라이더 리스너
		private class SliderZoomChangeListener implements ChangeListener {
			public void stateChanged(ChangeEvent e) {
				JSlider slider = (JSlider)e.getSource();
				// Intermediate values during a slider drag are ignored. The maximum is a multiple
				// of 10 starting at 100, so with snapping every settled value passes the test
				// below.
				if (slider.getValueIsAdjusting()) return;

				// 중간 지점에서 멈춘 경우에도 연산 되지않고, 10단위로만 연산되도록.
				int value = slider.getValue();
				if(value % 10 != 0) return;

				zoom(value);
			}
		}
	}

	/*-----------------*/
	/*- 노드 팝업메뉴   -*/
	/*-----------------*/
	private class NodePopupMenu extends JPopupMenu {

		private TopologyNode invokeNode;

		public NodePopupMenu(TopologyNode node) {
			this.invokeNode = node;
			this.init();
		}

		/**
		 * The Device item appears only for locations. Link appears for anything but devices, and
		 * for devices whose agent supports topology network links. Icon appears for users with
		 * network privilege, and Delete for those users on equipment. Unselect is always present.
		 */
		private void init() {
			boolean isVersionNJ = Version.isNJ();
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

			// 위치인 경우 도메인에 속한 장치 리스트 볼수 있게 장치메뉴 추가
			if (invokeNode.isLocation()) this.add(itemDevice);

			// 장치 및 위치의 링크를 연결할 수 있음.
			// 단, 장치의 경우 장치간 링크를 발굴하지 않도록 설정된 경우에는 메뉴를 제거함
			if (!invokeNode.isDevice() || ((TopologyDevice)invokeNode).getTreeNode().serverAgent.isFunctionTopologyNetworkLink())
				this.add(itemLink);
			if (ClientFrame.getWorker().isPrivilegeNetwork()) {
				this.add(itemIcon);
				// 장비는 시설삭제가능
				if (invokeNode.isEquipment()) this.add(itemDelete);
			}
			this.addSeparator();
			this.add(itemUnselect);
		}

		// 아이콘 세팅
		private class IconActionListener implements ActionListener {
			private JRadioButton rbtUser;

			public void actionPerformed(ActionEvent e) {

				// Acts on the selection, not only on the node that opened the menu. Right-clicking
				// a node adds it to the selection before the menu is shown.
				if(vtSelectedNodes.isEmpty()) {
					UIMessage.showWarningMsg(invokeNode.getRootPane(), Language.Msg131);
					return;
				}

				// 다중 선택된 장치에 대한 아이콘 설정은 전체적으로 아이콘의 크기를 영번적으로 동일하게 수정함
				if (vtSelectedNodes.size() > 1)
					this.multiEdit();
				else
					this.edit();
			}

			// 선택된 장치 설정
			private void edit() {
				// Edits the first selected node. Width and height must each be from 10 to 100 or
				// the dialog repeats. The new size is sent, logged and followed by a reload.
				TopologyNode node = vtSelectedNodes.get(0);
				JLabel labName = new JLabel(Language.Name + ":");
				JLabel labIcon = new JLabel(Language.Icon + ":");
				JLabel labWidth = new JLabel(Language.Width + ":");
				JLabel labHeight = new JLabel(Language.Height + ":");
				JLabel labAddr = new JLabel(Language.Address1 + ":");
				JTextField txtName = new JTextField(node.getName());
				JTextField txtWidth = new JTextField(node.getInitIconSize().width + "", 8);
				JTextField txtHeight = new JTextField(node.getInitIconSize().height + "", 8);
				JTextField txtAddr = new JTextField();
				JRadioButton rbtDefault = new JRadioButton(Language.Default);
				rbtUser = new JRadioButton();
				txtName.setEnabled(false);
				if (node.isDevice()) {
					txtAddr.setText(((TopologyDevice)node).getIpAddress());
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
				if (node.isLocation()) {
					Box boxMap = new Box(BoxLayout.X_AXIS);
					boxMap.add(rbtDefault);
					boxMap.add(rbtUser);
				}
				else if (node.isDevice()) {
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

				do {
					if (!UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Icon, panel)) return;
				} while(
						!InputChecker.checkStringEmpty(invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText()) ||
						!InputChecker.checkStringEmpty(invokeNode.getRootPane(), labHeight.getText(), txtHeight.getText()) ||
						!InputChecker.checkNumberRange(invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText(), 10, 100) ||
						!InputChecker.checkNumberRange(invokeNode.getRootPane(), labHeight.getText(), txtHeight.getText(), 10, 100));

				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());

				int actionId = 0;
				String content = "";
				NMSTopologyNode data = null;
	        	if (node.isLocation()) {
	        		data = new NMSTopologyLocationImpl((TopologyLocation)node);
					actionId = Language.ClientActCodeTopoLocNodeIcon.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
	        	}
	        	else if (node.isDevice()) {
					data = new NMSTopologyDeviceImpl((TopologyDevice)node);
					actionId = Language.ClientActCodeTopoDvcNodeIcon.id;
					content = Language.ClientActContentCodeNode.id + ":" + node.getNodeId() + ",";
				}
	        	else if (node.isEquipment()) {
					data = new NMSTopologyEquipImpl((TopologyEquip)node);
					actionId = Language.ClientActCodeTopoEqpNodeIcon.id;
					content = node.getName() + ",";
				}
				data.width = width;
				data.height = height;
				if (!editTopologyNode(data, node.getName())) return;

				content +=
					Language.ClientActContentCodeWidth.id + ":" + width + "," +
					Language.ClientActContentCodeHeight.id + ":" + height + "," +
					Language.ClientActContentCodeParent.id + ":" + currentLocation.getNodeId() + "," +
					Language.ClientActContentCodeTree.id + ":" + currentLocation.getTreeId();
				ClientFrame.getWorker().addUserActionLog(actionId, content);

				// 변경된 토폴로지 다시 고침
				reload();
			}

			// 다중 선택된 장치들에 대한 아이콘크기를 일괄 수정한다.
			private void multiEdit() {
				// The fields start with the first node's size. After asking for confirmation with
				// the node count, the same size is sent for every selected node; the first failure
				// ends the loop, and reload still runs.
				TopologyNode node = vtSelectedNodes.get(0);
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

				do {
					if (!UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Edit, panel)) return;
				} while(
						!InputChecker.checkStringEmpty(invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText()) ||
						!InputChecker.checkStringEmpty(invokeNode.getRootPane(), labHeight.getText(), txtHeight.getText()) ||
						!InputChecker.checkNumberRange(invokeNode.getRootPane(), labWidth.getText(), txtWidth.getText(), 10, 100) ||
						!InputChecker.checkNumberRange(invokeNode.getRootPane(), labHeight.getText(), txtHeight.getText(), 10, 100));

				String msg = Language.getMessage(Language.Msg203, vtSelectedNodes.size() + "");
				if (!UIMessage.showMsgOkCance(invokeNode.getRootPane(), msg)) return;

				int width = Integer.parseInt(txtWidth.getText());
				int height = Integer.parseInt(txtHeight.getText());

	            for(TopologyNode selectedNode: getSelectedNodes()) {
	            	NMSTopologyNode data = null;
		        	if (selectedNode.isLocation()) {
		        		data = new NMSTopologyLocationImpl((TopologyLocation)selectedNode);
		        	}
		        	else if (selectedNode.isDevice()) {
						data = new NMSTopologyDeviceImpl((TopologyDevice)selectedNode);
					}
		        	else if (selectedNode.isEquipment()) {
						data = new NMSTopologyEquipImpl((TopologyEquip)selectedNode);
					}
					data.width = width;
					data.height = height;
					if (!editTopologyNode(data, selectedNode.getName())) break;
				}

				// 변경된 토폴로지 다시 고침
				reload();
			}
		}

		// 연결하기
		private class LinkActionListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// Passes the node the menu opened on together with a copy of the current
				// selection.
				new LinkDialog(panMap, invokeNode, getSelectedNodes());
			}
		}

		// 장치
		private class DeviceActionListener implements ActionListener {

			private TopologyDevice[] devices = null;

			/**
			 * Lists the devices returned by getDescendDevices with an alarm label. The severity is
			 * checked in the order critical, major, minor, then test; a device that matches none
			 * shows as normal. The dialog repeats until a row is chosen, and then that device is
			 * shown on the map.
			 */
			public void actionPerformed(ActionEvent e) {
				// 테이블 컬럼 구성
				final UserTableColumn COLUMN_DEVICE = new UserTableColumn(Language.Device);
				final UserTableColumn COLUMN_ADDRESS = new UserTableColumn(Language.Address1);
				final UserTableColumn COLUMN_ALARM = new UserTableColumn(Language.Alarm3);

				// 장치 리스트 로딩
				this.devices = ((TopologyLocation)invokeNode).getDescendDevices();

				// 테이블 속성 초기화
				Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(COLUMN_DEVICE);
				vtColumns.add(COLUMN_ADDRESS);
				vtColumns.add(COLUMN_ALARM);

				// 테이블 데이터 생성
				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				for(TopologyDevice device: devices) {
					String alarm = Language.Normal;
					if (device.getTreeNode().isCritical())
						alarm = Language.AlarmSeverityCRITICAL.langName;
					else if (device.getTreeNode().isMajor())
						alarm = Language.AlarmSeverityMajor.langName;
					else if (device.getTreeNode().isMinor())
						alarm = Language.AlarmSeverityMinor.langName;
					else if (device.getTreeNode().isTest())
						alarm = Language.AlarmSeverityTesting.langName;

					Vector<Object> vtRow = new Vector<Object>();
					vtRow.add(device.getTreeNode().serverAgent.name);
					vtRow.add(device.getTreeNode().serverAgent.ipAddress);
					vtRow.add(alarm);
					vtData.add(vtRow);
				}

				// 테이블 생성
				UserTable.TableConfig config = new UserTable.TableConfig();
				config.isRowNumber = true;
				config.isSortable = true;
				UserTable table = new UserTable(vtColumns, vtData, config);
				table.setColumnPreferredWidth(COLUMN_DEVICE, 200);
				table.setColumnPreferredWidth(COLUMN_ADDRESS, 120);
				table.setSortKey(COLUMN_DEVICE);
				table.setDefaultRenderer(Object.class, new TableCellRenderer());

				// 테이블 팬 설정
				JPanel panel = new JPanel(new BorderLayout());
				panel.setPreferredSize(new Dimension(620, ClientFrame.getFrame().getHeight() * 2 / 3));
				panel.add(new JScrollPane(table));

				do {
					if (!UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Device, panel)) return;
				} while(table.getSelectedItem(invokeNode.getRootPane(), devices) == null);
				TopologyDevice item = (TopologyDevice)table.getSelectedItem(invokeNode.getRootPane(), devices);
				panMap.goLocation(item);
			}

			/*------------------------------------*/
			/*- 테이블 렌더러                      -*/
			/*------------------------------------*/
			private class TableCellRenderer extends DefaultTableCellRenderer {
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					// The table is sortable, so view rows are mapped to model rows, which follow
					// the devices array order, before the alarm colour is picked.
					int indexModel = table.convertRowIndexToModel(row);
					Color color = devices[indexModel].getTreeNode().getAlarmColor();
					this.setBackground(color);

					return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				}
			}
		}

		// 선택 취소
		private class UnselectActionListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				removeSelectedNode(invokeNode);
			}
		}

		// 장비/회선 지우기
		private class DeleteActionListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
				// Non-equipment is dropped from the selection because only equipment can be
				// deleted. A single item is named in the confirmation; otherwise the count is
				// shown. The first failed delete shows an error and returns without reloading.
				Vector<TopologyEquip> vtEquips = new Vector<TopologyEquip>();
				for(TopologyNode selectedNode: getSelectedNodes()) {
					if (selectedNode.isEquipment()) {
						vtEquips.add((TopologyEquip)selectedNode);
					}
					else {
						removeSelectedNode(selectedNode);
					}
				}

				// 장비를 삭제하시겠습니까?
				String msg = null;
				if (vtEquips.size() == 1) {
					String name = vtEquips.firstElement().getName();
					msg = Language.getMessage(Language.Msg186, name);
				}
				else
					msg = Language.getMessage(Language.Msg187, vtEquips.size()+"");
				if (!UIMessage.showMsgOkCance(invokeNode.getRootPane(), msg)) return;

				int actionId = Language.ClientActCodeTopoDelNode.id;
				for(TopologyEquip equip: vtEquips) {

					int treeId = equip.getTreeId();
					int nodeId = equip.getNodeId();
					String name = equip.getName();
					boolean ret = ClientFrame.getWorker().deleteTopologyEquip(treeId, nodeId, name);
					if (!ret) {
						String msg2 = Language.getMessage(Language.Msg212, name);
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg2);
						return;
					}

					String content =
						name + "," +
						Language.ClientActContentCodeParent.id + ":" + nodeId + "," +
						Language.ClientActContentCodeTree.id + ":" + treeId;
					ClientFrame.getWorker().addUserActionLog(actionId, content);
				}

				// 변경된 토폴로지 다시 고침
				reload();
			}
		}
	}

	/*------------*/
	/*- 노드 리스너 -*/
	/*------------*/
	public class NodeMouseListener implements MouseListener {
		public void mouseClicked(MouseEvent e) {
			// A double-click enters a location; other node kinds ignore clicks.
			TopologyNode node = (TopologyNode)((JLabel)e.getSource()).getParent();
			// 더블클릭으로 위치 진입
			if (e.getClickCount() == 2 && node.isLocation()) {
				panMap.enterLocation((TopologyLocation)node);
			}
		}

		public void mousePressed(MouseEvent e) {
			TopologyNode node = (TopologyNode)((JLabel)e.getSource()).getParent();
			// Records the press point that drags measure from, then toggles the node's selection.
			node.setMousePressedPosition(e.getX(), e.getY());

			// 선택된 장치 설정
			if (isSelectedNode(node))
				removeSelectedNode(node);
			else
				addSelectedNode(node);
		}

		public void mouseReleased(MouseEvent e) {
			TopologyNode node = (TopologyNode)((JLabel)e.getSource()).getParent();
			// Every release goes through the map panel, so drags are saved whichever button was
			// used.
			panMap.nodeMouseReleased(e);

			if(e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
				// A right-click makes sure the node is selected before the node menu opens.
				addSelectedNode(node);
				popupMenu(e);
			}
		}

		public void mouseEntered(MouseEvent e) {
			// Unselected icons become opaque on hover as a highlight; selected ones keep their
			// selected look.
			JLabel label = (JLabel)e.getSource();
			label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

			TopologyNode node = (TopologyNode)label.getParent();
			if (!isSelectedNode(node)) {
				label.setOpaque(true);
				label.repaint();
			}
		}

		public void mouseExited(MouseEvent e) {
			JLabel label = (JLabel)e.getSource();
			label.setCursor(Cursor.getDefaultCursor());

			TopologyNode node = (TopologyNode)label.getParent();
			if (!isSelectedNode(node)) {
				label.setOpaque(false);
				label.repaint();
			}
		}

		private void popupMenu(MouseEvent e) {
			TopologyNode node = (TopologyNode)((JLabel)e.getSource()).getParent();
			JPopupMenu menu = new NodePopupMenu(node);
	        menu.show(node, e.getX(), e.getY());
	    }
	}

	/*------------------*/
	/*- 노드 모션 리스너 -*/
	/*------------------*/
	public class NodeMouseMotionListener implements MouseMotionListener {

		public void mouseDragged(MouseEvent e) {
			// Drag handling lives in MapPanel so the autoscroll timer and the drag flag stay in
			// one place.
			panMap.nodeMouseDragged(e);
		}

		public void mouseMoved(MouseEvent e) {}
	}
}
