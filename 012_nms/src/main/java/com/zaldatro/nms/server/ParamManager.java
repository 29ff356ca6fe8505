/*
 * Carries out save, restore and copy of parameter files on devices with embedded web servers, all
 * over plain HTTP. doAction picks one of three inner workers by the request object's runtime type.
 * Each worker switches on deviceType to a routine that usually probes authentication first, then
 * posts a form-encoded or multipart request and wraps the outcome in an NMSMessageImpl carrying a
 * succeed or failed type. Many device pages report their result through a redirect rather than the
 * POST reply, so redirects are followed by hand and a message is scraped from the resulting page
 * or from its first line. The outer-class helpers do the probing, scraping and slot checks and
 * share no state beyond the single request object.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.servant.NMSParamManageEventImpl;
import com.zaldatro.nms.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.servant.NMSParamManageSaveImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;

/**
 * One instance handles exactly one request; the inner workers read the outer helpers but never
 * change objRequest.
 */
public class ParamManager {
    /**
     * Kept as Object so one constructor serves all request kinds; doAction recovers the concrete
     * type with instanceof.
     */
    private Object objRequest;

    public ParamManager(Object obj) {
        objRequest = obj;
    }

    /**
     * Tests the save, restore and copy request types in that order and hands off to the matching
     * worker; any other object, including null, falls through and yields null rather than a
     * failure message.
     */
    public NMSMessageImpl doAction() {
        if (objRequest instanceof NMSParamManageSaveImpl) {
            ParamFileDownloader downloader = new ParamFileDownloader((NMSParamManageSaveImpl) objRequest);
            return downloader.downloadParamFile();
        } else if (objRequest instanceof NMSParamManageRestoreImpl) {
            ParamFileUploader uploader = new ParamFileUploader((NMSParamManageRestoreImpl) objRequest);
            return uploader.uploadParamFile();
        } else if (objRequest instanceof NMSParamManageCopyImpl) {
            ParamCopier copier = new ParamCopier((NMSParamManageCopyImpl) objRequest);
            return copier.copyParam();
        }

        return null;
    }

    /**
     * Reads the page line by line and returns the value of the first hidden input named alert_msg;
     * returns "" when no line matches or when any exception occurs, which callers read as no
     * message.
     */
    private String getFRM220A_WebAlertMsg(HttpURLConnection conn) {
        String tag = "<input type='hidden' name='alert_msg' id='alert_msg' value='";
        try {
            BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = brIn.readLine()) != null) {
                if (line.contains(tag)) {
                    line = line.replace(tag, "");
                    // After the tag text is removed, the value runs up to the next single quote;
                    // for example value='Saved'> leaves Saved'> and yields Saved. Text before the
                    // tag on the same line stays in the result.
                    return line.substring(0, line.indexOf("'"));
                }
            }
            brIn.close();
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Looks for the line that opens a script function alert_mesg and returns the text of the alert
     * call on the line right after it; returns "" if that function never appears or reading fails.
     */
    private String getFRM220_WebAlertMsg(HttpURLConnection conn) {
        String func = "function alert_mesg()";
        boolean isOpen = false;
        try {
            BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = brIn.readLine()) != null) {
                if (line.contains(func)) {
                    isOpen = true;
                    continue;
                }

                // Only the first line after the function header is read; for alert('Upload OK');
                // stripping alert(' leaves Upload OK'); and the first quote at index 9 gives
                // Upload OK.
                if (isOpen) {
                    line = line.replace("alert('", "");
                    int idx = line.indexOf("'");
                    // A line with no quote at all still counts as a result and maps to
                    // Language.OK2, so the caller treats it as success.
                    return idx == -1 ? Language.OK2 : line.substring(0, idx);
                }
            }
            brIn.close();
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Fetches the chassis overview for rackId and returns the whole body joined without line
     * breaks on status 200, the status code as text (such as "401") on any other status, or "" if
     * the request throws.
     */
    private String getFRM220Content(String ip, int rackId, String account) {
        String ans = "";

        try {
            // The Math.random value is put in the query string so no two calls share the same URL.
            String request = new StringBuilder().append("http://").append(ip).append("/request.asp?a=")
                    .append(Math.random()).append("&function=overView&chasID=").append(rackId).toString();
            HttpURLConnection connHTML = (HttpURLConnection) new URL(request).openConnection();
            if (account != null)
                connHTML.setRequestProperty("Authorization",
                        new StringBuilder().append("Basic ").append(account).toString());

            int res = connHTML.getResponseCode();
            switch (res) {
                case 200: {
                    BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
                    String line;
                    while ((line = brIn.readLine()) != null) {
                        ans += line;
                    }
                    brIn.close();
                    break;
                }
                default:
                    // Callers tell a status reply from a page by its length of three characters,
                    // so "401" or "500" come back here.
                    ans = new StringBuilder().append(res).toString();
                    break;
            }
        } catch (Exception e) {
        }

        return ans;
    }

    /**
     * Convenience form: the device root page with a 10000 ms connect and read timeout.
     */
    private String getIGSContent(int deviceType, String ip, String account, Vector<Integer> vtCode) {
        return getIGSContent(deviceType, 10000, account, new StringBuilder().append("http://").append(ip).append("/").toString(),
                vtCode);
    }

    /**
     * GETs web with optional Basic credentials, appends the status code to vtCode when given, and
     * returns the body joined without line breaks only on 200; any other status or an exception
     * returns "". The connection is always disconnected in finally.
     */
    private String getIGSContent(int deviceType, int timout, String account, String web, Vector<Integer> vtCode) {
        String ans = "";

        HttpURLConnection connection = null;
        try {
            URL url = new URL(web);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            if (account != null)
                connection.setRequestProperty("Authorization",
                        new StringBuilder().append("Basic ").append(account).toString());

            // For deviceType 83 the panel page gets an If-Modified-Since header and every other
            // page gets Upgrade-Insecure-Requests; no other type gets either.
            if (deviceType == 83) {
                if (web.contains("stat/panel?sideNum=0")) {
                    connection.setRequestProperty("If-Modified-Since", "0");
                } else {
                    connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
                }
            }

            connection.setConnectTimeout(timout);
            connection.setReadTimeout(timout);

            int res = connection.getResponseCode();
            // The code is added only after getResponseCode succeeds, so an exception before that
            // leaves vtCode empty, which callers report as "404".
            if (vtCode != null)
                vtCode.add(res);
            if (res == 200) {
                BufferedReader brIn = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = brIn.readLine()) != null) {
                    ans += line;
                }
                brIn.close();
            }
        } catch (Exception e) {
            // Errors are only printed; the caller sees "" and, when it passed vtCode, an empty or
            // unchanged list.
            System.out.println(new StringBuilder().append("igs web error..").append(e.getMessage()).toString());
        } finally {
            if (connection != null)
                connection.disconnect();
        }

        return ans;
    }

    /**
     * Probe without credentials; a "401" result tells the caller that the device demands a login.
     */
    private String checkAuthOnOff_FRM220(String ip, int rackId) {
        return getFRM220Content(ip, rackId, null);
    }

    /**
     * Same overview fetch but with the Base64 user:password value, used to confirm the credentials
     * work.
     */
    private String checkAuthLogin_FRM220(String ip, int rackId, String account) {
        return getFRM220Content(ip, rackId, account);
    }

    /**
     * Leaves the outcome in vtCode: first an unauthenticated GET of the root page, and only if
     * that returns 401 the list is cleared and the panel page is fetched with credentials. On
     * return vtCode holds at most one code, the one callers check as 200, 401 or other.
     */
    private void checkAuthLogin_R4(int deviceType, String ip, String account, Vector<Integer> vtCode) {
        getIGSContent(deviceType, ip, null, vtCode);
        // No code recorded means the first request failed before a status, so there is nothing to
        // retry.
        if (vtCode.size() == 0) return;

        if (vtCode.get(0) == 401) {
            // Clearing keeps index 0 pointing at the credentialed attempt's status instead of the
            // earlier 401.
            vtCode.clear();
            String web = new StringBuilder().append("http://").append(ip).append("/stat/panel?sideNum=0").toString();
            getIGSContent(deviceType, 10000, account, web, vtCode);
        }
    }

    /**
     * Reads one occupancy character from the overview text; "0" means empty. Any index past the
     * end or a null text throws and is reported as empty, so a failed overview fetch ("") always
     * ends in an Empty failure.
     */
    private boolean isEmptySlot_FRM220(String str, int rackId, int sideId, int svSlot) {
        try {
            // Positions step 63 per rack and 21 per side with an offset of 2; rack 1, side 1,
            // svSlot 4 gives 63 + 21 + 4 + 2 = 90.
            int index = rackId * 63 + sideId * 21 + svSlot + 2;
            String c = str.substring(index, index + 1);
            return c.equals("0");
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Compares only host names, ignoring case; ports and schemes are not compared, and a target
     * without a host is never treated as the same.
     */
    private boolean isSameHost(URL target, URL origin) {
        return target.getHost() != null && target.getHost().equalsIgnoreCase(origin.getHost());
    }

    /**
     * Runs a save request: downloads a parameter file from the device and returns it in a
     * SERVER_PARAM_SAVE_SUCCEED message, or a SERVER_PARAM_SAVE_FAILED message with text.
     */
    private class ParamFileDownloader {
        private NMSParamManageSaveImpl saveImpl;

        public ParamFileDownloader(NMSParamManageSaveImpl saveImpl) {
            this.saveImpl = saveImpl;
        }

        /**
         * deviceType chooses the routine; for 83 slot 99 goes to downloadIGS and any other slot to
         * downloadFRM220A, so downloadFRM220A only sees slot 99 for type 41.
         */
        private NMSMessageImpl downloadParamFile() {
            switch (saveImpl.deviceType) {
                case 40:
                    return downloadFRM220();
                case 41:
                    return downloadFRM220A();
                case 42:
                    return download1000EASX();
                case 72:
                    return downloadIGS(saveImpl.switchConfigType);
                case 83:
                    return saveImpl.slot == 99 ? downloadIGS(saveImpl.switchConfigType) : downloadFRM220A();
            }

            // Unknown device types fail with the generic Language.Failed text because the message
            // is empty.
            return httpFailed("");
        }

        /**
         * Saves one slot, all slots (slot 100) or the switch file (slot 99). Type 83 is checked
         * for working credentials first; type 41 is not and always sends the Authorization header.
         * Status 200 means the body is the file; a 301 or 302 means the device refused and the
         * reason is fetched from a follow-up page.
         */
        private NMSMessageImpl downloadFRM220A() {
            String request = "", urlParameters = "";
            // HTTP Basic credential value: Base64 of user:password using the platform default
            // charset.
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(saveImpl.webUserName).append(":").append(saveImpl.webUserPwd).toString().getBytes());

            if (saveImpl.deviceType == 83) {
                Vector<Integer> vtCode = new Vector<>();
                checkAuthLogin_R4(saveImpl.deviceType, saveImpl.agentIP, account, vtCode);
                // Each early return turns the probe result into a message: no code gives "404",
                // 401 gives the wrong credentials text and anything but 200 gives for example
                // "HTTP 503".
                if (vtCode.size() == 0) return httpFailed("404");
                if (vtCode.get(0) == 401) return httpFailed(Language.WrongUsernameOrPwd);
                if (vtCode.get(0) != 200) return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
            }

            if (saveImpl.slot == 99) {
                request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/config/download_sw_parameter").toString();
                urlParameters = "submit_parameter=0";
            } else {
                request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/config/save_parameter").toString();
                if (saveImpl.slot == 100) {
                    urlParameters = "saveitem=0&saveslot=0&saveside=0";
                } else {
                    // Request slots count from 1 while the device form counts from 0, so slot 3 is
                    // posted as 2.
                    int svSlot = saveImpl.slot - 1;
                    if (saveImpl.deviceType == 83) {
                        // Type 83 expects camel-case saveSlot and saveSide; other types use lower
                        // case, and sending the wrong case would leave the field unread by the
                        // device.
                        urlParameters = new StringBuilder().append("saveitem=1&saveSlot=").append(svSlot).append("&saveSide=").append(saveImpl.side).toString();
                    } else {
                        urlParameters = new StringBuilder().append("saveitem=1&saveslot=").append(svSlot).append("&saveside=").append(saveImpl.side).toString();
                    }
                }

                // Type 41 forms also carry tabNum=1 in front; for slot 3 side 0 that gives
                // tabNum=1&saveitem=1&saveslot=2&saveside=0. Slot 99 never reaches here.
                if (saveImpl.deviceType == 41) {
                    urlParameters = new StringBuilder().append("tabNum=1&").append(urlParameters).toString();
                }
            }

            HttpURLConnection connection = null;
            HttpURLConnection connHTML = null;
            String errMsg = "";
            try {
                URL url = new URL(request);
                connection = (HttpURLConnection) url.openConnection();
                // Redirects must not be followed because a 301 or 302 is itself the failure signal
                // handled below; the static call also turns off redirect following for
                // HttpURLConnection instances created later in the process.
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                if (saveImpl.deviceType == 83) {
                    connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
                    connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(saveImpl.agentIP).append("/nmc_parameter.htm").toString());
                }
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length is the byte count of the ASCII form, so
                // saveitem=0&saveslot=0&saveside=0 gives 32.
                connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);

                connection.setDoOutput(true);
                // Writing the body before asking for the response code is required;
                // getResponseCode sends the request.
                connection.getOutputStream().write(urlParameters.getBytes());

                int code = connection.getResponseCode();
                // The file name only labels the result: Switch, AllSlots, or Slot plus the request
                // slot number, such as Slot3.
                if (code == 200) {
                    String fileName = "";
                    if (saveImpl.slot == 99) fileName = "Switch";
                    else if (saveImpl.slot == 100) fileName = "AllSlots";
                    else fileName = new StringBuilder().append("Slot").append(saveImpl.slot).toString();

                    // httpOK reads the body as the file and also disconnects the connection.
                    return httpOK(connection, fileName);
                } else if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String strUrl, refer;
                    if (saveImpl.deviceType == 83) {
                        strUrl = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/config/nmc_parameter?sid=-1").toString();
                        refer = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/nmc_parameter.htm").toString();
                    } else {
                        strUrl = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/config/parameter?tabNum=0").toString();
                        refer = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/parameter.htm").toString();
                    }
                    connHTML = (HttpURLConnection) new URL(strUrl).openConnection();
                    connHTML.setRequestProperty("Referer", refer);
                    connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                    if (saveImpl.deviceType == 83) {
                        connHTML.setRequestProperty("If-Modified-Since", "0");
                    }
                    connHTML.setRequestProperty("Connection", "keep-alive");
                    // When this page is not 200 errMsg stays empty and the result is the generic
                    // failure text.
                    if (connHTML.getResponseCode() == 200) {
                        if (saveImpl.deviceType == 83) {
                            try {
                                BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
                                String line = brIn.readLine();
                                brIn.close();
                                // Type 83 answers with a status line; only its first line is read
                                // and every "22/" is removed before it becomes the failure text.
                                errMsg = line.replace("22/", "");
                            } catch (Exception e) {
                                errMsg = e.getMessage();
                            }
                        } else {
                            errMsg = getFRM220A_WebAlertMsg(connHTML);
                        }
                    }
                } else {
                    // Any other status is reported by its HTTP reason phrase.
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (connHTML != null) {
                    connHTML.disconnect();
                }
            }

            // Reached on every path that did not return a file, including exceptions, whose
            // toString becomes the message.
            return httpFailed(errMsg);
        }

        /**
         * Same save flow for deviceType 40 pages: the overview is fetched once to learn whether
         * login is on and which slots are occupied, then the goform save is posted with
         * credentials only when login is on.
         */
        private NMSMessageImpl downloadFRM220() {
            String request = "", urlParameters = "";
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(saveImpl.webUserName).append(":").append(saveImpl.webUserPwd).toString().getBytes());

            // If the unauthenticated probe returns "401", credentials are needed; a second "401"
            // with credentials means they are wrong. Any other three-character reply is a status
            // and ends the save as HTTP plus the code.
            String nmcOverview = checkAuthOnOff_FRM220(saveImpl.agentIP, saveImpl.rack);
            boolean isAutnOn = false;
            if (nmcOverview.equals("401")) {
                isAutnOn = true;
                nmcOverview = checkAuthLogin_FRM220(saveImpl.agentIP, saveImpl.rack, account);
                if (nmcOverview.equals("401")) return httpFailed(Language.WrongUsernameOrPwd);
            } else if (nmcOverview.length() == 3) {
                return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
            }

            // Slot 98 saves the system parameters through a separate form; slot 100 saves all
            // slots with saveitem=0.
            if (saveImpl.slot == 98) {
                request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/goform/sys_save_param_form").toString();
                urlParameters = new StringBuilder().append("Syschas=").append(saveImpl.rack).append("&chasIDSysPara=").append(saveImpl.rack).append("&languageSysPara=0").append("&save=Download").toString();
            } else if (saveImpl.slot == 100) {
                request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/goform/save_param_form").toString();
                urlParameters = new StringBuilder().append("chasIDsave=").append(saveImpl.rack).append("&languagesave=0").append("&saveitem=0&savechas=").append(saveImpl.rack).append("&saveslot=0&saveside=0").toString();
            } else {
                // Here slots count from 2, so request slot 6 becomes form slot 4; that value is
                // also used for the occupancy lookup.
                int svSlot = saveImpl.slot - 2;
                // An empty slot fails before any POST, with the Language.Empty text.
                if (isEmptySlot_FRM220(nmcOverview, saveImpl.rack, saveImpl.side, svSlot)) return httpFailed(Language.Empty);
                request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/goform/save_param_form").toString();
                urlParameters = new StringBuilder().append("chasIDsave=").append(saveImpl.rack).append("&languagesave=0").append("&saveitem=1&savechas=").append(saveImpl.rack).append("&saveslot=").append(svSlot).append("&saveside=").append(saveImpl.side).toString();
            }

            HttpURLConnection connection = null;
            String errMsg = "";
            try {
                URL url = new URL(request);
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));

                connection.setDoOutput(true);
                // Sent only when the probe showed that login is on, matching what the device asked
                // for.
                if (isAutnOn) {
                    connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                }
                connection.getOutputStream().write(urlParameters.getBytes());

                if (connection.getResponseCode() == 200) {
                    String fileName = "";
                    // Names the file System, AllSlots or Slot plus the request slot, for example
                    // Slot6.
                    if (saveImpl.slot == 98) fileName = "System";
                    else if (saveImpl.slot == 100) fileName = "AllSlots";
                    else fileName = new StringBuilder().append("Slot").append(saveImpl.slot).toString();

                    return httpOK(connection, fileName);
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Saves the switch configuration named by filename. Type 83 uses the two-step probe; other
         * types probe the root page with credentials straight away. Only a 200 probe lets the
         * download go ahead.
         */
        private NMSMessageImpl downloadIGS(String filename) {
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(saveImpl.webUserName).append(":").append(saveImpl.webUserPwd).toString().getBytes());

            Vector<Integer> vtCode = new Vector<>();
            if (saveImpl.deviceType == 83) {
                checkAuthLogin_R4(saveImpl.deviceType, saveImpl.agentIP, account, vtCode);
            } else {
                getIGSContent(saveImpl.deviceType, saveImpl.agentIP, account, vtCode);
            }
            if (vtCode.size() == 0) return httpFailed("404");
            else if (vtCode.get(0) == 401) return httpFailed(Language.WrongUsernameOrPwd);
            else if (vtCode.get(0) != 200) return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());

            // The same name is sent in both fields, for example
            // sid=&file_name=running-config&file_name_radio=running-config.
            String parameter = String.format("sid=&file_name=%s&file_name_radio=%s", filename, filename);
            HttpURLConnection connection = null;
            String errMsg = "";
            try {
                URL url = new URL(new StringBuilder().append("http://").append(saveImpl.agentIP).append("/config/icfg_conf_download").toString());
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                // Closing the BufferedWriter flushes the parameters and closes the request stream
                // before the status is read.
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
                bw.write(parameter);
                bw.close();

                if (connection.getResponseCode() == 200) {
                    // The file is labeled with saveImpl.switchConfigType, which is also the value
                    // downloadParamFile passed as filename.
                    return httpOK(connection, saveImpl.switchConfigType);
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Saves by side without any login check or Authorization header; the chassis id field is
         * sent empty.
         */
        private NMSMessageImpl download1000EASX() {
            String request = new StringBuilder().append("http://").append(saveImpl.agentIP).append("/goform/save_param_form").toString();
            String urlParameters = new StringBuilder()
                    .append("languageupload=0").append("&SaveParametersSide=").append(saveImpl.side).append("&save=Download")
                    .append("&chasIDsave=").toString();

            HttpURLConnection connection = null;
            String errMsg = "";
            try {
                URL url = new URL(request);
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);

                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
                connection.setRequestProperty("Upgrade-Insecure-Requests", "1");

                connection.setDoOutput(true);
                connection.getOutputStream().write(urlParameters.getBytes());

                String fileName = "";
                // Side 0 is Local, 1 is RemoteA and every other value RemoteB; the label names
                // both the file and the failure text.
                if (saveImpl.side == 0) fileName = "Local";
                else if (saveImpl.side == 1) fileName = "RemoteA";
                else fileName = "RemoteB";

                if (connection.getResponseCode() == 200) {
                    return httpOK(connection, fileName);
                } else {
                    errMsg = new StringBuilder().append("Failed: ").append(fileName).toString();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Copies the whole response body into memory in 1024-byte reads until read returns -1,
         * then wraps it with switchConfig in a save-succeeded message. A read failure becomes a
         * failed message instead, and the connection is disconnected either way.
         */
        private NMSMessageImpl httpOK(HttpURLConnection connection, String switchConfig) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) > 0) {
                    bos.write(buffer, 0, length);
                }
                bos.close();
                is.close();
            } catch (Exception e) {
                return fileError(e.toString());
            } finally {
                if (connection != null)
                    connection.disconnect();
            }

            // The success text is Language.OK2 followed by a period.
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(new StringBuilder().append(Language.OK2).append(".").toString());
            paramEventImpl.paramFile = bos.toByteArray();
            paramEventImpl.switchConfigType = switchConfig;
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_SUCCEED, new NMSParamManageEventImpl[]{paramEventImpl});
        }

        private NMSMessageImpl fileError(String msg) {
            return failed(msg);
        }

        /**
         * Both error helpers share failed so the save-failed message is built in one place.
         */
        private NMSMessageImpl httpFailed(String msg) {
            return failed(msg);
        }

        /**
         * Empty text becomes Language.Failed, and a period is added unless the text has an
         * exclamation mark, so "HTTP 500" becomes "HTTP 500." while text with "!" is kept as is.
         */
        private NMSMessageImpl failed(String msg) {
            if (msg.length() == 0) msg = Language.Failed;
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder().append(msg).append(".").toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_SAVE_FAILED, new NMSParamManageEventImpl[]{paramEventImpl});
        }
    }

    /**
     * Runs a restore request: uploads restoreImpl.paramFile to the device and returns
     * SERVER_PARAM_RESTORE_SUCCEED or SERVER_PARAM_RESTORE_FAILED with the device's message.
     */
    private class ParamFileUploader {
        private NMSParamManageRestoreImpl restoreImpl;

        public ParamFileUploader(NMSParamManageRestoreImpl rsImpl) {
            this.restoreImpl = rsImpl;
        }

        private NMSMessageImpl uploadParamFile() {
            // The upload file name is the agent IP joined directly to the millisecond clock with a
            // .par suffix; it only labels the multipart part.
            String fileName = new StringBuilder().append(restoreImpl.agentIP).append(System.currentTimeMillis()).append(".par").toString();

            switch (restoreImpl.deviceType) {
                case 40:
                    return uploadFRM220(fileName);
                case 41:
                    return uploadFRM220A(fileName);
                case 42:
                    return upload1000EASX(fileName);
                case 72:
                    return uploadIGS(fileName);
                case 83:
                    // For 83, location 3 selects the switch upload via uploadIGS; type 41 with
                    // location 3 still goes to uploadFRM220A and its switch form.
                    return restoreImpl.location == 3 ? uploadIGS(fileName) : uploadFRM220A(fileName);
            }

            return httpFailed("");
        }

        /**
         * Posts the file as multipart form data; location picks the form layout. The device
         * answers with a redirect whose target page carries the result, which is then read as a
         * success message. Any non-redirect status is a failure.
         */
        private NMSMessageImpl uploadFRM220A(String fileName) {
            String request = "";
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(restoreImpl.webUserName).append(":").append(restoreImpl.webUserPwd).toString().getBytes());

            if (restoreImpl.deviceType == 83) {
                Vector<Integer> vtCode = new Vector<>();
                checkAuthLogin_R4(restoreImpl.deviceType, restoreImpl.agentIP, account, vtCode);
                if (vtCode.size() == 0) return httpFailed("404");
                if (vtCode.get(0) == 401) return httpFailed(Language.WrongUsernameOrPwd);
                if (vtCode.get(0) != 200) return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
            }

            // Location 3 posts to the switch parameter upload; every other location posts to the
            // slot upload.
            if (restoreImpl.location == 3)
                request = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/upload_sw_parameter").toString();
            else
                request = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/upload_parameter").toString();

            // The boundary is the current time in hex; it is reused for every part delimiter of
            // this one request.
            final String boundary = Long.toHexString(System.currentTimeMillis());
            final String newLine = "\r\n";

            String errMsg = "";
            HttpURLConnection connection = null;
            HttpURLConnection redirect = null;
            HttpURLConnection connHTML = null;
            try {
                connection = (HttpURLConnection) new URL(request).openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);
                connection.setRequestProperty("Host", restoreImpl.agentIP);
                if (restoreImpl.deviceType == 83) {
                    connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/nmc_parameter.htm").toString());
                } else {
                    connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString());
                }
                connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
                connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                if (restoreImpl.deviceType == 83) connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
                connection.setRequestProperty("Connection", "keep-alive");

                connection.setDoOutput(true);
                OutputStream output = connection.getOutputStream();
                // PrintWriter auto-flush only fires on println, printf and format, so each append
                // sequence here ends with an explicit flush; without it the text parts could stay
                // buffered while the raw file bytes go straight to output, putting them out of
                // order.
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

                // Locations 0, 1, 2 and 3 write their own form fields ending with the open file
                // part header; other values write no parts before the file bytes.
                switch (restoreImpl.location) {
                    case 0:
                        writeFRM220A_File(writer, fileName, boundary, newLine);
                        break;
                    case 1:
                        writeFRM220A_All(writer, fileName, boundary, newLine);
                        break;
                    case 2:
                        writeFRM220A_Checked(writer, fileName, boundary, newLine);
                        break;
                    case 3:
                        writeFRM220A_Switch(writer, fileName, boundary, newLine);
                        break;
                }
                // The file bytes go directly to the underlying stream, right after the part header
                // that the writer has flushed.
                output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
                output.flush();

                // A CRLF ends the file part and the closing boundary with a trailing -- ends the
                // whole body.
                writer.append(newLine).flush();
                writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();
                output.close();
                writer.close();

                int code = connection.getResponseCode();
                // Success is only signalled through a 301 or 302; a 200 reply falls into the
                // failure branch with its reason phrase.
                if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String strUrl = "", refer = "";
                    // Type 41 follows the Location path on the same host, while type 83 always
                    // reads a fixed status page; strUrl stays "" for other types, which would make
                    // new URL throw and end in the exception text.
                    if (restoreImpl.deviceType == 41) {
                        String location = connection.getHeaderField("Location");
                        strUrl = new StringBuilder().append("http://").append(restoreImpl.agentIP).append(location).toString();
                        refer = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString();
                    } else if (restoreImpl.deviceType == 83) {
                        strUrl = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/nmc_parameter?sid=-1").toString();
                        refer = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/nmc_parameter.htm").toString();
                    }

                    redirect = (HttpURLConnection) new URL(strUrl).openConnection();
                    redirect.setRequestProperty("Referer", refer);
                    if (restoreImpl.deviceType == 83) redirect.setRequestProperty("If-Modified-Since", "0");
                    redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                    redirect.setRequestProperty("Connection", "keep-alive");
                    int codeMsg = redirect.getResponseCode();

                    if (codeMsg == 200) {
                        // Non-83 devices need a third request: the parameter page, whose hidden
                        // alert_msg value is the outcome.
                        if (restoreImpl.deviceType != 83) {
                            connHTML = (HttpURLConnection) new URL(new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/parameter?tabNum=0").toString()).openConnection();
                            connHTML.setRequestProperty("Referer", new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/parameter.htm").toString());
                            connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                            connHTML.setRequestProperty("Connection", "keep-alive");
                            if (connHTML.getResponseCode() == 200) {
                                String result = getFRM220A_WebAlertMsg(connHTML);
                                if (result.length() > 0) {
                                    // Only a non-empty message counts as success; an empty one
                                    // falls through to the generic failure.
                                    return httpOK(result);
                                }
                            } else {
                                errMsg = connHTML.getResponseMessage();
                            }
                        } else {
                            // Type 83 reports success or error in the first line of the status
                            // page, and that line is always returned as success text.
                            try {
                                BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
                                String line = brIn.readLine();
                                brIn.close();
                                // Each replace removes every occurrence anywhere in the line, in
                                // this order; "22/Upload OK" becomes "Upload OK", which httpOK
                                // turns into "Upload OK.".
                                line = line.replace("0/", "");
                                line = line.replace("22/", "");
                                line = line.replace("24/", "");
                                line = line.replace("25/", "");
                                line = line.replace("26/", "");
                                return httpOK(line);
                            } catch (Exception e) {
                                // A missing first line makes replace throw, and the exception
                                // message becomes the failure text.
                                return httpFailed(e.getMessage());
                            }
                        }
                    } else {
                        errMsg = redirect.getResponseMessage();
                    }
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (redirect != null) {
                    redirect.disconnect();
                }
                if (connHTML != null) {
                    connHTML.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Switch layout: submit_parameter=0, then the header of the uploadfile part, leaving the
         * file bytes to the caller.
         */
        private void writeFRM220A_Switch(PrintWriter writer, String fileName, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data;name=\"submit_parameter\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Layout for location 0: tabNum=1 for types other than 83, the item field set to 0, then
         * the open file part header.
         */
        private void writeFRM220A_File(PrintWriter writer, String fileName, String boundary, String newLine) {
            if (restoreImpl.deviceType != 83) {
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
                writer.append(newLine).append("1").append(newLine).flush();
            }

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            // Type 41 names the item field uploaditem; other types name it upload_item.
            if (restoreImpl.deviceType == 41) writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
            else writer.append("Content-Disposition: form-data; name=\"upload_item\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Layout for location 1: same fields as the location 0 form but with the item field set to
         * 1.
         */
        private void writeFRM220A_All(PrintWriter writer, String fileName, String boundary, String newLine) {
            if (restoreImpl.deviceType != 83) {
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
                writer.append(newLine).append("1").append(newLine).flush();
            }

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            if (restoreImpl.deviceType == 41) writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
            else writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
            writer.append(newLine).append("1").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Layout for location 2: item 2 followed by one cb field per checked id, each carrying the
         * id as its value, for example cb5 = 5.
         */
        private void writeFRM220A_Checked(PrintWriter writer, String fileName, String boundary, String newLine) {
            if (restoreImpl.deviceType != 83) {
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
                writer.append(newLine).append("1").append(newLine).flush();
            }

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            if (restoreImpl.deviceType == 41) writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
            else writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
            writer.append(newLine).append("2").append(newLine).flush();

            // checkedIds must not be null; an empty list sends item 2 with no checkboxes.
            for (int id : restoreImpl.checkedIds) {
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append(new StringBuilder().append("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString()).append(newLine);
                writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
            }

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Restore flow for deviceType 40 pages: probes login through the overview page, posts a
         * multipart form whose fields depend on location, and treats a 302 as the only path to
         * success, reading the message from the alert function of the redirected page.
         */
        private NMSMessageImpl uploadFRM220(String fileName) {
            String request = "";
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(restoreImpl.webUserName).append(":").append(restoreImpl.webUserPwd).toString().getBytes());

            String nmcOverview = checkAuthOnOff_FRM220(restoreImpl.agentIP, restoreImpl.rack);
            boolean isAutnOn = false;
            if (nmcOverview.equals("401")) {
                isAutnOn = true;
                nmcOverview = checkAuthLogin_FRM220(restoreImpl.agentIP, restoreImpl.rack, account);
                if (nmcOverview.equals("401")) return httpFailed(Language.WrongUsernameOrPwd);
            } else if (nmcOverview.length() == 3) {
                return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
            }

            // Location 4 restores system parameters through its own form; all others use the
            // general upload form.
            if (restoreImpl.location == 4)
                request = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/goform/sys_upload_form").toString();
            else
                request = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/goform/upload_form").toString();

            final String boundary = Long.toHexString(System.currentTimeMillis());
            final String newLine = "\r\n";

            String errMsg = "";
            HttpURLConnection connection = null;
            HttpURLConnection redirect = null;
            try {
                connection = (HttpURLConnection) new URL(request).openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);
                // No request method is set; calling setDoOutput and getOutputStream makes
                // HttpURLConnection send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
                if (isAutnOn)
                    connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());

                OutputStream output = connection.getOutputStream();
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

                // Locations 0, 1, 2 and 4 each write rack, language, card and item fields;
                // location 3 is not handled here and sends only the file bytes and trailer.
                switch (restoreImpl.location) {
                    case 0:
                        writeFRM220_File(restoreImpl.rack, writer, fileName, boundary, newLine);
                        break;
                    case 1:
                        writeFRM220_All(restoreImpl.rack, writer, fileName, boundary, newLine);
                        break;
                    case 2:
                        writeFRM220_Checked(restoreImpl.rack, writer, fileName, boundary, newLine);
                        break;
                    case 4:
                        writeFRM220_System(restoreImpl.rack, writer, fileName, boundary, newLine);
                        break;
                }

                output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
                output.flush();

                // After the file part the form also sends an upload field with the button value
                // Upload before the closing boundary.
                writer.append(newLine).flush();
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data; name=\"upload\"").append(newLine);
                writer.append(newLine).append("Upload").append(newLine).flush();

                writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();
                output.close();
                writer.close();


                // Only 302 leads to a result; any other status, including 200, is reported by its
                // reason phrase.
                if (connection.getResponseCode() == 302) {
                    String location = connection.getHeaderField("Location");
                    // The Location value must be an absolute URL; a relative or missing one throws
                    // here and the exception text becomes the failure.
                    URL target = new URL(location);
                    redirect = (HttpURLConnection) target.openConnection();
                    redirect.setRequestProperty("Connection", "keep-alive");
                    // Credentials go to the redirect only when login is on and the target host
                    // equals the host of the first request, so they are not sent to a different
                    // host.
                    if (isAutnOn && isSameHost(target, connection.getURL()))
                        redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());

                    String result = getFRM220_WebAlertMsg(redirect);
                    // An empty message, such as a page without the alert function, ends as the
                    // generic failure.
                    if (result.length() > 0) return httpOK(result);
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (redirect != null) {
                    redirect.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * System layout: the rack id in systemupload, language 0, then the upload_file part
         * header.
         */
        private void writeFRM220_System(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"systemupload\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"langsystemupload\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Location 0 layout: rack id, language 0, a card field of 600 zero characters, item 0, the
         * rack again in upldchas, then the file part header.
         */
        private void writeFRM220_File(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            // Builds the 600-character string of zeros one character at a time.
            String card = "";
            for (int i = 0; i < 600; i++) {
                card += "0";
            }
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
            writer.append(newLine).append(card).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Location 1 layout: same as the location 0 form except the item field is 1.
         */
        private void writeFRM220_All(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            String card = "";
            for (int i = 0; i < 600; i++) {
                card += "0";
            }
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
            writer.append(newLine).append(card).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
            writer.append(newLine).append("1").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Location 2 layout: item 2 and the caller-chosen card string from restoreImpl.cards in
         * place of all zeros.
         */
        private void writeFRM220_Checked(int rackId, PrintWriter writer, String fileName, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
            writer.append(newLine).append("0").append(newLine).flush();

            String card = restoreImpl.cards;
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
            writer.append(newLine).append(card).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
            writer.append(newLine).append("2").append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
            writer.append(newLine).append(new StringBuilder().append(rackId).toString()).append(newLine).flush();

            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
            writer.append("Content-Type: application/octet-stream").append(newLine);
            writer.append(newLine).flush();
        }

        /**
         * Uploads a switch configuration. After the credential probe it posts file_name, merge and
         * source_file parts; a 302 to the running page starts polling of the activation status,
         * and a plain 200 counts as done.
         */
        private NMSMessageImpl uploadIGS(String fileName) {
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(restoreImpl.webUserName).append(":").append(restoreImpl.webUserPwd).toString().getBytes());

            Vector<Integer> vtCode = new Vector<>();
            if (restoreImpl.deviceType == 83) {
                checkAuthLogin_R4(restoreImpl.deviceType, restoreImpl.agentIP, account, vtCode);
            } else {
                getIGSContent(restoreImpl.deviceType, restoreImpl.agentIP, account, vtCode);
            }
            if (vtCode.size() == 0) return httpFailed("404");
            else if (vtCode.get(0) == 401) return httpFailed(Language.WrongUsernameOrPwd);
            else if (vtCode.get(0) != 200) return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());

            final String boundary = Long.toHexString(System.currentTimeMillis());
            String errMsg = "";
            HttpURLConnection connection = null;
            try {
                URL url = null;
                // isReplaceIP selects the upload endpoint with the _with_ip suffix; otherwise the
                // plain upload endpoint is used.
                if (restoreImpl.isReplaceIP) {
                    url = new URL(new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/icfg_conf_upload_with_ip").toString());
                } else {
                    url = new URL(new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/icfg_conf_upload").toString());
                }
                connection = (HttpURLConnection) url.openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);

                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
                // Text parts go through the BufferedWriter and the file bytes through os, so the
                // writer must be flushed before the raw write to keep the body in order.
                bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
                bw.write("Content-Disposition: form-data; name=\"file_name\"\r\n");
                bw.write("\r\n");
                bw.write(restoreImpl.switchConfigType);
                bw.write("\r\n");
                bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
                bw.write("Content-Disposition: form-data; name=\"merge\"\r\n");
                bw.write("\r\n");
                // merge is sent as the literal text true or false.
                bw.write(Boolean.toString(restoreImpl.isMerge));
                bw.write("\r\n");
                bw.write(new StringBuilder().append("--").append(boundary).append("\r\n").toString());
                bw.write(new StringBuilder().append("Content-Disposition: form-data; name=\"source_file\"; filename=\"").append(fileName).append("\"\r\n").toString());
                bw.write("Content-Type: application/octet-stream\r\n");
                bw.write("\r\n");
                bw.flush();
                // The raw bytes follow the flushed part header; the CRLF and closing boundary
                // after them go through bw again.
                os.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
                os.flush();
                bw.write("\r\n");
                bw.write(new StringBuilder().append("--").append(boundary).append("--").append("\r\n").toString());
                // Closing bw completes the body, which getResponseCode then sends.
                bw.close();

                int code = connection.getResponseCode();
                // Only 302 starts polling; 301 is not handled here and becomes a failure with its
                // reason phrase.
                if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String location = connection.getHeaderField("Location");
                    // Any other redirect target fails with the generic text; a missing Location
                    // header throws and the catch reports the exception instead.
                    if (!location.equalsIgnoreCase("/icfg_conf_running.htm"))
                        return httpFailed("");

                    // Poll the activation status until it leaves the running state
                    int chkAccountRetry = 0;
                    String result = "";
                    // Asks at most 10 times; each request may wait up to 60000 ms to connect and
                    // again to read, and 1 s passes between tries.
                    while (chkAccountRetry < 10) {
                        result = getIGSContent(restoreImpl.deviceType, 60000, account, new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/config/icfg_conf_activate").toString(), null);
                        // Stops on the first non-empty status that does not begin with RUN; an
                        // empty reply from a failed or non-200 request counts as still running.
                        if (result.length() > 0 && !result.startsWith("RUN")) break;
                        ++chkAccountRetry;
                        System.out.println(new StringBuilder().append("result:").append(result).toString());
                        Thread.sleep(1000);
                    }

                    // The last status read decides the outcome: DONE is success, ERR, SYNERR and
                    // IDLE give fixed texts, and anything else, including a status still RUN after
                    // 10 tries, is shown after an Unknown Exception line.
                    if (result.startsWith("DONE")) {
                        return httpOK("OK");
                    } else if (result.startsWith("ERR")) {
                        errMsg = "Error";
                    } else if (result.startsWith("SYNERR")) {
                        errMsg = "Syntax Error";
                    } else if (result.startsWith("IDLE")) {
                        errMsg = "Idle";
                    } else {
                        errMsg = new StringBuilder().append("Unknown Exception.\n").append(result).toString();
                    }
                } else if (code == 200) {
                    // A direct 200 is treated as finished, with the text "OK." once httpOK adds
                    // the period.
                    return httpOK("OK");
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Restores one side with no login step: language 0, the location as RestoreParametersSide,
         * then the file. A 302 leads to the result page, whose alert text is the success message.
         */
        private NMSMessageImpl upload1000EASX(String fileName) {
            String request = new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/goform/upload_form").toString();
            final String boundary = Long.toHexString(System.currentTimeMillis());
            final String newLine = "\r\n";

            String errMsg = "";
            HttpURLConnection connection = null;
            HttpURLConnection redirect = null;
            try {
                connection = (HttpURLConnection) new URL(request).openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
                connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
                connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/system.asp?language=0").toString());

                OutputStream output = connection.getOutputStream();
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
                writer.append(newLine).append("0").append(newLine).flush();

                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append("Content-Disposition: form-data; name=\"RestoreParametersSide\"").append(newLine);
                // location is sent as a number here, the same value that names the side in the
                // failure text below.
                writer.append(newLine).append(new StringBuilder().append(restoreImpl.location).toString()).append(newLine).flush();

                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append(new StringBuilder().append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"").append(fileName).append("\"").toString()).append(newLine);
                writer.append("Content-Type: application/octet-stream").append(newLine);
                writer.append(newLine).flush();

                output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
                output.flush();
                writer.append(newLine).flush();
                writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();
                output.close();
                writer.close();

                if (connection.getResponseCode() == 302) {
                    String location = connection.getHeaderField("Location");
                    // Follows the absolute Location value with the same Referer the device form
                    // would send; no credentials are added.
                    redirect = (HttpURLConnection) new URL(location).openConnection();
                    redirect.setRequestProperty("Connection", "keep-alive");
                    redirect.setRequestProperty("Upgrade-Insecure-Requests", "1");
                    redirect.setRequestProperty("Referer", new StringBuilder().append("http://").append(restoreImpl.agentIP).append("/system.asp?language=0").toString());

                    String result = getFRM220_WebAlertMsg(redirect);
                    if (result.length() > 0) return httpOK(result);
                } else {
                    // Location 0 is Local, 1 RemoteA and any other value RemoteB, giving for
                    // example "Failed: RemoteA.".
                    String loc = "";
                    if (restoreImpl.location == 0) loc = "Local";
                    else if (restoreImpl.location == 1) loc = "RemoteA";
                    else loc = "RemoteB";

                    errMsg = new StringBuilder().append("Failed: ").append(loc).toString();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (redirect != null) {
                    redirect.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Success message for a restore; the text gains a period unless it contains an exclamation
         * mark.
         */
        private NMSMessageImpl httpOK(String msg) {
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder().append(msg).append(".").toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_SUCCEED, new NMSParamManageEventImpl[]{paramEventImpl});
        }

        /**
         * Failure message for a restore: empty text becomes Language.Failed and the same period
         * rule applies.
         */
        private NMSMessageImpl httpFailed(String msg) {
            if (msg.length() == 0) msg = Language.Failed;
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder().append(msg).append(".").toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_RESTORE_FAILED, new NMSParamManageEventImpl[]{paramEventImpl});
        }
    }

    /**
     * Runs a copy request: copies one source slot's parameters to other slots on the device and
     * returns SERVER_PARAM_COPY_SUCCEED or SERVER_PARAM_COPY_FAILED.
     */
    private class ParamCopier {
        private NMSParamManageCopyImpl copyImpl;

        public ParamCopier(NMSParamManageCopyImpl impl) {
            copyImpl = impl;
        }

        /**
         * Types 41 and 83 share copyFRM220A; type 40 uses copyFRM220 and all others fail with the
         * generic text.
         */
        private NMSMessageImpl copyParam() {
            switch (copyImpl.deviceType) {
                case 40:
                    return copyFRM220();
                case 41:
                case 83:
                    return copyFRM220A();
            }

            return httpFailed("");
        }

        /**
         * Posts the copy form as multipart data without a file part. As with restore, only a 301
         * or 302 leads to a result: type 83 reads a fixed status page and other types follow the
         * Location and then read the parameter page.
         */
        private NMSMessageImpl copyFRM220A() {
            String request = new StringBuilder().append("http://").append(copyImpl.agentIP).append("/config/copy_parameter").toString();
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(copyImpl.webUserName).append(":").append(copyImpl.webUserPwd).toString().getBytes());

            if (copyImpl.deviceType == 83) {
                Vector<Integer> vtCode = new Vector<>();
                checkAuthLogin_R4(copyImpl.deviceType, copyImpl.agentIP, account, vtCode);
                if (vtCode.size() == 0) return httpFailed("404");
                if (vtCode.get(0) == 401) return httpFailed(Language.WrongUsernameOrPwd);
                if (vtCode.get(0) != 200) return httpFailed(new StringBuilder().append("HTTP ").append(vtCode.get(0)).toString());
            }

            final String boundary = Long.toHexString(System.currentTimeMillis());
            final String newLine = "\r\n";

            String errMsg = "";
            HttpURLConnection connection = null;
            HttpURLConnection redirect = null;
            HttpURLConnection connHTML = null;
            try {
                connection = (HttpURLConnection) new URL(request).openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);
                connection.setRequestProperty("Host", copyImpl.agentIP);
                if (copyImpl.deviceType == 83) {
                    connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(copyImpl.agentIP).append("/nmc_parameter_copy.htm").toString());
                    connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
                } else {
                    connection.setRequestProperty("Referer", new StringBuilder().append("http://").append(copyImpl.agentIP).append("/parameter.htm").toString());
                }
                connection.setRequestProperty("Content-Type", new StringBuilder().append("multipart/form-data; boundary=").append(boundary).toString());
                connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                connection.setRequestProperty("Connection", "keep-alive");

                connection.setDoOutput(true);
                OutputStream output = connection.getOutputStream();
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);

                // Only non-83 devices get tabNum, set to 2 for the copy tab.
                if (copyImpl.deviceType != 83) {
                    writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                    writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
                    writer.append(newLine).append("2").append(newLine).flush();
                }

                // Source slots count from 1 in the request and from 0 in the form, so srcSlot 4 is
                // sent as 3; type 83 uses camel-case field names here.
                int slotId = copyImpl.srcSlot - 1;
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                if (copyImpl.deviceType == 83)
                    writer.append("Content-Disposition: form-data;name=\"copySlot\"").append(newLine);
                else
                    writer.append("Content-Disposition: form-data;name=\"copyslot\"").append(newLine);
                writer.append(newLine).append(new StringBuilder().append(slotId).toString()).append(newLine).flush();

                int sideId = copyImpl.srcSide;
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                if (copyImpl.deviceType == 83)
                    writer.append("Content-Disposition: form-data;name=\"copySide\"").append(newLine);
                else
                    writer.append("Content-Disposition: form-data;name=\"copyside\"").append(newLine);
                writer.append(newLine).append(new StringBuilder().append(sideId).toString()).append(newLine).flush();

                // destLocation 0 copies to all slots of the same kind and 1 to the checked ids;
                // other values send no target fields.
                switch (copyImpl.destLocation) {
                    case 0:
                        writeFRM220A_All_Same(writer, boundary, newLine);
                        break;
                    case 1:
                        writeFRM220A_Checked(writer, boundary, newLine);
                        break;
                }

                // Without the closing boundary the multipart body would be incomplete; closing the
                // writer closes the request stream too.
                writer.append(new StringBuilder().append("--").append(boundary).append("--").toString()).append(newLine).flush();
                writer.close();

                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String strUrl, refer;
                    if (copyImpl.deviceType == 83) {
                        strUrl = new StringBuilder().append("http://").append(copyImpl.agentIP).append("/config/copy_parameter?sid=-1").toString();
                        refer = new StringBuilder().append("http://").append(copyImpl.agentIP).append("/nmc_parameter_copy.htm").toString();
                    } else {
                        // Non-83 devices give a path in Location, which is joined to the agent IP;
                        // a null header would produce a URL ending in the text null.
                        String location = connection.getHeaderField("Location");
                        strUrl = new StringBuilder().append("http://").append(copyImpl.agentIP).append(location).toString();
                        refer = new StringBuilder().append("http://").append(copyImpl.agentIP).append("/parameter.htm").toString();
                    }

                    redirect = (HttpURLConnection) new URL(strUrl).openConnection();
                    redirect.setRequestProperty("Referer", refer);
                    redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                    redirect.setRequestProperty("Connection", "keep-alive");
                    if (copyImpl.deviceType == 83) {
                        redirect.setRequestProperty("If-Modified-Since", "0");
                    }
                    // A non-200 status page reports its reason phrase; a 200 leads to the message
                    // lookup for the device type.
                    if (redirect.getResponseCode() == 200) {
                        if (copyImpl.deviceType != 83) {
                            connHTML = (HttpURLConnection) new URL(new StringBuilder().append("http://").append(copyImpl.agentIP).append("/config/parameter?tabNum=0").toString()).openConnection();
                            connHTML.setRequestProperty("Referer", new StringBuilder().append("http://").append(copyImpl.agentIP).append("/parameter.htm").toString());
                            connHTML.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());
                            connHTML.setRequestProperty("Connection", "keep-alive");
                            if (connHTML.getResponseCode() == 200) {
                                String result = getFRM220A_WebAlertMsg(connHTML);
                                if (result.length() > 0) {
                                    connHTML.disconnect();
                                    return httpOK(result);
                                }
                            } else {
                                errMsg = connHTML.getResponseMessage();
                            }
                        } else {
                            try {
                                BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
                                String line = brIn.readLine();
                                brIn.close();
                                // Type 83 reports in the first line of the page; all "22/" text is
                                // removed and the rest is returned as success as is, with no
                                // period added.
                                return httpOK(line.replace("22/", ""));
                            } catch (Exception e) {
                                return httpFailed(e.getMessage());
                            }
                        }
                    } else {
                        errMsg = redirect.getResponseMessage();
                    }
                } else {
                    errMsg = connection.getResponseMessage();
                }
            } catch (Exception e) {
                errMsg = e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (redirect != null) {
                    redirect.disconnect();
                }
                if (connHTML != null) {
                    connHTML.disconnect();
                }
            }

            return httpFailed(errMsg);
        }

        /**
         * Writes the copy item field with value 0; type 83 uses copyItem, others copyitem.
         */
        private void writeFRM220A_All_Same(PrintWriter writer, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            if (copyImpl.deviceType == 83)
                writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
            else
                writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);

            writer.append(newLine).append("0").append(newLine).flush();
        }

        /**
         * Writes copy item 1 followed by one cb field per destination id, each with the id as
         * value; destCheckedIds must not be null.
         */
        private void writeFRM220A_Checked(PrintWriter writer, String boundary, String newLine) {
            writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
            if (copyImpl.deviceType == 83)
                writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
            else
                writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);

            writer.append(newLine).append("1").append(newLine).flush();
            for (int id : copyImpl.destCheckedIds) {
                writer.append(new StringBuilder().append("--").append(boundary).toString()).append(newLine);
                writer.append(new StringBuilder().append("Content-Disposition: form-data;name=\"cb").append(id).append("\"").toString()).append(newLine);
                writer.append(newLine).append(new StringBuilder().append(id).toString()).append(newLine).flush();
            }
        }

        /**
         * Copy for deviceType 40 pages: checks login and that the source slot is occupied, then
         * posts a form-encoded copy request. Only a 302 whose target page yields an alert message
         * counts as success.
         */
        private NMSMessageImpl copyFRM220() {
            String request = new StringBuilder().append("http://").append(copyImpl.agentIP).append("/goform/copy_param_form").toString();
            String urlParameters = "";
            String account = Base64.encodeBase64String(
                    new StringBuilder().append(copyImpl.webUserName).append(":").append(copyImpl.webUserPwd).toString().getBytes());

            // Login is probed against the source rack's overview, which also supplies the
            // occupancy text.
            String nmcOverview = checkAuthOnOff_FRM220(copyImpl.agentIP, copyImpl.srcRack);
            boolean isAutnOn = false;
            if (nmcOverview.equals("401")) {
                isAutnOn = true;
                nmcOverview = checkAuthLogin_FRM220(copyImpl.agentIP, copyImpl.srcRack, account);
                if (nmcOverview.equals("401")) return httpFailed(Language.WrongUsernameOrPwd);
            } else if (nmcOverview.length() == 3) {
                return httpFailed(new StringBuilder().append("HTTP ").append(nmcOverview).toString());
            }

            // Source slots count from 2 here, so srcSlot 5 is checked and posted as 3.
            int cpSlot = copyImpl.srcSlot - 2;
            int cpSide = copyImpl.srcSide;
            if (isEmptySlot_FRM220(nmcOverview, copyImpl.srcRack, cpSide, cpSlot)) return httpFailed(Language.Empty);

            String card = "";
            // destLocation 0 pastes to a card string of 600 zeros, 1 to the caller's destCards,
            // and any other value leaves the card string empty.
            switch (copyImpl.destLocation) {
                case 0:
                    for (int i = 0; i < 600; i++) {
                        card += "0";
                    }
                    break;
                case 1:
                    card = copyImpl.destCards;
                    break;
            }
            // The card string is followed by %01 as given; for destCards 0101 the field reads
            // pastecard=0101%01.
            urlParameters = new StringBuilder()
                    .append("chasIDcopy=").append(copyImpl.srcRack).append("&languagecopy=0").append("&pastecard=").append(card).append("%01")
                    .append("&copychas=").append(copyImpl.srcRack).append("&copyslot=").append(cpSlot).append("&copyside=").append(cpSide)
                    .append("&pasteitem=").append(copyImpl.destLocation).append("&pastechas=").append(copyImpl.destRack)
                    .toString();

            String errMsg = "";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
                connection.setInstanceFollowRedirects(false);
                HttpURLConnection.setFollowRedirects(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
                connection.setDoOutput(true);
                if (isAutnOn)
                    connection.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());

                connection.getOutputStream().write(urlParameters.getBytes());

                // A non-302 reply is a failure with its reason phrase; a 302 without a message
                // falls through to the generic failure.
                if (connection.getResponseCode() == 302) {
                    String location = connection.getHeaderField("Location");
                    URL target = new URL(location);
                    HttpURLConnection redirect = (HttpURLConnection) target.openConnection();
                    redirect.setRequestProperty("Connection", "keep-alive");
                    // Credentials are attached to the redirect only when login is on and the
                    // Location host matches the original host.
                    if (isAutnOn && isSameHost(target, connection.getURL()))
                        redirect.setRequestProperty("Authorization", new StringBuilder().append("Basic ").append(account).toString());

                    // The alert text is read before the redirect connection is closed.
                    String result = getFRM220_WebAlertMsg(redirect);
                    redirect.disconnect();
                    if (result.length() > 0) {
                        connection.disconnect();
                        return httpOK(result);
                    }
                } else {
                    errMsg = connection.getResponseMessage();
                }

                connection.disconnect();
            } catch (Exception e) {
                errMsg = e.toString();
            }

            return httpFailed(errMsg);
        }

        /**
         * Unlike the save and restore versions, copy success text is passed on without adding a
         * period.
         */
        private NMSMessageImpl httpOK(String msg) {
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg);
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_SUCCEED, new NMSParamManageEventImpl[]{paramEventImpl});
        }

        /**
         * Copy failure text follows the same rule as the other workers: empty becomes
         * Language.Failed, and a period is added unless there is an exclamation mark.
         */
        private NMSMessageImpl httpFailed(String msg) {
            if (msg.length() == 0) msg = Language.Failed;
            NMSParamManageEventImpl paramEventImpl = new NMSParamManageEventImpl(msg.contains("!") ? msg : new StringBuilder().append(msg).append(".").toString());
            return new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_PARAM_COPY_FAILED, new NMSParamManageEventImpl[]{paramEventImpl});
        }
    }
}
