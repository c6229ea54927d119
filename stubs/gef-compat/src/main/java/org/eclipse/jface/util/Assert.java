/*
 * Stand-in for org.eclipse.jface.util.Assert, which GEF 3.2 calls and Eclipse 4.30 no longer ships.
 * Part of the GEF 3.2 compatibility fragment (Fragment-Host: org.eclipse.gef).
 */
package org.eclipse.jface.util;

public final class Assert {

	private Assert() {
	}

	public static void isNotNull(Object object) {
		isNotNull(object, ""); //$NON-NLS-1$
	}

	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new IllegalArgumentException("null argument: " + message); //$NON-NLS-1$
		}
	}

	public static boolean isTrue(boolean expression) {
		return isTrue(expression, ""); //$NON-NLS-1$
	}

	public static boolean isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalStateException("assertion failed: " + message); //$NON-NLS-1$
		}
		return expression;
	}
}
