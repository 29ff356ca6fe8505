/*
 * Shows one of five kinds of messenger configuration data as a Swing table, chosen by tableType:
 * messengers, SMTP servers, SMS servers, or the agents inside or outside one messenger. On
 * construction, init runs the type's query through DbDriver and takes the first result row as
 * headers and the rest as data. refresh() reloads data with the same query, while
 * refresh(String[]) loads agent rows for a given messenger name. Only the enable column is
 * editable: each checkbox change is written straight back with an UPDATE and followed by a reload.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbDriver;

import javax.swing.table.AbstractTableModel;

/**
 *
 * 消息分发配置表格区域的模型
 */
public class MessengerTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/** 消息分发表格 **/
	public static final int MESSENGER = 0;
	/** 消息SMTP服务器 **/
	public static final int SMTPSERVER = 1;
	/** 消息短信服务器 **/
	public static final int SMSSERVER = 2;
	/** 消息分发-Agent分配表格 （选中区域） **/
	public static final int AGENT_IN = 3;
	/** 消息分发-Agent分配表格（未选中区域） **/
	public static final int AGENT_OUT = 4;

	// Columns
	public static final String COLUMN_ENABLE = "enable";
	/**
	 * These names are used as SQL identifiers in getRefreshQuery and setValueAt and as lookup keys
	 * for getColumnIndex, so each must match a database column name.
	 */
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_SEND_MAIL = "send_mail";
	public static final String COLUMN_SEND_PHONE = "send_phone";
	public static final String COLUMN_WORK_TIME = "work_time";
	public static final String COLUMN_KEYWORD = "keyword";
	public static final String COLUMN_HOST = "host";
	public static final String COLUMN_PORT = "port";
	public static final String COLUMN_USER_ACCOUNT = "user_account";
	public static final String COLUMN_AUTH_ACCOUNT = "auth_account";

	/** DB接続オブジェクト **/
	private DbDriver dBDriver;
	/** Tableのタイプ **/
	private int tableType;

	/** テーブルのヘッダー名 **/
	private String[] columnNames;
	/** テーブルデータ **/
	private String[][] data;

	/**
	 * 消息分发表格

	 * @param dBDriver DB接続オブジェクト
	 * @param tableType Tableのタイプ
	 */
	public MessengerTableModel(DbDriver dBDriver, int tableType) {
		this.dBDriver = dBDriver;
		this.tableType = tableType;

		// The constructor already queries the database, so dBDriver must be non-null and ready
		// when the model is created.
		init();
	}

	/**
	 * モデル初期化
	 */
	private void init(){
		// dBQuery's result carries the header row first, then data rows; an empty result leaves
		// columnNames and data null, which the getters report as zero columns and rows.
		String[][] result = dBDriver.dBQuery(getRefreshQuery());
		if( result.length == 0 ){
			return;
		}

		// Set the columnNames
		columnNames = result[0];

		// Set the model data
		if( result.length==1 ){
			data = new String[0][0];
		}else{
			// The header row is skipped, so a 4-row result gives 3 data rows, copied by reference.
			data = new String[result.length-1][result[0].length];

			for(int i=1; i<result.length; i++){
				data[i-1] = result[i];
			}
		}
	}

	/**
	 * モデルをリフレシュ
	 */
	public void refresh(){
		// Only data is replaced; columnNames from init is kept, so the query must return the same
		// columns.
		String[][] result = dBDriver.dBQuery(getRefreshQuery());

		if( result.length==1 ){
			data = new String[0][0];
		}else{
			data = new String[result.length-1][result[0].length];
			for(int i=0; i<data.length; i++){
				data[i] = result[i+1];
			}
		}

		// Tells attached JTables to repaint with the new rows.
		fireTableDataChanged();
	}

	/**
	 * モデルをリフレシュ
	 * @param queryPara クエリーのパラメータ
	 */
	public void refresh(String[] queryPara){
		String query = null;

		// Only the two agent tables build a query here; every other type leaves query null.
		switch (tableType) {
		case AGENT_IN:
			String agentInMsger = queryPara[0];
			// Selects agents linked to the named messenger, with the name quote-escaped before it
			// is embedded, ordered by IP address.
			query =  "select n.name, a.ip_address from agent a, nodes n where a.id=n.id and a.id in (select agent_id from messengerAgent ma, messenger m where messenger_id=m.id and m.name='"+escapeSql(agentInMsger)+"') ";
			query += "order by a.ip_address";

			break;
		case AGENT_OUT:
			String agentOutMsger = queryPara[0];
			// The complement of the AGENT_IN query: agents not linked to the named messenger.
			query =  "select n.name, a.ip_address from agent a, nodes n where a.id=n.id and a.id not in (select agent_id from messengerAgent ma, messenger m where messenger_id=m.id and m.name='"+escapeSql(agentOutMsger)+"') ";
			query += "order by a.ip_address";

			break;
		default:
			// None
			break;
		}

		String[][] result = dBDriver.dBQuery(query);
		data = result;

		// The header row is dropped here as in refresh().
		if( result.length==1 ){
			data = new String[0][0];
		}else{
			data = new String[result.length-1][result[0].length];

			for(int i=0; i<data.length; i++){
				data[i] = result[i+1];
			}
		}

		fireTableDataChanged();
	}

	/**
	 * SQL文字列リテラル用にシングルクォートをエスケープ
	 * @param value 値
	 * @return エスケープ済みの値
	 */
	private static String escapeSql(String value){
		if(value == null) return null;
		// Doubles each single quote, e.g. O'Neil becomes O''Neil; null stays null.
		return value.replace("'", "''");
	}

	/**
	 * Columnのインデックを取得
	 * @param columnName コラム名
	 * @return Columnのインデックス
	 */
	private int getColumnIndex(String columnName){
		// The match ignores case and keeps the last hit; -1 means no such column, as in the agent
		// tables, which have no enable column.
		int index = -1;

		for(int i=0; i<columnNames.length; i++){
			if( columnNames[i].equalsIgnoreCase(columnName) ){
				index = i;
			}
		}

		return index;
	}

	/**
	 * リフレシュボタンクリックイベントで実行するクエリーを取得
	 * @return リフレシュボタンクリックで実行するクエリー
	 */
	private String getRefreshQuery(){
		String query = null;

		switch (tableType) {
		case MESSENGER:
			query = "select "+COLUMN_ENABLE+", "+COLUMN_NAME+", "+COLUMN_TYPE+", "+COLUMN_SEND_MAIL+", "+COLUMN_SEND_PHONE +", "+COLUMN_WORK_TIME+", "+COLUMN_KEYWORD+" from messenger order by name";

			break;
		case SMTPSERVER:
			query = "select "+COLUMN_ENABLE+", "+ COLUMN_NAME+", "+COLUMN_HOST+", "+COLUMN_USER_ACCOUNT+", "+COLUMN_AUTH_ACCOUNT+" from messengerSMTP order by name";

			break;
		case SMSSERVER:
			query = "select "+COLUMN_ENABLE+", "+COLUMN_NAME+", "+COLUMN_HOST+", "+COLUMN_PORT+", "+COLUMN_AUTH_ACCOUNT+" from messengerSMS order by name";

			break;
		case AGENT_IN:
		case AGENT_OUT:
			// The filter keeps only rows whose id is -1; this query supplies the name and
			// ip_address header row, and refresh(String[]) loads the agent rows.
			query = "select name, ip_address from nodes n, agent a where n.id=-1";

			break;
		default:
			// None
			break;
		}

		return query;
	}

	// ***********************************************************************

	/**
	 * テーブルのヘッダー名
	 * @param column Column位置
	 * @return テーブルのヘッダー名
	 */
	public String getColumnName(int column) {
		// columnNames stays null when init got an empty result.
		if(columnNames == null) return "";
		return columnNames[column].toString();
	}

	/**
	 * 設定したColumnのDataTypeを取得
	 * @param columnIndex Columnのインデックス
	 * @return 設定したColumnのDataType
	 */
	public Class<?> getColumnClass(int columnIndex){
		// The type is taken from row 0, so the enable column reports Boolean and renders as a
		// checkbox. With no rows, Object is reported.
		if( getRowCount()==0 ){
			return Object.class;
		}
		Object value = getValueAt(0, columnIndex);

		if( value == null ){
			return Object.class;
		}else{
			return value.getClass();
		}
	}

	/**
	 * cellの編集可不可の定義
	 * @param rowIndex Row位置
	 * @param columnIndex Column位置
	 * @return cellの編集可不可
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// enableのColumnの場合、Trueを返す
		if(columnIndex == getColumnIndex(COLUMN_ENABLE) ) return true;

		return false;
	}

	/**
	 * cellの値を修正
	 * @param value 値
	 * @param rowIndex Row位置
	 * @param columnIndex Column位置
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Edits to any other column are ignored; agent tables never get here because they have no
		// enable column.
		if( columnIndex==getColumnIndex(COLUMN_ENABLE) ){
			int nameIndex = getColumnIndex(COLUMN_NAME);
			// The row is identified by its name cell, escaped for the WHERE literal.
			String updateName = escapeSql(getValueAt(rowIndex, nameIndex).toString());
			// The checkbox editor hands a Boolean, stored as 1 or 0.
			int enable = ((Boolean)value).booleanValue() ? 1 : 0;

			String query = null;
			switch (tableType) {
			case MESSENGER:
				query = "update messenger set "+COLUMN_ENABLE+"="+enable+" where "+COLUMN_NAME+"='"+updateName+"'";

				break;
			case SMTPSERVER:
				// For SMTP and SMS the query first clears enable on every row and then sets the
				// chosen one, so at most one server row is left enabled, and unchecking leaves all
				// disabled.
				query = "update messengerSMTP set "+COLUMN_ENABLE+"=0; ";
				query+= "update messengerSMTP set "+COLUMN_ENABLE+"="+enable+" where "+COLUMN_NAME+"='"+updateName+"'";
				break;
			case SMSSERVER:
				query = "update messengerSMS set "+COLUMN_ENABLE+"=0; ";
				query+= "update messengerSMS set "+COLUMN_ENABLE+"="+enable+" where "+COLUMN_NAME+"='"+updateName+"'";
				break;
			default:
				break;
			}

			dBDriver.dBExecute(query);

			// Reloading makes the table show what the database now holds, including rows cleared
			// by the SMTP and SMS updates.
			refresh();
		}
	}

	/**
	 * テーブルColumn数を取得
	 * @return テーブルColumn数
	 */
	public int getColumnCount() {
		if(columnNames == null) return 0;
		return columnNames.length;
	}

	/**
	 * テーブルRow数を取得
	 * @return テーブルRow数
	 */
	public int getRowCount() {
		if(data == null) return 0;
		return data.length;
	}

	/**
	 * 指定セルの値を取得
	 * @param rowIndex Row位置
	 * @param columnIndex Column位置
	 * @return 指定セルの値
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// With no data yet, every cell reads as an empty string.
		if(data == null) return "";

		Object value = "";

		if(columnIndex == getColumnIndex(COLUMN_ENABLE)){
			// The enable cell is integer text: "1" gives true, "0" gives false, and non-numeric
			// text throws NumberFormatException.
			value = (Integer.parseInt(data[rowIndex][columnIndex])!=0);
		}else{
			value = data[rowIndex][columnIndex].toString();
		}

		return value;
	}

}
