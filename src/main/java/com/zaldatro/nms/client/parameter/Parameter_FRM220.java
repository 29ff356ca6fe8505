/*
 * Builds the backup and restore option panels for an FRM220 agent and turns their selections into
 * the two target strings that getTargets returns. Each inner panel fills its combo boxes from the
 * agent behind deviceNode, using its rack list, chassis slot count and stackability. An item
 * listener on each panel's first combo reruns the visibility method whenever a new entry is
 * selected. initBackupPanel and initRestorePanel store the panels in fields that getTargets and
 * both listeners read, so getTargets(1) needs initBackupPanel to have run first and getTargets(2)
 * needs initRestorePanel.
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

public class Parameter_FRM220 extends ParameterPanel{

	/**
	 * Reacts only to SELECTED events, so the deselect half of a change does not trigger a second
	 * visibility update; it reaches the panel through the panBackup field rather than the event
	 * source.
	 */
	private class BackupListener implements ItemListener{

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange()==ItemEvent.SELECTED)
				panBackup.setSource();
		}
		
	}
	
	private class RestoreListener implements ItemListener{

		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange()==ItemEvent.SELECTED)
				panRestore.setDestination();
		}
		
	}
	
	/**
	 * Holds the source choice plus rack, slot and side combos; slot and side matter only for the
	 * one-card source (id 2).
	 */
	private class BackupPanel extends JPanel{
		
		private JComboBox<OptionItem> cbSource;
		private JComboBox<OptionItem> cbRack;
		private JComboBox<OptionItem> cbSlot;
		private JComboBox<OptionItem> cbSide;
		
		public BackupPanel(){
			JLabel labSource = new JLabel(Language.Source+":");
			cbSource = new JComboBox<OptionItem>(getSourceItems());
			cbRack = new JComboBox<OptionItem>(getRackItems());
			cbSlot = new JComboBox<OptionItem>(getSlotItems());
			cbSide = new JComboBox<OptionItem>(getSideItems());
			// Runs once here because the listener is attached only afterwards; without it, slot
			// and side would stay visible for the initial All cards selection (id 1).
			setSource();
			cbSource.addItemListener(new BackupListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			
			gc.insets.left = 10;
			add(labSource, gc);
			
			gc.insets.left = 2;
			add(cbSource, gc);
			add(cbRack, gc);
			add(cbSlot, gc);
			add(cbSide, gc);
		}
		
		private OptionItem[] getSourceItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, Language.AllCards));
			ls.add(new OptionItem(2, Language.OneCard));
			ls.add(new OptionItem(3, Language.System1));
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setSource(){
			boolean onecard = ((OptionItem)(cbSource.getSelectedItem())).id == 2;
			// Rack shows for every source when the agent is stackable; slot and side show only for
			// the one-card source.
			cbRack.setVisible(isStackable());
			cbSlot.setVisible(onecard);
			cbSide.setVisible(onecard);
		}

		private int getSelectedSource(){
			return ((OptionItem)(cbSource.getSelectedItem())).id;
		}
		
		private int getSelectedRack(){
			return ((OptionItem)(cbRack.getSelectedItem())).id;
		}
		
		/**
		 * Joins rack id, slot index and side index with colons. The slot part is the combo
		 * position, not the slot number, so rack 1, the first slot entry (Slot 2) and Local give
		 * "1:0:0".
		 */
		private String getSelectedCard(){
			int rack = ((OptionItem)(cbRack.getSelectedItem())).id;
			int slot = cbSlot.getSelectedIndex();
			int side = cbSide.getSelectedIndex();
			return String.format("%s:%s:%s", rack, slot, side);
		}
		
	}

	private class RestorePanel extends JPanel{
		
		private JComboBox<OptionItem> cbDestination;
		private JComboBox<OptionItem> cbRack;
		
		public RestorePanel(){
			JLabel labDestination = new JLabel(Language.Destination+":");
			cbDestination = new JComboBox<OptionItem>(getDestinationItems());
			cbRack = new JComboBox<OptionItem>(getRackItems());
			setDestination();
			cbDestination.addItemListener(new RestoreListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.insets.left = 10;
			add(labDestination, gc);
			
			gc.insets.left = 2;
			add(cbDestination, gc);
			add(cbRack, gc);
		}
		
		private void setDestination(){
			boolean system = ((OptionItem)(cbDestination.getSelectedItem())).id == 3;
			// Rack applies only when restoring the system (id 3) on a stackable agent.
			cbRack.setVisible(system && isStackable());
		}
		
		private OptionItem[] getDestinationItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, Language.CardWithFile));
			ls.add(new OptionItem(2, Language.CopyOneCardToAll));
			ls.add(new OptionItem(3, Language.System1));
			return ls.toArray(new OptionItem[0]);
		}
		
		private int getSelectedDestination(){
			return ((OptionItem)(cbDestination.getSelectedItem())).id;
		}
		
		private int getSelectedRack(){
			return ((OptionItem)(cbRack.getSelectedItem())).id;
		}
	}
	
	private BackupPanel panBackup;
	private RestorePanel panRestore;
	
	public Parameter_FRM220(DeviceNode device) {
		super(device);
	}

	@Override
	protected JPanel initBackupPanel() {
		panBackup = new BackupPanel();
		return panBackup;
	}

	@Override
	protected JPanel initRestorePanel() {
		panRestore = new RestorePanel();
		return panRestore;
	}

	@Override
	protected String[] getTargets(int mode) {
		String target1 = null;
		String target2 = null;
		
		// Mode 1 pairs the source id with a card string or a rack id; for example, All cards on
		// rack 2 gives {"1", "2"}. Mode 2 adds a rack id only for the system destination, and any
		// other mode returns two nulls.
		if (mode==1){ //Backup
			int source = panBackup.getSelectedSource();
			target1 = source + "";
			if (source==2){ //One card
				target2 = panBackup.getSelectedCard();
			}else if (source==1 || source==3) { //All card or Sys
				target2 = panBackup.getSelectedRack() + "";
			}
		}else if (mode==2){ //Restore
			int destination = panRestore.getSelectedDestination();
			target1 = destination + "";
			if (destination==3){ //System
				target2 = panRestore.getSelectedRack() + "";
			}
		}
		
		return new String[]{target1, target2};
	}

	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		// Produces target_ip_yyyyMMdd_HHmmss.par, after converting the time string through
		// TimeHelper before formatting.
		return String.format("%s_%s_%s.par", target, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}
	
	private boolean isStackable(){
		return ((AgentFRM220)deviceNode.getAgentNode()).isStackable();
	}
	
	private OptionItem[] getRackItems(){
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		// Each rack number the agent reports becomes both the item id and its label suffix, so
		// getSelectedRack returns the rack number itself.
		for (int rack : ((AgentFRM220)deviceNode.getAgentNode()).getRacks()){
			ls.add(new OptionItem(rack, Language.Rack + " "+rack));
		}
		return ls.toArray(new OptionItem[0]);
	}
	
	private OptionItem[] getSlotItems(){
		AgentFRM220 agent = ((AgentFRM220)deviceNode.getAgentNode());
		// Uses the agent's chassis slot count when connected and 20 otherwise. The loop starts at
		// slot 2, so a count of 20 yields 19 entries (Slot 2 to Slot 20), and a count below 2
		// yields none.
		int slots = agent.isConnected()? agent.getChassisSlot() : 20;
		
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int slot=2; slot<=slots; slot++){
			ls.add(new OptionItem(slot, Language.Slot + " "+slot));
		}
		return ls.toArray(new OptionItem[0]);
	}
	
	private OptionItem[] getSideItems(){
		// Item ids match list positions 0 to 2, so the side index used in getSelectedCard equals
		// the id.
		String[] names = new String[]{Language.Local, Language.Remote+"(A)", Language.RemoteB};
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int i=0; i<names.length; i++){
			ls.add(new OptionItem(i, names[i]));
		}
		return ls.toArray(new OptionItem[0]);
	}
	
}
