/*
 * Builds an admin tab that lists client log entries page by page in a database-backed table, above
 * a search box that filters by a timestamp range and by user. Every search, clear, paging and
 * refresh action ends in PageOperatorListener, which reads the three search fields, builds a WHERE
 * clause and asks the table model to reload a page with one operation code. The search fields, the
 * table and the page label are fields shared by the builders and the listeners. The constructor
 * must build the search panel before any listener runs, because the listeners read txtTimeFrom,
 * txtTimeTo and cboxUser without null checks.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * Tab panel holding the log table and its search controls; refreshTabPanel reloads both the user
 * list and the first page.
 */
@SuppressWarnings("serial")
public class UserLogPanel extends AdminPanel
{
	/**
	 * Created in getUserLogPanel; read by every PageOperatorListener for selection and reloading.
	 */
	private DbTable tbUserLog;
	/**
	 * Shows the model's page string; refreshPage receives it so it can update the text after each
	 * reload.
	 */
	private JLabel labPage = new JLabel();
	private JTextField txtTimeFrom, txtTimeTo;
	/**
	 * Item 0 is always the "All" entry once refreshUserComboBox has run, so index 0 means no user
	 * filter.
	 */
	private JComboBox<String> cboxUser;

	public UserLogPanel(String panelName)
	{
		super(panelName);

		// Vertical scrolling is turned off, so the search row can only scroll sideways.
		JScrollPane jspN = new JScrollPane(getSearchPanel());
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		// Adds 15 pixels to the content's preferred height, room a horizontal scroll bar can take
		// when the tab is narrower than the search row.
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;
		jspN.setPreferredSize(dim);

		setLayout(new BorderLayout());
		add(jspN, BorderLayout.NORTH);
		add(getUserLogPanel());
	}

	/**
	 * Also creates txtTimeFrom, txtTimeTo and cboxUser, so it must run before any listener fires.
	 */
	private JPanel getSearchPanel()
	{
		JLabel labItemTime = new JLabel(DbSql.ClientLog_timestamp.langName);
		JLabel labTimeFrom = new JLabel(Language.From);
		JLabel labTimeTo = new JLabel(Language.To);
		JLabel labItemUser = new JLabel(DbSql.ClientLog_join_name.langName);

		txtTimeFrom = new JTextField(15);
		txtTimeTo = new JTextField(15);
		cboxUser = new JComboBox<String>();

		// The dot buttons open a time chooser that writes its result into the matching text field.
		JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeFrom));
		JButton btTimeTo = UIFormatter.getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeTo));
		JButton btClear = new JButton(Language.Clear);
		JButton btSearch = new JButton(Language.Search);

		btClear.addActionListener(new ClearListener());
		// Search uses code 2, the same code as the First button, so a new filter always starts
		// from the first page.
		btSearch.addActionListener(new PageOperatorListener(2));

		UIFormatter.formatComponentSize(btClear, 80);
		UIFormatter.formatComponentSize(btSearch, 80);

		JPanel panTime = new JPanel(new GridBagLayout());
		GridBagConstraints constrTime = new GridBagConstraints();
		constrTime.fill = GridBagConstraints.BOTH;
		Insets insetsT1 = new Insets(0, 2, 2, 2);
		Insets insetsT2 = new Insets(0, 0, 2, 0);
		constrTime.insets = insetsT1;
		constrTime.gridwidth = 1;
		panTime.add(labItemTime, constrTime);
		panTime.add(labTimeFrom, constrTime);
		panTime.add(txtTimeFrom, constrTime);
		constrTime.insets = insetsT2;
		constrTime.gridwidth = GridBagConstraints.REMAINDER;
		panTime.add(btTimeFrom, constrTime);
		constrTime.insets = insetsT1;
		constrTime.gridwidth = 1;
		panTime.add(new JLabel(), constrTime);
		panTime.add(labTimeTo, constrTime);
		panTime.add(txtTimeTo, constrTime);
		constrTime.insets = insetsT2;
		constrTime.gridwidth = GridBagConstraints.REMAINDER;
		panTime.add(btTimeTo, constrTime);

		JPanel panUser = new JPanel(new GridBagLayout());
		GridBagConstraints constrUser = new GridBagConstraints();
		constrUser.fill = GridBagConstraints.BOTH;
		constrUser.insets = new Insets(0, 2, 2, 2);
		panUser.add(labItemUser, constrUser);
		constrUser.gridwidth = GridBagConstraints.REMAINDER;
		panUser.add(cboxUser, constrUser);
		constrUser.gridwidth = 1;
		// Blank label puts the combo box on the first row and leaves an empty second row, lining
		// up with the two time rows.
		panUser.add(new JLabel(" "), constrUser); // white space

		JPanel panButton = new JPanel(new GridBagLayout());
		GridBagConstraints constrButton = new GridBagConstraints();
		constrButton.insets = new Insets(0, 2, 2, 2);
		constrButton.gridwidth = GridBagConstraints.REMAINDER;
		panButton.add(new JLabel(" "), constrButton); //white space
		constrButton.gridwidth = 1;
		panButton.add(btSearch, constrButton);
		panButton.add(btClear, constrButton);

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(UIFormatter.getTitleBorder(Language.Search, 2));
		GridBagConstraints constr = new GridBagConstraints();
		constr.fill = GridBagConstraints.BOTH;
		Insets insets1 = new Insets(0, 20, 0, 2);
		panel.add(panTime, constr);
		constr.insets = insets1;
		panel.add(panUser, constr);
		panel.add(panButton, constr);
		// Only the trailing empty label gets horizontal weight, so extra width goes to the right
		// and the three groups stay packed to the left.
		constr.weightx = 1.0;
		panel.add(new JLabel(), constr);
		return panel;
	}

	private JPanel getUserLogPanel()
	{
		tbUserLog = new DbTable("clientLog", DbSql.getTableUserLog(), DbSql.ClientLog_timestamp, true, true, getDbDriver());
		tbUserLog.differLineColor();

		JButton btRefresh = new JButton(Language.Refresh);
		JButton btTop = new JButton(Language.First);
		JButton btLast = new JButton(Language.Last);
		JButton btPrevious = new JButton(Language.Previous);
		JButton btNext = new JButton(Language.Next);

		// Operation codes given to refreshPage: Previous 0, Next 1, First 2, Last 3, Refresh 4.
		btRefresh.addActionListener(new PageOperatorListener(4));
		btTop.addActionListener(new PageOperatorListener(2));
		btLast.addActionListener(new PageOperatorListener(3));
		btPrevious.addActionListener(new PageOperatorListener(0));
		btNext.addActionListener(new PageOperatorListener(1));

		UIFormatter.formatComponentSize(btRefresh, 80);
		UIFormatter.formatComponentSize(btTop, 80);
		UIFormatter.formatComponentSize(btLast, 80);
		UIFormatter.formatComponentSize(btPrevious, 80);
		UIFormatter.formatComponentSize(btNext, 80);

		// Sets the label before any reload, so it shows the model's initial page text.
		labPage.setText(tbUserLog.getModel().getPageString());
		JPanel panButton = new JPanel(new GridBagLayout());
		GridBagConstraints constr = new GridBagConstraints();
		Insets insets1 = new Insets(2, 2, 10, 2);
		Insets insets2 = new Insets(2, 20, 10, 2);
		constr.insets = insets1;
		panButton.add(labPage, constr);
		constr.weightx = 1.0;
		constr.insets = insets1;
		panButton.add(new JLabel(), constr);
		constr.weightx = 0.0;
		constr.insets = insets2;
		panButton.add(btTop, constr);
		constr.insets = insets1;
		panButton.add(btLast, constr);
		panButton.add(btPrevious, constr);
		panButton.add(btNext, constr);
		constr.insets = insets2;
		panButton.add(btRefresh, constr);

		JScrollPane jspN = new JScrollPane(panButton);
		jspN.setBorder(null);
		jspN.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		Dimension dim = new Dimension(jspN.getPreferredSize());
		dim.height += 15;
		jspN.setPreferredSize(dim);

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(getName(), 3));
		panel.add(jspN, BorderLayout.NORTH);
		panel.add(new JScrollPane(tbUserLog));
		return panel;
	}

	private void refreshUserComboBox()
	{
		Vector<String> vtUserNames = new Vector<String>();
		// "All" goes first, which is what index 0 checks in ClearListener and PageOperatorListener
		// rely on.
		vtUserNames.add(Language.All);
		for (String userName : getDbDriver().getUserNames())
			vtUserNames.add(userName);

		// A new DefaultComboBoxModel selects its first item, so each refresh resets the filter to
		// "All".
		if (cboxUser == null)
			cboxUser = new JComboBox<String>(vtUserNames);
		else
			cboxUser.setModel(new DefaultComboBoxModel<String>(vtUserNames));
	}

	private void refreshTable()
	{
		// retrieve the first page of table
		new PageOperatorListener(2).actionPerformed(null);
	}

	/**
	 * Refreshes the combo box before the table so the reload sees "All" selected and applies no
	 * user filter.
	 */
	public void refreshTabPanel()
	{
		refreshUserComboBox();
		refreshTable();
	}

	private class ClearListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
			// Selecting index 0 ("All") removes the user filter before the first page is reloaded.
			cboxUser.setSelectedIndex(0);
			refreshTable();
		}
	}

	private class PageOperatorListener implements ActionListener
	{
		private int pageOperaion;

		public PageOperatorListener(int pageOperation)
		{
			this.pageOperaion = pageOperation;
		}

		/**
		 * Also called directly with a null event by refreshTable; the event is never read.
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Stores the selected row's timestamp so the same entry can be selected again after
			// the page reloads.
			String selectedTime = null;
			int selectedRow = tbUserLog.getSelectedRow();
			if (selectedRow != -1)
			{
				DbTableModel model = tbUserLog.getModel();
				int indexTime = model.getColumnIndex(DbSql.ClientLog_timestamp);
				selectedTime = model.getValueAt(selectedRow, indexTime).toString();
			}

			// Example: from "a" and to "b" give "WHERE <timestamp>>='a' AND <timestamp><='b' ";
			// with no filter it stays empty.
			String whereSql = "";
			String timeFrom = txtTimeFrom.getText();
			String timeTo = txtTimeTo.getText();
			String username = cboxUser.getSelectedItem().toString();

			if (!timeFrom.equals(""))
			{
				// A badly formatted time aborts the whole action, so the table keeps its current
				// page.
				if (!InputChecker.checkTimeFormat(getRootPane(), timeFrom))
					return;
				// The first condition adds WHERE and later ones add AND, which keeps the
				// conditions in any combination valid.
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_timestamp + ">='" + timeFrom + "' ";
			}

			if (!timeTo.equals(""))
			{
				if (!InputChecker.checkTimeFormat(getRootPane(), timeTo))
					return;
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_timestamp + "<='" + timeTo + "' ";
			}

			if (cboxUser.getSelectedIndex() != 0)
			{
				// Turns the selected name into the client's database id, because the log is
				// filtered on the client id column and not on the name.
				DbData.DbDataClient clientDescr = getDbDriver().getUserByName(username);
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_client_id + "=" + clientDescr.dbId;
			}

			// The model loads the page that pageOperaion selects under the new condition and
			// updates labPage.
			tbUserLog.getModel().refreshPage(getRootPane(), whereSql, labPage, pageOperaion);
			// Selection is restored only if a row was selected and the new page holds an entry
			// with that same timestamp.
			if (selectedTime != null)
				UIFormatter.setJTableSingleSelection(tbUserLog, DbSql.ClientLog_timestamp, selectedTime);
		}
	}
}
