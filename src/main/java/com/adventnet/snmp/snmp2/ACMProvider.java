/*
 * Keeps a registry that maps access control model numbers to class names and creates one instance
 * per registered model by reflection. registerAccessControlModel must come before initACM, which
 * looks up the class name, instantiates it with its no-argument constructor and caches it.
 * unRegisterAccessControlModel drops both the name and any cached instance.
 */
package com.adventnet.snmp.snmp2;

import java.util.Hashtable;

public class ACMProvider
{
	Hashtable providerTable = new Hashtable();
	Hashtable ACMTable =      new Hashtable();

	ACMProvider()
	{
	}

	//Get the SecurityModelObj from ACMTable which has the entries of
	//accessControlModel and its initiated objects

	public Object getAccessControlModel(int accessControlModel)
	{
		return ACMTable.get(getInteger(accessControlModel));
	}

	//Get the class name for the given accessControlModel
	//providerTable keeps the registed entries of access control models and its class name

	public String getClassName(int accessControlModel)
	{
		return(String) providerTable.get(getInteger(accessControlModel));
	}

	/**
	 * Boxes the model number so both Hashtables can key on it; Integer equality is by value, so
	 * separately boxed numbers find the same entry.
	 */
	private Integer getInteger(int acm)
	{
		return new Integer(acm);
	}

	public Object initACM(int acm) throws SnmpException
	{
		Object ACMObj=null;

		if(ACMTable.get(getInteger(acm))!=null)
			throw new SnmpException("Security Model Table Object already created ");

		try
		{
			ACMObj   = Class.forName(getClassName(acm)).newInstance();
			ACMTable.put(getInteger(acm),ACMObj);
			return ACMObj;
		}
		catch(ClassNotFoundException e)
		{
			throw new SnmpException("could not create the ACM "+e);
		}
		catch(InstantiationException e)
		{
			throw new SnmpException("could not create the ACM "+e);
		}
		catch(IllegalAccessException e)
		{
			throw new SnmpException("could not create the ACM "+e);
		}
	}

	public boolean isSupportedAccessControlModel(int accessControlModel)
	{
		if (providerTable.get(getInteger(accessControlModel))==null)
			return false;

		return true;
	}

	public boolean registerAccessControlModel(int accessControlModel, String className)
	{
		Integer key = getInteger(accessControlModel);

		// An existing registration is never overwritten; a second call for the same number returns
		// false.
		if(providerTable.get(key)==null)
		{
			providerTable.put(key,className);
			return true;
		}

		return false;
	}

	public boolean unRegisterAccessControlModel(int accessControlModel)
	{
		Integer key = getInteger(accessControlModel);

		// Returns false without touching ACMTable when the number was never registered.
		if( ((String)providerTable.remove(key))==null)
			return false;

		ACMTable.remove(key);
		return true;
	}
}
