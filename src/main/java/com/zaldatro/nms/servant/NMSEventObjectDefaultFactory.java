/*
 * Creates an empty NMSEventObjectImpl, lets the stream fill it through its _read, and returns that
 * same instance.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSEventObjectDefaultFactory implements ValueFactory {

    public java.io.Serializable read_value (InputStream is) {
        return (java.io.Serializable) is.read_value (new NMSEventObjectImpl ());
    }

}
