/*
 * Builds a page for editing the priority of seven MSTI instances of one bridge index. The
 * constructor adds one parameter name per instance, from i2000easMSTIPriorities.index.1 through
 * .7. It then places a single table panel whose rows are read back from those names, each row
 * pairing an instance label with a priority combo box.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_STP_MSTI_Priorities extends MibConfigPagePanel2 {
    // 构造函数
    public Page_2000EAS_STP_MSTI_Priorities(int device, String index, String name) {
        super(device, name);
        // Instance numbers run from 1 to 7 inclusive, so seven names are added; with index "2" the
        // last one is i2000easMSTIPriorities.2.7.
        ArrayList<String> ls = new ArrayList<String>();
        for (int i = 1; i <= 7; i ++)
            ls.add("i2000easMSTIPriorities." + index + "." + i);
        addMibParameters(ls.toArray(new String[0]));
        JPanel panConfig = new ConfigPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }
    
    // 内部类/配置表
    private class ConfigPanel extends TablePanel {
        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("MSTI Priority Configuration");
            JLabel labMsti = new TableHeaderLabelLeading("MSTI");
            JLabel labPrior = new TableHeaderLabelLeading("Priority");
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1 ,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labMsti, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labPrior, gc);
            // Each index returned for the prefix gets one row. The second dot-separated field is
            // the instance number, and parseInt drops leading zeros, so a field "03" labels the
            // row MSTI3, while a non-numeric field throws NumberFormatException.
            for (String index: getMibParamIndexes("i2000easMSTIPriorities")) {
                String msti = index.split("\\.")[1];
                JTextField txtMsti = new TableLabelTextField("MSTI" + Integer.parseInt(msti));
                JComboBox<OptionItem> cboxPrior = new MibComboBox("i2000easMSTIPriorities", index, null, getPriority());
                gc.gridwidth = 1;
                add(txtMsti, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(cboxPrior, gc);
            }
        }
        /**
         * Sixteen options pair i with (i - 1) * 4096, covering 0 to 61440 in steps of 4096; option
         * 1 maps to 0 and option 16 maps to 61440.
         */
        private OptionItem[] getPriority() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            for (int i = 1; i <= 16; i ++)
                ls.add(new OptionItem("" + i, "" + ((i - 1) * 4096)));
            return ls.toArray(new OptionItem[0]);
        }
    }
}
