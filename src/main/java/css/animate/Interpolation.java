/*
 * Named cubic timing curves, each given by two control points as x1, y1, x2, y2; linear uses the
 * no-argument constructor, so both its control points are null.
 */
package css.animate;

import java.awt.geom.Point2D;

public enum Interpolation {
    defaultCurve(.25, .1, .25, 1.0),
    linear,
    easeIn(.42, 0.0, 1.0, 1.0),
    easeOut(0.0, 0.0, .58, 1.0),
    easeInOut(.42, 0.0, .58, 1.0);
    
    Point2D.Float _controlPoint1;
    Point2D.Float _controlPoint2;
    
    private Interpolation() {
    }
    
    private Interpolation(double controlX1, double controlY1, double controlX2, double controlY2) {
        _controlPoint1 = new Point2D.Float((float)controlX1, (float)controlY1);
        _controlPoint2 = new Point2D.Float((float)controlX2, (float)controlY2);
    }

    public Point2D.Float getControlPoint1() {
        return _controlPoint1;
    }

    public Point2D.Float getControlPoint2() {
        return _controlPoint2;
    }
}
