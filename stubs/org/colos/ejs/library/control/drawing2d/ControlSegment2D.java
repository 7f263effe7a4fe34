// Stand-in for the simulation runtime that no registry serves here: a segment in a drawing panel.
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementSegment;

public class ControlSegment2D extends ControlElement {
  @Override
  protected Object createVisual() { return new ElementSegment(); }

  @Override
  protected void apply(String property, Object value) {
    ElementSegment segment = (ElementSegment) getObject();
    switch (property) {
      case "x": segment.x = toDouble(value); break;
      case "y": segment.y = toDouble(value); break;
      case "sizeX": segment.sizeX = toDouble(value); break;
      case "sizeY": segment.sizeY = toDouble(value); break;
      case "lineColor": segment.lineColor = toColor(value); break;
      default: break;
    }
  }
}
