/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.calfacade.env;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.bedework.calfacade.configs.ConfigBase;
import org.bedework.calfacade.exc.CalFacadeException;

/**
 * The calendar options, read once from the class-path resource bedework-options.properties. An
 * application's configuration is the property set under prefix + application name, e.g.
 * org.bedework.app.TWAppts.appRoot=/ims/calendar. Each configuration is one shared object.
 */
public class CalOptionsFactory {
	public static final String RESOURCE = "/bedework-options.properties";

	private static Properties options;
	private static final Map<String, CalOptionsFactory> instances = new HashMap<String, CalOptionsFactory>();

	private final String prefix;
	private final Map<String, ConfigBase> appConfigs = new HashMap<String, ConfigBase>();

	private CalOptionsFactory(String prefix) {
		this.prefix = prefix;
	}

	public static synchronized CalOptionsFactory getOptions(String prefix, boolean debug) throws CalFacadeException {
		CalOptionsFactory opts = instances.get(prefix);
		if (opts == null) {
			opts = new CalOptionsFactory(prefix);
			instances.put(prefix, opts);
		}
		return opts;
	}

	/** @return the configuration of the named application */
	public synchronized Object getAppProperty(String name) throws CalFacadeException {
		ConfigBase conf = appConfigs.get(name);
		if (conf == null) {
			conf = new ConfigBase();
			conf.setAppRoot(getProperty(prefix + name + ".appRoot"));
			appConfigs.put(name, conf);
		}
		return conf;
	}

	/** @return the option of that full name, or null */
	static synchronized String getProperty(String name) throws CalFacadeException {
		if (options == null) {
			Properties p = new Properties();
			try {
				InputStream in = CalOptionsFactory.class.getResourceAsStream(RESOURCE);
				if (in != null) {
					try {
						p.load(in);
					} finally {
						in.close();
					}
				}
			} catch (java.io.IOException e) {
				throw new CalFacadeException(e);
			}
			options = p;
		}
		return options.getProperty(name);
	}
}
