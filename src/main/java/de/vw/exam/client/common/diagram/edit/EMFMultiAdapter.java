package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.utilities.util.datatypes.IdentitySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;

/**
 * Diese Implementation erlaubt ein elementTarget hinzuzufuegen.
 * Das Hinzufuegen eines elementTargets veraendert das primaryTarget nicht.
 */
public abstract class EMFMultiAdapter extends EMFAdapter {
	private final IdentitySet elementTargets = new IdentitySet();
	
	@Override
	public void setTarget(Notifier newTarget) {
		// The element check runs first, so a subclass must narrow isElementTarget, or every new
		// target is treated as an element. Adding an element target leaves the primary target
		// unchanged.
		if (isElementTarget(newTarget)) {
			elementTargets.add(newTarget);
		} else if (isPossiblePrimaryTarget(newTarget)) {
			// When the primary target changes, the old one's element adapters are removed and it
			// is unset before the new one is set up.
			if (this.getTarget() != null) {
				doUnsetPrimaryTarget();
				super.unsetTarget(this.getTarget());
			}
			doSetPrimaryTarget(newTarget);
			super.setTarget(newTarget);
		} else if (newTarget == null) {
			super.setTarget(null);
		}
	}
	
	protected abstract void doSetPrimaryTarget(Notifier newTarget);
	
	@Override	
	public void unsetTarget(Notifier oldTarget) {
		// Removing an element target leaves the primary alone. Removing the primary drops all
		// element adapters.
		if (elementTargets.contains(oldTarget)) {
			elementTargets.remove(oldTarget);
		} else if (oldTarget == this.getTarget()) {
			doUnsetPrimaryTarget();
			super.unsetTarget(oldTarget);
		}
	}
	
	protected void doUnsetPrimaryTarget() {
		if (!elementTargets.isEmpty()) {
			// Copies into a list first, so removeElementAdapter may change elementTargets while
			// the loop runs. Entries that are not Notifiers are skipped.
			List<Notifier> elements = new ArrayList<Notifier>();
			for (Object obj : elementTargets) {
				if (obj instanceof Notifier) {
					elements.add((Notifier) obj);
				}
			}
			for (Notifier element : elements) {
				removeElementAdapter(element);
			}
		}
	}
	
	@Override
	protected abstract void handleNotification(int evType, Object notifier, Notification msg);
	
	/**
	 * @param newTarget
	 * @return true wenn der uebergebene newTarget ein primaryTarget sein kann.
	 */
	protected abstract boolean isPossiblePrimaryTarget(Notifier newTarget);
	
	/**
	 * Wird in setTarget() vor isPossiblePrimaryTarget() abgefragt.
	 * 
	 * @param newTarget
	 * @return true wenn der uebergebene newTarget ein elementTarget ist.
	 */
	protected boolean isElementTarget(Notifier newTarget) {
		// By default anything other than the current primary target counts as an element target.
		if (newTarget != this.getTarget()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Die Implementation dieser Operation wird der Subklasse ueberlassen.
	 * 
	 * @param element
	 */
	protected void addElementAdapter(Notifier element) {
		// intentionally empty
	}
	
	/**
	 * entfernt den uebergebenen Adapter.
	 * Die Implementation dieser Operation wird der Subklasse ueberlassen.
	 * 
	 * @param element
	 */
	protected void removeElementAdapter(Notifier element) {
		// intentionally empty
	}
	
	/**
	 * Fuegt je nach Art der Aenderung Element-Adapter fuer die neuen Werte
	 * hinzu bzw. entfernt sie fuer die alten Werte.
	 * 
	 * @param evType
	 * @param msg
	 */
	protected void addRemoveElementAdapterFromContainerChange(int evType, Notification msg) {
		// New values get element adapters and old values lose them. The *_MANY events iterate
		// their collections, and all other event types are ignored.
		switch (evType) {
		case Notification.SET:
			addElementAdapter((Notifier) msg.getNewValue());
			break;
		case Notification.UNSET:
			removeElementAdapter((Notifier) msg.getOldValue());
			break;
		case Notification.ADD:
			addElementAdapter((Notifier) msg.getNewValue());
			break;
		case Notification.REMOVE:
			removeElementAdapter((Notifier) msg.getOldValue());
			break;
		case Notification.ADD_MANY:
			@SuppressWarnings("unchecked")
			Collection<Notifier> elements = (Collection<Notifier>) msg.getNewValue();
			for (Notifier element : elements) {
				addElementAdapter(element);
			}
			break;
		case Notification.REMOVE_MANY:
			@SuppressWarnings("unchecked")
			Collection<Notifier> toBeRemoved = (Collection<Notifier>) msg.getOldValue();
			for (Notifier element : toBeRemoved) {
				removeElementAdapter(element);
			}
		}
	}
	
}
