/*
 * Checks deleting and isolating a symbol, and undoing the creation of a link, on a small relation
 * diagram built afresh for each test. Symbol a takes part in five links. An adapter on each link
 * records the order in which the links first change, so a test can check which link a command
 * touched first. assertDetached and assertRestored compare the model with the links and ends
 * recorded at set-up.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.diagram.commands.DeleteSymbolCommand;
import de.vw.exam.client.common.diagram.editor.TransactionalEditDomain;
import de.vw.exam.client.common.diagram.isolate.commands.IsolateSymbolCommand;
import de.vw.exam.client.diagram.example.CreateRelationCommand;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.gef.commands.CompoundCommand;
import org.junit.Before;
import org.junit.Test;

/**
 * Deleting a symbol with its links and a link, and undoing it: DeleteSymbolCommand and the isolate commands.
 */
public class DeleteRulesTest {

	private final RDRelationDiagramCTO diagram = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();

	/**
	 * The edit domain keeps the list of isolated objects that the isolate tests read.
	 */
	private final TransactionalEditDomain domain = new TransactionalEditDomain(null);

	private RDRefNodeTO a;

	private RDEdgeTO noteLink;

	/** the links of symbol a, each with its ends */
	private final List<List<Object>> links = new ArrayList<List<Object>>();

	/** the links in the order of their first change */
	private final List<Object> changed = new ArrayList<Object>();

	/**
	 * Symbol a has four relations with the symbols b, c and d, and a note linked to it.
	 */
	@Before
	public void setUp() {
		// The order of creation fixes the list indexes: a is 0, b is 1, c is 2, d is 3 and the
		// note is 4, which the link test relies on.
		a = CommandRulesTest.node(diagram);
		RDRefNodeTO b = CommandRulesTest.node(diagram);
		RDRefNodeTO c = CommandRulesTest.node(diagram);
		RDRefNodeTO d = CommandRulesTest.node(diagram);
		// A link without a kind, from the note to a, is a note link.
		noteLink = CommandRulesTest.edge(CommandRulesTest.node(diagram, RelationDiagramMeta.FACTORY.createRDCommentTO()),
				a, null);
		// The note link is third in this list, so it comes first in the change order only if the
		// command takes it first.
		for (RDEdgeTO link : Arrays.asList(CommandRulesTest.edge(a, b, RelationshipKind.ASSOCIATION),
				CommandRulesTest.edge(a, c, RelationshipKind.DEPENDENCY), noteLink,
				CommandRulesTest.edge(b, a, RelationshipKind.GENERALIZATION),
				CommandRulesTest.edge(d, a, RelationshipKind.ASSOCIATION))) {
			links.add(Arrays.asList(link, link.getFromNode(), link.getToNode()));
			// Only the first notification from a link adds it, so changed holds each link once, in
			// the order of its first change.
			link.eAdapters().add(new AdapterImpl() {
				@Override
				public void notifyChanged(Notification msg) {
					if (!changed.contains(msg.getNotifier())) {
						changed.add(msg.getNotifier());
					}
				}
			});
		}
	}

	private void assertDetached() {
		assertFalse(diagram.getNodes().contains(a));
		for (List<Object> link : links) {
			// Both ends are cleared, including the end that is not a.
			assertNull(((RDEdgeTO) link.get(0)).getFromNode());
			assertNull(((RDEdgeTO) link.get(0)).getToNode());
		}
	}

	private void assertRestored() {
		assertTrue(diagram.getNodes().contains(a));
		for (List<Object> link : links) {
			RDEdgeTO edge = (RDEdgeTO) link.get(0);
			// Each link must have the same ends as at set-up, compared as the list of link, source
			// and target.
			assertEquals(link, Arrays.asList(edge, edge.getFromNode(), edge.getToNode()));
		}
	}

	/** The command keeps the links in a hash map: a note link not taken first shows four times in five. */
	@Test
	public void deleteSymbolDetachesNoteLinksFirstAndUndoRestoresTheLinks() {
		DeleteSymbolCommand command = new DeleteSymbolCommand(a);
		command.execute();
		assertDetached();
		// The note link must be the first link the command changes.
		assertSame(noteLink, changed.get(0));
		command.undo();
		assertRestored();
	}

	@Test
	public void isolateSymbolWithItsLinksUndoAndRedo() {
		IsolateSymbolCommand command = new IsolateSymbolCommand(a);
		command.setEditDomain(domain);
		command.execute();
		assertDetached();
		// Five links plus one more entry, six isolated objects in all.
		assertEquals(links.size() + 1, domain.getIsolateds().size());
		command.undo();
		assertRestored();
		assertTrue(domain.getIsolateds().isEmpty());
		command.redo();
		assertDetached();
		assertEquals(links.size() + 1, domain.getIsolateds().size());
	}

	@Test
	public void isolateInNestedCompoundCommandsGetsTheEditDomainFromTheCommandStack() {
		// No edit domain is set on the command here; it has to come from the command stack that
		// runs the outer compound.
		CompoundCommand inner = new CompoundCommand();
		inner.add(new IsolateSymbolCommand(a));
		CompoundCommand outer = new CompoundCommand();
		outer.add(inner);
		domain.getCommandStack().execute(outer);
		assertDetached();
		assertEquals(links.size() + 1, domain.getIsolateds().size());
	}

	@Test
	public void createdLinkIsIsolatedOnUndoAndBackOnRedo() {
		RDRefNodeTO c = (RDRefNodeTO) diagram.getNodes().get(2);
		CreateRelationCommand command = new CreateRelationCommand(c, RelationshipKind.DEPENDENCY);
		command.setTarget(diagram.getNodes().get(1));
		command.setEditDomain(domain);
		command.execute();
		RDEdgeTO link = (RDEdgeTO) command.getNewLink();
		// Undo detaches the new link and records it as the first isolated object; redo reattaches
		// it to c and b and empties the list again.
		command.undo();
		assertNull(link.getFromNode());
		assertNull(link.getToNode());
		assertSame(link, domain.getIsolateds().get(0).getIsolateObject());
		command.redo();
		assertSame(c, link.getFromNode());
		assertSame(diagram.getNodes().get(1), link.getToNode());
		assertTrue(domain.getIsolateds().isEmpty());
	}
}
