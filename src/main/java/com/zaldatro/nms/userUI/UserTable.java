/*
 * Wraps a UserTableModel in a JTable whose look and behaviour are switched on by a TableConfig:
 * init applies selection mode, column resizing, sorting, a row-number column and a select-all
 * checkbox column, in that order. The select-all header checkbox, the model listener and the
 * sorter listener all work through the model. A header click writes Booleans into every row, each
 * write fires a model event, and the listener then recomputes the header checkbox and, in
 * multi-selection mode, copies the new value to the other selected rows. After each sort, the
 * row-number column is rewritten in view order. The selection helpers map view rows to model rows
 * to pick entries from caller arrays indexed like the model.
 */
package com.zaldatro.nms.userUI;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * 列表
 */
@SuppressWarnings("rawtypes")
public class UserTable extends JTable {

	/**
	 * Read only by init; the three-argument data constructor hands this same instance to the
	 * model, whose isRowNumber and isModelEditable flags then shape the columns and every write.
	 */
	private TableConfig config;

	/**
	 * Defaults are single selection, auto-resize on, model editable, and no row numbers, sorting
	 * or select-all column; UserTable reads these only in init, while the model rereads its flags
	 * on each setRowData and setValueAt.
	 */
	public static class TableConfig {

		public int rowSelectionMode = ListSelectionModel.SINGLE_SELECTION;

		public boolean isColumnAutoResize = true;

		public boolean isModelEditable = true;

		/**
		 * When set, the model inserts COLUMN_rowNo as column 0 and a 1-based number at index 0 of
		 * each row.
		 */
		public boolean isRowNumber = false;

		public boolean isSortable = false;

		/**
		 * When set, the columns must include COLUMN_selectItem holding Boolean values; init finds
		 * it by its langName header.
		 */
		public boolean isSelectItem = false;
	}

	public UserTable(Vector<UserTableColumn> vtColumns, Vector<Vector<Object>> vtRows, TableConfig config) {
		// The model is built first, and with isRowNumber it changes the passed column vector and
		// row vectors in place; init then needs the finished model.
		super(new UserTableModel(vtColumns, vtRows, config));
		this.config = config;
		init();
	}

	public UserTable(Vector<UserTableColumn> vtColumns, Vector<Vector<Object>> vtRows) {
		this(vtColumns, vtRows, new TableConfig());
	}

	public UserTable(Vector<UserTableColumn> vtColumns, Vector<Vector<Object>> vtRows, boolean isColumnAutoResize) {
		this(vtColumns, vtRows, columnAutoResize(isColumnAutoResize));
	}

	/**
	 * Builds the config in a static method because no statement may run before the this(...) call
	 * in the boolean constructor.
	 */
	private static TableConfig columnAutoResize(boolean isColumnAutoResize) {
		TableConfig config = new TableConfig();
		config.isColumnAutoResize = isColumnAutoResize;
		return config;
	}

	/**
	 * The model's own config decides whether rowNo was added, so this config's isRowNumber and
	 * isSelectItem must match the columns the model really has for init's lookups to find them.
	 */
	public UserTable(UserTableModel tm, TableConfig config) {
		super(tm);
		this.config = config;
		init();
	}

	// 初始化属性信息
	private void init() {

		// 行选择模式
		this.setSelectionMode(config.rowSelectionMode);

		// 自动列宽
		if (!config.isColumnAutoResize) {
			// With resizing off, columns keep their preferred widths and the table may grow wider
			// than its viewport instead of being squeezed to fit.
			this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}

		// 排序
		if (config.isSortable) {
			// Without this, getRowSorter stays null, the sorter steps below are skipped, and
			// setSortKeys and setSortComparator cannot be used.
			this.setAutoCreateRowSorter(true);
		}

		// 行高
		this.setRowHeight(22);

		// 全选按钮不可再排序
		if (config.isSelectItem && this.getRowSorter() != null) {
			// The column model finds the column by identifier, which defaults to the header value
			// (the langName); reordering is disabled below, so this view index equals the model
			// index setSortable expects.
			int index = this.getColumnModel().getColumnIndex(UserTableColumn.COLUMN_selectItem.langName);
			this.getRowSorter().setSortable(index, false);
		}

		// 表头列顺序不可拖动
		this.getTableHeader().setReorderingAllowed(false);
		// 表头渲染器
		this.getTableHeader().setDefaultRenderer(new UserTableHeaderCellRender(this));

		// 全选按钮列相关设置
		if (config.isSelectItem) {
			TableColumn column = this.getColumn(UserTableColumn.COLUMN_selectItem.langName);
			column.setHeaderRenderer(new SelectItemHeaderTableCellRender(UserTableColumn.COLUMN_selectItem));
			// Equal min and max widths pin the checkbox column at 50 pixels.
			column.setMaxWidth(50);
			column.setMinWidth(50);
		}

		// 序号列设置
		if (config.isRowNumber) {
			// The model index serves as the column-model index because columns cannot be
			// reordered; rendering cells with the header renderer makes the numbers look like
			// header cells.
			int indexRowNum = this.getModel().getColumnIndex(UserTableColumn.COLUMN_rowNo);
			this.getColumnModel().getColumn(indexRowNum).setCellRenderer(this.getTableHeader().getDefaultRenderer());
			this.setColumnFixedWidth(UserTableColumn.COLUMN_rowNo, 80);
			if (this.getRowSorter() != null) {
				this.getRowSorter().setSortable(indexRowNum, false);
			}
		}

		// 排序后更新序号列
		if (config.isSortable) {
			// Numbers were assigned in model order, so after each sort the listener renumbers them
			// to match the new view order.
			this.getRowSorter().addRowSorterListener(new TableRowSorterListener());
		}

		// 全选按钮相关事件监听
		if (config.isSelectItem) {
			// The header renderer was installed above, and both listeners cast the column's header
			// renderer to SelectItemHeaderTableCellRender, so this block must run after it.
			this.getTableHeader().addMouseListener(new SelectItemHeaderMouseListener(UserTableColumn.COLUMN_selectItem));
			this.getModel().addTableModelListener(new SelectItemTableModelListener(UserTableColumn.COLUMN_selectItem));
			// A later differLineColor call replaces this renderer, because both register for
			// Object.class.
			this.setDefaultRenderer(Object.class, new SelectItemRowTableCellRenderer(UserTableColumn.COLUMN_selectItem));
		}
	}

	@Override
	public TableRowSorter<TableModel> getRowSorter() {
		// Auto-created sorters are TableRowSorter instances; a different RowSorter installed with
		// setRowSorter would make this cast throw ClassCastException.
		return (TableRowSorter<TableModel>) super.getRowSorter();
	}

	/**
	 * 设置列表隔行显示不同的背景色
	 */
	public void differLineColor() {
		// Replaces the default Object renderer, including the select-item highlighting that init
		// may have set.
		this.setDefaultRenderer(Object.class, new DifferRowTableCellRenderer());
	}

	/**
	 * 设置窗口显示区域
	 * 
	 * @param dim
	 *            区域尺寸
	 */
	public void setViewPortPreferredSize(Dimension dim) {
		this.setPreferredScrollableViewportSize(dim);
	}

	/**
	 * 设置以选择行为中心
	 */
	public void setViewPortPositionSelectedRow() {
		// Runs once from a 10 ms Swing timer on the event thread instead of immediately; the
		// table's parent must be a JViewport or the cast below throws.
		ActionListener macTimer = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int rowHeight = UserTable.this.getRowHeight();
				int selectedRow = UserTable.this.getSelectedRow();
				if (selectedRow == -1 || UserTable.this.getParent() == null) {
					return;
				}
				JViewport vp = (JViewport) UserTable.this.getParent();
				int viewHeight = vp.getViewRect().height;
				int sourceHeight = vp.getViewSize().height;
				int y = 0;
				// When the content fits in the viewport, y stays 0 and the view is scrolled to the
				// top.
				if (sourceHeight > viewHeight) {
					// Centres the selected row and clamps to the content; with row height 22, view
					// height 200 and content height 1000, row 20 gives 440-100=340, row 2 gives
					// -56 and becomes 0, and row 44 gives 868 and becomes 800.
					y = selectedRow * rowHeight - viewHeight / 2;
					if (y < 0) {
						y = 0;
					} else if (y + viewHeight > sourceHeight) {
						y = sourceHeight - viewHeight;
					}
				}
				vp.setViewPosition(new Point(0, y));
				vp.repaint();
			}
		};
		Timer t = new Timer(10, macTimer);
		t.setRepeats(false);
		t.start();
	}

	/**
	 * 设置column列数据宽度为fix
	 * 
	 * @param column
	 *            列字段
	 * @param width
	 *            固定宽度
	 */
	public void setColumnFixedWidth(UserTableColumn column, int width) {
		UIFormatter.setTableColumnFixedWidth(this, column, width);
	}

	/**
	 * 设置column列数据显示宽度
	 * 
	 * @param column
	 *            列字段
	 * @param width
	 *            显示宽度
	 */
	public void setColumnPreferredWidth(UserTableColumn column, int width) {
		// The column is looked up by its langName header; JTable.getColumn throws
		// IllegalArgumentException if no header matches.
		this.getColumn(column.langName).setPreferredWidth(width);
	}

	/**
	 * 获得所有列的宽度之和
	 */
	public int getColumnTotalWidth() {
		int width = 0;
		Enumeration<TableColumn> enu = this.getColumnModel().getColumns();
		while (enu.hasMoreElements()) {
			width += enu.nextElement().getPreferredWidth();
		}
		if (width != 0) {
			// Adds 25 to any non-zero total, so preferred widths 100 and 80 give 205, while a
			// table without columns returns 0.
			width += 25;
		}
		return width;
	}

	@Override
	public UserTableModel getModel() {
		return (UserTableModel) super.getModel();
	}

	/**
	 * 设置排序列
	 * 
	 * @param column
	 */
	public void setSortKey(UserTableColumn column) {
		this.setSortKeys(new UserTableColumn[] { column });
	}

	/**
	 * 设置列的排序顺序
	 * 
	 * @param columns
	 */
	public void setSortKeys(UserTableColumn[] columns) {

		// Array order gives sort priority, with the first column as primary key, and every key is
		// ascending; a sorter must exist, which means isSortable was set.
		Vector<RowSorter.SortKey> vtKeys = new Vector<RowSorter.SortKey>();

		for (UserTableColumn column : columns) {
			int index = this.getModel().getColumnIndex(column);
			vtKeys.add(new RowSorter.SortKey(index, SortOrder.ASCENDING));
		}

		this.getRowSorter().setSortKeys(vtKeys);
	}

	/**
	 * 设置列的比较处理类
	 * 
	 * @param column
	 * @param comparator
	 */
	public void setSortComparator(UserTableColumn column, Comparator<?> comparator) {
		int index = this.getModel().getColumnIndex(column);
		// The comparator is registered against the model column index, which is what
		// TableRowSorter expects.
		this.getRowSorter().setComparator(index, comparator);
	}

	/**
	 * 获取唯一的选中项
	 * 
	 * @param shownComponent
	 * @param itemData
	 * @return
	 */
	public Object getSelectedItem(Component shownComponent, Object[] itemData) {

		// With no selected row or more than one, the user is warned and null is returned; itemData
		// must be ordered like the model rows because the view row is converted to a model index.
		if (this.getSelectedRowCount() == 0) {
			UIMessage.showWarningMsg(shownComponent, Language.Msg131);
			return null;
		} else if (this.getSelectedRowCount() > 1) {
			UIMessage.showWarningMsg(shownComponent, Language.Msg213);
			return null;
		} else {

			int index = this.getSelectedRow();
			int modelIndex = this.convertRowIndexToModel(index);

			return itemData[modelIndex];
		}
	}

	/**
	 * 获取选中的项集
	 * 
	 * @param shownComponent
	 * @param itemData
	 * @return
	 */
	public Object[] getSelectedItems(Component shownComponent, Object[] itemData) {

		// Warns and returns an empty array when nothing is selected; otherwise the items come back
		// in the order of the selected view rows.
		if (this.getSelectedRowCount() == 0) {
			UIMessage.showWarningMsg(shownComponent, Language.Msg131);
			return new Object[0];
		}

		Vector<Object> vtSelectedImages = new Vector<Object>();
		for (int index : this.getSelectedRows()) {
			int modelIndex = this.convertRowIndexToModel(index);
			vtSelectedImages.add(itemData[modelIndex]);
		}

		return vtSelectedImages.toArray(new Object[0]);
	}

	/**
	 * 全选按钮所在列渲染类
	 */
	private class SelectItemHeaderTableCellRender implements TableCellRenderer {

		/**
		 * The checkbox is never added to a container; it only holds the all-selected state and is
		 * painted into the header through CheckBoxIcon.
		 */
		private JCheckBox ckbox;

		private UserTableColumn column;

		public SelectItemHeaderTableCellRender(UserTableColumn column) {

			this.column = column;

			ckbox = new JCheckBox();
			ckbox.setBorder(null);

			// Sets the initial checkbox state from the model's current rows.
			checkSelection();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Reuses the header's default renderer so this header matches the others, then swaps
			// its text for the checkbox icon; that renderer must return a JLabel.
			JLabel label = (JLabel) table.getTableHeader().getDefaultRenderer()
					.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
							column);
			label.setText(null);
			label.setIcon(new CheckBoxIcon());
			return label;
		}

		/**
		 * The header checkbox is ticked only when the model has rows and every cell in the column
		 * is true; an empty table leaves it unticked.
		 */
		private void checkSelection() {

			UserTableModel model = UserTable.this.getModel();

			boolean isAllSelected = true;
			if (model.getRowCount() != 0) {
				int index = UserTable.this.getModel().getColumnIndex(this.column);
				for (int i = 0; i < model.getRowCount(); i++) {
					if (!(Boolean) model.getValueAt(i, index)) {
						isAllSelected = false;
						break;
					}
				}
			} else {
				isAllSelected = false;
			}

			ckbox.setSelected(isAllSelected);

			UserTable.this.getTableHeader().repaint();
		}

		/**
		 * Flips the checkbox and writes the new value only to rows that differ; for example, with
		 * values true, false, true and the box unticked, only row 1 is set to true, and each write
		 * fires an event that the model listener handles.
		 */
		private void doSelection() {

			boolean isSelected = !ckbox.isSelected();

			ckbox.setSelected(isSelected);

			UserTableModel model = UserTable.this.getModel();
			int index = UserTable.this.getModel().getColumnIndex(this.column);
			for (int i = 0; i < model.getRowCount(); i++) {
				if ((Boolean) model.getValueAt(i, index) != isSelected) {
					model.setValueAt(isSelected, i, index);
				}
			}
		}

		/**
		 * Sized and painted from the off-screen checkbox; SwingUtilities.paintComponent needs a
		 * Container, which is the header label this icon is set on.
		 */
		private class CheckBoxIcon implements Icon {

			@Override
			public int getIconWidth() {
				return ckbox.getPreferredSize().width;
			}

			@Override
			public int getIconHeight() {
				return ckbox.getPreferredSize().height;
			}

			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				SwingUtilities.paintComponent(g, ckbox, (Container) c, x, y, getIconWidth(),
						getIconHeight());
			}

		}

	}

	/**
	 * 全选按钮所在列鼠标事件监听类
	 */
	private class SelectItemHeaderMouseListener implements MouseListener {

		private UserTableColumn column;

		public SelectItemHeaderMouseListener(UserTableColumn column) {
			this.column = column;
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			JTableHeader header = (JTableHeader) e.getSource();
			// Gives a view column index, or -1 when the click lies right of the last column.
			int index = header.getColumnModel().getColumnIndexAtX(e.getX());
			if (index < 0) {
				return;
			}
			TableColumn tbColumn = header.getColumnModel().getColumn(index);

			// header不是该列
			if (!tbColumn.getHeaderValue().equals(this.column.langName)) {
				return;
			}

			// Relies on init having installed this renderer on the select-item column.
			SelectItemHeaderTableCellRender render = (SelectItemHeaderTableCellRender) tbColumn
					.getHeaderRenderer();

			render.doSelection();
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}
	}

	/**
	 * Model中数据发生变化时eventHandler（主要实现全选按钮所在单元格的选中或取消和其他按钮一致）
	 */
	private class SelectItemTableModelListener implements TableModelListener {

		private UserTableColumn column;

		public SelectItemTableModelListener(UserTableColumn column) {
			this.column = column;
		}

		@Override
		public void tableChanged(TableModelEvent e) {

			UserTableModel model = (UserTableModel) e.getSource();

			int indexSelect = model.getColumnIndex(this.column);

			// The header renderer belongs to a TableColumn in the column model, so the model index
			// is converted to a view index.
			int columnIndex = UserTable.this.convertColumnIndexToView(indexSelect);

			// 修改全选的状态
			SelectItemHeaderTableCellRender render = (SelectItemHeaderTableCellRender) UserTable.this
					.getColumnModel().getColumn(columnIndex).getHeaderRenderer();
			// The header checkbox is refreshed on every model event, including the full refresh
			// fired by setRowData.
			render.checkSelection();

			// In single-selection mode a change is never copied to other rows.
			if (UserTable.this.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
				return;
			}
			// Full-table events carry column -1 and events for other columns are ignored, so only
			// select-column cell updates are copied.
			if (e.getColumn() != indexSelect) {
				return;
			}

			// The changed row's new value is copied to every selected row; only rows that differ
			// are written, and each write fires a nested event of its own.
			boolean isSelected = (Boolean) model.getValueAt(e.getFirstRow(), indexSelect);

			for (int index : UserTable.this.getSelectedRows()) {
				int rowIndex = UserTable.this.convertRowIndexToModel(index);
				if ((Boolean) model.getValueAt(rowIndex, indexSelect) != isSelected) {
					model.setValueAt(isSelected, rowIndex, indexSelect);
				}
			}
		}

	}

	/**
	 * 表中记录排列顺序改变时eventHandler（主要用于修改RowNo）
	 */
	private class TableRowSorterListener implements RowSorterListener {

		@Override
		public void sorterChanged(RowSorterEvent e) {

			// Only SORTED events are handled, because the view-to-model mapping has been rebuilt
			// by then.
			if (e.getType() != RowSorterEvent.Type.SORTED) {
				return;
			}

			@SuppressWarnings("unchecked")
			RowSorter<TableModel> sorter = (RowSorter<TableModel>) e.getSource();

			UserTableModel tbModel = (UserTableModel) sorter.getModel();

			int indexRowNum = tbModel.getColumnIndex(UserTableColumn.COLUMN_rowNo);

			int rows = sorter.getViewRowCount();

			// Number i+1 goes into the model row shown at view row i, so if view row 0 maps to
			// model row 5, row 5 gets 1; writes go through setValueAt, so with isModelEditable
			// false the numbers are not changed.
			for (int i = 0; i < rows; i++) {
				int index = sorter.convertRowIndexToModel(i);
				tbModel.setValueAt(i + 1, index, indexRowNum);
			}

		}
	}

	private class SelectItemRowTableCellRenderer extends DefaultTableCellRenderer {

		private UserTableColumn selectColumn;

		public SelectItemRowTableCellRenderer(UserTableColumn column) {
			this.selectColumn = column;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			UserTableModel model = (UserTableModel) table.getModel();
			int indexSelect = model.getColumnIndex(this.selectColumn);

			if (table.getRowSorter() != null) {
				// The select flag is read from the model, so the view row must be converted
				// whenever a sorter is present.
				row = table.convertRowIndexToModel(row);
			}
			boolean isSelect = (Boolean) model.getValueAt(row, indexSelect);

			// setBackground on a DefaultTableCellRenderer sets only the unselected background, so
			// selected rows still use the table's selection colour and null falls back to the
			// table's own.
			setBackground(isSelect ? UserColor.Lavender : null);

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);
		}
	}

	/**
	 * 列表根据奇偶数据行设置不同底色的渲染类
	 */
	private class DifferRowTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {

			// For the inventory summary table, a row is shaded when column 1 of this table's model
			// has non-empty text; a null value keeps the renderer's previous background.
			if (table.equals(ClientFrame.getInventoryPanel().getSummaryTable())) {
				if (UserTable.this.getModel().getValueAt(row, 1) != null) {
					setBackground(UserTable.this.getModel().getValueAt(row, 1).toString().length() > 0 ? UserColor.Lavender
							: Color.white);
				}
			} else {

				// 斑马线
				if (row % 2 != 0) {
					// Every other table gets zebra stripes, shading odd view rows.
					setBackground(UserColor.Lavender);
				} else {
					setBackground(null);
				}
			}
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
					column);
		}

	}

}
