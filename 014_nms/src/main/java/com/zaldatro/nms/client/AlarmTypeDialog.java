/*
 * Modal Swing dialog that shows and edits alarm settings, either for a device-model template or
 * for one card location on a managed agent. A top selector panel (TemplatePanel or DevicePanel)
 * loads the shared alarms array from the client worker. AlarmPanel then builds one row per alarm
 * type from that array, and the cell panels in each row write edits straight back into the alarm
 * objects. ButtonPanel saves the array through the worker, loads template or default values into
 * it, or sends it to the agents chosen with the Global Apply button. Which mode is active is
 * decided everywhere by the runtime array type of alarms, so the selector panel must be built
 * before the alarm and button panels.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarm;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarmImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarmImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220A.SlotFRM220A;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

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
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every alarm row and cell reads and writes the outer alarms array, so selector changes and button
 * actions rebuild the rows through AlarmPanel.refreshPanel instead of patching single cells.
 */
@SuppressWarnings("unchecked")
public class AlarmTypeDialog extends JDialog {
	/**
	 * Fill colour for cells with no severity, and the fallback colour when a severity matches none
	 * of the five known levels.
	 */
	private final Color backgroundColor = Color.WHITE;
	/**
	 * Passed to AlarmInterface to choose the per-index enable checkbox column; DRAWTHRESHOLD below
	 * chooses the threshold and parameter column.
	 */
	private final int DRAWINTERFACE = 1;
	private final int DRAWTHRESHOLD = 2;

	/**
	 * Exactly one of panDevice and panTemplate is set, by the constructor that was used; init
	 * shows whichever is non-null.
	 */
	private DevicePanel panDevice;
	private TemplatePanel panTemplate;
	private AlarmPanel panAlarm;
	/**
	 * Current working copy of the alarms being edited. It is a template-alarm array in template
	 * mode and a device-alarm array in device mode, and most code picks its branch by testing this
	 * array's type. Any replacement must therefore keep the matching array type, as DevicePanel
	 * does with its empty NMSDeviceAlarmImpl array.
	 */
	private NMSAlarm[] alarms;
	/**
	 * Agent database ids picked in the Global Apply table; while non-empty, OK and Apply send the
	 * alarms to these agents. The selection stays in effect for every later save in this dialog.
	 */
	private Vector<Integer> vtGlobalApplyAgentIds;

	/**
	 * Template mode with no preselection, so the type combo keeps its first entry and the template
	 * combo its first sorted entry.
	 */
	public AlarmTypeDialog() {
		panTemplate = new TemplatePanel();
		init();
	}

	/**
	 * Template mode with the given id preselected; ids from 1001 upward select the line-card list,
	 * and lower positive ids select the standalone list.
	 */
	public AlarmTypeDialog(int dvcType) {
		panTemplate =  new TemplatePanel(dvcType);
		init();
	}

	/**
	 * Device mode; a DeviceNode argument preselects its agent and location, while any other node
	 * or null starts at the first permitted agent.
	 */
	public AlarmTypeDialog(EmsTreeNode node) {
		panDevice = new DevicePanel(node);
		init();
	}

	/**
	 * Runs after the selector panel exists, because that panel's constructor has already filled
	 * alarms, and AlarmPanel, ButtonPanel and the title all read it here.
	 */
	private void init() {
		vtGlobalApplyAgentIds = new Vector<Integer>();

		panAlarm = new AlarmPanel();
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(5, 0, 5, 0);
		gc.gridwidth = 1;
		// The selector takes one grid cell and the glue fills the rest of that row; the alarm
		// table then takes all spare width and height.
		panel.add(panDevice == null ? panTemplate : panDevice, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(Box.createGlue(), gc);
		gc.weightx = 1;
		gc.weighty = 1;
		panel.add(new JScrollPane(panAlarm), gc);
		gc.weightx = 0;
		gc.weighty = 0;
		panel.add(new ButtonPanel(), gc);

		getContentPane().add(panel);
		setModal(true);
		// The title is fixed at construction from the mode implied by the alarms array type.
		setTitle(alarms instanceof NMSTemplateAlarm[] ? Language.AlarmTemplate : Language.AlarmSelection);
		setResizable(false);
		setSize(new Dimension(780, 650));
		setLocationRelativeTo(ClientFrame.getFrame_2());
		// Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
		// closed or disposed.
		setVisible(true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	/**
	 * Collects every index of one alarm type, in array order. Returns null when no alarms are
	 * loaded and an empty array when none match. Each element is cast, so this may be used only in
	 * template mode.
	 */
	private NMSTemplateAlarmImpl[] getTemplateAlarms(int type) {
		if (alarms == null) return null;
		Vector<NMSTemplateAlarmImpl> vtAlarms = new Vector<NMSTemplateAlarmImpl>();
		for (NMSAlarm alarm : alarms) {
			if (type == ((NMSTemplateAlarm) alarm).type)
				vtAlarms.add((NMSTemplateAlarmImpl) alarm);
		}
		return vtAlarms.toArray(new NMSTemplateAlarmImpl[vtAlarms.size()]);
	}

	/**
	 * Device-mode counterpart of getTemplateAlarms: same filtering by type, same null and empty
	 * results, and it casts every element to a device alarm.
	 */
	private NMSDeviceAlarmImpl[] getDeviceAlarms(int type) {
		if (alarms == null) return null;
		Vector<NMSDeviceAlarmImpl> vtAlarms = new Vector<NMSDeviceAlarmImpl>();
		for (NMSAlarm alarm : alarms) {
			if (type == ((NMSDeviceAlarm) alarm).type)
				vtAlarms.add((NMSDeviceAlarmImpl) alarm);
		}
		return vtAlarms.toArray(new NMSDeviceAlarmImpl[vtAlarms.size()]);
	}

	/**
	 * Returns the first template alarm with this type and index, or null. Callers ask for index 1
	 * to get the row name and severity that stand for the whole type.
	 */
	private NMSTemplateAlarmImpl getTemplateAlarm(int type, int idx) {
		if (alarms == null) return null;
		for (NMSAlarm alarm : alarms) {
			if (type == ((NMSTemplateAlarm) alarm).type && idx == ((NMSTemplateAlarm) alarm).idx)
				return (NMSTemplateAlarmImpl) alarm;
		}
		return null;
	}

	/**
	 * Device-mode counterpart of getTemplateAlarm: first match on type and index, or null.
	 */
	private NMSDeviceAlarmImpl getDeviceAlarm(int type, int idx) {
		if (alarms == null) return null;
		for (NMSAlarm alarm : alarms) {
			if (type == ((NMSDeviceAlarm) alarm).type && idx == ((NMSDeviceAlarm) alarm).idx)
				return (NMSDeviceAlarmImpl) alarm;
		}
		return null;
	}

	/**
	 * Works out the model id found at one location of an agent so Global Apply can match it with
	 * the model being edited. For the chassis device types listed, any non-zero slot or side is
	 * looked up on the agent as a card type. Every other device type, and slot 0 on side 0, simply
	 * yields the device type itself. Example: device type 40 with slot 3 returns the card type id
	 * in slot 3, while slot 0 on side 0 returns 40.
	 */
	private int getOnLineModelId(AgentNode agtNode, int deviceType, int rack, int side, int slot, int remoteLinkId) {
		int modelId = deviceType;
		switch (deviceType) {
		case 34:
		case 35:
		case 36:
		case 37:
		case 40:
		case 41:
		case 42:
		case 45:
		case 47:
		case 80:
		case 81:
		case 83:
			if (slot != 0 || side != 0)
				modelId = agtNode.serverAgent.getCardTypeId(rack, side, slot, remoteLinkId, agtNode);
			break;
		}
		return modelId;
	}

	/**
	 * Template selector: a type combo (standalone or line card) drives which templates the second
	 * combo lists, and the chosen template's id is used to reload alarms from the worker.
	 */
	private class TemplatePanel extends JPanel {
		private JComboBox cboxType;
		private JComboBox cboxTemplate;

		public TemplatePanel() {
			init(-1);
		}

		public TemplatePanel(int templateId) {
			init(templateId);
		}

		/**
		 * Both combos are filled, and alarms loaded, before the listeners are attached, so
		 * building the panel fires no reload.
		 */
		private void init(int templateId) {
			cboxType = new JComboBox();
			cboxTemplate = new JComboBox();

			cboxType.addItem(Language.Standalone);
			cboxType.addItem(Language.LineCard);
			// Zero and negative ids leave the type combo on its first entry; for example 1005
			// selects the line-card list and 47 the standalone list.
			if (templateId > 0) {
				if (templateId >= 1001)
					cboxType.setSelectedItem(Language.LineCard);
				else
					cboxType.setSelectedItem(Language.Standalone);
			}

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(new JLabel(Language.Type3 + ":"), gc);
			gc.gridwidth = 3;
			add(cboxType, gc);
			add(Box.createHorizontalStrut(10), gc);
			add(new JLabel(Language.Template + ":"), gc);
			add(cboxTemplate, gc);
			add(Box.createHorizontalStrut(10), gc);

			JButton btGlobalConfig = new JButton(Language.GlobalApply);
			UIFormatter.formatComponentSize(btGlobalConfig, 70);
			btGlobalConfig.addActionListener(new ButtonGlobalListener());
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btGlobalConfig, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);

			// Loads the template list before refreshModel because refreshModel reads the selected
			// template item.
			refreshTemplate(templateId);
			refreshModel();
			cboxType.addItemListener(new ComboBoxTypeListener());
			cboxTemplate.addItemListener(new ComboBoxTemplateListener());
		}

		/**
		 * Rebuilds the template combo for the current type and selects the entry whose id equals
		 * templateId. When nothing matches, as with -1, the combo keeps the first item added,
		 * which a Swing combo box selects by default.
		 */
		private void refreshTemplate(int templateId) {
			// The comparator orders by display name and returns 0 for equal names, so two ids that
			// share a name keep only the first one added.
			TreeSet<ComboBoxTemplateItem> tsItem = new TreeSet<ComboBoxTemplateItem>(
					new Comparator());

			boolean isTelecom = ClientFrame.getWorker().isTelecom();
			boolean isIndustrial = ClientFrame.getWorker().isIndustrial();
			if (cboxType.getSelectedItem().toString().equals(Language.Standalone)) {

				// Build 4 lists every device type the agent class reports for the telecom and
				// industrial flags; other builds use the fixed lists below, and build 6 also adds
				// type 47.
				if (MakeVersion.VERSION == 4) {
					for (int i : NMSAgentImpl.getDeviceTypes(isTelecom, isIndustrial)) {
						tsItem.add(new ComboBoxTemplateItem(i, NMSAgentImpl.getDeviceTypeName(i)));
					}
				} else {
					if (MakeVersion.VERSION == 6)
						tsItem.add(new ComboBoxTemplateItem(47, NMSAgentImpl
								.getDeviceTypeName(47)));

					int[] devicesTel = { 41, 48, 49, 84, 85, 34, 35, 36, 37, 42, 45, 80, 81 };
					int[] devicesInd = { 72, 78, 79, 73, 77, 75, 76, 93, 94, 95 };

					if (isTelecom) {
						for (int device : devicesTel)
							tsItem.add(new ComboBoxTemplateItem(device, NMSAgentImpl
									.getDeviceTypeName(device)));
					}
					if (isIndustrial) {
						for (int device : devicesInd)
							tsItem.add(new ComboBoxTemplateItem(device, NMSAgentImpl
									.getDeviceTypeName(device)));
					}
				}
			} else if (cboxType.getSelectedItem().toString().equals(Language.LineCard)) {
				for (int i : NMSAgentImpl.getTemplateCardTypes()) {
					String cName = NMSAgentImpl.getTemplateCardTypeName(i);
					tsItem.add(new ComboBoxTemplateItem(i, cName));
				}
			}

			// Clearing and re-adding fires selection events on the template combo, which its
			// listener ignores while the combo holds a single item.
			cboxTemplate.removeAllItems();
			for (ComboBoxTemplateItem item : tsItem)
				cboxTemplate.addItem(item);
			for (int i = 0; i < cboxTemplate.getItemCount(); i++) {
				ComboBoxTemplateItem item = (ComboBoxTemplateItem) cboxTemplate.getItemAt(i);
				if (item.id == templateId) {
					cboxTemplate.setSelectedIndex(i);
					break;
				}
			}
		}

		/**
		 * Loads template alarms for the selected template id; this requires the template combo to
		 * be non-empty, since the selected item is dereferenced.
		 */
		private void refreshModel() {
			alarms = ClientFrame.getWorker().getTemplateAlarms(getSelectedTemplateItem().id, 0);
		}

		/**
		 * When the type changes, the template list is rebuilt without a preselection and the alarm
		 * rows are reloaded; panAlarm may still be null while the dialog is being built.
		 */
		private class ComboBoxTypeListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshTemplate(-1);
					refreshModel();
					if (panAlarm != null) panAlarm.refreshPanel();
				}
			}
		}

		private class ComboBoxTemplateListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// The first addItem during refreshTemplate fires SELECTED with one item in the
					// combo; skipping it avoids a reload halfway through the rebuild, and the type
					// listener reloads once the rebuild is done.
					if (((JComboBox) e.getSource()).getItemCount() == 1) return;
					refreshModel();
					if (panAlarm != null) panAlarm.refreshPanel();
				}
			}
		}

		/**
		 * Combo entry pairing a template or card type id with its display name; toString supplies
		 * the text the combo shows.
		 */
		private class ComboBoxTemplateItem {
			private int id;
			private String name;

			public ComboBoxTemplateItem(int id, String name) {
				this.id = id;
				this.name = name;
			}

			public String toString() {
				return name;
			}
		}

		/**
		 * Compares display names only; null items compare as equal.
		 */
		public class Comparator implements java.util.Comparator<ComboBoxTemplateItem> {
			public int compare(ComboBoxTemplateItem o1, ComboBoxTemplateItem o2) {
				int compare = 0;
				if (o1 != null && o2 != null)
					compare = o1.toString().compareTo(o2.toString());
				return compare;
			}
		}

		public ComboBoxTemplateItem getSelectedTemplateItem() {
			return (ComboBoxTemplateItem) cboxTemplate.getSelectedItem();
		}
	}

	/**
	 * Device selector: the agent combo, rack, slot and side combos together name one card
	 * location, whose model label and device alarms are loaded from the worker.
	 */
	private class DevicePanel extends JPanel {
		private JComboBox cboxDevice;
		private JComboBox cboxRack;
		private JComboBox cboxSlot;
		private JComboBox cboxSide;
		private JLabel txtModel;

		public DevicePanel(EmsTreeNode node) {
			init(node);
		}

		/**
		 * Fills the agent combo and preselects the node's location before attaching listeners, so
		 * no reload fires during setup.
		 */
		private void init(EmsTreeNode node) {
			cboxDevice = new JComboBox();
			cboxRack = new JComboBox();
			cboxSlot = new JComboBox();
			cboxSide = new JComboBox();
			txtModel = new JLabel();

			// Only agents whose database id is in the logged-in user's permitted list are offered,
			// in the polled-agent order.
			Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
			for (AgentNode agentNode : AgentNode.getOrderPolledAgentNodes()) {
				if (!vtAllowed.contains(agentNode.serverAgent.dbId)) continue;

				ComboBoxAgentItem item = new ComboBoxAgentItem(agentNode);
				cboxDevice.addItem(item);
			}

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(new JLabel(Language.Device + ":"), gc);
			gc.gridwidth = 3;
			add(cboxDevice, gc);
			gc.gridwidth = 1;
			add(Box.createHorizontalStrut(10), gc);
			add(new JLabel(Language.Model + ":"), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtModel, gc);
			gc.gridwidth = 1;
			add(new JLabel(Language.Location + ":"), gc);
			add(cboxRack, gc);
			add(cboxSlot, gc);
			add(cboxSide, gc);
			add(Box.createHorizontalStrut(10), gc);

			JButton btGlobalConfig = new JButton(Language.GlobalApply);
			UIFormatter.formatComponentSize(btGlobalConfig, 70);
			btGlobalConfig.addActionListener(new ButtonGlobalListener());
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btGlobalConfig, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);

			// A non-device node skips preselection and the location combos show the first agent's
			// layout.
			if (node == null || !(node instanceof DeviceNode)) {
				refreshLocation();
			} else {
				int agentId = 0;
				int rack = 0;
				int slot = 0;
				int side = 0;

				agentId = ((DeviceNode) node).getAgentNode().serverAgent.dbId;
				rack = ((DeviceNode) node).getRackId();
				slot = ((DeviceNode) node).getSlotId();
				side = ((DeviceNode) node).getSiteId();
				// For the listed slot node types, side 1 on a node with a remote link id is
				// shifted into the side numbering the side combo uses. Example: side 1 with remote
				// link 2 becomes side 3, labelled Remote C, and refreshModel later turns it back
				// into link 2 by subtracting 1.
				if(node instanceof SlotFRM220) {
					int remoteLinkId = ((SlotFRM220) node).getRemoteLinkId();
                    if ((side == 1) && (remoteLinkId != -1)) {
                        side += remoteLinkId;
                    }
				} else if (node instanceof SlotFRM220R4) {
					int remoteLinkId = ((SlotFRM220R4)node).getRemoteLinkId();
                    if ((side == 1) && (remoteLinkId != -1)) {
                        side += remoteLinkId;
                    }
				} else if (node instanceof SlotFRM220A) {
					int remoteLinkId = ((SlotFRM220A)node).getRemoteLinkId();
                    if ((side == 1) && (remoteLinkId != -1)) {
                        side += remoteLinkId;
                    }
				}

				// Preselection matches on ids; if no entry matches, a combo keeps its first item.
				for (int i = 0; i < cboxDevice.getItemCount(); i++) {
					ComboBoxAgentItem item = (ComboBoxAgentItem) cboxDevice.getItemAt(i);
					if (item.agent.serverAgent.dbId == agentId) {
						cboxDevice.setSelectedIndex(i);
						break;
					}
				}

				// The location combos must be rebuilt for the chosen agent before rack, slot and
				// side can be looked up in them.
				refreshLocation();

				for (int i = 0; i < cboxRack.getItemCount(); i++) {
					ComboBoxLocationItem item = (ComboBoxLocationItem) cboxRack.getItemAt(i);
					if (item.id == rack) {
						cboxRack.setSelectedIndex(i);
						break;
					}
				}
				for (int i = 0; i < cboxSlot.getItemCount(); i++) {
					ComboBoxLocationItem item = (ComboBoxLocationItem) cboxSlot.getItemAt(i);
					if (item.id == slot) {
						cboxSlot.setSelectedIndex(i);
						break;
					}
				}
				for (int i = 0; i < cboxSide.getItemCount(); i++) {
					ComboBoxLocationItem item = (ComboBoxLocationItem) cboxSide.getItemAt(i);
					if (item.id == side) {
						cboxSide.setSelectedIndex(i);
						break;
					}
				}
			}

			// Loads the alarms once for the final selection; the combo listeners attached below
			// take over from here.
			refreshModel();
			cboxDevice.addItemListener(new ComboBoxAgentListener());
			cboxRack.addItemListener(new ComboBoxLocationListener());
			cboxSlot.addItemListener(new ComboBoxLocationListener());
			cboxSide.addItemListener(new ComboBoxLocationListener());
		}

		/**
		 * Rebuilds the rack, slot and side combos from the device structure of the selected
		 * agent's device type. It assumes the agent combo has a selection.
		 */
		private void refreshLocation() {
			cboxRack.removeAllItems();
			cboxSlot.removeAllItems();
			cboxSide.removeAllItems();

			NMSAgentImpl agent = getAgent();

			NMSAgentImpl.DeviceStructure locationNum = NMSAgentImpl
					.getDeviceStructure(agent.deviceType);
			int rackNum = locationNum.racks;
			int slotNum = locationNum.slots;
			int sideNum = locationNum.sides;

			for (int i = 0; i < rackNum; i++)
				cboxRack.addItem(new ComboBoxLocationItem(i, Language.Rack + " " + i));
			// Slot 0 is shown as the system entry except for device types 40 and 83, where it is
			// left out; because && binds tighter than ||, each device-type test applies only to i
			// == 0.
			for (int i = 0; i < slotNum; i++) {
				if (i == 0 && agent.deviceType == 40 || i == 0
						&& agent.deviceType == 83) continue;

				String name = i == 0 ? Language.System1 : (Language.Slot + " " + i);
				cboxSlot.addItem(new ComboBoxLocationItem(i, name));
			}
			// Side 0 is Local and side 1 is Remote (A); higher sides take the letter 64 + i, so
			// side 2 shows Remote B and side 3 Remote C.
			for (int i = 0; i < sideNum; i++) {
				String name = null;
				if (i == 0) name = Language.Local;
				else if (i == 1) name = Language.Remote + " (A)";
				else
					name = Language.Remote + " " + (char) (64 + i);
				cboxSide.addItem(new ComboBoxLocationItem(i, name));
			}
			// A combo with a single choice is disabled, since there is nothing to pick.
			cboxRack.setEnabled(cboxRack.getItemCount() == 1 ? false : true);
			cboxSlot.setEnabled(cboxSlot.getItemCount() == 1 ? false : true);
			cboxSide.setEnabled(cboxSide.getItemCount() == 1 ? false : true);
		}

		/**
		 * Reads the whole selection, so it must run only when all three location combos hold a
		 * selected item.
		 */
		private void refreshModel() {
			NMSAgentImpl agent = getAgent();
			int rack = getRackId();
			int slot = getSlotId();
			int side = getSideId();

			// Side 0 gives remote link -1 and side n gives link n - 1, the reverse of the shift
			// applied when preselecting from a slot node.
			int remoteLinkId = side - 1;
			String modelName = getAgentNode().getModelName(rack, side, slot, remoteLinkId);
			// With no model at the location, alarms becomes an empty device-alarm array, so device
			// mode is kept while AlarmPanel shows its no-alarm message.
			if (modelName == null) {
				alarms = new NMSDeviceAlarmImpl[0];
				txtModel.setText(Language.Empty1);
				txtModel.setEnabled(false);
			} else {
				alarms = ClientFrame.getWorker().getDeviceAlarms(agent.dbId, rack, slot,
						side);
				txtModel.setText(modelName);
				txtModel.setEnabled(true);
			}
		}

		/**
		 * A new agent can have a different layout, so the locations are rebuilt before the model
		 * and rows are reloaded.
		 */
		private class ComboBoxAgentListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshLocation();
					refreshModel();
					if (panAlarm != null) panAlarm.refreshPanel();
				}
			}
		}

		private class ComboBoxLocationListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// During refreshLocation each location combo fires SELECTED when its first
					// item is added; skipping the one-item case keeps refreshModel from reading
					// slot or side combos that are still empty.
					if (((JComboBox) e.getSource()).getItemCount() == 1) return;
					refreshModel();
					if (panAlarm != null) panAlarm.refreshPanel();
				}
			}
		}

		/**
		 * Agent combo entry shown as the agent's name followed by its IP address in parentheses.
		 */
		private class ComboBoxAgentItem {
			private AgentNode agent;

			public ComboBoxAgentItem(AgentNode agent) {
				this.agent = agent;
			}

			public String toString() {
				return agent.serverAgent.name + " (" + agent.serverAgent.ipAddress + ")";
			}
		}

		/**
		 * Location combo entry; id is the rack, slot or side number and name is the text shown.
		 */
		private class ComboBoxLocationItem {
			private int id;
			private String name;

			public ComboBoxLocationItem(int id, String name) {
				this.id = id;
				this.name = name;
			}

			public String toString() {
				return name;
			}
		}

		/**
		 * These getters assume a selection exists; an empty combo yields a null item and the field
		 * read fails.
		 */
		private AgentNode getAgentNode() {
			ComboBoxAgentItem item = (ComboBoxAgentItem) cboxDevice.getSelectedItem();
			return item.agent;
		}

		private NMSAgentImpl getAgent() {
			ComboBoxAgentItem item = (ComboBoxAgentItem) cboxDevice.getSelectedItem();
			return item.agent.serverAgent;
		}

		private int getRackId() {
			return ((ComboBoxLocationItem) cboxRack.getSelectedItem()).id;
		}

		private int getSlotId() {
			return ((ComboBoxLocationItem) cboxSlot.getSelectedItem()).id;
		}

		private int getSideId() {
			return ((ComboBoxLocationItem) cboxSide.getSelectedItem()).id;
		}
	}

	/**
	 * Grid of alarm rows: a header line, then for each alarm type a name cell, a type-wide enable
	 * cell, a severity cell, a per-index interface column and a threshold column.
	 */
	private class AlarmPanel extends JPanel {
		public AlarmPanel() {
			setLayout(new GridBagLayout());
			init();
		}

		/**
		 * Builds the grid from the current alarms; refreshPanel calls it again after removing
		 * everything, so it must not depend on components that already exist.
		 */
		private void init() {
			if (alarms == null || alarms.length == 0) {
				add(new JLabel(Language.Msg175));
				return;
			}

			// Header and name cells are grey in template mode and light blue in device mode.
			Color labelColor;
			if (alarms instanceof NMSTemplateAlarm[])
				labelColor = UserColor.LightGray230;
			else
				labelColor = UserColor.LightBlue2;

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.gridwidth = 1;
			add(
					UIFormatter.getLabel(labelColor, JLabel.CENTER, Language.Type, 0,
							JLabel.LEFT), gc);
			add(
					UIFormatter.getLabel(labelColor, JLabel.CENTER, Language.Enable, 0,
							JLabel.LEFT), gc);
			add(UIFormatter.getLabel(labelColor, JLabel.CENTER, Language.Severity, 0,
					JLabel.LEFT), gc);
			add(UIFormatter.getLabel(labelColor, JLabel.CENTER, Language.Interface, 0,
					JLabel.LEFT), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(
					UIFormatter.getLabel(labelColor, JLabel.CENTER, Language.Threshold,
							0, JLabel.LEFT), gc);

			// Row order follows getAlarmTypes; types with no index-1 alarm are skipped, which
			// guarantees AlarmSeverity always finds its index-1 alarm.
			Vector<Integer> vtTypeAlarms = getAlarmTypes();
			for (int type : vtTypeAlarms) {
				String almName = "";

				if (alarms instanceof NMSTemplateAlarm[]) {
					NMSTemplateAlarmImpl alarm = getTemplateAlarm(type, 1);
					if (alarm == null) continue;

					almName = alarm.getName();
				} else {
					NMSDeviceAlarmImpl alarm = getDeviceAlarm(type, 1);
					if (alarm == null) continue;

					almName = alarm.getName();
				}

				gc.weightx = 0;
				gc.gridwidth = 1;
				add(UIFormatter.getLabel(labelColor, JLabel.CENTER, almName, 10, JLabel.LEFT), gc);
				add(new AlarmEnable(type), gc);
				add(new AlarmSeverity(type), gc);
				add(new AlarmInterface(type, DRAWINTERFACE), gc);

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(new AlarmInterface(type, DRAWTHRESHOLD), gc);
			}

			gc.weighty = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
		}

		/**
		 * Asks the threshold cell of the type-13 row whether the given index is in sensitivity
		 * mode. Returns true when there is no such row; if several match, the last one found wins.
		 */
		public boolean isModeSensitivity(int idx) {
			boolean isSen = true;
			for (int i = 0; i < getComponentCount(); i++) {
				Component cmp = getComponent(i);
				if (cmp instanceof AlarmInterface && ((AlarmInterface) cmp).draw == DRAWTHRESHOLD
						&& ((AlarmInterface) cmp).type == 13) {
					isSen = ((AlarmInterface) cmp).isModeSensitivity(idx);
				}
			}
			return isSen;
		}

		/**
		 * Discards every cell and builds new ones from alarms, so the cells show the current
		 * values after any edit or reload.
		 */
		private void refreshPanel() {
			removeAll();
			init();
			revalidate();
			repaint();
		}

		/**
		 * Chooses the alarm types, in display order, for the model id taken from the first alarm:
		 * a template's id in template mode, or the device alarm's model id in device mode. A model
		 * id not listed returns an empty list, which leaves only the header. Example: model 1012
		 * yields 18, 15, 3, 11, 14, 12, 13, while 1016 yields the same list without 18 and 11.
		 */
		private Vector<Integer> getAlarmTypes() {
			Vector<Integer> vtTypes = new Vector<Integer>();
			// An empty array returns no types before alarms[0] is read.
			if (alarms.length == 0) return vtTypes;

			// sideId stays -1 in template mode; only device mode reads the selected side from
			// panDevice.
			int sideId = -1;
			int modelId = 0;
			if (alarms instanceof NMSTemplateAlarm[]) {
				modelId = ((NMSTemplateAlarm) alarms[0]).id;
			} else {
				modelId = ((NMSDeviceAlarm) alarms[0]).modelId;
				sideId = panDevice.getSideId();
			}

			switch (modelId) {
			case 34:
			case 35:
			case 36:
			case 37:
				vtTypes.add(1);
				vtTypes.add(15);
				vtTypes.add(25);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(23);
				vtTypes.add(22);
				vtTypes.add(21);
				vtTypes.add(24);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 41:
				vtTypes.add(1);
				vtTypes.add(8);
				vtTypes.add(9);
				vtTypes.add(2);
				vtTypes.add(3);
				break;
			case 42:
			case 45:
			case 80:
			case 81:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(20);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 47:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 48:
			case 49:
			case 84:
				vtTypes.add(7);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 72:
			case 73:
			case 77:
			case 92:
				vtTypes.add(1);
				vtTypes.add(4);
				vtTypes.add(7);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(5);
				vtTypes.add(6);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 75:
			case 76:
			case 78:
			case 79:
				vtTypes.add(1);
				vtTypes.add(4);
				vtTypes.add(7);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 85:
				vtTypes.add(7);
				vtTypes.add(3);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 90:
			case 91:
				vtTypes.add(1);
				vtTypes.add(4);
				vtTypes.add(7);
				vtTypes.add(2);
				vtTypes.add(5);
				vtTypes.add(6);
				break;
			case 93:
			case 94:
			case 95:
				vtTypes.add(1);
				vtTypes.add(9);
				vtTypes.add(7);
				vtTypes.add(49);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1001:
				vtTypes.add(1);
				vtTypes.add(8);
				vtTypes.add(9);
				break;
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1008:
			case 1009:
			case 1010:
			case 1011:
			case 1012:
			case 1016:
				// Within this shared case only 1012 adds type 18 first, and 1016 leaves out type
				// 11.
				if (modelId == 1012) vtTypes.add(18);
				vtTypes.add(15);
				vtTypes.add(3);
				if (modelId != 1016) vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1013:
			case 1014:
			case 1015:
				vtTypes.add(18);
				vtTypes.add(3);
				vtTypes.add(11);
				if (MakeVersion.VERSION == 6) {
					vtTypes.add(16);
					vtTypes.add(17);
					vtTypes.add(19);
				}
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1017:
			case 1018:
			case 1019:
			case 1020:
			case 1021:
			case 1022:
			case 1023:
			case 1024:
				// Models 1021 to 1024 also show types 1 and 4 ahead of the common list for this
				// case.
				if (modelId == 1021 || modelId == 1022 || modelId == 1023 || modelId == 1024) {
					vtTypes.add(1);
					vtTypes.add(4);
				}
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1025:
			case 1026:
				vtTypes.add(7);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1027:
			case 1045:
				// Types 10 and 3 are listed only for the local side, or for any template, which
				// has no side.
				if (sideId == 0 || alarms instanceof NMSTemplateAlarm[]) {
					vtTypes.add(10);
					vtTypes.add(3);
				}
				vtTypes.add(2);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1028:
			case 1029:
				if (sideId == 0 || alarms instanceof NMSTemplateAlarm[]) {
					vtTypes.add(10);
					vtTypes.add(20);
					vtTypes.add(3);
				}
				vtTypes.add(2);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1030:
			case 1031:
			case 1032:
			case 1033:
			case 1034:
			case 1035:
			case 1036:
			case 1037:
				// The UTP variants, the even ids 1030 to 1036, show type 2 and drop 13, 12 and 14;
				// the others show 3 and 26 and end with 13, 12, 14.
				boolean isIMUXUTP = modelId == 1030 || modelId == 1032 || modelId == 1034 || modelId == 1036;
				vtTypes.add(10);
				if (isIMUXUTP) {
					vtTypes.add(2);
				} else {
					vtTypes.add(3);
					vtTypes.add(26);
				}
				vtTypes.add(34);
				vtTypes.add(35);
				vtTypes.add(36);
				vtTypes.add(32);
				vtTypes.add(33);
				vtTypes.add(28);
				vtTypes.add(29);
				vtTypes.add(30);
				vtTypes.add(31);
				if (!isIMUXUTP) {
					vtTypes.add(13);
					vtTypes.add(12);
					vtTypes.add(14);
				}
				break;
			case 1038:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				break;
			case 1039:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1040:
				vtTypes.add(32);
				vtTypes.add(33);
				vtTypes.add(28);
				vtTypes.add(27);
				vtTypes.add(34);
				vtTypes.add(37);
				vtTypes.add(38);
				vtTypes.add(40);
				vtTypes.add(39);
				vtTypes.add(41);
				vtTypes.add(42);
				break;
			case 1041:
			case 1042:
				vtTypes.add(3);
				vtTypes.add(20);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1043:
				vtTypes.add(10);
				vtTypes.add(20);
				vtTypes.add(15);
				vtTypes.add(25);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(23);
				vtTypes.add(22);
				vtTypes.add(21);
				vtTypes.add(24);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1046:
				vtTypes.add(10);
				vtTypes.add(3);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1047:
				vtTypes.add(15);
				vtTypes.add(3);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1048:
				vtTypes.add(1);
				vtTypes.add(8);
				vtTypes.add(9);
				vtTypes.add(47);
				vtTypes.add(3);
				vtTypes.add(2);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				break;
			case 1049:
				vtTypes.add(15);
				vtTypes.add(26);
				vtTypes.add(3);
				vtTypes.add(11);
				vtTypes.add(14);
				vtTypes.add(12);
				vtTypes.add(13);
				vtTypes.add(43);
				vtTypes.add(44);
				vtTypes.add(45);
				vtTypes.add(46);
				break;
			case 1050:
				vtTypes.add(18);
				vtTypes.add(53);
				vtTypes.add(54);
				vtTypes.add(55);
				break;
			}
			return vtTypes;
		}
	}

	/**
	 * Enable cell for a whole alarm type; it drives the isEnable flag of every index of that type
	 * together.
	 */
	private class AlarmEnable extends JPanel {
		private int type;

		public AlarmEnable(int type) {
			this.type = type;
			init();
		}

		/**
		 * The box starts checked when at least one index of the type is enabled.
		 */
		private void init() {
			JCheckBox ckbox = new JCheckBox();
			ckbox.setOpaque(false);
			if (alarms instanceof NMSTemplateAlarm[]) {
				for (NMSTemplateAlarmImpl alarm : getTemplateAlarms(type)) {
					if (alarm.isEnable) {
						ckbox.setSelected(true);
						break;
					}
				}
			} else {
				for (NMSDeviceAlarmImpl alarm : getDeviceAlarms(type)) {
					if (alarm.isEnable) {
						ckbox.setSelected(true);
						break;
					}
				}
			}
			// The listener is attached after the initial setSelected, so building the cell does
			// not write to the alarms.
			ckbox.addItemListener(new AlarmItemListener());

			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
			setBackground(backgroundColor);
			add(ckbox);
		}

		private class AlarmItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				boolean isEnable = e.getStateChange() == ItemEvent.SELECTED;

				if (alarms instanceof NMSTemplateAlarm[]) {
					for (NMSTemplateAlarmImpl alarm : getTemplateAlarms(type))
						alarm.isEnable = isEnable;
				} else {
					for (NMSDeviceAlarmImpl alarm : getDeviceAlarms(type))
						alarm.isEnable = isEnable;
				}

				// Rebuilding the grid lets the per-index checkboxes and threshold fields show the
				// new enable state.
				panAlarm.refreshPanel();
			}
		}
	}

	/**
	 * Severity cell for one alarm type, showing the index-1 alarm's severity and writing a new
	 * choice to every index of the type.
	 */
	private class AlarmSeverity extends JPanel {
		private int type;

		public AlarmSeverity(int type) {
			this.type = type;
			init();
		}

		private void init() {
			Language.LangObject[] severityName = { NMSAlarmEventImpl.SEVERITY_CRITICAL,
					NMSAlarmEventImpl.SEVERITY_MAJOR, NMSAlarmEventImpl.SEVERITY_MINOR,
					NMSAlarmEventImpl.SEVERITY_WARNING, NMSAlarmEventImpl.SEVERITY_TESTING };
			Language.LangObject almLanObj;

			// getTemplateAlarm and getDeviceAlarm cannot return null here, because AlarmPanel.init
			// skips types without an index-1 alarm.
			if (alarms instanceof NMSTemplateAlarm[]) {
				NMSTemplateAlarmImpl alarm = getTemplateAlarm(type, 1);
				almLanObj = alarm.getServerityObject();
			} else {
				NMSDeviceAlarmImpl alarm = getDeviceAlarm(type, 1);
				almLanObj = alarm.getServerityObject();
			}

			JComboBox box = new JComboBox(severityName);
			box.setSelectedItem(almLanObj);
			box.addItemListener(new AlarmItemListener());

			setLayout(new GridBagLayout());
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
					BorderFactory.createEmptyBorder(5, 5, 5, 5)));
			// Calls the LangObject overload below, which turns the severity into a colour from
			// client settings.
			setBackground(almLanObj);
			add(box);
		}

		/**
		 * Overloads JPanel.setBackground with a severity argument; a severity that matches none of
		 * the five levels leaves the cell white.
		 */
		private void setBackground(Language.LangObject severity) {
			Color color = backgroundColor;
			if (severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL))
				color = ClientFrame.getPropSettingColor("AlarmColor.Critical");
			else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR))
				color = ClientFrame.getPropSettingColor("AlarmColor.Major");
			else if (severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR))
				color = ClientFrame.getPropSettingColor("AlarmColor.Minor");
			else if (severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING))
				color = ClientFrame.getPropSettingColor("AlarmColor.Warning");
			else if (severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING))
				color = ClientFrame.getPropSettingColor("AlarmColor.Testing");
			super.setBackground(color);
		}

		private class AlarmItemListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					Language.LangObject severity = (Language.LangObject) e.getItem();

					if (alarms instanceof NMSTemplateAlarm[]) {
						for (NMSTemplateAlarmImpl alarm : getTemplateAlarms(type)) {
							alarm.severity = severity.id;
							// Only the index-1 alarm recolours the cell, matching the alarm the
							// box was initialised from.
							if (alarm.idx == 1) setBackground(alarm.getServerityObject());
						}
					} else {
						for (NMSDeviceAlarmImpl alarm : getDeviceAlarms(type)) {
							alarm.severity = severity.id;
							if (alarm.idx == 1) setBackground(alarm.getServerityObject());
						}
					}
				}
			}
		}
	}

	/**
	 * Per-index cells for one alarm type. draw chooses between the interface column, with one
	 * checkbox per index, and the threshold column, with parameter fields or the receive-error
	 * control.
	 */
	private class AlarmInterface extends JPanel {
		private int type;
		private int draw;

		public AlarmInterface(int type, int port_threshold) {
			this.type = type;
			this.draw = port_threshold;
			init();
		}

		/**
		 * An index count of one for a type marks it as single-index, which hides the index label
		 * and, in the interface column, the whole cell.
		 */
		private void init() {
			setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
			setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1),
					BorderFactory.createEmptyBorder(0, 5, 0, 5)));
			setBackground(backgroundColor);

			NMSAlarm[] typeAlarms = alarms instanceof NMSTemplateAlarm[] ? getTemplateAlarms(type)
					: getDeviceAlarms(type);
			boolean isSingleIndex = typeAlarms.length == 1;
			for (NMSAlarm alarm : typeAlarms)
				add(new AlarmCheckBox(alarm, isSingleIndex));
			// A single-index type needs no separate interface checkbox because the enable column
			// already covers it, so that column is cleared after building.
			if (isSingleIndex && draw == DRAWINTERFACE) removeAll();
		}

		/**
		 * Returns the sensitivity mode of the checkbox panel for the given index, or true when no
		 * panel has that index.
		 */
		public boolean isModeSensitivity(int idx) {
			boolean isSen = true;
			for (int i = 0; i < getComponentCount(); i++) {
				Component cmp = getComponent(i);
				if (cmp instanceof AlarmCheckBox && ((AlarmCheckBox) cmp).alarmIdx == idx)
					isSen = ((AlarmCheckBox) cmp).isModeSensitivity();
			}
			return isSen;
		}

		/**
		 * One index of one alarm type: copies the alarm's fields, works out the index label shown,
		 * then lays out either an enable checkbox or the parameter controls depending on the outer
		 * draw value.
		 */
		private class AlarmCheckBox extends JPanel {
			private NMSAlarm alarm;
			private int alarmModelId;
			private int alarmType;
			private int alarmIdx;
			private String alarmParam;
			private boolean alarmEnable;

			public AlarmCheckBox(NMSAlarm alarmObj, boolean isSingleIndex) {
				alarm = alarmObj;
				if (alarmObj instanceof NMSTemplateAlarm) {
					alarmModelId = ((NMSTemplateAlarmImpl) alarmObj).id;
					alarmType = ((NMSTemplateAlarmImpl) alarmObj).type;
					alarmIdx = ((NMSTemplateAlarmImpl) alarmObj).idx;
					alarmParam = ((NMSTemplateAlarmImpl) alarmObj).param;
					alarmEnable = ((NMSTemplateAlarmImpl) alarmObj).isEnable;
				} else {
					alarmModelId = ((NMSDeviceAlarmImpl) alarmObj).modelId;
					alarmType = ((NMSDeviceAlarmImpl) alarmObj).type;
					alarmIdx = ((NMSDeviceAlarmImpl) alarmObj).idx;
					alarmParam = ((NMSDeviceAlarmImpl) alarmObj).param;
					alarmEnable = ((NMSDeviceAlarmImpl) alarmObj).isEnable;
				}

				// The label defaults to the raw index; the switch below offsets or renames it for
				// certain models and types.
				JLabel label = new JLabel(alarmIdx + "", JLabel.CENTER);

				switch (alarmModelId) {
				case 41:
					switch (alarmType) {
					case 2:
						// Model 41 numbers type 2 from 21 and type 3 from 25; for example type 2,
						// index 3 shows 23.
						label.setText((21 + (alarmIdx - 1)) + "");
						break;
					case 3:
						label.setText((25 + (alarmIdx - 1)) + "");
						break;
					}
					break;
				case 42:
				case 47:
				case 48:
					if (alarmType == 2) label.setText(alarmIdx + 2 + "");
					break;
				case 49:
					if (alarmType == 2) label.setText(alarmIdx + 3 + "");
					break;
				case 73:
				case 77:
					if (alarmType == 3 || alarmType == 14 || alarmType == 12 || alarmType == 13)
						label.setText(alarmIdx + 4 + "");
					break;
				case 75:
				case 78:
					if (alarmType == 3 || alarmType == 14 || alarmType == 12 || alarmType == 13)
						label.setText(alarmIdx + 8 + "");
					break;
				case 76:
					if (alarmType == 3 || alarmType == 14 || alarmType == 12 || alarmType == 13)
						label.setText(alarmIdx + 16 + "");
					break;
				case 84:
					if (alarmType == 2) label.setText(alarmIdx + 4 + "");
					break;
				case 92:
					if (alarmType == 3 || alarmType == 14 || alarmType == 12 || alarmType == 13)
						label.setText(alarmIdx + 8 + "");
					break;
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007:
				case 1025:
				case 1026:
				case 1046:
					// Type 2 indexes on these cards are counted after the card's fiber interfaces;
					// for example, with two fiber interfaces index 1 shows 3.
					if (alarmType == 2) {
						int fiberNum = EmsAgentFRM220.CardType.getCardType(alarmModelId)
								.getInterfaceNumFiber();
						label.setText(alarmIdx + fiberNum + "");
					}
					break;
				case 1008:
				case 1010:
				case 1012:
				case 1013:
				case 1014:
					// These labels carry trailing spaces so the texts line up in the column.
					if (alarmIdx == 1) label.setText("Line ");
					if (alarmIdx == 2) label.setText("Client");
					break;
				case 1009:
				case 1011:
					if (alarmIdx == 1) label.setText("Line  ");
					if (alarmType == 11) {
						if (alarmIdx == 2) label.setText("Client");
					} else {
						if (alarmIdx == 2) label.setText("Pri   ");
						if (alarmIdx == 3) label.setText("Sec");
					}
					break;
				case 1015:
					if (alarmIdx == 1) label.setText("Line  ");
					if (alarmType != 16 && alarmType != 17) {
						if (alarmIdx == 2) label.setText("Pri   ");
						if (alarmIdx == 3) label.setText("Sec");
					} else {
						if (alarmIdx == 2) label.setText("Client");
					}
					break;
				case 1048:
					if (alarmType == 2) label.setText(alarmIdx + 2 + "");
					break;
				}

				JCheckBox ckbox = new JCheckBox();
				ckbox.setSelected(alarmEnable);
				ckbox.setOpaque(false);
				ckbox.addItemListener(new AlarmItemListener());

				setOpaque(false);
				// In the threshold column, types other than 13 and the DDM or G.821 types get an
				// empty cell.
				switch (draw) {
				case DRAWINTERFACE:
					setLayout(new BorderLayout());
					add(label, BorderLayout.NORTH);
					add(ckbox, BorderLayout.CENTER);
					break;
				case DRAWTHRESHOLD:
					if (alarmType == 13) {
						// A one-character numeric label gets a leading space, so 5 shows as " 5";
						// a label that is not a number fails the parse and is left as it is.
						try {
							Integer.parseInt(label.getText());
							if (label.getText().length() == 1) label.setText(" " + label.getText());
						} catch (Exception ex) {
						}

						setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
						setLayout(new GridBagLayout());
						GridBagConstraints cs = new GridBagConstraints();
						cs.anchor = GridBagConstraints.WEST;
						cs.fill = GridBagConstraints.NONE;
						// A single-index type has no index label, only the receive-error control.
						if (!isSingleIndex) {
							cs.gridwidth = GridBagConstraints.REMAINDER;
							add(label, cs);
						}
						cs.gridwidth = GridBagConstraints.REMAINDER;
						add(new RxErrorPanel(), cs);
					} else if (NMSDeviceAlarmImpl.isTypeDDM(alarmType)
							|| NMSDeviceAlarmImpl.isTypeG821(alarmType)) {
						try {
							Integer.parseInt(label.getText());
							if (label.getText().length() == 1) label.setText(" " + label.getText());
						} catch (Exception ex) {
						}

						JPanel panIdx = new JPanel(new BorderLayout());
						panIdx.setBackground(Color.WHITE);
						panIdx.add(label, BorderLayout.WEST);

						setLayout(new BorderLayout());
						// A single-index field is shown alone with padding; with several indexes
						// each field sits under its index label.
						if (isSingleIndex) {
							setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
							add(new ParamTextField());
						} else {
							setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
							add(panIdx, BorderLayout.NORTH);
							add(new ParamTextField(), BorderLayout.EAST);
						}
					}
					break;
				}
			}

			/**
			 * Returns the receive-error panel's sensitivity flag, or true when this cell holds no
			 * such panel.
			 */
			public boolean isModeSensitivity() {
				boolean isSen = true;
				for (int i = 0; i < getComponentCount(); i++) {
					Component cmp = getComponent(i);
					if (cmp instanceof RxErrorPanel)
						isSen = ((RxErrorPanel) cmp).isRxErrorSensitivity;
				}
				return isSen;
			}

			/**
			 * Receive-error threshold control: the default radio means sensitivity mode with an
			 * empty parameter, and the second radio enables a text field whose value becomes the
			 * parameter.
			 */
			private class RxErrorPanel extends JPanel {
				JRadioButton rbtDefault;
				JRadioButton rbtUserInput;
				ParamTextField tField;
				boolean isRxErrorSensitivity;

				public RxErrorPanel() {
					init();
				}

				private void init() {
					rbtDefault = new JRadioButton(Language.Sensitivity);
					rbtUserInput = new JRadioButton();
					// A non-empty stored parameter means a user value was set; an empty one means
					// sensitivity mode, with the field disabled and showing -40.
					if (alarmParam.length() > 0) {
						rbtUserInput.setSelected(true);
						isRxErrorSensitivity = false;
						tField = new ParamTextField();
						tField.setEnabled(true);
					} else {
						rbtDefault.setSelected(true);
						isRxErrorSensitivity = true;
						tField = new ParamTextField("-40");
						tField.setEnabled(false);
					}
					rbtDefault.addItemListener(new ButtonDefaultListener());

					ButtonGroup group = new ButtonGroup();
					group.add(rbtDefault);
					group.add(rbtUserInput);
					// Both radios follow the alarm's enable flag; because the panel is rebuilt on
					// every enable change, they pick up the new state.
					rbtDefault.setEnabled(alarmEnable);
					rbtUserInput.setEnabled(alarmEnable);
					rbtDefault.setOpaque(false);
					rbtUserInput.setOpaque(false);

					rbtDefault.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					rbtUserInput.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

					setBackground(Color.WHITE);
					setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
					setLayout(new BorderLayout());
					add(rbtDefault, BorderLayout.NORTH);
					add(rbtUserInput, BorderLayout.WEST);
					add(tField, BorderLayout.CENTER);
				}

				/**
				 * Only the default radio has a listener, since the two radios share a group and
				 * its deselection means the user-input radio was chosen.
				 */
				private class ButtonDefaultListener implements ItemListener {
					@Override
					public void itemStateChanged(ItemEvent e) {
						// Sensitivity mode stores an empty parameter, which is the state the OK
						// check accepts for type 13 without a number.
						if (e.getStateChange() == ItemEvent.SELECTED) {
							isRxErrorSensitivity = true;
							tField.setEnabled(false);

							if (alarm instanceof NMSTemplateAlarm)
								((NMSTemplateAlarm) alarm).param = "";
							else
								((NMSDeviceAlarm) alarm).param = "";
						} else {
							// Switching to user input copies the field's current text into the
							// parameter; later typing is copied by the document listener.
							isRxErrorSensitivity = false;
							tField.setEnabled(true);

							if (alarms instanceof NMSTemplateAlarm[])
								((NMSTemplateAlarm) alarm).param = tField.getText();
							else
								((NMSDeviceAlarm) alarm).param = tField.getText();
						}
						validate();
						repaint();
					}
				}
			}

			/**
			 * Small text field that edits the alarm parameter; its text comes from the stored
			 * parameter unless an explicit value is given.
			 */
			private class ParamTextField extends JTextField {
				public ParamTextField() {
					init(null);
				}

				public ParamTextField(String value) {
					init(value);
				}

				private void init(String value) {
					setPreferredSize(new Dimension(30, 20));
					setText(value == null ? alarmParam : value);
					setEnabled(alarmEnable);

					// Stores the field in its document so the shared document listener can read
					// the text from the event alone.
					getDocument().putProperty("owner", this);
					getDocument().addDocumentListener(new MessageListener());
				}
			}

			/**
			 * Per-index enable checkbox: sets only this alarm's flag, then rebuilds the grid so
			 * the type-wide enable cell and the parameter controls follow.
			 */
			private class AlarmItemListener implements ItemListener {
				@Override
				public void itemStateChanged(ItemEvent e) {
					boolean isEnable = e.getStateChange() == ItemEvent.SELECTED;
					if (alarm instanceof NMSTemplateAlarm)
						((NMSTemplateAlarm) alarm).isEnable = isEnable;
					else
						((NMSDeviceAlarm) alarm).isEnable = isEnable;
					panAlarm.refreshPanel();
				}
			}

			/**
			 * Every document change, including changedUpdate, goes through checkUpdate, which
			 * copies the full field text into the parameter.
			 */
			private class MessageListener implements DocumentListener {
				public void changedUpdate(DocumentEvent e) {
					checkUpdate(e);
				}

				public void insertUpdate(DocumentEvent e) {
					checkUpdate(e);
				}

				public void removeUpdate(DocumentEvent e) {
					checkUpdate(e);
				}

				/**
				 * The parameter is written only for DDM or G.821 alarm types.
				 */
				private void checkUpdate(DocumentEvent e) {
					if (NMSDeviceAlarmImpl.isTypeDDM(alarmType) || NMSDeviceAlarmImpl.isTypeG821(alarmType)) {
						String edit = ((JTextField) e.getDocument().getProperty("owner")).getText();
						if (alarms instanceof NMSTemplateAlarm[])
							((NMSTemplateAlarm) alarm).param = edit;
						else
							((NMSDeviceAlarm) alarm).param = edit;
					}
				}
			}
		}
	}

	/**
	 * Row of dialog buttons. OK and Apply share one save listener; the load-template button
	 * appears only when the dialog opens in device mode.
	 */
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			init();
		}

		private void init() {
			JButton btOk = UIFormatter.getButtonWidthDefault(Language.OK);
			JButton btCancel = UIFormatter.getButtonWidthDefault(Language.Cancel);
			JButton btTemplate = UIFormatter.getButtonWidthDefault(Language.LoadTemplate);
			JButton btDefault = UIFormatter.getButtonWidthDefault(Language.LoadDefault);
			JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply1);

			btDefault.addActionListener(new ButtonDefaultListener());
			btOk.addActionListener(new ButtonOKListener());
			btTemplate.addActionListener(new ButtonTemplateListener());
			btCancel.addActionListener(new ButtonCancelListener());
			// Apply runs the same save as OK; the listener then closes the dialog only when the
			// source button's text is OK.
			btApply.addActionListener(new ButtonOKListener());

			setLayout(new FlowLayout(FlowLayout.TRAILING));
			add(btOk);
			add(btCancel);
			add(Box.createHorizontalStrut(20));
			// Decided once at construction; a later reload that keeps device mode keeps the
			// button.
			if (alarms instanceof NMSDeviceAlarm[]) add(btTemplate);
			add(btDefault);
			add(btApply);
		}

		private class ButtonTemplateListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				int templateId = 0;
				// The empty array that DevicePanel sets when there is no model has nothing to
				// load into.
				if (alarms.length == 0) return;
				// The template is looked up by the current model id, so a device alarm array is
				// matched with the template of its own model.
				if (alarms instanceof NMSTemplateAlarm[])
					templateId = ((NMSTemplateAlarm) alarms[0]).id;
				else
					templateId = ((NMSDeviceAlarm) alarms[0]).modelId;

				NMSTemplateAlarm[] tplAlarms = ClientFrame.getWorker()
						.getTemplateAlarms(templateId, 0);
				if (tplAlarms == null || tplAlarms.length == 0) return;

				// Copies severity, enable and parameter onto each device alarm with the same
				// model, type and index; device alarms with no matching template entry keep their
				// values. This branch runs only in device mode, since the button is only added
				// then.
				for (NMSTemplateAlarm tplAlarm : tplAlarms) {
					for (NMSDeviceAlarm dvcAlarm : (NMSDeviceAlarm[]) alarms) {
						if (dvcAlarm.modelId == tplAlarm.id && dvcAlarm.type == tplAlarm.type
								&& dvcAlarm.idx == tplAlarm.idx) {
							dvcAlarm.severity = tplAlarm.severity;
							dvcAlarm.isEnable = tplAlarm.isEnable;
							dvcAlarm.param = tplAlarm.param;
						}
					}
				}

				panAlarm.refreshPanel();
			}
		}

		/**
		 * Replaces the whole alarms array with the worker's defaults for the selected template or
		 * location, discarding unsaved edits.
		 */
		private class ButtonDefaultListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				NMSAlarm[] defaultAlarms = null;

				if (alarms instanceof NMSTemplateAlarm[]) {
					int templateId = panTemplate.getSelectedTemplateItem().id;
					defaultAlarms = ClientFrame.getWorker().getDefaultAlarms(templateId, 0);
				} else {
					int agentId = panDevice.getAgent().dbId;
					int rack = panDevice.getRackId();
					int slot = panDevice.getSlotId();
					int side = panDevice.getSideId();
					defaultAlarms = ClientFrame.getWorker().getDefaultAlarms(agentId, rack, slot,
							side);
				}

				// A null or empty result leaves the current alarms and rows unchanged.
				if (defaultAlarms == null || defaultAlarms.length == 0) return;
				alarms = defaultAlarms;
				panAlarm.refreshPanel();
			}
		}

		/**
		 * Validates every alarm, then saves through the worker, either to the chosen Global Apply
		 * agents or to the current template or device.
		 */
		private class ButtonOKListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				int almType;
				int almIdx;
				String almParam;
				String almName;

				// Any invalid parameter shows a warning and returns before anything is saved.
				for (NMSAlarm alarm : alarms) {
					if (alarm instanceof NMSTemplateAlarm) {
						almType = ((NMSTemplateAlarmImpl) alarm).type;
						almIdx = ((NMSTemplateAlarmImpl) alarm).idx;
						almParam = ((NMSTemplateAlarmImpl) alarm).param;
						almName = ((NMSTemplateAlarmImpl) alarm).getName();
					} else {
						almType = ((NMSDeviceAlarmImpl) alarm).type;
						almIdx = ((NMSDeviceAlarmImpl) alarm).idx;
						almParam = ((NMSDeviceAlarmImpl) alarm).param;
						almName = ((NMSDeviceAlarmImpl) alarm).getName();
					}

					// DDM and G.821 parameters must parse as an integer. Type 13 is exempt only
					// while its index is in sensitivity mode: an empty parameter with the
					// Sensitivity radio chosen passes, but the same value with user input chosen
					// is rejected.
					if (NMSDeviceAlarmImpl.isTypeDDM(almType)
							|| NMSDeviceAlarmImpl.isTypeG821(almType)) {
						try {
							Integer.parseInt(almParam);
						} catch (Exception ex) {
							// check for rx err
							if (almType != 13) {
								UIMessage.showWarningMsg(getRootPane(), Language.getMessage(
										Language.Msg188, almName + ": " + almParam));
								return;
							} else {
								if (!panAlarm.isModeSensitivity(almIdx)) {
									UIMessage.showWarningMsg(getRootPane(), Language.getMessage(
											Language.Msg188, almName + ": " + almParam));
									return;
								}
							}
						}
					}
				}

				// With agents chosen, template alarms are turned into device alarms for the global
				// edit and the template is saved as well; device alarms go to the global edit
				// only, and editDeviceAlarms is not called in this branch.
				if (vtGlobalApplyAgentIds.size() > 0) {
					if (alarms instanceof NMSTemplateAlarm[]) {
						Vector<NMSDeviceAlarm> vtDvcAlarms = new Vector<NMSDeviceAlarm>();
						for (NMSAlarm alarm : alarms) {
							NMSTemplateAlarm tplAlarm = (NMSTemplateAlarm) alarm;
							// The converted alarm uses zeros for its first three constructor
							// arguments and takes side, type, index, parameter, severity, enable
							// flag and the template id as its model id from the template alarm.
							NMSDeviceAlarmImpl dvcAlarm = new NMSDeviceAlarmImpl(0, 0, 0,
									tplAlarm.side, tplAlarm.type, tplAlarm.idx, tplAlarm.param,
									tplAlarm.severity, tplAlarm.isEnable, tplAlarm.id);
							vtDvcAlarms.add(dvcAlarm);
						}
						ClientFrame.getWorker().globalEditAlarms(vtGlobalApplyAgentIds,
								vtDvcAlarms.toArray(new NMSDeviceAlarm[vtDvcAlarms.size()]));
						ClientFrame.getWorker()
						.editTemplateAlarms((NMSTemplateAlarm[]) alarms);
					} else
						ClientFrame.getWorker().globalEditAlarms(vtGlobalApplyAgentIds,
								(NMSDeviceAlarm[]) alarms);
				} else {
					if (alarms instanceof NMSTemplateAlarm[])
						ClientFrame.getWorker().editTemplateAlarms((NMSTemplateAlarm[]) alarms);
					else
						ClientFrame.getWorker().editDeviceAlarms((NMSDeviceAlarm[]) alarms);
				}

				// Compares the button text, because OK and Apply share this listener and only OK
				// should close the dialog.
				if (((JButton) e.getSource()).getText().equals(Language.OK)) dispose();
			}
		}

		private class ButtonCancelListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		}
	}

	/**
	 * Lists the connected, permitted agents that have the current model somewhere in their
	 * structure and lets the user pick which of them later saves go to.
	 */
	private class ButtonGlobalListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The current model id is taken from the first alarm, so there is nothing to match
			// when the array is empty.
			if (alarms.length == 0) return;

			int currentId = 0;
			if (alarms instanceof NMSTemplateAlarm[])
				currentId = ((NMSTemplateAlarmImpl) alarms[0]).id;
			else
				currentId = ((NMSDeviceAlarmImpl) alarms[0]).modelId;

			int dvcType = 0;
			int onlineId = 0;
			boolean isContainModel = false;
			Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			// Agents that are not connected, or not in the user's permitted list, are left out of
			// the table.
			for (AgentNode node : AgentNode.getOrderPolledAgentNodes()) {
				if (!node.isConnected() || !vtAllowed.contains(node.serverAgent.dbId)) continue;

				dvcType = node.serverAgent.deviceType;
				isContainModel = false;

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(dvcType);
				// Scans side, then rack, then slot until one location's model id equals the
				// current one. Example: with current model 1005 and a type-40 chassis holding card
				// 1005 in rack 0, slot 4 on side 0, that agent gets one row.
				for (int side = 0; side < structure.sides; side++) {
					for (int rack = 0; rack < structure.racks; rack++) {
						for (int slot = 0; slot < structure.slots; slot++) {
							int remoteLinkId = side - 1;
							onlineId = getOnLineModelId(node, dvcType, rack, side, slot, remoteLinkId);

							// getOnLineModelId returns the device type itself for standalone
							// types, so a standalone agent matches when its device type equals the
							// current id.
							if (currentId != onlineId) continue;

							Vector<Object> vtRow = new Vector<Object>();
							vtRow.add(false);
							vtRow.add(node.serverAgent.name);
							vtRow.add(node.serverAgent.ipAddress);
							vtData.add(vtRow);
							isContainModel = true;
							// One row per agent is enough, so the first match ends the slot, rack
							// and side loops through the isContainModel flag.
							break;
						}
						if (isContainModel) break;
					}
					if (isContainModel) break;
				}
			}

			// Each row holds an unchecked selection flag, the agent name and its IP address.
			GlobalAgentTable tableSelect = new GlobalAgentTable(vtData);
			if (tableSelect.getRowCount() == 0) return;

			GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
			// Cancelling the selection dialog, or having no matching agents, leaves the earlier
			// selection in place.
			if (!UIMessage.showDialogOkCanel(getRootPane(), Language.ApplyTo, tablePanel)) return;

			// The new selection replaces the old one and is used by every later OK or Apply.
			vtGlobalApplyAgentIds.clear();
			vtGlobalApplyAgentIds = tableSelect.getSelectedIds();
		}
	}
}
