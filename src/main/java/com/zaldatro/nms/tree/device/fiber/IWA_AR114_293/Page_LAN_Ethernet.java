/*
 * Builds a device configuration page for Ethernet ports. It registers one global setup-enable MIB
 * value plus five per-port values for each of ports 1 to 5, then stacks a setup panel, a port
 * table and a red warning line. The setup panel's checkbox drives the table through SetupListener,
 * which calls PortPanel.refresh with the new checked state. The table is rebuilt with editable MIB
 * widgets when that state is true and with read-only label widgets when it is false.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LAN_Ethernet extends MibConfigPagePanel2 {
    /**
     * Kept as a field so SetupListener can reach the table and rebuild it when the setup checkbox
     * changes.
     */
    private PortPanel panPort;
    public Page_LAN_Ethernet(int device, String name) {
        super(device, name);

        // Names take the form name.index: index 0 for the single global switch and 1 to 5 for the
        // ports, giving 1 + 5 × 5 = 26 names.
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("ethernetPortSetupEnable.0");
        for(int i = 1; i <= 5; i++) {
            ls.add("ethernetPortSetupListFlowControl." + i);
            ls.add("ethernetPortSetupListSpeed." + i);
            ls.add("ethernetPortSetupListDuplex." + i);
            ls.add("ethernetPortSetupListLink." + i);
            ls.add("ethernetPortSetupListEnable." + i);
        }
        this.addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();
        panPort = new PortPanel();
        JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);

        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each component, so the three parts stack vertically, left
        // aligned, with 10 pixels below each.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
        this.add(panPort, gc);
        this.add(labWarn, gc);
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Ethernet Port Setup");
            JLabel labSetup = new TableHeaderLabelLeading("Ethernet Port setup");
            // The header label's text is passed as the widget's label, and SetupListener rebuilds
            // the port table whenever this box changes state.
            JCheckBox ckSetup = new MibCheckBox("ethernetPortSetupEnable", "0", labSetup.getText(), BooleanItem.BOOL_1_0);
            ckSetup.addItemListener(new SetupListener());

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labSetup, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(ckSetup, gc);
        }

    }
    private class SetupListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            // SELECTED gives true and editable widgets; DESELECTED gives false and read-only
            // widgets.
            panPort.refresh(e.getStateChange() == ItemEvent.SELECTED);
        }
    }
    private class PortPanel extends TablePanel {
        public PortPanel() {
            // The first mode comes from the stored global value at index "0", read through
            // getParamBoolean with "1", not from the checkbox itself.
            this.refresh(getParamBoolean("ethernetPortSetupEnable", "0", "1"));
        }
        public void refresh(boolean enable) {
            // Clears every child, header included, so each call rebuilds the whole table instead
            // of adding rows on top of the old ones.
            this.removeAll();

            JLabel labTitle = new TableTitleLabel("Ethernet Port");
            JLabel labId = new TableHeaderLabelLeading("ID");
            JLabel labFlow = new TableHeaderLabelLeading("Flow Control");
            JLabel labSpeed = new TableHeaderLabelLeading("Speed");
            JLabel labDuplex = new TableHeaderLabelLeading("Duplex");
            JLabel labLink = new TableHeaderLabelLeading("Link");
            JLabel labEnable = new TableHeaderLabelLeading("Enable");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);

            gc.gridwidth = 1;
            this.add(labId, gc);
            this.add(labFlow, gc);
            this.add(labSpeed, gc);
            this.add(labDuplex, gc);
            this.add(labLink, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labEnable, gc);

            // One row per index known for the flow-control parameter; with the names registered in
            // the page constructor that means ports 1 to 5.
            for(String index: getMibParamIndexes("ethernetPortSetupListFlowControl")) {
                // Port 5 is shown as "SFP"; the other ports show their number.
                JTextField txtId = new TableLabelTextField(index.equals("5") ? "SFP" : index);
                JCheckBox compFlow = null;
                Component compSpeed = null;
                Component compDuplex = null;
                Component compLink = null;
                JCheckBox compEnable = null;

                // Both branches bind the same five parameters at the same index, so switching
                // modes changes only the kind of widget, not which values are shown.
                if(enable) {
                    compFlow = new MibCheckBox("ethernetPortSetupListFlowControl", index, labFlow.getText(), BooleanItem.BOOL_1_0);
                    compSpeed = new MibComboBox("ethernetPortSetupListSpeed", index, labSpeed.getText(), getSpeed(index));
                    compDuplex = new MibComboBox("ethernetPortSetupListDuplex", index, labDuplex.getText(), new OptionItem("0", "Half"), new OptionItem("1", "Full"));
                    compLink = new MibComboBox("ethernetPortSetupListLink", index, labLink.getText(), new OptionItem("0", "Down"), new OptionItem("1", "Up"));
                    compEnable = new MibCheckBox("ethernetPortSetupListEnable", index, labEnable.getText(), BooleanItem.BOOL_1_0);
                } else {
                    compFlow = new MibLabelCheckBox("ethernetPortSetupListFlowControl", index, BooleanItem.BOOL_1_0);
                    compSpeed = new MibLabelTextField("ethernetPortSetupListSpeed", index, getSpeed(index));
                    compDuplex = new MibLabelTextField("ethernetPortSetupListDuplex", index, new OptionItem("0", "Half"), new OptionItem("1", "Full"));
                    compLink = new MibLabelTextField("ethernetPortSetupListLink", index, new OptionItem("0", "Down"), new OptionItem("1", "Up"));
                    compEnable = new MibLabelCheckBox("ethernetPortSetupListEnable", index, BooleanItem.BOOL_1_0);
                }

                gc.gridwidth = 1;
                this.add(txtId, gc);
                this.add(compFlow, gc);
                this.add(compSpeed, gc);
                this.add(compDuplex, gc);
                this.add(compLink, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(compEnable, gc);
            }

            // revalidate lays out the new children and repaint draws them; without these calls the
            // swapped widgets may not appear until the next layout pass.
            this.revalidate();
            this.repaint();
        }

        /**
         * Port "5" has no "0"/10M choice. Index "5" gives 100M and 1000M, and any other index
         * gives 10M, 100M and 1000M, with ids "0", "1" and "2".
         */
        private OptionItem[] getSpeed(String index) {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            if(!index.equals("5")) {
                ls.add(new OptionItem("0", "10M"));
            }
            ls.add(new OptionItem("1", "100M"));
            ls.add(new OptionItem("2", "1000M"));
            return ls.toArray(new OptionItem[0]);
        }
    }
}
