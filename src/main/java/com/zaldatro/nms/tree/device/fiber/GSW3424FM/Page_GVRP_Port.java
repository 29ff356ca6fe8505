/*
 * Edits the per-port GVRP mode. ConfigPanel adds a title and a Port/Mode header. It then adds one
 * row per index the agent reports for the port-enable column: a port number cell and an
 * Enabled/Disabled combo bound to that index's OID.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_GVRP_Port extends MibConfigPagePanel {
    
    public Page_GVRP_Port(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        init();
    }

    private void init() 
    {
        JPanel panConfig = new ConfigPanel();
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // The panel takes a full row, with a 10-pixel gap below it.
        this.add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() 
        {
            JLabel labTitle = new TableTitleLabel("GVRP Port Configuration");
            
            JLabel labPort = new TableHeaderLabelLeading("Port");
            JLabel labMode = new TableHeaderLabelLeading("Mode");

            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
 
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            
            gc.gridwidth = 1;
            this.add(labPort, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labMode, gc);
            
            // Rows are built once, at construction. An empty index list leaves only the title and
            // header.
            for (String index : agent.getMibTableIndexes(prefix+"GvrpConfigPortPortEnable"))
            {
                // Unlike the aggregation ID, no one is subtracted: index "1005" shows as port 5. A
                // non-numeric index throws NumberFormatException.
                JTextField txtPort = new TableLabelTextField(Integer.parseInt(index) % 1000+"");
                // Each combo is keyed by the column name plus this row's index. Every row passes
                // the shared "Mode" header text as its label.
                JComboBox<OptionItem> cboxMode = new MibComboBox(prefix+"GvrpConfigPortPortEnable."+index, labMode.getText(),
                                                        new OptionItem[] {new OptionItem("true", "Enabled"), 
                                                                          new OptionItem("false", "Disabled")});

                gc.gridwidth = 1;
                this.add(txtPort, gc);
                // REMAINDER on the combo ends the row, so each port gets its own line.
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(cboxMode, gc);
            }
        }
    }
}
