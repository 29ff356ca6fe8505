/*
 * Edits the standard system contact, name and location objects (sysContact.0, sysName.0,
 * sysLocation.0) in a three-row form and validates them in checkInput. Each field is created with
 * its OID and its row caption. checkInput later reads the entered values back by the same OID
 * strings through getParameter, so the strings in init and checkInput must match exactly.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Infomation_Configuration extends MibConfigPagePanel
{

    public Page_System_Infomation_Configuration( MibConfigPanel root,AgentNode agent )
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
            JLabel labTitle = new TableTitleLabel("System Information Configuration");

            JLabel labContact = new TableHeaderLabelLeading("System Contact");
            JLabel labName = new TableHeaderLabelLeading("System Name");
            JLabel labLocation = new TableHeaderLabelLeading("System Location");

            // The row caption is passed along with the OID, and checkInput uses getLabel to name
            // the field in its error messages.
            JTextField txtContact = new MibTextFieldLeading("sysContact.0",labContact.getText());
            JTextField txtName = new MibTextFieldLeading("sysName.0",labName.getText());
            JTextField txtLocation = new MibTextFieldLeading("sysLocation.0",labLocation.getText());

            // Only the first field is given a width; since all three share one column and fill is
            // BOTH, the other two stretch to the same width.
            setPrefferedWidth(txtContact,400);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1,1,1,1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            this.add(labTitle,gc);

            gc.gridwidth = 1;
            this.add(labContact,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtContact,gc);

            gc.ipadx = 0;
            gc.gridwidth = 1;
            this.add(labName,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtName,gc);

            gc.gridwidth = 1;
            this.add(labLocation,gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(txtLocation,gc);
        }

        @Override
        public boolean checkInput()
        {
            Parameter paramContact = getParameter("sysContact.0");
            Parameter paramName = getParameter("sysName.0");
            Parameter paramLocation = getParameter("sysLocation.0");

            String contact = paramContact.getValue() ;
            String name = paramName.getValue() ;
            String location = paramLocation.getValue() ;

            // Checks run in order and the method returns false at the first one that fails, so
            // later fields are not checked; every field allows at most 256 characters.
            if( !InputChecker.checkStringMax(getRootPane(),paramContact.getLabel(),contact,256) ) return false;
            if( !InputChecker.checkStringAscii(getRootPane(),paramContact.getLabel(),contact) ) return false;

            if( !InputChecker.checkStringMax(getRootPane(),paramName.getLabel(),name,256) ) return false;
            // The name may contain only ASCII letters, digits and hyphens.
            if( !InputChecker.checkStringCharater(getRootPane(),paramName.getLabel(),name,"[A-Za-z0-9\\-]") ) return false;
            // An empty name skips the first-character and last-character rules and passes. For
            // example, "sw-1" passes, "1sw" fails with Msg253, and "sw-" fails with Msg254.
            if( name.length() != 0 )
            {
                // The first character is turned into a one-character string so that it can be
                // matched against a single-letter pattern.
                if( !(""+name.charAt(0)).matches("[A-Za-z]") )
                {
                    String msg = String.format("%s\n%s:%s",Language.Msg253,paramName.getLabel(),name);
                    UIMessage.showErrorMsg(getRootPane(),msg);
                    return false;
                }

                if( name.endsWith("-") )
                {
                    String msg = String.format("%s\n%s:%s",Language.Msg254,paramName.getLabel(),name);
                    UIMessage.showErrorMsg(getRootPane(),msg);
                    return false;
                }
            }

            if( !InputChecker.checkStringMax(getRootPane(),paramLocation.getLabel(),location,256) ) return false;
            if( !InputChecker.checkStringAscii(getRootPane(),paramLocation.getLabel(),location) ) return false;

            // Reached only when every check above has passed.
            return true;
        }
    }

}
