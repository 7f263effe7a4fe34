// Stand-in for the simulation runtime that no registry serves here: a model's translated texts, read
// from the properties bundle of a base name.
package org.colos.ejs.library.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String baseName;

  public TranslatorResourceUtil(String baseName) { this.baseName = baseName; }

  /** The text of key for the item's locale; null when the bundle or the key is missing. */
  public String getString(LocaleItem item, String key) {
    try {
      return ResourceBundle.getBundle(baseName, item.getLocale(),
          ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES)).getString(key);
    } catch (MissingResourceException exc) {
      return null;
    }
  }
}
