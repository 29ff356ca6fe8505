/*
 * Swing panel that runs an SNMP discovery over an IP range, lists the devices it finds and adds
 * selected ones to the device list. Each refresh() takes a fresh NMSDiscovery snapshot from the
 * worker into the shared discovery field, and the config, SNMP, device and button panels all read
 * that field. The search listener builds a new discovery from the validated fields and hands it to
 * the worker, and the stop listener sends back the current one with discovering cleared. While a
 * discovery runs, a background thread posts a refresh to the event thread every two seconds and
 * stops itself once discovering turns false.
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
import java.net.InetAddress;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DiscoveryPanel extends JPanel {
	/**
	 * Replaced on every refresh(); inner panels and listeners always read the latest snapshot, and
	 * it is null until the first refresh().
	 */
	private NMSDiscovery discovery;
	private ConfigPanel panConfig = new ConfigPanel();
	private SnmpPanel panSnmp = new SnmpPanel();
	private DevicePanel panDevice = new DevicePanel();
	private ButtonPanel panButton = new ButtonPanel();
	/**
	 * Null when no polling thread runs. It is set by the constructor or a search, and cleared by
	 * stopThread() or by the thread's own final task.
	 */
	private ThreadRefresh thread;

	public DiscoveryPanel() {

		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;

		// panSnmp is not placed in this layout; it only appears inside the dialog opened by its
		// set() method.
		add(panConfig, gc);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panButton, gc);
		gc.weighty = 1;
		add(panDevice, gc);

		// Must run before the discovering check below, because discovery is only assigned inside
		// refresh().
		refresh();

		// A discovery already running when the panel opens gets polling right away.
		if (discovery.discovering) {
			thread = new ThreadRefresh();
			thread.start();
		}
	}

	private void stopThread() {
		if (thread != null) {
			thread.exit();
			thread = null;
		}
	}

	private void refresh() {
		// The field is assigned first because each sub-panel refresh below reads it.
		discovery = ClientFrame.getWorker().getDiscovery();
		panConfig.refresh();
		panSnmp.refresh();
		panDevice.refresh();
		panButton.refresh();
	}

	private class ConfigPanel extends JPanel {
		private JLabel labIp = new JLabel("IP " + Language.Range + ":");
		private JTextField txtIp1 = new JTextField(12);
		private JTextField txtIp2 = new JTextField(12);

		private JProgressBar bar;

		public ConfigPanel() {
			JButton btSnmp = new JButton("...");
			bar = new JProgressBar();
			bar.setPreferredSize(new Dimension(200, 20));

			btSnmp.addActionListener(new SnmpListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			add(labIp, gc);
			add(txtIp1, gc);
			add(new JLabel("-"), gc);
			add(txtIp2, gc);
			add(btSnmp, gc);
			gc.fill = GridBagConstraints.NONE;
			gc.insets.left = 20;
			add(bar, gc);
		}

		private void refresh() {
			txtIp1.setText(discovery.firstIp);
			txtIp2.setText(discovery.lastIp);
			// With the bar's default 0 to 100 range, process is shown as a percentage, and the
			// bar's model clamps values outside that range.
			bar.setValue(discovery.process);
		}

		/**
		 * Checks run in order (first empty, first format, last empty, last format), and the first
		 * failure shows its own message and returns false.
		 */
		private boolean checkInput() {
			if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(),
					txtIp1.getText())) {
				return false;
			}
			if (!InputChecker.checkIpAddress(getRootPane(), labIp.getText(),
					txtIp1.getText())) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(),
					txtIp2.getText())) {
				return false;
			}
			return InputChecker.checkIpAddress(getRootPane(), labIp.getText(),
					txtIp2.getText());
		}

		private String[] getIp() {
			long l1 = IpHelper.toLongValue(txtIp1.getText());
			long l2 = IpHelper.toLongValue(txtIp2.getText());
			String s1 = l1 < l2 ? txtIp1.getText() : txtIp2.getText();
			String s2 = l1 < l2 ? txtIp2.getText() : txtIp1.getText();
			return new String[] { s1, s2 };
		}
	}

	private class SnmpPanel extends JPanel {
		private JLabel labPort = new JLabel(Language.Port1 + ":");
		private JLabel labComm = new JLabel(Language.Community + ":");
		private JLabel labTimemout = new JLabel(Language.Timeout1 + ":");
		private JTextField txtPort = new JTextField(15);
		private JTextField txtComm = new JTextField();
		private JTextField txtTimeout = new JTextField(10);

		public SnmpPanel() {
			JLabel labSecond = new JLabel(Language.Seconds1);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labPort, gc);
			add(txtPort, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labComm, gc);
			add(txtComm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labTimemout, gc);
			add(txtTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSecond, gc);
		}

		private void refresh() {
			txtPort.setText(discovery.port + "");
			txtComm.setText(discovery.community);
			txtTimeout.setText(discovery.timeout + "");
		}

		/**
		 * Reopens the dialog while OK is pressed with invalid input, and Cancel ends the loop.
		 * Typed values stay in the fields either way until the next refresh() overwrites them.
		 */
		private void set() {
			while (UIMessage.showDialogOkCanel(getRootPane(),
					DiscoveryPanel.this.panSnmp, "SNMP")) {
				if (!checkInput()) {
					continue;
				}
				break;
			}
		}

		private boolean checkInput() {
			if (!InputChecker.checkStringEmpty(getRootPane(),
					labPort.getText(), txtPort.getText())) {
				return false;
			}
			if (!InputChecker.checkServicePort(getRootPane(),
					labPort.getText(), txtPort.getText())) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(),
					labComm.getText(), txtComm.getText())) {
				return false;
			}
			if (!InputChecker.checkStringEmpty(getRootPane(),
					labTimemout.getText(), txtTimeout.getText())) {
				return false;
			}
			// The timeout is limited by bounds 1 and 10, in the seconds shown by the label.
			return InputChecker.checkNumberRange(getRootPane(),
					labTimemout.getText(), txtTimeout.getText(), 1, 10);
		}

		/**
		 * Parses without catching, so callers must run checkInput() first or risk
		 * NumberFormatException.
		 */
		private int getPort() {
			return Integer.parseInt(txtPort.getText());
		}

		private String getCommunity() {
			return txtComm.getText();
		}

		private int getTimeout() {
			return Integer.parseInt(txtTimeout.getText());
		}
	}

	private class DevicePanel extends JPanel {
		private Table table;

		public DevicePanel() {
			ArrayList<Column> lsColumns = new ArrayList<Column>();
			lsColumns.add(new Column(Language.IP, InetAddress.class, 130));
			lsColumns.add(new Column(Language.Description2, 500));
			lsColumns.add(new Column(Language.Name, 200));
			lsColumns.add(new Column(Language.Type3, 200));
			lsColumns.add(new Column(Language.Device, 250));

			TableConfig config = new TableConfig();
			config.sortable = true;

			table = new Table(lsColumns, new ArrayList<ArrayList<Object>>(),
					config);
			JScrollPane scr = new JScrollPane(table);
			scr.setPreferredSize(new Dimension(table.getColumnTotalWidth(), 500));
			setLayout(new BorderLayout());
			add(scr);
		}

		private void refresh() {
			ArrayList<ArrayList<Object>> lsData = new ArrayList<ArrayList<Object>>();
			// Rows keep the order of discovery.devices, so a model row index maps directly back
			// into that array in getSelectedDevices().
			for (NMSDiscoveryDevice device : discovery.devices) {
				ArrayList<Object> lsRow = new ArrayList<Object>();
				lsRow.add(device.ip);
				lsRow.add(device.description);
				lsRow.add(device.name);
				lsRow.add(NMSAgentImpl.getDeviceTypeName(device.type));
				lsRow.add(device.device);
				lsData.add(lsRow);
			}
			table.getModel().setData(lsData);
		}

		private NMSDiscoveryDevice[] getSelectedDevices() {
			ArrayList<NMSDiscoveryDevice> ls = new ArrayList<NMSDiscoveryDevice>();
			for (int row : table.getSelectedRows()) {
				// The table is sortable, so view rows are converted to model rows before indexing
				// the devices array.
				ls.add(discovery.devices[table.convertRowIndexToModel(row)]);
			}
			return ls.toArray(new NMSDiscoveryDevice[0]);
		}
	}

	private class ButtonPanel extends JPanel {
		private JButton btSearch = UIFormatter.getButtonWidthDefault(Language.Search1);
		private JButton btStop = UIFormatter.getButtonWidthDefault(Language.Stop);
		private JButton btAdd = UIFormatter
				.getButtonWidthDefault(Language.AddDevice);

		public ButtonPanel() {
			btSearch.addActionListener(new SearchtListener());
			btStop.addActionListener(new StopListener());
			btAdd.addActionListener(new AddListener());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(5, 2, 5, 2);

			gc.weightx = 1;
			add(Box.createGlue(), gc);

			gc.weightx = 0;
			gc.fill = GridBagConstraints.BOTH;
			add(btSearch, gc);
			add(btStop, gc);
			gc.insets.right = 0;
			add(btAdd, gc);
		}

		private void refresh() {
			// Search and Add are enabled only while idle, and Stop only while a discovery runs.
			btSearch.setEnabled(!discovery.discovering);
			btStop.setEnabled(discovery.discovering);
			btAdd.setEnabled(!discovery.discovering);
		}
	}

	private class SnmpListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			panSnmp.set();
		}
	}

	private class SearchtListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Both panels must validate before the getters below parse port and timeout.
			if (!panConfig.checkInput()) {
				return;
			}
			if (!panSnmp.checkInput()) {
				return;
			}

			String[] ips = panConfig.getIp();
			// A new discovery starts with no devices. After setDiscovery, refresh() reads the
			// worker's copy back, so the view shows what the worker holds.
			NMSDiscovery d = new NMSDiscovery();
			d.firstIp = ips[0];
			d.lastIp = ips[1];
			d.port = panSnmp.getPort();
			d.community = panSnmp.getCommunity();
			d.timeout = panSnmp.getTimeout();
			d.devices = new NMSDiscoveryDevice[0];
			d.discovering = true;

			ClientFrame.getWorker().setDiscovery(d);

			refresh();

			// discovering is always true here, so the check really guards against starting a
			// second polling thread.
			if (d.discovering && thread == null) {
				thread = new ThreadRefresh();
				thread.start();
			}
		}
	}

	private class StopListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The current snapshot is changed and sent back to the worker. Polling is stopped
			// before refresh() so the buttons reflect the idle state.
			discovery.discovering = false;
			ClientFrame.getWorker().setDiscovery(discovery);
			stopThread();
			refresh();
		}
	}

	private class AddListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ArrayList<NMSDiscoveryDevice> lsDevices = new ArrayList<NMSDiscoveryDevice>();
			for (NMSDiscoveryDevice selected : panDevice.getSelectedDevices()) {
				// Only devices whose device field is empty are sent, and if none remain the method
				// returns without a message.
				if (selected.device.length() == 0) {
					lsDevices.add(selected);
				}
			}

			if (lsDevices.size() == 0) {
				return;
			}

			boolean limitExceeded;
			NMSDevice1[] deviceList = ClientFrame.getWorker().getDeviceList();
			// Existing plus selected devices must not exceed the agent number, e.g. 48 + 3 = 51
			// against 50 shows an error and adds nothing.
			limitExceeded = deviceList.length + lsDevices.size() > ClientFrame.getWorker()
					.getAgentNum();

			if (limitExceeded) {
				String msg;
				if (ClientFrame.getWorker().isEvaluation()) {
					msg = Language.MsgLicenseEval3;
				} else {
					msg = Language.Msg291;
				}
				UIMessage.showErrorMsg(getRootPane(), msg);
				return;
			}

			int poller = 0;
			NMSPoller[] pollers = ClientFrame.getWorker().getPollers();
			// With exactly one poller no dialog is shown. Otherwise the combo lists names in array
			// order, so the selected index maps straight into pollers.
			if (pollers.length != 1) {
				ArrayList<String> lsNames = new ArrayList<String>();
				for (NMSPoller p : pollers) {
					lsNames.add(p.name);
				}

				JLabel labPoller = new JLabel(Language.Poller + ":");
				JComboBox<String> cbPollers = new JComboBox<String>(lsNames
						.toArray(new String[0]));
				JPanel panel = new JPanel();
				panel.add(labPoller);
				panel.add(cbPollers);
				if (!UIMessage.showDialogOkCanel(getRootPane(), panel,
						Language.Poll)) {
					return;
				}
				poller = pollers[cbPollers.getSelectedIndex()].id;
			} else {
				poller = pollers[0].id;
			}

			// The worker receives the filtered devices and the chosen poller id, then the panel
			// reloads its snapshot.
			ClientFrame.getWorker().addDiscoveryDevices(
					lsDevices.toArray(new NMSDiscoveryDevice[0]), poller);

			refresh();
		}
	}

	/**
	 * Polls the worker every 2000 ms. UI work is posted to the event thread, so no Swing call is
	 * made from this thread.
	 */
	private class ThreadRefresh extends TaskThread {
		@Override
		public void run() {
			setName(getClass().getSimpleName());
			while (enabled) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						refresh();
						// Runs on the event thread, so thread is cleared there, which is the same
						// thread the listeners use.
						if (!discovery.discovering) {
							stopThread();
						}
					}
				});

				try {
					sleep(2000);
				} catch (InterruptedException e) {
					// An interrupt while still enabled is printed; in both cases the loop ends.
					if (enabled) {
						e.printStackTrace();
					}
					break;
				}
			}

			// Clears the outer reference on the event thread when the loop ends, if it still
			// points to this thread. A later search, which only starts a
			// thread when this field is null, can then start a new one.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (thread == ThreadRefresh.this) {
						thread = null;
					}
				}
			});
		}
	}
}
