/*
 * Shows a pageable table of VLAN port memberships, with one row per VLAN index and one column per
 * agent port, read from the MIB columns iVlanPort1Member through iVlanPort<n>Member. The option
 * panel's buttons call firstPage, nextPage or refreshPage. These check the typed VLAN and row
 * count, then call updateMibParameter, which reloads the table from the device and passes the
 * resulting index list to both panels. The option panel keeps the first index, last index and row
 * count of the page shown, and nextPage uses them to decide where the next page starts.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLANs_Membership extends MibConfigPagePanel2 {
	
	/**
	 * Number of ports on the agent, read once at construction; it sets how many member columns are
	 * fetched and drawn.
	 */
	private int ports;
	
	private OptionPanel panOption;
	private MemberPanel panMember;

	public Page_VLANs_Membership(AgentFRM220A_2000EAS agent, int agentId, String cardName) {
		super(agentId, cardName);
		
		this.ports = agent.getPorts();
		
		panOption = new OptionPanel();
		panMember = new MemberPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panMember, gc);
		
		// Loads the first page of ten VLANs from the start of the table as soon as the page is
		// built.
		updateMibParameter(null, 10, false);
		
	}
	
	/**
	 * firstIndex is the row to start from, or null for the table start, and rows is the page size.
	 * With rewind, one extra row is fetched so that a page starting at an index already shown can
	 * drop it and still hold rows entries.
	 */
	private void updateMibParameter(String firstIndex, int rows, boolean rewind) {
		
		//重新读取MIB表项
		ArrayList<String> lsOids = new ArrayList<String>();
		for (int i=1; i<=ports; i++) {
			lsOids.add(String.format("iVlanPort%sMember", i));
		}
		updateMibTableParameters(lsOids.toArray(new String[0]), firstIndex, rewind ? (rows+1) : rows);
		
		//准备表项备选列表、取得该VLAN的各端口成员资格、刷新显示
		ArrayList<String> ls = new ArrayList<String>();
		// Row indexes are taken from the port 1 column alone.
		for (String index : getMibParamIndexes("iVlanPort1Member")) {
			ls.add(index);
		}
		// Example: with VLANs 1..10 shown, Next fetches 11 rows from 10; if the reply starts with
		// 10 that row is dropped, leaving 11..20. If nothing remains the method returns early, so
		// the panels keep showing the old page.
		if (rewind) {
			if (ls.size()!=0 && ls.get(0).equals(firstIndex)) {
				ls.remove(0);
			}
			if (ls.size() == 0) {
				return;
			}
		}
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panMember.refresh(indexes);
	}

	//*******************************************
	//	选项面板
	//*******************************************
	
	private class OptionPanel extends JPanel {
		
		private String firstIndex, lastIndex;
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
		 * Records what is shown for nextPage and writes the first index back into the VLAN field,
		 * so an unchanged field later means moving on. An empty list sets first and last to null
		 * but leaves the field text as it was.
		 */
		private void refresh(String[] indexes) {
			count = indexes.length;
			firstIndex = indexes.length==0 ? null : indexes[0];
			lastIndex = indexes.length==0 ? null : indexes[indexes.length-1];
			if (firstIndex != null) {
				txtVlan.setText(firstIndex);
			}
		}
		
		/**
		 * Returns the typed VLAN as text when it is non-empty and within 1..4095, otherwise null.
		 */
		private String getIndex() {
			if (!InputChecker.checkStringEmpty(getRootPane(), txtVlan.getName(), txtVlan.getText())) {
				return null;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), txtVlan.getName(), txtVlan.getText(), 1, 4095)) {
				return null;
			}
			return txtVlan.getText();
		}
		
		/**
		 * Returns the page size in 10..1000, or -1 when either check on the field fails.
		 */
		private int getRow() {
			if (!InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText())) {
				return -1;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000)) {
				return -1;
			}
			return Integer.parseInt(txtRows.getText());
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
			if (index==null || rows==-1) {
				return;
			}
			// If the user typed a VLAN other than the shown first index, the page simply starts
			// there. Otherwise a page shorter than rows means the table's end was reached and the
			// same page is reloaded, while a full page continues after lastIndex with rewind.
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
			if (index==null || rows==-1) {
				return;
			}
			updateMibParameter(index, rows, false);
		}
		
	}
	
	//*******************************************
	//	表项面板
	//*******************************************
	
	private class MemberPanel extends TablePanel {

		private MemberPanel() {
			super();
		}
		
		/**
		 * Rebuilds the whole grid on each call, and removeAll drops the previous rows first. A
		 * header row holds VLAN ID and the port numbers, followed by one row per index; the last
		 * port cell of each row uses REMAINDER to end the line.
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
			for (int i=1; i<=ports; i++) {
				gc.gridwidth = (i==ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i+""), gc);
			}
			
			for (String index : indexes) {
				JTextField txtVlan = new TableLabelTextField(index);
				gc.gridwidth = 1;
				add(txtVlan, gc);
				for (int i=1; i<=ports; i++) {
					JTextField txtMember = new TableLabelTextField(getMember(i, index));
					gc.gridwidth = (i==ports) ? GridBagConstraints.REMAINDER : 1;
					add(txtMember, gc);
				}
			}
			
			revalidate();
			repaint();
		}
		
		/**
		 * Maps the value of this port's column at the given index: 2 gives V, 3 gives X and 4
		 * gives XC. Any other value, or a missing parameter, gives null.
		 */
		private String getMember(int port, String index) {
			String arg = "iVlanPort%sMember";
			MibParameter param = Page_VLANs_Membership.this.getMibParameter(String.format(arg, port), index);
			if (param == null) {
				return null;
			}
			String member = param.getValue();
			String text = null;
			if (member.equals("2")) {
				text = "V";
			} else if (member.equals("3")) {
				text = "X";
			} else if (member.equals("4")) {
				text = "XC";
			}
			return text;
		}
		
	}
	
	//*******************************************
	//	动作接口
	//*******************************************
	
	private class FirstListener implements ActionListener {
		/**
		 * These three listeners only forward button presses to the option panel's page methods.
		 */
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
