/*
 * Swing table bound to a DbTableModel, where clicks on the header drive the model's ordering.
 * Every constructor ends in the (model, auto-resize, selection mode) one, which calls init to set
 * the selection mode, the resize mode, a 22-pixel row height, header mouse handling and a header
 * renderer that draws a sort icon. A click on a sortable header asks the model to reorder by that
 * column, passes the column name to the header renderer and repaints; the click handler relies on
 * init having installed that renderer. Zebra-striped cells with offline rows highlighted come from
 * differLineColor, and row heights that follow cell content come from enableAutoRowHeight.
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

public class DbTable extends JTable {

  /**
   * Set by enableAutoRowHeight; makes header clicks recompute row heights after the reorder.
   */
  private boolean isAutoRowHeight = false;

  /**
   * Database Table. Default : single-row selection, auto column resize
   */
  public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
      boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
    // Defaults: columns auto-resize and only one row can be selected at a time.
    this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled,
        isPageable, dbDriver), true, ListSelectionModel.SINGLE_SELECTION);
  }

  public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
      boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
      boolean isColumnAutoResize) {
    this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled,
        isPageable, dbDriver), isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
  }

  public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
      boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
      boolean isColumnAutoResize, int rowSelectionMode) {
    this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled,
        isPageable, dbDriver), isColumnAutoResize, rowSelectionMode);
  }

  public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn[] ordeByColumns,
      boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
    this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumns, isRowNumerEnabled,
        isPageable, dbDriver), true, ListSelectionModel.SINGLE_SELECTION);
  }

  public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn[] ordeByColumns,
      boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver,
      boolean isColumnAutoResize) {
    this(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumns, isRowNumerEnabled,
        isPageable, dbDriver), isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
  }

  public DbTable(DbTableModel tbModel) {
    this(tbModel, true, ListSelectionModel.SINGLE_SELECTION);
  }

  public DbTable(DbTableModel tbModel, boolean isColumnAutoResize) {
    this(tbModel, isColumnAutoResize, ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * Every other constructor reaches this one; super must set the model before init runs, since
   * init reads column names from it.
   */
  public DbTable(DbTableModel tbModel, boolean isColumnAutoResize, int rowSelectionMode) {
    super(tbModel);
    init(isColumnAutoResize, rowSelectionMode);
  }

  private void init(boolean isColumnAutoResize, int rowSelectionMode) {
    setSelectionMode(rowSelectionMode);
    if (!isColumnAutoResize)
      setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Also the starting height that updateRowHeights grows each row from.
    setRowHeight(22);
    // Two separate listener instances are added; they keep no state, so clicks and moves behave as
    // if one object handled both.
    getTableHeader().addMouseListener(new TableHeaderMouseListener());
    getTableHeader().addMouseMotionListener(new TableHeaderMouseListener());
    // mouseClicked casts the default header renderer back to TableHeaderRenderer, so replacing it
    // later would make that cast throw.
    getTableHeader()
        .setDefaultRenderer(new TableHeaderRenderer(this));

    // When the first column is the row-number column, its cells are drawn with the header renderer
    // so they look like header cells, and its width is fixed at 80.
    if (getColumnName(0).equals(DbSql.COLUMN_rowNo.langName)) {
      getColumnModel().getColumn(0)
          .setCellRenderer(getTableHeader().getDefaultRenderer());
      UIFormatter.setTableColumnFixedWidth(this, DbSql.COLUMN_rowNo, 80);
    }
  }

  @Override
  public DbTableModel getModel() {
    // Holds as long as the model stays the DbTableModel given to the constructor.
    return (DbTableModel) super.getModel();
  }

  @Override
  public RowSorter<DbTableModel> getRowSorter() {
    return (RowSorter<DbTableModel>) super.getRowSorter();
  }

  public void differLineColor() {
    setDefaultRenderer(Object.class, new TableObjectCellRenderer());
  }

  public void setViewPortPreferredSize(Dimension size) {
    setPreferredScrollableViewportSize(size);
  }

  public void setColumnPreferredWidth(DbTableColumn column, int width) {
    getColumn(column.langName).setPreferredWidth(width);
  }

  public void enableAutoRowHeight() {
    getColumnModel().addColumnModelListener(
        new AutoRowHeightTableColumnModelListener());
    // Each call adds another listener; heights are not recomputed here, only when a column margin
    // changes, a sortable header is clicked, or updateRowHeights is called directly.
    this.isAutoRowHeight = true;
  }

  /**
   * Each row starts from the default height, 22 after init. For each column, a cell whose
   * preferred height is above the running value replaces it. Example: cell heights 20, 50, 18
   * give 22, then 50, then 50. A ClassCastException stops the
   * pass silently, and rows already done keep their new height.
   */
  public void updateRowHeights() {
    try {
      for (int row = 0; row < getRowCount(); row++) {
        // getRowHeight() without a row argument is the table default, not this row's current
        // height, so a row can shrink back when its cells do.
        int rowHeight = getRowHeight();
        for (int column = 0; column < getColumnCount(); column++) {
          Component comp = prepareRenderer(getCellRenderer(row, column), row, column);
          int h = comp.getPreferredSize().height;
          rowHeight = Math.max(rowHeight, h);
        }
        setRowHeight(row, rowHeight);
      }
    } catch (ClassCastException e) {
    }
  }

  private class TableObjectCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      // One renderer instance draws every Object cell, so even rows reset to the default
      // background (null) instead of keeping an earlier color, and odd rows get lavender.
      setBackground(row % 2 == 0 ? null : UserColor.Lavender);

      int statusIndex = -1;
      // Rows whose status column text contains Language.Offline get the minor alarm color instead,
      // overriding the stripe; a table without a status column gets stripes only.
      statusIndex = DbTable.this.getModel().getColumnIndex(DbSql.Inventory_status);
      if (statusIndex != -1
          && DbTable.this.getModel().getValueAt(row, statusIndex) != null
          && DbTable.this.getModel().getValueAt(row, statusIndex).toString()
              .contains(Language.Offline)) {

        setBackground(ClientFrame.getPropSettingColor("AlarmColor.Minor"));
      }

      return super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
          row, column);
    }
  }

  private class TableHeaderRenderer extends UserTableHeaderCellRender {
    private String sortColumnName;
    private boolean isSortDescend;

    public TableHeaderRenderer(JTable table) {
      super(table);
    }

    /**
     * Called after the model has taken the new order column, so the stored flag is the model's
     * state after the click.
     */
    public void setSortColumn(String columName) {
      sortColumnName = columName;
      // The flag holds isSortAscend as it is: true draws the SortAsc icon and false the SortDesc
      // icon.
      isSortDescend = DbTable.this.getModel().isSortAscend();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
      JLabel label = (JLabel) super.getTableCellRendererComponent(table, value,
          isSelected, hasFocus, row, column);
      // Only the header cell whose text equals the stored column name gets an icon; until a header
      // is clicked the name is null and no cell matches.
      if (!value.equals(sortColumnName)) {
        return label;
      }

      if (isSortDescend) {
        label.setIcon(UIFormatter
            .getIconFromResource(UIFormatter.URL_ICON_SortAsc));
      } else {
        label.setIcon(UIFormatter
            .getIconFromResource(UIFormatter.URL_ICON_SortDesc));
      }
      return label;
    }
  }

  private class TableHeaderMouseListener implements MouseListener,
      MouseMotionListener {

    /**
     * 1.change orderby column 2.update sort icon in header
     */
    @Override
    public void mouseClicked(MouseEvent e) {// click table header and refresh
      // columnAtPoint returns a view index, which is mapped to the model index for the sortable
      // check and the reorder, while the header name is read by view index.
      int clickedColumnIndex = columnAtPoint(e.getPoint());
      if (clickedColumnIndex == -1)
        return;

      int columnModelIndex = getColumnModel().getColumn(clickedColumnIndex)
          .getModelIndex();
      if (!getModel().isColumnSortable(columnModelIndex))
        return;
      getModel().setOrderColumnByIndex(columnModelIndex);

      TableHeaderRenderer headerRenderer = (TableHeaderRenderer) getTableHeader()
          .getDefaultRenderer();
      headerRenderer.setSortColumn(getColumnName(clickedColumnIndex));
      getTableHeader().repaint();

      // Reordering moves rows between indexes, so heights that were set per row index must be
      // measured again.
      if (isAutoRowHeight)
        updateRowHeights();
    }

    @Override
    public void mouseDragged(MouseEvent arg0) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {// 鼠标移动事件
      // Hand cursor over sortable columns and default cursor elsewhere; the cursor is set only
      // when its type has to change.
      int moveToColumnIndex = columnAtPoint(e.getPoint());
      if (moveToColumnIndex == -1) {
        getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return;
      }

      int columnModelIndex = getColumnModel().getColumn(moveToColumnIndex)
          .getModelIndex();
      if (getModel().isColumnSortable(columnModelIndex)) {
        if (getTableHeader().getCursor().getType() == (Cursor.DEFAULT_CURSOR)) {
          getTableHeader()
              .setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
      } else {
        if (getTableHeader().getCursor().getType() == (Cursor.HAND_CURSOR)) {
          getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }

    @Override
    public void mouseEntered(MouseEvent arg0) {
    }

    @Override
    public void mouseExited(MouseEvent arg0) {
    }

    @Override
    public void mousePressed(MouseEvent arg0) {
    }

    @Override
    public void mouseReleased(MouseEvent arg0) {
    }

  }

  private class AutoRowHeightTableColumnModelListener implements
      TableColumnModelListener {

    @Override
    public void columnAdded(TableColumnModelEvent e) {
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
      // Column widths changed, and a cell's preferred height can depend on its width, so every row
      // is measured again.
      updateRowHeights();
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

  }

}
