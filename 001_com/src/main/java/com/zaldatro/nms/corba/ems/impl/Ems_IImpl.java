/*
 * Hands out the EMS manager only to a caller that proves it knows the admin password, and only
 * while a broker is running. The manager servant is activated once, when the instance's field
 * initializes, and every successful call returns that same reference.
 */
package com.zaldatro.nms.corba.ems.impl;

import com.zaldatro.nms.corba.ems.EmsManager_I;
import com.zaldatro.nms.corba.ems.EmsManager_IHelper;
import com.zaldatro.nms.corba.ems.Ems_IPOA;
import com.zaldatro.nms.corba.ems.Exception_T;
import com.zaldatro.nms.corba.ems.FailureException;
import com.zaldatro.nms.corba.servant.Impl.NMSBrokerImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.Encoder;

public class Ems_IImpl extends Ems_IPOA {
	EmsManager_I emsManager = EmsManager_IHelper.narrow(CorbaOperator.servantToReference(new EmsManager_IImpl()));

	@Override
	public EmsManager_I getEmsManager(String password) throws FailureException {
		NMSBrokerImpl broker = ServerFrame.getBorker();
		if (broker == null) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, "No broker");
		}
		DbData.DbDataClient client = ServerFrame.getDbDriver().getUserByName("admin");

		// the caller sends the MD5 hash of the admin password
		if (client == null || !Encoder.encodeMD5(client.password).equalsIgnoreCase(password)) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, "Wrong password");
		}

		// The stored plain password goes to the broker, not the caller's hash. A null result means
		// the login was accepted, and any other string is passed back as the failure reason.
		String msg = broker.loginEms(client.password);
		if (msg != null) {
			throw new FailureException(Exception_T.EXCEPTION_ACCESS_DEINED, msg);
		}
		return this.emsManager;
	}

	@Override
	public void ping() {
	}

}
