/*
 * Pages through the iVlanMember table and shows, for each VLAN, the membership state of ports 1 to
 * 28 as a grid. The constructor loads the first 10 VLANs. After that, the OptionPanel buttons
 * reach firstPage, nextPage or refreshPage through the listener classes. Each of these checks the
 * text fields and then calls updateMibParameter. That method fetches rows starting at a given
 * index, keeps the port-1 index of each VLAN, and passes the same array to OptionPanel, which
 * records the first and last VLAN and the count for the next paging decision, and to MemberPanel,
 * which rebuilds the grid.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLANs_Membership extends MibConfigPagePanel2 {
	private OptionPanel panOption = new OptionPanel();
	private MemberPanel panMember = new MemberPanel();

	public Page_VLANs_Membership(int device, String index) {
		super(device, index);

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panOption, gc);
		add(panMember, gc);
		
		updateMibParameter(null, 10, false);
	}
	
	private void updateMibParameter(String firstIndex, int count, boolean serachingPrevious) {
		// When continuing from the last VLAN shown, one extra VLAN is requested, because the row
		// equal to firstIndex is dropped below if it comes back.
		int countVLANs = serachingPrevious ? count + 1 : count;
		// each VLAN has one member entry per port (28 ports)
		int maxOid = countVLANs * 28;
		updateMibTableParameters(new String[] {"iVlanMember"}, firstIndex, maxOid);
		
		ArrayList<String> vlanList = new ArrayList<String>();
		
		for (String index : getMibParamIndexes("iVlanMember")) {
			// Indexes have the form vlan.port, and only port 1 ends in ".1", so each VLAN is
			// listed once by its port-1 index.
			if (index.endsWith(".1")) {
				vlanList.add(index);
			}
		}
		
		// In continuation mode the starting VLAN was already on screen, so it is removed. If
		// nothing is left, the method returns early and both panels keep showing the old page.
		if (serachingPrevious) {
			if (vlanList.size() != 0 && vlanList.get(0).equals(firstIndex)) {
				vlanList.remove(0);
			}
			
			if (vlanList.size() == 0) {
				return;
			}
		}
		
		String[] vlanIndexes = vlanList.toArray(new String[0]);
		panOption.refresh(vlanIndexes);
		panMember.refresh(vlanIndexes);
	}
	
	private class OptionPanel extends JPanel {
		/**
		 * Set by refresh from the most recent page and read by nextPage to decide where the next
		 * page starts.
		 */
		private String firstIndex;
		private String lastIndex;
		private int count;
		
		private JTextField txtVlan;
		private JTextField txtRows;
		
		public OptionPanel() {
			JLabel labVlan = new JLabel("Start from VLAN:");
			JLabel labRows = new JLabel("Enteries:");
			txtVlan = new JTextField("1", 5);
			txtRows = new JTextField("10", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			
			txtVlan.setName(labVlan.getText());
			txtRows.setName(labRows.getText());
			
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
			
			add(labVlan, gc);
			add(txtVlan, gc);
			gc.insets.left = 10;
			add(labRows, gc);
			gc.insets.left = 2;
			add(txtRows, gc);
			
			gc.insets.left = 10;
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);
		}
		
		/**
		 * An empty array clears firstIndex and lastIndex but leaves the VLAN field unchanged.
		 */
		private void refresh(String[] vlanIndexes) {
			count = vlanIndexes.length;
			firstIndex = vlanIndexes.length == 0 ? null : vlanIndexes[0];
			lastIndex = vlanIndexes.length == 0 ? null : vlanIndexes[vlanIndexes.length - 1];
			
			if (firstIndex != null) {
				// Shows the VLAN part of the first index, so "5.1" becomes "5".
				txtVlan.setText(firstIndex.split("\\.")[0]);
			}
		}
		
		private String getIndex() {
			// Returns the port-1 index of the typed VLAN, such as "100" becoming "100.1". Returns
			// null when the field is empty or outside 1 to 4095.
			if (InputChecker.checkStringEmpty(getRootPane(), txtVlan.getName(), txtVlan.getText()) 
					&& InputChecker.checkNumberRange(getRootPane(), txtVlan.getName(), txtVlan.getText(), 1, 4095)) {
				return txtVlan.getText() + ".1";
			}
			return null;
		}
		
		private int getRow() {
			// Returns -1 as a sentinel when the row count is empty or outside 10 to 1000.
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
			String index = getIndex();
			int rows = getRow();
			if (index == null || rows == -1) {
				return;
			}
			
			// If the typed VLAN differs from the page's first VLAN, paging restarts there.
			// Otherwise, a page with fewer rows than requested is reloaded from the same start.
			// For example, rows 10, count 10, first "1.1" and last "10.1" lead to
			// updateMibParameter("10.1", 10, true).
			if (!index.equals(firstIndex)) {
				updateMibParameter(index, rows, false);
			} else {
				if (count < rows) {
					updateMibParameter(firstIndex, rows, false);
				} else {
					updateMibParameter(lastIndex, rows, true);
				}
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
	
	/**
	 * Rebuilds the whole grid on each refresh: a title row, a header row with "VLAN ID" and ports
	 * 1 to 28, then one row per VLAN index.
	 */
	private class MemberPanel extends TablePanel {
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
			
			for (int port = 1; port <= 28; port++) {
				// REMAINDER on port 28 closes the row, so the next add starts a new line.
				gc.gridwidth = (port == 28) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(String.valueOf(port)), gc);
			}
			
			for (String index : indexes) {
				String vlan = index.split("\\.")[0];
				JTextField txtVlan = new TableLabelTextField(vlan);
				gc.gridwidth = 1;
				add(txtVlan, gc);
				
				for (int port = 1; port <= 28; port++) {
					// Each cell looks up the entry vlan.port.
					JTextField txtMember = new TableLabelTextField(getMember(vlan + "." + port));
					gc.gridwidth = (port == 28) ? GridBagConstraints.REMAINDER : 1;
					add(txtMember, gc);
				}
			}
			
			// The components are replaced after the panel is already shown, so layout and painting
			// must be redone.
			revalidate();
			repaint();
		}
		
		private String getMember(String index) {
			// Maps value 2 to "V", 3 to "X" and 4 to "XC". A missing entry or any other value
			// gives null.
			MibParameter param = getMibParameter("iVlanMember", index);
			if (param == null) {
				return null;
			}
			
			String member = param.getValue();
			if (member.equals("2")) {
				return "V";
			} else if (member.equals("3")) {
				return "X";
			} else if (member.equals("4")) {
				return "XC";
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Each listener only forwards its button to the matching OptionPanel method.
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
