/*
 * A yarn is one cell of a card, holding its side and the shape it is drawn as. set_bbox places it
 * by card column and label from start_v, lets BFDesignCanvas set the orientation and box in BF
 * mode, then moves that orientation's template from Card.polygons to the box corner. Painting and
 * pick_yarn both use the resulting polygon.
 */
package board;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

public class Yarn{
    public Card card;
    public int label; //card.yarnsでの番号
    public Color color;
    public boolean back = true; //裏
    public boolean visible;
    public int orientation; //0:up 1:down 2:left short 3:right short
    public Rectangle bbox;
    public Polygon polygon;

    public Yarn(Card card, int label, Color color){
	this.card = card;
	this.label = label;
	this.color = color;
    }

    public Yarn get_prev_yarn(){
	if (label > 0)
	    return card.yarns.get(label-1);
	return null;
    }

    public void set_bbox(){
	// Card 2, label 3, start (50,0): x = 50 + 2w and y = 150, before any BF change.
	bbox = new Rectangle((int)DesignCanvas.start_v.x + DesignCanvas.pixel_size_width*DesignCanvas.cards.indexOf(card),
			     (int)DesignCanvas.start_v.y + DesignCanvas.pixel_size_height*label,
			     DesignCanvas.pixel_size_width, DesignCanvas.pixel_size_height);
	if (Main.boolean_mode)
	    BFDesignCanvas.set_orientation_and_bbox_BF(this);
	polygon = Parallelogram.move(Card.polygons[orientation], bbox.x, bbox.y);
    }

    public void paint_designCanvas_for_BF(Graphics g){
	if (!visible)
	    return;
	// 裏は白，表は灰色
	if (back)
	    g.setColor(Color.white);
	else
	    g.setColor(Color.gray);
	g.fillPolygon(polygon);
	g.setColor(Color.black);
	g.drawPolygon(polygon);
    }
}
