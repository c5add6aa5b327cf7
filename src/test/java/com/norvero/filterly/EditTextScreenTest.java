package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.events.store.ShowStoreEvent;
import app.model.TextModel;
import editor.Editor;
import textedit.EditTextFragment;
import textedit.EditTextPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.modules.common.Components;
import shared.modules.common.billing.BillingProvider;

@RunWith(RobolectricTestRunner.class)
public class EditTextScreenTest {
    private FragmentActivity activity;
    private final List<ShowStoreEvent> storeEvents = new ArrayList<>();

    @Subscribe
    public void onShowStore(ShowStoreEvent event) {
        storeEvents.add(event);
    }

    private EditTextFragment host(Bundle args) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditTextFragment fragment = new EditTextFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void click(EditTextFragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnANewModelOrOnTheEditedLayerAndNextAddsOrUpdates() {
        EditTextFragment screen = host(null);
        click(screen, app.R.id.nextBtn);
        Editor editor = screen.presenter.editor;
        assertTrue(editor.textLayers.isEmpty());
        screen.editText.setText("Hello");
        click(screen, app.R.id.nextBtn);
        assertEquals("Hello", editor.textLayers.get(0).text);

        Bundle args = new Bundle();
        args.putBoolean("editTextLayer", true);
        EditTextFragment edit = host(args);
        assertTrue(edit.presenter.editingLayer);
        assertEquals("Hello", edit.editText.getText().toString());
        edit.editText.setText("Hello again");
        click(edit, app.R.id.nextBtn);
        assertEquals(1, editor.textLayers.size());
        assertEquals("Hello again", editor.textLayers.get(0).text);
    }

    @Test
    public void typingUpdatesTheModelAndASixthLineIsRefused() {
        EditTextFragment screen = host(null);
        screen.editText.setText("a\nb\nc\nd\ne");
        assertEquals("a\nb\nc\nd\ne", screen.presenter.textModel.text);
        screen.editText.setText("a\nb\nc\nd\ne\nf");
        assertEquals("a\nb\nc\nd\ne", screen.editText.getText().toString());
        assertEquals(9, screen.editText.getSelectionEnd());
    }

    @Test
    public void alignmentCyclesWithItsGravity() {
        EditTextFragment screen = host(null);
        TextModel model = screen.presenter.textModel;
        click(screen, app.R.id.alignBtn);
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, model.alignment);
        assertEquals(Gravity.END, screen.editText.getGravity() & Gravity.END);
        click(screen, app.R.id.alignBtn);
        assertEquals(Layout.Alignment.ALIGN_NORMAL, model.alignment);
        click(screen, app.R.id.alignBtn);
        assertEquals(Layout.Alignment.ALIGN_CENTER, model.alignment);
    }

    @Test
    public void spacingButtonsPickTheModeThatTheSliderSets() {
        EditTextFragment screen = host(null);
        click(screen, app.R.id.letterSpacingBtn);
        assertEquals(EditTextPresenter.SpacingMode.LETTER, screen.presenter.spacingMode);
        assertEquals(View.VISIBLE, screen.spacingSlider.getVisibility());
        assertEquals(50, screen.spacingSlider.getProgress());
        shadowOf(screen.spacingSlider).getOnSeekBarChangeListener().onProgressChanged(screen.spacingSlider, 100, true);
        assertEquals(0.5f, screen.presenter.textModel.letterSpacing, 1e-6);
        assertEquals(0.5f, screen.editText.getLetterSpacing(), 1e-6);

        click(screen, app.R.id.lineSpacingBtn);
        shadowOf(screen.spacingSlider).getOnSeekBarChangeListener().onProgressChanged(screen.spacingSlider, 0, true);
        assertEquals(0.25f, screen.presenter.textModel.lineSpacing, 1e-6);
        assertEquals(1f, screen.lineSpacingButton.getAlpha(), 0);
        assertEquals(0.5f, screen.letterSpacingButton.getAlpha(), 0);
    }

    @Test
    public void fontsListTogglesAndTheBannerOpensStoreOrPicker() {
        EventBus.getDefault().register(this);
        EditTextFragment screen = host(null);
        click(screen, app.R.id.fontsBtn);
        assertEquals(View.VISIBLE, screen.fontList.getVisibility());
        screen.fontList.scrollBy(0, screen.getResources().getDimensionPixelSize(app.R.dimen.fontItemHeight) * 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.fontScrollPosition);
        assertSame(screen.fontAdapter.getItem(2).typeface, screen.presenter.textModel.typeface);
        click(screen, app.R.id.fontsBtn);
        assertEquals(View.GONE, screen.fontList.getVisibility());

        click(screen, app.R.id.addFontBtn);
        assertEquals(View.VISIBLE, screen.addFontBanner.getVisibility());
        assertEquals(activity.getString(app.R.string.goToStore), screen.openButton.getText().toString());
        click(screen, app.R.id.open);
        assertEquals(1, storeEvents.size());

        ((BillingProvider) Components.component()).billingHelper().purchased.put("unlock_all", true);
        click(screen, app.R.id.addFontBtn);
        click(screen, app.R.id.open);
        Intent picker = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertNotNull(screen.presenter.editor.fontPickerCallback);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void colourListSelectsAndHslSlidersSetTheColour() {
        EditTextFragment screen = host(null);
        screen.colorList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.RED, screen.presenter.textModel.color);
        assertEquals(Color.RED, screen.editText.getCurrentTextColor());

        click(screen, app.R.id.colorBtn);
        assertEquals(View.VISIBLE, screen.hslSliders.getVisibility());
        shadowOf(screen.lightnessSlider).getOnSeekBarChangeListener().onProgressChanged(screen.lightnessSlider, 25, true);
        assertEquals(0xFF800000, screen.presenter.textModel.color);
        click(screen, app.R.id.hslBackBtn);
        assertEquals(View.GONE, screen.hslSliders.getVisibility());
    }
}
