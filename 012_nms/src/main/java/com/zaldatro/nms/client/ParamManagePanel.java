/*
 * Builds a two-tab Swing panel for backing up, restoring and copying the parameters of polled
 * agents. The panel is seeded from the network-tree node that is selected when it is constructed.
 * Each inner panel fills an agent combo box through initDevice, then builds location combo boxes
 * whose item ids are read back into a save, restore or copy request; choosing another agent
 * rebuilds that whole inner panel through its init method. The Download, Upload and Copy buttons
 * share the ButtonListener template: pick a file or directory, let the user choose target agents,
 * then run doJob and procesResponse for each agent on a worker thread behind a modal progress
 * dialog, and finally show one combined result. On success, the login typed in a tab is written
 * back to the shared web-login object so later panels open prefilled.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.servant.NMSParamManageEventImpl;
import com.zaldatro.nms.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.servant.NMSParamManageSaveImpl;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.GlobalAgentPanel;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class ParamManagePanel extends JPanel
{
	/**
	 * Static, so it is shared by every instance of the panel. The ancestor listeners of both tab
	 * contents write the tab that was just shown, and init reads it to reopen that tab. Index 0 is
	 * the backup/restore tab and index 1 is the copy tab, matching the order in which init adds
	 * them.
	 */
	private static int tabIndex = 0; //back to saved selection

	/**
	 * Device types offered in the backup and restore sections. For type 42, isDeviceSupported also
	 * requires the selected tree node to be an AgentNode.
	 */
	private Vector<Integer> vtDvcBackupRestore;
	/**
	 * Device types offered in the copy tab; unlike the backup/restore list it has no type 42.
	 */
	private Vector<Integer> vtDvcCopy;
	/**
	 * Tree selection captured once in the constructor and possibly null. It drives the initial
	 * agent choice in initDevice, the rack/slot/side preselection, and the chassis lookup in
	 * getNMCSlotNum.
	 */
	private EmsTreeNode treeNode = null;

	/**
	 * Passed to isDeviceSupported as fType. Only TYPE_COPY selects the copy list; backup and
	 * restore both fall to the default branch.
	 */
	private final int TYPE_BACKUP = 0;
	private final int TYPE_RESTORE = 1;
	private final int TYPE_COPY = 2;

	public ParamManagePanel()
	{
		EmsTree tree = ClientFrame.getNetworkTree();
		if(tree != null)
		{
			treeNode = tree.getSelectedNode();
		}

		vtDvcBackupRestore = new Vector<Integer>();
		vtDvcBackupRestore.add(41);
		vtDvcBackupRestore.add(40);
		vtDvcBackupRestore.add(42);

		vtDvcCopy = new Vector<Integer>();
		vtDvcCopy.add(41);
		vtDvcCopy.add(40);

		// init must run last: building the tabs calls initDevice and isDeviceSupported, which read
		// treeNode and both vectors, so these have to be set first.
		this.init();
	}

	private void init()
	{
		JTabbedPane tabPane = new JTabbedPane();
		// Each tab content is wrapped directly in a JScrollPane_Tab. The ancestor listeners depend
		// on this nesting when they walk three parents up to the JTabbedPane.
		tabPane.add(Language.BackupRestore, new JScrollPane_Tab(new SvRestorePanel()));
		tabPane.add(Language.Copy, new JScrollPane_Tab(new CopyPanel()));
		tabPane.setSelectedIndex(tabIndex);

		this.setLayout(new BorderLayout());
		this.add(tabPane);
	}

	/**
	 * Only device type 42 hides the username and password fields. Every other value, including -1
	 * for no usable agent, shows them.
	 */
	private boolean isShowWebLogin(int dType)
	{
		switch(dType)
		{
		case 42:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Copy support is membership in vtDvcCopy alone. For backup and restore, type 42 additionally
	 * needs treeNode to be an AgentNode, so with any other node selected a type-42 agent is left
	 * out even though the vector lists it.
	 */
	private boolean isDeviceSupported(int dType, int fType)
	{
		switch(fType)
		{
		case TYPE_COPY:
			return vtDvcCopy.contains(dType);
		default:
			switch(dType)
			{
			case 42:
				return (treeNode instanceof AgentNode) && (vtDvcBackupRestore.contains(dType));
			default:
				return vtDvcBackupRestore.contains(dType);
			}
		}
	}

	/**
	 * Fills cboxAgents and returns the device type the rest of the panel is built for, or -1 when
	 * nothing fits. With agtDbId -1 (the first build), the tree's DeviceNode must have a
	 * connected, supported agent, or a single disabled placeholder is shown. Otherwise the type
	 * comes from the matched agent, or from the first listed agent. Example: agents of type 40
	 * (dbId 5) and type 41 (dbId 7) are listed, and initDevice(7, ...) first sets dvcType to 40,
	 * then matches dbId 7, selects it and returns 41.
	 */
	private int initDevice(int agtDbId, JComboBox cboxAgents, int fType)
	{
		int dvcType = -1;
		AgentNode agentNode = null;

		if(agtDbId == -1)
		{
			boolean isSupported = false;
			if((treeNode != null) && (treeNode instanceof DeviceNode))
			{
				agentNode = ((DeviceNode)treeNode).getAgentNode();
				if(agentNode != null)
				{
					dvcType = agentNode.serverAgent.deviceType;
					// An agent that is not connected counts as unsupported here, just like in the
					// polled-agent loop below.
					isSupported = agentNode.isConnected() && isDeviceSupported(dvcType, fType);
				}
			}
			if(!isSupported)
			{
				cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
				cboxAgents.setEnabled(false);
				return -1;
			}
		}

		// Every listed agent is checked against its own device type.
		for(AgentNode agtNode : AgentNode.getPolledAgentNodes())
		{
			if(agtNode.isConnected() && isDeviceSupported(agtNode.serverAgent.deviceType, fType))
			{
				cboxAgents.addItem(new ComboBoxItem(agtNode.serverAgent.dbId, agtNode.serverAgent.name));

				// Only the first listed agent sets the fallback type; later agents cannot
				// overwrite it.
				if(dvcType == -1)
				{
					dvcType = agtNode.serverAgent.deviceType;
				}

				if(agtDbId == agtNode.serverAgent.dbId)
				{
					agentNode = agtNode;
				}
			}
		}

		// The placeholder is added only when no agent was listed. The disabled state it leaves
		// behind also disables the login fields and the action button, and stops panChecked from
		// being created.
		if(cboxAgents.getItemCount() == 0)
		{
			cboxAgents.addItem(new ComboBoxItem(-1, Language.Msg175));
			cboxAgents.setEnabled(false);
			return -1;
		}

		// agentNode holds either the tree's agent found above or a listed agent whose dbId matched
		// agtDbId. Its type wins over the first-listed fallback.
		if(agentNode != null)
		{
			setComBoxSelected(cboxAgents, agentNode.serverAgent.dbId);
			dvcType = agentNode.serverAgent.deviceType;
		}

		return dvcType;
	}

	/**
	 * Appends device-specific entries after the fixed first entries that each caller has already
	 * added. Types 41 and 83 go to setLocationSrc_FRM220A. Type 40 with a known rack above 0
	 * replaces the rack list with just that rack. Otherwise racks 1 to racks-1 are appended after
	 * Rack 0, so structure.racks counts rack 0 too.
	 */
	private void setLocationSrc(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack, 
			JComboBox cboxRack, JComboBox cboxSlot, JComboBox cboxSide)
	{
		if((deviceType == 41) || (deviceType == 83))
		{
			this.setLocationSrc_FRM220A(deviceType, structure, rack, cboxSlot, cboxSide);
		}
		else
		{
			if(deviceType == 40)
			{
				if(rack <= 0)
				{
					// Example: with structure.racks 3 this appends Rack 1 and Rack 2 after the
					// caller's Rack 0.
					for(int i = 1; i < structure.racks; i ++)
						cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
				}
				else
				{
					cboxRack.removeAllItems();
					cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
				}
			}
			else
			{
				for(int i = 1; i < structure.racks; i ++)
					cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
			}

			// Type 40 slot numbering starts at 2 and all other types start at 1; the upper bound
			// structure.slots is exclusive.
			int startSlot = (deviceType == 40) ? 2 : 1;
			for(int i = startSlot; i < structure.slots; i ++)
				cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));

			// Side 1 is always labelled "(A)". Later sides use the character '@' + i, so i = 2
			// gives 'B' and i = 3 gives 'C'.
			for(int i = 1; i < structure.sides; i ++)
			{
				String name = null;
				if(i == 1)
				{
					name = Language.Remote + " (A)";
				}
				else
				{
					name = Language.Remote + " " + (char)('@' + i);
				}
				cboxSide.addItem(new ComboBoxItem(i, name));
			}
		}
	}

	/**
	 * Adds entries only when rack is below 1, which covers -1 (no tree rack) and rack 0; for any
	 * higher rack nothing is appended, and the slot box may stay empty. The rack box is not
	 * touched here. For type 83 the slot range is 2 to getNMCSlotNum() inclusive; for example, a
	 * "ch04" chassis gives slots 2, 3 and 4.
	 */
	private void setLocationSrc_FRM220A(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack, 
			JComboBox cboxSlot, JComboBox cboxSide)
	{
		boolean isR4 = deviceType == 83;

		if(rack < 1)
		{
			for(int i = (isR4 ? 2 : 1); i < (isR4 ? (getNMCSlotNum() + 1) : structure.slots); i ++)
				cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));

			// Only type 41 gets the four fixed remote sides A to D. For type 83, the side entries
			// are set by the caller and by the slot listener.
			if(deviceType == 41)
			{
				cboxSide.addItem(new ComboBoxItem(1, Language.Remote + " A"));
				cboxSide.addItem(new ComboBoxItem(2, Language.Remote + " B"));
				cboxSide.addItem(new ComboBoxItem(3, Language.Remote + " C"));
				cboxSide.addItem(new ComboBoxItem(4, Language.Remote + " D"));
			}
		}
	}

	/**
	 * The stored name is filled in only when the field is enabled and the name is non-empty, so a
	 * disabled field always starts blank. name must not be null because its length is read.
	 */
	private JTextField initLogin_Name(boolean isEnable, String name)
	{
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if(txtName.isEnabled() && (name.length() > 0))
		{
			txtName.setText(name);
		}
		return txtName;
	}

	/**
	 * Same rule as initLogin_Name: a stored password is filled in only into an enabled field, and
	 * pwd must not be null.
	 */
	private JPasswordField initLogin_Pwd(boolean isEnable, String pwd)
	{
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if(txtPwd.isEnabled() && (pwd.length() > 0))
		{
			txtPwd.setText(pwd);
		}
		return txtPwd;
	}

	/**
	 * Selects the first item whose id equals itemId. If no item matches, the current selection is
	 * left as it is. Every item must be a ComboBoxItem because of the cast.
	 */
	private void setComBoxSelected(JComboBox box, int itemId)
	{
		for(int i = 0; i < box.getItemCount(); i++)
		{
			ComboBoxItem item = (ComboBoxItem)box.getItemAt(i);
			if(item.id == itemId)
			{
				box.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Reads chassisType.0 of the tree-selected node's agent, whichever agent the combo box shows,
	 * so treeNode has to be a DeviceNode with an agent. Substrings are tested in order: "ch02"
	 * gives 2, "ch04" gives 4, "ch08" gives 8, and anything else gives 20.
	 */
	private int getNMCSlotNum()
	{
		AgentNode agtNode = ((DeviceNode)treeNode).getAgentNode();
		String chassis = agtNode.getMibPropertyValue("chassisType.0");
		return (chassis.contains("ch02")) ? 2 :((chassis.contains("ch04")) ? 4 : 
			((chassis.contains("ch08")) ? 8 : 20));
	}

	/**
	 * Pairs the id sent in requests with the visible label. JComboBox renders items through
	 * toString, so only name appears on screen.
	 */
	public class ComboBoxItem
	{
		private int id;
		private String name;

		public ComboBoxItem(int id, String name)
		{
			this.id = id;
			this.name = name;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}

	/**
	 * Removes the border, makes horizontal scrolling move 50 pixels per unit, and asks for 130
	 * pixels of height with zero width, so the tab pane decides the width.
	 */
	private class JScrollPane_Tab extends JScrollPane
	{		
		public JScrollPane_Tab(Component comPan)
		{
			super(comPan);

			this.setBorder(null);
			this.getHorizontalScrollBar().setUnitIncrement(50);
			this.setPreferredSize(new Dimension(0, 130));
		}
	}

	/**
	 * Holds the backup section above the restore section. Each is an independent form with its own
	 * agent box and its own rebuild.
	 */
	private class SvRestorePanel extends JPanel
	{
		private SavePanel panSave;
		private RestorePanel panRestore;

		public SvRestorePanel()
		{
			this.init();
		}

		private void init()
		{
			panSave = new SavePanel();
			panRestore = new RestorePanel();
			this.setLayout(new BorderLayout());
			this.add(panSave, "North");
			this.add(panRestore, "Center");

			this.addAncestorListener(new PanelAncesorListerner());
		}


		private class PanelAncesorListerner implements AncestorListener
		{
			public void ancestorAdded(AncestorEvent event)
			{
				// Walks panel, viewport, JScrollPane_Tab, JTabbedPane. When this tab's content
				// joins a showing hierarchy, the currently selected index is saved for the next
				// panel instance.
				tabIndex = ((JTabbedPane)getParent().getParent().getParent()).getSelectedIndex();
			}

			public void ancestorMoved(AncestorEvent event)
			{}

			public void ancestorRemoved(AncestorEvent event)
			{}
		}

		/**
		 * Backup form. Its combo boxes and login fields are recreated on every init, so listeners
		 * must read the fields rather than keep component references of their own.
		 */
		private class SavePanel extends JPanel
		{
			private JComboBox cboxAgents;
			private JComboBox cboxRack;
			private JComboBox cboxSlot;
			private JComboBox cboxSide;
			private JTextField txtName;
			private JPasswordField txtPwd;

			/**
			 * The tree's DeviceNode supplies the preselected rack, slot and side; -1 means no
			 * preselection.
			 */
			public SavePanel()
			{
				int rack = -1;
				int slot = -1;
				int side = -1;
				if((treeNode != null) && (treeNode instanceof DeviceNode))
				{
					rack = ((DeviceNode)treeNode).getRackId();
					slot = ((DeviceNode)treeNode).getSlotId();
					side = ((DeviceNode)treeNode).getSiteId();
				}

				init(-1, rack, slot, side);
			}

			private void init(int agtDbId, int rack, int slot, int side)
			{
				// init also runs again from ComboBoxDeviceListener, so every component from the
				// previous build is removed before the new ones are added.
				this.removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");			

				cboxAgents = new JComboBox();
				// The agent box is filled before its listener is added. Adding the first item
				// selects it without firing this panel's rebuild.
				int dvcType = initDevice(agtDbId, cboxAgents, TYPE_BACKUP);
				cboxAgents.addItemListener(new ComboBoxDeviceListener());

				txtName = initLogin_Name(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().svName);
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().svPwd);

				JLabel labLocation = new JLabel(Language.Source + ":");
				initLocation(dvcType, rack, slot, side);

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btSave = UIFormatter.getButtonWidthDefault(Language.Download);
				// The button needs both a usable agent list and the user's device role. Its
				// listener is attached only when it is enabled.
				btSave.setEnabled(cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				if(btSave.isEnabled())
				{
					btSave.addActionListener(new ButtonSaveListener());
				}
				panButton.add(btSave);

				this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				// Each row ends with a REMAINDER glue cell that takes the spare width. The login
				// cells for username and password are added only when isShowWebLogin allows them,
				// and the button panel takes a full final row.
				this.setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = 1;
				this.add(labDevice, gc);
				gc.gridwidth = 3;
				this.add(cboxAgents, gc);
				if(isShowWebLogin(dvcType))
				{
					gc.gridwidth = 1;
					this.add(Box.createHorizontalStrut(15), gc);
					this.add(new JLabel(Language.Login + ":"), gc);
					this.add(new JLabel(Language.Username + ":"), gc);
					this.add(txtName, gc);
				}
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = 1;
				this.add(labLocation, gc);
				this.add(cboxRack, gc);
				this.add(cboxSlot, gc);
				this.add(cboxSide, gc);
				if(isShowWebLogin(dvcType))
				{
					gc.gridwidth = 1;
					this.add(Box.createHorizontalStrut(15), gc);
					this.add(new JLabel(" "), gc);
					this.add(new JLabel(Language.Password + ":"), gc);
					this.add(txtPwd, gc);
				}
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(panButton, gc);

				// This titled border replaces the empty border set a few lines above.
				this.setBorder(UIFormatter.getTitleBorder(Language.Backup, 3));

				// On the first build the panel has no parent yet. On a rebuild, the parent is
				// validated and repainted so the new components appear.
				Component parent = this.getParent();
				if(parent != null)
				{
					this.getParent().validate();
					this.getParent().repaint();
				}
			}

			/**
			 * The fixed first entries carry special ids that later code reads back. For type 72
			 * the rack box holds config ids 200 to 202; slot ids 98, 99 and 100 are handled by
			 * ComboBoxSlotListener; and for type 83 the side box holds config ids 200 to 202.
			 * setLocationSrc then appends the numbered racks, slots and sides.
			 */
			private void initLocation(int deviceType, int rack, int slot, int side)
			{
				cboxRack = new JComboBox();
				cboxSlot = new JComboBox();
				cboxSide = new JComboBox();

				if(deviceType == 72)
				{
					cboxRack.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxRack.addItem(new ComboBoxItem(202, Language.StartupConfig));
				}
				else
				{
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));
				}

				switch(deviceType)
				{
				case 40:
					cboxSlot.addItem(new ComboBoxItem(98, Language.System1));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 41:
				case 83:
					cboxSlot.addItem(new ComboBoxItem(99, Language.Switch));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 72:
					cboxSlot.addItem(new ComboBoxItem(-1, ""));
					break;
				default:
					cboxSlot.addItem(new ComboBoxItem(98, Language.System1));
					break;
				}

				if(deviceType == 83)
				{
					cboxSide.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxSide.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxSide.addItem(new ComboBoxItem(202, Language.StartupConfig));
				}
				else if(deviceType == 72)
				{
					//nothing
				}
				else
				{
					cboxSide.addItem(new ComboBoxItem(0, Language.Local));
				}

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				setLocationSrc(deviceType, structure, rack, cboxRack, cboxSlot, cboxSide);
				if(rack != -1)
				{
					setComBoxSelected(cboxRack, rack);
				}
				if(slot != -1)
				{
					setComBoxSelected(cboxSlot, slot);
				}
				if(side != -1)
				{
					setComBoxSelected(cboxSide, side);
				}
				// A box is enabled only when it offers a choice. The rack box is also enabled when
				// the structure has more than one rack; type 83 always keeps it disabled.
				cboxRack.setEnabled((cboxRack.getItemCount() > 1) || (structure.racks > 1));
				cboxSlot.setEnabled(cboxSlot.getItemCount() > 1);
				cboxSide.setEnabled(cboxSide.getItemCount() > 1);
				if(deviceType == 83)
				{
					cboxRack.setEnabled(false);
				}

				cboxSlot.addItemListener(new ComboBoxSlotListener(deviceType));
				// A synthetic event with state change 1, which is ItemEvent.SELECTED, applies the
				// slot listener's side rules to the initial slot selection; no real event fires
				// because the selection existed before the listener was added.
				cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSlot, 0, cboxSlot.getSelectedItem(), 1));
			}

			/**
			 * Copies the agent address and type, the typed login, and the raw ids of the three
			 * selected location items into a save request, then sends it synchronously through the
			 * client worker. It runs on ButtonListener's worker thread once for each chosen agent,
			 * always with the current form's selections.
			 */
			private NMSMessageImpl sendReqToServer(AgentNode node)
			{
				NMSParamManageSaveImpl saveImpl = new NMSParamManageSaveImpl();
				saveImpl.agentIP = node.serverAgent.ipAddress;
				saveImpl.deviceType = node.serverAgent.deviceType;
				saveImpl.webUserName = txtName.getText();
				saveImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
				saveImpl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
				saveImpl.slot = ((ComboBoxItem)cboxSlot.getSelectedItem()).id;
				saveImpl.side = ((ComboBoxItem)cboxSide.getSelectedItem()).id;

				// The config type is chosen by device type. Type 72 takes it from the rack box id.
				// Type 83 takes it from the side id, but only for slot 99; for example, slot 99
				// with side 201 gives "default-config". Every other type sends an empty string,
				// which later makes the saved file end in ".par".
				switch(saveImpl.deviceType)
				{
				case 72:
					int config = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
					if(config == 200)
						saveImpl.switchConfigType = "running-config";
					else if(config == 201)
						saveImpl.switchConfigType = "default-config";
					else if(config == 202)
						saveImpl.switchConfigType = "startup-config";
					break;
				case 83:
					if(saveImpl.slot == 99)
					{
						if(saveImpl.side == 200)
							saveImpl.switchConfigType = "running-config";
						else if(saveImpl.side == 201)
							saveImpl.switchConfigType = "default-config";
						else if(saveImpl.side == 202)
							saveImpl.switchConfigType = "startup-config";
					}
					break;
				default:
					saveImpl.switchConfigType = "";
					break;
				}

				return (NMSMessageImpl)ClientFrame.getWorker().saveParam(saveImpl);
			}

			/**
			 * Only the SELECTED half of a selection change rebuilds, and the rebuild passes -1 for
			 * rack, slot and side so the tree preselection is not reapplied to another agent.
			 */
			private class ComboBoxDeviceListener implements ItemListener
			{

				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						init(item.id, -1, -1, -1);
					}
				}
			}

			/**
			 * Keeps the side box consistent with the chosen slot. For type 83 the side box is
			 * rebuilt: slot 99 gets the three enabled config entries, and any other slot gets a
			 * single disabled Local. For other types, the special slots 98, 99 and 100 force the
			 * first side and lock it when alternatives exist, while a numbered slot unlocks the
			 * side box when it has more than one entry.
			 */
			private class ComboBoxSlotListener implements ItemListener
			{
				private int deviceType;

				public ComboBoxSlotListener(int dType)
				{
					deviceType = dType;
				}
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						int slotId = ((ComboBoxItem)e.getItem()).id;
						if(deviceType == 83)
						{
							cboxSide.removeAllItems();

							switch(slotId)
							{
							case 99:
								cboxSide.addItem(new ComboBoxItem(200, Language.RunningConfig));
								cboxSide.addItem(new ComboBoxItem(201, Language.DefaultConfig));
								cboxSide.addItem(new ComboBoxItem(202, Language.StartupConfig));
								cboxSide.setEnabled(true);
								break;
							default:
								cboxSide.addItem(new ComboBoxItem(0, Language.Local));
								cboxSide.setEnabled(false);
								break;
							}
						}
						else
						{
							switch(slotId)
							{
							case 98:
							case 99:
							case 100:
								// Index 0 is the Local entry with id 0 that initLocation adds
								// before any remote side, so whole-unit slots are always saved
								// from the local side.
								cboxSide.setSelectedIndex(0);
								if(cboxSlot.getItemCount() > 1)
								{
									cboxSide.setEnabled(false);
								}
								break;
							default:
								cboxSide.setEnabled((cboxSide.getItemCount() > 1));
								break;
							}
						}
					}
				}

			}

			private class ButtonSaveListener extends ButtonListener
			{
				/**
				 * Makes sure PATH_PARAM exists as a directory, deleting a plain file with that
				 * name first. The directory chooser then opens there; a null return stops
				 * actionPerformed before any agent is asked.
				 */
				protected File chooseFile()
				{
					File dir = new File(NMSParamManageEventImpl.PATH_PARAM);
					if(dir.isFile())
					{
						dir.delete();
					}
					if(!dir.exists())
					{
						dir.mkdirs();
					}

					dir = UIFormatter.showFileChooser(getRootPane(), 
							JFileChooser.DIRECTORIES_ONLY, JFileChooser.SAVE_DIALOG, dir.getAbsoluteFile());
					return dir;
				}		

				protected int getTreeAgentId()
				{
					return ((ComboBoxItem)cboxAgents.getSelectedItem()).id;
				}

				protected NMSMessageImpl doJob(AgentNode node, File dir)
				{
					return sendReqToServer(node);
				}

				protected void procesResponse(NMSMessageImpl msg, AgentNode node, File dir,
						Vector<String> vtOKMsg, Vector<String> vtErMsg)
				{
					// The event must be read from msg before toMessageType is called, and msg.type
					// is only compared after that conversion.
					NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)(msg.events[0]);
					msg.toMessageType();
					if(msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_SUCCEED)
					{
						try
						{
							// The file name is the timestamp and agent name with every "/"
							// removed. Example: agent "core/1" with no config type gives
							// "<yyyyMMdd-HHmmss>_core1.par", and with "running-config" the name
							// ends "_core1_running-config" instead.
							String fName = TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss") + "_" + node.serverAgent.name;
							fName = fName.replace("/", "");
							if(eventImpl.switchConfigType.length() == 0)
								fName += ".par";
							else
								fName += "_" + eventImpl.switchConfigType;
							FileOutputStream stream = new FileOutputStream(dir.getAbsolutePath() + File.separator + fName);
							stream.write(eventImpl.paramFile);
							stream.close();

							// The login is stored back only after the file was written, so a
							// failed save keeps the previous stored login.
							ClientFrame.getNetworkPanel().getWebLogin().svName = txtName.getText();
							ClientFrame.getNetworkPanel().getWebLogin().svPwd = String.valueOf(txtPwd.getPassword());
							vtOKMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");

							return;
						}
						catch(Exception ex)
						{
							// Any failure while writing replaces the server's message with the
							// exception text, and the agent drops through to the error list below.
							eventImpl.message = ex.toString();
						}
					}

					vtErMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
				}
			}
		}

		/**
		 * Restore form. Only the rack is preselected from the tree node; the location box, the two
		 * option boxes and the checked-slot grid decide where the uploaded file goes.
		 */
		private class RestorePanel extends JPanel
		{
			private JComboBox cboxAgents;
			private JComboBox cboxRack;
			private JComboBox cboxLocation;
			private JComboBox cboxRemark1;
			private JComboBox cboxRemark2;
			private JCheckBox chkIP;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;

			public RestorePanel()
			{
				int rack = -1;
				if((treeNode != null) && (treeNode instanceof DeviceNode))
				{
					rack = ((DeviceNode)treeNode).getRackId();
				}

				init(-1, rack);
			}

			/**
			 * Rebuilds the whole form the same way as SavePanel.init. panChecked is created only
			 * when the agent list is usable; otherwise an empty label takes its row.
			 */
			private void init(int agtDbId, int rack)
			{
				this.removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");			

				cboxAgents = new JComboBox();
				int dvcType = initDevice(agtDbId, cboxAgents, TYPE_RESTORE);
				cboxAgents.addItemListener(new ComboBoxDeviceListener());

				txtName = initLogin_Name(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().rsName);
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().rsPwd);

				JLabel labLocation = new JLabel(Language.Destination + ":");
				initLocation(dvcType, rack);

				chkIP = new JCheckBox(Language.ReplaceIP);

				if(cboxAgents.isEnabled())
				{
					panChecked = new JPanelChecked(dvcType);
				}

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btRestore = UIFormatter.getButtonWidthDefault(Language.Upload);
				// Same gate as the backup button: a usable agent list plus the device role.
				btRestore.setEnabled(cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				if(btRestore.isEnabled())
				{
					btRestore.addActionListener(new ButtonRestoreListener());
				}
				panButton.add(btRestore);

				this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				this.setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = 1;
				this.add(labDevice, gc);
				gc.gridwidth = 2;
				this.add(cboxAgents, gc);
				if(isShowWebLogin(dvcType))
				{
					gc.gridwidth = 1;
					this.add(Box.createHorizontalStrut(15), gc);
					this.add(new JLabel(Language.Login + ":"), gc);
					this.add(new JLabel(Language.Username + ":"), gc);
					this.add(txtName, gc);
				}
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = 1;
				this.add(labLocation, gc);
				this.add(cboxRack, gc);
				this.add(cboxLocation, gc);
				if(dvcType == 83)
				{
					this.add(cboxRemark1, gc);
					this.add(cboxRemark2, gc);
				}
				if(isShowWebLogin(dvcType))
				{
					gc.gridwidth = 1;
					this.add(Box.createHorizontalStrut(15), gc);
					this.add(new JLabel(" "), gc);
					this.add(new JLabel(Language.Password + ":"), gc);
					this.add(txtPwd, gc);
				}
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;
				// For type 83, the two option boxes (config type, then replace or merge) end up on
				// their own row under the destination row.
				if(dvcType == 83)
				{
					gc.gridwidth = 1;
					this.add(new JLabel(" "), gc);
					this.add(cboxRemark1, gc);
					this.add(cboxRemark2, gc);

					gc.weightx = 1.0;
					gc.gridwidth = GridBagConstraints.REMAINDER;
					this.add(Box.createGlue(), gc);
					gc.weightx = 0.0;
				}

				// The Replace IP checkbox appears only in the type 72 layout; ComboBoxRackListener
				// later shows or hides it.
				if(dvcType == 72)
				{
					gc.gridwidth = 1;
					this.add(new JLabel(" "), gc);
					this.add(new JLabel(" "), gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					this.add(chkIP, gc);
				}

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createVerticalStrut(5), gc);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add((panChecked == null) ? new JLabel() : panChecked, gc);

				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(panButton, gc);
				// This last glue takes all the spare vertical space, so the form stays packed at
				// the top of the scroll pane.
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weighty = 0.0;

				this.setBorder(UIFormatter.getTitleBorder(Language.Restore, 3));

				Component parent = this.getParent();
				if(parent != null)
				{
					this.getParent().validate();
					this.getParent().repaint();
				}
			}

			private void initLocation(int deviceType, int rack)
			{
				cboxRack = new JComboBox();
				cboxLocation = new JComboBox();
				cboxRemark1 = new JComboBox();
				cboxRemark2 = new JComboBox();

				//rack list
				if(deviceType == 72)
				{
					// For type 72 the rack box holds config ids 203 (running) and 204 (startup)
					// instead of rack numbers, and sendFileToServer reads the config type from it.
					cboxRack.addItem(new ComboBoxItem(203, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(204, Language.StartupConfig));
				}
				else
				{
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));
				}
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				switch(deviceType)
				{
				case 40:
					if(rack <= 0)
					{
						for(int i = 1; i < structure.racks; i ++)
							cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
					}
					else
					{
						cboxRack.removeAllItems();
						cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
					}

					// Location ids for types 40, 41 and 83 are 4 or 3 for the unit itself, 0 for
					// the file's own target, 1 to copy one card to all, and 2 for checked slots.
					// Id 2 is what shows panChecked and triggers the checked-slot rules in
					// sendFileToServer.
					cboxLocation.addItem(new ComboBoxItem(4, Language.System1));
					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Checked));
					break;
				case 41:
				case 83:
					cboxLocation.addItem(new ComboBoxItem(3, Language.Switch));
					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Checked));

					//R4 Option
					if(deviceType == 83)
					{
						cboxRemark1.addItem(new ComboBoxItem(203, Language.RunningConfig));
						cboxRemark1.addItem(new ComboBoxItem(204, Language.StartupConfig));
						cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
						cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
					}
					break;
				case 72:
					// For type 72 the location box holds replace (206) or merge (207), which is
					// only meaningful for the running config; the rack listener empties it for the
					// startup config.
					cboxLocation.addItem(new ComboBoxItem(206, Language.Replace));
					cboxLocation.addItem(new ComboBoxItem(207, Language.Merge));

					break;
				case 42:
					cboxLocation.addItem(new ComboBoxItem(0, Language.Local));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Remote + " (A)"));
					cboxLocation.addItem(new ComboBoxItem(2, Language.RemoteB));
					break;
				default:
					for(int i = 1; i < structure.racks; i ++)
						cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));

					cboxLocation.addItem(new ComboBoxItem(0, Language.WithFile));
					break;
				}
				if(rack != -1)
				{
					setComBoxSelected(cboxRack, rack);
				}
				// These three types start with the rack locked; ComboBoxLocationListener unlocks
				// it for types other than 83 when Checked or replace/merge is chosen.
				if((deviceType == 41) || (deviceType == 40) || 
						(deviceType == 83))
				{
					cboxRack.setEnabled(false);
				}
				else
				{
					cboxRack.setEnabled((cboxRack.getItemCount() > 1) || (structure.racks > 1));
				}
				if(deviceType == 72)
				{
					cboxRack.addItemListener(new ComboBoxRackListener());
				}

				// The location box follows the agent box. Its listener is added after the box is
				// filled, so no location event fires during the build.
				cboxLocation.setEnabled(cboxAgents.isEnabled());
				cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));
				//R4 Option
				cboxRemark1.setEnabled(cboxRemark1.getItemCount() > 0);
				cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);
				cboxRemark1.addItemListener(new ComboBoxRemarkListener());
				cboxRemark2.addItemListener(new ComboBoxRemarkListener());
			}

			/**
			 * Builds and sends a restore request for one agent, returning null after showing an
			 * error so that ButtonListener skips procesResponse for it. The file is read in full
			 * into an array sized from its length, and it is read again for every chosen agent.
			 */
			private NMSMessageImpl sendFileToServer(File dir, AgentNode node)
			{
				NMSParamManageRestoreImpl restoreImpl = new NMSParamManageRestoreImpl();

				//read file
				restoreImpl.paramFile = new byte[(int)dir.length()];
				InputStream ios = null;
				try
				{
					ios = new FileInputStream(dir);
					if(ios.read(restoreImpl.paramFile) == -1)
					{
						UIMessage.showErrorMsg(getRootPane(), "EOF.");
						return null;
					}
				}
				catch(Exception ee)
				{
					UIMessage.showErrorMsg(getRootPane(), ee.toString());
					return null;
				}
				finally
				{
					try
					{
						if (ios != null)
							ios.close();
					}
					catch (Exception e)
					{}
				}

				restoreImpl.agentIP = node.serverAgent.ipAddress;
				restoreImpl.deviceType = node.serverAgent.deviceType;
				restoreImpl.webUserName = txtName.getText();			
				restoreImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
				restoreImpl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;				
				restoreImpl.location = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
				// With Checked selected, types 41 and 83 must have at least one checked box and
				// send the ids as an int array. Type 40 must have a '1' somewhere in the card
				// string built for the selected rack. Any other device type adds no checked data.
				if(restoreImpl.location == 2)//location_check
				{
					switch(restoreImpl.deviceType)
					{
					case 41:
					case 83:
						if(panChecked.getCheckedId(restoreImpl.deviceType).size() == 0)
						{
							UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
							return null;
						}

						Vector<Integer> vtIds = panChecked.getCheckedId(restoreImpl.deviceType);
						restoreImpl.checkedIds = new int[vtIds.size()];
						int i = 0;
						for(int id : vtIds)
						{
							restoreImpl.checkedIds[i ++] = id;
						}
						break;
					case 40:
						if(!panChecked.getCheckedId_FRM220(restoreImpl.rack).contains("1"))
						{
							UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
							return null;
						}
						restoreImpl.cards = panChecked.getCheckedId_FRM220(restoreImpl.rack);
						break;
					}
				}

				//---------------------R4 Option------------------------
				switch(restoreImpl.deviceType)
				{
				// Type 72 reads the config from the rack box: 203 is the running config with merge
				// taken from location 207 and Replace IP from the checkbox, and 204 is the startup
				// config. Type 83 reads the same ids from the two option boxes with Replace IP
				// forced off. Every other type clears all three fields.
				case 72:
					int configIGS = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
					if(configIGS == 203)
					{
						restoreImpl.switchConfigType = "running-config";
						int merge = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
						restoreImpl.isMerge = (merge == 207) ? true : false;
						restoreImpl.isReplaceIP = chkIP.isSelected();
					}
					else if(configIGS == 204)
					{
						restoreImpl.switchConfigType = "startup-config";
					}
					break;
				case 83:
					int configR4 = ((ComboBoxItem)cboxRemark1.getSelectedItem()).id;
					if(configR4 == 203)
					{
						restoreImpl.switchConfigType = "running-config";
						int merge = ((ComboBoxItem)cboxRemark2.getSelectedItem()).id;
						restoreImpl.isMerge = (merge == 207) ? true : false;
						restoreImpl.isReplaceIP = false;
					}
					else if(configR4 == 204)
					{
						restoreImpl.switchConfigType = "startup-config";
					}
					break;
				default:
					restoreImpl.switchConfigType = "";
					restoreImpl.isMerge = false;
					restoreImpl.isReplaceIP = false;
					break;
				}
				//------------------------------------------------------

				return (NMSMessageImpl)ClientFrame.getWorker().restoreParam(restoreImpl);
			}

			private class ComboBoxDeviceListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						init(item.id, -1);
					}
				}
			}

			/**
			 * Added only for type 72. Choosing the running config (203) restores the replace/merge
			 * choices and shows Replace IP; choosing the startup config (204) leaves the location
			 * box empty and disabled and hides the checkbox.
			 */
			private class ComboBoxRackListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						cboxLocation.removeAllItems();
						if(item.id == 203)
						{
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

			/**
			 * For type 83, the option boxes are visible only when the Switch location (id 3) is
			 * chosen. For other types, the rack box is unlocked for Checked (2), replace (206) or
			 * merge (207). The checked-slot grid is shown only for id 2, except for type 42, which
			 * always hides it and locks the rack.
			 */
			private class ComboBoxLocationListener implements ItemListener
			{
				private int deviceType;

				public ComboBoxLocationListener(int dType)
				{
					deviceType = dType;
				}

				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();

						//R4 Option
						if((deviceType == 83))
						{
							boolean isSwitch = (item.id == 3);
							cboxRemark1.setVisible(isSwitch);
							cboxRemark2.setVisible(isSwitch);
						}
						else
						{
							cboxRack.setEnabled((item.id == 2) || (item.id == 206) || (item.id == 207));
						}

						if(deviceType == 42)
						{
							panChecked.setVisible(false);
							cboxRack.setEnabled(false);
						}
						else
						{
							panChecked.setVisible(item.id == 2);
						}
						panChecked.validate();
						panChecked.repaint();
					}
				}
			}

			/**
			 * Shared by both option boxes. A change in the first box rebuilds the second: running
			 * config (203) offers replace or merge, and startup config (204) leaves it empty and
			 * disabled. Replace IP is shown only while the second box is enabled and the chosen id
			 * is 203.
			 */
			private class ComboBoxRemarkListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();

						if(e.getSource() == cboxRemark1)
						{
							cboxRemark2.removeAllItems();
							if(item.id == 203)
							{
								cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
								cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
							}
							cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);
						}

						chkIP.setVisible(cboxRemark2.isEnabled() && (item.id == 203));
						chkIP.validate();
						chkIP.repaint();
					}
				}
			}

			private class ButtonRestoreListener extends ButtonListener
			{
				/**
				 * Same directory preparation as the backup listener, but the chooser opens a
				 * single existing file rather than a directory.
				 */
				protected File chooseFile()
				{
					File dir = new File(NMSParamManageEventImpl.PATH_PARAM);
					if(dir.isFile())
					{
						dir.delete();
					}
					if(!dir.exists())
					{
						dir.mkdirs();
					}

					dir = UIFormatter.showFileChooser(getRootPane(), 
							JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, dir.getAbsoluteFile());
					return dir;
				}

				protected int getTreeAgentId()
				{
					return ((ComboBoxItem)cboxAgents.getSelectedItem()).id;
				}

				protected NMSMessageImpl doJob(AgentNode node, File dir)
				{
					return sendFileToServer(dir, node);
				}
				
				protected void procesResponse(NMSMessageImpl msg, AgentNode node, File dir, 
						Vector<String> vtOKMsg, Vector<String> vtErMsg)
				{
					NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)(msg.events[0]);
					msg.toMessageType();
					if(msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_SUCCEED)
					{
						// Only a restore the server reports as succeeded stores this tab's login
						// for later panels.
						ClientFrame.getNetworkPanel().getWebLogin().rsName = txtName.getText();
						ClientFrame.getNetworkPanel().getWebLogin().rsPwd = String.valueOf(txtPwd.getPassword());
						vtOKMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
					}
					else
					{
						vtErMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
					}
				}
			}
		}
	}

	/**
	 * Copy tab. It mirrors SvRestorePanel with a single CpPanel and the same tab-index listener.
	 */
	private class CopyPanel extends JPanel
	{
		private CpPanel panCp;

		public CopyPanel()
		{
			this.init();
		}

		private void init()
		{
			panCp = new CpPanel();
			this.setLayout(new BorderLayout());
			this.add(panCp, "Center");

			this.addAncestorListener(new PanelAncesorListerner());
		}

		private class PanelAncesorListerner implements AncestorListener
		{
			public void ancestorAdded(AncestorEvent event)
			{
				tabIndex = ((JTabbedPane)getParent().getParent().getParent()).getSelectedIndex();
			}

			public void ancestorMoved(AncestorEvent event)
			{}

			public void ancestorRemoved(AncestorEvent event)
			{}
		}

		/**
		 * Copy form, limited to the device types in vtDvcCopy. Unlike backup and restore, it
		 * always shows the login fields.
		 */
		private class CpPanel extends JPanel
		{
			private JComboBox cboxAgents;

			private JComboBox cboxSrcRack;
			private JComboBox cboxSrcSlot;
			private JComboBox cboxSrcSide;
			private JComboBox cboxDestRack;
			private JComboBox cboxDest;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;

			public CpPanel()
			{
				int rack = -1;
				int slot = -1;
				int side = -1;
				if((treeNode != null) && (treeNode instanceof DeviceNode))
				{
					rack = ((DeviceNode)treeNode).getRackId();
					slot = ((DeviceNode)treeNode).getSlotId();
					side = ((DeviceNode)treeNode).getSiteId();
				}

				// Same tree preselection as SavePanel; -1 means no preselection.
				init(-1, rack, slot, side);
			}

			private void init(int agtDbId, int rack, int slot, int side)
			{
				this.removeAll();

				JLabel labDevice = new JLabel(Language.Device + ":");
				cboxAgents = new JComboBox();
				int dvcType = initDevice(agtDbId, cboxAgents, TYPE_COPY);
				cboxAgents.addItemListener(new ComboBoxDeviceListener());

				txtName = initLogin_Name(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().cpName);
				txtPwd = initLogin_Pwd(cboxAgents.isEnabled(),
						ClientFrame.getNetworkPanel().getWebLogin().cpPwd);

				JLabel labSource = new JLabel(Language.Source + ":");
				// The source boxes must exist before the layout code below adds them, and
				// initDestination reads cboxAgents, which is already filled at this point.
				initSource(dvcType, rack, slot, side);

				JLabel labDest = new JLabel(Language.Destination + ":");
				initDestination(dvcType, rack);

				if(cboxAgents.isEnabled())
				{
					panChecked = new JPanelChecked(dvcType);
				}

				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
				JButton btSave = UIFormatter.getButtonWidthDefault(Language.Copy);
				btSave.setEnabled(cboxAgents.isEnabled() && ClientFrame.getWorker().isUserDeviceRole());
				if(btSave.isEnabled())
				{
					btSave.addActionListener(new ButtonCopyListener());
				}
				panButton.add(btSave);

				this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
				this.setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);

				gc.gridwidth = 1;
				this.add(labDevice, gc);
				gc.gridwidth = 3;
				this.add(cboxAgents, gc);
				gc.gridwidth = 1;
				this.add(Box.createHorizontalStrut(15), gc);
				this.add(new JLabel(Language.Login + ":"), gc);
				this.add(new JLabel(Language.Username + ":"), gc);
				this.add(txtName, gc);
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = 1;
				this.add(labSource, gc);
				this.add(cboxSrcRack, gc);
				this.add(cboxSrcSlot, gc);
				this.add(cboxSrcSide, gc);
				gc.gridwidth = 1;
				this.add(Box.createHorizontalStrut(15), gc);
				this.add(new JLabel(" "), gc);
				this.add(new JLabel(Language.Password + ":"), gc);
				this.add(txtPwd, gc);
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = 1;
				this.add(labDest, gc);
				this.add(cboxDestRack, gc);
				gc.gridwidth = 2;
				this.add(cboxDest, gc);
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createVerticalStrut(5), gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add((panChecked == null) ? new JLabel() : panChecked, gc);
				gc.weightx = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weightx = 0.0;

				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(panButton, gc);
				gc.weighty = 1.0;
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(Box.createGlue(), gc);
				gc.weighty = 0.0;

				this.setBorder(UIFormatter.getTitleBorder(Language.Copy, 3));

				Component parent = this.getParent();
				if(parent != null)
				{
					this.getParent().validate();
					this.getParent().repaint();
				}
			}

			/**
			 * Starts from Rack 0 and Local (id 0). Types 41, 40 and 83 get no fixed slot entry,
			 * while other types start with System1 (id 0). setLocationSrc then appends the
			 * numbered entries.
			 */
			private void initSource(int deviceType, int rack, int slot, int side)
			{
				cboxSrcRack = new JComboBox();
				cboxSrcSlot = new JComboBox();
				cboxSrcSide = new JComboBox();

				cboxSrcRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));
				switch(deviceType)
				{
				case 41:
				case 40:
				case 83:
					break;
				default:
					cboxSrcSlot.addItem(new ComboBoxItem(0, Language.System1));
					break;
				}

				cboxSrcSide.addItem(new ComboBoxItem(0, Language.Local));

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				setLocationSrc(deviceType, structure, rack, cboxSrcRack, cboxSrcSlot, cboxSrcSide);
				if(rack != -1)
				{
					setComBoxSelected(cboxSrcRack, rack);
				}
				if(slot != -1)
				{
					setComBoxSelected(cboxSrcSlot, slot);
				}
				if(side != -1)
				{
					setComBoxSelected(cboxSrcSide, side);
				}
				cboxSrcRack.setEnabled((cboxSrcRack.getItemCount() > 1) || (structure.racks > 1));
				cboxSrcSlot.setEnabled(cboxSrcSlot.getItemCount() > 1);
				cboxSrcSide.setEnabled(cboxSrcSide.getItemCount() > 1);

				cboxSrcSlot.addItemListener(new ComboBoxSlotListener());
				// The slot listener is fired only when a slot is selected. The box can be empty:
				// for type 41 with a tree rack of 1 or more, setLocationSrc_FRM220A adds no slots.
				if(cboxSrcSlot.getSelectedItem() != null) cboxSrcSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSrcSlot, 0, cboxSrcSlot.getSelectedItem(), 1));
			}

			/**
			 * The destination choice is AllSameType (0) or, for types 40, 41 and 83, Checked (1).
			 * ComboBoxDestListener unlocks the destination rack only for Checked, so it starts
			 * disabled for those three types.
			 */
			private void initDestination(int deviceType, int rack)
			{
				cboxDestRack = new JComboBox();
				cboxDest = new JComboBox();

				cboxDestRack.addItem(new ComboBoxItem(0, Language.Rack + " 0"));
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				switch(deviceType)
				{
				case 40:
					if(rack <= 0)
					{
						for(int i = 1; i < structure.racks; i ++)
							cboxDestRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
					}
					else
					{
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
					for(int i = 1; i < structure.racks; i ++)
						cboxDestRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));

					cboxDest.addItem(new ComboBoxItem(0, Language.AllSameType));
					break;
				}
				if(rack != -1)
				{
					setComBoxSelected(cboxDestRack, rack);
				}
				if((deviceType == 41) || (deviceType == 40) ||
						(deviceType == 83))
				{
					cboxDestRack.setEnabled(false);
				}
				else
				{
					cboxDestRack.setEnabled((cboxDestRack.getItemCount() > 1) || (structure.racks > 1));
				}

				cboxDest.setEnabled(cboxAgents.isEnabled());
				cboxDest.addItemListener(new ComboBoxDestListener());
			}

			/**
			 * Builds a copy request from the source and destination selections. For Checked, the
			 * checked slots are validated and attached. It returns null after an error dialog so
			 * ButtonListener skips the response for this agent.
			 */
			private NMSMessageImpl sendReqToServer(AgentNode node)
			{
				NMSParamManageCopyImpl copyImpl = new NMSParamManageCopyImpl();
				copyImpl.agentIP = node.serverAgent.ipAddress;
				copyImpl.deviceType = node.serverAgent.deviceType;
				copyImpl.webUserName = txtName.getText();
				copyImpl.webUserPwd = String.valueOf(txtPwd.getPassword());

				copyImpl.srcRack = ((ComboBoxItem)cboxSrcRack.getSelectedItem()).id;
				copyImpl.srcSlot = ((ComboBoxItem)cboxSrcSlot.getSelectedItem()).id;
				copyImpl.srcSide = ((ComboBoxItem)cboxSrcSide.getSelectedItem()).id;

				copyImpl.destRack = ((ComboBoxItem)cboxDestRack.getSelectedItem()).id;
				copyImpl.destLocation = copyImpl.destLocation = ((ComboBoxItem)cboxDest.getSelectedItem()).id;
				if(copyImpl.destLocation == 1)
				{
					switch(copyImpl.deviceType)
					{
					case 40:
						String card = panChecked.getCheckedId_FRM220(copyImpl.destRack);
						if(!card.contains("1"))
						{
							UIMessage.showErrorMsg(this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
							return null;
						}
						copyImpl.destCards = card;
						break;
					case 41:
					case 83:
						if(panChecked.getCheckedId(copyImpl.deviceType).size() == 0)
						{
							UIMessage.showErrorMsg(this.getRootPane(), Language.PleaseSelAtLeastOneSlot);
							return null;
						}
						Vector<Integer> vtIds = panChecked.getCheckedId(copyImpl.deviceType);
						copyImpl.destCheckedIds = new int[vtIds.size()];
						int i = 0;
						for(int id : vtIds)
						{
							copyImpl.destCheckedIds[i ++] = id;
						}
						break;
					}
				}
				else if(copyImpl.destLocation == 0)
				{
					switch(copyImpl.deviceType)
					{
					case 40:
						// 2 * 20 * 15 is 600, so type 40 gets a string of 600 '0' characters when
						// the destination is every card of the same type.
						copyImpl.destCards = "";
						//fill the card string with zeros
						for(int i = 0; i < (2 * 20 * 15); i ++)
						{
							copyImpl.destCards += "0";
						}
						break;
					}
				}

				return (NMSMessageImpl)ClientFrame.getWorker().copyParam(copyImpl);
			}

			private class ComboBoxDeviceListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						init(item.id, -1, -1, -1);
					}
				}
			}

			/**
			 * Source slot id 0 (System1) and id 100 force the first side, Local, and lock the side
			 * box when there are other slots to choose. Any numbered slot unlocks the side box
			 * when it has more than one side.
			 */
			private class ComboBoxSlotListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						int slotId = ((ComboBoxItem)e.getItem()).id;
						switch(slotId)
						{
						case 0:
						case 100:
							cboxSrcSide.setSelectedIndex(0);
							if(cboxSrcSlot.getItemCount() > 1)
							{
								cboxSrcSide.setEnabled(false);
							}
							break;
						default:
							cboxSrcSide.setEnabled((cboxSrcSide.getItemCount() > 1));
							break;
						}
					}
				}
			}

			private class ComboBoxDestListener implements ItemListener
			{
				public void itemStateChanged(ItemEvent e)
				{
					if(e.getStateChange() == ItemEvent.SELECTED)
					{
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						// Only Checked (1) unlocks the destination rack and shows the slot grid;
						// AllSameType hides the grid again.
						cboxDestRack.setEnabled(item.id == 1);

						panChecked.setVisible(item.id == 1);
						panChecked.validate();
						panChecked.repaint();
					}
				}
			}

			private class ButtonCopyListener extends ButtonListener
			{
				/**
				 * Copy shows no chooser: it only prepares PATH_PARAM and returns it, and this
				 * non-null value lets actionPerformed go on to agent selection.
				 */
				protected File chooseFile()
				{
					File dir = new File(NMSParamManageEventImpl.PATH_PARAM);
					if(dir.isFile())
					{
						dir.delete();
					}
					if(!dir.exists())
					{
						dir.mkdirs();
					}
					return dir;
				}

				protected int getTreeAgentId()
				{
					return ((ComboBoxItem)cboxAgents.getSelectedItem()).id;
				}

				protected NMSMessageImpl doJob(AgentNode node, File dir)
				{
					return sendReqToServer(node);
				}

				protected void procesResponse(NMSMessageImpl msg, AgentNode node, File dir,
						Vector<String> vtOKMsg, Vector<String> vtErMsg)
				{
					NMSParamManageEventImpl eventImpl = (NMSParamManageEventImpl)(msg.events[0]);
					msg.toMessageType();
					if(msg.type == NMSMessageImpl.TYPE.SERVER_PARAM_COPY_SUCCEED)
					{
						ClientFrame.getNetworkPanel().getWebLogin().cpName = txtName.getText();
						ClientFrame.getNetworkPanel().getWebLogin().cpPwd = String.valueOf(txtPwd.getPassword());
						vtOKMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
					}
					else
					{
						vtErMsg.add(node.serverAgent.name + ", " + eventImpl.message + "\n");
					}
				}
			}
		}
	}

	/**
	 * Grid of slot checkboxes with one row per side. Checkbox m * slotNum + j is side m, slot j.
	 * It starts hidden, and the location or destination listeners show it for the Checked choice.
	 */
	private class JPanelChecked extends JPanel
	{
		private int sideNum;
		private int slotNum;

		private JCheckBox[] chkSlot;

		public JPanelChecked(int deviceType)
		{
			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
			int slotNum = structure.slots;
			int sideNum = structure.sides;
			switch(deviceType)
			{
			// Types 40 and 83 size their columns from the tree agent's chassis, one fewer than
			// getNMCSlotNum, and type 83 shows a single side. Example: a "ch08" chassis gives 7
			// columns labelled 2 to 8. Type 41 uses the structure slot count minus one.
			case 40:
			case 83:
				slotNum = getNMCSlotNum() - 1;
				if(deviceType == 83)
					sideNum = 1;
				break;
			case 41:
				slotNum = slotNum - 1;
				break;
			}

			init(sideNum, slotNum, deviceType);
			setVisible(false);
		}

		private void init(int sides, int slots, int deviceType)
		{
			sideNum = sides;
			slotNum = slots;

			// The array size is sides times slots. Example: 3 sides and 19 slots give 57
			// checkboxes, indexed 0 to 56.
			chkSlot = new JCheckBox[sides * slots];
			for(int i = 0; i < chkSlot.length; i ++)
			{
				chkSlot[i] = new JCheckBox();
			}

			//west
			JPanel panWest = new JPanel();
			panWest.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;

			gc.gridy = 0;
			gc.gridwidth = 1;
			gc.gridheight = 2;
			// The Site header spans the two header rows, and the Slot header spans all slot
			// columns above the numbered labels.
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Site, 0, 2), gc);

			gc.gridheight = 1;
			gc.gridwidth = slotNum;
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2, 0, Language.Slot, 0, 2), gc);
			int startIdx = 1;
			if((deviceType == 40) || (deviceType == 83))
				startIdx = 2;
			// The labels run from startIdx for slotNum columns. With startIdx 2 and slotNum 7,
			// they run 2 to 8. Numbers below 10 are padded with spaces so the columns keep similar
			// widths.
			int endIdx = slotNum + (startIdx - 1);
			gc.gridy = 1;
			gc.gridwidth = 1;
			for(int x = startIdx; x <= endIdx; x ++)
			{
				JLabel labItem = new JLabel((x < 10) ? (" " + x + " ") : ("" + x));
				labItem.setOpaque(true);
				labItem.setBackground(UserColor.LightBlue2);				
				labItem.setHorizontalAlignment(JLabel.CENTER);
				labItem.setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createBevelBorder(0), 
						BorderFactory.createEmptyBorder(0, 5, 0, 5)));				
				panWest.add(labItem, gc);
			}

			for(int m = 0; m < sideNum; m ++)
			{
				// Row 0 is Local. With more than two sides, the remote rows are lettered from '@'
				// + 1, which is 'A'; with two sides the single remote row is just Remote.
				String sideName = m == 0 ? Language.Local :
					(sideNum > 2) ? (Language.Remote + " " + (char)('@' + m)) : Language.Remote;

				gc.gridy ++;

				gc.gridwidth = 1;
				panWest.add(UIFormatter.getLabel(sideName, 2), gc);
				for(int j = 0; j < slotNum; j ++)
				{
					JPanel panItem = new JPanel(new BorderLayout());
					panItem.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
					panItem.add(new JLabel(" "), BorderLayout.WEST);
					panItem.add(chkSlot[m * slotNum + j], BorderLayout.CENTER);
					panWest.add(panItem, gc);

					// After the last slot of a row, a REMAINDER glue ends that grid row.
					if(j == slotNum - 1)
					{
						gc.gridwidth = GridBagConstraints.REMAINDER;
						panWest.add(Box.createGlue(), gc);

					}
				}

				gc.gridy ++;
			}

			this.setLayout(new BorderLayout());
			this.add(panWest, BorderLayout.WEST);
		}

		/**
		 * Type 41 reports zero-based checkbox indices and type 83 one-based ones; any other type
		 * returns an empty vector. Example: boxes 0 and 2 checked give [0, 2] for type 41 and [1,
		 * 3] for type 83.
		 */
		private Vector<Integer> getCheckedId(int deviceType)
		{
			switch(deviceType)
			{
			case 41:
				return getCheckedId_FRM220A();
			case 83:
				return getCheckedId_FRM220R4();
			}
			return new Vector<Integer>();
		}

		private Vector<Integer> getCheckedId_FRM220A()
		{
			Vector<Integer> vtId = new Vector<Integer>();
			for(int i = 0; i < chkSlot.length; i ++)
			{
				if(chkSlot[i].isSelected())
				{
					vtId.add(i);
				}
			}
			return vtId;
		}

		private Vector<Integer> getCheckedId_FRM220R4()
		{
			Vector<Integer> vtId = new Vector<Integer>();
			for(int i = 0; i < chkSlot.length; i ++)
			{
				if(chkSlot[i].isSelected())
				{
					vtId.add(i + 1);
				}
			}
			return vtId;
		}

		/**
		 * The bits are emitted slot by slot, with every side of a slot in turn, reading chkSlot[i
		 * + slotNum * j] from the side-major array. Example: with 19 slots and 3 sides, strId has
		 * 57 characters; each of the other nine racks adds 19 "000" groups (57 zeros); and the
		 * trailing loop adds 30 zeros, 600 characters in all. A rackId outside 0 to 9 leaves every
		 * rack block zero.
		 */
		private String getCheckedId_FRM220(int rackId)
		{
			String strId = "";
			for(int i = 0; i < slotNum; i ++)
			{
				for(int j = 0; j < sideNum; j ++)
				{
					strId += (chkSlot[i + slotNum * j].isSelected() ? "1" : "0");
				}
			}

			//one block per rack: the selected rack gets the checked slots, the others are zero-filled
			String card = "";
			for(int i = 0; i < 10; i ++)
			{
				if(i != rackId)
				{
					for(int j = 2; j <= 20; j++)
					{
						card += "000";
					}
				}
				else
				{
					card += strId;
				}
			}
			for(int n = 0; n < 10; n++)
			{
				card += "000";
			}
			return card;
		}
	}

	/**
	 * Template shared by the three action buttons. Subclasses supply the file step, the starting
	 * agent, the per-agent request and the handling of each response, and this class runs them
	 * over the agents the user picks.
	 */
	private abstract class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			File file = chooseFile();
			if(file == null)
				return;

			// The agent shown in the form's combo box seeds the selection dialog. A null result,
			// from an agent that is no longer polled or a cancelled dialog, ends the action before
			// any request is sent.
			final Vector<Integer> vtJobIds = getSelectedIds(getTreeAgentId());
			if(vtJobIds == null)
				return;

			final JProgressBar psBar = new JProgressBar(0, vtJobIds.size());
			final JDialog dialog = new JDialog(ClientFrame.getFrame_2(), Language.Processing, true);
			final Thread t = new Thread(){
				public void run(){
					psBar.setString("0/" + vtJobIds.size());
					int done = 0;
					NMSMessageImpl msg;
					Vector<String> vtOKMsg = new Vector<String>();
					Vector<String> vtErMsg = new Vector<String>();
					for(int agentId : vtJobIds)
					{
						// Agents that are no longer polled, and jobs that return null, are
						// skipped, but they still advance the bar so the count always reaches
						// vtJobIds.size().
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if(node != null)
						{
							msg = doJob(node, file);
							if(msg != null)
							{
								procesResponse(msg, node, file, vtOKMsg, vtErMsg);
							}
						}
						psBar.setValue(++done);
						psBar.setString(done + "/" + vtJobIds.size());
					}
					// The dialog is disposed before the summary is shown, which returns control
					// from the blocking setVisible in showProgressBar.
					dialog.dispose();
					showResultMsg(vtOKMsg, vtErMsg);
				}
			};
			showProgressBar(psBar, dialog, t);
		}

		protected abstract File chooseFile();

		protected abstract int getTreeAgentId();

		protected abstract NMSMessageImpl doJob(AgentNode node, File dir);

		protected abstract void procesResponse(NMSMessageImpl msg, AgentNode node, File dir,
				Vector<String> vtOKMsg, Vector<String> vtErMsg);

		/**
		 * Lists the agents available to the current user, passing the form's agent to the table,
		 * in an OK/Cancel dialog, and returns the table's selected ids. Cancel returns null.
		 */
		private Vector<Integer> getSelectedIds(int agentId)
		{
			AgentNode agtNode = AgentNode.getPolledAgentNode(agentId);
			if(agtNode == null)
				return null;

			GlobalAgentTable tableSelect = new GlobalAgentTable(
					ClientFrame.getWorker().getAgentIdsByUsername(), agtNode);
			GlobalAgentPanel tablePanel = new GlobalAgentPanel(tableSelect);
			if(!UIMessage.showDialogOkCanel(getRootPane(), Language.SelectDevice, tablePanel))
				return null;

			return tableSelect.getSelectedIds();
		}

		private void showProgressBar(JProgressBar psBar, JDialog dialog, final Thread t)
		{
			psBar.setString("");
			psBar.setStringPainted(true);
			// setVisible blocks until dispose, so the thread is started from the event queue, which
			// the modal dialog runs once it shows; its dispose cannot come before setVisible.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					t.start();
				}
			});
			dialog.getContentPane().add(psBar);
			dialog.pack();
			// The dialog gets a fixed 350 by 60 pixel size, is centred on the main frame and
			// cannot be resized.
			dialog.setSize(new Dimension(350, 60));
			dialog.setLocationRelativeTo(ClientFrame.getFrame_2());
			dialog.setResizable(false);
			dialog.setVisible(true);
		}

		/**
		 * Success lines come first, followed by a blank line when there are any, then the error
		 * lines. Any error switches the message to type 2 and the Warning title. Example: two
		 * successes and one failure give three lines under Warning.
		 */
		private void showResultMsg(Vector<String> vtOKMsg, Vector<String> vtErMsg)
		{
			String msg = "";
			String title = Language.Information;
			int type = 1;
			if(vtOKMsg.size() > 0)
			{
				for(String s : vtOKMsg)
				{
					msg += s;
				}
				msg += "\n";
			}
			if(vtErMsg.size() > 0)
			{
				for(String s : vtErMsg)
				{
					msg += s;
				}
				type = 2;
				title = Language.Warning;
			}

			UIMessage.showScrollMsg(ParamManagePanel.this.getRootPane(), msg, type, title);
		}
	}
}
