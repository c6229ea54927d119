/*
 * Names images as a plug-in id and bundle path, which ImageHelper.getImageDescriptor turns into a
 * descriptor, or null if not found. All but WATCH_EXPRESSION name the same blank file, so those
 * look alike.
 */
package de.vw.exam.client.utilities.util.image;

/**
 * The images of the diagram actions. Where no art exists they show a blank placeholder.
 */
public final class ImageConstants {

	/**
	 * Bundle holding the blank file, used by every descriptor here except WATCH_EXPRESSION.
	 */
	private static final String PLUGIN_ID = "de.vw.exam.client.common.diagram";

	/**
	 * Changing this path changes every placeholder image at once.
	 */
	private static final String BLANK = "icons/blank.png";

	public static final ExamImageDescriptor AUTO_ZOOM = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor ZOOM_SELECTED = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	/**
	 * Comes from the Eclipse debug UI plug-in, so ImageHelper gives null for it if that plug-in is
	 * absent.
	 */
	public static final ExamImageDescriptor WATCH_EXPRESSION = new ExamImageDescriptor("org.eclipse.debug.ui",
			"icons/full/etool16/watch_exp.png");

	public static final ExamImageDescriptor POP_ALL = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_SUB = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_SUP = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_ASS = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_DPE = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_DPT = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_PMR = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_CLD = new ExamImageDescriptor(PLUGIN_ID, BLANK);

	public static final ExamImageDescriptor POP_CLG = new ExamImageDescriptor(PLUGIN_ID, BLANK);
}
