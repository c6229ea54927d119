package de.vw.exam.client.common.editor.lock;

import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.rpc.api.exception.NonExistentElementException;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.swt.widgets.Display;

/**
 * The write locks of an editor's objects on the EXAM server. The first change asks for them, all under the holder
 * {@link #HOLDER}; a refused lock leaves the editor read-only and says why. The locks are given back by
 * {@link #releaseLocks()} and on {@link #dispose()}, and taken again periodically to keep them alive. The title and
 * tool tip of the editor show the lock state.
 */
public class LockSupport {

	/** the holder of this client's locks on the server */
	public static final String HOLDER = System.getProperty("user.name");

	private static final int REFRESH_MILLIS = 60000;

	private final List<LockedObjectTO> objectsToLock = new ArrayList<LockedObjectTO>();

	private final Set<String> lockedIds = new LinkedHashSet<String>();

	private final Runnable refresh = new Runnable() {

		public void run() {
			LockSupport.this.refreshLocks();
		}
	};

	private ILockingEditor editor;

	private LockedObjectTO root;

	private String refusal;

	private boolean disposed;

	/**
	 * The editor has (re)loaded its root object: a former refusal is forgotten.
	 */
	public void loaded(ILockingEditor editor, LockedObjectTO root) {
		this.refusal = null;
		this.updateTitle(editor, root);
	}

	/**
	 * @return whether the root may be changed: it is writable and no lock was refused
	 */
	public boolean isWritable() {
		return this.refusal == null && this.root != null && this.root.isWritable();
	}

	/**
	 * Asks for the locks of the objects the editor hands over in {@link ILockingEditor#getLocks()}, unless they are
	 * held already. If one is refused, none is kept and the editor becomes read-only.
	 */
	public void aquireLocksAtFirstChange(ILockingEditor editor, LockedObjectTO root) {
		this.editor = editor;
		this.root = root;
		if (!this.lockedIds.isEmpty() || !this.isWritable()) {
			return;
		}
		this.objectsToLock.clear();
		editor.getLocks();
		try {
			for (LockedObjectTO object : this.objectsToLock) {
				String id = ((ModelElementTO) object).getId();
				ExamServer.getDefault().lock(id, HOLDER);
				this.lockedIds.add(id);
			}
		} catch (ExamException e) {
			this.refuse(e);
		}
		this.updateTitle(editor, root);
	}

	public void addObjectToLock(LockedObjectTO object) {
		this.objectsToLock.add(object);
	}

	/**
	 * Gives all held locks back.
	 */
	public void releaseLocks() {
		this.unlockAll();
		this.updateTitle(this.editor, this.root);
	}

	/**
	 * @return whether the server holds another version of the root than the one it was loaded or saved with (or no
	 *         longer holds it)
	 */
	public boolean isReloadNeeded(LockedObjectTO root) {
		try {
			return ExamServer.getDefault().getVersion(((ModelElementTO) root).getId()) != root.getLockVersion();
		} catch (NonExistentElementException e) {
			return true;
		}
	}

	/**
	 * Shows the lock state in the editor's title and tool tip.
	 */
	public void updateTitle(ILockingEditor editor, LockedObjectTO root) {
		this.editor = editor;
		this.root = root;
		ExamElementEditorInput input = (ExamElementEditorInput) editor.getEditorInput();
		boolean writable = this.isWritable();
		boolean locked = !this.lockedIds.isEmpty();
		editor.setPartName(calculateName(input.getName(), writable, this.refusal, locked, null));
		String toolTip = calculateName(input.getFullname(), writable, this.refusal, locked, input.getType());
		input.setToolTipText(toolTip);
		editor.setTitleToolTip(toolTip);
	}

	/**
	 * @return the name with the lock state, e.g. "Relation Diagram Sample [locked]" or
	 *         "Sample [read-only: locked by someone]"
	 */
	public static String calculateName(String name, boolean writable, String reason, boolean locked, String type) {
		StringBuilder text = new StringBuilder();
		if (type != null) {
			text.append(type).append(' ');
		}
		text.append(name);
		if (locked) {
			text.append(" [locked]");
		}
		if (!writable) {
			text.append(" [read-only").append(reason == null ? "" : ": " + reason).append(']');
		}
		return text.toString();
	}

	/**
	 * Takes the held locks again every minute, so that the server keeps them.
	 */
	public void scheduleLockRefresh() {
		Display.getCurrent().timerExec(REFRESH_MILLIS, this.refresh);
	}

	public boolean hasDisposed() {
		return this.disposed;
	}

	/**
	 * Stops the refresh and gives all held locks back.
	 */
	public void dispose() {
		this.disposed = true;
		Display.getCurrent().timerExec(-1, this.refresh);
		this.unlockAll();
	}

	private void refreshLocks() {
		if (this.disposed) {
			return;
		}
		try {
			for (String id : this.lockedIds) {
				ExamServer.getDefault().lock(id, HOLDER);
			}
		} catch (ExamException e) {
			this.refuse(e);
			this.updateTitle(this.editor, this.root);
		}
		this.scheduleLockRefresh();
	}

	private void refuse(ExamException e) {
		this.unlockAll();
		this.refusal = e.getMessage();
		this.editor.setWritable(false);
		this.editor.getEditorSite().getActionBars().getStatusLineManager().setErrorMessage(this.refusal);
	}

	private void unlockAll() {
		for (String id : this.lockedIds) {
			ExamServer.getDefault().unlock(id, HOLDER);
		}
		this.lockedIds.clear();
	}
}
