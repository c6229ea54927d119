package de.vw.exam.client.utilities.util.editor;

import org.eclipse.ui.IPartListener;

/**
 * A part that, as a part listener of its page, switches to its preferred perspective when it is brought to top.
 */
public interface IPerspectiveSwitchListener extends IPartListener {

	/**
	 * @return the id of the perspective this part wants to be shown in
	 */
	String getPreferredPerspectiveId();

	/**
	 * Registers this listener with the page, so the perspective is switched.
	 */
	void activateSwitching();

	/**
	 * Removes this listener from the page, so the perspective is no longer switched.
	 */
	void deactivateSwitching();
}
