/*
 * Builds the option bar of the performance view for a device with a local side and two remote
 * sides, and turns the user's choices into an Option for the inherited panel. The selected
 * location sets the model. The model picks the interface list, and the selected interface picks
 * the parameter list, so these refreshes always run in that order. The inherited model field
 * carries the result from one step to the next. The item listeners re-run the chain from the point
 * that changed and then call refresh.
 */
package com.zaldatro.nms.client.performance;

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
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class Performance_1000EASX extends PerformancePanel {
	private Option1Panel panOption;
	
	public Performance_1000EASX(final DeviceNode node) {
		super(node, true);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		panOption = new Option1Panel();
		return panOption;
	}
	
	/**
	 * Acts only on SELECTED, because a selection change also fires DESELECTED for the old item and
	 * would otherwise refresh twice. It rebuilds model, interface and parameter in dependency
	 * order and sets page back to 1 before asking for new data.
	 */
	private class LocationListener implements ItemListener {
		@Override
		public void itemStateChanged(final ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshModel();
				panOption.refreshInterface();
				panOption.refreshParameter();
				page = 1;
				refresh();
			}
		}
	}
	
	/**
	 * A new interface changes only which parameters apply, so the model and interface lists stay
	 * as they are.
	 */
	private class InterfaceListener implements ItemListener {
		@Override
		public void itemStateChanged(final ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshParameter();
				refresh();
			}
		}
	}
	
	private class ParameterListener implements ItemListener {
		@Override
		public void itemStateChanged(final ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				refresh();
			}
		}
	}
	
	private class Option1Panel extends OptionPanel {
		private JComboBox<OptionItem> cbSide;
		private JComboBox<InterfaceItem> cbInterface;
		private JComboBox<OptionItem> cbParam;
		private JComboBox<OptionItem> cbPeriod;
		
		private JLabel labModel1;
		private JRadioButton btGraph;
		
		public Option1Panel() {
			final JLabel labModel = new JLabel(Language.Model + ":");
			final JLabel labLocation = new JLabel(Language.Location + ":");
			final JLabel labParam = new JLabel(Language.Parameter + ":");
			final JLabel labInterface = new JLabel(Language.Interface + ":");
			final JLabel labPeriod = new JLabel(Language.Period + ":");
			final JLabel labType = new JLabel(Language.Type3 + ":");
			
			labModel1 = new JLabel();
			cbSide = new JComboBox<>(getSideItems());
			cbPeriod = new JComboBox<>(getPeriodItems());
			
			btGraph = new JRadioButton(Language.Graph, true);
			final JRadioButton btRecord = new JRadioButton(Language.Record);
			final ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(btGraph); bgroup.add(btRecord);
			
			// setLocation runs first because refreshModel reads the selected side.
			// refreshInterface must come before refreshParameter, which reads the selected
			// interface.
			setLocation();
			refreshModel();
			refreshInterface();
			refreshParameter();
			
			// The listeners are attached only after the first refreshes, so building the panel
			// fires no refresh.
			cbSide.addItemListener(new LocationListener());
			cbPeriod.addItemListener(new RefreshListener());
			btGraph.addItemListener(new GraphListener());
			
			// The first row holds model, interface, period and graph/record type. A glue cell with
			// REMAINDER and weightx 1 ends that row and takes the spare width. Location and
			// parameter go on the second row. A left inset of 10 opens each group, and 2 keeps a
			// label next to its control.
			setLayout(new GridBagLayout());
			final GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labModel, gc);
			add(labModel1, gc);
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labInterface, gc);
			gc.insets.left = 2;
			add(cbInterface, gc);
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labPeriod, gc);
			gc.insets.left = 2;
			add(cbPeriod, gc);
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labType, gc);
			gc.insets.left = 2;
			add(btGraph, gc);
			gc.insets.left = 0;
			add(btRecord, gc);
			
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(cbSide, gc);
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labParam, gc);
			gc.insets.left = 2;
			add(cbParam, gc);
		}

		@Override
		protected Option getOption() {
			// Rack and slot are always 0. For example, RemoteA has item id 2, so the Option
			// carries side 1.
			final Option op = new Option();
			op.rack = 0;
			op.slot = 0;
			// side items are numbered from 1, the device side from 0
			op.side = panOption.getSelectedSide() - 1;
			op.parameter = panOption.getSelectedParameter();
			op.index = panOption.getSelectedInterfaceIndex();
			op.period = panOption.getSelectedTime();
			op.graph = panOption.isGraph();
			return op;
		}
		
		@Override
		protected String[] getOptionTexts() {
			// The model text is read back from the label that refreshModel set, not looked up
			// again.
			final AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, ((OptionItem)cbSide.getSelectedItem()).name),
					String.format("%s: %s", Language.Interface, ((InterfaceItem)cbInterface.getSelectedItem()).name),
					String.format("%s: %s", Language.Parameter, ((OptionItem)cbParam.getSelectedItem()).name),
					String.format("%s: %s", Language.Period, ((OptionItem)cbPeriod.getSelectedItem()).name)};
		}
		
		/**
		 * Offers ids 1 to 3 for Local, RemoteA and RemoteB. A device side of -1 keeps all three;
		 * any other side keeps only the matching id. For example, side 2 yields the single item
		 * (2, RemoteA).
		 */
		private OptionItem[] getSideItems() {
			final int side = deviceNode.getSide();
			final String[] names = new String[] {Language.Local, Language.RemoteA, Language.RemoteB};
			final ArrayList<OptionItem> ls = new ArrayList<>(); 
			for(int i = 1; i <= 3; ++i) {
				if(side == -1 || i == side) {
					ls.add(new OptionItem(i, names[i - 1]));
				}
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setLocation() {
			setComboBoxSelection(cbSide, deviceNode.getSide());
		}
		
		private void refreshModel() {
			final AgentNode agent = deviceNode.getAgentNode();
			final int side = getSelectedSide();
			
			String name = null;
			// If the agent reports model 0, getPmModel is asked instead, and -1 from it leaves
			// name null so the label shows "-----". Ids of 1001 and up are named as template card
			// types and lower ids as device types.
			int model = agent.getModelId(0, side - 1, 0, 0);
			if(model == 0) {
				model = getPmModel(0, 0, side - 1);
				if(model != -1) {
					name = model >= 1001 ? NMSAgentImpl.getTemplateCardTypeName(model) : NMSAgentImpl.getDeviceTypeName(model);
				}
			}
			else {
				name = agent.getModelName(0, side - 1, 0, 0);
			}
			
			labModel1.setText(name == null ? "-----" : name);
			// Stored on the outer panel so that refreshInterface and refreshParameter build
			// Parameter_1000EASX for this model.
			Performance_1000EASX.this.model = model;
		}
		
		private void refreshInterface() {
			// A new box replaces the old one instead of being cleared. Its listener is added after
			// filling, so adding items fires no refresh. On the constructor's first call oldBox is
			// null and the constructor adds the box to the layout later. A null parameter table
			// gives one placeholder with a null type.
			final JComboBox<InterfaceItem> oldBox = cbInterface;
			final JComboBox<InterfaceItem> box = new JComboBox<>();
			
			final PerformanceParameter.Parameter[] parameters = new Parameter_1000EASX(model).getParameters();
			if(parameters != null) {
				for(final InterfaceItem item : getInterfaceItems(parameters)) {
					box.addItem(item);
				}
			}
			else {
				box.addItem(new InterfaceItem(null, 0, Language.None));
			}
			
			box.addItemListener(new InterfaceListener());
			if(oldBox != null) {
				replaceComboBox(oldBox, box);
			}
			cbInterface = box;
		}
		
		private void refreshParameter() {
			final JComboBox<OptionItem> oldBox = cbParam;
			final JComboBox<OptionItem> box = new JComboBox<>();
			
			final InterfaceItem inf = getSelectedInterface();
			// A placeholder interface or a null parameter table yields one None entry with id -1,
			// which getSelectedParameter then returns.
			if(inf.type == null) {
				box.addItem(new OptionItem(-1, Language.None));
			}
			else {
				final PerformanceParameter.Parameter[] parameters = new Parameter_1000EASX(model).getParameters();
				if(parameters != null) {
					for(final OptionItem item : getParameterItems(parameters, inf.type, inf.index)) {
						box.addItem(item);
					}
				}
				else {
					box.addItem(new OptionItem(-1, Language.None));
				}
			}
			
			box.addItemListener(new ParameterListener());
			if(oldBox != null) {
				replaceComboBox(oldBox, box);
			}
			cbParam = box;
		}
		
		private int getSelectedSide() {
			return ((OptionItem)cbSide.getSelectedItem()).id;
		}
		
		private InterfaceItem getSelectedInterface() {
			return (InterfaceItem)cbInterface.getSelectedItem();
		}
		
		/**
		 * The null-type placeholder gives -1 instead of its stored index 0.
		 */
		private int getSelectedInterfaceIndex() {
			final InterfaceItem item = (InterfaceItem)cbInterface.getSelectedItem();
			return item.type == null ? -1 : item.index;
		}
		
		private int getSelectedParameter() {
			return ((OptionItem)cbParam.getSelectedItem()).id;
		}
		
		private int getSelectedTime() {
			return ((OptionItem)cbPeriod.getSelectedItem()).id;
		}
		
		protected boolean isGraph() {
			return btGraph.isSelected();
		}
	}
}
