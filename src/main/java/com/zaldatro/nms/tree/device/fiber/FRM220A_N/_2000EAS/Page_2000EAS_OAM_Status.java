/*
 * Builds a status page for one OAM port of a card. The constructor reads the selected port from a
 * card property, forms the instance suffix index1 from the caller's index and that port, and
 * registers every Rx, Tx, local, peer and status parameter under that suffix. It then stacks a
 * port selector, a port status table, a local/peer comparison table, a receive/transmit statistics
 * table and a clear button. The inner panels read index1, ports, port and card from the outer
 * instance, and two of them look up parameter values while they are being built, so the
 * constructor sets those fields and registers the parameters before creating any panel.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_OAM_Status  extends MibConfigPagePanel2{

	/**
	 * Card this page belongs to; the port selector builds its item listener on it.
	 */
	private Card_2000EAS card;
	/**
	 * Selected port number as a string, taken from the card's OAM_PORT1 property. It preselects
	 * the combo box entry and forms the second part of index1.
	 */
	private String port;
	/**
	 * Port selector row, kept so the page holds a reference to it after layout.
	 */
	private ButtonPanel panButton;
	/**
	 * Instance suffix appended to every parameter name on this page, for example index "3" with
	 * port "2" gives "3.2", so the name becomes "i2000easRxCritical.3.2".
	 */
	private String index1;
	/**
	 * Number of ports offered in the selector; a value of zero or less leaves the combo box empty.
	 */
	private int ports;


	public Page_2000EAS_OAM_Status(Card_2000EAS card,int device, String index, String name)
	{
		super(device, name);

		// Falls back to port "1" when the card has no stored OAM_PORT1 value, so index1 always has
		// a port part.
		port = card.getProperty(DeviceNode.Property.OAM_PORT1,"1");
		this.card = card;
		// Must be set before the parameter list and inner panels are built, since both read
		// index1.
		this.index1 = index + "." + port;
		ports = card.getPorts();

		// Each name here must match, name for name, the one an inner panel passes with index1. A
		// field whose parameter is left out of this list would have nothing registered to show.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easOAMPDUPermission." + this.index1);
		ls.add("i2000easOAMDiscoveryState." + this.index1);
		ls.add("i2000easOAMPeerMac." + this.index1);
		ls.add("i2000easOAMLocalMode." + this.index1);
		ls.add("i2000easOAMLocalUOS." + this.index1);
		ls.add("i2000easOAMLocalRLS." + this.index1);
		ls.add("i2000easOAMLocalLMS." + this.index1);
		ls.add("i2000easOAMLocalMIBRS." + this.index1);
		ls.add("i2000easOAMLocalMTU." + this.index1);
		ls.add("i2000easOAMLocalMultiplexer." + this.index1);
		ls.add("i2000easOAMLocalParser." + this.index1);
		ls.add("i2000easOAMLocalOUI." + this.index1);
		ls.add("i2000easOAMLocalPDURevision." + this.index1);
		ls.add("i2000easOAMPeerMode." + this.index1);
		ls.add("i2000easOAMPeerUOS." + this.index1);
		ls.add("i2000easOAMPeerRLS." + this.index1);
		ls.add("i2000easOAMPeerLMS." + this.index1);
		ls.add("i2000easOAMPeerMIBRS." + this.index1);
		ls.add("i2000easOAMPeerMTU." + this.index1);
		ls.add("i2000easOAMPeerMultiplexer." + this.index1);
		ls.add("i2000easOAMPeerParser." + this.index1);
		ls.add("i2000easOAMPeerOUI." + this.index1);
		ls.add("i2000easOAMPeerPDURevision." + this.index1);
		ls.add("i2000easRxInformation." + this.index1);
		ls.add("i2000easRxUniqueEvent." + this.index1);
		ls.add("i2000easRxDuplicateEvent." + this.index1);
		ls.add("i2000easRxLBControl." + this.index1);
		ls.add("i2000easRxVarRequest." + this.index1);
		ls.add("i2000easRxVarResponse." + this.index1);
		ls.add("i2000easRxOrg." + this.index1);
		ls.add("i2000easRxUnsupported." + this.index1);
		ls.add("i2000easRxLinkFault." + this.index1);
		ls.add("i2000easRxDyingGasp." + this.index1);
		ls.add("i2000easRxCritical." + this.index1);
		ls.add("i2000easTxInformation." + this.index1);
		ls.add("i2000easTxUniqueEvent." + this.index1);
		ls.add("i2000easTxDuplicateEvent." + this.index1);
		ls.add("i2000easTxLBControl." + this.index1);
		ls.add("i2000easTxVarRequest." + this.index1);
		ls.add("i2000easTxVarResponse." + this.index1);
		ls.add("i2000easTxOrg." + this.index1);
		ls.add("i2000easTxUnsupported." + this.index1);
		ls.add("i2000easTxLinkFault." + this.index1);
		ls.add("i2000easTxDyingGasp." + this.index1);
		ls.add("i2000easTxCritical." + this.index1);
		// Registered before any panel is created, because Status1Panel.getMac and
		// Status2Panel.isPeer query the peer MAC parameter inside their constructors.
		this.addMibParameters(ls.toArray(new String[0]));

		panButton = new ButtonPanel();
		JPanel panStatus1 = new Status1Panel();
		JPanel panStatus2 = new Status2Panel();
		JPanel panStatistics = new StasticsPanel();
		// Uses the plain index rather than index1, so the clear action addresses the card index
		// without a port suffix and always sends the value "1".
		JButton btClear = new MibButton("i2000easOAMClearStatistics", index, "1", "Clear");

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each component, so the five parts stack vertically, each
		// followed by a 10-pixel bottom gap.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panButton, gc);
		this.add(panStatus1, gc);
		this.add(panStatus2, gc);
		this.add(panStatistics, gc);
		this.add(btClear, gc);
	}
	
	/**
	 * Row with a "Port:" label and a combo box listing ports 1 through ports.
	 */
	private class ButtonPanel extends JPanel
	{

		private ButtonPanel()
		{
			JLabel labPort = new JLabel("Port:");
			JComboBox<OptionItem> cbPorts = new JComboBox<OptionItem>();
			// With ports = 4 the loop adds the values "1" to "4", shown as "Port 1" to "Port 4";
			// the values are the same strings the OAM_PORT1 property holds.
			for (int i=1; i<=ports; i++)
			{
				cbPorts.addItem(new OptionItem(i+"","Port " + i));
			}
			// Preselects the entry whose value equals the stored port. This runs before the
			// listener is attached, so the initial selection does not reach it.
			setComboBoxSelection(cbPorts,port);
			// Attaches the card's listener for OAM_PORT1, the same property the constructor reads
			// the port from.
			cbPorts.addItemListener(card.new PropertyItemListener(DeviceNode.Property.OAM_PORT1));

			this.add(labPort);
			this.add(cbPorts);
		}
	}


	/**
	 * Title row followed by three label/value rows: PDU permission, discovery state and peer MAC
	 * address.
	 */
	private class Status1Panel extends TablePanel
	{
		public Status1Panel()
		{
			JLabel labTitle = new TableTitleLabel("Port Status");
			JLabel labPermission = new TableHeaderLabelLeading("PDU Permission");
			JLabel labDiscovery = new TableHeaderLabelLeading("Discovery State");
			JLabel labMac = new TableHeaderLabelLeading("Peer MAC Address");

			// The option table pairs each raw code with its display text, for example code "3" is
			// listed as "Info Exchange".
			JTextField txtPermission = new MibLabelTextFieldTrailing("i2000easOAMPDUPermission", index1, 
					new OptionItem[] {
							new OptionItem("1", "Receive Only"),
							new OptionItem("2", "Link Fault"),
							new OptionItem("3", "Info Exchange"),
							new OptionItem("4", "Any")
					});

			JTextField txtDiscovery = new MibLabelTextFieldTrailing("i2000easOAMDiscoveryState", index1,
					new OptionItem[] {
							new OptionItem("1", "Fault State"),
							new OptionItem("2", "Active State"),
							new OptionItem("3", "Passive State"),
							new OptionItem("4", "Send Local Remote State"),
							new OptionItem("5", "Send Local Remote OK State"),
							new OptionItem("6", "Send Any State")
					});
			
			// Unlike the other fields, this one is a plain text field holding a value computed
			// once here, not a field bound to a parameter.
			JTextField txtMac = new TableLabelTextFieldTrailing(getMac());

			// Widens the permission value column; the other rows share that column in the grid, so
			// they widen with it.
			setPrefferedWidth(txtPermission, 150);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			// A gridwidth of 1 places the label in the first column, and REMAINDER on the value
			// ends the row, giving two-column rows.
			gc.gridwidth = 1;
			this.add(labPermission, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtPermission, gc);

			gc.gridwidth = 1;
			this.add(labDiscovery, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDiscovery, gc);
			
			gc.gridwidth = 1;
			this.add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMac, gc);
		}
		
		/**
		 * Returns null when the peer MAC parameter is not found, "---" when its value is the
		 * literal "none", and otherwise the raw value.
		 */
		private String getMac()
		{
			MibParameter param = getMibParameter("i2000easOAMPeerMac", index1);
			if (param == null)
			{
				return null;
			}
			else if (param.getValue().equals("none"))
			{
				return "---";
			}
			else
			{
				return param.getValue();
			}
		}
	}

	/**
	 * Three-column table: an attribute label, then the local value and the peer value for the same
	 * attribute.
	 */
	private class Status2Panel extends TablePanel
	{
		public Status2Panel()
		{
			// Decided once while the panel is built; it chooses whether the peer column uses bound
			// fields or fixed placeholders.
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

			// Each of these is assigned in both branches below, so none reaches the layout as
			// null.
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

			// With a peer present, the peer column shows the peer parameters using the same option
			// tables as the matching local fields.
			if (peer)
			{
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
			else
			{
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
			
			// Fixes the width of both value columns through their headers, so local and peer
			// values line up.
			setPrefferedWidth(labLocal, 100);
			setPrefferedWidth(labPeer, 100);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			// Blank cell in the top-left corner, which pushes the Local and Peer headers over the
			// value columns.
			this.add(new TableHeaderLabelLeading(""), gc);
			this.add(labLocal, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labPeer, gc);

			gc.gridwidth = 1;
			this.add(labMode, gc);
			this.add(txtMode1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMode2, gc);

			gc.gridwidth = 1;
			this.add(labDirection, gc);
			this.add(txtDirection1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDirection2, gc);

			gc.gridwidth = 1;
			this.add(labLoopback, gc);
			this.add(txtLoopback1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtLoopback2, gc);

			gc.gridwidth = 1;
			this.add(labMonitor, gc);
			this.add(txtMonitor1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMonitor2, gc);

			gc.gridwidth = 1;
			this.add(labMib, gc);
			this.add(txtMib1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMib2, gc);

			gc.gridwidth = 1;
			this.add(labMtu, gc);
			this.add(txtMtu1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMtu2, gc);

			gc.gridwidth = 1;
			this.add(labMultiplex, gc);
			this.add(txtMultiplex1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtMultiplex2, gc);

			gc.gridwidth = 1;
			this.add(labParser, gc);
			this.add(txtParse1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtParse2, gc);

			gc.gridwidth = 1;
			this.add(labOui, gc);
			this.add(txtOui1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtOui2, gc);

			gc.gridwidth = 1;
			this.add(labRevision, gc);
			this.add(txtReversion1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtReversion2, gc);
		}
		
		/**
		 * Same test as getMac: false when the peer MAC parameter is missing or equals "none", true
		 * for any other value.
		 */
		private boolean isPeer()
		{
			MibParameter param = getMibParameter("i2000easOAMPeerMac", index1);
			if (param == null || param.getValue().equals("none"))
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		/**
		 * Each call builds a new array; code "1" maps to Passive and "2" to Active.
		 */
		private OptionItem[] getMode()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Passive"));
			ls.add(new OptionItem("2", "Active"));
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Shared by the four capability rows (unidirectional, remote loopback, link monitoring,
		 * MIB retrieval): code "1" is Disabled and "2" is Enabled.
		 */
		private OptionItem[] getSupport()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Disabled"));
			ls.add(new OptionItem("2", "Enabled"));
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Shared by the multiplexer and parser rows: "1" Forwarding, "2" Loopback, "3" Discarding.
		 */
		private OptionItem[] getState()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "Forwarding"));
			ls.add(new OptionItem("2", "Loopback"));
			ls.add(new OptionItem("3", "Discarding"));
			return ls.toArray(new OptionItem[0]);
		}

	}

	/**
	 * Statistics table in which each row pairs an Rx counter in the Receive column with the Tx
	 * counter of the same name in the Transmit column.
	 */
	private class StasticsPanel extends TablePanel
	{
		public StasticsPanel()
		{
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

			// The fields ending in 1 take the Rx parameter and those ending in 2 the Tx parameter;
			// swapping them would put counts under the wrong header.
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

			// Sets matching widths on both header cells, so the Receive and Transmit columns stay
			// aligned.
			setPrefferedWidth(labReceive, 100);
			setPrefferedWidth(labTransmit, 100);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			// Blank corner cell, so Receive and Transmit sit above the value columns and not above
			// the row labels.
			this.add(new TableHeaderLabelLeading(""), gc);
			this.add(labReceive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTransmit, gc);

			// Each row repeats the same pattern: label and receive value at gridwidth 1, then the
			// transmit value with REMAINDER to close the row.
			gc.gridwidth = 1;
			this.add(labInform, gc);
			this.add(txtInform1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtInform2, gc);

			gc.gridwidth = 1;
			this.add(labUnique, gc);
			this.add(txtUnique1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtUnique2, gc);

			gc.gridwidth = 1;
			this.add(labDuplicate, gc);
			this.add(txtDuplicate1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDuplicate2, gc);

			gc.gridwidth = 1;
			this.add(labLoopback, gc);
			this.add(txtLoopback1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtLoopback2, gc);

			gc.gridwidth = 1;
			this.add(labRequest, gc);
			this.add(txtRequest1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtRequest2, gc);

			gc.gridwidth = 1;
			this.add(labResponse, gc);
			this.add(txtResponse1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtResponse2, gc);

			gc.gridwidth = 1;
			this.add(labSpecific, gc);
			this.add(txtSpecific1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtSpecific2, gc);

			gc.gridwidth = 1;
			this.add(labUnsupport, gc);
			this.add(txtUnsupport1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtUnsupport2, gc);

			gc.gridwidth = 1;
			this.add(labFault, gc);
			this.add(txtFault1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtFault2, gc);

			gc.gridwidth = 1;
			this.add(labDying, gc);
			this.add(txtDying1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtDying2, gc);

			gc.gridwidth = 1;
			this.add(labCritical, gc);
			this.add(txtCritical1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtCritical2, gc);
		}
	}
}
