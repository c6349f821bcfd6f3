/*
 * Combines FutureObservable and l_2 with a keyed get and a refresh.
 */
package app.wiring;

import w2.l_2;

public interface KeyedSource extends FutureObservable, l_2 {
    Object get(Object key);

    void refresh();
}
