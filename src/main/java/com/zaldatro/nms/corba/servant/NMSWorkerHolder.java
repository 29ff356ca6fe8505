/*
 * Holds an NMSWorker reference for CORBA out and inout parameters. Stream reads and writes and the
 * type code go through NMSWorkerHelper, and value is null until set.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWorkerHolder implements org.omg.CORBA.portable.Streamable {
    public NMSWorker value = null;

    public NMSWorkerHolder() {
    }

    public NMSWorkerHolder(NMSWorker initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream) {
        value = NMSWorkerHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream) {
        NMSWorkerHelper.write(outputstream,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return NMSWorkerHelper.type();
    }
}
