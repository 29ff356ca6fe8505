/*
 * Runs the server side of a network monitoring service. startBrokerService opens the database,
 * checks the license date, loads polling drivers and their agents from the database, starts trap
 * receivers for the agents' trap ports, and starts two daemon threads. Clients call login, logout,
 * addMessage and many database pass-through methods. Admin messages rebuild drivers, agents and
 * trap receivers in place, and most other results are queued in vtMessages. The sender thread
 * drains that queue to every session in hmClients except the announcer, while the regular task
 * thread queues alarm syncs and, after midnight, purges history and may back up the database.
 */
package com.zaldatro.nms.servant.Impl;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgent;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.servant.NMSBatch;
import com.zaldatro.nms.servant.NMSBroker_Tie;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessage;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSNodeItem;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.servant.NMSTreeLink;
import com.zaldatro.nms.servant.NMSWorker;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

//终端发来消息的处理
public class NMSBrokerImpl extends NMSBroker_Tie 
{
    /**
     * Each step must succeed before the next one runs, and the method returns false at the first
     * failure. Nothing done by an earlier step is rolled back here, so the database connection
     * opened first stays open when a later check fails. Trap receivers are set up after the
     * polling drivers because their ports come from the agents those drivers hold.
     */
    public boolean startBrokerService() 
    {
        /*********************************************************************/
        //检查数据库连接
        if (!ServerFrame.getDbDriver().initConnection(ServerFrame.getPropConfig().getProperty("dbPara")))
        {//连接数据库
            return false;
        }

        // The license date check reads its input from the "sys1" property of the server
        // configuration, the same value the regular task thread checks again on every cycle.
        if (!ServerFrame.getLicense().checkServerValidDate(ServerFrame.getPropConfig().getProperty("sys1")))
        {//检测license中的服务器日期
            return false;
        }

        // This fails when there is no active broker, or when a license product or agent-count
        // check rejects an agent while the drivers are loading.
        if (!initPollingDriver()) 
        {//初始化采集器
            return false;
        }

        // The result of trap setup is not checked here, so a port that cannot be opened only
        // prints "Failed." and does not stop the service from starting.
        initTrapReceiver();//初始化设备trap上报监听

        ServerFrame.getDbDriver().startThread();//启动数据库操作线程

        /*********************************************************************/
        //启动服务器中消息发送线程和定期任务检测线程
        
        //等待client向server发送message，server会触发消息线程向client发送message
        threadServerMessageSender = new ThreadServerMessageSender();
        //定期任务检测线程
        threadRegularTaskChecker = new ThreadRugularTaskChecker();

        // Both threads are created only here, so the two thread fields stay null until a start
        // call has passed every earlier check.
        threadServerMessageSender.start();
        threadRegularTaskChecker.start();

        System.gc();

        return true;
    }
        
    //停止监控服务
    public void stopBrokerService() 
    {
        // The stop notice goes straight to each client's worker and not through vtMessages,
        // because the queue is cleared next and the sender thread is stopped below.
        NMSMessageImpl stopMessage = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_SERVICE_STOP);//标记
        // Any pending messages are discarded, so clients receive the stop notice without the
        // backlog that was still waiting to be sent.
        vtMessages.clear();//消息队列
        // getClients returns a snapshot array, so the map lock is not held while each worker is
        // called.
        for (ClientSession client : getClients())
        {//直接通知在线用户服务停止
            try
            {
                client.worker.addMessage(stopMessage);
            }
            catch (Exception e)
            {
                // Each client failure is only logged, so one broken connection does not stop the
                // notice from reaching the remaining clients.
                Debugger.print(e);
            }
        }
        // Clearing the sessions before the final status update makes the displayed online user
        // count drop to zero.
        hmClients.clear();//在线用户表

        removePollingDrivers();//采集代理队列
        removeTrapReceivers();//trap信息监听队列

        ServerFrame.getDbDriver().stopThread();//停止数据库线程

        // The null checks let this method run after a start that failed early, when the two
        // threads were never created.
        if (null != threadRegularTaskChecker) {//停止定期检测任务线程
            threadRegularTaskChecker.stopThread();
        }

        if (null != threadServerMessageSender) {//停止发送信息线程
            threadServerMessageSender.stopThread();
        }

        (ServerFrame.getFrame_2()).updateUserStatus(hmClients.size());
    }
    
    //采集器/驱动程序 线程
    private final List<PollingDriver> vtPollingDrivers = Collections.synchronizedList(new Vector<PollingDriver>());
    
    //监听trap变化的线程
    private List<TrapReceiver> vtTrapReceivers = Collections.synchronizedList(new Vector<TrapReceiver>());
    
    //客户端session会话
    private final Map<String, ClientSession> hmClients = Collections.synchronizedMap(new HashMap<String, ClientSession>());
    
    //消息队列
    private final List<NMSMessageImpl> vtMessages = Collections.synchronizedList(new Vector<NMSMessageImpl>());
    
    /**
     * Assigned only in startBrokerService after the database, license and driver checks pass;
     * stopBrokerService tests it for null for that reason.
     */
    private ThreadServerMessageSender threadServerMessageSender;//消息发送线程 
    
    private DaemonThread threadRegularTaskChecker;//定期任务检测线程

    //初始化监控器
    private boolean initPollingDriver() 
    {
        // Loading always starts from an empty list: any drivers still present have their agents
        // removed and their threads stopped first, so a reload does not leave two threads polling
        // the same driver.
        if (0 != vtPollingDrivers.size()) {
            removePollingDrivers();//清空绑定的采集器
        }

        // A null active broker ends loading with false before any driver is created or started.
        DbData.DbDataBroker dataBroker = ServerFrame.getDbDriver().getActiveBroker();//数据库中根据broker_id获取broker设备信息

        if (null == dataBroker)
        {
            return false;
        } 
        else 
        {
            DbData.DbDataAgentDriver dataAgentDriver;
            String msg;

            //加载所有的采集器
            for (DbData.DbDataAgentDriver _dataAgentDriver : dataBroker.agentsDrivers) 
            {
                dataAgentDriver = _dataAgentDriver;
                
                msg = "\tLoading polling driver <" + dataAgentDriver.name + "> :";
                (ServerFrame.getFrame_2()).println(msg);
                
                //创建采集线程
                PollingDriver pollingDriver = new PollingDriver(dataAgentDriver);

                // product records the device type of the first agent in this driver, and every
                // following agent in the same driver is checked against it. Both product and
                // agentNum restart at 0 for each driver. For example, if the first agent has type
                // 5 and the second has type 7, the call becomes checkProduct(7, 5).
                int product = 0;
                //若设备存在
                if (0 != dataAgentDriver.agents.length) 
                {
                    //连接所有的agent
                    int agentNum = 0;
                    for (DbData.DbDataAgent dataAgent : dataAgentDriver.agents) 
                    {
                        String agentName = dataAgent.agentName;//name
                        String agentIpAddr = dataAgent.ipAddress;//ip

                        //从DB中获取设备类型名称
                        String deviceTypeName = (ServerFrame.getDbDriver()).getDeviceTypeName("" + dataAgent.deviceType);

                        msg = "\t\tAgent <" + agentName + ", " + agentIpAddr + ", " + deviceTypeName + ">... ";
                        (ServerFrame.getFrame_2()).print(msg);

                        // Zero serves as "not yet set", so an agent whose deviceType is 0 leaves
                        // the reference type open for the next agent in the driver.
                        if (0 == product) 
                        {
                            product = dataAgent.deviceType;
                        }
                        
                        //产品类型检测,与当前类型一致
                        if (!ServerFrame.getLicense().checkProduct(dataAgent.deviceType, product)) 
                        {//若检测不通过
                            (ServerFrame.getFrame_2()).println("Failed.");
                            // Returning here leaves the drivers loaded earlier already running and
                            // listed, while this driver, with the agents added so far, is neither
                            // started nor added to vtPollingDrivers.
                            return false;
                        }
                        
                        //设备数目超过限制
                        agentNum++;
                        // agentNum counts only the agents of the current driver, increasing by one
                        // per agent before the limit check, so the third agent of a driver calls
                        // checkAgentNum(3).
                        if (!ServerFrame.getLicense().checkAgentNum(agentNum))
                        {//若检测不通过
                            (ServerFrame.getFrame_2()).println("Failed.");
                            return false;
                        }
                        
                        //创建设备agent
                        NMSAgentImpl agent = NMSAgentImpl.createAgent(dataAgent);
                        pollingDriver.addAgent(agent);

                        (ServerFrame.getFrame_2()).println("OK.");
                    }
                }
                else 
                {
                    (ServerFrame.getFrame_2()).println("\t\t... no agents.");//设备不存在
                }

                /***********************************************************/
                
                //***************************开启采集线程***************************//
                pollingDriver.startThread();
                
                //记录采集器所属的所有采集线程
                vtPollingDrivers.add(pollingDriver);//所有的采集线程
            }
        }
        
        // Also reached when the broker has no drivers or its drivers have no agents, so an empty
        // configuration still counts as a successful load.
        return true;
    }

    //重置采集器
    private void resetPollingDriver() 
    {
        // When the service is up, every driver is rebuilt from the database, and a failed rebuild
        // stops the whole service. When the service is down, a full start is attempted instead.
        // Trap receivers are not reconciled in this method.
        ServerFrame.getFrame_2().printTimeln((new StringBuilder()).append("Reset polling drivers...").toString());
        if ((ServerFrame.getFrame_2()).isServiceUp()) 
        {
            if (!initPollingDriver()) 
            {
                (ServerFrame.getFrame_2()).stopService();
                return;
            }
        } 
        else if (!(ServerFrame.getFrame_2()).startService()) 
        {
            return;
        }
    }

    //删除采集器
    private void removePollingDrivers() 
    {
        // The list is locked for the whole loop because iterating a synchronized list is not
        // atomic by itself. This keeps other threads from adding or removing drivers during the
        // pass.
        synchronized (vtPollingDrivers) 
        {
            for (PollingDriver pollingDriver : vtPollingDrivers) 
            {//删除采集线程上的设备
                // Agents are detached from each driver before its thread is stopped, and only then
                // is the driver dropped from the list.
                pollingDriver.removeAgents();
                //停止采集线程
                pollingDriver.stopThread();
            }
            vtPollingDrivers.clear();//清空采集线程
        }
    }

    //删除指定的采集器
    private void removePollingDriver(int pollingDriverDbId) 
    {
        // Callers must first make sure this id is loaded: a null result from the lookup would make
        // the next call throw NullPointerException. messagePollingDriverChaned does that check
        // before calling.
        PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);//获取采集器
        
        //清空设备
        pollingDriver.removeAgents();
        //停止采集线程
        pollingDriver.stopThread();
        //移除采集器
        vtPollingDrivers.remove(pollingDriver);
    }

    //获取采集器  
    private PollingDriver getPollingDriver(NMSAgentImpl agent) 
    {
        // The lookup goes by the agent's dbId and not by object identity, so a freshly created
        // agent with the same id still finds its driver. The first matching driver wins, and null
        // means no driver holds that id.
        synchronized (vtPollingDrivers) 
        {
            //遍历所有的采集器
            for (PollingDriver pollingDriver : vtPollingDrivers) 
            {
                if (null != pollingDriver.getAgent(agent.dbId))//若采集器上有该设备
                {
                    return pollingDriver;
                }
            }
        }
        return null;
    }

    //根据ID获取采集器
    private PollingDriver getPollingDriver(int pollingDriverDbId) 
    {
        // Matches on the driver's database id and returns the first hit, or null when the driver
        // is not loaded.
        synchronized (vtPollingDrivers) 
        {
            for (PollingDriver pollingDriver : vtPollingDrivers) 
            {
                if (pollingDriver.dbId == pollingDriverDbId) 
                {
                    return pollingDriver;
                }
            }
        }
        return null;
    }

    //消息变更时
    private void messagePollingDriverChaned(NMSMessageImpl message) 
    {
        // Each message type reads its arguments as strings from the value fields of its
        // NMSSystemEventImpl events, and the order of those events is fixed per type.
        switch (message.type) 
        {
            case ADMIN_POLLINGDRIVER_ADDED: 
            {
                // For an added driver, the first event carries the broker's database id as a
                // string.
                String brokerDbId = ((NMSSystemEventImpl) message.events[0]).value;//broker的DB ID
                //获取指定brokerDBId的采集器
                DbData.DbDataAgentDriver[] dbAgentDrivers = (ServerFrame.getDbDriver()).getBrokerPollingDrivers(brokerDbId);

                //遍历DB中指定Broker_ID的驱动信息，添加到list中，并开启特定采集器的线程
                DbData.DbDataAgentDriver[] drivers = dbAgentDrivers;
                int length = drivers.length;
                // Only drivers not yet loaded are created and started. Drivers already in the list
                // are left untouched. No agents are attached through addAgent here, trap receivers
                // are not reconciled, and no client message is queued.
                for (int i = 0; i < length; i++) 
                {
                    DbData.DbDataAgentDriver dbAgentDriver = drivers[i];
                    //采集器尚未加载
                    if (null == getPollingDriver(dbAgentDriver.dbId)) 
                    {
                        PollingDriver pollingDriver = new PollingDriver(dbAgentDriver);
                        pollingDriver.startThread();
                        vtPollingDrivers.add(pollingDriver);

                        (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Add polling driver <").append(dbAgentDriver.name).append(">... OK.").toString());
                    }
                }

                break;
            }
            case ADMIN_POLLINGDRIVER_EDITED: 
            {
                // An edit of an unknown driver is ignored. For a known driver the code reloads
                // every driver, not only the edited one, and sends no client notification.
                int pollingDriverDbId = Integer.parseInt((((NMSSystemEventImpl) message.events[0]).value));
                if (null == getPollingDriver(pollingDriverDbId)) {
                    break;
                }
                resetPollingDriver();
            }
                break;
            case ADMIN_POLLINGDRIVER_DELETED: 
            {
                // The first event is the driver id and the second its name, and the name is used
                // only in the log line.
                int pollingDriverDbId = Integer.parseInt((((NMSSystemEventImpl) message.events[0]).value));
                String pollingDriverName = (((NMSSystemEventImpl) message.events[1]).value);

                NMSSystemEventImpl[] elements = null;
                // A driver id of 0 means "all drivers".
                if (pollingDriverDbId != 0) {
                    PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
                    if (null == pollingDriver) {
                        // An unknown driver id returns here, without the trap reset and without
                        // the client notification below.
                        return;
                    }

                    // The agent ids are captured before the driver is removed, so clients can
                    // learn which agents went away. For example, a driver polling agents 12 and 15
                    // yields two events with agentDbId "12" and "15".
                    NMSAgentImpl[] pollingAgents = pollingDriver.getAgents();
                    elements = new NMSSystemEventImpl[pollingAgents.length];
                    for (int i = 0; i < pollingAgents.length; i++) {
                        NMSAgentImpl pollingAgent = pollingAgents[i];
                        elements[i] = new NMSSystemEventImpl(0, "agentDbId", "" + pollingAgent.dbId);
                    }

                    removePollingDriver(pollingDriverDbId);

                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Remove polling driver <").append(pollingDriverName).append(">... OK.").toString());
                } 
                else 
                {
                    removePollingDrivers();

                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Remove all polling drivers... OK.").toString());

                    // A single agentDbId of "0" tells clients that all agents were removed.
                    elements = new NMSSystemEventImpl[]{new NMSSystemEventImpl(0, "agentDbId", "0")};
                }

                // Reconciling trap receivers stops the listeners on ports that no remaining agent
                // uses.
                resetTrapReceiver();

                newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
            }
        }
    }

    //根据agentDBId获取agent
    public NMSAgentImpl getPolledAgent(int agentDbId) {
        // Returns the agent with this id from the first driver that holds it, or null when no
        // loaded driver has it.
        NMSAgentImpl pollingAgent = null;
        synchronized (vtPollingDrivers) 
        {
            Iterator iterator = vtPollingDrivers.iterator();
            while (iterator.hasNext()) 
            {
                PollingDriver pollingDriver = (PollingDriver) iterator.next();
                pollingAgent = ((NMSAgentImpl) pollingDriver.getAgent(agentDbId));
                if (null != pollingAgent) {
                    break;
                }
            }
        }
        return pollingAgent;
    }

    //获取所有的agent，遍历所有的采集线程，再遍历采集线程下的设备agent
    public NMSAgentImpl[] getPolledAgents() {
        // The agents are copied into a new array while the list lock is held, so callers can loop
        // over the result without locking. The order follows the driver list and then each
        // driver's getAgents order. The array is empty when nothing is loaded.
        Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
        synchronized (vtPollingDrivers) 
        {
            //遍历所有的采集线程
            for (PollingDriver pollingDriver : vtPollingDrivers) 
            {
                //遍历采集线程下的所有设备
                NMSAgentImpl[] pollingAgents = pollingDriver.getAgents();
                for (NMSAgentImpl pollingAgent : pollingAgents) 
                {
                    vtAgents.add(pollingAgent);
                }
            }
        }

        NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
        vtAgents.toArray(agents);

        return agents;
    }

    //清空采集线程上所有的设备/agent
    private void removePolledAgents() 
    {
        // The agents are emptied from every driver, but the driver threads keep running and stay
        // in the list.
        synchronized (vtPollingDrivers) 
        {
            for (PollingDriver pollingDriver : vtPollingDrivers) 
            {
                pollingDriver.removeAgents();
            }
        }
    }

    //增加紧急列表
    public void addUrgentPolledAgent(NMSAgentImpl agent) {
        // The agent must belong to a loaded driver: a null driver here would make the call throw
        // NullPointerException.
        PollingDriver pollingDriver = getPollingDriver(agent);
        pollingDriver.addUrgentAgent(agent);
    }

    //被轮询设备变更时的处理，并通知Client
    private void messagePolledAgentChaned(NMSMessageImpl message) {
        // agentDbId keeps the last id parsed in the switch, and that value is what the final
        // notification carries. For ENABLED with the events [driver 3, agent 8, agent 9], the
        // notification sends "9", even when agent 9 was already being polled.
        int agentDbId = 0;

        NMSAgentImpl agent = null;
        String agentName = null;
        String agentIpAddr = null;
        String deviceTypeName = null;

        switch (message.type) 
        {
            case ADMIN_AGENT_EDITED: 
            {
                // The agent is rebuilt from its updated database row, not patched in place.
                agentDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);

                //从agentDbId获取对应的agent
                agent = getPolledAgent(agentDbId);
                //没有对应的agent,立即返回
                if (null == agent) {
                    return;
                }

                PollingDriver pollingDriver = getPollingDriver(agent);
                // The old agent is detached before the database lookup. If no new agent can be
                // built, that same old object is put back into the same driver.
                pollingDriver.removeAgent(agent);//去除终端
                NMSAgentImpl oldAgent = agent;

                //通过agentDbId获取agent信息
                DbData.DbDataAgent dataAgent = (ServerFrame.getDbDriver()).getAgentById("" + agentDbId);
                
                //修改后重置agent
                agent = null == dataAgent ? null : NMSAgentImpl.createAgent(dataAgent);
                if (null == agent) {
                    pollingDriver.addAgent(oldAgent);
                    // When the agent is restored, the method returns here, skipping the trap reset
                    // and the client notification.
                    return;
                }
                pollingDriver.addAgent(agent);//添加终端
                // The new agent is also passed to addUrgentAgent right after it is added.
                pollingDriver.addUrgentAgent(agent);//紧急上报

                agentName = agent.name;
                agentIpAddr = agent.ipAddress;
                deviceTypeName = (ServerFrame.getDbDriver()).getDeviceTypeName("" + agent.deviceType);
                
                //显示
                (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Reset Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
                break;
            }
            case ADMIN_AGENT_DELETED:
            case ADMIN_POLLEDAGENT_DISABLED:{
            // Deletion and disabling are handled the same way: the agent stops being polled. An id
            // of 0 empties every driver while the driver threads keep running.
            agentDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);
            if (agentDbId == 0) {
                removePolledAgents();
                (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Remove all agents... OK.").toString());
            } else 
            {
                agent = getPolledAgent(agentDbId);
                if (null == agent) {
                    // An unknown agent id returns without a trap reset or a notification.
                    return;
                }

                PollingDriver pollingDriver = getPollingDriver(agent);
                pollingDriver.removeAgent(agent);

                agentName = agent.name;
                agentIpAddr = agent.ipAddress;
                deviceTypeName = (ServerFrame.getDbDriver()).getDeviceTypeName("" + agent.deviceType);
                (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Remove Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
            }
            break;
        }
        case ADMIN_POLLEDAGENT_ENABLED: {
            // The first event is the target driver's id, and every event after it holds one agent
            // id to enable there.
            int pollingDriverDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[0]).value);

            PollingDriver pollingDriver = getPollingDriver(pollingDriverDbId);
            if (null == pollingDriver) {
                return;
            }

            for (int i = 1; i < message.events.length; i++) {
                agentDbId = Integer.parseInt(((NMSSystemEventImpl) message.events[i]).value);
                // An agent that is already polled by any driver is skipped. Only ids with no
                // loaded agent are built from the database and added.
                agent = getPolledAgent(agentDbId);
                if (null == agent) {
                    DbData.DbDataAgent dataAgent = (ServerFrame.getDbDriver()).getAgentById("" + agentDbId);
                    agent = NMSAgentImpl.createAgent(dataAgent);
                    pollingDriver.addAgent(agent);
                    pollingDriver.addUrgentAgent(agent);

                    agentName = agent.name;
                    agentIpAddr = agent.ipAddress;
                    deviceTypeName = (ServerFrame.getDbDriver()).getDeviceTypeName("" + agent.deviceType);

                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Add Agent <").append(agentName).append(", ").append(agentIpAddr).append(", ").append(deviceTypeName).append(">... OK.").toString());
                }
            }
        }
        break;
    }

		//查看trapReceiver中是否存在agent对应的端口，并相应的移除和添加trap监听进程
		resetTrapReceiver();
		
		//Server新建MESSAGE后，在下面发送给已登录用户
		NMSSystemEventImpl[] elements = {new NMSSystemEventImpl(0, "agentDbId", "" + agentDbId)};
		// Every branch that did not return reaches this point: trap receivers are reconciled with
		// the current agents, and clients get a SERVER_POLLING_CHANGED message carrying agentDbId.
		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
    }

    //TRAP事件监听
    private void initTrapReceiver() 
    {
    	// Creates one receiver per distinct agent trap port, so agents on ports 162, 162 and 1162
    	// produce two receivers. A receiver stays in the list even when startReceive fails, so
    	// later resets treat its port as covered and do not create another one.
    	if (0 != vtTrapReceivers.size())
    	{//移除trapReceiver
    		removeTrapReceivers();
    	}
    	
    	for (NMSAgentImpl agent : getPolledAgents()) 
        {//遍历所有的agent
    		if (null == getTrapReceiver(agent.trapPort))
            {//若对应端口无trap监听线程，改代码运行其中
    			//监听线程存入list中
    			TrapReceiver receiver = new TrapReceiver(agent.trapPort);
    			vtTrapReceivers.add(receiver);
    			if (receiver.startReceive())
    			{//若启动监听成功
    				(ServerFrame.getFrame_2()).println("\tLoading trap receiver, port:" + agent.trapPort + ".");
    			}
    			else
    			{//启动监听失败
    				(ServerFrame.getFrame_2()).println("\tLoading trap receiver, port:" + agent.trapPort + "... Failed.");
    			}
            } 
        }
    }

    //重置TRAP监听
    private void resetTrapReceiver() 
    {
    	//遍历所有的agent
    	NMSAgentImpl[] agents = getPolledAgents();
        // The method works in two passes: first it adds receivers for agent ports that have none,
        // then it stops and removes receivers whose port no agent uses any more.
        for (NMSAgentImpl agent : agents) 
        {
        	if (null == getTrapReceiver(agent.trapPort)) 
            {//若不存在监听线程，则新增监听线程
                TrapReceiver receiver = new TrapReceiver(agent.trapPort);
                vtTrapReceivers.add(receiver);
                if (receiver.startReceive()) 
                {//开启监听
                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Add trap receiver, port:").append(agent.trapPort).append(".").toString());
                } 
                else 
                {
                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Add trap receiver, port:").append(agent.trapPort).append("... Failed!").toString());
                }
            }
        }

        // The list lock is held for the whole removal pass, because the loop changes the list
        // while walking it by index.
        synchronized (vtTrapReceivers) 
        {
            for (int i = 0; i < vtTrapReceivers.size(); i++) 
            {
                TrapReceiver receiver = vtTrapReceivers.get(i);
                int trapPort = receiver.getConfigPort();
                boolean isInUsed = false;
                for (NMSAgentImpl agent : agents) 
                {//遍历所有设备的trap端口
                    if (agent.trapPort == trapPort) 
                    {//存在对应端口
                        isInUsed = true;
                        break;
                    }
                }
                
                if (!isInUsed)
                {//不存在对应端口
                	//停止该端口的监听
                    receiver.stopReceive();
                    vtTrapReceivers.remove(receiver);
                    // Removing an element shifts the later ones down by one, so the index steps
                    // back to re-check the same slot. With [162, 1162] and only 1162 in use, 162
                    // is removed at i=0, i becomes -1 and then 0 again, and 1162 is checked next
                    // instead of being skipped.
                    i--;
                    (ServerFrame.getFrame_2()).printTimeln((new StringBuilder()).append("Remove trap receiver, port:").append(trapPort).append(".").toString());
                }
            }
        }
    }

    //根据端口得到对应的trap监听线程，支持多个端口同时连接
    private TrapReceiver getTrapReceiver(int port) 
    {
        // Returns the first receiver whose configured port matches, or null when no receiver
        // listens on it.
        synchronized (vtTrapReceivers) 
        {
            for (TrapReceiver receiver : vtTrapReceivers) 
            {
                if (receiver.getConfigPort() == port)
                {
                    return receiver;
                }
            }
        }
        return null;
    }

    //移除所有的trap监听，实际上是停止监听线程
    private void removeTrapReceivers() 
    {
        // Each receiver is stopped before the list is cleared, all under the list lock.
        synchronized (vtTrapReceivers) 
        {
            for (TrapReceiver receiver : vtTrapReceivers) 
            {
                receiver.stopReceive();
            }
            vtTrapReceivers.clear();
        }
    }

    //通过ID得到客户端会话信息
    private ClientSession getClient(String clientId) 
    {
        // Returns null for an id that has no logged-in session.
        return (ClientSession) hmClients.get(clientId);
    }

    //获取所有客户端会话信息
    public ClientSession[] getClients() 
    {
        ClientSession[] pClientTable;
        synchronized (hmClients) 
        {
            // The sessions are copied to an array under the map lock, so callers can iterate or
            // call remote workers without holding it.
            pClientTable = (ClientSession[]) hmClients.values().toArray(new ClientSession[hmClients.size()]);
        }
        return pClientTable;
    }

    //执行sql语句
    public boolean dBExecute(String str) 
    {
        // These four methods pass the client's SQL text unchanged to the database driver and
        // return its result as is.
        return (ServerFrame.getDbDriver()).dBExecute(str);
    }

    //执行查询sql语句
    public String[][] dBQuery(String str)
    {
        return (ServerFrame.getDbDriver()).dBQuery(str);
    }

    //执行查询sql语句
    public int dBQueryTableCount(String str) 
    {
        return (ServerFrame.getDbDriver()).dBQueryRowCount(str);
    }

    //执行查询sql语句
    public int dBQueryOneRecord(String str)
    {
        return (ServerFrame.getDbDriver()).dBQueryOneRecord(str);
    }

    //将NMSMessageImpl类型的数据保存到消息队列中
    public void newMessage(NMSMessageImpl message) 
    {
        // Three message types jump to the front of the queue and all others are appended. With a
        // queue [A, B], adding SNMPSET_SUCCEED S gives [S, A, B]. Two front-inserted messages come
        // out newest first.
        switch (message.type) 
        {
            //服务器关闭、SNMP参数设置成功、SNMP参数设置失败，将message存入消息队列的第一条
            case SERVER_SERVICE_STOP:
            case SERVER_SNMPSET_SUCCEED:
            case SERVER_SNMPSET_FAILED:
            	vtMessages.add(0, message);
                break;
            default:
            	vtMessages.add(message);
        }
    }
    
    //接受client对server发送的消息 
    //，server会触发消息线程向client发送message
    public void addMessage(NMSMessage message) 
    {
        // Only NMSMessageImpl instances are accepted; any other NMSMessage would throw
        // ClassCastException here. toMessageType is called before type is read below.
        NMSMessageImpl msg = (NMSMessageImpl) message;
        msg.toMessageType();
        
        //打印该message
        Debugger.print((new StringBuilder()).append("Server receive message:").append(msg).toString(), false);
        
        switch (msg.type) 
        {
            case ADMIN_AGENT_EDITED: //修改设备
            case ADMIN_AGENT_DELETED://删除设备
            case ADMIN_POLLEDAGENT_ENABLED://设备轮询激活
            case ADMIN_POLLEDAGENT_DISABLED://设备轮询停止
            	messagePolledAgentChaned(msg);
                break;
            case ADMIN_POLLINGDRIVER_ADDED://添加采集器
            case ADMIN_POLLINGDRIVER_EDITED://修改存在的采集器
            case ADMIN_POLLINGDRIVER_DELETED://删除存在的采集器
            	messagePollingDriverChaned(msg);
                break;
            // A broker change reloads every driver and then tells clients with agentDbId "0" that
            // everything may have changed. Trap receivers are not reconciled on this path.
            case ADMIN_BROKER_CHANGED:
            	resetPollingDriver();
                NMSSystemEventImpl[] elements = {new NMSSystemEventImpl(0, "agentDbId", "0")};
                newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
                break;
            default:
            	// Any other type is queued and forwarded to the other clients as received.
            	newMessage(msg);
        }
    }

    //通知所有设备的告警事件
    //即获取所有采集线程上的设备，再获取该设备上的所有信息，若有告警事件，都需要通知
    private void announceAgentAlarmEvents() 
    {
    	// Queues one SERVER_ALARMEVENT_SYNC message per agent that currently has alarm events, and
    	// none for agents without alarms. The regular task thread calls this on every cycle.
    	NMSAgentImpl[] agents = getPolledAgents();
        for (NMSAgentImpl agent : agents) 
        {
            Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
            NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
            vtAlarmEvents.toArray(events);

            if (events.length == 0) 
            {
                continue;
            }

            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent, events));
        }
    }

    //通知对应agent告警事件
    private void announceAgentAlarmEvents(NMSAgentImpl agent) 
    {
        // A null agent is accepted and ignored, because getAgentMibProps calls this even when the
        // agent lookup failed.
        if (null == agent) 
        {
            return;
        }

        //获取改设备的所有告警信息
        Vector<NMSAlarmEventImpl> vtAlarmEvents = agent.getAlarmEvents();
        NMSAlarmEventImpl[] events = new NMSAlarmEventImpl[vtAlarmEvents.size()];
        vtAlarmEvents.toArray(events);

        if (events.length == 0) {
            return;
        }

        newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_ALARMEVENT_SYNC, agent, events));
    }

    //登入验证 ，Client登陆后，Server后发送message给客户端
    public NMSMessage login(String username, String password, String id, String host, NMSWorker worker) 
    {
    	//显示 用户尝试登录
        (ServerFrame.getFrame_2()).printTime((new StringBuilder()).append("User <").append(username).append(", ").append(host).append("> tries to login... ").toString());
        // The checks run in a fixed order: client limit, license expiry, database alive, then
        // credentials. The first one that fails decides the reply type, and no session is created.
        boolean isEvaluation = ServerFrame.getLicense().isEvaluation();

        // Every reply carries the evaluation flag as "1" or "0" under the key "isEvalutaion".
        NMSSystemEventImpl eventVersion = new NMSSystemEventImpl(0, "isEvalutaion", (new StringBuilder()).append(isEvaluation ? 1 : 0).append("").toString());

        //终端已达到接受上限
        if (hmClients.size() >= ServerFrame.getLicense().getClientNum()) 
        {
            (ServerFrame.getFrame_2()).println("Failed.");
            (ServerFrame.getFrame_2()).println((new StringBuilder()).append("\t").append(Language.Msg126).toString());
            // With a limit of 5 and 5 sessions already open, a sixth login is refused here, before
            // the password is checked.
            NMSEvent[] events = {new NMSSystemEventImpl(0, "isEvalutaion", (new StringBuilder()).append(isEvaluation ? 1 : 0).append("").toString())};
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER, events);
        }

        if (ServerFrame.getLicense().isValidDateExpired()) 
        {//license有效期已过期
            (ServerFrame.getFrame_2()).println("Failed.");
            if (isEvaluation) 
            {
                (ServerFrame.getFrame_2()).println((new StringBuilder()).append("\t").append(Language.Msg121).toString());
            } 
            else 
            {
                (ServerFrame.getFrame_2()).println((new StringBuilder()).append("\t").append(Language.Msg122).toString());
            }

            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED, new NMSEvent[]{eventVersion});
        }

        if (!(ServerFrame.getDbDriver().isDbAlive())) 
        {//数据库连接断开
            (ServerFrame.getFrame_2()).println("Failed.");
            (ServerFrame.getFrame_2()).println((new StringBuilder()).append("\t").append(Language.Msg123).toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED, new NMSEvent[]{eventVersion});
        }

        // The password arrives encoded and is decrypted before the check. A result of -1 means
        // rejected, and any other value is returned to the client as userAclNum.
        int userAcl = ServerFrame.getDbDriver().getAuthenticationUserAcl(username, Encoder.getDecryption(password));
        if (userAcl == -1) 
        {//密码验证错误
            (ServerFrame.getFrame_2()).println("Failed.");
            (ServerFrame.getFrame_2()).println((new StringBuilder()).append("\t").append(Language.Msg124).toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED, new NMSEvent[]{eventVersion});
        }

        // Sessions are keyed by client id, so a login with an id that is already present replaces
        // the older session. Log type 0 marks a login, while 1 is used for logouts and lost
        // connections.
        hmClients.put(id, new ClientSession(username, id, host, worker));
        
        //在数据库中增加登陆信息
        (ServerFrame.getDbDriver()).addUserLog(username, host, 0);
        (ServerFrame.getFrame_2()).updateUserStatus(hmClients.size());

        (ServerFrame.getFrame_2()).println("OK.");

        NMSEvent[] events = {eventVersion, new NMSSystemEventImpl(0, "userAclNum", (new StringBuilder()).append(userAcl).append("").toString())};
        //返回登录成功消息
        return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED, events);
    }

    //退出
    public void logout(String clientId) 
    {
        // An unknown id returns quietly, so a repeated logout does nothing.
        ClientSession info = (ClientSession) hmClients.get(clientId);
        if (null == info) 
        {
            return;
        }

        hmClients.remove(clientId);

        (ServerFrame.getDbDriver()).addUserLog(info.username, info.host, 1);
        (ServerFrame.getFrame_2()).updateUserStatus(hmClients.size());
        
        String msg = (new StringBuilder()).append("User <").append(info.username).append(", ").append(info.host).append("> logout.").toString();
        (ServerFrame.getFrame_2()).printTimeln(msg);
    }

    //获取所有设备
    public NMSAgent[] getAgents() 
    {
        // Returns the same snapshot array built by getPolledAgents.
        return getPolledAgents();
    }

    //获取对应设备agent的模板属性
    public NMSMibProp[] getAgentTemplateMibProps(int agentDbId) 
    {
        // An unknown agent yields an empty array instead of null.
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        if (null == agent) {
            return new NMSMibProp[0];
        }
        return agent.getTemplateMibProps();
    }

    //获取对应设备agent的Mib参数
    public NMSEvent[] getAgentMibProps(int agentDbId) 
    {
        NMSAgentImpl agent = getPolledAgent(agentDbId);
        // An agent with zero rackSlots is treated like a missing one: a disconnected message is
        // queued, even with a null agent, and an empty array is returned.
        if ((null == agent) || (agent.rackSlots == 0)) 
        {//该设备不存在或未连接
            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_DISCONNECTED, agent, null);
            newMessage(message);
            announceAgentAlarmEvents(agent);//通知该设备告警信息
            return new NMSEvent[0];
        }

        //Server新建MESSAGE后，在下面发送给已登录用户
        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_AGENT_CONNECTED, agent, null);
        // The connected message is queued before the brief MIB information is read and before the
        // agent's alarms are announced.
        newMessage(message);//设备连接事件

        //获取mibProp的接口信息
        Vector<NMSSystemEventImpl> vtMibPropsInfo = agent.getMibPropBriefInfo();
        NMSEvent[] mibPropInfos = new NMSEvent[vtMibPropsInfo.size()];
        vtMibPropsInfo.toArray(mibPropInfos);

        //通知设备告警信息
        announceAgentAlarmEvents(agent);

        return mibPropInfos;
    }

    //更新agent的配置信息
    public void updateAgentConfig(int agentDbId, NMSMibProp[] mibProps, String username) 
    {
        // Unknown agents and agents without a driver are ignored silently. The change itself is
        // applied by the driver that polls the agent.
        NMSAgentImpl agent = getPolledAgent(agentDbId);//获取设备
        if (null == agent) 
        {
            return;
        }

        PollingDriver driver = getPollingDriver(agent);//获取采集线程
        if (null == driver) 
        {
            return;
        }

        driver.setAgentConfig(agent, mibProps, username);//采集线程修改配置
    }

    //根据树ID获取树接点 
    public NMSNodeItem[] getTreeNodes(int tree_id) 
    {
        // The tree queries go straight to the database driver.
        return (ServerFrame.getDbDriver()).getTreeNodes(tree_id);
    }

    //SQL字符串字面量中的单引号转义
    private static String escapeSql(String value)
    {
        // Doubles single quotes so the value stays inside a SQL string literal, for example it's
        // becomes it''s. A null value stays null.
        return value == null ? null : value.replace("'", "''");
    }

    //编辑树接点
    public boolean editTreeNode(String clientId, int treeId, int nodeId, String name) 
    {
        ClientSession client = getClient(clientId);
        if (null == client) 
        {
            return false;
        }

        // Builds text such as exec nodeUpdate 'user', 7, 'name', 2. Only the two strings are
        // escaped, because nodeId and treeId are ints.
        String sqlstr = (new StringBuilder()).append("exec nodeUpdate '").append(escapeSql(client.username)).append("', ").append(nodeId).append(", '").append(escapeSql(name)).append("', ").append(treeId).toString();
        String[][] result = dBQuery(sqlstr);
        
        //树配置修改失败
        if (result == null) 
        {
            return false;
        }
        // Success requires a result with at least two rows, with "0" in row 1, column 0. Any other
        // value is treated as a failed update.
        if (!(result[1][0].equals("0"))) 
        {
            return false;
        }

        // In tree 1 the node id is the agent's database id, so the polled agent's name is also
        // updated in memory and clients get a polling change.
        if (treeId == 1) 
        {//若为固定树（轮询树）
            NMSAgentImpl pollingAgent = getPolledAgent(nodeId);
            if (null == pollingAgent) 
            {//对应的采集代理不存在
                return false;
            }

            //更新采集代理的名称
            pollingAgent.name = name;
            NMSSystemEventImpl[] elements = {new NMSSystemEventImpl(0, "agentDbId", "" + nodeId)};
            
            //每当Client发送树节点更改的消息，server端就会让所有client同步更新树配置
            newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, elements));
        } 
        else 
        {//其他树 
            // For other trees, clients receive the tree id, node id and new name so they can
            // rename the node locally.
            NMSEvent[] elements = {new NMSSystemEventImpl(0, "nodeDBTreeId", "" + treeId), new NMSSystemEventImpl(0, "nodeDBId", "" + nodeId), new NMSSystemEventImpl(0, "newName", name)};
            NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TREE_CHANGED, elements);
            newMessage(message);
        }

        return true;
    }

    //树连接信息
    public NMSTreeLink[] getTreeLinks(int tree_id) 
    {
        return (ServerFrame.getDbDriver()).getTreeLinks(tree_id);
    }
    
    /**
     * An empty id always answers true without a lookup, and a null id would throw
     * NullPointerException. Otherwise the answer is whether a session exists for the id.
     */
    public boolean ping(String clientId) 
    {
        //空clientId直接返回true
        if (clientId.equals("")) 
        {
            return true;
        }
        //查询该client是否存在
        return hmClients.containsKey(clientId);
    }
    
    /**
     * These tree methods forward to the database driver unchanged and, unlike editTreeNode, do no
     * session check and queue no client message.
     */
    public NMSNodeItem addDBNode(String workerName, String nodeName, int typeId, int treeId) 
    {
        return (ServerFrame.getDbDriver()).nodeInsert(workerName, nodeName, typeId, treeId);
    }

    public int copyDBNode(String workerName, int fromTreeId, int toTreeId, int parentId, int nodeId, int index) 
    {
        return (ServerFrame.getDbDriver()).copyDBTreeNode(workerName, fromTreeId, toTreeId, parentId, nodeId, index);
    }

    public int removeDBNode(String workerName, int treeId, int parentId, int index) 
    {
        return (ServerFrame.getDbDriver()).deleteNode(workerName, treeId, parentId, index);
    }
    
    public NMSNodeItem addDBTree(String workerName, String treeName, int treeType) 
    {
        return (ServerFrame.getDbDriver()).treeInsert(workerName, treeName, treeType);
    }

    public int removeDBTree(String workerName, int treeId) 
    {
        return (ServerFrame.getDbDriver()).treeDelete(workerName, treeId);
    }

    public int addDBTreeLink(String workName, int treeId, int parentId, int childId, int index) 
    {
        return (ServerFrame.getDbDriver()).treeLinkInsert(workName, treeId, parentId, childId, index);
    }

    public NMSNodeItem[] selectNodes(int tree_id, int node_id) 
    {
        return (ServerFrame.getDbDriver()).selectNodes(tree_id, node_id);
    }

    public NMSTreeLink[] selectNodeLinks(int tree_id, int node_id)
    {
        return (ServerFrame.getDbDriver()).selectNodeLinks(tree_id, node_id);
    }
    
    /*********************************************************************************************/

    //批量创建batch
    public int createBatch(String worker_name, String name, int ppp, int prm) 
    {
        // The batch methods forward their arguments unchanged to the database driver.
        return (ServerFrame.getDbDriver()).createBatch(worker_name, name, ppp, prm);
    }

    public int insertToBatch(String worker_name, int batch_id, String agent_id, String prop, String row, String val) 
    {
        return (ServerFrame.getDbDriver()).insertToBatch(worker_name, batch_id, agent_id, prop, row, val);
    }

    public NMSBatch getBatch(String worker_name, int batch_id) 
    {
        return (ServerFrame.getDbDriver()).getBatch(worker_name, batch_id);
    }

    public NMSBatch getBatchResult(String worker_name, int batch_id)
    {
        return (ServerFrame.getDbDriver()).getBatchResult(worker_name, batch_id);
    }

    public NMSBatch[] getBatches(String worker_name) 
    {
        return (ServerFrame.getDbDriver()).getBatches(worker_name);
    }
    
    /*********************************************************************************************/

    //数据库对象
    public int putObject(int tree_id, int node_id, byte[] str) 
    {
        // Object storage is keyed by tree id and node id and handled entirely by the database
        // driver.
        return (ServerFrame.getDbDriver()).putObject(tree_id, node_id, str);
    }

    public byte[] getObject(int tree_id, int node_id) 
    {
        return (ServerFrame.getDbDriver()).getObject(tree_id, node_id);
    }

    public int clrObject(int tree_id, int node_id) 
    {
        return (ServerFrame.getDbDriver()).clrObject(tree_id, node_id);
    }
    
    /*********************************************************************************************/

    //模板
    public int createTemplate(String worker_name, String name, int ppp, int prm) 
    {
        // The template methods forward unchanged to the database driver, just like the batch
        // methods.
        return (ServerFrame.getDbDriver()).createTemplate(worker_name, name, ppp, prm);
    }

    public int removeTemplate(String worker_name, int template_id) 
    {
        return (ServerFrame.getDbDriver()).removeTemplate(worker_name, template_id);
    }

    public int insertToTemplate(String worker_name, int template_id, String agent_id, String prop, String row, String val) 
    {
        return (ServerFrame.getDbDriver()).insertToTemplate(worker_name, template_id, agent_id, prop, row, val);
    }

    public int removeFromTemplate(String worker_name, int id) 
    {
        return (ServerFrame.getDbDriver()).removeFromTemplate(worker_name, id);
    }

    public NMSBatch getTemplate(String worker_name, int template_id) 
    {
        return (ServerFrame.getDbDriver()).getTemplate(worker_name, template_id);
    }

    public NMSBatch[] getTemplates(String worker_name) 
    {
        return (ServerFrame.getDbDriver()).getTemplates(worker_name);
    }

    /*********************************************************************************************/

    //通过ID编辑AlarmLog
    public boolean editAlarmLog(String clientId, int dbId, boolean isAck)
    {
        // Requires a logged-in session and passes the whole session object to the database layer.
        // No client message is queued here.
        ClientSession client = getClient(clientId);
        if (null == client) {
            return false;
        }

        return (ServerFrame.getDbDriver()).editAlarmLog(client, dbId, isAck);
    }

    //报告事件确认，更新数据库TrapLog
    public boolean editTrapLog(String clientId, int dbId, boolean isAck) 
    {
        ClientSession client = getClient(clientId);
        if (null == client) 
        {
            return false;
        }

        // Clients are notified only after the database update reports success.
        if (!(ServerFrame.getDbDriver()).editTrapLog(client.username, dbId, isAck)) 
        {
            return false;
        }

        // The queued event carries only the log id and the acknowledged flag.
        NMSTrapEventImpl trapEvent = new NMSTrapEventImpl();
        trapEvent.dbId = dbId;
        trapEvent.isAck = isAck;

        NMSMessageImpl message = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT_ACKED, new NMSTrapEventImpl[]{trapEvent});
        // Setting the announcer makes the sender thread skip the client that made the change,
        // since it already knows.
        message.announcer = clientId;

        //Server新建MESSAGE后，在下面发送给已登录用户
        newMessage(message);

        return true;
    }
    
    //消息发送线程 ServerMessageSender
    private class ThreadServerMessageSender extends DaemonThread 
    {
        public ThreadServerMessageSender() {
            super(SysParam.ThreadConfig.THREAD_ServerMessageSender);
        }

        /**
         * Drains the queue and then returns when it is empty. Each message is taken and removed
         * under the queue lock, so only one pass can take it.
         */
        protected void runTask() 
        {
            while (isThreadEnabled) 
            {
                //消息队列中是否存在数据，若无数据，则跳出
                NMSMessageImpl message = null;
                synchronized (vtMessages) 
                {
                    if (!vtMessages.isEmpty()) 
                    {
                        message = (NMSMessageImpl) vtMessages.get(0);
                        vtMessages.remove(message);
                    }
                }
                
                if (null == message) 
                {
                    break;
                }

                //若存在数据，逐个推送给所有的客户端
                for (Object clientId : hmClients.keySet().toArray()) 
                {
                    // A session may have logged out since the keys were copied, so a null entry is
                    // skipped.
                    ClientSession clientInfo = (ClientSession) hmClients.get(clientId);
                    if (null == clientInfo) 
                    {
                        continue;
                    }

                    // Messages without an announcer go to every session, while announced messages
                    // skip the session whose id matches.
                    if ((null == message.announcer) || (!(clientInfo.id.equals(message.announcer)))) 
                    {
                        try 
                        {//将消息推送给该client
                            // Any exception from the push counts as a lost client: the session is
                            // dropped, logged with host "loss connection" and type 1, and the user
                            // count is refreshed.
                            clientInfo.worker.addMessage(message);
                        } 
                        catch (Exception e) 
                        {//连接异常断开的处理
                            //去除该client session
                            hmClients.remove(clientId);
                            ServerFrame.getDbDriver().addUserLog(clientInfo.username, "loss connection", 1);
                            ServerFrame.getFrame_2().updateUserStatus(hmClients.size());
                            //Server端显示
                            String msg = "Lose client <" + clientInfo.username + "> connection!";
                            ServerFrame.getFrame_2().printTimeln(msg);
                        }
                    }
                }
            }
        }
    }
    
    //定期检测任务处理线程 
    private class ThreadRugularTaskChecker extends DaemonThread 
    {
        /**
         * Holds the hour seen on the previous cycle and starts at 0, so a server started during
         * hour 0 does not treat that start as a midnight crossing.
         */
        private int lastHour = 0;

        public ThreadRugularTaskChecker() 
        {
            super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
        }

        /**
         * Overrides run directly, so the loop keeps going while isThreadEnabled is true.
         */
        public void run() 
        {
            while (isThreadEnabled) 
            {
                try 
                {
                    // Field 11 is Calendar.HOUR_OF_DAY, giving a value from 0 to 23.
                    int hour = Calendar.getInstance().get(11);//24进制的小时数

                    // The license date result is ignored here; the call is simply repeated on
                    // every cycle.
                    ServerFrame.getLicense().checkServerValidDate(ServerFrame.getPropConfig().getProperty("sys1"));
                    
                    //产生告警事件message
                    announceAgentAlarmEvents();
                    
                    //历史清理与数据库备份
                    if (hour == 0) 
                    {
                        // The nightly tasks fire only on the first cycle that sees hour 0 after a
                        // higher hour. For example, lastHour 23 and hour 0 trigger them, and the
                        // next cycle has lastHour 0 and skips them. A cycle that never observes
                        // hour 0 runs nothing that night.
                        if (hour < lastHour) 
                        {//刚跨过零点
                            checkSystemHistory();//记录系统历史
                            checkSystemBackup();//数据库备份
                        }
                    }

                    // The sleep length between cycles comes from the thread's configuration.
                    Thread.sleep(SysParam.ThreadConfig.THREAD_RegularTaskChecker.getCycleSleepTime());
                    
                    //检测当前时间
                    if (hour != lastHour) {
                        // lastHour is updated after the sleep, using the hour read before it.
                        lastHour = hour;
                    }
                } 
                catch (Exception e) 
                {
                    // Any exception, including parse errors in the nightly tasks, is logged and
                    // the loop continues with the next cycle.
                    Debugger.print(e);
                }
            }
        }

        //检测是否进行数据库备份
        private void checkSystemBackup() 
        {
            //当前时间（本月日期、本周日期）
            int day = Calendar.getInstance().get(5);
            // Fields 5 and 7 are Calendar.DAY_OF_MONTH and DAY_OF_WEEK.
            int wday = Calendar.getInstance().get(7);

            //根据系统参数backupAuto获取是否进行数据库备份
            String sqlstr = DbSql.getSysProperty("backupAuto");
            // A missing backupAuto row or a value of 0 disables automatic backup. A non-numeric
            // value throws and is caught in run.
            String[][] result = (ServerFrame.getDbDriver()).dBQueryTableData(sqlstr);
            if ((result.length == 0) || (Integer.parseInt(result[0][0]) == 0)) 
            {
                return;
            }

            //backupRule规则：1 daily，2 weekly，3 monthly
            sqlstr = DbSql.getSysProperty("backupRule");
            result = (ServerFrame.getDbDriver()).dBQueryTableData(sqlstr);
            if (result.length == 0) 
            {
                return;
            }

            boolean doBackup = false;
            // Values other than 1, 2 and 3 leave doBackup false, so no backup runs.
            switch (Integer.parseInt(result[0][0])) 
            {
                case 1://每天备份
                    doBackup = true;
                    break;
                case 2://每周一备份
                    if (wday == Calendar.MONDAY) {
                        doBackup = true;
                    }
                    break;
                case 3://每月1号备份
                    if (day == 1) {
                        doBackup = true;
                    }
                    break;
            }
            if (doBackup) {
                // The backup runs in its own thread so the checker loop is not blocked while it
                // works.
                new ThreadDbBackup().start();
            }
        }
        
        //数据库备份处理 ThreadDbBackup
        private class ThreadDbBackup extends Thread 
        {
            public void run() 
            {
                // The thread takes its name from the configured backup thread entry before
                // starting the backup.
                setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
                (ServerFrame.getDbDriver()).dbBackup();
            }
        }
        
        //检测精确历史数据
        private void checkSystemHistory() 
        {
            // historyPeriodRecord gives the number of months of exact records to keep, and a
            // missing row skips all cleanup.
            String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
            String[][] result = (ServerFrame.getDbDriver()).dBQueryTableData(sqlstr);
            if (result.length == 0) 
            {
                return;
            }

            //精确记录日期的历史
            int recordMonth = Integer.parseInt(result[0][0]);

            Calendar cal = Calendar.getInstance();
            // Field 2 is Calendar.MONTH. The format below fixes the time at 00:00:00, so with 3
            // months the cutoff is midnight at the start of the same day three months back. A
            // value of 0 makes the cutoff today's midnight.
            cal.add(2, -recordMonth);//2:Month
            
            //超时的设置
            String timeOver = (new SimpleDateFormat("yyyy-MM-dd 00:00:00")).format(cal.getTime());
            
            //针对各个数据库表格进行处理
            String[][] historyLogs = {{"clientLog", "timestamp"}, 
            						{"clientAction", "timestamp"}, 
            						{"alarmLog", "time_begin"}, 
            						{"trapLog", "timestamp_system"}, 
            						{"pmLog", "timestamp_system"}};

            sqlstr = "";
            for (String[] historyLog : historyLogs) {
                // One batch string holds a DELETE for each of the five tables, each comparing that
                // table's time column with the cutoff, and all are run in a single call.
                sqlstr = sqlstr + "DELETE " + historyLog[0] + " WHERE " + historyLog[1] + "<='" + timeOver + "'; ";
            }

            //删除超时信息
            (ServerFrame.getDbDriver()).dBExecute(sqlstr);
            
            //数据库压缩
            (ServerFrame.getDbDriver()).doDbCompression();

            /*****************************************************************/
            //搜索过期的文件信息(报警、精确)，并删除
            sqlstr = DbSql.getSysProperty("historyPeriodFile");
            result = (ServerFrame.getDbDriver()).dBQueryTableData(sqlstr);
            if (result.length == 0) 
            {
                return;
            }

            // historyPeriodFile of 0 turns off file cleanup, unlike the record step above, which
            // has no such check.
            int fileMonth = Integer.parseInt(result[0][0]);
            if (0 == fileMonth) 
            {
                return;
            }

            cal = Calendar.getInstance();
            cal.add(2, -fileMonth);

            // The cutoff is the year and month as a single number in yyyyMM form, compared
            // numerically with the number in each file name.
            int fileDateOver = Integer.parseInt((new SimpleDateFormat("yyyyMM")).format(cal.getTime()));
            for (String[] histroyLog : historyLogs) 
            {
                // The code looks for a directory named history/<table>, relative to the working
                // directory, for each of the five tables.
                File dir = new File(new StringBuilder().append("history").append(File.separator).append(histroyLog[0]).toString());
                if (dir.isDirectory()) 
                {
                    executeDeletefile: for (File fileHistory : dir.listFiles()) {
                        String filename = fileHistory.getName();
                        // Only .csv files with an underscore in the name are considered.
                        if (filename.endsWith(".csv") && filename.contains("_"))
                            try 
                        {
                                // The date is the text between the first underscore and the first
                                // dot. If that text is not numeric, the exception is logged and
                                // the file is kept.
                                String filenameDate = filename.substring(filename.indexOf("_") + 1, filename.indexOf("."));
                                int fileDate = Integer.parseInt(filenameDate);
                                if (fileDate < fileDateOver)
                                {
                                    // A file is deleted when its month number is below the cutoff,
                                    // and the result of the delete is not checked.
                                    fileHistory.delete();
                                    continue executeDeletefile;
                                }
                        }
                        catch (Exception e)
                        {
                            Debugger.print(e);
                        }
                    }
                }
            }
        }
    }
}
