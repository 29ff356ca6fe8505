/*
 * A tabbed admin panel plus two background threads that share one broker reference. The keepalive
 * thread starts the ORB from the frame's config, looks up the broker until one is found, then
 * pings it each cycle and drops it to null on failure. The sender thread forwards at most one
 * queued message per cycle while a broker is held. newMessage feeds that queue and caps it by
 * evicting the oldest entry. Picking a tab refreshes that tab, and the broker tab also gets the
 * current connection status.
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
	/* Constants */
	protected static final int buttonWidth = 80;
	protected static final int buttonWidth1 = 100;

	/* Data model */
	protected static final Vector<NMSMessageImpl> vtMessages = new Vector<NMSMessageImpl>();
	
	/**
	 * Shared by both threads, and null means no connection. Either thread may set it to null on
	 * failure; the keepalive thread then looks the broker up again on its next cycle.
	 */
	private NMSBroker broker;

	/**
	 * Queue cap. With 100 messages already queued, the next call to newMessage removes index 0
	 * first, so the newest 100 are kept.
	 */
	private int messageQueueSize = 100;

	/* UI Components */
	private JTabbedPane tabPane;

	/**
	 * Named panel without tabs
	 */
	public AdminPanel(String panelName) {
		// Only sets the component name: no tabs are built and no threads are started.
		this.setName(panelName);
	}

	/**
	 * Main panel with all tabs and the broker threads
	 */
	public AdminPanel() {
		initTabPanes();

		// The sender needs no ORB of its own: it idles until the keepalive thread has set broker.
		new ThreadBorkerKeepAliveChecker().start(); // Keep talking with broker
		new ThreadSendAdminMessage().start(); // Keep sending messages to broker
	}

	/*--------------------------------------------------
	 * UI
	 --------------------------------------------------*/
	private void initTabPanes() {
		BrokerPanel brokerPanel = new BrokerPanel(Language.Broker);
		AgentPanel agentPanel = new AgentPanel(Language.Agent1);
		UserPanel userPanel = new UserPanel(Language.User2);
		RolePanel rolePanel = new RolePanel(Language.Role);
		UserACLPanel aclPanel = new UserACLPanel("ACL");
		UserActionLogPanel userActionLogPanel = new UserActionLogPanel(Language.ActionLog);
		EventPanel sysLogPanel = new EventPanel(Language.Event1);
		StoragePanel storagePanel = new StoragePanel(Language.Storage);
		// Takes agentPanel as an argument, so the discovery tab works against the same agent panel
		// shown in the Agent tab.
		AutoDiscovery discoveryPanel = new AutoDiscovery(Language.NMSAdmin_TabDiscovery, agentPanel);
		
		tabPane = new JTabbedPane();
		tabPane.addTab(brokerPanel.getName(), brokerPanel);
		tabPane.addTab(agentPanel.getName(), agentPanel);
		tabPane.addTab(userPanel.getName(), userPanel);
		tabPane.addTab(rolePanel.getName(), rolePanel);
		tabPane.addTab(aclPanel.getName(), aclPanel);
		tabPane.addTab(userActionLogPanel.getName(), userActionLogPanel);
		// Unlike the other tabs, this panel is kept in no local variable. The listener finds it by
		// this title constant and casts the selected component.
		tabPane.addTab(Language.NMSAdmin_TabMessengers, new MessengerPanel());
		tabPane.addTab(sysLogPanel.getName(), sysLogPanel);
		tabPane.addTab(storagePanel.getName(), storagePanel);
		tabPane.addTab(discoveryPanel.getName(), discoveryPanel);

		// Matches the selected tab's title against each panel's name and refreshes the matching
		// panel. The discovery tab has no branch, so selecting it only switches the view.
		tabPane.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabPane = (JTabbedPane) e.getSource();
				String tabTitle = tabPane.getTitleAt(tabPane.getSelectedIndex());
				if (tabTitle.equals(brokerPanel.getName())) {
					brokerPanel.refreshTabPanel();
					// After its refresh, the broker tab is given the current broker state.
					updateBrokerConnectionStatus();
				} else if (tabTitle.equals(agentPanel.getName())) {
					agentPanel.refreshPanel();
				} else if (tabTitle.equals(Language.NMSAdmin_TabMessengers)) {
					((MessengerPanel) tabPane.getSelectedComponent()).displayTable();
				} else if (tabTitle.equals(userPanel.getName())) {
					userPanel.refreshPanel();
				} else if (tabTitle.equals(rolePanel.getName())) {
					rolePanel.refreshPanel();
				} else if (tabTitle.equals(aclPanel.getName())) {
					aclPanel.refreshPanel();
				} else if (tabTitle.equals(userActionLogPanel.getName())) {
					userActionLogPanel.refreshTabPanel();
				} else if (tabTitle.equals(storagePanel.getName())) {
					storagePanel.refreshTabPanel();
				} else if (tabTitle.equals(sysLogPanel.getName())) {
					sysLogPanel.refreshTabPanel();
				}

			}
		});

		/* Current layout */
		this.setLayout(new BorderLayout());
		this.add(tabPane, BorderLayout.CENTER);
	}

	/**
	 * Reads the tab pane as child 0, which holds because it is the only component this panel adds.
	 * It does nothing unless the Broker tab is selected. Status changes seen by the keepalive
	 * thread while another tab is shown are picked up when the Broker tab is next selected.
	 */
	private void updateBrokerConnectionStatus() {
		JTabbedPane tabPane = (JTabbedPane) this.getComponent(0);
		String tabTitleName = tabPane.getTitleAt(tabPane.getSelectedIndex());
		if (tabTitleName.equals(Language.Broker)) {
			((BrokerPanel) tabPane.getSelectedComponent()).updateBrokerStatus(broker);
		}
	}

	/**
	 * When the queue holds 100 messages, adding message 101 removes the oldest first, so the size
	 * never passes messageQueueSize.
	 */
	protected void newMessage(NMSMessageImpl message) {
		synchronized (vtMessages) {
			if (vtMessages.size() == messageQueueSize) {
				vtMessages.remove(0);
			}
			vtMessages.add(message);
		}
	}

	// Getters
	protected DbDriver getDbDriver() {
		// Delegates to the static getter that AdminFrame inherits, so every panel shares the
		// frame's driver.
		return AdminFrame.getDbDriver();
	}

	/**
	 * Linear search by title that returns the first matching tab, or null when no title matches.
	 */
	private JPanel getTabPane(String panelName) {
		for (int i = 0; i < this.tabPane.getTabCount(); i++) {
			if (tabPane.getTitleAt(i).equals(panelName)) {
				return (JPanel) this.tabPane.getComponentAt(i);
			}
		}
		return null;
	}

	public BrokerPanel getBrokerPage() {
		return (BrokerPanel) getTabPane(Language.Broker);
	}

	/*--------------------------------------------------
	 * Thread
	 --------------------------------------------------*/
	private class ThreadBorkerKeepAliveChecker extends Thread {
		/**
		 * The ORB host and port are passed as "default", while the initial host and port come from
		 * the frame's config keys.
		 */
		public void run() {
			this.setName(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker.name());

			// Init the ORB
			String orbHost = "default";
			String orbPort = "default";
			String initialHost = AdminFrame.getPropConfig().getProperty("serverORBInitialHost");
			String initialPort = AdminFrame.getPropConfig().getProperty("serverORBInitialPort");
			// If the ORB cannot start, the whole application exits.
			if (!CorbaOperator.initOrb(getRootPane(), orbHost, orbPort, initialHost, initialPort)) {
				System.exit(0);
			}

			// Reports the disconnected state once before the first lookup.
			updateBrokerConnectionStatus();

			while (true) {
				// Status is pushed only when the broker is found or lost, not on every successful
				// ping.
				if (broker == null) {
					broker = CorbaOperator.getServiceObject(null);
					if (broker != null) {
						updateBrokerConnectionStatus();
					}
				} else {
					try {
						// A false ping is turned into an exception, so it is handled the same way
						// as a remote failure.
						if (!broker.ping("")) { // Ping the broker
							throw new Exception();
						}
					} catch (Exception e) {
						broker = null;
						updateBrokerConnectionStatus();
					}
				}

				try {
					sleep(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker.getCycleSleepTime());
				} catch (InterruptedException e) {
					// An interrupt is only printed and the loop goes on, so interruption does not
					// stop this thread.
					e.printStackTrace();
				}
			}
		}
	}

	private class ThreadSendAdminMessage extends Thread {
		public void run() {
			this.setName(SysParam.ThreadConfig.THREAD_AdminMessageSender.name());

			while (true) {
				try {
					// Sleeps before each send, which limits the rate to one message per cycle.
					sleep(SysParam.ThreadConfig.THREAD_AdminMessageSender.getCycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (broker == null || vtMessages.size() == 0) {
					continue;
				}

				try {
					synchronized (vtMessages) {
						// The message is sent and then removed under the same lock. If addMessage
						// throws, the removal is skipped and the message stays first in line for
						// the next broker.
						broker.addMessage(vtMessages.firstElement());
						vtMessages.remove(0);
					}
				} catch (Exception e) {
					// Dropping the reference hands reconnection over to the keepalive thread.
					broker = null;
				}
			}
		}
	}
}
