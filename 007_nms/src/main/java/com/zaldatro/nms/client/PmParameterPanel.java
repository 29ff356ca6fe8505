/*
 * Builds a Swing panel where a user picks a polled device, a location on it, a performance
 * parameter, interfaces and a time span, then fetches one page of performance records through the
 * client worker and shows them as a chart or as a table. ConfigPanel owns every selection and
 * turns it into an NMSPmPeriod query. The outer refreshDisplay fetches that period once and hands
 * the same result to TablePanel and GraphPanel, while ButtonPanel keeps the page number the query
 * uses. Combo boxes are refilled with their item listener detached and reattached afterwards, so
 * rebuilding one selector does not start a fetch, and each user-driven change ends in
 * refreshDisplay(1). The nested panels reach each other through the outer fields, so they must be
 * built in the order init uses.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSPmPeriodImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFrm220A;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Holds the four sub-panels. Only ConfigPanel, the current display (graph or table) and
 * ButtonPanel are laid out; the display not shown is kept, so switching between them needs no new
 * query.
 */
public class PmParameterPanel extends JPanel {
	private ConfigPanel panConfig;
	private TablePanel panTable;
	private GraphPanel panGraph;
	private ButtonPanel panButton;

	/**
	 * Any node that is not a DeviceNode, including null, gives a panel with no preselected device,
	 * location or interface.
	 */
	public PmParameterPanel(EmsTreeNode node) {
		if (node == null || !(node instanceof DeviceNode)) {
			init(null);
		} else {
			init((DeviceNode) node);
		}
	}

	/**
	 * Order matters here. ConfigPanel is built first because TablePanel's constructor reads its
	 * selected parameter. While ConfigPanel fires its own device listener, panTable is still null,
	 * so that refreshDisplay call returns early. The real first fetch is the refreshDisplay(1)
	 * below, made once all four panels exist.
	 */
	private void init(DeviceNode node) {
		panConfig = new ConfigPanel(node);
		panTable = new TablePanel();
		panGraph = new GraphPanel();
		panButton = new ButtonPanel();

		//first page
		refreshDisplay(1);

		JScrollPane paneConfig = new JScrollPane(panConfig);
		paneConfig.getHorizontalScrollBar().setUnitIncrement(50);
		// A width of 0 leaves the width to the layout; only the 120-pixel height constrains the
		// two rows of selectors.
		paneConfig.setPreferredSize(new Dimension(0, 120));

		setLayout(new BorderLayout(5, 5));
		add(paneConfig, BorderLayout.NORTH);
		// Added without a constraint, so BorderLayout puts the graph in CENTER, matching the Graph
		// radio button, which starts selected.
		add(panGraph);
		add(panButton, BorderLayout.SOUTH);
	}

	/**
	 * Returns whichever panel currently sits in CENTER, or null before anything has been added.
	 */
	private JPanel getDisplay() {
		if (getComponentCount() == 0) {
			return null;
		}

		BorderLayout layout = (BorderLayout) getLayout();
		return (JPanel) layout.getLayoutComponent(BorderLayout.CENTER);
	}

	/**
	 * Swaps the CENTER panel. The Graph/Record radio listener calls it with panGraph or panTable,
	 * and both were filled by the last refreshDisplay, so switching shows the same data without a
	 * new query. validate is needed for BorderLayout to lay out the newly added panel.
	 */
	private void setDisplay(JPanel panel) {
		remove(getDisplay());
		add(panel, BorderLayout.CENTER);
		validate();
		repaint();

		panButton.refresh();
	}

	/**
	 * Fetches the period for the current selections once and feeds the same result to both table
	 * and graph. The null guard covers the call made while ConfigPanel is still being constructed,
	 * before panTable and panGraph exist. The page is stored in ButtonPanel before getPmPeriod
	 * runs, because getPmPeriod reads panButton.page for the query.
	 */
	private void refreshDisplay(int page) {
		if (panTable == null || panGraph == null) {
			return;
		}
		if (page != panButton.page) {
			panButton.page = page;
		}

		NMSPmPeriod period = panConfig.getPmPeriod();
		panTable.refresh(period);
		panGraph.refresh(period);
		// Re-evaluates the Next button against the new page.
		panButton.refresh();
	}

	// ----------------------------------------------------------------------------------------
	// -------------------------[ PANEL-Configuration ]
	// ----------------------------------------------------------------------------------------

	private class ConfigPanel extends JPanel {
		private JComboBox<ComboBoxItem> cbboxDevice;
		private JComboBox<ComboBoxItem> cbboxTime;
		private JComboBox<ComboBoxItem> cbboxRack;
		/**
		 * Item ids are slot numbers. Slot 0 is left out for device types 40 and 83, so on those
		 * devices the combo index and the id differ.
		 */
		private JComboBox<ComboBoxItem> cbboxSlot;
		/**
		 * Item ids are side numbers, 0 being local; refreshLocation converts node-specific side
		 * numbering into these ids.
		 */
		private JComboBox<ComboBoxItem> cbboxSide;
		private JLabel labModelName;
		private JComboBox<ComboBoxItem> cbboxParam;
		/**
		 * Holds either one disabled placeholder label or one checkbox per interface.
		 * getSelectedInterfaces and getInterfaceItems read its components, so the checkbox order
		 * defines the interface index (position + 1).
		 */
		private JPanel panInterface;

		public ConfigPanel(DeviceNode node) {
			init(node);
		}

		/**
		 * Builds every selector and wires the listeners. It then runs the device listener by hand,
		 * so the location, model, parameter and interface selectors get filled for the starting
		 * device.
		 */
		private void init(DeviceNode node) {
			JLabel labDevice = new JLabel(Language.Device + ":");
			JLabel labTime = new JLabel(Language.Time2 + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labParam = new JLabel(Language.Parameters + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");
			JLabel labType = new JLabel(Language.Type3 + ":");

			cbboxDevice = new JComboBox<ComboBoxItem>();
			cbboxTime = new JComboBox<ComboBoxItem>();
			cbboxRack = new JComboBox<ComboBoxItem>();
			cbboxSlot = new JComboBox<ComboBoxItem>();
			cbboxSide = new JComboBox<ComboBoxItem>();
			labModelName = new JLabel();
			cbboxParam = new JComboBox<ComboBoxItem>();
			panInterface = new JPanel(new GridBagLayout());

			// add the polled agent nodes the user is allowed to see
			Vector<Integer> vtAllowed = ClientFrame.getWorker()
					.getAgentIdsByUsername();
			TreeSet<AgentNode> tsAgents = AgentNode.getOrderPolledAgentNodes();
			for (AgentNode agentNode : tsAgents) {
				if (!vtAllowed.contains(agentNode.serverAgent.dbId)) {
					continue;
				}

				NMSAgentImpl agent = agentNode.serverAgent;
				String name = DeviceNode.getUIShortName(agent.name) + " ("
						+ agent.ipAddress + ")";
				cbboxDevice.addItem(new ComboBoxItem(agent.dbId, name));
			}
			// Preselects the device of the node the panel was opened for. With no matching item,
			// the combo keeps the first item it selected when filled.
			if (node != null) {
				setComboBoxSelection(cbboxDevice, node.getAgentNode().serverAgent.dbId);
			}

			// Item ids are hours: 1, 12, 24, 168 (7 days) and 720 (30 days). getPmPeriod uses them
			// as the period and runs anything above 24 in a background thread.
			cbboxTime.addItem(new ComboBoxItem(1, "1 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(12, "12 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(24, "24 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(24 * 7, "7 " + Language.Day));
			cbboxTime.addItem(new ComboBoxItem(24 * 30, "30 " + Language.Day));

			// Graph starts selected before its listener is attached, so no initial display switch
			// happens. Only the Graph button gets a listener, because selecting Record deselects
			// Graph and fires the same listener.
			JRadioButton rbtGraph = new JRadioButton(Language.Graph, true);
			JRadioButton rbtRecord = new JRadioButton(Language.Record);
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(rbtGraph);
			bgroup.add(rbtRecord);

			cbboxDevice.addItemListener(new ComboBoxDeviceListener());
			cbboxTime.addItemListener(new ComboBoxTimeListener());
			rbtGraph.addItemListener(new ButtionGraphListener());

			// Calls the device listener directly with the DeviceNode as the event item. The
			// listener sees a DeviceNode and passes it on, so rack, slot and side are preselected
			// from it. Real selection events carry a ComboBoxItem instead, which resets the
			// location to the first items.
			cbboxDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(cbboxDevice, 0, node, ItemEvent.SELECTED));

			//构造面板
			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			// The grid forms two rows. Device, parameter, model and time fill the first row, which
			// is closed by REMAINDER glue that takes the spare width. The location combos,
			// interface checkboxes and the Graph/Record choice fill the second row.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.gridwidth = 1;
			add(labDevice, gc);
			gc.gridwidth = 3;
			add(cbboxDevice, gc);

			gc.insets.left = 5;
			gc.gridwidth = 1;
			add(labParam, gc);
			gc.insets.left = 2;
			add(cbboxParam, gc);

			gc.gridwidth = 1;
			gc.insets.left = 5;
			add(labModel, gc);
			gc.insets.left = 2;
			add(labModelName, gc);

			gc.insets.left = 5;
			gc.gridwidth = 1;
			add(labTime, gc);
			gc.insets.left = 2;
			gc.gridwidth = 2;
			add(cbboxTime, gc);

			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;

			gc.gridwidth = 1;
			add(labLocation, gc);
			add(cbboxRack, gc);
			add(cbboxSlot, gc);
			add(cbboxSide, gc);

			gc.insets.left = 5;
			gc.gridwidth = 1;
			add(labInterface, gc);
			gc.insets.left = 2;
			// NONE keeps the interface checkboxes at their natural size instead of stretching them
			// across three columns.
			gc.fill = GridBagConstraints.NONE;
			gc.gridwidth = 3;
			add(panInterface, gc);

			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets.left = 5;
			gc.gridwidth = 1;
			add(labType, gc);
			gc.insets.left = 2;
			add(rbtGraph, gc);
			add(rbtRecord, gc);
		}

		/**
		 * Replaces the time combo's first item listener with a fresh one without touching its
		 * items or selection; it is called after other selectors are rebuilt.
		 */
		private void refreshTime() {
			if (cbboxTime.getItemListeners().length > 0) {
				cbboxTime.removeItemListener(cbboxTime.getItemListeners()[0]);
			}

			cbboxTime.addItemListener(new ComboBoxTimeListener());
		}

		/**
		 * Rebuilds the rack, slot and side combos from the device structure of the selected agent.
		 * Listeners are detached while filling, so the rebuild triggers no fetch, and reattached
		 * at the end. When no agent is selected, the combos are left empty.
		 */
		private void refreshLocation(DeviceNode node) {
			if (cbboxRack.getItemListeners().length > 0) {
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

			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}

			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agentNode.serverAgent.deviceType);
			int rackNum = structure.racks;
			int slotNum = structure.slots;
			int sideNum = structure.sides;

			String name;
			// Rack ids start at 0, and labels use the same number: 2 racks give Rack 0 and Rack 1.
			for (int i = 0; i < rackNum; i++) {
				name = Language.Rack + " " + i;
				cbboxRack.addItem(new ComboBoxItem(i, name));
			}
			for (int i = 0; i < slotNum; i++) {
				// Slot 0 is labelled as the system slot; other slots show their number.
				name = (i == 0) ? Language.System1 : Language.Slot + " " + i;
				switch (agentNode.serverAgent.deviceType) {
					case 40:
					case 83:
						// these devices have no system slot
						if (i == 0) {
							continue;
						}
						break;
					default:
						break;
				}
				cbboxSlot.addItem(new ComboBoxItem(i, name));
			}
			// Side 0 is local. With exactly two sides, side 1 is plain Remote. With more sides,
			// remotes get letters: 4 sides give Local, Remote (A), Remote B and Remote C, since
			// side 3 is 'A' + 2.
			for (int i = 0; i < sideNum; i++) {
				name = null;
				if (i == 0) {
					name = Language.Local;
				} else if (i == 1 && sideNum == 2) {
					name = Language.Remote;
				} else if (i == 1) {
					name = Language.Remote + " (A)";
				} else {
					name = Language.Remote + " " + (char) ('A' + i - 1);
				}
				cbboxSide.addItem(new ComboBoxItem(i, name));
			}
			if (node != null) {
				int rackId = node.getRack();
				int slotId = node.getSlot();
				int sideId = node.getSide();

				// FRM220 slot nodes store a remote card as side 1 plus a link id, while the side
				// combo lists each remote separately. Side 1 with link 2 therefore selects side id
				// 3; a link id of -1 leaves the side unchanged.
				if (node instanceof SlotFRM220) {
					int remoteLinkId = ((SlotFRM220) node).getRemoteLinkId();

					if (sideId == 1 && remoteLinkId != -1) {
						sideId += remoteLinkId;
					}
				} else if (node instanceof SlotFrm220A) {
					// FRM220A slot nodes number sides one higher than the combo, so node side 2
					// selects combo side 1.
					sideId--;
				}

				setComboBoxSelection(cbboxRack, rackId);
				setComboBoxSelection(cbboxSlot, slotId);
				setComboBoxSelection(cbboxSide, sideId);
			}

			// A combo is disabled only when it holds exactly one item, since there is nothing to
			// choose; an empty combo stays enabled.
			cbboxRack.setEnabled(cbboxRack.getItemCount() != 1);
			cbboxSlot.setEnabled(cbboxSlot.getItemCount() != 1);
			cbboxSide.setEnabled(cbboxSide.getItemCount() != 1);

			cbboxRack.addItemListener(new ComboBoxLocationListener());
			cbboxSlot.addItemListener(new ComboBoxLocationListener());
			cbboxSide.addItemListener(new ComboBoxLocationListener());
		}

		/**
		 * For a connected agent, the name comes from the card at the current rack, slot and side.
		 * Otherwise it is looked up from modelId through the type-name tables. A null name shows
		 * the disabled placeholder.
		 */
		private void refreshModelName(int modelId) {
			AgentNode agentNode = getSelectedAgentNode();
			String modelName = null;
			if (agentNode != null && agentNode.isConnected()) {
				modelName = getSelectedModelName();
			} else {
				modelName = getSelectedModelName(modelId);
			}

			if (modelName == null) {
				labModelName.setText(Language.Empty1);
				labModelName.setEnabled(false);
			} else {
				labModelName.setText(modelName);
				labModelName.setEnabled(true);
			}
		}

		private void refreshModelName() {
			refreshModelName(-1);
		}

		/**
		 * Selects the item whose id equals type while the listener is detached, so the selection
		 * starts no fetch. If no item matches, the selection stays as it was. A new
		 * ComboBoxParamListener takes the place of the removed one.
		 */
		private void setParamNoTrigger(int type) {
			if (cbboxParam.getItemListeners().length > 0) {
				cbboxParam.removeItemListener(cbboxParam.getItemListeners()[0]);
			}

			for (int i = 0; i < cbboxParam.getItemCount(); i++) {
				ComboBoxItem item = cbboxParam.getItemAt(i);
				if (item.id == type) {
					cbboxParam.setSelectedIndex(i);
					break;
				}
			}

			cbboxParam.addItemListener(new ComboBoxParamListener());
		}

		/**
		 * Fills the parameter combo with the PM types known for this device type and model. A
		 * modelId of -1 means the model of the current selection is used. If that model is also
		 * unknown, or it has no types, a single disabled placeholder with id -1 is shown, so
		 * getSelectedParameter returns -1.
		 */
		private void refreshParam(int modelId) {
			if (cbboxParam.getItemListeners().length > 0) {
				cbboxParam.removeItemListener(cbboxParam.getItemListeners()[0]);
			}

			cbboxParam.removeAllItems();

			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}

			if (modelId == -1) {
				modelId = getSelectedModelId();
				if (modelId == -1) {
					cbboxParam.addItem(new ComboBoxItem(-1, Language.Empty1));
					cbboxParam.setEnabled(false);
					return;
				}
			}

			int[] types = NMSPmParameterImpl.getTypes(agentNode.serverAgent.deviceType, modelId);
			if (types != null) {
				for (int type : types) {
					cbboxParam.addItem(new ComboBoxItem(type, NMSPmParameterImpl.getTypeName(type)));
				}
				cbboxParam.setEnabled(true);
			} else {
				cbboxParam.addItem(new ComboBoxItem(-1, Language.Empty1));
				cbboxParam.setEnabled(false);
			}

			cbboxParam.addItemListener(new ComboBoxParamListener());
		}

		private void refreshInterface() {
			refreshInterface(getSelectedModelId());
		}

		/**
		 * Shows one checkbox per interface name for the model and the selected parameter, with the
		 * first box checked. A null list, or a list with a single name, gives the disabled
		 * placeholder instead, which getSelectedInterfaces turns into interface -1.
		 */
		private void refreshInterface(int modelId) {
			panInterface.removeAll();

			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}

			if (modelId == -1) {
				JLabel label = new JLabel(Language.Empty1);
				label.setEnabled(false);
				panInterface.add(label);
				return;
			}

			int param = getSelectedParameter();
			Vector<String> vtInterface = NMSPmParameterImpl.getInterfaceNames(agentNode, modelId, param);
			if (vtInterface == null || vtInterface.size() == 1) {
				JLabel label = new JLabel(Language.Empty1);
				label.setEnabled(false);
				panInterface.add(label);
				return;
			}

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(0, 0, 0, 2);

			for (int i = 0; i < vtInterface.size(); i++) {
				JCheckBox ckbox = new JCheckBox(vtInterface.get(i), i == 0);
				ckbox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				ckbox.setBorderPainted(true);
				ckbox.addItemListener(new CheckBoxInterfaceListener());

				// Every tenth checkbox ends its grid row: i = 9, 19 and so on take REMAINDER, so
				// each row holds ten boxes.
				gc.gridwidth = (((i + 1) % 10 == 0) ? GridBagConstraints.REMAINDER : 1);
				panInterface.add(ckbox, gc);
			}
		}

		/**
		 * Checks only the box whose text equals the port's display name and unchecks the others,
		 * with listeners detached. For CHT builds and model 1049, the name comes from the FRM220R4
		 * line/client naming. Otherwise it is the port number as text, so port 3 matches the box
		 * labelled 3. Nothing happens while the panel shows the placeholder label.
		 */
		private void setInterfaceNoTrigger(int model, int port) {
			if (!(panInterface.getComponent(0) instanceof JCheckBox)) {
				return;
			}
			String portName;
			if (Version.isCHT() && model == 1049) {
				portName = EmsAgent_FRM220R4.getLineClientName(port);
			} else {
				portName = port + "";
			}
			for (Component com:panInterface.getComponents()) {
				JCheckBox box = (JCheckBox) com;
				if (box.getItemListeners().length > 0) {
					box.removeItemListener(box.getItemListeners()[0]);
				}
				box.setSelected(box.getText().equals(portName));
				box.addItemListener(new CheckBoxInterfaceListener());
			}

		}

		/**
		 * Selects the first item with the given id; with no match, the current selection stays.
		 */
		private void setComboBoxSelection(JComboBox<ComboBoxItem> box, int id) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (box.getItemAt(i).id == id) {
					box.setSelectedIndex(i);
					break;
				}
			}
		}

		/**
		 * Returns null when the device combo is empty or the selected id no longer maps to a
		 * polled agent node. Most of the other getters depend on this check.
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
		 * These getters expect their combo to have a selection; the values returned are the
		 * ComboBoxItem ids set in init and refreshLocation.
		 */
		private int getSelectedTime() {
			return ((ComboBoxItem) cbboxTime.getSelectedItem()).id;
		}

		private int getSelectedRackId() {
			return ((ComboBoxItem) cbboxRack.getSelectedItem()).id;
		}

		private int getSelectedSlotId() {
			return ((ComboBoxItem) cbboxSlot.getSelectedItem()).id;
		}

		private int getSelectedSideId() {
			return ((ComboBoxItem) cbboxSide.getSelectedItem()).id;
		}

		/**
		 * The remote link id is the side minus one: side 1 gives link 0, side 2 gives link 1.
		 */
		private String getSelectedModelName() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return null;
			}

			int rackId = getSelectedRackId();
			int slotId = getSelectedSlotId();
			int sideId = getSelectedSideId();
			int remoteLinkId = sideId - 1;

			return agentNode.getModelName(rackId, sideId, slotId, remoteLinkId);
		}

		/**
		 * Falls back to the template card type names when the device type table answers Unknown.
		 */
		private String getSelectedModelName(int modelId) {
			String name = NMSAgentImpl.getDeviceTypeName(modelId);
			if (name.equals("Unknown")) {
				name = NMSAgentImpl.getTemplateCardTypeName(modelId);
			}
			return name;
		}

		/**
		 * Returns -1 when no agent is selected or no model name exists at the location. Otherwise
		 * returns the card type the server agent reports for that rack, side, slot and link.
		 */
		private int getSelectedModelId() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return -1;
			}

			String name = getSelectedModelName();
			if (name == null) {
				return -1;
			}

			int rackId = getSelectedRackId();
			int slotId = getSelectedSlotId();
			int sideId = getSelectedSideId();
			int remoteLinkId = sideId - 1;

			return agentNode.serverAgent.getCardType(rackId, sideId, slotId, remoteLinkId, agentNode);
		}

		private int getSelectedParameter() {
			ComboBoxItem item = (ComboBoxItem) cbboxParam.getSelectedItem();
			if (item == null) {
				return -1;
			}
			return item.id;
		}

		/**
		 * Interface indexes are the 1-based positions of the checked boxes: with three boxes and
		 * the second and third checked, the result is {2, 3}. The placeholder label gives {-1}. No
		 * checked box gives an empty array, which makes getPmPeriod skip the query.
		 */
		private Integer[] getSelectedInterfaces() {
			Vector<Integer> vtInterfaces = new Vector<Integer>();
			for (int i = 0; i < panInterface.getComponents().length; i++) {
				Component comp = panInterface.getComponents()[i];
				if (comp instanceof JLabel) {
					vtInterfaces.add(-1);
					break;
				}

				if (comp instanceof JCheckBox) {
					JCheckBox box = (JCheckBox) comp;
					if (box.isSelected()) {
						vtInterfaces.add(i + 1);
					}
				}
			}

			return vtInterfaces.toArray(new Integer[0]);
		}

		/**
		 * Returns all checkboxes, checked or not, in panel order; GraphPanel uses each box's
		 * position to pick the colour of its legend entry.
		 */
		private Vector<JCheckBox> getInterfaceItems() {
			Vector<JCheckBox> vtItems = new Vector<JCheckBox>();
			for (int i = 0; i < panInterface.getComponents().length; i++) {
				Component comp = panInterface.getComponents()[i];
				if (comp instanceof JCheckBox) {
					vtItems.add((JCheckBox) comp);
				}
			}

			return vtItems;
		}

		/**
		 * Builds the query from the current selections and fetches one page of records. Empty
		 * selections yield an empty NMSPmPeriodImpl instead of null, so the display code can read
		 * it without null checks. When the agent is not connected, the returned records may also
		 * reset the parameter, interface and model selectors.
		 */
		private NMSPmPeriod getPmPeriod() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return new NMSPmPeriodImpl();
			}

			//params
			final int period = getSelectedTime();
			final int rackId = getSelectedRackId();
			final int slotId = getSelectedSlotId();
			final int sideId = getSelectedSideId();
			final int modelId = getSelectedModelId();
			final int param = getSelectedParameter();

			//interfaces
			Integer[] interfaces = getSelectedInterfaces();
			int[] ifIndexs = new int[interfaces.length];
			for (int i = 0; i < ifIndexs.length; i++) {
				ifIndexs[i] = interfaces[i];
			}

			//query data from server
			if (interfaces.length == 0) {
				return new NMSPmPeriodImpl();
			}

			final int dbId = agentNode.serverAgent.dbId;
			final int page = panButton.page;

			//获取数据
			NMSPmPeriod pmPeriod = null;
			// Spans of up to 24 hours are fetched on the calling thread. The 7- and 30-day spans
			// run in a worker thread while a progress dialog is shown, with 120 passed as the
			// dialog's last argument. The thread leaves its result in vtResults, which is read
			// once the dialog returns; an empty vector means nothing was fetched.
			if (period <= 24) {
				pmPeriod = ClientFrame.getWorker().getPmPeriod(dbId, period, page, rackId, slotId, sideId, modelId, param, ifIndexs);
			} else {
				final Vector<Object> vtResults = new Vector<Object>();
				Thread thread = new Thread() {
					public void run() {
						NMSPmPeriod result = ClientFrame.getWorker().getPmPeriod(dbId, period, page, rackId, slotId, sideId, modelId, param, ifIndexs);
						if (result != null) {
							vtResults.add(result);
						}
					}
				};

				UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), Language.Refresh, thread, 120);
				if (vtResults.size() != 0) {
					pmPeriod = (NMSPmPeriod) vtResults.get(0);
				}
			}

			// A null from the worker becomes an empty period, so callers always get an object.
			if (pmPeriod == null) {
				pmPeriod = new NMSPmPeriodImpl();
			}

			//设备已连接时直接返回数据
			if (agentNode.isConnected()) {
				return pmPeriod;
			}

			//型号未知但已选中参数类型时，直接返回数据
			if (modelId == -1 && param != -1) {
				return pmPeriod;
			}

			//有参数数据或控制模块，设置参数类型
			boolean isControlCard = false;
			// Models 1001 and 1048 always take the branch below, even when no records came back.
			switch (modelId) {
			case 1001:
			case 1048:
				isControlCard = true;
			}

			// && binds tighter than ||. The branch runs when the parameter or the model is unknown
			// and records exist, or when the model is 1001 or 1048 whatever the records.
			if ((param == -1 || modelId == -1) && pmPeriod.pmParameters.length != 0 || isControlCard) {
				int paramModelId = -1;
				int paramType = -1;
				int paramIf = -1;

				// Scans backwards from the end of the array for the last record that has model,
				// type and port all set; that record's values drive the selectors.
				for (int i = pmPeriod.pmParameters.length - 1; i >= 0; i--) {
					int id = pmPeriod.pmParameters[i].modelId;
					int type = pmPeriod.pmParameters[i].type;
					int port = pmPeriod.pmParameters[i].index;

					if (id != -1 && type != -1 && port != -1) {
						paramModelId = id;
						paramType = type;
						paramIf = port;
						break;
					}
				}

				if (paramModelId != -1 && paramType != -1 && paramIf != -1) {
					//型号1048不刷新参数与接口
					switch (modelId) {
					case 1048:

						break;
					default:
						// The parameter list is rebuilt before the interfaces because
						// refreshInterface reads the selected parameter. The selections are then
						// set without firing listeners, so no second fetch starts inside this one.
						refreshParam(paramModelId);
						refreshInterface(paramModelId);
						setParamNoTrigger(paramType);
						setInterfaceNoTrigger(paramModelId, paramIf);
						break;
					}

					// The model label is updated in every case, 1048 included, using the model
					// taken from the record.
					refreshModelName(paramModelId);
				}
			}

			return pmPeriod;
		}

		// -----------------------------------------------------------------------------
		// ---[ Listeners ]
		// ------------------------------------------------------------------
		// -----------------------------------------------------------------------------

		private class ComboBoxDeviceListener implements ItemListener {
			/**
			 * Ignores deselect events. A DeviceNode item only comes from the manual call in init;
			 * a real combo change passes null, so the location starts from the first rack, slot
			 * and side. The refresh order follows the dependencies: location first, then model
			 * name, parameters and interfaces, which read the location and parameter, and finally
			 * a fetch of page 1.
			 */
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				Object item = e.getItem();
				if (item != null && item instanceof DeviceNode) {
					refreshLocation((DeviceNode) item);
				} else {
					refreshLocation(null);
				}

				refreshModelName();
				refreshParam(-1);
				refreshInterface();
				refreshTime();
				validate();
				repaint();

				refreshDisplay(1);
			}
		}

		/**
		 * A new time span always restarts at page 1.
		 */
		private class ComboBoxTimeListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				refreshDisplay(1);
			}
		}

		/**
		 * A rack, slot or side change rebuilds the model-dependent selectors in the same order as
		 * a device change, but keeps the location combos as the user chose them.
		 */
		private class ComboBoxLocationListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				refreshModelName();
				refreshParam(-1);
				refreshInterface();
				refreshTime();
				validate();
				repaint();

				refreshDisplay(1);
			}
		}

		/**
		 * With an unknown model (-1), the current interface boxes are kept instead of being
		 * replaced by the placeholder.
		 */
		private class ComboBoxParamListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				if (getSelectedModelId() >= 0) {
					refreshInterface();
				}
				validate();
				repaint();

				refreshDisplay(1);
			}
		}

		/**
		 * Fires on both check and uncheck, so each toggle starts a new fetch of page 1.
		 */
		private class CheckBoxInterfaceListener implements ItemListener {
			public void itemStateChanged(ItemEvent e) {
				refreshTime();
				refreshDisplay(1);
			}
		}

		/**
		 * Selecting Record deselects Graph, so this single listener on the Graph button handles
		 * both choices.
		 */
		private class ButtionGraphListener implements ItemListener {
			public void itemStateChanged(ItemEvent event) {
				boolean isSelected = event.getStateChange() == ItemEvent.SELECTED;
				setDisplay(isSelected ? panGraph : panTable);
			}
		}
	}

	// ----------------------------------------------------------------------------------------
	// -------------------------[ PANEL-TABLE ]
	// ----------------------------------------------------------------------------------------
	private class TablePanel extends JPanel {
		/**
		 * Replaced by a new UserTable on every refresh, because the column set depends on the
		 * parameter type; ButtonExportListener reads whichever table is current.
		 */
		private UserTable table;
		private JLabel labTitle;

		public TablePanel() {
			init();
		}

		private void init() {
			labTitle = new JLabel("", JLabel.CENTER);
			initTable();

			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			setLayout(new BorderLayout());
			add(labTitle, BorderLayout.NORTH);
			add(new JScrollPane(table));
		}

		/**
		 * Columns depend on the currently selected parameter: G.821 types get two extra columns,
		 * PmParam_sn and PmParam_timeStamp.
		 */
		private void initTable() {
			int param = panConfig.getSelectedParameter();
			boolean isTypeG821 = NMSPmParameterImpl.isTypeG821(param);

			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.PmParam_device);
			vtColumns.add(UserTableColumn.PmParam_address);
			vtColumns.add(UserTableColumn.PmParam_type);
			vtColumns.add(UserTableColumn.PmParam_location);
			vtColumns.add(UserTableColumn.PmParam_time);
			vtColumns.add(UserTableColumn.PmParam_param);
			vtColumns.add(UserTableColumn.PmParam_Interface);
			vtColumns.add(UserTableColumn.PmParam_value);
			if (isTypeG821) {
				vtColumns.add(UserTableColumn.PmParam_sn);
				vtColumns.add(UserTableColumn.PmParam_timeStamp);
			}

			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isRowNumber = true;
			config.isSortable = true;
			config.isColumnAutoResize = false;

			table = new UserTable(vtColumns, new Vector<Vector<Object>>(), config);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_device, 150);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_address, 120);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_type, 170);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_location, 200);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_time, 150);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_param, 150);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_Interface, 100);
			table.setColumnPreferredWidth(UserTableColumn.PmParam_value, 100);
			if (isTypeG821) {
				table.setColumnPreferredWidth(UserTableColumn.PmParam_sn, 100);
				table.setColumnPreferredWidth(UserTableColumn.PmParam_timeStamp, 200);
			}
		}

		/**
		 * Rebuilds the table and fills one row per returned record, taking device name, address
		 * and type from the selected agent. The extra sn and timeStamp cells are added when the
		 * first record's type is G.821, while initTable picks the columns from the selected
		 * parameter.
		 */
		private void refresh(NMSPmPeriod period) {
			String title = period.timeStart + "  --  " + period.timeEnd;
			labTitle.setText(title);

			boolean isTypeG821 = false;
			if (period.pmParameters.length > 0) {
				isTypeG821 = NMSPmParameterImpl.isTypeG821(period.pmParameters[0].type);
			}
			initTable();

			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			AgentNode agentNode = panConfig.getSelectedAgentNode();
			if (agentNode != null) {
				for (NMSPmParameter pmParam : period.pmParameters) {
					NMSPmParameterImpl param = (NMSPmParameterImpl) pmParam;

					Vector<Object> vtRow = new Vector<Object>();
					vtRow.add(agentNode.serverAgent.name);
					vtRow.add(agentNode.serverAgent.ipAddress);
					vtRow.add(NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType));
					vtRow.add(param.getLocationName());
					vtRow.add(pmParam.time);
					vtRow.add(param.getTypeName());
					if (Version.isCHT() && param.modelId == 1049) {
						switch (param.index) {
						case 1:
							vtRow.add("Line 1");
							break;
						case 2:
							vtRow.add("Client 1");
							break;
						case 3:
							vtRow.add("Line 2");
							break;
						case 4:
							vtRow.add("Client 2");
							break;
						}
					} else {
						vtRow.add(param.index + "");
					}
					vtRow.add(param.getTableValue());
					if (isTypeG821) {
						vtRow.add(param.sn);
						vtRow.add(param.timeStamp);
					}
					vtData.add(vtRow);
				}
			}

			UserTableModel tbModel = table.getModel();
			tbModel.setRowData(vtData);

			// The children are re-added because initTable created a new table that is not yet
			// inside a scroll pane.
			removeAll();
			add(labTitle, BorderLayout.NORTH);
			add(new JScrollPane(table));
			validate();
			repaint();
		}
	}

	// ----------------------------------------------------------------------------------------
	// -------------------------[ PANEL-GRAPH ]
	// ----------------------------------------------------------------------------------------
	private class GraphPanel extends JPanel {
		/**
		 * Content is built by refresh; until then the panel has only its border and layout.
		 */
		public GraphPanel() {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			setLayout(new BorderLayout());
		}

		/**
		 * Any exception from getChartPanel becomes a centred label with its message, so empty or
		 * too-short data shows a notice in the chart area instead of failing. The legend is added
		 * only when there are records.
		 */
		private void refresh(NMSPmPeriod period) {
			removeAll();

			String title = period.timeStart + "  --  " + period.timeEnd;
			JLabel labTitle = new JLabel(title, JLabel.CENTER);

			JPanel panChart = null;
			try {
				panChart = getChartPanel(period.pmParameters);
			} catch (Exception e) {
				panChart = new JPanel(new BorderLayout());
				panChart.add(new JLabel(e.getMessage(), JLabel.CENTER));
			}
			panChart.setBorder(BorderFactory.createEtchedBorder());

			JPanel panInfo = null;
			if (period.pmParameters.length != 0) {
				panInfo = getInfoPanel();
			}

			add(labTitle, BorderLayout.NORTH);
			add(panChart, BorderLayout.CENTER);
			if (panInfo != null) {
				add(getInfoPanel(), BorderLayout.SOUTH);
			}

			validate();
			repaint();
		}

		/**
		 * Groups records by interface index, one trace per index. The x axis comes from the index
		 * with the most records: each of its times becomes a position, and the other traces find
		 * their value by matching time strings. Empty input throws with the no-parameter message
		 * when no parameter is selected, and with the no-data message otherwise; fewer than two
		 * time points also throws.
		 */
		private JPanel getChartPanel(NMSPmParameter[] parameters) throws Exception {
			if (parameters.length == 0) {
				throw new Exception(panConfig.getSelectedParameter() == -1 ? Language.Msg175 : Language.NoData1);
			}

			//statistic parameters
			HashMap<Integer, ArrayList<NMSPmParameterImpl>> hmParams = new HashMap<Integer, ArrayList<NMSPmParameterImpl>>();
			for (NMSPmParameter param : parameters) {
				ArrayList<NMSPmParameterImpl> lsParams = hmParams.get(param.index);
				if (lsParams == null) {
					lsParams = new ArrayList<NMSPmParameterImpl>();
					hmParams.put(param.index, lsParams);
				}
				lsParams.add((NMSPmParameterImpl) param);
			}

			//statistic times
			ArrayList<String> lsTimes = new ArrayList<String>();
			ArrayList<NMSPmParameterImpl> maxParams = null;
			for (ArrayList<NMSPmParameterImpl> lsParams : hmParams.values()) {
				if (maxParams == null || lsParams.size() > maxParams.size()) {
					maxParams = lsParams;
				}
			}
			for (NMSPmParameterImpl param : maxParams) {
				lsTimes.add(param.time);
			}
			if (lsTimes.size() < 2) {
				throw new Exception(Language.Msg199);
			}

			ArrayList<String[]> lsLabels = new ArrayList<String[]>();
			for (String time : lsTimes) {
				// Splits a time such as "YYYY-MM-DD hh:mm" at the space and drops everything up to
				// the first dash of the date, giving the two label lines "MM-DD" and "hh:mm". This
				// expects the time to contain a space.
				String[] ts = time.split(" ");
				lsLabels.add(new String[] { ts[0].substring(ts[0].indexOf("-") + 1), ts[1] });
			}

			//statistic values
			ArrayList<Trace2DSimple> lsTraces = new ArrayList<Trace2DSimple>();
			for (ArrayList<NMSPmParameterImpl> lsParams : hmParams.values()) {
				Trace2DSimple trace = new Trace2DSimple();
				// The trace colour uses the same index mapping as the legend, so both match for a
				// given interface.
				trace.setColor(getIndexColor(lsParams.get(0).index));

				for (int i = 0; i < lsTimes.size(); i++) {
					String time = lsTimes.get(i);
					String value = null;
					for (NMSPmParameterImpl param : lsParams) {
						if (time.equals(param.time)) {
							value = param.value;
							break;
						}
					}

					// A time missing for this interface, or a value that does not parse as a
					// number, is added as 0 with the extra true argument instead of a parsed
					// value.
					if (value == null) {
						trace.addPoint(i, 0, true);
					} else {
						try {
							trace.addPoint(i, Double.parseDouble(value));
						} catch (Exception e) {
							trace.addPoint(i, 0, true);
						}
					}
				}
				lsTraces.add(trace);
			}

			Chart2D chart = new Chart2D();
			chart.setGridX(true);
			chart.setGridY(true);
			chart.setDecimalsX(5);
			chart.setDecimalsY(-1);
			chart.setStringX(lsLabels.toArray(new String[0][]));
			for (Trace2DSimple trace : lsTraces) {
				chart.addTrace(trace);
			}

			return chart;
		}

		/**
		 * Builds the legend: one colour swatch and name per checked interface box. The swatch
		 * colour uses the box's position in the whole list plus one, which equals the interface
		 * index sent in the query, so it matches the trace colour.
		 */
		private JPanel getInfoPanel() {
			Vector<JCheckBox> vtBoxes = panConfig.getInterfaceItems();

			ArrayList<JCheckBox> lsBoxes = new ArrayList<JCheckBox>();
			for (JCheckBox box : vtBoxes) {
				if (box.isSelected()) {
					lsBoxes.add(box);
				}
			}

			String prefix = null;
			// Picks a name prefix by parameter type. Types 1, 2, 5 to 9 and 21 get the fiber
			// prefix (none in CHT builds), 3 and 4 get the UTP prefix, 10 gets the fan prefix, and
			// any other type gets none.
			switch (panConfig.getSelectedParameter()) {
			case 1:
			case 2:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 21:
				prefix = Version.isCHT() ? "" : Language.Fiber;
				break;
			case 3:
			case 4:
				prefix = Language.UTP;
				break;
			case 10:
				prefix = Language.Fan;
				break;
			default:
				prefix = "";
			}

			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);

			for (int i = 0; i < lsBoxes.size(); i++) {
				JCheckBox box = lsBoxes.get(i);

				String inf = box.getText();
				String space = null;
				// Names containing Line, Client, Pri or Sec are separated from the prefix by a
				// space; other names, such as port numbers, follow it directly.
				if (inf.contains("Line") || inf.contains("Client") || inf.contains("Pri") || inf.contains("Sec")) {
					space = " ";
				} else {
					space = "";
				}

				JLabel labColor = new JLabel();
				JLabel labText = new JLabel(prefix + space + inf);
				labColor.setPreferredSize(new Dimension(12, 12));
				labColor.setBackground(getIndexColor(vtBoxes.indexOf(box) + 1));
				labColor.setOpaque(true);

				gc.insets.right = 2;
				panel.add(labColor, gc);
				gc.insets.right = 10;
				panel.add(labText, gc);

				// Closes the row with stretching glue after every tenth entry and after the last
				// one, keeping at most ten entries per row, like the checkbox rows.
				if ((i + 1) % 10 == 0 || i == lsBoxes.size() - 1) {
					gc.weightx = 1;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					panel.add(Box.createGlue(), gc);
					gc.weightx = 0;
					gc.gridwidth = 1;
				}
			}

			return panel;
		}

		/**
		 * Indexes 1 to 5 get fixed colours. Higher indexes cycle through five base colours by
		 * index % 5, with the last component set to 10 * index % 255: index 7 gives remainder 2
		 * and Color(50, 150, 70). Index 0 falls into remainder 0; -1 leaves remainder -1, matches
		 * no case and gets red.
		 */
		private Color getIndexColor(int index) {
			switch (index) {
			case 1:
				return new Color(0, 0, 255);
			case 2:
				return new Color(50, 150, 50);
			case 3:
				return new Color(255, 200, 0);
			case 4:
				return new Color(160, 120, 255);
			case 5:
				return new Color(255, 150, 80);
			default:
				switch (index % 5) {
				case 0:
					return new Color(255, 150, 10 * index % 255);
				case 1:
					return new Color(0, 10 * index % 255, 255);
				case 2:
					return new Color(50, 150, 10 * index % 255);
				case 3:
					return new Color(255, 200, 10 * index % 255);
				case 4:
					return new Color(160, 120, 10 * index % 255);
				}
			}
			return Color.RED;
		}
	}

	// ----------------------------------------------------------------------------------------
	// -----------------------------------[ PANEL-BUTTON ]
	// ----------------------------------------------------------------------------------------
	private class ButtonPanel extends JPanel {
		/**
		 * Page of records to query, starting at 1. Previous raises it, Next lowers it, and
		 * getPmPeriod reads it directly.
		 */
		private int page = 1;

		private JButton btPrevious;
		private JButton btNext;
		private JButton btExport;

		public ButtonPanel() {
			init();
		}

		private void init() {
			JButton btSetting = UIFormatter.getButtonWidthDefault(Language.Setting);
			btExport = UIFormatter.getButtonWidthDefault(Language.Export1);
			btPrevious = UIFormatter.getButtonWidthDefault(Language.Previous);
			btNext = UIFormatter.getButtonWidthDefault(Language.Next);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);

			btSetting.addActionListener(new ButtonSettingListener());
			btExport.addActionListener(new ButtonExportListener());
			btPrevious.addActionListener(new ButtonPreviousListener());
			btNext.addActionListener(new ButtonNextListener());
			btRefresh.addActionListener(new ButtonRefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 5, 2);
			gc.gridwidth = 1;

			// The Setting button is shown only to users with administration privilege.
			if (ClientFrame.getWorker().isPrivilegeAdministration()) {
				add(btSetting, gc);
			}
			add(btExport, gc);
			gc.weightx = 1;
			add(Box.createHorizontalStrut(10), gc);
			gc.weightx = 0;
			add(btPrevious, gc);
			add(btNext, gc);
			add(btRefresh, gc);

			refresh();
		}

		/**
		 * Next is enabled only above page 1, so the buttons never take the page below 1; Previous
		 * stays enabled.
		 */
		private void refresh() {
			boolean isEnable = page > 1;
			btNext.setEnabled(isEnable);
		}

		// ----------------------------------------------------------------------------
		// -----------------------------[ Listeners ]
		// -----------------------------------------------------------------------------

		private class ButtonSettingListener implements ActionListener {
			/**
			 * Edits the PM polling configuration: interval, thread count and which agents are
			 * polled. Returns without showing a dialog when the worker has no config. Only agents
			 * the user may see are listed, each checked when its id is already in the config.
			 */
			public void actionPerformed(ActionEvent e) {
				NMSPmConfig pmConfig = ClientFrame.getWorker().getPmConfig();
				if (pmConfig == null) {
					return;
				}

				//components
				JLabel labInterval = new JLabel(Language.PollingInterval + ":");
				JLabel labThread = new JLabel(Language.Thread + ":");
				JLabel labDevice = new JLabel(Language.Device + ":");
				JTextField txtThread = new JTextField(pmConfig.thread + "", 5);
				// Item ids are minutes. A stored interval that matches none of them leaves the
				// first item selected.
				JComboBox<ComboBoxItem> cbboxInterval = new JComboBox<ComboBoxItem>(new ComboBoxItem[] { new ComboBoxItem(5, "5  " + Language.Minutes),
						new ComboBoxItem(10, "10 " + Language.Minutes), new ComboBoxItem(15, "15 " + Language.Minutes), new ComboBoxItem(30, "30 " + Language.Minutes),
						new ComboBoxItem(60, "1  " + Language.Hour) });
				for (int i = 0; i < cbboxInterval.getItemCount(); i++) {
					if (cbboxInterval.getItemAt(i).id == pmConfig.interval) {
						cbboxInterval.setSelectedIndex(i);
						break;
					}
				}

				//表格
				Vector<Integer> vtDbIds = new Vector<Integer>();
				for (int dbId : pmConfig.agentDbIds) {
					vtDbIds.add(dbId);
				}
				Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();

				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
					if (!vtAllowed.contains(node.serverAgent.dbId)) {
						continue;
					}

					boolean isEnable = vtDbIds.contains(node.serverAgent.dbId);
					Vector<Object> vtRow = new Vector<Object>();
					vtRow.add(isEnable);
					vtRow.add(node.serverAgent.name);
					vtRow.add(node.serverAgent.ipAddress);
					vtRow.add(NMSAgentImpl.getDeviceTypeName(node.serverAgent.deviceType));
					vtData.add(vtRow);
				}

				Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(UserTableColumn.COLUMN_selectItem);
				vtColumns.add(UserTableColumn.PmParam_device);
				vtColumns.add(UserTableColumn.PmParam_address);
				vtColumns.add(UserTableColumn.PmParam_type);

				UserTable.TableConfig config = new UserTable.TableConfig();
				config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
				config.isRowNumber = true;
				config.isSortable = true;
				config.isSelectItem = true;

				UserTable tableSelect = new UserTable(vtColumns, vtData, config);
				tableSelect.setColumnPreferredWidth(UserTableColumn.PmParam_device, 150);
				tableSelect.setColumnPreferredWidth(UserTableColumn.PmParam_address, 120);
				tableSelect.setColumnPreferredWidth(UserTableColumn.PmParam_type, 170);

				UserTableModel model = tableSelect.getModel();
				int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
				int indexDevice = model.getColumnIndex(UserTableColumn.PmParam_device);
				int indexAddr = model.getColumnIndex(UserTableColumn.PmParam_address);
				TableRowSorter<TableModel> sorter = tableSelect.getRowSorter();
				// Sorts the address column by IP address rather than as text.
				sorter.setComparator(indexAddr, new CompareHelper.IpAddressComparator());

				JScrollPane scrPaneTable = new JScrollPane(tableSelect);
				scrPaneTable.setPreferredSize(new Dimension(0, 100));

				//panel
				JPanel panel = new JPanel(new GridBagLayout());
				// Sized to two thirds of the main frame's height at the moment the dialog opens.
				panel.setPreferredSize(new Dimension(600, ClientFrame.getFrame().getHeight() * 2 / 3));

				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.NONE;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;

				panel.add(labInterval, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(cbboxInterval, gc);
				gc.gridwidth = 1;
				panel.add(labThread, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(txtThread, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(Box.createVerticalStrut(10), gc);
				panel.add(labDevice, gc);
				gc.fill = GridBagConstraints.BOTH;
				gc.weightx = 1;
				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(scrPaneTable, gc);

				//prompt dialog
				while (true) {
					if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Setting, panel)) {
						return;
					}

					if (InputChecker.checkStringEmpty(getRootPane(), labThread.getText(), txtThread.getText())
							&& InputChecker.checkNumberRange(getRootPane(), labThread.getText(), txtThread.getText(), 2, 1000)) {
						break;
					}
				}

				//get params
				int interval = ((ComboBoxItem) cbboxInterval.getSelectedItem()).id;
				int thread = Integer.parseInt(txtThread.getText());
				Vector<Integer> vtSelectedDbIds = new Vector<Integer>();
				// Checked rows are mapped back to agents by the device name in the row, so only
				// agents found by name are kept.
				for (int i = 0; i < model.getRowCount(); i++) {
					if ((Boolean) model.getValueAt(i, indexSelect)) {
						String name = (String) model.getValueAt(i, indexDevice);
						AgentNode node = AgentNode.getPolledAgentNode(name);
						if (node != null) {
							vtSelectedDbIds.add(node.serverAgent.dbId);
						}
					}
				}

				//update config
				boolean isChanged = false;
				// Dropping any agent that was configured asks for confirmation first, and
				// cancelling leaves the config unchanged. Only the first dropped agent triggers
				// the prompt.
				for (int agentDbId : pmConfig.agentDbIds) {
					if (!vtSelectedDbIds.contains(agentDbId)) {
						isChanged = true;
						if (!UIMessage.showWarningMsgOkCancle(getRootPane(), Language.Msg189)) {
							return;
						}
						break;
					}
				}

				// A change is also counted when the interval, the thread count or the number of
				// agents differs; adding agents changes the count.
				if (pmConfig.interval != interval || pmConfig.thread != thread || pmConfig.agentDbIds.length != vtSelectedDbIds.size()) {
					isChanged = true;
				}

				// The fetched config object is updated in place and sent back through the worker.
				if (isChanged) {
					int[] dbIds = new int[vtSelectedDbIds.size()];
					for (int i = 0; i < dbIds.length; i++) {
						dbIds[i] = vtSelectedDbIds.get(i);
					}
					pmConfig.interval = interval;
					pmConfig.thread = thread;
					pmConfig.agentDbIds = dbIds;
					ClientFrame.getWorker().setPmConfig(pmConfig);
				}
			}
		}

		//导出报表
		private class ButtonExportListener implements ActionListener {
			/**
			 * Exports the rows of the current table for the selected agent as a PM report named
			 * pmParameterLog.
			 */
			@Override
			public void actionPerformed(ActionEvent e) {
				Reporter2 report = new Reporter2();
				report.createReportPM(getRootPane(), panConfig.getSelectedAgentNode(),
						panTable.table.getModel(), "pmParameterLog");
			}
		}

		private class ButtonRefreshListener implements ActionListener {
			/**
			 * Refresh always returns to page 1 and fetches again.
			 */
			public void actionPerformed(ActionEvent event) {
				page = 1;
				refreshDisplay(page);
			}
		}

		private class ButtonPreviousListener implements ActionListener {
			/**
			 * Previous moves to a higher page number.
			 */
			public void actionPerformed(ActionEvent event) {
				page++;
				refreshDisplay(page);
			}
		}

		private class ButtonNextListener implements ActionListener {
			/**
			 * Next lowers the page number; ButtonPanel.refresh disables it at page 1.
			 */
			public void actionPerformed(ActionEvent event) {
				page--;
				refreshDisplay(page);
			}
		}
	}

	/**
	 * Pairs an id used by the code with the text a combo shows. JComboBox renders items through
	 * toString, so name is what the user sees, and the outer panels read id directly.
	 */
	public class ComboBoxItem {
		private int id;
		private String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}
}
