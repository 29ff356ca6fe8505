/*
 * Decides what the application is licensed for, either from a serial line in SN.txt or, failing
 * that, as an evaluation with fixed limits. The constructor runs check(). check() has parse() read
 * the line, pick a layout by its version, and decode and checksum the fields into the instance
 * fields. It then has checkMac() match the decoded MAC against the host's ipconfig output, and any
 * failure falls back to evaluation mode. Callers then use checkDate, checkDevice and checkProduct,
 * which show a UI message on refusal, and read isExpired, isTelecom and isIndustrial.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeHelper;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Instances hold state: the constructor fills the limits and product flags, and isExpired stays
 * false until checkDate has refused a date.
 */
public class License {
    
    /**
     * MODE_EVALUATION skips SN.txt entirely; any other mode value, such as MODE_SERVER, makes the
     * constructor try the license file first.
     */
    public static final int MODE_SERVER     = 1;
    public static final int MODE_EVALUATION = 2;
    
    /**
     * A zero day count here would make checkDate_evaluation skip its date check; the record and
     * mask-row values are only handed out through the static getters.
     */
    private static final int EVALUATION_DAY = 90;
    private static final int EVALUATION_DEVICE = 15;
    private static final int EVALUATION_CLIENT = 25;
    private static final int EVALUATION_RECORD = 0;
    private static final int EVALUATION_MASK_ROW = 0;
    
    /**
     * Owner component for every warning and error dialog this class shows.
     */
    private Component parent;
    
    /**
     * True when the caller asked for evaluation or the license file check failed; it makes
     * isTelecom, isIndustrial and checkProduct allow every product.
     */
    private boolean isEvaluation;
    /**
     * Set only by checkDate or checkDate_evaluation when they refuse.
     */
    private boolean expired;
    
    //MAC
    private String  mac;
    //有效期限: yyyyMMdd
    private String  date;
    //代理設備數量
    private int     device;
    //客戶端電腦數量
    private int     client;
    //PDH
    private int     productPDH;
    //FOM
    private int     productFOM;
    //Fiber Link
    private int     productFiber;
    //CWDM
    private int     productCWDM;
    //Industry
    private int     productIndustry;

	public License(Component parent, int mode) {
		this.parent = parent;
		
		// check() runs only for non-evaluation modes, and it may already have stored decoded
		// values before checkMac failed.
		if (mode == MODE_EVALUATION) {
			this.isEvaluation = true;
		} else if (!check()) {
			this.isEvaluation = true;
		}
		
		// Evaluation overwrites device, client and the product flags, so values parsed from a file
		// whose MAC did not match are not used; mac and date may stay set, but checkDate then
		// takes the evaluation branch.
		if (this.isEvaluation) {
			this.device = EVALUATION_DEVICE;
			this.client = EVALUATION_CLIENT;
			
			this.productPDH = 0;
			this.productFOM = 0;
			this.productFiber = 0;
			this.productCWDM = 0;
			this.productIndustry = 0;
		}
	}
	
	public boolean isExpired() {
		return this.expired;
	}
	
	public boolean isEvaluation() {
		return this.isEvaluation;
	}
	
	public boolean isTelecom() {
		if (isEvaluation) return true;
		// Any of the four telecom flags counts, and productIndustry is not part of this sum; each
		// flag is 0 or 1.
		if (this.productPDH + this.productFOM + this.productFiber + this.productCWDM > 0) return true;
		return false;
	}
	
	public boolean isIndustrial() {
		if (isEvaluation) return true;
		if (this.productIndustry == 1) return true;
		return false;
	}

	public int getDevice() {
		return this.device;
	}
	
	public int getClient() {
		return this.client;
	}
	
	/**
	 * Static so the evaluation limits can be read without an instance; device matches what the
	 * constructor applies.
	 */
	public static int getEvaluationDay() {
		return EVALUATION_DAY;
	}
	
	public static int getEvaluationDevice() {
		return EVALUATION_DEVICE;
	}
	
	public static int getEvaluationRecord() {
		return EVALUATION_RECORD;
	}
	
	public static int getEvaluationMaskRow() {
		return EVALUATION_MASK_ROW;
	}
	
	/**
	 * SN.txt 檔案檢查
	 */
	private boolean check() {
		
		// Relative path, so the file is looked up in the process working directory. A missing file
		// returns false with no warning, so the instance falls into evaluation silently.
		File file = new File("SN.txt");
		if(!file.exists()) return false;
		
		// parse must run before checkMac because checkMac compares against the mac field that
		// parse stores.
		if (!parse(file)) {
			UIMessage.showWarningMsg(parent, Language.MsgLicense3);
			return false;
		}
		if (!checkMac()) {
			UIMessage.showWarningMsg(parent, Language.MsgLicense4);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Only the first line of the file is read. Routing uses the string from getVersion: exact
	 * "1.0", prefixes "1.1" and "1.6" (matching labels such as "1.1/1.5"), and exact "2.0"; any
	 * other result, including null, rejects the file.
	 */
	protected boolean parse(File file) {
		String code = null;
		
		//Parse SN.txt
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			code = br.readLine();
			br.close();
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		//空檔案
		if (code == null) {
			return false;
		}
		
		//取得版本號
		String version = getVersion(code);
		
		if (version == null) {
			return false;
		} else if (version.equals("1.0")) {
			return parse_v10(code);
		} else if (version.startsWith("1.1")) {
			return parse_v11(code);
		} else if (version.startsWith("1.6")) {
			return parse_v16(code);
		} else if (version.equals("2.0")) {
			return parse_v20(code);
		}
		
		return false;
	}
	
	/**
	 * Fields are fixed-width runs of two-digit pairs after an 8-character prefix, and each width
	 * below is a pair count. So the MAC spans characters 8..34, date 34..52, id 52..66, checksum
	 * 66..74, device 74..84, client 84..92 and product 92..102. Short input, a non-numeric pair or
	 * a checksum mismatch throws inside the try and yields false.
	 */
	protected boolean parse_v10(String code) {
		String mac;
		String date;
		String id;
		String checksum;
		String device;
		String client;
		String product;
		String version;
		
		//Decode Parameter
		try {
			int Spare = 8;
			int MAC = 13;
			int Dates = 9;
			int ID = 7;
			int Checksum = 4;
			int Device = 5;
			int Client = 4;
			int Product = 5;
		
			int index = Spare;
			// The start argument is evaluated before index += n runs, so each field begins where
			// the previous one ended.
			mac = code.substring(index, index += MAC * 2);
			date = code.substring(index, index += Dates * 2);
			id = code.substring(index, index += ID * 2);
			checksum = code.substring(index, index += Checksum * 2);
			device = code.substring(index, index += Device * 2);
			client = code.substring(index, index += Client * 2);
			product = code.substring(index, index += Product * 2);
			
			//decode
			mac = decodeParameter(mac);
			// Each parameter spends one pair on its key, so 13 pairs give a 12-character MAC, 9
			// give an 8-character yyyyMMdd date, 5 give a 4-digit device count and 4 give a
			// 3-digit client count.
			date = decodeParameter(date);
			id = decodeParameter(id);
			// The checksum field has no key: 4 pairs become 4 characters, compared with the first
			// four digits from getChecksum.
			checksum = decodeChecksum(checksum);
			device = decodeParameter(device);
			client = decodeParameter(client);
			product = decodeParameter(product);
			version = getVersion(code);
			
			Debug.print("MAC Address:   " + mac);
			Debug.print("Valid Date:    " + date);
			Debug.print("ID:            " + id);
			Debug.print("Device Number: " + device);
			Debug.print("Client Number: " + client);
			Debug.print("Product:       " + product);
			Debug.print("Version:       " + version);
			
			//產生CHECKSUM值
			String sha = getChecksum(mac, date, id, device, client, product);
			
			//檢查CHECKSUM值
			if (!checksum.equals(sha))     throw new Exception("checksum different.");
			
			this.mac     = mac;
			this.date    = date;
			this.device  = Integer.parseInt(device);
			this.client  = Integer.parseInt(client);
			
			// Product characters are flags in a fixed order, and only '1' enables a product; this
			// layout has no Industry flag, so productIndustry keeps its default 0.
			this.productPDH     = product.charAt(0) == '1' ? 1 : 0;
			this.productFOM     = product.charAt(1) == '1' ? 1 : 0;
			this.productFiber   = product.charAt(2) == '1' ? 1 : 0;
			this.productCWDM    = product.charAt(3) == '1' ? 1 : 0;			
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * Same as parse_v10 except the product field is one pair wider (6 pairs, 5 decoded
	 * characters), ending at 104; only the first four flags are read.
	 */
	protected boolean parse_v11(String code) {
		String mac;
		String date;
		String id;
		String checksum;
		String device;
		String client;
		String product;
		String version;
		
		//Decode Parameter
		try {
			int Spare = 8;
			int MAC = 13;
			int Dates = 9;
			int ID = 7;
			int Checksum = 4;
			int Device = 5;
			int Client = 4;
			int Product = 6;
		
			int index = Spare;
			mac = code.substring(index, index += MAC * 2);
			date = code.substring(index, index += Dates * 2);
			id = code.substring(index, index += ID * 2);
			checksum = code.substring(index, index += Checksum * 2);
			device = code.substring(index, index += Device * 2);
			client = code.substring(index, index += Client * 2);
			product = code.substring(index, index += Product * 2);
			
			//decode
			mac = decodeParameter(mac);
			date = decodeParameter(date);
			id = decodeParameter(id);
			checksum = decodeChecksum(checksum);
			device = decodeParameter(device);
			client = decodeParameter(client);
			product = decodeParameter(product);
			version = getVersion(code);
			
			Debug.print("MAC Address:   " + mac);
			Debug.print("Valid Date:    " + date);
			Debug.print("ID:            " + id);
			Debug.print("Device Number: " + device);
			Debug.print("Client Number: " + client);
			Debug.print("Product:       " + product);
			Debug.print("Version:       " + version);
			
			//產生CHECKSUM值
			String sha = getChecksum(mac, date, id, device, client, product);
			
			//檢查CHECKSUM值
			if (!checksum.equals(sha))     throw new Exception("checksum different.");
			
			this.mac     = mac;
			this.date    = date;
			this.device  = Integer.parseInt(device);
			this.client  = Integer.parseInt(client);
			
			this.productPDH     = product.charAt(0) == '1' ? 1 : 0;
			this.productFOM     = product.charAt(1) == '1' ? 1 : 0;
			this.productFiber   = product.charAt(2) == '1' ? 1 : 0;
			this.productCWDM    = product.charAt(3) == '1' ? 1 : 0;			
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	/**
	 * Product widens to 7 pairs, giving 6 decoded characters and ending at 106; here the fifth
	 * character also sets productIndustry.
	 */
	protected boolean parse_v16(String code) {
		String mac;
		String date;
		String id;
		String checksum;
		String device;
		String client;
		String product;
		String version;
		
		//Decode Parameter
		try {
			int Spare = 8;
			int MAC = 13;
			int Dates = 9;
			int ID = 7;
			int Checksum = 4;
			int Device = 5;
			int Client = 4;
			int Product = 7;
		
			int index = Spare;
			mac = code.substring(index, index += MAC * 2);
			date = code.substring(index, index += Dates * 2);
			id = code.substring(index, index += ID * 2);
			checksum = code.substring(index, index += Checksum * 2);
			device = code.substring(index, index += Device * 2);
			client = code.substring(index, index += Client * 2);
			product = code.substring(index, index += Product * 2);
			
			//decode
			mac = decodeParameter(mac);
			date = decodeParameter(date);
			id = decodeParameter(id);
			checksum = decodeChecksum(checksum);
			device = decodeParameter(device);
			client = decodeParameter(client);
			product = decodeParameter(product);
			version = getVersion(code);
			
			Debug.print("MAC Address:   " + mac);
			Debug.print("Valid Date:    " + date);
			Debug.print("ID:            " + id);
			Debug.print("Device Number: " + device);
			Debug.print("Client Number: " + client);
			Debug.print("Product:       " + product);
			Debug.print("Version:       " + version);
			
			//產生CHECKSUM值
			String sha = getChecksum(mac, date, id, device, client, product);
			
			//檢查CHECKSUM值
			if (!checksum.equals(sha))     throw new Exception("checksum different.");
			
			this.mac     = mac;
			this.date    = date;
			this.device  = Integer.parseInt(device);
			// When Version.isCHT() is true the client limit is fixed at 32 and the decoded client
			// value is ignored, though it still feeds the checksum.
			this.client  = Version.isCHT() ? 32 : Integer.parseInt(client);
			
			//設定Product
			this.productPDH     = product.charAt(0) == '1' ? 1 : 0;
			this.productFOM     = product.charAt(1) == '1' ? 1 : 0;
			this.productFiber   = product.charAt(2) == '1' ? 1 : 0;
			this.productCWDM    = product.charAt(3) == '1' ? 1 : 0;
			this.productIndustry = product.charAt(4) == '1' ? 1 : 0;
			
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

    /**
     * The line begins with a 4-character marker and a 2-character version, then the same
     * 8-character gap, so the MAC starts at 14. Device widens to 6 pairs (5 digits) and product is
     * 7 pairs, so the fields end at 114.
     */
    protected boolean parse_v20(String code) {
        String mac;
        String date;
        String id;
        String checksum;
        String device;
        String client;
        String product;
        String version;
        
        //Decode Parameter
        try {
            int Magic = 4;
            int VersionLength = 2;
            int Spare = 8;
            int MAC = 13;
            int Dates = 9;
            int ID = 7;
            int Checksum = 4;
            int Device = 6;
            int Client = 4;
            int Product = 7;
        
            int index = Magic;
            // Reads characters 4..6; the following += Spare skips the gap without reading it.
            version = code.substring(index, index += VersionLength);
            index += Spare;
            mac = code.substring(index, index += MAC * 2);
            date = code.substring(index, index += Dates * 2);
            id = code.substring(index, index += ID * 2);
            checksum = code.substring(index, index += Checksum * 2);
            device = code.substring(index, index += Device * 2);
            client = code.substring(index, index += Client * 2);
            product = code.substring(index, index += Product * 2);
            
            //decode
            version = decodeVersion(version);
            mac = decodeParameter(mac);
            date = decodeParameter(date);
            id = decodeParameter(id);
            checksum = decodeChecksum(checksum);
            device = decodeParameter(device);
            client = decodeParameter(client);
            product = decodeParameter(product);
            
            Debug.print("MAC Address:   " + mac);
            Debug.print("Valid Date:    " + date);
            Debug.print("ID:            " + id);
            Debug.print("Device Number: " + device);
            Debug.print("Client Number: " + client);
            Debug.print("Product:       " + product);
            Debug.print("Version:       " + version);
            
            //產生CHECKSUM值
            String sha = getChecksum(mac, date, id, device, client, product);
            
            //檢查CHECKSUM值
            if (!checksum.equals(sha))     throw new Exception("checksum different.");
            
            this.mac    = mac;
            this.date   = date;
            this.device = Integer.parseInt(device);
            this.client = Version.isCHT() ? 32 : Integer.parseInt(client);
            
            //設定Product
            this.productPDH     = product.charAt(0) == '1' ? 1 : 0;
            this.productFOM     = product.charAt(1) == '1' ? 1 : 0;
            this.productFiber   = product.charAt(2) == '1' ? 1 : 0;
            this.productCWDM    = product.charAt(3) == '1' ? 1 : 0;
            this.productIndustry = product.charAt(4) == '1' ? 1 : 0;
            
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        
        return true;
    }
    
	/**
	 *  應用程式版本號判別
	 */
	private String getVersion(String code) {
		
		String version = null;
		
		// A line with this prefix carries its version in characters 4 and 5. Otherwise the version
		// comes from the total length, 110, 112 or 114, and each length label lists several
		// releases that share one layout. Any other length gives null.
		if(code.startsWith("F5E1")) {
			version = this.decodeVersion(code.substring(4, 6));
		} else if(code.length() == 110) {
			version = "1.0";
		} else if(code.length() == 112) {
			version = "1.1/1.5";
		} else if(code.length() == 114) {
			version = "1.6/1.7/1.8";
		}
		
		return version;
	}
	
	/**
	 * Joins the first two characters with a dot, so "20" becomes "2.0"; input shorter than two
	 * characters throws ArrayIndexOutOfBoundsException.
	 */
	private String decodeVersion(String code) {
		String version = null;
		char[] chars = code.toCharArray();
		version = String.valueOf(chars[0]) + "." + String.valueOf(chars[1]);
		
		return version;
	}
	
	/**
	 * Reads the input as two-digit decimal numbers. The first number is a character code whose
	 * digit becomes the key: for "53", (char)53 is '5', and "0"+"5" parses to 5. Every later
	 * number minus the key is one output character, so with key 5 the pair "53" yields 48, which
	 * is '0'. A non-digit key character or a non-numeric pair throws NumberFormatException.
	 */
	private String decodeParameter(String code) {
		String str = "";
		int key = 0;
		
		for (int i = 0; i < code.length(); i+=2) {
			String value = code.substring(i, i + 2);
			
			if (i == 0) {
				key = Integer.parseInt(key+"" + (char)Integer.parseInt(value));
			} else {
				str += (char)(Integer.parseInt(value) - key);
			}
			
		}
		
		return str;
	}

	/**
	 * Each two-digit pair is taken directly as a character code, so "51" becomes '3'.
	 */
	private String decodeChecksum(String code) {
		String str = "";
		
		for (int i = 0; i < code.length(); i+=2) {
			String value = code.substring(i, i + 2);
			str += (char)Integer.parseInt(value);
		}
		
		return str;
	}
	
	/**
	 * Adds the character codes of all six decoded fields and keeps the first four decimal digits.
	 * A sum of 4123 gives "4123" and 12345 gives "1234". The version is not part of the sum. A sum
	 * below 1000 has fewer than four digits, so substring throws, which the parse methods' catch
	 * turns into a rejected license.
	 */
	private String getChecksum(String mac, String date, String  id, String device, String client, String product) {
        int sha = 0;
        
        for (char c : mac.toCharArray()) {
            sha += c;
        }
        
        for (char c : date.toCharArray()) {
            sha += c;
        }
        
        for (char c : id.toCharArray()) {
            sha += c;
        }
        
        for (char c : device.toCharArray()) {
            sha += c;
        }
        
        for (char c : client.toCharArray()) {
            sha += c;
        }
        
        for (char c : product.toCharArray()) {
            sha += c;
        }
        
        return String.valueOf(sha).substring(0, 4);
	}
	
	/**
	 * Runs ipconfig /all and scans its output. For each line with a colon it takes the text after
	 * the first colon; if that text has a dash, it strips every dash and compares
	 * case-insensitively with the licensed MAC, so "aa-bb-cc-dd-ee-ff" matches a decoded
	 * "AABBCCDDEEFF". The first match returns true. No match, or an IOException such as the
	 * command failing to start, gives false.
	 */
	private boolean checkMac() {
	    try {
			Process process = Runtime.getRuntime()
					.exec("ipconfig /all ");
			LineNumberReader lr =
					new LineNumberReader(
							new InputStreamReader(
									process.getInputStream()));
			String line = null;
			while ((line = lr.readLine()) != null) {
				if (line.contains(":")) {
					String value = line.substring(line.indexOf(":") + 1).trim();
					if (value.contains("-")) {
						String macAddr = value.replace("-", "");
						if (macAddr.equalsIgnoreCase(mac)) return true;
					}
				}
			}
			lr.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return false;
	}
	
	/**
	 * 檢查現在資料系統是否過期
	 * 
	 * @return boolean
	 */
	public boolean checkDate() {
	    
	    // Evaluation instances never look at the date field; they use the stored evaluation window
	    // instead.
	    if (isEvaluation) return checkDate_evaluation();
	    
		// Removing dashes and cutting at the first space must leave an eight-digit yyyyMMdd value,
		// compared as an integer with the licensed date in the same form. The license still passes
		// on that date itself and is refused from the next day.
		String currentTime = TimeHelper.getCurrentTime().replace("-", "");
		String curentDate = currentTime.substring(0, currentTime.indexOf(" "));
		
		if (Integer.parseInt(curentDate) > Integer.parseInt(this.date)) {
			expired = true;
			UIMessage.showErrorMsg(parent, Language.Msg122);
			return false;
		}
		
		return true;
	}

	/**
	 * 檢查評估期限日期
	 */
	private boolean checkDate_evaluation() {
	    // A zero evaluation length disables the time limit entirely.
	    if (EVALUATION_DAY == 0) return true;
	    
        // Both values come from ServerFrame's shared configuration properties in encrypted form;
        // if either is missing, the instance is marked expired.
        String expiredDate = ServerFrame.getPropConfig().getProperty("sys1");
        String sys2EvDays = ServerFrame.getPropConfig().getProperty("sys2");
        
        if (expiredDate == null || (sys2EvDays == null)) {
            expired = true;
            UIMessage.showErrorMsg(parent, Language.MsgLicense2);
            return false;
        }
        
        // After decryption, sys1 keeps only the text before the marker searched for here, and sys2
        // keeps only the text after its first dash.
        expiredDate = Encoder.getDecryption(expiredDate);
        expiredDate = expiredDate.substring(0, expiredDate.indexOf("cc5"));
        
        sys2EvDays = Encoder.getDecryption(sys2EvDays);
        sys2EvDays = sys2EvDays.substring(sys2EvDays.indexOf("-")+1);
        
        // Characters that are not pattern letters are matched literally, and the pattern has no
        // time fields, so the parsed date falls at midnight.
        SimpleDateFormat formatSys1 = new SimpleDateFormat("*yyyy###MMdd");
        
        try {
            //目前日期
            Calendar calNow = Calendar.getInstance();
            Date dateNow = calNow.getTime();
            
            //到期日
            Date dateExpire = formatSys1.parse(expiredDate);
            // When the sys2 value is "0", the parsed date is moved 90 days later, so a parsed day
            // D gives an expiry of D+90 and, below, an install day of D.
            if (sys2EvDays.equals("0")) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateExpire);
                cal.add(Calendar.DATE, 90);
                dateExpire = cal.getTime();
            }
            //上線日 = 到期日 - 90天
            Calendar calInstall = Calendar.getInstance();
            calInstall.setTime(dateExpire);
            calInstall.add(Calendar.DATE, -90);
            Date dateInstall = calInstall.getTime();

            //比較日期
            if (dateNow.compareTo(dateExpire) > 0) {
                expired = true;
                UIMessage.showErrorMsg(parent, Language.Msg121);
                return false;
            }
            
            // A current date before the install day, such as after the clock has been set back, is
            // also refused, with its own message.
            if (dateNow.compareTo(dateInstall) >= 0) {
                return true;
            } else {
                expired = true;
                UIMessage.showErrorMsg(parent, Language.MsgLicenseEval2);
                return false;
            }
        } catch (Exception e) {
            expired = true;
            UIMessage.showErrorMsg(parent, Language.MsgLicense2);
            return false;
        }
	}

	/**
	 * Counts up to and including the limit pass: with the evaluation limit of 15, 15 passes and 16
	 * shows the evaluation-specific message.
	 */
	public boolean checkDevice(int count) {
        if (count > device) {
        	UIMessage.showErrorMsg(parent, isEvaluation ? Language.MsgLicenseEval3 : Language.Msg125);
            return false;
        }
        return true;
	}

    public boolean checkProduct(int type, int first) {
    	// Evaluation allows every type; otherwise a type not licensed by the flags shows
    	// MsgLicense7.
    	if (isEvaluation) return true;
    	
        if(!checkProduct(type)) {
            UIMessage.showErrorMsg(parent, Language.MsgLicense7);
            return false;
        }
        return true;
    }

	/**
	 * Maps a device type number to the product flag that licenses it. Type 0 is always allowed; an
	 * unlisted number, or a listed one whose flag is 0, returns false.
	 */
	private boolean checkProduct(int type) {
		switch (type) {
		    case 0:
		    	return true;
            // PDH
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                if (this.productPDH == 1) return true;
                break;
            // FOM
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
            case 36:
            case 37:
            case 108:
		    	if (this.productFOM == 1) return true;
                break;
            // 光纖管理系統是這邊設定
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 46:
			case 47:
			case 48:
			case 49:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 99:
			case 100:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
		    	if (this.productFiber == 1) return true;
                break;
            // CWDM
            case 50:
            case 51:
		    	if (this.productCWDM == 1) return true;
                break;
        // Industry
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
        case 76:
        case 77:
        case 78:
        case 79:
        case 93:
        case 94:
        case 95:
        case 96:
        case 97:
        case 98:
        case 101:
        case 109:
            if (this.productIndustry == 1) return true;
            break;
		}
		return false;
	}
}
