/*
 * Runs short-lived SNMP view polls for each agent. add() files a request's OIDs under an id, with
 * one ThreadView thread per agent database id, and starts that thread when none is mapped. Each
 * thread, about once a second, merges the OIDs of all its pending items, reads scalars with GET
 * and walks table columns. It then passes the values to the agent and stores the requested OID
 * list, which getList() hands out once. hmViews has its own lock for check-then-act steps shared
 * by add() and the thread's exit path; each thread's item list has a separate lock.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpAPI;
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
	 * Agent database id to its polling thread; compound steps lock the map itself, not just the
	 * synchronized wrapper.
	 */
	private final Map<Integer,ThreadView> hmViews = Collections.synchronizedMap(
			new HashMap<Integer,ThreadView>());
	/**
	 * Agent database id to the OIDs of that agent's latest completed poll; each poll overwrites
	 * the entry and getList() consumes it.
	 */
	private final Map<Integer,ArrayList<String>> hmLists = Collections.synchronizedMap(
			new HashMap<Integer,ArrayList<String>>());
	
	public void add(NMSAgentImpl agent, String id, String[] oids) {
		synchronized (hmViews) {
			ThreadView view = hmViews.get(agent.dbId);
			if (view == null) {
				view = new ThreadView(agent);
				view.add(id, oids);
				view.start();
				hmViews.put(agent.dbId, view);
			}
			else
				view.add(id, oids);
		}
	}
	
	public void delete(String id) {
		synchronized (hmViews) {
			for (ThreadView view : hmViews.values())
				view.remove(id);
		}
	}
	
	/**
	 * Each run loop stops when the interrupt reaches its sleep; the maps are cleared after the
	 * lock is released.
	 */
	public void stop() {
		synchronized (hmViews) {
			for (ThreadView view : hmViews.values())
				view.interrupt();
		}
		hmViews.clear();
		hmLists.clear();
	}
	
	/**
	 * Hands out and removes the last stored list, so a second call before the next poll returns an
	 * empty array; the get and the remove are separate steps, not one atomic one.
	 */
	public String[] getList(int id) {
		ArrayList<String> ls = hmLists.get(id);
		hmLists.remove(id);
		return ls == null ? new String[0] : ls.toArray(new String[0]);
	}
	
	private class ViewItem {
		
		public final String id;
		public final String[] oids;
		/**
		 * Number of poll passes that have included this item; the item is dropped when this
		 * reaches 3.
		 */
		public int count;
		
		public ViewItem(String id, String[] oids) {
			this.id = id;
			this.oids = oids;
		}
	}
	
	private class ThreadView extends TaskThread {
		
		private SnmpTarget snmpTarget;
		private NMSAgentImpl agent;
		private final List<ViewItem> lsItems = Collections.synchronizedList(
				new ArrayList<ViewItem>());
		
		public ThreadView(NMSAgentImpl agent) {
			this.agent = agent;
			setName(getClass().getSimpleName() + "-" + agent.ipAddress);
			PollingDriver poller = ServerFrame.getBroker().getPollingDriver(agent.dbId);
			
			snmpTarget = new SnmpTarget();
			// The SNMP version is taken as one less than the agent's stored value.
			snmpTarget.setSnmpVersion(agent.snmp - 1);
			snmpTarget.setTargetHost(agent.ipAddress);
			snmpTarget.setTargetPort(agent.snmpPort);
			snmpTarget.setCommunity(agent.readCommunity);
			snmpTarget.setMaxRepetitions(agent.repetition);
			// With no polling driver for this agent, the timeout stays at the SnmpTarget default.
			if (poller != null)
				snmpTarget.setTimeout(poller.getTimeout());
			snmpTarget.setMaxNumRows(100000);
		}
		
		@Override
		public void run() {
			while (enabled) {
				try {
					task();
					// The one-second pause sets the pace: an item polled three times lasts about
					// three seconds plus the SNMP time.
					Thread.sleep(1000);
				}
				catch (InterruptedException e) {
					break;
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Removes only its own entry; a newer thread under this id is left in place.
			synchronized (hmViews) {
				if (hmViews.get(agent.dbId) == this)
					hmViews.remove(agent.dbId);
			}
		}
		
		private void task() throws Exception {
			// Clearing enabled ends the run loop, so the view thread lives only while it has
			// items; it leaves the map under the lock add takes, so add() starts a new one.
			synchronized (hmViews) {
				if (lsItems.isEmpty()) {
					enabled = false;
					if (hmViews.get(agent.dbId) == this)
						hmViews.remove(agent.dbId);
					return;
				}
			}
			
			ArrayList<String> lsLeafOids = new ArrayList<String>(); //叶子节点OID
			ArrayList<String> lsColumnOids = new ArrayList<String>(); //列OID
			synchronized (lsItems) {
				for (Iterator<ViewItem> it = lsItems.iterator(); it.hasNext();) {
					ViewItem item = it.next();
					for (String oid : item.oids) {
						// OIDs that the MIB lookup can't resolve are skipped silently.
						MibNode node = snmpTarget.getMibOperations().getMibNode(oid);
						if (node == null)
							continue;
						if (node.isTableColumn()) {
							// Columns are walked by their numbered OID; any other node is read as
							// a scalar instance, so an OID not ending in .0 gets .0 appended.
							oid = node.getNumberedOIDString();
							if (!lsColumnOids.contains(oid))
								lsColumnOids.add(oid);
						}
						else {
							oid = oid.endsWith(".0") ? oid : oid + ".0";
							if (!lsLeafOids.contains(oid))
								lsLeafOids.add(oid);
						}
					}
					// Example: an item first counted on pass 1 is removed after pass 3; once every
					// item is gone, the next task() call ends the thread.
					if (++item.count == 3)
						it.remove();
				}
			}
			
			if (!lsLeafOids.isEmpty() || !lsColumnOids.isEmpty())
				poll(lsLeafOids.toArray(new String[0]), lsColumnOids.toArray(new String[0]));
		}
		
		private void poll(String[] leafOids, String[] columnOids) {
			long time = System.currentTimeMillis();
			ArrayList<SnmpVarBind> lsVarBinds = new ArrayList<SnmpVarBind>();
			
			if (leafOids.length != 0) {
				snmpTarget.setObjectIDList(leafOids);
				SnmpVarBind[] vbs = snmpTarget.snmpGetVariableBindings();
				// A failed GET abandons the whole poll, so neither hmLists nor the agent is
				// updated.
				if (vbs == null) {
					Debug.print("View failed. %s", agent.ipAddress);
					return;
				}
				for (SnmpVarBind vb : vbs) {
					// Values that come back as SnmpNull are left out.
					if (!(vb.getVariable() instanceof SnmpNull))
						lsVarBinds.add(vb);
				}
			}
			
			// retry totals all retries across columns for the log; count holds consecutive
			// failures for one column only.
			int retry = 0;
			for (String oid : columnOids) {
				snmpTarget.setObjectID(oid);
				
				for (int count = 0;;) {
					Object varBinds;
					// SNMPv1 walks with GETNEXT; other versions use GETBULK, and only its first
					// row is read.
					if (snmpTarget.getSnmpVersion() == SnmpAPI.SNMP_VERSION_1)
						varBinds = snmpTarget.snmpGetNextVariableBindings();
					else
						varBinds = snmpTarget.snmpGetBulkVariableBindings();
					
					if (varBinds != null) {
						count = 0;
						boolean end = false;
						SnmpVarBind[] binds = snmpTarget.getSnmpVersion() == SnmpAPI.SNMP_VERSION_1 ?
								(SnmpVarBind[])varBinds : ((SnmpVarBind[][])varBinds)[0];
						for (SnmpVarBind vb : binds) {
							// A returned OID outside the column's prefix ends that column's walk;
							// if every bind was inside, another request is sent.
							if (!vb.getObjectID().toString().startsWith(oid)) {
								end = true;
								break;
							}
							lsVarBinds.add(vb);
						}
						if (!end)
							continue;
					}
					else if (snmpTarget.getErrorCode() == 22) {
						if (count == 3) {
							Debug.print("View failed. %s:%s, column oid:%s, retry:%s", agent.name, agent.ipAddress, oid, retry);
							return;
						}
						count++;
						retry++;
						continue;
					}
					break;
				}
			}
			ArrayList<String> lsOids = new ArrayList<String>();
			lsOids.addAll(Arrays.asList(leafOids));
			lsOids.addAll(Arrays.asList(columnOids));
			// The stored list holds the requested OIDs, not the returned ones.
			hmLists.put(agent.dbId, lsOids);
			agent.updateMibProperties1(lsVarBinds.toArray(new SnmpVarBind[0]), lsOids.toArray(new String[0]));
			// Elapsed time is logged in whole seconds.
			Debug.print("View succeeded. %s:%s, leaf oids:%s, column oids:%s, oids:%s, retry:%s, time:%s",
					agent.name, agent.ipAddress, leafOids.length, columnOids.length, lsVarBinds.size(), retry,
					(System.currentTimeMillis() - time) / 1000);
		}
		
		private void add(String id, String[] oids) {
			// Iterating a synchronized list needs its lock held by hand, so add, remove and task()
			// all take this same lock.
			synchronized (lsItems) {
				ViewItem item = new ViewItem(id, oids);
				lsItems.add(item);
			}
		}
		
		private void remove(String id) {
			synchronized (lsItems) {
				for (Iterator<ViewItem> it = lsItems.iterator(); it.hasNext();) {
					ViewItem item = it.next();
					if (item.id.equals(id))
						it.remove();
				}
			}
		}
	}
}
