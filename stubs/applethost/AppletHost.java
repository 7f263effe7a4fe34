// Stand-in for a browser's applet host, which is not to be had here: runs projectiletracesApplet in a
// window of its own, with the working folder as its code base.
package applethost;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import users.ntnu.fkh.projectiletraces_pkg.projectiletraces;
import users.ntnu.fkh.projectiletraces_pkg.projectiletracesApplet;

@SuppressWarnings("removal")
public class AppletHost {
  public static void main(String[] args) throws Exception { open(new projectiletracesApplet()); }

  /** Puts the applet in a window, calls init() and start(), and stop() and destroy() on closing. */
  public static JFrame open(JApplet applet) throws Exception {
    URL base = new File(".").getCanonicalFile().toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {}
    });
    JFrame window = new JFrame(applet.getClass().getSimpleName());
    SwingUtilities.invokeAndWait(() -> {
      applet.setPreferredSize(projectiletraces._getEjsAppletDimension());
      window.add(applet);
      window.pack();
      window.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      window.addWindowListener(new java.awt.event.WindowAdapter() {
        @Override
        public void windowClosing(java.awt.event.WindowEvent event) {
          applet.stop();
          applet.destroy();
        }
      });
    });
    applet.init();
    applet.start();
    SwingUtilities.invokeAndWait(() -> {
      window.validate();
      window.setVisible(true);
    });
    return window;
  }
}
