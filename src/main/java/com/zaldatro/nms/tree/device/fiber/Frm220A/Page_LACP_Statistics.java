/*
 * Shows per-port LACP frame counters for ports 1–28 in a table, with a Clear button underneath.
 * The constructor registers four counters per port, indexed "0.<port>", then builds ConfigPanel.
 * ConfigPanel adds one row per lacpRx index, and each cell is a trailing-aligned field bound to
 * its counter. The button is a MibButton for gswLACPClrCnt at index "0" with value "2", an object
 * that is not among the registered names.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_LACP_Statistics extends MibConfigPagePanel2 {

	public Page_LACP_Statistics(int deviceIndex, String displayName) {
		super(deviceIndex, displayName);

		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			ls.add("lacpRx.0." + i);
			ls.add("lacpTx.0." + i);
			ls.add("lacpUnknown.0." + i);
			ls.add("lacpIllegal.0." + i);
		}

		this.addMibParameters(ls.toArray(new String[0]));

		ConfigPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton("gswLACPClrCnt", "0", "2", "Clear");

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		// gridwidth is still REMAINDER, so the button gets its own row below the table.
		this.add(btClear, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("LACP Statistics");
			JLabel labPort = new TableHeaderLabel("Port");

			JLabel labLacp = new TableHeaderLabel("LACP");
			JLabel labDiscard = new TableHeaderLabel("Discarded");

			JLabel labRx = new TableHeaderLabel("Received");
			JLabel labTx = new TableHeaderLabel("Transmitted");
			JLabel labUnknow = new TableHeaderLabel("Unknown");
			JLabel labIllegal = new TableHeaderLabel("Illegal");

			// The four counter headers get a fixed width of 100, and the data cells below share
			// those column widths through the grid.
			setPrefferedWidth(labRx, 100);
			setPrefferedWidth(labTx, 100);
			setPrefferedWidth(labUnknow, 100);
			setPrefferedWidth(labIllegal, 100);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			// Port spans both header rows. LACP spans Received and Transmitted, and Discarded
			// takes the remaining columns over Unknown and Illegal.
			gc.gridheight = 2;
			this.add(labPort, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			this.add(labLacp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labDiscard, gc);
			gc.gridwidth = 1;
			this.add(labRx, gc);
			this.add(labTx, gc);
			this.add(labUnknow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labIllegal, gc);

			// Rows follow the registered lacpRx indexes, and element 1 of "0.<port>" is the port
			// number shown in the first column.
			for (String index : getMibParamIndexes("lacpRx")) {
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				JTextField txtRx = new MibLabelTextFieldTrailing("lacpRx", index);
				JTextField txtTx = new MibLabelTextFieldTrailing("lacpTx", index);
				JTextField txtUnknow = new MibLabelTextFieldTrailing("lacpUnknown", index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing("lacpIllegal", index);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtRx, gc);
				this.add(txtTx, gc);
				this.add(txtUnknow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtIllegal, gc);
			}
		}

	}

}
