// Stand-in for the simulation runtime that no registry serves here: the classical Runge-Kutta
// method, handed on to commons-math3.
package org.opensourcephysics.numerics.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public RK4(ODE ode) { this.ode = ode; }

  @Override
  public ODE getODE() { return ode; }

  @Override
  public double getInternalStepSize() { return stepSize; }

  @Override
  public void setInternalStepSize(double stepSize) { this.stepSize = stepSize; }

  /** One step of h on the whole state; its last entry, the time, is the integrator's time too. */
  @Override
  public void step(double h) {
    double[] state = ode.getState();
    double time = state[state.length - 1];
    new ClassicalRungeKuttaIntegrator(h).integrate(new FirstOrderDifferentialEquations() {
      @Override
      public int getDimension() { return state.length; }

      @Override
      public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
    }, time, state, time + h, state);
  }
}
