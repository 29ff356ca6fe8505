/*
 * Builds the device's system IP settings page for one entry, given by index: IP mode and DNS, a
 * table of IP interfaces, and a table of IP routes. The constructor first registers every MIB
 * parameter name with the index suffix, then stacks three table panels whose widgets are each
 * bound to one parameter name and index. Each panel overrides checkInput to validate the edited
 * values, stopping at the first failure. RoutePanel also overrides getInput to hold back empty
 * route rows. Item listeners keep dependent fields enabled or disabled, and they reach the panels
 * through the outer fields.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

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

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Three stacked table panels that share the entry index and the registered parameter set.
 */
public class Page_2000EAS_System extends MibConfigPagePanel2 {
    /**
     * Entry index appended to every MIB name; the inner panels read it when binding scalar
     * widgets.
     */
    private String index;
    /**
     * Kept as fields so DnsListener and the DHCP listeners can call back into the panels after
     * construction.
     */
    private ConfigPanel panConfig;
    private InterfacePanel panInterface;
    private RoutePanel panRoute;

    public Page_2000EAS_System(int device, String index, String menuName) {
        super(device, menuName);

        this.index = index;
        // get mib parameters

        ArrayList<String> ls = new ArrayList<String>();
        // Scalar parameters carry only the entry index as suffix, e.g. index "3" gives
        // "i2000easIPMode.3".
        ls.add("i2000easIPMode." + index);
        ls.add("i2000easDNSServerType." + index);
        ls.add("i2000easDNSServerSetting." + index);
        ls.add("i2000easDNSproxy." + index);

        // Four rows of interface and route columns, each suffixed with entry and row, e.g.
        // "i2000easIPv4Address.3.2" for row 2 of entry 3.
        for (int i = 1; i <= 4; i++) {
            ls.add("i2000easIPinterfaceVLAN." + index + "." + i);
            ls.add("i2000easIPinterfaceDHCPv4." + index + "." + i);
            ls.add("i2000easFallbackTimeout." + index + "." + i);
            ls.add("i2000easIPv4CurrentLease." + index + "." + i);
            ls.add("i2000easIPv4Address." + index + "." + i);
            ls.add("i2000easIPv4MaskLength." + index + "." + i);

            ls.add("i2000easIPinterfaceDHCPv6." + index + "." + i);
            ls.add("i2000easRapidCommit." + index + "." + i);
            ls.add("i2000easIPv6CurrentLease." + index + "." + i);
            ls.add("i2000easIPv6Address." + index + "." + i);
            ls.add("i2000easIPv6MaskLength." + index + "." + i);

            ls.add("i2000easNetwork." + index + "." + i);
            ls.add("i2000easMaskLength." + index + "." + i);
            ls.add("i2000easGateway." + index + "." + i);
            ls.add("i2000easNextHopVLAN." + index + "." + i);
        }

        // Registered before the panels are built, because the panel constructors read parameter
        // indexes and values to create their rows.
        addMibParameters(ls.toArray(new String[0]));

        // add component
        this.panConfig = new ConfigPanel();
        this.panInterface = new InterfacePanel();
        this.panRoute = new RoutePanel();

        // set layout
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        // REMAINDER puts each panel on its own row, so they stack vertically, anchored left with a
        // 10-pixel gap below each.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
        add(panInterface, gc);
        add(panRoute, gc);
    }

    /**
     * Mode and DNS settings; cboxDns and txtDns are fields because setDns and DnsListener work on
     * them after construction.
     */
    private class ConfigPanel extends TablePanel {
        private MibComboBox cboxDns;
        private JTextField txtDns;

        public ConfigPanel() {
            super();

            // create component
            JLabel labTitle = new TableTitleLabel("IP Configuration");

            JLabel labMode = new TableHeaderLabelLeading("Mode");
            JLabel labDns = new TableHeaderLabelLeading("DNS Server");
            JLabel labProxy = new TableHeaderLabelLeading("DNS Proxy");

            // Shown but disabled by the line below, so the mode can be viewed here and not
            // changed.
            MibComboBox cboxMode = new MibComboBox(
                    "i2000easIPMode",
                    index,
                    labMode.getText(),
                    new OptionItem[]{
                            new OptionItem("1", "Host"),
                            new OptionItem("2", "Router"),
                    });

            // No label is passed to the type combo; the DNS label text goes to txtDns, so
            // validation messages about the value name "DNS Server".
            cboxDns = new MibComboBox(
                    "i2000easDNSServerType",
                    index,
                    null,
                    getDns());
            txtDns = new MibTextFieldLeading("i2000easDNSServerSetting", index, labDns.getText());
            MibCheckBox ckboxProxy = new MibCheckBoxLeading("i2000easDNSproxy", index, null, BooleanItem.BOOL_2_1);

            // set attribute
            cboxMode.setEnabled(false);
            // Sets the initial state of txtDns from the loaded type. DnsListener only reacts to
            // later changes, and it calls panConfig, which is assigned only after this constructor
            // returns.
            setDns();

            // add event
            cboxDns.addItemListener(new DnsListener());

            // add layout
            setPrefferedWidth(txtDns, 150);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.fill = GridBagConstraints.BOTH;

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.fill = GridBagConstraints.BOTH;
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxMode, gc);

            // DNS row: header, type combo, then the value field filling the rest of the row.
            gc.gridwidth = 1;
            add(labDns, gc);
            add(cboxDns, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtDns, gc);

            gc.gridwidth = 1;
            add(labProxy, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxProxy, gc);
        }

        /**
         * Type ids 1 to 6; setDns and checkInput branch on these ids, not on the display text.
         */
        private OptionItem[] getDns() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem("1", "No DNS Server"));
            ls.add(new OptionItem("2", "Configured IPv4 or IPv6"));
            ls.add(new OptionItem("3", "From any DHCPv4 interfaces"));
            ls.add(new OptionItem("4", "From this DHCPv4 interface"));
            ls.add(new OptionItem("5", "From any DHCPv6 interfaces"));
            ls.add(new OptionItem("6", "From this DHCPv6 interface"));
            return ls.toArray(new OptionItem[0]);
        }

        /**
         * Ids 1, 3 and 5 take no value, so the field is disabled and cleared. Id 2 takes an
         * address and ids 4 and 6 take an interface VLAN, so the field stays editable. For
         * example, choosing id 3 empties a previously typed address.
         */
        private void setDns() {
            String id = ((OptionItem) cboxDns.getSelectedItem()).id;
            if (id.equals("1") || id.equals("3") || id.equals("5")) {
                txtDns.setEnabled(false);
                txtDns.setText("");
            }
            else {
                txtDns.setEnabled(true);
            }
        }

        /**
         * Walks the interface rows and returns true for the first row that passes
         * getMibParamBoolean against the given VLAN and against "2" in its DHCPv4 column. It
         * returns false when no row matches or there are no rows.
         */
        private boolean isDhcp4Enabled(String vlan) {
            for (String index : getMibParamIndexes("i2000easIPinterfaceVLAN")) {
                if (getMibParamBoolean("i2000easIPinterfaceVLAN", index, vlan)
                        && getMibParamBoolean("i2000easIPinterfaceDHCPv4", index, "2")) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Same scan as isDhcp4Enabled, but tests the DHCPv6 column.
         */
        private boolean isDhcp6Enabled(String vlan) {
            for (String index : getMibParamIndexes("i2000easIPinterfaceVLAN")) {
                if (getMibParamBoolean("i2000easIPinterfaceVLAN", index, vlan)
                        && getMibParamBoolean("i2000easIPinterfaceDHCPv6", index, "2")) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Validates the DNS value against the chosen type. Type 2 needs a non-empty IP address.
         * Types 4 and 6 need a number from 1 to 4095 that names an interface with the matching
         * DHCP version enabled. Types 1, 3 and 5 pass without checks.
         */
        @Override
        protected boolean checkInput() {
            Parameter paramType = getParameter("i2000easDNSServerType", index);
            Parameter paramDns = getParameter("i2000easDNSServerSetting", index);

            String type = paramType.getValue();

            if (type.equals("2")) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue())) {
                    return false;
                }

                if (!InputChecker.checkIpAddress(getRootPane(), paramDns.getLabel(), paramDns.getValue())) {
                    return false;
                }
            }
            else if (type.equals("4") || type.equals("6")) {
                if (!InputChecker.checkStringEmpty(getRootPane(), paramDns.getLabel(), paramDns.getValue())) {
                    return false;
                }

                // Example: type 4 with value "10" passes this range check, then
                // isDhcp4Enabled("10") must find a row with that VLAN and DHCPv4 set, or Msg323 is
                // shown naming "Interface 10".
                if (!InputChecker.checkNumberRange(getRootPane(), paramDns.getLabel(), paramDns.getValue(), 1, 4095)) {
                    return false;
                }

                if (type.equals("4")) {
                    if (!isDhcp4Enabled(paramDns.getValue())) {
                        String msg = Language.Msg323 + "\nInterface " + paramDns.getValue();
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        return false;
                    }
                }
                else {
                    if (!isDhcp6Enabled(paramDns.getValue())) {
                        String msg = Language.Msg323 + "\nInterface " + paramDns.getValue();
                        UIMessage.showErrorMsg(getRootPane(), msg);
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * One table row per interface index, beneath a two-row header.
     */
    private class InterfacePanel extends TablePanel {
        public InterfacePanel() {
            super();

            JLabel labTitle = new TableTitleLabel("IP Interfaces");

            JLabel labVlan = new TableHeaderLabel("VLAN");
            JLabel labDhcp4 = new TableHeaderLabel("DHCPv4");
            JLabel labIp4 = new TableHeaderLabel("IPv4");
            JLabel labDhcp6 = new TableHeaderLabel("DHCPv6");
            JLabel labIp6 = new TableHeaderLabel("IPv6");

            JLabel labEnable4 = new TableHeaderLabel("Enable");
            JLabel labFallback = new TableHeaderLabel("Fallback");
            JLabel labCurrent = new TableHeaderLabel("Current Lease");
            JLabel labAddress4 = new TableHeaderLabel("Address");
            JLabel labMask4 = new TableHeaderLabel("Mask Length");

            JLabel labEnable6 = new TableHeaderLabel("Enable");
            JLabel labRapid = new TableHeaderLabel("Rapid Commit");
            JLabel labCurrent6 = new TableHeaderLabel("Current Lease");
            JLabel labAddress6 = new TableHeaderLabel("Address");
            JLabel labMask6 = new TableHeaderLabel("Mask Length");

            setPrefferedWidth(labAddress4, 120);
            setPrefferedWidth(labCurrent, 120);
            setPrefferedWidth(labAddress6, 200);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.fill = GridBagConstraints.BOTH;

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            // VLAN spans both header rows; DHCPv4 spans 3 columns, IPv4 spans 2, DHCPv6 spans 3
            // and IPv6 takes the rest. That gives 11 columns, matching the 11 fields added per
            // data row below.
            gc.gridwidth = 1;
            gc.gridheight = 2;
            add(labVlan, gc);
            gc.gridwidth = 3;
            gc.gridheight = 1;
            add(labDhcp4, gc);
            gc.gridwidth = 2;
            add(labIp4, gc);
            gc.gridwidth = 3;
            gc.gridheight = 1;
            add(labDhcp6, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labIp6, gc);

            // Second header row: the ten sub-headings under the four group headings.
            gc.gridwidth = 1;
            add(labEnable4, gc);
            add(labFallback, gc);
            add(labCurrent, gc);
            add(labAddress4, gc);
            add(labMask4, gc);
            add(labEnable6, gc);
            add(labRapid, gc);
            add(labCurrent6, gc);
            add(labAddress6, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMask6, gc);

            // The row label such as "Interface 10" prefixes each field label, so errors name the
            // row, e.g. "Interface 10 Address". A missing VLAN parameter leaves just "Interface ".
            for (String index : getMibParamIndexes("i2000easIPinterfaceVLAN")) {
                MibParameter paramVlan = getMibParameter("i2000easIPinterfaceVLAN", index);
                String inf = "Interface " + (paramVlan == null ? "" : paramVlan.getValue());

                JTextField txtVlan = new MibTextFieldLeading(
                        "i2000easIPinterfaceVLAN",
                        index,
                        inf + " " + labVlan.getText(),
                        "0");
                JCheckBox ckboxDhcp4 = new MibCheckBox("i2000easIPinterfaceDHCPv4", index, null, BooleanItem.BOOL_2_1);
                JTextField txtFallBack = new MibTextFieldLeading(
                        "i2000easFallbackTimeout",
                        index,
                        inf + " " + labFallback.getText());
                JTextField txtCurrent4 = new MibLabelTextFieldLeading("i2000easIPv4CurrentLease", index);
                JTextField txtAddr4 = new MibTextFieldLeading("i2000easIPv4Address", index, inf + " "
                        + labAddress4.getText());
                JTextField txtMask4 = new MibTextFieldLeading(
                        "i2000easIPv4MaskLength",
                        index,
                        inf + " " + labMask4.getText(),
                        "0");

                JCheckBox ckboxDhcp6 = new MibCheckBox("i2000easIPinterfaceDHCPv6", index, null, BooleanItem.BOOL_2_1);
                JCheckBox ckboxRapid = new MibCheckBox("i2000easRapidCommit", index, null, BooleanItem.BOOL_2_1);
                JTextField txtCurrent6 = new MibLabelTextFieldLeading("i2000easIPv6CurrentLease", index);
                JTextField txtAddr6 = new MibTextFieldLeading("i2000easIPv6Address", index, inf + " "
                        + labAddress6.getText());
                JTextField txtMask6 = new MibTextFieldLeading(
                        "i2000easIPv6MaskLength",
                        index,
                        inf + " " + labMask6.getText(),
                        "0");

                // Applies the initial enabled state from the loaded values. The listeners then
                // keep it in step: fallback is editable only while DHCPv4 is checked, and rapid
                // commit only while DHCPv6 is checked. Each row gets its own listener pair bound
                // to that row's widgets.
                setDhcp4(ckboxDhcp4, txtFallBack);
                setDhcp6(ckboxDhcp6, ckboxRapid);
                ckboxDhcp4.addItemListener(new Dhcp4Listener(ckboxDhcp4, txtFallBack));
                ckboxDhcp6.addItemListener(new Dhcp6Listener(ckboxDhcp6, ckboxRapid));

                gc.gridwidth = 1;
                add(txtVlan, gc);
                add(ckboxDhcp4, gc);
                add(txtFallBack, gc);
                add(txtCurrent4, gc);
                add(txtAddr4, gc);
                add(txtMask4, gc);
                add(ckboxDhcp6, gc);
                add(ckboxRapid, gc);
                add(txtCurrent6, gc);
                add(txtAddr6, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtMask6, gc);
            }
        }

        /**
         * Shared by the constructor and Dhcp4Listener so the initial state and the later toggles
         * follow one rule.
         */
        private void setDhcp4(JCheckBox dhcp, JTextField fallback) {
            fallback.setEnabled(dhcp.isSelected());
        }

        private void setDhcp6(JCheckBox dhcp, JCheckBox rapid) {
            rapid.setEnabled(dhcp.isSelected());
        }

        /**
         * Checks each interface row in order and returns false at the first failure. A non-empty
         * VLAN must be 1 to 4094 and needs DHCPv4 or a static IPv4 or IPv6 address. DHCPv4 needs a
         * fallback of at least 0. Any partly filled address and mask pair must be complete and
         * valid. Rows with an empty VLAN skip the first two checks but not the rest.
         */
        @Override
        public boolean checkInput() {
            for (String index : getParamIndexes("i2000easIPinterfaceVLAN")) {
                Parameter paramVlan = getParameter("i2000easIPinterfaceVLAN", index);
                Parameter paramDhcp4 = getParameter("i2000easIPinterfaceDHCPv4", index);
                Parameter paramFallback = getParameter("i2000easFallbackTimeout", index);
                Parameter paramAddr4 = getParameter("i2000easIPv4Address", index);
                Parameter paramMask4 = getParameter("i2000easIPv4MaskLength", index);
                Parameter paramAddr6 = getParameter("i2000easIPv6Address", index);
                Parameter paramMask6 = getParameter("i2000easIPv6MaskLength", index);

                String vlan = paramVlan.getValue();
                boolean dhcp4 = paramDhcp4.getBoolean2_1();
                String fallback = paramFallback.getValue();
                String addr4 = paramAddr4.getValue();
                String mask4 = paramMask4.getValue();
                String addr6 = paramAddr6.getValue();
                String mask6 = paramMask6.getValue();

                // check vlan is 1-4094
                if (vlan.length() != 0 && !InputChecker.checkNumberRange(getRootPane(),
                        paramVlan.getLabel(),
                        vlan,
                        1,
                        4094)) {
                    return false;
                }

                // check at least ipv4 or ipv6
                if (vlan.length() != 0 && !dhcp4 && addr4.length() == 0 && addr6.length() == 0) {
                    String msg = Language.Msg249 + "\nInterface " + vlan;
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }

                // check dhcpv4
                if (dhcp4) {
                    if (!InputChecker.checkStringEmpty(getRootPane(), paramFallback.getLabel(), fallback)) {
                        return false;
                    }

                    if (!InputChecker.checkNumberMin(getRootPane(), paramFallback.getLabel(), fallback, 0)) {
                        return false;
                    }

                    // check fallback 0 relationship with ipv4
                    if (fallback.equals("0")) {
                        if (addr4.length() != 0 || mask4.length() != 0) {
                            String msg = Language.Msg247 + "\nInterface " + vlan;
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return false;
                        }
                    }
                    else {
                        if (addr4.length() == 0 && mask4.length() == 0) {
                            String msg = Language.Msg248 + "\nInterface " + vlan;
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return false;
                        }
                    }
                }

                // check ipv4
                if (addr4.length() != 0 || mask4.length() != 0) {
                    if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr4.getLabel(), addr4)) {
                        return false;
                    }

                    if (!InputChecker.checkIpAddress(getRootPane(), paramAddr4.getLabel(), addr4)) {
                        return false;
                    }

                    if (!InputChecker.checkStringEmpty(getRootPane(), paramMask4.getLabel(), mask4)) {
                        return false;
                    }

                    // Interface IPv4 masks are limited to 1 to 30, narrower than the 1 to 32
                    // allowed for routes.
                    if (!InputChecker.checkNumberRange(getRootPane(), paramMask4.getLabel(), mask4, 1, 30)) {
                        return false;
                    }
                }

                // check ipv6
                if (addr6.length() != 0 || mask6.length() != 0) {
                    if (!InputChecker.checkStringEmpty(getRootPane(), paramAddr6.getLabel(), addr6)) {
                        return false;
                    }

                    if (!InputChecker.checkIpAddress(getRootPane(), paramAddr6.getLabel(), addr6)) {
                        return false;
                    }

                    if (!InputChecker.checkStringEmpty(getRootPane(), paramMask6.getLabel(), mask6)) {
                        return false;
                    }

                    if (!InputChecker
                            .checkNumberRange(getRootPane(), paramMask6.getLabel(), mask6, 1, 128)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Route table with four columns per route: network, mask length, gateway and next hop VLAN.
     */
    private class RoutePanel extends TablePanel {
        public RoutePanel() {
            super();

            // create component
            JLabel labTitle = new TableTitleLabel("IP Routes");

            JLabel labNetwork = new TableHeaderLabel("Network");
            JLabel labMask = new TableHeaderLabel("Mask Length");
            JLabel labGateway = new TableHeaderLabel("Gateway");
            JLabel labHopVlan = new TableHeaderLabel("Next Hop VLAN");

            setPrefferedWidth(labNetwork, 120);
            setPrefferedWidth(labGateway,120);

            // add layout
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labNetwork, gc);
            add(labMask, gc);
            add(labGateway, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labHopVlan, gc);

            for (String index : getMibParamIndexes("i2000easNetwork")) {
                MibParameter paramNetwork = getMibParameter("i2000easNetwork", index);
                // Chooses the hop field's last argument: "" when a network is set, "0" when the
                // row is empty or has no parameter.
                boolean isNetwork = paramNetwork != null && paramNetwork.getValue().length() != 0;
                String route = "Route " + (paramNetwork == null ? "" : paramNetwork.getValue());

                JTextField txtAddr = new MibTextFieldTrailing("i2000easNetwork", index, route + " "
                        + labNetwork.getText());
                JTextField txtMask = new MibTextField("i2000easMaskLength", index, route + " "
                        + labMask.getText(),
                        "0");
                JTextField txtGateway = new MibTextFieldTrailing("i2000easGateway", index, route + " "
                        + labGateway.getText());
                JTextField txtHopVlan = new MibTextField("i2000easNextHopVLAN", index, route + " "
                        + labHopVlan.getText(),
                        isNetwork ? "" : "0");

                gc.gridwidth = 1;
                add(txtAddr, gc);
                add(txtMask, gc);
                add(txtGateway, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtHopVlan, gc);
            }
        }

        /**
         * Checks each route row with a non-empty network, returning false at the first failure.
         * Empty rows are skipped here, and getInput marks their other columns as not configurable.
         */
        @Override
        protected boolean checkInput() {
            for (String index : getParamIndexes("i2000easNetwork")) {
                Parameter paramAddr = getParameter("i2000easNetwork", index);
                Parameter paramMask = getParameter("i2000easMaskLength", index);
                Parameter paramGateway = getParameter("i2000easGateway", index);
                Parameter paramHop = getParameter("i2000easNextHopVLAN", index);

                String addr = paramAddr.getValue();
                String mask = paramMask.getValue();
                String gateway = paramGateway.getValue();
                String hop = paramHop.getValue();

                // Decided before the empty check; for a non-empty network it selects the mask
                // limit, 1 to 128 for IPv6 and 1 to 32 for IPv4.
                boolean ip6 = IpHelper.isIp6Address(addr);
                // Literal, case-sensitive prefix test, so only the lowercase "fe80:" form turns on
                // the next hop range check further down.
                boolean linkAddr = gateway.startsWith("fe80:");	//is ipv6 link local address
                
                if (addr.length() != 0) {
                    if (!InputChecker.checkIpAddress(getRootPane(), paramAddr.getLabel(), addr)) {
                        return false;
                    }

                    if (!InputChecker.checkStringEmpty(getRootPane(), paramMask.getLabel(), mask)) {
                        return false;
                    }

                    if (ip6) {
                        if (!addr.equals("::") && !addr.equals("00::00")) {
                        	if (!InputChecker.checkNumberRange(getRootPane(), paramMask.getLabel(), mask, 1, 128)) {
                        		return false;
                        	}
                        }
                    }
                    else {
                        if (!addr.equals("0.0.0.0")) {
                        	if (!InputChecker.checkNumberRange(getRootPane(), paramMask.getLabel(), mask, 1, 32)) {
                        		return false;
                        	}
                        }
                    }

                    if (!InputChecker.checkStringEmpty(getRootPane(), paramGateway.getLabel(), gateway)) {
                        return false;
                    }

                    if (!InputChecker.checkIpAddress(getRootPane(), paramGateway.getLabel(), gateway)) {
                        return false;
                    }

                    // The next hop must always be filled in, but it is range-checked (1 to 4095)
                    // only when the gateway starts with "fe80:".
                    if (!InputChecker.checkStringEmpty(getRootPane(), paramHop.getLabel(), hop)) {
                        return false;
                    }

                    if (linkAddr) {
                    	if (!InputChecker.checkNumberRange(getRootPane(), paramHop.getLabel(), hop, 1, 4095)) {
                    		return false;
                    	}
                    }
                }
            }

            return true;
        }

        /**
         * Runs before the base class collects values: for every route with an empty network, the
         * mask, gateway and hop parameters are marked not configurable so those columns are held
         * back. The network parameter itself is left as it is.
         */
        @Override
        protected Parameter[] getInput() {
            // set empty primary key value as not configurable
            for (String index : getParamIndexes("i2000easNetwork")) {
                Parameter paramAddr = getParameter("i2000easNetwork", index);
                Parameter paramMask = getParameter("i2000easMaskLength", index);
                Parameter paramGateway = getParameter("i2000easGateway", index);
                Parameter paramHop = getParameter("i2000easNextHopVLAN", index);

                if (paramAddr.getValue().length() == 0) {
                    paramMask.setConfiguable(false);
                    paramGateway.setConfiguable(false);
                    paramHop.setConfiguable(false);
                }
            }

            return super.getInput();
        }
    }

    /**
     * Reacts only to SELECTED, so the DESELECTED event for the old item does not trigger a second
     * setDns call on each change.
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
     * Binds one interface row's DHCPv4 checkbox to its fallback field; it reacts to both check and
     * uncheck events.
     */
    private class Dhcp4Listener implements ItemListener {
        private JCheckBox dhcp;
        private JTextField fallback;

        Dhcp4Listener(JCheckBox dhcp, JTextField fallback) {
            this.dhcp = dhcp;
            this.fallback = fallback;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            panInterface.setDhcp4(dhcp, fallback);
        }
    }

    /**
     * Binds one interface row's DHCPv6 checkbox to its rapid commit checkbox; it reacts to both
     * check and uncheck events.
     */
    private class Dhcp6Listener implements ItemListener {
        private JCheckBox dhcp;
        private JCheckBox rapid;

        Dhcp6Listener(JCheckBox dhcp, JCheckBox rapid) {
            this.dhcp = dhcp;
            this.rapid = rapid;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            panInterface.setDhcp6(dhcp, rapid);
        }
    }
}
