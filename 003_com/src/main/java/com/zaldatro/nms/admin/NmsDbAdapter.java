/*
 * Serves as a read-only Swing table model filled from JDBC queries or from vectors handed in by
 * callers. Each query method first calls connectDB, which opens a new DriverManager connection and
 * statement into shared fields. The method then reads every row into rows as a vector of vectors,
 * closes the result set, statement and connection, and fires a table change. Column headers are
 * taken from the first query's metadata only while columnNames is null. executeQueryPage adds a
 * leading row-number column based on page and pageRows. String cells are decoded with
 * Encoder.decodeUnicode when read.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.UIMessage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

/**
 * DB接続オブジェクト
 */
public class NmsDbAdapter extends AbstractTableModel {
	/** 親Frame **/
	JFrame    parentFrame;
	/** 接続URL **/
	String url;
	/** 接続ユーザ名 **/
	String user;
	/** 接続パスワード **/
	String passwd;

	/** Connection **/
	Connection connection;
	/** Statement **/
	Statement statement;

	/** ヘッダー名 **/
	Object[] columnNames;
	/** 行データ **/
	Vector<Vector<Object>> rows = new Vector<Vector<Object>>();

	/** ページNo **/
	public int page = 1;
	/** 総ページ数 **/
	public int pagetotal = 1;
	/** 1ページ表示件数 **/
	public int pageRows = 50;
	/** ページ表示用Lebel **/
	public JLabel labpage = new JLabel();

	/**
	 * コンストラクタ
	 */
	public NmsDbAdapter() {
	}

	/**
	 * コンストラクタ
	 * @param con Connection オブジェクト
	 */
	public NmsDbAdapter(Connection con)
	{
		// url, user and passwd stay null with this constructor, and the query methods connect
		// through connectDB using those fields.
		this.connection = con;
	}

	/**
	 * コンストラクタ
	 * @param parentFrame 親Frame
	 * @param dbDriver db driver　オブジェクト
	 */
	public NmsDbAdapter(JFrame parentFrame,DbDriver dbDriver) {
		this.parentFrame = parentFrame;
		// Only the credentials are kept; every query opens its own connection with them.
		this.url=dbDriver.url;
		this.user=dbDriver.username;
		this.passwd=dbDriver.password;
	}

	/**
	 * コラム名を設定
	 * @param vr Vector  ヘッダー名
	 */
	public void setColumnNames(Vector vr)
	{
		int numberOfColumns = vr.size();

		// Each element is cast to String, so any other element type throws ClassCastException.
		columnNames = new String[numberOfColumns];
		for (int column = 0; column < numberOfColumns; column++)
			columnNames[column] = (String)vr.get(column);
	}

	/**
	 * Table内のデータをリフレシュ
	 * @param vr_names Vector ヘッダー名
	 * @param vr_body Vector 行データ
	 */
	public void refresh(Vector vr_names,Vector vr_body)
	{
		setColumnNames(vr_names);
		// The given vector becomes the row store as is.
		this.rows = vr_body;
		fireTableDataChanged();
	}

	/**
	 * Table内のデータをリフレシュ
	 * @param vr Vector SQL実行結果
	 */
	public void refresh(Vector[] vr)
	{
		// vr[0] holds the header names and vr[1] the row vectors.
		setColumnNames(vr[0]);
		this.rows = vr[1];;
		fireTableDataChanged();
	}

	/**
	 * Table内のデータをリフレシュ
	 * @param vr Vector 行データ
	 */
	public void refresh(Vector vr)
	{
		this.rows = vr;
		fireTableDataChanged();
	}


	/**
	 * クエリー実行
	 * @param query クエリー
	 */
	public void executeQuery(String query) {
		// When connecting fails, connectDB has already shown the error and nothing else happens.
		if (connectDB(url, user, passwd)) {
			try {
				ResultSet resultSet = statement.executeQuery(query);
				ResultSetMetaData metaData = resultSet.getMetaData();
				// Headers are set only once, so later queries reuse them and their row width
				// follows the first query's column count.
				if (columnNames == null) {
					int numberOfColumns = metaData.getColumnCount();
					columnNames = new String[numberOfColumns];
					for (int x = 0; x < numberOfColumns; x++) {
						columnNames[x] = metaData.getColumnLabel(x + 1);
					}
				}

				rows = new Vector<Vector<Object>>();
				while (resultSet.next()) {
					Vector<Object> newRow = new Vector<Object>();
					for (int i = 0; i < getColumnCount(); i++) {
						// JDBC columns are 1-based, hence i + 1.
						newRow.add(resultSet.getObject(i + 1));
					}
					rows.add(newRow);
				}
				resultSet.close();
				// These close calls are skipped when a SQLException occurs; the catch block then
				// closes the statement and connection.
				statement.close();
				connection.close();
				fireTableDataChanged();
			} catch (SQLException e) {
				closeDB();
				String msg =   Language.NMSDbAdapter_executeQuery_Msg +" !!"+"\n"+ e.getMessage();
				UIMessage.showErrorMsg(parentFrame,msg,e);
			}
		}
	}

	/**
	 * クエリー実行（限界情報をセットする）
	 * @param query クエリー
	 */
	public void executeQueryPage(String query) {
		if (connectDB(url, user, passwd)) {
			try {
				ResultSet resultSet = statement.executeQuery(query);
				ResultSetMetaData metaData = resultSet.getMetaData();
				if (columnNames == null) {
					int numberOfColumns = metaData.getColumnCount();
					// The extra slot at index 0 holds the row-number column.
					columnNames = new String[numberOfColumns+1];
					for (int x = 0; x < numberOfColumns; x++) {
						columnNames[0] = Language.getLang("columnIndex");
						// Headers come from Language using "column" plus the database label as the
						// key.
						columnNames[x+1] = Language.getLang("column"+metaData.getColumnLabel(x+1));
					}
				}
				int index = 1;
				rows = new Vector<Vector<Object>>();
				while (resultSet.next()) {
					Vector<Object> newRow = new Vector<Object>();
					// The number runs across pages: on page 3 with pageRows 50, the first row
					// shows 1 + 2 * 50 = 101.
					newRow.addElement(index+(page-1)*pageRows);
					// Index i starts at 1 because column 0 is the row number, so model column i
					// maps to JDBC column i.
					for (int i = 1; i < getColumnCount(); i++)
						newRow.addElement(resultSet.getObject(i));
					rows.addElement(newRow);
					index++;
				}
				resultSet.close();
				statement.close();
				connection.close();
				fireTableDataChanged();
			} catch (SQLException e) {
				closeDB();
				String msg =   Language.NMSDbAdapter_executeQuery_Msg +" !!"+"\n"+ e.getMessage();
				UIMessage.showErrorMsg(parentFrame,msg,e);
			}
		}
	}

	/**
	 * SQL文実行
	 * @param query SQL文
	 * @return SQL実行結果
	 */
	public Object getQuerySingle(String query){
		ResultSet rs;
		if (connectDB(url, user, passwd)) {
			try {
				rs=statement.executeQuery(query);
				if (rs == null) return null;
				// Only the first column of the row the cursor moves to is returned.
				rs.next();
				Object obj=rs.getObject(1);
				rs.close();
				statement.close();
				connection.close();

				return obj;
			} catch (SQLException e) {
				String msg =   Language.NMSDbAdapter_executeQuery_Msg +" !!"+"\n"+ e.getMessage();
				// Resources are closed before the modal error dialog is shown.
				closeDB();
				UIMessage.showErrorMsg(parentFrame,msg,e);
				return null;
			}
		}else return null;
	}

	/**
	 * db driverに接続
	 * @param          url url
	 * @param          user user
	 * @param          passwd パスワード
	 * @return          Boolean
	 */
	public boolean connectDB(String url, String user, String passwd) {
		boolean blret=false;

		try {
			// Each call overwrites connection and statement, which the calling method then uses
			// and closes.
			connection = DriverManager.getConnection(url, user, passwd);
			statement = connection.createStatement();
			blret=true;
		} catch (SQLException e) {

			String msg = Language.NMSDbAdapter_connectDB_Msg+" !!"+"\n"+ e.getMessage();
			// On failure an error dialog is shown and false is returned, so callers skip their
			// query.
			UIMessage.showErrorMsg(parentFrame,msg,e);

		}
		return blret;
	}

	/**
	 * StatementとConnectionを閉じる（ResultSetもStatementと共に閉じられる）
	 */
	private void closeDB() {
		// Close errors are ignored so the connection is still closed when closing the statement
		// fails.
		try { if (statement != null) statement.close(); } catch (SQLException e) { }
		try { if (connection != null) connection.close(); } catch (SQLException e) { }
	}

	/**
	 * コラム名を取得
	 * @return コラム名
	 */
	public String getColumnName(int column) {

		// columnNames must be set first; null entries read as an empty string.
		if(columnNames[column]!=null)
			return columnNames[column].toString();
		else
			return "";
	}

	/**
	 * コラムの編集可不可を設定( 全てFalseを返す）
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	/**
	 * コラム総数を取得
	 * @return コラム総数
	 */
	public int getColumnCount() {
		// Requires columnNames to be set by setColumnNames, refresh or a query method before the
		// table asks for it.
		return columnNames.length;
	}

	/**
	 * Row総数を取得
	 * @return Row総数
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * 指定Row、Column位置のオブジェクトを取得
	 * @param aRow Row位置
	 * @param aColumn Column位置
	 * @return オブジェクト
	 */
	public Object getValueAt(int aRow, int aColumn) {
		Vector<Object> row = (Vector<Object>)rows.elementAt(aRow);
		Object object = row.elementAt(aColumn);

		if(object instanceof String){
			// Only String cells are decoded; numbers, dates and other JDBC objects are returned
			// unchanged.
			object = Encoder.decodeUnicode(object.toString());
		}

		return object;
	}

}
