/*
 * Schedules SNMP polling of the agents assigned to one driver record and pushes configuration
 * changes to them. A fixed pool of ThreadAgentPoller threads takes agents round-robin from
 * vtAgents, walks each agent's root OIDs, feeds the bindings into the agent and now and then
 * stores performance records. An urgent queue lets a change trigger extra polls after timed
 * delays. Per-agent ThreadAgentViewPoller threads, started by addAgentView, repeatedly fetch only
 * the OIDs that clients are viewing, and they end after a few rounds without new requests. Call
 * startThread once after construction; stopThread stops the threads and clears the agent list and
 * the urgent queue.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS402;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS402_NoPTP;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS404;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS404_NoPTP;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS803;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS803_NoPTP;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS812;
import com.zaldatro.nms.servant.Impl.EmsAgentIGS812_NoPTP;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibProp;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSSystemEventImpl;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds the state that all inner threads share. vtAgents is both the polling list and the monitor
 * that idle pollers wait on. Agent selection locks vtAgents first and threadAgentPollers second,
 * and that lock order is kept throughout.
 */
public class PollingDriver
{
    /**
     * Row cap given to the poller and view-poller SnmpTargets, bounding how many rows one walk may
     * return.
     */
    private final int maxNumRows = 100000;
    public int dbId;
    /**
     * Seconds a poller waits after claiming a regular agent and before polling it. The poller
     * multiplies by 1000, so a value of 30 means a 30 000 ms pause.
     */
    private int interval;
    /**
     * Seconds passed to SnmpTarget.setTimeout. A failed walk attempt lowers only the poller
     * target's own timeout to 1, and the target is set back from this field at the start of each
     * walk root.
     */
    private int timeout;
    /**
     * Round-robin cursor into vtAgents, advanced only under the vtAgents lock in getPollingAgent.
     * Starting at -1 makes the first pick index 0.
     */
    private int indexAgent = -1;
    private final List<NMSAgentImpl> vtAgents = Collections.synchronizedList( new Vector<NMSAgentImpl>() );
    private final List<DbData.DbDataAgent> vtDataAgents = Collections.synchronizedList( new Vector<DbData.DbDataAgent>() );
    /**
     * Can hold several timed entries per agent. A poller takes an entry once its delay has passed.
     */
    private final List<UrgentQueueItem> vtUrgentQueue = Collections.synchronizedList( new Vector<UrgentQueueItem>() );
    /**
     * Static, so it is shared by every driver instance. It caches the walk-root OIDs per device
     * type; resetPooler fills it once per type and getAgentConfig reads it without locking.
     */
    private static final HashMap<Integer, String[]> hmWalkList = new HashMap<Integer, String[]>();
    
    /**
     * Sized from the driver record's thread count. Slots stay null until startThread and are set
     * to null again by stopThread. Each poller's agent field marks the agent that thread has
     * currently claimed.
     */
    private ThreadAgentPoller[] threadAgentPollers;
    /**
     * One view poller per agent dbId. A poller removes its own entry when it stops or finishes, so
     * the next addAgentView starts a fresh one.
     */
    private Map<Integer, ThreadAgentViewPoller> hmThreadAgentViewPollers = Collections.synchronizedMap( new HashMap<Integer, ThreadAgentViewPoller>() );
    
    /**
     * Copies the driver's id, interval and timeout, and allocates one poller slot per configured
     * thread without starting any thread. A thread count of zero leaves no regular pollers.
     */
    public PollingDriver( final DbData.DbDataAgentDriver dataAgentDriver )
    {
        dbId = dataAgentDriver.dbId;
        interval = dataAgentDriver.interval;
        timeout = dataAgentDriver.timeout;
        threadAgentPollers = new ThreadAgentPoller[dataAgentDriver.thread];
    }
    
    public int getTimeout()
    {
        return timeout;
    }
    
    public void setTimeout( final int timeout )
    {
        this.timeout = timeout;
    }
    
    /**
     * Takes effect at the next wait of each poller, because run reads the field on every cycle.
     */
    public void setInterval( final int interavl )
    {
        interval = interavl;
    }
    
    /**
     * Registers an agent for regular polling after deleting its stored inventory rows. Each
     * running poller reloads the agent's MIBs and walk list into its own SnmpTarget, because
     * getAgentConfig needs hmWalkList to hold the agent's device type. Pollers wait only while the
     * list is empty, so only the change from zero to one agent needs the notify. Last, the
     * data-agent copy is refreshed from the broker.
     */
    public void addAgent( final NMSAgentImpl agent )
    {
        // delete old data
        if ( agent != null )
            agent.clearAgentInventoryDBRows();
            
        synchronized ( vtAgents )
        {
            vtAgents.add( agent );
            
            // reset pooler
            for ( final ThreadAgentPoller poller : threadAgentPollers )
                if ( poller != null )
                    poller.resetPooler( agent );
                    
            if ( vtAgents.size() == 1 )
                vtAgents.notifyAll();
        }
        
        updateDataAgent();
    }
    
    /**
     * Schedules three extra polls for the agent, at 0, 2 and 5 minutes from now. Entries already
     * queued for the agent are removed first, so a repeated call restarts the schedule instead of
     * stacking a second one. Example: a call at time t makes the agent eligible just after t,
     * after t plus 2 min and after t plus 5 min. The --i after each removal keeps the index on the
     * element that shifted into place.
     */
    public void addUrgentAgent( final NMSAgentImpl agent )
    {
        synchronized ( vtUrgentQueue )
        {
            for ( int i = 0; i < vtUrgentQueue.size(); ++i )
            {
                final UrgentQueueItem item = vtUrgentQueue.get( i );
                if ( item.agent.equals( agent ) )
                {
                    vtUrgentQueue.remove( i );
                    --i;
                }
            }
            
            vtUrgentQueue.add( new UrgentQueueItem( agent, 0 ) );
            vtUrgentQueue.add( new UrgentQueueItem( agent, 2 ) );
            vtUrgentQueue.add( new UrgentQueueItem( agent, 5 ) );
        }
    }
    
    /**
     * Linear search by database id. Returns null when no registered agent matches.
     */
    public NMSAgentImpl getAgent( final int agentDbId )
    {
        for ( final Object objItem : vtAgents )
        {
            final NMSAgentImpl agent = ( NMSAgentImpl ) objItem;
            if ( agent.dbId == agentDbId )
                return agent;
        }
        return null;
    }
    
    /**
     * Returns a snapshot array. Later changes to the list do not show up in it.
     */
    public NMSAgentImpl[] getAgents()
    {
        final NMSAgentImpl[] agents = new NMSAgentImpl[vtAgents.size()];
        vtAgents.toArray( agents );
        return agents;
    }
    
    /**
     * Searches the data-agent records copied by updateDataAgent, not the live agents. Returns null
     * when the id is absent.
     */
    public DbData.DbDataAgent getDataAgent( final int agentDbId )
    {
        for ( final Object objItem : vtDataAgents )
        {
            final DbData.DbDataAgent dataAgent = ( DbData.DbDataAgent ) objItem;
            if ( dataAgent.dbId == agentDbId )
                return dataAgent;
        }
        return null;
    }
    
    /**
     * Drops the agent from regular polling, purges its urgent entries and stops its view poller. A
     * poller already working on this agent is not interrupted directly; its isSkipPolling checks
     * read the lists that this method edits.
     */
    public void removeAgent( final NMSAgentImpl agent )
    {
        vtAgents.remove( agent );
        
        synchronized ( vtUrgentQueue )
        {
            for ( int i = 0; i < vtUrgentQueue.size(); ++i )
                if ( vtUrgentQueue.get( i ).agent.equals( agent ) )
                {
                    vtUrgentQueue.remove( i );
                    --i;
                }
        }
        
        final ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get( agent.dbId );
        if ( poller != null )
            poller.stopThread();
            
        updateDataAgent();
    }
    
    /**
     * Clears all agents and queued polls and stops every view poller. The map values are copied
     * into a new Vector first, because each stopThread removes its own map entry, which would
     * break direct iteration over the map.
     */
    public void removeAgents()
    {
        vtAgents.clear();
        vtUrgentQueue.clear();
        
        synchronized ( hmThreadAgentViewPollers )
        {
            for ( final ThreadAgentViewPoller poller : new Vector<ThreadAgentViewPoller>( hmThreadAgentViewPollers.values() ) )
                poller.stopThread();
        }
        
        updateDataAgent();
    }
    
    /**
     * Rebuilds vtDataAgents from the active broker's agent list of the driver whose dbId matches
     * this one. If no driver matches, the current copy is left as it is.
     */
    private void updateDataAgent()
    {
        for ( final DbData.DbDataAgentDriver dataAgentDriver : ServerFrame.getDbDriver().getActiveBroker().agentsDrivers )
            if ( dbId == dataAgentDriver.dbId )
            {
                vtDataAgents.clear();
                synchronized ( vtDataAgents )
                {
                    for ( final DbData.DbDataAgent dataAgent : dataAgentDriver.agents )
                        vtDataAgents.add( dataAgent );
                }
            }
    }
    
    /**
     * True when some poller thread holds this agent in its agent field. That covers the interval
     * wait before polling as well as the poll itself; doAgentPolling clears the field when it is
     * done.
     */
    public boolean isAgentInPolling( final NMSAgentImpl agent )
    {
        synchronized ( threadAgentPollers )
        {
            for ( final ThreadAgentPoller poller : threadAgentPollers )
                if ( poller != null )
                    if ( agent.equals( poller.agent ) )
                        return true;
        }
        return false;
    }
    
    /**
     * Round-robin pick. It examines each agent at most once, starting just after the last pick,
     * and returns the first one that no poller holds. It returns null when all are busy or the
     * list is empty. Example: with three agents and indexAgent at 1, it tries index 2, then 0,
     * then 1.
     */
    private NMSAgentImpl getPollingAgent() throws Exception
    {
        NMSAgentImpl agent = null;
        synchronized ( vtAgents )
        {
            for ( int i = 0; i < vtAgents.size(); ++i )
            {
                if ( ++indexAgent >= vtAgents.size() )
                    indexAgent = 0;
                agent = vtAgents.get( indexAgent );
                if ( !isAgentInPolling( agent ) )
                    return agent;
            }
        }
        return null;
    }
    
    /**
     * Returns the first queued agent whose delay has strictly passed and that no poller holds, and
     * removes only that entry; later entries for the same agent stay queued. Example: an entry
     * made with a delay of 2 qualifies once more than 120 000 ms have elapsed. Returns null when
     * nothing is due.
     */
    private NMSAgentImpl getUrgentPollingAgent()
    {
        UrgentQueueItem item = null;
        synchronized ( vtUrgentQueue )
        {
            for ( int i = 0; i < vtUrgentQueue.size(); ++i )
            {
                item = vtUrgentQueue.get( i );
                // if urgent delay timer != 0, need to delay poll agent
                if ( !isAgentInPolling( item.agent ) )
                    if ( System.currentTimeMillis() - item.timestamp > item.delayTimer )
                    {
                        vtUrgentQueue.remove( i );
                        --i;
                        return item.agent;
                    }
            }
        }
        return null;
    }
    
    /**
     * Creates and starts one poller per slot, named from the thread-config name, the driver id and
     * the slot index. Each poller's init loads the MIBs for agents added before this call.
     */
    public void startThread()
    {
        for ( int i = 0; i < threadAgentPollers.length; ++i )
        {
            final ThreadAgentPoller poller = new ThreadAgentPoller( SysParam.ThreadConfig.THREAD_AgentPoller.name() + "-" + dbId + "-" + i );
            poller.start();
            threadAgentPollers[i] = poller;
        }
    }
    
    /**
     * notifyAll first releases pollers waiting on an empty list, so they can see the stop and
     * leave their loops. Then each poller is stopped and its slot set to null, every view poller
     * is stopped, and the agent lists are cleared.
     */
    public void stopThread()
    {
        synchronized ( vtAgents )
        {
            vtAgents.notifyAll();
        }
        
        for ( int i = 0; i < threadAgentPollers.length; ++i )
        {
            final ThreadAgentPoller poller = threadAgentPollers[i];
            if ( poller != null )
            {
                poller.stopThread();
                threadAgentPollers[i] = null;
            }
        }
        
        synchronized ( hmThreadAgentViewPollers )
        {
            for ( final ThreadAgentViewPoller poller : new Vector<ThreadAgentViewPoller>( hmThreadAgentViewPollers.values() ) )
                poller.stopThread();
        }
        
        removeAgents();
    }
    
    /**
     * Starts a view poller for the agent on the first request and registers each requested OID for
     * this client. Adding OIDs also resets the poller's round counter, so repeated requests keep
     * it alive. The check and the insert run under the map lock, so two calls cannot both create a
     * poller for one agent.
     */
    public void addAgentView( final String clientId, final NMSAgentImpl agent, final NMSMibProp[] mibProps )
    {
        synchronized ( hmThreadAgentViewPollers )
        {
            ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get( agent.dbId );
            if ( poller == null )
            {
                poller = new ThreadAgentViewPoller( agent );
                hmThreadAgentViewPollers.put( agent.dbId, poller );
                poller.start();
            }
            
            for ( final NMSMibProp mibProp : mibProps )
                poller.addViewOid( mibProp.oid, clientId );
        }
    }
    
    /**
     * Removes the client's interest in each OID; an OID with no clients left drops out of the poll
     * list. If no poller exists for the agent, nothing happens.
     */
    public void removeAgentView( final String clientId, final NMSAgentImpl agent, final NMSMibProp[] mibProps )
    {
        synchronized ( hmThreadAgentViewPollers )
        {
            final ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get( agent.dbId );
            if ( poller != null )
                for ( final NMSMibProp mibProp : mibProps )
                    poller.removeViewOid( mibProp.oid, clientId );
        }
    }
    
    /**
     * Removes the client from the view poller of every agent.
     */
    public void clearAgentView( final String clientId )
    {
        synchronized ( hmThreadAgentViewPollers )
        {
            for ( final ThreadAgentViewPoller poller : hmThreadAgentViewPollers.values() )
                poller.clearViewOid( clientId );
        }
    }
    
    /**
     * Applies each property's new value on a background thread with a separate SNMP GET, SET and
     * GET sequence, and returns at once. Each failed step posts SERVER_SNMPSET_FAILED for that OID
     * and moves on to the next property. A success posts a success message, updates the stored
     * property, writes syslog and the user action log, and notifies managers.
     */
    public void setAgentConfig( final NMSAgentImpl agent, final NMSMibProp[] mibProps, final String username )
    {
        new Thread( SysParam.ThreadConfig.THREAD_SetSnmpValue.name() )
        {
            public void run()
            {
                final SnmpTarget snmpTarget = new SnmpTarget();
                
                for ( final NMSMibProp prop : mibProps )
                {
                    final String oidNum = prop.oid;
                    final String oidValue = prop.newValue;
                    final String oidName = prop.oidName;
                    final NMSMibPropImpl mibProp = agent.getMibProp( oidNum );
                    // An OID that the agent does not model cannot be formatted or updated, so it
                    // is reported as failed without contacting the device.
                    if ( mibProp == null )
                    {
                        final NMSEvent[] elements = {new NMSSystemEventImpl( 0, oidName, "" ) };
                        final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements );
                        ServerFrame.getBorker().newMessage( message );
                        continue;
                    }
                    
                    // The target is set up again for every property, which also restores the
                    // normal timeout after a firmware-load property raised it to 20.
                    snmpTarget.setTargetHost( agent.ipAddress );
                    snmpTarget.setTargetPort( agent.snmpPort );
                    snmpTarget.setCommunity( agent.readCommunity );
                    snmpTarget.setWriteCommunity( agent.writeCommunity );
                    snmpTarget.setTimeout( timeout );
                    
                    // check oid
                    snmpTarget.setObjectID( oidNum );
                    // Reading the current value first confirms that the OID answers and supplies
                    // the old value for the log. With no response, the SET is not attempted.
                    final SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
                    if ( varBinds == null )
                    {
                        final NMSEvent[] elements = {new NMSSystemEventImpl( 0, oidName, "" ) };
                        final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements );
                        ServerFrame.getBorker().newMessage( message );
                        continue;
                    }
                    
                    final String oidNameToSet = agent.getMibProp( oidNum ).oidName;
                    // Names containing LoadFirmware get a 20-second timeout for the SET and the
                    // read back. It is set only after the first read, so that read still uses the
                    // normal timeout.
                    if ( oidNameToSet != null )
                        if ( oidNameToSet.contains( "LoadFirmware" ) )
                            snmpTarget.setTimeout( 20 );
                            
                    // The old value comes from the read before the SET and is later formatted into
                    // the syslog and database action text.
                    final String oldValue = agent.translateSnmpOidValue( varBinds[0] );
                    
                    try
                    {
                        // A null SET result is turned into an exception that carries the target's
                        // error string, so a single catch reports both kinds of failure.
                        if ( snmpTarget.snmpSet( oidValue ) == null )
                            throw new Exception( snmpTarget.getErrorString() );
                    }
                    catch ( final Exception e )
                    {
                        e.printStackTrace();
                        final NMSEvent[] elements = {new NMSSystemEventImpl( 0, oidName, "" ) };
                        final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements );
                        ServerFrame.getBorker().newMessage( message );
                        continue;
                    }
                    
                    // special case
                    boolean booSetSuccessGetFailed = false;
                    boolean booMibDeleted = false;
                    // For these two names a missing read back after a successful SET is accepted.
                    // A peer MEP deletion also leaves the stored property untouched.
                    if ( oidNameToSet != null )
                    {
                        if ( oidNameToSet.contains( "loopbackTestStart" ) )
                            booSetSuccessGetFailed = true;
                        else if ( oidNameToSet.contains( "iDeletePeerMEPID" ) )
                        {
                            booSetSuccessGetFailed = true;
                            booMibDeleted = true;
                        }
                    }
                    
                    // The read back uses the OID still set on the target, so it returns the value
                    // the device holds after the SET.
                    final SnmpVarBind[] newVarBinds = snmpTarget.snmpGetVariableBindings();
                    if ( newVarBinds == null && !booSetSuccessGetFailed )
                    {
                        final NMSEvent[] elements = {new NMSSystemEventImpl( 0, oidName, "" ) };
                        final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_FAILED, agent, elements );
                        ServerFrame.getBorker().newMessage( message );
                        continue;
                    }
                    
                    // When a failed read back is accepted, the new value is the literal 0;
                    // otherwise it is the translated read-back value.
                    String newValue = "";
                    if ( booSetSuccessGetFailed )
                        newValue = "0";
                    else
                        newValue = agent.translateSnmpOidValue( newVarBinds[0] );
                    
                    // The success event carries the raw value for a deletion and the formatted
                    // value in every other case.
                    final NMSEvent[] elements = {new NMSSystemEventImpl( 0, oidName, booMibDeleted ? newValue : mibProp.getValueString( newValue ) ) };
                    final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED, agent, elements );
                    ServerFrame.getBorker().newMessage( message );
                    
                    // Alarms are re-checked and urgent polls queued when setNewValue reports true,
                    // and after every deletion, so the agent is re-polled at 0, 2 and 5 minutes.
                    if ( !booMibDeleted && mibProp.setNewValue( newValue, 2 ) )
                    {
                        agent.checkAlarmEvent();
                        addUrgentAgent( agent );
                    }
                    else if ( booMibDeleted )   // delete mib properties from agent
                    {
                        agent.checkAlarmEvent();
                        addUrgentAgent( agent );
                    }
                        
                    // write to Syslog
                    final String actionMsg = "[ " + oidName + " ]: " + mibProp.getValueString( oldValue ) + " --> " + oidValue;
                    final String syslogMsg = agent.name + ", User " + username + " configure " + actionMsg;
                    ServerFrame.getBorker().sendSyslogEvent( syslogMsg, 4 );
                    
                    // write to DB
                    ServerFrame.getDbDriver().addUserActionLog( username, agent.dbId, actionMsg );
                    
                    // write to Manager
                    final NMSEvent[] sysEvents = {new NMSSystemEventImpl( 0, oidName, mibProp.getValueString( newValue ) ) };
                    ( ( NMSSystemEventImpl ) sysEvents[0] ).value = actionMsg;
                    ( ( NMSSystemEventImpl ) sysEvents[0] ).key = agent.ipAddress;
                    final NMSMessageImpl sysmsg = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_SNMPSET_SUCCEED_SEND_SYSLOG, agent, sysEvents );
                    ServerFrame.getBorker().newMessage( sysmsg );
                }
            }
        }.start();
    }
    
    /**
     * Sends all new values in one SNMP SET list and returns false if the SET returns null or
     * throws. A successful SET whose read back returns nothing still returns true. Each read-back
     * binding updates its property when the agent models that OID. A change posts
     * SERVER_AGENT_PROPERTY_CHANGED, re-checks alarms and queues urgent polls; addUrgentAgent
     * keeps a single schedule even when several properties change.
     */
    public boolean setAgentConfig( final NMSAgentImpl agent, final NMSMibPropImpl[] mibProps )
    {
        final Vector<String> vtOids = new Vector<String>();
        final Vector<String> vtValues = new Vector<String>();
        for ( final NMSMibPropImpl mibProp : mibProps )
        {
            vtOids.add( mibProp.oid );
            vtValues.add( mibProp.newValue );
        }
        
        final SnmpTarget snmpTarget = new SnmpTarget();
        snmpTarget.setTargetHost( agent.ipAddress );
        snmpTarget.setTargetPort( agent.snmpPort );
        snmpTarget.setCommunity( agent.readCommunity );
        snmpTarget.setWriteCommunity( agent.writeCommunity );
        snmpTarget.setTimeout( timeout );
        snmpTarget.setObjectIDList( vtOids.toArray( new String[0] ) );
        
        try
        {
            if ( snmpTarget.snmpSetList( vtValues.toArray( new String[0] ) ) == null )
                throw new Exception( snmpTarget.getErrorString() );
        }
        catch ( final Exception e )
        {
            e.printStackTrace();
            return false;
        }
        
        final SnmpVarBind[] newVarBinds = snmpTarget.snmpGetVariableBindings();
        if ( newVarBinds == null )
            return true;
            
        // update mibProps
        for ( final SnmpVarBind varBind : newVarBinds )
        {
            // update prop
            final String oidNum = varBind.getObjectID().toString();
            final String oidValue = agent.translateSnmpOidValue( varBind );
            final NMSMibPropImpl mibProp = agent.getMibProp( oidNum );
            if ( mibProp == null )
                continue;
            if ( mibProp.setNewValue( oidValue, 2 ) )
            {
                final NMSSystemEventImpl[] events = {new NMSSystemEventImpl( 0, mibProp.oidName, mibProp.newValue ) };
                final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_AGENT_PROPERTY_CHANGED, agent, events );
                ServerFrame.getBorker().newMessage( message );
                
                agent.checkAlarmEvent();
                addUrgentAgent( agent );
            }
        }
        return true;
    }
    
    /**
     * A worker that owns one SnmpTarget with its own loaded MIBs. Its agent field names the agent
     * it has currently claimed, and isAgentInPolling reads that field from other threads.
     */
    private class ThreadAgentPoller extends DaemonThread
    {
        private SnmpTarget snmpTarget;
        private NMSAgentImpl agent;
        
        /**
         * init runs in the constructor, so MIBs and walk lists for agents already registered are
         * ready before the thread starts.
         */
        public ThreadAgentPoller( final String name )
        {
            setName( name );
            init();
        }
        
        /**
         * Each cycle claims a regular agent, waits interval seconds while holding it, and polls
         * it. It then serves at most one due urgent agent and sleeps one second. An empty list
         * parks the thread in wait until addAgent or stopThread notifies. Any exception is logged
         * and the loop goes on, so one bad cycle does not end the thread.
         */
        public void run()
        {
            Debugger.printThread( "start poll agents. interval:" + interval + " sec, timeout:" + timeout + " sec." );
            while ( isThreadEnabled )
                try
                {
                    synchronized ( vtAgents )
                    {
                        if ( vtAgents.size() == 0 )
                        {
                            vtAgents.wait();
                            continue;
                        }
                    }
                    
                    agent = getPollingAgent();
                    if ( agent != null )
                    {
                        sleep( interval * 1000 );
                        doAgentPolling();
                    }
                    
                    agent = getUrgentPollingAgent();
                    if ( agent != null )
                        doAgentPolling();
                        
                    sleep( 1000 );
                }
                catch ( final Exception e )
                {
                    Debugger.print( e );
                    final String errorMsg = "Polling driver poll agent failed!";
                    UIMessage.printServerErrorMsg( errorMsg );
                }
            Debugger.printThread( "stop poll agents." );
        }
        
        /**
         * Sets the MIB search path and the row cap, then prepares each agent already in the list
         * while holding the list lock.
         */
        private void init()
        {
            snmpTarget = new SnmpTarget();
            snmpTarget.setMibPath( NMSAgentImpl.MIBPATH_SEARCH );
            snmpTarget.setMaxNumRows( maxNumRows );
            
            synchronized ( vtAgents )
            {
                for ( final NMSAgentImpl agent : vtAgents )
                    resetPooler( agent );
            }
        }
        
        /**
         * Makes sure this poller's target has loaded the agent's MIB module, plus standard MIBs
         * chosen by device type. It then caches the walk roots for that device type in the shared
         * static map, unless they are already there. The module name is read from the MIB file,
         * and loading is skipped when that module is already known. Failures show an error dialog
         * and are not rethrown.
         */
        private void resetPooler( final NMSAgentImpl agent )
        {
            try
            {
                final MibOperations mibOperation = snmpTarget.getMibOperations();
                final String mibFilePath = agent.getMibFile().getPath();
                final String mibModuleName = mibOperation.getModuleNameDefinition( mibFilePath );
                MibModule mibModule = snmpTarget.getMibOperations().getMibModule( mibModuleName );
                // Device types not listed in the switch load only their own MIB file. The module
                // is looked up again afterwards because the default walk-root branch reads its
                // module identity.
                if ( mibModule == null )
                {
                    // load agent mib
                    snmpTarget.loadMibs( mibFilePath );
                    
                    // load standard mibs by device type
                    switch ( agent.deviceType )
                    {
                        case 0 :
                            snmpTarget.loadMibs( "SNMPv2-MIB" );
                            snmpTarget.loadMibs( "IF-MIB" );
                            snmpTarget.loadMibs( "LLDP-MIB" );
                            snmpTarget.loadMibs( "LLDP-EXT-MED-MIB" );
                            snmpTarget.loadMibs( "BRIDGE-MIB" );
                            snmpTarget.loadMibs( "RMON-MIB" );
                            snmpTarget.loadMibs( "ENTITY-MIB" );
                            break;
                        
                        case 31 :
                            snmpTarget.loadMibs( "mibs" + File.separator + "FMUX01APlus_trap.MIB" );
                            snmpTarget.loadMibs( "RFC1213-MIB" );
                            break;
                            
                        case 48 :
                        case 49 :
                        case 72 :
                        case 73 :
                        case 75 :
                        case 76 :
                        case 77 :
                        case 78 :
                        case 79 :
                        case 84 :
                        case 85 :
                        case 90 :
                        case 91 :
                        case 92 :
                        case 93 :
                        case 94 :
                        case 95 :
                            snmpTarget.loadMibs( "RFC1213-MIB" );
                            snmpTarget.loadMibs( "SNMPv2-MIB" );
                            snmpTarget.loadMibs( "IF-MIB" );
                            snmpTarget.loadMibs( "LLDP-MIB" );
                            snmpTarget.loadMibs( "LLDP-EXT-MED-MIB" );
                            snmpTarget.loadMibs( "BRIDGE-MIB" );
                            snmpTarget.loadMibs( "RMON-MIB" );
                            snmpTarget.loadMibs( "ENTITY-MIB" );
                            break;
                    }
                    
                    mibModule = mibOperation.getMibModule( mibModuleName );
                }
                
                // Walk lists are built once per device type. Because the map is static, the first
                // poller to see a type decides the list used by all drivers.
                String[] walkList = hmWalkList.get( agent.deviceType );
                if ( walkList == null )
                {
                    final Vector<String> vtWalkOids = new Vector<String>();
                    String rootOid;
                    switch ( agent.deviceType )
                    {
                        case 0 :
                        {
                            rootOid = ".1.3.6.1.2.1.2";
                            vtWalkOids.add( rootOid );
                            rootOid = ".1.3.6.1.2.1.1";
                            vtWalkOids.add( rootOid );
                            break;
                        }
                        
                        case 21 :
                        case 24 :
                        {
                            rootOid = ".1.3.6.1.4.1.4756.1";
                            vtWalkOids.add( rootOid );
                            break;
                        }
                        case 30 :
                        {
                            rootOid = ".1.3.6.1.4.1.4756.10";
                            vtWalkOids.add( rootOid );
                            break;
                        }
                        
                        // Other device types walk from the numbered OID of the module identity, so
                        // this branch needs the module loaded above. A null module throws here and
                        // is reported by the catch below.
                        default :
                        {
                            rootOid = mibModule.getModuleIdentity().getNumberedOIDString();
                            vtWalkOids.add( rootOid );
                            
                            // device type 31 also walks the DS1 table
                            switch ( agent.deviceType )
                            {
                                case 31 :
                                    final String[] nodeNames = {"dsx1CurrentTable", "dsx1IntervalTable"};
                                    for ( final String nodeName : nodeNames )
                                    {
                                        final MibNode node = mibOperation.getMibNode( nodeName, "DS1-MIB" );
                                        vtWalkOids.add( node.getNumberedOIDString() );
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                    
                    // Stored as an array in the map; getAgentConfig copies it into a Vector before
                    // use.
                    walkList = new String[vtWalkOids.size()];
                    vtWalkOids.toArray( walkList );
                    hmWalkList.put( agent.deviceType, walkList );
                }
            }
            catch ( final Exception e )
            {
                UIMessage.showErrorMsg( ServerFrame.getFrame_2(), e.getMessage() );
            }
        }
        
        /**
         * True when the thread has been stopped, when no agent is claimed, or when neither
         * vtAgents.contains nor vtUrgentQueue.contains returns true for the agent. The walk code
         * checks it before and after network calls so it can abandon work early.
         */
        private boolean isSkipPolling()
        {
            if ( isThreadEnabled )
                if ( agent != null )
                    if ( vtAgents.contains( agent ) || vtUrgentQueue.contains( agent ) )
                        return false;
                        
            return true;
        }
        
        /**
         * Polls the claimed agent. It refreshes the inventory when the broker lists the agent as
         * polled and the agent has a MIB name, and stores a performance record for device types
         * other than 0. Errors are logged, not thrown. Clearing agent at the end releases the
         * claim, so other pollers may pick the agent.
         */
        private void doAgentPolling()
        {
            try
            {
                pollAgent();
                
                if ( ServerFrame.getBorker().getPolledAgent( agent.dbId ) != null )
                    if ( agent.mibName != null )
                        agent.updateInventoryInfo();
                        
                if ( agent.deviceType != 0 )
                    storePmRecord();
            }
            catch ( final Exception e )
            {
                Debugger.print( e );
                final String errorMsg = "Agent <" + agent.name + "> type " + agent.deviceType + ", snmp polling failed!";
                UIMessage.printServerErrorMsg( errorMsg );
            }
            agent = null;
        }
        
        /**
         * Measures the walk duration in seconds and compares the agent's property count before and
         * after updateMibProps, logging a drop apart from an equal or larger count. Example: a
         * 2350 ms walk that takes 120 properties to 118 logs Poll oid reduced with time:2.35,
         * oids:120->118. A null walk result leaves the properties untouched.
         */
        private void pollAgent() throws Exception
        {
            final long time = System.currentTimeMillis();
            final Vector<SnmpVarBind> vtPollBackOids = getAgentConfig();
            if ( vtPollBackOids == null ) // poll time out, don't updateMibProps
                return;
                
            final double pollTime = ( System.currentTimeMillis() - time ) / 1000.0;
            final int lastMaintainedOids = agent.getMibPropSize();
            agent.updateMibProps( vtPollBackOids, null, 0 );
            final int currentMaintainedOids = agent.getMibPropSize();
            if ( currentMaintainedOids < lastMaintainedOids )
            {
                final String msg = "Poll oid reduced... " + agent.ipAddress + ", time:" + pollTime + ", oids:" + lastMaintainedOids + "->" + currentMaintainedOids;
                Debugger.printThread( msg, true );
            }
            else
            {
                String msg = null;
                if ( currentMaintainedOids == lastMaintainedOids )
                    msg = "Poll succeeded. " + agent.ipAddress + ", time:" + pollTime + ", oids:" + currentMaintainedOids;
                else
                    msg = "Poll succeeded. " + agent.ipAddress + ", time:" + pollTime + ", oids:" + lastMaintainedOids + "->" + currentMaintainedOids;
                Debugger.printThread( msg, true );
            }
        }
        
        /**
         * Collects bindings for every walk root of the agent's device type, trying each root up to
         * three times. For firmware-dependent types it first reads the firmware version. An
         * unreadable version, or a version that caused the agent to be swapped for its other
         * variant, ends the poll as failed. An empty total also marks the poll failed and returns
         * null.
         */
        private Vector<SnmpVarBind> getAgentConfig()
        {
            final Vector<SnmpVarBind> vtBindings = new Vector<SnmpVarBind>();
            
            // poll prepare
            final int maxRetry = 3;
            final Vector<String> vtWalkList = new Vector<String>();
            // A device type with no entry here throws, and doAgentPolling's catch reports it.
            for ( final String s : hmWalkList.get( agent.deviceType ) )
                vtWalkList.add( s );
                
            if ( isNeedToCheckIGSFw() )
            {
                final String fwVer = getBindVariableString( getIGS_MIBRoot() + ".10.2.4.0" );
                if ( fwVer == null )
                {
                    pollFailed();
                    return null;
                }
                
                if ( replaceIGSAgentIfNeeded( fwVer.replace( "\"", "" ) ) )
                {
                    pollFailed();
                    return null;
                }
            }
            
            for ( final String walkOid : vtWalkList )
            {
                int retry = 0;
                
                // The target is reset for each root because retries on an earlier root may have
                // cut the timeout to one second, and getBindVariableString shares the same target.
                snmpTarget.setSnmpVersion( agent.version - 1 );
                snmpTarget.setTargetHost( agent.ipAddress );
                snmpTarget.setTargetPort( agent.snmpPort );
                snmpTarget.setCommunity( agent.readCommunity );
                snmpTarget.setTimeout( timeout );
                
                // set bind variable for walk
                snmpTarget.setObjectID( walkOid );
                snmpTarget.setMaxRepetitions( agent.repetition );
                
                // poll from head to "repetition", of course, it can walk over the last oid
                while ( true )
                {
                    if ( isSkipPolling() )
                        return null;
                    // retry counts attempts. On the fourth pass the root is abandoned and all
                    // bindings gathered so far are discarded, then the next root is tried.
                    if ( ++retry > maxRetry )
                    {
                        vtBindings.clear(); // clear vtWalkList have different oids
                        break;
                    }
                    
                    // poll oids
                    Vector<SnmpVarBind> vtWalkBindings = null;
                    // A target version of 1 takes the bulk-request path; any other value takes the
                    // full-walk path.
                    if ( snmpTarget.getSnmpVersion() == 1 )
                        vtWalkBindings = walkAgentConfigV2( walkOid );
                    else
                        vtWalkBindings = walkAgentConfigV1( walkOid );
                        
                    if ( vtWalkBindings == null ) // walk error
                    {
                        // The last failed attempt throws away every binding collected so far, so
                        // a mix of partial results is never stored.
                        if ( retry >= maxRetry )
                            vtBindings.clear(); // clear vtWalkList have different oids
                        
                        if ( agent.isConnected() )
                            if ( isSkipPolling() )
                            {
                                final String msg = "Poll skipped... " + agent.ipAddress;
                                Debugger.printThread( msg, true );
                            }
                            else
                            {
                                final String msg = "Poll retrying... " + agent.ipAddress + ", retry:" + retry;
                                Debugger.printThread( msg, true );
                            }
                        // Retries reuse the same root with a one-second timeout, so a device that
                        // did not answer is not waited on for the full timeout again.
                        snmpTarget.setObjectID( walkOid );
                        snmpTarget.setTimeout( 1 );
                        continue;
                    }
                    
                    // A successful attempt appends its bindings and moves on to the next root.
                    for ( final SnmpVarBind binding : vtWalkBindings )
                        vtBindings.add( binding );
                    break;
                }
            }
            
            // poll is failed, return null
            if ( vtBindings.size() == 0 )
            {
                pollFailed();
                return null;
            }
            
            return vtBindings;
        }
        
        /**
         * Marks the agent disconnected and re-evaluates its alarms. For device types 42 and 45 it
         * then reads the reported object id, which can move the agent to the other of those two
         * types.
         */
        private void pollFailed()
        {
            if ( agent.isConnected() )
                agent.setConnected( false );
            agent.checkAlarmEvent();
            Debugger.printThread( "Poll failed... " + agent.ipAddress, true );
            
            if ( agent.deviceType == 42 || agent.deviceType == 45 )
                check1000EASX1_SysObjectID();
        }
        
        /**
         * Reads .1.3.6.1.2.1.1.2.0 and swaps the device type when the answer belongs to the other
         * type: .1.3.6.1.4.1.4756.100 maps to 42 and .1.3.6.1.4.1.4756.106 maps to 45. Example: a
         * type 45 agent that answers the first value has its record changed to 42, saved through
         * editAgent, and is registered again as a new agent object. No answer, another value, a
         * missing data record or a failed save changes nothing.
         */
        private void check1000EASX1_SysObjectID()
        {
            final String objectId = getBindVariableString( ".1.3.6.1.2.1.1.2.0" );
            if ( objectId == null )
                return;
                
            boolean isNeedToReplace = false;
            if ( objectId.equals( ".1.3.6.1.4.1.4756.100" ) )
                isNeedToReplace = agent.deviceType == 45;
            else if ( objectId.equals( ".1.3.6.1.4.1.4756.106" ) )
                isNeedToReplace = agent.deviceType == 42;
                
            // replace agent
            if ( isNeedToReplace )
            {
                final DbData.DbDataAgent dataAgent = getDataAgent( agent.dbId );
                if ( dataAgent == null )
                    return;
                
                if ( objectId.equals( ".1.3.6.1.4.1.4756.100" ) )
                    dataAgent.deviceType = 42;
                else if ( objectId.equals( ".1.3.6.1.4.1.4756.106" ) )
                    dataAgent.deviceType = 45;
                
                if ( ServerFrame.getDbDriver().editAgent( dataAgent ) )
                {
                    removeAgent( agent );
                    addAgent( NMSAgentImpl.createAgent( dataAgent ) );
                    
                    final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent, null );
                    ServerFrame.getBorker().newMessage( message );
                }
            }
        }
        
        /**
         * Performs a single GET with the agent's current settings and returns the first binding's
         * variable as text, or null when there is no response.
         */
        private String getBindVariableString( final String oidNum )
        {
            snmpTarget.setSnmpVersion( agent.version - 1 );
            snmpTarget.setTargetHost( agent.ipAddress );
            snmpTarget.setTargetPort( agent.snmpPort );
            snmpTarget.setCommunity( agent.readCommunity );
            snmpTarget.setTimeout( timeout );
            
            // set bind variable
            snmpTarget.setObjectID( oidNum );
            final SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
            if ( varBinds == null )
                return null;
            return varBinds[0].getVariable().toString();
        }
        
        // device types whose firmware version decides between the PTP and non-PTP agent
        private boolean isNeedToCheckIGSFw()
        {
            switch ( agent.deviceType )
            {
                case 72 :
                case 73 :
                case 75 :
                case 76 :
                case 77 :
                    return true;
            }

            return false;
        }
        
        // is need to replace agent? check fw version against the agent's PTP variant
        private boolean replaceIGSAgentIfNeeded( final String fwVer )
        {
            // A _NoPTP agent is replaced once its firmware reaches 1.100, and a PTP agent is
            // replaced while its firmware is below that. Example: 1.120 keeps a PTP agent, while
            // 1.98 replaces it. With no data record the swap is skipped and false is returned, so
            // polling goes on with the current agent.
            boolean isReplace = false;            
            // Versions are compared numerically part by part, so "1.99" sorts below "1.100".
            if ( agent.mibName.contains( "_NoPTP" ) )
                isReplace = compareVersion( fwVer, "1.100" ) >= 0;
            else
                isReplace = compareVersion( fwVer, "1.100" ) < 0; 
            
            if ( isReplace )
            {
                final DbData.DbDataAgent dataAgent = getDataAgent( agent.dbId );
                if ( dataAgent == null )
                    return false;
                
                replaceIGSAgent( dataAgent );
            }
            return isReplace;
        }
        
        /**
         * Compares dot-separated parts from left to right, treating a missing part as 0, and
         * returns the first nonzero Long.compare result. Example: 2.0 against 1.100 is positive at
         * part 0, and 1.100 against 1.100.0 returns 0.
         */
        private int compareVersion( final String v1, final String v2 )
        {
            final String[] a = v1.trim().split( "\\." );
            final String[] b = v2.trim().split( "\\." );
            for ( int i = 0; i < Math.max( a.length, b.length ); i++ )
            {
                final int c = Long.compare( versionPart( a, i ), versionPart( b, i ) );
                if ( c != 0 )
                    return c;
            }
            return 0;
        }
        
        /**
         * Takes the first run of digits after any leading non-digits in the part, for example 5
         * from v5b. A part with no digits, or an index past the end, counts as 0. A digit run too
         * long for a long throws NumberFormatException.
         */
        private long versionPart( final String[] parts, final int i )
        {
            final String digits = i < parts.length ? parts[i].replaceAll( "^\\D*(\\d*).*$", "$1" ) : "";
            return digits.isEmpty() ? 0 : Long.parseLong( digits );
        }
        
        /**
         * Unregisters the current agent and registers a new object of the opposite PTP variant,
         * built from the same data record. An agent of a class not listed here is removed and not
         * added back. The broker is then told that polling changed, using the old agent object.
         */
        private void replaceIGSAgent( final DbData.DbDataAgent dataAgent )
        {
            removeAgent( agent );
            if ( agent instanceof EmsAgentIGS402 )
                addAgent( new EmsAgentIGS402_NoPTP( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS402_NoPTP )
                addAgent( new EmsAgentIGS402( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS404 )
                addAgent( new EmsAgentIGS404_NoPTP( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS404_NoPTP )
                addAgent( new EmsAgentIGS404( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS812 )
                addAgent( new EmsAgentIGS812_NoPTP( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS812_NoPTP )
                addAgent( new EmsAgentIGS812( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS803 )
                addAgent( new EmsAgentIGS803_NoPTP( dataAgent ) );
            else if ( agent instanceof EmsAgentIGS803_NoPTP )
                addAgent( new EmsAgentIGS803( dataAgent ) );
            
            final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_POLLING_CHANGED, agent, null );
            ServerFrame.getBorker().newMessage( message );
        }
        
        /**
         * Returns the MIB root OID for each firmware-checked device type; the caller appends
         * .10.2.4.0 to read the firmware version.
         */
        private String getIGS_MIBRoot()
        {
            switch ( agent.deviceType )
            {
                case 72 :
                    return ".1.3.6.1.4.1.4756.121";
                case 73 :
                    return ".1.3.6.1.4.1.4756.127";
                case 75 :
                case 76 :
                    return NMSAgentImpl.MIBROOT_IGS812;
                case 77 :
                    return ".1.3.6.1.4.1.4756.128";
            }
            return "";
        }
        
        /**
         * Walks from the OID already set on the target in one library call and flattens the
         * returned rows. A null or empty result, or an error string that starts with Error:,
         * counts as a failed attempt. A skip detected before or after the call also returns null.
         */
        private Vector<SnmpVarBind> walkAgentConfigV1( final String walkOid )
        {
            if ( isSkipPolling() )
                return null;
                
            final Vector<SnmpVarBind> vtBindings = new Vector<SnmpVarBind>();
            final SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
            if ( allBindings == null || allBindings.length == 0 )
                return null; // walk error occurred
                
            if ( snmpTarget.getErrorString().startsWith( "Error:" ) )
                return null;
            for ( final SnmpVarBind[] bindings : allBindings )
                for ( final SnmpVarBind binding : bindings )
                    vtBindings.add( binding );
                    
            if ( isSkipPolling() )
                return null;
            return vtBindings;
        }
        
        // poll SNMP V2
        private Vector<SnmpVarBind> walkAgentConfigV2( final String walkOid )
        {
            // Repeats bulk requests and keeps the bindings whose OID starts with walkOid. The
            // first binding outside that prefix ends the walk once the current response has been
            // processed. A request that returns nothing or a nonzero error code fails the whole
            // attempt and discards the bindings gathered so far.
            final Vector<SnmpVarBind> vtBindings = new Vector<SnmpVarBind>();
            
            boolean isWalkDone = false;
            while ( !isWalkDone )
            {
                if ( isSkipPolling() )
                    return null;
                    
                // walk outer row
                final SnmpVarBind[][] bulkBindings = snmpTarget.snmpGetBulkVariableBindings();
                if ( bulkBindings == null || bulkBindings.length == 0 )
                    return null; // walk error occurred
                    
                if ( snmpTarget.getErrorCode() != 0 )
                    return null;
                for ( final SnmpVarBind[] bindings : bulkBindings )
                {
                    // walk inner row
                    for ( final SnmpVarBind binding : bindings )
                    {
                        final String oid = binding.getObjectID().toString();
                        if ( oid.startsWith( walkOid ) )
                            vtBindings.add( binding );
                        else
                        {
                            isWalkDone = true; // walk over
                            break;
                        }
                    }
                }
            }
            if ( isSkipPolling() )
                return null;
            return vtBindings;
        }
        
        /**
         * Runs at most once per 15 minutes per agent. The timestamp is updated before any record
         * is built, so a call that produces no records still starts a new 15-minute window.
         * Records are built per device type from the agent's current property values, and an empty
         * value is reported as Disconnect. In evaluation mode some records are replaced by a
         * notice based on the pmLog row count before the set is written.
         */
        public void storePmRecord()
        {
            final long timestamp = System.currentTimeMillis();
            if ( timestamp - agent.getPMTimestamp() < 15 * 60 * 1000 ) // 15 minutes
                return;
            agent.setPMTimestamp( timestamp );
            
            if ( agent.deviceType == 0 )
                return;
            
            final Vector<NMSEvent> vtPMRecords = new Vector<NMSEvent>();
            switch ( agent.deviceType )
            {
                case 21 :
                case 24 :
                {
                    // For these types, remote counters are reported as RemoteLoss while the
                    // signal-loss status reads on, in any letter case, or the frame mode is
                    // unframe. Local counters keep their values.
                    final boolean isUnframeMode = agent.getMibPropValue( "frame" ).equalsIgnoreCase( "unframe" );
                    final boolean isRemoteLoss = agent.getMibPropValue( "signalLossStatus" ).equalsIgnoreCase( "oN" );
                    final String[] oidETU01A =
                    {
                            "perFirstHistory-ES", "perFirstHistory-UAS",
                            "remote-perFirstHistory-ES", "remote-perFirstHistory-UAS"
                    };
                    for ( final String key : oidETU01A )
                    {
                        final String value = agent.getMibPropValue( key );
                        if ( value.equals( "" ) )
                            vtPMRecords.add( new NMSSystemEventImpl( 1, key, "Disconnect" ) );
                        else
                            if ( key.contains( "remote" ) && ( isRemoteLoss || isUnframeMode ) )
                                vtPMRecords.add( new NMSSystemEventImpl( 1, key, "RemoteLoss" ) );
                            else
                                vtPMRecords.add( new NMSSystemEventImpl( 1, key, value ) );
                    }
                    break;
                }
                case 30 :
                {
                    final String[] oidFMUX01A =
                    {
                            "local_performance_history_Optical",
                            "local_performance_history_P1-ChA",
                            "local_performance_history_P2-ChA",
                            "local_performance_history_P3-ChA",
                            "local_performance_history_P4-ChA",
                            "remote_performance_history_Optical",
                            "remote_performance_history_P1-ChA",
                            "remote_performance_history_P2-ChA",
                            "remote_performance_history_P3-ChA",
                            "remote_performance_history_P4-ChA"
                    };
                    
                    // Each non-optical key expands into four channel keys by replacing the letter
                    // A with A to D, so local_performance_history_P2-ChA yields P2-ChA through
                    // P2-ChD. Setting j to 4 makes an optical key run once. The ten names
                    // therefore give 2 + 8 × 4 = 34 records.
                    for ( int i = 0; i < oidFMUX01A.length; ++i )
                        for ( int j = 0; j < 4; ++j )
                        {
                            String key = oidFMUX01A[i];
                            if ( key.contains( "Optical" ) )
                                j = 4;
                            else
                                key = key.replace( 'A', ( char ) ( 'A' + j ) );
                            
                            final String value = agent.getMibPropValue( key );
                            if ( value.equals( "" ) )
                                vtPMRecords.add( new NMSSystemEventImpl( 1, key, "Disconnect" ) );
                            else
                                vtPMRecords.add( new NMSSystemEventImpl( 1, key, value ) );
                        }
                        
                    break;
                }
                case 31 :
                {
                    // Builds records for the local site and the remote site. The suffix .1 or .2
                    // selects the LED power property, and an empty remote LED power counts as
                    // remote loss.
                    for ( int siteId = 0; siteId < 2; ++siteId ) // 0 local; 1 remote
                    {
                        final String siteName = ( siteId == 0 ) ? "local" : "remote";
                        final String siteIndex = "." + ( siteId + 1 );
                        final int ifAgId = ( siteId == 0 ) ? 5 : 29;
                        
                        final String ledPower = agent.getMibPropValue( "entSystemStatusLedPower" + siteIndex );
                        final boolean isRemoteLoss = ( siteId == 1 && ledPower.equals( "" ) );
                        // agIndex becomes .5.1 for the local site and .29.1 for the remote site.
                        final String agIndex = "." + ifAgId + "." + 1;
                        
                        // 1. get aggregate OIDs
                        final Hashtable<String, String[]> htAggregateOids = new Hashtable<String, String[]>();
                        htAggregateOids.put( "PCV", new String[]{"entPmAggregateHistoryQuarterPCVs" + agIndex, null} );
                        htAggregateOids.put( "PES", new String[]{"entPmAggregateHistoryQuarterPESs" + agIndex, null} );
                        htAggregateOids.put( "PSES", new String[]{"entPmAggregateHistoryQuarterPSESs" + agIndex, null} );
                        htAggregateOids.put( "PUAS", new String[]{"entPmAggregateHistoryQuarterPUASs" + agIndex, null} );
                        htAggregateOids.put( "LES", new String[]{"entPmAggregateHistoryQuarterLESs" + agIndex, null} );
                        htAggregateOids.put( "LSES", new String[]{"entPmAggregateHistoryQuarterLSESs" + agIndex, null} );
                        
                        // 2. get aggregate values
                        boolean isNoData = false;
                        // An empty counter marks the whole group NoData. Each map entry pairs a
                        // property name with its fetched value.
                        for ( final String[] oidObjects : htAggregateOids.values() )
                        {
                            oidObjects[1] = agent.getMibPropValue( oidObjects[0] );
                            if ( oidObjects[1].equals( "" ) )
                            {
                                isNoData = true;
                                break;
                            }
                        }
                        
                        // 3. add aggregate performance
                        String key = siteName + "_aggregate";
                        // Precedence is Disconnect when the agent has no rack slots, then
                        // RemoteLoss, then NoData, then the formatted counters, for example
                        // Line-[ES:0][SES:0] Path-[CV:3][ES:1][SES:0][UAS:0].
                        if ( agent.rackSlots == 0 )
                            vtPMRecords.add( new NMSSystemEventImpl( 1, key, "Disconnect" ) );
                        else
                            if ( isRemoteLoss )
                                vtPMRecords.add( new NMSSystemEventImpl( 1, key, "RemoteLoss" ) );
                            else
                                if ( isNoData )
                                    vtPMRecords.add( new NMSSystemEventImpl( 1, key, "NoData" ) );
                                else
                                {
                                    final String PCV = htAggregateOids.get( "PCV" )[1];
                                    final String PES = htAggregateOids.get( "PES" )[1];
                                    final String PSES = htAggregateOids.get( "PSES" )[1];
                                    final String PUAS = htAggregateOids.get( "PUAS" )[1];
                                    final String LES = htAggregateOids.get( "LES" )[1];
                                    final String LSES = htAggregateOids.get( "LSES" )[1];
                                    
                                    final String value = "Line-[ES:" + LES + "][SES:" + LSES + "]" + " Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
                                    vtPMRecords.add( new NMSSystemEventImpl( 1, key, value ) );
                                }
                                
                        for ( int portId = 1; portId <= 4; ++portId )
                            for ( int chanId = 1; chanId <= 4; ++chanId )
                            {
                                // Tributary interface index: 13 + 4 × (port - 1) + (channel - 1),
                                // plus 24 for the remote site. Example: local port 2 channel 3
                                // gives 19, and the remote side gives 43. Indexes span 13 to 28
                                // locally and 37 to 52 remotely.
                                final int ifTbId = ( siteId == 0 ) ? 13 + 4 * ( portId - 1 ) + ( chanId - 1 ) : 13 + 4 * ( portId - 1 ) + ( chanId - 1 ) + 24;
                                final String tbIndex = "." + ifTbId + "." + 1;
                                
                                // 1. get table OIDs
                                final Hashtable<String, String[]> htTributaryOids = new Hashtable<String, String[]>();
                                htTributaryOids.put( "PCV", new String[]{"dsx1IntervalPCVs" + tbIndex, null} );
                                htTributaryOids.put( "PES", new String[]{"dsx1IntervalESs" + tbIndex, null} );
                                htTributaryOids.put( "PSES", new String[]{"dsx1IntervalSESs" + tbIndex, null} );
                                htTributaryOids.put( "PUAS", new String[]{"dsx1IntervalUASs" + tbIndex, null} );
                                htTributaryOids.put( "LES", new String[]{"dsx1IntervalLESs" + tbIndex, null} );
                                htTributaryOids.put( "LCV", new String[]{"dsx1IntervalLCVs" + tbIndex, null} );
                                
                                // 2. get table values
                                isNoData = false;
                                for ( final String[] oidObjects : htTributaryOids.values() )
                                {
                                    oidObjects[1] = agent.getMibPropValue( oidObjects[0] );
                                    if ( oidObjects[1].equals( "" ) )
                                    {
                                        isNoData = true;
                                        break;
                                    }
                                }
                                
                                // 3. add table performance
                                key = siteName + "_P" + portId + "-Ch" + chanId;
                                if ( agent.rackSlots == 0 )
                                    vtPMRecords.add( new NMSSystemEventImpl( 1, key, "Disconnect" ) );
                                else
                                    if ( isRemoteLoss )
                                        vtPMRecords.add( new NMSSystemEventImpl( 1, key, "RemoteLoss" ) );
                                    else
                                        if ( isNoData )
                                            vtPMRecords.add( new NMSSystemEventImpl( 1, key, "NoData" ) );
                                        else
                                        {
                                            final String PCV = htTributaryOids.get( "PCV" )[1];
                                            final String PES = htTributaryOids.get( "PES" )[1];
                                            final String PSES = htTributaryOids.get( "PSES" )[1];
                                            final String PUAS = htTributaryOids.get( "PUAS" )[1];
                                            final String LES = htTributaryOids.get( "LES" )[1];
                                            final String LCV = htTributaryOids.get( "LCV" )[1];
                                            // The line SES counter is optional. It is appended
                                            // only when that property has a value, and it plays no
                                            // part in the NoData test.
                                            final String LSES = agent.getMibPropValue( "entDsx1IntervalAugLSESs" + tbIndex );
                                            
                                            String linePM = "Line-[CV:" + LCV + "][ES:" + LES + "]";
                                            if ( !LSES.equals( "" ) )
                                                linePM += "[SES:" + LSES + "]";
                                            final String pathPM = "Path-[CV:" + PCV + "][ES:" + PES + "][SES:" + PSES + "][UAS:" + PUAS + "]";
                                            final String value = linePM + " " + pathPM;
                                            vtPMRecords.add( new NMSSystemEventImpl( 1, key, value ) );
                                        }
                            }
                    }
                    break;
                }
            }
            
            // Device types without a case here write nothing.
            if ( vtPMRecords.size() == 0 )
                return;
                
            final NMSEvent[] elements = new NMSEvent[vtPMRecords.size()];
            vtPMRecords.toArray( elements );
            
            // check evaluation system
            if ( ServerFrame.getLicense().isEvaluation() )
            {
                // In evaluation mode a row count of -1 stops the write entirely.
                final int pmCount = ServerFrame.getDbDriver().dbTableRowCount( "pmLog" );
                if ( pmCount == -1 )
                    return;
                    
                for ( int i = 0; i < vtPMRecords.size(); ++i )
                {
                    final int recordNum = License.getEvaluationRecordNum();
                    final int maskRowNum = License.getEvaluationMaskRowNum();
                    // Each record gets the row number it would occupy. It is masked once that
                    // number reaches the record limit or is a multiple of the mask interval, and
                    // zero turns either test off. Example: with 98 existing rows and a limit of
                    // 100, the second record gets number 100 and is masked.
                    final int totalCount = pmCount + 1 + i;
                    if ( recordNum != 0 && totalCount >= recordNum || maskRowNum != 0 && totalCount % maskRowNum == 0 )
                        elements[i] = new NMSSystemEventImpl( 1, "", Language.MsgServer13 );
                }
            }
            
            // write to PM log
            final NMSMessageImpl message = new NMSMessageImpl( NMSMessageImpl.TYPE.SERVER_AGENT_PERFORMANCE, elements );
            // A failed insert is only logged.
            if ( !ServerFrame.getDbDriver().addPMLog( agent.dbId, message ) )
                Debugger.printThread( "Performance record " + message.toString() + " insert failed !!" );
        }
    }
    
    /**
     * Polls only the OIDs that clients are viewing for one agent, for as long as its round counter
     * lasts, with a half-second pause after each round. Its map from OID to client ids is the work
     * list. Column OIDs of tables are collapsed into one walk per column node.
     */
    private class ThreadAgentViewPoller extends DaemonThread
    {
        private SnmpTarget snmpTarget;
        private NMSAgentImpl agent;
        private int timer;
        private Map<String, Vector<String>> hmOidList = Collections.synchronizedMap( new HashMap<String, Vector<String>>() );  // oid, clientIds
        
        public ThreadAgentViewPoller( final NMSAgentImpl agent )
        {
            this.agent = agent;
            setName( SysParam.ThreadConfig.THREAD_AgentViewPoller.name() + "_" + agent.name );
            init();
        }
        
        /**
         * The loop checks the counter and then decrements it, so with timer at 3 it runs three
         * rounds unless addViewOid resets it. It also stops once this thread is no longer the
         * map's poller for the agent, or no OIDs remain. Exceptions end the thread with an error
         * message, and the removal after the try frees the map slot in every case.
         */
        public void run()
        {
            try
            {
                // for walk oid
                final MibOperations mibOperation = snmpTarget.getMibOperations();
                final String mibFilePath = agent.getMibFile().getPath();
                final String mibModuleName = mibOperation.getModuleNameDefinition( mibFilePath );
                final MibModule mibModule = snmpTarget.getMibOperations().getMibModule( mibModuleName );
                
                while ( isThreadEnabled && timer-- > 0 )
                {
                    final long starTime = System.currentTimeMillis();
                    final ThreadAgentViewPoller poller = hmThreadAgentViewPollers.get( agent.dbId );
                    // if poller is stopped, then poller is not in hmThreadAgentViewPollers,
                    // if poller is restarted, then poller is not equals this,
                    // so stop polling.
                    if ( poller == null || !equals( poller ) )
                        break;
                    
                    synchronized ( hmThreadAgentViewPollers )
                    {
                        if ( hmOidList.size() == 0 )
                            break;
                    }
                        
                    // 1. collect requested OIDs
                    final Vector<String> vtLeafOidNums = new Vector<String>();
                    // Keys are copied under the map lock, so clients can add or remove OIDs while
                    // this round polls.
                    synchronized ( hmOidList )
                    {
                        final Iterator<String> it = hmOidList.keySet().iterator();
                        while ( it.hasNext() )
                            vtLeafOidNums.add( it.next() );
                    }
                    
                    // 2. reduce repeat OID
                    // tableOid.1.index -> tableOid
                    // tableOid.index -> tableOid
                    final Vector<String> vtTableOidNums = new Vector<String>();
                    // OIDs of nodes that have index definitions are table columns. Each one is
                    // replaced by its node's numbered OID without duplicates and removed from the
                    // leaf list, and i-- keeps the loop on the element that shifted into place.
                    // Example: two requested rows of the same column lead to one walk.
                    for ( int i = 0; i < vtLeafOidNums.size(); ++i )
                    {
                        final MibNode node = mibModule.getMibNode( vtLeafOidNums.get( i ) );
                        final Vector<?> vtIndex = node.getIndexes( mibOperation );
                        if ( vtIndex != null && vtIndex.size() != 0 )
                        {
                            final String nodOidNum = node.getNumberedOIDString();
                            if ( !vtTableOidNums.contains( nodOidNum ) )
                                vtTableOidNums.add( nodOidNum );
                            vtLeafOidNums.remove( i-- );
                        }
                    }
                    
                    // 3. walk oid value
                    final Vector<SnmpVarBind> vtBindings = new Vector<SnmpVarBind>();
                    
                    // Each leaf gets up to three GET attempts. Failures are only logged, so a leaf
                    // can be absent from this round's bindings.
                    for ( final String oidNum : vtLeafOidNums )
                    {
                        int time = 3;
                        while ( time-- > 0 )
                        {
                            snmpTarget.setObjectID( oidNum );
                            final SnmpVarBind[] bindings = snmpTarget.snmpGetVariableBindings();
                            if ( bindings != null )
                            {
                                for ( final SnmpVarBind binding : bindings )
                                    vtBindings.add( binding );
                                break;
                            }
                            else
                                Debugger.print( "Agent view re-poll get leaf node, oidNum:" + oidNum + ", time:" + time );
                        }
                    }
                    
                    // Each table gets up to three walks, and an error string starting with Error:
                    // triggers a retry. A table that never succeeds is left out of this round.
                    for ( final String oidNum : vtTableOidNums )
                    {
                        int time = 3;
                        while ( time-- > 0 )
                        {
                            snmpTarget.setObjectID( oidNum );
                            final SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
                            if ( snmpTarget.getErrorString().startsWith( "Error:" ) )
                                continue;
                            
                            if ( allBindings != null )
                            {
                                for ( final SnmpVarBind[] bindings : allBindings )
                                    for ( final SnmpVarBind binding : bindings )
                                        vtBindings.add( binding );
                                        
                                break;
                            }
                            else
                                Debugger.print( "Agent view re-poll walk table node, oidNum:" + oidNum + ", time:" + time );
                        }
                    }
                    
                    Debugger.print( "Agent View pollers:" + hmThreadAgentViewPollers.size()
                    + ", oid list:" + hmOidList.size()
                    + ", leaf oid:" + vtLeafOidNums.size()
                    + ", table oid:" + vtTableOidNums.size()
                    + ", timer:" + timer
                    + ", time:" + ( System.currentTimeMillis() - starTime ) );
                    
                    // 4. add oid value to agent snmpTreeNode
                    agent.updateMibProps( vtBindings, vtTableOidNums, 1 );
                    
                    // 5. sleep for cpu
                    sleep( 500 );
                }
            }
            catch ( final Exception e )
            {
                UIMessage.printServerErrorMsg( "Agent view poller poll agent failed!" );
            }
            
            // remove if abnormally pollers died
            hmThreadAgentViewPollers.remove( agent.dbId );
        }
        
        /**
         * The target takes the agent's address, port and read community and the driver timeout
         * once, at construction. Later changes to the agent or to the timeout do not reach a
         * running view poller.
         */
        private void init()
        {
            snmpTarget = new SnmpTarget();
            snmpTarget.setTargetHost( agent.ipAddress );
            snmpTarget.setTargetPort( agent.snmpPort );
            snmpTarget.setCommunity( agent.readCommunity );
            snmpTarget.setTimeout( timeout );
            snmpTarget.setMaxNumRows( maxNumRows );
        }
        
        // addAgentView
        private void addViewOid( final String oidNum, final String clientId )
        {
            // Adds the client to the OID's client list without duplicates, creating the list on
            // first use. The counter reset after the lock means each call allows three more
            // rounds.
            Vector<String> vtClientIds;
            synchronized ( hmOidList )
            {
                vtClientIds = hmOidList.get( oidNum );
                if ( vtClientIds == null ) // no the oidNum
                {
                    vtClientIds = new Vector<String>();
                    vtClientIds.add( clientId );
                    hmOidList.put( oidNum, vtClientIds );
                }
                else
                    if ( !vtClientIds.contains( clientId ) )
                        vtClientIds.add( clientId );
            }
            
            // keep polling for a few more rounds
            timer = 3;
        }
        
        // removeAgentView
        private void removeViewOid( final String oidNum, final String clientId )
        {
            // Clients are removed per OID, and an OID is dropped once its last client leaves. When
            // the map becomes empty, the run loop exits on its next round.
            Vector<String> vtClientIds;
            synchronized ( hmOidList )
            {
                vtClientIds = hmOidList.get( oidNum );
                if ( vtClientIds != null && vtClientIds.contains( clientId ) )
                {
                    vtClientIds.remove( clientId );
                    if ( vtClientIds.size() == 0 )
                        hmOidList.remove( oidNum );
                }
            }
        }
        
        private void clearViewOid( final String clientId )
        {
            synchronized ( hmOidList )
            {
                // Keys are copied first because removeViewOid may delete entries from the map
                // being iterated.
                final Object[] oidNums = hmOidList.keySet().toArray();
                for ( final Object oidNum : oidNums )
                    removeViewOid( oidNum.toString(), clientId );
            }
        }
        
        /**
         * Removing the map entry here lets addAgentView create a new poller for the agent right
         * away.
         */
        public void stopThread()
        {
            super.stopThread();
            hmThreadAgentViewPollers.remove( agent.dbId );
        }
    }
    
    /**
     * One scheduled poll: the agent, the time it was queued, and the delay in milliseconds.
     */
    private class UrgentQueueItem
    {
        private NMSAgentImpl agent;
        private long timestamp;
        private int delayTimer;
        
        // delay in minutes before the agent is polled
        public UrgentQueueItem( final NMSAgentImpl agent, final int delayMinutes )
        {
            this.agent = agent;
            // Converts minutes to milliseconds, so 5 becomes 300 000.
            delayTimer = delayMinutes * 60 * 1000;
            timestamp = System.currentTimeMillis();
        }
    }
}
