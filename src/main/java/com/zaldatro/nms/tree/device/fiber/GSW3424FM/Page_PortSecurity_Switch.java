/*
 * Builds a read-only port security status page: a fixed legend maps user module names to
 * one-letter abbreviations, and a port table shows users, state, current MAC count and limit for
 * each index of the port users table. The Users column is derived from bit positions of each
 * port's users value, using the letters from the legend. The State text comes from the global
 * switch, the port switch and the limit-reached and shutdown values, and the MAC count and limit
 * cells are bound directly to their MIB objects.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.MathHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 强交换机的"Port Security/Switch"状态面板。<br>
 * <br>
 * 使用了{@link #addViewOids()}。<br>
 * 涉及以下交换机MIB：<br>
 * psecConfigGlobalsEnabled、psecConfigPortEnabled、<br>
 * psecStatusPortLimitReached、psecStatusPortMacCount、<br>
 * psecStatusPortShutdown、psecStatusPortUsers、<br>
 * psecConfigPortLimit。<br>
 * <br>
 * 
 */
public class Page_PortSecurity_Switch extends MibConfigPagePanel {

    /**
     * <br>
     * 创建一个强交换机的"Port Security/Switch"状态面板对象。<br>
     * 
     * @param root 状态框。<br>
     * @param agent 节点。<br>
     */
    public Page_PortSecurity_Switch(MibConfigPanel root, AgentNode agent) {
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
        // These are the objects read directly through the agent to build the Users and State
        // columns.
        addViewOid(prefix + "PsecConfigGlobalsEnabled");
        addViewOid(prefix + "PsecStatusPortUsers");
        addViewOid(prefix + "PsecConfigPortEnabled");
        addViewOid(prefix + "PsecStatusPortLimitReached");
        addViewOid(prefix + "PsecStatusPortShutdown");
    }

    private void init() {
        JPanel panUser = new UserPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());

        // As on the other pages, REMAINDER puts each panel on its own row, with a 10-pixel gap
        // below.
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panUser, gc);
        add(panPort, gc);
    }

    /**
     * 各个使用模块信息显示。<br>
     * 
     * 
     */
    private class UserPanel extends TablePanel {
        public UserPanel() {
            JLabel labTitle = new TableTitleLabel("User Module Legend");
            JLabel labModule = new TableHeaderLabel("User Module Name");
            JLabel labAbbr = new TableHeaderLabel("Abbr");
            // The legend pairs each module name with the letter that the Users column shows when
            // that module's position is set.
            JTextField labLimitName = new TableLabelTextFieldLeading("Limit Control");
            JTextField labLimitAbbr = new TableLabelTextField("L");
            JTextField lab802xName = new TableLabelTextFieldLeading("802.1X");
            JTextField lab802xAbbr = new TableLabelTextField("8");
            JTextField labVoiceName = new TableLabelTextFieldLeading("Voice VLAN");
            JTextField labVoiceAbbr = new TableLabelTextField("V");

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;

            add(labModule, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labAbbr, gc);

            gc.gridwidth = 1;

            add(labLimitName, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labLimitAbbr, gc);

            gc.gridwidth = 1;

            add(lab802xName, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(lab802xAbbr, gc);

            gc.gridwidth = 1;

            add(labVoiceName, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labVoiceAbbr, gc);
        }
    }

    /**
     * 各个端口状态显示。<br>
     * 
     * 
     */
    private class PortPanel extends TablePanel {
        public PortPanel() {
            JLabel labTitle = new TableTitleLabel("Port Status");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labUsers = new TableHeaderLabel("Users");
            JLabel labState = new TableHeaderLabel("State");
            JLabel labMacCount = new TableHeaderLabel("MAC Count");
            JLabel labCurrent = new TableHeaderLabel("Current");
            JLabel labLimit = new TableHeaderLabel("Limit");

            setPrefferedWidth(labState, 80);
            setPrefferedWidth(labCurrent, 80);
            setPrefferedWidth(labLimit, 80);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            // Port, Users and State take up two header rows through gridheight 2, while MAC Count
            // takes the rest of the first row.
            gc.gridwidth = 1;
            gc.gridheight = 2;

            add(labPort, gc);
            add(labUsers, gc);
            add(labState, gc);

            // On the second header row the first three columns are already taken, so Current and
            // Limit fall under MAC Count.
            gc.gridheight = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labMacCount, gc);

            gc.gridwidth = 1;

            add(labCurrent, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labLimit, gc);

            // One row is built per index of the port users table; the users value is parsed as an
            // integer, so a non-numeric value throws NumberFormatException.
            for (String index : agent.getMibTableIndexes(prefix + "PsecStatusPortUsers")) {
                int users = Integer.parseInt(agent.getMibPropertyValue(prefix
                        + "PsecStatusPortUsers." + index));
                boolean gbEnabled = agent.isMibPropertyInCondition(prefix
                        + "PsecConfigGlobalsEnabled.0", "true");
                boolean enabled = agent.isMibPropertyInCondition(prefix + "PsecConfigPortEnabled."
                        + index, "true");
                boolean reached = agent.isMibPropertyInCondition(prefix
                        + "PsecStatusPortLimitReached." + index, "true");
                boolean shutdown = agent.isMibPropertyInCondition(prefix
                        + "PsecStatusPortShutdown." + index, "true");
                String usersText = "";

                // Positions 0, 1 and 2 give L, 8 and V, or "-" when unset, joined by spaces; for
                // example, with only positions 0 and 2 set the cell reads "L - V".
                usersText += (MathHelper.isOneBit(users, 0) ? "L" : "-");
                usersText += (MathHelper.isOneBit(users, 1) ? " 8" : " -");
                usersText += (MathHelper.isOneBit(users, 2) ? " V" : " -");

                String state = null;

                // Here Limit Reached is tested before Shutdown, so a port with both flags set
                // shows Limit Reached; when either switch is off the text is Disabled.
                if (gbEnabled && enabled) {
                    if (reached) {
                        state = "Limit Reached";
                    } else if (shutdown) {
                        state = "Shutdown";
                    } else {
                        state = "Ready";
                    }
                } else {
                    state = "Disabled";
                }

                // As on the limit-control page, the port number is the index modulo 1000.
                JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000 + "");
                JTextField txtUser = new TableLabelTextField(usersText);
                JTextField txtState = new TableLabelTextFieldLeading(state);
                // The MAC count and limit cells are bound to their per-port OIDs instead of
                // holding fixed text computed here.
                JTextField txtCount = new MibLabelTextFieldTrailing(prefix
                        + "PsecStatusPortMacCount." + index);
                JTextField txtLimit = new MibLabelTextFieldTrailing(prefix + "PsecConfigPortLimit."
                        + index);

                gc.gridwidth = 1;

                add(txtPort, gc);
                add(txtUser, gc);
                add(txtState, gc);
                add(txtCount, gc);

                gc.gridwidth = GridBagConstraints.REMAINDER;

                add(txtLimit, gc);
            }
        }
    }
}
