/*
 * Builds a device configuration page for the LAN address and a table of additional IP entries. The
 * constructor registers MIB parameter names for index 0 and for indexes 1 to 16, then lays out a
 * main configuration panel, the additional-IP table and Add, Edit and Delete buttons. The same
 * Enable check with default "-1" splits the slots: the table shows rows where it is false, and Add
 * takes the first slot where it is true. Edit and Delete read which rows are ticked through "item"
 * checkbox parameters keyed by slot index. Add and Edit route through the shared table panel,
 * which opens an input dialog and returns the parameters to send.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LAN_LAN extends MibConfigPagePanel2 {
	/**
	 * Shared with AddButton and EditButton, which call its getAction, so it must be assigned
	 * before those buttons run.
	 */
	private AdditionPanel				panAddition;

	public Page_LAN_LAN( int device, String type ) {
		super(device, type);
		setApplyDelay(60);
		
		// Two main parameters plus five columns for each of 16 slots gives 82 names in all.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("ethernetLANConfigurationLANIPAddress.0");
		ls.add("ethernetLANConfigurationSubnetMask.0");	
		for( int i = 1; i <= 16; ++i ) {
			ls.add("ethernetLANAdditionalIPName." + i);
			ls.add("ethernetLANAdditionalIPInterface." + i);
			ls.add("ethernetLANAdditionalIPIPAddress." + i);
			ls.add("ethernetLANAdditionalIPSubnetMask." + i);
			ls.add("ethernetLANAdditionalIPEnable." + i);
		}
		// The names are registered before the panels are built, because the AdditionPanel
		// constructor queries these parameters to decide which rows to show.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		panAddition = new AdditionPanel();
		JButton btAdd = new AddButton("Add");
		JButton btEdit = new EditButton("Edit");
		JButton btDelete = new DeleteButton("Delete");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER puts the configuration panel and the table each on its own row; the three
		// buttons then share the next row, with a left inset of 5 spacing Edit and Delete from the
		// button before them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panAddition, gc);
		gc.gridwidth = 1;
		add(btAdd, gc);
		gc.insets.left = 5;
		add(btEdit, gc);
		add(btDelete, gc);
	}


	/**
	 * Two-field table for the main LAN IP address and subnet mask, both bound to index 0.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Configuration");
			JLabel labIp = new TableHeaderLabelLeading("LAN IP Address");
			JLabel labMask = new TableHeaderLabelLeading("Subnet Mask");
			JTextField txtIp = new MibTextFieldLeading("ethernetLANConfigurationLANIPAddress", "0", labIp.getText());
			JTextField txtMask = new MibTextFieldLeading("ethernetLANConfigurationSubnetMask", "0", labMask.getText());
			// Only the IP field gets a fixed preferred width of 120.
			setPrefferedWidth(txtIp, 120);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIp, gc);
			gc.gridwidth = 1;
			add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMask, gc);
		}

		/**
		 * The IP must be non-empty and a valid IP address, but the mask is only checked for being
		 * non-empty. The || chain stops at the first failing check and returns false.
		 */
		protected boolean checkInput() {
			Parameter paramIp = getParameter("ethernetLANConfigurationLANIPAddress", "0");
			Parameter paramMask = getParameter("ethernetLANConfigurationSubnetMask", "0");
			if( !InputChecker.checkStringEmpty(getRootPane(), paramIp.getLabel(), paramIp.getValue()) ||
					!InputChecker.checkIpAddress(getRootPane(), paramIp.getLabel(), paramIp.getValue()) ||
					!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), paramMask.getValue()) )
			{
				return false;
			}
			return true;
		}

		/**
		 * Returns one parameter only, the apply trigger set to "1" at index 0.
		 */
		protected Parameter[] getInput() {
			return new Parameter[]{
					new Parameter("ethernetLANConfigurationApply", "0", "1"),
				};
		}
	}

	/**
	 * Read-only table of additional IP slots, with a leading tick box in each row used to select
	 * it for Edit or Delete.
	 */
	private class AdditionPanel extends TablePanel {
		public AdditionPanel() {
			JLabel labTitle = new TableTitleLabel("Additional IP");
			JLabel labDelete = new TableHeaderLabel("");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labName = new TableHeaderLabel("Name");
			JLabel labInf = new TableHeaderLabel("Interface");
			JLabel labIp = new TableHeaderLabel("IP Address");
			JLabel labMask = new TableHeaderLabel("Subnet Mask");
			JLabel labEnable = new TableHeaderLabel("Enable");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labId, gc);
			add(labName, gc);
			add(labInf, gc);
			add(labIp, gc);
			add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labEnable, gc);

			// Slot indexes come from the Name column; a slot is shown only when the Enable check
			// with default "-1" is false.
			for( String index : getMibParamIndexes("ethernetLANAdditionalIPName") ) {
				if( !getMibParamBoolean("ethernetLANAdditionalIPEnable", index, "-1") ) {
					// The "item" parameter at this slot index is what EditButton and DeleteButton
					// read to find the selected rows.
					JCheckBox ckboxDelete = new ParamCheckBox("item", index, null);
					JTextField txtId = new TableLabelTextField(index);
					JTextField txtName = new MibLabelTextField("ethernetLANAdditionalIPName", index);
					// The stored interface ids "0", "1" and "2" are displayed as lo, br0 and br1.
					JTextField txtInf = new MibLabelTextField("ethernetLANAdditionalIPInterface", index, new OptionItem[] {
							new OptionItem("0", "lo"),
							new OptionItem("1", "br0"),
							new OptionItem("2", "br1"),
						});
					JTextField txtIp = new MibLabelTextFieldLeading("ethernetLANAdditionalIPIPAddress", index);
					JTextField txtMask = new MibLabelTextFieldLeading("ethernetLANAdditionalIPSubnetMask", index);
					JCheckBox ckboxEnable = new MibLabelCheckBox("ethernetLANAdditionalIPEnable", index, BooleanItem.BOOL_1_0);
					setPrefferedWidth(txtIp, 120);
					setPrefferedWidth(txtMask, 120);
					gc.gridwidth = 1;
					add(ckboxDelete, gc);
					add(txtId, gc);
					add(txtName, gc);
					add(txtInf, gc);
					add(txtIp, gc);
					add(txtMask, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					add(ckboxEnable, gc);
				}
			}
		}

		/**
		 * Opens the Add or Edit dialog for one slot and returns its five column parameters, or an
		 * empty array on cancel. With edit true, the fields are filled from the slot's current
		 * values first; with edit false they start blank.
		 */
		private Parameter[] getAction( String index, boolean edit ) {
			JLabel labName = new JLabel("Name:");
			JLabel labInf = new JLabel("Interface:");
			JLabel labIp = new JLabel("IP Address:");
			JLabel labMask = new JLabel("Subnet Mask:");
			JLabel labEnable = new JLabel("Enable:");
			JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg270);
			JTextField txtName = new JTextField(20);
			JComboBox<OptionItem> cbInf = new JComboBox<OptionItem>(new OptionItem[] {new OptionItem("0", "lo"), new OptionItem("1", "br0"), new OptionItem("2", "br1")});
			JTextField txtIp = new JTextField(20);
			JTextField txtMask = new JTextField(20);
			JCheckBox ckEnable = new JCheckBox();

			if( edit ) {
				String name = getMibParameter("ethernetLANAdditionalIPName", index).getValue();
				String inf = getMibParameter("ethernetLANAdditionalIPInterface", index).getValue();
				String ip = getMibParameter("ethernetLANAdditionalIPIPAddress", index).getValue();
				String mask = getMibParameter("ethernetLANAdditionalIPSubnetMask", index).getValue();
				String enable = getMibParameter("ethernetLANAdditionalIPEnable", index).getValue();
				txtName.setText(name);
				// The stored interface id selects the matching option.
				Page_LAN_LAN.this.setComboBoxSelection(cbInf, inf);
				txtIp.setText(ip);
				txtMask.setText(mask);
				// Only the exact value "1" ticks the box; any other stored value leaves it clear.
				ckEnable.setSelected(enable.equals("1"));
			}

			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);
			gc.gridwidth = 1;
			panel.add(labInf, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbInf, gc);
			gc.gridwidth = 1;
			panel.add(labIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtIp, gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMask, gc);
			gc.gridwidth = 1;
			panel.add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The warning line gets a top inset of 10 to set it apart from the input rows.
			gc.insets.top = 10;
			panel.add(labWarn, gc);

			// Cancel returns an empty array at once. After OK, a failed check shows the same panel
			// again, with what was typed still in place. For example, name "lan2" with an empty IP
			// fails checkStringEmpty on the IP, so the dialog reopens.
			do {
				if( !UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel) )
					return new Parameter[0];
			} while( !InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText()) ||
					!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()) ||
					!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()) );

			// All five columns are sent for the slot, including those the user did not change.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("ethernetLANAdditionalIPName", index, txtName.getText()));
			// The interface is sent as the option id ("0", "1" or "2"), not the shown name.
			ls.add(new Parameter("ethernetLANAdditionalIPInterface", index, ((OptionItem)cbInf.getSelectedItem()).id));
			ls.add(new Parameter("ethernetLANAdditionalIPIPAddress", index, txtIp.getText()));
			ls.add(new Parameter("ethernetLANAdditionalIPSubnetMask", index, txtMask.getText()));
			// The checkbox is encoded as "1" when ticked and "0" when not.
			ls.add(new Parameter("ethernetLANAdditionalIPEnable", index, ckEnable.isSelected() ? "1" : "0"));
			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Like the config panel, it sends only an apply trigger of "1" at index 0.
		 */
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("ethernetLANAdditionalIPApply", "0", "1"));
			return ls.toArray(new Parameter[0]);
		}
	}


	/**
	 * Adds an entry in a free slot; it has no row selection of its own.
	 */
	private class AddButton extends MibButton {
		public AddButton( String text ) {
			super(text, false);
		}

		public Parameter[] getActions() {
			String index = null;
			// Takes the first index, in the order returned, where the Enable check is true. If no
			// slot passes, for example when all 16 are in use, it returns an empty array and no
			// dialog opens.
			for( String idx : getMibParamIndexes("ethernetLANAdditionalIPEnable") ) {
				if( getMibParamBoolean("ethernetLANAdditionalIPEnable", idx, "-1") ) {
					index = idx;
					break;
				}
			}
			if( index == null )
				return new Parameter[0];
			return panAddition.getAction(index, false);
		}
	}

	private class EditButton extends MibButton {
		public EditButton( String text ) {
			super(text, false);
		}

		/**
		 * Counts the ticked rows and keeps the last ticked index. For example, rows 2 and 5 ticked
		 * gives count 2, which shows error Msg213 and returns nothing. Exactly one ticked row
		 * opens the dialog prefilled for that slot. None ticked returns an empty array without a
		 * message.
		 */
		public Parameter[] getActions() {
			int count = 0;
			String index = null;
			for( String idx : getParamIndexes("item") ) {
				if( getParameter("item", idx).getBooleanTrueFalse() ) {
					index = idx;
					++count;
				}
			}
			if( count > 1 ) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			if( index == null )
				return new Parameter[0];
			return panAddition.getAction(index, true);
		}
	}

	private class DeleteButton extends MibButton {
		public DeleteButton( String text ) {
			super(text, false);
		}

		/**
		 * Builds one delete parameter per ticked row, each at index 0 with the slot index as its
		 * value. Indexes are walked from last to first, so ticking slots 2 and 5 gives the order 5
		 * then 2. A confirmation is asked only when at least one row is ticked; declining it
		 * returns an empty array.
		 */
		public Parameter[] getActions() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			String[] indexes = getParamIndexes("item");
			for( int i = indexes.length - 1; i >= 0; --i ) {
				if( getParameter("item", indexes[i]).getBooleanTrueFalse() ) {
					ls.add(new Parameter("ethernetLANAdditionalIPTableDelete", "0", indexes[i]));
				}
			}
			if( ls.size() != 0 ) {
				String msg = Language.Delete + "?" + "\n\n<HTML><FONT COLOR='red'>* " + Language.Msg270;
				if( !UIMessage.showMsgOkCance(getRootPane(), msg) ) {
					return new Parameter[0];
				}
			}
			return ls.toArray(new Parameter[0]);
		}
	}

}
