/*
 * Builds one card's VLAN configuration page from MIB parameters. The constructor registers two
 * global names and eleven per-port names for each of the card's ports, then stacks a global panel
 * above a port table. In each table row the Mode combo controls which of that port's other
 * controls are enabled and which egress-tagging options are offered: setMode applies this once
 * when the row is built, and a ModeListener applies it again on every new selection. Each panel's
 * checkInput rejects bad values before anything is sent. PortPanel.getInput returns the four
 * egress-tag values as new Parameter objects and empties the page's own copies.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS;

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
	 * Card index placed after each MIB name, so per-port names take the form "name.index.port".
	 */
	private String index;
	/**
	 * Kept as a field because ModeListener, which sits outside PortPanel, calls panPort.setMode.
	 */
	private PortPanel panPort;
	
	public Page_2000EAS_VLAN(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		
		this.index = index;
		
		// Two global names plus eleven names per port are registered, so a 3-port card gives 2 +
		// 11 × 3 = 35 names. The global names end with a dot after the index, while the per-port
		// names end with the port number.
		int ports = card.getPorts();
		ArrayList<String> ls = new ArrayList<>();
		ls.add("i2000easVlanAllowedAccessVLANs." + index + ".");
		ls.add("i2000easVlanEthertype." + index + ".");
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
		}
		// The panels are built only after this call, and PortPanel takes its rows from the indexes
		// of i2000easVlanConfMode.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panGlobal = new GlobalPanel();
		panPort = new PortPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// REMAINDER puts each panel on its own row, so the global table sits above the port table,
		// left-aligned, with a 10-pixel gap below each.
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panGlobal, gc);
		add(panPort, gc);
	}
	
	
	
	/**
	 * Two-row table that edits the card-wide allowed access VLANs and the Ethertype used by custom
	 * S-ports.
	 */
	private class GlobalPanel extends TablePanel {

		public GlobalPanel() {
			JLabel labTitle = new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow = new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType = new TableHeaderLabelLeading("Ethertype for Custom S-ports");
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

			// The label takes one cell and the field fills the rest of the row, giving a
			// two-column layout.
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
			if (!InputChecker.checkStringEmpty(getRootPane(), paramAllow.getLabel(), allow) ||
					!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), allow, 1, 4095)) {
				return false;
			}
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramType.getLabel(), type) ||
					!InputChecker.checkHexNumberRange(getRootPane(), paramType.getLabel(), type, 0x600, 0xffff)) {
				return false;
			}
			
			return true;
		}
		
	}
	
	/**
	 * Grid with one row per port; a row's enabled controls depend on the Mode selected in that
	 * row.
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
			JLabel labEgressTag = new TableHeaderLabel("Egress Tagging");
			JLabel labEgressSpec = new TableHeaderLabel("Egress Tagged specifically");
			JLabel labEgressUntag = new TableHeaderLabel("Untag");
			JLabel labEgressCtag = new TableHeaderLabel("C-Tag");
			JLabel labEgressStag = new TableHeaderLabel("S-Tag");
			JLabel labEgressCustom = new TableHeaderLabel("Custom S-Tag");
			JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
			
			// Gives each egress-specific sub-column the same 100-pixel width, so the four columns
			// line up under their shared header.
			setPrefferedWidth(labEgressUntag, 100);
			setPrefferedWidth(labEgressCtag, 100);
			setPrefferedWidth(labEgressStag, 100);
			setPrefferedWidth(labEgressCustom, 100);
			
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridy = 1; gc.gridx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridy++; gc.gridx = 1;
			// Most headers span two rows so they sit beside the two-level "Egress Tagged
			// specifically" header, which spans four columns on one row.
			gc.gridwidth = 1; gc.gridheight = 2;
			add(labPort, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labMode, gc);
			add(labPortVlan, gc);
			add(labAllow, gc);
			add(labType, gc);
			add(labFilter, gc);
			add(labAccept, gc);
			add(labEgressTag, gc);
			gc.gridwidth = 4; gc.gridheight = 1;
			add(labEgressSpec, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER; gc.gridheight = 2;
			add(labAllow, gc);
			// Column 8 is the first of the four columns under "Egress Tagged specifically".
			// Columns 1–7 hold port, mode, port VLAN, port type, ingress filtering, ingress
			// acceptance and egress tagging.
			gc.gridy++; gc.gridx = 8;
			gc.gridwidth = 1; gc.gridheight = 1;
			add(labEgressUntag, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labEgressCtag, gc);
			add(labEgressStag, gc);
			add(labEgressCustom, gc);
			
			
			// Inside this loop, index is the per-port index and hides the card-index field. The
			// port number is the fourth dot-separated part of it, so every index must have at
			// least four parts.
			String[] indexes = getMibParamIndexes("i2000easVlanConfMode");
			for (String index : indexes) {
				String port = index.split("\\.")[3];
				String portName = "Port " + port;
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cboxMode = new MibComboBox("i2000easVlanConfMode", index, null, new OptionItem("1", "Access"), new OptionItem("2", "Trunk"), new OptionItem("3", "Hybrid"));
				JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index, portName + " " + labPortVlan.getText());
				JComboBox<OptionItem> cboxType = new MibComboBox("i2000easVlanConfPortType", index, null, new OptionItem("1", "Unaware"), new OptionItem("2", "C-Port"), new OptionItem("3", "S-Port"), new OptionItem("4", "S-Custom-Port"));
				JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
				JComboBox<OptionItem> cboxAccept = new MibComboBox("i2000easVlanConfRxAccept", index, null, new OptionItem("1", "Tagged and Untagged"), new OptionItem("2", "Tagged Only"), new OptionItem("3", "Untagged Only"));
				// The offered tagging options depend on the mode value loaded at build time:
				// "Untag All" is included only for Hybrid.
				JComboBox<OptionItem> cboxEgressTag = new MibComboBox("i2000easVlanConfTxTagging", index, null, getTagging(index));
				JTextField txtEgressUntag = new MibTextFieldLeading("i2000easVlanConfTxUntagged", index, portName + " " + labEgressUntag.getText());
				JTextField txtEgressCtag = new MibTextFieldLeading("i2000easVlanConfTxCtagged", index, portName + " " + labEgressCtag.getText());
				JTextField txtEgressStag = new MibTextFieldLeading("i2000easVlanConfTxStagged", index, portName + " " + labEgressStag.getText());
				JTextField txtEgressCustom = new MibTextFieldLeading("i2000easVlanConfTxSCustomtagged", index, portName + " " + labEgressCustom.getText());
				JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName + " " + labAllow.getText());
				
				// Applies the loaded mode before the listener is attached, so the enabled state
				// and options match the device value from the start.
				setMode(((OptionItem)cboxMode.getSelectedItem()).id, cboxType, ckboxFilter, cboxAccept, cboxEgressTag, txtEgressUntag, txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow);
				cboxMode.addItemListener(new ModeListener(cboxType, ckboxFilter, cboxAccept, cboxEgressTag, txtEgressUntag, txtEgressCtag, txtEgressStag, txtEgressCustom, txtAllow));
				
				
				// Each port starts a new grid row, and its twelve cells follow left to right in
				// the same order as the header columns.
				gc.gridy++; gc.gridx = 1;
				gc.gridwidth = 1;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(cboxMode, gc);
				add(txtPortVlan, gc);
				add(cboxType, gc);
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
		 * Returns no options if the port has no Mode parameter. Otherwise it returns "UnTag Port
		 * VLAN" and "Tag All", plus "Untag All" when the mode is "3". For example, mode "2" gives
		 * two items.
		 */
		private OptionItem[] getTagging(String index) {
			MibParameter param = getMibParameter("i2000easVlanConfMode", index);
			if (param == null)
				return new OptionItem[0];
			String mode = param.getValue();
			ArrayList<OptionItem> ls = new ArrayList<>();
			ls.add(new OptionItem("1", "UnTag Port VLAN"));
			ls.add(new OptionItem("2", "Tag All"));
			if (mode.equals("3"))
				ls.add(new OptionItem("3", "Untag All"));
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Access ("1") disables all nine controls. Trunk ("2") enables only tagging and allowed
		 * VLANs. Hybrid ("3") enables everything. Any other mode value leaves the controls as they
		 * are.
		 */
		private void setMode(String mode, JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept,
				JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag, JTextField stag, JTextField custom, JTextField allow) {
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
			} else if (mode.equals("2")) {
				type.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(true);
				// If the selected item is removed, Swing's default model selects the one before
				// it, "Tag All". Resetting to index 0 first makes the combo land on "UnTag Port
				// VLAN" instead.
				if (tagging.getSelectedIndex() == 2)
					tagging.setSelectedIndex(0);
				if (tagging.getItemCount() == 3)
					tagging.removeItemAt(2);
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
				
			} else if (mode.equals("3")) {
				type.setEnabled(true);
				filter.setEnabled(true);
				accept.setEnabled(true);
				tagging.setEnabled(true);
				// The count check stops a second "Untag All" being added when Hybrid is applied to
				// a combo that already has three items.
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
			for (String index: getParamIndexes("i2000easVlanConfMode")) {
				// port vlan
				Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCustomtagged", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
				if (!InputChecker.checkStringEmpty(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()) ||
						!InputChecker.checkNumberRange(getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095))
					return false;
				
				// untag vid
				if (paramUntag.getValue().length() != 0 && 
						!InputChecker.checkBitListRange(getRootPane(), paramUntag.getLabel(), paramUntag.getValue(), 1, 4095))
					return false;
				
				// C Tag
				if (paramCtag.getValue().length() != 0 && 
						!InputChecker.checkBitListRange(getRootPane(), paramCtag.getLabel(), paramCtag.getValue(), 1, 4095))
					return false;
				
				// S Tag
				if (paramStag.getValue().length() != 0 && 
						!InputChecker.checkBitListRange(getRootPane(), paramStag.getLabel(), paramStag.getValue(), 1, 4095))
					return false;
				
				// Custom Tag
				if (paramCustom.getValue().length() != 0 && 
						!InputChecker.checkBitListRange(getRootPane(), paramCustom.getLabel(), paramCustom.getValue(), 1, 4095))
					return false;
				
				// allow
				if (paramAllow.getValue().length() != 0 && 
						!InputChecker.checkBitListRange(getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))
					return false;
				
				// Collects the VIDs from this port's four egress-specific fields and is reset for
				// each port. No VID may appear twice, and at most four are allowed in total. For
				// example, untag VIDs 10 and 20 plus C-tag VIDs 30, 40 and 50 fail on 50, the
				// fifth.
				ArrayList<Integer> tags = new ArrayList<>();
				for (Parameter param: new Parameter[] {paramUntag, paramCtag, paramStag, paramCustom})
					for (Integer vid: BitHelper.toBitArray(param.getValue())) {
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
			
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> parameters = new ArrayList<>();
			for (String index: getParamIndexes("i2000easVlanConfTxUntagged")) {
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntagged", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtagged", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStagged", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCustomtagged", index);
				
				String untag = paramUntag.getValue();
				String ctag = paramCtag.getValue();
				String stag = paramStag.getValue();
				String custom = paramCustom.getValue();
				
				// The values are read into locals before being cleared. Swapping the order would
				// put empty strings into the returned parameters.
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
	 * One instance per table row, holding that port's controls so a mode change updates only that
	 * row.
	 */
	private class ModeListener implements ItemListener {
		private JComboBox<OptionItem> type;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tagging;
		private JTextField untag;
		private JTextField ctag;
		private JTextField stag;
		private JTextField custom;
		private JTextField allow;
		
		public ModeListener(JComboBox<OptionItem> type, JCheckBox filter, JComboBox<OptionItem> accept,
				JComboBox<OptionItem> tagging, JTextField untag, JTextField ctag, JTextField stag, JTextField custom,
				JTextField allow) {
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
			// A JComboBox selection change fires a DESELECTED event for the old item and a
			// SELECTED event for the new one. Filtering on SELECTED makes setMode run once per
			// change, using the new mode's id.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				OptionItem item = (OptionItem) e.getItem();
				panPort.setMode(item.id, type, filter, accept, tagging, untag, ctag, stag, custom, allow);
			}
		}
		
	}
}
