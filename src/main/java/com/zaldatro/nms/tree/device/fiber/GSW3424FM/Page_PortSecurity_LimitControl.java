/*
 * Builds the port security limit-control page: a global panel binds mode, aging switch and aging
 * period to scalar MIB objects, and a per-port table binds mode, MAC limit and action for each
 * index of the port-enabled table. Each port row also derives a read-only State text from the
 * global switch, the port switch and the limit-reached and shutdown status values, and it enables
 * its Re-open button only for a shut-down port. Two item listeners keep the period and limit
 * fields enabled only while aging or the port is on. Each panel's checkInput range-checks its
 * numeric fields and stops at the first failure.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;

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
 * 强交换机的"Port Security Configuration/Limit Control"配置面板。<br>
 * <br>
 * 使用了{@link #addViewOids()}。<br>
 * 涉及以下交换机MIB：<br>
 * psecConfigPortAction、psecConfigPortEnabled、psecConfigPortLimit、<br>
 * psecConfigGlobalsAgingPeriodSecs、psecConfigGlobalsEnableAging、<br>
 *psecConfigGlobalsEnabled、psecControlPortReopenPortReOpen、<br>
 *psecStatusPortLimitReached、psecStatusPortShutdown。<br>
 * <br>
 * 
 */
public class Page_PortSecurity_LimitControl extends MibConfigPagePanel {

    /**
     * <br>
     * 创建一个强交换机的"Port Security Limit Control"配置面板对象。<br>
     * 
     * @param root 配置框。<br>
     * @param agent 节点。<br>
     */
    public Page_PortSecurity_LimitControl(MibConfigPanel root, AgentNode agent) {
        // init reads the inherited prefix and agent, so it has to run after the superclass
        // constructor.
        super(root, agent);

        init();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zaldatro.nms.tree.device.MibConfigPagePanel#addViewOids()
     */
    @Override
    protected void addViewOids() {
        // Only the two status columns that the port rows read for their State text are listed
        // here; the configuration objects bound by the widgets are not.
        addViewOid(prefix + "PsecStatusPortLimitReached");
        addViewOid(prefix + "PsecStatusPortShutdown");
    }

    private void init() {
        JPanel panSystem = new SystemPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());

        // Each panel gets a whole row through REMAINDER, so the two are stacked vertically, with a
        // 10-pixel bottom inset between them.
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panSystem, gc);
        add(panPort, gc);
    }

    /**
     * 系统部分信息显示和设定。<br>
     * 
     * 
     */
    private class SystemPanel extends TablePanel {
        public SystemPanel() {
            JLabel labTitle = new TableTitleLabel("Limit Control Configuration");
            JLabel labMode = new TableHeaderLabelLeading("Mode");
            JLabel labAging = new TableHeaderLabelLeading("Aging Enabled");
            JLabel labPeriod = new TableHeaderLabelLeading("Aging Period");
            JTextField txtSecs = new TableLabelTextField("seconds");
            // The scalar instance (suffix .0) is bound to a combo whose options map the agent
            // values "true" and "false" to Enabled and Disabled, and the header text serves as the
            // parameter label.
            JComboBox<OptionItem> cboxMode = new MibComboBox(prefix
                    + "PsecConfigGlobalsEnabled" + ".0", labMode.getText(), new OptionItem[] {
                    new OptionItem("true", "Enabled"), new OptionItem("false", "Disabled") });
            JCheckBox ckboxAging = new MibCheckBoxLeading(prefix + "PsecConfigGlobalsEnableAging"
                    + ".0", labAging.getText(), CheckItem.TRUE_FALSE);
            JTextField txtPeriod = new MibTextFieldLeading(prefix + "PsecConfigGlobalsAgingPeriodSecs"
                    + ".0", labPeriod.getText());

            // The period field is given a preferred width of 80 through setPrefferedWidth, so it
            // does not stretch to its content.
            setPrefferedWidth(txtPeriod, 80);

            ckboxAging.addItemListener(new AgingEnableListener(txtPeriod));
            // Item listeners fire only on a change, so the first registered listener is called
            // once by hand with a synthetic event (id -1) that carries the current selection;
            // otherwise the period field would stay enabled even when aging starts unchecked.
            ckboxAging.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxAging, -1, null,
                    ckboxAging.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // Rows are built by ending each one with REMAINDER: title alone, then Mode plus combo,
            // Aging plus checkbox, and finally Period, field and the "seconds" text.
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;

            add(labMode, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(cboxMode, gc);

            gc.gridwidth = 1;

            add(labAging, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(ckboxAging, gc);

            gc.gridwidth = 1;

            add(labPeriod, gc);
            add(txtPeriod, gc);

            // This changes the Insets object held by gc itself, so the 5-pixel left gap applies to
            // every later add; here that is only the "seconds" text.
            gc.insets.left = 5;
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(txtSecs, gc);
        }

        @Override
        public boolean checkInput() {
            // The key has to match the OID string used for the period field exactly, including the
            // .0 suffix, or no parameter is found.
            Parameter paramPeriod = getParameter(prefix + "PsecConfigGlobalsAgingPeriodSecs"
                    + ".0");
            String period = paramPeriod.getValue();

            // An empty period is rejected first, so the range check only ever sees a non-empty
            // string.
            if (!InputChecker.checkStringEmpty(getRootPane(), paramPeriod.getLabel(), period)) {
                return false;
            }

            // The period has to lie between 10 and 10000000 seconds; for example "5" fails here
            // and checkInput returns false.
            if (!InputChecker.checkNumberRange(getRootPane(), paramPeriod.getLabel(), period, 10,
                    10000000)) {
                return false;
            }

            return true;
        }
    }

    /**
     * 各个端口信息显示和设定。<br>
     * 
     * 
     */
    private class PortPanel extends TablePanel {
        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labMode = new TableHeaderLabel("Mode");
            JLabel labLimit = new TableHeaderLabel("Limit");
            JLabel labAction = new TableHeaderLabel("Action");
            JLabel labState = new TableHeaderLabel("State");
            JLabel labReopen = new TableHeaderLabel("Re-open");

            setPrefferedWidth(labLimit, 80);
            setPrefferedWidth(labState, 80);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;

            add(labPort, gc);
            add(labMode, gc);
            add(labLimit, gc);
            add(labAction, gc);
            add(labState, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labReopen, gc);

            // One row is built per index of the port-enabled table, so the number of rows follows
            // what the agent reports.
            for (String index : agent.getMibTableIndexes(prefix + "PsecConfigPortEnabled")) {
                // The displayed port number is the index modulo 1000, so an index of 1005 is shown
                // as port 5; a non-numeric index throws NumberFormatException.
                int port = Integer.parseInt(index) % 1000;
                String portName = "Port " + port;

                boolean gbEnabled = agent.isMibPropertyInCondition(prefix
                        + "PsecConfigGlobalsEnabled.0", "true");
                boolean enabled = agent.isMibPropertyInCondition(prefix + "PsecConfigPortEnabled."
                        + index, "true");
                boolean reached = agent.isMibPropertyInCondition(prefix
                        + "PsecStatusPortLimitReached." + index, "true");
                boolean shutdown = agent.isMibPropertyInCondition(prefix
                        + "PsecStatusPortShutdown." + index, "true");
                // Re-open starts out disabled and is turned on only in the shutdown branch below.
                boolean reopenEnabled = false;
                String state = null;

                // State precedence: when either the global or the port switch is off the port
                // shows "Disabled"; otherwise "Shutdown" wins over "Limit Reached", and only the
                // shutdown state enables Re-open.
                if (gbEnabled && enabled) {
                    if (shutdown) {
                        state = "Shutdown";
                        reopenEnabled = true;
                    } else if (reached) {
                        state = "Limit Reached";
                    } else {
                        state = "Ready";
                    }
                } else {
                    state = "Disabled";
                }

                JTextField txtPort = new TableLabelTextField(port + "");
                // Each widget's label joins the port name and the column header, for example "Port
                // 5 Mode", which tells apart otherwise identical labels in validation messages.
                JComboBox<OptionItem> cboxMode = new MibComboBox(prefix + "PsecConfigPortEnabled."
                        + index, portName + " " + labMode.getText(), new OptionItem[] {
                        new OptionItem("true", "Enabled"), new OptionItem("false", "Disabled") });
                JTextField txtLimit = new MibTextFieldTrailing(prefix + "PsecConfigPortLimit."
                        + index, portName + " " + labLimit.getText());
                // The four option ids are the agent values for the port action, and each is shown
                // with a readable name.
                JComboBox<OptionItem> cboxAction = new MibComboBox(prefix
                        + "PsecConfigPortAction." + index, portName + " " + labAction.getText(),
                        new OptionItem[] { new OptionItem("none", "None"),
                                new OptionItem("trap", "Trap"),
                                new OptionItem("shutdown", "Shutdown"),
                                new OptionItem("trapShutdown", "Trap & Shutdown") });
                JTextField txtState = new TableLabelTextFieldLeading(state);
                JButton btOpen = new MibButton(prefix + "PsecControlPortReopenPortReOpen." + index,
                        "Reopen");

                // A port that is only at its limit or ready cannot be reopened; only the Shutdown
                // state leaves the button active.
                btOpen.setEnabled(reopenEnabled);

                cboxMode.addItemListener(new PortEnableListener(txtLimit));
                // As with the aging checkbox, the listener is invoked once with the current item
                // so that a port whose mode is Disabled starts with its limit field disabled.
                cboxMode.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxMode, -1,
                        cboxMode.getSelectedItem(), ItemEvent.SELECTED));

                gc.gridwidth = 1;

                add(txtPort, gc);
                add(cboxMode, gc);
                add(txtLimit, gc);
                add(cboxAction, gc);
                add(txtState, gc);

                gc.gridwidth = GridBagConstraints.REMAINDER;

                add(btOpen, gc);
            }
        }

        @Override
        protected boolean checkInput() {
            // Every port's limit is checked, including ports whose mode is Disabled; the loop
            // returns false at the first value outside 1 to 1024.
            for (String index : getParameterIndexes(prefix + "PsecConfigPortEnabled")) {
                Parameter paramLimit = getParameter(prefix + "PsecConfigPortLimit." + index);
                String limit = paramLimit.getValue();

                if (!InputChecker.checkNumberRange(getRootPane(), paramLimit.getLabel(), limit, 1,
                        1024)) {
                    return false;
                }
            }

            return true;
        }
    }

    private class AgingEnableListener implements ItemListener {
        /**
         * Holds the period field that is toggled by the aging checkbox.
         */
        private JTextField period;

        public AgingEnableListener(JTextField period) {
            this.period = period;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Selected enables the field and deselected disables it, and the synthetic initial
            // event follows the same rule.
            period.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
        }
    }

    private class PortEnableListener implements ItemListener {
        private JTextField limit;

        public PortEnableListener(JTextField limit) {
            this.limit = limit;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events are acted on, so the DESELECTED event for the item being left
            // is ignored and the newly chosen item alone decides.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // The limit field is enabled only when the chosen option's id is "true", that is
                // when the port mode is Enabled.
                limit.setEnabled(((OptionItem) e.getItem()).id.equals("true"));
            }
        }
    }
}
