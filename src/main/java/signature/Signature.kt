/*
 * Pairs a member name with its JVM descriptor. describe, also used by toString, joins them: a
 * method ("foo", "(I)V") gives "foo(I)V", and a field ("count", "I") gives "count:I". Both are
 * data classes, so equality uses name and descriptor.
 */
package signature

internal sealed class Signature {
    abstract fun describe(): String
    abstract fun getDesc(): String
    abstract fun getName(): String

    /**
     * Represents a JVM method signature.
     */
    data class MethodSignature(
        private val name: String,
        private val desc: String
    ) : Signature() {
        override fun toString(): String = describe()
        override fun describe(): String = "$name$desc"
        override fun getDesc(): String = desc
        override fun getName(): String = name
    }

    /**
     * Represents a JVM field signature.
     */
    data class FieldSignature(
        private val name: String,
        private val desc: String
    ) : Signature() {
        override fun toString(): String = describe()
        override fun describe(): String = "$name:$desc"
        override fun getDesc(): String = desc
        override fun getName(): String = name
    }

}
