/*
 * Builds a syslog configuration page for a device agent. The outer panel holds a single table
 * panel. That panel's init binds a server-mode combo box, a server-address field and a level combo
 * box to MIB properties and lays them out as label/value rows. Its checkInput validates the server
 * address before the input is accepted.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Log_Configuration extends MibConfigPagePanel {

	public Page_Log_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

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
			init();
		}
		
		public void init() {

			JLabel labTitle = new TableTitleLabel("System Log Configuration");
			JLabel labServer = new TableHeaderLabelLeading("Server Mode");
			JLabel labAddress = new TableHeaderLabelLeading("Server Address");
			JLabel labLevel = new TableHeaderLabelLeading("Syslog Level");
		
			// The trailing boolean argument is passed through to the text field; the label text is
			// reused as the field's display name in input messages.
			JTextField txtAddr = new MibTextFieldLeading(prefix + "SyslogConfigServerAddress.0", labAddress.getText(), true);
			// Each OptionItem pairs the value stored in the MIB with the text shown to the user;
			// for example, "true" is shown as "Enabled".
			MibComboBox boxServer = new MibComboBox(prefix + "SyslogConfigServerMode.0", labServer.getText(), new OptionItem[] {
					new OptionItem("true", "Enabled"),
					new OptionItem("false", "Disabled")});
			// The level list offers only these four values, so a level outside them has no
			// matching option in the box.
			MibComboBox boxLevel = new MibComboBox(prefix + "SyslogConfigServerLevel.0", labLevel.getText(), new OptionItem[] {
					new OptionItem("error", "Error"),
					new OptionItem("warning", "Warning"),
					new OptionItem("notice", "Notice"),
					new OptionItem("informational", "Informational")});


			// The agent reports an unset server as "<no-address>". Clearing it keeps that
			// placeholder out of the edit field.
			if (txtAddr.getText().equals("<no-address>")) {
				txtAddr.setText(null);
			}
			setPrefferedWidth(txtAddr, 200);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
		
			// Each label is added with gridwidth 1, and REMAINDER on the control ends the row.
			// This gives a two-column grid: the title row, then server mode, address and level.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labServer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(boxServer, gc);
			gc.gridwidth = 1;
			add(labAddress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAddr, gc);
			gc.gridwidth = 1;
			add(labLevel, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(boxLevel, gc);
		}

		@Override
		public boolean checkInput() {
			// The address is read back through the parameter bound to the field. Only digit-form
			// addresses are checked; any other form skips the check and returns true.
			Parameter paramServer = getParameter(prefix + "SyslogConfigServerAddress.0");
			String server = paramServer.getValue();
			if (IpHelper.isDigitAddress(server)) {
				// Returning false reports the bad address under the field's label and stops the
				// input from being accepted.
				if (!InputChecker.checkIpAddress(getRootPane(), paramServer.getLabel(), server)) {
					return false;
				}
			}
			return true;
		}		
	}	
}
