/*
 * Splits each EMF notification into its event type and notifier and passes both, with the
 * notification itself, to the subclass's handleNotification.
 */
package de.vw.exam.client.common.diagram.edit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

public abstract class EMFAdapter extends AdapterImpl {
	
	/**
	 * Leitet die Benachrichtigung an die Schablonenmethode
	 * handleNotification() weiter.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		int evType = notification.getEventType();
		Object notifier = notification.getNotifier();
		handleNotification(evType, notifier, notification);		
	}
	
	protected abstract void handleNotification(int evType, Object notifier, Notification msg);
	
}
