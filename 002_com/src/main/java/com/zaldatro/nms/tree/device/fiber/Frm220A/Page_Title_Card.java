/*
 * Builds a read-only summary row for one card, identified by slot and side. The constructor picks
 * a MIB name prefix from the card model and registers four version objects at instance index
 * 0.<slot>.<side>. It then builds ConfigPanel, whose constructor looks those objects up through
 * getVersion. The result is one header row over one value row showing slot, side, type name and a
 * combined version string.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.device.CardFrm220A;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title_Card extends MibConfigPagePanel2 {
	/**
	 * The slot and side numbers are kept as fields because ConfigPanel reads them when it fills
	 * its cells, and both also form the instance index.
	 */
	private int slot;
	private int side;
	private CardFrm220A.Card card;
	private String name;
	private String prefix;
	private String index;

	public Page_Title_Card(int device, int slot, int side, CardFrm220A.Card card, String name) {
		super(device, null);
		this.slot = slot;
		this.side = side;
		this.card = card;
		this.name = name;
		// Only the two card models handled in getOidPrefix yield a prefix; any other card gives
		// null, which string concatenation then renders as the text "null" in the registered
		// names.
		this.prefix = getOidPrefix(card);
		// MIB instance index: 0.<slot>.<side>
		this.index = "0." + slot + "." + side;
		// For example, slot 3 and side 1 on a CARD_1000EASX register "fa1000easxCardHWVer.0.3.1"
		// and the matching FW, CPLD and FPGA names.
		addDeviceMibParameters(new String[] { prefix + "CardHWVer." + index, prefix + "CardFWVer." + index, prefix + "CardCPLDVer." + index, prefix + "CardFPGAVer." + index });
		
		JPanel panConfig = new ConfigPanel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}
	
	/**
	 * Both card models share a single prefix, so the same four version objects are queried for
	 * either of them.
	 */
	private String getOidPrefix(CardFrm220A.Card card) {
		switch (card) {
		case CARD_1000EASX:
		case CARD_TT_GSA_M1:
			return "fa1000easx";
		default:
			return null;
		}
	}

	/**
	 * Each gridwidth of REMAINDER ends a row, giving four header labels in the first row and their
	 * four values in the second.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			
			JTextField txtSlot = new TableLabelTextField("" + slot);
			// The side's display name depends on whether the card supports multiple remotes, so
			// one side number can read differently from card to card.
			JTextField txtSide = new TableLabelTextField(SlotFrm220A.getSideName(side, CardFrm220A.isMultiRemotes(card)));
			JTextField txtType = new TableLabelTextField(name);
			JTextField txtVersion = new TableLabelTextField(getVersion());
			
			setPrefferedWidth(labSlot, 100);
			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1.0;
			
			gc.gridwidth = 1;
			this.add(labSlot, gc);
			this.add(labSide, gc);
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labVersion, gc);
			
			gc.gridwidth = 1;
			this.add(txtSlot, gc);
			this.add(txtSide, gc);
			this.add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVersion, gc);
		}

		// Combined version string: HW-FW-CPLD-FPGA
		private String getVersion() {
			MibParameter paramHw = getMibParameter(prefix + "CardHWVer", index);
			MibParameter paramFw = getMibParameter(prefix + "CardFWVer", index);
			MibParameter paramCpld = getMibParameter(prefix + "CardCPLDVer", index);
			MibParameter paramFpga = getMibParameter(prefix + "CardFPGAVer", index);
			
			// If any one of the four parameters cannot be found, the version cell gets null rather
			// than a partial string.
			if (paramHw == null || paramFw == null || paramCpld == null || paramFpga == null) {
				return null;
			}

			String hw = paramHw.getValue();
			String fw = paramFw.getValue();
			String cpld = paramCpld.getValue();
			String fpga = paramFpga.getValue();
			// Values "1.0", "2.3", "1" and "4" produce "1.0-2.3-1-4".
			return String.format("%s-%s-%s-%s", hw, fw, cpld, fpga);
		}
	}
}
