/*
 * Static state shared across the board: the cards in column order, the hole count, the cell size
 * and the origin start_v from which Yarn.set_bbox lays out cells. pick_yarn hit-tests a point
 * against the polygons of visible yarns, card by card; the first match wins, and it returns null
 * when none matches.
 */
package board;

import java.awt.Point;
import java.awt.Polygon;
import java.util.ArrayList;

public class DesignCanvas{
    public static int number_of_holes; //cardごとの毛糸の數
    public static int pixel_size_width;
    public static int pixel_size_height = 50;
    public static Vector2D start_v = new Vector2D(50, 0); //card 0の最初の毛糸
    public static ArrayList<Card> cards;
    public static ArrayList<Integer[]> direction_list = new ArrayList<Integer[]>(); //{direction, count}
    static Yarn picked_yarn;
    static Polygon arrow; //cardの向きを示す矢印

    static Yarn pick_yarn(Point p){
	for (int i = 0; i < cards.size(); i++) {
	    for (Yarn y : cards.get(i).yarns) {
		if (y.visible && y.polygon != null && y.polygon.contains(p))
		    return y;
	    }
	}
	return null;
    }

    static void set_create_arrow(){
	int w = pixel_size_width;
	// Up-pointing arrow in a w by w box: tip at (w/2, 0), head base at y = w/2, shaft from w/4 to
	// 3w/4.
	arrow = new Polygon(new int[]{w/2, w, w*3/4, w*3/4, w/4, w/4, 0},
			    new int[]{0, w/2, w/2, w, w, w/2, w/2}, 7);
    }
}
