/*
 * Builds the settings page for one WAN interface, numbered 1 to 6, of a fiber device. WANs 1–2
 * pick a physical port (Ethernet or SFP); the code treats WANs 3–6 as virtual, offering virtual
 * Ethernet ports and a parent WAN. The outer constructor registers the MIB parameters for all six
 * WANs, plus VLAN and bridge tables, because the inner panel reads other WANs' values. It uses
 * them to build its choices, enable or disable controls, and reject clashing VLAN tags. Two item
 * listeners call the panel's refresh whenever the mode or tagging checkbox changes.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114.v282;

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

public class Page_WAN_Interface_282 extends MibConfigPagePanel2 {
	/**
	 * WAN number this page edits; 1–2 are physical, 3 and above virtual, and many branches below
	 * switch on it.
	 */
	private int wan;
	private ConfigPanel panConfig;

	public Page_WAN_Interface_282(int device, int wan, String name) {
		super(device, name);
		this.wan = wan;

		ArrayList<String> ls = new ArrayList<String>();

		// Every WAN's fields are loaded, not just this one's, so the panel can exclude interfaces
		// and VLAN IDs that other WANs already use.
		for (int i = 1; i <= 6; i++) {
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "PhysicalInterface.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue.0");
			ls.add("phyInterfacePhysicalInterfaceWAN" + i + "InternetAcess.0");
		}

		if (wan == 2) {
			ls.add("phyInterfacePhysicalInterfaceWAN2Seamless.0");
		}

		if (wan >= 3) {
			ls.add("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalWAN.0");
		}

		// The tag-based VLAN list modes (indexes 1 to 64) are needed only by isWanTag, which is
		// consulted only for WANs 1–2.
		if (wan <= 2) {
			ls.add("vlanConfigurationVLANTypes.0");
			for (int i = 1; i <= 64; i++) {
				ls.add("vlanTagbasedVLANListMode." + i);
			}
		}

		ls.add("vlanConfigurationVLANTypes.0");
		ls.add("vlanPortbasedVLANListNATBridge");

		addMibParameters(ls.toArray(new String[0]));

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

	private class ConfigPanel extends TablePanel {
		private MibComboBox cbInf;
		private MibComboBox cbWan;

		private MibComboBox cbMode;
		private JCheckBox ckSeamless;
		private JCheckBox ckTag;
		private JTextField txtVlan;
		private JCheckBox ckInternet;

		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Interface Configuration WAN " + wan);
			JLabel labInf = new TableHeaderLabelLeading("Physical Interface");
			JLabel labWan = new TableHeaderLabelLeading("Physical WAN");
			JLabel labMode = new TableHeaderLabelLeading("Operation Mode");
			JLabel labTag = new TableHeaderLabelLeading("VLAN Tagging");
			JLabel labInternet = new TableHeaderLabelLeading("Internet Access");

			// WANs 1–2 and WANs 3–6 draw from separate interface pools; each list already omits
			// ports held by sibling WANs in the same pool.
			cbInf = new MibComboBox("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalInterface", "0", labInf.getText(),
					wan <= 2 ? getInterfaces1() : getInterfaces2(), "-1");
			cbWan = new MibComboBox("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalWAN", "0", labWan.getText(), getWans(), "-1");
			cbMode = new MibComboBox("phyInterfacePhysicalInterfaceWAN" + wan + "OperationMode", "0", labMode.getText(), getModes());

			ckSeamless = new MibCheckBox("phyInterfacePhysicalInterfaceWAN2Seamless", "0", null, BooleanItem.BOOL_1_0, "Seamless");
			ckTag = new MibCheckBoxLeading("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable", "0", labTag.getText(), BooleanItem.BOOL_1_0, null, "-1");
			txtVlan = new MibTextFieldLeading("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagvalue", "0", labTag.getText(), "-1");
			ckInternet = new MibCheckBoxLeading("phyInterfacePhysicalInterfaceWAN" + wan + "InternetAcess", "0", null, BooleanItem.BOOL_1_0, null,
					"-1");

			// Sets the initial enabled state from the loaded mode before any listener exists, so
			// this first call is made directly.
			refresh();

			// Listner
			cbMode.addItemListener(new ModeListener());
			ckTag.addItemListener(new TagListener());

			// Layout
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
			// The mode combo spans two columns and the seamless checkbox takes the next; the glue
			// then closes the row.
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
		 * Tagging on WAN 1 or 2 is allowed only if no virtual WAN is in mode "1" and no tag-based
		 * VLAN entry has mode "2"; either condition returns false.
		 */
		private boolean isWanTag() {
			for (int i = 3; i <= 6; i++) {
				if (getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", "1")) {
					return false;
				}
			}
			for (String index : getMibParamIndexes("vlanTagbasedVLANListMode")) {
				if (getMibParamBoolean("vlanTagbasedVLANListMode", index, "2")) {
					return false;
				}
			}
			return true;
		}

		/**
		 * True as soon as any port-based VLAN entry has its NAT-bridge value set to "1"; an empty
		 * index list gives false.
		 */
		private boolean isPortBasedBridge() {
			for (String index : getMibParamIndexes("vlanPortbasedVLANListNATBridge")) {
				if (getMibParamBoolean("vlanPortbasedVLANListNATBridge", index, "1")) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Starts from both physical ports and removes each one held by the other physical WAN; for
		 * wan 1 with WAN 2 on "5", only Ethernet remains. Returns null if the other WAN's
		 * interface parameter is absent.
		 */
		private OptionItem[] getInterfaces1() {
			ArrayList<String> lsInfs = new ArrayList<String>();
			lsInfs.add("0"); // Ethernet
			lsInfs.add("5"); // SFP

			for (int i = 1; i <= 2; i++) {
				if (i != wan) {
					MibParameter inf = getMibParameter("phyInterfacePhysicalInterfaceWAN" + i + "PhysicalInterface", "0");
					if (inf == null) {
						return null;
					}
					// Removal is by value; a value not in the list leaves it unchanged.
					lsInfs.remove(inf.getValue());
				}
			}

			ArrayList<OptionItem> lsOptions = new ArrayList<OptionItem>();
			for (String inf : lsInfs) {
				if (inf.equals("0")) {
					lsOptions.add(new OptionItem(inf, "Ethernet"));
				} else if (inf.equals("5")) {
					lsOptions.add(new OptionItem(inf, "SFP"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		/**
		 * Same scheme as getInterfaces1 over the four virtual ports and WANs 3–6; wan 3 with WAN 4
		 * on "21" and WAN 5 on "22" leaves options 20 and 23.
		 */
		private OptionItem[] getInterfaces2() {
			ArrayList<String> lsInfs = new ArrayList<String>();
			lsInfs.add("20");
			lsInfs.add("21");
			lsInfs.add("22");
			lsInfs.add("23");

			for (int i = 3; i <= 6; i++) {
				if (i != wan) {
					MibParameter inf = getMibParameter("phyInterfacePhysicalInterfaceWAN" + i + "PhysicalInterface", "0");
					if (inf == null) {
						return null;
					}
					lsInfs.remove(inf.getValue());
				}
			}

			ArrayList<OptionItem> lsOptions = new ArrayList<OptionItem>();
			for (String inf : lsInfs) {
				if (inf.equals("20")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 1"));
				} else if (inf.equals("21")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 2"));
				} else if (inf.equals("22")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 3"));
				} else if (inf.equals("23")) {
					lsOptions.add(new OptionItem(inf, "Virtual Ethernet 4"));
				}
			}
			return lsOptions.toArray(new OptionItem[0]);
		}

		/**
		 * Offers only physical WANs whose mode is "1" or "2", so a virtual WAN can attach only to
		 * an active physical WAN.
		 */
		private OptionItem[] getWans() {

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 2; i++) {
				if (getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[] { "1", "2" })) {
					ls.add(new OptionItem(i + "", "WAN-" + i));
				}
			}
			return ls.toArray(new OptionItem[0]);
		}

		private OptionItem[] getModes() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "Disable"));
			ls.add(new OptionItem("1", "Always on"));
			// Failover is offered only on WAN 2, which is also the only WAN with a seamless
			// setting.
			if (wan == 2) {
				ls.add(new OptionItem("2", "Failover"));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Rejects a VLAN ID already used by another active, tagged WAN; for wan 3 and vlan "100",
		 * WAN 4 in mode "1" with tagging on and value "100" yields false.
		 */
		private boolean checkVlan(String vlan) {
			for (int i = 1; i <= 6; i++) {
				if (i != wan && getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "OperationMode", "0", new String[] { "1", "2" })
						&& getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagEnable", "0", "1")
						&& getMibParamBoolean("phyInterfacePhysicalInterfaceWAN" + i + "VlanTagvalue", "0", vlan)) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Recomputes which controls are usable from the selected mode; mode "0" disables
		 * everything but the mode combo.
		 */
		private void refresh() {
			String mode = ((OptionItem) cbMode.getSelectedItem()).id;
			boolean enable = mode.equals("1") || mode.equals("2");
			boolean failover = mode.equals("2");

			cbInf.setEnabled(enable);

			// WAN 1's mode can never be changed here, and a virtual WAN's mode is locked while any
			// port-based NAT bridge is set.
			if (wan == 1) {
				cbMode.setEnabled(false);
			} else if (wan >= 3 && isPortBasedBridge()) {
				cbMode.setEnabled(false);
			}

			if (wan <= 2) {
				ckTag.setEnabled(enable && isWanTag());
			} else {
				// For virtual WANs, the tagging checkbox stays usable only while the VLAN field is
				// empty.
				ckTag.setEnabled(enable && txtVlan.getText().length() == 0);
				cbWan.setEnabled(enable);
			}
			// Evaluated after ckTag is updated; it reads only the checkbox's selected state.
			txtVlan.setEnabled(enable && ckTag.isSelected());
			ckInternet.setEnabled(enable);

			ckSeamless.setVisible(failover);
		}

		/**
		 * Validates the values the user entered, not the loaded MIB values, and stops at the first
		 * failing check after showing its message.
		 */
		protected boolean checkInput() {
			Parameter paramMode = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "OperationMode", "0");
			Parameter paramTag = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable", "0");
			Parameter paramVlan = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagvalue", "0");

			String mode = paramMode.getValue();
			boolean tag = paramTag.getBoolean1_0();
			String vlan = paramVlan.getValue();
			// Only mode "1" is tested, since the failover mode "2" is never offered to WANs 3–6.
			if (mode.equals("1") && wan >= 3 && !tag) {
				// 虚拟WAN，已启用
				String msg = "Virtual WAN must enable VLAN tagging";
				UIMessage.showErrorMsg(this.getRootPane(), msg);
				return false;
			}

			if (tag) {
				if (!InputChecker.checkStringEmpty(this.getRootPane(), paramVlan.getLabel(), vlan)) {
					return false;
				}
				// A tagged VLAN ID must be a number from 1 to 4095.
				if (!InputChecker.checkNumberRange(this.getRootPane(), paramVlan.getLabel(), vlan, 1, 4095)) {
					return false;
				}
				if (!checkVlan(vlan)) {
					String msg = Language.getMessage(Language.Msg225, paramVlan.getLabel() + " " + vlan);
					UIMessage.showErrorMsg(this.getRootPane(), msg);
					return false;
				}
			}
			return true;
		}

		/**
		 * Marks the fields that must not be written as not configurable, then returns extra
		 * parameters to write alongside them.
		 */
		protected Parameter[] getInput() {
			String inf1 = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalInterface", "0").getValue();
			// inf1 is the value being submitted and inf2 the value loaded from the device; an
			// unchanged interface, or a disabled WAN, is not written.
			String inf2 = getMibParameter("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalInterface", "0").getValue();
			String mode = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "OperationMode", "0").getValue();
			String tag = getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagEnable", "0").getValue();

			if (mode.equals("0") || inf1.equals(inf2)) {
				getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "PhysicalInterface", "0").setConfiguable(false);
			}

			if (wan == 1) {
				getParameter("phyInterfacePhysicalInterfaceWAN1OperationMode", "0").setConfiguable(false);
			}
			// With tagging off, the VLAN value is left out.
			if (tag.equals("0")) {
				getParameter("phyInterfacePhysicalInterfaceWAN" + wan + "VlanTagvalue", "0").setConfiguable(false);
			}

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Choosing failover mode also sets the WAN 2 failover flag to "1".
			if (mode.equals("2")) {
				ls.add(new Parameter("phyInterfacePhysicalInterfaceWAN2Failover", "0", "1"));
			}
			// Enabling a virtual WAN in mode "1" clears VLAN tagging on both physical WANs; this
			// matches isWanTag, which blocks tagging on WANs 1–2 while any virtual WAN is in mode
			// "1".
			if (wan >= 3 && mode.equals("1")) {
				ls.add(new Parameter("phyInterfacePhysicalInterfaceWAN1VlanTagEnable", "0", "0"));
				ls.add(new Parameter("phyInterfacePhysicalInterfaceWAN2VlanTagEnable", "0", "0"));
			}
			return ls.toArray(new Parameter[0]);
		}

	}

	/**
	 * Reacts only to SELECTED, so the DESELECTED event for the old item does not trigger a second
	 * refresh.
	 */
	private class ModeListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.refresh();
			}
		}
	}

	/**
	 * Refreshes on both checking and unchecking, since either changes whether the VLAN field is
	 * enabled.
	 */
	private class TagListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			panConfig.refresh();
		}
	}

}
