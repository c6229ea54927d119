package de.vw.exam.client.common.properties.pages;

import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The tabbed properties page of the EXAM editors; its tabs and sections are those registered for the contributor's
 * id.
 */
public class ExamTabbedPropertySheetPage extends TabbedPropertySheetPage {

	public ExamTabbedPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		super(contributor);
	}
}
