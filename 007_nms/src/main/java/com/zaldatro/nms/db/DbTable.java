/*
 * Wraps a DbTableModel in a Swing table that sorts through the model when a header is clicked,
 * marks the sorted column with an icon, and can stripe rows and grow them to fit their content.
 * Every constructor ends in the three-argument model constructor, so JTable has built its header
 * before init attaches the header listeners and the header renderer. A header click asks the model
 * to reorder, tells the header renderer which column to decorate, then repaints. Once
 * enableAutoRowHeight has been called, a sort or a column width change reruns updateRowHeights.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTableHeaderCellRender;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class DbTable extends JTable {
	private boolean isAutoRowHeight = false;
	
	/**
	 * Builds its own DbTableModel and defaults to column auto-resize on and single-row selection.
	 */
	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
		this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver),
				true, ListSelectionModel.SINGLE_SELECTION);
	}
	
	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
			boolean isColumnAutoResize) {
		this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver),
				isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
	}
	
	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
			boolean isColumnAutoResize, int rowSelectionMode) {
		this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver),
				isColumnAutoResize, rowSelectionMode);
	}
	
	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn[] ordeByColumns,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
		this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumns, isRowNumerEnabled, isPageable, dbDriver),
				true, ListSelectionModel.SINGLE_SELECTION);
	}

	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn[] ordeByColumns,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
			boolean isColumnAutoResize) {
		this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumns, isRowNumerEnabled, isPageable, dbDriver),
				isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
	}
	
	public DbTable(DbTableModel tbModel) {
		this(tbModel, true, ListSelectionModel.SINGLE_SELECTION);
	}

	public DbTable(DbTableModel tbModel, boolean isColumnAutoResize) {
		this(tbModel, isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
	}
	
	public DbTable(DbTableModel tbModel, boolean isColumnAutoResize, int rowSelectionMode) {
		super(tbModel);
		init(isColumnAutoResize, rowSelectionMode);
	}

	private void init(boolean isColumnAutoResize, int rowSelectionMode) {
		// 列表选择模式
		setSelectionMode(rowSelectionMode);
		
		// 不需要列宽自动调整时关闭自动调整
		if (!isColumnAutoResize) {setAutoResizeMode(JTable.AUTO_RESIZE_OFF);}
		
		// 需要在 super(tbModel) 后执行这些设置，否则得不到 JTableHeader 实例
		getTableHeader().addMouseListener(new TableHeaderMouseListener());
		getTableHeader().addMouseMotionListener(new TableHeaderMouseListener());
		// The header renderer must be installed before the row number block below, which copies it
		// into column 0, and before any header click, which casts it back to TableHeaderRenderer.
		getTableHeader().setDefaultRenderer(new TableHeaderRenderer(this));
		
		// 固定 No 序号列宽
		if (getColumnName(0).equals(DbSql.COLUMN_rowNo.langName)) {
			// 序号列单元格使用表头渲染器
			getColumnModel().getColumn(0).setCellRenderer(getTableHeader().getDefaultRenderer());
			UIFormatter.setTableColumnFixedWidth(this, DbSql.COLUMN_rowNo, 80);
		}
	}
	
	/**
	 * Narrows the return type, so any model set later must also be a DbTableModel or this cast
	 * throws ClassCastException.
	 */
	@Override
	public DbTableModel getModel() {
		return (DbTableModel) super.getModel();
	}
	
	/**
	 * The cast only relabels whatever sorter JTable holds, and the result is null when no sorter
	 * has been set.
	 */
	@SuppressWarnings ("unchecked")
	@Override
	public RowSorter<DbTableModel> getRowSorter() {
		return (RowSorter<DbTableModel>) super.getRowSorter();
	}
	
	/** 相邻行颜色区别，方便阅读 */
	public void differLineColor() {
		setDefaultRenderer(Object.class, new TableObjectCellRenderer());
	}
	
	/** 设置列表所在视口大小 */
	public void setViewPortPreferredSize(Dimension size) {
		setPreferredScrollableViewportSize(size);
	}
	
	/**
	 * <p>设置特定列首选宽度
	 * <p>列自动调整模式setAutoResizeMode()为JTable.AUTO_RESIZE_OFF时参数width为实际大小，否则为比例大小
	 */
	public void setColumnPreferredWidth(DbTableColumn column, int width) {
		// Looks the column up by its language name, so JTable throws IllegalArgumentException when
		// no header carries that name.
		getColumn(column.langName).setPreferredWidth(width);
	}
	
	/**
	 * Measuring waits for the next width change or sort; each extra call adds another listener, so
	 * rows get remeasured once per listener.
	 */
	public void enableAutoRowHeight() {
		getColumnModel().addColumnModelListener(new AutoRowHeightTableColumnModelListener());
		isAutoRowHeight = true;
	}
	
	/** 自动适应行高 */
	public void updateRowHeights() {
		// Each row starts from the table-wide default height, not its current height, so rows can
		// shrink back when content gets shorter. A ClassCastException from any renderer ends the
		// whole pass silently, leaving earlier rows resized and later ones unchanged.
		try {
			for (int row = 0; row < getRowCount(); row++) {
				int rowHeight = getRowHeight();
				
				for (int column=0; column < getColumnCount(); column++) {
					// prepareRenderer configures the renderer for this exact cell, so its
					// preferred height reflects the cell's value.
					Component comp = prepareRenderer(getCellRenderer(row, column), row, column);
					int h = comp.getPreferredSize().height;
					// A cell taller than the running height replaces it. With a 16-pixel default, a
					// 40-pixel cell gives 40, while a 12-pixel cell keeps 16.
					rowHeight = Math.max(rowHeight, h);
				}
				
				setRowHeight(row, rowHeight);
			}
		} catch (ClassCastException e) {}
	}
	
	
	/** 列单元格默认渲染器 */
	private class TableObjectCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Calling setBackground before super sets the unselected color that
			// DefaultTableCellRenderer then applies; selected cells still get the selection color,
			// and null falls back to the table background. Row 3 gives 3 % 2 = 1 and is lavender,
			// while row 4 stays plain.
			setBackground(row % 2 == 0 ? null : UserColor.Lavender);
			
			int statusIndex = -1;
			// The status column is looked up for every cell rendered; -1 means the model has no
			// such column and only the striping applies.
			statusIndex = getModel().getColumnIndex(DbSql.Inventory_status);
			// A row whose status text contains the offline word is painted in the minor alarm
			// color in every cell, overriding the stripe.
			if (statusIndex != -1 
					&& getModel().getValueAt(row, statusIndex) != null 
					&& getModel().getValueAt(row, statusIndex).toString().contains(Language.Offline)) {
				setBackground(ClientFrame.getPropSettingColor("AlarmColor.Minor"));
			}
			
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
	
	/** 列名(Table Header)渲染器，排序列显示排序Icon */
	private class TableHeaderRenderer extends UserTableHeaderCellRender {
		private String sortColumnName;
		private boolean isSortDescend;
		
		public TableHeaderRenderer(JTable table) {super(table);}
		
		public void setSortColumn(String columName) {
			sortColumnName = columName;
			// The flag takes the model's isSortAscend() value after the click has reordered; when
			// true the ascending icon is shown below.
			isSortDescend = getModel().isSortAscend();
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			// Matching is by header text; before the first click the stored name is null, so no
			// header gets an icon.
			if (value.equals(sortColumnName)) {
				if (isSortDescend) {label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortAsc));}
				else {label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortDesc));}
			}
			
			return label;
		}
	}
	
	/** Table Header Listener for Clicked column then sort up/down*/
	private class TableHeaderMouseListener implements MouseListener, MouseMotionListener {
		@Override
		public void mouseClicked(MouseEvent e) {
			int clickedColumnIndex = columnAtPoint(e.getPoint());
			if (clickedColumnIndex == -1) {return;}
			
			// 因为列顺序被用户改变时，modelIndex与columnIndex不同
			int columnModelIndex = getColumnModel().getColumn(clickedColumnIndex).getModelIndex();
			// Clicks on columns the model marks unsortable do nothing, not even an icon change.
			if (!getModel().isColumnSortable(columnModelIndex)) {return;}
			
			getModel().setOrderColumnByIndex(columnModelIndex);
			
			// 列表头增加排序Icon
			TableHeaderRenderer headerRenderer = (TableHeaderRenderer) getTableHeader().getDefaultRenderer();
			// Storing the view column's name stays correct after columns are dragged, because the
			// renderer matches on text.
			headerRenderer.setSortColumn(getColumnName(clickedColumnIndex));
			getTableHeader().repaint();
			
			// Sorting moves rows, so heights measured for the old order no longer fit.
			if (isAutoRowHeight) {updateRowHeights();}
		}

		@Override public void mouseEntered(MouseEvent e) {}
		@Override public void mouseExited(MouseEvent e) {}
		@Override public void mousePressed(MouseEvent e) {}
		@Override public void mouseReleased(MouseEvent e) {}
		
		@Override
		public void mouseDragged(MouseEvent e) {}

		@Override
		public void mouseMoved(MouseEvent e) {
			// 可排序列指针变成HAND_CURSOR
			int moveToColumnIndex = columnAtPoint(e.getPoint());
			if (moveToColumnIndex == -1) {
				getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			
			int columnModelIndex = getColumnModel().getColumn(moveToColumnIndex).getModelIndex();
			if (getModel().isColumnSortable(columnModelIndex)) {
				// The cursor is set only when its type differs, so moving within the same kind of
				// column makes no setCursor call.
				if (getTableHeader().getCursor().getType() == Cursor.DEFAULT_CURSOR) {
					getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			} else {
				if (getTableHeader().getCursor().getType() == Cursor.HAND_CURSOR) {
					getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		}
	}
	
	private class AutoRowHeightTableColumnModelListener implements TableColumnModelListener {
		@Override public void columnAdded(TableColumnModelEvent e) {}
		/**
		 * Column width changes arrive here as margin changes, and cell content may need a
		 * different height at the new width.
		 */
		@Override public void columnMarginChanged(ChangeEvent e) {updateRowHeights();}
		@Override public void columnMoved(TableColumnModelEvent e) {}
		@Override public void columnRemoved(TableColumnModelEvent e) {}
		@Override public void columnSelectionChanged(ListSelectionEvent e) {}
	}
}
