/*
 * Builds a switch configuration page for network access server (802.1X-style) settings as two
 * stacked tables: one of global values keyed by scalar names ending in ".0", and one with a row
 * per port index read from the agent. Each control is bound to a key formed from the inherited
 * prefix and a name, so the page shows and edits those values without holding them in fields of
 * its own. Item listeners enable or disable dependent controls, and each one is fired once by hand
 * at build time so the initial enabled state matches the loaded values. SystemPanel.checkInput
 * range-checks the global numeric fields before they are accepted.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Top-level page; its inner panels and listeners are non-static inner classes, so they reach the
 * outer page's helpers and its inherited agent and prefix.
 */
public class Page_Security_Network_NAS_Configuration extends MibConfigPagePanel {

    public Page_Security_Network_NAS_Configuration(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        // Components are built only after super(root, agent) returns, because PortPanel asks agent
        // for table indexes while it is being constructed.
        init();
    }

    private void init() {
        JPanel panSystem = new SystemPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.WEST;
        // The 10-pixel bottom inset puts a gap between the two tables, and REMAINDER gives each
        // panel its own row, so the global table sits above the port table.
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panSystem, gc);
        this.add(panPort, gc);
    }

    /**
     * Two-column form of the global settings, where the four timer rows take a third column that
     * shows their unit.
     */
    private class SystemPanel
            extends MibConfigPagePanel.TablePanel {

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

            // The combo stores "true" or "false" under the key and shows Enabled or Disabled; the
            // header label's text is passed along with each key so the control carries the same
            // wording.
            JComboBox<MibConfigPagePanel.OptionItem> cboxMode = new MibComboBox(prefix + "NasConfigGlobalNasMode.0", labMode.getText(),
                    new MibConfigPagePanel.OptionItem[]{new OptionItem("true", "Enabled"), new OptionItem("false", "Disabled")});
            JCheckBox ckboxAuth = new MibCheckBoxLeading(prefix + "NasConfigGlobalReauthenticationMode.0", labAuth.getText(), MibConfigPagePanel.CheckItem.TRUE_FALSE);
            JTextField txtAuthPeriod = new MibTextFieldLeading(prefix + "NasConfigGlobalReauthenticationPeriod.0", labAuthPeriod.getText());
            JTextField txtTimeout = new MibTextFieldLeading(prefix + "NasConfigGlobalEapolTimeout.0", labTimeout.getText());
            JTextField txtAgingPeriod = new MibTextFieldLeading(prefix + "NasConfigGlobalAgingPeriod.0", labAgingPeriod.getText());
            JTextField txtHoldTime = new MibTextFieldLeading(prefix + "NasConfigGlobalAuthFailureHoldTime.0", labHoldTime.getText());
            JCheckBox ckboxQos = new MibCheckBoxLeading(prefix + "NasConfigGlobalRadiusAssignedQosMode.0", labQos.getText(), MibConfigPagePanel.CheckItem.TRUE_FALSE);
            JCheckBox ckboxVlan = new MibCheckBoxLeading(prefix + "NasConfigGlobalRadiusAssignedVlanMode.0", labVlan.getText(), MibConfigPagePanel.CheckItem.TRUE_FALSE);

            JCheckBox ckboxGuestVlan = new MibCheckBoxLeading(prefix + "NasConfigGlobalGuestVlanMode.0", labGuestVlan.getText(), MibConfigPagePanel.CheckItem.TRUE_FALSE);

            JTextField txtGuestId = new MibTextFieldLeading(prefix + "NasConfigGlobalGuestVlanId.0", labGuestId.getText());
            JTextField txtMaxCount = new MibTextFieldLeading(prefix + "NasConfigGlobalMaxReauthrequestsCount.0", labMaxCount.getText());
            JCheckBox ckboxAllowGuest = new MibCheckBoxLeading(prefix + "NasConfigGlobalGuestVlanAllowEapols.0", labAllowGuest.getText(), MibConfigPagePanel.CheckItem.TRUE_FALSE);

            // Read-only unit cells, one for each of the four timer rows; each instance can sit in
            // only one place in the layout, so four are needed.
            JTextField txtSecond1 = new TableLabelTextField("seconds");
            JTextField txtSecond2 = new TableLabelTextField("seconds");
            JTextField txtSecond3 = new TableLabelTextField("seconds");
            JTextField txtSecond4 = new TableLabelTextField("seconds");

            // The reauthentication checkbox gates its period field; the synthetic event uses state
            // 1 (selected) or 2 (deselected) to match the checkbox, so a period loaded while
            // reauthentication is off starts disabled.
            ckboxAuth.addItemListener(new AuthListener(txtAuthPeriod));
            ckboxAuth.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxAuth, -1, null, ckboxAuth.isSelected() ? 1 : 2));

            // The guest VLAN checkbox gates three controls at once: the VLAN ID, the max reauth
            // count and the allow-if-EAPOL-seen checkbox, which are all enabled only while it is
            // ticked.
            ckboxGuestVlan.addItemListener(new GuestVlanListener(new Component[]{txtGuestId, txtMaxCount, ckboxAllowGuest}));
            ckboxGuestVlan.getItemListeners()[0].itemStateChanged(
                    new ItemEvent(ckboxGuestVlan, -1, null, ckboxGuestVlan.isSelected() ? 1 : 2));

            // Only the period field gets a fixed width of 80; the outer page's helper is reached
            // through the qualified this because this panel is an inner class.
            Page_Security_Network_NAS_Configuration.this.setPrefferedWidth(txtAuthPeriod, 80);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // Each row follows one pattern: cells added with gridwidth 1, and the last cell with
            // REMAINDER to end the row, so changing the order of these adds reorders or breaks the
            // rows.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(cboxMode, gc);
            gc.gridwidth = 1;
            this.add(labAuth, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxAuth, gc);
            gc.gridwidth = 1;
            this.add(labAuthPeriod, gc);
            this.add(txtAuthPeriod, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSecond1, gc);
            gc.gridwidth = 1;
            this.add(labTimeout, gc);
            this.add(txtTimeout, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSecond2, gc);
            gc.gridwidth = 1;
            this.add(labAgingPeriod, gc);
            this.add(txtAgingPeriod, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSecond3, gc);
            gc.gridwidth = 1;
            this.add(labHoldTime, gc);
            this.add(txtHoldTime, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtSecond4, gc);
            gc.gridwidth = 1;
            this.add(labQos, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxQos, gc);
            gc.gridwidth = 1;
            this.add(labVlan, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxVlan, gc);
            gc.gridwidth = 1;
            this.add(labGuestVlan, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxGuestVlan, gc);
            gc.gridwidth = 1;
            this.add(labGuestId, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtGuestId, gc);
            gc.gridwidth = 1;
            this.add(labMaxCount, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtMaxCount, gc);
            gc.gridwidth = 1;
            this.add(labAllowGuest, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckboxAllowGuest, gc);
        }

        /**
         * Checks six numeric values in a fixed order and returns false at the first failure, so
         * only one bad value is dealt with per call. The checks run whether or not a field is
         * enabled, so, for example, the guest VLAN ID must be in range even while guest VLAN is
         * off.
         */
        @Override
        public boolean checkInput() {
            // Values are read back through the same keys the fields were built with, so a key
            // renamed in the constructor must be renamed here as well.
            MibConfigPagePanel.Parameter paramAuthPeriod = getParameter(prefix + "NasConfigGlobalReauthenticationPeriod.0");
            MibConfigPagePanel.Parameter paramTimeout = getParameter(prefix + "NasConfigGlobalEapolTimeout.0");
            MibConfigPagePanel.Parameter paramAgingPeriod = getParameter(prefix + "NasConfigGlobalAgingPeriod.0");
            MibConfigPagePanel.Parameter paramHoldTime = getParameter(prefix + "NasConfigGlobalAuthFailureHoldTime.0");
            MibConfigPagePanel.Parameter paramGuestId = getParameter(prefix + "NasConfigGlobalGuestVlanId.0");
            MibConfigPagePanel.Parameter paramMaxCount = getParameter(prefix + "NasConfigGlobalMaxReauthrequestsCount.0");

            String authPeriod = paramAuthPeriod.getValue();
            String timeout = paramTimeout.getValue();
            String agingPeriod = paramAgingPeriod.getValue();
            String holdTime = paramHoldTime.getValue();
            String guestId = paramGuestId.getValue();
            String maxCount = paramMaxCount.getValue();

            // The root pane and the parameter's label go to InputChecker along with the value;
            // with bounds 1 to 3600, a period of "0" or "3601" stops validation here.
            if (!InputChecker.checkNumberRange(getRootPane(), paramAuthPeriod.getLabel(), authPeriod, 1, 3600)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), timeout, 1, 65535)) {
                return false;
            }

            // Aging period and hold time share the bounds 10 to 1000000, so "9" fails while "10"
            // passes.
            if (!InputChecker.checkNumberRange(getRootPane(), paramAgingPeriod.getLabel(), agingPeriod, 10, 1000000)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramHoldTime.getLabel(), holdTime, 10, 1000000)) {
                return false;
            }

            // The guest VLAN ID must lie between 1 and 4095, and the max reauth count checked next
            // between 1 and 255.
            if (!InputChecker.checkNumberRange(getRootPane(), paramGuestId.getLabel(), guestId, 1, 4095)) {
                return false;
            }

            if (!InputChecker.checkNumberRange(getRootPane(), paramMaxCount.getLabel(), maxCount, 1, 255)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Grid with one row per port: admin mode, three per-port checkboxes, a read-only status and
     * two action buttons.
     */
    private class PortPanel
            extends MibConfigPagePanel.TablePanel {

        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labAdmin = new TableHeaderLabel("Admin State");
            JLabel labQos = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>QoS Enabled");
            JLabel labVlan = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>VLAN Enabled");
            JLabel labGuestVlan = new TableHeaderLabel("<HTML>Guest <BR>VLAN Enabled");
            JLabel labState = new TableHeaderLabel("Port State");
            JLabel labRestart = new TableHeaderLabel("Restart");

            // Raising the Port header to 50 pixels sets the height of the whole header row, which
            // leaves room for the two-line HTML labels beside it.
            Page_Security_Network_NAS_Configuration.this.setPrefferedHeigh(labPort, 50);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // The title spans the full width; the seven column headers follow, with the last
            // ending the header row.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labPort, gc);
            this.add(labAdmin, gc);
            this.add(labQos, gc);
            this.add(labVlan, gc);
            this.add(labGuestVlan, gc);
            this.add(labState, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labRestart, gc);

            // Rows come from the indexes of the admin state table, and every other key in the row
            // reuses that same index, so the columns of one row always refer to one port.
            for (String index : agent.getMibTableIndexes(prefix + "NasConfigReAuthAdminState")) {
                // Only the last three digits are shown as the port number, e.g. index "1005" gives
                // 1005 % 1000 = 5; an index that is not an integer makes parseInt throw.
                JTextField txtPort = new TableLabelTextField(String.valueOf(Integer.parseInt(index) % 1000));

                // Six admin modes; the ids stored here are the ones AdminListener compares
                // against.
                JComboBox<MibConfigPagePanel.OptionItem> cboxAdmin = new MibComboBox(
                        prefix + "NasConfigReAuthAdminState." + index, labAdmin.getText(),
                        new MibConfigPagePanel.OptionItem[]{
                            new OptionItem("forceAuthorized", "Force Authorized"),
                            new OptionItem("forceUnAuthorized", "Force Unauthorized"),
                            new OptionItem("auto", "Port-base 802.1X"),
                            new OptionItem("dot1xSingle", "Single 802.1X"),
                            new OptionItem("dot1xmulti", "Multi 802.1X"),
                            new OptionItem("macBased", "MAC-based Auth.")});

                // The HTML markup is stripped so the checkbox gets a plain label, e.g.
                // "<HTML>RADIUS-Assigned <BR>QoS Enabled" becomes "RADIUS-Assigned QoS Enabled".
                JCheckBox ckboxQos = new MibCheckBox(prefix + "NasConfigReAuthRadiusAssignedQosState." + index,
                        labQos.getText().replace("<HTML>", "").replace("<BR>", ""), MibConfigPagePanel.CheckItem.TRUE_FALSE);

                JCheckBox ckboxVlan = new MibCheckBox(prefix + "NasConfigReAuthRadiusAssignedVlanState." + index,
                        labVlan.getText().replace("<HTML>", "").replace("<BR>", ""), MibConfigPagePanel.CheckItem.TRUE_FALSE);

                JCheckBox ckboxGuestVlan = new MibCheckBox(prefix + "NasConfigReAuthGuestVlanState." + index,
                        labGuestVlan.getText().replace("<HTML>", "").replace("<BR>", ""), MibConfigPagePanel.CheckItem.TRUE_FALSE);

                // Status is shown as read-only text, with raw ids such as "disabled" shown as
                // "Globally Disabled".
                JTextField txtState = new MibLabelTextFieldLeading(prefix + "NasStatusStatus." + index,
                        new MibConfigPagePanel.OptionItem[]{
                            new OptionItem("linkDown", "Link Down"),
                            new OptionItem("authorized", "Authorized"),
                            new OptionItem("unAuthorized", "Unauthorized"),
                            new OptionItem("disabled", "Globally Disabled")});

                // Both buttons are bound to the same control key and differ only in the value they
                // carry: "true" for reauthenticate, "false" for reinitialize.
                JButton btReAuth = new MibButton(prefix + "NasControlPortNow." + index, "true", "Reauthenticate");
                JButton btReInit = new MibButton(prefix + "NasControlPortNow." + index, "false", "Reinitialize");

                cboxAdmin.addItemListener(new AdminListener(ckboxQos, ckboxVlan, ckboxGuestVlan, btReAuth, btReInit));
                // A synthetic selected event carrying the current item sets this row's enabled
                // state from the loaded mode before any user change.
                cboxAdmin.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxAdmin, -1, cboxAdmin.getSelectedItem(), 1));

                // The seven cells of the row match the seven headers; the Reinitialize button ends
                // the row.
                gc.gridwidth = 1;
                this.add(txtPort, gc);
                this.add(cboxAdmin, gc);
                this.add(ckboxQos, gc);
                this.add(ckboxVlan, gc);
                this.add(ckboxGuestVlan, gc);
                this.add(txtState, gc);
                this.add(btReAuth, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(btReInit, gc);
            }
        }
    }

    /**
     * Enables the reauthentication period field only while the reauthentication checkbox is
     * selected.
     */
    private class AuthListener
            implements ItemListener {

        private JTextField period;

        public AuthListener(JTextField period) {
            this.period = period;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // State change 1 is ItemEvent.SELECTED, so any deselect, whether real or synthetic
            // with 2, disables the field.
            this.period.setEnabled(e.getStateChange() == 1);
        }
    }

    /**
     * Applies one selected-or-not state to a group of components, enabling them all or disabling
     * them all together.
     */
    private class GuestVlanListener implements ItemListener {

        private Component[] components;

        public GuestVlanListener(Component[] components) {
            this.components = components;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            for (Component comp : this.components) {
                comp.setEnabled(e.getStateChange() == 1);
            }
        }
    }

    /**
     * Enables a port row's controls according to the chosen admin mode.
     */
    private class AdminListener
            implements ItemListener {

        private JCheckBox qos;
        private JCheckBox vlan;
        private JCheckBox guestVlan;
        private JButton reauth;
        private JButton reinit;

        public AdminListener(JCheckBox qos, JCheckBox vlan, JCheckBox guestVlan, JButton reauth, JButton reinit) {
            this.qos = qos;
            this.vlan = vlan;
            this.guestVlan = guestVlan;
            this.reauth = reauth;
            this.reinit = reinit;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // The item is cast to OptionItem, which holds for the admin combo since its items are
            // all built as OptionItem.
            String id = ((MibConfigPagePanel.OptionItem) e.getItem()).id;

            // Deselect events are ignored, because picking a new item also fires a selected event
            // for it, and that event alone sets the final state.
            if (e.getStateChange() == 1) {
                boolean portBase = id.equals("auto");
                boolean single = id.equals("dot1xSingle");
                boolean multi = id.equals("dot1xmulti");
                boolean macBase = id.equals("macBased");

                // QoS and VLAN are enabled only for "auto" and "dot1xSingle"; guest VLAN also for
                // "dot1xmulti"; both buttons for those three and "macBased". For example,
                // "macBased" enables only the two buttons, while either force mode disables all
                // five controls.
                this.qos.setEnabled((portBase) || (single));
                this.vlan.setEnabled((portBase) || (single));
                this.guestVlan.setEnabled((portBase) || (single) || (multi));
                this.reauth.setEnabled((portBase) || (single) || (multi) | (macBase));
                this.reinit.setEnabled((portBase) || (single) || (multi) | (macBase));
            }
        }
    }
}
