// Stand-in for the simulation runtime that no registry serves here: a check box bound to a boolean
// variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  @Override
  protected Object createVisual() {
    JCheckBox box = new JCheckBox();
    box.addActionListener(event -> changed(box.isSelected(), "action"));
    return box;
  }

  @Override
  protected void apply(String property, Object value) {
    JCheckBox box = (JCheckBox) getObject();
    if ("variable".equals(property)) box.setSelected(toBoolean(value));
    else if ("text".equals(property)) box.setText(value.toString());
    else applyCommon(box, property, value);
  }
}
