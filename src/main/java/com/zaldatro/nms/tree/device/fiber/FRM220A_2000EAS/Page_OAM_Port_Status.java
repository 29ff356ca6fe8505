/*
 * Shows the OAM status of one device port as read-only tables filled from MIB values. The
 * constructor reads the chosen port from the agent's OAM_PORT1 property and registers the per-port
 * MIB names with addMibParameters. It then stacks three panels: a port selector, a port-status
 * table, and a table comparing local and peer capabilities. Both tables read values by the same
 * base names plus the port suffix. Choosing another port in the combo box hands the change to the
 * agent's property listener; the port held by this page is set once, in the constructor.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_OAM_Port_Status extends MibConfigPagePanel2 {
    /**
     * Supplies the port count and the listener class that stores the port selection.
     */
    private AgentFRM220A_2000EAS agent;
    /**
     * Port number as a string, appended to every MIB name and passed to every MIB-bound field.
     */
    private String port;
    /**
     * Number of entries offered in the port combo box.
     */
    private int ports;
    
    private ButtonPanel panButton;
    
    public Page_OAM_Port_Status(AgentFRM220A_2000EAS agent, int device, String name) {
        super(device, name);
        
        // Read once here, with "1" passed as the default; the inner panels use this value rather
        // than reading the property again.
        this.port = agent.getProperty(DeviceNode.Property.OAM_PORT1, "1");
        this.agent = agent;
        this.ports = agent.getPorts();
        
        // Each name is base name + "." + port, so port "2" gives "iLinkOAMPeerMac.2". The list
        // mirrors the fields the two table panels display: status first, then the local group,
        // then the peer group.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("iLinkOAMPDUPermission." + port);
        ls.add("iLinkOAMDiscoveryState." + port);
        ls.add("iLinkOAMPeerMac." + port);
        
        ls.add("iLinkOAMLocalMode." + port);
        ls.add("iLinkOAMLocalUOS." + port);
        ls.add("iLinkOAMLocalRLS." + port);
        ls.add("iLinkOAMLocalLMS." + port);
        ls.add("iLinkOAMLocalMIBRS." + port);
        ls.add("iLinkOAMLocalMTU." + port);
        ls.add("iLinkOAMLocalMultiplexer." + port);
        ls.add("iLinkOAMLocalParser." + port);
        ls.add("iLinkOAMLocalOUI." + port);
        ls.add("iLinkOAMLocalPDURevision." + port);
        
        ls.add("iLinkOAMPeerMode." + port);
        ls.add("iLinkOAMPeerUOS." + port);
        ls.add("iLinkOAMPeerRLS." + port);
        ls.add("iLinkOAMPeerLMS." + port);
        ls.add("iLinkOAMPeerMIBRS." + port);
        ls.add("iLinkOAMPeerMTU." + port);
        ls.add("iLinkOAMPeerMultiplexer." + port);
        ls.add("iLinkOAMPeerParser." + port);
        ls.add("iLinkOAMPeerOUI." + port);
        ls.add("iLinkOAMPeerPDURevision." + port);
        
        addMibParameters(ls.toArray(new String[0]));
        
        // ButtonPanel reads ports, port and agent while it is built, so those fields must be
        // assigned before this line.
        panButton = new ButtonPanel();
        
        // Both panels read MIB parameter values in their constructors, so they are built only
        // after the names above are registered.
        JPanel panStatus1 = new Status1Panel();
        JPanel panStatus2 = new Status2Panel();
        
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        
        // A REMAINDER width puts each panel on its own row, and the 10-pixel bottom inset spaces
        // the rows apart.
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panButton, gc);
        add(panStatus1, gc);
        add(panStatus2, gc);
    }
    
    /**
     * Port selector whose item values are "1" to ports and whose labels are "Port 1" to "Port N";
     * with ports at 4 there are four items, and with ports at 0 or less the list is empty.
     */
    private class ButtonPanel extends JPanel {
        private ButtonPanel() {
            JLabel labPort = new JLabel("Port:");
            
            JComboBox cbPorts = new JComboBox();
            for (int i = 1; i <= ports; i ++) {
                cbPorts.addItem(new OptionItem("" + i, "Port " + i));
            }
            // Passes the current port so the combo box starts at the port this page shows.
            setComboBoxSelection(cbPorts, port);
            
            // The listener is added after the initial selection, so setting that selection fires
            // no event into the property update.
            cbPorts.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.OAM_PORT1));
            
            add(labPort);
            add(cbPorts);
        }
    }
    
    /**
     * Title row across the full width, then one label/value row each for PDU permission, discovery
     * state and peer MAC.
     */
    private class Status1Panel extends TablePanel {
        public Status1Panel() {
            JLabel labTitle = new TableTitleLabel("Port Status");
            JLabel labPermission = new TableHeaderLabelLeading("PDU Permission");
            JLabel labDiscovery = new TableHeaderLabelLeading("Discovery State");
            JLabel labMac = new TableHeaderLabelLeading("Peer MAC Address");
            
            // The option items pair each raw MIB value with its display text, e.g. value "3" with
            // "Info Exchange".
            JTextField txtPermission = new MibLabelTextFieldTrailing("iLinkOAMPDUPermission", port, new OptionItem[] {new OptionItem("1", "Receive Only"), new OptionItem("2", "Link Fault"), new OptionItem("3", "Info Exchange"), new OptionItem("4", "Any")});
            JTextField txtDiscovery = new MibLabelTextFieldTrailing("iLinkOAMDiscoveryState", port, new OptionItem[] {new OptionItem("1", "Fault State"), new OptionItem("2", "Active State"), new OptionItem("3", "Passive State"), new OptionItem("4", "Send Local Remote State"), new OptionItem("5", "Send Local Remote OK State"), new OptionItem("6", "Send Any State")});
            // A plain table field rather than a MIB-bound one, so getMac can substitute "---" for
            // an empty value.
            JTextField txtMac = new TableLabelTextFieldTrailing(getMac());
            
            
            setPrefferedWidth(txtPermission, 150);
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            
            gc.insets = new Insets(1, 1, 1, 1);
            
            // The title spans the whole row; after it, width 1 for the label and REMAINDER for the
            // value make two-column rows.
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
         * Returns null when no parameter is found, "---" when its value is the empty string, and
         * otherwise the raw value.
         */
        private String getMac() {
            MibParameter param = getMibParameter("iLinkOAMPeerMac", port);
            if (param == null) { return null; }
        
            if (param.getValue().equals("")) {
                return "---";
            } else {
                return param.getValue();
            }
        }
    }
    
    /**
     * Three-column table of label, local value and peer value. Peer cells are bound to MIB values
     * only when isPeer finds a non-empty peer MAC; otherwise every peer cell shows "---".
     */
    private class Status2Panel extends TablePanel {
        public Status2Panel() {
            // Evaluated once, when the panel is built, so the peer column's kind of field is fixed
            // for this panel.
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
            
            JTextField txtMode1 = new MibLabelTextFieldTrailing("iLinkOAMLocalMode", port, getMode());
            JTextField txtDirection1 = new MibLabelTextFieldTrailing("iLinkOAMLocalUOS", port, getSupport());
            JTextField txtLoopback1 = new MibLabelTextFieldTrailing("iLinkOAMLocalRLS", port, getSupport());
            JTextField txtMonitor1 = new MibLabelTextFieldTrailing("iLinkOAMLocalLMS", port, getSupport());
            JTextField txtMib1 = new MibLabelTextFieldTrailing("iLinkOAMLocalMIBRS", port, getSupport());
            JTextField txtMtu1 = new MibLabelTextFieldTrailing("iLinkOAMLocalMTU", port);
            JTextField txtMultiplex1 = new MibLabelTextFieldTrailing("iLinkOAMLocalMultiplexer", port, getState());
            JTextField txtParse1 = new MibLabelTextFieldTrailing("iLinkOAMLocalParser", port, getState());
            JTextField txtOui1 = new MibLabelTextFieldTrailing("iLinkOAMLocalOUI", port);
            JTextField txtReversion1 = new MibLabelTextFieldTrailing("iLinkOAMLocalPDURevision", port);
            
            // Declared before the branch so that either the MIB-bound or the placeholder fields
            // can be assigned to the same variables.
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
            
            if (peer) {
                txtMode2 = new MibLabelTextFieldTrailing("iLinkOAMPeerMode", port, getMode());
                txtDirection2 = new MibLabelTextFieldTrailing("iLinkOAMPeerUOS", port, getSupport());
                txtLoopback2 = new MibLabelTextFieldTrailing("iLinkOAMPeerRLS", port, getSupport());
                txtMonitor2 = new MibLabelTextFieldTrailing("iLinkOAMPeerLMS", port, getSupport());
                txtMib2 = new MibLabelTextFieldTrailing("iLinkOAMPeerMIBRS", port, getSupport());
                txtMtu2 = new MibLabelTextFieldTrailing("iLinkOAMPeerMTU", port);
                txtMultiplex2 = new MibLabelTextFieldTrailing("iLinkOAMPeerMultiplexer", port, getState());
                txtParse2 = new MibLabelTextFieldTrailing("iLinkOAMPeerParser", port, getState());
                txtOui2 = new MibLabelTextFieldTrailing("iLinkOAMPeerOUI", port);
                txtReversion2 = new MibLabelTextFieldTrailing("iLinkOAMPeerPDURevision", port);
            } else {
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
            
            // Fixed width for the two column headers.
            setPrefferedWidth(labLocal, 100);
            setPrefferedWidth(labPeer, 100);
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            
            gc.insets = new Insets(1, 1, 1, 1);
            
            // A blank header cell first keeps "Local" and "Peer" above the value columns rather
            // than the label column.
            gc.gridwidth = 1;
            add(new TableHeaderLabelLeading(""), gc);
            add(labLocal, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labPeer, gc);
            
            // Each row adds the label and the local value at width 1, and the peer value with
            // REMAINDER to end the row.
            gc.gridwidth = 1;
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
         * Same test as getMac: a missing or empty peer MAC means no peer data, which matches the
         * "---" shown in the status table.
         */
        private boolean isPeer() {
            MibParameter param = getMibParameter("iLinkOAMPeerMac", port);
            if (param == null || param.getValue().equals("")) {
                return false;
            } else {
                return true;
            }
        }
        
        /**
         * Builds a new array on each call, so every field gets its own option list; value "1"
         * shows as Passive, "2" as Active.
         */
        private OptionItem[] getMode() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Passive"));
            ls.add(new OptionItem("2", "Active"));
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Shared by the four capability rows, for both local and peer: value "1" shows as
         * Disabled, "2" as Enabled.
         */
        private OptionItem[] getSupport() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Disabled"));
            ls.add(new OptionItem("2", "Enabled"));
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Used for the multiplexer and parser rows: values "1" to "3" show as Forwarding, Loopback
         * and Discarding.
         */
        private OptionItem[] getState() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "Forwarding"));
            ls.add(new OptionItem("2", "Loopback"));
            ls.add(new OptionItem("3", "Discarding"));
            return ls.toArray(new OptionItem[0]);
        }
    }
}
