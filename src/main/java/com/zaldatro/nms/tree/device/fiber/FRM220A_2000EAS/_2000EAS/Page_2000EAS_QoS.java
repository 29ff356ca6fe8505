/*
 * Builds a QoS settings page for one card: it registers per-port ingress and egress shaper
 * parameters and three storm-control rows, then stacks three table panels vertically. Each panel
 * builds one grid row per index of its key parameter. Before anything is sent, its checkInput
 * checks each rate against the range for the chosen unit. The ingress and storm panels override
 * getInput so that each index writes its rate, then its unit, then its rate again, while the
 * egress panel keeps the inherited getInput.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_QoS extends MibConfigPagePanel2 {

	/**
	 * Table of transmit-side port shapers, one row per index of the enable parameter: port, enable
	 * box, rate field and a kbps/Mbps unit combo.
	 */
	private class EgressPanel extends TablePanel {

		public EgressPanel() {
			JLabel labTitle = new TableTitleLabel("QoS Egress Port Shapers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");

			// The rate header is widened, and GridBagLayout sizes the whole column to it, so the
			// rate fields below get the same width.
			setPrefferedWidth(labRate, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// REMAINDER ends a grid row, so the title fills a row of its own and each header or
			// data row ends with its last cell.
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labEnable, gc);
			add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUnit, gc);

			for (String index : getMibParamIndexes("i2000easQosTxPortShaperEnabled")) {
				// The second dot-separated field of the index is shown as the port number and used
				// in the rate field's label.
				String port = index.split("\\.")[1];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port);

				JCheckBox ckEnable = new MibCheckBox("i2000easQosTxPortShaperEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The label built here, for example "Port 3 Rate", is what getLabel returns in
				// checkInput's error messages.
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosTxPortShaperRate", index, portName + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosTxPortShaperUnit", index, null, new OptionItem[] { new OptionItem(
						"1", "kbps"), new OptionItem("2", "Mbps") });

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbUnit, gc);
			}
		}

		/**
		 * Rows are checked in index order, and the first failing row stops the check with false. A
		 * blank rate fails first. The allowed range then depends on the unit: 100 to 3281943 for
		 * kbps ("1") and 1 to 3281 for Mbps ("2"). For any other unit value the range check is
		 * skipped.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easQosTxPortShaperEnabled")) {
				Parameter paramRate = getParameter("i2000easQosTxPortShaperRate", index);
				Parameter paramUnit = getParameter("i2000easQosTxPortShaperUnit", index);
				
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate))
					return false;
				
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 3281943))
						return false;
				}
				else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3281))
						return false;
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Table of receive-side port shapers, laid out like the egress table plus a burst combo as the
	 * last cell of each row.
	 */
	private class IngressPanel extends TablePanel {

		public IngressPanel() {
			JLabel labTitle = new TableTitleLabel("QoS Ingress Port Shapers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			JLabel labBurst = new TableHeaderLabel("Burst");

			setPrefferedWidth(labRate, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labPort, gc);
			add(labEnable, gc);
			add(labRate, gc);
			add(labUnit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBurst, gc);

			for (String index : getMibParamIndexes("i2000easQosRxPortShapersEnabled")) {
				String port = index.split("\\.")[1];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port);

				JCheckBox ckEnable = new MibCheckBox("i2000easQosRxPortShapersEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosRxPortShapersRate", index, portName + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosRxPortShapersUnit", index, null, new OptionItem[] { new OptionItem(
						"1", "kbps"), new OptionItem("2", "Mbps") });
				// The burst combo holds the sixteen choices built by getBurst.
				JComboBox<OptionItem> cbBurst = new MibComboBox("i2000easQosRxPortShapersBurst", index, null, getBurst());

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
		 * Builds sixteen burst options whose values run from "1" to "16" and whose labels are
		 * multiples of 16. For example, i = 2 gives value "3" with label "32", and i = 15 gives
		 * value "16" with label "240".
		 */
		private OptionItem[] getBurst() {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i <= 15; i++)
				ls.add(new OptionItem(i + 1 + "", i * 16 + ""));

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Same flow as the egress check, with the ingress limits: 100 to 1000000 for kbps and 1 to
		 * 3276 for Mbps. For example, 5000 with Mbps selected fails and returns false.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("i2000easQosRxPortShapersRate", index);
				Parameter paramUnit = getParameter("i2000easQosRxPortShapersUnit", index);
				
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate))
					return false;
				
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 1000000))
						return false;
				}
				else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3276))
						return false;
				}
			}
			
			return true;
		}

		/**
		 * For each index, the page's own rate and unit parameters are set non-configurable, and
		 * three new parameters are returned in a fixed order instead: rate "100", the chosen unit,
		 * and then the entered rate.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<MibConfigPagePanel2.Parameter>();
			for (String index : getParamIndexes("i2000easQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("i2000easQosRxPortShapersRate", index);
				Parameter paramUnit = getParameter("i2000easQosRxPortShapersUnit", index);
				
				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);
				
				// rate is set to its minimum before the unit, then to the entered value
				ls.add(new Parameter("i2000easQosRxPortShapersRate", index, "100"));
				ls.add(new Parameter("i2000easQosRxPortShapersUnit", index, paramUnit.getValue()));
				ls.add(new Parameter("i2000easQosRxPortShapersRate", index, paramRate.getValue()));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Table of storm-control settings with three rows, one per frame type: a read-only type field,
	 * enable box, rate field and an fps/kfps unit combo.
	 */
	private class StormPanel extends TablePanel {

		public StormPanel() {
			JLabel labTitle = new TableTitleLabel("Storm Control Configuration");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");

			setPrefferedWidth(labRate, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;

			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labType, gc);
			add(labEnable, gc);
			add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUnit, gc);

			for (String index : getMibParamIndexes("i2000easStormControlFrameType")) {
				// The frame-type field shows the label that matches the parameter's value: "1"
				// Unicast, "2" Multicast or "3" Broadcast.
				JTextField txtType = new MibLabelTextFieldLeading("i2000easStormControlFrameType", index, new OptionItem[] {
						new OptionItem("1", "Unicast"), new OptionItem("2", "Multicast"), new OptionItem("3", "Broadcast") });
				JCheckBox ckEnable = new MibCheckBox("i2000easStormControlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The rate label combines the type field's text with the "Rate" header, and
				// checkInput uses it in its messages.
				JTextField txtRate = new MibTextFieldTrailing("i2000easStormControlRate", index, txtType.getText() + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easStormControlUnit", index, null, new OptionItem[] { new OptionItem("1",
						"fps"), new OptionItem("2", "kfps") });

				gc.gridwidth = 1;
				add(txtType, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbUnit, gc);
			}
		}

		/**
		 * Rows are keyed by the enable parameter's indexes. A blank rate fails. The limits are 1
		 * to 1024000 for fps ("1") and 1 to 1024 for kfps ("2"), and the check stops at the first
		 * failure.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easStormControlEnabled")) {
				Parameter paramRate = getParameter("i2000easStormControlRate", index);
				Parameter paramUnit = getParameter("i2000easStormControlUnit", index);
				
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate))
					return false;
				
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024000))
						return false;
				}
				else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024))
						return false;
				}
			}
			
			return true;
		}

		/**
		 * Uses the same three-step write as the ingress panel. The interim rate "1" is inside both
		 * the fps range and the kfps range, so it fits either unit.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<MibConfigPagePanel2.Parameter>();
			for (String index : getParamIndexes("i2000easStormControlEnabled")) {
				Parameter paramRate = getParameter("i2000easStormControlRate", index);
				Parameter paramUnit = getParameter("i2000easStormControlUnit", index);
				
				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);
				
				// rate is set to its minimum before the unit, then to the entered value
				ls.add(new Parameter("i2000easStormControlRate", index, "1"));
				ls.add(new Parameter("i2000easStormControlUnit", index, paramUnit.getValue()));
				ls.add(new Parameter("i2000easStormControlRate", index, paramRate.getValue()));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}

	/**
	 * Registers every parameter name, then builds and stacks the panels. Each panel's constructor
	 * looks up indexes by parameter name to build its rows, so registration comes first.
	 */
	public Page_2000EAS_QoS(Card_2000EAS card, int device, String index, String name) {
		super(device, name);

		ArrayList<String> ls = new ArrayList<String>();

		// Adds seven names per port, numbered from 1 up to card.getPorts(). With 4 ports this loop
		// adds 28 names, and the storm loop below brings the total to 40. With 0 ports, only the
		// 12 storm names are added.
		for (int i = 1; i <= card.getPorts(); i++) {
			ls.add("i2000easQosRxPortShapersEnabled." + index + "." + i);
			ls.add("i2000easQosRxPortShapersRate." + index + "." + i);
			ls.add("i2000easQosRxPortShapersUnit." + index + "." + i);
			ls.add("i2000easQosRxPortShapersBurst." + index + "." + i);

			ls.add("i2000easQosTxPortShaperEnabled." + index + "." + i);
			ls.add("i2000easQosTxPortShaperRate." + index + "." + i);
			ls.add("i2000easQosTxPortShaperUnit." + index + "." + i);
		}

		// Storm control always has exactly three rows, indexed 1 to 3, matching the three
		// frame-type options.
		for (int i = 1; i <= 3; i++) {
			ls.add("i2000easStormControlFrameType." + index + "." + i);
			ls.add("i2000easStormControlEnabled." + index + "." + i);
			ls.add("i2000easStormControlRate." + index + "." + i);
			ls.add("i2000easStormControlUnit." + index + "." + i);
		}

		addMibParameters(ls.toArray(new String[0]));

		JPanel panIngress = new IngressPanel();
		JPanel panEgress = new EgressPanel();
		JPanel panStorm = new StormPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// The bottom inset leaves 10 pixels between the stacked panels, and REMAINDER puts each
		// panel on its own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panIngress, gc);
		add(panEgress, gc);
		add(panStorm, gc);
	}
	
}
