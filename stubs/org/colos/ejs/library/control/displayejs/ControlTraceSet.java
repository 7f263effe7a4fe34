// Stand-in for the simulation runtime that no registry serves here: a set of traces in a drawing
// panel; at each update while active, point i of the x and y arrays is added to trace i.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

public class ControlTraceSet extends ControlElement {
  private double[] x = {}, y = {};
  private boolean active;

  @Override
  protected Object createVisual() { return new TraceSet(); }

  @Override
  protected void apply(String property, Object value) {
    TraceSet set = (TraceSet) getObject();
    switch (property) {
      case "elementnumber": set.setNumberOfTraces((int) toDouble(value)); break;
      case "x": x = (double[]) value; break;
      case "y": y = (double[]) value; break;
      case "memory": set.memory = (int) toDouble(value); break;
      case "memorycolor": set.memoryColor = toColor(value); break;
      case "color": set.color = toColor(value); break;
      case "visible": set.visible = toBoolean(value); break;
      case "active": active = toBoolean(value); break;
      case "norepeat": set.norepeat = toBoolean(value); break;
      case "connected": set.connected = toBoolean(value); break;
      default: break;
    }
  }

  @Override
  protected void refresh() {
    super.refresh();
    if (active) ((TraceSet) getObject()).addPoints(x, y);
  }

  @Override
  protected void initialize() { ((TraceSet) getObject()).clear(); }
}
