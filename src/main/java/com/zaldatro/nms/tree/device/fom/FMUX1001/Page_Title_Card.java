/*
 * Shows a one-row header table for a card: its side, its type name, and one combined version
 * string. All values arrive through the constructor and are stored before ConfigPanel reads them.
 * No MIB parameters are registered, so the text stays fixed once the page is built.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title_Card extends MibConfigPagePanel2 
{
	private Slot slot;
	private String name;
	private String firmware;
	private String hardware;
	private String cpld;
	private String fpga;
	
    public Page_Title_Card(Slot slot, int device, String name, String firmware, String hardware, String cpld, String fpga) 
    {
    	super(device, null);
    	// The fields are set before ConfigPanel is constructed, because its constructor reads
    	// slot, name and all four version strings.
    	this.slot = slot;
    	this.name = name;
    	this.firmware = firmware;
    	this.hardware = hardware;
    	this.cpld = cpld;
    	this.fpga = fpga;
    	
    	JPanel panConfig = new ConfigPanel();
    	
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
    	gc.weightx = 1;
    	gc.gridwidth = GridBagConstraints.REMAINDER;
    	add(panConfig, gc);
    }
    
    private class ConfigPanel extends TablePanel
    {
    	public ConfigPanel()
    	{
    		super();
    		JLabel labSide = new TableHeaderLabel(Language.Side);
    		JLabel labType = new TableHeaderLabel(Language.Type3);
    		JLabel labVersion = new TableHeaderLabel(Language.Version);
    		JTextField txtSide = new TableLabelTextField(slot.getSideName());
    		JTextField txtType = new TableLabelTextField(name);
    		// The parts are joined in the order hardware, firmware, cpld, fpga. Example: "1", "2",
    		// "3", "4" gives "1-2-3-4", and a null part appears as "null".
    		JTextField txtVersion = new TableLabelTextField(String.format("%s-%s-%s-%s", hardware, firmware, cpld, fpga));
    		
    		// Only the header labels get widths (100, 200, 200); the value fields below fall into
    		// those columns.
    		setPrefferedWidth(labSide, 100);
    		setPrefferedWidth(labType, 200);
    		setPrefferedWidth(labVersion, 200);

    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.weightx = 1;
			
			gc.gridwidth = 1; 
			add(labSide, gc);
			add(labType, gc);
			
			// Version ends the header row, so both rows have three columns.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			
			gc.gridwidth = 1;
			add(txtSide, gc);
			add(txtType, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
    	}
    }
}
