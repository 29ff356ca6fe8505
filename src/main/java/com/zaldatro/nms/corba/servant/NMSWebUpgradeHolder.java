package com.zaldatro.nms.corba.servant;

/**
 * Holds an NMSWebUpgrade for CORBA out and inout parameters. It does all stream work and type
 * lookup through NMSWebUpgradeHelper, and value stays null until set or read.
 */
public final class NMSWebUpgradeHolder implements org.omg.CORBA.portable.Streamable {
    public NMSWebUpgrade value = null;

    public NMSWebUpgradeHolder() {
    }

    public NMSWebUpgradeHolder(NMSWebUpgrade initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream) {
        value = NMSWebUpgradeHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream) {
        NMSWebUpgradeHelper.write(outputstream,value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return NMSWebUpgradeHelper.type();
    }
}
