// Stand-in for the MIB parser's comment holder (com.adventnet.snmp.mibs.mibparser.CommentClass), written from its callers.
package com.adventnet.snmp.mibs.mibparser;

/**
 * The comments the parser found beside each clause of a definition, kept so a module can be
 * written back with them.
 */
public class CommentClass implements java.io.Serializable
{
    public String node = "";
    public String objType = "";
    public String syntax = "";
    public String units = "";
    public String access = "";
    public String status = "";
    public String description = "";
    public String reference = "";
    public String defval = "";
    public String commentStr = "";
    public String dispHint = "";
    public String lastUpd = "";
    public String org = "";
    public String conInfo = "";
    public String prodRel = "";
    public String objects = "";
}
