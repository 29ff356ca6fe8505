/*
 * Lists the sixteen wavelength values of one DMUX16SP instance as a numbered read-only table. The
 * constructor registers one name per wave with the instance index appended, then builds
 * ConfigPanel. Its rows bind to those same parameters by base name plus index.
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

public class Page_DMUX16SP_Optical extends MibConfigPagePanel2 {
	private String index;
	
	public Page_DMUX16SP_Optical(int device, String index, String name)
	{
		super(device, name);
		// This is set before ConfigPanel is built, because that constructor uses index for every
		// one of its rows.
		this.index = index;
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 16; i++) {
			// For i = 3 and index "5" this yields "iDmux16SPwaveLength3.5".
			ls.add(String.format("iDmux16SPwaveLength%s.", i) + index);
		}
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
			JLabel labTitle = new TableTitleLabel("Optical Information");
			JLabel labWave = new TableHeaderLabel("Wave");
			JLabel labLength = new TableHeaderLabel("Wave Length");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labWave, gc);
			gc.gridwidth	= GridBagConstraints.REMAINDER;
			add(labLength, gc);
			
			for (int i = 1; i <= 16; i++) {
				JLabel labId = new TableLabel(i + "");
				// Row i binds to the base name without the dot and passes index separately,
				// matching the name registered in the outer constructor; the rows are numbered 1
				// to 16.
				JTextField txt = new MibLabelTextField(String.format("iDmux16SPwaveLength%s", i), index);
				gc.gridwidth = 1;
				add(labId, gc);
				gc.gridwidth	= GridBagConstraints.REMAINDER;
				add(txt, gc);
			}
		}
		

	}
}
