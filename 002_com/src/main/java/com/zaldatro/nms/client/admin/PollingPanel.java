/*
 * Lists the devices the client worker returns as poll devices, shows how many are polled and
 * unpolled, and lets the user assign the selected devices to a poller or remove them from polling.
 * The outer refresh replaces the shared devices array and then rebuilds both the table and the
 * counts from it, so both inner panels always show the same fetch. The poll and unpoll actions
 * send their request through the worker and then call that same refresh to reload from the worker.
 * Both inner panels are created as field initializers, so they exist before the constructor calls
 * refresh.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSPollDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PollingPanel extends JPanel
{
	/**
	 * Table model row i is built from devices[i], so a model row index is also an index into this
	 * array.
	 */
	private NMSPollDevice[] devices;
	private DevicePanel panDevice = new DevicePanel();
	private ButtonPanel panButton = new ButtonPanel();

	public PollingPanel()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		// The button row takes no extra height, while the table gets weighty 1 and fills all
		// remaining vertical space.
		add(panButton, gc);
		gc.weighty = 1;
		add(panDevice, gc);
		refresh();
	}
	
	private void refresh()
	{
		// Must be replaced before the panels refresh, because both of them read this field.
		devices = ClientFrame.getWorker().getPollDevices();
		panDevice.refresh();
		panButton.refresh();
	}
	
	
	private class DevicePanel extends JPanel
	{
		private Table table;
		
		public DevicePanel()
		{
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(new Column(Language.IPAddress, InetAddress.class, 130));
			lsColumns.add(new Column(Language.Type1, 200));
			lsColumns.add(new Column(Language.Poll, 200));
			TableConfig config = new TableConfig();
			config.sortable = true;
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
			JScrollPane scr = new JScrollPane(table);
			// Width is the sum of the declared column widths (250+130+200+200 = 780), with a
			// starting height of 100.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));
			setLayout(new BorderLayout());
			add(scr);
		}
		
		private void refresh()
		{
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows are added in array order, which keeps model indexes aligned with the devices
			// array.
			for (NMSPollDevice d : devices)
			{
				ArrayList<Object> lsRowData = new ArrayList<Object>();
				lsRowData.add(d.name);
				lsRowData.add(d.ip);
				lsRowData.add(NMSAgentImpl.getDeviceTypeName(d.type));
				lsRowData.add(d.pname);
				lsData.add(lsRowData);
			}
			table.getModel().setData(lsData);
		}
		
		private NMSPollDevice[] getSelectedDevices()
		{
			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			for (int i : table.getSelectedRows())
			{
				// The table is sortable, so a view index must be mapped back to a model index. For
				// example, after sorting, view row 0 may be model row 3, which is devices[3].
				ls.add(devices[table.convertRowIndexToModel(i)]);
			}
			return ls.toArray(new NMSPollDevice[0]);
		}
	}
	
	
	private class ButtonPanel extends JPanel
	{
		private JLabel labPolls, labUnpolls;
		
		public ButtonPanel()
		{
			JLabel labPolled = new JLabel(Language.Polled+":");
			JLabel labUnpolled = new JLabel(Language.Unpolled+":");
			labPolls = new JLabel();
			labUnpolls = new JLabel();
			JButton btPoll = UIFormatter.getButtonWidthDefault(Language.Poll);
			JButton btUnpoll = UIFormatter.getButtonWidthDefault(Language.Unpoll);
			JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
			btPoll.addActionListener(new PollListener());
			btUnpoll.addActionListener(new UnpollListener());
			btRefresh.addActionListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(5, 2, 5, 2);
			add(labPolled, gc);
			add(labPolls, gc);
			// The wider left gap separates the unpolled pair from the polled pair.
			gc.insets.left = 10;
			add(labUnpolled, gc);
			gc.insets.left = 2;
			add(labUnpolls, gc);
			gc.weightx = 1;
			// The glue takes all extra width and pushes the three buttons to the right edge.
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btPoll, gc);
			add(btUnpoll, gc);
			gc.insets.right = 0;
			add(btRefresh, gc);
		}
		
		private void refresh()
		{
			int poll = 0;
			for (int i = 0; i < devices.length; i++)
			{
				// A device counts as polled when its poller name is non-empty. For example, with 5
				// devices of which 2 have a name, the labels show 2 and 3.
				if (devices[i].pname.length() != 0)
				{
					poll++;
				}
			}
			labPolls.setText(poll+"");
			labUnpolls.setText((devices.length-poll)+"");
		}
	}
	
	
	private class PollListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// select device
			NMSPollDevice[] devices = panDevice.getSelectedDevices();
			if (devices.length == 0)
			{
				return;
			}
			
			// select pollers
			int pid = 0;
			NMSPoller[] pollers = ClientFrame.getWorker().getPollers();
			// With no pollers the action ends without any message.
			if (pollers.length == 0)
			{
				return;
			}
			else if (pollers.length != 1)
			{
				ArrayList<String> lsNames = new ArrayList<String>();
				for (NMSPoller p : pollers)
				{
					lsNames.add(p.name);
				}
				
				JLabel label = new JLabel(Language.Poller+":");
				// Names are added in pollers order, so the combo index picked at 197 indexes the
				// pollers array directly.
				JComboBox<String> cbox = new JComboBox<String>(lsNames.toArray(new String[0]));
				JPanel panel = new JPanel(new GridBagLayout());
				GridBagConstraints gc = new GridBagConstraints();
				gc.fill = GridBagConstraints.BOTH;
				gc.insets = new Insets(2, 2, 2, 2);
				panel.add(label, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				gc.weightx = 1;
				panel.add(cbox, gc);
				// Cancelling the dialog leaves every device unchanged.
				if (UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Poll))
				{
					pid = pollers[cbox.getSelectedIndex()].id;
				}
				else
				{
					return;
				}
			}
			else
			{
				pid = pollers[0].id;
			}
			
			// filter devices
			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			for (NMSPollDevice d : devices)
			{
				// Devices already on the chosen poller are dropped. If all selected devices are
				// already on it, nothing is sent.
				if (d.pid != pid)
				{
					ls.add(d);
				}
			}
			if (ls.size() == 0)
			{
				return;
			}
			ClientFrame.getWorker().pollDevices(ls.toArray(new NMSPollDevice[0]), pid);
			// Resolves to PollingPanel.refresh, which reloads the device list from the worker.
			refresh();
		}
	}
	
	
	private class UnpollListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			for (NMSPollDevice d : panDevice.getSelectedDevices())
			{
				// A pid of -1 is treated here as not polled, so those devices are not sent.
				if (d.pid != -1)
				{
					ls.add(d);
				}
			}
			if (ls.size() == 0)
			{
				return;
			}
			ClientFrame.getWorker().unpollDevices(ls.toArray(new NMSPollDevice[0]));
			refresh();
		}
	}
	
	
	private class RefreshListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			refresh();
		}
	}
	
}
