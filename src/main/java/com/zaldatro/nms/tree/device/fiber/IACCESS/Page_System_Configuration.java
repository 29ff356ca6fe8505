/*
 * Builds a device page for editing the three standard system text values: contact, name and
 * location. The constructor registers the three MIB parameters before it builds the inner
 * ConfigPanel, whose text fields are bound to those same names with index "0".
 * ConfigPanel.checkInput validates all three values in a fixed order and returns false at the
 * first rule that fails, so later fields are not checked once one fails.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Configuration extends MibConfigPagePanel2
{
    public Page_System_Configuration(int deviceID, String title)
    {
        super(deviceID, title);
        
        // Each entry is the object name and its index joined by a dot; the name and index pairs
        // used by the fields below must match these entries.
        ArrayList<String> ls=new ArrayList<String>();
        ls.add("sysContact.0");
        ls.add("sysName.0");
        ls.add("sysLocation.0");
        addMibParameters(ls.toArray(new String[0]));
        
        JPanel panConfig=new ConfigPanel();   
        setLayout(new GridBagLayout());
        GridBagConstraints gc=new GridBagConstraints();
        gc.anchor=GridBagConstraints.WEST;
        // The 10-pixel bottom inset leaves space below the panel.
        gc.insets=new Insets(0,0,10,0);
        gc.gridwidth=GridBagConstraints.REMAINDER;
        add(panConfig,gc);
    }

    /**
     * Lays out a title row followed by three rows, each holding a header label and its text field.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitle=new TableTitleLabel("System Information Configuration");
            JLabel labContact=new TableHeaderLabelLeading("System Contact");
            JLabel labName=new TableHeaderLabelLeading("System Name");
            JLabel labLocation=new TableHeaderLabelLeading("System Location");
            
            // The header label's text is passed in, so the field and its row header use the same
            // wording.
            JTextField txtContact=new MibTextFieldLeading("sysContact","0",labContact.getText());
            JTextField txtName=new MibTextFieldLeading("sysName","0",labName.getText());
            JTextField txtLocation=new MibTextFieldLeading("sysLocation","0",labLocation.getText());
            
            // Only the contact field gets a width, but all three fields share one grid column and
            // fill BOTH, so the name and location fields stretch to the same 400 pixels.
            setPrefferedWidth(txtContact,400);
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc=new GridBagConstraints();
            gc.anchor=GridBagConstraints.WEST;
            gc.fill=GridBagConstraints.BOTH;
            gc.insets=new Insets(1,1,1,1);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(labTitle,gc);
            // A gridwidth of 1 puts the label in the first cell; the REMAINDER set just after ends
            // the row with the field.
            gc.gridwidth=1;
            add(labContact,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtContact,gc);
            gc.ipadx=0;
            gc.gridwidth=1;
            add(labName,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtName,gc);
            gc.gridwidth=1;
            add(labLocation,gc);
            gc.gridwidth=GridBagConstraints.REMAINDER;
            add(txtLocation,gc);
        }
        
        /**
         * Checks run in order: contact, then name, then location, and the first failure returns
         * false. The checks on the name that this method makes itself show a message built from a
         * Language text, the field label and the rejected value.
         */
        public boolean checkInput()
        {
            Parameter paramContact=getParameter("sysContact","0");
            Parameter paramName=getParameter("sysName","0");
            Parameter paramLocation=getParameter("sysLocation","0");
            String name=paramName.getValue();
            
            // Contact must be at most 255 characters and pass the ASCII check.
            if (InputChecker.checkStringMax(getRootPane(),paramContact.getLabel(),paramContact.getValue(),255)
                    && InputChecker.checkStringAscii(getRootPane(),paramContact.getLabel(),paramContact.getValue()))
            {
                // Name must be at most 255 characters and each character must match letters,
                // digits or a hyphen before the rules below are tried.
                if (InputChecker.checkStringMax(getRootPane(),paramName.getLabel(),name,255)
                        && InputChecker.checkStringCharater(getRootPane(),paramName.getLabel(),name,"[A-Za-z0-9\\-]"))
                {
                    // An empty name skips this rule; a name that starts with something other than
                    // a letter, such as "1core", fails and shows Msg253.
                    if ((name.length()!=0) && (!(name.charAt(0)+"").matches("[A-Za-z]")))
                    {
                        String msg=String.format("%s\n%s: %s",Language.Msg253,paramName.getLabel(),name);
                        UIMessage.showErrorMsg(getRootPane(),msg);
                        return false;
                    }
                    
                    // A name such as "core-" fails and shows Msg254; an empty name skips this rule
                    // as well.
                    if ((name.length()!=0) && (name.endsWith("-")))
                    {
                        String msg=String.format("%s\n%s: %s",Language.Msg254,paramName.getLabel(),name);
                        UIMessage.showErrorMsg(getRootPane(),msg);
                        return false;
                    }
                    
                    // This rule has no empty-name guard, but an empty name contains no space and
                    // passes it.
                    if (name.contains(" "))
                    {
                        String msg=String.format("%s\n%s: %s",Language.Msg277,paramName.getLabel(),name);
                        UIMessage.showErrorMsg(getRootPane(),msg);
                        return false;
                    }
                    
                    // Location gets the same length and ASCII rules as contact, and true is
                    // returned only when it passes them.
                    if (InputChecker.checkStringMax(getRootPane(),paramLocation.getLabel(),paramLocation.getValue(),255)
                            && InputChecker.checkStringAscii(getRootPane(),paramLocation.getLabel(),paramLocation.getValue()))
                    {
                        return true;
                    }
                }
            }
            // Reached whenever a length, ASCII or character check on any of the three fields
            // fails.
            return false;
        }
    }
}
