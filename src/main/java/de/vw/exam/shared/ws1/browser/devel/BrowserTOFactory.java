package de.vw.exam.shared.ws1.browser.devel;

import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;

public class BrowserTOFactory {

	private BrowserTOFactory() {
	}

	/** @return a new browser element of the kind */
	public static BrowserElementTO create(ElementKind kind) {
		BrowserElementTO element = new BrowserElementTO();
		element.setType(kind);
		return element;
	}
}
