/*
 * Builds a read-only SFP and diagnostics table. The constructor registers twelve MIB parameters
 * per port (vendor and optical data, plus temperature, voltage, bias and power readings), then
 * adds a single status panel. The panel makes one row per registered port index, turning each
 * index back into a port number. Each cell is filled from getMibParameter through two helpers that
 * show "--" for a missing or empty value. Registration must come first because the panel reads the
 * parameters in its constructor.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Port_SFP extends MibConfigPagePanel2
{
	public Page_Port_SFP(int device, int ports, String title)
	{
		// construction
		super(device, title);

		// generate MIB parameter indexes
		ArrayList<String> ls = new ArrayList<String>();
		// Uses the same index scheme: "1000" plus the three-digit port number, so port 3 gives
		// "1000003". Every port is registered here, including those the table later leaves out.
		for(int i=1; i<=ports; ++i)
		{
			// ports
			ls.add("DdmiStatusInterfaceA0Vendor." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0PartNumber." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0SerialNumber." + String.format("1000%03d", i));

			ls.add("DdmiStatusInterfaceA0SFPMode." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0TXWaveLength." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0RXWaveLength." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0RXLinkLength." + String.format("1000%03d", i));

			ls.add("DdmiStatusInterfaceA2CurrentTemperature." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentVoltage." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentTxBias." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentTxPower." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentRxPower." + String.format("1000%03d", i));
		}

		// add MIB parameter indexes
		this.addMibParameters(ls.toArray(new String[0]));

		// construct panels
		StatusPanel panStatus = new StatusPanel();

		// layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);
	}

	//
	// ░░ Status Panel
	//

	private class StatusPanel extends TablePanel
	{
		public StatusPanel()
		{
			super();

			// components
			JLabel labTitle = new TableTitleLabel("SFP and D/D Information");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labVendor = new TableHeaderLabel("Vendor Name");
			JLabel labPart = new TableHeaderLabel("Vendor PN");
			JLabel labSerial = new TableHeaderLabel("Vendor SN");

			JLabel labType = new TableHeaderLabel("Fiber Type");
			JLabel labWave = new TableHeaderLabel("Wave Length");
			JLabel labWave2 = new TableHeaderLabel("Wave Length2");
			JLabel labLink = new TableHeaderLabel("Link Length");

			JLabel labTxPower = new TableHeaderLabel("<HTML><P align=center>Tx Power<BR>(dBm)</HTML>");
			JLabel labRxPower = new TableHeaderLabel("<HTML><P align=center>Rx Power<BR>(dBm)</HTML>");
			JLabel labTxBias = new TableHeaderLabel("<HTML><P align=center>Tx Bias<BR>(mA)</HTML>");
			JLabel labVoltage = new TableHeaderLabel("<HTML><P align=center>Voltage<BR>(V)</HTML>");
			JLabel labTemperature = new TableHeaderLabel("<HTML><P align=center>Temperature<BR>(°C)</HTML>");
			// GridBagLayout sizes a row to its tallest cell, so a 50-pixel Port header gives the
			// whole header row that height. With fill BOTH, the two-line HTML headers stretch to
			// fill it.
			Page_Port_SFP.this.setPrefferedHeigh(labPort, 50);

			// layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);

			// All thirteen headers share one row; only Temperature uses REMAINDER to close it.
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labVendor, gc);
			this.add(labPart, gc);
			this.add(labSerial, gc);

			this.add(labType, gc);
			this.add(labWave, gc);
			this.add(labWave2, gc);
			this.add(labLink, gc);

			this.add(labTxPower, gc);
			this.add(labRxPower, gc);
			this.add(labTxBias, gc);
			this.add(labVoltage, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTemperature, gc);

			// one row per port, skipping ports 25-28 and 33
			for(String index : getMibParamIndexes("DdmiStatusInterfaceA0Vendor"))
			{
				// Index "1000026" gives port 26, which falls in the skipped range.
				int port = Integer.parseInt(index) % 1000;
				if(port >= 25 && port <= 28) continue;
				if(port == 33) continue;

				// components
				JTextField txtPort = new TableLabelTextField(port + "");
				JTextField txtVendor = getInformationLeading("DdmiStatusInterfaceA0Vendor", index);
				JTextField txtPart = getInformationLeading("DdmiStatusInterfaceA0PartNumber", index);
				JTextField txtSerial = getInformationLeading("DdmiStatusInterfaceA0SerialNumber", index);

				JTextField txtType = getInformation("DdmiStatusInterfaceA0SFPMode", index);
				JTextField txtWave = getInformation("DdmiStatusInterfaceA0TXWaveLength", index);
				JTextField txtWave2 = getInformation("DdmiStatusInterfaceA0RXWaveLength", index);
				JTextField txtLink = getInformation("DdmiStatusInterfaceA0RXLinkLength", index);

				// Cells are added in header order (Tx Power, Rx Power, Tx Bias, Voltage,
				// Temperature), which differs from the registration order in the constructor. The
				// add order alone decides which column a value lands in.
				JTextField txtTxPower = getInformation("DdmiStatusInterfaceA2CurrentTxPower", index);
				JTextField txtRxPower = getInformation("DdmiStatusInterfaceA2CurrentRxPower", index);
				JTextField txtTxBias = getInformation("DdmiStatusInterfaceA2CurrentTxBias", index);
				JTextField txtVoltage = getInformation("DdmiStatusInterfaceA2CurrentVoltage", index);
				JTextField txtTemper = getInformation("DdmiStatusInterfaceA2CurrentTemperature", index);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtVendor, gc);
				this.add(txtPart, gc);
				this.add(txtSerial, gc);

				this.add(txtType, gc);
				this.add(txtWave, gc);
				this.add(txtWave2, gc);
				this.add(txtLink, gc);

				this.add(txtTxPower, gc);
				this.add(txtRxPower, gc);
				this.add(txtTxBias, gc);
				this.add(txtVoltage, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTemper, gc);
			}
		}

		/**
		 * A missing parameter or an empty value gives a "--" cell; otherwise the raw value is
		 * shown unconverted.
		 */
		private JTextField getInformation(String name, String index)
		{
			MibParameter param = getMibParameter(name, index);
			if(param == null || param.getValue().length() == 0) return new TableLabelTextField("--");
			return new TableLabelTextField(param.getValue());
		}

		/**
		 * Same as getInformation, but real values go into TableLabelTextFieldLeading, as the
		 * vendor text columns use. The "--" placeholder still uses the plain TableLabelTextField.
		 */
		private JTextField getInformationLeading(String name, String index)
		{
			MibParameter param = getMibParameter(name, index);
			if(param == null || param.getValue().length() == 0) return new TableLabelTextField("--");
			return new TableLabelTextFieldLeading(param.getValue());
		}
	}
}
