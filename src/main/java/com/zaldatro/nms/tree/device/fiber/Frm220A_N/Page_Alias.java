/*
 * Builds the alias settings page for twenty card slots on one chassis side, where the side is
 * chosen by the side number. The constructor registers the MIB names "cardAlias.0.<slot>.<side>"
 * for slots 1 to 20. The inner table then binds one text field to each of those names. Its
 * checkInput walks the same alias parameters and stops at the first one that fails the
 * 128-character or ASCII check.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Alias extends MibConfigPagePanel2 {
	
	/**
	 * Side number that goes into every alias index and picks the table title; the inner panel
	 * reads it in its constructor, so it must be assigned before that panel is created.
	 */
	private int side;
	
	public Page_Alias(int device, int side, String text) {
		super(device, text);
		this.side = side;
		
		ArrayList<String> ls = new ArrayList<String>();
		// Slot 3 on side 2 gives "cardAlias.0.3.2"; the part after "cardAlias." is the same index
		// string the table fields build from i and side.
		for (int i=1; i<=20; i++) {
			ls.add("cardAlias.0."+i+"."+side);
		}
		addMibParameters(ls.toArray(new String[]{}));
		
		JPanel panAlias = new AliasPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panAlias, gc);
	}

	private class AliasPanel extends TablePanel {
		
		public AliasPanel() {
			super();
			
			JLabel labTitle = new TableTitleLabel(getSideName() + " Alias Configuration");
			JLabel labSlot = new TableHeaderLabel(Language.Slot);
			JLabel labAlias = new TableHeaderLabel(Language.Alias);
			setPrefferedWidth(labAlias, 400);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labSlot, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labAlias, gc);
			
			for (int i=1; i<=20; i++) {
				JTextField txtSlot = new TableLabelTextField(i+"");
				JTextField txtAlias = new MibTextFieldLeading("cardAlias", "0."+i+"."+side,
						Language.Slot+" "+i);
				
				gc.gridwidth = 1;
				add(txtSlot, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtAlias, gc);
			}
		}
		
		/**
		 * Side 1 maps to Local and sides 2 to 5 map to Remote A to D; any other side returns null,
		 * which string concatenation turns into a title starting with "null".
		 */
		private String getSideName() {
			switch(side) {
			case 1:
				return Language.Local;
			case 2:
				return Language.Remote+" A";
			case 3:
				return Language.Remote+" B";
			case 4:
				return Language.Remote+" C";
			case 5:
				return Language.Remote+" D";
			default:
				return null;
			}
		}

		@Override
		public boolean checkInput() {
			// The && short-circuits, so the ASCII check runs only after the length check passes;
			// each check is given the field label (for example "Slot 3") for its message.
			for (String index : getParamIndexes("cardAlias")) {
				Parameter paramAlias = getParameter("cardAlias", index);
				String alias = paramAlias.getValue();
				if (!(InputChecker.checkStringMax(getRootPane(), paramAlias.getLabel(), alias, 128) 
						&& InputChecker.checkStringAscii(getRootPane(), paramAlias.getLabel(), alias))) {
					return false;
				}
			}
			return true;
		}
	}
}
