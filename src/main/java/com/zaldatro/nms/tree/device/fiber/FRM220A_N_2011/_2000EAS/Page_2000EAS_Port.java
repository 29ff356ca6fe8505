/*
 * Builds the configuration page for one 2000EAS card, addressed by its MIB index. The constructor
 * registers the MIB object names for the card and for each of its ports, then stacks five table
 * panels and a Clear button. The inner panels read the outer card and index fields, so both are
 * assigned before any panel is built. The per-port panels make one row per index returned by
 * getMibParamIndexes and take the port number from the fourth dot-separated field of that index.
 * ConfigPanel checks the maximum frame size before input is accepted, and LlfPanel flags each
 * port's own loss column as not configurable when input is collected.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N_2011._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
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

/**
 * 端口
 */
public class Page_2000EAS_Port extends MibConfigPagePanel2 {

	/**
	 * Supplies the port count, the side value and the fiber-or-copper test per port; every inner
	 * panel queries it while it is being built.
	 */
	private Card_2000EAS card;
	/**
	 * Card index appended to each MIB name; inside the panel loops a local variable of the same
	 * name shadows it with a per-port index.
	 */
	private String index;

	/**
	 * The field assignments come first because the inner panel constructors below read card and
	 * index.
	 */
	public Page_2000EAS_Port(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		this.index = index;
		this.card = card;
		int ports = card.getPorts();

		// Card-level names carry only the index, and port-level names add "."+port. With 26 names
		// per port, a 4-port card registers 2 + 4*26 = 106 names.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easDeviceActive."+index);
		ls.add("i2000easTLPTMode."+index);
		for (int i=1; i<=ports; i++) {
			ls.add("i2000easPortLink."+index+"."+i);
			ls.add("i2000easPortRemotePowerStatus."+index+"."+i);
			ls.add("i2000easPortSpeedCurrent."+index+"."+i);
			ls.add("i2000easPortSpeedMode."+index+"."+i);
			ls.add("i2000easPortFlowCtrlEnabled."+index+"."+i);
			ls.add("i2000easPortFlowCtrlCurrentRx."+index+"."+i);
			ls.add("i2000easPortFlowCtrlCurrentTx."+index+"."+i);
			ls.add("i2000easPortMaxFrameSize."+index+"."+i);
			ls.add("i2000easPortFrameLengthCheck."+index+"."+i);
			ls.add("i2000easPortLLFLogic."+index+"."+i);
			// The LLF column objects P1 through P5 are registered for every port; LlfPanel binds
			// checkbox i of a row to i2000easPortLLFPi.
			ls.add("i2000easPortLLFP1."+index+"."+i);
			ls.add("i2000easPortLLFP2."+index+"."+i);
			ls.add("i2000easPortLLFP3."+index+"."+i);
			ls.add("i2000easPortLLFP4."+index+"."+i);
			ls.add("i2000easPortLLFP5."+index+"."+i);
			ls.add("i2000easReceivedPackets."+index+"."+i);
			ls.add("i2000easTransmittedPackets."+index+"."+i);
			ls.add("i2000easReceivedBytes."+index+"."+i);
			ls.add("i2000easTransmittedBytes."+index+"."+i);
			ls.add("i2000easReceivedErrors."+index+"."+i);
			ls.add("i2000easTransmittedErrors."+index+"."+i);
			ls.add("i2000easReceivedDrops."+index+"."+i);
			ls.add("i2000easTransmittedDrops."+index+"."+i);
			ls.add("i2000easReceivedFiltered."+index+"."+i);
			ls.add("i2000easPortExcCollMode."+index+"."+i);
			ls.add("i2000easPortALS."+index+"."+i);
		}
		// The panels below find their rows through getMibParamIndexes, so registration has to
		// happen before they are constructed.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panEnable = new EnablePanel();
		JPanel panConfig = new ConfigPanel();
		JPanel panTlpt = new TlptPanel();
		JPanel panLlf = new LlfPanel();
		JPanel panStatistics = new StatisticsPanel();
		// Button bound to i2000easPortsTrafficClear at the card index with value "1", placed under
		// the statistics table.
		JButton btClear = new MibButton("i2000easPortsTrafficClear", index, "1", "Clear");

		// REMAINDER makes each panel its own row, so the tables stack vertically, left-aligned,
		// with a 10-pixel gap below each one.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panEnable, gc);
		add(panConfig, gc);
		add(panTlpt, gc);
		add(panLlf, gc);
		add(panStatistics, gc);
		add(btClear, gc);
	}

	/**
	 * Single row pairing the Device Active header with its selector.
	 */
	private class EnablePanel extends TablePanel {

		public EnablePanel () {
			JLabel labEnable = new TableHeaderLabel("Device Active");
			JComboBox<OptionItem> cbEnable = new MibComboBox("i2000easDeviceActive", index, null,
																new OptionItem[]{new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});

			// When the card's side value is 2 or more, the selector is still shown with its value
			// but cannot be changed.
			if (card.getSide() >= 2)
				cbEnable.setEnabled(false);

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbEnable, gc);
		}
	}

	/**
	 * Port table with a two-row header followed by one row per port.
	 */
	private class ConfigPanel extends TablePanel {

		public ConfigPanel () {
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
			JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
			JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
			JLabel labEnable = new TableHeaderLabel("Enable");

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Header layout: Port, Link and Remote Power span two rows, Speed spans two columns
			// and Flow Control three, and the last four headers span two rows; together they cover
			// the 12 columns of each data row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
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
			// The sub-header row is placed explicitly at row 2, column 3, which is the first
			// column after Port, Link and Remote Power. Current and Configured fall under Speed,
			// and Enable, Current Rx and Current Tx fall under Flow Control.
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);
			add(labEnable, gc);
			add(labCurrentRx, gc);
			add(labCurrentTx, gc);

			String index;
			for (String s : getMibParamIndexes("i2000easPortLink")) {
				index = s;
				// For an index whose fourth field is "3", port is 3. An index with fewer than four
				// fields throws ArrayIndexOutOfBoundsException, and a non-numeric fourth field
				// throws NumberFormatException.
				int port = Integer.parseInt(index.split("\\.")[3]);
				String portName = "Port "+port;
				JTextField txtPort = new TableLabelTextField(""+port);
				JLabel iconLink = new MibImageLabel("i2000easPortLink", index,
					new ImageItem[]{ new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("2", UIFormatter.URL_ICON_LINK_RED) });
				JTextField txtPower = new MibLabelTextFieldLeading("i2000easPortRemotePowerStatus", index,
					new OptionItem[]{ new OptionItem("1", "None"), new OptionItem("2", "OK"), new OptionItem("3", "Abnormal") });
				JTextField txtCurrent = new MibLabelTextFieldLeading("i2000easPortSpeedCurrent", index,
					new OptionItem[]{ new OptionItem("1", "Down"), new OptionItem("2", "10hdx"), new OptionItem("3", "10fdx"),
									new OptionItem("4","100hdx"), new OptionItem("5","100fdx"), new OptionItem("6","1Gfdx") });
				JComboBox<OptionItem> cbSpeed = new MibComboBox("i2000easPortSpeedMode", index, null, getSpeed(port));
				JCheckBox ckFlow = new MibCheckBox("i2000easPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtCurrentRx = new MibLabelTextField("i2000easPortFlowCtrlCurrentRx", index,
						new MibConfigPagePanel2.OptionItem[]{ new MibConfigPagePanel2.OptionItem("1", "V"), new MibConfigPagePanel2.OptionItem("2", "X") });
				JTextField txtCurrentTx = new MibLabelTextField("i2000easPortFlowCtrlCurrentTx", index,
					new OptionItem[]{ new OptionItem("1", "V"), new OptionItem("2", "X") });
				// The field's label joins the port name with the Maximum Frame Size header text
				// after TextHelper.removeHtml, so it carries no markup.
				JTextField txtMaxFrame = new MibTextFieldTrailing("i2000easPortMaxFrameSize", index, TextHelper.removeHtml(portName+" "+labMaxFrame.getText()));
				JComboBox<OptionItem> cbCollision = new MibComboBox("i2000easPortExcCollMode", index, null,
					new MibConfigPagePanel2.OptionItem[]{ new MibConfigPagePanel2.OptionItem("2", "Discard"), new MibConfigPagePanel2.OptionItem("3", "Restart") });
				JComboBox<OptionItem> cbAls = new MibComboBox("i2000easPortALS", index, null,
					new MibConfigPagePanel2.OptionItem[]{ new MibConfigPagePanel2.OptionItem("1", "Disable"), new MibConfigPagePanel2.OptionItem("2", "Enable") });
				JCheckBox ckFrameCheck= new MibCheckBox("i2000easPortFrameLengthCheck", index, null, BooleanItem.BOOL_2_1);

				// gridy starts at 2, so the first port goes on row 3 and each later port on the
				// next row down.
				gc.gridy++;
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
				// The column depends on the port type. A fiber port gets a blank cell here and the
				// Auto Laser Shutdown selector in the next column; a copper port gets the
				// Excessive Collision selector here and a blank cell next.
				add((card.isFiber(port) ? new TableLabelTextField("") : cbCollision), gc);
				add((card.isFiber(port) ? cbAls : new TableLabelTextField("")), gc);
				add(ckFrameCheck, gc);
			}
		}

		/**
		 * Fiber ports get four choices (1, 2, 6, 7) and copper ports get seven (1 through 7).
		 * Values shared by both, such as "6" for 100Mbps FDX, carry the same meaning.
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

		@Override
		public boolean checkInput() {
			for (String s : getParamIndexes("i2000easPortLink")) {
				Parameter paramMaxFrame = getParameter("i2000easPortMaxFrameSize", s);
				if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())) {
					return false;
				}
				if (!InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(), 1518, 9600)) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * Card-level Transparent Link Pass Through mode selector.
	 */
	private class TlptPanel extends TablePanel {

		public TlptPanel () {
			JLabel labTitle = new TableTitleLabel("Transparent Link Pass Through");
			JLabel labMode = new TableHeaderLabel("TLPT Mode");
			JComboBox<OptionItem> cbMode = new MibComboBox("i2000easTLPTMode", index, null,
																getMode());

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
		 * RemoteB (value "3") is offered only when the card reports exactly 5 ports. Any other
		 * port count gets just Disable and RemoteA.
		 */
		private OptionItem[] getMode () {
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
	 * Link Loss Forwarding matrix: each row is a port with its AND/OR logic, followed by one
	 * checkbox per port column.
	 */
	private class LlfPanel extends TablePanel {

		public LlfPanel () {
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
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLogic, gc);
			gc.gridheight = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLoss, gc);
			// One numbered header per port. The last one takes REMAINDER so the header row ends
			// there and the data rows start on a new line.
			for (int i=1; i<=ports; i++) {
				gc.gridwidth = (i==ports ? GridBagConstraints.REMAINDER : 1);
				add(new TableHeaderLabel(i+""), gc);
			}

			String index;
			for (String s : getMibParamIndexes("i2000easPortLink")) {
				index = s;
				int port = Integer.parseInt(index.split("\\.")[3]);
				JTextField txtPort = new TableLabelTextField(""+port);
				JComboBox<OptionItem> cbLogic = new MibComboBox("i2000easPortLLFLogic", index, null,
					new MibConfigPagePanel2.OptionItem[]{ new MibConfigPagePanel2.OptionItem("1", "AND"), new MibConfigPagePanel2.OptionItem("2", "OR") });

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbLogic, gc);

				// Checkbox i in a row is bound to i2000easPortLLFPi at that row's index, so column
				// i holds that row's setting for port i.
				for (int i=1; i<=ports; i++) {
					JCheckBox box = new MibCheckBox("i2000easPortLLFP"+i, index, null, BooleanItem.BOOL_2_1);
					setPrefferedWidth(box, 40);
					// Giving the last column REMAINDER ends the row, so the next port starts a new
					// line.
					gc.gridwidth = (i==ports ? GridBagConstraints.REMAINDER : 1);
					add(box, gc);
				}
			}
		}

		@Override
		protected Parameter[] getInput() {
			int ports = card.getPorts();
			String index;
			for (String s : getMibParamIndexes("i2000easPortLink")) {
				index = s;
				int port = Integer.parseInt(index.split("\\.")[3]);
				for (int i=1; i<=ports; i++) {
					if (i == port) {
						getParameter("i2000easPortLLFP"+i, index).setConfiguable(false);
					}
				}
			}
			return super.getInput();
		}
	}

	/**
	 * Read-only traffic counters, one row per port, beneath a two-row header.
	 */
	private class StatisticsPanel extends TablePanel {

		public StatisticsPanel () {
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
			// Port spans both header rows. Packets, Bytes, Errors and Drops each span two columns
			// and Filtered one, which matches the nine counter fields in each data row.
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

			String index;
			// Rows come from the indexes registered for i2000easReceivedPackets. The port cell
			// shows the fourth dot-separated field as text without parsing it.
			for (String s : getMibParamIndexes("i2000easReceivedPackets")) {
				index = s;
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[3]);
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
				// The Filtered cell takes REMAINDER to close the row, so each port's counters sit
				// on their own line.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);
			}
		}
	}
}
