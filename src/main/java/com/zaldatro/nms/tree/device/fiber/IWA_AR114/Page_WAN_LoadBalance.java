/*
 * Shows one editable page for the load-balance strategy. The constructor registers the strategy
 * parameter with the parent page, then stacks an inner table that holds a title row and a
 * label-plus-combo-box row. The combo box is bound to that parameter with index "0", and the inner
 * table contributes a separate apply parameter through getInput.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_WAN_LoadBalance extends MibConfigPagePanel2 {

	public Page_WAN_LoadBalance(int device, String name) {
		super(device, name);
		
		// Registered before ConfigPanel is built, so the ".0" name matches the name and index "0"
		// pair the combo box uses below.
		addMibParameters(new String[]{
			"loadBalanceConfigurationLoadBalanceStrategy.0"
		});
		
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
			
			JLabel labTitle = new TableTitleLabel("Load Balance Configuration");
			
			JLabel labType = new TableHeaderLabelLeading("Load Balance");
			// Each entry pairs a stored value with display text, e.g. stored "2" shows as "By
			// Specific Weight". The label's text is passed in as the field's caption.
			JComboBox<OptionItem> cboxType = new MibComboBox("loadBalanceConfigurationLoadBalanceStrategy", "0", labType.getText(), new OptionItem[]{
				new OptionItem("0", "Disable"),
				new OptionItem("1", "By Smart Weight"),
				new OptionItem("2", "By Specific Weight"),
				new OptionItem("3", "By User Policy")
			});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			add(labTitle, gc);
			gc.gridwidth = 1;//column
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxType, gc);

		}

		/**
		 * Returns one fixed parameter, loadBalanceApply, built from "0" and "1". It does not
		 * depend on the combo box's current choice.
		 */
		@Override
		protected Parameter[] getInput() {
			return new Parameter[]{
				new Parameter("loadBalanceApply", "0", "1")
			};
		}

	}

}
