/*
 * Shows one page of the device's MAC address table: an option row with a page-size field and
 * buttons, and a grid of address, port membership and status for each entry. updateMibParameter
 * fetches the macAddress, macSAPort and macStatus rows starting from a given index and hands the
 * resulting index list to both panels. OptionPanel keeps the first index, last index and row count
 * of the page on screen, so the buttons know where to restart the next fetch.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_MAC extends MibConfigPagePanel2 {

	private OptionPanel panOption;
	private MacPanel panMac;

	public Page_MAC(int device, String nodeName) {
		super(device, nodeName);

		panOption = new OptionPanel();
		panMac = new MacPanel();

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 5, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panOption, gc);
		add(panMac, gc);

		// The first page starts at the beginning of the table (null index) with 10 rows.
		updateMibParameter(null, 10, false);
	}

	private void updateMibParameter(String index, int count, boolean next) {

		// When paging forward, one extra row is requested so that, if the starting row comes back,
		// dropping it still leaves up to count new rows; e.g. count 10 from last index L returns L
		// plus 10 others.
		updateMibTableParameters(new String[] { "macAddress", "macSAPort",
				"macStatus" }, index, next ? count + 1 : count);

		ArrayList<String> ls = new ArrayList<String>(Arrays
				.asList(getMibParamIndexes("macAddress")));

		if (next) {
			// remove first item
			if (ls.size() != 0 && ls.get(0).equals(index)) {
				ls.remove(0);
			}

			// If moving forward yields no new rows, the method returns early and both panels keep
			// showing the current page.
			if (ls.size() == 0) {
				return;
			}
		}

		String[] indexes = ls.toArray(new String[0]);

		panOption.refresh(indexes);
		panMac.refresh(indexes);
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
			JButton btClear = new MibButton("clearDynamicMacTable", "0", "1",
					"Clear");

			// The label text doubles as the field's name, which is passed to InputChecker with
			// each check.
			txtRows.setName(labRows.getText());

			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);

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

			this.count = indexes.length;
			this.firstIndex = (indexes.length == 0) ? null : indexes[0];
			this.lastIndex = (indexes.length == 0) ? null : indexes[indexes.length - 1];
		}

		/**
		 * Returns the page size only when the field is not empty and lies in 10 to 1000; otherwise
		 * returns -1, and callers then do nothing.
		 */
		private int getRow() {

			if (InputChecker
					.checkStringEmpty(getRootPane(), txtRows.getName(),
							txtRows.getText())
					&& InputChecker.checkNumberRange(getRootPane(),
							txtRows.getName(), txtRows.getText(), 10, 1000)) {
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

			// A page shorter than the requested size is taken as the end of the table, so the
			// current page is reloaded from firstIndex instead of moving on; e.g. rows 10 and
			// count 7 reload.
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

			// Reloads from the current first index, picking up any new page size.
			updateMibParameter(firstIndex, rows, false);
		}
	}

	private class MacPanel extends TablePanel {

		private MacPanel() {
		}

		public void refresh(String[] indexes) {

			// The grid is rebuilt from scratch each time, and revalidate and repaint at the end
			// make the replaced components show.
			removeAll();

			JLabel labTitle = new TableTitleLabel("MAC Address Table");
			JLabel labMember = new TableHeaderLabel("Item");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labCpu = new TableHeaderLabel("CPU");
			JLabel labState = new TableHeaderLabel("States");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);
			gc.gridwidth = 1;

			add(labMember, gc);
			add(labMac, gc);
			for (int i = 1; i <= 5; i++) {
				add(new TableHeaderLabel("Port " + i), gc);
			}
			add(labCpu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labState, gc);

			for (int i = 0; i < indexes.length; i++) {

				String index = indexes[i];
				// The item column shows the index up to its first dot, e.g. "3.0.1" shows "3".
				String item = index.split("\\.")[0];
				List<Integer> lsMembers = Arrays.asList(getMembers(index));

				JTextField txtItem = new TableLabelTextField(item);
				JTextField txtMac = new MibLabelTextFieldLeading("macAddress",
						index);
				JTextField txtCpu = new TableLabelTextField(
						lsMembers.contains(0) ? "V" : "");
				JTextField txtStatus = new MibLabelTextFieldLeading(
						"macStatus", index);

				gc.gridwidth = 1;
				add(txtItem, gc);
				add(txtMac, gc);

				// Each port column k = 1 to 5 shows "V" when k is among the members; the CPU
				// column uses member 0.
				for (int k = 1; k <= 5; k++) {
					JTextField txtPort = new TableLabelTextField(
							lsMembers.contains(k) ? "V" : "");
					add(txtPort, gc);
				}

				add(txtCpu, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}

			revalidate();
			repaint();
		}

		private Integer[] getMembers(String index) {

			MibParameter param = getMibParameter("macSAPort", index);
			// A missing macSAPort value gives no members, so every port and CPU cell stays blank.
			if (param == null) {
				return new Integer[0];
			}

			// the CPU member is mapped to bit 0
			String member = param.getValue().replace("CPU", "0");

			return BitHelper.toBitArray(member);
		}
	}

	/**
	 * All three button listeners just forward to OptionPanel, which holds the paging state.
	 */
	private class FirstListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			panOption.firstPage();
		}
	}

	private class NextListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			panOption.nextPage();
		}
	}

	private class RefreshListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			panOption.refreshPage();
		}
	}
}
