/*
 * Builds a QoS settings page for one device entity, covering ingress port policers, egress port
 * shapers and storm control. The constructor first registers eleven MIB parameter names for each
 * of ports 1 to 5, then builds three table panels. Each panel makes one row per index returned for
 * one of those parameters, so registration has to run before the panels are built. Before values
 * are accepted, each panel's checkInput checks every row's rate against the limits for its chosen
 * unit.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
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

/**
 * 配置页面：QoS，包含RX端口策略、TX端口整形、端口风暴控制。
 * 
 */
@SuppressWarnings("serial")
public class Page_2000EAS_QoS extends MibConfigPagePanel2 {

	/**
	 * The entity string becomes the middle part of every parameter name, while ip and entityName
	 * go only to the superclass.
	 */
	public Page_2000EAS_QoS(int ip, String entity, String entityName) {
		super(ip, entityName);

		// init parameter list
		ArrayList<String> pmList = new ArrayList<String>();
		// Five ports times eleven names gives 55 entries, each shaped like
		// "i2000easQosRxPortPolicyRate.<entity>.3".
		for (int i = 1; i <= 5; i++) {
			pmList.add("i2000easQosRxPortPolicyEnabled" + "." + entity + "." + i);
			pmList.add("i2000easQosRxPortPolicyRate" + "." + entity + "." + i);
			pmList.add("i2000easQosRxPortPolicyUnit" + "." + entity + "." + i);
			pmList.add("i2000easQosRxPortPolicyFlowControl" + "." + entity + "." + i);

			pmList.add("i2000easQosTxPortShaperEnabled" + "." + entity + "." + i);
			pmList.add("i2000easQosTxPortShaperRate" + "." + entity + "." + i);
			pmList.add("i2000easQosTxPortShaperUnit" + "." + entity + "." + i);

			pmList.add("i2000easStormControlFrameType" + "." + entity + "." + i);
			pmList.add("i2000easStormControlEnabled" + "." + entity + "." + i);
			pmList.add("i2000easStormControlRate" + "." + entity + "." + i);
			pmList.add("i2000easStormControlUnit" + "." + entity + "." + i);
		}
		this.addMibParameters(pmList.toArray(new String[0]));

		// create components
		JPanel panIngress = new IngressPanel();
		JPanel panEgress = new EgressPanel();
		JPanel panStorm = new StormPanel();

		// set main layout
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// Each panel takes a whole row of its own (REMAINDER), so the three tables stack
		// vertically with a 10-pixel gap below each.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panIngress, gc);
		this.add(panEgress, gc);
		this.add(panStorm, gc);
	}

	/**
	 * Five-column table: port, enable, rate, unit and flow control, with one row per index of the
	 * enabled parameter.
	 */
	private class IngressPanel extends TablePanel {

		public IngressPanel() {
			super();
			// create components
			JLabel labTitle = new TableTitleLabel("QoS Ingress Port Policers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			JLabel labFlow = new TableHeaderLabel("Flow Control");
			// Widens the Rate header, which sets the width of the rate column beneath it.
			setPrefferedWidth(labRate, 100);

			// set layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the whole first row, and the header cells that follow use width 1
			// until the last one closes the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labEnable, gc);
			add(labRate, gc);
			add(labUnit, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFlow, gc);

			// create rows
			for (String index : getMibParamIndexes("i2000easQosRxPortPolicyEnabled")) {
				// The fourth dot-separated field of the index is used as the port number, so any
				// index with fewer than four fields throws ArrayIndexOutOfBoundsException.
				String port = index.split("\\.")[3];
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easQosRxPortPolicyEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The third argument is a readable name such as "Port 2 Rate", and checkInput
				// passes the rate parameter's label to InputChecker.
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosRxPortPolicyRate", index, portName + " " + labRate.getText());
				// Unit codes 1 to 4 stand for kbps, Mbps, fps and kfps, and checkInput groups them
				// by these same codes.
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosRxPortPolicyUnit", index, null,
				
				new OptionItem[] { new OptionItem("1", "kbps"), 
										new OptionItem("2", "Mbps"), 
										new OptionItem("3", "fps"), 
										new OptionItem("4", "kfps") });
				JCheckBox ckFlow = new MibCheckBox("i2000easQosRxPortPolicyFlowControl", index, null, BooleanItem.TRUTHVLAUE);

				// Each cell gets width 1 and the last cell gets REMAINDER, which ends the grid row
				// so the next port starts on a new line.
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
		 * Stops at the first bad row and returns false, so later rows are not checked. An empty
		 * rate is rejected before any range test. Unit values other than 1 to 4 pass with no range
		 * check.
		 */
		@Override
		protected boolean checkInput() {
			for (String index : getParamIndexes("i2000easQosRxPortPolicyEnabled")) {
				Parameter paramRate = getParameter("i2000easQosRxPortPolicyRate", index);
				Parameter paramUnit = getParameter("i2000easQosRxPortPolicyUnit", index);
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}
				// kbps and fps (codes 1 and 3) allow 100 to 3276700, while Mbps and kfps (codes 2
				// and 4) allow 1 to 3276. For example, rate 5000 passes with unit 1 but fails with
				// unit 2.
				if (unit.equals("1") || unit.equals("3")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 3276700)) {
						return false;
					}
				} else if ((unit.equals("2") || unit.equals("4"))
						&& !InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3276)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Same layout as the ingress table but without a flow-control column, and it offers only kbps
	 * and Mbps.
	 */
	private class EgressPanel extends TablePanel {

		public EgressPanel() {
			super();
			// create components
			JLabel labTitle = new TableTitleLabel("QoS Egress Port Policers");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			setPrefferedWidth(labRate, 100);

			// set layout
			this.setLayout(new GridBagLayout());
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
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Unit is the last header here, so it is the cell that closes the header row.
			add(labUnit, gc);

			// create rows
			for (String index : getMibParamIndexes("i2000easQosTxPortShaperEnabled")) {
				String port = index.split("\\.")[3];
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easQosTxPortShaperEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtRate = new MibTextFieldTrailing("i2000easQosTxPortShaperRate", index, portName + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easQosTxPortShaperUnit", index, null, new OptionItem[] {
						new OptionItem("1", "kbps"), new OptionItem("2", "Mbps") });

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbUnit, gc);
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
				// kbps allows 100 to 3281943 and Mbps allows 1 to 3281. Any other unit code skips
				// the range check, and as before the first failing row ends the check.
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 100, 3281943)) {
						return false;
					}
				} else if (unit.equals("2") && !InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 3281)) {
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Rows here are keyed by frame type rather than by port, so a row's first cell names the frame
	 * type taken from the device value instead of showing a port number.
	 */
	private class StormPanel extends TablePanel {

		public StormPanel() {
			super();
			// create components
			JLabel labTitle = new TableTitleLabel("Storm Control Configuration");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			setPrefferedWidth(labRate, 100);

			// set layout
			this.setLayout(new GridBagLayout());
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

			// create rows
			for (String index : getMibParamIndexes("i2000easStormControlFrameType")) {
				// Codes 1, 2 and 3 are shown as Unicast, Multicast and Broadcast in a read-only
				// leading cell.
				JTextField txtType = new MibLabelTextFieldLeading("i2000easStormControlFrameType", index, new OptionItem[] {
						new OptionItem("1", "Unicast"), 
						new OptionItem("2", "Multicast"), 
						new OptionItem("3", "Broadcast") });
				JCheckBox ckEnable = new MibCheckBox("i2000easStormControlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The rate label reuses whatever text the frame type cell shows, giving names such
				// as "Broadcast Rate".
				JTextField txtRate = new MibTextFieldTrailing("i2000easStormControlRate", index, txtType.getText() + " " + labRate.getText());
				JComboBox<OptionItem> cbUnit = new MibComboBox("i2000easStormControlUnit", index, null, new OptionItem[] {
						new OptionItem("1", "fps"), new OptionItem("2", "kfps") });

				gc.gridwidth = 1;
				add(txtType, gc);
				add(ckEnable, gc);
				add(txtRate, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbUnit, gc);
			}
		}

		@Override
		protected boolean checkInput() {
			// Walks the indexes of the enabled parameter, while the rows above were built from the
			// frame type indexes.
			for (String index : getParamIndexes("i2000easStormControlEnabled")) {
				Parameter paramRate = getParameter("i2000easStormControlRate", index);
				Parameter paramUnit = getParameter("i2000easStormControlUnit", index);
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}
				// fps allows 1 to 1024000 and kfps allows 1 to 1024, the same limit expressed in
				// thousands. For example, 2000 fails under kfps but passes under fps.
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024000)) {
						return false;
					}
				} else if (unit.equals("2") && !InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024)) {
					return false;
				}
			}
			return true;
		}
	}
}
