package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The <code>SnmpIpAddress</code> object contains SMI
 * IP address type.
 */
public class SnmpIpAddress extends SnmpString
{

    String ipAddr= null;
    /**
     * Lookup table so netbToString can build digits without string formatting.
     */
    private static final char[] digit = {
     '0', '1', '2', '3', '4', '5','6', '7', '8', '9'
    };

    SnmpIpAddress()
    {
    }

    /**
     * Creates a <code>SnmpIpAddress</code> object with a given string value.
     * @param addr	the address specified as <code>String</code>
     */
    public SnmpIpAddress(String addr)
    {
        Type=64;
        if(addr==null || addr.equals("0.0.0.0"))
            byteValue=new byte[4];
        else
        {
            try
            {
                // A host name is resolved, so this can do a DNS lookup. On failure the error is
                // printed and byteValue is not set here.
                byteValue=InetAddress.getByName(addr).getAddress();
            }
            catch(SecurityException e)
            {
                System.err.println("Security error creating SnmpIpAddress instance."+e);
            }
            catch(UnknownHostException e)
            {
                System.err.println("Error creating SnmpIpAddress: invalid String arg."+e);
            }
        }
    }


    /**
     * Creates a <code>SnmpIpAddress</code> object with a given byte array value.
     * @param addr	the address specified in byte array
     */
    public SnmpIpAddress(byte[] addr)
    {
        Type = 64;
        // Any input other than exactly four bytes leaves four zero bytes.
        byteValue=new byte[4];
        if(addr!=null && addr.length==4)
        {
            System.arraycopy(addr,0,byteValue,0,addr.length);
        }
        else
        {
            System.err.println("Error creating SnmpIpAddress: invalid byte arg.");
        }
    }

    int encode(byte[] buffer,int pos) throws ArrayIndexOutOfBoundsException
    {
        return ASNTypes.encodeOctets(buffer,pos,byteValue,0,byteValue.length,64);
    }

    /**
     * Returns the value of the <code>SnmpIpAddress</code> object as
     * as a <code>String</code> object.
     * @return a <code>String</code> object
     * @see #toString
     */
    public Object getVarObject()
    {
        return toString();
    }

    public static String netbToString(byte[] addr0)
    {
        // Each byte needs at most three digits plus a dot, so four chars per byte.
        char buffer[]=new char[addr0.length*4];
        int index=0;
        for(int i = 0; i < addr0.length; i++)
        {
            int a = addr0[i] & 0xFF;
            if(a > 99)
            {
                buffer[index++] = digit[a / 100];
                a %= 100;
                buffer[index++] = digit[a / 10];
                a %= 10;
            }
            else if(a > 9)
            {
                buffer[index++] = digit[a / 10];
                a %= 10;
            }
            buffer[index++] = digit[a];
            buffer[index++] = '.';
        }
        return new String(buffer, 0, index - 1);
    }

    static SnmpVar newInstance(byte[] values){
    	SnmpIpAddress varRet = new SnmpIpAddress();
    	varRet.Type = 64;
    	// Keeps the passed array itself, with no length check.
    	varRet.byteValue = values;
    	return varRet;
    }

    /**
     * Returns the <code>SnmpIpAddress</code> object's host name. It uses
     * DNS to resolve the name.
     * @return a <code>String</code> containing Host name
     */
    public String toHostName()
    {
        String host_name=toString();
        try
        {
            host_name=InetAddress.getByName(host_name).getHostName();
        }
        catch(UnknownHostException e)
        {
        }
        catch(SecurityException e)
        {
        }
        return host_name;
    }

    /**
     * Returns the string representation of the
     * <code>SnmpIpAddress</code> address.
     */
    public String toString()
    {
        // Cached after the first call. An empty byteValue leaves the result null.
        if(ipAddr==null && byteValue.length!=0)
        {
            ipAddr=netbToString(byteValue);
        }
        return ipAddr;
    }

    /**
     * Returns the string representation of the object
     * along with its type.
     */
    public String toTagString()
    {
        StringBuffer sb=new StringBuffer("IpAddress: ");
        sb.append(toString());
        return sb.toString();
    }

    /**
     * Returns the <code>SnmpIpAddress</code> object's
     * value as a <code>String</code> object.
     * @return a <code>String</code> object
     * @see  #getVarObject
     */
    public Object toValue()
    {

        if(byteValue.length==0)
        {
            return null;
        }
        else
        {
            // Uses SnmpString's string form, not the dotted form from this class's toString.
            return super.toString();
        }
    }
}
