// Stand-in for the SNMP API's HTTP gateway helper (com.adventnet.snmp.snmp2.ServletCommunication), written from its callers.
package com.adventnet.snmp.snmp2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Talks to an HTTP gateway: GET returns the response body, POST sends properties as a form.
 */
public class ServletCommunication
{
    URL url;

    public ServletCommunication(URL url)
    {
        this.url = url;
    }

    public InputStream sendGetMessage() throws IOException
    {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setUseCaches(false);
        return c.getInputStream();
    }

    public InputStream sendPostMessage(Properties props) throws IOException
    {
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(k, "UTF-8")).append('=').append(URLEncoder.encode(props.getProperty(k), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setUseCaches(false);
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream os = c.getOutputStream();
        os.write(sb.toString().getBytes("UTF-8"));
        os.close();
        return c.getInputStream();
    }
}
