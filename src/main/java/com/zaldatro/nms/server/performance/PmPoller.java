/*
 * Collects performance monitoring values from SNMP agents in fixed rounds, writes them to the
 * database log, and answers queries on that log. A ThreadPmControl thread starts a round every GCD
 * minutes: agents still queued in lsAgents from the previous round move to lsDiscards, and
 * lsAgents is refilled with every agent whose performance function and PM flag are on.
 * ThreadPmPoll threads wait on lsAgents, first record a timeout row for each discarded agent, then
 * take queued agents one at a time and poll them by device type. The round index decides what is
 * written: non-G.821 values every uiInterval/GCD rounds, and G.821 values, held per agent and slot
 * in MemoryData between rounds, at every 15-minute round. setPmConfig stores changes and restarts
 * the control thread, the poll threads or both.
 */
package com.zaldatro.nms.server.performance;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmConfigImpl;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSPmPeriodImpl;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.device.Card_1000EASX;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/** Performance Monitoring poller
 */
public class PmPoller {
  /**
   * G.821 values and the last error code of each agent, carried from one round to the next;
   * initControl replaces it, so a controller restart drops everything held.
   */
  private MemoryData memData;
  private int uiInterval;
  /**
   * Length of one round in minutes: 1 under Version.TEST_PM, else 5. Round timing, round start
   * times and both round tests divide by this value.
   */
  private final int GCD = Version.TEST_PM ? 1 : 5;
  /**
   * Length of the G.821 short period in minutes; with GCD 5 it spans 15/5 = 3 rounds, with GCD 1
   * it spans 15 rounds.
   */
  private final int PM15MIN = 15;
  private ThreadPmControl threadControl;
  /**
   * Starts empty so that stopPoll and getPmConfig work before initPoll runs; its length is the
   * thread count that getPmConfig reports and setPmConfig compares against.
   */
  private ThreadPmPoll[] threadPolls = new ThreadPmPoll[0];
  /**
   * Agents still to poll in the current round. It is also the monitor that idle poll threads wait
   * on and that is notified whenever agents are added or threads must stop.
   */
  private final List<NMSAgentImpl> lsAgents = Collections.synchronizedList(new ArrayList<NMSAgentImpl>());
  /**
   * Agents left unpolled when the previous round ended; each poll thread drains this list before
   * it takes any agent from lsAgents.
   */
  private final List<NMSAgentImpl> lsDiscards = Collections.synchronizedList(new ArrayList<NMSAgentImpl>());

  /** constructor
   */
  public PmPoller() {
    // With no system properties the constructor returns early: no thread starts, threadControl
    // stays null and threadPolls stays empty.
    Properties property = ServerFrame.getDbDriver().getSysProperty();
    if (property == null)
      return;

    // Integer.parseInt throws NumberFormatException when either property is missing or not a
    // number, so construction fails in that case.
    int interval = Integer.parseInt(property.getProperty("pmInterval"));
    int thread = Integer.parseInt(property.getProperty("pmThread"));

    // In test mode the stored interval is ignored and every round counts as a non-G.821 write
    // round.
    uiInterval = Version.TEST_PM ? GCD : interval;
    // The control thread is created before the poll threads because poll threads read
    // threadControl.round and call its round tests.
    initControl();
    initPoll(thread);
  }
  
  private void initControl() {
    // Both queues are emptied so that a restarted controller does not treat agents of the old
    // round numbering as discards of the new one.
    lsAgents.clear();
    lsDiscards.clear();
    memData = new MemoryData();

    // A new control thread takes a new startTime and begins again at round 0, so round numbers and
    // the times derived from them restart.
    threadControl = new ThreadPmControl();
    threadControl.start();
  }
  
  private void stopControl() {
    // The interrupt breaks the long sleep in ThreadPmControl.run, whose catch leaves the loop once
    // isThreadEnabled is false.
    threadControl.stopThread();
    threadControl.interrupt();
  }
  
  private void initPoll(int thread) {
    // One thread per requested count; a count of 0 leaves no thread to poll, and a negative count
    // makes the array allocation throw NegativeArraySizeException.
    threadPolls = new ThreadPmPoll[thread];
    for (int i=0; i<threadPolls.length; i++) {
      threadPolls[i] = new ThreadPmPoll(i);
      threadPolls[i].start();
    }
  }

  private void stopPoll() {
    // A thread in the middle of an agent finishes that agent before it sees its flag.
    for (int i=0; i<threadPolls.length; i++) {
      threadPolls[i].stopThread();
    }

    // Threads blocked in lsAgents.wait() in run would otherwise stay blocked; the notification
    // makes them recheck their loop flag and end.
    synchronized (lsAgents) {
      lsAgents.notifyAll();
    }
  }
  
  /** close PM thread.
   */
  public void stopThread() {
    // The controller stops first so that no new round refills lsAgents while the poll threads are
    // being stopped.
    stopControl();
    stopPoll();
  }
  
  private void resetController() {
    // Used when the interval changes: the new control thread works with the new uiInterval from
    // round 0.
    stopControl();
    initControl();
  }
  
  private void resetPoll(int thread) {
    // Old threads are told to stop and new ones start at once; an old thread still polling an
    // agent can overlap with the new ones until it finishes.
    stopPoll();
    initPoll(thread);
  }

  private Vector<NMSAgentImpl> getPmAgents() {
    Vector<NMSAgentImpl> vt = new Vector<NMSAgentImpl>();
    
    // Shared by getPmConfig, setQueue and MemoryData.checkAgentData, so all three use the same
    // rule for which agents are monitored.
    for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
      if (agent.isFunctionPerformance() && agent.isPmEnabled()) // enable by agent setting
        vt.add(agent);
    }

    return vt;
  }
  
  /** query PM configuration.
   * @return information of PM configuration.
   */
  public NMSPmConfigImpl getPmConfig() {
    // A local list of database ids, separate from the lsAgents field.
    ArrayList<Integer> lsAgents = new ArrayList<Integer>();
    for (NMSAgentImpl agent : getPmAgents())
      lsAgents.add(agent.dbId);

    NMSPmConfigImpl config = new NMSPmConfigImpl();
    config.interval = uiInterval;
    // The thread count is taken from the live array, not from the stored property.
    config.thread = threadPolls.length;
    config.agentDbIds = ArrayHelper.toIntegerArray(lsAgents);
    return config;
  }

  /** update PM configuration.
   * @param config new configuration
   * @param username user who changes this setting.
   * @return true if configuration is successfully updated
   */
  public boolean setPmConfig(NMSPmConfig config, String username) {
    // enable PM for those enabled in NMSPmConfig
    ArrayList<NMSAgentImpl> lsAdd = new ArrayList<NMSAgentImpl>();
    ArrayList<NMSAgentImpl> lsRemove = new ArrayList<NMSAgentImpl>();
    // Requested agent ids; an agent not in this list ends up with PM disabled.
    List<Integer> lsPoll = ArrayHelper.toIntegerList(config.agentDbIds);

    for (NMSAgentImpl agent : ServerFrame.getBroker().getPolledAgents()) {
      // An id in the request counts only for agents that have the performance function, so other
      // ids are ignored.
      boolean enabled = agent.isFunctionPerformance() && lsPoll.contains(agent.dbId);
      // Only agents whose flag actually changes are written to the database and put in lsAdd or
      // lsRemove.
      if (agent.isPmEnabled() != enabled) {
        agent.setPmEnabled(enabled);
        ServerFrame.getDbDriver().editAgentPmEnable(agent.dbId, agent.isPmEnabled(), username);
        if (enabled)
          lsAdd.add(agent);
        else
          lsRemove.add(agent);
      }
    }

    // Changes apply to the round in progress: newly enabled agents join the current queue and
    // disabled ones leave it, instead of waiting for the next setQueue.
    synchronized (lsAgents) {
      for (NMSAgentImpl agent : lsAdd) {
        // The contains check keeps an agent from being queued twice when the controller has
        // already queued it.
        if (!lsAgents.contains(agent))
          lsAgents.add(agent);
      }
      // An agent already moved to lsDiscards is not removed here, so it can still get a timeout
      // row for the previous round.
      for (NMSAgentImpl agent : lsRemove) {
        if (lsAgents.contains(agent))
          lsAgents.remove(agent);
      }
      // Wakes idle poll threads so that newly added agents are polled without waiting for the next
      // round.
      lsAgents.notifyAll();
    }

    // related settings for PM interval
    Properties property = new Properties();
    // Both comparisons use the old uiInterval and thread count, which are only updated further
    // down.
    if (config.interval != uiInterval)
      property.setProperty("pmInterval", "" + config.interval);
    if (config.thread != threadPolls.length)
      property.setProperty("pmThread", "" + config.thread);
    // The database is written only when the interval or the thread count differs.
    if (property.size() != 0)
      ServerFrame.getDbDriver().updateSysProperty(property);

    // An interval change restarts both the controller and the poll threads; a thread count change
    // alone restarts only the poll threads, and the round numbering keeps running.
    if (config.interval != uiInterval) {
      uiInterval = Version.TEST_PM ? GCD : config.interval;
      resetController();
      // The new thread count is taken from config even though only the interval may have differed.
      resetPoll(config.thread);
    } else if (config.thread != threadPolls.length) {
      resetPoll(config.thread);
    }

    // The method reports success in every path; database writes give no feedback here.
    return true;
  }
  
  /** query history PM records
   *  @param device database id of device
   *  @param rack rack index
   *  @param slot slot index
   *  @param side side of the card
   *  @param model card model
   *  @param parameter parameter type
   *  @param index index of physical interface
   *  @param period type of time period to query
   *  @param count period count
   *  @return PM parameter log
   */
  public NMSPmPeriod getPmPeriod(int device, int rack, int slot, int side, int model, int parameter, int index, int period, int count) {
    // Bounds of the requested period come from TimeHelper and are returned even when nothing is
    // found.
    String begin = TimeHelper.getPeriodBegin(period, count);
    String end = TimeHelper.getPeriodEnd(period, begin);
    // no model given, return the empty period.
    if (model == -1)
      return new NMSPmPeriodImpl(begin, end);

    // Rows of the device in the period; each row holds the parameters of every rack and slot for
    // one time.
    Vector<DbDataPmParameter> vtData = ServerFrame.getDbDriver().getPmParameterLog(device, begin, end);
    if (vtData.size() == 0)
      return new NMSPmPeriodImpl(begin, end);
    
    // At most one entry is added per database row: the first matching parameter or, if allowed,
    // one placeholder.
    Vector<NMSPmParameter> vtParameters = new Vector<NMSPmParameter>();
    try {
      String time = null; // time of the last empty record added.
      // Scans each row for the first parameter at the requested rack, slot and side with the
      // requested type and index.
      for (DbDataPmParameter data : vtData) {
        boolean record = false; // identify a record is found.
        boolean changed = false; // model changed when interested port found but model not match to that in db.
        for (DbDataPmParameter.PmParameter pmParam : data.pmParameters) {
          // Entries of other positions are skipped before the model is checked, so only the card
          // at the requested position is compared.
          if (pmParam.rack != rack || pmParam.slot != slot || pmParam.side != side)
            continue;
          // If the first entry found at the position carries another model, the rest of the row is
          // not searched and the placeholder text becomes "Model Changed".
          if (pmParam.model != model) {
            changed = true; // model changed
            break;
          }
          // Same card and model but another parameter or port: keep searching the row.
          if (pmParam.type != parameter || pmParam.index != index)
            continue;

          NMSPmParameter param = new NMSPmParameterImpl();
          param.agentDbId = data.agentDbId;
          param.time = data.time;
          param.rack = pmParam.rack;
          param.slot = pmParam.slot;
          param.side = pmParam.side;
          param.modelId = pmParam.model;
          param.type = pmParam.type;
          param.index = pmParam.index;
          param.value = pmParam.value;
          // G.821 entries store the SN as text; a non-numeric SN throws, and the catch below ends
          // the scan with only the entries gathered so far.
          if (NMSPmParameterImpl.isG821(param.type)) {
            param.sn = Integer.parseInt(pmParam.sn);
            param.timeStamp = pmParam.timeStamp;
          }
          vtParameters.add(param);

          record = true; // mark as found.
          // Clearing time after a real record lets isAddEmptyData treat the next gap as a new one.
          time = null;
          break; // stop at the first match.
        } // loop of data.pmParameters

        // A real record was found, so no placeholder is considered for this row.
        if (record)
          continue;

        // check if an empty record should be added for this time.
        if (NMSPmParameterImpl.isAddEmptyData(data, parameter, time)) {
          // The placeholder uses the requested position, model, type and index, so it lines up
          // with real records in the result.
          NMSPmParameter param = new NMSPmParameterImpl();
          param.agentDbId = data.agentDbId;
          param.time = data.time;
          param.rack = rack;
          param.slot = slot;
          param.side = side;
          param.modelId = model;
          param.type = parameter;
          param.index = index;
          // The placeholder text depends on the row error: with error 0 it is "Model Changed" or
          // "No Record", otherwise the error name.
          param.value = getPmParameterValue(changed, data.errCode);
          if (NMSPmParameterImpl.isG821(param.type)) {
            // G.821 placeholders get SN 0 and an empty time stamp.
            param.sn = 0;
            param.timeStamp = "";
          }
          vtParameters.add(param);
          
          // Remembers the time of this placeholder and passes it to isAddEmptyData for the next
          // row.
          time = data.time;
        }
      } // loop of vtData
    } catch (Exception e) {
      // Any exception stops the scan; the period is still returned with the entries collected
      // before it.
      e.printStackTrace();
    }
    
    NMSPmPeriod pmPeriod = new NMSPmPeriodImpl();
    pmPeriod.timeStart = begin;
    pmPeriod.timeEnd = end;
    // The entries keep the order of the database rows.
    pmPeriod.pmParameters = vtParameters.toArray(new NMSPmParameter[0]);
    return pmPeriod;
  }
  
  // get hint message on if all parameters are removed or polling failed.
  private String getPmParameterValue(boolean changed, int error) {
    // Error 0 means the stored row was polled without error, so the gap comes from the data
    // itself.
    if (error == 0)
      return changed ? "Model Changed" : "No Record";
    else
      return NMSPmParameterImpl.getErrorName(error);
  }

  /** query history PM records of agent
   * @param agentDbId agent database id
   * @param period number of hours back from the next full hour
   * @return PM parameter log list
   */
  public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period) {
    // Example: at 10:25 with period 3 the calendar goes to 11:25, is cut to 11:00:00, moves back
    // to 08:00:00 for the start and forward again to 11:00:00 for the end.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.HOUR_OF_DAY, 1);
    calendar.set(Calendar.MINUTE, 0);
    // Milliseconds are not cleared, but the format below prints only whole seconds.
    calendar.set(Calendar.SECOND, 0);

    calendar.add(Calendar.HOUR_OF_DAY, -period);
    String timeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

    calendar.add(Calendar.HOUR_OF_DAY, period);
    String timeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

    // Unlike getPmPeriod, no position or model filter is applied.
    Vector<DbDataPmParameter> vtDbData = ServerFrame.getDbDriver().getPmParameterLog(agentDbId, timeStart, timeEnd);
    if (vtDbData.size() == 0)
      return new NMSPmPeriodImpl(timeStart, timeEnd);

    Vector<NMSPmParameter> vtNMSPerformances = new Vector<NMSPmParameter>();
    try {
      // Every stored parameter of every row is flattened into one list, row by row.
      for (DbDataPmParameter dbData : vtDbData) {
        for (DbDataPmParameter.PmParameter pmParam : dbData.pmParameters) {
          NMSPmParameter param = new NMSPmParameterImpl();
          param.agentDbId = dbData.agentDbId;
          param.time = dbData.time;
          param.rack = pmParam.rack;
          param.slot = pmParam.slot;
          param.side = pmParam.side;
          param.modelId = pmParam.model;
          param.type = pmParam.type;
          param.index = pmParam.index;
          param.value = pmParam.value;
          // A non-numeric G.821 SN throws; the catch keeps the entries converted before it.
          if (NMSPmParameterImpl.isG821(param.type)) {
            param.sn = Integer.parseInt(pmParam.sn);
            param.timeStamp = pmParam.timeStamp;
          }
          vtNMSPerformances.add(param);
        }
      }
    } catch (Exception e) {
      // The period is still returned after an exception, holding the entries converted so far.
      e.printStackTrace();
    }
    
    NMSPmPeriod pmPeriod = new NMSPmPeriodImpl();
    pmPeriod.timeStart = timeStart;
    pmPeriod.timeEnd = timeEnd;
    pmPeriod.pmParameters = vtNMSPerformances.toArray(new NMSPmParameter[0]);
    return pmPeriod;
  }
  
  /** query slot model of the last 7 days
   * @param device database id of device
   * @param rack rack index
   * @param slot slot index
   * @param side side of the card
   * @return id of slot model
   */
  public int getPmModel(int device, int rack, int slot, int side) {
    // The window runs from exactly seven days before now until now.
    Calendar calendar = Calendar.getInstance();
    String timeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    calendar.add(Calendar.DAY_OF_MONTH, -7);
    String timeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    Vector<DbDataPmParameter> vtData = ServerFrame.getDbDriver().getPmParameterLog(device, timeStart, timeEnd);
    // -1 is the same value getPmPeriod treats as "no model" and answers with an empty period.
    if (vtData.size() == 0)
      return -1; // no record found.

    // Scans from the end of the returned rows and of each row's parameters, so the matching entry
    // nearest the end wins.
    for (int i=vtData.size()-1; i>=0; i--) {
      DbDataPmParameter data = vtData.get(i);
      Vector<DbDataPmParameter.PmParameter> vtParameters = data.pmParameters;
      for (int x=vtParameters.size()-1; x>=0; x--) {
        DbDataPmParameter.PmParameter param = vtParameters.get(x);
        if (param.rack == rack && param.slot == slot && param.side == side)
          return param.model;
      }
    }
    
    // Rows exist but none holds the requested rack, slot and side.
    return -1;
  }
  
  /** derive polling time by specified round.
   * @param r index of round
   * @return performance monitoring time on the round
   */
  private String getTimeByRound(int r) {
    // Needs a running control thread; with threadControl null this throws NullPointerException.
    return threadControl.getTimeByRound(r);
  }
  
  /** test whether the round is set for collecting performance monitoring parameters except G.821.
   * @param r index of round
   * @return true if the round is set for collecting performance monitoring parameters
   */
  private boolean isRoundNonG821(int r) {
    // Delegates to the control thread so every round test uses that thread's GCD and the current
    // uiInterval.
    return threadControl.isRoundNonE1PM(r);
  }
  
  /** test whether the round is set for collecting G.821 15min parameters.
   * @param r index of round
   * @return true if the round is set for collecting G.821 15min
   */
  private boolean isRoundG821_15Min(int r) {
    return threadControl.isRoundE1PM15Min(r);
  }

  /**
   * Only device type 83 is handled as carrying G.821 data: update flushes and collects memory data
   * only for such agents.
   */
  private boolean isAgentG821(int dType) {
    switch (dType) {
      case 83:
        return true;
      default:
        return false;
    }
  }
  
  private Vector<DbDataPmParameter.PmParameter> getAgentSlotData(int agentId,int rackId,int slotId) {
    // The remaining helpers forward to memData, whose methods hold its lock, so poll threads and
    // the control thread do not access its map at the same time.
    return memData.getAgentSlotData(agentId, rackId, slotId);
  }
  
  private void setAgentSlotData(int agentId, Vector<DbDataPmParameter.PmParameter> vt,int rackId,int slotId) {
    memData.setAgentSlotData(agentId, vt, rackId, slotId);
  }

  private int getAgentErrCode(int agentId) {
    return memData.getAgentErrCode(agentId);
  }
  
  private void setAgentErrCode(int agentId, int e) {
    memData.setAgentErrCode(agentId, e);
  }
  
  // remove memory data of agents no longer polled.
  private void checkMemAgentData() {
    // Called by the control thread at the start of each round, before the queues are refilled.
    memData.checkAgentData();
  }

  // data of one agent kept in memory, by rack and slot.
  private class AgentOneDBRow {
    /**
     * Last poll error of the agent; a new row starts at 0 until setErrCode is called.
     */
    private int errCode;
    /**
     * Slot data keyed by "rack,slot", for example rack 0 slot 5 gives "0,5"; a null value marks a
     * slot cleared by collect.
     */
    private HashMap<String, Vector<DbDataPmParameter.PmParameter>> mapSlotData = new HashMap<String, Vector<DbDataPmParameter.PmParameter>>();

    private Vector<DbDataPmParameter.PmParameter> getSlotData(int rackId, int slotId) {
      return mapSlotData.get(rackId + "," + slotId);
    }

    private void setSlotData(Vector<DbDataPmParameter.PmParameter> vt, int rackId, int slotId) {
      mapSlotData.put(rackId + "," + slotId, vt);
    }

    private int getErrCode() {
      return errCode;
    }

    private void setErrCode(int e) {
      errCode = e;
    }
  }

  // memory data of all agents, by agent id.
  private class MemoryData {
    /**
     * Accessed only by poll threads and, through checkAgentData, by the control thread. A HashMap
     * has no locking of its own, so each access holds this object's lock.
     */
    private HashMap<Integer, AgentOneDBRow> mapData = new HashMap<Integer, AgentOneDBRow>();

    private synchronized Vector<DbDataPmParameter.PmParameter> getAgentSlotData(int agentId, int rackId, int slotId) {
      // Null both for an unknown agent and for a known agent with no data for the slot;
      // flushMemLastRound handles the two the same way.
      AgentOneDBRow agentData = mapData.get(agentId);
      if (agentData == null)
        return null;
      return agentData.getSlotData(rackId, slotId);
    }

    private synchronized void setAgentSlotData(int agentId, Vector<DbDataPmParameter.PmParameter> vt, int rackId, int slotId) {
      // A row is created only here, so the first setAgentSlotData call for an agent creates its
      // memory entry.
      AgentOneDBRow agentData = mapData.get(agentId);
      if (agentData == null)
        agentData = new AgentOneDBRow();
      agentData.setSlotData(vt, rackId, slotId);
      mapData.put(agentId, agentData);
    }

    private synchronized int getAgentErrCode(int agentId) {
      AgentOneDBRow agentData = mapData.get(agentId);
      // An agent with no row reports error 1, so flushMemLastRound writes a single error row for
      // it instead of data.
      if (agentData == null)
        return 1;
      return agentData.getErrCode();
    }

    private synchronized void setAgentErrCode(int agentId, int e) {
      AgentOneDBRow agentData = mapData.get(agentId);
      // Without a row the error is dropped; collect sets the error before the slot data, so on an
      // agent's first collect the error is not kept and the new row starts at 0.
      if (agentData == null)
        return;
      agentData.setErrCode(e);
    }

    private synchronized void checkAgentData() {
      // Ids of all agents that are enabled for PM right now.
      Vector<Integer> vtAgentIds = new Vector<Integer>();
      for (NMSAgentImpl agent : getPmAgents())
        vtAgentIds.add(agent.dbId);

      Vector<Integer> vtRmv = new Vector<Integer>();
      // Stale ids are gathered first and removed afterwards, because removing from the HashMap
      // while iterating its keySet would throw ConcurrentModificationException.
      for (Integer key : mapData.keySet()) {
        if (!vtAgentIds.contains(key))
          vtRmv.add(key);
      }
      for (Integer id : vtRmv)
        mapData.remove(id);
    }
  }

  /** Sub thread
   */
  private class ThreadPmControl extends DaemonThread {
    /**
     * Fixed reference point: round r starts at startTime + r * GCD minutes, which both the timing
     * in run and getTimeByRound rely on.
     */
    private final long startTime = System.currentTimeMillis();
    private int round;
    
    public ThreadPmControl() {
      setName(getClass().getSimpleName());
      // Starts at -1 so the first setQueue makes it 0.
      round = -1;
    }

    @Override
    public void run() {
      // Each pass starts one round; the timing below keeps round starts on startTime + round * GCD
      // minutes rather than letting them drift with the time setQueue takes.
      while (isThreadEnabled) {
        // start a new round, then sleep until 10 seconds before the next round.
        setQueue();

        try {
          // Sleeps until 10 seconds before the next round; with GCD 5 that is 290 seconds.
          Thread.sleep(GCD*60*1000-10*1000);
        } catch (Exception e) {
          // An interrupt from stopControl ends the loop here once the thread is disabled.
          if (!isThreadEnabled)
            break;
          e.printStackTrace();
        }

        // make sure next round is not started.
        while (System.currentTimeMillis() < startTime + (long)(round+1) * GCD * 60L * 1000L) {
          // Waits in 50 ms steps until startTime + (round+1) * GCD minutes; example with GCD 5:
          // after round 2 (started at +10 min) it waits until +15 min. An interrupt during this
          // wait only prints a trace.
          try {
            Thread.sleep(50);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }
    }
    
    // copy data from agent list to queue list for poll threads to work.
    private void setQueue() {
      // Stale memory rows are dropped before the queue is rebuilt.
      checkMemAgentData(); // mem data remove offline agents.
      
      // Lock order lsAgents then lsDiscards; poll threads lock only one list at a time, so this
      // nesting cannot be reversed by them.
      synchronized(lsAgents) {
        synchronized (lsDiscards) {
          // The round number changes together with the lists, so a poll thread reading round under
          // a lock sees it match the list contents.
          round++;
          lsDiscards.clear();
          // Whatever the poll threads did not take in the previous round becomes a discard, to be
          // recorded as timed out.
          lsDiscards.addAll(lsAgents);
          lsAgents.clear();
          // The queue is rebuilt from the broker, so agents enabled or disabled since the last
          // round are picked up.
          lsAgents.addAll(getPmAgents());
        }
        // Wakes poll threads waiting on the empty queue.
        lsAgents.notifyAll();
        Debug.printThread("PM round. new round:%s, agents:%d, discards:%d", round, lsAgents.size(), lsDiscards.size());
      }
    }
    
    private boolean isRoundNonE1PM(int r) {
      // Round 0 is never a write round. Example with GCD 5 and uiInterval 15: 15/5 = 3, so rounds
      // 3, 6, 9 write non-G.821 data; with uiInterval equal to GCD every round from 1 on writes.
      // Integer division means uiInterval 7 gives 7/5 = 1, also every round.
      if ((uiInterval == GCD || r % (uiInterval/GCD) == 0) && r > 0)
        return true;
      else
        return false;
    }
    
    private boolean isRoundE1PM15Min(int r) {
      // Example with GCD 5: 15/5 = 3, so rounds 3, 6, 9 are 15-minute rounds; with GCD 1 it is
      // every 15th round. Round 0 never qualifies.
      if (r % (PM15MIN/GCD) == 0 && r > 0)
        return true;
      else
        return false;
    }
    
    private String getTimeByRound(int r) {
      // Example: round 3 with GCD 5 gives startTime plus 15 minutes; the stored time is the
      // scheduled round start, not the moment the poll ran.
      long time = startTime + (long)r * GCD * 60L * 1000L;
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      return sdf.format(new Date(time));
    }
  }
  
  /** Sub thread
   */
  public class ThreadPmPoll extends DaemonThread {
    /**
     * One SNMP target per thread, reconfigured for each agent, so threads do not share target
     * settings.
     */
    private final SnmpTarget snmpTarget = new SnmpTarget();
    /**
     * Start time of the current agent's poll; getParamValue and getParamValues abort with error 3
     * once more than 295 seconds have passed since it.
     */
    private long processTime;
    /**
     * Agent handled at the moment, set by discard or poll and read by update, collect,
     * flushMemLastRound and writeToDB.
     */
    private NMSAgentImpl agent;
    /**
     * Error of the current poll; the getParameters methods set it on failure and update writes it
     * with the data.
     */
    private int errCode;
    /**
     * Round in which the current agent was taken from the queue.
     */
    private int round;

    public ThreadPmPoll(int index) {
      // Thread names are numbered from 1, for example ThreadPmPoll-1.
      setName(String.format("%s-%s", getClass().getSimpleName(), index+1));
    }

    @Override
    public void run() {
      while (isThreadEnabled) {
        try {
          synchronized (lsAgents) {
            // Checking and waiting under the same lock means a notifyAll from setQueue or
            // setPmConfig cannot be missed between the check and the wait.
            if (lsAgents.size() == 0) {
              // After waking the loop starts over, so a stopped thread rechecks isThreadEnabled
              // before doing any work.
              lsAgents.wait();
              continue;
            }
          }
          
          // agents left over from the previous round are discarded first.
          if (discard())
            continue;
          
          // Any exception from polling is caught below, so one failing agent does not end the
          // thread.
          poll();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    
    // take an agent left unpolled in the previous round and record it as timed out.
    private boolean discard() {
      // A local round that hides the field; it names the round the discarded agent belonged to.
      int round = 0;
      synchronized (lsDiscards) {
        if (lsDiscards.size() == 0)
          return false;
        
        // setQueue increments round before filling lsDiscards, so the leftover agents belong to
        // round - 1.
        round = threadControl.round - 1; // since new round started.
        // Stored in the field because writeToDB reads the agent from it.
        agent = lsDiscards.remove(0);
      }

      // record a timeout for the discarded round.
      int error = 3;
      // A timeout row is written only if that round was a write round; example with GCD 5 and
      // uiInterval 15, round 3 is both, so the flags give data type 7.
      if (isRoundNonG821(round) || isRoundG821_15Min(round))
        writeToDB(new Vector<DbDataPmParameter.PmParameter>(), round, error, isRoundNonG821(round), isRoundG821_15Min(round), true);
      
      Debug.printThread("PM discard. %s:%s, interval:%d, collect:%d, round:%d, error:%s(%s)", agent.name, agent.ipAddress, uiInterval, GCD, round, error, NMSPmParameterImpl.getErrorName(error));
      // Returning true sends run back to the loop top, so the next discard or queue agent is taken
      // fresh.
      return true;
    }
    
    private void poll() {
      synchronized (lsAgents) {
        // Another thread may have taken the last agent since run checked the queue.
        if (lsAgents.size() == 0)
          return;
        
        // Round and agent are read under the same lock so the agent is tied to the round it was
        // queued in.
        round = threadControl.round;
        agent = lsAgents.remove(0); // start from the first agent.
      }
      
      // Cleared for each agent; a poll that never sets it is written with error 0.
      errCode = 0;
      Vector<DbDataPmParameter.PmParameter> vtParameters = null;

      // Without a polling driver no SNMP request is made and the agent is written as an empty
      // result with error 0.
      PollingDriver driver = ServerFrame.getBroker().getPollingDriver(agent);
      if (driver != null) {
        // The target's version value is the agent's snmp field minus one.
        snmpTarget.setSnmpVersion(agent.snmp-1);
        snmpTarget.setTargetHost(agent.ipAddress);
        snmpTarget.setTargetPort(agent.snmpPort);
        snmpTarget.setCommunity(agent.readCommunity);
        snmpTarget.setWriteCommunity(agent.writeCommunity);
        snmpTarget.setTimeout(driver.getTimeout());
        // Starts the time budget checked inside the per-parameter loops.
        processTime = System.currentTimeMillis();

        // Device types not listed here leave vtParameters null, which is handled like a failed
        // poll.
        switch (agent.deviceType) {
        case 40:
          vtParameters = getParameters_FRM220(agent);
          break;
        case 83:
          vtParameters = getParameters_FRM220R4(agent);
          break;
        case 104:
        case 105:
        case 106:
          vtParameters = new Performance_2000EAS(this, agent).getParameters();
          break;
        case 42:
          vtParameters = getParameters_1000EASX(agent);
          break;
        case 100:
          vtParameters = getParameters_MSW4428X(agent);
          break;
        case 101:
          vtParameters = getParameters_IWA_AR114(agent);
          break;
        case 47:
          vtParameters = getParameters_StandAlone(agent);
          break;
        } // switch agent.deviceType
      }
      
      // A null result is logged as a failure with the current error name; polls that returned data
      // are logged with their count.
      if (vtParameters == null) {
        Debug.printThread("PM failed. %s:%s, interval:%d, collect:%d, round:%d, error:%s(%s)", agent.name, agent.ipAddress, uiInterval, GCD, round, errCode, NMSPmParameterImpl.getErrorName(errCode));
      } else {
        Debug.printThread("PM succeeded. %s:%s, interval:%d, collect:%d, round:%d, parameters:%d", agent.name, agent.ipAddress, uiInterval, GCD, round, vtParameters.size());
      }

      // An empty vector keeps update from dealing with null, so a failed agent still gets a row
      // and, for G.821 agents, its error code in memory.
      update(vtParameters == null ? new Vector<DbDataPmParameter.PmParameter>() : vtParameters);
    }
    
    /** update polling parameters to memory and db
     */
    private void update(Vector<DbDataPmParameter.PmParameter> vtPmParams) {
      // for G.821 agents on a 15Min round, flush the data kept from the last round to db first.
      if (isAgentG821(agent.deviceType) && isRoundG821_15Min(round))
        flushMemLastRound();

      // insert current round data to db.(E1 excluded)
      if (isRoundNonG821(round)) {
        // Only non-G.821 values are written for the current round; G.821 values wait in memory for
        // the next 15-minute round.
        Vector<DbDataPmParameter.PmParameter> vtWriteDB = new Vector<DbDataPmParameter.PmParameter>();
        for(DbDataPmParameter.PmParameter p : vtPmParams) {
          if (!NMSPmParameterImpl.isG821(p.type))
            vtWriteDB.add(p);
        }
        // Flags true, false, false give data type 1.
        writeToDB(vtWriteDB, round, errCode, true, false, false);
      }
      
      // collect param data of current round to mem
      if(isAgentG821(agent.deviceType))
        collect(vtPmParams);
    }

    /**
     * Stores this round's G.821 values and error for the next flushMemLastRound; update runs the
     * flush before this call, so a 15-minute round first writes the old data and then keeps the
     * new.
     */
    private void collect(Vector<DbDataPmParameter.PmParameter> vtPmParams) {
      // set error code to agent.
      setAgentErrCode(agent.dbId, errCode);

      // update never passes null, so this return only guards other callers.
      if (vtPmParams == null)
        return;

      // 15Min SN and G.821 data by rack and slot
      String[][] snPM15Min = new String[10][20];
      // G.821 values of this poll grouped by "rack,slot", in the same key format MemoryData uses.
      HashMap<String, Vector<DbDataPmParameter.PmParameter>> mapSlotData = new HashMap<String, Vector<DbDataPmParameter.PmParameter>>();
      
      for(DbDataPmParameter.PmParameter p : vtPmParams) {
        // Rack must be 0 to 9 and slot 1 to 20, or the array access throws.
        if (NMSPmParameterImpl.isG821_15Min(p.type) && p.sn!=null) 
          snPM15Min[p.rack][p.slot-1] = p.sn;
        if (NMSPmParameterImpl.isG821(p.type)) {
          Vector<DbDataPmParameter.PmParameter> vtSlot = mapSlotData.get(p.rack+","+p.slot);
          if(vtSlot==null){
            vtSlot = new Vector<DbDataPmParameter.PmParameter>();
          }
          vtSlot.add(p);
          mapSlotData.put(p.rack+","+p.slot, vtSlot);
        }
      }
      
      // Only rack 0, slots 1 to 20, are examined, matching flushMemLastRound.
      for (int r=0; r < 1; r++) {
        for (int s=0; s < 20; s++) {
          FileReaderWriter.log(agent.name+", "+"collect.....rack:"+r+", slot:"+(s+1));
          // Without an SN from the device the slot is cleared in memory, and the next flush treats
          // it as having no record.
          if (snPM15Min[r][s] == null || snPM15Min[r][s].length() == 0 || snPM15Min[r][s].equalsIgnoreCase("null")) {
            FileReaderWriter.log(agent.name+", "+"device slot poll back SN (" +snPM15Min[r][s] + ") null or zero length, set memory data null..");
            // no SN from device, clear the slot data.
            setAgentSlotData(agent.dbId, null, r, s+1);
          } else {
            // While the agent's next SN still has its initial value, this round's data always
            // replaces memory.
            if (agent.getPM15MinNextSN(r,s+1).equals(agent.getG821_INIT_SN())) {
              FileReaderWriter.log(agent.name+", "+"device slot poll back SN not null, agentNextSN (" +agent.getPM15MinNextSN(r,s+1) + ") is initial value, update memory, size:"+mapSlotData.get(r+","+(s+1)).size());
              // set slot value.
              setAgentSlotData(agent.dbId, mapSlotData.get(r+","+(s+1)),r,s+1);
            } else {
              FileReaderWriter.log(agent.name+", "+"device slot poll back SN not null, agent slot NextSN not initial value");
              try {
                // Example: stored next SN "41"; a device SN of 41 or 43 replaces memory, 42 (41 +
                // 1) keeps what memory holds. A value that does not parse leaves the slot
                // untouched.
                int deviceSN = Integer.parseInt(snPM15Min[r][s]);
                int agentNextSN = Integer.parseInt(agent.getPM15MinNextSN(r,s+1));
                if (deviceSN != agentNextSN+1 ) {
                  FileReaderWriter.log(agent.name+", "+"device SN (" + snPM15Min[r][s] + ") not equal agentNextSN (" +agent.getPM15MinNextSN(r,s+1) + ") +1, update memory, size:"+mapSlotData.get(r+","+(s+1)).size());
                  setAgentSlotData(agent.dbId, mapSlotData.get(r+","+(s+1)), r, s+1);
                } else {
                  FileReaderWriter.log(agent.name+", "+"device SN (" + snPM15Min[r][s] + ") equal agentNextSN (" +agent.getPM15MinNextSN(r,s+1) + ") +1, skip update memory..");
                }
              } catch (Exception ex) {
              }
            }
          } 
        }
      }      
    }
    
    // dump last round of 15Min. check if 24Hr parameter should insert and its error and write all param to db.
    private void flushMemLastRound() {
      // get last round of error
      int errLastRound = getAgentErrCode(agent.dbId);
      // 24Hr data check. determine whether to send to db or not.
      Vector<DbDataPmParameter.PmParameter> vtWriteDB_Has24Hr = new Vector<DbDataPmParameter.PmParameter>();
      // Two batches: slots whose 24Hr data is to be written and slots that write only 15-minute
      // data.
      Vector<DbDataPmParameter.PmParameter> vtWriteDB_No24Hr = new Vector<DbDataPmParameter.PmParameter>();
      
      // Only rack 0, slots 1 to 20, matching collect.
      for (int r=0; r < 1; r++) {
        for (int s=0; s < 20; s++) {
          FileReaderWriter.log(agent.name+", "+"flush mem.....rack:"+r+", slot:"+(s+1));
          int mem15MinSN = -1 ;
          String mem24HrSN = null ;

          // Null when the slot was cleared by collect or never collected.
          Vector<DbDataPmParameter.PmParameter> vtMemSlotData = getAgentSlotData(agent.dbId,r,s+1);
          if (vtMemSlotData != null) {
            // retrieve 15Min and 24Hr SN of the slot data in memory
            FileReaderWriter.log(agent.name+", "+"mem slot data size:"+vtMemSlotData.size() );
            String sn15Min = null;
            // The last 15-minute and 24Hr SN found in the slot's list win.
            for(DbDataPmParameter.PmParameter p : vtMemSlotData) {
              if (NMSPmParameterImpl.isG821_15Min(p.type) && p.sn!=null) {
                sn15Min = p.sn;
              } else if (NMSPmParameterImpl.isG821_24Hr(p.type) && p.sn!=null) {
                mem24HrSN = p.sn;
              } 
            }
            
            //parse int from sn
            try{
              // If no 15-minute SN was found or it does not parse, mem15MinSN stays -1 and the
              // next SN below becomes "0".
              mem15MinSN = Integer.parseInt(sn15Min);
            } catch(Exception e) {
              FileReaderWriter.log(agent.name+", "+"parse mem 15Min SN error." +e.getMessage());
            }

            // next SN of the slot follows the SN in memory.
            FileReaderWriter.log(agent.name+", "+"mem has slot record, mem 15Min SN:" + mem15MinSN+", rack:"+r+", slot:"+(s+1));
            // Example: memory holds 15-minute SN 41, so the slot's next SN is set to "42".
            agent.setPM15MinNextSN(r,s+1,(mem15MinSN+1)+"");
          } else {
            //mem with no slot data
            FileReaderWriter.log(agent.name+", "+"mem NO slot record..");
            // With no memory data a slot whose next SN has left its initial value still advances
            // by one, for example "42" becomes "43"; a slot at the initial value stays there.
            if(!agent.getPM15MinNextSN(r,s+1).equals(agent.getG821_INIT_SN())) {
              // advance next SN of the slot by one.
              FileReaderWriter.log(agent.name + ", " +"slot not init value, set next sn to " +(Integer.parseInt(agent.getPM15MinNextSN(r,s+1))+1) );
              agent.setPM15MinNextSN(r,s+1,(Integer.parseInt(agent.getPM15MinNextSN(r,s+1))+1)+"");
            } 
          }

          // check if need to insert 24Hr data.
          boolean isInsert24Hr = agent.isInsertPM_24Hr(r,s+1,mem24HrSN, round, errLastRound);
          
          // When the agent asks for a 24Hr insert but memory holds no 24Hr SN and the last round
          // had no error, the insert is cancelled.
          if (isInsert24Hr && mem24HrSN == null && errLastRound == 0) {
            FileReaderWriter.log(agent.name+", "+"isInsert24Hr true, but UI force to hide..." );
            isInsert24Hr = false; //element will not insert 24Hr.
          }  
          // PM parameter exist in mem
          if (vtMemSlotData != null) {
            // With the 24Hr insert all G.821 values of the slot go to the first batch; without it
            // only the 15-minute ones go to the second.
            for (DbDataPmParameter.PmParameter p : vtMemSlotData) {
              if(NMSPmParameterImpl.isG821(p.type)) {
                if (isInsert24Hr) {
                  vtWriteDB_Has24Hr.add(p); // all G.821 data of the slot
                } else {
                  if (NMSPmParameterImpl.isG821_15Min(p.type)) {
                    // only 15Min param.
                    vtWriteDB_No24Hr.add(p);
                  }
                }
              }
            }
          }
        } // end of slot loop
      } // end of rack loop
      
      // Data is written only when the last collected poll had no error; otherwise a single empty
      // row carries that error for all slots.
      if (errLastRound == 0) {
        if ( vtWriteDB_Has24Hr.size()>0 ) {
          FileReaderWriter.log(agent.name+", "+"size of type 15Min+24Hr not zero:"+vtWriteDB_Has24Hr.size() );
          // Flags false, true, true give data type 6.
          writeToDB(vtWriteDB_Has24Hr, round, errLastRound, false, true, true); //write 15min+24Hr data to db
        }
        if ( vtWriteDB_No24Hr.size()>0 ) {
          FileReaderWriter.log(agent.name+", "+"size of type 15Min_non24Hr not zero:"+vtWriteDB_No24Hr.size() );
          // Flags false, true, false give data type 2.
          writeToDB(vtWriteDB_No24Hr, round, errLastRound, false, true, false); //write 15min data to db
        }
      } else {
        FileReaderWriter.log(agent.name+", "+"insert single error row for all rack/slot, last err:"+errLastRound );
        // Also written for agents with no memory row, where getAgentErrCode returns 1.
        writeToDB(new Vector<DbDataPmParameter.PmParameter>(), round, errLastRound, false, true, true);
      }
    }
    
    /**
     * Writes one log row for the current agent at the start time of the given round, whatever the
     * vector's contents.
     */
    private void writeToDB(Vector<DbDataPmParameter.PmParameter> vtPmParams, int round, int err, boolean isRoundNonG821, boolean isRoundPM15Min, boolean isRoundPM24Hr) {
      if (vtPmParams == null)
        return;

      // The time comes from the round, not the clock, so late polls and discards are logged at
      // their round's slot.
      String time = getTimeByRound(round);
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();

      // Non-G.821 values pass only on non-G.821 rounds and 15-minute values only on 15-minute
      // rounds; 24Hr values pass on every call.
      for(DbDataPmParameter.PmParameter p : vtPmParams) {
        // if it is polling round ,not insert g821.
        if (isRoundNonG821(round) && !NMSPmParameterImpl.isG821(p.type))  
          vtParameters.add(p);
        if (isRoundG821_15Min(round) && NMSPmParameterImpl.isG821_15Min(p.type))
          vtParameters.add(p);
        if (NMSPmParameterImpl.isG821_24Hr(p.type))
          vtParameters.add(p);
      }

      // The agent is fetched again, and nothing is written if it is no longer polled or its device
      // type changed while the poll ran.
      NMSAgentImpl agent1 = ServerFrame.getBroker().getPolledAgent(agent.dbId);
      if (agent1 == null || agent1.deviceType != agent.deviceType)
        return; // agent removed or device type changed.
      ServerFrame.getDbDriver().addPmParameterLog(agent.dbId, time, vtParameters, err, countDataType(isRoundNonG821, isRoundPM15Min, isRoundPM24Hr));
    }
    
    // data type as bits: 24Hr = 4, 15Min = 2, non G.821 = 1.
    private int countDataType(boolean isRoundNonG821, boolean isRoundPM15Min, boolean isRoundPM24Hr) {
      // Builds a three-bit binary string; example true, false, false is "001" = 1 and false, true,
      // true is "110" = 6.
      String dataType = isRoundPM24Hr? "1":"0";
      dataType += isRoundPM15Min? "1":"0";
      dataType += isRoundNonG821? "1":"0";
      return Integer.parseInt(dataType, 2);
    }
    
    //get slot card types, card side numbers different
    private Vector<String> getDeviceTypes(String[] sideNames, String typeSuffix) {
      // One entry per side in sideNames order, so callers can pair index i with sideNames[i].
      Vector<String> vtTypes = new Vector<String>();
      for (int sideId = 0; sideId < sideNames.length; sideId++) {
        // get oid string of card type of slot.
      String sideName = sideNames[sideId];
      // Example: side "RemoteA" with suffix "Model" gives the name "remoteAModel".
      String oidNameCardType = sideName.substring(0,1).toLowerCase() + sideName.substring(1) + typeSuffix;
      String oidCardType = agent.getMibTemplateByName(oidNameCardType).oid;

      // get card types by each slot
      snmpTarget.setObjectID(oidCardType);
      String[][] allValues = snmpTarget.snmpGetAllList();
      // If any side cannot be read the whole result is empty, so no side is polled.
      if (allValues == null) {
        return new Vector<String>();
      }

      // Only the first row's first column is used; a value without "(" counts as "empty".
      String type = allValues[0][0];
      if (type.contains("(")) {
        vtTypes.add(type.substring(0, type.indexOf("(")));
      } else {
        vtTypes.add("empty");
      }
      }

      return vtTypes;
    }

    private SnmpVarBind[] getOIDValue(int type, String oidParam, int ifNum) {
      // Tables other than G.821 15-minute ones are walked whole and the rows flattened into one
      // array.
      if (!NMSPmParameterImpl.isG821_15Min(type)) {
        // walk the whole table.
        snmpTarget.setObjectID(oidParam);
        SnmpVarBind[][] allBind = snmpTarget.snmpGetAllVariableBindings();
        if(allBind == null)
          return null;
        
        Vector<SnmpVarBind> vtBind = new Vector<SnmpVarBind>();
        for(SnmpVarBind[] row : allBind)
          for (SnmpVarBind bind : row)
            vtBind.add(bind);
        
        return vtBind.toArray(new SnmpVarBind[vtBind.size()]);
      } else {
        // build the OID list of each rack, slot and port.
        Vector<String> vtList = new Vector<String>();
  
        // Example: ifNum 4 gives 19 slots (2 to 20) times 4 ports, 76 OIDs, each ending in
        // ".0.<slot>.1.1.<port>" under rack 0.
        for (int r=0; r < 1; r++)
          for (int s=2; s <= 20; s++)
            for (int p=1; p < ifNum+1; p++)
              vtList.add(oidParam + "." + r + "." + s + ".1.1." + p);
  
        String[] list = vtList.toArray(new String[vtList.size()]);
        // Happens when ifNum is below 1.
        if (list.length == 0)
          return null;

        snmpTarget.setObjectIDList(list);
        return snmpTarget.snmpGetVariableBindings();
      }
    }
    
    /**
     * Each entry of parameters is { type, port number as text, MIB name or OID }; returns null on
     * the first error or timeout, with errCode set.
     */
    private Vector<DbDataPmParameter.PmParameter> getParamValue(NMSAgentImpl agent, Object[][] parameters, String sideName, int side, int model) {
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      // G.821 SN and time stamp by rack and slot
      String[][] snPM15Min = new String[10][20];
      // SN and time stamp arrays are filled by entries of type 19, 20 and 22, and read by later
      // entries of the same call.
      String[][] snPM24Hr = new String[10][20];
      String[][] timePM15Min = new String[10][20];
      
      // poll each parameter and fill into vtParameters.
      for(Object[] pm : parameters) {
        // Target settings are applied again before each entry, since other calls change the
        // target's OID settings.
        snmpTarget.setSnmpVersion(agent.snmp-1);
        snmpTarget.setTargetHost(agent.ipAddress);
        snmpTarget.setTargetPort(agent.snmpPort);
        snmpTarget.setCommunity(agent.readCommunity);
        snmpTarget.setWriteCommunity(agent.writeCommunity);
        
        // Once 295 seconds have passed since processTime the whole poll fails with error 3 and
        // nothing collected is returned.
        if (System.currentTimeMillis() - processTime > 295000L) {
          errCode = 3;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
          return null;
        }
        
        // The port number also sets how many ports getOIDValue requests for 15-minute tables.
        int type = (Integer)pm[0];
        int ifIndex = Integer.parseInt((String)pm[1]);
        String oidName = pm[2] + sideName;
        String oidParam;

        // G.821 entries already hold the OID.
        if (NMSPmParameterImpl.isG821(type)) {
          // For G.821 types the table entry already is an OID and sideName is still appended to
          // it, so callers pass "" for these.
          oidParam = oidName;
        } else {
          // convert the name to oid which is used to retrieve SNMP data.
          NMSMibPropImpl mibProp = agent.getMibTemplateByName(oidName);
          // An unknown MIB name fails the poll with error 4.
          if (mibProp == null) {
            errCode = 4;
            FileReaderWriter.log(agent.name+", "+"getTemplateMibPropByName() null.." + oidName);
            Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
            return null;
          }
          oidParam = mibProp.oid;
        }
        
        // Null means the request returned nothing; the error code then decides between skipping
        // and failing.
        SnmpVarBind[] bindings = getOIDValue(type, oidParam, ifIndex);
        if (bindings != null) {
          for (SnmpVarBind binding : bindings) {
            String oid = binding.getObjectID().toString();
            String value = binding.getVariable().toString();

            // Empty values and the text "null" are skipped without error.
            if (value == null || value.length() == 0 || value.equalsIgnoreCase("null")) {
              continue;
            }
  
            int rackId = 0;
            int slotId = 0;
            // Rack and slot come from the OID suffix only for device types 40 and 83; other types
            // keep rack 0 and slot 0.
            switch (agent.deviceType) {
            case 40:
              // Example: table OID P and binding P.0.5.1.1.3 give indices [0, 5, 1, 1, 3], so rack
              // 0 and slot 5.
              String[] indexR3 = oid.replace(oidParam+".", "").split("\\.");
              rackId = Integer.parseInt(indexR3[0]);
              slotId = Integer.parseInt(indexR3[1]);
              break;
            case 83:
              String[] indexR4 = oid.replace(oidParam+".", "").split("\\.");
              rackId = Integer.parseInt(indexR4[0]);
              slotId = Integer.parseInt(indexR4[1]);
              // For 83, a 15-minute binding takes its port from the fifth index (3 in the example)
              // and other bindings from the fourth.
              if (NMSPmParameterImpl.isG821_15Min(type))
                ifIndex = Integer.parseInt(indexR4[4]);
              else
                ifIndex = Integer.parseInt(indexR4[3]);
              break;
            }
            
            // types 19, 20 and 22 carry SN and time stamp of the slot.
            if (type == 19) {
              // SN and time entries must come before the values that use them in the table,
              // because values read these arrays as they are added.
              snPM15Min[rackId][slotId-1] = value;
              FileReaderWriter.log(agent.name + ", " + "PM15Min SN:" + value+",rack:"+rackId+",slotId"+slotId+",port"+ifIndex);
            } else if (type == 20) {
              snPM24Hr[rackId][slotId-1] = value;
              FileReaderWriter.log(agent.name + ", " + "PM24Hr SN:" +value+",rack:"+rackId+",slotId"+slotId+",port"+ifIndex);
            } else if (type == 22) {
              timePM15Min[rackId][slotId-1] = value;
              FileReaderWriter.log(agent.name + ", " + "time stamp:" +value+",rack:"+rackId+",slotId"+slotId+",port"+ifIndex);
            } else {
              // Each remaining binding becomes one parameter tagged with the side, model, type and
              // port of this call.
              DbDataPmParameter.PmParameter param = new DbDataPmParameter.PmParameter();
              param.rack = (byte)rackId;
              param.slot = (byte)slotId;
              param.side = (byte)side;

              param.model = (short)model;
              param.type = (short)type;
              param.index = (byte)ifIndex;
              // remove unit string from the value.
              param.value = RrdOperator.removeOidValueUnit(value);
              
              // SN and time stamp of 15min or 24hr parameters
              if (NMSPmParameterImpl.isG821_15Min(type)) {
                // 15-minute and 24Hr values both take the slot's 15-minute time stamp.
                param.sn = snPM15Min[rackId][slotId-1];
                param.timeStamp = timePM15Min[rackId][slotId-1];
              } else if (NMSPmParameterImpl.isG821_24Hr(type)) {
                param.sn = snPM24Hr[rackId][slotId-1];
                param.timeStamp = timePM15Min[rackId][slotId-1];
              }
              vtParameters.add(param);
            }
          }
        }
        else {
          // Both error values are logged before deciding.
          String erStr = snmpTarget.getErrorString();
          int erCode = snmpTarget.getErrorCode();
          FileReaderWriter.log(agent.name+", "+oidParam + " SNMP error code:" + erCode + ", msg:" + erStr);
          // Error code 0 means no data without an SNMP error, and the next entry is tried.
          if (erCode != 0) {
            // 0x16 maps to error 2, any other non-zero code to error 5, and the poll fails.
            if (erCode == 0x16)
              errCode = 2;
            else
              errCode = 5;
            Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
            return null;
          }
        }
      }
      
      FileReaderWriter.log(agent.name+", "+"SNMP WALK result:");
      for (DbDataPmParameter.PmParameter p: vtParameters)
        FileReaderWriter.log(agent.name+", "+p.toString());
      
      return vtParameters;
    }
    
    /** get a list of values by a list of names.
     * @param agent agent instance
     * @param names a list of names to retrieve.
     * @return a list of SnmpVarBind objects
     */
    public SnmpVarBind[] getParamValues(NMSAgentImpl agent, String[] names) {
      // Walks each named MIB object in turn; the result holds the first binding of every row,
      // names in order.
      ArrayList<SnmpVarBind> ls = new ArrayList<SnmpVarBind>();

      for (String name : names) {
        // Same 295-second budget as getParamValue, checked before each name.
        if (System.currentTimeMillis() - processTime > 295000L) {
          errCode = 3;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
          return null;
        }
        
        // A name with no OID fails the whole call with error 4.
        String oid = agent.getMibOid(name);
        if (oid == null) {
          errCode = 4;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
          return null;
        }

        snmpTarget.setObjectID(oid);
        SnmpVarBind[][] varbinds = snmpTarget.snmpGetAllVariableBindings();
        // A failed walk with error code 0 gives error 6, 0x16 gives 2, any other code gives 5.
        if (varbinds == null) {
          int error = snmpTarget.getErrorCode();
          if (error == 0)
            errCode = 6;
          else if (error == 0x16)
            errCode = 2;
          else
            errCode = 5;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
          return null;
        }

        // Only the first binding of each row is kept.
        for (SnmpVarBind[] vbs : varbinds)
          ls.add(vbs[0]);
      }
      
      return ls.toArray(new SnmpVarBind[0]);
    }

    // compare the G.821 SN of two reads, per slot take the first read if SN is unchanged, else the second.
    private Vector<DbDataPmParameter.PmParameter> doubleCheckSN(Vector<DbDataPmParameter.PmParameter> vtData1, Vector<DbDataPmParameter.PmParameter> vtData2) {
      // Returns only G.821 15-minute and 24Hr values; callers add the non-G.821 values separately.
      Vector<DbDataPmParameter.PmParameter> vtANS = new Vector<DbDataPmParameter.PmParameter>();
      String[][] snPM15MinR1 = new String[10][20];
      String[][] snPM24HrR1 = new String[10][20];
      String[][] snPM15MinR2 = new String[10][20];
      String[][] snPM24HrR2 = new String[10][20];
      
      // copy sn to array snPM15Min[][].
      for (DbDataPmParameter.PmParameter param: vtData1) {
        // Entries of type 11 supply each slot's 15-minute SN and type 12 its 24Hr SN; values
        // without an SN are ignored.
        if (param.type == 11) {
          if (param.sn  != null && param.sn.length() > 0)
            snPM15MinR1[param.rack][param.slot-1] = param.sn;
        } else if(param.type == 12) {
          if (param.sn  != null && param.sn.length() > 0)
            snPM24HrR1[param.rack][param.slot-1] = param.sn;
        }
      }

      for (DbDataPmParameter.PmParameter param: vtData2) {
        if (param.type == 11) {
          if (param.sn  != null && param.sn.length() > 0)
            snPM15MinR2[param.rack][param.slot-1] = param.sn;
        } else if(param.type == 12) {
          if (param.sn  != null && param.sn.length() > 0)
            snPM24HrR2[param.rack][param.slot-1] = param.sn;
        }        
      }

      // both SN set: keep r1 if equal, else r2.
      // r1 sn empty, check if r2 slot sn not empty. if not empty, keep r2.
      for(int rack=0; rack<10; rack++) {
        // Each of the 10 racks and 20 slots is decided separately for 15-minute and 24Hr values.
        for(int slot=0; slot<20; slot++) {
          // Example: slot 3 read "17" both times gives the first read's 15-minute values; "17"
          // then "18" gives the second read's.
          if (snPM15MinR1[rack][slot]!=null && snPM15MinR1[rack][slot].length()>0 && snPM15MinR2[rack][slot]!=null && snPM15MinR2[rack][slot].length()>0) {          
            String slotSN = snPM15MinR1[rack][slot];
            if (slotSN.equals(snPM15MinR2[rack][slot])) {
              for(DbDataPmParameter.PmParameter param : vtData1) {
                if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_15Min(param.type)) 
                  vtANS.add(param);
              }
            } else {
              for(DbDataPmParameter.PmParameter param : vtData2) {
                if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_15Min(param.type))
                  vtANS.add(param);
              }
            }
          } else if ((snPM15MinR1[rack][slot]==null || snPM15MinR1[rack][slot].length()==0) && snPM15MinR2[rack][slot]!=null && snPM15MinR2[rack][slot].length()>0) {
            // SN only in the second read takes the second read; SN only in the first or in neither
            // adds nothing for the slot.
            for(DbDataPmParameter.PmParameter param : vtData2) {
              if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_15Min(param.type))
                vtANS.add(param);
            }
          }
          
          // The same rule applied to 24Hr SNs and 24Hr values.
          if (snPM24HrR1[rack][slot]!=null && snPM24HrR1[rack][slot].length()>0 && snPM24HrR2[rack][slot]!=null && snPM24HrR2[rack][slot].length()>0) {
            String slotSN = snPM24HrR1[rack][slot];
            if (slotSN.equals(snPM24HrR2[rack][slot])) {
              for(DbDataPmParameter.PmParameter param : vtData1) {
                if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_24Hr(param.type)) 
                  vtANS.add(param);
              }
            } else {
              for(DbDataPmParameter.PmParameter param : vtData2) {
                if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_24Hr(param.type))
                  vtANS.add(param);
              }
            }
          } else if ((snPM24HrR1[rack][slot]==null || snPM24HrR1[rack][slot].length()==0) && snPM24HrR2[rack][slot]!=null && snPM24HrR2[rack][slot].length()>0) {
            for(DbDataPmParameter.PmParameter param : vtData2) {
              if(rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_24Hr(param.type))
                vtANS.add(param);
            }
          }
        } //end of slot poll
      } // end of rack-slot poll
      
      return vtANS;
    }
    
    // poll stand alone device
    private Vector<DbDataPmParameter.PmParameter> getParameters_StandAlone(NMSAgentImpl agent) {
      // Only device type 47 is handled; any other type ends with an empty list and so null.
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      
      switch (agent.deviceType) {
      case 47:
        String[] sideNames1000EAS = new String[] { "Local", "RemoteA", "RemoteB"};
        // One card type per side of Local, RemoteA and RemoteB, in that order.
        Vector<String> vtTypes = getDeviceTypes(sideNames1000EAS, "Model");

        for (int i=0; i<vtTypes.size(); i++) {
          Object[][] pmParams = null;
          // Only side cards of model 47 have a parameter table; other models are skipped.
          int modelId = EmsAgentCHTFRM220_1000EAS.getCardType(vtTypes.get(i)).getModelId();
          
          switch (modelId) {
          case 47:
            pmParams = new Object[][] {
                { 1,  "1",    "x1RmonIn"},
                { 2,  "1",    "x1RmonOut"},
                { 3,  "1",    "utp1RmonIn"},
                { 4,  "1",    "utp1RmonOut"},
                { 5,  "1",    "oamChATx"},
                { 6,  "1",    "oamChARx"},
              
                { 7,  "1",    "x1ddTxPWR"},
                { 8,  "1",    "x1ddRxPWR"},
                { 9,  "1",    "x1ddTemp"},
              
                { 1,  "2",    "x2RmonIn"},
                { 2,  "2",    "x2RmonOut"},
                { 3,  "2",    "utp2RmonIn"},
                { 4,  "2",    "utp2RmonOut"},
                { 5,  "2",    "oamChBTx"},
                { 6,  "2",    "oamChBRx"},
                
                { 7,  "2",    "x2ddTxPWR"},
                { 8,  "2",    "x2ddRxPWR"},
                { 9,  "2",    "x2ddTemp"},
            };
            // The side index i becomes the parameter side and the side name is appended to each
            // MIB name; a failed side is left out and the others are kept.
            Vector<DbDataPmParameter.PmParameter> vt = getParamValue(agent, pmParams, sideNames1000EAS[i], i, modelId);
            if (vt != null)
              vtParameters.addAll(vt);
            break;
          }
        }
        break;
      }
      
      // An empty result is returned as null, which poll logs as a failed poll.
      return vtParameters.size()==0 ? null : vtParameters;
    }

    private Vector<DbDataPmParameter.PmParameter> getParameters_FRM220(NMSAgentImpl agent) {
      // Reads the chassis fans first, then each card type on each side; the fan values are dropped
      // if a card type table cannot be read.
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      
      // get chassis ID, chassis type
      String oidChassisId = agent.getMibTemplateByName("thisChassisID").oid + ".0";
      // Both are scalars, hence the ".0" instance.
      String oidChassisType = agent.getMibTemplateByName("chassisType").oid + ".0";
      snmpTarget.setObjectIDList(new String[] {oidChassisId, oidChassisType});
      String[] values = snmpTarget.snmpGetList();
      // Any read failure returns null; errCode is set only when the target reports an error code.
      if (values == null) {
        int erCode = snmpTarget.getErrorCode();
        if (erCode != 0) {
          if (erCode == 0x16)
            errCode = 2;
          else
            errCode = 5;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
        }
        return null;
      }
      // get chassis fan rpm
      int chassisId = Integer.parseInt(values[0]);
      // The chassis type text prefix picks the fan OIDs; any other chassis type reads one fan.
      boolean isCh02SMT = values[1].startsWith("ch02smt(");
      boolean isCh8 = values[1].startsWith("ch08(");
      boolean isCh20 = values[1].startsWith("ch20(");
      
      // Fan OIDs are indexed by the chassis id just read.
      String[] oidList = null;
      if (isCh02SMT)
        oidList = new String[] {
            agent.getMibTemplateByName("fan1RPMCH02SMT").oid + "." + chassisId,
            agent.getMibTemplateByName("fan2RPMCH02SMT").oid + "." + chassisId,
      };
      else if (isCh8)
        oidList = new String[] {
            agent.getMibTemplateByName("fan1aRPMCH08").oid + "." + chassisId,
            agent.getMibTemplateByName("fan1bRPMCH08").oid + "." + chassisId,
            agent.getMibTemplateByName("fan2aRPMCH08").oid + "." + chassisId,
            agent.getMibTemplateByName("fan2bRPMCH08").oid + "." + chassisId,
        };
      else if (isCh20) {
        oidList = new String[] {
            agent.getMibTemplateByName("fan1RPM").oid + "." + chassisId,
            agent.getMibTemplateByName("fan2RPM").oid + "." + chassisId,
        };
      } else
        oidList = new String[] {
            agent.getMibTemplateByName("fan1RPM").oid + "." + chassisId,
      };
      snmpTarget.setObjectIDList(oidList);
      values = snmpTarget.snmpGetList();
      if (values == null)
      {
        int erCode = snmpTarget.getErrorCode();
        if (erCode != 0) {
          if (erCode == 0x16)
            errCode = 2;
          else
            errCode = 5;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
        }
        return null;
      }
      // Each fan value becomes type 10 on rack chassisId, slot 1, with the fan's position in the
      // OID list as index.
      for (int i=0; i<values.length; i++) {
        DbDataPmParameter.PmParameter param = new DbDataPmParameter.PmParameter();
        param.rack = (byte)chassisId;
        param.slot = 1;
        param.side = 0;
        param.model = (short)EmsAgent_FRM220.Card.CARD_NMC.getModelId();
        param.type = 10; // type of chassis fan
        param.index = (byte)(i+1); // fan number
        param.value = values[i];
        vtParameters.add(param);
      }
      
      // get card types
      String[] sideNames = new String[] { "Local", "Remote", "RemoteB"};
      // One card type walk per side: Local, Remote and RemoteB.
      for (int sideId = 0; sideId < sideNames.length; sideId++) {
        // get card type oid of slot.
      String sideName = sideNames[sideId];
      // Example: side "Remote" gives "remoteCardType".
      String oidNameCardType = sideName.substring(0,1).toLowerCase() + sideName.substring(1) + "CardType";
      String oidCardType = agent.getMibTemplateByName(oidNameCardType).oid;

      // get card types by each slot
      snmpTarget.setObjectID(oidCardType);
      String[][] allValues = snmpTarget.snmpGetAllList();
      // A failed walk ends the whole poll with null.
      if (allValues == null) {
        int erCode = snmpTarget.getErrorCode();
        if (erCode != 0) {
          if (erCode == 0x16)
            errCode = 2;
          else
            errCode = 5;
          Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
        }
        return null;
      }

      // find out card types include card type empty to process later.
      Vector<EmsAgent_FRM220.Card> vtCardTypes = new Vector<EmsAgent_FRM220.Card>();
      // Card types are gathered without duplicates, so all slots of one type share a single table
      // walk and rack and slot come from the OIDs.
      for (String[] value : allValues) {
        // Example: "100M(3)" yields the type name "100M".
        String cardType = value[0].split("\\(")[0];
        
        EmsAgent_FRM220.Card type = EmsAgent_FRM220.getCardType(cardType);
        if (!vtCardTypes.contains(type))
          vtCardTypes.add(type);
      }
      
      // get PM values of each card type
      for (EmsAgent_FRM220.Card cardType : vtCardTypes) {
        Object[][] pmParams = null;
        // Reset for each card type because the cases below overwrite sideName.
        sideName = sideNames[sideId];
        // Names of 1000EAS objects use "Fiber" when Version.VERSION is 6, else "Fx".
        String FxName_1000EAS = (Version.VERSION == 6) ? "Fiber" : "Fx"; // special behaviour for version 6
        switch (cardType) {
        case CARD_2R4G_2S:
          pmParams = new Object[][] {
            { 7,  "1",    "f2R4GFx1DDTxPWR"},
            { 8,  "1",    "f2R4GFx1DDRxPWR"},
            { 9,  "1",    "f2R4GFx1DDTemp"},
            { 7,  "2",    "f2R4GFx2DDTxPWR"},
            { 8,  "2",    "f2R4GFx2DDRxPWR"},
            { 9,  "2",    "f2R4GFx2DDTemp"},
          };
          // The side name is not appended for this card, so only the plain names are read.
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_2R4G_3S:
          pmParams = new Object[][] {
            { 7,  "1",    "f2R4GFx1DDTxPWR"},
            { 8,  "1",    "f2R4GFx1DDRxPWR"},
            { 9,  "1",    "f2R4GFx1DDTemp"},
            { 7,  "2",    "f2R4GFx2DDTxPWR"},
            { 8,  "2",    "f2R4GFx2DDRxPWR"},
            { 9,  "2",    "f2R4GFx2DDTemp"},
            { 7,  "3",    "f2R4GFx3DDTxPWR"},
            { 8,  "3",    "f2R4GFx3DDRxPWR"},
            { 9,  "3",    "f2R4GFx3DDTemp"},
          };
           sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_3R27G_2S:
          pmParams = new Object[][] {
            { 7,  "1",    "f3R27GFx1DDTxPWR"},
            { 8,  "1",    "f3R27GFx1DDRxPWR"}, 
            { 9,  "1",    "f3R27GFx1DDTemp"},
            { 7,  "2",    "f3R27GFx2DDTxPWR"},
            { 8,  "2",    "f3R27GFx2DDRxPWR"}, 
            { 9,  "2",    "f3R27GFx2DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_3R27G_3S:
          pmParams = new Object[][] {
            { 7,  "1",    "f3R27GFx1DDTxPWR"},
            { 8,  "1",    "f3R27GFx1DDRxPWR"}, 
            { 9,  "1",    "f3R27GFx1DDTemp"},
            { 7,  "2",    "f3R27GFx2DDTxPWR"},
            { 8,  "2",    "f3R27GFx2DDRxPWR"}, 
            { 9,  "2",    "f3R27GFx2DDTemp"},
            { 7,  "3",    "f3R27GFx3DDTxPWR"},
            { 8,  "3",    "f3R27GFx3DDRxPWR"}, 
            { 9,  "3",    "f3R27GFx3DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_3R10G_SS:
          pmParams = new Object[][] {
            { 7,  "1",    "f3R10GFx1DDTxPWR"},
            { 8,  "1",    "f3R10GFx1DDRxPWR"}, 
            { 9,  "1",    "f3R10GFx1DDTemp"},
            { 7,  "2",    "f3R10GFx2DDTxPWR"},
            { 8,  "2",    "f3R10GFx2DDRxPWR"}, 
            { 9,  "2",    "f3R10GFx2DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_10G_SX:
        case CARD_10G_XX:
          pmParams = new Object[][] {
            { 7,  "1",    "f10GFx1DDTxPWR"},
            { 8,  "1",    "f10GFx1DDRxPWR"}, 
            { 9,  "1",    "f10GFx1DDTemp"},
            { 7,  "2",    "f10GFx2DDTxPWR"},
            { 8,  "2",    "f10GFx2DDRxPWR"}, 
            { 9,  "2",    "f10GFx2DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_10G_SXX:
          pmParams = new Object[][] {
            { 7,  "1",    "f10GFx1DDTxPWR"},
            { 8,  "1",    "f10GFx1DDRxPWR"}, 
            { 9,  "1",    "f10GFx1DDTemp"},
            { 7,  "2",    "f10GFx2DDTxPWR"},
            { 8,  "2",    "f10GFx2DDRxPWR"}, 
            { 9,  "2",    "f10GFx2DDTemp"},
            { 7,  "3",    "f10GFx3DDTxPWR"},
            { 8,  "3",    "f10GFx3DDRxPWR"}, 
            { 9,  "3",    "f10GFx3DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_16G_3R:
          pmParams = new Object[][] {
            { 7,  "1",    "f16G3RFx1DDTxPWR"},
            { 8,  "1",    "f16G3RFx1DDRxPWR"}, 
            { 9,  "1",    "f16G3RFx1DDTemp"},
            { 7,  "2",    "f16G3RFx2DDTxPWR"},
            { 8,  "2",    "f16G3RFx2DDRxPWR"}, 
            { 9,  "2",    "f16G3RFx2DDTemp"},
            { 7,  "3",    "f16G3RFx3DDTxPWR"},
            { 8,  "3",    "f16G3RFx3DDRxPWR"}, 
            { 9,  "3",    "f16G3RFx3DDTemp"},
            { 7,  "4",    "f16G3RFx4DDTxPWR"},
            { 8,  "4",    "f16G3RFx4DDRxPWR"}, 
            { 9,  "4",    "f16G3RFx4DDTemp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_40G_1Q4S:
          pmParams = new Object[][] {
            { 30,  "0",    "f40G1Q4SQSFPPTemp"},   
            { 28,  "1",    "f40G1Q4SQSFPP1TxPower"}, 
            { 29,  "1",    "f40G1Q4SQSFPP1RxPower"},
            { 28,  "2",    "f40G1Q4SQSFPP2TxPower"}, 
            { 29,  "2",    "f40G1Q4SQSFPP2RxPower"},
            { 28,  "3",    "f40G1Q4SQSFPP3TxPower"}, 
            { 29,  "3",    "f40G1Q4SQSFPP3RxPower"},
            { 28,  "4",    "f40G1Q4SQSFPP4TxPower"}, 
            { 29,  "4",    "f40G1Q4SQSFPP4RxPower"},
            { 25,  "1",    "f40G1Q4SSFPP1TxPower"},
            { 26,  "1",    "f40G1Q4SSFPP1RxPower"},
            { 27,  "1",    "f40G1Q4SSFPP1Temp"},     
            { 25,  "2",    "f40G1Q4SSFPP2TxPower"},
            { 26,  "2",    "f40G1Q4SSFPP2RxPower"},            
            { 27,  "2",    "f40G1Q4SSFPP2Temp"},
            { 25,  "3",    "f40G1Q4SSFPP3TxPower"},
            { 26,  "3",    "f40G1Q4SSFPP3RxPower"},            
            { 27,  "3",    "f40G1Q4SSFPP3Temp"},
            { 25,  "4",    "f40G1Q4SSFPP4TxPower"},
            { 26,  "4",    "f40G1Q4SSFPP4RxPower"},            
            { 27,  "4",    "f40G1Q4SSFPP4Temp"},
          };
          sideName = ""; // interface names don't contain sideName.
          break;
        case CARD_100AS_1:
          pmParams = new Object[][] {
              { 1,  "1",    "f100AS1FiberRMONIn"},
              { 2,  "1",    "f100AS1FiberRMONOut"},
              { 3,  "1",    "f100AS1UtpRMONIn"},
              { 4,  "1",    "f100AS1UtpRMONOut"},
              { 5,  "1",    "f100AS1OamChTx"},
              { 6,  "1",    "f100AS1OamChRx"},
              
              { 7,  "1",    "f100AS1FiberDDTxPWR"},
              { 8,  "1",    "f100AS1FiberDDRxPWR"},
              { 9,  "1",    "f100AS1FiberDDTemp"},
                };
          // Side 1 uses "RemoteA" instead of "Remote"; side 0 and side 2 keep "Local" and
          // "RemoteB".
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_100I:
          pmParams = new Object[][] {
              { 7,  "1",    "f100IDDTxPWR"},
              { 8,  "1",    "f100IDDRxPWR"},
              { 9,  "1",    "f100IDDTemp"},
                };
          break;
        case CARD_100M:
        case CARD_100MS:
        case CARD_1000M:
        case CARD_1000MS:
        case CARD_FMC1000MS:
          pmParams = new Object[][] {
              { 7,  "1",    "f100mDDTxPWR"},
              { 8,  "1",    "f100mDDRxPWR"},
              { 9,  "1",    "f100mDDTemp"},
                };
          // Side 1 keeps "Remote" for these cards.
          if (sideId == 1)
            sideName = "Remote";
          break;
        case CARD_1000EA_1:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONIn"},
              { 2,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONOut"},
              { 3,  "1",    "f1000EASUtp1RMONIn"},
              { 4,  "1",    "f1000EASUtp1RMONOut"},
              { 5,  "1",    "f1000EASOamChATx"},
              { 6,  "1",    "f1000EASOamChARx"},
                      };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EA_2F:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONIn"},
              { 2,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONOut"},
              { 5,  "1",    "f1000EASOamChATx"},
              { 6,  "1",    "f1000EASOamChARx"},

              { 1,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONIn"},
              { 2,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONOut"},
              { 5,  "2",    "f1000EASOamChBTx"},
              { 6,  "2",    "f1000EASOamChBRx"},
                };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EAS:  
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONIn"},
              { 2,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONOut"},
              { 3,  "1",    "f1000EASUtp1RMONIn"},
              { 4,  "1",    "f1000EASUtp1RMONOut"},
              { 5,  "1",    "f1000EASOamChATx"},
              { 6,  "1",    "f1000EASOamChARx"},
              
              { 7,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTxPWR"},
              { 8,  "1",    "f1000EAS"+FxName_1000EAS+"1DDRxPWR"},
              { 9,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTemp"},

              { 1,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONIn"},
              { 2,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONOut"},
              { 3,  "2",    "f1000EASUtp2RMONIn"},
              { 4,  "2",    "f1000EASUtp2RMONOut"},
              { 5,  "2",    "f1000EASOamChBTx"},
              { 6,  "2",    "f1000EASOamChBRx"},

              { 7,  "2",    "f1000EAS"+FxName_1000EAS+"2DDTxPWR"},
              { 8,  "2",    "f1000EAS"+FxName_1000EAS+"2DDRxPWR"},
              { 9,  "2",    "f1000EAS"+FxName_1000EAS+"2DDTemp"},
                      };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EAS_1:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONIn"},
              { 2,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONOut"},
              { 3,  "1",    "f1000EASUtp1RMONIn"},
              { 4,  "1",    "f1000EASUtp1RMONOut"},
              { 5,  "1",    "f1000EASOamChATx"},
              { 6,  "1",    "f1000EASOamChARx"},

              { 7,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTxPWR"},
              { 8,  "1",    "f1000EAS"+FxName_1000EAS+"1DDRxPWR"},
              { 9,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTemp"},
              };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EAS_2F:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONIn"},
              { 2,  "1",    "f1000EAS"+FxName_1000EAS+"1RMONOut"},
              { 5,  "1",    "f1000EASOamChATx"},
              { 6,  "1",    "f1000EASOamChARx"},

              { 7,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTxPWR"},
              { 8,  "1",    "f1000EAS"+FxName_1000EAS+"1DDRxPWR"},
              { 9,  "1",    "f1000EAS"+FxName_1000EAS+"1DDTemp"},

              { 1,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONIn"},
              { 2,  "2",    "f1000EAS"+FxName_1000EAS+"2RMONOut"},
              { 5,  "2",    "f1000EASOamChBTx"},
              { 6,  "2",    "f1000EASOamChBRx"},

              { 7,  "2",    "f1000EAS" + FxName_1000EAS + "2DDTxPWR"},
              { 8,  "2",    "f1000EAS" + FxName_1000EAS + "2DDRxPWR"},
              { 9,  "2",    "f1000EAS"+FxName_1000EAS+"2DDTemp"},
              };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EASX:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EASXFiber1RMONIn"},
              { 2,  "1",    "f1000EASXFiber1RMONOut"},
              { 3,  "1",    "f1000EASXUtp3RMONIn"},
              { 4,  "1",    "f1000EASXUtp3RMONOut"},
              { 5,  "1",    "f1000EASXOamChATx"},
              { 6,  "1",    "f1000EASXOamChARx"},
              
              { 7,  "1",    "f1000EASXFiber1DDTxPWR"},
              { 8,  "1",    "f1000EASXFiber1DDRxPWR"},
              { 9,  "1",    "f1000EASXFiber1DDTemp"},

              { 1,  "2",    "f1000EASXFiber2RMONIn"},
              { 2,  "2",    "f1000EASXFiber2RMONOut"},
              { 3,  "2",    "f1000EASXUtp4RMONIn"},
              { 4,  "2",    "f1000EASXUtp4RMONOut"},
              { 5,  "2",    "f1000EASXOamChBTx"},
              { 6,  "2",    "f1000EASXOamChBRx"},

              { 7,  "2",    "f1000EASXFiber2DDTxPWR"},
              { 8,  "2",    "f1000EASXFiber2DDRxPWR"},
              { 9,  "2",    "f1000EASXFiber2DDTemp"},
                      };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EASX_1:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EASX1FiberRMONIn"},
              { 2,  "1",    "f1000EASX1FiberRMONOut"},
              { 3,  "1",    "f1000EASX1UtpRMONIn"},
              { 4,  "1",    "f1000EASX1UtpRMONOut"},
              { 5,  "1",    "f1000EASX1OamChTx"},
              { 6,  "1",    "f1000EASX1OamChRx"},
                      
              { 7,  "1",    "f1000EASX1FiberDDTxPWR"},
              { 8,  "1",    "f1000EASX1FiberDDRxPWR"},
              { 9,  "1",    "f1000EASX1FiberDDTemp"},
              };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_1000EASX_2F:
          pmParams = new Object[][] {
              { 1,  "1",    "f1000EASX2FFiber1RMONIn"},
              { 2,  "1",    "f1000EASX2FFiber1RMONOut"},
              { 5,  "1",    "f1000EASX2FOamChATx"},
              { 6,  "1",    "f1000EASX2FOamChARx"},
                      
              { 7,  "1",    "f1000EASX2FFiber1DDTxPWR"},
              { 8,  "1",    "f1000EASX2FFiber1DDRxPWR"},
              { 9,  "1",    "f1000EASX2FFiber1DDTemp"},

              { 1,  "2",    "f1000EASX2FFiber2RMONIn"},
              { 2,  "2",    "f1000EASX2FFiber2RMONOut"},
              { 5,  "2",    "f1000EASX2FOamChBTx"},
              { 6,  "2",    "f1000EASX2FOamChBRx"},
                      
              { 7,  "2",    "f1000EASX2FFiber2DDTxPWR"},
              { 8,  "2",    "f1000EASX2FFiber2DDRxPWR"},
              { 9,  "2",    "f1000EASX2FFiber2DDTemp"},
              };
          if (sideId == 1)
            sideName = "RemoteA";
          break;
        case CARD_FXOFXS:
          pmParams = new Object[][] {
              { 7,  "1",    "fxoFXSDDTxPwr"},
              { 8,  "1",    "fxoFXSDDRxPwr"},
              { 9,  "1",    "fxoFXSDDTemp"},
                };
          if (sideId == 1)
            sideName = "Remote";
          break;
        case CARD_FXOFXS4:
          pmParams = new Object[][] {
              { 7,  "1",    "fxofxs4DDTxPwr"},
              { 8,  "1",    "fxofxs4DDRxPwr"},
              { 9,  "1",    "fxofxs4DDTemp"},
              };
          if (sideId == 1)
            sideName = "Remote";
          break;
        case CARD_GFOM04:
        case CARD_GFOM08:
          pmParams = new Object[][] {
              { 7,  "1",    "gfomFx1DDTxPwr"},
              { 8,  "1",    "gfomFx1DDRxPwr"},
              { 9,  "1",    "gfomFx1DDTemp"},

              { 7,  "2",    "gfomFx2DDTxPwr"},
              { 8,  "2",    "gfomFx2DDRxPwr"},
              { 9,  "2",    "gfomFx2DDTemp"},
              };
          if (sideId == 1)
            sideName = "Remote";
          break;
        default:
          // Card types without a table are skipped.
          continue;
        }

        // The side index is stored as the parameter side; a failing card type is left out and the
        // rest are kept.
        Vector<DbDataPmParameter.PmParameter> vt = getParamValue(agent, pmParams, sideName, sideId, cardType.getModelId());
        if (vt != null)
          vtParameters.addAll(vt);
      } // card type loop
    } // side loop
    
    // An empty result is returned as null.
    return vtParameters.size()==0 ? null : vtParameters;
  }
    
    private Vector<DbDataPmParameter.PmParameter> getParameters_FRM220R4(NMSAgentImpl agent) {
      // Polls NMC values, then the card table twice; any failed step makes the whole poll null.
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      
      // get chassis fan rpm, for chassisId==0
      int chassisId = 0;
      // Each group is { { type as text }, { OIDs } }; the position of an OID in its group becomes
      // the parameter index.
      String[][][] oidList = {
            {
              { "10" }, {
                agent.getMibTemplateByName("fanRPM1").oid + "." + chassisId,
                agent.getMibTemplateByName("fanRPM2").oid + "." + chassisId,
                agent.getMibTemplateByName("fanRPM3").oid + "." + chassisId,
                agent.getMibTemplateByName("fanRPM4").oid + "." + chassisId,
            } },
            {
              { "7" }, {
                agent.getMibTemplateByName("iSfpTXPower").oid + ".1",
                agent.getMibTemplateByName("iSfpTXPower").oid + ".2",
            } },
            {
              { "8" }, {
                agent.getMibTemplateByName("iSfpRXPower").oid + ".1",
                agent.getMibTemplateByName("iSfpRXPower").oid + ".2",
            } },
            {
              { "9" }, {
                agent.getMibTemplateByName("iSfpTemperature").oid + ".1",
                agent.getMibTemplateByName("iSfpTemperature").oid + ".2",
            } },
            {
              { "21" }, {
                agent.getMibTemplateByName("iSfpBiasCurrent").oid + ".1",
                agent.getMibTemplateByName("iSfpBiasCurrent").oid + ".2",
            } },
      };
      
      // get NMC fan RPM and SFP values, if fail then return null.
      Vector<DbDataPmParameter.PmParameter> vt1 = getParameters_FRM220R4_NMC(agent, oidList);
      // Failure of any NMC group fails the whole poll.
      if (vt1 == null)
        return null;
      vtParameters.addAll(vt1);
      
      // card PM parameters, G.821 by OID and DDM by name.
      Object[][] pmParams = {
                { 19, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.2" },
                { 20, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.1" },
                { 22, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.8" },
                { 11, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.4" },
                { 13, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.6" },
                { 15, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.3" },
                { 17, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.5" },
                { 23, "4", ".1.3.6.1.4.1.4756.148.2.2.1.7.1.7" },
                { 12, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.3" },
                { 14, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.5" },
                { 16, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.2" },
                { 18, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.4" },
                { 24, "4", ".1.3.6.1.4.1.4756.148.2.2.1.8.1.6" },
                { 7, "4", "fTPDDTxPower" },
                { 8, "4", "fTPDDRxPower" },
                { 9, "4", "fTPDDTemperature" },
                { 21, "4", "fTPDDBiasCurrent" },
      };
      
      // Side 0, no side name and fixed model id 1049; entry index "4" makes getOIDValue request
      // ports 1 to 4 of slots 2 to 20 for 15-minute tables.
      Vector<DbDataPmParameter.PmParameter> vt2 = getParamValue(agent, pmParams, "", 0, 1049);
      if (vt2 == null)
        return null;
      
      // read again to detect SN changes during the poll.
      Vector<DbDataPmParameter.PmParameter> vt3 = getParamValue(agent, pmParams, "", 0, 1049);
      // The second read lets doubleCheckSN tell whether an SN changed while the tables were being
      // read.
      if (vt3 == null)
        return null;
      
      // keep non G.821 parameters of the first read.
      for (DbDataPmParameter.PmParameter param: vt2) {
        // Non-G.821 values come only from the first read.
        if (!NMSPmParameterImpl.isG821(param.type))
          vtParameters.add(param);
      }

      // add G.821 parameters chosen by comparing SN of both reads.
      for (DbDataPmParameter.PmParameter param: doubleCheckSN(vt2, vt3)) {
        // G.821 values are taken per slot from whichever read doubleCheckSN picks.
        vtParameters.add(param);
      }

      // An empty result is returned as null.
      return vtParameters.size() == 0 ? null : vtParameters;
    }
    
    private Vector<DbDataPmParameter.PmParameter> getParameters_MSW4428X(NMSAgentImpl agent) {
      String[] names = {
          "SysutilStatusFanTempInfoBoardFan1",
          "SysutilStatusFanTempInfoBoardFan2",
          "SysutilStatusFanTempInfoBoardFan3",
          "DdmiStatusInterfaceA2CurrentTxPower",
          "DdmiStatusInterfaceA2CurrentRxPower",
          "DdmiStatusInterfaceA2CurrentTemperature",
          };
      // A failed or timed-out read of any name fails the whole poll.
      SnmpVarBind[] varbinds = getParamValues(agent, names);
      if (varbinds == null)
        return null;

      // format varbinds to key-value where key is OID and value is value.
      HashMap<String, String> hmValues = new HashMap<String, String>();
      // Values are looked up by full OID text; empty values are left out of the map.
      for (SnmpVarBind varbind : varbinds) {
        String oid = varbind.getObjectID().toString();
        String value = varbind.getVariable().toString();
        if (value.length() != 0)
          hmValues.put(oid, value);
      }

      Vector<DbDataPmParameter.PmParameter> vtParams = new Vector<DbDataPmParameter.PmParameter>();
      // add TX/RX power and temperature.
      for (int i=1; i<=33; i++) {
        // only ports 1-24 and 29-32.
        boolean isGE = i>=1 & i<=24;
        // Ports 1 to 24 and 29 to 32 are read; the loop's last value 33 is skipped too.
        boolean isQSFP = i>=29 & i<=32;
        if (!(isGE | isQSFP))
          continue;

        // Instance suffix example: port 7 gives ".1000007".
        String txPower = hmValues.get(agent.getMibOid("DdmiStatusInterfaceA2CurrentTxPower") + "."+String.format("1000%03d", i));
        if (txPower != null) {
          vtParams.add(new DbDataPmParameter.PmParameter(7, i, txPower));
        }
        String rxPower = hmValues.get(agent.getMibOid("DdmiStatusInterfaceA2CurrentRxPower") + "."+String.format("1000%03d", i));
        if(rxPower != null) {
          vtParams.add(new DbDataPmParameter.PmParameter(8, i, rxPower));
        }
        String temper = hmValues.get(agent.getMibOid("DdmiStatusInterfaceA2CurrentTemperature") + "."+String.format("1000%03d", i));
        if(temper != null) {
          vtParams.add(new DbDataPmParameter.PmParameter(9, i, temper));
        }
      }

      // add fan RPM of 3 fans.
      for (int i=1; i<=3; i++) {
        // Fans 1 to 3 are read as scalars with instance ".0" and stored as type 10 with the fan
        // number as index.
        String value = hmValues.get(agent.getMibOid("SysutilStatusFanTempInfoBoardFan"+i) + ".0" );
        if(value!=null)
          vtParams.add(new DbDataPmParameter.PmParameter(10, i, value));
      }

      // An empty result is returned as null.
      return vtParams.size()==0 ? null : vtParams;
    }
    
    private Vector<DbDataPmParameter.PmParameter> getParameters_IWA_AR114(NMSAgentImpl agent) {
      String[] names = {
          "sfpandDDInfoTXPower",
          "sfpandDDInfoRXPower",
          "sfpandDDInfoTemperature",
      };
      SnmpVarBind[] varbinds = getParamValues(agent, names);
      if (varbinds == null)
        return null;
      // format varbinds to key-value where key is OID and value is value.
      HashMap<String, String> hmValues = new HashMap<String, String>();
      for (SnmpVarBind varbind : varbinds) {
        String oid = varbind.getObjectID().toString();
        String value = varbind.getVariable().toString();
        if (value.length() != 0)
          hmValues.put(oid, value);
      }
      
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      
      // All three are scalars at ".0" and use port index 1.
      String txPower = hmValues.get(agent.getMibOid("sfpandDDInfoTXPower") + ".0");
      if (txPower != null) {
        vtParameters.add(new DbDataPmParameter.PmParameter(7, 1, txPower));
      }
      String rxPower = hmValues.get(agent.getMibOid("sfpandDDInfoRXPower") + ".0");
      if(rxPower != null) {
        vtParameters.add(new DbDataPmParameter.PmParameter(8, 1, rxPower));
      }
      String temper = hmValues.get(agent.getMibOid("sfpandDDInfoTemperature") + ".0");
      if(temper != null) {
        vtParameters.add(new DbDataPmParameter.PmParameter(9, 1, temper));
      }
      // An empty result is returned as null.
      return vtParameters.size()==0 ? null : vtParameters;
    }
    
    // poll 1000EASX by the model of each side.
    private Vector<DbDataPmParameter.PmParameter> getParameters_1000EASX(NMSAgentImpl agent) {
      // Index i is the side: 0 Local, 1 RemoteA, 2 RemoteB.
      String[] suffixes = new String[] { "Local", "RemoteA", "RemoteB"};
      String[] models = new String[] { "localModel", "remoteAModel", "remoteBModel" };
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      // get the model of each side.
      for (int i=0; i<3; i++) {
        String suffix = suffixes[i];
        // A failed model read on any side fails the whole poll.
        SnmpVarBind[] varbinds = getParamValues(agent, new String[] { models[i] });
        if (varbinds == null || varbinds.length==0)
          return null;
        String model = varbinds[0].getVariable().toString();
        // A model value of "0" skips that side.
        if (model.equals("0"))
          continue;
        ArrayList<DbDataPmParameter.PmParameter> ls = null;
        // Only sides whose model maps to 42 are polled; other models add nothing.
        int type = Card_1000EASX.getModel(Card_1000EASX.getCard(Integer.parseInt(model)));
        if (type == 42)
          ls = getParameters_1000EASX_1000EASX(i, type, agent, suffix);
        if (ls != null)
          vtParameters.addAll(ls);
      }
      
      return vtParameters.size()==0 ? null : vtParameters;
    }

    // side: 0, 1, 2 for local, remoteA, remoteB.
    private ArrayList<DbDataPmParameter.PmParameter> getParameters_1000EASX_1000EASX(int side, int model, NMSAgentImpl agent, String suffix) {
      // Example for suffix "Local": "x1RmonInLocal", "oamChATxLocal", "x2ddTempLocal".
      String[] names = {
              "x" + 1 + "RmonIn" + suffix,
              "x" + 1 + "RmonOut" + suffix,
              "utp" + 1 + "RmonIn" + suffix,
              "utp" + 1 + "RmonOut" + suffix,
              "oamCh" + ("A") + "Tx" + suffix,
              "oamCh" + ("A") + "Rx" + suffix,
              "x" + 1 + "ddTxPWR" + suffix,
              "x" + 1 + "ddRxPWR" + suffix,
              "x" + 1 + "ddTemp" + suffix,
              "x" + 2 + "RmonIn" + suffix,
              "x" + 2 + "RmonOut" + suffix,
              "utp" + 2 + "RmonIn" + suffix,
              "utp" + 2 + "RmonOut" + suffix,
              "oamCh" + ("B") + "Tx" + suffix,
              "oamCh" + ("B") + "Rx" + suffix,
              "x" + 2 + "ddTxPWR" + suffix,
              "x" + 2 + "ddRxPWR" + suffix,
              "x" + 2 + "ddTemp" + suffix,
      };

      // Any failed name makes this side return null, and the caller then leaves the side out.
      SnmpVarBind[] varbinds = getParamValues(agent, names);
      if (varbinds == null)
        return null;

      // format varbinds to key-value where key is OID and value is value.
      HashMap<String, String> hmValues = new HashMap<String, String>();
      for (SnmpVarBind varbind : varbinds) {
        String oid = varbind.getObjectID().toString();
        String value = varbind.getVariable().toString();
        if (value.length() != 0)
          hmValues.put(oid, value);
      }

      // Values are looked up at the ".0" instance for ports 1 and 2, with channel A for port 1 and
      // B for port 2; each value found is added with type 1 to 9 and port i.
      ArrayList<DbDataPmParameter.PmParameter> ls = new ArrayList<DbDataPmParameter.PmParameter>();
      // build PM parameters of both ports.
      for (int i=1; i<=2; i++) {
        // rmon in/out
        String rmonIn = hmValues.get(agent.getMibOid(String.format("x%sRmonIn"+suffix, i)) + ".0" );
        if (rmonIn != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 1, i, rmonIn));
        String rmonOut = hmValues.get(agent.getMibOid(String.format("x%sRmonOut"+suffix, i)) + ".0" );
        if (rmonOut != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 2, i, rmonOut));
        //rmon utp in/out
        String utpRmonIn = hmValues.get(agent.getMibOid(String.format("utp%sRmonIn"+suffix, i)) + ".0");
        if (utpRmonIn != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 3, i, utpRmonIn));
        String utpRmonOut = hmValues.get(agent.getMibOid(String.format("utp%sRmonOut"+suffix, i)) + ".0");
        if (utpRmonOut != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 4, i, utpRmonOut));
        //oam tx/rx
        String oamTx = hmValues.get(agent.getMibOid(String.format("oamCh%sTx" + suffix, i==1?"A":"B")) + ".0");
        if (oamTx != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 5, i, oamTx));
        String oamRx = hmValues.get(agent.getMibOid(String.format("oamCh%sRx" + suffix, i==1?"A":"B")) + ".0");
        if (oamRx != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 6, i, oamRx));
        //power tx/rx, temprature
        String powerTx = hmValues.get(agent.getMibOid(String.format("x%sddTxPWR" + suffix, i)) + ".0");
        if (powerTx != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 7, i, powerTx));
        String powerRx = hmValues.get(agent.getMibOid(String.format("x%sddRxPWR" + suffix, i)) + ".0");
        if (powerRx != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 8, i, powerRx));
        String temp = hmValues.get(agent.getMibOid(String.format("x%sddTemp" + suffix, i)) + ".0");
        if (temp != null)
          ls.add(new DbDataPmParameter.PmParameter(0, 0, side, model, 9, i, temp));
      }
      
      // An empty result is returned as null.
      return ls.size()==0 ? null : ls;
    }

    /**
    * polls NMC data from device.
    * @param agent agent instance
    * @param oidList groups of parameter type and oids to poll
    * @return list of PM parameters
    */
    private Vector<DbDataPmParameter.PmParameter> getParameters_FRM220R4_NMC(NMSAgentImpl agent, String[][][] oidList) {
      // Each group is read with one GET; the first failing group makes the whole call null.
      Vector<DbDataPmParameter.PmParameter> vtParameters = new Vector<DbDataPmParameter.PmParameter>();
      
      for (String[][] group : oidList) {
        // The first cell of the group is the type as text.
        int type = Integer.parseInt(group[0][0]);
        String[] oids = group[1];
        
        snmpTarget.setObjectIDList(oids);
        SnmpVarBind[] binding = snmpTarget.snmpGetVariableBindings();
        if (binding == null) {
          int erCode = snmpTarget.getErrorCode();
          FileReaderWriter.log(agent.name+", R4 " + NMSPmParameterImpl.getName(type) + " SNMP error code:" + erCode+", msg:"+snmpTarget.getErrorString());
          // errCode is set only when the target reports a code; 0x16 maps to 2 and any other code
          // to 5.
          if (erCode != 0) {
            if (erCode == 0x16)
              errCode = 2;
            else
              errCode = 5;
            Debug.printThread("PM error. %s:%s, error:%s(%s)", agent.name, agent.ipAddress, errCode, NMSPmParameterImpl.getErrorName(errCode));
          }
          return null; // one fails all fails.
        }
        
        // process data
        FileReaderWriter.log(agent.name+", R4 " + NMSPmParameterImpl.getName(type) + " SNMP result:");
        for (int j=0; j<binding.length; j++) {
          String value = binding[j].getVariable().toString();
          // Empty values are skipped, but the index still follows the OID's position, so later
          // values keep their numbers.
          if (value.length() == 0)
            continue;

          DbDataPmParameter.PmParameter param = new DbDataPmParameter.PmParameter();
          param.rack = (byte)0;
          param.slot = 1;
          param.side = 0;
          param.model = (short) EmsAgent_FRM220R4.Card.CARD_NMC_R4.getModelId();
          param.type = (short)type;
          param.index = (byte)(j+1); // position in the oid group
          // remove unit string from the value.
          param.value = RrdOperator.removeOidValueUnit(value);
          vtParameters.add(param);
          FileReaderWriter.log(agent.name+", add R4 param:" + param.toString()+", type"+param.type);
        }
      }

      return vtParameters.size()==0 ? null : vtParameters;
    }
    
  } // ThreadPmPoll
}
