/*
 * Loads stylesheets from URLs or files through StylesheetParser and caches each result by URL, so
 * repeated loads of the same URL return the same instance. Sources loaded from files remember the
 * file's last-modified time. An optional repeating task, started by startStylesheetReloaderThread,
 * walks a snapshot of the cache; for each file whose timestamp changed it parses the file again
 * and swaps the new styles into the existing stylesheet object, so components holding that object
 * pick them up. Loads and the reloader share the concurrent cache map.
 */
package css;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import css.impl.StylesheetImpl;
import css.loader.StylesheetParser;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.model3.bean.ReflectionTool;
import net.model3.collections.ListX;
import net.model3.lang.ThreadScheduler;
import net.model3.lang.TimeDuration;
import net.model3.logging.Logger;
import net.model3.logging.LoggerHelper;
import net.model3.net.UrlX;
import net.model3.newfile.File;

/**
 * Loader for Stylesheet files. 
 * 
 *
 */
@Singleton
public class StylesheetLoader {
	
	@Inject private StylesheetLoader() {}
	
	/**
	 * Map of loaded stylesheet sources. Sources are cached by URL. The reloader copies it on its
	 * own thread while loads add to it.
	 */
	Map<UrlX, StylesheetSource> _loadedStylesheets = new ConcurrentHashMap<UrlX, StylesheetSource>();
	
	@Inject Injector _injector;
	
	Binding _binding = new Binding();
    GroovyShell _shell = new GroovyShell(_binding);
    Runnable _reloaderRunnable;
	ReflectionTool _reflectionTool = new ReflectionTool(false);
    
    public Stylesheet load(URL stylesheetUrl) {
        return load(new UrlX(stylesheetUrl, true));
	}
	
    public Stylesheet load(File absolutePathToStyleSheet) {
        return load(absolutePathToStyleSheet.toURL());
	}
	
	/**
	 * File URLs go through loadImpl, which wraps any parse failure in a RuntimeException naming
	 * the file; other URLs are parsed directly and their failures propagate as thrown.
	 */
	public Stylesheet load(UrlX urlx) {
		StylesheetSource source = _loadedStylesheets.get(urlx);
		if (source == null) {
			StylesheetImpl sheetImpl;
			if (urlx.isFileProtocol())
				sheetImpl = loadImpl(new File(urlx.asUrl()));
		    else 
		        sheetImpl = new StylesheetParser().parse(urlx);
			source = new StylesheetSource(urlx, sheetImpl);
			_loadedStylesheets.put(urlx, source);
		}
		return source._stylesheet;
	}
	
	/**
	 * Any exception from parsing becomes a RuntimeException with the canonical path;
	 * reloadIfChanged catches it so that a broken edit keeps the previously loaded styles.
	 */
	StylesheetImpl loadImpl(File absolutePathName) {
		try {
			LoggerHelper.getLogger().debug("loading stylesheet {}", absolutePathName.getCanonicalPath());
			StylesheetImpl sheetImpl = new StylesheetParser().parse(absolutePathName);
			LoggerHelper.getLogger().debug("completed loading stylesheet {}", absolutePathName.getCanonicalPath());
			return sheetImpl;
		} catch (Exception e) {
			throw new RuntimeException("loading of stylesheet " + absolutePathName.getCanonicalPath() + " failed.", e);
		}
	}
	
	/**
	 * Pairs a cached stylesheet with its origin. _file and _lastModified are set only for file
	 * URLs, and hasChanges tests the protocol before touching _file, so other sources are never
	 * reloaded.
	 */
	class StylesheetSource {
		final Logger logger = LoggerHelper.getLogger();
		UrlX _url;
		long _lastModified;
		
		StylesheetImpl _stylesheet;
		File _file;
		
		private StylesheetSource(UrlX urlx, StylesheetImpl sheetImpl) {
			_url = urlx;
			_stylesheet = sheetImpl;
			if (_url.isFileProtocol()) {
				_file = new File(urlx.asUrl());
				_lastModified = _file.asFile().lastModified();
			}
		}

		boolean hasChanges() {
			if (!_url.isFileProtocol()) return false;
			if (!_file.exists()) return false;
			// Any difference in timestamp counts as a change, earlier or later; a file deleted
			// since loading returns false above and keeps its old styles.
			if (_lastModified == _file.asFile().lastModified()) return false;
			return true;
		}
		
		/**
		 * Reload this stylesheet if changes detected
		 */
		void reloadIfChanged() {
			if (!hasChanges()) return;
            logger.debug("starting reload of {}", _file.getCanonicalPath());
			// The new timestamp is recorded before parsing, so a file that fails to parse is not
			// retried until it is modified again.
			_lastModified = _file.asFile().lastModified();
			try {
				Stylesheet stylesheet = loadImpl(_file);
				// The styles are reset on the existing StylesheetImpl instead of replacing the
				// cache entry, so every holder of that object sees the new styles.
				_stylesheet.resetStyles(stylesheet.getStyles()); // reset the styles of the existing stylesheet to get a hot-swap effect
			} catch (Exception e) {
				LoggerHelper.getLogger().error("error reloading stylesheet {} will continue to use previous version", _file.getCanonicalPath(), e);
			}
            logger.debug("completed reload of {}", _file.getCanonicalPath());
		}
	}
	
	/**
	 * Enable a thread that periodically tests for changes in the stylesheets and reloads them
	 * @param interval
	 */
    public void startStylesheetReloaderThread(TimeDuration interval) {
        // Later calls return here without scheduling anything, so the interval given on the first
        // call stays in effect.
        if (_reloaderRunnable != null) return;
        
        _reloaderRunnable = new Runnable() {
            @Override
            public void run() {
                // Iterates a copy of the cache values, so loads that add entries during a pass do
                // not disturb this iteration.
                for (StylesheetSource source : ListX.create(_loadedStylesheets.values())) {
                    source.reloadIfChanged();
                }
            }
        };
        // schedule a repeating task that will detect modifications to css files and reload them
        _injector.getInstance(ThreadScheduler.class).scheduleRepeating("StyleSheetReloader", interval, _reloaderRunnable);
    }


	public ReflectionTool getReflectionTool() {
		return _reflectionTool;
	}
}
