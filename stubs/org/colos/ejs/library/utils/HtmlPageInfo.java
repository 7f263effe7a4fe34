// Stand-in for the simulation runtime that no registry serves here: a description page of a model.
package org.colos.ejs.library.utils;

public class HtmlPageInfo {
  private final LocaleItem localeItem;

  /** Plain for the url and title: nothing here reads them. */
  public HtmlPageInfo(LocaleItem localeItem, String url, String title) { this.localeItem = localeItem; }

  public LocaleItem getLocaleItem() { return localeItem; }
}
