package com.zaldatro.nms.userUI;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the user tables. Each header cell is drawn by the header renderer the table
 * had before (look and feel, sort arrow of the row sorter), centred; subclasses decorate the
 * returned label (DbTable adds its own sort icon). UserTable also draws its row-number column with it.
 */
public class UserTableHeaderCellRender implements TableCellRenderer {
	protected TableCellRenderer originRenderer;

	public UserTableHeaderCellRender(JTable table) {
		// This is the header renderer in place when this object is built; later changes to the
		// header's default renderer are not followed.
		originRenderer = table.getTableHeader().getDefaultRenderer();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component component = originRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Components that are not labels are returned as they are, without centring.
		if (component instanceof JLabel)
			((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
		return component;
	}
}
