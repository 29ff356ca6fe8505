/*
 * Shows a read-only table of spanning-tree frame counters for each port. addViewOids registers the
 * ten statistics columns that the page shows. ConfigPanel builds a two-row header with Transmitted
 * and Received groups, then adds one row per index in the StpFrameXmits column. Each row holds ten
 * MibLabelTextFieldTrailing cells, each built from its column OID with the row index appended. The
 * cells must be added in the same order as the second header row, because GridBagLayout places
 * components left to right and the order of the add calls sets the column each cell lands in.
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

public class Page_STP_Port_Statistics extends MibConfigPagePanel {
	
	public Page_STP_Port_Statistics(MibConfigPanel rootPanel, AgentNode agent) {
		super(rootPanel, agent);
		init();
	}
	
	@Override
	protected void addViewOids() {
		addViewOid(prefix + "MstpStatusInterfaceStatisticsStpFrameXmits");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsRstpFrameXmits");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsMstpFrameXmits");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsTcnFrameXmits");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsStpFrameReceived");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsRstpFrameReceived");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsMstpFrameReceived");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsTcnFrameReceived");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsUnknownFramesReceived");
		addViewOid(prefix + "MstpStatusInterfaceStatisticsIllegalFrameReceived");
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
			super();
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
			// Port spans both header rows, so its column is already taken when the second header
			// row is laid out. gridheight is set back to 1 before the group headers; otherwise
			// they would also take up two rows.
			gc.gridheight = 2;
			add(labPort, gc);
			// Each group header spans four columns, over MSTP, RSTP, STP and TCN.
			gc.gridwidth = 4;
			gc.gridheight = 1;
			add(labTransmit, gc);
			add(labReceive, gc);
			// Discarded ends the first header row and sits over the Unknown and Illegal columns
			// below it.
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
			// Rows come only from the indexes of the StpFrameXmits column. A port that lacks that
			// entry gets no row, even if the other counters exist for it.
			for (String index : agent.getMibTableIndexes(prefix + "MstpStatusInterfaceStatisticsStpFrameXmits")) {
				// The port number is the index modulo 1000, e.g. "1000005" shows as "5". A
				// non-numeric index makes Integer.parseInt throw NumberFormatException.
				JTextField txtPort = new TableLabelTextField(String.valueOf(Integer.parseInt(index) % 1000));
				JTextField txtStpTx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsStpFrameXmits." + index);
				JTextField txtRstpTx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsRstpFrameXmits." + index);
				JTextField txtMstpTx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsMstpFrameXmits." + index);
				JTextField txtTcnTx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsTcnFrameXmits." + index);
				JTextField txtStpRx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsStpFrameReceived." + index);
				JTextField txtRstpRx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsRstpFrameReceived." + index);
				JTextField txtMstpRx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsMstpFrameReceived." + index);
				JTextField txtTcnRx = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsTcnFrameReceived." + index);
				JTextField txtUnknown = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsUnknownFramesReceived." + index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing(prefix + "MstpStatusInterfaceStatisticsIllegalFrameReceived." + index);
				gc.gridwidth = 1;
				add(txtPort, gc);
				// The cells are added in MSTP, RSTP, STP, TCN order to match the header, not in
				// the order the fields were created.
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
