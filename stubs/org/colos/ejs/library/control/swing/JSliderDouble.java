// Stand-in for the simulation runtime that no registry serves here: a slider with a double value
// between a minimum and a maximum, shown in its title through a java.text.DecimalFormat.
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class JSliderDouble extends JSlider {
  private static final int POSITIONS = 1000;
  double minimum = 0, maximum = 1, value;
  int ticks;
  boolean closest, moving;
  private String prefix = "", suffix = "";
  private DecimalFormat format;

  JSliderDouble() {
    super(0, POSITIONS, 0);
    setBorder(BorderFactory.createTitledBorder(""));
  }

  /** Wide enough for its title, also when vertical. */
  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    size.width = Math.max(size.width, ((TitledBorder) getBorder()).getMinimumSize(this).width + 10); // the title is drawn inset
    return size;
  }

  /** A pattern such as "V=0.0 m/s": the number's part goes to DecimalFormat, the rest is kept. */
  void setFormat(String pattern) {
    Matcher number = Pattern.compile("[0#][0#.,]*").matcher(pattern);
    format = number.find() ? new DecimalFormat(number.group()) : null;
    prefix = format == null ? pattern : pattern.substring(0, number.start());
    suffix = format == null ? "" : pattern.substring(number.end());
    setDoubleValue(value);
    revalidate();
  }

  void setTicks(int ticks) {
    this.ticks = ticks;
    setMajorTickSpacing(ticks > 1 ? POSITIONS / (ticks - 1) : 0);
    setPaintTicks(ticks > 1);
  }

  /** The value at the knob, at the closest tick when closest is set. */
  double knobValue() {
    double knob = minimum + (maximum - minimum) * getValue() / POSITIONS;
    if (!closest || ticks < 2) return knob;
    double step = (maximum - minimum) / (ticks - 1);
    return minimum + Math.round((knob - minimum) / step) * step;
  }

  /** Moves the knob and the title to the value; this is no change of the user's. */
  void setDoubleValue(double newValue) {
    value = newValue;
    moving = true;
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * POSITIONS));
    moving = false;
    ((TitledBorder) getBorder()).setTitle(prefix + (format == null ? "" : format.format(value)) + suffix);
    repaint();
  }
}
