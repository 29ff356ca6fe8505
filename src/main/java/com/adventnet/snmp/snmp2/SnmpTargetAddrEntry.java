package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Vector;

/*For a particular entry holds the port number and
the timeout and retry count values.*/

public class SnmpTargetAddrEntry implements Serializable
{
   byte[] targetAddrName;
   byte targetAddrTDomain = 1;
   String targetHost;
   int targetPort = 161;
   /**
    * Both are 0 until they are set.
    */
   int targetAddrTimeout, targetAddrRetryCount;
   /**
    * Never created in this class, so addTagValue and removeTagValue throw NullPointerException
    * until snmpTagList is assigned.
    */
   Vector snmpTagList;
   SnmpTargetParamsEntry targetAddrParams;

   /*Add the passed tag value to the Targets List*/
   public boolean addTagValue(byte[] tagValue) {
     if(!SnmpProxyModule.validateTagValue(tagValue)) {
       return false;
     }
     // The array is stored as given, not copied.
     snmpTagList.addElement(tagValue);
     return true;
   }

   public Object getKey(){
     return getKey(targetAddrName);
    }

   public static Object getKey(byte[] name){
	// Builds the key string from the low byte of each name byte, so equal names give equal
	// Hashtable keys.
	return new StringBuffer(new String(name,0)).toString( );
   }

   /*Get the List of Tag Values*/
   public Vector getSnmpTagList() {
     return snmpTagList;
   }

   /*Get the Target Address Name MIB object value*/
   public byte[] getTargetAddrName() {
     return targetAddrName.clone();
   }

   /*Get the Target Address Params MIB object value*/
   public SnmpTargetParamsEntry getTargetAddrParams() {
     return targetAddrParams;
   }

   /*Get the Target Adress Retry Count MIB object value*/
   public int getTargetAddrRetryCount() {
     return targetAddrRetryCount;
   }

   /*Get the Target Adress TDomain MIB object value*/
   public byte getTargetAddrTDomain() {
     return targetAddrTDomain;
   }

   /*Get the Target Adress Timeout MIB object value*/
   public int getTargetAddrTimeout() {
     return targetAddrTimeout;
   }

   /*Get the Target Adress Host MIB object value*/
   public String getTargetHost() {
     return targetHost;
   }

   /*Get the Target Adress Port MIB object value*/
   public int getTargetPort() {
     return targetPort;
   }

	public SnmpTargetAddrEntry(byte [] name)
	{
		this.targetAddrName= name.clone( );
	}

    /**
     * returns a hash code for a byte arry. This is used for keys.
     */

    static int hash(byte[] data)
    {
        byte[] tempData = new byte[data.length];
        System.arraycopy(data,0,tempData,0,data.length);
           // Hashes a new array by identity, so equal contents give different codes on every call.
           return tempData.hashCode( );
    }

    public int hashCode( )
    {
        // An identity hash of the name array; two entries with equal names do not get equal codes.
        return targetAddrName.hashCode( );
    }

    /*Removes the passed tag value from the Targets List*/
    public void removeTagValue(byte[] tagValue) {
      // Matches by array contents, so an equal array removes the first matching tag.
      for (int i = 0; i < snmpTagList.size(); i++) {
        Object tag = snmpTagList.elementAt(i);
        if (tag instanceof byte[] && Arrays.equals((byte[])tag, tagValue)) {
          snmpTagList.removeElementAt(i);
          return;
        }
      }
    }

    /*Set the Target Address Params MIB object value*/
    public void setTargetAddrParams(SnmpTargetParamsEntry newValue) {
      targetAddrParams = newValue;
    }

    /*Set the Target Adress Retry Count MIB object value*/
    public void setTargetAddrRetryCount(int newValue) {
      targetAddrRetryCount = newValue;
    }

    /*Set the Target Adress Timeout MIB object value*/
    public void setTargetAddrTimeout(int newValue) {
      targetAddrTimeout = newValue;
    }

    /*Set the Target Adress Host MIB object value*/
    public void setTargetHost(String newValue) {
      try {
        // Stores the numeric address. An unknown host leaves targetHost unchanged; a
        // SecurityException stores the given name as it is.
        targetHost = InetAddress.getByName(newValue).getHostAddress();
      }catch(UnknownHostException e){

      }catch(SecurityException e){
        targetHost = newValue;
      }
    }

    /*Set the Target Adress Port MIB object value*/
    public void setTargetPort(int newValue) {
      targetPort = newValue;
    }

}
