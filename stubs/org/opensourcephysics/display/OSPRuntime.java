// Stand-in for the simulation runtime that no registry serves here: the program's run-time settings.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  // Plain: none of these tools exists here.
  public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

  public static boolean isLauncherMode() { return false; }

  /** Sets the installed look and feel of that name or class name; an unknown one leaves the look. */
  public static void setLookAndFeel(boolean decorated, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
    for (UIManager.LookAndFeelInfo look : UIManager.getInstalledLookAndFeels()) {
      if (look.getName().equalsIgnoreCase(name) || look.getClassName().equals(name)) {
        try {
          UIManager.setLookAndFeel(look.getClassName());
          return;
        } catch (Exception exc) {
          break;
        }
      }
    }
    System.err.println("Look and feel not installed, left as it was: " + name);
  }
}
