package com.zaldatro.nms.tmf.impl;

import CosNotifyChannelAdmin.EventChannelHolder;

import common.Common_I;
import common.Common_IHolder;

import emsSession.EmsSession_IPackage.managerNames_THolder;
import emsSession.EmsSession_I_Tie;

import globaldefs.ExceptionType_T;
import globaldefs.ProcessingFailureException;

import java.util.Vector;

import session.Session_I;

/**
 * Single session shared by all logins. It holds the current client and caches one manager instance
 * per manager type.
 */
public class EmsSession_I_TieImpl extends EmsSession_I_Tie
{
	// session is register from client, session is null means client is done
	private Session_I assocaitedSession;
	private EmsSessionFactory_I_TieImp factory;
	private Vector<Common_I> vtManagers = new Vector<Common_I>();
	
	public EmsSession_I_TieImpl(EmsSessionFactory_I_TieImp emsFactory)
	{
		factory = emsFactory;
	}
	
	/*****************************************************************
	 * Get associated session from client, return null means client is dead,
	 * if not null then return a NmsSession_I instance
	 ****************************************************************/
	public Session_I getAssocaitedSession()
	{
		return assocaitedSession;
	}
	
	/*****************************************************************
	 * Register a Session_I interface (Associated with client)
	 ****************************************************************/
	public void setAssocaitedSession(Session_I assocaitedSession)
	{
		this.assocaitedSession = assocaitedSession;
	}
		
	// an operation required by NorthBound, but no use
	public void getEventChannel(EventChannelHolder eventChannel) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");		
	}
	
	@Override
	public void getManager(String managerName, Common_IHolder managerInterface) throws ProcessingFailureException 
	{
		Common_I manager = null;		
		// Lookup and creation happen under one lock, so concurrent calls receive the same instance
		// for each manager type.
		synchronized (vtManagers)
		{
			if (managerName.equals("EMS"))
			{
				manager = getCreatedManager(EMSMgr_I_TieImpl.class);
				if (manager == null) manager = new EMSMgr_I_TieImpl();
			}
			else if (managerName.equals("ManagedElement"))
			{
				manager = getCreatedManager(ManagedElementMgr_I_TieImpl.class);
				if (manager == null) manager = new ManagedElementMgr_I_TieImpl(factory);
			}
			else if (managerName.equals("PerformanceManagement"))
			{
				manager = getCreatedManager(PerformanceManagementMgr_I_TieImpl.class);
				if (manager == null) manager = new PerformanceManagementMgr_I_TieImpl(factory);
			}
			else
				throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "Manager " + managerName + " is not supported.");		
			// keep track of the created managers, one per manager type
			if (!vtManagers.contains(manager)) vtManagers.add(manager); 
		}
		
		managerInterface.value = manager;
	}
	
	private Common_I getCreatedManager(Class<?> type)
	{
		for (Common_I created : vtManagers)
		{
			// Matching uses the exact class, not instanceof, so a subclass would count as a
			// different manager type.
			if (created.getClass() == type) return created;
		}
		return null;
	}
	
	@Override
	public void getSupportedManagers(managerNames_THolder supportedManagerList) throws ProcessingFailureException 
	{
		// These names must match the branches in getManager.
		String[] list = new String[] { "EMS", "ManagedElement", "PerformanceManagement" };
		supportedManagerList.value = list;
	}
	
	@Override
	public void endSession() 
	{
		System.out.println("[Northbound Action]: client wants to end connection ..., closed and remove client.");
		// say "bye" to client, no further any operations, remove client
		assocaitedSession = null;
	}
	
	@Override
	public void ping() {} // nothing to do
}
