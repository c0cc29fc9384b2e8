/*
 * Binds the activity_main layout's views into typed fields. inflate builds the view tree from the
 * layout resource, then bind looks up each required child by ID and wraps the app bar child in its
 * own AppBarMainBinding. The root itself is cast to DrawerLayout and stored twice, as root and as
 * drawerLayout. A layout lacking any required ID makes bind throw rather than return a partial
 * binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding {

    @NonNull
    public final DrawerLayout root;

    @NonNull
    public final AppBarMainBinding appBarMain;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final NavigationView otherNavView;

    public ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull AppBarMainBinding appBarMain, @NonNull DrawerLayout drawerLayout,
            @NonNull NavigationView navView, @NonNull NavigationView otherNavView) {
        this.root = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
        this.otherNavView = otherNavView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView keeps the inflated root as
        // the view handed to bind. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the ID that failed,
        // and the exception below names that exact view.
        missingId: {
          id = R.id.app_bar_main;
          View appBarMain = ViewBindings.findChildViewById(rootView, id);
          if (appBarMain == null) {
            break missingId;
          }
          AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

          // No lookup is needed here because the root view is the drawer; a root of any other type
          // fails this cast with ClassCastException.
          DrawerLayout drawerLayout = (DrawerLayout) rootView;

          id = R.id.nav_view;
          NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
          if (navView == null) {
            break missingId;
          }

          id = R.id.other_nav_view;
          NavigationView otherNavView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
          if (otherNavView == null) {
            break missingId;
          }

          return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout,
              navView, otherNavView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
