package unnamed;

import android.content.Context;

public class NestedSubMenuBuilder extends androidx.appcompat.view.menu.l {

	public NestedSubMenuBuilder(Context context, AppMenuBuilder menuBuilder, androidx.appcompat.view.menu.g menuItem) {
		super(context, menuBuilder, menuItem);
	}

	@Override
	public void M(boolean forceShow) {
		// After the superclass handles the flag, the same flag is applied to the object returned
		// by i0().
		super.M(forceShow);
		((androidx.appcompat.view.menu.e) i0()).M(forceShow);
	}
}
