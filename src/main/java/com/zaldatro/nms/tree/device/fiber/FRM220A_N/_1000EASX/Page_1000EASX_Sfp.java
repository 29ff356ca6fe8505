/*
 * Builds a page showing the pluggable module details of fibers 1 and 2 for one device entry. The
 * constructor registers per-fiber object names and then, for each fiber, adds a ConfigPanel only
 * when its X<i>DD parameter tests true against "2"; the panels sit side by side. Each panel shows
 * vendor, fiber type, wavelength and link length. It adds a second wavelength row only for vendor
 * names starting with "CTC", and adds power, sensitivity and temperature rows only when the
 * X<i>DDStatus parameter tests true. These values are read during construction, so the names must
 * be registered first.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * SFP configuration
 */
public class Page_1000EASX_Sfp extends MibConfigPagePanel2
{
    /**
     * Suffix used for every object name on this page and in each ConfigPanel; set once in the
     * constructor.
     */
    private String index;
	/**
	 * Constructor
	 */
	public Page_1000EASX_Sfp(int device, int side, String index, String name)
	{
		super(device, name);
        this.index = index;
		
        // Each pass adds the fiber's names as "<object>." plus index, e.g.
        // "fa1000easxX1VendorName.5" for fiber 1 with index "5".
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= 2; i++)
        {
            ls.add(String.format("fa1000easxX%sDD.", i) + index);
            ls.add(String.format("fa1000easxX%sDDStatus.", i) + index);
            ls.add(String.format("fa1000easxX%sVendorName.", i) + index);
            ls.add(String.format("fa1000easxX%sVendorPartNo.", i) + index);
            ls.add(String.format("fa1000easxX%sTxWaveLength.", i) + index);
            ls.add(String.format("fa1000easxX%sRxWaveLength.", i) + index);
            ls.add(String.format("fa1000easxX%sLinkLength.", i) + index);
            ls.add(String.format("fa1000easxX%sFiberType.", i) + index);
            ls.add(String.format("fa1000easxX%sLengthUnit.", i) + index);
            ls.add(String.format("fa1000easxX%sDDStatus.", i) + index);
            ls.add(String.format("fa1000easxX%sTxPwr.", i) + index);
            ls.add(String.format("fa1000easxX%sRxPwr.", i) + index);
            ls.add(String.format("fa1000easxX%sRxSens.", i) + index);
            ls.add(String.format("fa1000easxX%sTemp.", i) + index);
        }
        this.addMibParameters(ls.toArray(new String[0]));
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

        // NORTHWEST pins the panels to the top, so they stay aligned even when only one of them
        // has the diagnostic rows and is taller.
        gc.anchor = GridBagConstraints.NORTHWEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
        for (int i = 1; i <= 2; i++)
        {
            // The result of testing the fiber's DD parameter against "2" decides whether its panel
            // is built at all; if neither fiber passes, the page is left empty.
            boolean sfp = this.getMibParamBoolean(String.format("fa1000easxX%sDD", i), index, "2");

            if (sfp) {
                JPanel panConfig = new ConfigPanel(i);

                this.add(panConfig, gc);
                // GridBagLayout copies the constraints on each add, so the first panel keeps a
                // left inset of 0. Each later panel gets a 5-pixel gap and, because gridwidth
                // stays at its default of 1, is placed to the right of the previous one.
                gc.insets.left = 5;
            }
        }
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel(int port)
		{
            // Decides later whether the diagnostic section with power, sensitivity and temperature
            // is added.
            boolean dd = getMibParamBoolean(String.format("fa1000easxX%sDDStatus", port), index, "2");

            JLabel labTitle = new TableTitleLabel("Fiber " + port);
			JLabel labSfp = new TableHeaderLabel("Small Form Pluggable");
			JLabel labDD = new TableHeaderLabel("Digital Diagnostic");

			JLabel labName = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2 ");
            JLabel labLink = new TableHeaderLabelLeading("Link Length");
            JLabel labTxPower = new TableHeaderLabelLeading("TX Power");
            JLabel labRxPower = new TableHeaderLabelLeading("RX Power");
            JLabel labSens = new TableHeaderLabelLeading("RX Sensitivity");
            JLabel labTemp = new TableHeaderLabelLeading("Temperature");
			
			JTextField txtName = new MibLabelTextFieldLeading(String.format("fa1000easxX%sVendorName", port), index);
			JTextField txtPart = new MibLabelTextFieldLeading(String.format("fa1000easxX%sVendorPartNo", port), index);
			// The stored codes "1" and "2" are displayed as Multi and Single.
			JTextField txtType = new MibLabelTextFieldLeading(String.format("fa1000easxX%sFiberType", port), index,
                    new OptionItem("1", "Multi"), new OptionItem("2", "Single"));
			JTextField txtWave = new MibLabelTextFieldLeading(String.format("fa1000easxX%sTxWaveLength", port), index, "nm");
			JTextField txtWave2 = new MibLabelTextFieldLeading(String.format("fa1000easxX%sRxWaveLength", port), index, "nm");
            // Unlike the other fields, link length is text composed by getLinkLength from two
            // parameters and is not bound to a single object.
            JTextField txtLink = new TableLabelTextFieldLeading(getLinkLength(port));
			
            JTextField txtTxPower = new MibLabelTextFieldLeading(String.format("fa1000easxX%sTxPwr", port), index, "dBm");
            JTextField txtRxPower = new MibLabelTextFieldLeading(String.format("fa1000easxX%sRxPwr", port), index, "dBm");
            JTextField txtSens = new MibLabelTextFieldLeading(String.format("fa1000easxX%sRxSens", port), index, "dBm");
            // The unit shown is the degree Celsius sign.
            JTextField txtTemp = new MibLabelTextFieldLeading(String.format("fa1000easxX%sTemp", port), index, "\u2103");
			
            setPrefferedWidth(txtName, 150);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
             
            this.add(labTitle, gc);
            this.add(labSfp, gc);

			gc.gridwidth = 1;
			this.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtName, gc);

			gc.gridwidth = 1;
			this.add(labPart, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtPart, gc);                
            
            gc.gridwidth = 1;
            this.add(labType, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtType, gc);                

            gc.gridwidth = 1;
            this.add(labWave, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtWave, gc);                

            // Only vendor names starting with "CTC" get the second wavelength row, which is bound
            // to the RX wavelength object; other modules show just the TX wavelength.
            if (isCtc(port))
            {
                gc.gridwidth = 1;
                this.add(labWave2, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtWave2, gc);                
            }
            
            gc.gridwidth = 1;
            this.add(labLink, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLink, gc);                
            
            // When dd is false, the panel ends at the link length row.
            if (dd)
            {
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(labDD, gc);

                gc.gridwidth = 1;
                this.add(labTxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtTxPower, gc);                

                gc.gridwidth = 1;
                this.add(labRxPower, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtRxPower, gc);                

                gc.gridwidth = 1;
                this.add(labSens, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtSens, gc);                

                gc.gridwidth = 1;
                this.add(labTemp, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtTemp, gc);                                
            }
		}

        /**
         * Whether the SFP vendor name marks it as the device vendor's own module
         */
        private boolean isCtc(int port)
        {
            // Returns false when the vendor name parameter is not found. Otherwise it tests for
            // the prefix "CTC", and the test is case-sensitive.
            MibParameter param = getMibParameter(String.format("fa1000easxX%sVendorName", port), index);

            if (param == null)
                return false;

            return param.getValue().startsWith("CTC");
        }

        /**
         * Get the length of the optical module
         */
        private String getLinkLength(int port)
        {
            // Returns null when either the length or the unit parameter is missing. Otherwise it
            // joins the length and a unit word with a space: unit "1" maps to km and "2" maps to
            // m. For example, length "10" with unit "1" gives "10 km".
            MibParameter paramLength = getMibParameter(String.format("fa1000easxX%sLinkLength", port), index);
            MibParameter paramUnit = getMibParameter(String.format("fa1000easxX%sLengthUnit", port), index);

            if (paramLength == null || paramUnit == null)
                return null;

            String length = paramLength.getValue();
            String unit = paramUnit.getValue();
            String txt = null;

            if (unit.equals("1"))
                txt = "km";
            else if (unit.equals("2"))
                txt = "m";

            return length + " " + txt;
        }
	}
}
