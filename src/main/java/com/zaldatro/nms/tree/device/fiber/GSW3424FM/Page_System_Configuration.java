/*
 * Edits the switch's contact, name and location strings and validates what was entered. The page
 * constructor builds one inner table panel whose init creates input fields keyed by sysContact.0,
 * sysName.0 and sysLocation.0 and lays them out under a title. checkInput reads the same keys back
 * through getParameter and runs them through InputChecker and two extra name rules, stopping at
 * the first failure. The keys in init and in checkInput have to stay in step.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Configuration extends MibConfigPagePanel {
	public Page_System_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Puts the single ConfigPanel on a row of its own, aligned left, with a 10-pixel gap below it.
	 */
	private void init() {
		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			init();
		}

		public void init() {
			JLabel labTitle = new TableTitleLabel("System Information Configuration");
			JLabel labContact = new TableHeaderLabelLeading("System Contact");
			JLabel labName = new TableHeaderLabelLeading("System Name");
			JLabel labLocation = new TableHeaderLabelLeading("System Location");
			// Each field takes its property key and its label's text, which is the same wording
			// checkInput's messages later show through getLabel.
			JTextField txtContact = new MibTextFieldLeading("sysContact.0", //$NON-NLS-1$ //$NON-NLS-2$
					labContact.getText());
			JTextField txtName = new MibTextFieldLeading("sysName.0", labName //$NON-NLS-1$
					.getText());
			JTextField txtLocation = new MibTextFieldLeading("sysLocation.0", //$NON-NLS-1$
					labLocation.getText());

			setPrefferedWidth(txtContact, 400);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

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
		 * Returns true only when every check passes. Each failed check returns false at once, so
		 * the checks after it are not run.
		 */
		public boolean checkInput() {
			Parameter paramContact = getParameter("sysContact.0"); //$NON-NLS-1$
			Parameter paramName = getParameter("sysName.0"); //$NON-NLS-1$
			Parameter paramLocation = getParameter("sysLocation.0"); //$NON-NLS-1$
			String contact = paramContact.getValue();
			String name = paramName.getValue();
			String location = paramLocation.getValue();

			// Contact and location both get 255 as the maximum and an ASCII check.
			if (!InputChecker.checkStringMax(getRootPane(), paramContact
					.getLabel(), contact, 255)) {
				return false;
			}
			if (!InputChecker.checkStringAscii(getRootPane(), paramContact
					.getLabel(), contact)) {
				return false;
			}

			if (!InputChecker.checkStringMax(getRootPane(), paramName
					.getLabel(), name, 255)) {
				return false;
			}
			// The name is held to the character class [A-Za-z0-9\-] on top of the 255 maximum.
			if (!InputChecker.checkStringCharater(getRootPane(), paramName
					.getLabel(), name, "[A-Za-z0-9\\-]")) { //$NON-NLS-1$
				return false;
			}

			// An empty name skips both rules below. Otherwise the first character must be a letter
			// and the last must not be a hyphen. For example, "sw-01" passes, "1sw" fails with
			// Msg253, and "sw-" fails with Msg254. Each message shows the Language text on one
			// line and "label: name" on the next.
			if (name.length() != 0) {
				if (!(name.charAt(0) + "").matches("[A-Za-z]")) { //$NON-NLS-1$ //$NON-NLS-2$
					String msg = String.format("%s\n%s: %s", //$NON-NLS-1$
							Language.Msg253, paramName.getLabel(), name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				if (name.endsWith("-")) { //$NON-NLS-1$
					String msg = String.format("%s\n%s: %s", //$NON-NLS-1$
							Language.Msg254, paramName.getLabel(), name);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
			}

			if (!InputChecker.checkStringMax(getRootPane(), paramLocation
					.getLabel(), location, 255)) {
				return false;
			}
			if (!InputChecker.checkStringAscii(getRootPane(), paramLocation
					.getLabel(), location)) {
				return false;
			}

			return true;
		}
	}
}
