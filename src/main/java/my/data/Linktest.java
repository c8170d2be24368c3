/*
 * Carries a single integer resultPath value, which is null until set.
 */
package my.data;

public class Linktest {

    public Integer resultPath = null;

}
