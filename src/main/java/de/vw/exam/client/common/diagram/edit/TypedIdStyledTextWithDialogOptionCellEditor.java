/*
 * A cell editor whose control is a borderless grid composite: a "[...]" label first, then the text
 * control built by the superclass. The label only gets its look here. Whoever uses the editor adds
 * a click listener to it through getDialogLbl. The entity field just stores a model element for
 * callers.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.ui.celleditor.TypedIdStyledTextCellEditor;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Typed id styled text cell editor with a label that opens a value edit dialog.
 */
public class TypedIdStyledTextWithDialogOptionCellEditor extends TypedIdStyledTextCellEditor {
    private ModelElementTO entity;

    public TypedIdStyledTextWithDialogOptionCellEditor(Composite parent) {
        super(parent);
    }

    public TypedIdStyledTextWithDialogOptionCellEditor(Composite parent, int style) {
        super(parent, style);
    }

    private static final Color BGR_COLOR = ColorConstants.white;

    private Label dialogLbl;


    @Override
    protected Control createControl(Composite parent) {
        // The returned composite, not the bare text, becomes the cell editor's control, so sizing
        // applies to the label and text together.
        Composite cellComposite = new Composite(parent, SWT.NONE);
        cellComposite.setLayoutData(
                new GridData(SWT.FILL, SWT.FILL, true, false));

        // Zero margins and spacing keep the label and text flush with the composite's edges.
        GridLayout gridLayout = new GridLayout(3, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.horizontalSpacing = 0;
        gridLayout.verticalSpacing = 0;
        cellComposite.setLayout(gridLayout);

        //Label zum Öffnen des Dialogs
        dialogLbl = new Label(cellComposite, SWT.BORDER);
        dialogLbl.setLayoutData(
                new GridData(SWT.FILL, SWT.FILL, false, false));

        dialogLbl.setText("[...]");
        dialogLbl.setBackground(ColorConstants.titleGradient);
        dialogLbl.setToolTipText("Click to open the Value EditDialog");

        super.createControl(cellComposite);

        //Setze die Default Werte
        text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        text.setBackground(BGR_COLOR);
        cellComposite.setBackground(BGR_COLOR);

        return cellComposite;
    }


    public Label getDialogLbl() {
        return dialogLbl;
    }

    public void setEntity(ModelElementTO entity) {
        this.entity = entity;
    }

    public ModelElementTO getEntity() {
        return entity;
    }
}
