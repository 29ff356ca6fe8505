/*
 * Builds a heading table showing a card's slot number, side name, card type and combined version
 * string. These come from the constructor's arguments rather than from registered MIB objects. The
 * constructor stores them first and then creates the inner panel, whose constructor reads them to
 * fill a two-row grid of four header labels over four value fields.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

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

public class Page_1000EASX_Title extends MibConfigPagePanel2 {

	private int slot;
	private int side;
	private CardType_FRM220A type;
	private String firmware;
	private String hardware;
	private String cpld;
	private String fpga;
	
	public Page_1000EASX_Title(int device, int slot, int side, CardType_FRM220A type, 
			String firmware, String hardware, String cpld, String fpga) {
		super(device, null);
		
		this.slot = slot;
		this.side = side;
		this.type = type;

		this.firmware = firmware;
		this.hardware = hardware;
		this.cpld = cpld;
		this.fpga = fpga;

		// Created only after every field is assigned, since the panel's constructor reads them
		// all.
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			
			JTextField txtSlot = new TableLabelTextField(String.valueOf(slot));
			// The side name depends on both side and the card type's multi-remote flag, so type
			// has to be non-null here.
			JTextField txtSide = new TableLabelTextField(Slot.getSideName(side, type.isMultiRemotes()));
			JTextField txtType = new TableLabelTextField(type.getName());
			// Joins the parts in hardware, firmware, cpld, fpga order, so "A", "1.2", "3", "4"
			// show as "A-1.2-3-4".
			JTextField txtVersion = new TableLabelTextField(String.format("%s-%s-%s-%s", 
					hardware, firmware, cpld, fpga));
		
			// Widths are set on the header labels; with fill BOTH each value field in the row
			// below stretches to its column's width.
			setPrefferedWidth(labSlot, 100);
			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);
		
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1.0;
			gc.gridwidth = 1;
			add(labSlot, gc);
			add(labSide, gc);
			add(labType, gc);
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
