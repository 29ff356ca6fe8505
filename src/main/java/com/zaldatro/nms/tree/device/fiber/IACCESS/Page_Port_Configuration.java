/*
 * Builds a two-table Swing page for four device ports, each row bound to indexed MIB parameters.
 * The constructor first registers every parameter name for indexes 1 to 4 with addMibParameters,
 * then creates the two tables, which look those parameters up by index. The first table shows link
 * state, speed, flow control, maximum frame size, collision mode and auto laser shutdown. The
 * second sets link loss forwarding across the other ports and MEP settings. Each table's
 * checkInput range-checks its one numeric field per port and stops at the first bad value.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;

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
 * iACCESS产品 - Home - Configuration - Port Configuration
 * 
 */
@SuppressWarnings("serial")
public class Page_Port_Configuration extends MibConfigPagePanel2 {
	/**
	 * Constructor<br>
	 * 
	 * @param did
	 *            Device Id
	 * @param category
	 *            设备型号
	 */
	public Page_Port_Configuration(int did, String category) {
		super(did, category);

		// Collects twenty parameter names per index for indexes 1 to 4, so eighty entries go to
		// addMibParameters, with the same suffix on each name in one pass.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 4; i++) {
			ls.add("iPortLink." + i);
			ls.add("iPortSpeedCurrent." + i);
			ls.add("iPortSpeedMode." + i);
			ls.add("iPortFlowCtrlCurrentRx." + i);
			ls.add("iPortFlowCtrlCurrentTx." + i);
			ls.add("iPortFlowCtrlEnabled." + i);
			ls.add("iPortMaxFrameSize." + i);
			ls.add("iPortExcCollMode." + i);
			ls.add("iPortALS." + i);
			ls.add("iPortLLFLogic." + i);
			ls.add("iPortLLFP1." + i);
			ls.add("iPortLLFP2." + i);
			ls.add("iPortLLFP3." + i);
			ls.add("iPortMEPInstance." + i);
			ls.add("iPortLLFLogic." + i);
			ls.add("iPortLLFP1." + i);
			ls.add("iPortLLFP2." + i);
			ls.add("iPortLLFP3." + i);
			ls.add("iPortMEPInstance." + i);
			ls.add("iPortMEPLogic." + i);
		}

		this.addMibParameters(ls.toArray(new String[] {}));

		// Both tables are built after the parameters are registered, since their constructors read
		// parameter indexes and bind fields to those names.
		JPanel panConfig = new ConfigPanel();
		JPanel panLink = new LinkPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the configuration table sits above the link
		// loss table in one left-aligned column with a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;

		this.add(panConfig, gc);
		this.add(panLink, gc);
	}

	/**
	 * 端口配置信息
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labFlowControl = new TableHeaderLabel("Flow Control");
			JLabel labMaxFrame = new TableHeaderLabel(
					"<HTML><P align='center'>Maximum <BR>Frame Size");
			JLabel labCollision = new TableHeaderLabel(
					"<HTML><P align='center'>Excessive <BR>Collision Mode");
			JLabel labAls = new TableHeaderLabel("Auto Laser Shutdown");
			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labConfigure1 = new TableHeaderLabel("Configured");
			JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
			JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
			JLabel labConfigure2 = new TableHeaderLabel("Configured");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			// 1. 第一行
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// 2. 第二行
			gc.gridwidth = 1;
			// Port and Link headers span two rows, while Speed (width 2) and Flow Control (width
			// 3) span one row, leaving room under them for sub-headers.
			gc.gridheight = 2;
			this.add(labPort, gc);
			this.add(labLink, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			this.add(labSpeed, gc);
			gc.gridwidth = 3;
			this.add(labFlowControl, gc);
			// Maximum Frame Size, Excessive Collision Mode and Auto Laser Shutdown also take two
			// rows; REMAINDER on the last ends the header row.
			gc.gridheight = 2;
			gc.gridwidth = 1;
			this.add(labMaxFrame, gc);
			this.add(labCollision, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labAls, gc);

			// 3. 第三行
			gc.gridy = 2;
			gc.gridx = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			this.add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labConfigure1, gc);
			this.add(labCurrentRx, gc);
			this.add(labCurrentTx, gc);
			this.add(labConfigure2, gc);

			// 4. 4个端口行
			for (String index : getMibParamIndexes("iPortLink")) {

				// The index suffix is parsed as the port number, so indexes here must be numeric
				// or parseInt throws.
				int port = Integer.parseInt(index);
				String portName = "Port " + port;
				// 端口编号
				JTextField txtPort = new TableLabelTextField(String.valueOf(port));

				// 连接
				JLabel iconLink = new MibImageLabel("iPortLink", index, new ImageItem[] {
						new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
						new ImageItem("2", UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("3", UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("4", UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("5", UIFormatter.URL_ICON_LINK_RED),
						new ImageItem("6", UIFormatter.URL_ICON_LINK_RED) });

				// 速度
				JTextField txtCurrent = new MibLabelTextFieldLeading("iPortSpeedCurrent", index,
						new OptionItem[] { new OptionItem("1", "Down"), new OptionItem("2", "10hdx"),
								new OptionItem("3", "10fdx"), new OptionItem("4", "100hdx"),
								new OptionItem("5", "100fdx"), new OptionItem("6", "1Gfdx"),
								new OptionItem("7", "2.5Gfdx") });

				// The speed choices depend on the port number; see getSpeed.
				JComboBox<OptionItem> cbSpeed = new MibComboBox("iPortSpeedMode", index, null, getSpeed(port));

				// 流控
				JTextField txtCurrentRx = new MibLabelTextField("iPortFlowCtrlCurrentRx", index,
						new OptionItem[] { new OptionItem("1", "V"), new OptionItem("2", "X") });
				JTextField txtCurrentTx = new MibLabelTextField("iPortFlowCtrlCurrentTx", index,
						new OptionItem[] { new OptionItem("1", "V"), new OptionItem("2", "X") });
				JCheckBox ckFlow = new MibCheckBox("iPortFlowCtrlEnabled", index, null, BooleanItem.TRUTHVLAUE);

				// 最大帧长
				JTextField txtMaxFrame = new MibTextFieldTrailing("iPortMaxFrameSize", index,
						TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));

				// 超量碰撞模式
				@SuppressWarnings("unchecked")
				JComboBox<OptionItem> cbCollision = new MibComboBox("iPortExcCollMode", index, null, new OptionItem[] {
						new OptionItem("1", "Discard"), new OptionItem("2", "Restart") });

				// 自动关激光
				@SuppressWarnings("unchecked")
				JComboBox<OptionItem> cbAls = new MibComboBox("iPortALS", index, null, new OptionItem[] {
						new OptionItem("1", "Disable"), new OptionItem("2", "Enable") });
				
				setPrefferedWidth(txtMaxFrame, 100);
				
				// LAYOUT
				gc.gridy++;
				gc.gridx = 0;
				this.add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				this.add(iconLink, gc);
				this.add(txtCurrent, gc);
				this.add(cbSpeed, gc);
				this.add(txtCurrentRx, gc);
				this.add(txtCurrentTx, gc);
				this.add(ckFlow, gc);
				this.add(txtMaxFrame, gc);
				// Collision mode is only offered on ports 3 and above, and auto laser shutdown
				// only on ports 1 and 2. A blank read-only cell fills the other slot so every row
				// keeps ten cells aligned with the headers.
				this.add(port >= 3 ? cbCollision : new TableLabelTextField(""), gc);
				this.add(port <= 2 ? cbAls : new TableLabelTextField(""), gc);
			}
		}

		/** 获取端口允许的速度 */
		private OptionItem[] getSpeed(int port) {
			// Every port gets Disabled (1) and Auto (2). Ports 1 and 2 add codes 6 to 8 (100M, 1G
			// and 2.5G full duplex), giving five choices. Other ports add codes 3 to 7 (10M and
			// 100M half and full duplex, and 1G), giving seven.
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();

			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Auto"));
			if (port <= 2) {
				ls.add(new OptionItem("6", "100Mbps FDX"));
				ls.add(new OptionItem("7", "1Gbps FDX"));
				ls.add(new OptionItem("8", "2.5Gbps FDX"));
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
		 * Checks each port's Maximum Frame Size in index order. The value must be non-empty and
		 * between 1518 and 9600. It returns false at the first failure, so the remaining ports are
		 * not checked.
		 */
		public boolean checkInput() {
			
			// 1. Max Frame Size
			for (String index : getParamIndexes("iPortLink")) {
				Parameter paramMaxFrame = Page_Port_Configuration.this.getParameter("iPortMaxFrameSize", index);
				if (!InputChecker.checkStringEmpty(this.getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue())
						|| !InputChecker.checkNumberRange(this.getRootPane(), paramMaxFrame.getLabel(), paramMaxFrame.getValue(), 1518, 9600))
					return false;
			}
			
			return true;
		}
	}

	/** Link loss forwarding */
	private class LinkPanel extends TablePanel {
		public LinkPanel() {
			super();

			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLogic1 = new TableHeaderLabel("Logic");
			JLabel labLoss = new TableHeaderLabel("Link/Rx Loss");
			JLabel labInstance = new TableHeaderLabel("MEP Instance");
			JLabel labLogic2 = new TableHeaderLabel("MEP Logic");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			// 1. 第一行
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// 2. 第二行
			gc.gridwidth = 1;
			// Unlike the first table, every header here is one row high. Link/Rx Loss spans three
			// columns over the three port checkboxes.
			this.add(labPort, gc);
			this.add(labLogic1, gc);
			gc.gridwidth = 3;
			this.add(labLoss, gc);
			gc.gridwidth = 1;
			this.add(labInstance, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labLogic2, gc);

			// 3. 4个端口行
			for (String index : getMibParamIndexes("iPortLLFLogic")) {
				int port = Integer.parseInt(index);
				String portName = "Port " + port;
				// Lists the other port numbers in ascending order. For port 2 this gives "1", "3",
				// "4", so iPortLLFP1, iPortLLFP2 and iPortLLFP3 are labelled Port 1, Port 3 and
				// Port 4. The three get calls below need at least three entries.
				ArrayList<String> lsNames = new ArrayList<String>();
				for (int i = 1; i <= 4; i++) {
					if (i != port)
						lsNames.add(i + "");
				}

				// 端口编号
				JTextField txtPort = new TableLabelTextField(String.valueOf(port));
				// 逻辑编号1
				@SuppressWarnings("unchecked")
				JComboBox<OptionItem> cbLogic1 = new MibComboBox("iPortLLFLogic", index, null, new OptionItem[] {
						new OptionItem("1", "AND"), new OptionItem("2", "OR") });
				// 其他三个端口
				JCheckBox ckPort1 = new MibCheckBox("iPortLLFP1", index, null, BooleanItem.BOOL_2_1,
						"Port " + lsNames.get(0));
				JCheckBox ckPort2 = new MibCheckBox("iPortLLFP2", index, null, BooleanItem.BOOL_2_1,
						"Port " + lsNames.get(1));
				JCheckBox ckPort3 = new MibCheckBox("iPortLLFP3", index, null, BooleanItem.BOOL_2_1,
						"Port " + lsNames.get(2));
				// MEP Instance
				JTextField txtInstance = new MibTextFieldLeading("iPortMEPInstance", index, portName + " " + labInstance.getText());
				// MEP Logic
				@SuppressWarnings("unchecked")
				JComboBox<OptionItem> cbLogic2 = new MibComboBox("iPortMEPLogic", index, null, new OptionItem[] {
						new OptionItem("1", "AND"), new OptionItem("2", "OR") });

				// LAYOUT
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(cbLogic1, gc);
				this.add(ckPort1, gc);
				this.add(ckPort2, gc);
				this.add(ckPort3, gc);
				this.add(txtInstance, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbLogic2, gc);
			}
		}
		
		/**
		 * Each port's MEP Instance must be non-empty and between 0 and 8191. The first invalid
		 * port returns false, as in the configuration table.
		 */
		public boolean checkInput() {
			
			// 1. MEP Instance
			for (String index : getParamIndexes("iPortLLFLogic")) {
				Parameter param = Page_Port_Configuration.this.getParameter("iPortMEPInstance", index);
				if (!InputChecker.checkStringEmpty(this.getRootPane(), param.getLabel(), param.getValue())
						|| !InputChecker.checkNumberRange(this.getRootPane(), param.getLabel(), param.getValue(), 0, 8191))
					return false;
			}
			
			return true;
		}
	}
}
