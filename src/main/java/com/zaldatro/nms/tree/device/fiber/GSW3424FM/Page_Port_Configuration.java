/*
 * Builds a Swing page that shows and edits per-port link, speed, advertisement, flow-control and
 * frame settings of a switch over SNMP, one grid row per index of the PortStatusInformationLink
 * table. The outer page registers the OIDs it needs and hosts a single ConfigPanel. That panel
 * turns cached MIB values into labels, combo choices and checkbox states, and wires listeners that
 * enable or disable dependent controls. When values are submitted, checkInput validates each row,
 * and getInput converts the controls back into MIB parameters; both find the controls by the
 * "name.index" keys given at construction.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.SnmpHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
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

public class Page_Port_Configuration extends MibConfigPagePanel {

	/**
	 * init reads agent data through ConfigPanel, so it runs only after the superclass constructor
	 * has finished.
	 */
	public Page_Port_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	/**
	 * These seven columns are exactly the ones ConfigPanel.init reads by hand with
	 * getMibPropertyValue; each OID is the page prefix plus the column name.
	 */
	@Override
	protected void addViewOids() {
		addViewOid(prefix + "PortStatusInformationLink");
		addViewOid(prefix + "PortStatusInformationFdx");
		addViewOid(prefix + "PortStatusInformationSpeed");
		addViewOid(prefix + "PortConfigShutdown");
		addViewOid(prefix + "PortConfigSpeed");
		addViewOid(prefix + "PortConfigAdvertiseDisabled");
		addViewOid(prefix + "PortConfigPFC");
	}

	/**
	 * The single table panel takes a whole row (gridwidth 0 is REMAINDER) with a 10-pixel gap
	 * below it.
	 */
	private void init() {

		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = 0;
		add(panConfig, gc);
	}

	/**
	 * Holds the whole port table: a title, two header rows and one data row per port, with
	 * validation and conversion back to SNMP parameters for the same rows.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			init();
		}

		public void init() {

			JLabel labTitle = new TableTitleLabel("Port Configuration");

			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labAdvDuplex = new TableHeaderLabel("Advertise Duplex");
			JLabel labAdvSpeed = new TableHeaderLabel("Advertise speed");
			JLabel labFlowControl = new TableHeaderLabel("Flow Control");
			JLabel labPriorityFC = new TableHeaderLabel("PFC");
			JLabel labMaxFrame = new TableHeaderLabel(
					"<HTML>Maximum <BR>Frame Size");
			JLabel labCollision = new TableHeaderLabel(
					"<HTML>Excessive <BR>Collision Mode");
			JLabel labFrameCheck = new TableHeaderLabel(
					"<HTML>Frame <BR>Length Check");

			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labConfigure = new TableHeaderLabel("Configured");

			JLabel labAdvFdx = new TableHeaderLabel("Fdx");
			JLabel labAdvHdx = new TableHeaderLabel("Hdx");
			JLabel labAdv10 = new TableHeaderLabel("10M");
			JLabel labAdv100 = new TableHeaderLabel("100M");
			JLabel labAdv1000 = new TableHeaderLabel("1G");

			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labPriority = new TableHeaderLabel("Priority");

			setPrefferedWidth(labAdvFdx, 70);
			setPrefferedWidth(labAdvHdx, 70);
			setPrefferedWidth(labAdv10, 50);
			setPrefferedWidth(labAdv100, 50);
			setPrefferedWidth(labAdv1000, 50);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// Column plan for every row: Port 0, Link 1, Speed 2-3, Advertise Duplex 4-5,
			// Advertise speed 6-8, Flow Control 9, PFC 10-11, Max Frame 12, Collision 13, Frame
			// Check 14. Labels with gridheight 2 cover both header rows.
			gc.gridwidth = 0;
			add(labTitle, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLink, gc);

			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labSpeed, gc);
			add(labAdvDuplex, gc);

			gc.gridwidth = 3;
			add(labAdvSpeed, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labFlowControl, gc);

			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labPriorityFC, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labMaxFrame, gc);
			add(labCollision, gc);

			gc.gridwidth = 0;
			add(labFrameCheck, gc);

			// Sub-headers go on row 2 (title is row 0, group headers row 1), so the first data row
			// becomes 3 after gridy++ in the loop.
			gc.gridy = 2;

			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);

			add(labAdvFdx, gc);
			add(labAdvHdx, gc);
			add(labAdv10, gc);
			add(labAdv100, gc);
			add(labAdv1000, gc);

			// Column 9 is skipped because Flow Control already fills it with its two-row header;
			// Enable and Priority sit under PFC at 10 and 11.
			gc.gridx = 10;
			add(labEnable, gc);

			gc.gridx = GridBagConstraints.RELATIVE;
			add(labPriority, gc);

			for (String index : agent.getMibTableIndexes(prefix
					+ "PortStatusInformationLink")) {

				// The port number is the table index modulo 1000, e.g. index "1005" gives port 5;
				// a non-numeric index makes parseInt throw.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				String stsLink = agent.getMibPropertyValue(prefix
						+ "PortStatusInformationLink." + index);
				String stsFdx = agent.getMibPropertyValue(prefix
						+ "PortStatusInformationFdx." + index);
				String stsSpeed = agent.getMibPropertyValue(prefix
						+ "PortStatusInformationSpeed." + index);

				String shutdown = agent.getMibPropertyValue(prefix
						+ "PortConfigShutdown." + index);
				String speed = agent.getMibPropertyValue(prefix
						+ "PortConfigSpeed." + index);

				int advertise = Integer.parseInt(agent.getMibPropertyValue(prefix
						+ "PortConfigAdvertiseDisabled." + index));
				int pfc = Integer.parseInt(agent.getMibPropertyValue(prefix
						+ "PortConfigPFC." + index));

				// A link value of "false" shows "Down"; otherwise the status speed with "speed"
				// removed, plus " fdx" when duplex is "true", e.g. "speed1G" with full duplex
				// becomes "1G fdx".
				String txtCurrent = null;
				if (stsLink.equals("false")) {
					txtCurrent = "Down";
				} else {
					txtCurrent = stsSpeed.replace("speed", "");
					if (stsFdx.equals("true")) {
						txtCurrent += " fdx";
					}
				}

				// Choices depend on the port range: 1-16 gets Auto, 100M and 1G; 17-24 also 2.5G;
				// 29-32 only 1G and 10G, with no Auto; 25-28 and 33 get Auto plus the 10M/100M
				// half and full modes and 1G. Ports above 33 get only Disabled.
				ArrayList<String> lsSpeedItems = new ArrayList<String>();
				lsSpeedItems.add("Disabled");
				if (port <= 16) {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
				} else if (port <= 24) {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
					lsSpeedItems.add("2.5Gbps FDX");
				} else if ((port > 28) && (port != 33)) {
					if (port <= 32) {
						lsSpeedItems.add("1Gbps FDX");
						lsSpeedItems.add("10Gbps FDX");
					}

				} else {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("10Mbps HDX");
					lsSpeedItems.add("10Mbps FDX");
					lsSpeedItems.add("100Mbps HDX");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
				}

				// Shutdown wins over the configured speed, so a shut port shows Disabled whatever
				// PortConfigSpeed holds; an unmatched speed value leaves speedItem null.
				String speedItem = null;
				if (shutdown.equals("true")) {
					speedItem = "Disabled";
				} else if (speed.equals("autoNegMode")) {
					speedItem = "Auto";
				} else if (speed.equals("force10ModeFdx")) {
					speedItem = "10Mbps FDX";
				} else if (speed.equals("force10ModeHdx")) {
					speedItem = "10Mbps HDX";
				} else if (speed.equals("force100ModeFdx")) {
					speedItem = "100Mbps FDX";
				} else if (speed.equals("force100ModeHdx")) {
					speedItem = "100Mbps HDX";
				} else if (speed.equals("force1GModeFdx")) {
					speedItem = "1Gbps FDX";
				} else if (speed.equals("force2G5ModeFdx")) {
					speedItem = "2.5Gbps FDX";
				} else if (speed.equals("force10GModeFdx")) {
					speedItem = "10Gbps FDX";
				}

				JTextField txtPort = new TableLabelTextField(port + "");

				JTextField txtSpeed = new TableLabelTextField(txtCurrent);

				JLabel iconLink = new MibImageLabel(prefix
						+ "PortStatusInformationLink." + index, new ImageItem[] {
						new ImageItem("true", UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("false", UIFormatter.URL_ICON_LINK_RED) });

				JComboBox<String> cboxSpeed = new ParamComboBox("speed." + index,
						portName + " " + labSpeed.getText(),
						lsSpeedItems.toArray(new String[0]));

				JComboBox<OptionItem> cboxCollision = new MibComboBox(prefix
						+ "PortConfigExcessiveRestart." + index, portName + " "
						+ labCollision.getText().replace("<HTML>", "").replace("<BR>", ""),
						new OptionItem[] {
								new OptionItem("true", "Restart"),
								new OptionItem("false", "Discard") });

				// the device stores a bitmask of capabilities that are NOT advertised
				JCheckBox ckboxAdvFdx = new ParamCheckBox("advFdx." + index,
						portName + " Advertise",
						!SnmpHelper.isBitEnabled(advertise, 1));

				// Bit positions are Hdx 0, Fdx 1, 1G 4, 100M 6, 10M 7; getInput rebuilds the mask
				// with the same positions, so both places must change together.
				JCheckBox ckboxAdvHdx = new ParamCheckBox("advHdx." + index, null,
						!SnmpHelper.isBitEnabled(advertise, 0));
				JCheckBox ckboxAdv10 = new ParamCheckBox("adv10." + index, null,
						!SnmpHelper.isBitEnabled(advertise, 7));
				JCheckBox ckboxAdv100 = new ParamCheckBox("adv100." + index, null,
						!SnmpHelper.isBitEnabled(advertise, 6));
				JCheckBox ckboxAdv1000 = new ParamCheckBox("adv1000." + index, null,
						!SnmpHelper.isBitEnabled(advertise, 4));

				JCheckBox ckboxFlowContrl = new MibCheckBox(prefix
						+ "PortConfigFC." + index,
						portName + " " + labFlowControl.getText(), CheckItem.ON_OFF);
				// Any non-zero PFC value checks the box, and the same integer, read as a bit list,
				// fills the priority text field.
				JCheckBox ckboxPfc = new ParamCheckBox("pfc." + index, portName
						+ " " + labPriorityFC.getText(), !(pfc == 0));

				JCheckBox ckboxFrameCheck = new MibCheckBox(prefix
						+ "PortConfigFrameLengthCheck." + index,
						portName
								+ " "
								+ labFrameCheck.getText().replace("<HTML>", "")
										.replace("<BR>", ""), CheckItem.TRUE_FALSE);

				JTextField txtPriority = new ParamTextFieldTrailing(
						"pfcPriority." + index, portName + " " + labPriorityFC.getText(),
						SnmpHelper.toBitList(pfc));

				JTextField txtMaxFrame = new MibTextFieldTrailing(prefix
						+ "PortConfigMTU." + index, portName + " "
						+ labMaxFrame.getText().replace("<HTML>", "").replace("<BR>", ""));

				// The selection is set before the listener is added, so setting it does not
				// trigger the listener. The first registered listener is then called with a
				// synthetic SELECTED event (id -1), which gives the advertise checkboxes an
				// enabled state that matches the loaded speed.
				cboxSpeed.setSelectedItem(speedItem);
				cboxSpeed.addItemListener(new SpeedListener(port, new JCheckBox[] {
						ckboxAdvFdx, ckboxAdvHdx, ckboxAdv10, ckboxAdv100, ckboxAdv1000 }));
				cboxSpeed.getItemListeners()[0]
						.itemStateChanged(new ItemEvent(cboxSpeed, -1, cboxSpeed
								.getSelectedItem(), ItemEvent.SELECTED));

				ckboxPfc.addItemListener(new PfcListener(txtPriority));
				// Replays the current checkbox state through PfcListener; when PFC is off, this
				// clears and disables the priority field, discarding the list loaded from the
				// device.
				ckboxPfc.getItemListeners()[0].itemStateChanged(new ItemEvent(
						ckboxPfc,
						-1,
						null,
						ckboxPfc.isSelected() ? ItemEvent.SELECTED
								: ItemEvent.DESELECTED));

				// Each port moves one row down; gridx is reset to 0 for the port cell, and
				// RELATIVE then places the remaining fourteen cells left to right under the header
				// columns.
				gc.gridy++;
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(iconLink, gc);
				add(txtSpeed, gc);
				add(cboxSpeed, gc);

				add(ckboxAdvFdx, gc);
				add(ckboxAdvHdx, gc);
				add(ckboxAdv10, gc);
				add(ckboxAdv100, gc);
				add(ckboxAdv1000, gc);

				add(ckboxFlowContrl, gc);

				add(ckboxPfc, gc);
				add(txtPriority, gc);
				add(txtMaxFrame, gc);

				// Only ports 25-28 and 33 get the collision combo. Other ports get an empty text
				// cell, so the Frame Check box still lands in the last column.
				if (((port >= 25) && (port <= 28)) || (port == 33)) {
					add(cboxCollision, gc);
				} else {
					add(new TableLabelTextField(""), gc);
				}
				add(ckboxFrameCheck, gc);
			}
		}

		@Override
		public boolean checkInput() {
			// Checks rows in table order and returns false at the first failing one. Flow control
			// and PFC on together are rejected with Language.Msg255 and the port name. The
			// priority text must be a bit list within 0-7 and must be non-empty while PFC is on.
			// Max frame size must be non-empty and between 1518 and 10240.
			for (String index : getParameterIndexes(prefix
					+ "PortStatusInformationLink")) {
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;

				Parameter ParamFc = getParameter(prefix + "PortConfigFC." + index);
				Parameter ParamPfc = getParameter("pfc." + index);
				Parameter ParamPfcPriority = getParameter("pfcPriority." + index);
				Parameter ParamMaxFrame = getParameter(prefix + "PortConfigMTU."
						+ index);

				boolean fc = ParamFc.getBoolean();
				boolean pfc = ParamPfc.getBoolean();
				String pfcPriority = ParamPfcPriority.getValue();
				String maxFrame = ParamMaxFrame.getValue();

				if (fc && pfc) {
					String msg = String.format("%s\n%s", Language.Msg255, portName);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				// This check runs whether or not PFC is enabled, so it also sees the cleared text
				// of a disabled priority field.
				if (!InputChecker.checkBitList(getRootPane(), ParamPfcPriority.getLabel(),
						pfcPriority)
						|| !InputChecker.checkBitListRange(getRootPane(), ParamPfcPriority.getLabel(),
								pfcPriority, 0, 7)) {
					return false;
				}
				if (pfc
						&& !InputChecker.checkStringEmpty(getRootPane(),
								ParamPfcPriority.getLabel(), pfcPriority)) {
					return false;
				}
				if (!InputChecker.checkStringEmpty(getRootPane(), ParamMaxFrame.getLabel(),
						maxFrame)
						|| !InputChecker.checkNumberRange(getRootPane(), ParamMaxFrame.getLabel(),
								maxFrame, 1518, 10240))
					return false;
			}
			return true;
		}

		@Override
		protected Parameter[] getInput() {

			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for (String index : getParameterIndexes(prefix
					+ "PortStatusInformationLink")) {

				Parameter paramSpeed = getParameter("speed." + index);
				Parameter paramAdvFdx = getParameter("advFdx." + index);
				Parameter paramAdvHdx = getParameter("advHdx." + index);

				Parameter paramAdv10 = getParameter("adv10." + index);
				Parameter paramAdv100 = getParameter("adv100." + index);
				Parameter paramAdv1000 = getParameter("adv1000." + index);
				Parameter ParamPfcPriority = getParameter("pfcPriority." + index);

				String speed = paramSpeed.getValue();
				boolean advFdx = paramAdvFdx.getBoolean();
				boolean advHdx = paramAdvHdx.getBoolean();
				boolean adv10 = paramAdv10.getBoolean();
				boolean adv100 = paramAdv100.getBoolean();
				boolean adv1000 = paramAdv1000.getBoolean();
				String pfcPriority = ParamPfcPriority.getValue();

				// Disabled sets shutdown to true and matches none of the speed branches below, so
				// no PortConfigSpeed parameter is sent and the device's stored speed is left as it
				// was.
				if (speed.equals("Disabled")) {
					ls.add(new Parameter(prefix + "PortConfigShutdown." + index,
							"true", paramSpeed.getLabel()));
				} else {
					ls.add(new Parameter(prefix + "PortConfigShutdown." + index,
							"false", paramSpeed.getLabel()));
				}
				if (speed.equals("Auto")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"autoNegMode", paramSpeed.getLabel()));
				} else if (speed.equals("10Mbps HDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force10ModeHdx", paramSpeed.getLabel()));
				} else if (speed.equals("10Mbps FDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force10ModeFdx", paramSpeed.getLabel()));
				} else if (speed.equals("100Mbps HDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force100ModeHdx", paramSpeed.getLabel()));
				} else if (speed.equals("100Mbps FDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force100ModeFdx", paramSpeed.getLabel()));
				} else if (speed.equals("1Gbps FDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force1GModeFdx", paramSpeed.getLabel()));
				} else if (speed.equals("2.5Gbps FDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force2G5ModeFdx", paramSpeed.getLabel()));
				} else if (speed.equals("10Gbps FDX")) {
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index,
							"force10GModeFdx", paramSpeed.getLabel()));
				}

				// Each unchecked capability adds its bit, since the device stores what is not
				// advertised; all five checked gives 0.
				long advertise = 0;
				if (!advHdx) {
					advertise += SnmpHelper.bitValue(0);
				}
				if (!advFdx) {
					advertise += SnmpHelper.bitValue(1);
				}
				if (!adv1000) {
					advertise += SnmpHelper.bitValue(4);
				}
				if (!adv100) {
					advertise += SnmpHelper.bitValue(6);
				}
				if (!adv10) {
					advertise += SnmpHelper.bitValue(7);
				}

				ls.add(new Parameter(prefix + "PortConfigAdvertiseDisabled." + index,
						advertise + "", paramAdvFdx.getLabel()));
				// The PFC checkbox is not sent itself. Turning PFC off reaches the device only
				// because PfcListener empties the priority text that is converted here.
				ls.add(new Parameter(prefix + "PortConfigPFC." + index,
						SnmpHelper.toBitValue(pfcPriority) + "", ParamPfcPriority.getLabel()));

			}

			return ls.toArray(new Parameter[0]);
		}

		/**
		 * Reacts only to SELECTED events, since a combo change also sends a DESELECTED event for
		 * the old item. The advertise checkboxes are enabled only on ports 25-28 and 33 while Auto
		 * is chosen, and stay disabled on all other ports.
		 */
		private class SpeedListener implements ItemListener {

			private int port;
			private Component[] components;

			public SpeedListener(int port, Component[] components) {
				this.port = port;
				this.components = components;
			}

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					boolean enabled = false;
					if ((((port >= 25) && (port <= 28)) || (port == 33))
							&& e.getItem().equals("Auto")) {
						enabled = true;
					}
					for (Component comp : components) {
						comp.setEnabled(enabled);
					}
				}
			}
		}

		/**
		 * On select, an empty field gets the default "0-7", covering every priority, and is
		 * enabled. On deselect, the text is cleared and the field disabled, so turning PFC off and
		 * on again replaces any earlier list with "0-7".
		 */
		private class PfcListener implements ItemListener {

			private JTextField priority;

			public PfcListener(JTextField priority) {
				this.priority = priority;
			}

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (priority.getText().length() == 0) {
						priority.setText("0-7");
					}
					priority.setEnabled(true);
				} else {
					priority.setText(null);
					priority.setEnabled(false);
				}
			}
		}
	}

}
