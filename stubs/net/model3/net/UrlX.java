// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** A URL with its content at hand; equal when the URLs' texts are equal. */
public class UrlX {
	final URL _url;

	/** The project passes true; this stand-in ignores the flag and uses the URL as given. */
	public UrlX(URL url, boolean flag) {
		_url = url;
	}

	public boolean isFileProtocol() {
		return "file".equals(_url.getProtocol());
	}

	public URL asUrl() {
		return _url;
	}

	public byte[] getContentAsBytes() {
		try (InputStream in = _url.openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + _url, e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UrlX && _url.toExternalForm().equals(((UrlX)obj)._url.toExternalForm());
	}

	@Override
	public int hashCode() {
		return _url.toExternalForm().hashCode();
	}
}
