/*
 * Builds a Swing page that shows and edits the port settings of one card, addressed by a MIB
 * index. The constructor first registers the MIB parameter names for the device and for each port.
 * It then stacks four inner table panels and a clear button in a single column. The inner panels
 * are non-static, so they read the outer card and index fields and call the outer page's parameter
 * lookups. The configuration panel validates each port's maximum frame size, and the link loss
 * forwarding panel flags each port's link to itself as not configurable before input is gathered.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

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

public class Page_2000EAS_Port extends MibConfigPagePanel2 {
	/**
	 * Supplies the port count, the side and whether each port is fiber; the inner panels consult
	 * it while laying out rows, and LlfPanel consults it again in getInput.
	 */
	private Card_2000EAS card;
	/**
	 * Card index appended to every parameter name; per-port names then add a dot and the port
	 * number after it.
	 */
	private String index;

	public Page_2000EAS_Port(Card_2000EAS card, int device, String index, String pageName) {
		super(device, pageName);

		this.index = index;
		this.card = card;
		// This count sets both how many per-port names are registered below and how many columns
		// the link loss forwarding grid gets.
		int ports = card.getPorts();

		// The device-level name comes first, then 25 names per port, so a card with 4 ports
		// registers 1 + 4 × 25 = 101 names.
		ArrayList<String> list = new ArrayList<String>();
		list.add("i2000easDeviceActive." + index);
		for(int i=1; i<=ports; i++) {
			list.add("i2000easPortLink." + index + "." + i);
			list.add("i2000easPortSpeedCurrent." + index + "." + i);
			list.add("i2000easPortSpeedMode." + index + "." + i);
			list.add("i2000easPortFlowCtrlEnabled." + index + "." + i);
			list.add("i2000easPortFlowCtrlCurrentRx." + index + "." + i);
			list.add("i2000easPortFlowCtrlCurrentTx." + index + "." + i);
			list.add("i2000easPortMaxFrameSize." + index + "." + i);
			list.add("i2000easPortFrameLengthCheck." + index + "." + i);

			list.add("i2000easPortLLFLogic." + index + "." + i);
			list.add("i2000easPortLLFP1." + index + "." + i);
			list.add("i2000easPortLLFP2." + index + "." + i);
			list.add("i2000easPortLLFP3." + index + "." + i);
			list.add("i2000easPortLLFP4." + index + "." + i);
			list.add("i2000easPortLLFP5." + index + "." + i);

			list.add("i2000easReceivedPackets." + index + "." + i);
			list.add("i2000easTransmittedPackets." + index + "." + i);
			list.add("i2000easReceivedBytes." + index + "." + i);
			list.add("i2000easTransmittedBytes." + index + "." + i);
			list.add("i2000easReceivedErrors." + index + "." + i);
			list.add("i2000easTransmittedErrors." + index + "." + i);
			list.add("i2000easReceivedDrops." + index + "." + i);
			list.add("i2000easTransmittedDrops." + index + "." + i);
			list.add("i2000easReceivedFiltered." + index + "." + i);

			list.add("i2000easPortExcCollMode." + index + "." + i);
			list.add("i2000easPortALS." + index + "." + i);
		}
		// Registration comes before the panels are created because each panel asks the page for
		// the indexes of these names to decide which rows to build.
		this.addMibParameters(list.toArray(new String[]{}));

		JPanel panEnable = new EnablePanel();
		JPanel panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();
		JPanel panStatistics = new StatisticsPanel();
		// Bound to i2000easPortsTrafficClear at the card index with the value "1"; it is
		// card-wide, not per port.
		JButton btClear = new MibButton("i2000easPortsTrafficClear", index, "1", "Clear");

		// Set Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after every add, so the five components land one under another,
		// left aligned, with 10 pixels of space below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panEnable, gc);
		add(panConfig, gc);
		add(panLlf, gc);
		add(panStatistics, gc);
		add(btClear, gc);
	}

	/**
	 * One-row table holding the device active combo, where value "1" shows as Disable and "2" as
	 * Enable.
	 */
	private class EnablePanel extends TablePanel {
		public EnablePanel() {
			JLabel labEnable = new TableHeaderLabel("Device Active");
			JComboBox<OptionItem> cbEnable = new MibComboBox("i2000easDeviceActive", index, null,
					new OptionItem[]{
					new OptionItem("1", "Disable"),
					new OptionItem("2", "Enable")
			});
			// Read only when the card side is 2 or higher
			if(card.getSide() >= 2) {
				cbEnable.setEnabled(false);
			}

			// Set Layout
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
	 * Port configuration table with two header rows, then one row of eleven cells for each index
	 * reported for i2000easPortLink.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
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

			// Set Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Port and Link span both header rows, Speed covers columns 2–3 and Flow Control
			// columns 4–6; the last four headers again span both rows, ending at column 10.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLink, gc);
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
			// The sub-header row is placed at row 2 from column 2, under the Speed and Flow
			// Control groups; data rows then start at row 3 through gridy++.
			gc.gridy = 2;
			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);
			add(labEnable, gc);
			add(labCurrentRx, gc);
			add(labCurrentTx, gc);

			// Add ports
			String[] indexes = getMibParamIndexes("i2000easPortLink");
			// The loop variable shadows the outer index field, so inside this loop index is a
			// per-port index, not the card index.
			for(String index : indexes) {
				// The port number is the fourth dot-separated field; an index with fewer fields
				// throws ArrayIndexOutOfBoundsException, and a non-numeric field throws
				// NumberFormatException.
				int port = Integer.parseInt(index.split("\\.")[3]);
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port + "");
				JLabel iconLink = new MibImageLabel("i2000easPortLink", index, new ImageItem[]{
						new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("2", UIFormatter.URL_ICON_LINK_RED)});
				JTextField txtCurrent = new MibLabelTextFieldLeading("i2000easPortSpeedCurrent", index, new OptionItem[] {
						new OptionItem("1", "Down"),
						new OptionItem("2", "10hdx"),
						new OptionItem("3", "10fdx"),
						new OptionItem("4", "100hdx"),
						new OptionItem("5", "100fdx"),
						new OptionItem("6", "1Gfdx")
				});
				// The offered speed modes depend on whether the port is fiber; see getSpeed.
				JComboBox<OptionItem> cbSpeed = new MibComboBox("i2000easPortSpeedMode", index, null, getSpeed(port));
				JCheckBox ckFlow = new MibCheckBox("i2000easPortFlowCtrlEnabled", index, null,
						BooleanItem.TRUTHVLAUE);
				JTextField txtCurrentRx = new MibLabelTextField("i2000easPortFlowCtrlCurrentRx", index, new OptionItem[] {
					new OptionItem("1", "V"),
					new OptionItem("2", "X"),
				});
				JTextField txtCurrentTx = new MibLabelTextField("i2000easPortFlowCtrlCurrentTx", index, new OptionItem[] {
						new OptionItem("1", "V"),
						new OptionItem("2", "X"),
				});
				// The label text joins the port name with the header text after removeHtml strips
				// its markup and line break.
				JTextField txtMaxFrame = new MibTextFieldTrailing("i2000easPortMaxFrameSize", index,
						TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));
				JComboBox<OptionItem> cbCollision = new MibComboBox("i2000easPortExcCollMode", index, null,
						new OptionItem[]{
							new OptionItem("2", "Discard"),
							new OptionItem("3", "Restart"),
				});
				JComboBox<OptionItem> cbAls = new MibComboBox("i2000easPortALS", index, null,
						new OptionItem[]{
							new OptionItem("1", "Disable"),
							new OptionItem("2", "Enable"),
						});
				JCheckBox ckFrameCheck = new MibCheckBox("i2000easPortFrameLengthCheck", index, null,
						BooleanItem.BOOL_2_1);

				gc.gridy++;
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(iconLink, gc);
				add(txtCurrent, gc);
				add(cbSpeed, gc);
				add(ckFlow, gc);
				add(txtCurrentRx, gc);
				add(txtCurrentTx, gc);
				add(txtMaxFrame, gc);
				// Each row always adds eleven cells so the columns stay aligned: a fiber port gets
				// a blank cell in the collision column and the ALS combo, a copper port the
				// reverse.
				add(card.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);
				add(card.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
				add(ckFrameCheck, gc);
			}
		}

		/**
		 * Both kinds of port get Disabled and Auto; fiber adds only codes 6 and 7, while copper
		 * adds codes 3 to 7, so a given code carries the same label in both lists.
		 */
		private OptionItem[] getSpeed(int port) {
			ArrayList<OptionItem> list = new ArrayList<OptionItem>();
			list.add(new OptionItem("1", "Disabled"));
			list.add(new OptionItem("2", "Auto"));
			if(card.isFiber(port)) {
				list.add(new OptionItem("6", "100Mbps FDX"));
				list.add(new OptionItem("7", "1Gbps FDX"));
			} else {
				list.add(new OptionItem("3", "10Mbps HDX"));
				list.add(new OptionItem("4", "10Mbps FDX"));
				list.add(new OptionItem("5", "100Mbps HDX"));
				list.add(new OptionItem("6", "100Mbps FDX"));
				list.add(new OptionItem("7", "1Gbps FDX"));
			}
			return list.toArray(new OptionItem[] {});
		}

		/**
		 * Walks every port; an empty maximum frame size, or one failing the 1518 to 9600 range
		 * check, returns false at the first failing port, and true is returned only when all ports
		 * pass.
		 */
		@Override
		public boolean checkInput() {
			String[] indexes = getParamIndexes("i2000easPortLink");
			for(String index : indexes) {
				Parameter paramMaxFrame = Page_2000EAS_Port.this.getParameter("i2000easPortMaxFrameSize", index);
				if(!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
					|| !InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(), 1518, 9600))
					return false;
			}
			return true;
		}
	}

	/**
	 * Per port, a logic combo (AND/OR) plus one checkbox per port i bound to i2000easPortLLFP<i>,
	 * so a card with N ports gets an N × N grid of checkboxes.
	 */
	private class LlfPanel extends TablePanel {
		public LlfPanel() {
			int ports = card.getPorts();

			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labLoss = new TableHeaderLabel("Port Link/Rx Loss");

			// Set Layout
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
			for(int i=1; i<=ports; i++) {
				// The last numbered header ends the row, so the first data row starts below it.
				gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			// Add ports
			String[] indexes = getMibParamIndexes("i2000easPortLink");
			for(String index : indexes) {
				int port = Integer.parseInt(index.split("\\.")[3]);

				JTextField txtPort = new TableLabelTextField(port + "");
				JComboBox<OptionItem> cbLogic = new MibComboBox("i2000easPortLLFLogic", index, null,
						new OptionItem[]{
						new OptionItem("1", "AND"),
						new OptionItem("2", "OR"),
				});

				// Resets the width because the previous row's last checkbox left it at REMAINDER.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbLogic, gc);
				for(int i=1; i<=ports; i++) {
					JCheckBox box = new MibCheckBox("i2000easPortLLFP" + i, index, null,
							BooleanItem.BOOL_2_1);
					// Fixed width of 40 keeps the checkbox columns narrow and even under the
					// numbered headers.
					setPrefferedWidth(box, 40);
					gc.gridwidth = (i == ports) ? GridBagConstraints.REMAINDER : 1;
					add(box, gc);
				}
			}
		}

		/**
		 * Before the inherited collection runs, marks the diagonal entry as not configurable, e.g.
		 * i2000easPortLLFP3 on port 3; the match happens at most once per row and never for a port
		 * above the card's port count. The checkbox itself is still shown.
		 */
		@Override
		protected Parameter[] getInput() {
			int ports = card.getPorts();
			String[] indexes = getMibParamIndexes("i2000easPortLink");
			for(String index : indexes) {
				int port = Integer.parseInt(index.split("\\.")[3]);
				for(int i=1; i<=ports; i++) {
					if(i == port) {
						getParameter("i2000easPortLLFP" + i, index).setConfiguable(false);
					}
				}
			}
			return super.getInput();
		}
	}

	/**
	 * Read-only counters table: a port cell plus nine counters per row; Packets, Bytes, Errors and
	 * Drops each span a Received and a Transmitted column, and Filtered has only a Received
	 * column.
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

			// A fixed width of 100 on every sub-header gives the counter columns one common width.
			setPrefferedWidth(labPacketsRx, 100);
			setPrefferedWidth(labPacketsTx, 100);
			setPrefferedWidth(labBytesRx, 100);
			setPrefferedWidth(labBytesTx, 100);
			setPrefferedWidth(labErrorsRx, 100);
			setPrefferedWidth(labErrorsTx, 100);
			setPrefferedWidth(labDropsRx, 100);
			setPrefferedWidth(labDropsTx, 100);
			setPrefferedWidth(labFilteredRx, 100);

			// Set Layout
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

			// Add ports
			String[] indexes = getMibParamIndexes("i2000easReceivedPackets");
			for(String index : indexes) {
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
				// Filtered Received closes each row, making ten cells per row to match the ten
				// header columns.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);
			}
		}
	}
}
