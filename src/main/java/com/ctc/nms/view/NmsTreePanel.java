/*
 * Builds one fixed-size row with the name as a button on the left and, on the right, an editable
 * text field holding the value next to a narrow unlabeled button. Both the row and its inner panel
 * prefer 200x30.
 */
package com.ctc.nms.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NmsTreePanel extends JPanel {
	int preferredWidth = 200;
	int preferredHeight = 30;

	public NmsTreePanel( String name, String value) {
		super();
		JButton jButtonName;
		JButton jButtonID;
		JTextField jTextField;
		JPanel jPanel;

		jButtonName = new JButton( name);
		jButtonName.setToolTipText( name);

		jTextField = new JTextField( value);

		jButtonID = new JButton();
		// Integer arithmetic: 200 * 1 / 8 = 25, so the button prefers a width of 25 px and the
		// full row height.
		jButtonID.setPreferredSize( new Dimension( preferredWidth * 1 / 8, preferredHeight));
		jButtonID.setToolTipText( "ID tool");

		jPanel = new JPanel();
		jPanel.setPreferredSize( new Dimension( preferredWidth, preferredHeight));
		jPanel.setLayout( new BorderLayout());
		jPanel.add( jButtonID, BorderLayout.EAST);
		jPanel.add( jTextField, BorderLayout.CENTER);

		this.setPreferredSize( new Dimension( preferredWidth, preferredHeight));
		// A 1x2 grid gives the name button and the inner panel equal halves, about 100 px each at
		// the preferred width of 200.
		this.setLayout( new GridLayout( 1, 2));
		this.add( jButtonName);
		this.add( jPanel);
	}
}
