package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.ems.impl.Ems_IImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class NMSBrokerImpl extends NMSBroker_Tie {

	private final Map<String, ClientSession> hmClients = Collections.synchronizedMap(new HashMap<String, ClientSession>());

	@Override
	public void deleteRoles(String client, int[] roleIds) {
		if (getClient(client) == null) {
			return;
		}
		// The removals are grouped under the driver lock so that other driver users do not
		// interleave with them.
		synchronized (ServerFrame.getDbDriver()) {
			for (int id : roleIds) {
				ServerFrame.getDbDriver().deleteRole(id);
			}
		}
		return;
	}

	@Override
	public NMSRoleNode[] getRoleNodes(String client) {
		if (getClient(client) == null) {
			// Unknown clients get null rather than an empty array.
			return null;
		}
		NMSRoleNode[] roleNodes = ServerFrame.getDbDriver().getRoleNodes();
		return roleNodes;
	}

	private class Task1 extends TimerTask {

		@Override
		public void run() {
			try {
				Ems_IImpl ems = ServerFrame.getNbiWorker();
				// The worker may not exist yet, so this run is skipped until it does.
				if (ems != null) {
					ServerFrame.getNbiWorker().checkConnection();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private class Task2 extends TimerTask {

		public void run() {
			try {
				ServerFrame.getFrame().checkProcess();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class Task3 extends TimerTask {

		@Override
		public void run() {

			try {
				// Iterate over an array snapshot because removeClient changes hmClients during the
				// loop.
				for (ClientSession client : hmClients.values().toArray(new ClientSession[0])) {
					// The kicked flag works as a heartbeat. A session that was not flagged again
					// since the last run is treated as lost. A flagged one is reset so that it has
					// to check in again before the next run.
					if (!client.kicked) {
						removeClient(client.id);
						sendSyslogEvent(
							String.format("User %s lost connection from %s.", client.username, client.host),
							ThreadEventSender.Type.SYSLOG_LOGOUT);
						ServerFrame.getDbDriver().addLog_LoginLogout(
							client.username,
							client.host,
							Language.ClientActCodeLossConnection.id);
						ServerFrame.getFrame().updateUserStatus();
						ServerFrame.getFrame()
							.printTimeln(String.format("User %s lost connection from %s.", client.username, client.host));
						Debug.print(false, String.format("Lost user connection. %s:%s.", client.host, client.username));
					} else {
						client.kicked = false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private class ThreadRugularTaskChecker extends DaemonThread {

		private int lastHour = 0;

		public ThreadRugularTaskChecker() {
			super(SysParam.ThreadConfig.THREAD_RegularTaskChecker);
		}

		@Override
		protected void runTask() throws Exception {
			try {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				// A parse or query failure in the nightly steps below is caught here and logged,
				// and the thread keeps running.
				ServerFrame.getLicense().checkDate();
				// runs once when the hour wraps around midnight
				if (hour == 0 && hour < lastHour) {
					checkSystemHistory();
					checkSystemBackup();
				}
				// Store every hour change so that the midnight test above sees the previous hour.
				if (hour != lastHour) {
					lastHour = hour;
				}
			} catch (Exception e) {
				Debug.print(e);
			}
		}

		private void checkSystemBackup() {
			int day = Calendar.getInstance().get(Calendar.DATE);
			int wday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			String sqlstr = DbSql.getSysProperty("backupAuto");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			// Value 0 disables automatic backup.
			if (Integer.parseInt(result[0][0]) == 0) return;
			sqlstr = DbSql.getSysProperty("backupRule");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			boolean doBackup = false;
			// 1 runs every night, 2 only on Mondays and 3 only on the first of the month. Any
			// other value means no backup.
			switch (Integer.parseInt(result[0][0])) {
			case 1: // daily
				doBackup = true;
				break;
			case 2: // weekly
				if (wday == Calendar.MONDAY) doBackup = true;
				break;
			case 3: // monthly
				if (day == 1) doBackup = true;
				break;
			}
			// The backup runs on its own thread so that the checker loop is not blocked.
			if (doBackup) new ThreadDbBackup().start();
		}

		private void checkSystemHistory() {
			String sqlstr = DbSql.getSysProperty("historyPeriodRecord");
			String[][] result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			int recordMonth = Integer.parseInt(result[0][0]);

			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -recordMonth);
			// The cutoff is midnight of the day recordMonth months back. With recordMonth 3, rows
			// older than the start of that day are deleted. With 0, everything before today is
			// deleted.
			String timeOver = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(cal.getTime());
			String[][] historyLogs = new String[][] {
				{ "clientActionLog", DbSql.ClientActionLog_time.dbName },
				{ "alarmLog", DbSql.AlarmLog_time_begin.dbName },
				{ "trapLog", DbSql.TrapLog_time.dbName },
				{ "pmLog", DbSql.PmLog_time.dbName } };
			sqlstr = "";
			for (String[] historyLog : historyLogs) {
				// All four tables are cleared in one batch string sent in a single dbExecute call.
				sqlstr += "DELETE FROM " + historyLog[0] + " WHERE " + historyLog[1] + "<'" + timeOver + "'; ";
			}
			ServerFrame.getDbDriver().dbExecute(sqlstr);
			ServerFrame.getDbDriver().deletePmParameterLogByTime(timeOver);
			// Compression runs after the deletes so that it can reclaim their space.
			ServerFrame.getDbDriver().dbCompression();

			sqlstr = DbSql.getSysProperty("historyPeriodFile");
			result = ServerFrame.getDbDriver().dbQuery(sqlstr, false);
			if (result == null || result.length == 0) return;
			int fileMonth = Integer.parseInt(result[0][0]);
			// A file period of 0 turns off history file cleanup.
			if (fileMonth == 0) return;

			cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, -fileMonth);
			// yyyyMM is read as an integer, so months compare numerically, and a file dated
			// earlier than this month value is removed.
			int fileDateOver = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(cal.getTime()));
			for (String[] histroyLog : historyLogs) {
				File dir = new File("history" + File.separator + histroyLog[0]);
				if (dir.isDirectory()) {
					File[] files = dir.listFiles();
					for (File fileHistory : files) {
						String filename = fileHistory.getName();
						if (filename.endsWith(".html") && filename.contains("_")) try {
							// The text between the first "_" and the first "." must be a yyyyMM
							// number. Otherwise the parse fails, the error is logged and the file
							// is kept.
							String filenameDate = filename.substring(filename.indexOf("_") + 1, filename.indexOf("."));
							int fileDate = Integer.parseInt(filenameDate);
							if (fileDate < fileDateOver) {
								fileHistory.delete();
							}
						} catch (Exception e) {
							Debug.print(e);
						}
					}
				}
			}

		}

		private class ThreadDbBackup extends Thread {

			@Override
			public void run() {
				this.setName(SysParam.ThreadConfig.THREAD_BackupDb.name());
				ServerFrame.getDbDriver().backupDB();
			}

		}

	}

}
