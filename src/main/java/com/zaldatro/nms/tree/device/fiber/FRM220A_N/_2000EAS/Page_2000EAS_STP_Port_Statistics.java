/*
 * Shows a read-only table of spanning-tree BPDU counters for each port and aggregation group, with
 * a clear button below it. The constructor reads the port and group counts from the card and
 * registers eleven counter names for each of the ports+groups positions. It then builds
 * ConfigPanel, which walks the registered uptime indexes and adds a row of eleven trailing fields
 * for each position whose uptime is not "none". Positions past the physical port count are
 * labelled as LLAG groups.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_Port_Statistics extends MibConfigPagePanel2 {
	
	/**
	 * Physical port count, kept so the inner panel can tell ports from aggregation groups. It is
	 * assigned before ConfigPanel is created because that constructor reads it.
	 */
	private int ports;
	
	public Page_2000EAS_STP_Port_Statistics(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		
		this.ports = card.getPorts();
		int groups = card.getAggregateGroups();
		// Positions run from 1 to total, with the groups numbered after the ports. For example, 8
		// ports and 2 groups give 10 positions and 110 registered names.
		int total = ports + groups;
			
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=total; i++) {
			ls.add("i2000easPortCISTUptime." + index + "." + i);
			ls.add("i2000easTransmittedMSTP." + index + "." + i);
			ls.add("i2000easTransmittedRSTP." + index + "." + i);
			ls.add("i2000easTransmittedSTP." + index + "." + i);
			ls.add("i2000easTransmittedTCN." + index + "." + i);
			ls.add("i2000easReceivedMSTP." + index + "." + i);
			ls.add("i2000easReceivedRSTP." + index + "." + i);
			ls.add("i2000easReceivedSTP." + index + "." + i);
			ls.add("i2000easReceivedTCN." + index + "." + i);
			ls.add("i2000easDiscardedUnknown." + index + "." + i);
			ls.add("i2000easDiscardedIllegal." + index + "." + i);
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		// Button tied to i2000easSTPClearStatistics at this index, built with "1" and the text
		// "Clear". It is added below the table with the same full-width constraints.
		JButton btClear = new MibButton("i2000easSTPClearStatistics", index, "1", "Clear");
		
		// layout
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;		
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panConfig, gc);
		this.add(btClear, gc);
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
			
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			// The header takes two rows over eleven columns. Port spans both rows, Transmitted and
			// Received each span four columns, and Discarded takes the remaining two.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labPort, gc);
			gc.gridwidth = 4;
			// gridheight has to drop back to 1 here; otherwise the group headers and the
			// sub-headers would also span two rows.
			gc.gridheight = 1;
			this.add(labTransmit, gc);
			this.add(labReceive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labDiscard, gc);
			
			// The second header row fills columns 1 to 10, because column 0 is still taken by the
			// two-row Port label. Illegal ends the row.
			gc.gridwidth = 1;
			this.add(labMstp1, gc);
			this.add(labRstp1, gc);
			this.add(labStp1, gc);
			this.add(labTcn1, gc);
			this.add(labMstp2, gc);
			this.add(labRstp2, gc);
			this.add(labStp2, gc);
			this.add(labTcn2, gc);
			this.add(labUnknown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labIllegal, gc);
			
			for(String index : getMibParamIndexes("i2000easPortCISTUptime")) {
				MibParameter paramUptime = getMibParameter("i2000easPortCISTUptime", index);
				// A position whose uptime reads "none" gets no row, so the table can have fewer
				// rows than registered positions.
				if(paramUptime.getValue().equals("none"))
					continue;
				
				int port = Integer.parseInt(index.split("\\.")[3]);
				// Numbers above ports are shifted down to group numbers. With 8 ports, position 10
				// shows "LLAG2" and position 5 shows "5".
				String portName = (port > ports) ? "LLAG" + (port-ports) : "" + port;
				
				JTextField txtPort = new TableLabelTextField(portName);
				JTextField txtMstpTx = new MibLabelTextFieldTrailing("i2000easTransmittedMSTP", index);
				JTextField txtRstpTx = new MibLabelTextFieldTrailing("i2000easTransmittedRSTP", index);
				JTextField txtStpTx = new MibLabelTextFieldTrailing("i2000easTransmittedSTP", index);
				JTextField txtTcnTx = new MibLabelTextFieldTrailing("i2000easTransmittedTCN", index);
				JTextField txtMstpRx = new MibLabelTextFieldTrailing("i2000easReceivedMSTP", index);
				JTextField txtRstpRx = new MibLabelTextFieldTrailing("i2000easReceivedRSTP", index);
				JTextField txtStpRx = new MibLabelTextFieldTrailing("i2000easReceivedSTP", index);
				JTextField txtTcnRx = new MibLabelTextFieldTrailing("i2000easReceivedTCN", index);
				JTextField txtUnknown = new MibLabelTextFieldTrailing("i2000easDiscardedUnknown", index);
				JTextField txtIllegal = new MibLabelTextFieldTrailing("i2000easDiscardedIllegal", index);
				
				// Cells are added in the header's column order, so reordering these adds without
				// also reordering the headers would put counters under the wrong labels.
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtMstpTx, gc);
				this.add(txtRstpTx, gc);
				this.add(txtStpTx, gc);
				this.add(txtTcnTx, gc);
				this.add(txtMstpRx, gc);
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
