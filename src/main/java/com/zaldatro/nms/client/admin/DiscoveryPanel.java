/*
 * Lets the user set an IP range and SNMP port, community and timeout, start or stop a discovery
 * run, follow its progress and found devices, and add chosen new devices to a poller. Every view
 * reads the shared discovery field, which refresh reloads from the worker before redrawing the
 * four sub-panels. Starting a search sends a new discovery record to the worker and starts
 * ThreadRefresh, which reloads every two seconds on the event thread and ends once the record is
 * no longer discovering. The SNMP panel is not in the layout; it appears only in the dialog opened
 * by the "..." button.
 */
package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.ui.Column;
import com.zaldatro.nms.client.ui.Table;
import com.zaldatro.nms.client.ui.TableConfig;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSDiscovery;
import com.zaldatro.nms.corba.servant.NMSDiscoveryDevice;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.CompareHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;
import com.zaldatro.nms.util.TaskThread;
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
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

public class DiscoveryPanel extends JPanel
{
	/**
	 * Replaced with the worker's current record on every refresh; null until the constructor's
	 * first refresh.
	 */
	private NMSDiscovery discovery;
	private ConfigPanel panConfig = new ConfigPanel();
	private SnmpPanel panSnmp = new SnmpPanel();
	private DevicePanel panDevice = new DevicePanel();
	private ButtonPanel panButton = new ButtonPanel();
	/**
	 * At most one poller runs: one is created only while this is null, and the field is cleared by
	 * stopThread or when the thread ends.
	 */
	private ThreadRefresh thread;

	public DiscoveryPanel()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		this.add(this.panConfig, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(this.panButton, gc);
		gc.weighty = 1;
		this.add(this.panDevice, gc);

		// Must run before the discovering check, which reads the field this call fills in. If the
		// worker already has a run in progress, reopening the page resumes polling.
		this.refresh();
		if (discovery.discovering)
		{
			this.thread = new ThreadRefresh();
			this.thread.start();
		}
	}

	private void stopThread()
	{
		// A second call does nothing, because the field is null after the first.
		if (this.thread != null)
		{
			this.thread.exit();
			this.thread = null;
		}

	}

	private void refresh()
	{
		this.discovery = ClientFrame.getWorker().getDiscovery();

		this.panConfig.refresh();
		this.panSnmp.refresh();
		this.panDevice.refresh();
		this.panButton.refresh();
	}

	// --------------------------------------------------------

	private class ConfigPanel extends JPanel
	{
		private JLabel labIp = new JLabel("IP " + Language.Range + ":");
		private JTextField txtIp1 = new JTextField(12);
		private JTextField txtIp2 = new JTextField(12);
		private JProgressBar bar;

		public ConfigPanel()
		{
			JButton btSnmp = new JButton("...");
			bar = new JProgressBar();
			bar.setPreferredSize(new Dimension(200, 20));

			btSnmp.addActionListener(new SnmpListener());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			this.add(labIp, gc);
			this.add(txtIp1, gc);
			this.add(new JLabel("-"), gc);
			this.add(txtIp2, gc);
			this.add(btSnmp, gc);
			gc.fill = GridBagConstraints.NONE;
			gc.insets.left = 20;
			this.add(bar, gc);
		}

		private void refresh()
		{
			this.txtIp1.setText(discovery.firstIp);
			this.txtIp2.setText(discovery.lastIp);
			this.bar.setValue(discovery.process);
		}

		private boolean checkInput()
		{
			// Each check runs only if the previous one passed, so checking stops at the first
			// failure, in the order: empty first IP, bad first IP, empty last IP, bad last IP.
			if (InputChecker.checkStringEmpty(this.getRootPane(), labIp.getText(), this.txtIp1.getText()))
			{
				if (InputChecker.checkIpAddress(this.getRootPane(), labIp.getText(), this.txtIp1.getText()))
				{
					if (InputChecker.checkStringEmpty(this.getRootPane(), labIp.getText(), this.txtIp2.getText()))
					{
						if (InputChecker.checkIpAddress(this.getRootPane(), labIp.getText(), this.txtIp2.getText()))
						{
							return true;
						}
					}
				}
			}
			return false;
		}

		/** use checkInput() */
		private String[] getIp() {
			// Orders the pair by numeric value so the lower address comes first; when the first
			// field converts to the larger number the two texts swap, and equal values give the
			// same address twice.
			long d1 = IpHelper.toLongValue(txtIp1.getText());
			long d2 = IpHelper.toLongValue(txtIp2.getText());
			String ip1 = d1 < d2 ? txtIp1.getText() : txtIp2.getText();
			String ip2 = d1 < d2 ? txtIp2.getText() : txtIp1.getText();
			return new String[] { ip1, ip2 };
		}
	}

	// --------------------------------------------------------

	private class SnmpPanel extends JPanel
	{
		private JLabel labPort = new JLabel(Language.Port1 + ":");
		private JLabel labComm = new JLabel(Language.Community + ":");
		private JLabel labTimemout = new JLabel(Language.Timeout1 + ":");
		private JLabel labSecond = new JLabel(Language.Seconds1);
		private JTextField txtPort = new JTextField(15);
		private JTextField txtComm = new JTextField();
		private JTextField txtTimeout = new JTextField(10);

		public SnmpPanel()
		{
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(txtPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			this.add(labComm, gc);
			this.add(txtComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(Box.createGlue(), gc);

			gc.gridwidth = 1;
			this.add(labTimemout, gc);
			this.add(txtTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labSecond, gc);
		}

		private void refresh()
		{
			this.txtPort.setText(discovery.port + "");
			this.txtComm.setText(discovery.community);
			this.txtTimeout.setText(discovery.timeout + "");
		}

		private void set()
		{
			// Shows this panel itself in an OK/Cancel dialog until the user cancels or the input
			// passes. Cancelling keeps whatever was typed, which is why the search listener
			// validates these fields again.
			while (true)
			{
				if (!UIMessage.showDialogOkCanel(getRootPane(), panSnmp, "SNMP"))
				{
					break;
				}
				if (this.checkInput())
				{
					break;
				}
			}
		}

		private boolean checkInput()
		{
			if (InputChecker.checkStringEmpty(this.getRootPane(), labPort.getText(), this.txtPort.getText()))
			{
				if (InputChecker.checkServicePort(this.getRootPane(), labPort.getText(), this.txtPort.getText()))
				{
					if (InputChecker.checkStringEmpty(this.getRootPane(), labComm.getText(), this.txtComm.getText()))
					{
						if (InputChecker.checkStringEmpty(this.getRootPane(), labTimemout.getText(), this.txtTimeout.getText()))
						{
							// The timeout must lie in the range 1 to 10, the unit being shown by
							// the seconds label.
							if (InputChecker.checkNumberRange(this.getRootPane(), labTimemout.getText(), this.txtTimeout.getText(), 1, 10))
							{
								return true;
							}
						}
					}
				}
			}
			return false;
		}

		private int getPort()
		{
			// Parses with no check of its own; the search listener runs checkInput first.
			return Integer.parseInt(this.txtPort.getText());
		}

		private String getCommunity()
		{
			return this.txtComm.getText();
		}

		private int getTimeout()
		{
			return Integer.parseInt(this.txtTimeout.getText());
		}
	}

	// --------------------------------------------------------

	private class DevicePanel extends JPanel
	{
		private Table table;

		public DevicePanel()
		{
			// do not change order
			Column cIp = new Column(Language.IP, 130);
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(cIp);
			lsColumns.add(new Column(Language.Description2, 500));
			lsColumns.add(new Column(Language.Name, 200));
			lsColumns.add(new Column(Language.Type3, 200));
			lsColumns.add(new Column(Language.Device, 250));

			TableConfig config = new TableConfig();
			config.sortable = true;
			this.table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(), config);
			((TableRowSorter<?>) this.table.getRowSorter()).setComparator(cIp.getIndex(), new IpComparator());

			JScrollPane scr = new JScrollPane(this.table);
			scr.setPreferredSize(new Dimension(this.table.getColumnTotalWidth(), 500));

			this.setLayout(new BorderLayout());
			this.add(scr);
		}

		private void refresh()
		{
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows follow the order of discovery.devices, which getSelectedDevices relies on to
			// map a model row back to its device.
			for (NMSDiscoveryDevice device : discovery.devices)
			{
				ArrayList<Object> lsRow = new ArrayList<Object>();
				lsRow.add(device.ip);
				lsRow.add(device.description);
				lsRow.add(device.name);
				lsRow.add(NMSAgentImpl.getDeviceTypeName(device.type));
				lsRow.add(device.device);
				lsData.add(lsRow);
			}
			this.table.getModel().setData(lsData);
		}

		private NMSDiscoveryDevice[] getSelectedDevices()
		{
			ArrayList<NMSDiscoveryDevice> ls = new ArrayList<NMSDiscoveryDevice>();
			for (int rowIndex : this.table.getSelectedRows())
			{
				// Converts the view row to the model row because sorting reorders rows on screen;
				// the model index equals the device's position in discovery.devices.
				ls.add(discovery.devices[this.table.convertRowIndexToModel(rowIndex)]);
			}
			return ls.toArray(new NMSDiscoveryDevice[0]);
		}
	}

	private class IpComparator implements Comparator<String>
	{
		@Override
		public int compare(String o1, String o2)
		{
			return CompareHelper.compareIpAddress(o1, o2);
		}
	}

	// --------------------------------------------------------

	private class ButtonPanel extends JPanel
	{
		private JButton btSearch = UIFormatter.getButtonWidthDefault(Language.Search1);
		private JButton btStop = UIFormatter.getButtonWidthDefault(Language.Stop);
		private JButton btAdd = UIFormatter.getButtonWidthDefault(Language.AddDevice);

		public ButtonPanel()
		{
			btSearch.addActionListener(new SearchtListener());
			btStop.addActionListener(new StopListener());
			btAdd.addActionListener(new AddListener());

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(5, 2, 5, 2);

			gc.weightx = 1;
			this.add(Box.createGlue(), gc);
			gc.weightx = 0;

			gc.fill = GridBagConstraints.BOTH;
			this.add(btSearch, gc);
			this.add(btStop, gc);
			gc.insets.right = 0;
			this.add(btAdd, gc);
		}

		private void refresh()
		{
			// Search and add are usable only while no run is active, stop only while one is.
			btSearch.setEnabled(!discovery.discovering);
			btStop.setEnabled(discovery.discovering);
			btAdd.setEnabled(!discovery.discovering);
		}
	}

	// --------------------------------------------------------------

	private class SnmpListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			panSnmp.set();
		}
	}

	private class SearchtListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Both panels must pass, config first; the SNMP fields may hold bad input left by a
			// cancelled dialog, so they are checked again here.
			if (!panConfig.checkInput()) return;
			if (!panSnmp.checkInput()) return;

			String[] ips = panConfig.getIp();
			NMSDiscovery discovery2 = new NMSDiscovery();
			discovery2.firstIp = ips[0];
			discovery2.lastIp = ips[1];
			discovery2.port = panSnmp.getPort();
			discovery2.community = panSnmp.getCommunity();
			discovery2.timeout = panSnmp.getTimeout();
			// The record starts with no devices and marked as discovering; refresh then reads back
			// whatever the worker holds, not this object.
			discovery2.devices = new NMSDiscoveryDevice[0];
			discovery2.discovering = true;

			ClientFrame.getWorker().setDiscovery(discovery2);
			refresh();

			if (discovery2.discovering)
			{
				// Skips starting when a poller from an earlier run is still alive, keeping at most
				// one.
				if (thread == null)
				{
					thread = new ThreadRefresh();
					thread.start();
				}
			}
		}
	}

	private class StopListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Marks the current record stopped and hands it back to the worker, ends polling, then
			// refresh reloads the worker's record and redraws the buttons.
			discovery.discovering = false;
			ClientFrame.getWorker().setDiscovery(discovery);
			stopThread();
			refresh();
		}
	}

	private class AddListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			ArrayList<NMSDiscoveryDevice> lsDevices = new ArrayList<NMSDiscoveryDevice>();
			for (NMSDiscoveryDevice d : panDevice.getSelectedDevices())
			{
				// Keeps only selected rows whose Device column is empty; rows already tied to a
				// device are left out.
				if (d.device.length() == 0)
				{
					lsDevices.add(d);
				}
			}

			// Nothing happens when no row qualifies, including when nothing is selected.
			if (lsDevices.size() == 0)
			{
				return;
			}

			NMSDevice1[] deviceList = ClientFrame.getWorker().getDeviceList();
			// Rejects the whole batch if it would pass the agent limit: with 48 devices, 3
			// selected and a limit of 50, 51 > 50, so an error shows and none are added.
			if (deviceList.length + lsDevices.size() > ClientFrame.getWorker().getAgentNum())
			{
				String msg;
				// The message depends on whether the worker reports an evaluation licence.
				if (ClientFrame.getWorker().isEvaluation())
				{
					msg = Language.MsgLicenseEval3;
				}
				else
				{
					msg = Language.Msg291;
				}
				UIMessage.showErrorMsg(getRootPane(), msg);
				return;
			}

			NMSPoller[] pollers = ClientFrame.getWorker().getPollers();
			ArrayList<String> lsNames = new ArrayList<String>();
			// Names are added in array order, so the combo box index selects the matching entry in
			// pollers below.
			for (NMSPoller poller : pollers)
			{
				lsNames.add(poller.name);
			}

			JLabel labPoller = new JLabel(Language.Poller + ":");
			JComboBox<String> cbPollers = new JComboBox<String>(lsNames.toArray(new String[0]));
			JPanel panel = new JPanel();
			panel.add(labPoller);
			panel.add(cbPollers);
			// Cancelling the poller dialog adds nothing.
			if (!UIMessage.showDialogOkCanel(getRootPane(), panel, Language.Poll))
			{
				return;
			}

			ClientFrame.getWorker().addDiscoveryDevices(lsDevices.toArray(new NMSDiscoveryDevice[0]), pollers[cbPollers.getSelectedIndex()].id);
			refresh();
		}
	}

	// --------------------------------------------------------------

	private class ThreadRefresh extends TaskThread
	{
		@Override
		public void run()
		{
			this.setName(this.getClass().getSimpleName());
			// enabled is TaskThread's flag; the loop runs until it turns false or the sleep is
			// interrupted.
			while (enabled)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// Runs on the event thread because it updates Swing components; stopThread
						// here ends polling once the worker's record shows the run finished.
						refresh();
						if (!discovery.discovering)
						{
							stopThread();
						}
					}
				});

				try
				{
					// Reloads every 2000 ms; the first reload is queued at once, before the first
					// sleep.
					sleep(2000);
				}
				catch (InterruptedException e)
				{
					// An interrupt while still enabled is unexpected and gets printed; either way
					// the loop ends.
					if (enabled)
					{
						e.printStackTrace();
					}
					break;
				}
			}
			// Clears the field on the event thread, if it still points to this thread, so
			// SearchtListener can start a new thread.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (thread == ThreadRefresh.this)
					{
						thread = null;
					}
				}
			});
		}
	}
}
