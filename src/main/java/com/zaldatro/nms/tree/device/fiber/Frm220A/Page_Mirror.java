/*
 * Builds the port-mirroring page for a 28-port switch. One combo box picks the destination port,
 * and a per-port table sets each port's mirror mode. The constructor registers gswPortToMirrorOn.0
 * and mirrPortMirrorMode.0.1 to 0.28 before creating the panels, and the panels read their current
 * values and indexes by those names.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Mirror extends MibConfigPagePanel2 {

	public Page_Mirror(int device, String name) {
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("gswPortToMirrorOn.0");
		for (int i = 1; i <= 28; i++) {
			ls.add("mirrPortMirrorMode.0." + i);
		}
		super.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JPanel panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// Each panel takes a full row, stacked vertically with a bottom inset of 10.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panPort, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Mirror Configuration");
			JLabel labMirror = new TableHeaderLabelLeading("Port to mirror to");
			// Bound to instance 0 of gswPortToMirrorOn, with the options built by getMirror.
			JComboBox<OptionItem> cbMirror = new MibComboBox("gswPortToMirrorOn", "0", null, getMirror());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labMirror, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbMirror, gc);
		}

		// Value 1 means disabled; port N is encoded as N + 1
		private OptionItem[] getMirror() {
			// Port 5 is stored as "6", and "1" selects Disabled.
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disabled"));
			for (int i = 1; i <= 28; i++) {
				ls.add(new OptionItem((i + 1) + "", "Port " + i));
			}
			return ls.toArray(new OptionItem[0]);
		}
	}

	private class PortPanel extends TablePanel {

		public PortPanel() {
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			this.add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMode, gc);

			// One row per registered port index, where the index 0.N shows N as the port label.
			for (String index : getMibParamIndexes("mirrPortMirrorMode")) {
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				// Mode values are 1 for Disabled, 2 for Enabled (both directions), 3 for receive
				// only and 4 for transmit only.
				JComboBox<OptionItem> cbPort = new MibComboBox("mirrPortMirrorMode", index, null,
						new OptionItem[] { new OptionItem("1", "Disabled"), new OptionItem("2", "Enabled"),
								new OptionItem("3", "Rx only"), new OptionItem("4", "Tx only") });
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbPort, gc);
			}
		}
	}
}
