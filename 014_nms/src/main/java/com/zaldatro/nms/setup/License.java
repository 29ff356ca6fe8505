/*
 * Decides what the server may run. The constructor either enters evaluation mode directly or reads
 * and decodes the first line of SN.txt. It then verifies the license checksum and, in server mode,
 * the machine's MAC address. If any step fails, it falls back to fixed evaluation limits. Decoded
 * fields are kept in htCodes and become the agent and client limits and the per-product-line flags
 * (PDH, FOM, Fiber, CWDM, Industry). Callers then use the check and is-methods, and each failing
 * check shows a message on the given component. In evaluation mode, a trial window read from the
 * sys1 and sys2 configuration properties is validated instead.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.TimeFormatter;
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
import java.util.Enumeration;
import java.util.Hashtable;

public class License {
    /**
     * 服务模式，正式，试运行
     */
    public static final int MODE_SERVER = 1, MODE_EVALUATION = 2;

    /**
     * Trial length in days. checkEvalValidDate skips every date check when this is zero. Otherwise
     * it uses this value both to extend a stored start date and to derive the install date from an
     * expiry date.
     */
    private static final int EVALUATION_DAYNUM = 90;
    /**
     * Fixed limits copied into agentNum and clientNum whenever the constructor ends in evaluation
     * mode.
     */
    private static final int EVALUATION_AGENTNUM = 15;
    private static final int EVALUATION_CLIENTNUM = 25;
    private static final int EVALUATION_RECORDNUM = 0;
    private static final int EVALUATION_MASK_ROWNUM = 0;

    private Component msgShownComponent;
    private int serviceMode;

    //其他
    private boolean isEvaluation;
    /**
     * Set true by either date check when the period is over, the date is before the trial start,
     * or the stored dates are missing or unreadable. Nothing in this class sets it back to false.
     */
    private boolean isValidDateExpired;

    //License信息
    private Hashtable<String, String> htCodes = new Hashtable<String, String>();
    private int agentNum;
    private int clientNum;
    private String productNo;
    /**
     * Filled only by the newer product format: slot n is 1 when id n was listed, and slot 0 is
     * never set.
     */
    private int[] productCategoryCode; //裝置組別服務號碼清單
    private int[] productSeriesCode; //裝置產品服務號碼清單
    /**
     * Each product-line flag is 1 when licensed. checkProduct accepts only exactly 1, while
     * isTelecom and isIndustrial accept any positive value.
     */
    private int productPDH; //PDH
    private int productFOM; //FOM
    private int productFiber; //Fiber
    private int productCWDM; //CWDM
    private int productIndustry;  //Industry

    //该线程只针对试运行模式进行有效的运行
    private DaemonThread threadEvalMessage;

    public License() {

    }

    /**
     * Evaluation mode never touches the license file. Server mode parses first because
     * checkLimitation needs the decoded MAC, and the short-circuit skips the MAC check when
     * parsing already failed. Either failure switches to evaluation, which overwrites any partly
     * decoded limits.
     */
    public License(Component msgShownComponent, int serviceMode) {

        this.msgShownComponent = msgShownComponent;
        this.serviceMode = serviceMode;

        if (serviceMode == MODE_EVALUATION) {
            isEvaluation = true;
        } else {
            //先解析，之后检查
            if (!parseLicenseFormat()
                    || !checkLimitation()) {
                isEvaluation = true;
            }
        }

        //如果是试运行，限制代理数
        if (isEvaluation) {
            agentNum = EVALUATION_AGENTNUM;
            clientNum = EVALUATION_CLIENTNUM;
            productNo = null;
            productCategoryCode = null;
            productSeriesCode = null;
            productPDH = 0; //不开放PDH
            productFOM = 0; //不开放FOM
            productFiber = 0; //不开放Fiber
            productCWDM = 0; //不开放CWDM
            productIndustry = 0; //不开放Industry
        }
    }

    /**
     * 判斷系統最終使用日期是否已過期
     *
     * @return true for 時間到期, false for 未到期
     */
    public boolean isValidDateExpired() {
        return isValidDateExpired;
    }

    /**
     * 判斷系統是 for 測試版還是正式版
     *
     * @return true for 試運行版, false for 正式版
     */
    public boolean isEvaluation() {
        return isEvaluation;
    }

    /**
     * 判断是否支持光传输产品（通信网管）
     *
     * @return true for support, false for not support
     */
    public boolean isTelecom() {
        // Evaluation reports support for every product family even though the evaluation flags are
        // all zero.
        if (isEvaluation) {
            return true;
        }

        //光传输产品支持（PDH, FOM, Fiber, CWDM等）
        if ((productPDH + productFOM + productFiber + productCWDM) > 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否支持工业级产品（工业网管）
     *
     * @return true for support, false for not support
     */
    public boolean isIndustrial() {
        if (isEvaluation) {
            return true;
        }

        //工业级产品支持（IP & Serial等）
        if (productIndustry > 0) {
            return true;
        }

        return false;
    }

    /**
     * 代理限制
     *
     * @return
     */
    public int getAgentNum() {
        return agentNum;
    }

    /**
     * 客户端限制
     *
     * @return
     */
    public int getClientNum() {
        return clientNum;
    }

    /**
     * 設定試用日期
     *
     * @return
     */
    public static int getEvaluationDayNum() {
        return EVALUATION_DAYNUM;
    }

    /**
     * 設定試用代理數
     *
     * @return
     */
    public static int getEvaluationAgentNum() {
        return EVALUATION_AGENTNUM;
    }

    /**
     * 設定試用資料庫記錄數
     *
     * @return
     */
    public static int getEvaluationRecordNum() {
        return EVALUATION_RECORDNUM;
    }

    /**
     * 設定試用資料庫Mask紀錄
     *
     * @return
     */
    public static int getEvaluationMaskRowNum() {
        return EVALUATION_MASK_ROWNUM;
    }

    /**
     * License 產生規則 1. index 0-7 該位置無意義 2. index 8-20 Mac
     * Address 3. index 21-29 Valid Date 4. index 30-36 Serial Number 5. index
     * 37-40 檢查碼 6. index 41-45 Agent Number 7. index 46-49 Client Number 8. index
     * 50- Product Number，除檢查碼外各欄位首碼為位移值
     *
     * @return
     */
    private boolean parseLicenseFormat() {
        // Shown for every decoding or checksum failure; a missing file returns false without any
        // message.
        String errorMsg = Language.MsgLicense3 + "\n" + Language.File + ": SN.txt";
        File fileLicense = new File("SN.txt");
        if (!fileLicense.exists()) {
            return false;
        }

        // Widths are counted in decoded characters, and each decoded character takes two
        // characters of the line. Starting after the first 8 characters, the fields sit at MAC
        // 8–33, date 34–51, serial 52–65, checksum 66–73, agents 74–83, clients 84–91 and product
        // from 92.
        int byteSpare = 8;
        int byteMAC = 13;
        int byteDate = 9;
        int byteSerialNo = 7;
        int byteChecksum = 4;
        int byteAgentNo = 5;
        int byteClientNo = 4;
        //剩下的為ProductNo字數
        int byteProductNo;
        //起始位置
        int starIndex;

        BufferedReader breader = null;
        try {
            breader = new BufferedReader(new FileReader(fileLicense));
            String line = null;
            if ((line = breader.readLine()) != null) {
                starIndex = byteSpare;
                //因為字是 1 / 2 Byte，所以除以2
                byteProductNo = ((line.trim().length() / 2 - (byteSpare + byteMAC + byteDate + byteSerialNo + byteChecksum + byteAgentNo + byteClientNo + 1)) + 1);
                // The starIndex += inside each call both ends the current field and sets the start
                // of the next one, so these puts must keep this order.
                htCodes.put("codeMac", line.substring(starIndex, starIndex += byteMAC * 2));
                htCodes.put("codeDate", line.substring(starIndex, starIndex += byteDate * 2));
                htCodes.put("codeSerialNo", line.substring(starIndex, starIndex += byteSerialNo * 2));
                htCodes.put("codeChecksum", line.substring(starIndex, starIndex += byteChecksum * 2));
                htCodes.put("codeAgents", line.substring(starIndex, starIndex += byteAgentNo * 2));
                htCodes.put("codeClients", line.substring(starIndex, starIndex += byteClientNo * 2));
                htCodes.put("codeProductNo", line.substring(starIndex, starIndex += byteProductNo * 2));

                Enumeration<String> enu = htCodes.keys();
                while (enu.hasMoreElements()) {
                    String key = enu.nextElement();
                    String code = htCodes.get(key);
                    String newCode = "";
                    char realCode;
                    // Checksum pairs are decimal character codes used as they are, so "49" becomes
                    // '1'.
                    if (key.equals("codeChecksum")) {
                        //檢查碼直接使用，不判斷
                        String strCode;
                        for (int i = 0; i < code.length(); i += 2) {
                            strCode = code.substring(i, i + 2);
                            realCode = (char) Integer.parseInt(strCode);
                            newCode += realCode;
                        }
                    } else {
                        int id = 0;
                        String strCode;
                        // Other fields carry an offset. The first pair is the character code of a
                        // digit that becomes the offset, and each later pair minus that offset is
                        // a character code. With "51" first ('3', offset 3), a later "52" gives
                        // 49, which is '1'.
                        for (int i = 0; i < code.length(); i += 2) {
                            strCode = code.substring(i, i + 2);
                            if (i == 0) {
                                char charId = (char) Integer.parseInt(strCode);
                                id = Integer.parseInt(charId + "");
                            } else {
                                realCode = (char) (Integer.parseInt(strCode) - id);
                                newCode += realCode;
                            }
                        }
                    }

                    //只有mac&productNo不用判断
                    if (!key.equalsIgnoreCase("codeMac") && !key.equalsIgnoreCase("codeProductNo")) {
                        // The result is discarded. The call only makes a numeric field that does
                        // not decode to an integer throw NumberFormatException, which rejects the
                        // whole license through the catch.
                        Integer.parseInt(newCode + "");
                    }
                    htCodes.put(key, newCode);
                }
            }
            breader.close();

            //打印資訊
            Debugger.print("");
            Debugger.print("License Information: ");
            Debugger.print("MAC Address   : " + htCodes.get("codeMac"));
            Debugger.print("Valid Date    : " + htCodes.get("codeDate"));
            Debugger.print("Serial  Number: " + htCodes.get("codeSerialNo"));
            Debugger.print("Agent   Number: " + htCodes.get("codeAgents"));
            Debugger.print("Client  Number: " + htCodes.get("codeClients"));
            Debugger.print("Product Number: " + htCodes.get("codeProductNo"));
            Debugger.print("");

            //計算適用的代理商數
            String codeAgents = htCodes.get("codeAgents");
            agentNum = Integer.parseInt(codeAgents);

            //計算適用的設備及產品
            String codeProductNo = htCodes.get("codeProductNo");
            //如果產品號碼只含0與1，則走舊的判斷
            if (htCodes.get("codeProductNo").replace("0", "").replace("1", "").equals("")) {
                productPDH = Integer.parseInt(codeProductNo.charAt(0) + "");
                productFOM = Integer.parseInt(codeProductNo.charAt(1) + "");
                productFiber = Integer.parseInt(codeProductNo.charAt(2) + "");
                productCWDM = Integer.parseInt(codeProductNo.charAt(3) + "");

                if (codeProductNo.length() > 5) {
                    productIndustry = Integer.parseInt(codeProductNo.charAt(4) + "");
                }
            } else { //走新的判斷，依裝置與產品種類
                //如果有新的裝置集合號碼，對裝置號碼ID進行解析
                productNo = codeProductNo;

                //產生裝置與號碼對應的產品號碼清單
                checkLicenseForProductSeries(productNo);
            }

            String codeClients = htCodes.get("codeClients");
            clientNum = Integer.parseInt(codeClients);

            //CHT 版固定授权
            if (MakeVersion.isVersionCHT()) {
                // The CHT build replaces the licensed client count with a fixed 32.
                clientNum = 32;
            }


        } catch (Exception e) {
            // On any failure the reader is closed and the user is warned. Fields already assigned
            // keep their values, but the constructor then replaces them with evaluation limits.
            try {
                if (breader != null) {
                    breader.close();
                }
            } catch (Exception e2) {
                e.printStackTrace();
            }

            UIMessage.showWarningMsg(msgShownComponent, errorMsg);
            return false;
        }

        // The checksum is the sum of the character codes of every decoded field except the
        // checksum itself. The first four decimal digits of that sum must equal the decoded
        // checksum, so a sum of 12345 matches only "1234". Hashtable iteration order does not
        // affect a sum.
        String codeChecksum = htCodes.get("codeChecksum");
        //系統內碼加總
        int sum = 0;
        Enumeration<String> enu = htCodes.keys();
        while (enu.hasMoreElements()) {
            String key = enu.nextElement();
            String value = htCodes.get(key);

            if (key.equals("codeChecksum")) {
                continue;
            }

            for (int i = 0; i < value.length(); i++) {
                sum += value.charAt(i);
            }
        }
        String strCheckSum = String.valueOf(sum);
        if (!strCheckSum.substring(0, 4).equals(codeChecksum)) {
            UIMessage.showWarningMsg(msgShownComponent, errorMsg);
            return false;
        }
        return true;
    }

    /**
     * 檢查每個限制
     *
     * @return
     */
    private boolean checkLimitation() {
        // Outside server mode nothing is checked; in server mode the only check is the MAC match.
        if (serviceMode != MODE_SERVER) {
            return true;
        }

        //Mac
        if (!checkMacAddress()) {
            return false;
        }

        return true;


    }

    /**
     * 轉換授权证书成集合号码
     *
     * @param productNo
     */
    private void checkLicenseForProductSeries(String productNo) {
        // "1,2=1,3" sets category slots 1 and 2 and series slots 1 and 3, which gives PDH 1 and
        // Fiber 1. Ids that are 0, out of range or not numeric are skipped silently.
        int id = 0;
        String[] productCategorySeries = productNo.split("=");

        if (productCategorySeries.length == 0) {
            return;
        }

        //产生裝置分类号码清单（范围0~2）
        productCategoryCode = new int[3];
        String[] categoryIDList = productCategorySeries[0].split(",");
        for (int i = 0; i < categoryIDList.length; i++) {
            try {
                id = Integer.parseInt(categoryIDList[i]);
                if (id > 0 && id < productCategoryCode.length) {
                    productCategoryCode[id] = 1;
                }
            } catch (Exception e) {
                //Exception ...
            }
        }

        //产生裝置产品服务号码清单（范围0~6）
        productSeriesCode = new int[7];
        // Unless there is exactly one section after the '=', the series array stays all zero and
        // the product flags are never assigned, so they keep their initial 0.
        if (productCategorySeries.length != 2) {
            return;
        }
        String[] seriesIDList = productCategorySeries[1].split(",");
        for (int i = 0; i < seriesIDList.length; i++) {
            try {
                id = Integer.parseInt(seriesIDList[i]);
                if (id > 0 && id < productSeriesCode.length) {
                    productSeriesCode[id] = 1;
                }
            } catch (Exception e) {
                //Exception ...
            }
        }

        //设定裝置分类产品号码
        setLicenseForProductCategory(productCategoryCode);

        //设定裝置产品号码
        setLicenseForProductSeries(productSeriesCode);
    }

    /**
     * 设定裝置分类产品号码
     *
     * @param productCategoryCode
     */
    private void setLicenseForProductCategory(int[] productCategoryCode) {

    }

    /**
     * 设定裝置产品号码
     *
     * @param productSeriesCode
     */
    private void setLicenseForProductSeries(int[] productSeriesCode) {
        // Series slots 1 to 5 map, in order, to PDH, FOM, Fiber, CWDM and Industry.
        productPDH = productSeriesCode[1];
        productFOM = productSeriesCode[2];
        productFiber = productSeriesCode[3];
        productCWDM = productSeriesCode[4];
        productIndustry = productSeriesCode[5];
    }

    /**
     * 檢查 MAC Address
     *
     * @return true 是合法 MAC, false 是非法 MAC
     */
    private boolean checkMacAddress() {
        //如果是试运行版，则不判斷
        if (isEvaluation) {
            return true;
        }

        String codeMac = htCodes.get("codeMac");

        try {
            // Runs ipconfig /all and accepts the license when some line's text after its first
            // colon, with hyphens removed, equals the decoded MAC ignoring case. Lines without a
            // colon, or without a hyphen after it, are skipped.
            Process OutputProcess = Runtime.getRuntime().exec("ipconfig /all ");
            InputStreamReader isr = new InputStreamReader(OutputProcess.getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            String line = null;
            while ((line = input.readLine()) != null) {
                if (!line.contains(":")) {
                    continue;
                }
                String value = line.substring(line.indexOf(":") + 1).trim();
                if (!value.contains("-")) {
                    continue;
                }
                String macAddr = value.replace("-", "");
                if (macAddr.equalsIgnoreCase(codeMac)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when no line matched or the command failed with an IOException.
        UIMessage.showWarningMsg(msgShownComponent, Language.MsgLicense4);
        return false;
    }

    /**
     * 檢查軟體使用期限
     *
     * @return true 時間可用, false 時間到期
     */
    public boolean checkServerValidDate() {
        //如果是试运行，则走特殊判斷
        if (isEvaluation) {
            // Evaluation dates come from the encrypted sys1 configuration property, not from the
            // license file.
            String expiredDate = ServerFrame.getPropConfig().getProperty("sys1");
            return checkEvalValidDate(expiredDate);
        }

        // Hyphens are dropped and the part before the first space is kept, so today and codeDate
        // are compared as integers and must use the same digit order. Only a greater value fails,
        // so the licensed day itself is still valid.
        String currentTime = TimeFormatter.getCurrentTime().replace("-", "");
        String curentDate = currentTime.substring(0, currentTime.indexOf(" "));
        String validDate = htCodes.get("codeDate");
        if (Integer.parseInt(curentDate) > Integer.parseInt(validDate)) {
            //时间过期后停用软体
            isValidDateExpired = true;

            //显示错误讯息
            UIMessage.showErrorMsg(msgShownComponent, Language.Msg122);
            return false;
        }
        return true;
    }

    /**
     * 檢查是否超過可連結的代理商數目
     *
     * @param addedAgentCount 欲新增的代理商數目
     * @return true 未超過, false 超過
     */
    public boolean checkAgentNum(int addedAgentCount) {
        // A count equal to the limit is allowed; only more agents than agentNum fail, and
        // evaluation mode shows a different message.
        if (addedAgentCount > agentNum) {
            //新增的代理超過授權數
            String msg = (isEvaluation) ? Language.MsgLicenseEval3 : Language.Msg125;
            UIMessage.showErrorMsg(msgShownComponent, msg);
            return false;
        }

        return true;
    }

    /**
     * 檢查產品是否合法
     *
     * @param deviceType
     * @return true 合法, false 不合法
     */
    public boolean checkProduct(int deviceType, int firstDeviceType) {
        //如果是试运行文则直接允许连线
        if (isEvaluation) {
            return true;
        }

        boolean isValid = false;
        // Type 0 is always accepted. Each listed type needs its product-line flag to be exactly 1,
        // and any unlisted type is refused with the product message.
        switch (deviceType) {
            case 0:
                isValid = true;
                break;

            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                isValid = (productPDH == 1);
                break;

            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                isValid = (productFOM == 1);
                break;

            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 80:
            case 81:
            case 83:
            case 84:
            case 85:
                isValid = (productFiber == 1);
                break;

            case 50:
            case 51:
                isValid = (productCWDM == 1);
                break;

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
                isValid = (productIndustry == 1);
                break;
            default:
                break;
        }

        if (!isValid) {
            //產品不合法
            UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense7);
            return false;
        }

        return true;
    }

    /* ########################## 試運行相關程式碼 ########################## */

    /**
     * 試運行模式 <伺服器>
     * <p>
     * 檢查試運行日期是否到期
     *
     * @param expiredDate
     */
    @SuppressWarnings("deprecation")
    private boolean checkEvalValidDate(String expiredDate) {
        //如果試運行天數設定為零，則不判斷
        if (getEvaluationDayNum() == 0) {
            // A zero trial length turns the whole evaluation date check off.
            return true;
        }

        //抓取 sys2 設定
        String sys2EvDays = ServerFrame.getPropConfig().getProperty("sys2");

        //確認該欄位是否存在
        if (expiredDate == null || sys2EvDays == null) {
            // A missing sys1 or sys2 value counts as expired.
            isValidDateExpired = true;
            UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense2);
            return false;
        }

        //解密
        expiredDate = Encoder.getDecryption(expiredDate);
        expiredDate = expiredDate.substring(0, expiredDate.indexOf("cc5"));
        sys2EvDays = Encoder.getDecryption(sys2EvDays);
        sys2EvDays = sys2EvDays.substring(sys2EvDays.indexOf("-") + 1);

        // Non-letter characters such as * and # in this pattern are literal text, and the
        // decrypted sys1 must contain them in the same places.
        SimpleDateFormat formatSys1 = new SimpleDateFormat("*yyyy###MMdd");
        try {
            Calendar calNow = Calendar.getInstance();
            Date dateNow = calNow.getTime();
            Date dateExpire = formatSys1.parse(expiredDate);

            // A sys2 value of "0" means the stored date is the trial start, so the trial length is
            // added to get the expiry. Any other value means the stored date is already the
            // expiry.
            if (sys2EvDays.equals("0")) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateExpire);
                cal.add(Calendar.DATE, EVALUATION_DAYNUM);
                dateExpire = cal.getTime();
            }

            //試運行安裝時間
            Calendar calInstall = Calendar.getInstance();
            calInstall.setTime(dateExpire);
            calInstall.add(Calendar.DATE, -EVALUATION_DAYNUM);
            Date dateInstall = calInstall.getTime();

            if (dateNow.compareTo(dateExpire) > 0) {
                isValidDateExpired = true;

                UIMessage.showErrorMsg(msgShownComponent, Language.Msg121);
                return false;
            } else if (dateNow.compareTo(dateInstall) < 0) {
                // A current time earlier than the derived install date is also rejected, with its
                // own message.
                isValidDateExpired = true;

                UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicenseEval2);
                return false;
            }

            return true;
        } catch (Exception e) {
            // Any date parsing failure counts as expired.
            isValidDateExpired = true;
            UIMessage.showErrorMsg(msgShownComponent, Language.MsgLicense2);
            return false;
        }
    }

    /**
     * 試運行版步顯示購買資訊線程物件化
     */
    private class ThreadPopEvaluation extends DaemonThread {
        public ThreadPopEvaluation() {
            // Waits three seconds, then shows the purchase warning once per configured cycle while
            // the inherited isThreadEnabled flag stays true. An interrupt ends the thread only
            // when that flag is already false.
            super(SysParam.ThreadConfig.THREAD_EvaluationPopper);
        }

        public void run() {
            //剛開啟時，先暫停顯示
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e1) {
                if (!isThreadEnabled) {
                    return;
                }
                e1.printStackTrace();
            }

            //暫停三秒後，顯示購買資訊
            while (isThreadEnabled) {
                UIMessage.showWarningMsg(msgShownComponent, Language.MsgLicenseEval);

                try {
                    Thread.sleep(SysParam.ThreadConfig.THREAD_EvaluationPopper.getCycleSleepTime());
                } catch (InterruptedException e) {
                    if (!isThreadEnabled) {
                        break;
                    }
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 暫停試運行版步顯示購買資訊線程
     */
    public void stopThread() {
        // Stops the thread, then interrupts it so that a sleep in progress ends at once. Clearing
        // the reference makes later calls do nothing.
        if (threadEvalMessage != null) {
            threadEvalMessage.stopThread();
            threadEvalMessage.interrupt();
            threadEvalMessage = null;
        }
    }
}
