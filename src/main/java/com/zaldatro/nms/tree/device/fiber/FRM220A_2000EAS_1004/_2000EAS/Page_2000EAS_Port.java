/*
 * Builds a Swing page for one card's ports with three stacked tables and a traffic-clear button:
 * port configuration, link loss forwarding, and statistics. The constructor registers every
 * per-port parameter name, suffixed with the card index and the port number, and only then creates
 * the inner panels. Those panels query the registered names by index to create bound widgets, one
 * row per port. The inner panels share the enclosing card, which gives the port count and tells
 * fiber ports from copper ones. ConfigPanel checks the frame size input, and LlfPanel marks each
 * port's self entry as not configurable before gathering input.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1004._2000EAS;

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

public class Page_2000EAS_Port extends MibConfigPagePanel2
{
	/**
	 * Read by all three inner panels: getPorts sizes the link loss grid and isFiber chooses the
	 * fiber or copper controls for each port.
	 */
	private Card_2000EAS card;
	/**
	 * Port count read once in the constructor; LlfPanel shadows it with its own fresh call to
	 * card.getPorts().
	 */
	private int ports;

	/**
	 * The index argument is the card's index and is embedded in every parameter name and in the
	 * clear button.
	 */
	public Page_2000EAS_Port(Card_2000EAS card, int device, String index, String title)
	{
		super(device, title);
		this.card = card;
		ports = card.getPorts();
		ArrayList<String> ls = new ArrayList<String>();

		// Ports are numbered from 1, and each gets 26 names of the form name.index.port; for index
		// "3" and port 2 the first is "i2000easPortLink.3.2".
		for (int i = 1; i <= ports; i++)
		{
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

		// Registration must come before the panels below, because their constructors look these
		// names up through getMibParamIndexes and getParameter.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();
		JPanel panStatistics = new StatisticsPanel();
		// Bound to i2000easPortsTrafficClear for this card index with the value "1".
		JButton btClear = new MibButton("i2000easPortsTrafficClear", index, "1", "Clear");

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		// Each section gets a row of its own (REMAINDER), with a 10 pixel gap below it.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;

		add(panConfig, gc);
		add(panLlf, gc);
		add(panStatistics, gc);
		add(btClear, gc);
	}

	/**
	 * Two header rows: Speed and Flow Control span sub-headers, while the other columns use labels
	 * two rows tall.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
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
			JLabel labEnable0 = new TableHeaderLabel("Enable");

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Port, Link and Remote Power each occupy one column across both header rows.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labLink, gc);
			add(labPower, gc);

			// Speed covers two sub-columns (Current, Configured) and Flow Control covers three
			// (Enable, Current Rx, Current Tx).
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

			// The title is row 0 and the first header row is row 1, so the sub-headers go in row
			// 2. They start at column 3 because columns 0 to 2 are filled by the two-row labels.
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labConfigure, gc);

			add(labEnable0, gc);
			add(labCurrentRx, gc);
			add(labCurrentTx, gc);

			// Each suffix is "index.port"; the second dot-separated part is the port, so "3.2"
			// gives port 2.
			for (String index : getMibParamIndexes("i2000easPortLink"))
			{
				int port = Integer.parseInt(index.split("\\.")[1]);
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField(port + "");
				JLabel iconLink = new MibImageLabel("i2000easPortLink", index, new ImageItem[]
				{
				new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN), new ImageItem("2", UIFormatter.URL_ICON_LINK_RED) });
				JTextField txtPower = new MibLabelTextFieldLeading("i2000easPortRemotePowerStatus", index,
						new OptionItem[]
						{ new OptionItem("1", "None"), new OptionItem("2", "OK"), new OptionItem("3", "Abnormal") });
				JTextField txtCurrent = new MibLabelTextFieldLeading(
						"i2000easPortSpeedCurrent",
						index,
						new OptionItem[]
						{ new OptionItem("1", "Down"), new OptionItem("2", "10hdx"), new OptionItem("3", "10fdx"),
								new OptionItem("4", "100hdx"), new OptionItem("5", "100fdx"),
								new OptionItem("6", "1Gfdx") });

				// The speed choices depend on whether this port is fiber; see getSpeed.
				JComboBox<OptionItem> cbSpeed = new MibComboBox("i2000easPortSpeedMode", index, null,
						getSpeed(port));
				JCheckBox ckFlow = new MibCheckBox("i2000easPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtCurrentRx = new MibLabelTextField("i2000easPortFlowCtrlCurrentRx", index, new OptionItem[]
				{ new OptionItem("1", "V"), new OptionItem("2", "X") });
				JTextField txtCurrentTx = new MibLabelTextField("i2000easPortFlowCtrlCurrentTx", index, new OptionItem[]
				{ new OptionItem("1", "V"), new OptionItem("2", "X") });

				// The label is the port name plus the header text with its HTML tags stripped;
				// checkInput passes this parameter's label to its error messages.
				JTextField txtMaxFrame = new MibTextFieldTrailing("i2000easPortMaxFrameSize", index,
						TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));
				JComboBox<OptionItem> cbCollision = new MibComboBox("i2000easPortExcCollMode", index, null,
						new OptionItem[] { new OptionItem("2", "Discard"), new OptionItem("3", "Restart") });
				JComboBox<OptionItem> cbAls = new MibComboBox("i2000easPortALS", index, null, new OptionItem[]
				{ new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });
				JCheckBox ckFrameCheck = new MibCheckBox("i2000easPortFrameLengthCheck", index, null, BooleanItem.BOOL_2_1);

				// gridy stays at 2 after the sub-headers, so the first port row lands in row 3.
				// Each later port adds one more.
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
				// Collision mode applies to copper ports only, auto laser shutdown to fiber ports only
				add(card.isFiber(port) ? new TableLabelTextField("") : cbCollision, gc);
				// Each row gets an empty TableLabelTextField in whichever of these two cells does
				// not apply, so every row keeps the same number of columns under the headers.
				add(card.isFiber(port) ? cbAls : new TableLabelTextField(""), gc);
				add(ckFrameCheck, gc);

			}
		}

		/**
		 * Every port gets Disabled (1) and Auto (2). Fiber ports add only codes 6 and 7 (100Mbps
		 * and 1Gbps full duplex). Copper ports add codes 3 through 7, which include the 10 and
		 * 100Mbps half and full duplex modes.
		 */
		private OptionItem[] getSpeed(int port)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Auto"));
			if (card.isFiber(port))
			{
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
			}
			else
			{
				ls.add(new OptionItem("3", "10Mbps HDX"));
				ls.add(new OptionItem("4", "10Mbps FDX"));
				ls.add(new OptionItem("5", "100Mbps HDX"));
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * For each port the maximum frame size must be non-empty and a number from 1518 to 9600.
		 * The check stops at the first port that fails and returns false; true means every port
		 * passed.
		 */
		@Override
		public boolean checkInput()
		{
			for (String index : getParamIndexes("i2000easPortLink"))
			{
				Parameter paramMaxFrame = getParameter("i2000easPortMaxFrameSize", index);
				if (!InputChecker.checkStringEmpty(getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(), paramMaxFrame.getLabel(),
								paramMaxFrame.getValue(), 1518, 9600))
				{
					return false;
				}
			}

			return true;
		}

	}

	/**
	 * A matrix with one row per port: an AND/OR logic choice, then one checkbox for each port
	 * whose link or Rx loss feeds into this row's port.
	 */
	private class LlfPanel extends TablePanel
	{
		public LlfPanel()
		{
			// Local count, separate from the outer field; it sets both the header columns and the
			// checkbox columns.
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

			// Numbers every port column under the "Port Link/Rx Loss" header.
			for (int i = 1; i <= ports; i++)
			{
				// Only the last column ends the grid row; with 4 ports, columns 1 to 3 take width
				// 1 and column 4 takes REMAINDER.
				gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
				add(new TableHeaderLabel(i + ""), gc);
			}

			for (String index : getMibParamIndexes("i2000easPortLink"))
			{
				// The port number comes from the second dot-separated part of the suffix, as in
				// ConfigPanel.
				int port = Integer.parseInt(index.split("\\.")[1]);
				JTextField txtPort = new TableLabelTextField(port + "");

				JComboBox<OptionItem> cbLogic = new MibComboBox("i2000easPortLLFLogic", index, null, new OptionItem[]
				{ new OptionItem("1", "AND"), new OptionItem("2", "OR") });

				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbLogic, gc);
				for (int i = 1; i <= ports; i++)
				{
					// Checkbox i binds to i2000easPortLLFP<i> at this row's index, so the row for
					// port 2 holds P1 to Pn for index "x.2".
					JCheckBox box = new MibCheckBox("i2000easPortLLFP" + i, index, null, BooleanItem.BOOL_2_1);
					// A fixed 40 pixel width keeps the checkbox columns narrow and the same width.
					setPrefferedWidth(box, 40);
					gc.gridwidth = i == ports ? GridBagConstraints.REMAINDER : 1;
					add(box, gc);
				}
			}
		}

		/**
		 * Marks the diagonal entries (row port equals column i) before delegating, so
		 * super.getInput sees the flag on each of them. The flag is set again on every call, and
		 * no entry is ever switched back.
		 */
		@Override
		protected Parameter[] getInput()
		{
			int ports = card.getPorts();
			for (String index : getMibParamIndexes("i2000easPortLink"))
			{
				int port = Integer.parseInt(index.split("\\.")[1]);
				for (int i = 1; i <= ports; i++)
				{
					// A port never forwards its own link loss, so that entry is not sent
					if (i == port)
					{
						Parameter param = getParameter("i2000easPortLLFP" + i, index);
						param.setConfiguable(false);
					}
				}
			}
			return super.getInput();
		}
	}

	/**
	 * Read-only counters, one row per port, with received and transmitted columns for each counter
	 * kind.
	 */
	private class StatisticsPanel extends TablePanel
	{

		public StatisticsPanel()
		{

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

			// All nine sub-headers get the same 100 pixel width, so the counter columns line up
			// whatever digits they show.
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

			// Packets, Bytes, Errors and Drops each span two sub-columns (Received, Transmitted).
			// Filtered has only Received, so it takes REMAINDER and ends the row.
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

			// Rows follow the indexes of i2000easReceivedPackets rather than the link parameter.
			// The port shown is the second dot-separated part of each suffix.
			for (String index : getMibParamIndexes("i2000easReceivedPackets"))
			{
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
				// The Filtered cell closes the row, so the next port starts at column 0.
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtRxFilter, gc);

			}
		}
	}
}
