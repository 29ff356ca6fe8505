/*
 * Builds the tabbed admin view and keeps a broker connection alive in the background. One thread
 * starts the ORB and then loops forever. It looks up the broker when none is held and pings it
 * otherwise, dropping the reference on failure so the next cycle looks it up again. A second
 * thread drains the static vtMessages queue, which newMessage fills, sending the oldest message to
 * the current broker about once a second. The broker field is shared by both threads and by the
 * broker tab's status display, which is refreshed whenever the reference changes or that tab is
 * selected.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.CorbaOperator;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AdminPanel extends JPanel {
	private JTabbedPane tabPane;
	protected static final int buttonWidth = 80;
	protected static final int buttonWidth1 = 100;

	/**
	 * Static, so every AdminPanel instance queues into and drains from the same list; messages
	 * wait here while no broker is connected.
	 */
	protected static final Vector<NMSMessageImpl> vtMessages = new Vector<NMSMessageImpl>();
	/**
	 * Written by both background threads: the keep-alive thread sets it, and either thread clears
	 * it after a failed call.
	 */
	private NMSBroker broker;

	/**
	 * Only names the panel; no tabs are built and no threads are started.
	 */
	public AdminPanel(String panelName) {
		setName(panelName);
	}

	/**
	 * Tabs are built before the threads start, so the status updates from the keep-alive thread
	 * find the tab pane in place.
	 */
	public AdminPanel() {
		initTabPanes();
		new ThreadBorkerKeepAliveChecker().start();
		new ThreadMessager().start();
	}

	private void initTabPanes() {
		final BrokerPanel brokerPanel = new BrokerPanel(Language.Broker);
		final AgentPanel agentPanel = new AgentPanel(Language.Agent1);
		final UserPanel userPanel = new UserPanel(Language.User2);
		final RolePanel rolePanel = new RolePanel(Language.Role);
		final UserACLPanel aclPanel = new UserACLPanel(Language.Acl);
		final UserActionLogPanel userActionLogPanel = new UserActionLogPanel(
				Language.ActionLog);
		final EventPanel sysLogPanel = new EventPanel(Language.Event1);
		final StoragePanel storagePanel = new StoragePanel(Language.Storage);
		final AutoDiscovery discoveryPanel = new AutoDiscovery(
				Language.NMSAdmin_TabDiscovery, agentPanel);

		tabPane = new JTabbedPane();
		tabPane.addTab(brokerPanel.getName(), brokerPanel);
		tabPane.addTab(agentPanel.getName(), agentPanel);
		tabPane.addTab(userPanel.getName(), userPanel);
		tabPane.addTab(rolePanel.getName(), rolePanel);
		tabPane.addTab(aclPanel.getName(), aclPanel);
		tabPane.addTab(userActionLogPanel.getName(), userActionLogPanel);
		tabPane.addTab(Language.NMSAdmin_TabMessengers, new MessengerPanel());
		tabPane.addTab(sysLogPanel.getName(), sysLogPanel);
		tabPane.addTab(storagePanel.getName(), storagePanel);
		tabPane.addTab(discoveryPanel.getName(), discoveryPanel);
		// Tabs are matched by title, so two tabs sharing a title would all be routed to the first
		// branch that matches.
		tabPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabPane = (JTabbedPane) e.getSource();
				String tabTitle = tabPane.getTitleAt(tabPane.getSelectedIndex());

				// We need to update broker's data for BrokerPanel when BrokerPanel is selected.
				if (tabTitle.equals(brokerPanel.getName())) {
					brokerPanel.refreshTabPanel();
					updateBrokerConnectionStatus();
				}
				// Refresh the newly selected panel.
				else if (tabTitle.equals(agentPanel.getName()))
					agentPanel.refreshPanel();
				else if (tabTitle.equals(Language.NMSAdmin_TabMessengers))
					((MessengerPanel) tabPane.getSelectedComponent())
							.displayTable();
				else if (tabTitle.equals(userPanel.getName()))
					userPanel.refreshPanel();
				else if (tabTitle.equals(rolePanel.getName()))
					rolePanel.refreshPanel();
				else if (tabTitle.equals(aclPanel.getName()))
					aclPanel.refreshPanel();
				else if (tabTitle.equals(userActionLogPanel.getName()))
					userActionLogPanel.refreshTabPanel();
				else if (tabTitle.equals(storagePanel.getName()))
					storagePanel.refreshTabPanel();
				else if (tabTitle.equals(sysLogPanel.getName()))
					sysLogPanel.refreshTabPanel();
			}
		});

		// The tab pane is the only child added, which updateBrokerConnectionStatus relies on when
		// it reads getComponent(0).
		setLayout(new BorderLayout());
		add(tabPane, BorderLayout.CENTER);
	}

	private void updateBrokerConnectionStatus() {
		// Status is pushed only while the broker tab is selected; selecting that tab later calls
		// this method again, so the display catches up then.
		JTabbedPane tabPane = (JTabbedPane) getComponent(0);
		String tabTitleName = tabPane.getTitleAt(tabPane.getSelectedIndex());
		if (tabTitleName.equals(Language.Broker))
			((BrokerPanel) tabPane.getSelectedComponent())
					.updateBrokerStatus(broker);
	}

	// Queues a message; ThreadMessager forwards it to the broker.
	protected void newMessage(NMSMessageImpl message) {
		synchronized (vtMessages) {
			vtMessages.add(message);
		}
	}

	protected DbDriver getDbDriver() {
		return AdminFrame.getDbDriver();
	}

	/**
	 * Linear search by tab title; returns null when no tab has that title.
	 */
	private JPanel getTabPane(String panelName) {
		for (int i = 0; i < tabPane.getTabCount(); i++) {
			if (tabPane.getTitleAt(i).equals(panelName))
				return (JPanel) tabPane.getComponentAt(i);
		}

		return null;
	}

	public BrokerPanel getBrokerPage() {
		return (BrokerPanel) getTabPane(Language.Broker);
	}

	private class ThreadBorkerKeepAliveChecker extends Thread {
		public void run() {
			setName(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker.name());
			// ORB host and port are passed as the literal "default"; only the initial host and
			// port come from the configuration.
			String orbHost = "default";
			String orbPort = "default";
			String initialHost = AdminFrame.getPropConfig().getProperty(
					"serverORBInitialHost");
			String initialPort = AdminFrame.getPropConfig().getProperty(
					"serverORBInitialPort");

			// Without an ORB the console cannot reach any broker, so a failed init ends the whole
			// application.
			if (!CorbaOperator.initOrb(AdminPanel.this.getRootPane(), orbHost,
					orbPort, initialHost, initialPort))
				System.exit(0);
			updateBrokerConnectionStatus();

			while (true) {
				if (broker == null) {
					// A null result leaves broker null, so the lookup is simply retried on the
					// next cycle.
					broker = CorbaOperator.getServiceObject(null);
					if (broker != null)
						updateBrokerConnectionStatus();
				} else
					try {
						// A false ping is turned into an exception so both kinds of failure share
						// the same reset path.
						if (!broker.ping(""))
							throw new Exception();
					} catch (Exception e) {
						broker = null;
						updateBrokerConnectionStatus();
					}

				try {
					// The cycle length comes from SysParam for this thread; an interrupt only
					// prints the trace and the loop carries on.
					sleep(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker
							.getCycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class ThreadMessager extends Thread {
		public void run() {
			setName(this.getClass().getSimpleName());

			while (true) {
				// The outer loop restarts the inner one after any exception, so this thread keeps
				// running.
				try {
					while (true) {
						// Reads broker once into a local so the other thread nulling it mid-step
						// cannot cause a NullPointerException here.
						NMSBroker currentBroker = broker;
						if (!vtMessages.isEmpty() && currentBroker != null) {
							NMSMessageImpl message = (NMSMessageImpl) vtMessages
									.get(0);
							// The message is removed only after addMessage returns, so if the call
							// throws it stays at the head of the queue and is sent again once a
							// broker is found.
							currentBroker.addMessage(message);
							vtMessages.remove(0);
						}

						// At most one message is sent per second, so a backlog of 10 messages
						// takes about 10 seconds to drain.
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					// Broker call failed; drop it so the keep-alive thread reconnects.
					broker = null;
				}
			}
		}
	}
}
