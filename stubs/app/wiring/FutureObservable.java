// Stand-in for the unknown library interface that the copy in app/wiring/KeyedSource.java extends.
package app.wiring;

public interface FutureObservable {
}
