/*
 * Returns Play services Tasks for an account id and for creating a source, either local or not.
 */
package app.settings2;

import com.google.android.gms.tasks.Task;

public interface AccountSource {
    Task getId();

    Task createSource(boolean local);
}
