/*
 * Builds the configuration page for one of six WAN entries (the wan index, 1 to 6) on top of
 * MibConfigPagePanel2. The constructor asks for the same per-WAN parameters for all six WANs,
 * whichever one is edited. Only if that first call reports success does it request a second,
 * state-dependent batch of VLAN list entries. ConfigPanel binds its controls to the selected WAN's
 * parameters and derives option lists from the other WANs' values. The mode and tag listeners call
 * back into panConfig to re-enable controls. checkInput validates tagging and the VLAN id, and
 * getInput adds the extra writes that keep the other WANs consistent.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_WAN_Interface extends MibConfigPagePanel2 {
	/**
	 * Holds the result of the first addMibParameters call. Only that result decides whether the
	 * second batch of VLAN list parameters is requested.
	 */
	private boolean connected;

	/**
	 * Index of the WAN being edited. 1 and 2 offer Ethernet or SFP interfaces, while 3 to 6 offer
	 * the Virtual Ethernet interfaces and a Physical WAN choice.
	 */
	private int wan;
	
	/**
	 * Assigned only after ConfigPanel's constructor returns, and the listeners dereference it, so
	 * no item event may reach them before this assignment.
	 */
	private ConfigPanel panConfig;

	public Page_WAN_Interface(int device, int wan, String name) {
		super(device, name);	
		
		this.wan = wan;

		// Values of every WAN are loaded, because the option lists, checkVlan and getInput read
		// the other WANs' values. Five names per WAN gives 30 names.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 6; i++) {
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
				   "PhysicalInterface.0"
			);
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
				   "OperationMode.0"
			);
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
				   "VlanTagEnable.0"
			);
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
			   	   "VlanTagvalue.0"
			);				 
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
				   "InternetAcess.0"
			);			 
		}
		// PhysicalWAN exists only for WANs 3 to 6, which adds 4 names for a total of 34. WAN 2
		// gets 35 once Seamless is added.
		for (int i = 3; i <= 6; i++) {
			ls.add("phyInterfacePhysicalInterfaceWAN" + i +
				   "PhysicalWAN.0"
			);
		}
		if (wan == 2) {
			ls.add("phyInterfacePhysicalInterfaceWAN2Seamless.0");
		}
		
		connected = addMibParameters(ls.toArray(new String[0]));
		if (connected) {
			ArrayList<String> ls2 = new ArrayList<String>();
			// isEthernetWan reads WAN 1 and 2 values from the first batch, so it must run after
			// that call. Example: if WAN 1 has mode "1" and interface "0", indexes 1 to 3 are
			// loaded, and otherwise indexes 1 to 4.
			if (wan > 2) {
				int vlans;
				if (isEthernetWan()) {
					vlans = 3;
				}
				else {
					vlans = 4;
				}
				for (int i = 1; i <= vlans; i++) {
					ls2.add("vlanPortbasedVLANListNATBridge." + i);				
				}
			} 
			else if (!isVirtualWan()) {
				for (int i = 1; i <= 64; i++) {
					ls2.add("vlanTagbasedVLANListMode." + i);
				}
			}
			if (ls2.size() != 0) {
				addMibParameters(ls2.toArray(new String[0]));
			}
		}
				
		panConfig = new ConfigPanel();
						
		JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
		add(labWarn, gc);
		
	}

	/**
	 * Returns true at the first of WAN 1 or 2 whose mode is "1" or "2" and whose interface is "0".
	 * A missing parameter returns false at once, so when WAN 1's values are absent, WAN 2 is never
	 * checked.
	 */
	private boolean isEthernetWan() {
		for (int i = 1; i <= 2; i++) {
			MibParameter paramMode = getMibParameter(
				new StringBuilder()
					.append("phyInterfacePhysicalInterfaceWAN")
					.append(i)
					.append("OperationMode")
					.toString(),
				"0"
			);
			MibParameter paramInf = getMibParameter(
			   	new StringBuilder()
					.append("phyInterfacePhysicalInterfaceWAN")
					.append(i)
					.append("PhysicalInterface")
					.toString(),
				"0"
			);
			if (paramMode == null || paramInf == null) {
				return false;
			}
			String mode = paramMode.getValue();
			String inf = paramInf.getValue();
			if (
				(mode.equals("1") || mode.equals("2")) && 
				inf.equals("0")						
			) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * True when any of WANs 3 to 6 matches operation mode "1". Mode "2" does not count here.
	 */
	private boolean isVirtualWan() {
		for (int i = 3; i <= 6; i++) {
			if (getMibParamBoolean(
					new StringBuilder()
						.append("phyInterfacePhysicalInterfaceWAN")
						.append(i)
						.append("OperationMode")
						.toString(),
					"0",
					"1"
				)
			) {
				return true;
			}
		}
		return false;
	}
 
	/**
	 * Holds the editable controls for the selected WAN and owns the validation and extra-write
	 * logic for it.
	 */
	private class ConfigPanel extends TablePanel {
		private MibComboBox cbInf;
		private MibComboBox cbWan;
		private MibComboBox cbMode;
		
		private JCheckBox ckSeamless;
		
		private JCheckBox ckTag;
		private JTextField txtVlan;
		
		private JCheckBox ckInternet;
		

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel(
				"Interface Configuration WAN " + wan
			);
			JLabel labInf = new TableHeaderLabelLeading(
				"Physical Interface"
			);
			JLabel labWan = new TableHeaderLabelLeading(
				"Physical WAN"
			);
			JLabel labMode = new TableHeaderLabelLeading(
				"Operation Mode"
			);
			JLabel labTag = new TableHeaderLabelLeading(
				"VLAN Tagging"
			);
			JLabel labInternet = new TableHeaderLabelLeading(
				"Internet Access"
			);
			
			// The option list depends on wan: WANs 1 and 2 choose between Ethernet and SFP, and
			// WANs 3 to 6 choose among Virtual Ethernet 1 to 4.
			cbInf = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"PhysicalInterface",
					"0",
					labInf.getText(), 
					(
						wan <= 2 ?
						getInterfaces1() :
						getInterfaces2()
					),
					"-1"
			);
			// Built for every WAN, but added to the layout and enabled only when wan is 3 or more.
			cbWan = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"PhysicalWAN",
				    "0",
				    labWan.getText(),
				    getWans(),
				    "-1"
			);
			cbMode = new MibComboBox(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"OperationMode",
					"0",
					labMode.getText(), 
					getModes()
			);			
			// Always bound to the WAN 2 Seamless parameter, whichever WAN is shown. refresh makes
			// it visible only while mode "2" is selected.
			ckSeamless = new MibCheckBox(
				"phyInterfacePhysicalInterfaceWAN2Seamless",
				"0",
				null,
				BooleanItem.BOOL_1_0,
			    "Seamless"
			);
			ckTag = new MibCheckBoxLeading(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"VlanTagEnable",
					"0",
					labTag.getText(), 
					BooleanItem.BOOL_1_0,
					null,
					"-1"
			);
			txtVlan = new MibTextFieldLeading(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"VlanTagvalue",
					"0",
					labTag.getText(),
					"-1"
			);
			ckInternet = new MibCheckBoxLeading(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"InternetAcess",
					"0",
					null, 
					BooleanItem.BOOL_1_0,
					null,
					"-1"
			);
						
			
			// Runs before the listeners are attached, so the initial enabled state is set without
			// triggering setModel.
			refresh();
			
			cbMode.addItemListener(new ModeListener());
			ckTag.addItemListener(new TagListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labInf, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbInf, gc);

			if (wan >= 3) {
				gc.gridwidth = 1;
				add(labWan, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbWan, gc);
			}
			
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = 2;
			add(cbMode, gc);
			gc.gridwidth = 1;
			add(ckSeamless, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			gc.gridwidth = 1;
			add(labTag, gc);
			add(ckTag, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
			
			gc.gridwidth = 1;
			add(labInternet, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckInternet, gc);
		}

		/**
		 * getMibParamIndexes yields the loaded entries. When a virtual WAN is active, the
		 * constructor loads no tag-based entries, and the first branch answers false anyway.
		 */
		private boolean isTaggable() {
			if (isVirtualWan()) {
				return false;
			}
			else {
				for (
					String index: 
					getMibParamIndexes("vlanTagbasedVLANListMode")
				) {
					if (
						getMibParamBoolean(
							"vlanTagbasedVLANListMode", 
							index,
							"2"
						)
					) {
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * True when any loaded NAT bridge entry matches "1". refresh uses this to lock the mode
		 * combo for WANs 3 to 6.
		 */
		private boolean isPortBasedBridge() {
			for (
				String index: 
				getMibParamIndexes("vlanPortbasedVLANListNATBridge")
			) {
				if (
					getMibParamBoolean(
						"vlanPortbasedVLANListNATBridge",
						index,
						"1"
					)
				) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Offers the interfaces not already taken by the other of WAN 1 and 2. Example: editing
		 * WAN 2 while WAN 1 holds "5" leaves only Ethernet. The edited WAN's own value is never
		 * removed, and null is returned if the other WAN's parameter is missing.
		 */
		private OptionItem[] getInterfaces1() {
			ArrayList<String> lsInfs = new ArrayList<String>();
			lsInfs.add("0");
			lsInfs.add("5");
			
			for (int i = 1; i <= 2; i++) {
				if (i != wan) {
					MibParameter inf = getMibParameter(
						"phyInterfacePhysicalInterfaceWAN" +
						i +
						"PhysicalInterface",
						"0"
					);
					if (inf == null) {
						return null;
					}
					lsInfs.remove(inf.getValue());
				}
			}
			ArrayList<OptionItem> lsOptions = new ArrayList<OptionItem>();
			for (String inf: lsInfs) {
				if (inf.equals("0")) {
					lsOptions.add(new OptionItem(inf, "Ethernet"));
				}
				else if (inf.equals("5")) {
					lsOptions.add(new OptionItem(inf, "SFP"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		/**
		 * Works the same way across WANs 3 to 6. Example: editing WAN 4 while WAN 3, 5 and 6 hold
		 * 20, 22 and 23 leaves only "21" (Virtual Ethernet 2). Values outside 20 to 23 remove
		 * nothing.
		 */
		private OptionItem[] getInterfaces2() {
			ArrayList<String> lsInfs = new ArrayList<String>();
			lsInfs.add("20");
			lsInfs.add("21");
			lsInfs.add("22");
			lsInfs.add("23");
						
			for (int i = 3; i <= 6; i++) {
				if (i != wan) {
					MibParameter inf = getMibParameter(
						"phyInterfacePhysicalInterfaceWAN" +
						i +
						"PhysicalInterface",
						"0"
					);
					if (inf == null) {
						return null;
					}
					lsInfs.remove(inf.getValue());
				}
			}
			ArrayList<OptionItem> lsOptions = new ArrayList<OptionItem>();
			for (String inf: lsInfs) {
				if (inf.equals("20")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 1"));
				}
				else if (inf.equals("21")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 2"));
				}
				else if (inf.equals("22")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 3"));
				}
				else if (inf.equals("23")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 4"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		/**
		 * Lists WAN-1 and WAN-2 only while their mode is "1" or "2". The ids "1" and "2" are the
		 * PhysicalWAN values that getInput checks.
		 */
		private OptionItem[] getWans() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 2; i++) {
				if (
					getMibParamBoolean(
						new StringBuilder()
							.append("phyInterfacePhysicalInterfaceWAN")
							.append(i)
							.append("OperationMode")
							.toString(),
						"0",
						new String[] {"1", "2"}
					)
				) {
					ls.add(new OptionItem(i + "", "WAN-" + i));					
				}
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Failover is offered only for WAN 2.
		 */
		private OptionItem[] getModes() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "Disable"));
			ls.add(new OptionItem("1", "Always on"));
			if (wan == 2) {
				ls.add(new OptionItem("2", "Failover"));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Returns false when another WAN with mode "1" or "2" and tagging on matches the same VLAN
		 * value. The WAN being edited is skipped.
		 */
		private boolean checkVlan(String vlan) {
			for (int i = 1; i <= 6; i++) {
				if (
					i != wan &&
					getMibParamBoolean(
						new StringBuilder()
							.append("phyInterfacePhysicalInterfaceWAN")
							.append(i)
							.append("OperationMode")
							.toString(),
						"0",
						new String[] {"1", "2"}
					) &&
					getMibParamBoolean(
						new StringBuilder()
							.append("phyInterfacePhysicalInterfaceWAN")
							.append(i)
							.append("VlanTagEnable")
							.toString(),
						"0",
						"1"
					) &&
					getMibParamBoolean(
						new StringBuilder()
							.append("phyInterfacePhysicalInterfaceWAN")
							.append(i)
							.append("VlanTagvalue")
							.toString(),
						"0",
						vlan
					)
				) {
					return false;
				}
			}
			return true;
		}
		
		/**
		 * Modes "1" and "2" count as active. Nothing here re-enables cbMode: it stays off for WAN
		 * 1, and for WANs 3 to 6 while a port-based bridge entry matches. For those WANs the tag
		 * box is never user-editable, so setModel drives it.
		 */
		private void refresh() {
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			boolean enable = mode.equals("1") || mode.equals("2");
			boolean failover = mode.equals("2");
			
			cbInf.setEnabled(enable);
			if (wan == 1) {
				cbMode.setEnabled(false);
			}
			else if (wan >= 3) {
				if (isPortBasedBridge()) {
					cbMode.setEnabled(false);
				}
			}
			
			if (wan <= 2) {
				ckTag.setEnabled(enable && isTaggable());
			}
			else {
				ckTag.setEnabled(false);
				cbWan.setEnabled(enable);
			}
			// The VLAN field follows the tag box, and TagListener calls this method on each toggle
			// so the two stay in step.
			txtVlan.setEnabled(enable && ckTag.isSelected());
			ckInternet.setEnabled(enable);
			
			ckSeamless.setVisible(failover);
			
		}
		
		/**
		 * Leaving an active mode clears tagging. Entering one on WAN 3 to 6 forces tagging on,
		 * which matches the rule checkInput enforces.
		 */
		private void setModel() {
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			boolean enable = mode.equals("1") || mode.equals("2");
			if (enable) {
				if (wan >= 3) {
					ckTag.setSelected(true);
				}				
			}
			else {
				ckTag.setSelected(false);
			}
			panConfig.refresh();
		}
		
		/**
		 * Checks run in this order: the virtual WAN tag rule, then an empty value, then the range
		 * 1 to 4095, then a duplicate on another WAN. The first failure shows its message and
		 * stops.
		 */
		@Override
		protected boolean checkInput() {			
			Parameter paramMode = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"OperationMode",
				"0"
			);
			Parameter paramTag = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"VlanTagEnable",
				"0"
			);
			Parameter paramVlan = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"VlanTagvalue",
				"0"
			);			

			String mode = paramMode.getValue();
			boolean tag = paramTag.getBoolean1_0();
			String vlan = paramVlan.getValue();			
			
			// Example: WAN 4 with mode "1" and tagging off is rejected. Mode "2" is never offered
			// for these WANs, so only "1" is tested.
			if (mode.equals("1") && wan >= 3 && !tag) {
				String msg = 
					"Virtual WAN must enable VLAN tagging";
				UIMessage.showErrorMsg(
					getRootPane(),
					msg
				);				
				return false;
			}
			
			// The VLAN text is validated only while tagging is on. Otherwise getInput leaves it
			// unwritten.
			if (tag) {
				if (
					!InputChecker.checkStringEmpty(
						getRootPane(),
						paramVlan.getLabel(),
						vlan
					) ||
					!InputChecker.checkNumberRange(
						getRootPane(),
						paramVlan.getLabel(),
						vlan,
						1,
						4095
					)
				) {
					return false;
				}				
				if (!checkVlan(vlan)) {
					String msg = Language.getMessage(
						Language.Msg225,
						paramVlan.getLabel() + " " + vlan
					);
					UIMessage.showErrorMsg(
						getRootPane(),
						msg
					);
					return false;
				}
			}
			return true;
		}

		/**
		 * Marks the selected WAN's parameters that must not be written, and returns additional
		 * parameters for other WANs to write alongside them.
		 */
		@Override
		protected Parameter[] getInput() {
			String inf1 = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"PhysicalInterface",
				"0"
			).getValue();
			String inf2 = getMibParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"PhysicalInterface",
				"0"
			).getValue();
			String mode = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"OperationMode",
				"0"
			).getValue();
			String tag = getParameter(
				"phyInterfacePhysicalInterfaceWAN" +
				wan +
				"VlanTagEnable",
				"0"
			).getValue();
			
			// The interface is not written when the WAN is disabled, or when its input equals the
			// loaded value.
			if (mode.equals("0") || inf1.equals(inf2)) {
				getParameter(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"PhysicalInterface",
					"0"
				).setConfiguable(false);
			}
			
			// WAN 1's operation mode is never written. This matches the combo box being disabled
			// in refresh.
			if (wan == 1) {
				getParameter(
					"phyInterfacePhysicalInterfaceWAN1OperationMode",
					"0"
				).setConfiguable(false);
			}
			
			if (tag.equals("0")) {
				getParameter(
					"phyInterfacePhysicalInterfaceWAN" +
					wan +
					"VlanTagvalue",
					"0"
				).setConfiguable(false);
			}
			
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			// When WAN 1's interface changes, each of WANs 3 to 6 whose loaded PhysicalWAN is "1"
			// is set to mode "0".
			if (wan == 1 && !inf1.equals(inf2)) {
				for (int i = 3; i <= 6; i++) {
					if (
						getMibParameter(
							"phyInterfacePhysicalInterfaceWAN" +
							i +
							"PhysicalWAN",
							"0"
						).getValue().equals("1")
					) {
						ls.add(new Parameter(
							"phyInterfacePhysicalInterfaceWAN" +
							i +
							"OperationMode",
							"0",
							"0"
						));
					}
				}					
			}
			
			// Disabling WAN 2 sets mode "0" on each of WANs 3 to 6 bound to WAN-2. Choosing
			// Failover also writes the WAN2Failover parameter as "1".
			if (wan == 2) {
				if (mode.equals("0")) {
					for (int i = 3; i <= 6; i++) {
						if (
							getMibParameter(
								"phyInterfacePhysicalInterfaceWAN" +
								i +
								"PhysicalWAN",
								"0"
							).getValue().equals("2")
						) {
							ls.add(new Parameter(
								"phyInterfacePhysicalInterfaceWAN" +
								i +
								"OperationMode",
								"0",
								"0"
							));
						}
					}
				}
				if (mode.equals("2")) {
					ls.add(new Parameter(
						"phyInterfacePhysicalInterfaceWAN2Failover",
						"0",
						"1"
					));					
				}
			}
			
			// Activating a virtual WAN with mode "1" turns tagging off on WAN 1 and WAN 2. This
			// mirrors isTaggable returning false while any virtual WAN is active.
			if (wan >= 3 && mode.equals("1")) {
				for (int i = 1; i <= 2; i++) {
					ls.add(new Parameter(
						"phyInterfacePhysicalInterfaceWAN" +
						i +
						"VlanTagEnable",
						"0",
						"0"
					));
				}				
			}
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * A combo box selection change fires a DESELECTED event and then a SELECTED one. Filtering on
	 * SELECTED makes setModel run once per change.
	 */
	private class ModeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setModel();
			}
		}
	}
	
	/**
	 * Reacts to both check and uncheck, so the VLAN field is enabled or disabled on every toggle.
	 */
	private class TagListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			panConfig.refresh();
		}
	}
		
}
