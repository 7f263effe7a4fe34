// Stand-in for the simulation runtime that no registry serves here: a panel of a view.
package org.colos.ejs.library.control.swing;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  @Override
  protected Object createVisual() { return new JPanel(); }

  @Override
  protected void apply(String property, Object value) { applyCommon((JComponent) getObject(), property, value); }
}
