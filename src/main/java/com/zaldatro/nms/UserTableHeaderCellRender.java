package com.zaldatro.nms;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the user tables: draws each header cell with the renderer the table header
 * had before (originRenderer), so subclasses can decorate the cell, e.g. with a sort icon.
 */
public class UserTableHeaderCellRender implements TableCellRenderer
{
	protected TableCellRenderer originRenderer;

	/**
	 * Leaves originRenderer null; a subclass using this constructor must set it before the header
	 * paints.
	 */
	public UserTableHeaderCellRender()
	{
	}

	public UserTableHeaderCellRender(JTable table)
	{
		// Read once here; this must run before this renderer becomes the header default, or it
		// would wrap itself.
		originRenderer = table.getTableHeader().getDefaultRenderer();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		return originRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
