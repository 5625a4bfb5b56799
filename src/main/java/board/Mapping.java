/*
 * Inverse of the drawing turn: (275,175) on screen maps back to (175,275).
 */
package board;

import java.awt.Point;

public class Mapping{
    //横向きのとき，この点を中心に-90度回転して描く
    static Point center = new Point(175, 175);

    //画面の点を回転前の座標に戻す
    static Point mapping(Point p){
	return new Point(center.x + center.y - p.y, p.x - center.x + center.y);
    }
}
