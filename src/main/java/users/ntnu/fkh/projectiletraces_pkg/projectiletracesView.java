/*
 * Builds the Swing window of a projectile simulation and keeps its widgets in step with the
 * model's variables. The constructor links the view to the simulation and model, builds the
 * elements on the Swing event thread, then registers every model variable by name with an apply
 * action. Values flow two ways: read copies a value from the interface into the model field of the
 * same name, and propagateValues pushes model fields out to the interface. A flag per variable,
 * cleared by blockVariable and set again by read or reset, stops propagateValues from overwriting
 * an interface value until that value has been read back into the model. reset puts the fixed
 * element properties back and clears every block.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementSegment;

/**
 * View for the projectile model: an EjsControl that owns the named interface elements and maps
 * each one, by string name, onto a field of the model object.
 */
class projectiletracesView extends EjsControl implements View {
  /**
   * Simulation that owns this view; used for the play and pause state pushed in propagateValues
   * and for the translated titles, formats and image paths.
   */
  private projectiletracesSimulation _simulation;
  /**
   * Model whose public fields read writes and propagateValues reads; taken from the simulation and
   * cast in the constructor.
   */
  private projectiletraces _model;

  // Variable declarations
  public Component drawingFrame;
  /**
   * Plot area in the centre of the frame; its x and y bounds come from model methods rather than
   * autoscaling, and it keeps equal scales on both axes.
   */
  public DrawingPanel2D drawingPanel;
  /**
   * Horizontal line at height 0 that starts at xmin, since sizeY is 0; its length comes from a
   * model method.
   */
  public ElementSegment segment;
  /**
   * Trace of the x2 and y2 arrays drawn in yellow; visible only while s2 is true, with n points
   * and a memory of ntrace entries.
   */
  public TraceSet traceSet3;
  /**
   * Trace of the x1 and y1 arrays drawn in green; visible only while s1 is true, with n points and
   * a memory of ntrace entries.
   */
  public TraceSet traceSet2;
  /**
   * Trace of the x and y arrays drawn in blue; it has no visible binding, so it is shown whatever
   * s1 and s2 hold.
   */
  public TraceSet traceSet;
  /**
   * Container on the south edge of the frame; buttonsPanel sits on its east side and panel2 fills
   * its centre.
   */
  public JPanel panel;
  /**
   * Single-column grid holding the play/pause and reset buttons, so they stack vertically.
   */
  public JPanel buttonsPanel;
  /**
   * Two-state button bound to _isPaused, which propagateValues refreshes on every pass, so its
   * image follows the simulation's running state.
   */
  public JButton playPauseButton;
  /**
   * Calls the model's reset action; its image is a translated resource path.
   */
  public JButton resetButton;
  public JPanel panel2;
  /**
   * Sets V between 0 and a maximum that a model method computes, then runs the model's sliderV
   * action.
   */
  public JSliderDouble sliderV;
  /**
   * Toggles s1, which both shows the green trace and enables sliderk1.
   */
  public JCheckBox checkBoxs1;
  /**
   * Sets k1 from 0 to 1; with 11 ticks the marks fall every 0.1, and the slider is usable only
   * while s1 is true.
   */
  public JSliderDouble sliderk1;
  /**
   * Toggles s2, which both shows the yellow trace and enables sliderk2.
   */
  public JCheckBox checkBoxs12;
  /**
   * Sets k2 from 0 to 0.1; with 11 ticks the marks fall every 0.01, and the slider is usable only
   * while s2 is true.
   */
  public JSliderDouble sliderk2;
  /**
   * Vertical slider on the frame's east edge bound to scale, ranging from 1 to 100.
   */
  public JSliderDouble slider;

  // Flags telling whether the value of a
  // variable may be propagated to the interface
  private boolean __t_canBeChanged__ = true,
    __dt_canBeChanged__ = true,
    __range_canBeChanged__ = true,
    __xmin_canBeChanged__ = true,
    __xmax_canBeChanged__ = true,
    __ymin_canBeChanged__ = true,
    __ymax_canBeChanged__ = true,
    __size_canBeChanged__ = true,
    __pi_canBeChanged__ = true,
    __stroke_canBeChanged__ = true,
    __npt_canBeChanged__ = true,
    __s1_canBeChanged__ = true,
    __s2_canBeChanged__ = true,
    __ntrace_canBeChanged__ = true,
    __n_canBeChanged__ = true,
    __dc_canBeChanged__ = true,
    __c_canBeChanged__ = true,
    __g_canBeChanged__ = true,
    __V_canBeChanged__ = true,
    __k1_canBeChanged__ = true,
    __k2_canBeChanged__ = true,
    __n0_canBeChanged__ = true,
    __scale_canBeChanged__ = true,
    __x_canBeChanged__ = true,
    __y_canBeChanged__ = true,
    __vx_canBeChanged__ = true,
    __vy_canBeChanged__ = true,
    __x1_canBeChanged__ = true,
    __y1_canBeChanged__ = true,
    __vx1_canBeChanged__ = true,
    __vy1_canBeChanged__ = true,
    __x2_canBeChanged__ = true,
    __y2_canBeChanged__ = true,
    __vx2_canBeChanged__ = true,
    __vy2_canBeChanged__ = true;

  public projectiletracesView(projectiletracesSimulation simulation, String _interfaceName, Frame _frame) {
    // The superclass stores the simulation, interface name and parent frame before any element
    // exists.
    super(simulation,_interfaceName,_frame);
    _simulation = simulation;
    // The model is fetched from the simulation rather than passed in; the cast assumes the
    // simulation was built with a projectiletraces model.
    _model = (projectiletraces) simulation.getModel();
    // Gives the model a back reference, so model code can reach this view's elements.
    _model._view = this;
    // Registers both objects under these names so that action strings such as
    // "_model._method_for_resetButton_action()" can be resolved against them.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);

    // Resets the model before the elements are built, so the expressions evaluated during
    // createControl, such as the drawing bounds, see initial values.
    _model._resetModel();

    // initialize and update run with simulation updates switched off, so building the interface
    // does not make the simulation react to half-built state.
    initialize();
    setUpdateSimulation(false);
    // If the jnlp.codebase property is unset, new URL(null) throws; the empty catch then leaves
    // the default codebase in place.
    try { setUserCodebase(new URL(System.getProperty("jnlp.codebase"))); } 
    catch (Exception exc) {} 
    // First push of the model values into the control, done before any element exists.
    update();
    // Swing components must be created on the event dispatch thread; off that thread,
    // invokeAndWait blocks until createControl finishes, so the lines below always see the built
    // elements. If creation fails or the wait is interrupted, the trace is printed and
    // construction goes on.
    if ( SwingUtilities.isEventDispatchThread() ) createControl();
    else try { SwingUtilities.invokeAndWait (
       new Runnable() { public void run() { createControl(); } });
    } catch (InvocationTargetException exc) { exc.printStackTrace();
    } catch (InterruptedException exc) {  exc.printStackTrace(); }
    // Runs only after createControl, once the elements it refers to exist.
    addElementsMenuEntries();
    // Second update, now that the elements exist, so the widgets start out showing the model's
    // values.
    update();
    // Switches simulation updates back on only after the interface is fully built and filled.
    setUpdateSimulation(true);

    // Setup listeners
    addListener("t","apply(\"t\")");
    // Each variable name is paired with an action that applies that same variable, so a change to
    // one name does not touch the others; a new model variable needs its own line here and
    // matching branches in read, propagateValues, blockVariable and reset.
    addListener("dt","apply(\"dt\")");
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("size","apply(\"size\")");
    addListener("pi","apply(\"pi\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("npt","apply(\"npt\")");
    addListener("s1","apply(\"s1\")");
    addListener("s2","apply(\"s2\")");
    addListener("ntrace","apply(\"ntrace\")");
    addListener("n","apply(\"n\")");
    addListener("dc","apply(\"dc\")");
    addListener("c","apply(\"c\")");
    addListener("g","apply(\"g\")");
    addListener("V","apply(\"V\")");
    addListener("k1","apply(\"k1\")");
    addListener("k2","apply(\"k2\")");
    addListener("n0","apply(\"n0\")");
    addListener("scale","apply(\"scale\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("vx","apply(\"vx\")");
    addListener("vy","apply(\"vy\")");
    addListener("x1","apply(\"x1\")");
    addListener("y1","apply(\"y1\")");
    addListener("vx1","apply(\"vx1\")");
    addListener("vy1","apply(\"vy1\")");
    addListener("x2","apply(\"x2\")");
    addListener("y2","apply(\"y2\")");
    addListener("vx2","apply(\"vx2\")");
    addListener("vy2","apply(\"vy2\")");
  }

  // Methods for reading values of the variables
  public void read() {}

  /**
   * Copies the interface value named _vName into the model field of the same name and lifts that
   * variable's block, so propagateValues may send it out again. Each test is a separate if, not
   * else-if; a name that matches nothing leaves the model unchanged.
   */
  public void read(String _vName) {
    if("t".equals(_vName)) {
      // Scalars are fetched with the getter that matches the model field's type: getDouble here,
      // getInt for npt, ntrace, n and n0, getBoolean for s1 and s2.
      _model.t = getDouble("t");
      __t_canBeChanged__ = true;
    }
    if("dt".equals(_vName)) {
      _model.dt = getDouble("dt");
      __dt_canBeChanged__ = true;
    }
    if("range".equals(_vName)) {
      _model.range = getDouble("range");
      __range_canBeChanged__ = true;
    }
    if("xmin".equals(_vName)) {
      _model.xmin = getDouble("xmin");
      __xmin_canBeChanged__ = true;
    }
    if("xmax".equals(_vName)) {
      _model.xmax = getDouble("xmax");
      __xmax_canBeChanged__ = true;
    }
    if("ymin".equals(_vName)) {
      _model.ymin = getDouble("ymin");
      __ymin_canBeChanged__ = true;
    }
    if("ymax".equals(_vName)) {
      _model.ymax = getDouble("ymax");
      __ymax_canBeChanged__ = true;
    }
    if("size".equals(_vName)) {
      _model.size = getDouble("size");
      __size_canBeChanged__ = true;
    }
    if("pi".equals(_vName)) {
      _model.pi = getDouble("pi");
      __pi_canBeChanged__ = true;
    }
    if("stroke".equals(_vName)) {
      _model.stroke = getDouble("stroke");
      __stroke_canBeChanged__ = true;
    }
    if("npt".equals(_vName)) {
      // npt is an int field, so getInt is used; reading it with getDouble would not compile
      // against the int field.
      _model.npt = getInt("npt");
      __npt_canBeChanged__ = true;
    }
    if("s1".equals(_vName)) {
      // s1 drives the green trace's visibility and sliderk1's enabled state, so reading it changes
      // both on the next propagation.
      _model.s1 = getBoolean("s1");
      __s1_canBeChanged__ = true;
    }
    if("s2".equals(_vName)) {
      _model.s2 = getBoolean("s2");
      __s2_canBeChanged__ = true;
    }
    if("ntrace".equals(_vName)) {
      _model.ntrace = getInt("ntrace");
      __ntrace_canBeChanged__ = true;
    }
    if("n".equals(_vName)) {
      _model.n = getInt("n");
      __n_canBeChanged__ = true;
    }
    if("dc".equals(_vName)) {
      _model.dc = getDouble("dc");
      __dc_canBeChanged__ = true;
    }
    if("c".equals(_vName)) {
      _model.c = getDouble("c");
      __c_canBeChanged__ = true;
    }
    if("g".equals(_vName)) {
      _model.g = getDouble("g");
      __g_canBeChanged__ = true;
    }
    if("V".equals(_vName)) {
      _model.V = getDouble("V");
      __V_canBeChanged__ = true;
    }
    if("k1".equals(_vName)) {
      _model.k1 = getDouble("k1");
      __k1_canBeChanged__ = true;
    }
    if("k2".equals(_vName)) {
      _model.k2 = getDouble("k2");
      __k2_canBeChanged__ = true;
    }
    if("n0".equals(_vName)) {
      _model.n0 = getInt("n0");
      __n0_canBeChanged__ = true;
    }
    if("scale".equals(_vName)) {
      _model.scale = getDouble("scale");
      __scale_canBeChanged__ = true;
    }
    if("x".equals(_vName)) {
      // Arrays are copied element by element into the model's existing array rather than replacing
      // it, so the model keeps the same array object. The count is the shorter of the two lengths:
      // an interface array of 5 against a model array of 3 copies 3 values and drops the rest,
      // while an interface array of 2 against 3 copies 2 and leaves the model's last element
      // unchanged.
      double[] tmpArray = (double[]) getValue("x").getObject();
      int len = tmpArray.length;
      if(len>_model.x.length) len = _model.x.length;
      for(int i=0; i<len; i++) _model.x[i] = tmpArray[i];
      __x_canBeChanged__ = true;
    }
    if("y".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("y").getObject();
      int len = tmpArray.length;
      if(len>_model.y.length) len = _model.y.length;
      for(int i=0; i<len; i++) _model.y[i] = tmpArray[i];
      __y_canBeChanged__ = true;
    }
    if("vx".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vx").getObject();
      int len = tmpArray.length;
      if(len>_model.vx.length) len = _model.vx.length;
      for(int i=0; i<len; i++) _model.vx[i] = tmpArray[i];
      __vx_canBeChanged__ = true;
    }
    if("vy".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vy").getObject();
      int len = tmpArray.length;
      if(len>_model.vy.length) len = _model.vy.length;
      for(int i=0; i<len; i++) _model.vy[i] = tmpArray[i];
      __vy_canBeChanged__ = true;
    }
    if("x1".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("x1").getObject();
      int len = tmpArray.length;
      if(len>_model.x1.length) len = _model.x1.length;
      for(int i=0; i<len; i++) _model.x1[i] = tmpArray[i];
      __x1_canBeChanged__ = true;
    }
    if("y1".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("y1").getObject();
      int len = tmpArray.length;
      if(len>_model.y1.length) len = _model.y1.length;
      for(int i=0; i<len; i++) _model.y1[i] = tmpArray[i];
      __y1_canBeChanged__ = true;
    }
    if("vx1".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vx1").getObject();
      int len = tmpArray.length;
      if(len>_model.vx1.length) len = _model.vx1.length;
      for(int i=0; i<len; i++) _model.vx1[i] = tmpArray[i];
      __vx1_canBeChanged__ = true;
    }
    if("vy1".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vy1").getObject();
      int len = tmpArray.length;
      if(len>_model.vy1.length) len = _model.vy1.length;
      for(int i=0; i<len; i++) _model.vy1[i] = tmpArray[i];
      __vy1_canBeChanged__ = true;
    }
    if("x2".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("x2").getObject();
      int len = tmpArray.length;
      if(len>_model.x2.length) len = _model.x2.length;
      for(int i=0; i<len; i++) _model.x2[i] = tmpArray[i];
      __x2_canBeChanged__ = true;
    }
    if("y2".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("y2").getObject();
      int len = tmpArray.length;
      if(len>_model.y2.length) len = _model.y2.length;
      for(int i=0; i<len; i++) _model.y2[i] = tmpArray[i];
      __y2_canBeChanged__ = true;
    }
    if("vx2".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vx2").getObject();
      int len = tmpArray.length;
      if(len>_model.vx2.length) len = _model.vx2.length;
      for(int i=0; i<len; i++) _model.vx2[i] = tmpArray[i];
      __vx2_canBeChanged__ = true;
    }
    if("vy2".equals(_vName)) {
      double[] tmpArray = (double[]) getValue("vy2").getObject();
      int len = tmpArray.length;
      if(len>_model.vy2.length) len = _model.vy2.length;
      for(int i=0; i<len; i++) _model.vy2[i] = tmpArray[i];
      __vy2_canBeChanged__ = true;
    }
  }

  // propagates all values to interface
  @Override
  public void propagateValues() {
    // The play and pause states are pushed on every pass with no block flag; playPauseButton is
    // bound to _isPaused and reads its state from here.
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    // A variable is pushed only while its flag is true, so a value being edited in the interface
    // after blockVariable is not overwritten by the model's older value. Example: a slider blocks
    // "V", the model's V is then skipped here, and once read("V") copies the slider value in, V is
    // pushed again on later passes.
    if(__t_canBeChanged__) setValue("t",_model.t);
    if(__dt_canBeChanged__) setValue("dt",_model.dt);
    if(__range_canBeChanged__) setValue("range",_model.range);
    if(__xmin_canBeChanged__) setValue("xmin",_model.xmin);
    if(__xmax_canBeChanged__) setValue("xmax",_model.xmax);
    if(__ymin_canBeChanged__) setValue("ymin",_model.ymin);
    if(__ymax_canBeChanged__) setValue("ymax",_model.ymax);
    if(__size_canBeChanged__) setValue("size",_model.size);
    if(__pi_canBeChanged__) setValue("pi",_model.pi);
    if(__stroke_canBeChanged__) setValue("stroke",_model.stroke);
    if(__npt_canBeChanged__) setValue("npt",_model.npt);
    if(__s1_canBeChanged__) setValue("s1",_model.s1);
    if(__s2_canBeChanged__) setValue("s2",_model.s2);
    if(__ntrace_canBeChanged__) setValue("ntrace",_model.ntrace);
    if(__n_canBeChanged__) setValue("n",_model.n);
    if(__dc_canBeChanged__) setValue("dc",_model.dc);
    if(__c_canBeChanged__) setValue("c",_model.c);
    if(__g_canBeChanged__) setValue("g",_model.g);
    if(__V_canBeChanged__) setValue("V",_model.V);
    if(__k1_canBeChanged__) setValue("k1",_model.k1);
    if(__k2_canBeChanged__) setValue("k2",_model.k2);
    if(__n0_canBeChanged__) setValue("n0",_model.n0);
    if(__scale_canBeChanged__) setValue("scale",_model.scale);
    // Arrays are handed over as the model's own array objects; the traces bound to x and y, and to
    // the other array pairs, take their points from these values.
    if(__x_canBeChanged__) setValue("x",_model.x);
    if(__y_canBeChanged__) setValue("y",_model.y);
    if(__vx_canBeChanged__) setValue("vx",_model.vx);
    if(__vy_canBeChanged__) setValue("vy",_model.vy);
    if(__x1_canBeChanged__) setValue("x1",_model.x1);
    if(__y1_canBeChanged__) setValue("y1",_model.y1);
    if(__vx1_canBeChanged__) setValue("vx1",_model.vx1);
    if(__vy1_canBeChanged__) setValue("vy1",_model.vy1);
    if(__x2_canBeChanged__) setValue("x2",_model.x2);
    if(__y2_canBeChanged__) setValue("y2",_model.y2);
    if(__vx2_canBeChanged__) setValue("vx2",_model.vx2);
    if(__vy2_canBeChanged__) setValue("vy2",_model.vy2);
  }

  // block a given variable for being altered
  public void blockVariable(String _vName) {
    // Clears the flag of the named variable so propagateValues skips it until read or reset sets
    // it again. A name that matches no variable changes nothing, and blocking a name twice has the
    // same effect as blocking it once.
    if("t".equals(_vName)) __t_canBeChanged__ = false;
    if("dt".equals(_vName)) __dt_canBeChanged__ = false;
    if("range".equals(_vName)) __range_canBeChanged__ = false;
    if("xmin".equals(_vName)) __xmin_canBeChanged__ = false;
    if("xmax".equals(_vName)) __xmax_canBeChanged__ = false;
    if("ymin".equals(_vName)) __ymin_canBeChanged__ = false;
    if("ymax".equals(_vName)) __ymax_canBeChanged__ = false;
    if("size".equals(_vName)) __size_canBeChanged__ = false;
    if("pi".equals(_vName)) __pi_canBeChanged__ = false;
    if("stroke".equals(_vName)) __stroke_canBeChanged__ = false;
    if("npt".equals(_vName)) __npt_canBeChanged__ = false;
    if("s1".equals(_vName)) __s1_canBeChanged__ = false;
    if("s2".equals(_vName)) __s2_canBeChanged__ = false;
    if("ntrace".equals(_vName)) __ntrace_canBeChanged__ = false;
    if("n".equals(_vName)) __n_canBeChanged__ = false;
    if("dc".equals(_vName)) __dc_canBeChanged__ = false;
    if("c".equals(_vName)) __c_canBeChanged__ = false;
    if("g".equals(_vName)) __g_canBeChanged__ = false;
    if("V".equals(_vName)) __V_canBeChanged__ = false;
    if("k1".equals(_vName)) __k1_canBeChanged__ = false;
    if("k2".equals(_vName)) __k2_canBeChanged__ = false;
    if("n0".equals(_vName)) __n0_canBeChanged__ = false;
    if("scale".equals(_vName)) __scale_canBeChanged__ = false;
    if("x".equals(_vName)) __x_canBeChanged__ = false;
    if("y".equals(_vName)) __y_canBeChanged__ = false;
    if("vx".equals(_vName)) __vx_canBeChanged__ = false;
    if("vy".equals(_vName)) __vy_canBeChanged__ = false;
    if("x1".equals(_vName)) __x1_canBeChanged__ = false;
    if("y1".equals(_vName)) __y1_canBeChanged__ = false;
    if("vx1".equals(_vName)) __vx1_canBeChanged__ = false;
    if("vy1".equals(_vName)) __vy1_canBeChanged__ = false;
    if("x2".equals(_vName)) __x2_canBeChanged__ = false;
    if("y2".equals(_vName)) __y2_canBeChanged__ = false;
    if("vx2".equals(_vName)) __vx2_canBeChanged__ = false;
    if("vy2".equals(_vName)) __vy2_canBeChanged__ = false;
  }

  // Creates the visual elements
  private void createControl() {
    // Root
    addElement(new ControlFrame(),"_TOP_SECRET_")
            .setProperty("waitForReset","true")
            .setProperty("visible","false")
            .setProperty("background","green")
            .setProperty("size","100,100");
    // drawingFrame
    drawingFrame = (Component)addElement(new ControlFrame(),"drawingFrame")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("exit","true")
            .setProperty("onExit","_model._onExit()")
            .setProperty("waitForReset","true")
            .setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
            .setProperty("layout","border")
            .setProperty("visible","true")
            .setProperty("size",_simulation.translateString("View.drawingFrame.size","\"585,403\""))
            .getObject();
    // drawingPanel
    drawingPanel = (DrawingPanel2D)addElement(new ControlDrawingPanel(),"drawingPanel")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","center")
            .setProperty("parent","drawingFrame")
            .setProperty("autoscaleX","false")
            .setProperty("autoscaleY","false")
            .setProperty("minimumX","%_model._method_for_drawingPanel_minimumX()%")
            .setProperty("maximumX","%_model._method_for_drawingPanel_maximumX()%")
            .setProperty("minimumY","%_model._method_for_drawingPanel_minimumY()%")
            .setProperty("maximumY","%_model._method_for_drawingPanel_maximumY()%")
            .setProperty("square","true")
            .setProperty("background","LIGHTGRAY")
            .getObject();
    // segment
    segment = (ElementSegment)addElement(new ControlSegment2D(),"segment")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","drawingPanel")
            .setProperty("x","xmin")
            .setProperty("y","0")
            .setProperty("sizeX","%_model._method_for_segment_sizeX()%")
            .setProperty("sizeY","0")
            .setProperty("lineColor","CYAN")
            .getObject();
    // traceSet3
    traceSet3 = (TraceSet)addElement(new ControlTraceSet(),"traceSet3")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","drawingPanel")
            .setProperty("elementnumber","n")
            .setProperty("x","x2")
            .setProperty("y","y2")
            .setProperty("memory","ntrace")
            .setProperty("memorycolor","255,255,0,128")
            .setProperty("visible","s2")
            .setProperty("active","%_model._method_for_traceSet3_active()%")
            .setProperty("norepeat","true")
            .setProperty("connected","%_model._method_for_traceSet3_connected()%")
            .setProperty("color","YELLOW")
            .getObject();
    // traceSet2
    traceSet2 = (TraceSet)addElement(new ControlTraceSet(),"traceSet2")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","drawingPanel")
            .setProperty("elementnumber","n")
            .setProperty("x","x1")
            .setProperty("y","y1")
            .setProperty("memory","ntrace")
            .setProperty("memorycolor","0,255,0,128")
            .setProperty("visible","s1")
            .setProperty("active","%_model._method_for_traceSet2_active()%")
            .setProperty("norepeat","true")
            .setProperty("connected","true")
            .setProperty("color","GREEN")
            .getObject();
    // traceSet
    traceSet = (TraceSet)addElement(new ControlTraceSet(),"traceSet")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","drawingPanel")
            .setProperty("elementnumber","n")
            .setProperty("x","x")
            .setProperty("y","y")
            .setProperty("memory","ntrace")
            .setProperty("memorycolor","0,0,255,128")
            .setProperty("active","%_model._method_for_traceSet_active()%")
            .setProperty("norepeat","true")
            .setProperty("connected","true")
            .setProperty("color","BLUE")
            .getObject();
    // panel
    panel = (JPanel)addElement(new ControlPanel(),"panel")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","south")
            .setProperty("parent","drawingFrame")
            .setProperty("layout","border")
            .getObject();
    // buttonsPanel
    buttonsPanel = (JPanel)addElement(new ControlPanel(),"buttonsPanel")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","east")
            .setProperty("parent","panel")
            .setProperty("layout","GRID:0,1,0,0")
            .setProperty("borderType","LOWERED_ETCHED")
            .getObject();
    // playPauseButton
    playPauseButton = (JButton)addElement(new ControlTwoStateButton(),"playPauseButton")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("variable","_isPaused")
            .setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
            .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
            .setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"))
            .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
            .getObject();
    // resetButton
    resetButton = (JButton)addElement(new ControlButton(),"resetButton")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"))
            .setProperty("action","_model._method_for_resetButton_action()")
            .getObject();
    // panel2
    panel2 = (JPanel)addElement(new ControlPanel(),"panel2")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","center")
            .setProperty("parent","panel")
            .setProperty("layout","HBOX")
            .getObject();
    // sliderV
    sliderV = (JSliderDouble)addElement(new ControlSlider(),"sliderV")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","panel2")
            .setProperty("variable","V")
            .setProperty("minimum","0.0")
            .setProperty("maximum","%_model._method_for_sliderV_maximum()%")
            .setProperty("format",_simulation.translateString("View.sliderV.format","\"V=0.0 m/s\""))
            .setProperty("action","_model._method_for_sliderV_action()")
            .getObject();
    // checkBoxs1
    checkBoxs1 = (JCheckBox)addElement(new ControlCheckBox(),"checkBoxs1")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","panel2")
            .setProperty("variable","s1")
            .setProperty("text",_simulation.translateString("View.checkBoxs1.text","\"\""))
            .getObject();
    // sliderk1
    sliderk1 = (JSliderDouble)addElement(new ControlSlider(),"sliderk1")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","panel2")
            .setProperty("variable","k1")
            .setProperty("minimum","0.0")
            .setProperty("maximum","1.0")
            .setProperty("format",_simulation.translateString("View.sliderk1.format","\"k1=0.0\""))
            .setProperty("ticks","11")
            .setProperty("closest","true")
            .setProperty("enabled","s1")
            .setProperty("action","_model._method_for_sliderk1_action()")
            .setProperty("background","GREEN")
            .getObject();
    // checkBoxs12
    checkBoxs12 = (JCheckBox)addElement(new ControlCheckBox(),"checkBoxs12")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","panel2")
            .setProperty("variable","s2")
            .setProperty("text",_simulation.translateString("View.checkBoxs12.text","\"\""))
            .getObject();
    // sliderk2
    sliderk2 = (JSliderDouble)addElement(new ControlSlider(),"sliderk2")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","panel2")
            .setProperty("variable","k2")
            .setProperty("minimum","0.0")
            .setProperty("maximum","0.1")
            .setProperty("format",_simulation.translateString("View.sliderk2.format","\"k2=0.00\""))
            .setProperty("ticks","11")
            .setProperty("closest","true")
            .setProperty("enabled","s2")
            .setProperty("action","_model._method_for_sliderk2_action()")
            .setProperty("background","YELLOW")
            .getObject();
    // slider
    slider = (JSliderDouble)addElement(new ControlSlider(),"slider")
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","east")
            .setProperty("parent","drawingFrame")
            .setProperty("variable","scale")
            .setProperty("minimum","1.0")
            .setProperty("maximum","100.0")
            .setProperty("format",_simulation.translateString("View.slider.format","\"s=0.0\""))
            .setProperty("orientation","VERTICAL")
            .getObject();
  }

  // Restores the control to default values
  @Override
  public void reset() {
    // Only fixed properties are set again here; properties bound to variables or to %...% model
    // expressions, such as the drawing bounds, slider maxima, visibility and enabled states, are
    // left to their bindings.
    getElement("drawingFrame")
            .setProperty("title",_simulation.translateString("View.drawingFrame.title","\"Frame\""))
            .setProperty("visible","true");
    // Restores the fixed display settings: no autoscaling on either axis, equal scales and the
    // light gray background.
    getElement("drawingPanel")
            .setProperty("autoscaleX","false")
            .setProperty("autoscaleY","false")
            .setProperty("square","true")
            .setProperty("background","LIGHTGRAY");
    // x and sizeX are not restored here because they are bound to xmin and to a model method; only
    // the constant height, vertical size and colour are.
    getElement("segment")
            .setProperty("y","0")
            .setProperty("sizeY","0")
            .setProperty("lineColor","CYAN");
    // The trace's visible and active bindings are left alone, so whether it shows after reset
    // depends on s2 and the model method, not on this call.
    getElement("traceSet3")
            .setProperty("memorycolor","255,255,0,128")
            .setProperty("norepeat","true")
            .setProperty("color","YELLOW");
    // Same reset as for traceSet3, with connected also set back to true because it is a constant
    // for this trace.
    getElement("traceSet2")
            .setProperty("memorycolor","0,255,0,128")
            .setProperty("norepeat","true")
            .setProperty("connected","true")
            .setProperty("color","GREEN");
    // Restores the blue trace's fixed colours, norepeat and connected settings; its data bindings
    // are untouched.
    getElement("traceSet")
            .setProperty("memorycolor","0,0,255,128")
            .setProperty("norepeat","true")
            .setProperty("connected","true")
            .setProperty("color","BLUE");
    // The element is only looked up; it has no fixed properties beyond its layout, so nothing is
    // set on it.
    getElement("panel");
    // Puts the lowered etched border back around the button column.
    getElement("buttonsPanel")
            .setProperty("borderType","LOWERED_ETCHED");
    // Image paths are translated again, so a language change between resets is picked up.
    getElement("playPauseButton")
            .setProperty("imageOn",_simulation.translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
            .setProperty("imageOff",_simulation.translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("resetButton")
            .setProperty("image",_simulation.translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    // Looked up only; its HBOX layout and position are not reapplied here.
    getElement("panel2");
    // The slider's maximum comes from a model method, so only the minimum and the translated
    // format are restored.
    getElement("sliderV")
            .setProperty("minimum","0.0")
            .setProperty("format",_simulation.translateString("View.sliderV.format","\"V=0.0 m/s\""));
    getElement("checkBoxs1")
            .setProperty("text",_simulation.translateString("View.checkBoxs1.text","\"\""));
    // Restores the full fixed range, ticks and colour; enabled stays bound to s1.
    getElement("sliderk1")
            .setProperty("minimum","0.0")
            .setProperty("maximum","1.0")
            .setProperty("format",_simulation.translateString("View.sliderk1.format","\"k1=0.0\""))
            .setProperty("ticks","11")
            .setProperty("closest","true")
            .setProperty("background","GREEN");
    getElement("checkBoxs12")
            .setProperty("text",_simulation.translateString("View.checkBoxs12.text","\"\""));
    // Restores the 0 to 0.1 range with 11 ticks and the yellow background; enabled stays bound to
    // s2.
    getElement("sliderk2")
            .setProperty("minimum","0.0")
            .setProperty("maximum","0.1")
            .setProperty("format",_simulation.translateString("View.sliderk2.format","\"k2=0.00\""))
            .setProperty("ticks","11")
            .setProperty("closest","true")
            .setProperty("background","YELLOW");
    // The scale slider's range, format and vertical orientation are constants, so all of them are
    // reapplied.
    getElement("slider")
            .setProperty("minimum","1.0")
            .setProperty("maximum","100.0")
            .setProperty("format",_simulation.translateString("View.slider.format","\"s=0.0\""))
            .setProperty("orientation","VERTICAL");

    // Every block is lifted, so the next propagateValues pushes every model variable to the
    // interface, including any that were still being edited.
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    __npt_canBeChanged__ = true;
    __s1_canBeChanged__ = true;
    __s2_canBeChanged__ = true;
    __ntrace_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __dc_canBeChanged__ = true;
    __c_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __V_canBeChanged__ = true;
    __k1_canBeChanged__ = true;
    __k2_canBeChanged__ = true;
    __n0_canBeChanged__ = true;
    __scale_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vx_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __x1_canBeChanged__ = true;
    __y1_canBeChanged__ = true;
    __vx1_canBeChanged__ = true;
    __vy1_canBeChanged__ = true;
    __x2_canBeChanged__ = true;
    __y2_canBeChanged__ = true;
    __vx2_canBeChanged__ = true;
    __vy2_canBeChanged__ = true;

    // Runs after the flags are cleared, so by the time the superclass reset runs, no variable is
    // held back from propagation.
    super.reset(); // Called at the end
  }

}
