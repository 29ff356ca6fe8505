/*
 * A table model over a list of Column definitions and rows stored as lists of objects, with an
 * optional checkList mode where column 0 holds a Boolean per row. The constructor writes each
 * column's position into its index, which is what Column.getIndex returns. setData swaps in a new
 * row list and fires a full data change; setValueAt and selectAll change the existing row lists in
 * place and fire change events.
 */
package com.zaldatro.nms.client.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class TableModel extends AbstractTableModel {
	private ArrayList<Column> columns;
	private ArrayList<ArrayList<Object>> rowData;
	/**
	 * Package-private so TableHeaderCellRender can tell whether to draw the select-all checkbox.
	 */
	final boolean checkList;

	public TableModel(ArrayList<Column> columns, ArrayList<ArrayList<Object>> rowData, boolean checkList) {
		this.columns = columns;
		this.rowData = rowData;
		this.checkList = checkList;
		for (int i = 0; i < columns.size(); i++)
			columns.get(i).index = i;
	}

	public void setData(ArrayList<ArrayList<Object>> rowData) {
		this.rowData = rowData;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return rowData.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.get(column).title;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return columns.get(column).type;
	}

	@Override
	public Object getValueAt(int row, int column) {
		// Each row list needs at least as many values as there are columns, or this throws
		// IndexOutOfBoundsException.
		return rowData.get(row).get(column);
	}

	// 只有勾选列可以编辑
	@Override
	public boolean isCellEditable(int row, int column) {
		return checkList && column == 0;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		rowData.get(row).set(column, value);
		fireTableCellUpdated(row, column);
	}

	public void selectAll(boolean selected) {
		// Overwrites column 0 of every row, so it relies on column 0 being the check column.
		for (ArrayList<Object> row : rowData)
			row.set(0, selected);
		fireTableDataChanged();
	}

	// 空表不算全选
	public boolean isSelectAll() {
		// Casts column 0 to Boolean and stops at the first false; only when the rows are non-empty
		// and none are false does this return true.
		for (ArrayList<Object> row : rowData)
			if (!(Boolean) row.get(0))
				return false;
		return !rowData.isEmpty();
	}
}
