/*
 * Builds the alarm-history view for a device node, with a filter bar for location, severity,
 * acknowledge state and period. The location choices come from the node's side: a fixed side
 * offers only that side, while side -1 adds an All entry. A location change goes through
 * LocationListener, which updates the model label before refreshing; the other combos use
 * RefreshListener. getOption turns the choices into a query with rack and slot at -1, and
 * getOptionTexts turns them into caption lines.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmHistory_FMUX160 extends AlarmHistoryPanel {
    private Option1Panel panOption;

    public AlarmHistory_FMUX160(DeviceNode node) {
        super(node);
    }

    protected OptionPanel initOptionPanel() {
        panOption = new Option1Panel();
        return panOption;
    }

    /**
     * HISTORY ALARM OPTION PANEL
     */
    private class Option1Panel extends OptionPanel {
        private JComboBox<OptionItem> cbSide;
        private JComboBox<OptionItem> cbSeverity;
        private JComboBox<OptionItem> cbAcknowledge;
        private JComboBox<OptionItem> cbPeriod;
        private JLabel labModel1;

        public Option1Panel() {
            JLabel labModel = new JLabel(Language.Model + ":");
            JLabel labLocation = new JLabel(Language.Location + ":");
            JLabel labSeverity = new JLabel(Language.Severity + ":");
            JLabel labAcknowledge = new JLabel(Language.Ack + ":");
            JLabel labPeriod=new JLabel(Language.Period + ":");
            labModel1 = new JLabel();

            cbSide = new JComboBox<>(getSideItems());
            cbSeverity = new JComboBox<>(getSeverityItems());
            cbAcknowledge = new JComboBox<>(getAcknowledgeItems());
            cbPeriod=new JComboBox<>(getPeriodItems());
            
            // Order matters: setLocation selects the node's side in cbSide, and refreshModel then
            // reads that selection to fill the model label. Both run before the listeners are
            // attached, so no refresh fires during construction.
            setLocation();
            refreshModel();
            setComboBoxSelection(cbSeverity, -1);
            setComboBoxSelection(cbAcknowledge, -1);

            cbSide.addItemListener(new LocationListener());
            cbSeverity.addItemListener(new RefreshListener());
            cbAcknowledge.addItemListener(new RefreshListener());
            cbPeriod.addItemListener(new RefreshListener());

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
            gc.insets.left = 10;
            add(labPeriod,gc);
            gc.insets.left=2;
            add(cbPeriod,gc);
            gc.weightx = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);

            gc.weightx = 0;
            gc.gridwidth = 1;
            gc.insets.left = 2;
            add(labLocation, gc);
            add(cbSide, gc);
        }

        @Override
        protected Option getOption() {
            int side = panOption.getSelectedSide();

            Option op = new Option();

            // Rack and slot are always -1; only side, severity, ack and period come from the
            // combos. The conditional yields side in both branches.
            op.rack = -1;
            op.slot = -1;
            op.side = side == -1 ? -1 : side;
            op.severity = panOption.getSelectedSeverity();
            op.ack = panOption.getSelectedAckownledge();
            op.period=panOption.getSelectedPriod();
            return op;
        }

        @Override
        protected String[] getOptionTexts() {
            AgentNode agent = deviceNode.getAgentNode();
            String[] texts = new String[5];
            texts[0] = String.format("%s: %s", Language.Device, agent.getName());
            texts[1] = String.format("%s: %s", Language.IP, agent.getIp());
            texts[2] = String.format("%s: %s", Language.Mode, labModel1.getText());
            texts[3] = String.format("%s: %s", Language.Location, ((OptionItem) cbSide.getSelectedItem()).name);
            // Location and period are shown by their item names, such as the All entry's name for
            // side -1, not by their ids.
            texts[4] = String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name);

            return texts;
        }

        private OptionItem[] getSideItems() {
            int side = deviceNode.getSide();
            String[] names = new String[]{Language.Local, Language.Remote};
            ArrayList<OptionItem> ls = new ArrayList<>();
            // Example: node side -1 gives All(-1), Local(0), Remote(1); node side 1 gives only
            // Remote(1), so the user cannot pick another side.
            if (side == -1) {
                ls.add(new OptionItem(-1, Language.All));
            }
            for (int i = 0; i <= 1; i++) {
                if (side == -1 || i == side) {
                    ls.add(new OptionItem(i, names[i]));
                }
            }

            return ls.toArray(new OptionItem[0]);
        }

        private void setLocation() {
            int side = deviceNode.getSide();

            // Relies on cbSide holding an item with this id, which getSideItems provides for side
            // -1, 0 or 1.
            setComboBoxSelection(cbSide, side);
        }

        private void refreshModel() {
            AgentNode agent = deviceNode.getAgentNode();
            int side = getSelectedSide();
            String name = null;
            // With All selected, the device type name stands in for a model; otherwise the model
            // is looked up for that side with rack, slot and the last argument at 0. A null name
            // shows as "-----".
            if (side == -1) {
                name = NMSAgentImpl.getDeviceTypeName(agent.getType());
            } else {
                name = agent.getModelName(0, side, 0, 0);
            }
            labModel1.setText(name == null ? "-----" : name);
        }

        private int getSelectedSide() {
            // Each getter casts the selected item and reads its id, so its combo needs a
            // selection; the empty list getSideItems builds for a side other than -1, 0 or 1 would
            // throw NullPointerException.
            return ((OptionItem) cbSide.getSelectedItem()).id;
        }

        private int getSelectedSeverity() {
            return ((OptionItem) cbSeverity.getSelectedItem()).id;
        }

        private int getSelectedAckownledge() {
            return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
        }
        private int getSelectedPriod(){
        	return ((OptionItem) cbPeriod.getSelectedItem()).id;
        }
        
    }

    private class LocationListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // A combo change fires DESELECTED for the old item and SELECTED for the new one, so
            // acting only on SELECTED refreshes once per change. The model label is updated first,
            // so it already matches the new side when refresh runs.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panOption.refreshModel();
                refresh();
            }
        }
    }
}
