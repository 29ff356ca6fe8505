/*
 * Builds a page for ports 1 to 28 of a device. The constructor first registers nine traffic
 * counters per port with addMibParameters. It then builds ConfigPanel, which reads the registered
 * indexes of portsPacketsRx, and places a MibButton bound to gswPortsClrCnt below it. Each table
 * row binds one MibLabelTextFieldTrailing per counter name to the same row index.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Traffic extends MibConfigPagePanel2
{
	/**
	 * Table with two header rows over one data row per index, ten columns wide: the port, Receive
	 * and Transmit pairs for packets, bytes, errors and drops, then one Receive column for
	 * filtered frames.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Statistics Overview");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labPackets = new TableHeaderLabel("Packets");
			JLabel labBytes = new TableHeaderLabel("Bytes");
			JLabel labErrors = new TableHeaderLabel("Errors");
			JLabel labDrops = new TableHeaderLabel("Drops");
			JLabel labFiltered = new TableHeaderLabel("Filtered");
			JLabel labPacketsRx = new TableHeaderLabel("Receive");
			JLabel labPacketsTx = new TableHeaderLabel("Transmit");
			JLabel labBytesRx = new TableHeaderLabel("Receive");
			JLabel labBytesTx = new TableHeaderLabel("Transmit");
			JLabel labErrorsRx = new TableHeaderLabel("Receive");
			JLabel labErrorsTx = new TableHeaderLabel("Transmit");
			JLabel labDropsRx = new TableHeaderLabel("Receive");
			JLabel labDropsTx = new TableHeaderLabel("Transmit");
			JLabel labFilteredRx = new TableHeaderLabel("Receive");
			// Only the nine second-row headers get a preferred width of 80; each group header
			// above spans two of these columns.
			setPrefferedWidth(labPacketsRx, 80);
			setPrefferedWidth(labPacketsTx, 80);
			setPrefferedWidth(labBytesRx, 80);
			setPrefferedWidth(labBytesTx, 80);
			setPrefferedWidth(labErrorsRx, 80);
			setPrefferedWidth(labErrorsTx, 80);
			setPrefferedWidth(labDropsRx, 80);
			setPrefferedWidth(labDropsTx, 80);
			setPrefferedWidth(labFilteredRx, 80);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			// The same constraints object serves every cell, so fill and the 1-pixel insets carry
			// through; only gridwidth and gridheight are changed between adds.
			gc.insets = new Insets(1, 1, 1, 1);
			// REMAINDER makes the title the last cell of its row, so it spans the full table
			// width.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// The Port header is two rows tall, so in the second header row its column is already
			// taken.
			gc.gridheight = 2;
			add(labPort, gc);
			gc.gridwidth = 2;
			// gridheight returns to 1 here and stays 1 for every later cell, data rows included.
			gc.gridheight = 1;
			add(labPackets, gc);
			add(labBytes, gc);
			add(labErrors, gc);
			add(labDrops, gc);
			// Filtered closes the first header row and covers the remaining column, the single
			// Receive below it.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFiltered, gc);
			// The nine sub-headers fill columns 1 to 9, since column 0 is still held by the Port
			// header.
			gc.gridwidth = 1;
			add(labPacketsRx, gc);
			add(labPacketsTx, gc);
			add(labBytesRx, gc);
			add(labBytesTx, gc);
			add(labErrorsRx, gc);
			add(labErrorsTx, gc);
			add(labDropsRx, gc);
			add(labDropsTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFilteredRx, gc);
			// Rows come only from the indexes of portsPacketsRx; the other eight fields of a row
			// reuse that index for their own names.
			for (String index : getMibParamIndexes("portsPacketsRx"))
			{
				// The dot is escaped because split takes a regex; an index such as 0.5 splits into
				// 0 and 5, so the cell shows 5, and an index without a dot would throw
				// ArrayIndexOutOfBoundsException.
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				JTextField txtRxPackets = new MibLabelTextFieldTrailing("portsPacketsRx", index);
				JTextField txtTxPackets = new MibLabelTextFieldTrailing("portsPacketsTx", index);
				JTextField txtRxBytes = new MibLabelTextFieldTrailing("portsBytesRx", index);
				JTextField txtTxBytes = new MibLabelTextFieldTrailing("portsBytesTx", index);
				JTextField txtRxErrors = new MibLabelTextFieldTrailing("portsErrorsRx", index);
				JTextField txtTxErrors = new MibLabelTextFieldTrailing("portsErrorsTx", index);
				JTextField txtRxDrops = new MibLabelTextFieldTrailing("portsDropsRx", index);
				JTextField txtTxDrops = new MibLabelTextFieldTrailing("portsDropsTx", index);
				JTextField txtRxFilter = new MibLabelTextFieldTrailing("portsFilterRx", index);
				// Reset needed because the header row and each data row end with REMAINDER.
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

	public Page_Port_Traffic(int device, String name)
	{
		super(device, name);
		// Nine names for each of 28 ports give 252 entries, each written as name.0.port.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++)
		{
			ls.add("portsPacketsRx.0." + i);
			ls.add("portsPacketsTx.0." + i);
			ls.add("portsBytesRx.0." + i);
			ls.add("portsBytesTx.0." + i);
			ls.add("portsErrorsRx.0." + i);
			ls.add("portsErrorsTx.0." + i);
			ls.add("portsDropsRx.0." + i);
			ls.add("portsDropsTx.0." + i);
			ls.add("portsFilterRx.0." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		JPanel panConfig = new ConfigPanel();
		// The button is given gswPortsClrCnt with the arguments 0, 2 and Clear.
		JButton btClear = new MibButton("gswPortsClrCnt", "0", "2", "Clear");
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The 10-pixel bottom inset separates the table from the button, and REMAINDER stacks them
		// one per row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(btClear, gc);
	}
}
