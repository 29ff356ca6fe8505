/*
 * Runs web-based parameter backup, parameter restore, parameter copy and firmware upgrade jobs
 * against managed devices by sending HTTP or HTTPS requests to each device's web pages. doAction
 * picks one of four inner job classes by job type. Each job class starts one daemon thread per
 * listed device, spaced zero or five seconds apart. Each thread dispatches on the device type to a
 * routine that posts form or multipart data, handles redirects itself, polls status pages and
 * reads result text out of the returned HTML. The routine's outcome becomes an NMSClientEventImpl,
 * which the thread logs as a user action under the requesting client's name and then sends to that
 * client through ServerFrame's broker.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSWebBackupDevice;
import com.zaldatro.nms.corba.servant.NMSWebCopyDevice;
import com.zaldatro.nms.corba.servant.NMSWebRequest;
import com.zaldatro.nms.corba.servant.NMSWebRequestImpl;
import com.zaldatro.nms.corba.servant.NMSWebResponseImpl;
import com.zaldatro.nms.corba.servant.NMSWebRestoreDevice;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeDevice;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Base64;

/**
 * Serves one web request for one client session; all four job classes and their worker threads
 * read the two fields below, and the private helpers at the end of the class are shared by every
 * job type.
 */
public class HttpManager
{
	/**
	 * Session whose username goes into the action log and which receives every result event raised
	 * by the worker threads.
	 */
	private ClientSession client;
	/**
	 * Job description holding the device lists, the file bytes and the isAtOnce flag; every job
	 * class casts it to NMSWebRequestImpl, so any other implementation fails with
	 * ClassCastException in doAction.
	 */
	private NMSWebRequest implRequest;

	public HttpManager(ClientSession client, NMSWebRequest req)
	{
		this.client = client;
		this.implRequest = req;
	}
	
	/**
	 * Job type 0 upgrades firmware, 1 backs up parameters, 2 restores parameters and 3 copies
	 * parameters; any other value does nothing. The call runs on the caller's thread and returns
	 * only after the device loop has slept between thread starts, so four devices with isAtOnce
	 * false keep the caller busy for about twenty seconds.
	 */
	public void doAction(int jobType)
	{
		// Each case builds a fresh job object over the same request, so no state survives between
		// doAction calls.
		switch(jobType)
		{
			case 0:
				FWUpgrader upgrader = new FWUpgrader((NMSWebRequestImpl)implRequest);
				upgrader.upgradeFW();
				break;
				
			case 1:
				ParamFileDownloader downloader = new ParamFileDownloader((NMSWebRequestImpl)implRequest);
				downloader.downloadParamFile();
				break;

			case 2:
				ParamFileUploader uploader = new ParamFileUploader((NMSWebRequestImpl)implRequest);
				uploader.uploadParamFile();
				break;
				
			case 3:
				ParamCopier copier = new ParamCopier((NMSWebRequestImpl)implRequest);
				copier.copyParam();
				break;
		}
	}
	
	/**
	 * Reads the stream to its end in 1024-byte chunks and closes it. Any exception is printed and
	 * turns into a null result, which the backup routines check and report as Language.Failed.
	 */
	private byte[] toBytes(InputStream input)
	{
		try
		{
			// The buffer grows as needed, so a response of any size is kept whole in memory.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        byte[] buffer = new byte[1024];
	        int length;
	        while ((length = input.read(buffer)) > 0) bos.write(buffer, 0, length);
	        // Closing a ByteArrayOutputStream has no effect on its data, so toByteArray below
	        // still returns everything written.
	        bos.close();
	        input.close();

	        // An empty response gives a zero-length array, not null.
	        return bos.toByteArray();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Opens a connection for the URL without sending anything; the caller sets method, headers and
	 * timeouts before the first getResponseCode or getOutputStream call actually connects.
	 */
	private HttpURLConnection getConnection(String url) throws Exception
	{
		if (url.toLowerCase().startsWith("https"))
		{
			HttpsURLConnection conn = (HttpsURLConnection)(new URL(url).openConnection());
			SSLContext sc = SSLContext.getInstance("TLS");
	        sc.init(null, new TrustManager[] { new MyTrustManager() }, new SecureRandom());
	        conn.setSSLSocketFactory(sc.getSocketFactory());
	        conn.setHostnameVerifier(new MyHostnameVerifier());
	        return conn;
		}
		// Any other prefix, including plain "http", gets an ordinary HttpURLConnection.
		return (HttpURLConnection)(new URL(url).openConnection());
	}
	
	/**
	 * Restores a parameter file held in the request to many devices. uploadParamFile starts one
	 * ThreadWebRestore per device; the thread chooses an upload routine by device type and reports
	 * through this class's httpOK and httpFailed, which mark events as WEB_RESTORE_SUCCEED or
	 * WEB_RESTORE_FAILED.
	 */
	private class ParamFileUploader
	{
		/**
		 * Holds the restore device list and paramFile, the bytes uploaded unchanged to every
		 * device.
		 */
		private NMSWebRequestImpl restoreImpl;
		/**
		 * Seconds slept after starting each device's thread.
		 */
		private int interval;
		
		public ParamFileUploader(NMSWebRequestImpl impl)
		{
			this.restoreImpl = impl;
			// isAtOnce true starts all threads back to back; false spaces them five seconds apart,
			// so three devices take about fifteen seconds to start.
			this.interval = restoreImpl.isAtOnce? 0 : 5;
		}

		/**
		 * Threads run independently; this loop does not wait for them, so results reach the client
		 * in whatever order the devices answer.
		 */
		private void uploadParamFile()
		{
			for (NMSWebRestoreDevice impl : restoreImpl.devicesRestore)
			{
				new ThreadWebRestore(impl).start();
				// The sleep follows every start, the last one included; an interrupt only cuts the
				// current pause short and the loop goes on.
				try { Thread.sleep(interval*1000); }catch(InterruptedException ex){}
			}
		}
		
		/**
		 * Probes the device's overview page without credentials and logs in with Basic auth only
		 * if that probe returns 401. It then posts a multipart form whose fields depend on
		 * implDevice.location, follows a 302 by hand and returns the alert text from the
		 * redirected page as the success message.
		 */
		private NMSClientEventImpl uploadFRM220(String fileName, NMSWebRestoreDevice implDevice)
		{
			String request = "";
			// Builds the Basic auth token from "user:password"; getBytes uses the platform default
			// charset, so non-ASCII credentials depend on that charset.
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			// getFRM220Content returns the page body on 200, the status code as text otherwise, or
			// an empty string when the request throws.
			String nmcOverview = checkAuthOnOff_FRM220(implDevice.agentIP, implDevice.rack);
			boolean isAutnOn = false;

		// Authentication On
			if (nmcOverview.equals("401"))
			{
			// Authentication Login
				isAutnOn = true;
				// Repeats the probe with credentials; the overview text kept here is reused by the
				// download and copy paths for slot checks, while this upload path uses it only for
				// the status test.
				nmcOverview = checkAuthLogin_FRM220(implDevice.agentIP, implDevice.rack, account);
				// A second 401 means the device rejected the supplied credentials rather than
				// merely requiring them.
				if (nmcOverview.equals("401"))
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
			}
			else
			if (nmcOverview.length() == 3)
				return httpFailed("HTTP "+nmcOverview, implDevice.agentId);
			
			// Location 4 posts to the system upload form; locations 0, 1 and 2 post to the slot
			// upload form.
			if (implDevice.location == 4)													//0: Slot   1: All
				request = "http://" + implDevice.agentIP + "/goform/sys_upload_form";		//2: Checked   4: System/NMC
			else
				request = "http://" + implDevice.agentIP + "/goform/upload_form";
			
			// The boundary is the current time in milliseconds written in hex, so a clock value of
			// 255 gives "ff".
			String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value            
		    String newLine = "\r\n";
		    String errMsg = "";
		    try
		    {
			// Auth Off
		    	HttpURLConnection connection = (HttpURLConnection)(new URL(request).openConnection());
		    	// Redirects must not be followed automatically, because the 302 and its Location
		    	// header are what tell this code where to read the result.
		    	connection.setInstanceFollowRedirects(false);
		    	// This static setter changes the JVM-wide default for HttpURLConnection objects
		    	// created afterwards, not just this connection.
		    	HttpURLConnection.setFollowRedirects(false);
		    	connection.setDoOutput(true);
		    	// The boundary named here must match the one written between parts below, or the
		    	// device cannot split the body.
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// Auth Login            		
			    if (isAutnOn) connection.setRequestProperty("Authorization", "Basic "+account);
			    // Requesting the output stream on a connection with doOutput set turns the request
			    // into a POST.
			    OutputStream output = connection.getOutputStream();
			    // Autoflush on a PrintWriter acts only on println, printf and format, never on
			    // append, so every block below ends with an explicit flush.
			    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
			    // Each writer emits the form fields for its location and ends with the file part
			    // header and blank line, leaving the file bytes to be written next; a location
			    // value outside 0, 1, 2 and 4 writes no fields at all.
			    switch(implDevice.location)
			    {
					case 0: writeFRM220_File(implDevice.rack, writer, fileName, boundary, newLine);   break;
					case 1: writeFRM220_All(implDevice.rack, writer, fileName, boundary, newLine);    break;
					case 2: writeFRM220_Checked(implDevice.rack, writer, fileName, boundary, newLine, implDevice); break;
					case 4: writeFRM220_System(implDevice.rack, writer, fileName, boundary, newLine);	break;
				}

			    // The file bytes bypass the writer and go straight to the socket stream; the flush
			    // at the end of the preceding writer call is what keeps the part headers ahead of
			    // them.
			    output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
			    output.flush();
			    // The CRLF closes the file part, then a field named "upload" with value "Upload"
			    // follows, and the final boundary with a trailing "--" ends the body.
			    writer.append(newLine).flush();
	            writer.append("--" + boundary).append(newLine);
	            writer.append("Content-Disposition: form-data; name=\"upload\"").append(newLine);
	            writer.append(newLine).append("Upload").append(newLine).flush();
	            writer.append("--" + boundary + "--").append(newLine).flush();
	            // Closing the output stream finishes the request body; the later writer close only
	            // closes an already closed stream.
	            output.close();
	            writer.close();

	            // Reading the status sends the request and waits for the device's answer.
	            int responseCode = connection.getResponseCode();
			    // Only a 302 counts as a possible success; any other status, 200 included, becomes
			    // a failure carrying the status message.
			    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
			    {
			    	// The Location value is used exactly as given to open the follow-up GET.
			    	String location = connection.getHeaderField("Location");
			    	HttpURLConnection redirect = (HttpURLConnection)(new URL(location).openConnection());
			    	redirect.setRequestProperty("Connection", "keep-alive");
			    	if (isAutnOn) redirect.setRequestProperty("Authorization", "Basic "+account);	
			    	// Scans the redirected page for the alert function and returns its message, or
			    	// an empty string when none is found or the read fails.
			    	String result = getFRM220_WebAlertMsg(redirect);
			    	if (result.length() > 0)
			    	{
			    		connection.disconnect();
			    		redirect.disconnect();
			    		// The device's own alert text becomes the success message, with a period
			    		// added unless it contains "!".
			    		return httpOK(result, implDevice.agentId);
			    	}
			    	// Empty alert text leaves errMsg empty, which httpFailed replaces with
			    	// Language.Failed.
			    	errMsg = "";
			    	redirect.disconnect();
		    	}
			    else
			    	errMsg = connection.getResponseMessage();
			    connection.disconnect();
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    // Reached for a non-302 status, an empty alert message or any exception, whose
		    // toString becomes the message.
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Writes the system-upload fields: the rack number, a language field fixed at "0", and the
		 * header of the file part named upload_file.
		 */
		private void writeFRM220_System(int rackId, PrintWriter writer, String fileName, String boundary, String newLine)
		{
			writer.append("--" + boundary).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"systemupload\"").append(newLine);
			writer.append(newLine).append(""+rackId).append(newLine).flush();
			writer.append("--" + boundary).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"langsystemupload\"").append(newLine);
			writer.append(newLine).append("0").append(newLine).flush();
			writer.append("--" + boundary).append(newLine);
			writer.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"" + fileName + "\"").append(newLine);
			writer.append("Content-Type: application/octet-stream").append(newLine);
			writer.append(newLine).flush();
		}
		
		/**
		 * Writes the single-slot form: rack number twice, language "0", a card mask of 600 zeros,
		 * and item "0"; the file part header comes last so the caller can append the bytes
		 * directly.
		 */
		private void writeFRM220_File(int rackId, PrintWriter writer, String fileName, String boundary, String newLine)
		{
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    String card = "";
		    // Builds the 600-character mask by repeated concatenation; the length must stay 600 to
		    // match what this form sends in the other variants.
		    for (int i=0; i<600; i++) card += "0";
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
		    writer.append(newLine).append(card).append(newLine).flush(); 
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
	
		/**
		 * Identical to writeFRM220_File except that uplditem is "1".
		 */
		private void writeFRM220_All(int rackId, PrintWriter writer, String fileName, String boundary, String newLine)
		{
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    String card = "";
		    for (int i=0; i<600; i++) card += "0";
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
		    writer.append(newLine).append(card).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
		    writer.append(newLine).append("1").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
	
		/**
		 * Sends the caller-supplied implDevice.cards string as the card mask, unchanged, with
		 * uplditem "2".
		 */
		private void writeFRM220_Checked(int rackId, PrintWriter writer, String fileName, String boundary, String newLine, NMSWebRestoreDevice implDevice)
		{
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"chasIDupload\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    String card = implDevice.cards;
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldcard\"").append(newLine);
		    writer.append(newLine).append(card).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uplditem\"").append(newLine);
		    writer.append(newLine).append("2").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upldchas\"").append(newLine);
		    writer.append(newLine).append(""+rackId).append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
	
	// FRM220A API ----------------------------------------------------------------------------------------
		private NMSClientEventImpl uploadFRM220A(String fileName, NMSWebRestoreDevice implDevice)
		{
			// Uploads through the /config pages. Type 83 first passes a login probe; the multipart
			// body is then posted, a 301 or 302 is followed to a result page, and text from that
			// page becomes the success message. Every other outcome is reported as a failure.
			String request = "";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			// Other device types skip the probe and rely only on the Basic header sent with the
			// upload itself.
			if(implDevice.deviceType == 83)
			{
				Vector<Integer> vtCode = new Vector<Integer>();
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
				// An empty vtCode means no status was ever read because the probe threw, and that
				// case is reported as "404".
				if (vtCode.size() == 0)
					return httpFailed("404", implDevice.agentId);
				else
				if (vtCode.get(0) == 401)
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
				else
				if (vtCode.get(0) != 200)
					return httpFailed("HTTP "+vtCode.get(0), implDevice.agentId);
			}
			
			// The scheme chosen here is reused for every follow-up request, so a device set to
			// HTTPS is never contacted over plain HTTP in this routine.
			String http = implDevice.isHTTPS? "https://" : "http://";
			// Location 3 uploads to the switch parameter endpoint; 0, 1 and 2 share the slot
			// endpoint and differ only in form fields.
			if (implDevice.location == 3)												//0: Slot   1: All
				request = http + implDevice.agentIP + "/config/upload_sw_parameter";	//2: Checked   3: Switch		
			else
				request = http + implDevice.agentIP + "/config/upload_parameter";
			
			String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value 			
		    String newLine = "\r\n";
		    String errMsg = "";
		    // All three are declared outside the try so the finally block can disconnect whichever
		    // ones were opened, whichever path returns.
		    MyConnection connection = null, redirect = null, connHTML = null;
		    
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	// HttpsURLConnection inherits this static setter from HttpURLConnection, so both
		    	// branches change the same JVM-wide default.
		    	if(implDevice.isHTTPS) HttpsURLConnection.setFollowRedirects(false);
		    	else HttpURLConnection.setFollowRedirects(false);
		    				    	
		    	connection.setRequestProperty("Host", implDevice.agentIP);
		    	// Type 83 sends a Referer naming nmc_parameter.htm, other types parameter.htm,
		    	// matching each device's own upload page.
		    	if(implDevice.deviceType == 83)
		    		connection.setRequestProperty("Referer", http + implDevice.agentIP + "/nmc_parameter.htm");
		    	else
		    		connection.setRequestProperty("Referer", http + implDevice.agentIP + "/parameter.htm");
	    		
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				connection.setRequestProperty("Authorization", "Basic "+account);
				
				if(implDevice.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);			    
				OutputStream output = connection.getOutputStream();
			    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
			    
			    // A location outside 0 to 3 writes no part headers, so the file bytes follow the
			    // headers with no part header in front of them.
			    switch(implDevice.location)
			    {
					case 0: writeFRM220A_File(writer, fileName, boundary, newLine, implDevice);	break;
					case 1: writeFRM220A_All(writer, fileName, boundary, newLine, implDevice);		break;
					case 2: writeFRM220A_Checked(writer, fileName, boundary, newLine, implDevice); break;
					case 3: writeFRM220A_Switch(writer, fileName, boundary, newLine);	break;
				}
			    
			    // The flush at the end of the preceding writer call guarantees the part headers
			    // reach the stream before these bytes.
			    output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
			    output.flush();            
			    writer.append(newLine).flush();
	            // Unlike the slot-form upload in uploadFRM220, no trailing "upload" field is sent;
	            // the body ends right after the file part.
	            writer.append("--" + boundary + "--").append(newLine).flush();
			    
	            output.close();
	            writer.close();
	            
	            int responseCode = connection.getResponseCode();
			    // Both 301 and 302 are taken as "upload accepted, read the result elsewhere"; any
			    // other status is a failure carrying the response message.
			    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM)
			    {
			    	String strUrl = "", refer = "";
			    	// Type 41 appends the Location path to the device address, so a Location of
			    	// "/x.htm" becomes scheme plus agentIP plus "/x.htm".
			    	if(implDevice.deviceType == 41)
			    	{
			    		String location = connection.getHeaderField("Location");
				    	strUrl = http + implDevice.agentIP + location;
				    	refer = http + implDevice.agentIP + "/parameter.htm";
			    	}
			    	else if(implDevice.deviceType == 83)
			    	{
			    		// Type 83 ignores the Location header and always reads the fixed status
			    		// URL with sid=-1.
			    		strUrl = http + implDevice.agentIP + "/config/nmc_parameter?sid=-1";
				    	refer = http + implDevice.agentIP + "/nmc_parameter.htm";
			    	}
				    	
				    // Only types 41 and 83 reach this routine from ThreadWebRestore; any other
				    // type would leave strUrl empty here.
				    redirect = new MyConnection(strUrl);
					redirect.setRequestProperty("Referer", refer);
					if(implDevice.deviceType == 83)
						redirect.setRequestProperty("If-Modified-Since", "0");
					redirect.setRequestProperty("Authorization", "Basic "+account);
					redirect.setRequestProperty("Connection", "keep-alive");
			    
					// A non-200 from the result page is a failure carrying that page's response
					// message.
					int codeMsg = redirect.getResponseCode();
			    	if (codeMsg == HttpURLConnection.HTTP_OK)
			    	{
			    		if(implDevice.deviceType == 83)
						{
							try
							{
								// Only the first line of the status response is read; later lines
								// are ignored.
								BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
								String line = brIn.readLine();
								brIn.close();
								// Each listed fragment is removed wherever it occurs in the line,
								// so "22/Saved" becomes "Saved".
								line = line.replace("1/", "");
								line = line.replace("22/", "");
								line = line.replace("24/", "");
								line = line.replace("25/", "");
								line = line.replace("26/", "");
								
								// Returning from inside the try still runs the finally block, so
								// all open connections are closed.
								return httpOK(line, implDevice.agentId);
							}
							catch(Exception e){ return httpFailed(e.getMessage(), implDevice.agentId); }
						}
			    		else
			    		{
				    		// only check upload result, if not R4 device type
				    		connHTML = new MyConnection(http + implDevice.agentIP + "/config/parameter?tabNum=0");
				    		// For types other than 83 the upload result comes from a second page,
				    		// the parameter tab, rather than from the redirect target.
				    		connHTML.setRequestProperty("Referer", http + implDevice.agentIP + "/parameter.htm");
							connHTML.setRequestProperty("Authorization", "Basic "+account);
							connHTML.setRequestProperty("Connection", "keep-alive");				    	
				    		int code = connHTML.getResponseCode();
					    	if (code == HttpURLConnection.HTTP_OK)
					    	{
					    		// The message is the value of the hidden alert_msg input; an empty
					    		// result means none was found and falls through to
					    		// Language.Failed.
					    		String result = getFRM220A_WebAlertMsg(connHTML);
					    		if (result.length() > 0)
					    			return httpOK(result, implDevice.agentId);
					    		errMsg = "";
					    	}
					    	else
					    		errMsg = connHTML.getResponseMessage();
			    		}
			    	}
			    	else
			    		errMsg = redirect.getResponseMessage();
		    	}
			    else
			    	errMsg = connection.getResponseMessage();
			}
		    catch(Exception e){ errMsg = e.toString(); }
		    finally
		    {
		    	// The finally block disconnects every opened connection on success, failure and
		    	// exception alike.
		    	if (connection != null) connection.disconnect();
		    	if (redirect != null) redirect.disconnect();
		    	if (connHTML != null) connHTML.disconnect();
		    }
		    // Reached when the status was not a redirect, the result page was not 200, the alert
		    // text was empty, or an exception occurred.
		    return httpFailed(errMsg, implDevice.agentId);
		}
	        		
		/**
		 * Switch uploads send submit_parameter "0" and then the uploadfile part header; no tabNum
		 * field is written, for any device type.
		 */
		private void writeFRM220A_Switch(PrintWriter writer, String fileName, String boundary, String newLine)
		{
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data;name=\"submit_parameter\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
	        		
		/**
		 * Sends the single-item upload: value "0" in the item field, whose name is uploaditem for
		 * type 41 and upload_item otherwise.
		 */
		private void writeFRM220A_File(PrintWriter writer, String fileName, String boundary, String newLine, NMSWebRestoreDevice implDevice)
		{
			// Type 83 forms have no tabNum field, so it is written only for other types, always
			// with value "1".
			if(implDevice.deviceType != 83)
			{
				writer.append("--" + boundary).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
				writer.append(newLine).append("1").append(newLine).flush();
			}
					
		    writer.append("--" + boundary).append(newLine);
		    // The item field name differs by device type; sending the wrong name would leave the
		    // device without an item selection.
		    if (implDevice.deviceType == 41)
		    	writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
		    else
		    	writer.append("Content-Disposition: form-data; name=\"upload_item\"").append(newLine);
		    writer.append(newLine).append("0").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
        		
		/**
		 * Same layout as writeFRM220A_File with item value "1".
		 */
		private void writeFRM220A_All(PrintWriter writer, String fileName, String boundary, String newLine, NMSWebRestoreDevice implDevice)
		{
			if(implDevice.deviceType != 83)
			{	
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
		    writer.append(newLine).append("1").append(newLine).flush();
		    }
			
		    writer.append("--" + boundary).append(newLine);	
		    if (implDevice.deviceType == 41)
		    	writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
		    else
		    	writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
		    writer.append(newLine).append("1").append(newLine).flush();
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
	        		
		/**
		 * Same layout with item value "2", plus one checkbox field per id in checkedIds before the
		 * file part.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String fileName, String boundary, String newLine, NMSWebRestoreDevice implDevice)
		{
			if(implDevice.deviceType != 83)
			{
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
		    writer.append(newLine).append("1").append(newLine).flush();
			}
		    writer.append("--" + boundary).append(newLine);
		    if (implDevice.deviceType == 41)
		    	writer.append("Content-Disposition: form-data;name=\"uploaditem\"").append(newLine);
		    else
		    	writer.append("Content-Disposition: form-data;name=\"upload_item\"").append(newLine);
		    writer.append(newLine).append("2").append(newLine).flush();
		    // Each id becomes a field named "cb" plus the id whose value is the id, so ids 3 and 5
		    // send cb3=3 and cb5=5; an empty list sends no checkbox fields.
		    for (int id : implDevice.checkedIds)
		    {
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data;name=\"cb" + id + "\"").append(newLine);
			    writer.append(newLine).append("" + id).append(newLine).flush();
		    }
		    writer.append("--" + boundary).append(newLine);
		    writer.append("Content-Disposition: form-data; name=\"uploadfile\"; filename=\"" + fileName + "\"").append(newLine);
		    writer.append("Content-Type: application/octet-stream").append(newLine);
		    writer.append(newLine).flush();
		}
        		
	// IGS API ----------------------------------------------------------------------------------------
		private NMSClientEventImpl uploadIGS(String fileName, NMSWebRestoreDevice implDevice)
		{
			// Uploads a switch configuration file. A status probe must first return 200; the file
			// is then posted as multipart, and a redirect to the running-config page starts
			// polling of the activation status until the device reports a final state.
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			Vector<Integer> vtCode = new Vector<Integer>();
			// Type 83 uses the login probe with one retry after a 401; other types fetch the root
			// page once. Both fill vtCode with the status they saw.
			if(implDevice.deviceType == 83)
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
			else
				getIGSContent(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
			
			// The same mapping as elsewhere: no status gives "404", 401 gives the
			// wrong-credentials text, and any other non-200 gives "HTTP " plus the code.
			if (vtCode.size() == 0)
				return httpFailed("404", implDevice.agentId);
			else if (vtCode.get(0) == 401)
				return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
		    else if (vtCode.get(0) != 200)
		    	return httpFailed("HTTP "+vtCode.get(0), implDevice.agentId);
			
			String boundary = Long.toHexString(System.currentTimeMillis());
			
			String http = implDevice.isHTTPS? "https://" : "http://";
			String errMsg = "";
		    MyConnection connection = null;
		    // isReplaceIP chooses the _with_ip upload endpoint; otherwise the plain
		    // icfg_conf_upload endpoint is used.
		    try
		    {
		    	if (implDevice.isReplaceIP)
		    		connection = new MyConnection(http + implDevice.agentIP + "/config/icfg_conf_upload_with_ip");
		    	else
		    		connection = new MyConnection(http + implDevice.agentIP + "/config/icfg_conf_upload");
		    	connection.setInstanceFollowRedirects(false);
		    	// The method is set to POST explicitly, although getOutputStream below would also
		    	// switch it.
		    	connection.setRequestMethod("POST");
		    	connection.setRequestProperty("Authorization", "Basic "+account);
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		    	// Ten-second connect and read limits apply to the upload; a timeout surfaces as an
		    	// exception and becomes the failure message.
		    	connection.setConnectTimeout(10000);
		    	connection.setReadTimeout(10000);
		    	connection.setDoOutput(true);
			    
			    OutputStream os = connection.getOutputStream();
			    BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
			    
			    // The file_name field carries switchConfigType, naming which configuration the
			    // device should load the file into.
			    bw.write("--" + boundary + "\r\n");
			    bw.write("Content-Disposition: form-data; name=\"file_name\"\r\n");
			    bw.write("\r\n");
			    bw.write(implDevice.switchConfigType);
			    bw.write("\r\n");
			    
		        bw.write("--" + boundary + "\r\n");
			    bw.write("Content-Disposition: form-data; name=\"merge\"\r\n");
			    bw.write("\r\n");
			    // The merge field is the literal "true" or "false" from Boolean.toString.
			    bw.write(Boolean.toString(implDevice.isMerge));
			    bw.write("\r\n");
			    
		        bw.write("--" + boundary + "\r\n");
			    bw.write("Content-Disposition: form-data; name=\"source_file\"; filename=\"" + fileName + "\"\r\n");
			    bw.write("Content-Type: application/octet-stream\r\n");
			    bw.write("\r\n");
			    // The BufferedWriter must be flushed before the raw bytes, otherwise the part
			    // headers would still sit in its buffer and reach the socket after the file.
			    bw.flush();
	            os.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
	            os.flush();
	            // The CRLF after the bytes ends the file part, then the closing boundary ends the
	            // body; closing the writer flushes and closes the stream.
	            bw.write("\r\n");
			    bw.write("--" + boundary + "--" + "\r\n");
			    bw.close();
	
			    int responseCode = connection.getResponseCode();

			    // A 302 means the device accepted the file and moved on to activation; a 200 is
			    // taken as an immediate success.
			    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
			    {
			    	String location = connection.getHeaderField("Location");
			    	// Any other redirect target returns a failure with an empty message, which
			    	// httpFailed replaces with Language.Failed.
			    	if (location.equalsIgnoreCase("/icfg_conf_running.htm"))
				    {
			    		// Up to ten polls, one second apart, each allowed up to sixty seconds to
			    		// connect and to read.
			    		int chkAccountRetry = 0;
			    		String result = "";
			    		// poll the activation status until it is no longer running
			    		while (chkAccountRetry < 10)
			    		{
			    			// vtCode is null here, so the status code is not recorded; a non-200
			    			// or a thrown request simply yields an empty string.
			    			result = getIGSContent(implDevice.deviceType, 60000, account, 
			    								   http + implDevice.agentIP + "/config/icfg_conf_activate", null);
			    			// Polling stops at the first non-empty answer that does not start with
			    			// "RUN"; empty answers and "RUN" count as still in progress.
			    			if (result.length() > 0 && !result.startsWith("RUN")) break;
			    			else
			    			{
			    				chkAccountRetry++;
			    				Thread.sleep(1000L);
			    			}
			    		}
			    		// The state prefix decides the outcome: "DONE" succeeds, "ERR", "SYNERR"
			    		// and "IDLE" fail with fixed texts, and anything else, including an empty
			    		// answer after the tenth poll, fails with the raw text appended.
			    		if (result.startsWith("DONE"))
			    			return httpOK("OK", implDevice.agentId);
			    		else
			    		if (result.startsWith("ERR"))
			    			errMsg = "Error";
			    		else
			    		if (result.startsWith("SYNERR"))
			    			errMsg = "Syntax Error";
			    		else
			    		if (result.startsWith("IDLE"))
			    			errMsg = "Idle";
			    		else
			    			errMsg = "Unknown Exception.\n"+result;
				    }
			    	else
			    		return httpFailed("", implDevice.agentId);

			   	}
				else if (responseCode == HttpURLConnection.HTTP_OK)
			   		return httpOK("OK", implDevice.agentId);
				else
			    	errMsg = connection.getResponseMessage();
			}
		    catch(Exception e){ errMsg = e.toString(); }
		    finally
		    {
		    	// The upload connection is closed on every path; the polling requests close their
		    	// own connections inside getIGSContent.
		    	if (connection != null) connection.disconnect();
		    }
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Uploads a switch configuration to device types 72, 75 and 100. Reachability is checked
		 * first; the file is posted with its config type as filename; for running-config the 302
		 * is followed by polling the activation result, while other config types must answer 200
		 * with an exact confirmation text.
		 */
		private NMSClientEventImpl upload_MSW4428X(NMSWebRestoreDevice device)
		{
			// Five seconds is used for connecting and, on the upload request, for reading too.
			int timeout = 5000;
			HttpURLConnection conn = null;
			try
			{
				String http = (device.isHTTPS ? "https" : "http");
				String host = http + "://" + device.agentIP;
				String authen = Base64.encodeBase64String((device.webUserName+ ":" + device.webUserPwd).getBytes());
				// checkConnection fails only on a 401; any other status passes, and network errors
				// throw into the catch blocks below.
				if (!checkConnection(host, timeout, authen))
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg273));
				
				String boundary = Long.toHexString(System.currentTimeMillis());
				// isReplaceIP selects the _with_ip endpoint, as in uploadIGS.
				conn = getConnection(host +
						(device.isReplaceIP? "/config/icfg_conf_upload_with_ip" : "/config/icfg_conf_upload"));
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				conn.setRequestProperty("Authorization", "Basic "+authen);
				OutputStream os = conn.getOutputStream();
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"file_name\"\r\n");
				bw.write("\r\n");
				bw.write(device.switchConfigType);
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"merge\"\r\n");
				bw.write("\r\n");
				bw.write(Boolean.toString(device.isMerge));
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				// The uploaded filename is the config type itself, not a generated name.
				bw.write("Content-Disposition: form-data; name=\"source_file\"; filename=\"" + 
								device.switchConfigType + "\"\r\n");
				bw.write("Content-Type: application/octet-stream\r\n");
				bw.write("\r\n");
				// Flushing here keeps the part headers ahead of the raw file bytes written
				// straight to the stream.
				bw.flush();
				os.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
				os.flush();
				bw.write("\r\n");
				// The file_name_radio field repeats the config type and is sent after the file
				// part.
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"file_name_radio\"\r\n");
				bw.write("\r\n");
				bw.write(device.switchConfigType);
				bw.write("\r\n");
				// Only running-config carries a merge mode, "merge_mode_radio_m" when isMerge is
				// true and "merge_mode_radio_r" otherwise.
				if (device.switchConfigType.equals("running-config"))
				{
					bw.write("--"+boundary+"\r\n");
					bw.write("Content-Disposition: form-data; name=\"merge_mode_radio\"\r\n");
					bw.write("\r\n");
					bw.write("merge_mode_radio_" + (device.isMerge ? "m" : "r"));
					bw.write("\r\n");
				}
				bw.write("--"+boundary+"--"+"\r\n");
				bw.close();
				// For running-config the device is expected to answer 302; any other status fails
				// with code and message, e.g. "200 OK".
				if (device.switchConfigType.equals("running-config"))
				{
					if (conn.getResponseCode() != HttpURLConnection.HTTP_MOVED_TEMP)
					{
						String msg = conn.getResponseCode()+" "+conn.getResponseMessage();
						return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, msg));
					}
					// The redirect must point exactly at /icfg_conf_running.htm; any other target
					// fails with Language.Msg275.
					if (!conn.getHeaderField("Location").equals("/icfg_conf_running.htm"))
						return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg275));
					
					String txt = null;
					// count-- > 0 runs the loop body five times, for count values 5 down to 1.
					int count = 5;
					while (count-- > 0)
					{
						txt = "";
						// Each poll opens a fresh connection; the read limit rises to sixty
						// seconds while the connect limit stays at five.
						conn = getConnection(host + "/config/icfg_conf_activate");
						conn.setInstanceFollowRedirects(false);
						conn.setConnectTimeout(timeout);
						conn.setReadTimeout(60000);
						conn.setRequestMethod("GET");
						conn.setRequestProperty("Authorization", "Basic "+authen);
						try
						{
							if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
							{
								txt = getResponseContent(conn);
								// An empty body or one starting with "RUN" means activation is
								// still in progress; anything else ends the polling.
								if (txt.length() != 0 && !txt.startsWith("RUN"))
									break;
							}
						}
						catch(SocketTimeoutException st)
						{
							// A read timeout during a poll ends the routine with a success event
							// rather than a failure.
							return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_SUCCEED, new NMSWebResponseImpl(device.agentId));
						}
						// A non-200 poll also gets the one-second pause and counts as an attempt.
						Thread.sleep(1000L);
					}
					// After the loop txt holds the last answer, which is empty if the last poll
					// was not 200.
					if (!txt.startsWith("DONE"))
					{
						// Only the first line of the answer is kept, so a body of "ERR" followed
						// by more lines gives "Copy error: ERR".
						String msg = "Copy error: " + txt.split("\n")[0];
						return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, msg));
					}
				}
				else
				{
					// For other config types the upload answer itself must be 200 with the exact
					// body "Upload successfully completed."; any other text becomes the failure
					// message.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					{
						String msg = conn.getResponseCode()+" "+conn.getResponseMessage();
						return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, msg));
					}
					
					String txt = getResponseContent(conn);
					if (!txt.equals("Upload successfully completed."))
						return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, txt));
				}
			}
			catch(SocketTimeoutException e)
			{
				// A timeout anywhere outside the polling loop is a failure with Language.Msg274.
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg274));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Other exceptions are printed and their message becomes the failure text.
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, e.getMessage()));
			}
			finally
			{
				if (conn != null) conn.disconnect();
			}
			// Reached for running-config after "DONE" and for other types after the exact
			// confirmation text.
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_SUCCEED, new NMSWebResponseImpl(device.agentId));
		}
		
	// ----------------------------------------------------------------------------------------
		private NMSClientEventImpl upload_IWA_AR114(NMSWebRestoreDevice device)
		{
			// Restores a configuration to device type 101 through a cookie session.
			// checkConnection1 logs in and returns the session cookie, the file is posted to the
			// fwupg form, and success requires a 303 redirect to the reboot page.
			int timeout = 5000;
			HttpURLConnection conn = null;
			try
			{
				String http = (device.isHTTPS ? "https" : "http");
				String host = http + "://" + device.agentIP;
				// A null cookie means the login failed or returned no session cookie, and the
				// restore stops with Language.Msg273.
				String cookie = checkConnection1(host, timeout, device.webUserName, device.webUserPwd);
				if (cookie == null)
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg273));
				
				String boundary = Long.toHexString(System.currentTimeMillis());
				conn = getConnection(host + "/fwupg/upg");
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(timeout);
				// The read limit is 15000 plus the five-second timeout, i.e. twenty seconds,
				// allowing the device time to process the file before it answers.
				conn.setReadTimeout(15000+timeout);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				// The whole Set-Cookie value returned at login is sent back as the Cookie header.
				conn.setRequestProperty("Cookie", cookie);
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

				OutputStream os = conn.getOutputStream();
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
				// The form sends fixed values: pad, two redirect targets both set to
				// /uir/rebo.htm, uf "0", and a file part named fn with the fixed filename
				// config.bin.
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"pad\"\r\n");
				bw.write("\r\n");
				bw.write("pad");
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"rd\"\r\n");
				bw.write("\r\n");
				bw.write("/uir/rebo.htm");
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"rd2\"\r\n");
				bw.write("\r\n");
				bw.write("/uir/rebo.htm");
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"uf\"\r\n");
				bw.write("\r\n");
				bw.write("0");
				bw.write("\r\n");
				bw.write("--"+boundary+"\r\n");
				bw.write("Content-Disposition: form-data; name=\"fn\"; filename=\"config.bin\"\r\n");
				bw.write("Content-Type: application/octet-stream\r\n");
				bw.write("\r\n");
				// The flush keeps the multipart headers ahead of the raw bytes written directly to
				// the stream.
				bw.flush();
				os.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
				os.flush();
				bw.write("\r\n");
				bw.write("--"+boundary+"--"+"\r\n");
				bw.close();
				// Only 303 See Other counts as accepted; any other status fails with code and
				// message.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_SEE_OTHER)
				{
					String msg = conn.getResponseCode()+" "+conn.getResponseMessage();
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, msg));
				}
				// The Location must start with /uir/rebo.htm, the same target sent in rd and rd2;
				// anything else fails with Language.Msg275.
				if (!conn.getHeaderField("Location").startsWith("/uir/rebo.htm"))
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg275));
			}
			catch(SocketTimeoutException e)
			{
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg274));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, new NMSWebResponseImpl(device.agentId, e.getMessage()));
			}
			finally
			{
				if (conn != null) conn.disconnect();
			}
			// Success carries Language.Rebooting followed by "...", not a result read from the
			// device.
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_SUCCEED, new NMSWebResponseImpl(device.agentId,
					Language.Rebooting + "..."));
		}
		
	// 1000EASX API ----------------------------------------------------------------------------------------
		private NMSClientEventImpl upload1000EASX(String fileName, NMSWebRestoreDevice implDevice)
		{
			// Restores parameters to device type 42 over plain HTTP without credentials, sending
			// the location as the side number, then reads the alert text from the 302 target.
			String request = "http://" + implDevice.agentIP + "/goform/upload_form";
		    String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value            
		    String newLine = "\r\n";
		    String errMsg = "";
		    HttpURLConnection connection = null, redirect = null;
		    try
		    {
		    	connection = (HttpURLConnection)(new URL(request).openConnection());
		    	// Redirects are not followed, so the 302 and its Location stay visible; the static
		    	// call again changes the JVM-wide default.
		    	connection.setInstanceFollowRedirects(false);
		    	HttpURLConnection.setFollowRedirects(false);
		    	connection.setDoOutput(true);
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		    	connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
		    	// The Referer names the device's system page with language 0.
		    	connection.setRequestProperty("Referer", "http://" + implDevice.agentIP + "/system.asp?language=0");
		    				    	
		    	OutputStream output = connection.getOutputStream();
			    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
	
			    // Fields are languageupload "0", RestoreParametersSide set to the location number,
			    // and the file part named upload_file.
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data; name=\"languageupload\"").append(newLine);
			    writer.append(newLine).append("0").append(newLine).flush();
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data; name=\"RestoreParametersSide\"").append(newLine);
			    writer.append(newLine).append(""+implDevice.location).append(newLine).flush();
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"" + fileName + "\"").append(newLine);
			    writer.append("Content-Type: application/octet-stream").append(newLine);
			    // The flush ensures the part headers precede the raw file bytes.
			    writer.append(newLine).flush();
	
			    output.write(restoreImpl.paramFile, 0, restoreImpl.paramFile.length);
			    output.flush();            
			    writer.append(newLine).flush();
			    writer.append("--" + boundary + "--").append(newLine).flush();
			    
			    output.close();
	            writer.close();
	            
			    int responseCode = connection.getResponseCode();
			    // Only a 302 can lead to success; the result text comes from the alert function on
			    // the redirected page.
			    if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
			    {
			    	String location = connection.getHeaderField("Location");
			    	redirect = (HttpURLConnection)(new URL(location).openConnection());
			    	redirect.setRequestProperty("Connection", "keep-alive");
					redirect.setRequestProperty("Upgrade-Insecure-Requests", "1");
					redirect.setRequestProperty("Referer", "http://" + implDevice.agentIP + "/system.asp?language=0");
			    				    	
			    	// Empty alert text leaves errMsg empty and falls through to Language.Failed.
			    	String result = getFRM220_WebAlertMsg(redirect);
			    	if (result.length() > 0)
			    		return httpOK(result, implDevice.agentId);
			    	errMsg = "";
			    }
			    else
			    {
			    	// Any non-302 fails with the side's name: location 0 gives "Failed: Local", 1
			    	// gives "Failed: RemoteA", and any other value "Failed: RemoteB".
			    	String loc = "";
		    		if(implDevice.location == 0) loc = "Local"; 
		    		else if(implDevice.location == 1) loc = "RemoteA"; 
		    		else loc = "RemoteB"; 
			    	errMsg = "Failed: "+loc;
			    }
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    finally
		    {
		    	// Both connections are closed whichever path returns.
		    	if (connection != null) connection.disconnect();
		    	if (redirect != null) redirect.disconnect();
		    }
		    return httpFailed(errMsg, implDevice.agentId);
		}

		
	// restore parameter slave ---------------------------------
		private class ThreadWebRestore extends DaemonThread
		{
			/**
			 * Worker thread for one device in a restore job; implDevice supplies the address,
			 * credentials, type and location for the chosen upload routine.
			 */
			NMSWebRestoreDevice implDevice;
			
			public ThreadWebRestore(NMSWebRestoreDevice impl)
			{
				super(SysParam.ThreadConfig.THREAD_SendWebRestore);
				
				this.implDevice = impl;
			}

			/**
			 * Runs the type-specific upload, then writes the action log entry and sends the result
			 * event to the requesting client, in that order.
			 */
			@Override
			public void run()
			{
				NMSClientEventImpl implResponse = null;
				// The file name is the agent address followed directly by the current milliseconds
				// and ".par", with no separator between them.
				String fileName = implDevice.agentIP + System.currentTimeMillis() + ".par";
				
				switch(implDevice.deviceType)
				{
					// Types 40, 42 and 41 each map to one routine; type 83 splits on location
					// below.
					case 40:
						implResponse = uploadFRM220(fileName, implDevice);
						break;
						
				// 1000EASX 
					case 42:
						implResponse = upload1000EASX(fileName, implDevice);
						break;
						
					case 41:
						implResponse = uploadFRM220A(fileName, implDevice);
						break;
				// R4
					case 83:
						// For type 83, location 3 means a switch configuration, handled by
						// uploadIGS; other locations use the /config parameter pages in
						// uploadFRM220A.
						if (implDevice.location == 3)
							implResponse = uploadIGS(fileName, implDevice);
						else
							implResponse = uploadFRM220A(fileName, implDevice);
						break;
					// Types 72, 75 and 100 share upload_MSW4428X, which builds its own filename
					// from the config type and ignores fileName.
					case 72:
					case 75:
					case 100:
						implResponse = upload_MSW4428X(implDevice);
						break;
						
					case 101:
						implResponse = upload_IWA_AR114(implDevice);
						break;
						
					default:
						// Unknown device types fail with Language.Failed followed by a period.
						implResponse = httpFailed("", implDevice.agentId);
				}
				
				if (implResponse == null) return;
				// The event data is read back as NMSWebResponseImpl to get the message for the log
				// entry.
				NMSWebResponseImpl result = (NMSWebResponseImpl)implResponse.data;
				// The log content has the form node-code id, colon, agent id, comma, message, e.g.
				// an agent id of 12 and message "Failed." gives "<id>:12,Failed.".
				String content = Language.ClientActContentCodeNode.id +":"+ implDevice.agentId +","+ result.message;
				
				ServerFrame.getBroker().addUserActionLog(client.username, Language.ClientActCodeRestoreParam.id, content);
				ServerFrame.getBroker().addClientEventTo(implResponse.type, result, client);
			}
		}

		/**
		 * Builds a restore success event; a period is appended unless the message contains "!", so
		 * "Done" becomes "Done." while "Done!" stays.
		 */
		private NMSClientEventImpl httpOK(String msg, int agentId)
		{
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, 
								msg.contains("!") ? msg : msg + ".");
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_SUCCEED, paramEventImpl);
		}
		
		/**
		 * Builds a restore failure event; an empty message becomes Language.Failed first, then
		 * gets the same period rule as httpOK.
		 */
		private NMSClientEventImpl httpFailed(String msg, int agentId)
		{
			if (msg.length() == 0) msg = Language.Failed;
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId,
								msg.contains("!") ? msg : msg + ".");
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_RESTORE_FAILED, paramEventImpl);
		}
	}
	
	/**
	 * Backs up parameters from many devices. downloadParamFile starts one ThreadWebBackup per
	 * device; each thread picks a download routine by device type, and successful routines return
	 * the file bytes inside a WEB_BACKUP_SUCCEED event together with a label naming what was
	 * saved.
	 */
	private class ParamFileDownloader
	{
		private NMSWebRequestImpl saveImpl;
		private int interval;
		
		public ParamFileDownloader(NMSWebRequestImpl impl)
		{
			this.saveImpl = impl;
			// Zero seconds between thread starts when isAtOnce is set, five otherwise.
			this.interval = saveImpl.isAtOnce? 0 : 5;
		}

		/**
		 * Starts the threads and returns without waiting for any backup to finish.
		 */
		private void downloadParamFile()
		{
			for (NMSWebBackupDevice impl : saveImpl.devicesBackup)
			{
				new ThreadWebBackup(impl).start();
				try { Thread.sleep(interval*1000); }catch(InterruptedException ex){}
			}
		}
		
		/**
		 * Backs up through the goform pages: probes the overview, logs in if the probe says 401,
		 * picks the save form and parameters from implDevice.slot, and on a 200 answer reads the
		 * body as the parameter file.
		 */
		private NMSClientEventImpl downloadFRM220(NMSWebBackupDevice implDevice)
		{
			String request = "", urlParameters = "";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			String nmcOverview = checkAuthOnOff_FRM220(implDevice.agentIP, implDevice.rack);
			boolean isAutnOn = false;

		// Authentication On
			if (nmcOverview.equals("401"))
			{
			// Authentication Login
				isAutnOn = true;
				// The overview obtained with credentials is the one later passed to
				// isEmptySlot_FRM220, so the slot check uses the logged-in view.
				nmcOverview = checkAuthLogin_FRM220(implDevice.agentIP, implDevice.rack, account);
				if (nmcOverview.equals("401"))
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
			}
			else
			if (nmcOverview.length() == 3)
				return httpFailed("HTTP "+nmcOverview, implDevice.agentId);
	
			// Slot 98 saves the system parameters and slot 100 all slots; any other value is
			// treated as a single slot number.
			if (implDevice.slot == 98)			// 98: System   100: All slots
			{
				request = "http://" + implDevice.agentIP + "/goform/sys_save_param_form";
				// For rack 2 this gives
				// "Syschas=2&chasIDSysPara=2&languageSysPara=0&save=Download".
				urlParameters = "Syschas=" + implDevice.rack +
								 "&chasIDSysPara=" + implDevice.rack +
								 "&languageSysPara=0&save=Download";
			}
			else if (implDevice.slot == 100) {
			// All Slots
				request = "http://" + implDevice.agentIP + "/goform/save_param_form";
				// saveitem=0 with slot and side 0 asks for every slot in the rack.
				urlParameters =	"chasIDsave=" + implDevice.rack +
								 "&languagesave=0&saveitem=0" +
								 "&savechas=" + implDevice.rack +
								 "&saveslot=0&saveside=0";
			} else {
			// Specified Slot
				int svSlot = implDevice.slot-2;
				// The device form counts slots two lower than implDevice.slot, so slot 7 is sent
				// as saveslot 5; an empty slot stops the backup with Language.Empty before any
				// request.
				if(isEmptySlot_FRM220(nmcOverview, implDevice.rack, implDevice.side, svSlot))
					return httpFailed(Language.Empty, implDevice.agentId);
				
				request = "http://" + implDevice.agentIP + "/goform/save_param_form";
				// saveitem=1 selects one slot, identified by rack, the shifted slot and the side.
				urlParameters =	"chasIDsave=" + implDevice.rack +
								 "&languagesave=0&saveitem=1" +
								 "&savechas=" + implDevice.rack +
								 "&saveslot=" + svSlot +
								 "&saveside=" + implDevice.side;
			}
			
			MyConnection connection = null;
		    String errMsg;
		    try
		    {
		    	// Redirects stay off so a redirect is not mistaken for the file; only a 200 counts
		    	// as success.
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	HttpURLConnection.setFollowRedirects(false);
			    connection.setRequestMethod("POST");
			    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    // Content-Length is computed from the same default-charset bytes that are written
			    // below, so the two agree.
			    connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
			    connection.setDoOutput(true);
			    if (isAutnOn) connection.setRequestProperty("Authorization", "Basic "+account);
			    // Writing the form bytes sends the body; the stream is not closed before the
			    // status is read.
			    connection.getOutputStream().write(urlParameters.getBytes());
			    
			    int responseCode = connection.getResponseCode();
			    if (responseCode == HttpURLConnection.HTTP_OK) {
			    	String fileName = "";
			    	// The label names the saved part: "NMC" for slot 98, "AllSlots" for 100,
			    	// otherwise "Slot" plus the unshifted slot, e.g. "Slot7".
			    	if (implDevice.slot == 98)
			    		fileName = "NMC";
			    	else if (implDevice.slot == 100)
			    		fileName = "AllSlots";
			    	else
			    		fileName = "Slot"+implDevice.slot;
			    	// Reads the response body fully as the parameter file and closes the
			    	// connection.
			    	return httpOK(connection, fileName, implDevice.agentId);
			    }
			    errMsg = connection.getResponseMessage();   
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    finally { if (connection != null) connection.disconnect(); }
		    // Unlike the restore helper, this httpFailed does not replace an empty message, so an
		    // empty errMsg becomes just ".".
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Backs up through the /config pages. Type 83 must pass the login probe; a 200 answer is
		 * the file itself, while a 301 or 302 means the device showed a page instead, whose
		 * message is read and reported as a failure.
		 */
		private NMSClientEventImpl downloadFRM220A(NMSWebBackupDevice implDevice)
		{
			String request = "", urlParameters = "";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			if(implDevice.deviceType == 83)
			{
				Vector<Integer> vtCode = new Vector<Integer>();
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
				if (vtCode.size() == 0)
					return httpFailed("404", implDevice.agentId);
				else
				if (vtCode.get(0) == 401)
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
				else
				if (vtCode.get(0) != 200)
					return httpFailed("HTTP "+vtCode.get(0), implDevice.agentId);
			}
			
			String http = implDevice.isHTTPS? "https://" : "http://";
			// Slot 99 saves the switch parameters; other slots use save_parameter, with 100
			// meaning all slots.
			if (implDevice.slot == 99)			// 99: Switch   100: All slots
			{														
				request = http + implDevice.agentIP + "/config/download_sw_parameter";
				urlParameters =	"submit_parameter=" + 0;
			} 
			else {			
				request = http + implDevice.agentIP + "/config/save_parameter";
				if (implDevice.slot == 100)
					urlParameters =	"saveitem=0&saveslot=0&saveside=0";
				else {			
					// Here slots are shifted by one, not two as in downloadFRM220, so slot 5 is
					// sent as 4.
					int svSlot = implDevice.slot-1;
					// Type 83 expects camel-case saveSlot and saveSide; other types expect lower
					// case.
					if(implDevice.deviceType == 83)
						urlParameters =	"saveitem=1&saveSlot=" + svSlot + "&saveSide=" + implDevice.side;
					else
						urlParameters =	"saveitem=1&saveslot=" + svSlot + "&saveside=" + implDevice.side;
				}
			
				// Type 41 also needs tabNum=1 in front, e.g.
				// "tabNum=1&saveitem=0&saveslot=0&saveside=0"; the switch branch never gets it.
				if (implDevice.deviceType == 41)
					urlParameters =	"tabNum=1&" + urlParameters;
			}
			
			// Both connections are declared outside the try so the finally block can close
			// whichever exist.
			MyConnection connection = null, connHTML = null;
		    String errMsg;
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	if(implDevice.isHTTPS) HttpsURLConnection.setFollowRedirects(false);
		    	else HttpURLConnection.setFollowRedirects(false);
			    
		    	connection.setRequestMethod("POST");
			    connection.setRequestProperty("Authorization", "Basic "+account);
			    if(implDevice.deviceType == 83)
			    {
			    	connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
			    	connection.setRequestProperty("Referer", http + implDevice.agentIP + "/nmc_parameter.htm");
			    }
			    
			    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
			    // Fifteen seconds each for connecting and reading, longer than the upload path,
			    // since the answer is the file itself.
			    connection.setConnectTimeout(15000);
			    connection.setReadTimeout(15000);
			    
			    connection.setDoOutput(true);
			    connection.getOutputStream().write(urlParameters.getBytes());
			    
			    // A 200 means the body is the parameter file.
			    int code = connection.getResponseCode();
			    if (code == HttpURLConnection.HTTP_OK)
			    {
			    	String fileName = "";
			    	// Labels: "Switch" for slot 99, "AllSlots" for 100, else "Slot" plus the
			    	// unshifted slot number.
			    	if (implDevice.slot == 99)
			    		fileName = "Switch";
			    	else if (implDevice.slot == 100)
			    		fileName = "AllSlots";
			    	else
			    		fileName = "Slot"+implDevice.slot;
			    	
			    	return httpOK(connection, fileName, implDevice.agentId);
			    }
			    else if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM)
				{
					String strUrl = "", refer = "";
					if(implDevice.deviceType == 83)
					{
						// Type 83 reads the fixed nmc_parameter status URL; other types read the
						// parameter tab page.
						strUrl = http + implDevice.agentIP + "/config/nmc_parameter?sid=-1";
				    	refer = http + implDevice.agentIP + "/nmc_parameter.htm";
					}
					else	
					{
						strUrl = http + implDevice.agentIP + "/config/parameter?tabNum=0";
				    	refer = http + implDevice.agentIP + "/parameter.htm";
					}
						
			    	connHTML = new MyConnection(strUrl);
			    	connHTML.setRequestProperty("Referer", refer);
			    	connHTML.setRequestProperty("Authorization", "Basic "+account);
			    	if(implDevice.deviceType == 83)
			    		connHTML.setRequestProperty("If-Modified-Since", "0");
					
			    	connHTML.setRequestProperty("Connection", "keep-alive");
			    	
			    	// A non-200 from the message page leaves an empty message, which becomes "."
			    	// through failed.
			    	int codeMsg = connHTML.getResponseCode();	    	
			    	if (codeMsg == HttpURLConnection.HTTP_OK)
			    	{
						if(implDevice.deviceType == 83)
						{
							try
							{
								// Only the first line of the status page is read.
								BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
								String line = brIn.readLine();
								brIn.close();
								// Removes each listed fragment wherever it appears, e.g. "0/Not
								// saved" becomes "Not saved".
								line = line.replace("0/","");
								line = line.replace("1/", "");
								line = line.replace("22/", "");
								line = line.replace("23/", "");
								line = line.replace("24/", "");
								line = line.replace("25/", "");
								line = line.replace("26/", "");
								errMsg = line;
							}
							catch(Exception e){ errMsg = e.getMessage(); }
						}
			    		else
			    			errMsg = getFRM220A_WebAlertMsg(connHTML);
			    	}
					else
			    		errMsg = "";
			    }
			    else
			    	errMsg = connection.getResponseMessage();   
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    finally
		    {
		    	if (connection != null) connection.disconnect();
		    	if (connHTML != null) connHTML.disconnect();
		    }
		    // Every path that did not return the file ends here as a backup failure.
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Downloads a switch configuration named by filename. A probe must return 200 first, then
		 * a form POST to icfg_conf_download must answer 200 with the file as its body.
		 */
		private NMSClientEventImpl downloadIGS(NMSWebBackupDevice implDevice, String filename)
		{
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			Vector<Integer> vtCode = new Vector<Integer>();
			if(implDevice.deviceType == 83)
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
			else
				getIGSContent(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
			
			if (vtCode.size() == 0)
				return httpFailed("404", implDevice.agentId);
			else if (vtCode.get(0) == 401)
				return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
		    else if (vtCode.get(0) != 200)
		    	return httpFailed("HTTP "+vtCode.get(0), implDevice.agentId);
			
			// For filename "running-config" the body is
			// "sid=&file_name=running-config&file_name_radio=running-config"; the name is not
			// URL-encoded.
			String parameter = String.format("sid=&file_name=%s&file_name_radio=%s", filename, filename);
			MyConnection connection = null;
			
			String errMsg;
			String http = implDevice.isHTTPS? "https://" : "http://";
			
			try
			{
				connection = new MyConnection(http + implDevice.agentIP + "/config/icfg_conf_download");
				connection.setInstanceFollowRedirects(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", "Basic "+account);
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				// No Content-Type is set explicitly before the body is written.
				connection.setDoOutput(true);
				
				OutputStream os = connection.getOutputStream();
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
				bw.write(parameter);
				// Closing the writer flushes and closes the request body before the status is
				// read.
				bw.close();
	
				// The saved file is labelled with implDevice.switchConfigType, not with the
				// filename argument.
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					return httpOK(connection, implDevice.switchConfigType, implDevice.agentId);
				errMsg = connection.getResponseMessage();
			}
			catch(Exception e){ errMsg = e.toString(); }
		    finally { if (connection != null) connection.disconnect(); }
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Downloads a switch configuration from device types 72, 75 and 100: checks reachability,
		 * posts the same download form as downloadIGS, and returns the body bytes.
		 */
		private NMSClientEventImpl download_MSW4428X(NMSWebBackupDevice device)
		{
			int timeout = 5000;
			HttpURLConnection conn = null;
			try
			{ 
				String host = (device.isHTTPS ? "https" : "http") + "://" + device.agentIP;
				String authen = Base64.encodeBase64String((device.webUserName+ ":" + device.webUserPwd).getBytes());
				// Only a 401 from the root page stops the backup here; network errors throw into
				// the catch blocks.
				if (!checkConnection(host, timeout, authen))
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg273));
				
				String parameter = String.format("sid=&file_name=%s&file_name_radio=%s", 
							device.switchConfigType, device.switchConfigType);
				conn = getConnection(host + "/config/icfg_conf_download");
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(timeout);
				// The read limit is twenty seconds, longer than the five-second connect limit, to
				// allow for the configuration transfer.
				conn.setReadTimeout(20000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Authorization", "Basic "+authen);
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
				bw.write(parameter);
				bw.close();
				// Anything but 200 fails with code and message, e.g. "404 Not Found".
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				{
					String msg = conn.getResponseCode()+" "+conn.getResponseMessage();
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, msg));
				}
				NMSWebResponseImpl res = new NMSWebResponseImpl();
				res.agentId = device.agentId;
				// toBytes returns null on a read error, handled just below; an empty body yields a
				// zero-length file instead.
				res.paramFile = toBytes(conn.getInputStream());
				if (res.paramFile == null)
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Failed));
				// The config type is copied into the response so the client knows which
				// configuration the bytes hold.
				res.switchConfigType = device.switchConfigType;
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_SUCCEED, res);
			}
			catch(SocketTimeoutException e)
			{
				// A timeout at any step fails with Language.Msg274.
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg274));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, e.getMessage()));
			}
			finally
			{
				if (conn != null) conn.disconnect();
			}
		}

	// IWA_AR114
		private NMSClientEventImpl download_IWA_AR114(NMSWebBackupDevice device)
		{
			// Downloads the configuration of device type 101: logs in for a session cookie, then
			// GETs /bakset/config.bin with it and returns the body.
			int timeout = 5000;
			HttpURLConnection conn = null;
			try
			{ 
				String host = (device.isHTTPS ? "https" : "http") + "://" + device.agentIP;
				// A null cookie means the login did not produce a session, reported as
				// Language.Msg273.
				String cookie = checkConnection1(host, timeout, device.webUserName, device.webUserPwd);
				if (cookie == null)
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg273));
				
				conn = getConnection(host + "/bakset/config.bin");
				conn.setInstanceFollowRedirects(false);
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Cookie", cookie);
				// Any status but 200 fails with the code and message.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				{
					String msg = conn.getResponseCode()+" "+conn.getResponseMessage();
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, msg));
				}
				NMSWebResponseImpl res = new NMSWebResponseImpl();
				res.agentId = device.agentId;
				res.paramFile = toBytes(conn.getInputStream());
				if (res.paramFile == null)
					return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Failed));
				res.switchConfigType = device.switchConfigType;
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_SUCCEED, res);
			}
			catch(SocketTimeoutException e)
			{
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, Language.Msg274));
			}
			catch(Exception e)
			{
				e.printStackTrace();
				return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, new NMSWebResponseImpl(device.agentId, e.getMessage()));
			}
			finally
			{
				if (conn != null) conn.disconnect();
			}
		}
		
	// 1000EASX API ------------------------------
		private NMSClientEventImpl download1000EASX(NMSWebBackupDevice implDevice)
		{
			// Backs up parameters from device type 42 over plain HTTP, selecting the side with
			// SaveParametersSide; no probe or credentials are used.
			String request = "http://" + implDevice.agentIP + "/goform/save_param_form";
			// chasIDsave is sent with an empty value, so side 1 gives
			// "languageupload=0&SaveParametersSide=1&save=Download&chasIDsave=".
			String urlParameters =	"languageupload=0&SaveParametersSide=" + implDevice.side + "&save=Download" +
								 	"&chasIDsave=";
			   	
			MyConnection connection = null;
		    String errMsg;
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	HttpURLConnection.setFollowRedirects(false);
		    	
			    connection.setRequestMethod("POST");
			    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
			    connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
			    connection.setDoOutput(true);
			    connection.getOutputStream().write(urlParameters.getBytes());
			    
			    String fileName = "";
				// Side 0 is labelled "Local", 1 "RemoteA", any other value "RemoteB"; the label
				// names the saved file and appears in the failure text.
				if(implDevice.side == 0)
			    	fileName = "Local";
				else if(implDevice.side == 1)
					fileName = "RemoteA";
				else
					fileName = "RemoteB";
				
			    // A 200 answer is the parameter file.
			    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
			    	return httpOK(connection, fileName, implDevice.agentId);
			    }
			    
				// Any other status fails with the side label, e.g. "Failed: RemoteA.".
				errMsg = "Failed: "+fileName;
			}
		    catch(Exception e){ errMsg = e.toString(); }
		    finally { if (connection != null) connection.disconnect(); }
		    
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
	// backup parameter slave ---------------------------------
		private class ThreadWebBackup extends DaemonThread
		{
			/**
			 * Worker thread for one device in a backup job; implDevice supplies the address,
			 * credentials, type and slot or config type.
			 */
			NMSWebBackupDevice implDevice;
			
			public ThreadWebBackup(NMSWebBackupDevice impl)
			{
				super(SysParam.ThreadConfig.THREAD_SendWebBackup);
				
				this.implDevice = impl;
			}

			/**
			 * Runs the type-specific download, then logs the action and sends the event to the
			 * requesting client.
			 */
			@Override
			public void run()
			{
				NMSClientEventImpl implResponse = null;
				switch(implDevice.deviceType)
				{
					case 40:
						implResponse = downloadFRM220(implDevice);
						break;
						
				// 1000EASX
					case 42: 
						implResponse = download1000EASX(implDevice);
						break;
						
					case 41:
						implResponse = downloadFRM220A(implDevice);
						break;
				// R4
					case 83:
						// For type 83, slot 99 selects the switch configuration via downloadIGS;
						// other slots use downloadFRM220A.
						if (implDevice.slot == 99)
							implResponse = downloadIGS(implDevice, implDevice.switchConfigType);
						else
							implResponse = downloadFRM220A(implDevice);
						
						break;	

					case 100:
					case 72:	
					case 75:
						implResponse = download_MSW4428X(implDevice);
						break;
					
					case 101:
						implResponse = download_IWA_AR114(implDevice);
						break;
						
					default:
						// Unknown device types fail with the message ".", because this httpFailed
						// does not substitute an empty message.
						implResponse = httpFailed("", implDevice.agentId);
				}
				
				if (implResponse == null) return;
				NMSWebResponseImpl result = (NMSWebResponseImpl)implResponse.data;
				// The log line has the form node-code id, colon, agent id, comma, message.
				String content = Language.ClientActContentCodeNode.id +":"+ implDevice.agentId +","+ result.message;

				ServerFrame.getBroker().addUserActionLog(client.username, Language.ClientActCodeBackupParam.id, content);
				ServerFrame.getBroker().addClientEventTo(implResponse.type, result, client);
			}
		}
		
		/**
		 * Reads the whole response body as the parameter file; a read error becomes a failure
		 * event through fileError, and the connection is closed whichever way.
		 */
		private NMSClientEventImpl httpOK(MyConnection connection, String fileName, int agentId)
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try
			{
				InputStream input = connection.getInputStream();			
		        byte[] buffer = new byte[1024];
		        int length;
		        while ((length = input.read(buffer)) > 0) bos.write(buffer, 0, length);
		        bos.close();
		        input.close();
			}
			catch(Exception e) { return fileError(e.toString(), agentId); }
			finally { if (connection != null) connection.disconnect(); }
			
			// The success message is Language.OK2 with a period; the file bytes and label travel
			// in the same response object.
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, Language.OK2 + ".");
			paramEventImpl.paramFile = bos.toByteArray();
			paramEventImpl.switchConfigType = fileName;
			
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_SUCCEED, paramEventImpl);
		}
		
		/**
		 * Both failure helpers delegate to failed, which appends a period unless the message
		 * contains "!".
		 */
		private NMSClientEventImpl httpFailed(String msg, int agentId)
		{
			return failed(msg, agentId);			
		}
		
		private NMSClientEventImpl fileError(String msg, int agentId)
		{
			return failed(msg, agentId);
		}
		

		/**
		 * Builds a WEB_BACKUP_FAILED event; an empty message becomes ".".
		 */
		private NMSClientEventImpl failed(String msg, int agentId)
		{
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, 
							msg.contains("!") ? msg : msg + ".");
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_BACKUP_FAILED, paramEventImpl);
		}
	}

	/**
	 * Upgrades firmware on many devices. upgradeFW starts one ThreadWebUpgrade per device; the
	 * thread handles only device type 83, choosing a switch or a line card upgrade by fwType, and
	 * reports through this class's httpOK and httpFailed.
	 */
	private class FWUpgrader
	{
		private NMSWebRequestImpl upgradeImpl;
		private int interval;
		
		public FWUpgrader(NMSWebRequestImpl uImpl)
		{
			this.upgradeImpl = uImpl;
			// Zero seconds between thread starts when isAtOnce is set, five otherwise.
			this.interval = upgradeImpl.isAtOnce? 0 : 5;			
		}

		/**
		 * Starts the threads and returns without waiting for any upgrade to finish.
		 */
		private void upgradeFW()
		{
			for (NMSWebUpgradeDevice impl : upgradeImpl.devicesUpgrade)
			{
				new ThreadWebUpgrade(impl).start();
				
				try {Thread.sleep(interval*1000);}catch(InterruptedException ex){}
			}
		}
		
		/**
		 * Worker thread for one device in an upgrade job.
		 */
		private class ThreadWebUpgrade extends DaemonThread
		{
			NMSWebUpgradeDevice implDevice;
			
			public ThreadWebUpgrade(NMSWebUpgradeDevice impl)
			{
				super(SysParam.ThreadConfig.THREAD_SendWebUpgrade);
				
				this.implDevice = impl;
			}
			
			/**
			 * Upgrades one device, logs the action and sends the result event. Device types other
			 * than 83 leave implResponse null, so the thread returns without a log entry or an
			 * event.
			 */
			@Override
			public void run()
			{
				boolean isHtmlView = false;
				NMSClientEventImpl implResponse = null;
				switch(implDevice.deviceType){
					case 83:
						String fileName = "";
						
						// The uploaded file name is the agent address followed directly by the
						// current milliseconds and ".par".
						fileName = implDevice.agentIP + System.currentTimeMillis() + ".par";	
						
						// fwType 100 upgrades the switch firmware; any other fwType is a line card
						// upgrade whose success result is an HTML table.
						if (implDevice.fwType == 100)
							implResponse = upgradeR4Switch(implDevice, fileName);	
						else
						{
							// Marks that a success message will be HTML, so the log entry records
							// "Done." instead of the markup.
							isHtmlView = true;					
							implResponse = upgradeR4LineCard(implDevice, fileName);
						}
						break;
				}
		
				
				if (implResponse == null) return;
				NMSWebResponseImpl result = (NMSWebResponseImpl)implResponse.data;
				
				String content;
				// The client event still carries the full HTML result; only the log text is
				// shortened.
				if (isHtmlView &&
					implResponse.type == NMSClientEventImpl.TYPE.WEB_UPGRADE_SUCCEED)
					content = Language.ClientActContentCodeNode.id +":"+ implDevice.agentId +","+ "Done.";
				else
					content = Language.ClientActContentCodeNode.id +":"+ implDevice.agentId +","+ result.message;

				ServerFrame.getBroker().addUserActionLog(client.username, Language.ClientActCodeUpgrade.id, content);
				ServerFrame.getBroker().addClientEventTo(implResponse.type, result, client);
			}
		}

		/**
		 * Builds an upgrade success event; text starting with the upgrade result heading passes
		 * unchanged, while other text gets a period unless it already ends with "!" or ".".
		 */
		private NMSClientEventImpl httpOK(int agentId, String msg)
		{
			// the line card result is HTML and is passed on unchanged
			if (!msg.startsWith("<h3>Upgrade Result</h3>"))
				msg = msg.endsWith("!") || msg.endsWith(".") ? msg : msg + ".";
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, msg);
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_UPGRADE_SUCCEED, paramEventImpl);
		}
		
		/**
		 * Builds an upgrade failure event; an empty message becomes Language.Failed, then the same
		 * end-punctuation rule applies.
		 */
		private NMSClientEventImpl httpFailed(int agentId, String msg)
		{
			if (msg.length() == 0) msg = Language.Failed;
			msg = msg.endsWith("!") || msg.endsWith(".") ? msg : msg + ".";
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, msg);
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_UPGRADE_FAILED, paramEventImpl);
		}
		
		/**
		 * Uploads switch firmware, then follows the device through flashing and reboot. A redirect
		 * to the flashing page starts polling of the firmware status; after a fixed wait the login
		 * probe is repeated and the new version is read, giving a success message of the form
		 * "Version: old ➔ new".
		 */
		private NMSClientEventImpl upgradeR4Switch(NMSWebUpgradeDevice implDevice, String fileName)
		{
			String request="";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			// The only caller passes type 83, so this probe always runs on that path; it tries
			// once more after a 401.
			if(implDevice.deviceType == 83)
			{
				Vector<Integer> vtCode = new Vector<Integer>();
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
				if (vtCode.size() == 0)
					return httpFailed(implDevice.agentId, "404");
				else
				if (vtCode.get(0) == 401)
					return httpFailed(implDevice.agentId, Language.WrongUsernameOrPwd);
				else
				if (vtCode.get(0) != 200)
					return httpFailed(implDevice.agentId, "HTTP "+vtCode.get(0));
			}
			
			String http = implDevice.isHTTPS? "https://" : "http://";
			// Firmware goes to /config/firmware over the device's configured scheme.
			request = http + implDevice.agentIP + "/config/firmware";
			
			String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value 			
		    String newLine = "\r\n";
		    String errMsg = "";
		    MyConnection connection = null, connHTML = null;
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	if(implDevice.isHTTPS) HttpsURLConnection.setFollowRedirects(false);
		    	else HttpURLConnection.setFollowRedirects(false);
		    				    	
		    	connection.setRequestProperty("Host", implDevice.agentIP);
		    	connection.setRequestProperty("Referer", http + implDevice.agentIP + "/upload.htm");
	    		
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				connection.setRequestProperty("Authorization", "Basic "+account);
				
				if(implDevice.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);			    

				OutputStream output = connection.getOutputStream();
			    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
			    // The body has a single file part named firmware and no other fields.
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data; name=\"firmware\"; filename=\"" + fileName + "\"").append(newLine);
			    writer.append("Content-Type: application/octet-stream").append(newLine);
			    writer.append(newLine).flush();
			    
			    // The firmware bytes come from the shared request's paramFile and follow the
			    // flushed part header.
			    output.write(upgradeImpl.paramFile, 0, upgradeImpl.paramFile.length);
			    output.flush();         
			    writer.append(newLine).flush();
	            writer.append("--" + boundary + "--").append(newLine).flush();
	            output.close();
	            writer.close();
	            // A 301 or 302 leads to the flashing checks; a 200 means the device stayed on a
	            // page, whose alert text is returned as a failure.
	            int code = connection.getResponseCode();
			    if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)
			    {
        			String location = connection.getHeaderField("Location");
        			// The invalid-image page means the device refused the file.
        			if (location.equalsIgnoreCase("/upload_invalid.htm"))
        				return httpFailed(implDevice.agentId, "Invalid Image");
        			// Only the flashing page leads on to the status polling and reboot check.
        			if (location.equalsIgnoreCase("/upload_flashing.htm"))
        			{
        				MyConnection redirect = null;
        				try
        				{
        					// Polls up to sixty times, one second apart; a non-200 poll ends the
        					// upgrade as a failure with that code.
        					for (int i = 0; i < 60; i++)
        					{
        						redirect = new MyConnection(http + implDevice.agentIP + "/config/firmware_status");
        						redirect.setRequestProperty("If-Modified-Since", "0");
        						redirect.setRequestMethod("GET");
        						redirect.setRequestProperty("Authorization", "Basic "+account);
        						redirect.setRequestProperty("Referer", http + implDevice.agentIP + "/upload_flashing.htm");
        						int res = redirect.getResponseCode();
        						if (res != HttpURLConnection.HTTP_OK)
            						return httpFailed(implDevice.agentId, "HTTP "+res);
        						String line;
        						BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
        						// A first line starting with "idle", in any case, means flashing
        						// is over; a missing line or any other text keeps polling.
        						if ((line=brIn.readLine()) != null && line.toLowerCase().startsWith("idle"))
        							break;
        						brIn.close();
        						Thread.sleep(1000L); // every 1 second check
        					}
        				}
        				catch(Exception e){}
        				finally { if (redirect != null) redirect.disconnect(); }
        				// After the polling ends, whether by idle, by exhausting sixty polls or by
        				// an ignored exception, the code waits fifteen seconds for the device to
        				// answer again.
        				Thread.sleep(15000L);  // wait for the device to come back after flashing
        				Vector<Integer> vtCode = new Vector<Integer>();
        				// A failed probe after the wait is prefixed with "Reboot, " so the client
        				// can tell it from a failure before the upload.
        				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
        				if (vtCode.size() == 0)
        					return httpFailed(implDevice.agentId, "Reboot, 404");
        				else if (vtCode.get(0) == 401)
        					return httpFailed(implDevice.agentId, "Reboot, " + Language.WrongUsernameOrPwd);
        			    else if (vtCode.get(0) != 200)
        			    	return httpFailed(implDevice.agentId, "Reboot, HTTP "+vtCode.get(0));
        				// With old version 1.0 and a new version of 1.1 read from /stat/sys, the
        				// message becomes "Version: 1.0 ➔ 1.1" and httpOK adds the final period.
        				String msg = "Version: "+implDevice.oldVersion;
        				msg += " \u2794 " + getHttpVersion(http + implDevice.agentIP, account);
        				return httpOK(implDevice.agentId, msg);
        			}
        			
        			// Invalid URL
        			return httpFailed(implDevice.agentId, location);
        		}
        		
		    	// The alert text comes from the pre element with class alert, or "Error" if none
		    	// is found.
		    	if (code == HttpURLConnection.HTTP_OK)
		    		errMsg = getFRM220R4_WebAlertMsg(connection);
		    	else
	    			errMsg = connection.getResponseMessage();
	        }
	        catch(Exception e){ errMsg = e.toString(); }
	        finally
	        {
	        	if (connection != null) connection.disconnect();
	        	if (connHTML != null) connHTML.disconnect();
	        }
	        return httpFailed(implDevice.agentId, errMsg);
		}
		
		/**
		 * Uploads line card firmware for a card type and slot, then polls the upgrade status page
		 * until it no longer reports a transfer in progress. A final page starting with the
		 * upgrade result heading is restyled and returned as the success message; any other final
		 * text is a failure.
		 */
		private NMSClientEventImpl upgradeR4LineCard(NMSWebUpgradeDevice implDevice, String fileName)
		{
			String request = "";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());	// user:pwd
			
			if(implDevice.deviceType == 83)
			{
				Vector<Integer> vtCode = new Vector<Integer>();
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
				if (vtCode.size() == 0)
					return httpFailed(implDevice.agentId, "404");
				else
				if (vtCode.get(0) == 401)
					return httpFailed(implDevice.agentId, Language.WrongUsernameOrPwd);
				else
				if (vtCode.get(0) != 200)
					return httpFailed(implDevice.agentId, "HTTP "+vtCode.get(0));
			}
			
			String http = implDevice.isHTTPS? "https://" : "http://";
			request = http + implDevice.agentIP + "/config/card_fw_upload";
			
			String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value 			
		    String newLine = "\r\n";
		    String errMsg = "";
		    MyConnection connection = null, connHTML = null;
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	if(implDevice.isHTTPS) HttpsURLConnection.setFollowRedirects(false);
		    	else HttpURLConnection.setFollowRedirects(false);
		    				    	
		    	connection.setRequestProperty("Host", implDevice.agentIP);
		    	connection.setRequestProperty("Referer", http + implDevice.agentIP + "/nmc_fw_upload.htm");
	    		
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				connection.setRequestProperty("Authorization", "Basic "+account);
				
				if(implDevice.deviceType == 83)
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
				connection.setRequestProperty("Connection", "keep-alive");
				connection.setDoOutput(true);			    
				
				// Card type 1049 is sent as 0 and 1050 as 1; any other value falls back to the
				// initial 0.
				int cardType = 0;
				switch(implDevice.cardType)
				{
					case 1049:
						cardType = 0;
						break;				
					case 1050:
						cardType = 1;
						break;
				}
				
				// Slot 200 is sent as slot 0; every other slot number is sent as is.
				int slotId = (implDevice.slot == 200) ? 
											 0 : implDevice.slot;
				
				OutputStream output = connection.getOutputStream();
			    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
			    // Fields are card_type, slot_num, side_num fixed at "0", and the firmware file
			    // part, in that order.
			    writer.append("--" + boundary).append(newLine);
		        writer.append("Content-Disposition: form-data; name=\"card_type\"").append(newLine);
		        writer.append(newLine).append(""+cardType).append(newLine).flush();
		        writer.append("--" + boundary).append(newLine);
		        writer.append("Content-Disposition: form-data; name=\"slot_num\"").append(newLine);
		        writer.append(newLine).append(""+slotId).append(newLine).flush();
		        writer.append("--" + boundary).append(newLine);
		        writer.append("Content-Disposition: form-data; name=\"side_num\"").append(newLine);
		        writer.append(newLine).append("0").append(newLine).flush();
			    writer.append("--" + boundary).append(newLine);
			    writer.append("Content-Disposition: form-data; name=\"firmware\"; filename=\"" + fileName + "\"").append(newLine);
			    writer.append("Content-Type: application/octet-stream").append(newLine);
			    writer.append(newLine).flush();
			    
			    output.write(upgradeImpl.paramFile, 0, upgradeImpl.paramFile.length);
			    output.flush();         
			    writer.append(newLine).flush();
	            writer.append("--" + boundary + "--").append(newLine).flush();
	            output.close();
	            writer.close();
	            
	            // As in upgradeR4Switch, a redirect leads to status handling and a 200 returns the
	            // page alert as a failure.
	            int code = connection.getResponseCode();
			    if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP)
        		{
	            	String location = connection.getHeaderField("Location");
        			// Only the upgrading page starts polling; any other redirect target becomes
        			// the failure message.
        			if (location.equalsIgnoreCase("/nmc_upload_upgrading.htm"))
				    {
        				String result = "";
        				MyConnection redirect = null;
        				try
        				{	
        					// Up to six hundred polls three seconds apart, so the wait can last
        					// about thirty minutes plus request time.
        					for (int i = 0; i < 600; i++)
        					{
        						redirect = new MyConnection(http + implDevice.agentIP + "/config/upgrade_status");
        						redirect.setRequestMethod("GET");
        						redirect.setRequestProperty("Authorization", "Basic "+account);
        						redirect.setRequestProperty("Referer", http + implDevice.agentIP + "/nmc_upload_upgrading.htm");
        						int res = redirect.getResponseCode();
        						// A non-200 poll ends the upgrade as a failure with that status
        						// code.
        						if (res != HttpURLConnection.HTTP_OK)
        							return httpFailed(implDevice.agentId, "HTTP "+res);
        						// Each poll rebuilds the result from scratch, joining lines
        						// without separators up to the line holding the Exit button.
        						result = "";
        						String line;
        						BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
        						while ((line=brIn.readLine()) != null)
        							if (line.startsWith("<input type='button' value='Exit'")) break;
        							else result += line;
        						brIn.close();
        						// keep polling while the transfer is in progress
        						if (!result.startsWith("Transfering"))
        							break;
        						// A result starting with "Transfering" keeps polling; any other
        						// text, an empty one included, ends the loop with that text kept.
        						Thread.sleep(3000L);
        					}
        				}
        				catch(Exception e){}
        				finally { if (redirect != null) redirect.disconnect(); }
        				
        				// The result table is rewritten for display: label tags are removed, a
        				// missing bracket after the param_label class is added, and spacing in the
        				// slot header and Local cell changes.
        				if (result.startsWith("<h3>Upgrade Result</h3>"))
        				{
        					result = result.replace("<th>Slot</th>", "<th>Slot &nbsp &nbsp</th>");
        					result = result.replace("&nbsp Local &nbsp", "Local &nbsp");
        					result = result.replace("<td class='param_label'", "<td class='param_label'>");
        					result = result.replace("<label style='color:green;'>", "");
        					result = result.replace("<label style='color:red;'>",  "");
        					result = result.replace("<label>", "");
        					result = result.replace("</label>",  "");
        					
        					// Every "OK" in the table is wrapped in green and "Fail:1" to "Fail:3"
        					// in red; httpOK then passes the HTML on unchanged.
        					result = result.replace("OK", "<font style=\"color:green;\">OK</font>");
        					result = result.replace("Fail:1", "<font style=\"color:red;\">Fail:1</font>");
        					result = result.replace("Fail:2", "<font style=\"color:red;\">Fail:2</font>");
        					result = result.replace("Fail:3", "<font style=\"color:red;\">Fail:3</font>");
        					return httpOK(implDevice.agentId, result);
        				}
        				else
            				return httpFailed(implDevice.agentId, result);
        			}
        			
        			return httpFailed(implDevice.agentId, location);
        		}
        		
	            // A 200 means the device stayed on its upload page, and its alert text is reported
	            // as the failure.
	            if (code == HttpURLConnection.HTTP_OK)
        			errMsg = getFRM220R4_WebAlertMsg(connection);
	        	else
            		errMsg = connection.getResponseMessage();
	        }
	        catch(Exception e){ errMsg = e.toString(); }
	        finally
	        {
	        	if (connection != null) connection.disconnect();
	        	if (connHTML != null) connHTML.disconnect();
	        }
	        return httpFailed(implDevice.agentId, errMsg);
		}
	}
	
	/**
	 * Copies one slot's parameters to other slots or racks on the device itself, with no file
	 * transferred. copyParam starts one ThreadWebCopy per device; each thread picks a copy routine
	 * by device type and reports through this class's httpOK and httpFailed.
	 */
	private class ParamCopier
	{
		private NMSWebRequestImpl copyImpl;
		private int interval;
		
		public ParamCopier(NMSWebRequestImpl impl)
		{
			this.copyImpl = impl;
			// Zero seconds between thread starts when isAtOnce is set, five otherwise.
			this.interval = copyImpl.isAtOnce ? 0 : 5;
		}

		/**
		 * Starts the threads and returns without waiting for any copy to finish.
		 */
		private void copyParam()
		{
			for (NMSWebCopyDevice impl : copyImpl.devicesCopy)
			{
				new ThreadWebCopy(impl).start();
				try { Thread.sleep(interval*1000); }catch(InterruptedException ex){}
			}
		}

		private class ThreadWebCopy extends DaemonThread
		{
			NMSWebCopyDevice implDevice;
			
			public ThreadWebCopy(NMSWebCopyDevice impl)
			{
				super(SysParam.ThreadConfig.THREAD_SendWebCopy);
				
				this.implDevice = impl;
			}
			
			/**
			 * Runs the type-specific copy, then logs the action and sends the event to the
			 * requesting client.
			 */
			@Override
			public void run()
			{
				NMSClientEventImpl implResponse = null;
				switch(implDevice.deviceType)
				{
					case 40:
						implResponse = copyFRM220(implDevice);
						break;
						
					case 41:
						implResponse = copyFRM220A(implDevice);
						break;
					// Types 41 and 83 share copyFRM220A, which switches field names and result
					// URLs on the type internally.
					case 83:
						implResponse = copyFRM220A(implDevice);
						break;
					default:
						// Unknown device types fail with Language.Failed followed by a period.
						implResponse = httpFailed("", implDevice.agentId);
				}
				
				if (implResponse == null) return;
				NMSWebResponseImpl result = (NMSWebResponseImpl)implResponse.data;
				String content = Language.ClientActContentCodeNode.id +":"+ implDevice.agentId +","+ result.message;

				ServerFrame.getBroker().addUserActionLog(client.username, Language.ClientActCodeCopyParam.id, content);
				ServerFrame.getBroker().addClientEventTo(implResponse.type, result, client);
			}
		}
		
		/**
		 * Copies parameters through the goform copy form: probes and logs in on the source rack,
		 * checks that the source slot holds a card, posts source and destination as URL-encoded
		 * fields, and returns the alert text from the 302 target.
		 */
		private NMSClientEventImpl copyFRM220(NMSWebCopyDevice implDevice)
		{
			String request = "http://" + implDevice.agentIP + "/goform/copy_param_form";
			String urlParameters = "";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			// The auth probe targets the source rack, and its overview text is what the empty-slot
			// check reads.
			String nmcOverview = checkAuthOnOff_FRM220(implDevice.agentIP, implDevice.srcRack);
			boolean isAutnOn = false;

		// Authentication On
			if (nmcOverview.equals("401"))
			{
			// Authentication Login
				isAutnOn = true;
				nmcOverview = checkAuthLogin_FRM220(implDevice.agentIP, implDevice.srcRack, account);
				if (nmcOverview.equals("401"))
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
			}
			else
			if (nmcOverview.length() == 3)
				return httpFailed("HTTP "+nmcOverview, implDevice.agentId);
			
			// The form counts slots two lower than srcSlot, so source slot 4 is sent as copyslot
			// 2; that shifted value is also the index used for the empty check.
			int cpSlot = implDevice.srcSlot-2;			// copy slot
			int cpSide = implDevice.srcSide;			// copy side
			if(isEmptySlot_FRM220(nmcOverview, implDevice.srcRack, cpSide, cpSlot))
				return httpFailed(Language.Empty, implDevice.agentId);
	        	
			String card = "";
			// Destination location 1 sends the caller's destCards mask, 0 sends 600 zeros, and any
			// other value sends an empty mask.
			switch(implDevice.destLocation)
			{
				case 1:
					card = implDevice.destCards;
					break;
					
				case 0:
					for (int i=0; i<600; i++) card += "0";
					break;
			}
				
			// Destination rack and item are sent as given, while the source rack fills chasIDcopy,
			// copychas and the slot check.
			urlParameters = "chasIDcopy=" + implDevice.srcRack +
							 	"&languagecopy=0&pastecard=" + card + "%01&copychas=" + implDevice.srcRack +
				  				"&copyslot=" + cpSlot +
				  				"&copyside=" + cpSide +
				  				"&pasteitem=" + implDevice.destLocation +
				  				"&pastechas=" + implDevice.destRack;

			String errMsg = "";
			try
		    {
				HttpURLConnection connection = (HttpURLConnection)(new URL(request).openConnection());
			    connection.setInstanceFollowRedirects(false);
			    HttpURLConnection.setFollowRedirects(false);
			    connection.setRequestMethod("POST");
			    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			    connection.setRequestProperty("Content-Length", String.valueOf(urlParameters.getBytes().length));
			    connection.setDoOutput(true);
			    if (isAutnOn) connection.setRequestProperty("Authorization", "Basic "+account);
			    connection.getOutputStream().write(urlParameters.getBytes());
			    
			    // Only a 302 can lead to success; the redirect target is read for the alert
			    // function's message.
			    if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)
			    {
			    	String location = connection.getHeaderField("Location");
			    	HttpURLConnection redirect = (HttpURLConnection)(new URL(location).openConnection());
			    	redirect.setRequestProperty("Connection", "keep-alive");
			    	if (isAutnOn) redirect.setRequestProperty("Authorization", "Basic "+account);
			    	String result = getFRM220_WebAlertMsg(redirect);
			    	// The redirect is closed before the result is judged; an empty message falls
			    	// through to Language.Failed.
			    	redirect.disconnect();

			    	if (result.length() > 0)
			    	{
			    		connection.disconnect();
			    		return httpOK(result, implDevice.agentId);
			    	}
			    	else errMsg = "";
			    }
			    else errMsg = connection.getResponseMessage();
			    connection.disconnect();
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    
		    // Reached on a non-302, an empty alert, or an exception, whose toString becomes the
		    // message.
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Copies parameters through the /config copy page: type 83 must pass the login probe, a
		 * multipart form names the source slot and side and the destination choice, and after a
		 * 301 or 302 the result text is read from a follow-up page.
		 */
		private NMSClientEventImpl copyFRM220A(NMSWebCopyDevice implDevice)
		{
			String http = implDevice.isHTTPS? "https://" : "http://";
			String request = http + implDevice.agentIP + "/config/copy_parameter";
			String account = Base64.encodeBase64String((implDevice.webUserName + ":" + implDevice.webUserPwd).getBytes());
			
			if(implDevice.deviceType == 83)
			{
				Vector<Integer> vtCode = new Vector<Integer>();
				checkAuthLogin_R4(implDevice.isHTTPS, implDevice.deviceType, implDevice.agentIP, account, vtCode);
				if (vtCode.size() == 0)
					return httpFailed("404", implDevice.agentId);
				else if (vtCode.get(0) == 401)
					return httpFailed(Language.WrongUsernameOrPwd, implDevice.agentId);
			    else if (vtCode.get(0) != 200)
			    	return httpFailed("HTTP "+vtCode.get(0), implDevice.agentId);
			}
			
		    String boundary = Long.toHexString(System.currentTimeMillis());	// Just generate some unique random value            
		    String newLine = "\r\n";
		    String errMsg = "";
		    MyConnection connection = null, redirect = null, connHTML = null;
		    try
		    {
		    	connection = new MyConnection(request);
		    	connection.setInstanceFollowRedirects(false);
		    	if(implDevice.isHTTPS) HttpsURLConnection.setFollowRedirects(false);
		    	else HttpURLConnection.setFollowRedirects(false);
		    	
		    	connection.setRequestProperty("Host", implDevice.agentIP);
		    	if(implDevice.deviceType == 83)
		    	{
		    		connection.setRequestProperty("Referer", http + implDevice.agentIP + "/nmc_parameter_copy.htm");
					connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
		    	}
		    	else
		    		connection.setRequestProperty("Referer", http + implDevice.agentIP + "/parameter.htm");
					
		    	connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		    	connection.setRequestProperty("Authorization", "Basic "+account);
			    	
		    	connection.setRequestProperty("Connection", "keep-alive");
		    	connection.setDoOutput(true);			    
		    	OutputStream output = connection.getOutputStream();
		    	PrintWriter writer = new PrintWriter(new OutputStreamWriter(output), true);
		    	
		    	// Types other than 83 send tabNum "2" first, selecting the copy tab.
		    	if(implDevice.deviceType != 83)
				{
					writer.append("--" + boundary).append(newLine);
					writer.append("Content-Disposition: form-data;name=\"tabNum\"").append(newLine);
					writer.append(newLine).append("2").append(newLine).flush();
				}
		    	
		    	// The form counts slots one lower than srcSlot, so slot 3 is sent as 2.
		    	int slotId = implDevice.srcSlot-1;		// copy slot
				
			    writer.append("--" + boundary).append(newLine);
			    
			    // Type 83 expects camel-case copySlot, copySide and copyItem; other types expect
			    // lower case.
			    if (implDevice.deviceType == 83)
			    	writer.append("Content-Disposition: form-data;name=\"copySlot\"").append(newLine);
			    else
			    	writer.append("Content-Disposition: form-data;name=\"copyslot\"").append(newLine);
			    
			    writer.append(newLine).append(""+slotId).append(newLine).flush();
			    int sideId = implDevice.srcSide;
			    writer.append("--" + boundary).append(newLine);
			    
			    if (implDevice.deviceType == 83)
			    	writer.append("Content-Disposition: form-data;name=\"copySide\"").append(newLine);
			    else
			    	writer.append("Content-Disposition: form-data;name=\"copyside\"").append(newLine);
			    
			    writer.append(newLine).append(""+sideId).append(newLine).flush();
			    // Destination 0 copies to all items with copyitem "0"; destination 1 sends
			    // copyitem "1" plus one checkbox per id; other values send no destination field.
			    switch(implDevice.destLocation)
				{
					case 0: writeFRM220A_All_Same(writer, boundary, newLine, implDevice); break;
					case 1: writeFRM220A_Checked(writer, boundary, newLine, implDevice);  break;
				}
			    
	            // The body ends after the form fields; no file part is written.
	            writer.append("--" + boundary + "--").append(newLine).flush();
	            
	            // Closing the writer closes the underlying request stream, which must happen
	            // before the status is read.
	            writer.close();
	            
		    	int code = connection.getResponseCode();
				    
			    if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM)
				{
			    	String strUrl = "", refer = "";
			    	// Type 83 reads the fixed copy_parameter status URL with sid=-1; other types
			    	// append the Location path to the device address.
			    	if(implDevice.deviceType == 83)
			    	{
			    		strUrl = http + implDevice.agentIP + "/config/copy_parameter?sid=-1";
				    	refer = http + implDevice.agentIP + "/nmc_parameter_copy.htm";
			    	}
			    	else
			    	{
			    		String location = connection.getHeaderField("Location");
			    		strUrl = http + implDevice.agentIP + location;
				    	refer = http + implDevice.agentIP + "/parameter.htm";
			    	}
			    	
				    redirect = new MyConnection(strUrl);
					redirect.setRequestProperty("Referer", refer);
					redirect.setRequestProperty("Authorization", "Basic "+account);
					redirect.setRequestProperty("Connection", "keep-alive");
					if (implDevice.deviceType == 83)
						redirect.setRequestProperty("If-Modified-Since", "0");			    	
			    	// A non-200 from the result page fails with its response message.
			    	int res = redirect.getResponseCode();
			    	if (res == HttpURLConnection.HTTP_OK)
			    	{
			    		// Types other than 83 read the outcome from the hidden alert_msg field on
			    		// the parameter tab, just as the restore path does.
			    		if(implDevice.deviceType != 83)
			    		{
				    	connHTML = new MyConnection(http + implDevice.agentIP + "/config/parameter?tabNum=0");
				    	connHTML.setRequestProperty("Referer", http + implDevice.agentIP + "/parameter.htm");
						connHTML.setRequestProperty("Authorization", "Basic "+account);
						connHTML.setRequestProperty("Connection", "keep-alive");
				    	
				    	if(connHTML.getResponseCode() == HttpURLConnection.HTTP_OK)
				    	{
				    		String result = getFRM220A_WebAlertMsg(connHTML);
				    		if (result.length() > 0)
				    		{
				    			connHTML.disconnect();
				    			return httpOK(result, implDevice.agentId);
				    		}
				    		errMsg = "";
				    	}
				    	else
				    		errMsg = connHTML.getResponseMessage();
			    		}
			    		else
			    		{
			    			// Type 83 takes the first line of the redirect page as the result,
			    			// with the same fragment stripping as the restore and backup paths.
			    			try
			    			{
								BufferedReader brIn = new BufferedReader(new InputStreamReader(redirect.getInputStream()));
								String line = brIn.readLine();
								brIn.close();
								line = line.replace("0/", "");
								line = line.replace("1/", "");
								line = line.replace("22/", "");
								line = line.replace("23/", "");
								line = line.replace("24/", "");
								line = line.replace("25/", "");
								line = line.replace("26/", "");
								
								// The returned line becomes the success message as is, since this
								// class's httpOK adds no period.
								return httpOK(line, implDevice.agentId);
							}
							catch(Exception e){ return httpFailed(e.getMessage(), implDevice.agentId); }
			    		}
				    }
				    else
				    	errMsg = redirect.getResponseMessage();
				}
			    else
			    	errMsg = connection.getResponseMessage();
		    }
		    catch(Exception e){ errMsg = e.toString(); }
		    finally
		    {
		    	if (connection != null) connection.disconnect();
		    	if (redirect != null) redirect.disconnect();
		    	if (connHTML != null) connHTML.disconnect();
		    }
		    return httpFailed(errMsg, implDevice.agentId);
		}
		
		/**
		 * Sends only the item field with value "0", named copyItem for type 83 and copyitem
		 * otherwise.
		 */
		private void writeFRM220A_All_Same(PrintWriter writer, String boundary, String newLine,
				NMSWebCopyDevice implDevice)
		{
			writer.append("--" + boundary).append(newLine);
			if(implDevice.deviceType == 83)
				writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
			else
				writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
	    writer.append(newLine).append("0").append(newLine).flush();
		}
		
		/**
		 * Sends item "1" and then one checkbox field per destination id.
		 */
		private void writeFRM220A_Checked(PrintWriter writer, String boundary, String newLine,
				NMSWebCopyDevice implDevice)
		{
			writer.append("--" + boundary).append(newLine);
			if(implDevice.deviceType == 83)
				writer.append("Content-Disposition: form-data;name=\"copyItem\"").append(newLine);
			else
				writer.append("Content-Disposition: form-data;name=\"copyitem\"").append(newLine);
			writer.append(newLine).append("1").append(newLine).flush();
		
			// Ids 2 and 6 send cb2=2 and cb6=6; an empty id list sends only the item field.
			for (int id : implDevice.destCheckedIds)
			{
				writer.append("--" + boundary).append(newLine);
				writer.append("Content-Disposition: form-data;name=\"cb" + id + "\"").append(newLine);
				writer.append(newLine).append("" + id).append(newLine).flush();
			}
		}
		
		/**
		 * Builds a copy success event with the message unchanged, without the period the other job
		 * classes add.
		 */
		private NMSClientEventImpl httpOK(String msg, int agentId)
		{
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, msg);
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_COPY_SUCCEED, paramEventImpl);
		}
		
		/**
		 * Builds a copy failure event; an empty message becomes Language.Failed, then a period is
		 * added unless the message contains "!".
		 */
		private NMSClientEventImpl httpFailed(String msg, int agentId)
		{
			if (msg.length() == 0) msg = Language.Failed;
			NMSWebResponseImpl paramEventImpl = new NMSWebResponseImpl(agentId, 
						msg.contains("!") ? msg : msg + ".");
			return new NMSClientEventImpl(NMSClientEventImpl.TYPE.WEB_COPY_FAILED, paramEventImpl);
		}
	}

	
//--- private methods ----------------------------------------------------------------------------

	// returns the overview page, or the HTTP status code as text when it is not 200
	private String getFRM220Content(String ip, int rackId, String account) {
		// Fetches the overview page of a rack over plain HTTP, sending Basic auth only when
		// account is not null. The result is the body on 200, the status code as text otherwise,
		// e.g. "401", or an empty string if the request throws; callers treat a three-character
		// result as a status code.
		String ans = "";

		try {
			// Math.random makes each request URL distinct, so no cached copy of the overview is
			// reused.
			String request = "http://" + ip + "/request.asp?a=" + Math.random() 
			 				+ "&function=overView&chasID=" + rackId; 
			HttpURLConnection connHTML = (HttpURLConnection)(new URL(request).openConnection());
			if (account != null) connHTML.setRequestProperty("Authorization", "Basic "+account);
			int res = connHTML.getResponseCode();
			switch (res) {
			case HttpURLConnection.HTTP_OK:
				{
				BufferedReader brIn = new BufferedReader(new InputStreamReader(connHTML.getInputStream()));
				String line;
				// Lines are joined with no separator, so character positions in the result count
				// across line breaks, which is how isEmptySlot_FRM220 indexes it.
				while ((line=brIn.readLine()) != null)
					ans += line;
				brIn.close();
				}
				break;
			default:
				ans += res;
				break;
			} // switch (res)
		} catch (Exception e) {

		}

		return ans;
	}

	/**
	 * Fetches the device root page with a ten-second timeout, building the URL from the scheme
	 * flag and address; the status goes into vtCode.
	 */
	private String getIGSContent(boolean isHTTPS, int deviceType, String ip, String account, Vector<Integer> vtCode)
	{
		String web = (isHTTPS ? "https://" : "http://");
		web += ip + "/";
		return getIGSContent(deviceType, 10000, account, web, vtCode);
		
	}

	/**
	 * Sends a GET, records the status in vtCode when a list is given, and returns the joined body
	 * lines on 200 or an empty string otherwise. Exceptions are swallowed, so a connection failure
	 * leaves vtCode without any entry, which callers read as "404".
	 */
	private String getIGSContent(int deviceType, int timout, String account, String web, Vector<Integer> vtCode) {
		String ans = "";

		MyConnection connection = null;
		try
		{
			connection = new MyConnection(web);
			connection.setRequestMethod("GET");
			if (account != null) connection.setRequestProperty("Authorization", "Basic "+account);
			// Type 83 requests add the same Upgrade-Insecure-Requests header its other pages get.
			if(deviceType == 83)
		    {
				connection.setRequestProperty("Upgrade-Insecure-Requests", "1");
		    }

			connection.setConnectTimeout(timout);
			connection.setReadTimeout(timout);
	    
			int res = connection.getResponseCode();
			// The code is added before the body is read, so a later read error still leaves the
			// status in vtCode.
			if (vtCode != null) vtCode.add(res);
			switch (res) 
			{
	    		case HttpURLConnection.HTTP_OK:
		    	BufferedReader brIn = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		        String line;
				while ((line=brIn.readLine()) != null)
					ans += line;
				brIn.close();
					break;				
			}
		}
		catch(Exception e){}
	    finally { if (connection != null) connection.disconnect(); }
	    
		// Lines are concatenated without separators, so a status text spanning lines arrives as
		// one string.
		return ans;
	}

	
	/**
	 * Probe without credentials: the result is "401" when the device requires login.
	 */
	private String checkAuthOnOff_FRM220(String ip, int rackId) {
		return getFRM220Content(ip, rackId, null);
	}

	/**
	 * The same probe with credentials: a second "401" means the login failed.
	 */
	private String checkAuthLogin_FRM220(String ip, int rackId, String account) {
		return getFRM220Content(ip, rackId, account);
	}
	
	/**
	 * Probes the device root with Basic auth and leaves one status in vtCode; when the first
	 * answer is 401 the list is cleared and the request made once more, so vtCode holds the second
	 * answer in that case.
	 */
	private void checkAuthLogin_R4(boolean isHTTPS, int deviceType, String ip, String account, Vector<Integer> vtCode)
	{
		String web = (isHTTPS ? "https://" : "http://");
		web += ip + "/";
		
		getIGSContent(deviceType, 10000, account, web, vtCode);
	    // An empty list means the first request threw, and it is not retried.
	    if (vtCode.size() == 0) return;
	    // retry once when the first request is rejected as unauthorized
	    if (vtCode.get(0) == 401)
	    {
	    	vtCode.clear();
	    	getIGSContent(deviceType, 10000, account, web, vtCode);
	    }
	}
	
	/**
	 * Logs in through /log/in with URL-encoded username and password as query parameters. The
	 * result is the first Set-Cookie value starting with "AMSESSIONID=", or null when the status
	 * is not 303 or no such cookie is set; network errors propagate to the caller.
	 */
	private String checkConnection1(String host, int timeout, String username, String password)
	              throws Exception
	{
		HttpURLConnection conn = null;
		try
		{
			// With UTF-8 encoding, a password "a b" is sent as "a+b".
			conn = getConnection(String.format("%s/log/in?un=%s&pw=%s", host,
					URLEncoder.encode(username, "UTF-8"), URLEncoder.encode(password, "UTF-8")));
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			
			// Redirects are off, so the 303 from a successful login stays visible here.
			if (conn.getResponseCode() != 303) return null;
			Map<String, List<String>> fields = conn.getHeaderFields();
			if (!fields.containsKey("Set-Cookie")) return null;
			// Only the first matching cookie is returned, as the full header value.
			for (String value : fields.get("Set-Cookie"))
				if (value.startsWith("AMSESSIONID="))
					return value;
		}
		finally { if (conn != null) conn.disconnect(); }
		return null;
	}
	
	/**
	 * Sends an authenticated GET to the host root. The result is false only for a 401; every other
	 * status, errors such as 404 or 500 included, counts as reachable, and exceptions propagate.
	 */
	private boolean checkConnection(String host, int timeout, String authentication)
	throws Exception
	{
		HttpURLConnection conn = null;
		try
		{
			conn = getConnection(host + "/");
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Authorization", "Basic "+authentication);
			
			if (conn.getResponseCode() != HttpURLConnection.HTTP_UNAUTHORIZED)
				return true;
		}
		finally { if (conn != null) conn.disconnect(); }
	    
	    return false;
	}

	/**
	 * Reads the whole body as text, joining lines with "\n" and no trailing newline, so "DONE"
	 * followed by "x" becomes "DONE\nx"; read errors propagate.
	 */
	private String getResponseContent(HttpURLConnection connection)
		           throws Exception
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		StringBuffer buf = new StringBuffer();
		String line = null;
		while ((line=br.readLine()) != null)
			buf.append((buf.length() == 0 ? "" : "\n") + line);
		br.close();
		return new String(buf);
	}

	/**
	 * Returns the text between the first alert pre element and the next "<", e.g. a line holding
	 * the pre element around "Upload failed" yields "Upload failed"; with no such element or on a
	 * read error it returns "Error".
	 */
	private String getFRM220R4_WebAlertMsg(MyConnection conn) {
		String tag = "<pre class=\"alert\">";
		try {
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line=brIn.readLine()) != null) {
				if (line.contains(tag)) {
					// Cutting to the tag first and then past its ">" skips any attributes inside
					// the tag.
					line = line.substring(line.indexOf(tag));
					line = line.substring(line.indexOf(">")+1);
					line = line.substring(0, line.indexOf("<"));
					return line;
				}
			}
			brIn.close();
		}
		catch(Exception e){}
		// The default "Error" keeps the failure message non-empty when the page has no alert
		// element.
		return "Error";
	}

	
	/**
	 * Reads /stat/sys and returns its fourth "/"-separated field with "%20" turned into spaces, or
	 * null when the status is not 200, there are fewer than four fields, or the request fails.
	 */
	private String getHttpVersion(String httpIP, String account)
	{
	    MyConnection connection = null;
		try
		{
	    	int timeout = 10000;
			connection = new MyConnection(httpIP + "/stat/sys");
	    	connection.setRequestMethod("GET");
	    	connection.setRequestProperty("Authorization", "Basic "+account);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
		    int code = connection.getResponseCode();
	    
	    	if (code == HttpURLConnection.HTTP_OK)
	    	{
	    		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	    		StringBuffer message = new StringBuffer();
	    		String inputLine;
	    		while ((inputLine = br.readLine()) != null)
	    			message.append(inputLine).append("\r");
	    		br.close();
	    		// For a body "a/b/c/1.2%203/d" the fields are a, b, c, "1.2%203" and d, giving
	    		// "1.2 3".
	    		String[] elements = message.toString().split("/");
	        	if (elements.length >= 4)
	        		return elements[3].replace("%20", " ");
	    	}
	    }
		catch(SocketTimeoutException e){}
		catch(Exception e){ e.printStackTrace(); }
	    finally { if (connection != null) connection.disconnect(); }
	    
	    return null;	
	}

	/**
	 * Returns the value of the hidden alert_msg input up to its closing quote, or an empty string
	 * when the field is absent or the read fails.
	 */
	private String getFRM220A_WebAlertMsg(MyConnection conn) {
		String tag = "<input type='hidden' name='alert_msg' id='alert_msg' value='";
		try {
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line=brIn.readLine()) != null) {
				if (line.contains(tag)) {
					// The tag is removed wherever it occurs in the line, and text is kept up to
					// the first remaining quote, so a line starting with the tag and value "Saved"
					// yields "Saved".
					line = line.replace(tag, "");
					line = line.substring(0, line.indexOf("'"));
					return line;
				}
			}
			brIn.close();
		}
		catch(Exception e){}
		return "";
	}

	// reads the message from the line following "function alert_mesg()"
	private String getFRM220_WebAlertMsg(HttpURLConnection conn) {
		// Reads the message from the line after the one declaring the alert_mesg function:
		// "alert('Done');" yields "Done", a line without a quote yields Language.OK2, and a page
		// without the function yields an empty string.
		String func = "function alert_mesg()";
		boolean isOpen = false;
		try {
			BufferedReader brIn = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line=brIn.readLine()) != null) {
				if (line.contains(func)) {
					// The flag makes the next line, whatever it holds, the one that is parsed.
					isOpen = true;
				} else if (isOpen) {
					line = line.replace("alert('", "");
					int idx = line.indexOf("'");
					return (idx==-1 ? Language.OK2 : line.substring(0, idx));
				}
			}
			brIn.close();
		}
		catch(Exception e){}
		return "";
	}
	
	/**
	 * Reports whether a card position in the overview string holds "0". The position is rackId
	 * times 63 plus sideId times 21 plus the slot plus 2, so rack 1, side 0, slot 5 reads
	 * character 70; an index past the end raises an exception, which also counts as empty.
	 */
	private boolean isEmptySlot_FRM220(String status, int rackId, int sideId, int svSlot)
	{
		try
		{
			// The multipliers give each side 21 positions and each rack 63, with two leading
			// characters before the first slot.
			int index = rackId*63 + sideId*21 + svSlot + 2;
			String c = status.substring(index, index+1);
			return c.equals("0");
		}	
		catch(Exception e){ return true; }
	}

	/**
	 * Thin wrapper over one HttpURLConnection that picks HTTPS or HTTP from the URL and forwards
	 * the calls the routines use; every method declares Exception, so callers handle failures with
	 * one catch.
	 */
	private class MyConnection {
		private HttpURLConnection con;
		
		public MyConnection(String webUrl) throws Exception {
			// The connection is opened at construction, so a malformed URL throws here before any
			// header is set.
			openConnect(webUrl);
		}
		
		private void openConnect(String webUrl) throws Exception {
			// The scheme test ignores case, the same rule getConnection uses.
			if (webUrl.toLowerCase().startsWith("https")) {
				con = (HttpsURLConnection)(new URL(webUrl).openConnection());
				SSLContext sc = SSLContext.getInstance("TLS");
				sc.init(null, new TrustManager[] { new MyTrustManager() }, new SecureRandom());
				((HttpsURLConnection)con).setSSLSocketFactory(sc.getSocketFactory());
				((HttpsURLConnection)con).setHostnameVerifier(new MyHostnameVerifier());
			}
			else {
				con = (HttpURLConnection)(new URL(webUrl).openConnection());
			}
		}
		
		private void setRequestMethod(String method) throws Exception { con.setRequestMethod(method); }
		private void setRequestProperty(String key, String value) throws Exception { con.setRequestProperty(key, value); }
		private void setConnectTimeout(int time) throws Exception { con.setConnectTimeout(time); }
		private void setReadTimeout(int time) throws Exception { con.setReadTimeout(time); }
		private InputStream getInputStream() throws Exception { return con.getInputStream(); }
		private void disconnect() { con.disconnect(); }
		private void setInstanceFollowRedirects(boolean follow) throws Exception {
			con.setInstanceFollowRedirects(follow);
		}
		private void setDoOutput(boolean doOutput) throws Exception {
			con.setDoOutput(doOutput);
		}
		private OutputStream getOutputStream() throws Exception { return con.getOutputStream(); }
		private String getResponseMessage() throws Exception { return con.getResponseMessage(); }
		private String getHeaderField(String name) throws Exception { return con.getHeaderField(name); }
		private int getResponseCode() throws Exception {
			return con.getResponseCode();
		}
	}

	private class MyTrustManager implements X509TrustManager {
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {}
		public X509Certificate[] getAcceptedIssuers() { return null; }
	}
	private class MyHostnameVerifier implements HostnameVerifier {
		public boolean verify(String hostname, SSLSession session) { return true; }

	}
}
