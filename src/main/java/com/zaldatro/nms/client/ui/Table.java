/*
 * Wraps a JTable around the custom TableModel and applies a TableConfig: row selection, sorting
 * with dotted-number order for InetAddress columns, column widths, hidden columns and cell
 * renderers. In check-list mode column 0 holds check boxes. Ticked rows are tinted, clicking the
 * column 0 header ticks or clears every row through the model, and a model listener keeps that
 * header box in step with the rows. Export helpers read cells through the view, so they follow the
 * current sort order.
 */
package com.zaldatro.nms.client.ui;

import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.CompareHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

// TableRowSorter默认的比较器是按字符串比较的，IP字段需要按点分数字比较
// 因此需要使用自定义IP比较器
public class Table extends JTable {
	private class IpComparator implements Comparator<String> {
		@Override
		public int compare(String o1, String o2) {
			return CompareHelper.compareIpAddress(o1, o2);
		}
	}

	public Table(ArrayList<Column> columns, ArrayList<ArrayList<Object>> rowData, TableConfig config) {
		super(new TableModel(columns, rowData, config.checkList));
		setRowHeight(22);
		
		if (!config.columnResize)
			setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// 设置选择模式
		if (config.checkList) {
			// In check-list mode, ticking column 0 replaces row selection, and the renderers
			// supply the highlight instead.
			setRowSelectionAllowed(false);
		}
		else {
			setSelectionMode(config.selectionMode);
			setSelectionForeground(Color.BLACK);
			setSelectionBackground(UserColor.LightBlue3);
		}

		// 设置列的排序
		if (config.sortable) {
			setAutoCreateRowSorter(true);
			
			// Column 0 is the check-box column and is kept out of sorting.
			if (config.checkList)
				((TableRowSorter<?>)getRowSorter()).setSortable(0, false);
			
			for (int i = 0; i < columns.size(); i++) 
				if (columns.get(i).type == InetAddress.class) 
					((TableRowSorter<?>)getRowSorter()).setComparator(i, new IpComparator());
		}

		// 列头不可以拖动
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setDefaultRenderer(new TableHeaderCellRender(getTableHeader().getDefaultRenderer()));

		if (config.checkList) {
			setDefaultRenderer(Object.class, new SelectObjectCellRenderer());
			setDefaultRenderer(Integer.class, new SelectIntegerCellRenderer());
			setDefaultRenderer(Boolean.class, new SelectBooleanCellRenderer());
		}
		else {
			setDefaultRenderer(Object.class, new ObjectCellRenderer());
			setDefaultRenderer(Integer.class, new IntegerCellRenderer());
		}

		// 设置列属性
		for (int i = 0; i < columns.size(); i++) {
			Column column = columns.get(i);

			TableColumn tbColumn = getColumnModel().getColumn(i);

			// Min and max are set before the preferred width, so the check column stays 30 pixels
			// wide even if a width is configured. A hidden column is pinned to 0 last, overriding
			// both.
			if (config.checkList && i == 0) {
				tbColumn.setMinWidth(30);
				tbColumn.setMaxWidth(30);
			}

			if (column.width != 0) {
				tbColumn.setPreferredWidth(columns.get(i).width);
			}

			if (column.hide) {
				tbColumn.setMinWidth(0);
				tbColumn.setMaxWidth(0);
			}
		}

		if (config.checkList) {
			getTableHeader().addMouseListener(new HeaderListener());
			getModel().addTableModelListener(new ModelListener());
		}
	}

	/**
	 * Narrows the return type. The cast holds because the constructor always supplies a
	 * TableModel.
	 */
	@Override
	public TableModel getModel() {
		return (TableModel) super.getModel();
	}

	/**
	 * Sorts ascending on that single column. This needs a table built with sortable set, since
	 * only then does a row sorter exist.
	 */
	public void setSortKey(Column column) {
		ArrayList<RowSorter.SortKey> lsSortKeys = new ArrayList<RowSorter.SortKey>();
		lsSortKeys.add(new RowSorter.SortKey(column.getIndex(), SortOrder.ASCENDING));
		getRowSorter().setSortKeys(lsSortKeys);
	}

	// 为某一列设置排序比较器（表需为可排序）
	public void setSortComparator(Column column, Comparator<?> comparator) {
		((TableRowSorter<?>) getRowSorter()).setComparator(column.getIndex(), comparator);
	}

	/**
	 * Sums preferred widths and adds 25 only when the sum is nonzero. Columns of 100 and 80 give
	 * 205, and all-zero widths give 0.
	 */
	public int getColumnTotalWidth() {
		int width = 0;
		Enumeration<TableColumn> enu = getColumnModel().getColumns();

		while (enu.hasMoreElements()) {
			width += enu.nextElement().getPreferredWidth();
		}

		if (width != 0)
			width += 25;

		return width;
	}

	public String[] getColumnNames() {
		String[] columns = new String[getColumnCount()];

		for (int i = 0; i < columns.length; i++) {
			columns[i] = getColumnName(i);
		}

		return columns;
	}

	/**
	 * Reads through the view, so rows come in current sort order. Every cell must be non-null
	 * because toString is called on each.
	 */
	public String[][] getTableData() {
		String[][] data = new String[getRowCount()][getColumnCount()];

		for (int i = 0; i < data.length; i++)
			for (int j = 0; j < data[i].length; j++)
				data[i][j] = getValueAt(i, j).toString();

		return data;
	}

	/**
	 * The first inner list holds the column names and each later list one row of cell strings,
	 * again in view order.
	 */
	public ArrayList<ArrayList<String>> getReportData() {
		ArrayList<ArrayList<String>> lsData = new ArrayList<ArrayList<String>>();

		ArrayList<String> lsColumns = new ArrayList<String>();
		for (int i = 0; i < getColumnCount(); i++)
			lsColumns.add(getColumnName(i));
		lsData.add(lsColumns);

		for (int i = 0; i < getRowCount(); i++) {
			ArrayList<String> vtRow = new ArrayList<String>();
			for (int j = 0; j < getColumnCount(); j++) {
				vtRow.add(getValueAt(i, j).toString());
			}
			lsData.add(vtRow);
		}

		return lsData;
	}

	/**
	 * Returns view row indices in display order, not model indices. Column 0 must hold Booleans,
	 * so this suits check-list tables only.
	 */
	public Integer[] getCheckListSelectedRows() {
		ArrayList<Integer> ls = new ArrayList<Integer>();

		for (int i = 0; i < getRowCount(); i++)
			if ((boolean) getValueAt(i, 0))
				ls.add(i);

		return ls.toArray(new Integer[0]);
	}

	private class ObjectCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			label.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			return label;
		}
	}

	private class IntegerCellRenderer extends ObjectCellRenderer {
		public IntegerCellRenderer() {
			setHorizontalAlignment(SwingConstants.TRAILING);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	private class SelectObjectCellRenderer extends ObjectCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The renderer receives a view row but the model is read by model row, so the index is
			// converted first. Without this, a sorted table would tint the wrong rows.
			int row1 = table.convertRowIndexToModel(row);
			boolean selected = (boolean) getModel().getValueAt(row1, 0);
			// DefaultTableCellRenderer keeps the colour passed to setBackground as its unselected
			// background, so it is set before the super call. Null for unticked rows falls back to
			// the table background and stops a tint carrying over from the previous cell.
			setBackground(selected ? UserColor.LightBlue3 : null);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	private class SelectIntegerCellRenderer extends IntegerCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			int row1 = table.convertRowIndexToModel(row);
			boolean selected = (boolean) getModel().getValueAt(row1, 0);
			setBackground(selected ? UserColor.LightBlue3 : null);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

	private class SelectBooleanCellRenderer extends JCheckBox implements TableCellRenderer {
		public SelectBooleanCellRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
			setBackground(null);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// One shared check box paints every cell of the column, showing the cell's value and
			// tinting it like the rest of a ticked row.
			boolean selected = (boolean) value;
			setSelected(selected);
			setBackground(selected ? UserColor.LightBlue3 : null);
			return this;
		}
	}

	private class HeaderListener implements MouseListener {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Column reordering is disabled, so view column 0 is always the check column.
			if (getColumnModel().getColumnIndexAtX(e.getX()) == 0) {
				TableHeaderCellRender render = ((TableHeaderCellRender) getTableHeader().getDefaultRenderer());
				boolean selected = !render.isSelected();
				render.setSelected(selected);
				getModel().selectAll(selected);
				getTableHeader().repaint();
			}
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	private class ModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent e) {
			// Any model change, including one made by selectAll, re-reads the all-ticked state so
			// the header box matches the rows. The table repaint makes the row tints follow the
			// new values.
			boolean selected = getModel().isSelectAll();
			((TableHeaderCellRender) getTableHeader().getDefaultRenderer()).setSelected(selected);
			getTableHeader().repaint();

			repaint();
		}
	}
}
