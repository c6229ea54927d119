package de.vw.exam.client.utilities.util.log;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.FrameworkUtil;

/**
 * Entry to the logging and tracing of a class: the logger writes to the Eclipse log of the class's plug-in,
 * the tracer answers from the plug-in's Eclipse debug options (the .options keys "&lt;plugin id&gt;/debug...").
 */
public final class Log {

	/**
	 * @return the logger of the class of the given object
	 */
	public static Logger logger(Object object) {
		return logger(object.getClass());
	}

	/**
	 * @return the logger of the given class
	 */
	public static Logger logger(Class<?> type) {
		return new Logger(type);
	}

	/**
	 * @return the tracer of the class of the given object
	 */
	public static Tracer tracer(Object object) {
		return tracer(object.getClass());
	}

	/**
	 * @return the tracer of the given class
	 */
	public static Tracer tracer(Class<?> type) {
		return new Tracer(FrameworkUtil.getBundle(type).getSymbolicName());
	}

	/**
	 * Writes messages of one class to the Eclipse log of its plug-in.
	 */
	public static final class Logger {

		private final ILog log;

		private final String prefix;

		Logger(Class<?> type) {
			this.log = Platform.getLog(type);
			this.prefix = type.getName() + ": ";
		}

		/**
		 * Logs a debug message; callers ask their tracer first.
		 */
		public void debug(String message) {
			this.log.info(this.prefix + "DEBUG " + message);
		}

		public void info(String message, Throwable throwable) {
			this.log.info(this.prefix + message, throwable);
		}

		public void error(String message, Throwable throwable) {
			this.log.error(this.prefix + message, throwable);
		}

		/**
		 * Logs an error with its message lines.
		 */
		public void error(Throwable throwable, String[] messages) {
			this.error(String.join("\n", messages), throwable);
		}
	}

	/**
	 * Answers which traces of a plug-in are on, from its Eclipse debug options.
	 */
	public static final class Tracer {

		private final String pluginId;

		Tracer(String pluginId) {
			this.pluginId = pluginId;
		}

		/**
		 * @return true, if the platform runs in debug mode and the option "&lt;plugin id&gt;/debug" is true
		 */
		public boolean isPluginInDebugMode() {
			return Platform.inDebugMode() && this.isEnabled("/debug");
		}

		/**
		 * @return true, if debug messages are to be written (the plug-in is in debug mode)
		 */
		public boolean isDebug() {
			return this.isPluginInDebugMode();
		}

		/**
		 * @return true, unless the option "&lt;plugin id&gt;/debug/error" is false
		 */
		public boolean isError() {
			return !"false".equalsIgnoreCase(Platform.getDebugOption(this.pluginId + "/debug/error"));
		}

		/**
		 * @param option the option below the plug-in id, e.g. "/debug/TraceDiagramDetail"
		 * @return true, if the debug option is true
		 */
		public boolean isEnabled(String option) {
			return Platform.getDebugBoolean(this.pluginId + option);
		}
	}
}
