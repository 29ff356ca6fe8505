/*
 * Builds the storm control page for one device entry. It registers the broadcast, multicast and
 * unicast control objects, each ending in "." plus the index, and shows them as three editable
 * rows in ConfigPanel. A red note below the panel states the 64K to 990M range. Before the entered
 * values are used, getInput rewrites any "Unlimited" or empty value to "0" on the parameter
 * itself.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Storm control configuration
 */
public class Page_1000EASX_Storm extends MibConfigPagePanel2
{
    /**
     * Suffix for the three registered object names and for the widgets in ConfigPanel; set once in
     * the constructor.
     */
    private String index;
    /**
     * Constructor
     */
    public Page_1000EASX_Storm(int device, int side, String index, String name)
    {
        super(device, name);
        this.index = index;

        ArrayList<String> ls = new ArrayList<String>();
        ls.add("fa1000easxBStrmCtrl." + index);
        ls.add("fa1000easxMStrmCtrl." + index);
        ls.add("fa1000easxUStrmCtrl." + index);
        this.addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();
        // The HTML prefix makes the JLabel render the note in red.
        JLabel label = new JLabel("<HTML><FONT color='red'>Storm control used Bit Rate Limit. Range: 64K ~ 990M.");

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        this.add(panConfig, gc);
        this.add(label, gc);
    }

    /**
     * Storm control configuration Panel
     */
    private class ConfigPanel extends TablePanel
    {
        /**
         * Lays out a full-width title and three rows; in each row the label takes gridwidth 1 and
         * the text field takes REMAINDER to close the line.
         */
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("Storm Control Configuration");
            JLabel labBroadcast = new TableHeaderLabelLeading("Broadcast");
            JLabel labMulticast = new TableHeaderLabelLeading("Multicast");
            JLabel labUnicast = new TableHeaderLabelLeading("Unicast");

            // Each field is bound to its object name and the shared index, with header text passed
            // as the third argument.
            JTextField txtBroadcast = new MibTextFieldLeading("fa1000easxBStrmCtrl", index, labBroadcast.getText());
            JTextField txtMulticast = new MibTextFieldLeading("fa1000easxMStrmCtrl", index, labBroadcast.getText());
            JTextField txtUnicast = new MibTextFieldLeading("fa1000easxUStrmCtrl", index, labBroadcast.getText());

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();

            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle, gc);
            gc.gridwidth = 1;
            this.add(labBroadcast, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtBroadcast, gc);                

            gc.gridwidth = 1;
            this.add(labMulticast, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtMulticast, gc);                

            gc.gridwidth = 1;
            this.add(labUnicast, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtUnicast, gc);                
        }

        /**
         * For each of the three parameters, a value that is exactly "Unlimited" or empty is
         * replaced by "0" in place, and any other text is left as entered. For example, broadcast
         * "Unlimited" becomes "0" while multicast "512" stays "512". The changes are made on the
         * parameter objects themselves, and the method's own return value is an empty array.
         */
        protected Parameter[] getInput()
        {
            Parameter paramBroadcast = getParameter("fa1000easxBStrmCtrl", index);
            Parameter paramMulticast = getParameter("fa1000easxMStrmCtrl", index);
            Parameter paramUnicast = getParameter("fa1000easxUStrmCtrl", index);

            String broadcast = paramBroadcast.getValue();
            String multicast = paramMulticast.getValue();
            String unicast = paramUnicast.getValue();

            // equals is case-sensitive, so only the exact spelling "Unlimited" is converted.
            if (broadcast.equals("Unlimited") || broadcast.length() == 0)
                paramBroadcast.setValue("0");
            if (multicast.equals("Unlimited") || multicast.length() == 0)
                paramMulticast.setValue("0");
            if (unicast.equals("Unlimited") || unicast.length() == 0)
                paramUnicast.setValue("0");

            return new Parameter[0];
        }
    }
}
