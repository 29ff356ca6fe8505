/*
 * Turns a table's rows into a grid of display strings with localized headers, then writes that
 * grid as text, CSV and/or HTML files. The rows come from an in-memory user table model, from a
 * database query built from a model's report SQL, or from a query result passed in. Each
 * constructor picks an init method by table name, and that method fills columnNames and data,
 * which createReport and the writers later read. In query results, row 0 holds database column
 * names: columns with no language mapping are dropped (and, in history mode, acknowledgement
 * columns too), and a row-number column is put first. If no init method runs, columnNames stays
 * null and createReport writes nothing.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class Reporter2 {

	/**
	 * Chooses the init method and also names the output subdirectory and the file-name prefix.
	 */
	private String tableName;
	/**
	 * Either TYPE_REPORT or TYPE_HISTORY; it decides which columns are hidden, the output
	 * directory, file naming, append mode and row numbering.
	 */
	private int reportType;
	/**
	 * One entry per record, each the same length as columnNames and in the same column order; null
	 * until an init method runs.
	 */
	private String[][] data;
	private String[] columnNames;
	/**
	 * Parent component for every warning, choice, info and error dialog this class shows.
	 */
	private Component msgShownComponent;

	public static final int TYPE_REPORT = 0;
	public static final int TYPE_HISTORY = 1;

	/**
	 * Only "alarmLog" and "trapLog" are handled here; any other name leaves columnNames null, so
	 * createReport later returns true without writing files.
	 */
	public Reporter2(Component shownComponent, UserTableModel tbModel,
			String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;

		if (tableName.equals("alarmLog")) {
			this.initDataTableAlarm(tbModel);
		} else if (tableName.equals("trapLog")) {
			this.initDataTableTrap(tbModel);
		}
	}

	public Reporter2(Component shownComponent, DbTableModel tbModel,
			String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;

		// Above 10000 rows the user is asked to confirm; declining returns with columnNames still
		// null, so nothing is exported.
		if (tbModel.getTotalPageRowCount() > 10000) {
			if (!UIMessage.showWarningMsgYesNo(msgShownComponent,
					Language.Msg105)) {
				return;
			}
		}

		// The result's first row is read by the init methods as the header of database column
		// names, and the rest as data rows.
		String rs[][] = ClientFrame.getWorker().dBQuery(tbModel.getReportSql());
		if (rs == null) {
			return;
		}

		if (tableName.equals("alarmLog")) {
			this.initDataDbTableAlarm(rs);
		} else if (tableName.equals("trapLog")) {
			this.initDataDbTableTrap(rs);
		} else if (tableName.equals("pmLog")) {
			this.initDataDbTablePm(rs);
		}
	}

	/**
	 * Accepts a result that was already fetched, in the same header-first layout, and adds the
	 * "clientLog" and "clientAction" tables to the names the database constructor handles.
	 */
	public Reporter2(Component shownComponent, String[][] result,
			String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;

		if (tableName.equals("alarmLog")) {
			this.initDataDbTableAlarm(result);
		} else if (tableName.equals("trapLog")) {
			this.initDataDbTableTrap(result);
		} else if (tableName.equals("pmLog")) {
			this.initDataDbTablePm(result);
		} else if (tableName.equals("clientLog")) {
			this.initDataDbTableClientLog(result);
		} else if (tableName.equals("clientAction")) {
			this.initDataDbTableClientAction(result);
		}
	}

	// 根据列对象获得其在数据表所对应数据列的物理索引位置
	private int getColumnIndex(DbTableColumn dbColumn, String[] columnHeader) {
		for (int i = 0; i < columnHeader.length; i++) {
			if (columnHeader[i].equals(dbColumn.dbName)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Builds the grid in two passes: first it marks header positions with no language mapping as
	 * hidden, then it walks the remaining positions in order. For example, header [a, b, c, d]
	 * with c unmapped gives hidden {2} and 4 - 1 + 1 = 4 output columns: row number, a, b, d.
	 */
	private void initDataDbTableClientLog(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(
					tableName, columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}

		// One slot per shown column plus one for the leading row-number column.
		this.columnNames = new String[rs[0].length - vtUnshownColumns.size()
				+ 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
			} else {
				// Moves dataIndex forward to the next shown position. The array size matches the
				// number of shown positions, so this loop stops before the end of the header.
				while (true) {
					dataIndex++;
					if (!vtUnshownColumns.contains(dataIndex)) {
						break;
					}
				}

				String columnName = rs[0][dataIndex];
				columnNames[i] = DbTableColumn.getLangTableColumn(tableName,
						columnName).langName;
			}
		}

		// 获得几个特殊数据库列在rs中的索引位置
		int indexTime = getColumnIndex(DbSql.ClientLog_timestamp, rs[0]);

		// rs.length - 1 because row 0 is the header; a header-only result gives an empty grid that
		// still has column names.
		this.data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			dataIndex = -1;
			for (int j = 0; j < data[0].length; j++) {
				if (j == 0) {
					// Row numbers start at 1 and follow the result order.
					data[i][0] = (i + 1) + "";
				} else {
					while (true) {
						dataIndex++;
						if (!vtUnshownColumns.contains(dataIndex)) {
							break;
						}
					}

					String cellValue = rs[i + 1][dataIndex];
					// Cuts everything from the first dot, so "12:30:45.123" becomes "12:30:45"; a
					// cell equal to the fixed timestamp literal is then shown as empty.
					if (dataIndex == indexTime) {
						int indexDot = cellValue.indexOf(".");
						cellValue = indexDot == -1 ? cellValue : cellValue
								.substring(0, indexDot);
						cellValue = cellValue.equals("1900-01-01 00:00:00") ? ""
								: cellValue;
					}
					data[i][j] = cellValue;
				}
			}
		}
	}

	/**
	 * Same pipeline as the client-log version, except that the client-action timestamp column is
	 * the one trimmed.
	 */
	private void initDataDbTableClientAction(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(
					tableName, columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}

		this.columnNames = new String[rs[0].length - vtUnshownColumns.size()
				+ 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
			} else {
				while (true) {
					dataIndex++;
					if (!vtUnshownColumns.contains(dataIndex)) {
						break;
					}
				}

				String columnName = rs[0][dataIndex];
				columnNames[i] = DbTableColumn.getLangTableColumn(tableName,
						columnName).langName;
			}
		}

		// 获得几个特殊数据库列在rs中的索引位置
		int indexTime = getColumnIndex(DbSql.ClientAction_timestamp, rs[0]);

		this.data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			dataIndex = -1;
			for (int j = 0; j < data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i + 1) + "";
				} else {
					while (true) {
						dataIndex++;
						if (!vtUnshownColumns.contains(dataIndex)) {
							break;
						}
					}

					String cellValue = rs[i + 1][dataIndex];
					if (dataIndex == indexTime) {
						int indexDot = cellValue.indexOf(".");
						cellValue = indexDot == -1 ? cellValue : cellValue
								.substring(0, indexDot);
						cellValue = cellValue.equals("1900-01-01 00:00:00") ? ""
								: cellValue;
					}
					data[i][j] = cellValue;
				}
			}
		}
	}

	// 从UserTableModel对象的数据中初始化可显示的表格
	private void initDataTableAlarm(UserTableModel tbModel) {
		int indexAck = tbModel.getColumnIndex(UserTableColumn.AlarmLog_ack);
		int indexIcon = tbModel.getColumnIndex(UserTableColumn.AlarmLog_icon);

		Vector<UserTableColumn> vtColumns = tbModel.getColumn();
		this.columnNames = new String[vtColumns.size() - 1];
		int dataIndex = -1;
		for (int i = 0; i < vtColumns.size(); i++) {
			if (i != indexIcon) {
				columnNames[++dataIndex] = vtColumns.get(i).langName;
			}
		}

		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i = 0; i < vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			// Replaces the row just allocated by the 2-D constructor with a new one of the same
			// length.
			data[i] = new String[columnNames.length];

			dataIndex = -1;
			for (int j = 0; j < vtData.size(); j++) {
				if (j != indexIcon) {
					// The ack cell must hold a Boolean, or the cast throws. It becomes "Y"/"N",
					// which the HTML writer later shows as checkboxes.
					if (j == indexAck) {
						data[i][++dataIndex] = ((Boolean) vtData.get(j))
								.booleanValue() == true ? "Y" : "N";
					} else {
						// Every other cell is converted with toString, so a null cell throws here.
						data[i][++dataIndex] = vtData.get(j).toString();
					}
				}
			}
		}
	}

	/**
	 * Same steps as initDataTableAlarm, using the trap table's ack and icon columns.
	 */
	private void initDataTableTrap(UserTableModel tbModel) {
		int indexAck = tbModel.getColumnIndex(UserTableColumn.TrapLog_ack);
		int indexIcon = tbModel.getColumnIndex(UserTableColumn.TrapLog_icon);

		Vector<UserTableColumn> vtColumns = tbModel.getColumn();
		this.columnNames = new String[vtColumns.size() - 1];
		int dataIndex = -1;
		for (int i = 0; i < vtColumns.size(); i++) {
			if (i != indexIcon) {
				columnNames[++dataIndex] = vtColumns.get(i).langName;
			}
		}

		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i = 0; i < vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			data[i] = new String[columnNames.length];

			dataIndex = -1;
			for (int j = 0; j < vtData.size(); j++) {
				if (j != indexIcon) {
					if (j == indexAck) {
						data[i][++dataIndex] = ((Boolean) vtData.get(j))
								.booleanValue() == true ? "Y" : "N";
					} else {
						data[i][++dataIndex] = vtData.get(j).toString();
					}
				}
			}
		}
	}

	// 从数据库查询结果中初始化可显示的表格
	private void initDataDbTableAlarm(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();

		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(
					"alarmLog", columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			} else if (reportType == TYPE_HISTORY) {
				// 历史表不显示确认相关的列
				if (columnName.equalsIgnoreCase(DbSql.AlarmLog_ack.dbName)) {
					vtUnshownColumns.add(i);
				} else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_join_actor.dbName)) {
					vtUnshownColumns.add(i);
				} else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_timeAck.dbName)) {
					vtUnshownColumns.add(i);
				}
			}
		}

		this.columnNames = new String[rs[0].length - vtUnshownColumns.size()
				+ 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
			} else {
				while (true) {
					dataIndex++;
					if (!vtUnshownColumns.contains(dataIndex)) {
						break;
					}
				}

				String columnName = rs[0][dataIndex];
				columnNames[i] = DbTableColumn.getLangTableColumn(
						"alarmLog", columnName).langName;
			}
		}

		// 获得几个特殊数据库列在rs中的索引位置
		int indexTimeBegin = getColumnIndex(DbSql.AlarmLog_timeBegin, rs[0]);
		int indexLocation = getColumnIndex(DbSql.AlarmLog_location, rs[0]);
		int indexMessage = getColumnIndex(DbSql.AlarmLog_message, rs[0]);
		int indexSeverity = getColumnIndex(DbSql.AlarmLog_severity, rs[0]);
		int indexAck = getColumnIndex(DbSql.AlarmLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.AlarmLog_timeAck, rs[0]);

		this.data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			dataIndex = -1;
			for (int j = 0; j < data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i + 1) + "";
				} else {
					while (true) {
						dataIndex++;
						if (!vtUnshownColumns.contains(dataIndex)) {
							break;
						}
					}

					String cellValue = rs[i + 1][dataIndex];
					if (dataIndex == indexTimeBegin || dataIndex == indexTimeAck) {
						// 检查时间字段是否含有毫秒。如果有移除毫秒部分
						int indexDot = cellValue.indexOf(".");
						cellValue = indexDot == -1 ? cellValue : cellValue
								.substring(0, indexDot);
						cellValue = cellValue.equals("1900-01-01 00:00:00") ? ""
								: cellValue;
					} else if (dataIndex == indexLocation) {
						// Location and message cells are replaced with the descriptions
						// NMSAlarmEventImpl gives for them.
						cellValue = NMSAlarmEventImpl
								.getLocationDescription(cellValue);
					} else if (dataIndex == indexMessage) {
						cellValue = NMSAlarmEventImpl
								.getMessageDescription(cellValue);
					} else if (dataIndex == indexSeverity) {
						// Severity must be an integer string; otherwise parseInt throws inside the
						// constructor.
						cellValue = Language.getAlarmSeverity(Integer
								.parseInt(cellValue));
					} else if (dataIndex == indexAck) {
						// Only "1" becomes "Y"; any other value, including empty, becomes "N".
						cellValue = cellValue.equals("1") ? "Y" : "N";
					}
					data[i][j] = cellValue;
				}
			}
		}
	}

	/**
	 * Trap version of the alarm pipeline: the same history hiding, but only the time columns are
	 * trimmed and ack is mapped to Y/N.
	 */
	private void initDataDbTableTrap(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(
					"trapLog", columnName);

			if (langColumn == null) {
				vtUnshownColumns.add(i);
			} else if (reportType == TYPE_HISTORY) {
				// 历史表不显示确认相关的列
				if (columnName.equalsIgnoreCase(DbSql.TrapLog_ack.dbName)) {
					vtUnshownColumns.add(i);
				} else if (columnName.equalsIgnoreCase(DbSql.TrapLog_join_actor.dbName)) {
					vtUnshownColumns.add(i);
				} else if (columnName.equalsIgnoreCase(DbSql.TrapLog_timeAck.dbName)) {
					vtUnshownColumns.add(i);
				}
			}
		}

		this.columnNames = new String[rs[0].length - vtUnshownColumns.size()
				+ 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
			} else {
				while (true) {
					dataIndex++;
					if (!vtUnshownColumns.contains(dataIndex)) {
						break;
					}
				}

				String columnName = rs[0][dataIndex];
				columnNames[i] = DbTableColumn.getLangTableColumn(
						"trapLog", columnName).langName;
			}
		}

		// 获得几个特殊数据库列在rs中的索引位置
		int indexTime = getColumnIndex(DbSql.TrapLog_time, rs[0]);
		int indexAck = getColumnIndex(DbSql.TrapLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.TrapLog_timeAck, rs[0]);

		this.data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			dataIndex = -1;
			for (int j = 0; j < data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i + 1) + "";
				} else {
					while (true) {
						dataIndex++;
						if (!vtUnshownColumns.contains(dataIndex)) {
							break;
						}
					}

					String cellValue = rs[i + 1][dataIndex];
					if (dataIndex == indexTime || dataIndex == indexTimeAck) {
						// 检查时间字段是否含有毫秒。如果有移除毫秒部分
						int indexDot = cellValue.indexOf(".");
						cellValue = indexDot == -1 ? cellValue : cellValue
								.substring(0, indexDot);
						cellValue = cellValue.equals("1900-01-01 00:00:00") ? ""
								: cellValue;
					} else if (dataIndex == indexAck) {
						cellValue = cellValue.equals("1") ? "Y" : "N";
					}
					data[i][j] = cellValue;
				}
			}
		}
	}

	/**
	 * Performance-log version: no columns are hidden by report type, and only the time column is
	 * trimmed.
	 */
	private void initDataDbTablePm(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(
					"pmLog", columnName);

			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}

		this.columnNames = new String[rs[0].length - vtUnshownColumns.size()
				+ 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
			} else {
				while (true) {
					dataIndex++;
					if (!vtUnshownColumns.contains(dataIndex)) {
						break;
					}
				}

				String columnName = rs[0][dataIndex];
				columnNames[i] = DbTableColumn.getLangTableColumn(
						"pmLog", columnName).langName;
			}
		}

		// 获得几个特殊数据库列在rs中的索引位置
		int indexTime = getColumnIndex(DbSql.PmLog_time, rs[0]);

		this.data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			dataIndex = -1;
			for (int j = 0; j < data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i + 1) + "";
				} else {
					while (true) {
						dataIndex++;
						if (!vtUnshownColumns.contains(dataIndex)) {
							break;
						}
					}

					String cellValue = rs[i + 1][dataIndex];
					if (dataIndex == indexTime) {
						int indexDot = cellValue.indexOf(".");
						cellValue = indexDot == -1 ? cellValue : cellValue
								.substring(0, indexDot);
						cellValue = cellValue.equals("1900-01-01 00:00:00") ? ""
								: cellValue;
					}
					data[i][j] = cellValue;
				}
			}
		}
	}

	/**
	 * Returns true when there is nothing to export, when the user cancels or picks no format, and
	 * on success. It returns false only after an exception, once the error dialog has been shown.
	 */
	public boolean createReport() {
		if (columnNames == null) {
			return true;
		}

		try {
			boolean isReportText = false;
			boolean isReportCsv = false;
			boolean isReportHtml = false;
			boolean isFileAppended = false;// 是否续写、添加文件

			File dir = null;
			String time = null;
			switch (reportType) {
			case TYPE_REPORT: {
				dir = new File("report");
				// A plain file that has the directory's name is deleted first, so mkdirs can
				// create the directory in its place.
				if (dir.isFile()) {
					dir.delete();
				}
				dir = new File(dir.getPath() + File.separator + tableName);
				if (dir.isFile()) {
					dir.delete();
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// Names use a resolution of one second, so each export normally creates new files
				// and does not append.
				time = TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss");

				// HTML is preselected; text and CSV start unchecked.
				JCheckBox ckboxHTML = new JCheckBox("HTML", true);
				JCheckBox ckboxText = new JCheckBox("TEXT");
				JCheckBox ckboxCsv = new JCheckBox("CSV");

				JPanel panel = new JPanel(new GridBagLayout());
				panel.setBorder(UIFormatter.getTitleBorder(Language.Type, 2));

				GridBagConstraints cs = new GridBagConstraints();
				cs.fill = GridBagConstraints.BOTH;
				cs.insets = new Insets(10, 10, 10, 10);
				cs.gridwidth = 1;
				panel.add(ckboxHTML, cs);
				panel.add(ckboxText, cs);
				panel.add(ckboxCsv, cs);

				// Cancelling the dialog counts as a normal finish, not a failure.
				if (!UIMessage.showDialogOkCanel(msgShownComponent,
						Language.Export1, panel)) {
					return true;
				}

				isReportText = ckboxText.isSelected();
				isReportCsv = ckboxCsv.isSelected();
				isReportHtml = ckboxHTML.isSelected();
				break;
			}
			case TYPE_HISTORY: {
				dir = new File("history");
				if (dir.isFile()) {
					dir.delete();
				}
				dir = new File(dir.getPath() + File.separator + tableName);
				if (dir.isFile()) {
					dir.delete();
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// 历史表文件名称命名相同
				time = TimeFormatter.getCurrentTime("yyyyMM");
				isReportHtml = true;
				isFileAppended = true;
				break;
			}
			}

			// Reached when the report dialog was confirmed with every box cleared, or when
			// reportType matched neither case.
			if (!isReportText && !isReportCsv && !isReportHtml) {
				return true;
			}

			// Gives e.g. report/alarmLog/alarmLog_ followed by the time text; each writer adds its
			// own extension.
			String fileNamePrefix = dir.getPath() + File.separator + tableName
					+ "_" + time;

			// 根据条件，生成不同类型的文件
			if (isReportText) {
				createReportText(fileNamePrefix, isFileAppended);
			}
			if (isReportCsv) {
				createReportCsv(fileNamePrefix, isFileAppended);
			}
			if (isReportHtml) {
				createReportHtml(fileNamePrefix, isFileAppended);
			}

			// Only interactive reports tell the user which directory received the files; history
			// writes are silent.
			if (reportType == TYPE_REPORT) {
				UIMessage.showInfoMsg(msgShownComponent, Language.getMessage(
						Language.Msg107, dir.getName()));
			}
			return true;
		} catch (Exception e) {
			if (reportType == TYPE_HISTORY) {
				UIMessage.showErrorMsg(msgShownComponent, Language.MsgServer10,
						e);
			} else if (reportType == TYPE_REPORT) {
				UIMessage.showErrorMsg(msgShownComponent, Language.Msg106, e);
			}

			return false;
		}
	}

	// 生成纯文本文件
	private void createReportText(String fileNamePrefix, boolean isFileAppended)
			throws Exception {
		int columnCount = columnNames.length;
		int rowCount = data.length;

		// 设置列显示长度时的偏移量，保持与表头显示一致
		int columShift = 5;

		int[] cellColumnWidths = new int[columnCount];
		for (int i = -1; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				String cellString = i == -1 ? columnNames[j] : data[i][j];
				int length = 0;
				for (int k = 0; k < cellString.length(); k++) {
					length += new Character(cellString.charAt(k)).toString()
							.getBytes("UTF-8").length > 1 ? 2 : 1;
				}
				cellColumnWidths[j] = length > cellColumnWidths[j] ? length
						: cellColumnWidths[j];
			}
		}

		File fileReport = new File(fileNamePrefix + ".txt");
		boolean isFileExist = fileReport.exists();

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(fileReport, isFileAppended), "UTF-8"));
		for (int i = -1; i < rowCount; i++) {
			// When appending to a file that already exists, the header line is not written again.
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}

			for (int j = 0; j < columnCount; j++) {
				String cellString = i == -1 ? columnNames[j] : data[i][j];

				int length = 0;
				for (int k = 0; k < cellString.length(); k++) {
					length += new Character(cellString.charAt(k)).toString()
							.getBytes("UTF-8").length > 1 ? 2 : 1;
				}

				int addSpaces = cellColumnWidths[j] - length;
				// printf pads by character count, so the display-width shortfall is added on top.
				// For example, column width 6 and a cell of 2 wide chars (display 4): addSpaces is
				// 2 and cellWidth is 2 + 2 + 5 = 9, which shows as 11 columns, equal to 6 + 5.
				int cellWidth = cellString.length() + addSpaces + columShift;
				pw.printf("%-" + cellWidth + "s", cellString);
			}
			pw.println();
		}
		pw.close();
	}

	// 生成CSV文件
	private void createReportCsv(String fileNamePrefix, boolean isFileAppended)
			throws Exception {
		// Unlike the text and HTML writers, this writer uses the platform default charset.
		File fileReport = new File(fileNamePrefix + ".csv");
		boolean isFileExist = fileReport.exists();

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(fileReport, isFileAppended)));

		// 设置起始行数
		int rowNumber = 0;
		// In history mode the existing line count becomes the row number, and 0 becomes 1. That
		// number replaces column 0 of every data row written in this call.
		if (reportType == TYPE_HISTORY) {
			BufferedReader reader = new BufferedReader(
					new FileReader(fileReport));
			while (reader.readLine() != null) {
				rowNumber++;
			}
			rowNumber = (rowNumber == 0 ? 1 : rowNumber);
			reader.close();
		}

		String cellString = null;
		for (int i = -1; i < this.data.length; i++) {
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}
			for (int j = 0; j < this.columnNames.length; j++) {
				cellString = null;
				if (i == -1) {
					cellString = columnNames[j];
				} else {
					if (j == 0 && reportType == TYPE_HISTORY) {
						cellString = rowNumber + "";
					} else {
						cellString = this.data[i][j];
						// Commas in a cell become dots, and anything from ".000" onward is cut
						// off.
						if (cellString.contains(",")) {
							cellString = cellString.replace(",", ".");
						}
						if (cellString.contains(".000")) {
							cellString = cellString.substring(0,
									cellString.indexOf(".000"));
						}
					}
				}
				// Every cell, header cells included, is followed by two commas.
				pw.print(cellString + ",,");
			}
			pw.println();
		}
		pw.close();
	}

	// 生成HTML文件
	private void createReportHtml(String fileNamePrefix, boolean isFileAppended)
			throws Exception {
		File fileReport = new File(fileNamePrefix + ".html");
		boolean isFileExist = fileReport.exists();

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(
				new FileOutputStream(fileReport, isFileAppended), "UTF-8"));

		// 设置起始行数
		int rowNumber = 0;
		// Counts lines starting with "<TR", the header row included, so subtracting one gives the
		// data rows already written. For example, a header plus 5 rows gives 6, then 5, and the
		// first new row is numbered 5 + 0 + 1 = 6.
		if (reportType == TYPE_HISTORY) {
			BufferedReader reader = new BufferedReader(
					new FileReader(fileReport));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("<TR")) {
					rowNumber++;
				}
			}
			reader.close();
			rowNumber = (rowNumber == 0 ? 0 : rowNumber - 1);
		}

		// The page preamble and the opening table tag are written only for a new file or one with
		// no data rows, so appended rows land inside the existing table.
		if (rowNumber == 0) {
			// html
			pw.println("<html>");

			// head
			pw.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
			pw.println("<title>" + fileReport.getName() + "</title>");
			pw.println("</head>");

			// body
			pw.println("<body><center>");

			pw.println("<table border=1 cellspacing=0 cellpadding=2 width=100%>");
		}

		String cellString = null;
		for (int i = -1; i < this.data.length; i++) {
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}
			
			// 表头
			if (i == -1) {
				pw.print("<TR bgcolor=\"#6495ED\">");
			} else {
				// A row gets the plain style only when both i and rowNumber are even; every other
				// row gets the tinted background.
				pw.print(i % 2 == 0 && rowNumber % 2 == 0 ? "<TR>"
						: "<TR bgcolor=\"#E6E6FA\">");
			}

			for (int j = 0; j < this.columnNames.length; j++) {
				cellString = null;
				if (i == -1) {
					cellString = "<TH align=middle> " + escapeHtml(columnNames[j])
							+ " </TH>";
				} else {
					// In history mode numbering continues from the rows already in the file and
					// ignores the stored row-number cell.
					if (j == 0 && reportType == TYPE_HISTORY) {
						cellString = "<TD> " + (rowNumber + i + 1) + " </TD>";
					} else {
						cellString = this.data[i][j];
						// Empty or single-space cells become a non-breaking space, and "Y"/"N"
						// become disabled checkboxes, so ack flags from every init method render
						// alike. Other text is escaped.
						if (cellString.equals("") || cellString.equals(" ")) {
							cellString = "&nbsp";
						} else if (cellString.equals("Y")) {
							cellString = "<input type='checkbox' checked='checked' disabled='disabled'>";
						} else if (cellString.equals("N")) {
							cellString = "<input type='checkbox' disabled='disabled'>";
						} else {
							cellString = escapeHtml(cellString);
						}
						cellString = "<TD> " + cellString + " </TD>";
					}
				}
				pw.print(cellString);
			}
			pw.println("</TR>");
		}
		// Append mode leaves the table open so later history writes can add rows to it; other
		// modes close the document.
		if (!isFileAppended) {
			pw.print("</table></center></body></html>");
		}
		pw.close();
	}

	/**
	 * Replaces the five characters &, <, >, " and ' with entities one at a time, so "a<b" becomes
	 * "a&lt;b". Null input is returned as null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
