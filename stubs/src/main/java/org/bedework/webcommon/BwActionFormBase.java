/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.webcommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.bedework.calfacade.configs.ConfigBase;
import org.bedework.calfacade.env.CalEnvI;
import org.bedework.calsvci.CalSvcI;

/** The form of a calendar client session: its service, configuration, environment and errors. */
public class BwActionFormBase extends ActionForm {
	/** Error messages emitted during a request, as message key and value. */
	public static class MessageEmit implements Serializable {
		private final List<String> messages = new ArrayList<String>();

		public void emit(String key, Object value) {
			messages.add(key + ": " + value);
		}

		public void emit(Throwable t) {
			messages.add(String.valueOf(t));
		}

		public List<String> getMessages() {
			return messages;
		}
	}

	private CalSvcI svci;
	private ConfigBase config;
	private CalEnvI env;
	private boolean refreshNeeded;
	private final MessageEmit err = new MessageEmit();

	public void setCalSvcI(CalSvcI svci) {
		this.svci = svci;
	}

	public CalSvcI fetchSvci() {
		return svci;
	}

	public void setConfig(ConfigBase config) {
		this.config = config;
	}

	public ConfigBase getConfig() {
		return config;
	}

	public void assignEnv(CalEnvI env) {
		this.env = env;
	}

	public CalEnvI getEnv() {
		return env;
	}

	public void setRefreshNeeded(boolean refreshNeeded) {
		this.refreshNeeded = refreshNeeded;
	}

	public boolean getRefreshNeeded() {
		return refreshNeeded;
	}

	public MessageEmit getErr() {
		return err;
	}
}
