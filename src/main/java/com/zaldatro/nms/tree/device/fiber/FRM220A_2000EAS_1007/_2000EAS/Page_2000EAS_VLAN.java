/*
 * Builds a Swing page for one card's VLAN settings, made of a global panel with two fields and a
 * per-port table with one row for each registered port. The constructor registers eleven per-port
 * parameter names for each port plus two global names under the given index, then builds both
 * panels from them. In each port row, the Mode combo drives which of the other widgets are
 * enabled: setMode runs once during construction and again through ModeListener on each later
 * selection. Each panel's checkInput validates ranges and lists. PortPanel.getInput uses each
 * port's mode to mark parameters as not configurable, and for Hybrid ports it moves the four
 * egress lists into the returned array.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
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

/**
 * Page whose two panels share the card index and the registered parameter names; the outer class
 * only wires them together.
 */
public class Page_2000EAS_VLAN extends MibConfigPagePanel2 {

	/**
	 * Card index used as the first key part of every parameter. The inner panels read it to build
	 * their fields and look up values.
	 */
	private String index;
	/**
	 * Kept as a field so each ModeListener can call back into PortPanel.setMode for its own row.
	 */
	private PortPanel panPort;

	public Page_2000EAS_VLAN(Card_2000EAS card, int device, String index,
			String title) {
		super(device, title);
		this.index = index;

		// Global names end in a bare dot, while per-port names end in the port number. For
		// example, index "3" gives "i2000easVlanAllowedAccessVLANs.3." and
		// "i2000easVlanConfMode.3.1".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easVlanAllowedAccessVLANs." + index + ".");
		ls.add("i2000easVlanEthertype." + index + ".");

		// Ports run from 1 to getPorts() inclusive, adding eleven names each. A two-port card
		// registers 2 + 22 = 24 names.
		for (int i = 1; i <= card.getPorts(); i++) {
			ls.add("i2000easVlanConfMode." + index + "." + i);
			ls.add("i2000easVlanConfVlanID." + index + "." + i);
			ls.add("i2000easVlanConfPortType." + index + "." + i);
			ls.add("i2000easVlanConfRxFiltering." + index + "." + i);
			ls.add("i2000easVlanConfRxAccept." + index + "." + i);
			ls.add("i2000easVlanConfTxtag." + index + "." + i);
			ls.add("i2000easVlanConfTxUntaggedVLANs." + index + "." + i);
			ls.add("i2000easVlanConfTxCtaggedVLANs." + index + "." + i);
			ls.add("i2000easVlanConfTxStaggedVLANs." + index + "." + i);
			ls.add("i2000easVlanConfTxSCtaggedVLANs." + index + "." + i);
			ls.add("i2000easVlanConfAllowVLANs." + index + "." + i);
		}

		// Registration happens before the panels are built because PortPanel enumerates its rows
		// and reads mode values through these names.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// REMAINDER ends the row after each panel, so the global panel sits above the port table.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panGlobal, gc);
		this.add(panPort, gc);
	}

	/**
	 * Two-row form for the card-wide allowed VLAN list and the ethertype used by custom S-ports.
	 */
	private class GlobalPanel extends TablePanel {

		public GlobalPanel() {
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");

			JTextField txtVlan = new MibTextFieldLeading("i2000easVlanAllowedAccessVLANs", index, labAllow.getText());
			JTextField txtType = new MibTextFieldLeading("i2000easVlanEthertype", index, labType.getText());
			setPrefferedWidth(txtVlan, 300);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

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

		@Override
		public boolean checkInput() {
			// Both fields must be non-empty. The allowed list is checked as a bit list within
			// 1..4095 and the ethertype as a hex number within 1536..65535. The first failing
			// check makes the method return false, and the later checks are not run.
			Parameter paramAllow = getParameter("i2000easVlanAllowedAccessVLANs", index);
			Parameter paramType = getParameter("i2000easVlanEthertype", index);

			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			if (InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow)
					&& InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)) {
				if (InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type)
						&& InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535))
					return true;
				else
					return false;
			} else
				return false;

		}

	}

	/**
	 * Table of per-port VLAN settings: two header rows followed by one row of widgets for each
	 * port index registered under the mode name.
	 */
	private class PortPanel extends TablePanel {

		public PortPanel() {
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

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// Most header cells span two rows. The egress header instead spans four columns on the
			// first row, with its four sub-headers on the second row.
			gc.gridy = 1;
			gc.gridx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridy++;
			gc.gridx = 1;
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labPort, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labMode, gc);
			this.add(labPortVlan, gc);
			this.add(labAllow, gc);
			this.add(labType, gc);
			this.add(labFilter, gc);
			this.add(labAccept, gc);
			this.add(labTagging, gc);
			gc.gridwidth = 4;
			gc.gridheight = 1;
			this.add(labEgressSpec, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 2;
			this.add(labAllow, gc);

			gc.gridy++;
			// The second header row starts at column 8, placing the Untag, C-Tag, S-Tag and Custom
			// S-Tag sub-headers beneath the four-column egress header.
			gc.gridx = 8;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			this.add(labEgressUntag, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labEgressCtag, gc);
			this.add(labEgressStag, gc);
			this.add(labEgressCustom, gc);

			// This loop variable shadows the outer index field and holds "card.port". For example,
			// "3.1" yields port "1" and the label prefix "Port 1".
			for (String index : getMibParamIndexes("i2000easVlanConfMode")) {
				String port = index.split("\\.")[1];

				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port + "");
				// Mode codes are "1" Access, "2" Trunk and "3" Hybrid; setMode and getInput branch
				// on these same strings.
				JComboBox<OptionItem> cboxMode = new MibComboBox("i2000easVlanConfMode", index, null,
						new OptionItem("1", "Access"), new OptionItem("2", "Trunk"), new OptionItem("3", "Hybrid"));
				JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index,
						portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("i2000easVlanConfPortType", index, null, new OptionItem("1",
						"Unaware"), new OptionItem("2", "C-Port"), new OptionItem("3", "S-Port"),
						new OptionItem("4", "S-Custom-Port"));
				JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("i2000easVlanConfRxAccept", index, null,
						new OptionItem("1", "Tagged and Untagged"), new OptionItem("2", "Tagged Only"), new OptionItem(
								"3", "Untagged Only"));

				// The tagging choices depend on the port's stored mode, so a Hybrid port starts
				// with three items and other modes start with two.
				JComboBox<OptionItem> cboxTagging = new MibComboBox("i2000easVlanConfTxtag", index, null, getTagging(index));

				JTextField txtEgressUntag = new MibTextFieldLeading("i2000easVlanConfTxUntaggedVLANs", index, portName + " "
						+ labEgressUntag.getText());
				JTextField txtEgressCtag = new MibTextFieldLeading("i2000easVlanConfTxCtaggedVLANs", index, portName + " "
						+ labEgressCtag.getText());
				JTextField txtEgressStag = new MibTextFieldLeading("i2000easVlanConfTxStaggedVLANs", index, portName + " "
						+ labEgressStag.getText());
				JTextField txtEgressCustom = new MibTextFieldLeading("i2000easVlanConfTxSCtaggedVLANs", index, portName + " "
						+ labEgressCustom.getText());

				JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName + " "
						+ labAllow.getText());

				// Brings the row's enabled state in line with the mode loaded at construction,
				// before the user changes anything.
				setMode(((OptionItem) cboxMode.getSelectedItem()).id, txtPortVlan, cboxType, ckboxFilter, cboxAccept,
						cboxTagging, txtEgressUntag, txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow);

				// The listener is attached only after the direct setMode call. Because panPort is
				// assigned only when this constructor returns, the initial call must not go
				// through the listener.
				cboxMode.addItemListener(new ModeListener(txtPortVlan, cboxType, ckboxFilter, cboxAccept, cboxTagging,
						txtEgressUntag, txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));

				gc.gridy++;
				gc.gridx = 1;
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				this.add(cboxMode, gc);
				this.add(txtPortVlan, gc);
				this.add(cboxType, gc);
				this.add(ckboxFilter, gc);
				this.add(cboxAccept, gc);
				this.add(cboxTagging, gc);
				this.add(txtEgressUntag, gc);
				this.add(txtEgressCtag, gc);
				this.add(txtEgressStag, gc);
				this.add(txtEgressCustom, gc);
				// The allowed-VLANs field closes the row, so the next port starts on a new line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtAllow, gc);
			}

		}

		/**
		 * Returns an empty array if no mode parameter exists for the index. Otherwise it always
		 * returns "UnTag Port VLAN" and "Tag All", and adds "Untag All" only when the stored mode
		 * is "3". For example, mode "2" gives two items.
		 */
		private OptionItem[] getTagging(String index) {
			MibParameter param = getMibParameter("i2000easVlanConfMode", index);
			if (param == null)
				return new OptionItem[0];

			String mode = param.getValue();

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			if (mode.equals("3")) {
				ls.add(new OptionItem("3", "Untag All"));
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Any mode other than "1", "2" or "3" leaves every widget as it is. The vlan field is
		 * passed in but never enabled or disabled by this method.
		 */
		private void setMode(String mode, JTextField vlan, JComboBox<OptionItem> type, JCheckBox filter,
				JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag,
				JTextField stag, JTextField custom, JTextField allow) {

			// Access
			if (mode.equals("1")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(false);

				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(false);
			}

			// Trunk
			else if (mode.equals("2")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(true);
				// Trunk drops the third tagging item, so the list matches the two items getTagging
				// gives non-Hybrid ports. If "Untag All" was selected, the selection first moves
				// to "UnTag Port VLAN". For example, going from Hybrid to Trunk with index 2
				// selected leaves index 0 selected and two items.
				if (tagging.getItemCount() == 3) {
					if (tagging.getSelectedIndex() == 2)
						tagging.setSelectedIndex(0);
					tagging.removeItemAt(2);
				}

				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
			}

			// Hybrid
			else if (mode.equals("3")) {
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tagging.setEnabled(true);
				// Switching back to Hybrid re-adds "Untag All" at the end, but only when exactly
				// two items are present, so repeated Hybrid selections never add it twice.
				if (tagging.getItemCount() == 2)
					tagging.addItem(new OptionItem("3", "Untag All"));

				untag.setEnabled(true);
				ctag.setEnabled(true);
				stag.setEnabled(true);
				custom.setEnabled(true);
				allow.setEnabled(true);
			}
		}

		@Override
		protected boolean checkInput() {
			// Every port is validated whatever its mode, so values in disabled fields still have
			// to pass. The first failure returns false and skips the remaining ports.
			for (String index : getParamIndexes("i2000easVlanConfMode")) {
				Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntaggedVLANs", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtaggedVLANs", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStaggedVLANs", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCtaggedVLANs", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);

				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(),
								paramPortVlan.getValue(), 1, 4095)) {
					return false;
				}

				// An empty egress or allowed list is accepted; only non-empty lists are checked as
				// bit lists within 1..4095.
				if (paramUntag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramUntag.getLabel(), paramUntag.getValue(),
								1, 4095))
					return false;
				if (paramCtag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramCtag.getLabel(), paramCtag.getValue(),
								1, 4095))
					return false;
				if (paramStag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramStag.getLabel(), paramStag.getValue(),
								1, 4095))
					return false;
				if (paramCustom.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramCustom.getLabel(),
								paramCustom.getValue(), 1, 4095))
					return false;
				if (paramAllow.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(),
								1, 4095))
					return false;

				// The four egress lists of a single port, taken together, may contain no repeated
				// VID and at most four VIDs. For example, untag giving 10 and 20 plus C-tag giving
				// 20 fails on 20 as duplicated, and five distinct VIDs fail when the fifth is
				// added. The list starts fresh for each port.
				ArrayList<Integer> tags = new ArrayList<Integer>();
				for (Parameter param : new Parameter[] { paramUntag, paramCtag, paramStag, paramCustom }) {
					for (Integer tag : BitHelper.toBitArray(param.getValue())) {
						if (tags.contains(tag)) {
							String msg = String.format("VID %s duplicated in the egress tagged specific", tag);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						} else {
							tags.add(tag);
							if (tags.size() > 4) {
								String msg = "The maximum number of VIDs in the egress tagged specific is 4";
								UIMessage.showErrorMsg(getRootPane(), msg);
								return false;
							}
						}
					}
				}
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> parameters = new ArrayList<Parameter>();
			for (String index : getParamIndexes("i2000easVlanConfMode")) {
				Parameter paramMode = getParameter("i2000easVlanConfMode", index);
				Parameter paramType = getParameter("i2000easVlanConfPortType", index);
				Parameter paramFilter = getParameter("i2000easVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("i2000easVlanConfRxAccept", index);
				Parameter paramTag = getParameter("i2000easVlanConfTxtag", index);
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntaggedVLANs", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtaggedVLANs", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStaggedVLANs", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCtaggedVLANs", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);

				String mode = paramMode.getValue();
				// Access
				if (mode.equals("1")) {
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTag.setConfiguable(false);

					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
					paramAllow.setConfiguable(false);
				}

				// Trunk
				else if (mode.equals("2")) {
					paramType.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);

					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
				}

				// Hybrid
				if (mode.equals("3")) {
					// The values are read before being blanked, so the returned Parameter objects
					// carry what the user entered while the page's own copies hold empty strings.
					String untag = paramUntag.getValue();
					String ctag = paramCtag.getValue();
					String stag = paramStag.getValue();
					String custom = paramCustom.getValue();
					paramUntag.setValue("");
					paramCtag.setValue("");
					paramStag.setValue("");
					paramCustom.setValue("");

					parameters.add(new Parameter("i2000easVlanConfTxUntaggedVLANs", index, untag));
					parameters.add(new Parameter("i2000easVlanConfTxCtaggedVLANs", index, ctag));
					parameters.add(new Parameter("i2000easVlanConfTxStaggedVLANs", index, stag));
					parameters.add(new Parameter("i2000easVlanConfTxSCtaggedVLANs", index, custom));
				}

			}

			return parameters.toArray(new Parameter[0]);
		}
	}

	/**
	 * Holds the widgets of a single port row so that a mode change only touches that row.
	 */
	private class ModeListener implements ItemListener {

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
				JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag,
				JTextField stag, JTextField custom, JTextField allow) {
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

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A JComboBox fires DESELECTED for the old item and then SELECTED for the new one;
			// only the latter is acted on, using the new item's id as the mode.
			if (e.getStateChange() == ItemEvent.SELECTED)
				panPort.setMode(((OptionItem) e.getItem()).id, vlan, type, filter, accept, tagging, untag, ctag, stag,
						custom, allow);
		}

	}
}
