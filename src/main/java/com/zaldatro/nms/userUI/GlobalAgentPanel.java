package com.zaldatro.nms.userUI;

/**
 * The agents a setting can be applied to ("Apply to"), shown in an OK/Cancel dialog: the table
 * shows at most ten rows at once and opens on the first checked agent.
 */
public class GlobalAgentPanel extends UserTablePanel {
	private static final int VISIBLE_ROWS = 10;

	public GlobalAgentPanel(GlobalAgentTable table) {
		super(table);
		// The viewport gets the height of at most ten rows, so a short list gives a smaller dialog
		// with no empty space below it.
		table.setViewPortPreferredSize(table.getTableSize(Math.min(table.getRowCount(), VISIBLE_ROWS)));
		table.scrollFirstCheckedRow();
	}
}
