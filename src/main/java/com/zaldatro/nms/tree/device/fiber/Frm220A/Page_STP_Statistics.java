/*
 * Shows per-port RSTP counters for one device as a read-only table. The constructor registers nine
 * names for each of ports 1 to 28 under index "0.n", including stpEnable, and places one
 * ConfigPanel on the page. ConfigPanel builds a two-row header and then one row of counter fields
 * for each stpTxRSTP index that passes the stpEnable test. It overrides neither checkInput nor
 * getInput.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * RSTP statistics page listing the transmitted, received and discarded counters per port.
 */
public class Page_STP_Statistics extends MibConfigPagePanel2
{
	public Page_STP_Statistics(int device, String name) {
		super(device, name);

		// stpEnable is fetched with the counters only to decide which ports get a row; it has no
		// column of its own.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			ls.add("stpEnable.0." + i);
			ls.add("stpTxRSTP.0." + i);
			ls.add("stpTxSTP.0." + i);
			ls.add("stpTxTCN.0." + i);
			ls.add("stpRxRSTP.0." + i);
			ls.add("stpRxSTP.0." + i);
			ls.add("stpRxTCN.0." + i);
			ls.add("stpUnknown.0." + i);
			ls.add("stpIllegal.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("RSTP Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labTransmit = new TableHeaderLabel("Transmitted");
			JLabel labReceive = new TableHeaderLabel("Received");
			JLabel labDiscard = new TableHeaderLabel("Discarded");
			JLabel labRstp1 = new TableHeaderLabel("RSTP");
			JLabel labStp1 = new TableHeaderLabel("STP");
			JLabel labTcn1 = new TableHeaderLabel("TCN");
			JLabel labRstp2 = new TableHeaderLabel("RSTP");
			JLabel labStp2 = new TableHeaderLabel("STP");
			JLabel labTcn2 = new TableHeaderLabel("TCN");
			JLabel labUnknown = new TableHeaderLabel("Unknown");
			JLabel labIllegal = new TableHeaderLabel("Illegal");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			// Port spans both header rows. Transmitted and Received each span three columns over
			// RSTP, STP and TCN, and Discarded takes the rest, over Unknown and Illegal.
			// gridheight is reset to 1 so the sub-headers form the second row.
			gc.gridheight = 2;
			this.add(labPort, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labTransmit, gc);
			this.add(labReceive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labDiscard, gc);
			gc.gridwidth = 1;
			this.add(labRstp1, gc);
			this.add(labStp1, gc);
			this.add(labTcn1, gc);
			this.add(labRstp2, gc);
			this.add(labStp2, gc);
			this.add(labTcn2, gc);
			this.add(labUnknown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labIllegal, gc);

			for (String index : getMibParamIndexes("stpTxRSTP")) {
				// A port gets a row only when getMibParamBoolean on stpEnable with "1" returns
				// false. Other ports are left out entirely, so the table can have fewer than 28
				// rows or none.
				if (getMibParamBoolean("stpEnable", index, "1") == false) {
					// The index "0.n" is split on the dot to show n; for example, "0.3" shows port
					// 3.
					JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
					JTextField txtRstpTx = new MibLabelTextFieldTrailing("stpTxRSTP", index);
					JTextField txtStpTx = new MibLabelTextFieldTrailing("stpTxSTP", index);
					JTextField txtTcnTx = new MibLabelTextFieldTrailing("stpTxTCN", index);
					JTextField txtRstpRx = new MibLabelTextFieldTrailing("stpRxRSTP", index);
					JTextField txtStpRx = new MibLabelTextFieldTrailing("stpRxSTP", index);
					JTextField txtTcnRx = new MibLabelTextFieldTrailing("stpRxTCN", index);
					JTextField txtUnknown = new MibLabelTextFieldTrailing("stpUnknown", index);
					JTextField txtIllegal = new MibLabelTextFieldTrailing("stpIllegal", index);

					// Nine cells per row, matching the nine header columns; the last uses
					// REMAINDER so the next port starts a new row.
					gc.gridwidth = 1;
					this.add(txtPort, gc);
					this.add(txtRstpTx, gc);
					this.add(txtStpTx, gc);
					this.add(txtTcnTx, gc);
					this.add(txtRstpRx, gc);
					this.add(txtStpRx, gc);
					this.add(txtTcnRx, gc);
					this.add(txtUnknown, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					this.add(txtIllegal, gc);
				}
			}

		}
	}

}
