/*
 * Maps section kinds to the codes 0 to 4; getValue reads a constant's code and fromValue finds the
 * constant for a code.
 */
package app.dispatch2;

public enum FileSectionType {
    DEX_FILES(0L),
    EXTRA_DESCRIPTORS(1L),
    CLASSES(2L),
    METHODS(3L),
    AGGREGATION_COUNT(4L);
    
    private final long mValue;
    
    private FileSectionType(final long mValue) {
        this.mValue = mValue;
    }
    
    /**
     * Scans values() in declaration order, e.g. 2 returns CLASSES, while a code outside 0 to 4,
     * such as 5, throws IllegalArgumentException.
     */
    public static FileSectionType fromValue(final long n) {
        final FileSectionType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            final FileSectionType fileSectionType = values[i];
            if (fileSectionType.getValue() == n) {
                return fileSectionType;
            }
        }
        throw new IllegalArgumentException("Unsupported FileSection Type " + n);
    }
    
    public long getValue() {
        return this.mValue;
    }
}
