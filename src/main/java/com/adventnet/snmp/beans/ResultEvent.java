package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.EventObject;
import java.util.Vector;

/**
 * The <CODE>ResultEvent</CODE> object corresponds to the snmp response
 * for the get request made.
 */

public class ResultEvent extends EventObject {
    /**
     * Can hold any object, but every value getter requires an SnmpPDU and throws DataException
     * otherwise.
     */
    Object response;
    String error;
    /**
     * -1 means no failed request ID was given.
     */
    int failedreqid = -1;

    /**
     * Constructs and returns a new instance of ResultEvent.
     * @param source 
     */
    public ResultEvent(Object source) {
        super(source);
    }

    /**
     * Constructs and returns a new instance of ResultEvent.
     * @param source 
     * @param message 
     */
    public ResultEvent(Object source, Object message) {
        super(source);
        response = message;
    }

    /**
     * Constructs and returns a new instance of ResultEvent.
     * @param source 
     * @param message 
     * @param errorstring 
     */
    public ResultEvent(Object source, Object message, String errorstring) {
        super(source);
        response = message;
	error = errorstring;
    }

    /**
     * This constructor makes an event from a failed request, keeping the
     * ID of the failed request.
     */
    public ResultEvent(Object src, Object msgobj, String errstr, int failedreqid) {
	super(src);
	response = msgobj;
	error = errstr;
	this.failedreqid = failedreqid;
    }

	/**
	 * This method returns error string.
	 * @return String
	 */
	public String getErrorString() {
        return error;
    }

    /**
     * Gets the failed requestID, if thrown as errorevent. Else return -1.
     * @return int
     */
    public int getFailedRequestID() {
        // The failed ID is reported only when there is no response. With a response, the result is
        // -1 even if an ID was passed.
        if (response == null)
            return failedreqid;
        return -1;
    }

    /**
     * Gets the numeric value of the response to the requested snmp get for OID.
     * This method is useful to extract numeric values.
     * @return A long.
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public long getNumericValue ()  throws DataException{
        return getNumericValue(0);
    }

    /**
     * Gets the numeric value of the response to the requested snmp request at the specified variablebinding index
     * @param varindex 
     * @return A long.
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public long getNumericValue(int varindex) throws DataException{
        // varindex counts from zero and must be less than the number of varbinds.
        long numval = 0;
        if (response == null || !(response instanceof SnmpPDU)){
            throw new DataException ("Error: Agent Returned Empty Data");
		}
        SnmpPDU pdu        = (SnmpPDU) response;;
        Vector  varbinds   = pdu.getVariableBindings();
        if (varbinds == null){
            throw new DataException ( "Error: Agent Returned Empty Varbind(s)");
		}
		if (varbinds.size() < (varindex+1)) {
            throw new DataException ("VariableBindings Index out of Range");
        }
	    if (((SnmpVarBind)varbinds.elementAt(varindex)).getVariable() == null ) {
            throw new DataException ("Error:Agent Returned Empty Variable");
        }
        Object valueobj = ((SnmpVarBind)varbinds.elementAt(varindex)).getVariable().toValue();
        if (valueobj == null) {
            throw new DataException ("Error: Agent Returned Empty Data");
        }
        // Only Integer and Long values are accepted, and an Integer is widened to long. Strings,
        // OIDs and other types are rejected.
        if (valueobj instanceof Integer) {
            numval = ((Integer)valueobj).intValue();
        }
        else if (valueobj instanceof Long) {
            numval = ((Long)valueobj).longValue();
        }
        else{
            throw new DataException ("Error: Agent Returned a Non-Numeric Value");
        }
        return numval;
    }

    /**
     * Gets the array of numeric values from the response to the requested snmp request.
     * This method is useful to extract numeric values.
     * @return long
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public long[] getNumericValues () throws DataException{
        // One entry per varbind, in the same order. A null variable leaves 0, and a null or
        // non-numeric value gives -1, so bad entries never throw.
        long[] values = null;
        if (response == null || !(response instanceof SnmpPDU)){
            throw new DataException ("Error: Agent Returned Empty Data");
		}
        SnmpPDU pdu = (SnmpPDU) response;
        Vector varbinds = pdu.getVariableBindings();
        if (varbinds == null || varbinds.size() <= 0){
            throw new DataException ( "Error: Agent Returned Empty Varbind(s");
		}
        values = new long[varbinds.size()];
        for (int i=0;i<values.length; i++){
            if (pdu.getVariable(i) == null) {
                continue;
            }
            Object value = pdu.getVariable(i).toValue();
            if (value == null) {
                values[i] = -1;
                continue;
            }
            if (value instanceof Integer) {
                values[i] = ((Integer)value).intValue();
            }
            else if (value instanceof Long) {
                values[i] = ((Long)value).longValue();
            }
            else {
                values[i] = -1;
            }
        }
        return values;
    }

    /**
     * Gets the requestID from the response for the oid in the SnmpClient.
     * For SNMPv3 responses this is the message ID.
     * @return requestID
     */
    public int getRequestID (){
        if(response instanceof SnmpPDU){
            SnmpPDU pdu = (SnmpPDU) response;
            // For SNMPv3 the message ID is taken from the message rather than the PDU request ID.
            // A response that is not a PDU gives -1.
            if(pdu.getVersion() == 3){
                return ((Snmp3Message)pdu.getMsg()).getMsgID();
            }
            return pdu.getReqid();
        }
        return -1;
    }

    /**
     * Gets the response object of the snmp request.
     * @return The response object.
     */
    public Object getResponse () {
        return response;
    }

    /**
     * Gets the string value of the response from the .
     * oid in the SnmpClient.
     * @return the value of the response to the requested snmp request.
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public String getStringValue () throws DataException{
        return getStringValue(0);
    }

    /**
     * Gets the string value of the response from the specified variablebinding index
     * @param varindex 
     * @return The String value of the response to the requested snmp request
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public String getStringValue (int varindex) throws DataException {
        if (response == null || !(response instanceof SnmpPDU)){
            throw new DataException ("Error: Agent Returned Empty Data");
		}
        SnmpPDU pdu        = (SnmpPDU) response;;
        Vector  varbinds   = pdu.getVariableBindings();
        if (varbinds == null){
            throw new DataException ( "Error: Agent Returned Empty Varbind(s)");
		}
		if (varbinds.size() < (varindex+1)) {
            throw new DataException ("VariableBindings Index out of Range");
        }
	    if (((SnmpVarBind)varbinds.elementAt(varindex)).getVariable() == null ) {
            throw new DataException ("Error:Agent Returned Empty Variable");
        }
        // This uses the variable's own toString, with no MIB-based formatting.
        return ((SnmpVarBind)varbinds.elementAt(varindex)).getVariable().toString();
    }

    /**
     * Gets the string values from the response for the oid in the SnmpClient.
     * @return String
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains error.
     */
    public String[]  getStringValues () throws DataException{
        String[] values = null;
        if (response == null || !(response instanceof SnmpPDU)){
            throw new DataException ("Error: Agent Returned Empty Data");
		}
        SnmpPDU pdu = (SnmpPDU) response;
        Vector varbinds = pdu.getVariableBindings();
        if (varbinds == null || varbinds.size() <= 0){
            throw new DataException ( "Error: Agent Returned Empty Varbind(s)");
        }
        // A null variable gives a null entry here, while getNumericValues uses 0.
        values = new String[varbinds.size()];
        for (int i=0;i<values.length; i++){
            SnmpVar var = pdu.getVariable(i);
            if (var == null){
                values[i] = null;
            }
            else {
                values[i] = var.toString();
            }
        }
        return values;
    }

    /**
     * Gets the string value of the response for the oid in the SnmpClient,
     * @vbindex the variablebinding index in the varbind list.
     * @return the value of the response to the requested snmp request.
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains an error.
     */
    public String getValue (int vbindex) throws DataException{
        if (response == null || !(response instanceof SnmpPDU)){
            throw new DataException ("Error: Agent Returned Empty Data");
		}
        SnmpPDU pdu        = (SnmpPDU) response;;
        Vector  varbinds   = pdu.getVariableBindings();
        if (varbinds == null){
            throw new DataException ( "Error: Agent Returned Empty Varbind(s)");
		}
		if (varbinds.size() < (vbindex+1)) {
            throw new DataException ("VariableBindings Index out of Range");
        }
	    if (((SnmpVarBind)varbinds.elementAt(vbindex)).getVariable() == null ) {
            throw new DataException ("Error:Agent Returned Empty Variable");
        }
        // Same checks and result as getStringValue(vbindex).
        return ((SnmpVarBind)varbinds.elementAt(vbindex)).getVariable().toString();
    }

    /**
     * Gets the string values from the response for the oid in the SnmpClient.
     * @return the value of the response to the requested snmp request.
     * @exception com.adventnet.snmp.beans.DataException Throws DataException if the response contains error.
     */
    public String[]  getValues () throws DataException{
        return getStringValues();
    }

    /**
     * Checks if the result is a success or an error event.
     * @return true - if Success Event, else false.
     */
    public boolean isSuccess (){
        // Success depends only on the error string. An event with no error and no response still
        // counts as success.
        if (error == null){
            return true;
        }
        return false;
    }

}
