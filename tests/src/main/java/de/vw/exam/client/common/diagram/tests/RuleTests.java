package de.vw.exam.client.common.diagram.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/** The tests of the rules, branches and error paths the editor's use rests on. */
@RunWith(Suite.class)
@SuiteClasses({ CommandRulesTest.class, DeleteRulesTest.class, ToolRulesTest.class, EditorRulesTest.class })
public class RuleTests {
}
