package de.vw.exam.client.utilities.util.util;

import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * Fonts shared through the JFace font registry, which disposes them.
 */
public final class FontTools {

	/**
	 * @return the registry's font of the given name, height and style (SWT.NORMAL, SWT.BOLD, SWT.ITALIC)
	 */
	public static Font getFontFromRegistry(String name, int height, int style) {
		FontRegistry registry = JFaceResources.getFontRegistry();
		String key = name + "-" + height + "-" + style;
		if (!registry.hasValueFor(key)) {
			registry.put(key, new FontData[] { new FontData(name, height, style) });
		}
		return registry.get(key);
	}
}
