// Stand-in for the simulation runtime that no registry serves here: a drawing panel of a view, which
// draws the elements put in it.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  @Override
  protected Object createVisual() { return new DrawingPanel2D(); }

  @Override
  protected void addChild(ControlElement child) { ((DrawingPanel2D) getObject()).drawables.add((DrawingPanel2D.Drawable) child.getObject()); }

  @Override
  protected void apply(String property, Object value) {
    DrawingPanel2D panel = (DrawingPanel2D) getObject();
    switch (property) {
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      case "square": panel.square = toBoolean(value); break;
      // autoscaleX and autoscaleY: plain, the panel always shows the bounds it is given
      default: applyCommon(panel, property, value);
    }
  }
}
