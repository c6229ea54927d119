package de.vw.exam.client.common.ui.browser;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.browser.BrowserElementTO;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

/**
 * Adapts the elements of the model browser to {@link IWorkbenchAdapter}: the label and icon of their kind
 * (e.g. the diagram palette's element entries). Where no art exists the icon is a blank placeholder.
 */
public class BrowserElementAdapterFactory implements IAdapterFactory {

	private static final ExamImageDescriptor ELEMENT_ICON = new ExamImageDescriptor(
			"de.vw.exam.client.common.diagram", "icons/blank.png");

	private static final IWorkbenchAdapter ADAPTER = new WorkbenchAdapter() {
		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			return ImageHelper.getImageDescriptor(ELEMENT_ICON);
		}

		@Override
		public String getLabel(Object object) {
			return EnumPresentation.getLabel(((BrowserElementTO) object).getType());
		}
	};

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		return adapterType.cast(ADAPTER);
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IWorkbenchAdapter.class };
	}
}
