/*
 * Serves EMS-level manager operations for northbound clients, with no state of its own. Only
 * getEMS and getCapabilities return data: a fixed EMS record and a capability list naming getEMS.
 * Every other operation throws a ProcessingFailureException of type EXCPT_NOT_IMPLEMENTED and
 * leaves its holders untouched. Clients therefore see an exception instead of empty lists or
 * iterators.
 */
package com.zaldatro.nms.tmf.impl;

import common.CapabilityList_THolder;

import emsMgr.EMSMgr_I_Tie;
import emsMgr.EMS_T;
import emsMgr.EMS_THolder;

import globaldefs.ExceptionType_T;
import globaldefs.NameAndStringValue_T;
import globaldefs.NamingAttributesIterator_IHolder;
import globaldefs.NamingAttributesList_THolder;
import globaldefs.ProcessingFailureException;

import multiLayerSubnetwork.SubnetworkIterator_IHolder;
import multiLayerSubnetwork.SubnetworkList_THolder;

import notifications.EventIterator_IHolder;
import notifications.EventList_THolder;
import notifications.PerceivedSeverity_T;

import topologicalLink.TopologicalLinkIterator_IHolder;
import topologicalLink.TopologicalLinkList_THolder;
import topologicalLink.TopologicalLink_THolder;

public class EMSMgr_I_TieImpl extends EMSMgr_I_Tie
{
	public void getAllEMSAndMEActiveAlarms(String[] excludeProbCauseList, PerceivedSeverity_T[] excludeSeverityList, 
			int how_many, EventList_THolder eventList, EventIterator_IHolder eventIt) 
		throws ProcessingFailureException
	{
		// The holders are never filled; the caller gets only the not-implemented exception.
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getAllEMSSystemActiveAlarms(PerceivedSeverity_T[] excludeSeverityList, int how_many, EventList_THolder eventList, 
			EventIterator_IHolder eventIt) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getAllTopLevelSubnetworkNames(int how_many, NamingAttributesList_THolder nameList, 
			NamingAttributesIterator_IHolder nameIt) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getAllTopLevelSubnetworks(int how_many, SubnetworkList_THolder sList, SubnetworkIterator_IHolder sIt) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getAllTopLevelTopologicalLinkNames(int how_many, NamingAttributesList_THolder nameList, 
			NamingAttributesIterator_IHolder nameIt) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getAllTopLevelTopologicalLinks(int how_many, TopologicalLinkList_THolder topoList, 
			TopologicalLinkIterator_IHolder topoIt) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getEMS(EMS_THolder emsInfo) 
		throws ProcessingFailureException
	{
		// A new record is built on each call from fixed values. Its single name pair has the same
		// EMS value that getElements puts first in each managed element name.
		EMS_T info = new EMS_T();		
		info.name = new NameAndStringValue_T[] {new NameAndStringValue_T("EMS", "Acme/EMS")};
		info.userLabel = "EMS";
		info.nativeEMSName = "EMS";
		info.owner = "EMS";
		info.emsVersion = "v1.20";
		// Empty values are used instead of null, since a null string or array in a CORBA struct
		// cannot be marshalled.
		info.type = "";   
		info.additionalInfo = new NameAndStringValue_T[0]; // no additional info to client

		// The record reaches the client through the holder's value field, the CORBA out-parameter.
		emsInfo.value = info;
	}
	public void getTopLevelTopologicalLink(NameAndStringValue_T[] topoLinkName, TopologicalLink_THolder topoLink) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void getCapabilities(CapabilityList_THolder capabilities) 
		throws ProcessingFailureException
	{
		// The key is the scoped operation name. getEMS is the only entry because it is the one
		// query here that returns data.
		NameAndStringValue_T[] list = new NameAndStringValue_T[] { new NameAndStringValue_T("emsMgr::EMSMgr_I::getEMS", "Supported")};
		capabilities.value = list;
	}
	public void setNativeEMSName(NameAndStringValue_T[] objectName, String nativeEMSName) 
		throws ProcessingFailureException
	{
		// The setter is refused and nothing is stored, so names, owners and labels stay as getEMS
		// builds them.
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");		
	}
	public void setOwner(NameAndStringValue_T[] objectName, String owner) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
	public void setUserLabel(NameAndStringValue_T[] objectName, String userLabel, boolean enforceUniqueness) 
		throws ProcessingFailureException
	{
		throw new ProcessingFailureException(ExceptionType_T.EXCPT_NOT_IMPLEMENTED, "this operation is not supported.");
	}
}
