/*
 * Shows a paged table of VLAN port membership read from the VlanStatusMembershipsVlanPortList MIB
 * table. OptionPanel holds the start VLAN and the page size, and its buttons call
 * updateMibParameter through the three listener classes. updateMibParameter loads table entries
 * from a start index, keeps the indexes ending in ".0", and passes the same array to two panels.
 * OptionPanel.refresh remembers the first index, last index and count for paging, and
 * MemberPanel.refresh redraws the grid. The outer ports field fixes how many port columns each row
 * gets.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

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

public class Page_VLANs_Membership extends MibConfigPagePanel2 {

	/**
	 * Number of port columns drawn per VLAN row; set once in the constructor and read by
	 * MemberPanel on every redraw.
	 */
	private int ports;

	private OptionPanel panOption;
	private MemberPanel panMember;

	public Page_VLANs_Membership(int device, int ports, String name) {
		super(device, name);

		this.ports = ports;

		this.panOption = new OptionPanel();
		this.panMember = new MemberPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(this.panOption, gc);
		add(this.panMember, gc);

		// Loads the first page with 10 rows, which matches the default shown in the Entries field.
		updateMibParameter(null, 10, false);
	}

	// -------------- PRIVATE METHODS ----------------------------------------

	private void updateMibParameter(String index, int count, boolean changed) {
		// Asks for twice the row count starting at index (null for the top of the table), and two
		// more when changed, because the last shown index is fetched again: count 10 requests 20
		// entries, or 22 when changed.
		updateMibTableParameters(new String[] { "VlanStatusMembershipsVlanPortList" }, index,
				(changed ? count + 1 : count) * 2);

		ArrayList<String> ls = new ArrayList<>();
		// Only indexes ending in ".0" become table rows; the other fetched entries are skipped.
		for (String index1 : getMibParamIndexes("VlanStatusMembershipsVlanPortList")) {
			if (index1.endsWith(".0")) {
				ls.add(index1);
			}
		}
		// When paging on from lastIndex, the repeated row is dropped if it heads the list; if
		// nothing is left there is no further page, and both panels keep their current contents. A
		// plain load with no rows instead refreshes both panels to empty.
		if (changed) {
			if (ls.size() != 0 && ls.get(0).equals(index)) {
				ls.remove(0);
			}
			if (ls.size() == 0) {
				return;
			}
		}
		String[] indexes = ls.toArray(new String[0]);
		this.panOption.refresh(indexes);
		this.panMember.refresh(indexes);
	}

	// -------------- CLASS: OPTION PANEL ------------------------------------

	private class OptionPanel extends JPanel {

		/**
		 * First and last loaded index and the row count, which nextPage uses to decide where the
		 * next query starts.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;

		// GUI
		private JTextField txtVlan;
		private JTextField txtRows;

		public OptionPanel() {
			// labels
			JLabel labVlan = new JLabel("Start from VLAN:");
			JLabel labRows = new JLabel("Enteries:");

			// input fields
			this.txtVlan = new JTextField("1", 5);
			this.txtRows = new JTextField("10", 5);

			// buttons
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");

			// input check
			this.txtVlan.setName(labVlan.getText());
			this.txtRows.setName(labRows.getText());

			// listenters
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			add(labVlan, gc);
			add(this.txtVlan, gc);
			gc.insets.left = 10;
			add(labRows, gc);
			gc.insets.left = 2;
			add(this.txtRows, gc);
			gc.insets.left = 10;
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);
		}

		private void refresh(String[] indexes) {
			this.count = indexes.length;
			this.firstIndex = indexes.length == 0 ? null : indexes[0];
			this.lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
			if (this.firstIndex != null) {
				// Shows the VLAN part of the first index, so "25.0" gives 25; when the page is
				// empty the field keeps its old text.
				this.txtVlan.setText(this.firstIndex.split("\\.")[0]);
			}
		}

		/**
		 * Returns the typed VLAN as a table index with ".0" added, or null when the field is empty
		 * or outside 1 to 4095.
		 */
		private String getIndex() {
			if (InputChecker.checkStringEmpty(getRootPane(), this.txtVlan.getName(), this.txtVlan.getText())
					&& InputChecker.checkNumberRange(getRootPane(), this.txtVlan.getName(), this.txtVlan.getText(), 1,
							4095)) {
				return this.txtVlan.getText() + ".0";
			}
			return null;
		}

		/**
		 * Returns the typed page size, or -1 when the field is empty or outside 10 to 1000.
		 */
		private int getRow() {
			if (InputChecker.checkStringEmpty(getRootPane(), this.txtRows.getName(), this.txtRows.getText())
					&& InputChecker.checkNumberRange(getRootPane(), this.txtRows.getName(), this.txtRows.getText(), 10,
							1000)) {
				return Integer.parseInt(this.txtRows.getText());
			}
			return -1;
		}

		// -------------- PRIVATE METHODS ----------------------------------------

		private void firstPage() {
			int rows = getRow();
			if (rows == -1) {
				return;
			}
			updateMibParameter(null, rows, false);
		}

		/**
		 * Handles three cases. A typed VLAN that differs from the first shown one jumps there. A
		 * page shorter than the requested size is the end of the table, so it is reloaded from its
		 * first index. Otherwise loading restarts at the last shown index with changed set, so
		 * that row is not shown twice. Example: with rows 10 showing 1.0 to 10.0, it loads from
		 * 10.0 and drops 10.0 if it comes first.
		 */
		private void nextPage() {
			String index = getIndex();
			int rows = getRow();
			if (index == null || rows == -1) {
				return;
			}
			if (!index.equals(this.firstIndex)) {
				updateMibParameter(index, rows, false);
			} else if (this.count < rows) {
				updateMibParameter(this.firstIndex, rows, false);
			} else {
				updateMibParameter(this.lastIndex, rows, true);
			}
		}

		private void refreshPage() {
			String index = getIndex();
			int rows = getRow();
			if (index == null || rows == -1) {
				return;
			}
			updateMibParameter(index, rows, false);
		}
	}

	// -------------- CLASS: MEMBER PANEL ------------------------------------

	private class MemberPanel extends TablePanel {

		private MemberPanel() {
			super();
		}

		/**
		 * Rebuilds the whole grid on every call: a title row, then a header with VLAN ID and port
		 * numbers 1 to ports, then one row per index.
		 */
		public void refresh(String[] indexes) {
			removeAll();

			JLabel labTitle = new TableTitleLabel("Port Members");
			JLabel labVlan = new TableHeaderLabel("VLAN ID");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labVlan, gc);
			for (int i = 1; i <= Page_VLANs_Membership.this.ports; i++) {
				// The last port column takes REMAINDER, so the next label starts a new grid row.
				gc.gridwidth = (i == Page_VLANs_Membership.this.ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel("" + i), gc);
			}

			for (String index : indexes) {
				String vlan = index.split("\\.")[0];
				byte[] member = getMibParameter("VlanStatusMembershipsVlanPortList", index).getBytes();
				// Port x is marked V when x is among the Integer values that BitHelper.toBitArray
				// returns for the port-list bytes.
				List<Integer> lsMember = Arrays.asList(BitHelper.toBitArray(member));

				JTextField txtVlan = new TableLabelTextField(vlan);
				gc.gridwidth = 1;
				add(txtVlan, gc);
				for (int x = 1; x <= Page_VLANs_Membership.this.ports; x++) {
					JTextField txtMember = new TableLabelTextField(lsMember.contains(x) ? "V" : "");
					gc.gridwidth = (x == Page_VLANs_Membership.this.ports) ? GridBagConstraints.REMAINDER : 1;
					add(txtMember, gc);
				}
			}
			// Components were swapped while the panel may already be shown, so layout and painting
			// are redone.
			revalidate();
			repaint();
		}
	}

	// -------------- CLASS: FIRST BUTTON LISTENER ------------------------------------

	private class FirstListener implements ActionListener {

		/**
		 * Each button listener only forwards to the matching OptionPanel method.
		 */
		public void actionPerformed(ActionEvent e) {
			Page_VLANs_Membership.this.panOption.firstPage();
		}
	}

	// -------------- CLASS: NEXT BUTTON LISTENER ------------------------------------

	private class NextListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Page_VLANs_Membership.this.panOption.nextPage();
		}
	}

	// -------------- CLASS: REFRESH BUTTON LISTENER ------------------------------------

	private class RefreshListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Page_VLANs_Membership.this.panOption.refreshPage();
		}
	}
}
