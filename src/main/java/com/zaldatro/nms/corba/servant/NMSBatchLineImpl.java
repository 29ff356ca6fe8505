/*
 * Concrete NMSBatchLine with an empty constructor for unmarshalling, a constructor that sets every
 * field, and a readable toString.
 */
package com.zaldatro.nms.corba.servant;

public class NMSBatchLineImpl extends NMSBatchLine
{

    public NMSBatchLineImpl ()
    {
    }

    /**
     * Copies each argument into the field of the same name; the strings may be null.
     */
    public NMSBatchLineImpl (int _id, int _ag_id, String _agent_id, String _prop, String _row, String _val, String _result)
    {
        this.id = _id;
        this.ag_id = _ag_id;
        this.agent_id = _agent_id;
        this.prop = _prop;
        this.row = _row;
        this.val = _val;
        this.result = _result;
    }

    /**
     * Leaves out ag_id and result; for example id 3, agent a1, prop p, row r, val v gives "id 3,
     * agent a1, property p, row r, value v".
     */
    public String toString () {
        return "id " + id + ", agent " + agent_id + ", property " + prop + ", row " + row + ", value " + val;
    }
}
