/*
 * Concrete NMSBatch with a constructor that fills every field, and a toString that gives the batch
 * name.
 */
package com.zaldatro.nms.servant;

public class NMSBatchImpl extends NMSBatch
{

    public NMSBatchImpl ()
    {
    }

    public NMSBatchImpl (int _id, String _name, String _worker_name, short _acl, short _ppp, short _prm, short _doit, NMSBatchLine[] _lines)
    {
        this.id = _id;
        this.name = _name;
        this.worker_name = _worker_name;
        this.acl = _acl;
        this.ppp = _ppp;
        this.prm = _prm;
        this.doit = _doit;
        this.lines = _lines;
    }

    /**
     * Returns name unchanged, so a batch with no name yields null.
     */
    public String toString () {
        return name;
    }
}
