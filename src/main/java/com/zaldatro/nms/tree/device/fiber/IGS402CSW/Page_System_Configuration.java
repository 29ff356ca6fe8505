/*
 * Provides an editable page for the system contact, name and location, all at index 0. The
 * constructor registers these three parameters and lays out ConfigPanel, which shows one labelled
 * text field per value. Its checkInput override checks the three values in turn: length, then
 * allowed characters, then the name's first and last character. It stops at the first failing
 * check and returns false, and returns true only when all checks pass.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_System_Configuration extends MibConfigPagePanel2
{
    public Page_System_Configuration(int device, String name)
    {
        super(device, name);

        addMibParameters(new String[] {
                "sysContact.0",
                "sysName.0",
                "sysLocation.0"});

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labTitle = new TableTitleLabel("System Information Configuration");
            JLabel labContact = new TableHeaderLabelLeading("System Contact");
            JLabel labName = new TableHeaderLabelLeading("System Name");
            JLabel labLocation = new TableHeaderLabelLeading("System Location");

            JTextField txtContact = new MibTextFieldLeading("sysContact", "0", labContact.getText());
            JTextField txtName = new MibTextFieldLeading("sysName", "0", labName.getText());
            JTextField txtLocation = new MibTextFieldLeading("sysLocation", "0", labLocation.getText());

            // Only the contact field gets a preferred width. Because fill is BOTH, the name and
            // location fields in the same column stretch to that width too.
            setPrefferedWidth(txtContact, 400);

            setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labContact, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtContact, gc);
            gc.ipadx = 0;
            gc.gridwidth = 1;
            add(labName, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtName, gc);
            gc.gridwidth = 1;
            add(labLocation, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(txtLocation, gc);
        }

        /**
         * Each failing check reports to the user before returning false: the InputChecker calls
         * receive the root pane and the field label, and the name rules call UIMessage directly.
         */
        @Override
        public boolean checkInput()
        {
            Parameter paramContact = getParameter("sysContact", "0");
            Parameter paramName = getParameter("sysName", "0");
            Parameter paramLocation = getParameter("sysLocation", "0");

            String contact = paramContact.getValue();
            String name = paramName.getValue();
            String location = paramLocation.getValue();

            // Contact must be at most 255 characters and ASCII. The "||" short-circuits, so the
            // ASCII check runs only if the length check passes.
            if (!InputChecker.checkStringMax(getRootPane(), paramContact.getLabel(), contact, 255) ||
                    !InputChecker.checkStringAscii(getRootPane(), paramContact.getLabel(), contact))
                return false;

            // Name must be at most 255 characters and, per character, only letters, digits or
            // hyphens.
            if (!InputChecker.checkStringMax(getRootPane(), paramName.getLabel(), name, 255) ||
                    !InputChecker.checkStringCharater(getRootPane(), paramName.getLabel(), name, "[A-Za-z0-9\\-]"))
                return false;

            // An empty name skips the first- and last-character rules. For example, "9sw" fails
            // the first-letter rule, "sw-" fails the trailing-hyphen rule, and "sw-1" passes both.
            if (name.length() != 0)
            {
                if (!(name.charAt(0) + "").matches("[A-Za-z]"))
                {
                    String msg = String.format("%s\n%s: %s", Language.Msg253, paramName.getLabel(), name);

                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }

                if (name.endsWith("-"))
                {
                    String msg = String.format("%s\n%s: %s", Language.Msg254, paramName.getLabel(), name);

                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }

            // Location follows the same length and ASCII rules as contact.
            if (!InputChecker.checkStringMax(getRootPane(), paramLocation.getLabel(), location, 255) ||
                    !InputChecker.checkStringAscii(getRootPane(), paramLocation.getLabel(), location))
                return false;

            return true;
        }
    }
}
