/*
 * The design panel hands mouse and scrollbar events to BFDesignCanvas and lets it paint. Only a
 * press repaints, and that repaint covers the textile panel too.
 */
package board;

import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class MainPanel extends Panel{

    //値は0..100
    public Scrollbar scrollBar = new Scrollbar(Scrollbar.VERTICAL, 0, 10, 0, 110);
    public int operation_status = 1; //1:裏表反転 15:fill

    MainPanel(){
	// A maximum of 110 less a visible amount of 10 leaves values 0..100, and each value is passed
	// straight to the canvas.
	scrollBar.addAdjustmentListener(new AdjustmentListener(){
		public void adjustmentValueChanged(AdjustmentEvent e){
		    BFDesignCanvas.ScrollBar_ValueChanged(e.getValue());
		}
	    });

	MouseAdapter mouse = new MouseAdapter(){
		public void mousePressed(MouseEvent e){
		    BFDesignCanvas.mousePressed(e.getPoint());
		    repaint_all();
		}
		public void mouseDragged(MouseEvent e){
		    BFDesignCanvas.mouseDragged(e.getPoint());
		}
		public void mouseReleased(MouseEvent e){
		    BFDesignCanvas.mouseReleased(e.getPoint());
		}
	    };
	// One adapter is registered twice because drag events only reach motion listeners.
	addMouseListener(mouse);
	addMouseMotionListener(mouse);
    }

    public void paint(Graphics g){
	BFDesignCanvas.paint(g);
    }

    public void repaint_all(){
	repaint();
	Main.textilePanel.repaint();
    }
}
