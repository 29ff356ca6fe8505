/*
 * Shows the card's system log as a paged table read from MIB table columns, with controls for page
 * size, first page, next page, refresh and clear. Button listeners call into OptionPanel, which
 * validates the row count and calls updateMibParameter. That method fetches the rows, takes the
 * index list from the message ID column, and pushes it to both panels. OptionPanel keeps the first
 * index, last index and row count for the next request, while LogPanel rebuilds the table. The
 * constructor loads the first 10 entries.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Card_Log extends MibConfigPagePanel2{
	
	/**
	 * These are set as field initializers, so both exist before the constructor body calls
	 * updateMibParameter, which refreshes them.
	 */
	private OptionPanel panOption = new OptionPanel();
	private LogPanel panLog = new LogPanel();

	public Page_Card_Log(int ip, String mib) {
		super(ip, mib);
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panLog, gc);
		updateMibParameter(null, 10, false);
	}
	
	/**
	 * Requests count rows of the five log columns, starting from index (null means from the
	 * start). For a next page, changed asks for one extra row because the query starts at the
	 * previous page's last index. With 10 rows and last index 57, 11 rows are requested; if the
	 * first returned index is 57 it is dropped, leaving up to 10 new rows.
	 */
	private void updateMibParameter(String index, int count, boolean changed){
		updateMibTableParameters(
				new String[]{
						"nmcSystemLogMessageID",
						"nmcSystemLogMessageLevel",
						"nmcSystemLogMessageTriggerTime",
						"nmcSystemLogMessageClearTime",
						"nmcSystemLogMessage"
				}, index, changed? count+1 : count);
		// Row indexes come from the message ID column only. LogPanel binds the other columns to
		// these same indexes.
		ArrayList<String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("nmcSystemLogMessageID")));
		if(changed){
			if(ls.size() != 0 && ls.get(0).equals(index)){
				ls.remove(0);
			}
			// If no new rows remain after the drop, the method returns before refreshing, so both
			// panels keep the page already shown.
			if(ls.size() == 0){
				return;
			}
		}
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panLog.refresh(indexes);
	}
	
	private class OptionPanel extends JPanel{
		/**
		 * These record the page last shown and are set only by refresh. firstIndex and lastIndex
		 * are null when that page was empty.
		 */
		private String firstIndex, lastIndex;
		private int count;
		private JTextField txtRows;
		
		public OptionPanel(){
			JLabel labRows = new JLabel("Enteries:");
			txtRows = new JTextField("10", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			JButton btClear = new MibButton("nmcSystemLogClear", "0", "1", "Clear");
			
			// The label text becomes the field name that getRow passes to InputChecker.
			txtRows.setName(labRows.getText());
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			gc.insets.left = 10;
			add(labRows, gc);
			gc.insets.left = 2;
			add(txtRows, gc);
			gc.insets.left = 10;
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);
			add(btClear, gc);
		}
		
		private void refresh(String[] indexes){
			count = indexes.length;
			firstIndex = indexes.length == 0? null : indexes[0];
			lastIndex = indexes.length == 0? null : indexes[indexes.length-1];
		}
		
		/**
		 * Returns the requested page size, or -1 when InputChecker finds the field empty or
		 * outside 10 to 1000. Every caller stops on -1.
		 */
		private int getRow(){
			if(!InputChecker.checkStringEmpty(this.getRootPane(), txtRows.getName(), txtRows.getText())) return -1;
			if(!InputChecker.checkNumberRange(this.getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000)) return -1;
			return Integer.parseInt(txtRows.getText());
		}
		
		private void firstPage(){
			int rows = getRow();
			if(rows == -1) return;
			updateMibParameter(null, rows, false);
		}
		
		private void nextPage(){
			int rows = getRow();
			if(rows == -1) return;
			// A page shorter than the requested size, such as 7 rows shown with 10 asked, is
			// reloaded from firstIndex with the new size instead of advancing. Otherwise paging
			// continues from lastIndex with the extra-row request.
			if(count < rows){
				updateMibParameter(firstIndex, rows, false);
			}else{
				updateMibParameter(lastIndex, rows, true);
			}
		}
		
		/**
		 * Reloads from the current first index; when the last page was empty, firstIndex is null
		 * and this reloads from the start.
		 */
		private void refreshPage(){
			int rows = getRow();
			if(rows == -1) return;
			updateMibParameter(firstIndex, rows, false);
		}
	}
	
	private class LogPanel extends TablePanel{
		/**
		 * Clears and rebuilds the whole table on every call: title, header row, then one row per
		 * index with the ID and four MIB-bound columns. revalidate and repaint let Swing lay out
		 * and draw the replaced children. With no indexes, only the title and header remain.
		 */
		public void refresh(String[] indexes){
			removeAll();
			JLabel labTitle = new TableTitleLabel("Card Log Information");
			JLabel labItem = new TableHeaderLabel("Item");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTrigger = new TableHeaderLabel("Trigger Time");
			JLabel labClear = new TableHeaderLabel("Clear Time");
			JLabel labMessage = new TableHeaderLabel("Message");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labLevel, gc);
			add(labTrigger, gc);
			add(labClear, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMessage, gc);
			
			for(String index : indexes){
				JTextField txtId = new TableLabelTextField(index);
				// Level values 1 to 8 are shown with the listed names. The time and message
				// columns take no option list.
				JTextField txtLevel = new MibLabelTextFieldLeading("nmcSystemLogMessageLevel", index, 
						new OptionItem("1", "Emergency(Critical)"),
						new OptionItem("2", "Alert(Critical)"),
						new OptionItem("3", "Critical(Critical)"),
						new OptionItem("4", "Error(Major)"),
						new OptionItem("5", "Warning(Major)"),
						new OptionItem("6", "Notice(Major)"),
						new OptionItem("7", "Information(Minor)"),
						new OptionItem("8", "Debug(Minor)")
						);
				JTextField txtTrigger = new MibLabelTextFieldLeading("nmcSystemLogMessageTriggerTime", index);
				JTextField txtClear = new MibLabelTextFieldLeading("nmcSystemLogMessageClearTime", index);
				JTextField txtMessage = new MibLabelTextFieldLeading("nmcSystemLogMessage", index);
				
				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtLevel, gc);
				add(txtTrigger, gc);
				add(txtClear, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMessage, gc);
			}
			this.revalidate();
			this.repaint();
		}
	}
	
	/**
	 * Each of the three listeners only forwards its button press to the matching OptionPanel
	 * method.
	 */
	private class FirstListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.firstPage();
		}
		
	}
	
	private class NextListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.nextPage();
		}
		
	}
	
	private class RefreshListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.refreshPage();
		}
		
	}
}
