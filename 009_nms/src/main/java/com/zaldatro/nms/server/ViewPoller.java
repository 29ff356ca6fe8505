/*
 * Runs short-lived per-agent SNMP threads that poll requested views. add() queues a list of OIDs
 * under an id on the agent's thread, starting one when none is registered in hmViews. About once a
 * second each thread merges the OIDs of all its queued items, reads leaves with GET and table
 * columns with a full walk, pushes the results into the agent, and stores the polled OID list in
 * hmLists for getList to take once. Each item is read three times and then dropped; a thread with
 * no items ends and unregisters itself.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpNull;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.TaskThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewPoller {
	/**
	 * One thread per agent dbId; locking on hmViews pairs add's check-then-put with a thread's
	 * self-removal.
	 */
	private final Map<Integer, ThreadView> hmViews = Collections.synchronizedMap(new HashMap<Integer, ThreadView>());
	/**
	 * Last polled OID list per agent dbId, replaced on each poll and removed by getList.
	 */
	private final Map<Integer, ArrayList<String>> hmLists = Collections.synchronizedMap(new HashMap<Integer, ArrayList<String>>());
	
	/**
	 * Runs under the same lock that task() holds when it finds no items and stops, so a new item
	 * is never left on a thread that has just quit; a new thread is started instead.
	 */
	public void add(NMSAgentImpl agent, String id, String[] oids){
		synchronized (hmViews) {
			ThreadView view = hmViews.get(agent.dbId);
			if (view == null){
				view = new ThreadView(agent);
				view.add(id, oids);
				view.start();
				hmViews.put(agent.dbId, view);
			}else{
				view.add(id, oids);
			}	
		}		
	}

	/**
	 * Removes the id from every agent's thread; a thread left with no items stops on its next
	 * pass.
	 */
	public void delete(String id) {
		synchronized (hmViews) {
			for (ThreadView view: hmViews.values()){
				view.remove(id);
			}
		}
	}
	
	public void stop(){
		synchronized (hmViews) {
			for (ThreadView view: hmViews.values()){
				view.interrupt();
			}
		}
		// Maps are cleared right away; interrupted threads remove only their own entry from
		// hmViews when they exit.
		hmViews.clear();
		hmLists.clear();
	}
	
	/**
	 * Take-once: a second call before the next poll returns an empty array.
	 */
	public String[] getList(int id){
		ArrayList<String> ls = hmLists.get(id);
		hmLists.remove(id);
		return ls == null ? new String[0] : ls.toArray(new String[0]);
	}
	
	private class ViewItem{
		public final String id;
		public final String[] oids;
		/**
		 * Number of polls that have included this item; at 3 it is removed.
		 */
		public int count;
		
		public ViewItem(String id, String[] oids){
			this.id = id;
			this.oids = oids;
		}
	}
	
	private class ThreadView extends TaskThread{
		private SnmpTarget snmpTarget;
		private NMSAgentImpl agent;
		private final List<ViewItem> lsItems = Collections.synchronizedList(new ArrayList<ViewItem>());
		
		public ThreadView(NMSAgentImpl agent){
			this.agent = agent;
			setName(new StringBuilder(getClass().getSimpleName()).append("-").append(agent.ipAddress).toString());
			PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent.dbId);
	        snmpTarget = new SnmpTarget();
	        // agent.version is one above the value this target takes.
	        snmpTarget.setSnmpVersion(agent.version - 1);
	        snmpTarget.setTargetHost(agent.ipAddress);
	        snmpTarget.setTargetPort(agent.snmpPort);
	        snmpTarget.setCommunity(agent.readCommunity);
	        if (poller != null){
	        	// Reuses the agent's polling timeout when it has a PollingDriver; otherwise the
	        	// target's default applies.
	        	snmpTarget.setTimeout(poller.getTimeout());
	        }	        
	        snmpTarget.setMaxNumRows(100000);
		}
		
		@Override
		public void run() {
			// Repeats until task() clears enabled or an interrupt ends the sleep; any other error
			// is printed and the loop goes on.
			while(enabled){
				try {
					task();	
					Thread.sleep(1000);
				}catch (InterruptedException e) {
					break;
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			// Removes its own entry on exit; a newer thread under this id is left in place.
			synchronized (hmViews) {
				if (hmViews.get(agent.dbId) == this){
					hmViews.remove(agent.dbId);
				}
			}
		}
		
		private void task() throws Exception{
			if (lsItems.isEmpty()){
				// With no items left the thread stops and leaves the map, so add() starts a new one.
				synchronized (hmViews) {
					if (lsItems.isEmpty()){
						enabled = false;
						if (hmViews.get(agent.dbId) == this){
							hmViews.remove(agent.dbId);
						}
						return;
					}
				}
			}
			ArrayList<String> lsLeafOids = new ArrayList<String>();
			ArrayList<String> lsColumnOids = new ArrayList<String>();
			synchronized (lsItems) {
				Iterator<ViewItem> it = lsItems.iterator();
				while (it.hasNext()){
					ViewItem item = it.next();
					for (String oid: item.oids){
						MibNode node = snmpTarget.getMibOperations().getMibNode(oid);
						if (node == null){
							Debug.print("View failed. %s, unknown oid:%s", agent.ipAddress, oid);
							continue;
						}
						// Table columns are walked whole using their numbered OID; duplicates
						// across items are merged.
						if (node.isTableColumn()){
							String columnOid = node.getNumberedOIDString();
							if (!lsColumnOids.contains(columnOid)){
								lsColumnOids.add(columnOid);
							}
						}else{
							// Scalars get the instance suffix, e.g. "1.3.6.1.2.1.1.5" becomes
							// "1.3.6.1.2.1.1.5.0".
							String leafOid = oid.endsWith(".0") ? oid : new StringBuilder(oid).append(".0").toString();
							if (!lsLeafOids.contains(leafOid)){
								lsLeafOids.add(leafOid);
							}
						}
					}
					// each item is polled three times, then dropped
					if (++item.count == 3){
						it.remove();
					}
				}
			}
			// When every OID is unknown, nothing is polled and hmLists keeps its previous entry.
			if (lsLeafOids.isEmpty() && lsColumnOids.isEmpty()){
				return;
			}
			poll(lsLeafOids.toArray(new String[0]), lsColumnOids.toArray(new String[0]));
		}
		
		private void poll(String[] leafOids, String[] columnOids){
			long time = System.currentTimeMillis();
			ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
			for (String oid: leafOids){
				snmpTarget.setObjectID(oid);  
				SnmpVarBind[] varBinds = snmpTarget.snmpGetVariableBindings();
				// Error code 22 aborts the whole poll, so neither the agent nor hmLists is
				// updated.
				if (snmpTarget.getErrorCode() == 22){
					Debug.print("View failed. %s, leaf oid:%s", agent.ipAddress, oid);
					return;
				} 
				// A null response or SnmpNull value skips only this leaf.
				if (varBinds == null || varBinds[0].getVariable() instanceof SnmpNull){
					Debug.print("View failed. %s, leaf oid:%s", agent.ipAddress, oid);
				}else{
					lsVarBinds.add(varBinds[0]);
				}
			}
			for (String oid: columnOids){
				snmpTarget.setObjectID(oid);  
				SnmpVarBind[][] allVarBinds = snmpTarget.snmpGetAllVariableBindings();
				if (snmpTarget.getErrorCode() == 22){
					Debug.print("View failed. %s, column oid:%s", agent.ipAddress, oid);
					return;
				}
				if (allVarBinds != null){
					for (SnmpVarBind[] binds: allVarBinds){
						for (SnmpVarBind varBind: binds){
							lsVarBinds.add(varBind);
						}
					}
				}
			}
			ArrayList<String> lsOids = new ArrayList<String>();
			lsOids.addAll(Arrays.asList(leafOids));
			lsOids.addAll(Arrays.asList(columnOids));
			// Lists every requested OID, including leaves that returned nothing.
			hmLists.put(agent.dbId, lsOids);
			agent.updateMibProperties1(lsVarBinds.toArray(new SnmpVarBind[0]), lsOids.toArray(new String[0]));
			Debug.print("View succeeded. %s, leaf oids:%s, column oids:%s, time:%s", agent.ipAddress, leafOids.length, columnOids.length, (System.currentTimeMillis() - time) / 1000);
		}
		
		private void add(String id, String[] oids){
			synchronized (lsItems) {
				lsItems.add(new ViewItem(id, oids));
			}
		}
		
		private void remove(String id){
			synchronized (lsItems) {
				Iterator<ViewItem> it = lsItems.iterator();
				while (it.hasNext()){
					ViewItem item = it.next();
					if (item.id.equals(id)){
						it.remove();
					}
				}
			}
		}
	}
}
