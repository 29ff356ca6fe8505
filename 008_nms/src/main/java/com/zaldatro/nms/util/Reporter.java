/*
 * Turns a table of query results into report files on disk. createReport takes rows whose first
 * row holds column keys and builds localized headers plus a leading index column. It builds the
 * data rows from the rest, and for trapLog it also translates the ack and clear flags. The report
 * type then picks the target folder, the file name stamp and the formats. A report writes a
 * timestamped text, CSV and HTML set under Report/<table>, while history appends to one monthly
 * HTML file under History/<table>. Any exception is shown in a message dialog and turns into a
 * false return.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.language.Language;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class Reporter {
	/**
	 * Values accepted by createReport's reportType argument.
	 */
	public static final int TYPE_REPORT = 0;
	public static final int TYPE_HISTORY = 1;

	/**
	 * rows must hold at least the header row, and each data row needs as many cells as the header.
	 * An empty rows array fails on rows[0] and ends in the error dialog with false.
	 */
	public static boolean createReport(Component shownComponent,String[][] rows, String dbTableName, int reportType) {
		String[] columnNames = null;
		String[][] data = null;
		
		try {
			if (dbTableName.equals("trapLog")) {
				// Zero means not found. Column 0 is always the index column and is handled before
				// these checks, so it is never mistaken for the ack or clear column.
				int columnAck = 0;
				int columnClear = 0;
				// One extra column goes in front for the row index, so header cell i maps to
				// source column i-1.
				columnNames = new String[rows[0].length + 1];
				for (int i = 0; i < columnNames.length; i++) {
					if (i == 0) {
						columnNames[i] = Language.getLang("columnIndex");
					} else {
						String columnName = "column" + rows[0][i - 1];
						if (columnName.equalsIgnoreCase("columnAck")) {
							columnAck = i;
						}else if (columnName.equalsIgnoreCase("columnClear")) {
							columnClear = i;
						}
						columnNames[i] = Language.getLang(columnName);
					}
				}
				// Row i of data comes from rows[i+1] because rows[0] is the header. The index cell
				// holds i+1, so numbering starts at 1.
				data = new String[rows.length - 1][columnNames.length];
				for (int i = 0; i < data.length; i++) {
					for (int j = 0; j < columnNames.length; j++) {
						if (j == 0) {
							data[i][j] = "" + (i + 1);
						} else {
							data[i][j] = rows[i + 1][j - 1];
							if (j == columnAck) {
								// "0" means not acknowledged (or not cleared). Any other value
								// counts as set.
								data[i][j] = data[i][j].equals("0") ? Language.NotAck
										: Language.Ack;
							}else if (j == columnClear) {
								data[i][j] = data[i][j].equals("0") ? Language.NotClear
										: Language.Clear;
							}
						}
					}
				}
			} else {
				columnNames = new String[rows[0].length + 1];
				for (int i = 0; i < columnNames.length; i++) {
					if (i == 0) {
						columnNames[i] = Language.getLang("columnIndex");
					} else {
						// A per-table localized column name wins. Otherwise the code falls back to
						// the generic "column"+key language entry.
						DbTableColumn langColum = DbTableColumn.getLangTableColumn(dbTableName, rows[0][i-1]);
          	  			if(langColum != null){
          	  				columnNames[i] = langColum.langName;
          	  			}else{
          	  				String columnName = "column" + rows[0][i - 1];
          	  				columnNames[i] = Language.getLang(columnName);
          	  			}
						
					}
				}
				data = new String[rows.length - 1][columnNames.length];
				for (int i = 0; i < data.length; i++) {
					for (int j = 0; j < columnNames.length; j++) {
						if (j == 0) {
							data[i][j] = "" + (i + 1);
						} else {
							data[i][j] = rows[i + 1][j - 1];
						}
					}
				}
			}
			String time = null;
			File dir = null;
			String fileReportName = dbTableName;
			boolean createText = false;
			boolean createCsv = false;
			boolean createHtml = false;
			boolean isAppended = false;
			
			switch (reportType) {
			case TYPE_REPORT:
				dir = new File("Report");
				// A plain file that occupies the folder name is deleted so mkdirs can create the
				// directory.
				if(dir.isFile()){
					dir.delete();
				}
				dir = new File(dir.getPath() + File.separator + fileReportName);
				if(dir.isFile()){
					dir.delete();
				}
				if(!dir.exists()){
					dir.mkdirs();
				}
				// The second-level stamp gives each report its own file set. History uses a month
				// stamp, so every call in one month appends to the same file.
				time = TimeHelper.getCurrentTime("yyyyMMdd-HHmmss");
				createText = true;
				createCsv = true;
				createHtml = true;
				break;

			case TYPE_HISTORY:
				dir = new File("History");
				if(dir.isFile()){
					dir.delete();
				}
				dir = new File(dir.getPath() + File.separator + fileReportName);
				if(dir.isFile()){
					dir.delete();
				}
				if(!dir.exists()){
					dir.mkdirs();
				}
				time = TimeHelper.getCurrentTime("yyyyMM");
				createHtml = true;
				isAppended = true;
				break;

			default:
				break;
			}
			// For example, table trapLog with the report type gives
			// Report/trapLog/trapLog_<yyyyMMdd-HHmmss> plus .txt, .csv and .html.
			String filePrefix = dir.getPath() + File.separator + fileReportName
					+ "_" + time;
			File fileReport = null;
			boolean isFileExist = false;
			PrintWriter pw = null;
			int i, j;
			if (createText) {
				
				int columCount = columnNames.length;
				int rowCount = data.length;
				// Spaces added after the widest cell of each column.
				int columShift = 5;
				int[] cellsWidth = new int[columCount];
				// This first pass starts at -1 for the header and finds each column's display
				// width.
				for (i = -1; i < rowCount; i += 1) {
					for (j = 0; j < columCount; j += 1) {
						String cellMsg = null;
						int length = 0;
						if (i == -1) {
							cellMsg = columnNames[j].toString();
						} else {
							cellMsg = data[i][j].toString();
						}
						try {
							for(int k = 0; k < cellMsg.length(); k++){
								// Characters that need more than one UTF-8 byte, such as CJK text,
								// count as two columns wide; all others count as one.
								length += new Character(cellMsg.charAt(k)).toString().getBytes("UTF-8").length > 1 ? 2 : 1;
							}
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						cellsWidth[j] = length > cellsWidth[j] ? length : cellsWidth[j];
					}
				}
				
				fileReport = new File(filePrefix + ".txt");
				isFileExist = fileReport.exists();
				pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport,isAppended),"UTF-8"));
				for (i = -1; i < rowCount; i += 1) {
					if (i == -1 && isAppended && isFileExist) {
						continue;
					}
					for (j = 0; j < columCount; j += 1) {
						String cellMsg = null;
						if (i == -1) {
							if (isAppended && isFileExist) {
								continue;
							}
							cellMsg = columnNames[j];
						} else {
							cellMsg = data[i][j];
						}
						int length = 0;
						try {
							for(int k = 0; k < cellMsg.length(); k++){
								length += new Character(cellMsg.charAt(k)).toString().getBytes("UTF-8").length > 1 ? 2 : 1;
							}
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						int addSpaces = cellsWidth[j] - length;
						// printf pads by character count, not display width, so the pad adds the
						// missing display width to the real length. For example, column width 6
						// and cell "描述" (2 chars, width 4) give 2 + 2 + 5 = 9 characters. That is
						// a display width of 11, the same 6 + 5 as every other cell in the column.
						int cellWidth = cellMsg.length() + addSpaces + columShift;
						pw.printf("%-" + cellWidth + "s", cellMsg);
					}
					pw.println();
				}
				pw.close();
			}

			if (createCsv) {
				fileReport = new File(filePrefix + ".csv");
				isFileExist = fileReport.exists();
				pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport,isAppended)));
				int rowNumber = 0; 
				if(reportType == TYPE_HISTORY){
					BufferedReader reader = new BufferedReader(new FileReader(fileReport));
					while((reader.readLine() != null)){
						rowNumber += 1;
					}
					if(rowNumber == 0){
						rowNumber = 1;
					}
					reader.close();
				}
				for (i = -1; i < data.length; i += 1) {
					if (i == -1 && isAppended && isFileExist) {
						continue;
					}
					for (j = 0; j < columnNames.length; j += 1) {
						String cellMsg = null;
						if (i == -1) {
							cellMsg = columnNames[j];
						} else {
							cellMsg = data[i][j];
							if (j == 0 && reportType == TYPE_HISTORY) {
								cellMsg = (rowNumber + i) + "";
							}
							// Commas inside a value are turned into dots.
							if (cellMsg.contains(",")){
								cellMsg = cellMsg.replace(",", ".");
							}
							// Everything from the first ".000" on is dropped, so "12.000 dBm"
							// becomes "12".
							if(cellMsg.contains(".000")){
								cellMsg = cellMsg.substring(0, cellMsg.indexOf(".000"));
							}
						}
						// Every cell, the last one included, is followed by two commas.
						pw.print(cellMsg + ",,");
					}
					pw.println();
				}

				pw.close();
			}

			if (createHtml) {
				fileReport = new File(filePrefix + ".html");
				isFileExist = fileReport.exists();
				// isFileExist was taken before this stream is opened. Opening the stream creates
				// the file when it is missing, so the reader below always finds a file, possibly
				// empty.
				pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileReport,isAppended),"UTF-8"));
				int rowNumber = 0;
				if(reportType == TYPE_HISTORY){
					BufferedReader reader = new BufferedReader(new FileReader(fileReport));
					String line = null;
					while((line = reader.readLine()) != null){
						if(line.startsWith("<TR")){
							rowNumber += 1;
						}
					}
					reader.close();
					// The header row also starts with <TR, so one is subtracted to count the data
					// rows already written. A header plus 5 rows gives 6, then 5.
					if(rowNumber != 0){
						rowNumber -= 1;
					}
				}
				// The page head and table opening are written only when no rows were counted,
				// which holds for every report and for a history file without rows yet.
				if(rowNumber == 0){
					pw.println("<html>");
					pw.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
					pw.println("<title>System trapList Messages" + "</title>");
					pw.println("</head>");
					pw.println("<body><center>");
					pw.println("<table border=1 cellspacing=0 cellpadding=2 width=" + "100%" + ">");
				}
				for (i = -1; i < data.length; i += 1) {
					if (i == -1 && isAppended && isFileExist) {
						continue;
					}
					if(i == -1){
						pw.print("<TR bgcolor=\"#6495ED\">");
					}else if(i % 2 == 0 && rowNumber % 2 == 0){
						pw.print("<TR>");
					}else{
						pw.print("<TR bgcolor=\"#E6E6FA\">");
					}
					
					for (j = 0; j < columnNames.length; j += 1) {
						String cellMsg = null;
						if (i == -1) {
							if (isAppended && isFileExist) {
								continue;
							}
							cellMsg = "<TH align=middle> " + columnNames[j] + " </TH>";
						} else {
							cellMsg = data[i][j];
							if (cellMsg.equals(" ")) {
								cellMsg = "<TD align=middle>&nbsp</TD>";
							} else if (j == 0 && reportType == TYPE_HISTORY) {
								// History numbering continues after the rows already in the file,
								// so with 5 existing rows the first new row is shown as 6.
								cellMsg = "<TD align=middle> " + (rowNumber + i + 1)
										+ " </TD>";
							} else if (j == 4 && dbTableName.equals("trapLog")) {
								cellMsg = "<TD> " + cellMsg + " </TD>";
							} else {
								cellMsg = "<TD align=middle> " + cellMsg
										+ " </TD>";
							}
						}
						pw.print(cellMsg);
					}
					pw.println("</TR>");
				}

				// Closing tags are written only for non-appended output, so a history file ends
				// right after its last row.
				if (!isAppended) {
					pw.print("</table>" + "</center></body></html>");
				}

				pw.close();
			}
			
			if (reportType == TYPE_REPORT) {
				// dir.getName() is the table-name folder.
				UIMessage.showInfoMsg(shownComponent, Language.getMessage(Language.Msg107, dir.getName()));
			}
		} catch (Exception e) {
			// The failure message differs by report type.
			if (reportType == TYPE_HISTORY) {
				UIMessage.showErrorMsg(shownComponent, Language.Msg198, e);
			} else {
				UIMessage.showErrorMsg(shownComponent, Language.Msg106, e);
			}
			
			return false;
		}
		
		return true;
	}
}
