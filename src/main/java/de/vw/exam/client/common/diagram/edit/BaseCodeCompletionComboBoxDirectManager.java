/*
 * Runs a code-completion combo box as a GEF direct editor that an owning styled-text direct edit
 * manager opens, and writes its result back into that owner. createCellEditorOn builds the combo,
 * initCellEditor scales its font to the zoom and adds mouse and selection listeners, and show()
 * pre-filters the list with the start string. Each key release other than up or down calls
 * getNewItems, which asks the subclass's getItemsForDgm for candidates and fills the combo with
 * those starting with the typed text. commit() turns the combo content into completedCode, tears
 * the combo down, reopens the owner and pastes the converted code at the saved selection.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.utilities.util.util.FontTools;
import de.vw.exam.client.utilities.util.util.Util;
import de.vw.exam.shared.ws1.anyeditor.AbstractEditableWithCreateNextLocalIdTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.types.ExpandedReferencingStringTO;
import de.vw.exam.shared.ws1.types.TextFragmentTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public abstract class BaseCodeCompletionComboBoxDirectManager extends DirectEditManager {
	protected TypedIdStyledTextDirectEditManager<?> owner;
	protected AbstractEditableWithCreateNextLocalIdTO diagram;
	/**
	 * Maps a shown combo entry to the value committed when that entry is selected; getNewItems and
	 * commit() both clear it.
	 */
	protected HashMap<String,String> fullNameValues = new HashMap<String, String>();
	private String startUIString;
	private int style=0;
	/**
	 * Set while commit() runs, so a nested call returns at once.
	 */
	private boolean committing = false;
	/**
	 * Result of the last commit; commit() replaces null with an empty string before pasting it.
	 */
	private String completedCode = "";
	
	protected static final String SEPARATOR = " : ";
	protected CodeCompletionComboBoxCellEditor ce;
	private String items[];
	private Font scaledFont;
	protected final IFigure figure;
	private SelectionListener selectionListener;
	/**
	 * Caret range in the owner's text, restored by commit() before the completed code is pasted
	 * there.
	 */
	private Point selection;
	
	/**
	 * Compares only the part of each item before the first SEPARATOR, so the item "foo : Bar"
	 * matches the plain text "foo"; items without a separator are compared whole.
	 */
	protected static boolean containsPlainText(String plainTextValue, Set<String> itemSet) {
		for (String item : itemSet) {
			int index = item.indexOf(SEPARATOR);
			if (index > -1) {
				item = item.substring(0, index);
			}
			if (item.equals(plainTextValue)) {
				return true;
			}
		}
		return false;
	}
	
	public BaseCodeCompletionComboBoxDirectManager(
			GraphicalEditPart source,
			Class<? extends CodeCompletionComboBoxCellEditor> editorType, IFigure figure) {
		super(source, editorType,
				new CodeCompletionComboBoxCellEditorLocator(figure));
		this.figure = figure;
	}
	
	/**
	 * Uses CodeCompletionComboBoxCellEditor as the editor type; owner receives the result on
	 * commit.
	 */
	public BaseCodeCompletionComboBoxDirectManager(
			GraphicalEditPart source,
			IFigure figure,
			TypedIdStyledTextDirectEditManager<?> owner,
			AbstractEditableWithCreateNextLocalIdTO diagram) {
		this(source, CodeCompletionComboBoxCellEditor.class, figure);
		this.owner = owner;
		this.diagram = diagram;
	}
	
	@Override
	protected void initCellEditor() {
		final Combo combo = (Combo) getCellEditor().getControl();
		// Releasing the mouse clears the text selection in the combo, and a double click commits
		// the edit directly.
		combo.addMouseListener(new MouseListener() {
			
			@Override
			public void mouseUp(MouseEvent event) {
				combo.clearSelection();
			}
			
			@Override
			public void mouseDown(MouseEvent event) {
			}
			
			@Override
			public void mouseDoubleClick(MouseEvent event) {
				commit();
			}
		});
		
		// adjust the size of the font so that it depends on the zoom level
		this.scaledFont = figure.getFont();
		FontData data = scaledFont.getFontData()[0];
		// translateToAbsolute scales the height by the figure's zoom, so a 10-point font at 200%
		// zoom becomes 20 points; the scaled font is then taken from the FontTools registry by
		// name, height and style.
		Dimension fontSize = new Dimension(0, data.getHeight());
		figure.translateToAbsolute(fontSize);
		data.setHeight(fontSize.height);

		scaledFont = FontTools.getFontFromRegistry(data.getName(), data.getHeight(), data.getStyle());
		combo.setFont(scaledFont);
		
		
		// Choosing a list entry, by click or Enter, marks the editor dirty; commit() removes this
		// listener before the combo is disposed.
		this.selectionListener = new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				widgetSelected(event);
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				setDirty(true);
			}
		};
		combo.addSelectionListener(selectionListener);
			}

	@Override
	protected void bringDown() {
		// After the superclass teardown the combo editor is deactivated, disposed and cleared, so
		// getCellEditor() returns null from then on.
		super.bringDown();
		ce.deactivate();
		ce.dispose();
		ce = null;
	}
	
	public String[] getItems()
	{
		// Lazily replaces a missing array with an empty one, so callers never get null.
		if (items == null)
			items=new String[0];
		
		return items;
	}
	
	public void setItems(String[] theItems)
	{
		this.items = theItems;
	}

	
	public int getStyle() {
		return this.style;
	}
	
	public void setStyle(int style) {
		this.style=style;
	}
	
	protected CellEditor createCellEditorOn(Composite composite)
	{
		// ce is assigned only after this constructor returns, so if no cell editor exists yet
		// getNewItems yields a single empty entry; the real list is filled later by show() or by
		// key releases.
		ce = new CodeCompletionComboBoxCellEditor(
				composite, getNewItems((ExpandedReferencingStringTO) owner.getCellEditor().getValue()),
				SWT.SIMPLE, owner);
		ce.getControl().getShell().open();
		ce.getControl().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {
				// Arrow keys move through the list, so only other keys rebuild the suggestions
				// from the current text.
				if (e.keyCode != SWT.ARROW_UP && e.keyCode != SWT.ARROW_DOWN) {
					String[] newItems = getNewItems(((Combo) ce.getControl())
							.getText());
					setItems(newItems);
				}
			}
			
			@Override
			public void keyPressed(KeyEvent event) {
			}
			
		});
		// Focus goes to the combo and its text starts as the string given to setStartUIString.
		ce.setFocus();
		((Combo) ce.getControl()).setText(startUIString);
		return ce;
		
	}
	
	public void setStartUIString(String startString) {
		this.startUIString = startString;
	}

	@Override
	public void show() {
		super.show();
		// Only with a non-empty start string is the list filtered by the combo text, and the caret
		// is put after that string, e.g. "ab" gives the selection (2, 2).
		if (ce != null && !ce.combo.isDisposed() && 
				this.startUIString != null && !this.startUIString.isEmpty()) {
			setItems(getNewItems(((Combo) ce.getControl()).getText()));
			ce.combo.setSelection(new Point(startUIString.length(), startUIString.length()));
		}
	}
	
	@Override
	public ComboBoxCellEditor getCellEditor() {
		return ce;
	}	

	@Override
	protected boolean isDirty() {
		// While the combo exists, any non-empty text counts as dirty, independent of the flag set
		// by the selection listener.
		if (this.ce != null) {
			if (((Combo) ce.getControl()).getText() != null && 
					!((Combo) ce.getControl()).getText().isEmpty()) {
				return true;
			}
			return false;
		} else {
			return super.isDirty();
		}
	}
	
	@Override
	protected void commit() {
		if (this.committing) {
			return;
		}
		this.committing = true;
		try {
			// The finally block runs even if computing the code throws, so the combo is torn down
			// and the owner reopened in every case.
			eraseFeedback();
			calculateCompletedCode();
		} finally {
			if (completedCode == null) {
				completedCode = "";
			}
			// The listener must be removed before bringDown(), because bringDown() disposes the
			// combo and sets ce to null.
			ce.combo.removeSelectionListener(selectionListener);
			bringDown();
			this.committing = false;
			owner.show();
			// The owner's selection is restored first so that the pasted text lands at the range
			// saved with setSelection.
			owner.getCellEditor().getTypedIdStyledText().setSelection(selection);
			Set<TextFragmentTO> loaded = fillArgumentValues();
			// completedCode is converted with the fragments from fillArgumentValues and inserted
			// the same way as a paste.
			owner.getCellEditor().getTypedIdStyledText().handlePasteOrDrop(
					TypedIdUtil.convertDbTextToRefString(completedCode, loaded));
			// Afterwards the manager holds no cell editor and the name map is empty for the next
			// session.
			setCellEditor(null);
			fullNameValues.clear();
		}
	}
	
	protected void calculateCompletedCode() {
		// Returns without changing completedCode when the combo is empty.
		if (!isDirty()) {
			return;
		}
		Combo combo = (Combo) ce.getControl();
		String input = combo.getText();
		if (Util.isEmpty(input)) {
			return;
		}
		// With a list entry selected, the committed value is looked up in fullNameValues instead
		// of taking the shown text; a missing key yields null, which commit() turns into an empty
		// string.
		int idx = combo.getSelectionIndex();
		boolean selected = idx > -1;
		if (selected) {
			input = fullNameValues.get(combo.getText());
		}
		completedCode = input;
	}

	/**
	 * Supplies the text fragments TypedIdUtil needs to convert completedCode into the owner's
	 * reference string.
	 */
	protected abstract Set<TextFragmentTO> fillArgumentValues();

	public String getCompletedCode() {
		return completedCode;
	}

	public String[] getNewItems(ExpandedReferencingStringTO match) {
		return this.getNewItems(match == null ? null : match.getDisplayText());
	}
	
	/**
	 * Returns {""} without touching the combo when there is no cell editor.
	 */
	public String[] getNewItems(String match) {
		fullNameValues.clear();
		if (getCellEditor() == null) {
			return new String[]{""};
		}

		clearSuggestions();
		
		List<String> itemNames = new ArrayList<String>();
		
		itemNames = getItemsForDgm();
		
		if (itemNames != null) {
			Collections.sort(itemNames);
			
			String[] result = new String[itemNames.size()];
			String[] criteria = new String[itemNames.size()];
			itemNames.toArray(criteria);
			
			// Candidates are sorted and matched by case-insensitive prefix; for "ab", the items
			// ["Abc", "x"] give ["Abc", null]. Non-matching and null candidates leave a null slot,
			// so result keeps the candidates' length, and addItemsToCombo skips the nulls.
			int count = 0;
			boolean hasNoEntries = true;
			for (String s : criteria) {
				if (s == null) {
					count++;
					continue;
				}

				if (Util.isEmpty(match) || s.toLowerCase().startsWith(match.toLowerCase())) {
					result[count++] = s;
					hasNoEntries = false;
				} else {
					count++;
				}
			}
			
			// If nothing matches, the whole sorted candidate list is shown instead of an empty
			// one.
			if (!hasNoEntries) {
				hasNoEntries = true;
				addItemsToCombo(result);					
				return result;
			} else {
				addItemsToCombo(criteria);					
				return criteria;
			}
		} else {
			return new String[]{""};
		}
	}

	/**
	 * Text and caret are saved before removeAll() and restored afterwards, so rebuilding the list
	 * keeps what the user typed.
	 */
	private void clearSuggestions() {
		Combo suggestionsCombo = (Combo) getCellEditor().getControl();
		String txt = suggestionsCombo.getText();
		int caretPos = suggestionsCombo.getCaretPosition();
		suggestionsCombo.removeAll();
		suggestionsCombo.setText(txt);
		suggestionsCombo.setSelection(new Point(caretPos, caretPos));
	}
	
	private void addItemsToCombo(String[] values) {
		for (String value : values) {
			if (value != null) {
				((Combo) getCellEditor().getControl()).add(value);
			}
		}
	}
	
	/**
	 * Subclasses supply the unfiltered candidates; a null return makes getNewItems yield {""}.
	 */
	public abstract ArrayList<String> getItemsForDgm();
	
	public void setSelection(Point selection) {
		this.selection = selection;
	}
	
	public Point getSelection() {
		return this.selection;
	}

	public void setDiagram(AbstractNodeDiagramTO diagram) {
		this.diagram = diagram;
	}

}
