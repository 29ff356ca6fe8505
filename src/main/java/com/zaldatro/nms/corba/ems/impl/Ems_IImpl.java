/*
 * Logs in management clients and keeps each logged-in EmsManager_IImpl servant in a synchronized
 * list. getEmsManager checks the credentials and the broker, then activates and adds a servant.
 * logout and checkConnection remove servants, deactivate them and report the logout to the broker;
 * clear deactivates all of them without reporting. The loops hold the list's lock because a
 * synchronized list's iterator is not guarded by itself.
 */
package com.zaldatro.nms.corba.ems.impl;

import com.zaldatro.nms.corba.ems.EmsManager_I;
import com.zaldatro.nms.corba.ems.EmsManager_IHelper;
import com.zaldatro.nms.corba.ems.Ems_IPOA;
import com.zaldatro.nms.corba.ems.Exception_T;
import com.zaldatro.nms.corba.ems.FailureException;
import com.zaldatro.nms.corba.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ClientSession;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.Encoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Ems_IImpl extends Ems_IPOA {

	private final List<EmsManager_IImpl> lsManagers;

	public Ems_IImpl() {
		this.lsManagers = Collections.synchronizedList(new ArrayList<EmsManager_IImpl>());
	}

	public int getManagerCount() {
		return lsManagers.size();
	}

	/**
	 * Copies each manager's id, user, host and timestamp into a snapshot array, so callers never
	 * touch the live list.
	 */
	public ClientSession[] getClientSession() {
		ArrayList<ClientSession> ls = new ArrayList<ClientSession>();
		synchronized (lsManagers) {
			for (EmsManager_IImpl m : lsManagers) {
				ls.add(new ClientSession(m.getId(), m.getUsername(), m.getHost(), m.getTimestamp()));
			}
		}
		return ls.toArray(new ClientSession[0]);
	}

	public void clear() {
		synchronized (lsManagers) {
			for (EmsManager_IImpl m : lsManagers) {
				CorbaOperator.deactivate(m);
			}
			lsManagers.clear();
		}
	}

	/**
	 * Drops managers that report an idle timeout; it.remove() is used because removing through the
	 * list during the loop would break the iteration.
	 */
	public void checkConnection() {
		synchronized (lsManagers) {
			Iterator<EmsManager_IImpl> it = lsManagers.iterator();
			while (it.hasNext()) {
				EmsManager_IImpl m = it.next();
				if (m.isIdleTimeout()) {
					CorbaOperator.deactivate(m);
					it.remove();
					ServerFrame.getBroker().logout(m.getUsername(), m.getHost(), Language.ClientActCodeLogoutIdle.id);
				}
			}
		}
	}

	/**
	 * remove returns false for a manager that is already gone, so a repeated logout neither
	 * deactivates it twice nor logs it twice.
	 */
	public void logout(EmsManager_IImpl manager) {
		if (lsManagers.remove(manager)) {
			CorbaOperator.deactivate(manager);
			ServerFrame.getBroker().logout(manager.getUsername(), manager.getHost(), Language.ClientActCodeLogout.id);
		}
	}

	@Override
	public EmsManager_I getEmsManager(String username, String password) throws FailureException {
		NMSBrokerImpl broker = ServerFrame.getBroker();
		if (broker == null) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, "No broker");
		}
		DbData.DbDataClient user = ServerFrame.getDbDriver().getUserByName(username);
		// Accepts the password only if it matches, ignoring case, what Encoder.encodeMD5 returns
		// for the stored password.
		if (user == null || !password.equalsIgnoreCase(Encoder.encodeMD5(user.password))) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED,
					"The username or password is incorrect.");
		}
		String host = "nbi";
		// A non-null result from the broker is its refusal message, which is passed back to the
		// client.
		String msg = broker.login(username, host);
		if (msg != null) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, msg);
		}
		EmsManager_IImpl manager = new EmsManager_IImpl(user.dbId, username, host,
				user.getPrivilege());
		lsManagers.add(manager);
		ServerFrame.getFrame().updateUserStatus();
		return EmsManager_IHelper.narrow(CorbaOperator.servantToReference(manager));
	}

}
