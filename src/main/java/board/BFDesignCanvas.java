/*
 * Static controller for the BF design canvas, working on the shared DesignCanvas state. init sets
 * the canvas sizes, builds ten cards and sets the first yarn position. Mouse, scrollbar and rotate
 * events change the cards' yarns or move the main and textile frames, then repaint. When not
 * perpendicular, paint turns the drawing by -90 degrees about Mapping.center, and mousePressed
 * maps clicks back through Mapping, so the two must stay in step.
 */
package board;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.util.ArrayList;

import textile.Row;
import textile.TextileFrame;

public class BFDesignCanvas{

    /**
     * Scroll fraction: ScrollBar_ValueChanged stores the scrollbar value divided by 100, so a
     * value of 50 becomes 0.5.
     */
    static double scrollBar_val;

    final static int INIT_START_POSITION_Y = 50;
    /**
     * Subtracted from number_of_holes in update_yarn_position, so scrolling covers every hole
     * except the last seven.
     */
    final static int VISIBLE_YARNS = 7;

    static boolean back = true;


    public static Image rotate_button_image;
    public static Point rotate_button_position;
    

    /**
     * start_v.y is set here and again by update_yarn_position at the end; while scrollBar_val is 0
     * both give INIT_START_POSITION_Y + 50.
     */
    static void init(){
	//number of holesの変更
	DesignCanvas.number_of_holes = 100;
	
	//start_vの変更
	DesignCanvas.start_v.y = INIT_START_POSITION_Y+50;
	
	//set initial sizes
	Row.pixel_width = 10;
	Row.pixel_height = 20;
	DesignCanvas.pixel_size_width  = 25;
	
	DesignCanvas.set_create_arrow();


	Card.set_polygons();

	DesignCanvas.cards = new ArrayList<Card>();
	HowToMakeCanvas.paint_order_cards = new ArrayList<Card>();

	//yarn = 10 cards
	for (int i = 0; i < 10; i++) {
	    // Each card goes into both lists as the same object, so a change to a card shows in
	    // DesignCanvas.cards and in the paint order alike.
	    Card c = new Card(true);
	    DesignCanvas.cards.add(c);
	    
	    HowToMakeCanvas.paint_order_cards.add(c);
	}
	
	set_rotate_button_image();

	Main.mainPanel.scrollBar.setVisible(true);
	update_yarn_position();

    }

    //Orientationを90度左に回転
    public static boolean perpendicular = true;
    static Point prev;

    /**
     * The flag flips before the layout is rebuilt, so paint and mousePressed use the new
     * orientation from the next event on.
     */
    static void rotate(){
	perpendicular = !perpendicular;
	if(perpendicular)
	    set_perpendicular();
	else
	    set_horizontal();

    }

    static void set_perpendicular(){
	Main.f.setSize(Main.PANEL_WIDTH, Main.PANEL_HEIGHT);

	//dimensionを交換
	Main.textileFrame.setSize(Main.TEXTILE_PANEL_WIDTH, Main.TEXTILE_PANEL_HEIGHT);
	    Main.textileFrame.setLocation(Main.f.getX() + Main.f.getWidth(), Main.f.getY());
	    Main.textilePanel.setSize(new Dimension(Main.textileFrame.getWidth(),
						    Main.textileFrame.getHeight()));
	    // A scrollbar has to be removed before it can be re-added at a new border; hiding and
	    // showing the panel then lays it out again.
	    TextileFrame.panel.remove(TextileFrame.scrollBar);
	    TextileFrame.panel.add("West", TextileFrame.scrollBar);
	    TextileFrame.scrollBar.setOrientation(Scrollbar.VERTICAL);
	    TextileFrame.panel.setVisible(false);
	    TextileFrame.panel.setVisible(true);

	    Main.textileFrame.setVisible(false);
	    Main.textileFrame.setVisible(true);

	    //scrollBarを左に置く
	    Main.toolPanel_sub.remove(Main.mainPanel.scrollBar);
	    // The main scrollbar moves from toolPanel_sub to the frame's West side; set_horizontal
	    // moves it back, so the two methods must stay mirror images.
	    Main.f.add("West", Main.mainPanel.scrollBar);
	    Main.mainPanel.scrollBar.setOrientation(Scrollbar.VERTICAL);	       
	}

	static void set_horizontal(){
	    System.out.println("set_horizontal");
	    //textilePanel
	    TextileFrame.panel.remove(TextileFrame.scrollBar);
	    TextileFrame.panel.add("South", TextileFrame.scrollBar);
	    TextileFrame.scrollBar.setOrientation(Scrollbar.HORIZONTAL);

	    // The frame loses 100 pixels of height so the textile frame, placed just below it, has
	    // room.
	    Main.f.setSize(Main.PANEL_WIDTH, Main.PANEL_HEIGHT-100);
		    
	    //Textile
	    Main.textileFrame.setSize(Main.PANEL_WIDTH, Main.TEXTILE_PANEL_WIDTH);
	    Main.textileFrame.setLocation(Main.f.getX(), Main.f.getY() +
					  Main.f.getHeight());
	    Main.textilePanel.setSize(new Dimension(Main.textileFrame.getWidth(),
						    Main.textileFrame.getHeight()));
		    
	    //ToolPanel
	    Main.f.remove(Main.mainPanel.scrollBar);
	    Main.toolPanel_sub.add("North", Main.mainPanel.scrollBar);
	    Main.mainPanel.scrollBar.setOrientation(Scrollbar.HORIZONTAL);

		    

	    //Textile
	    TextileFrame.panel.setVisible(false);
	    TextileFrame.panel.setVisible(true);
	    Main.textileFrame.setVisible(false);
	    Main.textileFrame.setVisible(true);
		    
	}

		static void set_rotate_button_image(){
		}

	static void paint(Graphics g){

	    Graphics2D g2 = (Graphics2D)g;

	    //perpendicular
	    if(!perpendicular){
		//中心で-90度回転する
		g2.rotate(-Math.PI/2, Mapping.center.x, Mapping.center.y);
	    }

	    paint_design_canvas(g2);
		
	}

    static void paint_design_canvas(Graphics g){
       g.setColor(Color.black);
	
	paint_yarns(g);

	paint_card_numbers(g);

    }

    /**
     * Inserts a white yarn at the top of every card. Each shifted yarn's label goes up by one and
     * its bbox is rebuilt, so a yarn labelled 0 at index 0 becomes label 1 at index 1.
     */
    static void card_up(){

	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);
	    
	    //insert yarn
	    Yarn newY = new Yarn(c, 0, Color.white);
	    c.yarns.add(0,newY);

	    for (int j = 1; j < c.yarns.size(); j++) {
		Yarn y = c.yarns.get(j);
		y.label++;
		y.set_bbox();
	    }
	}
	Main.mainPanel.repaint();
    }

    /**
     * Appends a white yarn labelled with the old list size, so no existing yarn needs relabelling.
     */
    static void card_down(){
	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);
	    //add new yarn 
	    Yarn newY = new Yarn(c, c.yarns.size(), Color.white);
	    c.yarns.add(newY);

	}
	Main.mainPanel.repaint();
    }

    static void mousePressed(Point _p){

	Point p = _p;
      
	//mapping
	if(!perpendicular)
	    p = Mapping.mapping(_p);

	// Status 1 flips the front/back side of the yarn under the point, status 15 flood-fills from
	// it, and any other status is ignored.
	switch(Main.mainPanel.operation_status){
	
	
	case 1:
	    DesignCanvas.picked_yarn = DesignCanvas.pick_yarn(p);

	    if(DesignCanvas.picked_yarn != null){
		//裏表反転
		DesignCanvas.picked_yarn.back = ! DesignCanvas.picked_yarn.back;
	    }

	    break;

	    

	case 15:

	    Fill.fill(p);
	    break;

	default:
	    break;

	}
	
	
    }


    

  static void ScrollBar_ValueChanged(int value){
	scrollBar_val = value/100.0;

	update_yarn_position();

	Main.mainPanel.repaint_all();
    }
    

    static void mouseDragged(Point p){
	Main.mainPanel.repaint_all();
    }

    static void mouseReleased(Point p){

    }



    public static Font font = new Font("Helvetica", Font.PLAIN, 20);//画面に表示されるfont
    
    static void paint_card_numbers(Graphics g){
	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	
	    g.setColor(Color.black);
	    g.setFont(font);
	    
	    // Centres the number over column i: with pixel_size_width 25, the x is start_v.x + 25*i +
	    // 12, so card 2 sits at start_v.x + 62.
	    g.drawString(i+"", (int)DesignCanvas.start_v.x + DesignCanvas.pixel_size_width*i +
			 DesignCanvas.pixel_size_width/2, INIT_START_POSITION_Y);
	    
	}
    }
    
    
    static void paint_yarns(Graphics g){
	
	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);
	    
	    for (int k = 0; k < c.yarns.size(); k++) {
		Yarn y = c.yarns.get(k);

		// The bbox is refreshed first because set_visible reads it.
		y.set_bbox();

		set_visible(y);
		y.paint_designCanvas_for_BF(g);

	    }
	}
    }

    /**
     * Built once when the class loads, from Main's constants.
     */
    static Rectangle panel_bbox = new Rectangle(0, INIT_START_POSITION_Y, Main.PANEL_WIDTH, Main.PANEL_HEIGHT-200);

    private static void set_visible(Yarn y){
	// Rectangle.contains needs the whole bbox inside, so a yarn only partly on screen is marked
	// invisible.
	if(panel_bbox.contains(y.bbox))
	    y.visible = true;
	else
	    y.visible = false;
    }
    
    


    static int visible_yarn_number = 100;//yarnの見える數
    
    final static int NUMBER_OF_PAINT_YARNS = 8;

    static void update_yarn_position(){
	// Moves the first yarn up as the scroll fraction grows. With a pixel_size_height of 20 and
	// scroll 0.5, y = 100 - 20*93*0.5 = -830.
	DesignCanvas.start_v.y =
	    INIT_START_POSITION_Y + 50
	    - DesignCanvas.pixel_size_height*(DesignCanvas.number_of_holes - VISIBLE_YARNS)*
	    scrollBar_val;
    }

    //bfのyarnを設定
    static void set_orientation_and_bbox_BF(Yarn y){
	
	// With no previous yarn the orientation is 0. If the previous yarn is on the same side, a
	// previous orientation of 1 or 2 gives 3, otherwise 2. If the sides differ, 1 or 2 gives 1,
	// otherwise 0.
	Yarn prevYarn = y.get_prev_yarn();

	if(prevYarn == null){//very first yarn

	    y.orientation = 0;

	}else{
	    if(prevYarn.back == y.back)//back同士・表同士の連続
		if(prevYarn.orientation == 1 ||prevYarn.orientation == 2)
		    y.orientation = 3;
		else
		    y.orientation = 2;
		
	    else{

		if(prevYarn.orientation == 1 ||prevYarn.orientation == 2)
		    y.orientation = 1;
		else
		    y.orientation = 0;
		
	    }
	}

	// The new bbox starts at the previous polygon's point 3. If there is no previous yarn or no
	// polygon, the old bbox is kept.
	if((prevYarn != null) && (prevYarn.polygon != null))
	    y.bbox = new Rectangle(prevYarn.polygon.xpoints[3], prevYarn.polygon.ypoints[3],
				   DesignCanvas.pixel_size_width,
				   DesignCanvas.pixel_size_height);
    }

    static void convert(){
	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);
	}
    }

    public static void clear(){
	System.out.println("clear");

       	// Every yarn is turned back to the back side. Nothing is repainted here.
       	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);

	    for (int j = 0; j < c.yarns.size(); j++) {
		Yarn y = c.yarns.get(j);
		y.back = true;
	    }
	}
    }

    /**
     * Draws a 24-pixel square of the card's background colour with a 20-pixel oval of its
     * foreground colour inside, outlined in black, 400 pixels below start_v.y under each card
     * column.
     */
    private static void paint_BF_colors(Graphics g){


	for (int i = 0; i < DesignCanvas.cards.size(); i++) {
	    Card c = DesignCanvas.cards.get(i);
			
	    int x = (int)DesignCanvas.start_v.x + DesignCanvas.pixel_size_width*i +
		DesignCanvas.pixel_size_width/2, y = (int)DesignCanvas.start_v.y+400;

	    int box_size = 12;

	    g.setColor(c.backGroundColor);
	    g.fillRect(x-box_size, y-box_size, box_size*2, box_size*2);

	    g.setColor(c.foreGroundColor);
	    g.fillOval(x-(box_size-2), y-(box_size-2), (box_size-2)*2, (box_size-2)*2);

	    g.setColor(Color.black);
	    g.drawRect(x-box_size, y-box_size, box_size*2, box_size*2);
	}
    }

    

}
