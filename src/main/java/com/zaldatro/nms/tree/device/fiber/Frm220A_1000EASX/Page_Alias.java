/*
 * Builds the alias page, where the user edits the text names of the local unit and of the two
 * remote units, A and B. The constructor registers the three alias parameters and places a single
 * table, AliasPanel, on the page; AliasPanel binds one text field per name and overrides
 * checkInput to check all three values.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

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

	public Page_Alias(int device, String entity) {
		super(device, entity);
		
		// These three registered names, minus ".0", are the same names used by the text fields and
		// by the getParameter lookups in checkInput.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("localAlias.0");
		ls.add("remoteAAlias.0");
		ls.add("remoteBAlias.0");
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panAlias = new AliasPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panAlias, gc);
	}
	
	private class AliasPanel extends TablePanel {
		public AliasPanel() {
		JLabel labTitle = new TableTitleLabel("Alias Configuration");
		JLabel labSide = new TableHeaderLabel("Side");
		JLabel labAlias = new TableHeaderLabel("Alias");
		JLabel labLocal = new TableHeaderLabelLeading("Local");
		JLabel labRemoteA = new TableHeaderLabelLeading("Remote A");
		JLabel labRemoteB = new TableHeaderLabelLeading("Remote B");
		// The third argument reuses the row header's text, so each field is labelled the same way
		// as its row.
		JTextField txtAliasLocal = new MibTextFieldLeading("localAlias", "0", labLocal.getText());
		JTextField txtAliasRemoteA = new MibTextFieldLeading("remoteAAlias", "0", labRemoteA.getText());
		JTextField txtAliasRemoteB = new MibTextFieldLeading("remoteBAlias", "0", labRemoteB.getText());
		// Widening the Alias header widens the whole column, since the fill of BOTH stretches the
		// text fields below it to match.
		setPrefferedWidth(labAlias,400);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets = new Insets(1,1,1,1);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(labTitle, gc);			
		
		gc.gridwidth=1;
		this.add(labSide, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(labAlias, gc);
		
		gc.gridwidth=1;		
		this.add(labLocal, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(txtAliasLocal, gc);		
		gc.gridwidth=1;		
		this.add(labRemoteA, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(txtAliasRemoteA, gc);
		gc.gridwidth=1;		
		this.add(labRemoteB, gc);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(txtAliasRemoteB, gc);
		}

		/**
		 * Checks Local, then Remote A, then Remote B, and returns false at the first failing
		 * check, so later fields are not checked once one fails. Each check receives the root pane
		 * along with the field's label and value.
		 */
		@Override
		public boolean checkInput() {
			Parameter paramAliasLocal = getParameter("localAlias", "0");
			Parameter paramAliasRemoteA = getParameter("remoteAAlias", "0");
			Parameter paramAliasRemoteB = getParameter("remoteBAlias", "0");
			
			// A value must pass the 32-character maximum before the ASCII check runs on it.
			if( InputChecker.checkStringMax(getRootPane(), paramAliasLocal.getLabel(), paramAliasLocal.getValue(), 32) == false ) return false;
			if( InputChecker.checkStringAscii(getRootPane(), paramAliasLocal.getLabel(), paramAliasLocal.getValue()) == false ) return false;

			if( InputChecker.checkStringMax(getRootPane(), paramAliasRemoteA.getLabel(), paramAliasRemoteA.getValue(), 32) == false ) return false;
			if( InputChecker.checkStringAscii(getRootPane(), paramAliasRemoteA.getLabel(), paramAliasRemoteA.getValue()) == false ) return false;

			if( InputChecker.checkStringMax(getRootPane(), paramAliasRemoteB.getLabel(), paramAliasRemoteB.getValue(), 32) == false ) return false;
			if( InputChecker.checkStringAscii(getRootPane(), paramAliasRemoteB.getLabel(), paramAliasRemoteB.getValue()) == false ) return false;

			return true;
		}		
	}
}
