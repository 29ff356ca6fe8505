/*
 * Shows and edits per-port link settings of a switch agent as one Swing table, built from MIB
 * values the agent already holds. addViewOids names the seven status and config values that
 * ConfigPanel.init reads through agent.getMibPropertyValue, and init turns each index of the link
 * table into a row of widgets. Two listeners keep widgets of a row consistent with each other: the
 * speed choice gates the advertise checkboxes, and the PFC checkbox gates the priority field.
 * checkInput validates every row, and getInput converts the locally keyed Param widgets back into
 * MIB parameters.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IntegerHelper;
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

public class Page_Ports_Configuration extends MibConfigPagePanel {

	public Page_Ports_Configuration(MibConfigPanel root, AgentNode agent) {
		super(root, agent);
		init();
	}

	@Override
	protected void addViewOids() {
		// Every value that ConfigPanel.init parses with getMibPropertyValue must be listed here,
		// because init reads them by name for each table index.
		addViewOid(prefix + "PortStatusInformationLink");
		addViewOid(prefix + "PortStatusInformationFdx");
		addViewOid(prefix + "PortStatusInformationSpeed");
		addViewOid(prefix + "PortConfigShutdown");
		addViewOid(prefix + "PortConfigSpeed");
		addViewOid(prefix + "PortConfigAdvertiseDisabled");
		addViewOid(prefix + "PortConfigPFC");
	}

	/**
	 * Puts the single table panel into this page; REMAINDER makes it take a whole grid row on its
	 * own.
	 */
	private void init() {
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	/**
	 * Widgets made with Mib classes are keyed directly by a MIB name plus index, while Param
	 * widgets use local keys such as "speed." or "advFdx." that getInput maps back to MIB names.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {
			super();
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
			JLabel labMaxFrame = new TableHeaderLabel("<HTML>Maximum <BR>Frame Size");
			JLabel labCollision = new TableHeaderLabel("<HTML>Excessive <BR>Collision Mode");
			JLabel labFrameCheck = new TableHeaderLabel("<HTML>Frame <BR>Length Check");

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
			setPrefferedWidth(labPriority, 100);

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The title spans the full width in row 0, so the headers that follow start in row 1.
			add(labTitle, gc);

			// The header spans two rows, so it fills 15 columns. Port is 0, Link 1, Speed 2-3,
			// Advertise Duplex 4-5, Advertise speed 6-8, Flow Control 9, PFC 10-11, Max Frame 12,
			// Collision 13 and Frame Check 14. Headers with height 2 cover both rows, and the
			// wider ones get sub-headers in row 2.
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
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFrameCheck, gc);

			// The sub-header row starts at column 2, just after the tall Port and Link headers, so
			// Current and Configured sit under Speed.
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

			// A jump to column 10 skips the tall Flow Control header at column 9, so Enable and
			// Priority land under PFC.
			gc.gridx = 10;
			add(labEnable, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labPriority, gc);

			String prefPortLink = prefix + "PortStatusInformationLink";
			for (String index : agent.getMibTableIndexes(prefPortLink)) {
				// Only the remainder after dividing the index by 1000 is used as the port number;
				// for example index 1005 gives port 5. The range tests below depend on that
				// number.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				String stsLink = agent.getMibPropertyValue(prefix + "PortStatusInformationLink." + index);
				String stsFdx = agent.getMibPropertyValue(prefix + "PortStatusInformationFdx." + index);
				String stsSpeed = agent.getMibPropertyValue(prefix + "PortStatusInformationSpeed." + index);
				String shutdown = agent.getMibPropertyValue(prefix + "PortConfigShutdown." + index);
				String speed = agent.getMibPropertyValue(prefix + "PortConfigSpeed." + index);
				int advertise = Integer.parseInt(agent.getMibPropertyValue(prefix + "PortConfigAdvertiseDisabled." + index));
				int pfc = Integer.parseInt(agent.getMibPropertyValue(prefix + "PortConfigPFC." + index));

				String txtCurrent = null;
				// A link value of "false" shows "Down". Otherwise the substring "speed" is removed
				// from the status speed and fdx or hdx is added, based on the duplex flag.
				if (stsLink.equals("false")) {
					txtCurrent = "Down";
				} else {
					txtCurrent = stsSpeed.replace("speed", "");
					txtCurrent += " " + (stsFdx.equals("true") ? "fdx" : "hdx");
				}

				// "Disabled" is always the first choice. The remaining choices depend on the port
				// range: 1-16, 17-24 and 29-32 each get their own set, 25-28 and 33 get the full
				// RJ45 set, and any other port above 28 lists only "Disabled".
				ArrayList<String> lsSpeedItems = new ArrayList<String>();
				lsSpeedItems.add("Disabled");

				// 1-16 : fix port : support（Autonegotiation，100Mb FDX，1Gb FDX）
				if (port <= 16) {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
				}
				// 17 ~ 24 :Combo port SFP : support（Autonegotiation，100Mb FDX，1Gb FDX，2.5Gb FDX）
				else if (port <= 24) {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
					lsSpeedItems.add("2.5Gbps FDX");
				}
				// 29 ~ 32 :Combo port SFP+ : support（1.25Gb FDX，10Gb FDX）
				else if (port > 28 && port != 33) {
					if (port <= 32) {
						lsSpeedItems.add("1Gbps FDX");
						lsSpeedItems.add("10Gbps FDX");
					}
				}
				// 25 ~ 28 : 33 :RJ45 : support（Autonegotiation，10Mb HDX，10Mb FDX，100Mb HDX，100Mb FDX，1Gb FDX）
				else {
					lsSpeedItems.add("Auto");
					lsSpeedItems.add("10Mbps HDX");
					lsSpeedItems.add("10Mbps FDX");
					lsSpeedItems.add("100Mbps HDX");
					lsSpeedItems.add("100Mbps FDX");
					lsSpeedItems.add("1Gbps FDX");
				}

				// A shutdown port shows "Disabled" whatever its configured speed. Otherwise the
				// MIB speed enum is mapped to the same display strings that getInput maps back, so
				// the two tables must stay in step.
				String speedItem = null;
				if (shutdown.equals("true"))
					speedItem = "Disabled";
				else if (speed.equals("autoNegMode"))
					speedItem = "Auto";
				else if (speed.equals("force10ModeFdx"))
					speedItem = "10Mbps FDX";
				else if (speed.equals("force10ModeHdx"))
					speedItem = "10Mbps HDX";
				else if (speed.equals("force100ModeFdx"))
					speedItem = "100Mbps FDX";
				else if (speed.equals("force100ModeHdx"))
					speedItem = "100Mbps HDX";
				else if (speed.equals("force1GModeFdx"))
					speedItem = "1Gbps FDX";
				else if (speed.equals("force2G5ModeFdx"))
					speedItem = "2.5Gbps FDX";
				else if (speed.equals("force10GModeFdx"))
					speedItem = "10Gbps FDX";

				JTextField txtPort = new TableLabelTextField(port + "");
				JTextField txtSpeed = new TableLabelTextField(txtCurrent);

				JLabel iconLink = new MibImageLabel(prefPortLink + "." + index,
						new ImageItem[] { new ImageItem("true", UIFormatter.URL_ICON_LINK_GREEN), new ImageItem("false", UIFormatter.URL_ICON_LINK_RED) });

				JComboBox<String> cboxSpeed = new ParamComboBox("speed." + index, portName + " " + labSpeed.getText(), lsSpeedItems.toArray(new String[0]));
				JComboBox<OptionItem> cboxCollision = new MibComboBox(prefix + "PortConfigExcessiveRestart." + index, labCollision.getText().replace("<HTML>", "")
						.replace("<BR>", ""), new OptionItem[] { new OptionItem("true", "Restart"), new OptionItem("false", "Discard") });

				// Each advertise checkbox is checked when its bit in the disabled mask is clear.
				// The bits are Fdx 1, Hdx 0, 10M 7, 100M 6 and 1G 4. For example, a mask of 129
				// has bits 0 and 7 set, so Hdx and 10M start unchecked.
				JCheckBox ckboxAdvFdx = new ParamCheckBox("advFdx." + index, " Advertise", !IntegerHelper.isOneBit(advertise, 1));
				JCheckBox ckboxAdvHdx = new ParamCheckBox("advHdx." + index, null, !IntegerHelper.isOneBit(advertise, 0));
				JCheckBox ckboxAdv10 = new ParamCheckBox("adv10." + index, null, !IntegerHelper.isOneBit(advertise, 7));
				JCheckBox ckboxAdv100 = new ParamCheckBox("adv100." + index, null, !IntegerHelper.isOneBit(advertise, 6));
				JCheckBox ckboxAdv1000 = new ParamCheckBox("adv1000." + index, null, !IntegerHelper.isOneBit(advertise, 4));
				JCheckBox ckboxFlowContrl = new MibCheckBox(prefix + "PortConfigFC." + index, portName + " " + labFlowControl.getText(), CheckItem.ON_OFF);
				// The PFC checkbox is checked when the PFC value is non-zero, and the priority
				// field is filled from the same value by BitHelper.toBitList.
				JCheckBox ckboxPfc = new ParamCheckBox("pfc." + index, portName + " " + labPriorityFC.getText(), pfc != 0);
				JCheckBox ckboxFrameCheck = new MibCheckBox(prefix + "PortConfigFrameLengthCheck." + index,
						portName + " " + labFrameCheck.getText().replace("<HTML>", "").replace("<BR>", ""), CheckItem.TRUE_FALSE);
				JTextField txtPriority = new ParamTextFieldTrailing("pfcPriority." + index, portName + " " + labPriorityFC.getText(), BitHelper.toBitList(pfc));
				JTextField txtMaxFrame = new MibTextFieldTrailing(prefix + "PortConfigMTU." + index,
						portName + " " + labMaxFrame.getText().replace("<HTML>", "").replace("<BR>", ""));

				// The selection is made before the listener is attached, so the listener is
				// invoked by hand right after with a synthetic SELECTED event. This gives the
				// advertise checkboxes their starting enabled state; the call assumes the
				// SpeedListener is the first registered listener.
				cboxSpeed.setSelectedItem(speedItem);
				cboxSpeed.addItemListener(new SpeedListener(port, new JCheckBox[] { ckboxAdvFdx, ckboxAdvHdx, ckboxAdv10, ckboxAdv100, ckboxAdv1000 }));
				cboxSpeed.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSpeed, -1, cboxSpeed.getSelectedItem(), ItemEvent.SELECTED));
				ckboxPfc.addItemListener(new PfcListener(txtPriority));
				// The PFC listener is primed the same way with SELECTED or DESELECTED, so an
				// unchecked PFC clears and disables the priority field from the start.
				ckboxPfc.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxPfc, -1, null, ckboxPfc.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

				// Data rows begin at grid row 3, just below the two header rows, and each row
				// restarts at column 0.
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
				// Only ports 25-28 and 33 get the collision combo. Other ports get an empty cell
				// instead, so Frame Check stays in column 14.
				if ((port >= 25 && port <= 28) || port == 33)
					add(cboxCollision, gc);
				else
					add(new TableLabelTextField(""), gc);
				add(ckboxFrameCheck, gc);
			}
		}

		@Override
		public boolean checkInput() {
			for (String index : getParameterIndexes(prefix + "PortStatusInformationLink")) {
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				Parameter ParamFc = getParameter(prefix + "PortConfigFC." + index);
				Parameter ParamPfc = getParameter("pfc." + index);
				Parameter ParamPfcPriority = getParameter("pfcPriority." + index);
				Parameter ParamMaxFrame = getParameter(prefix + "PortConfigMTU." + index);

				boolean fc = ParamFc.getBoolean();
				boolean pfc = ParamPfc.getBoolean();
				String pfcPriority = ParamPfcPriority.getValue();
				String maxFrame = ParamMaxFrame.getValue();

				if (fc && pfc) {
					String msg = String.format("%s\n%s", Language.Msg255, portName);
					UIMessage.showErrorMsg(getRootPane(), msg);
					return false;
				}
				// Because of short-circuit evaluation, the 0-7 range check runs only on text that
				// already passed the bit-list format check.
				if (!InputChecker.checkBitList(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority) || !InputChecker.checkBitListRange(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority, 0, 7))
					return false;
				if (pfc && !InputChecker.checkStringEmpty(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority))
					return false;
				// Maximum frame size must be present and lie within 1518 to 10240.
				if (!InputChecker.checkStringEmpty(getRootPane(), ParamMaxFrame.getLabel(), maxFrame) || !InputChecker.checkNumberRange(getRootPane(), ParamMaxFrame.getLabel(), maxFrame, 1518, 10240))
					return false;
			}

			return true;
		}

		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();

			for (String index : getParameterIndexes(prefix + "PortStatusInformationLink")) {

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

				// disable/enable
				if (speed.equals("Disabled"))
					ls.add(new Parameter(prefix + "PortConfigShutdown." + index, "true", paramSpeed.getLabel()));
				else
					ls.add(new Parameter(prefix + "PortConfigShutdown." + index, "false", paramSpeed.getLabel()));

				// speed
				if (speed.equals("Auto"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "autoNegMode", paramSpeed.getLabel()));
				else if (speed.equals("10Mbps HDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force10ModeHdx", paramSpeed.getLabel()));
				else if (speed.equals("10Mbps FDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force10ModeFdx", paramSpeed.getLabel()));
				else if (speed.equals("100Mbps HDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force100ModeHdx", paramSpeed.getLabel()));
				else if (speed.equals("100Mbps FDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force100ModeFdx", paramSpeed.getLabel()));
				else if (speed.equals("1Gbps FDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force1GModeFdx", paramSpeed.getLabel()));
				else if (speed.equals("2.5Gbps FDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force2G5ModeFdx", paramSpeed.getLabel()));
				else if (speed.equals("10Gbps FDX"))
					ls.add(new Parameter(prefix + "PortConfigSpeed." + index, "force10GModeFdx", paramSpeed.getLabel()));

				// advertise
				int advertise = 0b00000000;
				if (!advHdx)
					advertise = IntegerHelper.setOneBit(advertise, 0);
				if (!advFdx)
					advertise = IntegerHelper.setOneBit(advertise, 1);
				if (!adv10)
					advertise = IntegerHelper.setOneBit(advertise, 7);
				if (!adv100)
					advertise = IntegerHelper.setOneBit(advertise, 6);
				if (!adv1000)
					advertise = IntegerHelper.setOneBit(advertise, 4);
				ls.add(new Parameter(prefix + "PortConfigAdvertiseDisabled." + index, advertise + "", paramAdvFdx.getLabel()));

				// PFC
				ls.add(new Parameter(prefix + "PortConfigPFC." + index, BitHelper.bitValue(pfcPriority) + "", ParamPfcPriority.getLabel()));
			}

			Parameter[] aryParam = ls.toArray(new Parameter[0]);
			return aryParam;
		}

		/**
		 * Ties one port's speed combo to its five advertise checkboxes, passed in the order Fdx,
		 * Hdx, 10M, 100M, 1G.
		 */
		private class SpeedListener implements ItemListener {

			/**
			 * The port number picks the behaviour. The components must be JCheckBox instances,
			 * because they are cast when forced on.
			 */
			private int port;
			private Component[] components;

			public SpeedListener(int port, Component[] components) {
				this.port = port;
				this.components = components;
			}

			@Override
			public void itemStateChanged(ItemEvent e) {
				// Deselect events are ignored, so each change of speed is handled once, through
				// the newly selected item.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					boolean isAuto = false;
					// 25 ~ 28 : 33 :RJ45 : support（Autonegotiation，10Mb HDX，10Mb FDX，100Mb HDX，100Mb FDX，1Gb FDX）
					if ((port >= 25 && port <= 28) || port == 33) {// 25~28, 33
						// On the RJ45 ports 25-28 and 33, a fixed speed checks all advertise boxes
						// before they are disabled, while Auto leaves them as they are and
						// editable.
						if (!e.getItem().equals("Auto")) {
							for (Component comp : components)
								((JCheckBox) comp).setSelected(true);
						} else
							isAuto = true;
					}

					// On all other ports isAuto stays false, so the advertise boxes are always
					// disabled there.
					for (Component comp : components)
						comp.setEnabled(isAuto);
				}
			}
		}

		/**
		 * Ties the PFC checkbox of a row to its priority text field.
		 */
		private class PfcListener implements ItemListener {

			private JTextField priority;

			public PfcListener(JTextField priority) {
				this.priority = priority;
			}

			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// Enabling PFC with an empty field fills in "0-7", so a newly enabled PFC
					// passes checkInput's non-empty rule. An existing list is kept as it is.
					if (priority.getText().length() == 0)
						priority.setText("0-7");
					priority.setEnabled(true);
				} else {
					// Disabling PFC clears and locks the field, so getInput later computes the PFC
					// value from empty text.
					priority.setText(null);
					priority.setEnabled(false);
				}
			}
		}
	}

}
