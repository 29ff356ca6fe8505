/*
 * Alarm history view for FRM220R4 agents, built on AlarmHistoryPanel by supplying Option1Panel as
 * its filter panel. Option1Panel offers rack, slot and side location choices narrowed to the
 * device node's own position, plus severity, acknowledge and period filters. Selection changes
 * update the slot/side visibility and the model label, then call the base refresh() to reload
 * history. getOption turns the selections into query values, and getOptionTexts turns them into
 * header lines naming device, IP, model, location and period.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.AgentFRM220R4;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmHistory_FRM220R4 extends AlarmHistoryPanel {

    /**
     * Reacts only to SELECTED events, so the deselect half of a slot or side change does not
     * trigger a second reload.
     */
    private class LocationListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panOption.refreshModel();
                refresh();
            }
        }
    }

    private class Option1Panel extends OptionPanel {
        private JComboBox<OptionItem> cbRack;
        private JComboBox<OptionItem> cbSlot;
        private JComboBox<OptionItem> cbSide;
        private JComboBox<OptionItem> cbSeverity;
        private JComboBox<OptionItem> cbAcknowledge;
        private JComboBox<OptionItem> cbPeriod;
        private JLabel labModel1;

        public Option1Panel() {
            super();
            JLabel labModel = new JLabel(Language.Model + ":");
            JLabel labLocation = new JLabel(Language.Location + ":");
            JLabel labSeverity = new JLabel(Language.Severity + ":");
            JLabel labAcknowledge = new JLabel(Language.Ack + ":");
            JLabel labPeriod = new JLabel(Language.Period + ":");
            labModel1 = new JLabel();
            cbRack = new JComboBox<OptionItem>(getRackItems());
            cbSlot = new JComboBox<OptionItem>(getSlotItems());
            cbSide = new JComboBox<OptionItem>(getSideItems());
            cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
            cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
            cbPeriod = new JComboBox<OptionItem>(getPeriodItems());

            // setLocation runs before refreshModel because the model label is read from the
            // selected rack, slot and side. Listeners are attached only after these initial
            // selections, since they go through panOption, which is assigned only once this
            // constructor returns.
            this.setLocation();
            this.refreshModel();
            setComboBoxSelection(cbSeverity, -1);
            setComboBoxSelection(cbAcknowledge, -1);
            cbRack.addItemListener(new RackListener());
            cbSlot.addItemListener(new LocationListener());
            cbSide.addItemListener(new LocationListener());
            cbSeverity.addItemListener(new RefreshListener());
            cbAcknowledge.addItemListener(new RefreshListener());
            cbPeriod.addItemListener(new RefreshListener());

            // Row one holds the model label, severity, acknowledge and period. The glue with
            // weightx 1 and REMAINDER absorbs spare width and ends the row. Row two holds the
            // location label and combos.
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.fill = GridBagConstraints.BOTH;
            gc.anchor = GridBagConstraints.WEST;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.gridwidth = 1;
            add(labModel, gc);
            gc.gridwidth = 3;
            add(labModel1, gc);
            gc.gridwidth = 1;
            gc.insets.left = 10;
            add(labSeverity, gc);
            gc.insets.left = 2;
            add(cbSeverity, gc);
            gc.insets.left = 10;
            add(labAcknowledge, gc);
            gc.insets.left = 2;
            add(cbAcknowledge, gc);
            gc.insets.left = 10;
            add(labPeriod, gc);
            gc.insets.left = 2;
            add(cbPeriod, gc);
            gc.weightx = 1;

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(Box.createGlue(), gc);
            gc.weightx = 0;
            gc.gridwidth = 1;
            gc.insets.left = 2;
            add(labLocation, gc);
            add(cbRack, gc);
            add(cbSlot, gc);
            add(cbSide, gc);
        }

        @Override
        protected Option getOption() {
            // When rack is All (-1), slot and side are forced to -1, so the hidden combos'
            // leftover selections never narrow the query.
            Option op = new Option();
            op.rack = panOption.getSelectedRack();
            op.slot = op.rack == -1 ? -1 : panOption.getSelectedSlot();
            op.side = op.rack == -1 ? -1 : panOption.getSelectedSide();
            op.severity = panOption.getSelectedSeverity();
            op.ack = panOption.getSelectedAckownledge();
            op.period = panOption.getSelectedPriod();
            return op;
        }

        @Override
        protected String[] getOptionTexts() {
            AgentNode agent = deviceNode.getAgentNode();
            // With All only the rack item's name is shown; otherwise rack, slot and side names are
            // joined with spaces, for example "Rack Slot 5 Local".
            String location = getSelectedRack() == -1 ? ((OptionItem) cbRack.getSelectedItem()).name :
                    ((OptionItem) cbRack.getSelectedItem()).name + " " +
                            ((OptionItem) cbSlot.getSelectedItem()).name + " " +
                            ((OptionItem) cbSide.getSelectedItem()).name;

            return new String[]{
                    String.format("%s: %s", Language.Device, agent.getName()),
                    String.format("%s: %s", Language.IP, agent.getIp()),
                    String.format("%s: %s", Language.Mode, labModel1.getText()),
                    String.format("%s: %s", Language.Location, location),
                    String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name)};
        }

        /**
         * The All entry (id -1) is offered only when the node has no rack of its own; the single
         * rack always has id 0.
         */
        private OptionItem[] getRackItems() {
            int rack = deviceNode.getRack();
            ArrayList<OptionItem> ls = new ArrayList<>();
            if (rack == -1)
                ls.add(new OptionItem(-1, Language.All));
            ls.add(new OptionItem(0, Language.Rack));
            return ls.toArray(new OptionItem[0]);
        }

        private OptionItem[] getSlotItems() {
            int slot = deviceNode.getSlot();
            AgentFRM220R4 agentNode = (AgentFRM220R4) deviceNode.getAgentNode();
            // The slot count comes from the chassis when the agent is connected and is 20
            // otherwise. A node with slot -1 gets every slot from 1 to the count; a node in slot 5
            // gets only "Slot 5".
            int slots = agentNode.isConnected() ? agentNode.getChassisSlotNum() : 20;
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            for (int i = 1; i <= slots; i++) {
                if (slot == -1 || i == slot) {
                    ls.add(new OptionItem(i, Language.Slot + " " + i));
                }
            }
            return ls.toArray(new OptionItem[0]);
        }

        private OptionItem[] getSideItems() {
            int side = deviceNode.getSide();
            // remote multi-link slots shift the side by their remote link
            if (deviceNode instanceof SlotFRM220R4) {
                if (((SlotFRM220R4) deviceNode).isRemoteMultiLinkSlot())
                    side += ((SlotFRM220R4) deviceNode).getRemoteLink();
            }
            // Item ids are indexes into this array. For example, a remote multi-link slot with
            // side 1 and remote link 2 ends up with side 3, so only RemoteC is offered.
            String[] names = {Language.Local, Language.RemoteA, Language.RemoteB, Language.RemoteC, Language.RemoteD};
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            // With no side of its own only the first three names are offered; otherwise just the
            // entry matching the shifted side.
            for (int i = 0; i < names.length; i++) {
                if ((side == -1 && i < 3) || i == side) {
                    ls.add(new OptionItem(i, names[i]));
                }
            }
            return ls.toArray(new OptionItem[0]);
        }

        /**
         * Applies the same remote-link shift as getSideItems, so the side selected here matches
         * the single item that list offers.
         */
        private void setLocation() {
            int rack = deviceNode.getRack();
            int slot = deviceNode.getSlot();
            int side = deviceNode.getSide();

            if (deviceNode instanceof SlotFRM220R4) {
                if (((SlotFRM220R4) deviceNode).isRemoteMultiLinkSlot())
                    side += ((SlotFRM220R4) deviceNode).getRemoteLink();
            }
            setComboBoxSelection(cbRack, rack);
            setComboBoxSelection(cbSlot, slot);
            setComboBoxSelection(cbSide, side);
            refreshLocation();
        }

        /**
         * Slot and side only mean something inside a rack, so they are hidden while All is
         * selected.
         */
        private void refreshLocation() {
            boolean rack = getSelectedRack() != -1;
            cbSlot.setVisible(rack);
            cbSide.setVisible(rack);
        }

        private void refreshModel() {
            AgentNode agent = deviceNode.getAgentNode();
            int rack = this.getSelectedRack();
            int slot = this.getSelectedSlot();
            int side = this.getSelectedSide();
            // Side ids map to remote links one lower: Local (0) gives -1, RemoteA (1) gives 0, and
            // RemoteD (4) gives 3.
            int remoteLink = side - 1;
            String name = null;
            // For All the label shows the agent's device type name. Otherwise it shows the model
            // at the selected location, with "-----" when none is known.
            if (rack == -1) {
                name = NMSAgentImpl.getDeviceTypeName(agent.getType());
            } else {
                name = agent.getModelName(rack, side, slot, remoteLink);
            }
            labModel1.setText(name == null ? "-----" : name);
        }

        /**
         * These getters read the id of the selected item and assume each combo has a selection.
         */
        private int getSelectedRack() {
            return ((OptionItem) cbRack.getSelectedItem()).id;
        }

        private int getSelectedSlot() {
            return ((OptionItem) cbSlot.getSelectedItem()).id;
        }

        private int getSelectedSide() {
            return ((OptionItem) cbSide.getSelectedItem()).id;
        }

        private int getSelectedSeverity() {
            return ((OptionItem) cbSeverity.getSelectedItem()).id;
        }

        private int getSelectedAckownledge() {
            return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
        }

        private int getSelectedPriod() {
            return ((OptionItem) cbPeriod.getSelectedItem()).id;
        }
    }

    /**
     * The order matters: slot and side visibility is updated first, then the model label, then the
     * history reload.
     */
    private class RackListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                panOption.refreshLocation();
                panOption.refreshModel();
                refresh();
            }
        }
    }

    /**
     * Assigned by initOptionPanel. The listeners and getOption reach the filter panel through this
     * field.
     */
    private Option1Panel panOption;

    public AlarmHistory_FRM220R4(DeviceNode node) {
        super(node);
    }

    @Override
    protected OptionPanel initOptionPanel() {
        return panOption = new Option1Panel();
    }

}
