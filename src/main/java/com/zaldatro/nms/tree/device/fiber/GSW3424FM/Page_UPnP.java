/*
 * Configures UPnP on the switch: an on/off mode, a TTL and an advertising duration. The inner
 * panel's constructor builds a combo box and two text fields keyed by prefixed MIB property names,
 * and stacks them as label/value rows under a title. checkInput reads the two numeric values back
 * by the same keys and range-checks them.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_UPnP extends MibConfigPagePanel {
	public Page_UPnP(MibConfigPanel root, AgentNode agent) {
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
			JLabel labTitle = new TableTitleLabel(
					"UPnP Configuration"); //$NON-NLS-1$
			JLabel labMode = new TableHeaderLabelLeading("Mode"); //$NON-NLS-1$
			JLabel labTTL = new TableHeaderLabelLeading("TTL"); //$NON-NLS-1$
			JLabel labDuration = new TableHeaderLabelLeading(
					"Advertising Duration"); //$NON-NLS-1$
			// The mode options pair the strings "true" and "false" with the texts Enable and
			// Disable.
			JComboBox<OptionItem> cboxMode = new MibComboBox(prefix
					+ "UpnpConfigGlobalsMode.0", labMode.getText(), //$NON-NLS-1$
					new OptionItem[] {
							new OptionItem("true", "Enable"), //$NON-NLS-1$ //$NON-NLS-2$
							new OptionItem("false", "Disable"), //$NON-NLS-1$ //$NON-NLS-2$
					});
			JTextField txtTTL = new MibTextFieldTrailing(prefix
					+ "UpnpConfigGlobalsTtl.0", labTTL.getText()); //$NON-NLS-1$
			JTextField txtDuration = new MibTextFieldTrailing(prefix
					+ "UpnpConfigGlobalsAdvertisingDuration.0", //$NON-NLS-1$
					labDuration.getText());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.gridwidth = 1;
			add(labTTL, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTTL, gc);
			gc.gridwidth = 1;
			add(labDuration, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuration, gc);
		}

		/**
		 * TTL is checked first against 1 to 255, then the duration against 100 to 86400. The
		 * method returns at the first failure, so a TTL of "300" ends the call before the duration
		 * is examined, even when the duration is valid.
		 */
		public boolean checkInput() {
			Parameter paramTTL = getParameter(prefix + "UpnpConfigGlobalsTtl.0"); //$NON-NLS-1$
			Parameter paramDuration = getParameter(prefix
					+ "UpnpConfigGlobalsAdvertisingDuration.0"); //$NON-NLS-1$
			String ttl = paramTTL.getValue();
			String duration = paramDuration.getValue();

			if (!InputChecker.checkNumberRange(getRootPane(), paramTTL
					.getLabel(), ttl, 1, 255)) {
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), paramDuration
					.getLabel(), duration, 100, 86400)) {
				return false;
			}

			return true;
		}
	}
}
