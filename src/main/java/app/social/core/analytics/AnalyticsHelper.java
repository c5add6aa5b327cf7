package app.social.core.analytics;

import com.norvero.sixhandssocialnetwork.enums.AnalyticsScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the user is on, and the screen views sent; analytics services are not part of this
 * build, so the views are kept here.
 */
public class AnalyticsHelper {
    public AnalyticsScreen currentScreen;
    public final List<AnalyticsScreen> sentViews = new ArrayList<>();

    public void setScreen(AnalyticsScreen screen) {
        currentScreen = screen;
    }

    public void sendScreenView() {
        sentViews.add(currentScreen);
    }
}
