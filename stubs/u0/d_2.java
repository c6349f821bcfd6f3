// Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback (onDiagnosticReceived = h, onResultReceived = j), read by app/ui/binding/LayoutBinding.kt.
package u0;

public interface d_2 {
    void h();

    void j(int code, Object data);
}
