/*
 * Builds a page with one bridge priority selector for the CIST and for each MSTI. The constructor
 * registers the priority parameter for indexes 0 to 7. ConfigPanel then adds one row per index it
 * finds for that name, naming index 0 "CIST" and any other index n "MSTI" followed by n.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

	public Page_STP_MSTI_Priorities(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		for (int i=0; i<=7; i++) {
			ls.add("MstpConfigMstiParamPriority." + i);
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
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("MSTI Priority Configuration");
			JLabel labMsti = new TableHeaderLabelLeading("MSTI");
			JLabel labPrior = new TableHeaderLabelLeading("Priority");
			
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

			for (String index : getMibParamIndexes("MstpConfigMstiParamPriority")) {
				JTextField txtMsti = new TableLabelTextField(index.equals("0") ? "CIST" : "MSTI" + index);
				// The label passed is just "Priority", so every row carries the same label text.
				JComboBox<OptionItem> cboxPrior = new MibComboBox("MstpConfigMstiParamPriority", index, labPrior.getText(), getPriorityOptions());
				gc.gridwidth = 1;
				add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);
			}
		}
		
		// Shown priority steps of 16; stored value is the priority times 256
		private OptionItem[] getPriorityOptions() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i=0; i<16; i++) {
				// For i = 1 this shows "16" and stores 4096; for i = 15 it shows "240" and stores
				// 61440.
				ls.add(new OptionItem(i*16 + "", i*16*256 + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}
	}
}
