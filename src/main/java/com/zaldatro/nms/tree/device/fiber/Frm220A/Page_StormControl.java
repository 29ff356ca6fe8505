/*
 * Configures storm control for unicast, multicast and broadcast frames, each with an enable flag
 * and a rate limit, stored in six scalar MIB objects at instance 0. The constructor registers the
 * six names, and ConfigPanel binds each flag to a check box and each rate to a combo box by name.
 * The table has a header row, then one row per frame type. All three combo boxes offer the same 21
 * rate options from getRate.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_StormControl extends MibConfigPagePanel2 {

	public Page_StormControl(int device, String name) {
		super(device, name);
		ArrayList<String> list = new ArrayList<String>();
		list.add("gswStormUcStatus.0");
		list.add("gswStormUcRate.0");
		list.add("gswStormMcStatus.0");
		list.add("gswStormMcRate.0");
		list.add("gswStormBcStatus.0");
		list.add("gswStormBcRate.0");
		addMibParameters(list.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		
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
			JLabel labTitle = new TableTitleLabel("Storm Control Configuration");
			JLabel labType = new TableHeaderLabelLeading("Frame Type");
			JLabel labStatus = new TableHeaderLabelLeading("Status");
			JLabel labRate = new TableHeaderLabelLeading("Rate (pps)");
			JLabel labUni = new TableHeaderLabelLeading("Unicast");
			JLabel labMulti = new TableHeaderLabelLeading("Multicast");
			JLabel labBroad = new TableHeaderLabelLeading("Broadcast");
			// Each status flag is shown as a check box, mapped through the TRUTHVLAUE boolean item
			// set.
			JCheckBox ckStatus1 = new MibCheckBox("gswStormUcStatus", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckStatus2 = new MibCheckBox("gswStormMcStatus", "0", null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckStatus3 = new MibCheckBox("gswStormBcStatus", "0", null, BooleanItem.TRUTHVLAUE);
			
			// getRate builds a fresh array on every call, so each of the three combo boxes gets
			// its own option array.
			JComboBox<OptionItem> cbRate1 = new MibComboBox("gswStormUcRate", "0", null, getRate());
			JComboBox<OptionItem> cbRate2 = new MibComboBox("gswStormMcRate", "0", null, getRate());
			JComboBox<OptionItem> cbRate3 = new MibComboBox("gswStormBcRate", "0", null, getRate());
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(labStatus, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labRate, gc);
			
			gc.gridwidth = 1;
			this.add(labUni, gc);
			this.add(ckStatus1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbRate1, gc);
			
			gc.gridwidth = 1;
			this.add(labMulti, gc);
			this.add(ckStatus2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbRate2, gc);

			gc.gridwidth = 1;
			this.add(labBroad, gc);
			this.add(ckStatus3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cbRate3, gc);
		}

		// Options 1-10: 1..512 pps, options 11-21: 1K..1024K pps, doubling each step
		private OptionItem[] getRate() {
			ArrayList<OptionItem> list = new ArrayList<OptionItem>();
			// count doubles after each item is added, so code "1" pairs with "1" and code "10"
			// with "512".
			for (int i = 1, count = 1; i <= 10; i++) {
				list.add(new OptionItem(String.valueOf(i), String.valueOf(count)));
				count *= 2;
			}
			// count is reset to 1, so the K series restarts: code "11" pairs with "1K" and code
			// "15" with "16K".
			for (int i = 11, count = 1; i <= 21; i++) {
				list.add(new OptionItem(String.valueOf(i), String.valueOf(count) + "K"));
				count *= 2;
			}
			// The result has 21 options with codes "1" to "21" in ascending order.
			return list.toArray(new OptionItem[0]);
		}

	}
}
