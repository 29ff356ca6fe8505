/*
 * Builds a Swing page that shows and edits the VLAN settings of one module, identified by index,
 * on top of MibConfigPagePanel2. The constructor registers the MIB parameter names, then stacks
 * four panels and a row of five buttons. The feature, VID and port panels return their edits and
 * validation through getInput and checkInput. The static VLAN table turns each VLAN found among
 * the port-status entries into a row with an "item" checkbox and a "vlan" label, keyed by row
 * number. The Create, Delete and Modify buttons read those rows and return Parameter arrays,
 * opening modal dialogs where input is needed.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_1000EASX_Vlan extends MibConfigPagePanel2 {

	/**
	 * Row index shared by every inner class; it is assigned in the constructor before any panel is
	 * built, because the panels use it in their own constructors.
	 */
	private String index;

	public Page_1000EASX_Vlan(int device, int side, String index,
			String name) {
		super(device, name);
		this.index = index;

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("fa1000easxSWFeatures." + index);
		ls.add("fa1000easxMgmtVID." + index);
		ls.add("fa1000easxTagType." + index);
		// Registers the per-port names for ports 1 to 5; for example, i = 3 yields
		// "fa1000easxP3VID." + index and "fa1000easxP3QinQ." + index.
		for (int i = 1; i <= 5; i++) {
			ls.add(String.format("fa1000easxP%sVID.", i) + index);
			ls.add(String.format("fa1000easxP%sQinQ.", i) + index);
		}
		// Unlike the names above, this one ends in an asterisk, and VlanTablePanel later walks
		// every index of this parameter, one per VLAN and port.
		ls.add("fa1000easxVlanPortStatus." + index + "*");
		// Registration comes before the panels, since Vlan1Panel and VlanTablePanel look these
		// parameters up while they are being constructed.
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panVlan1 = new Vlan1Panel();
		JPanel panVlan2 = new Vlan2Panel();
		JPanel panPort = new PortPanel();
		JPanel panVlanTable = new VlanTablePanel();
		JButton btCreate = new CreateButton("Create");
		JButton btDelete = new DeleteButton("Delete");
		JButton btModify = new ModifyButton("Modify");
		// Clear and Reset are plain MibButtons that write the value "2" to their own parameter for
		// this index.
		JButton btClear = new MibButton("fa1000easx1QVlanClear", index, "2",
				"Clear VLAN Table");
		JButton btReset = new MibButton("fa1000easx1QVlanReset", index, "2",
				"Reset VLAN Parameters");

		// Each of the three settings panels fills a full row; the five buttons share one row with
		// a 5-pixel gap after Create; the VLAN table gets the last full row.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panVlan1, gc);
		this.add(panVlan2, gc);
		this.add(panPort, gc);
		gc.gridwidth = 1;
		gc.insets.bottom = 5;
		this.add(btCreate, gc);
		gc.insets.left = 5;
		this.add(btDelete, gc);
		this.add(btModify, gc);
		this.add(btClear, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(btReset, gc);
		gc.insets.left = 0;
		gc.insets.bottom = 10;
		this.add(panVlanTable, gc);
	}

	/**
	 * Offers seven mutually exclusive radio buttons, each tied to one numeric feature code, and
	 * writes the chosen code back as fa1000easxSWFeatures.
	 */
	private class Vlan1Panel extends TablePanel {

		public Vlan1Panel() {
			JLabel labTitle = new TableTitleLabel("VLAN Configuration");
			setPrefferedWidth(labTitle, 350);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			for (Component comp : getFearture()) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(comp, gc);
			}
		}

		private JRadioButton[] getFearture() {
			MibParameter param = getMibParameter("fa1000easxSWFeatures", index);
			String feature = null;
			// A missing parameter leaves feature null, which below disables every button, so the
			// mode can't be changed without a loaded value.
			if (param != null) {
				feature = param.getValue();
			}

			// The codes are not in button order (for example, "Q-in-Q VLAN" is "4" but comes
			// fifth), so this table and the if-chain in getInput must keep the same pairing.
			JRadioButton[] buttons = {
			new ParamTextRadioButtonLeading("bt1", index, "Disable VLAN",
					"1".equals(feature)),
					new ParamTextRadioButtonLeading("bt2", index,
							"Static 802.1Q VLAN", "6".equals(feature)),
					new ParamTextRadioButtonLeading("bt3", index,
							"802.1Q VLAN Trunk", "8".equals(feature)),
					new ParamTextRadioButtonLeading("bt4", index,
							"Static 802.1Q VLAN & Port 1/2 Redundancy",
							"9".equals(feature)),
					new ParamTextRadioButtonLeading("bt5", index, "Q-in-Q VLAN",
							"4".equals(feature)),
					new ParamTextRadioButtonLeading("bt6", index,
							"Q-in-Q VLAN + Port 1/2 Redundancy",
							"10".equals(feature)),
					new ParamTextRadioButtonLeading("bt7", index,
							"STP & Static 802.1Q VLAN", "11".equals(feature))
			};

			// The ButtonGroup keeps at most one button selected, so the first match in getInput is
			// the only match.
			ButtonGroup group = new ButtonGroup();
			for (JRadioButton button : buttons) {
				group.add(button);
				if (feature == null) {
					button.setEnabled(false);
				}
			}

			// No button is selected when the stored value matches none of the seven codes or is
			// null, and getInput then sends no feature, so the device keeps its own.
			return buttons;
		}

		@Override
		protected Parameter[] getInput() {
			// The checks run in the same order as the buttons; if none is selected, nothing is
			// sent.
			String feature = null;
			if (getParameter("bt1", index).getBooleanTrueFalse()) {
				feature = "1";
			} else if (getParameter("bt2", index).getBooleanTrueFalse()) {
				feature = "6";
			} else if (getParameter("bt3", index).getBooleanTrueFalse()) {
				feature = "8";
			} else if (getParameter("bt4", index).getBooleanTrueFalse()) {
				feature = "9";
			} else if (getParameter("bt5", index).getBooleanTrueFalse()) {
				feature = "4";
			} else if (getParameter("bt6", index).getBooleanTrueFalse()) {
				feature = "10";
			} else if (getParameter("bt7", index).getBooleanTrueFalse()) {
				feature = "11";
			}
			if (feature == null) {
				return new Parameter[] {};
			}

			return new Parameter[] {
			new Parameter("fa1000easxSWFeatures", index, feature)
			};
		}
	}

	private class Vlan2Panel extends TablePanel {

		public Vlan2Panel() {
			// The label texts are passed to the fields, so InputChecker messages name the field
			// the user sees.
			JLabel labVid = new TableHeaderLabelLeading("Management VID");
			JLabel labType = new TableHeaderLabelLeading("Tag Type (Hex)");
			JTextField txtVid = new MibTextFieldLeading("fa1000easxMgmtVID",
					index, labVid.getText());
			JTextField txtType = new MibTextFieldLeading("fa1000easxTagType",
					index, labType.getText());

			setPrefferedWidth(txtVid, 80);
			setPrefferedWidth(txtType, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = 1;
			this.add(labVid, gc);
			this.add(txtVid, gc);
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtType, gc);
		}

		@Override
		public boolean checkInput() {
			Parameter paramVid = getParameter("fa1000easxMgmtVID", index);
			Parameter paramType = getParameter("fa1000easxTagType", index);
			// The VID must be non-empty and in 1..4094, and the tag type must be hex in
			// 0x601..0xFFFF; "8100" passes, "600" fails. The tag type is checked only after the
			// VID passes, because && stops at the first failure.
			if (InputChecker.checkStringEmpty(getRootPane(),
					paramVid.getLabel(), paramVid.getValue())
					&& InputChecker.checkNumberRange(getRootPane(),
							paramVid.getLabel(), paramVid.getValue(), 1, 4094)) {
				if (InputChecker.checkStringEmpty(getRootPane(),
						paramType.getLabel(), paramType.getValue())
						&& InputChecker.checkHexNumberRange(getRootPane(),
								paramType.getLabel(), paramType.getValue(),
								0x601, 0xFFFF)) {
					return true;
				}
			}

			return false;
		}
	}

	private class PortPanel extends TablePanel {

		public PortPanel() {
			JLabel labTitle = new TableTitleLabel(
					"<HTML><P align='center'>Port Configuration<P color='red'>(ingress rule for 1Q ; egress rule for Q-in-Q)");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labVid = new TableHeaderLabel("Port VID");
			JLabel labQinQ = new TableHeaderLabel("QinQ Support");

			// The two-line HTML title needs the taller 50-pixel height to show both lines.
			setPrefferedHeigh(labTitle, 50);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labVid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labQinQ, gc);

			// Each pass adds one row: a read-only port number, the port VID field and a
			// Disable/Enable QinQ combo stored as "1" or "2".
			for (int i = 1; i <= 5; i++) {
				String portName = "Port " + i;
				JTextField txtPort = new TableLabelTextField(i + "");
				JTextField txtVid = new MibTextField(String.format(
						"fa1000easxP%sVID", i), index, portName + " "
						+ labVid.getText());
				JComboBox<OptionItem> cbQinQ = new MibComboBox(String.format(
						"fa1000easxP%sQinQ", i), index, portName + " "
						+ labQinQ.getText(),
						new OptionItem("1", "Disable"),
						new OptionItem("2", "Enable")
				);

				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtVid, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbQinQ, gc);
			}
		}

		@Override
		public boolean checkInput() {
			// Stops at the first bad port; with port 2's VID set to 0, the method returns false
			// and ports 3 to 5 are not checked.
			for (int i = 1; i <= 5; i++) {
				Parameter paramVid = getParameter(
						String.format("fa1000easxP%sVID", i), index);
				if (!(InputChecker.checkStringEmpty(getRootPane(),
						paramVid.getLabel(), paramVid.getValue()) && InputChecker
						.checkNumberRange(getRootPane(), paramVid.getLabel(),
								paramVid.getValue(), 1, 4094))) {
					return false;
				}
			}

			return true;
		}
	}

	private class VlanTablePanel extends TablePanel {

		public VlanTablePanel() {

			JLabel labTitle = new TableTitleLabel(
					"<HTML><p align='center'>Static VLAN Table <font color='red'>(egress rule for 1Q)");
			JLabel labItem = new TableHeaderLabel("");
			JLabel labItem1 = new TableHeaderLabel("Item");
			JLabel labVid = new TableHeaderLabel("VLAN ID");
			JLabel labPort1 = new TableHeaderLabel("Port 1");
			JLabel labPort2 = new TableHeaderLabel("Port 2");
			JLabel labPort3 = new TableHeaderLabel("Port 3");
			JLabel labPort4 = new TableHeaderLabel("Port 4");
			JLabel labPort5 = new TableHeaderLabel("Port 5");

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labItem, gc);
			this.add(labItem1, gc);
			this.add(labVid, gc);
			this.add(labPort1, gc);
			this.add(labPort2, gc);
			this.add(labPort3, gc);
			this.add(labPort4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPort5, gc);
			// Title and header sit in grid rows 0 and 1; gridy starts at 1 and is incremented
			// before each VLAN row, so the first data row lands in row 2.
			gc.gridwidth = 1;
			gc.gridy = 1;

			// vlan1 holds the VLAN of the previous entry, so a new row starts only when the VLAN
			// part changes; this relies on the entries arriving grouped by VLAN.
			String vlan1 = null;
			int count = 0;
			// one row per VLAN; the fourth index part is the VLAN ID
			for (String idx : getMibParamIndexes("fa1000easxVlanPortStatus")) {
				String vlan11 = idx.split("\\.")[3];
				// Entries whose VLAN part is "0" get no row and no cells.
				if (!vlan11.equals("0")) {
					if (!vlan11.equals(vlan1)) {
						vlan1 = vlan11;
						count++;
						// Rows are keyed "1", "2", ... by count, and DeleteButton, ModifyButton
						// and CreatePanel.checkVlan find rows through these "item" and "vlan"
						// keys.
						JCheckBox ckItem = new ParamCheckBox("item", count + "",
								null);
						JTextField txtItem = new TableLabelTextField(count + "");
						JTextField txtVlan = new ParamLabelTextField("vlan",
								count + "", vlan1);
						gc.gridy++;
						// gridx is reset to 0 only for a new row's first cell; the later cells use
						// RELATIVE, so they follow in the same row.
						gc.gridx = 0;
						this.add(ckItem, gc);
						gc.gridx = GridBagConstraints.RELATIVE;
						this.add(txtItem, gc);
						this.add(txtVlan, gc);
					}

					// Each port entry of the current VLAN appends one read-only cell after the
					// VLAN ID, showing the text for its status code.
					this.add(
							new MibLabelTextField("fa1000easxVlanPortStatus",
									idx,
									new OptionItem("1", "Unmodify"),
									new OptionItem("2", "Untagged"),
									new OptionItem("3", "Tagged"),
									new OptionItem("4", "Nonmember")
							), gc);
				}
			}
		}
	}

	private class CreateButton extends MibButton {
		public CreateButton(String text) {
			super(text, false);

			// At 64 existing rows, Create starts out disabled.
			if (getParamIndexes("item").length == 64) {
				this.setEnabled(false);
			}

		}

		@Override
		public Parameter[] getActions() {
			CreatePanel panCreate = new CreatePanel();
			// The dialog decides the result; an empty array means nothing is sent.
			return panCreate.getAction(this.getText());
		}
	}

	private class DeleteButton extends MibButton {
		public DeleteButton(String text) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Produces one delete request per checked row, carrying that row's VLAN ID; with
			// nothing checked, the array is empty.
			for (String idx : getParamIndexes("item")) {
				if (getParameter("item", idx).getBooleanTrueFalse()) {
					String vlan = getParameter("vlan", idx).getValue();
					ls.add(new Parameter("fa1000easx1QVlanDelete", index, vlan));
				}
			}

			return ls.toArray(new Parameter[0]);
		}
	}

	private class ModifyButton extends MibButton {
		public ModifyButton(String text) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			String vlan = null;
			// Modify works on exactly one VLAN: a second checked row shows Msg213 and returns
			// nothing, and with no row checked it also returns nothing.
			for (String idx : getParamIndexes("item")) {
				if (getParameter("item", idx).getBooleanTrueFalse()) {
					if (vlan == null) {
						vlan = getParameter("vlan", idx).getValue();
					} else {
						UIMessage.showErrorMsg(getRootPane(), Language.Msg213);
						return new Parameter[0];
					}
				}
			}

			if (vlan == null) {
				return new Parameter[0];
			}

			ModifyPanel panCreate = new ModifyPanel();
			return panCreate.getAction(this.getText(), vlan);
		}
	}

	private class CreatePanel extends JPanel {
		public Parameter[] getAction(String text) {
			JLabel labVid = new JLabel("VLAN ID:");
			JTextField txtVid = new JTextField(10);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			this.add(labVid, gc);
			this.add(txtVid, gc);
			gc.weightx = 1;
			this.add(Box.createGlue(), gc);

			// The dialog reopens after each failed check, keeping the typed text, until the input
			// passes or the user cancels; cancel falls through to the empty array.
			while (UIMessage.showDialogOkCanel(getRootPane(), text, this)) {
				if (InputChecker
						.checkStringEmpty(getRootPane(), labVid.getText(),
								txtVid.getText())
						&& InputChecker.checkNumberRange(getRootPane(),
								labVid.getText(), txtVid.getText(), 1, 4094)) {
					// A VLAN ID already shown in the table is rejected with Msg265 followed by the
					// ID, and the dialog comes back.
					if (checkVlan(txtVid.getText())) {
						String vid = txtVid.getText();
						ArrayList<Parameter> ls = new ArrayList<Parameter>();
						// Only the VLAN ID is sent; the new VLAN's port statuses are left to the
						// device.
						ls.add(new Parameter("fa1000easx1QVlanCreate", index,
								vid));

						return ls.toArray(ls.toArray(new Parameter[0]));
					} else {
						String msg = String.format("%s\n%s",
								Language.Msg265,
								"VLAN ID " + txtVid.getText());
						UIMessage.showErrorMsg(getRootPane(), msg);
					}
				}
			}

			return new Parameter[0];
		}

		/**
		 * Returns false as soon as getParamBoolean reports a match for this ID on any "vlan" row,
		 * and true otherwise, including when the table has no rows; the loop variable index here
		 * is a row key and hides the page's index field.
		 */
		private boolean checkVlan(String vlan) {
			for (String index : getParamIndexes("vlan")) {
				if (getParamBoolean("vlan", index, vlan)) {
					return false;
				}
			}

			return true;
		}
	}

	private class ModifyPanel extends TablePanel {
		public Parameter[] getAction(String text, String vlan) {
			JLabel labVid = new TableHeaderLabel("VLAN ID");
			JTextField txtVid = new TableLabelTextField(vlan);
			// Builds five status combos preset from the current table values, one per port.
			JComboBox<?>[] cbStatus = getStatus(vlan);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = 1;
			this.add(labVid, gc);
			// Only the last header label ends the row, so the VLAN label and the five port labels
			// share one line, and the value row below lines up with it.
			for (int i = 0; i < cbStatus.length; i++) {
				gc.gridwidth = (i == cbStatus.length - 1) ? GridBagConstraints.REMAINDER
						: 1;
				this.add(new TableHeaderLabel("Port " + (i + 1)), gc);
			}

			gc.gridwidth = 1;
			this.add(txtVid, gc);
			for (int i = 0; i < cbStatus.length; i++) {
				gc.gridwidth = (i == cbStatus.length - 1) ? GridBagConstraints.REMAINDER
						: 1;
				this.add(cbStatus[i], gc);
			}

			gc.weightx = 1;
			this.add(Box.createGlue(), gc);

			// On OK, builds one status parameter per port, indexed index.vlan.port; for VLAN 100
			// with port 3 set to Tagged, this sends "3" for index + ".100.3". Cancel returns an
			// empty array.
			if (UIMessage.showDialogOkCanel(getRootPane(), text, this)) {
				ArrayList<Parameter> ls = new ArrayList<Parameter>();
				for (int i = 0; i < cbStatus.length; i++) {
					@SuppressWarnings("unchecked")
					JComboBox<OptionItem> cb = (JComboBox<OptionItem>) cbStatus[i];
					String id = cb.getItemAt(cb.getSelectedIndex()).id;
					ls.add(new Parameter("fa1000easxVlanPortStatus",
							index + "." + vlan + "." + (i + 1), id));
				}

				return ls.toArray(ls.toArray(new Parameter[0]));
			}
			return new Parameter[0];
		}

		private JComboBox<?>[] getStatus(String vlan) {
			// The size is 5, matching the five ports used in the table and in the loop in
			// getAction.
			JComboBox<?>[] cbPorts = new JComboBox[5];
			for (int i = 0; i < 5; i++) {
				JComboBox<OptionItem> cbStatus = new JComboBox<OptionItem>(
						new OptionItem[] {
						new OptionItem("1", "Unmodify"),
						new OptionItem("2", "Untagged"),
						new OptionItem("3", "Tagged"),
						new OptionItem("4", "Nonmember")
						});
				// Reads the stored status for this VLAN and port, which the table loaded through
				// the asterisk entry; setComboBoxSelection then selects the combo item for that
				// code.
				String status = getMibParameter(
						"fa1000easxVlanPortStatus",
						index + "." + vlan + "." + (i + 1)).getValue();
				setComboBoxSelection(cbStatus, status);
				cbPorts[i] = cbStatus;
			}
			return cbPorts;
		}
	}
}
