// Stand-in for the simulation runtime that no registry serves here: a system of ordinary
// differential equations whose state holds the independent variable last.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
