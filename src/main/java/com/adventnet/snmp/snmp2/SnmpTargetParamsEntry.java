package com.adventnet.snmp.snmp2;

import java.io.Serializable;

public class SnmpTargetParamsEntry implements Serializable
{
    byte[] paramsName;
    int    paramsMPModel;
    /**
     * Starts as the USM model value 3 and no setter here changes it.
     */
    byte   paramsSecModel = USM_SECURITY_MODEL; //by default
    byte[] paramsSecurityName;
    byte   paramsSecurityLevel;
    static byte USM_SECURITY_MODEL = 3;

    public SnmpTargetParamsEntry(byte[] name) {
      paramsName = name.clone();
    }

   public Object getKey(){
     return getKey(paramsName);
    }

   /**
    * Builds the key from the low byte of each name byte; SnmpTargetParamsTable and SnmpProxyEntry
    * look rows up by this key.
    */
   public static Object getKey(byte[] name){
	return new StringBuffer(new String(name,0)).toString( );
   }

    /* Get the Params MP Model MIB object value
     * @return int
     */
    public int getParamsMPModel() {
      return paramsMPModel;
    }

    /* Get the Params name MIB object value
     * @return byte[]
     */
    public byte[] getParamsName() {
      return paramsName.clone();
    }

    /* Get the Params Sec Model MIB object value
     * @return byte
     */
    public byte getParamsSecModel() {
      return paramsSecModel;
    }

    /* Get the Params Security Level MIB object value
     * @return byte
     */
    public byte getParamsSecurityLevel() {
      return paramsSecurityLevel;
    }

    /* Get the Params Security Name MIB object value
     * @return byte[]
     */
    public byte[] getParamsSecurityName() {
      return paramsSecurityName.clone();
    }

    /**
     * returns a hash code for a byte arry. This is used for keys.
     */

    static int hash(byte[] data)
    {
        byte[] tempData = new byte[data.length];
        System.arraycopy(data,0,tempData,0,data.length);
           // Returns the identity hash of a new copy, so this code differs between calls for the
           // same name.
           return tempData.hashCode( );
    }

	public int hashCode( )
	{
	    return hash(paramsName);
	}

    /* Set the Params MP Model MIB object value; values other than 1 and 3 become 0
     * @param int
     */
    public void setParamsMPModel(int newValue) {
      switch(newValue)
      {
        case 1:
        case 3: paramsMPModel = newValue;break;

        default:paramsMPModel = 0;break;
      }
    }

    /* Set the Params Security Level MIB object value
     * @param byte
     */
    public void setParamsSecurityLevel(byte newValue) {
      paramsSecurityLevel = newValue;
    }

    /* Set the Params Security Name MIB object value
     * @param byte[]
     */
    public void setParamsSecurityName(byte[] newValue) {
      paramsSecurityName = newValue.clone();
    }
}
