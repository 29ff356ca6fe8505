/*
 * Shows and edits a device's IPv4 static routing table of 64 rule slots, ten rows per page, by
 * reading and writing SNMP MIB parameters through the MibConfigPagePanel2 base. updateMibParameter
 * fetches the global routing switch, the WAN modes, the VLAN list, all 64 enable flags and the
 * full fields of one page of IDs. It then rebuilds the three panels from the fetched slots whose
 * enable flag is not "-1". OptionPanel's paging buttons call back into it and share nextId with
 * it. The Add, Edit and Delete buttons turn a dialog or the row checkboxes into parameter arrays,
 * and the non-empty arrays end with a routing apply write.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Routing_Static extends MibConfigPagePanel2
{
	private ConfigPanel panConfig = new ConfigPanel();
	private RoutePanel panRoute = new RoutePanel();
	/**
	 * OptionPanel holds the start-ID field and the first shown ID that the paging logic compares
	 * against.
	 */
	private OptionPanel panOption = new OptionPanel();
	// One past the last rule ID read by the most recent page load.
	private int nextId;

	/**
	 * Lays out the config panel, paging bar and table on their own rows, puts the three buttons on
	 * one row, then loads the first page from ID 1.
	 */
	public Page_Routing_Static(int device, String name)
	{
		super(device, name);

		JButton btAdd = new AddButton("Add");
		JButton btEdit = new EditButton("Edit");
		JButton btDelete = new DeleteButton("Delete");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);

		gc.insets.bottom = 10;
		add(panOption, gc);

		add(panRoute, gc);

		gc.gridwidth = 1;
		add(btAdd, gc);

		// The left inset stays set for Delete too, so Edit and Delete each sit 5 pixels from the
		// button before.
		gc.insets.left = 5;
		add(btEdit, gc);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(btDelete, gc);

		updateMibParameter(null, false);
	}

	/**
	 * Loads one page of rules starting at ID index (ID 1 when null) and redraws the panels.
	 * pageDown reads 11 IDs instead of 10 because the first one is the last ID already shown. For
	 * example, index "10" with pageDown reads IDs 10 to 20 and leaves nextId at 21, while index
	 * "60" without it reads IDs 60 to 64 and leaves nextId at 65.
	 */
	private void updateMibParameter(String index, boolean pageDown)
	{
		int id = (index == null) ? 1 : Integer.parseInt(index);
		int count = pageDown ? 11 : 10;
		ArrayList<String> lsOids = new ArrayList<String>();

		for (int i = 1; i <= 6; ++i)
			lsOids.add("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode.0");

		lsOids.add("vlanPortbasedVLANListVLANID");

		lsOids.add("routingStaticRoutingEnable.0");

		// All 64 enable flags are fetched on every load, whatever the page, so Add can search
		// every slot for a free one and the filter below can tell which of this page's slots are
		// used.
		for (int i = 1; i <= 64; ++i)
			lsOids.add("routingIPv4StaticRoutingRuleListEnable." + i);

		// Only IDs up to 64 are requested; a start index above 64 adds no rule fields and gives an
		// empty page.
		for (int i = 0; i < count && id <= 64; ++i)
		{
			String idx = String.valueOf(id++);
			lsOids.add("routingIPv4StaticRoutingRuleListDestinationIP." + idx);
			lsOids.add("routingIPv4StaticRoutingRuleListSubnetMask." + idx);
			lsOids.add("routingIPv4StaticRoutingRuleListGatewayIP." + idx);
			lsOids.add("routingIPv4StaticRoutingRuleListInterface." + idx);
			lsOids.add("routingIPv4StaticRoutingRuleListMetric." + idx);
		}
		nextId = id;

		updateMibParameters(lsOids.toArray(new String[0]));

		clearParameters();

		ArrayList<String> ls = new ArrayList<String>();

		// Keeps the IDs fetched for this page whose enable flag is not "-1", the value Add treats
		// as a free slot, so unused slots get no row.
		for (String idx : getMibParamIndexes("routingIPv4StaticRoutingRuleListDestinationIP"))
		{
			if (!getMibParameter("routingIPv4StaticRoutingRuleListEnable", idx).getValue().equals("-1"))
				ls.add(idx);
		}

		if (pageDown)
		{
			// 透過 SNMP command 瀏覽下一頁時, 下一頁的第一筆 index 會與上一頁的最後一筆 index 相同
			// 所以若資料未滿 11 筆時要特別處理
			if (ls.size() != 0 && ls.get(0).equals(index))
				ls.remove(0);

			// Returning here leaves the panels, firstIndex and the ID field as they were, which
			// nextPage reads as no progress and keeps reading; nextId has still moved on.
			if (ls.size() == 0)
				return;
		}

		String[] indexes = ls.toArray(new String[0]);

		panConfig.refresh();
		panOption.refresh(indexes);
		panRoute.refresh(indexes);
	}

	/**
	 * Shows the global static routing switch bound to routingStaticRoutingEnable.0.
	 */
	private class ConfigPanel extends TablePanel
	{
		private ConfigPanel()
		{
		}

		public void refresh()
		{
			// removeAll lets refresh run on every page load without stacking duplicate rows.
			removeAll();

			JLabel labTitle = new TableTitleLabel("Configuration");

			JLabel labStatic = new TableHeaderLabelLeading("Static Routing");
			JCheckBox ckStatic = new MibCheckBox("routingStaticRoutingEnable", "0", labStatic.getText(), MibConfigPagePanel2.BooleanItem.BOOL_1_0);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labStatic, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckStatic, gc);

			revalidate();
		}

		/**
		 * Always supplies routingStaticRoutingApply.0 = 1, whatever the checkbox state.
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("routingStaticRoutingApply", "0", "1"));
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Paging bar with the start-ID field and first-page, next-page and reload buttons, all of
	 * which end in updateMibParameter.
	 */
	private class OptionPanel extends JPanel
	{
		/**
		 * firstIndex is the first ID shown after the last redraw and is null on an empty page;
		 * nextPage compares the typed ID with it.
		 */
		private String firstIndex, lastIndex;
		private int count;

		private JTextField txtId;

		public OptionPanel()
		{
			JLabel labId = new JLabel("Start from ID:");
			txtId = new JTextField("1", 5);
			JButton btFirst = new JButton("|<<");
			JButton btNext = new JButton(">>");
			JButton btRefresh = new JButton("Refresh");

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
		 * An empty page leaves the ID field's text unchanged.
		 */
		private void refresh(String[] indexes)
		{
			count = indexes.length;
			firstIndex = (indexes.length == 0) ? null : indexes[0];
			lastIndex = (indexes.length == 0) ? null : indexes[indexes.length - 1];

			if (firstIndex != null)
				txtId.setText(firstIndex);
		}

		/**
		 * Returns the typed start ID, or null when it is empty or below 1 and InputChecker rejects
		 * it. No upper bound is checked, so an ID past 64 gives an empty page.
		 */
		private String getIndex()
		{
			if (!InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText()) ||
				!InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1))
				return null;

			return txtId.getText();
		}

		private void firstPage()
		{
			updateMibParameter(null, false);
		}

		/**
		 * A typed ID that differs from the first shown ID is loaded as it stands; otherwise the
		 * button moves past the current page. For example, with IDs 1 to 10 shown and nextId 11,
		 * the loop reads from "10"; if IDs 11 to 20 are all unused, that page comes back empty and
		 * the next pass reads from "20".
		 */
		private void nextPage()
		{
			String index = getIndex();

			if (index == null)
				return;

			if (!index.equals(firstIndex))
			{
				updateMibParameter(index, false);
			}
			else
			{
				// Once rule ID 64 has been read there is nothing further, so the same page is
				// reloaded instead of moving on.
				if (nextId > 64)
				{
					updateMibParameter(firstIndex, false);
				}
				else
				{
					// Reads on past the last read ID, skipping unused slots, until a page has
					// rows. If firstIndex still equals the typed ID, there was nothing further and
					// the current page is reloaded.
					do
						updateMibParameter(String.valueOf(nextId - 1), true);
					while (index.equals(firstIndex) && nextId <= 64);

					if (index.equals(firstIndex))
						updateMibParameter(firstIndex, false);
				}
			}
		}

		/**
		 * Reloads from the typed ID without paging; an unused start ID is not shown, and the page
		 * lists the used IDs among the ten slots read from there.
		 */
		private void refreshPage()
		{
			String index = getIndex();

			if (index == null)
				return;

			updateMibParameter(index, false);
		}
	}

	/**
	 * Each listener only forwards its button to the matching OptionPanel method.
	 */
	private class FirstListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			panOption.firstPage();
		}
	}

	private class NextListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			panOption.nextPage();
		}
	}

	private class RefreshListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			panOption.refreshPage();
		}
	}

	/**
	 * Rule table with a header row, then one row per shown ID holding an "item" checkbox that Edit
	 * and Delete read, the rule's MIB fields and its enable flag.
	 */
	private class RoutePanel extends TablePanel
	{
		private RoutePanel()
		{
		}

		private void refresh(String[] indexes)
		{
			removeAll();

			JLabel labTitle = new TableTitleLabel("IPv4 Static Routing");
			JLabel labItem = new TableHeaderLabelLeading("");
			JLabel labId = new TableHeaderLabelLeading("ID");
			JLabel labIp = new TableHeaderLabelLeading("Destination IP");
			JLabel labMask = new TableHeaderLabelLeading("Subnet Mask");
			JLabel labGateway = new TableHeaderLabelLeading("Gateway IP");
			JLabel labInf = new TableHeaderLabelLeading("Interface");
			JLabel labMetric = new TableHeaderLabelLeading("Metric");
			JLabel labEnable = new TableHeaderLabelLeading("Enable");

			setPrefferedWidth(labIp, 120);
			setPrefferedWidth(labMask, 120);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labItem, gc);
			add(labId, gc);
			add(labIp, gc);
			add(labMask, gc);
			add(labGateway, gc);
			add(labInf, gc);
			add(labMetric, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labEnable, gc);

			for (String index : indexes)
			{
				JCheckBox ckItem = new ParamCheckBox("item", index, null);
				JTextField txtId = new TableLabelTextField(index);
				JTextField txtIp = new MibLabelTextField("routingIPv4StaticRoutingRuleListDestinationIP", index);
				JTextField txtMask = new MibLabelTextField("routingIPv4StaticRoutingRuleListSubnetMask", index);
				JTextField txtGateway = new MibLabelTextField("routingIPv4StaticRoutingRuleListGatewayIP", index);
				// The table maps every stored interface code from 0 to 10 to its name, while the
				// dialog's list from getInterface holds only the options that are currently
				// available.
				JTextField txtInf = new MibLabelTextField(
					"routingIPv4StaticRoutingRuleListInterface", index, new OptionItem[]
					{
						new OptionItem("0", "Auto"),
						new OptionItem("1", "WAN-1"),
						new OptionItem("2", "WAN-2"),
						new OptionItem("3", "WAN-3"),
						new OptionItem("4", "WAN-4"),
						new OptionItem("5", "WAN-5"),
						new OptionItem("6", "WAN-6"),
						new OptionItem("7", "LAN"),
						new OptionItem("8", "VLAN-1"),
						new OptionItem("9", "VLAN-2"),
						new OptionItem("10", "VLAN-3")
					});
				JTextField txtMetric = new MibLabelTextField("routingIPv4StaticRoutingRuleListMetric", index);
				JCheckBox ckEnable = new MibLabelCheckBox(
					"routingIPv4StaticRoutingRuleListEnable", index, MibConfigPagePanel2.BooleanItem.BOOL_1_0);

				gc.gridwidth = 1;
				add(ckItem, gc);
				add(txtId, gc);
				add(txtIp, gc);
				add(txtMask, gc);
				add(txtGateway, gc);
				add(txtInf, gc);
				add(txtMetric, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(ckEnable, gc);
			}

			revalidate();
		}

		/**
		 * Shows an Add or Edit dialog for rule slot index, prefilled from the fetched values when
		 * edit is true. The entries become six field writes plus
		 * routingIPv4StaticRoutingRuleListApply.0 = 1; Cancel returns an empty array.
		 */
		private Parameter[] getAction(String index, boolean edit)
		{
			JLabel labIp = new JLabel("Destination IP");
			JLabel labMask = new JLabel("Subnet Mask");
			JLabel labGateway = new JLabel("Gateway IP");
			JLabel labInf = new JLabel("Interface");
			JLabel labMetric = new JLabel("Metric");
			JLabel labRule = new JLabel("Enable");

			JTextField txtIp = new JTextField(20);
			JTextField txtMask = new JTextField();
			JTextField txtGateway = new JTextField();
			JComboBox<OptionItem> cbInf = new JComboBox<OptionItem>(getInterface());
			JTextField txtMetric = new JTextField();
			JCheckBox ckRule = new JCheckBox();

			if (edit)
			{
				String ip = getMibParameter("routingIPv4StaticRoutingRuleListDestinationIP", index).getValue();
				String mask = getMibParameter("routingIPv4StaticRoutingRuleListSubnetMask", index).getValue();
				String gateway = getMibParameter("routingIPv4StaticRoutingRuleListGatewayIP", index).getValue();
				String inf = getMibParameter("routingIPv4StaticRoutingRuleListInterface", index).getValue();
				String metric = getMibParameter("routingIPv4StaticRoutingRuleListMetric", index).getValue();
				String enable = getMibParameter("routingIPv4StaticRoutingRuleListEnable", index).getValue();

				txtIp.setText(ip);
				txtMask.setText(mask);
				txtGateway.setText(gateway);
				setComboBoxSelection(cbInf, inf);
				txtMetric.setText(metric);
				// Only "1" checks the box; any other stored value, "-1" included, leaves it clear.
				ckRule.setSelected(enable.equals("1"));
			}

			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			panel.add(labIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtIp, gc);
			gc.gridwidth = 1;
			panel.add(labMask, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMask, gc);
			gc.gridwidth = 1;
			panel.add(labGateway, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtGateway, gc);
			gc.gridwidth = 1;
			panel.add(labInf, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cbInf, gc);
			gc.gridwidth = 1;
			panel.add(labMetric, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtMetric, gc);
			gc.gridwidth = 1;
			panel.add(labRule, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(ckRule, gc);

			// The dialog reopens with the entries kept until every check passes. The checks run in
			// order and stop at the first failure. The mask is checked only for being non-empty,
			// and the metric for being a number.
			do
			{
				if (!UIMessage.showDialogOkCanel(getRootPane(), edit ? "Edit" : "Add", panel))
					return new Parameter[0];
			}
			while (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), txtIp.getText()) ||
				!InputChecker.checkIpAddress(getRootPane(), labIp.getText(), txtIp.getText()) ||
				!InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText()) ||
				!InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText()) ||
				!InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText()) ||
				!InputChecker.checkStringEmpty(getRootPane(), labMetric.getText(), txtMetric.getText()) ||
				!InputChecker.checkNumber(getRootPane(), labMetric.getText(), txtMetric.getText()));

			String ip = txtIp.getText();
			String mask = txtMask.getText();
			String gateway = txtGateway.getText();
			// The combo box always holds at least Auto and LAN, and a filled JComboBox selects its
			// first item by default, so a selected item exists here.
			String inf = ((OptionItem)cbInf.getSelectedItem()).id;
			String metric = txtMetric.getText();
			String rule = ckRule.isSelected() ? "1" : "0";

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListDestinationIP", index, ip));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListSubnetMask", index, mask));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListGatewayIP", index, gateway));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListInterface", index, inf));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListMetric", index, metric));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListEnable", index, rule));
			ls.add(new Parameter("routingIPv4StaticRoutingRuleListApply", "0", "1"));

			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Builds the dialog's interface choices. Auto and LAN are always listed, and WAN-i only
		 * when that port's operation mode is "1" or "2". VLAN-1 to VLAN-3 come from VLAN list
		 * entries 2 to 4 and are listed only when the entry is present and not "-1".
		 */
		private OptionItem[] getInterface()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

			ls.add(new OptionItem("0", "Auto"));

			for (int i = 1; i <= 6; ++i)
			{
				if (getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[] {"1", "2"}))
					ls.add(new OptionItem(String.valueOf(i), "WAN-" + i));
			}

			ls.add(new OptionItem("7", "LAN"));

			MibParameter paramVid2 = getMibParameter("vlanPortbasedVLANListVLANID", "2");
			MibParameter paramVid3 = getMibParameter("vlanPortbasedVLANListVLANID", "3");
			MibParameter paramVid4 = getMibParameter("vlanPortbasedVLANListVLANID", "4");

			if (paramVid2 != null && !paramVid2.getValue().equals("-1"))
				ls.add(new OptionItem("8", "VLAN-1"));

			if (paramVid3 != null && !paramVid3.getValue().equals("-1"))
				ls.add(new OptionItem("9", "VLAN-2"));

			if (paramVid4 != null && !paramVid4.getValue().equals("-1"))
				ls.add(new OptionItem("10", "VLAN-3"));

			return ls.toArray(new OptionItem[0]);
		}
	}

	private class AddButton extends MibButton
	{
		public AddButton(String text)
		{
			super(text, false);
		}

		/**
		 * Takes the first listed slot whose enable flag is "-1" anywhere in 1 to 64, not only on
		 * the current page. When no slot is free, nothing is sent and no dialog opens.
		 */
		@Override
		public Parameter[] getActions()
		{
			String index = null;

			// first unused rule slot
			for (String idx : getMibParamIndexes("routingIPv4StaticRoutingRuleListEnable"))
			{
				if (getMibParamBoolean("routingIPv4StaticRoutingRuleListEnable", idx, "-1"))
				{
					index = idx;
					break;
				}
			}

			if (index == null)
				return new Parameter[] {};

			return panRoute.getAction(index, false);
		}
	}

	private class EditButton extends MibButton
	{
		public EditButton(String text)
		{
			super(text, false);
		}

		/**
		 * Edits exactly one checked row. More than one checked row shows Language.Msg213 and sends
		 * nothing; none checked sends nothing without a message.
		 */
		@Override
		public Parameter[] getActions()
		{
			int count = 0;
			String index = null;

			for (String idx : getParamIndexes("item"))
			{
				if (getParameter("item", idx).getBooleanTrueFalse())
				{
					index = idx;
					++count;
				}
			}

			if (count > 1)
			{
				UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
				return new Parameter[] {};
			}

			if (index == null)
				return new Parameter[] {};

			return panRoute.getAction(index, true);
		}
	}

	private class DeleteButton extends MibButton
	{
		public DeleteButton(String text)
		{
			super(text, false);
		}

		/**
		 * Emits one routingIPv4StaticRoutingRuleListTableDelete.0 write per checked row, valued
		 * with that row's ID, walking the rows from last to first. After confirmation the apply
		 * write is added last. With nothing checked, no prompt appears and an empty array is
		 * returned.
		 */
		@Override
		public Parameter[] getActions()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			String[] indexes = getParamIndexes("item");

			for (int i = indexes.length - 1; i >= 0; --i)
			{
				if (getParameter("item", indexes[i]).getBooleanTrueFalse())
					ls.add(new Parameter("routingIPv4StaticRoutingRuleListTableDelete", "0", indexes[i]));
			}

			if (ls.size() != 0)
			{
				String msg = Language.Delete + "?";

				if (!UIMessage.showMsgOkCance(getRootPane(), msg))
					return new Parameter[0]; // Cancel

				ls.add(new Parameter("routingIPv4StaticRoutingRuleListApply", "0", "1"));
			}

			return ls.toArray(new Parameter[0]);
		}
	}
}
