/*
 * Builds a three-tab Swing panel (Backup, Restore, Copy) that collects parameters for web
 * parameter jobs on the agent of the device selected in the network tree, then sends them through
 * ClientFrame's worker. The constructor reads the tree selection once into treeNode and fills the
 * lists of supported device types before any tab is built. In each tab, initDevice resolves the
 * agent and its device type. Combo boxes are then filled per type from
 * NMSAgentImpl.getDeviceStructure, and item listeners keep dependent combos in step. On a button
 * press, a ButtonListener subclass first stores the form in objImpl through getInputData, then
 * doJob copies that template once per polled agent id into an NMSWebRequestImpl.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSWebBackupDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSWebCopyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.corba.servant.NMSWebRestoreDeviceImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ParamManagePanel extends JPanel {
	/**
	 * Static, so every instance shares it: the ancestor listeners write the tab selected when a
	 * form is shown, and init restores it for the next panel created.
	 */
	private static int tabIndex = 0;
	/**
	 * Device type codes accepted for backup and restore, checked by isDeviceSupported; the copy
	 * list below has the same codes except 42.
	 */
	private Vector<Integer> vtDvcBackupRestore;
	private Vector<Integer> vtDvcCopy;
	/**
	 * Tree selection read once in the constructor, so later changes in the tree are not seen by
	 * this panel; it stays null when ClientFrame has no tree.
	 */
	private EmsTreeNode treeNode = null;
	/**
	 * Function kinds passed to initDevice and isDeviceSupported; only TYPE_COPY is told apart, so
	 * backup and restore share one list.
	 */
	private final int TYPE_BACKUP = 0;
	private final int TYPE_RESTORE = 1;
	private final int TYPE_COPY = 2;

	/**
	 * The two vectors must be filled before init, because init builds the tab panels, and their
	 * constructors call initDevice and isDeviceSupported at once.
	 */
	public ParamManagePanel(NetworkPanel.WebInfoPan panWebBackup, NetworkPanel.WebInfoPan panWebRestore, NetworkPanel.WebInfoPan panWebCopy) {
		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree != null) {
			treeNode = tree.getSelectedNode();
		}

		vtDvcBackupRestore = new Vector<Integer>();
		vtDvcBackupRestore.add(41);
		vtDvcBackupRestore.add(40);
		vtDvcBackupRestore.add(83);
		vtDvcBackupRestore.add(42);

		vtDvcCopy = new Vector<Integer>();
		vtDvcCopy.add(41);
		vtDvcCopy.add(40);
		vtDvcCopy.add(83);

		init(panWebBackup, panWebRestore, panWebCopy);
	}

	private void init(NetworkPanel.WebInfoPan panWebBackup, NetworkPanel.WebInfoPan panWebRestore, NetworkPanel.WebInfoPan panWebCopy) {
		JTabbedPane tabPane = new JTabbedPane();
		// Tab order Backup, Restore, Copy gives the indices 0, 1, 2 that tabIndex stores.
		tabPane.add(Language.Backup, new JScrollPane_Tab(new BackupPanel(panWebBackup)));
		tabPane.add(Language.Restore, new JScrollPane_Tab(new RestorePanel(panWebRestore)));
		tabPane.add(Language.Copy, new JScrollPane_Tab(new CopyPanel(panWebCopy)));

		// Restores the tab left selected by the previous instance; it starts at 0, the Backup tab.
		tabPane.setSelectedIndex(tabIndex);

		setLayout(new BorderLayout());
		add(tabPane);
	}

	/**
	 * Only device type 42 hides the username and password rows; every other value, including -1
	 * for no supported device, shows them.
	 */
	private boolean isShowWebLogin(int dType) {
		switch (dType) {
		case 42:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Copy only checks membership in vtDvcCopy. For backup and restore, type 42 also needs the
	 * selected tree node to be an AgentNode, and any other type only needs to be in
	 * vtDvcBackupRestore.
	 */
	private boolean isDeviceSupported(int dType, int fType) {
		switch (fType) {
		case TYPE_COPY:
			return vtDvcCopy.contains(dType);
		default:
			switch (dType) {
			case 42:
				if (treeNode instanceof AgentNode && vtDvcBackupRestore.contains(dType)) {
					return true;
				}
				return false;

			default:
				return vtDvcBackupRestore.contains(dType);
			}
		}
	}

	/**
	 * Returns the agent's device type, or -1 when the selection is not a DeviceNode, has no agent
	 * node, the agent is not connected, or the type is not supported for fType. On -1 the label
	 * shows Msg175 and is disabled. Callers copy the label's enabled state into the login fields,
	 * location combos and action buttons, so a disabled label blocks every job.
	 */
	private int initDevice(JLabelItem cboxAgents, int fType) {
		int dvcType = -1;
		AgentNode agentNode = null;
		boolean isSupported = false;
		if (treeNode != null && treeNode instanceof DeviceNode) {
			agentNode = ((DeviceNode) treeNode).getAgentNode();
			if (agentNode != null) {
				dvcType = agentNode.serverAgent.deviceType;
				isSupported = agentNode.isConnected() && isDeviceSupported(dvcType, fType);
			}
		}

		if (!isSupported) {
			cboxAgents.setItem(-1, Language.Msg175);
			cboxAgents.setEnabled(false);
			return -1;
		}

		// The label keeps the agent's dbId, which the button listeners later read through getId to
		// find the polled agent node.
		cboxAgents.setItem(agentNode.serverAgent.dbId, DeviceNode.getUIShortName(agentNode.serverAgent.name) + " (" + agentNode.serverAgent.ipAddress + ")");

		return dvcType;
	}

	/**
	 * Appends rack, slot and side entries after the ones the caller already added. Types 41 and 83
	 * are handed to setLocationSrc_FRM220A and return early, so they skip the generic slot and
	 * side filling below.
	 */
	private void setLocationSrc(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack, JComboBox cboxRack, JComboBox cboxSlot, JComboBox cboxSide) {
		switch (deviceType) {
		case 41:
		case 83:
			setLocationSrc_FRM220A(deviceType, structure, rack, cboxSlot, cboxSide);
			return;

		case 40:
			// A rack of 0 or less lists racks 1 to racks-1 after the existing entry. A positive
			// rack replaces every entry with that rack alone, so rack 3 leaves only "Rack 3".
			if (rack <= 0) {
				for (int i = 1; i < structure.racks; i++) {
					cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
				}
			} else {
				cboxRack.removeAllItems();
				cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
			}
			break;

		default:
			for (int i = 1; i < structure.racks; i++) {
				cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
			}
			break;
		}

		// The slot loop stops at slots-1, and type 40 starts at 2; with structure.slots 5 it adds
		// slots 2, 3 and 4.
		int startSlot = (deviceType == 40) ? 2 : 1;
		for (int i = startSlot; i < structure.slots; i++) {
			cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
		}

		// Side 1 is shown as "(A)". Higher sides take ASCII letters from 65-1+i, so i=2 gives 'B'
		// and i=3 gives 'C'.
		for (int i = 1; i < structure.sides; i++) {
			String name = null;
			if (i == 1) {
				name = Language.Remote + " (A)";
			} else {
				name = Language.Remote + " " + (char) (65 - 1 + i);
			}
			cboxSide.addItem(new ComboBoxItem(i, name));
		}
	}

	/**
	 * Adds entries only when rack < 1; for any other rack nothing is added. Type 83 lists slots 2
	 * up to getNMCSlotNum() inclusive, so a chassis reporting ch04 gives slots 2, 3 and 4. Type 41
	 * lists slots 1 to slots-1 and sides A to D with ids 1 to 4.
	 */
	private void setLocationSrc_FRM220A(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack, JComboBox cboxSlot, JComboBox cboxSide) {
		boolean isR4 = (deviceType == 83);

		if (rack < 1) {
			for (int i = isR4 ? 2 : 1; i < (isR4 ? getNMCSlotNum() + 1 : structure.slots); i++) {
				cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
			}

			if (deviceType == 41) {
				cboxSide.addItem(new ComboBoxItem(1, Language.Remote + " A"));
				cboxSide.addItem(new ComboBoxItem(2, Language.Remote + " B"));
				cboxSide.addItem(new ComboBoxItem(3, Language.Remote + " C"));
				cboxSide.addItem(new ComboBoxItem(4, Language.Remote + " D"));
			}

			return;
		}
	}

	/**
	 * The name must be non-null because its length is read. The text is only filled when the field
	 * is enabled, so an unsupported device leaves the field empty.
	 */
	private JTextField initLogin_Name(boolean isEnable, String name) {
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if (txtName.isEnabled() && name.length() > 0) {
			txtName.setText(name);
		}

		return txtName;
	}

	/**
	 * Same rule as initLogin_Name, applied to the stored password.
	 */
	private JPasswordField initLogin_Pwd(boolean isEnable, String pwd) {
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if (txtPwd.isEnabled() && pwd.length() > 0) {
			txtPwd.setText(pwd);
		}

		return txtPwd;
	}

	/**
	 * Linear search by ComboBoxItem id, so every item in the box must be a ComboBoxItem. With no
	 * match, the current selection (the first item added) stays.
	 */
	private void setComBoxSelected(JComboBox box, int itemId) {
		for (int i = 0; i < box.getItemCount(); i++) {
			ComboBoxItem item = (ComboBoxItem) box.getItemAt(i);
			if (item.id == itemId) {
				box.setSelectedIndex(i);
				return;
			}
		}
	}

    /**
     * Requires treeNode to be a DeviceNode with a non-null agent node, and a non-null
     * chassisType.0 property. The first matching substring wins: ch02 gives 2, ch04 gives 4, ch08
     * gives 8, and anything else gives 20.
     */
    private int getNMCSlotNum() {
        AgentNode agtNode = ((DeviceNode) treeNode).getAgentNode();
        String chassis = agtNode.getMibPropertyValue("chassisType.0");
		if (chassis.contains("ch02")) {
			return 2;
		} else if (chassis.contains("ch04")) {
			return 4;
		} else if (chassis.contains("ch08")) {
			return 8;
		} else {
			return 20;
		}

    }
    
	/**
	 * Combo entry that carries an id next to the shown text. JComboBox renders toString, while the
	 * listeners and getInputData compare and submit the id.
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

	/**
	 * Label shown in place of a combo for the single resolved agent. Its id stays -1 until setItem
	 * is called, and getTreeAgentId returns it to the button listeners.
	 */
	private class JLabelItem extends JLabel {
		private int id = -1;

		public void setItem(int id, String text) {
			this.id = id;
			setText(" " + text + " ");
			setBorder(BorderFactory.createLineBorder(Color.GRAY));
		}

		private int getId() {
			return this.id;
		}
	}

	/**
	 * Wraps each tab's form. A preferred width of 0 with height 130 leaves the width to the tabbed
	 * pane's layout, and horizontal scrolling moves 50 pixels per unit.
	 */
	private class JScrollPane_Tab extends JScrollPane {
		public JScrollPane_Tab(Component comPan) {
			super(comPan);
			setBorder(null);
			getHorizontalScrollBar().setUnitIncrement(50);
			setPreferredSize(new Dimension(0, 130));
		}
	}

	/**
	 * Backup tab. getDevicePan returns a new BackupPan on each call, so each form is rebuilt from
	 * the current treeNode.
	 */
	private class BackupPanel extends WebPanel {
		public BackupPanel(NetworkPanel.WebInfoPan pan) {
			this.panWebInfo = pan;
			initLayout();
		}

		Component getDevicePan() {
			return new BackupPan();
		}

		private class BackupPan extends JPanel {
			private JLabelItem cboxAgents;
			private JComboBox cboxRack, cboxSlot, cboxSide;
			private JTextField txtName;
			private JPasswordField txtPwd;

			/**
			 * Preselects the combos from the selected device node's rack, slot and site ids.
			 * Without a DeviceNode all three stay -1, and the first entries remain selected.
			 */
			public BackupPan() {
				int rack = -1, slot = -1, side = -1;
				if (treeNode != null && treeNode instanceof DeviceNode) {
					rack = ((DeviceNode) treeNode).getRackId();
					slot = ((DeviceNode) treeNode).getSlotId();
					side = ((DeviceNode) treeNode).getSiteId();
				}
				init(rack, slot, side);
			}

			private void init(int rack, int slot, int side) {
				// removeAll lets init rebuild the form from scratch instead of stacking a second
				// set of children.
				removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");
				cboxAgents = new JLabelItem();
				// initDevice must run before the login fields are built, because their enabled
				// state copies the label's.
				int dvcType = initDevice(cboxAgents, TYPE_BACKUP);
				txtName = initLogin_Name(cboxAgents.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(), getWebUserPwd());

				JLabel labLocation = new JLabel(Language.Source + ":");
				initLocation(dvcType, rack, slot, side);

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btSingle = UIFormatter.getButtonWidthDefault(Language.SingleDeviceBackup);
				JButton btGroup = UIFormatter.getButtonWidthDefault(Language.GroupBackup);

				// Each button needs three things: no web job running, a supported and connected
				// device, and the device role for the user. Listeners are attached only to enabled
				// buttons.
				btSingle.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				btGroup.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());

				if (btSingle.isEnabled())
					btSingle.addActionListener(new ButtonSaveListener(false));
				if (btGroup.isEnabled())
					btGroup.addActionListener(new ButtonSaveListener(true));

				panButton.add(btSingle);
				panButton.add(btGroup);

				setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				// GridBag rows: the device label plus login name on the first row, the source
				// combos plus password on the second. Each row is closed by a REMAINDER glue that
				// takes the spare width, followed by a spacer and the button row.
				gc.gridwidth = 1;
				add(labDevice, gc);
				gc.gridwidth = 3;
				add(cboxAgents, gc);
				if (isShowWebLogin(dvcType)) {
					{// Login
						gc.gridwidth = 1;
						add(Box.createHorizontalStrut(15), gc);
						add(new JLabel(Language.Login + ":"), gc);
						add(new JLabel(Language.Username + ":"), gc);
						add(txtName, gc);
					}
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = 1;
				add(labLocation, gc);
				add(cboxRack, gc);
				add(cboxSlot, gc);
				add(cboxSide, gc);
				if (isShowWebLogin(dvcType)) {
					gc.gridwidth = 1;
					add(Box.createHorizontalStrut(15), gc);
					add(new JLabel(" "), gc);
					add(new JLabel(Language.Password + ":"), gc);
					add(txtPwd, gc);
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createVerticalStrut(30), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);

				setBorder(null);
				// The ancestor listener records the selected tab into tabIndex each time this form
				// is added to a shown hierarchy.
				addAncestorListener(new PanelAncesorListerner());

				// When the form is rebuilt inside an existing parent, the parent is revalidated
				// and repainted so the new children get laid out.
				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}

			/**
			 * Ids 200, 201 and 202 are the running, default and startup configs, which
			 * getInputData maps to strings. Slot ids 98, 99 and 100 make the slot listener reset
			 * the side, and id 0 marks rack 0 or the local side. setLocationSrc then appends
			 * numbered racks, slots and sides.
			 */
			private void initLocation(int deviceType, int rack, int slot, int side) {
				cboxRack = new JComboBox();
				cboxSlot = new JComboBox();
				cboxSide = new JComboBox();

				if (deviceType == 72) {
					cboxRack.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxRack.addItem(new ComboBoxItem(202, Language.StartupConfig));
				} else {
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));
				}

				switch (deviceType) {
				case 41:
					cboxSlot.addItem(new ComboBoxItem(99, Language.Switch));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 83:
					cboxSlot.addItem(new ComboBoxItem(99, "NMC"));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 40:
					cboxSlot.addItem(new ComboBoxItem(98, Language.System1));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 72:
					cboxSlot.addItem(new ComboBoxItem(-1, ""));
					break;
					
				default:
					cboxSlot.addItem(new ComboBoxItem(98, Language.System1));
				}

				if (deviceType == 83) {
					cboxSide.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxSide.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxSide.addItem(new ComboBoxItem(202, Language.StartupConfig));
				} else if (deviceType != 72) {
					cboxSide.addItem(new ComboBoxItem(0, Language.Local));
				}

				// The structure supplies the rack, slot and side counts that setLocationSrc and
				// the enable checks below rely on.
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				setLocationSrc(deviceType, structure, rack, cboxRack, cboxSlot, cboxSide);

				if (rack != -1) {
					setComBoxSelected(cboxRack, rack);
				}
				if (slot != -1) {
					setComBoxSelected(cboxSlot, slot);
				}
				if (side != -1) {
					setComBoxSelected(cboxSide, side);
				}

				// The rack combo stays enabled when the structure reports more than one rack, even
				// if only one entry is listed. Type 83 always disables it.
				cboxRack.setEnabled(cboxRack.getItemCount() > 1 || structure.racks > 1);
				cboxSlot.setEnabled(cboxSlot.getItemCount() > 1);
				cboxSide.setEnabled(cboxSide.getItemCount() > 1);

				if (deviceType == 83) {
					cboxRack.setEnabled(false);
				}

				cboxSlot.addItemListener(new ComboBoxSlotListener(deviceType));
				// Fires the listener by hand with the current selection. The first item was
				// selected while items were added, before the listener existed, so the side combo
				// must be synced now. Every device type adds at least one slot item, so a
				// selection exists.
				cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSlot, 0, cboxSlot.getSelectedItem(), ItemEvent.SELECTED));
			}

			private class ComboBoxSlotListener implements ItemListener {
				private int deviceType;

				public ComboBoxSlotListener(int dType) {
					this.deviceType = dType;
				}

				/**
				 * For type 83, slot 99 offers the three configs on the side combo and enables it,
				 * while any other slot offers only Local, disabled. For other types, ids 98, 99
				 * and 100 force the first side and disable the side combo when several slots
				 * exist. A numbered slot enables the side combo when more than one side is listed.
				 */
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						int slotId = ((ComboBoxItem) e.getItem()).id;
						if (deviceType == 83) {
							cboxSide.removeAllItems();
							if (slotId == 99) {
								cboxSide.addItem(new ComboBoxItem(200, Language.RunningConfig));
								cboxSide.addItem(new ComboBoxItem(201, Language.DefaultConfig));
								cboxSide.addItem(new ComboBoxItem(202, Language.StartupConfig));

								cboxSide.setEnabled(true);
							} else {
								cboxSide.addItem(new ComboBoxItem(0, Language.Local));
								cboxSide.setEnabled(false);
							}
						} else if (slotId == 98 || slotId == 99 || slotId == 100) {
							cboxSide.setSelectedIndex(0);
							if (cboxSlot.getItemCount() > 1) {
								cboxSide.setEnabled(false);
							}
						} else {
							cboxSide.setEnabled(cboxSide.getItemCount() > 1);
						}
					}
				}
			}

			private class ButtonSaveListener extends ButtonListener {
				public ButtonSaveListener(boolean isGrp) {
					super(isGrp);
				}

				/**
				 * Makes sure PATH_PARAM exists as a directory, deleting a plain file of that name
				 * first. Then it asks for a target directory in a save dialog that starts there.
				 */
				protected File chooseFile() {
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);
					if (dir.isFile()) {
						dir.delete();
					}
					if (!dir.exists()) {
						dir.mkdirs();
					}
					dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.SAVE_DIALOG, JFileChooser.DIRECTORIES_ONLY, dir.getAbsoluteFile());
					return dir;
				}

				protected int getTreeAgentId() {
					return cboxAgents.getId();
				}

				/**
				 * objImpl must already hold the template stored by getInputData. Each polled agent
				 * gets its own copy with its id, IP, type and an HTTPS flag, set when iHttpsMode.0
				 * is "enabled". Ids with no polled node are dropped.
				 */
				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebBackupDeviceImpl> vtDevices = new Vector<NMSWebBackupDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							NMSWebBackupDeviceImpl implDevice = new NMSWebBackupDeviceImpl((NMSWebBackupDeviceImpl) objImpl);
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;
							implDevice.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
							vtDevices.add(implDevice);
						}
					}

					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					implReq.devicesBackup = (NMSWebBackupDeviceImpl[]) vtDevices.toArray(new NMSWebBackupDeviceImpl[vtDevices.size()]);
					implReq.isAtOnce = getAtOnce();
					ClientFrame.getWorker().webRequest(implReq, 1);
				}

				/**
				 * Reads the form into a new NMSWebBackupDeviceImpl and fails when the agent is no
				 * longer polled. It maps config ids to switchConfigType strings, stores the
				 * account and target directory, and leaves the result in objImpl for doJob.
				 */
				protected boolean getInputData(File dir) {
					NMSWebBackupDeviceImpl saveImpl = new NMSWebBackupDeviceImpl();
					saveImpl.webUserName = txtName.getText();
					saveImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
					saveImpl.rack = ((ComboBoxItem) cboxRack.getSelectedItem()).id;
					saveImpl.slot = ((ComboBoxItem) cboxSlot.getSelectedItem()).id;
					saveImpl.side = ((ComboBoxItem) cboxSide.getSelectedItem()).id;

					AgentNode node = AgentNode.getPolledAgentNode(cboxAgents.getId());
					if (node == null)
						return false;

					switch (node.serverAgent.deviceType) {
					// For type 83, the config string comes from the side combo, and only when slot
					// id 99 is chosen; for example, side 202 gives "startup-config". Type 72 reads
					// the same ids from the rack combo instead.
					case 83:
						if (saveImpl.slot == 99) {
							if (saveImpl.side == 200) {
								saveImpl.switchConfigType = "running-config";
							} else if (saveImpl.side == 201) {
								saveImpl.switchConfigType = "default-config";
							} else if (saveImpl.side == 202) {
								saveImpl.switchConfigType = "startup-config";
							}
						}
						break;

					case 72:
						int config = saveImpl.rack;
						if (config == 200) {
							saveImpl.switchConfigType = "running-config";
						} else if (config == 201) {
							saveImpl.switchConfigType = "default-config";
						} else if (config == 202) {
							saveImpl.switchConfigType = "startup-config";
						}
						break;

					default:
						saveImpl.switchConfigType = "";
						break;
					}

					setWebAccount(saveImpl.webUserName, saveImpl.webUserPwd);
					setDirBackup(dir);
					setSwitchFW(true);
					objImpl = saveImpl;
					return true;
				}
			}

			private class PanelAncesorListerner implements AncestorListener {
				/**
				 * Climbs eight parent levels to the JTabbedPane that holds this form, and copies
				 * its selected index into the static tabIndex.
				 */
				public void ancestorAdded(AncestorEvent event) {
					tabIndex = ((JTabbedPane) getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()).getSelectedIndex();
				}

				public void ancestorMoved(AncestorEvent event) {
				}

				public void ancestorRemoved(AncestorEvent event) {
				}
			}
		}
	}

	/**
	 * Restore tab, built the same way as the backup tab; its RestorePan form chooses a destination
	 * instead of a source.
	 */
	private class RestorePanel extends WebPanel {
		public RestorePanel(NetworkPanel.WebInfoPan pan) {
			this.panWebInfo = pan;
			initLayout();
		}

		Component getDevicePan() {
			return new RestorePan();
		}

		private class RestorePan extends JPanel {
			private JLabelItem cboxAgents;
			private JComboBox cboxRack, cboxLocation, cboxRemark1, cboxRemark2;
			private JCheckBox chkIP;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;

			/**
			 * Only the rack is taken from the selected node, because restore has no source slot or
			 * side.
			 */
			public RestorePan() {
				int rack = -1;
				if (treeNode != null && treeNode instanceof DeviceNode) {
					rack = ((DeviceNode) treeNode).getRackId();
				}
				init(rack);
			}

			private void init(int rack) {
				removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");
				cboxAgents = new JLabelItem();
				int dvcType = initDevice(cboxAgents, TYPE_RESTORE);
				txtName = initLogin_Name(cboxAgents.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(), getWebUserPwd());

				JLabel labLocation = new JLabel(Language.Destination + ":");
				initLocation(dvcType, rack);
				// chkIP is created after initLocation has installed its listeners. This works
				// because the initial selections happen while items are added, before any listener
				// exists.
				chkIP = new JCheckBox(Language.ReplaceIP);

				// The checked-slot grid exists only for a supported device; otherwise an empty
				// label takes its row.
				if (cboxAgents.isEnabled()) {
					panChecked = new JPanelChecked(dvcType);
				}

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btSingle = UIFormatter.getButtonWidthDefault(Language.SingleDeviceRestore);
				JButton btGroup = UIFormatter.getButtonWidthDefault(Language.GroupRestore);

				btSingle.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				btGroup.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());

				if (btSingle.isEnabled())
					btSingle.addActionListener(new ButtonRestoreListener(false));
				if (btGroup.isEnabled())
					btGroup.addActionListener(new ButtonRestoreListener(true));

				panButton.add(btSingle);
				panButton.add(btGroup);

				setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = 1;
				add(labDevice, gc);
				gc.gridwidth = 2;
				add(cboxAgents, gc);
				if (isShowWebLogin(dvcType)) {
					{// Login
						gc.gridwidth = 1;
						add(Box.createHorizontalStrut(15), gc);
						add(new JLabel(Language.Login + ":"), gc);
						add(new JLabel(Language.Username + ":"), gc);
						add(txtName, gc);
					}
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = 1;
				add(labLocation, gc);
				add(cboxRack, gc);
				add(cboxLocation, gc);
				// Adding a component that is already in this container moves it. For type 83, the
				// remark combos therefore end up on the extra row added further down.
				if (dvcType == 83) {
					add(cboxRemark1, gc);
					add(cboxRemark2, gc);
				}
				if (isShowWebLogin(dvcType)) {
					gc.gridwidth = 1;
					add(Box.createHorizontalStrut(15), gc);
					add(new JLabel(" "), gc);
					add(new JLabel(Language.Password + ":"), gc);
					add(txtPwd, gc);
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				if (dvcType == 83) {
					gc.gridwidth = 1;
					add(new JLabel(" "), gc);
					add(cboxRemark1, gc);
					add(cboxRemark2, gc);

					gc.weightx = 1;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(Box.createGlue(), gc);
					gc.weightx = 0;
				}

				// Type 72 gets an extra row with the replace-IP checkbox, placed under the
				// location column.
				if (dvcType == 72) {
					gc.gridwidth = 1;
					add(new JLabel(" "), gc);
					add(new JLabel(" "), gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(chkIP, gc);
				}

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createVerticalStrut(5), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panChecked == null ? new JLabel() : panChecked, gc);

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);

				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weighty = 0;

				setBorder(null);
				addAncestorListener(new PanelAncesorListerner());

				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}

			/**
			 * Location ids: 0 restores with the file, 1 copies one card to all, 2 uses the checked
			 * slots (shown in panChecked), 3 is the switch or NMC entry, and 4 is the system
			 * entry. Ids 203 and 204 are the running and startup configs, and 206 and 207 are
			 * replace and merge.
			 */
			private void initLocation(int deviceType, int rack) {
				cboxRack = new JComboBox();
				cboxLocation = new JComboBox();
				cboxRemark1 = new JComboBox();
				cboxRemark2 = new JComboBox();

				if (deviceType == 72) {
					cboxRack.addItem(new ComboBoxItem(203, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(204, Language.StartupConfig));
				} else {
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));
				}
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);

				switch (deviceType) {
				case 40:
					if (rack <= 0) {
						for (int i = 1; i < structure.racks; i++) {
							cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
						}
					} else {
						cboxRack.removeAllItems();
						cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
					}
					cboxLocation.addItem(new ComboBoxItem(4, Language.System1));
					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Checked));

					break;

				case 41:
				case 83:
					cboxLocation.addItem(new ComboBoxItem(3, deviceType == 83 ? "NMC"
							: Language.Switch));
					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Checked));

					if (deviceType == 83) {
						cboxRemark1.addItem(new ComboBoxItem(203,
								Language.RunningConfig));
						cboxRemark1.addItem(new ComboBoxItem(204,
								Language.StartupConfig));

						cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
						cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
					}
					break;

				case 42:
					cboxLocation.addItem(new ComboBoxItem(0, Language.Local));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Remote + " (A)"));
					cboxLocation.addItem(new ComboBoxItem(2, Language.RemoteB));
					break;

				case 72:
					cboxLocation.addItem(new ComboBoxItem(206, Language.Replace));
					cboxLocation.addItem(new ComboBoxItem(207, Language.Merge));
					break;

				// Any other type lists numbered racks and restores with the file only.
				default:
					for (int i = 1; i < structure.racks; i++) {
						cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
					}

					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					break;
				}

				if (rack != -1) {
					setComBoxSelected(cboxRack, rack);
				}
				// Types 41, 40 and 83 start with the rack disabled. For types other than 83, the
				// location listener re-enables it for Checked (2), replace (206) or merge (207).
				if (deviceType == 41 || deviceType == 40 || deviceType == 83) {
					cboxRack.setEnabled(false);
				} else {
					cboxRack.setEnabled(cboxRack.getItemCount() > 1 || structure.racks > 1);
				}

				if (deviceType == 72) {
					cboxRack.addItemListener(new ComboBoxRackListener());
				}

				// The location listener is not fired now. No device type's first location entry
				// has id 2, which matches panChecked starting hidden.
				cboxLocation.setEnabled(cboxAgents.isEnabled());
				cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));
				cboxRemark1.setEnabled(cboxRemark1.getItemCount() > 0);
				cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);

				cboxRemark1.addItemListener(new ComboBoxRemarkListener());
				cboxRemark2.addItemListener(new ComboBoxRemarkListener());
			}

			/**
			 * Used for type 72 only. Running config (203) offers replace and merge and shows
			 * chkIP; startup config (204) empties and disables the location combo and hides chkIP.
			 */
			private class ComboBoxRackListener implements ItemListener {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem) e.getItem();

						cboxLocation.removeAllItems();

						if (item.id == 203) {
							cboxLocation.addItem(new ComboBoxItem(206, Language.Replace));
							cboxLocation.addItem(new ComboBoxItem(207, Language.Merge));
						}
						cboxLocation.setEnabled(cboxLocation.getItemCount() > 0);

						chkIP.setVisible(item.id == 203);
						chkIP.validate();
						chkIP.repaint();
					}
				}
			}

			private class ComboBoxLocationListener implements ItemListener {
				private int deviceType;

				public ComboBoxLocationListener(int dType) {
					this.deviceType = dType;
				}

				/**
				 * For type 83, only the NMC entry (id 3) shows the remark combos. Other types
				 * enable the rack only for Checked (2), replace (206) or merge (207). Type 42
				 * always hides panChecked and disables the rack; other types show panChecked only
				 * for Checked.
				 */
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem) e.getItem();

						if (deviceType == 83) {
							boolean isSwitch = (item.id == 3);
							cboxRemark1.setVisible(isSwitch);
							cboxRemark2.setVisible(isSwitch);
						} else {
							cboxRack.setEnabled(item.id == 2 || item.id == 206 || item.id == 207);
						}

						if (deviceType == 42) {
							panChecked.setVisible(false);
							cboxRack.setEnabled(false);
						} else {
							panChecked.setVisible(item.id == 2);
						}
						panChecked.validate();
						panChecked.repaint();
					}
				}
			}

			private class ComboBoxRemarkListener implements ItemListener {
				/**
				 * Choosing on cboxRemark1 refills cboxRemark2: 203 offers replace and merge, while
				 * 204 leaves it empty and disabled. chkIP shows only when cboxRemark2 is enabled
				 * and the chosen id is 203, so picking 206 or 207 on cboxRemark2 hides it.
				 */
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem) e.getItem();

						if (e.getSource() == cboxRemark1) {
							cboxRemark2.removeAllItems();

							if (item.id == 203) {
								cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
								cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
							}
							cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);
						}

						chkIP.setVisible(cboxRemark2.isEnabled() && item.id == 203);
						chkIP.validate();
						chkIP.repaint();
					}
				}
			}

			private class ButtonRestoreListener extends ButtonListener {
				public ButtonRestoreListener(boolean isGrp) {
					super(isGrp);
				}

				/**
				 * Prepares the directory the same way as backup, but opens a file chooser for one
				 * file to restore from.
				 */
				protected File chooseFile() {
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);
					if (dir.isFile()) {
						dir.delete();
					}
					if (!dir.exists()) {
						dir.mkdirs();
					}
					dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.OPEN_DIALOG, JFileChooser.FILES_ONLY, dir.getAbsoluteFile());
					return dir;
				}

				protected int getTreeAgentId() {
					return cboxAgents.getId();
				}

				/**
				 * Each device carries a one-byte array holding a space in paramFile. The file
				 * content read by getInputData travels once, on the request's own paramFile.
				 */
				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebRestoreDeviceImpl> vtDevices = new Vector<NMSWebRestoreDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							NMSWebRestoreDeviceImpl implDevice = new NMSWebRestoreDeviceImpl((NMSWebRestoreDeviceImpl) objImpl);
							implDevice.paramFile = new String(" ").getBytes();
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;
							implDevice.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
							vtDevices.add(implDevice);
						}
					}

					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					implReq.paramFile = ((NMSWebRestoreDeviceImpl) objImpl).paramFile;
					implReq.devicesRestore = (NMSWebRestoreDeviceImpl[]) vtDevices.toArray(new NMSWebRestoreDeviceImpl[vtDevices.size()]);
					implReq.isAtOnce = getAtOnce();

					ClientFrame.getWorker().webRequest(implReq, 2);
				}

				/**
				 * Reads the chosen file into a byte array sized by its length, using one read
				 * call. A result of -1 or any exception shows an error and fails. A failure while
				 * closing the stream also returns false.
				 */
				protected boolean getInputData(File dir) {
					NMSWebRestoreDeviceImpl impl = new NMSWebRestoreDeviceImpl();

					impl.paramFile = new byte[(int) dir.length()];
					InputStream ios = null;
					try {
						ios = new FileInputStream(dir);
						if (ios.read(impl.paramFile) == -1) {
							UIMessage.showErrorMsg(getRootPane(), "EOF.");
							return false;
						}
					} catch (Exception ee) {
						UIMessage.showErrorMsg(getRootPane(), ee.toString());
						return false;
					} finally {
						try {
							if (ios != null) {
								ios.close();
							}
						} catch (Exception ee) {
							return false;
						}
					}

					impl.webUserName = txtName.getText();
					impl.webUserPwd = String.valueOf(txtPwd.getPassword());
					impl.rack = ((ComboBoxItem) cboxRack.getSelectedItem()).id;
					impl.location = ((ComboBoxItem) cboxLocation.getSelectedItem()).id;

					AgentNode node = AgentNode.getPolledAgentNode(cboxAgents.getId());
					if (node == null)
						return false;
					impl.deviceType = node.serverAgent.deviceType;

					// Checked destination (location 2): types 41 and 83 need at least one ticked
					// box, sent as ids. Type 40 needs a "1" somewhere in the card string built for
					// the chosen rack. Other types add nothing here.
					if (impl.location == 2) {
						switch (impl.deviceType) {
						case 41:
						case 83:
							if (panChecked.getCheckedId(impl.deviceType).size() == 0) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}

							Vector<Integer> vtIds = panChecked.getCheckedId(impl.deviceType);
							impl.checkedIds = new int[vtIds.size()];
							int i = 0;
							for (int id : vtIds) {
								impl.checkedIds[i++] = id;
							}
							break;

						case 40:
							if (!panChecked.getCheckedId_FRM220(impl.rack).contains("1")) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							impl.cards = panChecked.getCheckedId_FRM220(impl.rack);
							break;
						}
					}

					// Type 83 takes its config from cboxRemark1. For 203 (running config),
					// cboxRemark2 gives the merge flag (207 means merge) and replace-IP is off;
					// 204 means startup config. Type 72 reads the same ids from the rack combo,
					// merge from the location combo and replace-IP from chkIP.
					switch (impl.deviceType) {
					case 83:
						int configR4 = ((ComboBoxItem) cboxRemark1.getSelectedItem()).id;
						if (configR4 == 203) {
							impl.switchConfigType = "running-config";

							int merge = ((ComboBoxItem) cboxRemark2.getSelectedItem()).id;
							impl.isMerge = (merge == 207);
							impl.isReplaceIP = false;
						} else if (configR4 == 204) {
							impl.switchConfigType = "startup-config";
						}
						break;

					case 72:
						int configIGS = ((ComboBoxItem) cboxRack.getSelectedItem()).id;
						if (configIGS == 203) {
							impl.switchConfigType = "running-config";

							int merge = ((ComboBoxItem) cboxLocation.getSelectedItem()).id;
							impl.isMerge = (merge == 207);
							impl.isReplaceIP = chkIP.isSelected();
						} else if (configIGS == 204) {
							impl.switchConfigType = "startup-config";
						}

						break;

					default:
						impl.switchConfigType = "";
						impl.isMerge = false;
						impl.isReplaceIP = false;
					}

					// Unlike backup, no directory is stored, because the file content already sits
					// in objImpl.
					setWebAccount(impl.webUserName, impl.webUserPwd);
					setSwitchFW(true);
					objImpl = impl;
					return true;
				}
			}

			private class PanelAncesorListerner implements AncestorListener {
				public void ancestorAdded(AncestorEvent event) {
					tabIndex = ((JTabbedPane) getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()).getSelectedIndex();
				}

				public void ancestorMoved(AncestorEvent event) {
				}

				public void ancestorRemoved(AncestorEvent event) {
				}
			}
		}
	}

	/**
	 * Copy tab, built the same way as the other tabs; its CopyPan form chooses a source and a
	 * destination.
	 */
	private class CopyPanel extends WebPanel {
		public CopyPanel(NetworkPanel.WebInfoPan pan) {
			this.panWebInfo = pan;
			initLayout();
		}

		Component getDevicePan() {
			return new CopyPan();
		}

		private class CopyPan extends JPanel {
			private JLabelItem cboxAgents;
			private JComboBox cboxSrcRack, cboxSrcSlot, cboxSrcSide;
			private JComboBox cboxDestRack, cboxDest;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;

			/**
			 * Preselects the source combos from the selected node, as the backup form does.
			 */
			public CopyPan() {
				int rack = -1, slot = -1, side = -1;
				if (treeNode != null && treeNode instanceof DeviceNode) {
					rack = ((DeviceNode) treeNode).getRackId();
					slot = ((DeviceNode) treeNode).getSlotId();
					side = ((DeviceNode) treeNode).getSiteId();
				}
				init(rack, slot, side);
			}

			private void init(int rack, int slot, int side) {
				removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");
				cboxAgents = new JLabelItem();
				int dvcType = initDevice(cboxAgents, TYPE_COPY);
				txtName = initLogin_Name(cboxAgents.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(), getWebUserPwd());

				JLabel labSource = new JLabel(Language.Source + ":");
				initSource(dvcType, rack, slot, side);

				JLabel labDest = new JLabel(Language.Destination + ":");
				initDestination(dvcType, rack);

				if (cboxAgents.isEnabled()) {
					panChecked = new JPanelChecked(dvcType);
				}

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btSingle = UIFormatter.getButtonWidthDefault(Language.SingleDeviceCopy);
				JButton btGroup = UIFormatter.getButtonWidthDefault(Language.GroupCopy);

				btSingle.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				btGroup.setEnabled(!getWebRunning() && cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());

				if (btSingle.isEnabled())
					btSingle.addActionListener(new ButtonCopyListener(false));
				if (btGroup.isEnabled())
					btGroup.addActionListener(new ButtonCopyListener(true));

				panButton.add(btSingle);
				panButton.add(btGroup);

				setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				setLayout(new GridBagLayout());

				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				// The copy form always shows both login rows and does not consult isShowWebLogin.
				gc.gridwidth = 1;
				add(labDevice, gc);
				gc.gridwidth = 3;
				add(cboxAgents, gc);
				{// Login
					gc.gridwidth = 1;
					add(Box.createHorizontalStrut(15), gc);
					add(new JLabel(Language.Login + ":"), gc);
					add(new JLabel(Language.Username + ":"), gc);
					add(txtName, gc);
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = 1;
				add(labSource, gc);
				add(cboxSrcRack, gc);
				add(cboxSrcSlot, gc);
				add(cboxSrcSide, gc);
				{// Login
					gc.gridwidth = 1;
					add(Box.createHorizontalStrut(15), gc);
					add(new JLabel(" "), gc);
					add(new JLabel(Language.Password + ":"), gc);
					add(txtPwd, gc);
				}

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				// Third row: the destination rack, then the destination combo spanning two
				// columns.
				gc.gridwidth = 1;
				add(labDest, gc);
				add(cboxDestRack, gc);
				gc.gridwidth = 2;
				add(cboxDest, gc);

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createVerticalStrut(5), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panChecked == null ? new JLabel() : panChecked, gc);

				gc.weightx = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weightx = 0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);

				gc.weighty = 1;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				gc.weighty = 0;

				setBorder(null);
				addAncestorListener(new PanelAncesorListerner());

				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}

			/**
			 * The source starts with rack 0 and Local. Types 40, 41 and 83 get no default slot,
			 * while others get System1 with id 0. For 41 or 83 with a rack of 1 or more,
			 * setLocationSrc_FRM220A adds nothing and the slot combo stays empty, so the listener
			 * is fired only when something is selected.
			 */
			private void initSource(int deviceType, int rack, int slot, int side) {
				cboxSrcRack = new JComboBox();
				cboxSrcSlot = new JComboBox();
				cboxSrcSide = new JComboBox();

				cboxSrcRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));

				switch (deviceType) {
				case 40:
				case 41:
				case 83:
					break;

				default:
					cboxSrcSlot.addItem(new ComboBoxItem(0, Language.System1));
				}
				cboxSrcSide.addItem(new ComboBoxItem(0, Language.Local));

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				setLocationSrc(deviceType, structure, rack, cboxSrcRack, cboxSrcSlot, cboxSrcSide);

				if (rack != -1) {
					setComBoxSelected(cboxSrcRack, rack);
				}
				if (slot != -1) {
					setComBoxSelected(cboxSrcSlot, slot);
				}
				if (side != -1) {
					setComBoxSelected(cboxSrcSide, side);
				}

				cboxSrcRack.setEnabled(cboxSrcRack.getItemCount() > 1|| structure.racks > 1);
				cboxSrcSlot.setEnabled(cboxSrcSlot.getItemCount() > 1);
				cboxSrcSide.setEnabled(cboxSrcSide.getItemCount() > 1);

				cboxSrcSlot.addItemListener(new ComboBoxSlotListener());
				if (cboxSrcSlot.getSelectedItem() != null) cboxSrcSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSrcSlot, 0, cboxSrcSlot.getSelectedItem(), ItemEvent.SELECTED));
			}

			/**
			 * Destination ids are 0 for all of the same type and 1 for the checked slots; only
			 * types 40, 41 and 83 offer 1. Type 40 with a positive rack lists that rack alone.
			 */
			private void initDestination(int deviceType, int rack) {
				cboxDestRack = new JComboBox();
				cboxDest = new JComboBox();

				cboxDestRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);

				switch (deviceType) {
				case 40:
					if (rack <= 0) {
						for (int i = 1; i < structure.racks; i++) {
							cboxDestRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
						}
					} else {
						cboxDestRack.removeAllItems();
						cboxDestRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
					}
					cboxDest.addItem(new ComboBoxItem(0, Language.AllSameType));
					cboxDest.addItem(new ComboBoxItem(1, Language.Checked));
					break;

				case 41:
				case 83:
					cboxDest.addItem(new ComboBoxItem(0, Language.AllSameType));
					cboxDest.addItem(new ComboBoxItem(1, Language.Checked));

					break;

				default:
					for (int i = 1; i < structure.racks; i++) {
						cboxDestRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
					}
					cboxDest.addItem(new ComboBoxItem(0, Language.AllSameType));
					break;
				}

				if (rack != -1) {
					setComBoxSelected(cboxDestRack, rack);
				}
				// Types 41, 40 and 83 start with the destination rack disabled, until the
				// destination listener sees Checked.
				if (deviceType == 41 || deviceType == 40 || deviceType == 83) {
					cboxDestRack.setEnabled(false);
				} else {
					cboxDestRack.setEnabled(cboxDestRack.getItemCount() > 1 || structure.racks > 1);
				}

				cboxDest.setEnabled(cboxAgents.isEnabled());
				cboxDest.addItemListener(new ComboBoxDestListener());
			}

			private class ComboBoxSlotListener implements ItemListener {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						int slotId = ((ComboBoxItem) e.getItem()).id;
						// Slot id 0 or 100 resets the source side to its first entry, Local, and
						// disables it when several slots are listed. A numbered slot enables the
						// side combo when more than one side exists.
						if (slotId == 0 || slotId == 100) {
							cboxSrcSide.setSelectedIndex(0);
							if (cboxSrcSlot.getItemCount() > 1) {
								cboxSrcSide.setEnabled(false);
							}
						} else {
							cboxSrcSide.setEnabled(cboxSrcSide.getItemCount() > 1);
						}
					}
				}
			}

			private class ComboBoxDestListener implements ItemListener {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem) e.getItem();
						// Checked (1) enables the destination rack and shows the slot grid;
						// all-same-type (0) disables the rack and hides the grid.
						cboxDestRack.setEnabled(item.id == 1);
						panChecked.setVisible(item.id == 1);
						panChecked.validate();
						panChecked.repaint();
					}
				}
			}

			private class ButtonCopyListener extends ButtonListener {
				public ButtonCopyListener(boolean isGrp) {
					super(isGrp);
				}

				/**
				 * Copy reads no file, so this only makes sure the directory exists and returns it
				 * without a dialog.
				 */
				protected File chooseFile() {
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);
					if (dir.isFile()) {
						dir.delete();
					}
					if (!dir.exists()) {
						dir.mkdirs();
					}
					return dir;
				}

				protected int getTreeAgentId() {
					return cboxAgents.getId();
				}

				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebCopyDeviceImpl> vtDevices = new Vector<NMSWebCopyDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							NMSWebCopyDeviceImpl implDevice = new NMSWebCopyDeviceImpl((NMSWebCopyDeviceImpl) objImpl);
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;
							implDevice.isHTTPS = node.isMibPropertyInCondition("iHttpsMode.0", "enabled");
							vtDevices.add(implDevice);
						}
					}

					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					implReq.devicesCopy = (NMSWebCopyDeviceImpl[]) vtDevices.toArray(new NMSWebCopyDeviceImpl[vtDevices.size()]);
					implReq.isAtOnce = getAtOnce();
					ClientFrame.getWorker().webRequest(implReq, 3);
				}

				/**
				 * Reads the source and destination ids, and fails when the agent is no longer
				 * polled. A checked destination (1) needs ticked slots, validated as in restore.
				 * For type 40 with all-same-type (0), destCards becomes 600 zeros from 20 × 30
				 * appends.
				 */
				protected boolean getInputData(File dir) {
					NMSWebCopyDeviceImpl copyImpl = new NMSWebCopyDeviceImpl();
					copyImpl.webUserName = txtName.getText();
					copyImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
					copyImpl.srcRack = ((ComboBoxItem) cboxSrcRack.getSelectedItem()).id;
					copyImpl.srcSlot = ((ComboBoxItem) cboxSrcSlot.getSelectedItem()).id;
					copyImpl.srcSide = ((ComboBoxItem) cboxSrcSide.getSelectedItem()).id;

					copyImpl.destRack = ((ComboBoxItem) cboxDestRack.getSelectedItem()).id;
					copyImpl.destLocation = ((ComboBoxItem) cboxDest.getSelectedItem()).id;

					AgentNode node = AgentNode.getPolledAgentNode(cboxAgents.getId());
					if (node == null)
						return false;
					copyImpl.deviceType = node.serverAgent.deviceType;

					if (copyImpl.destLocation == 1) {
						switch (copyImpl.deviceType) {
						case 41:
						case 83:
							if (panChecked.getCheckedId(copyImpl.deviceType).size() == 0) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}

							Vector<Integer> vtIds = panChecked.getCheckedId(copyImpl.deviceType);
							copyImpl.destCheckedIds = new int[vtIds.size()];
							int i = 0;
							for (int id : vtIds) {
								copyImpl.destCheckedIds[i++] = id;
							}
							break;

						case 40:
							// The card string covers every rack, and only the chosen destination
							// rack carries this grid's ticks.
							String card = panChecked.getCheckedId_FRM220(copyImpl.destRack);
							if (!card.contains("1")) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							copyImpl.destCards = card;
							break;
						}
					} else if (copyImpl.destLocation == 0) {
						switch (copyImpl.deviceType) {
						case 40:
							copyImpl.destCards = "";
							for (int i = 0; i < 20 * 30; i++) {
								copyImpl.destCards += "0";
							}
							break;
						}
					}
					
					setWebAccount(copyImpl.webUserName, copyImpl.webUserPwd);
					setSwitchFW(true);
					objImpl = copyImpl;
					return true;
				}
			}

			private class PanelAncesorListerner implements AncestorListener {
				public void ancestorAdded(AncestorEvent event) {
					tabIndex = ((JTabbedPane) getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent()).getSelectedIndex();
				}

				public void ancestorMoved(AncestorEvent event) {
				}

				public void ancestorRemoved(AncestorEvent event) {
				}
			}
		}
	}

	/**
	 * Grid of checkboxes, one per side and slot, used to pick target slots for checked restore and
	 * copy. It is created hidden, and the location and destination listeners show it.
	 */
	private class JPanelChecked extends JPanel {
		private int sideNum, slotNum;
		private JCheckBox[] chkSlot;

		/**
		 * The local slotNum and sideNum shadow the fields, and init copies the adjusted values
		 * into the fields. Type 41 drops one slot. Types 40 and 83 take getNMCSlotNum()-1 slots
		 * (ch04 gives 3), and type 83 keeps a single side.
		 */
		public JPanelChecked(int deviceType) {
			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);

			int slotNum = structure.slots;
			int sideNum = structure.sides;
			
			switch (deviceType) {
			case 41:
				slotNum--;
				break;
				
			case 40:
			case 83:
				slotNum = getNMCSlotNum() - 1;
				if (deviceType == 83) {
					sideNum = 1;
				}
				break;
			}

			init(sideNum, slotNum, deviceType);
			setVisible(false);
		}

		private void init(int sides, int slots, int deviceType) {
			sideNum = sides;
			slotNum = slots;

			// Checkboxes are stored side by side: side m, column j sits at index m*slotNum + j.
			// For example, with slotNum 3, side 1, column 2 is index 5.
			chkSlot = new JCheckBox[sides * slots];
			for (int i = 0; i < chkSlot.length; i++) {
				chkSlot[i] = new JCheckBox();
			}

			JPanel panWest = new JPanel();
			panWest.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;

			gc.gridy = 0;
			gc.gridwidth = 1;
			gc.gridheight = 2;
			// Row 0 holds a Site header spanning two rows, then a Slot header spanning every slot
			// column.
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Site, 0, 2), gc);

			gc.gridheight = 1;
			gc.gridwidth = slotNum;
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Slot, 0, 2), gc);

			// Column labels start at 2 for types 40 and 83, and at 1 otherwise. With slotNum 3
			// starting at 2, endIdx is 4 and the labels read 2, 3, 4.
			int startIdx = 1;
			switch (deviceType) {
			case 40:
			case 83:
				startIdx = 2;
			}
			int endIdx = slotNum + startIdx - 1;

			gc.gridy = 1;
			gc.gridwidth = 1;
			for (int x = startIdx; x <= endIdx; x++) {
				// One-digit numbers are padded with a space on each side to keep the column widths
				// close.
				JLabel labItem = new JLabel(x < 10 ? " " + x + " " : "" + x);
				labItem.setOpaque(true);
				labItem.setBackground(UserColor.LightBlue2);
				labItem.setHorizontalAlignment(SwingConstants.CENTER);
				labItem.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(0, 5, 0, 5)));

				panWest.add(labItem, gc);
			}

			for (int m = 0; m < sideNum; m++) {
				// Side 0 is Local. With more than two sides, the others are Remote plus a letter
				// from 65-1+m, so m=1 gives 'A'; with two sides, the second is just Remote.
				String sideName = (m == 0) ? Language.Local : (sideNum > 2 ? Language.Remote + " " + (char) (65 - 1 + m) : Language.Remote);
				// gridy is raised both before and after each side row, so the side rows land on 2,
				// 4, 6 with empty rows between them.
				gc.gridy++;
				gc.gridwidth = 1;
				panWest.add(UIFormatter.getLabel(sideName, SwingConstants.LEFT), gc);

				for (int j = 0; j < slotNum; j++) {
					JPanel panItem = new JPanel(new BorderLayout());
					panItem.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));

					panItem.add(new JLabel(" "), BorderLayout.WEST);
					panItem.add(chkSlot[m * slotNum + j], BorderLayout.CENTER);

					panWest.add(panItem, gc);
					// After the last checkbox, a REMAINDER glue ends the grid row, and gridwidth
					// goes back to 1 at the next side.
					if (j == slotNum - 1) {
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panWest.add(Box.createGlue(), gc);
					}
				}
				gc.gridy++;
			}

			setLayout(new BorderLayout());
			add(panWest, BorderLayout.WEST);
		}

		/**
		 * Only types 41 and 83 are read; any other type gets an empty vector.
		 */
		private Vector<Integer> getCheckedId(int deviceType) {
			switch (deviceType) {
			case 41:
				return getCheckedId_FRM220A();
			
			case 83:
				return getCheckedId_FRM220R4();
			
			}
			return new Vector<Integer>();
		}

		/**
		 * Returns 0-based checkbox indices in storage order, so the first box is 0.
		 */
		private Vector<Integer> getCheckedId_FRM220A() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (int i = 0; i < chkSlot.length; i++) {
				if (chkSlot[i].isSelected()) {
					vtId.add(i);
				}
			}
			return vtId;
		}

		/**
		 * Same scan as getCheckedId_FRM220A but shifted up by one, so index 0 is reported as 1.
		 */
		private Vector<Integer> getCheckedId_FRM220R4() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (int i = 0; i < chkSlot.length; i++) {
				if (chkSlot[i].isSelected()) {
					vtId.add(i + 1); // ids start at 1
				}
			}
			return vtId;
		}

		/**
		 * Builds a string of 0 and 1 characters over 10 racks. The chosen rack contributes one
		 * character per checkbox, slot by slot with every side of each slot. Every other rack
		 * gives 19 × "000" = 57 zeros, and 30 zeros follow at the end. With slotNum 3 and sideNum
		 * 2, the index order is 0, 3, 1, 4, 2, 5. A rackId outside 0 to 9 yields only zeros.
		 */
		private String getCheckedId_FRM220(int rackId) {
			String strId = "";
			for (int i = 0; i < slotNum; i++) {
				for (int j = 0; j < sideNum; j++) {
					strId += chkSlot[i + slotNum * j].isSelected() ? "1" : "0";
				}
			}

			String card = "";
			for (int i = 0; i < 10; i++) {
				if (i != rackId) {
					for (int j = 2; j <= 20; j++) {
						card += "000";
					}
				} else {
					card += strId;
				}
			}

			for (int n = 0; n < 10; n++) {
				card += "000";
			}

			return card;
		}
	}
}
