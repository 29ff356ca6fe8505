/*
 * Wraps an existing header renderer. When the table's model is this package's TableModel with
 * checkList on, header column 0 is drawn as one shared checkbox, whose state callers change and
 * read through setSelected and isSelected. Every other header cell goes to the wrapped renderer.
 */
package com.zaldatro.nms.client.ui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

// 包装默认列头，勾选模式下第0列显示全选勾选框
public class TableHeaderCellRender implements TableCellRenderer {
	private TableCellRenderer defaultRenderer;
	private JCheckBox ckbox = new JCheckBox();

	public TableHeaderCellRender(TableCellRenderer defaultRenderer) {
		this.defaultRenderer = defaultRenderer;
		ckbox.setHorizontalAlignment(SwingConstants.CENTER);
	}

	public boolean isSelected() {
		return ckbox.isSelected();
	}

	public void setSelected(boolean selected) {
		ckbox.setSelected(selected);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The header passes a view column index, so this checks whatever column currently sits
		// first on screen. Any model other than TableModel always gets the default header.
		if (column == 0 && table.getModel() instanceof TableModel && ((TableModel) table.getModel()).checkList)
			return ckbox;
		return defaultRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
