/*
 * Collects performance-monitoring values over SNMP from every polled agent with PM enabled, stores
 * each poll as a timestamped log entry, and serves configuration and history queries on that log.
 * A pool of worker threads shares one agent queue: worker 0 waits out the interval and refills the
 * queue, while the other workers block on the queue's monitor and take agents one at a time. For
 * each agent a worker picks tables of {type, interface index, MIB property base name} rows by
 * device type and card model. It walks each property over SNMP and records rack, slot, side,
 * model, type, index and value. setPmConfig changes the enabled agents, the interval and the
 * thread count, persists them and reconciles the pool; getPmPeriod reads one time window of the
 * log back and filters it.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.db.DbDataPmParameter;
import com.zaldatro.nms.db.DbDataPmParameter.PmParameter;
import com.zaldatro.nms.servant.Impl.EmsAgentCHTFRM220_1000EAS;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220.CardType;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220A_1000EASX_1;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSPmConfig;
import com.zaldatro.nms.servant.NMSPmConfigImpl;
import com.zaldatro.nms.servant.NMSPmParameter;
import com.zaldatro.nms.servant.NMSPmParameterImpl;
import com.zaldatro.nms.servant.NMSPmPeriod;
import com.zaldatro.nms.servant.NMSPmPeriodImpl;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.TimeFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class PmPoller {

	/**
	 * Polling period in minutes, loaded from "pmInterval". Worker 0 multiplies it by 60 * 1000 to
	 * get the sleep in milliseconds.
	 */
	private int interval;
	/**
	 * Worker pool whose length is the configured thread count; stopped slots hold null and slot 0
	 * is the scheduler. It starts empty, so the first resetPollers with a nonzero count sees a
	 * size change and allocates the array.
	 */
	private ThreadPmPoller[] threadPollers = new ThreadPmPoller[0];
	/**
	 * Agents still to be polled in the current round. The list is also the monitor for wait/notify
	 * between workers, and the get-then-remove at the head is done inside a synchronized block on
	 * it so two workers cannot take the same agent.
	 */
	private final List<NMSAgentImpl> vtQueueAgents = Collections.synchronizedList(new Vector<NMSAgentImpl>());
	/**
	 * Time in milliseconds when worker 0 last filled the queue. Setting it to 0 makes the computed
	 * sleep negative, so the next round starts at once.
	 */
	private long timeStart;

	public PmPoller() {
		init();
	}

	/**
	 * Reads the interval and thread count from the stored system properties. When the properties
	 * are null, interval stays 0 and no worker is created; a missing key makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private void init() {
		Properties sysProperty = ServerFrame.getDbDriver().getSysProperty();

		if (sysProperty == null)
			return;

		int pmInterval = Integer.parseInt(sysProperty.getProperty("pmInterval"));
		int thread = Integer.parseInt(sysProperty.getProperty("pmThread"));

		interval = pmInterval;
		resetPollers(thread);
	}

	/**
	 * Reconciles the pool with a thread count. A different count stops every worker and replaces
	 * the array with one of nulls; the same count keeps running workers and refills only null
	 * slots.
	 */
	private void resetPollers(int thread) {
		if (thread != threadPollers.length) {
			stopThread();
			threadPollers = new ThreadPmPoller[thread];
		}

		// Workers run only while at least one agent has PM enabled; otherwise the whole pool is
		// stopped so no thread idles.
		if (getPolledAgents().size() != 0) {
			// Slots are filled from the highest index down to 0. For example, with three slots and
			// only slot 1 null, only slot 1 gets a new started worker.
			for (int i = threadPollers.length - 1; i >= 0; i--) {
				if (threadPollers[i] == null) {
					threadPollers[i] = new ThreadPmPoller(i);
					threadPollers[i].start();
				}
			}

			// Forces worker 0's next round to start without waiting for the interval.
			timeStart = 0;
		} else {
			stopThread();
		}
	}

	/**
	 * Stops and clears every slot. Only worker 0 is interrupted, because it may be in a long
	 * interval sleep. The other workers block in wait on the queue, and the notifyAll below wakes
	 * them so they recheck isThreadEnabled and return.
	 */
	public void stopThread() {
		for (int i = threadPollers.length - 1; i >= 0; i--) {
			if (threadPollers[i] != null) {
				threadPollers[i].stopThread();

				if (i == 0)
					threadPollers[i].interrupt();

				threadPollers[i] = null;
			}
		}

		synchronized (vtQueueAgents) {
			vtQueueAgents.notifyAll();
		}
	}

	/**
	 * One pool worker. Its own SnmpTarget is reconfigured for each agent, and agent holds the
	 * agent being polled, or null when idle. Worker 0 reads the agent field of the other workers
	 * to tell when a round has finished.
	 */
	private class ThreadPmPoller extends DaemonThread {

		private SnmpTarget snmpTarget;
		private NMSAgentImpl agent;

		/**
		 * The thread name carries the pool index. Each worker creates its own SnmpTarget, so
		 * targets are never shared between threads.
		 */
		public ThreadPmPoller(int index) {
			setName(SysParam.ThreadConfig.THREAD_PmPoller + "-" + index);
			snmpTarget = new SnmpTarget();
		}

		@Override
		public void run() {

			while (isThreadEnabled) {
				try {
					// Clearing this first lets worker 0 see this worker as idle while it waits for
					// work.
					agent = null;

					// Only the worker stored in slot 0 schedules rounds; Thread does not override
					// equals, so this is an identity test.
					if (equals(threadPollers[0])) {
						// A refill happens only once the queue is drained. While agents remain,
						// worker 0 takes them like any other worker.
						if (vtQueueAgents.size() == 0) {
							try {

								// Waits, checking once a second, until every other worker has
								// finished its current agent, so a new round never overlaps the
								// previous one.
								for (int i = 1; i < threadPollers.length; i++) {
									ThreadPmPoller poller = threadPollers[i];

									while(poller.agent != null)
										Thread.sleep(1000);
								}

								// The wake-up time is 500 ms early. For example, interval 15 and
								// timeStart T give a wake at T + 900000 - 500; with timeStart 0
								// the value is negative and there is no sleep.
								long timeSleep = timeStart + interval * 60 * 1000 - System.currentTimeMillis() - 500;

								if (timeSleep > 0)
									Thread.sleep(timeSleep);

								// The enabled agents are read again each round, so changes made by
								// setPmConfig apply from the next round.
								Vector<NMSAgentImpl> vtAgents = getPolledAgents();

								// With nothing left to poll, worker 0 clears its own slot and
								// ends. A local copy of the array is compared, so a slot in a
								// newly allocated array is not cleared.
								if (vtAgents.size() == 0) {
									ThreadPmPoller[] pollers = threadPollers;
									if (pollers.length > 0 && pollers[0] == this)
										pollers[0] = null;
									return;
								}

								// The refill is not followed by a notify. Worker 0 itself takes
								// the first agent below, and its notify starts the chain that
								// wakes the others.
								for (NMSAgentImpl agent : vtAgents)
									vtQueueAgents.add(agent);

							} catch (InterruptedException e) {
								// An interrupt from setPmConfig or stopThread abandons the wait
								// and restarts the loop, which then rechecks isThreadEnabled.
								continue;
							}

							// Marks the start of the round that was just queued; the next sleep is
							// measured from here.
							timeStart = System.currentTimeMillis();
						}

					} else {
						// Non-scheduling workers block until the queue has work, and after each
						// wake they return if the pool was stopped.
						synchronized (vtQueueAgents) {
							while (vtQueueAgents.size() == 0) {
								vtQueueAgents.wait();

								if (!isThreadEnabled)
									return;
							}
						}
					}


					// The queue can be empty here if another worker took the last agent first; the
					// loop then starts over.
					synchronized (vtQueueAgents) {
						if (vtQueueAgents.size() == 0)
							continue;
						else {
							agent = vtQueueAgents.get(0);
							vtQueueAgents.remove(0);

							// Each taker wakes one more waiter while agents remain, so wakeups
							// pass along the pool one at a time.
							if (vtQueueAgents.size() > 0)
								vtQueueAgents.notify();
						}
					}

					// Only device types 40, 42, 45, 47, 80 and 81 are polled. Agents of any other
					// type are dropped from the round without a log entry.
					switch (agent.deviceType) {
					case 40:
					case 42:
					case 45:
					case 47:
					case 80:
					case 81:
						break;

					default:
						continue;
					}

					// The agent may have been disabled after it was queued.
					if (!agent.isPmEnabled())
						continue;

					// This stays null when the agent has no polling driver or a poll method
					// throws. In that case null is what gets logged.
					Vector<PmParameter> vtPmParams = null;

					// The polling driver supplies the SNMP timeout; without a driver no SNMP query
					// is made.
					PollingDriver driver = ServerFrame.getBorker().getPollingDriver(agent);

					if (driver != null) {
						// The shared per-worker target is fully reset for each agent, because the
						// previous agent's host and communities would otherwise remain.
						snmpTarget.setSnmpVersion(agent.version);
						snmpTarget.setTargetHost(agent.ipAddress);
						snmpTarget.setTargetPort(agent.snmpPort);
						snmpTarget.setCommunity(agent.readCommunity);
						snmpTarget.setWriteCommunity(agent.writeCommunity);
						snmpTarget.setTimeout(driver.getTimeout());

						try {
							// Type 40 goes through the chassis path; the other polled types use
							// the per-side standalone path.
							switch (agent.deviceType) {
							case 42:
							case 45:
							case 47:
							case 80:
							case 81:
								vtPmParams = getStandAlone(agent);
								break;
	
							case 40:
								vtPmParams = getFRM220(agent);
								break;
								
							default:
								continue;
							}

						} catch (Exception e) {
							// A poll failure is printed and the loop continues to the log step
							// below with vtPmParams still null.
							e.printStackTrace();
						}

					}

					// The entry is written only if the agent is still polled and its device type
					// is unchanged, so a poll that raced with removal or retyping stores nothing.
					NMSAgentImpl polledAgent = ServerFrame.getBorker().getPolledAgent(agent.dbId);
					if (polledAgent != null && polledAgent.deviceType == agent.deviceType) {
						ServerFrame.getDbDriver().addPmParameterLog(agent.dbId, TimeFormatter.getCurrentTime(), vtPmParams);
					}


				} catch (Exception e) {
					// Any other failure is printed along with the agent's address when known, and
					// the worker pauses one second before the next iteration.
					e.printStackTrace();

					String msg = "Pm poller failed!";
					if (agent != null)
						msg += " agent:" + agent.ipAddress;
					UIMessage.printServerErrorMsg(msg);

					try {
						Thread.sleep(1000);
					} catch (Exception ee) {}
				}
			} // while
		}

		/**
		 * Reads the model on each side through getDeviceTypes and maps each model name to a model
		 * id with the card-type lookup for that device family. It then picks a parameter table for
		 * each side and concatenates the values getParamValue returns. Sides whose model id has no
		 * table are skipped.
		 */
		private Vector<PmParameter> getStandAlone(NMSAgentImpl agent) throws Exception {
			Vector<PmParameter> vtPmParams = new Vector<PmParameter>();

			switch (agent.deviceType) {
			case 42:
			case 45:
			case 80:
			case 81: {
				String[] sideNames;
				Object[][] pmParams;
				Vector<String> vtTypes;

				// Type 45 has two sides, so getDeviceTypes reads "localModel" and "remoteModel".
				// The break at the end of this block skips the three-side path.
				if (agent.deviceType == 45) {
					sideNames = new String[] { "local", "remote" };
					vtTypes = getDeviceTypes(sideNames, "Model");

					for (int i = 0; i < vtTypes.size(); i++) {
						pmParams = null;
						int modelId = EmsAgentFRM220A_1000EASX_1.getCardType(vtTypes.get(i)).getModelId();
						String suffix = null;

						switch (modelId) {
						// For example, a model-45 card on side 0 reads "fiberRmonIn" + "Local" =
						// "fiberRmonInLocal". A model-42 card on either side uses the "RemoteA"
						// suffix instead.
						case 45:
							suffix = (i == 0) ? "Local" : "Remote";
							pmParams = new Object[][] {
		                                     { 1, "1", "fiberRmonIn" },
		                                     { 2, "1", "fiberRmonOut" },
		                                     { 3, "1", "utpRmonIn" },
		                                     { 4, "1", "utpRmonOut" },
		                                     { 5, "1", "oamTx" },
		                                     { 6, "1", "oamRx" },
		                                     { 7, "1", "fiberDDTxPWR" },
		                                     { 8, "1", "fiberDDRxPWR" },
		                                     { 9, "1", "fiberDDTemp" }
											};
							break;
						case 42:
							suffix = "RemoteA";
							pmParams = new Object[][] {
									 { 1, "1", "x1RmonIn" },
		                             { 2, "1", "x1RmonOut" },
		                             { 3, "1", "utp1RmonIn" },
		                             { 4, "1", "utp1RmonOut" },
		                             { 5, "1", "oamChATx" },
		                             { 6, "1", "oamChARx" },
		                             { 7, "1", "x1ddTxPWR" },
		                             { 8, "1", "x1ddRxPWR" },
		                             { 9, "1", "x1ddTemp" },
		                             { 1, "2", "x2RmonIn" },
		                             { 2, "2", "x2RmonOut" },
		                             { 3, "2", "utp2RmonIn" },
		                             { 4, "2", "utp2RmonOut" },
		                             { 5, "2", "oamChBTx" },
		                             { 6, "2", "oamChBRx" },
		                             { 7, "2", "x2ddTxPWR" },
		                             { 8, "2", "x2ddRxPWR" },
		                             { 9, "2", "x2ddTemp" }
									};
							break;
						default:
							continue;
						}

						Vector<PmParameter> vtParamValue = getParamValue(agent, pmParams, suffix, i, modelId);
						for (PmParameter param : vtParamValue)
							vtPmParams.add(param);
					}

					break;
				} // if
				
				// The other types have three sides, read through "localModel", "remoteAModel" and
				// "remoteBModel". Because the side names are used directly as suffixes, an entry
				// such as "x1RmonIn" on side 1 becomes "x1RmonInRemoteA".
				sideNames = new String[] { "Local", "RemoteA", "RemoteB" };
				vtTypes = getDeviceTypes(sideNames, "Model");

				for (int i = 0; i < vtTypes.size(); i++) {
					pmParams = null;
					int modelId = EmsAgentFRM220A_1000EASX.getCardType(vtTypes.get(i)).getModelId();

					// remote sides are skipped while the local firmware is older than 1.033
					if (agent.deviceType == 42 && i > 0 && modelId > 0 && modelId != 42) {
						// The local firmware version comes from the cached MIB value. When that is
						// empty, it is read live with an SNMP get of the scalar instance (".0").
						String ver = agent.getMibPropValue("cardFWVerLocal");

						if (ver.length() == 0) {
							NMSMibPropImpl mibProp = agent.getTemplateMibPropByName("cardFWVerLocal");
							if (mibProp != null) {
								snmpTarget.setObjectID(mibProp.oid + ".0");
								SnmpVarBind[] vars = snmpTarget.snmpGetVariableBindings();
								if (vars != null)
									ver = vars[0].getVariable().toString();
							}
						}

						try {
							// This is a lexical string comparison. For example, "1.020" sorts
							// before "1.033" and sets modelId to 0, which makes the switch below
							// skip the side; any exception does the same.
							if (ver.compareTo("1.033") < 0)
								modelId = 0;
						} catch (Exception e) {
							modelId = 0;
						}
					}
					
					// The model id, not the agent's device type, chooses the table. Model 81 has
					// no rows of types 3 and 4, and models 45 and 80 have only interface 1.
					switch (modelId) {
					case 42:
						pmParams = new Object[][] {
								 { 1, "1", "x1RmonIn" },
	                             { 2, "1", "x1RmonOut" },
	                             { 3, "1", "utp1RmonIn" },
	                             { 4, "1", "utp1RmonOut" },
	                             { 5, "1", "oamChATx" },
	                             { 6, "1", "oamChARx" },
	                             { 7, "1", "x1ddTxPWR" },
	                             { 8, "1", "x1ddRxPWR" },
	                             { 9, "1", "x1ddTemp" },
	                             { 1, "2", "x2RmonIn" },
	                             { 2, "2", "x2RmonOut" },
	                             { 3, "2", "utp2RmonIn" },
	                             { 4, "2", "utp2RmonOut" },
	                             { 5, "2", "oamChBTx" },
	                             { 6, "2", "oamChBRx" },
	                             { 7, "2", "x2ddTxPWR" },
	                             { 8, "2", "x2ddRxPWR" },
	                             { 9, "2", "x2ddTemp" }
								};
						break;
					case 45:
					case 80:
						pmParams = new Object[][] {
								 { 1, "1", "x1RmonIn" },
	                             { 2, "1", "x1RmonOut" },
	                             { 3, "1", "utp1RmonIn" },
	                             { 4, "1", "utp1RmonOut" },
	                             { 5, "1", "oamChATx" },
	                             { 6, "1", "oamChARx" },
	                             { 7, "1", "x1ddTxPWR" },
	                             { 8, "1", "x1ddRxPWR" },
	                             { 9, "1", "x1ddTemp" }
								};
						break;
			        case 81:
			        	pmParams = new Object[][] {
			        			{ 1, "1", "x1RmonIn" },
			                    { 2, "1", "x1RmonOut" },
			                    { 5, "1", "oamChATx" },
			                    { 6, "1", "oamChARx" },
			                    { 7, "1", "x1ddTxPWR" },
			                    { 8, "1", "x1ddRxPWR" },
			                    { 9, "1", "x1ddTemp" },
			                    { 1, "2", "x2RmonIn" },
			                    { 2, "2", "x2RmonOut" },
			                    { 5, "2", "oamChBTx" },
			                    { 6, "2", "oamChBRx" },
			                    { 7, "2", "x2ddTxPWR" },
			                    { 8, "2", "x2ddRxPWR" },
			                    { 9, "2", "x2ddTemp" }
							};
			        	break;
					default:
						continue;
					}

					// The side index is stored as the record's side, and the side name is the
					// property-name suffix.
					Vector<PmParameter> vtParamValue = getParamValue(agent, pmParams, sideNames[i], i, modelId);
					for (PmParameter param : vtParamValue)
						vtPmParams.add(param);
				} // for

				break;
			}
				
			// Type 47 uses its own card-type lookup, and only sides holding a model-47 card are
			// polled.
			case 47: {
				String[] sideNames = new String[] { "Local", "RemoteA", "RemoteB" };
				Vector<String> vtTypes = getDeviceTypes(sideNames, "Model");

				for (int i = 0; i < vtTypes.size(); i++) {
					Object[][] pmParams = null;
					int modelId = EmsAgentCHTFRM220_1000EAS.getCardType(vtTypes.get(i)).getModelId();

					switch (modelId) {
					case 47:
						pmParams = new Object[][] {
								 { 1, "1", "x1RmonIn" },
	                             { 2, "1", "x1RmonOut" },
	                             { 3, "1", "utp1RmonIn" },
	                             { 4, "1", "utp1RmonOut" },
	                             { 5, "1", "oamChATx" },
	                             { 6, "1", "oamChARx" },
	                             { 7, "1", "x1ddTxPWR" },
	                             { 8, "1", "x1ddRxPWR" },
	                             { 9, "1", "x1ddTemp" },
	                             { 1, "2", "x2RmonIn" },
	                             { 2, "2", "x2RmonOut" },
	                             { 3, "2", "utp2RmonIn" },
	                             { 4, "2", "utp2RmonOut" },
	                             { 5, "2", "oamChBTx" },
	                             { 6, "2", "oamChBRx" },
	                             { 7, "2", "x2ddTxPWR" },
	                             { 8, "2", "x2ddRxPWR" },
	                             { 9, "2", "x2ddTemp" }
								};
						
						Vector<PmParameter> vtParamValue = getParamValue(agent, pmParams, sideNames[i], i, modelId);
						for (PmParameter param : vtParamValue)
							vtPmParams.add(param);
						
						break;
					default:
						continue;
					}
				}
				
				break;
			}
			}

			return vtPmParams;
		}

		/**
		 * Polls a chassis agent. The chassis id and chassis type are read first and drive the fan
		 * readings. Then, for each side, every distinct card type found in the card table is
		 * polled with its own parameter table. Returns null when any SNMP read in this method gets
		 * no response.
		 */
		private Vector<PmParameter> getFRM220(NMSAgentImpl agent) throws Exception {
			Vector<PmParameter> vtPmParams = new Vector<PmParameter>();

			String oidChassisId = agent.getTemplateMibPropByName("thisChassisID").oid + ".0";
			String oidChassisType = agent.getTemplateMibPropByName("chassisType").oid + ".0";

			// Both scalars are fetched in one request, and the answers are in the same order as
			// the list.
			snmpTarget.setObjectIDList(new String[] { oidChassisId, oidChassisType });
			String[] values = snmpTarget.snmpGetList();

			if (values == null)
				return null;

			// The chassis id is the row index for the fan RPM properties. A value that is not
			// numeric throws to run's handler.
			int chassisId = Integer.parseInt(values[0]);

			// A chassis type starting with "ch08" has four fan properties, one starting with
			// "ch04A" has none, and any other type has two.
			boolean isCh8 = values[1].startsWith("ch08");
			boolean isCh04A = values[1].startsWith("ch04A");
			String[] oidList = null;

			if (isCh8) {
				oidList = new String[] { agent.getTemplateMibPropByName("fan1aRPMCH08").oid + "." + chassisId,
											agent.getTemplateMibPropByName("fan1bRPMCH08").oid + "." + chassisId,
											agent.getTemplateMibPropByName("fan2aRPMCH08").oid + "." + chassisId,
											agent.getTemplateMibPropByName("fan2bRPMCH08").oid + "." + chassisId
										};
			} else if (isCh04A) {
				oidList = null;
			} else {
				oidList = new String[] { agent.getTemplateMibPropByName("fan1RPM").oid + "." + chassisId,
											agent.getTemplateMibPropByName("fan2RPM").oid + "." + chassisId };
			}

			// The empty array lets a chassis with no fan properties skip the fan records and
			// continue with the cards.
			values = new String[0];
			if (oidList != null) {
				snmpTarget.setObjectIDList(oidList);
				values = snmpTarget.snmpGetList();
			}

			if (values == null)
				return null;

			// Fan speeds are stored as type 10 on slot 1, side 0, with the NMC model id and
			// indexes numbered from 1 in list order. For example, a "ch08" chassis with id 3
			// yields four records with rack 3 and indexes 1 to 4.
			for (int i = 0; i < values.length; i++) {
				PmParameter param = new PmParameter();
				param.rack = (byte) chassisId;
				param.slot = 1;
				param.side = 0;
				param.modelId = (short) CardType.CARD_NMC.getModelId();
				param.type = 10;
				param.index = (byte) (i + 1);
				param.value = values[i];
				vtPmParams.add(param);
			}

			String[] sideNames = new String[] { "Local", "Remote", "RemoteB" };

			for (int sideId = 0; sideId < sideNames.length; sideId++) {
				String sideName = sideNames[sideId];
				// Gives "localCardType", "remoteCardType" and "remoteBCardType" for the three
				// sides.
				String oidNameCardType = sideName.substring(0, 1).toLowerCase() + sideName.substring(1) + "CardType";
				String oidCardType = agent.getTemplateMibPropByName(oidNameCardType).oid;

				snmpTarget.setObjectID(oidCardType);
				// The walk returns one row per card. Each value is cut at "(" to get the card type
				// name, and duplicates are dropped, so each card type is polled once per side;
				// getParamValue then returns rows for every card of that type.
				String[][] allValues = snmpTarget.snmpGetAllList();
				if (allValues == null)
					return null;

				Vector<CardType> vtCardTypes = new Vector<CardType>();
				for (String[] value : allValues) {
					String cardTypeName = value[0].split("\\(")[0];
					CardType cardType = EmsAgentFRM220.getCardType(cardTypeName);

					if (!vtCardTypes.contains(cardType))
						vtCardTypes.add(cardType);
				}

				for (CardType cardType : vtCardTypes) {
					// The branches below may override the suffix, so it is reset for each card
					// type.
					sideName = sideNames[sideId];
					Object[][] pmParams = null;
					// The build version chooses "Fiber" or "Fx" inside the property names of the
					// 1000EAS tables that use fxName.
					String fxName = (MakeVersion.VERSION == 6) ? "Fiber" : "Fx";

					switch(cardType) {
					case CARD_FXOFXS:
                        pmParams = new Object[][] {
                                 { 7, "1", "fxoFXSDDTxPwr" },
                                 { 8, "1", "fxoFXSDDRxPwr" },
                                 { 9, "1", "fxoFXSDDTemp" },
                            };
                        
                        if (sideId == 1)
                            sideName = "Remote";
                        
                        break;

                    case CARD_FXOFXS4:
                        pmParams = new Object[][] {
                                 { 7, "1", "fxofxs4DDTxPwr" },
                                 { 8, "1", "fxofxs4DDRxPwr" },
                                 { 9, "1", "fxofxs4DDTemp" },
                            };
                        
                        if (sideId == 1)
                            sideName = "Remote";
                        
                        break;
                        
                    case CARD_100M:
                    case CARD_100MS:
                    case CARD_1000M:
                    case CARD_1000MS:
                        pmParams = new Object[][] {
                                 { 7, "1", "f100mDDTxPWR" },
                                 { 8, "1", "f100mDDRxPWR" },
                                 { 9, "1", "f100mDDTemp" },
                            };
                        
                        if (sideId == 1)
                            sideName = "Remote";
                        
                        break;
                        
                    case CARD_100I:
                        pmParams = new Object[][] {
                                 { 7, "1", "f100IDDTxPWR" },
                                 { 8, "1", "f100IDDRxPWR" },
                                 { 9, "1", "f100IDDTemp" },
                            };
                        
                        break;

                    case CARD_GFOM04:
                        pmParams = new Object[][] {
                                { 7, "1", "gfomFx1DDTxPwr" },
                                { 8, "1", "gfomFx1DDRxPwr" },
                                { 9, "1", "gfomFx1DDTemp" },
                                { 7, "2", "gfomFx2DDTxPwr" },
                                { 8, "2", "gfomFx2DDRxPwr" },
                                { 9, "2", "gfomFx2DDTemp" },
                            };
                        
                        if (sideId == 1)
                            sideName = "Remote";
                        
                        break;
                        
                    case CARD_2R4G_2S:
                        pmParams = new Object[][] {
                                { 7, "1", "f2R4GFx1DDTxPWR" },
                                { 8, "1", "f2R4GFx1DDRxPWR" },
                                { 9, "1", "f2R4GFx1DDTemp" },
                                { 7, "2", "f2R4GFx2DDTxPWR" },
                                { 8, "2", "f2R4GFx2DDRxPWR" },
                                { 9, "2", "f2R4GFx2DDTemp" },
                            };
                        
                        // For these multi-port cards the property name carries no side suffix,
                        // while the records are still tagged with sideId.
                        sideName = "";
                        
                        break;
                        
                    case CARD_2R4G_3S:
                        pmParams = new Object[][] {
                                { 7, "1", "f2R4GFx1DDTxPWR" },
                                { 8, "1", "f2R4GFx1DDRxPWR" },
                                { 9, "1", "f2R4GFx1DDTemp" },
                                { 7, "2", "f2R4GFx2DDTxPWR" },
                                { 8, "2", "f2R4GFx2DDRxPWR" },
                                { 9, "2", "f2R4GFx2DDTemp" },
                                { 7, "3", "f2R4GFx3DDTxPWR" },
                                { 8, "3", "f2R4GFx3DDRxPWR" },
                                { 9, "3", "f2R4GFx3DDTemp" },
                            };
                        
                        sideName = "";
                        
                        break;
                        
                    case CARD_3R27G_2S:
                        pmParams = new Object[][] {
                                { 7, "1", "f3R27GFx1DDTxPWR" },
                                { 8, "1", "f3R27GFx1DDRxPWR" },
                                { 9, "1", "f3R27GFx1DDTemp" },
                                { 7, "2", "f3R27GFx2DDTxPWR" },
                                { 8, "2", "f3R27GFx2DDRxPWR" },
                                { 9, "2", "f3R27GFx2DDTemp" },
                            };
                        
                        sideName = "";
                        
                        break;
                        
                     case CARD_3R27G_3S:
                         pmParams = new Object[][] {
                                 { 7, "1", "f3R27GFx1DDTxPWR" },
                                 { 8, "1", "f3R27GFx1DDRxPWR" },
                                 { 9, "1", "f3R27GFx1DDTemp" },
                                 { 7, "2", "f3R27GFx2DDTxPWR" },
                                 { 8, "2", "f3R27GFx2DDRxPWR" },
                                 { 9, "2", "f3R27GFx2DDTemp" },
                                 { 7, "3", "f3R27GFx3DDTxPWR" },
                                 { 8, "3", "f3R27GFx3DDRxPWR" },
                                 { 9, "3", "f3R27GFx3DDTemp" },
                         };
                         
                         sideName = "";
                         
                         break;
                         
                    case CARD_3R10G_SS:
                        pmParams = new Object[][] {
                                 { 7, "1", "f3R10GFx1DDTxPWR" },
                                 { 8, "1", "f3R10GFx1DDRxPWR" },
                                 { 9, "1", "f3R10GFx1DDTemp" },
                                 { 7, "2", "f3R10GFx2DDTxPWR" },
                                 { 8, "2", "f3R10GFx2DDRxPWR" },
                                 { 9, "2", "f3R10GFx2DDTemp" },
                            };
                        
                        sideName = "";
                        
                        break;
                         
                    case CARD_10G_SX:
                    case CARD_10G_XX:
                        pmParams = new Object[][] {
                                 { 7, "1", "f10GFx1DDTxPWR" },
                                 { 8, "1", "f10GFx1DDRxPWR" },
                                 { 9, "1", "f10GFx1DDTemp" },
                                 { 7, "2", "f10GFx2DDTxPWR" },
                                 { 8, "2", "f10GFx2DDRxPWR" },
                                 { 9, "2", "f10GFx2DDTemp" },
                            };
                        
                        sideName = "";
                        
                        break;
                         
                    case CARD_10G_SXX:
                        pmParams = new Object[][] {
                                 { 7, "1", "f10GFx1DDTxPWR" },
                                 { 8, "1", "f10GFx1DDRxPWR" },
                                 { 9, "1", "f10GFx1DDTemp" },
                                 { 7, "2", "f10GFx2DDTxPWR" },
                                 { 8, "2", "f10GFx2DDRxPWR" },
                                 { 9, "2", "f10GFx2DDTemp" },
                                 { 7, "3", "f10GFx3DDTxPWR" },
                                 { 8, "3", "f10GFx3DDRxPWR" },
                                 { 9, "3", "f10GFx3DDTemp" },
                            };
                        
                        sideName = "";
                        
                        break;
                    
                    case CARD_16G_3R:
                         pmParams = new Object[][] {
                                 { 7, "1", "f16G3RFx1DDTxPWR" },
                                 { 8, "1", "f16G3RFx1DDRxPWR" },
                                 { 9, "1", "f16G3RFx1DDTemp" },
                                 { 7, "2", "f16G3RFx2DDTxPWR" },
                                 { 8, "2", "f16G3RFx2DDRxPWR" },
                                 { 9, "2", "f16G3RFx2DDTemp" },
                                 { 7, "3", "f16G3RFx3DDTxPWR" },
                                 { 8, "3", "f16G3RFx3DDRxPWR" },
                                 { 9, "3", "f16G3RFx3DDTemp" },
                                 { 7, "4", "f16G3RFx4DDTxPWR" },
                                 { 8, "4", "f16G3RFx4DDRxPWR" },
                                 { 9, "4", "f16G3RFx4DDTemp" },
                            };
                         
                         sideName = "";
                         
                         break;
                         
					case CARD_1000EAS:
					case CARD_1000EASX:
					case CARD_1000EASX_2F:
					case CARD_1000EAS_2F:
					case CARD_1000EA_2F:
					case CARD_1000EASX_1:
					case CARD_1000EAS_1:
					case CARD_1000EA_1:

						// Each 1000EAS-family card type has its own table, and every card type in
						// this group has a branch. The 2F and EA variants omit some types. For
						// example, with fxName "Fx" on side 1, the first row reads
						// "f1000EASFx1RMONIn" + "RemoteA".
						if (cardType == CardType.CARD_1000EAS) {
							pmParams = new Object[][] {
									 { 1, "1", "f1000EAS" + fxName + "1RMONIn" },
		                             { 2, "1", "f1000EAS" + fxName + "1RMONOut" },
		                             { 3, "1", "f1000EASUtp1RMONIn" },
		                             { 4, "1", "f1000EASUtp1RMONOut" },
		                             { 5, "1", "f1000EASOamChATx" },
		                             { 6, "1", "f1000EASOamChARx" },
		                             { 7, "1", "f1000EAS" + fxName + "1DDTxPWR" },
		                             { 8, "1", "f1000EAS" + fxName + "1DDRxPWR" },
		                             { 9, "1", "f1000EAS" + fxName + "1DDTemp" },
		                             { 1, "2", "f1000EAS" + fxName + "2RMONIn" },
		                             { 2, "2", "f1000EAS" + fxName + "2RMONOut" },
		                             { 3, "2", "f1000EASUtp2RMONIn" },
		                             { 4, "2", "f1000EASUtp2RMONOut" },
		                             { 5, "2", "f1000EASOamChBTx" },
		                             { 6, "2", "f1000EASOamChBRx" },
		                             { 7, "2", "f1000EAS" + fxName + "2DDTxPWR" },
		                             { 8, "2", "f1000EAS" + fxName + "2DDRxPWR" },
		                             { 9, "2", "f1000EAS" + fxName + "2DDTemp" }
								};
							if (sideId == 1)
								sideName = "RemoteA";
						}
						else if (cardType == CardType.CARD_1000EASX) {
							pmParams = new Object[][] {
									 { 1, "1", "f1000EASXFiber1RMONIn" },
		                             { 2, "1", "f1000EASXFiber1RMONOut" },
		                             { 3, "1", "f1000EASXUtp3RMONIn" },
		                             { 4, "1", "f1000EASXUtp3RMONOut" },
		                             { 5, "1", "f1000EASXOamChATx" },
		                             { 6, "1", "f1000EASXOamChARx" },
		                             { 7, "1", "f1000EASXFiber1DDTxPWR" },
		                             { 8, "1", "f1000EASXFiber1DDRxPWR" },
		                             { 9, "1", "f1000EASXFiber1DDTemp" },
		                             { 1, "2", "f1000EASXFiber2RMONIn" },
		                             { 2, "2", "f1000EASXFiber2RMONOut" },
		                             { 3, "2", "f1000EASXUtp4RMONIn" },
		                             { 4, "2", "f1000EASXUtp4RMONOut" },
		                             { 5, "2", "f1000EASXOamChBTx" },
		                             { 6, "2", "f1000EASXOamChBRx" },
		                             { 7, "2", "f1000EASXFiber2DDTxPWR" },
		                             { 8, "2", "f1000EASXFiber2DDRxPWR" },
		                             { 9, "2", "f1000EASXFiber2DDTemp" }
		                             };
							if (sideId == 1)
								sideName = "RemoteA";
						}
						else if (cardType == CardType.CARD_1000EASX_1) {
							pmParams = new Object[][] {
									 { 1, "1", "f1000EASX1FiberRMONIn" },
		                             { 2, "1", "f1000EASX1FiberRMONOut" },
		                             { 3, "1", "f1000EASX1UtpRMONIn" },
		                             { 4, "1", "f1000EASX1UtpRMONOut" },
		                             { 5, "1", "f1000EASX1OamChTx" },
		                             { 6, "1", "f1000EASX1OamChRx" },
		                             { 7, "1", "f1000EASX1FiberDDTxPWR" },
		                             { 8, "1", "f1000EASX1FiberDDRxPWR" },
		                             { 9, "1", "f1000EASX1FiberDDTemp" }
		                             };
							if (sideId == 1)
								sideName = "RemoteA";
						}
						else if (cardType == CardType.CARD_1000EASX_2F) {
							pmParams = new Object[][] {
									 { 1, "1", "f1000EASX2FFiber1RMONIn" },
		                             { 2, "1", "f1000EASX2FFiber1RMONOut" },
		                             { 5, "1", "f1000EASX2FOamChATx" },
		                             { 6, "1", "f1000EASX2FOamChARx" },
		                             { 7, "1", "f1000EASX2FFiber1DDTxPWR" },
		                             { 8, "1", "f1000EASX2FFiber1DDRxPWR" },
		                             { 9, "1", "f1000EASX2FFiber1DDTemp" },
		                             { 1, "2", "f1000EASX2FFiber2RMONIn" },
		                             { 2, "2", "f1000EASX2FFiber2RMONOut" },
		                             { 5, "2", "f1000EASX2FOamChBTx" },
		                             { 6, "2", "f1000EASX2FOamChBRx" },
		                             { 7, "2", "f1000EASX2FFiber2DDTxPWR" },
		                             { 8, "2", "f1000EASX2FFiber2DDRxPWR" },
		                             { 9, "2", "f1000EASX2FFiber2DDTemp" }
		                             };
							if (sideId == 1)
								sideName = "RemoteA";
						}
						else if (cardType == CardType.CARD_1000EAS_1) {
			                 pmParams = new Object[][] {
			                		 { 1, "1", "f1000EAS" + fxName + "1RMONIn" },
			                         { 2, "1", "f1000EAS" + fxName + "1RMONOut" },
			                         { 3, "1", "f1000EASUtp1RMONIn" },
			                         { 4, "1", "f1000EASUtp1RMONOut" },
			                         { 5, "1", "f1000EASOamChATx" },
			                         { 6, "1", "f1000EASOamChARx" },
			                         { 7, "1", "f1000EAS" + fxName + "1DDTxPWR" },
			                         { 8, "1", "f1000EAS" + fxName + "1DDRxPWR" },
			                         { 9, "1", "f1000EAS" + fxName + "1DDTemp" }
			                 		};
							if (sideId == 1)
								sideName = "RemoteA";
						}
						else if (cardType == CardType.CARD_1000EA_1) {
			                 pmParams = new Object[][] {
			                		 { 1, "1", "f1000EAS" + fxName + "1RMONIn" },
			                         { 2, "1", "f1000EAS" + fxName + "1RMONOut" },
			                         { 3, "1", "f1000EASUtp1RMONIn" },
			                         { 4, "1", "f1000EASUtp1RMONOut" },
			                         { 5, "1", "f1000EASOamChATx" },
			                         { 6, "1", "f1000EASOamChARx" }
			                 		};
							if (sideId == 1)
								sideName = "RemoteA";
			            }
						else if (cardType == CardType.CARD_1000EA_2F) {
			                 pmParams = new Object[][] {
			                		 { 1, "1", "f1000EAS" + fxName + "1RMONIn" },
			                         { 2, "1", "f1000EAS" + fxName + "1RMONOut" },
			                         { 5, "1", "f1000EASOamChATx" },
			                         { 6, "1", "f1000EASOamChARx" },
			                         { 1, "2", "f1000EAS" + fxName + "2RMONIn" },
			                         { 2, "2", "f1000EAS" + fxName + "2RMONOut" },
			                         { 5, "2", "f1000EASOamChBTx" },
			                         { 6, "2", "f1000EASOamChBRx" }
			                 		};
							if (sideId == 1)
								sideName = "RemoteA";
			            }
						else if (cardType == CardType.CARD_1000EAS_2F) {
			                 pmParams = new Object[][] {
			                		 { 1, "1", "f1000EAS" + fxName + "1RMONIn" },
			                         { 2, "1", "f1000EAS" + fxName + "1RMONOut" },
			                         { 5, "1", "f1000EASOamChATx" },
			                         { 6, "1", "f1000EASOamChARx" },
			                         { 7, "1", "f1000EAS" + fxName + "1DDTxPWR" },
			                         { 8, "1", "f1000EAS" + fxName + "1DDRxPWR" },
			                         { 9, "1", "f1000EAS" + fxName + "1DDTemp" },
			                         { 1, "2", "f1000EAS" + fxName + "2RMONIn" },
			                         { 2, "2", "f1000EAS" + fxName + "2RMONOut" },
			                         { 5, "2", "f1000EASOamChBTx" },
			                         { 6, "2", "f1000EASOamChBRx" },
			                         { 7, "2", "f1000EAS" + fxName + "2DDTxPWR" },
			                         { 8, "2", "f1000EAS" + fxName + "2DDRxPWR" },
			                         { 9, "2", "f1000EAS" + fxName + "2DDTemp" }
			                		};
							if (sideId == 1)
								sideName = "RemoteA";
			            }
						break;

					case CARD_100AS_1:
						pmParams = new Object[][] {
								 { 1, "1", "f100AS1FiberRMONIn" },
	                             { 2, "1", "f100AS1FiberRMONOut" },
	                             { 3, "1", "f100AS1UtpRMONIn" },
	                             { 4, "1", "f100AS1UtpRMONOut" },
	                             { 5, "1", "f100AS1OamChTx" },
	                             { 6, "1", "f100AS1OamChRx" },
	                             { 7, "1", "f100AS1FiberDDTxPWR" },
	                             { 8, "1", "f100AS1FiberDDRxPWR" },
	                             { 9, "1", "f100AS1FiberDDTemp" }
	                             };
						if (sideId == 1)
							sideName = "RemoteA";
						break;
					default:
						// Card types without a table are not polled.
						continue;
					}

					// The record's model id comes from the card type, and the side index from the
					// loop.
					Vector<PmParameter> vtParamValue = getParamValue(agent, pmParams, sideName, sideId, cardType.getModelId());
					for (PmParameter param : vtParamValue)
						vtPmParams.add(param);
				}
			}

			return vtPmParams;
		}

		/**
		 * For each side, builds a property name from the side name with a lowercase first letter
		 * plus typeSuffix, walks it, and takes the first value of the first row. It uses the
		 * worker's current agent field set in run, not a parameter. Element i matches
		 * sideNames[i], and a null walk on any side returns an empty vector so the caller polls no
		 * side.
		 */
		private Vector<String> getDeviceTypes(String[] sideNames, String typeSuffix) {
			Vector<String> vtTypes = new Vector<String>();

			for (int sideId = 0; sideId < sideNames.length; sideId++) {
				String sideName = sideNames[sideId];
				String oidNameCardType = sideName.substring(0, 1).toLowerCase() + sideName.substring(1) + typeSuffix;
				String oidCardType = agent.getTemplateMibPropByName(oidNameCardType).oid;

				snmpTarget.setObjectID(oidCardType);
				String[][] allValues = snmpTarget.snmpGetAllList();
				if (allValues == null)
					return new Vector<String>();

				// A value such as "abc(1)" gives "abc". A value without "(" gives "empty", which
				// the callers' lookups are expected to map to a model they skip.
				String type = allValues[0][0];
				if (type.contains("("))
					vtTypes.add(type.substring(0, type.indexOf("(")));
				else
					vtTypes.add("empty");
			}

			return vtTypes;
		}

		/**
		 * For each table row, appends sideName to the base name, looks the property up in the
		 * agent's template and walks its table, making one record per returned binding. Rows whose
		 * property is missing from the template, or whose walk returns null, add nothing. Values
		 * are kept as strings.
		 */
		private Vector<PmParameter> getParamValue(NMSAgentImpl agent, Object[][] pmParams, String sideName, int sideId, int modelId) {
			Vector<PmParameter> vtParam = new Vector<PmParameter>();

			for (Object[] pmParam : pmParams) {
				int type = (Integer) pmParam[0];
				int ifIndex = Integer.parseInt((String) pmParam[1]);
				String oidName = pmParam[2] + sideName;

				NMSMibPropImpl mibProp = agent.getTemplateMibPropByName(oidName);
				if (mibProp == null)
					continue;

				String oidParam = mibProp.oid;
				snmpTarget.setObjectID(oidParam);
				SnmpVarBind[][] allBindings = snmpTarget.snmpGetAllVariableBindings();
				if (allBindings == null)
					continue;

				for (SnmpVarBind[] bindings : allBindings) {
					for (SnmpVarBind binding : bindings) {
						String oid = binding.getObjectID().toString();
						String value = binding.getVariable().toString();
						int rackId = 0;
						int slotId = 0;

						switch(agent.deviceType) {
						case 40:
							// For chassis agents the instance part after the property OID is
							// "rack.slot". For example, "P.2.5" for property OID P gives rack 2
							// and slot 5; other device types keep rack and slot 0.
							String[] index = oid.replace(oidParam + ".", "").split("\\.");
							rackId = Integer.parseInt(index[0]);
							slotId = Integer.parseInt(index[1]);
							break;
						}

						PmParameter param = new PmParameter();
						// Narrowing casts store only the low byte of rack, slot, side and index,
						// and the low 16 bits of model and type.
						param.rack = (byte) rackId;
						param.slot = (byte) slotId;
						param.side = (byte) sideId;
						param.modelId = (short) modelId;
						param.type = (short) type;
						param.index = (byte) ifIndex;
						param.value = value;
						vtParam.add(param);
					}
				}
			}

			return vtParam;
		}
	}

	/**
	 * Returns a snapshot: the ids of the currently enabled agents, the interval, and the pool
	 * length, which is the configured count even when slots are null.
	 */
	public NMSPmConfigImpl getPmConfig() {
		Vector<NMSAgentImpl> vtAgents = getPolledAgents();
		int[] dbIds = new int[vtAgents.size()];

		for (int i = 0; i < dbIds.length; i++)
			dbIds[i] = vtAgents.get(i).dbId;

		NMSPmConfigImpl config = new NMSPmConfigImpl();
		config.interval = interval;
		config.thread = threadPollers.length;
		config.agentDbIds = dbIds;

		return config;
	}

	/**
	 * Applies a configuration and always returns true. The enable flag of each polled agent
	 * becomes whether its id is in the given list, and it is written to the database only when it
	 * changes; duplicate ids have no extra effect.
	 */
	public boolean setPmConfig(NMSPmConfig config) {
		Vector<Integer> vtDbIds = new Vector<Integer>();

		for (int dbId : config.agentDbIds)
			vtDbIds.add(dbId);

		for (NMSAgentImpl agent : ServerFrame.getBorker().getPolledAgents()) {
			boolean isEnable = vtDbIds.contains(agent.dbId);

			if (agent.isPmEnabled() != isEnable) {
				agent.setPmEnabled(isEnable);
				ServerFrame.getDbDriver().editAgentPmEnable(agent.dbId, agent.isPmEnabled());
			}
		}

		// Collects only the keys that changed, so the stored properties are updated only when
		// something differs.
		Properties sysProps = new Properties();

		if (config.interval != interval) {
			// Interrupting worker 0 ends its current interval sleep. Resetting timeStart then
			// makes the new interval apply from a round that starts at once.
			if (threadPollers.length > 0 && threadPollers[0] != null)
				threadPollers[0].interrupt();

			timeStart = 0;

			interval = config.interval;
			sysProps.setProperty("pmInterval", "" + config.interval);
		}

		if (config.thread != threadPollers.length)
			sysProps.setProperty("pmThread", "" + config.thread);

		if (sysProps.size() != 0)
			ServerFrame.getDbDriver().updateSysProperty(sysProps);

		// Always called, so the pool follows both the new thread count and the new set of enabled
		// agents, which may start or stop workers.
		resetPollers(config.thread);

		return true;
	}

	/**
	 * Reads the log for one window and filters it. A value of -1 in rack, slot, side, modelId,
	 * parameter or ifIndexs matches anything. Each window is period hours long and page counts
	 * back from now: period 24 with page 1 covers now-24h to now, and page 2 covers now-48h to
	 * now-24h.
	 */
	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot,
			int side, int modelId, int parameter, int[] ifIndexs) {
		Calendar calendar = Calendar.getInstance();

		calendar.add(Calendar.HOUR_OF_DAY, -period * page);
		String timeStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
		calendar.add(Calendar.HOUR_OF_DAY, period);
		String timeEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());

		Vector<DbDataPmParameter> vtDbData = ServerFrame.getDbDriver().getPmParameterLog(agentDbId, timeStart, timeEnd);
		// With no log entries or no requested interfaces, only the window bounds are returned.
		if (vtDbData.size() == 0 || ifIndexs.length == 0)
			return new NMSPmPeriodImpl(timeStart, timeEnd);

		Vector<Byte> vtIfIndexs = new Vector<Byte>();

		for (int ifIndex : ifIndexs)
			vtIfIndexs.add((byte) ifIndex);

		boolean hasModelRecord = false;
		Vector<NMSPmParameter> vtNMSPerformances = new Vector<NMSPmParameter>();

		try {

			for (DbDataPmParameter dbData : vtDbData) {
				boolean hasRecord = false;
				for (PmParameter pmParam : dbData.pmParameters) {
					if (rack != -1 && pmParam.rack != rack)
						continue;

					if (slot != -1 && pmParam.slot != slot)
						continue;

					if (side != -1 && pmParam.side != side)
						continue;

					// A wildcard type is fixed to the type of the first record that passes the
					// rack, slot and side tests. Every later record and entry must then match that
					// type, because parameter is a local copy that stays changed.
					if (parameter == -1)
						parameter = pmParam.type;

					if (pmParam.type != parameter)
						continue;

					if (modelId != -1 && pmParam.modelId != modelId)
						continue;

					if (pmParam.type != parameter)
						continue;

					// A wildcard interface works the same way: the first matching record's index
					// replaces -1 and is kept for the rest of the call.
					if (vtIfIndexs.contains((byte) -1)) {
						vtIfIndexs.removeAllElements();
						vtIfIndexs.add(pmParam.index);
					}

					if (!vtIfIndexs.contains(pmParam.index))
						continue;

					NMSPmParameter param = new NMSPmParameterImpl();
					param.agentDbId = dbData.agentDbId;
					param.time = dbData.time;
					param.rack = pmParam.rack;
					param.slot = pmParam.slot;
					param.side = pmParam.side;
					param.modelId = pmParam.modelId;
					param.type = pmParam.type;
					param.index = pmParam.index;
					param.value = pmParam.value;

					hasModelRecord = true;
					hasRecord = true;
					vtNMSPerformances.add(param);
				}

				// A log entry with no match still adds one "No Data" placeholder per requested
				// index, carrying the filter values and showing index -1 as 1, so the time series
				// keeps one point per entry.
				if (!hasRecord) {
					for (Byte b : vtIfIndexs) {
						int ifIndex = b;
						NMSPmParameter param = new NMSPmParameterImpl();
						param.agentDbId = dbData.agentDbId;
						param.time = dbData.time;
						param.rack = rack;
						param.slot = slot;
						param.side = side;
						param.modelId = modelId;
						param.type = parameter;
						param.index = (ifIndex == -1) ? 1 : ifIndex;
						param.value = "No Data";
						vtNMSPerformances.add(param);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// If no entry matched at all, the placeholders are dropped and an empty array is returned
		// with the window bounds.
		if (!hasModelRecord)
			vtNMSPerformances.clear();

		NMSPmPeriod pmPeriod = new NMSPmPeriodImpl();
		pmPeriod.timeStart = timeStart;
		pmPeriod.timeEnd = timeEnd;
		pmPeriod.pmParameters = vtNMSPerformances.toArray(new NMSPmParameter[0]);

		return pmPeriod;
	}

	/**
	 * Returns a new vector of the broker's polled agents that have PM enabled. Both the pool
	 * sizing and the round refill depend on this list being empty or not.
	 */
	private Vector<NMSAgentImpl> getPolledAgents() {
		Vector<NMSAgentImpl> vtAgents = new Vector<NMSAgentImpl>();

		for (NMSAgentImpl agent : ServerFrame.getBorker().getPolledAgents()) {
			if (!agent.isPmEnabled())
				continue;

			vtAgents.add(agent);
		}

		return vtAgents;
	}
}
