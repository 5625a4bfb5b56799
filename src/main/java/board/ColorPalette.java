/*
 * Gives a color's position in the seven-color palette; indexOf uses equals and returns -1 for any
 * other color.
 */
package board;

import java.awt.Color;
import java.util.Arrays;

public class ColorPalette{
    //毛糸の7色
    static Color[] colors = {Color.white, Color.pink, Color.red, Color.orange,
			     Color.yellow, Color.green, Color.blue};

    public static int get_color_index(Color c){
	return Arrays.asList(colors).indexOf(c);
    }
}
