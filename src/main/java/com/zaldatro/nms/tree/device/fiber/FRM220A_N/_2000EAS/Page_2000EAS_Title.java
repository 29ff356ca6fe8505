/*
 * Shows a one-row summary table for a 2000EAS card: slot, side, card type name and a version
 * string. The constructor copies its arguments into fields and then builds ConfigPanel, whose
 * constructor reads those fields. The assignments must therefore stay ahead of the panel creation.
 * The panel spans the page width, with a header row of four labels above a matching row of values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Slot;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Title extends MibConfigPagePanel2 {

	private int slot;
	
	private int side;
	
	private CardType_FRM220A type;
	
	private String firmware;
	
	private String hardware;
	
	public Page_2000EAS_Title(int device, int slot, int side, CardType_FRM220A type, 
			String firmware, String hardware, String cpld, String fpga) {
		// No page name is passed, and this page registers no MIB parameters.
		super(device, null);
		this.slot = slot;
		this.side = side;
		this.type = type;
		this.firmware = firmware;
		this.hardware = hardware;
		
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		// A weightx of 1 with fill BOTH lets the table stretch across the page width.
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		
	}
	
	private class ConfigPanel extends TablePanel {
		
		public ConfigPanel() {
			super();
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			
			JTextField txtSlot = new TableLabelTextField(String.valueOf(slot));
			// The side text comes from Slot.getSideName, which is also told whether this card type
			// supports multiple remotes.
			JTextField txtSide = new TableLabelTextField(Slot.getSideName(side, type.isMultiRemotes()));
			JTextField txtType = new TableLabelTextField(type.getName());
			// Joins hardware and firmware with fixed zero fields. For example, hardware "1.0" and
			// firmware "2.1" give "1.0-2.1-0.000-0.000".
			JTextField txtVersion = new TableLabelTextField(
					String.format("%s-%s-0.000-0.000", hardware, firmware));
			
			// The header labels get preferred widths of 100, 100, 200 and 200 pixels, and each
			// value sits in the same column as its header.
			setPrefferedWidth(labSlot, 100);
			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			gc.gridwidth = 1;
			add(labSlot, gc);
			add(labSide, gc);
			add(labType, gc);
			// REMAINDER on the last header ends the row, so the values start a new row, each under
			// its own label.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			
			gc.gridwidth = 1;
			add(txtSlot, gc);
			add(txtSide, gc);
			add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}
	}

}
