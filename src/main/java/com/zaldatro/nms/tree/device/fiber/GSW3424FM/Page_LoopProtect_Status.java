/*
 * Shows a read-only loop protection status table with one row per port. Each row combines the
 * configured action and transmit mode, link state, loop count, loop detection and the time of the
 * last loop. Rows come from the indexes of the interface-disabled column, and every cell reads the
 * MIB object with the same index under the shared prefix. Two cells are overridden after creation:
 * a disabled port shows "Disabled" instead of its link state, and a port with no loops shows "--"
 * as its last loop time.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Status extends MibConfigPagePanel {
	public Page_LoopProtect_Status(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * Only the disabled column is registered here; its indexes also drive the row loop below.
	 */
	protected void addViewOids() {
		addViewOid(prefix + "LoopProtectionStatusInterfaceDisabled");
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
			JLabel labTitle = new TableTitleLabel("Loop Protection Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labLoops = new TableHeaderLabel("Loops");
			JLabel labStatus = new TableHeaderLabel("Status");
			JLabel labLoop = new TableHeaderLabel("Loop");
			JLabel labLast = new TableHeaderLabel("Time of Last Loop");

			// Fixed widths for the three columns that hold short values.
			setPrefferedWidth(labLoops, 80);
			setPrefferedWidth(labStatus, 80);
			setPrefferedWidth(labLoop, 80);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labAction, gc);
			add(labTransmit, gc);
			add(labLoops, gc);
			add(labStatus, gc);
			add(labLoop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLast, gc);

			String[] indexes = agent.getMibTableIndexes(prefix + "LoopProtectionStatusInterfaceDisabled");
			for (String index : indexes) {
				// The port number is the index modulo 1000, as on the configuration page; index
				// 1012 shows as port 12.
				int port = Integer.parseInt(index) % 1000;
				JTextField txtPort = new TableLabelTextField(port + "");
				JTextField txtAction = new MibLabelTextFieldLeading(prefix + "LoopProtectionConfigInterfaceParamAction." + index, new OptionItem[] {
						new OptionItem("shutdown", "Shutdown"),
						new OptionItem("shutdownAndLogEvent", "Shutdown/Log"),
						new OptionItem("logEvent", "Log")});
				JTextField txtTrasmit = new MibLabelTextField(
						prefix + "LoopProtectionConfigInterfaceParamTransmit." + index, new OptionItem[] {
								new OptionItem("true", "Enable"),
								new OptionItem("false", "Disable")});
				JTextField txtLoops = new MibLabelTextFieldTrailing(prefix + "LoopProtectionStatusInterfaceLoopCount." + index);
				JTextField txtStatus = new MibLabelTextField(prefix + "PortStatusInformationLink." + index,
						new OptionItem[] {
								new OptionItem("true", "Up"),
								new OptionItem("false", "Down")});
				JTextField txtLoop = new MibLabelTextField(prefix + "LoopProtectionStatusInterfaceLoopDetected." + index,
						new OptionItem[] {
								new OptionItem("true", "Loop"),
								new OptionItem("false", "--")});
				JTextField txtLast = new MibLabelTextFieldLeading(prefix + "LoopProtectionStatusInterfaceLastLoop." + index);

				// A port whose disabled flag reads exactly "true" shows "Disabled" in the status
				// column, replacing the Up/Down text mapped from the link value.
				if (agent.getMibPropertyValue(prefix + "LoopProtectionStatusInterfaceDisabled." + index).equals("true")) {
					txtStatus.setText("Disabled");
				}
				// When the loop count text is exactly "0", the last-loop time is replaced by "--".
				if (txtLoops.getText().equals("0")) {
					txtLast.setText("--");
				}
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtAction, gc);
				add(txtTrasmit, gc);
				add(txtLoops, gc);
				add(txtStatus, gc);
				add(txtLoop, gc);
				// The last cell ends the row so the next port starts on a new line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtLast, gc);
			}
		}
	}
}
