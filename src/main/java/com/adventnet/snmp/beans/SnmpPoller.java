/*
 * Polls an SNMP agent on a repeating schedule and hands each response to the registered result
 * listeners. Each instance is a Runnable task on one static Scheduler shared by all pollers. run
 * sends a get for the inherited target and OID list, then queues itself again pollInterval
 * milliseconds later. The stopped, paused and auto-active flags decide whether a run does
 * anything. The first listener added restarts polling and removing the last one stops it. genEvent
 * turns counter samples into differences between successive polls unless absolute counters are
 * requested.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpCounter;
import com.adventnet.snmp.snmp2.SnmpCounter64;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utils.Scheduler;

import java.applet.Applet;
import java.util.Date;
import java.util.Enumeration;

//---------------------------------------------------------------------------
//-- Snmp Poller Bean
//---------------------------------------------------------------------------
public class SnmpPoller extends SnmpTarget implements Runnable {

    /**
     * Shared by every SnmpPoller; created on first use and created again when its thread is no
     * longer alive.
     */
    private static Scheduler sch = null;
    boolean pollingStopped = false;
    boolean pollingPaused = false;
    boolean isAutoActive = true;

    /**
     * When false, counter values reach listeners as the change since the previous sample;
     * lastCounterValue holds that sample, and -1 means none has been seen yet.
     */
    boolean absoluteCounters = false;
    long lastCounterValue = -1; 

    public SnmpPoller () {
        super ();
        initScheduler(null);
    }
    public SnmpPoller (Applet a) {
        super (a);
        initScheduler(a);
    }

    public void addResultListener (ResultListener l) {
        super.addResultListener (l);
        // Only the first listener restarts polling, and only in auto-active mode.
        if(listeners.size() == 1 && isAutoActive)
            restartPolling();
    }
      
    protected void finalize () throws Throwable {
        super.finalize();
    }
      
    protected void genEvent (SnmpPDU pdu) {
        ResultEvent event;
        SnmpVarBind vb;
        Object value = null;
        SnmpVar var = null;
        SnmpOID oid = null;
        if (listeners.size() == 0)
            return;
        if (pdu == null)
            return;
        vb = pdu.getVariableBinding(0);
        if (vb != null && vb.getVariable() != null) {
            var = vb.getVariable ();
            value = var.toValue ();
            oid = vb.getObjectID ();
        }
        // For a Counter or Counter64 in the first varbind, the first sample only seeds
        // lastCounterValue and sends no event; after that, e.g. 1000 then 1250, listeners get 250
        // unless absoluteCounters is set.
        long tempcountervalue = lastCounterValue;
	long returnvalue = 0;
	if(value instanceof Long) {
	    returnvalue = (Long)value;
	    if(pdu.getVariable(0) instanceof SnmpCounter64 || pdu.getVariable(0) instanceof SnmpCounter ) {
		lastCounterValue = returnvalue;
		if(tempcountervalue == -1)
		    return;
		if(absoluteCounters == false)
		    returnvalue -= tempcountervalue;
	    }
	}
        event  = new ResultEvent (this, pdu);
        Enumeration enm = listeners.elements();
        while (enm.hasMoreElements()) {
            ResultListener l = (ResultListener) enm.nextElement();
            l.setResult (event);
            // Numeric and string results go out only for single-varbind responses: Integer values
            // unchanged, Long values as returnvalue, anything else as text from mibOps.
            if (pdu.getVariableBindings().size () == 1) {
                if (value != null) { 
                    if (value instanceof Integer) {
                        int ivalue = ((Integer) value).intValue();
                        l.setNumericResult (ivalue);
                    }
                    else if (value instanceof Long) {
                        l.setNumericResult (returnvalue);
                    }    
                    else {
                        l.setStringResult (mibOps.toString (var, oid));
                    }    
                }
            }
        }
    }
    public boolean getAbsoluteCounters() {
	return absoluteCounters;
    }
	/**
	 * This method returns the <code>pollInterval</code>.
	 * @return int
	 */
	public int getPollInterval() {
        // Kept in milliseconds and reported in seconds, so an interval set to 5 is stored as 5000.
        return pollInterval / 1000;
    }
	/**
	 * This method returns the <code>pollingStatus</code>.
	 * @return boolean
	 */
	public boolean getPollingStatus() {
        if (pollingStopped)
            return false;
        return  !pollingPaused;
    }
    private void initScheduler (Applet a) {
        if (sch == null || !sch.isAlive()) {
            if (a == null) {
                sch = Scheduler.createScheduler("superpoller");
            }
            else {
                sch = Scheduler.createScheduler(a, "superpoller");	
            }
            sch.start();
        }
        // Each constructor queues this poller to run at once.
        sch.scheduleTask (this, new Date());
    }
	/**
	 * This method checks whether the <code>isAutoActive</code> is set or not.
	 * @return boolean
	 */
	public boolean isAutoActive() {
        return isAutoActive;
    }

    /**
     * While paused the task keeps rescheduling each interval; run only skips the request.
     */
    public void pausePolling () {
        // Go to PAUSE Mode
        pollingPaused = true;        	
    }
	/**
	 * This method removes the ResultListener<code>l</code>.
	 * @param l 
	 */
	public void removeResultListener (ResultListener l) {
        super.removeResultListener (l);
        if(listeners.size() == 0)
            stopPolling();
    }
	/**
	 * This method does the restarting for the polling process.
	 */
	public void restartPolling () {
        pollingStopped = false;
        pollingPaused = false;
        setAutoActive(true);
        // Any pending entry for this poller is removed before an immediate run is queued.
        sch.removeTask(this);
        sch.scheduleTask (this, new Date());
    }

    public void run () {
        try {
            if (isAutoActive == false) // Not in auto mode, nothing to do
                return;
            if (pollingStopped)
                return;
            if (pollingPaused == false && targetHost != null && !targetHost.trim().equals("") && oidList != null) {
                try {
                    snmpGetList(); // A request has to be made.. 
                }
                catch (Exception e) {
                    System.err.println("Error in SnmpPoller Bean" + e);
                    e.printStackTrace();
                }
            }
            // An interval below 1 ms makes each run a single shot with nothing scheduled after it.
            if (pollInterval < 1) // Don't repeat this...
                return;
            sch.removeTask(this); 
            sch.scheduleTask (this, new Date (System.currentTimeMillis() + pollInterval));
        } 	
        catch (Exception s) {
            System.err.println("Error in SnmpPoller Bean" + s);
            s.printStackTrace();
        }
    }

    public void setAbsoluteCounters(boolean absCounters) {
        absoluteCounters = absCounters;
    }

	/**
	 * This method sets the AutoActive flag.
	 * @param autoActive  <code>true</code> starts the auto poll, stops otherwise.
	 */
	public void setAutoActive(boolean autoActive) {
        isAutoActive = autoActive;
    }
	/**
	 * This method sets the <code>pollingInterval</code>.
	 * @param interval
	 */
	public void setPollInterval(int interval) {
        int oldInterval = pollInterval;
        pollInterval = interval * 1000;
        // With no repeat interval before, run had stopped rescheduling itself, so a positive new
        // interval restarts polling when auto-active.
        if (oldInterval < 1 && interval > 0 && isAutoActive == true) {
            restartPolling();
        }
    }
	/**
	 * This method stops the polling.
	 */
	public void stopPolling() {
        // Any later run sees this flag and returns without polling or rescheduling.
        pollingStopped = true;
        sch.removeTask(this);
    }
}
