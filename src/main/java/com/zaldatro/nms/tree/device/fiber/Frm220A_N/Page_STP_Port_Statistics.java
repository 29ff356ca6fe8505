/*
 * Shows per-port spanning-tree packet counters in a table above a Clear button. The constructor
 * registers ten counter names and then builds ConfigPanel. ConfigPanel takes its rows from the
 * indexes that getMibParamIndexes reports for iTransmittedMSTP, and binds all ten counters at each
 * of those indexes.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Statistics extends MibConfigPagePanel2 {

	public Page_STP_Port_Statistics(int device, String filePath) {
		super(device, filePath);

		// Names carry no index suffix. Each counter is read at the indexes found for
		// iTransmittedMSTP, so the rows follow that one parameter.
		addMibParameters(new String[] { "iTransmittedMSTP", "iTransmittedRSTP", "iTransmittedSTP", "iTransmittedTCN",
				"iReceivedMSTP", "iReceivedRSTP", "iReceivedSTP", "iReceivedTCN", "iDiscardedUnknown",
				"iDiscardedIllegal", });

		// Components
		JPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton("iSTPStatisticsClear", "0", "1", "Clear");

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each component, so the table and the button stack
		// vertically, left-aligned, each with a 10-pixel gap below.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(btClear, gc);
	}

	/**
	 * Builds an 11-column grid: Port, four transmitted, four received and two discarded counters,
	 * under a two-row header that puts group titles above their sub-columns.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {

			// Components
			JLabel labTitle = new TableTitleLabel("STP Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labTransmit = new TableHeaderLabel("Transmitted");
			JLabel labReceive = new TableHeaderLabel("Received");
			JLabel labDiscard = new TableHeaderLabel("Discarded");

			JLabel labMstp1 = new TableHeaderLabel("MSTP");
			JLabel labRstp1 = new TableHeaderLabel("RSTP");
			JLabel labStp1 = new TableHeaderLabel("STP");
			JLabel labTcn1 = new TableHeaderLabel("TCN");
			JLabel labMstp2 = new TableHeaderLabel("MSTP");
			JLabel labRstp2 = new TableHeaderLabel("RSTP");
			JLabel labStp2 = new TableHeaderLabel("STP");
			JLabel labTcn2 = new TableHeaderLabel("TCN");
			JLabel labUnknown = new TableHeaderLabel("Unknown");
			JLabel labIllegal = new TableHeaderLabel("Illegal");

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			// Port is two rows tall, so it fills column 0 of both header rows and the sub-header
			// row starts at column 1.
			gc.gridheight = 2;
			add(labPort, gc);

			gc.gridwidth = 4;
			// gridheight must go back to 1 here, or the group titles would also span two rows and
			// push the sub-headers aside. Transmitted covers columns 1-4 and Received covers 5-8.
			gc.gridheight = 1;
			add(labTransmit, gc);
			add(labReceive, gc);
			// Discarded takes the rest of the row, columns 9 and 10, over Unknown and Illegal.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDiscard, gc);

			// The ten sub-headers fill columns 1 to 10 in the same order as the groups above them.
			gc.gridwidth = 1;
			add(labMstp1, gc);
			add(labRstp1, gc);
			add(labStp1, gc);
			add(labTcn1, gc);
			add(labMstp2, gc);
			add(labRstp2, gc);
			add(labStp2, gc);
			add(labTcn2, gc);
			add(labUnknown, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labIllegal, gc);

			// One row per reported index. If none is reported, only the header rows appear.
			for (String index : getMibParamIndexes("iTransmittedMSTP")) {

				// Components
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtMstpTx = new MibLabelTextFieldTrailing("iTransmittedMSTP", index);
				JTextField txtRstpTx = new MibLabelTextFieldTrailing("iTransmittedRSTP", index);
				JTextField txtStpTx = new MibLabelTextFieldTrailing("iTransmittedSTP", index);
				JTextField txtTcnTx = new MibLabelTextFieldTrailing("iTransmittedTCN", index);
				JTextField txtMstpRx = new MibLabelTextFieldTrailing("iReceivedMSTP", index);
				JTextField txtRstpRx = new MibLabelTextFieldTrailing("iReceivedRSTP", index);
				JTextField txtStpRx = new MibLabelTextFieldTrailing("iReceivedSTP", index);
				JTextField txtTcnRx = new MibLabelTextFieldTrailing("iReceivedTCN", index);
				JTextField txtUnknown = new MibLabelTextFieldTrailing("iDiscardedUnknown", index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing("iDiscardedIllegal", index);

				// Layout
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtMstpTx, gc);
				add(txtRstpTx, gc);
				add(txtStpTx, gc);
				add(txtTcnTx, gc);
				add(txtMstpRx, gc);
				add(txtRstpRx, gc);
				add(txtStpRx, gc);
				add(txtTcnRx, gc);
				add(txtUnknown, gc);

				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtIllegal, gc);
			}
		}
	}
}
