/*
 * Builds an in-app notification card in code and lays it over the activity's content view. show
 * puts an icon beside a column with the title and text, adds the card near the top, and sets up
 * two ways to remove it. A tap removes it and then runs the listener, and a timer removes it after
 * SHOW_TIME ms. dp converts every size from density-independent pixels.
 */
package app.base.core.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An in-app notification: a card with icon, title and text at the top of the screen. It goes
 * away after a few seconds, or on a tap, which also calls the listener.
 */
public class NotificationUtil {

    /**
     * Milliseconds the card stays on screen before it is removed without a tap.
     */
    public static final long SHOW_TIME = 4000;

    public static View show(Activity activity, int iconRes, String title, String text, View.OnClickListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // One spacing unit is reused for the padding, the corner radius and the side margins, and
        // the top margin is three of these units.
        int pad = dp(activity, 12);

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad);
        card.setBackground(bg);

        ImageView icon = new ImageView(activity);
        icon.setImageResource(iconRes);
        card.addView(icon, new LinearLayout.LayoutParams(dp(activity, 36), dp(activity, 36)));

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView teTitle = new TextView(activity);
        teTitle.setText(title);
        teTitle.setTextColor(Color.BLACK);
        TextView teText = new TextView(activity);
        teText.setText(text);
        teText.setTextColor(Color.DKGRAY);
        texts.addView(teTitle);
        texts.addView(teText);
        card.addView(texts);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(pad, pad * 3, pad, 0);
        // Each call adds a new card at the same top position, so cards shown within SHOW_TIME of
        // one another lie stacked on top of each other.
        content.addView(card, params);

        card.setOnClickListener(v -> {
            content.removeView(card);
            listener.onClick(v);
        });
        card.postDelayed(() -> content.removeView(card), SHOW_TIME);
        return card;
    }

    /**
     * applyDimension multiplies by the screen density and the cast drops the fraction. For
     * example, 12 dp at density 2.75 gives 33 px, and 36 dp gives 99 px.
     */
    public static int dp(Activity activity, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
