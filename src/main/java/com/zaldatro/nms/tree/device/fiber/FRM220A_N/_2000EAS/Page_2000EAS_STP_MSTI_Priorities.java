/*
 * Builds a page with one drop-down priority for each MSTI of the given index. The constructor
 * registers seven parameter names, i2000easMSTIPriorities.<index>.1 to .7, and then adds
 * ConfigPanel. ConfigPanel reads the registered indexes back and makes a row for each one, with a
 * label and a MibComboBox. Every combo box offers the same sixteen options from getPriority.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_MSTI_Priorities extends MibConfigPagePanel2 {

	public Page_2000EAS_STP_MSTI_Priorities(int device, String index, String name) {
		super(device, name);
		
		// Seven MSTIs are registered per index. The names are registered before ConfigPanel is
		// built because the panel lists its rows from them.
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=7; i++) {
			ls.add("i2000easMSTIPriorities." + index + "." + i);
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
		// layout
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;		
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panConfig, gc);
	}
	
	
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel("MSTI Priority Configuration");
			JLabel labMsti = new TableHeaderLabelLeading("MSTI");
			JLabel labPrior = new TableHeaderLabelLeading("Priority");
			
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labMsti, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPrior, gc);
			
			for(String index : getMibParamIndexes("i2000easMSTIPriorities")) {
				// The fourth dot-separated field of each index string becomes the row label, so a
				// field of "3" gives "MSTI3".
				String msti = index.split("\\.")[3];				
				
				JTextField txtMsti = new TableLabelTextField("MSTI" + msti);
				JComboBox<OptionItem> cboxPrior = new MibComboBox("i2000easMSTIPriorities", index, null, getPriority());
				
				gc.gridwidth = 1;
				this.add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cboxPrior, gc);
			}
		}
		
		/**
		 * Pairs the strings "1" to "16" with multiples of 4096, computed as (i-1)*4096. For
		 * example, i=1 gives "0", i=2 gives "4096" and i=16 gives "61440".
		 */
		private OptionItem[] getPriority() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for(int i=1; i<=16; i++) {
				ls.add(new OptionItem("" + i, "" + ((i-1)*4096)));
			}
			
			return ls.toArray(new OptionItem[0]);
		}
	}

}
