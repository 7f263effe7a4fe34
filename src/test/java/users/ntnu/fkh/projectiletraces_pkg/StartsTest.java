/*
 * Starts the simulation in ways other than main: as an applet inside AppletHost's window, as a
 * panel in a caller's frame, with look-and-feel arguments, and by closing its window until exit.
 * Also checks how frame texts and description pages follow the locale. Tests that alter JVM-wide
 * settings (look and feel, security manager, default format locale) set them back before they end.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import static org.junit.Assert.*;
import static users.ntnu.fkh.projectiletraces_pkg.Program.*;

import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.Test;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import applethost.AppletHost;

public class StartsTest {
  @Test
  public void runsAsAnApplet() throws Exception {
    projectiletracesApplet applet = new projectiletracesApplet();
    // open has already called init and start, so applet._model is set and the content pane holds
    // the drawing panel.
    JFrame window = AppletHost.open(applet);
    projectiletraces model = (projectiletraces) applet._model;
    assertSame(applet, model._getApplet());
    assertNotNull(find(applet.getContentPane(), DrawingPanel2D.class));
    edt(model._view.playPauseButton::doClick);
    waitFor(() -> model.t > 0.1);
    // Reset stops play and zeroes t. The later _initialize carries the changed V = 20 into vx[0]
    // without a reset.
    applet._reset();
    assertEquals(0, model.t, 0);
    assertFalse(model._isPlaying());
    model.V = 20;
    applet._initialize();
    assertEquals(20, model.vx[0], 1e-12);
    // The host's closing handler calls stop and destroy, after which the model's arrays are null.
    edt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
    assertNull(model.x);
  }

  @Test
  public void playsEmbeddedInTheCallersFrame() throws Exception {
    JFrame frame = read(() -> new JFrame());
    // Given a frame, the model hands back its window as a pane for the caller to add. The first
    // JButton in it starts play.
    JComponent pane = projectiletraces.getModelPane(null, frame);
    edt(() -> {
      frame.add(pane);
      frame.pack();
      frame.setVisible(true);
      find(pane, JButton.class).doClick();
    });
    DrawingPanel2D panel = find(pane, DrawingPanel2D.class);
    // Drawable 3 of the panel is expected to be a TraceSet; its first trace gets a point once the
    // model has stepped.
    waitFor(() -> !((TraceSet) panel.drawables.get(3)).traces.get(0).isEmpty());
    edt(() -> {
      find(pane, JButton.class).doClick();
      frame.dispose();
    });
  }

  @Test
  public void commandLineSetsTheLookAndFeel() throws Exception {
    // -_lookAndFeel takes the next argument as the look-and-feel name, and -_doNotDecorateWindows
    // leaves frame decoration off.
    projectiletraces._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    // An unknown name only writes a message naming it to System.err, and Nimbus stays in place.
    projectiletraces._common_initialization(new String[] {"-_lookAndFeel", "NoSuchLook"});
    System.setErr(err);
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertTrue(printed.toString().contains("NoSuchLook"));
    // Restores Metal and undecorated frames for the tests that follow in this JVM.
    UIManager.setLookAndFeel(new MetalLookAndFeel());
    JFrame.setDefaultLookAndFeelDecorated(false);
  }

  @Test
  @SuppressWarnings("removal")
  public void closingTheWindowExits() throws Exception {
    projectiletraces model = start();
    // The manager allows everything except exit. System.exit(0) from the closing handler then
    // throws, and invokeAndWait passes the failure on wrapped in InvocationTargetException.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {}

      @Override
      public void checkExit(int status) { throw new SecurityException("exit " + status); }
    });
    try {
      JFrame frame = (JFrame) model._view.drawingFrame;
      edt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
      fail("no exit");
    } catch (InvocationTargetException exc) {
      assertEquals("exit 0", exc.getCause().getMessage());
    } finally {
      System.setSecurityManager(null);
    }
    // The closing path disposed the frame and freed the model before it asked to exit.
    assertFalse(((JFrame) model._view.drawingFrame).isDisplayable());
    assertNull(model.x);
  }

  @Test
  public void textsComeFromTheBundleOfTheLocale() throws Exception {
    Locale format = Locale.getDefault(Locale.Category.FORMAT);
    // The German format locale leaves "10.0" in the slider title, with no decimal comma.
    Locale.setDefault(Locale.Category.FORMAT, Locale.GERMANY);
    projectiletraces model = start();
    JFrame frame = (JFrame) model._view.drawingFrame;
    assertEquals("Frame", frame.getTitle());
    assertEquals("V=10.0 m/s", title(model._view.sliderV));
    // Switching to French translates the frame title, while the slider title stays as it was.
    edt(() -> model._simulation.setLocaleItem(LocaleItem.getLocaleItem("fr"), false));
    assertEquals("Trajectoires", frame.getTitle());
    assertEquals("V=10.0 m/s", title(model._view.sliderV));
    edt(model::_onExit);
    Locale.setDefault(Locale.Category.FORMAT, format);
  }

  @Test
  public void descriptionPagesFollowTheLocale() {
    // Page info is static and kept across tests. A bad locale code, or a set name that has only
    // bad codes, must not break the lookups below.
    projectiletraces._addHtmlPageInfo("Pages", "default", "intro.html", "Intro");
    projectiletraces._addHtmlPageInfo("Pages", "es", "intro_es.html", "Intro");
    projectiletraces._addHtmlPageInfo("Pages", "no such code", "x.html", "X");
    projectiletraces._addHtmlPageInfo("Unknown", "no such code", "x.html", "X");
    LocaleItem spanish = LocaleItem.getLocaleItem("es");
    // Spanish finds its own page, while French falls back to the default entry. "Unknown",
    // registered only under a bad code, and "Other", never registered, both give null.
    assertEquals(spanish, projectiletraces._getHtmlPageClassInfo("Pages", spanish).getLocaleItem());
    assertTrue(projectiletraces._getHtmlPageClassInfo("Pages", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    assertNull(projectiletraces._getHtmlPageClassInfo("Unknown", spanish));
    assertNull(projectiletraces._getHtmlPageClassInfo("Other", spanish));
  }
}
