/*
 * Builds the design window on the event dispatch thread: the design panel in the centre, a row of
 * tool buttons at the bottom, and a separate textile window that is given the same panel. One
 * listener serves every button. It sets the panel's click mode for Flip and Fill or runs a
 * BFDesignCanvas command, then repaints both windows. After the frame is shown, set_perpendicular
 * runs and the textile images are loaded.
 */
package board;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import textile.TextileFrame;
import textile.TextilePanel;

public class Main{
    public static final int PANEL_WIDTH = 500;
    public static final int PANEL_HEIGHT = 600;
    public static final int TEXTILE_PANEL_WIDTH = 300;
    public static final int TEXTILE_PANEL_HEIGHT = 600;

    public static Frame f;
    public static MainPanel mainPanel;
    public static TextileFrame textileFrame;
    public static TextilePanel textilePanel;
    public static Panel toolPanel_sub;
    /**
     * When true, Yarn.set_bbox lets BFDesignCanvas set each yarn's orientation; TextileTest
     * switches it off to colour rows.
     */
    public static boolean boolean_mode = true; //BFのデザイン

    public static void main(String[] args){
	//組み立てが終わるまでpaintが走らないよう，event dispatch threadで組み立てる
	EventQueue.invokeLater(new Runnable(){
		public void run(){
		    create_windows();
		}
	    });
    }

    static void create_windows(){
	f = new Frame("BFDesign");
	f.addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent e){
		    System.exit(0);
		}
	    });
	mainPanel = new MainPanel();
	f.add("Center", mainPanel);

	toolPanel_sub = new Panel(new BorderLayout());
	Panel buttons = new Panel();
	toolPanel_sub.add("Center", buttons);
	f.add("South", toolPanel_sub);

	ActionListener tools = new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    String s = e.getActionCommand();
		    // Command strings are the button labels from names; a string that matches none still
		    // repaints.
		    if (s.equals("Flip"))
			mainPanel.operation_status = 1;
		    else if (s.equals("Fill"))
			mainPanel.operation_status = 15;
		    else if (s.equals("Card up"))
			BFDesignCanvas.card_up();
		    else if (s.equals("Card down"))
			BFDesignCanvas.card_down();
		    else if (s.equals("Rotate"))
			BFDesignCanvas.rotate();
		    else if (s.equals("Clear"))
			BFDesignCanvas.clear();
		    mainPanel.repaint_all();
		}
	    };
	// BoardTest.press finds buttons by these labels.
	String[] names = {"Flip", "Fill", "Card up", "Card down", "Rotate", "Clear"};
	for (int i = 0; i < names.length; i++) {
	    Button b = new Button(names[i]);
	    b.addActionListener(tools);
	    buttons.add(b);
	}

	textileFrame = new TextileFrame(mainPanel);
	BFDesignCanvas.init();
	textilePanel.init();
	f.setVisible(true);
	BFDesignCanvas.set_perpendicular();
	TextilePanel.load_yarn_images();
	TextilePanel.load_image();
    }
}
