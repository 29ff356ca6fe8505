/*
 * Reacts to a change of the selected security level in the user editor by clearing, disabling or
 * refilling its two password fields, the field at userEnttxt[1] and the auth protocol choice.
 * Items are matched by their exact text: "noAuth,noPriv" and "Auth,noPriv" each get a branch, and
 * every other item falls to the last one.
 */
package com.adventnet.snmp.beans;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// ################### implements the ItemListener for itemStateChanged() ############       

final class PropertyCustomPanel$1 implements ItemListener {

	/**
	 * The editor whose widgets every branch changes; its aud entry supplies the stored passwords
	 * that are shown again when a field is re-enabled.
	 */
	private final PropertyCustomPanel.UserAddEditor editor;

	PropertyCustomPanel$1(PropertyCustomPanel.UserAddEditor editor) {
		this.editor = editor;
	}

	public void itemStateChanged(ItemEvent e) {

		if (e.getItem().toString().equals("noAuth,noPriv")) {
			editor.apassTxt.setText("");
			editor.ppassTxt.setText("");
			editor.apassTxt.setEnabled(false);
			editor.ppassTxt.setEnabled(false);
			editor.apassTxt.setBackground(Color.lightGray);
			editor.ppassTxt.setBackground(Color.lightGray);
			editor.userEnttxt[1].setText("");
			editor.userEnttxt[1].setBackground(Color.lightGray);
			editor.userEnttxt[1].setEnabled(false);
			editor.authProtChoice.setEnabled(false);
		} else if (e.getItem().toString().equals("Auth,noPriv")) {

			editor.apassTxt.setEnabled(true);
			editor.apassTxt.setText(editor.aud.aPass);
			editor.ppassTxt.setText("");
			editor.ppassTxt.setEnabled(false);
			editor.apassTxt.setBackground(Color.white);
			editor.ppassTxt.setBackground(Color.lightGray);
			editor.userEnttxt[1].setText("");
			editor.userEnttxt[1].setBackground(Color.lightGray);
			editor.userEnttxt[1].setEnabled(false);
			editor.authProtChoice.setEnabled(true);
		} else {
			// Any other item enables both passwords, refilling them from aud, and shows "CBC-DES"
			// in userEnttxt[1] while leaving that field disabled.
			editor.apassTxt.setEnabled(true);
			editor.apassTxt.setText(editor.aud.aPass);
			editor.ppassTxt.setEnabled(true);
			editor.ppassTxt.setText(editor.aud.pPass);
			editor.apassTxt.setBackground(Color.white);
			editor.ppassTxt.setBackground(Color.white);
			editor.userEnttxt[1].setEnabled(true);
			editor.userEnttxt[1].setText("CBC-DES");
			editor.userEnttxt[1].setEnabled(false);
			editor.authProtChoice.setEnabled(true);
		}

	}

}
