/*
 * Simulates 37 projectiles fired from the origin at angles spread evenly from 0 to π, each under
 * three motion laws at once: no drag (x, y, vy), drag linear in velocity with coefficient k1 (x1,
 * y1, vx1, vy1) and drag quadratic in speed with coefficient k2 (x2, y2, vx2, vy2). The simulation
 * framework drives the model: _resetModel allocates arrays and builds the ODE object,
 * _initializeModel sets the launch conditions and primes the solvers, _stepModel advances the ODE
 * by dt, and _updateModel checks the stop constraint. The inner ODE class packs all model arrays
 * plus t into one state vector for an RK4-based event solver and copies the result back after each
 * step. Buttons, sliders and trace elements in the view call the _method_for_ hooks.
 */
package users.ntnu.fkh.projectiletraces_pkg;

public class projectiletraces extends org.colos.ejs.library.Model {
  public projectiletracesSimulation _simulation = null;
  public projectiletracesView _view = null;
  public projectiletraces _model = this; // convenience alias
  
  
  /**
   * Maps a class name to its HTML pages, one entry per locale; it is created in the static
   * initializer at the end of the class, so the static methods below can use it before any
   * instance exists.
   */
  private static java.util.Map< String, java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo> > __htmlPagesMap;
  
  
  public static void _addHtmlPageInfo(String className, String languageCode, String pageURL, String title) {
    // The first page added for a class name creates that name's set; a language code that
    // getLocaleItem does not recognise adds nothing.
    java.util.Set pages = __htmlPagesMap.get(className);
    if (pages==null) { pages = new java.util.HashSet(); __htmlPagesMap.put(className,pages); }
    org.colos.ejs.library.utils.LocaleItem lang = org.colos.ejs.library.utils.LocaleItem.getLocaleItem(languageCode);
    if (lang!=null) pages.add( new org.colos.ejs.library.utils.HtmlPageInfo(lang,pageURL,title) );
  }
  
  /**
   * Returns the page whose locale equals lang, or else a page marked as the default locale, or
   * null if there is none; if several default pages exist, which one wins depends on the hash
   * set's iteration order.
   */
  public static org.colos.ejs.library.utils.HtmlPageInfo _getHtmlPageClassInfo(String className, org.colos.ejs.library.utils.LocaleItem lang) {
    java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo> pages = __htmlPagesMap.get(className);
    if (pages==null) return null;
    org.colos.ejs.library.utils.HtmlPageInfo defaultPage = null;
    for (org.colos.ejs.library.utils.HtmlPageInfo page : pages) {
      if (page.getLocaleItem().isDefaultItem()) defaultPage = page;
      // An exact locale match returns at once, even if a default page has not been seen yet.
      if (page.getLocaleItem().equals(lang)) return page;
    }
    return defaultPage;  // default page (or null)
  }
  
  public org.colos.ejs.library.utils.HtmlPageInfo _getHtmlPageInfo(String className, org.colos.ejs.library.utils.LocaleItem lang) {
    return _getHtmlPageClassInfo( className, lang );
  }
  
  
  public static String _getEjsModel() { return "/users/ntnu/fkh/projectiletraces.ejs"; }
  
  public static String _getModelDirectory() { return "users/ntnu/fkh/"; }
  
  public static java.util.Set<String> _getEjsResources() { return new java.util.HashSet<String>(); }
  
  public static java.awt.Dimension _getEjsAppletDimension() { return new java.awt.Dimension(585,428); }
  
  
  /**
   * Reads launcher options, sets the resource search path and the library path, and picks the
   * screen; with the shown code it always returns true.
   */
  public static boolean _common_initialization(String[] _theArguments) {
    String look = null;   boolean decorated = true;
    if (_theArguments!=null) for (int i=0; i<_theArguments.length; i++) {
      // The look-and-feel option takes its value from the argument that follows it, and ++i skips
      // that value so it is not parsed as an option.
      if (_theArguments[i].equals("-_lookAndFeel")) { look = _theArguments[++i]; }
      else if (_theArguments[i].equals("-_decorateWindows")) { decorated = true; }
      else if (_theArguments[i].equals("-_doNotDecorateWindows")) { decorated = false; }
    }
    if (look!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorated,look); // sets a look even in application mode
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(_getModelDirectory()); // resource search path
    boolean inJavaWebStart = false;
    try {
      // When the osp_ejs system property is present the library path is set here and the flag
      // stops it being set a second time below.
      if (System.getProperty("osp_ejs") != null) {
        org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
        inJavaWebStart = true;
      }
    } catch (Exception exc) { inJavaWebStart = false; }

    try { // Setting the screen to use
      // The screen index comes from the "screen" system property; if it is absent or not an
      // integer, parseInt throws and the default screen is kept.
      org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
    } catch (Exception exc) { } // missing or invalid screen property is ignored
    
    if (!inJavaWebStart) org.colos.ejs.library.Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
        
    return true;
  }
  
  public static void main(String[] _theArguments) { // M A I N
    if (!_common_initialization(_theArguments)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      else System.exit(-1); // some problem in the environment
    }
    new projectiletraces(_theArguments); // G U I   C O N S T R U C T O R
  }
  
  /**
   * Builds a model embedded in the given frame under the window name "drawingFrame" and returns
   * that component, so a host application can place the simulation in its own window.
   */
  public static javax.swing.JComponent getModelPane( String[] _theArguments, javax.swing.JFrame _drawingFrame) {
    if (!_common_initialization(_theArguments)) return null;
    projectiletraces _model = new projectiletraces("drawingFrame", _drawingFrame,null,null,_theArguments,true);
    return (javax.swing.JComponent) _model._getView().getComponent("drawingFrame");
  }
  
  public projectiletraces() { this(null,null,null,null,null,false); }
  
  public projectiletraces(String[] _theArguments) { this(null,null,null,null,_theArguments,true); }
  
  /**
   * Stores the arguments, forces a '.' decimal separator for number formatting, then creates the
   * simulation, takes its view and lets it process the arguments; the view only exists after the
   * simulation has been constructed.
   */
  public projectiletraces(String _window, java.awt.Frame _embedder, 
      java.net.URL _codeBase, org.colos.ejs.library.LauncherApplet _theApplet,
      String[] _theArguments,boolean _searchArguments) {
    __theArguments = _theArguments;
    __theApplet = _theApplet;
    java.text.NumberFormat _theNumberFormat = java.text.NumberFormat.getInstance();
    // For example, in a locale whose DecimalFormat uses ',' as separator, the FORMAT locale is
    // switched to US so numbers are read and shown with '.'.
    if (_theNumberFormat instanceof java.text.DecimalFormat
        && ((java.text.DecimalFormat) _theNumberFormat).getDecimalFormatSymbols().getDecimalSeparator()!='.') {
      java.util.Locale.setDefault(java.util.Locale.Category.FORMAT,java.util.Locale.US);
    }
    _simulation = new projectiletracesSimulation(this,_window,_embedder,_codeBase,_searchArguments);
    _view = (projectiletracesView) _simulation.getView();
    _simulation.processArguments(_theArguments);
  }
  
  // Methods that return the private variables set in the GUI
  
  public java.util.Set<String> _getClassEjsResources() { return _getEjsResources(); }
  
  public String _getClassEjsModel() { return _getEjsModel(); }
  
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  
  public org.colos.ejs.library.View _getView() { return _view; }
  
  public org.colos.ejs.library.Simulation _getSimulation() { return _simulation; }

  public int _getPreferredStepsPerDisplay() { return 1; }

// My Methods and Global variables

private org.colos.ejs.library.external.ExternalAppsHandler _external = new org.colos.ejs.library.external.ExternalAppsHandler(this);

/**
 * The bounds depend on range: with range 20, x runs from -20 to 20, y from -10 to 10, and size is
 * 1. Changing range later does not move these bounds; only _resetModel recomputes them.
 */
public double t = 0.0, dt = 0.05, range = 20.0, xmin = -range, xmax = range, ymin = -range/2.0, ymax = range/2.0, size = range/20.0, pi = Math.PI, stroke = 2.0;
public int npt = 500, ntrace;
public boolean s1 = true, s2 = false;
public int n = 37;
/**
 * With n = 37, dc = π/36 (5 degrees), so launch angles go from 0 to π in 36 equal steps; V =
 * xmax/2 = 10 is the launch speed.
 */
public double dc = pi/(n-1), c, g = 10.0, V = xmax/2.0, k1 = 0.3, k2 = 0.03;
/**
 * n0 = 18 picks the projectile at angle 18·π/36 = π/2, the one fired straight up, which
 * _constraints1 watches.
 */
public int n0 = (n-1)/2;
public double scale = 1.0;
public double[] x,y,vx,vy;
public double[] x1,y1,vx1,vy1;
public double[] x2,y2,vx2,vy2;

/** resets the model variables to their initial values */
public void _resetModel() {
  _isEnabled_initialization1 = true;
  _isEnabled_evolution1 = true;
  _isEnabled_constraints1 = true;
  t = 0.0;
  dt = 0.05;
  range = 20.0;
  xmin = -range;
  xmax = range;
  ymin = -range/2.0;
  ymax = range/2.0;
  size = range/20.0;
  pi = Math.PI;
  stroke = 2.0;
  npt = 500;
  s1 = true;
  s2 = false;
  n = 37;
  dc = pi/(n-1);
  g = 10.0;
  V = xmax/2.0;
  k1 = 0.3;
  k2 = 0.03;
  n0 = (n-1)/2;
  scale = 1.0;
  x = new double[n];
  y = new double[n];
  vx = new double[n];
  vy = new double[n];
  x1 = new double[n];
  y1 = new double[n];
  vx1 = new double[n];
  vy1 = new double[n];
  x2 = new double[n];
  y2 = new double[n];
  vx2 = new double[n];
  vy2 = new double[n];
  _ODEi_evolution1 = new _ODE_evolution1();
}

/**
 * Enables or disables one model page by name; an unknown name only prints a warning.
 */
public void _setPageEnabled(String pageName, boolean enabled) {  
  boolean found = false;

  if ("Init Page".equals(pageName)) {
  	found = true;
  	_isEnabled_initialization1 = enabled;
  }

  if ("Evol Page".equals(pageName)) {
  	found = true;
  	_isEnabled_evolution1 = enabled;
      // Toggling evolution resets the solver, so the next step reinitializes it from the current
      // model values.
      _resetSolvers();
  }

  if ("FixRel Page".equals(pageName)) {
  	found = true;
  	_isEnabled_constraints1 = enabled;
  }

  if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
}

/** initialization method */
public void _initialization1() {  
  t=0;
// Each projectile i starts at the origin with speed V at angle c = i·dc; all three models get
// identical launch values. For example, i = 9 gives c = π/4 and vx = vy ≈ 7.07 when V = 10.
for( int i=0;i<n;i++) {  c=i*dc; x2[i]=x1[i]=x[i]=0;y2[i]=y1[i]=y[i]=0;
  vx2[i]=vx1[i]=vx[i]=V*Math.cos(c);
  vy2[i]=vy1[i]=vy[i]=V*Math.sin(c);
}
}
/** initialize solvers when time, time step, independent or dependent variables change */
public void _initializeSolvers() {
  // Re-primes every ODE registered in _privateOdesList; in this model that is only the "Evol Page"
  // object.
  Object[] keys = _privateOdesList.keySet().toArray();
  for (int i = 0; i < keys.length; i++) {
    org.opensourcephysics.numerics.EJSODE ode = _privateOdesList.get(keys[i]);
    ode.initializeSolver();
  }
}
/** model initialization method */
public void _initializeModel() {
  if (_isEnabled_initialization1) _initialization1();
  _initializeSolvers();
}
/** resets the solvers */
public void _resetSolvers() {
  // Marks the ODE for reinitialization on its next step and resets the initial conditions of
  // external applications.
  _ODEi_evolution1.resetSolver(); 
  _external.resetIC(); 
}
/** evolves the model */
public void _stepModel() {
  if (_isEnabled_evolution1) _ODEi_evolution1.step();  
}
/** updates the model */
public void _updateModel() {
  // Runs after each step (and after initialization through the framework), so the stop test sees
  // the newest positions.
  if (_isEnabled_constraints1) _constraints1();  
}
/** free unnecessary allocated memory */
public void _freeMemory() {
	// After this the model arrays and the ODE object are null, so _resetModel must rebuild them
	// before any further step.
	x = null; 
	y = null; 
	vx = null; 
	vy = null; 
	x1 = null; 
	y1 = null; 
	vx1 = null; 
	vy1 = null; 
	x2 = null; 
	y2 = null; 
	vx2 = null; 
	vy2 = null; 
	// free memory for solvers 
	_ODEi_evolution1 = null; 
	System.gc();
}

/** A map of (name,ODE object) */
protected java.util.Hashtable<String, org.opensourcephysics.numerics.EJSODE> _privateOdesList = new java.util.Hashtable<String, org.opensourcephysics.numerics.EJSODE>();

public org.opensourcephysics.numerics.EJSODE _getODE(String name) {
  try {
    // Hashtable rejects a null key with an exception, which is caught here so a null name yields
    // null.
    return _privateOdesList.get(name);
  } catch (Exception exc) {
    return null;
  }
}
public org.opensourcephysics.numerics.ODEInterpolatorEventSolver _getEventSolver(String name) {
  try {
    // An unknown name makes get return null, and the resulting exception is turned into a null
    // result.
    return _privateOdesList.get(name).getEventSolver();
  } catch (Exception exc) {
    return null;
  }
}
public void _setSolverClass(String name, Class<?> _solverClass) {
  try {
    // Swaps the integration method of the named ODE; the new solver is built from the current
    // state and initialized again before its next step.
    _privateOdesList.get(name).setSolverClass(_solverClass);
  } catch (Exception exc) {
    System.err.println("There is no ODE with this name "+name);
  }
}
public String _externalInitCommand(String _applicationName) {
  return null;
}
public void _externalSetValues(boolean _any, org.colos.ejs.library.external.ExternalApp _application) {
}
public void _externalGetValues(boolean _any, org.colos.ejs.library.external.ExternalApp _application) {
}
/** Inner class for evolution ODE handling */
private class _ODE_evolution1 implements org.opensourcephysics.numerics.EJSODE {   // inner class for evolution
  /**
   * __state is shared with the solver: the solver integrates it in place, and __privateStep copies
   * it back to the model fields.
   */
  private org.opensourcephysics.numerics.ODESolverInterpolator __solver = null;
  private org.opensourcephysics.numerics.ODEInterpolatorEventSolver __eventSolver = null;
  private Class<?> __solverClass = null;
  private double[] __state = null;
  private double __currentTime;
  private boolean __ignoreErrors = false,__mustInitialize = true,__isEnabled = true,__mustReinitialize = true;
	/**
	 * Scratch copies of the model arrays used only inside getRate, so the solver's trial states
	 * never overwrite the model's values.
	 */
	private double[] _x,_y,_vy,_x1,_y1,_vx1,_vy1,_x2,_y2,_vx2,_vy2;
  _ODE_evolution1() {
  	// RK4 is the default method; the constructor also registers this object under "Evol Page",
  	// which is the name _setPageEnabled and _getODE use.
  	__solverClass = org.opensourcephysics.numerics.rk.RK4.class;
  	__instantiateSolver();
  	_privateOdesList.put("Evol Page", this);
  }
  public org.opensourcephysics.numerics.ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

  public void setSolverClass(Class<?> _theClass) { 
    __solverClass = _theClass; 
    __instantiateSolver();
  }
  private void __instantiateSolver() {
    // The state holds 11 arrays of n values plus one slot for t: with n = 37 that is 11·37+1 = 408
    // doubles, laid out as x at 0–36, y and vy interleaved at 37–110, then x1, y1, vx1, vy1, x2,
    // y2, vx2, vy2 in blocks of 37, and t at 407.
    __state = new double[1+x.length+y.length+vy.length+x1.length+y1.length+vx1.length+vy1.length+x2.length+y2.length+vx2.length+vy2.length];
    _x = new double[x.length];
    _y = new double[y.length];
    _vy = new double[vy.length];
    _x1 = new double[x1.length];
    _y1 = new double[y1.length];
    _vx1 = new double[vx1.length];
    _vy1 = new double[vy1.length];
    _x2 = new double[x2.length];
    _y2 = new double[y2.length];
    _vx2 = new double[vx2.length];
    _vy2 = new double[vy2.length];
    __pushState();
    try {
      Class[] argTypes = new Class[] {org.opensourcephysics.numerics.ODE.class};
      Object[] args = new Object[] {this};
      // The solver class must have a public constructor taking an ODE; if reflection fails the
      // stack trace is printed and the event solver is built around whatever __solver then holds.
      __solver = (org.opensourcephysics.numerics.ODESolverInterpolator) __solverClass.getDeclaredConstructor(argTypes).newInstance(args);
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    __eventSolver = new org.opensourcephysics.numerics.ODEInterpolatorEventSolver(__solver);
    __mustInitialize = true;
  }
  public void setEnabled(boolean enabled) { __isEnabled = enabled; }
  public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
  public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }
  public boolean isAccelerationIndependentOfVelocity() { return false; }
  public void initializeSolver() {
    // If any model array changed length, the state and scratch arrays are rebuilt and
    // initialization runs again on the new sizes.
    if (__arraysChanged()) {
      __instantiateSolver();
      initializeSolver();
      return;
    }
    __pushState();    
    __eventSolver.removeAllEvents();
  	// The event solver starts with step dt, no events, no exceptions, at most 10000 internal steps
  	// and absolute and relative tolerances of 1e-5.
  	__eventSolver.initialize(dt);
  	__eventSolver.setBestInterpolation(false);
  	__eventSolver.setMaximumInternalSteps(10000);
  	__eventSolver.setEstimateFirstStep(false);
  	__eventSolver.setEnableExceptions(false);
  	__eventSolver.setTolerances(1.0e-5,1.0e-5);

    __mustReinitialize = true;
    __mustInitialize = false;
  }
  /**
   * Copies the model values into __state in the layout above and, unless a reinitialization is
   * already pending, first compares them with what the solver last held; any difference, such as a
   * slider or reset changing values between steps, sets __mustReinitialize.
   */
  private void __pushState() {
    int index = 0;  // index is 0 based
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<x.length; iarray++) if (__state[i++]!=x[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(x, 0, __state, index, x.length);  index += x.length;
    if (!__mustReinitialize) {
      int i=index;
      // Here i advances twice per pass because y and vy are stored interleaved, so each pass
      // checks one y and one vy.
      for (int iarray=0; iarray<y.length; iarray++) if (__state[i++]!=y[iarray] || __state[i++]!=vy[iarray]) {  __mustReinitialize=true; break; }
    }
    for (int iarray=0; iarray<y.length; iarray++) { __state[index++] = y[iarray]; __state[index++] = vy[iarray]; }
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<x1.length; iarray++) if (__state[i++]!=x1[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(x1, 0, __state, index, x1.length);  index += x1.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<y1.length; iarray++) if (__state[i++]!=y1[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(y1, 0, __state, index, y1.length);  index += y1.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<vx1.length; iarray++) if (__state[i++]!=vx1[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(vx1, 0, __state, index, vx1.length);  index += vx1.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<vy1.length; iarray++) if (__state[i++]!=vy1[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(vy1, 0, __state, index, vy1.length);  index += vy1.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<x2.length; iarray++) if (__state[i++]!=x2[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(x2, 0, __state, index, x2.length);  index += x2.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<y2.length; iarray++) if (__state[i++]!=y2[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(y2, 0, __state, index, y2.length);  index += y2.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<vx2.length; iarray++) if (__state[i++]!=vx2[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(vx2, 0, __state, index, vx2.length);  index += vx2.length;
    if (!__mustReinitialize) {
      int i=index;
      for (int iarray=0; iarray<vy2.length; iarray++) if (__state[i++]!=vy2[iarray]) { __mustReinitialize=true; break; }
    }
    System.arraycopy(vy2, 0, __state, index, vy2.length);  index += vy2.length;
    // The last slot holds t; a time that differs from the solver's, such as t reset to 0, also
    // forces reinitialization.
    if (__state[index]!=t) { __mustReinitialize=true; }
    __state[index++] = t; 
  }
  private boolean __arraysChanged() {
    if (x.length!=_x.length) return true;
    if (y.length!=_y.length) return true;
    if (vy.length!=_vy.length) return true;
    if (x1.length!=_x1.length) return true;
    if (y1.length!=_y1.length) return true;
    if (vx1.length!=_vx1.length) return true;
    if (vy1.length!=_vy1.length) return true;
    if (x2.length!=_x2.length) return true;
    if (y2.length!=_y2.length) return true;
    if (vx2.length!=_vx2.length) return true;
    if (vy2.length!=_vy2.length) return true;
    return false;
  }
  /**
   * Only sets a flag; the actual reinitialization happens inside the next step.
   */
  public void resetSolver() {
    __mustReinitialize = true; 
  }
  private void __errorAction() {
    if (__ignoreErrors) return;
    System.err.println(__eventSolver.getErrorMessage());
  	// YES ignores all later solver errors, CANCEL pauses the simulation, and NO just continues; in
  	// each case the solver is reinitialized on the next step.
  	int ans = javax.swing.JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()), 
  		org.colos.ejs.library.Simulation.getEjsString("ODEError.Continue"),
        org.colos.ejs.library.Simulation.getEjsString("Error"),
  		javax.swing.JOptionPane.YES_NO_CANCEL_OPTION);
  	if (ans == javax.swing.JOptionPane.YES_OPTION) { __ignoreErrors = true; }
  	else if (ans == javax.swing.JOptionPane.CANCEL_OPTION) { _pause(); }
    __mustReinitialize = true;
  }
  public double step() {  return __privateStep(false); }
  public double solverStep() { return __privateStep(true); }
  /**
   * The order is: initialize if needed, rebuild if array sizes changed, reapply dt (which may have
   * changed), push the model values, reinitialize if they differ, step, then copy the state back
   * into the model fields and t. A fast step uses maxStep instead of step.
   */
  private double __privateStep(boolean doFastStep) {
    // A disabled ODE returns 0 and leaves the model untouched.
    if(!__isEnabled ) return 0;
    if (__mustInitialize) initializeSolver();
    if (__arraysChanged()) { 
      __instantiateSolver(); 
      initializeSolver();
    }
    __eventSolver.setStepSize(dt);
  	__eventSolver.setInternalStepSize(dt);
  	__eventSolver.setMaximumInternalSteps(10000);
  	__eventSolver.setTolerances(1.0e-5,1.0e-5);
  	  	
    __pushState();
    if (__mustReinitialize) { 
      __eventSolver.reinitialize(); 
      __mustReinitialize = false; 
      if (__eventSolver.getErrorCode()!=0) __errorAction();
    }
		double retValue = doFastStep ? __eventSolver.maxStep() : __eventSolver.step();
    int index = 0;   //index is 0 based
    System.arraycopy(__state, index, x, 0, x.length);  index += x.length;
    // y and vy are read back in pairs, matching their interleaved layout.
    for (int iarray=0; iarray<y.length; iarray++) { y[iarray] = __state[index++]; vy[iarray] = __state[index++]; }
    System.arraycopy(__state, index, x1, 0, x1.length);  index += x1.length;
    System.arraycopy(__state, index, y1, 0, y1.length);  index += y1.length;
    System.arraycopy(__state, index, vx1, 0, vx1.length);  index += vx1.length;
    System.arraycopy(__state, index, vy1, 0, vy1.length);  index += vy1.length;
    System.arraycopy(__state, index, x2, 0, x2.length);  index += x2.length;
    System.arraycopy(__state, index, y2, 0, y2.length);  index += y2.length;
    System.arraycopy(__state, index, vx2, 0, vx2.length);  index += vx2.length;
    System.arraycopy(__state, index, vy2, 0, vy2.length);  index += vy2.length;
    t = __state[index++];
  	if (__eventSolver.getErrorCode()!=0) __errorAction();
    return retValue;
  }
  public double[] getState() { return __state; }
  /**
   * Unpacks a trial state into the scratch arrays and fills the rate array in the same layout. The
   * x rate uses the model field vx, which is not part of the state, so horizontal speed stays
   * constant in the drag-free model.
   */
  public void getRate(double[] __state_array, double[] __rate_array) {
    // The last slot is the rate of t; it is set to 1 at the end so t advances with the solver's
    // independent variable.
    __rate_array[__rate_array.length-1] = 0;
    int i=0;
    double[] _array = _x;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _y;
    double[] _aux = _vy;
    for (int iarray=0; iarray<_array.length; iarray++) { _array[iarray] = __state_array[i++]; _aux[iarray] = __state_array[i++]; }
    _array = _x1;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _y1;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _vx1;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _vy1;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _x2;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _y2;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _vx2;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    _array = _vy2;
    System.arraycopy(__state_array, i, _array, 0, _array.length);
    i += _array.length;
    __currentTime = __state_array[i++];
    i = 0;
    _array = _x;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = vx[iarray];
    _array = _y;
    // Drag-free motion: dy/dt = vy and dvy/dt = -g, written as a pair to match the interleaved
    // layout.
    for (int iarray=0; iarray<_array.length; iarray++) { __rate_array[i++] = _vy[iarray]; __rate_array[i++] = -g;}
    _array = _x1;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = _vx1[iarray];
    _array = _y1;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = _vy1[iarray];
    _array = _vx1;
    // Linear drag: for vx1 = 6 and k1 = 0.3, dvx1/dt = -1.8; for vy1 = 8, dvy1/dt = -10 - 2.4 =
    // -12.4.
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = -k1*(_vx1[iarray]);
    _array = _vy1;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = -g-(k1*(_vy1[iarray]));
    _array = _x2;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = _vx2[iarray];
    _array = _y2;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = _vy2[iarray];
    _array = _vx2;
    // Quadratic drag scales with the full speed: for vx2 = 6 and vy2 = 8 the speed is 10, so with
    // k2 = 0.03 dvx2/dt = -0.03·6·10 = -1.8 and dvy2/dt = -10 - 0.03·8·10 = -12.4.
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = -k2*(_vx2[iarray]*Math.sqrt(_vx2[iarray]*_vx2[iarray] + _vy2[iarray]*_vy2[iarray]));
    _array = _vy2;
    for (int iarray=0; iarray<_array.length; iarray++) __rate_array[i++] = -g-(k2*(_vy2[iarray]*Math.sqrt(_vx2[iarray]*_vx2[iarray] + _vy2[iarray]*_vy2[iarray])));
    __rate_array[i++] = 1.0; // dt is normal time
  }
} // end of _ODE_evolution1

private _ODE_evolution1 _ODEi_evolution1;
public double _method_for_drawingPanel_minimumX() {
// All four panel bounds are multiplied by scale, so scale 2 would widen the view to x from -40 to
// 40.
return  xmin*scale;
}
public double _method_for_drawingPanel_maximumX() {
return  xmax*scale;
}
public double _method_for_drawingPanel_minimumY() {
return ymin*scale;
}
public double _method_for_drawingPanel_maximumY() {
return ymax*scale;
}
public double _method_for_segment_sizeX() {
// Gives the full width of the x range, 40 with the default bounds.
return  xmax-xmin;
}
public boolean _method_for_traceSet3_active() {
// Traces record points only while the simulation is playing, so stepping while paused adds nothing
// to them.
return _isPlaying();
}
public boolean _method_for_traceSet3_connected() {
// At t = 0 the trace is not connected, so after a reset the first new point is not joined to the
// old path; joining starts once t has passed dt.
return  t>dt;
}
public boolean _method_for_traceSet2_active() {
return _isPlaying();
}
public boolean _method_for_traceSet_active() {
return _isPlaying();
}
public void _method_for_playPauseButton_actionOn() {
_play();
}
public void _method_for_playPauseButton_actionOff() {
_pause();
}
public void _method_for_resetButton_action() {
_reset();
}
public double _method_for_sliderV_maximum() {
// The speed slider tops out at five times xmax, 100 with the default bounds.
return  5*xmax;
}
public void _method_for_sliderV_action() {
// Rerunning initialization applies the new launch speed from t = 0; the changed state then makes
// the solver reinitialize on its next step.
_initialize();
}
public void _method_for_sliderk1_action() {
_initialize();
}
public void _method_for_sliderk2_action() {
_initialize();
}
private boolean _isEnabled_initialization1 = true;
private boolean _isEnabled_evolution1 = true;
private boolean _isEnabled_constraints1 = true;
/**
 * Pauses when the straight-up projectile (index n0) falls below the bottom of the view; without
 * drag and with V = 10, y = 10t - 5t² reaches -10 at t = 1+√3 ≈ 2.73.
 */
public void _constraints1() {
if((y[n0]<ymin)) {_pause();
}
}
static {__translatorUtil = new org.colos.ejs.library.utils.TranslatorResourceUtil("users.ntnu.fkh.projectiletraces_pkg.projectiletraces");
// Created here, in the static initializer, so the map exists before the static _addHtmlPageInfo is
// first called.
__htmlPagesMap=new java.util.HashMap< String,java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo> >();
}

}
