package de.vw.exam.client.utilities.util.image;

/**
 * Names an image file in a plug-in: the plug-in id and the file's path in the bundle.
 */
public class ExamImageDescriptor {

	final String pluginId;

	final String path;

	public ExamImageDescriptor(String pluginId, String path) {
		this.pluginId = pluginId;
		this.path = path;
	}
}
