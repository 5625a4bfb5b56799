/*
 * Drives the real windows. start builds the application once per JVM, then resets the scroll value
 * and the canvas before every test. press dispatches a button's action event by label, and click
 * sends a mouse press to the design panel, both on the test thread. inside gives a point in a
 * yarn, and front counts the yarns on the front side. Results are checked both on state and on
 * pixels painted into off-screen images.
 */
package board;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import textile.TextilePanel;

public class BoardTest{

    @Before
    public void start() throws Exception{
	if (Main.f == null)
	    Main.main(new String[0]);
	// The queue runs tasks in order, so this empty task finishes only after the startup task
	// queued by main.
	EventQueue.invokeAndWait(new Runnable(){ public void run(){} }); //main and earlier paints are done
	// Reset before init so the layout starts unscrolled after the scrollbar test.
	BFDesignCanvas.scrollBar_val = 0;
	BFDesignCanvas.init();
	paint();
    }

    static BufferedImage paint(){
	BufferedImage img = new BufferedImage(Main.PANEL_WIDTH, Main.PANEL_HEIGHT, BufferedImage.TYPE_INT_RGB);
	Main.mainPanel.paint(img.getGraphics());
	return img;
    }

    static void press(String name){
	for (Component b : ((Container)Main.toolPanel_sub.getComponent(0)).getComponents())
	    if (((Button)b).getLabel().equals(name))
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, name));
    }

    static void click(Point p){
	// The press goes through MainPanel's adapter, so the click also repaints.
	Main.mainPanel.dispatchEvent(new MouseEvent(Main.mainPanel, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false));
    }

    //polygonの頂点の平均: 凸なので内側
    static Point inside(Yarn y){
	Polygon p = y.polygon;
	// For the up template (0,0),(w,-25),(w,25),(0,50) this gives (w/2, 12), with integer division
	// dropping the half.
	return new Point((p.xpoints[0]+p.xpoints[1]+p.xpoints[2]+p.xpoints[3])/4,
			 (p.ypoints[0]+p.ypoints[1]+p.ypoints[2]+p.ypoints[3])/4);
    }

    static int front(){
	int n = 0;
	for (Card c : DesignCanvas.cards)
	    for (Yarn y : c.yarns)
		if (!y.back)
		    n++;
	return n;
    }

    @Test
    public void start_shows_the_design_and_the_textile_to_its_right(){
	assertTrue(Main.f.isShowing() && Main.textileFrame.isShowing());
	assertEquals("TextileDesign", Main.textileFrame.getTitle());
	assertEquals(Main.f.getX() + Main.f.getWidth(), Main.textileFrame.getX());
	// A fresh start has 10 cards of 100 white yarns, all on the back.
	assertEquals(10, DesignCanvas.cards.size());
	assertEquals(100, DesignCanvas.cards.get(9).yarns.size());
	assertEquals(Color.white, DesignCanvas.cards.get(9).yarns.get(99).color);
	assertEquals(0, front());
    }

    @Test
    public void flip_turns_the_clicked_yarn_front_in_both_windows(){
	Yarn y = DesignCanvas.cards.get(3).yarns.get(0);
	press("Flip");
	// No yarn covers (0,0), so nothing changes.
	click(new Point(0, 0));
	assertEquals(0, front());
	click(inside(y));
	assertFalse(y.back);
	assertEquals(1, front());
	assertEquals(Color.gray.getRGB(), paint().getRGB(inside(y).x, inside(y).y));
	BufferedImage t = new BufferedImage(Main.TEXTILE_PANEL_WIDTH, Main.TEXTILE_PANEL_HEIGHT, BufferedImage.TYPE_INT_RGB);
	TextilePanel.paint_main(t.getGraphics(), true);
	// The same yarn shows gray in the textile image too.
	assertEquals(Color.gray.getRGB(), t.getRGB((int)TextilePanel.start.x + 35, (int)TextilePanel.start.y + 5));
    }

    @Test
    public void fill_turns_the_region_joined_on_the_same_side(){
	for (Yarn y : DesignCanvas.cards.get(5).yarns)
	    y.back = false;
	press("Fill");
	// This misses every yarn, leaving only card 5's 100.
	click(new Point(0, 0));
	assertEquals(100, front());
	click(inside(DesignCanvas.cards.get(2).yarns.get(0)));
	// Card 5 walls off the back region, so cards 0 to 4 flip: 500 + 100 = 600, and card 6 stays on
	// the back.
	assertEquals(600, front());
	assertTrue(DesignCanvas.cards.get(6).yarns.get(50).back);
    }

    @Test
    public void design_scrollbar_moves_the_rows_up_and_hides_a_partly_covered_row(){
	Scrollbar sb = Main.mainPanel.scrollBar;
	sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 2));
	paint();
	// The expected origin is 100 - 93 = 7.
	assertEquals(100 - 50*93*0.02, DesignCanvas.start_v.y, 1e-9);
	assertFalse(DesignCanvas.cards.get(0).yarns.get(0).visible);
	assertTrue(DesignCanvas.cards.get(0).yarns.get(1).visible);
    }

    @Test
    public void rotate_turns_the_layout_and_a_click_hits_the_yarn_drawn_under_it(){
	press("Rotate");
	assertEquals(Main.f.getY() + Main.f.getHeight(), Main.textileFrame.getY());
	assertSame(Main.toolPanel_sub, Main.mainPanel.scrollBar.getParent());
	assertEquals(Scrollbar.HORIZONTAL, Main.mainPanel.scrollBar.getOrientation());
	Yarn y = DesignCanvas.cards.get(3).yarns.get(0);
	Point p = inside(y);
	// Turn the point the way the rotated layout is drawn; the click must map it back onto y.
	AffineTransform.getRotateInstance(-Math.PI/2, Mapping.center.x, Mapping.center.y).transform(p, p);
	press("Flip");
	click(p);
	assertFalse(y.back);
	assertEquals(Color.gray.getRGB(), paint().getRGB(p.x, p.y));
	// A second Rotate restores the side-by-side layout.
	press("Rotate");
	assertEquals(Main.f.getX() + Main.f.getWidth(), Main.textileFrame.getX());
	assertSame(Main.f, Main.mainPanel.scrollBar.getParent());
	assertEquals(Scrollbar.VERTICAL, Main.mainPanel.scrollBar.getOrientation());
    }

    @Test
    public void card_up_and_card_down_add_a_row_at_the_top_and_the_bottom(){
	Card c = DesignCanvas.cards.get(0);
	Yarn first = c.yarns.get(0), last = c.yarns.get(99);
	press("Card up");
	press("Card down");
	for (Card d : DesignCanvas.cards)
	    assertEquals(102, d.yarns.size());
	// Card up inserted one yarn above, shifting the old yarns and their labels by one; card down
	// appended label 101.
	assertSame(first, c.yarns.get(1));
	assertEquals(1, first.label);
	assertSame(last, c.yarns.get(100));
	assertEquals(101, c.yarns.get(101).label);
    }

    @Test
    public void clear_turns_every_yarn_back(){
	press("Flip");
	click(inside(DesignCanvas.cards.get(1).yarns.get(0)));
	assertEquals(1, front());
	press("Clear");
	assertEquals(0, front());
    }

    @Test
    public void orientation_follows_the_previous_yarn_and_the_shape_sets_the_next_box(){
	Card c = DesignCanvas.cards.get(0);
	boolean[] back = {true, true, true, false, false, true};
	int[] orientation = {0, 2, 3, 0, 2, 1};
	int[] top = {100, 150, 175, 250, 300, 325};
	// Order matters: each yarn's orientation follows the previous one.
	for (int i = 0; i < 6; i++) {
	    Yarn y = c.yarns.get(i);
	    y.back = back[i];
	    y.set_bbox();
	    assertEquals(orientation[i], y.orientation);
	    // Each step equals the previous shape's fourth-vertex height: up 50, left short 25, right
	    // short 75, giving 100 to 150 to 175 to 250.
	    assertEquals(top[i], y.bbox.y);
	}
	assertEquals(99, Util.mod(-1, 100));
    }
}
