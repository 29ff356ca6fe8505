/*
 * Builds a Swing page that shows spanning-tree status for every port, for one MSTI instance chosen
 * through the agent's MSTI1 property. The constructor turns that property into a numeric instance
 * id and builds the MIB parameter names: eight MSTI priority entries and five status entries per
 * port, each keyed by port and instance. It passes the names to addMibParameters. It then builds
 * ButtonPanel and PortPanel, whose constructors query those parameters, so they must come after
 * that call. PortPanel turns the raw enabled, active, role, state and uptime values into display
 * text.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_STP_Port_Status extends MibConfigPagePanel2
{
    /**
     * Agent whose MSTI1 property picks the instance shown, and whose property listener receives
     * combo-box changes.
     */
    private AgentNode agent;
    /**
     * Numeric instance id as a string: "0" stands for CIST, any other value is taken as given from
     * the property.
     */
    private String msti;

    public Page_STP_Port_Status(int device, AgentNode agent, int ports, String name)
    {
        super(device, name);
        this.agent = agent;

        String property = agent.getProperty(DeviceNode.Property.MSTI1, "CIST");
        // For example, a property of "CIST" gives "0" and a property of "3" stays "3". The
        // Integer.parseInt calls below throw if the property holds any other non-numeric text.
        msti = property.equals("CIST") ? "0" : property;

        ArrayList<String> ls = new ArrayList<String>();

        // Priority indexes 0 through 7 are requested so that ButtonPanel can list the available
        // instances from whichever of them come back.
        for (int i = 0; i <= 7; ++i)
            ls.add("MstpConfigMstiParamPriority." + i);

        for (int i = 1; i <= ports; ++i)
        {
            // Each status index is 1000 plus the zero-padded port number, then the instance. Port
            // 5 on CIST gives "MstpStatusInterfaceEnabled.1000005.0". PortPanel reverses this with
            // "% 1000".
            ls.add("MstpStatusInterfaceEnabled." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
            ls.add("MstpStatusInterfaceActive." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
            ls.add("MstpStatusInterfacePortRole." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
            ls.add("MstpStatusInterfacePortState." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
            ls.add("MstpStatusInterfaceUpTime." + String.format("1000%03d.%d", i, Integer.parseInt(msti)));
        }

        addMibParameters(ls.toArray(new String[0]));

        JPanel panButton = new ButtonPanel();
        JPanel panPort = new PortPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panButton, gc);
        add(panPort, gc);
    }

    private class ButtonPanel extends JPanel
    {
        public ButtonPanel()
        {
            JLabel labMSTI = new JLabel("MSTI:");
            JComboBox<String> cboxMSTI = new JComboBox<String>();

            // Instance "0" is shown as "CIST"; every other index is shown as returned.
            for (String index : getMibParamIndexes("MstpConfigMstiParamPriority"))
                cboxMSTI.addItem(index.equals("0") ? "CIST" : index);

            cboxMSTI.setSelectedItem(msti);
            // Selection changes go to the agent's listener for MSTI1, the same property the
            // constructor reads to choose the instance.
            cboxMSTI.addItemListener(agent.new PropertyItemListener(DeviceNode.Property.MSTI1));

            add(labMSTI);
            add(cboxMSTI);
        }
    }

    private class PortPanel extends TablePanel
    {
        public PortPanel()
        {
            JLabel labTitle = new TableTitleLabel("STP Port Status");
            JLabel labPort = new TableHeaderLabel("Port");
            // The header reads "CIST Role" when instance 0 is shown, and "MSTI Role" otherwise.
            JLabel labRole = new TableHeaderLabel(((msti.equals("0") ? "CIST" : "MSTI") + " Role"));
            JLabel labState = new TableHeaderLabel(((msti.equals("0") ? "CIST" : "MSTI") + " State"));
            JLabel labUptime = new TableHeaderLabel("Uptime");

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);

            gc.gridwidth = 1;

            add(labPort, gc);
            add(labRole, gc);
            add(labState, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labUptime, gc);

            // Rows come from the indexes actually returned for the Enabled parameter, not from the
            // port count passed in. Each index has the form "port.instance".
            for (String index : getMibParamIndexes("MstpStatusInterfaceEnabled"))
            {
                // For example, "1000005.0" gives port 1000005 % 1000 = 5, and instance "0".
                int port = Integer.parseInt(index.split("\\.")[0]) % 1000;
                String msti = index.split("\\.")[1];

                // The local msti shadows the field, so the outer instance is named explicitly.
                // Rows for any other instance are skipped.
                if (!msti.equals(Page_STP_Port_Status.this.msti))
                    continue;

                // Ports 5 and 6 get an "(SFP)" suffix. Every label carries a trailing space after
                // the number.
                JTextField txtPort = new TableLabelTextField(port + " " + ((port == 5 || port == 6) ? " (SFP)" : ""));
                JTextField txtRole = new TableLabelTextFieldLeading(getRole(index));
                JTextField txtState = new TableLabelTextFieldLeading(getState(index));
                JTextField txtTime = new TableLabelTextFieldTrailing(getTime(index));

                gc.gridwidth = 1;

                add(txtPort, gc);
                add(txtRole, gc);
                add(txtState, gc);

                gc.gridwidth = GridBagConstraints.REMAINDER;

                add(txtTime, gc);
            }
        }

        /**
         * Returns null if any of the three parameters is missing. A port with STP not enabled
         * reads "Non-STP". An enabled but inactive port reads "Disabled". Otherwise the raw role
         * value is shown unchanged.
         */
        private String getRole(String index)
        {
            MibParameter paramEnabled = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfaceEnabled", index);
            MibParameter paramActive = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfaceActive", index);
            MibParameter paramRole = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfacePortRole", index);

            if (paramEnabled == null || paramActive == null || paramRole == null)
                return null;

            boolean enabled = paramEnabled.getBooleanTruthValue();
            boolean active = paramActive.getBooleanTruthValue();
            String role = paramRole.getValue();

            if (!enabled)
                return "Non-STP";

            return active ? role : "Disabled";
        }

        /**
         * The enabled and active flags take priority over the state code. A non-STP port is
         * reported as forwarding and an inactive one as discarding. After that, codes 0 to 3 map
         * to Disabled, Discarding, Learning and Forwarding, and any other code yields null.
         */
        private String getState(String index)
        {
            MibParameter paramEnabled = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfaceEnabled", index);
            MibParameter paramActive = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfaceActive", index);
            MibParameter paramState = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfacePortState", index);

            if (paramEnabled == null || paramActive == null || paramState == null)
                return null;

            boolean enabled = paramEnabled.getBooleanTruthValue();
            boolean active = paramActive.getBooleanTruthValue();
            String state = paramState.getValue();

            if (!enabled)
                return "Forwarding";

            if (!active)
                return "Discarding";

            if (state.equals("0"))
                return "Disabled";

            if (state.equals("1"))
                return "Discarding";

            if (state.equals("2"))
                return "Learning";

            if (state.equals("3"))
                return "Forwarding";

            return null;
        }

        /**
         * An uptime of "0" is shown as "--". Any other value is parsed as an int and formatted by
         * TimeHelper.toDuration, so non-numeric text would throw.
         */
        private String getTime(String index)
        {
            MibParameter paramTime = Page_STP_Port_Status.this.getMibParameter("MstpStatusInterfaceUpTime", index);

            if (paramTime == null)
                return null;

            String time = paramTime.getValue();

            if (time.equals("0"))
                return "--";

            return TimeHelper.toDuration(Integer.parseInt(time));
        }
    }
}
