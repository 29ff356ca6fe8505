/*
 * Shows a two-column table holding the device model name and its firmware version. The constructor
 * registers the device parameter "fwVersion.1" and then builds ConfigPanel. ConfigPanel looks that
 * parameter up again as the name "fwVersion" with index "1" and reads the model name from the
 * stored type.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2 
{
	private int type;
	
    public Page_Title(int device, int type) 
    {
    	super(device, null);
    	// This is assigned before ConfigPanel is built, because that constructor reads it.
    	this.type = type;
    	
    	addDeviceMibParameters(new String[]{
    		"fwVersion.1",
    	});
    	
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
    		JLabel labMode = new TableHeaderLabel("Model");
    		JLabel labVersion = new TableHeaderLabel("Version");
    		JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
    		// getVersion may return null, in which case the version field is given null.
    		JTextField txtVersion = new TableLabelTextField(getVersion());

    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.weightx = 1;
			
			gc.gridwidth = 1; 
			add(labMode, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			
			gc.gridwidth = 1;
			add(txtMode, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
    	}
    	
    	private String getVersion()
    	{
    		MibParameter paramFw = getMibParameter("fwVersion", "1");
    		// Returns null if the parameter cannot be found under the "fwVersion" name and "1"
    		// index.
    		if (paramFw == null) { return null; }
    		
    		String fw = paramFw.getValue();
    		// String.format with "%s" turns a null value into the text "null".
    		return String.format("%s", fw);
    	}
    }
}
