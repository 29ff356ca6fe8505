/*
 * Builds a Swing page that shows the OAM status, local and peer capabilities, and Rx/Tx PDU
 * counters of one port on the card. The constructor reads the selected port from a card property
 * and builds the instance suffix `index1`. It registers every MIB parameter name with that suffix,
 * then creates the port selector, two status tables, a statistics table and a Clear button, and
 * stacks them in one column. The inner panels read `index1`, `ports` and registered parameter
 * values from the outer instance while they are built. So those fields must be set, and
 * `addMibParameters` called, before any panel is created. The page reads the port property only in
 * its constructor, so `index1` is fixed for the life of one instance.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_OAM_Port_Status extends MibConfigPagePanel2 {
	/**
	 * Card whose port count sizes the selector and whose property holds the chosen port; the
	 * selector's listener is an inner instance of this object.
	 */
	private Card_2000EAS card;
	/**
	 * Chosen port number as text, read from the card's OAM_PORT1 property with "1" passed as the
	 * second argument.
	 */
	private String port;
	/**
	 * Suffix shared by every status and statistics parameter: for index "3" and port "2" it is
	 * "3.2".
	 */
	private String index1;
	/**
	 * Number of entries offered in the port selector; zero or less leaves the selector empty.
	 */
	private int ports;
	private ButtonPanel panButton;	
	
	public Page_2000EAS_OAM_Port_Status(Card_2000EAS card, int device, String index, String name) {
		super(device, name);
		
		// The port must be read before `index1` is built on the following lines, since the suffix
		// embeds it.
		port = card.getProperty(DeviceNode.Property.OAM_PORT1, "1");
		
		this.card = card;
		// Joins the base index and the port with a dot, so each parameter name below addresses one
		// port of this card.
		index1 = index + "." + port;
		
		ports = card.getPorts();
		
		// Names are registered in three groups (summary, local/peer capability, Rx/Tx counters),
		// each with the same suffix. Every name and suffix here must match the ones the panels
		// later pass to `getMibParameter` and `MibLabelTextFieldTrailing`.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easOAMPDUPermission." + index1);
		ls.add("i2000easOAMDiscoveryState." + index1);
		ls.add("i2000easOAMPeerMac." + index1);
		// local
		ls.add("i2000easOAMLocalMode." + index1);
		ls.add("i2000easOAMLocalUOS." + index1);
		ls.add("i2000easOAMLocalRLS." + index1);
		ls.add("i2000easOAMLocalLMS." + index1);
		ls.add("i2000easOAMLocalMIBRS." + index1);
		ls.add("i2000easOAMLocalMTU." + index1);
		ls.add("i2000easOAMLocalMultiplexer." + index1);
		ls.add("i2000easOAMLocalParser." + index1);
		ls.add("i2000easOAMLocalOUI." + index1);
		ls.add("i2000easOAMLocalPDURevision." + index1);
		// peer
		ls.add("i2000easOAMPeerMode." + index1);
		ls.add("i2000easOAMPeerUOS." + index1);
		ls.add("i2000easOAMPeerRLS." + index1);
		ls.add("i2000easOAMPeerLMS." + index1);
		ls.add("i2000easOAMPeerMIBRS." + index1);
		ls.add("i2000easOAMPeerMTU." + index1);
		ls.add("i2000easOAMPeerMultiplexer." + index1);
		ls.add("i2000easOAMPeerParser." + index1);
		ls.add("i2000easOAMPeerOUI." + index1);
		ls.add("i2000easOAMPeerPDURevision." + index1);
		// statistics
		ls.add("i2000easRxInformation." + index1);
		ls.add("i2000easRxUniqueEvent." + index1);
		ls.add("i2000easRxDuplicateEvent." + index1);
		ls.add("i2000easRxLBControl." + index1);
		ls.add("i2000easRxVarRequest." + index1);
		ls.add("i2000easRxVarResponse." + index1);
		ls.add("i2000easRxOrg." + index1);
		ls.add("i2000easRxUnsupported." + index1);
		ls.add("i2000easRxLinkFault." + index1);
		ls.add("i2000easRxDyingGasp." + index1);
		ls.add("i2000easRxCritical." + index1);
		ls.add("i2000easTxInformation." + index1);
		ls.add("i2000easTxUniqueEvent." + index1);
		ls.add("i2000easTxDuplicateEvent." + index1);
		ls.add("i2000easTxLBControl." + index1);
		ls.add("i2000easTxVarRequest." + index1);
		ls.add("i2000easTxVarResponse." + index1);
		ls.add("i2000easTxOrg." + index1);
		ls.add("i2000easTxUnsupported." + index1);
		ls.add("i2000easTxLinkFault." + index1);
		ls.add("i2000easTxDyingGasp." + index1);
		ls.add("i2000easTxCritical." + index1);
		// Registration happens before the panels are created, because `Status1Panel` and
		// `Status2Panel` call `getMibParameter` inside their constructors.
		addMibParameters(ls.toArray(new String[0]));
		
		// Creation order matches the top-to-bottom display order used by the `add` calls below.
		panButton = new ButtonPanel();		
		JPanel panStatus1 = new Status1Panel();
		JPanel panStatus2 = new Status2Panel();
		JPanel panStatistics = new StasticsPanel();
		// Unlike every other field on the page, this button is given the base `index` without the
		// port suffix, together with the value "1" and the caption "Clear".
		JButton btClear = new MibButton("i2000easOAMClearStatistics", index, "1", "Clear");
		
		setLayout(new GridBagLayout());			
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// A bottom inset of 10 pixels separates the stacked sections; the REMAINDER width on the
		// next line ends the row after each component, so every section gets its own row.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		add(panStatus1, gc);	
		add(panStatus2, gc);
		add(panStatistics, gc);		
		add(btClear, gc);
	}	
	
	/**
	 * Port selector row: a caption and a combo box listing ports 1 through `ports`.
	 */
	private class ButtonPanel extends JPanel {
		private ButtonPanel() {	
			JLabel labPort = new JLabel("Port:");
			JComboBox<OptionItem> cbPorts = new JComboBox<OptionItem>();				
			
			// With `ports` = 4 this adds items with keys "1" to "4" and captions "Port 1" to "Port
			// 4"; the keys are compared with `port` on the next step.
			for (int i = 1; i <= ports; i++) 
				cbPorts.addItem(new OptionItem(i + "", "Port " + i));
			// The selection is set before the listener is attached, so showing the current port
			// does not fire `itemStateChanged` and write the property back.
			setComboBoxSelection(cbPorts, port);				
			// User changes are passed to a listener bound to the OAM_PORT1 property, the same
			// property the page constructor reads.
			cbPorts.addItemListener(card.new PropertyItemListener(DeviceNode.Property.OAM_PORT1));
			
			// layout
			add(labPort);
			add(cbPorts);
		}
	}	
	
	/**
	 * Table with a title row and three label/value rows: PDU permission, discovery state and peer
	 * MAC address.
	 */
	private class Status1Panel extends TablePanel {		
		public Status1Panel() {
			JLabel labTitle = new TableTitleLabel("Port Status");				
			JLabel labPermission = new TableHeaderLabelLeading("PDU Permission");
			JLabel labDiscovery = new TableHeaderLabelLeading("Discovery State");
			JLabel labMac = new TableHeaderLabelLeading("Peer MAC Address");
    		
			// The option items pair raw values "1" to "4" with display texts for the permission
			// field.
			JTextField txtPermission = new MibLabelTextFieldTrailing("i2000easOAMPDUPermission", index1, 
					new OptionItem[] { new OptionItem("1", "Receive Only"), 
									   new OptionItem("2", "Link Fault"),
									   new OptionItem("3", "Info Exchange"), 
									   new OptionItem("4", "Any") } );
			// Discovery state offers six coded values, "1" to "6", each with its own display text.
			JTextField txtDiscovery = new MibLabelTextFieldTrailing("i2000easOAMDiscoveryState", index1, 
					new OptionItem[] { new OptionItem("1", "Fault State"),
					                   new OptionItem("2", "Active State"),
					                   new OptionItem("3", "Passive State"),
					                   new OptionItem("4", "Send Local Remote State"),
					                   new OptionItem("5", "Send Local Remote OK State"),
					                   new OptionItem("6", "Send Any State") } );
			// Unlike the MIB-bound fields, this one gets a fixed string computed once by `getMac`
			// while the panel is built.
			JTextField txtMac = new TableLabelTextFieldTrailing(getMac());
			
			// Only the permission value column gets an explicit width; the value column sits in
			// the same grid column as the other value fields in this table.
			setPrefferedWidth(txtPermission, 150);		
			
			setLayout(new GridBagLayout());			
			
			GridBagConstraints gc = new GridBagConstraints();			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the full row; after it, each row alternates a width-1 header cell
			// with a REMAINDER value cell, which makes a two-column table.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPermission, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtPermission, gc);
			gc.gridwidth = 1;
			add(labDiscovery, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDiscovery, gc);
			gc.gridwidth = 1;
			add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac, gc);
		}
		
		/**
		 * Returns null when the peer MAC parameter is not registered, "---" when its value is the
		 * literal "none", and the raw value otherwise.
		 */
		private String getMac() {
			MibParameter param = getMibParameter("i2000easOAMPeerMac", index1);
			if (param == null)
				return null;
			else {
				if (param.getValue().equals("none"))
					return "---";
				else
					return param.getValue();
			}
		}
	}
	
	private class Status2Panel extends TablePanel {
		public Status2Panel() {
			// Peer presence is decided once, at construction, from the same peer MAC test `getMac`
			// uses; it selects which peer-column fields are built.
			boolean peer = isPeer();
			
			JLabel labLocal = new TableHeaderLabel("Local");
			JLabel labPeer = new TableHeaderLabel("Peer");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labDirection = new TableHeaderLabelLeading("Unidirectional Operation Support");
			JLabel labLoopback = new TableHeaderLabelLeading("Remote Loopback Support");
			JLabel labMonitor = new TableHeaderLabelLeading("Link Monitoring Support");
			JLabel labMib = new TableHeaderLabelLeading("MIB Retrieval Support");
			JLabel labMtu = new TableHeaderLabelLeading("MTU Size");
			JLabel labMultiplex = new TableHeaderLabelLeading("Multiplexer State");
			JLabel labParser = new TableHeaderLabelLeading("Parser State");
			JLabel labOui = new TableHeaderLabelLeading("Organizational Unique Identification");
			JLabel labRevision = new TableHeaderLabelLeading("PDU Revision");
			// The local column binds each capability to the local parameter with the suffix; mode
			// uses two options, the support flags use Disabled/Enabled, and multiplexer and parser
			// use a three-state list.
			JTextField txtMode1 = new MibLabelTextFieldTrailing("i2000easOAMLocalMode", index1, getMode());
			JTextField txtDirection1 = new MibLabelTextFieldTrailing("i2000easOAMLocalUOS", index1, getSupport());
		    JTextField txtLoopback1 = new MibLabelTextFieldTrailing("i2000easOAMLocalRLS", index1, getSupport());
		    JTextField txtMonitor1 = new MibLabelTextFieldTrailing("i2000easOAMLocalLMS", index1, getSupport());
		    JTextField txtMib1 = new MibLabelTextFieldTrailing("i2000easOAMLocalMIBRS", index1, getSupport());
			JTextField txtMtu1 = new MibLabelTextFieldTrailing("i2000easOAMLocalMTU", index1);
			JTextField txtMultiplex1 = new MibLabelTextFieldTrailing("i2000easOAMLocalMultiplexer", index1, getState());
			JTextField txtParse1 = new MibLabelTextFieldTrailing("i2000easOAMLocalParser", index1, getState());
			JTextField txtOui1 = new MibLabelTextFieldTrailing("i2000easOAMLocalOUI", index1);
			JTextField txtReversion1 = new MibLabelTextFieldTrailing("i2000easOAMLocalPDURevision", index1);
				
			// Each peer field is declared null here and assigned in both branches below, so every
			// one is non-null before layout.
			JTextField txtMode2 = null;
			JTextField txtDirection2 = null;
			JTextField txtLoopback2 = null;
			JTextField txtMonitor2 = null;
			JTextField txtMib2 = null;
			JTextField txtMtu2 = null;
			JTextField txtMultiplex2 = null;
			JTextField txtParse2 = null;
			JTextField txtOui2 = null;
			JTextField txtReversion2 = null;
		    
			// With a peer, the peer column is bound to the peer parameters using the same option
			// lists as the local column.
			if (peer) {
				txtMode2 = new MibLabelTextFieldTrailing("i2000easOAMPeerMode", index1, getMode());
				txtDirection2 = new MibLabelTextFieldTrailing("i2000easOAMPeerUOS", index1, getSupport());
			    txtLoopback2 = new MibLabelTextFieldTrailing("i2000easOAMPeerRLS", index1, getSupport());
			    txtMonitor2 = new MibLabelTextFieldTrailing("i2000easOAMPeerLMS", index1, getSupport());
			    txtMib2 = new MibLabelTextFieldTrailing("i2000easOAMPeerMIBRS", index1, getSupport());
				txtMtu2 = new MibLabelTextFieldTrailing("i2000easOAMPeerMTU", index1);
				txtMultiplex2 = new MibLabelTextFieldTrailing("i2000easOAMPeerMultiplexer", index1, getState());
				txtParse2 = new MibLabelTextFieldTrailing("i2000easOAMPeerParser", index1, getState());
				txtOui2 = new MibLabelTextFieldTrailing("i2000easOAMPeerOUI", index1);
				txtReversion2 = new MibLabelTextFieldTrailing("i2000easOAMPeerPDURevision", index1);
			}
			else {
				// Without a peer, fixed "---" cells fill the peer column, so the table keeps three
				// columns and every row stays aligned.
				txtMode2 = new TableLabelTextField("---");
				txtDirection2 = new TableLabelTextField("---");
			    txtLoopback2 = new TableLabelTextField("---");
			    txtMonitor2 = new TableLabelTextField("---");
			    txtMib2 = new TableLabelTextField("---");
				txtMtu2 = new TableLabelTextField("---");
				txtMultiplex2 = new TableLabelTextField("---");
				txtParse2 = new TableLabelTextField("---");
				txtOui2 = new TableLabelTextField("---");
				txtReversion2 = new TableLabelTextField("---");
			}
			
			// Fixed widths for the two column headers size the Local and Peer columns.
			setPrefferedWidth(labLocal, 100);
			setPrefferedWidth(labPeer, 100);
			
			setLayout(new GridBagLayout());			
			
			GridBagConstraints gc = new GridBagConstraints();			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			// An empty leading header fills the top-left corner, so "Local" and "Peer" sit above
			// the value columns.
			add(new TableHeaderLabelLeading(""), gc);
			add(labLocal, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPeer, gc);
			gc.gridwidth = 1;
			// Each of the ten rows adds a label and the local value at width 1, then the peer
			// value with REMAINDER, which closes the row.
			add(labMode, gc);
			add(txtMode1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMode2, gc);
			gc.gridwidth = 1;
			add(labDirection, gc);
			add(txtDirection1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDirection2, gc);
			gc.gridwidth = 1;
			add(labLoopback, gc);
			add(txtLoopback1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLoopback2, gc);		
			gc.gridwidth = 1;
			add(labMonitor, gc);
			add(txtMonitor1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMonitor2, gc);		
			gc.gridwidth = 1;
			add(labMib, gc);
			add(txtMib1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMib2, gc);		
			gc.gridwidth = 1;
			add(labMtu, gc);
			add(txtMtu1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMtu2, gc);		
			gc.gridwidth = 1;
			add(labMultiplex, gc);
			add(txtMultiplex1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMultiplex2, gc);		
			gc.gridwidth = 1;
			add(labParser, gc);
			add(txtParse1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtParse2, gc);		
			gc.gridwidth = 1;
			add(labOui, gc);
			add(txtOui1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtOui2, gc);		
			gc.gridwidth = 1;
			add(labRevision, gc);
			add(txtReversion1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtReversion2, gc);		
		}
		
		/**
		 * Returns false when the peer MAC parameter is missing or holds "none", and true for any
		 * other value.
		 */
		private boolean isPeer() {
			MibParameter param = getMibParameter("i2000easOAMPeerMac", index1);
			if (param == null || param.getValue().equals("none"))
				return false;
			else
				return true;
		}
		
		/**
		 * Each call builds a new array, so the local and peer fields never share an option array.
		 */
		private OptionItem[] getMode() { 
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();					
			ls.add(new OptionItem("1", "Passive"));
			ls.add(new OptionItem("2", "Active"));				
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Shared by the four support flags: "1" shows as Disabled and "2" as Enabled.
		 */
		private OptionItem[] getSupport() { 
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();					
			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Enabled"));				
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Used for both multiplexer and parser state, with three coded values "1" to "3".
		 */
		private OptionItem[] getState() { 
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();					
			ls.add(new OptionItem("1", "Forwarding"));
			ls.add(new OptionItem("2", "Loopback"));
			ls.add(new OptionItem("3", "Discarding"));				
			return ls.toArray(new OptionItem[0]);
		}
	}	
	
	/**
	 * Counter table with a title, a header row and eleven rows, each with a Receive value and a
	 * Transmit value.
	 */
	private class StasticsPanel extends TablePanel {
		public StasticsPanel() {
			JLabel labTitle = new TableTitleLabel("Port Statistics");
			JLabel labReceive = new TableHeaderLabel("Receive");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labInform = new TableHeaderLabelLeading("OAM Information PDUs");
			JLabel labUnique = new TableHeaderLabelLeading("Unique Error Event Notification");
			JLabel labDuplicate = new TableHeaderLabelLeading("Duplicate Error Event Notification");
			JLabel labLoopback = new TableHeaderLabelLeading("Loopback Control");
			JLabel labRequest = new TableHeaderLabelLeading("Variable Request");
			JLabel labResponse = new TableHeaderLabelLeading("Variable Response");
			JLabel labSpecific = new TableHeaderLabelLeading("Org Specific PDUs");
			JLabel labUnsupport = new TableHeaderLabelLeading("Unsupported Codes");
			JLabel labFault = new TableHeaderLabelLeading("Link Fault PDUs");
			JLabel labDying = new TableHeaderLabelLeading("Dying Gasp");
			JLabel labCritical = new TableHeaderLabelLeading("Critical Event PDUs");
			// Fields come in pairs: the first of each pair is the Rx parameter and the second the
			// Tx parameter for the same PDU type, both with the port suffix.
			JTextField txtInform1 = new MibLabelTextFieldTrailing("i2000easRxInformation", index1);
			JTextField txtInform2 = new MibLabelTextFieldTrailing("i2000easTxInformation", index1);
			JTextField txtUnique1 = new MibLabelTextFieldTrailing("i2000easRxUniqueEvent", index1);
			JTextField txtUnique2 = new MibLabelTextFieldTrailing("i2000easTxUniqueEvent", index1);
			JTextField txtDuplicate1 = new MibLabelTextFieldTrailing("i2000easRxDuplicateEvent", index1);
			JTextField txtDuplicate2 = new MibLabelTextFieldTrailing("i2000easTxDuplicateEvent", index1);
			JTextField txtLoopback1 = new MibLabelTextFieldTrailing("i2000easRxLBControl", index1);
			JTextField txtLoopback2 = new MibLabelTextFieldTrailing("i2000easTxLBControl", index1);
			JTextField txtRequest1 = new MibLabelTextFieldTrailing("i2000easRxVarRequest", index1);
			JTextField txtRequest2 = new MibLabelTextFieldTrailing("i2000easTxVarRequest", index1);
			JTextField txtResponse1 = new MibLabelTextFieldTrailing("i2000easRxVarResponse", index1);
			JTextField txtResponse2 = new MibLabelTextFieldTrailing("i2000easTxVarResponse", index1);
			JTextField txtSpecific1 = new MibLabelTextFieldTrailing("i2000easRxOrg", index1);
			JTextField txtSpecific2 = new MibLabelTextFieldTrailing("i2000easTxOrg", index1);
			JTextField txtUnsupport1 = new MibLabelTextFieldTrailing("i2000easRxUnsupported", index1);
			JTextField txtUnsupport2 = new MibLabelTextFieldTrailing("i2000easTxUnsupported", index1);
			JTextField txtFault1 = new MibLabelTextFieldTrailing("i2000easRxLinkFault", index1);
			JTextField txtFault2 = new MibLabelTextFieldTrailing("i2000easTxLinkFault", index1);
			JTextField txtDying1 = new MibLabelTextFieldTrailing("i2000easRxDyingGasp", index1);
			JTextField txtDying2 = new MibLabelTextFieldTrailing("i2000easTxDyingGasp", index1);
			JTextField txtCritical1 = new MibLabelTextFieldTrailing("i2000easRxCritical", index1);
			JTextField txtCritical2 = new MibLabelTextFieldTrailing("i2000easTxCritical", index1);			
			
			// Fixed header widths size the Receive and Transmit columns, as in the local/peer
			// table.
			setPrefferedWidth(labReceive, 100);
			setPrefferedWidth(labTransmit, 100);
			
			setLayout(new GridBagLayout());			
			
			GridBagConstraints gc = new GridBagConstraints();			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// The title spans the whole row before the three-column header row begins.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);			
			gc.gridwidth = 1;
			// An empty leading header aligns "Receive" and "Transmit" over the value columns.
			add(new TableHeaderLabelLeading(""), gc);
			add(labReceive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTransmit, gc);
			gc.gridwidth = 1;
			// Each row puts the label and Rx value at width 1 and ends with the Tx value at
			// REMAINDER; the same pattern repeats down to the critical event row.
			add(labInform, gc);
			add(txtInform1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtInform2, gc);		
			gc.gridwidth = 1;
			add(labUnique, gc);
			add(txtUnique1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnique2, gc);		
			gc.gridwidth = 1;
			add(labDuplicate, gc);
			add(txtDuplicate1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuplicate2, gc);		
			gc.gridwidth = 1;
			add(labLoopback, gc);
			add(txtLoopback1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLoopback2, gc);				
			gc.gridwidth = 1;
			add(labRequest, gc);
			add(txtRequest1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtRequest2, gc);	
			gc.gridwidth = 1;
			add(labResponse, gc);
			add(txtResponse1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtResponse2, gc);		
			gc.gridwidth = 1;
			add(labSpecific, gc);
			add(txtSpecific1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSpecific2, gc);		
			gc.gridwidth = 1;
			add(labUnsupport, gc);
			add(txtUnsupport1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtUnsupport2, gc);		
			gc.gridwidth = 1;
			add(labFault, gc);
			add(txtFault1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFault2, gc);		
			gc.gridwidth = 1;
			add(labDying, gc);
			add(txtDying1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDying2, gc);		
			gc.gridwidth = 1;
			add(labCritical, gc);
			add(txtCritical1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtCritical2, gc);		
		}
	}	
}
