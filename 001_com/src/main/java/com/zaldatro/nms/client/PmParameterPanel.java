/*
 * Shows performance-monitoring samples for one location on a polled device, either as a line chart
 * or as a record table, with controls to choose and page the data. ConfigPanel holds the device,
 * location, parameter, interface and time-span selectors. Each selection change runs through its
 * refresh methods and ends in refreshDisplay, which gets one period from ConfigPanel.getPmPeriod
 * and passes it to both TablePanel and GraphPanel. ButtonPanel owns the page number that
 * getPmPeriod sends with each request, and also offers export and the polling settings dialog. The
 * chart or the table sits in the CENTER slot, and setDisplay swaps them.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSPmPeriodImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFRM220A;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.Reporter2;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;
import com.zaldatro.nms.util.UserComparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
 * The four sub-panels reach each other through this outer instance, so each field must be assigned
 * before code in another sub-panel reads it.
 */
public class PmParameterPanel extends JPanel {
	private ConfigPanel panConfig;
	private TablePanel panTable;
	private GraphPanel panGraph;
	private ButtonPanel panButton;

	/**
	 * Any node that is not a DeviceNode, null included, means no preselection, and the device
	 * combo keeps the first permitted agent it was filled with.
	 */
	public PmParameterPanel(EmsTreeNode node) {
		if (node == null || !(node instanceof DeviceNode)) {
			this.init(null);
		} else {
			this.init((DeviceNode) node);
		}
	}

	private void init(DeviceNode node) {
		// Building ConfigPanel already fires its device listener, which calls refreshDisplay while
		// panTable and panGraph are still null; the guard at the top of refreshDisplay turns that
		// call into a no-op.
		this.panConfig = new ConfigPanel(node);
		// TablePanel's constructor reads the selected parameter through panConfig, so panConfig
		// must be assigned before this line.
		this.panTable = new TablePanel();
		this.panGraph = new GraphPanel();
		this.panButton = new ButtonPanel();
		// This is the first real data load, on page 1, and it runs only once all four sub-panels
		// exist.
		this.refreshDisplay(1);

		JScrollPane scrPaneConfig = new JScrollPane(this.panConfig);
		scrPaneConfig.getHorizontalScrollBar().setUnitIncrement(50);
		// A width of 0 leaves the width to BorderLayout, and a height of 110 keeps the selector
		// strip short so the display below gets the remaining space.
		scrPaneConfig.setPreferredSize(new Dimension(0, 110));

		this.setLayout(new BorderLayout(5, 5));
		this.add(scrPaneConfig, BorderLayout.NORTH);
		// Adding with no constraint places the graph in CENTER, which matches the Graph radio
		// button that starts selected.
		this.add(this.panGraph);
		this.add(this.panButton, BorderLayout.SOUTH);
	}

	/**
	 * Returns whatever occupies the BorderLayout CENTER slot, which is the graph or the table
	 * panel, or null before any child has been added.
	 */
	private JPanel getDisplay() {
		if (this.getComponentCount() == 0)
			return null;
		BorderLayout layout = (BorderLayout) this.getLayout();
		return (JPanel) layout.getLayoutComponent(BorderLayout.CENTER);
	}

	private void setDisplay(JPanel panel) {
		// The old view is removed before the new one is added because CENTER holds only one
		// component. Revalidation makes the layout pick up the swap.
		this.remove(this.getDisplay());
		this.add(panel, BorderLayout.CENTER);
		this.validate();
		this.repaint();
		this.panButton.refresh();
	}

	/**
	 * Reloads data for the given page and pushes the same period into both views, so switching
	 * between chart and table needs no new request.
	 */
	private void refreshDisplay(int page) {
		if (this.panTable == null || this.panGraph == null) {
			return;
		}
		// The page must be stored before getPmPeriod runs, because getPmPeriod reads it back from
		// panButton rather than taking it as an argument.
		if (page != this.panButton.page) {
			this.panButton.page = page;
		}
		// A single fetch feeds both views. The table is refreshed even while the chart is showing,
		// which keeps export current.
		NMSPmPeriod period = this.panConfig.getPmPeriod();
		this.panTable.refresh(period);
		this.panGraph.refresh(period);
		this.panButton.refresh();
	}

	/** 配置面板 */
	private class ConfigPanel extends JPanel {
		/**
		 * Each combo holds ComboBoxItem entries, and the getters return their ids: agent database
		 * id, hours, rack, slot or side index, and parameter type.
		 */
		private JComboBox cbboxDevice;
		private JComboBox cbboxTime;
		private JComboBox cbboxRack;
		private JComboBox cbboxSlot;
		private JComboBox cbboxSide;
		private JLabel labModelName;
		private JComboBox cbboxParam;
		/**
		 * Holds either one checkbox per interface or a single disabled label.
		 * getSelectedInterfaces relies on that difference.
		 */
		private JPanel panInterface;

		public ConfigPanel(DeviceNode node) {
			this.init(node);
		}

		private void init(DeviceNode node) {
			JLabel labDevice = new JLabel(Language.Device + ":");
			JLabel labTime = new JLabel(Language.Time2 + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labParam = new JLabel(Language.Parameter + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");

			JLabel labType = new JLabel(Language.Type3 + ":");

			this.cbboxDevice = new JComboBox();
			this.cbboxTime = new JComboBox();
			this.cbboxRack = new JComboBox();
			this.cbboxSlot = new JComboBox();
			this.cbboxSide = new JComboBox();
			this.labModelName = new JLabel();
			this.cbboxParam = new JComboBox();
			this.panInterface = new JPanel(new FlowLayout(FlowLayout.LEADING));

			// Only agents whose database id appears in the current user's allowed list are
			// offered, in the order given by getOrderPolledAgentNodes.
			Vector<Integer> vtAllowed = ClientFrame.getWorker()
					.getAgentIdsByUsername();
			TreeSet<AgentNode> tsAgents = AgentNode.getOrderPolledAgentNodes();
			for (AgentNode agentNode : tsAgents) {
				if (!vtAllowed.contains(agentNode.serverAgent.dbId)) {
					continue;
				}
				NMSAgentImpl agent = agentNode.serverAgent;
				String name = agent.name + " (" + agent.ipAddress + ")";
				this.cbboxDevice.addItem(new ComboBoxItem(agent.dbId, name));
			}
			// Preselects the device owning the given node. If its id is not in the list, the first
			// permitted agent stays selected.
			if (node != null) {
				this.setComboBoxSelection(this.cbboxDevice,
						node.getAgentNode().serverAgent.dbId);
			}

			// Time ids are in hours, so 7 days gives 168 and 30 days gives 720. getPmPeriod treats
			// anything above 24 as a long fetch.
			this.cbboxTime.addItem(new ComboBoxItem(1, "1 " + Language.Hour));
			this.cbboxTime.addItem(new ComboBoxItem(12, "12 " + Language.Hour));
			this.cbboxTime.addItem(new ComboBoxItem(24, "24 " + Language.Hour));
			this.cbboxTime
					.addItem(new ComboBoxItem(7 * 24, "7 " + Language.Day));
			this.cbboxTime.addItem(new ComboBoxItem(30 * 24, "30 "
					+ Language.Day));

			JRadioButton rbtGraph = new JRadioButton(Language.Graph, true);
			JRadioButton rbtRecord = new JRadioButton(Language.Record, false);
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(rbtGraph);
			bgroup.add(rbtRecord);

			// Listeners are attached after the combos are filled, so the initial addItem calls do
			// not trigger refreshes.
			this.cbboxDevice.addItemListener(new ComboBoxDeviceListener());
			this.cbboxTime.addItemListener(new ComboBoxTimeListener());
			rbtGraph.addItemListener(new ButtionGraphListener());

			// Fires the device listener by hand with the tree node as the event item. That lets
			// refreshLocation preselect the node's rack, slot and side. A real user selection
			// carries a ComboBoxItem instead, so location falls back to the first entries.
			this.cbboxDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(
					this.cbboxDevice, 0, node,
					ItemEvent.SELECTED));

			this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(2, 2, 2, 2);

			// The first row is glue only. Its REMAINDER cell has weight 1 and takes the spare
			// width. Later rows reset weightx to 0 and size to their contents.
			gc.gridwidth = 1;
			this.add(Box.createGlue(), gc);
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);

			gc.weightx = 0;
			gc.gridwidth = 1;
			this.add(labDevice, gc);
			gc.gridwidth = 3;
			this.add(this.cbboxDevice, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			this.add(labParam, gc);
			this.add(this.cbboxParam, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			this.add(labModel, gc);
			this.add(this.labModelName, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			this.add(labTime, gc);
			gc.gridwidth = 2;
			this.add(this.cbboxTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createHorizontalStrut(10), gc);
			gc.gridwidth = 1;
			this.add(labLocation, gc);
			this.add(this.cbboxRack, gc);
			this.add(this.cbboxSlot, gc);
			this.add(this.cbboxSide, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			this.add(labInterface, gc);
			gc.gridwidth = 4;
			this.add(this.panInterface, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(rbtGraph, gc);
			this.add(rbtRecord, gc);
			gc.gridwidth = 1;
			this.add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createHorizontalStrut(10), gc);
		}

		/** 刷新时间 */
		private void refreshTime() {
			// Detaches the time listener before resetting the span to the first entry, one hour,
			// so the reset does not start an extra refreshDisplay. The caller triggers its own
			// refresh afterwards.
			if (this.cbboxTime.getItemListeners().length > 0) {
				this.cbboxTime.removeItemListener(this.cbboxTime
						.getItemListeners()[0]);
			}
			this.cbboxTime.setSelectedIndex(0);
			this.cbboxTime.addItemListener(new ComboBoxTimeListener());
		}

		/** 刷新位置 */
		private void refreshLocation(DeviceNode node) {
			// Listeners come off first because removeAllItems and addItem change the selection,
			// and each change would otherwise cascade into model, parameter and data refreshes.
			if (this.cbboxRack.getItemListeners().length > 0) {
				this.cbboxRack.removeItemListener(this.cbboxRack
						.getItemListeners()[0]);
			}
			if (this.cbboxSlot.getItemListeners().length > 0) {
				this.cbboxSlot.removeItemListener(this.cbboxSlot
						.getItemListeners()[0]);
			}
			if (this.cbboxSide.getItemListeners().length > 0) {
				this.cbboxSide.removeItemListener(this.cbboxSide
						.getItemListeners()[0]);
			}
			// The three location combos are emptied before the agent check. With no agent they
			// stay empty and without listeners.
			this.cbboxRack.removeAllItems();
			this.cbboxSlot.removeAllItems();
			this.cbboxSide.removeAllItems();
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
			// The rack, slot and side counts come from the selected agent's device type, and the
			// ids run from 0 to count minus 1.
			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl
					.getDeviceStructure(agentNode.serverAgent.deviceType);
			int rackNum = structure.racks;
			int slotNum = structure.slots;
			int sideNum = structure.sides;
			for (int i = 0; i < rackNum; i++) {
				String name = Language.Rack + " " + i;
				this.cbboxRack.addItem(new ComboBoxItem(i, name));
			}
			for (int i = 0; i < slotNum; i++) {
				String name = (i == 0) ? Language.System1 : Language.Slot + " "
						+ i;
				// For device types 40 and 83, slot 0 (the system entry) is left out, so their slot
				// list starts at slot 1.
				switch (agentNode.serverAgent.deviceType) {
				case 40:
				case 83:
					// these device types have no system slot entry
					if (i != 0) {
						this.cbboxSlot.addItem(new ComboBoxItem(i, name));
					}
					break;
				default:
					this.cbboxSlot.addItem(new ComboBoxItem(i, name));
					break;
				}
			}
			// Side 0 is local. With exactly two sides, side 1 is just Remote. With more sides,
			// remotes are lettered from side 1 upward: 64 + 2 gives 'B' for side 2, so three sides
			// read Local, Remote (A), Remote B.
			for (int i = 0; i < sideNum; i++) {
				String name = null;
				if (i == 0) {
					name = Language.Local;
				} else if (i == 1 && sideNum == 2) {
					name = Language.Remote;
				} else if (i == 1) {
					name = Language.Remote + " (A)";
				} else {
					name = Language.Remote + " " + (char) (64 + i);
				}
				this.cbboxSide.addItem(new ComboBoxItem(i, name));
			}
			// Applies the node's position only when a tree node was passed, which happens on the
			// manual first call. If an id has no matching entry, the first entry stays selected.
			if (node != null) {
				int rackId = node.getRackId();
				int slotId = node.getSlotId();
				int sideId = node.getSiteId();
				// On these slot types a remote side is stored as side 1 plus a separate link id.
				// Adding them maps it onto the lettered side list: side 1 with link 2 becomes side
				// 3, Remote C. getSelectedModelName reverses this with sideId - 1.
				if (node instanceof SlotFRM220) {
					int remoteLinkId = ((SlotFRM220) node).getRemoteLinkId();
					if (sideId == 1 && remoteLinkId != -1) {
						sideId += remoteLinkId;
					}
				} else if (node instanceof SlotFRM220A) {
					int remoteLinkId = ((SlotFRM220A) node).getRemoteLinkId();
					if (sideId == 1 && remoteLinkId != -1) {
						sideId += remoteLinkId;
					}
				}
				this.setComboBoxSelection(this.cbboxRack, rackId);
				this.setComboBoxSelection(this.cbboxSlot, slotId);
				this.setComboBoxSelection(this.cbboxSide, sideId);
			}
			// A combo with exactly one choice is disabled because there is nothing to pick.
			this.cbboxRack.setEnabled(this.cbboxRack.getItemCount() != 1);
			this.cbboxSlot.setEnabled(this.cbboxSlot.getItemCount() != 1);
			this.cbboxSide.setEnabled(this.cbboxSide.getItemCount() != 1);
			// Listeners are re-attached only after selection is final, so the preselection above
			// fires nothing.
			this.cbboxRack.addItemListener(new ComboBoxLocationListener());
			this.cbboxSlot.addItemListener(new ComboBoxLocationListener());
			this.cbboxSide.addItemListener(new ComboBoxLocationListener());
		}

		/** 刷新板型名称 */
		private void refreshModelName() {
			// A null model name, meaning no agent or no card at that position, is shown as a
			// disabled Empty label.
			String modelName = this.getSelectedModelName();
			if (modelName == null) {
				this.labModelName.setText(Language.Empty1);
				this.labModelName.setEnabled(false);
			} else {
				this.labModelName.setText(modelName);
				this.labModelName.setEnabled(true);
			}
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
		}

		/** 刷新参数 */
		private void refreshParam(int modelId) {
			// The listener is removed so that clearing and refilling the list does not fire
			// ComboBoxParamListener. It is added again at the end.
			if (this.cbboxParam.getItemListeners().length > 0) {
				this.cbboxParam.removeItemListener(this.cbboxParam
						.getItemListeners()[0]);
			}
			this.cbboxParam.removeAllItems();
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
			// -1 asks for the model at the selected location. getPmPeriod passes an explicit id
			// that it learned from returned samples.
			if (modelId == -1) {
				modelId = this.getSelectedModelId();
				if (modelId == -1) {
					// Placeholder id -1 is what getSelectedParameter then returns, and getPmPeriod
					// and getChart use -1 to mean that no parameter is chosen.
					this.cbboxParam.addItem(new ComboBoxItem(-1,
							Language.Empty1));
					this.cbboxParam.setEnabled(false);
					return;
				}
			}
			// A null types array means the model has no monitored parameters and gets the same
			// disabled placeholder.
			int[] types = NMSPmParameterImpl.getTypes(
					agentNode.serverAgent.deviceType, modelId);
			if (types != null) {
				for (int type : types) {
					this.cbboxParam.addItem(new ComboBoxItem(type,
							NMSPmParameterImpl.getTypeName(type)));
				}
				this.cbboxParam.setEnabled(true);
			} else {
				this.cbboxParam.addItem(new ComboBoxItem(-1, Language.Empty1));
				this.cbboxParam.setEnabled(false);
			}
			// The first added type is already selected at this point, so the current parameter
			// becomes the first type without an event.
			this.cbboxParam.addItemListener(new ComboBoxParamListener());
		}

		/** 刷新接口 */
		private void refreshInterface() {
			// The old interface widgets are cleared first. With no agent the panel stays empty,
			// and getSelectedInterfaces then returns an empty array.
			this.panInterface.removeAll();
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return;
			}
			int modelId = this.getSelectedModelId();
			if (modelId == -1) {
				JLabel label = new JLabel(Language.Empty1);
				label.setEnabled(false);
				this.panInterface.add(label);
				return;
			}
			int param = this.getSelectedParameter();
			Vector<String> vtInterface = NMSPmParameterImpl.getInterfaceNames(
					agentNode, modelId, param);
			// A single interface, or none, gets the disabled label, which getSelectedInterfaces
			// turns into interface -1.
			if (vtInterface == null || vtInterface.size() == 1) {
				JLabel label = new JLabel(Language.Empty1);
				label.setEnabled(false);
				this.panInterface.add(label);
			} else {
				for (int i = 0; i < vtInterface.size(); i++) {
					// Only the first interface starts checked, so the first fetch asks for one
					// trace.
					JCheckBox box = new JCheckBox(vtInterface.get(i), i == 0);
					box.addItemListener(new CheckBoxInterfaceListener());
					this.panInterface.add(box);
				}
			}
		}

		/**
		 * Selects the first entry whose id matches. If none matches, the current selection is left
		 * as it is.
		 */
		private void setComboBoxSelection(JComboBox box, int id) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (((ComboBoxItem) box.getItemAt(i)).id == id) {
					box.setSelectedIndex(i);
					break;
				}
			}
		}

		private AgentNode getSelectedAgentNode() {
			// An empty device list or an agent that is no longer polled both give null, and
			// callers treat that as no device.
			if (this.cbboxDevice.getItemCount() == 0) {
				return null;
			}
			int agentDbId = ((ComboBoxItem) this.cbboxDevice.getSelectedItem()).id;
			AgentNode agentNode = AgentNode.getPolledAgentNode(agentDbId);
			if (agentNode == null) {
				return null;
			}
			return agentNode;
		}

		private int getSelectedTime() {
			// These id getters cast the selected item directly, so they expect the combo to have a
			// selection.
			return ((ComboBoxItem) this.cbboxTime.getSelectedItem()).id;
		}

		private int getSelectedRackId() {
			return ((ComboBoxItem) this.cbboxRack.getSelectedItem()).id;
		}

		private int getSelectedSlotId() {
			return ((ComboBoxItem) this.cbboxSlot.getSelectedItem()).id;
		}

		private int getSelectedSideId() {
			return ((ComboBoxItem) this.cbboxSide.getSelectedItem()).id;
		}

		private String getSelectedModelName() {
			// Derives the remote link id from the lettered side: local side 0 gives -1, and side 3
			// gives link 2, the reverse of the adjustment in refreshLocation.
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return null;
			}
			int rackId = this.getSelectedRackId();
			int slotId = this.getSelectedSlotId();
			int sideId = this.getSelectedSideId();
			int remoteLinkId = sideId - 1;
			return agentNode.getModelName(rackId, sideId, slotId,
					remoteLinkId);
		}

		private int getSelectedModelId() {
			// Returns -1 for no agent or no model name at the location, which avoids the card-type
			// lookup in those cases.
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return -1;
			}
			String name = this.getSelectedModelName();
			if (name == null) {
				return -1;
			}
			int rackId = this.getSelectedRackId();
			int slotId = this.getSelectedSlotId();
			int sideId = this.getSelectedSideId();
			int remoteLinkId = sideId - 1;
			return agentNode.serverAgent.getCardTypeId(rackId, sideId, slotId,
					remoteLinkId, agentNode);
		}

		private int getSelectedParameter() {
			// A null item happens when the parameter combo was emptied and not refilled, and it is
			// reported as -1 like the placeholder.
			ComboBoxItem item = (ComboBoxItem) this.cbboxParam.getSelectedItem();
			if (item == null) {
				return -1;
			}
			return item.id;
		}

		private Integer[] getSelectedInterfaces() {
			// The ids sent to the server are the 1-based positions of checked boxes: with the
			// second and fourth checked the result is {2, 4}. The Empty label yields {-1} and
			// stops the scan.
			Vector<Integer> vtInterfaces = new Vector<Integer>();
			Component[] components = this.panInterface.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component comp = components[i];
				if (comp instanceof JLabel) {
					vtInterfaces.add(-1);
					break;
				} else if (comp instanceof JCheckBox) {
					JCheckBox box = (JCheckBox) comp;
					if (box.isSelected()) {
						vtInterfaces.add(i + 1);
					}
				}
			}
			return vtInterfaces.toArray(new Integer[0]);
		}

		private Vector<JCheckBox> getInterfaceItems() {
			// Returns the checkboxes in panel order, and getInfoPanel uses that order to match
			// legend colours to interface positions.
			Vector<JCheckBox> vtItems = new Vector<JCheckBox>();
			Component[] components = this.panInterface.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component comp = components[i];
				if (comp instanceof JCheckBox) {
					vtItems.add((JCheckBox) comp);
				}
			}
			return vtItems;
		}

		private NMSPmPeriod getPmPeriod() {
			// Reads every selector and requests one page of samples. It returns an empty period
			// when there is no agent or no interface is checked.
			AgentNode agentNode = this.getSelectedAgentNode();
			if (agentNode == null) {
				return new NMSPmPeriodImpl();
			}
			final int period = this.getSelectedTime();
			final int rackId = this.getSelectedRackId();
			final int slotId = this.getSelectedSlotId();
			final int sideId = this.getSelectedSideId();
			final int modelId = this.getSelectedModelId();
			final int param = this.getSelectedParameter();
			Integer[] interfaces = this.getSelectedInterfaces();
			final int[] ifIndexs = new int[interfaces.length];
			for (int i = 0; i < ifIndexs.length; i++) {
				ifIndexs[i] = interfaces[i];
			}
			// Stops here when every interface box is unchecked, so no request is made and both
			// views show the no-data state.
			if (interfaces.length == 0) {
				return new NMSPmPeriodImpl();
			}
			final int dbId = agentNode.serverAgent.dbId;
			final int page = PmParameterPanel.this.panButton.page;
			NMSPmPeriod pmPeriod = null;
			// Spans up to 24 hours are fetched directly on the calling thread.
			if (period <= 24) {
				pmPeriod = ClientFrame.getWorker().getPmPeriod(dbId, period,
						page, rackId, slotId, sideId, modelId, param, ifIndexs);
			} else {
				// longer periods are loaded behind a progress dialog
				final Vector<Object> vtResults = new Vector<Object>();
				// The worker thread cannot assign a local, so it hands its result back through the
				// shared vector. An empty vector after the dialog means no result.
				Thread thread = new Thread() {
					@Override
					public void run() {
						NMSPmPeriod result = ClientFrame.getWorker()
								.getPmPeriod(dbId, period, page, rackId,
										slotId, sideId, modelId, param,
										ifIndexs);
						if (result != null) {
							vtResults.add(result);
						}
					}
				};
				// The progress dialog receives the fetch thread. The vector is read once the
				// dialog returns.
				UIFormatter.showProcessBarDialog(ClientFrame.getFrame_2()
						, Language.Refresh, thread, 120);
				if (vtResults.size() != 0) {
					pmPeriod = (NMSPmPeriod) vtResults.get(0);
				}
			}
			if (pmPeriod == null) {
				pmPeriod = new NMSPmPeriodImpl();
			}
			// When no parameter was selectable but samples came back, the last sample that carries
			// a model id drives the parameter list. Interfaces are rebuilt from that model so
			// later refreshes send a real parameter.
			if (param == -1 && pmPeriod.pmParameters.length != 0) {
				int paramModelId = -1;
				for (int i = pmPeriod.pmParameters.length - 1; i >= 0; i--) {
					int id = pmPeriod.pmParameters[i].modelId;
					if (id != -1) {
						paramModelId = id;
						break;
					}
				}
				if (paramModelId != -1) {
					this.refreshParam(paramModelId);
					this.refreshInterface();
				}
			}
			return pmPeriod;
		}

		/** 设备下拉列表监听器 */
		private class ComboBoxDeviceListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED events act, so each device change refreshes once instead of also
				// reacting to the deselection.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				Object item = e.getItem();
				// Only the manual call from init passes a DeviceNode here. Normal selections reach
				// refreshLocation with null.
				if (item != null && item instanceof DeviceNode) {
					ConfigPanel.this.refreshLocation((DeviceNode) item);
				} else {
					ConfigPanel.this.refreshLocation(null);
				}
				ConfigPanel.this.refreshModelName();
				ConfigPanel.this.refreshParam(-1);
				ConfigPanel.this.refreshInterface();
				// Order matters: location sets the position, the model name and parameter depend
				// on it, interfaces depend on the parameter, and the time reset must precede the
				// data load.
				ConfigPanel.this.refreshTime();

				ConfigPanel.this.validate();
				ConfigPanel.this.repaint();
				// Any device change resets paging to page 1.
				PmParameterPanel.this.refreshDisplay(1);
			}
		}

		/** 位置下拉列表监听器 */
		private class ComboBoxLocationListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Same cascade as the device listener minus the location rebuild, because only
				// rack, slot or side changed.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				ConfigPanel.this.refreshModelName();
				ConfigPanel.this.refreshParam(-1);
				ConfigPanel.this.refreshInterface();
				ConfigPanel.this.refreshTime();

				ConfigPanel.this.validate();
				ConfigPanel.this.repaint();
				PmParameterPanel.this.refreshDisplay(1);
			}
		}

		/** 参数下拉列表监听器 */
		private class ComboBoxParamListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// A new parameter can have a different interface list, so interfaces are rebuilt
				// before reloading page 1.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				ConfigPanel.this.refreshInterface();

				ConfigPanel.this.validate();
				ConfigPanel.this.repaint();
				PmParameterPanel.this.refreshDisplay(1);
			}
		}

		/** 接口多选框监听器 */
		private class CheckBoxInterfaceListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Runs on both check and uncheck, resetting the span to one hour and reloading
				// page 1.
				ConfigPanel.this.refreshTime();
				PmParameterPanel.this.refreshDisplay(1);
			}
		}

		private class ButtionGraphListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only the Graph button has a listener. Choosing Record deselects Graph, and that
				// event shows the table.
				boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
				PmParameterPanel.this
						.setDisplay(isSelected ? PmParameterPanel.this.panGraph
								: PmParameterPanel.this.panTable);
			}
		}

		/** 时间下拉列表监听器 */
		private class ComboBoxTimeListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Time changes keep the other selectors and reload from page 1.
				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}
				PmParameterPanel.this.refreshDisplay(1);
			}
		}
	}

	/** 展示表 */
	private class TablePanel extends JPanel {
		/**
		 * Replaced by a new table on each refresh, so export reads whatever table was built last.
		 */
		private UserTable table;
		private JLabel labTitle;

		public TablePanel() {
			this.init();
		}

		private void init() {
			// The title starts blank and refresh fills it with the period's start and end.
			this.labTitle = new JLabel("", JLabel.CENTER);
			this.initTable();
			this.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(), BorderFactory
							.createEmptyBorder(10, 10, 10, 10)));
			this.setLayout(new BorderLayout());
			this.add(this.labTitle, BorderLayout.NORTH);
			this.add(new JScrollPane(this.table));
		}

		private void initTable() {
			// Two extra columns, serial number and time stamp, are added only for G.821 parameter
			// types, judged here from the currently selected parameter.
			boolean isTypeG821 = NMSPmParameterImpl.isTypeG821(PmParameterPanel.this.panConfig
					.getSelectedParameter());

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

			// Rows are numbered and sortable, and columns keep their preferred widths instead of
			// auto-resizing.
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.isRowNumber = true;
			config.isSortable = true;
			config.isColumnAutoResize = false;

			this.table = new UserTable(vtColumns, new Vector<Vector<Object>>(),
					config);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_device, 150);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_address, 120);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_type, 170);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_location, 200);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_time, 150);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_param, 150);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_Interface, 100);
			this.table.setColumnPreferredWidth(UserTableColumn.PmParam_value, 100);
			if (isTypeG821) {
				this.table.setColumnPreferredWidth(UserTableColumn.PmParam_sn, 100);
				this.table.setColumnPreferredWidth(UserTableColumn.PmParam_timeStamp, 200);
			}
		}

		private void refresh(NMSPmPeriod period) {
			// The title shows the period's start and end times.
			String title = period.timeStart + "  --  " + period.timeEnd;
			this.labTitle.setText(title);
			boolean isTypeG821 = false;
			// G.821 handling for the rows is decided by the first returned sample's type, and an
			// empty period counts as not G.821.
			if (period.pmParameters.length > 0) {
				isTypeG821 = NMSPmParameterImpl
						.isTypeG821(period.pmParameters[0].type);
			}
			// A fresh table is built so its column set matches the current parameter.
			this.initTable();
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			AgentNode agentNode = PmParameterPanel.this.panConfig
					.getSelectedAgentNode();
			// With no agent selected the table is left with no rows.
			if (agentNode != null) {
				for (NMSPmParameter pmParam : period.pmParameters) {
					NMSPmParameterImpl param = (NMSPmParameterImpl) pmParam;
					Vector<Object> vtRow = new Vector<Object>();
					vtRow.add(agentNode.serverAgent.name);
					vtRow.add(agentNode.serverAgent.ipAddress);
					vtRow.add(NMSAgentImpl
							.getDeviceTypeName(agentNode.serverAgent.deviceType));
					vtRow.add(param.getLocationName());
					vtRow.add(pmParam.time);
					vtRow.add(param.getTypeName());
					// The interface index is stored as text.
					vtRow.add(new StringBuilder().append(param.index).toString());
					vtRow.add(param.getTableValue());
					if (isTypeG821) {
						vtRow.add(Integer.valueOf(param.sn));
						vtRow.add(param.timeStamp);
					}
					vtData.add(vtRow);
				}
			}
			UserTableModel tbModel = this.table.getModel();
			tbModel.setRowData(vtData);

			// Everything is re-added because initTable replaced the table, and the old scroll pane
			// still wraps the previous one.
			this.removeAll();
			this.add(this.labTitle, BorderLayout.NORTH);
			this.add(new JScrollPane(this.table));
			this.validate();
			this.repaint();
		}

	}

	/** 图表 */
	private class GraphPanel extends JPanel {
		/**
		 * The panel starts empty and gets its title and chart on each refresh.
		 */
		public GraphPanel() {
			this.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(), BorderFactory
							.createEmptyBorder(10, 10, 10, 10)));
			this.setLayout(new BorderLayout());
		}

		private void refresh(NMSPmPeriod period) {
			// Rebuilds from scratch each time. The legend row is added only when a real chart was
			// produced, not a message panel.
			this.removeAll();
			String title = period.timeStart + "  --  " + period.timeEnd;
			JLabel labTitle = new JLabel(title, JLabel.CENTER);
			JPanel panChart = this.getChart(period.pmParameters);
			panChart.setBorder(BorderFactory.createEtchedBorder());
			this.add(labTitle, BorderLayout.NORTH);
			this.add(panChart, BorderLayout.CENTER);
			if (panChart instanceof Chart2D) {
				this.add(this.getInfoPanel(), BorderLayout.SOUTH);
			}
			this.validate();
			this.repaint();
		}

		private JPanel getChart(NMSPmParameter[] parameters) {
			// With no samples, the message depends on whether a parameter is chosen (-1 gives
			// Msg175), and otherwise reports no data.
			if (parameters.length == 0) {
				String msg = (PmParameterPanel.this.panConfig.getSelectedParameter() == -1) ? Language.Msg175
						: Language.NoData1;
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(new JLabel(msg, JLabel.CENTER));
				return panel;
			}

			// group the samples by interface index
			HashMap<Integer, Vector<NMSPmParameterImpl>> hmGroups = new HashMap<Integer, Vector<NMSPmParameterImpl>>();
			// Samples keep their returned order within each interface group, and that order
			// becomes the X position.
			for (int i = 0; i < parameters.length; i++) {
				NMSPmParameterImpl param = (NMSPmParameterImpl) parameters[i];
				Vector<NMSPmParameterImpl> group = hmGroups.get(param.index);
				if (group == null) {
					group = new Vector<NMSPmParameterImpl>();
					hmGroups.put(param.index, group);
				}
				group.add(param);
			}

			Chart2D chart = new Chart2D();
			chart.setGridX(true);
			chart.setGridY(true);
			chart.setDecimalsX(5);
			chart.setDecimalsY(-1);

			String errMsg = null;
			int samples = 0;
			// The first group visited sets the sample count and the X labels. It needs at least
			// two points, and every other group must match its length, or an error message
			// replaces the chart.
			for (Vector<NMSPmParameterImpl> group : hmGroups.values()) {
				if (samples == 0) {
					samples = group.size();
					if (samples < 2) {
						errMsg = Language.Msg199;
						break;
					}
					String timeX[][] = new String[samples][2];
					for (int i = 0; i < group.size(); i++) {
						NMSPmParameterImpl param = group.get(i);
						// Each time string is split at its space. The date token loses everything
						// up to its first hyphen, and the time token becomes the second label
						// line.
						String elementTime[] = param.time.split(" ");
						timeX[i][0] = elementTime[0].substring(elementTime[0]
								.indexOf("-") + 1);
						timeX[i][1] = elementTime[1];
					}
					chart.setStringX(timeX);
				} else if (group.size() != samples) {
					errMsg = Language.Msg200;
					break;
				}
			}

			// The error panel lists each interface with its record count when there is more than
			// one group, showing which group differs.
			if (errMsg != null) {
				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel(errMsg), gc);
				if (hmGroups.size() > 1) {
					panel.add(Box.createVerticalStrut(10), gc);
					for (Vector<NMSPmParameterImpl> group : hmGroups.values()) {
						String name = Language.Interface + " "
								+ group.get(0).index;
						int size = group.size();
						gc.gridwidth = 1;
						panel.add(new JLabel(name + ":"), gc);
						panel.add(new JLabel(new StringBuilder().append(size)
								.toString(), JLabel.TRAILING), gc);
						panel.add(new JLabel(Language.Records), gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(Box.createGlue(), gc);
					}
				}
				return panel;
			}

			// Adds one trace per interface, coloured by interface index.
			for (Integer integer : hmGroups.keySet()) {
				int infIndex = integer;
				Trace2DSimple trace = new Trace2DSimple();
				trace.setColor(this.getIndexColor(infIndex));
				Vector<NMSPmParameterImpl> group = hmGroups.get(infIndex);
				for (int i = 0; i < group.size(); i++) {
					NMSPmParameterImpl param = group.get(i);
					String value = param.getValue();
					try {
						// X is the sample's position in its group, so all traces share the labels
						// set from the first group.
						trace.addPoint(i, Double.parseDouble(value));
					} catch (Exception e) {
						// A value that does not parse as a number is drawn at 0.0 with the extra
						// flag set, keeping the points aligned.
						trace.addPoint(i, 0.0, true);
					}
				}
				chart.addTrace(trace);
			}
			return chart;
		}

		private JPanel getInfoPanel() {
			// Builds the legend from the selected parameter's name and one colour swatch per
			// checked interface box.
			int param = PmParameterPanel.this.panConfig.getSelectedParameter();
			String name = NMSPmParameterImpl.getTypeName(param);
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
			panel.add(new JLabel(name));
			panel.add(Box.createHorizontalStrut(10));
			Vector<JCheckBox> vtItems = PmParameterPanel.this.panConfig
					.getInterfaceItems();
			// No per-interface legend entries are added when there is only a single interface box.
			if (vtItems.size() > 1) {
				String prefixName = "";
				// Parameter types 1, 2, 5–9 and 21 get the Fiber prefix, 3 and 4 get UTP, 10 gets
				// Fan, and all others get none.
				switch (param) {
				case 1:
				case 2:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 21:
					prefixName = Language.Fiber;
					break;
				case 3:
				case 4:
					prefixName = Language.UTP;
					break;
				case 10:
					prefixName = Language.Fan;
					break;
				default:
					break;
				}
				for (int i = 0; i < vtItems.size(); i++) {
					JCheckBox box = vtItems.get(i);
					if (!box.isSelected()) {
						continue;
					}
					// A space goes between prefix and box text only when the text contains Line,
					// Client, Pri or Sec. Other texts are appended directly.
					String txtBox = box.getText();
					String space = "";
					if (txtBox.contains("Line") || txtBox.contains("Client")
							|| txtBox.contains("Pri") || txtBox.contains("Sec")) {
						space = " ";
					}
					JLabel labColor = new JLabel(" ");
					JLabel labText = new JLabel(prefixName + space + txtBox);
					labColor.setPreferredSize(new Dimension(12, 12));
					// The swatch uses the box's 1-based position, the same numbering
					// getSelectedInterfaces sends as the interface index.
					labColor.setBackground(this.getIndexColor(i + 1));
					labColor.setOpaque(true);
					panel.add(labColor);
					panel.add(labText);
					panel.add(Box.createHorizontalStrut(10));
				}
			}
			return panel;
		}

		private Color getIndexColor(int index) {
			// The colours cycle every four indices: 1 blue, 2 green, 3 orange, 0 magenta, so index
			// 5 is blue again. A negative remainder also falls to magenta.
			switch (index % 4) {
			case 1:
				return Color.BLUE;
			case 2:
				return new UserColor(51, 153, 51);
			case 3:
				return Color.ORANGE;
			default:
				return Color.MAGENTA;
			}
		}

	}

	/** 按钮面板 */
	private class ButtonPanel extends JPanel {
		/**
		 * The current page starts at 1. Previous moves to higher page numbers and Next moves back
		 * toward 1.
		 */
		private int page = 1;
		private JButton btPrevious;
		private JButton btNext;
		private JButton btExport;

		public ButtonPanel() {
			this.init();
		}

		private void init() {
			JButton btSetting = UIFormatter
					.getButtonWidthDefault(Language.Setting);
			this.btExport = UIFormatter
					.getButtonWidthDefault(Language.Export1);
			this.btPrevious = UIFormatter
					.getButtonWidthDefault(Language.Previous);
			this.btNext = UIFormatter.getButtonWidthDefault(Language.Next);
			JButton btRefresh = UIFormatter
					.getButtonWidthDefault(Language.Refresh);

			btSetting.addActionListener(new ButtonSettingListener());
			this.btExport.addActionListener(new ButtonExportListener());
			this.btPrevious.addActionListener(new ButtonPreviousListener());
			this.btNext.addActionListener(new ButtonNextListener());
			btRefresh.addActionListener(new ButtonRefreshListener());
			if (!ClientFrame.getWorker().isUserSystemRole()) {
				btSetting.setEnabled(false);
			}

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 5, 2);

			gc.gridwidth = 1;
			this.add(btSetting, gc);
			this.add(this.btExport, gc);
			gc.weightx = 1;
			this.add(Box.createHorizontalStrut(10), gc);

			gc.weightx = 0;
			this.add(this.btPrevious, gc);
			this.add(this.btNext, gc);
			this.add(btRefresh, gc);
			this.refresh();
		}

		private void refresh() {
			// Next is enabled only above page 1, which keeps button paging at page 1 or higher.
			// Previous has no upper limit.
			boolean isEnable = this.page > 1;
			this.btNext.setEnabled(isEnable);
		}

		/** 设置监听器 */
		private class ButtonSettingListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null configuration ends the action before any dialog is shown.
				NMSPmConfig pmConfig = ClientFrame.getWorker().getPmConfig();
				if (pmConfig == null) {
					return;
				}
				JLabel labInterval = new JLabel(Language.PollingInterval + ":");
				JLabel labThread = new JLabel(Language.Thread + ":");
				JLabel labDevice = new JLabel(Language.Device + ":");
				// The thread count is edited as text and checked when OK is pressed.
				JTextField txtThread = new JTextField("" + pmConfig.thread, 5);
				JComboBox cbboxInterval = new JComboBox(
						new ComboBoxItem[] {
								new ComboBoxItem(5, "5  " + Language.Minutes),
								new ComboBoxItem(10, "10 " + Language.Minutes),
								new ComboBoxItem(15, "15 " + Language.Minutes),
								new ComboBoxItem(30, "30 " + Language.Minutes),
								new ComboBoxItem(60, "1  " + Language.Hour) });

				// Preselects the stored interval. An interval not in the list leaves 5 minutes
				// selected.
				for (int i = 0; i < cbboxInterval.getItemCount(); i++) {
					if (((ComboBoxItem) cbboxInterval.getItemAt(i)).id == pmConfig.interval) {
						cbboxInterval.setSelectedIndex(i);
						break;
					}
				}

				// Copies the configured agent ids into a vector so contains() can mark rows as
				// enabled.
				Vector<Integer> vtDbIds = new Vector<Integer>();
				for (int dbId : pmConfig.agentDbIds) {
					vtDbIds.add(dbId);
				}

				Vector<Integer> vtAllowed = ClientFrame.getWorker()
						.getAgentIdsByUsername();
				Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
				// Lists only agents the user may see. The first column is ticked for agents
				// already being polled.
				for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
					if (!vtAllowed.contains(node.serverAgent.dbId)) {
						continue;
					}
					boolean isEnable = vtDbIds.contains(node.serverAgent.dbId);
					Vector<Object> vtRow = new Vector<Object>();
					vtRow.add(isEnable);
					vtRow.add(node.serverAgent.name);
					vtRow.add(node.serverAgent.ipAddress);
					vtRow.add(NMSAgentImpl
							.getDeviceTypeName(node.serverAgent.deviceType));
					vtData.add(vtRow);
				}
				Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
				vtColumns.add(UserTableColumn.COLUMN_selectItem);
				vtColumns
						.add(UserTableColumn.PmParam_device);
				vtColumns
						.add(UserTableColumn.PmParam_address);
				vtColumns.add(UserTableColumn.PmParam_type);
				UserTable.TableConfig config = new UserTable.TableConfig();
				// Single-interval row selection, with a checkbox column that the reading loop
				// below treats as Boolean.
				config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
				config.isRowNumber = true;
				config.isSortable = true;
				config.isSelectItem = true;

				UserTable tableSelect = new UserTable(vtColumns, vtData, config);
				tableSelect
						.setColumnPreferredWidth(
								UserTableColumn.PmParam_device, 150);
				tableSelect
						.setColumnPreferredWidth(
								UserTableColumn.PmParam_address, 120);
				tableSelect.setColumnPreferredWidth(
						UserTableColumn.PmParam_type,
						170);
				UserTableModel model = tableSelect.getModel();
				int indexSelect = model
						.getColumnIndex(UserTableColumn.COLUMN_selectItem);
				int indexDevice = model
						.getColumnIndex(UserTableColumn.PmParam_device);
				int indexAddr = model
						.getColumnIndex(UserTableColumn.PmParam_address);
				// 设置地址排序规则
				TableRowSorter<TableModel> sorter = tableSelect.getRowSorter();
				// Sorts the address column with IpAddressComparator, replacing the default column
				// comparison.
				sorter.setComparator(indexAddr, new UserComparator.IpAddressComparator());
				JScrollPane scrPaneTable = new JScrollPane(tableSelect);
				scrPaneTable.setPreferredSize(new Dimension(0, 100));

				JPanel panel = new JPanel(new GridBagLayout());
				// The dialog height is two thirds of the main frame's height.
				panel.setPreferredSize(new Dimension(600, ClientFrame
						.getFrame_2().getHeight() * 2 / 3));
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

				// Shows the dialog again until the thread count is non-empty and between 2 and
				// 1000. Cancel leaves without saving.
				while (true) {
					if (!UIMessage
							.showDialogOkCanel(ButtonPanel.this.getRootPane(),
									Language.Setting, panel)) {
						return;
					}
					// The panel is reused, so values typed before a failed check are still there
					// when it reappears.
					if (InputChecker.checkEmptyInput(ButtonPanel.this.getRootPane(),
							labThread.getText(), txtThread.getText())
							&& InputChecker.checkNumberRange(ButtonPanel.this.getRootPane(),
									txtThread.getText(), 2, 1000)) {
						break;
					}
				}
				int interval = ((ComboBoxItem) cbboxInterval.getSelectedItem()).id;
				int thread = Integer.parseInt(txtThread.getText());
				Vector<Integer> vtSelectedDbIds = new Vector<Integer>();
				// Ticked rows are mapped back to agents by device name. A name with no polled
				// agent is skipped.
				for (int i = 0; i < model.getRowCount(); i++) {
					if (((Boolean) model.getValueAt(i, indexSelect))) {
						String name = (String) model.getValueAt(i, indexDevice);
						AgentNode node = AgentNode
								.getPolledAgentNode(name);
						if (node != null) {
							vtSelectedDbIds.add(node.serverAgent.dbId);
						}
					}
				}

				// Dropping any previously polled agent asks for confirmation once. Cancelling
				// aborts and nothing is saved.
				boolean isChanged = false;
				for (int agentDbId : pmConfig.agentDbIds) {
					if (vtSelectedDbIds.contains(agentDbId)) {
						continue;
					}
					isChanged = true;
					boolean isOk = UIMessage
							.showWarningMsgOkCancle(ButtonPanel.this.getRootPane(),
									Language.Msg189);
					if (!isOk) {
						return;
					}
					break;
				}
				// Adding agents changes the count, and removals are already caught above, so any
				// real change in the selection is detected.
				if (pmConfig.interval != interval
						|| pmConfig.thread != thread
						|| pmConfig.agentDbIds.length != vtSelectedDbIds.size()) {
					isChanged = true;
				}
				if (!isChanged) {
					return;
				}
				int[] dbIds = new int[vtSelectedDbIds.size()];
				for (int i = 0; i < dbIds.length; i++) {
					dbIds[i] = vtSelectedDbIds.get(i);
				}

				// The fetched configuration is changed in place and then sent back with
				// setPmConfig.
				pmConfig.interval = interval;
				pmConfig.thread = thread;
				pmConfig.agentDbIds = dbIds;
				ClientFrame.getWorker().setPmConfig(pmConfig);
			}
		}

		/** 导出监听器 */
		private class ButtonExportListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Exports the table model even while the chart is showing, because refreshDisplay
				// rebuilds the table on every load.
				new Reporter2().createReportPM(ButtonPanel.this.getRootPane(),
						PmParameterPanel.this.panConfig.getSelectedAgentNode(),
						PmParameterPanel.this.panTable.table.getModel(), "pmParameterLog");
			}
		}

		/** 刷新监听器 */
		private class ButtonRefreshListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Refresh goes back to the newest page and reloads with the current selectors.
				ButtonPanel.this.page = 1;
				PmParameterPanel.this.refreshDisplay(ButtonPanel.this.page);
			}
		}

		/** 向前翻页监听器 */
		private class ButtonPreviousListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Previous asks for an older page by raising the page number.
				ButtonPanel.this.page += 1;
				PmParameterPanel.this.refreshDisplay(ButtonPanel.this.page);
			}
		}

		/** 向后翻页监听器 */
		private class ButtonNextListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Next lowers the page number. The button is disabled at page 1.
				ButtonPanel.this.page -= 1;
				PmParameterPanel.this.refreshDisplay(ButtonPanel.this.page);
			}
		}
	}

	public class ComboBoxItem {
		/**
		 * The id is the value the selectors act on, and the name is the text the combo shows.
		 */
		private int id;
		private String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String toString() {
			// JComboBox renders items with toString, so only the name appears in the list.
			return this.name;
		}
	}
}
