/*
 * Example: mod(-1, 100) is (-1 + 100) % 100 = 99; n must be positive.
 */
package board;

public class Util{
    //負の数でも0..n-1を返す
    public static int mod(int a, int n){
	return (a % n + n) % n;
    }
}
