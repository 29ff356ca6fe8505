/*
 * Builds the option bar of a performance panel for a fiber chassis node, letting the user choose
 * slot, side, interface, parameter, period and graph or record view. The slot and side choices set
 * a card model, the model picks the interface list, and the selected interface picks the parameter
 * list. Each refresh step reads the result of the one before, so a location change reruns all
 * three in that order and an interface change reruns only the parameter step. The chosen values
 * reach the base panel as an Option, and a change triggers a redraw.
 */
package com.zaldatro.nms.client.performance;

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
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class Performance_FRM220R4 extends PerformancePanel
{
	/**
	 * Set by initOptionPanel; the listener classes and getOption reach the panel through this
	 * field rather than through their own instance.
	 */
	private Option1Panel panOption;
	public Performance_FRM220R4(DeviceNode node)
	{
		super(node,true);
	}
	
	protected OptionPanel initOptionPanel()
	{
		return panOption=new Option1Panel();
	}
	
	private class Option1Panel extends OptionPanel
	{
		private JComboBox<OptionItem> cbSlot;
		private JComboBox<OptionItem> cbSide;
		private JComboBox<InterfaceItem> cbInterface;
		private JComboBox<OptionItem> cbParam;
		private JComboBox<OptionItem> cbPeriod;
		private JLabel labModel1;
		private JRadioButton btGraph;
		
		public Option1Panel()
		{
			JLabel labModel=new JLabel(Language.Model+":");
			JLabel labLocation=new JLabel(Language.Location+":");
			JLabel labParam=new JLabel(Language.Parameter+":");
			JLabel labInterface=new JLabel(Language.Interface+":");
			JLabel labPeriod=new JLabel(Language.Period+":");
			JLabel labType=new JLabel(Language.Type3+":");
			labModel1=new JLabel();
			// Slot and side boxes list every location when the node is the whole agent, or only
			// the node's own location when it is a card.
			cbSlot=new JComboBox<>(getSlotItems());
			cbSide=new JComboBox<>(getSideItems());
			cbPeriod=new JComboBox<>(getPeriodItems());
			btGraph=new JRadioButton(Language.Graph,true);
			JRadioButton btRecord=new JRadioButton(Language.Record);
			{
				ButtonGroup bgroup=new ButtonGroup();
				bgroup.add(btGraph);
				bgroup.add(btRecord);
			}
			// setLocation must run before refreshModel, because the model lookup reads the
			// selected slot and side.
			setLocation();
			refreshModel();
			refreshInterface();
			refreshParameter();
			// Listeners are attached only after the first refresh, so filling the boxes during
			// construction does not trigger a redraw.
			cbSlot.addItemListener(new LocationListener());
			cbSide.addItemListener(new LocationListener());
			cbPeriod.addItemListener(new RefreshListener());
			btGraph.addItemListener(new GraphListener());
			{
				setLayout(new GridBagLayout());
				GridBagConstraints gc=new GridBagConstraints();
				gc.fill=GridBagConstraints.BOTH;
				gc.anchor=GridBagConstraints.WEST;
				gc.insets=new Insets(2,2,2,2);
				
				// Row one takes three columns before the interface label (model label, then the
				// model name across two). Row two takes three columns before the parameter label
				// (location, slot, side), so the parameter label sits under the interface label.
				gc.gridwidth=1;gc.insets.left=2;
				add(labModel,gc);
				gc.gridwidth=2;
				add(labModel1,gc);
				
				gc.gridwidth=1;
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

				// The REMAINDER glue ends the first row and takes the spare width.
				gc.weightx=1;
				gc.gridwidth=GridBagConstraints.REMAINDER;
				add(Box.createGlue(),gc);
				
				gc.weightx=0;
				gc.gridwidth=1;gc.insets.left=2;
				add(labLocation,gc);
				add(cbSlot,gc);
				add(cbSide,gc);
				gc.gridwidth=1;gc.insets.left=10;
				add(labParam,gc);gc.insets.left=2;
				add(cbParam,gc);
			}
		}

		/**
		 * Rack is always 0. Slot and side come from the location boxes, and the index is -1 when
		 * no interface is available.
		 */
		protected Option getOption()
		{
			Option op=new Option();
			op.rack=0;
			op.slot=panOption.getSelectedSlot();
			op.side=panOption.getSelectedSide();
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
				String.format("%s: %s",Language.Location,getSelectedLocationName()),
				String.format("%s: %s",Language.Interface,((InterfaceItem)cbInterface.getSelectedItem()).name),
				String.format("%s: %s",Language.Parameter,((OptionItem)cbParam.getSelectedItem()).name),
				String.format("%s: %s",Language.Period,((OptionItem)cbPeriod.getSelectedItem()).name)
			};
		}
		
		/**
		 * A slot of -1 lists every slot. Otherwise only the node's own slot is listed: for slot 3
		 * on a connected 16-slot chassis the list is just "Slot 3". When the agent is not
		 * connected, 8 slots are assumed.
		 */
		private OptionItem[] getSlotItems()
		{
			int slot=deviceNode.getSlot();
			AgentFRM220R4 agentNode=(AgentFRM220R4)deviceNode.getAgentNode();
			// A chassis count of 0 yields an empty list, which getSelectedSlot reports as slot 0.
			int slots=agentNode.isConnected()?agentNode.getChassisSlotNum():8;
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(int i=1;i<=slots;i++)
			{
				if(slot!=-1&&i!=slot)continue;
				ls.add(new OptionItem(i,Language.Slot+" "+i));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * A side of -1 lists only the first three names (local and two remotes). Otherwise only
		 * the node's side is listed, shifted by the remote link on multi-link remote slots: side 1
		 * with link 2 gives index 3, the fourth name.
		 */
		private OptionItem[] getSideItems()
		{
			int side=deviceNode.getSide();
			if(deviceNode instanceof SlotFRM220R4&&((SlotFRM220R4)deviceNode).isRemoteMultiLinkSlot())
				side+=((SlotFRM220R4)deviceNode).getRemoteLink();
			String[] names=new String[]{Language.Local,Language.RemoteA,Language.RemoteB,Language.RemoteC,Language.RemoteD};
			ArrayList<OptionItem> ls=new ArrayList<OptionItem>();
			for(int i=0;i<(side==-1?3:names.length);i++)
			{
				if(side!=-1&&i!=side)continue;
				ls.add(new OptionItem(i,names[i]));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Applies the same remote-link shift as getSideItems, so the selection matches the single
		 * side item that was built there.
		 */
		private void setLocation()
		{
			int slot=deviceNode.getSlot();
			int side=deviceNode.getSide();
			if(deviceNode instanceof SlotFRM220R4&&((SlotFRM220R4)deviceNode).isRemoteMultiLinkSlot())
				side+=((SlotFRM220R4)deviceNode).getRemoteLink();
			setComboBoxSelection(cbSlot,slot);
			setComboBoxSelection(cbSide,side);
		}
		
		/**
		 * Computes the model for the selected location and stores it in the outer model field.
		 * refreshInterface and refreshParameter read that field, so this must run first.
		 */
		private void refreshModel()
		{
			AgentNode agent=deviceNode.getAgentNode();
			int slot=getSelectedSlot();
			int side=getSelectedSide();
			int model;
			String name=null;
			// Local (side 0) gives -1 and the first remote (side 1) gives 0.
			int remoteLink=side-1;
			model=agent.getModelId(0,side,slot,remoteLink);
			// A model id of 0 means the agent does not know the card, so the id comes from
			// getPmModel. Ids of 1001 and up are named as template card types, lower ids as device
			// types.
			if(model==0)
			{
				model=getPmModel(0,slot,side);
				if(model!=-1)
				{
					name=model>=1001?NMSAgentImpl.getTemplateCardTypeName(model):NMSAgentImpl.getDeviceTypeName(model);
				}
			}
			else name=agent.getModelName(0,side,slot,remoteLink);
			// The label shows "-----" when no name was found, for example when getPmModel returns
			// -1.
			labModel1.setText(name!=null?name:"-----");
			Performance_FRM220R4.this.model=model;
		}
		
		/**
		 * Builds a new box instead of editing the old one, so adding the first item selects it
		 * without firing InterfaceListener, which is attached only afterwards. On the first call
		 * there is no old box and the constructor's layout adds this one.
		 */
		private void refreshInterface()
		{
			JComboBox<InterfaceItem> oldBox=cbInterface;
			JComboBox<InterfaceItem> box=new JComboBox<>();
			PerformanceParameter.Parameter[] parameters=new Parameter_FRM220R4(model).getParameters();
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
		
		/**
		 * Reads the interface selected in the current cbInterface, so refreshInterface must have
		 * run first.
		 */
		private void refreshParameter()
		{
			JComboBox<OptionItem> oldBox=cbParam;
			JComboBox<OptionItem> box=new JComboBox<>();
			InterfaceItem inf=getSelectedInterface();
			if(inf.type==null)box.addItem(new OptionItem(-1,Language.None));
			else
			{
				PerformanceParameter.Parameter[] parameters=new Parameter_FRM220R4(model).getParameters();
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
		
		private int getSelectedSlot()
		{
			// Returns 0 when the slot list is empty.
			if(cbSlot.getItemCount()==0)return 0;
			return ((OptionItem)cbSlot.getSelectedItem()).id;
		}
		
		private int getSelectedSide()
		{
			return ((OptionItem)cbSide.getSelectedItem()).id;
		}
		
		private String getSelectedLocationName()
		{
			String name="";
			// Spaces in the slot label become colons, so a label like "Slot 3" with side "Local"
			// gives "Slot:3 Local".
			if(cbSlot.getItemCount()>0)name+=((OptionItem)cbSlot.getSelectedItem()).name.replace(" ",":")+" ";
			name+=((OptionItem)cbSide.getSelectedItem()).name;
			return name;
		}
		
		private InterfaceItem getSelectedInterface()
		{
			return ((InterfaceItem)cbInterface.getSelectedItem());
		}
		
		private int getSelectedInterfaceIndex()
		{
			InterfaceItem item=((InterfaceItem)cbInterface.getSelectedItem());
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
	
	private class LocationListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// Combo boxes also fire DESELECTED for the previous item, and only the SELECTED event
			// triggers the rebuild.
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				panOption.refreshModel();//先刷新型号,因为接口可能会因为换卡而变
				panOption.refreshInterface();
				panOption.refreshParameter();
				// A new location starts again at the first page. An interface or parameter change
				// keeps the current page.
				page=1;
				refresh();
			}
		}
	}
	
	private class InterfaceListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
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
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				refresh();
			}
		}
	}
}
