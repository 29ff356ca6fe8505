/*
 * Shows the devices returned by the worker's getPollDevices in a sortable table, with counts of
 * polled and unpolled devices and buttons to assign selected devices to a poller, remove them from
 * polling, or reload. The outer refresh loads the array into the shared devices field and then
 * rebuilds both sub-panels from it, so the table rows and the counts always come from the same
 * snapshot. The poll and unpoll actions send the selected devices through ClientFrame.getWorker()
 * and then call refresh, so the view shows the server's state rather than local edits.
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
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

public class PollingPanel extends JPanel
{
	/**
	 * Sorts the IP column with CompareHelper.compareIpAddress instead of the sorter's default
	 * ordering of the cell values.
	 */
	private class IpComparator implements Comparator<String>
	{
		@Override
		public int compare(String o1, String o2)
		{
			return CompareHelper.compareIpAddress(o1, o2);
		}
	}

	private class DevicePanel extends JPanel
	{
		private Table table;

		public DevicePanel()
		{
			// The IP column is kept in a variable so its index can be used below to attach the IP
			// comparator.
			Column cIp = new Column(Language.IPAddress, 130);
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.Name3, 250));
			lsColumns.add(cIp);
			lsColumns.add(new Column(Language.Type1, 200));
			lsColumns.add(new Column(Language.Poll, 200));
			TableConfig config = new TableConfig();
			config.sortable = true;
			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(),
					config);
			((TableRowSorter<?>) table.getRowSorter()).setComparator(cIp.getIndex(), new IpComparator());
			JScrollPane scr = new JScrollPane(table);
			// The preferred width is the table's total column width. The height of 100 is only a
			// starting size, because the outer layout's weighty lets this panel grow.
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 100));

			setLayout(new BorderLayout());
			add(scr);
		}

		private void refresh()
		{
			// Rows are built in the same order as the devices array, so a model row index equals
			// its device's index, and getSelectedDevices relies on this.
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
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

		/**
		 * Converts each selected view row to a model row, which is needed because sorting reorders
		 * the view, and then uses that index directly into devices. Returns an empty array when
		 * nothing is selected.
		 */
		private NMSPollDevice[] getSelectedDevices()
		{
			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			for (int rowIndex : table.getSelectedRows())
			{
				int modelIndex = table.convertRowIndexToModel(rowIndex);
				ls.add(devices[modelIndex]);
			}
			return ls.toArray(new NMSPollDevice[0]);
		}
	}

	private class ButtonPanel extends JPanel
	{
		private JLabel labPolls;
		private JLabel labUnpolls;

		public ButtonPanel()
		{
			JLabel labPolled = new JLabel(Language.Polled + ":");
			JLabel labUnpolled = new JLabel(Language.Unpolled + ":");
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
			// The wider left inset separates the unpolled pair from the polled pair. Reusing gc
			// works because GridBagLayout copies the constraints when each component is added.
			gc.insets.left = 10;
			add(labUnpolled, gc);
			gc.insets.left = 2;
			add(labUnpolls, gc);
			// Only the glue takes extra horizontal space, which pushes the three buttons to the
			// right edge.
			gc.weightx = 1;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			add(btPoll, gc);
			add(btUnpoll, gc);
			gc.insets.right = 0;
			add(btRefresh, gc);
		}

		/**
		 * A device counts as polled when its pname is non-empty. For example, five devices with
		 * three non-empty pnames show 3 polled and 2 unpolled.
		 */
		private void refresh()
		{
			int poll = 0;
			for (int i = 0; i < devices.length; i++)
				if (devices[i].pname.length() != 0)
					poll++;

			labPolls.setText(poll + "");
			labUnpolls.setText((devices.length - poll) + "");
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

	private class UnpollListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Only devices with a pid other than -1 are sent. If none remain, no call is made and
			// the view is not reloaded.
			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			for (NMSPollDevice d : panDevice.getSelectedDevices())
				if (d.pid != -1)
					ls.add(d);
			if (ls.size() == 0)
				return;

			ClientFrame.getWorker().unpollDevices(ls.toArray(new NMSPollDevice[0]));
			refresh();
		}
	}

	private class PollListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// This local array shadows the devices field and holds only the current selection.
			NMSPollDevice[] devices = panDevice.getSelectedDevices();
			if (devices.length == 0)
				return;

			NMSPoller[] pollers = ClientFrame.getWorker().getPollers();
			ArrayList<String> lsNames = new ArrayList<String>();
			for (NMSPoller p : pollers)
				lsNames.add(p.name);

			JLabel label = new JLabel(Language.Poller + ":");
			// Combo entries follow the order of pollers, so the selected index below picks the
			// matching poller.
			JComboBox<String> cbox = new JComboBox<String>(lsNames.toArray(new String[0]));
			JPanel panel = new JPanel(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			panel.add(label, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.weightx = 1;
			panel.add(cbox, gc);
			// Cancelling the dialog ends the action without sending anything.
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Poll))
				return;
			int pid = pollers[cbox.getSelectedIndex()].id;

			ArrayList<NMSPollDevice> ls = new ArrayList<NMSPollDevice>();
			// Devices already on the chosen poller are dropped, and if all of them were, nothing
			// is sent.
			for (NMSPollDevice d : devices)
				if (d.pid != pid)
					ls.add(d);
			if (ls.size() == 0)
				return;

			ClientFrame.getWorker().pollDevices(ls.toArray(new NMSPollDevice[0]), pid);
			refresh();
		}
	}

	/**
	 * Set only by refresh and read by both sub-panels and the listeners, so it is null until the
	 * constructor's refresh call.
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
		add(panButton, gc);
		gc.weighty = 1;
		add(panDevice, gc);

		// Runs after both sub-panels exist, because field initializers complete before the
		// constructor body.
		refresh();
	}

	private void refresh()
	{
		devices = ClientFrame.getWorker().getPollDevices();
		panDevice.refresh();
		panButton.refresh();
	}
}
