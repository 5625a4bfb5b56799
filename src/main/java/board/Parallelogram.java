/*
 * Builds cell shapes at the origin: v0 is the top edge, v1 the right edge, and the left edge is k
 * times v1. A k of 0.5 gives a left side shorter than the right, and 1.5 a longer one. Coordinates
 * are truncated to int. move returns a shifted new Polygon and does not translate the one passed
 * in.
 */
package board;

import java.awt.Polygon;

public class Parallelogram{

    //0, v0, v0+v1, k*v1 : the next yarn starts at the 4th vertex
    static Polygon create(Vector2D v0, Vector2D v1, double k){
	return new Polygon(new int[]{0, (int)v0.x, (int)(v0.x+v1.x), (int)(k*v1.x)},
			   new int[]{0, (int)v0.y, (int)(v0.y+v1.y), (int)(k*v1.y)}, 4);
    }

    public static Polygon create_polygon(Vector2D v0, Vector2D v1){
	return create(v0, v1, 1);
    }

    public static Polygon create_trapezoid_left_short(Vector2D v0, Vector2D v1){
	return create(v0, v1, 0.5);
    }

    public static Polygon create_trapezoid_right_short(Vector2D v0, Vector2D v1){
	return create(v0, v1, 1.5);
    }

    public static Polygon move(Polygon polygon, int dx, int dy){
	Polygon p = new Polygon(polygon.xpoints, polygon.ypoints, polygon.npoints);
	p.translate(dx, dy);
	return p;
    }
}
