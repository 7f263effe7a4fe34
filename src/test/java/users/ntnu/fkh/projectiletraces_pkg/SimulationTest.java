/*
 * Each test gets a fresh model and window, acts through the view's widgets, waits for timed steps
 * and compares state with closed-form motion. The states checked are 37 shots in three families:
 * free flight (x, y), linear drag k1 (x1, vx1) and quadratic drag k2 (vx2, vy2). Widget changes
 * and model calls go through edt or read on the event thread, and the After method shuts the model
 * down there too.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import static org.junit.Assert.*;
import static users.ntnu.fkh.projectiletraces_pkg.Program.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSlider;

import org.colos.ejs.library.Simulation;
import org.junit.After;
import org.junit.Test;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.RK4;

public class SimulationTest {
  /**
   * JUnit makes a new instance for every test method, so each test starts its own model and
   * window.
   */
  private final projectiletraces model = start();
  private final projectiletracesView view = model._view;

  @After
  public void exit() throws Exception { edt(model::_onExit); }

  /**
   * Sums the points over all traces of a set; after a reset each of the 37 traces is empty, giving
   * 0.
   */
  private int points(org.opensourcephysics.displayejs.TraceSet set) { return set.traces.stream().mapToInt(java.util.List::size).sum(); }

  @Test
  public void opensTheWindow() throws Exception {
    JFrame frame = (JFrame) view.drawingFrame;
    assertTrue(frame.isShowing());
    assertEquals("Frame", frame.getTitle());
    assertEquals(new java.awt.Dimension(585, 403), frame.getSize());
    assertEquals(Color.LIGHT_GRAY, view.drawingPanel.getBackground());
    assertArrayEquals(new double[] {-20, 20, -10, 10}, new double[] {view.drawingPanel.minimumX, view.drawingPanel.maximumX,
        view.drawingPanel.minimumY, view.drawingPanel.maximumY}, 0);
    assertTrue(view.drawingPanel.square);
    assertEquals(Color.CYAN, view.segment.lineColor);
    assertEquals(0, view.segment.y, 0);
    assertEquals(40, view.segment.sizeX, 0);
    // One trace per shot; the shots cover angles i·π/36 for i = 0..36, that is 0° to 180° in 5°
    // steps.
    assertEquals(37, view.traceSet.traces.size());
    assertArrayEquals(new double[37], model.x, 0);
    assertArrayEquals(new double[37], model.y2, 0);
    assertEquals("V=10.0 m/s", title(view.sliderV));
    assertTrue(view.checkBoxs1.isSelected());
    assertEquals("k1=0.3", title(view.sliderk1));
    assertTrue(view.sliderk1.isEnabled());
    assertFalse(view.checkBoxs12.isSelected());
    assertEquals("k2=0.03", title(view.sliderk2));
    assertFalse(view.sliderk2.isEnabled());
    assertEquals("s=1.0", title(view.slider));
    assertEquals(JSlider.VERTICAL, view.slider.getOrientation());
  }

  @Test
  public void playsTheThreeSetsAndPauses() throws Exception {
    edt(view.playPauseButton::doClick);
    // Steps in the other tests advance t by 0.05 s, so t ≥ 0.3 means at least six steps have run.
    waitFor(() -> model.t >= 0.3);
    assertTrue(((ImageIcon) view.playPauseButton.getIcon()).getDescription().endsWith("pause.gif"));
    assertTrue(view.traceSet3.connected);
    edt(view.playPauseButton::doClick);
    // The pause click above stopped the timer, so this t must still hold after the 200 ms sleep.
    double t = read(() -> model.t);
    Thread.sleep(200);
    assertEquals(t, read(() -> model.t), 0);
    assertFalse(model._isPlaying());
    assertTrue(points(view.traceSet) > 37);
    for (int i = 0; i < 37; i++) {
      double c = i * Math.PI / 36;
      // Free flight with g = 10 and V = 10, for example at i = 18 (90°) and t = 0.3: x ≈ 0 and y =
      // 3 − 0.45 = 2.55.
      assertEquals(10 * Math.cos(c) * t, model.x[i], 1e-9);
      assertEquals(10 * Math.sin(c) * t - 5 * t * t, model.y[i], 1e-9);
    }
    // Linear drag k1 = 0.3 on the horizontal shot: speed decays as 10·e^(−0.3t), and distance is
    // its integral 10(1 − e^(−0.3t))/0.3.
    assertEquals(10 * Math.exp(-0.3 * t), model.vx1[0], 1e-7);
    assertEquals(10 * (1 - Math.exp(-0.3 * t)) / 0.3, model.x1[0], 1e-7);
    double root = Math.sqrt(10 * 0.03);
    // Quadratic drag on the straight-up shot rising: vy = √(g/k)·tan(atan(V·√(k/g)) − √(gk)·t),
    // with g = 10, k = 0.03 and √(gk) ≈ 0.548. The check passes although the k2 set is not shown.
    assertEquals(Math.sqrt(10 / 0.03) * Math.tan(Math.atan(10 * Math.sqrt(0.03 / 10)) - root * t), model.vy2[18], 1e-6);
  }

  @Test
  public void pausesWhenTheStraightUpShotFallsBelowTheView() throws Exception {
    edt(model::_play);
    // y[18] falls below −10, the view's minimumY, at t = 1 + √3 ≈ 2.73 s while moving at about 17
    // m/s. The −12 bound allows only a small overshoot past the line before the model pauses
    // itself.
    waitFor(() -> !model._isPlaying());
    assertTrue(model.y[18] < -10);
    assertTrue(model.y[18] > -12);
  }

  @Test
  public void resetButtonRestoresTheStart() throws Exception {
    // All changes and play run in one event-thread task, so the reset below meets a playing
    // simulation with changed V, scale and s2.
    edt(() -> {
      view.sliderV.setValue(500);
      view.checkBoxs12.doClick();
      view.slider.setValue(500);
      model._play();
    });
    waitFor(() -> model.t > 0.2);
    // Reset must stop play, zero t and empty the traces, and restore V, scale and s2 together with
    // the slider titles, the check box and the view range derived from scale.
    edt(view.resetButton::doClick);
    assertFalse(model._isPlaying());
    assertEquals(0, model.t, 0);
    assertEquals(10, model.V, 0);
    assertEquals(1, model.scale, 0);
    assertFalse(model.s2);
    assertArrayEquals(new double[37], model.x, 0);
    assertEquals(0, points(view.traceSet));
    assertEquals("V=10.0 m/s", title(view.sliderV));
    assertEquals("s=1.0", title(view.slider));
    assertFalse(view.checkBoxs12.isSelected());
    assertEquals(20, view.drawingPanel.maximumX, 0);
  }

  @Test
  public void slidersRelaunchTheShots() throws Exception {
    edt(model::_play);
    waitFor(() -> model.t > 0.2);
    // The slider's top end gives V = 100, and both the variable and the title change at once.
    edt(() -> view.sliderV.setValue(view.sliderV.getMaximum()));
    assertEquals(100, model.V, 0);
    assertEquals("V=100.0 m/s", title(view.sliderV));
    edt(() -> view.sliderk1.setValue(560));
    assertEquals(0.6, model.k1, 1e-12);
    // Pausing first keeps any step from running after the relaunch. x[0] therefore stays 0, vx2[0]
    // starts at the new V = 100, and traceSet2 is empty.
    edt(() -> {
      model._pause();
      view.checkBoxs12.doClick();
      view.sliderk2.setValue(140);
    });
    assertEquals(0.01, model.k2, 1e-12);
    assertEquals(0, model.x[0], 0);
    assertEquals(100, model.vx2[0], 1e-12);
    assertEquals(0, points(view.traceSet2));
  }

  @Test
  public void boxesShowTheSetsAndEnableTheirSliders() throws Exception {
    // traceSet2 follows s1 and the k1 slider; traceSet3 follows s2 and the k2 slider.
    edt(() -> {
      view.checkBoxs1.doClick();
      view.checkBoxs12.doClick();
    });
    assertFalse(model.s1);
    assertFalse(view.traceSet2.visible);
    assertFalse(view.sliderk1.isEnabled());
    assertTrue(model.s2);
    assertTrue(view.traceSet3.visible);
    assertTrue(view.sliderk2.isEnabled());
  }

  @Test
  public void scaleSliderScalesTheView() throws Exception {
    // Scale 100 multiplies the default range of ±20 by ±10, giving ±2000 by ±1000.
    edt(() -> view.slider.setValue(view.slider.getMaximum()));
    assertEquals(100, model.scale, 0);
    assertArrayEquals(new double[] {-2000, 2000, -1000, 1000}, new double[] {view.drawingPanel.minimumX, view.drawingPanel.maximumX,
        view.drawingPanel.minimumY, view.drawingPanel.maximumY}, 0);
  }

  @Test
  public void pagesCanBeSwitchedOff() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    edt(() -> {
      // With the evolution page off, a step does not advance t.
      model._setPageEnabled("Evol Page", false);
      model._stepModel();
      assertEquals(0, model.t, 0);
      model._setPageEnabled("Evol Page", true);
      // With the init page off, _initialize leaves vx[0] at the old V = 10 although V is now 30.
      model._setPageEnabled("Init Page", false);
      model.V = 30;
      model._initialize();
      assertEquals(10, model.vx[0], 1e-12);
      // With the fixed-relations page off, y[18] = −50 no longer pauses the simulation when the
      // model updates.
      model._setPageEnabled("FixRel Page", false);
      model.y[18] = -50;
      model._play();
      model._updateModel();
      assertTrue(model._isPlaying());
      // The message for an unknown page goes to System.out. It is captured for the check below,
      // and System.out is restored within the same task.
      System.setOut(new PrintStream(printed, true));
      model._setPageEnabled("No Page", false);
      System.setOut(out);
    });
    assertTrue(printed.toString().contains("Page not found: No Page"));
  }

  @Test
  public void odeIsFoundByName() throws Exception {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream err = System.err;
    edt(() -> {
      assertNotNull(model._getODE("Evol Page"));
      // A null name finds no ODE, and neither does an unknown one.
      assertNull(model._getODE(null));
      assertNull(model._getEventSolver("Other"));
      // After switching to RK4, one step gives t = 0.05 and x[0] = V·t = 0.5, since the horizontal
      // free shot has cos 0 = 1.
      model._setSolverClass("Evol Page", RK4.class);
      model._stepModel();
      System.setErr(new PrintStream(printed, true));
      model._setSolverClass("Other", RK4.class);
      System.setErr(err);
    });
    assertEquals(0.05, model.t, 1e-12);
    assertEquals(0.05 * 10, model.x[0], 1e-12);
    assertTrue(model._getEventSolver("Evol Page").getSolver() instanceof RK4);
    assertTrue(printed.toString().contains("There is no ODE with this name Other"));
  }

  @Test
  public void failedStepShowsTheErrorDialog() throws Exception {
    edt(() -> {
      // A zero dt makes the solver fail while playing. The failure opens a modal option dialog
      // instead of stopping the timer.
      model.dt = 0;
      model._play();
    });
    waitFor(() -> {
      for (Window window : Window.getWindows()) if (window instanceof Dialog && window.isShowing()) return true;
      return false;
    });
    // The modal dialog runs its own event loop, which still serves invokeAndWait tasks, so read
    // and edt work while it is open.
    ODEInterpolatorEventSolver solver = read(() -> model._getEventSolver("Evol Page"));
    assertNotEquals(0, solver.getErrorCode());
    assertFalse(solver.getErrorMessage().isEmpty());
    edt(() -> {
      for (Window window : Window.getWindows()) {
        JOptionPane pane = window instanceof Dialog && window.isShowing() ? find((Dialog) window, JOptionPane.class) : null;
        if (pane == null) continue;
        assertEquals(Simulation.getEjsString("ODEError.Continue"), pane.getMessage());
        // Setting CANCEL_OPTION closes the pane as the Cancel button does. The message says Cancel
        // pauses, which the final wait confirms.
        pane.setValue(JOptionPane.CANCEL_OPTION);
      }
    });
    waitFor(() -> !model._isPlaying());
  }
}
