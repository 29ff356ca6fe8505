/*
 * Edits the text aliases of 20 card slots on one side of the chassis, chosen by the side number
 * given to the constructor. The constructor registers the firmware version and the 20 alias values
 * for that side, then builds AliasPanel, which lists slot numbers beside editable alias fields.
 * Before sending, checkInput limits each alias's length according to the firmware version and
 * requires ASCII text.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Alias extends MibConfigPagePanel2
{
    /**
     * Expected to be 1 to 5; it picks the side name shown in the title and is the last part of
     * every cardAlias index.
     */
    private int side;

    //-----------------------------------------------------
    public Page_Alias(int device, int side, String name)
    {
        super(device, name);
        this.side = side;

        //---------------------

        ArrayList<String> ls = new ArrayList<String>();

        // Read only in checkInput, where it decides the maximum alias length.
        ls.add("snmpFWVer.0");

        for (int i = 1; i <= 20; i++) {
            // The index is "0.<slot>.<side>", so slot 4 on side 2 is "cardAlias.0.4.2"; AliasPanel
            // builds the same index for its fields.
            ls.add("cardAlias." + "0." + i + "." + side);
        }

        addMibParameters(ls.toArray(new String[0]));

        //---------------------

        JPanel panAlias = new AliasPanel();

        //---------------------

        this.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;

        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;

        add(panAlias, gc);
    }

    //-----------------------------------------------------
    private class AliasPanel extends TablePanel
    {

        //-----------------------------------------------------
        public AliasPanel()
        {
            JLabel labTitle = new TableTitleLabel(getSideName() + " Alias Configuration");
            JLabel labSlot = new TableHeaderLabel(Language.Slot);
            JLabel labAlias = new TableHeaderLabel(Language.Alias);
            // Widens the alias column to 500 so long aliases stay visible.
            setPrefferedWidth(labAlias, 500);

            //---------------------

            this.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labSlot, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labAlias, gc);

            //---------------------

            for (int i = 1; i <= 20; i++)
            {
                JTextField txtSlot = new TableLabelTextField(String.valueOf(i));
                // The label "Slot <n>" is what checkInput passes to the error messages.
                JTextField txtAlias = new MibTextFieldLeading("cardAlias", "0." + i + "." + side, Language.Slot + " " + i);

                gc.gridwidth = 1;
                add(txtSlot, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtAlias, gc);
            }
        }

        //-----------------------------------------------------
        private String getSideName()
        {
            // 1 maps to Local and 2 to 5 map to Remote A to D; any other side returns null, which
            // string concatenation renders as "null Alias Configuration" in the title.
            switch (side)
            {
                case 1: return Language.Local;
                case 2: return Language.Remote + " A";
                case 3: return Language.Remote + " B";
                case 4: return Language.Remote + " C";
                case 5: return Language.Remote + " D";
            }

            return null;
        }

        //-----------------------------------------------------
        @Override
        public boolean checkInput()
        {
            // Checks every registered alias index and returns false at the first one that fails;
            // each checker is given the root pane and the field label.
            for (String index : getParamIndexes("cardAlias"))
            {
                String version = getMibParameter("snmpFWVer", "0").getValue();

                Parameter paramAlias = getParameter("cardAlias", index);

                String alias = paramAlias.getValue();
                // Versions are compared as strings, character by character: "1.070" and "1.1" both
                // allow 128 characters, while "1.063" allows only 32.
                if (!InputChecker.checkStringMax(getRootPane(), paramAlias.getLabel(), alias, version.compareTo("1.064") >= 0 ? 128 : 32)) {
                    return false;
                }

                // Runs only after the length check passes, so an alias that is both too long and
                // non-ASCII reports only the length error.
                if (!InputChecker.checkStringAscii(getRootPane(), paramAlias.getLabel(), alias)) {
                    return false;
                }
            }

            return true;
        }
    }
}
