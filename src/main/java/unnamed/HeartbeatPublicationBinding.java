/*
 * Builds a typed holder for the heartbeat publication screen layout. inflate turns the layout
 * resource into views, optionally attaches the root to a parent, and hands it to bind. bind finds
 * forty-eight required children by id and casts each to its expected widget class. The lookups run
 * in a fixed order inside nested null checks, and a local id variable holds the id of the lookup
 * in progress, so the first absent view ends the chain and its resource name appears in the
 * NullPointerException. The root itself is cast to CoordinatorLayout and stored twice, as rootView
 * and as coordinatorLayout; instances share no other state.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each field is public, final and assigned once by the constructor; bind constructs an instance
 * only after all forty-eight lookups return non-null views.
 */
public final class HeartbeatPublicationBinding {
    /**
     * First view looked up, so its absence is the earliest failure bind can report.
     */
    public final AppBarLayout appbarLayout;
    /**
     * Same object as rootView: bind casts the root once and passes that one reference for both
     * constructor parameters.
     */
    public final CoordinatorLayout coordinatorLayout;
    /**
     * The four MaterialCheckBox fields come from check_friend, check_low_power, check_proxy and
     * check_relay; bind casts without an instanceof check, so a plain CheckBox at one of those ids
     * raises ClassCastException.
     */
    public final MaterialCheckBox checkFriend;
    public final MaterialCheckBox checkLowPower;
    public final MaterialCheckBox checkProxy;
    public final MaterialCheckBox checkRelay;
    /**
     * One of five ConstraintLayout fields, with containerPublicationTtl, containerPublishAddress,
     * publicationCountContainer and publicationPeriodContainer; none of them is the root.
     */
    public final ConstraintLayout containerNetKeyIndex;
    public final ConstraintLayout containerPublicationTtl;
    public final ConstraintLayout containerPublishAddress;
    public final MaterialTextView count;
    /**
     * Both Slider fields, countSlider and periodSlider, must be Material Slider instances or
     * subclasses in the layout, because bind casts them directly.
     */
    public final Slider countSlider;
    public final MaterialToolbar countToolbar;
    /**
     * The only ExtendedFloatingActionButton in the binding; it is the twelfth lookup, right after
     * count_toolbar.
     */
    public final ExtendedFloatingActionButton fabApply;
    public final MaterialTextView friend;
    /**
     * One of seven MaterialToolbar fields, each bound from its own id; bind does not relate any of
     * them to appbarLayout or to a card.
     */
    public final MaterialToolbar heartbeatFeaturesToolbar;
    public final ImageView imagePubAddress;
    public final ImageView imgFriend;
    public final ImageView imgLowPower;
    public final ImageView imgNetKey;
    public final ImageView imgProxy;
    public final ImageView imgRelay;
    public final ImageView imgTtl;
    public final MaterialTextView lowPower;
    public final MaterialTextView netKey;
    public final MaterialCardView netKeyCard;
    public final MaterialToolbar netKeyIndexToolbar;
    public final MaterialTextView period;
    public final Slider periodSlider;
    public final MaterialToolbar periodToolbar;
    /**
     * Declared as the platform ProgressBar, so any ProgressBar subclass placed at progress_bar
     * passes the cast.
     */
    public final ProgressBar progressBar;
    public final MaterialTextView proxy;
    public final MaterialCardView publicationCountCard;
    public final ConstraintLayout publicationCountContainer;
    public final MaterialCardView publicationPeriodCard;
    public final ConstraintLayout publicationPeriodContainer;
    public final MaterialTextView publicationTtl;
    public final MaterialTextView publishAddress;
    public final MaterialCardView publishAddressCard;
    public final MaterialTextView publishAddressTitle;
    public final MaterialToolbar publishAddressToolBar;
    public final MaterialTextView relay;
    /**
     * Typed as the androidx NestedScrollView; a platform ScrollView at scroll_view would fail the
     * cast in bind.
     */
    public final NestedScrollView scrollView;
    public final MaterialTextView titleCount;
    public final MaterialTextView titleNetKey;
    public final MaterialTextView titlePeriod;
    public final MaterialTextView titleTtl;
    public final MaterialToolbar toolbar;
    public final MaterialCardView ttlCard;
    public final MaterialToolbar ttlToolBar;
    /**
     * Root of the inflated layout and the value getRootView returns; the cast in bind fixes its
     * type to CoordinatorLayout.
     */
    public final CoordinatorLayout rootView;

    /**
     * Assigns the arguments without any checks, so a caller that bypasses bind must supply
     * non-null, correctly typed views itself. Parameter order differs from field order:
     * coordinatorLayout is the seventh parameter, after checkRelay, so positional calls must
     * follow this signature rather than the field list.
     */
    public HeartbeatPublicationBinding(CoordinatorLayout rootView, AppBarLayout appbarLayout, MaterialCheckBox checkFriend, MaterialCheckBox checkLowPower, MaterialCheckBox checkProxy, MaterialCheckBox checkRelay, CoordinatorLayout coordinatorLayout, ConstraintLayout containerNetKeyIndex, ConstraintLayout containerPublicationTtl, ConstraintLayout containerPublishAddress, MaterialTextView count, Slider countSlider, MaterialToolbar countToolbar, ExtendedFloatingActionButton fabApply, MaterialTextView friend, MaterialToolbar heartbeatFeaturesToolbar, ImageView imagePubAddress, ImageView imgFriend, ImageView imgLowPower, ImageView imgNetKey, ImageView imgProxy, ImageView imgRelay, ImageView imgTtl, MaterialTextView lowPower, MaterialTextView netKey, MaterialCardView netKeyCard, MaterialToolbar netKeyIndexToolbar, MaterialTextView period, Slider periodSlider, MaterialToolbar periodToolbar, ProgressBar progressBar, MaterialTextView proxy, MaterialCardView publicationCountCard, ConstraintLayout publicationCountContainer, MaterialCardView publicationPeriodCard, ConstraintLayout publicationPeriodContainer, MaterialTextView publicationTtl, MaterialTextView publishAddress, MaterialCardView publishAddressCard, MaterialTextView publishAddressTitle, MaterialToolbar publishAddressToolBar, MaterialTextView relay, NestedScrollView scrollView, MaterialTextView titleCount, MaterialTextView titleNetKey, MaterialTextView titlePeriod, MaterialTextView titleTtl, MaterialToolbar toolbar, MaterialCardView ttlCard, MaterialToolbar ttlToolBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.checkFriend = checkFriend;
        this.checkLowPower = checkLowPower;
        this.checkProxy = checkProxy;
        this.checkRelay = checkRelay;
        this.coordinatorLayout = coordinatorLayout;
        this.containerNetKeyIndex = containerNetKeyIndex;
        this.containerPublicationTtl = containerPublicationTtl;
        this.containerPublishAddress = containerPublishAddress;
        this.count = count;
        this.countSlider = countSlider;
        this.countToolbar = countToolbar;
        this.fabApply = fabApply;
        this.friend = friend;
        this.heartbeatFeaturesToolbar = heartbeatFeaturesToolbar;
        this.imagePubAddress = imagePubAddress;
        this.imgFriend = imgFriend;
        this.imgLowPower = imgLowPower;
        this.imgNetKey = imgNetKey;
        this.imgProxy = imgProxy;
        this.imgRelay = imgRelay;
        this.imgTtl = imgTtl;
        this.lowPower = lowPower;
        this.netKey = netKey;
        this.netKeyCard = netKeyCard;
        this.netKeyIndexToolbar = netKeyIndexToolbar;
        this.period = period;
        this.periodSlider = periodSlider;
        this.periodToolbar = periodToolbar;
        this.progressBar = progressBar;
        this.proxy = proxy;
        this.publicationCountCard = publicationCountCard;
        this.publicationCountContainer = publicationCountContainer;
        this.publicationPeriodCard = publicationPeriodCard;
        this.publicationPeriodContainer = publicationPeriodContainer;
        this.publicationTtl = publicationTtl;
        this.publishAddress = publishAddress;
        this.publishAddressCard = publishAddressCard;
        this.publishAddressTitle = publishAddressTitle;
        this.publishAddressToolBar = publishAddressToolBar;
        this.relay = relay;
        this.scrollView = scrollView;
        this.titleCount = titleCount;
        this.titleNetKey = titleNetKey;
        this.titlePeriod = titlePeriod;
        this.titleTtl = titleTtl;
        this.toolbar = toolbar;
        this.ttlCard = ttlCard;
        this.ttlToolBar = ttlToolBar;
    }

    /**
     * Returns the stored root instead of searching the hierarchy; it is the view passed to bind
     * and the same instance as coordinatorLayout.
     */
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Convenience overload that passes a null parent and false, so the root is neither attached
     * nor given layout params built from a parent.
     */
    public static HeartbeatPublicationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since parent.addView is then called
     * on it; with false the parent may be null and is only handed to the inflater.
     */
    public static HeartbeatPublicationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the return value as the layout root; passing true here would
        // make the inflater return the parent instead, and bind would then search from the parent
        // rather than from this layout.
        View root = inflater.inflate(R.layout.activity_heartbeat_publication, parent, false);
        // The branch depends on attachToParent alone, not on whether parent is null.
        if (attachToParent) {
            // Adds the root as the parent's last child, carrying the layout params the inflater
            // built from that parent.
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root may already have been added
        // to parent, so the caller is left with an attached view and no binding.
        return bind(root);
    }

    /**
     * Accepts a root that was inflated elsewhere as well as one from inflate. Each lookup runs
     * only when all earlier ones succeeded, so the method either returns a complete binding or
     * throws for the first absent id in this order; views after that point are never searched.
     */
    public static HeartbeatPublicationBinding bind(View rootView) {
        // id is set just before each lookup, so whatever value it holds when a null test fails is
        // the id the error message names.
        int id = R.id.appbar_layout;
        // findChildViewById returns null when no view under rootView carries the id, and that null
        // sends control past all the nested blocks to the throw.
        AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
        if (appbarLayout != null) {
            // Example: with appbar_layout present and check_friend absent, id now equals
            // R.id.check_friend, the test below fails, and the exception names that resource.
            id = R.id.check_friend;
            MaterialCheckBox checkFriend = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.check_friend);
            if (checkFriend != null) {
                id = R.id.check_low_power;
                MaterialCheckBox checkLowPower = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.check_low_power);
                if (checkLowPower != null) {
                    id = R.id.check_proxy;
                    MaterialCheckBox checkProxy = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.check_proxy);
                    if (checkProxy != null) {
                        // Last lookup before the root cast; when control passes the null test
                        // below, all five preceding views were found.
                        id = R.id.check_relay;
                        MaterialCheckBox checkRelay = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.check_relay);
                        if (checkRelay != null) {
                            // This is a cast, not a lookup, so id still holds R.id.check_relay
                            // here. A root that is not a CoordinatorLayout raises
                            // ClassCastException only after the first five children were found; a
                            // root missing appbar_layout fails earlier with the
                            // NullPointerException instead.
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                            // The three container lookups follow the root cast; each view must be
                            // a ConstraintLayout or a subclass.
                            id = R.id.container_net_key_index;
                            ConstraintLayout containerNetKeyIndex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_net_key_index);
                            if (containerNetKeyIndex != null) {
                                id = R.id.container_publication_ttl;
                                ConstraintLayout containerPublicationTtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_publication_ttl);
                                if (containerPublicationTtl != null) {
                                    id = R.id.container_publish_address;
                                    ConstraintLayout containerPublishAddress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container_publish_address);
                                    if (containerPublishAddress != null) {
                                        id = R.id.count;
                                        MaterialTextView count = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.count);
                                        if (count != null) {
                                            id = R.id.count_slider;
                                            Slider countSlider = (Slider) ViewBindings.findChildViewById(rootView, R.id.count_slider);
                                            if (countSlider != null) {
                                                // Closes the count trio: with count and count_slider
                                                // found but count_toolbar absent, the message names
                                                // count_toolbar.
                                                id = R.id.count_toolbar;
                                                MaterialToolbar countToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.count_toolbar);
                                                if (countToolbar != null) {
                                                    // A missing fab_apply at this twelfth step is
                                                    // reported even though eleven views were already
                                                    // found; those earlier references are discarded
                                                    // along with the thrown exception.
                                                    id = R.id.fab_apply;
                                                    ExtendedFloatingActionButton fabApply = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab_apply);
                                                    if (fabApply != null) {
                                                        // The friend ids are far apart in the order:
                                                        // check_friend is second, friend thirteenth and
                                                        // img_friend sixteenth, so a layout lacking all
                                                        // three reports check_friend.
                                                        id = R.id.friend;
                                                        MaterialTextView friend = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.friend);
                                                        if (friend != null) {
                                                            id = R.id.heartbeat_features_toolbar;
                                                            MaterialToolbar heartbeatFeaturesToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.heartbeat_features_toolbar);
                                                            if (heartbeatFeaturesToolbar != null) {
                                                                // Starts the seven ImageView lookups,
                                                                // image_pub_address followed by img_friend through
                                                                // img_ttl; each is cast to the platform ImageView,
                                                                // so any subclass passes.
                                                                id = R.id.image_pub_address;
                                                                ImageView imagePubAddress = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_pub_address);
                                                                if (imagePubAddress != null) {
                                                                    id = R.id.img_friend;
                                                                    ImageView imgFriend = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_friend);
                                                                    if (imgFriend != null) {
                                                                        id = R.id.img_low_power;
                                                                        ImageView imgLowPower = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_low_power);
                                                                        if (imgLowPower != null) {
                                                                            // The net key ids are spread out:
                                                                            // container_net_key_index is sixth, img_net_key
                                                                            // eighteenth, and net_key, net_key_card and
                                                                            // net_key_index_toolbar follow it, so a layout
                                                                            // without any of them reports
                                                                            // container_net_key_index.
                                                                            id = R.id.img_net_key;
                                                                            ImageView imgNetKey = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_net_key);
                                                                            if (imgNetKey != null) {
                                                                                id = R.id.img_proxy;
                                                                                ImageView imgProxy = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_proxy);
                                                                                if (imgProxy != null) {
                                                                                    id = R.id.img_relay;
                                                                                    ImageView imgRelay = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_relay);
                                                                                    if (imgRelay != null) {
                                                                                        id = R.id.img_ttl;
                                                                                        ImageView imgTtl = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_ttl);
                                                                                        if (imgTtl != null) {
                                                                                            // Example: if only low_power is missing, the
                                                                                            // twenty-one earlier lookups succeed, id is
                                                                                            // R.id.low_power when the test below fails, and the
                                                                                            // message ends with low_power's full resource name.
                                                                                            id = R.id.low_power;
                                                                                            MaterialTextView lowPower = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.low_power);
                                                                                            if (lowPower != null) {
                                                                                                id = R.id.net_key;
                                                                                                MaterialTextView netKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.net_key);
                                                                                                if (netKey != null) {
                                                                                                    // Each MaterialCardView lookup here and later
                                                                                                    // (publication count, publication period, publish
                                                                                                    // address and ttl cards) needs that exact class or a
                                                                                                    // subclass at its id.
                                                                                                    id = R.id.net_key_card;
                                                                                                    MaterialCardView netKeyCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.net_key_card);
                                                                                                    if (netKeyCard != null) {
                                                                                                        id = R.id.net_key_index_toolbar;
                                                                                                        MaterialToolbar netKeyIndexToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.net_key_index_toolbar);
                                                                                                        if (netKeyIndexToolbar != null) {
                                                                                                            // For the period ids, period is twenty-sixth,
                                                                                                            // period_slider and period_toolbar follow, the card
                                                                                                            // and container are thirty-third and thirty-fourth,
                                                                                                            // and title_period is forty-fourth, so a layout
                                                                                                            // missing all of them reports period.
                                                                                                            id = R.id.period;
                                                                                                            MaterialTextView period = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.period);
                                                                                                            if (period != null) {
                                                                                                                // If several period views are absent together, only
                                                                                                                // the first in this order (period, period_slider,
                                                                                                                // period_toolbar) appears in the message.
                                                                                                                id = R.id.period_slider;
                                                                                                                Slider periodSlider = (Slider) ViewBindings.findChildViewById(rootView, R.id.period_slider);
                                                                                                                if (periodSlider != null) {
                                                                                                                    id = R.id.period_toolbar;
                                                                                                                    MaterialToolbar periodToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.period_toolbar);
                                                                                                                    if (periodToolbar != null) {
                                                                                                                        id = R.id.progress_bar;
                                                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                                                                        if (progressBar != null) {
                                                                                                                            // With check_proxy (fourth) and img_proxy
                                                                                                                            // (nineteenth) present but proxy absent, the message
                                                                                                                            // names proxy.
                                                                                                                            id = R.id.proxy;
                                                                                                                            MaterialTextView proxy = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.proxy);
                                                                                                                            if (proxy != null) {
                                                                                                                                // From here the count and period card and container
                                                                                                                                // ids alternate: card, container, card, container.
                                                                                                                                id = R.id.publication_count_card;
                                                                                                                                MaterialCardView publicationCountCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.publication_count_card);
                                                                                                                                if (publicationCountCard != null) {
                                                                                                                                    // Count ids run count, count_slider and
                                                                                                                                    // count_toolbar from ninth to eleventh, then
                                                                                                                                    // publication_count_card, this container and
                                                                                                                                    // title_count; a layout missing them all reports
                                                                                                                                    // count.
                                                                                                                                    id = R.id.publication_count_container;
                                                                                                                                    ConstraintLayout publicationCountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.publication_count_container);
                                                                                                                                    if (publicationCountContainer != null) {
                                                                                                                                        id = R.id.publication_period_card;
                                                                                                                                        MaterialCardView publicationPeriodCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.publication_period_card);
                                                                                                                                        if (publicationPeriodCard != null) {
                                                                                                                                            id = R.id.publication_period_container;
                                                                                                                                            ConstraintLayout publicationPeriodContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.publication_period_container);
                                                                                                                                            if (publicationPeriodContainer != null) {
                                                                                                                                                // TTL ids are spread through the order:
                                                                                                                                                // container_publication_ttl is seventh, img_ttl
                                                                                                                                                // twenty-first, publication_ttl thirty-fifth, and
                                                                                                                                                // title_ttl, ttl_card and ttl_tool_bar come near the
                                                                                                                                                // end. Removing the whole group therefore reports
                                                                                                                                                // container_publication_ttl.
                                                                                                                                                id = R.id.publication_ttl;
                                                                                                                                                MaterialTextView publicationTtl = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.publication_ttl);
                                                                                                                                                if (publicationTtl != null) {
                                                                                                                                                    // The publish address ids form a run of four here,
                                                                                                                                                    // but container_publish_address and
                                                                                                                                                    // image_pub_address were already checked eighth and
                                                                                                                                                    // fifteenth.
                                                                                                                                                    id = R.id.publish_address;
                                                                                                                                                    MaterialTextView publishAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.publish_address);
                                                                                                                                                    if (publishAddress != null) {
                                                                                                                                                        id = R.id.publish_address_card;
                                                                                                                                                        MaterialCardView publishAddressCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.publish_address_card);
                                                                                                                                                        if (publishAddressCard != null) {
                                                                                                                                                            id = R.id.publish_address_title;
                                                                                                                                                            MaterialTextView publishAddressTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.publish_address_title);
                                                                                                                                                            if (publishAddressTitle != null) {
                                                                                                                                                                id = R.id.publish_address_tool_bar;
                                                                                                                                                                MaterialToolbar publishAddressToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.publish_address_tool_bar);
                                                                                                                                                                if (publishAddressToolBar != null) {
                                                                                                                                                                    id = R.id.relay;
                                                                                                                                                                    MaterialTextView relay = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.relay);
                                                                                                                                                                    if (relay != null) {
                                                                                                                                                                        // Every lookup starts from rootView, not from a
                                                                                                                                                                        // container found earlier, so views do not have to
                                                                                                                                                                        // be nested under scroll_view or under any card for
                                                                                                                                                                        // bind to find them.
                                                                                                                                                                        id = R.id.scroll_view;
                                                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                                                                                        if (scrollView != null) {
                                                                                                                                                                            // The four title text views for count, net key,
                                                                                                                                                                            // period and ttl are looked up one after another,
                                                                                                                                                                            // forty-second through forty-fifth.
                                                                                                                                                                            id = R.id.title_count;
                                                                                                                                                                            MaterialTextView titleCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_count);
                                                                                                                                                                            if (titleCount != null) {
                                                                                                                                                                                id = R.id.title_net_key;
                                                                                                                                                                                MaterialTextView titleNetKey = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_net_key);
                                                                                                                                                                                if (titleNetKey != null) {
                                                                                                                                                                                    id = R.id.title_period;
                                                                                                                                                                                    MaterialTextView titlePeriod = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_period);
                                                                                                                                                                                    if (titlePeriod != null) {
                                                                                                                                                                                        id = R.id.title_ttl;
                                                                                                                                                                                        MaterialTextView titleTtl = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.title_ttl);
                                                                                                                                                                                        if (titleTtl != null) {
                                                                                                                                                                                            // Plain toolbar is looked up after the six toolbars
                                                                                                                                                                                            // with prefixed ids; if two views shared one id,
                                                                                                                                                                                            // only the first match the search reaches would be
                                                                                                                                                                                            // bound.
                                                                                                                                                                                            id = R.id.toolbar;
                                                                                                                                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                                                                                            if (toolbar != null) {
                                                                                                                                                                                                // ttl_card and ttl_tool_bar are the last two
                                                                                                                                                                                                // lookups; a layout lacking only ttl_card fails
                                                                                                                                                                                                // after forty-six successful lookups.
                                                                                                                                                                                                id = R.id.ttl_card;
                                                                                                                                                                                                MaterialCardView ttlCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.ttl_card);
                                                                                                                                                                                                if (ttlCard != null) {
                                                                                                                                                                                                    // Final lookup; reaching the constructor below means
                                                                                                                                                                                                    // all forty-eight ids resolved to views of the
                                                                                                                                                                                                    // expected types.
                                                                                                                                                                                                    id = R.id.ttl_tool_bar;
                                                                                                                                                                                                    MaterialToolbar ttlToolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.ttl_tool_bar);
                                                                                                                                                                                                    if (ttlToolBar != null) {
                                                                                                                                                                                                        // The cast root goes in twice, as the first argument
                                                                                                                                                                                                        // (rootView) and the seventh (coordinatorLayout),
                                                                                                                                                                                                        // matching the constructor's parameter order.
                                                                                                                                                                                                        return new HeartbeatPublicationBinding(coordinatorLayout, appbarLayout, checkFriend, checkLowPower, checkProxy, checkRelay, coordinatorLayout, containerNetKeyIndex, containerPublicationTtl, containerPublishAddress, count, countSlider, countToolbar, fabApply, friend, heartbeatFeaturesToolbar, imagePubAddress, imgFriend, imgLowPower, imgNetKey, imgProxy, imgRelay, imgTtl, lowPower, netKey, netKeyCard, netKeyIndexToolbar, period, periodSlider, periodToolbar, progressBar, proxy, publicationCountCard, publicationCountContainer, publicationPeriodCard, publicationPeriodContainer, publicationTtl, publishAddress, publishAddressCard, publishAddressTitle, publishAddressToolBar, relay, scrollView, titleCount, titleNetKey, titlePeriod, titleTtl, toolbar, ttlCard, ttlToolBar);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the nested blocks when any null test fails; getResourceName
        // turns the numeric value left in id into the package:type/entry string used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null makes a layout and binding mismatch fail at bind time
        // rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
