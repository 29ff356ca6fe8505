/*
 * Builds a JTable over a UserTableModel made from column descriptors and row vectors, and gives
 * every such table the same look and behavior. All constructors lead to the model-taking one,
 * which calls init after super, so the header and column model already exist. The public helpers
 * can be called afterwards to stripe rows or to set viewport and column sizes through UIFormatter.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

public class UserTable extends JTable {

	public UserTable(Vector<UserTableColumn> column, Vector<Vector<Object>> rows) {
		// Auto-resize defaults to on, so columns are squeezed to fit the viewport width.
		this(new UserTableModel(column, rows), true);
	}
	
	public UserTable(Vector<UserTableColumn> column, Vector<Vector<Object>> rows, boolean isColumnAutoResize) {
		this(new UserTableModel(column, rows), isColumnAutoResize);
	}
	
	public UserTable(UserTableModel tbModel) {
		this(tbModel, true);
	}
	
	public UserTable(UserTableModel tbModel, boolean isColumnAutoResize) {
		super(tbModel);
		init(isColumnAutoResize);
	}
	
	/**
	 * The table needs at least one column, because getColumnName(0) throws on an empty column
	 * model. A row-number first column is found by comparing its name with COLUMN_rowNo's header
	 * text.
	 */
	private void init(boolean isColumnAutoResize) {
		// 选择模式：选择单行
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// 是否设置自动调整列宽【自动调整列宽一定不能超过视窗】
		if (!isColumnAutoResize)
			setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// TableColumn Header Setting
		getTableHeader().setDefaultRenderer(new UserTableHeaderCellRender(this));
		// rowNo Column Setting
		if (getColumnName(0).equals(UserTableColumn.COLUMN_rowNo.langName)) { 
			// 背景
			getColumnModel().getColumn(0).setCellRenderer(getTableHeader().getDefaultRenderer());
			// 初始大小
			UIFormatter.setTableColumnFixedWidth(this, UserTableColumn.COLUMN_rowNo, 80);
		}
	}
	
	// 不同行不同颜色
	public void differLineColor() {
		// This renderer is registered for Object.class, so only columns with no more specific
		// default renderer pick it up, such as String columns. Integer and Boolean columns keep
		// JTable's own renderers.
		this.setDefaultRenderer(Object.class, new TableObjectCellRenderer());
	}
	
	// ViewPort PrefferedSize Setting
	public void setViewPortPreferredSize(Dimension size) {
		setPreferredScrollableViewportSize(size);
	}
	
	// Column FixedWidth Setting
	public void setColumnFixedWidth(UserTableColumn column, int width) {
		UIFormatter.setTableColumnFixedWidth(this, column, width);
	}
	
	// Column PreferredWidth Setting
	public void setColumnPreferredWidth(UserTableColumn column, int width) {
		UIFormatter.setTableColumnPreferredWidth(this, column, width);
	}
	
	// 不同行不同颜色
	private class TableObjectCellRenderer extends DefaultTableCellRenderer{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// The row index is the view row, so the stripes follow display order: rows 0, 2 and 4
			// get null (the table background) and rows 1, 3 and 5 get lavender. It is set before
			// super so that unselected cells keep it, while selected cells still show the
			// selection color.
			this.setBackground(row % 2 == 0 ? null : UserColor.Lavender);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	
}
