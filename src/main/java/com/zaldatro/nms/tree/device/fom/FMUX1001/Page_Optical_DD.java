/*
 * Builds a read-only diagnostics page for up to two optical ports. The constructor registers
 * thirteen index-suffixed parameters per port, 26 in total. For each port whose Preset parameter
 * passes getMibParamBoolean against "2", it adds a ConfigPanel in a single row. Each panel always
 * shows vendor, part, fiber type, wavelengths and link length. Power, sensitivity and temperature
 * rows are added only when that port's DDStatus passes the same check against "2". Link length,
 * power and sensitivity text comes from helper methods that return null for a missing or
 * unparsable value.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Optical_DD extends MibConfigPagePanel2 {
	private String index;
	public Page_Optical_DD(int device, String index, String name) {
		super(device, name);
		
		this.index = index;
		// Add parameters
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1;i<=2;i++){
			// For port 1 and index "3", this gives "op1Preset.3". Every per-port name follows the
			// same pattern.
			ls.add("op" + i + "Preset." + index);
			ls.add("op" + i + "DDVendor." + index);
			ls.add("op" + i + "DDPartNo." + index);
			ls.add("op" + i + "DDFiberType." + index);
			ls.add("op" + i + "DDWaveLen." + index);
			ls.add("op" + i + "DDWaveLen2." + index);
			ls.add("op" + i + "DDLinkLen." + index);
			ls.add("op" + i + "DDLinkLenUnit." + index);
			ls.add("op" + i + "DDStatus." + index);
			ls.add("op" + i + "DDTxPower." + index);
			ls.add("op" + i + "DDRxPower." + index);
			ls.add("op" + i + "DDRxSens." + index);
			ls.add("op" + i + "DDTemp." + index);
		}
		// The presence check below reads values for names registered here.
		this.addMibParameters(ls.toArray(new String[0]));
		
		

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// The NORTHWEST anchor keeps a shorter panel, such as one without diagnostic rows, aligned
		// to the top beside a taller one.
		gc.anchor = GridBagConstraints.NORTHWEST;
		
		// gridwidth stays at its default of 1, so each added panel takes the next cell in the same
		// row, with 10 pixels to its right.
		gc.insets = new Insets(0, 0, 0, 10);
		// Only show a panel for each optical port that is present
		for(int i=1;i<=2;i++){
			// If neither port passes this check, the page gets no content panel.
			boolean optical = getMibParamBoolean("op" + i + "Preset",index , "2");
			if (optical) this.add(new ConfigPanel(i), gc);
		}
	}
	
	// Optical port digital diagnostics panel
	private class ConfigPanel extends TablePanel {
		/**
		 * The port number is 1 or 2 and is used to build every parameter name in this panel.
		 */
		private int port;
		public ConfigPanel(int port) {
			this.port = port;
			JLabel labTitle = new TableTitleLabel("Optical " + port);
			JLabel labVendor = new TableHeaderLabelLeading("Vender Name");
			JLabel labPart = new TableHeaderLabelLeading("Vender Number");
			JLabel labType = new TableHeaderLabelLeading("Optical Type");
			JLabel labWaveLength = new TableHeaderLabelLeading("Wave Length1");
			JLabel labWaveLength2 = new TableHeaderLabelLeading("Wave Length2");
			JLabel labLinkLength = new TableHeaderLabelLeading("Link Length");
			JLabel labTxPower = new TableHeaderLabelLeading("TX Power");
			JLabel labRxPower = new TableHeaderLabelLeading("RX Power");
			JLabel labRxSens = new TableHeaderLabelLeading("Rx Sensitivity");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");
			
			JTextField txtVendor = new MibLabelTextFieldLeading("op" + port + "DDVendor",index);
			JTextField txtPart = new MibLabelTextFieldLeading("op" + port + "DDPartNo",index);
			JTextField txtType = new MibLabelTextFieldLeading("op" + port + "DDFiberType",index,new OptionItem[]{
					new OptionItem("1", "Multi"),
					new OptionItem("2", "Single")
				});
			JTextField txtWaveLength = new MibLabelTextFieldLeading("op" + port + "DDWaveLen",index);
			JTextField txtWaveLength2 = new MibLabelTextFieldLeading("op" + port + "DDWaveLen2",index);
			// The helper results are computed once, here. These fields hold a fixed string, which
			// may be null, rather than a parameter reference.
			JTextField txtLinkLength = new TableLabelTextFieldLeading(getLinkLength());
			JTextField txtTxPower = new TableLabelTextFieldLeading(getPower("op" + port + "DDTxPower"));
			JTextField txtRxPower = new TableLabelTextFieldLeading(getPower("op" + port + "DDRxPower"));
			JTextField txtRxSens = new TableLabelTextFieldLeading(getSensitivity());
			JTextField txtTemp = new MibLabelTextFieldLeading("op" + port + "DDTemp",index);
			
			
			
			setPrefferedWidth(labTitle,300);
			
			// The result decides whether the four diagnostic rows below are added at all.
			boolean dd1 = Page_Optical_DD.this.getMibParamBoolean("op" + port + "DDStatus",index,"2");
			/*
			 * Build layout
			 */
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;			
			this.add(labTitle,  gc);
			
			gc.gridwidth = 1;
			this.add(labVendor,   gc);
			// Each label and value pair makes one row: the label has width 1 and the value uses
			// REMAINDER to end the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVendor,  gc);

			gc.gridwidth = 1;
			this.add(labPart,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtPart,  gc);
			
			gc.gridwidth = 1;
			this.add(labType,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtType,  gc);
			
			gc.gridwidth = 1;
			this.add(labWaveLength,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtWaveLength,  gc);
			
			gc.gridwidth = 1;
			this.add(labWaveLength2,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtWaveLength2,  gc);
			
			gc.gridwidth = 1;
			this.add(labLinkLength,   gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtLinkLength,  gc);
			
			// Diagnostic values are shown only when the DD status is set
			if(dd1){
				gc.gridwidth = 1;
				this.add(labTxPower,   gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTxPower,  gc);
				
				gc.gridwidth = 1;
				this.add(labRxPower,   gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRxPower,  gc);
				
				gc.gridwidth = 1;
				this.add(labRxSens,   gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtRxSens,  gc);
				
				gc.gridwidth = 1;
				this.add(labTemp,   gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtTemp,  gc);
			}
		
		}
		
		/**
		 * Joins the length and unit: unit "1" gives km and "2" gives m, so length "10" with unit
		 * "1" returns "10 km". Any other unit, a missing parameter, or an exception gives null.
		 * Exceptions come from a null value or a length that is not an integer. The length is not
		 * trimmed, so surrounding spaces also cause a parse failure.
		 */
		private String getLinkLength(){
			MibParameter paramLength = getMibParameter("op" + port + "DDLinkLen",index);
			MibParameter paramUnit = getMibParameter("op" + port + "DDLinkLenUnit",index);
			if(paramLength == null || paramUnit == null) return null;
			try{
				int length = Integer.parseInt(paramLength.getValue());
				String unit = paramUnit.getValue();
				if(unit.equals("1")) return length + " km";
				else if(unit.equals("2")) return length + " m";
				else return null;
			}catch(Exception ex){
				return null;
			}
			
		}
		
		private String getPower(String oid){
			MibParameter param = getMibParameter(oid,index);
			if(param == null) return null;
			try{
				// The value is trimmed before parsing, so " -5 " gives "-5 dbm". Decimal or other
				// non-integer text gives null.
				return Integer.parseInt(param.getValue().trim()) + " dbm";
			}catch(Exception ex){
				return null;
			}
		}
		
		private String getSensitivity(){
			MibParameter param = getMibParameter("op" + port + "DDRxSens",index);
			if(param == null) return null;
			try{
				int i = Integer.parseInt(param.getValue().trim());
				// Zero is shown as "--" instead of "0 dbm". Any other integer, such as -28, gives
				// "-28 dbm".
				return (i==0) ? "--" : (i + " dbm");
			}catch(Exception ex){
				return null;
			}
			
		}
		
	}

}
