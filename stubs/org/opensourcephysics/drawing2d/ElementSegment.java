// Stand-in for the simulation runtime that no registry serves here: a segment from (x,y) to
// (x+sizeX,y+sizeY).
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class ElementSegment implements DrawingPanel2D.Drawable {
  public double x, y, sizeX, sizeY;
  public Color lineColor = Color.BLACK;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(lineColor);
    g.draw(new Line2D.Double(panel.xToPix(x), panel.yToPix(y), panel.xToPix(x + sizeX), panel.yToPix(y + sizeY)));
  }
}
