/*
 * A mutable pair of doubles, used for offsets and the canvas origin.
 */
package board;

public class Vector2D{
    public double x, y;

    public Vector2D(double x, double y){
	this.x = x;
	this.y = y;
    }
}
