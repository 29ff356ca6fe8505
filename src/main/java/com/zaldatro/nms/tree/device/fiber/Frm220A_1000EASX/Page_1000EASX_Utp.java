/*
 * Builds the settings page for one UTP port of a fiber device: it registers the MIB parameter
 * names it reads and writes, then stacks three tables for read-only link status, editable port
 * settings and link-loss-forwarding options. Every name is made from the port index and suffix,
 * and the port is shown to users as port + 2. The settings table keeps its speed and duplex
 * controls in fields so that two item listeners can reach them through panConfig. A change of
 * negotiation mode shows or hides speed and duplex, and a change of speed rebuilds the duplex
 * choices.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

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

public class Page_1000EASX_Utp extends MibConfigPagePanel2 {
	/**
	 * Index used to build parameter names; the UI title and the CoS table index use port + 2
	 * instead.
	 */
	private int port;
	private String suffix;
	/**
	 * Kept as a field because NegoListener and SpeedListener call into this panel when its combo
	 * boxes change.
	 */
	private ConfigPanel panConfig;
	public Page_1000EASX_Utp(int device, int side, int port, String suffix, String name) {
		super(device, name);
		this.port = port;
		this.suffix = suffix;
		ArrayList<String> ls = new ArrayList<String>();
		// Names follow field, port, suffix, then the ".0" instance, e.g. port 1 with suffix "B"
		// gives "utp1LinkB.0".
		ls.add(String.format("utp%sLink", port) + suffix + ".0");
		ls.add(String.format("utp%sSpeedStatus", port) + suffix + ".0");
		ls.add(String.format("utp%sDuplexStatus", port) + suffix + ".0");
		ls.add(String.format("utp%sActive", port) + suffix + ".0");
		ls.add(String.format("utp%sNego", port) + suffix + ".0");
		ls.add(String.format("utp%sSpeed", port) + suffix + ".0");
		ls.add(String.format("utp%sDuplex", port) + suffix + ".0");
		ls.add(String.format("utp%sIngressRateLimit", port) + suffix + ".0");
		ls.add(String.format("utp%sEgressRateLimit", port) + suffix + ".0");
		// Unlike the others, the CoS entry is indexed by port + 2 rather than ".0", so port 1 with
		// suffix "B" gives "defaultPortCosB.3".
		ls.add("defaultPortCos" + suffix + "." + (port + 2));
		ls.add(String.format("utp%sLLFLogic", port) + suffix + ".0");
		ls.add(String.format("utp%sLLFMode1", port) + suffix + ".0");
		ls.add(String.format("utp%sLLFMode2", port) + suffix + ".0");
		// Registered before the panels are built, because their constructors look these parameters
		// up to set their initial state.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// Each table takes a full row (REMAINDER), and the 10-pixel bottom inset spaces the tables
		// apart.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panConfig, gc);
		add(panLlf, gc);
	}
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			JLabel labTitle = new TableTitleLabel(String.format("UTP%s Status and Configuration", port + 2));
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labDuplex = new TableHeaderLabel("Duplex");
			JTextField txtLink = new MibLabelTextField(String.format("utp%sLink", port) + suffix, "0", new OptionItem[] {new OptionItem("0", "Down"), new OptionItem("1", "Up")}); 
			JTextField txtSpeed = new MibLabelTextField(String.format("utp%sSpeedStatus", port) + suffix, "0", new OptionItem[] {new OptionItem("0", "10M"), new OptionItem("1", "100M"), new OptionItem("2", "1000M")});
			JTextField txtDuplex = new MibLabelTextField(String.format("utp%sDuplexStatus", port) + suffix, "0", new OptionItem[] {new OptionItem("0", "Half"), new OptionItem("1", "Full")}); 
			// Link state is read once here; the layout below depends on it and is not rebuilt when
			// the link changes.
			boolean link = getMibParamBoolean(String.format("utp%sLink", port) + suffix, "0", "1");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// With the link up, headers take width 1 so Link, Speed and Duplex share a row, and
			// Duplex ends it. With the link down, Link alone fills the row.
			gc.gridwidth = link ? 1 : GridBagConstraints.REMAINDER;
			add(labLink, gc);
			// Speed and duplex are left out entirely while the link is down, since their status
			// values are shown only for an up link.
			if(link) {
				add(labSpeed, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(labDuplex, gc);
			}
			gc.gridwidth = link ? 1 : GridBagConstraints.REMAINDER;
			add(txtLink, gc);
			if(link) {
				add(txtSpeed, gc);
				add(txtDuplex, gc);
			}
		}
	}
	
	private class ConfigPanel extends TablePanel {
		private JLabel labSpeed;
		private JLabel labDuplex;
		private JComboBox<OptionItem> cbSpeed;
		private JComboBox<OptionItem> cbDuplex;
		public ConfigPanel() {
			JLabel labActive = new TableHeaderLabelLeading("Port Active");
			JLabel labNego = new TableHeaderLabelLeading("Negotiation");
			labSpeed = new TableHeaderLabelLeading("Speed");
			labDuplex = new TableHeaderLabelLeading("Duplex");
			JLabel labIngress = new TableHeaderLabelLeading("Ingress Rate Limit(64k ~ 990M)");
			JLabel labEgress = new TableHeaderLabelLeading("Egress Rate Limit(64k ~ 990M)");
			JLabel labCos = new TableHeaderLabelLeading("Default Port CoS");
			JComboBox<OptionItem> cbActive = new MibComboBox(String.format("utp%sActive", port) + suffix,
					"0",
					null,
					new OptionItem[]{new OptionItem("0", "Disable"), new OptionItem("1", "Enable")});
			JComboBox<OptionItem> cbNego = new MibComboBox(String.format("utp%sNego", port) + suffix,
					"0",
					null,
					new OptionItem[]{new OptionItem("0", "Manaual"), new OptionItem("1", "Auto")});
			cbSpeed = new MibComboBox(String.format("utp%sSpeed", port) + suffix,
					"0",
					null,
					new OptionItem[] {new OptionItem("0", "10M"), new OptionItem("1", "100M"), new OptionItem("2", "1000M")});
			// Initial duplex choices depend on the stored speed, so a stored 1000M speed offers
			// only Full.
			cbDuplex = new MibComboBox(String.format("utp%sDuplex", port) + suffix,
					"0",
					null,
					getDuplex());
			JTextField txtIngress = new MibTextFieldLeading(String.format("utp%sIngressRateLimit", port) + suffix,
					"0",
					labIngress.getText());
			JTextField txtEgress = new MibTextFieldLeading(String.format("utp%sEgressRateLimit", port) + suffix,
					"0",
					labEgress.getText());
			JComboBox<OptionItem> cbCos = new MibComboBox("defaultPortCos" + suffix,
					(port + 2) + "",
					labCos.getText(),
					getCos());
			// Initial visibility of speed and duplex follows the stored negotiation value, using
			// the same Manual id "0" that NegoListener tests.
			setNeogo(getParamBoolean(String.format("utp%sNego", port) + suffix,
					"0",
					"0"));
			// Listeners are attached after the initial setNeogo call and after cbDuplex exists, so
			// setSpeed always has a combo box to refill.
			cbNego.addItemListener(new NegoListener());
			cbSpeed.addItemListener(new SpeedListener());
			setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labActive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbActive, gc);
			gc.gridwidth = 1;
			add(labNego, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbNego, gc);
			gc.gridwidth = 1;
			add(labSpeed, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbSpeed, gc);
			gc.gridwidth = 1;
			add(labDuplex, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbDuplex, gc);
			gc.gridwidth = 1;
			add(labIngress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIngress, gc);
			gc.gridwidth = 1;
			add(labEgress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtEgress, gc);
			gc.gridwidth = 1;
			add(labCos, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbCos, gc);
		}
		
		private OptionItem[] getDuplex() {
			// If the speed parameter is not found, the duplex box starts with no items at all.
			MibParameter paramSpeed = getMibParameter(String.format("utp%sSpeed", port) + suffix, "0");
			if(paramSpeed == null) {
				return new OptionItem[0];
			} else {
				return getDuplex(paramSpeed.getValue());
			}
		}
		
		/**
		 * Speed ids "0" (10M) and "1" (100M) offer Half and Full; "2" (1000M) or any other id
		 * offers only Full. A null speed would throw on equals.
		 */
		private OptionItem[] getDuplex(String speed) {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			if(speed.equals("0") || speed.equals("1")) {
				ls.add(new OptionItem("0", "Half"));
			}
			ls.add(new OptionItem("1", "Full"));
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Eight CoS levels, 0 through 7, each using the same string for id and label.
		 */
		private OptionItem[] getCos() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for(int i = 0; i <= 7; i++) {
				ls.add(new OptionItem(i + "", i + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}
		/**
		 * true (manual negotiation) shows the speed and duplex rows; false hides both labels and
		 * both combo boxes.
		 */
		private void setNeogo(boolean manual) {
			labSpeed.setVisible(manual);
			labDuplex.setVisible(manual);
			cbSpeed.setVisible(manual);
			cbDuplex.setVisible(manual);
		}
		/**
		 * Replaces the duplex items to suit the newly selected speed, e.g. choosing 1000M leaves
		 * only Full.
		 */
		private void setSpeed(String speed) {
			setComboBoxNewItems(cbDuplex, getDuplex(speed));
		}
		
		// Blank or "Unlimited" rate limits are sent as 0
		@Override
		protected Parameter[] getInput() {
			// The two rate-limit parameters are changed in place. The empty array returned means
			// this override adds no parameters of its own.
			Parameter paramIrl = getParameter(String.format("utp%sIngressRateLimit", port) + suffix, "0");
			Parameter paramErl = getParameter(String.format("utp%sEgressRateLimit", port) + suffix, "0");
			String irl = paramIrl.getValue();
			String erl = paramErl.getValue();
			if(irl.equals("Unlimited") || irl.length() == 0) {
				paramIrl.setValue("0");
			}
			if(erl.equals("Unlimited") || erl.length() == 0) {
				paramErl.setValue("0");
			}
			return new Parameter[0];
		}
	}
	
	private class LlfPanel extends TablePanel {
		public LlfPanel() {
			// The layout has three headers on one row, then on the next row the logic choice and
			// one checkbox per fiber receiver.
			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Event(Ethernet Disable)");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labFiber1 = new TableHeaderLabel("Fiber 1 Rx Loss");
			JLabel labFiber2 = new TableHeaderLabel("Fiber 2 Rx Loss");
			// Logic id "0" is shown as And and "1" as Or.
			JComboBox<OptionItem> cbLogic = new MibComboBox(String.format("utp%sLLFLogic", port) + suffix, "0", labLogic.getText(), new OptionItem[] {new OptionItem("0", "And"), new OptionItem("1", "Or")});
			JCheckBox ckFiber1 = new MibCheckBox(String.format("utp%sLLFMode1", port) + suffix,
					"0",
					null,
					BooleanItem.BOOL_1_0);
			JCheckBox ckFiber2 = new MibCheckBox(String.format("utp%sLLFMode2", port) + suffix,
					"0",
					null,
					BooleanItem.BOOL_1_0);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labLogic, gc);
			add(labFiber1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFiber2, gc);
			gc.gridwidth = 1;
			add(cbLogic, gc);
			add(ckFiber1, gc);
			add(ckFiber2, gc);
		}
	}
	/**
	 * Handles only SELECTED events, so the DESELECTED event fired for the previous item does
	 * nothing. The Manual id "0" makes speed and duplex visible.
	 */
	private class NegoListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				boolean manual = (((OptionItem)e.getItem()).id.equals("0"));
				panConfig.setNeogo(manual);
			}
		}
	}
	/**
	 * On each new speed selection, the duplex options are refilled through panConfig.setSpeed with
	 * the chosen item's id.
	 */
	private class SpeedListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panConfig.setSpeed(((OptionItem)e.getItem()).id);
			}
		}
	}
}
