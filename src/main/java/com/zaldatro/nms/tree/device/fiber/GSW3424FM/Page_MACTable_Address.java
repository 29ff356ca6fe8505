/*
 * Builds a paged configuration page that lists the device's MAC forwarding table, ten entries per
 * page, under a row of paging controls. ButtonPanel's constructor fetches the table indexes and
 * fills the shared fields indexes, record, pages and page. MacPanel then reads those fields to
 * pick the slice of entries to draw, so it must be built after ButtonPanel. The current page
 * number is kept as an agent property, which the paging listeners update. Each row shows the type,
 * VLAN, address and CPU flag, then one column per port marked "V" for member ports.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.MacHelper;
import com.zaldatro.nms.util.SystemHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_MACTable_Address extends MibConfigPagePanel {
	/**
	 * Number of table entries drawn per page; it sets both the page count and the slice offsets.
	 */
	private final int rows = 10;
	/**
	 * These four fields are filled by ButtonPanel's constructor and read by MacPanel.init, so they
	 * are unset until ButtonPanel has been built.
	 */
	private String[] indexes;
	private int record;
	private int pages;
	private int page;
	public Page_MACTable_Address(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		addViewOid(prefix + "MacStatusFdbPortList");
		addViewOid(prefix + "MacStatusFdbDynamic");
		addViewOid(prefix + "MacStatusFdbCopyToCpu");
	}
	
	/**
	 * The button panel is created before the MAC panel on purpose, because its constructor loads
	 * the indexes and page values that the MAC panel reads.
	 */
	private void init() {
		JPanel panButton = new ButtonPanel();
		JPanel panMac = new MacPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panMac, gc);
	}
	
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			// Every entry of the port-list column gives one row, so its index count is the record
			// total.
			indexes = agent.getMibTableIndexes(prefix + "MacStatusFdbPortList");
			record = indexes.length;
			pages = SystemHelper.getTotalPage(record, rows);
			page = Integer.parseInt(agent.getProperty(DeviceNode.Property.MACTABLE_PAGE, "1"));
			// A stored page beyond the current total is reset to 1 and saved, for example page 5
			// when only 3 pages remain.
			if ( page > pages ) {
				page = 1;
				agent.setProperty(DeviceNode.Property.MACTABLE_PAGE, page + "");
			}
			JLabel labPage = new JLabel(Language.Page + ":");
			JLabel labPages = new JLabel("/ " + pages);
			JTextField txtPage = new JTextField(page + "", 3);
			JLabel counter = new JLabel(Language.Count + ": " + record);
			JButton btTop = new JButton("|<");
			JButton btPrevious = new JButton("<");
			JButton btNext = new JButton(">");
			JButton btBottom = new JButton(">|");
			// This button is bound to the flush-all OID, which clears the device's whole table
			// rather than only the page shown.
			JButton btClear = new MibButton(prefix + "MacControlFlushAll.0", "Clear");
			txtPage.getDocument().addDocumentListener(agent.new PageToListener(DeviceNode.Property.MACTABLE_PAGE.ordinal()));
			// page actions: 0 = first, 1 = last, 2 = previous, 3 = next
			btTop.addActionListener(agent.new PageButtonListener(0, DeviceNode.Property.MACTABLE_PAGE.ordinal(), pages));
			btPrevious.addActionListener(agent.new PageButtonListener(2, DeviceNode.Property.MACTABLE_PAGE.ordinal(), pages));
			btNext.addActionListener(agent.new PageButtonListener(3, DeviceNode.Property.MACTABLE_PAGE.ordinal(), pages));
			btBottom.addActionListener(agent.new PageButtonListener(1, DeviceNode.Property.MACTABLE_PAGE.ordinal(), pages));
			add(labPage);
			add(txtPage);
			add(labPages);
			add(Box.createHorizontalStrut(2));
			add(counter);
			add(Box.createHorizontalStrut(2));
			add(btTop);
			add(btPrevious);
			add(btNext);
			add(btBottom);
			add(btClear);
		}
	}
	
	/**
	 * Draws a header row, then one grid row for each entry on the current page, and ends every row
	 * with REMAINDER.
	 */
	private class MacPanel extends TablePanel {
		public MacPanel() {
			super();
			init();
		}
		
		public void init() {
			final int ports = agent.getInterfaceNumber();
			JLabel labTitle = new TableTitleLabel("MAC Address Table");
			JLabel labMember = new TableHeaderLabel("Port Members");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labVlan = new TableHeaderLabel("VLAN");
			JLabel labMac = new TableHeaderLabel("MAC Address");
			JLabel labCpu = new TableHeaderLabel("CPU");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 3;
			add(new TableHeaderLabelLeading(""), gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMember, gc);
			gc.gridwidth = 1;
			add(labType, gc);
			add(labVlan, gc);
			add(labMac, gc);
			add(labCpu, gc);
			// Adds one numbered header per port, and the last one closes the header row.
			for (int i = 1; i <= ports; i++) {
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}
			// With page 3 the slice is indexes 20 to 29, and with 25 records the record bound
			// stops the loop after index 24, leaving five rows.
			int start = (page - 1) * rows;
			int end = start + rows;
			for (int i = start; i < end && i < record; i++) {
				String index = indexes[i];
				// The limit of 2 splits only at the first dot, so the VLAN becomes the first part
				// and everything after it is kept intact for the MAC conversion.
				String[] elements = index.split("\\.", 2);
				// The port-list value is expanded into the numbers of its set bits, and these are
				// matched below against port numbers 1 to ports.
				List<Integer> lsMembers = Arrays.asList(BitHelper.toBitArray(agent.getMibPropertyValue(prefix + "MacStatusFdbPortList." + index)));
				JTextField txtType = new MibLabelTextFieldLeading(prefix + "MacStatusFdbDynamic." + index, new OptionItem[] {
						new OptionItem("0", "Static"),
						new OptionItem("1", "Dynamic") });
				JTextField txtVlan = new TableLabelTextField(elements[0]);
				JTextField txtMac = new TableLabelTextFieldLeading(MacHelper.toAddress(elements[1]));
				JTextField txtCpu = new MibLabelTextField(prefix + "MacStatusFdbCopyToCpu." + index, new OptionItem[] {
						new OptionItem("0", ""),
						new OptionItem("1", "V") });
				gc.gridwidth = 1;
				add(txtType, gc);
				add(txtVlan, gc);
				add(txtMac, gc);
				add(txtCpu, gc);
				for (int x = 1; x <= ports; x++) {
					// A port cell shows "V" only when its 1-based port number appears in the
					// member list.
					JTextField txtPort = new TableLabelTextField(lsMembers.contains(x) ? "V" : "");
					gc.gridwidth = (x == ports) ? GridBagConstraints.REMAINDER : 1;
					add(txtPort, gc);
				}
			}
		}
	}
}
