// Stand-in for kotlin-stdlib's CoroutineContext fold lambdas (kind 7 = toString, kind 8 = plus), read by the copies in app/context/CombinedContext.kt and NavUtils.kt.
package H2;

import app.context.CombinedContext;
import app.context.g_2;
import app.context.i_2;
import app.context.j;

public final class q_2 implements w2.p_2 {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    public Object h(Object acc, Object element) {
        if (kind == 7) {
            String text = (String) acc;
            return text.isEmpty() ? String.valueOf(element) : text + ", " + element;
        }
        // Unlike the stdlib plus, never moves a ContinuationInterceptor to the end.
        i_2 left = ((i_2) acc).o(((g_2) element).getKey());
        return left == j.b ? element : new CombinedContext((g_2) element, left);
    }
}
