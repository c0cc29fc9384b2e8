/*
 * Loads a resource for a content Uri through a ContentResolver, and subclasses decide how it is
 * opened and closed. loadInBackground opens the resource, keeps it in result and reports it to the
 * callback. releaseResource later closes whatever result holds.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ContentUriLoader implements Loader {
    public final ContentResolver resolver;
    public final Uri uri;
    @Nullable
    public Object result;


    @Override
    public void cancel() {
        // do nothing
    }

    @Override
    public void releaseResource() {
        Object result = this.result;
        if (result != null) {
            // Close failures are dropped, so releasing never throws an IOException to the caller.
            try {
                this.closeResource(result);
            } catch (IOException e) {
                // ignored
            }
        }

    }

    @Override
    public final void loadInBackground(LoaderOwner owner, LoaderCallbacks callback) {
        try {
           this.result = this.openResource(this.uri, this.resolver);
            callback.onSuccess(this.result);
        } catch (FileNotFoundException e) {
            // The assignment to result only happens after openResource returns, so a missing
            // target leaves result unchanged and goes to onError instead.
            callback.onError(e);
        }


    }

    public abstract Object openResource(Uri uri, ContentResolver resolver) throws FileNotFoundException;

    public abstract void closeResource(Object result) throws IOException;

    @Override
    @NonNull
    public DataSource2 getDataSource() {
        return DataSource2.LOCAL;
    }



    public ContentUriLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
