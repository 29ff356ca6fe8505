/*
 * Turns tabular data into exported report files in text, CSV and HTML form. The constructors or
 * initData fill the shared columnNames and data arrays, either from a table model already on
 * screen or from a database query whose first row holds column names. The database paths prepend a
 * row-number column, drop columns that have no language mapping and rewrite times, severities,
 * locations and acknowledgement flags for display. createReport then picks the output directory
 * and formats, asking the user in report mode, and hands those arrays to createText, createCsv and
 * createHtml. In history mode files are named by month and appended to, so later calls add rows to
 * the same file.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.admin.AdminFrame;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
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
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 报表生成类
 */
public class Reporter2 {
	/**
	 * Report mode: the user chooses formats and a folder, and each export gets new time-stamped
	 * files. createReport and the writers compare reportType with the literals 0 and 1, so these
	 * values must stay as they are.
	 */
	public static final int TYPE_REPORT = 0;
	/**
	 * History mode: HTML only, written without prompts under history into one file per month. Rows
	 * are appended, and the ack, join-actor and ack-time columns are left out of alarm and trap
	 * logs.
	 */
	public static final int TYPE_HISTORY = 1;
	/**
	 * Header labels; element 0 is the row-number label on the database paths. Stays null when
	 * loading is declined or fails, which makes createReport return without writing.
	 */
	private String[] columnNames;
	/**
	 * Cell strings indexed [row][column], with no header row; every writer reads
	 * columnNames.length cells from each row.
	 */
	private String[][] data;
	/**
	 * Owner for the dialogs, the file chooser and the messages.
	 */
	private Component parentComponent;
	/**
	 * Selects the loading routine and names both the output subfolder and the file prefix.
	 */
	private String tableName;
	private int reportType;

	public Reporter2() {
	}

	/**
	 * Builds from rows already held by a UI table model. A trapLog model goes through the overload
	 * that drops the icon column and turns ack flags into Y/N; other models are copied cell by
	 * cell with toString.
	 */
	public Reporter2(Component shownComponent, UserTableModel tbModel, String tableName, int reportType) {
		this.parentComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;
		if (tableName.equals("trapLog"))
			initTrapTableData(tbModel);
		else {
			initTableData(tbModel);
		}
	}

	/**
	 * Reruns the model's report query to fetch the matching rows from the database. Past 10000
	 * rows the user must confirm. Declining, a null result or an unmatched table name all leave
	 * columnNames null.
	 */
	public Reporter2(Component shownComponent, DbTableModel tbModel, String tableName, int reportType) {
		this.parentComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;
		if (tbModel.getTotalPageRowCount() > 10000 && !UIMessage.showWarningMsgYesNo(parentComponent, Language.Msg105))
			return;
		String[][] rs;
		// Client action logs are read through the admin frame's driver, other tables through the
		// client frame's worker; the loaders below expect column names in row 0.
		if (tableName.equals("clientActionLog"))
			rs = AdminFrame.getDbDriver().dbQuery(tbModel.getReportSql());
		else {
			rs = ClientFrame.getWorker().dbQuery(tbModel.getReportSql());
		}
		if (rs == null)
			return;
		if (tableName.equals("alarmLog")) {
			initAlarmTableData(rs);
		} else if (tableName.equals("trapLog")) {
			initTrapTableData(rs);
		} else if (tableName.equals("pmLog")) {
			initPmTableData(rs);
		} else if (tableName.equals("inventoryListByServer")) {
			initInventoryTableData(rs);
		} else if (tableName.equals("clientActionLog"))
			initClientActionLogTableData(rs);
	}

	/**
	 * Takes ready-made headers and cells without any conversion, always in report mode.
	 */
	public Reporter2(Component parentComponent, String name, String[] columns, String[][] data) {
		this.parentComponent = parentComponent;
		this.tableName = name;
		this.columnNames = columns;
		this.data = data;
		this.reportType = TYPE_REPORT;
	}

	/**
	 * Returns the position in the header row whose name equals the column's dbName exactly
	 * (case-sensitive), or -1. A -1 never matches a dataIndex, which starts at 0, so that
	 * conversion is skipped when the query lacks the column.
	 */
	private int getColumnIndex(DbTableColumn dbColumn, String[] columnHeader) {
		for (int i = 0; i < columnHeader.length; i++) {
			if (columnHeader[i].equals(dbColumn.dbName)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Shared pattern with the alarm, trap, inventory and pm loaders: rs[0] holds column names,
	 * rs[1..] the rows, and rs needs at least the header row. Columns without a language mapping
	 * for this table are hidden, and output column 0 is a generated row number.
	 */
	private void initClientActionLogTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(tableName, columnName);
			if (langColumn == null)
				vtUnshownColumns.add(i);
		}
		// One slot per shown column plus the row number: 8 result columns with 2 hidden give 7
		// names.
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			// Advances dataIndex to the next result column that is not hidden; with hidden indices
			// {1,2} it visits 0, 3, 4. The same walk is repeated for every data row, which keeps
			// cells aligned with their headers.
			do
				dataIndex++;
			while (vtUnshownColumns.contains(dataIndex));
			String columnName = rs[0][dataIndex];
			// Cannot be null here, since every column whose lookup returned null was skipped by
			// the walk.
			columnNames[i] = DbTableColumn.getLangTableColumn(tableName, columnName).langName;
		}

		int indexTime = getColumnIndex(DbSql.ClientActionLog_time, rs[0]);
		int indexAction = getColumnIndex(DbSql.ClientActionLog_action_id, rs[0]);
		int indexContent = getColumnIndex(DbSql.ClientActionLog_content, rs[0]);

		// rs.length - 1 rows because row 0 of rs is the header; output row i reads rs[i + 1].
		data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			int j = 0;
			dataIndex = -1;
			while (j < data[0].length) {
				if (j == 0) {
					// Row numbers start at 1.
					data[i][0] = i + 1 + "";
					j++;
					continue;
				}
				do
					dataIndex++;
				while (vtUnshownColumns.contains(dataIndex));
				String cellValue = rs[(i + 1)][dataIndex];
				if (dataIndex == indexTime) {
					// Cuts everything from the first dot, removing fractional seconds; a value
					// equal to the fixed timestamp below is then shown as an empty cell.
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					cellValue = cellValue.equals("1900-01-01 00:00:00") ? "" : cellValue;
				} else if (dataIndex == indexAction) {
					// Action ids must parse as integers; a non-numeric value throws
					// NumberFormatException out of the constructor.
					cellValue = Language.getClientActCodeName(Integer.parseInt(cellValue));
				} else if (dataIndex == indexContent) {
					// Reads the raw action id from rs rather than the converted cell, so the query
					// must include the action column whenever it includes content.
					int actionId = Integer.parseInt(rs[(i + 1)][indexAction]);
					cellValue = DbSql.parseUserActionLogContent(actionId, cellValue);
				}
				data[i][j] = cellValue;

				j++;
			}
		}
	}

	/**
	 * Copies headers and every cell's toString in model order; a null cell throws
	 * NullPointerException.
	 */
	private void initTableData(UserTableModel tbModel) {
		Vector<UserTableColumn> vtColumns = tbModel.getColumns();
		columnNames = new String[vtColumns.size()];
		int dataIndex = -1;
		for (int i = 0; i < vtColumns.size(); i++) {
			columnNames[(++dataIndex)] = vtColumns.get(i).langName;
		}
		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i = 0; i < vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			data[i] = new String[columnNames.length];
			dataIndex = -1;
			for (int j = 0; j < vtData.size(); j++)
				data[i][(++dataIndex)] = vtData.get(j).toString();
		}
	}

	/**
	 * Skips the icon column and prints the Ack column as Y or N, which createHtml later renders as
	 * checkboxes. The header array is one shorter than the model, so the model must contain the
	 * icon column.
	 */
	private void initTrapTableData(UserTableModel tbModel) {
		int indexAck = tbModel.getColumnIndex(Language.Ack);
		int indexIcon = tbModel.getColumnIndex(UserTableColumn.TrapLog_icon);
		Vector<UserTableColumn> vtColumns = tbModel.getColumns();
		columnNames = new String[vtColumns.size() - 1];
		int dataIndex = -1;
		for (int i = 0; i < vtColumns.size(); i++) {
			if (i != indexIcon) {
				columnNames[(++dataIndex)] = vtColumns.get(i).langName;
			}
		}
		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i = 0; i < vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			data[i] = new String[columnNames.length];
			dataIndex = -1;
			for (int j = 0; j < vtData.size(); j++) {
				if (j != indexIcon)
					if (j == indexAck) {
						// Ack cells must hold Boolean values; anything else throws
						// ClassCastException.
						data[i][(++dataIndex)] = (((Boolean) vtData.get(j)).booleanValue() ? "Y" : "N");
					} else
						data[i][(++dataIndex)] = vtData.get(j).toString();
			}
		}
	}

	/**
	 * Same walk as the client action loader; in history mode the ack, join-actor and ack-time
	 * columns are hidden too, matched case-insensitively.
	 */
	private void initAlarmTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("alarmLog", columnName);
			if (langColumn == null)
				vtUnshownColumns.add(i);
			else if (reportType == 1) {
				if (columnName.equalsIgnoreCase(DbSql.AlarmLog_ack.dbName))
					vtUnshownColumns.add(i);
				else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_join_actor.dbName))
					vtUnshownColumns.add(i);
				else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_time_ack.dbName))
					vtUnshownColumns.add(i);
			}
		}
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			do
				dataIndex++;
			while (vtUnshownColumns.contains(dataIndex));
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("alarmLog", columnName).langName;
		}

		// Indices of the columns that need conversion; each is -1 when the query lacks that
		// column.
		int indexTimeBegin = getColumnIndex(DbSql.AlarmLog_time_begin, rs[0]);
		int indexTimeEnd = getColumnIndex(DbSql.AlarmLog_time_end, rs[0]);
		int indexLocation = getColumnIndex(DbSql.AlarmLog_location, rs[0]);
		int indexMessage = getColumnIndex(DbSql.AlarmLog_message, rs[0]);
		int indexSeverity = getColumnIndex(DbSql.AlarmLog_severity, rs[0]);
		int indexAck = getColumnIndex(DbSql.AlarmLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.AlarmLog_time_ack, rs[0]);

		data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			int j = 0;
			dataIndex = -1;
			while (j < data[0].length) {
				if (j == 0) {
					data[i][0] = i + 1 + "";
					j++;
					continue;
				}
				do
					dataIndex++;
				while (vtUnshownColumns.contains(dataIndex));
				String cellValue = rs[(i + 1)][dataIndex];
				// All three timestamps get the same trimming and empty-value rule.
				if (dataIndex == indexTimeBegin || dataIndex == indexTimeEnd
						|| dataIndex == indexTimeAck) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1)
						cellValue = cellValue.substring(0, indexDot);
					cellValue = cellValue.equals("1900-01-01 00:00:00") ? "" : cellValue;
				} else if (dataIndex == indexLocation) {
					// Location and message codes are replaced with readable descriptions.
					cellValue = NMSAlarmEventImpl.getLocationDescription(cellValue);
				} else if (dataIndex == indexMessage) {
					cellValue = NMSAlarmEventImpl.getMessageDescription(cellValue);
				} else if (dataIndex == indexSeverity)
					cellValue = Language.getAlarmSeverity(Integer.parseInt(cellValue));
				else if (dataIndex == indexAck) {
					// Ack is Y only for the exact string 1; any other value, including empty,
					// becomes N.
					cellValue = cellValue.equals("1") ? "Y" : "N";
				}
				data[i][j] = cellValue;

				j++;
			}
		}
	}

	/**
	 * Result-set version of the trap loader: same hiding rules as alarms in history mode, with
	 * time and ack time trimmed and ack shown as Y or N.
	 */
	private void initTrapTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("trapLog", columnName);
			if (langColumn == null)
				vtUnshownColumns.add(i);
			else if (reportType == 1) {
				if (columnName.equalsIgnoreCase(DbSql.TrapLog_ack.dbName))
					vtUnshownColumns.add(i);
				else if (columnName.equalsIgnoreCase(DbSql.TrapLog_join_actor.dbName))
					vtUnshownColumns.add(i);
				else if (columnName.equalsIgnoreCase(DbSql.TrapLog_time_ack.dbName))
					vtUnshownColumns.add(i);
			}
		}
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			do
				dataIndex++;
			while (vtUnshownColumns.contains(dataIndex));
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("trapLog", columnName).langName;
		}

		int indexTime = getColumnIndex(DbSql.TrapLog_time, rs[0]);
		int indexAck = getColumnIndex(DbSql.TrapLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.TrapLog_time_ack, rs[0]);

		data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			int j = 0;
			dataIndex = -1;
			while (j < data[0].length) {
				if (j == 0) {
					data[i][0] = i + 1 + "";
					j++;
					continue;
				}
				do
					dataIndex++;
				while (vtUnshownColumns.contains(dataIndex));
				String cellValue = rs[(i + 1)][dataIndex];
				if (dataIndex == indexTime || dataIndex == indexTimeAck) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1)
						cellValue = cellValue.substring(0, indexDot);
					cellValue = cellValue.equals("1900-01-01 00:00:00") ? "" : cellValue;
				} else if (dataIndex == indexAck) {
					cellValue = cellValue.equals("1") ? "Y" : "N";
				}
				data[i][j] = cellValue;

				j++;
			}
		}
	}

	/**
	 * Inventory rows: hides unmapped columns, trims the date column and describes locations.
	 */
	private void initInventoryTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("inventoryListByServer", columnName);
			if (langColumn == null)
				vtUnshownColumns.add(i);
		}
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			do
				dataIndex++;
			while (vtUnshownColumns.contains(dataIndex));
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("inventoryListByServer", columnName).langName;
		}

		int indexDate = getColumnIndex(DbSql.Inventory_date, rs[0]);
		int indexLocation = getColumnIndex(DbSql.Inventory_location, rs[0]);

		data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			int j = 0;
			dataIndex = -1;
			while (j < data[0].length) {
				if (j == 0) {
					data[i][0] = i + 1 + "";
					j++;
					continue;
				}
				do
					dataIndex++;
				while (vtUnshownColumns.contains(dataIndex));
				String cellValue = rs[(i + 1)][dataIndex];
				if (dataIndex == indexDate) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1)
						cellValue = cellValue.substring(0, indexDot);
					cellValue = cellValue.equals("1900-01-01 00:00:00") ? "" : cellValue;
				} else if (dataIndex == indexLocation) {
					cellValue = NMSAlarmEventImpl.getLocationDescription(cellValue);
				}
				data[i][j] = cellValue;

				j++;
			}
		}
	}

	/**
	 * Performance rows: hides unmapped columns and trims the time column; all other cells are
	 * copied as returned.
	 */
	private void initPmTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<>();
		for (int i = 0; i < rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("pmLog", columnName);
			if (langColumn == null)
				vtUnshownColumns.add(i);
		}
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];

		int dataIndex = -1;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			do
				dataIndex++;
			while (vtUnshownColumns.contains(dataIndex));
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("pmLog", columnName).langName;
		}

		int indexTime = getColumnIndex(DbSql.PmLog_time, rs[0]);

		data = new String[rs.length - 1][columnNames.length];
		for (int i = 0; i < data.length; i++) {
			int j = 0;
			dataIndex = -1;
			while (j < data[0].length) {
				if (j == 0) {
					data[i][0] = i + 1 + "";
					j++;
					continue;
				}
				do
					dataIndex++;
				while (vtUnshownColumns.contains(dataIndex));
				String cellValue = rs[(i + 1)][dataIndex];
				if (dataIndex == indexTime) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					cellValue = cellValue.equals("1900-01-01 00:00:00") ? "" : cellValue;
				}
				data[i][j] = cellValue;

				j++;
			}
		}
	}

	/**
	 * Treats the first list as the header and the rest as rows. Each row replaces the preallocated
	 * array with its own, so rows keep their own length; an empty outer list throws
	 * IndexOutOfBoundsException.
	 */
	public void initData(ArrayList<ArrayList<String>> data) {
		columnNames = data.get(0).toArray(new String[0]);
		this.data = new String[data.size() - 1][columnNames.length];
		for (int i = 1; i < data.size(); i++)
			this.data[(i - 1)] = data.get(i).toArray(new String[0]);
	}

	/**
	 * Writes the loaded table in the chosen formats and returns false only when writing throws.
	 * Nothing loaded, a cancelled dialog or chooser, no ticked format, or any reportType other
	 * than 0 or 1 all return true without writing.
	 */
	public boolean createReport() {
		if (columnNames == null)
			return true;
		try
		{
			boolean isReportText = false;
			boolean isReportCsv = false;
			boolean isReportHtml = false;
			boolean isFileAppended = false;
			String time = null;
			File dir = null;
			switch (reportType) {
			case 0:
				// A plain file named report, or named after the table inside it, is deleted so the
				// directory can be created in its place.
				dir = new File("report");
				if (dir.isFile())
					dir.delete();
				dir = new File(dir.getPath() + File.separator + tableName);

				if (dir.isFile())
					dir.delete();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Second-resolution stamp, so each export in report mode gets its own files.
				time = TimeHelper.getCurrentTime("yyyyMMdd_HHmmss");

				JLabel labType = new JLabel(Language.FileType + ":");
				JCheckBox ckboxHTML = new JCheckBox("HTML", true);
				JCheckBox ckboxText = new JCheckBox("TEXT");
				JCheckBox ckboxCsv = new JCheckBox("CSV");

				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				// 1 is GridBagConstraints.BOTH; the label and three checkboxes sit in one row.
				gc.fill = 1;
				gc.insets = new Insets(10, 10, 10, 10);
				gc.gridwidth = 1;
				panel.add(labType, gc);
				panel.add(ckboxHTML, gc);
				panel.add(ckboxText, gc);
				panel.add(ckboxCsv, gc);

				// Cancel returns before the folder chooser opens.
				if (!UIMessage.showDialogOkCanel(parentComponent, panel, Language.Export1)) {
					return true;
				}
				// The folder under report is only the chooser's starting point; files go wherever
				// the user picks.
				dir = UIFormatter.showFileChooser(parentComponent, 1, 1, dir.getAbsoluteFile());

				if (dir == null) {
					return true;
				}
				isReportText = ckboxText.isSelected();
				isReportCsv = ckboxCsv.isSelected();
				isReportHtml = ckboxHTML.isSelected();
				break;
			case 1:
				dir = new File("history");
				if (dir.isFile())
					dir.delete();
				dir = new File(dir.getPath() + File.separator + tableName);

				if (dir.isFile())
					dir.delete();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Month stamp: all history exports in the same month share one file name, and
				// append mode adds to it.
				time = TimeHelper.getCurrentTime("yyyyMM");
				isReportHtml = true;
				isFileAppended = true;
			}

			if (!isReportText && !isReportCsv && !isReportHtml) {
				return true;
			}
			// Example: table alarmLog in history mode gives history/alarmLog/alarmLog_ followed by
			// the month stamp, plus the extension each writer adds.
			String fileNamePrefix = dir.getPath() + File.separator + tableName + "_" + time;
			if (isReportText) {
				createText(null, fileNamePrefix, isFileAppended);
			}
			if (isReportCsv) {
				createCsv(null, fileNamePrefix, isFileAppended);
			}
			if (isReportHtml) {
				createHtml(null, fileNamePrefix, isFileAppended);
			}
			if (reportType == 0){
				UIMessage.showInfoMsg(parentComponent, Language.Msg107);
			}
		} catch (Exception e) {
			// History mode reports the failure through the server error output without a dialog;
			// report mode shows the exception to the user.
			if (reportType == 1)
				UIMessage.printServerErrorMsg(Language.Msg198);
			else if (reportType == 0)
				UIMessage.showErrorMsg(parentComponent, Language.Msg106, e);
			return false;
		}
		return true;
	}

	/**
	 * Exports caller-supplied rows after asking for formats and a folder. The texts become lines
	 * above the table, and the file name joins prefix, the optional ip and a second-resolution
	 * stamp. It loads data through initData, replacing anything loaded before, and shows write
	 * errors in a dialog instead of returning them.
	 */
	public void createReport(Component parent, String dir, String prefix, String ip, String[] texts, ArrayList<ArrayList<String>> data)
	{
		JLabel labType = new JLabel(Language.Type3 + ":");
		JCheckBox ckHtml = new JCheckBox("HTML", true);
		JCheckBox ckText = new JCheckBox("TEXT");
		JCheckBox ckCsv = new JCheckBox("CSV");

		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = 1;
		gc.insets = new Insets(2, 2, 2, 2);
		gc.gridwidth = 1;
		panel.add(labType, gc);
		panel.add(ckHtml, gc);
		panel.add(ckText, gc);
		// 0 is GridBagConstraints.REMAINDER, ending the row after the CSV box.
		gc.gridwidth = 0;
		panel.add(ckCsv, gc);

		boolean html = false;
		boolean text = false;
		boolean csv = false;
		if (!UIMessage.showDialogOkCanel(parent, panel, Language.Export1)) {
			return;
		}
		html = ckHtml.isSelected();
		text = ckText.isSelected();
		csv = ckCsv.isSelected();

		File reportDir = new File("report" + File.separator + dir);
		if (!reportDir.exists()) {
			reportDir.mkdirs();
		}
		File chosenDir = UIFormatter.showFileChooser(parent, 1, 1, reportDir.getAbsoluteFile());
		if (chosenDir == null)
			return;
		String filename = null;
		if (ip == null) {
			filename = String.format("%s/%s_%s", new Object[] { chosenDir.getPath(), prefix, TimeHelper.getCurrentTime("yyyyMMdd_HHmmss") });
		} else {
			filename = String.format("%s/%s_%s_%s", new Object[] { chosenDir.getPath(), prefix, ip, TimeHelper.getCurrentTime("yyyyMMdd_HHmmss") });
		}
		initData(data);
		try
		{
			// There is no check for an empty selection here: if no format is ticked, nothing is
			// written and no message is shown.
			if (html)
				createHtml(texts, filename, false);
			if (text)
				createText(texts, filename, false);
			if (csv)
				createCsv(texts, filename, false);
		}
		catch (Exception e)
		{
			UIMessage.showErrorMsg(parent, Language.Msg106, e);
		}

	}

	/**
	 * Writes a fixed-width text table in UTF-8. A first pass over the header and all rows finds
	 * each column's display width, counting any character whose UTF-8 form takes more than one
	 * byte as two columns; a second pass pads every cell to that width plus five spaces.
	 */
	private void createText(String[] information, String fileNamePrefix, boolean isFileAppended) throws Exception
	{
		int columnCount = this.columnNames.length;
		int rowCount = this.data.length;
		int columShift = 5;

		int[] cellColumnWidths = new int[columnCount];
		// i == -1 stands for the header row, in this pass and in the writing pass.
		for (int i = -1; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				String cellString = i == -1 ? this.columnNames[j] : this.data[i][j];
				int length = 0;
				for (int k = 0; k < cellString.length(); k++) {
					length += (new Character(cellString.charAt(k)).toString().getBytes("UTF-8").length > 1 ? 2 : 1);
				}
				cellColumnWidths[j] = (length > cellColumnWidths[j] ? length : cellColumnWidths[j]);
			}
		}

		File fileReport = new File(fileNamePrefix + ".txt");
		boolean isFileExist = fileReport.exists();

		PrintWriter pw = new PrintWriter(new OutputStreamWriter
				(new FileOutputStream(fileReport, isFileAppended), "UTF-8"));
		for (int i = -1; i < rowCount; i++) {
			if (i == -1) {
				// When appending to an existing file, the information lines and header are skipped
				// so they appear only once.
				if ((isFileAppended) && (isFileExist)) {
					continue;
				}
				if (information != null){
					for (String info : information) {
						pw.println(info);
					}
					pw.println();
				}
			}

			for (int j = 0; j < columnCount; j++) {
				String cellString = i == -1 ? this.columnNames[j] : this.data[i][j];

				int length = 0;
				for (int k = 0; k < cellString.length(); k++) {
					length += (new Character(cellString.charAt(k)).toString().getBytes("UTF-8").length > 1 ? 2 : 1);
				}
				// printf pads by character count, so the gap between display width and char count
				// is added back. Example: column width 6, a cell of two double-width characters
				// (length 2, display 4): addSpaces 2, cellWidth 2+2+5 = 9, giving 7 spaces and a
				// display width of 11 = 6+5.
				int addSpaces = cellColumnWidths[j] - length;
				int cellWidth = cellString.length() + addSpaces + columShift;
				pw.printf("%-" + cellWidth + "s", new Object[] { cellString });
			}
			pw.println();
		}
		pw.close();
	}

	/**
	 * Writes each cell followed by two commas, so data columns are separated by an empty column.
	 * The writer uses the platform default charset, unlike the UTF-8 text and HTML writers.
	 */
	private void createCsv(String[] information, String fileNamePrefix, boolean isFileAppended) throws Exception
	{
		File fileReport = new File(fileNamePrefix + ".csv");
		boolean isFileExist = fileReport.exists();
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport, isFileAppended)));

		int rowNumber = 0;
		// In history mode rowNumber is the file's line count, raised to 1 when it is empty; the
		// file exists by then because the stream above has created it.
		if (reportType == 1) {
			BufferedReader reader = new BufferedReader(new FileReader(fileReport));
			while (reader.readLine() != null)
				rowNumber++;
			if (rowNumber == 0) {
				rowNumber = 1;
			}
			reader.close();
		}
		for (int i = -1; i < this.data.length; i++) {
			if (i == -1) {
				if ((isFileAppended) && (isFileExist))
					continue;
				if (information != null) {
					for (String info : information) {
						pw.println(info);
					}
					pw.println();
				}
			}
			for (int j = 0; j < this.columnNames.length; j++) {
				String cellString = null;
				if (i == -1) {
					cellString = this.columnNames[j];
				} else if ((j == 0) && (reportType == 1)) {
					// In history mode the first column gets that count instead of the loaded row
					// number.
					cellString = rowNumber + "";
				} else {
					cellString = this.data[i][j];
					// Commas become dots so a cell cannot split into extra columns, and everything
					// from the first .000 on is cut, as in 12:00:00.000 becoming 12:00:00.
					if (cellString.contains(","))
						cellString = cellString.replace(",", ".");
					if (cellString.contains(".000")) {
						cellString = cellString.substring(0, cellString.indexOf(".000"));
					}
				}
				pw.print(cellString + ",,");
			}
			pw.println();
		}
		pw.close();
	}

	/**
	 * Writes an HTML table, escaping text and rendering cells that are exactly Y or N as disabled
	 * checkboxes, so those two strings always read as flags. Empty or single-space cells become a
	 * non-breaking space.
	 */
	private void createHtml(String[] information, String fileNamePrefix, boolean isFileAppended) throws Exception
	{
		File fileReport = new File(fileNamePrefix + ".html");
		boolean isFileExist = fileReport.exists();
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport, isFileAppended), "UTF-8"));

		int rowNumber = 0;
		// Counts lines starting with <TR in the existing history file; each row is printed on its
		// own line, so that count is the number of rows already there.
		if (reportType == 1) {
			BufferedReader reader = new BufferedReader(new FileReader(fileReport));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("<TR"))
					rowNumber++;
			}
			reader.close();
		}
		// The page head and the table opening are written only when no rows were counted, which is
		// always the case in report mode.
		if (rowNumber == 0) {
			pw.println("<html>");
			pw.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
			pw.println("<title>" + fileReport.getName() + "</title>");
			pw.println("</head>");
			pw.println("<body>");
			if (information != null) {
				for (String info : information)
					pw.println(info + "<BR>");
				pw.println("<BR>");
			}
			pw.println("<table border=1 cellspacing=0 cellpadding=2 width=100%>");
		}
		for (int i = -1; i < this.data.length; i++) {
			if ((i == -1) && (isFileAppended) && (isFileExist)) {
				continue;
			}
			// The header row is blue; a data row is plain only when both i and rowNumber are even,
			// otherwise lavender.
			if (i == -1)
				pw.print("<TR bgcolor=\"#6495ED\">");
			else if ((i % 2 == 0) && (rowNumber % 2 == 0))
				pw.print("<TR>");
			else
				pw.print("<TR bgcolor=\"#E6E6FA\">");
			for (int j = 0; j < this.columnNames.length; j++) {
				String cellString = null;
				if (i == -1) {
					cellString = "<TH align=middle> " + escapeHtml(this.columnNames[j]) + " </TH>";
				} else if ((j == 0) && (reportType == 1)) {
					// rowNumber counts the header row too, so it is the number of the next row.
					cellString = "<TD> " + (Math.max(rowNumber, 1) + i) + " </TD>";
				} else {
					cellString = this.data[i][j];
					if (cellString.equals("") || cellString.equals(" "))
						cellString = "&nbsp";
					else if (cellString.equals("Y"))
						cellString = "<input type='checkbox' checked='checked' disabled='disabled'>";
					else if (cellString.equals("N"))
						cellString = "<input type='checkbox' disabled='disabled'>";
					else
						cellString = escapeHtml(cellString);
					cellString = "<TD> " + cellString + " </TD>";
				}
				pw.print(cellString);
			}
			pw.println("</TR>");
		}
		// Appended history files are left without closing tags, so later runs can add rows after
		// the last row.
		if (!isFileAppended) {
			pw.print("</table></center></body></html>");
		}
		pw.close();
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns an empty string for
	 * null.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
