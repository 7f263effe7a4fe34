// Stand-in for the simulation runtime that no registry serves here. Plain: no external application
// can be connected here.
package org.colos.ejs.library.external;

public interface ExternalApp {}
