/*
 * Eclipse application that starts the workbench in a fixed perspective and runs AllTests on the UI
 * thread once startup ends. It prints each failure, closes the workbench and turns the JUnit
 * result into the exit code. The result field is set on the display thread and read after
 * createAndRunWorkbench returns.
 */
package de.vw.exam.client.common.diagram.tests;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the workbench and runs {@link AllTests} inside it once it is up; the exit code is 0 when all pass.
 */
public class TestApplication implements IApplication {

	private Result result;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// the tests open the example's editor themselves: its startup stays off
		InstanceScope.INSTANCE.getNode("org.eclipse.ui.workbench").put("PLUGINS_NOT_ACTIVATED_ON_STARTUP",
				"de.vw.exam.client.diagram.example;");
		Display display = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "perspective.modeler.nonRestricted";
			}

			@Override
			public void postStartup() {
				// asyncExec queues the run to happen after postStartup returns, so the tests start
				// on the UI thread with the workbench already up.
				display.asyncExec(() -> {
					result = JUnitCore.runClasses(AllTests.class);
					for (Failure failure : result.getFailures()) {
						System.out.println("FAILED " + failure.getTestHeader() + ": " + failure.getTrace());
					}
					// Closing the workbench ends its event loop, so createAndRunWorkbench returns
					// to the tally below.
					PlatformUI.getWorkbench().close();
				});
			}
		});
		// If the tests never ran, result is null and this counts one failure, which forces exit
		// code 1; 10 run with 2 failures prints "8 passed, 2 failed" and also exits with 1.
		int failed = result == null ? 1 : result.getFailureCount();
		int passed = result == null ? 0 : result.getRunCount() - failed;
		System.out.println(passed + " passed, " + failed + " failed");
		return failed == 0 ? EXIT_OK : Integer.valueOf(1);
	}

	@Override
	public void stop() {
	}
}
