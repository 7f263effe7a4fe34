// Stand-in for the simulation runtime that no registry serves here: the applet that runs a model.
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public abstract class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public abstract void _reset();
  public abstract void _initialize();

  /** The Frame that holds the applet, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** Puts the content of the view's window into the applet; the window itself stays hidden. */
  public void captureWindow(Model model, String name) {
    Component window = model._getView().getComponent(name);
    if (window instanceof JFrame) {
      setContentPane(((JFrame) window).getContentPane());
      ((JFrame) window).setContentPane(new JPanel());
      window.setVisible(false);
    }
    else getContentPane().add(window, BorderLayout.CENTER);
    validate();
  }
}
