package com.zaldatro.nms;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by a vector of column descriptors and a vector of row vectors. Both vectors
 * are kept by reference. Names, classes and editability come from the descriptors, and cell values
 * come from the rows by index.
 */
public class UserTableModel extends AbstractTableModel {

		Vector<UserTableColumn> vtColumns= new Vector<UserTableColumn>();
		Vector<Vector<Object>> vtRowData = new Vector<Vector<Object>>();
		
		public UserTableModel(Vector<UserTableColumn> vtColumns, Vector<Vector<Object>> vtRowData) {
			super();
			this.vtColumns= vtColumns;
			this.vtRowData= vtRowData;
		}
		
		/**
		 * @return Vector of UserTableColumn
		 */
		public Vector<UserTableColumn> getColumn() {
			return vtColumns;
		}
		/**
		 * Replaces the row data
		 * @return always true
		 */
		public boolean setRowData(Vector<Vector<Object>> vtRowData) {
			// Only the reference is replaced, and no table event is fired.
			this.vtRowData= vtRowData;
			return true;
		}
		
		/**
		 * @return Vector of rows
		 */
		public Vector<Vector<Object>> getRowData() {
			return vtRowData;
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Indexes at or past the column count get a fallback here: not editable, an empty
			// name, or String.class. For example, with three columns, getColumnName(5) returns "".
			// Negative indexes are not guarded.
			if(columnIndex >= vtColumns.size())
				return false;
			
			return vtColumns.elementAt(columnIndex).isEditable;
		}
		 public String getColumnName(int column) {
			   if(column >= vtColumns.size())
					return "";
			return vtColumns.elementAt(column).langName;
		   }
		public Class<?> getColumnClass(int columnIndex) {
			if(columnIndex >= vtColumns.size())
				return String.class;
			return vtColumns.elementAt(columnIndex).classType;
		}
		public int getColumnIndex(UserTableColumn tableColumn) {
			// Identity matching means only the same UserTableColumn instance is found; an
			// equal-looking new one gives -1.
			return vtColumns.indexOf(tableColumn);
		}
		public int getColumnCount() {
			return vtColumns.size();
		}
		public int getRowCount() {
			return vtRowData.size();
		}
		
		public Object getValueAt(int rowIndex, int columnIndex) {
				// Rows are not bounds-checked, so each row must hold a value for every column
				// index requested.
				Vector<Object> userRow =vtRowData.elementAt(rowIndex);
				return userRow.elementAt(columnIndex);
		}
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			// The value is stored in the row data and listeners are notified.
			vtRowData.elementAt(rowIndex).setElementAt(aValue, columnIndex);
			fireTableCellUpdated(rowIndex, columnIndex);
		}
	}
