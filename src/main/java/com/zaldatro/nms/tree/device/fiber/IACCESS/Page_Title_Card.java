/*
 * Builds the heading panel for one IAccess card page: a two-row table showing slot, side, card
 * type and a combined version string. The constructor derives the OID prefix from the card kind
 * and the "0.slot.side" index. It registers the four version MIB parameters under those names.
 * Only then does it create the inner table, whose constructor reads slot, side, card, name, prefix
 * and index from the enclosing page.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.device.Card_IAccess;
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
	 * Header labels fill the first grid row and value fields the second; setting gridwidth to
	 * REMAINDER on the last item of each row ends that row.
	 */
	private class ConfigPanel extends MibConfigPagePanel2.TablePanel
	{
		public ConfigPanel()
		{
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			JTextField txtSlot = new TableLabelTextField(slot + "");
			JTextField txtSide = new TableLabelTextField(SlotIAccess.getSideName(side, Card_IAccess.isMultiRemotes(card)));
			JTextField txtType = new TableLabelTextField(name);
			JTextField txtVersion = new TableLabelTextField(getVersion());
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
		 * Joins the hardware, firmware, CPLD and FPGA values with hyphens, so values 1, 2, 3 and 4
		 * give "1-2-3-4"; if any of the four parameters is not found it returns null rather than a
		 * partial string.
		 */
		private String getVersion()
		{
			MibParameter paramHw = getMibParameter(prefix + "HWVer", index);
			MibParameter paramFw = getMibParameter(prefix + "FWVer", index);
			MibParameter paramCpld = getMibParameter(prefix + "CPLDVer", index);
			MibParameter paramFpga = getMibParameter(prefix + "FPGAVer", index);

			if (paramHw == null || paramFw == null || paramCpld == null || paramFpga == null)
				return null;
			String hw = paramHw.getValue();
			String fw = paramFw.getValue();
			String cpld = paramCpld.getValue();
			String fpga = paramFpga.getValue();
			return String.format("%s-%s-%s-%s", hw, fw, cpld, fpga);
		}
	}

	private int slot, side;
	private Card_IAccess.Card card;
	private String name;
	private String prefix;
	private String index;

	public Page_Title_Card(int device, int slot, int side, Card_IAccess.Card card, String name)
	{
		super(device, null);
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		prefix = getOidPrefix(card);
		// For slot 3, side 2 the index is "0.3.2", so a 12G TP card registers names such as
		// "i12GTPHWVer.0.3.2".
		index = "0." + slot + "." + side;
		addDeviceMibParameters(new String[] { prefix + "HWVer." + index, prefix + "FWVer." + index, prefix + "CPLDVer." + index, prefix + "FPGAVer." + index });

		// Created after prefix and index are assigned, because ConfigPanel reads them while
		// building its version field.
		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	/**
	 * Only the 12G TP and DMUX16SP cards map to a prefix; any other card yields null.
	 */
	private String getOidPrefix(Card_IAccess.Card card)
	{
		switch (card)
		{
		case CARD_12G_TP:
			return "i12GTP";
		case CARD_DMUX16SP:
			return "iDmux16SP";
		default:
			break;
		}
		return null;
	}
}
