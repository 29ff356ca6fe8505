package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSEventData;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSInventoryEventImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.Discovery;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.ThreadEventSender;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.server.Upgrader;
import com.zaldatro.nms.server.ViewPoller;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NMSBrokerImpl extends NMSBroker_Tie{
	private final List<PollingDriver> vtPollingDrivers = Collections.synchronizedList(new Vector<PollingDriver>());
	
	private final TrapReceiver trapReceiver = new TrapReceiver();
	
	// View
	private final ViewPoller viewPoller = new ViewPoller();
	
	private Upgrader upgrader;
	
	private final Map<String, Discovery> hmDiscoveries = Collections
			.synchronizedMap(new HashMap<String, Discovery>());
	
	private void messagePolledAgentChaned(NMSMessageImpl message) {
		NMSAgentImpl a;
		ArrayList<NMSEventItemImpl> lsItems;
		switch (message.type) {
		case POLLING_ADD:
			int pid = Integer.parseInt(((NMSSystemEventImpl)(message.events[0])).value);
			PollingDriver pollingDriver = getPollingDriver(pid);
			if (pollingDriver == null ) {
				return;
			}
			int id;
			// 由systemevent上传Agent的ID
			for (int i = 1; i < message.events.length; i++) {
				id = Integer.parseInt(((NMSSystemEventImpl)(message.events[i])).value);
				a = getPolledAgent(id);
				if (a == null) {
					DbData.DbDataAgent agent = ServerFrame.getDbDriver().getAgentById((id) + "");
					a = NMSAgentImpl.createAgent(agent);
					pollingDriver.addAgent(a);
					pollingDriver.addUrgentAgent(a);
					// 在控制台输出信息
					String adname = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Add Agent <" + a.name + ", "
							+ a.ipAddress + ", " + adname + ">... OK.");
				}
			}
			lsItems = new ArrayList<>();
			for (int i = 1; i < message.events.length; i++) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl)(message.events[i])).value));
			}
			NMSEventItemsImpl items = new NMSEventItemsImpl(lsItems
					.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.POLLING_ADD, items, null);
			break;
		case POLLING_REMOVE:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl)event).value);
				if (aid == 0) {
					// delete all
					synchronized (vtPollingDrivers) {
						for (PollingDriver driver : vtPollingDrivers) {
							driver.removeAgents();
						}
					}
					ServerFrame.getFrame().printTimeln("Remove all agents... OK.");
				} else {
					a = getPolledAgent(aid);
					if (a != null) {
						PollingDriver pd = getPollingDriver(a);
						pd.removeAgent(a);
						// 在控制台输出信息
						String rname = NMSAgentImpl.getDeviceTypeName(a.deviceType);
						ServerFrame.getFrame().printTimeln("Remove Agent <" + a.name + ", "
								+ a.ipAddress + ", " + rname + ">... OK.");
					}
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl)event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, items, null);
			break;
		case AGENT_DELETE:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl)event).value);
				a = getPolledAgent(aid);
				if (a != null) {
					pollingDriver = getPollingDriver(a);
					pollingDriver.removeAgent(a);
					String type = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Remove Agent <" + a.name + ", "
							+ a.ipAddress + ", " + type + ">... OK.");
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null, ((NMSSystemEventImpl)event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.AGENT_DELETE, items, null);
			break;
		case AGENT_EDIT:
			for (NMSEvent event : message.events) {
				int aid = Integer.parseInt(((NMSSystemEventImpl) event).value);
				a = getPolledAgent(aid);
				if (a != null) {
					pollingDriver = getPollingDriver(a);
					pollingDriver.removeAgent(a);
					int oldType = a.deviceType;
					// reload the agent from the database
					DbData.DbDataAgent agent = ServerFrame.getDbDriver()
							.getAgentById(aid + "");
					a = NMSAgentImpl.createAgent(agent);
					pollingDriver.addAgent(a);
					pollingDriver.addUrgentAgent(a);
					
					if (a.deviceType != oldType) {
						ServerFrame.getDbDriver().deleteTopologyDeviceLink(a.dbId);
						addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_DEVICELINK_DELETED,
								null, null);
						ServerFrame.getDbDriver().deleteTopologyEquipLink(a.dbId);
						addClientEvent(NMSClientEventImpl.TYPE.TOPOLOGY_EQUIPLINK_DELETED,
								null, null);
					}

					String type = NMSAgentImpl.getDeviceTypeName(a.deviceType);
					ServerFrame.getFrame().printTimeln("Reset Agent <" + a.name + ", "
							+ a.ipAddress + ", " + type + ">... OK.");
				}
			}
			lsItems = new ArrayList<>();
			for (NMSEvent event : message.events) {
				lsItems.add(new NMSEventItemImpl(null,
						((NMSSystemEventImpl) event).value));
			}
			items = new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0]));
			addClientEvent(NMSClientEventImpl.TYPE.AGENT_EDIT, items, null);
			break;
		case SERVER_INVENTORY_CHANGED:
			NMSMessageImpl mg = new NMSMessageImpl(
					NMSMessageImpl.TYPE.SERVER_INVENTORY_CHANGED,
					new NMSInventoryEventImpl[] { new NMSInventoryEventImpl() });
			addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, mg, null);
			break;
		default:
			break;
		}
		trapReceiver.reset();
	}
	
	public ViewPoller getViewPoller() {
		return viewPoller;
	}

	@Override
	public boolean dbExecute(String query) {
		return ServerFrame.getDbDriver().dbExecute(query);
	}

	@Override
	public String[][] dbQuery(String query) {
		String[][] res = ServerFrame.getDbDriver().dbQuery(query);
		if (res == null) {
			res = new String[0][0];
		}
		return res;
	}

	@Override
	public int dbQueryRowCount(String query) {
		return ServerFrame.getDbDriver().dbQueryRowCount(query);
	}

	@Override
	public int dbTableRowCount(String tableName) {
		return ServerFrame.getDbDriver().dbTableRowCount(tableName);
	}

	@Override
	public void addMessage(NMSMessage message) {
		
		NMSMessageImpl msg = (NMSMessageImpl) message;

		// set original type
		msg.toMessageType();

		Debug.print(false, "Receive message, %s, events:%s", msg.type, msg.events.length);


		switch (msg.type) {
		case AGENT_DELETE:
		case AGENT_EDIT:
		case SERVER_INVENTORY_CHANGED:
		case POLLING_ADD:
		case POLLING_REMOVE:
			messagePolledAgentChaned(msg);
			break;
		case OIDMONITOR_ADD:
		case OIDMONITOR_EDIT:
		case OIDMONITOR_REMOVE:
			messageOIDMonitor(msg);
			break;
		case POLLINGDRIVER_ADD:
		case POLLINGDRIVER_EDIT:
		case POLLINGDRIVER_REMOVE:
			messagePollingDriverChaned(msg);
			break;
		case ACL_ADD:
		case ACL_EDIT:
		case ACL_DELETE:
			messageACLChanged(msg);
			break;
		case BROKER_CHANGED:
			messageBrokerChanged();
			break;
		case SYS_PROPERTY_CHANGED:
			messageSysPropertyChanged();
			break;
		case SERVER_UPGRADE_READY:
		case SERVER_UPGRADE_FINISHED:
			if (upgrader != null) {
				upgrader.doAction(msg.type);
			}
			break;
		default:
			this.addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, msg, null);
			break;
		}
	}

	public void addClientEvent(final NMSClientEventImpl.TYPE type, final NMSEventData data,
			final ClientSession announcer) {
		synchronized (hmClients) {
			for (ClientSession client : hmClients.values()) {
				// exclude announcer
				if (announcer != null && announcer.equals(client)) {
					continue;
				}
				client.addEvent(new NMSClientEventImpl(type, data));
			}
		}
	}

	public void addClientEventTo(final NMSClientEventImpl.TYPE type,
			final NMSEventData data, final ClientSession to) {
		if (to == null) {
			return;
		}
		synchronized (hmClients) {
			for (ClientSession client : hmClients.values()) {
				if (client.equals(to)) {
					client.addEvent(new NMSClientEventImpl(type, data));
					break;
				}
			}
		}
	}

	@Override
	public NMSClientEvent[] getClientEvent(String clientId) {
		ClientSession client = getClient(clientId);
		if (client == null) {
			return new NMSClientEventImpl[] { new NMSClientEventImpl(
					NMSClientEventImpl.TYPE.CLIENT_LOST, null) };
		} else {
			return client.getEvents();
		}
	}

	private final Map<String, ClientSession> hmClients = Collections
			.synchronizedMap(new HashMap<String, ClientSession>());

	private ClientSession getClient(String clientId) {
		return hmClients.get(clientId);
	}

	public ClientSession[] getClients() {
		return hmClients.values().toArray(new ClientSession[0]);
	}

	@SuppressWarnings("unused")
	private boolean hasClient(String client) {
		return hmClients.containsKey(client);
	}

	private void removeClient(String client) {
		
		// remove peer view

		viewPoller.delete(client);

		// remove discovery

		Discovery discovery = hmDiscoveries.remove(client);
		if (discovery != null) {
			discovery.stop();
		}
		hmClients.remove(client);
	}

	@Override
	public NMSMessage login(String user, String password, String clientId,
			String host, boolean isLastTimes) {
		
		user = Encoder.getDecryption(user);
		password = Encoder.getDecryption(password);
		host = Encoder.getDecryption(host);

		boolean userSecure = getConfig("userSecure").equals("1");
		boolean radius = getConfig("radiusEnable").equals("1")
				&& !user.equalsIgnoreCase("admin");

		int evaluation = ServerFrame.getLicense().isEvaluation() ? 1 : 0;
		NMSSystemEventImpl eventEvaluation = new NMSSystemEventImpl(0, "",
				evaluation + "");

		if (hmClients.size() + ServerFrame.getNbiWorker().getManagerCount() >= ServerFrame
				.getLicense().getClient()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_CLIENTNUM_OVER,
					new NMSEvent[] { eventEvaluation });
		}
		if (ServerFrame.getLicense().isExpired()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LICENSE_VALIDDATE_EXPIRED,
					new NMSEvent[] { eventEvaluation });
		}
		if (!ServerFrame.getDbDriver().isDbAlive()) {
			return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_DBCONNECT_FAILED,
					new NMSEvent[] { eventEvaluation });
		}
		synchronized (ServerFrame.getDbDriver()) {
			NMSUser u = ServerFrame.getDbDriver().getUser(user);
			
			// check lockout
			
			if (userSecure) {
				if (u != null && u.lock.length() != 0) {
					Calendar modifyCalendar = Calendar.getInstance();
					modifyCalendar.setTime(TimeHelper.toDate(u.lock));
					modifyCalendar.add(Calendar.MINUTE, Integer.parseInt(getConfig("userLockout")));
					if (Calendar.getInstance().getTime().compareTo(modifyCalendar.getTime()) <= 0) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_LOCKOUT,
								new NMSEvent[] { eventEvaluation });
					}
				}
			}
			
			// check password
			
			int privilege = ServerFrame.getDbDriver().getUserPrivilege(user, password);
			if (privilege != -1) {
				if (radius && u == null) {
					u = ServerFrame.getDbDriver().getUser(user);
				}
				ServerFrame.getDbDriver().setUserAttempt(u.id, 0, null);
				String[] spHost = host.split("/");
				String ip = spHost[spHost.length - 2];
				String mac = spHost[spHost.length - 1];
				if (!ServerFrame.getDbDriver().isMatchUserACL(user, ip, mac)) {
					if (isLastTimes) {
						// failed login
						ServerFrame.getFrame().printTimeln(
								String.format("User %s login failed from %s.",
										user, host));
						ServerFrame.getFrame().println(
								"\t" + Language.Msg229);
						sendSyslogEvent(
								Language.ClientActCodeLoginAclDenied.langName
										+ "," + host + ".",
								ThreadEventSender.Type.SYSLOG_LOGIN);
						ServerFrame
								.getDbDriver()
								.addLog_LoginLogout(
										user,
										host,
										Language.ClientActCodeLoginAclDenied.id);
					}
					return new NMSMessageImpl(
							NMSMessageImpl.TYPE.SERVER_LOGIN_ACL_DENIED,
							new NMSEvent[] { eventEvaluation });
				}
					
				// check expire
				
				if (!radius) {
					if (userSecure && u.first == 1) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_FIRST,
								new NMSEvent[] { eventEvaluation });
					} else if (u.next == 1) {
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_CHANGE_NEXT,
								new NMSEvent[] { eventEvaluation });
					} else if (userSecure) {
						// check password expired
						Calendar modifyCalendar = Calendar.getInstance();
						modifyCalendar.setTime(TimeHelper.toDate(u.modify));
						modifyCalendar.add(Calendar.DATE, Integer.parseInt(getConfig("userExpire")));
						if (Calendar.getInstance().getTime().compareTo(modifyCalendar.getTime()) > 0) {
							return new NMSMessageImpl(
									NMSMessageImpl.TYPE.SERVER_LOGIN_EXPIRED,
									new NMSEvent[] { eventEvaluation });
						}
					}
				}
				if (u.first == 1) {
					ServerFrame.getDbDriver().setUserFirst(u.id, 0);
				}
				// login successful
				hmClients.put(clientId, new ClientSession(u.id, user, clientId, host));
				sendSyslogEvent(
						"User " + user + " log in, " + host + ".",
						ThreadEventSender.Type.SYSLOG_LOGIN);
				ServerFrame.getDbDriver().addLog_LoginLogout(user, host,
						Language.ClientActCodeLogin.id);
				ServerFrame.getFrame().updateUserStatus();
				ServerFrame.getFrame().printTimeln(
						String.format("User %s login from %s.", user, host));
				int idle = 0;
				if (getConfig("userIdleEnable").equals("1")) {
					idle = Integer.parseInt(getConfig("userIdle"));
				}
				NMSEvent[] events = {
						eventEvaluation,
						new NMSSystemEventImpl(0, "", privilege + ""),
						new NMSSystemEventImpl(0, "", ServerFrame.getDbDriver().isAdministrator(user) ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().isTelecom() ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().isIndustrial() ? "1" : "0"),
						new NMSSystemEventImpl(0, "", ServerFrame.getLicense().getDevice() + ""),
						new NMSSystemEventImpl(0, "", idle + "") };
				return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_LOGIN_SUCCEED,
						events);
			} else {
				if (userSecure && u != null) {
					int attempt = u.attempt + 1;
					if (attempt >= Integer.parseInt(getConfig("userAttempt"))) {
						ServerFrame.getDbDriver().setUserAttempt(u.id, 0,
								TimeHelper.getCurrentTime());
						return new NMSMessageImpl(
								NMSMessageImpl.TYPE.SERVER_LOGIN_LOCKOUT,
								new NMSEvent[] { eventEvaluation });
					} else {
						ServerFrame.getDbDriver().setUserAttempt(u.id, attempt, null);
					}
				}
				// failed login
				ServerFrame.getFrame().printTimeln(
						String.format("User %s login failed from %s.", user,
								host));
				ServerFrame.getFrame().println("\t" + Language.Msg124);
				sendSyslogEvent(
						Language.ClientActCodeLoginWrongNamePwd.langName + ','
								+ host + ".", ThreadEventSender.Type.SYSLOG_LOGIN);
				ServerFrame
						.getDbDriver()
						.addLog_LoginLogout(user, host,
								Language.ClientActCodeLoginWrongNamePwd.id);
				return new NMSMessageImpl(
						NMSMessageImpl.TYPE.SERVER_LOGIN_FAILED,
						new NMSEvent[] { eventEvaluation });
			}
		}
	}


}
