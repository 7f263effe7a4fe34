/*
 * Links a projectiletraces model to this simulation and to a new view, then sets the frame rate
 * and the starting autoplay and reset state. It also names the single window and re-applies
 * translated view properties. The constructor sets the model's simulation and view references
 * before reset runs.
 */
package users.ntnu.fkh.projectiletraces_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

class projectiletracesSimulation extends org.colos.ejs.library.Simulation {
  public projectiletracesSimulation(projectiletraces model, String startView, Frame parent, URL codeBase, boolean firstCall) {
    videoUtil = new org.colos.ejs.library.utils.VideoUtilClass();
    // System.getProperty can throw, for instance a SecurityException in a restricted applet. Any
    // failure falls back to not running under EJS.
    try {
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc){
      setUnderEjs(false);
    }
    setCodebase(codeBase);
    setModel(model);
    // The model gets its simulation reference before the view is built and before reset runs
    // below.
    model._simulation = this; 
    setView(model._view = new projectiletracesView(this,startView,parent));
    // Only in applet mode is drawingFrame captured. It is the same name the applet passes as start
    // view.
    if(model._isApplet()) model._getApplet().captureWindow(model, "drawingFrame");
    setFPS(20);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay off. They differ only in whether autoplay is turned off before
    // or after reset.
    if(firstCall) { this.setAutoplay(false); this.reset(); }
    else { this.reset(); this.setAutoplay(false); }
    setLocaleItem(getLocaleItem(),false); // update all the locale-based items
  }

  /**
   * Returns a new list holding only drawingFrame, the same window that getMainWindow names.
   */
  public java.util.List<String> getWindowsList() {
    java.util.List<String> winList = new ArrayList<String>(); winList.add("drawingFrame");
    return winList;
  }
  public String getMainWindow() { return "drawingFrame"; }

  protected void setViewLocale() {
    // Each translateString call takes a key and a quoted default, such as the 585,403 frame size.
    this.getView().getElement("drawingFrame").setProperty("title",translateString("View.drawingFrame.title","\"Frame\"")).setProperty("size",translateString("View.drawingFrame.size","\"585,403\""));
    // These elements have no translatable property, so they are only looked up and nothing is set.
    this.getView().getElement("drawingPanel");
    this.getView().getElement("segment");
    this.getView().getElement("traceSet3");
    this.getView().getElement("traceSet2");
    this.getView().getElement("traceSet");
    this.getView().getElement("panel");
    this.getView().getElement("buttonsPanel");
    this.getView().getElement("playPauseButton").setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif")).setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
    this.getView().getElement("resetButton").setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
    this.getView().getElement("panel2");
    this.getView().getElement("sliderV").setProperty("format",translateString("View.sliderV.format","\"V=0.0 m/s\""));
    this.getView().getElement("checkBoxs1").setProperty("text",translateString("View.checkBoxs1.text","\"\""));
    this.getView().getElement("sliderk1").setProperty("format",translateString("View.sliderk1.format","\"k1=0.0\""));
    this.getView().getElement("checkBoxs12").setProperty("text",translateString("View.checkBoxs12.text","\"\""));
    this.getView().getElement("sliderk2").setProperty("format",translateString("View.sliderk2.format","\"k2=0.00\""));
    this.getView().getElement("slider").setProperty("format",translateString("View.slider.format","\"s=0.0\""));
    // The base class runs after this view's own element properties are set.
    super.setViewLocale();
  }
}
