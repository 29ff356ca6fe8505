/*
 * Links a Swing table to a database query. refreshModelData builds the SQL, either as a
 * stored-procedure call with paging and ordering arguments or as a plain query with ORDER BY, and
 * runs it through the DbDrivable. It keeps the raw rows and header, then builds display rows by
 * dropping columns that have no DbTableColumn and optionally adding a row number in front. Column
 * metadata and the dropped-column filter are built once from the first result, so later queries
 * must return the same columns in the same order. Sort clicks go through setOrderColumnByIndex and
 * paging through refreshPage, and both reload the data; refreshPage and refreshModelData share
 * pageNum and totalPageNum.
 */
package com.zaldatro.nms.db;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.sql.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
 * 界面数据表到数据库数据表之间的转换, 列名, 列宽, 列只读, 列排序, 行数等信息均与界面相关, 数据则对应数据库数据表
 * 
 */
@SuppressWarnings("serial")
public class DbTableModel extends AbstractTableModel {

	/**
	 * 页面刷新选项  上一页
	 */
	public static final int PAGE_PREVIOUS = 0;
	/**
	 * 页面刷新选项  下一页
	 */
	public static final int PAGE_NEXT = 1;
	/**
	 * 页面刷新选项  首页
	 */
	public static final int PAGE_TOP = 2;
	/**
	 * 页面刷新选项  尾页
	 */
	public static final int PAGE_LAST = 3;
	/**
	 * 页面刷新选项  刷新本页
	 */
	public static final int PAGE_REFRESH = 4;
	/**
	 * 从sql语句获取的转入数据库列名
	 */
	private String[] dbColumnNames;
	/**
	 * 从sql语句获取的转入数据库数据
	 */
	private String[][] dbTableData;
	/**
	 * 栏目对象, 含有显示名称, 是否可排序, 是否可修改等信息
	 */
	private Vector<DbTableColumn> vtUIColumnNames;
	/**
	 * 界面表格的数据
	 */
	private String[][] uiTableData;
	/**
	 * 数据库表名
	 */
	private String dbTableName;
	/**
	 * 数据库操作实例
	 */
	private DbDrivable dbDriver;
	/**
	 * 从数据库获取转入数据的sql语句
	 */
	private String refreshTableSql;
	/**
	 * 排序栏目
	 */
	private String orderColumn;
	/**
	 * 排序方向  ASC/DESC
	 */
	private String orderDir;
	/**
	 * 第一列是否为序号列
	 */
	private boolean isRowNumerEnabled;
	/**
	 * Indices into dbColumnNames that have no display column; filled only when vtUIColumnNames is
	 * first built, then used to skip those values in every display row.
	 */
	private Vector<Integer> vtDbColumnIndexFilter = new Vector<Integer>();

	/** 每页显示行, 默认30行，配置项: Log.RecordsPerPage */
	private int pageRowNum;
	/** 总页数, 默认为1 */
	private int totalPageNum = 1;
	/** 当前页码, 默认为1 */
	private int pageNum = 1;
	/** 当需要分页显示时, 从表中获取数据的sql查询语句 */
	private String fromSql;

	/**
	 * 仅支持单列排序的构造Model的方法
	 * 
	 * @param dbTableName
	 *            数据库表名
	 * @param refreshTableSql
	 *            从数据库获取转入数据的sql语句
	 * @param orderByColumn
	 *            初始按该列排序
	 * @param isRowNumerEnabled
	 *            第一列是否为序号列
	 * @param isPageable
	 *            设置数据是否需要分页显示
	 * @param dbDriver
	 *            数据库操作实例
	 */
	protected DbTableModel(String dbTableName, String refreshTableSql, DbTableColumn orderByColumn, boolean isRowNumerEnabled,
			boolean isPageable, DbDrivable dbDriver) {
		this(dbTableName, refreshTableSql, new DbTableColumn[] { orderByColumn }, isRowNumerEnabled, isPageable, dbDriver);
	}

	/**
	 * 多列排序的构造Model的方法
	 * 
	 * @param dbTableName
	 *            数据库表名
	 * @param refreshTableSql
	 *            从数据库获取转入数据的sql语句
	 * @param orderByColumns
	 *            初始按这些列排序
	 * @param isRowNumerEnabled
	 *            第一列是否为序号列
	 * @param isPageable
	 *            设置数据是否需要分页显示
	 * @param dbDriver
	 *            数据库操作实例
	 */
	protected DbTableModel(String dbTableName, String refreshTableSql, DbTableColumn[] orderByColumns, boolean isRowNumerEnabled,
			boolean isPageable, DbDrivable dbDriver) {
		this.dbTableName = dbTableName;
		this.dbDriver = dbDriver;
		this.refreshTableSql = refreshTableSql;
		this.isRowNumerEnabled = isRowNumerEnabled;

		// Without paging, pageRowNum stays 0, which makes refreshModelData skip the paging
		// arguments; a setting that can't be read falls back to 30 rows.
		if (isPageable) {
			try {
				this.pageRowNum = ClientFrame.getPropSettingInt("Log.RecordsPerPage");
			} catch (Exception e) {
				this.pageRowNum = 30;
			}
			
		}
		// Set before the order column: the first setOrderColumn call, with orderColumn still null,
		// cannot match and toggle it, so the first load is ascending.
		this.orderDir = "ASC";

		setOrderColumn(orderByColumns);
		refreshModelData();
	}

	/**
	 * 获取每页显示行数
	 */
	public int getModelPageRowNum() {
		return this.pageRowNum;
	}

	/**
	 * 从设置中读取每页显示行数
	 */
	public void setModelPageRowNum() {
		// Unlike the constructor, this has no fallback; any value above zero turns on paging at
		// the next load, even for a model built without paging.
		this.pageRowNum = ClientFrame.getPropSettingInt("Log.RecordsPerPage");
	}

	/**
	 * 修改构建Model时设定的sql语句
	 */
	public void setRefreshTableSql(String refreshTableSql) {
		this.refreshTableSql = refreshTableSql;
	}

	/**
	 * 获取数据库操作对象
	 */
	public DbDrivable getDbDriver() {
		return this.dbDriver;
	}

	/**
	 * 当前数据表需要分页显示时, 获取完整sql查询语句
	 */
	public String getReportSql() {
		// fromSql is set only by paged loading or refreshPage, so one of them must have run first.
		// Quotes are doubled because fromSql is passed inside a quoted literal; mode '2' with both
		// counts '0' differs from the paged load, which sends '1', the page size and the row
		// limit.
		String fromSqlTmp = this.fromSql;
		if (fromSqlTmp.contains("'")) {
			fromSqlTmp = fromSqlTmp.replace("'", "''");
		}
		return this.refreshTableSql + " '2', '0', '0', '" + fromSqlTmp + "', '" + this.orderColumn + "', '" + this.orderDir + "'";
	}

	/**
	 * 返回界面表格行数
	 */
	public int getRowCount() {
		if (this.uiTableData == null){
			return 0;
		}
		return this.uiTableData.length;
	}

	/**
	 * 按当前分页情况获取界面数据总行数
	 */
	public int getTotalPageRowCount() {
		// An upper bound from whole pages, not the real row count: 95 rows at 30 per page give 4
		// pages and 120.
		return this.totalPageNum * this.pageRowNum;
	}

	/**
	 * 根据行号列号获取界面栏目数据
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (uiTableData == null) {
			return "";
		}
		// Boolean columns hold numeric text, and any value above zero is true; text that is not a
		// number throws NumberFormatException.
		if (getColumnClass(columnIndex) == Boolean.class) {
			int num = Integer.parseInt(this.uiTableData[rowIndex][columnIndex]);
			return num > 0;
		} else if (getColumnClass(columnIndex) == Integer.class) {
			return Integer.parseInt(this.uiTableData[rowIndex][columnIndex]);
		}
		else if (this.vtUIColumnNames.get(columnIndex).classType == java.sql.Date.class) {
			String timeString = this.uiTableData[rowIndex][columnIndex];
			// Drops the fractional seconds; the fixed placeholder timestamp below shows as an
			// empty cell.
			if (timeString.contains("."))
				timeString = timeString.substring(0, timeString.indexOf("."));
			if (timeString.equals("1900-01-01 00:00:00"))
				return "";
			return timeString;
		}
		return this.uiTableData[rowIndex][columnIndex];
	}

	/**
	 * 根据行号列号获取数据库返回数据
	 */
	public String getValueAtInDbData(int rowIndex, int columnIndex) {
		if (dbTableData == null) {
			return "";
		}
		return this.dbTableData[rowIndex][columnIndex];
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// The value is not stored, only the cell-updated event is fired, so an edit is gone at the
		// next refresh.
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return this.vtUIColumnNames.get(columnIndex).isEditable;
	}

	/**
	 * 列排序设置, 指定列是否可排序
	 */
	public boolean isColumnSortable(int columnIndex) {
		return this.vtUIColumnNames.get(columnIndex).isSortable;
	}

	/**
	 * 获取当前排序方向, true为向上, false为向下
	 */
	public boolean isSortAscend() {
		return orderDir.equals("ASC");
	}

	public int getColumnCount() {
		if (this.vtUIColumnNames == null){
			return 0;
		}
		return this.vtUIColumnNames.size();
	}

	/**
	 * 获取数据库返回并保存的栏目总数
	 */
	public int getColumnCountInBkGroundTable() {
		if (this.dbColumnNames == null){
			return 0;
		}
		return this.dbColumnNames.length;
	}

	/**
	 * 获取数据库返回并保存的总行数
	 */
	public int getRowCountInBkGroundTable() {
		if (this.dbTableData == null){
			return 0;
		}
		return this.dbTableData.length;
	}

	/**
	 * 根据列号获取列类, 日期列按字符串显示
	 */
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> classType = this.vtUIColumnNames.get(columnIndex).classType;
		if (classType == java.sql.Date.class)
			return String.class;
		return classType;
	}

	/**
	 * 根据列号获取栏目名称
	 */
	public String getColumnName(int column) {
		if (this.vtUIColumnNames == null){
			return "";
		}
		return this.vtUIColumnNames.get(column).langName;
	}

	/**
	 * 根据栏目对象获取列号
	 */
	public int getColumnIndex(DbTableColumn column) {
		return this.vtUIColumnNames.indexOf(column);
	}

	/**
	 * 根据栏目对象获取数据库查询返回字段的列下标
	 */
	public int getColumnIndexInDbColumn(DbTableColumn column) {
		// Matches dbName against the header row, ignoring case; needs dbColumnNames to be loaded
		// and gives -1 when there is no match.
		for (int i = 0; i < dbColumnNames.length; i++) {
			String dbName = dbColumnNames[i];
			if (column.dbName.equalsIgnoreCase(dbName))
				return i;
		}
		return -1;
	}

	/**
	 * 设置排序栏目, 单列排序
	 */
	private void setOrderColumn(DbTableColumn orderColumn) {
		setOrderColumn(new DbTableColumn[] { orderColumn });
	}

	/**
	 * 设置排序栏目, 多列排序
	 */
	private void setOrderColumn(DbTableColumn[] orderColumn) {
		// Joins the sortable columns' dbNames with commas, so name (sortable), id (not sortable)
		// and time (sortable) give "name,time"; when none is sortable the current order stays.
		String orderColumns = "";
		for (DbTableColumn column : orderColumn) {
			if (column.isSortable)
				orderColumns += (orderColumns.equals(""))?column.dbName:("," + column.dbName);
		}
		if (orderColumns.equals(""))
			return;

		// Choosing the same column list again flips the direction; choosing another keeps the
		// current direction, so after name DESC a click on time sorts time DESC.
		if (orderColumns.equalsIgnoreCase(this.orderColumn)) {
			if (orderDir.equals("ASC")) {
				orderDir = "DESC";
			} else {
				orderDir = "ASC";
			}
		}

		this.orderColumn = orderColumns;
	}

	/**
	 * 根据列序号获取排序栏目
	 */
	public void setOrderColumnByIndex(int columnIndex) {
		// Column indices include the row-number column when it is enabled; a column that is not
		// sortable leaves the order as it is, but the data is still reloaded.
		DbTableColumn clickedColumn = this.vtUIColumnNames.get(columnIndex);
		setOrderColumn(clickedColumn);
		refreshModel();
	}

	public String getPageString() {
		return Language.Page + " : " + pageNum + " / " + totalPageNum;
	}

	/**
	 * 根据 refreshTableSql 从数据库读取数据并保存, 根据 isRowNumerEnabled 设置界面
	 * sql用以实现分页等功能
	 */
	@SuppressWarnings("unlikely-arg-type")
	private void refreshModelData() {

		String sqlstr = this.refreshTableSql;
		// Statements that start with "EXEC " get ordering, and in paged mode paging, appended as
		// quoted arguments; any other statement gets an ORDER BY clause. A comma or quote means
		// arguments are already present, so a separator is added first.
		if (sqlstr.startsWith("EXEC ")) {
			if (sqlstr.contains(",") || sqlstr.contains("'"))
				sqlstr += ",";

			// fromSql defaults to the bare table name; a bare name is counted with
			// dbTableRowCount, and anything with a WHERE part with dbQueryRowCount.
			if (pageRowNum > 0) {
				if (fromSql == null)
					fromSql = dbTableName;
				int rowCount = 0;
				if (fromSql.trim().equals(dbTableName)) {
					rowCount = dbDriver.dbTableRowCount(fromSql);
				} else {
					rowCount = dbDriver.dbQueryRowCount(fromSql);
				}

				// dataRows counts rows up to the end of the requested page; totalPageNum rounds up
				// with a minimum of 1, so 95 rows at 30 give 4 pages and 0 rows give 1.
				int dataRows = pageRowNum * pageNum;

				totalPageNum = rowCount / pageRowNum;
				if (rowCount % pageRowNum != 0) {
					totalPageNum += 1;
				}
				if (totalPageNum == 0) {
					totalPageNum += 1;
				}

				// On the last page only the remainder is requested: page 4 of 95 rows asks for 5
				// rows with dataRows 120; with 90 rows it stays 30.
				int pageRows = pageRowNum;
				if (pageNum >= totalPageNum) {
					int remains = rowCount % pageRows;
					if (remains > 0)
						pageRows = remains;
				}

				String fromsqlTmp = fromSql;
				if (fromsqlTmp.contains("'")) {
					fromsqlTmp = fromsqlTmp.replace("'", "''");
				}
				sqlstr += " '1', '" + pageRows + "', '" + dataRows + "', '" + fromsqlTmp + "',";
			}
			sqlstr += "'" + this.orderColumn + "', '" + this.orderDir + "'";
		}

		else
			sqlstr += " ORDER BY " + this.orderColumn + " " + this.orderDir;

		String[][] result = this.dbDriver.dbQuery(sqlstr);
		// A null or empty result leaves the earlier data and columns as they were. Row 0 is the
		// header, which is kept only from the first result.
		if ((result == null) || (result.length == 0)) {
			return;
		}

		// 保存并重构返回数据
		if (this.dbColumnNames == null) {
			this.dbColumnNames = result[0];
		}

		// 保存数据
		if(result.length  == 1){
			// A header-only result gives an empty array, not null, so the display rows built below
			// are empty too.
			this.dbTableData = new String[0][];
		}
		else{
			this.dbTableData = new String[result.length - 1][this.dbColumnNames.length];
			for (int i = 1; i < result.length; i++) {
				this.dbTableData[i - 1] = result[i];
			}
		}
		
		

		// Built once: an optional row-number column first, then every database column that has a
		// display column for this table; the rest go into the filter.
		if (vtUIColumnNames == null) {
			vtUIColumnNames = new Vector<DbTableColumn>();
			if (isRowNumerEnabled) {
				vtUIColumnNames.add(DbSql.COLUMN_rowNo);
			}
			// 保存栏目名
			for (int i = 0; i < dbColumnNames.length; i++) {
				DbTableColumn column = DbTableColumn.getLangTableColumn(dbTableName, dbColumnNames[i]);
				if (column == null) {
					vtDbColumnIndexFilter.add(i);
				} else {
					vtUIColumnNames.add(column);
				}
			}
		}

		// 保存格式化数据
		if (isRowNumerEnabled)
			this.uiTableData = new String[this.dbTableData.length][vtUIColumnNames.size() + 1];
		else
			this.uiTableData = new String[this.dbTableData.length][vtUIColumnNames.size()];
		for (int i = 0; i < dbTableData.length; i++) {
			Vector<String> vtDataRow = new Vector<String>();
			if (isRowNumerEnabled) {
				// Numbers run on across pages, so row 0 of page 3 at 30 rows shows 61; when
				// PAGE_NEXT has pushed pageNum past the last page, the previous page's offset is
				// used.
				int startedRowIndex = (pageNum - 1) * pageRowNum;
				if (pageNum > totalPageNum) {
					startedRowIndex = (pageNum - 2) * pageRowNum;
				}

				vtDataRow.add((i + 1 + startedRowIndex) + "");
			}

			for (int j = 0; j < dbColumnNames.length; j++) {
				if (vtDbColumnIndexFilter.contains(j))
					continue;

				vtDataRow.add(dbTableData[i][j]);

			}
			
			vtDataRow.toArray(this.uiTableData[i]);
		}
		
		// For the agent table, the type id in each display row is replaced by a device type name;
		// an exception, such as a non-numeric id, is swallowed and ends the loop, so later rows
		// keep their numbers.
		try{
			if (dbTableName.equalsIgnoreCase("agent")){
				int indexAgentTypeName = getColumnIndex(DbSql.Agent_type_id);
				for(String[] rowData : this.uiTableData){
					int type = Integer.parseInt(rowData[indexAgentTypeName]);
					rowData[indexAgentTypeName] = NMSAgentImpl.getDeviceTypeName(type);
				}
			}
		}
		catch(Exception e){
			
		}
		

	}

	/**
	 * 获取原数据库返回数据的排序栏目
	 */
	public int getBkGroundTableOrderByColumnIndex() {
		// Compares the whole orderColumn string, so a multi-column order such as "name,time"
		// matches no header and gives -1.
		for (int i = 0; i < dbColumnNames.length; i++) {
			if (dbColumnNames[i].equalsIgnoreCase(this.orderColumn))
				return i;
		}
		return -1;
	}

	public String getOrderByDir() {
		return this.orderDir;
	}

	public void clearModelData() {
		// Only the display rows are cleared; dbTableData and the background counts still hold the
		// last query.
		this.uiTableData = new String[0][0];
		this.fireTableDataChanged();
	}

	/**
	 * 重新从数据库读取数据并显示
	 */
	public void refreshModel() {
		refreshModelData();
		this.fireTableDataChanged();
	}

	/**
	 * 根据操作选项调整分页显示
	 */
	public void refreshPage(Component showOnComponet, String whereSql, JLabel labPage, int operation) {
		// Rebuilt on every call from the table name plus whereSql; refreshModelData uses it for
		// counting and as the paging argument.
		fromSql = dbTableName;
		if (whereSql != null) {
			fromSql += (" " + whereSql);
		}
		switch (operation) {
		// The next page is loaded first because only a reload updates totalPageNum; if pageNum has
		// gone past it, pageNum steps back and the label is left as it was.
		case PAGE_NEXT:
			pageNum += 1;
			refreshModel();
			if (pageNum > totalPageNum) {
				pageNum -= 1;
				return;
			}
			break;
		case PAGE_LAST:
			pageNum = totalPageNum;
			refreshModel();
			break;
		case PAGE_TOP:
			pageNum = 1;
			refreshModel();
			break;
		case PAGE_PREVIOUS:
			// On the first page nothing is reloaded and the label is left as it was.
			if (pageNum == 1) {
				return;
			}
			pageNum -= 1;
			refreshModel();
			break;
		case PAGE_REFRESH:
			refreshModel();
			// Clamps after reloading, for when rows have gone: pageNum 4 with a new total of 3
			// becomes 3, though the rows shown came from the page 4 request.
			if (pageNum > totalPageNum) {
				pageNum = totalPageNum;
			}
		}

		// Reached by every option except the early returns, and also by an unknown operation,
		// which only updates the label.
		labPage.setText(this.getPageString());
	}
}
