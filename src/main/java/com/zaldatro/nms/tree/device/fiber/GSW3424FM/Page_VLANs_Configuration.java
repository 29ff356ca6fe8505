/*
 * Builds a two-part Swing configuration page for switch VLAN settings: a global part with the
 * allowed access VLANs and a custom S-port ethertype, and one row per port with mode, port VLAN,
 * tagging and VLAN lists. The agent stores each VLAN list as four separate values, each covering
 * 1024 VLAN IDs, so toVlanList joins them for display and toVlanLists splits edited text back into
 * four values. Each panel's checkInput validates the typed text before getInput turns it into
 * Parameters keyed by MIB names plus a table index. A ModeListener on each port's mode box
 * switches which fields are editable and reloads that row's values from the agent for the chosen
 * mode.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Page of VLAN settings; every widget reads its starting value from the agent while the panels are
 * constructed.
 */
public class Page_VLANs_Configuration extends MibConfigPagePanel
{
	/**
	 * init runs only after super(root, agent), because the panels it builds read agent values and
	 * the inherited prefix as they are created.
	 */
	public Page_VLANs_Configuration(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids()
	{
		// Each VLAN list is registered as its four 1024-wide pieces, the same pieces that
		// toVlanList joins and toVlanLists splits.
		addViewOid(prefix + "VlanConfigGlobalsMainAccessVlans0To1K");
		addViewOid(prefix + "VlanConfigGlobalsMainAccessVlans1KTo2K");
		addViewOid(prefix + "VlanConfigGlobalsMainAccessVlans2KTo3K");
		addViewOid(prefix + "VlanConfigGlobalsMainAccessVlans3KTo4K");
		
		addViewOid(prefix + "VlanConfigInterfacesAccessVlan");
		addViewOid(prefix + "VlanConfigInterfacesTrunkNativeVlan");
		addViewOid(prefix + "VlanConfigInterfacesHybridNativeVlan");
		
		// These two tagging values are read only to choose the starting entry of each port's
		// Egress Tagging box.
		addViewOid(prefix + "VlanConfigInterfacesTrunkTagNativeVlan");
		addViewOid(prefix + "VlanConfigInterfacesHybridEgressTagging");

		addViewOid(prefix + "VlanConfigInterfacesTrunkVlans0KTo1K");
		addViewOid(prefix + "VlanConfigInterfacesTrunkVlans1KTo2K");
		addViewOid(prefix + "VlanConfigInterfacesTrunkVlans2KTo3K");
		addViewOid(prefix + "VlanConfigInterfacesTrunkVlans3KTo4K");
		
		addViewOid(prefix + "VlanConfigInterfacesHybridVlans0KTo1K");
		addViewOid(prefix + "VlanConfigInterfacesHybridVlans1KTo2K");
		addViewOid(prefix + "VlanConfigInterfacesHybridVlans2KTo3K");
		addViewOid(prefix + "VlanConfigInterfacesHybridVlans3KTo4K");
		
		addViewOid(prefix + "VlanConfigInterfacesForbiddenVlans0KTo1K");
		addViewOid(prefix + "VlanConfigInterfacesForbiddenVlans1KTo2K");
		addViewOid(prefix + "VlanConfigInterfacesForbiddenVlans2KTo3K");
		addViewOid(prefix + "VlanConfigInterfacesForbiddenVlans3KTo4K");
	}
	
	/**
	 * 将分割成多个部分的VLAN列表还原成单个列表
	 */
	private String toVlanList(String[] lists)
	{
		ArrayList<Integer> lsVlans = new ArrayList<Integer>();
		ArrayList<String> lsLists = new ArrayList<String>(Arrays.asList(lists));
		// Piece i holds offsets within its own block of 1024, so i * 1024 is added; an offset of 5
		// read from piece 2 becomes VLAN 5 + 2048 = 2053.
		for (int i = 0; i < lsLists.size(); i++)
		{
			for (Integer x : BitHelper.toBitArray(lsLists.get(i)))
				lsVlans.add(x + 1024 * i);
		}
		// The merged numbers are written back out with BitHelper.toBitList, giving the single text
		// shown in one field.
		return BitHelper.toBitList(lsVlans.toArray(new Integer[0]));
	}
	
	/**
	 * 将单个VLAN列表分割成多个部分
	 */
	private String[] toVlanLists(String list, int number)
	{
		ArrayList<ArrayList<Integer>> lsVlans = new ArrayList<ArrayList<Integer>>();
		// An empty list is created for every piece first, so the result always has number entries
		// even when a block contains no VLANs.
		for (int i = 0; i < number; i++)
			lsVlans.add(new ArrayList<Integer>());
		for (Integer vlan : BitHelper.toBitArray(list))
		{
			// The block is chosen by integer division and the offset is the remainder: VLAN 2053
			// gives 2053 / 1024 = 2, stored as 2053 - 2048 = 5 in the third list. With number 4,
			// any VLAN of 4096 or above gives block 4 and get throws; checkInput limits entries to
			// 1..4095.
			int x = vlan.intValue() / 1024;
			lsVlans.get(x).add(vlan.intValue() - 1024*x);
		}
		ArrayList<String> lsLists = new ArrayList<String>();
		// Each block becomes its own text through BitHelper.toBitList, in block order, so index 0
		// covers VLANs 0 to 1023.
		for (ArrayList<Integer> ls : lsVlans)
			lsLists.add(BitHelper.toBitList(ls.toArray(new Integer[0])));
		return lsLists.toArray(new String[0]);
	}

	private void init()
	{
		JPanel panGlobal = new GlobalPanel();
		JPanel panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each panel, so the global panel sits above the port panel,
		// with a 10-pixel bottom gap.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		add(panPort, gc);
	}
	
	/**
	 * Table with a title row and two label-field rows; only the allowed-access field is converted
	 * by this class's getInput.
	 */
	private class GlobalPanel extends TablePanel
	{
		public GlobalPanel()
		{
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
			
			// "allow" is a key used only on this page, not a MIB name; getInput maps it back onto
			// the four access VLAN pieces.
			JTextField txtVlan = new ParamTextFieldLeading("allow", labAllow.getText(), toVlanList(new String[] {
					agent.getMibPropertyValue(prefix + "VlanConfigGlobalsMainAccessVlans0To1K.0"),
					agent.getMibPropertyValue(prefix + "VlanConfigGlobalsMainAccessVlans1KTo2K.0"),
					agent.getMibPropertyValue(prefix + "VlanConfigGlobalsMainAccessVlans2KTo3K.0"),
					agent.getMibPropertyValue(prefix + "VlanConfigGlobalsMainAccessVlans3KTo4K.0")
			}));
			JTextField txtType = new MibTextFieldLeading(prefix + "VlanConfigGlobalsMainCustomSPortEtherType.0", labType.getText());
			
			setPrefferedWidth(txtVlan, 300);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Width 1 for the label and REMAINDER for the field puts each label and its field on
			// the same row.
			gc.gridwidth = 1;
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
		}
		
		@Override
		public boolean checkInput()
		{
			Parameter paramAllow = getParameter("allow");
			Parameter paramType = getParameter(prefix + "VlanConfigGlobalsMainCustomSPortEtherType.0");
			
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			
			// An empty allowed list skips the range check; otherwise every listed VLAN must lie
			// within 1..4095.
			if (allow.length() != 0 && !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
				return false;
			// The ethertype is checked as a hex number from 1536 (0x600) to 65535 (0xFFFF); the
			// first failing check stops validation and returns false.
			if (!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535))
				return false;
			return true;
		}
		
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
			
			Parameter paramAllow = getParameter("allow");
			String allow = paramAllow.getValue();
			// The single edited list is cut into four texts, one per 1024-VLAN block, matching the
			// four OIDs below in order.
			String[] lists = toVlanLists(allow, 4);
			lsParameters.add(new Parameter(prefix + "VlanConfigGlobalsMainAccessVlans0To1K.0", lists[0], paramAllow.getLabel()));
			lsParameters.add(new Parameter(prefix + "VlanConfigGlobalsMainAccessVlans1KTo2K.0", lists[1], paramAllow.getLabel()));
			lsParameters.add(new Parameter(prefix + "VlanConfigGlobalsMainAccessVlans2KTo3K.0", lists[2], paramAllow.getLabel()));
			lsParameters.add(new Parameter(prefix + "VlanConfigGlobalsMainAccessVlans3KTo4K.0", lists[3], paramAllow.getLabel()));

			return lsParameters.toArray(new Parameter[0]);
		}
	}

	/**
	 * Table with one row of widgets per port index the agent lists for the mode table.
	 */
	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			JLabel labFilter = new TableHeaderLabel("Ingress Filtering");
			JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
			JLabel labTag = new TableHeaderLabel("Egress Tagging");
			JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
			JLabel labForbid = new TableHeaderLabel("Forbidden VLANs");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labMode, gc);
			add(labPortVlan, gc);
			add(labAllow, gc);
			add(labType, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labTag, gc);
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labForbid, gc);
			
			// Indexes come from the mode table, so the mode value for each index is read here,
			// along with the other per-port values keyed by the same index.
			for (String index : agent.getMibTableIndexes(prefix + "VlanConfigInterfacesMode"))
			{
				// The port number shown is the last three decimal digits of the index; index
				// 1000005 gives 1000005 % 1000 = 5. ModeListener rebuilds the index from this
				// number as "1000" plus three digits.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				String mode = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesMode." + index);
				String trunkTag = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkTagNativeVlan." + index);
				String hybirdTag = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridEgressTagging." + index);
				
				// The port VLAN is read from the table that matches the current mode; any other
				// mode value leaves the field empty.
				String portVlan = "";
				if (mode.equals("access"))
					portVlan = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesAccessVlan." + index);
				else if (mode.equals("trunk"))
					portVlan = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkNativeVlan." + index);
				else if (mode.equals("hybrid"))
					portVlan = agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridNativeVlan." + index);
				
				JTextField txtPort = new TableLabelTextFieldTrailing(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox(prefix + "VlanConfigInterfacesMode." + index,
						portName + " " + labMode.getText(), new OptionItem[] {
					new OptionItem("access", "Access"), new OptionItem("trunk", "Trunk"), new OptionItem("hybrid", "Hybrid")
				});
				JTextField txtPortVlan = new ParamTextFieldTrailing("portVlan." + index, portName + " " + labPortVlan.getText(), portVlan);
				JComboBox<OptionItem> cboxType = new MibComboBox(prefix + "VlanConfigInterfacesHybridPortType." + index,
						portName + " " + labType.getText(), new OptionItem[] {
					new OptionItem("unaware", "Unaware"), new OptionItem("c", "C-Port"), new OptionItem("s", "S-Port"), new OptionItem("sCustom", "S-Custom-Port")
				});
				JCheckBox ckboxFilter = new MibCheckBox(prefix + "VlanConfigInterfacesHybridIngressFiltering." + index,
						portName + " " + labFilter.getText(), CheckItem.TRUE_FALSE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox(prefix + "VlanConfigInterfacesHybridIngressAcceptance." + index,
						portName + " " + labAccept.getText(), new OptionItem[] {
					new OptionItem("all", "Tagged and Untagged"), new OptionItem("tagged", "Tagged Only"), new OptionItem("untagged", "Untagged Only")
				});
				// This box holds plain labels rather than MIB values; getInput translates the
				// chosen label into the tagging value for trunk or hybrid mode.
				JComboBox<String> cboxTag = new ParamComboBox("tag." + index, portName + " " + labTag.getText(), new String[] {
					"UnTag Port VLAN", "Tag All", "Untag All"
				});
				// The allowed list starts empty because the mode listener fills it from the trunk
				// or hybrid pieces, and sets it to "1" in access mode.
				JTextField txtAllow = new ParamTextFieldTrailing("allow." + index, portName + " " + labAllow.getText());
				JTextField txtForbid = new ParamTextFieldTrailing("forbid." + index, portName + " " + labForbid.getText(), toVlanList(new String[] {
						agent.getMibPropertyValue(prefix + "VlanConfigInterfacesForbiddenVlans0KTo1K." + index),
						agent.getMibPropertyValue(prefix + "VlanConfigInterfacesForbiddenVlans1KTo2K." + index),
						agent.getMibPropertyValue(prefix + "VlanConfigInterfacesForbiddenVlans2KTo3K." + index),
						agent.getMibPropertyValue(prefix + "VlanConfigInterfacesForbiddenVlans3KTo4K." + index)
				}));

				// The tagging entry must be chosen before the listener runs below: in trunk mode
				// the listener removes entry 2, so entry 0 or 1 set here survives.
				if (mode.equals("access"))
				{
					cboxTag.setSelectedIndex(2);
				}
				else if (mode.equals("trunk"))
				{
					// Only the text "true" selects "Tag All"; any other value selects "UnTag Port
					// VLAN".
					cboxTag.setSelectedIndex(trunkTag.equals("true") ? 1 : 0);
				}
				else if (mode.equals("hybrid"))
				{
					// Any hybrid value other than untagThis or tagAll shows "Untag All".
					if (hybirdTag.equals("untagThis"))
						cboxTag.setSelectedIndex(0);
					else if (hybirdTag.equals("tagAll"))
						cboxTag.setSelectedIndex(1);
					else
						cboxTag.setSelectedIndex(2);
				}
				
				// The listener keeps references to this row's widgets so a mode change can update
				// only this row.
				cboxMode.addItemListener(new ModeListener(port, txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
				// Run the listener once so the row reflects the current mode
				cboxMode.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxMode, -1, cboxMode.getSelectedItem(), ItemEvent.SELECTED));

				setPrefferedWidth(txtAllow, 150);
				setPrefferedWidth(txtForbid, 150);
				
				// The column order here matches the header row above, with the forbidden list
				// ending each port's row.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				add(cboxType, gc);
				add(ckboxFilter, gc);
				add(cboxAccept, gc);
				add(cboxTag, gc);
				add(txtAllow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtForbid, gc);
			}
		}
		
		@Override
		protected boolean checkInput()
		{
			// Every port row is checked, and the first invalid value stops the check and returns
			// false.
			for (String index : getParameterIndexes("portVlan"))
			{
				Parameter paramPortVlan = getParameter("portVlan." + index);
				Parameter paramAllow = getParameter("allow." + index);
				Parameter paramForbid = getParameter("forbid." + index);
				
				String portVlan = paramPortVlan.getValue();
				String allow = paramAllow.getValue();
				String forbid = paramForbid.getValue();

				// The port VLAN has no empty-value exemption and must be a number in 1..4095.
				if (!InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), portVlan, 1, 4095))
					return false;
				// Allowed and forbidden lists may be empty; when filled, each listed VLAN must be
				// in 1..4095.
				if (allow.length() != 0 && !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
					return false;
				if (forbid.length() != 0 && !InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), forbid, 1, 4095))
					return false;
			}
			return true;
		}

		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
			
			// Which OIDs a port sends depends on the mode chosen in its row at submit time.
			for (String index : getParameterIndexes("portVlan"))
			{
				Parameter paramMode = getParameter(prefix + "VlanConfigInterfacesMode." + index);
				Parameter paramPortVlan = getParameter("portVlan." + index);
				Parameter paramTag = getParameter("tag." + index);
				Parameter paramAllow = getParameter("allow." + index);
				Parameter paramForbid = getParameter("forbid." + index);
				
				String mode = paramMode.getValue();
				String portVlan = paramPortVlan.getValue();
				String tag = paramTag.getValue();
				String allow = paramAllow.getValue();
				String forbid = paramForbid.getValue();
				
				// Mode values are compared by option id, the same ids the mode box offers.
				if (mode.equals("access"))
				{
					// Access mode sends only the access VLAN; the allowed field, fixed to "1" by
					// the listener, is not sent.
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesAccessVlan." + index, portVlan, paramPortVlan.getLabel()));
				}
				else if (mode.equals("trunk"))
				{
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkNativeVlan." + index, portVlan, paramPortVlan.getLabel()));
					// Only "Tag All" sends true; "UnTag Port VLAN" sends false, since trunk mode
					// offers no third entry.
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkTagNativeVlan." + index, tag.equals("Tag All") ? "true" : "false", paramTag.getLabel()));
					
					String[] lists = toVlanLists(allow, 4);
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkVlans0KTo1K." + index, lists[0], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkVlans1KTo2K." + index, lists[1], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkVlans2KTo3K." + index, lists[2], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesTrunkVlans3KTo4K." + index, lists[3], paramAllow.getLabel()));
				}
				else if (mode.equals("hybrid"))
				{
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridNativeVlan." + index, portVlan, paramPortVlan.getLabel()));
					// Each tagging label maps to one device value: untagThis, tagAll or untagAll.
					if (tag.equals("UnTag Port VLAN"))
						lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridEgressTagging." + index, "untagThis", paramTag.getLabel()));
					else if (tag.equals("Tag All"))
						lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridEgressTagging." + index, "tagAll", paramTag.getLabel()));
					else if (tag.equals("Untag All"))
						lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridEgressTagging." + index, "untagAll", paramTag.getLabel()));
					
					String[] lists = toVlanLists(allow, 4);
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridVlans0KTo1K." + index, lists[0], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridVlans1KTo2K." + index, lists[1], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridVlans2KTo3K." + index, lists[2], paramAllow.getLabel()));
					lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesHybridVlans3KTo4K." + index, lists[3], paramAllow.getLabel()));
				}
				
				// Forbidden VLANs are sent for every mode, again as four 1024-wide pieces.
				String[] lists = toVlanLists(forbid, 4);
				lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesForbiddenVlans0KTo1K." + index, lists[0], paramForbid.getLabel()));
				lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesForbiddenVlans1KTo2K." + index, lists[1], paramForbid.getLabel()));
				lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesForbiddenVlans2KTo3K." + index, lists[2], paramForbid.getLabel()));
				lsParameters.add(new Parameter(prefix + "VlanConfigInterfacesForbiddenVlans3KTo4K." + index, lists[3], paramForbid.getLabel()));
			}
			return lsParameters.toArray(new Parameter[0]);
		}
	}

	/**
	 * Per-row listener that makes the row's fields match the selected mode and reloads values
	 * stored on the agent for that mode.
	 */
	private class ModeListener implements ItemListener
	{
		private int port;
		private JTextField portVlan;
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<String> tag;
		private JTextField allow;

		public ModeListener(int port, JTextField portVlan, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept,
				JComboBox<String> tag, JTextField allow)
		{
			this.port = port;
			this.portVlan = portVlan;
			this.type = type;
			this.filter = filter;
			this.accept = accept;
			this.tag = tag;
			this.allow = allow;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED events are handled, so the DESELECTED event for the previous item
			// changes nothing.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The MIB index is rebuilt from the port number, zero-padded to three digits; port
				// 5 gives "1000005".
				String index = String.format("1000%03d", port);
				String mode = ((OptionItem)e.getItem()).id;
				// Each branch reloads the port VLAN from the agent for the new mode, so text typed
				// under the previous mode is replaced.
				if (mode.equals("access"))
				{
					portVlan.setText(agent.getMibPropertyValue(prefix + "VlanConfigInterfacesAccessVlan." + index));
					type.setEnabled(false);
					// Access mode locks type to entry 1 (C-Port), filtering on and acceptance to
					// entry 0 (tagged and untagged).
					type.setSelectedIndex(1);
					filter.setEnabled(false);
					filter.setSelected(true);
					accept.setEnabled(false);
					accept.setSelectedIndex(0);
					tag.setEnabled(false);
					// The box has 2 entries only after trunk mode removed "Untag All", so it is
					// added back before selecting index 2.
					if (tag.getItemCount() == 2)
						tag.addItem("Untag All");
					tag.setSelectedIndex(2);
					allow.setEnabled(false);
					// The allowed field is locked to "1" in access mode; getInput does not send it
					// for this mode.
					allow.setText("1");
				}
				else if (mode.equals("trunk"))
				{
					portVlan.setText(agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkNativeVlan." + index));
					type.setEnabled(false);
					type.setSelectedIndex(1);
					filter.setEnabled(false);
					filter.setSelected(true);
					accept.setEnabled(false);
					accept.setSelectedIndex(0);
					// Trunk mode allows only the first two tagging entries.
					tag.setEnabled(true);
					// Trunk mode has no "Untag All". Removing it leaves the current selection at 0
					// or 1; a selected "Untag All" becomes item 0 first.
					if (tag.getItemCount() == 3)
					{
						if (tag.getSelectedIndex() == 2)
							tag.setSelectedIndex(0);
						tag.removeItemAt(2);
					}
					// The allowed list is rebuilt from the four trunk pieces stored on the agent.
					allow.setEnabled(true);
					allow.setText(toVlanList(new String[] {
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkVlans0KTo1K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkVlans1KTo2K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkVlans2KTo3K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesTrunkVlans3KTo4K." + index)
					}));
				}
				else if (mode.equals("hybrid"))
				{
					portVlan.setText(agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridNativeVlan." + index));
					// Hybrid mode unlocks type, filtering and acceptance without changing their
					// selections, so values set by an earlier access or trunk switch remain.
					type.setEnabled(true);
					filter.setEnabled(true);
					accept.setEnabled(true);
					tag.setEnabled(true);
					// "Untag All" is restored if trunk mode had removed it; the current tagging
					// selection is kept.
					if (tag.getItemCount() == 2)
						tag.addItem("Untag All");
					allow.setEnabled(true);
					// The allowed list is rebuilt from the four hybrid pieces, not the trunk ones.
					allow.setText(toVlanList(new String[] {
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridVlans0KTo1K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridVlans1KTo2K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridVlans2KTo3K." + index),
							agent.getMibPropertyValue(prefix + "VlanConfigInterfacesHybridVlans3KTo4K." + index)
					}));
				}
			}
		}
	}
}
