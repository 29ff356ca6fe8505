/*
 * Creates an empty NMSBatchImpl, lets the input stream fill its fields from the wire, and returns
 * it.
 */
package com.zaldatro.nms.corba.servant;

public class NMSBatchDefaultFactory implements org.omg.CORBA.portable.ValueFactory {

    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
        NMSBatch value = new NMSBatchImpl();
        return (java.io.Serializable)(is.read_value(value));
    }
}
