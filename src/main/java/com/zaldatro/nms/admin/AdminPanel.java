/*
 * Tabbed admin view. The no-argument constructor builds the tabs and starts two background threads
 * that share the broker field. The keep-alive thread initialises the ORB, looks up the broker,
 * pings it each cycle and refreshes the broker tab status whenever the connection changes. The
 * messager thread drains the static lsMessages queue into whichever broker is connected. Switching
 * tabs refreshes the newly selected panel.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.db.DbDriver;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.CorbaOperator;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class AdminPanel extends JPanel {
    private JTabbedPane tabPane;    
    protected static final int buttonWidth=80;
    protected static final int buttonWidth1=100;
    /**
     * Static and synchronized, so every AdminPanel shares one queue; newMessage appends to the end
     * and ThreadMessager sends from the front.
     */
    protected static final List<NMSMessageImpl> lsMessages=Collections.synchronizedList(new ArrayList<NMSMessageImpl>());    
    /**
     * Written from both threads: the keep-alive thread sets it after a lookup and clears it on a
     * failed ping, and the messager clears it on a failed send.
     */
    private NMSBroker broker;
    
    /**
     * Sets only the name; it builds no tabs and starts no threads.
     */
    public AdminPanel(String panelName) {
		setName(panelName);
	}
    
	public AdminPanel() {
		initTabPanes();
		// Both threads loop forever, so they run until the process exits.
		new ThreadKeepAlive().start();
		new ThreadMessager().start();
	}
	
    private void initTabPanes() {
        BrokerPanel brokerPanel=new BrokerPanel(Language.Broker);
        AgentPanel agentPanel=new AgentPanel(Language.Agent1);
        UserPanel userPanel=new UserPanel(Language.User2);
        RolePanel rolePanel=new RolePanel(Language.Role);
        UserACLPanel aclPanel=new UserACLPanel(Language.Acl);
        UserActionLogPanel userActionLogPanel=new UserActionLogPanel(Language.ActionLog);
        EventPanel sysLogPanel=new EventPanel(Language.Event1);
        StoragePanel storagePanel=new StoragePanel(Language.Storage);
        AutoDiscovery discoveryPanel=new AutoDiscovery(Language.Discovery,agentPanel);
        
        tabPane=new JTabbedPane();
        tabPane.addTab(brokerPanel.getName(), brokerPanel);
        tabPane.addTab(agentPanel.getName(), agentPanel);
        tabPane.addTab(userPanel.getName(), userPanel);
        tabPane.addTab(rolePanel.getName(),rolePanel);
        tabPane.addTab(aclPanel.getName(), aclPanel);
        tabPane.addTab(userActionLogPanel.getName(),userActionLogPanel);
        // The message tab has no panel variable; the listener finds it by the Language.Message
        // title and casts the selected component.
        tabPane.addTab(Language.Message, new MessengerPanel());
        tabPane.addTab(sysLogPanel.getName(),sysLogPanel);
        tabPane.addTab(storagePanel.getName(),storagePanel);        
        tabPane.addTab(discoveryPanel.getName(),discoveryPanel);
        tabPane.addChangeListener(new ChangeListener() {
        	@Override
        	public void stateChanged(ChangeEvent e) {
        		JTabbedPane tabPane=(JTabbedPane)e.getSource();
        		String tabTitle=tabPane.getTitleAt(tabPane.getSelectedIndex());
        		// Tabs are matched by title, so titles must differ; the discovery tab has no
        		// branch and nothing is refreshed for it.
        		if (tabTitle.equals(brokerPanel.getName())) {
        			brokerPanel.refreshTabPanel();
        			updateBrokerConnectionStatus();
        		}
        		else if (tabTitle.equals(agentPanel.getName())) {
        			agentPanel.refreshPanel();
        		}
        		else if (tabTitle.equals(Language.Message)) {
        			((MessengerPanel)tabPane.getSelectedComponent()).displayTable();
        		}
        		else if (tabTitle.equals(userPanel.getName())) {
        			userPanel.refreshPanel();
        		}
        		else if (tabTitle.equals(rolePanel.getName())) {
        			rolePanel.refresh();
        		}
        		else if (tabTitle.equals(aclPanel.getName())) {
        			aclPanel.refreshPanel();
        		}
        		else if (tabTitle.equals(userActionLogPanel.getName())) {
        			userActionLogPanel.refreshTabPanel();
        		}
        		else if (tabTitle.equals(storagePanel.getName())) {
        			storagePanel.refreshTabPanel();
        		}
        		else if (tabTitle.equals(sysLogPanel.getName())) {
        			sysLogPanel.refreshTabPanel();
        		}
        	}
		});
        
        this.setLayout(new BorderLayout());
        add(tabPane, BorderLayout.CENTER);
    }
    
    private void updateBrokerConnectionStatus() {
    	// Relies on the tabbed pane being the first child, added in initTabPanes; status is pushed
    	// only while the broker tab is selected.
    	JTabbedPane tabPane=(JTabbedPane)this.getComponent(0);
    	String tabTitleName=tabPane.getTitleAt(tabPane.getSelectedIndex());
		if (tabTitleName.equals(Language.Broker)) {
			BrokerPanel brokerPanel=(BrokerPanel)tabPane.getSelectedComponent();
			brokerPanel.updateBrokerStatus(broker);
		}
    }
    
    protected void newMessage(NMSMessageImpl message) {
		lsMessages.add(message);
	}
    
    protected DbDriver getDbDriver() {
		return AdminFrame.getDbDriver();
	}
    
    /**
     * Linear search by tab title, returning null when no tab matches.
     */
    private JPanel getTabPane(String panelName) {
		for (int i=0;i<tabPane.getTabCount();i++) {
			if (tabPane.getTitleAt(i).equals(panelName)) {
				return (JPanel)tabPane.getComponentAt(i);
			}
		}
		return null;
	}
    
    public BrokerPanel getBrokerPage() {
		return (BrokerPanel)this.getTabPane(Language.Broker);
	}
    
    private class ThreadKeepAlive extends Thread {
    	@Override
    	public void run() {
    		setName(SysParam.ThreadConfig.THREAD_KeepAlive.name());
    		
    		String orbHost="default";
    		String orbPort="default";
    		
        	String initialHost=AdminFrame.getPropConfig().getProperty("serverORBInitialHost");
        	String initialPort=AdminFrame.getPropConfig().getProperty("serverORBInitialPort");
        	// If the ORB cannot be initialised, the whole program exits.
        	if (!CorbaOperator.initOrb(getRootPane(), orbHost, orbPort, initialHost, initialPort)) {
				System.exit(0);
			}
        	updateBrokerConnectionStatus();
    		while (true) {
    			// While disconnected, a lookup is tried every cycle, and the status is updated
    			// only once a broker is found.
    			if (broker==null) {
    				broker=CorbaOperator.getServiceObject(null);
    				if (broker!=null) {
    					updateBrokerConnectionStatus();
					}
    			}
    			else {
    				try {
						// A false ping is treated like an exception, so the broker is dropped and
						// looked up again on the next cycle.
						if (!broker.ping("")) {
							throw new Exception();
						}
					} 
					catch (Exception e) {
						broker=null;
						updateBrokerConnectionStatus();
					}
    			}
    		
    			try {
					// An interrupt is only logged, so the loop keeps running at the configured
					// cycle time.
					sleep(SysParam.ThreadConfig.THREAD_KeepAlive.getCycleSleepTime());
				} 
				catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}
    }
    
	private class ThreadMessager extends Thread {
		@Override
		public void run() {
			this.setName(this.getClass().getSimpleName());
			
			NMSMessageImpl message;
			while (true) {
				try {
					// Checks the queue once a second while it is empty or no broker is connected.
					NMSBroker currentBroker=broker;
					// The broker is read once into a local, so a clear by the keep-alive thread
					// cannot null it between this check and the send.
					if (lsMessages.size()==0 || currentBroker==null) {
						Thread.sleep(1000);
						continue;
					}
					
					// Messages are sent in queue order and removed only after the send succeeds,
					// so a failed send is tried again once the broker is back.
					message=lsMessages.get(0);
					currentBroker.addMessage(message);
					lsMessages.remove(0);
				} 
				catch (InterruptedException e) {
					e.printStackTrace();
				}
				catch (Exception e) {
					// A failed send drops the broker; the message stays at the head of the queue,
					// and the keep-alive thread reconnects on its next cycle.
					broker=null;
				}
			}
		}
	}
}
