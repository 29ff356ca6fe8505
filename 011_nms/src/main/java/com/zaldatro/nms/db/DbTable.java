/*
 * Wraps a DbTableModel in a single-selection Swing table whose header drives server-side ordering.
 * A click on a sortable header cell asks the model to order by that column, then hands the column
 * name to the header renderer, which draws a sort icon on that cell. The mouse-motion listener
 * switches the header cursor to a hand over sortable columns. The row-number column, when it comes
 * first, is drawn in header style at a fixed 80-pixel width, and differLineColor can switch
 * ordinary cells to alternating row backgrounds.
 */
package com.zaldatro.nms.db;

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
import javax.swing.table.DefaultTableCellRenderer;

@SuppressWarnings("serial")
public class DbTable extends JTable{
 
	/**
	 * Builds the DbTableModel from the given query settings and keeps automatic column resizing
	 * on.
	 */
	public DbTable(String dbTableName,String tableRefreshSql,DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled,boolean isPageable,
			DbDrivable	dbDriver){
		this(new DbTableModel(dbTableName,
				tableRefreshSql, 
				ordeByColumn,
				isRowNumerEnabled,isPageable,dbDriver),true);
	}
	
	public DbTable(String dbTableName,String tableRefreshSql,DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled,boolean isPageable,
			DbDrivable	dbDriver, boolean isColumnAutoResize){
		this(new DbTableModel(dbTableName,
				tableRefreshSql, 
				ordeByColumn,
				isRowNumerEnabled,isPageable,dbDriver),isColumnAutoResize);
	}
	
	public DbTable(DbTableModel tbModel){
		this(tbModel, true);
	}
	
	/**
	 * Every other constructor ends here, so init runs exactly once per table and always sees a
	 * DbTableModel.
	 */
	public DbTable(DbTableModel tbModel, boolean isColumnAutoResize){
		super(tbModel);
		init(isColumnAutoResize);
	}
	
	private void init(boolean isColumnAutoResize){	
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// With resizing off, columns keep their own widths and the scroll pane gets a horizontal
		// bar instead of squeezing them.
		if(!isColumnAutoResize){
			setAutoResizeMode(AUTO_RESIZE_OFF);
		}
		
		// Two separate listener instances are added: one receives only click events, the other
		// only motion events.
		getTableHeader().addMouseListener(new TableHeaderMouseListener());
		getTableHeader().addMouseMotionListener(new TableHeaderMouseListener());
		getTableHeader().setDefaultRenderer(new TableHeaderRenderer(this));
		// Only a first column named like the row-number column gets the header look and the fixed
		// width; other layouts are left as they are.
		if(getColumnName(0).equals(DbSql.COLUMN_rowNo.langName)){
			getColumnModel().getColumn(0).setCellRenderer(getTableHeader().getDefaultRenderer());
			UIFormatter.setTableColumnFixedWidth(this,DbSql.COLUMN_rowNo, 80);
		}
	}
	
	
	/**
	 * Narrows the return type; the constructors only ever pass a DbTableModel to the superclass.
	 */
	public DbTableModel getModel(){
		return (DbTableModel) super.getModel();
	}
	
	@SuppressWarnings("unchecked")
	public RowSorter<DbTableModel> getRowSorter(){
		return (RowSorter<DbTableModel>) super.getRowSorter();
	}
	/**
	 * 奇数行和偶数行颜色不同
	 * */
	public void differLineColor(){
		setDefaultRenderer(Object.class, new TableObjectCellRenderer());
	}
	
	
	public void setViewPortPreferredSize(Dimension size){
		setPreferredScrollableViewportSize(size);
	}
	
	public void setColumnPreferredWidth(DbTableColumn column,int width){
		UIFormatter.setTableColumnPreferredWidth(this,column,width);
	}
	
	/*
	 * Listener
	 * */
	
	private class TableHeaderMouseListener implements MouseListener, MouseMotionListener{

		public void mouseClicked(MouseEvent e) {
			// columnAtPoint gives -1 when the click falls right of the last column.
			int 	clickedColumnIndex	=	columnAtPoint(e.getPoint());
			if(clickedColumnIndex==-1)	return;
			// The view index is turned into a model index because dragged columns change their
			// view position but not their model index.
			int 	columnModelIndex	=	getColumnModel().getColumn(clickedColumnIndex).getModelIndex();
			if(!getModel().isColumnSortable(columnModelIndex)){
				return;
			}
			getModel().setOrderColumnByIndex(columnModelIndex);
			
			TableHeaderRenderer headerRenderer = (TableHeaderRenderer) getTableHeader().getDefaultRenderer();
			// The renderer matches by header text, so it is given the name at the clicked view
			// position.
			headerRenderer.setSortColumn(getColumnName(clickedColumnIndex));
			// Repainting moves the sort icon at once rather than at the next unrelated repaint.
			getTableHeader().repaint();
		}

		public void mouseEntered(MouseEvent e) {
			
		}

		public void mouseExited(MouseEvent e) {
			
		}

		public void mousePressed(MouseEvent e) {
			
		}
		
		public void mouseReleased(MouseEvent e) {
			
		}

		public void mouseDragged(MouseEvent e) {
			
		}

		public void mouseMoved(MouseEvent e) {
			int moveToColumnIndex	=	columnAtPoint(e.getPoint());
			//在表头之外
			if(moveToColumnIndex==-1){
				getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
			}
			int 	columnModelIndex	=	getColumnModel().getColumn(moveToColumnIndex).getModelIndex();
			// The cursor is reset only when its type differs from the wanted one, so moving within
			// one column does not call setCursor again.
			if(getModel().isColumnSortable(columnModelIndex)){
				//默认鼠标状态
				if(getTableHeader().getCursor().getType()==Cursor.DEFAULT_CURSOR)
					getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			else{
				//手形鼠标状态
				if(getTableHeader().getCursor().getType()==Cursor.HAND_CURSOR)
					getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
	}
	
	/*
	 * Rendere
	 * */
	@SuppressWarnings("serial")
	private class TableHeaderRenderer extends UserTableHeaderCellRender{
		private String sortColumnName;
		/**
		 * Holds the model's isSortAscend value taken when the sort column is set; when true the
		 * ascending icon is drawn.
		 */
		private boolean isSortDescend;
		
		public TableHeaderRenderer(JTable table) {
			super(table);
		}
		
		public void setSortColumn(String columName){
			sortColumnName	=	columName;
			isSortDescend = DbTable.this.getModel().isSortAscend();
		}

		public Component getTableCellRendererComponent(JTable table,Object value, 
				boolean isSelected,boolean hasFocus, int row, int column) {
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Header cells are compared by their text, so only the cell whose name equals the
			// stored sort column gets an icon.
			if(!value.equals(sortColumnName)){
				return label;
			}
			if(isSortDescend){
				label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortAsc));
			}
			else{
				label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortDesc));
			}
			return label;
		}
	}
	
	private class TableObjectCellRenderer extends DefaultTableCellRenderer{
		public Component getTableCellRendererComponent(JTable table,Object value, 
				boolean isSelected,boolean hasFocus, int row, int column){
			// Even rows (0, 2, 4) get a null background, which makes the default renderer use the
			// table's background, and odd rows get Lavender; selected rows still take the
			// selection colour from the superclass.
			setBackground((row%2==0)?null:UserColor.Lavender);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		
	}

}
