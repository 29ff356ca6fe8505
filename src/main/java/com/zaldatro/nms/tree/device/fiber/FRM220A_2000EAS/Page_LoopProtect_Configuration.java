/*
 * Builds the loop-protection configuration page: a global block (enable, transmission time,
 * shutdown time) above a per-port table with enable, action and Tx mode for each port. The
 * constructor first registers every MIB parameter name, global ones under index "0" and per-port
 * ones under indexes 1 to the agent's port count, and only then creates ConfigPanel and PortPanel.
 * Those inner panels bind each widget to a parameter by name and index. ConfigPanel.checkInput
 * validates the two numeric global fields before they are accepted.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Configuration extends MibConfigPagePanel2
{
	/**
	 * Three-row global settings table; every Mib widget here uses index "0", matching the ".0"
	 * names the outer constructor registers.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Global Configuration");
			JLabel labEnable = new TableHeaderLabelLeading("Enable Loop Protection");
			JLabel labTransmit = new TableHeaderLabelLeading("Transmission Time");
			JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");
			
			// Option codes "1" and "2" stand for Enable and Disable; the combo box shows the text
			// and carries the code.
			OptionItem[] items = new OptionItem[]{new OptionItem("1", "Enable"),new OptionItem("2", "Disable")};
			JComboBox cboxEnable = new MibComboBox("iLoopProtectionEnable", "0", labEnable.getText(), items);
			JTextField txtTransmit = new MibTextFieldLeading("iLoopProtectionTxTime", "0", labTransmit.getText());
			JTextField txtShutdown = new MibTextFieldLeading("iLoopProtectionShutdownTime", "0", labShutdown.getText());
			
			JTextField txtSec1 = new TableLabelTextField("Seconds");
			JTextField txtSec2 = new TableLabelTextField("Seconds");
			
			// Only the transmission field gets the 80-pixel preferred width; the shutdown field
			// keeps its default size.
			setPrefferedWidth(txtTransmit, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// REMAINDER makes the title take a whole row; each later row is label, field and, for
			// the timed rows, a "Seconds" cell, with the last cell set to REMAINDER to end the
			// row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxEnable, gc);
			
			gc.gridwidth = 1;
			add(labTransmit, gc);
			add(txtTransmit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSec1, gc);
			
			gc.gridwidth = 1;
			add(labShutdown, gc);
			add(txtShutdown, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSec2, gc);
		}
		
		/**
		 * Reads the current text of both time fields and checks them in order, stopping at the
		 * first failure so at most one range message is raised; the enable combo needs no check
		 * because it can only hold listed options.
		 */
		public boolean checkInput() {
			Parameter paramTransmit = getParameter("iLoopProtectionTxTime", "0");
			Parameter paramShutdown = getParameter("iLoopProtectionShutdownTime", "0");
			
			String transmit = paramTransmit.getValue();
			String shutdown = paramShutdown.getValue();
			
			// Transmission time must lie in 1..10; for example, 0 or 11 fails here and shutdown
			// time is not checked.
			if(!InputChecker.checkNumberRange(this.getRootPane(), paramTransmit.getLabel(), transmit, 1, 10))
				return false;
			// Shutdown time may be 0 up to 604800 seconds (seven days), so 0 passes while 604801
			// fails.
			if(!InputChecker.checkNumberRange(this.getRootPane(), paramShutdown.getLabel(), shutdown, 0, 604800))
				return false;
			
			return true;
		}
	}
	
	/**
	 * Per-port table with one row per index reported for iLoopProtectionPortEnabled, so the number
	 * of rows follows the registered port parameters rather than a fixed count.
	 */
	private class PortPanel extends TablePanel
	{
		public PortPanel() 
		{
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labMode = new TableHeaderLabel("Tx Mode");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labEnable, gc);
			add(labAction, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMode, gc);
			
			// The same index is used for all three widgets in a row, tying the check box, action
			// and Tx mode of one port together.
			String[] indexes = getMibParamIndexes("iLoopProtectionPortEnabled");
			for(String index : indexes)
			{
				String portName = "Port " + index;
				JTextField txtPort = new TableLabelTextField(index);
				// The accessible text joins the port and column names, e.g. "Port 2 Enable", so
				// messages identify which port's field is meant.
				JCheckBox ckEnable = new MibCheckBox("iLoopProtectionPortEnabled",index,
						portName + " " +labEnable.getText(), 
						BooleanItem.TRUTHVLAUE);
				
				// Action codes: 1 shuts the port down, 2 shuts it down and logs, 3 only logs.
				OptionItem[] actionItems = new OptionItem[]{new OptionItem("1", "Shutdown Port"),
						new OptionItem("2", "Shutdown Port and Log"),
						new OptionItem("3", "Log Only")};
				JComboBox cboxAction = new MibComboBox("iLoopProtectionPortAction",index,
						portName + " " + labAction.getText(),
						actionItems);
				
				OptionItem[] addrItems = new OptionItem[]{new OptionItem("1", "Enable"),
						new OptionItem("2", "Disable")};
				JComboBox cboxMode = new MibComboBox("iLoopProtectionPortTxMode",index, 
						portName + " " + labMode.getText(), 
						addrItems);
				
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(cboxAction, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxMode, gc);
			}
		}
	}
	
	/**
	 * Create the panel.
	 */
	public Page_LoopProtect_Configuration(AgentFRM220A_2000EAS agent, int device, String profileName) {
		super(device, profileName);
		
		// For ports = 4 the list below gets 3 global names plus 3 × 4 = 12 port names, 15 in all.
		int ports = agent.getPorts();
		// add MIB parameters to the query list
		ArrayList<String> ls = new ArrayList<String>();
		
		ls.add("iLoopProtectionEnable.0");//global configuration
		ls.add("iLoopProtectionTxTime.0");
		ls.add("iLoopProtectionShutdownTime.0");
		
		for(int i = 1; i <= ports; i++)
		{
			ls.add("iLoopProtectionPortEnabled." + i);//port configuration
			ls.add("iLoopProtectionPortAction." + i);
			ls.add("iLoopProtectionPortTxMode." + i);
		}
		// Registration happens before the panels are built, because PortPanel takes its rows from
		// getMibParamIndexes.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panPort = new PortPanel();
		
		// Both sub-panels are stacked vertically with a 10-pixel gap below each, since each uses
		// REMAINDER to fill its own row.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panConfig, gc);
		add(panPort, gc);
	}
}
