/*
 * Shows nine traffic counters per port in a grid with a Clear button above it: packets, bytes,
 * errors and drops, each received and transmitted, plus received filtered frames. The constructor
 * registers the counter names for ports 1 to ports, builds ConfigPanel, and then asks that panel
 * for the clear parameters it hands to the button. ConfigPanel lays out two header rows and then
 * one row per index returned for the received-packets counter. It reads the other eight counters
 * at that same index through getCounter.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Ports_Traffics extends MibConfigPagePanel2
{
	public Page_Ports_Traffics(int device,int ports,String deviceName)
	{
		super(device,deviceName);
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1;i<=ports;i++)
		{
			// Every counter uses the same per-port index, 1000 followed by the port padded to
			// three digits, so port 7 gives 1000007 and one index reads a whole row.
			ls.add("PortStatisticsRmonStatisticsRxPkts."+String.format("1000%03d",i));
			ls.add("PortStatisticsRmonStatisticsTxPkts."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsRxOctets."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsTxOctets."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsRxErrors."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsTxErrorPkts."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsRxDiscards."+String.format("1000%03d",i));
			ls.add("PortStatisticsIfGroupStatisticsTxDiscardPkts."+String.format("1000%03d",i));
			ls.add("PortStatisticsBridgeStatisticsRxBridgeDiscard."+String.format("1000%03d",i));
		}
		addMibParameters(ls.toArray(new String[0]));
		
		ConfigPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton(panConfig.getActionClear(),"Clear");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btClear,gc);
		add(panConfig,gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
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
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			// The Port header spans both header rows, leaving the second row to the nine
			// sub-headers.
			gc.gridheight = 2;
			add(labPort,gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labPackets,gc);
			add(labBytes,gc);
			add(labErrors,gc);
			add(labDrops,gc);
			// Filtered has only a Received sub-column, so it just closes the first header row; the
			// table is 1 + 4×2 + 1 = 10 columns wide.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFiltered,gc);
			gc.gridwidth = 1;
			add(labPacketsRx,gc);
			add(labPacketsTx,gc);
			add(labBytesRx,gc);
			add(labBytesTx,gc);
			add(labErrorsRx,gc);
			add(labErrorsTx,gc);
			add(labDropsRx,gc);
			add(labDropsTx,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFilteredRx,gc);
			// The received-packets indexes drive the rows, so a port with no such index gets no
			// row even if its other counters are registered.
			for (String index : getMibParamIndexes("PortStatisticsRmonStatisticsRxPkts"))
			{
				// The index has no dot, so it parses as a whole number: 1000012 modulo 1000 shows
				// as port 12.
				JTextField txtPort = new TableLabelTextField(""+Integer.parseInt(index)%1000);
				JTextField txtRxPackets = new TableLabelTextFieldTrailing(getCounter("PortStatisticsRmonStatisticsRxPkts",index));
				JTextField txtTxPackets = new TableLabelTextFieldTrailing(getCounter("PortStatisticsRmonStatisticsTxPkts",index));
				JTextField txtRxBytes = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxOctets",index));
				JTextField txtTxBytes = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsTxOctets",index));
				JTextField txtRxErrors = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxErrors",index));
				JTextField txtTxErrors = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsTxErrorPkts",index));
				JTextField txtRxDrops = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsRxDiscards",index));
				JTextField txtTxDrops = new TableLabelTextFieldTrailing(getCounter("PortStatisticsIfGroupStatisticsTxDiscardPkts",index));
				JTextField txtRxFilter = new TableLabelTextFieldTrailing(getCounter("PortStatisticsBridgeStatisticsRxBridgeDiscard",index));
				gc.gridwidth = 1;
				add(txtPort,gc);
				add(txtRxPackets,gc);
				add(txtTxPackets,gc);
				add(txtRxBytes,gc);
				add(txtTxBytes,gc);
				add(txtRxErrors,gc);
				add(txtTxErrors,gc);
				add(txtRxDrops,gc);
				add(txtTxDrops,gc);
				// The tenth field ends the row, so the next port starts a new line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter,gc);
			}
		}
		
		/**
		 * Returns null when no value is held for the name and index; otherwise Mib.getCounter64
		 * turns the raw bytes into text.
		 */
		private String getCounter(String oid,String index)
		{
			MibParameter param = getMibParameter(oid, index);
			if (param==null)
			{
				return null;
			}
			return Mib.getCounter64(param.getBytes());
		}
		
		/**
		 * Builds one PortControlStatisticsClearStatisticsClear parameter with value 1 for each
		 * received-packets index. This works because the clear name takes the same per-port index,
		 * so the cleared ports match the table rows.
		 */
		private Parameter[] getActionClear()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String mib : getMibParamIndexes("PortStatisticsRmonStatisticsRxPkts"))
			{
				ls.add(new Parameter("PortControlStatisticsClearStatisticsClear",mib,"1"));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
