/*
 * Three variances, each printing its keyword through toString: IN gives "in", OUT gives "out", and
 * INV gives an empty string.
 */
package model.types;

public enum Variance {
    IN("in"),
    OUT("out"),
    INV("");

    private final String presentation;

    private Variance(String presentation) {
        this.presentation = presentation;
    }

    @Override
    public String toString() {
        return this.presentation;
    }
}
