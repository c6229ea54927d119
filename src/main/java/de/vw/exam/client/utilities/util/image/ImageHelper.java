package de.vw.exam.client.utilities.util.image;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;

/**
 * Finds the images named by {@link ExamImageDescriptor}s.
 */
public final class ImageHelper {

	/**
	 * @return the descriptor of the image file, or null if the plug-in or the file cannot be found
	 */
	public static ImageDescriptor getImageDescriptor(ExamImageDescriptor image) {
		return ResourceLocator.imageDescriptorFromBundle(image.pluginId, image.path).orElse(null);
	}
}
