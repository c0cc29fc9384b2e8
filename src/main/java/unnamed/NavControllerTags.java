/*
 * Exposes the nav_controller_view_tag resource id as a static constant.
 */
package unnamed;

import com.commlite.audio.R;

public abstract class NavControllerTags {

    public static final int nav_controller_view_tag;
    static {
        nav_controller_view_tag = R.id.nav_controller_view_tag;
    }
}
