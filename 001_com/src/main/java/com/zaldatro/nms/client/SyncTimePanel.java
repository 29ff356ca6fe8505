/*
 * Shows the time-sync settings: an NTP server address field and a table of the user's devices with
 * each one's sync mode (disabled, NTP or EMS). The inner MainPanel builds both from one
 * NMSTimeSyncerImpl read through ClientFrame's worker, listing only devices whose type is in
 * vtSupportedType and passing isSupportNTP. Apply, Edit and Sync send their changes or actions
 * through ClientFrame.getWorker(). After Edit, and on Refresh, the table rows are rebuilt from a
 * fresh syncer read.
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
import javax.swing.ListSelectionModel;

public class SyncTimePanel extends JPanel
{
	/**
	 * Device types that may appear in the table; it is filled in the constructor before init()
	 * builds MainPanel, because getAgentList and isSupportNTP read it during construction.
	 */
	private Vector<Integer> vtSupportedType;
	
	public SyncTimePanel()
	{
		EmsTree tree = ClientFrame.getNetworkTree();
		if (tree != null)
		{
			tree.getSelectedNode();
		}
		// Type 40 is cast to AgentFRM220 in isSupportNTP, and it is the only type that gets
		// firmware checks there; the other types pass on type alone.
		vtSupportedType = new Vector<Integer>();
		vtSupportedType.add(40);
		vtSupportedType.add(83);
		vtSupportedType.add(86);
		vtSupportedType.add(87);
		init();
	}

	private void init()
	{
		this.setLayout(new BorderLayout());
		this.add(new MainPanel(), BorderLayout.CENTER);
	}
	
	private class MainPanel extends JPanel
	{
		private UserTable 	tbAgentList;
		
		public MainPanel()
		{
			init();
		}

		private void init()
		{
			this.setLayout(new BorderLayout());
			this.add(getPanel(), BorderLayout.CENTER);
		}
		
		private JPanel getPanel()
		{
			Vector<UserTableColumn> vtColumns = new Vector<UserTableColumn>();
			vtColumns.add(UserTableColumn.SyncTime_device);
			vtColumns.add(UserTableColumn.SyncTime_address);
			vtColumns.add(UserTableColumn.SyncTime_mode);
			
			UserTable.TableConfig config = new UserTable.TableConfig();
			// Single-interval selection lets several adjacent rows be picked, so the Edit handler
			// loops over getSelectedRows and applies one mode to all of them.
			config.rowSelectionMode = ListSelectionModel.SINGLE_INTERVAL_SELECTION;
			config.isModelEditable = false;
			config.isSortable = false;
			config.isRowNumber = false;
			// This same syncer snapshot fills both the device rows and the NTP address field
			// below, so both show the state from one moment.
			NMSTimeSyncerImpl sync = (NMSTimeSyncerImpl) ClientFrame.getWorker().getTimeSyncer();
			tbAgentList = new UserTable(vtColumns, getAgentList(sync), config);
			
			tbAgentList.setColumnPreferredWidth(UserTableColumn.SyncTime_device, 150);
			tbAgentList.setColumnPreferredWidth(UserTableColumn.SyncTime_address, 120);
			tbAgentList.setColumnPreferredWidth(UserTableColumn.SyncTime_mode, 200);
						
			JPanel panAgent = new JPanel(new BorderLayout());
			panAgent.setBorder(UIFormatter.getTitleBorder(Language.DeviceList, 2));
			panAgent.add(new JScrollPane(tbAgentList), BorderLayout.CENTER);
			panAgent.add(getButtonPanel(), BorderLayout.SOUTH);
			
			JTextField txtIP = new JTextField(15);
			txtIP.setText(sync.ntpServerIP);
			JLabel labNTP = new JLabel(Language.IPAddress+ ": ");
			JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Apply1);
			// The listener keeps a reference to txtIP and reads its text only when Apply is
			// pressed, not at build time.
			btEdit.addActionListener(new ButtonApplyNTPListener(txtIP));
			
			JPanel panIP = new JPanel(new FlowLayout(FlowLayout.LEADING));
			panIP.setBorder(UIFormatter.getTitleBorder(Language.NTPServer, 2));
			panIP.add(labNTP);
			panIP.add(txtIP);
			panIP.add(Box.createHorizontalStrut(15));
			panIP.add(btEdit);
			
			JPanel panDialog = new JPanel(new BorderLayout());
			panDialog.add(panIP, BorderLayout.NORTH);
			// NTP address box on top, device list with its buttons below.
			panDialog.add(panAgent, BorderLayout.SOUTH);
			return panDialog;
		}

		private JPanel getButtonPanel()
		{
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			JButton btEdit = UIFormatter.getButtonWidthDefault(Language.Edit);
			JButton btSync = UIFormatter.getButtonWidthDefault(Language.Sync);
			btRefresh.addActionListener(new ButtonRefreshListener());
			btEdit.addActionListener(new ButtonEditAgentListener());
			btSync.addActionListener(new ButtonSyncListener());
			
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
			GridBagConstraints cs = new GridBagConstraints();
			cs.insets = new Insets(2, 2, 2, 2);

			// The weighted glue takes the spare width, which pushes the three zero-weight buttons
			// to the right edge.
			cs.weightx = 1.0;
			panel.add(Box.createHorizontalGlue(), cs);
			cs.weightx = 0.0;
			panel.add(btRefresh, cs);
			panel.add(btEdit, cs);
			panel.add(btSync, cs);
			return panel;
		}

		/**
		 * Builds one row per eligible polled agent: name, IP address and mode name. The syncer's
		 * two id collections are copied into vectors so membership can be tested with contains.
		 */
		private Vector<Vector<Object>> getAgentList(NMSTimeSyncerImpl sync)
		{
			Vector<Integer> vtAgentIdsNTP = new Vector<Integer>();
			Vector<Integer> vtAgentIdsEMS = new Vector<Integer>();
			
			for (int id : sync.agentSyncByNTP)
			{
				vtAgentIdsNTP.add(id);
			}
			for (int id : sync.agentSyncByEMS)
			{
				vtAgentIdsEMS.add(id);
			}
			
			Vector<Vector<Object>> vtRows = new Vector<Vector<Object>>();
			
			// The TreeSet orders rows with AgentNode.Comparator, and nodes that compare equal are
			// added only once.
			TreeSet<AgentNode> tsNodes = new TreeSet<AgentNode>(new AgentNode.Comparator());
			// Only agents visible to the current user are considered, and agents with no polled
			// node are skipped.
			for (int agentId : ClientFrame.getWorker().getAgentIdsByUsername())
			{
				AgentNode n = AgentNode.getPolledAgentNode(agentId);
				if (n != null && isSupportNTP(n))
				{
					tsNodes.add(n);
				}
			}
			
			// sync modes: 0 = disabled, 1 = NTP, 2 = EMS
			for (AgentNode n : tsNodes)
			{
				if (vtSupportedType.contains(n.serverAgent.deviceType))
				{
					Vector<Object> vtOneRow = new Vector<Object>();
					vtOneRow.add(n.serverAgent.name);
					vtOneRow.add(n.serverAgent.ipAddress);
					// The NTP list is checked first, so an id found in both lists shows as NTP
					// (1). An id in neither shows as disabled (0).
					vtOneRow.add(vtAgentIdsNTP.contains(n.serverAgent.dbId) ? 
							NMSTimeSyncerImpl.getSyncTypeName(1) : vtAgentIdsEMS.contains(n.serverAgent.dbId) ?
							NMSTimeSyncerImpl.getSyncTypeName(2) : NMSTimeSyncerImpl.getSyncTypeName(0));
					vtRows.add(vtOneRow);
				}
			}
			return vtRows;
		}
		
		/**
		 * Accepts any supported type other than 40. A type 40 node also needs NMC firmware of at
		 * least "5.22", or from "3.80" up to but not including "4.00".
		 */
		private boolean isSupportNTP(AgentNode n)
		{
			if (!vtSupportedType.contains(n.serverAgent.deviceType))
			{
				return false;
			}
			
			// for FRM220
			if (n.serverAgent.deviceType != 40)
			{
				return true;
			}
			
			String rackId = n.getMibPropertyValue("thisChassisID.0");
			boolean isCH08 = ((AgentFRM220) n).getChassisSlotNum() == 8;
			boolean isCh04A = n.getMibPropertyValue("chassisType.0").equals("ch04A");
			
			// The property name depends on the chassis. For example, an 8-slot chassis with rack
			// id "1" reads "snmpFWVerCH08.1", a ch04A chassis reads "snmpFWVerCH04A.1", and any
			// other chassis reads "snmpFWVer.1".
			String propName = "snmpFWVer" + (isCH08 ? "CH08." : isCh04A ? "CH04A." : ".") + rackId;
			String nmcFW = n.getMibPropertyValue(propName);
			// These are String comparisons, character by character. "5.30" passes the first test,
			// "3.85" passes the second, and "4.10" passes neither, so it is rejected.
			boolean isNMC522 = nmcFW.compareTo("5.22") > -1;
			boolean isNMC_R2_380 = nmcFW.compareTo("3.80") > -1 && nmcFW.compareTo("4.00") < 0;
			if (!isNMC522 && !isNMC_R2_380)
			{
				return false;
			}
			return true;
		}
		
		private void refreshTable()
		{
			NMSTimeSyncerImpl sync = (NMSTimeSyncerImpl) ClientFrame.getWorker().getTimeSyncer();
			refreshTable(sync);
		}
		/**
		 * Replaces every row in the existing model and fires a full data-changed event, so the
		 * selection and view are reset.
		 */
		private void refreshTable(NMSTimeSyncerImpl sync)
		{
			UserTableModel tableModel = tbAgentList.getModel();
			Vector<Vector<Object>> vtRowData = getAgentList(sync);
			tableModel.setRowData(vtRowData);
			tableModel.fireTableDataChanged();
		}
		
		private class ButtonApplyNTPListener implements ActionListener
		{
			private JTextField txtField;
			
			public ButtonApplyNTPListener(JTextField txt)
			{
				txtField = txt;
			}

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// A null result from InputChecker.checkIpFormat ends the handler here, so the
				// worker is only called when the text passes the check.
				if (InputChecker.checkIpFormat(getRootPane(), txtField.getText()) == null)
				{
					return;
				}
				ClientFrame.getWorker().setTimeSyncNTPAddress(txtField.getText());
			}
		}
		
		private class ButtonRefreshListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				refreshTable();
			}
		}
		
		private class ButtonEditAgentListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// With an empty table there is nothing to edit, so the handler returns without any
				// message.
				if (tbAgentList.getRowCount() == 0)
				{
					return;
				}
				
				// A table with rows but no selection gets a warning instead of the mode dialog.
				if (tbAgentList.getSelectedRow() == -1)
				{
					UIMessage.showWarningMsg(getRootPane(), Language.Msg131);
					return;
				}
				
				JRadioButton rbtDis = new JRadioButton(NMSTimeSyncerImpl.getSyncTypeName(0));
				JRadioButton rbtNTP = new JRadioButton(NMSTimeSyncerImpl.getSyncTypeName(1));
				JRadioButton rbtEMS = new JRadioButton(NMSTimeSyncerImpl.getSyncTypeName(2));
				ButtonGroup group = new ButtonGroup();
				group.add(rbtDis);
				group.add(rbtNTP);
				group.add(rbtEMS);
				JPanel pan = new JPanel(new GridLayout(0, 1));
				pan.add(rbtDis);
				pan.add(rbtNTP);
				pan.add(rbtEMS);
				
				if (!UIMessage.showDialogOkCanel(getRootPane(), Language.Mode, pan))
				{
					return;
				}
				
				// None of the radio buttons starts selected, so pressing OK without choosing gives
				// type 0 (disabled).
				int type = rbtNTP.isSelected() ? 1 :
					rbtEMS.isSelected() ? 2 :
					0;
					
				Vector<Integer> vtSelectedDbIds = new Vector<Integer>();
					
				UserTableModel tbModel = tbAgentList.getModel();
				int indexDevice = tbModel.getColumnIndex(UserTableColumn.SyncTime_device);
				// Rows are mapped back to nodes by their device-name cell. A name with no polled
				// node is skipped silently.
				for (int r : tbAgentList.getSelectedRows())
				{
					String name = (String) tbModel.getValueAt(r, indexDevice);
					AgentNode node = AgentNode.getPolledAgentNode(name);
					if (node != null)
					{
						// EMS mode (2) is allowed only for type 40. A single other device in the
						// selection stops the handler, and nothing is sent for any row.
						if (type == 2 && node.serverAgent.deviceType != 40)
						{
							UIMessage.showWarningMsg(getRootPane(), "Only FRM220 NMC-R2/R3 supports mode [Sync. with EMS Server]");
							return;
						}
						vtSelectedDbIds.add(node.serverAgent.dbId);
					}
				}
				
				int[] dbIds = new int[vtSelectedDbIds.size()];
				for (int i = 0; i < dbIds.length; i++)
				{
					dbIds[i] = vtSelectedDbIds.get(i);
				}
				// All selected agents are sent in one call with one mode. The table is then
				// reloaded so it shows the syncer's updated lists.
				ClientFrame.getWorker().setTimeSyncAgent(dbIds, type);
				refreshTable();
			}
			
		}
		
		private class ButtonSyncListener implements ActionListener
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Triggers a time sync through the worker. The table is not refreshed afterwards.
				ClientFrame.getWorker().syncTimeAction();
			}
		}
	}
}
