/*
 * Builds a page of per-queue receive and transmit counters for ports 1 to 28. The constructor
 * registers eight counters per port and builds ConfigPanel. It places a MibButton bound to
 * gswQosCntClear below the panel. The panel makes one row per registered index of qosLowRx and
 * binds a MibLabelTextFieldTrailing to each counter for that index.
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

public class Page_QoS_Statistics extends MibConfigPagePanel2
{
	/**
	 * Table with two header rows over data rows nine columns wide: the port, then a Receive and
	 * Transmit pair for each of the four queues.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Queuing Counters");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLow = new TableHeaderLabel("Low Queue");
			JLabel labNormal = new TableHeaderLabel("Normal Queue");
			JLabel labMedium = new TableHeaderLabel("Medium Queue");
			JLabel labHigh = new TableHeaderLabel("High Queue");
			JLabel labLowRx = new TableHeaderLabel("Receive");
			JLabel labLowTx = new TableHeaderLabel("Transmit");
			JLabel labNormalRx = new TableHeaderLabel("Receive");
			JLabel labNormalTx = new TableHeaderLabel("Transmit");
			JLabel labMediumRx = new TableHeaderLabel("Receive");
			JLabel labMediumTx = new TableHeaderLabel("Transmit");
			JLabel labHighRx = new TableHeaderLabel("Receive");
			JLabel labHighTx = new TableHeaderLabel("Transmit");
			// Only the eight second-row headers get a preferred width of 80; each queue header
			// spans two of them.
			setPrefferedWidth(labLowRx, 80);
			setPrefferedWidth(labLowTx, 80);
			setPrefferedWidth(labNormalRx, 80);
			setPrefferedWidth(labNormalTx, 80);
			setPrefferedWidth(labMediumRx, 80);
			setPrefferedWidth(labMediumTx, 80);
			setPrefferedWidth(labHighRx, 80);
			setPrefferedWidth(labHighTx, 80);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Port is two rows tall, so the second header row starts at column 1.
			gc.gridheight = 2;
			add(labPort, gc);
			// Each queue header spans the two columns below it; gridheight drops back to 1 for all
			// later cells.
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labLow, gc);
			add(labNormal, gc);
			add(labMedium, gc);
			// High Queue closes the first row and covers its last two columns.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labHigh, gc);
			gc.gridwidth = 1;
			add(labLowRx, gc);
			add(labLowTx, gc);
			add(labNormalRx, gc);
			add(labNormalTx, gc);
			add(labMediumRx, gc);
			add(labMediumTx, gc);
			add(labHighRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labHighTx, gc);
			// Rows come only from indexes of qosLowRx; the other seven fields reuse each index.
			for (String index : getMibParamIndexes("qosLowRx"))
			{
				// The escaped dot splits an index such as 0.3 into 0 and 3, so the cell shows 3.
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				JTextField txtLowRx = new MibLabelTextFieldTrailing("qosLowRx", index);
				JTextField txtNormalRx = new MibLabelTextFieldTrailing("qosNormalRx", index);
				JTextField txtMediumRx = new MibLabelTextFieldTrailing("qosMediumRx", index);
				JTextField txtHighRx = new MibLabelTextFieldTrailing("qosHighRx", index);
				JTextField txtLowTx = new MibLabelTextFieldTrailing("qosLowTx", index);
				JTextField txtNormalTx = new MibLabelTextFieldTrailing("qosNormalTx", index);
				JTextField txtMediumTx = new MibLabelTextFieldTrailing("qosMediumTx", index);
				JTextField txtHighTx = new MibLabelTextFieldTrailing("qosHighTx", index);
				// The fields are added in Rx, Tx order per queue to match the headers, not in the
				// order they were created above.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtLowRx, gc);
				add(txtLowTx, gc);
				add(txtNormalRx, gc);
				add(txtNormalTx, gc);
				add(txtMediumRx, gc);
				add(txtMediumTx, gc);
				add(txtHighRx, gc);
				// The last cell ends the row so the next index starts a new one.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtHighTx, gc);
			}
		}
	}

	public Page_QoS_Statistics(int device, String name)
	{
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();
		// Eight counters for each of 28 ports give 224 names, each written as name.0.port.
		for (int i = 1; i <= 28; i++)
		{
			ls.add("qosLowRx.0." + i);
			ls.add("qosNormalRx.0." + i);
			ls.add("qosMediumRx.0." + i);
			ls.add("qosHighRx.0." + i);
			ls.add("qosLowTx.0." + i);
			ls.add("qosNormalTx.0." + i);
			ls.add("qosMediumTx.0." + i);
			ls.add("qosHighTx.0." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		JPanel panConfig = new ConfigPanel();
		// The button is given gswQosCntClear with the arguments 0, 1 and Clear.
		JButton btClear = new MibButton("gswQosCntClear", "0", "1", "Clear");
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The 10-pixel bottom inset separates the table and button, which REMAINDER stacks
		// vertically.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(btClear, gc);
	}
}
