/*
 * Configures remote syslog: a server mode (enabled or disabled), the server address and a syslog
 * level, each bound to an OID under the device prefix. Each combo box maps the text it shows to
 * the value stored for its OID, for example Enabled to "true". checkInput validates the address
 * before the page's input is accepted.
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

public class Page_System_Log extends MibConfigPagePanel
{

    public Page_System_Log( MibConfigPanel root,AgentNode agent )
    {
        super(root,agent);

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

        this.add(panConfig,gc);
    }

    private class ConfigPanel extends TablePanel
    {

        public ConfigPanel()
        {
            init();
        }

        public void init()
        {
            JLabel labTitle = new TableTitleLabel("System Log Configuration");
            JLabel labServer = new TableHeaderLabelLeading("Server Mode");
            JLabel labAddress = new TableHeaderLabelLeading("Server Address");
            JLabel labLevel = new TableHeaderLabelLeading("Syslog Level");

            JTextField txtAddr = new MibTextFieldLeading(prefix+"SyslogConfigServerAddress.0",labAddress.getText(),true) ;

            // Each OptionItem pairs a stored value with the text shown for it, and the stored
            // values must match what the agent reports for these OIDs.
            MibComboBox boxServer = new MibComboBox(prefix+"SyslogConfigServerMode.0",labServer.getText(),
                                                    new OptionItem[]{ new OptionItem("true","Enabled"),
                                                                      new OptionItem("false","Disabled") }) ;

            MibComboBox boxLevel = new MibComboBox(prefix+"SyslogConfigServerLevel.0",labLevel.getText(),
                                                    new OptionItem[]{ new OptionItem("error","Error"),
                                                                      new OptionItem("warning","Warning"),
                                                                      new OptionItem("notice","Notice"),
                                                                      new OptionItem("informational","Informational") }) ;

            // When the agent reports "<no-address>", the field is shown empty instead; any other
            // value is left as read.
            if( txtAddr.getText().equals("<no-address>") ) txtAddr.setText(null);

            // Sets the width of the value column, which the two combo boxes share.
            setPrefferedWidth(txtAddr,200);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle,gc);
            gc.gridwidth = 1;
            this.add(labServer,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(boxServer,gc);
            gc.gridwidth = 1;
            this.add(labAddress,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtAddr,gc);
            gc.gridwidth = 1;
            this.add(labLevel,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(boxLevel,gc);
        }

        @Override
        public boolean checkInput()
        {
            // Looked up by the same OID string the address field was built with; a mismatch here
            // would break the lookup.
            Parameter paramServer = getParameter(prefix+"SyslogConfigServerAddress.0");

            String server = paramServer.getValue();

            // Only a value that IpHelper.isDigitAddress accepts is checked as an IP address, and
            // any other value is accepted without a check.
            if( IpHelper.isDigitAddress(server) )
            {
                if( !InputChecker.checkIpAddress(getRootPane(),paramServer.getLabel(),server) ) return false;
            }

            return true;
        }

    }

}
