/*
 * Builds the heading shown above a card's configuration tabs: a row of four header labels (slot,
 * side, type, version) above a row of text fields holding their values. The constructor registers
 * four version MIB objects for this card with the parent page before the inner table is created,
 * so getVersion can read them back by base name and index. The name prefix comes from the card
 * type, and the index has the same "0.slot.side" form as SlotFrm220A.getIndex.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.FRM220A_N.CardType_FRM220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title_Card extends MibConfigPagePanel2
{
	/**
	 * Kept in fields because the inner ConfigPanel reads slot, side, type, prefix and index while
	 * it is being built.
	 */
	private int slot;
	private int side;
	private CardType_FRM220A type;
	private String prefix;
	private String index;

	public Page_Title_Card(int device, int slot, int side, CardType_FRM220A type)
	{
		super(device, null);

		this.slot = slot;
		this.side = side;
		this.type = type;
		// Must be set before the MIB names and the ConfigPanel are built, since both put this
		// prefix in front of every object name.
		prefix = getOidPrefix(type);
		// For slot 4, side 2 this gives "0.4.2", so the hardware object becomes
		// "fa1000easxCardHWVer.0.4.2".
		index = "0." + slot + "." + side;

		// Registered as full names (base name plus index), while getVersion asks for them with
		// base name and index given separately.
		addDeviceMibParameters(new String[] {
			prefix + "CardHWVer." + index, prefix + "CardFWVer." + index, prefix + "CardCPLDVer." + index,
			prefix + "CardFPGAVer." + index });

		// Created only after all fields are set, because its constructor reads them through the
		// enclosing instance.
		JPanel panConfig = new ConfigPanel();

		//主界面
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
	}

	/**
	 * Maps a card type to its MIB name prefix; only CARD_1000EASX has one, and every other type
	 * returns null.
	 */
	private String getOidPrefix(CardType_FRM220A card)
	{
		switch (card)
		{
		case CARD_1000EASX: return "fa1000easx";
		default: return null;
		}
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();

			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			JTextField txtSlot = new TableLabelTextField(slot + "");
			JTextField txtSide = new TableLabelTextField(SlotFrm220A.getSideName(side, type.isMultiRemotes()));
			JTextField txtType = new TableLabelTextField(type.getName());
			JTextField txtVersion = new TableLabelTextField(getVersion());

			// The fields below share the grid columns of these headers, so these preferred widths
			// of 100, 100, 200 and 200 also shape the value row.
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
			// REMAINDER on the fourth header ends the first grid row, so the text fields that
			// follow start a second row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);

			gc.gridwidth = 1;
			add(txtSlot, gc);
			add(txtSide, gc);
			add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}

		/**
		 * Joins the four values with dashes, so hardware 1, firmware 2, CPLD 3 and FPGA 4 give
		 * "1-2-3-4"; if any of the four parameters is not found it returns null, and the version
		 * field is built from that null.
		 */
		private String getVersion()
		{
			MibParameter paramHw = getMibParameter(prefix + "CardHWVer", index);
			MibParameter paramFw = getMibParameter(prefix + "CardFWVer", index);
			MibParameter paramCpld = getMibParameter(prefix + "CardCPLDVer", index);
			MibParameter paramFpga = getMibParameter(prefix + "CardFPGAVer", index);

			if (paramHw == null || paramFw == null || paramCpld == null || paramFpga == null)
			{
				return null;
			}
			String hw = paramHw.getValue();
			String fw = paramFw.getValue();
			String cpld = paramCpld.getValue();
			String fpga = paramFpga.getValue();

			return String.format("%s-%s-%s-%s", hw, fw, cpld, fpga);
		}
	}
}
