package com.zaldatro.nms.manager;

import com.zaldatro.nms.nbi.Equipment_T;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of the EMS servers of the manager tool (one ServerTreeNode per ServerWorker) with the
 * devices each server reports under it. The servers are kept in the configuration as
 * server.ipAddress.N, server.servicePort.N, server.username.N and server.password.N from N = 1.
 */
public class DevicePanel extends JPanel
{
    private ManagerPanel managerPanel;
    private JTree tree;

    public class ServerTreeNode extends DefaultMutableTreeNode
    {
        public ServerTreeNode(ServerWorker server)
        {
            super(server);
        }

        public ServerWorker getServer()
        {
            return (ServerWorker) getUserObject();
        }

        public String toString()
        {
            return getServer().getIpAddress() + (getServer().isConnected() ? "" : " (disconnected)");
        }
    }

    public class DeviceTreeNode extends DefaultMutableTreeNode
    {
        private Equipment_T equipment;

        public DeviceTreeNode(Equipment_T equipment)
        {
            this.equipment = equipment;
        }

        public String getIpAddress()
        {
            return equipment.ipAddress;
        }

        public ServerWorker getServer()
        {
            return ((ServerTreeNode) getParent()).getServer();
        }

        public String toString()
        {
            return equipment.name + " (" + equipment.ipAddress + ", " + equipment.typeName + ")";
        }
    }

    public DevicePanel(ManagerPanel managerPanel)
    {
        this.managerPanel = managerPanel;
        tree = new JTree(new DefaultMutableTreeNode());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
                DevicePanel.this.managerPanel.refreshFunctionPanel(node);
                DevicePanel.this.managerPanel.refreshToolPanel(node);
            }
        });

        setLayout(new BorderLayout());
        add(tree);
    }

    private DefaultTreeModel getTreeModel()
    {
        return (DefaultTreeModel) tree.getModel();
    }

    private DefaultMutableTreeNode getRoot()
    {
        return (DefaultMutableTreeNode) getTreeModel().getRoot();
    }

    public void addServer(String ipAddress, int servicePort, String username, String password)
    {
        final ServerTreeNode node = new ServerTreeNode(new ServerWorker(ipAddress, servicePort, username, password));
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                getTreeModel().insertNodeInto(node, getRoot(), getRoot().getChildCount());
                tree.expandRow(0);
            }
        });
    }

    /** Asks for a server and adds it to the tree and to the saved configuration. */
    public void addServer()
    {
        JTextField txtIpAddress = new JTextField();
        JTextField txtServicePort = new JTextField();
        JTextField txtUsername = new JTextField();
        JPasswordField txtPassword = new JPasswordField();
        JPanel panel = new JPanel(new GridLayout(4, 2));
        panel.add(new JLabel("IP Address")); panel.add(txtIpAddress);
        panel.add(new JLabel("Service Port")); panel.add(txtServicePort);
        panel.add(new JLabel("Username")); panel.add(txtUsername);
        panel.add(new JLabel("Password")); panel.add(txtPassword);
        if (JOptionPane.showConfirmDialog(this, panel, "Add Server", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            return;

        int servicePort;
        try
        {
            servicePort = Integer.parseInt(txtServicePort.getText().trim());
        }
        catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "Invalid service port");
            return;
        }
        addServer(txtIpAddress.getText().trim(), servicePort, txtUsername.getText(), new String(txtPassword.getPassword()));
        saveServers(getServers().length + 1, txtIpAddress.getText().trim(), servicePort, txtUsername.getText(), new String(txtPassword.getPassword()));
    }

    /** Removes the selected server (or the server of the selected device). */
    public void deleteServer()
    {
        ServerWorker server = getServer();
        if (server == null)
            return;
        for (int i = 0; i < getRoot().getChildCount(); i++)
        {
            ServerTreeNode node = (ServerTreeNode) getRoot().getChildAt(i);
            if (node.getServer() == server)
            {
                getTreeModel().removeNodeFromParent(node);
                server.releaseResource();
                break;
            }
        }
        saveServers(0, null, 0, null, null);
        managerPanel.refreshFunctionPanel(null);
        managerPanel.refreshToolPanel(null);
    }

    /** Writes the servers of the tree, plus one not yet in it at index added (0 for none). */
    private void saveServers(int added, String ipAddress, int servicePort, String username, String password)
    {
        ServerWorker[] servers = getServers();
        int count = Math.max(servers.length, added);
        for (int i = 1; ManagerFrame.getConfig("server.ipAddress." + i) != null || i <= count; i++)
        {
            ManagerFrame.removeConfig("server.ipAddress." + i);
            ManagerFrame.removeConfig("server.servicePort." + i);
            ManagerFrame.removeConfig("server.username." + i);
            ManagerFrame.removeConfig("server.password." + i);
            if (i > count)
                continue;
            boolean isAdded = i == added && (i > servers.length);
            ManagerFrame.setConfig("server.ipAddress." + i, isAdded ? ipAddress : servers[i - 1].getIpAddress());
            ManagerFrame.setConfig("server.servicePort." + i, (isAdded ? servicePort : servers[i - 1].getServicePort()) + "");
            ManagerFrame.setConfig("server.username." + i, isAdded ? username : servers[i - 1].getUsername());
            ManagerFrame.setConfig("server.password." + i, isAdded ? password : servers[i - 1].getPassword());
        }
        ManagerFrame.saveConfig();
    }

    public ServerWorker[] getServers()
    {
        Vector<ServerWorker> vtServers = new Vector<ServerWorker>();
        for (int i = 0; i < getRoot().getChildCount(); i++)
            vtServers.add(((ServerTreeNode) getRoot().getChildAt(i)).getServer());
        return vtServers.toArray(new ServerWorker[vtServers.size()]);
    }

    /** The selected server, or the server of the selected device; null when nothing is selected. */
    public ServerWorker getServer()
    {
        Object node = tree.getLastSelectedPathComponent();
        if (node instanceof ServerTreeNode)
            return ((ServerTreeNode) node).getServer();
        if (node instanceof DeviceTreeNode)
            return ((DeviceTreeNode) node).getServer();
        return null;
    }

    /** Brings the device nodes of every connected server in line with the devices it reports. */
    public void checkDevice()
    {
        for (int i = 0; i < getRoot().getChildCount(); i++)
        {
            final ServerTreeNode serverNode = (ServerTreeNode) getRoot().getChildAt(i);
            final Equipment_T[] equipments = serverNode.getServer().getEquipments();
            SwingUtilities.invokeLater(new Runnable() {
                public void run()
                {
                    HashSet<String> hsIpAddresses = new HashSet<String>();
                    for (Equipment_T equipment : equipments)
                        hsIpAddresses.add(equipment.ipAddress);
                    for (int j = serverNode.getChildCount() - 1; j >= 0; j--)
                    {
                        DeviceTreeNode deviceNode = (DeviceTreeNode) serverNode.getChildAt(j);
                        if (!hsIpAddresses.remove(deviceNode.getIpAddress()))
                            getTreeModel().removeNodeFromParent(deviceNode);
                    }
                    for (Equipment_T equipment : equipments)
                        if (hsIpAddresses.contains(equipment.ipAddress))
                            getTreeModel().insertNodeInto(new DeviceTreeNode(equipment), serverNode, serverNode.getChildCount());
                    getTreeModel().nodeChanged(serverNode);
                }
            });
        }
    }
}
