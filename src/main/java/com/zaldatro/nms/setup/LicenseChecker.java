/*
 * Validates a license from the first line of SN.txt in the working directory and shows each step
 * in a window and on standard output. parseLicense cuts that line into fixed-width fields, decodes
 * each field from two-digit decimal pairs into htCodes, and rejects any non-MAC field that is not
 * an integer. checkLicense then reads htCodes in a fixed order: the MAC against ipconfig output
 * (server side only), the date against today, the numeric fields into the getter-backed ints, and
 * finally the checksum. The constructor runs parseLicense and only then checkLicense, which
 * depends on the decoded values. The getters return 0 unless checkLicense has got past the date
 * check.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.TimeFormatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class LicenseChecker
{
    /**
     * CHKSITE_SERVER turns on the MAC check in checkLicense; any other side value skips it.
     */
    public static int CHKSITE_SERVER = 0;
    public static int CHKSITE_OTHER = 1;

    JTextArea txtArea = new JTextArea();

    // Use Hashtable to handle the Mac, Date, Serial No, ...
    private Hashtable<String, String> htCodes = new Hashtable<String, String>();
    /**
     * Filled only by checkLicense, after the date check passes.
     */
    private int AgentNum, SerialNo;
    private int productE1T1, productFOM, productFRM, productWDM;
    private int clientNum;

    // Constructor
    public LicenseChecker(int side)
    {
        // draw text area in frame
        JFrame frame = new JFrame();
        frame.setTitle("LicenseChecker v1.1");
        frame.getContentPane().add(txtArea);
        frame.setSize(500, 500);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // Closing the window ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Short-circuit: checkLicense runs only if parsing succeeded.
        if (parseLicense() && checkLicense(side) )
        {
            System.out.println("License SN.txt has checked passed !!");
            txtArea.append("\n\nLicense SN.txt has checked passed !!");
        }
        else
        {
            System.out.println("License SN.txt has checked failed !!");
            txtArea.append("\n\nLicense SN.txt has checked failed !!");
        }
    }

    public static void main(String args[])
    {
        new Language(args);
        new LicenseChecker(CHKSITE_SERVER);
    }

    public int getAgentNum()
    {
        return AgentNum;
    }

    public int getSerialNo()
    {
        return SerialNo;
    }

    public int getProductE1T1()
    {
        return productE1T1;
    }

    public int getProductFOM()
    {
        return productFOM;
    }

    public int getProductFRM()
    {
        return productFRM;
    }

    public int getProductWDM()
    {
        return productWDM;
    }

    public int getClientNum()
    {
        return clientNum;
    }

    // Read the License File & put it in the Hashtable
    private boolean parseLicense()
    {
        BufferedReader breader;
        // Widths are in bytes, and each byte takes two characters of the line. byteSpare is used
        // as a character offset directly, without doubling. The slices are therefore 8-34, 34-52,
        // 52-66, 66-74, 74-84, 84-92 and 92-104. A line shorter than 104 characters makes
        // substring throw, which is caught below.
        int byteSpare = 8;
        int byteMAC = 13;
        int byteDate = 9;
        int byteSerialNo = 7;

        int byteChecksum = 4;
        int byteAgentNo = 5;
        int byteClientNo = 4;
        int byteProductNo = 6;

        try
        {
            breader = new BufferedReader(new FileReader("SN.txt"));
            String line = null;

            // Only the first line is read. An empty file skips parsing, and the method still
            // returns true.
            if ((line = breader.readLine()) != null)
            {
                int starIndex = byteSpare;

                // The first argument is evaluated before starIndex += runs, so each slice is start
                // to start plus width times 2, and starIndex then points at the next field.
                htCodes.put("codeMac", line.substring(starIndex, starIndex+=byteMAC*2));
                htCodes.put("codeDate", line.substring(starIndex, starIndex+=byteDate*2));
                htCodes.put("codeSerialNo", line.substring(starIndex, starIndex+=byteSerialNo*2));
                htCodes.put("codeChecksum", line.substring(starIndex, starIndex+=byteChecksum*2));

                htCodes.put("codeAgents", line.substring(starIndex, starIndex+=byteAgentNo*2));
                htCodes.put("codeClients", line.substring(starIndex, starIndex+=byteClientNo*2));
                htCodes.put("codeProducts", line.substring(starIndex, starIndex+=(byteProductNo*2)));

                Enumeration<String> enu = htCodes.keys();

                while (enu.hasMoreElements())
                {
                    String key = enu.nextElement();
                    String code = htCodes.get(key);
                    String newCode = "";

                    // Checksum pairs are decimal character codes: "4950" decodes to the characters
                    // 49 and 50, giving "12".
                    if(key.equals("codeChecksum"))
                    {
                        for (int i = 0; i < code.length(); i += 2)
                        {
                            String strCode = code.substring(i, i + 2);
                            char realCode = (char) Integer.parseInt(strCode);
                            newCode += realCode;
                        }
                    }
                    else
                    {
                        // For other fields, the first pair gives a digit character used as an
                        // offset, and every later pair has that offset subtracted. For example
                        // "51" gives '3', so id is 3, and a following "52" becomes 49, which is
                        // '1'. A first pair whose character is not a digit makes parseInt throw.
                        int id = 0;
                        for (int i = 0; i < code.length(); i += 2)
                        {
                            String strCode = code.substring(i, i + 2);
                            if (i == 0)
                            {
                                char charId = (char) Integer.parseInt(strCode);
                                id = Integer.parseInt(charId + "");
                            }
                            else
                            {
                                char realCode = (char) (Integer.parseInt(strCode) - id);
                                newCode += realCode;
                            }
                        }
                    }

                    // parseInt is used only as validation here: any non-MAC field that is not an
                    // integer throws into the catch.
                    if (!key.equalsIgnoreCase("codeMac"))
                    {
                        Integer.parseInt(newCode + "");
                    }
                    htCodes.put(key, newCode);
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, including a missing file, a short line or a non-digit pair, produces
            // this same dialog and a false result.
            String msg = Language.MsgSystem_File + " !!\n" + Language.File + ": SN.txt";
            JOptionPane.showMessageDialog(null, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        System.out.println("");
        System.out.println("Licesne Information: ");
        System.out.println("MAC Address   : " + htCodes.get("codeMac"));
        System.out.println("Valid Date    : " + htCodes.get("codeDate"));
        System.out.println("Serial  Number: " + htCodes.get("codeSerialNo"));
        System.out.println("Agent   Number: " + htCodes.get("codeAgents"));
        System.out.println("Client  Number: " + htCodes.get("codeClients"));
        System.out.println("Product Number: " + htCodes.get("codeProducts"));
        System.out.println("");

        txtArea.append("\n");
        txtArea.append("\nLicesne Information: ");
        txtArea.append("\nMAC Address   : " + htCodes.get("codeMac"));
        txtArea.append("\nValid Date    : " + htCodes.get("codeDate"));
        txtArea.append("\nSerial  Number: " + htCodes.get("codeSerialNo"));
        txtArea.append("\nAgent   Number: " + htCodes.get("codeAgents"));
        txtArea.append("\nClient  Number: " + htCodes.get("codeClients"));
        txtArea.append("\nProduct Number: " + htCodes.get("codeProducts"));
        txtArea.append("\n");

        return true;
    }

    // check the License
    public boolean checkLicense(int side)
    {
        // The MAC is checked only for the server side, and a failure stops before any other check.
        if (side == CHKSITE_SERVER)
        {
            System.out.print("Check Mac : ");
            txtArea.append("\nCheck Mac : ");
            if (!checkMac())
            {
                String msg = Language.MsgLicense4;
                JOptionPane.showMessageDialog(null, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
                System.out.println(" ... Fail");
                txtArea.append(" ... Fail");
                return false;
            }
            System.out.println(" ... Pass");
            txtArea.append(" ... Pass");
        }

        System.out.print("Check Date: ");
        txtArea.append("\nCheck Date: ");
        if (!checkDate())
        {
            String msg = Language.Msg122;
            JOptionPane.showMessageDialog(null, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
            System.out.println(" ... Fail");
            txtArea.append(" ... Fail");
            return false;
        }
        System.out.println(" ... Pass");
        txtArea.append(" ... Pass");

        // The numeric fields are parsed only after the date passes.
        String codeAgents = htCodes.get("codeAgents");
        AgentNum = Integer.parseInt(codeAgents);

        String codeSerialNo = htCodes.get("codeSerialNo");
        SerialNo = Integer.parseInt(codeSerialNo);

        // The products field decodes to five characters, and only the first four are read, one
        // digit each: "1020" gives E1T1 1, FOM 0, FRM 2 and WDM 0.
        String codeProducts = htCodes.get("codeProducts");
        productE1T1 = Integer.parseInt(codeProducts.charAt(0) + "");
        productFOM = Integer.parseInt(codeProducts.charAt(1) + "");
        productFRM = Integer.parseInt(codeProducts.charAt(2) + "");
        productWDM = Integer.parseInt(codeProducts.charAt(3) + "");

        String codeClients = htCodes.get("codeClients");
        clientNum = Integer.parseInt(codeClients);

        // Runs last, once every field has been decoded and parsed.
        System.out.print("Checksum  : ");
        txtArea.append("\nChecksum  : ");
        if (!checkSum())
        {
            String msg = Language.MsgLicense3;
            JOptionPane.showMessageDialog(null, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
            System.out.println(" ... Fail");
            txtArea.append(" ... Fail");
            return false;
        }
        System.out.println(" ... Pass");
        txtArea.append(" ... Pass");

        return true;
    }

    // Check MAC address
    private boolean checkMac()
    {
        LineNumberReader input;
        boolean isPass = false;

        String codeMac = htCodes.get("codeMac");

        try
        {
            // Runs the Windows ipconfig command. If the program cannot be started, exec throws an
            // IOException and the check fails.
            Process OutputProcess = Runtime.getRuntime().exec("ipconfig /all " );
            InputStreamReader isr = new InputStreamReader(OutputProcess.getInputStream());

            input = new LineNumberReader(isr);

            String line = null;
            while( (line = input.readLine()) != null )
            {
                if(line.contains(":"))
                {
                    // Takes the text after the first colon, keeps values that contain a dash, and
                    // compares them without dashes, ignoring case: 00-1A-2B-3C-4D-5E becomes
                    // 001A2B3C4D5E. That matches the 12 characters decoded from the 13-byte MAC
                    // field.
                    String value = line.substring(line.indexOf(":") + 1).trim();
                    if (value.contains("-"))
                    {
                        String macAddr = value.replace("-", "");

                        if (macAddr.equalsIgnoreCase(codeMac))
                        {
                            isPass = true;
                            System.out.print("Host Mac: "+macAddr+", Allowed Mac: "+codeMac);
                            txtArea.append("Host Mac: "+macAddr+", Allowed Mac: "+codeMac);
                            break;
                        }
                    }
                }
            }
        }
        catch( IOException e )
        {
            isPass = false;
        }

        return isPass;
    }

    // check the Date
    public boolean checkDate()
    {
        // Strips dashes from the current time and keeps the text before the first space, so it can
        // be compared as an integer.
        String currentTime = TimeFormatter.getCurrentTime().replace("-", "");
        String currentDate = currentTime.substring(0, currentTime.indexOf(" "));

        String codeDate = htCodes.get("codeDate");
        System.out.print("Current Date: "+currentDate+", Allowed Date: "+codeDate);
        txtArea.append("Current Date: "+currentDate+", Allowed Date: "+codeDate);

        // Only a later date fails, so the allowed date itself still passes.
        if( Integer.parseInt(currentDate) > Integer.parseInt(codeDate) ) return false;

        return true;
    }

    // check the checksm
    private boolean checkSum()
    {
        String codeChecksum =  htCodes.get("codeChecksum");

        int sum = 0;
        Enumeration<String> enu = htCodes.keys();
        while(  enu.hasMoreElements())
        {
            String key = enu.nextElement();
            String value = htCodes.get(key);

            if(key.equals("codeChecksum")) continue;

            for(int i= 0; i< value.length(); i++)
            {
                sum += value.charAt(i);
            }
        }

        String strCheckSum = String.valueOf(sum);
        if(! strCheckSum.substring(0, 4).equals(codeChecksum)) return false;

        return true;
    }
}
