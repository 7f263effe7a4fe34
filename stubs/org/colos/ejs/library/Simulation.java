// Stand-in for the simulation runtime that no registry serves here: the loop that steps a model and
// updates its view, with the locale of the view's texts.
package org.colos.ejs.library;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static final Map<String, String> MESSAGES = Map.of(
      "ODEError.Continue", "The ODE solver failed. Yes: go on and ignore further errors. No: go on. Cancel: pause.",
      "Error", "Error");
  public VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("default");
  private final Timer timer = new Timer(50, e -> {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  });

  public static String getEjsString(String key) { return MESSAGES.getOrDefault(key, key); }

  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); timer.setInitialDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void play() { timer.start(); }
  public void pause() { timer.stop(); }

  public void reset() {
    onEventThread(() -> {
      pause();
      model._resetModel();
      view.reset();
      model._initializeModel();
      view.initialize();
      view.update();
      if (autoplay) play();
    });
  }

  /** Initializes the model again; a playing simulation plays on. */
  public void initialize() {
    onEventThread(() -> {
      model._initializeModel();
      view.initialize();
      view.update();
    });
  }

  // Plain: there is no authoring tool, library folder, code base use or argument here.
  public void processArguments(String[] args) {}
  public void initEmersion() {}
  public void setUnderEjs(boolean underEjs) {}
  public void setCodebase(URL codebase) {}
  public static void setPathToLibrary(String path) {}

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean notUsed) {
    localeItem = item;
    setViewLocale();
  }

  /** The model's translation of key for the current locale item, else defaultValue. */
  public String translateString(String key, String defaultValue) {
    String text = Model.__translatorUtil == null ? null : Model.__translatorUtil.getString(localeItem, key);
    return text == null ? defaultValue : text;
  }

  protected void setViewLocale() {}
  public List<String> getWindowsList() { return Collections.emptyList(); }
  public String getMainWindow() { return null; }

  private static void onEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) task.run();
    else try {
      SwingUtilities.invokeAndWait(task);
    } catch (Exception exc) {
      throw new IllegalStateException(exc);
    }
  }
}
