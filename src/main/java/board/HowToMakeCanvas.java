/*
 * Only a package-visible static list of cards; nothing here assigns it.
 */
package board;

import java.util.ArrayList;

public class HowToMakeCanvas{
    static ArrayList<Card> paint_order_cards;
}
