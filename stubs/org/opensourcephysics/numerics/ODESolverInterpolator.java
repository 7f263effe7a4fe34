// Stand-in for the simulation runtime that no registry serves here: a solver that advances an ODE's
// state.
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();
  double getInternalStepSize();
  void setInternalStepSize(double stepSize);
  /** Advances the ODE's state by h. */
  void step(double h);
}
