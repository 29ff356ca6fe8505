/*
 * Shows a status table for link aggregation groups, built from four MIB table columns. addViewOids
 * registers the column OIDs. init places one ConfigPanel, which adds a title, a header row and one
 * row per index the agent reports for the group-type column. Every cell in a row uses its column
 * name plus that row's index, so the four columns are expected to share one set of indexes.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Aggregation_Static_Status extends MibConfigPagePanel {
    
    /**
     * init runs only after super, because the rows read the inherited prefix and agent.
     */
    public Page_Aggregation_Static_Status(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        init();
    }

    /**
     * The OIDs are registered without an index suffix, one for each shown column; the row cells
     * below append each row's index to these same names.
     */
    @Override
    protected void addViewOids() {
        this.addViewOid(prefix + "AggrStatusGroupType");
        this.addViewOid(prefix + "AggrStatusGroupSpeed");
        this.addViewOid(prefix + "AggrStatusGroupConfiguredPorts");
        this.addViewOid(prefix + "AggrStatusGroupAggregatedPorts");
    }

    private void init() 
    {
        JPanel panConfig = new ConfigPanel();
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        // The bottom inset of 10 leaves a gap under the table, and REMAINDER makes the panel the
        // only component in its row.
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }

    /**
     * A five-column grid. GridBagLayout ends a row at the cell whose width is REMAINDER, so the
     * header and every data row must add exactly five components, in the same order, for the
     * columns to line up.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel() 
        {
            JLabel labTitle = new TableTitleLabel("Aggregation Status");
            
            JLabel labId = new TableHeaderLabel("Aggr ID");
            JLabel labType = new TableHeaderLabel("Type");
            JLabel labSpeed = new TableHeaderLabel("Speed");
            JLabel labConfigPorts = new TableHeaderLabel("Configured Ports");
            JLabel labAggrPorts = new TableHeaderLabel("Aggregated Ports");
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            
            gc.gridwidth = 1;
            this.add(labId, gc);
            this.add(labType, gc);
            this.add(labSpeed, gc);
            this.add(labConfigPorts, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labAggrPorts, gc);
            
            // Rows are built once, at construction, from the indexes the agent holds for the
            // group-type column. If it reports none, only the title and header show.
            for (String index : agent.getMibTableIndexes(prefix+"AggrStatusGroupType"))
            {
                // The shown ID is the index modulo 1000, minus one. The subtraction happens before
                // the concatenation with "" because - and + evaluate left to right. For example,
                // index "2003" gives 3 - 1 = 2 and shows "2". parseInt throws
                // NumberFormatException on a non-numeric index.
                JTextField txtId = new TableLabelTextField(Integer.parseInt(index) % 1000 - 1+"");
                JTextField txtType = new MibLabelTextFieldTrailing(prefix+"AggrStatusGroupType."+index);
                // The speed cell maps raw values through these id/text pairs, so a value of s2500M
                // shows as 2.5G.
                JTextField txtSpeed = new MibLabelTextFieldTrailing(prefix+"AggrStatusGroupSpeed."+index,
                                      new OptionItem[] {new OptionItem("undefined", "Undefined"), 
                                                        new OptionItem("s10M", "10M"),
                                                        new OptionItem("s100M", "100M"),
                                                        new OptionItem("s1G", "1G"),
                                                        new OptionItem("s2500M", "2.5G"),
                                                        new OptionItem("s5G", "5G"),
                                                        new OptionItem("s10G", "10G"),
                                                        new OptionItem("s12G", "12G")});
                JTextField txtConfigPorts = new MibLabelTextFieldTrailing(prefix+"AggrStatusGroupConfiguredPorts."+index);
                JTextField txtAggrPorts = new MibLabelTextFieldTrailing(prefix+"AggrStatusGroupAggregatedPorts."+index);
                
                gc.gridwidth = 1;
                this.add(txtId, gc);
                this.add(txtType, gc);
                this.add(txtSpeed, gc);
                this.add(txtConfigPorts, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                this.add(txtAggrPorts, gc);
            }
        }
    }
}
