package de.vw.exam.client.common.properties.pages;

import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.Objects;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.osgi.framework.FrameworkUtil;

/**
 * Base of the property sections that show an object (the target) and, where the target is a model element, its
 * properties. A refresh shows the target in the widgets (or empties them) and makes them read-only as
 * {@link #isReadOnly()} says; it follows every change of the target. An edit in a widget added by
 * {@link #addWidget(Widget)} reaches {@link #synchWidgetsToModel(Widget)} when the widget loses the focus or Enter is
 * pressed.
 *
 * @param <P> type of the properties
 */
public abstract class AbstractElementPropertySection<P> extends AbstractPropertySection {

	/** The properties of the element. */
	protected P properties;

	private EObject target;

	private final Adapter targetListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			// the edit part of a target taken out of its diagram (being deleted) is shown no more
			Object shown = ((IStructuredSelection) getSelection()).getFirstElement();
			if (!notification.isTouch() && (!(shown instanceof EditPart) || ((EditPart) shown).isActive())) {
				refresh();
			}
		}
	};

	/**
	 * Sets the object shown by the section.
	 */
	protected void setTarget(EObject target) {
		if (this.target != null) {
			this.target.eAdapters().remove(targetListener);
		}
		this.target = target;
		if (target != null) {
			target.eAdapters().add(targetListener);
		}
		properties = createPropertiesTO();
	}

	/**
	 * @return the target, if it is a model element; null otherwise
	 */
	public ModelElementTO getElement() {
		return target instanceof ModelElementTO ? (ModelElementTO) target : null;
	}

	/**
	 * @return the properties of the element; none are held here
	 */
	protected P createPropertiesTO() {
		return null;
	}

	@Override
	public void refresh() {
		if (target == null) {
			synchNullToWidgets();
		} else {
			synchModelToWidgets();
		}
		enableDisableControls(isReadOnly());
	}

	/**
	 * Lets edits in the widget reach {@link #synchWidgetsToModel(Widget)}.
	 */
	protected void addWidget(Widget widget) {
		Listener listener = event -> {
			synchWidgetsToModel(event.widget);
			refresh();
		};
		widget.addListener(SWT.FocusOut, listener);
		widget.addListener(SWT.DefaultSelection, listener);
	}

	protected boolean isReadOnly() {
		return false;
	}

	protected abstract void synchModelToWidgets();

	protected abstract void synchNullToWidgets();

	protected abstract void enableDisableControls(boolean readOnly);

	/**
	 * Writes the widgets' values to the model.
	 *
	 * @param trigger the widget that was edited
	 * @return true, if the model was changed
	 */
	protected abstract boolean synchWidgetsToModel(Widget trigger);

	/**
	 * Adds an action to the form's tool bar that shows the help of the class (context
	 * "&lt;plug-in id&gt;.&lt;simple class name&gt;").
	 */
	protected void addHelpActionToToolBarManager(Form form, Class<?> type) {
		String contextId = FrameworkUtil.getBundle(type).getSymbolicName() + "." + type.getSimpleName();
		form.getToolBarManager().add(new Action("Help", PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_LCL_LINKTO_HELP)) {
			@Override
			public void run() {
				PlatformUI.getWorkbench().getHelpSystem().displayHelp(contextId);
			}
		});
	}

	protected static boolean isEquals(Object value1, Object value2) {
		return Objects.equals(value1, value2);
	}

	protected static String notNull(String value) {
		return value == null ? "" : value;
	}

	@Override
	public void dispose() {
		setTarget(null);
		super.dispose();
	}
}
