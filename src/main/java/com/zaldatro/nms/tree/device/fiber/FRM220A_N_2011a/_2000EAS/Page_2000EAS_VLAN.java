/*
 * Builds a two-table configuration page for one card's VLAN settings, backed by MIB parameters
 * whose names carry the card index and, for per-port values, the port number. The constructor
 * registers all parameter names, then stacks a global table above a per-port table. In the port
 * table, each row's Mode and Port Type combo boxes have listeners that call setMode and setMode2
 * on the shared PortPanel to enable, disable or reset that row's other controls and to add or drop
 * the "Untag All" tagging option. Each table's checkInput validates ranges, and the port table's
 * getInput hands back the four egress lists as new parameters while blanking the stored ones.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011a._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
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

public class Page_2000EAS_VLAN extends MibConfigPagePanel2 {

	/**
	 * Card index shared by both inner panels to build every parameter name they look up.
	 */
	private String index;
	/**
	 * Reached by ModeListener and Mode2Listener when an event fires; it is assigned only after
	 * PortPanel's constructor returns, so that constructor sets each row's initial state with a
	 * direct setMode call instead.
	 */
	private PortPanel panPort;

	public Page_2000EAS_VLAN(Card_2000EAS card, int device, String index, String name) {
		super(device, name);

		this.index = index;

		int ports = card.getPorts();

		ArrayList<String> ls = new ArrayList<String>();
		// The two global names end with the index and a trailing dot and have no port part, unlike
		// the per-port names below, which append the port number.
		ls.add("i2000easVlanAllowedAccessVLANs." + index + ".");
		ls.add("i2000easVlanEthertype." + index + ".");
		// Registers twelve names per port, so a card reporting 2 ports gives 2 global plus 24
		// per-port names, 26 in all.
		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easVlanConfMode." + index + "." + i);
			ls.add("i2000easVlanConfVlanID." + index + "." + i);
			ls.add("i2000easVlanConfPortType." + index + "." + i);
			ls.add("i2000easVlanConfRxFiltering." + index + "." + i);
			ls.add("i2000easVlanConfRxAccept." + index + "." + i);
			ls.add("i2000easVlanConfTxTagging." + index + "." + i);
			ls.add("i2000easVlanConfTxUntagged." + index + "." + i);
			ls.add("i2000easVlanConfTxCtagged." + index + "." + i);
			ls.add("i2000easVlanConfTxStagged." + index + "." + i);
			ls.add("i2000easVlanConfTxSCustomtagged." + index + "." + i);
			ls.add("i2000easVlanConfAllowVLANs." + index + "." + i);
			ls.add("i2000easVlanConfPopCount." + index + "." + i);
		}
		// Registration comes before the panels are built, because PortPanel reads the registered
		// indexes and values in its constructor.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the global table and the port table sit in one
		// column, with a 10-pixel gap under each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		add(panPort, gc);
	}

	/**
	 * Single-row table for the card-wide settings: allowed access VLANs and the Ethertype used by
	 * custom S-ports.
	 */
	private class GlobalPanel extends TablePanel {
		public GlobalPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");

			// The header text is passed in with the name and index; checkInput later passes each
			// parameter's label to InputChecker for its messages.
			JTextField txtVlan = new MibTextFieldLeading("i2000easVlanAllowedAccessVLANs", index, labAllow.getText());
			JTextField txtType = new MibTextFieldLeading("i2000easVlanEthertype", index, labType.getText());
			setPrefferedWidth(txtVlan, 300);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Each label takes one cell and its field ends the row with REMAINDER, giving a
			// two-column form under a title that spans the full width.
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
		public boolean checkInput() {
			Parameter paramAllow = getParameter("i2000easVlanAllowedAccessVLANs", index);
			Parameter paramType = getParameter("i2000easVlanEthertype", index);
			String allow = paramAllow.getValue();
			String type = paramType.getValue();

			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow)
					|| !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)) {
				return false;
			}
			// The Ethertype is read as hexadecimal text and must fall within 1536 to 65535 once
			// parsed.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type)
					|| !InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 1536, 65535)) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Grid with one row per port found in the registered Mode parameters, plus setMode and
	 * setMode2, which keep each row's controls consistent with its Mode and Port Type.
	 */
	private class PortPanel extends TablePanel {
		public PortPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			JLabel labPop = new TableHeaderLabel("<html>Ingress Tag<br>Pop Count</html>");
			JLabel labFilter = new TableHeaderLabel("<html>Ingress<br>Filtering</html>");
			JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
			JLabel labEgressTag = new TableHeaderLabel("Egress Tagging");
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

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Rows and columns start at 1, so the data columns run from gridx 1 (Port) to gridx 13
			// (Allowed VLANs).
			gc.gridy = 1;

			gc.gridx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridy++;
			gc.gridx = 1;
			gc.gridwidth = 1;
			// Height 2 lets each single header span both header rows, leaving the second row free
			// for the four egress sub-headers.
			gc.gridheight = 2;
			add(labPort, gc);

			gc.gridx = gc.RELATIVE;
			add(labMode, gc);
			add(labPortVlan, gc);
			add(labAllow, gc);
			add(labType, gc);
			add(labPop, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labEgressTag, gc);
			// The "Egress Tagged specifically" header covers the four columns Untag, C-Tag, S-Tag
			// and Custom S-Tag, one row high.
			gc.gridwidth = 4;
			gc.gridheight = 1;
			add(labEgressSpec, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 2;
			add(labAllow, gc);

			gc.gridy++;
			// Data rows place Port at 1, then Mode, Port VLAN, Port Type, Pop Count, Filtering,
			// Acceptance and Egress Tagging at 2 to 8, so Untag lands in column 9 and the
			// sub-headers must start there to line up.
			gc.gridx = 9;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labEgressUntag, gc);
			gc.gridx = gc.RELATIVE;
			add(labEgressCtag, gc);
			add(labEgressStag, gc);
			add(labEgressCustom, gc);

			// Each index is split on dots and element 3 is taken as the port number, which appears
			// in the Port column and prefixes each field's label, as in "Port 3 Port VLAN".
			String[] indexes = getMibParamIndexes("i2000easVlanConfMode");
			for (String index : indexes) {
				String ss[] = index.split("\\.");
				String port = ss[3];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox("i2000easVlanConfMode", index, null, //
						new OptionItem("1", "Access"),//
						new OptionItem("2", "Trunk"), //
						new OptionItem("3", "Hybrid") //
				);
				JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index, portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("i2000easVlanConfPortType", index, null, //
						new OptionItem("1", "Unaware"),//
						new OptionItem("2", "C-Port"),//
						new OptionItem("3", "S-Port"),//
						new OptionItem("4", "S-Custom-Port")//
				);
				JComboBox<OptionItem> cboxPop = new MibComboBox("i2000easVlanConfPopCount", index, null, //
						new OptionItem("1", "0"),//
						new OptionItem("2", "1"), //
						new OptionItem("3", "2")//
				);
				JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("i2000easVlanConfRxAccept", index, null, //
						new OptionItem("1", "Tagged and Untagged"),//
						new OptionItem("2", "Tagged Only"), //
						new OptionItem("3", "Untagged Only")//
				);
				// The tagging choices are fixed by the mode value read while the row is built;
				// setMode adds or removes the third choice afterwards.
				JComboBox<OptionItem> cboxEgressTag = new MibComboBox("i2000easVlanConfTxTagging", index, null, getTagging(index));
				JTextField txtEgressUntag = new MibTextFieldLeading("i2000easVlanConfTxUntagged", index, portName + " "
						+ labEgressUntag.getText());
				JTextField txtEgressCtag = new MibTextFieldLeading("i2000easVlanConfTxCtagged", index, portName + " " + labEgressCtag.getText());
				JTextField txtEgressStag = new MibTextFieldLeading("i2000easVlanConfTxStagged", index, portName + " " + labEgressStag.getText());
				JTextField txtEgressCustom = new MibTextFieldLeading("i2000easVlanConfTxSCustomtagged", index, portName + " "
						+ labEgressCustom.getText());
				JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName + " " + labAllow.getText());

				// Sets the row's enabled state for its current mode straight away, since the
				// listeners only act on later selection changes.
				setMode(((OptionItem) cboxMode.getSelectedItem()).id, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxEgressTag, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow);
				cboxMode.addItemListener(new ModeListener(cboxMode, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxEgressTag, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));
				// Port Type carries two listeners: ModeListener recomputes which controls are
				// enabled, and Mode2Listener resets Pop Count when a Hybrid port is set to
				// Unaware.
				cboxType.addItemListener(new ModeListener(cboxMode, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxEgressTag, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));
				cboxType.addItemListener(new Mode2Listener(cboxMode, cboxType, cboxPop));

				gc.gridy++;
				gc.gridx = 1;
				gc.gridwidth = 1;
				add(txtPort, gc);
				gc.gridx = gc.RELATIVE;
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				add(cboxType, gc);
				add(cboxPop, gc);
				add(ckboxFilter, gc);
				add(cboxAccept, gc);
				add(cboxEgressTag, gc);
				add(txtEgressUntag, gc);
				add(txtEgressCtag, gc);
				add(txtEgressStag, gc);
				add(txtEgressCustom, gc);
				add(txtAllow, gc);
			}
		}

		/**
		 * Returns an empty array if the port has no Mode parameter; otherwise "UnTag Port VLAN"
		 * and "Tag All", plus "Untag All" when the mode is 1 (Access) or 3 (Hybrid).
		 */
		private OptionItem[] getTagging(String index) {
			MibParameter param = getMibParameter("i2000easVlanConfMode", index);
			if (param == null) {
				return new OptionItem[0];
			}

			String mode = param.getValue();

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			// For example, a Trunk port with mode "2" gets only two choices, so its combo has item
			// count 2.
			if (mode.equals("1") || mode.equals("3")) {
				ls.add(new OptionItem("3", "Untag All"));
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Mode "1" (Access) disables every control passed in; "2" (Trunk) enables only tagging and
		 * allowed VLANs; "3" (Hybrid) enables all of them. Any other mode value leaves the
		 * controls as they are.
		 */
		private void setMode(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop, JCheckBox filter, //
				JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, //
				JTextField untag, JTextField ctag, JTextField stag, JTextField custom, JTextField allow) {
			if (mode.equals("1")) {
				type.setEnabled(false);
				pop.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(false);
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(false);
			} else if (mode.equals("2")) {
				type.setEnabled(false);
				pop.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(true);
				// The selection is moved off index 2 before that item is removed, so a Trunk port
				// never keeps "Untag All" selected.
				if (tagging.getSelectedIndex() == 2)
					tagging.setSelectedIndex(0);
				if (tagging.getItemCount() == 3) {
					tagging.removeItemAt(2);
				}
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
			} else if (mode.equals("3")) {
				type.setEnabled(true);
				// Pop Count stays disabled while Port Type is "1" (Unaware); choosing C-Port, for
				// example, enables it.
				pop.setEnabled(!((OptionItem) type.getSelectedItem()).id.equals("1"));
				filter.setEnabled(true);
				accept.setEnabled(true);
				tagging.setEnabled(true);
				// Puts "Untag All" back as the third choice when the row returns to Hybrid from
				// Trunk; the item-count test keeps it from being added twice.
				if (tagging.getItemCount() == 2) {
					tagging.addItem(new OptionItem("3", "Untag All"));
				}
				untag.setEnabled(true);
				ctag.setEnabled(true);
				stag.setEnabled(true);
				custom.setEnabled(true);
				allow.setEnabled(true);
			}
		}

		/**
		 * Only for Hybrid ports whose type is Unaware, it resets Pop Count to its first choice,
		 * the "0" option, matching setMode, which disables the box in that case.
		 */
		private void setMode2(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop) {
			if (mode.equals("3") && ((OptionItem) type.getSelectedItem()).id.equals("1")) {
				pop.setSelectedIndex(0);
			}
		}

		@Override
		protected boolean checkInput() {
			// Port VLAN: 1-4095
			// UntagVlan, CTaggedVlan, STaggedVlan, CustomStaggedVlan,AllowedVlan: 1-4095

			String[] indexes = getParamIndexes("i2000easVlanConfMode");
			for (String index : indexes) {
				Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);

				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095)) {
					return false;
				}
				// The five VLAN list fields may be left empty; only a non-empty value is checked
				// as a bit list within 1 to 4095.
				if (paramUntag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramUntag.getLabel(), paramUntag.getValue(), 1, 4095)) {
					return false;
				}
				if (paramCtag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramCtag.getLabel(), paramCtag.getValue(), 1, 4095)) {
					return false;
				}
				if (paramStag.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramStag.getLabel(), paramStag.getValue(), 1, 4095)) {
					return false;
				}
				if (paramCustom.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramCustom.getLabel(), paramCustom.getValue(), 1, 4095)) {
					return false;
				}
				if (paramAllow.getValue().length() != 0
						&& !InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095)) {
					return false;
				}

				// VLAN egress specific tagged VIDs: no duplicates, at most 4
				ArrayList<Integer> tags = new ArrayList<Integer>();
				Parameter[] parameters = new Parameter[] { //
				paramUntag, paramCtag, paramStag, paramCustom //
				};
				// For example, Untag holding VID 10 and C-Tag holding 10 fails as a duplicate on
				// the second 10; Untag 10, C-Tag 20 and 30, S-Tag 40 and Custom 50 fails on 50,
				// the fifth VID.
				for (Parameter param : parameters) {
					for (Integer vid : BitHelper.toBitArray(param.getValue())) {
						if (tags.contains(vid)) {
							String msg = String.format("VID %s duplicated in the egress tagged specific", vid);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						} else {
							tags.add(vid);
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

			String[] indexes = getParamIndexes("i2000easVlanConfTxUntagged");
			for (String index : indexes) {
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCustomtagged", index);

				String untag = paramUntag.getValue();
				String ctag = paramCtag.getValue();
				String stag = paramStag.getValue();
				String custom = paramCustom.getValue();

				// The stored parameters are cleared after their values are copied, so after this
				// call they read as empty strings while the returned array keeps the entered
				// values.
				paramUntag.setValue("");
				paramCtag.setValue("");
				paramStag.setValue("");
				paramCustom.setValue("");

				parameters.add(new Parameter("i2000easVlanConfTxUntagged", index, untag));
				parameters.add(new Parameter("i2000easVlanConfTxCtagged", index, ctag));
				parameters.add(new Parameter("i2000easVlanConfTxStagged", index, stag));
				parameters.add(new Parameter("i2000easVlanConfTxSCustomtagged", index, custom));
			}

			return parameters.toArray(new Parameter[0]);
		}

	}

	/**
	 * Holds one row's controls so that a change to that row's Mode or Port Type re-runs setMode on
	 * the same row only; each row gets its own instances.
	 */
	private class ModeListener implements ItemListener {
		private JComboBox<OptionItem> mode;
		private JComboBox<OptionItem> type;
		private JComboBox<OptionItem> pop;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tagging;
		private JTextField untag;
		private JTextField ctag;
		private JTextField stag;
		private JTextField custom;
		private JTextField allow;

		public ModeListener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop, //
				JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, //
				JTextField untag, JTextField ctag, JTextField stag, JTextField custom, JTextField allow) {
			this.mode = mode;
			this.type = type;
			this.pop = pop;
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
			// A combo box change also fires a DESELECTED event for the old item, so only SELECTED
			// is handled to run setMode once with the new mode.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String modeId = ((OptionItem) mode.getSelectedItem()).id;
				panPort.setMode(modeId, type, pop, filter, accept, tagging, untag, ctag, stag, custom, allow);
			}
		}
	}

	/**
	 * Holds one row's Mode, Port Type and Pop Count so a Port Type change can run setMode2 on that
	 * row.
	 */
	private class Mode2Listener implements ItemListener {
		private JComboBox<OptionItem> mode;
		private JComboBox<OptionItem> type;
		private JComboBox<OptionItem> pop;

		public Mode2Listener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop) {
			this.mode = mode;
			this.type = type;
			this.pop = pop;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String modeId = ((OptionItem) mode.getSelectedItem()).id;
				panPort.setMode2(modeId, type, pop);
			}
		}
	}
}
