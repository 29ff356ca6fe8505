/*
 * Shows a modal dialog that lists every link of one topology node and lets the user add, edit,
 * delete or jump to links. getContentPanel reads the node's links into the links array and builds
 * tbLink, whose model rows follow that array's order, so every listener maps a view row back to
 * links through the table's model index. Add and edit place InterfaceSelector and EquipSelector
 * panels inside an OK/Cancel prompt that repeats until the server call through
 * ClientFrame.getWorker succeeds or the user cancels. After any change, refreshLink reloads the
 * topology and rebuilds the whole content panel, which replaces both links and tbLink, and the
 * refresh helpers then reselect the changed link.
 */
package com.zaldatro.nms.topology;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220A_2000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IACCESS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IGS402CSW;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_IWA_AR114;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_MSW4428X;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAgentImpl.DeviceInterface;
import com.zaldatro.nms.corba.servant.NMSAgentImpl.DeviceStructure;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_1;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_2;
import com.zaldatro.nms.device.FRM220A_N.Card_2000EAS_4F;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.topology.TopologyPanel.MapPanel;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTable.TableConfig;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableHeaderCellRender;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Holds the invoking node, the map panel used for navigation and the nodes that were selected when
 * the dialog opened; the selected nodes narrow the device and equipment choices offered when
 * adding or editing.
 */
public class LinkDialog extends JDialog {
	/**
	 * Can be a location, a device or an equipment node, and its kind decides which buttons are
	 * shown and how the local end of each link is found.
	 */
	private TopologyNode invokeNode; // Invoked node
	private MapPanel panMap;
	/**
	 * InterfaceSelector and EquipSelector use these nodes to narrow their choices, and refreshLink
	 * replaces them with the topology panel's current selection.
	 */
	private Vector<TopologyNode> vtSelectedNodes; // Selected node
	/**
	 * Index i here is model row i of tbLink, so this array is replaced together with tbLink each
	 * time getContentPanel runs.
	 */
	private TopologyLink[] links;
	private UserTable tbLink;

	/**
	 * Combo box item
	 */
	private class ComboBoxItem implements Comparable<ComboBoxItem> {
		private int id;
		private String name;
		private String uiName;// Display name in graphical user interface

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public ComboBoxItem(int id, String name, String uiName) {
			this.id = id;
			this.name = name;
			this.uiName = uiName;
		}
		/**
		 * Equipment items pass a shortened display name as uiName, while name keeps the full name
		 * that is used for lookup.
		 */
		public String toString() {
			if(uiName == null)
				return name;
			
			return uiName;
		}
		/**
		 * Orders by name alone, so two items with the same name compare as equal even when their
		 * ids differ.
		 */
		public int compareTo(ComboBoxItem o) {
			return name.compareTo(o.name);
		}
	}

	/**
	 * The content panel is built before sizing and display, because setSize and
	 * setLocationRelativeTo act on a dialog that already has its content.
	 */
	public LinkDialog(MapPanel panMap, TopologyNode invokeNode,TopologyNode[] selectedNodes) {
		super(ClientFrame.getFrame(), Language.Link1, true);

		// Initialization
		this.panMap = panMap;
		this.invokeNode = invokeNode;
		// Copied into a Vector so that refreshLink can later replace it with a new selection.
		this.vtSelectedNodes = new Vector<TopologyNode>(Arrays.asList(selectedNodes));

		getContentPane().add(getContentPanel());

		// Width follows the main frame but is capped at 940 pixels, and height is two thirds of
		// the frame; for example, a 1200x900 frame gives a 940x600 dialog.
		int width = ClientFrame.getFrame().getWidth();
		int height = ClientFrame.getFrame().getHeight() * 2 / 3;
		if(width > 940) {
			width = 940;
		}
		
		setSize(new Dimension(width, height));
		setResizable(false);

		setLocationRelativeTo(invokeNode.getRootPane());
		// The dialog is modal, so setVisible returns only once the dialog has been closed.
		setVisible(true);

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	/**
	 * Builds the link table and the button bar from invokeNode's current links and assigns links
	 * and tbLink as a side effect; refreshLink calls it again to rebuild everything.
	 */
	private JPanel getContentPanel() {
		final UserTableColumn COLUMN_LOCAL = new UserTableColumn(Language.Local);
		// These HTML headers split into two lines, and TableHeader's fixed 50-pixel height leaves
		// room for both.
		final UserTableColumn COLUMN_LOCAL_INTERFACE = new UserTableColumn("<HTML>" + Language.Local + "<BR>" + Language.Interface + "</HTML>");
		final UserTableColumn COLUMN_LOCAL_STATUS = new UserTableColumn("<HTML>" + Language.Local + "<BR>" + Language.Status4 + "</HTML>");
		final UserTableColumn COLUMN_REMOTE = new UserTableColumn(Language.Remote);
		final UserTableColumn COLUMN_REMOTE_INTERFACE = new UserTableColumn("<HTML>" + Language.Remote + "<BR>" + Language.Interface + "</HTML>");
		final UserTableColumn COLUMN_REMOTE_STATUS = new UserTableColumn("<HTML>" + Language.Remote + "<BR>" + Language.Status4 + "</HTML>");

		this.links = invokeNode.getLinks();
		 
		Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
		vtColumns.add(COLUMN_LOCAL);
		vtColumns.add(COLUMN_LOCAL_INTERFACE);
		vtColumns.add(COLUMN_LOCAL_STATUS);
		vtColumns.add(COLUMN_REMOTE);
		vtColumns.add(COLUMN_REMOTE_INTERFACE);
		vtColumns.add(COLUMN_REMOTE_STATUS);

		Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
		// Adds one row per link in links order, so model row i always describes links[i].
		for (TopologyLink link : links) {
			TopologyNode localNode = invokeNode;
			// For a location, the end of the link that lies under that location counts as local,
			// and the other end is remote.
			if (invokeNode.isLocation()) {
				localNode = link.getNodeUnderLocation((TopologyLocation) invokeNode);
			}
			TopologyNode remoteNode = link.getPeerNode(localNode);
			
			DeviceInterface localInf = null;
			DeviceInterface remoteInf = null;
			int localModel = -1, remoteModel = -1;

			// The model id polled from the live agent at the interface's rack, side and slot is
			// kept only when the agent is connected and reports a model name there; otherwise it
			// stays -1 and the stored status is shown.
			if (localNode.isDevice()) {
				localInf = link.getInterface((TopologyDevice) localNode);
				if (localInf != null) {
					AgentNode agentNode = AgentNode.getPolledAgentNode(localNode.getNodeId());
					if (agentNode != null && agentNode.isConnected()) {
						int rack = localInf.getRack();
						int slot = localInf.getSlot();
						int side = localInf.getSide();
						if (agentNode.getModelName(rack, side, slot, 0) != null) {
							localModel = agentNode.getModelId(rack, side, slot, 0);
						}
					}
				}
			}

			if (remoteNode.isDevice()) {
				remoteInf = link.getInterface((TopologyDevice) remoteNode);
				if (remoteInf != null) {
					AgentNode agentNode = AgentNode.getPolledAgentNode(remoteNode.getNodeId());
					if (agentNode != null && agentNode.isConnected()) {
						int rack = remoteInf.getRack();
						int slot = remoteInf.getSlot();
						int side = remoteInf.getSide();
						if (agentNode.getModelName(rack, side, slot, 0) != null) {
							remoteModel = agentNode.getModelId(rack, side, slot, 0);
						}
					}
				}
			}

			Vector<Object> vtRow = new Vector<Object>();
			vtRow.add(localNode.getName());
			vtRow.add(localInf == null ? "" : localInf.getName());
			// The status column is blank when there is no interface. It shows the model-mismatch
			// text when the polled model differs from the one stored with the link (for example,
			// polled 7 against stored 9), and otherwise the interface status name.
			if (localInf == null) {
				vtRow.add("");
			} else if (localModel != -1 && localModel != localInf.getModel()) {
				vtRow.add(Language.ModelDifferent);
			} else {
				vtRow.add(localInf.getStatusName());
			}
			vtRow.add(remoteNode.getName());
			vtRow.add(remoteInf == null ? "" : remoteInf.getName());
			if (remoteInf == null) {
				vtRow.add("");
			} else if (remoteModel != -1 && remoteModel != remoteInf.getModel()) {
				vtRow.add(Language.ModelDifferent);
			} else {
				vtRow.add(remoteInf.getStatusName());
			}
			vtData.add(vtRow);
		}

		// Locations allow only one selected row because the go buttons act on a single link; other
		// nodes allow several rows so that links can be deleted in bulk.
		TableConfig config = new TableConfig();
		config.rowSelectionMode = invokeNode.isLocation() ? ListSelectionModel.SINGLE_SELECTION : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
		config.isRowNumber = true;
		config.isSortable = true;
		config.isColumnAutoResize = false;

		this.tbLink = new UserTable(vtColumns, vtData, config);
		this.tbLink.setColumnPreferredWidth(COLUMN_LOCAL, 170);
		this.tbLink.setColumnPreferredWidth(COLUMN_LOCAL_INTERFACE, 170);
		this.tbLink.setColumnPreferredWidth(COLUMN_REMOTE, 170);
		this.tbLink.setColumnPreferredWidth(COLUMN_REMOTE_INTERFACE, 170);
		// Rows start sorted by local node and then by local interface. Sorting only reorders the
		// view, so code must convert view rows to model rows before indexing links.
		this.tbLink.setSortKeys(new UserTableColumn[] { COLUMN_LOCAL, COLUMN_LOCAL_INTERFACE });

		// Keeps the table's own header renderer but installs it on a TableHeader so that the
		// taller two-line headers fit.
		UserTableHeaderCellRender cellRender = (UserTableHeaderCellRender) tbLink.getTableHeader().getDefaultRenderer();
		this.tbLink.setTableHeader(new TableHeader(cellRender));
		this.tbLink.setDefaultRenderer(Object.class, new TableCellRenderer());
		this.tbLink.setViewPortPositionSelectedRow();

		JButton btAdd = UIFormatter.getButtonWidthDefault(Language.Add);
		JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
		JButton btDelete = UIFormatter.getButtonWidthDefault(Language.Delete);
		JButton btGoLocal = UIFormatter.getButtonWidthDefault(Language.GoLocal);
		JButton btGoRemote = UIFormatter.getButtonWidthDefault(Language.GoRemote);
		JButton btExit = UIFormatter.getButtonWidthDefault(Language.Exit);

		btAdd.addActionListener(new AddActionListener());
		btEdit.addActionListener(new EditActionListener());
		btDelete.addActionListener(new DeleteActionListener());
		btGoLocal.addActionListener(new GoLocalActionListener());
		btGoRemote.addActionListener(new GoRemoteActionListener());
		btExit.addActionListener(new ExitListener());

		// A location gets go-local and go-remote. A device gets add, edit and delete only with
		// network privilege, plus go-remote. Equipment gets go-remote. Exit is added in every
		// case.
		JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		if (invokeNode.isLocation()) {
			panButton.add(Box.createHorizontalStrut(20));
			panButton.add(btGoLocal);
			panButton.add(btGoRemote);
		} else if (invokeNode.isDevice()) {
			if (ClientFrame.getWorker().isPrivilegeNetwork()) {
				panButton.add(btAdd);
				panButton.add(btEdit);
				panButton.add(btDelete);
			}
			panButton.add(Box.createHorizontalStrut(20));
			panButton.add(btGoRemote);
		} else if(invokeNode.isEquipment()) {
			panButton.add(btGoRemote);
		}

		panButton.add(btExit);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		// The table takes all extra space through weighty 1, while the strut and the button bar
		// after it get weighty 0 and keep their natural height.
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;

		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		gc.weighty = 1;
		panel.add(new JScrollPane(tbLink), gc);

		gc.weighty = 0;
		panel.add(Box.createVerticalStrut(10), gc);
		panel.add(panButton, gc);

		return panel;
	}

	/**
	 * Reloads the topology panel and then rebuilds the dialog content, so links and tbLink are
	 * replaced by new objects; any reference kept to the old table or array is out of date after
	 * this call.
	 */
	private void refreshLink() {
		TopologyPanel panTopology = ClientFrame.getTopologyPanel();
		if (panTopology != null) {
			panTopology.reload();
			// The selection is read again because reload may change which nodes are selected.
			vtSelectedNodes = new Vector<TopologyNode>(Arrays.asList(panTopology.getSelectedNodes()));
		}

		getContentPane().removeAll();
		getContentPane().add(getContentPanel());
		validate();
		repaint();
	}

	/**
	 * Rebuilds first so that the new link is present in links, then looks the link up on the
	 * device and selects its row. indexOf gives the model row, which is converted to a view row
	 * because the table may be sorted; if the link or row is not found, nothing is selected.
	 */
	private void refreshDeviceLink(int nodeId1, String interface1, int nodeId2, String interface2) {
		refreshLink();

		TopologyLink link = ((TopologyDevice) invokeNode).getDeviceLink(nodeId1, interface1, nodeId2, interface2);
		if (link != null) {
			int index = Arrays.asList(links).indexOf(link);
			if (index != -1) {
				index = tbLink.convertRowIndexToView(index);
				tbLink.getSelectionModel().setSelectionInterval(index, index);
			}
		}
	}

	/**
	 * Works like refreshDeviceLink for equipment links, looking the link up on the device or on
	 * the equipment depending on what invokeNode is.
	 */
	private void refreshEquipLink(int nodeId1, String interface1, int nodeId2, String equipName) {
		refreshLink();

		TopologyLink link = null;
		if (invokeNode.isDevice()) {
			link = ((TopologyDevice) invokeNode).getEquipLink(nodeId1, interface1, nodeId2, equipName);
		} else if (invokeNode.isEquipment()) {
			link = ((TopologyEquip) invokeNode).getEquipLink(nodeId1, interface1, nodeId2, equipName);
		}

		if (link != null) {
			int index = Arrays.asList(links).indexOf(link);
			if (index != -1) {
				index = tbLink.convertRowIndexToView(index);
				
				tbLink.getSelectionModel().setSelectionInterval(index, index);
			}
		}
	}

	/**
	 * Add link event
	 */
	private class AddActionListener implements ActionListener {
		/**
		 * Holds the link row that was selected when Add was pressed; its peer sets the initial
		 * radio choice, and both panels prefill their selectors from it. It is reassigned only
		 * when a row is selected.
		 */
		private TopologyLink selectedLink;
		private JRadioButton btDevice;
		/**
		 * Is a DeviceLinkPanel when btDevice is selected and an EquipLinkPanel otherwise, and the
		 * casts in actionPerformed rely on that.
		 */
		private JPanel panLink;

		/**
		 * Builds the type radio buttons and the link panel, then shows an OK/Cancel prompt until a
		 * link is added or the user cancels.
		 */
		public void actionPerformed(ActionEvent e) {
			// For displaying the interface attribute of an existed selected device
			int index = tbLink.getSelectedRow();
			if (index != -1) {
				int modelIndex = tbLink.convertRowIndexToModel(index);
				selectedLink = links[modelIndex];
			}

			JLabel labType = new JLabel(Language.Type3 + ":");
			btDevice = new JRadioButton(Language.Device);
			JRadioButton btNode = new JRadioButton(Language.Node);
			// Listeners are attached before setSelected, so selecting a button below fires
			// SELECTED and builds panLink; the panel.add(panLink) call further down depends on
			// this.
			btDevice.addItemListener(new ButtonDeviceItemListener());
			btNode.addItemListener(new ButtonDeviceItemListener());

			// Selection equipment or device
			if (selectedLink == null) {
				btDevice.setSelected(true);
			} else {
				// A selected equipment link preselects Node; any other link, or no selected row,
				// preselects Device.
				TopologyNode remoteNode = selectedLink.getPeerNode(invokeNode);
				if (remoteNode.isEquipment()) {
					btNode.setSelected(true);
				} else {
					btDevice.setSelected(true);
				}
			}

			ButtonGroup btGroup = new ButtonGroup();
			btGroup.add(btDevice);
			btGroup.add(btNode);

			Box boxType = new Box(BoxLayout.X_AXIS);
			boxType.add(labType);
			boxType.add(Box.createHorizontalStrut(5));
			boxType.add(btDevice);
			boxType.add(Box.createHorizontalStrut(10));
			boxType.add(btNode);

			JPanel panel = new JPanel(new BorderLayout());
			panel.add(boxType, BorderLayout.NORTH);
			panel.add(panLink);

			// Width is at least 750 pixels and height is fixed at 350, so a 600-pixel-wide link
			// panel yields a 750x350 area.
			Dimension size =panLink.getPreferredSize();
			if(size.width < 750)
				size.width = 750;
			
			size.height = 350;
			panel.setPreferredSize(size);

			// Each failed addLink has already shown its own error, so the loop reopens the same
			// panel with the user's choices intact.
			while (true) {
				if (!UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Add, panel)) {
					return;
				}

				if ((btDevice.isSelected() && ((DeviceLinkPanel) panLink).addLink()) || (!btDevice.isSelected() && ((EquipLinkPanel) panLink).addLink()))
					break;
			}
		}

		/**
		 * During the first setSelected, panLink and its parent are null, so the new panel is only
		 * created. Later switches remove the old panel from its container and put the new one in
		 * its place.
		 */
		private class ButtonDeviceItemListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Container parent = null;

					if (panLink != null) {
						parent = panLink.getParent();
						if (parent != null) {
							parent.remove(panLink);
						}
					}

					// Both panels are built on every switch even though only one is kept, so each
					// constructor runs its full selector setup.
					DeviceLinkPanel panDevice = new DeviceLinkPanel();
					EquipLinkPanel panNode = new EquipLinkPanel();
					panLink = btDevice.isSelected() ? panDevice : panNode;

					if (parent != null) {
						parent.add(panLink);
						parent.validate();
						parent.repaint();
					}
				}
			}
		}

		/**
		 * Panel for adding a link to a device
		 */
		private class DeviceLinkPanel extends JPanel {
			private InterfaceSelector selectorLocal;
			private InterfaceSelector selectorRemote;

			public DeviceLinkPanel() {
				init();
			}

			/**
			 * Prefills the local selector with the selected link's local interface. For a device
			 * link, it also prefills the remote selector with the peer device and its interface;
			 * without a device link, the remote selector starts with no device.
			 */
			private void init() {
				TopologyDevice localNode = (TopologyDevice) invokeNode;
				TopologyDevice remoteNode = null;
				
				if (selectedLink != null && selectedLink.isDeviceLink()) {
					remoteNode = (TopologyDevice) selectedLink.getPeerNode(localNode);
				}

				DeviceInterface localInterface = null;
				DeviceInterface remoteInterface = null;
				if (selectedLink != null) {
					localInterface = selectedLink.getInterface(localNode);
					if (remoteNode != null) {
						remoteInterface = selectedLink.getInterface(remoteNode);
					}
				}

				// Both selectors are editable here, so the existing link's ports only preset rack,
				// slot and side, and no port is ticked.
				selectorLocal = new InterfaceSelector(localNode, localInterface, true);
				selectorRemote = new InterfaceSelector(remoteNode, remoteInterface, true);

				// Initialization
				this.setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
				
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				this.add(selectorLocal, gc);
				this.add(selectorRemote, gc);
			}

			/**
			 * Validates both chosen ports, builds their interface ids and rejects a port already
			 * used by one of invokeNode's links, then asks the server to add the link. It returns
			 * false after showing an error so that the caller reopens the prompt.
			 */
			private boolean addLink() {
				// Local end
				InterfaceSelector.InterfaceBox boxLocal = selectorLocal.getSelectedInterface();
				if (boxLocal == null) {
					UIMessage.showErrorMsg(this.getRootPane(), Language.Msg131 + "\n" + Language.Local);
					return false;
				}

				// Remote end
				InterfaceSelector.InterfaceBox boxRemote = selectorRemote.getSelectedInterface();
				if (boxRemote == null) {
					UIMessage.showErrorMsg(this.getRootPane(), Language.Msg131 + "\n" + Language.Remote);
					return false;
				}

				// Topology location
				TopologyLocation rootLocation = invokeNode.getRootLocation();
				if (rootLocation == null) {
					UIMessage.showErrorMsg(invokeNode.getRootPane(), Language.Msg204);
					return false;
				}

				// Topology device
				AgentNode remoteAgentNode = selectorRemote.getSelectedAgentNode();
				TopologyDevice selectedDevice = rootLocation.getDescendDevice(remoteAgentNode.serverAgent.dbId);
				if (selectedDevice == null) {
					UIMessage.showErrorMsg(invokeNode.getRootPane(), Language.Msg204);
					return false;
				}

				int treeId = invokeNode.getTreeId();
				int nodeId1 = invokeNode.getNodeId();
				int nodeId2 = selectedDevice.getNodeId();

				int rack1 = selectorLocal.getSelectedRackId();
				int slot1 = selectorLocal.getSelectedSlotId();
				int side1 = selectorLocal.getSelectedSideId();
				int model1 = selectorLocal.getSelectedModelId();
				int type1 = boxLocal.type;
				int index1 = boxLocal.index;

				int rack2 = selectorRemote.getSelectedRackId();
				int slot2 = selectorRemote.getSelectedSlotId();
				int side2 = selectorRemote.getSelectedSideId();
				int model2 = selectorRemote.getSelectedModelId();
				int type2 = boxRemote.type;
				int index2 = boxRemote.index;

				// Interface ids join rack, slot, side, model, type and port index with colons; for
				// example, rack 0, slot 3, side 0, model 7, type 2, port 5 gives 0:3:0:7:2:5.
				// Duplicate checks compare these strings exactly.
				String interface1 = rack1 + ":" + slot1 + ":" + side1 + ":" + model1 + ":" + type1 + ":" + index1;
				String interface2 = rack2 + ":" + slot2 + ":" + side2 + ":" + model2 + ":" + type2 + ":" + index2;

				// Verify whether there's a link already
				for (TopologyLink link : invokeNode.getLinks()) {
					String localInf = link.getInterfaceId((TopologyDevice) invokeNode);
					String remoteInf = link.getInterfaceId(selectedDevice);

					// Check whether the interface is linked.
					if (localInf != null && localInf.equals(interface1) || remoteInf != null && remoteInf.equals(interface2)) {
						String msg = Language.getMessage(Language.Msg218, link.getDescription((TopologyDevice) invokeNode));
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						return false;
					}
				}

				// Add the link
				if (!ClientFrame.getWorker().addTopologyDeviceLink(treeId, nodeId1, interface1, nodeId2, interface2)) {
					String msg = Language.getMessage(Language.Msg210, invokeNode.getName());
					UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
					return false;
				}

				// Rebuilds the table and selects the new row; the caller's loop then ends because
				// true is returned.
				refreshDeviceLink(nodeId1, interface1, nodeId2, interface2);
				return true;
			}
		}

		/**
		 * Panel for adding a link to an equipment
		 */
		private class EquipLinkPanel extends JPanel {
			private InterfaceSelector selectorLocal;
			private EquipSelector selectorRemote;

			public EquipLinkPanel() {
				init();
			}

			/**
			 * Prefills the local port selector from the selected link and, when that link goes to
			 * equipment, preselects that equipment in the remote selector.
			 */
			private void init() {
				TopologyDevice localNode = (TopologyDevice) invokeNode;
				TopologyEquip remoteNode = null;
				if (selectedLink != null && selectedLink.isEquipLink()) {
					remoteNode = (TopologyEquip) selectedLink.getPeerNode(localNode);
				}

				DeviceInterface localInterface = null;

				if (selectedLink != null) {
					localInterface = selectedLink.getInterface(localNode);
				}

				selectorLocal = new InterfaceSelector(localNode, localInterface, true);
				selectorRemote = new EquipSelector(remoteNode);

				// Initialization
				this.setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
				
				gc.weightx = 1.0;
				gc.weighty = 1.0;
				this.add(selectorLocal, gc);
				gc.weightx = 1.0;
				this.add(selectorRemote, gc);
			}

			/**
			 * Works like the device version, except that the remote end is an equipment node
			 * identified by node id and name, and only the local port is checked for reuse among
			 * invokeNode's links.
			 */
			private boolean addLink() {
				// Local end
				InterfaceSelector.InterfaceBox localInfBox = selectorLocal.getSelectedInterface();
				if (localInfBox == null) {
					UIMessage.showErrorMsg(this.getRootPane(), Language.Msg131 + "\n" + Language.Local);
					return false;
				}

				// Remote end
				TopologyEquip remoteEquip = selectorRemote.getSelectedEquip();
				if (remoteEquip == null) {
					UIMessage.showErrorMsg(this.getRootPane(), Language.Msg131 + "\n" + Language.Remote);
					return false;
				}

				// Add the link
				int treeId = invokeNode.getTreeId();
				int nodeId1 = invokeNode.getNodeId();
				int rack1 = selectorLocal.getSelectedRackId();
				int slot1 = selectorLocal.getSelectedSlotId();
				int side1 = selectorLocal.getSelectedSideId();
				int model1 = selectorLocal.getSelectedModelId();
				int type1 = localInfBox.type;
				int index1 = localInfBox.index;
				String interface1 = rack1 + ":" + slot1 + ":" + side1 + ":" + model1 + ":" + type1 + ":" + index1;

				// Equipment is sent by node id plus name, the same pair that EquipSelector uses to
				// look equipment up.
				int nodeId2 = remoteEquip.getNodeId();
				String equipName = remoteEquip.getName();

				// Verify whether there's a link already
				for (TopologyLink link : invokeNode.getLinks()) {
					String localInf = link.getInterfaceId((TopologyDevice) invokeNode);
					if (localInf != null && localInf.equals(interface1)) {
						String msg = Language.getMessage(Language.Msg218, link.getDescription((TopologyDevice) invokeNode));
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						return false;
					}
				}

				// Add the link
				if (!ClientFrame.getWorker().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName)) {
					String msg = Language.getMessage(Language.Msg210, invokeNode.getName());
					UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
					return false;
				}

				refreshEquipLink(nodeId1, interface1, nodeId2, equipName);
				return true;
			}
		}
	}

	/**
	 * Edit link event
	 */
	private class EditActionListener implements ActionListener {
		/**
		 * Dispatches on the kind of the selected link; when getSelectedItem returns null, the
		 * action ends without any change.
		 */
		public void actionPerformed(ActionEvent e) {
			// Selected object
			Object item = tbLink.getSelectedItem(invokeNode.getRootPane(), links);
			if (item == null)
				return;

			TopologyLink selectedLink = (TopologyLink) item;
			if (selectedLink.isDeviceLink()) {
				editDeviceLink(selectedLink);
			} else if (selectedLink.isEquipLink()) {
				editEquipLink(selectedLink);
			}
		}

		/**
		 * The local selector is locked to the link's current port, so only the remote device and
		 * port can change. The prompt repeats after each error until the edit succeeds, the remote
		 * end is left unchanged, or the user cancels.
		 */
		private void editDeviceLink(TopologyLink selectedLink) {
			// Create interface selectors for local and remote end
			TopologyDevice localNode = (TopologyDevice) invokeNode;

			TopologyDevice remoteNode = (TopologyDevice) selectedLink.getPeerNode(localNode);

			DeviceInterface localInterface = selectedLink.getInterface(localNode);
			DeviceInterface remoteInterface = selectedLink.getInterface(remoteNode);

			// Passing false locks rack, slot, side and ports, and pre-ticks the current local
			// port.
			InterfaceSelector selectorLocal = new InterfaceSelector(localNode, localInterface, false);
			InterfaceSelector selectorRemote = new InterfaceSelector(remoteNode, remoteInterface, true);

			// Initialization
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			gc.weighty = 1.0;
			panel.add(selectorLocal, gc);
			panel.add(selectorRemote, gc);

			// Modify link config
			while (true) {
				// Show parameters config dialog
				boolean isOK = UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Edit, panel);
				if (!isOK) {
					return;
				}

				// Validate local interface
				InterfaceSelector.InterfaceBox boxLocal = selectorLocal.getSelectedInterface();
				if (boxLocal == null) {
					UIMessage.showErrorMsg(LinkDialog.this.getRootPane(), Language.Msg131 + "\n" + Language.Local);
					continue;
				}
				
				// Validate remote interface
				InterfaceSelector.InterfaceBox boxRemote = selectorRemote.getSelectedInterface();
				if (boxRemote == null) {
					UIMessage.showErrorMsg(LinkDialog.this.getRootPane(), Language.Msg131 + "\n" + Language.Remote);
					continue;
				}

				// Topology location
				TopologyLocation rootLocation = invokeNode.getRootLocation();
				if (rootLocation == null) {
					UIMessage.showErrorMsg(invokeNode.getRootPane(), Language.Msg204);
					continue;
				}

				// Current topology device
				AgentNode selectedAgentNode = selectorRemote.getSelectedAgentNode();
				TopologyDevice selectedDevice = rootLocation.getDescendDevice(selectedAgentNode.serverAgent.dbId);
				if (selectedDevice == null) {
					UIMessage.showErrorMsg(invokeNode.getRootPane(), Language.Msg204);
					continue;
				}

				int treeId = invokeNode.getTreeId(); 
				int nodeId1 = invokeNode.getNodeId();
				int nodeId2 = selectedDevice.getNodeId();

				int rack1 = selectorLocal.getSelectedRackId();
				int slot1 = selectorLocal.getSelectedSlotId();
				int side1 = selectorLocal.getSelectedSideId();
				int model1 = selectorLocal.getSelectedModelId();
				int type1 = boxLocal.type;
				int index1 = boxLocal.index;

				int rack2 = selectorRemote.getSelectedRackId();
				int slot2 = selectorRemote.getSelectedSlotId();
				int side2 = selectorRemote.getSelectedSideId();
				int model2 = selectorRemote.getSelectedModelId();
				int type2 = boxRemote.type;
				int index2 = boxRemote.index;

				String interfaceId1 = rack1 + ":" + slot1 + ":" + side1 + ":" + model1 + ":" + type1 + ":" + index1;
				String interfaceId2 = rack2 + ":" + slot2 + ":" + side2 + ":" + model2 + ":" + type2 + ":" + index2;

				// The remote link is same as the previous link
				if (nodeId2 == remoteNode.getNodeId() && interfaceId2.equals(remoteInterface.getId())) {
					return;
				}

				// A link of the chosen device counts as a clash when it uses the local port or the
				// new remote port. The exception is when the chosen device is the original remote
				// device and that link's end there is the original remote port.
				TopologyLink existedLink = null;
				for (TopologyLink link : selectedDevice.getLinks()) {
					String localInfId = link.getInterfaceId((TopologyDevice) invokeNode);
					String remoteInfId = link.getInterfaceId(selectedDevice);

					// Check whether the interface is linked
					if ((nodeId2 != remoteNode.getNodeId() || !remoteInfId.equals(remoteInterface.getId())) && ((localInfId != null && localInfId.equals(interfaceId1)) || (remoteInfId != null && remoteInfId.equals(interfaceId2)))) {
						existedLink = link;
						break;
					}
				}

				// The change is made as a delete followed by an add; a failure in either step
				// shows an error and reopens the prompt.
				if (existedLink == null) {
					// Delete the original link
					if (!ClientFrame.getWorker().deleteTopologyDeviceLink(treeId, nodeId1, interfaceId1)) {
						String msg = Language.getMessage(Language.Msg211, selectedLink.getDescription(invokeNode));
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						continue;
					}

					// Add the new link
					if (!ClientFrame.getWorker().addTopologyDeviceLink(treeId, nodeId1, interfaceId1, nodeId2, interfaceId2)) {
						String msg = Language.getMessage(Language.Msg211, invokeNode.getName());
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						continue;
					}
				} else {
					String msg = Language.getMessage(Language.Msg218, existedLink.getDescription(invokeNode));
					UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
					continue;
				}

				// Refresh everything
				refreshDeviceLink(nodeId1, interfaceId1, nodeId2, interfaceId2);
				return;
			}
		}

		/**
		 * Keeps the local port fixed and lets only the remote equipment change; the loop ends on
		 * success, when the same equipment is chosen, or on cancel.
		 */
		private void editEquipLink(TopologyLink selectedLink) {
			// Create interface selectors for local and remote end
			TopologyDevice localNode = (TopologyDevice) invokeNode;

			TopologyEquip remoteNode = (TopologyEquip) selectedLink.getPeerNode(localNode);

			DeviceInterface localInterface = selectedLink.getInterface(localNode);

			InterfaceSelector selectorLocal = new InterfaceSelector(localNode, localInterface, false);
			EquipSelector selectorRemote = new EquipSelector(remoteNode);

			// Initialization
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			gc.weighty = 1.0;
			panel.add(selectorLocal, gc); 
			panel.add(selectorRemote, gc);

			// Modify the link config
			while (true) {
				// Show config parameters dialog
				boolean isOK = UIMessage.showDialogOkCanel(invokeNode.getRootPane(), Language.Edit, panel);
				if (!isOK) {
					return;
				}

				// Local interface
				InterfaceSelector.InterfaceBox localInfBox = selectorLocal.getSelectedInterface();
				if (localInfBox == null) {
					UIMessage.showErrorMsg(LinkDialog.this.getRootPane(), Language.Msg131 + "\n" + Language.Local);
					continue;
				}

				// Remote equipment
				TopologyEquip remoteEquip = selectorRemote.getSelectedEquip();
				if (remoteEquip == null) {
					UIMessage.showErrorMsg(LinkDialog.this.getRootPane(), Language.Msg131 + "\n" + Language.Remote);
					continue;
				}

				// Modify the link
				int treeId = invokeNode.getTreeId();
				int nodeId1 = invokeNode.getNodeId();
				int rack1 = selectorLocal.getSelectedRackId();
				int slot1 = selectorLocal.getSelectedSlotId();
				int side1 = selectorLocal.getSelectedSideId();
				int model1 = selectorLocal.getSelectedModelId();
				int type1 = localInfBox.type;
				int index1 = localInfBox.index;
				String interface1 = rack1 + ":" + slot1 + ":" + side1 + ":" + model1 + ":" + type1 + ":" + index1;

				int nodeId2 = remoteEquip.getNodeId();
				String equipName = remoteEquip.getName();

				// The remote link is same as the previous one
				if (nodeId2 == remoteNode.getNodeId() && equipName.equals(remoteNode.getName())) {
					return;
				}

				TopologyLink existedLink = null;
				// Only the links of the newly chosen equipment are checked, looking for one that
				// already uses this local port.
				for (TopologyLink link : remoteEquip.getLinks()) {
					String localInf = link.getInterfaceId((TopologyDevice) invokeNode);
					if (localInf != null && localInf.equals(interface1)) {
						existedLink = link;
						break;
					}
				}

				if (existedLink == null) {
					// Delete the original link
					if (!ClientFrame.getWorker().deleteTopologyEquipLink(selectedLink.getTreeId(), selectedLink.getNodeId1(), selectedLink.getInterfaceId1())) {
						String msg = Language.getMessage(Language.Msg211, selectedLink.getDescription(invokeNode));
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						continue;
					}

					// Add the new link
					if (!ClientFrame.getWorker().addTopologyEquipLink(treeId, nodeId1, interface1, nodeId2, equipName)) {

						String msg = Language.getMessage(Language.Msg211, invokeNode.getName());
						UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
						continue;
					}
				} else {
					String msg = Language.getMessage(Language.Msg218, existedLink.getDescription(invokeNode));
					UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
					continue;
				}

				// Refresh everything
				refreshEquipLink(nodeId1, interface1, nodeId2, equipName);
				return;
			}
		}
	}

	/**
	 * Delete link event
	 */
	private class DeleteActionListener implements ActionListener {
		/**
		 * Deletes every selected link after a single confirmation. Each failure is reported on its
		 * own and the remaining links are still attempted, then the table is rebuilt once.
		 */
		public void actionPerformed(ActionEvent e) {
			Object[] items = tbLink.getSelectedItems(invokeNode.getRootPane(), links);
			if (items.length == 0) {
				return;
			}

			// Confirm deletion
			String msg = null;
			// A single link is named in the prompt, while several are counted; for example, three
			// rows give a message containing 3.
			if (items.length == 1) {
				msg = Language.getMessage(Language.Msg186, ((TopologyLink) items[0]).getDescription((TopologyDevice) invokeNode));
			} else {
				msg = Language.getMessage(Language.Msg187, items.length + "");
			}

			if (!UIMessage.showMsgOkCance(invokeNode.getRootPane(), msg)) {
				return;
			}

			for (Object item : items) {
				TopologyLink link = (TopologyLink) item;
				boolean isSuccess = false;
				// A link that is neither a device link nor an equipment link leaves isSuccess
				// false and is reported as failed.
				if (link.isDeviceLink()) {
					isSuccess = ClientFrame.getWorker().deleteTopologyDeviceLink(link.getTreeId(), link.getNodeId1(), link.getInterfaceId1());
				} else if (link.isEquipLink()) {
					isSuccess = ClientFrame.getWorker().deleteTopologyEquipLink(link.getTreeId(), link.getNodeId1(), link.getInterfaceId1());
				}

				if (!isSuccess) {
					msg = Language.getMessage(Language.Msg212, link.getDescription((TopologyDevice) invokeNode));
					UIMessage.showErrorMsg(invokeNode.getRootPane(), msg);
				}
			}

			refreshLink();
		}
	}

	/**
	 * Go to local node listener
	 */
	private class GoLocalActionListener implements ActionListener {
		/**
		 * Moves the map to the local end of the selected link and closes the dialog; for a
		 * location, the local end is the link's node under that location.
		 */
		public void actionPerformed(ActionEvent e) {
			Object item = tbLink.getSelectedItem(invokeNode.getRootPane(), links);
			if (item == null) {
				return;
			}

			TopologyNode localNode = invokeNode;
			if (invokeNode.isLocation()) {
				localNode = ((TopologyLink) item).getNodeUnderLocation((TopologyLocation) invokeNode);
			}
			
			panMap.goLocation(localNode);
			LinkDialog.this.dispose();
		}
	}

	/**
	 * Go to remote node listener
	 */
	private class GoRemoteActionListener implements ActionListener {
		/**
		 * Works out the local end as GoLocalActionListener does, moves the map to that end's peer,
		 * and closes the dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			Object item = tbLink.getSelectedItem(invokeNode.getRootPane(), links);
			if (item == null) {
				return;
			}

			TopologyNode localNode = invokeNode;
			if (invokeNode.isLocation()) {
				localNode = ((TopologyLink) item).getNodeUnderLocation((TopologyLocation) invokeNode);
			}

			TopologyNode remoteNode = ((TopologyLink) item).getPeerNode(localNode);
			panMap.goLocation(remoteNode);
			LinkDialog.this.dispose();
		}
	}

	private class ExitListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			LinkDialog.this.dispose();
		}
	}

	/**
	 * Alarm cell renderer
	 * 
	 */
	private class TableCellRenderer extends DefaultTableCellRenderer {
		public TableCellRenderer() {
		}

		/**
		 * Colours every cell of a row whose link is alarmed with the configured major-alarm
		 * colour, while a null background falls back to the table default. The view row is
		 * converted to a model row because links is in model order.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			int indexModel = table.convertRowIndexToModel(row);
			Color color = links[indexModel].isAlarm() ? ClientFrame.getPropSettingColor("AlarmColor.Major") : null;

			setBackground(color);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	/**
	 * Shares tbLink's column model, so it can only be built after tbLink exists.
	 */
	private class TableHeader extends JTableHeader {
		public TableHeader(UserTableHeaderCellRender cellRender) {
			super(tbLink.getColumnModel());
			setDefaultRenderer(cellRender);
		}

		/**
		 * The fixed 50-pixel height keeps both lines of the HTML headers visible.
		 */
		public Dimension getPreferredSize() {
			Dimension d = super.getPreferredSize();
			d.height = 50;
			return d;
		}
	}

	/**
	 * Lets the user pick one port on a device through a device combo, rack, slot and side combos,
	 * a model label and a grid of port check boxes. Selecting a device refills the location
	 * combos, and any location change rebuilds the model label and the ports.
	 */
	private class InterfaceSelector extends JPanel {
		private JComboBox cbboxDevice;
		private JComboBox cbboxRack;
		private JComboBox cbboxSlot;
		private JComboBox cbboxSide;
		private JLabel labModelName;
		/**
		 * Holds one label and one sub-panel of InterfaceBox items per interface type; the lookup
		 * helpers scan its JPanel children for InterfaceBox components.
		 */
		private JPanel panInterface;

		public InterfaceSelector(TopologyDevice device, DeviceInterface linkInterface, boolean isEditable) {
			init(device, linkInterface, isEditable);
		}

		/**
		 * The device combo is filled and preselected before its listener is added, so no event
		 * fires then; the listener is afterwards run once by hand to build the location combos and
		 * ports for that device.
		 */
		private void init(TopologyDevice device, DeviceInterface linkInterface, boolean isEditable) {
			// The selector for invokeNode itself is the local side: its device is fixed and its
			// title reads local.
			boolean isLocalSide = device != null && device.equals(invokeNode);
			
			// Interface selector
			JLabel labDevice = new JLabel(Language.Device + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");
			cbboxDevice = new JComboBox();
			cbboxRack = new JComboBox();
			cbboxSlot = new JComboBox();
			cbboxSide = new JComboBox();
			labModelName = new JLabel();
			panInterface = new JPanel(new GridBagLayout());

			// Add the devices of the selected nodes
			Vector<AgentNode> vtSelectedAgentNodes = new Vector<AgentNode>();
			for (TopologyNode selectedNode : vtSelectedNodes) {
				if (selectedNode.isLocation()) {
					for (TopologyDevice selectedDevice : ((TopologyLocation) selectedNode).getDescendDevices()) {
						vtSelectedAgentNodes.add(selectedDevice.getTreeNode());
					}
				} else if (selectedNode.isDevice()) {
					vtSelectedAgentNodes.add(((TopologyDevice) selectedNode).getTreeNode());
				}
			}

			AgentNode localAgentNode = ((TopologyDevice) invokeNode).getTreeNode();
			for (AgentNode agentNode : ClientFrame.getTreePanel().getAgents()) {
				// An agent is listed when this is the local side or it is not invokeNode's own
				// agent, and also when at most one agent was selected or it is among those
				// selected. For example, selecting a location with three devices limits the remote
				// list to those three minus the local one, while selecting one or no agent lists
				// every other agent.
				if ((isLocalSide || !agentNode.equals(localAgentNode)) && (vtSelectedAgentNodes.size() <= 1 || vtSelectedAgentNodes.contains(agentNode))) {
					NMSAgentImpl agent = agentNode.serverAgent;
					String name = DeviceNode.getUIShortName(agent.name) + " (" + agent.ipAddress + ")";

					cbboxDevice.addItem(new ComboBoxItem(agent.dbId, name));
				}
			}

			// Initialize combobox items
			if (device != null) {
				// The device's node id is matched against the agent database ids stored in the
				// combo items.
				setComboBoxSelection(cbboxDevice, device.getNodeId());
			}
			
			if (isLocalSide) {
				cbboxDevice.setEnabled(false);
			}
			
			cbboxDevice.addItemListener(new ComboBoxDeviceListener());
			// A synthetic SELECTED event runs refreshLocation, refreshModelName and
			// refreshInterface for the preselected device; this must come before the rack, slot
			// and side selection below, which needs those combos filled.
			cbboxDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(cbboxDevice, 0, null, ItemEvent.SELECTED));

			// Select a port
			if (linkInterface != null) {
				// Selecting rack, slot and side fires ComboBoxLocationListener, which rebuilds the
				// port grid for that location before the current port is ticked.
				setComboBoxSelection(cbboxRack, linkInterface.getRack());
				setComboBoxSelection(cbboxSlot, linkInterface.getSlot());
				setComboBoxSelection(cbboxSide, linkInterface.getSide());
				// Only a locked selector ticks the link's existing port; an editable one leaves
				// every port unticked.
				if (!isEditable) {
					setInterfaceBoxSelection(linkInterface.getType(), linkInterface.getIndex());
				}
			}

			// Locking disables the location combos and every port, but leaves the device combo as
			// set above.
			if (!isEditable) {
				cbboxRack.setEnabled(false);
				cbboxSlot.setEnabled(false);
				cbboxSide.setEnabled(false);

				for (Component comp : panInterface.getComponents()) {
					if (comp instanceof JPanel) {
						for (Component cpBox : ((JPanel) comp).getComponents()) {
							if (cpBox instanceof InterfaceBox) {
								((InterfaceBox) cpBox).setEnabled(false);
							}
						}
					}
				}
			}

			// Initialization
			String title = isLocalSide ? Language.Local : Language.Remote;
			// Labels sit in one column and controls fill the rest of each row; the trailing glue
			// with weighty 1 takes any leftover height so the rows stay at the top.
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title));
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labDevice, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbboxDevice, gc);
			gc.gridwidth = 1;

			add(labLocation, gc);
			add(cbboxRack, gc);
			add(cbboxSlot, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbboxSide, gc);

			gc.gridwidth = 1;
			add(labModel, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labModelName, gc);

			gc.gridwidth = 1;
			add(labInterface, gc);
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(panInterface, gc);

			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weighty = 1.0;
			this.add(Box.createGlue(), gc);
		}

		// Rack, slot and side choices of the selected device
		private void refreshLocation() {
			// Clear combobox selectlisteners
			if (cbboxRack.getItemListeners().length > 0) {
				// Each refresh adds exactly one listener per combo, so removing the first listener
				// removes it. Doing this first keeps the item removals and additions below from
				// triggering refreshes.
				cbboxRack.removeItemListener(cbboxRack.getItemListeners()[0]);
			}

			if (cbboxSlot.getItemListeners().length > 0) {
				cbboxSlot.removeItemListener(cbboxSlot.getItemListeners()[0]);
			}

			if (cbboxSide.getItemListeners().length > 0) {
				cbboxSide.removeItemListener(cbboxSide.getItemListeners()[0]);
			}

			cbboxRack.removeAllItems();
			cbboxSlot.removeAllItems();
			cbboxSide.removeAllItems();

			// When there is no polled agent, all three combos stay empty.
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}

			// Rack and slot counts come from the structure of the device type.
			DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agentNode.serverAgent.deviceType);
			int rackNum = structure.racks;
			int slotNum = structure.slots;

			// This device type offers only one rack
			if (agentNode.serverAgent.deviceType == 83) {
				rackNum = 1;
			}

			for (int i = 0; i < rackNum; i++) {
				String name = Language.Rack + " " + i;
				cbboxRack.addItem(new ComboBoxItem(i, name));
			}

			// Slot 0 is labelled as the system entry and the others by number, and each item keeps
			// its number as its id. For example, a type that skips slot 0 gets slot 1, slot 2 and
			// slot 3 with ids 1 to 3.
			for (int i = 0; i < slotNum; i++) {
				String name = (i == 0) ? Language.System1 : Language.Slot + " " + i;

				// Some device types do not offer slot 0 or slot 1
				switch (agentNode.serverAgent.deviceType) {
				case 40:
				case 83:
					if (i == 0)
						continue;
					break;
				case 102:
					if (i == 1)
						continue;
					break;
				}

				cbboxSlot.addItem(new ComboBoxItem(i, name));
			}

			// Only side 0 is offered, labelled local.
			cbboxSide.addItem(new ComboBoxItem(0, Language.Local));

			// A combo with exactly one choice is disabled because there is nothing to pick, while
			// an empty combo stays enabled.
			cbboxRack.setEnabled(cbboxRack.getItemCount() != 1);
			cbboxSlot.setEnabled(cbboxSlot.getItemCount() != 1);
			cbboxSide.setEnabled(cbboxSide.getItemCount() != 1);

			// Add select events
			cbboxRack.addItemListener(new ComboBoxLocationListener());
			cbboxSlot.addItemListener(new ComboBoxLocationListener());
			cbboxSide.addItemListener(new ComboBoxLocationListener());
		}

		/**
		 * Shows the model at the selected location, or a disabled empty text when no model is
		 * known; the label width is the device combo's width plus 100 pixels.
		 */
		private void refreshModelName() {
			// Model name
			String modelName = getSelectedModelName();
			if (modelName == null) {
				labModelName.setText(Language.Empty1);
				labModelName.setEnabled(false);
			} else {
				labModelName.setText(modelName);
				labModelName.setEnabled(true);
			}

			Dimension dim = cbboxDevice.getPreferredSize();
			labModelName.setPreferredSize(new Dimension(dim.width + 100, dim.height));

			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
		}

		/**
		 * Rebuilds the port grid for the selected location. Each interface type gets a label and a
		 * sub-panel of InterfaceBox items, and ports already linked on the device at the same
		 * location and model are disabled; an empty type list shows an unsupported label instead.
		 */
		private void refreshInterface() {
			panInterface.removeAll();

			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}

			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.NONE;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 0, 2, 0);

			Vector<Vector<InterfaceBox>> vtInfBoxs = getInterfaceBoxs(agentNode);
			if (vtInfBoxs.size() != 0) {
				// Topology device
				TopologyLocation rootLocation = invokeNode.getRootLocation();
				// Without a root location, or without a topology device for the agent, the grid
				// stays empty.
				if (rootLocation == null) {
					return;
				}

				TopologyDevice device = rootLocation.getDescendDevice(agentNode.getId());
				if (device == null) {
					return;
				}

				int rack = getSelectedRackId();
				int slot = getSelectedSlotId();
				int side = getSelectedSideId();
				int model = getSelectedModelId();

				// These models show no interface type label
				boolean isSkipName = false;
				switch (model) {
				case 0:
				case 93:
				case 94:
					isSkipName = true;
					break;
				}

				for (int i = 0; i < vtInfBoxs.size(); i++) {
					Vector<InterfaceBox> vtBox = vtInfBoxs.get(i);

					gc.gridwidth = 1;
					// The label names the type taken from the row's first box, since every box in
					// a row shares one type.
					panInterface.add(new JLabel(isSkipName ? " " : NMSAgentImpl.getInterfaceTypeName(vtBox.get(0).type) + ":"), gc);
					if (!isSkipName) {
						panInterface.add(Box.createHorizontalStrut(3), gc);
					}

					JPanel panBox = new JPanel(new GridBagLayout());
					GridBagConstraints gc1 = new GridBagConstraints();
					gc1.anchor = GridBagConstraints.WEST;
					gc1.insets = new Insets(2, 2, 2, 2);

					for (int j = 0; j < vtBox.size(); j++) {
						InterfaceBox infBox = vtBox.get(j);

						int type = infBox.type;
						int index = infBox.index;

						// Look for this port has been linked already
						for (TopologyLink link : device.getLinks()) {
							DeviceInterface inf = link.getInterface(device);

							if (inf.getRack() == rack && inf.getSlot() == slot && inf.getSide() == side && inf.getModel() == model && inf.getType() == type && inf.getIndex() == index) {
								infBox.setEnabled(false);
							}
						}

						// Every tenth box ends a grid row, so 24 ports are laid out as rows of 10,
						// 10 and 4.
						gc1.gridwidth = ((j + 1) % 10 == 0) ? GridBagConstraints.REMAINDER : 1;
						panBox.add(infBox, gc1);
					}

					gc.gridwidth = GridBagConstraints.REMAINDER;
					panInterface.add(panBox, gc);
				}
			} else {
				JLabel label = new JLabel(Language.Unsupported, JLabel.LEADING);
				label.setEnabled(false);
				panInterface.add(label, gc);

				gc.weightx = 1.0;
				panInterface.add(Box.createGlue(), gc);
			}
		}

		/**
		 * Lists the ports of the selected model grouped by interface type, in the type order
		 * chosen below. It returns an empty list when no model name is known or the model offers
		 * no types.
		 */
		public Vector<Vector<InterfaceBox>> getInterfaceBoxs(AgentNode agentNode) {
			Vector<Vector<InterfaceBox>> vtBox = new Vector<Vector<InterfaceBox>>();

			if (getSelectedModelName() == null) {
				return vtBox;
			}

			int model = getSelectedModelId();

			int[] types = new int[] {};
			int infNum = 0;

			// Interface types offered by each model
			switch (model) {
			case 0:
				types = new int[] { 4 };
				break;

			case 42:
			case 47:
			case 48:
			case 84:
			case 99:
			case 1002:
			case 1003:
			case 1017:
			case 1018:
			case 1019:
			case 1020:
			case 1027:
			case 1028:
			case 1045:
			case 1046:
			case 1048:
			case 1051:
			case 1054:
				types = new int[] { 2, 1 };
				break;

			case 72:
			case 73:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 86:
			case 87:
			case 92:
			case 96:
			case 97:
			case 98:
				types = new int[] { 1, 2 };
				break;

			case 82:
			case 93:
			case 94:
			case 95:
				types = new int[] { 5 };
				break;

			case 85:
			case 1011:
			case 1049:
			case 1050:
			case 1053:
			case 1057:
			case 1058:
			case 1062:
			case 1063:
				types = new int[] { 2 };
				break;

			case 90:
			case 91:
				types = new int[] { 1 };
				break;

			case 100:
				types = EmsAgent_MSW4428X.getInterfaceType();
				break;

			case 101:
				types = EmsAgent_IWA_AR114.getInterfaceType();
				break;

			case 102:
				types = EmsAgent_IACCESS.getInterfaceType();
				break;

			case 104:
			case 105:
			case 106:
				types = EmsAgent_FRM220A_2000EAS.getInterfaceType(model);
				break;

			case 109:
				types = EmsAgent_IGS402CSW.getInterfaceType();
				break;

			case 1030:
			case 1032:
			case 1034:
			case 1036:
			case 1060:
				types = new int[] { 3, 1 };
				break;

			case 1031:
			case 1033:
			case 1035:
			case 1037:
			case 1052:
				types = new int[] { 3, 2 };
				break;

			case 1061:
				types = new int[] { 2, 3 };
				break;

			case 2000:
				types = Card_2000EAS_4F.getInterfaceType();
				break;

			case 2001:
				types = Card_2000EAS_2.getInterfaceType();
				break;

			case 2002:
				types = Card_2000EAS_1.getInterfaceType();
				break;
			}

			// Each type's port count comes from NMSAgentImpl, or from the agent for type 4. Ports
			// are numbered from 1, so a count of 0 yields no boxes and that type is dropped.
			for (int type : types) {
				// Type 4 takes its port count from the MIB-II interface table
				if (type == 4) {
					infNum = agentNode.getMIB2_InterfacePortNum();
				} else {
					infNum = NMSAgentImpl.getInterfaceNumber(model, type);
				}

				Vector<InterfaceBox> vt = new Vector<InterfaceBox>();
				for (int port = 1; port <= infNum; port++) {
					String name = NMSAgentImpl.getInterfacePortId(model, type, port);
					vt.add(new InterfaceBox(name, type, port));
				}

				if (vt.size() > 0) {
					vtBox.add(vt);
				}
			}

			return vtBox;
		}

		/**
		 * Device select listener
		 * 
		 */
		private class ComboBoxDeviceListener implements ItemListener {
			/**
			 * A new device needs all three steps, with the location combos first, because the
			 * model name and the ports read the selected rack, slot and side.
			 */
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshLocation();
					refreshModelName();
					refreshInterface();
					validate();
					repaint();
				}
			}
		}

		private class ComboBoxLocationListener implements ItemListener {
			/**
			 * A location change keeps the combos and only redoes the model label and the ports.
			 */
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshModelName();
					refreshInterface();
					validate();
					repaint();
				}
			}
		}

		/**
		 * Makes the port boxes act as one radio group across all types: ticking one unticks every
		 * InterfaceBox except the one that holds the ticked check box, found as its parent.
		 * Unticking fires DESELECTED, which this listener ignores.
		 */
		private class InterfaceBoxItemListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					JCheckBox ckbox = (JCheckBox) e.getSource();

					for (Component comp : panInterface.getComponents()) {
						if (comp instanceof JPanel) {
							for (Component cpBox : ((JPanel) comp).getComponents()) {
								if (cpBox instanceof InterfaceBox && !cpBox.equals(ckbox.getParent())) {
									((InterfaceBox) cpBox).setSelected(false);
								}
							}
						}
					}

					return;
				}
			}
		}

		/**
		 * Stacks a port label over a check box and carries the interface type and port index used
		 * to build the interface id.
		 */
		private class InterfaceBox extends Box {
			private int type;
			private int index;
			private JCheckBox ckbox;

			public InterfaceBox(String name, int type, int index) {
				super(BoxLayout.Y_AXIS);
				this.type = type;
				this.index = index;

				JLabel label = new JLabel(name);

				ckbox = new JCheckBox();
				ckbox.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
				ckbox.addItemListener(new InterfaceBoxItemListener());

				label.setAlignmentX(0.5f);
				ckbox.setAlignmentX(0.5f);

				add(label);
				add(ckbox);
			}

			/**
			 * Enables or disables the label and the check box together, so a linked port shows
			 * greyed out and cannot be ticked.
			 */
			public void setEnabled(boolean enabled) {
				Component[] components = this.getComponents();
				for (Component comp : components) {
					comp.setEnabled(enabled);
				}
				super.setEnabled(enabled);
			}

			public void setSelected(boolean selected) {
				ckbox.setSelected(selected);
			}

			public boolean isSelected() {
				return ckbox.isSelected();
			}
		}
		/**
		 * Selects the first item whose id matches, and leaves the selection unchanged when none
		 * matches; on a combo that has a listener, this fires its SELECTED event.
		 */
		private void setComboBoxSelection(JComboBox box, int id) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (((ComboBoxItem) box.getItemAt(i)).id == id) {
					box.setSelectedIndex(i);
					break;
				}
			}
		}
		
		/**
		 * Ticks the box with the given type and index; ticking fires InterfaceBoxItemListener,
		 * which unticks all the others.
		 */
		private void setInterfaceBoxSelection(int type, int index) {
			for (Component comp : panInterface.getComponents()) {
				if (comp instanceof JPanel) {
					for (Component cpBox : ((JPanel) comp).getComponents()) {
						if (cpBox instanceof InterfaceBox) {
							InterfaceBox box = (InterfaceBox) cpBox;
							if (box.type == type && box.index == index)
								box.setSelected(true);
						}
					}
				}
			}
		}
		
		/**
		 * Returns null when the device combo is empty or when the chosen agent is not being
		 * polled.
		 */
		private AgentNode getSelectedAgentNode() {
			if (cbboxDevice.getItemCount() == 0) {
				return null;
			}

			int agentDbId = ((ComboBoxItem) cbboxDevice.getSelectedItem()).id;
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
			if (agentNode == null) {
				return null;
			}

			return agentNode;
		}

		/**
		 * These three getters need a selected item: on an empty combo the cast yields null and
		 * reading id throws NullPointerException, so callers must run after refreshLocation has
		 * filled the combo.
		 */
		private int getSelectedRackId() {
			return ((ComboBoxItem) cbboxRack.getSelectedItem()).id;
		}

		private int getSelectedSlotId() {
			return ((ComboBoxItem) cbboxSlot.getSelectedItem()).id;
		}

		private int getSelectedSideId() {
			return ((ComboBoxItem) cbboxSide.getSelectedItem()).id;
		}

		private String getSelectedModelName() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return null;
			}

			// For device type 0 the system description is used as model name
			if (agentNode.serverAgent.deviceType == 0) {
				String desc = agentNode.getMibPropertyValue("sysDescr.0");
				// An empty description is replaced by None, so the caller still gets a non-null
				// name and shows the ports.
				if (desc.length() == 0) {
					desc = "None";

				}

				return desc;
			}

			int rackId = getSelectedRackId();
			int slotId = getSelectedSlotId();
			int sideId = getSelectedSideId();
			// The side is passed as a remote link id one lower than the side, so side 0 passes -1.
			int remoteLinkId = sideId - 1;

			return agentNode.getModelName(rackId, sideId, slotId, remoteLinkId);
		}

		/**
		 * Returns -1 when there is no agent; otherwise it asks the agent with the same rack, side,
		 * slot and remote link id as getSelectedModelName.
		 */
		private int getSelectedModelId() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return -1;
			}

			int rackId = getSelectedRackId();
			int slotId = getSelectedSlotId();
			int sideId = getSelectedSideId();
			int remoteLinkId = sideId - 1;

			return agentNode.getModelId(rackId, sideId, slotId, remoteLinkId);
		}

		/**
		 * Returns the first ticked port in panel order, or null when none is ticked; because
		 * InterfaceBoxItemListener unticks the others, there is at most one.
		 */
		private InterfaceBox getSelectedInterface() {
			for (Component comp : panInterface.getComponents()) {
				if (comp instanceof JPanel) {
					for (Component cpBox : ((JPanel) comp).getComponents()) {
						if (cpBox instanceof InterfaceBox) {
							InterfaceBox box = (InterfaceBox) cpBox;
							if (box.isSelected())
								return box;
						}
					}
				}
			}

			return null;
		}
	}

	/**
	 * Lets the user pick the remote equipment, with a disabled text area that shows the location
	 * path of the chosen equipment.
	 */
	private class EquipSelector extends JPanel {
		private JComboBox cbboxEquip;
		private JTextArea txtArea;

		public EquipSelector(TopologyEquip linkEquip) {
			init(linkEquip);
		}

		private void init(TopologyEquip linkEquip) {
			// Equipment selector
			JLabel labNode = new JLabel(Language.Node + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			cbboxEquip = new JComboBox();
			txtArea = new JTextArea();
			txtArea.setLineWrap(true);
			txtArea.setEnabled(false);

			// Add equipment of the selected nodes
			TreeSet<TopologyEquip> tsSelectedEquips = new TreeSet<TopologyEquip>(new Comparator<TopologyEquip>() {
				public int compare(TopologyEquip o1, TopologyEquip o2) {
					if (o1.getName().compareTo(o2.getName()) == 0) {
						if (o1.getNodeId() > o2.getNodeId()) {
							return 1;
						} else if (o1.getNodeId() < o2.getNodeId()) {
							return -1;
						} else {
							return 0;
						}
					} else {
						return o1.getName().compareTo(o2.getName());
					}
				}
			});
			
			for (TopologyNode selectedNode : vtSelectedNodes) {
				if (selectedNode.isLocation()) {
					for (TopologyEquip equip : ((TopologyLocation) selectedNode).getDescendEquipments()) {
						tsSelectedEquips.add(equip);
					}
				} else if (selectedNode.isEquipment()) {
					tsSelectedEquips.add(((TopologyEquip) selectedNode));
				}
			}

			// When the selection contains no equipment and at most one node is selected, every
			// equipment under the root location is offered; if there is no root location, the
			// method returns before adding any controls.
			if (tsSelectedEquips.size() == 0 && vtSelectedNodes.size() <= 1) {
				TopologyLocation rootLocation = invokeNode.getRootLocation();
				if (rootLocation == null) {
					return;
				}

				for (TopologyEquip equip : rootLocation.getDescendEquipments()) {
					tsSelectedEquips.add(equip);
				}
			}

			for (TopologyEquip equip : tsSelectedEquips) {
				int nodeId = equip.getNodeId();
				String name = equip.getName();

				cbboxEquip.addItem(new ComboBoxItem(nodeId, name, DeviceNode.getUIShortName(name)));
				
				// The combo's preferred width is capped at 250 pixels once long names push it
				// beyond that.
				Dimension size = cbboxEquip.getPreferredSize();
				if(size.width > 250)
				{
					size.width = 250;
					cbboxEquip.setPreferredSize(size);
				}
			}

			// Initialize combobox items
			if (cbboxEquip.getItemCount() == 0) {
				cbboxEquip.addItem(Language.Empty1);
				cbboxEquip.setEnabled(false);
			} else {
				if (linkEquip != null) {
					int nodeId = linkEquip.getNodeId();
					String name = linkEquip.getName();
					for (int i = 0; i < cbboxEquip.getItemCount(); i++) {
						ComboBoxItem item = (ComboBoxItem) cbboxEquip.getItemAt(i);
						// Matches on both id and name because names alone can repeat.
						if (item.id == nodeId && item.name.equals(name)) {
							cbboxEquip.setSelectedIndex(i);
							break;
						}
					}
				}

				cbboxEquip.addItemListener(new ComboBoxNodeListener());
				// Fires the listener once by hand so the text area shows the path of the initial
				// selection.
				cbboxEquip.getItemListeners()[0].itemStateChanged(new ItemEvent(cbboxEquip, 0, cbboxEquip.getSelectedItem(), ItemEvent.SELECTED));
			}

			// Initialization
			this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Language.Remote));

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labNode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbboxEquip, gc);

			gc.weighty = 1;
			gc.gridwidth = 1;
			add(labLocation, gc);
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtArea, gc);
		}

		/**
		 * Resolves the chosen item back to a topology equipment by node id and full name under the
		 * root location, and returns null for the placeholder or when there is no root location.
		 */
		private TopologyEquip getSelectedEquip() {
			if (!(cbboxEquip.getSelectedItem() instanceof ComboBoxItem)) {
				return null;
			}

			ComboBoxItem item = (ComboBoxItem) cbboxEquip.getSelectedItem();
			int nodeId = item.id;
			String name = item.name;

			// Topology location
			TopologyLocation rootLocation = invokeNode.getRootLocation();
			if (rootLocation == null) {
				return null;
			}

			return rootLocation.getDescendEquipment(nodeId, name);
		}

		/**
		 * Fills the text area with the path of the chosen equipment; nothing changes when the root
		 * location or the equipment cannot be found.
		 */
		private class ComboBoxNodeListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					ComboBoxItem item = (ComboBoxItem) e.getItem();

					// Look up the selected equipment
					TopologyLocation rootLocation = invokeNode.getRootLocation();
					if (rootLocation == null) {
						return;
					}

					TopologyEquip equip = rootLocation.getDescendEquipment(item.id, item.name);
					if (equip == null) {
						return;
					}

					// Show the location path of the equipment
					txtArea.setText(equip.getPathString());
				}
			}
		}
	}
}
