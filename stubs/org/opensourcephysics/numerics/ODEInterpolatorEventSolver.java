// Stand-in for the simulation runtime that no registry serves here: advances an ODE by a step size in
// internal steps of its solver. It has no events, and a failed step sets the error code and message.
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize;
  private int maximumInternalSteps = 10000, errorCode;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }

  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    solver.setInternalStepSize(stepSize);
    reinitialize();
  }

  /** The solver keeps nothing between steps, so each step starts from the ODE's current state. */
  public void reinitialize() {
    errorCode = 0;
    errorMessage = "";
  }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { solver.setInternalStepSize(stepSize); }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public int getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length - 1];
  }

  /** Advances the state by the step size in equal internal steps; returns the step taken. */
  public double step() {
    reinitialize();
    double start = getIndependentVariableValue();
    int steps = Math.max(1, (int) Math.ceil(Math.abs(stepSize / solver.getInternalStepSize()) - 1e-9));
    try {
      if (steps > maximumInternalSteps) throw new IllegalStateException("The step needs more than " + maximumInternalSteps + " internal steps");
      for (int i = 0; i < steps; i++) solver.step(stepSize / steps);
    } catch (RuntimeException exc) {
      errorCode = 1;
      errorMessage = exc.getMessage();
    }
    return getIndependentVariableValue() - start;
  }

  public double maxStep() { return step(); }

  // Plain for a fixed-step solver without events, which throws no exceptions.
  public void removeAllEvents() {}
  public void setBestInterpolation(boolean best) {}
  public void setEstimateFirstStep(boolean estimate) {}
  public void setEnableExceptions(boolean enable) {}
  public void setTolerances(double absolute, double relative) {}
}
