/*
 * Shows the device's system log as a paged table. The OptionPanel buttons read a row count, then
 * call updateMibParameter with a start index. That method fetches the level, time and message
 * table columns from that index and passes the resulting indexes to both panels. OptionPanel keeps
 * the first index, last index and count of the page shown so that next and refresh know where to
 * read from. LogPanel rebuilds its rows from scratch on each refresh.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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

public class Page_Log extends MibConfigPagePanel2 {
	/**
	 * Both panels must exist before updateMibParameter runs, because it refreshes them; the
	 * constructor creates them first and then loads the first 10 entries from the start.
	 */
	private OptionPanel panOption;
	private LogPanel panLog;
	
	public Page_Log(int device, String name) {
		super(device, name);
		
		// create local panels
		panOption = new OptionPanel();
		panLog = new LogPanel();
		
		// layout corresponding parts
		this.setLayout(new GridBagLayout());
		
		// set layout constraints
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(panOption, gc);
		this.add(panLog, gc);
		
		// update log information
		updateMibParameter(null, 10, false);
	}
	
	/**
	 * Loads up to count log rows starting at index (null reads from the start). changed marks a
	 * next-page read that begins at an already shown row.
	 */
	private void updateMibParameter(String index, int count, boolean changed) {
		// get MIB parameter from agent
		ArrayList<String> lsOids = new ArrayList<String>();
		lsOids.add("iSystemLogMessageLevel");
		lsOids.add("iSystemLogMessageTime");
		lsOids.add("iSystemLogMessage");
		
		// A next-page read starts at the last shown index and asks for one extra row, because that
		// starting row may come back again.
		this.updateMibTableParameters(lsOids.toArray(new String[0]), index, changed ? (count + 1) : count);
		
		ArrayList<String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("iSystemLogMessageLevel")));
		
		if (changed) {
			// Drops the repeated starting row. If nothing remains, the method returns without
			// refreshing, so the current page and its stored indexes stay. Example: with 10 rows
			// after a page ending at 20, 11 rows are requested, and if 20..30 come back, 21..30
			// are shown.
			if ((ls.size() != 0) && ls.get(0).equals(index)) {
				ls.remove(0);
			}
			if (ls.size() == 0) {
				return;
			}
		}
		
		String[] indexes = ls.toArray(new String[0]);
		
		// refresh log page
		panOption.refresh(indexes);
		panLog.refresh(indexes);
	}
	
	// display option items
	private class OptionPanel extends JPanel {
		/**
		 * Set by refresh from the indexes last shown and null when the page was empty; nextPage
		 * and refreshPage start their reads from them.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;
		
		private JTextField txtRows;
		
		public OptionPanel() {
			// create components
			JLabel labRows = new JLabel("Enteries:");
			// Starts at 10, the same row count the page's first load uses.
			txtRows = new JTextField("10", 5);
			
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			JButton btClear = new MibButton("iSystemLogClear", "0", "1", "Clear");
			
			// The field's name is the label text, which InputChecker receives as the field name in
			// its error messages.
			txtRows.setName(labRows.getText());
			
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			// layout option panel
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);	// default gap
			
			gc.insets.left = 10;
			this.add(labRows, gc);
			gc.insets.left = 2;
			this.add(txtRows, gc);
			
			gc.insets.left = 10;
			this.add(btFirst, gc);
			gc.insets.left = 2;
			this.add(btNext, gc);
			this.add(btRefresh, gc);
			this.add(btClear, gc);
		}
		
		// refresh first and last log indexes
		private void refresh(String[] indexes) {
			this.count = indexes.length;
			this.firstIndex = (indexes.length == 0) ? null : indexes[0];
			this.lastIndex = (indexes.length == 0) ? null : indexes[indexes.length - 1];
		}
		
		// get entries rows
		private int getRow() {
			// Accepts only a non-empty number from 10 to 1000. On failure a message has already
			// been shown and -1 is returned, which each page action treats as cancel.
			if (!InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText())
					|| !InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000)) {
				return -1;
			}
			
			return Integer.parseInt(txtRows.getText());
		}
		
		// show first page
		private void firstPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			// update MIB parameters
			updateMibParameter(null, rows, false);
		}
		
		// next page
		private void nextPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			// Fewer entries than the row count means the last page is already shown, so the same
			// page is re-read from its first index; otherwise reading continues from the last
			// index. Example: rows 10 with 7 shown re-reads the same page.
			if (count < rows) {
				// same page
				updateMibParameter(firstIndex, rows, false);
			}
			else {
				// next page
				updateMibParameter(lastIndex, rows, true);
			}
		}
		
		// refresh current page
		private void refreshPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			// Re-reads from the current first index, possibly with a new row count. With no
			// entries shown, firstIndex is null, which is the same start the first page uses.
			updateMibParameter(firstIndex, rows, false);
		}
	}
	
	// display log information
	private class LogPanel extends TablePanel {
		private LogPanel() {
		}
		
		// refresh MIB parameters in log panel
		public void refresh(String[] indexes) {
			// Removes and rebuilds every child on each refresh; the revalidate and repaint at the
			// end make the new rows appear.
			this.removeAll();
			
			// create content
			JLabel labTitle = new TableTitleLabel("System Log Information");
			JLabel labItem = new TableHeaderLabel("Item");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTime = new TableHeaderLabel("Time");
			JLabel labMessage = new TableHeaderLabel("Message");
			
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labItem, gc);
			this.add(labLevel, gc);
			this.add(labTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMessage, gc);
			
			for (String index: indexes) {
				JTextField txtId = new TableLabelTextField(index);
				// Level values 1 to 4 are shown as Information, Notice, Warning and Error.
				JTextField txtLevel = new MibLabelTextFieldLeading("iSystemLogMessageLevel", index, new OptionItem[]{
						new OptionItem("1", "Information"),
						new OptionItem("2", "Notice"),
						new OptionItem("3", "Warning"),
						new OptionItem("4", "Error"),
				});
				JTextField txtTime = new MibLabelTextFieldLeading("iSystemLogMessageTime", index);
				JTextField txtMessage = new MibLabelTextFieldLeading("iSystemLogMessage", index);
				
				gc.gridwidth = 1;
				this.add(txtId, gc);
				this.add(txtLevel, gc);
				this.add(txtTime, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtMessage, gc);
			}
			
			// refresh user interface
			this.revalidate();
			this.repaint();
		}
	}
	
	// first page action listener
	private class FirstListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.firstPage();
		}
	}
	
	// next page action listener
	private class NextListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.nextPage();
		}
	}
	
	// refresh page action listener
	private class RefreshListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.refreshPage();
		}
	}
}
