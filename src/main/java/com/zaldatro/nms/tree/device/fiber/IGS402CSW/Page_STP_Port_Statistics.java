/*
 * Shows read-only per-port STP counters: frames sent and received per protocol version, plus
 * unknown and illegal frames. The constructor registers ten counter names without an index.
 * ConfigPanel then adds one row per index found for the STP transmit counter and reads each other
 * counter at that same index. The header spans two rows so that the sub-column labels line up over
 * the data cells.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Statistics extends MibConfigPagePanel2 {

	public Page_STP_Port_Statistics(int device, String name) {
		super(device, name);
		
		addMibParameters(new String[]{
				"MstpStatusInterfaceStatisticsStpFrameXmits",
				"MstpStatusInterfaceStatisticsRstpFrameXmits",
				"MstpStatusInterfaceStatisticsMstpFrameXmits",
				"MstpStatusInterfaceStatisticsTcnFrameXmits",
				"MstpStatusInterfaceStatisticsStpFrameReceived",
				"MstpStatusInterfaceStatisticsRstpFrameReceived",
				"MstpStatusInterfaceStatisticsMstpFrameReceived",
				"MstpStatusInterfaceStatisticsTcnFrameReceived",
				"MstpStatusInterfaceStatisticsUnknownFramesReceived",
				"MstpStatusInterfaceStatisticsIllegalFrameReceived"
				});
		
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
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// The Port header spans both header rows, so the second header row begins at column 1
			// under Transmitted.
			gc.gridheight = 2;
			add(labPort, gc);
			// Transmitted and Received each span four columns, for MSTP, RSTP, STP and TCN;
			// Discarded takes the rest, covering Unknown and Illegal.
			gc.gridwidth = 4;
			gc.gridheight = 1;
			add(labTransmit, gc);
			add(labReceive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDiscard, gc);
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

			// Rows follow the indexes of the STP transmit counter alone; every other counter is
			// looked up at the same index string.
			for (String index : getMibParamIndexes("MstpStatusInterfaceStatisticsStpFrameXmits")) {
				// These indexes carry no MSTI suffix and must be plain integers, so "1000003"
				// gives port 3.
				int port = Integer.parseInt(index) % 1000;
				JTextField txtPort = new TableLabelTextField(port + " " + (port == 5 || port == 6 ? " (SFP)" : ""));
				JTextField txtStpTx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsStpFrameXmits", index);
				JTextField txtRstpTx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsRstpFrameXmits", index);
				JTextField txtMstpTx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsMstpFrameXmits", index);
				JTextField txtTcnTx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsTcnFrameXmits", index);
				JTextField txtStpRx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsStpFrameReceived", index);
				JTextField txtRstpRx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsRstpFrameReceived", index);
				JTextField txtMstpRx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsMstpFrameReceived", index);
				JTextField txtTcnRx = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsTcnFrameReceived", index);
				JTextField txtUnknown = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsUnknownFramesReceived", index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing("MstpStatusInterfaceStatisticsIllegalFrameReceived", index);
				gc.gridwidth = 1;
				add(txtPort, gc);
				// Cells are added in MSTP, RSTP, STP, TCN order to match the sub-headers, which
				// differs from the order the fields were created in.
				add(txtMstpTx, gc);
				add(txtRstpTx, gc);
				add(txtStpTx, gc);
				add(txtTcnTx, gc);
				add(txtMstpRx, gc);
				add(txtRstpRx, gc);
				add(txtStpRx, gc);
				add(txtTcnRx, gc);
				add(txtUnknown, gc);
				// REMAINDER on the last cell ends the row, so the next port starts on a new line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtIllegal, gc);
			}
		}
	}
}
