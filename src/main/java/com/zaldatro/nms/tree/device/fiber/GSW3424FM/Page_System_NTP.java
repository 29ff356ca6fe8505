/*
 * Builds the NTP configuration page: one table panel holding a global mode selector and one
 * address field per NTP server index the agent reports. When the page is saved, checkInput
 * validates only addresses written as digits, while other text such as host names passes
 * unchecked.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_NTP extends MibConfigPagePanel {

    public Page_System_NTP(MibConfigPanel root, AgentNode agent) {
        super(root, agent);
        init();
    }

    private void init()
    {
        JPanel panConfig = new ConfigPanel();
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0,0,10,0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("NTP Configuration");

            JLabel labMode = new TableHeaderLabelLeading("Mode");
            // The device stores the mode as "true"/"false", shown here as Enabled/Disabled.
            MibComboBox cboxMode = new MibComboBox(prefix+"NtpConfigGlobalsMode.0", labMode.getText(), new OptionItem[]{
                new OptionItem("true", "Enabled"),
                new OptionItem("false", "Disabled")
            });

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cboxMode, gc);

            // Rows are created dynamically, one per server index present in the agent's table.
            String[] indexes = agent.getMibTableIndexes(prefix+"NtpConfigServerAddress");
            for(String index : indexes)
            {
                JLabel labServer = new TableHeaderLabelLeading("Server " + index);
                JTextField txtServer = new MibTextFieldLeading(prefix+"NtpConfigServerAddress."+index, labServer.getText(), true);
                // The device's placeholder for an unset server is replaced by an empty field so
                // the user sees a blank entry.
                if(txtServer.getText().equals("<no-address>")){
                    txtServer.setText(null);
                }
                setPrefferedWidth(txtServer, 200);

                gc.gridwidth = 1;
                add(labServer, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtServer, gc);
            }
        }

        @Override
        public boolean checkInput() {
            // Walks every server parameter registered under the address prefix and stops at the
            // first invalid one, returning false after InputChecker reports it with the field's
            // label.
            String[] serverIndexes = getParameterIndexes(prefix+"NtpConfigServerAddress");
            for(String index : serverIndexes)
            { 
                Parameter paramServer = getParameter(prefix+"NtpConfigServerAddress." + index);
                String server = paramServer.getValue();
                // Only values that look numeric are checked as IP addresses; other values are
                // accepted as they are.
                if(IpHelper.isDigitAddress(server)) {
                	if(!InputChecker.checkIpAddress(getRootPane(), paramServer.getLabel(), server)){
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
