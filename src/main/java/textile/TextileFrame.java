/*
 * Builds the window for the textile view: the TextilePanel singleton in the centre, a vertical
 * scroll bar on its left and a value label at the bottom. Scrolling updates the label and passes
 * the value to TextilePanel.update_slider_val, which moves the drawing. The scroll bar, label and
 * panel are static so TextilePanel.init can show or hide them; this constructor must therefore run
 * before init. The mouse callbacks do nothing.
 */
package textile;

import board.Main;
import board.MainPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

public class TextileFrame extends Frame implements AdjustmentListener, MouseListener{

    public static JScrollBar scrollBar; //スクロールバー
    static JLabel label; //ラベル
    public static Panel panel;

    public TextileFrame(MainPanel mainPanel){
	setTitle ("TextileDesign");
	
	// Closing the window ends the whole process.
	addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent e){
		    System.exit(0);
		}
	    });

	//キーで閉じる
	addKeyListener(new KeyAdapter(){
		public void keyPressed(KeyEvent e){
		    System.out.println(e.getKeyCode());
		    System.out.println(KeyEvent.VK_C);
		    // Pressing C while the frame has key focus also exits, after printing both key codes.
		    if(e.getKeyCode() == KeyEvent.VK_C)
			System.exit(0);
		}
	    });

	setLayout(new BorderLayout());

	//panelの初期化
	panel = new Panel();
	panel.setLayout(new BorderLayout());
	add("Center", panel);

	// Dropping the cached images makes the next paint create a back buffer at the new size.
	// bg_image stays null until load_image runs again.
	panel.addComponentListener(new ComponentAdapter(){
		public void componentResized(ComponentEvent e){
		    Main.textilePanel.bg_image = null;
		    TextilePanel.buffered_image = null;
		    Main.textilePanel.repaint();
		}});

	//textilePanelの初期化
	Main.textilePanel = TextilePanel.getInstance();
	panel.add("Center", Main.textilePanel);
	
	//scrollBarの初期化
	//縦型のバー　デフォルト値:0 ，　表示幅:50, 最小値:0, 最大値:150
	scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 50,  0, 150);
	// With maximum 150 and extent 50, the value runs from 0 to 100, which update_slider_val
	// divides by 100 to get 0.0–1.0.
	panel.add(scrollBar,"West");
	scrollBar.addAdjustmentListener(this);
	scrollBar.addMouseListener(this);
	
	//labelの初期化
	label = new JLabel();
	String s = "value: "+ scrollBar.getValue(); //ラベルに表示する文字列
	label.setText(s);

	// "Last" is the BorderLayout page-end position, so the label sits under the panel.
	add(label, "Last");
	setPreferredSize(new Dimension(Main.TEXTILE_PANEL_WIDTH, Main.TEXTILE_PANEL_HEIGHT));
	pack();
	
    }
    
    public void adjustmentValueChanged(AdjustmentEvent e){
	String s = "value: "+ scrollBar.getValue();// ラベルの文字列

	label.setText(s);
	Main.textilePanel.update_slider_val(scrollBar.getValue());
	    //画面更新
    }
    
    public void mouseClicked(MouseEvent e){
    }
    
    public void mousePressed(MouseEvent e){
    }
    
    public void mouseReleased(MouseEvent e){
    }
    
    public void mouseEntered(MouseEvent e){
    }
    
    public void mouseExited(MouseEvent e){
    }

}
