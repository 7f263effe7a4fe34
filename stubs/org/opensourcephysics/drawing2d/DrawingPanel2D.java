// Stand-in for the simulation runtime that no registry serves here: a panel that maps world
// coordinates to pixels and draws its elements.
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
  }

  public final List<Drawable> drawables = new ArrayList<>();
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  public boolean square;
  private double scaleX, scaleY, left, bottom;

  public double xToPix(double x) { return left + (x - minimumX) * scaleX; }
  public double yToPix(double y) { return bottom - (y - minimumY) * scaleY; }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    scaleX = getWidth() / (maximumX - minimumX);
    scaleY = getHeight() / (maximumY - minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    left = (getWidth() - scaleX * (maximumX - minimumX)) / 2;
    bottom = getHeight() - (getHeight() - scaleY * (maximumY - minimumY)) / 2;
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g2);
    g2.dispose();
  }
}
