/*
 * Edits the device's contact, name and location, each at index 0, in a two-column form of headers
 * and text fields. ConfigPanel overrides checkInput to validate the three values and returns false
 * at the first rule that fails.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Configuration extends MibConfigPagePanel2 {

	public Page_System_Configuration(int device, String filePath) {
		super(device, filePath);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("sysContact.0");
		ls.add("sysName.0");
		ls.add("sysLocation.0");
		addMibParameters(ls.toArray(new String[0]));

		// Components
		JPanel panConfig = new ConfigPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {

			// Components
			JLabel labTitle = new TableTitleLabel("System Information Configuration");
			JLabel labContact = new TableHeaderLabelLeading("System Contact");
			JLabel labName = new TableHeaderLabelLeading("System Name");
			JLabel labLocation = new TableHeaderLabelLeading("System Location");

			JTextField txtContact = new MibTextFieldLeading("sysContact", "0", labContact.getText());
			JTextField txtName = new MibTextFieldLeading("sysName", "0", labName.getText());
			JTextField txtLocation = new MibTextFieldLeading("sysLocation", "0", labLocation.getText());

			// All three fields share the second column with fill BOTH, so whatever width
			// setPrefferedWidth gives the contact field also carries to the name and location
			// fields.
			setPrefferedWidth(txtContact, 400);

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Each row pairs a one-column header with a field that ends the row.
			gc.gridwidth = 1;
			add(labContact, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtContact, gc);

			gc.ipadx = 0;
			gc.gridwidth = 1;
			add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtName, gc);

			gc.gridwidth = 1;
			add(labLocation, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLocation, gc);
		}

		/**
		 * Checks contact, then name, then location. Contact and location must be at most 255
		 * characters and ASCII. The name must be at most 255 characters drawn from letters, digits
		 * and hyphen. When the name is not empty, it must also start with a letter, not end with a
		 * hyphen and contain no space. It returns true only when every rule passes.
		 */
		@Override
		public boolean checkInput() {
			Parameter paramContact = getParameter("sysContact", "0");
			Parameter paramName = getParameter("sysName", "0");
			Parameter paramLocation = getParameter("sysLocation", "0");

			String name = paramName.getValue();

			if (!InputChecker.checkStringMax(getRootPane(), paramContact.getLabel(), paramContact.getValue(), 255)
					|| !InputChecker.checkStringAscii(getRootPane(), paramContact.getLabel(), paramContact.getValue())) {

				return false;
			}

			if (!InputChecker.checkStringMax(getRootPane(), paramName.getLabel(), name, 255)
					|| !InputChecker.checkStringCharater(getRootPane(), paramName.getLabel(), name, "[A-Za-z0-9\\-]")) {

				return false;
			}

			// An empty name skips the three rules below and passes the name checks.
			if (name.length() != 0) {

				// Only the first character is tested here: "9core" is rejected, while "core9"
				// passes.
				if (!(name.charAt(0) + "").matches("[A-Za-z]")) {
					// The message is the language text, a line break, then the field label and the
					// rejected name.
					String msg = String.format("%s\n%s: %s", Language.Msg253, paramName.getLabel(), name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}

				// "core-" passes the first-letter rule and is rejected here.
				if (name.endsWith("-")) {
					String msg = String.format("%s\n%s: %s", Language.Msg254, paramName.getLabel(), name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}

				if (name.contains(" ")) {
					String msg = String.format("%s\n%s: %s", Language.Msg277, paramName.getLabel(), name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}

			// Location gets the same length and ASCII rules as contact.
			if (!InputChecker.checkStringMax(getRootPane(), paramLocation.getLabel(), paramLocation.getValue(), 255)
					|| !InputChecker.checkStringAscii(getRootPane(), paramLocation.getLabel(),
							paramLocation.getValue())) {

				return false;
			}

			return true;
		}
	}

}
