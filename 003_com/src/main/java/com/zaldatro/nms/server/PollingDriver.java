/*
 * Runs one background poller over a set of agents that share a poll interval and timeout read from
 * a database record. Agents added with addPollAgent are polled in order on every cycle. Agents
 * added with addPollUrgentAgent go into a queue that is drained after each regular agent is
 * polled, so an urgent request waits for at most one regular poll. Both lists are synchronized
 * because callers add and remove agents while the poller thread walks them by index. startThread
 * begins polling, stopThread ends it, and performance records are stored roughly once every 15
 * minutes.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Vector;

public class PollingDriver {

	public int dbId;
	/**
	 * Agents polled on every cycle. This is the only list that setTimeout updates and the one
	 * getPollAgent searches.
	 */
	private final List<NMSAgentImpl> vtPollAgents = Collections.synchronizedList(new Vector<NMSAgentImpl>());
	/**
	 * FIFO queue of agents to poll out of turn. Each entry is removed when polled, so one add
	 * yields one extra poll.
	 */
	private final List<NMSAgentImpl> vtPollUrgentAgents = Collections.synchronizedList(new Vector<NMSAgentImpl>());
	/**
	 * Seconds to sleep between full polling cycles; a new value takes effect at the next sleep.
	 */
	private int interval;
	private int timeout;
	private DaemonThread threadAgentPoller;

	public PollingDriver( DbData.DbDataAgentDriver dbDataAgentDriver ) {
		this.dbId = dbDataAgentDriver.dbId;
		this.interval = dbDataAgentDriver.pollInterval;
		this.timeout = dbDataAgentDriver.pollTimeout;
	}

	public int getTimeout() {

		return this.timeout;
	}

	public void setTimeout( int timeout ) {

		// Only agents already in the regular list are updated; urgent-queue entries and agents
		// added later are not touched here.
		this.timeout = timeout;

		for ( int i = 0; i < this.vtPollAgents.size(); i++ ) {
			NMSAgentImpl agent = (NMSAgentImpl) this.vtPollAgents.get( i );
			agent.setPollTimeout( timeout );
		}

	}

	public void setInterval( int interavl ) {
		this.interval = interavl;
	}

	public void addPollAgent( NMSAgentImpl agent ) {

		this.vtPollAgents.add( agent );
	}

	public void addPollUrgentAgent( NMSAgentImpl agent ) {

		// Allows at most two pending copies of an agent. With one copy queued the count reaches 1
		// and the add goes ahead; with two copies queued it reaches 2 and the call returns.
		int duplicateNum = 0;
		for ( int i = 0; i < this.vtPollUrgentAgents.size(); i++ ) {
			if ( agent.equals( this.vtPollUrgentAgents.get( i ) ) ) {
				if ( ++duplicateNum >= 2 ) {
					return;
				}
			}
		}

		this.vtPollUrgentAgents.add( agent );
	}

	public NMSAgentImpl getPollAgent( int agentDbId ) {

		for ( NMSAgentImpl agent : this.vtPollAgents ) {
			if ( agent.dbId == agentDbId ) {
				return agent;
			}
		}
		return null;
	}

	public NMSAgentImpl[] getPollAgents() {

		NMSAgentImpl[] agents = new NMSAgentImpl[this.vtPollAgents.size()];
		this.vtPollAgents.toArray( agents );
		return agents;
	}

	public void removePollAgent( NMSAgentImpl agent ) {

		for ( int i = 0; i < this.vtPollAgents.size(); i++ ) {
			if ( this.vtPollAgents.get( i ).equals( agent ) ) {
				this.vtPollAgents.remove( i );
				// Steps back so the element that shifted into index i is also checked; every equal
				// entry is removed, not just the first.
				--i;
			}
		}

		for ( int i = 0; i < this.vtPollUrgentAgents.size(); i++ ) {
			if ( this.vtPollUrgentAgents.get( i ).equals( agent ) ) {
				this.vtPollUrgentAgents.remove( i );
				--i;
			}
		}
	}

	public void removePollAgents() {

		this.vtPollAgents.clear();
		this.vtPollUrgentAgents.clear();
	}

	public void startThread() {

		this.threadAgentPoller = new ThreadAgentPoller();
		this.threadAgentPoller.start();
	}

	public void stopThread() {

		if ( this.threadAgentPoller != null ) {
			this.threadAgentPoller.stopThread();
			this.threadAgentPoller = null;
		}
	}

	private class ThreadAgentPoller extends DaemonThread {

		/**
		 * Minute of the hour (0-59) when performance data was last stored. It starts at the
		 * construction minute, so the first store comes about 15 minutes after the thread is
		 * created.
		 */
		private int minuteOld;

		public ThreadAgentPoller() {
			super( SysParam.ThreadConfig.THREAD_AgentPoller );

			this.minuteOld = new GregorianCalendar().get( Calendar.MINUTE );
		}

		// true once at least 15 minutes have passed since the last performance polling
		private boolean isDoPMPolling() {

			int min = new GregorianCalendar().get( Calendar.MINUTE );
			if ( (min > this.minuteOld) && (min >= this.minuteOld + 15) ) {
				this.minuteOld = min;
				return true;
			}
			else if ( (min < this.minuteOld) && (min + 60 >= this.minuteOld + 15) ) {
				this.minuteOld = min;
				return true;
			}

			return false;
		}

		private void doAgentPolling( NMSAgentImpl agent, boolean isDoPMPolling ) {

			try {
				// Device type 0 gets a status poll; any other type gets a configuration poll.
				if ( agent.deviceType == 0 ) {
					agent.pollDeviceStatus();
				}
				else {
					agent.pollDeviceConfig();
				}
			}
			catch ( Exception e ) {
				String errorMsg = "Agent <" + agent.name + "> type " + agent.deviceType + ", snmp polling failed!";
				UIMessage.printServerErrorMsg( errorMsg );
				// A failed poll skips the performance record for this agent in this cycle.
				return;
			}

			if ( isDoPMPolling ) {
				try {
					agent.storePerformanceRecord();
				}
				catch ( Exception e ) {
					String errorMsg = "Agent <" + agent.name + "> type " + agent.deviceType + ", performance snmp polling failed!";
					UIMessage.printServerErrorMsg( errorMsg );
				}
			}

		}

		@Override
		public void run() {

			Debugger.print( "[" + getName() + "]: start to poll agents. polling interval:" + PollingDriver.this.interval + " sec, timeout:"
					+ PollingDriver.this.timeout + " sec." );

			// Runs once before polling starts, only for agents already registered at that moment.
			for ( int i = 0; i < PollingDriver.this.vtPollAgents.size(); i++ ) {
				NMSAgentImpl agent = (NMSAgentImpl) PollingDriver.this.vtPollAgents.get( i );
				agent.checkAlarmEvent();
			}

			while ( isThreadEnabled ) {

				try {

					// Decided once per cycle, so within a cycle either every successfully polled
					// regular agent stores performance data or none does.
					boolean isDoPMPolling = isDoPMPolling();

					for ( int i = 0; (i < PollingDriver.this.vtPollAgents.size()) && isThreadEnabled; i++ ) {

						NMSAgentImpl agent = (NMSAgentImpl) PollingDriver.this.vtPollAgents.get( i );

						// regular snmp polling
						doAgentPolling( agent, isDoPMPolling );

						// urgent agents snmp polling
						while ( PollingDriver.this.vtPollUrgentAgents.size() > 0 ) {
							NMSAgentImpl urgetAgent = (NMSAgentImpl) PollingDriver.this.vtPollUrgentAgents.get( 0 );
							PollingDriver.this.vtPollUrgentAgents.remove( 0 );
							doAgentPolling( urgetAgent, false );
						}
					}

					try {
						// The interval is in seconds, as the start-up log line says.
						Thread.sleep( PollingDriver.this.interval * 1000 );
					}
					catch ( Exception e ) {
						UIMessage.printServerErrorMsg( e.getMessage() );
					}

				}
				catch ( Exception e ) {
					// Any other exception is logged and the loop starts the next cycle at once,
					// skipping that cycle's sleep.
					Debugger.print( e );
				}
			}

		}
	}
}
