/*
 * Builds a per-port queue counter page. For each port it registers received and transmitted
 * counters for eight priority queues, plus one clear-statistics parameter. It then shows a Clear
 * button above a table of the counters. The table header groups Rx and Tx under Q0 to Q7, and each
 * data row is one port with sixteen counter cells. The button's action is the array from
 * ConfigPanel.getActionClear, so the panel is built before the button.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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
	public Page_Ports_Qos(int device, int ports, String name)
	{
		super(device, name);
		
		//=================================================================================
		// OID parameters
		//=================================================================================
		ArrayList<String> ls = new ArrayList<String>();
		
		for (int i = 1; i <= ports; i++)
		{
			for (int j = 0; j <= 7; j++)
			{
				// Queue indexes append the queue number to the port index; for example, port 3,
				// queue 7 gives "1000003.7".
				ls.add("PortStatisticsQueuesStatisticsRxPrio." + String.format("1000%03d.%d", i, j));
				ls.add("PortStatisticsQueuesStatisticsTxPrio." + String.format("1000%03d.%d", i, j));
			}			
			
			ls.add("PortControlStatisticsClearStatisticsClear." + String.format("1000%03d", i));
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		//=================================================================================
		// Children Components
		//=================================================================================		
		ConfigPanel panConfig = new ConfigPanel();
		JButton btClear = new MibButton(panConfig.getActionClear(), "Clear");
		
		//=================================================================================
		// GUI Interface
		//=================================================================================
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(btClear, gc);
		add(panConfig, gc);
	}
	
	//***********************************************************************************
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Queuing Counters");
			JLabel labPort = new TableHeaderLabel("Port");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Port spans both header rows, and each queue label below spans two columns so it sits
			// above its Rx and Tx sub-headers on the second row.
			gc.gridheight = 2;
			add(labPort, gc);
			
			gc.gridwidth = 2;
			gc.gridheight = 1;
			for (int i = 0; i <= 7; i++)
			{
				if (i == 7)
					gc.gridwidth = GridBagConstraints.REMAINDER;
				add(new TableHeaderLabel("Q" + i), gc);
			}

			gc.gridwidth = 1;
			for (int i = 0; i <= 7; i++)
			{
				add(new TableHeaderLabel("Rx"), gc);
				
				if (i == 7)
					gc.gridwidth = GridBagConstraints.REMAINDER;
				add(new TableHeaderLabel("Tx"), gc);
			}
			
			// The title is row 0 and the headers are rows 1 and 2; the first port change
			// increments gridy to 3, so data starts below the headers.
			gc.gridy = 2;
			int port = 0;
			for (String index : getMibParamIndexes("PortStatisticsQueuesStatisticsRxPrio"))
			{
				// For "1000003.7" the part before the dot gives 1000003 % 1000 = 3. A new row
				// starts whenever the port changes, so all queue indexes of one port must come
				// back consecutively. Starting port at 0 makes the first index open a row.
				int port1 = Integer.parseInt(index.split("\\.")[0]) % 1000;

				if (port1 != port)
				{
					port = port1;
					gc.gridwidth = 1;
					gc.gridy = gc.gridy + 1;
					gc.gridx = 0;
					add(new TableLabelTextField(port + (port == 5 || port == 6 ? " (SFP)" : "")), gc);
				}
				
				// RELATIVE gridx places each counter right after the previous cell in the current
				// row, so each queue adds an Rx cell and then a Tx cell.
				gc.gridx = -1;
				add(new TableLabelTextFieldTrailing(getCounter("PortStatisticsQueuesStatisticsRxPrio", index)), gc);
				add(new TableLabelTextFieldTrailing(getCounter("PortStatisticsQueuesStatisticsTxPrio", index)), gc);
			}
		}
		
		//-----------------------------------------------------------------------
		private String getCounter(String oid, String index)
		{
			MibParameter param = getMibParameter(oid, index);

			if (param == null)
				return null;
			// The counter bytes are read as an unsigned BigInteger, so a value whose high bit is
			// set never prints as negative.
			return new BigInteger(1, param.getBytes()).toString();
		}
		
		//-----------------------------------------------------------------------
		private Parameter[] getActionClear()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			// Builds one clear parameter with value "1" for each index of the clear OID; the
			// result becomes the Clear button's action.
			for (String index : getMibParamIndexes("PortControlStatisticsClearStatisticsClear"))
				ls.add(new Parameter("PortControlStatisticsClearStatisticsClear", index, "1"));
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
