/*
 * Runs in-place editing of typed-id styled text on a diagram edit part, with an optional "[...]"
 * label that opens a value edit dialog. initCellEditor loads the initial text and saves it as an
 * expression. isDirty compares that saved expression with the current one. Cell editor hooks call
 * back into this manager to resize the control before each change, to pass on after-modify events
 * and to block the Delete key. A drop target lets model elements be dropped into the text. Global
 * actions are cleared while editing and restored in bringDown.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.ui.celleditor.TypedIdStyledTextCellEditor;
import de.vw.exam.client.common.ui.dialog.BaseValueEditDialog;
import de.vw.exam.client.common.ui.id.text.TypedIdStyledText;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * Direct edit manager for a {@link TypedIdStyledTextCellEditor}, optionally with a dialog option.
 *
 * @param <V> value type of the value edit dialog
 */
public abstract class TypedIdStyledTextDirectEditManager<V> extends DirectEditManager {

    @Override
    protected void bringDown() {
        // Global actions are restored before super.bringDown, so they come back even when tearing
        // down the editor throws; any exception is only printed.
        globalActionHandler.restoreGlobalActions();
        try {
            super.bringDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Style bits passed to the cell editor when createCellEditorOn builds it; SWT.MULTI unless a
     * constructor or setDefaultStyle changes it.
     */
    private int defaultStyle = SWT.MULTI;

    private final TypedIdStyledTextCellEditorLocator locator;

    private boolean dialogOption;
    /**
     * Model of the edit part, kept only when it is a ModelElementTO; it is given to the
     * dialog-option editor and to createArgumentValueEditDialog.
     */
    protected ModelElementTO entity = null;


    private CellEditorGlobalActionHandler globalActionHandler;

    /**
     * Expression saved right after the initial value is set; isDirty compares against it.
     */
    private ExamExpressionTO initDbText;

    public TypedIdStyledTextDirectEditManager(
            GraphicalEditPart source,
            int textStyle, boolean dialogOption) {

        // Delegation already stores dialogOption; textStyle is stored afterwards, and
        // createCellEditorOn reads it when the editor is built.
        this(source, new TypedIdStyledTextCellEditorLocator(source.getFigure()), dialogOption);
        this.defaultStyle = textStyle;
        this.dialogOption = dialogOption;
    }

    public TypedIdStyledTextDirectEditManager(
            GraphicalEditPart source,
            TypedIdStyledTextCellEditorLocator locator, boolean dialogOption) {
        super(source, TypedIdStyledTextCellEditor.class, locator);
        this.locator = locator;
        this.dialogOption = dialogOption;
    }

    @Override
    protected void initCellEditor() {

        // A new handler is made on each init; the actions it clears here are restored in
        // bringDown.
        globalActionHandler = new CellEditorGlobalActionHandler();

        globalActionHandler.clearGlobalActions();
        final TypedIdStyledText styledText =
                getCellEditor().getTypedIdStyledText();

        ExpandedReferencingStringTO dbText = getInitText();

        // The value is set before the snapshot is taken, so the saved expression is what the
        // widget holds after loading, not the raw dbText.
        getCellEditor().setValue(dbText);
        /**
         * Save the expressionTO from the dbText
         */
        initDbText = styledText.toExamExpressionTO();
    }

    @Override
    protected boolean isDirty() {
        // While the control exists and is not disposed, dirtiness means a changed expression;
        // otherwise the base class decides.
        if ((super.getCellEditor() != null) &&
                (getCellEditor().getControl() != null) &&
                (!getCellEditor().getControl().isDisposed())) {
            boolean dirty = !TypedIdUtil.equals(initDbText,
                    getCellEditor().getTypedIdStyledText().toExamExpressionTO());
            return dirty;
        } else {
            return super.isDirty();
        }
    }

    public void setDefaultStyle(int defaultStyle) {
        this.defaultStyle = defaultStyle;
    }

    public int getDefaultStyle() {
        return this.defaultStyle;
    }

    /**
     * In this method should be invoked after verifying the event and before executing the modification on the text.<br>
     * If you will calculate the new Size of StyledText then you must always calculate all needed informations
     * based on the given rule!
     *
     * @param event the veryfy event
     */
    protected void toDoBeforeModify(VerifyEvent event) {
        // A change that an earlier handler has already vetoed causes no resize.
        if (!event.doit) {
            return;
        }

        //Automatisches Resize Feld in der Darstellung
        //und Grösse anpassen
        final TypedIdStyledText styledText = getCellEditor().getTypedIdStyledText();
        String oldText = styledText.getUiText();

        // Builds the text as it will read after the change. For example, old "abc" with start 1,
        // end 2 and text "XY" gives "a" + "XY" + "c" = "aXYc".
        String leftText = oldText.substring(0, event.start);
        String rightText = oldText.substring(event.end, oldText.length());

        GC gc = new GC(styledText);
        Point size = gc.textExtent(leftText + event.text + rightText);
        gc.dispose();

        // A zero width (empty resulting text) keeps the raw extent. Otherwise the widget computes
        // its size for that width hint.
        if (size.x != 0) {
            size = styledText.computeSize(size.x, SWT.DEFAULT);
        }

        getCellEditor().getControl().setSize(size.x, size.y);
    }

    protected abstract void toDoAfterModified(ModifyEvent event);

    protected abstract ExpandedReferencingStringTO getInitText();

    @Override
    public TypedIdStyledTextCellEditor getCellEditor() {
        return (TypedIdStyledTextCellEditor) super.getCellEditor();
    }


    protected abstract BaseValueEditDialog<V> createArgumentValueEditDialog(ModelElementTO entity);


    @Override
    protected CellEditor createCellEditorOn(Composite composite) {

        TypedIdStyledTextCellEditor editor;
        // Both branches build an anonymous editor that forwards the verify and modify hooks to
        // this manager and vetoes the Delete key.
        if (dialogOption) {
            editor =
                    new TypedIdStyledTextWithDialogOptionCellEditor(composite, this.defaultStyle) {
                        @Override
                        protected void toDoBeforeModifiy(VerifyEvent e) {
                            super.toDoBeforeModifiy(e);
                            TypedIdStyledTextDirectEditManager.this.toDoBeforeModify(e);
                        }

                        @Override
                        protected void toDoAfterModify(ModifyEvent e) {
                            super.toDoAfterModify(e);
                            TypedIdStyledTextDirectEditManager.this.toDoAfterModified(e);
                        }

                        @Override
                        protected void handleKeyPressed(KeyEvent e) {
                            if (e.keyCode == SWT.DEL) {//Delete
                                e.doit = false;
                            }
                        }
                    };
            //Get the EditPart
            if (getEditPart().getModel() instanceof ModelElementTO) {
                entity = (ModelElementTO) getEditPart().getModel();
            }
            ((TypedIdStyledTextWithDialogOptionCellEditor) editor).setEntity(entity);

            ((TypedIdStyledTextWithDialogOptionCellEditor) editor).getDialogLbl().
                    addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseDown(MouseEvent e) {
                            //create a value dialog to set the Value and die Text
                            final BaseValueEditDialog<V> dialog =
                                    createArgumentValueEditDialog(entity);
                            // After the dialog closes, show() brings the direct edit back. A
                            // non-null result then replaces the displayed text.
                            dialog.open();

                            show();

                            if (dialog.returnObjectAfterClose() != null) {
                                getCellEditor().getTypedIdStyledText().
                                        setDisplayText(dialog.returnObjectAfterClose());
                            }
                        }
                    });
        } else {
            editor =
                    new TypedIdStyledTextCellEditor(composite, this.defaultStyle) {
                        @Override
                        protected void toDoBeforeModifiy(VerifyEvent e) {
                            super.toDoBeforeModifiy(e);
                            TypedIdStyledTextDirectEditManager.this.toDoBeforeModify(e);
                        }

                        @Override
                        protected void toDoAfterModify(ModifyEvent e) {
                            super.toDoAfterModify(e);
                            TypedIdStyledTextDirectEditManager.this.toDoAfterModified(e);
                        }

                        @Override
                        protected void handleKeyPressed(KeyEvent e) {
                            if (e.keyCode == SWT.DEL) {//Delete
                                e.doit = false;
                            }
                        }
                    };
        }

        TypedIdStyledText text = editor.getTypedIdStyledText();
        // Each new cell editor gets its own drop target on its text widget.
        createDropTarget(text);

        return editor;
    }


    @Override
    public void show() {
        try {
            // An SWTException, for example from a disposed widget, is swallowed, so calling show()
            // from the dialog label's listener does not fail.
            super.show();
        } catch (SWTException ignored) {
            //SWTException: Widget is disposed
        }
    }

    @Override
    public void commit() {
        super.commit();


    }

    protected DropTarget createDropTarget(TypedIdStyledText t) {
        final TypedIdStyledText targetText = t;
        DropTarget ret =
                new TypedIdDropTarget(targetText, DND.DROP_COPY) {
                    @Override
                    protected void doDragOver(DropTargetEvent event) {
                        TypedIdStyledTextDirectEditManager.this.doDragOver(event, targetText);

                        // After the subclass's drag-over handling, the selection is reset to
                        // offset 0.
                        getCellEditor().getTypedIdStyledText().setSelection(0);
                    }

                    @Override
                    protected void doDrop(DropTargetEvent event) {
                        TypedIdStyledTextDirectEditManager.this.doDrop(event, targetText);
                        // After a drop, the locator repositions the editor so it fits the inserted
                        // content.
                        getCellEditorLocator().relocate(getCellEditor());
                    }
                };

        return ret;
    }

    protected void doDragOver(DropTargetEvent event, TypedIdStyledText targetWidget) {
        // Every drag over this text is offered as a copy.
        event.detail = DND.DROP_COPY;
    }

    protected void doDrop(DropTargetEvent event, TypedIdStyledText targetWidget) {
        LocalSelectionTransfer transfer = LocalSelectionTransfer.getTransfer();
        IStructuredSelection sel = (IStructuredSelection) transfer.getSelection();
        // Only the first selected element is used, and only when it is a ModelElementTO; any other
        // selection drops nothing.
        if (sel.getFirstElement() instanceof ModelElementTO) {
            ModelElementTO first = (ModelElementTO) sel.getFirstElement();
            TypedIdUtil.dropSingleEntity(first, targetWidget, true);
        }
    }

    public CellEditorLocator getCellEditorLocator() {
        return locator;
    }
}
