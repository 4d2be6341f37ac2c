/*
 * Draws random ints from a half-open range using the calling thread's own ThreadLocalRandom.
 */
package cn.sh.chineseall.framework.api.random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 随机数工具类
 */
public class RandomUtils {

    /**
     * 返回[startInclusive, endExclusive)之间的随机整数
     */
    public static int nextInt(int startInclusive, int endExclusive) {
        // Throws IllegalArgumentException unless startInclusive is below endExclusive.
        return ThreadLocalRandom.current().nextInt(startInclusive, endExclusive);
    }
}
