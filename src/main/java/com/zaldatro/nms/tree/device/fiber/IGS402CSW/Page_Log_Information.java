/*
 * Pages through the device's system log history, with controls to go to the first page, go to the
 * next page, reload from a typed ID, or clear the log. OptionPanel holds the input fields and
 * remembers the first index, last index and row count of the page now shown. Its button handlers
 * call updateMibParameter, which fetches the three log columns from a start index and hands the
 * resulting index list to both OptionPanel and LogPanel. LogPanel rebuilds its whole table on each
 * refresh. Log indexes take the form "1.N", where N is the ID shown to the user.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

public class Page_Log_Information extends MibConfigPagePanel2 
{
	/**
	 * Both panels are created by field initializers, which run before the constructor body, so
	 * they already exist when the constructor's updateMibParameter call refreshes them.
	 */
	private OptionPanel panOption = new OptionPanel();
	private LogPanel panLog = new LogPanel();
	
	public Page_Log_Information(int device, String title)
	{
		super(device, title);
		
		setLayout(new GridBagLayout());		
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panLog, gc);
		
		// Initial load: ten rows with no start index, the same request firstPage makes with the
		// default row count.
		updateMibParameter(null, 10, false);
	}
	
	/**
	 * Fetches count rows of level, timestamp and text starting at index. With changed set, one
	 * extra row is requested and a leading row equal to index is dropped, so a page started from
	 * the last shown index begins just after it. Example: the page shows 1.11 to 1.20, the reply
	 * lists 1.20 to 1.30, and after removing 1.20 the new page shows 1.21 to 1.30.
	 */
	private void updateMibParameter(String index, int count, boolean changed)
	{
		updateMibTableParameters(new String[] {"SyslogStatusHistoryMsgLevel", "SyslogStatusHistoryMsgTimeStamp", "SyslogStatusHistoryMsgText"},
			index, changed ? count + 1 : count);
		
		ArrayList<String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("SyslogStatusHistoryMsgLevel")));
		
		if (changed)
		{
			if (ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);
			
			// If nothing is left after the drop, the method returns before refreshing, so the
			// panels keep showing the current page.
			if (ls.size() == 0)
				return;
		}
		
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panLog.refresh(indexes);
	}
	
	/************************************************************************************/
	/*                                                                                  */
	/*                                   内部类                                         */
	/*                                                                                  */
	/************************************************************************************/
	
	//---------------------------------------------------------------------------
	// OptionPanel
	//---------------------------------------------------------------------------
	
	private class OptionPanel extends JPanel
	{
		/**
		 * Describe the page now shown; nextPage uses them to tell a jump to a typed ID from paging
		 * on.
		 */
		private String firstIndex, lastIndex;
		private int count;
		private JTextField txtId;
		private JTextField txtRows;
		
		public OptionPanel()
		{
			JLabel labId = new JLabel("Start from ID:");
			JLabel labRows = new JLabel("Enteries:");
			// Defaults match the first load: ID 1 and ten rows.
			txtId = new JTextField("1", 5);
			txtRows = new JTextField("10", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			JButton btClear = new MibButton("SyslogControlHistoryClear", "1.8", "1", "Clear");
			
			// The label texts become field names, which getIndex and getRow pass to InputChecker
			// together with the typed text.
			txtId.setName(labId.getText());
			txtRows.setName(labRows.getText());
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			
			add(labId, gc);
			add(txtId, gc);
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

		private void refresh(String[] indexes)
		{
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
			// The ID box is rewritten with the first shown ID, so nextPage later finds it equal to
			// firstIndex unless the user edits it; an empty result leaves the box untouched.
			if (firstIndex != null)
				txtId.setText(firstIndex.split("\\.")[1]);
		}
		
		/**
		 * Returns "1." plus the typed ID, e.g. 25 gives "1.25", or null when the box is empty or
		 * holds a number below 1.
		 */
		private String getIndex()
		{
			if (!InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()))
				return null;
			if (!InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
				return null;
			
			return new StringBuilder().append("1.").append(txtId.getText()).toString();
		}

		/**
		 * Returns the typed row count, which must lie from 10 to 1000, or -1 when a check fails.
		 */
		private int getRow()
		{
			if (!InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText()))
				return -1;
			if (!InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000))
				return -1;
			
			return Integer.parseInt(txtRows.getText());
		}
		
		private void firstPage()
		{
			int rows = getRow();
			if (rows == -1)
				return;
			
			updateMibParameter(null, rows, false);
			
		}
		
		private void nextPage()
		{
			String index = getIndex();
			int rows = getRow();
			
			if (index == null || rows == -1)
				return;

			// An edited ID box means a jump: the page is loaded from that ID instead of paging on.
			if (!index.equals(firstIndex))
				updateMibParameter(index, rows, false);
			else
			{
				// A page shorter than the row count is taken as the end of the log, so the same
				// page is reloaded from firstIndex; a full page continues after lastIndex with
				// changed set.
				if (count < rows)
					updateMibParameter(firstIndex, rows, false);
				else
					updateMibParameter(lastIndex, rows, true);
			}
		}
		
		private void refreshPage()
		{
			String index = getIndex();
			int rows = getRow();
			
			if (index == null || rows == -1)
				return;
			
			updateMibParameter(index, rows, false);
		}
	}
	
	//---------------------------------------------------------------------------
	// LogPanel
	//---------------------------------------------------------------------------
	
	private class LogPanel extends TablePanel
	{
		private LogPanel()
		{
		}
		
		private void refresh(String[] indexes)
		{
			// All components are removed and recreated on each refresh, and revalidate at the end
			// lays out the new rows.
			removeAll();
			
			JLabel labTitle = new TableTitleLabel("System Log Information");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTime = new TableHeaderLabel("Time");
			JLabel labMessage = new TableHeaderLabel("Message");
			
			setPrefferedWidth(labId, 50);
			setPrefferedWidth(labLevel, 100);
			setPrefferedWidth(labTime, 150);
			setPrefferedWidth(labMessage, 500);

			setLayout(new GridBagLayout());		
			GridBagConstraints gc = new GridBagConstraints();
			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);	
			
			gc.gridwidth = 1;
			add(labId, gc);
			add(labLevel, gc);
			add(labTime, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMessage, gc);			
			
			for (String idx : indexes)
			{
				JTextField txtId = new TableLabelTextField(idx.split("\\.")[1]);
			
				// Level codes 3 to 6 are shown as the names listed here.
				JTextField txtLevel = new MibLabelTextFieldLeading("SyslogStatusHistoryMsgLevel", idx, new OptionItem[] 
					{
						new OptionItem("3", "Error"),
						new OptionItem("4", "Warning"),
						new OptionItem("5", "Notice"),
						new OptionItem("6", "Informational")
					});
				
				JTextField txtTime = new TableLabelTextFieldLeading(getTime(idx));
				JTextField txtMessage = new MibLabelTextFieldLeading("SyslogStatusHistoryMsgText", idx);
				
				gc.gridwidth = 1;				
				add(txtId, gc);
				add(txtLevel, gc);
				add(txtTime, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtMessage, gc);								
			}
			
			revalidate();
		}

		/**
		 * Decodes the timestamp bytes: bytes 0 and 1 form a big-endian year, masked with 0xFF so a
		 * byte above 127 is not negative (0x01 and 0x80 give 256 + 128 = 384), and bytes 2 to 6
		 * fill month, day, hour, minute and second. Fewer than seven bytes, or no value for the
		 * index, yield null.
		 */
		private String getTime(String index)
		{
			MibParameter param = getMibParameter("SyslogStatusHistoryMsgTimeStamp", index);
			if (param == null)
				return null;
			
			byte[] bytes = param.getBytes();
			if (bytes.length >= 7)
			{
				int year = ((bytes[0] & 0xFF) << 8) + (bytes[1] &0xFF);
				
				return String.format("%d-%02d-%02d %02d:%02d:%02d",
					year, bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
			}
			
			return null;
		}
	}
	
	//---------------------------------------------------------------------------
	// ActionListener
	//---------------------------------------------------------------------------
	
	private class FirstListener implements ActionListener
	{
		/**
		 * Each listener only forwards its button press to the matching OptionPanel method.
		 */
		public void actionPerformed(ActionEvent e)
		{
			panOption.firstPage();
		}		
	}
	
	private class NextListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panOption.nextPage();
		}		
	}
	
	private class RefreshListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panOption.refreshPage();
		}		
	}
}
