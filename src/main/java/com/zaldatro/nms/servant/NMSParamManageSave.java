/*
 * Carries the parameters of a parameter-save request as a CORBA value type: agent address, device
 * type, web login, rack, slot, side and switch configuration type. The ORB calls _write to marshal
 * the fields and _read to fill an instance in the same order. _type and _truncatable_ids hand back
 * the TypeCode and repository id kept in NMSParamManageSaveHelper.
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
public abstract class NMSParamManageSave
    implements StreamableValue
{
    public String agentIP = null;
    public int deviceType = 0;
    public String webUserName = null;
    public String webUserPwd = null;
    public int rack = 0;
    public int slot = 0;
    public int side = 0;
    public String switchConfigType = null;
    
    /**
     * Only this type's own id is listed, so the value cannot be truncated to a base type.
     */
    private static String[] _truncatable_ids =
    {
        NMSParamManageSaveHelper.id()
    };
    
    public String[] _truncatable_ids()
    {
        return _truncatable_ids;
    }
    
    /**
     * Order here must match _write and the seven members in NMSParamManageSaveHelper.type().
     */
    public void _read(InputStream istream)
    {
        // Each call overwrites all eight fields of this instance with values from the stream.
        agentIP = (String)istream.read_wstring();
        deviceType = (int)istream.read_long();
        webUserName = (String)istream.read_wstring();
        webUserPwd = (String)istream.read_wstring();
        rack = (int)istream.read_long();
        slot = (int)istream.read_long();
        side = (int)istream.read_long();
        switchConfigType = (String)istream.read_wstring();
    }
    
    public void _write(OutputStream ostream)
    {
        // A wstring has no null form, so every String field, which starts as null, must be set
        // before this runs.
        ostream.write_wstring(agentIP);
        ostream.write_long(deviceType);
        ostream.write_wstring(webUserName);
        ostream.write_wstring(webUserPwd);
        ostream.write_long(rack);
        ostream.write_long(slot);
        ostream.write_long(side);
        ostream.write_wstring(switchConfigType);
    }
    
    public TypeCode _type()
    {
        return NMSParamManageSaveHelper.type();
    }
}
