/*
 * Stand-in for BadgeView (q.rorbin.badgeview.Badge): the settings of a number badge drawn on a
 * target view. Only the members the app calls.
 */
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
