// Stand-in for the net.model3 utility library, which no registry serves: only the members this project calls.
package net.model3.newfile;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/** A file path whose methods throw no checked exceptions. */
public class File {
	final java.io.File _file;

	public File(String path) {
		_file = new java.io.File(path);
	}

	public File(URL url) {
		try {
			_file = new java.io.File(url.toURI());
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException("not a file URL: " + url, e);
		}
	}

	public URL toURL() {
		try {
			return _file.toPath().toAbsolutePath().normalize().toUri().toURL();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	public java.io.File asFile() {
		return _file;
	}

	public boolean exists() {
		return _file.exists();
	}

	public String getCanonicalPath() {
		try {
			return _file.getCanonicalPath();
		} catch (IOException e) {
			return _file.getAbsolutePath();
		}
	}
}
