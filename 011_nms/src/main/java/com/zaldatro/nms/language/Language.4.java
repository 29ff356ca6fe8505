package com.zaldatro.nms.language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.ArgumentTokenizer;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.UIMessage;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Properties;
import java.util.regex.Matcher;

public class Language
{
	private static final String[] CODE_NAMES = new String[]{"EN", "CHT", "CHS"};
	/**
	 * Outer key is the device type, with -1 as the common table shared by all devices; inner keys
	 * are lowercased.
	 */
	private static HashMap<Integer, HashMap<String, String>> HM_LANGUAGE = new HashMap<Integer, HashMap<String, String>>();
	/**
	 * Outer key is the dictionary category (1 MiB OID, 2 alarm message, 3 severity, 4 location,
	 * per the getters below).
	 */
	private static HashMap<Integer, HashMap<Object, String>> HM_DICTIONARY = new HashMap<Integer, HashMap<Object, String>>();

	public static int RUNCODE = 0;
	public static String File;
	public static String MsgInputMail;
	public static String MsgInputPhone;
	public static String MsgInputMailPhone;

	public static String MsgAdmin_Agent;
	public static String MsgAdmin_Agent1;
	public static String MsgAdmin_Agent2;
	public static String MsgAdmin_Broker4;
	public static String MsgAdmin_Broker8;
	public static String MsgAdmin_Broker9;
	public static String MsgAdmin_Broker10;
	public static String MsgAdmin_Broker11;
	public static String MsgAdmin_Broker12;
	public static String MsgAdmin_Broker13;
	public static String MsgAdmin_User;
	public static String MsgAdmin_User1;
	public static String MsgAdmin_User2;
	public static String MsgAdmin_User3;
	public static String MsgAdmin_Import2;
	public static String MsgAdmin_Restart;
	public static String MsgAdmin_Storage1;
	public static String MsgAdmin_Storage2;
	public static String MsgAdmin_Storage3;
	public static String MsgAdmin_Storage4;
	public static String MsgAdmin_Storage5;
	public static String MsgAdmin_Storage6;
	public static String MsgAdmin_Storage7;
	public static String MsgAdmin_Storage8;
	public static String MsgAdmin_Storage9;
	public static String MsgSetup6;
	public static String MsgSetup7;
	public static String MsgServer1;
	public static String MsgServer2;
	public static String MsgServer10;
	public static String MsgServer13;
	public static String MsgServer14;
	public static String MsgServer19;
	public static String MsgClient4;
	public static String MsgClient5;
	public static String MsgClient6;
	public static String MsgClient7;
	public static String MsgClient13;
	public static String MsgClient14;
	public static String MsgClient18;
	public static String MsgClient19;
	public static String MsgClient20;
	public static String MsgUpgrade3;
	public static String MsgUpgrade4;
	public static String MsgUpgrade5;
	public static String MsgUpgrade6;
	public static String MsgUpgrade7;
	public static String MsgLicense2;
	public static String MsgLicense3;
	public static String MsgLicense4;
	public static String MsgLicense7;
	public static String MsgLicenseEval;
	public static String MsgLicenseEval2;
	public static String MsgLicenseEval3;
	public static String MsgAdminOnly1;
	public static String MsgCheck1;
	public static String MsgCheck2;
	public static String MsgCheck3;
	public static String MsgCheck4;
	public static String MsgCheck5;
	public static String MsgWorkTime;
	public static String MsgWorkTime1;

	public static String MsgNotSupport;
	public static String MsgNoProperty;
	public static String MsgFolderNotFound;
	public static String MsgTypeInformation;
	public static String MsgInput;
	public static String MsgWrongDigit;
	public static String MsgLoadMiBFail;
	public static String MsgOptionSet;
	public static String MsgSelect;

	public static String MsgNoTrees;
	public static String MsgTreeNodeTopologyManagementNotSupport;

	public static String getLangCodeName()
	{
		// RUNCODE indexes CODE_NAMES, so it must stay between 0 and 2; the constructor only ever
		// assigns a matched index or 0.
		return CODE_NAMES[RUNCODE];
	}

	public static String getLangCodeName(int runCode)
	{
		return CODE_NAMES[runCode];
	}

	public static String getLang(String key)
	{
		return getLang(key, -1);
	}

	/**
	 * Looks up the device table first, then the common table under device type -1. When the device
	 * type has no table at all, the common table is not consulted and the key itself comes back.
	 */
	public static String getLang(String key, int deviceType)
	{
		String value = null;
		HashMap<String, String> hmDeviceLang = HM_LANGUAGE.get(deviceType);
		if (hmDeviceLang != null) {
			// Keys are stored lowercased by addLang, so lookups must lower too; a null key throws
			// here.
			value = hmDeviceLang.get(key.toLowerCase());
			if (value == null) {
				// Read by common dictionary
				hmDeviceLang = HM_LANGUAGE.get(-1);
				if (hmDeviceLang != null) {
					value = hmDeviceLang.get(key.toLowerCase());
				}
			}
		}
		if (value == null) {
			Debugger.print("[Language]: [key:" + key + "] is not set to language translation!");
			// Never returns null: an untranslated key is logged and returned as the display text.
			value = key;
		}
		return value;
	}
	
	public static String getMessage(String langMessage, String msgPattern)
	{
		return getMessage(langMessage, new String[]{msgPattern});
	}
	
	/**
	 * Fills each "%s" in order, one per pattern. Extra patterns leave no trace; too few leave the
	 * remaining "%s" in place. For example, "%s of %s" with {"3"} gives "3 of %s".
	 */
	public static String getMessage(String langMessage, String[] msgPattern)
	{
		String message = langMessage;
		for (String pattern : msgPattern) {
			// quoteReplacement keeps "$" and "\" in a value literal; without it "$1" would be read
			// as a group reference and fail. A null pattern throws.
			message = message.replaceFirst("%s", Matcher.quoteReplacement(pattern));
		}
		return message;
	}

	public Language(String[] argv)
	{
		//Use command line argument "lang" to 0:EN, 1:CHT, 2:CHS.
		RUNCODE = 0;
		// Counts constructions so addDictionary can limit its duplicate check to the first load.
		initCounter++;
		ArgumentTokenizer at = new ArgumentTokenizer(argv);
		String lang = at.getParamValue("lang");
		// The command line wins over the system configuration file; the file is read only when no
		// "lang" argument was given.
		if (lang == null) {
			// Read by system setting
			Properties propConfig = new Properties();
			File file = new File(SysParam.FILEPATH_SystemConf);
			try {
				propConfig.load(new FileReader(file));
			}
			catch(Exception e){}
			lang = propConfig.getProperty("language");
		}
		if (lang != null) {
			for (int i = 0; i < CODE_NAMES.length; i++) {
				// Matching is case-insensitive against CODE_NAMES, so the position in that array
				// is the run code; reordering it changes which language each stored code selects.
				if (lang.equalsIgnoreCase(CODE_NAMES[i])) {
					RUNCODE = i;
					break;
				}
			}
		}
		
		// Simplified Chinese overrides
		if (RUNCODE == 2)
		{
			setLangCN();
		}
		
		// Set common dictionary of languages.
		System.out.println("[Language]: Set Language to " + CODE_NAMES[RUNCODE]);
		setLangSystem();
		setLangDevice();
	}
	
	    	
    //------------------
    //Alarm Message
    //------------------
	public static LangObject AlarmMsg1;
	public static LangObject AlarmMsg2;
	public static LangObject AlarmMsg3;
	public static LangObject AlarmMsg4;
	public static LangObject AlarmMsg5;
	public static LangObject AlarmMsg6;
	public static LangObject AlarmMsg7;
	public static LangObject AlarmMsg8;
	public static LangObject AlarmMsg9;
	public static LangObject AlarmMsg10;
	public static LangObject AlarmMsg11;
	public static LangObject AlarmMsg12;
	public static LangObject AlarmMsg13;
	public static LangObject AlarmMsg14;
	public static LangObject AlarmMsg15;
	public static LangObject AlarmMsg16;
	public static LangObject AlarmMsg17;
	public static LangObject AlarmMsg18;
	public static LangObject AlarmMsg19;
	public static LangObject AlarmMsg20;
	public static LangObject AlarmMsg21;
	public static LangObject AlarmMsg22;
	public static LangObject AlarmMsg23;
	public static LangObject AlarmMsg24;
	public static LangObject AlarmMsg25;
	public static LangObject AlarmMsg26;
	public static LangObject AlarmMsg27;
	public static LangObject AlarmMsg28;
	public static LangObject AlarmMsg29;
	public static LangObject AlarmMsg30;
	public static LangObject AlarmMsg31;
	public static LangObject AlarmMsg32;
	public static LangObject AlarmMsg33;
	public static LangObject AlarmMsg34;
	public static LangObject AlarmMsg35;
	public static LangObject AlarmMsg36;
	public static LangObject AlarmMsg37;
	public static LangObject AlarmMsg38;
	public static LangObject AlarmMsg39;
	public static LangObject AlarmMsg40;
	public static LangObject AlarmMsg41;
	public static LangObject AlarmMsg42;
	public static LangObject AlarmMsg43;
	public static LangObject AlarmMsg44;
	public static LangObject AlarmMsg45;
	public static LangObject AlarmMsg46;
	public static LangObject AlarmMsg47;
	public static LangObject AlarmMsg48;
	public static LangObject AlarmMsg49;
	public static LangObject AlarmMsg50;
	public static LangObject AlarmMsg51;
	public static LangObject AlarmMsg52;
	public static LangObject AlarmMsg53;
	public static LangObject AlarmMsg54;
	public static LangObject AlarmMsg55;
	public static LangObject AlarmMsg56;
	public static LangObject AlarmMsg57;
	public static LangObject AlarmMsg58;
	public static LangObject AlarmMsg59;
	public static LangObject AlarmMsg60;
	public static LangObject AlarmMsg61;
	public static LangObject AlarmMsg62;
	public static LangObject AlarmMsg63;
	public static LangObject AlarmMsg64;
	public static LangObject AlarmMsg65;
	public static LangObject AlarmMsg66;
	public static LangObject AlarmMsg67;
	public static LangObject AlarmMsg68;
	public static LangObject AlarmMsg69;
	public static LangObject AlarmMsg70;
	public static LangObject AlarmMsg71;
	public static LangObject AlarmMsg72;
	public static LangObject AlarmMsg73;
	public static LangObject AlarmMsg74;
	public static LangObject AlarmMsg75;
	public static LangObject AlarmMsg76;
	public static LangObject AlarmMsg77;
	public static LangObject AlarmMsg78;
	public static LangObject AlarmMsg79;
	public static LangObject AlarmMsg80;
	public static LangObject AlarmMsg81;
	public static LangObject AlarmMsg82;
	public static LangObject AlarmMsg83;
	public static LangObject AlarmMsg84;
	public static LangObject AlarmMsg85;
	public static LangObject AlarmMsg86;
	public static LangObject AlarmMsg87;
	public static LangObject AlarmMsg88;
	public static LangObject AlarmMsg89;
	public static LangObject AlarmMsg90;
	
	public static LangObject AlarmSeverityMajor;
	public static LangObject AlarmSeverityMinor;
	public static LangObject AlarmSeverityWarning;
	public static LangObject AlarmSeverityTesting;

	public static LangObject AlarmLocationLocal;
	public static LangObject AlarmLocationRemote;
	public static LangObject AlarmLocationDevice;
	public static LangObject AlarmLocationRack;
	public static LangObject AlarmLocationSlot;
	public static LangObject AlarmLocationRemoteA;
	public static LangObject AlarmLocationRemoteB;
	public static LangObject AlarmLocationRemoteC;
	public static LangObject AlarmLocationRemoteD;
	
	public static String MsgAlarm3A;
	public static String MsgAlarm6A;
	public static String MsgAlarm8A;
	public static String MsgAlarm9A;
	public static String MsgAlarm10A;
	public static String MsgAlarm36A;
	public static String MsgAlarm37A;
	public static String MsgAlarm38A;
	public static String MsgAlarm39A;
	public static String MsgAlarm40A;
	public static String MsgAlarm41A;
	public static String MsgAlarm42A;
	public static String MsgAlarm43A;
	public static String MsgAlarm44A;
	public static String MsgAlarm45A;
	public static String MsgAlarm46A;
	public static String MsgAlarm47A;
	public static String MsgAlarm48A;
	public static String MsgAlarm49A;
	public static String MsgAlarm50A;
	public static String MsgAlarm51A;
	public static String MsgAlarm52A;
	public static String MsgAlarm53A;

	/* ETU01A Alarm message */
	public static String AlarmMsg1_ETU01A;
	public static String AlarmMsg2_ETU01A;
	public static String AlarmMsg3_ETU01A;
	public static String AlarmMsg4_ETU01A;
	public static String AlarmMsg5_ETU01A;
	
	/**
	 * Non-static inner class, so each instance needs an enclosing Language instance, and
	 * addDictionary runs against the shared static maps.
	 */
	public class LangObject {
		public int id;
		public String langName;
		/**
		 * Registering happens as a side effect of construction, so creating a LangObject is what
		 * makes its text reachable through the dictionary getters under the given category.
		 */
		public LangObject(int id, String lang, int category) {
			this.id = id;
			this.langName = lang;
			addDictionary(id, lang, category);
		}
	}

	/* FMUX01A Alarm message */
	public static String AlarmMsg2_FMUX01A;
	public static String AlarmMsg3_FMUX01A;
	public static String AlarmMsg4_FMUX01A;
	public static String AlarmMsg5_FMUX01A;
	public static String AlarmMsg6_FMUX01A;
	public static String AlarmMsg7_FMUX01A;
	public static String AlarmMsg8_FMUX01A;
	public static String AlarmMsg9_FMUX01A;
	public static String AlarmMsg10_FMUX01A;
	public static String AlarmMsg13_FMUX01A;

	/* New FMUX01A Alarm message */
	public static String AlarmMsg1_FMUX01APlus;
	public static String AlarmMsg2_FMUX01APlus;
	public static String AlarmMsg3_FMUX01APlus;
	public static String AlarmMsg4_FMUX01APlus;
	public static String AlarmMsg5_FMUX01APlus;
	public static String AlarmMsg6_FMUX01APlus;
	public static String AlarmMsg7_FMUX01APlus;
	public static String AlarmMsg8_FMUX01APlus;
	public static String AlarmMsg9_FMUX01APlus;
	public static String AlarmMsg10_FMUX01APlus;
	public static String AlarmMsg11_FMUX01APlus;	
	public static String AlarmMsg21_FMUX01APlus;
	public static String AlarmMsg22_FMUX01APlus;
	public static String AlarmMsg23_FMUX01APlus;
	public static String AlarmMsg24_FMUX01APlus;
	public static String AlarmMsg25_FMUX01APlus;
	public static String AlarmMsg26_FMUX01APlus;

	/* FMUX04 Alarm message */
	public static String AlarmMsg1_FMUX04;
	public static String AlarmMsg2_FMUX04;
	public static String AlarmMsg3_FMUX04;
	public static String AlarmMsg4_FMUX04;
	public static String AlarmMsg5_FMUX04;
	public static String AlarmMsg6_FMUX04;
	public static String AlarmMsg7_FMUX04;
	public static String AlarmMsg8_FMUX04;
	public static String AlarmMsg9_FMUX04;
	public static String AlarmMsg10_FMUX04;
	public static String AlarmMsg11_FMUX04;

	/* FRM220 Alarm message */
	public static String AlarmMsg0_FRM220;
	public static String AlarmMsg1_FRM220;
	public static String AlarmMsg5_1_FRM220;
	public static String AlarmMsg5_2_FRM220;
	public static String AlarmMsg5_3_FRM220;
	public static String AlarmMsg5_4_FRM220;
	public static String AlarmMsg51_FRM220;
	public static String AlarmMsg52_FRM220;
	public static String AlarmMsg53_FRM220;
	public static String AlarmMsg54_FRM220;
	public static String AlarmMsg55_FRM220;
	public static String AlarmMsg56_FRM220;
	public static String AlarmMsg6_FRM220;
	public static String AlarmMsg6_1_FRM220;
	public static String AlarmMsg6_2_FRM220;
	public static String AlarmMsg61_FRM220;
	public static String AlarmMsg62_FRM220;
	public static String AlarmMsg7_FRM220;
	public static String AlarmMsg71_FRM220;
	public static String AlarmMsg72_FRM220;
	public static String AlarmMsg9_FRM220;
	public static String AlarmMsg91_FRM220;
	public static String AlarmMsg10_FRM220;
	public static String AlarmMsg10_1_FRM220;
	public static String AlarmMsg10_2_FRM220;
	public static String AlarmMsg10_3_FRM220;
	public static String AlarmMsg11_FRM220;
	public static String AlarmMsg11_1_FRM220;
	public static String AlarmMsg11_2_FRM220;
	public static String AlarmMsg11_3_FRM220;
	public static String AlarmMsg11_4_FRM220;
	public static String AlarmMsg12_FRM220;
	public static String AlarmMsg13_FRM220;
	public static String AlarmMsg13_1_FRM220;
	public static String AlarmMsg13_2_FRM220;
	public static String AlarmMsg13_3_FRM220;
	public static String AlarmMsg13_4_FRM220;
	public static String AlarmMsg14_FRM220;
	public static String AlarmMsg15_FRM220;
	public static String AlarmMsg16_FRM220;
	public static String AlarmMsg17_FRM220;
	public static String AlarmMsg18_FRM220;
	public static String AlarmMsg19_FRM220;
	public static String AlarmMsg20_FRM220;
	public static String AlarmMsg21_FRM220;
	public static String AlarmMsg211_FRM220;
	public static String AlarmMsg22_FRM220;
	public static String AlarmMsg23_FRM220;
	public static String AlarmMsg24_FRM220;
	public static String AlarmMsg25_FRM220;
	public static String AlarmMsg251_FRM220;
	public static String AlarmMsg26_FRM220;
	public static String AlarmMsg27_FRM220;
	public static String AlarmMsg29_FRM220;
	public static String AlarmMsg30_FRM220;
	public static String AlarmMsg31_FRM220;
	public static String AlarmMsg32_FRM220;
	public static String AlarmMsg32_1_FRM220;
	public static String AlarmMsg32_2_FRM220;
	public static String AlarmMsg32_3_FRM220;
	public static String AlarmMsg33_FRM220;
	public static String AlarmMsg34_FRM220;
	
	/* Sigma-links Alarm Message */
	public static String AlarmMsg0_SigmaLinks;
	public static String AlarmMsg1_SigmaLinks;
	public static String AlarmMsg2_SigmaLinks;
	public static String AlarmMsg3_SigmaLinks;
	public static String AlarmMsg4_SigmaLinks;
	public static String AlarmMsg5_SigmaLinks;
	public static String AlarmMsg6_SigmaLinks;
	public static String AlarmMsg7_SigmaLinks;
	public static String AlarmMsg8_SigmaLinks;
	public static String AlarmMsg9_SigmaLinks;
	public static String AlarmMsg10_SigmaLinks;
	public static String AlarmMsg11_SigmaLinks;
	public static String AlarmMsg12_SigmaLinks;
	public static String AlarmMsg13_SigmaLinks;
	public static String AlarmMsg14_SigmaLinks;
	public static String AlarmMsg15_SigmaLinks;
	public static String AlarmMsg16_SigmaLinks;
	
	//--------------------
	//Dictionary
	//--------------------
	private static int initCounter = 0;
	
	private static String getDictionary(int category, Object key)
	{
		// Throws NullPointerException when nothing was ever registered for this category; a
		// missing key inside an existing category returns null instead.
		return HM_DICTIONARY.get(category).get(key);
	}
	
	/**
	 * Category 1 uses lowercased String keys. Categories 2 to 4 below use int keys, which are
	 * boxed to Integer, so a String key stored there would never match.
	 */
	public static String getMibOID(String key)
	{
		return getDictionary(1, key.toLowerCase());
	}

	public static String getAlarmMessage(int key)
	{
		return getDictionary(2, key);
	}

	public static String getAlarmSeverity(int key)
	{
		return getDictionary(3, key);
	}
	
	public static String getAlarmLocation(int key)
	{
		return getDictionary(4, key);
	}
	
	/**
	 * Creates the per-device table on first use. Keys are lowercased to match getLang, and a
	 * repeated key silently replaces the earlier text.
	 */
	private void addLang(Integer deviceType, String key, String values)
	{
		HashMap<String, String> deviceLang = HM_LANGUAGE.get(deviceType);
		if (deviceLang == null) {
			deviceLang = new HashMap<String, String>();
			HM_LANGUAGE.put(deviceType, deviceLang);
		}
		key = key.toLowerCase();
		deviceLang.put(key, values);
	}
	
	//register for alarm messages and alarm MiB.
	private void addDictionary(Object key, String language, int category)
	{
		// String keys are lowered so getMibOID can match regardless of case; Integer keys for
		// alarm, severity and location are stored as they are.
		if (key instanceof String) {
			key = ((String)key).toLowerCase();
		}
		// Each category gets its own map on first use. Lookups through getDictionary assume the
		// category map already exists, so a category with no entries yet makes a getter fail
		// rather than return null.
		HashMap<Object, String> dictionary = HM_DICTIONARY.get(category);
		if (dictionary == null) {
			dictionary = new HashMap<Object, String>();
			HM_DICTIONARY.put(category, dictionary);
		}
		// Duplicates are reported only during the first construction; a later construction
		// re-registers every entry into the same static maps, so every key would look duplicated.
		// The later put still overwrites the earlier value.
		if (initCounter == 1 && dictionary.containsKey(key)) {
			String msg = "Duplicated definition!! \n" + key + ": " + language;
			UIMessage.showErrorMsg(null, msg);
		}
		dictionary.put(key, language);
	}
}
