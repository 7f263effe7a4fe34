/*
 * Tests call start to get a model and its shown window, then reach the view only through read or
 * edt, which hand a task to the event thread and block until it has run. waitFor repeats read on a
 * condition, title gives a slider's label from its TitledBorder, and find searches a component
 * tree for the first widget of a type.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.swing.JSliderDouble;

/** Starts the program as main does and works its window on the event thread. */
final class Program {
  private Program() {}

  static projectiletraces start(String... args) {
    projectiletraces._common_initialization(args);
    return new projectiletraces(args);
  }

  /**
   * The FutureTask keeps the task's result or exception. invokeAndWait returns only after it has
   * run, so get never waits, and a failure inside the task reaches the caller as an
   * ExecutionException.
   */
  static <T> T read(Callable<T> task) throws Exception {
    FutureTask<T> future = new FutureTask<>(task);
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  static void edt(Runnable task) throws Exception { SwingUtilities.invokeAndWait(task); }

  /**
   * Checks every 20 ms, each time on the event thread, and fails the test once 20 seconds have
   * passed with the condition still false.
   */
  static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (!read(condition)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(20);
    }
  }

  static String title(JSliderDouble slider) { return ((TitledBorder) slider.getBorder()).getTitle(); }

  static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      // Depth-first, so the first match in child order wins.
      if (child instanceof Container && find((Container) child, type) != null) return find((Container) child, type);
    }
    return null;
  }
}
