/*
 * Builds an admin tab that pages through the clientLog table and filters it by a time range and
 * one user. The search controls are shared state that each PageOperatorListener reads. The
 * listener turns them into a WHERE clause and passes it with a page code to the table model's
 * refreshPage, which also updates the page label. refreshTabPanel reloads the user list and then
 * reruns the query with the same code the First button uses. ClearListener empties the filters and
 * reruns that query.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.db.DbTable;
import com.zaldatro.nms.db.DbTableModel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.CommonListener;
import com.zaldatro.nms.util.InputRuleChecker;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.BorderLayout;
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

public class UserLogPanel extends AdminPanel {

	/**
	 * Built in getUserLogPanel and read by every listener, so the constructor must create it
	 * before any listener can run.
	 */
	private DbTable tbUserLog;

	private JLabel labPage = new JLabel();

	private JTextField txtTimeFrom;
	private JTextField txtTimeTo;
	private JComboBox cboxUser;

	/**
	 * The search panel is built first because it creates the fields and combo box the table's page
	 * listeners read. The combo box stays empty until refreshTabPanel fills it.
	 */
	public UserLogPanel(String panelName) {
		super(panelName);

		this.setLayout(new BorderLayout());

		this.add(getSearchPanel(), BorderLayout.NORTH);
		this.add(getUserLogPanel());
	}

	private JPanel getSearchPanel() {
		JLabel labItemTime = new JLabel(DbSql.ClientLog_timestamp.langName);
		JLabel labTimeFrom = new JLabel(Language.From);
		JLabel labTimeTo = new JLabel(Language.To);

		JLabel labItemUser = new JLabel(DbSql.ClientLog_join_name.langName);

		txtTimeFrom = new JTextField(15);
		txtTimeTo = new JTextField(15);
		cboxUser = new JComboBox();

		// The time choosers get a null parent here, while the page listener uses getRootPane() as
		// the parent for its own dialogs.
		JButton btTimeFrom = UIFormatter.getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeFrom));
		JButton btTimeTo = UIFormatter.getButtonDotFileSelector(new CommonListener.TimeChooserListener(null, txtTimeTo));
		JButton btClear = new JButton(Language.Clear);
		JButton btSearch = new JButton(Language.Search);

		btClear.addActionListener(new ClearListener());
		// Search shares code 2 with the First button, so a new filter starts on the page First
		// goes to.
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
		// The empty label sits under the item label so the To field aligns with the From field in
		// the row above.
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
		// This blank label fills a second row under the user filter, giving the user group the
		// same two-row height as the time group.
		panUser.add(new JLabel(" "), constrUser);

		JPanel panButton = new JPanel(new GridBagLayout());
		GridBagConstraints constrButton = new GridBagConstraints();
		constrButton.insets = new Insets(0, 2, 2, 2);
		constrButton.gridwidth = GridBagConstraints.REMAINDER;
		panButton.add(new JLabel(" "), constrButton);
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
		// The trailing empty label takes all spare width and keeps the groups on the left.
		constr.weightx = 1.0;
		panel.add(new JLabel(), constr);

		return panel;
	}

	private JPanel getUserLogPanel() {
		// The timestamp column is passed as the key column, and the listener uses the same column
		// to select a row again after each refresh.
		tbUserLog = new DbTable("clientLog",
								DbSql.getTableUserLog(),
								DbSql.ClientLog_timestamp,
								true,
								true,
								getDbDriver());

		// Column widths are set by the columns' display names, so these names must match the
		// headers the DbTable shows.
		UIFormatter.setTableColumnFixedWidth(tbUserLog, DbSql.COLUMN_rowNo.langName, 60);
		UIFormatter.setTableColumnFixedWidth(tbUserLog, DbSql.ClientLog_timestamp.langName, 150);

		JButton btRefresh = new JButton(Language.Refresh);
		JButton btTop = new JButton(Language.First);
		JButton btLast = new JButton(Language.Last);
		JButton btPrevious = new JButton(Language.Previous);
		JButton btNext = new JButton(Language.Next);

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

		// Sets the initial page text, and refreshPage replaces it on every later query.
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

		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(UIFormatter.getTitleBorder(this.getName(), 3));
		panel.add(panButton, BorderLayout.NORTH);
		panel.add(new JScrollPane(tbUserLog));

		return panel;
	}

	/**
	 * "All" is always at index 0, followed by the driver's names. Setting a new model on the
	 * existing combo box keeps the component in its place in the layout. Because the new model
	 * selects its first item, each reload resets the filter to "All".
	 */
	private void refreshUserComboBox() {
		Vector<String> vtUserNames = new Vector<String>();
		vtUserNames.add(Language.All);
		String[] userNames = getDbDriver().getUserNames();
		for (String userName : userNames) {
			vtUserNames.add(userName);
		}

		if (cboxUser == null) {
			cboxUser = new JComboBox(vtUserNames);
		} else {
			cboxUser.setModel(new DefaultComboBoxModel(vtUserNames));
		}
	}

	private void refreshTable() {
		// The listener ignores its event argument, so passing null runs the same query a First
		// press would.
		new PageOperatorListener(2).actionPerformed(null);
	}

	public void refreshTabPanel() {
		// The user list is refreshed first so the query reads the reset "All" selection.
		refreshUserComboBox();
		refreshTable();
	}

	// [[ listener
	private class ClearListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Resetting the combo box to index 0 and emptying both times makes the following
			// reload build an empty WHERE clause.
			txtTimeFrom.setText("");
			txtTimeTo.setText("");
			cboxUser.setSelectedIndex(0);
			refreshTable();
		}
	}

	private class PageOperatorListener implements ActionListener {
		/**
		 * Passed as-is to refreshPage: 0 Previous, 1 Next, 2 First and Search, 3 Last, 4 Refresh.
		 */
		private int pageOperaion;

		public PageOperatorListener(int pageOperation) {
			pageOperaion = pageOperation;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Stays null when no row is selected. Otherwise it holds that row's timestamp, which
			// is used to select the row again after the reload.
			String selectedTime = null;

			int selectedRow = tbUserLog.getSelectedRow();
			if (selectedRow != -1) {
				DbTableModel model = tbUserLog.getModel();
				int indexTime = model.getColumnIndex(DbSql.ClientLog_timestamp);
				selectedTime = model.getValueAt(selectedRow, indexTime).toString();
			}

			// Conditions are joined with "WHERE" for the first and "AND" after that. For example,
			// To value T and user id 3 give "WHERE <ts><='T' AND <client_id>=3". The clause is
			// empty when nothing is set.
			String whereSql = "";
			String timeFrom = txtTimeFrom.getText();
			String timeTo = txtTimeTo.getText();
			String username = cboxUser.getSelectedItem().toString();

			if (!timeFrom.equals("")) {
				// An invalid time ends the search early, so the table and page label stay as they
				// were.
				if (!InputRuleChecker.checkTimeFormat(getRootPane(), timeFrom)) {
					return;
				}
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_timestamp + ">='" + timeFrom + "' ";
			}
			if (!timeTo.equals("")) {
				if (!InputRuleChecker.checkTimeFormat(getRootPane(), timeTo)) {
					return;
				}
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_timestamp + "<='" + timeTo + "' ";
			}
			if (cboxUser.getSelectedIndex() != 0) {
				// The chosen name is resolved to its client record because the filter compares the
				// client id column.
				DbData.DbDataClient clientDescr = getDbDriver().getUserByName(username);
				whereSql = whereSql.contains("WHERE") ? whereSql + "AND" : whereSql + "WHERE";
				whereSql += " " + DbSql.ClientLog_client_id + "=" + clientDescr.dbId;
			}

			// The table's root pane is passed here as the parent component.
			tbUserLog.getModel().refreshPage(getRootPane(), whereSql, labPage, pageOperaion);

			// The matching row is found by timestamp value, because the same record can land at a
			// different index on the reloaded page.
			if (selectedTime != null) {
				UIFormatter.setJTableSingleSelection(tbUserLog, DbSql.ClientLog_timestamp, selectedTime);
			}
		}
	}
	// ]] listener
}
