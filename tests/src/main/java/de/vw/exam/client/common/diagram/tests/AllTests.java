/*
 * Runs JobTests and RuleTests as one JUnit 4 suite, in that order.
 */
package de.vw.exam.client.common.diagram.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@SuiteClasses({ JobTests.class, RuleTests.class })
public class AllTests {
}
