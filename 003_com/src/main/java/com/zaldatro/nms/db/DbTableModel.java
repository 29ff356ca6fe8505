package com.zaldatro.nms.db;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.sql.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
 * 1. uiTableData, String[][] with the data shown in the table</br>
 * 2. dbTableData, String[][] with all columns fetched from the DB.</br>
 * For sorting column, it is db data but DbTable displays ui data.</br>
 * In addition,  Row-No-Column ordered by "uiTableData" in GUI for users.</br>
 * 
 */
@SuppressWarnings("serial")
public class DbTableModel extends AbstractTableModel{
	//column names as returned by the DB
	private String[] dbColumnNames;
	//[db rows][db cols]
	private String[][] dbTableData;
	//LangName,ClassType,isEditable,DbName
	private Vector<DbTableColumn> vtUIColumnNames;
	//[ui rows][ui cols]
	private String[][] uiTableData;
	
	//Db table data fetch
	private String dbTableName;
	private DbDrivable dbDriver;
	private String refreshTableSql;//DB SP Table Fetch & Database - Table
	private String orderColumn;
	private String orderDir;
	private boolean isRowNumerEnabled;
	/**
	 * Indexes of DB columns with no registered language column, filled once on the first fetch.
	 * These columns are left out of uiTableData.
	 */
	private Vector<Integer> vtDbColumnIndexFilter = new Vector<Integer>();
	
	//paging
	public  final static int PAGE_PREVIOUS = 0;
	public  final static int PAGE_NEXT = 1;
	public  final static int PAGE_TOP = 2;
	public  final static int PAGE_LAST = 3;
	public  final static int PAGE_REFRESH = 4;
	/**
	 * 1-based.
	 */
	private int pageNum = 1;
	private int totalPageNum = 1;
	/**
	 * 0 means not pageable: no paging arguments are appended to the query.
	 */
	private int pageRowNum;//the row count in page;
	private String fromSql;
	
	/**
	 * Query table sql
	 * @param refreshTableSql 
	 *  	No Order Condition
	 * 		DB table query or "EXEC " stored procedure call;
	 * 		for "EXEC " the paging, FROM/WHERE and order parameters are appended.
	 * @param ordeByColumn: OrderColumn by Asc
	 * @param isRowNumerEnabled: display line no.
	 * @param isPageable
	 * @param dbDriver
	 */
	public DbTableModel(String dbTableName, String refreshTableSql, DbTableColumn ordeByColumn,
			boolean isRowNumerEnabled, boolean isPageable, DbDrivable dbDriver){
		this.dbTableName = dbTableName;
		this.dbDriver = dbDriver;
		this.refreshTableSql = refreshTableSql;
		this.isRowNumerEnabled = isRowNumerEnabled;
		if(isPageable){
			this.pageRowNum = 30;
		}
		this.orderDir = "ASC";
		// this.orderColumn is still null here, so this call never toggles and the first order is
		// ASC.
		this.setOrderColumn(ordeByColumn);
		// The constructor runs the first database query.
		this.refreshModelData();
	}
	public void setRefreshTableSql(String refreshTableSql){
		this.refreshTableSql = refreshTableSql;
	}
	public String getReportSql(){
		String fromSqlTmp = fromSql;
		if(fromSqlTmp.contains("'")){// escape quotes for the SQL string parameter
			fromSqlTmp = fromSqlTmp.replace("'", "''");
		}
		// Same argument order as the paged call in refreshModelData, with '2' in place of '1' and
		// zero row counts.
		return this.refreshTableSql+" '2', '0', '0', '" + fromSqlTmp + "', '"
			+orderColumn+ "', '"+orderDir+"'";
	}
	@Override
	/**
	 * Model data Rows [cols]
	 */
	public int getRowCount(){
		if(uiTableData == null)
			return 0;
		return uiTableData.length;
	}

	/**
	 * Total page count multiplied by the rows per page.
	 */
	public int getTotalPageRowCount(){
		// An upper bound, not the real row count: 61 rows at 30 per page gives 3 pages, so 90.
		return this.totalPageNum * this.pageRowNum;
	}
	
	@Override
	/**
	 * Model data Rows [cols]
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if(uiTableData == null)
			return "";
		// Boolean columns hold numeric strings, and any value above 0 is true. Non-numeric text
		// throws NumberFormatException.
		if(this.getColumnClass(columnIndex) == Boolean.class){
			int num =  Integer.parseInt(this.uiTableData[rowIndex][columnIndex]);// getting a String from the array
			return (num>0) ? true:false;
		}else if(this.getColumnClass(columnIndex) == Integer.class){
			return Integer.parseInt(this.uiTableData[rowIndex][columnIndex]);// getting a String from the array
		}else if(vtUIColumnNames.get(columnIndex).classType == Date.class){
			String value = uiTableData[rowIndex][columnIndex];
			// Drops everything from the first '.', which is the fractional seconds.
			if(value.contains(".")){
				value = value.substring(0, value.indexOf("."));
			}
			// This exact timestamp is shown as an empty cell.
			if(value.equals("1900-01-01 00:00:00")){
				return "";
			}else{
				return value;
			}
		}else{
			return this.uiTableData[rowIndex][columnIndex];
		}
	}
	
	/**
	 * Db Table data Rows [cols]
	 */
	public String getValueAtInDbData(int rowIndex, int columnIndex){
		if(dbTableData == null)
			return "";
		// Column indexes here are DB column indexes (see getColumnIndexInDbColumn), not UI ones.
		return this.dbTableData[rowIndex][columnIndex];
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){
		this.fireTableCellUpdated(rowIndex, columnIndex);
	}
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		return this.vtUIColumnNames.get(columnIndex).isEditable;
	}
	public boolean isColumnSortable(int columnIndex){
		return this.vtUIColumnNames.get(columnIndex).isSortable;
	}
	public boolean isSortAscend(){
		return this.orderDir.equals("ASC");
	}
	@Override
	public int getColumnCount() {
		if(this.vtUIColumnNames == null)
			return 0;
		return this.vtUIColumnNames.size();
	}
	
	public Class<?> getColumnClass(int columnIndex){
		Class<?> classType = this.vtUIColumnNames.get(columnIndex).classType;
		// Date columns report String so the JTable renders the trimmed text from getValueAt.
		if(classType == Date.class){
			return String.class;
		}
		return classType;
	}
	@Override
	public String getColumnName(int column) {
		if(this.vtUIColumnNames == null)
			return "";
		return this.vtUIColumnNames.get(column).langName;
	}
	
	public int getColumnIndex(DbTableColumn column){
		return this.vtUIColumnNames.indexOf(column);
	}
	/*
	 * return index in the DB columns (dbTableData) rather than the UI columns,
	 * or -1 if not found.
	 */
	public int getColumnIndexInDbColumn(DbTableColumn column){
		for(int i=0;i<dbColumnNames.length;i++){
			String dbName = dbColumnNames[i];
			if(column.dbName.equalsIgnoreCase(dbName)){
				return i;
			}
		}
		return -1;
	}
	/*
	 * if order column is the same as current one, toggle the order direction.
	 */
	private void setOrderColumn(DbTableColumn orderColumn){
		// An unsortable column leaves both the column and the direction unchanged.
		if(!orderColumn.isSortable){
			return;
		}
		String orderColumnName = orderColumn.dbName;
		// Only a repeat click toggles; switching to another column keeps the current direction.
		if(orderColumnName.equalsIgnoreCase(this.orderColumn)){
			if(this.orderDir.equals("ASC")){
				orderDir = "DESC";
			}else{
				orderDir = "ASC";
			}
		}
		this.orderColumn = orderColumnName;
	}
	/**
	 * Order by the UI column at the given model index and refresh.
	 * @param columnIndex
	 * 	column model index
	 */
	public void setOrderColumnByIndex(int columnIndex){
		DbTableColumn clickedColumn = this.vtUIColumnNames.get(columnIndex);
		this.setOrderColumn(clickedColumn);
		this.refreshModel();
	}
	
	public String getPageString(){
		return com.zaldatro.nms.language.Language.Page+" : " + this.pageNum + " / "+ this.totalPageNum;
	}

	private void refreshModelData(){
		String sqlstr = this.refreshTableSql;
		// For "EXEC " calls, paging, FROM and order are passed as positional string arguments. A
		// plain query gets an ORDER BY clause instead.
		if(sqlstr.startsWith("EXEC ")){
			// A comma or quote means the call already has arguments, so a separator is added
			// before the appended ones.
			if(sqlstr.contains(",") || sqlstr.contains("'")){
				sqlstr += ",";
			}
			
			if(this.pageRowNum > 0){//Not Report Page
				// Until refreshPage sets it, the FROM part is just the table name, with no filter.
				if(this.fromSql == null){
					this.fromSql = this.dbTableName;
				}
				// Rows up to and including the current page: page 3 at 30 rows gives 90.
				int dataRows = this.pageRowNum * this.pageNum;
				int rowCount = this.dbDriver.dBQueryTableCount(this.fromSql);
				
				//setting total page
				this.totalPageNum = rowCount / this.pageRowNum;
				if(rowCount % this.pageRowNum != 0){
					this.totalPageNum ++;
				}
				if(this.totalPageNum == 0){
					this.totalPageNum ++;
				}
				//setting paging data sql
				int pageRows = this.pageRowNum;
				/*
				 * On the last page (or beyond it, when the total page count changed),
				 * fetch only the remaining rows.
				 */
				if(this.pageNum >= this.totalPageNum){
					// 61 rows on page 3 leaves 1, so 1 row is fetched. 60 rows leaves 0, so the
					// full 30 are kept.
					int remains = rowCount % pageRows;
					if(remains >0){
						pageRows = remains;
					}
				}
				
				String fromsqlTmp = fromSql;
				// fromSql travels inside a quoted literal, so single quotes are doubled.
				if(fromsqlTmp.contains("'")){// escape quotes for the SQL string parameter
					fromsqlTmp = fromsqlTmp.replace("'", "''");
				}
				
				sqlstr += " '1', '"+ pageRows + "', '" + dataRows
				+"', '" + fromsqlTmp + "',";
			}
			//OrderColumn, OrderAsc/DESC
			sqlstr += " '" + orderColumn+ "', '"+orderDir+"'";
		}else{
			sqlstr += " ORDER BY "+orderColumn+" "+orderDir;
		}
		// All DB data, include id not in UI
		String[][] result = this.dbDriver.dBQuery(sqlstr);
		
		// On an empty or null result the previous data is kept as is.
		if(result == null || result.length == 0){
			return;
		}
		// Column names are taken only from the first successful fetch; later results must keep the
		// same column layout.
		if(this.dbColumnNames == null){//The first time, the first row holds the column names
			this.dbColumnNames = result[0];
		}
		//To Avoid NO-DATA from DB
		if(result.length != 1){
			this.dbTableData = new String[result.length-1][dbColumnNames.length];
			//[0]ColName...[1,2...]data
			for (int i = 1; i < result.length; i++) {
				this.dbTableData[i-1] = result[i];
			}
		}else{
			this.dbTableData = new String[0][0];
		}
		
		//setting columnNames
		if(this.vtUIColumnNames == null){//The first time
			//Columns to show in GUI
			this.vtUIColumnNames = new Vector<DbTableColumn>();
			if(this.isRowNumerEnabled){
				this.vtUIColumnNames.add(DbSql.COLUMN_rowNo);
			}
			//Columns with a registered language column are shown,
			//the others are added to the hidden column list.
			for(int i=0 ;i < dbColumnNames.length;i++){
				DbTableColumn langColum = DbTableColumn.getLangTableColumn(this.dbTableName, dbColumnNames[i]);
				if(langColum == null){
					vtDbColumnIndexFilter.add(i);
				}else{
					this.vtUIColumnNames.add(langColum);
				}
			}
		}
		//init uiTableData
		if(this.isRowNumerEnabled){
			this.uiTableData = new String[this.dbTableData.length][this.vtUIColumnNames.size()+1];
		}else{
			this.uiTableData = new String[this.dbTableData.length][this.vtUIColumnNames.size()];
		}
		
		
		for(int i=0;i<this.dbTableData.length;i++){
			//uiTableData row, 
			//with row no for UI
			//with other columns from DB for UI;
			Vector<String> vtDataRow = new Vector<String>();
			if(this.isRowNumerEnabled){
				// Page 2 at 30 rows starts numbering at 31.
				int startedRowIndex = (this.pageNum -1)*this.pageRowNum;
				// Page 4 of 3 at 30 rows gives (4-2)*30 = 60, so numbering starts at 61.
				if(this.pageNum > this.totalPageNum){//Total page count changed
					startedRowIndex = (this.pageNum -2)*this.pageRowNum;
				}
				vtDataRow.add((i+1+startedRowIndex)+"");
			}
			for(int j=0; j < dbColumnNames.length;j++){
				if(vtDbColumnIndexFilter.contains(j)){
					continue;
				}
				vtDataRow.add(this.dbTableData[i][j]);
			}
			//Vector<T> -> T[]
			vtDataRow.toArray(this.uiTableData[i]);
		}
		
	}
	
	public void clearModelData(){
		// Only the UI data is cleared; dbTableData and the paging state remain.
		this.uiTableData = new String[0][0];
		this.fireTableDataChanged();
	}
	
	public void refreshModel(){
		this.refreshModelData();
		this.fireTableDataChanged();
	}
	
	public void refreshPage(Component showOnComponet,
			String whereSql, JLabel labPage, int operation){
		// Rebuilt on every call; whereSql is appended verbatim after the table name.
		this.fromSql = this.dbTableName;
		if(whereSql != null){
			this.fromSql += " "+whereSql;
		}
		switch(operation){
		case PAGE_PREVIOUS:
			//paging
			if(this.pageNum == 1){
				UIMessage.showWarningMsg(showOnComponet, Language.MsgSystem_Page1);
				return;
			}
			pageNum --;
			this.refreshModel();
			break;
		case PAGE_NEXT:
			// The query runs before the bounds check. Past the end it fetches the last page's
			// rows, and pageNum is reverted afterwards without updating the label.
			pageNum ++;
			this.refreshModel();
			//check whether the page exists
			if(pageNum > totalPageNum){
				pageNum --;
				UIMessage.showWarningMsg(showOnComponet, Language.MsgSystem_Page2);
				return;
			}
			break;
		case PAGE_TOP:
			pageNum = 1;
			this.refreshModel();
			break;
		case PAGE_LAST:
			// Uses the total from the previous refresh; the refresh then recomputes it.
			pageNum = this.totalPageNum;
			this.refreshModel();
			break;
		case PAGE_REFRESH:
			this.refreshModel();
			//check whether the page still exists
			if(pageNum > totalPageNum){
				pageNum = totalPageNum;
			}
			break;
		}
		labPage.setText(this.getPageString());
	}
}
