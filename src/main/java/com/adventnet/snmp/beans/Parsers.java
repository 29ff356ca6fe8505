/*
 * Expands a trap or filter definition string into text taken from a received trap PDU, and tests
 * text against simple wildcard patterns. parseTrapDefn splits the definition on the $, @ and \
 * markers and replaces each reference with PDU data. It calls allVarBinds when a whole varbind
 * list is wanted. matchField trims its pattern with clearWhiteSpace before walking it. The static
 * source field is read by every expansion of $Source, so one value serves all callers.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTrap;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class can be used for trap listener definition parsing.
 */
public class Parsers {

   
    /**
     * Text inserted for $Source; being static, one value is shared by every expansion, and a null
     * here is appended by StringBuffer as the text null.
     */
    public static String source;
    
    /**
     * Appends each varbind in list order to out: its OID followed by ": " when appendIther is set,
     * and its value followed by ", " when value is set; an empty vector appends nothing.
     */
    static void allVarBinds(Vector vbs, StringBuffer out,
                            boolean appendIther, boolean value) {
        Enumeration enm = vbs.elements();
        boolean foundVb = false;
        while (enm.hasMoreElements()) {
            SnmpVarBind vb = (SnmpVarBind) enm.nextElement();
                if (appendIther) {
                    if (vb.getObjectID().toString() != null) {
                        out.append(vb.getObjectID().toString() + ": ");
                    }
                    else {
                        out.append(vb.getObjectID().toString() + ": ");
                    }
                }
            if (value) {
                SnmpVar var = vb.getVariable();
                // An octet string is printed as text only if every byte lies in 32..126; Java
                // bytes are signed, so bytes of 128 and above are negative and fail the same test,
                // e.g. bytes 0x41 0x0A fail on 0x0A and go through toByteString.
                if (var instanceof SnmpString) {
                    SnmpString ss = (SnmpString) var;
                    boolean showAsString = true;
                    byte octets[] = ss.toBytes();
                    for (int c=0;c<octets.length;c++) {
                        if (octets[c] < 32 || octets[c] >= 127) {
                            showAsString = false;
                            break;
                        }
                    }   
                    if (showAsString) {
                        out.append(ss.toString() + ", ");
                    }
                    else {
                        out.append(ss.toByteString() + ", ");
                    }
                }
                else {
                    out.append(var.toString() +  ", ");
                }
            }   
            foundVb = true;
        }
       int len;
       // After any value the buffer ends in ", ", so the comma at len - 2 becomes a space, leaving
       // two trailing spaces; OID-only output keeps its trailing ": ".
       if (foundVb && value && (len = out.length()) > 0) {
            out.setCharAt(len - 2, ' ');
        } 
    }
    /**
     * This is for internal use, almost safe to ignore.
     */
    public static String clearWhiteSpace (String s) {

        // Null or empty input gives null, which matchField treats as match-all; otherwise
        // characters for which Character.isWhitespace is true are cut from both ends, so all-space
        // input yields an empty string, not null.
        if (s==null || s.equals("")) {
            return null;
        }	
        int ePosition = 0;
        int p, q;
        ePosition = s.length();

        p = 0;
        q = s.length();
        while (p<s.length() && Character.isWhitespace(s.charAt(p)))
            p++;
        while (q>0 && Character.isWhitespace(s.charAt(q-1)))
            q--;
        return s.substring(p, q);
    }

    /**
     * This is for internal use, almost safe to ignore.
     */
    public static boolean matchField (String s, String field) {
        // A leading ! inverts the result, * matches any run of characters and other text must
        // appear literally; the match is anchored at the start but not the end, so "ab*cd" matches
        // "abxcdyz" (ab consumed, cd found at index 1 of "xcdyz", "yz" left over).
        String pattern = clearWhiteSpace (s);
        boolean default_return = false;
        if (pattern==null)
            return true;
        if (pattern.equals("!"))
            return false;
        if (pattern.equals("*"))
            return true;

        // Delimiters come back as tokens, so "!ab*cd" yields !, ab, *, cd.
        StringTokenizer p = new StringTokenizer(pattern, "!*", true);

        if (!p.hasMoreTokens()) {
            return false;	// (pattern is something lke   '  ' or '  !')
        }
        String t = p.nextToken();
        // With default_return set to true every failed step returns true and a full match returns
        // false.
        if (t.equals("!")) {
            default_return = true;
            if (!p.hasMoreTokens()) {
                return false;
            }
            t = p.nextToken();
        }
        while (t!=null) {
            // Runs of stars collapse into one; a pattern ending in * accepts whatever field text
            // remains.
            if (t.equals("*")) {
                // Special case of trailing '*' -> return (default ^ true)
                while (t.equals("*")) {
                    if (!p.hasMoreTokens()) {
                        return !default_return;
                    }
                    t = p.nextToken();
                }

                // Need to 'match' anything of "*FOO"
                int spos = field.indexOf(t);
                if (spos==-1)
                    return default_return;
                // Only the first occurrence is used, e.g. field "xcdcd" with t "cd" continues from
                // "cd".
                field = field.substring(spos+t.length());
            }
            else {
                // 'match' only "FOO*"
                if (field!=null && field.startsWith(t)) {
                    field = field.substring(t.length());
                }
                else
                    return default_return;
            }
            // Running out of tokens counts as a match even when field text remains.
            if (!p.hasMoreTokens())
                return !default_return;
            t = p.nextToken();
        }
        return !default_return;
    }


    /**
     * This is for internal use, almost safe to ignore.
     * Parse a Filter/Trap Definition string to extract the neccessary information
     * for the command to be run
     */
    public static String parseTrapDefn(MibOperations mb, String trapdefn, SnmpPDU pdu) {

        // Plain text is copied, \ copies the next token literally, $ followed by a keyword inserts
        // a PDU field, $* writes every varbind as OID: value, $# values only, $n the value of
        // varbind n counting from zero, @* every OID and @n the OID of varbind n. For "$Agent is
        // up" the tokens are $ and "Agent is up": the agent address is written and " is up" is
        // carried back as the next token. An empty definition returns an empty string.
        StringBuffer sb = new StringBuffer();
        // Since delimiters are separate tokens, a keyword and the text after it share one token
        // until split by the keyword length.
        StringTokenizer st = new StringTokenizer(trapdefn, "$@\\", true);
        if (!st.hasMoreTokens()) {
            return sb.toString();
        }
        String token = st.nextToken();

        while (true) {
            if (token.equals("\\")) {
                // A marker at the very end of the definition is dropped and expansion stops.
                if (!st.hasMoreTokens()) {
                    break;
                }
                sb.append(st.nextToken());
            }
            else if (token.equals("$")) {
                if (!st.hasMoreTokens()) {
                    break;
                }
                String val = st.nextToken();
                // Text after * or # in the same token is not written, because the loop then reads
                // the next token; a $ followed by a word that matches no branch writes nothing for
                // that token.
                if (val.startsWith("*")) {
                    allVarBinds(pdu.getVariableBindings(), sb, true, true);
                }
                else if (val.startsWith("#")) {
                    allVarBinds(pdu.getVariableBindings(), sb, false, true);
                }
                else if (val.startsWith("Community")) {
                    sb.append (pdu.getCommunity());
                    // Each offset equals its keyword's length (Community has 9 characters), so
                    // substring keeps the text after the keyword, and continue skips the fetch at
                    // the loop's end so that text is copied on the next pass.
                    int offset = 9;
                    if (val.length()>offset) {
                        token = val.substring(offset);	
                        continue;
                    }
                }
                else if (val.startsWith("TrapDefinition")) {
                    String defn;
                    // The trap's MIB description is found by enterprise, generic type and specific
                    // type; with no MibOperations, no matching trap or a null description an empty
                    // string is inserted.
                    if (mb != null) {
                        MibTrap mtrap = mb.getMibTrap(pdu.getEnterprise(),
                                                      pdu.getTrapType(),
                                                      pdu.getSpecificType());
                        if (mtrap == null) {
                            defn = "";
                        }
                        else {
                            defn = mtrap.getDescription();
                        }
                    }
                    else {
                        defn = "";
                    }
                    if (defn == null) {

                        defn = "";
                    } 
                    sb.append(defn);
                    int offset = 14;
                    if (val.length()>offset) {
                        token = val.substring(offset);
                        continue;
                    }
                }
                else if (val.startsWith("Source")) {
                    sb.append (source);
                    int offset = 6;
                    if (val.length()>offset) {
                        token = val.substring(offset);	
                        continue;
                    }

                }
                else if (val.startsWith("Enterprise")) {
                    sb.append (pdu.getEnterprise().toString());
                    int offset = 10;
                    if (val.length()>offset) {
                        token = val.substring(offset);	
                        continue;
                    }
                }
                else if (val.startsWith("Agent")) {
                    // The agent address is written in lower case.
                    sb.append (pdu.getAgentAddress().getHostAddress()
                               .toLowerCase());
                    int offset = 5;
                    if (val.length()>offset) {
                        token = val.substring(offset);
                        continue;
                    }
                }
                else if (val.startsWith("SpecificType")) {
                    sb.append (pdu.getSpecificType());
                    int offset = 12;
                    if (val.length()>offset) {
                        token = val.substring(offset);	
                        continue;
                    }
                }
                else if (val.startsWith("GenericType")) {
                    sb.append (pdu.getTrapType());
                    int offset = 11;
                    if (val.length()>offset) {
                        token = val.substring(offset);
                        continue;
                    }
                }
                else if (val.startsWith("Uptime")) {
                    sb.append (pdu.getUpTime());
                    int offset = 6;
                    if (val.length()>offset) {
                        token = val.substring(offset);
                        continue;	
                    }	
                }
                else if (Character.isDigit(val.charAt(0))) {
                    // Extract an INTEGER number
                    int pp = 0;
                    StringBuffer numSB = new StringBuffer();
                    while (pp < val.length() &&
                           Character.isDigit(val.charAt(pp))) {
                        numSB.append (val.charAt(pp++));
                    }
                    try	{
                        int num = Integer.parseInt(numSB.toString());
                        SnmpVarBind vb = (SnmpVarBind) pdu.getVariableBindings()
                            .elementAt(num);
                        sb.append(vb.getVariable().toString());
                        if (val.length()>pp) {
                            token = val.substring(pp);
                            continue;
                        }
                    }
                    catch (Exception e){
                        //Ignore the exception..
                    }
                }
            }
            else if (token.equals("@")) {
                if (!st.hasMoreTokens()) {
                    break;
                }
                String val = st.nextToken();
                if (val.startsWith("*")) {
                    // Only OIDs are written here, each followed by ": "; the last separator stays
                    // because allVarBinds trims only after values.
                    allVarBinds(pdu.getVariableBindings(), sb, true, false);
                }
                else if (Character.isDigit(val.charAt(0)))  {
                    // Extract an INTEGER number
                    int pp = 0;
                    StringBuffer numSB = new StringBuffer();
                    while (pp < val.length() &&
                           Character.isDigit(val.charAt(pp))) {
                        numSB.append (val.charAt(pp++));
                    }
                    try	{
                        int num = Integer.parseInt(numSB.toString());
                        SnmpVarBind vb = (SnmpVarBind) pdu.getVariableBindings()
                            .elementAt(num);
                        // Writes the OID of varbind n; as with $n, a failed lookup writes nothing
                        // for the token.
                        if (vb.getObjectID().toString() != null) {

                            sb.append (vb.getObjectID().toString());
                        }
                        else {
                            sb.append (vb.getObjectID().toString());
                        }

                        if (val.length()>pp) {
                            token = val.substring(pp);	
                            continue;
                        }
                    }
                    catch (Exception e){
                        //Ignore the exception..
                    }
                }
            }
            else {
                // Text between markers is copied unchanged.
                sb.append(token);
            }
            if (!st.hasMoreTokens()) {
                break;
            }
            token = st.nextToken();
        }   
        return sb.toString();
    }
    /**
     * This is for internal use, almost safe to ignore.
     */
    public static String parseTrapDefn(String trapdefn, SnmpPDU pdu) {
        // Without MibOperations, $TrapDefinition always expands to an empty string.
        return parseTrapDefn(null, trapdefn, pdu);
    } 

}
