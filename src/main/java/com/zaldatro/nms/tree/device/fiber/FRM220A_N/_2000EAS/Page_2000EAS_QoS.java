/*
 * Builds a configuration page for a 2000EAS card with three stacked tables: ingress port shapers,
 * egress port shapers and storm control. The constructor first registers every MIB parameter name,
 * each suffixed with ifIndex and a row number, then creates the three table panels, which list
 * those registered names to build one row of widgets per index. Each panel's checkInput checks a
 * row's rate against a range picked by that row's selected unit, and the ingress and storm panels
 * override getInput to send rate and unit in a fixed three-step order.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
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

	// 带有ifIndex及deviceIndex
	public Page_2000EAS_QoS(Card_2000EAS deviceModel, int deviceIndex,
			String ifIndex, String labelBase) {
		super(deviceIndex, labelBase);

		int ports = deviceModel.getPorts();

		// Collects every parameter name the page needs, in the form name.ifIndex.row, before any
		// widget exists.
		ArrayList<String> list = new ArrayList<String>();

		// Each port adds seven names, four ingress and three egress, so with 4 ports and the 12
		// storm names below the list holds 28 + 12 = 40 names.
		for (int i = 1; i <= ports; i++) {
			list.add("i2000easQosRxPortShapersEnabled" + "." + ifIndex + "."
					+ i);
			list.add("i2000easQosRxPortShapersRate" + "." + ifIndex + "." + i);
			list.add("i2000easQosRxPortShapersUnit" + "." + ifIndex + "." + i);
			list.add("i2000easQosRxPortShapersBurst" + "." + ifIndex + "." + i);

			list.add("i2000easQosTxPortShaperEnabled" + "." + ifIndex + "." + i);
			list.add("i2000easQosTxPortShaperRate" + "." + ifIndex + "." + i);
			list.add("i2000easQosTxPortShaperUnit" + "." + ifIndex + "." + i);
		}

		// Storm control always has exactly three rows, numbered 1 to 3, independent of the port
		// count.
		for (int i = 1; i <= 3; i++) {
			list.add("i2000easStormControlFrameType" + "." + ifIndex + "." + i);
			list.add("i2000easStormControlEnabled" + "." + ifIndex + "." + i);
			list.add("i2000easStormControlRate" + "." + ifIndex + "." + i);
			list.add("i2000easStormControlUnit" + "." + ifIndex + "." + i);
		}

		// The inner panels look up these registered names in their constructors, so registration
		// has to come before the panels are built.
		addMibParameters(list.toArray(new String[0]));

		JPanel panIngress = new IngressPanel();
		JPanel panEgress = new EgressPanel();
		StormPanel panStorm = new StormPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		// All three tables share one column, left-aligned, with a 10-pixel gap below each.
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panIngress, gc);
		this.add(panEgress, gc);
		this.add(panStorm, gc);
	}

	/**
	 * Ingress table with five columns per port: port number, enable, rate, unit and burst size.
	 */
	private class IngressPanel extends TablePanel {
		public IngressPanel() {
			super();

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
			// In GridBagLayout a REMAINDER width ends the row, so the title fills its own row and
			// the last cell of each later row closes it.
			gc.gridwidth = GridBagConstraints.REMAINDER;

			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labRate, gc);
			this.add(labUnit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labBurst, gc);

			// Rows follow the registered indexes of the enabled parameter, so a port with no
			// registered enabled name gets no row.
			for (String index : getMibParamIndexes("i2000easQosRxPortShapersEnabled")) {
				// The port number shown is the fourth dot-separated field of the index; the same
				// index ties this row's widgets to the same port.
				String port = index.split("\\.")[3];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easQosRxPortShapersEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				// The field label becomes text such as "Port 2 Rate", which checkInput passes to
				// InputChecker for its messages.
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosRxPortShapersRate", index,
						portName + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosRxPortShapersUnit", index,
						null, new OptionItem[] { new OptionItem("1", "kbps"), new OptionItem("2", "Mbps") });
				JComboBox<OptionItem> cbBurst = new MibComboBox("i2000easQosRxPortShapersBurst", index,
						null, getBurst());

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable, gc);
				this.add(txtRate, gc);
				this.add(cbUnit, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbBurst, gc);
			}
		}

		/**
		 * Builds 16 burst choices: stored values "1" to "16" shown as 0 to 240 in steps of 16, so
		 * value "3" is shown as "32".
		 */
		private OptionItem[] getBurst() {
			ArrayList<OptionItem> list = new ArrayList<OptionItem>();

			for (int i = 0; i <= 15; i++) {
				list.add(new OptionItem("" + (i + 1), "" + (i * 16)));
			}

			return list.toArray(new OptionItem[0]);
		}

		/**
		 * Stops at the first failing row and returns false; an empty rate always fails, and a unit
		 * other than "1" or "2" skips the range check.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("i2000easQosRxPortShapersRate", index);
				Parameter paramUnit = getParameter("i2000easQosRxPortShapersUnit", index);

				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();

				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}

				// Unit "1" is kbps and allows 100 to 1000000, unit "2" is Mbps and allows 1 to
				// 3276, so a rate of 50 fails in kbps and 5000 fails in Mbps.
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 1000000)) {
						return false;
					}
				} else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3276)) {
						return false;
					}
				}
			}

			return true;
		}

		/**
		 * Replaces the stored rate and unit with three explicit parameters per port, marking the
		 * stored ones non-configurable.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> list = new ArrayList<Parameter>();

			for (String index : getParamIndexes("i2000easQosRxPortShapersEnabled")) {
				Parameter paramRate = getParameter("i2000easQosRxPortShapersRate", index);
				Parameter paramUnit = getParameter("i2000easQosRxPortShapersUnit", index);

				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);

				// The first rate sent is "100", which lies inside both the kbps range (100 to
				// 1000000) and the Mbps range (1 to 3276) checked above; then the unit follows,
				// then the real rate.
				list.add(new Parameter("i2000easQosRxPortShapersRate", index, "100"));
				list.add(new Parameter("i2000easQosRxPortShapersUnit", index, paramUnit.getValue()));
				list.add(new Parameter("i2000easQosRxPortShapersRate",  index, paramRate.getValue()));
			}

			return list.toArray(new Parameter[0]);
		}
	}

	/**
	 * Egress table with four columns per port, without burst, and with no getInput override of its
	 * own.
	 */
	private class EgressPanel extends TablePanel {
		public EgressPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("QoS Egress Port Shapers");
			JLabel labPort = new TableHeaderLabel("Port");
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

			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labEnable, gc);
			this.add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUnit, gc);

			// Rows are built from the egress enabled names, and the port number is again the
			// fourth dot-separated field of the index.
			for (String index : getMibParamIndexes("i2000easQosTxPortShaperEnabled")) {
				String port = index.split("\\.")[3];
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easQosTxPortShaperEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosTxPortShaperRate", index,
						portName + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosTxPortShaperUnit", index,
						null, new OptionItem[] { new OptionItem("1", "kbps"), new OptionItem("2", "Mbps") });

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable, gc);
				this.add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbUnit, gc);
			}
		}

		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easQosTxPortShaperEnabled")) {
				Parameter paramRate = getParameter("i2000easQosTxPortShaperRate", index);
				Parameter paramUnit = getParameter("i2000easQosTxPortShaperUnit", index);

				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();

				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}

				// Egress limits differ from ingress: kbps allows 100 to 3281943 and Mbps allows 1
				// to 3281.
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 3281943)) {
						return false;
					}
				} else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3281)) {
						return false;
					}
				}
			}

			return true;
		}

	}

	/**
	 * Storm-control table with one row per frame type: type, enable, rate and unit.
	 */
	private class StormPanel extends TablePanel {
		public StormPanel() {
			super();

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

			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(labEnable, gc);
			this.add(labRate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUnit, gc);

			for (String index : getMibParamIndexes("i2000easStormControlFrameType")) {
				// The frame type is shown read-only, with values "1", "2" and "3" displayed as
				// Unicast, Multicast and Broadcast.
				JTextField txtType = new MibLabelTextFieldLeading("i2000easStormControlFrameType", index,
						new OptionItem[] { new OptionItem("1", "Unicast"), new OptionItem("2", "Multicast"),
								new OptionItem("3", "Broadcast") });
				JCheckBox ckEnable = new MibCheckBox("i2000easStormControlEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				// The label is built from the displayed type text, giving for example "Broadcast
				// Rate" in validation messages.
				JTextField txtRate = new MibTextFieldTrailing("i2000easStormControlRate", index, txtType.getText() + " "
						+ labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easStormControlUnit", index,
						null, new OptionItem[] { new OptionItem("1", "fps"), new OptionItem("2", "kfps") });

				gc.gridwidth = 1;
				this.add(txtType, gc);
				this.add(ckEnable, gc);
				this.add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbUnit, gc);
			}
		}

		@Override
		protected boolean checkInput() {
			// Rows are taken from the enabled names here, while the constructor built them from
			// the frame type names; both sets are registered for rows 1 to 3.
			for (String index : getParamIndexes("i2000easStormControlEnabled")) {
				Parameter paramRate = getParameter("i2000easStormControlRate", index);
				Parameter paramUnit = getParameter("i2000easStormControlUnit", index);

				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();

				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}

				// Unit "1" is fps and allows 1 to 1024000, unit "2" is kfps and allows 1 to 1024,
				// so a rate of 2000 in kfps fails.
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024000)) {
						return false;
					}
				} else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024)) {
						return false;
					}
				}
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> list = new ArrayList<Parameter>();

			for (String index : getParamIndexes("i2000easStormControlEnabled")) {
				Parameter paramRate = getParameter("i2000easStormControlRate", index);
				Parameter paramUnit = getParameter("i2000easStormControlUnit", index);

				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);

				// Sends "1" first, a rate inside both the fps range and the kfps range, then the
				// unit, then the real rate, in the same order as the ingress panel.
				list.add(new Parameter("i2000easStormControlRate", index, "1"));
				list.add(new Parameter("i2000easStormControlUnit", index, paramUnit.getValue()));
				list.add(new Parameter("i2000easStormControlRate",  index, paramRate.getValue()));
			}

			return list.toArray(new Parameter[0]);
		}
	}
}
