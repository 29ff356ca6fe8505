/*
 * Builds the backup and restore option panels for a chassis agent, then turns their current
 * selections into a pair of target strings and a backup file name. initBackupPanel and
 * initRestorePanel create the two panels and also store them in panBackup and panRestore.
 * getTargets reads those fields, so it works only after both init methods have run. The rack, slot
 * and side lists come from deviceNode's agent node cast to AgentFRM220. Every combo box holds
 * OptionItem entries, and the id of the selected entry is what goes into the targets.
 */
package com.zaldatro.nms.client.parameter;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Parameter_FRM220 extends ParameterPanel {
    
    private BackupPanel panBackup;
    private RestorePanel panRestore;
    
    public Parameter_FRM220(DeviceNode device) {
        super(device);

    }
    
    @Override
    protected JPanel initBackupPanel() {
        return panBackup = new BackupPanel();
    }
    
    @Override
    protected JPanel initRestorePanel() {
        return panRestore = new RestorePanel();
    }
    
    @Override
    protected String[] getTargets(int mode) {
        // Mode 1 reads the backup panel and mode 2 the restore panel, and any other mode returns
        // two nulls. target1 is the chosen source or destination id, and target2 stays null when
        // that choice needs no rack or card.
        String target1 = null, target2 = null;
        if (mode == 1) {
            int source = panBackup.getSelectedSource();
            target1 = String.valueOf(source);
            // Source 2 (one card) sends the rack:slot:side string. Sources 1 and 3 send the rack
            // id even when the rack box is hidden because the chassis is not stackable.
            if (source == 2) {
                target2 = panBackup.getSelectedCard();
            } else if (source == 1 || source ==3) {
                target2 = String.valueOf(panBackup.getSelectedRack());
            }
        } else if (mode == 2) {
            int destination = panRestore.getSelectedDestination();
            target1 = String.valueOf(destination);
            // Only destination 3 (system) carries a rack, so destinations 1 and 2 leave target2
            // null.
            if (destination == 3) {
                target2 = String.valueOf(panRestore.getSelectedRack());
            }
        }
        return new String[] {target1, target2};
    }
    
    @Override
    protected String getBackupFilename(String ip, String target, String time) {
        // Produces target_ip_timestamp.par, where TimeHelper turns the time into a date that is
        // printed as yyyyMMdd_HHmmss.
        return String.format("%s_%s_%s.par", 
                target, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
    }
    
    private boolean isStackable() {
        return ((AgentFRM220) deviceNode.getAgentNode()).isStackable();
    }
    
    private OptionItem[] getRackItems() {
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        // Like isStackable and getSlotItems, this casts deviceNode.getAgentNode(). The agent
        // node must be an AgentFRM220, or the cast throws
        // ClassCastException.
        for (int rack : ((AgentFRM220) deviceNode.getAgentNode()).getRacks()) {
            ls.add(new OptionItem(rack, Language.Rack+" "+rack));
        }
        return ls.toArray(new OptionItem[0]);
    }
    
    private OptionItem[] getSlotItems() {
        AgentFRM220 agent = (AgentFRM220) deviceNode.getAgentNode();
        // When the agent is not connected the slot count falls back to 20. The list runs from slot
        // 2 up to that count, so a disconnected agent gives 19 entries, Slot 2 to Slot 20.
        int slots = agent.isConnected() ? agent.getChassisSlot() : 20;
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        for (int i = 2; i <= slots; ++i) {
            ls.add(new OptionItem(i, Language.Slot+" "+i));
        }
        return ls.toArray(new OptionItem[0]);
    }
    
    private OptionItem[] getSideItems() {
        // The side ids 0, 1 and 2 equal their list positions, so the index that getSelectedCard
        // sends matches the id.
        String[] names = new String[] {Language.Local, Language.Remote+"(A)", Language.RemoteB};
        ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
        for (int i = 0; i < 3; ++i) {
            ls.add(new OptionItem(i, names[i]));
        }
        return ls.toArray(new OptionItem[0]);
    }
    
    private class BackupListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            // One combo change fires DESELECTED for the old item and SELECTED for the new one.
            // Acting on SELECTED alone updates visibility once per change.
            if (e.getStateChange() == ItemEvent.SELECTED)
                panBackup.setSource();
        }
    }
    
    private class RestoreListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED)
                panRestore.setDestination();
        }
    }

    private class BackupPanel extends JPanel {
        
        private JComboBox<OptionItem> cbSource;
        private JComboBox<OptionItem> cbRack, cbSlot, cbSide;
        
        public BackupPanel() {
            JLabel labSource = new JLabel(Language.Source + ":");
            cbSource = new JComboBox<OptionItem>(getSourceItems());
            cbRack = new JComboBox<OptionItem>(getRackItems());
            cbSlot = new JComboBox<OptionItem>(getSlotItems());
            cbSide = new JComboBox<OptionItem>(getSideItems());
            
            // Runs before the listener is attached, so the first visibility matches the default
            // source, All cards (id 1), which hides slot and side.
            setSource();
            cbSource.addItemListener(new BackupListener());
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2,2,2,2);
            
            gc.insets.left = 10;
            add(labSource, gc);
            gc.insets.left = 2;
            add(cbSource, gc);
            add(cbRack, gc);
            add(cbSlot, gc);
            add(cbSide, gc);
        }
        
        private OptionItem[] getSourceItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem(1, Language.AllCards));
            ls.add(new OptionItem(2, Language.OneCard));
            ls.add(new OptionItem(3, Language.System1));
            return ls.toArray(new OptionItem[0]);
        }
        
        private void setSource() {
            // The rack box follows only stackability, whatever the source. Slot and side appear
            // only for source 2.
            boolean onecard = ((OptionItem) cbSource.getSelectedItem()).id == 2;
            cbRack.setVisible(isStackable());
            cbSlot.setVisible(onecard);
            cbSide.setVisible(onecard);
        }
        
        private int getSelectedSource() {
            return ((OptionItem) cbSource.getSelectedItem()).id;
        }
        
        private int getSelectedRack() {
            // An agent with no racks leaves this combo empty. getSelectedItem then returns null
            // and reading id throws NullPointerException, so both panels need at least one rack.
            return ((OptionItem) cbRack.getSelectedItem()).id;
        }
        
        private String getSelectedCard() {
            // The rack part is the rack id, but the slot part is the list position, so Slot 2 is
            // 0. Example: Rack 1, Slot 4 and Remote(A) give "1:2:1".
            int rack = ((OptionItem) cbRack.getSelectedItem()).id;
            int slot = cbSlot.getSelectedIndex();
            int side = cbSide.getSelectedIndex();
            return String.format("%s:%s:%s", rack, slot, side);
        }
    }
    
    private class RestorePanel extends JPanel {
        
        private JComboBox<OptionItem> cbDestination;
        private JComboBox<OptionItem> cbRack;
        
        public RestorePanel() {
            JLabel labDestination = new JLabel(Language.Destination + ":");
            cbDestination = new JComboBox<OptionItem>(getDestinationItems());
            cbRack = new JComboBox<OptionItem>(getRackItems());
            
            // Runs before the listener is added, so the rack box starts hidden because the default
            // destination is id 1.
            setDestination();
            cbDestination.addItemListener(new RestoreListener());
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2,2,2,2);
            
            gc.insets.left = 10;
            add(labDestination, gc);
            gc.insets.left = 2;
            add(cbDestination, gc);
            add(cbRack, gc);
        }
        
        private void setDestination() {
            boolean system = ((OptionItem) cbDestination.getSelectedItem()).id == 3;
            // The rack is shown only for a system restore on a stackable chassis. This matches
            // getTargets, which reads the rack only for destination 3.
            cbRack.setVisible(system && isStackable());
        }
        
        private OptionItem[] getDestinationItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem(1, Language.CardWithFile));
            ls.add(new OptionItem(2, Language.CopyOneCardToAll));
            ls.add(new OptionItem(3, Language.System1));
            return ls.toArray(new OptionItem[0]);
        }
        
        private int getSelectedDestination() {
            return ((OptionItem) cbDestination.getSelectedItem()).id;
        }
        
        private int getSelectedRack() {
            return ((OptionItem) cbRack.getSelectedItem()).id;
        }
    }
    
}
