/*
 * Flood fill: from the clicked yarn, flips every yarn reachable on the same side through its four
 * grid neighbours, which are the yarns above and below in its card and the same label in the cards
 * to the left and right.
 */
package board;

import java.awt.Point;
import java.util.ArrayList;

public class Fill{
    //同じ面でつながった毛糸をすべて裏返す
    static void fill(Point p){
	Yarn start = DesignCanvas.pick_yarn(p);
	if (start == null)
	    return;
	boolean side = start.back;
	ArrayList<Yarn> stack = new ArrayList<Yarn>();
	stack.add(start);
	while (!stack.isEmpty()) {
	    Yarn y = stack.remove(stack.size()-1);
	    // A yarn pushed twice is already flipped when it is popped again, so it is skipped here;
	    // the same test stops the walk at yarns on the other side.
	    if (y.back != side)
		continue;
	    y.back = !side;
	    int c = DesignCanvas.cards.indexOf(y.card);
	    add_yarn(stack, c, y.label-1);
	    add_yarn(stack, c, y.label+1);
	    add_yarn(stack, c-1, y.label);
	    add_yarn(stack, c+1, y.label);
	}
    }

    static void add_yarn(ArrayList<Yarn> stack, int c, int j){
	// The bound on j uses the target card's own length.
	if (c >= 0 && c < DesignCanvas.cards.size() && j >= 0 && j < DesignCanvas.cards.get(c).yarns.size())
	    stack.add(DesignCanvas.cards.get(c).yarns.get(j));
    }
}
