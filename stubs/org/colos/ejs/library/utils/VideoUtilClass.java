// Stand-in for the simulation runtime that no registry serves here. Plain: there is no video tool here.
package org.colos.ejs.library.utils;

public class VideoUtilClass {}
