/*
 * One editor component from the activity component is shared by every screen that calls editor().
 * onCreate decodes the photo into its renderer. onCreateView moves the shared render surface into
 * this layout, sets a rendered preview and wires one button per TabName. Tabs are swapped as child
 * fragments. The centre and bottom panels change through bus events received while the fragment is
 * started.
 */
package com.norvero.filterly.ui.editScreen;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvero.filterly.App;
import com.norvero.filterly.R;
import com.norvero.filterly.effects.adjust.AdjustParams;
import com.norvero.filterly.ui.editScreen.bottom.TabName;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shared.core.app.EditScreenComponent;
import shared.core.app.ui.edit.panels.ShowBottomPanelEvent;
import shared.core.app.ui.edit.panels.ShowCenterPanelEvent;

/**
 * The edit screen, opened with the path of the photo to edit (argument "photo"): the render surface
 * with the rendered photo, a centre and a bottom panel, and the tab bar of TabName.
 */
public class EditScreenFragment extends Fragment {
    /**
     * Cached in onCreate, which runs before onCreateView reads it.
     */
    public EditScreenComponent editor;
    /**
     * Null until the first tab is chosen. A recreated view of the same fragment keeps the chosen
     * tab instead of resetting it.
     */
    public TabName tab;

    /**
     * Static, so code outside this fragment gets the same component. App.activityComponent must
     * already be set.
     */
    public static EditScreenComponent editor() {
        return App.activityComponent.editScreenComponent();
    }

    public static AdjustParams adjustParams() {
        // The "adjustEffect" entry of the chain's parameters is cast to AdjustParams, so it must
        // hold that type.
        return (AdjustParams) editor().renderer.effectChain.effectParams.get("adjustEffect");
    }

    /** An entry of the edit screen's lists and panels: a label, dimmed when inactive. */
    public static TextView itemView(Context context, CharSequence label, int iconRes, boolean active, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(24, 16, 24, 16);
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // An inactive entry is drawn at half opacity but stays clickable. An iconRes of 0 draws no
        // icon above the label.
        view.setAlpha(active ? 1f : 0.5f);
        view.setOnClickListener(onClick);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editor = editor();
        // Without arguments or the key, the renderer keeps its photo. decodeFile returns null for
        // an unreadable file, and that null replaces the photo.
        String photo = getArguments() == null ? null : getArguments().getString("photo");
        if (photo != null) editor.renderer.photo = BitmapFactory.decodeFile(photo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.edit_screen, container, false);
        // The surface view is one shared instance, and a view can have only one parent, so it
        // leaves its old parent first; adding it at index 0 puts it beneath the container's other
        // children.
        if (editor.surfaceView.getParent() != null) ((ViewGroup) editor.surfaceView.getParent()).removeView(editor.surfaceView);
        ((FrameLayout) root.findViewById(R.id.surfaceContainer)).addView(editor.surfaceView, 0);
        ((ImageView) root.findViewById(R.id.preview)).setImageBitmap(editor.renderer.renderFrame());
        // Each TabName gives a button id and the fragment class its button opens.
        for (TabName name : TabName.values()) {
            root.findViewById(name.buttonId).setOnClickListener(v -> selectTab(name));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view creation picks ADJUSTMENTS.
        if (tab == null) selectTab(TabName.ADJUSTMENTS);
    }

    public void selectTab(TabName name) {
        tab = name;
        Bundle args = new Bundle();
        args.putString("tab", name.name());
        // commitNow runs at once, so the tab's fragment exists when selectTab returns. The manager
        // builds it from the class, with the tab name as its argument.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tabContainer, name.fragmentClass, args)
                .commitNow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Panel events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCenterPanel(ShowCenterPanelEvent event) {
        showPanel(R.id.centerPanel, event.fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowBottomPanel(ShowBottomPanelEvent event) {
        showPanel(R.id.bottomPanel, event.fragment);
    }

    private void showPanel(int containerId, Fragment fragment) {
        Fragment shown = getChildFragmentManager().findFragmentById(containerId);
        // A null fragment closes the panel: whatever is shown is removed, and with nothing shown
        // nothing happens. A non-null fragment replaces the panel's content.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
        } else if (shown != null) {
            getChildFragmentManager().beginTransaction().remove(shown).commitNow();
        }
    }
}
