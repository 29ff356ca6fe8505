/*
 * Turns a query result into report files on disk. createReport first reshapes the result, whose
 * row 0 holds column names, into localized headings and data rows with a leading 1-based index
 * column. It then picks a folder and file name by report type, writes the chosen formats under a
 * shared path prefix, and reports the outcome to the user through UIMessage. A full report writes
 * fresh text, CSV and HTML files stamped to the second, while a history report appends HTML rows
 * to one file per table per month and continues its row numbering. Every exception is caught and
 * turned into an error message with a false result.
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

public class Reporter
{
	/**
	 * Selects the Report folder, all three formats and overwriting.
	 */
	public final static int TYPE_REPORT = 0;
	/**
	 * Selects the History folder, HTML only, and appending to a monthly file.
	 */
	public final static int TYPE_HISTORY = 1;
	
	public static boolean createReport(Component shownComponent, String[][] rs, String dbTableName, int reportType) {
		String[] columnNames = null;
		String[][] data = null;
		
		try {
			// Trap log headings are localized by the column-name key alone, and its Ack and Clear
			// flags are turned into words.
			if (dbTableName.equals("trapLog")) { 
				// Positions in columnNames, so shifted by one from rs; 0 means not found, which is
				// harmless because index 0 is the counter column and never reaches the flag check.
				int columnAck = 0, columnClear = 0;
				
				columnNames = new String[rs[0].length + 1];
				for (int i = 0; i < columnNames.length; i++) {
					if (i == 0) {
						columnNames[i] = Language.getLang("columnIndex");
					} else {
						// For example, column Ack gives the key columnAck, which is matched here
						// regardless of case.
						String columnName = "column" + rs[0][i-1];
						if(columnName.equalsIgnoreCase("columnAck")) {
							columnAck = i;
						} else if(columnName.equalsIgnoreCase("columnClear")) {
							columnClear = i;
						}
						columnNames[i] = Language.getLang(columnName);
					}
				}
				
				// One row per result row after the header; an empty result yields no data rows,
				// but each file still gets its heading row.
				data = new String[rs.length - 1][columnNames.length];
				for (int i = 0; i < data.length; i++) {
					for (int j = 0; j < columnNames.length; j++) {
						if (j == 0) {
							data[i][j] = i + 1 + "";
						} else {
							data[i][j] = rs[i+1][j-1];
							if (j == columnAck) {
								// Only the exact text 0 counts as not acknowledged; any other
								// value shows as acknowledged.
								data[i][j] = data[i][j].equals("0") ? Language.NotAck : Language.Ack;
							} else if(j == columnClear) {
								data[i][j] = data[i][j].equals("0") ? Language.NotClear : Language.Clear;
							}
						}
					}
				}
			} else {
				columnNames = new String[rs[0].length + 1];
				for (int i = 0; i < columnNames.length; i++) {
					if (i == 0) {
						columnNames[i] = Language.getLang("columnIndex");
					} else {
						// Other tables prefer a per-table column label and fall back to the
						// columnName language key.
						DbTableColumn langColum = DbTableColumn.getLangTableColumn(dbTableName, rs[0][i-1]);
						if (langColum != null)
							columnNames[i] = langColum.langName;
						else {
							String columnName = "column" + rs[0][i-1];
							columnNames[i] = Language.getLang(columnName);
						}
					}
				}
				
				data = new String[rs.length - 1][columnNames.length];
				for (int i = 0; i < data.length; i++) {
					for (int j = 0; j < columnNames.length; j++) {
						if (j == 0) {
							data[i][j] = i + 1 + "";
						} else {
							data[i][j] = rs[i+1][j-1];
						}
					}
				}				
			}
			
			String time = null;
			File dir = null;
			String fileReportName = null;
			
			boolean createText = false;
			boolean createCsv = false;
			boolean createHtml = false;
			boolean isAppended = false;
			/* Step 1: specify report type and others*/
			switch(reportType) {
			case TYPE_REPORT:
				// A plain file with the folder's name is deleted first so that mkdirs can create
				// the directory.
				dir = new File("Report");
				if(dir.isFile()) {
					dir.delete();
				}				
				
				fileReportName =  dbTableName;
				dir = new File(dir.getPath() +  File.separator + fileReportName);
				if(dir.isFile()) {
					dir.delete();
				}
				
				if(!dir.exists()) {
					dir.mkdirs();
				}
				// Second resolution gives each report a new set of files.
				time = TimeFormatter.getCurrentTime("yyyyMMdd-HHmmss");
				
				createText = true;
				createCsv = true;
				createHtml = true;
				break;
				
			case TYPE_HISTORY:
				dir = new File("History");
				if(dir.isFile()) {
					dir.delete();
				}
				
				fileReportName =  dbTableName;
				dir = new File(dir.getPath() +  File.separator + fileReportName);
				if(dir.isFile()) {
					dir.delete();
				}
				
				if(!dir.exists()) {
					dir.mkdirs();
				}				
				// Month resolution makes all history calls within one month share a file.
				time = TimeFormatter.getCurrentTime("yyyyMM");
				
				createHtml = true;
				isAppended = true;
				break;
			}
			
			
			// Any other reportType leaves dir null, so this line throws and the catch reports
			// Msg106 and returns false.
			String filePrefix = dir.getPath() + File.separator + fileReportName + "_" + time;
			File fileReport = null;
			boolean isFileExist = false;
			
			PrintWriter pw = null;
			/* Step 2: create report files */
			
			if (createText) {
				int columCount = 0, rowCount = 0, columShift = 0;
				int[] cellsWidth = null;
				
				columShift = 5;
				columCount = columnNames.length;
				rowCount = data.length;
				cellsWidth = new int[columCount];
				
				
				// First pass, where i = -1 stands for the heading row: finds the widest display
				// width in each column.
				for (int i=-1; i<rowCount; i++) {
					for (int j=0; j<columCount; j++) {
						String cellMsg = null;
						int length = 0;
						if (i == -1) {
							cellMsg = columnNames[j].toString();
						} else {
							cellMsg = data[i][j].toString();
						}
						
						try {
							for (int k=0; k<cellMsg.length(); k++) {
								// A character whose UTF-8 form takes more than one byte counts as
								// two columns wide; any other counts as one.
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
				pw = new PrintWriter(new OutputStreamWriter(
						new FileOutputStream(fileReport, isAppended), "UTF-8"));
				
				for (int i=-1; i<rowCount; i++) {
					// Headings are skipped when appending to a file that already existed.
					if(i ==-1 && isAppended && isFileExist) {
						continue;
					}
					
					for (int j=0; j<columCount; j++) {
						String cellMsg = null;
						
						if (i == -1) {
							if(isAppended && isFileExist) {
								continue;
							}
							cellMsg = columnNames[j];
						} else {
							cellMsg = data[i][j];
						}
						
						int length = 0;
						try {
							for (int k=0; k<cellMsg.length(); k++) {
								length += new Character(cellMsg.charAt(k)).toString().getBytes("UTF-8").length > 1 ? 2 : 1;
							}
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						
						int addSpaces = cellsWidth[j] - length;
						// printf pads by chars, so the target is the char count plus the missing
						// display width plus a 5-column gap; for example, two one-byte chars in a
						// column 6 wide give 2+4+5=11, which prints the text and 9 spaces.
						int cellWidth = cellMsg.length() + addSpaces + columShift;
											
						pw.printf(new StringBuilder("%-").append(cellWidth).append("s").toString(), cellMsg);
					}
					
					pw.println();
				}
				
				pw.close();
			}
			
			if (createCsv) {
				fileReport = new File(filePrefix + ".csv");
				isFileExist = fileReport.exists();
				// No charset is given, so the platform default is used, unlike the UTF-8 text and
				// HTML files.
				pw = new PrintWriter(new OutputStreamWriter(
						new FileOutputStream(fileReport, isAppended)));
				
				int rowNumber = 0;
				if(reportType == TYPE_HISTORY) {						
					BufferedReader reader = new BufferedReader(new FileReader(fileReport));
					while(reader.readLine() != null) {
						rowNumber++;
					}	
					if(rowNumber == 0) {
						rowNumber = 1;
					}
					reader.close();
				}				
				
				for (int i=-1; i< data.length; i++) {
					if(i ==-1 && isAppended && isFileExist) {
						continue;
					}
					
					for (int j=0; j< columnNames.length; j++) {
						String cellMsg = null;
						
						if (i==-1) {
							cellMsg = columnNames[j];
						} else {
							cellMsg = data[i][j];							
							
							if(j==0 && reportType == TYPE_HISTORY) {
								cellMsg = (rowNumber + i) + "";
							}
							
							// Commas become periods so that a value never splits into extra
							// fields.
							if(cellMsg.contains(",")) {
								cellMsg = cellMsg.replace(",", ".");
							}
							
							// Cuts the value at its first .000; for example, 12.000 becomes 12.
							if(cellMsg.contains(".000")) {
								cellMsg = cellMsg.substring(0, cellMsg.indexOf(".000"));
							}							
						}
						
						// Every cell, the last one included, is followed by two commas.
						pw.print(cellMsg +  ",,");
					}
					
					pw.println();
				}
				
				pw.close();
			}
			
			if (createHtml) {				
				fileReport = new File(filePrefix + ".html");
				isFileExist = fileReport.exists();
				// The file is opened for append before it is read below, so it already exists
				// while its rows are counted.
				pw = new PrintWriter(new OutputStreamWriter(
						new FileOutputStream(fileReport, isAppended), "UTF-8"));
				
				int rowNumber = 0;
				if(reportType == TYPE_HISTORY) {
					BufferedReader reader = new BufferedReader(new FileReader(fileReport));
					String line = null;
					while((line = reader.readLine()) != null) {
						// Each row is printed on a single line starting with <TR, so this counts
						// rows including the heading; the decrement below leaves the data row
						// count.
						if(line.startsWith("<TR")) {
						 	rowNumber++;
						}
					}
					reader.close();
					
					if(rowNumber != 0) {
						rowNumber--;
					}
				}
				
				// Zero means a new report or history file, which needs the document preamble;
				// appended history rows follow the existing ones.
				if(rowNumber == 0) {
					pw.println("<html>");
					pw.println("<head><meta http-equiv='content-type' content='text/html'; charset=UTF-8 >");
					pw.println("<title>System trapList Messages</title>");
					pw.println("</head>");
					pw.println("<body><center>");
					pw.println("<table border=1 cellspacing=0 cellpadding=2 width=100%>");					
				}
					 
				for (int i=-1; i< data.length; i++) {
					if(i ==-1 && isAppended && isFileExist) {
						continue;
					}
					
					if(i==-1) {
						pw.print("<TR bgcolor=\"#6495ED\">");
					} else if(i%2 == 0 && rowNumber%2 == 0){
						pw.print("<TR>");
					} else{
						pw.print("<TR bgcolor=\"#E6E6FA\">");
					}					
					
					for (int j=0; j< columnNames.length; j++) {
						String cellMsg = null;
						
						if (i==-1) {
							if(isAppended && isFileExist) {
								continue;
							}
							cellMsg = new StringBuilder("<TH align=middle> ").append(columnNames[j]).append(" </TH>").toString();
						} else {
							cellMsg = data[i][j];
							// A cell holding a single space is written as a non-breaking space
							// entity.
							if(cellMsg.equals(" ")) {
								cellMsg = "<TD align=middle>&nbsp</TD>";
							} else if(j==0 && reportType == TYPE_HISTORY) {
								// Numbering continues from the file: with 5 existing data rows,
								// the first new row is numbered 6.
								cellMsg = new StringBuilder("<TD align=middle> ").append(rowNumber+i+1).append(" </TD>").toString();
							} else if(j == 4 && dbTableName.equals("trapLog")) {
								cellMsg = new StringBuilder("<TD> ").append(escapeHtml(cellMsg)).append(" </TD>").toString();
							} else {
								cellMsg = new StringBuilder("<TD align=middle> ").append(escapeHtml(cellMsg)).append(" </TD>").toString();
							}
						}
						
						pw.print(cellMsg);
					}
					
					pw.println("</TR>");
				}
				
				// Appended history files are left without closing tags so that later rows can
				// follow the table.
				if(!isAppended) {
					pw.print("</table></center></body></html>");
				}				
				pw.close();
			}
			
			/* Step 3: output result */
			if (reportType == TYPE_REPORT) {
				// Only full reports confirm success to the user, naming the table's folder.
				UIMessage.showInfoMsg(shownComponent, Language.getMessage(Language.Msg107, dir.getName()));
			}
			
			return true;
			
		} catch (Exception e) {
			// History and report failures use different messages; in both cases the method returns
			// false.
			if(reportType == TYPE_HISTORY) {				
				UIMessage.showErrorMsg(shownComponent, Language.Msg198, e);
			} else {
				UIMessage.showErrorMsg(shownComponent, Language.Msg106, e);				
			}
		}
		
		return false;
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b; all other
	 * characters pass through unchanged.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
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
