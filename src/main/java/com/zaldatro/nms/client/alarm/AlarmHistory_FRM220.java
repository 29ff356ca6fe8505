/*
 * Builds the alarm-history filter panel for an FRM220 agent or one of its slots. The panel has
 * rack, slot and side boxes for the location, plus severity, acknowledge and period boxes, laid
 * out in a grid. The location lists shrink to the device node's own rack, slot or side when that
 * value is not -1. Item listeners keep the slot and side boxes' visibility and the model label in
 * step with the chosen location, then call refresh(). getOption and getOptionTexts read the
 * current selections for the query and for a text header.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220.SlotFRM220;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmHistory_FRM220 extends AlarmHistoryPanel {
	
	/**
	 * Holds the panel returned by initOptionPanel so RackListener and LocationListener can reach
	 * its refresh helpers.
	 */
	private Option1Panel panOption;

	public AlarmHistory_FRM220(DeviceNode node) {
		super(node);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		// The field is assigned only after the Option1Panel constructor has returned.
		return panOption = new Option1Panel();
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
			cbRack = new JComboBox<>(getRackItems());
			cbSlot = new JComboBox<>(getSlotItems());
			cbSide = new JComboBox<>(getSideItems());
			cbSeverity = new JComboBox<>(getSeverityItems());
			cbAcknowledge = new JComboBox<>(getAcknowledgeItems());
			cbPeriod = new JComboBox<>(getPeriodItems());
			// Runs only once every combo box exists; refreshModel then shows the model for the
			// preselected location.
			setLocation();
			refreshModel();
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);
			
			// Listeners are attached after the initial selections, so the setup calls above never
			// trigger refresh(); a rack change also toggles slot and side visibility.
			cbRack.addItemListener(new RackListener());
			cbSlot.addItemListener(new LocationListener());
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
			gc.gridwidth = 3;
			add(labModel1, gc);
			
			gc.gridwidth = 1;
			// A left inset of 10 sets each label apart from the previous box, while boxes sit 2
			// pixels from their own label.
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
			
			// The glue takes spare width and, with REMAINDER, ends the first row, so the location
			// label and boxes start a second row.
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
			Option op = new Option();
			op.rack = panOption.getSelectedRack();
			// With rack -1 (All), slot and side are sent as -1 whatever the hidden boxes still
			// hold.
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
			// With rack -1 only the rack entry's name is shown; otherwise the rack, slot and side
			// names are joined with single spaces.
			String location = getSelectedRack() == -1 ? ((OptionItem)cbRack.getSelectedItem()).name
							: ((OptionItem)cbRack.getSelectedItem()).name + " " + ((OptionItem)cbSlot.getSelectedItem()).name
								+ " " + ((OptionItem)cbSide.getSelectedItem()).name;
			return new String[] {
						String.format("%s: %s", Language.Device, agent.getName()),
						String.format("%s: %s", Language.IP, agent.getIp()),
						String.format("%s: %s", Language.Mode, labModel1.getText()),
						String.format("%s: %s", Language.Location, location),
						String.format("%s: %s", Language.Period, ((OptionItem)cbPeriod.getSelectedItem()).name)
					};
		}
		
		private boolean isStackable() {
			AgentFRM220 agentNode = (AgentFRM220)deviceNode.getAgentNode();
			// An unconnected agent is treated as stackable, so all ten racks are offered.
			return agentNode.isConnected() ? agentNode.isStackable() : true;
		}
		
		private OptionItem[] getRackItems() {
			int rack = deviceNode.getRack();
			ArrayList<OptionItem> ls = new ArrayList<>();
			// A node whose rack is -1 covers the whole agent and gets an All entry first; a node
			// with rack 3 on a stackable agent gets only the rack 3 entry.
			if(rack == -1)
				ls.add(new OptionItem(-1, Language.All));
			if(isStackable()) {
				for(int i = 0; i < 10; i++) {
					if(rack == -1 || i == rack)
						ls.add(new OptionItem(i, Language.Rack + " " + i));
				}
			}
			else {
				// A non-stackable chassis always lists one rack with id 0, whatever the node's
				// rack.
				ls.add(new OptionItem(0, Language.Rack));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getSlotItems() {
			int slot = deviceNode.getSlot();
			AgentFRM220 agentNode = (AgentFRM220)deviceNode.getAgentNode();
			// Unconnected agents fall back to 20 slots, numbered from 1; a node slot of 7 yields
			// only the slot 7 entry.
			int slots = agentNode.isConnected() ? agentNode.getChassisSlot() : 20;
			ArrayList<OptionItem> ls = new ArrayList<>();
			for(int i = 1; i <= slots; i++) {
				if(slot == -1 || i == slot)
					ls.add(new OptionItem(i, Language.Slot + " " + i));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private OptionItem[] getSideItems() {
			int side = deviceNode.getSide();
			if(deviceNode instanceof SlotFRM220 && ((SlotFRM220)deviceNode).isRemoteMultiLinkSlot()) 
				side += ((SlotFRM220)deviceNode).getRemoteLink();
			String[] names = { Language.Local, Language.Remote + "(A)", Language.RemoteB };
			ArrayList<OptionItem> ls = new ArrayList<>();
			// Indices 0 to 2 match the names array; a side of -1 lists all three.
			for(int i = 0; i < 3; i++) {
				if(side == -1 || i == side)
					ls.add(new OptionItem(i, names[i]));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setLocation() {
			int rack = deviceNode.getRack();
			int slot = deviceNode.getSlot();
			int side = deviceNode.getSide();
			// Repeats the side adjustment from getSideItems so the preselected id matches a listed
			// entry.
			if(deviceNode instanceof SlotFRM220 && ((SlotFRM220)deviceNode).isRemoteMultiLinkSlot()) 
				side += ((SlotFRM220)deviceNode).getRemoteLink();
			setComboBoxSelection(cbRack, rack);
			setComboBoxSelection(cbSlot, slot);
			setComboBoxSelection(cbSide, side);
			refreshLocation();
		}
		
		private void refreshLocation() {
			// When All racks is chosen, slot and side are hidden because getOption ignores them.
			boolean rack = getSelectedRack() != -1;
			cbSlot.setVisible(rack);
			cbSide.setVisible(rack);
		}
		
		private void refreshModel() {
			AgentNode agent = deviceNode.getAgentNode();
			int rack = getSelectedRack();
			int slot = getSelectedSlot();
			int side = getSelectedSide();
			// Side 1 (Remote A) gives remote link 0, side 2 (RemoteB) gives 1, and Local gives -1.
			int remoteLink = side - 1;
			String name = null;
			if(rack == -1) name = NMSAgentImpl.getDeviceTypeName(agent.getType());
			else name = agent.getModelName(rack, side, slot, remoteLink);
			// A null name from either lookup is shown as "-----".
			labModel1.setText(name == null ? "-----" : name);
		}
		
		private int getSelectedRack() {
			// Each getter reads the id of the selected entry and needs that box to have a
			// selection.
			return ((OptionItem)cbRack.getSelectedItem()).id;
		}
		
		private int getSelectedSlot() {
			return ((OptionItem)cbSlot.getSelectedItem()).id;
		}
		
		private int getSelectedSide() {
			return ((OptionItem)cbSide.getSelectedItem()).id;
		}
		
		private int getSelectedSeverity() {
			return ((OptionItem)cbSeverity.getSelectedItem()).id;
		}
		
		private int getSelectedAckownledge() {
			return ((OptionItem)cbAcknowledge.getSelectedItem()).id;
		}
		
		private int getSelectedPriod() {
			return ((OptionItem)cbPeriod.getSelectedItem()).id;
		}
		
	}
	
	
	private class RackListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			// A selection change also fires DESELECTED for the old entry; acting only on SELECTED
			// refreshes once per change.
			if(e.getStateChange() == ItemEvent.SELECTED) {
				// Visibility is updated before the model label and refresh, so the label reads the
				// new rack.
				panOption.refreshLocation();
				panOption.refreshModel();
				refresh();
			}
		}
		
	}
	
	private class LocationListener implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshModel();
				refresh();
			}
		}
		
	}

}
