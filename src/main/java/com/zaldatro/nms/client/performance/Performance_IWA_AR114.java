/*
 * Builds the option bar of a performance panel for a device without slots or sides, offering
 * interface, parameter, period and graph or record view. The model is read once from the agent,
 * and the interface list is filled from a fixed parameter table. Choosing an interface rebuilds
 * the parameter list and redraws, and choosing a parameter only redraws. getOption passes the
 * selections to the base panel with rack, slot and side fixed at 0.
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

public class Performance_IWA_AR114 extends PerformancePanel
{
	/**
	 * Set by initOptionPanel; the listeners and getOption reach the panel through this field.
	 */
	private Option1Panel panOption;
	public Performance_IWA_AR114(DeviceNode node)
	{
		super(node,false);
	}
	
	protected OptionPanel initOptionPanel()
	{
		return panOption=new Option1Panel();
	}
	
	private class Option1Panel extends OptionPanel
	{
		private JComboBox<InterfaceItem> cbInterface;
		private JComboBox<OptionItem> cbParam;
		private JComboBox<OptionItem> cbPeriod;
		private JLabel labModel1;
		private JRadioButton btGraph;
		
		public Option1Panel()
		{
			JLabel labModel=new JLabel(Language.Model+":");
			JLabel labParam=new JLabel(Language.Parameter+":");
			JLabel labInterface=new JLabel(Language.Interface+":");
			JLabel labPeriod=new JLabel(Language.Period+":");
			JLabel labType=new JLabel(Language.Type3+":");
			labModel1=new JLabel();
			cbPeriod=new JComboBox<>(getPeriodItems());
			btGraph=new JRadioButton(Language.Graph,true);
			JRadioButton btRecord=new JRadioButton(Language.Record);
			{
				ButtonGroup bgroup=new ButtonGroup();
				bgroup.add(btGraph);
				bgroup.add(btRecord);
			}
			// Model, then interface, then parameter: each refresh step reads what the one before
			// it set.
			refreshModel();
			refreshInterface();
			refreshParameter();
			// The period and view listeners are added after the boxes are filled, so construction
			// does not trigger a redraw.
			cbPeriod.addItemListener(new RefreshListener());
			btGraph.addItemListener(new GraphListener());
			{
				setLayout(new GridBagLayout());
				GridBagConstraints gc=new GridBagConstraints();
				gc.fill=GridBagConstraints.BOTH;
				gc.anchor=GridBagConstraints.WEST;
				gc.insets=new Insets(2,2,2,2);
				
				// Here the model name takes one column, so row one has two columns before the
				// interface label.
				gc.gridwidth=1;gc.insets.left=2;
				add(labModel,gc);
				add(labModel1,gc);
				
				gc.gridwidth=1;gc.insets.left=10;
				add(labInterface,gc);gc.insets.left=2;
				add(cbInterface,gc);
				gc.gridwidth=1;gc.insets.left=10;
				add(labPeriod,gc);gc.insets.left=2;
				add(cbPeriod,gc);
				gc.gridwidth=1;gc.insets.left=10;
				add(labType,gc);gc.insets.left=2;
				add(btGraph,gc);gc.insets.left=0;
				add(btRecord,gc);
				
				gc.weightx=1;
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(Box.createGlue(),gc);
				
				gc.weightx=0;
				// This glue spans two columns, matching the model label and name above, so the
				// parameter label lines up under the interface label.
				gc.gridwidth=2;gc.insets.left=2;
				add(Box.createGlue(),gc);
				gc.gridwidth=1;gc.insets.left=10;
				add(labParam,gc);gc.insets.left=2;
				add(cbParam,gc);
			}
		}

		/**
		 * This device has a single location, so rack, slot and side are always 0.
		 */
		protected Option getOption()
		{
			Option op=new Option();
			op.rack=0;
			op.slot=0;
			op.side=0;
			op.parameter=panOption.getSelectedParameter();
			op.index=panOption.getSelectedInterfaceIndex();
			op.period=panOption.getSelectedPeriod();
			op.graph=panOption.isGraph();
			return op;
		}
		
		protected String[] getOptionTexts()
		{
			AgentNode agent=deviceNode.getAgentNode();
			return new String[]
			{
				String.format("%s: %s",Language.Device,agent.getName()),
				String.format("%s: %s",Language.IP,agent.getIp()),
				String.format("%s: %s",Language.Mode,labModel1.getText()),
				String.format("%s: %s",Language.Interface,((InterfaceItem)cbInterface.getSelectedItem()).name),
				String.format("%s: %s",Language.Parameter,((OptionItem)cbParam.getSelectedItem()).name),
				String.format("%s: %s",Language.Period,((OptionItem)cbPeriod.getSelectedItem()).name)
			};
		}
		
		/**
		 * Location 0,0,0,0 is queried, with no fallback: an unknown name shows "-----", and the id
		 * is stored as is.
		 */
		private void refreshModel()
		{
			AgentNode agent=deviceNode.getAgentNode();
			int model=agent.getModelId(0,0,0,0);
			String name=agent.getModelName(0,0,0,0);
			labModel1.setText(name!=null?name:"-----");
			Performance_IWA_AR114.this.model=model;
		}
		
		/**
		 * Builds a new box and attaches InterfaceListener only after filling it, so adding items
		 * does not fire the listener. On the first call there is no old box to replace.
		 */
		private void refreshInterface()
		{
			JComboBox<InterfaceItem> oldBox=cbInterface;
			JComboBox<InterfaceItem> box=new JComboBox<>();
			// The parameter table takes no model, so the interface list does not depend on the
			// model read in refreshModel.
			PerformanceParameter.Parameter[] parameters=new Parameter_IWA_AR114().getParameters();
			if(parameters!=null)
			{
				for(InterfaceItem item:getInterfaceItems(parameters))
					box.addItem(item);
			}
			else box.addItem(new InterfaceItem(null,0,Language.None));
			box.addItemListener(new InterfaceListener());
			if(oldBox!=null)
				replaceComboBox(oldBox,box);
			this.cbInterface=box;
		}
		
		private void refreshParameter()
		{
			JComboBox<OptionItem> oldBox=cbParam;
			JComboBox<OptionItem> box=new JComboBox<>();
			InterfaceItem inf=getSelectedInterface();
			// A null-type interface is the placeholder added when the table is null, and it yields
			// a single "None" entry with id -1.
			if(inf.type==null)box.addItem(new OptionItem(-1,Language.None));
			else
			{
				PerformanceParameter.Parameter[] parameters=new Parameter_IWA_AR114().getParameters();
				if(parameters!=null)
				{
					for(OptionItem item:getParameterItems(parameters,inf.type,inf.index))
						box.addItem(item);
				}
				else box.addItem(new OptionItem(-1,Language.None));
			}
			box.addItemListener(new ParameterListener());
			if(oldBox!=null)
				replaceComboBox(oldBox,box);
			this.cbParam=box;
		}
		
		private InterfaceItem getSelectedInterface()
		{
			return ((InterfaceItem)cbInterface.getSelectedItem());
		}
		
		private int getSelectedInterfaceIndex()
		{
			InterfaceItem item=((InterfaceItem)cbInterface.getSelectedItem());
			// Reports -1 for the placeholder interface instead of its stored index of 0.
			return item.type==null?-1:item.index;
		}
		
		private int getSelectedParameter()
		{
			return ((OptionItem)cbParam.getSelectedItem()).id;
		}
		
		private int getSelectedPeriod()
		{
			return ((OptionItem)cbPeriod.getSelectedItem()).id;
		}
		
		protected boolean isGraph()
		{
			return btGraph.isSelected();
		}
	}
	
	private class InterfaceListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Only SELECTED events rebuild the parameters, since each selection change also fires
			// a DESELECTED event for the old item.
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				panOption.refreshParameter();
				refresh();
			}
		}
	}
	
	private class ParameterListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// A parameter change keeps the interface list and only redraws.
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				refresh();
			}
		}
	}
}
