/*
 * Tests the textile window through TextileFrame and TextilePanel statics, reusing the application
 * that BoardTest may already have started. After each test it waits for queued paints, then
 * restores BF mode, clears the direction runs and reinitialises the textile panel, since these
 * settings are static and would leak. paint renders the main textile into an off-screen image,
 * with capture choosing screen or capture drawing, and count counts exact pixel matches.
 */
package textile;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import board.Card;
import board.DesignCanvas;
import board.Main;

public class TextileTest{

    @Before
    public void start() throws Exception{
	if (Main.f == null)
	    Main.main(new String[0]);
	wait_for_paints();
    }

    //main and the paints asked for so far are done
    static void wait_for_paints() throws Exception{
	EventQueue.invokeAndWait(new Runnable(){ public void run(){} });
    }

    @After
    public void back_to_BF() throws Exception{
	wait_for_paints();
	Main.boolean_mode = true;
	DesignCanvas.direction_list.clear();
	Main.textilePanel.init();
    }

    static BufferedImage paint(boolean capture){
	BufferedImage img = new BufferedImage(Main.TEXTILE_PANEL_WIDTH, Main.TEXTILE_PANEL_HEIGHT, BufferedImage.TYPE_INT_RGB);
	TextilePanel.paint_main(img.getGraphics(), capture);
	return img;
    }

    static int count(BufferedImage img, Color c){
	int n = 0;
	for (int x = 0; x < img.getWidth(); x++)
	    for (int y = 0; y < img.getHeight(); y++)
		if (img.getRGB(x, y) == c.getRGB())
		    n++;
	return n;
    }

    //row jの毛糸: 偶数はpink，奇数はblue
    static void color_rows(int direction){
	// Switches off BF mode and gives every card the same direction before init rebuilds the
	// textile.
	Main.boolean_mode = false;
	for (Card c : DesignCanvas.cards) {
	    c.direction = direction;
	    for (int j = 0; j < c.yarns.size(); j++)
		c.yarns.get(j).color = j % 2 == 0 ? Color.pink : Color.blue;
	}
	Main.textilePanel.init();
    }

    @Test
    public void scrollbar_moves_the_textile_and_shows_its_value(){
	// setValue is expected to update the label and shift the textile up; 0 restores the start
	// exactly.
	TextileFrame.scrollBar.setValue(40);
	assertEquals("value: 40", TextileFrame.label.getText());
	assertTrue(TextilePanel.start.y < TextilePanel.INIT_START_POSITION_Y);
	TextileFrame.scrollBar.setValue(0);
	assertEquals(TextilePanel.INIT_START_POSITION_Y, TextilePanel.start.y, 0);
    }

    @Test
    public void BF_textile_outlines_visible_yarns_red_on_screen_and_black_in_a_capture(){
	// The design is painted first, since the outlined yarns are the visible ones.
	Main.mainPanel.paint(new BufferedImage(Main.PANEL_WIDTH, Main.PANEL_HEIGHT, BufferedImage.TYPE_INT_RGB).getGraphics());
	assertTrue(count(paint(false), Color.red) > 0);
	assertEquals(0, count(paint(true), Color.red));
	TextilePanel.load_image();
	assertEquals(Color.white.getRGB(), ((BufferedImage)TextilePanel.bg_image).getRGB(100, 100));
    }

    @Test
    public void turned_design_follows_the_direction_runs_or_repeats_the_rows(){
	color_rows(0);
	// Four rows in direction 0, then four in direction 1.
	DesignCanvas.direction_list.add(new Integer[]{0, 4});
	DesignCanvas.direction_list.add(new Integer[]{1, 4});
	BufferedImage img = paint(false);
	assertEquals(Color.pink.getRGB(), img.getRGB(44, 130)); // index 5 is row 2: rows 3,2,1,0 after 0..3
	assertEquals(Color.pink.getRGB(), img.getRGB(44, 185)); // span of row 0 closing the second run
	// With no runs, the rows are drawn in plain order.
	DesignCanvas.direction_list.clear();
	assertEquals(Color.blue.getRGB(), paint(false).getRGB(44, 145)); // index 5 is row 5
    }

    @Test
    public void texture_mode_draws_the_row_and_the_texture_on_it(){
	color_rows(1);
	assertEquals(Color.blue.getRGB(), paint(false).getRGB(41, 45)); // row 1
	// Toggled on for one paint and back off, so the mode is left as found.
	Main.textilePanel.change_texture_or_not();
	BufferedImage img = paint(false);
	Main.textilePanel.change_texture_or_not();
	assertEquals(Color.white.getRGB(), img.getRGB(41, 45)); // the placeholder texture
	assertEquals(Color.blue.getRGB(), img.getRGB(41, 55)); // the row under it
    }
}
