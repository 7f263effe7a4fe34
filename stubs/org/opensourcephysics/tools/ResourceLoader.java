// Stand-in for the simulation runtime that no registry serves here: finds images on the class path,
// then in the search paths.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<>();

  public static void addSearchPath(String path) { searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { searchPaths.add(path); }

  /** The image at path, or null when it is nowhere. */
  public static ImageIcon getIcon(String path) {
    URL url = ResourceLoader.class.getResource(path.startsWith("/") ? path : "/" + path);
    try {
      for (int i = 0; url == null && i < searchPaths.size(); i++) {
        File file = new File(searchPaths.get(i), path);
        if (file.isFile()) url = file.toURI().toURL();
      }
    } catch (java.net.MalformedURLException exc) {
      return null;
    }
    return url == null ? null : new ImageIcon(url);
  }
}
