/*
 * Builds a configuration page for four VRRP instances, numbered 0 to 3. The constructor registers
 * MIB parameter names for each instance's enable flag, LAN interface, router ID, priority and
 * virtual IP. It also registers the enable flag and name of DHCP server list entries 1 to 4, then
 * stacks one ConfigPanel per instance vertically. Each panel fills its interface combo box from
 * those DHCP entries, and EnableListener greys out the panel's fields when its checkbox is
 * cleared. Each panel checks its input only when the instance is enabled, and only instance 3 adds
 * the redundancyApply parameter to its input.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * '链路冗余'页面
 */
public class Page_Redundancy extends MibConfigPagePanel2
{
    
    public Page_Redundancy(int deviceId, String identity)
    {
        super(deviceId, identity);
        
        // 读取VRRP
        ArrayList<String> ls = new ArrayList<String>();
        // Each instance adds five names ending in ".0", so idx 2 gives "vrrp2Enable.0" through
        // "vrrp2VirtualRouterIPAddress.0"; this range must match the panel loop below.
        for (int idx = 0; idx <= 3; idx++)
        {
            ls.add("vrrp" + idx + "Enable.0");
            ls.add("vrrp" + idx + "LANInterface.0");
            ls.add("vrrp" + idx + "VirtualRouterID.0");
            ls.add("vrrp" + idx + "PriorityofVirtualRouter.0");
            ls.add("vrrp" + idx + "VirtualRouterIPAddress.0");
        }
        // 读取DHCP服务器信息(LAN口列表)
        for (int idx = 1; idx <= 4; idx++)
        {
            // DHCP server list entries are indexed 1 to 4, unlike the 0-based VRRP instances;
            // getInterface maps each one back by subtracting one.
            ls.add("dhcpServerDHCPServerListServerEnable." + idx);
            ls.add("dhcpServerDHCPServerListName." + idx);
        }
        // This runs before any ConfigPanel is built, because each panel's constructor calls
        // getInterface, which looks up these DHCP entries by name.
        addMibParameters(ls.toArray(new String[0]));
        
        // VRRP配置面板
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        // REMAINDER ends the row after each component, so the four panels stack vertically with a
        // 10-pixel gap below each one.
        gc.gridwidth = GridBagConstraints.REMAINDER;
        for (int idx = 0; idx <= 3; idx++)
            this.add(new ConfigPanel(idx), gc);
    }
    
    /* ---------------------------------------- 内部类 ---------------------------------------- */
    
    private class ConfigPanel extends TablePanel
    {
        /**
         * VRRP instance number from 0 to 3, used to build every parameter name this panel reads,
         * for example "vrrp1VirtualRouterID".
         */
        private int instance;
        
        private JCheckBox ckEnable;
        private MibComboBox cbInterface;
        private JTextField txtId;
        private JTextField txtPriority;
        private JTextField txtAddress;
        
        public ConfigPanel(int instance)
        {
            this.instance = instance;
            
            // 标签
            JLabel labTitle = new TableTitleLabel(String.format("Instance %s Configuration", instance));
            JLabel labEnable = new TableHeaderLabelLeading("VRRP");
            JLabel labInterface = new TableHeaderLabelLeading("LAN Interface");
            JLabel labId = new TableHeaderLabelLeading("Virtual Router ID");
            JLabel labIdRange = new JLabel("(1-255)");
            JLabel labPriority = new TableHeaderLabelLeading("Priority of Virtual Router");
            JLabel labPriorityRange = new JLabel("(1-254)");
            JLabel labAddress = new TableHeaderLabelLeading("Virtual Router IP Address");
            
            // 控件
            ckEnable = new MibCheckBoxLeading("vrrp" + instance + "Enable", "0",
                    null, BooleanItem.BOOL_1_0, "Enable");
            // The option list is computed once, from getInterface, when the panel is built.
            cbInterface = new MibComboBox("vrrp" + instance + "LANInterface", "0",
                    null, getInterface());
            // The third argument yields labels such as "Instance 2 Virtual Router ID" for instance
            // 2; checkInput passes each parameter's label to InputChecker.
            txtId = new MibTextFieldLeading("vrrp" + instance + "VirtualRouterID", "0", 
                    "Instance " + instance + " " + labId.getText(), "0");
            txtPriority = new MibTextFieldLeading("vrrp" + instance + "PriorityofVirtualRouter", "0", 
                    "Instance " + instance + " " + labPriority.getText(), "0");
            txtAddress = new MibTextFieldLeading("vrrp" + instance + "VirtualRouterIPAddress", "0", 
                    "Instance " + instance + " " + labAddress.getText(), "0.0.0.0");
            // This runs once before the listener is attached, so the fields start enabled or
            // disabled to match the loaded checkbox state; after that, EnableListener calls it on
            // each toggle.
            refresh();

            ckEnable.addItemListener(new EnableListener(this));
            setPrefferedWidth(txtId, 50);
            setPrefferedWidth(txtAddress, 120);
            
            // 布局
            this.setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labTitle, gc);
            // Each row is a header label with gridwidth 1, followed by a component with REMAINDER
            // that ends the row; the ID and priority rows put a range hint in the last cell.
            gc.gridwidth = 1; this.add(labEnable, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(ckEnable, gc);
            gc.gridwidth = 1; this.add(labInterface, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(cbInterface, gc);
            gc.gridwidth = 1; this.add(labId, gc); this.add(txtId, gc); 
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(labIdRange, gc);
            gc.gridwidth = 1; this.add(labPriority, gc); this.add(txtPriority, gc); 
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(labPriorityRange, gc);
            gc.gridwidth = 1; this.add(labAddress, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER; this.add(txtAddress, gc);
        }
        
        /**
         * Builds the LAN interface options from the DHCP server entries for which
         * getMibParamBoolean holds with "1". Each option's value is the entry index minus one, so
         * entry "3" gives value "2", shown with that entry's name. The result is an empty array
         * when no entry qualifies, and a non-numeric index would make parseInt throw.
         */
        private OptionItem[] getInterface()
        {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            for (String index : getMibParamIndexes("dhcpServerDHCPServerListServerEnable"))
            {
                if (getMibParamBoolean("dhcpServerDHCPServerListServerEnable", index, "1"))
                {
                    ls.add(new OptionItem(
                            String.valueOf(Integer.parseInt(index) - 1),
                            getMibParameter("dhcpServerDHCPServerListName", index).getValue()));
                }
            }
            return ls.toArray(new OptionItem[0]);
        }
        
        /**
         * Enables or greys out the interface, ID, priority and address fields together, following
         * the checkbox.
         */
        private void refresh()
        {
            boolean enabled = ckEnable.isSelected();
            cbInterface.setEnabled(enabled);
            txtId.setEnabled(enabled);
            txtPriority.setEnabled(enabled);
            txtAddress.setEnabled(enabled);
        }
        
        @Override
        protected boolean checkInput()
        {
            Parameter paramEnable = getParameter("vrrp" + instance + "Enable", "0");
            Parameter paramId = getParameter("vrrp" + instance + "VirtualRouterID", "0");
            Parameter paramPrior = getParameter("vrrp" + instance + "PriorityofVirtualRouter", "0");
            Parameter paramAddress = getParameter("vrrp" + instance + "VirtualRouterIPAddress", "0");
            
            // A disabled instance (value "0") passes without any checks, so blank or out-of-range
            // fields are accepted while VRRP is off.
            if (paramEnable.getValue().equals("0"))
                return true;
            
            // The && chain stops at the first failing check; the ranges match the hint labels, ID
            // 1 to 255 and priority 1 to 254, so a priority of 255 fails.
            return InputChecker.checkStringEmpty(getRootPane(), paramId.getLabel(), paramId.getValue())
                && InputChecker.checkNumberRange(getRootPane(), paramId.getLabel(), paramId.getValue(), 1, 255)
                && InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue())
                && InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 254)
                && InputChecker.checkStringEmpty(getRootPane(), paramAddress.getLabel(), paramAddress.getValue())
                && InputChecker.checkIpAddress(getRootPane(), paramAddress.getLabel(), paramAddress.getValue());
            
        }
        
        @Override
        protected Parameter[] getInput() {
            Parameter paramEnable = getParameter("vrrp" + instance + "Enable", "0");
            Parameter paramInterface = getParameter("vrrp" + instance + "LANInterface", "0");
            Parameter paramId = getParameter("vrrp" + instance + "VirtualRouterID", "0");
            Parameter paramPrior = getParameter("vrrp" + instance + "PriorityofVirtualRouter", "0");
            Parameter paramAddress = getParameter("vrrp" + instance + "VirtualRouterIPAddress", "0");
            
            // For a disabled instance the other four parameters are marked not configurable; the
            // enable flag itself is left as it is.
            if (paramEnable.getValue().equals("0"))
            {
                paramInterface.setConfiguable(false);
                paramId.setConfiguable(false);
                paramPrior.setConfiguable(false);
                paramAddress.setConfiguable(false);
            }
            
            // The returned list never holds the field parameters: instances 0 to 2 return it
            // empty, and only instance 3, the last panel added, adds redundancyApply set to "1".
            ArrayList<Parameter> ls = new ArrayList<Parameter>();
            if (instance == 3)
                ls.add(new Parameter("redundancyApply", "0", "1"));
            return ls.toArray(new Parameter[0]);
        }
    }
    
    /**
     * Ties a panel's enable checkbox to its refresh method; any item change, whether selecting or
     * clearing, re-applies the field states.
     */
    private class EnableListener implements ItemListener
    {
        private ConfigPanel panel;
        
        public EnableListener(ConfigPanel panel)
        {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent e)
        {
            panel.refresh();
        }
    }
    
}
