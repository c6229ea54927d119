/*
 * Checks the diagram commands directly on model objects, with no editor or viewer. The static
 * helpers node and edge build symbols, notes and links and are shared with DeleteRulesTest. The
 * link and create helpers set up a command from given ends or a given symbol type. Each test then
 * asks canExecute, or runs execute, undo and redo and compares the model after each step.
 */
package de.vw.exam.client.common.diagram.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.vw.exam.client.common.diagram.commands.ChangeBoundsCommand;
import de.vw.exam.client.common.diagram.commands.CreateBendpointCommand;
import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.commands.CreateLinkCommand;
import de.vw.exam.client.common.diagram.commands.DeleteBendpointCommand;
import de.vw.exam.client.common.diagram.commands.MoveBendpointCommand;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.ad.ADActivityDiagramCTO;
import de.vw.exam.shared.ws1.ad.ADCommentNodeTO;
import de.vw.exam.shared.ws1.ad.ActivityDiagramMeta;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeDiagramTO;
import de.vw.exam.shared.ws1.anyeditor.AbstractNodeTO;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CompoundCommand;
import org.junit.Test;

/**
 * The rules of the commands that create notes and links, move symbols and edit bendpoints, on the model objects.
 */
public class CommandRulesTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts from an empty diagram.
	 */
	private final RDRelationDiagramCTO diagram = RelationDiagramMeta.FACTORY.createRDRelationDiagramCTO();

	/** Adds a symbol (or the note) to the diagram, sized automatically. */
	static <N extends RDAbstractNodeTO> N node(RDRelationDiagramCTO diagram, N node) {
		// Each node takes the diagram's next local id.
		node.setLocalId(diagram.createNextLocalId());
		// A width or height of -1 marks that size as automatic; the move test checks that a move
		// keeps it.
		node.setWidth(-1);
		node.setHeight(-1);
		diagram.getNodes().add(node);
		return node;
	}

	static RDRefNodeTO node(RDRelationDiagramCTO diagram) {
		return node(diagram, RelationDiagramMeta.FACTORY.createRDRefNodeTO());
	}

	/** A link of the kind between the symbols; without kind a note link. */
	static RDEdgeTO edge(AbstractNodeTO from, AbstractNodeTO to, RelationshipKind kind) {
		// The edge is added to no list and is tied to the diagram only through its two ends, yet
		// it counts as an existing link for the link rules.
		RDEdgeTO edge = RelationDiagramMeta.FACTORY.createRDEdgeTO();
		edge.setKind(kind);
		edge.setFromNode(from);
		edge.setToNode(to);
		return edge;
	}

	/**
	 * The hooks set both ends on the command's link and make a fresh edge, and linkToSelf answers
	 * toSelf; the target is set after the source is given to the constructor.
	 */
	private static CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO> link(RDAbstractNodeTO source,
			RDAbstractNodeTO target, boolean toSelf) {
		CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO> command =
				new CreateLinkCommand<RDEdgeTO, RDAbstractNodeTO, RDAbstractNodeTO>(source) {
					@Override
					protected boolean linkToSelf() {
						return toSelf;
					}

					@Override
					protected void setFromAndTO(RDAbstractNodeTO from, RDAbstractNodeTO to) {
						link.setFromNode(from);
						link.setToNode(to);
					}

					@Override
					protected RDEdgeTO createEdgeTO() {
						return RelationDiagramMeta.FACTORY.createRDEdgeTO();
					}
				};
		command.setTarget(target);
		return command;
	}

	@Test
	public void createLinkRefusesMissingEndsTheSameSymbolLinksToSelfAndAnExistingLink() {
		RDRefNodeTO a = node(diagram);
		RDRefNodeTO b = node(diagram);
		assertTrue(link(a, b, false).canExecute());
		assertFalse(link(a, null, false).canExecute());
		assertFalse(link(null, b, false).canExecute());
		// With linkToSelf false, a link from a symbol to itself is refused; with it true, a link
		// between two different symbols is refused.
		assertFalse(link(a, a, false).canExecute());
		assertFalse(link(a, b, true).canExecute());
		// The a-to-b edge is not kept; creating it is enough for the next check.
		edge(a, b, RelationshipKind.ASSOCIATION);
		// A second link from a to b is refused, while the reverse direction, b to a, is still
		// allowed.
		assertFalse(link(a, b, false).canExecute());
		assertTrue(link(b, a, false).canExecute());
	}

	private static CreateCommand create(AbstractNodeDiagramTO diagram, Class<?> type, Rectangle bounds) {
		CreateCommand command = new CreateCommand();
		command.setDiagram(diagram);
		command.setSymbolType(type);
		command.setBounds(bounds);
		return command;
	}

	@Test
	public void createCommandAddsANoteToRelationAndActivityDiagrams() {
		node(diagram);
		Rectangle bounds = new Rectangle(5, 6, 70, 40);
		// The diagram already holds one symbol, so the note gets local id "2".
		CreateCommand command = create(diagram, RDCommentTO.class, bounds);
		command.execute();
		RDCommentTO note = (RDCommentTO) command.getNewObject();
		assertSame(diagram, note.getDiagram());
		assertEquals("2", note.getLocalId());
		// The note takes the requested bounds as given, 5, 6, 70 by 40, not an automatic size.
		assertEquals(bounds, DiagramTools.getBounds(note));
		// Undo takes the same note object out of the diagram and redo puts it back, so
		// getNewObject stays valid across both.
		command.undo();
		assertNull(note.getDiagram());
		command.redo();
		assertSame(diagram, note.getDiagram());

		ADActivityDiagramCTO activities = ActivityDiagramMeta.FACTORY.createADActivityDiagramCTO();
		command = create(activities, ADCommentNodeTO.class, bounds);
		command.execute();
		ADCommentNodeTO comment = (ADCommentNodeTO) command.getNewObject();
		assertSame(activities, comment.getDiagram());
		assertEquals(bounds, DiagramTools.getBounds(comment));
		command.undo();
		assertNull(comment.getDiagram());
		command.redo();
		assertSame(activities, comment.getDiagram());
	}

	@Test
	public void createCommandRefusesWithoutDiagramBoundsOrNoteType() {
		Rectangle bounds = new Rectangle(0, 0, 10, 10);
		assertTrue(create(diagram, RDCommentTO.class, bounds).canExecute());
		assertFalse(create(null, RDCommentTO.class, bounds).canExecute());
		assertFalse(create(diagram, RDCommentTO.class, null).canExecute());
		// Only note types are accepted; a reference symbol type is refused even with a diagram and
		// bounds.
		assertFalse(create(diagram, RDRefNodeTO.class, bounds).canExecute());
	}

	@Test
	public void moveOnlyKeepsTheAutomaticSizes() {
		RDRefNodeTO a = node(diagram);
		a.setHeight(30);
		ChangeBoundsCommand command = new ChangeBoundsCommand();
		command.setModel(a);
		command.setConstraint(new Rectangle(10, 20, 100, 50));
		// With move only, the constraint 10, 20, 100, 50 sets x and y to 10 and 20, leaves the
		// automatic width at -1 and replaces the fixed height 30 with 50.
		command.setMoveOnly();
		command.execute();
		assertEquals(new Rectangle(10, 20, -1, 50), DiagramTools.getBounds(a));
		// Undo restores the start position 0, 0, the width -1 and the height 30.
		command.undo();
		assertEquals(new Rectangle(0, 0, -1, 30), DiagramTools.getBounds(a));
	}

	@Test
	public void bendpointCommandsWorkAtTheirIndex() {
		RDEdgeTO edge = edge(node(diagram), node(diagram), RelationshipKind.ASSOCIATION);
		// Each command's index refers to the waypoint list as the commands before it have left it.
		edge.setWaypoints("10,10;30,30");
		CreateBendpointCommand create = new CreateBendpointCommand();
		create.setConnection(edge);
		create.setIndex(1);
		create.setLocation(new Point(20, 20));
		MoveBendpointCommand move = new MoveBendpointCommand();
		move.setConnection(edge);
		move.setIndex(2);
		move.setNewLocation(new Point(40, 40));
		DeleteBendpointCommand delete = new DeleteBendpointCommand();
		delete.setConnection(edge);
		delete.setIndex(0);
		CompoundCommand all = new CompoundCommand();
		all.add(create);
		all.add(move);
		all.add(delete);
		// Traced: inserting 20,20 at index 1 gives 10,10;20,20;30,30, moving index 2 to 40,40
		// gives 10,10;20,20;40,40, and deleting index 0 leaves 20,20;40,40.
		all.execute();
		assertEquals("20,20;40,40", edge.getWaypoints());
		// The compound command undoes its three steps in reverse order, back to the first
		// waypoints.
		all.undo();
		assertEquals("10,10;30,30", edge.getWaypoints());
	}
}
