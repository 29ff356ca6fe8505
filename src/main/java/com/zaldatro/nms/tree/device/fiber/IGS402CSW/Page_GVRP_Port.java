/*
 * Builds a page with one GVRP mode selector per port, for a port count given by the caller. The
 * constructor registers one mode object per port. The inner panel then adds a row for every
 * registered index, so the port count fixes the number of rows.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_GVRP_Port extends MibConfigPagePanel2 {

    public Page_GVRP_Port(int device, int ports, String name) {
        super(device, name);

        ArrayList<String> ls = new ArrayList<String>();
        // Each index is "1000" followed by the port number padded to three digits, so port 7
        // becomes "1000007". The padding holds only through port 999. A count of zero or less
        // registers nothing and leaves only the headers.
        for (int i = 1; i <= ports; i++) {
             ls.add("GvrpConfigInterfaceMode." + String.format("1000%03d", i));
        }

        addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);

        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            super();

            JLabel labTitle = new TableTitleLabel("GVRP Port Configuration");
            JLabel labPort = new TableHeaderLabelLeading("Port");
            JLabel labMode = new TableHeaderLabelLeading("Mode");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            gc.gridwidth = 1;
            add(labPort, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMode, gc);

            for (String index : getMibParamIndexes("GvrpConfigInterfaceMode")) {
                // The port number shown is the index modulo 1000, which strips the prefix:
                // "1000007" gives 7.
                JTextField txtPort = new TableLabelTextField("" + (Integer.parseInt(index)%1000));
                // Each combo is bound to its row's own index, so changing it affects only that
                // port's mode.
                JComboBox<OptionItem> cboxMode = new MibComboBox(
                        "GvrpConfigInterfaceMode", index, labMode.getText(),
                        new OptionItem[] {
                            new OptionItem("1", "GVRP enabled"),
                            new OptionItem("2", "Disabled")
                        }
                        );

                gc.gridwidth = 1;
                add(txtPort, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(cboxMode, gc);
            }
        }
    }
}
