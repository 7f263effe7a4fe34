// Stand-in for the simulation runtime that no registry serves here: a button that runs an action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  @Override
  protected Object createVisual() {
    JButton button = new JButton();
    button.addActionListener(event -> clicked());
    return button;
  }

  protected void clicked() { changed(null, "action"); }

  @Override
  protected void apply(String property, Object value) {
    if ("image".equals(property)) ((JButton) getObject()).setIcon(ResourceLoader.getIcon(value.toString()));
    else applyCommon((JButton) getObject(), property, value);
  }
}
