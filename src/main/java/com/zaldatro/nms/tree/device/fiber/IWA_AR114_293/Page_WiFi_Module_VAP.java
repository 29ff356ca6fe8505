/*
 * Builds the device page that lists the Wi-Fi module's virtual access points and lets the user
 * add, edit or delete one, reading and writing them through per-slot MIB parameters. The
 * constructor registers every parameter the page needs, then lays out the VAP table (VapPanel)
 * above three MibButton subclasses. Add and Edit each build a fresh ActionPanel, whose getAction
 * shows a modal dialog, validates it and returns the full parameter set for one slot. Delete
 * returns one table-delete parameter per checked row. The ActionPanel's show/hide rules depend on
 * the module-wide system and operation-mode values, read at index "0", and are kept in step by
 * four item listeners.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

/**
 * Page panel whose table rows and dialog defaults all come from the MIB parameters registered in
 * its constructor.
 */
public class Page_WiFi_Module_VAP extends MibConfigPagePanel2 {
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Field
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private VapPanel panVap;

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public Page_WiFi_Module_VAP(int device, String name) {
		// The base class is set up first; the MIB parameters and components below are registered
		// on it.
		super(device, name);
		// Mib Parameter
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("wifiModuleOneConfWiFiSystem.0");
		ls.add("wifiModuleOneConfWiFiOperationMode.0");
		// Registers the 22 per-VAP columns for slots 1 to 8, which with the two module-wide values
		// makes 2 + 22 * 8 = 178 parameter names.
		for (int i = 1; i <= 8; i++) {
			ls.add("wifiModuleOneVAPListSSID." + i);
			ls.add("wifiModuleOneVAPListMaxSTAEnable." + i);
			ls.add("wifiModuleOneVAPListMaxSTANumber." + i);
			ls.add("wifiModuleOneVAPListAuthentication." + i);
			ls.add("wifiModuleOneVAPList8021xEnable." + i);
			ls.add("wifiModuleOneVAPListEncryption." + i);
			ls.add("wifiModuleOneVAPListDefaultWEPKey." + i);
			ls.add("wifiModuleOneVAPListWEPKey1Type." + i);
			ls.add("wifiModuleOneVAPListWEPKey1." + i);
			ls.add("wifiModuleOneVAPListWEPKey2Type." + i);
			ls.add("wifiModuleOneVAPListWEPKey2." + i);
			ls.add("wifiModuleOneVAPListWEPKey3Type." + i);
			ls.add("wifiModuleOneVAPListWEPKey3." + i);
			ls.add("wifiModuleOneVAPListWEPKey4Type." + i);
			ls.add("wifiModuleOneVAPListWEPKey4." + i);
			ls.add("wifiModuleOneVAPListPresharedKey." + i);
			ls.add("wifiModuleOneVAPListRADIUSServerIP." + i);
			ls.add("wifiModuleOneVAPListRADIUSServerPort." + i);
			ls.add("wifiModuleOneVAPListRADIUSSharedKey." + i);
			ls.add("wifiModuleOneVAPListSTAIsolation." + i);
			ls.add("wifiModuleOneVAPListBroadcastSSID." + i);
			ls.add("wifiModuleOneVAPListEnable." + i);
		}
		// The list must be complete before VapPanel is built, because its rows read these
		// parameters straight away.
		this.addMibParameters(ls.toArray(new String[0]));

		// Panel
		this.panVap = new VapPanel();

		// Button
		JButton btAdd = new AddButton("Add");
		// Edit has no enable rule here; it decides at click time from the checked rows.
		JButton btEdit = new EditButton("Edit");
		JButton btDelete = new DeleteButton("Delete");

		// Label
		JLabel labWarn = new JLabel(
				"<HTML><FONT COLOR='red'>* " + Language.Msg320);

		// Button enable
		if (!this.checkAdd())
			btAdd.setEnabled(false);
		// In operation mode "1" both Add and Delete are switched off, whatever checkAdd reported;
		// the table then leaves only slot "1" selectable for Edit.
		if (this.getMibParamBoolean("wifiModuleOneConfWiFiOperationMode", "0",
				"1"))
			btAdd.setEnabled(false);
		if (this.getMibParamBoolean("wifiModuleOneConfWiFiOperationMode", "0",
				"1"))
			btDelete.setEnabled(false);

		// Layout
		this.setLayout(new GridBagLayout());
		// One GridBagConstraints is reused for every component, so each field change below carries
		// over to every later add until it is changed again.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(this.panVap, gc);
		// The three buttons share one row; the left inset of 5 set after Add spaces Edit and
		// Delete from their neighbours.
		gc.gridwidth = 1;
		this.add(btAdd, gc);
		gc.insets.left = 5;
		this.add(btEdit, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(btDelete, gc);
		// Delete already ended the button row, so the warning label starts a new row below the
		// buttons.
		this.add(labWarn, gc);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Class Method
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean checkAdd() {
		// A slot whose Enable value tests true against "-1" counts as free; one free slot is
		// enough to allow Add.
		for (String index : this.getMibParamIndexes("wifiModuleOneVAPListEnable")) {
			if (this.getMibParamBoolean("wifiModuleOneVAPListEnable", index,
					"-1")) {
				return true;
			}
		}
		// Reached when every slot is in use or no Enable indexes are known, which leaves Add
		// disabled.
		return false;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Inner Class
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private class VapPanel extends TablePanel {
		/**
		 * Table of used VAP slots: a title row, a header row of nine labels, then one nine-cell
		 * row per slot.
		 */
		public VapPanel() {
			super();
			// Label
			JLabel labTitle = new TableTitleLabel("VAP List");
			JLabel labItem = new TableHeaderLabel("");
			JLabel labId = new TableHeaderLabel("ID");
			JLabel labVap = new TableHeaderLabel("VAP");
			JLabel labSsid = new TableHeaderLabel("SSID");
			JLabel labAuthen = new TableHeaderLabel("Authentication");
			JLabel labEncrypt = new TableHeaderLabel("Encryption");
			JLabel labSta = new TableHeaderLabel("STA Isolation");
			JLabel labBroadcast = new TableHeaderLabel("Broadcast SSID");
			JLabel labEnable = new TableHeaderLabel("Enable");

			// Layout
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labItem, gc);
			this.add(labId, gc);
			this.add(labVap, gc);
			this.add(labSsid, gc);
			this.add(labAuthen, gc);
			this.add(labEncrypt, gc);
			this.add(labSta, gc);
			this.add(labBroadcast, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labEnable, gc);

			// Item
			int count = 0;
			// Rows are driven by the SSID indexes, and slots whose Enable value tests true against
			// "-1" are skipped, matching the free-slot rule Add uses.
			for (String index : getMibParamIndexes("wifiModuleOneVAPListSSID")) {
				if (!getMibParamBoolean("wifiModuleOneVAPListEnable", index,"-1")) {
					// Component
					JCheckBox ckItem = new ParamCheckBox("item", index, null);
					// The ID column is a running count of shown rows, not the slot index: if only
					// slots 1 and 3 are in use, they appear as ID 1 "VAP 1" and ID 2 "VAP 3".
					JTextField txtId = new TableLabelTextField((++count) + "");
					JTextField txtVap = new TableLabelTextField("VAP " + index);
					JTextField txtSsid = new MibLabelTextField(
							"wifiModuleOneVAPListSSID", index);
					// The option lists translate the stored numeric codes into display text for
					// the table; codes 3 and 4 have no entry here.
					JTextField txtAuthen = new MibLabelTextField(
							"wifiModuleOneVAPListAuthentication", index, new OptionItem[] { new OptionItem("0", "Open"),
							        new OptionItem("1", "Share"), new OptionItem("2", "Auto"),
							        new OptionItem("5", "WPA2-PSK"), new OptionItem("6", "WPA2"),
							        new OptionItem("7", "WPA-PSK / WPA2-PSK"), new OptionItem("8", "WPA / WPA2") });
					JTextField txtEncrypt = new MibLabelTextField(
							"wifiModuleOneVAPListEncryption", index, new OptionItem[] { new OptionItem("0", "None"),
							        new OptionItem("1", "WEP"), new OptionItem("2", "TKIP"),
							        new OptionItem("3", "AES"), new OptionItem("4", "TKIP-AES") });
					JCheckBox ckIsolate = new MibLabelCheckBox(
							"wifiModuleOneVAPListSTAIsolation", index, BooleanItem.BOOL_1_0);
					JCheckBox ckBroadcast = new MibLabelCheckBox(
							"wifiModuleOneVAPListBroadcastSSID", index, BooleanItem.BOOL_1_0);
					JCheckBox ckEnable = new MibLabelCheckBox(
							"wifiModuleOneVAPListEnable", index, BooleanItem.BOOL_1_0);

					// In operation mode "1" only slot "1" keeps an active selection box, so Edit
					// and Delete can only act on that slot.
					if (Page_WiFi_Module_VAP.this.getMibParamBoolean("wifiModuleOneConfWiFiOperationMode", "0", "1") 
							&& (!index.equals("1"))) {
						// Enable
						ckItem.setEnabled(false);
					}

					// Layout
					gc.gridwidth = 1;
					this.add(ckItem, gc);
					this.add(txtId, gc);
					this.add(txtVap, gc);
					this.add(txtSsid, gc);
					this.add(txtAuthen, gc);
					this.add(txtEncrypt, gc);
					this.add(ckIsolate, gc);
					this.add(ckBroadcast, gc);
					gc.gridwidth = GridBagConstraints.REMAINDER;
					this.add(ckEnable, gc);
				}
			}
		}
	}

	/**
	 * Dialog content for adding or editing one VAP slot; the fields keep the components that the
	 * set* methods show, hide or refill after a choice changes.
	 */
	private class ActionPanel extends JPanel {
		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Field
		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		private JCheckBox ckMaxSta;
		private JTextField txtMaxSta;

		/**
		 * Built from getAuthentication, so the offered methods depend on the module's system and
		 * operation mode at the moment the dialog opens.
		 */
		private JComboBox<OptionItem> cbAuthen;
		private JCheckBox ck802;
		private JRadioButton btWepKey1;
		private JRadioButton btWepKey2;
		private JRadioButton btWepKey3;
		private JRadioButton btWepKey4;
		private JComboBox<OptionItem> cbWepType1;
		private JComboBox<OptionItem> cbWepType2;
		private JComboBox<OptionItem> cbWepType3;
		private JComboBox<OptionItem> cbWepType4;
		private JTextField txtWepKey1;
		private JTextField txtWepKey2;
		private JTextField txtWepKey3;
		private JTextField txtWepKey4;
		private JLabel labRadius;
		private JComboBox<OptionItem> cbEncrypt;
		private JLabel labShareKey;
		private JLabel labRadiusIp;
		private JLabel labRadiusPort;
		private JLabel labRadiusKey;
		private JTextField txtRadiusIp;
		private JTextField txtRadiusPort;
		private JTextField txtRadiusKey;
		private JTextField txtShareKey;

		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Action Dialog
		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		private Parameter[] getAction(String index, boolean edit) {
			// Component
			JLabel labVap = new JLabel("VAP:");
			// getAction builds the dialog for one slot index, loads stored values when edit is
			// true, shows it until the input passes every check, and returns one Parameter per
			// slot column, or an empty array if the user cancels.
			JLabel labSsid = new JLabel("SSID:");
			JLabel labMaxSta = new JLabel("Max. STA:");
			JLabel labAuthen = new JLabel("Authentication:");
			this.labRadius = new JLabel("RADIUS Server:");
			JLabel labEncrypt = new JLabel("Encryption:");
			this.labShareKey = new JLabel("Preshared Key:");
			JLabel labIsolate = new JLabel("STA Isolation:");
			JLabel labBroadcast = new JLabel("Broadcast SSID:");
			JLabel labEnable = new JLabel("Enable:");

			// The slot name is display only; it is disabled further down and never sent back.
			JTextField txtVap = new JTextField("VAP " + index);
			// These literal defaults are what an Add dialog starts with; an Edit dialog overwrites
			// them with the stored values.
			JTextField txtSsid = new JTextField("default");
			this.ckMaxSta = new JCheckBox();
			this.txtMaxSta = new JTextField(5);
			// Allows up to ten visible rows, which covers the at most seven authentication choices
			// getAuthentication can return.
			this.cbAuthen = new JComboBox<OptionItem>(this.getAuthentication());
			this.cbAuthen.setMaximumRowCount(10);
			this.ck802 = new JCheckBox("802.1x");
			this.btWepKey1 = new JRadioButton("WEP Key 1", true);
			this.btWepKey2 = new JRadioButton("WEP Key 2");
			this.btWepKey3 = new JRadioButton("WEP Key 3");
			this.btWepKey4 = new JRadioButton("WEP Key 4");
			this.cbWepType1 = new JComboBox<OptionItem>(this.getWepType());
			this.cbWepType2 = new JComboBox<OptionItem>(this.getWepType());
			this.cbWepType3 = new JComboBox<OptionItem>(this.getWepType());
			this.cbWepType4 = new JComboBox<OptionItem>(this.getWepType());
			// Each WEP key starts with ten characters, which matches the HEX length rule applied
			// by the checks below.
			this.txtWepKey1 = new JTextField("1234567890");
			this.txtWepKey2 = new JTextField("1234567890");
			this.txtWepKey3 = new JTextField("1234567890");
			this.txtWepKey4 = new JTextField("1234567890");
			this.labRadiusIp = new JLabel("RADIUS Server IP:");
			this.labRadiusPort = new JLabel("RADIUS Server Port:");
			this.labRadiusKey = new JLabel("RADIUS Shared Key:");
			this.txtRadiusIp = new JTextField();
			// 1812 is also the port sent when this field is left empty.
			this.txtRadiusPort = new JTextField("1812");
			this.txtRadiusKey = new JTextField();
			// getEncrypt reads cbAuthen's selection and ck802, so this combo must be created after
			// both of them.
			this.cbEncrypt = new JComboBox<OptionItem>(this.getEncrypt());
			this.txtShareKey = new JTextField("1234567890");
			JCheckBox ckIsolate = new JCheckBox();
			JCheckBox ckBroadcast = new JCheckBox();
			JCheckBox ckEnable = new JCheckBox();
			// Grouping the four radio buttons lets only one default WEP key be chosen at a time;
			// key 1 starts selected.
			ButtonGroup group = new ButtonGroup();
			group.add(this.btWepKey1);
			group.add(this.btWepKey2);
			group.add(this.btWepKey3);
			group.add(this.btWepKey4);

			// Value
			if (edit) {
				// Value
				String ssid = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListSSID", index).getValue();
				// All stored values are read first; any parameter lookup here goes to the outer
				// page, which holds the values loaded for that slot.
				String maxSta = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListMaxSTAEnable", index).getValue();
				String sta = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListMaxSTANumber", index).getValue();
				String auth = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListAuthentication", index).getValue();
				String auth802 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPList8021xEnable", index).getValue();
				String encrypt = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListEncryption", index).getValue();
				String wepKey = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListDefaultWEPKey", index).getValue();
				String wepType1 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey1Type", index).getValue();
				String wepType2 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey2Type", index).getValue();
				String wepType3 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey3Type", index).getValue();
				String wepType4 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey4Type", index).getValue();
				String wepKey1 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey1", index).getValue();
				String wepKey2 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey2", index).getValue();
				String wepKey3 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey3", index).getValue();
				String wepKey4 = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListWEPKey4", index).getValue();
				String shareKey = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListPresharedKey", index).getValue();
				String radiusIp = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListRADIUSServerIP", index).getValue();
				String radiusPort = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListRADIUSServerPort", index).getValue();
				String radiusKey = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListRADIUSSharedKey", index).getValue();
				String isolate = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListSTAIsolation", index).getValue();
				String broadcast = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListBroadcastSSID", index).getValue();
				String enable = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneVAPListEnable", index).getValue();

				// Component
				txtSsid.setText(ssid);
				// Checkbox states are stored as "1" or "0", so any value other than "1" shows as
				// unchecked.
				this.ckMaxSta.setSelected(maxSta.equals("1"));
				this.txtMaxSta.setText(sta);
				// The authentication choice is set first and setAuthen runs right after it, so the
				// encryption list is rebuilt for the stored method before the stored encryption is
				// selected.
				setComboBoxSelection(this.cbAuthen, auth);
				this.setAuthen();
				this.ck802.setSelected(auth802.equals("1"));
				// Selecting the encryption before the set* calls further down means the WEP fields
				// are shown or hidden for the stored pair.
				setComboBoxSelection(this.cbEncrypt, encrypt);
				// Each button is set from the stored default-key number 1 to 4.
				this.btWepKey1.setSelected(wepKey.equals("1"));
				this.btWepKey2.setSelected(wepKey.equals("2"));
				this.btWepKey3.setSelected(wepKey.equals("3"));
				this.btWepKey4.setSelected(wepKey.equals("4"));
				setComboBoxSelection(this.cbWepType1, wepType1);
				setComboBoxSelection(this.cbWepType2, wepType2);
				setComboBoxSelection(this.cbWepType3, wepType3);
				setComboBoxSelection(this.cbWepType4, wepType4);
				this.txtWepKey1.setText(wepKey1);
				this.txtWepKey2.setText(wepKey2);
				this.txtWepKey3.setText(wepKey3);
				this.txtWepKey4.setText(wepKey4);
				this.txtShareKey.setText(shareKey);
				this.txtRadiusIp.setText(radiusIp.equals("0.0.0.0") ? "" : radiusIp);
				this.txtRadiusPort.setText(radiusPort);
				this.txtRadiusKey.setText(radiusKey);
				ckIsolate.setSelected(isolate.equals("1"));
				ckBroadcast.setSelected(broadcast.equals("1"));
				ckEnable.setSelected(enable.equals("1"));
			}

			// Enable
			txtVap.setEnabled(false);
			// These run before the listeners are attached, so the initial visibility is set once
			// without the calls triggering each other; setAuthen runs before set802 because set802
			// then overrides the RADIUS fields for Open and Auto.
			this.setMaxSta();
			this.setAuthen();
			this.set802();
			this.setEncrypt();

			// Listener
			this.ckMaxSta.addItemListener(new StaListener(this));
			this.ck802.addItemListener(new Auth802Listener(this));
			this.cbAuthen.addItemListener(new AuthenListener(this));
			this.cbEncrypt.addItemListener(new EncryptListener(this));

			// Layout
			this.setLayout(new GridBagLayout());
			// A fixed preferred size keeps the dialog from resizing as fields are shown or hidden.
			this.setPreferredSize(new Dimension(400, 450));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2);
			gc.gridwidth = 1;
			this.add(labVap, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVap, gc);
			gc.gridwidth = 1;
			this.add(labSsid, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSsid, gc);
			gc.gridwidth = 1;
			this.add(labMaxSta, gc);
			this.add(ckMaxSta, gc);
			this.add(txtMaxSta, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			this.add(labAuthen, gc);
			gc.gridwidth = 3;
			this.add(this.cbAuthen, gc);
			gc.gridwidth = 1;
			this.add(this.ck802, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			// The "RADIUS Server" label spans three rows so that it sits beside the IP, port and
			// key rows.
			gc.gridheight = 3;
			this.add(this.labRadius, gc);
			gc.gridheight = 1;
			gc.gridwidth = 2;
			this.add(this.labRadiusIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtRadiusIp, gc);
			gc.gridwidth = 2;
			this.add(this.labRadiusPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtRadiusPort, gc);
			gc.gridwidth = 2;
			this.add(this.labRadiusKey, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtRadiusKey, gc);
			gc.gridwidth = 1;
			this.add(labEncrypt, gc);
			gc.gridwidth = 2;
			this.add(this.cbEncrypt, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			this.add(this.btWepKey1, gc);
			gc.gridwidth = 2;
			this.add(this.cbWepType1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtWepKey1, gc);
			gc.gridwidth = 1;
			this.add(this.btWepKey2, gc);
			gc.gridwidth = 2;
			this.add(this.cbWepType2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtWepKey2, gc);
			gc.gridwidth = 1;
			this.add(this.btWepKey3, gc);
			gc.gridwidth = 2;
			this.add(this.cbWepType3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtWepKey3, gc);
			gc.gridwidth = 1;
			this.add(this.btWepKey4, gc);
			gc.gridwidth = 2;
			this.add(this.cbWepType4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtWepKey4, gc);
			gc.gridwidth = 1;
			this.add(this.labShareKey, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(this.txtShareKey, gc);
			gc.gridwidth = 1;
			this.add(labIsolate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckIsolate, gc);
			gc.gridwidth = 1;
			this.add(labBroadcast, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckBroadcast, gc);
			gc.gridwidth = 1;
			this.add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(ckEnable, gc);
			// Weights are set only for the last glue, which takes up the spare space and keeps the
			// form packed at the top left.
			gc.weighty = 1.0;
			gc.weightx = 1.0;
			this.add(Box.createGlue(), gc);

			// Check
			while (true) {
				// Each pass shows the dialog again with the user's current input still in the
				// fields; only a clean pass reaches the break below.
				if (!UIMessage.showDialogOkCanel(this.getRootPane(),
						(edit ? "Edit" : "Add"), this)) {
					// Cancelling at any pass returns no parameters, so nothing is written.
					return new Parameter[0];
				}
				if (!InputChecker.checkStringEmpty(this.getRootPane(),
						labSsid.getText(), txtSsid.getText())) {
					// Each failed check goes back to the top of the loop and reopens the dialog;
					// the checks run in order, so only the first failing field is reported per
					// pass.
					continue;
				}
				// The maximum station count is checked only when its checkbox enabled the field; a
				// disabled, empty field is later sent as "0".
				if (this.txtMaxSta.isEnabled()) {
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							labMaxSta.getText(), txtMaxSta.getText())) {
						continue;
					}
					// Accepts numbers from 0 to 80, with the number-range check called with those
					// bounds.
					if (!InputChecker.checkNumberRange(this.getRootPane(),
							labMaxSta.getText(), txtMaxSta.getText(), 0, 80)) {
						continue;
					}
				}
				if (this.txtRadiusIp.isVisible() && this.txtRadiusIp.getText().length() != 0) {
					if (!InputChecker.checkIpAddress(this.getRootPane(),
							this.labRadiusIp.getText(),this.txtRadiusIp.getText()))
						continue;
				}
				// The port is checked only while the RADIUS fields are visible, that is for the
				// WPA2 and WPA / WPA2 methods or when 802.1x is ticked.
				if (this.txtRadiusPort.isVisible()) {
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.labRadiusPort.getText(), this.txtRadiusPort.getText())) {
						continue;
					}
					if (!InputChecker.checkNumber(this.getRootPane(),
							this.labRadiusPort.getText(), this.txtRadiusPort.getText())) {
						continue;
					}
				}
				if (this.txtWepKey1.isVisible()) {
					// The required key length follows the key type: type "0" (HEX) needs 10
					// characters, any other type (ASCII) needs 5; for example an ASCII key "12345"
					// passes and the default "1234567890" then fails.
					int len = ((OptionItem) this.cbWepType1.getSelectedItem()).id.equals("0") ? 10 : 5;
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.btWepKey1.getText(), this.txtWepKey1.getText())) {
						continue;
					}
					// The button text ("WEP Key 1") is passed as the field name shown in the
					// checker's message.
					if (!InputChecker.checkStringLen(this.getRootPane(),
							this.btWepKey1.getText(), this.txtWepKey1.getText(), len)) {
						continue;
					}
				}
				if (this.txtWepKey2.isVisible()) {
					int len = ((OptionItem) this.cbWepType2.getSelectedItem()).id.equals("0") ? 10 : 5;
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.btWepKey2.getText(), this.txtWepKey2.getText())) {
						continue;
					}
					if (!InputChecker.checkStringLen(this.getRootPane(),
							this.btWepKey2.getText(), this.txtWepKey2.getText(), len)) {
						continue;
					}
				}
				if (this.txtWepKey3.isVisible()) {
					int len = ((OptionItem) this.cbWepType3.getSelectedItem()).id.equals("0") ? 10 : 5;
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.btWepKey3.getText(), this.txtWepKey3.getText())) {
						continue;
					}
					if (!InputChecker.checkStringLen(this.getRootPane(),
							this.btWepKey3.getText(), this.txtWepKey3.getText(), len)) {
						continue;
					}
				}
				if (this.txtWepKey3.isVisible()) {
					int len = ((OptionItem) this.cbWepType4.getSelectedItem()).id.equals("0") ? 10 : 5;
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.btWepKey4.getText(), this.txtWepKey4.getText())) {
						continue;
					}
					if (!InputChecker.checkStringLen(this.getRootPane(),
							this.btWepKey4.getText(), this.txtWepKey4.getText(), len)) {
						continue;
					}
				}
				// The preshared key is checked only for methods that show it, codes 3, 5 and 7.
				if (this.txtShareKey.isVisible()) {
					if (!InputChecker.checkStringEmpty(this.getRootPane(),
							this.labShareKey.getText(),this.txtShareKey.getText())) {
						continue;
					}
					// A preshared key must be at least 8 characters; for example "1234567" is
					// rejected and the loop reopens the dialog.
					if (!InputChecker.checkStringMin(this.getRootPane(),
							this.labShareKey.getText(), this.txtShareKey.getText(), 8)) {
						continue;
					}						
				}
				// Every visible or enabled field passed, so the loop ends and the values are
				// collected.
				break;
			}

			// Param
			int webKey = 0;
			// The chosen default key becomes 1 to 4; 0 is kept only if no radio button is
			// selected.
			if (this.btWepKey1.isSelected()) {
				webKey = 1;
			} else if (this.btWepKey2.isSelected()) {
				webKey = 2;
			} else if (this.btWepKey3.isSelected()) {
				webKey = 3;
			} else if (this.btWepKey4.isSelected()) {
				webKey = 4;
			}

			// Every slot column is sent, including fields that were hidden and so never checked,
			// with their current or default text.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			ls.add(new Parameter("wifiModuleOneVAPListSSID", index,
					txtSsid.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListMaxSTAEnable", index,
					this.ckMaxSta.isSelected() ? "1" : "0"));
			// An empty maximum-station field is sent as "0".
			ls.add(new Parameter("wifiModuleOneVAPListMaxSTANumber", index,
					this.txtMaxSta.getText().length() == 0 ? "0"
							: this.txtMaxSta.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListAuthentication", index,
					((OptionItem) this.cbAuthen.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPList8021xEnable", index,
					this.ck802.isSelected() ? "1" : "0"));
			ls.add(new Parameter("wifiModuleOneVAPListEncryption", index, ((OptionItem) this.cbEncrypt
					.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPListDefaultWEPKey", index,
					webKey + ""));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey1Type", index,
					((OptionItem) this.cbWepType1.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey1", index,
					this.txtWepKey1.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey2Type", index,
					((OptionItem) this.cbWepType2.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey2", index,
					this.txtWepKey2.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey3Type", index,
					((OptionItem) this.cbWepType3.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey3", index,
					this.txtWepKey3.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey4Type", index,
					((OptionItem) this.cbWepType4.getSelectedItem()).id));
			ls.add(new Parameter("wifiModuleOneVAPListWEPKey4", index,
					this.txtWepKey4.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListPresharedKey", index,
					this.txtShareKey.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListRADIUSServerIP", index,
					this.txtRadiusIp.getText().length() == 0 ? "0.0.0.0" : this.txtRadiusIp.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListRADIUSServerPort", index,
					this.txtRadiusPort.getText().length() == 0 ? "1812" : this.txtRadiusPort.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListRADIUSSharedKey", index,
					this.txtRadiusKey.getText()));
			ls.add(new Parameter("wifiModuleOneVAPListSTAIsolation", index,
					ckIsolate.isSelected() ? "1" : "0"));
			ls.add(new Parameter("wifiModuleOneVAPListBroadcastSSID", index,
					ckBroadcast.isSelected() ? "1" : "0"));
			ls.add(new Parameter("wifiModuleOneVAPListEnable", index, ckEnable
					.isSelected() ? "1" : "0"));
			// Returned to the button, which is how Add and Edit hand their result back.
			return ls.toArray(new Parameter[0]);
		}

		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Private Method
		// //////////////////////////////////////////////////////////////////////////////////////////////////////////////
		private OptionItem[] getAuthentication() {
			// Builds the authentication choices from the module's operation mode and system, both
			// read at index "0".
			String mode = Page_WiFi_Module_VAP.this.getMibParameter(
					"wifiModuleOneConfWiFiOperationMode", "0").getValue();
			String system = Page_WiFi_Module_VAP.this
					.getMibParameter("wifiModuleOneConfWiFiSystem", "0").getValue();
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			// Mode "0" offers all seven methods, dropping Shared and Auto when the system is "2";
			// for example mode "0" with system "2" gives Open, WPA2-PSK, WPA2, WPA-PSK / WPA2-PSK
			// and WPA / WPA2.
			if (mode.equals("0")) {
				ls.add(new OptionItem("0", "Open"));
				if (!system.equals("2")) {
					ls.add(new OptionItem("1", "Shared"));
					ls.add(new OptionItem("2", "Auto"));
				}
				ls.add(new OptionItem("5", "WPA2-PSK"));
				ls.add(new OptionItem("6", "WPA2"));
				ls.add(new OptionItem("7", "WPA-PSK / WPA2-PSK"));
				ls.add(new OptionItem("8", "WPA / WPA2"));
			} else if (mode.equals("1")) {
				ls.add(new OptionItem("0", "Open"));
				ls.add(new OptionItem("1", "Shared"));
				ls.add(new OptionItem("2", "Auto"));
				ls.add(new OptionItem("5", "WPA2-PSK"));
			} else {
				// Any other mode offers Open and WPA2-PSK, plus Shared and Auto unless the system
				// is "2".
				ls.add(new OptionItem("0", "Open"));
				if (!system.equals("2")) {
					ls.add(new OptionItem("1", "Shared"));
					ls.add(new OptionItem("2", "Auto"));
				}				
				ls.add(new OptionItem("5", "WPA2-PSK"));
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Key type codes: "0" is HEX and "1" is ASCII, which drives the key-length rule in
		 * getAction.
		 */
		private OptionItem[] getWepType() {
			return new OptionItem[] { new OptionItem("0", "HEX"),
					new OptionItem("1", "ASCII") };
		}

		private OptionItem[] getEncrypt() {
			// Builds the encryption choices allowed for the current authentication, 802.1x box,
			// system and mode; it reads cbAuthen and ck802, so both must already exist.
			String auth = ((OptionItem) this.cbAuthen.getSelectedItem()).id;
			String system = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneConfWiFiSystem", "0").getValue();
			String mode = Page_WiFi_Module_VAP.this.getMibParameter("wifiModuleOneConfWiFiOperationMode", "0").getValue();

			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			// The full rule set applies unless the mode is "0" or "2" and the system is "2" at the
			// same time.
			if ((!mode.equals("0") && !mode.equals("2")) || !system.equals("2")) {
				// Open and Auto allow None and WEP, but None is dropped when 802.1x is ticked;
				// Shared allows only WEP; codes 5 and 6 allow AES; codes 7 and 8 allow AES or TKIP
				// / AES.
				if (auth.equals("0")) {
					if (!this.ck802.isSelected())
						ls.add(new OptionItem("0", "None"));
					ls.add(new OptionItem("1", "WEP"));
				} else if (auth.equals("1")) {
					ls.add(new OptionItem("1", "WEP"));
				} else if (auth.equals("2")) {
					if (!this.ck802.isSelected())
						ls.add(new OptionItem("0", "None"));
					ls.add(new OptionItem("1", "WEP"));
				} else if (auth.equals("5") || auth.equals("6")) {
					ls.add(new OptionItem("3", "AES"));
				} else if (auth.equals("7") || auth.equals("8")) {
					ls.add(new OptionItem("3", "AES"));
					ls.add(new OptionItem("4", "TKIP / AES"));
				}
			} else {
				// With mode "0" or "2" on system "2", Open allows only None and every other method
				// only AES; for example WPA2-PSK then offers AES alone.
				if (auth.equals("0")) {
					ls.add(new OptionItem("0", "None"));
				} else {
					ls.add(new OptionItem("3", "AES"));
				}	
			}
			return ls.toArray(new OptionItem[0]);
		}

		private void setMaxSta() {
			// The count field can be typed into only while its checkbox is ticked, and getAction
			// validates it only then.
			this.txtMaxSta.setEnabled(this.ckMaxSta.isSelected());
		}

		private void setAuthen() {
			String auth = ((OptionItem) this.cbAuthen.getSelectedItem()).id;
			String system = Page_WiFi_Module_VAP.this
					.getMibParameter("wifiModuleOneConfWiFiSystem", "0")
					.getValue();
			String mode = Page_WiFi_Module_VAP.this.getMibParameter(
					"wifiModuleOneConfWiFiOperationMode", "0").getValue();

			// The 802.1x box appears only in mode "0", on a system other than "2", for Open or
			// Auto; for example mode "0", system "1", Auto shows it.
			boolean en802 = mode.equals("0") 
					         && !system.equals("2") 
					         && (auth.equals("0") || auth.equals("2"));
			this.ck802.setVisible(en802);

			// The current encryption code is saved before the combo is refilled so that it can be
			// selected again if the new list still holds it.
			String encrypt = ((OptionItem) this.cbEncrypt.getSelectedItem()).id;
			// The list is refilled item by item because the allowed codes change with the
			// authentication method.
			this.cbEncrypt.removeAllItems();
			for (OptionItem item : this.getEncrypt()) {
				this.cbEncrypt.addItem(item);
			}
			setComboBoxSelection(this.cbEncrypt, encrypt);

			// Codes 3, 5 and 7 show the preshared key field.
			boolean enShareKey = auth.equals("3") 
					|| auth.equals("5") || auth.equals("7");
			this.labShareKey.setVisible(enShareKey);
			this.txtShareKey.setVisible(enShareKey);
			// Codes 4, 6 and 8 show the RADIUS label and its three fields; set802, which runs
			// after this, can also show them for Open and Auto.
			boolean enRadius = auth.equals("4") 
					|| auth.equals("6") || auth.equals("8");
			this.labRadius.setVisible(enRadius);
			this.labRadiusIp.setVisible(enRadius);			
			this.labRadiusPort.setVisible(enRadius);
			this.labRadiusKey.setVisible(enRadius);
			this.txtRadiusIp.setVisible(enRadius);
			this.txtRadiusPort.setVisible(enRadius);
			this.txtRadiusKey.setVisible(enRadius);
		}

		private void set802() {
			String auth = ((OptionItem) this.cbAuthen.getSelectedItem()).id;
			
			// For Open and Auto the RADIUS fields follow the 802.1x box; for other methods the
			// visibility set by setAuthen is left as it is.
			if (auth.equals("0") || auth.equals("2")) {
				boolean enable = this.ck802.isSelected();
				this.labRadius.setVisible(enable);
				this.labRadiusIp.setVisible(enable);			
				this.labRadiusPort.setVisible(enable);
				this.labRadiusKey.setVisible(enable);
				this.txtRadiusIp.setVisible(enable);
				this.txtRadiusPort.setVisible(enable);
				this.txtRadiusKey.setVisible(enable);
			}

			// The encryption list is rebuilt because ticking 802.1x removes None for Open and
			// Auto, while keeping the current choice when it still exists.
			String encrypt = ((OptionItem) this.cbEncrypt.getSelectedItem()).id;
			this.cbEncrypt.removeAllItems();
			for (OptionItem item : this.getEncrypt()) {
				this.cbEncrypt.addItem(item);
			}
			setComboBoxSelection(this.cbEncrypt, encrypt);
		}

		private void setEncrypt() {
			String auth = ((OptionItem) this.cbAuthen.getSelectedItem()).id;
			String encrypt = ((OptionItem) this.cbEncrypt.getSelectedItem()).id;

			boolean enWep = false;
			// WEP key fields appear only for WEP encryption: always with Shared, and with Open or
			// Auto only while 802.1x is off.
			if (encrypt.equals("1")) {
				if (auth.equals("1")) {
					enWep = true;
				} else if (auth.equals("0") || auth.equals("2")) {
					enWep = !this.ck802.isSelected();
				}
			}
			// All twelve WEP components switch together, and getAction uses their visibility to
			// decide which keys to validate.
			this.btWepKey1.setVisible(enWep);
			this.btWepKey2.setVisible(enWep);
			this.btWepKey3.setVisible(enWep);
			this.btWepKey4.setVisible(enWep);
			this.cbWepType1.setVisible(enWep);
			this.cbWepType2.setVisible(enWep);
			this.cbWepType3.setVisible(enWep);
			this.cbWepType4.setVisible(enWep);
			this.txtWepKey1.setVisible(enWep);
			this.txtWepKey2.setVisible(enWep);
			this.txtWepKey3.setVisible(enWep);
			this.txtWepKey4.setVisible(enWep);
		}
	}

	/**
	 * Reacts to both ticking and clearing the max-station box, so the count field follows every
	 * change.
	 */
	private class StaListener implements ItemListener {
		private ActionPanel panAction;

		public StaListener(ActionPanel panAction) {
			this.panAction = panAction;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Runs on every item event from the box, both select and deselect.
			this.panAction.setMaxSta();
		}
	}

	private class Auth802Listener implements ItemListener {
		private ActionPanel panAction;

		public Auth802Listener(ActionPanel panAction) {
			this.panAction = panAction;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Runs on both select and deselect of the 802.1x box, refreshing the RADIUS fields and
			// the encryption list.
			this.panAction.set802();
		}
	}

	private class AuthenListener implements ItemListener {
		private ActionPanel panAction;

		public AuthenListener(ActionPanel panAction) {
			this.panAction = panAction;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo change fires a DESELECTED event and then a SELECTED one; acting only on
			// SELECTED runs the refresh once per change.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				this.panAction.setAuthen();
				this.panAction.set802();
			}
		}
	}

	private class EncryptListener implements ItemListener {
		private ActionPanel panAction;

		public EncryptListener(ActionPanel panAction) {
			this.panAction = panAction;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Only the newly selected encryption matters, so the DESELECTED event for the old
			// choice is ignored.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				this.panAction.setEncrypt();
			}
		}
	}

	private class AddButton extends MibButton {
		public AddButton(String text) {
			// All three buttons pass false to the MibButton constructor.
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			// index
			String index = null;
			// Add always targets the first free slot in index order, using the same "-1" test as
			// checkAdd and the table filter.
			for (String idx : Page_WiFi_Module_VAP.this
					.getMibParamIndexes("wifiModuleOneVAPListEnable")) {
				if (Page_WiFi_Module_VAP.this.getMibParamBoolean("wifiModuleOneVAPListEnable", idx, "-1")) {
					index = idx;
					break;
				}
			}
			// No free slot means nothing to add, so no parameters are returned.
			if (index == null)
				return new Parameter[0];

			// A new ActionPanel per click means each dialog starts from fresh components and
			// defaults.
			ActionPanel panAction = new ActionPanel();
			return panAction.getAction(index, false);
		}
	}

	private class EditButton extends MibButton {
		public EditButton(String text) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			// index
			int count = 0;
			String index = null;
			// Counts the checked table rows and keeps the index of the last one found.
			for (String idx : Page_WiFi_Module_VAP.this.getParamIndexes("item")) {
				if (Page_WiFi_Module_VAP.this.getParameter("item", idx).getBooleanTrueFalse()) {
					index = idx;
					count++;
				}
			}

			// Editing needs exactly one checked row: more than one shows error message 213, none
			// returns nothing.
			if (count > 1) {
				UIMessage.showErrorMsg(this.getRootPane(), Language.Msg213);
				return new Parameter[0];
			}
			// Reached when no row is checked.
			if (index == null)
				return new Parameter[0];

			ActionPanel panAction = new ActionPanel();
			return panAction.getAction(index, true);
		}
	}

	private class DeleteButton extends MibButton {
		public DeleteButton(String text) {
			super(text, false);
		}

		@Override
		public Parameter[] getActions() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			// Each checked row becomes one delete request addressed at index "0" with the slot
			// index as its value.
			for (String index : Page_WiFi_Module_VAP.this.getParamIndexes("item")) {
				if (Page_WiFi_Module_VAP.this.getParameter("item", index).getBooleanTrueFalse()) {
					// Slot "1" is never deleted, even when it is checked.
					if (!index.equals("1"))
					    ls.add(new Parameter("wifiModuleOneVAPListTableDelete", "0", index));
				}
			}

			// The confirmation appears only when there is something to delete; declining it
			// returns no parameters.
			if (ls.size() != 0) {		
				String msg = Language.Delete + "?";
				if (!UIMessage.showMsgOkCance(this.getRootPane(), msg))
					return new Parameter[0];
			}
			// Empty when no deletable row was checked.
			return ls.toArray(new Parameter[0]);
		}
	}
}
