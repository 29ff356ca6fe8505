/*
 * Builds a page for one UTP port of the card, grouping live status, port settings and link loss
 * forwarding options. The constructor registers twelve object names built from the port number and
 * row index, then stacks three table panels whose controls bind to those names. The configuration
 * panel hides its speed and duplex controls unless negotiation is manual, and NegoListener,
 * reaching it through the panConfig field, reapplies that rule whenever the negotiation selection
 * changes. getInput rewrites blank or "Unlimited" rate limits to zero on the fetched parameters.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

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

/**
 * UTP端口配置
 *
 */
public class Page_1000EASX_Utp extends MibConfigPagePanel2 {

	private int port;
	private String index;
	/**
	 * Kept as a field, unlike the other two panels, because NegoListener calls setNeogo on it; it
	 * is assigned only after its constructor returns, so the listener serves changes made after
	 * construction.
	 */
	private ConfigPanel panConfig;
	
	public Page_1000EASX_Utp(int device, int side, String index, int port, String name) {
		super(device, name);
		
		// Both fields are set before any inner panel is created, because each panel's constructor
		// reads them to form its object names.
		this.index = index;
		this.port = port;
		
		ArrayList<String> ls = new ArrayList<String>();
		// Format puts the port after "U" and the index follows the dot, so port 2 with index "1"
		// gives "fa1000easxU2Link.1".
		ls.add(String.format("fa1000easxU%sLink.", port) + index);
		ls.add(String.format("fa1000easxU%sSpeedStatus.", port) + index);
		ls.add(String.format("fa1000easxU%sDuplexStatus.", port) + index);
		ls.add(String.format("fa1000easxU%sActive.", port) + index);
		ls.add(String.format("fa1000easxU%sNegotiation.", port) + index);
		ls.add(String.format("fa1000easxU%sSpeed.", port) + index);
		ls.add(String.format("fa1000easxU%sDuplex.", port) + index);
		ls.add(String.format("fa1000easxU%sIRL.", port) + index); 
		ls.add(String.format("fa1000easxU%sERL.", port) + index);
		ls.add(String.format("fa1000easxU%sLLFLogic.", port) + index);
		ls.add(String.format("fa1000easxU%sLLFPort1.", port) + index);
		ls.add(String.format("fa1000easxU%sLLFPort2.", port) + index);
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		this.panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panConfig, gc);
		add(panLlf, gc);
	}

	private class StatusPanel extends TablePanel {

		public StatusPanel() {
			JLabel labTitle = new TableTitleLabel(String.format("UTP%s Status and Configuration", port));
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labDuplex = new TableHeaderLabel("Duplex");
			
			JTextField txtLink = new MibLabelTextField(String.format("fa1000easxU%sLink", port), index,
					new OptionItem[]{
						new OptionItem("1", "Down"),
						new OptionItem("2", "Up")
					});
			JTextField txtSpeed =  new MibLabelTextField(String.format("fa1000easxU%sSpeedStatus", port), index,
					new OptionItem[]{
						new OptionItem("1", "10Base-T"),
						new OptionItem("2", "100Base-TX"),
						new OptionItem("3", "1000Base-TX")
					});
			JTextField txtDuplex =  new MibLabelTextField(String.format("fa1000easxU%sDuplexStatus", port), index, 
					new OptionItem[]{
						new OptionItem("1", "Half"),
						new OptionItem("2", "Full")
					});
			
			// Link counts as up when its value matches "2", the id the option list labels Up; only
			// then are the speed and duplex columns added.
			boolean link = getMibParamBoolean(String.format("fa1000easxU%sLink", port), index, "2");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// With link down, the Link header and field each span a whole row; with link up they
			// share rows with the speed and duplex cells, giving three columns.
			gc.gridwidth = link ? 1 : GridBagConstraints.REMAINDER;
			add(labLink, gc);
			if (link) {
				add(labSpeed, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(labDuplex, gc);
			}
			gc.gridwidth = link ? 1 : GridBagConstraints.REMAINDER;
			add(txtLink, gc);
			if (link) {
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
			JLabel labEgress = new TableHeaderLabelLeading("Egress Rate Limit");
			
			JComboBox<OptionItem> cbActive = new MibComboBox(String.format("fa1000easxU%sActive", port), index, null,
					new OptionItem[]{
						new OptionItem("1", "Disable"),
						new OptionItem("2", "Enable")
					});
			
			JComboBox<OptionItem> cbNego = new MibComboBox(String.format("fa1000easxU%sNegotiation", port), index, null,
					new OptionItem[]{
						new OptionItem("1", "Manaual"),
						new OptionItem("2", "Auto")
					});
			cbSpeed = new MibComboBox(String.format("fa1000easxU%sSpeed", port), index, null,
					new OptionItem[]{
						new OptionItem("1", "10Base-T"),
						new OptionItem("2", "100Base-TX"),
						new OptionItem("3", "1000Base-TX")
					});
			cbDuplex = new MibComboBox(String.format("fa1000easxU%sDuplex", port), index, null,
					new OptionItem[]{
						new OptionItem("1", "Half"),
						new OptionItem("2", "Full")
					});
			
			JTextField txtIngress = new MibTextFieldLeading(String.format("fa1000easxU%sIRL", port), index, labIngress.getText());
			JTextField txtEngress = new MibTextFieldLeading(String.format("fa1000easxU%sERL", port), index, labEgress.getText());
			
			// Applies the initial visibility from the stored negotiation value, where "1" is the
			// manual option, before the listener is attached, so later changes arrive only through
			// NegoListener.
			setNeogo(getParamBoolean(String.format("fa1000easxU%sNegotiation", port), index, "1"));
			cbNego.addItemListener(new NegoListener());
			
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
			add(txtEngress, gc);
		}
		
		/**
		 * Shows the speed and duplex labels and combo boxes when manual is true and hides all four
		 * otherwise; the remaining rows stay visible either way.
		 */
		private void setNeogo(boolean manual) {
			labSpeed.setVisible(manual);
			labDuplex.setVisible(manual);
			cbSpeed.setVisible(manual);
			cbDuplex.setVisible(manual);
		}
		
		@Override
		protected Parameter[] getInput() {
			// 64k ~ 990M，0为不限制
			Parameter paramIrl = getParameter(String.format("fa1000easxU%sIRL", port), index);
			Parameter paramErl = getParameter(String.format("fa1000easxU%sERL", port), index);
			String irl = paramIrl.getValue();
			String erl = paramErl.getValue();
			
			// A blank value or the text "Unlimited" is rewritten to "0" on the fetched parameter;
			// any other text, such as "512", is left as typed.
			if (irl.equals("Unlimited") || irl.length() == 0)
				paramIrl.setValue("0");
			if (erl.equals("Unlimited") || erl.length() == 0)
				paramErl.setValue("0");
			
			// Returns an empty array; the only effect of this method is the rewriting above.
			return new Parameter[0];
		}
	}
	
	private class LlfPanel extends TablePanel {

		public LlfPanel() {

			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Event(Ethernet Disable)");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labFiber1 = new TableHeaderLabel("Fiber 1 Rx Loss");
			JLabel labFiber2 = new TableHeaderLabel("Fiber 2 Rx Loss");
			
			// Each check box is bound to one fiber's loss setting for this port through
			// BooleanItem.BOOL_2_1.
			JCheckBox ckFiber1 = new MibCheckBox(String.format("fa1000easxU%sLLFPort1", port), index, null,  BooleanItem.BOOL_2_1);
			JCheckBox ckFiber2 = new MibCheckBox(String.format("fa1000easxU%sLLFPort2", port), index, null, BooleanItem.BOOL_2_1);
			JComboBox<OptionItem> cbLogic = new MibComboBox(String.format("fa1000easxU%sLLFLogic", port), index, labLogic.getText(), 
					new OptionItem[]{
						new OptionItem("1", "And"),
						new OptionItem("2", "Or")
					});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// A header row of Logic and the two fiber labels sits over one row holding the logic
			// combo box and the two check boxes.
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
	
	private class NegoListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A JComboBox selection change fires DESELECTED for the old item and SELECTED for the
			// new one; acting only on SELECTED updates visibility once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				// The item is an OptionItem from the negotiation combo box, so id "1" (Manaual)
				// means manual and any other id hides speed and duplex.
				boolean manual = ((OptionItem) e.getItem()).id.equals("1");
				panConfig.setNeogo(manual);
			}
		}
		
	}
}
