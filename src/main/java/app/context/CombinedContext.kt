/*
 * Keeps a set of g_2 elements as a linked chain. Each node pairs one element with a left tail, and
 * that tail is either another CombinedContext or a single final value. Lookups, folds and removals
 * walk the chain from the head toward the tail. equals and hashCode treat the chain as an
 * unordered collection.
 */
package app.context

import H2.q_2
import java.io.Serializable
import app.context.g_2
import app.context.h_2
import app.context.i_2
import app.context.j
import w2.p_2

class CombinedContext(
    @JvmField val element: g_2,
    @JvmField val left: i_2
) : i_2, Serializable {
    /**
     * Loops instead of recursing, so a deep chain does not grow the stack. The first element whose
     * z answers non-null wins, so the head shadows later matches, and the non-combined tail gets
     * the last try.
     */
    public override fun z(key: h_2): g_2? {
        var cur: CombinedContext = this
        while (true) {
            val found: g_2? = cur.element.z(key)
            if (found != null) {
                return found
            }
            val next: i_2 = cur.left
            if (next !is CombinedContext) {
                return next.z(key)
            }
            cur = next
        }
    }

    /**
     * Folds the left side first and then applies operation.h to that result and this element, so
     * the innermost tail is combined first and the head last.
     */
    public override fun G(initial: Any?, operation: p_2): Any? {
        return operation.h(
            left.G(
                initial,
                operation
            ), element
        )
    }

    public override fun r(context: i_2): i_2 {
        // Combining with j.b, compared by identity, returns the receiver unchanged. Any other
        // argument is folded with this chain as the starting value.
        if (context === j.b) {
            return this
        }
        return context.G(this, q_2(8)) as i_2
    }

    public override fun o(key: h_2): i_2 {
        val element: g_2 = this.element
        if (element.z(key) != null) {
            return left
        }
        val newLeft: i_2 = left.o(key)
        // A tail that is the same reference means the key was absent, so this instance is reused
        // without allocating.
        if (newLeft === left) {
            return this
        }
        // If removal left only j.b, the head element stands alone rather than being wrapped in a
        // new node.
        if (newLeft === j.b) {
            return element
        }
        return CombinedContext(element, newLeft)
    }

    private fun contains(element: g_2): Boolean {
        return z(element.key) == element
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false

        // Counts two for the first node's element and its non-combined tail, plus one for each
        // further CombinedContext. For example, a node whose left is a CombinedContext with a
        // plain tail counts 3.
        fun size(): Int {
            var count = 2
            var cur: CombinedContext = other
            while (true) {
                cur = cur.left as? CombinedContext ?: break
                count++
            }
            return count
        }

        val otherSize = size()
        val currentSize = run {
            var count = 2
            var cur: CombinedContext = this
            while (true) {
                cur = cur.left as? CombinedContext ?: break
                count++
            }
            count
        }

        // Different counts settle inequality early. With equal counts, every element of this
        // chain, the tail included, must be found in other by key, so element order does not
        // matter.
        if (currentSize != otherSize) return false

        var cur: CombinedContext = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return other.contains(next as g_2)
            }
        }
    }

    override fun hashCode(): Int {
        // Nested tails add their own hashes, so the result is the sum over all elements, which
        // ignores order just as equals does.
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String {
        return "[" + (G(
            "",
            q_2(7)
        ) as String) + "]"
    }

}
