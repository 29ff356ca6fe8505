/*
 * Builds NMSBatchLine values for the ORB by creating an empty NMSBatchLineImpl and then having the
 * stream fill its fields through read_value.
 */
package com.zaldatro.nms.servant;

public class NMSBatchLineDefaultFactory implements org.omg.CORBA.portable.ValueFactory {

    public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
        NMSBatchLine value = new NMSBatchLineImpl();
        return (java.io.Serializable)(is.read_value(value));
    }
}
