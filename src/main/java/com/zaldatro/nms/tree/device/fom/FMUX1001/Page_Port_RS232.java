/*
 * Builds the settings page for one RS232 port, with a read-only version table stacked above an
 * editable table for channels A to D. The constructor registers the MIB parameter names first,
 * then builds the two inner panels. The panels rebuild the same names from the outer port and
 * index fields, so they depend on the constructor having set those fields. Registered names take
 * the form "port"+port+"RS232"+suffix+"."+index, while the widgets get the prefix and the index as
 * separate arguments. The two sets of names must stay in step.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_RS232 extends MibConfigPagePanel2 
{
	private int port;
	private String index;
	
    public Page_Port_RS232(int device, int port, String index, String title) 
    {
    	super(device, title);
    	// These must be assigned before StatusPanel and ConfigPanel are created, because their
    	// constructors read both fields.
    	this.port = port;
    	this.index = index;
    	
    	ArrayList<String> ls = new ArrayList<String>();
    	
    	// Example: port 2 with index "1" gives "port2RS232HW.1".
    	ls.add("port"+port+"RS232HW"+"."+index);
    	ls.add("port"+port+"RS232FW"+"."+index);
    	// Five names per channel across four channels, plus the two version names, gives 22
    	// registered parameters.
    	for (char ch='A'; ch<='D'; ch++)
    	{
	    	ls.add("port"+port+"RS232Ch"+ch+"Active"+"."+index);
	    	ls.add("port"+port+"RS232Ch"+ch+"RI"+"."+index);
	    	ls.add("port"+port+"RS232Ch"+ch+"DCD"+"."+index);
	    	ls.add("port"+port+"RS232Ch"+ch+"CTS"+"."+index);
	    	ls.add("port"+port+"RS232Ch"+ch+"DSR"+"."+index);
    	}
    	
    	// The widgets below refer to these names as prefix plus a separate index, so adding a
    	// setting means changing both this list and the matching widget.
    	addMibParameters(ls.toArray(new String[0]));
		
    	JPanel panStatus = new StatusPanel();
    	JPanel panConfig = new ConfigPanel();
    	
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
    	gc.insets = new Insets(0, 0, 10, 0); 
		// REMAINDER makes each panel end its own row, which places the status table above the
		// config table.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
    	add(panConfig, gc);
    }
    
    private class StatusPanel extends TablePanel
    {
    	public StatusPanel()
    	{
    		super();
    		JLabel labHardware = new TableHeaderLabel("HardWare Version");
    		JLabel labFirmware = new TableHeaderLabel("FirmWare Version");
    		JTextField txtHardware = new MibLabelTextField("port"+port+"RS232HW", index);
    		JTextField txtFirmware = new MibLabelTextField("port"+port+"RS232FW", index);
    		
    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = 1;
			add(labHardware, gc);
			// The firmware header ends the first row, so the grid has two columns, with headers on
			// top and values beneath.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFirmware, gc);
			gc.gridwidth = 1;
			add(txtHardware, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFirmware, gc);
    	}
    }
    
    private class ConfigPanel extends TablePanel
    {
    	public ConfigPanel()
    	{
    		super();
    		JLabel labChannel = new TableHeaderLabel("Channel");
    		JLabel labActive = new TableHeaderLabel("Active");
    		JLabel labRi = new TableHeaderLabel("RI Flow");
    		JLabel labDcd = new TableHeaderLabel("DCD Flow");
    		JLabel labCts = new TableHeaderLabel("CTS Flow");
    		JLabel labDsr = new TableHeaderLabel("DSR Flow");
    		
    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth = 1;	
			add(labChannel, gc);
			add(labActive, gc);
			add(labRi, gc);
			add(labDcd, gc);
			add(labCts, gc);
			
			// The DSR header closes the header row, giving six columns: channel plus five
			// settings.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDsr, gc);
			
			// Uses the same 'A'..'D' loop as the constructor so that each combo box names a
			// parameter that was registered there.
			for (char ch='A'; ch<='D'; ch++)
			{
				// Option codes are strings paired with display text, for example "2" shown as
				// "Enable".
				JComboBox cboxActive = new MibComboBox("port"+port+"RS232Ch"+ch+"Active", index, null, new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
				JComboBox cboxRi = new MibComboBox("port"+port+"RS232Ch"+ch+"RI", index, null, new OptionItem[]{new OptionItem("1", "Fiber Link Up/Down"), new OptionItem("2", "Mark"), new OptionItem("3", "Space")});
				JComboBox cboxDcd = new MibComboBox("port"+port+"RS232Ch"+ch+"DCD", index, null, new OptionItem[]{new OptionItem("1", "Fiber Link Up/Down"), new OptionItem("2", "Mark"), new OptionItem("3", "Space")});
				JComboBox cboxCts = new MibComboBox("port"+port+"RS232Ch"+ch+"CTS", index, null, new OptionItem[]{new OptionItem("1", "Local RTS"), new OptionItem("2", "Remote RTS"), new OptionItem("3", "Mark"), new OptionItem("4", "Space")});
				JComboBox cboxDsr = new MibComboBox("port"+port+"RS232Ch"+ch+"DSR", index, null, new OptionItem[]{new OptionItem("1", "Local DTR"), new OptionItem("2", "Remote DTR"), new OptionItem("3", "Mark"), new OptionItem("4", "Space")});

				// Each pass adds one six-cell row: a "CH x" label, four boxes with width 1, and
				// the DSR box, which ends the row.
				gc.gridwidth = 1;	
				add(new TableHeaderLabel("CH "+ch), gc);
				add(cboxActive, gc);
				add(cboxRi, gc);
				add(cboxDcd, gc);
				add(cboxCts, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxDsr, gc);
			}
    	}
    }
}
