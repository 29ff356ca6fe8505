/*
 * Builds a Swing page for one fiber port of a 1000EASX card, combining a read-only status row, an
 * editable settings table and a link-loss-forwarding table. The constructor derives every MIB
 * object name from the port number and the index suffix, registers the full list through
 * addMibParameters, then stacks three inner panels vertically. The inner panels are non-static, so
 * they read the outer side, port and index fields directly while they build their widgets. The
 * ConfigPanel also adjusts the outgoing Active, Speed and rate-limit parameters in getInput, and
 * side decides which controls can be edited.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Fiber extends MibConfigPagePanel2
{

    /**
     * A side above 1 disables the Active and Speed controls and leaves out the OAM "Disable"
     * option; side 1 keeps both.
     */
    private int side;
    /**
     * Goes into every object name through %s as a decimal number; a value of 1 picks OAM channel A
     * and peer fiber 2, and any other value picks channel B and peer fiber 1.
     */
    private int port;
    /**
     * Appended after a dot to each registered name, and passed on its own to each widget together
     * with the bare name.
     */
    private String index;

    public Page_1000EASX_Fiber(int device, int side, String index, int port, String name)
    {
        super(device, name);
        // These must be set before the inner panels below are created, because their constructors
        // read side, port and index through the outer instance.
        this.side = side;
        this.index = index;
        this.port = port;

        // With port 1 and index "3", the first entry becomes "fa1000easxX1Link.3"; the bare names
        // here must stay in step with the names the widgets use further down.
        ArrayList<String> ls = new ArrayList<>();
        ls.add(String.format("fa1000easxX%sLink.", port) + index);
        ls.add(String.format("fa1000easxX%sPwr.", port) + index);
        ls.add(String.format("fa1000easxX%sLBKTestResult.", port) + index);
        ls.add(String.format("fa1000easxX%sSysLoop.", port) + index);
        ls.add(String.format("fa1000easxX%sDD.", port) + index);
        ls.add(String.format("fa1000easxX%sDDStatus.", port) + index);
        ls.add(String.format("fa1000easxX%sActive.", port) + index);
        ls.add(String.format("fa1000easxX%sSpeed.", port) + index);
        // The OAM object is named by channel letter instead of port number, so port 1 gives
        // "fa1000easxOAMChA." plus the index.
        ls.add(String.format("fa1000easxOAMCh%s.", port == 1 ? "A" : "B") + index);
        ls.add(String.format("fa1000easxX%sALS.", port) + index);
        ls.add(String.format("fa1000easxX%sLBKTest.", port) + index);
        ls.add(String.format("fa1000easxX%sIRL.", port) + index);
        ls.add(String.format("fa1000easxX%sERL.", port) + index);
        ls.add(String.format("fa1000easxX%sLLFLogic.", port) + index);
        // The link-loss flag for the other fiber uses two substitutions: port 1 gives
        // "fa1000easxX1LLFPort2.", and port 2 gives "fa1000easxX2LLFPort1.".
        ls.add(String.format("fa1000easxX%sLLFPort%s.", port, port == 1 ? "2" : "1") + index);
        ls.add(String.format("fa1000easxX%sLLFPort3.", port) + index);
        ls.add(String.format("fa1000easxX%sLLFPort4.", port) + index);
        addMibParameters(ls.toArray(new String[0]));

        JPanel panStatus = new StatusPanel();
        JPanel panConfig = new ConfigPanel();
        JPanel panLlf = new LlfPanel();

        // REMAINDER ends the row after each add, so the three panels stack in one column with 10
        // pixels below each.
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panStatus, gc);
        add(panConfig, gc);
        add(panLlf, gc);
    }

    /**
     * Status table: a title row across the full width, then six headers, then the six current
     * values in one row.
     */
    private class StatusPanel extends TablePanel
    {

        public StatusPanel()
        {
            JLabel labTitle = new TableTitleLabel(String.format("Fiber%s Status and Configuration", port));
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labPower = new TableHeaderLabel(String.format("Remote %s POWER", port == 1 ? "A" : "B"));
            JLabel labLoopback = new TableHeaderLabel("OAM RLB Status");
            JLabel labLoop = new TableHeaderLabel("OAM Looped");
            JLabel labSfp = new TableHeaderLabel("SFP");
            JLabel labDd = new TableHeaderLabel("D/D");

            // Each field shows the label of the OptionItem whose code matches the object's value,
            // so for example a Link value of "2" shows "Up".
            JTextField txtLink = new MibLabelTextField(String.format("fa1000easxX%sLink", port), index,
                    new OptionItem("1", "Down"),
                    new OptionItem("2", "Up"));
            JTextField txtPower = new MibLabelTextField(String.format("fa1000easxX%sPwr", port), index,
                    new OptionItem("1", "Abnormal"),
                    new OptionItem("2", "OK"),
                    new OptionItem("3", "None"));
            JTextField txtLoopback = new MibLabelTextField(String.format("fa1000easxX%sLBKTestResult", port), index,
                    new OptionItem("1", "OK"),
                    new OptionItem("2", "Fail"),
                    new OptionItem("3", "Off"));
            JTextField txtLoop = new MibLabelTextField(String.format("fa1000easxX%sSysLoop", port), index,
                    new OptionItem("1", "Off"),
                    new OptionItem("2", "On"));
            JTextField txtSfp = new MibLabelTextField(String.format("fa1000easxX%sDD", port), index,
                    new OptionItem("1", "No"),
                    new OptionItem("2", "Yes"));
            JTextField txtDD = new MibLabelTextField(String.format("fa1000easxX%sDDStatus", port), index,
                    new OptionItem("1", "No"),
                    new OptionItem("2", "Yes"));

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            // Headers take one cell each, and the last header is added with REMAINDER so the value
            // fields begin a new row beneath it.
            gc.gridwidth = 1;
            add(labLink, gc);
            add(labPower, gc);
            add(labLoopback, gc);
            add(labLoop, gc);
            add(labSfp, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labDd, gc);
            gc.gridwidth = 1;
            add(txtLink, gc);
            add(txtPower, gc);
            add(txtLoopback, gc);
            add(txtLoop, gc);
            add(txtSfp, gc);
            add(txtDD, gc);
        }

    }

    /**
     * Settings table with one label and control per row; the label text is also passed to each
     * control.
     */
    private class ConfigPanel extends TablePanel
    {

        public ConfigPanel()
        {
            JLabel labActive = new TableHeaderLabelLeading("Port Active");
            JLabel labSpeed = new TableHeaderLabelLeading("Fiber Speed");
            JLabel labMode = new TableHeaderLabelLeading(String.format("802.3 OAM Channel %s Mode",
                    port == 1 ? "A" : "B"));
            JLabel labAls = new TableHeaderLabelLeading("Auto Laser Shutdown(ALS)");
            JLabel labLoopback = new TableHeaderLabelLeading("Remote Loopback Test");
            JLabel labIngress = new TableHeaderLabelLeading("Ingress Rate Limit(64k ~ 990M)");
            JLabel labEgress = new TableHeaderLabelLeading("Egress Rate Limit");

            JComboBox<OptionItem> cbActive = new MibComboBox(String.format("fa1000easxX%sActive", port), index, labActive.getText(),
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "Enable"));
            JComboBox<OptionItem> cbSpeed = new MibComboBox(String.format("fa1000easxX%sSpeed", port), index, labSpeed.getText(),
                    new OptionItem("1", "1G"),
                    new OptionItem("2", "100M"));
            // The mode choices depend on side, so this combo can hold two or three entries.
            JComboBox<OptionItem> cbMode = new MibComboBox(String.format("fa1000easxOAMCh%s", port == 1 ? "A" : "B"), index, labMode.getText(),
                    getMode());
            JComboBox<OptionItem> cbAls = new MibComboBox(String.format("fa1000easxX%sALS", port), index, labAls.getText(),
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "Enable"));
            JComboBox<OptionItem> cbLoopback = new MibComboBox(String.format("fa1000easxX%sLBKTest", port), index, labLoopback.getText(),
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "Enable"));
            JTextField txtIngress = new MibTextFieldLeading(String.format("fa1000easxX%sIRL", port), index, labIngress.getText());
            JTextField txtEgress = new MibTextFieldLeading(String.format("fa1000easxX%sERL", port), index, labEgress.getText());

            // Only the widgets are disabled here; getInput separately marks the matching
            // parameters as not configurable.
            if (side > 1)
            {
                cbActive.setEnabled(false);
                cbSpeed.setEnabled(false);
            }
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            // The same two-step pattern repeats for each row: the label takes one cell, then the
            // control ends the row with REMAINDER.
            gc.gridwidth = 1;
            add(labActive, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbActive, gc);
            gc.gridwidth = 1;
            add(labSpeed, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbSpeed, gc);
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbMode, gc);
            gc.gridwidth = 1;
            add(labAls, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbAls, gc);
            gc.gridwidth = 1;
            add(labLoopback, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbLoopback, gc);
            gc.gridwidth = 1;
            add(labIngress, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtIngress, gc);
            gc.gridwidth = 1;
            add(labEgress, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtEgress, gc);
        }

        /**
         * Builds the OAM mode options: side 1 gets Disable/Passive/Active with codes 1 to 3, and
         * any other side gets only Passive (2) and Active (3).
         */
        private OptionItem[] getMode()
        {
            ArrayList<OptionItem> ls = new ArrayList<>();
            if (side == 1)
            {
                ls.add(new OptionItem("1", "Disable"));
            }
            ls.add(new OptionItem("2", "Passive"));
            ls.add(new OptionItem("3", "Active"));

            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Runs on the parameters fetched by name and index: it turns off configurability for
         * Active and Speed when side is above 1 and rewrites the two rate limits in place before
         * the array is returned.
         */
        @Override
        protected Parameter[] getInput()
        {
            Parameter paramActive = getParameter(String.format("fa1000easxX%sActive", port), index);
            Parameter paramSpeed = getParameter(String.format("fa1000easxX%sSpeed", port), index);
            Parameter paramIrl = getParameter(String.format("fa1000easxX%sIRL", port), index);
            Parameter paramErl = getParameter(String.format("fa1000easxX%sERL", port), index);
            // Both values are read before any setValue call, so each test sees the value the user
            // entered.
            String irl = paramIrl.getValue();
            String erl = paramErl.getValue();

            // Matches the disabled combos in the constructor, so values from a disabled control
            // are not treated as configurable.
            if (side > 1)
            {
                paramActive.setConfiguable(false);
                paramSpeed.setConfiguable(false);
            }

            // An empty or "Unlimited" rate limit is sent as 0
            if (irl.equals("Unlimited") || irl.length() == 0)
            {
                paramIrl.setValue("0");
            }
            if (erl.equals("Unlimited") || erl.length() == 0)
            {
                paramErl.setValue("0");
            }
            // The array returned is always empty; the changes made above act on the Parameter
            // objects that getParameter returned.
            return new Parameter[0];
        }
    }

    /**
     * Link-loss-forwarding table: a Logic choice plus three source checkboxes (the other fiber,
     * UTP 3 and UTP 4) for this fiber port.
     */
    private class LlfPanel extends TablePanel
    {

        public LlfPanel()
        {
            JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Event(Fiber Power OFF)");
            JLabel labLogic = new TableHeaderLabel("Logic");
            JLabel labFiber = new TableHeaderLabel(String.format("Fiber %s Rx Loss", port == 1 ? "2" : "1"));
            JLabel labUtp3 = new TableHeaderLabel("UTP 3 Link Loss");
            JLabel labUtp4 = new TableHeaderLabel("UTP 4 Link Loss");

            // Each checkbox maps its checked and unchecked states to object values through
            // BooleanItem.BOOL_2_1; the fiber box uses the same peer-port rule as the name list in
            // the outer constructor.
            JCheckBox ckFiber = new MibCheckBox(String.format("fa1000easxX%sLLFPort%s", port, port == 1 ? "2" : "1"), index, labFiber.getText(), BooleanItem.BOOL_2_1);
            JCheckBox ckUtp3 = new MibCheckBox(String.format("fa1000easxX%sLLFPort3", port), index, labUtp3.getText(), BooleanItem.BOOL_2_1);
            JCheckBox ckUtp4 = new MibCheckBox(String.format("fa1000easxX%sLLFPort4", port), index, labUtp4.getText(), BooleanItem.BOOL_2_1);
            // Logic sets And (1) or Or (2) for combining the checked link-loss sources.
            JComboBox<OptionItem> cbLogic = new MibComboBox(String.format("fa1000easxX%sLLFLogic", port), index, labLogic.getText(),
                    new OptionItem("1", "And"),
                    new OptionItem("2", "Or"));

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            // Headers fill one row that ends at labUtp4; the combo and three checkboxes then fill
            // the next row in the same column order.
            gc.gridwidth = 1;
            add(labLogic, gc);
            add(labFiber, gc);
            add(labUtp3, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labUtp4, gc);
            gc.gridwidth = 1;
            add(cbLogic, gc);
            add(ckFiber, gc);
            add(ckUtp3, gc);
            add(ckUtp4, gc);
        }

    }

}
