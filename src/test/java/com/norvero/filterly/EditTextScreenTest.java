/*
 * Exercises the text editing screen hosted directly in MainActivity through Launch.host, outside
 * any navigation graph. Each host call stores showOnboarding as false and builds a new activity.
 * The tests then click views and call captured slider listeners, and read back the presenter's
 * TextModel, the EditText and the adapters. The first test shows that the Editor outlives those
 * activities: a layer added by one hosted screen is edited by the next. The font test also covers
 * the paid path, from the store screen before a purchase to the document picker after one.
 */
package com.norvero.filterly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.model.TextModel;
import editor.Editor;
import textedit.EditTextFragment;
import textedit.EditTextPresenter;

import com.norvero.filterly.ui.MainActivity;
import com.norvero.filterly.ui.fragments.ShopFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.modules.common.Components;
import shared.modules.common.billing.BillingProvider;

@RunWith(RobolectricTestRunner.class)
public class EditTextScreenTest {
    private MainActivity activity;

    private EditTextFragment host(Bundle args) {
        // Written before the activity is built so it starts as on a later launch rather than on
        // the onboarding paywall.
        App.appComponent.preferences().putBoolean("showOnboarding", false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditTextFragment fragment = new EditTextFragment();
        Launch.host(activity, fragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Every press is followed by an idle, so work queued on the main looper is done before the
     * next assertion.
     */
    private static void click(EditTextFragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnANewModelOrOnTheEditedLayerWithItsColourAndNextAddsOrUpdates() {
        EditTextFragment screen = host(null);
        click(screen, app.R.id.nextBtn);
        // Captured once; the later hosted screens write into this same Editor, which is what the
        // checks on editor.textLayers rely on. Pressing next on the empty text just above added no
        // layer.
        Editor editor = screen.presenter.editor;
        assertTrue(editor.textLayers.isEmpty());
        screen.editText.setText("Hello");
        screen.colorList.findViewHolderForAdapterPosition(3).itemView.performClick();
        click(screen, app.R.id.fontsBtn);
        screen.fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(screen, app.R.id.nextBtn);
        assertEquals("Hello", editor.textLayers.get(0).text);

        Bundle args = new Bundle();
        // With editTextLayer set, the screen loads the existing layer: its text, the colour chosen
        // at list position 3 and the font chosen at position 1.
        args.putBoolean("editTextLayer", true);
        EditTextFragment edit = host(args);
        assertTrue(edit.presenter.editingLayer);
        assertEquals("Hello", edit.editText.getText().toString());
        assertEquals(0xFFFF9800, edit.presenter.textModel.color);
        click(edit, app.R.id.fontsBtn);
        assertSame(edit.fontAdapter.getItem(1).typeface, edit.presenter.textModel.typeface);
        edit.editText.setText("Hello again");
        // The listener is called directly with progress 200 as if by the user; the colour it
        // produces is kept to check that it reaches both the next hosted screen and the saved
        // layer.
        shadowOf(edit.hueSlider).getOnSeekBarChangeListener().onProgressChanged(edit.hueSlider, 200, true);
        int chosen = edit.presenter.textModel.color;
        click(edit, app.R.id.nextBtn);
        // Next while editing updates the existing layer instead of adding a second one.
        assertEquals(1, editor.textLayers.size());
        assertEquals("Hello again", editor.textLayers.get(0).text);

        EditTextFragment again = host(args);
        assertEquals(chosen, again.presenter.textModel.color);
        assertEquals(chosen, again.editText.getCurrentTextColor());
        click(again, app.R.id.nextBtn);
        assertEquals(chosen, editor.textLayers.get(0).color);
    }

    @Test
    public void typingUpdatesTheModelAndASixthLineIsRefused() {
        EditTextFragment screen = host(null);
        screen.editText.setText("a\nb\nc\nd\ne");
        assertEquals("a\nb\nc\nd\ne", screen.presenter.textModel.text);
        screen.editText.setText("a\nb\nc\nd\ne\nf");
        // Five lines are allowed and a sixth is refused, leaving the nine characters of the
        // five-line text with the cursor at its end, index 9.
        assertEquals("a\nb\nc\nd\ne", screen.editText.getText().toString());
        assertEquals(9, screen.editText.getSelectionEnd());
    }

    @Test
    public void alignmentCyclesWithItsGravity() {
        EditTextFragment screen = host(null);
        TextModel model = screen.presenter.textModel;
        click(screen, app.R.id.alignBtn);
        // Each press moves the alignment one step: opposite, then normal, then center.
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, model.alignment);
        // Masked with END because the gravity also carries vertical bits.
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
        // The slider starts at 50 for letter spacing; progress 100 gives a letter spacing of 0.5
        // in both the model and the EditText.
        assertEquals(50, screen.spacingSlider.getProgress());
        shadowOf(screen.spacingSlider).getOnSeekBarChangeListener().onProgressChanged(screen.spacingSlider, 100, true);
        assertEquals(0.5f, screen.presenter.textModel.letterSpacing, 1e-6);
        assertEquals(0.5f, screen.editText.getLetterSpacing(), 1e-6);

        click(screen, app.R.id.lineSpacingBtn);
        shadowOf(screen.spacingSlider).getOnSeekBarChangeListener().onProgressChanged(screen.spacingSlider, 0, true);
        // The one slider drives whichever mode was picked last: at progress 0 in line mode the
        // line spacing is 0.25, and the picked mode's button is at full alpha while the other is
        // at 0.5.
        assertEquals(0.25f, screen.presenter.textModel.lineSpacing, 1e-6);
        assertEquals(1f, screen.lineSpacingButton.getAlpha(), 0);
        assertEquals(0.5f, screen.letterSpacingButton.getAlpha(), 0);
    }

    @Test
    public void fontsListTogglesAndTheBannerOpensTheStoreOrThePickerWhoseFontIsSelected() throws Exception {
        EditTextFragment screen = host(null);
        click(screen, app.R.id.fontsBtn);
        assertEquals(View.VISIBLE, screen.fontList.getVisibility());
        // Scrolling by two item heights moves the font list to position 2, which selects that
        // font's typeface in the model.
        screen.fontList.scrollBy(0, screen.getResources().getDimensionPixelSize(app.R.dimen.fontItemHeight) * 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.fontScrollPosition);
        assertSame(screen.fontAdapter.getItem(2).typeface, screen.presenter.textModel.typeface);
        click(screen, app.R.id.fontsBtn);
        assertEquals(View.GONE, screen.fontList.getVisibility());

        click(screen, app.R.id.addFontBtn);
        assertEquals(View.VISIBLE, screen.addFontBanner.getVisibility());
        // Before any purchase the banner button reads goToStore and opens the shop on the
        // fullscreen host; closing the shop returns that host to R.id.empty with the text screen
        // still visible.
        assertEquals(activity.getString(app.R.string.goToStore), screen.openButton.getText().toString());
        click(screen, app.R.id.open);
        NavController fullscreen = Navigation.findNavController(activity, R.id.appFullscreenNavHostFragment);
        assertEquals(R.id.shopFragment, fullscreen.getCurrentDestination().getId());
        ShopFragment shop = (ShopFragment) activity.getSupportFragmentManager().findFragmentById(R.id.appFullscreenNavHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shop.binding.products.getChildCount() > 0);
        shop.binding.closeBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.empty, fullscreen.getCurrentDestination().getId());
        assertTrue(screen.isVisible());

        ((BillingProvider) Components.component()).billingHelper().client.completePurchase("unlock_all");
        click(screen, app.R.id.addFontBtn);
        click(screen, app.R.id.open);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A font file read from the machine running the tests; the picker result carries its file
        // URI, and the font is added as the fifth entry, named after the file without its
        // extension, and selected.
        File font = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(font)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, screen.fontAdapter.getItemCount());
        assertEquals("DejaVuSans", screen.fontAdapter.getItem(4).name);
        assertSame(screen.fontAdapter.getItem(4).typeface, screen.presenter.textModel.typeface);
    }

    @Test
    public void colourListSelectsAndHslSlidersSetTheColour() {
        EditTextFragment screen = host(null);
        screen.colorList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Color.RED, screen.presenter.textModel.color);
        assertEquals(Color.RED, screen.editText.getCurrentTextColor());
        screen.colorList.scrollBy(screen.colorList.computeHorizontalScrollRange(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        click(screen, app.R.id.colorBtn);
        assertEquals(View.VISIBLE, screen.hslSliders.getVisibility());
        // Starting from red, lightness progress 25 gives 0xFF800000 in the model.
        shadowOf(screen.lightnessSlider).getOnSeekBarChangeListener().onProgressChanged(screen.lightnessSlider, 25, true);
        assertEquals(0xFF800000, screen.presenter.textModel.color);
        click(screen, app.R.id.hslBackBtn);
        assertEquals(View.GONE, screen.hslSliders.getVisibility());
    }
}
