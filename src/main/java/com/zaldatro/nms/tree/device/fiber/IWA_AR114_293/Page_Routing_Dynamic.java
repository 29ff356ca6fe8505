/*
 * Builds the dynamic routing page, which holds a single RIP setting. The constructor registers
 * routingDynamicRoutingRIPEnable.0 and then adds one ConfigPanel holding a combo box for that
 * parameter. When input is gathered, the panel returns the routingDynamicRoutingApply parameter
 * set to "1".
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * '动态路由'页面
 */
public class Page_Routing_Dynamic extends MibConfigPagePanel2
{
    
    public Page_Routing_Dynamic(int deviceId, String identity)
    {
        super(deviceId, identity);
        
        // 读取RIP
        ArrayList<String> ls = new ArrayList<String>();
        // This is the only parameter the page registers; the combo box below is bound to it.
        ls.add("routingDynamicRoutingRIPEnable.0");
        addMibParameters(ls.toArray(new String[0]));
        
        // RIP配置面板
        JPanel panConfig = new ConfigPanel();
        
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panConfig, gc);
    }
    
    /* ---------------------------------------- 内部类 ---------------------------------------- */
    
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("RIP Configuration");
            JLabel labEnable = new TableHeaderLabel("RIP Enable");
            // The stored value is "0" for Disable, "1" for RIP v1 and "2" for RIP v2, so the same
            // parameter both turns RIP on and picks its version.
            MibComboBox cbEnable = new MibComboBox("routingDynamicRoutingRIPEnable", "0",
                    labEnable.getText(), new OptionItem[]{
                    new OptionItem("0", "Disable"),
                    new OptionItem("1", "RIP v1"),
                    new OptionItem("2", "RIP v2")
            });
            
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            // The label takes one cell and the combo box ends the row, so they sit side by side
            // under the full-width title.
            gc.gridwidth = 1; this.add(labEnable, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(cbEnable, gc);
        }
        
        @Override
        protected Parameter[] getInput()
        {
            // The returned array holds only the apply parameter with value "1", never the RIP mode
            // itself.
            return new Parameter[]{
                    new Parameter("routingDynamicRoutingApply", "0", "1")
            };
        }
    }
    
}
