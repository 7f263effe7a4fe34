// Stand-in for the simulation runtime that no registry serves here: a window of a view, or, when the
// caller of the view places it, the panel that holds the window's content.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlFrame extends ControlElement {
  private JFrame frame;
  private JComponent content;
  private boolean exit;

  @Override
  protected Object createVisual() {
    if (isEmbedded()) return content = new JPanel(new BorderLayout());
    frame = new JFrame(defaultScreen());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        if (exit && !isApplet()) System.exit(0);
      }
    });
    content = (JComponent) frame.getContentPane();
    return frame;
  }

  @Override
  protected Container getContainer() { return content; }

  @Override
  protected void apply(String property, Object value) {
    if (frame == null) applyCommon(content, property, value);
    else switch (property) {
      case "title": frame.setTitle(value.toString()); break;
      case "size": frame.setSize(toSize(value)); break;
      // a window whose content an applet took stays hidden
      case "visible": if (frame.getContentPane() == content) frame.setVisible(toBoolean(value)); break;
      case "exit": exit = toBoolean(value); break;
      default: applyCommon(content, property, value);
    }
  }
}
