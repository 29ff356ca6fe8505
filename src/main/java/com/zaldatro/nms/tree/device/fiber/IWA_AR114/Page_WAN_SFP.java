/*
 * Shows SFP module details, or only a "No SFP detected." notice when the fiber type read at
 * construction matches "0". The constructor registers the eight SFP parameters first, then builds
 * SfpPanel. SfpPanel's constructor reads values directly for the wavelength and link-length cells.
 * The constructor then adds just one of the two components. SfpPanel lays out one header-value
 * pair per row.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_WAN_SFP extends MibConfigPagePanel2 {

	public Page_WAN_SFP(int device, String name) {
		super(device, name);
		
		addMibParameters(new String[]{
			"sfpandDDInfoVendorName.0",
			"sfpandDDInfoVendorPartNumber.0",
			"sfpandDDInfoVendorSerialNumber.0",
			"sfpandDDInfoFiberType.0",
			"sfpandDDInfoLinkStatus.0",
			"sfpandDDInfoWaveLength.0",
			"sfpandDDInfoWaveLength2.0",
			"sfpandDDInfoLinkLength.0"
		});
		
		// SfpPanel is built before the check, even when only the notice ends up being shown.
		JPanel panSfp = new SfpPanel();
		
		JLabel lab = new JLabel("No SFP detected.");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		// "0" is the value listed as Unknown in SfpPanel's fiber type mapping. A true result shows
		// only the notice.
		if(getMibParamBoolean("sfpandDDInfoFiberType", "0", "0")){
			add(lab, gc);
		} else {
			add(panSfp, gc);
		}
		
	}
	
	private class SfpPanel extends TablePanel {
		
		public SfpPanel() {
			
			JLabel labTitle = new TableTitleLabel("SFP Information");
			
			JLabel labName = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labSerial = new TableHeaderLabelLeading("Vendor Serial Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2");
			JLabel labLink = new TableHeaderLabelLeading("Link Length");
			JLabel labStatus = new TableHeaderLabelLeading("Link Status");
			
			JTextField txtName = new MibLabelTextFieldLeading("sfpandDDInfoVendorName", "0");
			JTextField txtPart = new MibLabelTextFieldLeading("sfpandDDInfoVendorPartNumber", "0");
			JTextField txtSerial = new MibLabelTextFieldLeading("sfpandDDInfoVendorSerialNumber", "0");
			JTextField txtType = new MibLabelTextFieldLeading("sfpandDDInfoFiberType", "0", new OptionItem[]{
				new OptionItem("0", "Unknown"),
				new OptionItem("1", "Single"),
				new OptionItem("2", "Multi")
			});
			// These three cells hold text computed once, here, from current values rather than
			// fields bound to a parameter. They keep whatever the helpers returned at
			// construction, including null.
			JTextField txtWave = new TableLabelTextFieldLeading(getWaveLength());
			JTextField txtWave2 = new TableLabelTextFieldLeading(getWaveLength2());
			JTextField txtLink = new TableLabelTextFieldLeading(getLinkLength());
			JTextField txtStatus = new MibLabelTextFieldLeading("sfpandDDInfoLinkStatus", "0", new OptionItem[]{
				new OptionItem("0", "Disconnected"),
				new OptionItem("1", "Connected")
			});
		
			// The title spans every column, so widening it to 300 makes the table's preferred
			// width at least that.
			setPrefferedWidth(labTitle, 300);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			// In each pair the header takes one cell and the value ends the row with REMAINDER.
			// This gives a two-column table with eight rows under the title.
			gc.gridwidth = 1;//column
			add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtName, gc);
			gc.gridwidth = 1;
			add(labPart, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPart, gc);
			gc.gridwidth = 1;
			add(labSerial, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSerial, gc);
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
			gc.gridwidth = 1;
			add(labWave, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtWave, gc);
			gc.gridwidth = 1;
			add(labWave2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtWave2, gc);
			gc.gridwidth = 1;
			add(labLink, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLink, gc);
			gc.gridwidth = 1;
			add(labStatus, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtStatus, gc);
			
		}
		
		/**
		 * Appends " nm" to the raw value, e.g. "850" gives "850 nm". Returns null when the
		 * parameter is missing.
		 */
		private String getWaveLength() {
			MibParameter para = getMibParameter("sfpandDDInfoWaveLength", "0");
			if(para == null) return null;
			return para.getValue() + " nm";
		}
		
		private String getWaveLength2() {
			MibParameter para = getMibParameter("sfpandDDInfoWaveLength2", "0");
			if(para == null) return null;
			return para.getValue() + " nm";
		}
		
		/**
		 * Picks the unit from the fiber type: "1" gives km, "2" gives m, and anything else gives
		 * an empty unit. For example, link "10" with type "1" yields "10 km", and with type "0"
		 * yields "10 " with a trailing space. Returns null if either parameter is missing.
		 */
		private String getLinkLength() {
			MibParameter paraLink = getMibParameter("sfpandDDInfoLinkLength", "0");
			MibParameter paraType = getMibParameter("sfpandDDInfoFiberType", "0");
			if(paraLink == null || paraType == null) return null;
			
			String link = paraLink.getValue();
			String type = paraType.getValue();
			
			String unit = null;
			if(type.equals("1")) unit = "km";
			else if(type.equals("2")) unit = "m";
			else unit = "";

			return link + " " + unit;
		}
		
	}
	
}
