/*
 * Builds a Swing page for a fiber device's IP settings: a DNS block, a table of IP interfaces, a
 * table of IP routes, and buttons that add an interface or a route through a dialog. The
 * constructor hands every MIB parameter name to addMibParameters before any panel is built, and
 * the panels then read the indexes and values of those same names. Each panel checks edits in
 * checkInput and turns them into command parameters in getInput, and delete checkboxes are kept as
 * plain parameters named "delete1" and "delete2". Item listeners reach back through panConfig and
 * panInterface to enable or disable dependent text fields.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_IP extends MibConfigPagePanel2 {
    /**
     * Kept as fields rather than locals because DnsListener and DhcpListener call setDns and
     * setDhcp on these instances.
     */
    private ConfigPanel panConfig;
    private InterfacePanel panInterface;
    private RoutePanel panRoute;

    public Page_IP(int device, String name) {
        super(device, name);

        ArrayList<String> ls;

        // Names without an index suffix ("iIPinterfaceVLAN", "iNetwork", ...) are table columns
        // whose rows come from getMibParamIndexes, while names ending in ".0" are single scalar
        // values.
        ls = new ArrayList<String>();
        ls.add("iDNSServerType.0");
        ls.add("iDNSServerSetting.0");
        ls.add("iDNSproxy.0");
        ls.add("iIPinterfaceVLAN");
        ls.add("iIPinterfaceDHCP");
        ls.add("iIPv4Address");
        ls.add("iIPv4MaskLenth");
        ls.add("iIPv4CurrentLease");
        ls.add("iIPv6Address");
        ls.add("iIPv6MaskLenth");
        ls.add("iFallbackTimeout");
        ls.add("iNetwork");
        ls.add("iMaskLenth");
        ls.add("iGateway");
        ls.add("iNextHopVlan");
        // Must run before the panels are created below, because their constructors build rows from
        // the indexes of these parameters.
        this.addMibParameters(ls.toArray(new String[0]));

        panConfig = new ConfigPanel();
        panInterface = new InterfacePanel();
        panRoute = new RoutePanel();

        // Each button checks the current row count in its own constructor and disables itself when
        // its table is full.
        JButton btAddInterface = new AddInterfaceButton("Add Interface", name);
        JButton btAddRoute = new AddRouteButton("Add Route", name);

        // show panels
        this.setLayout(new GridBagLayout());
        // Every component gets gridwidth REMAINDER, so each panel and button sits on its own row
        // with a 10-pixel gap below it.
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
        this.add(panInterface, gc);
        this.add(btAddInterface, gc);
        this.add(panRoute, gc);
        this.add(btAddRoute, gc);
    }

    /**
     * Holds the DNS server type, the DNS server setting and the DNS proxy flag; the setting text
     * field is only editable for the types that use it.
     */
    private class ConfigPanel extends TablePanel {
        private MibComboBox cboxDns;
        private JTextField txtDns;

        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("IP Configuration");
            JLabel labDns = new TableHeaderLabelLeading("DNS Server");
            JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");

            // The option ids "1" to "4" are the values that checkInput, getInput and setDns
            // compare against.
            cboxDns = new MibComboBox("iDNSServerType", "0", null,
                                             new OptionItem[] {
                                             new OptionItem("1", "No DNS Server"),
                                             new OptionItem("2", "Configured IPv4 or IPv6"),
                                             new OptionItem("3", "From any DHCPv4 interfaces"),
                                             new OptionItem("4", "From this DHCPv4 interface")});
            txtDns = new MibTextFieldLeading("iDNSServerSetting", "0", labDns.getText());
            JCheckBox ckboxProxy = new MibCheckBoxLeading("iDNSproxy", "0", null, BooleanItem.BOOL_2_1);

            // Called once before the listener is attached, so the text field's enabled state
            // already matches the value loaded for the combo box.
            setDns();
            cboxDns.addItemListener(new DnsListener());
            setPrefferedWidth(txtDns, 120);

            // show components
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = 1;
            this.add(labDns, gc);
            this.add(cboxDns, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtDns, gc);
            gc.gridwidth = 1;
            this.add(labProxy, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxProxy, gc);
        }

        private void setDns() {
            String id = ((OptionItem)cboxDns.getSelectedItem()).id;
            if (id.equals("1") || id.equals("3")) {
                txtDns.setEnabled(false);
                txtDns.setText("");
            }
            else
                txtDns.setEnabled(true);
        }

        /**
         * Only types "2" and "4" are checked: "2" needs a non-empty IP address, "4" a non-empty
         * number from 1 to 4095, and "1" and "3" always pass. The || short-circuits, so the format
         * check runs only after the empty check succeeds.
         */
        @Override
        protected boolean checkInput() {
            Parameter paramType = getParameter("iDNSServerType", "0");
            Parameter paramDns = getParameter("iDNSServerSetting", "0");
            String type = paramType.getValue();

            if (type.equals("2")) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue())
                        || !InputChecker.checkIpAddress(getRootPane(), paramDns.getLabel(), paramDns.getValue()))
                    return false;
            }
            else if (type.equals("4")) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue())
                        || !InputChecker.checkNumberRange(getRootPane(), paramDns.getLabel(), paramDns.getValue(), 1, 4095))
                    return false;
            }

            return true;
        }

        /**
         * Adds no extra command parameters; its only effect is that with type "3" the DNS setting
         * parameter is marked not configurable through setConfiguable.
         */
        @Override
        protected Parameter[] getInput() {
            Parameter paramType = getParameter("iDNSServerType", "0");
            Parameter paramDns = getParameter("iDNSServerSetting", "0");

            if (paramType.getValue().equals("3"))
                paramDns.setConfiguable(false);
            return new Parameter[0];
        }
    }

    /**
     * Shows one row per existing IP interface, keyed by the index of "iIPinterfaceVLAN", with a
     * delete checkbox, the DHCPv4 settings and the IPv4 and IPv6 address and mask.
     */
    private class InterfacePanel extends TablePanel {
        public InterfacePanel() {
            JLabel labTitle = new TableTitleLabel("IP Interfaces");
            JLabel labDelete = new TableHeaderLabel("Delete");
            JLabel labVlan = new TableHeaderLabel("VLAN");
            JLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
            JLabel labIp4 = new TableHeaderLabel("IPv4");
            JLabel labIp6 = new TableHeaderLabel("IPv6");
            JLabel labEnable4 = new TableHeaderLabel("Enable");
            JLabel labFallback = new TableHeaderLabel("Fallback");
            JLabel labCurrent = new TableHeaderLabel("Current Lease");
            JLabel labAddress4 = new TableHeaderLabel("Address");
            JLabel labMask4 = new TableHeaderLabel("Mask Length");
            JLabel labAddress6 = new TableHeaderLabel("Address");
            JLabel labMask6 = new TableHeaderLabel("Mask Length");
            setPrefferedWidth(labAddress4, 120);
            setPrefferedWidth(labCurrent, 120);
            setPrefferedWidth(labAddress6, 200);

            // show components
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            // Delete and VLAN span both header rows; DHCPv4 spans the three columns Enable,
            // Fallback and Current Lease, IPv4 spans Address and Mask Length, and IPv6 takes the
            // rest of the row.
            gc.gridheight = 2;
            this.add(labDelete, gc);
            this.add(labVlan, gc);
            gc.gridwidth = 3;
            gc.gridheight = 1;
            this.add(labDhcp4, gc);
            gc.gridwidth = 2;
            this.add(labIp4, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labIp6, gc);
            gc.gridwidth = 1;
            this.add(labEnable4, gc);
            this.add(labFallback, gc);
            this.add(labCurrent, gc);
            this.add(labAddress4, gc);
            this.add(labMask4, gc);
            this.add(labAddress6, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labMask6, gc);

            // The index doubles as the VLAN id: AddInterfaceButton checks for a duplicate by
            // looking up "iIPinterfaceVLAN" with the typed VLAN as index.
            for (String index : getMibParamIndexes("iIPinterfaceVLAN")) {
                String infName = "Interface " + index;
                // A plain parameter, not a MIB one, so its value is only read back in checkInput
                // and getInput to skip validation and to build delete commands.
                JCheckBox ckboxDelete = new ParamCheckBox("delete1", index, labDelete.getText());
                JTextField txtVlan = new TableLabelTextField(index + "");
                JCheckBox ckboxDhcp4 = new MibCheckBox("iIPinterfaceDHCP", index, infName +  " " + labEnable4.getText(), BooleanItem.BOOL_2_1);
                JTextField txtCurrent = new MibLabelTextFieldLeading("iIPv4CurrentLease", index);
                JTextField txtAddr4 = new MibTextFieldLeading("iIPv4Address", index, infName  + " " + labAddress4.getText());
                JTextField txtMask4 = new MibTextFieldLeading("iIPv4MaskLenth", index, infName  + " " + labMask4.getText(), "0");
                JTextField txtAddr6 = new MibTextFieldLeading("iIPv6Address", index, infName  + " " + labAddress6.getText());
                JTextField txtMask6 = new MibTextFieldLeading("iIPv6MaskLenth", index, infName  + " " + labMask6.getText(), "0");
                JTextField txtFallBack = new MibTextFieldLeading("iFallbackTimeout", index, infName  + " " + labFallback.getText());

                // Sets the fallback field's initial state from the loaded DHCP value before the
                // listener takes over later changes.
                setDhcp(ckboxDhcp4, txtFallBack);
                ckboxDhcp4.addItemListener(new DhcpListener(ckboxDhcp4, txtFallBack));

                gc.gridwidth = 1;
                this.add(ckboxDelete, gc);
                this.add(txtVlan, gc);
                this.add(ckboxDhcp4, gc);
                this.add(txtFallBack, gc);
                this.add(txtCurrent, gc);
                this.add(txtAddr4, gc);
                this.add(txtMask4, gc);
                this.add(txtAddr6, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtMask6, gc);
            }
        }

        /**
         * The fallback timeout only matters with DHCP on, so its field is enabled exactly when the
         * checkbox is selected.
         */
        private void setDhcp(JCheckBox dhcp, JTextField fallback) {
            fallback.setEnabled(dhcp.isSelected());
        }

        /**
         * Checks each row not marked for deletion and stops at the first problem, returning false.
         * A row without DHCP must have an IPv4 or IPv6 address. With DHCP, the fallback must be a
         * non-empty number of at least 0. A fallback of "0" forbids any IPv4 address or mask,
         * while any other fallback needs at least one of them.
         */
        @Override
        public boolean checkInput() {
            for (String index : getParamIndexes("delete1")) {
                Parameter paramDelete = getParameter("delete1", index);
                Parameter paramDhcp4 = getParameter("iIPinterfaceDHCP", index);
                Parameter paramFallback = getParameter("iFallbackTimeout", index);
                Parameter paramAddr4 = getParameter("iIPv4Address", index);
                Parameter paramMask4 = getParameter("iIPv4MaskLenth", index);
                Parameter paramAddr6 = getParameter("iIPv6Address", index);
                Parameter paramMask6 = getParameter("iIPv6MaskLenth", index);
                boolean delete = paramDelete.getBooleanTrueFalse();
                boolean dhcp4 = paramDhcp4.getBoolean2_1();
                String fallback = paramFallback.getValue();
                String addr4 = paramAddr4.getValue();
                String mask4 = paramMask4.getValue();
                String addr6 = paramAddr6.getValue();
                String mask6 = paramMask6.getValue();

                if (!delete) {
                    if (!dhcp4 && addr4.length() == 0 && addr6.length() == 0) {
                        String msg = Language.Msg249 + "\n" + "Interface " + index;
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        return false;
                    }

                    if (dhcp4) {
                        if (!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback)
                                || !InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0))
                            return false;
                        if (fallback.equals("0")) {
                            if (addr4.length() != 0 || mask4.length() != 0) {
                                String msg = Language.Msg247 + "\n" + "Interface " + index;
                                UIMessage.showErrorMsg(getRootPane(), msg);
                                return false;
                            }
                        }
                        else {
                            if (addr4.length() == 0 && mask4.length() == 0) {
                                String msg = Language.Msg248 + "\n" + "Interface " + index;
                                UIMessage.showErrorMsg(getRootPane(), msg);
                                return false;
                            }
                        }
                    }

                    // Typing either half of a pair forces the other: IPv4 needs a valid address
                    // and a mask from 1 to 30, and IPv6 below needs a valid address and a mask
                    // from 1 to 128.
                    if (addr4.length() != 0 || mask4.length() != 0) {
                        if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4)
                            || !InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4))
                            return false;
                        if (!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4)
                            || !InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30))
                            return false;
                    }

                    if (addr6.length() != 0 || mask6.length() != 0) {
                        if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6)
                            || !InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6))
                            return false;
                        if (!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6)
                            || !InputChecker.checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128))
                            return false;
                    }
                }
            }
            return true;
        }

        /**
         * Emits one "iDeleteInterface" parameter per checked row, carrying the row index (the
         * VLAN) as its value; with nothing checked the array is empty.
         */
        @Override
        protected Parameter[] getInput() {
            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            for (String index : getParamIndexes("delete1")) {
                Parameter paramDelete = getParameter("delete1", index);

                if (paramDelete.getBooleanTrueFalse())
                    ls.add(new Parameter("iDeleteInterface", "0", index));
            }

            return ls.toArray(new Parameter[0]);
        }
    }

    /**
     * Lists existing routes read-only, keyed by the index of "iNetwork"; the only edit is the
     * delete checkbox, so this panel does not override checkInput.
     */
    private class RoutePanel extends TablePanel {
        public RoutePanel() {
            JLabel labTitle = new TableTitleLabel("IP Routes");
            JLabel labDelete = new TableHeaderLabel("Delete");
            JLabel labNetwork = new TableHeaderLabel("Network");
            JLabel labMask = new TableHeaderLabel("Mask Length");
            JLabel labGateway = new TableHeaderLabel("Gateway");
            JLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");
            setPrefferedWidth(labNetwork, 120);
            setPrefferedWidth(labGateway, 120);

            // show components
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labDelete, gc);
            this.add(labNetwork, gc);
            this.add(labMask, gc);
            this.add(labGateway, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labHopVlan, gc);

            // Network and gateway use the Trailing field variants and mask and next hop use the
            // plain ones; all four are label fields, not editable inputs.
            for (String index : getMibParamIndexes("iNetwork")) {
                JCheckBox ckboxDel = new ParamCheckBox("delete2", index, labDelete.getText());
                JTextField txtAddr = new MibLabelTextFieldTrailing("iNetwork", index);
                JTextField txtMask = new MibLabelTextField("iMaskLenth", index);
                JTextField txtGateway = new MibLabelTextFieldTrailing("iGateway", index);
                JTextField txtHopVlan = new MibLabelTextField("iNextHopVlan", index);

                gc.gridwidth = 1;
                this.add(ckboxDel, gc);
                this.add(txtAddr, gc);
                this.add(txtMask, gc);
                this.add(txtGateway, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtHopVlan, gc);
            }
        }

        @Override
        protected Parameter[] getInput() {
            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            for (String index : getParamIndexes("delete2")) {
                Parameter paramDelete = getParameter("delete2", index);
                MibParameter paramAddr = getMibParameter("iNetwork", index);
                MibParameter paramMask = getMibParameter("iMaskLenth", index);
                MibParameter paramGateway = getMibParameter("iGateway", index);
                MibParameter paramHop = getMibParameter("iNextHopVlan", index);

                boolean delete = paramDelete.getBooleanTrueFalse();
                String addr = paramAddr.getValue();
                String mask = paramMask.getValue();
                String gateway = paramGateway.getValue();
                String hop = paramHop.getValue();

                if (delete) {
                    ls.add(new Parameter("iDeleteRoutes", "0", String.format("%s/%s %s %s", addr, mask, gateway, hop)));
                }
            }

            return ls.toArray(new Parameter[0]);
        }
    }

    /**
     * Disabled at construction once eight or more interfaces exist; the limit is read only then,
     * not when the dialog is opened.
     */
    private class AddInterfaceButton extends MibButton {
        public AddInterfaceButton(String text, String name) {
            super(text, true);

            if (getMibParamIndexes("iIPinterfaceVLAN").length >= 8)
                setEnabled(false);
        }

        /**
         * Shows the VLAN dialog again after each failed check, and since the same panel is reused
         * the typed text survives. A VLAN outside 1 to 4095, or one that already has an interface,
         * keeps the dialog open; OK with a valid new VLAN returns a single "iAddInterface"
         * parameter, and Cancel returns an empty array.
         */
        @Override
        public Parameter[] getActions() {
            JLabel labVlan = new JLabel("VLAN Id:");
            JTextField txtVlan = new JTextField(20);
            JPanel panel = new JPanel(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 2, 1, 2);
            panel.add(labVlan, gc);
            panel.add(txtVlan, gc);

            while (UIMessage.showDialogOkCanel(getRootPane(), getName(), panel)) {
                if (InputChecker.checkStringEmpty(getRootPane(), labVlan.getText(), txtVlan.getText())
                    && InputChecker.checkNumberRange(getRootPane(), labVlan.getText(), txtVlan.getText(), 1, 4095)) {
                    MibParameter param = getMibParameter("iIPinterfaceVLAN", txtVlan.getText());
                    // A non-null lookup means an interface with this VLAN already exists, so an
                    // error is shown and the loop re-opens the dialog instead of returning.
                    if(param != null){
                        String msg = String.format("%s\n%s", Language.Msg265, "Interface "+ txtVlan.getText());
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        continue;
                    }

                    String vlan = txtVlan.getText();
                    ArrayList<Parameter> ls = new ArrayList<Parameter>();
                    ls.add(new Parameter("iAddInterface", "0", vlan));
                    return ls.toArray(new Parameter[0]);
                }
            }
            return new Parameter[0];
        }
    }

    /**
     * Disabled at construction once 128 or more routes exist.
     */
    private class AddRouteButton extends MibButton {
        public AddRouteButton(String text, String name) {
            super(text, true);

            if (getMibParamIndexes("iNetwork").length >= 128)
                setEnabled(false);
        }

        @Override
        public Parameter[] getActions() {
            JLabel labNetwork = new JLabel("Network:");
            JLabel labMask = new JLabel("Mask Length:");
            JLabel labGateway = new JLabel("Gateway:");
            JLabel labHopVlan = new JLabel("Next Hop VLAN:");
            JTextField txtNetwork = new JTextField(20);
            JTextField txtMask = new JTextField(20);
            JTextField txtGateway = new JTextField(20);
            // Pre-filled with "0" because the next hop VLAN is only checked when the gateway
            // starts with "fe80:", so for other gateways "0" is sent unless the user changes it.
            JTextField txtHopVlan = new JTextField("0", 20);   // default=0

            JPanel panel = new JPanel(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 2, 1, 2);
            panel.add(labNetwork, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtNetwork, gc);
            gc.gridwidth = 1;
            panel.add(labMask, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtMask, gc);
            gc.gridwidth = 1;
            panel.add(labGateway, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtGateway, gc);
            gc.gridwidth = 1;
            panel.add(labHopVlan, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            panel.add(txtHopVlan, gc);

            boolean ip6;
            boolean linkAddr;
            // Repeats until the input passes or the dialog is cancelled, and Cancel returns an
            // empty array. The && chain stops at the first failing check, so later fields are not
            // checked in that round.
            while (true) {
                if (!UIMessage.showDialogOkCanel(getRootPane(), getName(), panel))
                    return new Parameter[0];

                // The network's address family picks the mask range: 1 to 128 for IPv6 and 1 to 32
                // for IPv4.
                ip6 = IpHelper.isIp6Address(txtNetwork.getText());
                // A gateway starting with "fe80:" is an IPv6 link-local address, which is why such
                // a gateway also requires a next hop VLAN from 1 to 4095.
                linkAddr = txtGateway.getText().startsWith("fe80:");
                if (InputChecker.checkStringEmpty(getRootPane(), labNetwork.getText(), txtNetwork.getText())
                    && InputChecker.checkIpAddress(getRootPane(), labNetwork.getText(), txtNetwork.getText())
                    && InputChecker.checkStringEmpty(getRootPane(), labMask.getText(), txtMask.getText())
                    && (ip6 ? ((txtNetwork.getText().equals("::") || txtNetwork.getText().equals("00::00")) || InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 128))
                        : (txtNetwork.getText().equals("0.0.0.0") || InputChecker.checkNumberRange(getRootPane(), labMask.getText(), txtMask.getText(), 1, 32)))
                    && InputChecker.checkStringEmpty(getRootPane(), labGateway.getText(), txtGateway.getText())
                    && InputChecker.checkIpAddress(getRootPane(), labGateway.getText(), txtGateway.getText())
                    && (!linkAddr || InputChecker.checkStringEmpty(getRootPane(), labHopVlan.getText(), txtHopVlan.getText())
                        && InputChecker.checkNumberRange(getRootPane(), labHopVlan.getText(), txtHopVlan.getText(), 1, 4095)))
                    break;
            }

            String ip = txtNetwork.getText();
            String mask = txtMask.getText();
            String gateway = txtGateway.getText();
            String hop = txtHopVlan.getText();
            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            // Packs the whole route into one "iAddRoutes" value in the same "network/mask gateway
            // hop" format that RoutePanel uses for deletion.
            ls.add(new Parameter("iAddRoutes", "0", String.format("%s/%s %s %s", ip, mask, gateway, hop)));
            return ls.toArray(new Parameter[0]);
        }
    }

    /**
     * Reacts only to SELECTED events: a combo box change also fires DESELECTED for the old item,
     * and without this filter setDns would run twice.
     */
    private class DnsListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panConfig.setDns();
            }
        }
    }

    /**
     * Bound to one interface row's checkbox and fallback field; unlike DnsListener it reacts to
     * both selection and deselection, so unchecking DHCP disables the field.
     */
    private class DhcpListener implements ItemListener {
        private JCheckBox dhcp;
        private JTextField fallback;

        DhcpListener(JCheckBox dhcp, JTextField fallback) {
            this.dhcp = dhcp;
            this.fallback = fallback;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            panInterface.setDhcp(dhcp, fallback);
        }
    }
}
