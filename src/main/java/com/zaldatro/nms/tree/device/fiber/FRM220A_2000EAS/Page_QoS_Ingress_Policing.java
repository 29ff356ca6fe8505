/*
 * Edits each port's ingress policer settings: an enable flag, a rate, a rate unit and a
 * flow-control flag. The constructor registers four MIB parameters per port, and only then builds
 * IngressPanel, which makes one table row per registered index. When the values are applied,
 * checkInput first validates each port's rate against a range that depends on the chosen unit.
 * getInput then replaces the rate and unit parameters with a three-step sequence: a rate of 100,
 * then the unit, then the real rate.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_QoS_Ingress_Policing extends MibConfigPagePanel2 {
	public Page_QoS_Ingress_Policing(AgentFRM220A_2000EAS agent, int devID,
			String mibFileName) {
		super(devID, mibFileName);

		// MIB Paramerter List
		int ports = agent.getPorts();
		ArrayList<String> ls = new ArrayList<String>();
		// Four names per port, each suffixed with the 1-based port index; 0 ports leaves the table
		// with headers only.
		for (int i = 1; i <= ports; i++) {
			ls.add("iQosRxPortPolicyEnabled." + i);
			ls.add("iQosRxPortPolicyRate." + i);
			ls.add("iQosRxPortPolicyUnit." + i);
			ls.add("iQosRxPortPolicyFlowControl." + i);
		}
		// Must run before IngressPanel is constructed, because that constructor reads the
		// registered indexes to build its rows.
		this.addMibParameters(ls.toArray(new String[0]));

		// Page Layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(new IngressPanel(), gc);
	}

	// QoS Ingress Port Policers
	private class IngressPanel extends TablePanel {
		public IngressPanel() {
			super();

			// Comp
			JLabel labTitle = new TableTitleLabel("QoS Ingress Port Policers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			JLabel labFlow = new TableHeaderLabel("Flow Control");

			setPrefferedWidth(labRate, 100);

			// Layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labRate, gc);
			this.add(labUnit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labFlow, gc);

			// Content
			for (String index : getMibParamIndexes("iQosRxPortPolicyEnabled")) {
				// The port name prefixes the rate field's label, giving text such as "Port 3
				// Rate".
				String portName = "Port " + index;
				JTextField txtPort = new TableLabelTextField(index);
				JCheckBox ckEnable = new MibCheckBox(
						"iQosRxPortPolicyEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				JTextField txtRate = new MibTextFieldTrailing(
						"iQosRxPortPolicyRate", index, portName + " "
								+ labRate.getText());
				// The codes 1 to 4 are the values stored for the unit. checkInput chooses a rate
				// range by these codes, so the two must stay in step.
				JComboBox<OptionItem> cbUnit = new MibComboBox(
						"iQosRxPortPolicyUnit", index, null, new OptionItem[] {
								new OptionItem("1", "kbps"),
								new OptionItem("2", "Mbps"),
								new OptionItem("3", "fps"),
								new OptionItem("4", "kfps") });
				JCheckBox ckFlow = new MibCheckBox(
						"iQosRxPortPolicyFlowControl", index, null,
						BooleanItem.TRUTHVLAUE);

				// Layout
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				add(cbUnit, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(ckFlow, gc);
			}
		}

		/**
		 * Checks every port in turn and returns false at the first rate that is empty or out of
		 * range for its unit.
		 */
		@Override
		protected boolean checkInput() {
			// Parameter
			// iQosRxPortPolicyRate
			// iQosRxPortPolicyUnit

			for (String index : getParamIndexes("iQosRxPortPolicyEnabled")) {
				Parameter paramRate = getParameter("iQosRxPortPolicyRate", index);
				Parameter paramUnit = getParameter("iQosRxPortPolicyUnit", index);

				// Check Rate
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				if (!InputChecker.checkStringEmpty(this.getRootPane(),
						paramRate.getLabel(), rate)) {
					return false;
				} else if (unit.equals("1") || unit.equals("3")) {
					if (!InputChecker.checkNumberRange(this.getRootPane(),
							paramRate.getLabel(), rate, 100, 3276700)) {
						return false;
					}
				} else if (unit.equals("2") || unit.equals("4")) {
					if (!InputChecker.checkNumberRange(this.getRootPane(),
							paramRate.getLabel(), rate, 1, 3276)) {
						return false;
					}
				}

			}
			return true;
		}

		/**
		 * Returns three parameters per port in a fixed order. For example, port 1 set to 50 Mbps
		 * yields Rate.1 = 100, then Unit.1 = 2, then Rate.1 = 50.
		 */
		@Override
		protected Parameter[] getInput() {
			// Parameter
			// iQosRxPortPolicyRate
			// iQosRxPortPolicyUnit

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("iQosRxPortPolicyEnabled")) {
				Parameter paramRate = getParameter("iQosRxPortPolicyRate", index);
				Parameter paramUnit = getParameter("iQosRxPortPolicyUnit", index);
				
				// Both originals are marked not configurable before new parameters are built from
				// their current values.
				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);

				// 100 lies inside both ranges checkInput accepts (100 to 3276700 and 1 to 3276),
				// so the interim rate is in range whichever unit follows it.
				ls.add(new Parameter("iQosRxPortPolicyRate", index, "100"));
				ls.add(new Parameter("iQosRxPortPolicyUnit", index, paramUnit.getValue()));
				ls.add(new Parameter("iQosRxPortPolicyRate", index, paramRate.getValue()));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
