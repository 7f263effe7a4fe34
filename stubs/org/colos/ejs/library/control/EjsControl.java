// Stand-in for the simulation runtime that no registry serves here: a view's table of variables,
// its named elements and the actions they run.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.colos.ejs.library.Simulation;

public abstract class EjsControl {
  static int defaultScreen = -1;
  final Simulation simulation;
  final String windowName;
  final Frame frame;
  final Map<String, String> listeners = new HashMap<>();
  boolean updateSimulation = true;
  private final Map<String, Object> variables = new HashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();

  /** With a frame, the frame element named windowName is a panel for the caller to place. */
  public EjsControl(Simulation simulation, String windowName, Frame frame) {
    this.simulation = simulation;
    this.windowName = windowName;
    this.frame = frame;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public abstract void propagateValues();
  public abstract void read(String variable);
  public abstract void blockVariable(String variable);

  public void setValue(String variable, Object value) { variables.put(variable, value); }
  public Value getValue(String variable) { return new Value(variables.get(variable)); }
  public double getDouble(String variable) { return ((Number) variables.get(variable)).doubleValue(); }
  public int getInt(String variable) { return ((Number) variables.get(variable)).intValue(); }
  public boolean getBoolean(String variable) { return (Boolean) variables.get(variable); }

  public void addTarget(String name, Object target) { targets.put(name, target); }
  public void addListener(String variable, String action) { listeners.put(variable, action); }
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  // Plain: no codebase is read and there is no elements menu here.
  public void setUserCodebase(URL codebase) {}
  public void addElementsMenuEntries() {}

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.setup(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }
  public Component getComponent(String name) { return (Component) getElement(name).getObject(); }

  /** The action of a listener: moves the variable's value into the model. */
  public void apply(String variable) { read(variable); }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** A playing simulation updates its view on the next step. */
  public void updateAfterModelAction() { if (!simulation.isPlaying()) update(); }

  public void reset() { for (ControlElement element : elements.values()) element.reset(); }
  public void initialize() { for (ControlElement element : elements.values()) element.initialize(); }

  boolean isVariable(String name) { return variables.containsKey(name); }
  Object variable(String name) { return variables.get(name); }

  /** Runs target.method(), method() or method("argument") of this view; null runs nothing. */
  Object invoke(String action) {
    if (action == null) return null;
    int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
    Object target = dot < 0 ? this : targets.get(action.substring(0, dot));
    String method = action.substring(dot + 1, open), argument = action.substring(open + 1, action.lastIndexOf(')')).trim();
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method, String.class).invoke(target, argument.substring(1, argument.length() - 1));
    } catch (ReflectiveOperationException exc) {
      throw new IllegalStateException(action, exc);
    }
  }

  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }
}
