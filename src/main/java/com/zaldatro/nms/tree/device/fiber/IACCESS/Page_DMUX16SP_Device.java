/*
 * Shows one editable setting, the port-active state of a DMUX16SP instance, as a titled single-row
 * table. The constructor registers the parameter with the instance index appended, then builds
 * ConfigPanel, whose combo box binds to the same base name and index.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_DMUX16SP_Device extends MibConfigPagePanel2 {
	private String index;
	
	public Page_DMUX16SP_Device(int device, String index, String name)
	{
		super(device, name);
		// This is set before ConfigPanel is created, since the inner panel's constructor reads
		// this field; for index "3" the registered name is "iDmux16SPPortActive.3".
		this.index = index;
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iDmux16SPPortActive." + index); 
		addMibParameters(ls.toArray(new String[0]));
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Device Information");
			JLabel labActive = new TableHeaderLabel("Port Active");

			// The option values "1" and "2" appear in the list as Disable and Enable.
			JComboBox<OptionItem> cbActive = new MibComboBox("iDmux16SPPortActive", index, null, new OptionItem[] {
					new OptionItem("1", "Disable"),
					new OptionItem("2", "Enable")
			});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labActive, gc);
			gc.gridwidth	= GridBagConstraints.REMAINDER;
			add(cbActive, gc);
		}
		

	}
}
