/*
 * Shows and edits how the device's 28 ports are split into up to seven link-aggregation groups.
 * The constructor registers each group's member list and each port's LACP setting, then builds
 * ConfigPanel. ConfigPanel draws a grid with one radio button per group and port, and reads the
 * current member lists to set which buttons are selected. Before the panel is sent, checkInput
 * validates the selection against the LACP settings and the allowed group sizes. getInput then
 * turns each group row back into a comma-separated list of port numbers.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_Aggregation extends MibConfigPagePanel2
{


    //-----------------------------------------------------
    public Page_Aggregation(int device, String name)
    {
        super(device, name);

        //---------------------

        ArrayList<String> ls = new ArrayList<String>();

        // One member-list value per group 1..7, each stored under index "0.<group>".
        for (int i = 1; i <= 7; i++) {
            ls.add("aggrMemberPort." + "0." + i);
        }

        // LACP setting for each port 1..28; checkInput reads these to refuse grouping a port that
        // has LACP on, and getInput never sends them.
        for (int i = 1; i <= 28; i++) {
            ls.add("lacpEnabledConf." + "0." + i);
        }

        // Registered before ConfigPanel is built below, because that panel looks up aggrMemberPort
        // values while it creates its buttons.
        addMibParameters(ls.toArray(new String[0]));

        //---------------------

        JPanel panConfig = new ConfigPanel();

        //---------------------

        this.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }

    //-----------------------------------------------------
    private class ConfigPanel extends TablePanel
    {


        //-----------------------------------------------------
        public ConfigPanel()
        {
            // One ButtonGroup per port column, holding the Normal button and the seven group
            // buttons for that port, so a port can be selected in at most one row.
            ButtonGroup[] bgroups = new ButtonGroup[28];
            for (int i = 0; i < bgroups.length; i++) {
                bgroups[i] = new ButtonGroup();
            }

            //---------------------

            JLabel labMembers = new TableTitleLabel("Port Members");
            JLabel labId = new TableHeaderLabel("Group ID");

            //---------------------

            this.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMembers, gc);
            gc.gridwidth = 1;
            add(labId, gc);

            for (int i = 1; i <= 28; i++)
            {
                // REMAINDER on column 28 closes the header row, so the next component starts a new
                // row.
                gc.gridwidth = i == 28 ? GridBagConstraints.REMAINDER : 1;
                add(new TableHeaderLabel(String.valueOf(i)), gc);
            }

            gc.gridwidth = 1;
            add(new TableLabelTextField("Normal"), gc);

            for (int i = 1; i <= 28; i++) {
                // Normal buttons have no parameter name or index, so checkInput and getInput never
                // read them; they only give each column a choice that puts the port in no group.
                JRadioButton btPort = new ParamRadioButton(null, null, null, true);
                bgroups[i - 1].add(btPort);

                gc.gridwidth = i == 28 ? GridBagConstraints.REMAINDER : 1;
                add(btPort, gc);
            }

            for (int i = 1; i <= 7; i++)
            {
                String groupName = "Group " + i;

                List<Integer> lsMembers = new ArrayList<Integer>();

                // If the parameter is missing, lsMembers stays empty and every button in the row
                // starts unselected; "None" is replaced by an empty string before conversion.
                MibParameter paramMembers = getMibParameter("aggrMemberPort", "0." + i);
                if (paramMembers != null) {
                    String member = paramMembers.getValue();
                    lsMembers.addAll(Arrays.asList(BitHelper.toBitArray(
                                member.equals("None") ? "" : member
                            )));
                }

                //---------------------

                JTextField txtId = new TableLabelTextField(String.valueOf(i));
                gc.gridwidth = 1;
                add(txtId, gc);

                for (int j = 1; j <= 28; j++) {
                    // The key "port" with index "<group>.<port>" (for example "3.12") is the same
                    // key checkInput and getInput use to look up the button.
                    JRadioButton btPort = new ParamRadioButton("port", i + "." + j,
                            groupName + " Port " + j);

                    bgroups[j - 1].add(btPort);
                    // If two groups list the same port, the ButtonGroup keeps only the button
                    // selected last, which is the higher group.
                    btPort.setSelected(lsMembers.contains(j));

                    gc.gridwidth = j == 28 ? GridBagConstraints.REMAINDER : 1;
                    add(btPort, gc);
                }
            }
        }

        //-----------------------------------------------------
        @Override
        protected boolean checkInput()
        {
            // Walks groups 1..7 in order and stops at the first problem, after showing an error
            // dialog.
            for (int i = 1; i <= 7; i++)
            {
                int count = 0;

                for (int j = 1; j <= 28; j++) {
                    Parameter paramPort = getParameter("port", i + "." + j);

                    if (paramPort.getBooleanTrueFalse()) {

                        // A selected port with lacpEnabledConf equal to "1" fails at once; the
                        // message adds the button label, for example "Group 2 Port 5".
                        if (getMibParamBoolean("lacpEnabledConf", "0." + j, "1")) {
                            String msg = String.format("%s\n%s", Language.Msg257, paramPort.getLabel());
                            UIMessage.showErrorMsg(getRootPane(), msg);
                            return false;
                        }

                        count++;
                    }
                }

                // An empty group is allowed; otherwise it needs 2 to 16 ports, so a group with
                // only port 4 is rejected.
                if (count != 0 && (count < 2 || count > 16)) {
                    String msg = String.format("%s\n%s", Language.Msg268, "Group " + i);
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }
            }

            return true;
        }

        //-----------------------------------------------------
        @Override
        protected Parameter[] getInput()
        {
            ArrayList<Parameter> ls = new ArrayList<Parameter>();

            for (int i = 1; i <= 7; i++)
            {

                String member = "";
                for (int j = 1; j <= 28; j++) {
                    Parameter paramPort = getParameter("port", i + "." + j);
                    if (paramPort.getBooleanTrueFalse()) {
                        // Ports are appended in ascending order, so selecting ports 3, 7 and 12
                        // gives "3,7,12".
                        member += (member.length() == 0 ? "" : ",") + j;
                    }
                }

                // An empty group is sent as "None", the same word the constructor reads back as
                // empty; this always produces seven parameters.
                ls.add(new Parameter("aggrMemberPort", "0." + i, member.length() == 0 ? "None" : member));
            }

            return ls.toArray(new Parameter[0]);
        }
    }
}
