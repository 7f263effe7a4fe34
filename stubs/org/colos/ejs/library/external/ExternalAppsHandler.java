// Stand-in for the simulation runtime that no registry serves here. Plain: no external application
// can be connected here, so there are no initial conditions of one to reset.
package org.colos.ejs.library.external;

import org.colos.ejs.library.Model;

public class ExternalAppsHandler {
  public ExternalAppsHandler(Model model) {}

  public void resetIC() {}
}
