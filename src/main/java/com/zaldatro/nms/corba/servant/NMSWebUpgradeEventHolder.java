/*
 * Holds an NMSWebUpgradeEvent for CORBA out and inout parameters. Reading, writing and the type
 * code all go through NMSWebUpgradeEventHelper, and value starts as null until assigned or read.
 */
package com.zaldatro.nms.corba.servant;

public final class NMSWebUpgradeEventHolder implements org.omg.CORBA.portable.Streamable {
    public NMSWebUpgradeEvent value = null;

    public NMSWebUpgradeEventHolder() {
    }

    public NMSWebUpgradeEventHolder(NMSWebUpgradeEvent value) {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream) {
        value = NMSWebUpgradeEventHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream) {
        NMSWebUpgradeEventHelper.write(outputstream,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return NMSWebUpgradeEventHelper.type();
    }
}
