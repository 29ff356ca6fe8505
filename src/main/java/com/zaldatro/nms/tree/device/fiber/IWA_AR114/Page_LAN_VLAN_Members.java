/*
 * Shows VLAN membership as read-only tables built from MIB parameters. The constructor reads the
 * VLAN type once and takes one of two paths. One builds a fixed port-based table of three or four
 * rows. The other builds a tag-based table that pages through IDs 1 to 64, about ten IDs per read.
 * On the tag-based path, updateMibParameter reads a window of IDs, stores where the window ended
 * in nextId, drops IDs whose VLAN ID is "-1", and pushes the remaining indexes into both
 * OptionPanel and TagMemberPanel. OptionPanel's buttons, through the three listeners, trigger
 * further reads using the firstIndex and lastIndex it keeps for the page on screen.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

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

public class Page_LAN_VLAN_Members extends MibConfigPagePanel2 {

	/**
	 * Both panels are created only in tag-based mode and stay null on a port-based page.
	 */
	private OptionPanel panOption;
	private TagMemberPanel panTagMember;
	// One past the last tag-based ID read by the most recent page load.
	private int nextId;

	public Page_LAN_VLAN_Members(int device, String name) {
		super(device, name);

		addMibParameters(new String[] {"vlanConfigurationVLANTypes.0",
			"vlanConfigurationSystemReservedVLANID.0",
			"phyInterfacePhysicalInterfaceWAN2OperationMode.0"});

		// The VLAN-type parameter checked against "0" picks the layout once; the page never
		// switches modes afterwards.
		if (getMibParamBoolean("vlanConfigurationVLANTypes", "0", "0")) {
			initPortBased();
		}
		else {
			// Tag-based
			initTagBased();
		}
	}

	private void initPortBased() {
		// The WAN2 operation-mode check selects four port-based rows instead of three; rows are
		// numbered from 1.
		int instance = getMibParamBoolean("phyInterfacePhysicalInterfaceWAN2OperationMode", "0", "0") ? 4 : 3;

		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= instance; i ++) {
			ls.add("vlanPortbasedVLANListName." + i);
			ls.add("vlanPortbasedVLANListVLANID." + i);
			ls.add("vlanPortbasedVLANListPortMembers." + i);
			ls.add("vlanPortbasedVLANListVAPMembers." + i);
		}
		// PortMemberPanel's constructor reads these parameters, so they are added before it is
		// built.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panPortMember = new PortMemberPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panPortMember, gc);
	}

	private void initTagBased() {
		panOption = new OptionPanel();
		panTagMember = new TagMemberPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panOption, gc);
		add(panTagMember, gc);

		// Both panels must exist before this first load because updateMibParameter refreshes them;
		// it reads IDs 1 to 10 and leaves nextId at 11.
		updateMibParameter(null, false);
	}

	/**
	 * Reads a window of tag-based IDs starting at index, or at 1 when index is null, then
	 * refreshes both panels with the IDs in use. With changed set, the window starts at the
	 * previous page's last ID, so it reads 11 IDs to get 10 new ones and removes that carried-over
	 * ID from the list.
	 */
	private void updateMibParameter(String index, boolean changed) {
		int id = index == null ? 1 : Integer.parseInt(index);
		int count = changed ? 11 : 10;
		ArrayList<String> lsOids = new ArrayList<String>();

		// The window stops after ID 64; for example, index "60" with changed set reads IDs 60 to
		// 64 and leaves id at 65.
		for (int i = 0; i < count && id <= 64; i ++, id ++) {
			String idx = id + "";
			lsOids.add("vlanTagbasedVLANListVLANID." + idx);
			lsOids.add("vlanTagbasedVLANListPortMembers." + idx);
			lsOids.add("vlanTagbasedVLANListVAPMembers." + idx);
		}
		// A start above 64 gives an empty list, so no read is issued.
		if (lsOids.size() > 0) {
			updateMibParameters(lsOids.toArray(new String[0]));
		}
		nextId = id;

		ArrayList<String> ls = new ArrayList<String>();

		// IDs whose VLAN ID is "-1" are treated as unused slots and left out.
		for (String idx : getMibParamIndexes("vlanTagbasedVLANListVLANID")) {
			if (!getMibParameter("vlanTagbasedVLANListVLANID", idx).getValue().equals("-1")) {
				ls.add(idx);
			}
		}
		// When a next-page read finds no new ID, the early return leaves both panels and lastIndex
		// untouched, which makes nextPage's loop read the following window.
		if (changed) {
			if (ls.size() != 0 && ls.get(0).equals(index)) {
				ls.remove(0);
			}
			if (ls.size() == 0) {
				return;
			}
		}
		String[] indexes = ls.toArray(new String[0]);
		panOption.refresh(indexes);
		panTagMember.refresh(indexes);
	}

	/**
	 * Built once from the port-based parameters loaded before it; unlike the tag-based table it is
	 * never rebuilt.
	 */
	private class PortMemberPanel extends TablePanel {
		public PortMemberPanel() {
			TableTitleLabel labTitle = new TableTitleLabel("Port-based VLAN Members");
			TableHeaderLabel labName = new TableHeaderLabel("Name");
			TableHeaderLabel labVid = new TableHeaderLabel("VLAN ID");
			TableHeaderLabel labPort = new TableHeaderLabel("Port");
			TableHeaderLabel labVAP = new TableHeaderLabel("VAP");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// Name and VLAN ID headers span two rows, Port spans four columns and VAP the rest, so
			// the second header row holds port numbers 1 to 4 and VAP numbers 1 to 8.
			gc.gridheight = 2;
			gc.gridwidth = 1;
			add(labName, gc);
			add(labVid, gc);
			gc.gridheight = 1;
			gc.gridwidth = 4;
			add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVAP, gc);
			
			gc.gridwidth = 1;
			for (int i = 1; i <= 4; i ++) {
				add(new TableHeaderLabel(i + ""), gc);
			}
			for (int i = 1; i <= 8; i ++) {
				gc.gridwidth = i == 8 ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			// Rows whose VLAN ID checks as "-1" are skipped.
			for (String index : getMibParamIndexes("vlanPortbasedVLANListName")) {
				if (getMibParamBoolean("vlanPortbasedVLANListVLANID", index, "-1")) {
					continue;
				}
				List<Integer> lsPorts = Arrays.asList(getPorts(index));
				List<Integer> lsVaps = Arrays.asList(getVaps(index));
				JTextField txtName = new MibLabelTextField("vlanPortbasedVLANListName", index);
				JTextField txtVid = new TableLabelTextField(getVlanId(index));

				gc.gridwidth = 1;
				add(txtName, gc);
				add(txtVid, gc);

				// Cell i gets "V" when the array built from the member bitmask contains i, so
				// cells 0 to 3 line up under port headers 1 to 4 and cells 0 to 7 under VAP
				// headers 1 to 8.
				for (int i = 0; i <= 3; i ++) {
					add(new TableLabelTextField(lsPorts.contains(i) ? "V" : ""), gc);
				}
				for (int i = 0; i <= 7; i ++) {
					gc.gridwidth = i == 7 ? GridBagConstraints.REMAINDER : 1;
					add(new TableLabelTextField(lsVaps.contains(i) ? "V" : ""), gc);
				}
			}
		}

		private Integer[] getPorts(String index) {
			MibConfigPagePanel2.MibParameter paramMembers = getMibParameter("vlanPortbasedVLANListPortMembers", index);
			if (paramMembers == null) {
				return new Integer[0];
			}
			String members = paramMembers.getValue();

			// The member value is parsed as a decimal integer before BitHelper turns it into an
			// array; a missing parameter gives an empty array and no marks.
			return BitHelper.toBitArray(Integer.parseInt(members));
		}

		private Integer[] getVaps(String index) {
			MibConfigPagePanel2.MibParameter paramMembers = getMibParameter("vlanPortbasedVLANListVAPMembers", index);
			if (paramMembers == null) {
				return new Integer[0];
			}
			String members = paramMembers.getValue();

			return BitHelper.toBitArray(Integer.parseInt(members));
		}

		private String getVlanId(String index) {
			MibConfigPagePanel2.MibParameter paramVlan = getMibParameter("vlanPortbasedVLANListVLANID", index);
			if (paramVlan == null) {
				return null;
			}
			String vlan = paramVlan.getValue();

			// Row 1 always shows "Native VLAN" instead of its stored VLAN ID, though a missing
			// parameter still yields null.
			if (index.equals("1")) {
				return "Native VLAN";
			}
			else {
				return vlan;
			}
		}
	}

	private class TagMemberPanel extends TablePanel {
		/**
		 * Rebuilds the whole table for the given indexes; removeAll and revalidate are what let it
		 * be called again on every page load.
		 */
		private void refresh(String[] indexes) {
			removeAll();

			TableTitleLabel labTitle = new TableTitleLabel("Tag-based VLAN Members");
			TableHeaderLabel labId = new TableHeaderLabel("ID");
			TableHeaderLabel labVid = new TableHeaderLabel("VLAN ID");
			TableHeaderLabel labPort = new TableHeaderLabel("Port");
			TableHeaderLabel labVAP = new TableHeaderLabel("VAP");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridheight = 2;
			gc.gridwidth = 1;
			add(labId, gc);
			add(labVid, gc);
			gc.gridheight = 1;
			gc.gridwidth = 4;
			add(labPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVAP, gc);
			
			gc.gridwidth = 1;
			for (int i = 1; i <= 4; i ++) {
				add(new TableHeaderLabel(i + ""), gc);
			}
			for (int i = 1; i <= 8; i ++) {
				gc.gridwidth = i == 8 ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			for (String index : indexes) {
				List<Integer> lsPorts = Arrays.asList(getPorts(index));
				List<Integer> lsVaps = Arrays.asList(getVaps(index));
				JTextField txtId = new TableLabelTextField(index);
				JTextField txtVid = new TableLabelTextField(getVlanId(index));

				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtVid, gc);

				for (int i = 0; i <= 3; i ++) {
					add(new TableLabelTextField(lsPorts.contains(i) ? "V" : ""), gc);
				}
				for (int i = 0; i <= 7; i ++) {
					gc.gridwidth = i == 7 ? GridBagConstraints.REMAINDER : 1;
					add(new TableLabelTextField(lsVaps.contains(i) ? "V" : ""), gc);
				}
			}
			revalidate();
		}

		private Integer[] getPorts(String index) {
			MibConfigPagePanel2.MibParameter paramMembers = getMibParameter("vlanTagbasedVLANListPortMembers", index);
			if (paramMembers == null) {
				return new Integer[0];
			}
			String members = paramMembers.getValue();

			return BitHelper.toBitArray(Integer.parseInt(members));
		}

		private Integer[] getVaps(String index) {
			MibConfigPagePanel2.MibParameter paramMembers = getMibParameter("vlanTagbasedVLANListVAPMembers", index);
			if (paramMembers == null) {
				return new Integer[0];
			}
			String members = paramMembers.getValue();

			return BitHelper.toBitArray(Integer.parseInt(members));
		}

		private String getVlanId(String index) {
			MibConfigPagePanel2.MibParameter paramVlan = getMibParameter("vlanTagbasedVLANListVLANID", index);
			if (paramVlan == null) {
				return null;
			}
			String vlan = paramVlan.getValue();

			// As in the port-based table, ID 1 is shown as "Native VLAN".
			if (index.equals("1")) {
				return "Native VLAN";
			}
			else {
				return vlan;
			}
		}
	}

	/**
	 * Holds the start-ID field and navigation buttons, and remembers the first and last IDs of the
	 * page on screen for nextPage.
	 */
	private class OptionPanel extends JPanel {
		private String firstIndex;
		private String lastIndex;
		private int count;
		private JTextField txtId;

		public OptionPanel() {
			JLabel labId = new JLabel("Start from ID:");
			txtId = new JTextField("1", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");

			// The label text becomes the field's name, which is passed to InputChecker with the
			// typed value.
			txtId.setName(labId.getText());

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
			add(btFirst, gc);
			gc.insets.left = 2;
			add(btNext, gc);
			add(btRefresh, gc);
		}

		/**
		 * An empty list clears firstIndex and lastIndex but leaves whatever was typed in the
		 * field.
		 */
		private void refresh(String[] indexes) {
			count = indexes.length;
			firstIndex = indexes.length == 0 ? null : indexes[0];
			lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
			
			if (firstIndex != null) {
				txtId.setText(firstIndex);
			}
		}
		
		/**
		 * Returns the typed ID only when both InputChecker checks pass, non-empty and a number of
		 * at least 1; otherwise returns null and the caller does nothing.
		 */
		private String getIndex() {
			if (InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()) &&
				InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1)) {
				return txtId.getText();
			}
			return null;
		}

		/**
		 * Always restarts the listing at ID 1.
		 */
		private void firstPage() {
			updateMibParameter(null, false);
		}

		private void nextPage() {
			String index = getIndex();	
			if (index == null) {
				return;
			}

			// A typed ID different from the page start jumps straight there; otherwise ">>"
			// advances past the last read ID, skipping unused slots, except when ID 64 has
			// already been read, which means there is nothing further and the same page is reloaded.
			if (!index.equals(firstIndex)) {
				updateMibParameter(index, false);
			}
			else {
				if (nextId > 64) {
					updateMibParameter(firstIndex, false);
				}
				else {
					// Each pass reads from nextId - 1 onward; for example, after showing IDs 1 to
					// 10 (nextId 11) the first pass reads 10 to 20. Passes repeat while lastIndex
					// is unchanged and IDs up to 64 remain.
					String last = lastIndex;
					do {
						updateMibParameter(String.valueOf(nextId - 1), true);
					} while (last == lastIndex && nextId <= 64);
				}
			}
		}

		private void refreshPage() {
			String index = getIndex();
			if (index == null) {
				return;
			}
			// Reloads a page starting at the typed ID; a value above 64 issues no read.
			updateMibParameter(index, false);
		}
	}

	/**
	 * Each listener only forwards its button click to OptionPanel, which exists whenever these
	 * buttons do.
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
