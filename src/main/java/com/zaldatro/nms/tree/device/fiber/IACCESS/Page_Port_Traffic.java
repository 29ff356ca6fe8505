/*
 * Shows packet, byte, error, drop, bit-rate, utilization and filtered counters per port in one
 * table, with a Clear button below it. The constructor registers thirteen counter names for each
 * of ports 1 to 4 and builds the table. It then adds a MibButton tied to iPortsTrafficClear with
 * index 0 and value 1. The table takes its rows from the indexes found for iReceivedPackets, and
 * each row reads the other twelve counters with that same index.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Port_Traffic extends MibConfigPagePanel2
{
	public Page_Port_Traffic(int deviceId, String deviceType)
	{
		super(deviceId, deviceType);
		
		ArrayList<String> ls = new ArrayList<String>();
		// Thirteen names for each of four ports gives 52 parameters, for example iReceivedBytes.3.
		for (int i=1;i<=4;i++)
		{
			ls.add("iReceivedPackets."+i);
			ls.add("iTransmittedPackets."+i);
			ls.add("iReceivedBytes."+i);
			ls.add("iTransmittedBytes."+i);
			ls.add("iReceivedErrors."+i);
			ls.add("iTransmittedErrors."+i);
			ls.add("iReceivNIDrops."+i);
			ls.add("iTransmittNIDrops."+i);
			ls.add("iReceivedBitRate."+i);
			ls.add("iTransmittedBitRate."+i);
			ls.add("iReceivedUtilization."+i);
			ls.add("iTransmittedUtilization."+i);
			ls.add("iReceivedFiltered."+i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		ConfigPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton("iPortsTrafficClear", "0", "1", "Clear");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0,0,10,0);
		// gridwidth 0 (REMAINDER) puts the table and the button on separate rows, with the button
		// under the table.
		gc.gridwidth=0;
		add(panConfig, gc);
		add(btClear, gc);
	}

	/**
	 * Lays out a 14-column grid: Port, then six Received/Transmitted pairs, then a single Filtered
	 * column, because only a received filtered count is shown.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labPackets = new TableHeaderLabel("Packets");
			JLabel labBytes = new TableHeaderLabel("Bytes");
			JLabel labErrors = new TableHeaderLabel("Errors");
			JLabel labDrops = new TableHeaderLabel("Drops");
			JLabel labRate = new TableHeaderLabel("Bit Rate");
			JLabel labUtil = new TableHeaderLabel("Utilization");
			JLabel labFiltered = new TableHeaderLabel("Filtered");
			
			JLabel labPacketsRx = new TableHeaderLabel("Received");
			JLabel labPacketsTx = new TableHeaderLabel("Transmitted");
			JLabel labBytesRx = new TableHeaderLabel("Received");
			JLabel labBytesTx = new TableHeaderLabel("Transmitted");
			JLabel labErrorsRx = new TableHeaderLabel("Received");
			JLabel labErrorsTx = new TableHeaderLabel("Transmitted");
			JLabel labDropsRx = new TableHeaderLabel("Received");
			JLabel labDropsTx = new TableHeaderLabel("Transmitted");
			JLabel labRateRx = new TableHeaderLabel("Received");
			JLabel labRateTx = new TableHeaderLabel("Transmitted");
			JLabel labUtilRx = new TableHeaderLabel("Received");
			JLabel labUtilTx = new TableHeaderLabel("Transmitted");
			JLabel labFilteredRx = new TableHeaderLabel("Received");
			
			// A width of 100 is passed only for the packet, byte, error, drop and filtered
			// subheaders.
			setPrefferedWidth(labPacketsRx, 100);
			setPrefferedWidth(labPacketsTx, 100);
			setPrefferedWidth(labBytesRx, 100);
			setPrefferedWidth(labBytesTx, 100);
			setPrefferedWidth(labErrorsRx, 100);
			setPrefferedWidth(labErrorsTx, 100);
			setPrefferedWidth(labDropsRx, 100);
			setPrefferedWidth(labDropsTx, 100);
			setPrefferedWidth(labFilteredRx, 100);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth=0;
			add(labTitle,gc);
			
			// Port spans both header rows, so the second header row starts in column 1, directly
			// under Packets.
			gc.gridwidth=1;
			gc.gridheight=2;
			add(labPort,gc);
			// Each group title spans two columns so it sits above its Received and Transmitted
			// subheaders. Filtered takes the REMAINDER and ends the row.
			gc.gridwidth=2;
			gc.gridheight=1;
			add(labPackets,gc);
			add(labBytes,gc);
			add(labErrors,gc);
			add(labDrops,gc);
			add(labRate,gc);
			add(labUtil,gc);
			gc.gridwidth=0;
			add(labFiltered,gc);
			
			// Twelve subheaders fill columns 1 to 12, and the Received subheader for Filtered
			// takes column 13 and ends the row.
			gc.gridwidth=1;
			add(labPacketsRx,gc);
			add(labPacketsTx,gc);
			add(labBytesRx,gc);
			add(labBytesTx,gc);
			add(labErrorsRx,gc);
			add(labErrorsTx,gc);
			add(labDropsRx,gc);
			add(labDropsTx,gc);
			add(labRateRx,gc);
			add(labRateTx,gc);
			add(labUtilRx,gc);
			add(labUtilTx,gc);
			gc.gridwidth=0;
			add(labFilteredRx,gc);
			
			// Adds one data row for each index returned here. The first cell shows the index
			// itself as the port number.
			String [] ss = getMibParamIndexes("iReceivedPackets");
			for (String index : ss)
			{
				JTextField txtPort = new TableLabelTextField(index);
				JTextField txtRxPackets = new MibLabelTextFieldTrailing("iReceivedPackets", index);
				JTextField txtTxPackets = new MibLabelTextFieldTrailing("iTransmittedPackets", index);
				JTextField txtRxBytes = new MibLabelTextFieldTrailing("iReceivedBytes", index);
				JTextField txtTxBytes = new MibLabelTextFieldTrailing("iTransmittedBytes", index);
				JTextField txtRxErrors = new MibLabelTextFieldTrailing("iReceivedErrors", index);
				JTextField txtTxErrors = new MibLabelTextFieldTrailing("iTransmittedErrors", index);
				JTextField txtRxDrops = new MibLabelTextFieldTrailing("iReceivNIDrops", index);
				JTextField txtTxDrops = new MibLabelTextFieldTrailing("iTransmittNIDrops", index);
				JTextField txtRxRate = new MibLabelTextFieldTrailing("iReceivedBitRate", index);
				JTextField txtTxRate = new MibLabelTextFieldTrailing("iTransmittedBitRate", index);
				JTextField txtRxUtil = new MibLabelTextFieldTrailing("iReceivedUtilization", index);
				JTextField txtTxUtil = new MibLabelTextFieldTrailing("iTransmittedUtilization", index);
				JTextField txtRxFilter = new MibLabelTextFieldTrailing("iReceivedFiltered", index);
				
				// Thirteen cells of width 1 plus the REMAINDER cell give the same 14 columns as
				// the header, so the values line up under their subheaders.
				gc.gridwidth=1;
				add(txtPort,gc);
				add(txtRxPackets,gc);
				add(txtTxPackets,gc);
				add(txtRxBytes,gc);
				add(txtTxBytes,gc);
				add(txtRxErrors,gc);
				add(txtTxErrors,gc);
				add(txtRxDrops,gc);
				add(txtTxDrops,gc);
				add(txtRxRate,gc);
				add(txtTxRate,gc);
				add(txtRxUtil,gc);
				add(txtTxUtil,gc);
				gc.gridwidth=0;
				add(txtRxFilter,gc);
			}
		}
	}
}
