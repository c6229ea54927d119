/*
 * Base GEF command carrying a transactional edit domain; the domain stays null until setEditDomain
 * is called.
 */
package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;

import org.eclipse.gef.commands.Command;

public class TransactionalCommand extends Command implements ITransactionalCommand {

    protected TransactionalEditDomain editDomain = null;

    public TransactionalCommand() {
        super();
    }

    /**
     * Sets the label only; the domain is still unset.
     */
    public TransactionalCommand(String label) {
        setLabel(label);
    }

    public TransactionalEditDomain getEditDomain() {
        return editDomain;
    }

    public void setEditDomain(TransactionalEditDomain editDomain) {
        this.editDomain = editDomain;
    }
}
