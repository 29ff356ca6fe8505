/*
 * Lets the ORB unmarshal an incoming NMSPmConfig by giving the stream a new NMSPmConfigImpl to
 * fill in.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * 默认值类厂实现
 *
 */
public class NMSPmConfigDefaultFactory
    implements ValueFactory
{
    public java.io.Serializable read_value(InputStream is)
    {
        return (java.io.Serializable)is.read_value(new NMSPmConfigImpl());
    }
}
