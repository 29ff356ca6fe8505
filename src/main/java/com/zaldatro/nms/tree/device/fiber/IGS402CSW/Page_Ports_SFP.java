/*
 * Builds a page describing the SFP modules on ports 5 and 6. The constructor registers identity
 * fields and diagnostic readings for both ports. It then adds one StatusPanel per port whose
 * detected flag getMibParamBoolean matches against "1", so a port without a module gets no panel.
 * Each StatusPanel lists vendor, part number and serial number. It adds power, bias, voltage and
 * temperature rows only when the module's diagnostics-supported flag also matches "1".
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Ports_SFP extends MibConfigPagePanel2
{
	public Page_Ports_SFP(int device, String name)
	{
		super(device, name);
		
		//=================================================================================
		// OID parameters
		//=================================================================================
		ArrayList<String> ls = new ArrayList<String>();
		
		// Only ports 5 and 6 are polled, the same two that the other pages label as SFP; port 5
		// uses index "1000005".
		for (int i = 5; i <= 6; i++)
		{
			ls.add("DdmiStatusInterfaceA0SfpDetected." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0Vendor." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0PartNumber." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA0SerialNumber." + String.format("1000%03d", i));
			
			ls.add("DdmiStatusInterfaceA2Supported." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentTemperature." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentVoltage." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentTxBias." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentTxPower." + String.format("1000%03d", i));
			ls.add("DdmiStatusInterfaceA2CurrentRxPower." + String.format("1000%03d", i));
		}
		
		addMibParameters(ls.toArray(new String[0]));
		
		//=================================================================================
		// GUI Interface
		//=================================================================================
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// Panels are added with the default gridwidth, so both ports' panels sit side by side in
		// one row, top-aligned, with 10 pixels between them.
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 0, 0, 10);
		
		for (String index : getMibParamIndexes("DdmiStatusInterfaceA0SfpDetected"))
		{
			boolean sfp = getMibParamBoolean("DdmiStatusInterfaceA0SfpDetected", index, "1");
			
			if (sfp)
				add(new StatusPanel(index), gc);
		}
	}
	
	//***********************************************************************************
	private class StatusPanel extends TablePanel
	{
		public StatusPanel(String index)
		{
			// Read before any rows are built, because it decides whether the five diagnostic rows
			// are added below.
			boolean dd = getMibParamBoolean("DdmiStatusInterfaceA2Supported", index, "1");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// Index "1000006" yields 6 for the panel title.
			int port = Integer.parseInt(index) % 1000;
			
			JLabel labPort = new TableHeaderLabel("Port " + port);
			JLabel labVendor = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labSerial = new TableHeaderLabelLeading("Vendor Serial Number");
			JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
			JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
			JLabel labTxBias = new TableHeaderLabelLeading("Tx Bias");
			JLabel labVoltage = new TableHeaderLabelLeading("Voltage");
			JLabel labTemper = new TableHeaderLabelLeading("Temperature");

			JTextField txtVendor = new MibLabelTextFieldLeading("DdmiStatusInterfaceA0Vendor", index);
			JTextField txtPart = new MibLabelTextFieldLeading("DdmiStatusInterfaceA0PartNumber", index);
			JTextField txtSerial = new MibLabelTextFieldLeading("DdmiStatusInterfaceA0SerialNumber", index);
			// The extra argument passes a unit string: dBm for the power readings, mA for bias, V
			// for voltage and °C for temperature; the identity fields above take none.
			JTextField txtTxPower = new MibLabelTextFieldLeading("DdmiStatusInterfaceA2CurrentTxPower", index, "dBm");
			JTextField txtRxPower = new MibLabelTextFieldLeading("DdmiStatusInterfaceA2CurrentRxPower", index, "dBm");
			JTextField txtTxBias = new MibLabelTextFieldLeading("DdmiStatusInterfaceA2CurrentTxBias", index, "mA");
			JTextField txtVoltage = new MibLabelTextFieldLeading("DdmiStatusInterfaceA2CurrentVoltage", index, "V");
			JTextField txtTemper = new MibLabelTextFieldLeading("DdmiStatusInterfaceA2CurrentTemperature", index, "\u00b0C");
			
			// The title spans the full row; each following pair is a label of width 1 and a value
			// that closes the row with REMAINDER.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPort, gc);

			gc.gridwidth = 1;
			add(labVendor, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVendor, gc);
			
			gc.gridwidth = 1;
			add(labPart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPart, gc);

			gc.gridwidth = 1;
			add(labSerial, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSerial, gc);

			// Without diagnostics support the diagnostic labels and fields are still created but
			// never added, so the panel shows only the three identity rows.
			if (dd)
			{
				gc.gridwidth = 1;
				add(labTxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTxPower, gc);

				gc.gridwidth = 1;
				add(labRxPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxPower, gc);

				gc.gridwidth = 1;
				add(labTxBias, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTxBias, gc);

				gc.gridwidth = 1;
				add(labVoltage, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtVoltage, gc);

				gc.gridwidth = 1;
				add(labTemper, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtTemper, gc);
			}
		}
	}
}
