/*
 * Lets the ORB unmarshal an incoming NMSParamManageRestore by giving the stream a new
 * NMSParamManageRestoreImpl to fill in.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * 默认值类厂实现
 *
 */
public class NMSParamManageRestoreDefaultFactory
    implements ValueFactory
{
    public java.io.Serializable read_value(InputStream is)
    {
        return (java.io.Serializable)is.read_value(new NMSParamManageRestoreImpl());
    }
}
