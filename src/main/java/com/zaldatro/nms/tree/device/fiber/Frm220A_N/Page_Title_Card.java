/*
 * Builds the header table of a card page: slot, side, card type name and a combined version
 * string, shown as one header row over one value row. The constructor derives an object-name
 * prefix from the card kind and an instance index from slot and side. It then registers four
 * version objects built from them. The inner panel reads those four values once, while it is
 * built, and joins them into the Version cell. The other cells come straight from the constructor
 * arguments.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.device.CardFrm220A.Card;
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
	private int slot;
	private int side;
	private Card card;
	private String name;

	/**
	 * prefix and index are set in the constructor before ConfigPanel is created, because
	 * getVersion, called from ConfigPanel's constructor, reads both.
	 */
	private String prefix;
	private String index;
	
	public Page_Title_Card(int device, int slot, int side, Card card, String name)
	{
		super(device, null);

		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;

		prefix = getOidPrefix(card);
		// Instance index of the form 0.slot.side. For example, slot 3 and side 1 give "0.3.1", so
		// with prefix fa1000easx the hardware version object is fa1000easxCardHWVer.0.3.1.
		index = "0." + slot + "." + side;
		
		addDeviceMibParameters(new String[]{	
				prefix + "CardHWVer." + index,
				prefix + "CardFWVer." + index,
				prefix + "CardCPLDVer." + index,
				prefix + "CardFPGAVer." + index});

		//==== Section ==========================
		JPanel panConfig = new ConfigPanel();

		//=== Compose =========================
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	/**
	 * Maps the card kind to its object-name prefix. CARD_1000EASX and CARD_TT_GSA_M1 share
	 * "fa1000easx", and every other card gives null.
	 */
	private String getOidPrefix(Card card)
	{
	    switch(card)
	    {
	        case CARD_1000EASX:
	        case CARD_TT_GSA_M1:
	            return "fa1000easx";
	        default:
	            return null;
	    }
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//=== Components ========================
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
		    JLabel labVersion = new TableHeaderLabel(Language.Version);

			JTextField txtSlot = new TableLabelTextField(slot + "");
			// The side text depends on whether CardFrm220A.isMultiRemotes reports multiple remotes
			// for this card.
			JTextField txtSide = new TableLabelTextField(SlotFrm220A_N.getSideName(side, CardFrm220A.isMultiRemotes(card)));
			JTextField txtType = new TableLabelTextField(name);
			// Computed once during construction, so the cell shows the parameter values present
			// when the panel is built.
			JTextField txtVersion = new TableLabelTextField(getVersion());
			
			//=== Layout ==========================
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

			// Four headers on the first row and four values below, each row closed by REMAINDER on
			// its last cell so every value lines up under its header.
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
		 * Looks up the four version parameters by the same names and index registered in the
		 * constructor, and returns null if any of them is missing. Otherwise it joins them with
		 * dashes in the order hardware, firmware, CPLD, FPGA. For example, values 1, 2, 3 and 4
		 * give "1-2-3-4".
		 */
		private String getVersion()
		{
			MibParameter paramHw = getMibParameter(prefix + "CardHWVer", index);
			MibParameter paramFw = getMibParameter(prefix + "CardFWVer", index);
			MibParameter paramCpld = getMibParameter(prefix + "CardCPLDVer", index);
			MibParameter paramFpga = getMibParameter(prefix + "CardFPGAVer", index);

			if(paramHw == null || paramFw == null || paramCpld == null || paramFpga == null)
				return null;

			String hw = paramHw.getValue();
			String fw = paramFw.getValue();
			String cpld = paramCpld.getValue();
			String fpga = paramFpga.getValue();
			
			return String.format("%s-%s-%s-%s", hw, fw, cpld, fpga);

		}
	}
}
