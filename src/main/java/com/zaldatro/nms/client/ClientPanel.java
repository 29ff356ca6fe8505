/*
 * Builds the tabbed area shown after login: Network and Alarm tabs always, Inventory when the
 * vendor enables it, and Administration when the worker grants that privilege. The Administration
 * tab starts empty; a change listener builds a new AdminPanel each time that tab is selected and
 * drops it when another tab is chosen. Panels are found by their tab titles.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.client.admin.AdminPanel;
import com.zaldatro.nms.client.network.NetworkPanel;
import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Vendor;
import com.zaldatro.nms.setup.Version;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class ClientPanel extends JPanel {
    private JTabbedPane tabPane;
    public ClientPanel() {
        super();
        NetworkPanel panNetwork = new NetworkPanel();
        AlarmPanel panAlarm = new AlarmPanel();
        InventoryPanel panInv = new InventoryPanel();

        tabPane = new JTabbedPane();
        tabPane.addTab(Version.isNJ() ? "Tree구성" : Language.Network, panNetwork);
        tabPane.addTab(Language.Alarm2, panAlarm);

        if(Vendor.isFunctionInventory()) {
            tabPane.addTab(Version.isNJ() ? "장치보기" : Language.Inventory, panInv);
        }

        if(ClientFrame.getWorker().isPrivilegeAdministration())
            tabPane.addTab(Language.Administration, null);

        tabPane.addChangeListener(new TabListener());

        setLayout(new BorderLayout());
        add(tabPane);
    }

    /**
     * Runs on every tab change, so the admin panel is built anew each time its tab is opened and
     * released when the user leaves it.
     */
    private void refresh() {
        for(int i=0; i < tabPane.getTabCount(); i++) {
            String name = tabPane.getTitleAt(i);
            if(name.equals(Language.Administration)) {
                if(i == tabPane.getSelectedIndex())
                    tabPane.setComponentAt(i, new AdminPanel( ));
                else tabPane.setComponentAt(i, null);
            }
        }
    }
    /**
     * Returns the component of the first tab whose title matches, or null; for example the
     * inventory getter returns null when the vendor has no Inventory tab.
     */
    private JPanel getTabPane(String panelName) {
        for(int i=0; i < tabPane.getTabCount(); i++) {
            if(tabPane.getTitleAt(i).equals(panelName))
                return (JPanel)tabPane.getComponentAt(i);
        }
        return null;
    }
    public ClientPanel(String panelName) { setName(panelName); }
    protected NMSWorkerImpl getWorker() { return ClientFrame.getWorker(); }

    public JPanel getTabPaneSelectedPanel() { return (JPanel)tabPane.getSelectedComponent(); }
    public void setTabPaneSelectedPanel(JPanel panel) { tabPane.setSelectedComponent(panel); }
    public NetworkPanel getNetworkPanel() { return (NetworkPanel)getTabPane(Version.VERSION == 5 ? "Tree구성" : Language.Network); }
    public InventoryPanel getInventoryPanel() {
        return (InventoryPanel)getTabPane(Version.VERSION == 5 ? "장치보기" : Language.Inventory);
    }
    public OIDMonitorPanel getOIDMonitorPanel() { return (OIDMonitorPanel)getTabPane(Language.Monitor); }

    private class TabListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            ClientPanel.this.refresh();
        }
    }
}
