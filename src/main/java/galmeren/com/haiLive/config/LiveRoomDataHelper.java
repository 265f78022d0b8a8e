/*
 * Maps numeric codes onto Android views: VIP tier icons, gender icons, user and anchor level
 * badges, ranking tab highlights, podium slot visibility, tier labels and badge images.
 * getInstance hands out one lazily created instance, which holds no other state, so each setter
 * works only on the views passed to it. Most setters switch on an int and touch views only for the
 * codes they list. An unlisted code therefore leaves a recycled view showing whatever it had
 * before. As these calls change views, they belong on the Android UI thread.
 */
package galmeren.com.haiLive.config;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import galmeren.com.haiLive.R;

public class LiveRoomDataHelper {

    /**
     * Sole instance, null until the first getInstance call.
     */
    private static LiveRoomDataHelper instance;

    private LiveRoomDataHelper() {
    }

    /**
     * The outer null check skips locking once the instance exists. The re-check inside the lock
     * stops a second thread that also saw null from building another instance.
     */
    public static LiveRoomDataHelper getInstance() {
        if (instance == null) {
            synchronized (LiveRoomDataHelper.class) {
                if (instance == null) {
                    instance = new LiveRoomDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Level 0 hides the image and levels 1 to 6 show the matching large VIP icon; a null view is
     * ignored. Any other level, such as 7 or -1, returns without touching the view, so it keeps
     * its previous icon and visibility.
     */
    public void setFkVipLevel(int level, ImageView image) {
        if (image == null) {
            return;
        }
        switch (level) {
            case 0:
                image.setVisibility(View.GONE);
                break;
            case 1:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_1);
                break;
            case 2:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_2);
                break;
            case 3:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_3);
                break;
            case 4:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_4);
                break;
            case 5:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_5);
                break;
            case 6:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_6);
                break;
        }
    }

    /**
     * Uses the same 0 to 6 mapping as setFkVipLevel but with the small icon set and no null guard.
     * A null image throws NullPointerException for levels 0 to 6, while other levels do nothing.
     */
    public void setSmallVipLevel(int level, ImageView image) {
        switch (level) {
            case 0:
                image.setVisibility(View.GONE);
                break;
            case 1:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_xc);
                break;
            case 2:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_jr);
                break;
            case 3:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_js);
                break;
            case 4:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_th);
                break;
            case 5:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_by);
                break;
            case 6:
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.icon_vip_small_zy);
                break;
        }
    }

    /**
     * 0 hides the icon, 1 shows the male icon and 2 the female one; any other value changes
     * nothing.
     */
    public void setSex(int sex, ImageView imageView) {
        switch (sex) {
            case 0:
                imageView.setVisibility(View.GONE);
                break;
            case 1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_male);
                break;
            case 2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_female);
                break;
        }
    }

    /**
     * The text is zero-padded to two digits, so 7 shows "07" while 123 stays "123". The background
     * is chosen by band: 0 to 30 first, 31 to 60 second, above 60 third. A negative level gets
     * text such as "-5", and because no branch matches, its background is left as it was.
     */
    public void setLevel(int level, TextView textView) {
        textView.setText(String.format("%02d", level));
        if (level >= 0 && level <= 30) {
            textView.setBackgroundResource(R.mipmap.icon_vip_bg_1);
        } else if (level > 30 && level <= 60) {
            textView.setBackgroundResource(R.mipmap.icon_vip_bg_2);
        } else if (level > 60) {
            textView.setBackgroundResource(R.mipmap.icon_vip_bg_3);
        }
    }

    /**
     * Shows the level unpadded, so 7 appears as "7". The background band is 0 to 10, 11 to 20, or
     * above 20; negative levels keep the old background.
     */
    public void setAnchorLevel(int level, TextView textView) {
        textView.setText(String.valueOf(level));
        if (level >= 0 && level <= 10) {
            textView.setBackgroundResource(R.mipmap.icon_charm_bg);
        } else if (level > 10 && level <= 20) {
            textView.setBackgroundResource(R.mipmap.icon_charm_bg_1);
        } else if (level > 20) {
            textView.setBackgroundResource(R.mipmap.icon_charm_bg_2);
        }
    }

    /**
     * Recolors the view's existing background, which must be a GradientDrawable or the cast throws
     * ClassCastException. A null color string returns before the background is read.
     */
    public void setTagBg(String colorHex, TextView textView) {
        if (colorHex == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so changing the color does not also
        // recolor other views built from the same drawable resource.
        GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        gradientDrawable.setColor(Color.parseColor(colorHex));
        textView.setBackground(gradientDrawable);
    }

    /**
     * Highlights one ranking tab: type 0 is day, 1 week and 2 total. The chosen tab gets white
     * text and the selected background. The others get the unselected background and white at
     * alpha 0xB3, about 70 percent. Only the chosen tab's label is rewritten, no type selects
     * monthText, and any other type leaves all four views unchanged.
     */
    public void setDateType(int type, TextView dayText, TextView weekText, TextView monthText, TextView totalText) {
        switch (type) {
            case 0:
                dayText.setText("日榜");
                dayText.setTextColor(Color.WHITE);
                dayText.setBackgroundResource(R.drawable.tab_selected);
                weekText.setTextColor(Color.parseColor("#B3FFFFFF"));
                weekText.setBackgroundResource(R.drawable.tab_unselected);
                monthText.setTextColor(Color.parseColor("#B3FFFFFF"));
                monthText.setBackgroundResource(R.drawable.tab_unselected);
                totalText.setTextColor(Color.parseColor("#B3FFFFFF"));
                totalText.setBackgroundResource(R.drawable.tab_unselected);
                break;
            case 1:
                weekText.setText("周榜");
                dayText.setTextColor(Color.parseColor("#B3FFFFFF"));
                weekText.setTextColor(Color.WHITE);
                monthText.setTextColor(Color.parseColor("#B3FFFFFF"));
                totalText.setTextColor(Color.parseColor("#B3FFFFFF"));
                dayText.setBackgroundResource(R.drawable.tab_unselected);
                weekText.setBackgroundResource(R.drawable.tab_selected);
                monthText.setBackgroundResource(R.drawable.tab_unselected);
                totalText.setBackgroundResource(R.drawable.tab_unselected);
                break;
            case 2:
                totalText.setText("总榜");
                dayText.setTextColor(Color.parseColor("#B3FFFFFF"));
                weekText.setTextColor(Color.parseColor("#B3FFFFFF"));
                monthText.setTextColor(Color.parseColor("#B3FFFFFF"));
                totalText.setTextColor(Color.WHITE);
                dayText.setBackgroundResource(R.drawable.tab_unselected);
                weekText.setBackgroundResource(R.drawable.tab_unselected);
                monthText.setBackgroundResource(R.drawable.tab_unselected);
                totalText.setBackgroundResource(R.drawable.tab_selected);
                break;
        }
    }

    /**
     * Selects one of three tabs with underlines: type 0 is day, 1 week and 3 total. The chosen tab
     * is shown in red #F0172B and the others in grey #999999. Type 2 matches no case and changes
     * nothing, so selecting total takes 3.
     */
    public void setLiveRankType(int type, TextView dayText, TextView weekText, TextView totalText, View line1, View line2, View line3) {
        switch (type) {
            case 0:
                dayText.setText("日榜");
                dayText.setTextColor(Color.parseColor("#F0172B"));
                weekText.setTextColor(Color.parseColor("#999999"));
                totalText.setTextColor(Color.parseColor("#999999"));
                // Unselected underlines are INVISIBLE rather than GONE, so they keep their space
                // and the tabs do not shift.
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                weekText.setText("周榜");
                dayText.setTextColor(Color.parseColor("#999999"));
                weekText.setTextColor(Color.parseColor("#F0172B"));
                totalText.setTextColor(Color.parseColor("#999999"));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.INVISIBLE);
                break;
            case 3:
                totalText.setText("总榜");
                dayText.setTextColor(Color.parseColor("#999999"));
                weekText.setTextColor(Color.parseColor("#999999"));
                totalText.setTextColor(Color.parseColor("#F0172B"));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Despite the name, this returns a value instead of setting a view. It gives back the
     * signature, or a fixed placeholder when it is null or empty. Whitespace-only text counts as
     * non-empty and is returned as it is.
     */
    public String setSign(String sign) {
        return TextUtils.isEmpty(sign) ? "用户没有设置任何签名" : sign;
    }

    /**
     * type is how many of the three podium slots to show: 0 hides all, 1 shows only the first, and
     * 2 shows the first two. Hidden slots use INVISIBLE, so the visible slots keep their positions
     * in the layout.
     */
    public void setRankVisit(int type, RoundedImageView rank1Icon, TextView rank1Level, TextView rank1Name, TextView rank1Gold, ImageView rank1Sex,
                             RoundedImageView rank2Icon, TextView rank2Level, TextView rank2Name, TextView rank2Gold, ImageView rank2Sex,
                             RoundedImageView rank3Icon, TextView rank3Level, TextView rank3Name, TextView rank3Gold, ImageView rank3Sex) {
        switch (type) {
            case 0:
                rank1Icon.setVisibility(View.INVISIBLE);
                rank1Level.setVisibility(View.INVISIBLE);
                rank1Name.setVisibility(View.INVISIBLE);
                rank1Gold.setVisibility(View.INVISIBLE);
                rank1Sex.setVisibility(View.INVISIBLE);

                rank2Icon.setVisibility(View.INVISIBLE);
                rank2Level.setVisibility(View.INVISIBLE);
                rank2Name.setVisibility(View.INVISIBLE);
                rank2Gold.setVisibility(View.INVISIBLE);
                rank2Sex.setVisibility(View.INVISIBLE);

                rank3Icon.setVisibility(View.INVISIBLE);
                rank3Level.setVisibility(View.INVISIBLE);
                rank3Name.setVisibility(View.INVISIBLE);
                rank3Gold.setVisibility(View.INVISIBLE);
                rank3Sex.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rank1Icon.setVisibility(View.VISIBLE);
                rank1Level.setVisibility(View.VISIBLE);
                rank1Name.setVisibility(View.VISIBLE);
                rank1Gold.setVisibility(View.VISIBLE);
                rank1Sex.setVisibility(View.VISIBLE);

                rank2Icon.setVisibility(View.INVISIBLE);
                rank2Level.setVisibility(View.INVISIBLE);
                rank2Name.setVisibility(View.INVISIBLE);
                rank2Gold.setVisibility(View.INVISIBLE);
                rank2Sex.setVisibility(View.INVISIBLE);

                rank3Icon.setVisibility(View.INVISIBLE);
                rank3Level.setVisibility(View.INVISIBLE);
                rank3Name.setVisibility(View.INVISIBLE);
                rank3Gold.setVisibility(View.INVISIBLE);
                rank3Sex.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rank1Icon.setVisibility(View.VISIBLE);
                rank1Level.setVisibility(View.VISIBLE);
                rank1Name.setVisibility(View.VISIBLE);
                rank1Gold.setVisibility(View.VISIBLE);
                rank1Sex.setVisibility(View.VISIBLE);

                rank2Icon.setVisibility(View.VISIBLE);
                rank2Level.setVisibility(View.VISIBLE);
                rank2Name.setVisibility(View.VISIBLE);
                rank2Gold.setVisibility(View.VISIBLE);
                rank2Sex.setVisibility(View.VISIBLE);

                rank3Icon.setVisibility(View.INVISIBLE);
                rank3Level.setVisibility(View.INVISIBLE);
                rank3Name.setVisibility(View.INVISIBLE);
                rank3Gold.setVisibility(View.INVISIBLE);
                rank3Sex.setVisibility(View.INVISIBLE);
                break;
            // Every other value, including 3, larger counts and negative numbers, shows all three
            // slots.
            default:
                rank1Icon.setVisibility(View.VISIBLE);
                rank1Level.setVisibility(View.VISIBLE);
                rank1Name.setVisibility(View.VISIBLE);
                rank1Gold.setVisibility(View.VISIBLE);
                rank1Sex.setVisibility(View.VISIBLE);

                rank2Icon.setVisibility(View.VISIBLE);
                rank2Level.setVisibility(View.VISIBLE);
                rank2Name.setVisibility(View.VISIBLE);
                rank2Gold.setVisibility(View.VISIBLE);
                rank2Sex.setVisibility(View.VISIBLE);

                rank3Icon.setVisibility(View.VISIBLE);
                rank3Level.setVisibility(View.VISIBLE);
                rank3Name.setVisibility(View.VISIBLE);
                rank3Gold.setVisibility(View.VISIBLE);
                rank3Sex.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets one of six fixed VIP labels for codes 1 to 6. Code 0 and any other code leave the
     * existing text as it was, whereas the icon setters hide their view at 0.
     */
    public void setDanmText(int type, TextView danmText) {
        switch (type) {
            case 1:
                danmText.setText("秀才VIP");
                break;
            case 2:
                danmText.setText("举人VIP");
                break;
            case 3:
                danmText.setText("进士VIP");
                break;
            case 4:
                danmText.setText("探花VIP");
                break;
            case 5:
                danmText.setText("榜眼VIP");
                break;
            case 6:
                danmText.setText("状元VIP");
                break;
        }
    }

    /**
     * Codes 0 to 5 each pick a distinct badge image, and other codes keep the current one.
     * Visibility is never changed here.
     */
    public void setFuImage(int type, ImageView typeImage) {
        switch (type) {
            case 0:
                typeImage.setImageResource(R.mipmap.fuqiang);
                break;
            case 1:
                typeImage.setImageResource(R.mipmap.hexie);
                break;
            case 2:
                typeImage.setImageResource(R.mipmap.aiguo);
                break;
            case 3:
                typeImage.setImageResource(R.mipmap.youshan);
                break;
            case 4:
                typeImage.setImageResource(R.mipmap.jingye);
                break;
            case 5:
                typeImage.setImageResource(R.mipmap.wanneng);
                break;

        }
    }

    /**
     * Codes 1 to 3 pick a key image. Code 0 and any other code keep the current image, and
     * visibility is left alone.
     */
    public void setKeyImage(int type, ImageView keyImage) {
        switch (type) {
            case 1:
                keyImage.setImageResource(R.mipmap.ic_key_1);
                break;
            case 2:
                keyImage.setImageResource(R.mipmap.ic_key_2);
                break;
            case 3:
                keyImage.setImageResource(R.mipmap.ic_key_3);
                break;
        }
    }
}
