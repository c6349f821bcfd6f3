// Stand-in for kotlin-stdlib's SequencesKt (generateSequence(seed, next) = generate), read by kind 8 of the copy in app/mainthread/CaseDispatcher.java.
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Sequences {
    public static Sequence<Object> generate(Object seed, Function1<Object, Object> next) {
        return SequencesKt.generateSequence(seed, next);
    }
}
