/*
 * Shows a device's table that maps protocol group names to a VLAN ID and member ports, and turns
 * edits or a new entry into parameter sets. The two MIB columns are registered first, then the
 * table panel reads their row indexes to build one row per group. Each row index encodes the group
 * name as its length followed by each character's code. The table and the add dialog both rely on
 * this form to match rows. Table edits become a port list update or a delete action for each row,
 * and the add button asks the same panel for a new row through a dialog.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VCL_Protocol_Group extends MibConfigPagePanel2 {
	/**
	 * Number of port columns; ports are numbered 1 to this value in the header, the checkboxes and
	 * the add dialog's range check.
	 */
	private int ports;

	private ConfigPanel panConfig;

	public Page_VCL_Protocol_Group(int device, int ports, String pageName) {
		super(device, pageName);
		this.ports = ports;

		// Must run before the ConfigPanel below is built, because that constructor reads the
		// indexes of the port list column.
		addMibParameters(new String[] { "VclConfigProtocolGroupVlanId", "VclConfigProtocolGroupPortList" });

		panConfig = new ConfigPanel();
		JButton btAdd = new AddButton("Add", pageName);

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(btAdd, gc);
	}

	/**
	 * Delegates to the panel's add dialog, which returns an empty array when the dialog is
	 * cancelled.
	 */
	private class AddButton extends MibRowEditorButton {
		public AddButton(String title, String pageName) {
			super(title);
		}

		@Override
		public Parameter[] getActions() {
			return panConfig.getActionAdd(getText());
		}
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Group Name to VLAN mapping Table");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labName = new TableHeaderLabel("Group Name");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			add(labMember, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labName, gc);
			add(labVlan, gc);
			// One numbered header per port; the last one takes REMAINDER so the next component
			// starts a new grid row.
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(String.valueOf(i)), gc);
			}

			for (String index : getMibParamIndexes("VclConfigProtocolGroupPortList")) {
				// index is "<length>.<char>.<char>..." encoding the group name
				String name = "";
				String[] elements = index.split("\\.");
				for (int i = 1; i < elements.length; i++) {
					name += Character.toString((char) Integer.parseInt(elements[i]));
				}
				String groupName = "Group " + name;
				// The stored port list bytes become a bit array, and lsPorts.contains(i) below
				// decides whether port i's checkbox starts checked.
				List<Integer> lsPorts = Arrays.asList(BitHelper.toBitArray(getMibParameter(
						"VclConfigProtocolGroupPortList", index).getBytes()));

				JCheckBox ckboxDel = new ParamCheckBox("delete", index, groupName + " " + labDelete.getText());
				JTextField txtName = new ParamLabelTextFieldLeading("name", index, name);
				JTextField txtVlan = new MibLabelTextField("VclConfigProtocolGroupVlanId", index);
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtName, gc);
				add(txtVlan, gc);

				for (int i = 1; i <= ports; i++) {
					// Keyed as row index plus "." plus port number so getInput can find each row's
					// port boxes again.
					JCheckBox ckboxPort = new ParamCheckBox("port", index + "." + String.valueOf(i), groupName + " "
							+ labMember.getText(), lsPorts.contains(i));
					gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
					add(ckboxPort, gc);
				}
			}
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// Each row has one delete checkbox, so walking its indexes visits every row once.
			for (String index : getParamIndexes("delete")) {
				boolean delete = getParameter("delete", index).getBooleanTrueFalse();
				if (!delete) {
					// Rebuilds the whole member list from the checkboxes. Example: ports 1, 3 and
					// 4 checked gives "1,3,4", which toCTCPortList converts for the device.
					String list = "";
					for (int i = 1; i <= ports; i++) {
						boolean port = getParameter("port", index + "." + String.valueOf(i)).getBooleanTrueFalse();
						if (port)
							list += (list.length() == 0 ? "" : ",") + i;
					}
					ls.add(new Parameter("VclConfigProtocolGroupPortList", index, list, Mib_IGS402CSW
							.toCTCPortList(list)));
				} else {
					// A row marked for deletion sends only this action; its port checkbox changes
					// are not sent.
					ls.add(new Parameter("VclConfigProtocolGroupAction", index, "1"));
				}
			}

			return ls.toArray(new Parameter[] {});
		}

		private Parameter[] getActionAdd(String title) {
			JLabel labName = new JLabel("Group Name:");
			JLabel labVlan = new JLabel("VLAN ID:");
			JLabel labMemeber = new JLabel("Port Member:");
			JTextField txtName = new JTextField(20);
			JTextField txtVlan = new JTextField(20);
			JTextField txtMember = new JTextField(20);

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
			panel.add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtVlan, gc);
			gc.gridwidth = 1;
			panel.add(labMemeber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMember, gc);

			// Reopens the dialog after each rejected input until valid input is accepted or the
			// user cancels, which falls through to the empty result.
			while (UIMessage.showDialogOkCanel(getRootPane(), title, panel)) {
				// The && chain stops at the first failed check. The name must be 1 to 16 letters
				// or digits, the VLAN 1 to 4095, and the member list non-empty within 1 to ports.
				if (InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())
						&& InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 16)
						&& InputChecker
								.checkStringCharater(getRootPane(), labName.getText(), txtName.getText(), "[a-zA-Z0-9]")
						&& InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)
						&& InputChecker.checkStringEmpty(getRootPane(), labMemeber.getText(), txtMember.getText())
						&& InputChecker.checkBitListRange(getRootPane(), labMemeber.getText(), txtMember.getText(), 1,
								ports)) {

					// Builds the index in the same form the table decodes. Example: "AB" gives
					// "2.65.66". A "name" parameter already at that index means the group exists.
					String index = String.valueOf(txtName.getText().length());
					for (char c : txtName.getText().toCharArray()) {
						index += "." + (int) c;
					}

					if (getParameter("name", index) == null) {

						String name = txtName.getText();
						String vlan = txtVlan.getText();
						String member = txtMember.getText();

						ArrayList<Parameter> ls = new ArrayList<Parameter>();
						// Fills the row editor entry at index "0", then sends action "3" followed
						// by action "2" in that order.
						ls.add(new Parameter("VclConfigProtocolGroupRowEditorProtocolGroupName", "0", name));
						ls.add(new Parameter("VclConfigProtocolGroupRowEditorVlanId", "0", vlan));
						ls.add(new Parameter("VclConfigProtocolGroupRowEditorPortList", "0", member, Mib_IGS402CSW
								.toCTCPortList(member)));
						ls.add(new Parameter("VclConfigProtocolGroupRowEditorAction", "0", "3"));
						ls.add(new Parameter("VclConfigProtocolGroupRowEditorAction", "0", "2"));

						return ls.toArray(new Parameter[] {});
					} else {
						// A duplicate name shows an error, and the loop shows the dialog again.
						String msg = String.format("%s\n%s", Language.Msg265, "Name " + txtName.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
					}
				}
			}

			return new Parameter[] {};
		}
	}
}
