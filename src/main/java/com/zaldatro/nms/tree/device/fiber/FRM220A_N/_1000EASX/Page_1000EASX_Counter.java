/*
 * Shows the counters of one 1000EASX card: OAM counters for channels A and B, RMON in/out counters
 * for two fiber and two UTP ports, and buttons that clear each group. The constructor first
 * registers every counter name, suffixed with a dot and the card index, through addMibParameters.
 * It then builds three table panels and a button panel whose fields and buttons use the same names
 * and index. The inner panels read the outer index field while they are constructed, so it is
 * assigned first. The layout puts the two OAM tables and the RMON table side by side on one row,
 * with the buttons on the row below.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Counter extends MibConfigPagePanel2 {
	/**
	 * Card index, passed to every field and button and appended to every registered counter name.
	 */
	private String index;
	
	public Page_1000EASX_Counter(int device, int side, String index, String name) {
		super(device, name);
		// Must be assigned before the inner panels below are constructed, because their
		// constructors read this field.
		this.index = index;
		
		// Collects the full names to register: 16 OAM counters for each of the two channels plus 8
		// RMON counters, 40 in all.
		ArrayList<String> ls = new ArrayList<String>();
		// i = 1 selects channel A and i = 2 channel B; with index "3", the first entry becomes
		// fa1000easxChAOamCntTx.3.
		for(int i = 1; i <= 2; i++) {
			// These entries mirror the OamPanel fields one for one and in the same order; keep the
			// two in step when a counter is added or removed.
			ls.add(String.format("fa1000easxCh%sOamCntTx.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRx.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxInfo.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxInfo.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxEvent.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxUniEvent.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxDupEvent.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxLp.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxLp.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxVarReq.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxVarReq.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxVarRsp.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxVarRsp.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntTxOui.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntRxOui.", (i == 1) ? "A" : "B") + index);
			ls.add(String.format("fa1000easxCh%sOamCntUnknown.", (i == 1) ? "A" : "B") + index);
		}
			
		// RMON names carry no channel letter; there is one set per card.
		ls.add("fa1000easxRMONX1In." + index);
		ls.add("fa1000easxRMONX2In." + index);
		ls.add("fa1000easxRMONU3In." + index);
		ls.add("fa1000easxRMONU4In." + index);
		ls.add("fa1000easxRMONX1Out." + index);
		ls.add("fa1000easxRMONX2Out." + index);
		ls.add("fa1000easxRMONU3Out." + index);
		ls.add("fa1000easxRMONU4Out." + index);
		// All 40 names are registered at once, before any panel is built.
		addMibParameters(ls.toArray(new String[0]));
		// OamPanel(1) shows channel A and OamPanel(2) shows channel B.
		JPanel panOamA = new OamPanel(1), panOamB = new OamPanel(2);
		JPanel panRmon = new RmonPanel();
		JPanel panButton = new ButtonPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// Each panel is anchored top-left with a 10-pixel gap below. gc is reused, but
		// GridBagLayout keeps its own copy on each add, so later changes to gc leave components
		// that are already added where they are.
		gc.insets = new Insets(0, 0, 10, 0);
		add(panOamA, gc);
		// A 5-pixel left gap separates channel B's table from channel A's.
		gc.insets.left = 5;
		add(panOamB, gc);
		// REMAINDER makes the RMON table the last cell of the first row, and it keeps the same
		// 5-pixel left gap; the next component therefore starts a new row.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panRmon, gc);
		// The left gap is reset so the buttons line up with the left edge; gridwidth is still
		// REMAINDER, so the button panel gets a row of its own.
		gc.insets.left = 0;
		add(panButton, gc);
	}
	
	/**
	 * Two-column table of one channel's 16 OAM counters: a title row, then one row per counter
	 * with its label on the left and its value field on the right.
	 */
	private class OamPanel extends TablePanel {
		public OamPanel(int port) {
			// Any port other than 1 is shown and bound as channel B.
			JLabel labTitle = new TableTitleLabel(String.format("OAM Counters Channel %s", (port == 1) ? "A" : "B"));
			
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

			// Each field gets the bare counter name and the index separately; together they match
			// one of the names registered in the outer constructor.
			JTextField txtAllTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTx", (port == 1) ? "A" : "B"), index);
			JTextField txtAllRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRx", (port == 1) ? "A" : "B"), index);
			JTextField txtInfoTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxInfo", (port == 1) ? "A" : "B"), index);
			JTextField txtInfoRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxInfo", (port == 1) ? "A" : "B"), index);
			JTextField txtEvent = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxEvent", (port == 1) ? "A" : "B"), index);
			JTextField txtUnique = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxUniEvent", (port == 1) ? "A" : "B"), index);
			JTextField txtDuplicate = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxDupEvent", (port == 1) ? "A" : "B"), index);
			JTextField txtLoopbackTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxLp", (port == 1) ? "A" : "B"), index);
			JTextField txtLoopbackRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxLp", (port == 1) ? "A" : "B"), index);
			JTextField txtRequestTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxVarReq", (port == 1) ? "A" : "B"), index);
			JTextField txtRequestRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxVarReq", (port == 1) ? "A" : "B"), index);
			JTextField txtResponseTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxVarRsp", (port == 1) ? "A" : "B"), index);
			JTextField txtResponseRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxVarRsp", (port == 1) ? "A" : "B"), index);
			JTextField txtOuiTx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntTxOui", (port == 1) ? "A" : "B"), index);
			JTextField txtOuiRx = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntRxOui", (port == 1) ? "A" : "B"), index);
			JTextField txtUnsupport = new MibLabelTextFieldLeading(String.format("fa1000easxCh%sOamCntUnknown", (port == 1) ? "A" : "B"), index);

			// Only the first value field is given a width; the other fields share its column and,
			// with fill BOTH, stretch to that column's width.
			setPrefferedWidth(txtAllTx, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the whole row because REMAINDER closes the row at its first cell.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// Every counter row repeats this pattern: gridwidth 1 puts the label in the first
			// column, then REMAINDER puts the field in the second column and ends the row. Without
			// the reset to 1, each label would take a row of its own.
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
	 * Two-column table of the eight RMON counters, laid out the same way as OamPanel but with no
	 * channel.
	 */
	private class RmonPanel extends TablePanel {
		public RmonPanel() {
			JLabel labTitle = new TableTitleLabel("RMON IN/OUT Counters");
			
			JLabel labIn1 = new TableHeaderLabelLeading("Fiber 1 In");
			JLabel labOut1 = new TableHeaderLabelLeading("Fiber 1 Out");
			JLabel labIn2 = new TableHeaderLabelLeading("Fiber 2 In");
			JLabel labOut2 = new TableHeaderLabelLeading("Fiber 2 Out");
			JLabel labIn3 = new TableHeaderLabelLeading("UTP 3 In");
			JLabel labOut3 = new TableHeaderLabelLeading("UTP 3 Out");
			JLabel labIn4 = new TableHeaderLabelLeading("UTP 4 In");
			JLabel labOut4 = new TableHeaderLabelLeading("UTP 4 Out");
			
			// X1 and X2 back the Fiber 1 and Fiber 2 labels, and U3 and U4 back the UTP 3 and UTP
			// 4 labels. The fields are created In first and Out second, but rows appear in the
			// order of the add calls below.
			JTextField txtIn1 = new MibLabelTextFieldLeading("fa1000easxRMONX1In", index);
			JTextField txtIn2 = new MibLabelTextFieldLeading("fa1000easxRMONX2In", index);
			JTextField txtIn3 = new MibLabelTextFieldLeading("fa1000easxRMONU3In", index);
			JTextField txtIn4 = new MibLabelTextFieldLeading("fa1000easxRMONU4In", index);
			JTextField txtOut1 = new MibLabelTextFieldLeading("fa1000easxRMONX1Out", index);
			JTextField txtOut2 = new MibLabelTextFieldLeading("fa1000easxRMONX2Out", index);
			JTextField txtOut3 = new MibLabelTextFieldLeading("fa1000easxRMONU3Out", index);
			JTextField txtOut4 = new MibLabelTextFieldLeading("fa1000easxRMONU4Out", index);

			// As in OamPanel, sizing txtIn1 sets the width of the value column for all eight rows.
			setPrefferedWidth(txtIn1, 100);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			// Rows go port by port, In then Out, for fiber 1, fiber 2, UTP 3 and UTP 4.
			add(labIn1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIn1, gc);
			
			gc.gridwidth = 1;
			add(labOut1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut1, gc);
			
			gc.gridwidth = 1;
			add(labIn2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIn2, gc);
			
			gc.gridwidth = 1;
			add(labOut2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut2, gc);
			
			gc.gridwidth = 1;
			add(labIn3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIn3, gc);
			
			gc.gridwidth = 1;
			add(labOut3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut3, gc);
			
			gc.gridwidth = 1;
			add(labIn4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIn4, gc);
			
			gc.gridwidth = 1;
			add(labOut4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOut4, gc);
		}
	}
	
	/**
	 * Plain JPanel, not a TablePanel, holding the two clear buttons side by side on one row.
	 */
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			// Two separate commands, so the OAM and RMON counters can be cleared independently of
			// each other.
			JButton btOam = new MibButton("fa1000easxClrOAMCnt", index, "2", "Clear OAM Counters");
			JButton btRmon = new MibButton("fa1000easxClrRMONCnt", index, "2", "Clear RMON Counters");
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			add(btOam, gc);
			// Changed after btOam has been added, so only the RMON button gets the 5-pixel gap.
			gc.insets.left = 5;
			add(btRmon, gc);
		}
	}
}
