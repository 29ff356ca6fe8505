/*
 * Polls performance data over SNMP from PM-enabled devices in five-minute rounds, stores it
 * through the DB driver, and serves stored history back as NMSPmPeriod results. A ThreadController
 * increments a round counter, moves agents left from the last round into a timeout queue, refills
 * the to-poll queue and wakes a worker. ThreadPmPoller workers use mapQueueAgents both as the
 * queue store and as the wait/notify monitor. Workers read data by device type and write non-G.821
 * rows on interval rounds. G.821 slot data of device type 83 is buffered in MemoryData until the
 * next 15-minute round flushes it with serial-number tracking.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.corba.servant.Impl.EmsAgentFRM220R4;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmConfigImpl;
import com.zaldatro.nms.corba.servant.NMSPmParameter;
import com.zaldatro.nms.corba.servant.NMSPmParameterImpl;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSPmPeriodImpl;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.db.DbDataPmParameter.PmParameter;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.FileReaderWriter;
import com.zaldatro.nms.util.RrdOperator;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * 采集G821、FAN、DDM、RMON的数据
 */
public class PmPoller{

	/**
	 * Buffered G.821 slot data and last error code per agent. It is replaced by an empty instance
	 * in resetController, and the controller prunes agents that are no longer PM-enabled on every
	 * round.
	 */
	private MemoryData memData;
	/**
	 * PM interval in minutes, from the "pmInterval" system property or setPmConfig. isRoundNonE1PM
	 * divides it by GCD with integer division, so 15 gives 3 and non-G.821 rows go out every third
	 * round; values of at least 5 keep that divisor above zero.
	 */
	private int uiInterval;
	/**
	 * Length of one controller round in minutes. Round r starts at startTime + r*5 minutes, and
	 * both the controller's wait loop and getTimeByRound depend on this.
	 */
	private final int GCD = 5;//单位:分钟, 最大公约数
	/**
	 * 15 / GCD = 3, so G.821 15-minute data is flushed on rounds 3, 6, 9 and so on.
	 */
	private final int PM15MIN = 15;//单位:分钟
	/**
	 * Its length is the configured thread count, even while slots are null. stopThread nulls every
	 * slot but keeps the length, and getPmConfig reports the length as the thread setting.
	 */
	private ThreadPmPoller threadPollers[] = new ThreadPmPoller[0];
	private ThreadController threadController;
	/**
	 * Key of the queue that holds this round's PM-enabled agents, in broker order.
	 */
	private final int KEY_AGENT_TO_POLL = 0;
	/**
	 * Key of the queue that holds agents still unpolled when the next round began. Workers drain
	 * it before the to-poll queue.
	 */
	private final int KEY_AGENT_TIMEOUT = 1;
	//<Key, Value>= <key_agent_to_poll, agentsToPoll>, <key_agent_timeout, agentsOverTimeLastRound>
	private final Map<Integer, Vector<NMSAgentImpl>> mapQueueAgents = Collections.synchronizedMap(new HashMap<Integer, Vector<NMSAgentImpl>>());

	/**
	 * All setup runs here, so a constructed poller has its controller, and possibly poller
	 * threads, already running.
	 */
	public PmPoller(){	
		this.init();
	}

	/**
	 * If the system-setup row is missing, this returns with no threads started and uiInterval left
	 * at 0. A missing or non-numeric "pmInterval" or "pmThread" makes parseInt throw out of the
	 * constructor.
	 */
	private void init(){	
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();

		//If the DB row of system setup is null.
		if (sysProperty == null){
			return;
		}

		//Get system parameter for PM Poller.
		int pmInterval = Integer.parseInt(sysProperty.getProperty("pmInterval"));
		int pmThread = Integer.parseInt(sysProperty.getProperty("pmThread"));
		this.uiInterval = pmInterval;

		// The controller is started first so the round counter and MemoryData exist before any
		// poller thread begins taking agents.
		this.resetController();
		this.resetPollers(pmThread);
	}

	/**
	 * Restarts the round timeline: the old controller is stopped and interrupted to break its
	 * 290-second sleep. Buffered G.821 memory is discarded, and the new controller starts at round
	 * -1 with a fresh startTime. Its first produce makes round 0, which never counts as a write
	 * round because both round checks require r > 0.
	 */
	private void resetController(){	
		if (this.threadController != null){
			this.threadController.stopThread();
			this.threadController.interrupt();
			this.threadController = null;
		}
		if (this.memData != null){
			// MemoryData methods synchronize on the instance, so entering this block waits for any
			// call in progress on the old instance to finish before the field is dropped.
			synchronized(this.memData){
				this.memData = null;
			}
		}
		this.memData = new MemoryData();
		this.threadController = new ThreadController();
		this.threadController.start();
	}

	/**
	 * When the count changes, every running poller is stopped and a fresh array is allocated; for
	 * example 4 to 2 stops four threads and starts two. With no PM-enabled agent all threads stop,
	 * but the array keeps its new length. Otherwise only null slots get a new thread, so threads
	 * already running are kept.
	 */
	private void resetPollers(int numThreadPoller){
		if (numThreadPoller != this.threadPollers.length){
			this.stopThread();
			this.threadPollers = new ThreadPmPoller[numThreadPoller];
		}
		if (this.getPolledAgents().size() == 0){
			this.stopThread();
			return;
		}
		for (int i=0; i<this.threadPollers.length; i++){
			if (this.threadPollers[i] == null){
				this.threadPollers[i] = new ThreadPmPoller(i);	
				this.threadPollers[i].start();
			}
		}
	}

	/**
	 * 停止所有polling threads 
	 */
	public void stopThread(){
		// Each running poller is stopped and its slot cleared. The notifyAll then wakes pollers
		// blocked in mapQueueAgents.wait() so they re-check their enabled flag and return.
		for (int i=0; i<this.threadPollers.length; i++){
			if (this.threadPollers[i] != null){
				this.threadPollers[i].stopThread();
				this.threadPollers[i] = null;
			}
		}
		synchronized(this.mapQueueAgents){
			this.mapQueueAgents.notifyAll();		
		}		
	}

	/**
	 * 获取pm enable的设备列表 
	 * @return
	 */
	private Vector<NMSAgentImpl> getPolledAgents(){
		// Builds a new Vector on each call, keeping the broker's order and only agents whose PM
		// flag is set. The controller, MemoryData pruning and config reads all use this same
		// filter.
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();
		NMSAgentImpl[] agents = ServerFrame.getBorker().getPolledAgents();		
		for (NMSAgentImpl agent : agents){
			if (agent.isPmEnabled()){				
				vtAgents.add(agent);
			}
		}
		return vtAgents;
	}

	/**
	 * 获取PM配置参数
	 * @return Interval、Thread以及Agent DB ID
	 */
	public NMSPmConfigImpl getPmConfig(){
		// The ids come from the current PM-enabled list. thread is the array length, not the
		// number of threads actually alive.
		Vector<NMSAgentImpl> vtAgents = this.getPolledAgents();
		int[] dbIds = new int[vtAgents.size()];
		for (int i=0; i<dbIds.length; i++){
			dbIds[i] = vtAgents.get(i).dbId;
		}

		NMSPmConfigImpl config = new NMSPmConfigImpl();	
		config.interval = this.uiInterval;
		config.thread = this.threadPollers.length;
		config.agentDbIds = dbIds;		
		return config;
	}

	/**
	 * 储存PM配置参数 
	 * @param config
	 * @param username
	 * @return
	 */
	public boolean setPmConfig(NMSPmConfig config, String username){

		// Every agent whose PM flag differs from membership in config.agentDbIds is flipped and
		// saved to the agent table under username. Duplicate ids in the list have no extra effect
		// because only contains() is used.
		boolean agentChanged = false;
		Vector<Integer> vtDbIds = new Vector<Integer>();
		for (int dbId : config.agentDbIds){
			vtDbIds.add(dbId);
		}
		//更新memory以及agent表，决定哪些设备需要进行pm
		NMSAgentImpl[] agents = ServerFrame.getBorker().getPolledAgents();
		for (NMSAgentImpl agent : agents){
			if (agent.isPmEnabled() != vtDbIds.contains(agent.dbId)){
				agentChanged = true;		
				agent.setPmEnabled(vtDbIds.contains(agent.dbId));
				ServerFrame.getDbDriver().editAgentPmEnable(agent.dbId, agent.isPmEnabled(), username);
			}
		}		

		//决定哪些系统参数需要更新
		Properties sysProps = new Properties();
		// Only changed values go into sysProps, so an unchanged config writes nothing to the
		// system-property row.
		if (config.interval != this.uiInterval){
			this.uiInterval = config.interval;
			sysProps.setProperty("pmInterval", config.interval + "");
		}
		// Only the stored setting changes here; the threads themselves are resized by resetPollers
		// below.
		if (config.thread != this.threadPollers.length){
			sysProps.setProperty("pmThread", config.thread + "");
		}
		if (sysProps.size() != 0){
			ServerFrame.getDbDriver().updateSysProperty(sysProps);
		}
		
		// This branch restarts the controller, which drops buffered G.821 memory and restarts the
		// round count, before resizing the pollers. The else branch only resizes the pollers and
		// keeps the current round and memory.
		if (config.interval != this.uiInterval || agentChanged){
			this.resetController();
			this.resetPollers(config.thread);
		}else if (config.thread != this.threadPollers.length){
			this.resetPollers(config.thread);
		}
		// The result is true on every path; DB update failures are not reflected in it.
		return true;
	}

	/**
	 * 获取历史数据
	 * @param agentDbId
	 * @param period
	 * @param page
	 * @param rack
	 * @param slot
	 * @param side
	 * @param modelId
	 * @param parameter
	 * @param ifIndexs
	 * @return
	 */
	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs){	
		// The window is page blocks of period hours counted back from now. With period 24, page 1
		// gives now-24h to now, and page 2 gives now-48h to now-24h.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -(period*page));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStart = sdf.format(cal.getTime());
		cal.add(Calendar.HOUR_OF_DAY, period);
		String timeEnd = sdf.format(cal.getTime());
		Vector<DbDataPmParameter> vtDbData = ServerFrame.getDbDriver().getPmParameterLog(agentDbId, timeStart, timeEnd);
		// With no logged rows or no requested indexes, an empty period carrying only the window
		// times is returned.
		if (vtDbData.size() == 0 || ifIndexs.length == 0){
			NMSPmPeriod pmPeriod = new NMSPmPeriodImpl(timeStart, timeEnd);
			return pmPeriod;
		}
		// Indexes are narrowed to byte to match PmParameter.index, so a value above 127 wraps; 200
		// becomes -56.
		Vector<Byte> vtIfIndexs = new Vector<Byte>();
		for (int ifIndex : ifIndexs){
			vtIfIndexs.add((byte)ifIndex);
		}
		boolean isModelNotMatch = false;
		String lastTimePmType = null;
		Vector<NMSPmParameter> vtNMSPerformances = new Vector<NMSPmParameter>();
		try {
			for (DbDataPmParameter dbData : vtDbData){	
				boolean isParamMatch = false;
				for (PmParameter pmParam : dbData.pmParameters){
					// A value of -1 for rack, slot or side acts as a wildcard for that field.
					if ((rack != -1 && pmParam.rack != rack) || (slot != -1 && pmParam.slot != slot) || (side != -1 && pmParam.side != side)){
						continue;
					}
					// Once any record is skipped for its model, the flag stays set for the rest of
					// the call and blocks all later filler rows.
					if (modelId != -1 && pmParam.model != modelId){
						isModelNotMatch = true;
						continue;
					}
					// With parameter -1, the type of the first record that passes the location
					// filters is adopted. The argument itself is overwritten, so that type also
					// filters later rows and labels the filler rows.
					if (parameter == -1){
						parameter = pmParam.type;
					}
					if (pmParam.type != parameter){
						continue;
					}
					//根据pm表动态更新第一列
					if (vtIfIndexs.contains((byte)-1)){
						vtIfIndexs.removeAllElements();						
						vtIfIndexs.add(pmParam.index);
					}
					if (!vtIfIndexs.contains(pmParam.index)){
						continue;
					}
					NMSPmParameter param  = new NMSPmParameterImpl();
					param.agentDbId = dbData.agentDbId;
					param.time = dbData.time;
					param.rack = pmParam.rack;
					param.slot = pmParam.slot;
					param.side = pmParam.side;
					param.modelId = pmParam.model;
					param.type = pmParam.type;
					param.index = pmParam.index;
					param.value = pmParam.value;
					// The serial number is kept as a string in the log, so a value that does not
					// parse is reported as 0 instead of ending the loop.
					if (NMSPmParameterImpl.isG821(param.type)){
						try{
							param.sn = Integer.parseInt(pmParam.sn);	
						}catch (Exception e){
							param.sn = 0;
						}
						param.timeStamp = pmParam.timeStamp;
					}
					isParamMatch = true;
					vtNMSPerformances.add(param);
					// A real record clears the last filler time, so the next row without a match
					// may get filler again.
					lastTimePmType = null;
				}
				//为了显示时间轴上的曲线能够连续, 对没有匹配记录的表行补空数值
				if (!isParamMatch && !isModelNotMatch && NMSPmParameterImpl.isAddEmptyData(dbData, parameter, lastTimePmType)){
					lastTimePmType = dbData.time;
					for (Byte ifIndexByte : vtIfIndexs){
						int ifIndex = ifIndexByte;
						NMSPmParameter param  = new NMSPmParameterImpl();
						param.agentDbId = dbData.agentDbId;
						param.time = dbData.time;
						param.rack = rack;
						param.slot = slot;
						param.side = side;
						param.modelId = modelId;
						param.type = parameter;
						// An index list still holding -1, meaning no record has matched yet,
						// labels the filler as index 1.
						param.index = ifIndex == -1 ? 1 : ifIndex;	
						param.value = NMSPmParameterImpl.getErrorName(dbData.errCode);

						if (NMSPmParameterImpl.isG821(param.type)){
							param.sn = 0;
							param.timeStamp = "";
						}
						vtNMSPerformances.add(param); 
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NMSPmPeriod pmPeriod = new NMSPmPeriodImpl();	
		pmPeriod.timeStart = timeStart;
		pmPeriod.timeEnd = timeEnd;
		pmPeriod.pmParameters = vtNMSPerformances.toArray(new NMSPmParameter[0]);
		return pmPeriod;
	}

	/**
	 * 获取设备在最近period小时内的全部PM数据
	 * @param agentDbId
	 * @param period
	 * @return
	 */
	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period){	
		// Same window rule as getPmPeriod with page fixed at 1, returning every logged parameter
		// unfiltered.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.HOUR_OF_DAY, -period);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeStart = sdf.format(cal.getTime());
		cal.add(Calendar.HOUR_OF_DAY, period);
		String timeEnd = sdf.format(cal.getTime());
		Vector<DbDataPmParameter> vtDbData = ServerFrame.getDbDriver().getPmParameterLog(agentDbId, timeStart, timeEnd);
		if (vtDbData.size() == 0){
			NMSPmPeriod pmPeriod = new NMSPmPeriodImpl(timeStart, timeEnd);
			return pmPeriod;
		}

		Vector<NMSPmParameter> vtNMSPerformances = new Vector<NMSPmParameter>();
		try {
			for (DbDataPmParameter dbData : vtDbData){	
				for (PmParameter pmParam : dbData.pmParameters){
					NMSPmParameter param  = new NMSPmParameterImpl();
					param.agentDbId = dbData.agentDbId;
					param.time = dbData.time;
					param.rack = pmParam.rack;
					param.slot = pmParam.slot;
					param.side = pmParam.side;
					param.modelId = pmParam.model;
					param.type = pmParam.type;
					param.index = pmParam.index;
					param.value = pmParam.value;
					if (NMSPmParameterImpl.isG821(param.type)){
						// Unlike getPmPeriod, a serial number that does not parse throws to the
						// outer catch, so the result stops at the rows built before it.
						param.sn = Integer.parseInt(pmParam.sn);
						param.timeStamp = pmParam.timeStamp;
					}
					vtNMSPerformances.add(param);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		NMSPmPeriod pmPeriod = new NMSPmPeriodImpl();	
		pmPeriod.timeStart = timeStart;
		pmPeriod.timeEnd = timeEnd;
		pmPeriod.pmParameters = vtNMSPerformances.toArray(new NMSPmParameter[0]);
		return pmPeriod;
	}
	
/*****************************************ThreadController**************************************************************************************/

	private String getTimeByRound(int r){
		// These helpers read the controller's state; round is read without the queue lock, so a
		// poller may see a round that has just advanced.
		return this.threadController.getTimeByRound(r);
	}

	private int getCurrentRound(){
		return this.threadController.round;
	}

	private boolean isRoundNonG821(int r){
		return this.threadController.isRoundNonE1PM(r);
	}

	private boolean isRoundG821_15Min(int r){
		return this.threadController.isRoundE1PM15Min(r);
	}

	/**
	 * Callers hold the mapQueueAgents lock. Both keys must already be present, which the
	 * controller's first produceQueueAgents ensures; before that, get returns null.
	 */
	private boolean isMapEmpty(){
		if (this.mapQueueAgents.get(this.KEY_AGENT_TO_POLL).size() == 0 && 
			this.mapQueueAgents.get(this.KEY_AGENT_TIMEOUT).size() == 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 判断设备是否属于G.821类型
	 * @param dType
	 * @return
	 */
	private boolean isAgentG821(int dType)
	{
		// Only device type 83 has its G.821 data buffered in memory and flushed on 15-minute
		// rounds.
		boolean isAgentG821 = false;
		switch (dType)
		{
		case 83:
			isAgentG821 = true;
			break;
		default:
			isAgentG821 = false;
			break;
		}
		return isAgentG821;
	}

	private Vector<PmParameter> getAgentSlotData(int agentId, int rack, int slot){
		return this.memData.getAgentSlotData(agentId, rack, slot);
	}

	private void setAgentSlotData(int agentId, Vector<PmParameter> vt, int rack, int slot){	
		this.memData.setAgentSlotData(agentId, vt, rack, slot);
	}

	private int getAgentErrCode(int agentId){
		return this.memData.getAgentErrCode(agentId);	
	}

	/**
	 * Forwards to MemoryData, which ignores the call when the agent has no row yet.
	 */
	private void setAgentErrCode(int agentId, int e){
		this.memData.setAgentErrCode(agentId, e);
	}
	
	/**
	 * Called from the controller thread each round, before the queues are refilled.
	 */
	private void checkMemAgentData(){//该方法在Controller thread中调用
		this.memData.checkAgentData();
	}
	
	/**
	 * One agent's buffered G.821 data, keyed by a "rack,slot" string such as "0,3", together with
	 * the error code from its latest poll.
	 */
	private class AgentOneDBRow{
		private HashMap<String, Vector<PmParameter>> mapSlotData;//key is(rack,slot)
		private int errCode;

		private AgentOneDBRow(){
			this.mapSlotData = new HashMap<String, Vector<PmParameter>>();
		}
		private Vector<PmParameter> getSlotData(int rack, int slot){
			return this.mapSlotData.get(rack + "," + slot);
		}

		private void setSlotData(Vector<PmParameter> vt, int rack, int slot){
			this.mapSlotData.put(rack + "," + slot, vt);
		}

		private int getErrCode(){
			return this.errCode;
		}

		private void setErrCode(int e){
			this.errCode = e;
		}
	}

	/**
	 * Every access to mapData goes through a synchronized method, so the controller's pruning and
	 * the pollers' reads and writes do not overlap.
	 */
	private class MemoryData{
		private HashMap<Integer,AgentOneDBRow> mapData;//key is agent dbID
		private MemoryData(){
			this.mapData = new HashMap<Integer, AgentOneDBRow>();
		}

		private synchronized Vector<PmParameter> getAgentSlotData(int agentId, int rack, int slot){
			AgentOneDBRow agentData = this.mapData.get(agentId);
			if (agentData == null){
				return null;
			}
			return agentData.getSlotData(rack, slot);
		}

		/**
		 * The row is created on the first slot write for an agent; putting an existing row again
		 * only replaces it with itself.
		 */
		private synchronized void setAgentSlotData(int agentId, Vector<PmParameter> vt, int rack, int slot){
			AgentOneDBRow agentData = this.mapData.get(agentId);
			if (agentData == null){
				agentData = new AgentOneDBRow();
			}
			agentData.setSlotData(vt, rack, slot);
			this.mapData.put(agentId, agentData);
		}

		/**
		 * An agent with no row reports 1. flushMemLastRound treats that as an error, so an agent
		 * with no memory gets a single error row instead of data rows.
		 */
		private synchronized int getAgentErrCode(int agentId){
			AgentOneDBRow agentData = this.mapData.get(agentId);
			if (agentData == null){
				return 1;
			}
			return agentData.getErrCode();	
		}

		/**
		 * Without a row the code is dropped. collect sets the code before any slot data, so on an
		 * agent's first collect the code is not kept until a slot write has created the row.
		 */
		private synchronized void setAgentErrCode(int agentId, int e){
			AgentOneDBRow agentData = this.mapData.get(agentId);
			if (agentData == null){
				return;
			}

			agentData.setErrCode(e);
		}
		
		/**
		 * Ids are gathered in vtRmv first because removing from mapData while iterating its keySet
		 * would throw ConcurrentModificationException.
		 */
		private synchronized void checkAgentData(){//该方法在Controller thread中调用
			Vector<Integer> vtAgentIds = new Vector<Integer>();
			for (NMSAgentImpl agent : getPolledAgents()){
				vtAgentIds.add(agent.dbId);
			}
			Vector<Integer> vtRmv = new Vector<Integer>();
			for (int key : this.mapData.keySet()){
				if (!vtAgentIds.contains(key)){
					vtRmv.add(key);
				}
			}
			for (int id : vtRmv){
				this.mapData.remove(id);
			}
		}
	}

	/**
	 * round starts at -1 and startTime is fixed when the object is built, so the first produce
	 * makes round 0 at startTime.
	 */
	private class ThreadController extends DaemonThread{
		private int round = -1;
		private long startTime = System.currentTimeMillis();

		/**
		 * Constructor
		 */
		public ThreadController(){
		}


		/**
		 * Run
		 */
		public void run(){
			// After producing, the thread sleeps 290 seconds and then checks every 50 ms until
			// startTime + (round+1)*5 minutes. Round 0 produced at t0 is followed by round 1 at
			// t0+300s, and sleep drift does not build up over the rounds.
			while (this.isThreadEnabled){
				this.produceQueueAgents();
				try{
					//先休眠290秒，再等待到下一轮的开始时间
					Thread.sleep(290 * 1000);
				}catch (Exception e){
					e.printStackTrace();
				}
				while (System.currentTimeMillis() < this.startTime + (this.round + 1) * GCD * 60 * 1000L){
					try{
						Thread.sleep(50);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		}


		/**
		 * 每轮将上轮还没有poll的agent放入超时队列，并将所有pm enable的agent放入待poll队列
		 */
		private void produceQueueAgents(){
			// Memory pruning runs outside the queue lock and before the round advances.
			checkMemAgentData();//每轮清除已不再poll的设备的mem数据
			synchronized (mapQueueAgents){
				// The increment, the swap of both queues and the notify happen in one locked
				// block, so a poller never sees the round advanced with the old queues.
				round ++;
				FileReaderWriter.log("");
				FileReaderWriter.log("controller round:" + round + ", " + TimeFormatter.getCurrentTime() +
				", is 15Min round:" + this.isRoundE1PM15Min(round) + ", is NonE1 round:" + this.isRoundNonE1PM(round));
				// Agents still in the to-poll queue become the new timeout queue and replace the
				// previous one, so an agent left over two rounds in a row is dropped from that
				// older round.
				Vector<NMSAgentImpl> vtQueueAgentTimeoutLastRound = new Vector<NMSAgentImpl>();
				// Null only on the first round, before any queue has been stored.
				if (mapQueueAgents.get(KEY_AGENT_TO_POLL) != null){
					for (NMSAgentImpl agent : mapQueueAgents.get(KEY_AGENT_TO_POLL)){
						vtQueueAgentTimeoutLastRound.add(agent);
					}
				}
				mapQueueAgents.put(KEY_AGENT_TIMEOUT, vtQueueAgentTimeoutLastRound);
				Vector<NMSAgentImpl> vtQueueAgentToPoll = new Vector<NMSAgentImpl>();
				for (NMSAgentImpl agt : getPolledAgents()){
					vtQueueAgentToPoll.add(agt);
				}
				mapQueueAgents.put(KEY_AGENT_TO_POLL, vtQueueAgentToPoll);

				//队列不为空时通知一个poller
				if (!isMapEmpty()){
					// Only one poller is woken; each poller that takes an agent wakes one more
					// while work remains, which spreads the queue across threads.
					mapQueueAgents.notify();
				}
			}
		}

		/**
		 * 根据时间轴及PM时间间隔，返回该轮是否要进行普通非G821数据（风扇转速、光功率、RMON数据）
		 * @param r
		 * @return
		 */
		private boolean isRoundNonE1PM(int r){
			// Round 0 is excluded. With uiInterval equal to GCD every later round qualifies; with
			// 30 the divisor is 6, giving rounds 6, 12 and so on.
			if ((uiInterval == GCD || r % (uiInterval/GCD) == 0) && r > 0){
				return true;
			}else{	
				return false;
			}
		}

		/**
		 * 根据时间轴返回该轮是否要进行15min的G821数据
		 * @param r
		 * @return
		 */
		private boolean isRoundE1PM15Min(int r){
			// With the divisor 3, rounds 3, 6, 9 and so on qualify, whatever the configured
			// interval.
			if (r % (PM15MIN/GCD) == 0 && r > 0){
				return true;
			}else{
				return false;
			}
		}

		/**
		 * 根据轮次返回时间
		 * @param r
		 * @return
		 */
		private String getTimeByRound(int r){
			// The multiplication ends in a long, so late rounds do not overflow. Round -1 maps to
			// five minutes before startTime.
			long mSec = this.startTime + r * GCD * 60 * 1000L;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf.format(new Date(mSec));
		}
	}

	/**
	 * Each poller owns its SnmpTarget. agent, errCode and processTime hold the state of the
	 * current poll and are shared by the helper methods below.
	 */
	private class ThreadPmPoller extends DaemonThread{	
		private SnmpTarget snmpTarget;  
		private NMSAgentImpl agent;
		private int errCode;
		private long processTime;

		/**
		 * Constructor.
		 */
		public ThreadPmPoller(int index){
			super();
			this.setName(SysParam.ThreadConfig.THREAD_PmPoller + "-" + index);
			this.snmpTarget = new SnmpTarget();
		}

		/**
		 * Run
		 * @see java.lang.Runnable#run()
		 */
		public void run(){                            
			// Each pass takes one agent, polls it, and either writes or buffers its data; any
			// exception is logged and the loop continues.
			while (this.isThreadEnabled == true){
				Vector<PmParameter> vtPmParams = null;
				try{
					this.agent = null;
					// The wait sits in a loop because wake-ups can happen with both queues still
					// empty; after each wake the enabled flag is checked so stopThread can end the
					// thread.
					synchronized (mapQueueAgents){
						while (isMapEmpty()){
							mapQueueAgents.wait();      		
							if (this.isThreadEnabled == false){
								return;
							}
						}
					}

					boolean isOverTimeLastRound = false;
					// The lock is taken again because another poller may have emptied the queues
					// between the two blocks, which is why an empty map goes back to the loop top.
					synchronized (mapQueueAgents) {
						if (isMapEmpty()){
							continue;
						}
						Vector<NMSAgentImpl> vtAgentTimeout = mapQueueAgents.get(KEY_AGENT_TIMEOUT);
						if (vtAgentTimeout.size() > 0){
							this.agent = vtAgentTimeout.get(0);
							vtAgentTimeout.remove(0);
							isOverTimeLastRound = true;
						}else{
							Vector<NMSAgentImpl> vtAgentToPoll = mapQueueAgents.get(KEY_AGENT_TO_POLL);
							this.agent = vtAgentToPoll.get(0);
							vtAgentToPoll.remove(0);
						}
						if (!isMapEmpty()){
							mapQueueAgents.notify();
						}

					}

					// Agents of any other device type are taken off the queue and dropped without
					// a DB row.
					switch (this.agent.deviceType){//只有以下设备才有PM
					case 40:
					case 42:
					case 45:
					case 47:
					case 80:
					case 81:
					case 83:

						// The flag is checked again because the agent may have been disabled after
						// it was queued.
						if (this.agent.isPmEnabled() == false)
						{//配置里不允许pm，直接忽略
							continue;
						}

						// Reset for each poll. Helpers set 2 for SnmpTarget error code 22, 3 for
						// running past the time budget, 4 for a MIB name not found, and 5 for any
						// other nonzero SNMP error.
						this.errCode = 0;

						PollingDriver driver = ServerFrame.getBorker().getPollingDriver(this.agent);
						// An agent carried over from last round, or one without a polling driver,
						// is not read. In the driver-less case vtPmParams stays null and update
						// writes a row carrying errCode 0.
						if (driver != null && isOverTimeLastRound == false)
						{
							this.snmpTarget.setSnmpVersion(this.agent.snmp - 1);
							this.snmpTarget.setTargetHost(this.agent.ipAddress);
							this.snmpTarget.setTargetPort(this.agent.snmpPort);
							this.snmpTarget.setCommunity(this.agent.readCommunity);	         
							this.snmpTarget.setWriteCommunity(this.agent.writeCommunity);                
							this.snmpTarget.setTimeout(driver.getTimeout());	 
							// Starts the 295-second budget that getParamValue checks before each
							// SNMP request.
							this.processTime = System.currentTimeMillis();
							try {
								switch (this.agent.deviceType){
								case 40:
									vtPmParams = this.getFRM220(this.agent);
									break;
								case 42:
								case 45:
								case 47:
								case 80:
								case 81:
									vtPmParams = this.getStandAlone(this.agent);
									break;
								case 83:
									vtPmParams = this.getFRM220R4(this.agent);
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// A carried-over agent gets only a timeout row dated to the previous
						// round; nothing is collected for it in this round.
						if (isOverTimeLastRound){
							this.errCode = 3;
							FileReaderWriter.log(this.agent.name + ", over time last round..");
							this.agentOverTimeLastRound();
						}else{//do check
							this.update(vtPmParams);
						}
						break;
					default:
						break;
					}
				}catch (Exception e){
					e.printStackTrace();
					String msg = "Pm poller failed!";
					if (this.agent != null){
						msg += " agent:" + this.agent.ipAddress;
					}
					UIMessage.printServerErrorMsg(msg);
					// The one-second pause keeps a repeating failure from spinning the loop.
					try{Thread.sleep(1000);}catch (Exception e1){}
				}
			}
		}

		/**
		 * 根据轮次将非G821数据写入DB; G821 15Min轮次时先将内存中上轮的数据写入DB; G821设备的数据再放入内存
		 */
		private void update(Vector<PmParameter> vtPmParams){
			// The order matters: the previous round's memory is flushed with its serial numbers
			// before collect stores this round's slot data over it.
			int rCurrent = getCurrentRound();

			FileReaderWriter.log(this.agent.name + ", update, round:" + rCurrent);

			if (isAgentG821(this.agent.deviceType) && isRoundG821_15Min(rCurrent)){		
				FileReaderWriter.log(this.agent.name + ", this round is G821...");
				this.flushMemLastRound();//将内存中上轮的数据写入DB，另外还有24Hr及error数据
			}

			if (isRoundNonG821( rCurrent)){
				FileReaderWriter.log(this.agent.name + ", this round is non-G821...write to DB directly, FAN, RMON, DDM, ...");
				Vector<PmParameter> vtWriteDB = new Vector<PmParameter>();
				// A vtPmParams of null here, meaning the SNMP read failed, gives an empty row
				// carrying the error code.
				if (vtPmParams != null){
					for (PmParameter p : vtPmParams){
						if (!NMSPmParameterImpl.isG821(p.type)){
							vtWriteDB.add(p);
						}
					}
				}
				// Only the non-G.821 flag is set, so the row's data type is 1.
				this.writeToDB(vtWriteDB, rCurrent, errCode, true, false, false);
			}

			if (isAgentG821(agent.deviceType)){
				this.collect(vtPmParams);//判断是否将数据插入memory table
			}
		}

		private void agentOverTimeLastRound(){
			//上轮没有处理完，按上一轮的时间写入一条超时错误记录
			int roundLast = getCurrentRound() - 1;
			FileReaderWriter.log(this.agent.name + ", over time last round, write DB row time as:" + getTimeByRound(roundLast));
			// With current round 7 and uiInterval 15, round 6 passes both round checks and the row
			// type is countDataType(true,true,true) = 7, dated at round 6.
			this.writeToDB(new Vector<PmParameter>(), roundLast, 3, isRoundNonG821(roundLast), isRoundG821_15Min(roundLast), true);//这里的轮次是last轮次
		}

		/**
		 * 将收集的G821数据按rack/slot放入Memory
		 * @param vtPmParams
		 */
		private void collect(Vector<PmParameter> vtPmParams){
			//将错误代码存入
			setAgentErrCode(agent.dbId, this.errCode);
			// A failed read (null) stores only the error code and leaves the buffered slot data as
			// it was.
			if (vtPmParams == null){
				return;
			}
			// Indexed [rack][slot-1], so racks must be 0 to 9 and slots 1 to 20.
			String[][] snPM15Min = new String[10][20];//[rack][slot-1]
			HashMap<String, Vector<PmParameter>> mapSlotData = new HashMap<String, Vector<PmParameter>>();
			
			// The last 15-minute serial seen per slot is kept, and every G.821 parameter is
			// grouped under its "rack,slot" key.
			for (PmParameter p : vtPmParams){
				if (NMSPmParameterImpl.isG821_15Min(p.type) && p.sn != null){
					snPM15Min[p.rack][p.slot-1] = p.sn;
				}
				if (NMSPmParameterImpl.isG821(p.type)){
					Vector<PmParameter> vtSlot = mapSlotData.get(p.rack + "," + p.slot);
					if (vtSlot == null)vtSlot = new Vector<PmParameter>();
					vtSlot.add(p);
					mapSlotData.put(p.rack + "," + p.slot, vtSlot);
				}
			}

			// Only rack 0 is scanned, and the same rack-0 limit applies to flushMemLastRound and
			// getOIDValue.
			for (int r=0; r<1; r++){
				for (int s=0; s<20; s++){
					FileReaderWriter.log(agent.name + ", collect.....rack:" + r + ", slot:" + (s+1));
					// A slot with no usable serial gets null memory, so the next flush treats it
					// as having no record.
					if (snPM15Min[r][s] == null || snPM15Min[r][s].length() == 0 || snPM15Min[r][s].equalsIgnoreCase("null")){		
						FileReaderWriter.log(this.agent.name + ", device slot poll back SN (" + snPM15Min[r][s] + ") null or zero length, set memory data null..");
						setAgentSlotData(agent.dbId, null, r, s+1);
					}else
					//agent next SN为初始值时直接放入mem
					if (this.agent.getPM15MinNextSN(r, s+1).equals(this.agent.getG821_INIT_SN())){
						FileReaderWriter.log(this.agent.name + ", device slot poll back SN not null, agentNextSN (" + this.agent.getPM15MinNextSN(r, s+1) + ") is initial value, update memory, size:" + mapSlotData.get(r+","+(s+1)).size());
						setAgentSlotData(agent.dbId, mapSlotData.get(r+","+(s+1)), r, s+1);
					}else{
						FileReaderWriter.log(this.agent.name + ", device slot poll back SN not null, agent slot NextSN not initial value");
						try{
							int deviceSN = Integer.parseInt(snPM15Min[r][s]);
							int agentNextSN = Integer.parseInt(this.agent.getPM15MinNextSN(r, s+1));
							// With next serial "41", a device serial of 42 stores the data, while
							// 42 = 41 + 1 leaves the earlier memory in place.
							if (deviceSN != agentNextSN + 1){
								FileReaderWriter.log(this.agent.name + ", device SN (" + snPM15Min[r][s] + ") not equal agentNextSN (" + this.agent.getPM15MinNextSN(r, s+1) + ") +1, update memory, size:" + mapSlotData.get(r+","+(s+1)).size());
								setAgentSlotData(agent.dbId, mapSlotData.get(r+","+(s+1)), r, s+1);
							}else{
								FileReaderWriter.log(this.agent.name + ", device SN (" + snPM15Min[r][s] + ") equal agentNextSN (" + this.agent.getPM15MinNextSN(r, s+1) + ") +1, skip update memory..");
							}
						}catch (Exception e){}//SN不是数字时不更新mem
					}
				}
			}
		}

		/**
		 * 将Memory中上轮的数据写入DB，并更新各slot的next SN
		 * 上轮出错时只写入一条错误记录
		 */
		private void flushMemLastRound(){
			// The error code comes from the previous collect; an agent without a memory row
			// reports 1 and gets one error row.
			int errLastRound = getAgentErrCode(agent.dbId);
			Vector<PmParameter> vtWriteDB_Has24Hr 	= new Vector<PmParameter>();
			Vector<PmParameter> vtWriteDB_No24Hr	= new Vector<PmParameter>();
			for (int r=0; r<1; r++){
				for (int s=0; s<20; s++){
					FileReaderWriter.log(agent.name + ", flush mem.....rack:" + r + ", slot:" + (s+1));
					String sn15Min=null;
					int mem15MinSN = -1;
					String mem24HrSN = null;
					Vector<PmParameter> vtMemSlotData = getAgentSlotData(agent.dbId, r, s+1);
					if (vtMemSlotData != null){
						FileReaderWriter.log(agent.name + ", mem slot data size:" + vtMemSlotData.size());
						for (PmParameter p : vtMemSlotData){
							if (NMSPmParameterImpl.isG821_15Min(p.type) && p.sn != null){
								sn15Min = p.sn;
							}else if (NMSPmParameterImpl.isG821_24Hr(p.type) && p.sn != null){
								mem24HrSN = p.sn;
							}
						}
						try{
							// A missing or non-numeric 15-minute serial leaves -1, so the next
							// serial becomes "0".
							mem15MinSN = Integer.parseInt(sn15Min);
						}catch (Exception e){
							FileReaderWriter.log(agent.name + ", parse mem 15Min SN error." + e.getMessage());
						}
						FileReaderWriter.log(agent.name + ", mem has slot record, mem 15Min SN:" + mem15MinSN + ", rack:" + r + ", slot:" + (s+1));
						// The stored next serial is the buffered 15-minute serial plus one; 57 in
						// memory makes it "58".
						agent.setPM15MinNextSN(r, s+1, (mem15MinSN + 1) +"");//agentNextSN 15分钟数据增加1
					}else{
						FileReaderWriter.log(agent.name + ", mem NO slot record..");
						// Without a slot record the next serial still advances by one, unless it
						// holds the initial value; "41" becomes "42".
						if (! this.agent.getPM15MinNextSN(r, s+1).equals(this.agent.getG821_INIT_SN())){
							FileReaderWriter.log(agent.name + ", slot not init value, set next sn to " + (Integer.parseInt(this.agent.getPM15MinNextSN(r, s+1)) + 1));
							this.agent.setPM15MinNextSN(r, s+1, (Integer.parseInt(this.agent.getPM15MinNextSN(r, s+1)) + 1) +"");//仅在非初始值状态才自增长
						}
					}

					boolean isInsert24Hr = agent.isInsertPM_24Hr(r, s+1, mem24HrSN, getCurrentRound(), errLastRound);
							
					// When the agent asks for a 24-hour row but memory holds no 24-hour serial and
					// last round had no error, that row is suppressed.
					if (isInsert24Hr && mem24HrSN == null && errLastRound == 0){
						FileReaderWriter.log(agent.name + ", isInsert24Hr true, but UI force to hide...");
						isInsert24Hr = false;
					}
					if (vtMemSlotData != null){
						for (PmParameter p : vtMemSlotData){
							// Slots that include 24-hour data send all their G.821 types to the
							// 24-hour row; the rest send only their 15-minute types.
							if (NMSPmParameterImpl.isG821(p.type)){
								if (isInsert24Hr){
									vtWriteDB_Has24Hr.add(p);
								}else{
									if (NMSPmParameterImpl.isG821_15Min(p.type)){
										vtWriteDB_No24Hr.add(p);
									}
								}
							}
						}
					}
				}
			}

			//上轮设备没有出错时写入mem数据，否则写入一条错误记录
			if (errLastRound == 0){
				
				// Both rows use the current round's time for data collected in the round before.
				// Their data types are 3 (15-minute plus 24-hour) and 2 (15-minute only).
				if (vtWriteDB_Has24Hr.size() > 0){
					FileReaderWriter.log(agent.name + ", size of type 15Min+24Hr not zero:" + vtWriteDB_Has24Hr.size());				
					writeToDB(vtWriteDB_Has24Hr, getCurrentRound(), errLastRound, false, true, true);
				}
				if (vtWriteDB_No24Hr.size() > 0){
					FileReaderWriter.log(agent.name + ", size of type 15Min_non24Hr not zero:" + vtWriteDB_No24Hr.size());
					writeToDB(vtWriteDB_No24Hr, getCurrentRound(), errLastRound, false, true, false);
				}
			}else{
				FileReaderWriter.log(agent.name + ", insert single error row for all rack/slot, last err:"+ errLastRound);
				// An error last round gives one empty row of data type 3 for the agent, whatever
				// the number of slots.
				writeToDB(new Vector<PmParameter>(), getCurrentRound(), errLastRound, false, true, true);
			}
		}

		/**
		 * 按轮次过滤数据类型后写入DB
		 * @param vtPmParams
		 * @param round
		 * @param err
		 */
		private void writeToDB(Vector<PmParameter> vtPmParams, int round, 
				int err, boolean isRoundNonG821, boolean isRoundPM15Min, boolean isRoundPM24Hr){
			// Rows are filtered by the round passed in, not by the flags: non-G.821 types pass on
			// interval rounds, 15-minute types on 15-minute rounds, and 24-hour types always. An
			// empty list still produces a row carrying err.
			if (vtPmParams == null){
				FileReaderWriter.log(this.agent.name + ", writeToDB(), vtPmParams is null, return...");
				return;
			}

			String time = getTimeByRound(round);
			Vector<PmParameter> vtWriteDB = new Vector<PmParameter>();
			for (PmParameter p : vtPmParams){
				if (isRoundNonG821(round) && !NMSPmParameterImpl.isG821(p.type)){
					vtWriteDB.add(p);
				}
				if (isRoundG821_15Min(round) && NMSPmParameterImpl.isG821_15Min(p.type)){
					vtWriteDB.add(p);
				}
				if (NMSPmParameterImpl.isG821_24Hr(p.type)){//24Hr数据总是写入
					vtWriteDB.add(p);
				}
			}
			
			FileReaderWriter.log(this.agent.name + ", writeToDB() total:");
			for (PmParameter p : vtWriteDB){
				FileReaderWriter.log(this.agent.name + ", " + p.toString() + ", type:" + p.type);
			}
			//设备仍在poll且类型未变时才写入
			NMSAgentImpl polledAgent = ServerFrame.getBorker().getPolledAgent(this.agent.dbId);		
			// A device removed from polling, or changed to another type, while this poll ran gets
			// no row.
			if (polledAgent != null && polledAgent.deviceType == this.agent.deviceType){
				ServerFrame.getDbDriver().addPmParameterLog(
						this.agent.dbId, time, vtWriteDB, err, countDataType(isRoundNonG821, isRoundPM15Min, isRoundPM24Hr));
			}
		}

		private int countDataType(boolean isRoundNonG821, boolean isRoundPM15Min, boolean isRoundPM24Hr){
			// The flags form a binary string with 24-hour as the high bit; (true, false, true)
			// gives "101", which is 5.
			String dataType = isRoundPM24Hr ? "1" : "0";
			dataType += isRoundPM15Min ? "1" : "0";
			dataType += isRoundNonG821 ? "1" : "0";
			return Integer.parseInt(dataType, 2);
		}

		/**
		 * 读取单机设备(42,45,47,80,81)的RMON、OAM、DDM数据
		 * @param agent
		 * @return
		 * @throws Exception
		 */
		private Vector<PmParameter> getStandAlone(NMSAgentImpl agent) throws Exception{
			// Each side's card model selects a table of {type, ifIndex, MIB name prefix}, and the
			// side name is appended to each prefix. A side whose model has no table is skipped. An
			// SNMP failure in getDeviceTypes gives an empty list, not null.
			Vector<PmParameter> vtPmParams = new Vector<PmParameter>();
			switch (agent.deviceType){
			case 42:
			case 45:
			case 80:
			case 81:{
				// Type 45 reads only the local and remote model columns. A model-42 card takes the
				// "RemoteA" suffix; a model-45 card takes "Local" or "Remote" by side position.
				if (agent.deviceType == 45){
					String[] sideNames1000EASX1 = {"local", "remote"};
					Vector<String> vtTypes = this.getDeviceTypes(sideNames1000EASX1, "Model");
					for (int i=0; i<vtTypes.size(); i++){
						Object[][] pmParams = null;
						int modelId = EmsAgentFRM220A_1000EASX_1.getCardType(vtTypes.get(i)).getModelId();
						String suffix;
						switch (modelId){
						case 42:
							suffix = "RemoteA";
							pmParams = new Object[][]{{1, "1", "x1RmonIn"}, {2, "1", "x1RmonOut"},
									{3, "1", "utp1RmonIn"}, {4, "1", "utp1RmonOut"}, {5, "1", "oamChATx"},
									{6, "1", "oamChARx"}, {7, "1", "x1ddTxPWR"}, {8, "1", "x1ddRxPWR"},
									{9, "1", "x1ddTemp"}, {1, "2", "x2RmonIn"}, {2, "2", "x2RmonOut"},
									{3, "2", "utp2RmonIn"}, {4, "2", "utp2RmonOut"}, {5, "2", "oamChBTx"},
									{6, "2", "oamChBRx"}, {7, "2", "x2ddTxPWR"}, {8, "2", "x2ddRxPWR"},
									{9, "2", "x2ddTemp"}};
							break;
						case 45:
							suffix = i == 0 ? "Local" : "Remote";
							pmParams = new Object[][]{{1, "1", "fiberRmonIn"}, {2, "1", "fiberRmonOut"},
									{3, "1", "utpRmonIn"}, {4, "1", "utpRmonOut"}, {5, "1", "oamTx"},
									{6, "1", "oamRx"}, {7, "1", "fiberDDTxPWR"}, {8, "1", "fiberDDRxPWR"},
									{9, "1", "fiberDDTemp"}};
							break;
						default:
							continue;
						}
						for (PmParameter param : this.getParamValue(agent, pmParams, suffix, i, modelId)){
							vtPmParams.add(param);
						}
					}
					break;
				}
				String[] sideNames1000EASX = {"Local", "RemoteA", "RemoteB"};
				Vector<String> vtTypes = this.getDeviceTypes(sideNames1000EASX, "Model");
				for (int i=0; i<vtTypes.size(); i++){
					Object[][] pmParams = null;
					int modelId = EmsAgentFRM220A_1000EASX.getCardType(vtTypes.get(i)).getModelId();
					//远端不是42型号时，本地韧体版本低于1.033则不读取远端数据
					if (agent.deviceType == 42 && i > 0 && modelId > 0 && modelId != 42){
						String localFW = agent.getMibPropertyValue("cardFWVerLocal");
						if (localFW.length() == 0){
							NMSMibPropImpl mibProp = agent.getMibTemplateByName("cardFWVerLocal");
							if (mibProp != null){
								// The firmware value is fetched over SNMP only when the agent
								// holds no cached value. If the GET returns nothing, the empty
								// string stays and the remote side is skipped.
								this.snmpTarget.setObjectID(mibProp.oid + ".0");
								SnmpVarBind[] bindings = this.snmpTarget.snmpGetVariableBindings();
								if (bindings != null){
									localFW = bindings[0].getVariable().toString();
								}
							}
						}
						try{
							if (localFW.compareTo("1.033") < 0){
								modelId = 0;
							}
						}catch (Exception e){
							modelId = 0;
						}
					}
					switch (modelId){
					case 42:
						pmParams = new Object[][]{{1, "1", "x1RmonIn"}, {2, "1", "x1RmonOut"},
								{3, "1", "utp1RmonIn"}, {4, "1", "utp1RmonOut"}, {5, "1", "oamChATx"},
								{6, "1", "oamChARx"}, {7, "1", "x1ddTxPWR"}, {8, "1", "x1ddRxPWR"},
								{9, "1", "x1ddTemp"}, {1, "2", "x2RmonIn"}, {2, "2", "x2RmonOut"},
								{3, "2", "utp2RmonIn"}, {4, "2", "utp2RmonOut"}, {5, "2", "oamChBTx"},
								{6, "2", "oamChBRx"}, {7, "2", "x2ddTxPWR"}, {8, "2", "x2ddRxPWR"},
								{9, "2", "x2ddTemp"}};
						break;
					case 45:
					case 80:
						pmParams = new Object[][]{{1, "1", "x1RmonIn"}, {2, "1", "x1RmonOut"},
								{3, "1", "utp1RmonIn"}, {4, "1", "utp1RmonOut"}, {5, "1", "oamChATx"},
								{6, "1", "oamChARx"}, {7, "1", "x1ddTxPWR"}, {8, "1", "x1ddRxPWR"},
								{9, "1", "x1ddTemp"}};
						break;
					case 81:
						pmParams = new Object[][]{{1, "1", "x1RmonIn"}, {2, "1", "x1RmonOut"},
								{5, "1", "oamChATx"}, {6, "1", "oamChARx"}, {7, "1", "x1ddTxPWR"},
								{8, "1", "x1ddRxPWR"}, {9, "1", "x1ddTemp"}, {1, "2", "x2RmonIn"},
								{2, "2", "x2RmonOut"}, {5, "2", "oamChBTx"}, {6, "2", "oamChBRx"},
								{7, "2", "x2ddTxPWR"}, {8, "2", "x2ddRxPWR"}, {9, "2", "x2ddTemp"}};
						break;
					default:
						continue;
					}
					for (PmParameter p : this.getParamValue(agent, pmParams, sideNames1000EASX[i], i, modelId)){
						vtPmParams.add(p);
					}
				}
				break;
			}
			// Type 47 reads only the sides whose card is model 47, each with its own side name as
			// suffix.
			case 47:{
				String[] sideNames1000EAS = {"Local", "RemoteA", "RemoteB"};
				Vector<String> vtTypes = this.getDeviceTypes(sideNames1000EAS, "Model");
				for (int i=0; i<vtTypes.size(); i++){
					int modelId = EmsAgentCHTFRM220_1000EAS.getCardType(vtTypes.get(i)).getModelId();
					if (modelId == 47){
						Object[][] pmParams = new Object[][]{{1, "1", "x1RmonIn"}, {2, "1", "x1RmonOut"},
								{3, "1", "utp1RmonIn"}, {4, "1", "utp1RmonOut"}, {5, "1", "oamChATx"},
								{6, "1", "oamChARx"}, {7, "1", "x1ddTxPWR"}, {8, "1", "x1ddRxPWR"},
								{9, "1", "x1ddTemp"}, {1, "2", "x2RmonIn"}, {2, "2", "x2RmonOut"},
								{3, "2", "utp2RmonIn"}, {4, "2", "utp2RmonOut"}, {5, "2", "oamChBTx"},
								{6, "2", "oamChBRx"}, {7, "2", "x2ddTxPWR"}, {8, "2", "x2ddRxPWR"},
								{9, "2", "x2ddTemp"}};
						for (PmParameter param : this.getParamValue(agent, pmParams, sideNames1000EAS[i], i, modelId)){
							vtPmParams.add(param);
						}
					}
				}
				break;
			}
			default:
				break;
			}
			return vtPmParams;
		}

		/**
		 * 读取FRM220机架的风扇转速以及各卡的RMON、OAM、DDM数据
		 * @param agent
		 * @return SNMP读取失败时返回null
		 * @throws Exception
		 */
		private Vector<PmParameter> getFRM220(NMSAgentImpl agent) throws Exception{
			// Chassis id and type are read first; a failed GET returns null, which update treats
			// as a failed read.
			Vector<PmParameter> vtPmParams = new Vector<PmParameter>();
			String oidChassisId = agent.getMibTemplateByName("thisChassisID").oid + ".0";
			String oidChassisType = agent.getMibTemplateByName("chassisType").oid + ".0";
			this.snmpTarget.setObjectIDList(new String[]{oidChassisId, oidChassisType});
			String[] values = this.snmpTarget.snmpGetList();
			if (values == null){
				return null;
			}
			int chassisId = Integer.parseInt(values[0]);
			// A type starting with "ch08" has four fan readings and one starting with "ch04A" has
			// none; any other type has two. The fan OIDs are indexed by chassis id.
			boolean isCh8 = values[1].startsWith("ch08");
			boolean isCh04A = values[1].startsWith("ch04A");
			String[] oidList = null;
			if (isCh8){
				oidList = new String[]{
						agent.getMibTemplateByName("fan1aRPMCH08").oid + "." + chassisId,
						agent.getMibTemplateByName("fan1bRPMCH08").oid + "." + chassisId,
						agent.getMibTemplateByName("fan2aRPMCH08").oid + "." + chassisId,
						agent.getMibTemplateByName("fan2bRPMCH08").oid + "." + chassisId};
			}else if (isCh04A){
				oidList = null;
			}else{
				oidList = new String[]{
						agent.getMibTemplateByName("fan1RPM").oid + "." + chassisId,
						agent.getMibTemplateByName("fan2RPM").oid + "." + chassisId};
			}
			// Resetting values to an empty array lets the no-fan case skip the fan loop while a
			// failed fan GET still returns null.
			values = new String[0];
			if (oidList != null){
				this.snmpTarget.setObjectIDList(oidList);
				values = this.snmpTarget.snmpGetList();
			}
			if (values == null){
				return null;
			}
			//风扇转速
			for (int i=0; i<values.length; i++){
				PmParameter param = new PmParameter();
				param.rack		= (byte)chassisId;
				param.slot		= 1;
				param.side		= 0;
				param.model	= (short)EmsAgentFRM220.CardType.CARD_NMC.getModelId();
				// Fan speeds are reported as type 10 on slot 1 of the chassis, with index 1 for
				// the first fan.
				param.type		= 10;
				param.index		= (byte)(i + 1);
				param.value		= values[i];
				vtPmParams.add(param);
			}

			String[] sideNames = {"Local", "Remote", "RemoteB"};
			for (int sideId=0; sideId<sideNames.length; sideId++){
				String sideName = sideNames[sideId];
				// The column name is the side name with a lower-case first letter plus "CardType",
				// such as "remoteBCardType". Any failed walk returns null and discards the fans
				// already read.
				String oidNameCardType = sideName.substring(0, 1).toLowerCase() + sideName.substring(1) + "CardType";
				String oidCardType = agent.getMibTemplateByName(oidNameCardType).oid;
				this.snmpTarget.setObjectID(oidCardType);
				String[][] allValues = this.snmpTarget.snmpGetAllList();
				if (allValues == null){
					return null;
				}
				Vector<EmsAgentFRM220.CardType> vtCardTypes = new Vector<EmsAgentFRM220.CardType>();
				for (String[] value : allValues){
					// The part before "(" names the card type, and duplicates are removed, so each
					// card type is read once per side. Its OID walk then covers every card of that
					// type.
					String cardTypeName = value[0].split("\\(")[0];
					EmsAgentFRM220.CardType cardType = EmsAgentFRM220.getCardType(cardTypeName);
					if (!vtCardTypes.contains(cardType)){
						vtCardTypes.add(cardType);
					}
				}
				for (EmsAgentFRM220.CardType cardType : vtCardTypes){
					Object[][] pmParams = null;
					// Reset for each card, since the previous card may have replaced the side
					// suffix.
					sideName = sideNames[sideId];
					// MakeVersion.VERSION 6 selects "Fiber" in the 1000EAS MIB names; every other
					// version uses "Fx".
					String fxName1000EAS = MakeVersion.VERSION == 6 ? "Fiber" : "Fx";
					switch (cardType){
					case CARD_FXOFXS:
						pmParams = new Object[][]{{7, "1", "fxoFXSDDTxPwr"}, {8, "1", "fxoFXSDDRxPwr"},
								{9, "1", "fxoFXSDDTemp"}};
						if (sideId == 1){
							sideName = "Remote";
						}
						break;
					case CARD_FXOFXS4:
						pmParams = new Object[][]{{7, "1", "fxofxs4DDTxPwr"}, {8, "1", "fxofxs4DDRxPwr"},
								{9, "1", "fxofxs4DDTemp"}};
						if (sideId == 1){
							sideName = "Remote";
						}
						break;
					case CARD_100I:
						pmParams = new Object[][]{{7, "1", "f100IDDTxPWR"}, {8, "1", "f100IDDRxPWR"},
								{9, "1", "f100IDDTemp"}};
						break;
					case CARD_GFOM04:
						pmParams = new Object[][]{{7, "1", "gfomFx1DDTxPwr"}, {8, "1", "gfomFx1DDRxPwr"},
								{9, "1", "gfomFx1DDTemp"}, {7, "2", "gfomFx2DDTxPwr"}, {8, "2", "gfomFx2DDRxPwr"},
								{9, "2", "gfomFx2DDTemp"}};
						if (sideId == 1){
							sideName = "Remote";
						}
						break;
					case CARD_2R4G_2S:
						pmParams = new Object[][]{{7, "1", "f2R4GFx1DDTxPWR"}, {8, "1", "f2R4GFx1DDRxPWR"},
								{9, "1", "f2R4GFx1DDTemp"}, {7, "2", "f2R4GFx2DDTxPWR"},
								{8, "2", "f2R4GFx2DDRxPWR"}, {9, "2", "f2R4GFx2DDTemp"}};
						// Cards of this kind carry no side suffix, so their names are used as
						// listed on every side.
						sideName = "";
						break;
					case CARD_2R4G_3S:
						pmParams = new Object[][]{{7, "1", "f2R4GFx1DDTxPWR"}, {8, "1", "f2R4GFx1DDRxPWR"},
								{9, "1", "f2R4GFx1DDTemp"}, {7, "2", "f2R4GFx2DDTxPWR"},
								{8, "2", "f2R4GFx2DDRxPWR"}, {9, "2", "f2R4GFx2DDTemp"},
								{7, "3", "f2R4GFx3DDTxPWR"}, {8, "3", "f2R4GFx3DDRxPWR"},
								{9, "3", "f2R4GFx3DDTemp"}};
						sideName = "";
						break;
					case CARD_3R27G_2S:
						pmParams = new Object[][]{{7, "1", "f3R27GFx1DDTxPWR"}, {8, "1", "f3R27GFx1DDRxPWR"},
								{9, "1", "f3R27GFx1DDTemp"}, {7, "2", "f3R27GFx2DDTxPWR"},
								{8, "2", "f3R27GFx2DDRxPWR"}, {9, "2", "f3R27GFx2DDTemp"}};
						sideName = "";
						break;
					case CARD_3R27G_3S:
						pmParams = new Object[][]{{7, "1", "f3R27GFx1DDTxPWR"}, {8, "1", "f3R27GFx1DDRxPWR"},
								{9, "1", "f3R27GFx1DDTemp"}, {7, "2", "f3R27GFx2DDTxPWR"},
								{8, "2", "f3R27GFx2DDRxPWR"}, {9, "2", "f3R27GFx2DDTemp"},
								{7, "3", "f3R27GFx3DDTxPWR"}, {8, "3", "f3R27GFx3DDRxPWR"},
								{9, "3", "f3R27GFx3DDTemp"}};
						sideName = "";
						break;
					case CARD_3R10G_SS:
						pmParams = new Object[][]{{7, "1", "f3R10GFx1DDTxPWR"}, {8, "1", "f3R10GFx1DDRxPWR"},
								{9, "1", "f3R10GFx1DDTemp"}, {7, "2", "f3R10GFx2DDTxPWR"},
								{8, "2", "f3R10GFx2DDRxPWR"}, {9, "2", "f3R10GFx2DDTemp"}};
						sideName = "";
						break;
					case CARD_10G_SX:
					case CARD_10G_XX:
						pmParams = new Object[][]{{7, "1", "f10GFx1DDTxPWR"}, {8, "1", "f10GFx1DDRxPWR"},
								{9, "1", "f10GFx1DDTemp"}, {7, "2", "f10GFx2DDTxPWR"}, {8, "2", "f10GFx2DDRxPWR"},
								{9, "2", "f10GFx2DDTemp"}};
						sideName = "";
						break;
					case CARD_10G_SXX:
						pmParams = new Object[][]{{7, "1", "f10GFx1DDTxPWR"}, {8, "1", "f10GFx1DDRxPWR"},
								{9, "1", "f10GFx1DDTemp"}, {7, "2", "f10GFx2DDTxPWR"}, {8, "2", "f10GFx2DDRxPWR"},
								{9, "2", "f10GFx2DDTemp"}, {7, "3", "f10GFx3DDTxPWR"}, {8, "3", "f10GFx3DDRxPWR"},
								{9, "3", "f10GFx3DDTemp"}};
						sideName = "";
						break;
					case CARD_16G_3R:
						pmParams = new Object[][]{{7, "1", "f16G3RFx1DDTxPWR"}, {8, "1", "f16G3RFx1DDRxPWR"},
								{9, "1", "f16G3RFx1DDTemp"}, {7, "2", "f16G3RFx2DDTxPWR"},
								{8, "2", "f16G3RFx2DDRxPWR"}, {9, "2", "f16G3RFx2DDTemp"},
								{7, "3", "f16G3RFx3DDTxPWR"}, {8, "3", "f16G3RFx3DDRxPWR"},
								{9, "3", "f16G3RFx3DDTemp"}, {7, "4", "f16G3RFx4DDTxPWR"},
								{8, "4", "f16G3RFx4DDRxPWR"}, {9, "4", "f16G3RFx4DDTemp"}};
						sideName = "";
						break;
					case CARD_100M:
					case CARD_100MS:
					case CARD_1000M:
					case CARD_1000MS:
						pmParams = new Object[][]{{7, "1", "f100mDDTxPWR"}, {8, "1", "f100mDDRxPWR"},
								{9, "1", "f100mDDTemp"}};
						if (sideId == 1){
							sideName = "Remote";
						}
						break;
					case CARD_1000EAS:
						pmParams = new Object[][]{
								{1, "1", "f1000EAS" + fxName1000EAS + "1RMONIn"},
								{2, "1", "f1000EAS" + fxName1000EAS + "1RMONOut"},
								{3, "1", "f1000EASUtp1RMONIn"}, {4, "1", "f1000EASUtp1RMONOut"},
								{5, "1", "f1000EASOamChATx"}, {6, "1", "f1000EASOamChARx"},
								{7, "1", "f1000EAS" + fxName1000EAS + "1DDTxPWR"},
								{8, "1", "f1000EAS" + fxName1000EAS + "1DDRxPWR"},
								{9, "1", "f1000EAS" + fxName1000EAS + "1DDTemp"},
								{1, "2", "f1000EAS" + fxName1000EAS + "2RMONIn"},
								{2, "2", "f1000EAS" + fxName1000EAS + "2RMONOut"},
								{3, "2", "f1000EASUtp2RMONIn"}, {4, "2", "f1000EASUtp2RMONOut"},
								{5, "2", "f1000EASOamChBTx"}, {6, "2", "f1000EASOamChBRx"},
								{7, "2", "f1000EAS" + fxName1000EAS + "2DDTxPWR"},
								{8, "2", "f1000EAS" + fxName1000EAS + "2DDRxPWR"},
								{9, "2", "f1000EAS" + fxName1000EAS + "2DDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EAS_1:
						pmParams = new Object[][]{
								{1, "1", "f1000EAS" + fxName1000EAS + "1RMONIn"},
								{2, "1", "f1000EAS" + fxName1000EAS + "1RMONOut"},
								{3, "1", "f1000EASUtp1RMONIn"}, {4, "1", "f1000EASUtp1RMONOut"},
								{5, "1", "f1000EASOamChATx"}, {6, "1", "f1000EASOamChARx"},
								{7, "1", "f1000EAS" + fxName1000EAS + "1DDTxPWR"},
								{8, "1", "f1000EAS" + fxName1000EAS + "1DDRxPWR"},
								{9, "1", "f1000EAS" + fxName1000EAS + "1DDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EAS_2F:
						pmParams = new Object[][]{
								{1, "1", "f1000EAS" + fxName1000EAS + "1RMONIn"},
								{2, "1", "f1000EAS" + fxName1000EAS + "1RMONOut"},
								{5, "1", "f1000EASOamChATx"}, {6, "1", "f1000EASOamChARx"},
								{7, "1", "f1000EAS" + fxName1000EAS + "1DDTxPWR"},
								{8, "1", "f1000EAS" + fxName1000EAS + "1DDRxPWR"},
								{9, "1", "f1000EAS" + fxName1000EAS + "1DDTemp"},
								{1, "2", "f1000EAS" + fxName1000EAS + "2RMONIn"},
								{2, "2", "f1000EAS" + fxName1000EAS + "2RMONOut"},
								{5, "2", "f1000EASOamChBTx"}, {6, "2", "f1000EASOamChBRx"},
								{7, "2", "f1000EAS" + fxName1000EAS + "2DDTxPWR"},
								{8, "2", "f1000EAS" + fxName1000EAS + "2DDRxPWR"},
								{9, "2", "f1000EAS" + fxName1000EAS + "2DDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EA_1:
						pmParams = new Object[][]{
								{1, "1", "f1000EAS" + fxName1000EAS + "1RMONIn"},
								{2, "1", "f1000EAS" + fxName1000EAS + "1RMONOut"},
								{3, "1", "f1000EASUtp1RMONIn"}, {4, "1", "f1000EASUtp1RMONOut"},
								{5, "1", "f1000EASOamChATx"}, {6, "1", "f1000EASOamChARx"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EA_2F:
						pmParams = new Object[][]{
								{1, "1", "f1000EAS" + fxName1000EAS + "1RMONIn"},
								{2, "1", "f1000EAS" + fxName1000EAS + "1RMONOut"},
								{5, "1", "f1000EASOamChATx"}, {6, "1", "f1000EASOamChARx"},
								{1, "2", "f1000EAS" + fxName1000EAS + "2RMONIn"},
								{2, "2", "f1000EAS" + fxName1000EAS + "2RMONOut"},
								{5, "2", "f1000EASOamChBTx"}, {6, "2", "f1000EASOamChBRx"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EASX:
						pmParams = new Object[][]{{1, "1", "f1000EASXFiber1RMONIn"},
								{2, "1", "f1000EASXFiber1RMONOut"}, {3, "1", "f1000EASXUtp3RMONIn"},
								{4, "1", "f1000EASXUtp3RMONOut"}, {5, "1", "f1000EASXOamChATx"},
								{6, "1", "f1000EASXOamChARx"}, {7, "1", "f1000EASXFiber1DDTxPWR"},
								{8, "1", "f1000EASXFiber1DDRxPWR"}, {9, "1", "f1000EASXFiber1DDTemp"},
								{1, "2", "f1000EASXFiber2RMONIn"}, {2, "2", "f1000EASXFiber2RMONOut"},
								{3, "2", "f1000EASXUtp4RMONIn"}, {4, "2", "f1000EASXUtp4RMONOut"},
								{5, "2", "f1000EASXOamChBTx"}, {6, "2", "f1000EASXOamChBRx"},
								{7, "2", "f1000EASXFiber2DDTxPWR"}, {8, "2", "f1000EASXFiber2DDRxPWR"},
								{9, "2", "f1000EASXFiber2DDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EASX_1:
						pmParams = new Object[][]{{1, "1", "f1000EASX1FiberRMONIn"},
								{2, "1", "f1000EASX1FiberRMONOut"}, {3, "1", "f1000EASX1UtpRMONIn"},
								{4, "1", "f1000EASX1UtpRMONOut"}, {5, "1", "f1000EASX1OamChTx"},
								{6, "1", "f1000EASX1OamChRx"}, {7, "1", "f1000EASX1FiberDDTxPWR"},
								{8, "1", "f1000EASX1FiberDDRxPWR"}, {9, "1", "f1000EASX1FiberDDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_100AS_1:
						pmParams = new Object[][]{{1, "1", "f100AS1FiberRMONIn"}, {2, "1", "f100AS1FiberRMONOut"},
								{3, "1", "f100AS1UtpRMONIn"}, {4, "1", "f100AS1UtpRMONOut"},
								{5, "1", "f100AS1OamChTx"}, {6, "1", "f100AS1OamChRx"},
								{7, "1", "f100AS1FiberDDTxPWR"}, {8, "1", "f100AS1FiberDDRxPWR"},
								{9, "1", "f100AS1FiberDDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					case CARD_1000EASX_2F:
						pmParams = new Object[][]{{1, "1", "f1000EASX2FFiber1RMONIn"},
								{2, "1", "f1000EASX2FFiber1RMONOut"}, {5, "1", "f1000EASX2FOamChATx"},
								{6, "1", "f1000EASX2FOamChARx"}, {7, "1", "f1000EASX2FFiber1DDTxPWR"},
								{8, "1", "f1000EASX2FFiber1DDRxPWR"}, {9, "1", "f1000EASX2FFiber1DDTemp"},
								{1, "2", "f1000EASX2FFiber2RMONIn"}, {2, "2", "f1000EASX2FFiber2RMONOut"},
								{5, "2", "f1000EASX2FOamChBTx"}, {6, "2", "f1000EASX2FOamChBRx"},
								{7, "2", "f1000EASX2FFiber2DDTxPWR"}, {8, "2", "f1000EASX2FFiber2DDRxPWR"},
								{9, "2", "f1000EASX2FFiber2DDTemp"}};
						if (sideId == 1){
							sideName = "RemoteA";
						}
						break;
					default:
						continue;
					}
					for (PmParameter param : this.getParamValue(agent, pmParams, sideName, sideId, cardType.getModelId())){
						vtPmParams.add(param);
					}
				}
			}
			return vtPmParams;
		}

		/**
		 * 读取FRM220 R4的NMC数据以及G821数据, G821数据读两次并比较SN
		 * @param agent
		 * @return
		 * @throws Exception
		 */
		private Vector<PmParameter> getFRM220R4(NMSAgentImpl agent) throws Exception{
			Vector<PmParameter> vtPmParams = new Vector<PmParameter>();
			int chassisId = 0;
			//{{type}, {oid list}}
			String[][][] oidList = {
					{{"10"}, {
						agent.getMibTemplateByName("fanRPM1").oid + "." + chassisId,
						agent.getMibTemplateByName("fanRPM2").oid + "." + chassisId,
						agent.getMibTemplateByName("fanRPM3").oid + "." + chassisId,
						agent.getMibTemplateByName("fanRPM4").oid + "." + chassisId}},
					{{"7"}, {
						agent.getMibTemplateByName("iSfpTXPower").oid + ".1",
						agent.getMibTemplateByName("iSfpTXPower").oid + ".2"}},
					{{"8"}, {
						agent.getMibTemplateByName("iSfpRXPower").oid + ".1",
						agent.getMibTemplateByName("iSfpRXPower").oid + ".2"}},
					{{"9"}, {
						agent.getMibTemplateByName("iSfpTemperature").oid + ".1",
						agent.getMibTemplateByName("iSfpTemperature").oid + ".2"}},
					{{"21"}, {
						agent.getMibTemplateByName("iSfpBiasCurrent").oid + ".1",
						agent.getMibTemplateByName("iSfpBiasCurrent").oid + ".2"}}};
			// The boolean result is not checked, so the G.821 reads still run after an NMC
			// failure. errCode is already set then, so getParamValue drops their G.821 rows.
			this.getFRM220R4_NMC(agent, oidList, vtPmParams);

			// Used as the port count when getOIDValue builds the 15-minute OID list.
			String ifNumFiber = NMSPmParameterImpl.getInterfaceNumFiber(agent.deviceType, 1049) + "";
			// Rows 19, 20 and 22 come first because getParamValue reads each row in a single pass
			// and attaches the serial numbers and timestamp recorded so far. A G.821 row placed
			// earlier would get a null serial.
			Object[][] pmParams = {{19, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.2"},
					{20, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.1"},
					{22, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.8"},
					{11, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.4"},
					{13, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.6"},
					{15, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.3"},
					{17, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.5"},
					{23, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.7.1.7"},
					{12, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.3"},
					{14, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.5"},
					{16, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.2"},
					{18, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.4"},
					{24, ifNumFiber, ".1.3.6.1.4.1.4756.148.2.2.1.8.1.6"}, {7, ifNumFiber, "fTPDDTxPower"},
					{8, ifNumFiber, "fTPDDRxPower"}, {9, ifNumFiber, "fTPDDTemperature"},
					{21, ifNumFiber, "fTPDDBiasCurrent"}};
			// Only the non-G.821 values of the first read are kept; the G.821 values of both reads
			// go to doubleCheckSN.
			Vector<PmParameter> vtData1 = this.getParamValue(agent, pmParams, "", 0, 1049);
			for (PmParameter param : vtData1){
				if (!NMSPmParameterImpl.isG821(param.type)){
					vtPmParams.add(param);
				}
			}
			//再读一次，G821数据按两次的SN比较结果取用
			Vector<PmParameter> vtData2 = this.getParamValue(agent, pmParams, "", 0, 1049);
			Vector<PmParameter> vtCmp = this.doubleCheckSN(vtData1, vtData2);
			for (PmParameter param : vtCmp){
				vtPmParams.add(param);
			}
			return vtPmParams;
		}

		/**
		 * 比较两次读取的G821 SN, 相同时取第一次的数据, 不同或第一次没有SN时取第二次的数据
		 * @param vtData1
		 * @param vtData2
		 * @return
		 */
		private Vector<PmParameter> doubleCheckSN(Vector<PmParameter> vtData1, Vector<PmParameter> vtData2){
			// Serials are taken per slot from type 11 (15-minute) and type 12 (24-hour) rows of
			// each read. If both reads carry the same serial, the first read's rows are used. If
			// the serials differ or only the second read has one, the second read's rows are used.
			// If only the first read has one, that slot is dropped.
			Vector<PmParameter> vtANS = new Vector<PmParameter>();
			String[][] snPM15MinR1 = new String[10][20];
			String[][] snPM24HrR1 = new String[10][20];
			String[][] snPM15MinR2 = new String[10][20];
			String[][] snPM24HrR2 = new String[10][20];
			for (PmParameter param : vtData1){
				if (param.type == 11){
					if (param.sn != null && param.sn.length() > 0){
						snPM15MinR1[param.rack][param.slot-1] = param.sn;
					}
				}else if (param.type == 12 && param.sn != null && param.sn.length() > 0){
					snPM24HrR1[param.rack][param.slot-1] = param.sn;
				}
			}
			for (PmParameter param : vtData2){
				if (param.type == 11){
					if (param.sn != null && param.sn.length() > 0){
						snPM15MinR2[param.rack][param.slot-1] = param.sn;
					}
				}else if (param.type == 12 && param.sn != null && param.sn.length() > 0){
					snPM24HrR2[param.rack][param.slot-1] = param.sn;
				}
			}
			for (int rack=0; rack<10; rack++){
				for (int slot=0; slot<20; slot++){
					boolean has15MinR1 = snPM15MinR1[rack][slot] != null && snPM15MinR1[rack][slot].length() > 0;
					boolean has15MinR2 = snPM15MinR2[rack][slot] != null && snPM15MinR2[rack][slot].length() > 0;
					Vector<PmParameter> vtSrc15Min = null;
					if (has15MinR1 && has15MinR2){
						// Slot 3 with serial "120" in the first read and "121" in the second takes
						// its 15-minute rows from the second read.
						vtSrc15Min = snPM15MinR1[rack][slot].equals(snPM15MinR2[rack][slot]) ? vtData1 : vtData2;
					}else if (!has15MinR1 && has15MinR2){
						vtSrc15Min = vtData2;
					}
					if (vtSrc15Min != null){
						for (PmParameter param : vtSrc15Min){
							if (rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_15Min(param.type)){
								vtANS.add(param);
							}
						}
					}

					boolean has24HrR1 = snPM24HrR1[rack][slot] != null && snPM24HrR1[rack][slot].length() > 0;
					boolean has24HrR2 = snPM24HrR2[rack][slot] != null && snPM24HrR2[rack][slot].length() > 0;
					Vector<PmParameter> vtSrc24Hr = null;
					if (has24HrR1 && has24HrR2){
						vtSrc24Hr = snPM24HrR1[rack][slot].equals(snPM24HrR2[rack][slot]) ? vtData1 : vtData2;
					}else if (!has24HrR1 && has24HrR2){
						vtSrc24Hr = vtData2;
					}
					if (vtSrc24Hr != null){
						for (PmParameter param : vtSrc24Hr){
							if (rack == param.rack && slot + 1 == param.slot && NMSPmParameterImpl.isG821_24Hr(param.type)){
								vtANS.add(param);
							}
						}
					}
				}
			}
			return vtANS;
		}

		/**
		 * 读取FRM220 R4 NMC的风扇转速及SFP数据
		 * @param agent
		 * @param oidList {{type}, {oid list}}
		 * @param vtPmParams
		 * @return SNMP读取失败时返回false
		 * @throws Exception
		 */
		private boolean getFRM220R4_NMC(NMSAgentImpl agent, String[][][] oidList, Vector<PmParameter> vtPmParams) throws Exception{
			// Each group is one GET of its OID list, and the group's type labels every value. On a
			// failed GET, errCode is set from the SNMP error code and the rest of the groups are
			// skipped; values from earlier groups stay in vtPmParams.
			for (String[][] typeOids : oidList){
				int type = Integer.parseInt(typeOids[0][0]);
				this.snmpTarget.setObjectIDList(typeOids[1]);
				SnmpVarBind[] bindings = this.snmpTarget.snmpGetVariableBindings();
				if (bindings == null){
					int erCode = this.snmpTarget.getErrorCode();
					FileReaderWriter.log(agent.name + ", R4 " + NMSPmParameterImpl.getName(type) + " SNMP error code:" + erCode + ", msg:" + this.snmpTarget.getErrorString());
					if (erCode != 0){
						if (erCode == 22){
							this.errCode = 2;
						}else{
							this.errCode = 5;
						}
					}
					return false;
				}
				FileReaderWriter.log(agent.name + ", R4 " + NMSPmParameterImpl.getName(type) + " SNMP result:");
				for (int i=0; i<bindings.length; i++){
					String value = bindings[i].getVariable().toString();
					// Empty or "none" values are skipped. The index comes from the position in the
					// list, so a skipped value leaves a gap instead of shifting the indexes after
					// it.
					if (value.length() != 0 && !value.equalsIgnoreCase("none")){
						PmParameter param = new PmParameter();
						param.rack		= 0;
						param.slot		= 1;
						param.side		= 0;
						param.model	= (short)EmsAgentFRM220R4.CardType.CARD_NMC_R4.getModelId();
						param.type		= (short)type;
						param.index		= (byte)(i + 1);
						param.value		= RrdOperator.removeOidValueUnit(value);
						FileReaderWriter.log(agent.name + ", add R4 param:" + param.toString() + ", type" + param.type);
						vtPmParams.add(param);
					}
				}
			}
			return true;
		}

		/**
		 * 按各side读取卡的型号名称
		 * @param sideNames
		 * @param typeSuffix
		 * @return SNMP读取失败时返回空列表
		 */
		private Vector<String> getDeviceTypes(String[] sideNames, String typeSuffix){
			Vector<String> vtTypes = new Vector<String>();
			for (String sideName : sideNames){
				// The MIB name is the side name with a lower-case first letter plus the suffix, so
				// "RemoteA" with "Model" gives "remoteAModel".
				String oidNameCardType = sideName.substring(0, 1).toLowerCase() + sideName.substring(1) + typeSuffix;
				String oidCardType = this.agent.getMibTemplateByName(oidNameCardType).oid;
				this.snmpTarget.setObjectID(oidCardType);
				String[][] allValues = this.snmpTarget.snmpGetAllList();
				if (allValues == null){
					// One failed walk discards all sides read so far; callers then see no card
					// types at all.
					return new Vector<String>();
				}
				// Only the first cell of the first row is used; a value without "(" is recorded as
				// "empty", which maps to no table in the callers.
				String type = allValues[0][0];
				if (type.contains("(")){
					vtTypes.add(type.substring(0, type.indexOf("(")));
				}else{
					vtTypes.add("empty");
				}
			}
			return vtTypes;
		}

		/**
		 * 按pmParams逐项读取SNMP数据并转换为PmParameter
		 * 出错时去掉G821数据
		 * @param agent
		 * @param pmParams {type, ifIndex, oid name}
		 * @param sideName
		 * @param sideId
		 * @param modelId
		 * @return
		 */
		private Vector<PmParameter> getParamValue(NMSAgentImpl agent, Object[][] pmParams, String sideName, int sideId, int modelId){
			// Each row is read in turn within the 295-second budget. Serials and timestamps are
			// recorded per slot and attached to later G.821 rows of the same slot, and all G.821
			// rows are removed if errCode is nonzero at the end.
			Vector<PmParameter> vtParam = new Vector<PmParameter>();
			String[][] snPM15Min = new String[10][20];
			String[][] snPM24Hr = new String[10][20];
			String[][] timePM15Min = new String[10][20];

			for (Object[] pmParam : pmParams){
				this.snmpTarget.setSnmpVersion(agent.snmp - 1);
				this.snmpTarget.setTargetHost(agent.ipAddress);
				this.snmpTarget.setTargetPort(agent.snmpPort);
				this.snmpTarget.setCommunity(agent.readCommunity);	         
				this.snmpTarget.setWriteCommunity(agent.writeCommunity);   	
				// The budget is 295 seconds, just under one 300-second round; when it is exceeded,
				// errCode becomes 3 and the remaining rows are skipped.
				if (System.currentTimeMillis() - this.processTime > 295 * 1000){
					FileReaderWriter.log(agent.name + ", process over time..");
					this.errCode  = 3;
					break;
				}

				int type = (Integer)pmParam[0];
				int ifIndex = Integer.parseInt((String)pmParam[1]);
				String oidParam;
				String oidName = pmParam[2] + sideName;
				// G.821 rows give the OID directly; other rows give a MIB name that is looked up,
				// and a missing one sets errCode 4 and skips only that row.
				if (NMSPmParameterImpl.isG821(type)){//G821类型直接使用OID
					oidParam = oidName;
				}else{
					NMSMibPropImpl mibProp = agent.getMibTemplateByName(oidName);
					if (mibProp == null){
						FileReaderWriter.log(agent.name + ", getMibTemplateByName() null.." + oidName);
						this.errCode = 4;
						continue;
					}
					oidParam = mibProp.oid;
				}

				SnmpVarBind[] bindings = this.getOIDValue(type, oidParam, ifIndex);
				if (bindings == null){
					String erStr = this.snmpTarget.getErrorString();
					int erCode = this.snmpTarget.getErrorCode();	
					FileReaderWriter.log(agent.name + ", " + oidParam + " SNMP error code:" + erCode + ", msg:" + erStr);
					// A null result with SNMP error code 0 leaves errCode unchanged, so the poll
					// can still count as clean.
					if (erCode != 0){
						if (erCode == 22){
							this.errCode = 2;
						}else{
							this.errCode = 5;
						}
					}

				}else{
					for (SnmpVarBind binding : bindings){
						String oid = binding.getObjectID().toString();
						String value = binding.getVariable().toString();

						if (value == null || value.length() == 0
								|| value.equalsIgnoreCase("none") || value.equalsIgnoreCase("null")){
							continue;
						}
						int rackId = 0;
						int slotId = 0;
						//从OID后缀取得rack、slot
						switch (agent.deviceType){
						case 40:	
							String[] indexR3 = oid.replace(oidParam + ".", "").split("\\.");
							rackId = Integer.parseInt(indexR3[0]);
							slotId = Integer.parseInt(indexR3[1]);
							break;
						case 83:
							String[] indexR4 = oid.replace(oidParam + ".", "").split("\\.");
							rackId = Integer.parseInt(indexR4[0]);
							slotId = Integer.parseInt(indexR4[1]);
							if (NMSPmParameterImpl.isG821_15Min(type)){
								// For type 83, 15-minute OIDs built by getOIDValue end in
								// rack.slot.1.1.port, so the port is the fifth part; other types
								// take the fourth part.
								ifIndex = Integer.parseInt(indexR4[4]);
							}else{
								ifIndex = Integer.parseInt(indexR4[3]);
							}
							break;
						default:
							break;
						}	
						// Types 19, 20 and 22 are not stored as rows; they only record the
						// 15-minute serial, the 24-hour serial or the timestamp for their slot.
						if (type == 19){
							snPM15Min[rackId][slotId-1] = value;
							FileReaderWriter.log(agent.name + ", PM15Min SN:" + value + ",rack:" + rackId+",slotId"+slotId+",port"+ifIndex);
						}else if (type == 20){
							snPM24Hr[rackId][slotId-1] = value;	
							FileReaderWriter.log(agent.name + ", PM24Hr SN:" + value + ",rack:" + rackId+",slotId"+slotId+",port"+ifIndex);
						}else if (type == 22){
							timePM15Min[rackId][slotId-1] = value;
							FileReaderWriter.log(agent.name + ", time stamp:" + value + ",rack:" + rackId+",slotId"+slotId+",port"+ifIndex);
						}else{
							PmParameter param = new PmParameter();
							param.rack		= (byte)rackId;
							param.slot		= (byte)slotId;
							param.side		= (byte)sideId;
							param.model	= (short)modelId;
							param.type 		= (short)type;
							param.index		= (byte)ifIndex;
							param.value		= RrdOperator.removeOidValueUnit(value);//去掉数值的单位

							if (NMSPmParameterImpl.isG821_15Min(type)){
								param.sn 		= snPM15Min[rackId][slotId-1];
								param.timeStamp	= timePM15Min[rackId][slotId-1];
							}else if (NMSPmParameterImpl.isG821_24Hr(type)){
								param.sn 		= snPM24Hr[rackId][slotId-1];
								// 24-hour rows carry the 15-minute timestamp of their slot; no
								// separate 24-hour timestamp is read.
								param.timeStamp	= timePM15Min[rackId][slotId-1];	
							}
							vtParam.add(param);

						}
					}
				}
			}

			// errCode covers the whole poll, so an error from any earlier read in the same poll
			// also strips the G.821 rows here.
			if (this.errCode != 0){//出错时去掉G821数据
				Vector<PmParameter> vtRmv = new Vector<PmParameter>();
				for (PmParameter p : vtParam){
					if (NMSPmParameterImpl.isG821(p.type)){
						vtRmv.add(p);
					}
				}

				for (PmParameter p : vtRmv){
					vtParam.remove(p);
				}
			}

			FileReaderWriter.log(agent.name + ", SNMP WALK result:");
			for (PmParameter p : vtParam){
				FileReaderWriter.log(agent.name + ", " + p.toString());
			}

			return vtParam;
		}



		/**
		 * 非G821 15Min类型对oidParam做SNMP walk,
		 * G821 15Min类型按rack/slot/port组成OID列表读取
		 * @param type
		 * @param oidParam
		 * @param ifNum
		 */
		private SnmpVarBind[] getOIDValue(int type, String oidParam, int ifNum){
			// Other types are walked from oidParam and the rows are flattened into one array.
			// 15-minute types are read with an explicit GET list instead.
			if (! NMSPmParameterImpl.isG821_15Min(type)){			
				this.snmpTarget.setObjectID(oidParam);					
				SnmpVarBind[][] allBind = this.snmpTarget.snmpGetAllVariableBindings();
				if (allBind == null){
					return null;
				}else{
					Vector<SnmpVarBind> vtBind = new Vector<SnmpVarBind>();
					for (SnmpVarBind[] bindRow : allBind){
						for (SnmpVarBind b : bindRow){
							vtBind.add(b);
						}
					}
					return vtBind.toArray(new SnmpVarBind[vtBind.size()]);
				}
			}else{
				Vector<String> vtList = new Vector<String>();
				// The list covers rack 0, slots 2 to 20 and ports 1 to ifNum; with ifNum 2 that is
				// 19 × 2 = 38 OIDs.
				for (int r=0; r<1; r++){
					for (int s=2; s<=20; s++){
						for (int p=1; p<=ifNum; p++){
							vtList.add(oidParam + "." + r + "." + s + ".1.1." + p);
						}
					}
				}
				String[] list = vtList.toArray(new String[vtList.size()]);
				// An ifNum of zero or less gives an empty list and null, which the caller treats
				// as a failed read.
				if (list.length == 0)return null;
				this.snmpTarget.setObjectIDList(list);	
				return this.snmpTarget.snmpGetVariableBindings();			
			}
		}
	}
}
