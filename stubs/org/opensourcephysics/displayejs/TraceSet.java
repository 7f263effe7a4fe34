// Stand-in for the simulation runtime that no registry serves here: traces of points, drawn as
// lines when connected and as dots otherwise, with the last cleared ones kept in memoryColor.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class TraceSet implements DrawingPanel2D.Drawable {
  public final List<List<Point2D.Double>> traces = new ArrayList<>();
  private final Deque<List<List<Point2D.Double>>> kept = new ArrayDeque<>();
  public int memory;
  public boolean connected, norepeat, visible = true;
  public Color color = Color.BLACK, memoryColor = Color.GRAY;

  public void setNumberOfTraces(int number) {
    while (traces.size() < number) traces.add(new ArrayList<>());
    while (traces.size() > number) traces.remove(traces.size() - 1);
  }

  /** Adds point i to trace i; with norepeat, a point equal to the trace's last one is skipped. */
  public void addPoints(double[] x, double[] y) {
    for (int i = 0; i < traces.size() && i < x.length && i < y.length; i++) {
      List<Point2D.Double> trace = traces.get(i);
      Point2D.Double point = new Point2D.Double(x[i], y[i]);
      if (!norepeat || trace.isEmpty() || !point.equals(trace.get(trace.size() - 1))) trace.add(point);
    }
  }

  /** Clears the traces, keeping the last memory sets that held points. */
  public void clear() {
    if (memory > 0 && traces.stream().anyMatch(trace -> !trace.isEmpty())) {
      List<List<Point2D.Double>> copy = new ArrayList<>();
      for (List<Point2D.Double> trace : traces) copy.add(new ArrayList<>(trace));
      kept.addLast(copy);
    }
    while (kept.size() > memory) kept.removeFirst();
    for (List<Point2D.Double> trace : traces) trace.clear();
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    for (List<List<Point2D.Double>> old : kept) draw(panel, g, old, memoryColor);
    draw(panel, g, traces, color);
  }

  private void draw(DrawingPanel2D panel, Graphics2D g, List<List<Point2D.Double>> set, Color traceColor) {
    g.setColor(traceColor);
    for (List<Point2D.Double> trace : set) {
      Path2D.Double line = new Path2D.Double();
      for (Point2D.Double point : trace) {
        double px = panel.xToPix(point.x), py = panel.yToPix(point.y);
        if (!connected) g.fill(new Ellipse2D.Double(px - 1.5, py - 1.5, 3, 3));
        else if (line.getCurrentPoint() == null) line.moveTo(px, py);
        else line.lineTo(px, py);
      }
      g.draw(line);
    }
  }
}
