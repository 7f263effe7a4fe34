// Stand-in for the simulation runtime that no registry serves here: a language a model's texts and
// pages can be given in. The code "default" names the default item.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

public class LocaleItem {
  private static final String DEFAULT_CODE = "default";
  private final String code;

  private LocaleItem(String code) { this.code = code; }

  /** The default item for "default", an item for each ISO 639 language code, else null. */
  public static LocaleItem getLocaleItem(String code) {
    if (DEFAULT_CODE.equals(code) || Arrays.asList(Locale.getISOLanguages()).contains(code)) return new LocaleItem(code);
    return null;
  }

  public boolean isDefaultItem() { return DEFAULT_CODE.equals(code); }

  Locale getLocale() { return isDefaultItem() ? Locale.ROOT : new Locale(code); }

  @Override
  public boolean equals(Object other) { return other instanceof LocaleItem && ((LocaleItem) other).code.equals(code); }

  @Override
  public int hashCode() { return code.hashCode(); }
}
