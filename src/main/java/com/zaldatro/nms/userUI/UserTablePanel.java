package com.zaldatro.nms.userUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A user table in its scroll pane, ready to be shown in a dialog; the visible area is the one set
 * with UserTable.setViewPortPreferredSize.
 */
public class UserTablePanel extends JPanel {
	public UserTablePanel(UserTable table) {
		super(new BorderLayout());
		// In a scroll pane the table header is shown above the rows, and rows beyond the viewport
		// scroll.
		add(new JScrollPane(table), BorderLayout.CENTER);
	}
}
