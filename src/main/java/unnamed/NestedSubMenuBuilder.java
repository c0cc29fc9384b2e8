package unnamed;

import android.content.Context;

public class NestedSubMenuBuilder extends androidx.appcompat.view.menu.SubMenuBuilder {

	public NestedSubMenuBuilder(Context context, androidx.appcompat.view.menu.MenuBuilder menuBuilder, androidx.appcompat.view.menu.MenuItemImpl menuItem) {
		super(context, menuBuilder, menuItem);
	}

	@Override
	public void setQwertyMode(boolean forceShow) {
		// After the superclass handles the flag, the same flag is applied to the object returned
		// by getParentMenu().
		super.setQwertyMode(forceShow);
		((androidx.appcompat.view.menu.MenuBuilder) getParentMenu()).setQwertyMode(forceShow);
	}
}
