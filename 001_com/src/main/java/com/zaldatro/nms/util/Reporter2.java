/*
 * Turns log, inventory and performance tables into report files in text, CSV and HTML form. A
 * constructor first fills the shared columnNames and data arrays from a table model, a database
 * query or a given result set, converting raw values such as timestamps, severities and ack flags
 * into display text. createReport then picks the output directory and formats, asking the user in
 * report mode or appending monthly HTML in history mode, and hands the same two arrays to the
 * writers. createReportPM builds its own dialog and fills those arrays per page or per device,
 * once per device on a worker thread, before calling the same writers.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.admin.AdminFrame;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.userUI.GlobalAgentTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class Reporter2 {
	/**
	 * Report mode lets the user choose formats and folder and stamps each file to the second;
	 * history mode always appends HTML to one file per table and month.
	 */
	public final static int TYPE_REPORT = 0;
	public final static int TYPE_HISTORY = 1;
	
	/**
	 * Header row for every writer, filled by one of the init methods or by createReportPM_Device;
	 * while it is null createReport writes nothing.
	 */
	private String[] columnNames;
	/**
	 * Body rows matching columnNames; the writers loop over columnNames.length, so any extra
	 * trailing cells in a row are never written.
	 */
	private String[][] data;
	
	/**
	 * Parent for every dialog and message; the PM export paths overwrite it before writing.
	 */
	private Component msgShownComponent;
	/**
	 * Selects the conversion routine, the language lookup for column names, the output subfolder
	 * and the file name prefix.
	 */
	private String tableName;
	private int reportType;
	
	/**
	 * Leaves every field unset; createReportPM sets reportType, the component and the arrays
	 * itself before any file is written.
	 */
	public Reporter2() {
		
	}
	
	/**
	 * Copies rows already shown in a table model, so no query runs; alarm and trap logs drop their
	 * icon column, and all other tables copy every column.
	 */
	public Reporter2(Component shownComponent, UserTableModel tbModel, String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;
		
		if (tableName.equals("alarmLog")) {
			initAlarmTableData(tbModel);
		}
		else if (tableName.equals("trapLog")) {
			initTrapTableData(tbModel);
		}
		else {
			initTableData(tbModel);
		}
	}
	
	/**
	 * Re-runs the model's report SQL so the export covers the whole result, not just the visible
	 * page; any early return leaves columnNames null, which makes createReport a no-op.
	 */
	public Reporter2(Component shownComponent, DbTableModel tbModel, String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;
		
		// More than 10000 rows needs a yes from the user; a no ends construction with nothing
		// loaded.
		if (tbModel.getTotalPageRowCount() > 10000) {
			if (!UIMessage.showWarningMsgYesNo(msgShownComponent, Language.Msg105)) {
				return;
			}
		}
		
		String[][] rs;
		// The client action log is read through the admin frame's database driver, and every other
		// table through the client worker.
		if (tableName.equals("clientActionLog")) {
			rs = AdminFrame.getDbDriver().dbQuery(tbModel.getReportSql());
		}
		else {
			rs = ClientFrame.getWorker().dbQuery(tbModel.getReportSql());
		}
		
		if (rs == null) {
			return;
		}
		
		// A table name with no branch here leaves the arrays null, so no report is produced for
		// it.
		if (tableName.equals("alarmLog")) {
			initAlarmTableData(rs);
		}
		else if (tableName.equals("trapLog")) {
			initTrapTableData(rs);
		}
		else if (tableName.equals("pmLog")) {
			initPmTableData(rs);
		}
		else if (tableName.equals("inventoryListByServer")) {
			initInventoryTableData(rs); 
		}
		else if (tableName.equals("clientActionLog")) {
			initClientActionLogTableData(rs);
		}
	}
	
	/**
	 * Same dispatch as the query constructor, for a result the caller already holds; row 0 must be
	 * the header row of database column names.
	 */
	public Reporter2(Component shownComponent, String[][] result, String tableName, int reportType) {
		this.msgShownComponent = shownComponent;
		this.reportType = reportType;
		this.tableName = tableName;
		
		if (tableName.equals("alarmLog")) {
			initAlarmTableData(result);
		}
		else if (tableName.equals("trapLog")) {
			initTrapTableData(result);
		}
		else if (tableName.equals("pmLog")) {
			initPmTableData(result);
		}
		else if (tableName.equals("clientActionLog")) {
			initClientActionLogTableData(result);
		}
	}
	
	/**
	 * Exact, case-sensitive match of the column's database name against the header row; -1 means
	 * absent, and because the walking data index never goes below 0, a -1 index never triggers its
	 * conversion.
	 */
	private int getColumnIndex(DbTableColumn dbColumn, String[] columnHeader) {
		for (int i=0; i<columnHeader.length; i++) {
			if (columnHeader[i].equals(dbColumn.dbName)) {
				return i;
			}
		}
		return -1;
	}
	
	//用户行为日志
	private void initClientActionLogTableData(String[][] rs) {
		// Columns with no translated name for this table are left out of the report.
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i=0; i<rs[0].length; i++) {
			String columnName = rs[0][i];
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn(tableName, columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}
		
		// One slot per shown column plus a leading row-number column, e.g. 6 query columns with 2
		// untranslated give 6 - 2 + 1 = 5 names.
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];
		int dataIndex = -1;
		for (int i=0; i<columnNames.length; i++) {
			if (i==0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			
			// Advances to the next shown source column: with header [a, b, c, d] and b unshown,
			// output columns 1, 2 and 3 take source indexes 0, 2 and 3.
			do {
				dataIndex ++;
			} while (vtUnshownColumns.contains(dataIndex));
			
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn(tableName, columnName).langName;
		}
		
		int indexTime = getColumnIndex(DbSql.ClientActionLog_time, rs[0]);
		int indexAction = getColumnIndex(DbSql.ClientActionLog_action_id, rs[0]);
		int indexContent = getColumnIndex(DbSql.ClientActionLog_content, rs[0]);
		
		data = new String[rs.length - 1][columnNames.length];
		for (int i=0; i<data.length; i++) {
			// The walk restarts for every row so output column j maps to the same source column as
			// in the header.
			dataIndex = -1;
			for (int j=0; j<data[0].length; j++) {
				if (j == 0) {
					// Row numbers start at 1 and follow the query's row order.
					data[i][0] = (i+1) + "";
					continue;
				}
				
				do {
					dataIndex ++;
				} while (vtUnshownColumns.contains(dataIndex));
				
				String cellValue = rs[i + 1][dataIndex];
				
				// Cuts fractional seconds at the first dot, and the fixed placeholder timestamp
				// the code compares against is shown as an empty cell.
				if (dataIndex == indexTime) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					
					cellValue = cellValue.equals("1900-01-01 00:00:00")?"":cellValue;
				}
				else if (dataIndex == indexAction) {
					cellValue = Language.getClientActCodeName(Integer.parseInt(cellValue));
				}
				else if (dataIndex == indexContent) {
					// Decoding the content needs the raw action id from the same row, so the
					// action column must be present in the query result whenever content is.
					int actionId = Integer.parseInt(rs[i + 1][indexAction]);
					cellValue = DbSql.parseUserActionLogContent(actionId, cellValue);
				}
				
				data[i][j] = cellValue;
			}
		}
	}
	
	/**
	 * Copies the model column by column through toString with no row-number column added; a row
	 * with fewer values than columns leaves its trailing cells null.
	 */
	private void initTableData(UserTableModel tbModel) {
		Vector<UserTableColumn> vtColumns = tbModel.getColumn();
		columnNames = new String[vtColumns.size()];
		int dataIndex = -1;
		for (int i=0; i<vtColumns.size(); i++) {
			columnNames[++dataIndex] = vtColumns.get(i).langName;
		}
		
		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i=0; i<vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			// Replaces the row allocated just above with an equally long new array.
			data[i] = new String[columnNames.length];
			dataIndex = -1;
			for (int j=0; j<vtData.size(); j++) {
				data[i][++dataIndex] = vtData.get(j).toString();
			}
		}
	}
	
	private void initAlarmTableData(UserTableModel tbModel) {
		// Both indexes come from the model, so the skip and the Y/N conversion follow the model's
		// own column order.
		int indexAck = tbModel.getColumnIndex(Language.Ack);
		int indexIcon = tbModel.getColumnIndex(UserTableColumn.AlarmLog_icon);
		
		Vector<UserTableColumn> vtColumns = tbModel.getColumn();
		// One fewer name than model columns, because the icon column is dropped.
		columnNames = new String[vtColumns.size() - 1];
		int dataIndex = -1;
		for (int i=0; i<vtColumns.size(); i++) {
			if (i != indexIcon) {
				columnNames[++dataIndex] = vtColumns.get(i).langName;
			}
		}
		
		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i=0; i<vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			data[i] = new String[columnNames.length];
			dataIndex = -1;
			for (int j=0; j<vtData.size(); j++) {
				if (j != indexIcon) {
					if (j == indexAck) {
						// The ack cell holds a Boolean in the model; Y and N are later drawn as
						// checkboxes by the HTML writer.
						data[i][++dataIndex] = ((Boolean)vtData.get(j)).booleanValue()?"Y":"N";
						continue;
					}
					data[i][++dataIndex] = vtData.get(j).toString();
				}
			}
		}
	}
	
	/**
	 * Same steps as the alarm-model variant, keyed on the trap log's icon column.
	 */
	private void initTrapTableData(UserTableModel tbModel) {
		int indexAck = tbModel.getColumnIndex(Language.Ack);
		int indexIcon = tbModel.getColumnIndex(UserTableColumn.TrapLog_icon);
		
		Vector<UserTableColumn> vtColumns = tbModel.getColumn();
		columnNames = new String[vtColumns.size() - 1];
		int dataIndex = -1;
		for (int i=0; i<vtColumns.size(); i++) {
			if (i != indexIcon) {
				columnNames[++dataIndex] = vtColumns.get(i).langName;
			}
		}
		
		Vector<Vector<Object>> vtRowData = tbModel.getRowData();
		data = new String[vtRowData.size()][columnNames.length];
		for (int i=0; i<vtRowData.size(); i++) {
			Vector<Object> vtData = vtRowData.get(i);
			data[i] = new String[columnNames.length];
			dataIndex = -1;
			for (int j=0; j<vtData.size(); j++) {
				if (j != indexIcon) {
					if (j == indexAck) {
						data[i][++dataIndex] = ((Boolean)vtData.get(j)).booleanValue()?"Y":"N";
						continue;
					}
					data[i][++dataIndex] = vtData.get(j).toString();
				}
			}
		}
	}
	
	/**
	 * Same skip-and-walk scheme as the client action log, with extra alarm-specific conversions.
	 */
	private void initAlarmTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i=0; i<rs[0].length; i++) {
			String columnName = rs[0][i];
			// 剔除未翻译的数据列
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("alarmLog", columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
			// 历史报表额外剔除
			else if (reportType == TYPE_HISTORY) {
				if (columnName.equalsIgnoreCase(DbSql.AlarmLog_ack.dbName)) {
					vtUnshownColumns.add(i);
				}
				else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_join_actor.dbName)) {
					vtUnshownColumns.add(i);
				}
				else if (columnName.equalsIgnoreCase(DbSql.AlarmLog_time_ack.dbName)) {
					vtUnshownColumns.add(i);
				}
			}
		}
		
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];
		int dataIndex = -1;
		for (int i=0; i<columnNames.length; i++) {
			if (i==0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			
			do {
				dataIndex ++;
			} while (vtUnshownColumns.contains(dataIndex));
			
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("alarmLog", columnName).langName;
		}
		
		int indexTimeBegin = getColumnIndex(DbSql.AlarmLog_time_begin, rs[0]);
		int indexTimeEnd = getColumnIndex(DbSql.AlarmLog_time_end, rs[0]);
		int indexLocation = getColumnIndex(DbSql.AlarmLog_location, rs[0]);
		int indexMessage = getColumnIndex(DbSql.AlarmLog_message, rs[0]);
		int indexSeverity = getColumnIndex(DbSql.AlarmLog_severity, rs[0]);
		// In history mode this column is unshown, so the walk never reaches it and its conversion
		// does not run.
		int indexAck = getColumnIndex(DbSql.AlarmLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.AlarmLog_time_ack, rs[0]);
		
		data = new String[rs.length - 1][columnNames.length];
		for (int i=0; i<data.length; i++) {
			dataIndex = -1;
			for (int j=0; j<data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i+1) + "";
					continue;
				}

				do {
					dataIndex ++;
				} while (vtUnshownColumns.contains(dataIndex));
				
				String cellValue = rs[i + 1][dataIndex];
				
				// Begin, end and ack times all lose their fractional seconds, and the placeholder
				// timestamp becomes empty.
				if (dataIndex == indexTimeBegin || dataIndex == indexTimeEnd || dataIndex == indexTimeAck) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					
					cellValue = cellValue.equals("1900-01-01 00:00:00")?"":cellValue;
				}
				else if (dataIndex == indexLocation) {
					cellValue = NMSAlarmEventImpl.getLocationDescription(cellValue);
				}
				else if (dataIndex == indexMessage) {
					cellValue = NMSAlarmEventImpl.getMessageDescription(cellValue);
				}
				else if (dataIndex == indexSeverity) {
					// The stored severity must parse as an integer, or a NumberFormatException
					// leaves the constructor.
					cellValue = Language.getAlarmSeverity(Integer.parseInt(cellValue));
				}
				else if (dataIndex == indexAck) {
					// Only the value "1" counts as acknowledged, so any other stored value prints
					// N.
					cellValue = cellValue.equals("1")?"Y":"N";
				}
				
				data[i][j] = cellValue;
			}
		}
	}
	
	/**
	 * Trap version of the alarm routine, with a single event time and no location, message or
	 * severity decoding.
	 */
	private void initTrapTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i=0; i<rs[0].length; i++) {
			String columnName = rs[0][i];
			// 剔除未翻译的数据列
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("trapLog", columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
			// 历史报表额外剔除
			else if (reportType == TYPE_HISTORY) {
				if (columnName.equalsIgnoreCase(DbSql.TrapLog_ack.dbName)) {
					vtUnshownColumns.add(i);
				}
				else if (columnName.equalsIgnoreCase(DbSql.TrapLog_join_actor.dbName)) {
					vtUnshownColumns.add(i);
				}
				else if (columnName.equalsIgnoreCase(DbSql.TrapLog_time_ack.dbName)) {
					vtUnshownColumns.add(i);
				}
			}
		}
		
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];
		int dataIndex = -1;
		for (int i=0; i<columnNames.length; i++) {
			if (i==0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			
			do {
				dataIndex ++;
			} while (vtUnshownColumns.contains(dataIndex));
			
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("trapLog", columnName).langName;
		}
		
		int indexTime = getColumnIndex(DbSql.TrapLog_time, rs[0]);
		int indexAck = getColumnIndex(DbSql.TrapLog_ack, rs[0]);
		int indexTimeAck = getColumnIndex(DbSql.TrapLog_time_ack, rs[0]);
		
		data = new String[rs.length - 1][columnNames.length];
		for (int i=0; i<data.length; i++) {
			dataIndex = -1;
			for (int j=0; j<data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i+1) + "";
					continue;
				}
				
				do {
					dataIndex ++;
				} while (vtUnshownColumns.contains(dataIndex));
				
				String cellValue = rs[i + 1][dataIndex];
				
				if (dataIndex == indexTime || dataIndex == indexTimeAck) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					
					cellValue = cellValue.equals("1900-01-01 00:00:00")?"":cellValue;
				}
				else if (dataIndex == indexAck) {
					cellValue = cellValue.equals("1")?"Y":"N";
				}
				
				data[i][j] = cellValue;
			}
		}
	}
	
	private void initInventoryTableData(String[][] rs) {
		// Body rows are swapped for the inventory panel's rows sorted by rack and slot, while the
		// query's header row stays; the sorted array needs at least rs.length - 1 rows in the same
		// column order as the query.
		String[][] slotSorted = ClientFrame.getInventoryPanel().orderByRackSlot();
		for (int i=1; i<rs.length; i++) {
			rs[i] = slotSorted[i - 1];
		}
		
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i=0; i<rs[0].length; i++) {
			String columnName = rs[0][i];
			// 剔除未翻译的数据列
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("inventoryListByServer", columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}
		
		// From here on, the same skip-and-walk scheme as the other query-based tables.
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];
		int dataIndex = -1;
		for (int i=0; i<columnNames.length; i++) {
			if (i==0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			
			do {
				dataIndex ++;
			} while (vtUnshownColumns.contains(dataIndex));
			
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("inventoryListByServer", columnName).langName;
		}
		
		int indexDate = getColumnIndex(DbSql.Inventory_date, rs[0]);
		int indexLocation = getColumnIndex(DbSql.Inventory_location, rs[0]);
		
		data = new String[rs.length - 1][columnNames.length];
		for (int i=0; i<data.length; i++) {
			dataIndex = -1;
			for (int j=0; j<data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i+1) + "";
					continue;
				}
				
				do {
					dataIndex ++;
				} while (vtUnshownColumns.contains(dataIndex));
				
				String cellValue = rs[i + 1][dataIndex];
				
				if (dataIndex == indexDate) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					
					cellValue = cellValue.equals("1900-01-01 00:00:00")?"":cellValue;
				}
				else if (dataIndex == indexLocation) {
					// Raw location values are replaced with their descriptions, as in the alarm
					// log.
					cellValue = NMSAlarmEventImpl.getLocationDescription(cellValue);
				}
				
				data[i][j] = cellValue;
			}
		}
	}
	
	/**
	 * Performance log rows only get the time cleanup; every other shown cell is copied unchanged.
	 */
	private void initPmTableData(String[][] rs) {
		Vector<Integer> vtUnshownColumns = new Vector<Integer>();
		for (int i=0; i<rs[0].length; i++) {
			String columnName = rs[0][i];
			// 剔除未翻译的数据列
			DbTableColumn langColumn = DbTableColumn.getLangTableColumn("pmLog", columnName);
			if (langColumn == null) {
				vtUnshownColumns.add(i);
			}
		}
		
		columnNames = new String[rs[0].length - vtUnshownColumns.size() + 1];
		int dataIndex = -1;
		for (int i=0; i<columnNames.length; i++) {
			if (i==0) {
				columnNames[i] = DbSql.COLUMN_rowNo.langName;
				continue;
			}
			
			do {
				dataIndex ++;
			} while (vtUnshownColumns.contains(dataIndex));
			
			String columnName = rs[0][dataIndex];
			columnNames[i] = DbTableColumn.getLangTableColumn("pmLog", columnName).langName;
		}
		
		int indexTime = getColumnIndex(DbSql.PmLog_time, rs[0]);
		
		data = new String[rs.length - 1][columnNames.length];
		for (int i=0; i<data.length; i++) {
			dataIndex = -1;
			for (int j=0; j<data[0].length; j++) {
				if (j == 0) {
					data[i][0] = (i+1) + "";
					continue;
				}
				
				do {
					dataIndex ++;
				} while (vtUnshownColumns.contains(dataIndex));
				
				String cellValue = rs[i + 1][dataIndex];
				
				if (dataIndex == indexTime) {
					int indexDot = cellValue.indexOf(".");
					if (indexDot != -1) {
						cellValue = cellValue.substring(0, indexDot);
					}
					
					cellValue = cellValue.equals("1900-01-01 00:00:00")?"":cellValue;
				}
				
				data[i][j] = cellValue;
			}
		}
	}
	
	/**
	 * Returns true when nothing is written because data was never loaded, the user cancelled or no
	 * format was chosen, and false only when an exception ends the export.
	 */
	public boolean createReport() {
		if (columnNames == null) {
			return true;
		}
			
		try {
			boolean isReportText = false;
			boolean isReportCsv = false;
			boolean isReportHtml = false;
			boolean isFileAppended = false;
			String time = null;
			File dir = null;
			
			switch (reportType) {
				case TYPE_REPORT: {
					// Builds report/<tableName> under the working directory, first deleting any
					// plain file that holds either name.
					dir = new File("report");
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

					// Second-level stamp, so each export gets new files unless two exports fall in
					// the same second.
					time = TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss");

					// 生成报表类型
					JLabel labType = new JLabel(Language.Type3+":");
					JCheckBox ckboxHTML = new JCheckBox("HTML",true);
					JCheckBox ckboxText = new JCheckBox("TEXT");
					JCheckBox ckboxCsv = new JCheckBox("CSV");

					JPanel panel = new JPanel(new GridBagLayout());
					GridBagConstraints gc = new GridBagConstraints();
					gc.fill = GridBagConstraints.BOTH;
					gc.insets = new Insets(10, 10, 10, 10);
					gc.gridwidth = 1;

					panel.add(labType, gc);
					panel.add(ckboxHTML, gc);
					panel.add(ckboxText, gc);
					panel.add(ckboxCsv, gc);
					
					// Cancelling the format dialog or the folder chooser ends without a message
					// and still returns true.
					if (!UIMessage.showDialogOkCanel(msgShownComponent, Language.Export1, panel)) {
						return true;
					}

					dir = UIFormatter.showFileChooser(msgShownComponent, 1, 1, dir.getAbsoluteFile());
					if (dir == null) {
						return true;
					}

					// Boxes are read only after OK, so the state shown at confirmation decides the
					// formats.
					isReportText = ckboxText.isSelected();
					isReportCsv = ckboxCsv.isSelected();
					isReportHtml = ckboxHTML.isSelected();
					break;
				}
				case TYPE_HISTORY: {
					// History files go to history/<tableName> and use a month stamp, so all
					// exports in one month append to the same HTML file.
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
					
					time = TimeFormatter.getCurrentTime("yyyyMM");
					isReportHtml = true;
					isFileAppended = true;
					break;
				}
			}
			
			// Also reached when reportType is neither constant, since the switch then sets no
			// flag.
			if (!isReportText && !isReportCsv && !isReportHtml) {
				return true;
			}
			
			// Each writer adds its own extension to this prefix, e.g.
			// report/alarmLog/alarmLog_<stamp> plus .txt, .csv or .html.
			String fileNamePrefix = dir.getPath() + File.separator + tableName + "_" + time;
			
			if (isReportText) {
				createReportText(fileNamePrefix, isFileAppended);
			}
			if (isReportCsv) {
				createReportCsv(fileNamePrefix, isFileAppended);
			}
			if (isReportHtml) {
				createReportHtml(fileNamePrefix, isFileAppended);
			}
			
			// History exports finish silently; only interactive reports confirm success.
			if (reportType == TYPE_REPORT) {
				UIMessage.showInfoMsg(msgShownComponent, Language.Msg107);
			}
			
			return true;
		}
		catch (Exception e) {
			// History failures are printed as server errors with no dialog, and report failures
			// open an error dialog with the exception.
			if (reportType == TYPE_HISTORY) {
				UIMessage.printServerErrorMsg(Language.Msg198);
			}
			else if (reportType == TYPE_REPORT) {
				UIMessage.showErrorMsg(msgShownComponent, Language.Msg106, e);
			}
			
			return false;
		}
	}
	
	/**
	 * config view reportPM
	 */
	public void createReportPM(final Component shownComponent, AgentNode agentNode, final UserTableModel tbModel, final String tableName) {
		// Lets the user export the current page or the PM data of chosen devices, in any mix of
		// HTML, text and CSV.
		JLabel labType = new JLabel(Language.Type3+":");
		JLabel labReport = new JLabel(Language.Report+":");
		final JLabel labTime = new JLabel(Language.Time2+":");
		final JLabel labHour = new JLabel(Language.Hour);
		labReport.setVerticalAlignment(SwingConstants.TOP);
		
		final JCheckBox ckboxHtml = new JCheckBox("HTML",true);
		final JCheckBox ckboxText = new JCheckBox("TEXT");
		final JCheckBox ckboxCsv = new JCheckBox("CSV");
		// Default window of 24 hours; it is used only in device mode.
		final JTextField txtTime = new JTextField("24",5);
		
		final JRadioButton rbPage = new JRadioButton("The page", true);
		final JRadioButton rbDevice = new JRadioButton("Device");
		ButtonGroup group = new ButtonGroup();
		group.add(rbPage);
		group.add(rbDevice);
		
		final GlobalAgentTable tableDevices = new GlobalAgentTable(ClientFrame.getWorker().getAgentIdsByUsername(), agentNode);
		
		// Hours field and device table are active only while Device is selected.
		rbDevice.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				boolean enabled = e.getStateChange() == ItemEvent.SELECTED;
				labTime.setEnabled(enabled);
				labHour.setEnabled(enabled);
				txtTime.setEnabled(enabled);
				
				tableDevices.setEnabled(enabled);
			}
		});
		
		//init Enable
		rbDevice.getItemListeners()[0].itemStateChanged(new ItemEvent(rbDevice, -1, null, ItemEvent.DESELECTED));
		
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridwidth = 1;
		gc.insets = new Insets(0, 2, 0, 2);
		
		panel.add(labType, gc);   
		gc.insets = new Insets(0, 0, 0, 10);   
		panel.add(ckboxHtml, gc);   
		panel.add(ckboxText, gc);   
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(ckboxCsv, gc); 
		gc.gridwidth = 1;
		gc.insets = new Insets(0, 2, 0, 2);

		panel.add(labReport, gc);   
		panel.add(rbPage, gc);   
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(rbDevice, gc);  
		gc.gridwidth = 1;
		
		panel.add(labTime, gc);   
		panel.add(txtTime, gc);   
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panel.add(labHour, gc);   
		
		gc.insets = new Insets(10, 0, 0, 0);     
		panel.add(new JScrollPane(tableDevices), gc);   
		
		boolean html = false; 
		boolean text = false; 
		boolean csv = false;
		int hour = 0;
		
		// Re-shows the dialog until the input passes every check; cancel leaves without exporting.
		while (true) {
			if (!UIMessage.showDialogOkCanel(msgShownComponent, Language.Export1, panel)) {
				return;
			}
			
			html = ckboxHtml.isSelected();
			text = ckboxText.isSelected();
			csv = ckboxCsv.isSelected();
			if (!html && !text && !csv) {
				UIMessage.showWarningMsg(msgShownComponent, Language.Msg131);
				continue;
			}
			
			// Page mode skips the hour and device checks.
			if (!rbDevice.isSelected()) {
				break;
			}

			if (!InputChecker.checkEmptyInput(msgShownComponent, labTime.getText(), txtTime.getText())) {
				continue;
			}
			
			// The hour value must be a number of at least 1 before parseInt below runs.
			if (!InputChecker.checkNumberMin(msgShownComponent, labTime.getText(), txtTime.getText(), 1)) {
				continue;
			}
			
			// The same warning as for a missing format is shown when no device is selected.
			if (tableDevices.getSelectedIds().size() == 0) {
				UIMessage.showWarningMsg(msgShownComponent, Language.Msg131);
				continue;
			}
			
			hour = Integer.parseInt(txtTime.getText());
			break;
		}
		
		File dir = new File("report" + File.separator + tableName);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		dir = UIFormatter.showFileChooser(msgShownComponent, 1, 1, dir.getAbsoluteFile());
		if (dir == null) {
			return;
		}
		
		boolean success = false;
		if (rbPage.isSelected()) {
			this.msgShownComponent = shownComponent;
			this.reportType = TYPE_REPORT;
			// Page exports are named <tableName>_<stamp> in the chosen folder.
			String filename = String.format("%s_%s", dir.getPath() + File.separator + tableName, TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss"));
			success = createReportPM_Page(tbModel, filename, html, text, csv);
		}
		else if (rbDevice.isSelected()) {
			final Vector<Integer> vtIds = tableDevices.getSelectedIds();
			final int num = vtIds.size();
			// Each device is worth 100 progress units, so the maximum is 100 times the number
			// selected.
			final JProgressBar psBar = new JProgressBar(0, 100 * num);
			final JDialog dialog = new JDialog(ClientFrame.getFrame_2(), Language.Export1, true);
			dialog.getContentPane().add(psBar);
			dialog.pack();
			dialog.setSize(new Dimension(350, 60));
			dialog.setLocationRelativeTo(ClientFrame.getFrame_2());
			dialog.setResizable(false);
			
			// Final copies let the anonymous thread read values chosen in the dialog loop.
			final Component shownComponent2 = shownComponent;
			final File dir2 = dir;
			final String tableName2 = tableName;
			final int hour2 = hour;
			final boolean html2 = html; 
			final boolean text2 = text; 
			final boolean csv2 = csv;
			final StringBuffer result = new StringBuffer();
			
			// Exports run on a worker thread while the modal dialog blocks this thread. The thread
			// queues the dispose on the UI thread when done, so it runs only once the dialog is
			// shown, and then setVisible returns.
			new Thread() {
				public void run() {
					for (int id : vtIds) {
						// Devices that are not currently polled are skipped without a file, an
						// error mark or progress.
						AgentNode selecetNode = AgentNode.getPolledAgentNode(id);
						
						if (selecetNode != null) {
							// The worker thread sets the instance's fields and, through
							// createReportPM_Device, its arrays, so it shares state with the
							// object and one device is written at a time.
							msgShownComponent = shownComponent2;
							reportType = TYPE_REPORT;
							String filename = null;
							// Testing mode adds the current milliseconds so two devices with the
							// same address written in the same second still get separate files.
							if (MakeVersion.isTestingMode()) {
								filename = String.format("%s_%s_%s_%s", dir2.getPath() + File.separator + tableName2, selecetNode.serverAgent.ipAddress, TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss"), System.currentTimeMillis());
							}
							else {
								filename = String.format("%s_%s_%s", dir2.getPath() + File.separator + tableName2, selecetNode.serverAgent.ipAddress, TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss"));
							}
							
							if (!createReportPM_Device(selecetNode, hour2, filename, html2, text2, csv2)) {
								// One mark per failed device; any mark cancels the success
								// message.
								result.append("x");
							}
							
							// advance by one device step
							psBar.setValue(psBar.getValue() + 100);
						}
					}
					
					// Fills the bar even when skipped devices left it short.
					psBar.setValue(psBar.getMaximum());
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							dialog.dispose();
						}
					});
				}
			}.start();
			
			// Blocks until the worker's queued dispose closes the dialog, so the result read next
			// is complete.
			dialog.setVisible(true);
			success = result.length() == 0;
		}
		
		if (success) {
			UIMessage.showInfoMsg(msgShownComponent, Language.Msg107);
		}
	}
	
	/**
	 * Reloads the arrays straight from the model, with no icon or ack handling, then writes each
	 * chosen format.
	 */
	private boolean createReportPM_Page(UserTableModel tbModel, String filename, boolean html, boolean text, boolean csv) {
		initTableData(tbModel);
		
		try {
			if (html) {
				createReportHtml(filename, false);
			}
			if (text) {
				createReportText(filename, false);
			}
			if (csv) {
				createReportCsv(filename, false);
			}
			
			return true;
		}
		catch (Exception e) {
			UIMessage.showErrorMsg(msgShownComponent, Language.Msg106, e);
			return false;
		}
	}
	
	/**
	 * Builds one row per PM parameter of one device, then writes the same formats as a page
	 * export.
	 */
	private boolean createReportPM_Device(AgentNode agentNode, int hour, String filename, boolean html, boolean text, boolean csv) {
		if (agentNode == null) {
			return false;
		}
		
		// Fetches the device's PM period using the agent's database id and the hour count from the
		// dialog.
		NMSPmPeriod period = ClientFrame.getWorker().getDevicePmPeriod(agentNode.serverAgent.dbId, hour);
		
		// The serial-number and timestamp columns are added only when at least one parameter is of
		// G.821 type.
		boolean typeG821pm = false;
		for (NMSPmParameter param : period.pmParameters) {
			if (NMSPmParameterImpl.isTypeG821(param.type)) {
				typeG821pm = true;
				break;
			}
		}
		
		// set columnNames
		Vector<String> vtColumns = new Vector<String>();
		vtColumns.add(UserTableColumn.PmParam_device.langName);
		vtColumns.add(UserTableColumn.PmParam_address.langName);
		vtColumns.add(UserTableColumn.PmParam_type.langName);
		vtColumns.add(UserTableColumn.PmParam_location.langName);
		vtColumns.add(UserTableColumn.PmParam_time.langName);
		vtColumns.add(UserTableColumn.PmParam_param.langName);
		vtColumns.add(UserTableColumn.PmParam_Interface.langName);
		vtColumns.add(UserTableColumn.PmParam_value.langName);
		if (typeG821pm) {
			vtColumns.add(UserTableColumn.PmParam_sn.langName);
			vtColumns.add(UserTableColumn.PmParam_timeStamp.langName);
		}
		
		// TreeMap keys of location, type name and index sort the groups by that string, so rows of
		// one location, type and index stay together while keeping fetch order inside each group.
		TreeMap<String, Vector<NMSPmParameterImpl>> tmData = new TreeMap<String, Vector<NMSPmParameterImpl>>();
		for (NMSPmParameter pmParam : period.pmParameters) {
			NMSPmParameterImpl param = (NMSPmParameterImpl)pmParam;
			
			String key = String.format("%s_%s_%s", param.getLocationName(), param.getTypeName(), param.index);
			Vector<NMSPmParameterImpl> vtTypeData = tmData.get(key);
			if (vtTypeData == null) {
				vtTypeData = new Vector<NMSPmParameterImpl>();
				tmData.put(key, vtTypeData);
			}
			vtTypeData.add(param);
		}
		
		Vector<Vector<String>> vtAllData = new Vector<Vector<String>>();
		for (Vector<NMSPmParameterImpl> vtTypeData : tmData.values()) {
			for (NMSPmParameterImpl param : vtTypeData) {
				Vector<String> vtData = new Vector<String>();
				vtData.add(agentNode.serverAgent.name);
				vtData.add(agentNode.serverAgent.ipAddress);
				vtData.add(NMSAgentImpl.getDeviceTypeName(agentNode.serverAgent.deviceType));
				vtData.add(param.getLocationName());
				vtData.add(param.time);
				vtData.add(param.getTypeName());
				vtData.add(param.index + "");
				
				vtData.add(param.getTableValue());
				
				// Rows always hold ten values; with no G.821 columns the two trailing blanks fall
				// outside columnNames.length and are never written.
				if (NMSPmParameterImpl.isTypeG821(param.type)) {
					vtData.add(param.sn + "");
					vtData.add(param.timeStamp);
				}
				else {
					vtData.add("");
					vtData.add("");
				}
				
				vtAllData.add(vtData);
			}
		}
		
		// Overwrites any data from an earlier device, since every device reuses the same instance.
		this.columnNames = vtColumns.toArray(new String[0]);
		this.data = new String[vtAllData.size()][columnNames.length];
		for (int i=0; i<vtAllData.size(); i++) {
			data[i] = vtAllData.get(i).toArray(new String[0]);
		}
			
		try {
			if (html) {
				createReportHtml(filename, false);
			}
			if (text) {
				createReportText(filename, false);
			}
			if (csv) {
				createReportCsv(filename, false);
			}
			
			return true;
		}
		catch (Exception e) {
			// Errors are shown per device, and the loop continues with the next one.
			UIMessage.showErrorMsg(msgShownComponent, Language.Msg106, e);
			return false;
		}
	}
	
	/**
	 * Writes space-aligned columns, each as wide as its widest cell plus a 5-space gap, with the
	 * header skipped when appending to an existing file.
	 */
	private void createReportText(String fileNamePrefix, boolean isFileAppended) throws Exception {
		int columnCount = columnNames.length;     
		int rowCount = data.length;    

		int columShift = 5;
	
		int[] cellColumnWidths = new int[columnCount];
		
		// First pass measures every column, starting at -1 so the header is included.
		for (int i=-1; i<rowCount; i++) {
			for (int j=0; j<columnCount; j++) {
				String cellString = i==-1?columnNames[j]:data[i][j];
				
				// get char length
				int length = 0;
				for (int k=0; k<cellString.length(); k++) {
					// A character that needs more than one UTF-8 byte counts as two display
					// columns, so "ab中" measures 1 + 1 + 2 = 4.
					length += new Character(cellString.charAt(k)).toString().getBytes("UTF-8").length > 1?2:1;
				}
				
				// Keeps the largest display width seen in the column.
				cellColumnWidths[j] = length>cellColumnWidths[j]?length:cellColumnWidths[j];
			}
		}
		
		File fileReport = new File(fileNamePrefix+".txt");
		// Existence is checked before the stream opens, because opening it creates the file.
		boolean isFileExist = fileReport.exists();
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport, isFileAppended), "UTF-8"));
		for (int i=-1; i<rowCount; i++) {
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}
			
			for (int j=0; j<columnCount; j++) {
				String cellString = i==-1?columnNames[j]:data[i][j];
				
				// get char length
				int length = 0;
				for (int k=0; k<cellString.length(); k++) {
					length += new Character(cellString.charAt(k)).toString().getBytes("UTF-8").length > 1?2:1;
				}
				
				// Padding works in characters while width works in display columns, e.g. a column
				// width of 6 and the cell "ab中" give 3 + (6 - 4) + 5 = 10 characters.
				int addSpaces = cellColumnWidths[j] - length;
				int cellWidth = cellString.length() + addSpaces + columShift;
				pw.printf("%-" + cellWidth + "s", cellString);
			}
			pw.println();
		}
		pw.close();
	}
	
	/**
	 * Writes the same grid to a .csv file in the platform's default encoding.
	 */
	private void createReportCsv(String fileNamePrefix, boolean isFileAppended) throws Exception {
		File fileReport = new File(fileNamePrefix+".csv");
		boolean isFileExist = fileReport.exists();
		// The writer opens first and creates a missing file, so the line count below can read it
		// without failing.
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport, isFileAppended)));

		int rowNumber = 0;
		// In history mode, column 0 is written from the count of lines already in the file instead
		// of the in-memory row number, and a new file counts as 1.
		if (reportType == TYPE_HISTORY) {
			BufferedReader reader = new BufferedReader(new FileReader(fileReport));
			while (reader.readLine() != null) {
				rowNumber ++;
			}
			if (rowNumber == 0) {
				rowNumber = 1;
			}
			reader.close();
		}
		
		for (int i=-1; i<data.length; i++) {
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}

			for (int j=0; j<columnNames.length; j++) {
				String cellString = null;
				
				if (i == -1) {
					cellString = columnNames[j];
				}
				else if (j == 0 && reportType == TYPE_HISTORY) {
					cellString = rowNumber + "";
				}
				else {
					cellString = data[i][j];
					if (cellString.contains(",")) {
						// Commas inside a value become periods so they cannot break the columns,
						// e.g. "1,5" becomes "1.5".
						cellString = cellString.replace(",", ".");
					}
					
					// Cuts from the first ".000" to the end, so "12.000" becomes "12" and "3.000
					// dB" becomes "3".
					if (cellString.contains(".000")) {
						cellString = cellString.substring(0, cellString.indexOf(".000"));
					}
				}

				pw.print(cellString+","+","); 
			}
			
			pw.println();
		}

		pw.close();
	}
	
	/**
	 * Writes an HTML table with a colored header row, alternating row colors, escaped text and Y/N
	 * cells drawn as disabled checkboxes.
	 */
	private void createReportHtml(String fileNamePrefix, boolean isFileAppended) throws Exception {
		File fileReport = new File(fileNamePrefix+".html");
		boolean isFileExist = fileReport.exists();
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport, isFileAppended), "UTF-8"));

		int rowNumber = 0;
		// Counts lines starting with <TR and subtracts the header's, leaving the rows already
		// stored; a header and 5 rows give 6 - 1 = 5, so the new rows are numbered from 6.
		if (reportType == TYPE_HISTORY) {
			BufferedReader reader = new BufferedReader(new FileReader(fileReport));
			String line = null;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("<TR")) {
					rowNumber ++;
				}
			}
			reader.close();
			
			if (rowNumber != 0) {
				rowNumber --;
			}
		}
		
		// The document head and table start are written only when no earlier rows were counted,
		// which in report mode is every time.
		if (rowNumber == 0) {
			pw.println("<html>");   
			pw.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
			pw.println("<title>"+escapeHtml(fileReport.getName())+"</title>");   
			pw.println("</head>");   
			pw.println("<body><center>");   
			pw.println("<table border=1 cellspacing=0 cellpadding=2 width=100%>");  
		}
		
		for (int i=-1; i<data.length; i++) {
			// Appending to an existing file skips the header row, which is already there.
			if (i == -1 && isFileAppended && isFileExist) {
				continue;
			}

			if (i == -1) {
				pw.print("<TR bgcolor=\"#6495ED\">");
			}
			else if (i % 2 == 0 && rowNumber % 2 == 0) {
				pw.print("<TR>");
			}
			else {
				pw.print("<TR bgcolor=\"#E6E6FA\">");
			}
			
			for (int j=0; j<columnNames.length; j++) {
				String cellString = null;
				if (i == -1) {
					cellString = "<TH align=middle> "+escapeHtml(columnNames[j])+" </TH>";
				}
				else if (j == 0 && reportType == TYPE_HISTORY) {
					// History rows continue the numbering stored in the file rather than using the
					// in-memory row number.
					cellString = "<TD> "+(rowNumber + i + 1)+" </TD>";
				}
				else {
					cellString = data[i][j];
					// Blank cells get a non-breaking space so the table cell still shows.
					if (cellString.equals("") || cellString.equals(" ")) {
						cellString = "&nbsp";
					}
					else if (cellString.equals("Y")) {
						cellString = "<input type='checkbox' checked='checked' disabled='disabled'>";
					}
					else if (cellString.equals("N")) {
						cellString = "<input type='checkbox' disabled='disabled'>";
					}
					else {
						cellString = escapeHtml(cellString);
					}
					cellString = "<TD> "+cellString+" </TD>";
				}
				
				pw.print(cellString);
			}
			
			pw.println("</TR>");
		}
		
		// Appended files are left open-ended so later exports can add rows to the same table; only
		// non-appending writes close the document.
		if (!isFileAppended) {
			pw.print("</table></center></body></html>");
		}
		
		pw.close();
	}
	
	/**
	 * Escapes the five characters that are special in HTML text and attributes; a null becomes the
	 * text "null" through String.valueOf.
	 */
	private static String escapeHtml(String text) {
		String s = String.valueOf(text);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
