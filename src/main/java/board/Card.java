/*
 * A card is a column of yarns, one per hole, all starting white on the side passed in.
 * set_polygons builds four shared shape templates, indexed by Yarn.orientation, which
 * Yarn.set_bbox moves into place; it reads the pixel sizes, so call it after they are set and
 * before any set_bbox.
 */
package board;

import java.awt.Color;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

public class Card{
    public static double gradient = 0.5; //毛糸の傾き
    //orientation順: up, down, left short, right short
    static Polygon[] polygons;

    public List<Yarn> yarns = new ArrayList<Yarn>();
    public int direction = 0; //0:表 1:裏
    public Color backGroundColor = Color.white;
    public Color foreGroundColor = Color.gray;

    public Card(boolean back){
	// Labels 0..n-1 equal list indices, which get_prev_yarn and Fill rely on.
	for (int i = 0; i < DesignCanvas.number_of_holes; i++) {
	    Yarn y = new Yarn(this, i, Color.white);
	    y.back = back;
	    yarns.add(y);
	}
    }

    public Yarn getYarn(int i){
	return yarns.get(i);
    }

    static void set_polygons(){
	// With height 50 and gradient 0.5: up is (w, -25), down is (w, 25), vec1 is (0, 50).
	Vector2D up = new Vector2D(DesignCanvas.pixel_size_width, -1*DesignCanvas.pixel_size_height*gradient);
	Vector2D down = new Vector2D(DesignCanvas.pixel_size_width, DesignCanvas.pixel_size_height*gradient);
	Vector2D vec1 = new Vector2D(0, DesignCanvas.pixel_size_height);
	polygons = new Polygon[]{Parallelogram.create_polygon(up, vec1),
				 Parallelogram.create_polygon(down, vec1),
				 Parallelogram.create_trapezoid_left_short(up, vec1),
				 Parallelogram.create_trapezoid_right_short(down, vec1)};
    }
}
