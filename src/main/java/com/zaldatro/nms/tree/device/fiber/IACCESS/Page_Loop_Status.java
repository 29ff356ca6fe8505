/*
 * Shows a read-only loop-protection status table, one row per port. The constructor registers the
 * per-port configuration names for ports 1 to 4, plus four status names without an index suffix.
 * ConfigPanel then creates one row for each index that getMibParamIndexes returns for
 * iLoopProtectionPortLoops. Enumerated values are turned into text through OptionItem pairs, and
 * the last-loop time goes through getTime so that "None" can be shown as "--".
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Loop_Status extends MibConfigPagePanel2 {

	public Page_Loop_Status(int device, String name) {
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 4; i++) {
			ls.add("iLoopProtectionPortEnabled." + i);
			ls.add("iLoopProtectionPortAction." + i);
			ls.add("iLoopProtectionPortTxMode." + i);
		}
		// These four names are registered without an index. The rows come from the indexes
		// reported for iLoopProtectionPortLoops, not from the fixed 1-to-4 loop above.
		ls.add("iLoopProtectionPortLoops");
		ls.add("iLoopProtectionPortStatus");
		ls.add("iLoopProtectionPortLoop");
		ls.add("iLoopProtectionPortLastLoop");

		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Loop Protection Status");

			JLabel labPort = new TableHeaderLabelLeading("Port");
			JLabel labAction = new TableHeaderLabelLeading("Action");
			JLabel labShutdown = new TableHeaderLabelLeading("Transmit");
			JLabel labLoops = new TableHeaderLabelLeading("Loops");
			JLabel labStatus = new TableHeaderLabelLeading("Status");
			JLabel labLoop = new TableHeaderLabelLeading("Loop");
			JLabel labTime = new TableHeaderLabelLeading("Time of Last Loop");

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);

			// Seven header cells: six at width 1, then the time header at REMAINDER, which ends
			// the row.
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labAction, gc);
			this.add(labShutdown, gc);
			this.add(labLoops, gc);
			this.add(labStatus, gc);
			this.add(labLoop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTime, gc);

			// With no indexes, the table shows only the title and the header row.
			for (String index : getMibParamIndexes("iLoopProtectionPortLoops")) {
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtAction = new MibLabelTextField(
						"iLoopProtectionPortAction", index, new OptionItem("1",
								"Shutdown"), new OptionItem("2",
								"Shutdown+Log"), new OptionItem("3",
								"Log Only"));
				// This field fills the column headed "Transmit", showing the port's Tx mode as
				// Enabled or Disabled.
				JTextField txtMode = new MibLabelTextField(
						"iLoopProtectionPortTxMode", index, new OptionItem("1",
								"Enabled"), new OptionItem("2", "Disabled"));
				// The loop count is shown as a raw value with no OptionItem mapping.
				JTextField txtLoops = new MibLabelTextFieldTrailing(
						"iLoopProtectionPortLoops", index);
				JTextField txtStatus = new MibLabelTextField(
						"iLoopProtectionPortStatus", index, new OptionItem("1",
								"Up"), new OptionItem("2", "Down"),
						new OptionItem("3", "Disabled"));
				JTextField txtLoop = new MibLabelTextField(
						"iLoopProtectionPortLoop", index, new OptionItem("1",
								"Loop"), new OptionItem("2", "--"));
				// The time is read through getTime instead of a MIB-bound field so that the "None"
				// value can be replaced before display.
				JTextField txtTime = new TableLabelTextField(getTime(index));

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtAction, gc);
				this.add(txtMode, gc);
				this.add(txtLoops, gc);
				this.add(txtStatus, gc);
				this.add(txtLoop, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTime, gc);
			}
		}

		/**
		 * Returns null when no iLoopProtectionPortLastLoop parameter exists for the index.
		 * Otherwise it returns the stored value, with "None" shown as "--".
		 */
		private String getTime(String index) {
			MibParameter param = Page_Loop_Status.this.getMibParameter(
					"iLoopProtectionPortLastLoop", index);

			if (param == null) {
				return null;
			}

			if (param.getValue().equals("None")) {
				return "--";
			} else {
				return param.getValue();
			}
		}
	}
}
