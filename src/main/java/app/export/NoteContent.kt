/*
 * Orders notes by byte keys of any length. compareTo defines the order, after picks a key below
 * the newest one, and offsetBy steps a key by a given amount. Equality and hashing go by content,
 * so equal keys match in sets and maps.
 */
package app.export

/**
 * A note's rank: bytes compared as unsigned digits, most significant first (as SQLite compares the
 * BLOB column). The custom order is ascending: a new note ranks below every note, so it comes first.
 */
class NoteContent(val bytes: ByteArray) : Comparable<NoteContent> {

    override fun compareTo(other: NoteContent): Int {
        for (i in 0 until minOf(bytes.size, other.bytes.size)) {
            // Masking with 0xFF reads each byte as unsigned, so 0x80 ranks above 0x7F.
            val diff = (bytes[i].toInt() and 0xFF) - (other.bytes[i].toInt() and 0xFF)
            if (diff != 0) return diff
        }
        // When one key is a prefix of the other, the shorter key ranks first, so 80 comes before
        // 8001.
        return bytes.size - other.bytes.size
    }

    override fun equals(other: Any?) = other is NoteContent && bytes.contentEquals(other.bytes)

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = bytes.joinToString("") { "%02x".format(it) }

    /**
     * The key [delta] away from this one in its last byte. With [shorten], only the first byte is
     * kept and stepped (room enough while it stays above 128); otherwise [fill] is appended after
     * the step, which keeps the result next to this key and leaves room for the next step.
     */
    fun offsetBy(delta: Int, shorten: Boolean, fill: Byte): NoteContent {
        val head = bytes.copyOf(if (shorten) 1 else bytes.size)
        // The last byte wraps on overflow, so 0xFF stepped by 1 becomes 0x00.
        head[head.lastIndex] = (head[head.lastIndex] + delta).toByte()
        return NoteContent(if (shorten) head else head + fill)
    }

    companion object {
        @JvmField
        val INITIAL = NoteContent(byteArrayOf(0x80.toByte()))

        /**
         * The rank of a note newer than [latest] (null: [INITIAL]): just below it, and halfway
         * down to [bound] when one is given.
         */
        fun after(bound: NoteContent?, latest: NoteContent?): NoteContent {
            if (latest == null) return INITIAL
            val low = bound?.bytes ?: ByteArray(0)
            var high: ByteArray? = latest.bytes
            val out = ArrayList<Byte>()
            var i = 0
            while (true) {
                val l = if (i < low.size) low[i].toInt() and 0xFF else 0
                // Once a digit is below latest's, any digit may follow.
                val h = high?.let { if (i < it.size) it[i].toInt() and 0xFF else 0 } ?: 256
                // With latest 01 and no bound, digit 0 has no gap, so 00 is kept and high is
                // cleared; digit 1 then takes 255, which gives 00ff, below 01.
                if (h - l > 1) {
                    // With bound 10 and latest 20, the midpoint is 18; with latest 80 and no
                    // bound, the result is 7f.
                    out += (if (bound == null) h - 1 else (l + h) / 2).toByte()
                    return NoteContent(out.toByteArray())
                }
                out += l.toByte()
                if (h - l == 1) high = null
                i++
            }
        }
    }
}
