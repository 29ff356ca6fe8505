/*
 * Lists a device's protocol-to-group mapping table, lets rows be marked for deletion, and adds
 * mappings through a dialog. Each row index begins with a frame type code: 1 for Ethernet, 2 for
 * SNAP, 3 for LLC. Decimal numbers for the frame's fields follow the code. The table renders these
 * numbers as hex text in a "value" parameter per row. The add dialog builds the same index form
 * from the user's hex input to detect duplicates. It also builds a byte array, type code first,
 * that is sent with the group name through the row editor.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VCL_Protocol_Protocol extends MibConfigPagePanel2 {
	private ConfigPanel panConfig;

	public Page_VCL_Protocol_Protocol(int device, String pageName) {
		super(device, pageName);

		// Registered before ConfigPanel is built, because its constructor reads this column's
		// indexes.
		addMibParameters(new String[] { "VclConfigProtocolProtoProtocolGroupName" });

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
		/**
		 * These strings serve both as the table's type text and as the combo items; the listener
		 * and getActionAdd compare selections to them with equals.
		 */
		private final String TYPE_ETHERNET = "Ethernet";
		private final String TYPE_SNAP = "SNAP";
		private final String TYPE_LLC = "LLC";

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Protocol to Group Mapping Table");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labValue = new TableHeaderLabel("Value");
			JLabel labGroup = new TableHeaderLabel("Group Name");

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labDelete, gc);
			add(labType, gc);
			add(labValue, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labGroup, gc);

			for (String index : getMibParamIndexes("VclConfigProtocolProtoProtocolGroupName")) {
				String type = "";
				String value = "";
				String[] elements = index.split("\\.");

				// Examples: "1.2048" gives Ethernet "0800"; "2.0.224.43.1" gives SNAP
				// "00-E0-2B-0001", where only the last part uses four hex digits; "3.255.255"
				// gives LLC "FF-FF". Any other code leaves type and value empty.
				if (elements[0].equals("1")) {
					type = TYPE_ETHERNET;
					value = String.format("%04X", Integer.parseInt(elements[1]));
				} else if (elements[0].equals("2")) {
					type = TYPE_SNAP;
					for (int i = 1; i < elements.length; i++) {
						value += ((i == 1) ? "" : "-")
								+ String.format((i == elements.length - 1) ? "%04X" : "%02X", Integer.parseInt(elements[i]));
					}
				} else if (elements[0].equals("3")) {
					type = TYPE_LLC;
					for (int i = 1; i < elements.length; i++) {
						value += ((i == 1) ? "" : "-") + String.format("%02X", Integer.parseInt(elements[i]));
					}
				}

				JCheckBox ckboxDel = new ParamCheckBox("delete", index, labDelete.getText());
				JTextField txtType = new ParamLabelTextFieldLeading("type", index, type);
				// This per-row "value" parameter is also what getActionAdd looks up to reject a
				// frame that already has a row.
				JTextField txtValue = new ParamLabelTextFieldLeading("value", index, value);
				JTextField txtName = new MibLabelTextFieldLeading("VclConfigProtocolProtoProtocolGroupName", index);
				gc.gridwidth = 1;
				add(ckboxDel, gc);
				add(txtType, gc);
				add(txtValue, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtName, gc);
			}
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// Only checked rows produce output, each as one action "1"; with nothing checked the
			// result is an empty array.
			for (String index : getParamIndexes("delete")) {
				boolean delete = getParameter("delete", index).getBooleanTrueFalse();
				if (delete) {
					ls.add(new Parameter("VclConfigProtocolProtoAction", index, "1"));
				}
			}

			return ls.toArray(new Parameter[] {});
		}

		private Parameter[] getActionAdd(String title) {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			JLabel labType = new JLabel("Frame Type:");
			JLabel labValue = new JLabel("Value:");
			JLabel labName = new JLabel("Group Name:");
			JComboBox<String> cboxType = new JComboBox<String>(new String[] { TYPE_ETHERNET, TYPE_SNAP, TYPE_LLC });
			JLabel labValue1 = new JLabel();
			JLabel labValue2 = new JLabel();
			JTextField txtValue1 = new JTextField(8);
			JTextField txtValue2 = new JTextField(8);
			JTextField txtName = new JTextField(20);

			// Each selected frame type sets the value labels and default hex text. Ethernet uses
			// only the first field and hides the second label and field.
			cboxType.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						if (e.getItem().equals(TYPE_ETHERNET)) {
							labValue1.setText("Etype: 0x");
							txtValue1.setText("0800");
							labValue2.setVisible(false);
							txtValue2.setVisible(false);
						} else if (e.getItem().equals(TYPE_SNAP)) {
							labValue1.setText("OUI: 0x");
							labValue2.setText("PID: 0x");
							txtValue1.setText("00-E0-2B");
							txtValue2.setText("0001");
							labValue2.setVisible(true);
							txtValue2.setVisible(true);
						} else if (e.getItem().equals(TYPE_LLC)) {
							labValue1.setText("DSAP: 0x");
							labValue2.setText("SSAP: 0x");
							txtValue1.setText("FF");
							txtValue2.setText("FF");
							labValue2.setVisible(true);
							txtValue2.setVisible(true);
						}
					}
				}
			});

			JPanel panel = new JPanel(new GridBagLayout());
			panel.setPreferredSize(new Dimension(450, 100));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxType, gc);
			gc.gridwidth = 1;
			panel.add(labValue, gc);
			panel.add(labValue1, gc);
			panel.add(txtValue1, gc);
			panel.add(labValue2, gc);
			panel.add(txtValue2, gc);
			// The strut with weightx 1 takes the spare width at the row end, so the value fields
			// stay packed to the left.
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createHorizontalStrut(1), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			// initialise the value fields for the preselected frame type
			cboxType.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxType, -1, cboxType
					.getSelectedItem(), ItemEvent.SELECTED));

			// A failed check continues the loop and shows the dialog again; cancelling returns the
			// empty array at the end.
			while (UIMessage.showDialogOkCanel(getRootPane(), title, panel)) {
				String index = "";
				if (cboxType.getSelectedItem().equals(TYPE_ETHERNET)) {
					// The Ethertype must be hex 0600 to FFFF. Example: "0800" parses to 2048,
					// giving index "1.2048".
					if (InputChecker.checkHexNumberRange(getRootPane(), labValue.getText(), txtValue1.getText(), 0x0600,
							0xFFFF)) {
						index = String.format("1.%d", Integer.parseInt(txtValue1.getText(), 16));
					} else {
						continue;
					}
				} else if (cboxType.getSelectedItem().equals(TYPE_SNAP)) {
					if (InputChecker.checkStringEmpty(getRootPane(), labValue.getText(), txtValue1.getText())) {
						// Only the shape "xx-xx-xx" of hex digits is accepted here; each part is
						// then parsed as hex.
						if (txtValue1.getText().matches("[0-9a-fA-F]{2}-[0-9a-fA-F]{2}-[0-9a-fA-F]{2}")) {
							// The PID must be hex 0000 to FFFF. Example: OUI "00-E0-2B" and PID
							// "0001" give index "2.0.224.43.1".
							if (InputChecker.checkHexNumberRange(getRootPane(), labValue.getText(), txtValue2.getText(),
									0x0000, 0xFFFF)) {
								String[] sp = txtValue1.getText().split("-");
								index = String.format("2.%d.%d.%d.%d", Integer.parseInt(sp[0], 16), Integer.parseInt(
										sp[1], 16), Integer.parseInt(sp[2], 16), Integer.parseInt(txtValue2.getText(),
										16));
							} else {
								continue;
							}
						} else {
							// A malformed OUI shows Msg266 with the label text minus its colon and
							// the entered text.
							String msg = String.format("%s\n%s: %s", Language.Msg266, labValue.getText().replace(":", ""),
									txtValue1.getText());
							UIMessage.showErrorMsg(getRootPane(), msg);
							continue;
						}

					} else {
						continue;
					}
				} else if (cboxType.getSelectedItem().equals(TYPE_LLC)) {
					// DSAP and SSAP must each be hex 00 to FF. Example: "FF" and "FF" give index
					// "3.255.255".
					if (InputChecker.checkHexNumberRange(getRootPane(), labValue.getText(), txtValue1.getText(), 0x00,
							0xFF)
							&& InputChecker.checkHexNumberRange(getRootPane(), labValue.getText(), txtValue2.getText(),
									0x00, 0xFF)) {
						index = String.format("3.%d.%d", Integer.parseInt(txtValue1.getText(), 16), Integer.parseInt(
								txtValue2.getText(), 16));
					} else {
						continue;
					}
				}

				// Duplicates are found by matching the built index against the table's "value"
				// parameters. The group name is checked only after the frame proves new: 1 to 16
				// letters or digits.
				if (getParameter("value", index) == null) {
					if (!InputChecker.checkStringEmpty(getRootPane(), labName.getText(), txtName.getText())
							|| !InputChecker.checkStringMax(getRootPane(), labName.getText(), txtName.getText(), 16)
							|| !InputChecker.checkStringCharater(getRootPane(), labName.getText(), txtName.getText(),
									"[a-zA-Z0-9]")) {
						continue;
					}

					// The type code comes first, then the values high byte first. Example:
					// Ethernet "0800" gives {1, 0x08, 0x00}. SNAP gives six bytes: code, three OUI
					// bytes and two PID bytes. LLC gives three bytes. The (byte) casts keep the
					// bit pattern for values above 0x7F.
					byte bytes[] = null;
					if (cboxType.getSelectedItem().equals(TYPE_ETHERNET)) {
						int value = Integer.parseInt(txtValue1.getText(), 16);
						bytes = new byte[3];
						bytes[0] = 1;
						bytes[1] = (byte) ((value >> 8) & 0xFF);
						bytes[2] = (byte) (value & 0xFF);
					} else if (cboxType.getSelectedItem().equals(TYPE_SNAP)) {
						String[] sp = txtValue1.getText().split("-");
						int value = Integer.parseInt(txtValue2.getText(), 16);
						bytes = new byte[6];
						bytes[0] = 2;
						bytes[1] = (byte) (Integer.parseInt(sp[0], 16));
						bytes[2] = (byte) (Integer.parseInt(sp[1], 16));
						bytes[3] = (byte) (Integer.parseInt(sp[2], 16));
						bytes[4] = (byte) ((value >> 8) & 0xFF);
						bytes[5] = (byte) (value & 0xFF);
					} else if (cboxType.getSelectedItem().equals(TYPE_LLC)) {
						bytes = new byte[3];
						bytes[0] = 3;
						bytes[1] = (byte) (Integer.parseInt(txtValue1.getText(), 16));
						bytes[2] = (byte) (Integer.parseInt(txtValue2.getText(), 16));
					}

					String name = txtName.getText();

					// The row editor entry at index "0" is filled, then action "3" and action "2"
					// are sent in that order.
					ls.add(new Parameter("VclConfigProtocolProtoRowEditorProtocolEncapsulation", "0", "", bytes));
					ls.add(new Parameter("VclConfigProtocolProtoRowEditorProtocolGroupName", "0", name));
					ls.add(new Parameter("VclConfigProtocolProtoRowEditorAction", "0", "3"));
					ls.add(new Parameter("VclConfigProtocolProtoRowEditorAction", "0", "2"));

					return ls.toArray(new Parameter[] {});
				} else {
					// The error names the existing row's displayed value, and the dialog opens
					// again.
					String msg = String
							.format("%s\n%s", Language.Msg265, "Value " + getParameter("value", index).getValue());
					UIMessage.showErrorMsg(getRootPane(), msg);
				}
			}

			return new Parameter[] {};
		}
	}
}
