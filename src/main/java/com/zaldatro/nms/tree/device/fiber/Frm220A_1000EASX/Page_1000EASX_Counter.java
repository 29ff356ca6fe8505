/*
 * Builds a device counters page with four parts: OAM counters for channels A and B, RMON in/out
 * counters for four ports, a detail table for one port picked from a combo box, and two clear
 * buttons. Every displayed value is tied to a MIB variable name made of a base name, the suffix
 * and an instance index. The constructor passes the fixed names to addMibParameters once. The port
 * table swaps its 23 per-port names through updatePort each time it is rebuilt. The suffix must be
 * assigned before any inner panel is built, because every one of them reads it while constructing
 * its fields.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Counter extends MibConfigPagePanel2 {
    private String suffix; //变量名的后缀
    /**
     * Kept as a field so the port and refresh listeners can reach the detail table when an event
     * arrives; it is assigned in the constructor right after the option panel, and no event can
     * fire in between.
     */
    private PortPanel panPort;

	public Page_1000EASX_Counter(int deviceType, int itemId, String suffix, String mibString) {
		super(deviceType, mibString);
		this.suffix = suffix;
		// Collects the 40 fixed variable names: 16 OAM counters for each of the two channels plus
		// 8 RMON in/out counters. Every name ends in ".0", which matches the "0" index the OAM and
		// RMON text fields use.
		ArrayList<String> ls = new ArrayList<String>();
		// Loop pass 1 produces the channel "A" names and pass 2 the "B" names. With a suffix of
		// "_2", the first entry becomes "oamChATx_2.0". The suffix is joined into the format
		// pattern before formatting, so it must not contain a percent sign, or String.format would
		// read it as a specifier.
		for (int i = 1; i <= 2; i++) {
			ls.add(String.format("oamCh%sTx"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRx"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxInfo"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxInfo"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxEvent"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxUniEvent"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxDupEvent"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxLbCtrl"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxLbCtrl"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxVarReq"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxVarReq"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxVarRsp"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxVarRsp"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sTxOUI"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sRxOUI"+suffix, i == 1 ? "A" : "B") + ".0");
			ls.add(String.format("oamCh%sUnknown"+suffix, i == 1 ? "A" : "B") + ".0");
		}
		// RMON in/out names use no channel letter and no format call. The "x1"/"x2" names back the
		// Fiber 1/2 rows and the "utp1"/"utp2" names back the UTP 3/4 rows of the RMON table.
		ls.add("x1RmonIn"+suffix + ".0");
		ls.add("x2RmonIn"+suffix + ".0");
		ls.add("utp1RmonIn"+suffix + ".0");
		ls.add("utp2RmonIn"+suffix + ".0");
		ls.add("x1RmonOut"+suffix + ".0");
		ls.add("x2RmonOut"+suffix + ".0");
		ls.add("utp1RmonOut"+suffix + ".0");
		ls.add("utp2RmonOut"+suffix + ".0");
		// Registered before the panels are built. The port panel's constructor then calls
		// updatePort for port 1, so the fixed names are in place before the first per-port set is
		// added.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panOamA = new OamPanel(1);
		JPanel panOamB = new OamPanel(2);
		JPanel panRmon = new RmonPanel();
		JPanel panOption = new OptionPanel();
		// Built after the fixed names are registered. Its constructor immediately calls
		// updatePort(1).
		panPort = new PortPanel();
		JPanel panButton = new ButtonPanel();
		// Top-level grid: the two OAM tables and the RMON table share the first row, because the
		// RMON table is added with REMAINDER. Since gridwidth stays REMAINDER after that, the
		// options, the port table and the buttons each take a full row of their own below.
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// GridBagLayout keeps its own copy of the constraints, insets included, for each component
		// it adds. Changing gc.insets afterwards therefore affects only components added later,
		// and that is how one gc serves every cell here.
		gc.insets = new Insets(0, 0, 10, 0);
		add(panOamA, gc);
		// A 5-pixel left gap separates channel B and the RMON table from the table to their left.
		// It is reset to 0 so the lower rows line up with the left edge.
		gc.insets.left = 5;
		add(panOamB, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panRmon, gc);
		gc.insets.left = 0;
		// The small bottom gap keeps the port selector close to the detail table it controls.
		gc.insets.bottom = 2;
		add(panOption, gc);
		gc.insets.bottom = 10;
		add(panPort, gc);
		add(panButton, gc);
	}
	
	/**
	 * Builds the 23 per-port counter names, each with "." plus the port number. For port 3 with a
	 * suffix of "_2", the first is "rxOctets_2.3". The list is passed to updateMibParameters, and
	 * this order matches the order of the fields in the port table. The port panel calls this on
	 * every rebuild, so the page's per-port names always follow the port shown.
	 */
	private void updatePort(int port) {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("rxOctets"+suffix + "." + port);
		ls.add("rxPackets"+suffix + "." + port);
		ls.add("rxBroadcastPackets"+suffix + "." + port);
		ls.add("rxMulticastPackets"+suffix + "." + port);
		ls.add("rxUnicastPackets"+suffix + "." + port);
		ls.add("rxPausePackets"+suffix + "." + port);
		ls.add("rxFCSErrorPackets"+suffix + "." + port);
		ls.add("rxUnderSizePackets"+suffix + "." + port);
		ls.add("rxOverSizePackets"+suffix + "." + port);
		ls.add("rxJabberPackets"+suffix + "." + port);
		ls.add("txOctets"+suffix + "." + port);
		ls.add("txPackets"+suffix + "." + port);
		ls.add("txBroadcastPackets"+suffix + "." + port);
		ls.add("txMulticastPackets"+suffix + "." + port);
		ls.add("txUnicastPackets"+suffix + "." + port);
		ls.add("txPausePackets"+suffix + "." + port);
		ls.add("txCollisionPackets"+suffix + "." + port);
		ls.add("rxAndtx64Octets"+suffix + "." + port);
		ls.add("rxAndtx65to127Octets"+suffix + "." + port);
		ls.add("rxAndtx128to255Octets"+suffix + "." + port);
		ls.add("rxAndtx256to511Octets"+suffix + "." + port);
		ls.add("rxAndtx512to1023Octets"+suffix + "." + port);
		ls.add("rxAndtx1024toMaxOctets"+suffix + "." + port);
		updateMibParameters(ls.toArray(new String[0]));
	}
	
	/**
	 * Two-column table for one OAM channel. Port 1 selects the "A" names and title, and any other
	 * value selects "B". Each field is given the same base name as the constructor registered and
	 * the index "0", which matches the ".0" there.
	 */
	private class OamPanel extends TablePanel {
		public OamPanel(int port) {
			super();
			JLabel labTitle = new TableTitleLabel(String.format("OAM Counters Channel %s", port == 1 ? "A" : "B"));
			JLabel labAllTx = new TableHeaderLabelLeading("All OAMPDUs TX");
			JLabel labAllRx = new TableHeaderLabelLeading("All OAMPDUs RX");
			JLabel labInfoTx = new TableHeaderLabelLeading("Information OAMPDUs TX");
			JLabel labInfoRx = new TableHeaderLabelLeading("Information OAMPDUs RX");
			JLabel labEvent = new TableHeaderLabelLeading("Event OAMPDUs TX");
			JLabel labUnique = new TableHeaderLabelLeading("Unique Event OAMPDUs RX");
			JLabel labDuplicate = new TableHeaderLabelLeading("Duplicate Event OAMPDUs RX");
			JLabel labLoopbackTx = new TableHeaderLabelLeading("Loopback Control OAMPDUs TX");
			JLabel labLoopbackRx = new TableHeaderLabelLeading("Loopback Control OAMPDUs RX");
			JLabel labRequestTx = new TableHeaderLabelLeading("Variable Request OAMPDUs TX");
			JLabel labRequestRx = new TableHeaderLabelLeading("Variable Request OAMPDUs RX");
			JLabel labResponseTx = new TableHeaderLabelLeading("Variable Response OAMPDUs TX");
			JLabel labResponseRx = new TableHeaderLabelLeading("Variable Response OAMPDUs RX");
			JLabel labOuiTx = new TableHeaderLabelLeading("OUI OAMPDUs TX");
			JLabel labOuiRx = new TableHeaderLabelLeading("OUI OAMPDUs RX");
			JLabel labUnsupport = new TableHeaderLabelLeading("Unsupported OAMPDUs RX");
			JTextField txtAllTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTx"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtAllRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRx"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtInfoTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTxInfo"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtInfoRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRxInfo"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtEvent = new MibLabelTextFieldTrailing(String.format("oamCh%sTxEvent"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtUnique = new MibLabelTextFieldTrailing(String.format("oamCh%sRxUniEvent"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtDuplicate = new MibLabelTextFieldTrailing(String.format("oamCh%sRxDupEvent"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtLoopbackTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTxLbCtrl"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtLoopbackRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRxLbCtrl"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtRequestTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTxVarReq"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtRequestRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRxVarReq"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtResponseTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTxVarRsp"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtResponseRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRxVarRsp"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtOuiTx = new MibLabelTextFieldTrailing(String.format("oamCh%sTxOUI"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtOuiRx = new MibLabelTextFieldTrailing(String.format("oamCh%sRxOUI"+suffix, port == 1 ? "A" : "B"), "0");
			JTextField txtUnsupport = new MibLabelTextFieldTrailing(String.format("oamCh%sUnknown"+suffix, port == 1 ? "A" : "B"), "0");
			// Only the first field gets a preferred width. A GridBagLayout column is as wide as
			// its widest cell and fill is BOTH, so this widens the whole value column to 100
			// pixels.
			setPrefferedWidth(txtAllTx, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the whole row. After that, each label is added with width 1 and its
			// field with REMAINDER, which ends the row, giving 16 rows of label and value.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labAllTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAllTx, gc);
			gc.gridwidth = 1;
			add(labAllRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAllRx, gc);
			gc.gridwidth = 1;
			add(labInfoTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtInfoTx, gc);
			gc.gridwidth = 1;
			add(labInfoRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtInfoRx, gc);
			gc.gridwidth = 1;
			add(labEvent, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtEvent, gc);
			gc.gridwidth = 1;
			add(labUnique, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnique, gc);
			gc.gridwidth = 1;
			add(labDuplicate, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuplicate, gc);
			gc.gridwidth = 1;
			add(labLoopbackTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLoopbackTx, gc);
			gc.gridwidth = 1;
			add(labLoopbackRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLoopbackRx, gc);
			gc.gridwidth = 1;
			add(labRequestTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtRequestTx, gc);
			gc.gridwidth = 1;
			add(labRequestRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtRequestRx, gc);
			gc.gridwidth = 1;
			add(labResponseTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtResponseTx, gc);
			gc.gridwidth = 1;
			add(labResponseRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtResponseRx, gc);
			gc.gridwidth = 1;
			add(labOuiTx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOuiTx, gc);
			gc.gridwidth = 1;
			add(labOuiRx, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOuiRx, gc);
			gc.gridwidth = 1;
			add(labUnsupport, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnsupport, gc);
		}
	}
	
	/**
	 * Three-column table with a row per port (In and Out value columns). The row labels say Fiber
	 * 1/2 and UTP 3/4, but the variable names use x1/x2 and utp1/utp2, all with index "0".
	 */
	private class RmonPanel extends TablePanel {
		public RmonPanel() {
			super();
			JLabel labTitle = new TableTitleLabel("RMON IN/OUT Counters");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labIn = new TableHeaderLabel("In");
			JLabel labOut = new TableHeaderLabel("Out");
			JLabel lab1 = new TableHeaderLabelLeading("Fiber 1");
			JLabel lab2 = new TableHeaderLabelLeading("Fiber 2");
			JLabel lab3 = new TableHeaderLabelLeading("UTP 3");
			JLabel lab4 = new TableHeaderLabelLeading("UTP 4");
			JTextField txtIn1 = new MibLabelTextFieldTrailing("x1RmonIn"+suffix, "0");
			JTextField txtIn2 = new MibLabelTextFieldTrailing("x2RmonIn"+suffix, "0");
			JTextField txtIn3 = new MibLabelTextFieldTrailing("utp1RmonIn"+suffix, "0");
			JTextField txtIn4 = new MibLabelTextFieldTrailing("utp2RmonIn"+suffix, "0");
			JTextField txtOut1 = new MibLabelTextFieldTrailing("x1RmonOut"+suffix, "0");
			JTextField txtOut2 = new MibLabelTextFieldTrailing("x2RmonOut"+suffix, "0");
			JTextField txtOut3 = new MibLabelTextFieldTrailing("utp1RmonOut"+suffix, "0");
			JTextField txtOut4 = new MibLabelTextFieldTrailing("utp2RmonOut"+suffix, "0");
			// Only one field in each of the In and Out columns gets a width, for the same
			// column-width reason as the OAM table.
			setPrefferedWidth(txtIn1, 100);
			setPrefferedWidth(txtOut1, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// Header row: the Port header, lab1 and the In header, then Out, which ends the row
			// with REMAINDER.
			add(labPort, gc);
			add(lab1, gc);
			add(labIn, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labOut, gc);
			
			// Data rows: label, In field, then the Out field, which ends the row. The same pattern
			// repeats for the four ports.
			gc.gridwidth = 1;
			add(lab1, gc);
			add(txtIn1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut1, gc);
			gc.gridwidth = 1;
			add(lab2, gc);
			add(txtIn2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut2, gc);
			gc.gridwidth = 1;
			add(lab3, gc);
			add(txtIn3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut3, gc);
			gc.gridwidth = 1;
			add(lab4, gc);
			add(txtIn4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut4, gc);
		}
	}
	
	/**
	 * Holds the port selector and the Refresh button. The combo box is not stored: a new selection
	 * reaches the detail table only through PortListener, and Refresh goes through
	 * RefreshListener.
	 */
	private class OptionPanel extends JPanel {
		public OptionPanel() {
			JLabel labPort = new JLabel("Port:");
			// The four items are the only values PortListener will parse, so the port number is
			// always 1 to 4. The first item is selected by default, which matches the detail
			// table's starting port of 1.
			JComboBox<String> cbPort = new JComboBox<String>(new String[] {"1", "2", "3", "4"});
			JButton btRefresh = new JButton("Refresh");
			// The listener is attached after the combo box already holds its default selection, so
			// no selection event fires while the page is being built.
			cbPort.addItemListener(new PortListener());
			btRefresh.addActionListener(new RefreshListener());
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(cbPort, gc);
			// The 5-pixel left gap applies only to the Refresh button, keeping it apart from the
			// combo box.
			gc.insets.left = 5;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(btRefresh, gc);
		}
	}
	
	/**
	 * Detail counters for the one port that is currently selected. Its contents are thrown away
	 * and rebuilt each time the port changes or Refresh is pressed, rather than updated in place.
	 */
	private class PortPanel extends TablePanel {
		/**
		 * Starts at 1 to match the combo box's default item. It is changed only through setPort.
		 */
		private int port = 1;
		public PortPanel() {
			super();
			refresh();
		}
		/**
		 * Stores the new port first, because refresh reads the field both for the MIB names and
		 * for the title and field indexes.
		 */
		private void setPort(int port) {
			this.port = port;
			refresh();
		}
		// Rebuilds the detail table and re-registers the MIB variables for the current port
		private void refresh() {
			// Old labels and fields are removed first. Without this, each rebuild would add
			// another full table below the previous one.
			removeAll();
			// Runs before the new fields are created, so the variable names for this port are
			// already passed to updateMibParameters when fields with the same base names and index
			// are built.
			Page_1000EASX_Counter.this.updatePort(port);
			JLabel labTitle1 = new TableTitleLabel("RMON Detail Counters for Port " + port);
			JLabel labTitle2 = new TableTitleLabel("RX and TX Frame Size Statistics");
			JLabel labRxOctet = new TableHeaderLabelLeading("Rx Octets");
			JLabel labRxPacket = new TableHeaderLabelLeading("Rx Packets");
			JLabel labRxBroadcast = new TableHeaderLabelLeading("Rx Broadcast Packets");
			JLabel labRxMulticast = new TableHeaderLabelLeading("Rx Multicast Packets");
			JLabel labUnicast = new TableHeaderLabelLeading("Rx Unicast Packets ");
			JLabel labPause = new TableHeaderLabelLeading("Rx Pause Packets");
			JLabel labFcs = new TableHeaderLabelLeading("Rx FCS Error Packets");
			JLabel labUnder = new TableHeaderLabelLeading("Rx Under Size Packets");
			JLabel labOver = new TableHeaderLabelLeading("Rx Over Size Packets");
			JLabel labJabber = new TableHeaderLabelLeading("Rx Jabber Packets");
			JLabel labTxOctet = new TableHeaderLabelLeading("Tx Octets");
			JLabel labTxPacket = new TableHeaderLabelLeading("Tx Packets");
			JLabel labTxBroadcast = new TableHeaderLabelLeading("Tx Broadcast Packets");
			JLabel labTxMulticast = new TableHeaderLabelLeading("Tx Multicast Packets");
			JLabel labTxUnicast = new TableHeaderLabelLeading("Tx Unicast Packets");
			JLabel labTxPause = new TableHeaderLabelLeading("Tx Pause Packets");
			JLabel labTxCollision = new TableHeaderLabelLeading("Tx Collision Packets");
			JLabel labOctet64 = new TableHeaderLabelLeading("64 Octets");
			JLabel labOctet65 = new TableHeaderLabelLeading("65-127 Octets");
			JLabel labOctet128 = new TableHeaderLabelLeading("128-255 Octets");
			JLabel labOctet256 = new TableHeaderLabelLeading("256-511 Octets");
			JLabel labOctet512 = new TableHeaderLabelLeading("512-1023 Octets");
			JLabel labOctet1024 = new TableHeaderLabelLeading("1024-Max Octets");
			// Each field's second argument is the port number as text, which matches the "." plus
			// port suffix that updatePort appends to the same base name.
			JTextField txtRxOctet = new MibLabelTextFieldTrailing("rxOctets"+suffix, String.valueOf(port));
			JTextField txtRxPacket = new MibLabelTextFieldTrailing("rxPackets"+suffix, String.valueOf(port));
			JTextField txtRxBroadcast = new MibLabelTextFieldTrailing("rxBroadcastPackets"+suffix, String.valueOf(port));
			JTextField txtRxMulticast = new MibLabelTextFieldTrailing("rxMulticastPackets"+suffix, String.valueOf(port));
			JTextField txtRxUnicast = new MibLabelTextFieldTrailing("rxUnicastPackets"+suffix, String.valueOf(port));
			JTextField txtRxPause = new MibLabelTextFieldTrailing("rxPausePackets"+suffix, String.valueOf(port));
			JTextField txtRxFcs = new MibLabelTextFieldTrailing("rxFCSErrorPackets"+suffix, String.valueOf(port));
			JTextField txtRxUnder = new MibLabelTextFieldTrailing("rxUnderSizePackets"+suffix, String.valueOf(port));
			JTextField txtRxOver = new MibLabelTextFieldTrailing("rxOverSizePackets"+suffix, String.valueOf(port));
			JTextField txtRxJabber = new MibLabelTextFieldTrailing("rxJabberPackets"+suffix, String.valueOf(port));
			JTextField txtTxOctet = new MibLabelTextFieldTrailing("txOctets"+suffix, String.valueOf(port));
			JTextField txtTxPacket = new MibLabelTextFieldTrailing("txPackets"+suffix, String.valueOf(port));
			JTextField txtTxBroadcast = new MibLabelTextFieldTrailing("txBroadcastPackets"+suffix, String.valueOf(port));
			JTextField txtTxMulticast = new MibLabelTextFieldTrailing("txMulticastPackets"+suffix, String.valueOf(port));
			JTextField txtTxUnicast = new MibLabelTextFieldTrailing("txUnicastPackets"+suffix, String.valueOf(port));
			JTextField txtTxPause = new MibLabelTextFieldTrailing("txPausePackets"+suffix, String.valueOf(port));
			JTextField txtTxCollision = new MibLabelTextFieldTrailing("txCollisionPackets"+suffix, String.valueOf(port));
			JTextField txtOcter64 = new MibLabelTextFieldTrailing("rxAndtx64Octets"+suffix, String.valueOf(port));
			JTextField txtOcter65 = new MibLabelTextFieldTrailing("rxAndtx65to127Octets"+suffix, String.valueOf(port));
			JTextField txtOcter128 = new MibLabelTextFieldTrailing("rxAndtx128to255Octets"+suffix, String.valueOf(port));
			JTextField txtOcter256 = new MibLabelTextFieldTrailing("rxAndtx256to511Octets"+suffix, String.valueOf(port));
			JTextField txtOcter512 = new MibLabelTextFieldTrailing("rxAndtx512to1023Octets"+suffix, String.valueOf(port));
			JTextField txtOcter1024 = new MibLabelTextFieldTrailing("rxAndtx1024toMaxOctets"+suffix, String.valueOf(port));
			// One width is set for each of the two value columns (Rx and Tx), for the same
			// column-width reason as the other tables.
			setPrefferedWidth(txtRxOctet, 100);
			setPrefferedWidth(txtTxOctet, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Four-column grid: Rx label, Rx value, Tx label, Tx value. Rows end with REMAINDER on
			// the fourth cell.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle1, gc);
			gc.gridwidth = 1;
			add(labRxOctet, gc);
			add(txtRxOctet, gc);
			add(labTxOctet, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxOctet, gc);
			gc.gridwidth = 1;
			add(labRxPacket, gc);
			add(txtRxPacket, gc);
			add(labTxPacket, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxPacket, gc);
			gc.gridwidth = 1;
			add(labRxBroadcast, gc);
			add(txtRxBroadcast, gc);
			add(labTxBroadcast, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxBroadcast, gc);
			gc.gridwidth = 1;
			add(labRxMulticast, gc);
			add(txtRxMulticast, gc);
			add(labTxMulticast, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxMulticast, gc);
			gc.gridwidth = 1;
			add(labUnicast, gc);
			add(txtRxUnicast, gc);
			add(labTxUnicast, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxUnicast, gc);
			gc.gridwidth = 1;
			add(labPause, gc);
			add(txtRxPause, gc);
			add(labTxPause, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxPause, gc);
			gc.gridwidth = 1;
			// FCS errors share a row with Tx collisions, because there are more Rx counters than
			// Tx counters.
			add(labFcs, gc);
			add(txtRxFcs, gc);
			add(labTxCollision, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTxCollision, gc);
			gc.gridwidth = 1;
			// The Under Size, Over Size and Jabber rows have no Tx counter. Glue with REMAINDER
			// ends each of these rows after two cells, so the next counter starts a new row
			// instead of filling the empty Tx columns.
			add(labUnder, gc);
			add(txtRxUnder, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labOver, gc);
			add(txtRxOver, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labJabber, gc);
			add(txtRxJabber, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			// The frame-size section has its own full-width title. Below it, each row holds two
			// size bins, six bins in all.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle2, gc);
			gc.gridwidth = 1;
			add(labOctet64, gc);
			add(txtOcter64, gc);
			add(labOctet65, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOcter65, gc);
			gc.gridwidth = 1;
			add(labOctet128, gc);
			add(txtOcter128, gc);
			add(labOctet256, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOcter256, gc);
			gc.gridwidth = 1;
			add(labOctet512, gc);
			add(txtOcter512, gc);
			add(labOctet1024, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOcter1024, gc);
			// Components were changed after the panel may already be visible, so the layout is
			// recomputed and the panel repainted. Otherwise the new port's table might not show
			// until some later resize.
			revalidate();
			repaint();
		}
	}
	
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			// Each button uses a name built from the suffix along with "0" and "1" strings. The
			// OAM and RMON buttons are the same apart from their base name and caption.
			JButton btOam = new MibButton("clrOAM"+suffix, "0", "1", "Clear OAM Counters");
			JButton btRmon = new MibButton("clrRMON"+suffix, "0", "1", "Clear RMON Counters");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			add(btOam, gc);
			gc.insets.left = 5;
			add(btRmon, gc);
		}
	}
	
	/**
	 * A combo box fires a DESELECTED event for the old item and a SELECTED event for the new one.
	 * Acting only on SELECTED rebuilds the table once per change instead of twice.
	 */
	private class PortListener implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED)
				panPort.setPort(Integer.parseInt((String)e.getItem()));
		}
	}

	/**
	 * Rebuilds the table for the port already shown. The same 23 names for that port are passed to
	 * updateMibParameters again, and new fields replace the old ones.
	 */
	private class RefreshListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			panPort.refresh();
		}
	}
}
