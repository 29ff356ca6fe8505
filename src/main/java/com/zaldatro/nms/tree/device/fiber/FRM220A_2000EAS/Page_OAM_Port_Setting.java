/*
 * Builds a table with one row per port for editing OAM enable, OAM mode, three supported
 * capabilities and the loopback operation. The constructor registers six MIB parameters per port,
 * named name.i for i from 1 to the agent's port count. The table then builds its rows from the
 * indexes registered for iLinkOAMEnable.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * OAM端口设定面板。
 */
public class Page_OAM_Port_Setting extends MibConfigPagePanel2{
	private int ports;
	
	public Page_OAM_Port_Setting(AgentFRM220A_2000EAS agent, int device, String name){
		super(device, name);
		
		this.ports = agent.getPorts();
		
		ArrayList<String> ls = new ArrayList<String>();
		
		// For 2 ports this registers twelve names, from iLinkOAMEnable.1 through
		// iLinkOAMLoopbackOp.2.
		for(int i = 1; i <= ports; i++){
			ls.add("iLinkOAMEnable." + i);
			ls.add("iLinkOAMMode." + i);
			ls.add("iLinkOAMLoopback." + i);
			ls.add("iLinkOAMLinkMonitor." + i);
			ls.add("iLinkOAMMIBRetrieval." + i);
			ls.add("iLinkOAMLoopbackOp." + i);
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor    = GridBagConstraints.WEST;
		gc.insets    = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel{
		
		public ConfigPanel(){
			super();
			
			JLabel labTitle     = new TableTitleLabel("Port Configuration");
			JLabel labPort		= new TableHeaderLabel("Port");
			JLabel labEnable	= new TableHeaderLabel("OAM");
			JLabel labMode	    = new TableHeaderLabel("Mode");
			JLabel labSupport	= new TableHeaderLabel("Support");
			JLabel labLoopback1 = new TableHeaderLabel("Loopback");
			JLabel labMonitor	= new TableHeaderLabel("Link Monitor");
			JLabel labMib		= new TableHeaderLabel("MIB Retrieval");
			JLabel labLoopback2	= new TableHeaderLabel("Loopback");
			
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor 	 = GridBagConstraints.WEST;
			gc.fill   	 = GridBagConstraints.BOTH;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.insets    = new Insets(1, 1, 1, 1);
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Port, OAM and Mode span both header rows, at columns 0, 1 and 2.
			gc.gridheight = 2;
			
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labMode, gc);

			// Support spans columns 3 to 5 on the first header row only.
			gc.gridwidth  = 3;
			gc.gridheight = 1;
			
			this.add(labSupport, gc);
			
			// The second Loopback header closes the row at column 6 and also spans both header
			// rows.
			gc.gridwidth  = GridBagConstraints.REMAINDER;
			gc.gridheight = 2;
			
			this.add(labLoopback2, gc);
			
			// The title is row 0 and the headers start at row 1, so the sub-headers go to row 2
			// beneath Support, starting at column 3.
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth  = 1;
			gc.gridheight = 1;
			
			this.add(labLoopback1, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labMonitor, gc);
			this.add(labMib, gc);
			
			// One row per registered index; the rows reuse the width and height of 1 set above,
			// and gridy moves from 2 to 3 for the first port.
			for(String index : getMibParamIndexes("iLinkOAMEnable")){
				int port = Integer.parseInt(index);
				
				JTextField txtPort = new TableLabelTextField(port + "");
				
				// Check boxes map their state through BooleanItem.BOOL_2_1; Mode stores 1 for
				// Passive and 2 for Active.
				JCheckBox ckEnable = new MibCheckBox("iLinkOAMEnable", index, null, BooleanItem.BOOL_2_1);
				
				@SuppressWarnings({ "unchecked", "rawtypes" })
				JComboBox<OptionItem> cbMode = new MibComboBox("iLinkOAMMode", index, null, new OptionItem[]{
					new OptionItem("1", "Passive"),
					new OptionItem("2", "Active")
				});
				
				JCheckBox ckLoopback1 = new MibCheckBox("iLinkOAMLoopback", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMonitor   = new MibCheckBox("iLinkOAMLinkMonitor", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMib	 	  = new MibCheckBox("iLinkOAMMIBRetrieval", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckLoopback2 = new MibCheckBox("iLinkOAMLoopbackOp", index, null, BooleanItem.BOOL_2_1);
				
				gc.gridy++;
				
				// gridx is reset to 0 for each row and then set to RELATIVE, so the remaining six
				// cells fill columns 1 to 6 in order.
				gc.gridx = 0;
				this.add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				this.add(ckEnable, gc);
				this.add(cbMode, gc);
				this.add(ckLoopback1, gc);
				this.add(ckMonitor, gc);
				this.add(ckMib, gc);
				this.add(ckLoopback2, gc);
			}
		}
	}
}
