// Stand-in for the simulation runtime that no registry serves here: a button bound to a boolean
// variable; while it is true the button shows imageOn and runs actionOn, else imageOff and actionOff.
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.opensourcephysics.tools.ResourceLoader;

public class ControlTwoStateButton extends ControlButton {
  private boolean on;
  private Icon imageOn, imageOff;

  @Override
  protected void clicked() { changed(!on, on ? "actionOn" : "actionOff"); }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = ResourceLoader.getIcon(value.toString()); break;
      case "imageOff": imageOff = ResourceLoader.getIcon(value.toString()); break;
      default: super.apply(property, value); return;
    }
    ((JButton) getObject()).setIcon(on ? imageOn : imageOff);
  }
}
