/*
 * Builds a device page that shows and edits per-port settings for ports 1 to 28 in one table. The
 * constructor names nine MIB parameters per port and passes them to addMibParameters before
 * creating the inner ConfigPanel, whose constructor reads the port indexes back through
 * getMibParamIndexes. ConfigPanel lays out a two-row header and then one row per index, tying each
 * cell to a parameter name and that index. checkInput later walks the indexes again to validate
 * the maximum frame size.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_Configuration extends MibConfigPagePanel2 {

	/**
	 * Link icons, chosen below by link value: '1' shows red and '2' shows green. Each page
	 * instance loads its own copies through the system class loader.
	 */
	private final ImageIcon LED_RED = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/Image1/r.gif"));

	private final ImageIcon LED_GREEN = new ImageIcon(ClassLoader
			.getSystemResource("images/theme/default/Image1/g.gif"));

	/**
	 * Port Configuration Page
	 */
	public Page_Port_Configuration(int device, String name) {
		super(device, name);

		// Names take the form name.0.port, so portsMaxFrame.0.7 is for port 7, giving 9 × 28 = 252
		// entries. The panel later splits the index part to recover the port.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++) {
			ls.add("portsLink.0." + i);
			ls.add("portsSpeedConf.0." + i);
			ls.add("portsSpeedStatus.0." + i);
			ls.add("portsFlowCtrl.0." + i);
			ls.add("portsRxPause.0." + i);
			ls.add("portsTxPause.0." + i);
			ls.add("portsMaxFrame.0." + i);
			ls.add("portsExceCol.0." + i);
			ls.add("portsPwrCtrl.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	/**
	 * One table with columns 0 Port, 1 Link, 2–3 Speed (Current, Configured), 4–6 Flow Control
	 * (Current Rx, Current Tx, Configured), 7 Maximum Frame, 8 Excessive Collision Mode and 9
	 * Power Control.
	 */
	private class ConfigPanel extends TablePanel {

		/**
		 * Configuration Panel
		 */
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Port Configuration");

			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labSpeed = new TableHeaderLabel("Speed");
			JLabel labCurrent = new TableHeaderLabel("Current");
			JLabel labConfig1 = new TableHeaderLabel("Configured");
			JLabel labFlow = new TableHeaderLabel("Flow Control");
			JLabel labCurrentRx = new TableHeaderLabel("Current Rx");
			JLabel labCurrentTx = new TableHeaderLabel("Current Tx");
			JLabel labConfig2 = new TableHeaderLabel("Configured");
			JLabel labMax = new TableHeaderLabel("Maximum Frame");
			JLabel labCollision = new TableHeaderLabel(
					"<HTML><P align='center'>Excessive<BR>Collision Mode");
			JLabel labPower = new TableHeaderLabel("Power Control");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();

			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			// Port and Link span both header rows, while Speed and Flow Control span two and three
			// columns so their sub-headers can sit beneath them.
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labPort, gc);
			this.add(labLink, gc);
			gc.gridwidth = 2;
			gc.gridheight = 1;
			this.add(labSpeed, gc);
			gc.gridwidth = 3;
			this.add(labFlow, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			this.add(labMax, gc);
			this.add(labCollision, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPower, gc);
			// Sub-headers go on row 2, starting at column 2, the first column under Speed. gridy
			// stays at 2, so the data loop's gridy++ puts the first port on row 3.
			gc.gridy = 2;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			gc.gridx = 2;
			this.add(labCurrent, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			this.add(labConfig1, gc);
			this.add(labCurrentRx, gc);
			this.add(labCurrentTx, gc);
			this.add(labConfig2, gc);

			for (String index : getMibParamIndexes("portsLink")) {
				// Indexes are expected as 0.N, so '0.7' gives port 7. An index without a dot, or
				// with a non-numeric second part, throws here.
				int port = Integer.parseInt(index.split("\\.")[1]);
				String portName = "Port " + port;

				JTextField txtPort = new TableLabelTextField("" + port);

				JLabel iconLink = new MibImageLabel("portsLink", index,
						new ImageItem[] {
								new ImageItem("1", LED_RED),
								new ImageItem("2", LED_GREEN) });

				JTextField txtCurrent = new MibLabelTextField("portsSpeedStatus", index,
						new OptionItem[] { new OptionItem("1", "Down"),
								new OptionItem("2", "2.5Gfdx"),
								new OptionItem("3", "1Gfdx"),
								new OptionItem("4", "100fdx"),
								new OptionItem("5", "100hdx"),
								new OptionItem("6", "10fdx"),
								new OptionItem("7", "10hdx") });

				JComboBox cbCurrent = new MibComboBox("portsSpeedConf", index,
						null, getSpeed(port));

				JTextField cbCurrentRx = new MibLabelTextField("portsRxPause", index,
						new OptionItem[] { new OptionItem("1", "--"),
								new OptionItem("2", "V") });

				JTextField cbCurrentTx = new MibLabelTextField("portsTxPause", index,
						new OptionItem[] { new OptionItem("1", "--"),
								new OptionItem("2", "V") });

				JCheckBox ckFlow = new MibCheckBox("portsFlowCtrl", index, null, BooleanItem.BOOL_2_1);

				JTextField txtMaxFrame = new MibTextFieldTrailing("portsMaxFrame",
						index, portName + " " + labMax.getText());

				JComboBox cbCollision = new MibComboBox("portsExceCol", index, null,
						new OptionItem[] { new OptionItem("1", "Discard"),
								new OptionItem("2", "Restart") });

				JComboBox cbPower = new MibComboBox("portsPwrCtrl", index, null,
						new OptionItem[] { new OptionItem("1", "Discard"),
								new OptionItem("2", "ActiPHY"),
								new OptionItem("3", "PerefectReach"),
								new OptionItem("4", "Enable") });

				gc.gridy++;
				gc.gridx = 0;
				this.add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				this.add(iconLink, gc);
				this.add(txtCurrent, gc);
				this.add(cbCurrent, gc);
				this.add(cbCurrentRx, gc);
				this.add(cbCurrentTx, gc);
				this.add(ckFlow, gc);
				this.add(txtMaxFrame, gc);
				// Ports above 24 get two empty text cells instead of the collision and power combo
				// boxes, so every row still fills ten columns. For those ports the two boxes are
				// built but never added.
				if (port <= 24) {
					this.add(cbCollision, gc);
					this.add(cbPower, gc);
				} else {
					this.add(new TableLabelTextField(""), gc);
					this.add(new TableLabelTextField(""), gc);
				}

			}
		}

		/**
		 * Codes 1 (Disable) and 2 (Auto) always appear. Ports 1–24 add codes 4 to 8 but not 3, and
		 * ports 25–28 add only 3 (2.5Gbps) and 4. A port above 28 gets just the first two.
		 */
		private OptionItem[] getSpeed(int port) {
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disable"));
			ls.add(new OptionItem("2", "Auto"));
			if (port <= 24) {
				ls.add(new OptionItem("4", "1Gbps FDX"));
				ls.add(new OptionItem("5", "100Mbps FDX"));
				ls.add(new OptionItem("6", "100Mbps HDX"));
				ls.add(new OptionItem("7", "10Mbps FDX"));
				ls.add(new OptionItem("8", "10Mbps HDX"));
			} else if (port <= 28) {
				ls.add(new OptionItem("3", "2.5Gbps FDX"));
				ls.add(new OptionItem("4", "1Gbps FDX"));
			}
			return ls.toArray(new OptionItem[0]);
		}

		@Override
		public boolean checkInput() {
			// Returns false at the first index whose maximum frame is empty or outside 1518 to
			// 9600, such as 1500 on any port. The checker is passed the root pane and the
			// parameter's label. True means every index passed.
			for (String index : getParamIndexes("portsLink")) {
				Parameter paramMaxFrame = getParameter("portsMaxFrame", index);
				if (!InputChecker.checkStringEmpty(getRootPane(),
						paramMaxFrame.getLabel(), paramMaxFrame.getValue())
						|| !InputChecker.checkNumberRange(getRootPane(),
								paramMaxFrame.getLabel(), paramMaxFrame
										.getValue(), 1518, 9600)) {
					return false;
				}
			}
			return true;
		}
	}
}
