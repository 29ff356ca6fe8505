/*
 * Builds a device configuration page with two stacked tables: global VLAN settings and one row of
 * VLAN settings per port. The constructor registers the MIB object names the page works with, and
 * each panel's constructor then reads those values to fill its widgets. Along the way, four
 * byte-array VLAN bitmap quarters become one VLAN list text, and a decimal EtherType becomes hex.
 * Each panel's checkInput validates the edited text, and getInput turns it back into MIB Parameter
 * objects, rebuilding the quarters and decimal values. A ModeListener per port row enables or
 * disables that row's widgets and trims or extends the tagging choices to match the selected port
 * mode.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;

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

/**
 * Page made of a GlobalPanel above a PortPanel; both inner panels read the MIB parameters
 * registered by this constructor.
 */
public class Page_VLANs_Configuration extends MibConfigPagePanel2 {
	/**
	 * ports is the number of port rows to register; each port contributes fifteen indexed MIB
	 * names to the list.
	 */
	public Page_VLANs_Configuration(int device, int ports, String name) {
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();
		// Global scalars use instance index "0", which is the index the GlobalPanel getters pass
		// to getMibParameter.
		ls.add("VlanConfigGlobalsMainCustomSPortEtherType.0");
		ls.add("VlanConfigGlobalsMainAccessVlans0To1K.0");
		ls.add("VlanConfigGlobalsMainAccessVlans1KTo2K.0");
		ls.add("VlanConfigGlobalsMainAccessVlans2KTo3K.0");
		ls.add("VlanConfigGlobalsMainAccessVlans3KTo4K.0");
		// Each port index is "1000" followed by the port number padded to three digits, e.g. port
		// 7 gives "1000007"; PortPanel later recovers 7 with a modulo of 1000, which holds for
		// ports up to 999.
		for (int i = 1; i <= ports; i++) {
			ls.add("VlanConfigInterfacesMode." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesAccessVlan." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridNativeVlan." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridPortType." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridIngressFiltering." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridIngressAcceptance." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridEgressTagging." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridVlans0KTo1K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridVlans1KTo2K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridVlans2KTo3K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesHybridVlans3KTo4K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesForbiddenVlans0KTo1K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesForbiddenVlans1KTo2K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesForbiddenVlans2KTo3K." + String.format("1000%03d", i));
			ls.add("VlanConfigInterfacesForbiddenVlans3KTo4K." + String.format("1000%03d", i));
		}
		ls.add("VlanConfigInterfacesTrunkNativeVlan");
		ls.add("VlanConfigInterfacesTrunkTagNativeVlan");
		ls.add("VlanConfigInterfacesTrunkVlans0KTo1K");
		ls.add("VlanConfigInterfacesTrunkVlans1KTo2K");
		ls.add("VlanConfigInterfacesTrunkVlans2KTo3K");
		ls.add("VlanConfigInterfacesTrunkVlans3KTo4K");

		// Registration happens before the panels are created because their constructors call
		// getMibParameter to fill their initial field values.
		this.addMibParameters(ls.toArray(new String[0]));
		JPanel panGlobal = new GlobalPanel();
		JPanel panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The 10-pixel bottom inset separates the global table from the port table, and REMAINDER
		// puts each panel on its own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panGlobal, gc);
		this.add(panPort, gc);
	}

	/**
	 * Two-row form whose fields are plain parameters named "allow" and "type" with index "0"; they
	 * are converted to and from the MIB objects in getAllowVlans, getEtherType and getInput.
	 */
	private class GlobalPanel extends MibConfigPagePanel2.TablePanel {
		public GlobalPanel() {
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
			JTextField txtVlan = new ParamTextFieldLeading("allow", "0", labAllow.getText(), getAllowVlans());
			JTextField txtType = new ParamTextFieldLeading("type", "0", labType.getText(), getEtherType());
			// Only the VLAN list field is widened, since a list of VLAN ranges can be much longer
			// than a four-digit hex EtherType.
			setPrefferedWidth(txtVlan, 300);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Each label is added with gridwidth 1 and each field with REMAINDER, so label and
			// field share a row and the next label starts a new one.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVlan, gc);
			gc.gridwidth = 1;
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtType, gc);
		}

		/**
		 * Joins the four access-VLAN bitmap quarters into one list text through Mib_IGS402CSW; if
		 * any quarter was not read, it returns null, which is then passed as the field's initial
		 * value.
		 */
		private String getAllowVlans() {
			MibConfigPagePanel2.MibParameter paramVlans0 = getMibParameter("VlanConfigGlobalsMainAccessVlans0To1K", "0");
			MibConfigPagePanel2.MibParameter paramVlans1 = getMibParameter("VlanConfigGlobalsMainAccessVlans1KTo2K", "0");
			MibConfigPagePanel2.MibParameter paramVlans2 = getMibParameter("VlanConfigGlobalsMainAccessVlans2KTo3K", "0");
			MibConfigPagePanel2.MibParameter paramVlans3 = getMibParameter("VlanConfigGlobalsMainAccessVlans3KTo4K", "0");
			if (paramVlans0 == null || paramVlans1 == null || paramVlans2 == null || paramVlans3 == null) {
				return null;
			} else {
				byte[] vlan0 = paramVlans0.getBytes();
				byte[] vlan1 = paramVlans1.getBytes();
				byte[] vlan2 = paramVlans2.getBytes();
				byte[] vlan3 = paramVlans3.getBytes();
				return Mib_IGS402CSW.getCTCVlanListQuarter(vlan0, vlan1, vlan2, vlan3);
			}
		}

		/**
		 * Turns the stored decimal EtherType into uppercase hex for display, e.g. "1536" becomes
		 * "600"; Integer.parseInt throws NumberFormatException if the stored value is not a
		 * decimal integer.
		 */
		private String getEtherType() {
			MibConfigPagePanel2.MibParameter paramType = getMibParameter("VlanConfigGlobalsMainCustomSPortEtherType", "0");
			if (paramType == null) {
				return null;
			} else {
				String type = paramType.getValue();
				return String.format("%X", Integer.parseInt(type));
			}
		}

		@Override
		public boolean checkInput() {
			MibConfigPagePanel2.Parameter paramAllow = getParameter("allow", "0");
			MibConfigPagePanel2.Parameter paramType = getParameter("type", "0");
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow)
					|| !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)) {
				return false;
			} else if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type)
					|| !InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535)) {
				return false;
			} else {
				return true;
			}
		}

		@Override
		protected MibConfigPagePanel2.Parameter[] getInput() {
			ArrayList<MibConfigPagePanel2.Parameter> lsParameters = new ArrayList<MibConfigPagePanel2.Parameter>();
			String allow = getParameter("allow", "0").getValue();
			String type = getParameter("type", "0").getValue();
			// The list text is split back into quarters; element 0 goes to the 0To1K object,
			// element 1 to 1KTo2K, and so on, which mirrors the read order in getAllowVlans.
			byte[][] vlans = Mib_IGS402CSW.toCTCVlanListQuarters(allow);
			lsParameters.add(new Parameter("VlanConfigGlobalsMainAccessVlans0To1K", "0", BitHelper.toBitList(vlans[0]), vlans[0]));
			lsParameters.add(new Parameter("VlanConfigGlobalsMainAccessVlans1KTo2K", "0", BitHelper.toBitList(vlans[1]), vlans[1]));
			lsParameters.add(new Parameter("VlanConfigGlobalsMainAccessVlans2KTo3K", "0", BitHelper.toBitList(vlans[2]), vlans[2]));
			lsParameters.add(new Parameter("VlanConfigGlobalsMainAccessVlans3KTo4K", "0", BitHelper.toBitList(vlans[3]), vlans[3]));
			lsParameters.add(
					new Parameter("VlanConfigGlobalsMainCustomSPortEtherType", "0", String.valueOf(Integer.parseInt(type, 16))));
			return lsParameters.toArray(new MibConfigPagePanel2.Parameter[0]);
		}
	}

	/**
	 * Table with a header row and one widget row per port. The MIB-bound combo boxes and checkbox
	 * write straight to their MIB names, while "portVlan", "tagging", "allow" and "forbid" are
	 * plain parameters that getInput maps onto the MIB objects for the current mode.
	 */
	private class PortPanel extends MibConfigPagePanel2.TablePanel {
		public PortPanel() {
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

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labMode, gc);
			this.add(labPortVlan, gc);
			this.add(labAllow, gc);
			this.add(labType, gc);
			this.add(labFilter, gc);
			this.add(labAccept, gc);
			this.add(labTag, gc);
			this.add(labAllow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labForbid, gc);
			// Rows follow the indexes registered for the mode object, so the row count equals the
			// ports argument of the outer constructor.
			for (String index : getMibParamIndexes("VlanConfigInterfacesMode")) {
				// Recovers the port number from the index, e.g. "1000012" parses to 1000012, and
				// 1000012 % 1000 is 12.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(String.valueOf(port));
				// Option ids 0, 1 and 2 are the mode values that getPortVlan, getTagging, getInput
				// and ModeListener branch on.
				JComboBox<MibConfigPagePanel2.OptionItem> cboxMode = new MibComboBox("VlanConfigInterfacesMode", index,
						portName + " " + labMode.getText(), new MibConfigPagePanel2.OptionItem[] {
								new OptionItem("0", "Access"), new OptionItem("1", "Trunk"), new OptionItem("2", "Hybrid") });
				JTextField txtPortVlan = new ParamTextFieldTrailing("portVlan", index, portName + " " + labPortVlan.getText(),
						getPortVlan(index));
				JComboBox<MibConfigPagePanel2.OptionItem> cboxType = new MibComboBox("VlanConfigInterfacesHybridPortType", index,
						portName + " " + labType.getText(), new MibConfigPagePanel2.OptionItem[] { new OptionItem("0", "Unaware"),
								new OptionItem("1", "C-Port"), new OptionItem("2", "S-Port"), new OptionItem("3", "S-Custom-Port") });
				JCheckBox ckboxFilter = new MibCheckBox("VlanConfigInterfacesHybridIngressFiltering", index,
						portName + " " + labFilter.getText(), BooleanItem.TRUTHVLAUE);
				JComboBox<MibConfigPagePanel2.OptionItem> cboxAccept = new MibComboBox("VlanConfigInterfacesHybridIngressAcceptance",
						index, portName + " " + labAccept.getText(), new MibConfigPagePanel2.OptionItem[] {
								new OptionItem("0", "Tagged and Untagged"), new OptionItem("1", "Tagged Only"),
								new OptionItem("2", "Untagged Only") });
				// The tagging choices depend on the port mode read at build time; ModeListener
				// later adds or removes the third choice when the mode changes.
				JComboBox<String> cboxTag = new ParamComboBox("tagging", index, portName + " " + labTag.getText(),
						getTaggingOptions(index), getTagging(index));
				JTextField txtAllow = new ParamTextFieldLeading("allow", index, portName + " " + labAllow.getText(),
						getAllowVlans(index));
				JTextField txtForbid = new ParamTextFieldLeading("forbid", index, portName + " " + labForbid.getText(),
						getForbidVlans(index));
				// The listener gets every widget in this row whose state depends on the mode.
				cboxMode.addItemListener(
						new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTag, txtAllow));
				// Apply the initial mode; event id -1 tells the listener not to reset the field values
				cboxMode.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(cboxMode, -1, cboxMode.getSelectedItem(), ItemEvent.SELECTED));
				setPrefferedWidth(txtAllow, 150);
				setPrefferedWidth(txtForbid, 150);
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(cboxMode, gc);
				this.add(txtPortVlan, gc);
				this.add(cboxType, gc);
				this.add(ckboxFilter, gc);
				this.add(cboxAccept, gc);
				this.add(cboxTag, gc);
				this.add(txtAllow, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtForbid, gc);
			}
		}

		/**
		 * Picks the VLAN shown in the Port VLAN column by mode: 0 gives the access VLAN, 1 the
		 * trunk native VLAN and 2 the hybrid native VLAN. It returns null for any other mode, or
		 * if any of the four objects is missing, even one the current mode does not use.
		 */
		private String getPortVlan(String index) {
			MibConfigPagePanel2.MibParameter paramMode = getMibParameter("VlanConfigInterfacesMode", index);
			MibConfigPagePanel2.MibParameter paramAccess = getMibParameter("VlanConfigInterfacesAccessVlan", index);
			MibConfigPagePanel2.MibParameter paramTrunk = getMibParameter("VlanConfigInterfacesTrunkNativeVlan", index);
			MibConfigPagePanel2.MibParameter paramHybrid = getMibParameter("VlanConfigInterfacesHybridNativeVlan", index);
			if (paramMode == null || paramAccess == null || paramTrunk == null || paramHybrid == null) {
				return null;
			} else {
				String mode = paramMode.getValue();
				String access = paramAccess.getValue();
				String trunk = paramTrunk.getValue();
				String hybrid = paramHybrid.getValue();
				if (mode.equals("0"))
					return access;
				if (mode.equals("1"))
					return trunk;
				if (mode.equals("2"))
					return hybrid;
				return null;
			}
		}

		/**
		 * Access and trunk modes offer two tagging choices and hybrid offers three; these strings
		 * must match the text that getTagging returns and getInput compares.
		 */
		private String[] getTaggingOptions(String index) {
			MibConfigPagePanel2.MibParameter paramMode = getMibParameter("VlanConfigInterfacesMode", index);
			if (paramMode == null) {
				return new String[0];
			} else {
				String mode = paramMode.getValue();
				if (mode.equals("0") || mode.equals("1"))
					return new String[] { "UnTag Port VLAN", "Tag All" };
				if (mode.equals("2"))
					return new String[] { "UnTag Port VLAN", "Tag All", "Untag All" };
				return new String[0];
			}
		}

		/**
		 * Maps stored tagging values to combo text. Access mode gives "", and trunk mode maps its
		 * true/false flag to "Tag All" or "UnTag Port VLAN". Hybrid maps 0, 2 and 3 to the three
		 * choices, and any other hybrid value, such as 1, falls through to null.
		 */
		private String getTagging(String index) {
			MibConfigPagePanel2.MibParameter paramMode = getMibParameter("VlanConfigInterfacesMode", index);
			MibConfigPagePanel2.MibParameter paramTrunkTag = getMibParameter("VlanConfigInterfacesTrunkTagNativeVlan", index);
			MibConfigPagePanel2.MibParameter paramHybridTag = getMibParameter("VlanConfigInterfacesHybridEgressTagging", index);
			if (paramMode == null || paramTrunkTag == null || paramHybridTag == null) {
				return null;
			} else {
				String mode = paramMode.getValue();
				boolean trunkTag = paramTrunkTag.getBooleanTruthValue();
				String hybridTag = paramHybridTag.getValue();
				if (mode.equals("0"))
					return "";
				if (mode.equals("1"))
					return trunkTag ? "Tag All" : "UnTag Port VLAN";
				if (mode.equals("2")) {
					if (hybridTag.equals("0"))
						return "UnTag Port VLAN";
					if (hybridTag.equals("2"))
						return "Tag All";
					if (hybridTag.equals("3"))
						return "Untag All";
				}
				return null;
			}
		}

		/**
		 * Returns the allowed-VLAN list from the trunk quarters in mode 1 or the hybrid quarters
		 * in mode 2; in access mode no quarters are looked up, so the null check returns null.
		 */
		private String getAllowVlans(String index) {
			MibConfigPagePanel2.MibParameter paramMode = getMibParameter("VlanConfigInterfacesMode", index);
			if (paramMode == null) {
				return null;
			} else {
				String mode = paramMode.getValue();
				MibConfigPagePanel2.MibParameter paramVlans0 = null;
				MibConfigPagePanel2.MibParameter paramVlans1 = null;
				MibConfigPagePanel2.MibParameter paramVlans2 = null;
				MibConfigPagePanel2.MibParameter paramVlans3 = null;
				if (mode.equals("1")) {
					paramVlans0 = getMibParameter("VlanConfigInterfacesTrunkVlans0KTo1K", index);
					paramVlans1 = getMibParameter("VlanConfigInterfacesTrunkVlans1KTo2K", index);
					paramVlans2 = getMibParameter("VlanConfigInterfacesTrunkVlans2KTo3K", index);
					paramVlans3 = getMibParameter("VlanConfigInterfacesTrunkVlans3KTo4K", index);
				} else if (mode.equals("2")) {
					paramVlans0 = getMibParameter("VlanConfigInterfacesHybridVlans0KTo1K", index);
					paramVlans1 = getMibParameter("VlanConfigInterfacesHybridVlans1KTo2K", index);
					paramVlans2 = getMibParameter("VlanConfigInterfacesHybridVlans2KTo3K", index);
					paramVlans3 = getMibParameter("VlanConfigInterfacesHybridVlans3KTo4K", index);
				}

				if (paramVlans0 == null || paramVlans1 == null || paramVlans2 == null || paramVlans3 == null) {
					return null;
				} else {
					byte[] vlan0 = paramVlans0.getBytes();
					byte[] vlan1 = paramVlans1.getBytes();
					byte[] vlan2 = paramVlans2.getBytes();
					byte[] vlan3 = paramVlans3.getBytes();
					return Mib_IGS402CSW.getCTCVlanListQuarter(vlan0, vlan1, vlan2, vlan3);
				}
			}
		}

		/**
		 * Forbidden VLANs are read the same way in every mode, unlike getAllowVlans.
		 */
		private String getForbidVlans(String index) {
			MibConfigPagePanel2.MibParameter paramVlans0 = getMibParameter("VlanConfigInterfacesForbiddenVlans0KTo1K", index);
			MibConfigPagePanel2.MibParameter paramVlans1 = getMibParameter("VlanConfigInterfacesForbiddenVlans1KTo2K", index);
			MibConfigPagePanel2.MibParameter paramVlans2 = getMibParameter("VlanConfigInterfacesForbiddenVlans2KTo3K", index);
			MibConfigPagePanel2.MibParameter paramVlans3 = getMibParameter("VlanConfigInterfacesForbiddenVlans3KTo4K", index);
			if (paramVlans0 == null || paramVlans1 == null || paramVlans2 == null || paramVlans3 == null) {
				return null;
			} else {
				byte[] vlan0 = paramVlans0.getBytes();
				byte[] vlan1 = paramVlans1.getBytes();
				byte[] vlan2 = paramVlans2.getBytes();
				byte[] vlan3 = paramVlans3.getBytes();
				return Mib_IGS402CSW.getCTCVlanListQuarter(vlan0, vlan1, vlan2, vlan3);
			}

		}

		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("VlanConfigInterfacesMode")) {
				MibConfigPagePanel2.Parameter paramPortVlan = getParameter("portVlan", index);
				MibConfigPagePanel2.Parameter paramAllow = getParameter("allow", index);
				MibConfigPagePanel2.Parameter paramForbid = getParameter("forbid", index);
				String portVlan = paramPortVlan.getValue();
				String allow = paramAllow.getValue();
				String forbid = paramForbid.getValue();
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), portVlan)
						|| !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), portVlan, 1, 4095))
					return false;
				else if (allow.length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
						return false;
				// The forbidden list is checked whether or not the allowed list was empty, and an
				// empty forbidden list is also accepted.
				if (forbid.length() != 0) {
					if (!InputChecker.checkBitListRange(getRootPane(), paramForbid.getLabel(), forbid, 1, 4095))
						return false;
				}
			}
			return true;
		}

		@Override
		protected MibConfigPagePanel2.Parameter[] getInput() {
			ArrayList<MibConfigPagePanel2.Parameter> ls = new ArrayList<MibConfigPagePanel2.Parameter>();
			for (String index : getParamIndexes("VlanConfigInterfacesMode")) {
				String mode = getParameter("VlanConfigInterfacesMode", index).getValue();
				String portVlan = getParameter("portVlan", index).getValue();
				String tagging = getParameter("tagging", index).getValue();
				String allow = getParameter("allow", index).getValue();
				String forbid = getParameter("forbid", index).getValue();
				if (mode.equals("0"))
					ls.add(new Parameter("VlanConfigInterfacesAccessVlan", index, portVlan));
				else if (mode.equals("1")) {
					ls.add(new Parameter("VlanConfigInterfacesTrunkNativeVlan", index, portVlan));
					// The flag is written in the SNMP TruthValue encoding, so "Tag All" becomes 1
					// (true) and any other text becomes 2 (false).
					ls.add(new Parameter("VlanConfigInterfacesTrunkTagNativeVlan", index, tagging.equals("Tag All") ? "1" : "2"));
					byte[][] vlans = Mib_IGS402CSW.toCTCVlanListQuarters(allow);
					ls.add(new Parameter("VlanConfigInterfacesTrunkVlans0KTo1K", index, BitHelper.toBitList(vlans[0]), vlans[0]));
					ls.add(new Parameter("VlanConfigInterfacesTrunkVlans1KTo2K", index, BitHelper.toBitList(vlans[1]), vlans[1]));
					ls.add(new Parameter("VlanConfigInterfacesTrunkVlans2KTo3K", index, BitHelper.toBitList(vlans[2]), vlans[2]));
					ls.add(new Parameter("VlanConfigInterfacesTrunkVlans3KTo4K", index, BitHelper.toBitList(vlans[3]), vlans[3]));
				} else if (mode.equals("2")) {
					ls.add(new Parameter("VlanConfigInterfacesHybridNativeVlan", index, portVlan));
					// Reverses getTagging's hybrid mapping, so "UnTag Port VLAN" becomes 0, "Tag
					// All" 2 and "Untag All" 3; any other text adds no egress-tagging parameter.
					if (tagging.equals("UnTag Port VLAN"))
						ls.add(new Parameter("VlanConfigInterfacesHybridEgressTagging", index, "0"));
					else if (tagging.equals("Tag All"))
						ls.add(new Parameter("VlanConfigInterfacesHybridEgressTagging", index, "2"));
					else if (tagging.equals("Untag All"))
						ls.add(new Parameter("VlanConfigInterfacesHybridEgressTagging", index, "3"));
					byte[][] vlans = Mib_IGS402CSW.toCTCVlanListQuarters(allow);
					ls.add(new Parameter("VlanConfigInterfacesHybridVlans0KTo1K", index, BitHelper.toBitList(vlans[0]), vlans[0]));
					ls.add(new Parameter("VlanConfigInterfacesHybridVlans1KTo2K", index, BitHelper.toBitList(vlans[1]), vlans[1]));
					ls.add(new Parameter("VlanConfigInterfacesHybridVlans2KTo3K", index, BitHelper.toBitList(vlans[2]), vlans[2]));
					ls.add(new Parameter("VlanConfigInterfacesHybridVlans3KTo4K", index, BitHelper.toBitList(vlans[3]), vlans[3]));
				}
				// The forbidden quarters are added for every port after the mode-specific block,
				// so they are written in all three modes.
				byte[][] vlans = Mib_IGS402CSW.toCTCVlanListQuarters(forbid);
				ls.add(new Parameter("VlanConfigInterfacesForbiddenVlans0KTo1K", index, BitHelper.toBitList(vlans[0]), vlans[0]));
				ls.add(new Parameter("VlanConfigInterfacesForbiddenVlans1KTo2K", index, BitHelper.toBitList(vlans[1]), vlans[1]));
				ls.add(new Parameter("VlanConfigInterfacesForbiddenVlans2KTo3K", index, BitHelper.toBitList(vlans[2]), vlans[2]));
				ls.add(new Parameter("VlanConfigInterfacesForbiddenVlans3KTo4K", index, BitHelper.toBitList(vlans[3]), vlans[3]));
			}
			return ls.toArray(new MibConfigPagePanel2.Parameter[0]);
		}
	}

	/**
	 * Holds one port row's dependent widgets and keeps them in line with that row's mode combo
	 * box.
	 */
	private class ModeListener implements ItemListener {
		private JTextField vlan;
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<String> tag;
		private JTextField allow;

		public ModeListener(JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept,
				JComboBox<String> tag, JTextField allow) {
			this.vlan = vlan;
			this.type = type;
			this.filter = filter;
			this.accept = accept;
			this.tag = tag;
			this.allow = allow;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A JComboBox selection change fires a DESELECTED event for the old item and a
			// SELECTED event for the new one; handling only SELECTED applies each change once.
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;
			// The item is cast to OptionItem because the mode combo is built from OptionItem
			// entries whose ids are "0", "1" and "2".
			String mode = ((OptionItem)e.getItem()).id;
			// Access mode leaves only the Port VLAN field editable, since getInput writes nothing
			// else for that mode except the forbidden list.
			if (mode.equals("0")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(false);
				allow.setEnabled(false);
			} else if (mode.equals("1")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tag.setEnabled(true);
				// Trunk mode drops the third choice, "Untag All", which has no trunk encoding in
				// getInput; the count check keeps a repeated trunk selection from removing a
				// second item.
				if (tag.getItemCount() == 3)
					tag.removeItemAt(2);
				allow.setEnabled(true);
			} else if (mode.equals("2")) {
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tag.setEnabled(true);
				// Hybrid mode puts "Untag All" back as the third choice, but only when the list
				// holds exactly the two trunk choices, so the item is never added twice.
				if (tag.getItemCount() == 2)
					tag.addItem("Untag All");
				allow.setEnabled(true);
			}
			// Only a real mode change resets the values, not the initial call with id -1
			if (e.getID() != -1) {
				// On a real mode change the row resets to VLAN 1 and the first option of each
				// combo; the filter checkbox keeps its state, and the Port VLAN field stays
				// enabled in every mode.
				vlan.setText("1");
				type.setSelectedIndex(0);
				accept.setSelectedIndex(0);
				tag.setSelectedIndex(0);
				allow.setText("1");
			}
		}
	}
}
