/*
 * Builds a read-only per-port traffic statistics table from MIB counters, with a button to clear
 * them. The constructor first registers nine counter parameters for each port, then builds
 * ConfigPanel, whose constructor reads the registered indexes back to make one table row per port.
 * The table has a title row, a two-row header that groups Received and Transmitted columns under
 * each counter kind, and ten fields per data row. The clear button sits on its own row below the
 * table.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Port_Traffic extends MibConfigPagePanel2 {

	/**
	 * Reads the port count from the agent and hands it to the constructor that takes an explicit
	 * count.
	 */
	public Page_Port_Traffic(AgentFRM220A_2000EAS agent, int devID,
			String mibFileName) {
		this(devID, agent.getPorts(), mibFileName);
	}

	public Page_Port_Traffic(int devID, int ports, String mibFileName) {
		super(devID, mibFileName);

		// MIB Paramerter List
		// One name per counter per port, suffixed with the 1-based port index; with 0 ports the
		// list is empty and the table shows only headers.
		ArrayList<String> ls = new ArrayList<String>();
		// Nine names per port; for example, with 2 ports the list holds 18 names, from
		// iReceivedPackets.1 to iReceivedFiltered.2.
		for (int i = 1; i <= ports; i++) {
			ls.add("iReceivedPackets." + i);
			ls.add("iTransmittedPackets." + i);
			ls.add("iReceivedBytes." + i);
			ls.add("iTransmittedBytes." + i);
			ls.add("iReceivedErrors." + i);
			ls.add("iTransmittedErrors." + i);
			ls.add("iReceivedDrops." + i);
			ls.add("iTransmittedDrops." + i);
			ls.add("iReceivedFiltered." + i);
		}
		// Registration has to happen before ConfigPanel is built below, because that panel's
		// constructor asks getMibParamIndexes for the port indexes and makes one row per index it
		// gets back.
		this.addMibParameters(ls.toArray(new String[0]));

		// Panel Component
		ConfigPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton("iPortsTrafficClear", "0", "1", "Clear");

		// Page Layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the table and the clear button stack
		// vertically, each with a 10-pixel gap beneath it.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(btClear, gc);
	}

	/**
	 * Lays out the statistics table: a title spanning every column, two header rows, then one row
	 * of fields per registered port index.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();

			// Comp
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labPackets = new TableHeaderLabel("Packets");
			JLabel labBytes = new TableHeaderLabel("Bytes");
			JLabel labErrors = new TableHeaderLabel("Errors");
			JLabel labDrops = new TableHeaderLabel("Drops");
			JLabel labFiltered = new TableHeaderLabel("Filtered");
			JLabel labPacketsRx = new TableHeaderLabel("Received");
			JLabel labPacketsTx = new TableHeaderLabel("Transmitted");
			JLabel labBytesRx = new TableHeaderLabel("Received");
			JLabel labBytesTx = new TableHeaderLabel("Transmitted");
			JLabel labErrorsRx = new TableHeaderLabel("Received");
			JLabel labErrorsTx = new TableHeaderLabel("Transmitted");
			JLabel labDropsRx = new TableHeaderLabel("Received");
			JLabel labDropsTx = new TableHeaderLabel("Transmitted");
			JLabel labFilteredRx = new TableHeaderLabel("Received");

			setPrefferedWidth(labPacketsRx, 100);
			setPrefferedWidth(labPacketsTx, 100);
			setPrefferedWidth(labBytesRx, 100);
			setPrefferedWidth(labBytesTx, 100);
			setPrefferedWidth(labErrorsRx, 100);
			setPrefferedWidth(labErrorsTx, 100);
			setPrefferedWidth(labDropsRx, 100);
			setPrefferedWidth(labDropsTx, 100);
			setPrefferedWidth(labFilteredRx, 100);

			// Layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			// Header 1
			gc.gridwidth = 1;
			// Port spans both header rows, so the cells of the second header row start in the
			// column after it.
			gc.gridheight = 2;
			this.add(labPort, gc);
			// Packets, Bytes, Errors and Drops each span two columns, one above each of their
			// Received and Transmitted cells.
			gc.gridwidth = 2;
			gc.gridheight = 1;
			this.add(labPackets, gc);
			this.add(labBytes, gc);
			this.add(labErrors, gc);
			this.add(labDrops, gc);
			// Filtered closes the first header row; only a Received column sits beneath it.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labFiltered, gc);
			// Header 2
			gc.gridwidth = 1;
			// Port fills column 0 in both header rows, so these eight cells plus labFilteredRx
			// take columns 1 to 9. That gives ten columns, matching the ten fields of each data
			// row.
			this.add(labPacketsRx, gc);
			this.add(labPacketsTx, gc);
			this.add(labBytesRx, gc);
			this.add(labBytesTx, gc);
			this.add(labErrorsRx, gc);
			this.add(labErrorsTx, gc);
			this.add(labDropsRx, gc);
			this.add(labDropsTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labFilteredRx, gc);

			// Content
			for (String index : getMibParamIndexes("iReceivedPackets")) {
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtRxPackets = new MibLabelTextFieldTrailing(
						"iReceivedPackets", index);
				JTextField txtTxPackets = new MibLabelTextFieldTrailing(
						"iTransmittedPackets", index);
				JTextField txtRxBytes = new MibLabelTextFieldTrailing(
						"iReceivedBytes", index);
				JTextField txtTxBytes = new MibLabelTextFieldTrailing(
						"iTransmittedBytes", index);
				JTextField txtRxErrors = new MibLabelTextFieldTrailing(
						"iReceivedErrors", index);
				JTextField txtTxErrors = new MibLabelTextFieldTrailing(
						"iTransmittedErrors", index);
				JTextField txtRxDrops = new MibLabelTextFieldTrailing(
						"iReceivedDrops", index);
				JTextField txtTxDrops = new MibLabelTextFieldTrailing(
						"iTransmittedDrops", index);
				JTextField txtRxFilter = new MibLabelTextFieldTrailing(
						"iReceivedFiltered", index);

				// Layout
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRxPackets, gc);
				add(txtTxPackets, gc);
				add(txtRxBytes, gc);
				add(txtTxBytes, gc);
				add(txtRxErrors, gc);
				add(txtTxErrors, gc);
				add(txtRxDrops, gc);
				add(txtTxDrops, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);
			}
		}
	}

}
