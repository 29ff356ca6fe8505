package com.zaldatro.nms.corba.servant.Impl;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNode;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.server.Upgrader;
import com.zaldatro.nms.server.ViewPoller;
import com.zaldatro.nms.snmp.MibParameter;
import com.zaldatro.nms.util.AliasForMIB;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.omg.CORBA.IntHolder;

public class NMSBrokerImpl extends NMSBroker_Tie
{

    private final ViewPoller viewPoller = new ViewPoller();

    public String login (String username, String host)
    {
        int count = hmClients.size() + ServerFrame.getNbiWorker().getManagerCount();
        if (count >= ServerFrame.getLicense().getClient())
            return "Login session exceeded.";

        if (ServerFrame.getLicense().isExpired())
            return "License date expired.";

        if (!ServerFrame.getDbDriver().isDbAlive())
            return "Database connection failed.";

        sendSyslogEvent(String.format("User %s login from %s.", username, host), ThreadEventSender.Type.SYSLOG_LOGIN);
        ServerFrame.getDbDriver().addLog_LoginLogout(username, host, Language.ClientActCodeLogin.id);
        ServerFrame.getFrame().printTimeln(String.format("User %s login from %s.", username, host));

        return null;
    }

    @Override
    public void logout (String client, int action)
    {
        ClientSession client1 = hmClients.get(client);
        if (client1 == null)
            return;

        removeClient(client1.id);
        logout(client1.username, client1.host, action);
    }

    public void logout (String username, String host, int actionCode)
    {
        sendSyslogEvent(String.format("User %s logout from %s.", username, host), ThreadEventSender.Type.SYSLOG_LOGOUT);
        ServerFrame.getDbDriver().addLog_LoginLogout(username, host, actionCode);
        ServerFrame.getFrame().updateUserStatus();
        ServerFrame.getFrame().printTimeln(String.format("User %s logout from %s.", username, host));
    }

    @Override
    public NMSAgent[] getAgents()
    {
        return this.getPolledAgents();
    }

    @Override
    public NMSMibProp[] getMibTemplates(int agentDbId)
    {
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        if (agent == null) return new NMSMibProp[0];
        return agent.getMibTemplates();
    }

    @Override
    public NMSEvent[] getAgentMibProps(int id)
    {
        NMSAgentImpl agent = getPolledAgent(id);
        if (agent != null && agent.isConnected()) {
            Vector<NMSSystemEventImpl> vt = new Vector<>(agent.getMibBriefProperties());
            return vt.toArray(new NMSSystemEventImpl[0]);
        }

        return new NMSEvent[0];
    }

    @Override
    public NMSAlarmEvent[] getAgentAlarmEvents(int id)
    {
        NMSAgentImpl agent = getPolledAgent(id);
        if (agent == null) return new NMSAlarmEvent[0];

        return agent.getAlarmEvents().toArray(new NMSAlarmEvent[0]);
    }

    @Override
    public String[] getAgentIdsByUsername(String username)
    {
        return ServerFrame.getDbDriver().getAgentIds(username);
    }

    @Override
    public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps, String username)
    {
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        if (agent == null) return;
        PollingDriver driver = getPollingDriver(agent);
        if (driver == null) return;
        driver.setAgentConfig(agent, mibProps, username);
    }

    @Override
    public void addView(String clientId, int agentId, String[] oids)
    {
        if (hmClients.get(clientId) == null) return;
        NMSAgentImpl agent = getPolledAgent(agentId);
        if (agent == null) return;
        viewPoller.add(agent, clientId, oids);
    }

    @Override
    public void deleteView(String clientId)
    {
        if (hmClients.get(clientId) == null) return;
        viewPoller.delete(clientId);
    }
    private final Map<String, ClientSession> hmClients = Collections.synchronizedMap(new HashMap<>());
    // 升级
    private Upgrader upgrader;

    @Override
    public NMSUpgrader getUpgrader()
    {
        return upgrader.getUpgrader();
    }
    @Override
    public void editUpgrader(NMSUpgrader upgrader)
    {
        this.upgrader.editUpgrader(upgrader);
    }

    @Override
    public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
    {
        status.value = upgrader.getStatus();
        type.value = upgrader.getType();
        return upgrader.getUpgrades();
    }


    @Override
    public int getUserTree(String username)
    {
        return ServerFrame.getDbDriver().getUserTree(username);
    }

    @Override
    public void setUserTree(String username, int id)
    {
        ServerFrame.getDbDriver().setUserTree(username, id);
    }

    @Override
    public NMSNodeItem[] getTreeNodes(int tree_id, String userName)
    {
        return ServerFrame.getDbDriver().getTreeNodes(tree_id, userName);
    }

    @Override
    public boolean editTreeNode(String client, int tree, int node, String name)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        NMSTreeNodeImpl aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        if (aNode.name.equals(name)) return true;

        if (!ServerFrame.getDbDriver().editTreeNode(aClient.username, tree, node, name)) return false;

        String oldName = aNode.name;
        aNode.name = name;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(oldName).append(" --> ").append(name).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();

        this.addUserActionLog(aClient.username, Language.ClientActCodeEdtName.id, content);

        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_NAME_CHANGED, aNode, aClient);
        return true;
    }

    @Override
    public boolean editTreeNodeRole(String clientId, int treeId, int nodeId, String roleIds)
    {
        ClientSession client = getClient(clientId);
        if (client == null) return false;

        if (!ServerFrame.getDbDriver().editTreeNodeRole(nodeId, roleIds)) return false;
        NMSTreeNodeImpl node = ServerFrame.getDbDriver().getTreeNode(treeId, nodeId);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREE_NODE_ROLE_CHANGED, node, client);
        return true;
    }

    @Override
    public NMSTreeLink[] getTreeLinks(int tree_id, String userName)
    {
        return ServerFrame.getDbDriver().getTreeLinks(tree_id, userName);
    }

    @Override
    public boolean editAlias(String clientId, int treeId, int agentId, String[][][] texts)
    {
        ClientSession client = hmClients.get(clientId);
        if (client == null) return false;

        NMSAgentImpl agent = this.getPolledAgent(agentId);
        if (agent == null) return false;

        Vector<AliasForMIB> vtAliases = agent.getDBAlias(agentId);
        for (int rack = 0; rack < texts.length; rack++) {
            for (int side = 0; side < texts[0].length; side++) {
                String aliasSide = agent.getAliasSide(side);
                if (aliasSide == null) continue;
                for (int index = 0; index < texts[0][0].length; index++) {
                    String txt = texts[rack][side][index];
                    String name = String.format("%s.%s.%s", aliasSide, rack, index + 1);
                    if (txt.equals("\0")) continue;

                    AliasForMIB alias = null;
                    for (AliasForMIB a : vtAliases) {
                        if (a.key.equalsIgnoreCase(name)) {
                            alias = a;
                            break;
                        }
                    }

                    if (alias == null || alias.value.equals(txt)) continue;

                    // single quotes are doubled so the alias text stays inside the SQL literal
                    String query = String.format("UPDATE alias SET name='%s' WHERE "
                            + "node_id=%s AND rack_id=%s AND site_id=%s AND idx=%s", txt.replace("'", "''"), agentId, rack, side, index + 1);
                    if (!this.dbExecute(query)) return false;

                    int actionId = Language.ClientActCodeEdtAlias.id;
                    String content = new StringBuilder()
                            .append(Language.ClientActContentCodeNode.id).append(":").append(agentId).append(",")
                            .append(alias.value).append(" --> ").append(txt).append(",")
                            .append(Language.ClientActContentCodeTree.id).append(":").append(treeId)
                            .toString();
                    this.addUserActionLog(client.username, actionId, content);

                    NMSEvent[] elements = { new NMSSystemEventImpl(0, name, txt) };
                    NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, agent, elements);
                    this.addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, message, null);
                }
            }
        }

        agent.checkInventory();
        return true;
    }


    //------------------------------------
    // Clients
    //------------------------------------


    @Override
    public boolean ping(String clientId)
    {
        if (clientId.equals("")) return true;
        return hmClients.containsKey(clientId);
    }


    @Override
    public int addTreeNode(String client, int tree, int parent, String name)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return -1;

        int id = ServerFrame.getDbDriver().addTreeNode(aClient.username, tree, parent, name);
        if (id == -1) return -1;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeChild.id).append(":").append(id).append(",")
                .append(Language.ClientActContentCodeParent.id).append(":").append(parent).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();

        this.addUserActionLog(aClient.username, Language.ClientActCodeAddNode.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, id);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_ADDED, aNode, aClient);

        return id;
    }

    @Override
    public boolean addTreeNodeProduct(String client, int tree, int node, int productTree, int productNode)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().addTreeNodeProduct(aClient.username, tree, node, productTree, productNode))
            return false;

        for (NMSNodeItem n : this.getNodeNodes(productTree, productNode, aClient.username))
            if (n.nodeTypeId > 1) {
                NMSAgentImpl agent = this.getPolledAgent(n.nodeDBId);
                if (agent != null) {
                    for (NMSAgentImpl.DeviceInterface inf : agent.getInterfaces())
                        inf.resetRemote();
                }
            }

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeChild.id).append(":").append(productNode).append(",")
                .append(Language.ClientActContentCodeParent.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeAddNode.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_CHANGED, aNode, aClient);

        return true;
    }

    @Override
    public boolean deleteTreeNode(String clientId, int tree, int parent, int node)
    {
        ClientSession client = this.getClient(clientId);
        if (client == null) return false;

        NMSTreeNode tNode = ServerFrame.getDbDriver().getTreeNode(tree, node);

        if (!ServerFrame.getDbDriver().deleteTreeNode(client.username, tree, parent, node)) return false;

        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_DELETED, tNode, client);
        return true;
    }

    @Override
    public boolean moveTreeNodeBackward(String client, int tree, int parent, int node, int index, int previous)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, previous, index))) return false;
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, node, index - 1))) return false;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeMoveNodeUp.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVE_BACKWARD, aNode, aClient);

        return true;
    }

    @Override
    public boolean moveTreeNodeForward(String client, int tree, int parent, int node, int index, int next)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, next, index))) return false;
        if (!ServerFrame.getDbDriver().dbExecute(DbSql.updateTreeLinkIndex(tree, parent, node, index + 1))) return false;

        String content = new StringBuilder()
                .append(Language.ClientActContentCodeNode.id).append(":").append(node).append(",")
                .append(Language.ClientActContentCodeTree.id).append(":").append(tree)
                .toString();
        this.addUserActionLog(aClient.username, Language.ClientActCodeMoveNodeDown.id, content);

        NMSTreeNode aNode = ServerFrame.getDbDriver().getTreeNode(tree, node);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREENODE_MOVE_FORWARD, aNode, aClient);

        return true;
    }

    @Override
    public boolean addTree(String user, String name, int type)
    {
        NMSNodeItem node = ServerFrame.getDbDriver().addTree(user, name, type);
        if (node == null) return false;

        this.addUserActionLog(user, Language.ClientActCodeAddTree.id, new StringBuilder()
                .append(Language.ClientActContentCodeNode.id)
                .append(":")
                .append(node.nodeDBId)
                .toString());
        return true;
    }

    @Override
    public boolean deleteTree(String client, int tree)
    {
        ClientSession aClient = getClient(client);
        if (aClient == null) return false;

        if (!ServerFrame.getDbDriver().deleteTree(aClient.username, tree)) return false;

        NMSTreeImpl event = new NMSTreeImpl(tree);
        this.addClientEvent(NMSClientEventImpl.TYPE.TREE_DELETED, event, aClient);
        return true;
    }

    @Override
    public NMSTreeLink[] getNodeLinks(int tree, int node, String user)
    {
        return ServerFrame.getDbDriver().getNodeLinks(tree, node, user);
    }

    @Override
    public NMSNodeItem[] getNodeNodes(int tree, int node, String user)
    {
        return ServerFrame.getDbDriver().getNodeNodes(tree, node, user);
    }

    //-------------------------------------
    // Batches
    //-------------------------------------


    @Override
    public int createBatch(String worker_name, String name, int ppp, int prm)
    {
        return ServerFrame.getDbDriver().createBatch(worker_name, name, ppp, prm);
    }


    @Override
    public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val)
    {
        return ServerFrame.getDbDriver().insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
    }


    @Override
    public NMSBatch getBatch(String worker_name, int batch_id)
    {
        return ServerFrame.getDbDriver().getBatch(worker_name, batch_id);
    }


    @Override
    public NMSBatch getBatchResult(String worker_name, int batch_id)
    {
        return ServerFrame.getDbDriver().getBatchResult(worker_name, batch_id);
    }


    @Override
    public NMSBatch[] getBatches(String worker_name)
    {
        return ServerFrame.getDbDriver().getBatches(worker_name);
    }

    //-----------------------------
    // Objects
    //-----------------------------


    @Override
    public int putObject(int tree_id, int node_id, byte[] str)
    {
        return ServerFrame.getDbDriver().putObject(tree_id, node_id, str);
    }


    @Override
    public byte[] getObject(int tree_id, int node_id)
    {
        return ServerFrame.getDbDriver().getObject(tree_id, node_id);
    }


    @Override
    public int clrObject(int tree_id, int node_id)
    {
        return ServerFrame.getDbDriver().clrObject(tree_id, node_id);
    }


    //---------------------------------
    // Templates
    //---------------------------------


    @Override
    public int createTemplate(String worker_name, String name, int ppp, int prm)
    {
        return ServerFrame.getDbDriver().createTemplate(worker_name, name, ppp, prm);
    }


    @Override
    public int removeTemplate(String worker_name, int template_id)
    {
        return ServerFrame.getDbDriver().removeTemplate(worker_name, template_id);
    }


    @Override
    public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val)
    {
        return ServerFrame.getDbDriver().insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
    }


    @Override
    public int removeFromTemplate(String worker_name, int id)
    {
        return ServerFrame.getDbDriver().removeFromTemplate(worker_name, id);
    }


    @Override
    public NMSBatch getTemplate(String worker_name, int template_id)
    {
        return ServerFrame.getDbDriver().getTemplate(worker_name, template_id);
    }


    @Override
    public NMSBatch[] getTemplates(String worker_name)
    {
        return ServerFrame.getDbDriver().getTemplates(worker_name);
    }


    //-------------------------------------------------
    // Speedy Query
    //-------------------------------------------------

    @Override
    public NMSMibParameter[] getDeviceMibParameters(int device, String[] oids)
    {
        NMSAgentImpl agent = getPolledAgent(device);

        if (agent == null) return new NMSMibParameter[0];

        ArrayList<NMSMibParameter> ls = new ArrayList<>();

        for (String oid : oids) {
            String[] es = oid.split("\\.");
            if (es.length >= 2) {
                String name = es[0];
                String index = oid.substring((name.length() + 1));
                MibParameter mibParam = agent.getMibParameter(name, index);
                if (mibParam != null) {
                    ls.add(new NMSMibParameterImpl(name, index, mibParam.value, mibParam.bytes));
                }
            }
        }

        return ls.toArray(new NMSMibParameterImpl[0]);
    }
}
