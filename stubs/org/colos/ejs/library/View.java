// Stand-in for the simulation runtime that no registry serves here: what a simulation calls on its view.
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

public interface View {
  ControlElement getElement(String name);
  Component getComponent(String name);
  void update();
  void reset();
  void initialize();
}
