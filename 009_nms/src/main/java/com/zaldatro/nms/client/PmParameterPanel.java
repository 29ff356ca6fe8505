/*
 * Swing panel that shows stored performance-monitoring records for one polled device, either as a
 * chart or as a table. ConfigPanel holds the device, location, parameter, interface and time
 * choices, and getPmPeriod turns them into one NMSPmPeriod fetched through the ClientFrame worker.
 * refreshDisplay hands that same period to both TablePanel and GraphPanel, while only one of the
 * two sits in the CENTER slot, chosen by the Graph/Record radio buttons. ButtonPanel owns the page
 * number that getPmPeriod reads, and opens the polling-settings dialog. Combo listeners are
 * detached while combos are changed in code, so each user change causes one reload.
 */
package com.zaldatro.nms.client;

import com.ctc.nms.pmchart.Chart2D;
import com.ctc.nms.pmchart.Trace2DSimple;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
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

public class PmParameterPanel extends JPanel {

	/**
	 * Created first in init; its constructor already fires the device listener, which reaches
	 * refreshDisplay before the other panels exist.
	 */
	private ConfigPanel panConfig;
	private TablePanel panTable;
	private GraphPanel panGraph;
	private ButtonPanel panButton;

	/**
	 * Any node that is not a DeviceNode, including null, opens the panel with the device combo on
	 * its first entry and no preset location.
	 */
	public PmParameterPanel(EmsTreeNode emsTreeNode) {
		if (emsTreeNode != null && emsTreeNode instanceof DeviceNode) {
			init((DeviceNode) emsTreeNode);
		} else {
			init(null);
		}
	}

	/**
	 * Order matters: refreshDisplay needs all four sub-panels, and the ButtonPanel page it reads
	 * starts at 1.
	 */
	private void init(DeviceNode deviceNode) {
		panConfig = new ConfigPanel(deviceNode);
		panTable = new TablePanel();
		panGraph = new GraphPanel();
		panButton = new ButtonPanel();

		refreshDisplay(1);

		JScrollPane scrPaneConfig = new JScrollPane(panConfig);
		scrPaneConfig.getHorizontalScrollBar().setUnitIncrement(50);
		// Width 0 leaves the width to BorderLayout; the fixed height of 110 keeps the two config
		// rows visible, and wider content scrolls sideways.
		scrPaneConfig.setPreferredSize(new Dimension(0, 110));

		setLayout(new BorderLayout(5, 5));
		add(scrPaneConfig, BorderLayout.NORTH);
		// Added without a constraint, so BorderLayout puts the graph in CENTER, which is the slot
		// getDisplay and setDisplay swap.
		add(panGraph);
		add(panButton, BorderLayout.SOUTH);
	}

	/**
	 * Reads the current CENTER component back from the layout, so the panel needs no field for
	 * whichever view is showing.
	 */
	private JPanel getDisplay() {
		if (getComponentCount() == 0) {
			return null;
		}
		BorderLayout layout = (BorderLayout) this.getLayout();
		return (JPanel) layout.getLayoutComponent(BorderLayout.CENTER);
	}

	/**
	 * Swaps the graph and the table in place; validate is needed after changing children, or the
	 * new view is not laid out.
	 */
	private void setDisplay(JPanel panel) {
		remove(getDisplay());
		add(panel, BorderLayout.CENTER);
		validate();
		repaint();
		panButton.refresh();
	}

	/**
	 * Returns early while panTable or panGraph is still null, which happens when the ConfigPanel
	 * constructor fires its device listener during init.
	 */
	private void refreshDisplay(int page) {
		if (panTable == null || panGraph == null) {
			return;
		}
		// The page is stored before getPmPeriod runs because getPmPeriod reads panButton.page to
		// request that page.
		if (page != panButton.page) {
			panButton.page = page;
		}
		// One fetch feeds both views, so switching between graph and table later shows the same
		// data without a new request.
		NMSPmPeriod pmGroup = panConfig.getPmPeriod();
		panTable.refresh(pmGroup);
		panGraph.refresh(pmGroup);
		panButton.refresh();
	}

	/**
	 * Selection controls; each refresh method rebuilds one dependent control from the ones before
	 * it, in the order device, location, model, parameter, interface, time.
	 */
	private class ConfigPanel extends JPanel {

		private JComboBox cbboxDevice;
		private JComboBox cbboxTime;
		private JComboBox cbboxRack;
		private JComboBox cbboxSlot;
		private JComboBox cbboxSide;

		private JLabel labModelName;
		private JComboBox cbboxParam;
		private JPanel panInterface;

		public ConfigPanel(DeviceNode deviceNode) {
			init(deviceNode);
		}

		private void init(DeviceNode deviceNode) {
			JLabel labDevice = new JLabel(Language.Device + ":");
			JLabel labTime = new JLabel(Language.Time2 + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labParam = new JLabel(Language.Parameters + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");
			JLabel labType = new JLabel(Language.Type3 + ":");

			cbboxDevice = new JComboBox<>();
			cbboxTime = new JComboBox<>();
			cbboxRack = new JComboBox<>();
			cbboxSlot = new JComboBox<>();
			cbboxSide = new JComboBox<>();
			labModelName = new JLabel();
			cbboxParam = new JComboBox<>();
			panInterface = new JPanel(new FlowLayout(FlowLayout.LEADING));

			// Only agents whose database id is in the current user's allowed list are offered;
			// each item stores that id and shows "short name (ip)".
			Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
			TreeSet<AgentNode> tsAgents = AgentNode.getOrderPolledAgentNodes();

			for (AgentNode agentNode : tsAgents) {
				if (!vtAllowed.contains(agentNode.serverAgent.dbId)) {
					continue;
				}

				NMSAgentImpl agent = agentNode.serverAgent;
				String name = DeviceNode.getUIShortName(agent.name) + " (" + agent.ipAddress + ")";
				cbboxDevice.addItem(new ComboBoxItem(agent.dbId, name));
			}
			// Preselects the agent of the node the panel was opened for; if it is not in the list,
			// the first item stays selected.
			if (deviceNode != null) {
				setComboBoxSelection(cbboxDevice, deviceNode.getAgentNode().serverAgent.dbId);
			}
			// Item ids are hours, so the 7-day and 30-day entries are 168 and 720; getPmPeriod
			// uses values above 24 to choose the background load.
			cbboxTime.addItem(new ComboBoxItem(1, "1 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(12, "12 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(24, "24 " + Language.Hour));
			cbboxTime.addItem(new ComboBoxItem(24 * 7, "7 " + Language.Day));
			cbboxTime.addItem(new ComboBoxItem(24 * 30, "30 " + Language.Day));

			JRadioButton rbtGraph = new JRadioButton(Language.Graph, true);
			JRadioButton rbtRecord = new JRadioButton(Language.Record);
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(rbtGraph);
			bgroup.add(rbtRecord);

			cbboxDevice.addItemListener(new ComboBoxDeviceListener());
			cbboxTime.addItemListener(new ComboBoxTimeListener());
			// Only the Graph button has a listener; its select and deselect events both reach the
			// handler, so picking Record deselects Graph and shows the table.
			rbtGraph.addItemListener(new ButtionGraphListener());

			// Fires the device listener once by hand, with the opening DeviceNode as the event
			// item, so the location combos are set to that node's rack, slot and side; later user
			// changes carry a ComboBoxItem and reset the location instead.
			cbboxDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(cbboxDevice, 0, deviceNode,
			        ItemEvent.SELECTED));

			setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(2, 2, 2, 2);

			// The first row holds only two glue cells; the second takes all extra width, so the
			// controls below stay packed to the left.
			gc.gridwidth = 1;
			add(Box.createGlue(), gc);
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);

			gc.weightx = 0;
			gc.gridwidth = 1;
			add(labDevice, gc);

			gc.gridwidth = 3;
			add(cbboxDevice, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			add(labParam, gc);
			add(cbboxParam, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			add(labModel, gc);
			add(labModelName, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			add(labTime, gc);
			gc.gridwidth = 2;
			add(cbboxTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createHorizontalStrut(10), gc);

			gc.gridwidth = 1;
			add(labLocation, gc);
			add(cbboxRack, gc);
			add(cbboxSlot, gc);
			add(cbboxSide, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			add(labInterface, gc);
			gc.gridwidth = 4;
			add(panInterface, gc);

			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = 1;
			add(labType, gc);
			add(rbtGraph, gc);
			add(rbtRecord, gc);
			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(5), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createHorizontalStrut(10), gc);
		}

		/**
		 * A change of device rebuilds every dependent control and reloads from page 1.
		 */
		private class ComboBoxDeviceListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Object obj = e.getItem();
					// Only the hand-fired event in init carries a DeviceNode; a user selection
					// carries a ComboBoxItem and leaves the location on the first entries.
					if (obj != null && obj instanceof DeviceNode) {
						refreshLocation((DeviceNode) obj);
					} else {
						refreshLocation(null);
					}
					refreshModelName();
					refreshParam(-1);
					refreshInterface();
					refreshTime();
					validate();
					repaint();

					PmParameterPanel.this.refreshDisplay(1);
				}
			}
		}

		/**
		 * Shared by the rack, slot and side combos; a new location can mean a different card, so
		 * model, parameters and interfaces are rebuilt.
		 */
		private class ComboBoxLocationListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshModelName();
					refreshParam(-1);
					refreshInterface();
					refreshTime();
					validate();
					repaint();

					PmParameterPanel.this.refreshDisplay(1);
				}
			}
		}

		private class ComboBoxParamListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// With no model for the location the interface panel keeps its current
					// content.
					if (getSelectedModelId() > 0) {
						refreshInterface();
					}
					validate();
					repaint();

					PmParameterPanel.this.refreshDisplay(1);
				}
			}
		}

		/**
		 * Fires on both check and uncheck; each toggle resets the time span to its first entry and
		 * reloads.
		 */
		private class CheckBoxInterfaceListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				refreshTime();
				PmParameterPanel.this.refreshDisplay(1);
			}
		}

		private class ButtionGraphListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
				setDisplay(isSelected ? panGraph : panTable);
			}
		}

		private class ComboBoxTimeListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					PmParameterPanel.this.refreshDisplay(1);
				}
			}
		}

		/**
		 * Moves the time combo back to its first entry without its own listener firing, since
		 * callers reload right afterwards; removing one listener and adding a new one keeps the
		 * count at one.
		 */
		private void refreshTime() {
			if (cbboxTime.getItemListeners().length > 0) {
				cbboxTime.removeItemListener(cbboxTime.getItemListeners()[0]);
			}

			cbboxTime.setSelectedIndex(0);

			cbboxTime.addItemListener(new ComboBoxTimeListener());
		}

		/**
		 * Listeners are taken off before the items are cleared and refilled, so clearing, filling
		 * and preselecting do not each trigger a reload.
		 */
		private void refreshLocation(DeviceNode deviceNode) {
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

			// Rack, slot and side counts come from the agent's device type; the combo ids are the
			// plain loop indexes.
			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(agentNode.serverAgent.deviceType);
			int rackNum = structure.racks;
			int slotNum = structure.slots;
			int sideNum = structure.sides;

			for (int i = 0; i < rackNum; i++) {
				String name = Language.Rack + " " + i;
				cbboxRack.addItem(new ComboBoxItem(i, name));
			}

			for (int i = 0; i < slotNum; i++) {
				String name = null;
				name = (i == 0) ? Language.System1 : Language.Slot + " " + i;

				// these device types have no system slot
				switch (agentNode.serverAgent.deviceType) {
				case 40:
				case 83:
					if (i == 0) {
						continue;
					}
				}

				cbboxSlot.addItem(new ComboBoxItem(i, name));
			}

			// With two sides the names are Local and Remote; with more they run Local, Remote (A),
			// Remote B, Remote C, because ('A' - 1) + 2 gives 'B'.
			for (int i = 0; i < sideNum; i++) {
				String name = null;
				if (i == 0) {
					name = Language.Local;
				} else if (i == 1 && sideNum == 2) {
					name = Language.Remote;
				} else if (i == 1) {
					name = Language.Remote + " (A)";
				} else {
					name = Language.Remote + " " + (char) (('A' - 1) + i);
				}
				cbboxSide.addItem(new ComboBoxItem(i, name));
			}

			if (deviceNode != null) {
				int rackId = deviceNode.getRackId();
				int slotId = deviceNode.getSlotId();
				int sideId = deviceNode.getSiteId();

				// On these slot types a remote side is split by remote link, so side 1 with link 2
				// maps to combo id 3; getSelectedModelName later derives the link back as sideId -
				// 1.
				if (deviceNode instanceof SlotFRM220) {
					int remoteLinkId = ((SlotFRM220) deviceNode).getRemoteLinkId();
					if (sideId == 1 && remoteLinkId != -1) {
						sideId = sideId + remoteLinkId;
					}
				} else if (deviceNode instanceof SlotFRM220A) {
					int remoteLinkId = ((SlotFRM220A) deviceNode).getRemoteLinkId();
					if (sideId == 1 && remoteLinkId != -1) {
						sideId = sideId + remoteLinkId;
					}
				}

				setComboBoxSelection(cbboxRack, rackId);
				setComboBoxSelection(cbboxSlot, slotId);
				setComboBoxSelection(cbboxSide, sideId);
			}

			// A combo with exactly one entry is disabled since there is nothing to choose; an
			// empty combo stays enabled.
			cbboxRack.setEnabled(cbboxRack.getItemCount() != 1);
			cbboxSlot.setEnabled(cbboxSlot.getItemCount() != 1);
			cbboxSide.setEnabled(cbboxSide.getItemCount() != 1);

			cbboxRack.addItemListener(new ComboBoxLocationListener());
			cbboxSlot.addItemListener(new ComboBoxLocationListener());
			cbboxSide.addItemListener(new ComboBoxLocationListener());
		}

		/**
		 * When the agent is missing or not connected the name comes from the given model id
		 * through the type-name tables; when connected it comes from the agent by the selected
		 * location and the id is not used.
		 */
		private void refreshModelName(int modelId) {

			AgentNode agentNode = getSelectedAgentNode();
			String modelName = null;

			if (agentNode == null || !agentNode.isConnected()) {
				modelName = getSelectedModelName(modelId);
			} else {
				modelName = getSelectedModelName();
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
		 * Selects the entry whose id equals type while its listener is detached, so no reload
		 * happens; with no match the selection is left as it was.
		 */
		private void setParamNoTrigger(int type) {
			if (cbboxParam.getItemListeners().length > 0) {
				cbboxParam.removeItemListener(cbboxParam.getItemListeners()[0]);
			}

			for (int i = 0; i < cbboxParam.getItemCount(); i++) {
				ComboBoxItem item = (ComboBoxItem) cbboxParam.getItemAt(i);
				if (item.id == type) {
					cbboxParam.setSelectedIndex(i);
					break;
				}
			}

			cbboxParam.addItemListener(new ComboBoxParamListener());
		}

		/**
		 * A modelId of -1 means the model of the selected location is used; when that is also -1,
		 * a disabled placeholder with id -1 is shown.
		 */
		private void refreshParam(int modelId) {
			if (cbboxParam.getItemListeners().length > 0) {
				cbboxParam.removeItemListener(cbboxParam.getItemListeners()[0]);
			}

			// On the two early returns below the listener is not added back, so parameter changes
			// do not reload until a later refreshParam adds it.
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

			// Parameter types offered depend on both the agent's device type and the card model;
			// null from the lookup gives the disabled placeholder.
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
		 * Builds one checkbox per interface name with only the first checked; a null list, or one
		 * with a single name, gives a disabled label instead.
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

			// The interface list depends on the parameter, so the parameter combo has to be filled
			// before this runs.
			int param = getSelectedParameter();
			Vector<String> vtInterface = NMSPmParameterImpl.getInterfaceNames(agentNode, modelId, param);
			if (vtInterface == null || vtInterface.size() == 1) {
				JLabel label = new JLabel(Language.Empty1);
				label.setEnabled(false);
				panInterface.add(label);
				return;
			}

			for (int i = 0; i < vtInterface.size(); i++) {
				JCheckBox box = new JCheckBox(vtInterface.get(i), (i == 0));
				box.addItemListener(new CheckBoxInterfaceListener());
				panInterface.add(box);
			}
		}

		/**
		 * Checks only the box whose text equals the port, as a plain number, or as the name from
		 * EmsAgentFRM220R4 when Version.isCHT() and the model is 1049; listeners are swapped so
		 * nothing reloads. It returns at once when the panel holds the placeholder label.
		 */
		private void setInterfaceNoTrigger(int model, int port) {
			if (!(panInterface.getComponent(0) instanceof JCheckBox)) {
				return;
			}
			String portName;

			if (Version.isCHT() && model == 1049) {
				portName = EmsAgentFRM220R4.getLineClientName(port);
			} else {
				portName = "" + port;
			}

			for (Component com : panInterface.getComponents()) {
				JCheckBox box = (JCheckBox) com;
				if (box.getItemListeners().length > 0) {
					box.removeItemListener(box.getItemListeners()[0]);
				}
				box.setSelected(box.getText().equals(portName));
				box.addItemListener(new CheckBoxInterfaceListener());
			}
		}

		/**
		 * Leaves the selection as it was when no item has the id.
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
		 * Returns null when the device combo is empty or the stored id no longer maps to a polled
		 * agent node.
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
		 * Looks the id up as a device type first and falls back to the template card table when
		 * the device lookup returns "Unknown".
		 */
		private String getSelectedModelName(int modelId) {
			String name = NMSAgentImpl.getDeviceTypeName(modelId);
			if (name.equals("Unknown")) {
				name = NMSAgentImpl.getTemplateCardTypeName(modelId);
			}
			return name;
		}

		/**
		 * Returns -1 when no agent is selected or no model name is found for the location;
		 * otherwise the card type id at the selected rack, slot and side, with remote link sideId
		 * - 1.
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

			return agentNode.serverAgent.getCardTypeId(rackId, sideId, slotId, remoteLinkId, agentNode);
		}

		private int getSelectedParameter() {
			ComboBoxItem item = (ComboBoxItem) cbboxParam.getSelectedItem();
			if (item == null) {
				return -1;
			}
			return item.id;
		}

		/**
		 * Returns 1-based positions of the checked boxes, so boxes one and three checked give [1,
		 * 3]; the placeholder label gives [-1], meaning the parameter has no interface choice, and
		 * no box checked gives an empty array.
		 */
		private Integer[] getSelectedInterfaces() {
			Vector<Integer> vtInterfaces = new Vector<>();
			Component[] components = panInterface.getComponents();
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
			Vector<JCheckBox> vtItems = new Vector<>();
			Component[] components = panInterface.getComponents();
			for (int i = 0; i < components.length; i++) {
				Component comp = components[i];
				if (comp instanceof JCheckBox) {
					vtItems.add((JCheckBox) comp);
				}
			}
			return vtItems;
		}

		/**
		 * Always returns a period object; with no agent or no checked interface it is an empty
		 * NMSPmPeriodImpl, so the views show their no-data text.
		 */
		private NMSPmPeriod getPmPeriod() {
			AgentNode agentNode = getSelectedAgentNode();
			if (agentNode == null) {
				return new NMSPmPeriodImpl();
			}

			final int period = getSelectedTime();
			final int rackId = getSelectedRackId();
			final int slotId = getSelectedSlotId();
			final int sideId = getSelectedSideId();
			int modelId = getSelectedModelId();
			int param = getSelectedParameter();

			Integer[] interfaces = getSelectedInterfaces();
			int[] ifIndexs = new int[interfaces.length];
			for (int i = 0; i < ifIndexs.length; i++) {
				ifIndexs[i] = interfaces[i];
			}

			if (interfaces.length == 0) {
				return new NMSPmPeriodImpl();
			}

			final int dbId = agentNode.serverAgent.dbId;
			final int page = PmParameterPanel.this.panButton.page;
			NMSPmPeriod pmPeriod = null;

			// Spans up to 24 hours are fetched on the calling thread.
			if (period <= 24) {
				pmPeriod = ClientFrame.getWorker().getPmPeriod(dbId, period, page, rackId, slotId, sideId, modelId,
				        param, ifIndexs);
			} else {
				// longer periods are loaded in a thread behind a progress dialog
				final int level = period;

				final int md = modelId;
				final int pa = param;
				final int[] index = ifIndexs;

				// The worker thread puts its result in this vector, which is read after
				// showProcessBarDialog returns; a null result leaves it empty and pmPeriod stays
				// null.
				final Vector<Object> vtResults = new Vector<>();
				Thread thread = new Thread() {
					@Override
					public void run() {
						NMSPmPeriod result = ClientFrame.getWorker().getPmPeriod(dbId, level, page, rackId, slotId,
						        sideId, md, pa, index);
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

			if (pmPeriod == null) {
				pmPeriod = new NMSPmPeriodImpl();
			}

			// When the agent is connected, the controls already describe the card, so the records
			// are returned unchanged.
			if (agentNode.isConnected()) {
				return pmPeriod;
			}

			if (modelId == -1 && param != -1) {
				return pmPeriod;
			}

			// Models 41, 1001 and 1048 always go on to the stored-record scan; other models return
			// here when both the model and the parameter are known, or when there are no records.
			switch (modelId) {
			case 41:
			case 1001:
			case 1048:
				break;
			default:
				if ((param != -1 && modelId != -1) || pmPeriod.pmParameters.length == 0) {
					return pmPeriod;
				}
			}

			// agent offline: take model, parameter and interface from the latest stored record
			int paramModelId = -1;
			int paramType = -1;
			int paramIf = -1;
			// Scans from the newest record backwards for the first one whose model, type and
			// interface index are all set.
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
				// For model 1048 only the model name label is updated; otherwise the parameter
				// combo and interface boxes are rebuilt for the stored model and set to the stored
				// type and port without reloading.
				switch (modelId) {
				case 1048:
					break;
				default:
					refreshParam(paramModelId);
					refreshInterface(paramModelId);
					setParamNoTrigger(paramType);
					setInterfaceNoTrigger(paramModelId, paramIf);
					break;
				}
				refreshModelName(paramModelId);
			}

			return pmPeriod;
		}
	}

	/**
	 * Record view; the table is rebuilt on every refresh, so its column set follows the data.
	 */
	private class TablePanel extends JPanel {

		private UserTable table;
		private JLabel labTitle;

		public TablePanel() {
			init();
		}

		private void init() {
			labTitle = new JLabel("", JLabel.CENTER);

			initTable();

			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			setLayout(new BorderLayout());
			add(labTitle, BorderLayout.NORTH);
			add(new JScrollPane(table));
		}

		private void initTable() {
			// The two extra G821 columns are added only when the selected parameter is of that
			// type.
			boolean isTypeG821 = NMSPmParameterImpl.isTypeG821(panConfig.getSelectedParameter());

			Vector<UserTableColumn> vtColumns = new Vector<>();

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
			// Starts empty; rows are set by refresh through the table model.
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

		private void refresh(NMSPmPeriod pmPeriod) {
			String title = pmPeriod.timeStart + "  --  " + pmPeriod.timeEnd;
			labTitle.setText(title);
			boolean isTypeG821 = false;
			// Whether rows get the two extra G821 cells depends on the first record's type, while
			// the columns come from initTable through the selected parameter.
			if (pmPeriod.pmParameters.length > 0) {
				isTypeG821 = NMSPmParameterImpl.isTypeG821(pmPeriod.pmParameters[0].type);
			}
			// A new UserTable replaces the old one, so the scroll pane below has to be rebuilt
			// around it.
			initTable();

			Vector<Vector<Object>> vtData = new Vector<>();

			AgentNode agentNode = panConfig.getSelectedAgentNode();

			if (agentNode != null) {
				for (NMSPmParameter pmParam : pmPeriod.pmParameters) {

					NMSPmParameterImpl param = (NMSPmParameterImpl) pmParam;

					Vector<Object> vtRow = new Vector<>();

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
						vtRow.add("" + param.index);
					}
					vtRow.add(param.getTableValue());

					if (isTypeG821) {
						vtRow.add(param.sn);
						vtRow.add(param.timeStamp);
					}

					vtData.add(vtRow);
				}
			}

			// The export button reads this model later, so it always gets the rows last shown.
			UserTableModel tbModel = (UserTableModel) table.getModel();
			tbModel.setRowData(vtData);

			removeAll();
			add(labTitle, BorderLayout.NORTH);
			add(new JScrollPane(table));
			validate();
			repaint();
		}
	}

	private class GraphPanel extends JPanel {

		public GraphPanel() {
			setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			        BorderFactory.createEmptyBorder(10, 10, 10, 10)));
			setLayout(new BorderLayout());
		}

		/**
		 * Rebuilds the whole panel each time; the info legend is added only when getChart returns
		 * a real chart rather than a message panel.
		 */
		private void refresh(NMSPmPeriod pmPeriod) {
			removeAll();

			String title = pmPeriod.timeStart + "  --  " + pmPeriod.timeEnd;
			JLabel labTitle = new JLabel(title, JLabel.CENTER);
			JPanel panChart = getChart(pmPeriod.pmParameters);
			panChart.setBorder(BorderFactory.createEtchedBorder());

			add(labTitle, BorderLayout.NORTH);
			add(panChart, BorderLayout.CENTER);
			if (panChart instanceof Chart2D) {
				add(getInfoPanel(), BorderLayout.SOUTH);
			}

			validate();
			repaint();
		}

		/**
		 * With no records the message depends on whether a parameter is selected at all.
		 */
		private JPanel getChart(NMSPmParameter[] parameters) {
			if (parameters.length == 0) {
				String msg = (panConfig.getSelectedParameter() == -1) ? Language.Msg175 : Language.NoData1;
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(new JLabel(msg, JLabel.CENTER));
				return panel;
			}

			// Records are grouped by interface index, one group per trace.
			HashMap<Integer, Vector<NMSPmParameterImpl>> hmGroups = new HashMap<>();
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
			// Every group must have the same number of records and at least two; the first group
			// the HashMap yields also supplies the x-axis labels.
			for (Vector<NMSPmParameterImpl> group : hmGroups.values()) {
				if (samples == 0) {
					samples = group.size();
					if (samples < 2) {
						errMsg = Language.Msg199;
						break;
					}
					String[][] timeX = new String[samples][2];
					for (int i = 0; i < group.size(); i++) {
						NMSPmParameterImpl param = group.get(i);
						// Each time is split at its first space: the first part keeps the text
						// after its first hyphen and the second part is used whole, so "a-b c"
						// gives ["b", "c"] as two label lines.
						String[] elementTime = param.time.split(" ");
						timeX[i][0] = elementTime[0].substring(elementTime[0].indexOf("-") + 1);
						timeX[i][1] = elementTime[1];
					}
					chart.setStringX(timeX);
				} else if (group.size() != samples) {
					errMsg = Language.Msg200;
					break;
				}
			}

			if (errMsg != null) {
				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				panel.add(new JLabel(errMsg), gc);

				// With several interfaces, the message is followed by one row per interface giving
				// its record count, so a size mismatch can be seen.
				if (hmGroups.size() > 1) {
					panel.add(Box.createVerticalStrut(10), gc);
					for (Vector<NMSPmParameterImpl> group : hmGroups.values()) {
						String name = Language.Interface + " " + group.get(0).index;
						int size = group.size();

						gc.gridwidth = 1;
						panel.add(new JLabel(name + ":"), gc);
						panel.add(new JLabel("" + size, JLabel.TRAILING), gc);
						panel.add(new JLabel(Language.Records), gc);
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panel.add(Box.createGlue(), gc);
					}
				}

				return panel;
			}

			// One trace per interface, coloured by its index, with x being the record's position
			// in its group.
			for (int infIndex : hmGroups.keySet()) {
				Trace2DSimple trace = new Trace2DSimple();
				trace.setColor(getIndexColor(infIndex));

				Vector<NMSPmParameterImpl> group = hmGroups.get(infIndex);
				for (int i = 0; i < group.size(); i++) {
					NMSPmParameterImpl param = group.get(i);

					String value = param.getValue();

					// A value that does not parse as a double is still added as a point at 0.0,
					// using the three-argument addPoint with true.
					try {
						trace.addPoint(i, Double.parseDouble(value));
					} catch (Exception e) {
						trace.addPoint(i, 0.0, true);
					}
				}

				chart.addTrace(trace);
			}

			return chart;
		}

		/**
		 * Legend below the chart: the parameter name, then a colour swatch and label for each
		 * checked interface.
		 */
		private JPanel getInfoPanel() {
			int param = panConfig.getSelectedParameter();
			String name = NMSPmParameterImpl.getTypeName(param);

			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
			panel.add(new JLabel(name));
			panel.add(Box.createHorizontalStrut(10));

			Vector<JCheckBox> vtItems = panConfig.getInterfaceItems();

			// A single checkbox gets no swatch list, only the parameter name.
			if (vtItems.size() > 1) {

				String prefixName = "";
				switch (param) {
				case 1:
				case 2:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 21:
					prefixName = Version.isCHT() ? "" : Language.Fiber;
					break;

				case 3:
				case 4:
					prefixName = Language.UTP;
					break;

				case 10:
					prefixName = Language.Fan;
					break;
				}

				for (int i = 0; i < vtItems.size(); i++) {
					JCheckBox box = vtItems.get(i);
					if (box.isSelected()) {
						String txtBox = box.getText();
						String space = "";

						// A space between prefix and box text is added only for texts that contain
						// Line, Client, Pri or Sec; other texts are joined directly to the prefix.
						if ((txtBox.contains("Line") || txtBox.contains("Client"))
						        || (txtBox.contains("Pri") || txtBox.contains("Sec"))) {
							space = " ";
						}

						JLabel labColor = new JLabel(" ");
						JLabel labText = new JLabel(prefixName + space + txtBox);

						labColor.setPreferredSize(new Dimension(12, 12));
						// The swatch uses position i + 1, the same number getSelectedInterfaces
						// sends as the interface index, so it matches the trace colour when the
						// stored index equals that number.
						labColor.setBackground(getIndexColor(i + 1));
						labColor.setOpaque(true);

						panel.add(labColor);
						panel.add(labText);
						panel.add(Box.createHorizontalStrut(10));
					}
				}
			}

			return panel;
		}

		/**
		 * Colour cycles every four indexes: 1 and 5 blue, 2 green, 3 orange, 4 and 0 magenta.
		 */
		private Color getIndexColor(int index) {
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

	private class ButtonPanel extends JPanel {

		/**
		 * Page 1 is the first page requested; Previous raises the number and Next lowers it.
		 * refreshDisplay and these listeners set it, and getPmPeriod reads it.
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

			// Only a system-role user may open the polling settings.
			if (!ClientFrame.getWorker().isUserSystemRole()) {
				btSetting.setEnabled(false);
			}

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 5, 2);

			gc.gridwidth = 1;
			add(btSetting, gc);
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
		 * Next is disabled on page 1, so the buttons never bring the page below 1; Previous stays
		 * enabled.
		 */
		private void refresh() {
			boolean isEnable = (page > 1);
			btNext.setEnabled(isEnable);
		}

		private class ButtonSettingListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Nothing opens when the worker returns no configuration.
				NMSPmConfig pmConfig = ClientFrame.getWorker().getPmConfig();
				if (pmConfig == null) {
					return;
				}

				JLabel labInterval = new JLabel(Language.PollingInterval + ":");
				JLabel labThread = new JLabel(Language.Thread + ":");
				JLabel labDevice = new JLabel(Language.Device + ":");
				JTextField txtThread = new JTextField("" + pmConfig.thread, 5);

				JComboBox cbboxInterval = new JComboBox<>(new ComboBoxItem[] {
				        new ComboBoxItem(5, "5  " + Language.Minutes), new ComboBoxItem(10, "10 " + Language.Minutes),
				        new ComboBoxItem(15, "15 " + Language.Minutes), new ComboBoxItem(30, "30 " + Language.Minutes),
				        new ComboBoxItem(60, "1  " + Language.Hour) });
				// Preselects the saved interval; a value not in the list leaves 5 minutes
				// selected.
				for (int i = 0; i < cbboxInterval.getItemCount(); i++) {
					if (((ComboBoxItem) cbboxInterval.getItemAt(i)).id == pmConfig.interval) {
						cbboxInterval.setSelectedIndex(i);
						break;
					}
				}

				Vector<Integer> vtDbIds = new Vector<>();
				for (int dbId : pmConfig.agentDbIds) {
					vtDbIds.add(dbId);
				}

				Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
				TreeSet<AgentNode> tsAgents = AgentNode.getOrderPolledAgentNodes();

				Vector<Vector<Object>> vtData = new Vector<>();
				for (AgentNode node : tsAgents) {
					if (!vtAllowed.contains(node.serverAgent.dbId)) {
						continue;
					}
					// The checkbox column starts checked for agents already in the polling list.
					boolean isEnable = vtDbIds.contains(node.serverAgent.dbId);

					Vector<Object> vtRow = new Vector<>();
					vtRow.add(isEnable);
					vtRow.add(node.serverAgent.name);
					vtRow.add(node.serverAgent.ipAddress);
					vtRow.add(NMSAgentImpl.getDeviceTypeName(node.serverAgent.deviceType));
					vtData.add(vtRow);
				}

				Vector<UserTableColumn> vtColumns = new Vector<>();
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

				UserTableModel model = (UserTableModel) tableSelect.getModel();
				int indexSelect = model.getColumnIndex(UserTableColumn.COLUMN_selectItem);
				int indexDevice = model.getColumnIndex(UserTableColumn.PmParam_device);
				int indexAddr = model.getColumnIndex(UserTableColumn.PmParam_address);
				TableRowSorter<TableModel> sorter = (TableRowSorter<TableModel>) tableSelect.getRowSorter();
				sorter.setComparator(indexAddr, new UserComparator.IpAddressComparator());

				JScrollPane scrPaneTable = new JScrollPane(tableSelect);
				scrPaneTable.setPreferredSize(new Dimension(0, 100));

				JPanel panel = new JPanel(new GridBagLayout());
				// Dialog size: width 600, height two-thirds of the main frame.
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

				// Shows the dialog again until the thread count is a number from 2 to 1000 or the
				// user cancels; the entered values stay in the reused panel.
				while (true) {
					if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Setting, panel)) {
						return;
					}
					if (!InputChecker.checkStringEmpty(getRootPane(), labThread.getText(), txtThread.getText())) {
						continue;
					}
					if (!InputChecker.checkNumberRange(getRootPane(), labThread.getText(), txtThread.getText(), 2, 1000)) {
						continue;
					}
					break;
				}

				int interval = ((ComboBoxItem) cbboxInterval.getSelectedItem()).id;
				int thread = Integer.parseInt(txtThread.getText());

				Vector<Integer> vtSelectedDbIds = new Vector<>();
				// Checked rows are mapped back to agents by device name; a row whose name finds no
				// polled node is dropped.
				for (int i = 0; i < model.getRowCount(); i++) {
					if ((Boolean) model.getValueAt(i, indexSelect)) {
						String name = (String) model.getValueAt(i, indexDevice);
						AgentNode node = AgentNode.getPolledAgentNode(name);
						if (node == null) {
							continue;
						}
						vtSelectedDbIds.add(node.serverAgent.dbId);
					}
				}

				boolean isChanged = false;
				// Removing any agent that was already polled asks for confirmation first;
				// cancelling discards the whole edit.
				for (int agentDbId : pmConfig.agentDbIds) {
					if (!vtSelectedDbIds.contains(agentDbId)) {
						isChanged = true;
						if (!UIMessage.showWarningMsgOkCancle(getRootPane(), Language.Msg189)) {
							return;
						}
						break;
					}
				}

				// Also counts as a change when interval, thread count or the number of agents
				// differs, so adding agents alone is saved.
				if (pmConfig.interval != interval || pmConfig.thread != thread
				        || pmConfig.agentDbIds.length != vtSelectedDbIds.size()) {
					isChanged = true;
				}

				// The fetched config object is changed in place and sent back through setPmConfig.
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

		private class ButtonExportListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				Reporter2 r = new Reporter2();
				// Exports the rows of the current table model under the name "pmParameterLog".
				r.createReportPM(getRootPane(), panConfig.getSelectedAgentNode(), panTable.table.getModel(),
				        "pmParameterLog");
			}
		}

		private class ButtonRefreshListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Refresh always goes back to page 1.
				page = 1;
				PmParameterPanel.this.refreshDisplay(page);
			}
		}

		private class ButtonPreviousListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				page++;
				PmParameterPanel.this.refreshDisplay(page);
			}
		}

		private class ButtonNextListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				page--;
				PmParameterPanel.this.refreshDisplay(page);
			}
		}
	}

	/**
	 * Id and label pair for every combo here; the combo shows toString, and the outer class reads
	 * id directly to find the chosen value.
	 */
	public class ComboBoxItem {
		private int id;
		private String name;

		public ComboBoxItem(int id, String name) {
			this.id = id;
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
