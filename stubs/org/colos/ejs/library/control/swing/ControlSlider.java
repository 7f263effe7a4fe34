// Stand-in for the simulation runtime that no registry serves here: a slider bound to a double
// variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  @Override
  protected Object createVisual() {
    JSliderDouble slider = new JSliderDouble();
    slider.addChangeListener(event -> {
      if (slider.moving) return;
      slider.setDoubleValue(slider.knobValue());
      changed(slider.value, "action");
    });
    return slider;
  }

  @Override
  protected void apply(String property, Object value) {
    JSliderDouble slider = (JSliderDouble) getObject();
    switch (property) {
      case "variable": slider.setDoubleValue(toDouble(value)); break;
      case "minimum": slider.minimum = toDouble(value); slider.setDoubleValue(slider.value); break;
      case "maximum": slider.maximum = toDouble(value); slider.setDoubleValue(slider.value); break;
      case "format": slider.setFormat(value.toString()); break;
      case "ticks": slider.setTicks((int) toDouble(value)); break;
      case "closest": slider.closest = toBoolean(value); break;
      case "orientation": slider.setOrientation("VERTICAL".equalsIgnoreCase(value.toString()) ? JSlider.VERTICAL : JSlider.HORIZONTAL); break;
      default: applyCommon(slider, property, value);
    }
  }
}
