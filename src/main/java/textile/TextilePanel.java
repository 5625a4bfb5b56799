/*
 * Renders the textile in a single shared panel. construct_textile turns the cards into rows, one
 * per hole, and init also builds the shared shapes and sets up the scroll bar. paint
 * double-buffers each frame: it clears the buffer, draws the wall image and the optional scaled
 * background, then lets paint_main choose the simple-mode card drawing or the repeated design
 * rows. The static start vector is the shared top-left corner used by Row and is moved by the
 * scroll slider.
 */
package textile;

import board.BFDesignCanvas;
import board.Card;
import board.ColorPalette;
import board.DesignCanvas;
import board.File;
import board.Main;
import board.MainPanel;
import board.Parallelogram;
import board.Util;
import board.Vector2D;
import board.Yarn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class TextilePanel extends Panel{
    /**
     * The content is taken to be this many rows tall when the scroll range is computed.
     */
    public static final int VISIBLE_YARNS = 100;
    public static final int INIT_START_POSITION_Y = 20;
    /**
     * Mutable and shared with Row. update_slider_val changes only y.
     */
    public static Vector2D start = new Vector2D(40, INIT_START_POSITION_Y);
    MainPanel mainPanel;
    static List<Row> rows;

    static String filename = "./images/wall.jpg"; //壁のテクスチャ
    static boolean texture = false; //毛糸テクスチャのon/off
    
    //シングルトン
    private static final TextilePanel INSTANCE = new TextilePanel();
    
    public static TextilePanel getInstance(){
	return INSTANCE;
    }

    void setMainPanel(MainPanel mainPanel){
	this.mainPanel = mainPanel;
    }

    /**
     * Rows are built before the shapes. TextileFrame must already be constructed, because its
     * static scroll bar and label are used here.
     */
    public void init(){
	construct_textile();
	Row.create_polygon();
	if (Main.boolean_mode) {
	    TextileFrame.scrollBar.setVisible(true);
	}
	else{
	    TextileFrame.scrollBar.setVisible(false);
	    TextileFrame.label.setText("");
	}
    }

    /**
     * Stretches the wall image to the frame's current size and stores it as bg_image, which paint
     * draws over the wall layer.
     */
    public static void load_image(){
	Image image = File.load_image(filename);
	int new_width = Main.textileFrame.getWidth();
	int new_height = Main.textileFrame.getHeight();
	Image new_image = Main.textilePanel.createImage(new_width, new_height);
	new_image.getGraphics().drawImage(image,
					  0,
					  0,
					  new_width,
					  new_height,
					  null);
	bg_image = new_image;
    }
 
    

    /**
     * Row j takes yarn j of each card in card order. This gives number_of_holes rows, each with
     * cards.size() yarns.
     */
    public void construct_textile(){
	//rowのアレイを作っていく
	rows = new ArrayList<Row>();
	
	for (int j=0; j<DesignCanvas.number_of_holes; j++){
	    Row row = new Row();
	    for (int i = 0; i<DesignCanvas.cards.size(); i++){
		Card card = DesignCanvas.cards.get(i);
		Yarn yarn = card.getYarn(j);
		row.yarns.add(yarn);
	    }
	    rows.add(row);
	}

    }
    
    static Image[] yarn_images = new Image[7];
    /**
     * Only the slot given by ColorPalette for pink is filled. paint_image draws slot 1 with its
     * top-left corner at (x, y).
     */
    public static void load_yarn_images(){
	yarn_images[ColorPalette.get_color_index(Color.pink)] = File.load_image("images/pink10.gif");
    }
    public void paint_image(Graphics g, int x, int y){
	g.drawImage(yarn_images[1], x, y, null);
    }
    
    /**
     * Draws two 500-pixel vertical lines at the left and right edges of the card columns; for
     * example, 12 cards and start.x 40 give x=40 and x=160.
     */
    static void paint_borderLine(Graphics g){
	//毛糸表示の枠
	//縦
	g.setColor(Color.black);
	g.drawLine((int)start.x,
		   (int)start.y,
		   (int)start.x,
		   (int)start.y + 500);
	//縦
	g.drawLine((int)(start.x + Row.pixel_width * DesignCanvas.cards.size()),
		   (int)start.y,
		   (int)(start.x + Row.pixel_width * DesignCanvas.cards.size()),
		   (int)start.y + 500);
    }

    /**
     * Recreated at the panel's size whenever it is null, which the frame's resize listener causes.
     */
    public static Image buffered_image = null;
    static Image bg_image; 

    /**
     * Calls paint directly, so the screen is not cleared before the finished buffer is copied.
     */
    public void update(Graphics g){
	paint(g);
    }
    public void paint(Graphics g) {
	//ここでバッファリングをやる
	//まずメモリ的なimageを作ってみる
	if (buffered_image == null) {
	    buffered_image = createImage(this.getSize().width, this.getSize().height);
	}
	Graphics bg = buffered_image.getGraphics();
	//バッファに描く前にまっさらに
	bg.setColor(Color.white);
	bg.fillRect(0, 0, this.getSize().width, this.getSize().height);

	//mainの描写
	paintComponent(bg);
	if(bg_image != null){
	    bg.drawImage(bg_image, 0, 0, null);
	}
	paint_main(bg, false);
	bg.dispose();
	//バッファからとりあえず描く
	g.drawImage(buffered_image, 0, 0, this);
    }

    /**
     * Each direction_list entry is {direction, count}. counter picks the hole row through
     * Util.mod, and row_index advances one screen row per painted row. Direction 0 steps counter
     * up and direction 1 steps it down, and a change of direction first steps one place back. With
     * entries (0,3),(1,2), the first pass paints rows 0,1,2; then counter goes from 3 to 2, and
     * rows 2,1 follow. The last row of each run is painted twice.
     */
    static void paint_DesignCanvas_main(Graphics g){
	int counter=0;
	int row_index = 0;
	int direction = 0;
	    
	// Without entries, the rows are painted in plain order, and the loop below does nothing.
	if (DesignCanvas.direction_list.size()==0){
	    paint_no_direction_list(g);
	}
	int prev_direction = -1;
	for (int m=0; m<50; m++){//同じような絵柄を５０回描くようにする
	    for (int j=0; j<DesignCanvas.direction_list.size(); j++){//描画方向とそのラインの数が一対一対応している
		Integer[] d = DesignCanvas.direction_list.get(j);
		direction = d[0].intValue();
		int count = d[1].intValue();
		
		if (prev_direction != -1){
		    if ((direction == 0) && (direction != prev_direction)){
			counter += 1;
		    }
		    else if ((direction == 1) && (direction != prev_direction)){
			counter -= 1;
		    }
		}
		for (int k=0; k<count; k++){
		    Row row = TextilePanel.rows.get(Util.mod(counter, DesignCanvas.number_of_holes));
		    if (texture){
			row.paint_yarn_texture(g, row_index++, direction);
		    }
		    else {
			row.paint(g, row_index++, direction);
		    }
		    //for the (k+1)-th row
		    if (direction == 0){
			if (k == count-1){
			    // The span lands on row_index, which the next run's first row then paints over.
			    row.paint_span(g, row_index);
			}
			counter += 1;
		    }
		    else if (direction == 1){
			if (k == count-1){
			    row.paint_span(g, row_index);
			}
			counter -= 1;
		    }
		}
		prev_direction = direction;
	    }
	}
    }

    /**
     * When not perpendicular, the canvas turns a quarter turn counter-clockwise about (width/2,
     * width/4). In simple mode the border goes under the shapes, in design mode over them.
     */
    public static void paint_main(Graphics g, boolean capture){
	Graphics2D g2 = (Graphics2D)g;
	if (BFDesignCanvas.perpendicular == false){
	    g2.rotate(-Math.PI/2, Main.TEXTILE_PANEL_WIDTH/2, Main.TEXTILE_PANEL_WIDTH/4);
	}
	if (Main.boolean_mode){ // BFSimple
	    paint_borderLine(g2);
	    paint_BF_main(g2, capture);
	}
	else{
	    paint_DesignCanvas_main(g2);
	    paint_borderLine(g2);
	}
    }
    
    /**
     * Stacks each card's yarns downward in its column. Orientations 0 and 1 advance one cell, 2
     * advances half a cell and 3 advances one and a half; with 10-pixel cells, orientations 2 then
     * 3 start at y 20 and 25 and leave bbox_y at 40. Back yarns are filled white and front yarns
     * gray. The outline is red for visible yarns unless capturing.
     */
    static void paint_BF_main(Graphics g, boolean capture){
	for (int i=0; i<DesignCanvas.cards.size(); i++){
	    Card card = DesignCanvas.cards.get(i);
	    
	    // 一番最初にoffset
	    // （前の工程である毛糸を描く工程と同じように，一番最初にずらしてからpaintする）
	    int bbox_x = (int)start.x+Row.pixel_width*i;
	    int bbox_y = (int)(start.y);

	    for (int j=0; j<card.yarns.size(); j++){
		Yarn yarn = card.yarns.get(j);
		Polygon polygon = null;
		switch(yarn.orientation){
		case 0:
		    polygon = Parallelogram.move(Row.up_polygon, bbox_x, bbox_y);
		    bbox_y += Row.pixel_height;
		    break;
		case 1:
		    polygon = Parallelogram.move(Row.down_polygon, bbox_x, bbox_y);
		    bbox_y += Row.pixel_height; 
		    break;
		case 2: 
		    polygon = Parallelogram.move(Row.left_short_trapezoid, bbox_x, bbox_y);
		    bbox_y = (int)(bbox_y+Row.pixel_height*0.5); 
		    break;
		case 3:
		    polygon = Parallelogram.move(Row.right_short_trapezoid, bbox_x, bbox_y);
		    bbox_y = (int)(bbox_y+Row.pixel_height*1.5); 
		}
                if (polygon != null){
		    
		    // 裏の毛糸は白，表は灰色で塗る
		    if (yarn.back){
			g.setColor(Color.white);
		    }
		    else {
			g.setColor(Color.gray);
		    }
		    g.fillPolygon(polygon);

		    // tieup behavior
		    if (yarn.visible && !capture){
			g.setColor(Color.red);
		    }
		    else {
			g.setColor(Color.black);
		    }
		    g.drawPolygon(polygon);
		}
	    }
	}
    }

    
    /**
     * Draws all rows in hole order, 50 times, always in direction 0.
     */
    static void paint_no_direction_list(Graphics g){
	int row_index = 0;
	if (rows.size()==0) return;
	for (int m=0; m<50; m++){
	    for (int i=0; i<DesignCanvas.number_of_holes; i++){
		Row row = TextilePanel.rows.get(i);
		if (texture){
		    row.paint_yarn_texture(g, row_index++, 0);
		}
		else {
		    row.paint(g, row_index++, 0);
		}
	    }
	}
    }

    public void change_texture_or_not() {
	if (texture) {
	    texture = false;
	}
	else {
	    texture = true;
	}
    }

    //毛糸表示に関するスクロールバーの挙動
    //0,0から1,0で正規化
    public void update_slider_val(int slider_value){
	double value = slider_value/100.0;
	
	//描写範囲更新
	start.y = INIT_START_POSITION_Y - (Row.pixel_height * VISIBLE_YARNS - (this.getHeight()-100))*value;
	//画面更新
	Main.textilePanel.repaint();
    }

    /**
     * Loaded when the panel is constructed and stretched to the panel's size on every paint, under
     * bg_image.
     */
    Image bg = new ImageIcon("./images/wall.jpg").getImage();

    public void paintComponent(Graphics g) {
	g.drawImage(bg, 0,0,getWidth(),getHeight(),this);
    }
}
