package com.zaldatro.nms.db;

import com.zaldatro.nms.UserTableHeaderCellRender;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;

/**
 * A JTable with DataBase features.</br>
 * Its TableHeader has a Renderer to paint an Icon for Sort;</br>
 * 1. Maintain the Db data.</br>
 * 2. Refresh paging data.</br>
 */
public class DbTable extends JTable {
	
	/**
	 * with paging data;
	 * @param dbTableName
	 * @param tableRefreshSql
	 * @param ordeByColumn
	 * @param isRowNumerEnabled
	 * @param isPageable
	 * @param dbDriver
	 */
	public DbTable(String dbTableName, String tableRefreshSql, DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver) {
		// The model queries the database in its constructor, so its columns already exist when
		// init() reads column 0 below.
		super(new DbTableModel(dbTableName, tableRefreshSql, ordeByColumn, isRowNumerEnabled, isPageable, dbDriver));
		init();
	}
	
	public DbTable(DbTableModel tbModel){
		super(tbModel);
		this.init();
	}
	
	/**
	 * single row selection;</br>
	 * TableHeader has a mouse event and a sort icon renderer.</br>
	 */
	private void init(){
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Two separate instances are registered, one for clicks and one for motion; the listener
		// keeps no state, so they behave the same as a shared one.
		getTableHeader().addMouseListener(new TableHeaderMouseListener());
		getTableHeader().addMouseMotionListener(new TableHeaderMouseListener());
		
		//Sort Icon
		getTableHeader().setDefaultRenderer(new TableHeaderRenderer());
		// This needs at least one UI column. The row-number column is always first when enabled,
		// so only column 0 is checked.
		if(getColumnName(0).equals(DbSql.COLUMN_rowNo.langName)){
			/*
			 * For first column - RowNo,
			 * let it look the same as the TableHeader.
			 */
			getColumnModel().getColumn(0).setCellRenderer(getTableHeader().getDefaultRenderer());
		}
	}
	
	@Override
	public DbTableModel getModel() {
		return (DbTableModel)super.getModel();
	}
	
	@Override
	public RowSorter<DbTableModel> getRowSorter(){
		return (RowSorter<DbTableModel>)super.getRowSorter();
	}
	
	@SuppressWarnings("serial")
	private class TableHeaderRenderer extends UserTableHeaderCellRender {
		private String sortColumnName;
		private boolean isSortDescend;
		public TableHeaderRenderer(){
			super();
			// This is constructed before setDefaultRenderer runs, so it captures the header's
			// previous default renderer.
			this.originRenderer = DbTable.this.getTableHeader().getDefaultRenderer();
		}
		public void setSortColumn(String columName){
			this.sortColumnName = columName;
			// This is read after the model has applied the click, so it holds the new direction;
			// true selects the SortAsc icon below.
			this.isSortDescend = DbTable.this.getModel().isSortAscend();
		}
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Matched by header text (langName), which is the same string passed to setSortColumn.
			if(value.equals(this.sortColumnName)){//the column is sorted
				if(this.isSortDescend){
					label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortAsc));
				}else{
					label.setIcon(UIFormatter.getIconFromResource(UIFormatter.URL_ICON_SortDesc));
				}
			}
			return label;
		}
	}
	private class TableHeaderMouseListener implements MouseListener, MouseMotionListener {
		public void mouseClicked(MouseEvent e){
			int clickedColumnIndex = columnAtPoint(e.getPoint());
	        if(clickedColumnIndex == -1){
	            return ;
	        }
	        //the column index is selected by user and the same order with JTable;
	        //so the order with the Model's;
	        int columnModelIndex = DbTable.this.getColumnModel().getColumn(clickedColumnIndex).getModelIndex();
	        if(!getModel().isColumnSortable(columnModelIndex)){
	        	return;
	        }
	        //Update the DbTableModel sorted column name and order
	        getModel().setOrderColumnByIndex(columnModelIndex);
	        
	        //Update the column Icon, which order column is .
	        TableHeaderRenderer headerRenderer = (TableHeaderRenderer)getTableHeader().getDefaultRenderer();
	        headerRenderer.setSortColumn(getColumnName(clickedColumnIndex));
	        getTableHeader().repaint();
		}
		public void mouseEntered(MouseEvent e){}
		public void mouseExited(MouseEvent e){}
		public void mousePressed(MouseEvent e){}
		public void mouseReleased(MouseEvent e){}
		
		public void mouseDragged(MouseEvent e){}
		// Hand cursor over sortable columns, default cursor elsewhere.
		public void mouseMoved(MouseEvent e){
			int moveToColumnIndex = columnAtPoint(e.getPoint());
	        if(moveToColumnIndex == -1){
	        	getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	            return ;
	        }
	        //column index -> model index
	        moveToColumnIndex = DbTable.this.getColumnModel().getColumn(moveToColumnIndex).getModelIndex();
	        if(getModel().isColumnSortable(moveToColumnIndex)){
	        	//change icon
	        	if(getTableHeader().getCursor().getType() == Cursor.DEFAULT_CURSOR){
	        		getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	        	}
	        }else{
	        	if(getTableHeader().getCursor().getType() == Cursor.HAND_CURSOR){
	        		getTableHeader().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	        	}
	        }
		}
	}
}
