/*
 * Exercises the groups page reached from MainActivity's drawer: creating a group through the add
 * dialog, renaming, recolouring and deleting it in edit mode, and the add dialog's field checks.
 * Each test builds MainActivity after clearing the shared PlayTimer states, the cached
 * AndroidViewModelFactory and the static edit flag, so nothing carries over between tests. Results
 * are read both from the adapter and from the lists SharedStorage keeps under groups_sort_list and
 * groups_temp_list.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.AddGroupDialogFragment;
import unnamed.GroupItem;
import unnamed.PlayTimer;
import unnamed.SharedStorage;

/** The groups list of the drawer's groups entry: create, rename, colour, delete; the add dialog's rules. */
@RunWith(RobolectricTestRunner.class)
public class GroupsFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GroupsFragment fragment;

    @Before
    public void setUp() {
        PlayTimer.getInstance().playStates.clear(); // the bus is a process singleton
        // Clearing the factory's cached static instance keeps view models from being built with an
        // application left over from an earlier test.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // editMode is static, so a test ending in edit mode would start the next one there;
        // tearDown resets it too.
        GroupsFragment.editMode = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Selecting the drawer entry and idling the looper lets navigation finish, after which the
        // host's primary navigation fragment is the groups page.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_GroupsFragment, 0);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        fragment = (GroupsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void tearDown() {
        GroupsFragment.editMode = false;
        controller.pause().stop().destroy();
    }

    private View row(int position) {
        RecyclerView list = fragment.binding.recyclerView;
        // RecyclerView binds no rows until measured and laid out, so a fixed frame is applied
        // before looking up the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static List<GroupItem> stored() {
        // Index 0 holds the default group, so the first group created by a test is at index 1.
        return SharedStorage.loadList("groups_sort_list", GroupItem.class);
    }

    private AddGroupDialogFragment openAddDialog() {
        fragment.binding.fabAdd.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is a child fragment of the groups page, so it is searched for there; the
        // error below makes a FAB tap that shows nothing fail clearly.
        for (Fragment f : fragment.getChildFragmentManager().getFragments())
            if (f instanceof AddGroupDialogFragment) return (AddGroupDialogFragment) f;
        throw new AssertionError("add-group dialog not shown");
    }

    /** The add dialog's own view (dialog_set_group_name): the name field and its confirm button. */
    private static void confirmName(AddGroupDialogFragment add, String name) {
        View content = add.getDialog().findViewById(R.id.new_groupname).getRootView();
        ((EditText) content.findViewById(R.id.new_groupname)).setText(name);
        content.findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The decor view spans the whole window, so fields of the rename, colour and delete
        // dialogs can be found by id.
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void groupIsCreatedRenamedColouredAndDeleted() {
        assertEquals(1, fragment.groupAdapter.getItemCount()); // the default group

        confirmName(openAddDialog(), "Stage");
        assertEquals(2, fragment.groupAdapter.getItemCount());
        assertEquals("Stage", ((TextView) row(1).findViewById(R.id.group_name)).getText().toString());
        // The address is kept to check later that recolouring leaves it unchanged.
        int address = stored().get(1).getAddress();

        // Edit mode is switched on from the activity's menu before the row buttons are used.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        ShadowLooper.idleMainLooper();
        row(1).findViewById(R.id.group_rename).performClick();
        ((EditText) latestDialogView().findViewById(R.id.new_groupname)).setText("Front");
        latestDialogView().findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Front", ((TextView) row(1).findViewById(R.id.group_name)).getText().toString());

        row(1).findViewById(R.id.group_tag_color).performClick();
        ((RadioGroup) latestDialogView().findViewById(R.id.settagcolor1)).check(R.id.color3);
        latestDialogView().findViewById(R.id.bt_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing the third radio button stores the fragment's groupColor3 value on the group.
        assertEquals(fragment.groupColor3, stored().get(1).getColor());
        assertEquals(address, stored().get(1).getAddress());

        row(1).findViewById(R.id.group_delete).performClick();
        latestDialogView().findViewById(R.id.bt_confirm).performClick();
        // The delete is confirmed and then saved; afterwards both the adapter and groups_temp_list
        // hold only the default group.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        assertEquals(1, fragment.groupAdapter.getItemCount());
        assertEquals(1, SharedStorage.loadList("groups_temp_list", GroupItem.class).size());
    }

    @Test
    public void emptyGroupNameIsRefused() {
        AddGroupDialogFragment add = openAddDialog();
        // A name of only spaces counts as empty: the dialog stays open and neither storage nor the
        // list gains a row.
        confirmName(add, "   ");
        assertTrue(add.getDialog().isShowing());
        assertEquals(1, stored().size());
        assertEquals(1, fragment.groupAdapter.getItemCount());
    }

    @Test
    public void groupAddressAndNameRules() {
        AddGroupDialogFragment add = openAddDialog();
        // An empty name fails and puts the empty-name error on the name layout.
        assertFalse(add.validateFields("", "C001"));
        assertEquals(activity.getString(R.string.error_empty_group_name), add.binding.groupNameLayout.getError().toString());
        assertFalse(add.validateFields("Stage", "C01"));   // not a multiple of four hex digits
        assertFalse(add.validateFields("Stage", "C0G1"));  // not hex
        assertFalse(add.validateFields("Stage", "0001"));  // a unicast address cannot be subscribed to
        assertEquals(activity.getString(R.string.invalid_address_value), add.binding.groupAddressLayout.getError().toString());
        // C001 passes: four hex digits and not a unicast address.
        assertTrue(add.validateFields("Stage", "C001"));
    }
}
