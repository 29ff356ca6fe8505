/*
 * Shows the dynamic MAC address table one page at a time, with paging controls above it.
 * updateMibParameter is the central step. It loads a page of rows for five table columns, starting
 * from a given index, and passes the resulting index list to both panels. OptionPanel stores the
 * first index, last index and row count of the current page. Its buttons call back into
 * updateMibParameter through the listener classes. MacPanel rebuilds the whole grid from the index
 * list on each refresh.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.MacHelper;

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

public class Page_MAC_Address extends MibConfigPagePanel2 {
	
	/**
	 * Both panels are created as field initializers. Those run right after super returns, so they
	 * exist before the constructor calls updateMibParameter.
	 */
	private OptionPanel panOption = new OptionPanel();
	private MacPanel panMac = new MacPanel();

	public Page_MAC_Address(int device, String snmpName) {
		super(device, snmpName);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panOption, gc);
		this.add(panMac, gc);
		// The first load starts from no index and fetches 10 rows, which matches the default in
		// the Enteries field.
		updateMibParameter(null, 10, false);
	}
	
	private void updateMibParameter(String index, int count, boolean changed) {
		// When changed is true, the page is fetched starting at the previous last index and one
		// extra row is requested. This covers the case where the result repeats that index as its
		// first row.
		updateMibTableParameters(new String[] {
				"macDynamicMacType",
				"macDynamicMacVlanID",
				"macDynamicMacAddress",
				"macDynamicCopyToCPU",
				"macDynamicMacPortMembers"
			}, index, changed ? count + 1 : count);		
		ArrayList<String> ls = new ArrayList<String>(
				Arrays.asList(getMibParamIndexes("macDynamicMacType")));		
		// For example, with 10 rows per page and a current page ending at index j, 11 rows are
		// requested. If the first returned index is j, it is dropped, leaving 10 new rows. If
		// nothing remains, the method returns without refreshing either panel, so the current page
		// stays on screen.
		if (changed) {
			if (ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);
			if (ls.size() == 0)
				return;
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
			JButton btClear = new MibButton(
					"gswFlushDynamicMacEntries",
					"0", "1", "Clear");
			
			// The field's name is set to the label text and passed to InputChecker as the field
			// name in both checks.
			txtRows.setName(labRows.getText());
			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);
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
		
		/**
		 * An empty page leaves firstIndex as null. A later refresh or short-page Next then reloads
		 * from the start of the table, the same as First.
		 */
		private void refresh(String[] indexes) {
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
		}
		
		/**
		 * Returns -1 when the Enteries text is empty or outside 10 to 1000. Callers stop on -1.
		 * parseInt is reached only after both checks pass.
		 */
		private int getRow() {
			if (!InputChecker.checkStringEmpty(getRootPane(), 
					txtRows.getName(), 
					txtRows.getText()))
				return -1;
			if (!InputChecker.checkNumberRange(getRootPane(),
					txtRows.getName(),
					txtRows.getText(),
					10, 1000))
				return -1;
			return Integer.parseInt(txtRows.getText());
		}		
		
		private void firstPage() {
			int rows = getRow();
			if (rows == -1)
				return;
			updateMibParameter(null, rows, false);
		}
		
		private void nextPage() {
			int rows = getRow();
			if (rows == -1)
				return;
			// A page with fewer rows than requested means the table ended. Next then reloads that
			// page from its first index instead of moving on. For example, 7 rows shown with 10
			// requested keeps the same page.
			if (count < rows)
				updateMibParameter(firstIndex, rows, false);
			else
				updateMibParameter(lastIndex, rows, true);
		}
		
		private void refreshPage() {
			int rows = getRow();
			if (rows == -1)
				return;
			updateMibParameter(firstIndex, rows, false);
		}
	}

	private class MacPanel extends TablePanel {

		public void refresh(String[] indexes) {
			// Everything is removed and rebuilt, so the headers are recreated on each refresh. The
			// revalidate and repaint at the end make the changed components lay out and draw
			// again.
			removeAll();
			JLabel labTitle = new TableTitleLabel("MAC Address Table");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labCpu = new TableHeaderLabel("CPU");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			// The blank header spans Type, VLAN and MAC. Port Members takes the rest of the row,
			// starting above CPU and covering the 28 port columns.
			gc.gridwidth = 3;
			this.add(new TableHeaderLabelLeading(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMember, gc);
			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(labVlan, gc);
			this.add(labMac, gc);
			this.add(labCpu, gc);
			for (int i = 1; i <= 28; i ++) {
				gc.gridwidth = i == 28 ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i + ""), gc);;
			}
			
			for (String index : indexes) {
				// The member list holds the port numbers decoded from the port-members bits. A
				// port cell below shows V when its number 1 to 28 is in the list.
				List<Integer> lsMembers = Arrays.asList(getMembers(index));
				JTextField txtType = new MibLabelTextFieldLeading(
						"macDynamicMacType", 
						index, 
						new OptionItem[] {
								new OptionItem("1", "Dynamic"),
								new OptionItem("2", "Static")
						});				
				JTextField txtVlan = new MibLabelTextField("macDynamicMacVlanID", index);
				JTextField txtMac = new TableLabelTextFieldLeading(getMac(index));
				JTextField txtCpu = new MibLabelTextField(
						"macDynamicCopyToCPU", 
						index, 
						new OptionItem[] {
								new OptionItem("1", "V"),
								new OptionItem("2", "")
						});
				gc.gridwidth = 1;
				this.add(txtType, gc);
				this.add(txtVlan, gc);		
				this.add(txtMac, gc);;
				this.add(txtCpu, gc);
				for (int x = 1; x <= 28; x ++) {
					JTextField txtPort = new TableLabelTextField(
							lsMembers.contains(x) ? "V" : "");
					gc.gridwidth = x == 28 ? GridBagConstraints.REMAINDER : 1;
					this.add(txtPort, gc);;
				}
			}
			this.revalidate();
			this.repaint();
		}
		
		/**
		 * A missing parameter gives an empty array, so no port cell in that row is marked.
		 */
		private Integer[] getMembers(String index) {
			MibParameter paraMemebers = getMibParameter(
					"macDynamicMacPortMembers", 
					index);
			if (paraMemebers == null)
				return new Integer[0];
			return BitHelper.toBitArray(paraMemebers.getValue());
		}
		
		/**
		 * Returns null when the address parameter is missing. In that case the null is passed
		 * straight to the MAC text field.
		 */
		private String getMac(String index) {
			MibParameter param = getMibParameter(
					"macDynamicMacAddress",
					index);
			if (param == null)
				return null;
			return MacHelper.toAddress(param.getBytes());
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
