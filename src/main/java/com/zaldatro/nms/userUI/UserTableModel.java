/*
 * Backs a UserTable with vectors: UserTableColumn entries supply each header (langName), cell
 * class (classType) and editability (isEditable), and each row is a vector of cell values in
 * column order. When the config's isRowNumber is set, the constructor and setRowData insert a
 * number column and 1-based numbers at position 0 of the caller's own vectors. Writes are gated by
 * isModelEditable, but a cell-update event is fired either way. getReportData turns the data into
 * strings with a header row first.
 */
package com.zaldatro.nms.userUI;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * 报表model
 */
public class UserTableModel extends AbstractTableModel {

	// 列定义
	private Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();

	// 数据行集
	private Vector<Vector<Object>> vtRowData = new Vector<Vector<Object>>();

	/**
	 * When built by UserTable's data constructors, this is the same object the table holds.
	 */
	private UserTable.TableConfig config;

	/**
	 * 
	 * @param vtColumns
	 *            列定义
	 * @param vtRowData
	 *            数据
	 * @param config
	 *            列表配置
	 */
	protected UserTableModel(Vector<UserTableColumn> vtColumns,
			Vector<Vector<Object>> vtRowData, UserTable.TableConfig config) {
		this.config = config;

		// The caller's vector is kept, not copied, so inserting the rowNo column below changes it
		// too.
		this.vtColumns = vtColumns;

		if (this.config.isRowNumber) {
			// Inserted at index 0 so it lines up with the number setRowData puts at index 0 of
			// every row.
			this.vtColumns.add(0, UserTableColumn.COLUMN_rowNo);
		}

		this.setRowData(vtRowData);
	}

	/**
	 * Returns the internal vector itself, so changes to it alter the model without firing any
	 * event.
	 */
	public Vector<UserTableColumn> getColumns() {
		return this.vtColumns;
	}

	public Vector<Vector<Object>> getRowData() {
		return this.vtRowData;
	}

	public void setRowData(Vector<Vector<Object>> rowData) {

		if (this.config.isRowNumber) {
			Vector<Vector<Object>> vtData = new Vector<Vector<Object>>();
			for (int i = 0; i < rowData.size(); i++) {
				Vector<Object> data = rowData.get(i);
				// Row vectors are changed in place and receive their number at index 0, so they
				// must hold only the data columns; for example, the third row gets 3.
				data.add(0, i + 1);
				vtData.add(data);
			}
			this.vtRowData = vtData;
		} else {
			this.vtRowData = rowData;
		}

		// Fires a full-data event, so a UserTable's select-all listener rechecks the header
		// checkbox.
		super.fireTableDataChanged();
	}

	public ArrayList<ArrayList<String>> getReportData() {

		ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();

		ArrayList<String> columns = new ArrayList<String>();
		// 列名
		for (int i = 0; i < this.vtColumns.size(); i++) {
			// The header row lists langName values, including the row-number column when present.
			columns.add(this.vtColumns.get(i).langName);
		}
		lsData.add(columns);

		for (Vector<Object> row : this.vtRowData) {

			ArrayList<String> lsRow = new ArrayList<String>();

			for (int i = 0; i < row.size(); i++) {
				// Each row gives the toString of every cell in column order, so a row-number value
				// becomes text such as "1".
				lsRow.add(row.get(i).toString());
			}
			lsData.add(lsRow);
		}

		return lsData;
	}

	// 设置可以编辑的单元格
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// Column indexes past the defined columns are reported as not editable instead of
		// throwing.
		if (columnIndex >= this.vtColumns.size()) {
			return false;
		}
		return this.vtColumns.elementAt(columnIndex).isEditable;
	}

	// 改写了这个方法，显示自定义的列名
	@Override
	public String getColumnName(int column) {

		if (column >= this.vtColumns.size()) {
			return "";
		}
		return this.vtColumns.elementAt(column).langName;
	}

	// 设定列的类型
	@Override
	public Class<?> getColumnClass(int columnIndex) {

		// Columns past the definition list are treated as String.
		if (columnIndex >= this.vtColumns.size()) {
			return String.class;
		}

		return this.vtColumns.elementAt(columnIndex).classType;
	}

	public int getColumnIndex(UserTableColumn tbColumn) {
		// Uses equals, so it returns -1 when the column is not part of this model.
		return vtColumns.indexOf(tbColumn);
	}

	public int getColumnIndex(String name) {
		// Returns the index of the first column whose langName matches, or -1 if none does.
		for (UserTableColumn column : vtColumns) {
			if (column.langName.equals(name)) {
				return this.getColumnIndex(column);
			}
		}
		return -1;
	}

	@Override
	public int getColumnCount() {
		return this.vtColumns.size();
	}

	@Override
	public int getRowCount() {
		return this.vtRowData.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Vector<Object> rowV = this.vtRowData.elementAt(rowIndex);
		return rowV.elementAt(columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		// Rows outside the data and models that are not editable are left unchanged, yet the
		// update event below still fires for that cell.
		if (this.config.isModelEditable && rowIndex < this.vtRowData.size()) {
			this.vtRowData.get(rowIndex).set(columnIndex, aValue);
		}

		// 通知观察者数据发生了变化
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}
}
