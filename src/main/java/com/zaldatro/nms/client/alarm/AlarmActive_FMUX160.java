/*
 * Builds the active-alarm view for one device node by overriding two hooks: initOptionPanel
 * supplies the filter bar, and getTemplateModel supplies a model id from the node's rack, side and
 * slot. The inner option panel shows the model and the Local/Remote location as fixed labels and
 * offers severity and acknowledge selectors. It turns those into a query through getOption and
 * into caption lines through getOptionTexts.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * ACTIVE ALARM PANEL
 */
public class AlarmActive_FMUX160 extends AlarmActivePanel {
    /**
     * Set by initOptionPanel; getOption reaches the selectors through this field.
     */
    private Option1Panel panOption;

    /**
     * Constructor
     *
     * @param node device node
     */
    public AlarmActive_FMUX160(DeviceNode node) {
        super(node);
    }

    protected OptionPanel initOptionPanel() {
        panOption = new Option1Panel();
        return panOption;
    }

    @Override
    protected int getTemplateModel() {
        int rack = deviceNode.getRack();
        int slot = deviceNode.getSlot();
        int side = deviceNode.getSide();
        // Arguments go rack, side, slot, with a fixed 0 last; for example, rack 1, side 0, slot 3
        // gives getModelId(1, 0, 3, 0).
        return deviceNode.getAgentNode().getModelId(rack, side, slot, 0);
    }

    /**
     * ACTIVE ALARM OPTION PANEL
     */
    private class Option1Panel extends OptionPanel {
        private JLabel labSide;
        private JComboBox<OptionItem> cbSeverity;
        private JComboBox<OptionItem> cbAcknowledge;
        private JLabel labModel1;

        public Option1Panel() {
            JLabel labModel = new JLabel(Language.Model + ":");
            JLabel labLocation = new JLabel(Language.Location + ":");
            JLabel labSeverity = new JLabel(Language.Severity + ":");
            JLabel labAcknowledge = new JLabel(Language.Ack + ":");
            // Both labels must exist before setLocation below writes their text.
            labModel1 = new JLabel();
            labSide = new JLabel();

            cbSeverity = new JComboBox<>(getSeverityItems());
            cbAcknowledge = new JComboBox<>(getAcknowledgeItems());
            // Presets are applied before any listener is attached, so construction triggers no
            // refresh.
            setComboBoxSelection(cbSeverity, -1);
            setComboBoxSelection(cbAcknowledge, -1);
            setLocation();

            cbSeverity.addItemListener(new RefreshListener());
            cbAcknowledge.addItemListener(new RefreshListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(2, 2, 2, 2);

            gc.gridwidth = 1;
            add(labModel, gc);
            add(labModel1, gc);
            gc.insets.left = 10;
            add(labSeverity, gc);
            gc.insets.left = 2;
            add(cbSeverity, gc);
            gc.insets.left = 10;
            add(labAcknowledge, gc);
            gc.insets.left = 2;
            add(cbAcknowledge, gc);
            gc.weightx = 1;
            // REMAINDER closes the first row and weightx 1 gives the glue the spare width, so the
            // controls stay packed to the left; location starts the second row.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);

            gc.weightx = 0;
            gc.gridwidth = 1;
            gc.insets.left = 2;
            add(labLocation, gc);
            add(labSide, gc);
        }

        @Override
        protected Option getOption() {
            Option op = new Option();
            // Only severity and ack are filled; the other Option fields keep their defaults.
            op.severity = panOption.getSelectedSeverity();
            op.ack = panOption.getSelectedAckownledge();

            return op;
        }

        @Override
        protected String[] getOptionTexts() {
            AgentNode agent = deviceNode.getAgentNode();

            String[] texts = new String[4];

            texts[0] = String.format("%s: %s", Language.Device, agent.getName());
            texts[1] = String.format("%s: %s", Language.IP, agent.getIp());
            texts[2] = String.format("%s: %s", Language.Mode, labModel1.getText());
            // Model and location repeat the label texts set by setLocation.
            texts[3] = String.format("%s: %s", Language.Location, labSide.getText());

            return texts;
        }

        private int getSelectedSeverity() {
            // Needs a selected item; a null selection throws NullPointerException here.
            return ((OptionItem) cbSeverity.getSelectedItem()).id;
        }

        private int getSelectedAckownledge() {
            return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
        }

        private void setLocation() {
            AgentNode agent = deviceNode.getAgentNode();
            int side = deviceNode.getSide();

            // Rack, slot and the last argument are 0, so only side varies the lookup; a null name
            // shows as "-----".
            String model = agent.getModelName(0, side, 0, 0);
            String[] names = new String[]{Language.Local, Language.Remote};

            labModel1.setText(model == null ? "-----" : model);
            // Side must be 0 (Local) or 1 (Remote); -1 or any other value throws
            // ArrayIndexOutOfBoundsException.
            labSide.setText(names[side]);
        }
    }

}
