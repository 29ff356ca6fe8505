/*
 * Builds a device's VLAN settings page from MIB parameters. The constructor registers two global
 * objects at index 0 and eleven per-port objects, then stacks a global panel above a per-port
 * table. In each port row the mode combo box decides which of the row's other controls are
 * editable: setMode applies this once when the row is built and again through ModeListener
 * whenever another mode is chosen. Each panel's checkInput validates ranges and VLAN lists before
 * its getInput assembles the values to write.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VLANs_Configuration extends MibConfigPagePanel2
{

	public Page_VLANs_Configuration(AgentFRM220A_2000EAS agent, int device, String product)
	{
		super(device, product);
		
		// what OIDs we will use:
		int ports = agent.getPorts();
		// Names take the form object.instance: the two global objects use instance 0 and the
		// per-port objects use the port number. For example, with 2 ports the list holds 2 + 2 ×
		// 11 = 24 names.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iVlanAllowedAccessVLANs.0");
		ls.add("iVlanEthertype.0");

		
		for (int port = 1; port <= ports; port++)
		{
			ls.add("iVlanConfMode." + port);
			ls.add("iVlanConfVlanID." + port);
			ls.add("iVlanConfPortType." + port);
			ls.add("iVlanConfRxFiltering." + port);
			ls.add("iVlanConfRxAccept." + port);
			ls.add("iVlanConfTxtag." + port);
			ls.add("iVlanConfTxUntagged." + port);
			ls.add("iVlanConfTxCtagged." + port);
			ls.add("iVlanConfTxStagged." + port);
			ls.add("iVlanConfTxSCustomtagged." + port);
			ls.add("iVlanConfAllowVLANs." + port);
		}
		
		// The panels built next look these parameters up by name and index (getMibParameter,
		// getMibParamIndexes), so registration comes before panel creation.
		addMibParameters(ls.toArray(new String[0]));
		
		// Create panel
		JPanel panGlobal = new GlobalPanel();
		// Kept in a field, not a local, because ModeListener calls panPort.setMode when a row's
		// mode changes.
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		
		// REMAINDER ends the row after each panel, so the global panel sits above the port panel.
		// The bottom inset leaves a 10-pixel gap after each panel.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		
		add(panPort, gc);
	}
	
	/**
	 * Port table; ModeListener reaches the shared setMode logic through this reference.
	 */
	private PortPanel panPort;
	
	/**
	 * The Global panel in this page
	 * 
	 */
	private class GlobalPanel extends TablePanel
	{
		/**
		 * Lays out a title row and two label/field rows. The Ethertype field edits a page-local
		 * "type" parameter instead of the MIB object, and getInput maps it back to iVlanEthertype.
		 */
		public GlobalPanel()
		{
			// Create content label
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
			
			JTextField txtVlan = new MibTextFieldLeading("iVlanAllowedAccessVLANs", "0", labAllow.getText());
			// The initial text comes from getEtherType, so a device value such as "0xabcd" appears
			// as "ABCD". That is the bare hex form that checkInput tests.
			JTextField txtType = new ParamTextFieldLeading("type", "0", labType.getText(), getEtherType());
			
			
			setPrefferedWidth(txtVlan, 300);
			
			// Create panel
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
			
			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, gc);
		}
		
		/**
		 * Returns null when iVlanEthertype.0 has no parameter. replace removes every "0x" in the
		 * string, not only a leading one, and the result is upper-cased.
		 */
		private String getEtherType()
		{
			MibParameter paramType = getMibParameter("iVlanEthertype", "0");
			if (paramType == null)
				return null;
			String type = paramType.getValue();
			type = type.replace("0x", "");
			type = type.toUpperCase();
			return type;
		}
		
		/**
		 * Checks run in a fixed order and stop at the first failure. The allowed-access list must
		 * be non-empty and hold only VLANs from 1 to 4095. The Ethertype must be non-empty hex
		 * from 0x600 to 0xFFFF, so "5FF" is rejected and "600" passes.
		 */
		public boolean checkInput()
		{
			Parameter paramAllow = getParameter("iVlanAllowedAccessVLANs", "0");
			Parameter paramType = getParameter("type", "0");
			
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			
			// 对allow进行校验
			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow))
			{
				return false;
			}
			
			if (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
			{
				return false;
			}
			
			// 对type进行校验
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type))
			{
				return false;
			}
			
			if (!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 0x600, 0xFFFF))
			{
				return false;
			}
			
			return true;
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.zaldatro.nms.tree.device.MibConfigPagePanel2.Page#getInput()
		 */
		protected Parameter[] getInput()
		{
			// Only the Ethertype is returned here, copied from the page-local "type" parameter
			// into a new Parameter under the MIB name iVlanEthertype at index 0.
			ArrayList<Parameter> lsParameters = new ArrayList<Parameter>();
			lsParameters
				.add(new Parameter("iVlanEthertype", "0", getParameter("type", "0").getValue()));
			
			return lsParameters.toArray(new Parameter[]{});
		}
	}
	
	/**
	 * The port panel in this page
	 * 
	 */
	private class PortPanel extends TablePanel
	{
		/**
		 * Builds a two-row header and then one row per port index. The four egress sub-columns sit
		 * under a single header that spans four columns.
		 */
		public PortPanel()
		{
			// Create content label
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			JLabel labFilter = new TableHeaderLabel("Ingress Filtering");
			JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
			JLabel labTagging = new TableHeaderLabel("Egress Tagging");
			JLabel labEgressSpec = new TableHeaderLabel("Egress Tagged specifically");
			JLabel labEgressUntag = new TableHeaderLabel("Untag");
			JLabel labEgressCtag = new TableHeaderLabel("C-Tag");
			JLabel labEgressStag = new TableHeaderLabel("S-Tag");
			JLabel labEgressCustom = new TableHeaderLabel("Custom S-Tag");
			JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
			
			setPrefferedWidth(labEgressUntag, 100);
			setPrefferedWidth(labEgressCtag, 100);
			setPrefferedWidth(labEgressStag, 100);
			setPrefferedWidth(labEgressCustom, 100);
			
			// Create panel
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridy = 1;
			gc.gridx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// Headers without sub-columns get gridheight 2, so they cover both header rows; only
			// Egress Tagged is split by the sub-header row below.
			gc.gridy++;
			gc.gridx = 1;
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labMode, gc);
			
			add(labPortVlan, gc);
			add(labAllow, gc);
			
			add(labType, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labTagging, gc);
			
			gc.gridwidth = 4;
			gc.gridheight = 1;
			add(labEgressSpec, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			gc.gridheight = 2;
			// Adding labAllow again moves it from the position of its earlier add. It ends up as
			// the last header column, spanning both header rows.
			add(labAllow, gc);
			
			gc.gridy++;
			// Columns 1 to 7 hold Port through Egress Tagging, so the four sub-headers start at
			// column 8, under the four-column Egress Tagged header.
			gc.gridx = 8;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labEgressUntag, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labEgressCtag, gc);
			add(labEgressStag, gc);
			add(labEgressCustom, gc);
			
			// Create panel
			for (String index : getMibParamIndexes("iVlanConfMode"))
			{
				// The port number is the index modulo 1000: index "3" gives 3, and index "1003"
				// would also give 3.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox("iVlanConfMode", index, portName
					+ " " + labMode.getText(), new OptionItem[]{new OptionItem("1", "Access"),
					new OptionItem("2", "Trunk"), new OptionItem("3", "Hybrid")});
				JTextField txtPortVlan = new MibTextField("iVlanConfVlanID", index, portName + " "
					+ labPortVlan.getText());
				
				JComboBox<OptionItem> cboxType = new MibComboBox("iVlanConfPortType", index,
					portName + " " + labType.getText(), new OptionItem[]{new OptionItem("1",
						"Unaware"), new OptionItem("2", "C-Port"), new OptionItem("3", "S-Port"),
						new OptionItem("4", "S-Custom-Port")});
				JCheckBox ckboxFilter = new MibCheckBox("iVlanConfRxFiltering", index, portName
					+ " " + labFilter.getText(), BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("iVlanConfRxAccept", index,
					portName + " " + labAccept.getText(), new OptionItem[]{new OptionItem("1",
						"Tagged and Untagged"), new OptionItem("2", "Tagged Only"),
						new OptionItem("3", "Untagged Only")});
				
				// The tagging choices come from the mode read from the device, not from the combo
				// box, so the option count matches that stored mode when the row is built.
				JComboBox<OptionItem> cboxTagging = new MibComboBox("iVlanConfTxtag", index,
					portName + " " + labTagging.getText(), getTagging(index));
				
				JTextField txtEgressUntag = new MibTextFieldLeading("iVlanConfTxUntagged", index,
					portName + " " + labEgressUntag.getText());
				JTextField txtEgressCtag = new MibTextFieldLeading("iVlanConfTxCtagged", index,
					portName + " " + labEgressCtag.getText());
				JTextField txtEgressStag = new MibTextFieldLeading("iVlanConfTxStagged", index,
					portName + " " + labEgressStag.getText());
				JTextField txtEgressCustom = new MibTextFieldLeading(
					"iVlanConfTxSCustomtagged", index, portName + " " + labEgressCustom.getText());
				JTextField txtAllow = new MibTextFieldLeading("iVlanConfAllowVLANs", index,
					portName + " " + labAllow.getText());
				
				// Applies the editable state for the row's initial mode. The listener added next
				// only reacts to later selection changes.
				setMode(((OptionItem) cboxMode.getSelectedItem()).id, txtPortVlan, cboxType, ckboxFilter,
					cboxAccept, cboxTagging, txtEgressUntag, txtEgressCtag, txtEgressStag,
					txtEgressCustom, txtAllow);
				
				cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter,
					cboxAccept, cboxTagging, txtEgressUntag, txtEgressCtag, txtEgressStag,
					txtEgressCustom, txtAllow));
				
				gc.gridy++;
				gc.gridx = 1;
				gc.gridwidth = 1;
				
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				
				add(cboxType, gc);
				add(ckboxFilter, gc);
				add(cboxAccept, gc);
				add(cboxTagging, gc);
				
				add(txtEgressUntag, gc);
				add(txtEgressCtag, gc);
				add(txtEgressStag, gc);
				add(txtEgressCustom, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				// Allowed VLANs closes the row with REMAINDER, so the next port starts a new grid
				// row.
				add(txtAllow, gc);
			}
		}
		
		/**
		 * 根据端口VLAN模式，获取不同的Tagging 选项，当模式为Access或Hybrid的时候有3项，否则只有两项
		 * 
		 * @param index 端口的序号
		 * @return 不同的Tagging选项
		 */
		private OptionItem[] getTagging(String index)
		{
			// Without a mode parameter the combo box gets no options. Modes "1" and "3" get three
			// options; any other value, such as Trunk "2", gets only the first two.
			MibParameter param = getMibParameter("iVlanConfMode", index);
			if (param == null)
				return new OptionItem[]{};
			
			String mode = param.getValue();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			
			if (mode.equals("1") || mode.equals("3"))
				ls.add(new OptionItem("3", "Untag All"));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * 根据VLAN模式的不同，改变下面各控件的可写性
		 * 
		 * @param mode VLAN模式
		 * @param vlan Port VLAN
		 * @param type Port Type
		 * @param filter Ingress Filter
		 * @param accept Ingress Accept
		 * @param tagging Egress Tagging
		 * @param untag Egress Tagged untag
		 * @param ctag Egress Tagged Ctag
		 * @param stag Egress Tagged Stag
		 * @param custom Egress Tagged Customtag
		 * @param allow VLANs
		 */
		private void setMode(String mode, JTextField vlan, JComboBox<OptionItem> type,
			JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging,
			JTextField untag, JTextField ctag, JTextField stag, JTextField custom,
			JTextField allow)
		{
			// The vlan argument is never changed in any branch, so Port VLAN stays editable in
			// every mode. A mode other than "1", "2" or "3" leaves all controls as they were.
			if (mode.equals("1"))				// Access
			{
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(false);
				
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(false);
			} else if (mode.equals("2"))		// Trunk
			{
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				
				tagging.setEnabled(true);
				// If "Untag All" is selected, the selection moves to the first item before that
				// option is removed, so it does not rest on a removed item.
				if (tagging.getSelectedIndex() == 2)
					tagging.setSelectedIndex(0);
				if (tagging.getItemCount() == 3)
					tagging.removeItemAt(2);
				
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
			} else if (mode.equals("3"))		// Hybrid
			{
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				
				tagging.setEnabled(true);
				// Adds back the "Untag All" option that Trunk removes, so the combo box again has
				// three choices as Hybrid allows.
				if (tagging.getItemCount() == 2)
					tagging.addItem(new OptionItem("3", "Untag All"));
				
				untag.setEnabled(true);
				ctag.setEnabled(true);
				stag.setEnabled(true);
				custom.setEnabled(true);
				allow.setEnabled(true);
			}
		}
		
		/**
		 * Checks every port, whatever its mode, including fields that are currently disabled, and
		 * returns false at the first failing check. Port VLAN must be a number from 1 to 4095. The
		 * five VLAN lists may be empty, but otherwise each must hold values from 1 to 4095.
		 */
		protected boolean checkInput()
		{
			
			// 端口VLAN模式
			for (String index : getParamIndexes("iVlanConfMode"))
			{
				Parameter paramPortVlan = getParameter("iVlanConfVlanID", index);
				
				Parameter paramUntag = getParameter("iVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("iVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("iVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("iVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				
				// 对PortVlan进行校验
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(),
					paramPortVlan.getValue()) ||
					!InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(),
						paramPortVlan.getValue(), 1, 4095))
				{
					return false;
				}
				
				if (paramUntag.getValue().length() != 0 &&
					!InputChecker.checkBitListRange(getRootPane(), paramUntag.getLabel(),
						paramUntag.getValue(), 1, 4095))
				{
					return false;
				}
				
				if (paramCtag.getValue().length() != 0 &&
					!InputChecker.checkBitListRange(getRootPane(), paramCtag.getLabel(),
						paramCtag.getValue(), 1, 4095))
				{
					return false;
				}
				
				if (paramStag.getValue().length() != 0 &&
					!InputChecker.checkBitListRange(getRootPane(), paramStag.getLabel(),
						paramStag.getValue(), 1, 4095))
				{
					return false;
				}
				
				if (paramCustom.getValue().length() != 0 &&
					!InputChecker.checkBitListRange(getRootPane(), paramCustom.getLabel(),
						paramCustom.getValue(), 1, 4095))
				{					
					return false;
				}
				
				if (paramAllow.getValue().length() != 0 &&
					!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(),
						paramAllow.getValue(), 1, 4095))
				{
					return false;
				}
				
				// Egress Tagged contains a list of VLANs specifying which tag shall be
				// added to the frame on egress; at most 4 distinct VIDs in total.
				ArrayList<Integer> tags = new ArrayList<Integer>();
				// The VIDs of all four egress lists go into one list, in the order Untag, C-Tag,
				// S-Tag, Custom. The duplicate test runs before each add, and the size test after
				// it, so whichever VID is fifth trips the limit.
				Parameter[] paramSpecs = new Parameter[] {paramUntag, paramCtag, paramStag, paramCustom};
				
				for (Parameter param : paramSpecs)
				{
					for (Integer vid : BitHelper.toBitArray(param.getValue()))
					{
						// The same VID in two lists, for example 10 in both Untag and C-Tag, is
						// rejected as a duplicate; so is a VID repeated within one list.
						if (tags.contains(vid))
						{
							String msg = String.format(
								"VID %s duplicated in the egress tagged specific", vid);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
						
						tags.add(vid);
						
						if (tags.size() > 4)
						{
							String msg = "The maximum number of VIDs in the egress tagged specific is 4";
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
			}
			
			return true;
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.zaldatro.nms.tree.device.MibConfigPagePanel2.Page#getInput()
		 */
		protected Parameter[] getInput()
		{		
			ArrayList<Parameter> parameters = new ArrayList<Parameter>();
			// Works on the same Parameter objects that getParameter returns, changing their
			// configurable flag in place.
			for (String index : getParamIndexes("iVlanConfMode"))
			{
				Parameter paramMode = getParameter("iVlanConfMode", index);
				Parameter paramType = getParameter("iVlanConfPortType", index);
				Parameter paramFilter = getParameter("iVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("iVlanConfRxAccept", index);
				Parameter paramTagging = getParameter("iVlanConfTxtag", index);
				
				Parameter paramUntag = getParameter("iVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("iVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("iVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("iVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);
				
				// Parameters disabled in the current mode, or left empty, are marked as unconfigurable
			
				String mode = paramMode.getValue();
				// Access leaves only mode and Port VLAN configurable. Trunk also keeps Egress
				// Tagging and Allowed VLANs. Hybrid clears nothing here.
				if (mode.equals("1"))			// Access
				{					
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTagging.setConfiguable(false);
					
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
					paramAllow.setConfiguable(false);
				} else if (mode.equals("2"))	// Trunk
				{					
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
				}
				
				// These checks apply in every mode, but only to the four egress lists; an empty
				// Allowed VLANs list keeps its flag.
				if (paramUntag.getValue().isEmpty())
					paramUntag.setConfiguable(false);
				if (paramCtag.getValue().isEmpty())
					paramCtag.setConfiguable(false);
				if (paramStag.getValue().isEmpty())
					paramStag.setConfiguable(false);
				if (paramCustom.getValue().isEmpty())
					paramCustom.setConfiguable(false);
			}
			
			return parameters.toArray(new Parameter[] {});
		}
	}
	
	/**
	 * listener for mode change
	 * 
	 */
	private class ModeListener implements ItemListener
	{
		/**
		 * Controls of one port row, captured when the row is built, so a mode change affects only
		 * that row.
		 */
		private JTextField vlan;
		
		private JComboBox<OptionItem> type;
		
		private JCheckBox filter;
		
		private JComboBox<OptionItem> accept;
		
		private JComboBox<OptionItem> tagging;
		
		private JTextField untag;
		
		private JTextField ctag;
		
		private JTextField stag;
		
		private JTextField custom;
		
		private JTextField allow;
		
		public ModeListener(JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter,
			JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, JTextField untag,
			JTextField ctag, JTextField stag, JTextField custom, JTextField allow)
		{
			super();
			this.vlan = vlan;
			this.type = type;
			this.filter = filter;
			this.accept = accept;
			this.tagging = tagging;
			this.untag = untag;
			this.ctag = ctag;
			this.stag = stag;
			this.custom = custom;
			this.allow = allow;
		}
		
		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
		 */
		public void itemStateChanged(ItemEvent e)
		{
			// A JComboBox fires DESELECTED for the old item and SELECTED for the new one. Reacting
			// only to SELECTED applies the newly chosen mode, and applies it once.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The item's id is the mode code ("1", "2" or "3") that setMode branches on.
				OptionItem modeItem = (OptionItem) e.getItem();
				panPort.setMode(modeItem.id, vlan, type, filter, accept, tagging, untag,
					ctag, stag, custom, allow);
			}
		}
	}
}
