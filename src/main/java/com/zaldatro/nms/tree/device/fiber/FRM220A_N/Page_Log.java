/*
 * Shows a paged view of the card's system log. The page fetches the level, time and message table
 * columns from a start index for a given row count, then passes the returned indexes to
 * OptionPanel, which keeps the count and the first and last index for paging, and to LogPanel,
 * which rebuilds one table row per index. The First, Next and Refresh buttons go through listeners
 * to OptionPanel, which checks that the entry count is between 10 and 1000 before reloading. Clear
 * is bound to nmcSystemLogClear with value "1" at index "0".
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N;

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

@SuppressWarnings("serial")
public class Page_Log extends MibConfigPagePanel2 {
	/**
	 * Field initialisers run after super returns but before the constructor body, so both panels
	 * exist when the constructor makes its first load.
	 */
	private OptionPanel panOption = new OptionPanel();
	private LogPanel panLog = new LogPanel();
	
	public Page_Log(int device, String name) {
		super(device, name);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panLog, gc);
		
		// The first load starts with a null index and 10 rows, matching the default text of the
		// entries field.
		updateMibParameter(null, 10, false);
	}
	
	/**
	 * When changed is true, one extra row is requested because the result may begin with the start
	 * index, which was already shown. For example, with 10 rows from last index "57", 11 rows are
	 * fetched, and if the first is "57" it is dropped, leaving up to 10.
	 */
	private void updateMibParameter(String index, int count, boolean changed) {
		updateMibTableParameters(new String[]{
			"nmcSystemLogMessageLevel",
			"nmcSystemLogMessageTime",
			"nmcSystemLogMessage",	
		}, index, changed ? count + 1 : count);
		
		// Indexes read back from the level column define the rows for all three columns.
		ArrayList<String> ls = new ArrayList<>(Arrays.asList(getMibParamIndexes("nmcSystemLogMessageLevel")));
		if (changed) {
			if (ls.size() != 0 && ls.get(0).equals(index)) {
				ls.remove(0);
			}
			// If nothing remains after the drop, the method returns without refreshing, so the
			// previous page and OptionPanel's paging state stay as they were.
			if (ls.size() == 0) {
				return;
			}
		}
		
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panLog.refresh(indexes);
	}
	
	private class OptionPanel extends JPanel {
		private String firstIndex;
		private String lastIndex;
		private int count;
		private JTextField txtRows;
		
		public OptionPanel() {
			JLabel labRows = new JLabel("Enteries:");
			txtRows = new JTextField("10", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			JButton btClear = new MibButton("nmcSystemLogClear", "0", "1", "Clear");
			
			// InputChecker receives this name as the field name when it validates the text.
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
		
		private void refresh(String[] indexes) {
			// An empty array sets count to 0 and both stored indexes to null.
			count = indexes.length; 
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
		}
		
		/**
		 * Returns the parsed row count, or -1 when the text is empty or outside 10 to 1000;
		 * callers stop on -1.
		 */
		private int getRow() {
			if (InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText())
					&& InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000)) {
				return Integer.parseInt(txtRows.getText());
			}
			return -1;
		}
		
		private void firstPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			updateMibParameter(null, rows, false);
		}
		
		private void nextPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			// A page holding fewer rows than requested is treated as the end of the log, so it
			// reloads from firstIndex; otherwise it advances from lastIndex, skipping that entry.
			if (count < rows) {
				updateMibParameter(firstIndex, rows, false);
			} else {
				updateMibParameter(lastIndex, rows, true);
			}
		}
		
		private void refreshPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			
			// Reloads from the same first index, so a changed entry count takes effect without
			// moving the page.
			updateMibParameter(firstIndex, rows, false);
		}
	}
	
	private class LogPanel extends TablePanel {
		private LogPanel() {}
		
		/**
		 * The old rows are removed and the whole table is rebuilt, and revalidate and repaint are
		 * needed because components change after the panel is shown.
		 */
		public void refresh(String[] indexes) {
			removeAll();
			
			JLabel labTitle = new TableTitleLabel("Card Log Information");
			JLabel labItem = new TableHeaderLabel("Item");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTime = new TableHeaderLabel("Time");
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
			add(labTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMessage, gc);
			
			for (String index : indexes) {
				JTextField txtId = new TableLabelTextField(index);
				// Log levels 3 to 6 are shown as Error, Warning, Notice and Information.
				JTextField txtLevel = new MibLabelTextFieldLeading("nmcSystemLogMessageLevel", index, new OptionItem[]{
					new OptionItem("3", "Error"),
					new OptionItem("4", "Warning"),
					new OptionItem("5", "Notice"),
					new OptionItem("6", "Information")
				});
				JTextField txtTime = new MibLabelTextFieldLeading("nmcSystemLogMessageTime", index);
				JTextField txtMessage = new MibLabelTextFieldLeading("nmcSystemLogMessage", index);
				
				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtLevel, gc);
				add(txtTime, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMessage, gc);
			}
			
			revalidate();
			repaint();
		}
	}
	
	private class FirstListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.firstPage();			
		}		
	}
	
	private class NextListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.nextPage();			
		}		
	}
	
	private class RefreshListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panOption.refreshPage();			
		}		
	}
}
