/*
 * Builds the option panel for FRM220R4 performance data, where the user picks a slot and side, an
 * interface, a parameter, a period, and graph or record output. The constructor runs setLocation,
 * refreshModel, refreshInterface and refreshParameter in that order, because each step reads what
 * the one before it set. refreshModel stores the model id in the outer model field, and both combo
 * rebuilds read that field to build their items. A location change rebuilds the model, interfaces
 * and parameters and resets the page to 1. An interface change rebuilds only the parameters, and
 * every change ends in refresh.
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

public class Performance_FRM220R4 extends PerformancePanel{

	public Performance_FRM220R4(DeviceNode deviceNode) 
	{
		super( deviceNode, true );
	}

	@Override
	protected OptionPanel initOptionPanel() 
	{
		// The panel is also kept in panOption, which getOption and the listeners use to reach the
		// selections.
		return panOption = new Option1Panel();
	}
	
	private Option1Panel panOption;
	
	private class Option1Panel extends OptionPanel
	{
		//Location
		private JComboBox<OptionItem> cbSlot;
		private JComboBox<OptionItem> cbSide;
		
		//Parameter
		private JComboBox<InterfaceItem> cbInterface;
		private JComboBox<OptionItem> cbParam;
		private JComboBox<OptionItem> cbPeriod;
		
		private JLabel labModel1;
		private JRadioButton btGraph;
		
		public Option1Panel()
		{
			JLabel labModel = new JLabel( Language.Model + ":" );

			
			JLabel labLocation = new JLabel( Language.Location + ":" );
			JLabel labParam = new JLabel( Language.Parameter + ":" );
			JLabel labInterface = new JLabel( Language.Interface + ":" );
			JLabel labPeriod = new JLabel( Language.Period + ":" );
			JLabel labType = new JLabel( Language.Type3 + ":" );
			
			labModel1 = new JLabel();
			cbSlot = new JComboBox<OptionItem>( getSlotItems() );
			cbSide = new JComboBox<OptionItem>( getSideItems() );
			cbPeriod = new JComboBox<OptionItem>( getPeriodItems() );
			
			//type
			btGraph = new JRadioButton( Language.Graph, true );
			JRadioButton btRecord = new JRadioButton( Language.Record );
			ButtonGroup bgroup = new ButtonGroup();
			bgroup.add( btGraph );
			bgroup.add( btRecord );
			
			// These four calls must come before the layout code below, because refreshInterface
			// and refreshParameter create cbInterface and cbParam, which would still be null when
			// added.
			setLocation();
			refreshModel();
			refreshInterface();
			refreshParameter();
			
			//listeners
			cbSlot.addItemListener( new LocationListener() );
			cbSide.addItemListener( new LocationListener() );
			cbPeriod.addItemListener( new RefreshListener() );
			btGraph.addItemListener( new GraphListener() );
	
			//Box1
			setLayout( new GridBagLayout() );
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets( 2, 2, 2, 2 );
			
			gc.gridwidth = 1;
			gc.insets.left = 2;			
			add( labModel, gc );
			gc.gridwidth = 2;	
			add( labModel1, gc );

			
			gc.gridwidth = 1;
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add( labInterface, gc );
			gc.insets.left = 2;
			add( cbInterface, gc );
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add( labPeriod, gc );
			gc.insets.left = 2;			
			add( cbPeriod, gc );	
			
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add( labType, gc );
			gc.insets.left = 2;
			add( btGraph, gc );	
			
			gc.insets.left = 0;
			add( btRecord, gc );
			
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add( Box.createGlue(), gc );


			//Box2
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add( labLocation, gc );
			add( cbSlot, gc );		
			add( cbSide, gc );	
					
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add( labParam, gc );
			gc.insets.left = 2;
			add( cbParam, gc );	
		}
		
		@Override
		protected Option getOption()
		{
			Option op = new Option();
			// The FRM220R4 is always treated as rack 0, matching the rack argument passed in
			// refreshModel.
			op.rack = 0;
			op.slot = panOption.getSelectedSlot();
			op.side = panOption.getSelectedSide();
			op.parameter = panOption.getSelectedParameter();
			op.index = panOption.getSelectedInterfaceIndex();
			op.period = panOption.getSelectedPeriod();
			op.graph = panOption.isGraph();
			return op;
		}

		@Override
		protected String[] getOptionTexts()
		{
			AgentNode agent = deviceNode.getAgentNode();
			return new String[]{
					String.format( "%s: %s", Language.Device, agent.getName() ),
					String.format( "%s: %s", Language.IP, agent.getIp() ),
					String.format( "%s: %s", Language.Mode, labModel1.getText() ),
					String.format( "%s: %s", Language.Location, getSelectedLocationName() ),
					String.format( "%s: %s", Language.Interface, getSelectedInterface().name ),
					String.format( "%s: %s", Language.Parameter, ((OptionItem) cbParam.getSelectedItem()).name ),
					String.format( "%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name )
			};
		}

		
		private OptionItem[] getSlotItems()
		{
			// A slot of -1 means the node is not tied to one slot, so every slot is offered;
			// otherwise only the node's own slot is listed. For example, slot 3 on an 8-slot
			// chassis gives just one item, "Slot 3".
			int slot = deviceNode.getSlot();
			AgentFRM220R4 agentNode = (AgentFRM220R4) deviceNode.getAgentNode();
			// When the agent is not connected, the chassis is assumed to have 8 slots.
			int slots = agentNode.isConnected() ? agentNode.getChassisSlotNum() : 8;
						
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= slots; ++i)
			{
				if( slot == -1 || i == slot )
					ls.add( new OptionItem( i, Language.Slot + " " + i ) );
			}
			return ls.toArray( new OptionItem[0] );
		}
		
		private OptionItem[] getSideItems()
		{
			// For a remote multi-link slot, the remote link is added to the side, so side 1 with
			// link 2 becomes index 3, which is RemoteC.
			int side = deviceNode.getSide();
			if( deviceNode instanceof SlotFRM220R4 )
				if( ((SlotFRM220R4) deviceNode).isRemoteMultiLinkSlot() )
					side += ((SlotFRM220R4) deviceNode).getRemoteLink();
	
			String[] names = {Language.Local,Language.RemoteA,Language.RemoteB,Language.RemoteC,Language.RemoteD};
			// With no side of its own only the first three names are offered.
			int max = side == -1 ? 3 : names.length;
			
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i < max; ++i)
			{
				if( side == -1 || i == side )
					ls.add( new OptionItem( i, names[i] ) );
			}
			return ls.toArray( new OptionItem[0] );
		}
		
		private void setLocation()
		{
			int slot = deviceNode.getSlot();
			int side = deviceNode.getSide();
			if( deviceNode instanceof SlotFRM220R4 )
				if( ((SlotFRM220R4) deviceNode).isRemoteMultiLinkSlot() )
					side += ((SlotFRM220R4) deviceNode).getRemoteLink();
			
			setComboBoxSelection( cbSlot, slot );
			setComboBoxSelection( cbSide, side );
		}
		
		private void refreshModel()
		{
			AgentNode agent = deviceNode.getAgentNode();
			int slot = getSelectedSlot();
			int side = getSelectedSide();	
			// The remote link is one less than the side, so Local (0) gives -1 and RemoteA (1)
			// gives 0.
			int remoteLink = side - 1;
	
			int model = 0;
			String name = null;
			
			model = agent.getModelId( 0, side, slot, remoteLink );
			
			// A model id of 0 from the agent falls back to getPmModel. A result of -1 leaves the
			// name null and shows "-----". Ids of 1001 and above are named as template card types,
			// and lower ids as device types.
			if( model == 0 )
			{
				model = getPmModel( 0, slot, side );
				if( model != -1 )
					name = model >= 1001 ? NMSAgentImpl.getTemplateCardTypeName( model ) : NMSAgentImpl.getDeviceTypeName( model );
			}
			else
				name = agent.getModelName( 0, side, slot, remoteLink );


			labModel1.setText( name != null ? name : "-----" );
			
			// This field must be set before refreshInterface and refreshParameter run, since both
			// build Parameter_FRM220R4 from it.
			Performance_FRM220R4.this.model = model;
		}

		
		
		private void refreshInterface()
		{
			JComboBox<InterfaceItem> oldBox = cbInterface;
			// A new box is built instead of clearing the old one, and replaceComboBox puts it into
			// the old box's place in the layout. On the first call there is no old box, and the
			// constructor adds the new one itself.
			JComboBox<InterfaceItem> box = new JComboBox<InterfaceItem>();

			
			PerformanceParameter.Parameter[] parameters = new Parameter_FRM220R4( Performance_FRM220R4.this.model ).getParameters();
			
			if( parameters != null )
			{
				for( InterfaceItem item : getInterfaceItems( parameters ) )
					box.addItem( item );					
			}
			else
				box.addItem( new InterfaceItem( null, 0, Language.None ) );
			
			// The listener is added after the items, because adding the first item to an empty
			// JComboBox selects it and fires an item event.
			box.addItemListener( new InterfaceListener() );
			if( oldBox != null )
				Performance_FRM220R4.this.replaceComboBox( oldBox, box );
			cbInterface = box;
		}

		private void refreshParameter()
		{
			JComboBox<OptionItem> oldBox = cbParam;
			JComboBox<OptionItem> box = new JComboBox<OptionItem>();
			
			InterfaceItem inf = getSelectedInterface();
			if( inf.type == null )
				box.addItem( new OptionItem( -1, Language.None ) );
			else
			{
				PerformanceParameter.Parameter[] parameters = new Parameter_FRM220R4( Performance_FRM220R4.this.model ).getParameters();
				if( parameters != null )
				{
					// Only the parameters matching the selected interface's type and index are
					// listed.
					for( OptionItem item : getParameterItems( parameters, inf.type, inf.index ) )
						box.addItem( item );					
				}
				else
					box.addItem( new OptionItem( -1, Language.None ) );
			}

			box.addItemListener( new ParameterListener() );
			if( oldBox != null )
				Performance_FRM220R4.this.replaceComboBox( oldBox, box );
			cbParam = box;
		}
		
		
		private int getSelectedSlot()
		{
			// The slot list is empty when the node's slot is outside the chassis range, and 0 is
			// then returned.
			if( cbSlot.getItemCount() == 0 )
				return 0;
			return ((OptionItem) cbSlot.getSelectedItem()).id;
		}
		
		private int getSelectedSide()
		{
			return ((OptionItem) cbSide.getSelectedItem()).id;
		}
		
		private String getSelectedLocationName()
		{
			String name = "";
			if( cbSlot.getItemCount() > 0 )
				name += ((OptionItem) cbSlot.getSelectedItem()).name.replace( " ", ":" ) + " ";
			name += ((OptionItem) cbSide.getSelectedItem()).name;
			return name;
		}
		
		private InterfaceItem getSelectedInterface()
		{
			return (InterfaceItem) cbInterface.getSelectedItem();
		}
		
		private int getSelectedInterfaceIndex()
		{
			InterfaceItem item = (InterfaceItem) cbInterface.getSelectedItem();
			// Returns -1 for the "None" interface, whatever index that item holds.
			return item.type == null ? -1 : item.index ;
		}

		private int getSelectedParameter()
		{
			return ((OptionItem) cbParam.getSelectedItem()).id;
		}
		
		private int getSelectedPeriod()
		{
			return ((OptionItem) cbPeriod.getSelectedItem()).id;
		}
		
		protected boolean isGraph()
		{
			return btGraph.isSelected();
		}
	}
	
	private class LocationListener implements ItemListener
	{
		@Override
		public void itemStateChanged( ItemEvent e )
		{
			// A combo box change also fires a DESELECTED event for the old item, so acting only on
			// SELECTED refreshes once per change.
			if( e.getStateChange() == ItemEvent.SELECTED )
			{
				panOption.refreshModel();
				panOption.refreshInterface();
				panOption.refreshParameter();
				// A new location brings new data, so paging goes back to the first page before
				// refresh.
				page = 1;
				refresh();
			}
		}
	}
	
	private class InterfaceListener implements ItemListener
	{
		@Override
		public void itemStateChanged( ItemEvent e )
		{
			if( e.getStateChange() == ItemEvent.SELECTED )
			{
				// The period does not affect interfaces, so only the parameter list is rebuilt
				// here.
				panOption.refreshParameter();
				refresh();
			}
		}
	}
	
	private class ParameterListener implements ItemListener
	{
		@Override
		public void itemStateChanged( ItemEvent e )
		{
			if( e.getStateChange() == ItemEvent.SELECTED )
			{
				refresh();
			}
		}
	}
}
