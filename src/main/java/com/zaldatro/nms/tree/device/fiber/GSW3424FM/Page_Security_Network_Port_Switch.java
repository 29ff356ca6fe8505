/*
 * Builds a read-only port security status page: a legend table that maps user modules to
 * one-letter codes, above a per-port status table. PortPanel walks the index list of the
 * PsecStatusPortUsers table on the agent. For each port it combines the users bitmask, the global
 * and per-port enable flags, and the limit-reached and shutdown flags into one row. The five OIDs
 * in addViewOids are the ones the rows look up directly, while the MAC count and limit cells are
 * bound to their own OIDs through MIB text fields. Both tables are built once, in the constructor,
 * from the values the agent holds at that time.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.SnmpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Security_Network_Port_Switch extends MibConfigPagePanel
{

    public Page_Security_Network_Port_Switch( MibConfigPanel root,AgentNode agent )
    {
        super(root,agent);

        init();
    }

    @Override
    protected void addViewOids()
    {
        // Each name is the prefix plus a column name, and the row code below appends ".index" or
        // ".0" to these same names, so the two places must stay in step.
        addViewOid(prefix+"PsecConfigGlobalsEnabled");
        addViewOid(prefix+"PsecStatusPortUsers");
        addViewOid(prefix+"PsecConfigPortEnabled");
        addViewOid(prefix+"PsecStatusPortLimitReached");
        addViewOid(prefix+"PsecStatusPortShutdown");
    }

    private void init()
    {
        JPanel panUser = new UserPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        // Each sub-panel takes a full row of its own (REMAINDER), left-aligned with 10 pixels
        // below it, so the legend sits above the port table.
        gc.gridwidth = GridBagConstraints.REMAINDER;

        this.add(panUser,gc);
        this.add(panPort,gc);
    }

    /**
     * Static two-column legend whose letters L, 8 and V are the codes PortPanel prints for bits 0,
     * 1 and 2 of the users value, so changing one means changing the other.
     */
    private class UserPanel extends TablePanel
    {
        public UserPanel()
        {
            JLabel labTitle = new TableTitleLabel("User Module Legend");

            JLabel labModule = new TableHeaderLabel("User Module Name");
            JLabel labAbbr = new TableHeaderLabel("Abbr");

            JTextField labLimit1 = new TableLabelTextFieldLeading("Limit Control");
            JTextField labLimit2 = new TableLabelTextField("L");

            JTextField lab802x1 = new TableLabelTextFieldLeading("802.1X");
            JTextField lab802x2 = new TableLabelTextField("8");

            JTextField labVoice1 = new TableLabelTextFieldLeading("Voice VLAN");
            JTextField labVoice2 = new TableLabelTextField("V");

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle,gc);

            // Every row follows the same pattern: width 1 for the first cell, then REMAINDER on
            // the last cell to close the row.
            gc.gridwidth = 1;
            this.add(labModule,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labAbbr,gc);

            gc.gridwidth = 1;
            this.add(labLimit1,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labLimit2,gc);

            gc.gridwidth = 1;
            this.add(lab802x1,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(lab802x2,gc);

            gc.gridwidth = 1;
            this.add(labVoice1,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labVoice2,gc);
        }
    }

    private class PortPanel extends TablePanel
    {
        public PortPanel()
        {
            JLabel labTitle = new TableTitleLabel("Port Status");

            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labUsers = new TableHeaderLabel("Users");
            JLabel labState = new TableHeaderLabel("State");
            JLabel labMacCount = new TableHeaderLabel("MAC Count");
            JLabel labCurrent = new TableHeaderLabel("Current");
            JLabel labLimit = new TableHeaderLabel("Limit");

            setPrefferedWidth(labState,80);
            setPrefferedWidth(labCurrent,80);
            setPrefferedWidth(labLimit,80);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle,gc);

            gc.gridwidth = 1;
            // Port, Users and State span both header rows, and MAC Count then closes the first
            // row. Because columns 0 to 2 are still taken in the second row, Current and Limit
            // fall into columns 3 and 4, beneath MAC Count.
            gc.gridheight = 2;
            this.add(labPort,gc);
            this.add(labUsers,gc);
            this.add(labState,gc);

            gc.gridheight = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labMacCount,gc);

            gc.gridwidth = 1;
            this.add(labCurrent,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labLimit,gc);

            // One data row per index of the users table; an empty index array leaves a table with
            // only the headers.
            String[] indexes = agent.getMibTableIndexes(prefix+"PsecStatusPortUsers");
            for( String index : indexes )
            {
                // Integer.parseInt throws NumberFormatException if the stored value is missing or
                // not a decimal integer, and that aborts construction of the whole panel.
                int users = Integer.parseInt(agent.getMibPropertyValue(prefix+"PsecStatusPortUsers."+index));

                // The global flag is read from instance .0, so it is the same for every row; if
                // either it or the port's own flag is false, the row shows Disabled.
                boolean gbEnabled = agent.isMibPropertyInCondition(prefix+"PsecConfigGlobalsEnabled.0","true");
                boolean enabled = agent.isMibPropertyInCondition(prefix+"PsecConfigPortEnabled."+index,"true");
                boolean reached = agent.isMibPropertyInCondition(prefix+"PsecStatusPortLimitReached."+index,"true");
                boolean shutdown = agent.isMibPropertyInCondition(prefix+"PsecStatusPortShutdown."+index,"true");

                String users1 = "";
                // Bits 0, 1 and 2 become L, 8 and V, with "-" for a clear bit and single spaces
                // between codes; for example users 5 (bits 0 and 2) gives "L - V", and users 0
                // gives "- - -".
                users1 += SnmpHelper.isBitEnabled(users,0) ? "L" : "-" ;
                users1 += SnmpHelper.isBitEnabled(users,1) ? " 8" : " -" ;
                users1 += SnmpHelper.isBitEnabled(users,2) ? " V" : " -" ;

                String state = null;
                // Precedence is Disabled, then Limit Reached, then Shutdown, then Ready, so a port
                // flagged both reached and shutdown shows Limit Reached.
                if( gbEnabled && enabled )
                {
                    if( reached )
                    {
                        state = "Limit Reached";
                    }
                    else
                    {
                        if( shutdown )
                        {
                            state = "Shutdown";
                        }
                        else
                        {
                            state = "Ready";
                        }
                    }
                }
                else
                {
                    state = "Disabled" ;
                }

                // Shows the index modulo 1000, so index "1005" displays as 5 and "17" as 17;
                // parseInt throws if the index is not numeric.
                JTextField txtPort = new TableLabelTextField(""+(Integer.parseInt(index)%1000));
                JTextField txtUser = new TableLabelTextField(users1);
                JTextField txtState = new TableLabelTextFieldLeading(state);
                // Count and limit are bound to their OIDs instead of being looked up here, and
                // they land in the columns under the Current and Limit headers.
                JTextField txtCount = new MibLabelTextFieldTrailing(prefix+"PsecStatusPortMacCount."+index);
                JTextField txtLimit = new MibLabelTextFieldTrailing(prefix+"PsecConfigPortLimit."+index);

                gc.gridwidth = 1;
                this.add(txtPort,gc);
                this.add(txtUser,gc);
                this.add(txtState,gc);
                this.add(txtCount,gc);
                // Five cells per row, matching the five header columns; REMAINDER on the last cell
                // starts the next port on a new row.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtLimit,gc);
            }
        }
    }

}
