package de.vw.exam.client.common.diagram.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/** The tests of what a user does with the editor, through the example editor open in the workbench. */
@RunWith(Suite.class)
@SuiteClasses({ EditorJobTest.class, EditingJobTest.class, ViewJobTest.class })
public class JobTests {
}
