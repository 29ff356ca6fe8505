/*
 * Edits each port's ingress shaper settings: an enable flag, a rate, a rate unit and a burst size.
 * The constructor registers four MIB parameters per port before building IngressPanel, whose
 * constructor reads the registered indexes to make one row per port. On apply, checkInput
 * validates each rate against the range for its unit, kbps or Mbps. getInput then sends the rate
 * as 100, then the unit, then the real rate, in that order.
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

public class Page_QoS_Ingress_Shaping extends MibConfigPagePanel2 {
	public Page_QoS_Ingress_Shaping(AgentFRM220A_2000EAS agent, int devID,
			String mibFileName) {
		super(devID, mibFileName);

		// MIB Paramerter List
		int ports = agent.getPorts();
		ArrayList<String> ls = new ArrayList<String>();
		// Four names per port, suffixed with the 1-based port index; for example, 2 ports give 8
		// names.
		for (int i = 1; i <= ports; i++) {
			ls.add("iQosRxPortShapersEnabled." + i);
			ls.add("iQosRxPortShapersRate." + i);
			ls.add("iQosRxPortShapersUnit." + i);
			ls.add("iQosRxPortShapersBurst." + i);
		}
		// Must precede the IngressPanel construction below, because that panel builds its rows
		// from these registered indexes.
		this.addMibParameters(ls.toArray(new String[0]));

		// Page Layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(new IngressPanel(), gc);
	}

	// QoS Ingress Port Shapers
	private class IngressPanel extends TablePanel {
		public IngressPanel() {
			super();

			// Comp
			JLabel labTitle = new TableTitleLabel("QoS Ingress Port Shapers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			JLabel labBurst = new TableHeaderLabel("Burst Size");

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
			this.add(labBurst, gc);

			// Content
			for (String index : getMibParamIndexes("iQosRxPortShapersEnabled")) {
				String portName = "Port " + index;
				JTextField txtPort = new TableLabelTextField(index);
				JCheckBox ckEnable = new MibCheckBox(
						"iQosRxPortShapersEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				JTextField txtRate = new MibTextFieldTrailing(
						"iQosRxPortShapersRate", index, portName + " "
								+ labRate.getText());
				// Only codes 1 (kbps) and 2 (Mbps) are offered, and these are the codes checkInput
				// matches when it chooses a range.
				JComboBox<OptionItem> cbUnit = new MibComboBox(
						"iQosRxPortShapersUnit", index, null, new OptionItem[] {
								new OptionItem("1", "kbps"),
								new OptionItem("2", "Mbps") });
				JComboBox<OptionItem> cbBurst = new MibComboBox(
						"iQosRxPortShapersBurst", index, null, getBurst());

				// Layout
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				add(cbUnit, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbBurst, gc);
			}
		}

		/**
		 * Builds 16 burst options whose stored value is one more than the position and whose shown
		 * text is the position times 16. For example, "1" shows 0, "2" shows 16, and "16" shows
		 * 240.
		 */
		private OptionItem[] getBurst() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i <= 15; i++) {
				ls.add(new OptionItem(String.valueOf(i + 1), String
						.valueOf(i * 16)));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Walks every port and returns false at the first rate that is empty or out of range.
		 */
		@Override
		protected boolean checkInput() {
			// Parameter
			// iQosRxPortShapersRate
			// iQosRxPortShapersUnit

			for (String index : getParamIndexes("iQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("iQosRxPortShapersRate",
						index);
				Parameter paramUnit = getParameter("iQosRxPortShapersUnit",
						index);

				// Check Rate
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				if (!InputChecker.checkStringEmpty(this.getRootPane(),
						paramRate.getLabel(), rate)) {
					return false;
				} else if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(this.getRootPane(),
							paramRate.getLabel(), rate, 100, 1000000)) {
						return false;
					}
				} else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(this.getRootPane(),
							paramRate.getLabel(), rate, 1, 3276)) {
						return false;
					}
				}
			}
			return true;
		}

		/**
		 * Returns three parameters per port in a fixed order. For example, port 2 at 500 kbps
		 * yields Rate.2 = 100, then Unit.2 = 1, then Rate.2 = 500.
		 */
		@Override
		protected Parameter[] getInput() {
			// Parameter
			// iQosRxPortShapersRate
			// iQosRxPortShapersUnit

			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("iQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("iQosRxPortShapersRate",
						index);
				Parameter paramUnit = getParameter("iQosRxPortShapersUnit",
						index);

				// The originals are marked not configurable before their current values are copied
				// into the new parameters.
				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);

				// 100 falls within both ranges checkInput accepts (100 to 1000000 and 1 to 3276),
				// so the interim rate is valid under either unit.
				ls.add(new Parameter("iQosRxPortShapersRate", index, "100"));
				ls.add(new Parameter("iQosRxPortShapersUnit", index, paramUnit
						.getValue()));
				ls.add(new Parameter("iQosRxPortShapersRate", index, paramRate
						.getValue()));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
