/*
 * Version whose major part is fixed at 1; all three parts are packed into one Int code that drives
 * ordering, equality and hashing.
 */
package app.util.functional

class Version(minor: Int, patch: Int) : Comparable<Version> {

    val major = 1
    val minor = minor
    val patch = patch
    /**
     * Example: DEFAULT, 1.8.22, gives 65536 + 2048 + 22 = 67606.
     */
    val code = (major.shl(16)) + (minor.shl(8)) + patch

    companion object {
        val DEFAULT = Version(8, 22)
    }

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /**
     * Codes stay below 2^24, so the difference cannot overflow.
     */
    override fun compareTo(other: Version) = this.code - other.code

    override fun equals(other: Any?) =
        other is Version && this.code == other.code

    override fun hashCode() = code
    override fun toString() = "$major.$minor.$patch"
}
