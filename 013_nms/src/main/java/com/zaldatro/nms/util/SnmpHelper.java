/*
 * Wraps one SnmpTarget that is configured from an agent's settings and then reused for every get,
 * get-next, bulk and set request, so init must run first. Reads come back as MibParameter pairs of
 * numbered OID and display string built by toMibValue. The whole-subtree and table readers pick a
 * v1 path using get-next or a v2 path using get-bulk, and tables are walked column by column from
 * an optional start index with an optional row limit.
 */
package com.zaldatro.nms.util;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.server.ServerFrame;

import java.util.ArrayList;
import java.util.Iterator;

public class SnmpHelper {
	
	/**
	 * Shared by every call, so a timeout set by setMibValues stays in effect for later requests.
	 */
	private final SnmpTarget snmpTarget=new SnmpTarget();
	
	public boolean init(NMSAgentImpl agent){
		int timeout=-1;
		try {
			// If the polling driver or its timeout cannot be obtained, returns false before any
			// target setting is changed.
			timeout=ServerFrame.getBroker().getPollingDriver(agent).getTimeout();
		} catch (Exception e) {
			return false;
		}
		//init the target parameters
		snmpTarget.setTargetHost(agent.ipAddress);
		snmpTarget.setTargetPort(agent.snmpPort);
		// A stored version 1 becomes 0, the value the readers treat as the v1 path.
		snmpTarget.setSnmpVersion(agent.version-1);
		snmpTarget.setCommunity(agent.readCommunity);
		snmpTarget.setWriteCommunity(agent.writeCommunity);
		snmpTarget.setTimeout(timeout);
		snmpTarget.setMaxRepetitions(agent.repetition);
		return true;
	}
	
	/**
	 * Values whose MIB syntax is named PhysAddress are formatted by the MIB layer with spaces
	 * turned to colons, so "00 1A 2B" becomes "00:1A:2B"; all others, including OIDs with no
	 * loaded node, use the variable's toString.
	 */
	private String toMibValue(SnmpVarBind varBind){
		SnmpOID oid=varBind.getObjectID();
		SnmpVar var=varBind.getVariable();
		String value=null;
		MibNode node=snmpTarget.getMibOperations().getMibNode(oid);
		if(node!=null){
			LeafSyntax syntax=node.getSyntax();
			if(syntax!=null){
				if(syntax.getName().equals("PhysAddress")){
					value=snmpTarget.getMibOperations().toString(var,oid).replace(" ", ":");
				}
			}
		}
		return value==null?var.toString():value;
	}
	
	/**
	 * Treats the index as a dotted number and subtracts one with borrowing: "3.5" gives "3.4",
	 * "3.0" gives "2.2147483647". Table walks send get-next from this predecessor so the start row
	 * comes back first. An all-zero index is returned unchanged; null or a non-numeric part gives
	 * null, starting each column at its top.
	 */
	private String getIndexPrevious(String index){
		if(index==null){
			return null;
		}
		try {
			String[] elements=index.split("\\.");
			int[] digits=new int[elements.length];
			for(int i=0;i<digits.length;i++){
				digits[i]=Integer.parseInt(elements[i]);
			}
			
			boolean allZero=true;
			for(int i=0;i<digits.length;i++){
				if(digits[i]!=0){
					allZero=false;
					break;
				}
			}
			if(allZero){
				return index;
			}

			for(int i=digits.length-1;i>=0;i--){
				if(--digits[i]<0){
					digits[i]=Integer.MAX_VALUE;
				}else {
					break;
				}
			}
			String newIndex="";
			for(int i=0;i<digits.length;i++){
				newIndex+=(i==0?digits[i]:("."+digits[i]));
			}
			return newIndex;
			
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * True only for strict descendants: the appended dot keeps "1.3.6.1.20" from matching
	 * "1.3.6.1.2".
	 */
	public static boolean isSubOid(String origin,String oid){
		return oid.startsWith(origin+".");
	}
	
	public MibNode getMibNode(String oid){
		// Strips trailing components until a known MIB node is found. An OID with no dot ends
		// the search with null.
		while(oid.length()!=0){
			MibNode node=snmpTarget.getMibOperations().getMibNode(oid);
			if(node!=null){
				return node;
			}
			else{
				int dot=oid.lastIndexOf(".");
				oid=dot<0 ? "" : oid.substring(0,dot);
			}
		}
		return null;
	}
	
	/**
	 * One plain get for all OIDs; an empty input or failed request gives null.
	 */
	public MibParameter[] getMibValues(String[] oids){
		if(oids.length==0){
			return null;
		}
		snmpTarget.setObjectIDList(oids);
		SnmpVarBind[] varBinds=snmpTarget.snmpGetVariableBindings();
		if(varBinds==null){
			return null;
		}
		ArrayList<MibParameter> lsParams=new ArrayList<MibParameter>();
		
		for (SnmpVarBind varBind : varBinds) {
			String oid=varBind.getObjectID().toString();
			String value=toMibValue(varBind);
			lsParams.add(new MibParameter(oid,value));
		}
		return lsParams.toArray(new MibParameter[0]);
	}
	
	public MibParameter[] getAllMibValues(MibNode node){
		if(snmpTarget.getSnmpVersion()==0){
			return getAllMibValuesV1(node);
		}else{
			return getAllMibValuesV2(node);
		}
	}
	
	private MibParameter[] getAllMibValuesV1(MibNode node){
		// Tables, and entries mapped to their parent table, are walked whole: no start index, and
		// count 0 means no row limit.
		if(node.isTable()){
			return this.getMibTableValuesV1(node, null, 0);
		}else if(node.isTableEntry()){
			return getMibTableValuesV1(node.getParent(), null, 0);
		}else{
			snmpTarget.setObjectID(node.getNumberedOIDString());
			SnmpVarBind[][] allVarBinds=snmpTarget.snmpGetAllVariableBindings();
			if(allVarBinds==null){
				// A null result with error code 0 is an empty subtree; any other error gives null.
				if(snmpTarget.getErrorCode()==0){
					allVarBinds=new SnmpVarBind[0][0];
				}else{
					return null;
				}
			}
			
			ArrayList<MibParameter> lsParameters=new ArrayList<MibParameter>();
			for (SnmpVarBind[] varBinds : allVarBinds) {
				for (SnmpVarBind varBind : varBinds) {
					String oid=varBind.getObjectID().toString();
					String value=toMibValue(varBind);
					lsParameters.add(new MibParameter(oid,value));
				}
			}
			return lsParameters.toArray(new MibParameter[0]);
		}
	}
	private MibParameter[] getAllMibValuesV2(MibNode node){
		if(node.isTable()){
			return this.getMibTableValuesV2(node, null, 0);
		}else if(node.isTableEntry()){
			return getMibTableValuesV2(node.getParent(), null, 0);
		}else{
			ArrayList<MibParameter> lsParams=new ArrayList<MibParameter>();
			String nodeOid=node.getNumberedOIDString();
			
			String bulkOid=nodeOid;
			while(bulkOid!=null){
				snmpTarget.setObjectID(bulkOid);
				SnmpVarBind[][] allVarBinds=snmpTarget.snmpGetBulkVariableBindings();
				if(allVarBinds==null){
					return null;
				}
				// Bulk results are paged: the last OID still inside the subtree seeds the next
				// request. The first OID outside it, or a repeat of the previous OID, ends the walk.
				String prevOid=bulkOid;
				for(int i=0;i<allVarBinds[0].length;i++){
					String oid=allVarBinds[0][i].getObjectID().toString();
					String value=toMibValue(allVarBinds[0][i]);
					if(!isSubOid(nodeOid,oid)||oid.equals(prevOid)){
						bulkOid=null;
						break;
					}
					prevOid=oid;
					lsParams.add(new MibParameter(oid,value));
					if(i==allVarBinds[0].length-1){
						bulkOid=oid;
					}
				}
			}
			return lsParams.toArray(new MibParameter[0]);
		}
	}
	
	public MibParameter[] getMibTableValues(MibNode node,String start,int count){
		if(snmpTarget.getSnmpVersion()==0){
			return getMibTableValuesV1(node, start, count);
		}else{
			return getMibTableValuesV2(node, start, count);
		}
	}
	
	/**
	 * Walks the table with one get-next per row. lsNodeOids holds each column's prefix from the
	 * entry's children, lsOids the position reached in each live column; the two stay
	 * index-aligned for each request.
	 */
	private MibParameter[] getMibTableValuesV1(MibNode node,String start,int count){
		if(!node.isTable()){
			return null;
		}
		//init current row list
		String newIndex=getIndexPrevious(start);
		ArrayList<String> lsNodeOids=new ArrayList<String>();
		for(Object child : ((MibNode)node.getChildList().firstElement()).getChildList()){
			lsNodeOids.add(((MibNode)child).getNumberedOIDString());
		}
		
		ArrayList<String> lsOids=new ArrayList<String>();
		for (String oid : lsNodeOids) {
			if(newIndex!=null){
				oid+="."+newIndex;
			}
			lsOids.add(oid);
		}
		ArrayList<MibParameter> lsParams=new ArrayList<MibParameter>();
		int counter=0;
		while(true){
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[] varBinds=snmpTarget.snmpGetNextVariableBindings();
			if(varBinds==null){
				return null;
			}
			// Needs one varbind per live column; any other length aborts with null.
			if(varBinds.length!=lsNodeOids.size()){
				return null;
			}
			lsOids.clear();
			for(int i=0;i<lsNodeOids.size();i++){
				String nodeOid=lsNodeOids.get(i);
				String oid=varBinds[i].getObjectID().toString();
				String value=toMibValue(varBinds[i]);
				if(isSubOid(nodeOid,oid)){
					lsParams.add(new MibParameter(oid,value));
					lsOids.add(oid);
				}else{
					// Marks an exhausted column null rather than removing it, so indices still
					// match varBinds in this loop; it is removed at the end of the round.
					lsNodeOids.set(i,null);
				}
			}
			// count limits rows; 0 means unlimited, and count 2 stops after the second round.
			if(count!=0){
				counter++;
				if(counter>=count){
					break;
				}
			}
			if(lsOids.size()==0){
				break;
			}
			for(Iterator<String> it=lsNodeOids.iterator();it.hasNext();){
				if(it.next()==null){
					it.remove();
				}
			}
		}
		return lsParams.toArray(new MibParameter[0]);
	}
	
	/**
	 * Same walk using get-bulk: allVarBinds[i][j] is repetition j of column i, read row by row,
	 * and the last repetition of each live column seeds the next request.
	 */
	private MibParameter[] getMibTableValuesV2(MibNode node,String start,int count){
		if(!node.isTable()){
			return null;
		}
		//init current row list
		String newIndex=getIndexPrevious(start);
		ArrayList<String> lsNodeOids=new ArrayList<String>();
		for(Object child : ((MibNode)node.getChildList().firstElement()).getChildList()){
			lsNodeOids.add(((MibNode)child).getNumberedOIDString());
		}
		
		ArrayList<String> lsOids=new ArrayList<String>();
		for (String oid : lsNodeOids) {
			if(newIndex!=null){
				oid+="."+newIndex;
			}
			lsOids.add(oid);
		}
		
		ArrayList<MibParameter> lsParameters=new ArrayList<MibParameter>();
		int counter=0;
		while(true){
			snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
			SnmpVarBind[][] allVarBinds=snmpTarget.snmpGetBulkVariableBindings();
			if(allVarBinds==null){
				return null;
			}
			if(allVarBinds.length!=lsNodeOids.size()){
				return null;
			}
			lsOids.clear();
			lp:for(int j=0;j<allVarBinds[0].length;j++){
				for(int i=0;i<allVarBinds.length;i++){
					String nodeOid=lsNodeOids.get(i);
					if(nodeOid==null){
						continue;
					}
					String oid=allVarBinds[i][j].getObjectID().toString();
					String value=toMibValue(allVarBinds[i][j]);
					if(isSubOid(nodeOid,oid)){
						lsParameters.add(new MibParameter(oid,value));
						if(j==allVarBinds[0].length-1){
							lsOids.add(oid);
						}
					}else{
						lsNodeOids.set(i,null);
					}
				}
				// count spans all bulk requests; clearing lsOids ends the outer loop even while
				// columns remain.
				if(count!=0){
					if(++counter>=count){
						lsOids.clear();
						break lp;
					}
				}
			}
			if(lsOids.size()==0){
				break;
			}
			for(Iterator<String> it=lsNodeOids.iterator();it.hasNext();){
				if(it.next()==null){
					it.remove();
				}
			}
		}
		return lsParameters.toArray(new MibParameter[0]);
	}
	
	/**
	 * A timeout of 0 or less keeps the current one. Values pair with OIDs by position; a null
	 * result or any exception gives false.
	 */
	public boolean setMibValues(MibParameter[] parameters,int timeout){
		if(timeout>0){
			snmpTarget.setTimeout(timeout);
		}
		ArrayList<String> lsOids=new ArrayList<String>();
		ArrayList<String> lsValues=new ArrayList<String>();
		for (MibParameter param : parameters) {
			lsOids.add(param.oid);
			lsValues.add(param.value);
		}
		snmpTarget.setObjectIDList(lsOids.toArray(new String[0]));
		try {
			if(snmpTarget.snmpSetList(lsValues.toArray(new String[0]))==null){
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	
	public static class MibParameter{
		public String oid;
		public String value;
		
		public MibParameter(String oid,String value){
			this.oid=oid;
			this.value=value;
		}
		
		@Override
		public String toString() {
			return oid+":"+value;
		}
	}
}
