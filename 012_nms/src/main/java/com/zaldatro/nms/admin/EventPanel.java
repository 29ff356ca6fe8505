/*
 * Builds an admin tab that edits the stored trap and syslog event settings and writes them back as
 * system properties. Two inner panels each read the properties from the database driver in
 * refresh(), copy them into their widgets, and in apply() validate the widgets and write a new
 * Properties set back. The shared button bar runs the trap panel's apply() first, then the syslog
 * panel's, and reloads both on success or on Cancel. A shared enable-checkbox listener greys out
 * every widget in a panel except the checkbox itself, so the panels' enabled state follows the
 * stored enable flags.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Tab panel that stacks the trap and syslog editors in a scroll pane, with Apply and Cancel
 * buttons at the bottom.
 */
@SuppressWarnings("serial")
public class EventPanel extends AdminPanel {
    /**
     * Created in the constructor; the button listeners and refreshTabPanel() call its apply() and
     * refresh().
     */
    private TrapPanel panTrapEvent;
    private SysLogPanel panSyslog;
    
    JComboBox  cboxFac_UserLog;
    JComboBox  cboxFac_ActionLog;
    JComboBox cboxSev_UserLog;
    JComboBox cboxSev_ActionLog;
    
    JPanel      panUserLog;
    JPanel      panActionLog;

    /**
     * The panel name goes to AdminPanel; the layout is built before refreshTabPanel() so both
     * sub-panels exist when it reads the database.
     */
    public EventPanel(String panelName) {
        super(panelName);
        // GridLayout with zero rows and one column stacks the two sub-panels vertically, each
        // getting equal height.
        JPanel pan = new JPanel(new GridLayout(0,1));
        pan.add(panTrapEvent = new TrapPanel());
        pan.add(panSyslog = new SysLogPanel());
        // The scroll pane's border is removed so only the sub-panels' titled borders show.
        JScrollPane jspC = new JScrollPane(pan);
        jspC.setBorder(null);
        
        setLayout(new BorderLayout()); 
        add(jspC, BorderLayout.CENTER);
        add(new ButtonPanel(), BorderLayout.SOUTH);
        // Each sub-panel has already loaded the properties in its own init(), so this reads them a
        // second time during construction.
        refreshTabPanel();
    }

    /**
     * Reloads both sub-panels from the stored properties, discarding unsaved edits; the Cancel
     * button and a successful Apply both call it.
     */
    public void refreshTabPanel() {
        panTrapEvent.refresh();
        panSyslog.refresh();
    }
    
    /**
     * Editor for the trap settings; its fields map one-to-one onto the trap* system property keys.
     */
    private class TrapPanel extends JPanel {
        private JCheckBox ckboxEnable;
        private JLabel    labIp;
        private JLabel    labPort;
        private JLabel    labCommunity;
        private JTextField  txtIp;
        private JTextField  txtPort;
        private JTextField  txtCommunity;
        private JCheckBox ckboxAddDeviceName;
        private JCheckBox ckboxDeviceDisconnect;
        private JCheckBox ckboxTrapForwarding;
        
        public TrapPanel() {
            init();
        }
        
        /**
         * Creates the widgets, lays them out with GridBagLayout, then loads the stored values.
         */
        private void init() {
            ckboxEnable         = new JCheckBox(Language.EnableTrapEvent, true);
            // The listener is attached before refresh() runs, so a stored trapEnable of "0"
            // unchecks the box and the listener then disables the rest of this panel.
            ckboxEnable.addItemListener(new EnableListener());
            
            labIp    = new JLabel(Language.TrapReceiverIP+":");
            labPort  = new JLabel(Language.Port1 + ":");
            labCommunity = new JLabel(Language.CommunityString+":");
            
            txtIp       = new JTextField(10);
            txtPort     = new JTextField(5);
            txtCommunity= new JTextField(10);
            ckboxAddDeviceName = new JCheckBox(Language.Msg166);
            ckboxDeviceDisconnect = new JCheckBox(Language.DeviceDisconnect);
            ckboxTrapForwarding = new JCheckBox(Language.TrapForwarding);
            // The two event-type checkboxes share one row, 20 pixels apart.
            Box boxType = new Box(BoxLayout.X_AXIS);
            boxType.add(ckboxTrapForwarding);
            boxType.add(Box.createHorizontalStrut(20));
            boxType.add(ckboxDeviceDisconnect);
           
            setBorder(UIFormatter.getTitleBorder("Trap", 2));
            setLayout(new GridBagLayout()); 
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor     = GridBagConstraints.WEST;
            Insets inset1 = new Insets(5,5,5,5);
            // Left insets of 50, 80 and 120 indent the enable checkbox, the field rows and the
            // event-type row progressively.
            Insets inset2 = new Insets(0,50,0,0);
            Insets inset3 = new Insets(0,80,0,0);
            
            gc.insets     = inset2;
            gc.weightx    = 1;
            // REMAINDER ends the grid row after a component, so each following add starts a new
            // row.
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(ckboxEnable, gc);
            
            gc.insets     = inset3;
            gc.weightx    = 0;
            gc.gridwidth  = 1;
            add(labIp, gc);
            
            gc.insets     = inset1;
            add(txtIp, gc);
            add(Box.createHorizontalStrut(10), gc);
            
            add(labPort, gc);
            // The port field closes the row that holds the IP label, IP field, a 10-pixel strut
            // and the port label.
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(txtPort, gc);
            
            gc.insets     = inset3;
            gc.gridwidth  = 1;
            add(labCommunity, gc);
            
            gc.insets     = inset1;
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(txtCommunity, gc);
            
            gc.insets     = inset3;
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(ckboxAddDeviceName, gc);
            
            // A top inset of 20 separates the event-type heading from the fields above it.
            gc.insets     = new Insets(20, 80, 0, 0);
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(new JLabel(Language.EventType+":"), gc);
            
            gc.insets     = new Insets(5, 120, 5, 5);
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(boxType, gc);
            
            refresh();
        }
        
        /**
         * Validates the inputs, then stores all seven trap properties and posts an
         * ADMIN_SYSPROPERTY_CHANGED message; returns false at the first failed check, with nothing
         * stored.
         */
        private boolean apply() {
            String ipAddr = txtIp.getText();
            String port     = txtPort.getText();
            String community     = txtCommunity.getText();            
            // IP, port and community are checked even when trapping is disabled, so disabling it
            // still needs valid values in these fields.
            if (!InputChecker.checkEmptyInput(getRootPane(), labIp.getText(), ipAddr)) {
                return false;
            }
            // checkIpFormat signals failure by returning null; its non-null result is not used,
            // the raw field text is stored instead.
            if (null == InputChecker.checkIpFormat(getRootPane(), ipAddr)) {
                return false;
            }
            if (!InputChecker.checkEmptyInput(getRootPane(), labPort.getText(), port)) {
                return false;
            }
            if (!InputChecker.checkNumberServicePort(getRootPane(), port)) {
                return false;
            }
            if (!InputChecker.checkEmptyInput(getRootPane(), labCommunity.getText(), community)) {
                return false;
            }
            // The community string is checked by checkNameFormat with 16 passed as its limit.
            if (!InputChecker.checkNameFormat(getRootPane(), community, 16)) {
                return false;
            }
            
            // An enabled trap must have at least one event type; with trapping disabled both types
            // may be unchecked.
            if (ckboxEnable.isSelected() && !ckboxDeviceDisconnect.isSelected()
                    && !ckboxTrapForwarding.isSelected()) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg164);
                return false;               
            }
            
            // Booleans are stored as "1" or "0"; IP, port and community are stored as typed.
            java.util.Properties sysProps = new Properties();
            sysProps.setProperty("trapEnable", ckboxEnable.isSelected() ? "1" : "0");
            sysProps.setProperty("trapReceiverIP", ipAddr);
            sysProps.setProperty("trapPort", port);
            sysProps.setProperty("trapCommunity", community);
            sysProps.setProperty("trapDeviceName", ckboxAddDeviceName.isSelected() ? "1" : "0");
            sysProps.setProperty("trapDeviceDisconnect", ckboxDeviceDisconnect.isSelected() ? "1" : "0");
            sysProps.setProperty("trapForwarding", ckboxTrapForwarding.isSelected() ? "1" : "0");
            // The properties are written before the syslog panel is validated, so a syslog
            // validation failure on Apply leaves these trap values already stored.
            AdminFrame.getDbDriver().updateSysProperty(sysProps);
            EventPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
            return true;
        }
        
        /**
         * Loads the trap properties into the widgets; a null property set leaves every widget
         * unchanged.
         */
        private void refresh() {
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            // Each key is applied only when present, so a missing key keeps the widget's current
            // value, edited or not.
            if (sysProps == null) {
                return;
            }
            Object isEnable          = sysProps.get("trapEnable");
            Object receiverIp            = sysProps.get("trapReceiverIP");
            Object port              = sysProps.get("trapPort");
            Object community         = sysProps.get("trapCommunity");
            Object deviceName        = sysProps.get("trapDeviceName");
            Object deviceDisc        = sysProps.get("trapDeviceDisconnect");
            Object forwarding        = sysProps.get("trapForwarding");
            if (isEnable != null) {
                // Any stored value other than "0" counts as selected; for example "1" or "yes"
                // both check the box.
                ckboxEnable.setSelected(isEnable.equals("0") ? false : true);
            }
            if (receiverIp != null) {
                txtIp.setText(receiverIp.toString());
            }
            if (port != null) {
                txtPort.setText(port.toString());
            }
            if (community != null) {
                txtCommunity.setText(community.toString());
            }
            if (deviceName != null) {
                ckboxAddDeviceName.setSelected(deviceName.equals("0") ? false : true);
            }
            if (deviceDisc != null) {
                ckboxDeviceDisconnect.setSelected(deviceDisc.equals("0") ? false : true);
            }
            if (forwarding != null) {
                ckboxTrapForwarding.setSelected(forwarding.equals("0") ? false : true);
            }
        }
    }
    
    /**
     * Editor for the syslog settings, storing the syslog* keys including a facility and severity
     * choice for user logs and for action logs.
     */
    private class SysLogPanel extends JPanel {
        private JCheckBox ckboxEnable;
        private JCheckBox ckboxUserLog;
        private JCheckBox ckboxActionLog;
        private JLabel    labIp;
        private JLabel    labPort;
        private JTextField  txtIp;
        private JTextField  txtPort;
        
        private JComboBox  cboxFac_UserLog;
        private JComboBox  cboxFac_ActionLog;
        private JComboBox cboxSev_UserLog;
        private JComboBox cboxSev_ActionLog;
        
        public SysLogPanel() {
            init();
        }
        
        /**
         * Raw JComboBox construction from an array needs the unchecked and rawtypes suppressions.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        private void init() {
            ckboxEnable         = new JCheckBox(Language.EnableSyslogEvent, true);
            ckboxEnable.addItemListener(new EnableListener());
            labIp    = new JLabel(Language.SyslogServerIP + ":");
            labPort  = new JLabel(Language.Port1 + ":");
            txtIp       = new JTextField(10);
            txtPort     = new JTextField(5);
            
            ckboxUserLog = new JCheckBox(Language.UserLog);
            ckboxActionLog = new JCheckBox(Language.ActionLog);
            // A throwaway ComboBoxItem is made only to call the item factories; each combo gets
            // its own item array.
            cboxFac_UserLog = new JComboBox(new ComboBoxItem().getFacilityItems());
            cboxSev_UserLog = new JComboBox(new ComboBoxItem().getSeverityItems());
            cboxFac_ActionLog = new JComboBox(new ComboBoxItem().getFacilityItems());
            cboxSev_ActionLog = new JComboBox(new ComboBoxItem().getSeverityItems());
            
            // Nested grid with a header row of Type, Facility and Severity, then one row per log
            // type: checkbox, facility combo, severity combo.
            JPanel panType      = new JPanel(new GridBagLayout());
            GridBagConstraints gcType = new GridBagConstraints();
            gcType.insets     = new Insets(5, 5, 5, 5);
            gcType.anchor     = GridBagConstraints.CENTER;
            gcType.gridwidth  = 1;
            panType.add(new JLabel(Language.Type3), gcType);
            panType.add(new JLabel(Language.Facility), gcType);
            // The Severity header ends the header row, so the user-log widgets start the next row.
            gcType.gridwidth  = GridBagConstraints.REMAINDER;
            panType.add(new JLabel(Language.Severity), gcType);
            
            gcType.anchor     = GridBagConstraints.WEST;
            gcType.gridwidth  = 1;
            panType.add(ckboxUserLog, gcType);
            panType.add(cboxFac_UserLog, gcType);
            gcType.gridwidth  = GridBagConstraints.REMAINDER;
            panType.add(cboxSev_UserLog, gcType);
            
            gcType.gridwidth  = 1;
            panType.add(ckboxActionLog, gcType);
            panType.add(cboxFac_ActionLog, gcType);
            // The action-log row is the last in the nested grid, so its gridwidth is left at 1.
            panType.add(cboxSev_ActionLog, gcType);
            
            setBorder(UIFormatter.getTitleBorder("SysLog", 2));
            setLayout(new GridBagLayout()); 
            
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor     = GridBagConstraints.WEST;
            Insets inset1 = new Insets(5,5,5,5);
            
            gc.insets     = new Insets(0,50,0,0);
            gc.weightx    = 1;
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(ckboxEnable, gc);
            
            gc.insets     = new Insets(0,80,0,0);
            gc.weightx    = 0;
            gc.gridwidth  = 1;
            add(labIp, gc);
            
            gc.insets     = inset1;
            add(txtIp, gc);
            add(Box.createHorizontalStrut(10), gc);
            add(labPort, gc);
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(txtPort, gc);
            
            gc.insets     = new Insets(20, 80, 0, 0);
            gc.gridwidth  = GridBagConstraints.REMAINDER;
            add(new JLabel(Language.EventType+":"), gc);
            
            // The nested type grid goes in its own row, indented 120 pixels like the trap event
            // types.
            gc.insets     = new Insets(0, 120, 0, 0);
            add(panType, gc);
            
            // Same ordering as the trap panel: the enable listener is already attached, so a
            // stored "0" disables this panel's widgets here.
            refresh();
        }
        
        /**
         * Validates the address and port, requires a log type when enabled, then stores nine
         * syslog properties and posts an ADMIN_SYSPROPERTY_CHANGED message.
         */
        private boolean apply() {
            String ipAddr = txtIp.getText();
            String port     = txtPort.getText();         
            if (!InputChecker.checkEmptyInput(getRootPane(), labIp.getText(), ipAddr)) {
                return false;
            }
            if (null == InputChecker.checkIpFormat(getRootPane(), ipAddr)) {
                return false;
            }
            if (!InputChecker.checkEmptyInput(getRootPane(), labPort.getText(), port)) {
                return false;
            }
            if (!InputChecker.checkNumberServicePort(getRootPane(), port)) {
                return false;
            }
            // With syslog enabled at least one of user log or action log must be checked.
            if (ckboxEnable.isSelected() && !ckboxUserLog.isSelected() 
                    && !ckboxActionLog.isSelected()) {
                UIMessage.showErrorMsg(getRootPane(), Language.Msg165);
                return false;               
            }
            
            java.util.Properties sysProps = new Properties();
            sysProps.setProperty("syslogEnable", ckboxEnable.isSelected() ? "1" : "0");
            sysProps.setProperty("syslogAddress", ipAddr);
            sysProps.setProperty("syslogPort", port);
            sysProps.setProperty("syslogUserLog", ckboxUserLog.isSelected() ? "1" : "0");
            sysProps.setProperty("syslogActionLog", ckboxActionLog.isSelected() ? "1" : "0");
            // The selected list index is stored, not the item's id; since the factories list items
            // in order 0 upward, the index equals the numeric code in the label, for example index
            // 4 for "4: Warning".
            sysProps.setProperty("syslogFacUser", cboxFac_UserLog.getSelectedIndex()+"");
            sysProps.setProperty("syslogSevUser", cboxSev_UserLog.getSelectedIndex()+"");
            sysProps.setProperty("syslogFacAction", cboxFac_ActionLog.getSelectedIndex()+"");
            sysProps.setProperty("syslogSevAction", cboxSev_ActionLog.getSelectedIndex()+"");
            AdminFrame.getDbDriver().updateSysProperty(sysProps);
            EventPanel.this.newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
            return true;
        }
        
        /**
         * Loads the syslog properties; the facility and severity values are parsed as combo
         * indexes.
         */
        private void refresh() {
            Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
            if (sysProps == null) {
                return;
            }
            Object enable          = sysProps.get("syslogEnable");
            Object address         = sysProps.get("syslogAddress");
            Object port            = sysProps.get("syslogPort");
            Object userLog         = sysProps.get("syslogUserLog");
            Object actionLog       = sysProps.get("syslogActionLog");
            Object facUserLog      = sysProps.get("syslogFacUser");
            Object sevUserLog      = sysProps.get("syslogSevUser");
            Object facAct          = sysProps.get("syslogFacAction");
            Object sevAct          = sysProps.get("syslogSevAction");
            
            // As in the trap panel, only an exact "0" unchecks the box.
            if (enable != null) {
                ckboxEnable.setSelected(enable.equals("0") ? false : true);
            }
            if (address != null) {
                txtIp.setText(address.toString());
            }
            if (port != null) {
                txtPort.setText(port.toString());
            }
            if (userLog != null) {
                ckboxUserLog.setSelected(userLog.equals("0") ? false : true);
            }
            if (actionLog != null) {
                ckboxActionLog.setSelected(actionLog.equals("0") ? false : true);
            }
            // The stored text must parse as an integer within the list size (0 to 23 for
            // facilities, 0 to 7 for severities); Integer.parseInt throws on non-numeric text and
            // setSelectedIndex throws on an out-of-range index.
            if (facUserLog != null) {
                cboxFac_UserLog.setSelectedIndex(Integer.parseInt(facUserLog.toString()));
            }
            if (sevUserLog != null) {
                cboxSev_UserLog.setSelectedIndex(Integer.parseInt(sevUserLog.toString()));
            }
            if (facAct != null) {
                cboxFac_ActionLog.setSelectedIndex(Integer.parseInt(facAct.toString()));
            }
            if (sevAct != null) {
                cboxSev_ActionLog.setSelectedIndex(Integer.parseInt(sevAct.toString()));
            }
        }
        
        /**
         * Combo entry whose toString() supplies the displayed label; the no-argument constructor
         * exists so the factory methods below can be called.
         */
        private class ComboBoxItem {
            private String name;
            /**
             * Set by the two-argument constructor but not read anywhere in this panel; the combos
             * use only the label and their own index.
             */
            private int id;
            
            public ComboBoxItem() {
            }
            
            private ComboBoxItem(int id, String name) {
                this.id = id;
                this.name = name;
            }
            
            public String toString() {
                return name;
            }
            
            /**
             * Returns 24 facility entries with ids 0 to 23, each id matching its array position.
             */
            private ComboBoxItem[] getFacilityItems() {
                return new ComboBoxItem[] {
                        new ComboBoxItem(0, "0: kernel messages"),
                        new ComboBoxItem(1, "1: user-level messages"),
                        new ComboBoxItem(2, "2: mail system"),
                        new ComboBoxItem(3, "3: system daemons"),
                        new ComboBoxItem(4, "4: security/authorization messages"),
                        new ComboBoxItem(5, "5: messages generated internally by syslogd"),
                        new ComboBoxItem(6, "6: line printer subsystem"),
                        new ComboBoxItem(7, "7: network news subsystem"),
                        new ComboBoxItem(8, "8: UUCP subsystem"),
                        new ComboBoxItem(9, "9: clock daemon"),
                        new ComboBoxItem(10, "10: security/authorization messages"),
                        new ComboBoxItem(11, "11: FTP daemon"),
                        new ComboBoxItem(12, "12: NTP subsystem"),
                        new ComboBoxItem(13, "13: log audit"),
                        new ComboBoxItem(14, "14: log alert"),
                        new ComboBoxItem(15, "15: clock daemon"),
                        new ComboBoxItem(16, "16: local use 0"),
                        new ComboBoxItem(17, "17: local use 1"),
                        new ComboBoxItem(18, "18: local use 2"),
                        new ComboBoxItem(19, "19: local use 3"),
                        new ComboBoxItem(20, "20: local use 4"),
                        new ComboBoxItem(21, "21: local use 5"),
                        new ComboBoxItem(22, "22: local use 6"),
                        new ComboBoxItem(23, "23: local use 7")
                };
            }
            
            /**
             * Returns 8 severity entries with ids 0 to 7, each id matching its array position.
             */
            private ComboBoxItem[] getSeverityItems() {
                return new ComboBoxItem[] {
                        new ComboBoxItem(0, "0: Emergency"),
                        new ComboBoxItem(1, "1: Alert"),
                        new ComboBoxItem(2, "2: Critical"),
                        new ComboBoxItem(3, "3: Error"),
                        new ComboBoxItem(4, "4: Warning"),
                        new ComboBoxItem(5, "5: Notice"),
                        new ComboBoxItem(6, "6: Informational"),
                        new ComboBoxItem(7, "7: Debug")
                };
            }
        }
    }

    /**
     * Button bar with Apply and Cancel, both 80 pixels wide and aligned to the trailing edge.
     */
    private class ButtonPanel extends JPanel {
        public ButtonPanel() {
            JButton btAgentAdd = new JButton(Language.Apply1);
            JButton btAgentEdit = new JButton(Language.Cancel);
            // Apply validates and saves; Cancel reloads the stored values, dropping edits.
            btAgentAdd.addActionListener(new ApplySetActionListener());
            btAgentEdit.addActionListener(new CancelSetActionListener());
            UIFormatter.formatComponentSize(btAgentAdd, 80);
            UIFormatter.formatComponentSize(btAgentEdit, 80);

            setLayout(new FlowLayout(FlowLayout.TRAILING));
            add(btAgentAdd);
            add(btAgentEdit);
        }
        
        private class ApplySetActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
                // Trap settings are applied first; if their validation fails the syslog panel is
                // not touched.
                if (!panTrapEvent.apply()) {
                    return;
                }
                // On a syslog failure the method returns before the reload, so the user's syslog
                // edits stay on screen for correction.
                if (!panSyslog.apply()) {
                    return;
                }
                // Reload after both saves so the widgets show exactly what was stored.
                refreshTabPanel();
            }
        }
        
        /**
         * Cancel only reloads; because refresh() skips absent keys, a widget whose key is not
         * stored keeps its edited value.
         */
        private class CancelSetActionListener implements ActionListener {
            public void actionPerformed(ActionEvent e) {
               refreshTabPanel();
            }
        }
    }
    
    /**
     * Shared by both enable checkboxes: toggles the enabled state of every component under the
     * checkbox's parent panel to match the checkbox.
     */
    private class EnableListener implements ItemListener {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public void itemStateChanged(ItemEvent e) {
            JCheckBox ckbox = (JCheckBox) e.getSource();
            boolean isEnable = ckbox.isSelected();
            Vector<Component> vtComponets = new Vector<Component>();
            
            // Breadth-first walk: the vector is the queue, and children of each JComponent are
            // appended while the loop reads by index, so nested containers such as the syslog type
            // grid and the trap event-type box are reached too.
            vtComponets.add(ckbox.getParent());
            // The size is re-read on every pass because the loop appends to the vector while it
            // runs.
            for (int i = 0; i < vtComponets.size(); i++) {  
                Component comp = vtComponets.get(i);
                if (comp instanceof JComponent) {
                    for (Component c : ((JComponent) comp).getComponents()) {
                        vtComponets.add(c);
                    }
                }
                // The parent panel itself is the first element, so it is switched along with all
                // its descendants, including the checkbox.
                comp.setEnabled(isEnable);
            }
            // The checkbox was just disabled along with its siblings; re-enabling it keeps it
            // clickable so the panel can be switched back on.
            ckbox.setEnabled(true);
        }
    }
}
