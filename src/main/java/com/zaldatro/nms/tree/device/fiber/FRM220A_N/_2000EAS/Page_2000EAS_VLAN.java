/*
 * Builds a VLAN configuration page for one card. The constructor registers MIB parameter names for
 * the card's global values and for each of its ports, then stacks a global panel above a per-port
 * table. Each table row binds a mode combo box and the port's other fields to those parameters.
 * The selected mode decides which fields are enabled and which egress tagging choices are offered,
 * both at construction and on each later change through ModeListener. Both panels have a
 * checkInput method that validates the entered values with InputChecker against the root pane.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_VLAN extends MibConfigPagePanel2 {
	/**
	 * Index of this card, used as the middle part of every parameter name registered and looked up
	 * here.
	 */
	private String index;
	/**
	 * Kept so that ModeListener can reach setMode of the port table.
	 */
	private PortPanel panPort;
	
	public Page_2000EAS_VLAN(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		
		this.index = index;
		
		int ports = card.getPorts();
		
		// For a card with 2 ports this list holds 2 global names plus 8 names per port, 18 in all.
		// Each per-port name ends in the card index and the port number, e.g.
		// i2000easVlanConfMode.<index>.2.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easVlanAllowedAccessVLANs." + index + ".");
		ls.add("i2000easVlanEthertype" + "." + index + ".");
		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easVlanConfMode." + index + "." + i);
			ls.add("i2000easVlanConfVlanID." + index + "." + i);
			ls.add("i2000easVlanConfPortType." + index + "." + i);
			ls.add("i2000easVlanConfRxFiltering." + index + "." + i);
			ls.add("i2000easVlanConfRxAccept." + index + "." + i);
			ls.add("i2000easVlanConfTxtag." + index + "." + i);
			ls.add("i2000easVlanConfAllowVLANs." + index + "." + i);
			ls.add("i2000easVlanConfForbidVLANs." + index + "." + i);
		}
		// Registration comes before the panels are built, because the port table's loop enumerates
		// the i2000easVlanConfMode indexes.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		// REMAINDER puts each panel on its own row, so the global panel sits above the port table,
		// separated by the 10-pixel bottom inset.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		add(panPort, gc);
	}
	
	private class GlobalPanel extends TablePanel {
		public GlobalPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
		
			JTextField txtVlan = new MibTextFieldLeading("i2000easVlanAllowedAccessVLANs", index, labAllow.getText());
			JTextField txtType = new MibTextFieldLeading("i2000easVlanEthertype", index, labType.getText());
			
			setPrefferedWidth(txtVlan, 300);
		
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);				
			// Alternating gridwidth 1 and REMAINDER gives a two-column grid: each label takes the
			// first cell and its text field ends the row.
			gc.gridwidth = 1;
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);				
			gc.gridwidth = 1;
			add(labType, gc);				
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
		}
		
		/**
		 * Both values are required. The allowed list may name only VLANs 1 to 4095, and the
		 * ethertype is read as hex and must lie between 1536 and 65535, i.e. 0x0600 to 0xFFFF. The
		 * && chain stops at the first failing check, so later checks are not run.
		 */
		public boolean checkInput() {
			Parameter paramAllow = getParameter("i2000easVlanAllowedAccessVLANs", index);
			Parameter paramType = getParameter("i2000easVlanEthertype", index);
			
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			
			return  InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow)
					&& InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)
					&& InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type)
					&& InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535);
		}
	}
	
	private class PortPanel extends TablePanel {
		public PortPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			JLabel labFilter = new TableHeaderLabel("Ingress Filtering");
			JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
			JLabel labTag = new TableHeaderLabel("Egress Tagging");
			JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
			JLabel labForbid = new TableHeaderLabel("Forbidden VLANs");
						
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labMode, gc);
			add(labPortVlan, gc);
			add(labAllow, gc);
			add(labType, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labTag, gc);
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labForbid, gc);
			
			// One table row per registered port mode parameter. The fourth dot-separated field of
			// the index is shown as the port number and used in the field labels that InputChecker
			// messages display.
			for (String index : getMibParamIndexes("i2000easVlanConfMode")) {
				String port = index.split("\\.")[3];
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox("i2000easVlanConfMode", index, null,
						new OptionItem("1", "Access"),
						new OptionItem("2", "Trunk"),
						new OptionItem("3", "Hybrid"));
				JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index, portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("i2000easVlanConfPortType", index, null,
						new OptionItem("1", "Unaware"),
						new OptionItem("2", "C-Port"),
						new OptionItem("3", "S-Port"),
						new OptionItem("4", "S-Custom-Port"));
				JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("i2000easVlanConfRxAccept", index, null,
						new OptionItem("1", "Tagged and Untagged"),
						new OptionItem("2", "Tagged Only"),
						new OptionItem("3", "Untagged Only"));
				// The tagging choices depend on the mode stored at load time; setMode then adds or
				// removes the third choice as the mode changes.
				JComboBox<OptionItem> cboxTag = new MibComboBox("i2000easVlanConfTxtag", index, null, getTagging(index));
				JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName + " " + labAllow.getText());
				JTextField txtForbid = new MibTextFieldLeading("i2000easVlanConfForbidVLANs", index, portName + " " + labForbid.getText());
				
				// Applies the stored mode once before the listener is attached, so the row starts
				// with the right fields enabled.
				setMode(((OptionItem)cboxMode.getSelectedItem()).id,
						txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow);
				cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				add(cboxType, gc);
				add(ckboxFilter, gc);
				add(cboxAccept, gc);
				add(cboxTag, gc);
				add(txtAllow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtForbid, gc);
			}
		}
		
		/**
		 * Returns an empty array when the mode parameter is absent. Untag All (id 3) is offered
		 * only when the mode is Hybrid (3); for any other mode the list stops at two entries.
		 */
		private OptionItem[] getTagging(String index) {
			MibParameter param = getMibParameter("i2000easVlanConfMode", index);
			if (param == null)
				return new OptionItem[0];
			
			String mode = param.getValue();
			
			ArrayList<OptionItem> ls = new ArrayList<>();
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			if (mode.equals("3"))
				ls.add(new OptionItem("3", "Untag All"));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		@SuppressWarnings("unchecked")
		private void setMode(String mode, 
				JTextField vlan, 
				JComboBox<OptionItem> type, 
				JCheckBox filter,
				JComboBox<OptionItem> accept, 
				JComboBox<OptionItem> tag,
				JTextField allow) {
			// Access: only the mode and port VLAN stay editable, and the vlan field is not changed
			// in any mode. Mode values other than 1, 2 or 3 leave every field as it is.
			if (mode.equals("1")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(false);
				allow.setEnabled(false);
			}
			else if (mode.equals("2")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(true);
				// Trunk has no Untag All, so the selection moves to the first choice before the
				// third item is removed. For example, a Hybrid row set to Untag All that switches
				// to Trunk ends on UnTag Port VLAN with two items left.
				if (tag.getSelectedIndex() == 2)
					tag.setSelectedIndex(0);
				if (tag.getItemCount() == 3)
					tag.removeItemAt(2);
				allow.setEnabled(true);
			}
			else if (mode.equals("3")) {
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tag.setEnabled(true);
				// Hybrid restores Untag All only when it is missing, so repeated selections do not
				// add a duplicate.
				if (tag.getItemCount() == 2)
					tag.addItem(new OptionItem("3", "Untag All"));
				allow.setEnabled(true);
			}
		}
		
		
		/**
		 * Validates every port row and returns false at the first failure, leaving later ports
		 * unchecked. The port VLAN is required and must be 1 to 4095. The allowed and forbidden
		 * lists may be empty, but otherwise must name only VLANs 1 to 4095. Disabled fields are
		 * checked the same way as enabled ones.
		 */
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easVlanConfMode")) {
				Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
				Parameter paramForbid = getParameter("i2000easVlanConfForbidVLANs", index);

				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095))
					return false;
				
				if (paramAllow.getValue().length() != 0){
					if (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))
						return false;
				}
				
				if (paramForbid.getValue().length() != 0){
					if (!InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), paramForbid.getValue(), 1, 4095))
						return false;
				}
			}
			return true;
		}
	}
	
	/**
	 * Holds one row's dependent fields so a mode change can re-run setMode on exactly that row.
	 */
	private class ModeListener implements ItemListener {
		private JTextField vlan;
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tag;
		private JTextField allow;
		
		public ModeListener(JTextField vlan, 
				JComboBox<OptionItem> type, 
				JCheckBox filter,
				JComboBox<OptionItem> accept, 
				JComboBox<OptionItem> tag,
				JTextField allow) {
			this.vlan = vlan;
			this.type = type;
			this.filter = filter;
			this.accept = accept;
			this.tag = tag;
			this.allow = allow;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo box selection change also fires a DESELECTED event for the old item, so
			// filtering on SELECTED runs setMode once per change with the new mode id. panPort is
			// assigned only after PortPanel's constructor has returned, so this call depends on
			// the change arriving after construction.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panPort.setMode(((OptionItem)e.getItem()).id, vlan, type, filter, accept, tag, allow);
			}
		}
	}
}
