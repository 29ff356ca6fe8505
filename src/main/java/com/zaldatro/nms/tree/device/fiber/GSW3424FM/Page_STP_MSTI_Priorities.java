/*
 * Lays out a single table for setting the priority of each spanning-tree instance. One row is
 * built per index that the agent reports for the MstpConfigMstiParamPriority column, and each row
 * pairs a read-only name cell with a MibComboBox. The combo box is built from the column OID plus
 * that index. The outer panel only places the inner ConfigPanel, which does all the work when it
 * is constructed.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_MSTI_Priorities extends MibConfigPagePanel {
	
	public Page_STP_MSTI_Priorities(MibConfigPanel rootPanel, AgentNode agent) {
		super(rootPanel, agent);
		init();
	}
	
	private void init() {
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
			super();
			ArrayList<OptionItem> lsPrioritys = new ArrayList<OptionItem>();
			// Builds 16 choices, i * 16 for i from 0 to 15, so 0, 16, ..., 240; e.g. i = 15 gives
			// "240". Each OptionItem gets the same string for both arguments.
			for (int i = 0; i < 16; i++) {
				lsPrioritys.add(new OptionItem(String.valueOf(i * 16), String.valueOf(i * 16)));
			}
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
			// REMAINDER ends the grid row, so the next label or row starts on a new line.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPrior, gc);
			// If the agent returns no indexes, only the title and the two headers are shown.
			for (String index : agent.getMibTableIndexes(prefix + "MstpConfigMstiParamPriority")) {
				// Index "0" is shown as "CIST"; any other index is prefixed, e.g. "3" becomes
				// "MSTI3".
				JTextField txtMsti = new TableLabelTextField(index.equals("0") ? "CIST" : ("MSTI" + index));
				// The OID is the column name, then ".", then the row index. toArray returns a new
				// array on each call, so every row's combo box gets its own copy of the options.
				JComboBox<OptionItem> cboxPrior = new MibComboBox(prefix + "MstpConfigMstiParamPriority." + index, labPrior.getText(), lsPrioritys.toArray(new OptionItem[0]));
				gc.gridwidth = 1;
				add(txtMsti, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxPrior, gc);
			}
		}
	}

}
