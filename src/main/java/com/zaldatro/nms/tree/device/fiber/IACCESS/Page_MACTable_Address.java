/*
 * Pages through the device's MAC address table, where each row is keyed by an index of the form
 * vlan + "." + MacHelper.toIntegerAddress(mac). OptionPanel holds the start VLAN, MAC and
 * entry-count fields. Its three buttons call firstPage, nextPage or refreshPage, which validate
 * the input and call updateMibParameter. That method reloads iMacAddressType and
 * iMacAddressPortMembers from a start index and passes the resulting index list to both panels.
 * OptionPanel then records the first index, last index and row count and rewrites its fields from
 * the first row, while MacPanel rebuilds the whole table.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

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

public class Page_MACTable_Address extends MibConfigPagePanel2 {

	/**
	 * Field initializers run after the superclass constructor but before the constructor body, so
	 * both panels exist when the body's first updateMibParameter call refreshes them.
	 */
	private OptionPanel panOption = new OptionPanel();
	private MacPanel panMac = new MacPanel();

	public Page_MACTable_Address(int device, String name) {
		super(device, name);

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panOption, gc);
		this.add(panMac, gc);

		// The initial load uses a null start index and 10 rows, which matches the default in the
		// Enteries field.
		updateMibParameter(null, 10, false);
	}

	// 根据索引对Mib参数进行重新加载
	private void updateMibParameter(String index, int count, boolean changed) {

		// When changed is true, one extra row is requested because the start index itself may come
		// back first and is then dropped. For example, continuing from the last of 10 rows asks
		// for 11 and can keep 10 new ones.
		this.updateMibTableParameters(new String[] { "iMacAddressType",
				"iMacAddressPortMembers" }, index, changed ? count + 1 : count);

		ArrayList<String> ls = new ArrayList<String>(Arrays.asList(this
				.getMibParamIndexes("iMacAddressType")));

		// Only the first entry is compared with the start index; if it differs, all returned rows
		// are kept.
		if (changed) {
			if (ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);

			// If dropping the start row leaves nothing, the method returns without refreshing, so
			// the current page and input fields stay as they were.
			if (ls.size() == 0)
				return;
		}

		String[] indexes = ls.toArray(new String[0]);

		panOption.refresh(indexes);
		panMac.refresh(indexes);
	}

	private class OptionPanel extends JPanel {

		/**
		 * Describe the page currently shown; they are set only by refresh and are read by
		 * nextPage.
		 */
		private String firstIndex, lastIndex;
		private int count;

		private JTextField txtVlan, txtMac, txtRows;

		public OptionPanel() {
			JLabel labVlan = new JLabel("Start from VLAN:");
			JLabel labMac = new JLabel("MAC address:");
			JLabel labRows = new JLabel("Enteries:");

			txtVlan = new JTextField("1", 5);
			txtMac = new JTextField("00-00-00-00-00-00", 12);
			txtRows = new JTextField("10", 5);

			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");
			JButton btClear = new MibButton("iFlushDynamicMacEntries", "0",
					"1", "Clear");

			// 未采用通用模式，Name将仅用于弹出提示框
			txtVlan.setName(labVlan.getText());
			txtMac.setName(labMac.getText());
			txtRows.setName(labRows.getText());

			btFirst.addActionListener(new FirstListener());
			btNext.addActionListener(new NextListener());
			btRefresh.addActionListener(new RefreshListener());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(0, 2, 0, 2);

			this.add(labVlan, gc);
			this.add(txtVlan, gc);

			// A left inset of 10 before each label and before the first button separates the
			// groups, while 2 keeps each label close to its own field.
			gc.insets.left = 10;
			this.add(labMac, gc);
			gc.insets.left = 2;
			this.add(txtMac, gc);

			gc.insets.left = 10;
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

		private void refresh(String[] indexes) {
			count = indexes.length;
			// For an empty list, count becomes 0 and both indexes become null, and the input
			// fields keep their text.
			firstIndex = (indexes.length == 0) ? null : indexes[0];
			lastIndex = (indexes.length == 0) ? null
					: indexes[indexes.length - 1];

			if (firstIndex != null) {
				// A split limit of 2 cuts at the first dot only, so everything after it stays
				// together as the MAC part.
				String vlan = firstIndex.split("\\.", 2)[0];
				String mac = MacHelper.toAddress(firstIndex.split("\\.", 2)[1]);

				txtVlan.setText(vlan);
				txtMac.setText(mac);
			}
		}

		private String getIndex() {
			if (InputChecker.checkStringEmpty(getRootPane(), txtVlan.getName(),
					txtVlan.getText()) == false) {
				return null;
			}
			// The VLAN is checked against bounds 1 and 4095, and the MAC field is checked for
			// emptiness and format below.
			if (InputChecker.checkNumberRange(getRootPane(), txtVlan.getName(),
					txtVlan.getText(), 1, 4095) == false) {
				return null;
			}
			if (InputChecker.checkStringEmpty(getRootPane(), txtMac.getName(),
					txtMac.getText()) == false) {
				return null;
			}
			if (InputChecker.checkMacAddress(getRootPane(), txtMac.getName(),
					txtMac.getText()) == false) {
				return null;
			}

			// Built in the same shape as the table indexes so nextPage can compare it directly
			// with firstIndex.
			return txtVlan.getText() + "."
					+ MacHelper.toIntegerAddress(txtMac.getText());
		}

		/**
		 * Returns -1 when the entry count is empty or outside the bounds 10 to 1000; callers treat
		 * -1 as "do not query".
		 */
		private int getRow() {
			if (InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(),
					txtRows.getText()) == false) {
				return -1;
			}
			if (InputChecker.checkNumberRange(getRootPane(), txtRows.getName(),
					txtRows.getText(), 10, 1000) == false) {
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
			// Both fields are validated before either result is checked, so an invalid address and
			// an invalid count can each show a message.
			String index = getIndex();
			int rows = getRow();

			if (index == null || rows == -1) {
				return;
			}

			// 当前索引不是第一行索引时，直接查询当前索引
			if (index.equals(firstIndex) == false) {
				updateMibParameter(index, rows, false);
			}
			// 当前索引已是第一行索引时，如果地址列表全部有效，取地址列表中的最后一个地址作为索引进行查询，否则以第一行索引重新查询。
			else {
				// For example, 7 rows shown against 10 requested means the previous read returned
				// fewer rows than requested, so the first page is reloaded unchanged.
				if (count < rows) {
					updateMibParameter(firstIndex, rows, false);
				} else {
					// With a full page, such as 10 of 10, reading continues from the last shown
					// index, and the repeated row is dropped.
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

			// Unlike nextPage, a refresh never drops the start row, so the typed address appears
			// first if it comes back.
			updateMibParameter(index, rows, false);
		}
	}

	/**
	 * Holds no components until refresh runs; refresh calls removeAll first so repeated refreshes
	 * do not add rows below the old ones.
	 */
	private class MacPanel extends TablePanel {

		private MacPanel() {

		}

		public void refresh(String[] indexes) {

			this.removeAll();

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

			// The blank cell spans Type, VLAN and MAC, so "Port Members" spans the remaining five
			// columns: CPU and ports 1 to 4.
			gc.gridwidth = 3;
			this.add(new TableHeaderLabelLeading(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labMember, gc);

			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(labVlan, gc);
			this.add(labMac, gc);
			this.add(labCpu, gc);

			for (int i = 1; i <= 4; i++) {
				gc.gridwidth = (i == 4) ? GridBagConstraints.REMAINDER : 1;
				this.add(new TableHeaderLabel(i + ""), gc);
			}

			for (String index : indexes) {
				String vlan = index.split("\\.", 2)[0];
				String mac = index.split("\\.", 2)[1];
				// Member 0 stands for the CPU and 1 to 4 for the ports; a "V" marks each member
				// found.
				List<Integer> lsMembers = Arrays.asList(getMembers(index));

				JTextField txtType = new MibLabelTextFieldLeading(
						"iMacAddressType", index, new OptionItem("1", "Static"),
						new OptionItem("2", "Dynamic"));
				JTextField txtVlan = new TableLabelTextField(vlan);
				JTextField txtMac = new TableLabelTextFieldLeading(
						MacHelper.toAddress(mac));
				JTextField txtCpu = new TableLabelTextField(lsMembers
						.contains(0) ? "V" : "");

				gc.gridwidth = 1;
				this.add(txtType, gc);
				this.add(txtVlan, gc);
				this.add(txtMac, gc);
				this.add(txtCpu, gc);

				for (int x = 1; x <= 4; x++) {
					JTextField txtPort = new TableLabelTextField(lsMembers
							.contains(x) ? "V" : "");

					gc.gridwidth = (x == 4) ? GridBagConstraints.REMAINDER : 1;
					this.add(txtPort, gc);
				}
			}

			// The components change after the panel may already be on screen, so layout and
			// painting are requested again.
			this.revalidate();
			this.repaint();
		}

		private Integer[] getMembers(String index) {
			MibParameter param = Page_MACTable_Address.this.getMibParameter(
					"iMacAddressPortMembers", index);

			if (param == null || param.getValue().equals("None")) {
				return new Integer[0];
			}

			// For example, a value of "CPU,2" reaches BitHelper.toBitArray as "0,2", which is why
			// the CPU column looks for member 0.
			String member = param.getValue().replace("None,", "").replace("CPU", "0");

			return BitHelper.toBitArray(member);
		}
	}

	private class FirstListener implements ActionListener {

		// 当点击首页按钮时，以输入的个数尝试从头读取数据
		public void actionPerformed(ActionEvent e) {
			panOption.firstPage();
		}
	}

	private class NextListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// The start index for the next page is chosen in nextPage, based on the page currently
			// shown.
			panOption.nextPage();
		}
	}

	private class RefreshListener implements ActionListener {

		// 当点击刷新时，以输入的地址作为Mib索引进行查询
		public void actionPerformed(ActionEvent e) {
			panOption.refreshPage();
		}
	}
}
