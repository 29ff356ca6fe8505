/*
 * Builds a Swing configuration page for one card, addressed by a card index, with tables for
 * per-port settings, transparent link pass-through mode, link loss forwarding and traffic
 * counters. The constructor registers MIB parameter names of the form name.index.port for every
 * port from 1 to the card's port count. It then stacks four table panels and a clear button
 * vertically. Each panel takes its rows from the registered port indexes, reading the port number
 * from the second dotted segment, and picks per-port widgets by asking the card whether a port is
 * fiber. ConfigPanel validates maximum frame size, and LlfPanel excludes each port's
 * self-referencing loss flag when input is gathered.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Port extends MibConfigPagePanel2 {

	/**
	 * Card model queried for the port count and for whether a given port is fiber; the inner
	 * panels read it directly.
	 */
	private Card_2000EAS card;
	/**
	 * Port count captured at construction; it bounds the parameter registration loop.
	 */
	private int ports;
	/**
	 * Card index that prefixes every parameter suffix; TlptPanel reads it for the card-wide mode
	 * parameter, while ConfigPanel's loop variable of the same name shadows it.
	 */
	private String index;

	public Page_2000EAS_Port(Card_2000EAS card, int device, String index, String name) {
		super(device, name);

		this.card = card;
		ports = card.getPorts();
		this.index = index;

		// One card-level name plus 26 names per port; with 5 ports and card index "3" the list
		// holds 131 entries, such as i2000easPortLink.3.1 through i2000easPortLink.3.5.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easTLPTMode." + index);

		for (int i = 1; i <= ports; i++) {
			ls.add("i2000easPortLink." + index + "." + i);
			ls.add("i2000easPortRemotePowerStatus." + index + "." + i);
			ls.add("i2000easPortSpeedCurrent." + index + "." + i);
			ls.add("i2000easPortSpeedMode." + index + "." + i);
			ls.add("i2000easPortFlowCtrlEnabled." + index + "." + i);
			ls.add("i2000easPortFlowCtrlCurrentRx." + index + "." + i);
			ls.add("i2000easPortFlowCtrlCurrentTx." + index + "." + i);
			ls.add("i2000easPortMaxFrameSize." + index + "." + i);
			ls.add("i2000easPortExcCollMode." + index + "." + i);
			ls.add("i2000easPortALS." + index + "." + i);
			ls.add("i2000easPortFrameLengthCheck." + index + "." + i);

			ls.add("i2000easPortLLFLogic." + index + "." + i);
			ls.add("i2000easPortLLFP1." + index + "." + i);
			ls.add("i2000easPortLLFP2." + index + "." + i);
			ls.add("i2000easPortLLFP3." + index + "." + i);
			ls.add("i2000easPortLLFP4." + index + "." + i);
			ls.add("i2000easPortLLFP5." + index + "." + i);

			ls.add("i2000easReceivedPackets." + index + "." + i);
			ls.add("i2000easTransmittedPackets." + index + "." + i);
			ls.add("i2000easReceivedBytes." + index + "." + i);
			ls.add("i2000easTransmittedBytes." + index + "." + i);
			ls.add("i2000easReceivedErrors." + index + "." + i);
			ls.add("i2000easTransmittedErrors." + index + "." + i);
			ls.add("i2000easReceivedDrops." + index + "." + i);
			ls.add("i2000easTransmittedDrops." + index + "." + i);
			ls.add("i2000easReceivedFiltered." + index + "." + i);
		}

		// Registered before the panels are created, because each panel enumerates its rows from
		// the indexes of these names.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panTlpt = new TlptPanel();
		JPanel panLlf = new LlfPanel();
		JPanel panStatistics = new StatisticsPanel();
		
		// Bound to i2000easPortsTrafficClear at the card index with value "1", with no port
		// suffix, so it addresses the card as a whole.
		JButton btClear = new MibButton("i2000easPortsTrafficClear", index, "1", "Clear");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each panel and the button end
		// their row and stack vertically, with 10 pixels below each.
		gc.gridwidth = 0;

		add(panConfig, gc);
		add(panTlpt, gc);
		add(panLlf, gc);
		add(panStatistics, gc);
		add(btClear, gc);
	}

	/**
	 * Table of per-port link status, speed, flow control and frame options under a two-row header;
	 * the data rows start at grid row 3.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {

			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labPower = new TableHeaderLabel("Remote Power");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labFlowControl = new TableHeaderLabel("Flow Control");

			JLabel labMaxFrame = new TableHeaderLabel("<HTML><P align='center'>Maximum <BR>Frame Size");
			JLabel labCollision = new TableHeaderLabel("<HTML><P align='center'>Excessive <BR>Collision Mode");
			JLabel labAls = new TableHeaderLabel("<HTML><P align='center'>Auto Laser <BR>Shutdown");
			JLabel labCheck = new TableHeaderLabel("<HTML><P align='center'>Frame Length <BR>Check");

			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labConfigure = new TableHeaderLabel("Configured");

			JLabel labEnable1 = new TableHeaderLabel("Enable");
			JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
			JLabel labCurrentTx = new TableHeaderLabel("Current Tx");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			// Port, Link and Remote Power span both header rows, while Speed and Flow Control span
			// 2 and 3 columns so their sub-headers can sit beneath them.
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLink, gc);
			add(labPower, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labSpeed, gc);
			gc.gridwidth = 3;
			add(labFlowControl, gc);
			
			gc.gridheight = 2;
			gc.gridwidth = 1;
			add(labMaxFrame, gc);
			add(labCollision, gc);
			add(labAls, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labCheck, gc);

			// The second header row begins at column 3, after the three two-row columns; Current
			// and Configured fall under Speed (columns 3 and 4), and Enable, Current Rx and
			// Current Tx fall under Flow Control (columns 5 to 7).
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);
			add(labEnable1, gc);
			add(labCurrentRx, gc);
			add(labCurrentTx, gc);

			// Each index is the card index and port joined by a dot, e.g. "3.2"; element 1 of the
			// split gives port 2, which relies on the card index itself holding no dot.
			for (String index : getMibParamIndexes("i2000easPortLink")) {

				int port = Integer.parseInt(index.split("\\.")[1]);
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port + "");
				JLabel iconLink = new MibImageLabel("i2000easPortLink", index, new ImageItem[] {
						new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("2", UIFormatter.URL_ICON_LINK_RED) });

				JTextField txtPower = new MibLabelTextFieldLeading("i2000easPortRemotePowerStatus", index,
						new OptionItem[] { new OptionItem("1", "None"), new OptionItem("2", "OK"),
								new OptionItem("3", "Abnormal") });

				JTextField txtCurrent = new MibLabelTextFieldLeading("i2000easPortSpeedCurrent", index, new OptionItem[] {
						new OptionItem("1", "Down"), new OptionItem("2", "10hdx"), new OptionItem("3", "10fdx"),
						new OptionItem("4", "100hdx"), new OptionItem("5", "100fdx"), new OptionItem("6", "1Gfdx") });

				JComboBox<OptionItem> cbSpeed = new MibComboBox("i2000easPortSpeedMode", index, null, getSpeed(port));

				JCheckBox ckFlow = new MibCheckBox("i2000easPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtCurrentRx = new MibLabelTextField("i2000easPortFlowCtrlCurrentRx", index, new OptionItem[] {
						new OptionItem("1", "V"), new OptionItem("2", "X") });
				JTextField txtCurrentTx = new MibLabelTextField("i2000easPortFlowCtrlCurrentTx", index, new OptionItem[] {
						new OptionItem("1", "V"), new OptionItem("2", "X") });

				// The label passed here joins the port name with the header text stripped of HTML,
				// so each port's field carries its own name.
				JTextField txtMaxFrame = new MibTextFieldTrailing("i2000easPortMaxFrameSize", index, TextHelper.removeHtml(portName + " " + labMaxFrame.getText()) );
				JComboBox<OptionItem> cbCollision = new MibComboBox("i2000easPortExcCollMode", index, null, new OptionItem[] {
						new OptionItem("2", "Discard"), new OptionItem("3", "Restart") });

				JComboBox<OptionItem> cbAls = new MibComboBox("i2000easPortALS", index, null, new OptionItem[] {
						new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });

				JCheckBox ckFrameCheck = new MibCheckBox("i2000easPortFrameLengthCheck", index, null, BooleanItem.BOOL_2_1);

				// gridy was left at 2 by the sub-header row, so the first port lands on row 3 and
				// each later port one row lower.
				gc.gridy++;
				// Port, Link, Power; Speed(Current, Configured); FlowControl(Enable, Rx, Tx), MaxFrame, Collision, ALS,
				// FrameCheck
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(iconLink, gc);
				add(txtPower, gc);
				add(txtCurrent, gc);
				add(cbSpeed, gc);
				add(ckFlow, gc);
				add(txtCurrentRx, gc);
				add(txtCurrentTx, gc);
				add(txtMaxFrame, gc);
				// Fiber ports leave the collision column blank and show the ALS combo, other ports
				// the reverse; the blank placeholder keeps the columns aligned. Both combos are
				// built for every port, but only one of them is added.
				add(card.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);
				add(card.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
				add(ckFrameCheck, gc);
			}
		}

		/**
		 * Fiber ports get Disabled, Auto, 100 Mbps FDX and 1 Gbps FDX; other ports also get the 10
		 * Mbps and 100 Mbps half- and full-duplex choices. Option codes are the same in both
		 * lists, so code "6" means 100 Mbps FDX either way.
		 */
		private OptionItem[] getSpeed(int port) {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Auto"));
			if (card.isFiber(port)) {
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
			} else {
				ls.add(new OptionItem("3", "10Mbps HDX"));
				ls.add(new OptionItem("4", "10Mbps FDX"));
				ls.add(new OptionItem("5", "100Mbps HDX"));
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
			}

			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Requires every port's maximum frame size to be non-empty and within 1518 to 9600. The
		 * first failing port returns false and ends the loop, so later ports are not checked; a
		 * value of 1500 would fail the range check.
		 */
		@Override
		public boolean checkInput() {

			for (String index : getParamIndexes("i2000easPortLink")) {

				Parameter paramMaxFrame = getParameter("i2000easPortMaxFrameSize", index);

				if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(),
								1518, 9600))
					return false;
			}

			return true;
		}
	}

	/**
	 * Single-row table for the card-wide transparent link pass-through mode, keyed by the outer
	 * card index with no port suffix.
	 */
	private class TlptPanel extends TablePanel {
		public TlptPanel() {

			JLabel labTitle = new TableTitleLabel("Transparent Link Pass Through");
			JLabel labMode = new TableHeaderLabel("TLPT Mode");
			JComboBox<OptionItem> cbMode = new MibComboBox("i2000easTLPTMode", index, null, getMode());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMode, gc);
		}

		/**
		 * Disable and RemoteA are always offered; RemoteB (code 3) is added only when the card
		 * reports exactly 5 ports, so a 4-port card shows two choices.
		 */
		private OptionItem[] getMode() {
			int ports = card.getPorts();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disable"));
			ls.add(new OptionItem("2", "RemoteA"));

			if (ports == 5)
				ls.add(new OptionItem("3", "RemoteB"));

			return ls.toArray(new OptionItem[0]);
		}
	}

	/**
	 * Link loss forwarding matrix: one row per port, with an AND/OR logic selector and one
	 * checkbox per port j bound to i2000easPortLLFPj.
	 */
	private class LlfPanel extends TablePanel {

		public LlfPanel() {

			int ports = card.getPorts();

			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			// Port and Logic span both header rows, so the numbered port sub-headers start at
			// column 2; the loss header takes the rest of the first row.
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLogic, gc);
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLoss, gc);

			for (int i = 1; i <= ports; i++) {
				// The last numbered header closes the row; with 4 ports the numbers 1 to 4 fill
				// columns 2 to 5.
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			for (String index : getMibParamIndexes("i2000easPortLink")) {

				int port = Integer.parseInt(index.split("\\.")[1]);
				JTextField txtPort = new TableLabelTextField(port + "");

				JComboBox<OptionItem> cbLogic = new MibComboBox("i2000easPortLLFLogic", index, null, new OptionItem[] {
						new OptionItem("1", "AND"), new OptionItem("2", "OR") });
				// Reset to 1 because the previous row's last checkbox left gridwidth at REMAINDER.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbLogic, gc);

				// Checkbox j refers to parameter LLFPj of this row's port, so the row for port 2
				// also holds a box for LLFP2, the port against itself.
				for (int j = 1; j <= ports; j++) {
					JCheckBox box = new MibCheckBox("i2000easPortLLFP" + j, index, null, BooleanItem.BOOL_2_1);
					setPrefferedWidth(box, 40);

					gc.gridwidth = j == ports ? GridBagConstraints.REMAINDER : 1;
					add(box, gc);
				}
			}
		}

		/**
		 * Marks the matrix diagonal, such as LLFP3 on port 3's row, as not configurable before
		 * delegating, so the base class gathers input with those entries already excluded; this
		 * override never sets the flag back.
		 */
		@Override
		protected Parameter[] getInput() {

			int ports = card.getPorts();

			// a port's own LLF flag is never sent
			for (String index : getMibParamIndexes("i2000easPortLink")) {
				int port = Integer.parseInt(index.split("\\.")[1]);

				for (int j = 1; j <= ports; j++) {
					if (j == port)
						getParameter("i2000easPortLLFP" + j, index).setConfiguable(false);
				}
			}

			return super.getInput();
		}
	}

	/**
	 * Read-only counter table in which Packets, Bytes, Errors and Drops each span a Received and a
	 * Transmitted column, while Filtered has only Received, giving 10 columns including Port.
	 */
	private class StatisticsPanel extends TablePanel {

		public StatisticsPanel() {
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labPort = new TableHeaderLabel("Port");

			JLabel labPackets = new TableHeaderLabel("Packets");
			JLabel labBytes = new TableHeaderLabel("Bytes");
			JLabel labErrors = new TableHeaderLabel("Errors");
			JLabel labDrops = new TableHeaderLabel("Drops");
			JLabel labFiltered = new TableHeaderLabel("Filtered");

			JLabel labPacketsRx = new TableHeaderLabel("Received");
			JLabel labPacketsTx = new TableHeaderLabel("Transmitted");
			JLabel labBytesRx = new TableHeaderLabel("Received");
			JLabel labBytesTx = new TableHeaderLabel("Transmitted");
			JLabel labErrorsRx = new TableHeaderLabel("Received");
			JLabel labErrorsTx = new TableHeaderLabel("Transmitted");
			JLabel labDropsRx = new TableHeaderLabel("Received");
			JLabel labDropsTx = new TableHeaderLabel("Transmitted");
			JLabel labFilteredRx = new TableHeaderLabel("Received");

			// All nine sub-header columns get a preferred width of 100 so the counter columns
			// share one width.
			setPrefferedWidth(labPacketsRx, 100);
			setPrefferedWidth(labPacketsTx, 100);
			setPrefferedWidth(labBytesRx, 100);
			setPrefferedWidth(labBytesTx, 100);
			setPrefferedWidth(labErrorsRx, 100);
			setPrefferedWidth(labErrorsTx, 100);
			setPrefferedWidth(labDropsRx, 100);
			setPrefferedWidth(labDropsTx, 100);
			setPrefferedWidth(labFilteredRx, 100);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);

			gc.gridwidth = 2;
			gc.gridheight = 1;
			add(labPackets, gc);
			add(labBytes, gc);
			add(labErrors, gc);
			add(labDrops, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFiltered, gc);

			gc.gridwidth = 1;
			add(labPacketsRx, gc);
			add(labPacketsTx, gc);
			add(labBytesRx, gc);
			add(labBytesTx, gc);
			add(labErrorsRx, gc);
			add(labErrorsTx, gc);
			add(labDropsRx, gc);
			add(labDropsTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFilteredRx, gc);

			// Rows follow the indexes of i2000easReceivedPackets; the port text is the second
			// dotted segment, used as-is without parsing.
			for (String index : getMibParamIndexes("i2000easReceivedPackets")) {

				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);

				JTextField txtRxPackets = new MibLabelTextFieldTrailing("i2000easReceivedPackets", index);
				JTextField txtTxPackets = new MibLabelTextFieldTrailing("i2000easTransmittedPackets", index);
				JTextField txtRxBytes = new MibLabelTextFieldTrailing("i2000easReceivedBytes", index);
				JTextField txtTxBytes = new MibLabelTextFieldTrailing("i2000easTransmittedBytes", index);
				JTextField txtRxErrors = new MibLabelTextFieldTrailing("i2000easReceivedErrors", index);
				JTextField txtTxErrors = new MibLabelTextFieldTrailing("i2000easTransmittedErrors", index);
				JTextField txtRxDrops = new MibLabelTextFieldTrailing("i2000easReceivedDrops", index);
				JTextField txtTxDrops = new MibLabelTextFieldTrailing("i2000easTransmittedDrops", index);
				JTextField txtRxFilter = new MibLabelTextFieldTrailing("i2000easReceivedFiltered", index);

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(txtRxPackets, gc);
				add(txtTxPackets, gc);
				add(txtRxBytes, gc);
				add(txtTxBytes, gc);
				add(txtRxErrors, gc);
				add(txtTxErrors, gc);
				add(txtRxDrops, gc);
				add(txtTxDrops, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);
			}
		}
	}
}
