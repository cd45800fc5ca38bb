/*
 * Static vector helpers built on copies of l_2, plus range-based random numbers drawn from one
 * shared Random.
 */
package app.util;

import g.b.a.v.l_2;

import java.util.Random;

public class MathUtil {

    public static Random random = new Random();

    public static l_2 difference(l_2 a, l_2 b) {
        return new l_2(b).g(a);
    }

    public static float distance(l_2 a, l_2 b) {
        return new l_2(b).g(a).c();
    }

    public static l_2 midpoint(l_2 a, l_2 b) {
        l_2 v = new l_2(a);
        v.b(b);
        return v.d(0.5f);
    }

    public static float randomFloat(float min, float max) {
        // The result lies in [min, max) because nextFloat stays below 1.
        return min + random.nextFloat() * (max - min);
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive: randomInt(1, 6) passes 6 to nextInt and yields 1 to 6. A max
        // below min gives a non-positive bound, and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    public static long randomLong(long min, long max) {
        return min + Math.abs(random.nextLong()) % (max - min + 1);
    }
}
