/*
 * Shows the SFP module details for ports 1 and 2 as read-only tables. The constructor first
 * registers thirteen per-port parameter names with the base page. It then adds one ConfigPanel for
 * each port whose iSfpModule check against "1" passes, and places these panels side by side. Each
 * ConfigPanel reads the same registered parameters by port index, both to fill its fields and to
 * decide which optional rows appear, so the names are registered before any panel is built.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Sfp extends MibConfigPagePanel2
{
	public Page_Port_Sfp(int deviceId, String deviceType)
	{
		super(deviceId, deviceType);
		
		// Names take the form name.port, for example iSfpTXPower.2 for port 2. The code below
		// passes only the port number as the index.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=1;i<=2;i++)
		{
			ls.add("iSfpModule." + i);
			ls.add("iSfpVendorName." + i);
			ls.add("iSfpVendorPartNumber." + i);
			ls.add("iSfpVendorSerialNumber." + i);
			ls.add("iSfpType." + i);
			ls.add("iSfpWaveLength." + i);
			ls.add("iSfpWaveLength2." + i);
			ls.add("iSfpLinkLength." + i);
			ls.add("iSfpTXPower." + i);
			ls.add("iSfpRXPower." + i);
			ls.add("iSfpRXSensitivity." + i);
			ls.add("iSfpTemperature." + i);
			ls.add("iSfpBiasCurrent." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor=GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0,0,10,0);
		
		int iport;
		// A port that fails the module check gets no panel at all. If only port 2 passes, the page
		// shows a single table.
		for (int i=1;i<=2;i++)
		{
			iport = i;
			if (getMibParamBoolean("iSfpModule", "" + iport, "1"))
			{
				JPanel panConfig = new ConfigPanel(iport);
				add(panConfig,gc);
				// add copies the constraints, so widening the left inset after the first panel
				// only spaces out the panels added after it.
				gc.insets.left=5;
			}
		}
	}
	
	/**
	 * Builds a label/value table for one port. In each row the label gets gridwidth 1 and the
	 * value gets gridwidth 0 (REMAINDER), which ends the row.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel(int iport)
		{
			String index = "" + iport;
			
			JLabel labTitle = new TableTitleLabel("Port " + iport);
			JLabel labVendor = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labSerial = new TableHeaderLabelLeading("Vendor Serial Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2");
			JLabel labLink = new TableHeaderLabelLeading("Link Length");
			
			JLabel labDd = new TableTitleLabel("Digital Diagnostic");
			JLabel labTxPower = new TableHeaderLabelLeading("Tx Power");
			JLabel labRxPower = new TableHeaderLabelLeading("Rx Power");
			JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");
			JLabel labBias = new TableHeaderLabelLeading("Bias Current");
			
			JTextField txtVendor = new MibLabelTextFieldLeading("iSfpVendorName", index);
			JTextField txtPart = new MibLabelTextFieldLeading("iSfpVendorPartNumber", index);
			JTextField txtSerial = new MibLabelTextFieldLeading("iSfpVendorSerialNumber", index);
			JTextField txtType = new MibLabelTextFieldLeading("iSfpType", index,new OptionItem[]{
					new OptionItem("0","None"),
					new OptionItem("1","Multi"),
					new OptionItem("2","Single")});
			JTextField txtWave = new MibLabelTextFieldLeading("iSfpWaveLength", index);
			JTextField txtWave2 = new MibLabelTextFieldLeading("iSfpWaveLength2", index);
			JTextField txtLink = new MibLabelTextFieldLeading("iSfpLinkLength", index);
			
			JTextField txtTxPower = new MibLabelTextFieldLeading("iSfpTXPower", index);
			JTextField txtRxPower = new MibLabelTextFieldLeading("iSfpRXPower", index);
			JTextField txtRxSens = new MibLabelTextFieldLeading("iSfpRXSensitivity", index);
			
			// Temperature is the only field built from text that is formatted here rather than
			// bound directly to a parameter, so its unit can be rewritten first.
			JTextField txtTemp = new TableLabelTextFieldLeading(getTemperature(index));
			JTextField txtBias = new MibLabelTextFieldLeading("iSfpBiasCurrent", index);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth=0;
			add(labTitle,gc);
			
			gc.gridwidth=1;
			add(labVendor,gc);
			gc.gridwidth=0;
			add(txtVendor,gc);
			
			gc.gridwidth=1;
			add(labPart,gc);
			gc.gridwidth=0;
			add(txtPart,gc);
			
			gc.gridwidth=1;
			add(labSerial,gc);
			gc.gridwidth=0;
			add(txtSerial,gc);

			gc.gridwidth=1;
			add(labType,gc);
			gc.gridwidth=0;
			add(txtType,gc);
			
			gc.gridwidth=1;
			add(labWave,gc);
			gc.gridwidth=0;
			add(txtWave,gc);
			
			// The second wavelength row appears only when the vendor name starts with CTC.
			if (isCtc(index))
			{
				gc.gridwidth=1;
				add(labWave2,gc);
				gc.gridwidth=0;
				add(txtWave2,gc);
			}
			
			gc.gridwidth=1;
			add(labLink,gc);
			gc.gridwidth=0;
			add(txtLink,gc);
			
			// The whole Digital Diagnostic block, title included, is left out when the Tx power
			// value reads None.
			if (isSfp(index))
			{
				gc.gridwidth=0;
				add(labDd,gc);
				
				gc.gridwidth=1;
				add(labTxPower,gc);
				gc.gridwidth=0;
				add(txtTxPower,gc);
				
				gc.gridwidth=1;
				add(labRxPower,gc);
				gc.gridwidth=0;
				add(txtRxPower,gc);
				
				gc.gridwidth=1;
				add(labRxSens,gc);
				gc.gridwidth=0;
				add(txtRxSens,gc);
				
				gc.gridwidth=1;
				add(labTemp,gc);
				gc.gridwidth=0;
				add(txtTemp,gc);
				
				gc.gridwidth=1;
				add(labBias,gc);
				gc.gridwidth=0;
				add(txtBias,gc);
			}
		}
		
		private boolean isCtc(String index)
		{
			// Returns false when no parameter is found for this index.
			MibParameter param = getMibParameter("iSfpVendorName", index);
			if (param != null && param.getValue().startsWith("CTC"))
				return true;
			return false;
		}
		
		private boolean isSfp(String index)
		{
			// A missing Tx power parameter also counts as not SFP, so the diagnostic rows are left
			// out.
			MibParameter param = getMibParameter("iSfpTXPower", index);
			if (param != null && !param.getValue().equals("None"))
				return true;
			return false;
		}

		private String getTemperature(String index)
		{
			MibParameter mp = getMibParameter("iSfpTemperature", index);
			if (mp == null)
				return null;
			else 
				return mp.getValue().replace("degree C", "\u2103");
		}
	}
}
