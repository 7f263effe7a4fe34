// Stand-in for the simulation runtime that no registry serves here: an element of a view, whose
// properties are constants, variables of the view or %target.method()% expressions.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

public abstract class ControlElement {
  private EjsControl control;
  private String name;
  private Object visual;
  private final Map<String, String> properties = new HashMap<>();
  private final Map<String, String> bound = new LinkedHashMap<>();

  void setup(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    visual = createVisual();
  }

  protected abstract Object createVisual();

  /** Gives the visual a property's value: a constant's text (quotes removed) or a bound value. */
  protected abstract void apply(String property, Object value);

  public Object getObject() { return visual; }

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    bound.remove(property);
    if ("parent".equals(property)) control.getElement(value).addChild(this);
    else if (value.length() > 1 && value.startsWith("%") && value.endsWith("%") || control.isVariable(value)) {
      bound.put(property, value);
      apply(property, valueOf(value));
    }
    else apply(property, value.length() > 1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value);
    return this;
  }

  private Object valueOf(String binding) {
    return binding.startsWith("%") ? control.invoke(binding.substring(1, binding.length() - 1)) : control.variable(binding);
  }

  /** Gives the visual the bound values again. */
  protected void refresh() {
    for (Map.Entry<String, String> entry : bound.entrySet()) apply(entry.getKey(), valueOf(entry.getValue()));
    if (visual instanceof Component) ((Component) visual).repaint();
  }

  protected void reset() { initialize(); }
  protected void initialize() {}

  protected Container getContainer() { return (Container) visual; }

  protected void addChild(ControlElement child) {
    String position = child.properties.get("position");
    getContainer().add((Component) child.getObject(), position == null ? null : position.substring(0, 1).toUpperCase() + position.substring(1).toLowerCase());
    getContainer().revalidate();
  }

  /** The user changed the widget: the variable is stored and read, then the actions run. */
  protected void changed(Object value, String actionProperty) {
    if (!control.updateSimulation) return;
    String variable = bound.get("variable");
    if (variable != null) {
      control.blockVariable(variable);
      control.setValue(variable, value);
      control.invoke(control.listeners.get(variable));
    }
    runAction(actionProperty);
    runAction("_ejs_SecondAction_");
  }

  protected void runAction(String actionProperty) { control.invoke(properties.get(actionProperty)); }

  /** The frame element that the caller of the view places itself. */
  protected boolean isEmbedded() { return control.frame != null && name.equals(control.windowName); }

  protected boolean isApplet() { return control.simulation.getModel()._isApplet(); }

  /** The screen set by EjsControl.setDefaultScreen, when it exists; else null. */
  protected static GraphicsConfiguration defaultScreen() {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.defaultScreen;
    return screen >= 0 && screen < screens.length ? screens[screen].getDefaultConfiguration() : null;
  }

  /** The properties that the Swing elements take alike. */
  protected static void applyCommon(JComponent component, String property, Object value) {
    switch (property) {
      case "background": component.setBackground(toColor(value)); break;
      case "enabled": component.setEnabled(toBoolean(value)); break;
      case "visible": component.setVisible(toBoolean(value)); break;
      case "size": component.setPreferredSize(toSize(value)); break;
      case "layout": component.setLayout(toLayout(component, value.toString())); break;
      case "borderType": if ("LOWERED_ETCHED".equals(value)) component.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)); break;
      default: break;
    }
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /** A colour by name, in any case, or as r,g,b or r,g,b,a. */
  protected static Color toColor(Object value) {
    String text = value.toString();
    if (text.contains(",")) {
      int[] c = toInts(text);
      return c.length > 3 ? new Color(c[0], c[1], c[2], c[3]) : new Color(c[0], c[1], c[2]);
    }
    try {
      for (Field field : Color.class.getFields()) {
        if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(text)) return (Color) field.get(null);
      }
    } catch (IllegalAccessException exc) {
      throw new IllegalStateException(exc);
    }
    throw new IllegalArgumentException("Unknown colour: " + text);
  }

  protected static Dimension toSize(Object value) {
    int[] size = toInts(value.toString());
    return new Dimension(size[0], size[1]);
  }

  private static int[] toInts(String list) {
    return Arrays.stream(list.split(",")).mapToInt(part -> Integer.parseInt(part.trim())).toArray();
  }

  /** border, HBOX or GRID:rows,columns,hgap,vgap. */
  private static LayoutManager toLayout(JComponent component, String layout) {
    if (layout.equalsIgnoreCase("HBOX")) return new BoxLayout(component, BoxLayout.X_AXIS);
    if (layout.toUpperCase().startsWith("GRID:")) {
      int[] g = toInts(layout.substring(5));
      return new GridLayout(g[0], g[1], g[2], g[3]);
    }
    return new BorderLayout();
  }
}
