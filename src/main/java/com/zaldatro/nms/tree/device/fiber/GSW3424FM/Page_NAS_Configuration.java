/*
 * Builds a configuration page for network access server settings on a device agent, with a table
 * of global settings stacked above a table of per-port settings. Each editable control is created
 * with a property name made of the inherited prefix plus an object name and an instance suffix:
 * ".0" for the global scalars and a table index for each port row. Item listeners enable or
 * disable dependent controls, and each listener is fired once by hand during construction so the
 * starting enabled state matches the value already shown. Both panels override checkInput to
 * validate their values, and each returns false at the first rejected value.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Page holding the global panel and the port panel, laid out one above the other.
 */
public class Page_NAS_Configuration extends MibConfigPagePanel {

    //---------------------------------------------------------------------------------------------
    //     Construction
    //---------------------------------------------------------------------------------------------

    public Page_NAS_Configuration(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        // Runs after super(root, agent) because the inner panels read the inherited prefix and
        // agent while they are being built.
        init();
    }

    //---------------------------------------------------------------------------------------------
    //     Privates
    //---------------------------------------------------------------------------------------------

    private void init() {
        JPanel panSystem = new SystemPanel();
        JPanel panPort = new PortPanel();

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER makes each added panel finish its own row, so the port panel sits under the
        // system panel; the bottom inset of 10 leaves a gap after each, and WEST keeps both
        // left-aligned.
        gc.gridwidth = GridBagConstraints.REMAINDER;

        this.add(panSystem, gc);
        this.add(panPort, gc);
    }
    
    //---------------------------------------------------------------------------------------------
    //     Inner Class
    //---------------------------------------------------------------------------------------------

    private class SystemPanel extends TablePanel {

        /**
         * Builds a grid of label, value and, for the four time fields, a "seconds" unit cell. Each
         * row's label text is also passed to its control as that control's label, so the header
         * text and the parameter label stay identical.
         */
        public SystemPanel() {
            JLabel labTitle = new TableTitleLabel("Network Access Server Configuration");
            JLabel labMode = new TableHeaderLabelLeading("Mode");
            JLabel labAuth = new TableHeaderLabelLeading("Reauthentication Enabled");
            JLabel labAuthPeriod = new TableHeaderLabelLeading("Reauthentication Period");
            JLabel labTimeout = new TableHeaderLabelLeading("EAPOL Timeout");
            JLabel labAgingPeriod = new TableHeaderLabelLeading("Aging Period");
            JLabel labHoldTime = new TableHeaderLabelLeading("Hold Time");
            JLabel labQos = new TableHeaderLabelLeading("RADIUS-Assigned QoS Enabled");
            JLabel labVlan = new TableHeaderLabelLeading("RADIUS-Assigned VLAN Enabled");
            JLabel labGuestVlan = new TableHeaderLabelLeading("Guest VLAN Enabled");
            JLabel labGuestId = new TableHeaderLabelLeading("Guest VLAN ID");
            JLabel labMaxCount = new TableHeaderLabelLeading("Max. Reauth. Count");
            JLabel labAllowGuest = new TableHeaderLabelLeading("Allow Guest VLAN if EAPOL Seen");

            // The option ids "true"/"false" are the values bound to the property;
            // "Enabled"/"Disabled" are only display text.
            JComboBox<OptionItem> cboxMode = new MibComboBox(prefix + "NasConfigGlobalNasMode.0",
                    labMode.getText(),
                    new OptionItem[] {
                    new OptionItem("true", "Enabled"),
                    new OptionItem("false", "Disabled") });

            JCheckBox ckboxAuth = new MibCheckBoxLeading(
                    prefix + "NasConfigGlobalReauthenticationMode.0",
                    labAuth.getText(),
                    CheckItem.TRUE_FALSE);
            JTextField txtAuthPeriod = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalReauthenticationPeriod.0",
                    labAuthPeriod.getText());
            JTextField txtTimeout = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalEapolTimeout.0",
                    labTimeout.getText());
            JTextField txtAgingPeriod = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalAgingPeriod.0",
                    labAgingPeriod.getText());
            JTextField txtHoldTime = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalAuthFailureHoldTime.0",
                    labHoldTime.getText());
            JCheckBox ckboxQos = new MibCheckBoxLeading(
                    prefix + "NasConfigGlobalRadiusAssignedQosMode.0",
                    labQos.getText(),
                    CheckItem.TRUE_FALSE);
            JCheckBox ckboxVlan = new MibCheckBoxLeading(
                    prefix + "NasConfigGlobalRadiusAssignedVlanMode.0",
                    labVlan.getText(),
                    CheckItem.TRUE_FALSE);
            JCheckBox ckboxGuestVlan = new MibCheckBoxLeading(
                    prefix + "NasConfigGlobalGuestVlanMode.0",
                    labGuestVlan.getText(),
                    CheckItem.TRUE_FALSE);
            JTextField txtGuestId = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalGuestVlanId.0",
                    labGuestId.getText());
            JTextField txtMaxCount = new MibTextFieldLeading(
                    prefix + "NasConfigGlobalMaxReauthrequestsCount.0",
                    labMaxCount.getText());
            JCheckBox ckboxAllowGuest = new MibCheckBoxLeading(
                    prefix + "NasConfigGlobalGuestVlanAllowEapols.0",
                    labAllowGuest.getText(),
                    CheckItem.TRUE_FALSE);
            // Four separate unit fields are needed because a Swing component can have only one
            // parent, so one instance cannot appear in four rows.
            JTextField txtSecond1 = new TableLabelTextField("seconds");
            JTextField txtSecond2 = new TableLabelTextField("seconds");
            JTextField txtSecond3 = new TableLabelTextField("seconds");
            JTextField txtSecond4 = new TableLabelTextField("seconds");

            // The listener is then invoked directly with a synthetic event (id -1) whose state
            // mirrors the current check state. This way the period field starts disabled when
            // reauthentication is off. Index 0 is the listener added on this line only as long as
            // no other listener was registered on the checkbox first.
            ckboxAuth.addItemListener(new AuthListener(txtAuthPeriod));
            ckboxAuth.getItemListeners()[0].itemStateChanged(
                    new ItemEvent(ckboxAuth,
                            -1,
                            null,
                            ckboxAuth.isSelected() ?
                                    ItemEvent.SELECTED : ItemEvent.DESELECTED));
            // The guest VLAN checkbox gates the guest VLAN ID, the max reauth count and the
            // allow-guest box, using the same add-then-fire sequence as the reauthentication
            // checkbox.
            ckboxGuestVlan.addItemListener(new GuestVlanListener(new Component[] {
                    txtGuestId, txtMaxCount, ckboxAllowGuest }));
            ckboxGuestVlan.getItemListeners()[0].itemStateChanged(
                    new ItemEvent(ckboxGuestVlan,
                            -1,
                            null,
                            ckboxGuestVlan.isSelected() ?
                                    ItemEvent.SELECTED : ItemEvent.DESELECTED));
            // Widens the first numeric field to 80 pixels; the other value cells in that grid
            // column follow the column width.
            setPrefferedWidth(txtAuthPeriod, 80);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // The title spans the whole row. Each later row adds its leading cells with gridwidth
            // 1 and its last cell with REMAINDER, which ends the row. In two-cell rows the value
            // control therefore also stretches across the unit column.
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxMode, gc);

            gc.gridwidth = 1;
            add(labAuth, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxAuth, gc);

            // Three-cell row: label, value, then the unit cell that ends the row.
            gc.gridwidth = 1;
            add(labAuthPeriod, gc);
            add(txtAuthPeriod, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSecond1, gc);

            gc.gridwidth = 1;
            add(labTimeout, gc);
            add(txtTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSecond2, gc);

            gc.gridwidth = 1;
            add(labAgingPeriod, gc);
            add(txtAgingPeriod, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSecond3, gc);

            gc.gridwidth = 1;
            add(labHoldTime, gc);
            add(txtHoldTime, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtSecond4, gc);

            gc.gridwidth = 1;
            add(labQos, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxQos, gc);

            gc.gridwidth = 1;
            add(labVlan, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxVlan, gc);

            gc.gridwidth = 1;
            add(labGuestVlan, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxGuestVlan, gc);

            gc.gridwidth = 1;
            add(labGuestId, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtGuestId, gc);

            gc.gridwidth = 1;
            add(labMaxCount, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtMaxCount, gc);

            gc.gridwidth = 1;
            add(labAllowGuest, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckboxAllowGuest, gc);
        }

        /**
         * Validates the numeric global values in a fixed order and stops at the first failure, so
         * at most one error is reported per call. For example, a reauthentication period of 0
         * fails the first check and the later fields are not examined. Fields disabled by the
         * listeners are still checked, so the guest VLAN ID must be in range even when guest VLAN
         * is unchecked.
         */
        @Override
        public boolean checkInput() {
            Parameter paramAuthPeriod = getParameter(
                    prefix + "NasConfigGlobalReauthenticationPeriod.0");
            Parameter paramTimeout = getParameter(
                    prefix + "NasConfigGlobalEapolTimeout.0");
            Parameter paramAgingPeriod = getParameter(
                    prefix + "NasConfigGlobalAgingPeriod.0");
            Parameter paramHoldTime = getParameter(
                    prefix + "NasConfigGlobalAuthFailureHoldTime.0");
            Parameter paramGuestId = getParameter(
                    prefix + "NasConfigGlobalGuestVlanId.0");
            Parameter paramMaxCount = getParameter(
                    prefix + "NasConfigGlobalMaxReauthrequestsCount.0");
            // Values come from the parameter objects registered under each property name, not from
            // the text field references created in the constructor.
            String authPeriod = paramAuthPeriod.getValue(),
                   timeout = paramTimeout.getValue(),
                   agingPeriod = paramAgingPeriod.getValue(),
                   holdTime = paramHoldTime.getValue(),
                   guestId = paramGuestId.getValue(),
                   maxCount = paramMaxCount.getValue();

            // The root pane is passed as the parent component for whatever the checker displays.
            // Both bounds are given as inclusive limits, for example 1 and 3600 for the period.
            if (!InputChecker.checkNumberRange(getRootPane(), paramAuthPeriod.getLabel(), authPeriod, 1, 3600))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), timeout, 1, 65535))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramAgingPeriod.getLabel(), agingPeriod, 10, 1000000))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramHoldTime.getLabel(), holdTime, 10, 1000000))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramGuestId.getLabel(), guestId, 1, 4095))
                return false;
            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxCount.getLabel(), maxCount, 1, 255))
                return false;
            return true;
        }
    }

    private class PortPanel extends TablePanel {

        /**
         * Builds a header row of seven column titles, then one eight-cell row for each index of
         * the admin-state table reported by the agent. The same index is appended to every
         * per-port property name in that row.
         */
        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labAdmin = new TableHeaderLabel("Admin State");
            // HTML with <BR> wraps these headers onto two lines. The tags are stripped again when
            // the text is reused as a parameter label.
            JLabel labQos = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>QoS Enabled");
            JLabel labVlan = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>VLAN Enabled");
            JLabel labGuestVlan = new TableHeaderLabel("<HTML>Guest <BR>VLAN Enabled");
            JLabel labState = new TableHeaderLabel("Port State");
            JLabel labRestart = new TableHeaderLabel("Restart");

            // Raises the header row height to 50 so the two-line HTML headers fit.
            setPrefferedHeigh(labPort, 50);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labPort, gc);
            add(labAdmin, gc);
            add(labQos, gc);
            add(labVlan, gc);
            add(labGuestVlan, gc);
            add(labState, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labRestart, gc);

            for (String index : agent.getMibTableIndexes(prefix + "NasConfigReAuthAdminState")) {
                // The displayed port number is the index modulo 1000; for example, index "1005"
                // gives port 5. A non-numeric index makes parseInt throw NumberFormatException.
                int port = Integer.parseInt(index) % 1000;
                String portName = "Port " + port;

                JTextField txtPort = new TableLabelTextField(port + "");

                // The option ids are the admin-state values bound to the property, and
                // AdminListener branches on these same ids. The label becomes, for example, "Port
                // 5 Admin State".
                JComboBox<OptionItem> cboxAdmin = new MibComboBox(
                        prefix + "NasConfigReAuthAdminState." + index,
                        portName + " " + labAdmin.getText(),
                        new OptionItem[] {
                        new OptionItem("forceAuthorized", "Force Authorized"),
                        new OptionItem("forceUnAuthorized", "Force Unauthorized"),
                        new OptionItem("auto", "Port-base 802.1X"),
                        new OptionItem("dot1xSingle", "Single 802.1X"),
                        new OptionItem("dot1xmulti", "Multi 802.1X"),
                        new OptionItem("macBased", "MAC-based Auth.") });

                // After stripping, the label reads like "Port 5 RADIUS-Assigned QoS Enabled".
                JCheckBox ckboxQos = new MibCheckBox(
                        prefix + "NasConfigReAuthRadiusAssignedQosState." + index,
                        portName + " " + labQos.getText().replace("<HTML>", "").replace("<BR>", ""),
                        CheckItem.TRUE_FALSE);
                JCheckBox ckboxVlan = new MibCheckBox(
                        prefix + "NasConfigReAuthRadiusAssignedVlanState." + index,
                        portName + " " + labVlan.getText().replace("<HTML>", "").replace("<BR>", ""),
                        CheckItem.TRUE_FALSE);
                JCheckBox ckboxGuestVlan = new MibCheckBox(
                        prefix + "NasConfigReAuthGuestVlanState." + index,
                        portName + " " + labGuestVlan.getText().replace("<HTML>", "").replace("<BR>", ""),
                        CheckItem.TRUE_FALSE);

                // Read-only cell that shows the port's status value through the listed id-to-text
                // mapping.
                JTextField txtState = new MibLabelTextFieldLeading(
                        prefix + "NasStatusStatus." + index,
                        new OptionItem[] {
                        new OptionItem("linkDown", "Link Down"),
                        new OptionItem("authorized", "Authorized"),
                        new OptionItem("unAuthorized", "Unauthorized"),
                        new OptionItem("disabled", "Globally Disabled") });
                // Both buttons are bound to the same control object for this port: "true" is sent
                // for reauthenticate and "false" for reinitialize.
                JButton btReAuth = new MibButton(
                        prefix + "NasControlPortNow." + index,
                        "true",
                        "Reauthenticate");
                JButton btReInit = new MibButton(
                        prefix + "NasControlPortNow." + index,
                        "false",
                        "Reinitialize");

                // Fired once with a synthetic SELECTED event carrying the current item, so the
                // checkboxes and buttons start out enabled or disabled according to the loaded
                // admin state.
                cboxAdmin.addItemListener(
                        new AdminListener(ckboxQos, ckboxVlan, ckboxGuestVlan, btReAuth, btReInit));
                cboxAdmin.getItemListeners()[0].itemStateChanged(
                        new ItemEvent(cboxAdmin,
                                -1,
                                cboxAdmin.getSelectedItem(),
                                ItemEvent.SELECTED));

                // Each port row puts its first seven cells at width 1, and the Reinitialize button
                // ends the row.
                gc.gridwidth = 1;
                add(txtPort, gc);
                add(cboxAdmin, gc);
                add(ckboxQos, gc);
                add(ckboxVlan, gc);
                add(ckboxGuestVlan, gc);
                add(txtState, gc);
                add(btReAuth, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(btReInit, gc);
            }
        }

        /**
         * Rejects the page if any port that belongs to a static aggregation group, or that has
         * LACP enabled, is set to an admin state other than forceAuthorized. It reports only the
         * first such port, showing Msg258 followed by the port name.
         */
        @Override
        protected boolean checkInput() {
            // Collects the ports of every aggregation group by expanding each group's member value
            // with BitHelper.toBitArray. The set removes duplicates when a port appears in more
            // than one group.
            HashSet<Integer> hmStatics = new HashSet<>();
            for (String index : agent.getMibTableIndexes(
                    prefix + "AggrConfigGroupPortMembers")) {
                String member = agent.getMibPropertyValue(
                        prefix + "AggrConfigGroupPortMembers" + "." + index);

                hmStatics.addAll(Arrays.asList(BitHelper.toBitArray(member)));
            }

            // Walks the admin-state parameters of this page, so it checks the values currently
            // shown rather than the agent's stored admin state.
            for (String index : getParameterIndexes(
                    prefix + "NasConfigReAuthAdminState")) {
                Parameter paramAdmin = getParameter(
                        prefix + "NasConfigReAuthAdminState" + "." + index);
                String admin = paramAdmin.getValue();
                // The port is derived with the same index modulo 1000 rule as the row labels, so
                // it can be matched against the aggregation member set.
                int port = Integer.parseInt(index) % 1000;
                // LACP mode is read from the agent's property values under the same index; only
                // the exact string "true" counts as enabled.
                String lacp = agent.getMibPropertyValue(
                        prefix + "LacpConfigPortDot3adAggrActorAdminMode" + "." + index);

                if ((hmStatics.contains(port) || lacp.equals("true")) &&
                        !admin.equals("forceAuthorized")) {
                    String msg = String.format("%s\n%s", Language.Msg258, "Port " + port);

                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Enables the reauthentication period field only while the checkbox is selected; a DESELECTED
     * event disables it.
     */
    private class AuthListener implements ItemListener {

        private JTextField period;

        public AuthListener(JTextField period) {
            this.period = period;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            period.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
        }

    }

    /**
     * Applies the same selected-means-enabled rule to every component in the array it was given.
     */
    private class GuestVlanListener implements ItemListener {

        private Component[] components;

        public GuestVlanListener(Component[] components) {
            this.components = components;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            for (Component comp : components) {
                comp.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
            }
        }

    }

    /**
     * Maps a port's admin mode to which of its controls are usable. "auto" and "dot1xSingle"
     * enable all five controls. "dot1xmulti" enables guest VLAN and both buttons but not the QoS
     * and VLAN boxes. "macBased" enables only the two buttons. The force modes disable all five.
     */
    private class AdminListener implements ItemListener {

        private JCheckBox qos;
        private JCheckBox vlan;
        private JCheckBox guestVlan;
        private JButton reauth;
        private JButton reinit;

        public AdminListener(JCheckBox qos,
                JCheckBox vlan,
                JCheckBox guestVlan,
                JButton reauth,
                JButton reinit) {
            this.qos = qos;
            this.vlan = vlan;
            this.guestVlan = guestVlan;
            this.reauth = reauth;
            this.reinit = reinit;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // The item is cast to OptionItem, so every entry in the admin combo must be an
            // OptionItem. Its id is the value matched below.
            String id = ((OptionItem)e.getItem()).id;

            // A combo change delivers DESELECTED for the old item and SELECTED for the new one.
            // Only the SELECTED event updates the controls, so the result always follows the newly
            // chosen mode.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                boolean portBase = id.equals("auto");
                boolean single = id.equals("dot1xSingle");
                boolean multi = id.equals("dot1xmulti");
                boolean macBase = id.equals("macBased");

                qos.setEnabled(portBase || single);
                vlan.setEnabled(portBase || single);
                guestVlan.setEnabled(portBase || single || multi);
                reauth.setEnabled(portBase || single || multi | macBase);
                reinit.setEnabled(portBase || single || multi | macBase);
            }
        }
    }
}
