/*
 * Stand-in for BadgeView's Badge interface (q.rorbin.badgeview, not served here): the chain of
 * settings for a badge bound to a target view.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;

public interface Badge {

    /** With exact mode off, numbers above 99 show as "99+". */
    Badge setExactMode(boolean isExact);

    /** Gravity.START/END/TOP/BOTTOM/CENTER flags for the badge's corner of the target. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackground(Drawable drawable);

    /** 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** "" shows a dot, null hides the badge. */
    Badge setBadgeText(String badgeText);
}
