/*
 * Builds a Swing panel for device time synchronization: an NTP server address field with an Apply
 * button on top, and below it a table of the current user's polled agents with each agent's sync
 * mode. The table rows are built from the time syncer's NTP and EMS id collections, matched
 * against the agent ids listed for the user and filtered by device type and firmware. Refresh
 * rebuilds the rows, Edit sends a chosen mode for the selected rows through the worker and then
 * refreshes, and Sync asks the worker to run a sync.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.NMSTimeSyncerImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.fiber.FRM220.AgentFRM220;
import com.zaldatro.nms.userUI.UserTable;
import com.zaldatro.nms.userUI.UserTableColumn;
import com.zaldatro.nms.userUI.UserTableModel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class SyncTimePanel extends JPanel
{
	/**
	 * Device type codes allowed in the table; read by both getAgentList and isSupportNTP while the
	 * table is being built.
	 */
	private Vector<Integer>		vtSupportedType;
	
	public SyncTimePanel()
	{
	    EmsTree tree = ClientFrame.getNetworkTree();
	    if( tree != null )
	    {
	        tree.getSelectedNode();
	    }
	    
	    vtSupportedType = new Vector<Integer>();
	    vtSupportedType.add( 40 );
	    vtSupportedType.add( 83 );

		// Must run after vtSupportedType is filled, because building MainPanel builds the table
		// and reads that vector.
		init();
	}
	
	private void init()
	{
		this.setLayout( new BorderLayout() );

		this.add( new MainPanel(), BorderLayout.CENTER );
	}
	
	private class MainPanel extends JPanel
	{
		private UserTable tbAgentList;
		
		public MainPanel()
		{
			init();
		}
		
		private void init()
		{
			this.setLayout( new BorderLayout() );
			this.add( this.getPanel(), BorderLayout.CENTER );
		}
		
		private JPanel getPanel()
		{
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add( UserTableColumn.SyncTime_device );
			vtColumns.add( UserTableColumn.SyncTime_address );
			vtColumns.add( UserTableColumn.SyncTime_mode );
			
			UserTable.TableConfig config = new UserTable.TableConfig();
			config.rowSelectionMode = 1;
			config.isModelEditable = false;
			config.isSortable = false;
			config.isRowNumber = false;
			
			// The cast exposes the syncer's public fields (ntpServerIP, agentSyncByNTP,
			// agentSyncByEMS); this one instance feeds both the table rows and the NTP address
			// field.
			NMSTimeSyncerImpl sync = (NMSTimeSyncerImpl)ClientFrame.getWorker().getTimeSyncer();
			tbAgentList = new UserTable( vtColumns, getAgentList( sync ), config );
			tbAgentList.setColumnPreferredWidth( UserTableColumn.SyncTime_device, 150 );
			tbAgentList.setColumnPreferredWidth( UserTableColumn.SyncTime_address, 120 );
			tbAgentList.setColumnPreferredWidth( UserTableColumn.SyncTime_mode, 200 );
			
			JPanel panAgent = new JPanel( new BorderLayout() );
			panAgent.setBorder( UIFormatter.getTitleBorder( Language.DeviceList, 2 ) );
			panAgent.add( new JScrollPane( tbAgentList ), BorderLayout.CENTER );
			panAgent.add( this.getButtonPanel(), BorderLayout.SOUTH );
			
			JTextField txtIP = new JTextField( 15 );
			// The address field is filled only here, so Refresh updates the table but not this
			// text.
			txtIP.setText( sync.ntpServerIP );
			
			JLabel labNTP = new JLabel( Language.IPAddress + ": " );
			JButton btEdit = UIFormatter.getButtonWidthDefault( Language.Apply1 );
			btEdit.addActionListener( new ButtonApplyNTPListener( txtIP ) );
			
			JPanel panIP = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
			panIP.setBorder( UIFormatter.getTitleBorder( Language.NTPServer, 2 ) );
			panIP.add( labNTP );
			panIP.add( txtIP );
			panIP.add( Box.createHorizontalStrut( 15 ) );
			panIP.add( btEdit );
			
			JPanel panDialog = new JPanel( new BorderLayout() );
			panDialog.add( panIP, BorderLayout.NORTH );
			panDialog.add( panAgent, BorderLayout.SOUTH );
			
			return panDialog;
		}
		
		private JPanel getButtonPanel()
		{
			JButton btRefresh = UIFormatter.getButtonWidthDefault( Language.Refresh );
			JButton btEdit = UIFormatter.getButtonWidthDefault( Language.Edit );
			JButton btSync = UIFormatter.getButtonWidthDefault( Language.Sync );
			
			btRefresh.addActionListener( new ButtonRefreshListener() );
			btEdit.addActionListener( new ButtonEditAgentListener() );
			btSync.addActionListener( new ButtonSyncListener() );
			
			JPanel panel = new JPanel( new GridBagLayout() );
			panel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );
			
			// The glue takes weightx 1 and absorbs all spare width, so the three buttons at weight
			// 0 keep their preferred size and sit at the right edge.
			GridBagConstraints cs = new GridBagConstraints();
			cs.insets    = new Insets( 2, 2, 2, 2 );
			
			cs.weightx   = 1.0f;
			panel.add( Box.createHorizontalGlue(), cs );
			cs.weightx   = 0.0f;
			panel.add( btRefresh, cs );
			panel.add( btEdit, cs );
			panel.add( btSync, cs );
			
			return panel;
		}
		
		/**
		 * Agents are gathered into a TreeSet ordered by AgentNode.Comparator, so rows come out
		 * sorted and agents the comparator treats as equal collapse into one row. Each row holds
		 * name, address and mode name. NTP membership is checked first: a dbId found in both id
		 * collections shows getSyncTypeName(1), and one found in neither shows getSyncTypeName(0).
		 */
		private Vector<Vector<Object>> getAgentList( NMSTimeSyncerImpl sync )
		{
			Vector<Integer> vtAgentIdsNTP = new Vector<Integer>();
			Vector<Integer> vtAgentIdsEMS = new Vector<Integer>();
			
			for( int id : sync.agentSyncByNTP )
			{
				vtAgentIdsNTP.add( id );
			}
			
			for( int id : sync.agentSyncByEMS )
			{
				vtAgentIdsEMS.add( id );
			}
			
			Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
			TreeSet<AgentNode>  tsNodes = new TreeSet<AgentNode>(new AgentNode.Comparator());
			for( int agentId: ClientFrame.getWorker().getAgentIdsByUsername() )
			{
				AgentNode n = AgentNode.getPolledAgentNode( agentId );
				// Agent ids with no polled node are left out of the table.
				if( n == null ) continue;
				
				if( ! isSupportNTP( n ) )
				{
					continue;
				}
				tsNodes.add(n);
			}
			
			for( AgentNode n : tsNodes )
			{
				if( ! vtSupportedType.contains( n.serverAgent.deviceType ) )
				{
					continue;
				}
				
				Vector<Object> vtOneRow = new Vector<Object>();
				vtOneRow.add( n.serverAgent.name );
				vtOneRow.add( n.serverAgent.ipAddress );
				vtOneRow.add( vtAgentIdsNTP.contains( n.serverAgent.dbId ) ? NMSTimeSyncerImpl.getSyncTypeName(1)
						: vtAgentIdsEMS.contains( n.serverAgent.dbId ) ? NMSTimeSyncerImpl.getSyncTypeName(2) 
								: NMSTimeSyncerImpl.getSyncTypeName(0) );
				vtRows.add( vtOneRow );
			}

			return vtRows;
		}
	
		/**
		 * Type 83 passes once it is in vtSupportedType; type 40 also needs an NMC firmware check.
		 * The firmware property name is "snmpFWVer" plus a chassis prefix plus the chassis id. For
		 * example, chassis id "1" gives "snmpFWVerCH08.1" with 8 slots, "snmpFWVerCH04A.1" for
		 * chassis type ch04A, and "snmpFWVer.1" otherwise.
		 */
		private boolean isSupportNTP( AgentNode n )
		{
		    if( ! vtSupportedType.contains( n.serverAgent.deviceType ) )
            {
                return false;
            }
            
		    if ( n.serverAgent.deviceType != 40 )
            {
		         return true;
            }
            
            String rackId = n.getMibPropertyValue( "thisChassisID.0" );
            boolean isCH08 = ( ((AgentFRM220)n ).getChassisSlotNum() == 8 );
            boolean isCh04A = n.getMibPropertyValue( "chassisType.0" ).equals("ch04A");            
            
            String prefix = isCH08?"CH08.":( isCh04A? "CH04A.":".");
            String propName = "snmpFWVer" + prefix + rackId;
            String nmcFW = n.getMibPropertyValue( propName );
            
            // NMC firmware must be 5.22 or later, or an R2 release from 3.80 below 4.00
            boolean isNMC522 = nmcFW.compareTo( "5.22" ) > -1;
            // These are String compareTo checks, so characters are compared one by one. For
            // example, "3.95" is at least "3.80" and below "4.00", so it passes the second test.
            // "4.10" is below "5.22" and not below "4.00", so it fails both tests.
            boolean isNMC_R2_380 = (nmcFW.compareTo( "3.80" ) > -1 ) && ( nmcFW.compareTo( "4.00" ) < 0 );
            if( !isNMC522 && !isNMC_R2_380 )
            {
                return false;
            }
            
            return true;
		}
		
		private void refreshTable()
		{
			NMSTimeSyncerImpl sync = (NMSTimeSyncerImpl)ClientFrame.getWorker().getTimeSyncer();

			refreshTable( sync );
		}
		
		/**
		 * Swaps in freshly built rows and fires a full data change so the table redraws from the
		 * syncer's current state.
		 */
		private void refreshTable( NMSTimeSyncerImpl sync )
		{
			UserTableModel tableModel = tbAgentList.getModel();
			Vector<Vector<Object>> vtRowData = getAgentList( sync );
			tableModel.setRowData( vtRowData );
			tableModel.fireTableDataChanged();
		}

		private class ButtonApplyNTPListener implements ActionListener
		{
			private JTextField txtField;
			
			public ButtonApplyNTPListener( JTextField txt )
			{
				txtField = txt;
			}
			
			public void actionPerformed( ActionEvent e )
			{
				// A null result from the checker ends the action, so the worker only receives text
				// that passed the IP format check.
				if( InputChecker.checkIpFormat( MainPanel.this.getRootPane(), txtField.getText() ) == null )
				{
					return;
				}
				ClientFrame.getWorker().setTimeSyncNTPAddress( txtField.getText() );
			}
			
		}
		private class ButtonRefreshListener implements ActionListener
		{
			public void actionPerformed( ActionEvent e )
			{
				refreshTable();
			}
		}
		private class ButtonEditAgentListener implements ActionListener
		{
			public void actionPerformed( ActionEvent e )
			{
				// With an empty table Edit does nothing. With rows but no selection it shows a
				// warning instead.
				if( tbAgentList.getRowCount() == 0 )
				{
					return;
				}
				
				if( tbAgentList.getSelectedRow() == -1 )
				{
					UIMessage.showWarningMsg( MainPanel.this.getRootPane(), Language.Msg131 );
					return;
				}
				
				JRadioButton rbtDis = new JRadioButton( NMSTimeSyncerImpl.getSyncTypeName(0) );
				JRadioButton rbtNTP = new JRadioButton( NMSTimeSyncerImpl.getSyncTypeName(1) );
				JRadioButton rbtEMS = new JRadioButton( NMSTimeSyncerImpl.getSyncTypeName(2) );
				
				ButtonGroup group = new ButtonGroup();
				group.add( rbtDis );
				group.add( rbtNTP );
				group.add( rbtEMS );
				
				JPanel pan = new JPanel( new GridLayout( 0, 1 ) );
				pan.add( rbtDis );
				pan.add( rbtNTP );
				pan.add( rbtEMS );
				
				if( ! UIMessage.showDialogOkCanel( MainPanel.this.getRootPane(), 
						Language.Mode, pan ) )
				{
					return;
				}
				
				// No radio button starts out selected, so confirming the dialog without choosing
				// one gives mode 0.
				int type = rbtNTP.isSelected() ? 1
						: rbtEMS.isSelected() ? 2 : 0;
				
				// sync with the EMS server is only allowed for FRM220 devices
				Vector<Integer> vtSelectedDbIds = new Vector<Integer>();
				UserTableModel tbModel = tbAgentList.getModel();
				int indexDevice = tbModel.getColumnIndex(UserTableColumn.SyncTime_device);
				for( int r : tbAgentList.getSelectedRows() )
				{
					String name = (String)tbModel.getValueAt( r, indexDevice );
					
					// The node is found again by the device name shown in the table, so this
					// relies on names matching polled agents.
					AgentNode node = AgentNode.getPolledAgentNode( name );
					if( node != null )
					{							
						// A single row that is not type 40 under mode 2 stops the whole action, so
						// none of the selected agents are updated.
						if( type == 2 && node.serverAgent.deviceType != 40 )
						{
							UIMessage.showWarningMsg( MainPanel.this.getRootPane(), 
									"Only FRM220 NMC-R2/R3 supports mode [Sync. with EMS Server]" );
							return;
						}
						
						vtSelectedDbIds.add( node.serverAgent.dbId );
					}
				}
				
				// Rows whose name lookup found no node are skipped, so this array can be shorter
				// than the selection or even empty, and it is still sent.
				int[] dbIds = new int[ vtSelectedDbIds.size() ];
				for( int i = 0; i < dbIds.length; i++ )
				{
					dbIds[ i ] = vtSelectedDbIds.get( i );
				}
				
				ClientFrame.getWorker().setTimeSyncAgent( dbIds, type );
				
				// Rebuilds the rows from the syncer after the worker call, so the mode column
				// shows whatever the syncer holds at that point.
				refreshTable();
			}
		}
		private class ButtonSyncListener implements ActionListener
		{
			public void actionPerformed( ActionEvent e )
			{
				// Runs without looking at the table selection or the NTP field; all inputs come
				// from the worker's own state.
				ClientFrame.getWorker().syncTimeAction();
			}
		}
	}
}
