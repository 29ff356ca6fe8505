/*
 * Holds a parameter-restore request as a CORBA valuetype: target agent and login, rack and
 * location, checked ids, card list, parameter file bytes, and merge and IP-replace flags. _write
 * and _read move the twelve fields in one fixed order. Strings go as wide strings and ints as IDL
 * longs, and the two arrays go through IntegerListHelper and ByteListHelper.
 * NMSParamManageRestoreHelper supplies the repository id and type code for the same layout.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.StreamableValue;

/**
 * 数据类
 *
 */
public abstract class NMSParamManageRestore
    implements StreamableValue
{
    public String agentIP = null;
    public int deviceType = 0;
    public String webUserName = null;
    public String webUserPwd = null;
    public int rack = 0;
    public int location = 0;
    public int[] checkedIds = null;
    public String cards = null;
    public byte[] paramFile = null;
    public String switchConfigType = null;
    public boolean isMerge = false;
    public boolean isReplaceIP = false;
    
    /**
     * One entry, this type's own repository id, returned to the marshalling engine by
     * _truncatable_ids.
     */
    private static String[] _truncatable_ids =
    {
        NMSParamManageRestoreHelper.id()
    };
    
    public String[] _truncatable_ids()
    {
        return _truncatable_ids;
    }
    
    /**
     * Reads in exactly the order _write emits, with no field tags, so changing the order, adding a
     * field or removing one on only one side misaligns every later field.
     */
    public void _read(InputStream istream)
    {
        agentIP = (String)istream.read_wstring();
        deviceType = (int)istream.read_long();
        webUserName = (String)istream.read_wstring();
        webUserPwd = (String)istream.read_wstring();
        rack = (int)istream.read_long();
        location = (int)istream.read_long();
        // Both arrays are decoded by their list helpers, which consume a length-prefixed sequence
        // from the stream.
        checkedIds = (int[])IntegerListHelper.read(istream);
        cards = (String)istream.read_wstring();
        paramFile = (byte[])ByteListHelper.read(istream);
        switchConfigType = (String)istream.read_wstring();
        isMerge = istream.read_boolean();
        isReplaceIP = istream.read_boolean();
    }
    
    /**
     * Any change here must be mirrored in _read and in the member list built by
     * NMSParamManageRestoreHelper.type().
     */
    public void _write(OutputStream ostream)
    {
        ostream.write_wstring(agentIP);
        ostream.write_long(deviceType);
        ostream.write_wstring(webUserName);
        ostream.write_wstring(webUserPwd);
        ostream.write_long(rack);
        ostream.write_long(location);
        IntegerListHelper.write(ostream,checkedIds);
        ostream.write_wstring(cards);
        ByteListHelper.write(ostream,paramFile);
        ostream.write_wstring(switchConfigType);
        ostream.write_boolean(isMerge);
        ostream.write_boolean(isReplaceIP);
    }
    
    public TypeCode _type()
    {
        return NMSParamManageRestoreHelper.type();
    }
}
