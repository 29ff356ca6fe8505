package com.zaldatro.nms.corba.servant.Impl;
import com.zaldatro.nms.corba.servant.ExceptionType;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSBroker_Tie;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDevice1;
import com.zaldatro.nms.corba.servant.NMSEventItemImpl;
import com.zaldatro.nms.corba.servant.NMSEventItemsImpl;
import com.zaldatro.nms.corba.servant.NMSException;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSPoller;
import com.zaldatro.nms.corba.servant.NMSRole;
import com.zaldatro.nms.corba.servant.NMSRole1;
import com.zaldatro.nms.corba.servant.NMSRoleNode;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSUser;
import com.zaldatro.nms.corba.servant.NMSUser1;
import com.zaldatro.nms.corba.servant.NMSUserSecurity;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.PollingDriver;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.server.TrapReceiver;
import com.zaldatro.nms.util.ArrayHelper;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeHelper;
import java.util.ArrayList;
import java.util.regex.Pattern;

/******************************************/
/**** Implementation of NMSBroker IDL  ****/
/******************************************/

public class NMSBrokerImpl extends NMSBroker_Tie {
	private final TrapReceiver trapReceiver = new TrapReceiver();

	@Override
	public void setPoller(String client, NMSPoller poller) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check poller existence
			for (NMSPoller p : ServerFrame.getDbDriver().getPollers()) {
				if (p.id == poller.id) continue;
				if (p.name.equalsIgnoreCase(poller.name)) {
					return;
				}
			}

			// set poller
			if (!ServerFrame.getDbDriver().setPoller(poller.id, poller.name, poller.interval, poller.timeout, poller.thread)) return;

			// update running poller
			PollingDriver pollingDriver = getPollingDriver(poller.id);
			if (pollingDriver == null) return;
			pollingDriver.update(poller.interval, poller.timeout, poller.thread);

			// adjust running poller devices
			ArrayList<Integer> lsDevices = new ArrayList<>();
			for (NMSDevice1 d : poller.devices) {
				lsDevices.add(d.id);
			}

			ArrayList<Integer> lsAdded = new ArrayList<>();
			ArrayList<Integer> lsRemoved = new ArrayList<>();
			for (int device : lsDevices) {
				if (pollingDriver.getAgent(device) == null) {
					lsAdded.add(device);
				}
			}
			for (NMSAgentImpl agent : pollingDriver.getAgents()) {
				if (!lsDevices.contains(agent.dbId)) {
					lsRemoved.add(agent.dbId);
				}
			}

			if (lsAdded.size() != 0) {
				pollDevices(poller.id, ArrayHelper.toIntegerArray(lsAdded));
			}
			if (lsRemoved.size() != 0) {
				unpollDevices(poller.id, ArrayHelper.toIntegerArray(lsRemoved));
			}
		}

	}

	@Override
	public void deletePollers(String client, int[] pollers) {
		if (getClient(client) == null) return;

		ArrayList<Integer> lsDevices = new ArrayList<>();

		synchronized (ServerFrame.getDbDriver()) {
			// delete pollers
			for (int p : pollers) {
				if (ServerFrame.getDbDriver().deletePoller(p)) {
					// remove poller
					PollingDriver poller = getPollingDriver(p);
					if (poller == null) continue;

					// get to stop agents
					for (NMSAgentImpl agent : poller.getAgents()) {
						lsDevices.add(agent.dbId);
					}

					// remove polling driver
					removePollingDriver(p);
				}
			}
		}

		if (lsDevices.size() == 0) return;

		// broadcast unpollers
		trapReceiver.reset();

		ArrayList<NMSEventItemImpl> lsItems = new ArrayList<>();
		for (int i : lsDevices) {
			lsItems.add(new NMSEventItemImpl(null, i + ""));
		}
		addClientEvent(NMSClientEventImpl.TYPE.POLLING_REMOVE, new NMSEventItemsImpl(lsItems.toArray(new NMSEventItemImpl[0])), null);
	}

	@Override
	public NMSUser getUser(String client, int user) {
		if (getClient(client) == null) return null;

		NMSUser user1 = ServerFrame.getDbDriver().getUser(user);
		if (user1 == null) return null;
		user1.password = Encoder.getEncryption(user1.password);
		return user1;
	}

	@Override
	public NMSUser[] getUsers(String client) {
		if (getClient(client) == null) return null;

		NMSUser[] users = ServerFrame.getDbDriver().getUsers();
		if (users == null) return null;
		for (NMSUser u : users) {
			u.password = Encoder.getEncryption(u.password);
		}
		return users;
	}

	@Override
	public NMSUser1[] getUserList(String client) {
		if (getClient(client) == null) return null;

		NMSUser1[] users = ServerFrame.getDbDriver().getUserList();
		if (users == null) return null;
		return users;
	}

	@Override
	public void addUser(String client, NMSUser user) throws NMSException {
		if (getClient(client) == null) return;

		// decryption
		user.password = Encoder.getDecryption(user.password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(user.password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// check user existence
			for (NMSUser u : ServerFrame.getDbDriver().getUsers()) {
				if (user.name.equalsIgnoreCase(u.name)) {
					return;
				}
			}

			// add user
			ServerFrame.getDbDriver().addUser(user.name, user.password, user.description, user.division, user.phone, user.address, TimeHelper.getCurrentTime(), user.next);
		}
	}

	@Override
	public void setUser(String client, NMSUser user) throws NMSException {
		if (getClient(client) == null) return;

		// decryption
		user.password = Encoder.getDecryption(user.password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(user.password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// check existence of the user
			String password = null;
			for (NMSUser u : ServerFrame.getDbDriver().getUsers()) {
				if (u.id == user.id) {
					password = u.password;
				} else if (u.name.equalsIgnoreCase(user.name)) {
					return;
				}
			}

			// adjust values
			String modify = user.password.equals(password) ? user.modify : TimeHelper.getCurrentTime(); // password is not changed
			String lock = user.unlock != 1 && user.lock.length() != 0 ? user.lock : null; // unlock or lock

			// set user
			ServerFrame.getDbDriver().setUser(user.id, user.name, user.password, user.description, user.division, user.phone, user.address, modify, user.next, lock);

			NMSRole1[] roles = ServerFrame.getDbDriver().getUserRoles(user.id);
			if (roles == null) return;

			// get added roles
			ArrayList<Integer> lsRoles = new ArrayList<>();
			ArrayList<Integer> lsRoles1 = new ArrayList<>();

			for (NMSRole1 role : roles) {
				lsRoles.add(role.id);
			}
			for (NMSRole1 role : user.roles) {
				lsRoles1.add(role.id);
			}

			ArrayList<Integer> lsAdded = new ArrayList<>();
			ArrayList<Integer> lsRemoved = new ArrayList<>();

			for (Integer roleId : lsRoles1) {
				if (!lsRoles.contains(roleId)) {
					lsAdded.add(roleId);
				}
			}
			for (Integer roleId : lsRoles) {
				if (!lsRoles1.contains(roleId)) {
					lsRemoved.add(roleId);
				}
			}

			for (int roleId : lsAdded) {
				ServerFrame.getDbDriver().addUserRole(user.id, roleId);
			}
			for (int roleId : lsRemoved) {
				ServerFrame.getDbDriver().deleteUserRole(user.id, roleId);
			}
		}
	}

	@Override
	public void setUsers(String client, NMSUser[] users, boolean password) throws NMSException {
		if (getClient(client) == null) return;

		// decryption
		for (NMSUser u : users) {
			u.password = Encoder.getDecryption(u.password);
		}

		// check password format
		if (password && getConfig("userPassword").equals("1") && !checkPasswordCharacter(users[0].password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// set users
			for (NMSUser u : users) {
				NMSUser user1 = ServerFrame.getDbDriver().getUser(u.id);
				if (user1 == null) continue;

				String modify = !u.password.equals(user1.password) ? TimeHelper.getCurrentTime() : u.modify;
				String lock = u.unlock != 1 && u.lock.length() != 0 ? u.lock : null;
				ServerFrame.getDbDriver().setUser(u.id, u.name, u.password, u.description, u.division, u.phone, u.address, modify, u.next, lock);
			}
		}
	}

	@Override
	public void deleteUsers(String client, int[] users) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// delete users
			for (int userId : users) {
				String name = ServerFrame.getDbDriver().deleteUser(userId);
				if (name == null) continue;

				// disconnect the client in case who connected to the deleted user
				for (ClientSession c : getClients()) {
					if (c.username.equals(name)) {
						logout(c.id, Language.ClientActCodeLossConnection.id);
					}
				}
			}
		}
	}

	private boolean checkPasswordCharacter(String password) {
		if (password.length() < 8 || // less than 8 characters
		!Pattern.compile("[A-Z]").matcher(password).find() || // missing uppercase letters
		!Pattern.compile("[a-z]").matcher(password).find() || // missing lowercase letters
		!Pattern.compile("[0-9]").matcher(password).find() || // missing digit numbers
		!Pattern.compile("[^A-Za-z0-9]").matcher(password).find()) { // missing special characters
			return false;
		}
		return true;
	}

	@Override
	public void setUserPassword(String username, String password) throws NMSException {
		// decryption
		password = Encoder.getDecryption(password);

		// check password format
		if (getConfig("userPassword").equals("1") && !checkPasswordCharacter(password)) {
			throw new NMSException(ExceptionType.INVALID_INPUT);
		}

		synchronized (ServerFrame.getDbDriver()) {
			// set password
			ServerFrame.getDbDriver().setUserPassword(username, password);
		}
	}

	@Override
	public NMSUserSecurity getUserSecurity(String client) {
		if (getClient(client) == null) return null;

		String secure = getConfig("userSecure");
		String expire = getConfig("userExpire");
		String attempt = getConfig("userAttempt");
		String lockout = getConfig("userLockout");
		String password = getConfig("userPassword");
		String idleEnable = getConfig("userIdleEnable");
		String idle = getConfig("userIdle");

		NMSUserSecurity sec = new NMSUserSecurity();
		sec.secure = secure == null ? 0 : Integer.parseInt(secure);
		sec.expire = expire == null ? 0 : Integer.parseInt(expire);
		sec.attempt = attempt == null ? 0 : Integer.parseInt(attempt);
		sec.lockout = lockout == null ? 0 : Integer.parseInt(lockout);
		sec.password = password == null ? 0 : Integer.parseInt(password);
		sec.idleEnable = idleEnable == null ? 0 : Integer.parseInt(idleEnable);
		sec.idle = idle == null ? 0 : Integer.parseInt(idle);
		return sec;
	}

	@Override
	public void setUserSecurity(String client, NMSUserSecurity security) {
		if (getClient(client) == null) return;

		// get idle before changing db
		int idleEnable = Integer.parseInt(getConfig("userIdleEnable"));
		int idle = Integer.parseInt(getConfig("userIdle"));

		synchronized (ServerFrame.getDbDriver()) {
			// set configurations
			setConfig("userSecure", security.secure + "");
			setConfig("userExpire", security.expire + "");
			setConfig("userAttempt", security.attempt + "");
			setConfig("userLockout", security.lockout + "");
			setConfig("userPassword", security.password + "");
			setConfig("userIdleEnable", security.idleEnable + "");
			setConfig("userIdle", security.idle + "");
		}
		// inform the generic configuration modification request if user idle changed
		if (idleEnable != security.idleEnable || idle != security.idle) {
			NMSSystemEventImpl[] events = new NMSSystemEventImpl[] { new NMSSystemEventImpl(0, "", (security.idleEnable == 1 ? security.idle : 0) + "") };
			addClientEvent(NMSClientEventImpl.TYPE.LEGACY_MESSAGE, new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_USERIDLE_CHANGED, events), null);
		}
	}

	@Override
	public NMSRole getRole(String client, int role) {
		if (getClient(client) == null) return null;

		NMSRole role1 = ServerFrame.getDbDriver().getRole(role);
		if (role1 == null) return null;
		return role1;
	}

	@Override
	public NMSRole[] getRoles(String client) {
		if (getClient(client) == null) return null;

		NMSRole[] roles = ServerFrame.getDbDriver().getRoles();
		return roles;
	}

	@Override
	public NMSRole1[] getRoleList(String client) {
		if (getClient(client) == null) return null;

		NMSRole1[] roles = ServerFrame.getDbDriver().getRoleList();
		return roles;
	}

	@Override
	public void addRole(String client, NMSRole role) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check role existence
			for (NMSRole r : ServerFrame.getDbDriver().getRoles()) {
				if (r.name.equalsIgnoreCase(role.name)) {
					return;
				}
			}

			// add role
			ServerFrame.getDbDriver().addRole(role.name, role.description, role.privilege);
		}
	}

	@Override
	public void setRole(String client, NMSRole role) {
		if (getClient(client) == null) return;

		synchronized (ServerFrame.getDbDriver()) {
			// check existence
			for (NMSRole r : ServerFrame.getDbDriver().getRoles()) {
				if (r.id != role.id && r.name.equalsIgnoreCase(role.name)) {
					return;
				}
			}

			// set role
			ServerFrame.getDbDriver().setRole(role.id, role.name, role.description, role.privilege);

			// get existing users
			NMSUser1[] users = ServerFrame.getDbDriver().getRoleUsers(role.id);
			if (users != null) {
				for (NMSUser1 u1 : role.users) {
					boolean exist = false;
					for (NMSUser1 u2 : users) {
						if (u2.id == u1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addUserRole(u1.id, role.id);
				}
				for (NMSUser1 u1 : users) {
					boolean exist = false;
					for (NMSUser1 u2 : role.users) {
						if (u2.id == u1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteUserRole(u1.id, role.id);
				}
			}

			// get existing devices
			NMSDevice1[] devices = ServerFrame.getDbDriver().getRoleDevices(role.id);
			if (devices != null) {
				for (NMSDevice1 d1 : role.devices) {
					boolean exist = false;
					for (NMSDevice1 d2 : devices) {
						if (d2.id == d1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addRoleNode(role.id, d1.id);
				}
				for (NMSDevice1 d1 : devices) {
					boolean exist = false;
					for (NMSDevice1 d2 : role.devices) {
						if (d2.id == d1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteRoleNode(role.id, d1.id);
				}
			}

			// get existing nodes
			NMSRoleNode[] nodes = ServerFrame.getDbDriver().getRoleNodes(role.id);
			if (nodes != null) {
				for (NMSRoleNode n1 : role.nodes) {
					boolean exist = false;
					for (NMSRoleNode n2 : nodes) {
						if (n2.id == n1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().addRoleNode(role.id, n1.id);
				}
				for (NMSRoleNode n1 : nodes) {
					boolean exist = false;
					for (NMSRoleNode n2 : role.nodes) {
						if (n2.id == n1.id) {
							exist = true;
							break;
						}
					}
					if (exist) continue;
					ServerFrame.getDbDriver().deleteRoleNode(role.id, n1.id);
				}
			}
		}
	}

}
