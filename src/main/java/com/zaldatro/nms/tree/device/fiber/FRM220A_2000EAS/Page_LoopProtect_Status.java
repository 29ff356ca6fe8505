/*
 * Shows a read-only loop-protection status table with one row per port index reported for
 * iLoopProtectionPortLoops. The constructor registers per-port action and Tx-mode names with
 * explicit suffixes 1 to the port count, and adds the loops, status, loop and last-loop names
 * without a suffix. It then builds ConfigPanel, whose rows show each value through label-style
 * text fields that turn option codes into words. Port numbers and the last-loop time are worked
 * out locally rather than bound directly.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Status extends MibConfigPagePanel2
{
	private class ConfigPanel extends TablePanel 
	{
		public ConfigPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Loop Protection Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labLoops = new TableHeaderLabel("Loops");
			JLabel labStatus = new TableHeaderLabel("Status");
			JLabel labLoop = new TableHeaderLabel("Loop");
			JLabel labLast = new TableHeaderLabel("Time of Last Loop");
			
			// Three narrow numeric and status columns are fixed at 80 pixels so the wider action
			// and time columns take the remaining space.
			setPrefferedWidth(labLoops, 80);
			setPrefferedWidth(labStatus, 80);
			setPrefferedWidth(labLoop, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labAction, gc);
			add(labTransmit, gc);
			add(labLoops, gc);
			add(labStatus, gc);
			add(labLoop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLast, gc);
			
			String[] indexes = getMibParamIndexes("iLoopProtectionPortLoops");
			for(String index : indexes)
			{
				// The port column shows only the last three digits of the index, e.g. index "1003"
				// displays as "3". A non-numeric index would make parseInt throw.
				JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000 + "");
				
				OptionItem[] actionItems = new OptionItem[]{new OptionItem("1", "Shutdown"),
						new OptionItem("2", "Shutdown+Log"),
						new OptionItem("3", "Log Only")};
				// Option lists here use shorter wording than the configuration page, e.g.
				// "Shutdown+Log", to fit the narrow status columns.
				JTextField txtAction = new MibLabelTextFieldLeading("iLoopProtectionPortAction", index, actionItems);
				
				OptionItem[] addrItems = new OptionItem[]{new OptionItem("1", "Enabled"),
						new OptionItem("2", "Disabled")};
				JTextField txtTrasmit = new MibLabelTextField("iLoopProtectionPortTxMode", index, addrItems);
				
				JTextField txtLoops = new MibLabelTextFieldTrailing("iLoopProtectionPortLoops", index);
				
				OptionItem[] statusItems = new OptionItem[]{new OptionItem("1", "Up"),
						new OptionItem("2", "Down"), new OptionItem("3", "Disabled")};
				JTextField txtStatus = new MibLabelTextFieldTrailing("iLoopProtectionPortStatus", 
						index, statusItems);
				
				OptionItem[] loopItems = new OptionItem[]{new OptionItem("1", "Loop"),
						new OptionItem("2", "--")};
				JTextField txtLoop = new MibLabelTextField("iLoopProtectionPortLoop", index, loopItems);
				
				// This cell is built once from the value held at construction time, unlike the
				// Mib-bound cells beside it.
				JTextField txtLast = new TableLabelTextField(getLastLoop(index));
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtAction, gc);
				add(txtTrasmit, gc);
				add(txtLoops, gc);
				add(txtStatus, gc);
				add(txtLoop, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtLast, gc);
			}
		}
		
		/**
		 * Returns null when no last-loop parameter exists for the index, "--" when the device
		 * reports "None", and the raw value otherwise.
		 */
		private String getLastLoop(String index)
		{
			MibParameter param = getMibParameter("iLoopProtectionPortLastLoop", index);
			if(param == null)
				return null;
			String value = param.getValue();
			// The value must be non-null here, or the equals call throws.
			return value.equals("None")? "--" : value;
		}
	}
	
	/**
	 * Create the panel.
	 */
	public Page_LoopProtect_Status(AgentFRM220A_2000EAS agent, int device, String profileName) {
		super(device, profileName);
		
		int ports = agent.getPorts();
		// Only action and Tx mode get per-port suffixes; the four status names below are added
		// once, without an index.
		ArrayList<String> ls = new ArrayList<String>();
		
		for(int i = 1; i <= ports; i++)
		{
			ls.add("iLoopProtectionPortAction." + i);//port configuration
			ls.add("iLoopProtectionPortTxMode." + i);
		}
		ls.add("iLoopProtectionPortLoops");
		ls.add("iLoopProtectionPortStatus");
		ls.add("iLoopProtectionPortLoop");
		ls.add("iLoopProtectionPortLastLoop");
		
		addMibParameters(ls.toArray(new String[0]));
		this.setLayout(new GridBagLayout());
		
		// The panel is created after addMibParameters because its rows come from
		// getMibParamIndexes on the registered loops parameter.
		JPanel panMain = new ConfigPanel();
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panMain, gc);
	}

}
