package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.applet.Applet;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SnmpRequestServer extends the SnmpServer class and enables a simple way
 * to perform SNMP Operations(Get, GetNext, Set, GetBulk) on the specified remote agent.
 * The class allows fetching the results asynchronously and also by polling.
 * @see SnmpServer
 * @see ResultListener
 */
public class SnmpRequestServer extends SnmpServer implements RequestListener,SnmpClient,VetoableChangeListener,CustomizerTemplate
{
    
    public SnmpRequestServer(){
        super();
    }
    /**
    * Creates a SNMPRequestServer with the specified port and community
    */
    public SnmpRequestServer(int port,String community){
        super(port,community);
    }
    /**
     * Creates an SnmpRequestServer with the specified port and protocol options
     */
    public SnmpRequestServer(int port,ProtocolOptions ps){
        super(port,ps);
    }
    
    /**
     * Creates a SNMPRequestServer with the specified port and community from the specified Applet context
     */
    public SnmpRequestServer(Applet applet,int port,String communitystring){
        super(applet,port,communitystring);
    }
    /**
     * Creates a SNMPRequestServer  from the specified Applet context
     */
    public SnmpRequestServer(Applet applet){
        super(applet);
    }
    
    /**
     * Loads MIB modules from the specified location.
     * The argument mibpath should be a comma separated list of mib files that have to be loaded.
     */
    public void loadMibs(String mibpath) throws MibException,IOException,FileNotFoundException{
        super.loadMibs(mibpath);
    }
    
    /**
     * Allows subscribing to Request Results as SNMP Operations are performed asynchronously.
     * @param rl The ResultListener instance.
     * @see ResultListener,ResultEvent
     */
    public void addResultListener(ResultListener rl){
        listeners.addElement(rl);
        // The server registers as an SnmpClient only when the first listener is added, and only if
        // a session exists. The contains check prevents a second registration.
        if(listeners.size() == 1 && session != null) {
            if(session.getSnmpClients() == null || !session.getSnmpClients().contains(this)) {
                session.addSnmpClient(this);
                session.setCallbackthread(true);
                
            }
            
        }
    }
    /**
     * Removes a registered ResultListener instance
     * @param rl The ResultListener instance.
     * @see ResultListener,ResultEvent
     */
    public void removeResultListener(ResultListener rl){
        listeners.removeElement(rl);
        // listeners may hold the same listener more than once, and removeElement drops one copy
        // per call. The client is unregistered only after the last copy is removed.
        if(listeners.size() == 0 && session != null)  {
            session.removeSnmpClient(this);
        }
    }
    
    public void addSnmpPropertyListener(SnmpPropertyListener pl){
        propertylisteners.addElement(pl);
    }
    public void removeSnmpPropertyListener(SnmpPropertyListener pl){
        propertylisteners.removeElement(pl);
    }
    public void deSerializeUSM(){
        engineTable.deSerialize();
        usmTable.deSerialize();
    }
    public boolean authenticate(SnmpPDU SnmpPDU,String string){
        return true;
    }
    /**
     * Processes the Responses received on SnmpRequestServer.
     */
    public boolean callback(SnmpSession session,SnmpPDU pdu,int reqid){
        // Only responses to requests sent through sendSNMPRequest(SnmpPDU) are handled. Unknown
        // ids return false, and all other ids return true.
        boolean removed = false;
        // Requests are keyed by the decimal string of the request id, the same form used when they
        // are stored.
        SnmpPDU req = (SnmpPDU)requests.get(String.valueOf(reqid));
        if( req == null) return false ;
        InetAddress inetaddr = req.getAddress();
        if (inetaddr != null ) {
            String addr = inetaddr.getHostAddress();
            // requests to broadcast-like addresses may get several responses, so they are kept until timeout
            if (!addr.endsWith("255")&&!((addr.startsWith("1")||addr.startsWith("0"))&&addr.endsWith(".0")))
            {
                requests.remove(String.valueOf(reqid));
                removed = true;
            }
        }
        if(pdu != null){
            genEvent(pdu);
        }
        else{
            // A null pdu ends the request, so an entry kept for further responses is dropped here
            // as well.
            if(removed == false) requests.remove(String.valueOf(reqid));
            // A null pdu is reported with the same code that genTimeoutEvent uses when no error is
            // already set.
            errorCode = 22;
            error = ErrorMessages.getErrorString(errorCode);
            genTimeoutEvent(req);
        }
        return true;
    }

    public void debugPrint(String message){
        System.err.println(message);
    }

    /**
     * Generates Result event when timeout happens.
     */
    protected void genTimeoutEvent(SnmpPDU req_pdu){
        // destinations maps request ids to the listener named in addRequest. Requests without an
        // entry go to the SnmpServer default handling.
        ResultListener rl =(ResultListener) destinations.get(String.valueOf(req_pdu.getReqid()));
        if(rl == null){ //default
            super.genTimeoutEvent(req_pdu);
            return;
        }
        // This flag only affects requests that have a destination listener. The default path above
        // is not affected.
        if(!sendTimeoutEvents) return;
        
        // An error message already recorded is reported as it is. The timeout message is used only
        // when no error has been set.
        if(error == null){
            errorCode = 22;
            error = ErrorMessages.getErrorString(errorCode);
        }
        rl.setResult(new ResultEvent(this,req_pdu,error));
    }
    
    // =============== Handle Requests from here ===================== //
    /**
     * Generates Result event when reponse arrives.
     */
    protected void genEvent(SnmpPDU pdu){
        ResultListener rl =(ResultListener) destinations.get(String.valueOf(pdu.getReqid()));
        if(rl == null){ //default
            super.genEvent(pdu);
            return;
        }
        Object dval = null;
        
        SnmpVar var = null;
        SnmpOID oid = null;
        Object attr = null;
        
        // A destination listener is notified only while at least one listener is registered
        // through addResultListener.
        if(listeners.size() == 0) {
            return;
        }
        if(pdu != null){
            // Only the first binding is turned into a typed result. The full pdu still reaches the
            // listener through the ResultEvent.
            SnmpVarBind vb = pdu.getVariableBinding(0);
            if(vb != null && vb.getVariable()!= null){
                var = vb.getVariable();
                dval = var.toValue();
                oid = vb.getObjectID();
            }
        }
        // setResult is always called before any typed result, and it is the only call made when
        // the first binding has no value.
        rl.setResult(new ResultEvent(this,pdu));
        
        if(dval != null){
            if(dval instanceof Integer){
                rl.setNumericResult(((Integer) dval).intValue());
                return;
            }
            else if(dval instanceof Long){
                // The cast keeps the low 32 bits, so 3000000000 arrives as -1294967296.
                rl.setNumericResult((int)((Long) dval).longValue());
                return;
            }
            else{
                // Values that are neither Integer nor Long are delivered as a string that
                // MibOperations formats with the binding's OID.
                rl.setStringResult(mibOps.toString(var,oid));
            }
        }
    }
    
    
    // --------------- VARIABLE BINDINGS SECTION FOR GET/GETNEXT/GETBULK,SET  Request ----------------------- //
    
    /**
     * Adds an OID string to the list of OIDs that has to be used for the next SNMP request.
     * @param oid the OID to be added.
     */
    public int addObjectID(String oid){
        // The array grows by one element on each call by copying. The returned index is the
        // position to use with setObjectID(int,String): 0 for the first call, then 1, and so on.
        if(oidList == null){
            oidList = new SnmpOID[1];
            oidList[0] = mibOps.getSnmpOID(oid);
        }
        else{
            SnmpOID oldList[] = oidList;
            oidList = new SnmpOID[oldList.length +1];
            System.arraycopy(oldList,0,oidList,0,oldList.length);
            oidList[oldList.length ] = mibOps.getSnmpOID(oid);
        }
        return ((oidList.length) - 1) ;  //returns the index from where it has to be set
    }
    
    /**
     * Adds an SnmpOID to the list of OIDs that has to be used for the next SNMP request.
     * @param snmpoid the OID to be added.
     */
    public int addSnmpOID(SnmpOID snmpoid){
        if(oidList == null){
            oidList = new SnmpOID[1];
            oidList[0] = snmpoid;
        }
        else{
            SnmpOID oldList[] = oidList;
            oidList = new SnmpOID[oldList.length +1];
            System.arraycopy(oldList,0,oidList,0,oldList.length);
            oidList[oldList.length ] = snmpoid;
            
        }
        return ((oidList.length) - 1) ; //returns the index from where it has to be set
    }
    
    /**
     * Gets the OID at the given position of the OID list in String format.
     */
    public String getObjectID(int position){
        // position must be between 0 and length-1. Any other value throws
        // ArrayIndexOutOfBoundsException.
        if(oidList == null) return null;
        return mibOps.toString(oidList[position]);
    }
    /**
     * Gets the first OID of the OID list in String format.
     */
    public String getObjectID(){
        // An empty string is returned here when there is no list, while getObjectID(int) returns
        // null.
        if(oidList == null)return "";
        // isName is decided by setObjectID(String), so the name form is returned only when the
        // caller last gave a name.
        if(isName){
            return mibOps.toString(oidList[0]);
        }
        else
            return oidList[0].toString();
    }
    /**
     * sets the OID string to be used for the next SNMP Request.
     * @oid the string representing the OID to be used.
     */
    public void setObjectID(String oid){
        SnmpOID tempoid = mibOps.getSnmpOID(oid);
        // If the OID cannot be resolved, isName is left unchanged and null becomes the single
        // entry.
        if(tempoid != null ) {
            // If the input appears inside the resolved OID's string form, it is treated as numeric
            // input.
            if(tempoid.toString().indexOf(oid) != -1) isName = false;
            else  isName = true;
        }
        // When the list is already exactly this OID, nothing changes and no event is fired.
        if( (oidList != null) &&  (oidList.length == 1 ) && (oidList [0] != null ) && (oidList [0].equals(tempoid))) {
            return ;
        }
        // This drops any OIDs that were added through addObjectID.
        oidList = new SnmpOID[1];  //clear the existing
        oidList[0] = tempoid; 
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.OBJECTID,oidList[0]);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * sets the OID string at the given position of the OID list.
     * @oid the string representing the OID to be used.
     */
    public void setObjectID(int position,String oid){
        if(oidList == null)return;
        // Positions outside the list are ignored. No property event is fired here.
        if(position < oidList.length)
            oidList[ position ] = mibOps.getSnmpOID(oid);
    }
    /**
     * Returns the OIDs of the OID list as strings.
     */
    public String[] getObjectIDList(){
        if(oidList == null) return null;
        String oids[] = new String[oidList.length];
        for(int i=0; i < oidList.length ; i++){
            oids[i] = mibOps.toString(oidList[i]);
        }
        return oids;
    }
    /**
     * Sets the list of OIDs that has to be used for the next SNMP request.
     * @param oids the list of OIDs to be used.
     */
    public void setObjectIDList(String[] oids){
        if(oids == null){
            oidList = null;
            return;
        }
        // Each string is resolved separately. Unlike setObjectID(String), this fires no event and
        // leaves isName unchanged.
        oidList = new SnmpOID[oids.length];
        for(int i=0; i < oidList.length; i++){
            oidList[i] = mibOps.getSnmpOID(oids[i]);
        }
    }
    /**
     * Gets the first snmpObject identifier of the OID list.
     */
    public SnmpOID getSnmpOID(){
        if( oidList == null) return null;
        return oidList[0];
    }
    
    /**
     * Sets the given snmpObject identifier as the only entry of the OID list.
     */
    public void setSnmpOID(SnmpOID oid){
        // No event is fired, and isName is left as it was.
        oidList = new SnmpOID[1];
        oidList[0] = oid;
    }
    public SnmpOID[] getSnmpOIDList(){
        // This is the internal array itself, so changes made by the caller affect later requests.
        return oidList;
    }
    public void setSnmpOIDList(SnmpOID[] oids){
        // The caller's array is stored as it is, not copied.
        oidList = oids;
    }
    
    // -------------------Session Configuration Section  ----------------------------- //
    /**
     * Returns the target host.
     */
    public String getTargetHost(){
        return targetHost;
    }
    /**
     * Sets the target host.
     * @param host the string representing the name/IP address of the target host.
     */
    public void setTargetHost(String host){
        // A null current host always counts as a change, so setting null again still fires an
        // event.
        if( (targetHost != null ) &&  (targetHost.equals(host) )) return;
        targetHost = host;
        String value = targetHost;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.HOSTNAME,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    
    /**
     * Returns the SNMP port that is in use.
     */
    public int getTargetPort(){
        return port;
    }
    /**
     * Sets the SNMP port that is to be used.
     * @param portno specifies the port that is to be used.
     */
    public void setTargetPort(int portno){
        if(port != portno){
            port = portno;
        }
        else return;
        Integer value = new Integer(port);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PORT,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the read community that is to be used for read access requests.
     */
    public String getCommunity(){
        return community;
    }
    /**
     * Sets the community string that is to be used for the Snmp request.
     * @see setWriteCommunity
     * @see getWriteCommunity
     */
    
    public void setCommunity(String ccommunity){
        if((community != null) && ( community.equals(ccommunity) )) return;
        this.community= ccommunity;
        String value = community;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.COMMUNITY,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    
    /**
     * Gets the write community used by the server.
     */
    public String getWriteCommunity(){
        return writeCommunity;
    }
    /**
     * Sets the write community used by the server.
     * @see getWriteCommunity
     * @see setWriteCommunity
     */
    public void setWriteCommunity(String sCommunity){
        if((writeCommunity != null) && ( writeCommunity.equals(sCommunity) )) return ;
        this.writeCommunity= sCommunity;
        
        String value = this.writeCommunity;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.WRITECOMMUNITY,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    
    /**
     * Gets the timeout to be used for SnmpRequests.
     * @return timeout the timeout value in the seconds.
     */
    public int getTimeout(){
        // The stored value is in milliseconds, and integer division truncates it, so 1500 reads as
        // 1.
        return timeout/1000;
    }
    
    /**
     * Sets the timeout value to be used for SnmpRequests.
     * @param timeout the timeout value in the seconds.
     */
    public void setTimeout(int timeout){
        // The value is stored in milliseconds: setTimeout(5) stores 5000. The event carries the
        // seconds value.
        if(this.timeout != timeout*1000){
            this.timeout = timeout*1000;
        }
        else return ;
        
        Integer value = new Integer(timeout);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.TIMEOUT,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the value for the numer of Retries in case of timeouts.
     * @return retries the number of retries
     * @see setRetries
     */
    public int getRetries(){
        return retries;
    }
    /**
     * Specifies the number of retries in case of timeouts.
     * @param retries the number of retries(integer value)
     */
    public void setRetries(int retries){
        if(retries != this.retries){
            this.retries = retries;
        }
        else return;
        Integer value = new Integer(retries);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.RETRIES,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the maximum number of repetitions for which bulk information has to be obtained.
     * @return maxRepetitions
     * @see setMaxRepetitions
     */
    public int getMaxRepetitions(){
        return maxRepetitions;
    }
    /**
     * Specifies the maximum number of repetitions for which bulk information has to be obtained.
     * (Applicable only for for bulk requests)
     * @param maxRepetitions
     */
    public void setMaxRepetitions(int maxRepetitions){
        // The event fires even when the value is unchanged, and the same holds for non-repeaters
        // and version.
        this.maxRepetitions = maxRepetitions;
        Integer value = new Integer(maxRepetitions);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.MAXREPETITIONS,value );
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the number of non-repeaters for which only a single lexiographically greater value is requested.
     * @return nonRepeaters
     * @see setNonRepeaters
     */
    public int getNonRepeaters(){
        return nonRepeaters;
    }
    /**
     * Specifies the number of non-repeaters for bulk requests.
     * (Applicable only for for bulk requests)
     * @param nonRepeaters number of non-repeaters
     */
    public void setNonRepeaters(int nonRepeaters){
        this.nonRepeaters = nonRepeaters;
        Integer value = new Integer(nonRepeaters );
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.NONREPEATERS,value );
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the Snmp Version that has to be used in the PDU
     * @return snmp Version
     * @see setSnmpVersion
     */
    public int getSnmpVersion(){
        return version;
    }
    /**
     * Sets snmp version .
     * @param version SNMP version
     * @see SnmpAPI
     */
    public void setSnmpVersion(int version){
        this.version = version;
        Integer value = new Integer(this.version);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.VERSION,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    
    /**
     * Gets the ContextName used by the server.
     */
    public String getContextName(){
        return contextName;
    }
    /**
     * Sets the ContextName used by the server.
     * Useful for SNMP v3 requests.
     * @see setSnmpVersion
     */
    public void setContextName(String sContextName){
        // A null name is ignored rather than stored.
        if((sContextName == null) || (sContextName.equals(new String(this.contextName)))) return;
        this.contextName = sContextName;
        String value = this.contextName;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.CONTEXTNAME,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the ContextID used by the server.
     */
    public String getContextID(){
        // The bytes are decoded with the platform default charset.
        return new String(contextID);
    }
    /**
     * Sets the ContextID used by the server.
     * Useful for SNMP v3 requests.
     * @see setSnmpVersion
     */
    public void setContextID(String sContextID){
        if(sContextID == null || sContextID.equals(new String(contextID))) return;
        // The string is stored as bytes in the platform default charset. The check above compares
        // it after decoding with that same charset.
        contextID = sContextID.getBytes();
        
        String value = sContextID;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.CONTEXTID,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the security model
     */
    public int getSecurityModel(){
        return secModel;
    }
    /**
     * Sets the security model
     */
    public void setSecurityModel(int securityModel){
        // Unlike most setters, this one fires no property event.
        if(this.secModel != securityModel) {
            this.secModel = securityModel;
        }
    }
        /**
     * Gets the name of the user
     */
    public String getPrincipal(){
        return principal;
    }
    /**
     * Sets the name of the user.
     * Useful for SNMP v3.
     * @see setSnmpVersion
     */
    public void setPrincipal(String principal){
        if((this.principal != null )&&(this.principal.equals(principal))) return; // same
        this.principal = principal;
        
        String value = this.principal;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PRINCIPAL,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the authProtocol to be used for v3 requests.
     */
    public int getAuthProtocol(){
        return authProtocol;
    }
    /**
     * sets the authProtocol to be used for v3 requests.
     * @param authProtocol the authentication protocol.
     */
    public void setAuthProtocol(int authProtocol){
        if(this.authProtocol != authProtocol){
            this.authProtocol = authProtocol;
        }
        else return;
        Integer value = new Integer(this.authProtocol);
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.AUTHPROTOCOL,value );
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    /**
     * Gets the authentication password
     */
    public String getAuthPassword(){
        return authPassword;
    }
    /**
     * sets the authentication password
     */
    public void setAuthPassword(String authPassword){
        if( (this.authPassword != null ) && (this.authPassword.equals(authPassword))) return ;
        this.authPassword = authPassword;
        
        String value = this.authPassword;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.AUTHPASSWORD,value);
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
    
    /**
     * Gets the privacy password
     */
    public String getPrivPassword(){
        return privPassword;
    }
    /**
     * sets the privacy password
     */
    public void setPrivPassword(String privPassword){
        if((this.privPassword != null ) && (this.privPassword.equals(privPassword))) return ;
        this.privPassword =privPassword;
        String value = this.privPassword;
        SnmpPropertyChangeEvent spce = new SnmpPropertyChangeEvent(this,SnmpPropertyChangeEvent.PRIVPASSWORD,value );
        Enumeration list = propertylisteners.elements();
        while(list.hasMoreElements()){
            SnmpPropertyListener spl = (SnmpPropertyListener) list.nextElement();
            spl.snmpPropertyChanged(spce);
        }
    }
        /**
     * Gets the authoritative engineID
     */
    public byte[] getEngineID(){
        return engineID;
    }
    /**
     * Sets the authoritative engineID.
     */
    public void setEngineID(byte[] engineID){
        // The array reference is stored without a copy, and no event is fired.
        this.engineID = engineID;
    }
    /**
     * Gets the security level as a decimal string.
     */
    public String getSecurityLevel(){
        // The byte is returned as a decimal string, so 3 gives "3".
        return Byte.toString(securityLevel);
    }
    /**
     * Sets the security level.
     */
    public void setSecurityLevel(byte level){
        this.securityLevel = level;
    }
    
    /**
     * Gets the message of the last error.
     */
    public String getErrorString(){
        return error;
    }
    /**
     * Gets the code of the last error.
     */
    public int getErrorCode(){
        return errorCode;
    }
    public boolean getAttemptPartial(){
        return attemptPartialData;
    }
    public void setAttemptPartial(boolean attemptPartialData){
        this.attemptPartialData = attemptPartialData;
    }
    public boolean getSendTimeoutEvents(){
        return sendTimeoutEvents;
    }
    public void setSendTimeoutEvents(boolean sendTimeoutEvents){
        this.sendTimeoutEvents = sendTimeoutEvents;
    }
    public boolean getDebug(){
        return api.getDebug();
    }
    public void setDebug(boolean debug){
        api.setDebug(debug);
    }
    
    public String getMibModules(){
        return mibModules;
    }
    String mibModules = "";
    int[] prevoid;
    /**
     * Sets the MIB modules and loads them.
     */
    public void setMibModules(String mibModules){
        // The module list is stored before loading, so getMibModules reports it even if loading
        // fails.
        this.mibModules = mibModules;
        updateMibs();
    }
    void updateMibs(){
        // FileNotFoundException is a subclass of IOException, so both are ignored silently. Other
        // failures are printed. Nothing is passed on to the caller.
        try{
            loadMibs(mibModules);
        }catch(IOException e){
            return;
        }catch(Exception e){
            System.err.println("MIB loading failed: "+e);
        }
    }
    public MibOperations getMibOperations(){
        return mibOps;
    }
    
    /**
     * Sends the request described by the RequestEvent; if the event names a destination,
     * the result of the request is delivered to it.
     * @return the RequestId, or -1 if no request was sent.
     */
    public int addRequest(RequestEvent event){
        int id = -1;
        // The event's reqid is copied into the reqid field before any request is sent.
        reqid = event.reqid;
        try{
            // objectNames replaces the whole OID list, which stays in place for later requests.
            if(event.objectNames != null) setObjectIDList(event.objectNames);
            // These command values are the ones getPDUCommand names Get, GetNext, Set and GetBulk.
            // Any other type sends nothing and returns -1.
            if(event.requestType == -96) id = sendGetRequestList();
            if(event.requestType == -95) id = sendGetNextRequestList();
            if(event.requestType == -93){
                if(event.vars != null) id = sendSetRequestVariables(event.vars);
                else id = sendSetRequestList(event.values);
            }
            if(event.requestType == -91) id = sendGetBulkRequestList();
            // A destination is mapped only for a request that was actually sent.
            if(event.dest != null && id != -1) destinations.put(String.valueOf(id),event.dest);
        }catch(DataException e){
            System.err.println("Request failed: "+e);
        }
        return id;
    }

    
    // -------------------- HANDLE GETS HERE ----------------------- //
    /**
     * Sends a GetRequest PDU for list of ObjectIdentifiers set in the OID list.
     * The ObjectIdentifiers can be of the following forms.
     * OIDs specified in dotted numeric format or string format (relative to the MIB loaded).
     * @return the RequestId
     */
    public int sendGetRequest(){
        // This behaves the same as sendGetRequestList(). With no OIDs, code 21 is set and -1 is
        // returned.
        if(oidList != null &&  oidList.length > 0){
            return sendSNMPRequest((byte) -96);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
    }
    /**
     * Sends a GetRequest PDU to the target on fetching the specified OID value.
     * The ObjectIdentifier can be in the following forms.
     * OID specified in dotted numeric format or string format (relative to the MIB loaded).
     * @param oid the SnmpOID of the object.
     * @return the RequestId
     */
    public int sendGetRequest(SnmpOID oid){
        if(oid != null){
            SnmpOID list[] = new SnmpOID[1];
            list[0] = oid;
            // A single OID is sent without changing the OID list.
            return sendSNMPRequest(list,null,(byte) -96);
        }
        else
        {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
    }
    /**
     * Sends a GetRequest PDU for list of ObjectIdentifiers set in the OID list.
     * The ObjectIdentifiers can be of the following forms.
     * OIDs specified in dotted numeric format or string format (relative to the MIB loaded).
     * @return the RequestId
     */
    public int sendGetRequestList(){
        if(oidList != null &&  oidList.length > 0){
            return sendSNMPRequest((byte) -96);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
    }
    /**
     * Sends a GetRequest PDU on fetching the object values of the specified OIDs.
     * The ObjectIdentifiers can be of the following forms.
     * OIDs specified in dotted numeric format or string format (relative to the MIB loaded).
     * @param oids an array of SnmpOIDs to be fetched in this request.
     * @return int the Requestid which specifies the identifier of the request in the SNMP Session for future reference.
     */
    public int sendGetRequestList(SnmpOID[] oids){
        if(oids != null &&  oids.length > 0){
            return sendSNMPRequest(oids,null,(byte) -96);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
    }
    
    // ------------------ GETNEXT SECTION ------------------ //
    
    /**
     * Sends a GetNextRequest PDU for list of OIDS specified in the OID list..
     * The ObjectIdentifiers can be of the following forms.
     * OIDs specified in dotted numeric format or string format (relative to the MIB loaded).
     * @return the RequestId
     */
    
    public int sendGetNextRequest(){
        if(oidList != null &&  oidList.length > 0){
            return sendSNMPRequest((byte) -95);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
    }
    /**
     * Sends a GetNextRequest PDU on fetching the object values of the next OID specified.
     * The ObjectIdentifier can be in any of the following forms.
     * OID specified in dotted numeric format or string format (relative to the MIB loaded).
     * @param oid the numeric snmpoid of a single object.
     * @return int the Requestid which specifies the identifier of the request in the SNMP Session for future reference.
     * @see SnmpSession
     */
    public int sendGetNextRequest(SnmpOID oid){
        if(oid != null){
            SnmpOID list[] = new SnmpOID[1];
            list[0] = oid;
            return sendSNMPRequest(list,null,(byte) -95);
        }
        else
        {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
    }
    
    public int sendGetNextRequestList(){
        if(oidList != null &&  oidList.length > 0){
            return sendSNMPRequest((byte) -95);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
        
    }
    /**
     * Sends a GetNextRequest PDU on the next OIDs specified in the OID list.
     * The ObjectIdentifiers can be of the following forms.
     * OID specified in dotted numeric format or string format (relative to the MIB loaded)
     * @param oids a list of SnmpOIDs to be fetched in this request.
     * @return int the Requestid which specifies the identifier of the request in the SNMP Session for future reference.
     * @see SnmpSession
     */
    public int sendGetNextRequestList(SnmpOID[] oids){
        if(oids != null &&  oids.length > 0){
            return sendSNMPRequest(oids,null,(byte) -95);
        }
        errorCode = 21;
        error = ErrorMessages.getErrorString(errorCode);
        return -1;
    }
    
    // ---------------------  SET REQUEST SECTION --------------------- //
    /**
     * Sends a SetRequest PDU to the target on fetching the specified OID value.
     * The ObjectIdentifiers can be in string format (relative to the MIB Loaded).
     * OID  in the OID List should not be null . Use setObjectID() to set OIDs.
     */
    public int sendSetRequest(String valueString) throws DataException{
        if(oidList == null || oidList[0] == null) {
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error. OID Not Specified");
        }
        // The value is parsed with the MIB syntax of the first OID, so that OID must be known to
        // the loaded MIBs.
        MibNode mibnode = mibOps.getMibNode(oidList[0]);
        if(mibnode == null) {
            errorCode = 30;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error. MIB node unavailable for OID.");
        }
        else{
            // A node without a syntax is rejected as a non-leaf node.
            if( mibnode.getSyntax() == null ){
                errorCode = 31;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException("Error. OID not a leaf node.");
            }
            else{
                try{
                    return sendSetRequestVariable(mibnode.getSyntax().createVariable(valueString));
                }catch(SnmpException e){
                    errorCode = 32;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException("Error: Creating variable.");
                }
            }
        }
    }
    
    /**
     * Sends a SetRequest PDU on the specified String value.
     * Value is a string in the relevant format (used when syntax of OID is not available)
     */
    public int sendSetRequest(String valueString,byte syntax) throws DataException{
        try{
            return sendSetRequestVariable(SnmpVar.createVariable(valueString,syntax));
        }catch(SnmpException e){
            errorCode = 32;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error: Creating variable.");
        }
    }
    /**
     * Sends a SetRequest PDU on the specified SnmpVar.
     * @return int the Requestid which specifies the identifier of the request in the SNMP Session for future reference.
     */
    
    public int sendSetRequestVariable(SnmpVar var) throws DataException {
        if(oidList != null &&  oidList.length >0){
            // Only slot 0 is replaced. Entries beyond it left by an earlier set call remain.
            if(varList == null )
                varList = new SnmpVar[1];
            varList[0] = var;
            return sendSNMPRequest((byte) -93);
        }
        else{
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
    }
    
    /**
     * Sends a SetRequest PDU on the next OIDs specified in the OID list.
     */
    public int sendSetRequestList(String[] values) throws DataException{
        if(values == null ){
            errorCode = 33;
            error = ErrorMessages.getErrorString(errorCode);
            throw new DataException("Error. Illegal Argument(s)");
        }
        SnmpVar[] vars = new SnmpVar[values.length];
        for(int i=0; i < values.length ; i++){
            // Values are matched to OIDs by index, and values.length must not exceed the number of
            // OIDs. Fewer values than OIDs is accepted here.
            if( oidList != null &&  oidList[i] != null){
                MibNode mibnode = mibOps.getMibNode(oidList[i]);
                if(mibnode == null) {
                    errorCode = 30;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException("Error. MIB node unavailable for OID."+oidList[i]);
                }
                if( mibnode.getSyntax() == null ){
                    errorCode = 31;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException("Error. OID not a leaf node."+oidList[i]);
                }
                else{
                    try{
                        vars[i]= mibnode.getSyntax().createVariable(values[i]);
                    }catch(SnmpException e){
                        errorCode = 32;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException("Error. Creating variable.");
                    }
                }
            }
            else{
                errorCode = 21;
                error = ErrorMessages.getErrorString(errorCode);
                throw new DataException("Error. OID Not Specified.");
            }
        }
        return sendSetRequestVariables(vars);
    }
    
    /**
     * Sends a SetRequest PDU on the specified array of SnmpVars.
     * @return int the Requestid which specifies the identifier of the request in the SNMP Session for future reference.
     */
    public int sendSetRequestVariables(SnmpVar[] vars) throws DataException {
        // varList is replaced even when the request is refused for lack of OIDs.
        varList = vars;
        if(oidList != null &&  oidList.length >0){
            return sendSNMPRequest((byte) -93);
        }
        else{
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
    }
    
    // ------------------------  GET BULK SECTION ------------- //
    
    /**
     * Sends a GetBulkRequest PDU for list of OIDS specified in the OID list.
     * The ObjectIdentifiers can be of the following forms.
     * OIDs specified in dotted numeric format or string format (relative to the MIB loaded).
     * @return the RequestId
     */
    
    public int sendGetBulkRequestList(){
        // GetBulk is refused with code 23 for version 0 or below. This check comes before the OID
        // check.
        if(version <= 0) {
            errorCode = 23;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
        if(oidList != null &&  oidList.length > 0){
            return sendSNMPRequest((byte) -91);
        }
        else{
            errorCode = 21;
            error = ErrorMessages.getErrorString(errorCode);
            return -1;
        }
        
    }
    
    
    // -------------------------  SEND TRAP  --------------- //
    /**
     * Sends the trap. Before calling sendTrap() the OID list
     * should be filled with  for varible bindings required.
     * Trap requests are valid only for SNMPV1 requests
     */
    public void sendTrap(String snmpoid,String agentaddress,int traptype,int spectype
    ,long uptime,String[] values) throws DataException{
        SnmpVar[] vars = null;
        // When values is null, vars stays null and the trap carries no bindings. Each value is
        // parsed with the MIB syntax of the OID at the same index.
        if(values != null ) {
            vars = new SnmpVar[values.length];
            for(int i=0; i < values.length ; i++){
                if( oidList != null &&  oidList[i] != null){
                    MibNode mibnode = mibOps.getMibNode(oidList[i]);
                    if(mibnode == null) {
                        errorCode = 30;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException("Error. MIB node unavailable."+oidList[i]);
                    }
                    if( mibnode.getSyntax() == null ){
                        errorCode = 31;
                        error = ErrorMessages.getErrorString(errorCode);
                        throw new DataException("Error. OID not a leaf node."+oidList[i]);
                    }
                    else{
                        try{
                            vars[i]= mibnode.getSyntax().createVariable(values[i]);
                        }catch(SnmpException e){
                            errorCode = 32;
                            error = ErrorMessages.getErrorString(errorCode);
                            throw new DataException("Error. Creating variable.");
                        }
                    }
                }
                else{
                    errorCode = 21;
                    error = ErrorMessages.getErrorString(errorCode);
                    throw new DataException("Error. OID Not Specified.");
                }
            }
        }
        // The enterprise string is resolved through the loaded MIBs.
        sendTrap(mibOps.getSnmpOID(snmpoid),agentaddress,traptype,spectype,uptime,vars);
    }
    
    /**
     * Sends the trap for specified enterprise.
     * Note:-SnmpVar list is used in the varible bindings.
     * The corresponding OID list should be filled before calling sendTrap().
     */
    public void sendTrap(SnmpOID enterprise,String agentaddress,int traptype,int spectype, long uptime,SnmpVar[] vars) throws DataException{
        SnmpPDU pdu = new SnmpPDU();
        // -92 is the command that getPDUCommand names "v1 Trap Request".
        pdu.setCommand((byte) -92);
        pdu.setEnterprise(enterprise);
        try{
            // If the agent address cannot be resolved, the failure is printed and the trap is
            // still sent.
            pdu.setAgentAddress(InetAddress.getByName(agentaddress));
        }catch(Exception e){
            System.err.println("Cannot set agent address in trap. "+e);
        }
        pdu.setTrapType(traptype);
        pdu.setSpecificType(spectype);
        pdu.setUpTime(uptime);
        // Bindings are paired by index, and their count is the smaller of the two lengths. With 3
        // OIDs and 2 vars, 2 bindings are sent. With no OIDs or no vars, the trap is sent with no
        // bindings.
        if(oidList != null &&  oidList.length > 0 && vars != null && vars.length > 0){
            for(int i =0; i< oidList.length ; i++){
                if(vars.length <= i) break;
                // The pdu starts empty, so the binding added here sits at index i, and
                // setVariable(i) fills in its value.
                pdu.addNull(oidList[i]);
                pdu.setVariable(i,vars[i]);
            }
        }
        // The request id is not returned to the caller. A sent trap is still stored in requests
        // like any other request.
        sendSNMPRequest(pdu);
    }
    Hashtable requests = new Hashtable();
    
    public boolean serialize = false;
    int sendSNMPRequest(SnmpPDU pdu){
        int reqid = -1;
        // Hashtable methods lock the table itself, so while this block holds that lock a lookup
        // from callback on another thread waits until the put below has finished. A response that
        // arrives quickly is therefore still matched to its stored request.
        synchronized(requests) {
            reqid = super.sendSNMPRequest(pdu);
            // A result of -1 means nothing was sent, so nothing is stored and callback will not
            // match it.
            if( reqid != -1) requests.put(String.valueOf(reqid) ,pdu);
            
        }
        return reqid;
    }
    Hashtable destinations = new Hashtable();
    public boolean isSerialize(){
        return serialize;
    }
    
    /**
     * Generates appropriate error message.
     * Returns the error message, or null if the response carries no error.
     */
    public String getErrorResultString(SnmpPDU pdu){
        // The message is reset first, so a null return also clears the last error string.
        error =null;
        // Only Get Response (-94) and Report (-88) count as answers. Any other command is reported
        // with the code used for timeouts.
        if(pdu != null && pdu.getCommand() != (byte) -94 && pdu.getCommand() != (byte) -88){
            errorCode = 22;
            error = ErrorMessages.getErrorString(errorCode)+" to "+pdu.getRemoteHost();
            return error;
        }
        if(pdu  == null) {
            errorCode = 22;
            error =  ErrorMessages.getErrorString(errorCode)+"to   "+targetHost;
            return error;
        }
        // The message starts with a description of the pdu, and error details are appended to it.
        error = getPDUCommand(pdu.getCommand())+" PDU received from "+pdu.getRemoteHost();
        // Version 0 reaches only the error-status check at the end. Versions 1 and 3 also scan
        // each binding. Any other version yields code 20.
        if(pdu.getVersion() != 0){
            if(pdu.getVersion() != 1 && pdu.getVersion() != 3){
                errorCode = 20;
                error = ErrorMessages.getErrorString(errorCode);
                return error;
            }
            if(pdu.getErrstat() != 0){
                errorCode  = pdu.getErrstat();
                error +=  "\nError Indication in response: "+ ErrorMessages.getErrorString(errorCode)+"\nErrindex: "+pdu.getErrindex();
                return error;
            }
            Enumeration enu = pdu.getVariableBindings().elements();
            while(enu.hasMoreElements()){
                SnmpVarBind vb = (SnmpVarBind) enu.nextElement();
                // The scan stops at the first binding with a nonzero error index, and later
                // bindings are not examined.
                int errIndex  = vb.getErrindex();
                if(errIndex != 0){
                    errorCode = errIndex;
                    error += "\nError Indication in response: "+
                    ErrorMessages.getErrorString(errorCode) + "\n"+
                    vb.toTagString() ;
                    return error;
                }
            }
            return null;
        }
        if(pdu.getErrstat() != 0){
            errorCode  = pdu.getErrstat();
            error +=  "\nError Indication in response: "+
            ErrorMessages.getErrorString(errorCode)+"\nErrindex: "+pdu.getErrindex();
            return error;
        }
        return null;
    }
    private String getPDUCommand(byte b){
        String s="";
        switch(b){
            case -96:
                s = "Get Request";
                break;
            case -95:
                s = "GetNext Request";
                break;
            case -91:
                s = "GetBulk Request";
                break;
            case -93:
                s = "Set Request";
                break;
            case -94:
                s = "Get Response";
                break;
            case -92:
                s = "v1 Trap Request";
                break;
            case -89:
                s = "v2 Trap Request";
                break;
            case -90:
                s = "Inform Request";
                break;
            case -88:
                s = "Report";
                break;
            default:
                s = "Unknown";
        }
        return s;
    }
    /**
     * Customizer Property Change Event
     *
     * @param evt  A PropertyChangeEvent object describing the event change in the Properties
     */
	public void vetoableChange(PropertyChangeEvent evt)
	{
		
            // The old value carries the command string and the new value carries the property
            // table. Every entry in the table is a String, and numeric entries go through
            // Integer.parseInt, which throws NumberFormatException for non-numeric text.
            String command                   = (String)      evt.getOldValue();
            Hashtable instance_properties    = (Hashtable)   evt.getNewValue();
            
		if(command.equals("OLD INSTANCE")) {
                    
                    // -999 and "" mean the property is not specified
                    if ( !((String) instance_properties.get("HOST")).equals(""))
                        this.setTargetHost(new String((String) instance_properties.get("HOST")));
                    
                    if (Integer.parseInt ((String) instance_properties.get("PORT"))!=-999 )
                        this.setTargetPort (Integer.parseInt ((String) instance_properties.get("PORT")));
                    
                    if (Integer.parseInt ((String) instance_properties.get("RETRIES"))!=-999 )
            this.setRetries(Integer.parseInt ((String) instance_properties.get("RETRIES")));
                    
            if (Integer.parseInt ((String) instance_properties.get("TIMEOUT"))!=-999 )
                    this.setTimeout(Integer.parseInt ((String) instance_properties.get("TIMEOUT")));
                    
                    if (Integer.parseInt ((String) instance_properties.get("VERSION"))!=-999 )
                        this.setSnmpVersion(Integer.parseInt ((String) instance_properties.get("VERSION")));
                    
                    // The v3 fields are read only when VERSION is 3. create_v3_tables runs after
                    // all of them have been applied.
                    if(Integer.parseInt ((String) instance_properties.get("VERSION"))==3){
                        
                        if (!((String) instance_properties.get("USERNAME")).equals(""))
                            this.setPrincipal(new String((String) instance_properties.get("USERNAME")));
                        
                        if (Integer.parseInt ((String) instance_properties.get("AUTHPROT"))!=-999)
            this.setAuthProtocol(Integer.parseInt ((String) instance_properties.get("AUTHPROT")));
                        
                        if (!((String) instance_properties.get("AUTHPASS")).equals(""))
                            this.setAuthPassword(new String((String) instance_properties.get("AUTHPASS")));
                        
                        if ( !((String) instance_properties.get("PRIVPASS")).equals(""))
                            this.setPrivPassword(new String((String) instance_properties.get("PRIVPASS")));
                        
                        // This call comes after the principal, protocol and passwords have been
                        // set.
                        create_v3_tables ();
                    }
                    
		}
                //          /** when new instance is selected **/
                else if (command.startsWith("SELECT INSTANCE")){
                    
                    // This command applies the values without checking for -999 or "". For
                    // versions other than 3, only the version is changed.
                    setSnmpVersion((Integer.parseInt((String) instance_properties.get("VERSION"))));
                    if(this.getSnmpVersion()==3){
                        setTargetHost((String) instance_properties.get("HOST"));
                        setTargetPort(Integer.parseInt((String) instance_properties.get("PORT"))) ;
                        setPrincipal((String) instance_properties.get("USERNAME")) ;
                        setAuthProtocol(Integer.parseInt((String) instance_properties.get("AUTHPROT")));
                        setAuthPassword((String) instance_properties.get("AUTHPASS"));
                        setPrivPassword((String) instance_properties.get("PRIVPASS"));
                        create_v3_tables ();
                    }
		}
             
                
	} /*End of vetoableChange*/
       
}
