/*
 * Returns the Image of an ImageIcon loaded from a file path.
 */
package board;

import java.awt.Image;

import javax.swing.ImageIcon;

public class File{
    //ImageIconは読み込みが終わるまで待つ
    public static Image load_image(String path){
	return new ImageIcon(path).getImage();
    }
}
