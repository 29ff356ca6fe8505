/*
 * Builds the tabbed administration view and keeps the console connected to the broker through two
 * background threads. The keep-alive thread initialises the ORB, then repeatedly fetches or pings
 * the broker and clears the shared broker reference when that fails. The sender thread forwards
 * queued messages to the broker, one per cycle. Messages enter a bounded static Vector through
 * newMessage and are guarded by synchronizing on that Vector. Selecting a tab refreshes that tab's
 * panel, and the broker tab also shows the current connection state.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSBroker;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.CorbaOperator;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AdminPanel extends JPanel {
	protected static final int buttonWidth = 80;
	protected static final int buttonWidth1 = 100;
	
	/**
	 * Captured from AdminFrame when this class is initialised; a later reassignment of
	 * AdminFrame.dbDriver is not seen here.
	 */
	protected static DbDriver dbDriver = AdminFrame.dbDriver;
	protected static final License license = AdminFrame.license;
	/**
	 * Static, so every AdminPanel instance shares one queue; it holds at most messageQueueSize
	 * entries.
	 */
	protected static final Vector<NMSMessageImpl> vtMessages = new Vector<NMSMessageImpl>();
	/**
	 * Static and assigned by the frame constructor, so it refers to the frame of the most recently
	 * constructed console panel.
	 */
	protected static AdminFrame parentFrame;
	
	/**
	 * null means no broker connection. The keep-alive thread sets and clears it, the sender thread
	 * clears it on a failed send, and the broker tab status update reads it.
	 */
	private NMSBroker broker;
	private int messageQueueSize = 100;
	
	public AdminPanel(){
		
	}
	public AdminPanel(String panelName){
		this.setName(panelName);
	}
	
	/**
	 * The tabs are built before the threads start, because the keep-alive thread calls
	 * updateBrokerConnectionStatus, which reads child component 0 as the tab pane.
	 */
	public AdminPanel(AdminFrame parentFrame){
		AdminPanel.parentFrame = parentFrame;
		initTabPanes();
		// Start threads
		ThreadBorkerKeepAliveChecker threadBorkerKeepAliveChecker = new ThreadBorkerKeepAliveChecker();
		threadBorkerKeepAliveChecker.start();
		ThreadSendAdminMessage threadAdminMessage = new ThreadSendAdminMessage();
		threadAdminMessage.start();
	}

	/**
	 * Init TabPanes.
	 */
	private void initTabPanes(){
		BrokerPanel brokerPanel = new BrokerPanel(Language.Broker);
		AgentPanel agentPanel = new AgentPanel(Language.Agent1);
		UserPanel userPanel = new UserPanel(Language.User2);
		UserLogPanel userLogPanel = new UserLogPanel(Language.UserLog);
		UserActionLogPanel userActionLogPanel = new UserActionLogPanel(Language.ActionLog);
		StoragePanel storagePanel = new StoragePanel(Language.Storage);
		// AutoDiscovery receives the agent panel; its tab has no refresh branch in the listener
		// below.
		AutoDiscovery discoveryPanel = new AutoDiscovery(Language.NMSAdmin_TabDiscovery, agentPanel);
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.addTab(brokerPanel.getName(), brokerPanel);
		tabPane.addTab(agentPanel.getName(), agentPanel);
		tabPane.addTab(Language.NMSAdmin_TabMessengers, new MessengerPanel());
		tabPane.addTab(userPanel.getName(), userPanel);
		tabPane.addTab(userLogPanel.getName(), userLogPanel);
		tabPane.addTab(userActionLogPanel.getName(), userActionLogPanel);
		tabPane.addTab(storagePanel.getName(), storagePanel);
		tabPane.addTab(discoveryPanel.getName(), discoveryPanel);
		
		// Dispatches on the selected tab's title, which equals each panel's name or the messengers
		// label, and refreshes only the panel just shown.
		tabPane.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				JTabbedPane tabPane = (JTabbedPane)e.getSource();
				String tabTitle = tabPane.getTitleAt(tabPane.getSelectedIndex());
				if ( tabTitle.equals(brokerPanel.getName()) ){
					brokerPanel.refreshTabPanel();
					updateBrokerConnectionStatus();
				} else if ( tabTitle.equals(agentPanel.getName()) ){
					agentPanel.refreshTabPanel();
				} else if ( tabTitle.equals(Language.NMSAdmin_TabMessengers) ){
					((MessengerPanel)tabPane.getSelectedComponent()).displayTable();
				} else if ( tabTitle.equals(userPanel.getName()) ){
					userPanel.refreshTable();
				} else if ( tabTitle.equals(userLogPanel.getName()) ){
					userLogPanel.refreshTabPanel();
				} else if ( tabTitle.equals(userActionLogPanel.getName()) ){
					userActionLogPanel.refreshTabPanel();
				} else if ( tabTitle.equals(storagePanel.getName()) ){
					storagePanel.refreshTabPanel();
				}
			}
		});
	
		this.setLayout(new BorderLayout());
		this.add(tabPane, BorderLayout.CENTER);
	}
	
	private void updateBrokerConnectionStatus(){
		// Relies on the tab pane being the only child, added in initTabPanes. If the broker tab is
		// not selected, nothing is updated now; the change listener updates it when the tab is
		// next selected.
		JTabbedPane tabPane = (JTabbedPane)getComponent(0);
		String tabTitleName = tabPane.getTitleAt(tabPane.getSelectedIndex());
		if ( tabTitleName.equals(Language.Broker) ){
			BrokerPanel brokerPanel = (BrokerPanel)tabPane.getSelectedComponent();
			brokerPanel.updateBrokerStatus(broker);
		}
	}
	
	protected  void newMessage(NMSMessageImpl message){
		synchronized (vtMessages) {
			// Keeps the queue bounded: with 100 messages waiting, the oldest is dropped before the
			// new one is appended, so the size stays at 100.
			if ( vtMessages.size() == messageQueueSize){
				vtMessages.remove(0); // Remove first message
			}
			vtMessages.add(message);
		}
	}
	
	// ---------------- Threads start -------------------
	
	private class ThreadBorkerKeepAliveChecker extends Thread {
		public void run(){
			setName(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker.name());
			// Init ORB
			String orbHost = "default";
			String orbPort = "default";
			String initialHost = AdminFrame.propConfig.getProperty("serverORBInitialHost");
			String initialPort = AdminFrame.propConfig.getProperty("serverORBInitialPort");
			if ( !CorbaOperator.initOrb(parentFrame, orbHost, orbPort, initialHost, initialPort)){
				System.exit(0);
			}
			
			updateBrokerConnectionStatus();
			// Each cycle either tries to obtain a broker when none is held or pings the one held;
			// any ping exception counts as a lost connection, and the next cycle tries to
			// reconnect.
			while (true){
				if ( broker == null ){
					broker = CorbaOperator.getServiceObject(null);
					if ( broker != null ){
						updateBrokerConnectionStatus();
					}
				} else {
					try {
						broker.ping();
					} catch (Exception e) {
						broker = null;
						updateBrokerConnectionStatus();
					}
				}
				// Sleep
				try {
					sleep(SysParam.ThreadConfig.THREAD_BrokerKeepAliveCherker.cycleSleepTime());
				} catch (InterruptedException e) {
					// An interrupt is only printed, and the loop keeps running.
					e.printStackTrace();
				}
			}
		}
	}
	
	private class ThreadSendAdminMessage extends Thread {
		public void run(){
			setName(SysParam.ThreadConfig.THREAD_AdminMessageSender.name());
			while ( true ){
				try {
					// Sleeps first, so a queued message waits at least one cycle before it is
					// sent.
					sleep(SysParam.ThreadConfig.THREAD_AdminMessageSender.cycleSleepTime());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if ( broker == null ){
					continue;
				}
				if ( vtMessages.size() == 0 ){
					continue;
				}
				try {
					synchronized (vtMessages) {
						// The head is removed only after addMessage returns, so a failed send
						// leaves it queued for the next attempt. The lock stops newMessage from
						// dropping or shifting the head in between.
						broker.addMessage(vtMessages.firstElement());
						vtMessages.remove(0);
					}
				} catch (Exception e) {
					// Clearing the broker makes the keep-alive thread fetch a new one on its next
					// cycle; sending pauses until then.
					broker = null;
				}
			}
		}
	}
	
	
}
