// Stand-in for core's FontsContractCompat.FontRequestCallback, read by the CallbackWrapper copy in app/util/MultiHolder.java (not the Room reference holder that TextCompat names app.database.DatabaseRef).
package data;

public class DatabaseRef extends androidx.core.provider.FontsContractCompat.FontRequestCallback {
}
