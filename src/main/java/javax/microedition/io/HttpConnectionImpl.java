/*
 * Adapts a java.net HttpURLConnection to the HttpConnection interface, opening it from a URL
 * string in the constructor. Mode bit 1 enables output, bit 2 enables input, and a flag adds a
 * 30-second connect timeout. Most methods forward straight to the connection. The URL-part getters
 * return null, or 80 for the port, when reading the URL throws. Streams are obtained through
 * connect() and then the stream getter, so the request method and properties must be set before a
 * stream is opened.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

//#condition android
public class HttpConnectionImpl implements HttpConnection {

	private HttpURLConnection connection;
	
	/**
	 * Exceptions from parsing or opening the URL are swallowed, and a URLConnection that is not
	 * HttpURLConnection is not kept. In either case the field stays null and the later calls on it
	 * throw NullPointerException.
	 */
	public HttpConnectionImpl(String name, int mode, boolean timeouts) {
		try {
			URL url = new URL(name);
			// This local shadows the field, which is assigned only after the instanceof check.
			URLConnection connection = url.openConnection();
			if (connection instanceof HttpURLConnection)
				this.connection = (HttpURLConnection)connection;
		} catch (Exception e) {
		}
		if (timeouts) {
			// 30000 ms is 30 seconds. It applies only to connecting; the read timeout is left
			// unchanged.
			connection.setConnectTimeout(30000);
		}
		// For example, mode 3 enables both output and input, while mode 1 enables output only.
		// HttpURLConnection already allows input by default, so mode 1 can still read the
		// response.
		if ((mode & 1) > 0) {
			connection.setDoOutput(true);
		}
		if ((mode & 2) > 0) {
			connection.setDoInput(true);
		}
	}
	
	@Override
	public void close() throws IOException {
		connection.disconnect();
	}

	@Override
	public long getDate() throws IOException {
		return this.connection.getDate();
	}

	@Override
	public String getEncoding() {
		return this.connection.getContentEncoding();
	}

	@Override
	public long getExpiration() throws IOException {
		return this.connection.getExpiration();
	}

	@Override
	public String getFile() {
		String ret = null;
		try {
			ret = this.connection.getURL().getFile();
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public String getHeaderField(int n) throws IOException {
		return connection.getHeaderField(n);
	}

	@Override
	public String getHeaderField(String name) throws IOException {
		return connection.getHeaderField(name);
	}

	@Override
	public long getHeaderFieldDate(String name, long def) throws IOException {
		return connection.getHeaderFieldDate(name, def);
	}

	@Override
	public int getHeaderFieldInt(String name, int def) throws IOException {
		return connection.getHeaderFieldInt(name, def);
	}

	@Override
	public String getHeaderFieldKey(int n) throws IOException {
		return connection.getHeaderFieldKey(n);
	}

	@Override
	public String getHost() {
		String ret = null;
		try {
			ret = this.connection.getURL().getHost();
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public long getLastModified() throws IOException {
		return this.connection.getLastModified();
	}

	@Override
	public long getLength() {
		return this.connection.getContentLength();
	}

	@Override
	public int getPort() {
		int ret = -1;
		try {
			ret = this.connection.getURL().getPort();
		} catch (Exception e) {
			ret = 80;
		}
		return ret;
	}

	@Override
	public String getProtocol() {
		String ret = null;
		try {
			ret = this.connection.getURL().getProtocol();
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public String getQuery() {
		String ret = null;
		try {
			ret = this.connection.getURL().getQuery();
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public String getRef() {
		String ret = null;
		try {
			ret = this.connection.getURL().getRef();
		} catch (Exception e) {
		}
		return ret;
	}

	@Override
	public String getRequestMethod() {
		return this.connection.getRequestMethod();
	}

	@Override
	public String getRequestProperty(String key) {
		return this.connection.getRequestProperty(key);
	}

	@Override
	public int getResponseCode() throws IOException {
		return this.connection.getResponseCode();
	}

	@Override
	public String getResponseMessage() throws IOException {
		return this.connection.getResponseMessage();
	}

	@Override
	public String getType() {
		return this.connection.getContentType();
	}

	@Override
	public String getURL() {
		// Unlike the other URL getters, this has no guard, so it throws if the connection is null.
		return this.connection.getURL().toString();
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	@Override
	public InputStream openInputStream() throws IOException {
		// connect() does nothing on an already connected HttpURLConnection. That lets both streams
		// be opened on the same connection.
		this.connection.connect();
		return this.connection.getInputStream();
	}

	@Override
	public OutputStream openOutputStream() throws IOException {
		this.connection.connect();
		return this.connection.getOutputStream();
	}

	@Override
	public void setRequestMethod(String method) throws IOException {
		this.connection.setRequestMethod(method);
	}

	@Override
	public void setRequestProperty(String key, String value) throws IOException {
		this.connection.setRequestProperty(key, value);
	}

}
