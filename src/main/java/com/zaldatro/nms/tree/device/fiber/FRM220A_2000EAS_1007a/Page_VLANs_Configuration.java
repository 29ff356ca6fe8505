/*
 * Builds a two-part VLAN settings page for a multi-port device. The constructor requests two
 * global MIB objects and twelve per-port objects for each port, then stacks a global panel above a
 * per-port table. In each table row, item listeners on the mode and port-type combo boxes call
 * back into the port panel through the shared panPort field. That call enables or disables the
 * row's widgets and trims or restores the egress tagging choices. Each panel's checkInput
 * validates the entered text, and its getInput turns that text into the Parameter array to write.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007a;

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

public class Page_VLANs_Configuration extends MibConfigPagePanel2 {
	/**
	 * Row handler that ModeListener and Mode2Listener use to reach setMode and setMode2. It is
	 * assigned when the PortPanel constructor returns.
	 */
	private PortPanel panPort;

	public Page_VLANs_Configuration(AgentFRM220A_2000EAS agent, int device, String name) {
		super(device, name);

		// Each MIB name is the object name, a dot and an instance. Global objects use instance 0
		// and per-port objects use the port number 1..ports, so with 2 ports the list holds 2 + 24
		// = 26 names.
		int ports = agent.getPorts();
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iVlanAllowedAccessVLANs.0");
		ls.add("iVlanEthertype.0");

		for (int i = 1; i <= ports; i++) {
			ls.add("iVlanConfMode." + i);

			ls.add("iVlanConfVlanID." + i);
			ls.add("iVlanConfPortType." + i);
			ls.add("iVlanConfRxFiltering." + i);
			ls.add("iVlanConfRxAccept." + i);
			ls.add("iVlanConfTxtag." + i);
			ls.add("iVlanConfTxUntagged." + i);
			ls.add("iVlanConfTxCtagged." + i);
			ls.add("iVlanConfTxStagged." + i);
			ls.add("iVlanConfTxSCustomtagged." + i);
			ls.add("iVlanConfAllowVLANs." + i);
			ls.add("iVlanConfPopCount." + i);
		}
		// These names are registered before the panels are created because the panel constructors
		// read these parameters through getEtherType, getMibParamIndexes and getTagging.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the grid row after each panel, so the global panel sits above the port
		// panel with a 10-pixel gap below each.
		c.insets = new Insets(0, 0, 10, 0);
		c.gridwidth = GridBagConstraints.REMAINDER;

		add(panGlobal, c);
		add(panPort, c);
	}

	/**
	 * Two label/field rows. The allowed access VLAN list is bound directly to its MIB object. The
	 * custom S-port ethertype is held in a local parameter named "type", which getInput maps back
	 * to iVlanEthertype.
	 */
	private class GlobalPanel extends TablePanel {
		public GlobalPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");

			JTextField txtVlan = new MibTextFieldLeading("iVlanAllowedAccessVLANs", "0", labAllow.getText());
			// The ethertype field starts with the device value as reformatted by getEtherType, so
			// the user edits bare hex digits.
			JTextField txtType = new ParamTextFieldLeading("type", "0", labType.getText(), getEtherType());
			setPrefferedWidth(txtVlan, 300);

			setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(1, 1, 1, 1);
			c.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, c);

			c.gridwidth = 1;
			add(labAllow, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, c);

			c.gridwidth = 1;
			add(labType, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			add(txtType, c);
		}

		/**
		 * Strips the "0x" prefix and uppercases the rest, so "0x88a8" becomes "88A8". Returns null
		 * when getMibParameter finds no such parameter.
		 */
		private String getEtherType() {
			MibParameter paramType = getMibParameter("iVlanEthertype", "0");

			if (paramType == null)
				return null;

			String type = paramType.getValue();
			type = type.replace("0x", "").toUpperCase();

			return type;
		}

		@Override
		public boolean checkInput() {
			Parameter paramAllow = getParameter("iVlanAllowedAccessVLANs", "0");
			Parameter paramType = getParameter("type", "0");
			String allow = paramAllow.getValue();
			String type = paramType.getValue();

			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow))
				return false;
			if (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
				return false;
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type))
				return false;
			if (!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 0x0600, 0xFFFF))
				return false;

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> lsParameters = new ArrayList<Page_VLANs_Configuration.Parameter>();

			lsParameters.add(new Parameter("iVlanEthertype", "0", getParameter("type", "0").getValue()));

			return lsParameters.toArray(new Parameter[0]);
		}
	}

	/**
	 * A grid with a two-row header and one row per port instance. Each row's widgets are bound to
	 * that port's MIB objects, and their enabled state follows the row's mode as applied by
	 * setMode.
	 */
	private class PortPanel extends TablePanel {
		public PortPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			// HTML text lets these headings wrap onto two lines.
			JLabel labPop = new TableHeaderLabel("<html>Ingress Tag<br>Pop Count</html>");
			JLabel labFilter = new TableHeaderLabel("<html>Ingress<br>Filtering</html>");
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

			setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(1, 1, 1, 1);

			// Most column headings span two grid rows. "Egress Tagged specifically" spans four
			// columns on a single row so the four egress sub-headings can sit beneath it.
			c.gridy = 1;
			c.gridx = 1;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.gridheight = 1;
			add(labTitle, c);

			c.gridy++;
			c.gridx = 1;
			c.gridwidth = 1;
			c.gridheight = 2;
			add(labPort, c);
			c.gridx = GridBagConstraints.RELATIVE;
			add(labMode, c);
			add(labPortVlan, c);
			add(labAllow, c);
			add(labType, c);
			add(labPop, c);
			add(labFilter, c);
			add(labAccept, c);
			add(labTagging, c);
			c.gridwidth = 4;
			c.gridheight = 1;
			add(labEgressSpec, c);
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.gridheight = 2;
			add(labAllow, c);

			c.gridy++;
			// In each data row, port, mode, port VLAN, type, pop, filter, accept and tagging fill
			// columns 1–8, so the untag field lands in column 9. Starting here keeps the
			// sub-headings aligned with their fields.
			c.gridx = 9;
			c.gridwidth = 1;
			c.gridheight = 1;
			add(labEgressUntag, c);
			c.gridx = GridBagConstraints.RELATIVE;
			add(labEgressCtag, c);
			add(labEgressStag, c);
			add(labEgressCustom, c);

			// Indexes come from the loaded iVlanConfMode parameters. The port shown is the index
			// modulo 1000, so index "1005" shows as port 5 and index "3" as port 3.
			for (String index : getMibParamIndexes("iVlanConfMode")) {
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox("iVlanConfMode", index, null, new OptionItem[] {
						new OptionItem("1", "Access"), new OptionItem("2", "Trunk"), new OptionItem("3", "Hybrid") });
				JTextField txtPortVlan = new MibTextField("iVlanConfVlanID", index, portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("iVlanConfPortType", index, null, new OptionItem[] {
						new OptionItem("1", "Unaware"), new OptionItem("2", "C-Port"), new OptionItem("3", "S-Port"),
						new OptionItem("4", "S-Custom-Port") });
				JComboBox<OptionItem> cboxPop = new MibComboBox("iVlanConfPopCount", index, null, new OptionItem[] {
						new OptionItem("1", "0"), new OptionItem("2", "1"), new OptionItem("3", "2") });
				JCheckBox ckboxFilter = new MibCheckBox("iVlanConfRxFiltering", index, portName + " " + labFilter.getText(), BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("iVlanConfRxAccept", index, null, new OptionItem[] {
						new OptionItem("1", "Tagged and Untagged"), new OptionItem("2", "Tagged Only"), new OptionItem("3", "Untagged Only") });
				// The tagging choices depend on the stored mode, as getTagging decides. setMode
				// later edits this item list in place when the mode changes.
				JComboBox<OptionItem> cboxTagging = new MibComboBox("iVlanConfTxtag", index, portName + " " + labTagging.getText(), getTagging(index));

				JTextField txtEgressUntag = new MibTextFieldLeading("iVlanConfTxUntagged", index, portName + " " + labEgressUntag.getText());
				JTextField txtEgressCtag = new MibTextFieldLeading("iVlanConfTxCtagged", index, portName + " " + labEgressCtag.getText());
				JTextField txtEgressStag = new MibTextFieldLeading("iVlanConfTxStagged", index, portName + " " + labEgressStag.getText());
				JTextField txtEgressCustom = new MibTextFieldLeading("iVlanConfTxSCustomtagged", index, portName + " " + labEgressCustom.getText());

				JTextField txtAllow = new MibTextFieldLeading("iVlanConfAllowVLANs", index, portName + " " + labAllow.getText());

				// Applies the loaded mode once so the row starts with the right fields enabled,
				// because the listeners only react to later selections.
				setMode(((OptionItem) cboxMode.getSelectedItem()).id, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxTagging, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow);
				cboxMode.addItemListener(new ModeListener(cboxMode, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxTagging, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));
				// The type combo also triggers ModeListener so that, in hybrid mode, a type change
				// re-evaluates whether the pop count combo is enabled. Mode2Listener additionally
				// resets the pop count for Unaware ports.
				cboxType.addItemListener(new ModeListener(cboxMode, cboxType, cboxPop, ckboxFilter, cboxAccept, cboxTagging, txtEgressUntag,
						txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));
				cboxType.addItemListener(new Mode2Listener(cboxMode, cboxType, cboxPop));

				c.gridy++;
				c.gridx = 1;
				c.gridwidth = 1;
				add(txtPort, c);
				c.gridx = GridBagConstraints.RELATIVE;
				add(cboxMode, c);
				add(txtPortVlan, c);
				add(cboxType, c);
				add(cboxPop, c);
				add(ckboxFilter, c);
				add(cboxAccept, c);
				add(cboxTagging, c);
				add(txtEgressUntag, c);
				add(txtEgressCtag, c);
				add(txtEgressStag, c);
				add(txtEgressCustom, c);
				c.gridwidth = GridBagConstraints.REMAINDER;
				add(txtAllow, c);
			}
		}

		/**
		 * Always offers ids 1 and 2, and adds "Untag All" (id 3) only for access (1) or hybrid (3)
		 * mode, so a trunk port starts with two choices. Returns an empty array if the mode
		 * parameter is missing.
		 */
		private OptionItem[] getTagging(String index) {
			MibParameter param = getMibParameter("iVlanConfMode", index);
			if (param == null)
				return new OptionItem[0];

			String mode = param.getValue();

			ArrayList<OptionItem> ls = new ArrayList<MibConfigPagePanel2.OptionItem>();

			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));

			if (mode.equals("1") || mode.equals("3")) {
				ls.add(new OptionItem("3", "Untag All"));
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Enables the widgets that apply to the chosen mode. Access (1) disables all ten, trunk
		 * (2) leaves only tagging and allowed VLANs, and hybrid (3) enables all of them. Mode
		 * values other than 1–3 leave the widgets as they are.
		 */
		private void setMode(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop, JCheckBox filter, JComboBox<OptionItem> accept,
				JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag, JTextField stag, JTextField custom, JTextField allow) {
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
			}

			else if (mode.equals("2")) {
				type.setEnabled(false);
				pop.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(true);
				// Moves the selection off "Untag All" before removing it, so the combo is never
				// left on the deleted entry. Trunk tagging then offers only ids 1 and 2.
				if (tagging.getSelectedIndex() == 2)
					tagging.setSelectedIndex(0);
				if (tagging.getItemCount() == 3)
					tagging.removeItemAt(2);
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
			}

			else if (mode.equals("3")) {
				type.setEnabled(true);
				// Pop count is enabled only when the port type is not Unaware (id 1).
				pop.setEnabled(!((OptionItem) type.getSelectedItem()).id.equals("1"));
				filter.setEnabled(true);
				accept.setEnabled(true);
				tagging.setEnabled(true);
				// Restores the "Untag All" entry that an earlier switch to trunk removed. The
				// count check keeps it from being added twice.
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
		 * Called when the port type changes. In hybrid mode, an Unaware type forces the pop count
		 * back to its first entry, whose label is "0".
		 */
		private void setMode2(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop) {
			if (mode.equals("3")) {
				if (((OptionItem) type.getSelectedItem()).id.equals("1"))
					pop.setSelectedIndex(0);
			}
		}

		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("iVlanConfMode")) {
				Parameter paramPortVlan = getParameter("iVlanConfVlanID", index);
				Parameter paramUntag = getParameter("iVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("iVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("iVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("iVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);

				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()))
					return false;
				if (!InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095))
					return false;

				if (paramUntag.getValue().length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramUntag.getLabel(), paramUntag.getValue(), 1, 4095))
						return false;
				if (paramCtag.getValue().length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramCtag.getLabel(), paramCtag.getValue(), 1, 4095))
						return false;
				if (paramStag.getValue().length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramStag.getLabel(), paramStag.getValue(), 1, 4095))
						return false;
				if (paramCustom.getValue().length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramCustom.getLabel(), paramCustom.getValue(), 1, 4095))
						return false;

				if (paramAllow.getValue().length() != 0)
					if (!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))
						return false;

				// Together, the four egress lists may name at most four VIDs, with no VID
				// repeated. A VID seen again is reported as duplicated before the count is
				// checked, and the fifth VID added trips the limit. For example, untag 10 plus
				// C-tag 10 is a duplicate, while lists naming 1, 2, 3, 4 and 5 in total fail on 5.
				ArrayList<Integer> tags = new ArrayList<Integer>();
				for (Parameter param : new Parameter[] { paramUntag, paramCtag, paramStag, paramCustom }) {
					for (Integer vid : BitHelper.toBitArray(param.getValue())) {
						if (tags.contains(vid)) {
							String msg = String.format("VID %s duplicated in the egress tagged specific", vid);
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}

						tags.add(vid);

						if (tags.size() > 4) {
							String msg = "The maximum number of VIDs in the egress tagged specific is 4";
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> parameters = new ArrayList<Page_VLANs_Configuration.Parameter>();

			for (String index : getParamIndexes("iVlanConfMode")) {
				Parameter paramMode = getParameter("iVlanConfMode", index);
				Parameter paramPop = getParameter("iVlanConfPopCount", index);
				Parameter paramType = getParameter("iVlanConfPortType", index);
				Parameter paramFilter = getParameter("iVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("iVlanConfRxAccept", index);
				Parameter paramTagging = getParameter("iVlanConfTxtag", index);
				Parameter paramUntag = getParameter("iVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("iVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("iVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("iVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("iVlanConfAllowVLANs", index);

				String mode = paramMode.getValue();

				if (mode.equals("1")) {
					paramType.setConfiguable(false);
					paramPop.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTagging.setConfiguable(false);
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
					paramAllow.setConfiguable(false);
				} else if (mode.equals("2")) {
					paramType.setConfiguable(false);
					paramPop.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
				}

				if (mode.equals("3")) {
					String untag = paramUntag.getValue();
					String ctag = paramCtag.getValue();
					String stag = paramStag.getValue();
					String custom = paramCustom.getValue();

					// For hybrid ports, the four egress values are copied out and the originals
					// blanked. The values then travel in the returned array as new Parameter
					// objects, while the row's own parameters hold empty strings.
					paramUntag.setValue("");
					paramCtag.setValue("");
					paramStag.setValue("");
					paramCustom.setValue("");

					parameters.add(new Parameter("iVlanConfTxUntagged", index, untag));
					parameters.add(new Parameter("iVlanConfTxCtagged", index, ctag));
					parameters.add(new Parameter("iVlanConfTxStagged", index, stag));
					parameters.add(new Parameter("iVlanConfTxSCustomtagged", index, custom));
				}
			}

			return parameters.toArray(new Parameter[0]);
		}
	}

	/**
	 * Holds one row's widgets, so a selection on that row's mode or type combo re-runs setMode for
	 * that row only.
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

		public ModeListener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop, JCheckBox filter,
				JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag, JTextField stag, JTextField custom,
				JTextField allow) {
			super();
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
			// Each selection change also fires a DESELECTED event for the old item, so reacting
			// only to SELECTED runs setMode once per change. The mode is read from the mode combo
			// rather than from the event because this listener is also attached to the type combo.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				String modeId = ((OptionItem) mode.getSelectedItem()).id;
				panPort.setMode(modeId, type, pop, filter, accept, tagging, untag, ctag, stag, custom, allow);
			}
		}
	}

	/**
	 * Per-row listener on the type combo that lets setMode2 reset the pop count when a hybrid port
	 * becomes Unaware.
	 */
	private class Mode2Listener implements ItemListener {
		private JComboBox<OptionItem> mode;
		private JComboBox<OptionItem> type;
		private JComboBox<OptionItem> pop;

		public Mode2Listener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop) {
			super();
			this.mode = mode;
			this.type = type;
			this.pop = pop;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// Reads the row's mode combo, not the event item, because the event comes from the
				// type combo.
				String modeId = ((OptionItem) mode.getSelectedItem()).id;
				panPort.setMode2(modeId, type, pop);
			}
		}
	}
}
