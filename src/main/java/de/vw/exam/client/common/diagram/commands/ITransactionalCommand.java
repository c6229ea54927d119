/*
 * Contract for commands that carry the transactional edit domain they run in, with getter and
 * setter.
 */
package de.vw.exam.client.common.diagram.commands;

import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;

/**
 * Implemented by TransactionalCommand, whose field stays null until the setter is called.
 */
public interface ITransactionalCommand {

    public TransactionalEditDomain getEditDomain();
    
    public void setEditDomain(TransactionalEditDomain domain);
}
