/*
 * Draws one row of the woven textile, holding one yarn per card column.
 * TextilePanel.construct_textile fills the rows, and TextilePanel calls the paint methods with a
 * screen row index and a direction. The static shapes are built once by create_polygon and shared
 * by every row and by TextilePanel.paint_BF_main, so create_polygon must run before any painting.
 * Each cell sits at column i and row index, offset from the shared TextilePanel.start.
 */
package textile;

import board.Card;
import board.Main;
import board.Parallelogram;
import board.Vector2D;
import board.Yarn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

public class Row{
    /**
     * Size of one yarn cell in panel pixels. Column i starts at start.x + pixel_width*i, and row
     * index starts at start.y + pixel_height*index.
     */
    public static int pixel_width = 10;
    public static int pixel_height = 10;
    /**
     * move multiplies every vertex by this before translating, so shapes drawn through Row.move
     * are 90% of their built size.
     */
    static double scale = 0.9;
    List<Yarn> yarns;
    /**
     * Built from an edge vector with a negative vertical component. paint adds one extra
     * pixel_height to its y offset, which down_polygon does not get.
     */
    static Polygon up_polygon;//y座標はずらしてpaintする
    static Polygon down_polygon;
    static Polygon left_short_trapezoid;
    // 0,0 : Vector2D(pixel_width, -1*pixel_height*Card.gradient)
    // 0,1 : Vector2D(0, pixel_height)
    static Polygon right_short_trapezoid;
    // 0,0 : Vector2D(pixel_width, pixel_height*Card.gradient)
    // 0,1 : Vector2D(0, pixel_height)

    Row(){
	yarns = new ArrayList<Yarn>();
    }

    /**
     * The shapes are computed from pixel_width, pixel_height and Card.gradient at call time. Later
     * changes to those values show only after this runs again.
     */
    static void create_polygon(){
	up_polygon = create_up_polygon();
	down_polygon = create_down_polygon();
	left_short_trapezoid = create_left_short_trapezoid();
	right_short_trapezoid = create_right_short_trapezoid();
    }
    
    static Polygon create_up_polygon(){
	Vector2D vec0 = new Vector2D(pixel_width, -1*pixel_height*Card.gradient);
	Vector2D vec1 = new Vector2D(0, pixel_height);
	return Parallelogram.create_polygon(vec0,vec1);
    }

    static Polygon create_down_polygon(){
	Vector2D vec0 = new Vector2D(pixel_width, pixel_height*Card.gradient);
	Vector2D vec1 = new Vector2D(0, pixel_height);
	return Parallelogram.create_polygon(vec0,vec1);
    }
    
    static Polygon create_left_short_trapezoid(){
	Vector2D vec0 = new Vector2D(pixel_width, -1*pixel_height*Card.gradient);
	Vector2D vec1 = new Vector2D(0, pixel_height);
	return Parallelogram.create_trapezoid_left_short(vec0,vec1);
    }

    static Polygon create_right_short_trapezoid(){
	Vector2D vec0 = new Vector2D(pixel_width, pixel_height*Card.gradient);
	Vector2D vec1 = new Vector2D(0, pixel_height);
	return Parallelogram.create_trapezoid_right_short(vec0,vec1);
    }

    /**
     * Returns a new polygon and leaves the shared one unchanged. Each vertex is scaled, then
     * shifted, then truncated by the int cast; for example x=10 with dx=40 gives (int)(9.0+40)=49.
     */
    static Polygon move(Polygon polygon, int dx, int dy){
	int[] x = new int[polygon.npoints];
	int[] y = new int[polygon.npoints];
	for (int i=0; i<polygon.npoints; i++){
	    x[i] = (int)(polygon.xpoints[i]*scale + dx);
	    y[i] = (int)(polygon.ypoints[i]*scale + dy);
	}
	return new Polygon(x,y,polygon.npoints);
    }
    
    
    /**
     * Draws the plain shapes first, then overlays the yarn image at the cell's corner. Cards
     * facing 0 are always skipped, and cards facing 1 get the image only when the row direction is
     * 0.
     */
    void paint_yarn_texture(Graphics g, int index, int direction){
	// Nothing is drawn until the main panel exists.
	if (Main.mainPanel == null) {
	    return;
	}
	paint(g, index, direction);
	for (int i=0; i<yarns.size(); i++){
	    Yarn yarn = yarns.get(i);
	    // 白色の毛糸はテクスチャをつけない
	    if (yarn.color == Color.white){
		continue;
	    }
	    else if (yarn.card.direction == 0){ // 表
		continue;
	    }
	    else if (yarn.card.direction == 1){// 裏はテクスチャをつけない
		if (direction == 0){
		}
		if (direction == 1){
		    continue;
		}
	    }
	    Main.textilePanel.paint_image(g, (int)TextilePanel.start.x+pixel_width*i, (int)TextilePanel.start.y+pixel_height*index);
	}
    }
    

    /**
     * The card's facing and the row direction pick the shape: equal values give up_polygon shifted
     * one extra cell down, differing values give down_polygon. For example, i=2, index=3, start
     * (40,20) and 10-pixel cells give up_polygon at (60,60). Any other value leaves polygon null,
     * and that yarn is skipped.
     */
    void paint(Graphics g, int index, int direction){
	if (Main.mainPanel == null) {
	    return;
	}
	for (int i=0; i<yarns.size(); i++){
	    Yarn yarn = yarns.get(i);
	    g.setColor(yarn.color);
	    Polygon polygon = null;
	    if (yarn.card.direction == 0){// 表
		if (direction == 0){
		    polygon = Row.move(up_polygon, (int)TextilePanel.start.x+pixel_width*i, (int)TextilePanel.start.y+pixel_height*index+pixel_height);
		}
		else if (direction == 1){
		    polygon = Row.move(down_polygon, (int)TextilePanel.start.x+pixel_width*i, (int)TextilePanel.start.y+pixel_height*index);
		}
	    }
	    else if (yarn.card.direction == 1){// 裏
		if (direction == 0){
		    polygon = Row.move(down_polygon, (int)TextilePanel.start.x+pixel_width*i, (int)TextilePanel.start.y+pixel_height*index);
		}
		else if (direction == 1){
		    polygon = Row.move(up_polygon, (int)TextilePanel.start.x+pixel_width*i, (int)TextilePanel.start.y+pixel_height*index+pixel_height);
		}
	    }
	    if (polygon != null){
		g.fillPolygon(polygon);
	    }
	}
    }

    /**
     * Fills full, unscaled rectangles. TextilePanel calls it after the last row of a run, at the
     * next row index.
     */
    void paint_span(Graphics g, int index){
	for (int i=0; i<yarns.size(); i++){
	    Yarn yarn = yarns.get(i);
	    g.setColor(yarn.color);
	    g.fillRect((int)(TextilePanel.start.x+pixel_width*i), (int)(TextilePanel.start.y+pixel_height*index), pixel_width, pixel_height);
	}
    }

}
