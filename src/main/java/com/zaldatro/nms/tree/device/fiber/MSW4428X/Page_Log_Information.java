/*
 * Builds a paged viewer for the device's syslog history table. OptionPanel holds a start ID and a
 * row count, and its three navigation buttons route through listeners to firstPage, nextPage or
 * refreshPage. Those methods validate the inputs and call updateMibParameter, which fetches level,
 * timestamp and text rows and passes the resulting row indexes to both panels. OptionPanel keeps
 * the first index, last index and row count of the page last shown so that nextPage can decide
 * where to continue, while LogPanel rebuilds its table from the same indexes.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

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
	 * Field initializers run right after super(...) returns, so both panels exist before the
	 * constructor lays them out and loads data.
	 */
	private OptionPanel panOption = new OptionPanel();
	private LogPanel panLog = new LogPanel();

	public Page_Log_Information(int type, String id)
	{
		super(type, id);

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panLog, gc);

		// The first load starts from the beginning (null index) with 10 rows, matching the default
		// in the Entries field.
		updateMibParameter(null, 10, false);
	}

	/**
	 * With staybackOnePage set, one extra row is requested starting at index, and the row equal to
	 * index is dropped if it comes back first. Example: a page ends at 1.20 with 10 rows, so 11
	 * rows are requested from 1.20, then 1.20 is removed and 1.21 onward is shown. If nothing
	 * remains, both panels keep the current page.
	 */
	private void updateMibParameter(String index, int count, boolean staybackOnePage)
	{
		updateMibTableParameters(new String[] {
				"SyslogStatusHistoryMsgLevel",
				"SyslogStatusHistoryMsgTimeStamp",
				"SyslogStatusHistoryMsgText" }, index, staybackOnePage ? count + 1 : count);

		// The indexes are copied into an ArrayList because the list from Arrays.asList is
		// fixed-size and remove(0) would throw.
		ArrayList<String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("SyslogStatusHistoryMsgLevel")));
		if (staybackOnePage)
		{
			if (ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);

			if (ls.size() == 0)
				return;
		}

		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panLog.refresh(indexes);
	}

	private class OptionPanel extends JPanel
	{
		/**
		 * These three fields describe the page last shown; nextPage compares its input against
		 * them.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;
		private JTextField txtId;
		private JTextField txtRows;

		public OptionPanel()
		{
			JLabel labId = new JLabel("Start from ID:");
			JLabel labRows = new JLabel("Enteries:");
			txtId = new JTextField("1", 5);
			txtRows = new JTextField("10", 5);

			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			// The Clear button is bound to SyslogControlHistoryClear and gets no listener here.
			JButton btClear = new MibButton("SyslogControlHistoryClear", "1.8", "1", "Clear");

			// The names are the label texts, which are passed to InputChecker as field names.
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

		/**
		 * An empty page nulls both indexes and leaves txtId unchanged. Otherwise txtId shows the
		 * part of the first index after the dot, so "1.42" becomes "42".
		 */
		private void refresh(String[] indexes)
		{
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];

			if (firstIndex != null)
			{
				txtId.setText(firstIndex.split("\\.")[1]);
			}
		}

		/**
		 * Returns null when the ID is empty or below 1; otherwise it prefixes "1.", so "42"
		 * becomes "1.42", the same format refresh strips.
		 */
		private String getIndex()
		{
			if (!InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()))
				return null;

			if (!InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
				return null;

			return new StringBuilder("1.").append(txtId.getText()).toString();
		}

		/**
		 * Returns -1 when the field is empty or outside 10 to 1000; otherwise the parsed count.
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

		/**
		 * If the user typed an ID other than the page's first, loading starts there. If the last
		 * page held fewer rows than requested, it reloads from the same start. Otherwise it
		 * continues after lastIndex. Example with 10 rows showing 1.1 to 1.10: the index equals
		 * firstIndex and count is not below 10, so the next page is 1.11 to 1.20.
		 */
		private void nextPage()
		{
			String index = getIndex();
			int rows = getRow();
			if (index == null || rows == -1)
				return;

			if (!index.equals(firstIndex))
				updateMibParameter(index, rows, false);
			else if (count < rows)
				updateMibParameter(firstIndex, rows, false);
			else
				updateMibParameter(lastIndex, rows, true);
		}

		/**
		 * Reloads from the typed ID without dropping the first row.
		 */
		private void refreshPage()
		{
			String index = getIndex();
			int rows = getRow();
			if (index == null || rows == -1)
				return;

			updateMibParameter(index, rows, false);
		}
	}

	/**
	 * Rebuilt completely on each refresh: removeAll clears the old rows, then the title, the
	 * header and one row per index are added.
	 */
	private class LogPanel extends TablePanel
	{
		private void refresh(String[] indexes)
		{
			removeAll();

			JLabel labTitle = new TableTitleLabel("System Log Information");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labLevel = new TableHeaderLabel("Level");
			JLabel labTime = new TableHeaderLabel("Time");
			JLabel labMessage = new TableHeaderLabel("Message");

			// Fixed header widths set the ID, Level, Time and Message column widths.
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
				// The ID cell shows the part of the index after the dot.
				JTextField txtId = new TableLabelTextField(idx.split("\\.")[1]);
				JTextField txtLevel = new MibLabelTextFieldLeading("SyslogStatusHistoryMsgLevel", idx, new OptionItem[] {
						new OptionItem("3", "Error"),
						new OptionItem("4", "Warning"),
						new OptionItem("5", "Notice"),
						new OptionItem("6", "Informational"),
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

			// Components were replaced after the panel may already be on screen, so revalidate is
			// needed for the layout to pick them up.
			revalidate();
		}

		/**
		 * Returns null when the timestamp entry is missing or holds fewer than 7 bytes.
		 */
		private String getTime(String index)
		{
			MibParameter param = getMibParameter("SyslogStatusHistoryMsgTimeStamp", index);
			if (param == null)
				return null;

			byte[] bytes = param.getBytes();
			// two-byte year followed by month, day, hour, minute and second
			if (bytes.length >= 7)
			{
				// Masking with 0xFF treats each byte as unsigned, and the first byte is the high
				// byte: 0x01, 0x02 gives 258.
				int year = ((bytes[0] & 0xFF) << 8) + (bytes[1] & 0xFF);
				return String.format("%d-%02d-%02d %02d:%02d:%02d", year, bytes[2], bytes[3], bytes[4], bytes[5], bytes[6]);
			}

			return null;
		}
	}

	/**
	 * Each listener only forwards its button press to the matching OptionPanel method.
	 */
	private class FirstListener implements ActionListener
	{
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
