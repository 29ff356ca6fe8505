/*
 * Builds a port-VLAN page whose MIB variable names end in "." plus the index given at
 * construction. The constructor registers the variable names before building the panels. One panel
 * holds an on/off switch for port VLAN mode. The other lays out, for each of the four LAN ports, a
 * group selector.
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

public class Page_Lan_PortVlan extends MibConfigPagePanel2
{
	//field
	private String index;
	
	
	//construction
	public Page_Lan_PortVlan(int device, String index, String name)
	{
		super(device, name);
		this.index = index;
		ArrayList<String> ls = new ArrayList<String>();
		// One mode variable plus one group variable per port gives five registered names.
		ls.add("portVlanMode" + "." + index);
		for(int i = 1; i <= 4; i++)
		{
			ls.add("port" + i + "vlanGroup" + "." + index);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(panConfig2, gc);
	}
	
	/**
	 * Single row: a label and the port VLAN mode box, using 1 = Disable and 2 = Enable.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labVlan = new TableHeaderLabel("Port VLAN");
			JComboBox cboxPriority = new MibComboBox("portVlanMode", index, null, new OptionItem[] {new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labVlan, gc);
			add(cboxPriority, gc);
		}
	}
	
	/**
	 * Two-row grid: the first row heads the columns with port numbers 1 to 4, the second holds
	 * each port's group selector.
	 */
	private class Config2Panel extends TablePanel
	{
		public Config2Panel()
		{
			JLabel labVlan = new TableHeaderLabel("LAN");
			JLabel labGroup = new TableHeaderLabel("Group");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labVlan, gc);
			for(int i = 1; i <= 4; i++)
			{
				// Only the fourth cell ends the row, so the header row has five columns: the label
				// plus four port numbers.
				gc.gridwidth = i == 4 ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}
			gc.gridwidth = 1;
			add(labGroup, gc);
			for(int i = 1; i <= 4; i++)
			{
				// Group values start at "0", mapping 0–3 to groups A–D and 4 to Management.
				JComboBox cboxVlan = new MibComboBox("port" + i + "vlanGroup", index, null, new OptionItem[] {new OptionItem("0", "A"), new OptionItem("1", "B"), new OptionItem("2", "C"), new OptionItem("3", "D"), new OptionItem("4", "Management")});
				
				gc.gridwidth = i == 4 ? GridBagConstraints.REMAINDER : 1;
				add(cboxVlan, gc);
			}
		}
	}
}
