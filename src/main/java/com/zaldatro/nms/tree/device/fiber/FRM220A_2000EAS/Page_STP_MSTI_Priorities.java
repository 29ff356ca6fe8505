/*
 * Builds a page of bridge priorities for the CIST and for MSTIs 1 to 7. The constructor registers
 * iMSTIPriorities.0 to .7, then creates ConfigPanel. ConfigPanel enumerates the registered indexes
 * and adds a labelled row for each one, with a combo bound to that index's priority.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_MSTI_Priorities extends MibConfigPagePanel2 {

	
	@SuppressWarnings("serial")
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			
			// title
			JLabel labTitle = new TableTitleLabel("MSTI Priority Configuration");
			
			// headers
			JLabel labMsti = new TableHeaderLabelLeading("MSTI");
			JLabel labPrior = new TableHeaderLabelLeading("Priority");
			
			// headers
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labMsti, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			
			// values
			for (String index : getMibParamIndexes("iMSTIPriorities")) {  
				// Index "0" is labelled CIST; any other index, such as 4, shows as MSTI4.
				JTextField txtMsti = new TableLabelTextField(
						index.equals("0") ? "CIST" : "MSTI" + index); 
				JComboBox<?> cboxPrior = new MibComboBox("iMSTIPriorities", index, 
						labPrior.getText(), getPriority());

				gc.gridwidth = 1;
				add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);
			}	
			
			
		}
		
		
		private OptionItem[] getPriority() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			// Sixteen steps of 4096: i=1 pairs "1" with 0, i=9 pairs "9" with 32768, and i=16
			// pairs "16" with 61440.
			for (int i = 1; i <= 16; i++)
				ls.add(new OptionItem(
						new StringBuilder().append(i).toString(),
						new StringBuilder().append((i - 1) * 4096).toString()));
			
			return ls.toArray(new OptionItem[0]);
		}
		
	}
	
	
	public Page_STP_MSTI_Priorities(int device, String parent) {
		super(device, parent);
		
		// parameters
		ArrayList<String> ls = new ArrayList<String>();
		// Eight entries, where index 0 is the CIST row and 1 to 7 are the MSTIs.
		for (int i = 0; i <= 7; i++)
			ls.add("iMSTIPriorities." + i);
		String[] allParameters = ls.toArray(new String[0]);
		
		addMibParameters(allParameters); 
		
		// panels
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

}
