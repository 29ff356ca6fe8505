/*
 * Builds the option bar for one device's performance view: its model, an interface list, a
 * parameter list filtered by the chosen interface, a period list and a graph-or-record choice, and
 * turns the selections into an Option. Picking an interface rebuilds the parameter list and then
 * calls the inherited refresh(). Picking a parameter only calls refresh().
 */
package com.zaldatro.nms.client.performance;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class Performance_MSW4428X extends PerformancePanel {
	private Option1Panel panOption;
	
	public Performance_MSW4428X(DeviceNode deviceNode) {
		super(deviceNode, false);
	}
	
	@Override
	protected OptionPanel initOptionPanel() {
		panOption = new Option1Panel();
		return panOption;
	}
	
	private class Option1Panel extends OptionPanel {
		private JComboBox<InterfaceItem> cbInterface;
		private JComboBox<OptionItem> cbParam;
		private JComboBox<OptionItem> cbPeriod;
		
		private JLabel labModel1;

		private JRadioButton btGraph;
		
		public Option1Panel() {
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labParam = new JLabel(Language.Parameter + ":");
			JLabel labInterface = new JLabel(Language.Interface + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");
			JLabel labType = new JLabel(Language.Type3 + ":");

			labModel1 = new JLabel();
			
			cbPeriod = new JComboBox<OptionItem>(getPeriodItems());
			
			btGraph = new JRadioButton(Language.Graph, true);
			JRadioButton btRecord = new JRadioButton(Language.Record);
			
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add(btGraph);
			bgroup.add(btRecord);
			
			// Order matters: refreshInterface creates cbInterface, refreshParameter reads its
			// selection, and both boxes must exist before the layout below adds them.
			refreshModel();

			refreshInterface();
			refreshParameter();
			cbPeriod.addItemListener(new RefreshListener());

			btGraph.addItemListener(new GraphListener());

			// First row: model label and value, then the interface, period and type groups, each
			// opened by a 10-pixel left gap. The REMAINDER glue takes spare width and ends the
			// row.
			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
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
			
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);

			// Second row: a glue cell two columns wide sits under the model label and value, so
			// the parameter label and box line up beneath the interface label and box.
			gc.weightx = 0;
			gc.gridwidth = 2;
			gc.insets.left = 2;
			add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labParam, gc);

			gc.insets.left = 2;
			add(cbParam, gc);
		}
		
		@Override
		protected Option getOption() {
			// Rack, slot and side are fixed at 0, matching the 0,0,0,0 position used to read the
			// model. A None interface gives index -1 and a None parameter gives id -1.
			Option op = new Option();
			op.rack = 0;
			op.slot = 0;
			op.side = 0;
			op.parameter = panOption.getSelectedParameter();
			op.index = panOption.getSelectedInterfaceIndex();
			op.period = panOption.getSelectedPeriod();
			op.graph = panOption.isGraph();
			return op;
		}
		
		@Override
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()), 
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Interface, ((InterfaceItem) cbInterface.getSelectedItem()).name),
					String.format("%s: %s", Language.Parameter, ((OptionItem) cbParam.getSelectedItem()).name),
					String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name)};
		}
		
		private void refreshModel() {
			AgentNode agent = deviceNode.getAgentNode();

			// The model is read at position 0,0,0,0 for the whole device. A null name shows as a
			// dash placeholder, but the numeric id is always stored in the outer panel's model
			// field.
			int model = agent.getModelId(0, 0, 0, 0);
			String name = agent.getModelName(0, 0, 0, 0);
			
			labModel1.setText(name == null ? "-----" : name);
			
			Performance_MSW4428X.this.model = model;
		}
		
		private void refreshInterface() {
			JComboBox<InterfaceItem> oldBox = cbInterface;
			JComboBox<InterfaceItem> box = new JComboBox<InterfaceItem>();
			
			// A new box is always built rather than cleared. With no parameter table it holds one
			// None item whose null type later tells refreshParameter and getSelectedInterfaceIndex
			// that no interface is chosen.
			PerformanceParameter.Parameter[] parameters = new Parameter_MSW4428X().getParameters();
			
			if(parameters != null) {
				InterfaceItem[] interfaceItems = getInterfaceItems(parameters);
				
				for (InterfaceItem item : interfaceItems) 
					box.addItem(item);
			}
			else
				box.addItem(new InterfaceItem(null, 0, Language.None));
			
			// The listener is attached only after the items are in, so filling the box fires no
			// selection events.
			box.addItemListener(new InterfaceListener());
			
			// On the first call, from the constructor, there is no old box and the layout code
			// adds this one. Later calls swap the new box into the old one's place.
			if(oldBox != null)
				replaceComboBox(oldBox, box);
			
			cbInterface = box;
		}
		
		private void refreshParameter() {
			JComboBox<OptionItem> oldBox = cbParam;
			JComboBox<OptionItem> box = new JComboBox<OptionItem>();
			
			InterfaceItem inf = getSelectedInterface();
			
			// A None interface leads straight to a None parameter with id -1, without reading the
			// parameter table.
			if(inf.type == null)
				box.addItem(new OptionItem(-1, Language.None));
			else {
				PerformanceParameter.Parameter[] parameters = new Parameter_MSW4428X().getParameters();
				
				if(parameters != null) {
					OptionItem[] parameterItems = getParameterItems(parameters, inf.type, inf.index);
					
					for (OptionItem item : parameterItems) 
						box.addItem(item);
				}
				else
					box.addItem(new OptionItem(-1, Language.None));
			}
			
			box.addItemListener(new ParameterListener());
			
			if(oldBox != null)
				replaceComboBox(oldBox, box);
			
			cbParam = box;
		}
		
		private InterfaceItem getSelectedInterface() {
			return (InterfaceItem) cbInterface.getSelectedItem();
		}
		
		private int getSelectedInterfaceIndex() {
			InterfaceItem item = (InterfaceItem) cbInterface.getSelectedItem();
			return item.type == null ? -1 : item.index;
		}
		
		private int getSelectedParameter() {
			return ((OptionItem) cbParam.getSelectedItem()).id;
		}
		
		private int getSelectedPeriod() {
			return ((OptionItem) cbPeriod.getSelectedItem()).id;
		}
		
		protected boolean isGraph() {
			return btGraph.isSelected();
		}
	}
	
	private class InterfaceListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshParameter();
				
				refresh();
			}
		}
	}
	
	private class ParameterListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				refresh();
			}
		}
	}
}
