/*
 * Builds a tabbed Swing panel for backing up, restoring and, when the agent allows it, copying
 * device parameters of the device selected in the client tree. The constructor validates the
 * selection with check(), then wraps one WebPanel subclass per operation in a scroll pane. Each of
 * these builds a device form whose combo boxes hold rack, slot, side or configuration choices
 * derived from the device type and NMSAgentImpl.getDeviceStructure. Each operation's
 * ButtonListener subclass stores the form's values in objImpl through getInputData. Its doJob then
 * builds one device object per agent id from that template and sends them together in a single
 * NMSWebRequestImpl through ClientFrame.getWorker().webRequest. The static tabIndex carries the
 * last selected tab into the next ParameterPanel that is built.
 */
package com.zaldatro.nms.client.network;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSWebBackupDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSWebCopyDeviceImpl;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.corba.servant.NMSWebRestoreDeviceImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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

/**
 * Top-level panel holding the Backup, Restore and optional Copy tabs; every inner panel reads the
 * outer deviceNode, so they are only built after check() has passed.
 */
public class ParameterPanel extends JPanel {	
	
	/**
	 * Selected tree node, set only after check() succeeds; it stays null when the constructor
	 * returns early.
	 */
	private DeviceNode deviceNode;

	/**
	 * Static, so it is shared by all instances: each device panel's ancestor listener records the
	 * selected tab here, and the next constructor reselects it.
	 */
	private static int tabIndex = 0;
	
	/**
	 * Function codes for the fType argument of isDeviceSupported; only TYPE_COPY has its own case
	 * there.
	 */
	private final int TYPE_BACKUP = 0;
	private final int TYPE_RESTORE = 1;
	private final int TYPE_COPY = 2;
	
	/**
	 * The three WebInfoPan arguments are handed to the Backup, Restore and Copy panels
	 * respectively; panWebCopy is used only when the agent reports the copy function.
	 */
	public ParameterPanel(WebInfoPan panWebBackup, 
			WebInfoPan panWebRestore, 
			WebInfoPan panWebCopy){		
		// check() may already have added an error label to this panel, so returning here leaves
		// that label (or nothing) as the panel's whole content.
		if (!check())
			return;
		
		deviceNode = (DeviceNode)ClientFrame.getTreePanel().getSelectedNode();
		JTabbedPane tabPane = new JTabbedPane();
		
		tabPane.add(Language.Backup, new JScrollPane(new BackupPanel(panWebBackup)));
		tabPane.add(Language.Restore, new JScrollPane(new RestorePanel(panWebRestore)));
		
		// The Copy tab exists only when the agent reports isFunctionParameterCopy, so the tab
		// count is either 2 or 3.
		if (deviceNode.getAgentNode().serverAgent.isFunctionParameterCopy()) 
			tabPane.add(Language.Copy, new JScrollPane(new CopyPanel(panWebCopy)));
		// Restores the previously used tab only if it exists here; e.g. tabIndex 2 with only two
		// tabs fails the test and the first tab stays selected.
		if (tabPane.getTabCount() > tabIndex)
			tabPane.setSelectedIndex(tabIndex);
			
		setLayout(new BorderLayout());
		add(tabPane);
	}

	/**
	 * Returns true only for a DeviceNode whose agent is connected and supports parameter backup; a
	 * null or non-device selection returns false without adding anything, so the panel stays
	 * empty.
	 */
	private boolean check() {		
		EmsTreeNode node = ClientFrame.getTreePanel().getSelectedNode();
		if ((node == null) || !(node instanceof DeviceNode))
			return false;
		AgentNode agent = ((DeviceNode)node).getAgentNode();				
		int type = agent.getType();
		// For agent type 42 only the agent node itself is accepted; any other node under such an
		// agent is rejected silently.
		if ((type == 42) && !(node instanceof AgentNode)) 
			return false;		
		
		String error = null;
		// The connection test comes first, so a disconnected agent shows Msg321 even if it would
		// also lack the backup function (Msg175).
		if (!agent.isConnected())
			error = Language.Msg321;
		else if (!agent.serverAgent.isFunctionParameterBackup()) 
			error = Language.Msg175;
		
		// Only failures with a message get a centred label; the earlier false returns add no
		// component.
		if (error != null) {
			setLayout(new BorderLayout());
			add(new JLabel(error, JLabel.CENTER));
			return false;
		}
		return true;
	}
	
	/**
	 * Decides whether the HTTP username and password fields are laid out; only device type 42
	 * hides them.
	 */
	private boolean isShowWebLogin(int dType){
		switch(dType){
		case 42:
			return false;
		default:
			return true;
		}
	}
    
	/**
	 * The result depends only on fType and the selected agent's capability flags: TYPE_COPY asks
	 * for the copy function and every other code asks for the backup function.
	 */
	private boolean isDeviceSupported(int dType, int fType) {
		switch (fType) {
		case TYPE_COPY:
			return deviceNode.getAgentNode().serverAgent.isFunctionParameterCopy();
		default:
			return deviceNode.getAgentNode().serverAgent.isFunctionParameterBackup();
		}				
	}
	
	/**
	 * Appends the structure-derived rack, slot and side choices to combo boxes that the caller may
	 * already have seeded; types 41 and 83 take a separate path that never touches cboxRack.
	 */
	private void setLocationSrc(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack,
			JComboBox cboxRack, JComboBox cboxSlot, JComboBox cboxSide) {
		// Device types 41 and 83 are delegated entirely, so none of the rack, slot or side loops
		// below run for them.
		if ((deviceType == 41) || (deviceType == 83)) {
			setLocationSrc_FRM220A(deviceType, structure, rack, cboxSlot, cboxSide);
			return;
		}

		// Indices start at 1 and stop before structure.racks; e.g. racks = 3 appends Rack 1 and
		// Rack 2 after any rack 0 item the caller added.
		if (deviceType != 40) {
			for (int i = 1; i < structure.racks; i++)
				cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
		} else if (rack <= 0) {
			for (int i = 1; i < structure.racks; i++)
				cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
		} else {
			cboxRack.removeAllItems();
			cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
		}
		// Type 40 skips slot 1, so with slots = 5 the choices are Slot 2 to Slot 4.
		int startSlot = 1;
		if (deviceType == 40) 
			startSlot = 2;
		for (int i = startSlot; i < structure.slots; i++)
			cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
		// Side ids start at 1. The first side gets its letter in parentheses and later ones do
		// not; e.g. sides = 4 gives "Remote (A)", "Remote B", "Remote C".
		for (int i = 1; i < structure.sides; i++) {
			String name = null;
			if (i == 1)
				name = Language.Remote + " (" + ((char)('A' + i - 1)) + ")"; 
			else
				name = Language.Remote + " " + ((char)('A' + i - 1));
			cboxSide.addItem(new ComboBoxItem(i, name));
		}
	}

	/**
	 * Fills only the slot and side boxes, and only when no rack is known (rack < 1); with a known
	 * rack, nothing is added here.
	 */
	private void setLocationSrc_FRM220A(int deviceType, NMSAgentImpl.DeviceStructure structure, int rack,
			JComboBox cboxSlot, JComboBox cboxSide) {
		boolean isR4 = deviceType == 83;
		if (rack < 1) {
			// Type 83 lists slots 2 through getNMCSlotNum() inclusive, e.g. 2 to 8 for a "ch08"
			// chassis; type 41 lists 1 through structure.slots - 1.
			for (int i = isR4 ? 2 : 1; i < (isR4 ? (getNMCSlotNum() + 1) : structure.slots); i++) 
			{
				cboxSlot.addItem(new ComboBoxItem(i, Language.Slot + " " + i));
			}
			// Only type 41 gets the four fixed remote sides, with ids 1 to 4 for A to D.
			if (deviceType == 41) {
				cboxSide.addItem(new ComboBoxItem(1, Language.Remote + " A"));
				cboxSide.addItem(new ComboBoxItem(2, Language.Remote + " B"));
				cboxSide.addItem(new ComboBoxItem(3, Language.Remote + " C"));
				cboxSide.addItem(new ComboBoxItem(4, Language.Remote + " D"));
			}			
		}
	}

	/**
	 * The name is applied only when the field is enabled, so name must be non-null whenever
	 * isEnable is true because its length is read.
	 */
	private JTextField initLogin_Name(boolean isEnable, String name){
		JTextField txtName = new JTextField(15);
		txtName.setEnabled(isEnable);
		if (txtName.isEnabled() && name.length() >0)
			txtName.setText(name);
		return txtName;
	}
	
	/**
	 * Same rule as initLogin_Name: pwd is read only for an enabled field and must then be
	 * non-null; an empty string leaves the field blank.
	 */
	private JPasswordField initLogin_Pwd(boolean isEnable, String pwd){
		JPasswordField txtPwd = new JPasswordField(15);
		txtPwd.setEnabled(isEnable);
		if(txtPwd.isEnabled() && pwd.length() > 0){
			txtPwd.setText(pwd);
		}
		return txtPwd;
	}
	
	/**
	 * Selects the first item whose id matches; if none matches, the current selection is kept.
	 * Every item must be a ComboBoxItem, or the cast fails.
	 */
	private void setComBoxSelected(JComboBox box, int itemId){
		for(int i = 0; i < box.getItemCount(); i++){
			ComboBoxItem item = (ComboBoxItem) box.getItemAt(i);
			if(item.id == itemId){
				box.setSelectedIndex(i);
				break;
			}
		}
	}

	/**
	 * Pairs the numeric id sent in requests with the display text; JComboBox shows toString(), so
	 * only the name is visible.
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
	 * Grid of slot checkboxes, one row per side, used to pick destination slots; it starts hidden
	 * and is shown by the location or destination listeners.
	 */
	private class JPanelChecked extends JPanel {
		private int sideNum;
		private int slotNum;
		private JCheckBox[] chkSlot;

		/**
		 * Starts from the device structure and then adjusts the counts. E.g. type 83 on a "ch04"
		 * chassis gives slotNum 3 and sideNum 1; type 41 gives structure.slots - 1 slots.
		 */
		public JPanelChecked(int deviceType) {
			NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);	
			int slotNum = structure.slots;
			int sideNum = structure.sides;
			switch (deviceType) {
			case 40:
			case 83:
				// Types 40 and 83 size the grid from the chassis type rather than the structure;
				// only 83 also collapses to a single side.
				slotNum = getNMCSlotNum() - 1;
				if (deviceType == 83) 
					sideNum = 1;
				break;
			case 41:
				slotNum--;
				break;
			default:
				break;
			}
			init(sideNum, slotNum, deviceType);
			setVisible(false);
		}

		/**
		 * Checkbox index is side * slots + slot, so with 3 slots and 2 sides the second side's
		 * first box is chkSlot[3]; every getter relies on this layout.
		 */
		private void init(int sides, int slots, int deviceType) {
			sideNum = sides;
			slotNum = slots;
			chkSlot = new JCheckBox[sides * slots];
			for (int i = 0; i < chkSlot.length; i++)
				chkSlot[i] = new JCheckBox();
			JPanel panWest = new JPanel();
			panWest.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.gridy = 0;
			gc.gridwidth = 1;
			// The Site header spans two rows, so the Slot header and the slot-number labels below
			// it share the remaining columns.
			gc.gridheight = 2;
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2,
					SwingConstants.CENTER, Language.Site, SwingConstants.CENTER, 2),
					gc);
			gc.gridheight = 1;
			// Uses the field slotNum, already set from the slots argument at the top of init, so
			// the header spans exactly one column per slot.
			gc.gridwidth = slotNum;
			panWest.add(UIFormatter.getLabel(UserColor.LightBlue2,
					SwingConstants.CENTER, Language.Slot, SwingConstants.CENTER, 2),
					gc);
			// The numbering shown matches setLocationSrc: types 40 and 83 start at slot 2. E.g.
			// slotNum 3 gives endIdx 4 and labels 2, 3 and 4.
			int startIdx = 1;
			if ((deviceType == 40) || (deviceType == 83)) 
				startIdx = 2;
			int endIdx = slotNum + (startIdx - 1);
			gc.gridy = 1;
			gc.gridwidth = 1;
			for (int x = startIdx; x <= endIdx; x++) {
				// Single-digit numbers are padded with spaces on both sides so narrow labels have
				// a similar width to two-digit ones.
				JLabel labItem = new JLabel((x < 10 ? (" " + x + " ") : (x + "")));
				labItem.setOpaque(true);
				labItem.setBackground(UserColor.LightBlue2);
				labItem.setHorizontalAlignment(SwingConstants.CENTER);
				labItem.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
				panWest.add(labItem, gc);
			}
			String sideName;
			for (int m = 0; m < sideNum; m++) {
				// Row 0 is always Local. With more than two sides the others are lettered from A;
				// with exactly two, the second is just Remote.
				if (m == 0)
					sideName = Language.Local;
				else if (sideNum > 2)
					sideName = Language.Remote + " " + ((char)('A' + m - 1));
				else
					sideName = Language.Remote;
				gc.gridy++;
				gc.gridwidth = 1;
				panWest.add(UIFormatter.getLabel(sideName, 2), gc);
				for (int j = 0; j < slotNum; j++) {
					JPanel panItem = new JPanel(new BorderLayout());
					panItem.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));
					panItem.add(new JLabel(" "), BorderLayout.WEST);
					// Each cell wraps the checkbox at index m * slotNum + j, matching the
					// side-major layout that getCheckedId_FRM220 reads back.
					panItem.add(chkSlot[m * slotNum + j], BorderLayout.CENTER);
					panWest.add(panItem, gc);
					// After the last slot of a row, a REMAINDER glue cell ends the row so the next
					// side starts on a new grid row.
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
		 * Only types 41 and 83 have an id list; any other type gets an empty vector, which callers
		 * treat as "nothing selected".
		 */
		private Vector<Integer> getCheckedId(int deviceType) {
			switch (deviceType) {
			case 41:
				return getCheckedId_FRM220A();
			case 83:
				return getCheckedId_FRM220R4();
			default:
				return new Vector<Integer>();
			}
		}

		/**
		 * Returns raw 0-based checkbox indices in side-major order; e.g. slotNum 3 with the first
		 * box of the second side checked yields 3.
		 */
		private Vector<Integer> getCheckedId_FRM220A() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (int i = 0; i < chkSlot.length; i++) {
				if (chkSlot[i].isSelected())
					vtId.add(i);
			}
			return vtId;
		}

		/**
		 * Returns 1-based indices; since type 83 has one side, checking the first box (labelled
		 * slot 2) yields 1.
		 */
		private Vector<Integer> getCheckedId_FRM220R4() {
			Vector<Integer> vtId = new Vector<Integer>();
			for (int i = 0; i < chkSlot.length; i++) {
				if (chkSlot[i].isSelected())
					vtId.add(i + 1);
			}
			return vtId;
		}

		/**
		 * Builds a 0/1 string for one rack: for each slot, one character per side, read as i +
		 * slotNum * j. The rack's block is placed at rackId among ten rack blocks, followed by ten
		 * trailing "000" groups.
		 */
		private String getCheckedId_FRM220(int rackId) {
			String strId = "";
			// Slot-major order over a side-major array: with 3 slots and 3 sides, slot 0 reads
			// indices 0, 3, 6, slot 1 reads 1, 4, 7, and so on.
			for (int i = 0; i < slotNum; i++)
				for (int j = 0; j < sideNum; j++)
					strId += (chkSlot[i + slotNum * j].isSelected() ? "1" : "0");
			// Smaller chassis fill the remaining slots up to 20 with "000" groups.
			for (int i = slotNum; i < 19; i++)
				strId += "000";
			// With three sides each rack block is 57 characters (19 groups of 3), so the result is
			// 10 * 57 + 30 = 600 characters, the length of the all-zero destCards built for
			// copying to all.
			String card = "";
			// Racks 0 to 9 are emitted in order; if rackId is outside that range, every block is
			// zeros and the selection is lost.
			for (int i = 0; i < 10; i++) {
				if (i == rackId)
					card += strId;
				else
					for (int j = 2; j <= 20; j++)
						card += "000";
			}
			// Ten extra "000" groups follow the rack blocks, giving the 30-character tail in the
			// 600 total.
			for (int i = 0; i < 10; i++) 
				card += "000";			
			return card;
		}		
	}

	/**
	 * Label that also carries an agent id; getId() returns -1 until setItem has been called.
	 */
	private class JLabelItem extends JLabel {
		private int id = -1;

		public void setItem(int id, String text) {
			this.id = id;
			this.setText(text);
		}

		private int getId() {
			return id;
		}
	}
	
	/**
	 * Maps the agent's chassisType.0 MIB value to a slot count by substring: "ch02" gives 2,
	 * "ch04" 4, "ch08" 8, and anything else 20. The property value must be non-null.
	 */
	private int getNMCSlotNum(){
		AgentNode agtNode = deviceNode.getAgentNode();		
		String chassis = agtNode.getMibPropertyValue("chassisType.0");
		if(chassis.contains("ch02"))
			return 2;
		else if(chassis.contains("ch04"))
			return 4;
		else if(chassis.contains("ch08"))
			return 8;
		else
			return 20;
	}
	
	/**
	 * Backup tab; refreshButton keeps its two buttons disabled while panWebInfo reports a running
	 * job.
	 */
	private class BackupPanel extends WebPanel{
		private JButton btSingle, btGroup;
		
		public BackupPanel(WebInfoPan pan) {
			panWebInfo = pan;
			initLayout();
		}
		
		/**
		 * Both buttons follow only the running state here, unlike the constructor, which also
		 * checks device privilege.
		 */
		public void refreshButton() {
			btSingle.setEnabled(!panWebInfo.getRunning());
			btGroup.setEnabled(!panWebInfo.getRunning());
			super.refreshButton();
		}
		
		/**
		 * Returns a freshly built BackupPan each time, so combo contents reflect the current
		 * deviceNode.
		 */
		JPanel getDevicePan(){
			return new BackupPan();
		}		
		
		/**
		 * Backup form: source location combos, HTTP credentials and the single and group backup
		 * buttons.
		 */
		private class BackupPan extends JPanel {
			private JLabelItem labDevice1;
			private JComboBox cboxRack, cboxSlot, cboxSide;
			private JTextField txtName;
			private JPasswordField txtPwd;
			
			public BackupPan() {
				removeAll();				
				// A value of -1 for rack, slot or side skips preselection in initLocation.
				int rack = deviceNode.getRack(), slot = deviceNode.getSlot(), side = deviceNode.getSide();
				AgentNode agentNode = deviceNode.getAgentNode();
				int type = agentNode.getType();
				
				JLabel labDevice = new JLabel(Language.Device + ":");		
				labDevice1 = new JLabelItem();
				labDevice1.setItem(agentNode.getId(), DeviceNode.getUIShortName(agentNode.getName()));
				// JLabelItem starts enabled, so both fields are enabled and prefilled with the
				// stored web account.
				txtName = initLogin_Name(labDevice1.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(labDevice1.isEnabled(), getWebUserPwd());
				
				JLabel labLocation = new JLabel(Language.Source + ":");		
				initLocation(type, rack, slot, side);
				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 0));
				btSingle = UIFormatter.getButtonWidthDefault(Language.Backup);
				btGroup = UIFormatter.getButtonWidthDefault(Language.GroupBackup);
				// Both buttons require an idle web job, an enabled device label and device
				// privilege from the worker.
				btSingle.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btGroup.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btSingle.addActionListener(new ButtonBackupListener(false));
				btGroup.addActionListener(new ButtonBackupListener(true));				
				panButton.add(btSingle);
				panButton.add(btGroup);
				
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
								
				add(labDevice, gc);
				gc.gridwidth = 3;
				add(labDevice1, gc);
				// Type 42 hides the HTTP login pair, leaving the button panel directly after the
				// device name in the first row.
				if(isShowWebLogin(type)){
					gc.gridwidth = 1;
					gc.insets.left = 10;
					add(new JLabel("HTTP " + Language.Username + ":"), gc);
					gc.insets.left = 2;
					add(txtName, gc);
				}
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);
				
				gc.gridwidth = 1;
				add(labLocation, gc);
				// An empty combo is replaced by glue so the row keeps the same number of cells.
				add((cboxRack.getItemCount() > 0 ? cboxRack: Box.createGlue()), gc);
				add((cboxSlot.getItemCount() > 0 ? cboxSlot : Box.createGlue()), gc);
				add((cboxSide.getItemCount() > 0 ? cboxSide : Box.createGlue()), gc);
				if(isShowWebLogin(type)){
					gc.gridwidth = 1;				
					gc.insets.left = 10;
					add(new JLabel("HTTP " + Language.Password + ":"), gc);
					gc.insets.left = 2;
					add(txtPwd, gc);
				}
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				// Records the selected tab into the shared tabIndex once this panel is shown in
				// the tab hierarchy.
				addAncestorListener(new PanelAncesorListerner());
				
				// During construction the panel normally has no parent yet, so this validate and
				// repaint runs only if it is already attached.
				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}	
			
			/**
			 * Three switches seed the rack, slot and side boxes by device type, setLocationSrc
			 * then appends structure-based items, and preselection and enablement run on the final
			 * lists.
			 */
			private void initLocation(int deviceType, int rack, int slot, int side){				
				cboxRack = new JComboBox();
				cboxSlot = new JComboBox();
				cboxSide = new JComboBox();
				// Types 72, 75 and 100 reuse the rack box for configuration choice ids 200 to 202;
				// getInputData maps these back to config names.
				switch (deviceType) {
				case 40:
				case 41:
				case 83:
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));
					break;				
				case 72:	
				case 75:
				case 100:
					cboxRack.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxRack.addItem(new ComboBoxItem(202, Language.StartupConfig));
					break;
				case 101:
					cboxRack.addItem(new ComboBoxItem(98, Language.System1));
					break;
				default:
					break;
				}		
				
				// Ids 98, 99 and 100 are the special slot entries that ComboBoxSlotListener treats
				// as non-card choices.
				switch (deviceType) {
				case 40:
					cboxSlot.addItem(new ComboBoxItem(98, "NMC"));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 41:
					cboxSlot.addItem(new ComboBoxItem(98, Language.System1));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				case 83:
					cboxSlot.addItem(new ComboBoxItem(99, "NMC"));
					cboxSlot.addItem(new ComboBoxItem(100, Language.AllSlots));
					break;
				default:
					break;
				}
				
				// For type 83 the side box starts with configuration choices, which
				// ComboBoxSlotListener rebuilds when the slot changes.
				switch (deviceType) {
				case 40:
				case 41:
				case 42:
					cboxSide.addItem(new ComboBoxItem(0, Language.Local));
					break;				
				case 83:					
					cboxSide.addItem(new ComboBoxItem(200, Language.RunningConfig));
					cboxSide.addItem(new ComboBoxItem(201, Language.DefaultConfig));
					cboxSide.addItem(new ComboBoxItem(202, Language.StartupConfig));
					break;					
				default:
					break;
				}
				
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);		
				setLocationSrc(deviceType, structure, rack, cboxRack, cboxSlot, cboxSide);
				// Preselection uses the tree node's location; an id missing from the list leaves
				// the first item selected.
				if (rack != -1)
					setComBoxSelected(cboxRack, rack);				
				if (slot != -1)
					setComBoxSelected(cboxSlot, slot);				
				if (side != -1)
					setComBoxSelected(cboxSide, side);
				
				// A single-item rack box stays enabled if the structure reports more than one
				// rack.
				cboxRack.setEnabled((cboxRack.getItemCount() > 1) || (structure.racks > 1));
				cboxSlot.setEnabled(cboxSlot.getItemCount() > 1);
				cboxSide.setEnabled(cboxSide.getItemCount() > 1);
				// Type 83 always shows rack 0 locked, overriding the rule above.
				if(deviceType == 83)
					cboxRack.setEnabled(false);
				
				// Adding the listener after preselection means the selection change above fired no
				// event, so a synthetic SELECTED event for the current slot is passed to the first
				// registered item listener.
				if (cboxSlot.getItemCount() > 0) {
					cboxSlot.addItemListener(new ComboBoxSlotListener(deviceType));
					cboxSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSlot, 
							0, cboxSlot.getSelectedItem(), ItemEvent.SELECTED));					
				}				 
			}			
			
			/**
			 * Keeps the side box consistent with the chosen slot for the backup source.
			 */
			private class ComboBoxSlotListener implements ItemListener{
				private int deviceType;
				
				public ComboBoxSlotListener(int dType){
					deviceType = dType;
				}
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						int slotId = ((ComboBoxItem)e.getItem()).id;
						// For type 83, the side box is rebuilt on every slot change: the NMC entry
						// (99) offers the three configs and enables the box; any other slot gets a
						// single disabled Local.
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
						} else if ((slotId == 98) || (slotId == 99) || (slotId == 100)) {
							cboxSide.setSelectedIndex(0);
							if (cboxSlot.getItemCount() > 1)
								cboxSide.setEnabled(false);
						} else
							cboxSide.setEnabled(cboxSide.getItemCount() > 1);
					}
				}				
			}
			
			private class PanelAncesorListerner implements AncestorListener{
				@Override
				public void ancestorAdded(AncestorEvent event) {
					// Walks eight parents up from this panel to the JTabbedPane; if the nesting of
					// scroll pane, WebPanel or tab pane changes, this count must change or the
					// cast fails.
					tabIndex = ((JTabbedPane)event.getComponent().getParent().getParent()
													.getParent().getParent().getParent()
													.getParent().getParent().getParent()).getSelectedIndex();
				}

				@Override
				public void ancestorMoved(AncestorEvent event) {
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {	
				}}
				
			/**
			 * Backup action: picks a save directory, captures the form into objImpl and sends one
			 * backup request per agent id.
			 */
			private class ButtonBackupListener extends ButtonListener{
				
				public ButtonBackupListener(boolean isGrp) {
					super(isGrp);
				}

				@Override
				protected File chooseFile() {
					// A plain file at PATH_PARAM is deleted so the directory can be created there
					// as the chooser's starting point.
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);	
					if (dir.isFile())
						dir.delete();
					if (!dir.exists())
						dir.mkdirs();
					// The returned value is whatever the chooser gives back for a directory-only
					// save dialog.
					dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.SAVE_DIALOG, 
							JFileChooser.DIRECTORIES_ONLY, dir.getAbsoluteFile());
					return dir;
				}

				@Override
				protected int getTreeAgentId(){
					return labDevice1.getId();
				}

				/**
				 * Relies on objImpl holding an NMSWebBackupDeviceImpl from getInputData. Agent ids
				 * without a polled node are skipped, so the request may hold fewer devices than
				 * ids.
				 */
				@Override
				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebBackupDeviceImpl> vtDevices = new Vector<NMSWebBackupDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							// Each device is built from the shared template and then given its own
							// database id, IP address and device type.
							NMSWebBackupDeviceImpl implDevice = new NMSWebBackupDeviceImpl((NMSWebBackupDeviceImpl)objImpl);
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;
							vtDevices.add(implDevice);
						}
					}					
					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					implReq.devicesBackup = vtDevices.toArray(new NMSWebBackupDeviceImpl[vtDevices.size()]); 
					implReq.isAtOnce = getAtOnce();
					// Backup requests are sent with kind 1, restore with 2 and copy with 3.
					ClientFrame.getWorker().webRequest(implReq, 1);
				}

				@Override
				protected boolean getInputData(File dir){
					NMSWebBackupDeviceImpl saveImpl = new NMSWebBackupDeviceImpl();
					saveImpl.webUserName = txtName.getText();
					saveImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
					// Each location field is set only when its combo has items, otherwise it keeps
					// the value given by the constructor.
					if(cboxRack.getItemCount() > 0)
						saveImpl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
					if(cboxSlot.getItemCount() > 0)
						saveImpl.slot = ((ComboBoxItem)cboxSlot.getSelectedItem()).id;
					if(cboxSide.getItemCount() > 0)
						saveImpl.side = ((ComboBoxItem)cboxSide.getSelectedItem()).id;
					
					AgentNode node = AgentNode.getPolledAgentNode(labDevice1.getId());
					if (node == null)
						return false;
					
					// The configuration name depends on the agent's device type: 72, 75 and 100
					// read it from the rack id, and 83 reads it from the side id only when the NMC
					// slot (99) is chosen.
					switch(node.serverAgent.deviceType){
					case 72:	
					case 75:
					case 100:
						int config = saveImpl.rack;
						if(config == 200){
							saveImpl.switchConfigType = "running-config";
						}else if(config == 201){
							saveImpl.switchConfigType = "default-config";
						}else if(config == 202){
							saveImpl.switchConfigType = "startup-config";
						}
						break;
					// For type 83 with any slot other than 99, switchConfigType is left as
					// constructed.
					case 83:
						if(saveImpl.slot == 99){
							if(saveImpl.side == 200){
								saveImpl.switchConfigType = "running-config";
							}else if(saveImpl.side == 201){
								saveImpl.switchConfigType = "default-config";
							}else if(saveImpl.side == 202){
								saveImpl.switchConfigType = "startup-config";
							}
						}
						break;
					case 101:
						saveImpl.switchConfigType = "config.bin";
						break;
					default:
						saveImpl.switchConfigType = "";
						break;
					}
					
					// Stores the credentials and chosen directory, and sets the switch flag,
					// before publishing the captured object through objImpl.
					setWebAccount(saveImpl.webUserName, saveImpl.webUserPwd);
					setDirBackup(dir);
					setSwitchFW(true);
					objImpl = saveImpl;
					return true;
				}
				
			}			
		}		
	}
	
	/**
	 * Restore tab; same button refresh rule as the backup tab.
	 */
	private class RestorePanel extends WebPanel{
		private JButton btSingle, btGroup;
		
		public RestorePanel(WebInfoPan pan) {
			panWebInfo = pan;
			initLayout();
		}
		
		public void refreshButton() {
			btSingle.setEnabled(!panWebInfo.getRunning());
			btGroup.setEnabled(!panWebInfo.getRunning());
			super.refreshButton();
		}
		
		JPanel getDevicePan(){
			return new RestorePan();
		}		
		
		/**
		 * Restore form: destination rack and location choices, configuration remarks for type 83,
		 * the replace-IP checkbox for types 72 and 75, and the slot checkbox grid.
		 */
		private class RestorePan extends JPanel{
			private JLabelItem labDevice1;
			private JComboBox cboxRack, cboxLocation, cboxRemark1, cboxRemark2;
			private JCheckBox chkIP;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;
			
			/**
			 * deviceNode is non-null here because the panel is built only after check() passed; -1
			 * means no rack preselection.
			 */
			public RestorePan() {
				int rack = -1;
				if ((deviceNode != null) && (deviceNode instanceof DeviceNode)) 
					rack = deviceNode.getRack();
				init(rack);
			}
			
			private void init(int rack){
				removeAll();
				AgentNode agentNode = deviceNode.getAgentNode();
				int type = agentNode.getType();
				JLabel labDevice = new JLabel(Language.Device+":");		
				labDevice1 = new JLabelItem();
				labDevice1.setItem(agentNode.getId(), DeviceNode.getUIShortName(agentNode.getName()));
				txtName = initLogin_Name(labDevice1.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(labDevice1.isEnabled(), getWebUserPwd());
				
				JLabel labLocation = new JLabel(Language.Destination+":");		
				// Built before the checkbox grid exists, so the location listener added here must
				// not fire during init.
				initLocation(type, rack);
				
				chkIP = new JCheckBox(Language.ReplaceIP);
				// The grid is built only for an enabled device label; the listeners call
				// panChecked methods and assume it exists.
				if (labDevice1.isEnabled()) 
					panChecked = new JPanelChecked(type);
				
				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 0));
				btSingle = UIFormatter.getButtonWidthDefault(Language.Restore);
				btGroup = UIFormatter.getButtonWidthDefault(Language.GroupRestore);
				btSingle.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btGroup.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btSingle.addActionListener(new ButtonRestoreListener(false));
				btGroup.addActionListener(new ButtonRestoreListener(true));				
				panButton.add(btSingle);
				panButton.add(btGroup);
				
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;				
				add(labDevice, gc);
				gc.gridwidth = 2;
				add(labDevice1, gc);
				if(isShowWebLogin(type)){
					gc.gridwidth = 1;
					gc.insets.left = 10;
					add(new JLabel("HTTP " + Language.Username + ":"), gc);
					gc.insets.left = 2;
					add(txtName, gc);
				}				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);
				
				gc.gridwidth = 1;
				add(labLocation, gc);
				// Empty combos become glue so the destination row keeps its column count.
				add((cboxRack.getItemCount() == 0 ? Box.createGlue() : cboxRack), gc);				
				add((cboxLocation.getItemCount() == 0 ? Box.createGlue() : cboxLocation), gc);
				// For type 83 the remark boxes are added here and again below; adding a component
				// already in this container moves it, so they end up on the third row after a
				// leading glue cell.
				if(type == 83){
					add(cboxRemark1, gc);
					add(cboxRemark2, gc);
				}
				if(isShowWebLogin(type)){
					gc.gridwidth = 1;
					gc.insets.left = 10;
					add(new JLabel("HTTP " + Language.Password + ":"), gc);
					gc.insets.left = 2;
					add(txtPwd, gc);
				}
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				if(type == 83){
					gc.gridwidth = 1;
					add(Box.createGlue(), gc);
					add(cboxRemark1,gc);
					add(cboxRemark2, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(Box.createGlue(), gc);
				}
				// The replace-IP checkbox gets its own row only for types 72 and 75; its
				// visibility is then driven by ComboBoxRackListener.
				if((type == 72) || (type == 75)){
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(chkIP, gc);
				}
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// The checkbox grid fills the last row, or glue when no grid was built.
				add((panChecked == null ? Box.createGlue() : panChecked), gc);				
				addAncestorListener(new PanelAncesorListerner());
				
				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}
			
			private class PanelAncesorListerner implements AncestorListener{
				@Override
				public void ancestorAdded(AncestorEvent event) {
					tabIndex = ((JTabbedPane)event.getComponent().getParent().getParent()
													.getParent().getParent().getParent()
													.getParent().getParent().getParent()).getSelectedIndex();					
				}

				@Override
				public void ancestorMoved(AncestorEvent event) {					
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {		
				}
			}
			
			/**
			 * Configuration ids used here (203 and 204 for running and startup config, 206 and 207
			 * for Replace and Merge) are read back by getInputData.
			 */
			private void initLocation(int deviceType, int rack){				
				cboxRack = new JComboBox();
				cboxLocation = new JComboBox();
				cboxRemark1 = new JComboBox();	
				cboxRemark2 = new JComboBox();
				switch (deviceType) {
				case 40:
				case 41:
				case 83:
					cboxRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));				
					break;
				case 100:
				case 72:	
				case 75:
					cboxRack.addItem(new ComboBoxItem(203, Language.RunningConfig));
					cboxRack.addItem(new ComboBoxItem(204, Language.StartupConfig));
					break;
				case 101:
					cboxRack.addItem(new ComboBoxItem(4, Language.System1));
					break;
				default:
					break;
				}
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				// Location ids are tied to their labels: 0 is Card WithFile, 1 CopyOneCardToAll, 2
				// Checked, 3 Switch, 4 NMC. For type 42, ids 0 to 2 are Local, Remote (A) and
				// RemoteB.
				switch (deviceType) {
				case 40:					
					// Same rack rule as setLocationSrc for type 40: list all racks when none is
					// known, otherwise offer only the known rack.
					if (rack <= 0) {
						for (int i = 1; i < structure.racks; i++) 
							cboxRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));						
					} else {
						cboxRack.removeAllItems();
						cboxRack.addItem(new ComboBoxItem(rack, Language.Rack + " " + rack));
						
					}					
					cboxLocation.addItem(new ComboBoxItem(4, "NMC"));
					cboxLocation.addItem(new ComboBoxItem(0, Language.Card + " " + Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Card + " " + Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Card + " " + Language.Checked));
					break;
				case 41:
					cboxLocation.addItem(new ComboBoxItem(3, Language.Switch));
					cboxLocation.addItem(new ComboBoxItem(0, Language.Card + " " + Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Card + " " + Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Card + " " + Language.Checked));
					break;
				case 83:
					cboxLocation.addItem(new ComboBoxItem(3, Language.Switch));
					cboxLocation.addItem(new ComboBoxItem(0, Language.Card + " " + Language.WithFile));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Card + " " + Language.CopyOneCardToAll));
					cboxLocation.addItem(new ComboBoxItem(2, Language.Card + " " + Language.Checked));
					cboxRemark1.addItem(new ComboBoxItem(203, Language.RunningConfig));
					cboxRemark1.addItem(new ComboBoxItem(204, Language.StartupConfig));
					cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
					cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
					break;	
				case 42:
					cboxLocation.addItem(new ComboBoxItem(0, Language.Local));
					cboxLocation.addItem(new ComboBoxItem(1, Language.Remote + " (A)"));
					cboxLocation.addItem(new ComboBoxItem(2, Language.RemoteB));
					break;	
				default:
					break;					
				}
				if (rack != -1)
					setComBoxSelected(cboxRack, rack);
				
				// Types 40, 41 and 83 lock the rack box here; ComboBoxLocationListener can
				// re-enable it for types other than 83.
				if ((deviceType == 41) || (deviceType == 40) 
						|| (deviceType == 83)) 
					cboxRack.setEnabled(false);
				else
					cboxRack.setEnabled((cboxRack.getItemCount() > 1) || (structure.racks > 1));
				// Listeners are added after population, so the initial selections fire no events
				// and the grid stays hidden until the user changes the location.
				cboxRack.addItemListener(new ComboBoxRackListener(deviceType));
				cboxLocation.setEnabled(labDevice1.isEnabled());
				cboxLocation.addItemListener(new ComboBoxLocationListener(deviceType));
				
				cboxRemark1.setEnabled(cboxRemark1.getItemCount() > 0);
				cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);
				cboxRemark1.addItemListener(new ComboBoxRemarkListener());
				cboxRemark2.addItemListener(new ComboBoxRemarkListener());
			}
			
			/**
			 * For types 72 and 75, the replace-IP checkbox is shown only while the running config
			 * (203) is selected in the rack box.
			 */
			private class ComboBoxRackListener implements ItemListener{
				private int deviceType;
				
				public ComboBoxRackListener(int deviceType){
					this.deviceType = deviceType;
				}
				
				@Override
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED){
						if((deviceType == 72) || (deviceType == 75)){
							ComboBoxItem item = (ComboBoxItem)e.getItem();
							chkIP.setVisible(item.id == 203);
						}
					}
				}
				
			}
			
			/**
			 * Shows the checkbox grid only for location id 2 (Checked). For type 83 it toggles the
			 * remark boxes on the Switch entry (3); for other types it enables the rack box for id
			 * 2.
			 */
			private class ComboBoxLocationListener implements ItemListener{
				private int deviceType;
				
				public ComboBoxLocationListener(int dType){
					deviceType = dType;
				}
				
				@Override
				public void itemStateChanged(ItemEvent e) {				
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						if(deviceType == 83){
							boolean isSwitch = (item.id == 3);
							cboxRemark1.setVisible(isSwitch);
							cboxRemark2.setVisible(isSwitch);
						}else{						
							cboxRack.setEnabled(item.id == 2 || item.id == 206 || item.id == 207);
						}
						// Type 42 never shows the grid and keeps the rack locked, whatever was set
						// above.
						if (deviceType == 42) {
							panChecked.setVisible(false);
							cboxRack.setEnabled(false);
						} else
							panChecked.setVisible(item.id == 2);
						panChecked.validate();
						panChecked.repaint();
					}
				}				
			}
			
			/**
			 * Shared by both remark boxes: choosing running config (203) in the first refills the
			 * second with Replace and Merge; startup config empties it and disables it.
			 */
			private class ComboBoxRemarkListener implements ItemListener{

				@Override
				public void itemStateChanged(ItemEvent e) {
					if(e.getStateChange() == ItemEvent.SELECTED){
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						// Only a change in the first box rebuilds the second; a change in the
						// second leaves the lists alone.
						if(e.getSource() == cboxRemark1){
							cboxRemark2.removeAllItems();							
							if(item.id == 203){
								cboxRemark2.addItem(new ComboBoxItem(206, Language.Replace));
								cboxRemark2.addItem(new ComboBoxItem(207, Language.Merge));
							}
							cboxRemark2.setEnabled(cboxRemark2.getItemCount() > 0);
						}
						// The item id comes from whichever box fired, so selecting Replace or
						// Merge (206 or 207) hides the replace-IP checkbox.
						chkIP.setVisible(cboxRemark2.isEnabled() && (item.id == 203));
						chkIP.validate();
						chkIP.repaint();
					}
				}
				
			}			
			
			/**
			 * Restore action: picks a parameter file, reads it into objImpl and sends one restore
			 * request for all agent ids.
			 */
			private class ButtonRestoreListener extends ButtonListener{
				
				public ButtonRestoreListener(boolean isGrp) {
					super(isGrp);
				}

				@Override
				protected File chooseFile(){
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);	
					if (dir.isFile()){
						dir.delete();
					}
					if (!dir.exists()){
						dir.mkdirs();
					}
					// Unlike backup, an open dialog restricted to files is used, since
					// getInputData reads the chosen file's bytes.
					dir = UIFormatter.showFileChooser(getRootPane(), JFileChooser.OPEN_DIALOG, 
							JFileChooser.FILES_ONLY, dir.getAbsoluteFile());
					return dir;
				}

				@Override
				protected int getTreeAgentId(){
					return labDevice1.getId();
				}

				/**
				 * Each device gets a one-byte placeholder paramFile, while the file content read
				 * in getInputData is sent once on the request itself.
				 */
				@Override
				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebRestoreDeviceImpl> vtDevices = new Vector<NMSWebRestoreDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							NMSWebRestoreDeviceImpl implDevice = new NMSWebRestoreDeviceImpl((NMSWebRestoreDeviceImpl)objImpl);
							// The real file bytes are put on implReq below, not on each device.
							implDevice.paramFile = new String(" ").getBytes();	
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;							
							vtDevices.add(implDevice);
						}
					}					
					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					// Takes the bytes captured in objImpl by getInputData; that earlier call must
					// have succeeded.
					implReq.paramFile = ((NMSWebRestoreDeviceImpl)objImpl).paramFile;
					implReq.devicesRestore = vtDevices.toArray(new NMSWebRestoreDeviceImpl[vtDevices.size()]); 
					implReq.isAtOnce = getAtOnce();
					ClientFrame.getWorker().webRequest(implReq, 2);
				}

				/**
				 * Reads the whole file, then captures the credentials, rack, location and per-type
				 * configuration. It returns false on a read error, EOF, a missing polled node or
				 * an empty slot selection.
				 */
				@Override
				protected boolean getInputData(File dir){	
					NMSWebRestoreDeviceImpl impl = new NMSWebRestoreDeviceImpl();					
					// The buffer is sized from the file length in a single read call; a read
					// returning -1, as for an empty file, is reported as EOF.
					impl.paramFile = new byte[(int)(dir.length())];
					InputStream ios = null;
					try {
						ios = new FileInputStream(dir);
						if (ios.read(impl.paramFile) == -1) {
							UIMessage.showErrorMsg(getRootPane(), "EOF.");
							return false;
						}
					} catch(Exception ee) {
						UIMessage.showErrorMsg(getRootPane(), ee.toString());
						return false;
					} finally {						
						// A failure while closing also returns false, replacing the result of the
						// try block.
						try {
							if (ios != null)
								ios.close();
						} catch (Exception ee) {
							return false;
						}	
					}					
					impl.webUserName = txtName.getText();
					impl.webUserPwd = String.valueOf(txtPwd.getPassword());
					if(cboxRack.getItemCount() > 0)
						impl.rack = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
					// A location of -1 marks that the location combo had no items.
					impl.location = (cboxLocation.getItemCount() > 0 ? ((ComboBoxItem)cboxLocation.getSelectedItem()).id : -1);
					AgentNode node = AgentNode.getPolledAgentNode(labDevice1.getId());
					if (node == null)
						return false;					
					impl.deviceType = node.serverAgent.deviceType;	
					
					// Only the Checked location (id 2) needs slot selections: type 40 sends the
					// 600-character card string, and types 41 and 83 send the index list from the
					// grid.
					if (impl.location == 2) {
						switch (impl.deviceType) {
						case 40:
							// A string with no "1" means no checkbox was selected for that rack,
							// so the user is asked to pick at least one slot.
							if (!panChecked.getCheckedId_FRM220(impl.rack).contains("1")) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							impl.cards = panChecked.getCheckedId_FRM220(impl.rack);
							break;
						case 41:
						case 83:
							if (panChecked.getCheckedId(impl.deviceType).size() == 0) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							Vector<Integer> vtIds = panChecked.getCheckedId(impl.deviceType);
							impl.checkedIds = new int[vtIds.size()];
							int i = 0;
							for (Integer id : vtIds)
								impl.checkedIds[i++] = id;
							break;
						default:
							break;
						}
					}
					
					// Sets the configuration name and merge and replace-IP flags by device type;
					// any type not listed is sent with an empty name and both flags false.
					switch(impl.deviceType){
					case 72:
					case 75:
						// For types 72 and 75 the config choice lives in the rack box, so it must
						// have a selected item.
						int configIGS = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
						
						if(configIGS == 203){
							impl.switchConfigType = "running-config";
							// isMerge is read from the location box only when it has items;
							// otherwise it keeps the value given by the constructor.
							if (cboxLocation.getItemCount() > 0) {
								int merge = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
								impl.isMerge = (merge == 207);
							}	
							impl.isReplaceIP = chkIP.isSelected();
						}else if(configIGS == 204){
							impl.switchConfigType = "startup-config";
						}
						break;
					case 83:
						// For type 83 the config comes from the first remark box; for running
						// config the second box must hold Replace or Merge, with Merge (207)
						// setting isMerge.
						int configR4 = ((ComboBoxItem)cboxRemark1.getSelectedItem()).id;
						if(configR4 == 203){
							impl.switchConfigType = "running-config";
							int merge = ((ComboBoxItem)cboxRemark2.getSelectedItem()).id;
							impl.isMerge = (merge == 207);
							impl.isReplaceIP = false;
						}else if(configR4 == 204){
							impl.switchConfigType = "startup-config";
						}
						break;
					case 100:
						int config4428 = ((ComboBoxItem)cboxRack.getSelectedItem()).id;
						if(config4428 == 203){
							impl.switchConfigType = "running-config";
							
							if (cboxLocation.getItemCount() > 0) {
								int merge = ((ComboBoxItem)cboxLocation.getSelectedItem()).id;
								impl.isMerge = (merge == 207);
							}	
						}else if(config4428 == 204){
							impl.switchConfigType = "startup-config";
						}
						break;
					default:
						impl.switchConfigType = "";
						impl.isMerge = false;
						impl.isReplaceIP = false;
						break;
					}
					
					// Credentials are stored and the switch flag is set before the captured object
					// becomes objImpl.
					setWebAccount(impl.webUserName, impl.webUserPwd);
					setSwitchFW(true);
					objImpl = impl;
					return true;
				}				
			}
		}
	}
	
	/**
	 * Copy tab, added only when the agent reports the copy function; same button refresh rule as
	 * the other tabs.
	 */
	private class CopyPanel extends WebPanel{
		private JButton btSingle, btGroup;
		
		public CopyPanel(WebInfoPan pan) {
			panWebInfo = pan;
			initLayout();
		}
		
		public void refreshButton() {
			btSingle.setEnabled(!panWebInfo.getRunning());
			btGroup.setEnabled(!panWebInfo.getRunning());
			super.refreshButton();
		}
		
		JPanel getDevicePan(){
			return new CopyPan();
		}
		
		/**
		 * Copy form: source rack, slot and side, destination rack and scope, HTTP credentials, and
		 * the destination checkbox grid.
		 */
		private class CopyPan extends JPanel{
			private JLabelItem labDevice1;
			private JComboBox cboxSrcRack, cboxSrcSlot, cboxSrcSide, cboxDestRack, cboxDest;
			private JTextField txtName;
			private JPasswordField txtPwd;
			private JPanelChecked panChecked;
			
			/**
			 * -1 for rack, slot or side skips the matching preselection.
			 */
			public CopyPan() {
				int rack = -1, slot = -1, side = -1;
				if ((deviceNode != null) && (deviceNode instanceof DeviceNode)) {
					rack = deviceNode.getRack();
					slot = deviceNode.getSlot();
					side = deviceNode.getSide();
				}
				init(rack, slot, side);
			}
			
			/**
			 * Unlike the other forms, the HTTP login fields are always laid out here, whatever the
			 * device type.
			 */
			private void init(int rack, int slot, int side){
				removeAll();
				AgentNode agentNode = deviceNode.getAgentNode();
				int type = agentNode.getType();
				JLabel labDevice = new JLabel(Language.Device + ":");		
				labDevice1 = new JLabelItem();
				labDevice1.setItem(agentNode.getId(), DeviceNode.getUIShortName(agentNode.getName()));				
				txtName = initLogin_Name(labDevice1.isEnabled(), getWebUserName());
				txtPwd = initLogin_Pwd(labDevice1.isEnabled(), getWebUserPwd());
				
				JLabel labSource = new JLabel(Language.Source + ":");		
				initSource(type, rack, slot, side);
				JLabel labDest = new JLabel(Language.Destination + ":");		
				initDestination(type, rack);
				
				if (labDevice1.isEnabled()) 
					panChecked = new JPanelChecked(type);
				
				JPanel panButton = new JPanel(new FlowLayout(FlowLayout.TRAILING, 2, 0));
				btSingle = UIFormatter.getButtonWidthDefault(Language.Copy);
				btGroup = UIFormatter.getButtonWidthDefault(Language.GroupCopy);
				btSingle.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btGroup.setEnabled(!getWebRunning() && labDevice1.isEnabled() && ClientFrame.getWorker().isPrivilegeDevice());
				btSingle.addActionListener(new ButtonCopyListener(false));
				btGroup.addActionListener(new ButtonCopyListener(true));
				panButton.add(btSingle);
				panButton.add(btGroup);
				
				setLayout(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.anchor = GridBagConstraints.WEST;
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				gc.gridwidth = 1;
				add(labDevice, gc);
				gc.gridwidth = 3;
				add(labDevice1, gc);
				gc.gridwidth = 1;				
				gc.insets.left = 10;
				add(new JLabel("HTTP " + Language.Username + ":"), gc);
				gc.insets.left = 2;
				add(txtName, gc);				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(panButton, gc);
				
				gc.gridwidth = 1;
				add(labSource, gc);
				add(cboxSrcRack, gc);
				add(cboxSrcSlot, gc);
				add(cboxSrcSide, gc);
				
				gc.gridwidth = 1;				
				gc.insets.left = 10;
				add(new JLabel("HTTP " + Language.Password + ":"), gc);
				gc.insets.left = 2;
				add(txtPwd, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);
				
				gc.gridwidth = 1;
				add(labDest, gc);				
				add(cboxDestRack, gc);
				gc.gridwidth = 2;
				add(cboxDest, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(Box.createGlue(), gc);				
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add((panChecked == null ? new JLabel() : panChecked), gc);
				addAncestorListener(new PanelAncesorListerner());
				
				Component parent = getParent();
				if (parent != null) {
					getParent().validate();
					getParent().repaint();
				}
			}
			
			/**
			 * The source rack always starts with rack 0 and the side with Local (id 0); types
			 * other than 40, 41 and 83 also start with a System1 slot (id 0) before setLocationSrc
			 * appends more.
			 */
			private void initSource(int deviceType, int rack, int slot, int side){				
				cboxSrcRack = new JComboBox();
				cboxSrcSlot = new JComboBox();
				cboxSrcSide = new JComboBox();					
				// For type 40 with a known rack, setLocationSrc replaces this rack 0 entry with
				// the known rack.
				cboxSrcRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));
				switch (deviceType) {
				case 40:
				case 41:							
				case 83:
					break;
				default:
					cboxSrcSlot.addItem(new ComboBoxItem(0, Language.System1));
					break;
				}
				cboxSrcSide.addItem(new ComboBoxItem(0, Language.Local));

				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);				
				setLocationSrc(deviceType, structure, rack, cboxSrcRack, cboxSrcSlot, cboxSrcSide);
				if (rack != -1)
					setComBoxSelected(cboxSrcRack, rack);				
				if (slot != -1)
					setComBoxSelected(cboxSrcSlot, slot);				
				if (side != -1)
					setComBoxSelected(cboxSrcSide, side);
				
				cboxSrcRack.setEnabled((cboxSrcRack.getItemCount() > 1) || (structure.racks > 1));
				cboxSrcSlot.setEnabled(cboxSrcSlot.getItemCount() > 1);
				cboxSrcSide.setEnabled(cboxSrcSide.getItemCount() > 1);
				
				// As in the backup form, a synthetic SELECTED event syncs the side box with the
				// preselected slot, because the listener did not exist when the selection was
				// made.
				cboxSrcSlot.addItemListener(new ComboBoxSlotListener());
				cboxSrcSlot.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSrcSlot, 
						0, cboxSrcSlot.getSelectedItem(), ItemEvent.SELECTED));				
			}
			
			/**
			 * Slot ids 0 (System1) and 100 force the first side; the side box is disabled only
			 * when more than one slot item exists.
			 */
			private class ComboBoxSlotListener implements ItemListener{
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						int slotId = ((ComboBoxItem)e.getItem()).id;
						if ((slotId == 0) || (slotId == 100)) {
							cboxSrcSide.setSelectedIndex(0);
							if (cboxSrcSlot.getItemCount() > 1)
								cboxSrcSide.setEnabled(false);
						} else
							cboxSrcSide.setEnabled(cboxSrcSide.getItemCount() > 1);
					}
				}				
			}
			
			/**
			 * The destination scope box holds AllSameType (id 0) for every type and Checked (id 1)
			 * for types 40, 41 and 83.
			 */
			private void initDestination(int deviceType, int rack){				
				cboxDestRack = new JComboBox();
				cboxDest = new JComboBox();								
				cboxDestRack.addItem(new ComboBoxItem(0, Language.Rack + " " + 0));
				NMSAgentImpl.DeviceStructure structure = NMSAgentImpl.getDeviceStructure(deviceType);
				switch (deviceType) {
				case 40:
					// Type 40 with no known rack lists every rack; a known rack replaces the list
					// with that rack alone.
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
				// Other types list racks 1 to racks-1 after rack 0 but offer only AllSameType, so
				// the checkbox grid is never shown.
				default:
					for (int i = 1; i < structure.racks; i++) {
						cboxDestRack.addItem(new ComboBoxItem(i, Language.Rack + " " + i));
					}
					cboxDest.addItem(new ComboBoxItem(0, Language.AllSameType));
					break;
				}
				if (rack != -1)
					setComBoxSelected(cboxDestRack, rack);
				
				// Types 40, 41 and 83 start with the destination rack locked; ComboBoxDestListener
				// enables it while Checked is chosen.
				if ((deviceType == 40) || (deviceType == 41) 
						|| (deviceType == 83)) 
					cboxDestRack.setEnabled(false);
				else
					cboxDestRack.setEnabled((cboxDestRack.getItemCount() > 1) || (structure.racks > 1));
				cboxDest.setEnabled(labDevice1.isEnabled());
				cboxDest.addItemListener(new ComboBoxDestListener());	
			}
			
			/**
			 * Choosing Checked (id 1) enables the destination rack and shows the grid; AllSameType
			 * hides it again.
			 */
			private class ComboBoxDestListener implements ItemListener{
				@Override
				public void itemStateChanged(ItemEvent e) {				
					if (e.getStateChange() == ItemEvent.SELECTED) {
						ComboBoxItem item = (ComboBoxItem)e.getItem();
						cboxDestRack.setEnabled(item.id == 1);
						panChecked.setVisible(item.id == 1);
						panChecked.validate();
						panChecked.repaint();
					}
				}				
			}
			
			private class PanelAncesorListerner implements AncestorListener{
				@Override
				public void ancestorAdded(AncestorEvent event) {
					tabIndex = ((JTabbedPane)event.getComponent().getParent().getParent()
													.getParent().getParent().getParent()
													.getParent().getParent().getParent()).getSelectedIndex();

				}

				@Override
				public void ancestorMoved(AncestorEvent event) {					
				}

				@Override
				public void ancestorRemoved(AncestorEvent event) {		
				}}
				
			/**
			 * Copy action: uses the parameter directory without a dialog, captures the source and
			 * destination into objImpl and sends one copy request for all agent ids.
			 */
			private class ButtonCopyListener extends ButtonListener{
				
				public ButtonCopyListener(boolean isGrp) {
					super(isGrp);
				}

				/**
				 * No chooser is shown; the directory is only made to exist, with a plain file at
				 * that path deleted first.
				 */
				@Override
				protected File chooseFile(){	
					File dir = new File(NMSWebRequestImpl.PATH_PARAM);	
					if (dir.isFile()){
						dir.delete();
					}
					if (!dir.exists()){
						dir.mkdirs();
					}
					return dir;
				}

				@Override
				protected int getTreeAgentId(){
					return labDevice1.getId();
				}

				/**
				 * Same per-agent expansion as backup: ids without a polled node are dropped and
				 * each device takes its agent's id, IP and type.
				 */
				@Override
				protected void doJob(Vector<Integer> vtJobIds) {
					Vector<NMSWebCopyDeviceImpl> vtDevices = new Vector<NMSWebCopyDeviceImpl>();
					for (int agentId : vtJobIds) {
						AgentNode node = AgentNode.getPolledAgentNode(agentId);
						if (node != null) {
							NMSWebCopyDeviceImpl implDevice = new NMSWebCopyDeviceImpl((NMSWebCopyDeviceImpl)objImpl);
							implDevice.agentId = node.serverAgent.dbId;
							implDevice.agentIP = node.serverAgent.ipAddress;
							implDevice.deviceType = node.serverAgent.deviceType;							
							vtDevices.add(implDevice);
						}
					}					
					NMSWebRequestImpl implReq = new NMSWebRequestImpl();
					implReq.devicesCopy = vtDevices.toArray(new NMSWebCopyDeviceImpl[vtDevices.size()]); 
					implReq.isAtOnce = getAtOnce();
					ClientFrame.getWorker().webRequest(implReq, 3);
				}

				/**
				 * Every source and destination combo must have a selected item, since each is cast
				 * and read without a count check.
				 */
				@Override
				protected boolean getInputData(File dir) {
					NMSWebCopyDeviceImpl copyImpl = new NMSWebCopyDeviceImpl();	
					copyImpl.webUserName = txtName.getText();
					copyImpl.webUserPwd = String.valueOf(txtPwd.getPassword());
					// All five location ids are read before the agent lookup, so a missing node
					// still returns false without changing objImpl.
					copyImpl.srcRack = ((ComboBoxItem)cboxSrcRack.getSelectedItem()).id;
					copyImpl.srcSlot = ((ComboBoxItem)cboxSrcSlot.getSelectedItem()).id;
					copyImpl.srcSide = ((ComboBoxItem)cboxSrcSide.getSelectedItem()).id;
					copyImpl.destRack = ((ComboBoxItem)cboxDestRack.getSelectedItem()).id;
					copyImpl.destLocation = ((ComboBoxItem)cboxDest.getSelectedItem()).id;
					
					AgentNode node = AgentNode.getPolledAgentNode(labDevice1.getId());
					if (node == null)
						return false;					
					copyImpl.deviceType = node.serverAgent.deviceType;
					
					// For Checked (1), type 40 sends the card string for the chosen destination
					// rack and types 41 and 83 send the checkbox index list; other types send no
					// selection.
					if (copyImpl.destLocation == 1) {
						switch (copyImpl.deviceType) {
						case 40:
							String card = panChecked.getCheckedId_FRM220(copyImpl.destRack);
							if (!card.contains("1")) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							copyImpl.destCards = card;
							break;
						case 41:
						case 83:
							if (panChecked.getCheckedId(copyImpl.deviceType).size() == 0) {
								UIMessage.showErrorMsg(getRootPane(), Language.PleaseSelAtLeastOneSlot);
								return false;
							}
							Vector<Integer> vtIds = panChecked.getCheckedId(copyImpl.deviceType);
							copyImpl.destCheckedIds = new int[vtIds.size()];
							int i = 0;
							for (Integer id : vtIds)
								copyImpl.destCheckedIds[i++] = id;
							break;
						default:
							break;
						}						
					} else if (copyImpl.destLocation == 0) { 
						switch (copyImpl.deviceType) {
						case 40:
							copyImpl.destCards = "";
							for (int i = 0; i < 600; i++)
								copyImpl.destCards += "0";
							break;
						default:
							break;
						}						
					}
					
					// As in the other forms, credentials and the switch flag are set before
					// objImpl receives the captured copy settings.
					setWebAccount(copyImpl.webUserName, copyImpl.webUserPwd);
					setSwitchFW(true);
					objImpl = copyImpl;
					return true;
				}				
			}
		}
	}
	
}
