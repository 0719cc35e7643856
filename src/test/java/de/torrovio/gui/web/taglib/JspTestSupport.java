package de.torrovio.gui.web.taglib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Liest die Seiten, die der Jetty der Integrationstests (Beispiel und Testseiten) ausliefert.
 */
public abstract class JspTestSupport {
	static {
		// The cookie manager is set once for the whole JVM, so all requests share one session
		// until neueSitzung is called.
		neueSitzung();
	}

	/** Die folgenden Anfragen laufen in einer neuen Sitzung, wie in einem neuen Browser. */
	protected static void neueSitzung() {
		CookieHandler.setDefault(new CookieManager());
	}

	/** Liefert die Antwort als Text, auch bei einem Fehlerstatus. */
	protected static String get(String path) throws IOException {
		return new String(bytes(path, null), "UTF-8");
	}

	/** Sendet ein Formular und liefert die Antwort als Text. */
	protected static String post(String path, String data) throws IOException {
		return new String(bytes(path, data), "UTF-8");
	}

	protected static byte[] bytes(String path, String data) throws IOException {
		// The port of the test server comes from the system property "jetty.test.port".
		HttpURLConnection connection = (HttpURLConnection)new URL("http://localhost:" + System.getProperty("jetty.test.port") + path).openConnection();
		if(data != null) {
			// Writing a body turns the request into a POST. The data must already be URL-encoded
			// form data.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(data.getBytes("ISO-8859-1"));
			out.close();
		}
		// At status 400 and above getInputStream throws, so the error stream is read instead; this
		// keeps error pages readable.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for(int read; (read = in.read(buffer)) > 0;) {
			answer.write(buffer, 0, read);
		}
		in.close();
		return answer.toByteArray();
	}
}
