/*
 * Builds the option bar of the performance view for a device whose number of remote sides comes
 * from the agent's fiber count, and turns the choices into an Option for the inherited panel. The
 * selected side sets the model. The model picks the interface list, and the selected interface
 * picks the parameter list, so the refreshes always run in that order and share the inherited
 * model field. The item listeners re-run the chain from the point that changed and then call
 * refresh. Side ids here are already the device's own numbering and pass through unchanged.
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;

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

public class Performance_2000EAS extends PerformancePanel {
	private Option1Panel panOption;
	
	public Performance_2000EAS(final DeviceNode node) {
		super(node, true);
	}

	@Override
	protected OptionPanel initOptionPanel() {
		panOption = new Option1Panel();
		return panOption;
	}
	
	/**
	 * Acts only on SELECTED, since a change also fires DESELECTED for the old item. It rebuilds
	 * model, interface and parameter in dependency order and resets page to 1 before refreshing.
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
	 * Only the parameter list depends on the interface, so the model and interface lists are kept.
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
			
			// The order matters: refreshModel reads the side that setLocation selects, and
			// refreshParameter reads the interface that refreshInterface fills.
			setLocation();
			refreshModel();
			refreshInterface();
			refreshParameter();
			
			// The listeners are attached only after the initial refreshes, so building the panel
			// fires no refresh.
			cbSide.addItemListener(new LocationListener());
			cbPeriod.addItemListener(new RefreshListener());
			btGraph.addItemListener(new GraphListener());
			
			// The first row holds model, interface, period and graph/record type, and a glue cell
			// with REMAINDER and weightx 1 closes it and absorbs extra width. Location and
			// parameter form the second row. A left inset of 10 separates groups, and 2 keeps a
			// label beside its control.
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
			final Option op = new Option();
			// Rack and slot are always 0, and the side id is sent as is, so Local is 0 and the
			// first remote side is 1.
			op.rack = 0;
			op.slot = 0;
			op.side = panOption.getSelectedSide();
			op.parameter = panOption.getSelectedParameter();
			op.index = panOption.getSelectedInterfaceIndex();
			op.period = panOption.getSelectedTime();
			op.graph = panOption.isGraph();
			return op;
		}
		
		@Override
		protected String[] getOptionTexts() {
			// The model text comes from the label that refreshModel set.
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
		 * The agent node must be an AgentFRM220A_2000EAS, or the cast throws ClassCastException.
		 * Ids run from 0 to the fiber count, and a single fiber names side 1 Remote instead of
		 * RemoteA. A device side of -1 keeps every id; any other side keeps only its own. For
		 * example, fibers 2 and side -1 give (0 Local), (1 RemoteA), (2 RemoteB).
		 */
		private OptionItem[] getSideItems() {
			final int side = deviceNode.getSide();
			final int fibers = ((AgentFRM220A_2000EAS)deviceNode.getAgentNode()).getFibers();
			
			final String[] names = new String[] {Language.Local, fibers == 1 ? Language.Remote : Language.RemoteA, Language.RemoteB, Language.RemoteC, Language.RemoteD};
			final ArrayList<OptionItem> ls = new ArrayList<>(); 
			for(int i = 0; i <= fibers; ++i) {
				if(side == -1 || i == side) {
					ls.add(new OptionItem(i, names[i]));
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
			// If the agent reports model 0, getPmModel is tried next. When it returns -1, name
			// stays null and the label shows "-----". Any other fallback model is named as a
			// device type.
			int model = agent.getModelId(0, side, 0, 0);
			if(model == 0) {
				model = getPmModel(0, 0, side);
				if(model != -1) {
					name = NMSAgentImpl.getDeviceTypeName(model);
				}
			}
			else {
				name = agent.getModelName(0, side, 0, 0);
			}
			
			labModel1.setText(name == null ? "-----" : name);
			// Kept on the outer panel for refreshInterface and refreshParameter, which build
			// Parameter_2000EAS from it.
			Performance_2000EAS.this.model = model;
		}
		
		private void refreshInterface() {
			// A new box replaces the old one, and its listener is attached after filling so adding
			// items fires no refresh. oldBox is null on the constructor's call, and the
			// constructor places the box itself. An empty parameter table gives one placeholder
			// with a null type.
			final JComboBox<InterfaceItem> oldBox = cbInterface;
			final JComboBox<InterfaceItem> box = new JComboBox<>();
			
			final PerformanceParameter.Parameter[] parameters = new Parameter_2000EAS(model).getParameters();
			if(parameters.length != 0) {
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
			// A placeholder interface or a null parameter table yields a single None entry with id
			// -1.
			if(inf.type == null) {
				box.addItem(new OptionItem(-1, Language.None));
			}
			else {
				final PerformanceParameter.Parameter[] parameters = new Parameter_2000EAS(model).getParameters();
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
		 * The null-type placeholder yields -1 instead of its stored index 0.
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
