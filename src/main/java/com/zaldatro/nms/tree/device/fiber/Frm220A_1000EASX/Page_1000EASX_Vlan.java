/*
 * Builds a VLAN settings page for a five-port device whose MIB parameter names all end in the
 * suffix given to the constructor. The constructor lists the parameter names, then stacks a mode
 * selector, the management VID and tag type fields, a per-port table, a row of action buttons and
 * the static VLAN table. The inner panels give the base class their input checks and parameter
 * lists. The Create, Modify and Delete buttons either open a dialog or read the checked table
 * rows, and return parameters that create, change or delete static VLAN items. Every inner class
 * builds names from the shared suffix, so it must be set before any of them is created.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_1000EASX_Vlan extends MibConfigPagePanel2 {
	/**
	 * Appended to every MIB name on this page. It is assigned in the constructor before the inner
	 * panels are built, because their constructors already read it.
	 */
	private String suffix = null;

	public Page_1000EASX_Vlan(int device, int side, String suffix, String name) {
		super(device, name);
		// suffix
		this.suffix = suffix;
		// init mib parameters
		ArrayList<String> ls = new ArrayList<String>();
		// Scalar settings use instance "0". The per-port settings below use instances 1 to 5,
		// which match the five rows in PortPanel and the five combos in ModifyPanel.
		ls.add("advanceFunctions" + suffix + ".0");
		ls.add("managementVid" + suffix + ".0");
		ls.add("tagType" + suffix + ".0");
		for (int i = 1; i <= 5; i++) {
			ls.add("portVid" + suffix + "." + i);
			ls.add("portPriorityForTag" + suffix + "." + i);
			ls.add("portQinQ" + suffix + "." + i);
		}
		// The two VLAN table columns are listed without an instance, unlike the others. Their
		// indexes are later read back with getMibParamIndexes.
		ls.add("dot1QvlanId" + suffix);
		ls.add("portMembership" + suffix);
		addMibParameters(ls.toArray(new String[] {}));
		// VLAN 1
		JPanel panVlan1 = new Vlan1Panel();
		// VLAN 2
		JPanel panVlan2 = new Vlan2Panel();
		// Port
		JPanel panPort = new PortPanel();
		// VLAN Table
		JPanel panVlanTable = new VlanTablePanel();
		// Create
		JButton btCreate = new CreateButton("Create");
		// Modify
		JButton btModify = new ModifyButton("Modify");
		// Delete
		JButton btDelete = new DeleteButton("Delete");
		JButton btReset = new MibButton("reset1qvlan" + suffix, "0", "1", "Reset VLAN Parameters");
		JButton btClear = new MibButton("clear1qvlan" + suffix, "0", "1", "Clear VLAN Table");
		// Each of the three panels takes a full row with 10 pixels below it. The five buttons
		// share one row with 5 below, and the table fills the last row.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panVlan1, gc);
		add(panVlan2, gc);
		add(panPort, gc);
		gc.gridwidth = 1;
		gc.insets.bottom = 5;
		add(btCreate, gc);
		// Only the first button keeps a left inset of 0. Every later button is spaced 5 pixels
		// from the one before it.
		gc.insets.left = 5;
		add(btModify, gc);
		add(btDelete, gc);
		add(btReset, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear, gc);
		// The constraints object is shared across all add calls, so the insets are put back before
		// the table is added.
		gc.insets.left = 0;
		gc.insets.bottom = 10;
		add(panVlanTable, gc);
	}

	/**
	 * Radio buttons for the device's VLAN mode, stored in advanceFunctions at instance "0".
	 */
	private class Vlan1Panel extends TablePanel {
		public Vlan1Panel() {
			JLabel labTitle = new TableTitleLabel("VLAN Configuration");
			setPrefferedWidth(labTitle, 350);
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			for (Component comp : getFuntions()) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(comp, gc);
			}

		}

		/**
		 * Maps each stored mode code to one button: 1, 5, 6, 7, 8, 10 or 11. For example, a stored
		 * "6" starts with "Q-in-Q VLAN" selected.
		 */
		private JRadioButton[] getFuntions() {
			MibParameter param = getMibParameter("advanceFunctions" + suffix, "0");
			String function = (param == null) ? null : param.getValue();
			JRadioButton[] buttons = { new ParamTextRadioButtonLeading("bt1", "0", "Disable VLAN", "1".equals(function)),
					new ParamTextRadioButtonLeading("bt2", "0", "Static 802.1Q VLAN", "5".equals(function)),
					new ParamTextRadioButtonLeading("bt3", "0", "Q-in-Q VLAN", "6".equals(function)),
					new ParamTextRadioButtonLeading("bt4", "0", "Static 802.1Q VLAN & Port 1/2 Redundancy",
							"7".equals(function)),
					new ParamTextRadioButtonLeading("bt5", "0", "802.1Q VLAN Trunk", "8".equals(function)),
					new ParamTextRadioButtonLeading("bt6", "0", "Q-in-Q VLAN & Port 1/2 Redundancy",
							"10".equals(function)),
					new ParamTextRadioButtonLeading("bt7", "0", "STP & Static 802.1Q VLAN", "11".equals(function)), };
			ButtonGroup group = new ButtonGroup();
			for (JRadioButton button : buttons) {
				group.add(button);
				// A null value means the parameter was not read, so all seven buttons are disabled
				// and the mode cannot be changed from this page.
				if (function == null)
					button.setEnabled(false);
			}
			// If the stored code is none of the seven, no button is selected, and getInput then
			// sends no mode, so the device keeps its own.
			return buttons;
		}

		/**
		 * For example, with bt3 checked this returns a single advanceFunctions parameter at
		 * instance "0" with value "6".
		 */
		@Override
		protected Parameter[] getInput() {
			// The code is chosen by the first checked button. It stays null only if none is
			// checked, and then no mode is sent.
			String function = null;
			if (getParameter("bt1", "0").getBooleanTrueFalse())
				function = "1";
			else if (getParameter("bt2", "0").getBooleanTrueFalse())
				function = "5";
			else if (getParameter("bt3", "0").getBooleanTrueFalse())
				function = "6";
			else if (getParameter("bt4", "0").getBooleanTrueFalse())
				function = "7";
			else if (getParameter("bt5", "0").getBooleanTrueFalse())
				function = "8";
			else if (getParameter("bt6", "0").getBooleanTrueFalse())
				function = "10";
			else if (getParameter("bt7", "0").getBooleanTrueFalse())
				function = "11";
			if (function == null)
				return new Parameter[] {};
			return new Parameter[] { new Parameter("advanceFunctions" + suffix, "0", function) };
		}
	}

	private class Vlan2Panel extends TablePanel {
		public Vlan2Panel() {
			JLabel labVid = new TableHeaderLabelLeading("Management VID");
			JLabel labType = new TableHeaderLabelLeading("Tag Type (Hex)");
			JTextField txtVid = new MibTextFieldLeading("managementVid" + suffix, "0", labVid.getText());
			JTextField txtType = new MibTextFieldLeading("tagType" + suffix, "0", labType.getText());
			setPrefferedWidth(txtVid, 80);
			setPrefferedWidth(txtType, 80);
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labVid, gc);
			add(txtVid, gc);
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
		}

		/**
		 * Management VID must be 1 to 4094, and tag type must be hex 0x601 to 0xFFFF (1537 to
		 * 65535).
		 */
		@Override
		public boolean checkInput() {
			boolean isOk = false;
			Parameter paramVid = getParameter("managementVid" + suffix, "0");
			Parameter paramType = getParameter("tagType" + suffix, "0");
			// The do/while(false) lets each failed check break straight to returning false. The
			// VID is checked before the tag type, so checking stops at the first bad field.
			do {
				// The || short-circuits, so the range check runs only after the empty check has
				// passed.
				if (!InputChecker.checkStringEmpty(getRootPane(), paramVid.getLabel(), paramVid.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramVid.getLabel(), paramVid.getValue(), 1, 4094))
					break;

				if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), paramType.getValue())
						|| !InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), paramType.getValue(), 0x601,
								0xffff))
					break;

				isOk = true;
			} while (false);
			return isOk;

		}
	}

	/**
	 * One row per port 1 to 5, showing the port number, the port VID field, the tag priority
	 * choice and the QinQ combo.
	 */
	private class PortPanel extends TablePanel {
		public PortPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration(ingress rule for 1Q; egress rule for Q-in-Q)");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labVid = new TableHeaderLabel("Port VID");
			JLabel labTag = new TableHeaderLabel("Priority for Tag");
			JLabel labQinQ = new TableHeaderLabel("QinQ Support");
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labVid, gc);
			add(labTag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labQinQ, gc);
			// all ports
			for (int i = 1; i <= 5; i++) {
				String portName = "Port " + i;
				JTextField txtPort = new TableLabelTextField(i + "");
				JTextField txtTag = new MibLabelTextField("portPriorityForTag" + suffix, (i + ""), getTag());
				JComboBox<OptionItem> cbQinQ = new MibComboBox("portQinQ" + suffix, i + "", null,
						new OptionItem[] { new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });
				// The label becomes, for example, "Port 3 Port VID", so an input check names the
				// exact port.
				JTextField txtVid = new MibTextField("portVid" + suffix, i + "", portName + " " + labVid.getText());
				gc.gridwidth = 1;
				add(txtPort, gc);
				// The VID field is created after the priority field but added before it, so the
				// cells line up under the header order Port, Port VID, Priority for Tag.
				add(txtVid, gc);
				add(txtTag, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbQinQ, gc);
			}
		}

		/**
		 * Option ids are one above the CoS level: id "1" is "CoS 0" and id "8" is "CoS 7".
		 */
		private OptionItem[] getTag() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 8; i++)
				ls.add(new OptionItem(i + "", "CoS " + (i - 1)));
			return ls.toArray(new OptionItem[] {});
		}

		@Override
		public boolean checkInput() {
			// port vid
			for (int i = 1; i <= 5; i++) {
				Parameter paramVid = getParameter("portVid" + suffix, i + "");
				if (!InputChecker.checkStringEmpty(getRootPane(), paramVid.getLabel(), paramVid.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramVid.getLabel(), paramVid.getValue(), 1, 4094))
					return false;

			}
			return true;
		}
	}

	/**
	 * Builds one row per VLAN item from the index strings of dot1QvlanId, each read as
	 * "item.port".
	 */
	private class VlanTablePanel extends TablePanel {
		public VlanTablePanel() {
			JLabel labTitle = new TableTitleLabel("Static VLAN Table(egress rule for 1Q)");
			JLabel labItem = new TableHeaderLabel("");
			JLabel labItem1 = new TableHeaderLabel("Item");
			JLabel labVid = new TableHeaderLabel("VLAN ID");
			JLabel labPort1 = new TableHeaderLabel("Port 1");
			JLabel labPort2 = new TableHeaderLabel("Port 2");
			JLabel labPort3 = new TableHeaderLabel("Port 3");
			JLabel labPort4 = new TableHeaderLabel("Port 4");
			JLabel labPort5 = new TableHeaderLabel("Port 5");
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labItem1, gc);
			add(labVid, gc);
			add(labPort1, gc);
			add(labPort2, gc);
			add(labPort3, gc);
			add(labPort4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPort5, gc);
			// The title and header rows come first, and gridy is raised before each item row, so
			// the first item lands on row 2.
			gc.gridy = 1;
			// all item
			gc.gridwidth = 1;
			String item = null;
			// A new row starts only when the item part changes, so indexes must arrive grouped by
			// item. For "3.1" and "3.2", one row for item 3 is made: its VLAN ID comes from "3.1",
			// and it gets one membership cell for each of the two indexes.
			for (String index : getMibParamIndexes("dot1QvlanId" + suffix)) {
				String[] elements = index.split("\\.");
				String item1 = elements[0];
				if (!item1.equals(item)) {
					item = item1;
					// One "item" checkbox per row, indexed by item number. The Create, Modify and
					// Delete buttons read these checkboxes.
					JCheckBox ckItem = new ParamCheckBox("item", item1, null);
					JTextField txtItem = new TableLabelTextField(item1);
					JTextField txtVlan = new MibLabelTextField("dot1QvlanId" + suffix, index);
					gc.gridy++;
					// gridx goes back to 0 to start the row, then RELATIVE so the following cells
					// sit after it.
					gc.gridx = 0;
					add(ckItem, gc);
					gc.gridx = GridBagConstraints.RELATIVE;
					add(txtItem, gc);
					add(txtVlan, gc);
				}
				JTextField txtMember = new MibLabelTextField("portMembership" + suffix, index,
						new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember"));
				add(txtMember, gc);
			}

		}

	}

	private class CreateButton extends MibButton {
		public CreateButton(String label) {
			super(label);
			// Counts the table rows through their "item" checkboxes. This works because the table
			// panel is built in the page constructor before this button, and the button is
			// disabled at 64 rows.
			if (getParamIndexes("item").length == 64)
				setEnabled(false);
		}

		@Override
		public Parameter[] getActions() {
			// A fresh dialog panel is built on each click, so no field value carries over from an
			// earlier use.
			return new CreatePanel().getAction(getText());
		}
	}

	private class ModifyButton extends MibButton {
		public ModifyButton(String label) {
			super(label, true);
		}

		@Override
		public Parameter[] getActions() {
			// With no row checked nothing is sent and no message is shown. With more than one
			// checked, an error is shown and nothing is sent.
			String[] items = getSelectedItems();
			// check
			if (items.length == 0)
				return new Parameter[] {};
			if (items.length > 1) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[] {};
			}
			// get data
			String item = items[0];
			// A row's VLAN ID is stored at its port 1 index, "item.1".
			String vlan = getMibParameter("dot1QvlanId" + suffix, item + ".1").getValue();
			// return action
			return new ModifyPanel().getAction(getText(), item, vlan);
		}

		private String[] getSelectedItems() {
			ArrayList<String> ls = new ArrayList<String>();
			for (String index : getParamIndexes("item")) {
				if (getParameter("item", index).getBooleanTrueFalse())
					ls.add(index);
			}
			return ls.toArray(new String[] {});
		}

	}

	private class DeleteButton extends MibButton {
		public DeleteButton(String label) {
			super(label, true);
		}

		@Override
		public Parameter[] getActions() {
			setDelay(5);
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Each checked row adds one delete parameter whose value is the row's VLAN ID, not its
			// item number. With none checked the array is empty.
			for (String index : getParamIndexes("item")) {
				if (getParameter("item", index).getBooleanTrueFalse()) {
					String vlan = getMibParameter("dot1QvlanId" + suffix, index + ".1").getValue();
					ls.add(new Parameter("static1QvlanItemDelete" + suffix, "0", vlan));
				}
			}
			return ls.toArray(new Parameter[] {});
		}

	}

	// =================Dialog panel==================
	private class CreatePanel extends JPanel {

		/**
		 * Shows the dialog again until the user cancels, which returns an empty array, or enters a
		 * VID that is in range 1 to 4094 and not already in the table. The same text field is
		 * reused, so the typed value stays between attempts.
		 */
		public Parameter[] getAction(String title) {
			JLabel labVid = new JLabel("VLAN ID:");
			JTextField txtVid = new JTextField(15);
			// layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVid, gc);
			// show dialog
			while (true) {
				if (!UIMessage.showDialogOkCanel(getRootPane(), title, this))
					return new Parameter[] {};
				if (!InputChecker.checkStringEmpty(getRootPane(), labVid.getText(), txtVid.getText()) ||
						!InputChecker.checkNumberRange(getRootPane(), labVid.getText(), txtVid.getText(), 1, 4094))
					continue;
				// check
				if (!checkVlan(txtVid.getText())) {
					String msg = String.format("%s\n%s", Language.Msg265, "VLAN ID " + txtVid.getText());
					UIMessage.showErrorMsg(getRootPane(), msg);
					continue;
				}
				break;
			}
			// return action
			String vid = txtVid.getText();
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("static1QvlanItemCreate" + suffix, "0", vid));
			return ls.toArray(ls.toArray(new Parameter[] {}));
		}

		// check vlan item exist
		private boolean checkVlan(String vlan) {
			for (String index : getMibParamIndexes("dot1QvlanId" + suffix)) {
				if (getMibParamBoolean("dot1QvlanId" + suffix, index, vlan))
					return false;
			}
			return true;
		}
	}

	private class ModifyPanel extends TablePanel {

		/**
		 * Shows the item's VLAN ID and one membership combo per port, each set from the current
		 * value. On OK it returns five portMembership parameters. For example, choosing Tagged for
		 * port 2 of item 4 gives instance "4.2" with value "3".
		 */
		public Parameter[] getAction(String title, String item, String vlan) {
			JLabel labVid = new TableHeaderLabel("VLAN ID");
			JTextField txtVlan = new TableLabelTextField(vlan);
			JLabel[] labPorts = new JLabel[5];
			for (int i = 0; i < labPorts.length; i++)
				labPorts[i] = new TableHeaderLabel("Port " + (i + 1));
			JComboBox<?>[] cbPorts = new JComboBox<?>[5];
			for (int i = 0; i < cbPorts.length; i++)
				cbPorts[i] = getMember(item, i + 1);
			// UI
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labVid, gc);
			for (int i = 0; i < labPorts.length; i++) {
				// The last port column takes REMAINDER, which ends the header row. The next loop
				// does the same to end the combo row.
				gc.gridwidth = (i == labPorts.length - 1) ? GridBagConstraints.REMAINDER : 1;
				add(labPorts[i], gc);
			}
			gc.gridwidth = 1;
			add(txtVlan, gc);
			for (int i = 0; i < cbPorts.length; i++) {
				gc.gridwidth = (i == cbPorts.length - 1) ? GridBagConstraints.REMAINDER : 1;
				add(cbPorts[i], gc);
			}
			// show dialog
			if (!UIMessage.showDialogOkCanel(getRootPane(), title, this))
				return new Parameter[] {};
			// return action
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (int i = 0; i < cbPorts.length; i++) {
				ls.add(new Parameter("portMembership" + suffix, item + "." + (i + 1),
						((OptionItem) cbPorts[i].getSelectedItem()).id));
			}
			return ls.toArray(ls.toArray(new Parameter[] {}));
		}

		/**
		 * Reads the current membership at "item.port" and passes it to setComboBoxSelection. The
		 * option ids 1 to 4 are the same ones the table uses to show membership.
		 */
		private JComboBox<OptionItem> getMember(String item, int port) {
			String member = getMibParameter("portMembership" + suffix, item + "." + port).getValue();
			OptionItem[] items = { new OptionItem("1", "Unmodified"), new OptionItem("2", "Untagged"), new OptionItem("3", "Tagged"),
					new OptionItem("4", "Nonmember") };
			JComboBox<OptionItem> cb = new JComboBox<OptionItem>(items);
			setComboBoxSelection(cb, member);
			return cb;
		}
	}
}
