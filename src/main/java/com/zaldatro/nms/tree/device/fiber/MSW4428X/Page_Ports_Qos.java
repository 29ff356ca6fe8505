/*
 * Shows per-port, per-queue receive and transmit counters for eight priority queues, 0 to 7, in a
 * grid with a Clear button above it. The constructor registers every parameter name and index. It
 * then builds ConfigPanel, which lays out two header rows and one row per port from the Rx
 * indexes. The Clear button takes its parameter array from ConfigPanel.getActionClear, so the
 * panel has to exist before the button is made.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

public class Page_Ports_Qos extends MibConfigPagePanel2
{
	public Page_Ports_Qos(int device,int ports,String deviceName)
	{
		super(device,deviceName);
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1;i<=ports;i++)
		{
			for (int j=0;j<=7;j++)
			{
				// Indexes are 1000 followed by the port padded to three digits, then the queue:
				// port 5, queue 3 gives 1000005.3.
				ls.add("PortStatisticsQueuesStatisticsRxPrio."+String.format("1000%03d.%d", i, j));
				ls.add("PortStatisticsQueuesStatisticsTxPrio."+String.format("1000%03d.%d",i,j));
			}
			// Clearing is per port, so this index has no queue part.
			ls.add("PortControlStatisticsClearStatisticsClear."+String.format("1000%03d",i));
		}
		// ConfigPanel looks up indexes and values for these same names while it is built, and that
		// happens after this call.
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
			JLabel labTitle = new TableTitleLabel("Queuing Counters");
			JLabel labPort = new TableHeaderLabel("Port");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort,gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			for (int i=0;i<=7;i++)
			{
				if (i==7)
				{
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				add(new TableHeaderLabel("Q"+i),gc);
			}
			
			gc.gridwidth = 1;
			for (int i=0;i<=7;i++)
			{
				add(new TableHeaderLabel("Rx"),gc);
				if (i==7)
				{
					gc.gridwidth = GridBagConstraints.REMAINDER;
				}
				add(new TableHeaderLabel("Tx"),gc);
				
			}
			String portStr = "";
			// Row 0 holds the title and rows 1 and 2 the headers; gridy is raised before each port
			// row, so the first port lands on row 3.
			gc.gridy = 2;
			// Rows follow the order of the returned indexes, so the indexes of one port must come
			// one after another, or that port would start a further row.
			for (String mib : getMibParamIndexes("PortStatisticsQueuesStatisticsRxPrio"))
			{
				// a new row starts whenever the port part of the index changes
				String port = mib.split("\\.")[0];
				if (!port.equals(portStr))
				{
					portStr = port;
					gc.gridwidth = 1;
					gc.gridy++;
					gc.gridx = 0;
					// The 1000 prefix is dropped for display: 1000012 modulo 1000 shows as port
					// 12.
					add(new TableLabelTextField(""+(Integer.parseInt(port)%1000)),gc);
				}
				gc.gridx = GridBagConstraints.RELATIVE;
				// Rx and Tx for the same index sit side by side, filling the Rx/Tx header pair of
				// one queue.
				add(new TableLabelTextFieldTrailing(getCounter("PortStatisticsQueuesStatisticsRxPrio", mib)),gc);
				add(new TableLabelTextFieldTrailing(getCounter("PortStatisticsQueuesStatisticsTxPrio", mib)),gc);
			}
			
			
		}
		
		/**
		 * Returns null when the parameter has no value. Otherwise the raw bytes are read as an
		 * unsigned big-endian number, so a set top bit never shows as negative.
		 */
		private String getCounter(String oid,String index)
		{
			MibParameter param = getMibParameter(oid, index);
			if (param==null)
			{
				return null;
			}
			// Two bytes 0x01 0x00 give 256, and a single 0xFF gives 255.
			return new BigInteger(1, param.getBytes()).toString();
		}
		
		private Parameter[] getActionClear()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String mib : getMibParamIndexes("PortControlStatisticsClearStatisticsClear"))
			{
				ls.add(new Parameter("PortControlStatisticsClearStatisticsClear",mib,"1"));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
