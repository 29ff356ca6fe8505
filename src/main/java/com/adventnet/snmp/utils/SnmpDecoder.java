/*
 * Turns an SNMP message into a readable text report: a hex dump of the raw bytes, followed by
 * header, security and varbind fields. The input can be an already-built SnmpPDU, a raw byte array
 * parsed as an Snmp3Message with the optional SecurityProvider, or a text file of hex byte values
 * that is turned into bytes and then handled like a byte array. Each decode call resets the result
 * and error fields before filling them, so getResultString and getErrorString reflect only the
 * most recent call. setPDUResults builds the field listing: one branch for v3 message and user
 * security details, another for community-based versions.
 */
package com.adventnet.snmp.utils;

import com.adventnet.snmp.snmp2.SecurityProvider;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.usm.USMUserEntry;
import com.adventnet.snmp.snmp2.usm.USMUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.StringTokenizer;

/**
 * This class takes a SnmpPDU or its byte array representation 
 * as input and describes the MIB objects in a human readable format.
 * Even SNMPv3 PDU's can be handled.
 */
public class SnmpDecoder {

    /**
     * msg and pdu are set only by decode(byte[]); decode(SnmpPDU) leaves them unchanged.
     */
    Snmp3Message msg = null;
    SecurityProvider provider = null;
    SnmpPDU pdu = null;
    /**
     * result accumulates the report text. error holds the message of the last caught failure; some
     * failures, such as a message with no PDU, leave it empty.
     */
    String result = "";
    String error = "";

    public SnmpDecoder() {
    }
    
    /**
     * The provider is passed to Snmp3Message when raw bytes are parsed; the default constructor
     * leaves it null.
     */
    public SnmpDecoder(SecurityProvider sp) {
        provider = sp;
    }

    public boolean decode ( SnmpPDU snmppdu ){
        boolean status = false;
        // The hex dump of the raw data is written before decoding, so it is still in the result
        // when decoding fails.
        result = "PDU :\n"+ getOctets(snmppdu.getData(), snmppdu.getData().length);
        error = "";
        if (snmppdu != null) {
            try {
                if ( !snmppdu.decode() ) {
                    error = "Decode error";
                    return false;
                }
            }catch (Exception e) {
               error = "Exception : "+e.getMessage();
                return false;
            }
            // This runs only after a successful decode; setPDUResults appends the field listing to
            // the hex dump.
            status = setPDUResults(snmppdu);
        }
        return status;
    }

    /**
     * StreamTokenizer splits the file into words and numbers, which are rebuilt into a
     * space-separated string of hex tokens.
     */
    public boolean decode(String fileName) {
        result = "";
        error = "";
        FileInputStream fin =  null;
        BufferedReader reader = null;
        try {
            fin = new FileInputStream(fileName);
            reader = new BufferedReader(new InputStreamReader(fin));
        } catch (Exception e) {
            error = "Exception : "+e.getMessage();
            return false;
        }
        String msgStr = "";
        StreamTokenizer stk = new StreamTokenizer(reader);
        int token;
        try {
            token = stk.nextToken();

            while ( token != StreamTokenizer.TT_EOF ) {
                if ( stk.ttype == StreamTokenizer.TT_WORD ) {
                    // StreamTokenizer reads a token like "3a" as the number 3 followed by the word
                    // "a". The number was already written with a trailing space, so that space is
                    // dropped before the letter is appended, restoring "3a".
                    if ( stk.sval.length() == 1 ) {
                        String temp = msgStr.substring(0,msgStr.length()-1);
                        msgStr = temp+stk.sval;
                    } else {
                        msgStr = msgStr+stk.sval;
                    }
                } else if ( stk.ttype == StreamTokenizer.TT_NUMBER ) {
                    // Numbers arrive as doubles; the cast to long writes their digits without a
                    // decimal point, so "10" stays "10" and is later read as hex 0x10.
                    msgStr = msgStr+Long.toString((long)stk.nval);
                }
                token = stk.nextToken();
                // A space after every token keeps the tokens separate for the StringTokenizer
                // below.
                msgStr = msgStr+" ";
            }
        } catch (Exception e) {
            error = "Exception : "+e.getMessage();
            return false;
        }
        StringTokenizer st = new StringTokenizer(msgStr);
        // The array is sized to the token count. A token that fails to parse is reported and
        // skipped without advancing i, so the unfilled slots at the end stay zero.
        byte[] bytemsg = new byte[st.countTokens()];
        int i = 0;
        while ( st.hasMoreElements() ) {
            String temp = st.nextToken();
            try {
                // Parsed as hex and cast to byte: "ff" gives 255, which becomes (byte) -1.
                byte b = (byte)Integer.parseInt(temp,16);
                bytemsg[i++] = b;
            }catch (NumberFormatException ne) {
                System.err.println("File contains Non SNMP Message(s).\n"+ne.getMessage() );
            }
        }
        return decode(bytemsg);
    }
    
    public boolean decode(byte[] bytemsg) {
        result = "PDU :\n"+ getOctets(bytemsg,bytemsg.length);
        error = "";
        try {
            // Parsing and security processing happen in the Snmp3Message constructor; any
            // exception it throws becomes the error text.
            msg = new Snmp3Message(bytemsg, provider);
        } catch (Exception e) {
            error = "Exception : "+e.getMessage();
            return false;
        }
        pdu = msg.getPDU();
        if (pdu != null) {
            try {
                if ( !pdu.decode() ) {
                    error = "Decode error";
                    return false;
                }
            } catch (Exception e) {
                error =  "Exception : "+e.getMessage();
                return false;
            }
            // A PDU that decodes but yields no results, or a message with no PDU, returns false.
            if ( !setPDUResults(pdu) ) return false;
        } else {
            return false;
        }
        return true;
    }
    
    public String getErrorString() {
        return error.toString();
    }

    /**
     * Each byte becomes two lowercase hex digits and a space, 20 per line. k counts the bytes on
     * the current line; the 21st byte starts a new line and resets k to 1. For example, 0x0a gives
     * "a", padded to "0a". datalen is clamped to the array length.
     */
    private String getOctets(byte[] data, int datalen) {
        StringBuffer sb1 = new StringBuffer();
        int i = 0;
        int k = 0;
        int n = 20;
        if ( data.length < datalen ) datalen = data.length;
        while(i < datalen) {
            if ( k++ > n-1) {
                k=1;
                sb1.append("\n");
            }
            int v = data[i++] & 0xff;
            String temp = Integer.toString(v,16);
            if ( temp.length() < 2 ) temp = "0"+temp;

            sb1.append(temp+" ");
        }
        return sb1.toString();
    }

    /**
     * Maps the SNMP PDU tag byte (0xA0 through 0xA8) to a command name; any other tag gives
     * "Unknown".
     */
    private String getPDUCommand(byte cmd){
        String cmdname = "";
        switch(cmd){
            case (byte) 0xA0:
                    cmdname = "Get Request";
                    break;
            case (byte) 0xA1:
                    cmdname = "GetNext Request";
                    break;
            case (byte) 0xA2:
                    cmdname = "Get Response";
                    break;
            case (byte) 0xA3:
                    cmdname = "Set Request";
                    break;
            case (byte) 0xA4:
                    cmdname = "v1 Trap Request";
                    break;
            case (byte) 0xA5:
                    cmdname = "GetBulk Request";
                    break;
            case (byte) 0xA6:
                    cmdname = "Inform Request" ;
                    break;
            case (byte) 0xA7:
                    cmdname = "v2 Trap Request";
                    break;
            case (byte) 0xA8:
                    cmdname = "Report";
                    break;
            default :
                    cmdname = "Unknown";
                    break;
        }
        return cmdname;
    }

    /**
     * Versions outside 0 to 3 give an empty label.
     */
    private String getPDUVersion(int Version) {
        String ver = "";
        switch (Version){
            case 0:
                ver = "v1";
                break;
            case 1:
                ver = "v2c";
                break;
            case 2:
                ver = "v2";
                break;
            case 3:
                ver = "v3";
                break;
        }
        return ver;
    }

    public String getResultString() {
        return result.toString();
    }

    /**
     * Appends to result rather than replacing it, and returns true on every path through the code.
     */
    private boolean setPDUResults(SnmpPDU pdu) {
        byte[] temp;
        // The v3 branch reads the message that belongs to the given PDU.
        if( pdu.getVersion() == 3 ){
            Snmp3Message msg = (Snmp3Message)pdu.getMsg();
            result = result +"\n"+
            "Version : "+pdu.getVersion()+"("+getPDUVersion(pdu.getVersion())+")"+"\n"+
            "MessageID :"+msg.getMsgID()+"\n"+
            "Maximum Size :"+msg.getMsgMaxSize()+"\n"+
            "Flags   :"+msg.getMsgFlags()+"\n"+
            "Security Model :"+msg.getSecurityModel()+"\n";
            
    // These are the same flags read through msg above; only the low two bits are used here.
    byte securityLevel = ((Snmp3Message)pdu.getMsg()).getMsgFlags();
            String sLevel = null;
            // the low two flag bits hold the auth and priv settings
            switch (securityLevel & 3) {
            case 0:
                sLevel = "NO_AUTH_NO_PRIV";
                
                break;
            case 1:
                sLevel ="AUTH_NO_PRIV";
                
                break;
            case 3:
                sLevel = "AUTH_PRIV";
            
                break;
            default:
               
                break;
        }
            result += "Security Level : "+sLevel+"\n";
        // Get the User's details from the Msg
            USMUserEntry useruser = (USMUserEntry)msg.getSecurity();
            temp = useruser.getEngineEntry().getEngineID();
            if (temp.length > 0)
                result += "Authoritative Engine ID : 0x "+USMUtils.printOctets(temp,temp.length)+"\n";
            else
                result += "Authoritative Engine ID : null\n";
            result += "Engine Boots : "+useruser.getEngineEntry().getEngineBoots()+"\n";
            result += "Engine Time  :"+useruser.getEngineEntry().getEngineTime()+"\n";
            byte[] userName = useruser.getUserName ();
            // User name and context name bytes are converted with the platform default charset.
            result +="UserName :"+ new String(userName)+"\n";
            temp = useruser.getAuthParams();
            if (temp.length > 0)
                result += "Auth Parameters : 0x "+USMUtils.printOctets(temp,temp.length)+"\n";
            else 
                result += "Auth Parameters : null\n";
            temp = useruser.getPrivParams();
            if (temp.length > 0)
                result += "Priv Parameters : 0x "+USMUtils.printOctets(temp,temp.length)+"\n";
            else 
            result += "Priv Parameters : null\n";
        // Get the PDU details
             temp = pdu.getContextID();
            if (temp.length > 0)
                result += "ContextID : 0x "+USMUtils.printOctets(temp,temp.length)+"\n";
            else 
            result += "ContextID : null\n";
        
            temp = pdu.getContextName();
            if (temp.length > 0)
                result +="Context Name :"+ new String(temp)+"\n";
            else 
                result += "Context Name : null\n";
        
            // errstat is cast to byte for the exceptionString lookup, so only its low eight bits
            // choose the text.
            result += "Command  :"+getPDUCommand(pdu.getCommand())+"\n"+
        "Request ID :"+pdu.getReqid()+"\n"+
        "Error Status : "+pdu.getErrstat()+"("+SnmpException.exceptionString((byte)pdu.getErrstat())+")"+"\n"+
        "Error Index : "+pdu.getErrindex()+"\n"+
        "Varbinds : "+"\n"+ pdu.printVarBinds();
        }
        else {
            // Versions other than 3 have no security header, so the community string is shown in
            // place of the user and engine fields.
            result += "\n"+
                      "Version : "+pdu.getVersion() +"("+getPDUVersion(pdu.getVersion())+")"+"\n"+
                      "Community : "+pdu.getCommunity()+"\n"+
                      "Command : "+getPDUCommand(pdu.getCommand())+"\n"+
                      "Request ID :"+pdu.getReqid() +"\n"+
                      "Error Status : "+pdu.getErrstat()+
                      "("+SnmpException.exceptionString((byte)pdu.getErrstat())+")"+"\n"+
                      "Error Index : "+pdu.getErrindex()+"\n"+
                      "Varbinds : "+"\n"+ pdu.printVarBinds();
        }
        return true;
    }
}
